/*
 * A named community role with its members keyed by user id, a manager flag, and lists of component
 * role reference names keyed by component name. addPrincipal creates a member that points back at
 * this role, so that member's role id is this role's name. getComponentRoleReferencesFor looks up
 * by the component's name, the same key that addComponentRoleRef uses.
 */
package com.ibm.wps.app.cai.impl;

import com.ibm.wps.app.cai.BusinessComponent;
import com.ibm.wps.app.cai.CommunityRole;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;

public class CommunityRoleImpl extends LocalizedDescription implements CommunityRole, Serializable {
	static final long serialVersionUID = 6581160276739180218L;

	/**
	 * Component name to an ArrayList of role reference names.
	 */
	private HashMap roleRefs = new HashMap(1);

    private HashMap members = new HashMap(1);

    private boolean isManagerRole = false;

    public CommunityRoleImpl(String roleName) {
        super(roleName);
    }

    public void addComponentRoleRef(String componentName, String roleRefName) {

        // Creates the list on first use for a component. The put below stores a new list and
        // re-stores an existing one. A repeated reference name is appended again.
        ArrayList refs = (ArrayList) roleRefs.get(componentName);
        if (refs == null) {
            refs = new ArrayList(1);
        }
        refs.add(roleRefName);
        roleRefs.put(componentName, refs);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append(" members=");
        sb.append(this.members);
        sb.append(", rolerefs=");
        sb.append(this.roleRefs);
        return sb.toString();
    }

    public void addPrincipal(String userid, String userIdType, String displayName) {
        CommunityMemberImpl member = new CommunityMemberImpl(userid, userIdType, displayName, this);
        // A second call with the same userid replaces the earlier member.
        this.members.put(userid, member);
    }

    public void setIsManager(boolean isManager) {
        this.isManagerRole = isManager;
    }

    public Collection getMembers() {
        return this.members.values();
    }

    public Collection getComponentRoleReferencesFor(BusinessComponent component) {
        ArrayList arrayList = (ArrayList) roleRefs.get(component.getName());
        if (arrayList == null) {
            // Collections.EMPTY_LIST is immutable, so callers cannot add to it. A list that is
            // found is the live internal one.
            return Collections.EMPTY_LIST;
        }

        return arrayList;
    }

    public boolean isManagerRole() {
        return this.isManagerRole;
    }
}
