/*
 * Creates group scopes that hold two short settings, the group membership scope and the membership
 * hierarchy scope.
 */
package com.ibm.ws.wmm.datatype.impl;

import com.ibm.websphere.wmm.datatype.GroupScope;

public class GroupScopeFactory {
    public static GroupScope getInstance() {
        return new Data();
    }

    public static GroupScope getInstance(short groupMembershipScope) {
        GroupScope scope = new Data();
        // Only the group membership scope is set here; the hierarchy scope stays at the default of
        // 0, as both do in the no-argument form.
        scope.setGroupMembershipScope(groupMembershipScope);
        return scope;
    }

    /**
     * A plain mutable holder that checks neither value, so any short is accepted.
     */
    static class Data implements GroupScope {
        private short groupMembershipScope;
        private short membershipHierarchyScope;

        public short getGroupMembershipScope() { return groupMembershipScope; }
        public void setGroupMembershipScope(short scope) { groupMembershipScope = scope; }
        public short getMembershipHierarchyScope() { return membershipHierarchyScope; }
        public void setMembershipHierarchyScope(short scope) { membershipHierarchyScope = scope; }
    }
}
