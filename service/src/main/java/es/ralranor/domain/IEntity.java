package es.ralranor.domain;

/**
 * Domain object identified by an Integer id; the id is null until the entity is first persisted.
 */
public interface IEntity {

    /**
     * ItemRepository.persist inserts when this is null and updates otherwise.
     */
    Integer getIdEntity();

}
