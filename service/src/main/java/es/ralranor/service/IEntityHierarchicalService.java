/*
 * Navigates entities as a tree, through paged children of a parent id and the parent of an entity.
 */
package es.ralranor.service;

import es.ralranor.service.dto.IEntityDTO;

import java.util.List;

public interface IEntityHierarchicalService<T extends IEntityDTO> {

    default List<T> getRootNodes(int first, int count) {
        // Root nodes are the children of a null parent id.
        return getChildren(null, first, count);
    }

    List<T> getChildren(Integer idParent, int first, int count);
    T getParent(Integer idEntity);

}
