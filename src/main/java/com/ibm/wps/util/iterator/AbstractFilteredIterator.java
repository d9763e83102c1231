package com.ibm.wps.util.iterator;

import java.util.Iterator;

/**
 * Filters another iterator by buffering as few elements as possible (one) in order to determine to
 * which components the {@link #accept(Object)} method will affirmatively respond to.
 * <p>
 * The "next object" field is not initialized here; subclasses do this in their constructor using
 * the protected {@link #initToNext()} method.
 * </p>
 */
public abstract class AbstractFilteredIterator<E> extends AbstractIterator<E> {
    private static final String COPYRIGHT = "Licensed Materials - Property of "
            + "Northwind, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Ltd. 2001, 2009 "
            + "- All Rights reserved. US Government Users Restricted Rights - Use, "
            + "duplication or disclosure restricted by GSA ADP Schedule Contract with "
            + "Northwind Ltd.";

    /**
     * Holds the next accepted element or EOF_MARKER. It is separate from the base class's private
     * look-ahead, and until initToNext runs it is null, which internalHasNext reports as an
     * element.
     */
    private Object nextObject;

    /**
     * Wraps the given iterator.
     * <p>
     * <b>Note:</b> Subclasses must call {@link #initToNext()} in their constructor after calling
     * <code>super()</code>.
     * </p>
     * 
     * @param iterator the iterator we are filtering on
     */
    protected AbstractFilteredIterator(Iterator<? extends E> iterator) {
        // The base constructor already reads one raw element ahead. Filtering cannot start yet,
        // because accept may read subclass fields that are not set until after super().
        super(iterator);
    }

    /**
     * Derived classes should override this method to filter their elements.
     * 
     * @param obj the component to be filtered
     * @return true if the elements passes the filter
     */
    protected abstract boolean accept(E obj);

    /**
     * Initializes to the first component that satisfies the filter.
     * <p>
     * <b>Note:</b> You <b>must</b> call this method within your subclass's constructor or you will
     * lose elements.
     * </p>
     */
    protected final void initToNext() {
        toNext();
    }

    /**
     * {@inheritDoc}
     */
    protected boolean internalHasNext() {
        return (this.nextObject != EOF_MARKER);
    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("unchecked")
    protected E internalNext() {
        Object rc = this.nextObject;
        // Advance before returning, so hasNext already reflects the element after rc.
        toNext();
        return (E) rc;
    }

    /**
     * Place in {@link #nextObject} next element that passes the filter or {@link #EOF_MARKER} if
     * there are no more qualifying components.
     */
    private void toNext() {
        // The super calls read the base class's raw look-ahead. Calling the overridden versions
        // here would recurse into this filter.
        while (super.internalHasNext()) {
            Object candidate = super.internalNext();

            if (this.accept((E) candidate)) {
                this.nextObject = candidate;
                return;
            }
        }

        // Reached only once the raw delegate is exhausted, so every later call stays at the end.
        this.nextObject = EOF_MARKER;
    }
}
