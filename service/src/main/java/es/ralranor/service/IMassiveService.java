/*
 * Declares bulk operations that take entities from an iterator, with a list of ObjectModification
 * and a listener, plus applying the modifications to one entity.
 */
package es.ralranor.service;

import es.ralranor.utils.modifications.ObjectModification;

import java.util.Iterator;
import java.util.List;

public interface IMassiveService<E> {

    void previewModifications(Iterator<E> entitiesIterator, List<ObjectModification<E>> modifications, IMassiveListener<E> listener);
    void saveModifications(Iterator<E> entitiesIterator, List<ObjectModification<E>> modifications, IMassiveListener<E> listener);

    void applyModifications(E entity, List<ObjectModification<E>> modifications);

    /**
     * Callbacks called per entity, two returning a boolean and one returning nothing.
     */
    interface IMassiveListener<E> {

        boolean onBeforeUpdate(E entity);
        boolean onAfterUpdate(E entity);
        void onAfterPersist(E entity);

    }

}
