/*
 * Adapts a repository-level entity iterator into a DTO iterator. Each batch of entities the
 * repository reads is converted by the assembler and handed to the caller's callback. Both
 * collaborators are injected by setter and must be set before iterate is called.
 */
package es.ralranor.service.impl;

import es.ralranor.domain.IEntity;
import es.ralranor.repository.EntityIterator;
import es.ralranor.service.dto.EntityDTOIterator;
import es.ralranor.service.dto.IEntityDTO;
import es.ralranor.service.dto.assembler.IEntityDTOAssembler;

import java.util.List;

public class EntityDTOIteratorImpl<D extends IEntity, T extends IEntityDTO> implements EntityDTOIterator<T> {
    private EntityIterator<D> repositoryEntityIterator;

    private IEntityDTOAssembler<D, T> assembler;

    @Override
    public int iterate(final IterateEntitiesCallback<T> callback) {
        // Starts from offset 0; the returned count comes straight from the repository iterator.
        return iterate(0, callback);
    }

    @Override
    public int iterate(final int firstResult, final IterateEntitiesCallback<T> callback) {
        return repositoryEntityIterator.iterate(firstResult, new EntityIterator.IterateEntitiesCallback<D>() {
            @Override
            public void onReadEntities(List<D> entitiesFromDB) {
                callback.onReadEntitiesDTO(assembler.toDTOList(entitiesFromDB));
            }
        });
    }

    public void setRepositoryEntityIterator(EntityIterator<D> repositoryEntityIterator) {
        this.repositoryEntityIterator = repositoryEntityIterator;
    }

    public void setAssembler(IEntityDTOAssembler<D, T> assembler) {
        this.assembler = assembler;
    }
}
