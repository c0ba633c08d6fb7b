/*
 * Logs each item update with its old and new name, and each deletion; passing ItemDTO.class to the
 * superclass means, as the tests show, events about other DTO classes do not reach these hooks.
 */
package es.ralranor.example;

import es.ralranor.service.impl.EntityEventListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ItemEventListener extends EntityEventListener<ItemDTO> {

    private static final Logger log = LoggerFactory.getLogger(ItemEventListener.class);

    public ItemEventListener() {
        super(ItemDTO.class);
    }

    @Override
    protected void onPostUpdateEntityEvent(ItemDTO oldEntity, ItemDTO savedEntity) {
        log.info("item {} updated: '{}' -> '{}'", savedEntity.getIdEntity(), oldEntity.getName(), savedEntity.getName());
    }

    @Override
    protected void onPostDeleteEntityEvent(ItemDTO deletedEntity) {
        log.info("item {} deleted: '{}'", deletedEntity.getIdEntity(), deletedEntity.getName());
    }
}
