package com.ibm.utilities.collections.lists;

import java.util.Collection;
import java.util.List;

/**
 * This is a factory for list objects.
 */
public class Lists {
    /**
     * This is a "static method" to return an empty list. There is only one instance of EmptyList
     * 
     * @return the empty list.
     */
    @SuppressWarnings("unchecked")
    public static final <T> UnmodifiableList<T> emptyList() {
        // One shared instance serves every element type, hence the unchecked suppression.
        return EmptyList.singleton();
    }

    /**
     * This gets a compacted list from a <code>Collection</code>.
     * 
     * @param aColl
     *            the <code>Collection</code> to get the list from
     * @return an <code>UnmodifiableList</code>
     */
    public static final <T> UnmodifiableList<T> unmodifiableList(final Collection<? extends T> aColl) {
        // A null collection is treated as empty.
        if (aColl == null || aColl.isEmpty()) {
            return Lists.<T> emptyList();
        } else if (aColl instanceof UnmodifiableList) {
            // An existing UnmodifiableList is returned as is, not copied.
            return (UnmodifiableList<T>) aColl;
        } else if (aColl.size() == 1) {
            final T element;
            // For a List, get(0) avoids creating an iterator.
            if (aColl instanceof List) {
                element = ((List<? extends T>) aColl).get(0);
            } else {
                element = aColl.iterator().next();
            }
            return new UnmodifiableSingleElementList<T>(element);
        } else {
            // Two or more elements.
            return new UnmodifiableListOnArray<T>(aColl);
        }
    }

    /**
     * This gets a compacted {@link UnmodifiableList} from an array of objects.
     * 
     * @param aColl
     *            the array to get the list from
     * @return an <code>UnmodifiableList</code>
     */
    public static final <T> UnmodifiableList<T> unmodifiableList(final T... aColl) {
        // A null array, as from passing (T[]) null, gives the empty list.
        if ((aColl == null) || (aColl.length == 0)) {
            return emptyList();
        } else if (aColl.length == 1) {
            return new UnmodifiableSingleElementList<T>(aColl[0]);
        } else {
            return new UnmodifiableListOnArray<T>(aColl);
        }
    }
}
