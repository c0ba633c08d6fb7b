/*
 * Generic service base that converts between domain entities and DTOs and wraps repository access
 * in Spring transactions, read-only by default and read-write for save and delete. Subclasses
 * supply the repository, the new-entity factory, toDTO and mergeDTO. Saving loads the entity by
 * id, snapshots its old state, merges the DTO, persists it and converts it back, with pre and post
 * events around the persist when a publisher is set. The data-access methods first assert that a
 * transaction is active.
 */
package es.ralranor.service.impl;

import es.ralranor.domain.IEntity;
import es.ralranor.service.EntityEventPublisher;
import es.ralranor.service.IEntityService;
import es.ralranor.service.dto.IEntityDTO;
import es.ralranor.service.utils.TransactionManagement;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(propagation = Propagation.REQUIRED, readOnly = true)
public abstract class EntityServiceImpl<D extends IEntity, T extends IEntityDTO> implements IEntityServiceImpl<D, T> {

    /**
     * Optional; when it is null no events are published and saveEntity skips the old-state
     * snapshot.
     */
    private EntityEventPublisher entityEventPublisher;

    @Override
    public T initNewEntity() {
        TransactionManagement.assertTransactionIsActive();
        return toDTO(getNewEntity());
    }

    @Override
    public T initNewEntityFrom(Integer idEntityCopyOf) {
        TransactionManagement.assertTransactionIsActive();
        // orElse evaluates its argument eagerly, so initNewEntity, and with it getNewEntity, runs
        // even when the source entity is found.
        T dto = Optional.ofNullable(getEntity(idEntityCopyOf)).orElse(initNewEntity());
        return initNewEntityFrom(dto);
    }

    @Override
    public T initNewEntityFrom(T dto) {
        TransactionManagement.assertTransactionIsActive();
        // Clearing the id makes a later saveEntity treat the copy as an insert, because only a
        // non-null id triggers a lookup.
        dto.setIdEntity(null);
        return dto;
    }

    @Override
    public T getEntity(Integer idEntity) {
        TransactionManagement.assertTransactionIsActive();
        D entity = getRepository().findEntityById(idEntity);
        return (entity == null) ? null : toDTO(entity);
    }
    @Transactional(propagation = Propagation.REQUIRED)
    @Override
    public T saveEntity(T entityDTO) {
        TransactionManagement.assertTransactionIsActive();
        final Integer id = entityDTO.getIdEntity();
        D entity = null;
        // A null id leaves entity null, so mergeDTO receives null and has to produce the new
        // entity; an id with no stored row also leaves it null.
        if (id != null) {
            entity = getRepository().findEntityById(id);
        }

        // The old state must be captured before mergeDTO changes the entity; with no publisher, or
        // no entity to copy on an insert, it stays null.
        T oldEntityDTO = keepOldEntityDTO(entity);
        entity = mergeDTO(entity, entityDTO);

        // Pre-events fire after merging but before persist, with the caller's DTO as their source.
        publishPreSaveEntityEvents(oldEntityDTO, entityDTO);

        getRepository().persist(entity);

        T savedEntityDTO = toDTO(entity);

        publishPostSaveEntityEvents(oldEntityDTO, savedEntityDTO);

        return savedEntityDTO;
    }

    private T keepOldEntityDTO(D entity) {
        T entityDTO = null;
        if (null != entityEventPublisher && null != entity) {
            entityDTO = toDTO(entity);
        }
        return entityDTO;
    }

    private void publishPreSaveEntityEvents(T oldEntityDTO, T savedEntityDTO) {
        if (null != entityEventPublisher) {
            // The insert or update choice rests on the snapshot, not on the DTO's id, so a DTO
            // whose id was not found is announced as an insert.
            if (oldEntityDTO == null) {
                entityEventPublisher.publishPreInsertEntityEvent(savedEntityDTO);
            } else {
                entityEventPublisher.publishPreUpdateEntityEvent(oldEntityDTO, savedEntityDTO);
            }
        }
    }

    private void publishPostSaveEntityEvents(T oldEntityDTO, T savedEntityDTO) {
        if (null != entityEventPublisher) {
            if (oldEntityDTO == null) {
                entityEventPublisher.publishPostInsertEntityEvent(savedEntityDTO);
            } else {
                entityEventPublisher.publishPostUpdateEntityEvent(oldEntityDTO, savedEntityDTO);
            }
        }
    }
    /**
     * Empty hook that deleteEntity calls before loading or publishing anything, so an override can
     * stop the delete by throwing.
     */
    @Override
    public void checkDeletableEntity(T entityDTO) {

    }

    @Transactional(propagation = Propagation.REQUIRED)
    @Override
    public void deleteEntity(T entityDTO) {
        TransactionManagement.assertTransactionIsActive();
        checkDeletableEntity(entityDTO);
        // The entity is loaded by the DTO's id, while both delete events carry the caller's DTO
        // rather than a fresh conversion.
        D entity = getRepository().findEntityById(entityDTO.getIdEntity());

        publishPreDeleteEntityEvent(entityDTO);
        getRepository().delete(entity);
        publishPostDeleteEntityEvent(entityDTO);
    }

    /**
     * Empty hook; nothing in this class calls it.
     */
    @Override
    public void validateEntity(T dto, IEntityService.ValidationMode validationMode) {
    }

    private void publishPreDeleteEntityEvent(T entityDTO) {
        if (null != entityEventPublisher) {
            entityEventPublisher.publishPreDeleteEntityEvent(entityDTO);
        }
    }

    private void publishPostDeleteEntityEvent(T entityDTO) {
        if (null != entityEventPublisher) {
            entityEventPublisher.publishPostDeleteEntityEvent(entityDTO);
        }
    }

    @Override
    public List<T> getEntities(String orderBy, boolean isAscending, int firstResult, int maxResults) {
        TransactionManagement.assertTransactionIsActive();
        List<D> entities = getRepository().findAll(orderBy, isAscending, firstResult, maxResults);
        return toDTOList(entities);
    }

    @Override
    public int getEntitiesCount() {
        TransactionManagement.assertTransactionIsActive();
        return getRepository().countAll();
    }

    @Override
    public List<T> toDTOList(Collection<D> entities) {
        TransactionManagement.assertTransactionIsActive();
        LinkedList<T> list = new LinkedList<T>();
        for (D entity: entities) {
            list.add(toDTO(entity));
        }
        return list;
    }

    public void setEntityEventPublisher(EntityEventPublisher entityEventPublisher) {
        this.entityEventPublisher = entityEventPublisher;
    }
}
