/*
 * Serializable DTO contract with a readable and writable Integer id.
 */
package es.ralranor.service.dto;

import java.io.Serializable;

public interface IEntityDTO extends Serializable {

    Integer getIdEntity();
    void setIdEntity(Integer idEntity);

}
