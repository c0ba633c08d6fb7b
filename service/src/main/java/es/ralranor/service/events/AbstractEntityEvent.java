package es.ralranor.service.events;

import es.ralranor.service.dto.IEntityDTO;

import org.springframework.context.ApplicationEvent;

/**
 * Base of the entity change events; the source is the DTO the event is about.
 */
public abstract class AbstractEntityEvent<T extends IEntityDTO> extends ApplicationEvent {

    /**
     * A null source makes EventObject throw IllegalArgumentException.
     */
    protected AbstractEntityEvent(Object source) {
        super(source);
    }

}
