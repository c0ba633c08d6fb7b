/*
 * Application event raised before an insert, with the DTO about to be saved as its source;
 * toString prints only that source.
 */
package es.ralranor.service.events;

import es.ralranor.service.dto.IEntityDTO;

public class PreInsertEntityEvent<T extends IEntityDTO> extends AbstractEntityEvent<T> {

    public PreInsertEntityEvent(T entity) {
        super(entity);
    }

    @Override
    public String toString() {
        return "PreInsertEntityEvent{" +
                "source=" + source +
                '}';
    }
}
