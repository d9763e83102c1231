/*
 * An ordered list of member identifiers built on ElementList with uniqueness off, so the same
 * identifier can appear more than once.
 */
package com.ibm.ws.wmm.datatype.impl;

import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.websphere.wmm.datatype.MemberIdentifierList;

public class MemberIdentifierArrayList extends ElementList implements MemberIdentifierList {
    public MemberIdentifierArrayList(int initialCapacity) {
        super(initialCapacity, false);
    }

    public boolean add(MemberIdentifier id) {
        return addElement(id);
    }

    public void add(int index, MemberIdentifier id) {
        // Inserts at index and shifts the later elements; an index outside 0 to size throws from
        // the list.
        elements.add(index, id);
    }

    public MemberIdentifier get(int index) {
        // Throws for an index outside the list.
        return (MemberIdentifier) elements.get(index);
    }
}
