package com.ibm.websphere.wmm.datatype;

import com.ibm.ws.wmm.datatype.impl.GroupScopeFactory;

/**
 * How far group membership is followed: the direct groups only, or the nested ones too.
 */
public interface GroupScope extends java.io.Serializable {
    GroupScopeFactory Factory = new GroupScopeFactory();

    short getGroupMembershipScope();

    void setGroupMembershipScope(short scope);

    short getMembershipHierarchyScope();

    void setMembershipHierarchyScope(short scope);
}
