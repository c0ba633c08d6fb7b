package es.ralranor.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Brings a collection in line with a collection of incoming values: each incoming value is merged
 * into the element it matches, unmatched values become new elements and elements that no value
 * matched are taken out.
 */
public final class CollectionsSync {

    public interface Comparator<T, D> {
        boolean bothAreTheSame(T value, D element);
    }

    /**
     * Merges a value into its element; the element is null for a value with no match, and the
     * result is what gets added.
     */
    public interface Merger<T, D> {
        D merge(T value, D element);
    }

    public interface Listener<D> {
        void added(D added);
        void removed(D removed);
    }

    private CollectionsSync() {
    }

    public static <D, T> void syncCollections(Collection<D> elements, Collection<T> values, Comparator<T, D> comparator,
                                              Merger<T, D> merger, Listener<D> listener) {
        // A copy, so matched elements can be struck off without touching the caller's collection;
        // what remains gets removed.
        List<D> unmatched = new ArrayList<D>(elements);
        for (T value : values) {
            // The first match in order wins; a duplicate value finds nothing left and is added as
            // new.
            D element = removeMatch(unmatched, value, comparator);
            if (element != null) {
                // A matched value's merge result is ignored; the element stays in place.
                merger.merge(value, element);
            } else {
                D added = merger.merge(value, null);
                elements.add(added);
                listener.added(added);
            }
        }
        // Removals run after all values are handled, so the listener sees every addition first.
        for (D removed : unmatched) {
            elements.remove(removed);
            listener.removed(removed);
        }
    }

    private static <D, T> D removeMatch(List<D> elements, T value, Comparator<T, D> comparator) {
        for (Iterator<D> it = elements.iterator(); it.hasNext(); ) {
            D element = it.next();
            if (comparator.bothAreTheSame(value, element)) {
                it.remove();
                return element;
            }
        }
        return null;
    }

}
