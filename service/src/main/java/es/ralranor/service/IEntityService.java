/*
 * Adds creation, copying from an id or an instance, saving, deletion, deletion checks and
 * validation to read access.
 */
package es.ralranor.service;

import es.ralranor.service.dto.IEntityDTO;

public interface IEntityService<T extends IEntityDTO> extends IReadOnlyEntityService<T> {

    /**
     * Tells validateEntity whether the entity is new or being edited.
     */
    enum ValidationMode {
        NEW_ENTITY,
        EDIT_ENTITY
    }

    T initNewEntity();
    T initNewEntityFrom(Integer idEntity);
    T initNewEntityFrom(T entity);

    T saveEntity(T entity);
    void deleteEntity(T entity);

    void checkDeletableEntity(T entity);

    void validateEntity(T entity, ValidationMode mode);

}
