/*
 * Merges a collection of DTOs into a collection of domain entities through CollectionsSync,
 * pairing elements by entity id. Each DTO becomes an entity in one of two ways: by loading an
 * existing entity from the repository or by the caller's Merger. Entities the sync reports as
 * added are persisted, and those reported as removed are deleted. The caller's Listener is told of
 * each change.
 */
package es.ralranor.service.dto.assembler;

import es.ralranor.domain.IEntity;
import es.ralranor.repository.IEntityRepository;
import es.ralranor.service.dto.IEntityDTO;
import es.ralranor.utils.CollectionsSync;

import java.util.Collection;

public class AssemblerUtils {

    /**
     * Callback for each entity the sync adds or removes; added runs before the repository persist,
     * removed runs after the repository delete.
     */
    public interface Listener<D extends IEntity> {
        void removed(D removed);
        void added(D added);
    }

    public interface Merger<D extends IEntity, T extends IEntityDTO> {
        D mergeDTO(D entity, T dto);
    }

    public static <D extends IEntity, T extends IEntityDTO> void mergeBidirectionalCollection(Collection<D> entities,
                                                                                              Collection<T> dtos,
                                                                                              final IEntityRepository<D> repository,
                                                                                              final Merger<D, T> merger,
                                                                                              Listener<D> listener) {
        CollectionsSync.syncCollections(entities, dtos, new CollectionsSync.Comparator<T, D>() {
            @Override
            public boolean bothAreTheSame(T dto, D domain) {
                // A DTO pairs with nothing when there is no domain counterpart or the entity has
                // no id yet, so an entity that was never saved never matches a DTO.
                if (domain == null)
                    return false;

                final Integer entityId = domain.getIdEntity();
                final Integer dtoId = dto.getIdEntity();
                if (entityId == null)
                    return false;
                return entityId.equals(dtoId);
            }
        }, new CollectionsSync.Merger<T, D>() {
            @Override
            public D merge(T dto, D domain) {
                final Integer idEntityInDTO = dto.getIdEntity();

                // A DTO that has an id but no paired entity is resolved by loading that entity by
                // id, and this branch does not apply the DTO's other fields. Otherwise the
                // caller's merger fills the entity, which may be null when the DTO has no id.
                if (domain == null && idEntityInDTO != null) {
                    return repository.findEntityById(idEntityInDTO);
                } else {
                    return merger.mergeDTO(domain, dto);
                }
            }
        }, new CollectionsSync.Listener<D>() {
            @Override
            public void added(D added) {
                listener.added(added);
                repository.persist(added);
            }

            @Override
            public void removed(D removed) {
                repository.delete(removed);
                listener.removed(removed);
            }
        });
    }

}
