/*
 * A serializable set of repository identifiers with union through addAll, intersection through
 * retainAll, and membership tests.
 */
package com.ibm.websphere.wmm.adapter.datatype;

import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberIdentifierSetFactory;

public interface ExternalMemberIdentifierSet extends java.io.Serializable {
    ExternalMemberIdentifierSetFactory Factory = new ExternalMemberIdentifierSetFactory();

    boolean add(ExternalMemberIdentifier id);

    boolean addAll(ExternalMemberIdentifierSet ids);

    boolean retainAll(ExternalMemberIdentifierSet ids);

    boolean contains(ExternalMemberIdentifier id);

    int size();

    boolean isEmpty();

    /**
     * The iterator is typed, so each element comes out as an ExternalMemberIdentifier.
     */
    ExternalMemberIdentifierIterator iterator();
}
