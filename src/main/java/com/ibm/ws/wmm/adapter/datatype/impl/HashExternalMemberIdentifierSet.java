/*
 * Exposes ElementList as an identifier set: add, addAll and retainAll call the inherited element
 * operations, while contains and the iterator work directly on the inherited elements collection.
 */
package com.ibm.ws.wmm.adapter.datatype.impl;

import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierIterator;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierSet;
import com.ibm.ws.wmm.datatype.impl.ElementList;
import java.util.Iterator;

public class HashExternalMemberIdentifierSet extends ElementList implements ExternalMemberIdentifierSet {
    public HashExternalMemberIdentifierSet() {
        this(10);
    }

    public HashExternalMemberIdentifierSet(int initialCapacity) {
        super(initialCapacity, true);
    }

    public boolean add(ExternalMemberIdentifier id) { return addElement(id); }
    public boolean addAll(ExternalMemberIdentifierSet ids) { return addElements(ids); }
    public boolean retainAll(ExternalMemberIdentifierSet ids) { return retainElements(ids); }
    public boolean contains(ExternalMemberIdentifier id) { return elements.contains(id); }

    /**
     * Adapts the raw iterator of elements to the typed interface; next casts each element, and
     * remove deletes from this set itself, following the underlying iterator's rules on call
     * order.
     */
    public ExternalMemberIdentifierIterator iterator() {
        final Iterator it = elements.iterator();
        return new ExternalMemberIdentifierIterator() {
            public boolean hasNext() { return it.hasNext(); }
            public ExternalMemberIdentifier next() { return (ExternalMemberIdentifier) it.next(); }
            public void remove() { it.remove(); }
        };
    }
}
