package es.ralranor.service;

/**
 * Related entities checker is in charge of performing checks about potential related entities which prevent an entity from
 * being deleted.
 *
 * @param <T> entity type
 */
public interface RelatedEntitiesChecker<T> {

    /**
     * Checks if the specified entity can be deleted.
     *
     * @param entity the entity to check before deletion
     */
    void checkIfEntityCanBeDeleted(T entity);

}
