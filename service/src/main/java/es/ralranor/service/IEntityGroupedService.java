/*
 * Lists entities of one group id, sorted by a field and paged by offset and count, plus that
 * group's count.
 */
package es.ralranor.service;

import es.ralranor.service.dto.IEntityDTO;

import java.util.List;

public interface IEntityGroupedService<T extends IEntityDTO> {

    List<T> getEntities(Integer idGroup, String orderBy, boolean ascending, int first, int count);
    int getEntitiesCount(Integer idGroup);

}
