package es.ralranor.repository;

import es.ralranor.domain.IEntity;

import java.util.List;

/**
 * Storage of one entity type: lookup by id, insert or update, delete, and ordered pages.
 */
public interface IEntityRepository<D extends IEntity> {

    /**
     * Null when no entity has the given id.
     */
    D findEntityById(Integer idEntity);

    /**
     * Inserts an entity whose id is null and updates one that has an id.
     */
    void persist(D entity);

    void delete(D entity);

    /**
     * orderBy names the sort field; firstResult and maxResults pick one page of the sorted
     * results.
     */
    List<D> findAll(String orderBy, boolean ascending, int firstResult, int maxResults);

    int countAll();

}
