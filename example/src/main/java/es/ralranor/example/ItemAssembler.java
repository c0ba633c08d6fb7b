package es.ralranor.example;

import es.ralranor.service.dto.assembler.AssemblerUtils;
import es.ralranor.service.dto.assembler.BaseDTOAssembler;

/**
 * Copies between items and their DTOs, for the services, the batched iterator and AssemblerUtils.
 */
public class ItemAssembler extends BaseDTOAssembler<Item, ItemDTO> implements AssemblerUtils.Merger<Item, ItemDTO> {

    /**
     * Copies the id too, so the DTO can be matched back to its row.
     */
    @Override
    public ItemDTO toDTO(Item item) {
        ItemDTO dto = new ItemDTO();
        dto.setIdEntity(item.getIdEntity());
        dto.setName(item.getName());
        dto.setIdParent(item.getIdParent());
        return dto;
    }

    /**
     * Copies name and parent onto the item, or onto a new one when the item is null; the id stays
     * the item's own.
     */
    @Override
    public Item mergeDTO(Item item, ItemDTO dto) {
        Item merged = item == null ? new Item() : item;
        // The DTO's id is never copied, so a merge cannot point an item at another row.
        merged.setName(dto.getName());
        merged.setIdParent(dto.getIdParent());
        return merged;
    }
}
