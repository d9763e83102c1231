package com.ibm.wps.content;

import com.ibm.portal.ListModel;
import com.ibm.portal.content.CompositionMetrics;
import com.ibm.wps.model.impl.ListModelHelper;

import java.util.Collections;
import java.util.Iterator;

/**
 * The composition metrics of a node that has none, such as a drop target: no names and no values.
 */
public final class EmptyCompositionMetrics implements CompositionMetrics {

    /** The one instance. */
    public static final EmptyCompositionMetrics SINGLETON = new EmptyCompositionMetrics();

    private EmptyCompositionMetrics() {
    }

    public Object getValue(final String key) {
        return null;
    }

    public ListModel getNames() {
        return ListModelHelper.EMPTY_LIST;
    }

    public Iterator iterator() {
        return Collections.emptyIterator();
    }
}
