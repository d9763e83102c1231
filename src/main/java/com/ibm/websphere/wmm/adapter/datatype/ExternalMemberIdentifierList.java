/*
 * An ordered, index-addressed list of repository identifiers, the type getAncestorIdentifiers
 * returns.
 */
package com.ibm.websphere.wmm.adapter.datatype;

import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberIdentifierListFactory;

public interface ExternalMemberIdentifierList extends java.io.Serializable {
    ExternalMemberIdentifierListFactory Factory = new ExternalMemberIdentifierListFactory();

    boolean add(ExternalMemberIdentifier id);

    /**
     * Inserts at the given position, where the one-argument add appends.
     */
    void add(int index, ExternalMemberIdentifier id);

    ExternalMemberIdentifier get(int index);

    int size();
}
