/*
 * An indexed list of member identifiers; unlike its siblings it declares no Factory field.
 */
package com.ibm.websphere.wmm.datatype;

public interface MemberIdentifierList extends java.io.Serializable {
    boolean add(MemberIdentifier id);

    void add(int index, MemberIdentifier id);

    MemberIdentifier get(int index);

    int size();
}
