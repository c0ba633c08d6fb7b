/*
 * Gives the bulk-modification superclass what it needs for items: a blank Item, ItemRepository to
 * persist into, and ItemAssembler's conversions both ways. Unlike ItemService it takes no deletion
 * checker and no hierarchy.
 */
package es.ralranor.example;

import es.ralranor.repository.IEntityRepository;
import es.ralranor.service.impl.MassiveServiceImpl;

/**
 * Bulk modifications of items.
 */
public class MassiveItemService extends MassiveServiceImpl<Item, ItemDTO> {

    private final ItemRepository repository;
    private final ItemAssembler assembler;

    public MassiveItemService(ItemRepository repository, ItemAssembler assembler) {
        this.repository = repository;
        this.assembler = assembler;
    }

    @Override
    public Item getNewEntity() {
        return new Item();
    }

    @Override
    public IEntityRepository<Item> getRepository() {
        return repository;
    }

    @Override
    public Item mergeDTO(Item item, ItemDTO dto) {
        return assembler.mergeDTO(item, dto);
    }

    @Override
    public ItemDTO toDTO(Item item) {
        return assembler.toDTO(item);
    }
}
