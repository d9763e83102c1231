package com.ibm.wps.content;

import com.ibm.portal.ListModel;
import com.ibm.portal.content.LayoutMetrics;
import com.ibm.wps.model.impl.ListModelHelper;

import java.util.Collections;
import java.util.Iterator;

/**
 * The layout metrics of a node that has none, such as a drop target: no names and no values.
 */
public final class EmptyLayoutMetrics implements LayoutMetrics {

    /** The one instance. */
    public static final EmptyLayoutMetrics SINGLETON = new EmptyLayoutMetrics();

    private EmptyLayoutMetrics() {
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
