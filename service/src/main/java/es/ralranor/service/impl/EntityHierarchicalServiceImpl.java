package es.ralranor.service.impl;

import es.ralranor.domain.IEntity;
import es.ralranor.service.dto.IEntityDTO;

import java.util.List;

public abstract class EntityHierarchicalServiceImpl<D extends IEntity, T extends IEntityDTO>
        extends EntityServiceImpl<D, T> implements IEntityHierarchicalServiceImpl<D, T> {

    /**
     * Declared here so that the class's read-only transaction covers it: Spring's annotation does
     * not reach a default method inherited from an interface.
     */
    @Override
    public List<T> getRootNodes(int first, int count) {
        return IEntityHierarchicalServiceImpl.super.getRootNodes(first, count);
    }

    /**
     * Returns DTOs for a page of children of the given parent, first and count passed straight to
     * the repository.
     */
    public List<T> getChildren(Integer idParent, int first, int count) {
        List<D> entities = getRepositoryHierarchical().findChildren(idParent, first, count);
        return toDTOList(entities);
    }

    public T getParent(Integer idChild) {
        D entity = getRepositoryHierarchical().findParent(idChild);
        // A child without a parent gives null.
        return entity == null ? null : toDTO(entity);
    }
}
