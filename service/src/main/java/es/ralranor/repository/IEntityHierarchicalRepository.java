package es.ralranor.repository;

import es.ralranor.domain.IEntity;

import java.util.List;

/**
 * Repository of entities arranged as a tree.
 */
public interface IEntityHierarchicalRepository<D extends IEntity> extends IEntityRepository<D> {

    /**
     * A null parent means the root nodes.
     */
    List<D> findChildren(Integer idParent, int first, int count);

    /**
     * Null for a root node.
     */
    D findParent(Integer idChild);

}
