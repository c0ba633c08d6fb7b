/*
 * Registry of RelatedEntity checks that together decide whether an entity may be deleted;
 * checkIfEntityCanBeDeleted runs every registered check against the entity in registration order.
 */
package es.ralranor.service.impl;

import es.ralranor.service.RelatedEntitiesChecker;
import es.ralranor.service.RelatedEntitiesCheckerRegistry;
import es.ralranor.service.RelatedEntity;
import es.ralranor.utils.Assert;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class RelatedEntitiesCheckerImpl<T> implements RelatedEntitiesChecker<T>, RelatedEntitiesCheckerRegistry<T> {

    /**
     * Duplicates are allowed, so the same check added twice runs twice and counts twice.
     */
    List<RelatedEntity<T>> relatedEntities = new ArrayList<RelatedEntity<T>>();

    @Override
    public void checkIfEntityCanBeDeleted(T entidadDTO) {
        Assert.notNull(entidadDTO);
        for (final RelatedEntity<T> relatedEntity : relatedEntities) {
            relatedEntity.checkIfEntityCanBeDeleted(entidadDTO);
        }

    }

    @Override
    public boolean contains(RelatedEntity<T> relatedEntity) {
        return relatedEntities.contains(relatedEntity);
    }

    @Override
    public Iterator<RelatedEntity<T>> iterator() {
        // Callers get a read-only view; registering goes through add.
        return Collections.unmodifiableList(relatedEntities).iterator();
    }

    @Override
    public void add(RelatedEntity<T> relatedEntity) {
        relatedEntities.add(relatedEntity);
    }

    @Override
    public int count() {
        return relatedEntities.size();
    }

}
