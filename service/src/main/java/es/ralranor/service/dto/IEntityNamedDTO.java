/*
 * Adds a read-only String name to the IEntityDTO contract.
 */
package es.ralranor.service.dto;

public interface IEntityNamedDTO extends IEntityDTO {

    String getEntityName();

}
