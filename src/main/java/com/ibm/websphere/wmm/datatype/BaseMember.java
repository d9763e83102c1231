package com.ibm.websphere.wmm.datatype;

/**
 * What every member is: a set of attributes of a member type. The portal's user management
 * reads a member's type and attributes through it.
 */
public interface BaseMember extends Attributes {
    short getMemberType();

    Attributes getAttributes();
}
