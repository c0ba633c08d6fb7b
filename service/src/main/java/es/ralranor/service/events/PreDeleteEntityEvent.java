/*
 * Application event raised before a deletion. Its source is the object passed in, which is the DTO
 * about to be deleted when the entity event publisher sends it.
 */
package es.ralranor.service.events;

import es.ralranor.service.dto.IEntityDTO;

public class PreDeleteEntityEvent<T extends IEntityDTO> extends AbstractEntityEvent<T> {

    public PreDeleteEntityEvent(Object entity) {
        super(entity);
    }

    @Override
    public String toString() {
        return "PreDeleteEntityEvent{" +
                "source=" + source +
                '}';
    }
}
