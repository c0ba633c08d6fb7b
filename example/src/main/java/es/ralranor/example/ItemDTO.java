/*
 * The DTO form of Item: name and parent id on top of the id it inherits, with a toString that
 * prints all three for the example's output.
 */
package es.ralranor.example;

import es.ralranor.service.dto.AbstractBaseEntityDTO;

public class ItemDTO extends AbstractBaseEntityDTO {

    private String name;
    private Integer idParent;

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

    @Override
    public String toString() {
        return "ItemDTO{id=" + idEntity + ", name='" + name + "', idParent=" + idParent + '}';
    }
}
