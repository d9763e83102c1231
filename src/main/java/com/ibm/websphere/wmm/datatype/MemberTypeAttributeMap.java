/*
 * Holds, for each short member type code, a set of attribute names; Factory, like any interface
 * field, is one static final instance shared by all users.
 */
package com.ibm.websphere.wmm.datatype;

import com.ibm.ws.wmm.datatype.impl.MemberTypeAttributeMapFactory;

/**
 * The attribute names asked for, by member type.
 */
public interface MemberTypeAttributeMap extends java.io.Serializable {
    MemberTypeAttributeMapFactory Factory = new MemberTypeAttributeMapFactory();

    short[] getMemberTypes();

    StringSet getAttributeNames(short memberType);

    void setAttributeNames(short memberType, StringSet names);

    void addAttributeName(short memberType, String name);
}
