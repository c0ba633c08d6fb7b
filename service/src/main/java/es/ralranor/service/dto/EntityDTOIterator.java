/*
 * Passes entities to a callback as lists, starting at a given offset or at the start, and returns
 * an int.
 */
package es.ralranor.service.dto;

import java.util.List;

public interface EntityDTOIterator<T extends IEntityDTO> {

    int iterate(int firstResult, IterateEntitiesCallback<T> callback);
    int iterate(IterateEntitiesCallback<T> callback);


    interface IterateEntitiesCallback<T extends IEntityDTO> {
        void onReadEntitiesDTO(List<T> entities);
    }

}
