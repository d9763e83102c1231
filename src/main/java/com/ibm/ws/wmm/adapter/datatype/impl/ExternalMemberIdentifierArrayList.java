/*
 * A list of external member identifiers over ElementList, built non-unique so the same identifier
 * may appear more than once.
 */
package com.ibm.ws.wmm.adapter.datatype.impl;

import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierList;
import com.ibm.ws.wmm.datatype.impl.ElementList;

public class ExternalMemberIdentifierArrayList extends ElementList implements ExternalMemberIdentifierList {
    public ExternalMemberIdentifierArrayList() {
        // Starts with room for ten identifiers.
        this(10);
    }

    public ExternalMemberIdentifierArrayList(int initialCapacity) {
        super(initialCapacity, false);
    }

    public boolean add(ExternalMemberIdentifier id) { return addElement(id); }
    /**
     * Inserts straight into the elements list at the index, bypassing addElement.
     */
    public void add(int index, ExternalMemberIdentifier id) { elements.add(index, id); }
    public ExternalMemberIdentifier get(int index) { return (ExternalMemberIdentifier) elements.get(index); }
}
