/*
 * Applies a list of ObjectModification steps to each DTO from an iterator, either in memory only
 * for a preview or followed by saveEntity inside one read-write transaction. An optional listener
 * is consulted before and after the modifications and can skip a DTO by returning true from either
 * check. After each save it receives the saved DTO.
 */
package es.ralranor.service.impl;

import es.ralranor.domain.IEntity;
import es.ralranor.service.IMassiveService;
import es.ralranor.service.dto.IEntityDTO;
import es.ralranor.service.utils.TransactionManagement;
import es.ralranor.utils.Args;
import es.ralranor.utils.modifications.ObjectModification;

import java.util.Iterator;
import java.util.List;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

public abstract class MassiveServiceImpl<D extends IEntity, E extends IEntityDTO>
        extends EntityServiceImpl<D, E> implements IMassiveService<E> {

    @Override
    public void previewModifications(Iterator<E> dtos, List<ObjectModification<E>> objectModifications,
                                     IMassiveListener<E> listener) {
        while (dtos.hasNext()) {
            E dto = dtos.next();
            listenAndApplyModifications(dto, objectModifications, listener);
        }
    }

    @Transactional(propagation = Propagation.REQUIRED)
    @Override
    public void saveModifications(Iterator<E> entities, List<ObjectModification<E>> objectModifications,
                                  IMassiveListener<E> listener) {
        TransactionManagement.assertTransactionIsActive();

        while (entities.hasNext()) {
            E dto = entities.next();
            // A skipped DTO is neither saved nor reported to onAfterPersist; when onAfterUpdate
            // cancels, the modifications have already changed that DTO object in place.
            if (listenAndApplyModifications(dto, objectModifications, listener) == MODIFICATION_CANCELLED) {
                continue;
            }
            // saveEntity runs within the transaction opened for this method, so all the saves
            // share it.
            dto = saveEntity(dto);
            if (listener != null) {
                listener.onAfterPersist(dto);
            }
        }
    }

    /**
     * These constants name the outcomes: true means the listener cancelled.
     */
    private static final boolean MODIFICATION_CANCELLED = true;
    private static final boolean MODIFICATION_APPLIED = false;

    private boolean listenAndApplyModifications(E dto, List<ObjectModification<E>> objectModifications, IMassiveListener<E> listener) {
        if (listener != null && listener.onBeforeUpdate(dto)) {
            return MODIFICATION_CANCELLED;
        }
        applyModifications(dto, objectModifications);
        if (listener != null && listener.onAfterUpdate(dto)) {
            return MODIFICATION_CANCELLED;
        }
        return MODIFICATION_APPLIED;
    }

    @Override
    public void applyModifications(E dto, List<ObjectModification<E>> objectModifications) {
        Args.requireNonNull(dto, "dto");
        Args.requireNonNull(objectModifications, "objectModifications");
        // Modifications apply in list order, each seeing the changes made by the ones before it;
        // an empty list leaves the DTO unchanged.
        for (ObjectModification<E> objectModification : objectModifications) {
            objectModification.modify(dto);
        }
    }
}
