/*
 * Joins the public hierarchical service with entity-to-DTO conversion and adds access to the
 * hierarchical repository, which implementations read parents and children from.
 */
package es.ralranor.service.impl;

import es.ralranor.domain.IEntity;
import es.ralranor.repository.IEntityHierarchicalRepository;
import es.ralranor.service.IEntityHierarchicalService;
import es.ralranor.service.dto.IEntityDTO;

public interface IEntityHierarchicalServiceImpl<D extends IEntity, T extends IEntityDTO>
        extends IEntityHierarchicalService<T>, IEntityServiceDTOImpl<D, T> {
    IEntityHierarchicalRepository<D> getRepositoryHierarchical();
}
