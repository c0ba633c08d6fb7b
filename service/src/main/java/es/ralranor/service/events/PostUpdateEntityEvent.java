/*
 * Application event raised after an update. The saved DTO is the event source and the state before
 * the change is kept as oldEntity, so listeners can compare the two; toString prints both.
 */
package es.ralranor.service.events;

import es.ralranor.service.dto.IEntityDTO;

public class PostUpdateEntityEvent<T extends IEntityDTO> extends AbstractEntityEvent<T> {
    private final T oldEntity;

    public PostUpdateEntityEvent(T oldEntity, T savedEntity) {
        super(savedEntity);
        this.oldEntity = oldEntity;
    }

    public T getOldEntity() {
        return oldEntity;
    }

    @Override
    public String toString() {
        return "PostUpdateEntityEvent{" +
                "oldEntity=" + oldEntity +
                ",source=" + source +
                '}';
    }
}
