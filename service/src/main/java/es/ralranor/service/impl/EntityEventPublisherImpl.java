/*
 * Turns the service's six save and delete notifications into the matching event objects and hands
 * them to Spring's ApplicationEventPublisher. The publisher arrives through the
 * ApplicationEventPublisherAware callback, so each publish method relies on that callback having
 * run first. Listeners such as EntityEventListener then receive the events.
 */
package es.ralranor.service.impl;

import es.ralranor.service.EntityEventPublisher;
import es.ralranor.service.dto.IEntityDTO;
import es.ralranor.service.events.PostDeleteEntityEvent;
import es.ralranor.service.events.PostInsertEntityEvent;
import es.ralranor.service.events.PostUpdateEntityEvent;
import es.ralranor.service.events.PreDeleteEntityEvent;
import es.ralranor.service.events.PreInsertEntityEvent;
import es.ralranor.service.events.PreUpdateEntityEvent;

import org.springframework.context.ApplicationEventPublisher;
import org.springframework.context.ApplicationEventPublisherAware;

public class EntityEventPublisherImpl implements EntityEventPublisher, ApplicationEventPublisherAware {

    private ApplicationEventPublisher publisher;

    @Override
    public <T extends IEntityDTO> void publishPreInsertEntityEvent(T entity) {
        publisher.publishEvent(new PreInsertEntityEvent<T>(entity));
    }

    @Override
    public <T extends IEntityDTO> void publishPreUpdateEntityEvent(T oldEntity, T newEntity) {
        // For updates the new DTO becomes the event source and the old one is carried as
        // oldEntity.
        publisher.publishEvent(new PreUpdateEntityEvent<T>(oldEntity, newEntity));
    }

    @Override
    public <T extends IEntityDTO> void publishPreDeleteEntityEvent(T entity) {
        publisher.publishEvent(new PreDeleteEntityEvent<T>(entity));
    }

    @Override
    public <T extends IEntityDTO> void publishPostInsertEntityEvent(T entity) {
        publisher.publishEvent(new PostInsertEntityEvent<T>(entity));
    }

    @Override
    public <T extends IEntityDTO> void publishPostUpdateEntityEvent(T oldEntity, T savedEntity) {
        // When saveEntity calls this, savedEntity is the DTO converted after persist, so listeners
        // see the state that was stored.
        publisher.publishEvent(new PostUpdateEntityEvent<T>(oldEntity, savedEntity));
    }

    @Override
    public <T extends IEntityDTO> void publishPostDeleteEntityEvent(T entity) {
        publisher.publishEvent(new PostDeleteEntityEvent<T>(entity));
    }

    @Override
    public void setApplicationEventPublisher(ApplicationEventPublisher applicationEventPublisher) {
        this.publisher = applicationEventPublisher;
    }
}
