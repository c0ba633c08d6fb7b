/*
 * Adds what EntityServiceImpl builds on to the public service: a new-entity factory, the
 * repository, and mergeDTO, which receives null when inserting.
 */
package es.ralranor.service.impl;

import es.ralranor.domain.IEntity;
import es.ralranor.repository.IEntityRepository;
import es.ralranor.service.IEntityService;
import es.ralranor.service.dto.IEntityDTO;

public interface IEntityServiceImpl<D extends IEntity, T extends IEntityDTO> extends IEntityService<T>, IEntityServiceDTOImpl<D, T> {
    D getNewEntity();
    IEntityRepository<D> getRepository();
    D mergeDTO(D entidad, T entidadDTO);
}
