/*
 * Supplies the IEntityDTO id as a protected Integer field, so subclasses share a nullable id with
 * plain accessors.
 */
package es.ralranor.service.dto;

import java.io.Serializable;

public abstract class AbstractBaseEntityDTO implements Serializable, IEntityDTO {

    protected Integer idEntity;

    @Override
    public Integer getIdEntity() {
        return idEntity;
    }

    @Override
    public void setIdEntity(Integer id) {
        idEntity = id;
    }

}
