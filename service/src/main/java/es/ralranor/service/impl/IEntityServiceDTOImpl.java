/*
 * Conversion contract from domain entities to DTOs, shared by the service implementation
 * interfaces.
 */
package es.ralranor.service.impl;

import es.ralranor.domain.IEntity;
import es.ralranor.service.dto.IEntityDTO;

import java.util.Collection;
import java.util.List;

public interface IEntityServiceDTOImpl<D extends IEntity, T extends IEntityDTO> {
    T toDTO(D entity);
    List<T> toDTOList(Collection<D> entities);

}
