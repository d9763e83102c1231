/*
 * Filters an iterator of Identifiable objects through a predicate that rejects null objects and
 * any object whose ObjectID was already accepted, so the first object with each ID wins.
 */
package com.ibm.wps.util.iterator;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class UniqueIDIterator<T extends Identifiable> extends FilteredIterator<T> {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor Co., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Co. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Co."; //$NON-NLS-1$

    /**
     * Each iterator gets its own predicate and set, so IDs are remembered for one pass only, and
     * the set grows with every distinct ID seen.
     */
    private final static class Functional<T extends Identifiable> implements com.ibm.wps.stl.Functional.UnaryCompare<T> {
        private final Set<ObjectID> ids;

        private Functional() {
            this.ids = new HashSet<ObjectID>();
        }

        public boolean unCmp( T obj ) {
            // skip null objects and objects whose ID has already been seen
            return obj != null && this.ids.add( obj.getObjectID() );
        }

    }

    public UniqueIDIterator( Iterator<? extends T> iterator ) {
        super( new Functional<T>(), iterator );
    }

}
