/*
 * An entity row: id, name and the parent's id, which is null for a root item; the id stays null
 * until ItemRepository.persist inserts the item and sets the generated key.
 */
package es.ralranor.example;

import es.ralranor.domain.IEntity;

/**
 * The example's entity: a named item that may hang under a parent item.
 */
public class Item implements IEntity {

    private Integer idEntity;
    private String name;
    private Integer idParent;

    @Override
    public Integer getIdEntity() {
        return idEntity;
    }

    public void setIdEntity(Integer idEntity) {
        this.idEntity = idEntity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getIdParent() {
        return idParent;
    }

    public void setIdParent(Integer idParent) {
        this.idParent = idParent;
    }
}
