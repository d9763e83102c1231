/*
 * Puts typed add, get and iteration for external members over ElementList's elements list. Whether
 * duplicates are refused depends on the unique flag given to ElementList.
 */
package com.ibm.ws.wmm.adapter.datatype.impl;

import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIterator;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberList;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberSet;
import com.ibm.ws.wmm.datatype.impl.ElementList;
import java.util.Iterator;

/**
 * External members as a set (no two with the same identifier) or as a list.
 */
public class ExternalMemberCollection extends ElementList implements ExternalMemberSet, ExternalMemberList {
    /**
     * Pass true for use as a set and false for use as a list.
     */
    public ExternalMemberCollection(int initialCapacity, boolean unique) {
        super(initialCapacity, unique);
    }

    public boolean add(ExternalMember member) { return addElement(member); }
    public boolean addAll(ExternalMemberSet members) { return addElements(members); }
    public boolean retainAll(ExternalMemberSet members) { return retainElements(members); }
    public ExternalMember get(int index) { return (ExternalMember) elements.get(index); }

    /**
     * The iterator works on the live list, so its remove deletes from this collection, and next
     * casts each element to ExternalMember.
     */
    public ExternalMemberIterator iterator() {
        final Iterator it = elements.iterator();
        return new ExternalMemberIterator() {
            public boolean hasNext() { return it.hasNext(); }
            public ExternalMember next() { return (ExternalMember) it.next(); }
            public void remove() { it.remove(); }
        };
    }
}
