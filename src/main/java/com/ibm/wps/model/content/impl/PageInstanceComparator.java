/*
 * Sorts page instances by ascending ordinal, through one shared instance that holds no state.
 */
package com.ibm.wps.model.content.impl;

import com.ibm.wps.datastore.PageInstance;

import java.util.Comparator;

class PageInstanceComparator implements Comparator<PageInstance> {

    public final static PageInstanceComparator INSTANCE = new PageInstanceComparator();

    private PageInstanceComparator() {
    }

    public int compare(PageInstance c1, PageInstance c2) {
        return c1.getOrdinal() - c2.getOrdinal();
    }

}
