/*
 * Declares one deletion check on a single entity of type T.
 */
package es.ralranor.service;

public interface RelatedEntity<T> {

    void checkIfEntityCanBeDeleted(T relatedEntity);

}
