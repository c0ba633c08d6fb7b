/*
 * Fits items into the hierarchical service superclass: ItemRepository serves as both its flat and
 * hierarchical repository, ItemAssembler does the conversions, and deletion checks go to the
 * injected checker. getEntity and getParent just add caching to the inherited reads.
 */
package es.ralranor.example;

import es.ralranor.repository.IEntityHierarchicalRepository;
import es.ralranor.repository.IEntityRepository;
import es.ralranor.service.RelatedEntitiesChecker;
import es.ralranor.service.impl.EntityHierarchicalServiceImpl;

import org.springframework.cache.annotation.Cacheable;

/**
 * Items as a tree; a delete runs the deletion checks first, and single reads are cached.
 */
public class ItemService extends EntityHierarchicalServiceImpl<Item, ItemDTO> {

    private final ItemRepository repository;
    private final ItemAssembler assembler;
    private final RelatedEntitiesChecker<ItemDTO> relatedEntitiesChecker;

    public ItemService(ItemRepository repository, ItemAssembler assembler,
                       RelatedEntitiesChecker<ItemDTO> relatedEntitiesChecker) {
        this.repository = repository;
        this.assembler = assembler;
        this.relatedEntitiesChecker = relatedEntitiesChecker;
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
    public IEntityHierarchicalRepository<Item> getRepositoryHierarchical() {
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

    @Override
    public void checkDeletableEntity(ItemDTO dto) {
        // The checker throws ServiceException to stop the delete; returning normally lets it go
        // on.
        relatedEntitiesChecker.checkIfEntityCanBeDeleted(dto);
    }

    /**
     * The cache applies to calls that go through the Spring proxy; a call to getEntity from inside
     * this class skips it.
     */
    @Cacheable(cacheNames = "items", keyGenerator = "methodSimpleKeyGenerator")
    @Override
    public ItemDTO getEntity(Integer idEntity) {
        return super.getEntity(idEntity);
    }

    /**
     * Shares the items cache with getEntity for the same id argument; the named key generator
     * keeps their entries apart, as the tests show.
     */
    @Cacheable(cacheNames = "items", keyGenerator = "methodSimpleKeyGenerator")
    @Override
    public ItemDTO getParent(Integer idChild) {
        return super.getParent(idChild);
    }
}
