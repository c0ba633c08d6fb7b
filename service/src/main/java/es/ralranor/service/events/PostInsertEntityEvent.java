/*
 * Application event raised after an insert, carrying the saved DTO as its source; toString prints
 * only that source.
 */
package es.ralranor.service.events;

import es.ralranor.service.dto.IEntityDTO;

public class PostInsertEntityEvent<T extends IEntityDTO> extends AbstractEntityEvent<T> {

    public PostInsertEntityEvent(T savedEntity) {
        super(savedEntity);
    }

    @Override
    public String toString() {
        return "PostInsertEntityEvent{" +
                "source=" + source +
                '}';
    }
}
