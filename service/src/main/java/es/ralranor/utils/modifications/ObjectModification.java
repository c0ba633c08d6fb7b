package es.ralranor.utils.modifications;

/**
 * One change applied in place to an object.
 */
public interface ObjectModification<E> {

    /**
     * Changes the given object itself; nothing is returned.
     */
    void modify(E object);

}
