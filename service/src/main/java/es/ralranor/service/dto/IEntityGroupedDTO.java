/*
 * Adds a readable and writable Integer group id to IEntityDTO.
 */
package es.ralranor.service.dto;

public interface IEntityGroupedDTO extends IEntityDTO {

    Integer getIdGroup();
    void setIdGroup(Integer idGroup);

}
