/*
 * Contract for converting domain objects into DTOs, one at a time or in bulk.
 */
package es.ralranor.service.dto.assembler;

import es.ralranor.service.dto.IEntityDTO;

import java.util.Collection;
import java.util.List;

public interface IEntityDTOAssembler<D, T extends IEntityDTO> {

    T toDTO(D e);

    List<T> toDTOList(Collection<D> entities);
}
