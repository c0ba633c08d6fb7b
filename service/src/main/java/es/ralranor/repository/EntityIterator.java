package es.ralranor.repository;

import java.util.List;

/**
 * Reads entities in batches, starting at the first result given, and returns how many it read.
 */
public interface EntityIterator<D> {

    int iterate(int firstResult, IterateEntitiesCallback<D> callback);

    interface IterateEntitiesCallback<D> {
        /**
         * Called once per batch read; ItemRepository never passes an empty batch.
         */
        void onReadEntities(List<D> entities);
    }

}
