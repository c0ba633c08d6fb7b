/*
 * Application event raised before an update. The source is the incoming DTO and oldEntity holds
 * the state read before merging, so listeners can compare the two.
 */
package es.ralranor.service.events;

import es.ralranor.service.dto.IEntityDTO;

public class PreUpdateEntityEvent<T extends IEntityDTO> extends AbstractEntityEvent<T> {
    private final T oldEntity;

    public PreUpdateEntityEvent(T oldEntity, T newEntity) {
        super(newEntity);
        this.oldEntity = oldEntity;
    }

    public T getOldEntity() {
        return oldEntity;
    }

    @Override
    public String toString() {
        return "PreUpdateEntityEvent{" +
                "oldEntity=" + oldEntity +
                ",source=" + source +
                '}';
    }
}
