package com.ibm.wps.app.cai.impl;

import com.ibm.wps.app.cai.CommunityMember;

import java.io.Serializable;

/**
 * One principal within one community role; the role is fixed when the member is created.
 */
public class CommunityMemberImpl implements CommunityMember, Serializable {
	static final long serialVersionUID = 4189275509825544399L;

	private String id;

    private String idType;

    private String displayName;

    /**
     * Must not be null: toString and getRoleId both dereference it.
     */
    private CommunityRoleImpl role;

    /**
     * construct a CommunityMember.
     * @param id The user id
     * @param idType the type of user-id
     * @param displayName The display name
     * @param role The role that this user is a member of
     */
    public CommunityMemberImpl(String id, String idType, String displayName, CommunityRoleImpl role) {
        this.id = id;
        this.idType = idType;
        this.displayName = displayName;
        this.role = role;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CommunityMemberImpl: {id=\"");
        sb.append(this.id);
        sb.append("\", idType=");
        sb.append(this.idType);
        sb.append(", display=");
        sb.append(this.displayName);
        sb.append(", role=");
        sb.append(this.role.getName());
        sb.append("}");
        return sb.toString();
    }

    /**
     * The role name is the key CommunityImpl uses to find this member's role.
     */
    public String getRoleId() {
        return this.role.getName();
    }

    public String getId() {
        return this.id;
    }

    public String getIdType() {
        return this.idType;
    }

    public String getDisplayName() {
        return this.displayName;
    }

}
