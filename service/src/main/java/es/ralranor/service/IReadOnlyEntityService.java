package es.ralranor.service;

import es.ralranor.service.dto.IEntityDTO;

import java.util.List;

/**
 * Read access by id plus a sorted listing paged by first offset and count.
 */
public interface IReadOnlyEntityService<T extends IEntityDTO> {

    T getEntity(Integer idEntity);

    List<T> getEntities(String orderBy, boolean ascending, int first, int count);
    int getEntitiesCount();

}
