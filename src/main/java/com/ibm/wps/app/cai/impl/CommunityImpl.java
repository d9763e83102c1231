/*
 * Groups community roles by name and derives the community's members from them. Roles enter only
 * through add; members are never added directly. getMembers walks every role's members and merges
 * them into a map keyed by member id, and hasMember calls getMembers first so that map includes
 * current role members. A member's component roles come from the role named by the member's role
 * id. Adding or removing members through addMemberToRole or removeMemberFromRole throws
 * UnsupportedOperationException.
 */
package com.ibm.wps.app.cai.impl;

import com.ibm.wps.app.cai.BusinessComponent;
import com.ibm.wps.app.cai.Community;
import com.ibm.wps.app.cai.CommunityMember;
import com.ibm.wps.app.cai.CommunityRole;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class CommunityImpl implements Community, Serializable {
	static final long serialVersionUID = -2588470777428300636L;

	/**
	 * Role name to CommunityRoleImpl; adding a role under an existing name replaces the earlier
	 * role.
	 */
	private HashMap roles = new HashMap(1);

    /**
     * Member id to member, written only by getMembers; entries are added there and never removed.
     */
    private HashMap members = new HashMap(1);

    public Collection getRoles() {
        return roles.values();
    }

    /*
     * @see com.ibm.wps.app.cai.Community#getComponentRolesFor(com.ibm.wps.app.cai.CommunityMember, com.ibm.wps.app.cai.BusinessComponent)
     */
    public Collection getComponentRolesFor(CommunityMember member, BusinessComponent component) {
        CommunityRole role;
        ArrayList componentRoles = new ArrayList(1);

        // If the member is unknown, or its role id names no role here, the empty list created
        // above is returned. Otherwise the role's reference list for the component's name is
        // returned.
        if (hasMember(member)) {
            role = (CommunityRole) roles.get(member.getRoleId());
            if (role != null) {
                return role.getComponentRoleReferencesFor(component);
            }
        }
        return componentRoles;
    }

    public boolean hasMember(CommunityMember member) {
        // Called for its side effect of copying role members into the map; without it, members
        // added to a role since the last call would not be found.
        getMembers();
        return members.containsKey(member.getId());
    }

    public Collection getMembers() {
        CommunityRoleImpl role;
        Collection roleMembers;
        CommunityMember member;

        Iterator roleItor = roles.values().iterator();
        while (roleItor.hasNext()) {
            // The cast holds because add accepts only CommunityRoleImpl.
            role = (CommunityRoleImpl) roleItor.next();
            roleMembers = role.getMembers();
            Iterator membersIter = roleMembers.iterator();
            while (membersIter.hasNext()) {
                member = (CommunityMember) membersIter.next();
                // A member id found in two roles keeps the member from whichever role is iterated
                // last, and HashMap iteration order is unspecified.
                this.members.put(member.getId(), member);
            }
        }
        return members.values();
    }

    public void addMemberToRole(CommunityMember member, String roleName) throws IllegalArgumentException {

        throw new UnsupportedOperationException();
    }

    public void removeMemberFromRole(CommunityMember member, String roleName) throws IllegalArgumentException {
        throw new UnsupportedOperationException();
    }

    public void add(String name, CommunityRoleImpl role) {
        this.roles.put(name, role);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.roles.toString());
        return sb.toString();
    }

    public Collection getManagers() {
        Iterator roleItor = getRoles().iterator();
        CommunityRole role;
        CommunityRole managerRole = null;
        // Stops at the first role flagged as manager; if several are flagged, which one is used
        // depends on HashMap order.
        while (managerRole == null && roleItor.hasNext()) {
            role = (CommunityRole) roleItor.next();
            if (role.isManagerRole()) {
                managerRole = role;
            }
        }

        // Stays null, not an empty collection, when no role is flagged as manager.
        Collection managers = null;
        if (managerRole != null) {
            managers = managerRole.getMembers();
        }
        return managers;
    }
}
