/*
 * Declares six hooks, one pre and one post for each of insert, update and delete, generic over any
 * IEntityDTO subtype.
 */
package es.ralranor.service;

import es.ralranor.service.dto.IEntityDTO;

public interface EntityEventPublisher {

    <T extends IEntityDTO> void publishPreInsertEntityEvent(T entity);
    <T extends IEntityDTO> void publishPreUpdateEntityEvent(T oldEntity, T newEntity);
    <T extends IEntityDTO> void publishPreDeleteEntityEvent(T entity);
    <T extends IEntityDTO> void publishPostInsertEntityEvent(T entity);
    <T extends IEntityDTO> void publishPostUpdateEntityEvent(T oldEntity, T newEntity);
    <T extends IEntityDTO> void publishPostDeleteEntityEvent(T entity);

}
