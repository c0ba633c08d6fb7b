/*
 * Application event raised after a deletion. Its source is the object given to the constructor,
 * which is the deleted DTO when the entity event publisher raises it.
 */
package es.ralranor.service.events;

import es.ralranor.service.dto.IEntityDTO;

public class PostDeleteEntityEvent<T extends IEntityDTO> extends AbstractEntityEvent<T>  {

    public PostDeleteEntityEvent(Object entity) {
        super(entity);
    }

    @Override
    public String toString() {
        return "PostDeleteEntityEvent{" +
                "source=" + source +
                '}';
    }
}
