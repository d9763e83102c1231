/*
 * A set of member identifiers built on ElementList with the unique flag on, so adding skips any
 * identifier equal to one already held, and the order of adding is kept.
 */
package com.ibm.ws.wmm.datatype.impl;

import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.websphere.wmm.datatype.MemberIdentifierIterator;
import com.ibm.websphere.wmm.datatype.MemberIdentifierSet;
import java.util.Iterator;

public class HashMemberIdentifierSet extends ElementList implements MemberIdentifierSet {
    public HashMemberIdentifierSet(int initialCapacity) {
        // Uniqueness is checked by a linear scan with MemberIdentifier equals, not by hashing.
        super(initialCapacity, true);
    }

    public boolean add(MemberIdentifier id) {
        return addElement(id);
    }

    public boolean addAll(MemberIdentifierSet ids) {
        // The argument must itself be an ElementList, because addElements casts it.
        return addElements(ids);
    }

    public boolean contains(MemberIdentifier id) {
        return elements.contains(id);
    }

    public MemberIdentifierIterator iterator() {
        final Iterator it = elements.iterator();
        return new MemberIdentifierIterator() {
            public boolean hasNext() { return it.hasNext(); }
            public MemberIdentifier next() { return (MemberIdentifier) it.next(); }
            // remove deletes from the backing list, and so from the set.
            public void remove() { it.remove(); }
        };
    }

    public MemberIdentifier[] toMemberIdentifierArray() {
        // A new array, in the order the identifiers were added.
        return (MemberIdentifier[]) elements.toArray(new MemberIdentifier[elements.size()]);
    }
}
