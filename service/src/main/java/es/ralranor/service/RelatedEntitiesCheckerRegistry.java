package es.ralranor.service;

/**
 * Related entities checker registry keeps RelatedEntity instances, each one dealing with a specific type of entities and
 * providing the method for checking if an entity of that type can be deleted.
 *
 * @param <T> entity type
 */
public interface RelatedEntitiesCheckerRegistry<T> extends Iterable<RelatedEntity<T>> {

    /**
     * Adds a RelatedEntity instance to the registry.
     *
     * @param relatedEntity related entity for dealing with a specific type of entities
     */
    void add(RelatedEntity<T> relatedEntity);

    /**
     * Checks if a RelatedEntity instance is already registered.
     *
     * @param relatedEntity related entity for dealing with a specific type of entities
     * @return true if already registered
     */
    boolean contains(RelatedEntity<T> relatedEntity);

    /**
     * @return number of registered RelatedEntity instances
     */
    int count();

}
