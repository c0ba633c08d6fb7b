/*
 * Spring listener that filters application events by the runtime class of their source and
 * forwards post-update and post-delete events to overridable hooks that do nothing by default.
 * Subclasses bind a DTO type through the constructor and override onPostUpdateEntityEvent or
 * onPostDeleteEntityEvent. Every other event type, including the pre-events and post-insert, is
 * ignored.
 */
package es.ralranor.service.impl;

import es.ralranor.service.dto.IEntityDTO;
import es.ralranor.service.events.PostDeleteEntityEvent;
import es.ralranor.service.events.PostUpdateEntityEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationEvent;
import org.springframework.context.ApplicationListener;

public class EntityEventListener<T extends IEntityDTO> implements ApplicationListener<ApplicationEvent> {

    private static final Logger log = LoggerFactory.getLogger(EntityEventListener.class);

    private final Class<T> clazz;

    public EntityEventListener(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public void onApplicationEvent(ApplicationEvent entityEvent) {
        handle(entityEvent, clazz);
    }

    @SuppressWarnings("unchecked")
    private void handle(ApplicationEvent applicationEvent, Class<T> aClass) {
        // The listener accepts every ApplicationEvent, so this source-class check is what narrows
        // it. With clazz set to a DTO class, only events whose source is that class or a subclass
        // go further.
        if (!aClass.isAssignableFrom(applicationEvent.getSource().getClass()))
            return;
        if (applicationEvent instanceof PostUpdateEntityEvent)
            handlePostUpdateEntityEvent((PostUpdateEntityEvent) applicationEvent);
        else if (applicationEvent instanceof PostDeleteEntityEvent)
            handlePostDeleteEntityEvent((PostDeleteEntityEvent) applicationEvent);
    }

    @SuppressWarnings("unchecked")
    private void handlePostUpdateEntityEvent(PostUpdateEntityEvent<T> postUpdateEntityEvent) {
        if (log.isTraceEnabled())
            log.trace("Received event of type PostUpdateEntityEvent, oldEntity={}, newEntity:{}", postUpdateEntityEvent.getOldEntity(), postUpdateEntityEvent.getSource());
        // The cast is unchecked but holds because handle already checked the source class.
        onPostUpdateEntityEvent(postUpdateEntityEvent.getOldEntity(), (T) postUpdateEntityEvent.getSource());
    }

    protected void onPostUpdateEntityEvent(T oldEntity, T savedEntity) {
    }

    @SuppressWarnings("unchecked")
    private void handlePostDeleteEntityEvent(PostDeleteEntityEvent<T> postDeleteEntityEvent) {
        if (log.isTraceEnabled())
            log.trace("Received event of type PostDeleteEntityEvent, entity:{}", postDeleteEntityEvent.getSource());
        onPostDeleteEntityEvent((T) postDeleteEntityEvent.getSource());
    }

    protected void onPostDeleteEntityEvent(T deletedEntity) {
    }


}
