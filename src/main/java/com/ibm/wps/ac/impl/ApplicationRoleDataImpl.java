/*
 * Wraps a stored ApplicationRole; most getters read through to it on each call. The base role name
 * is fixed at construction, and the held roles live in a list owned by this object. addData merges
 * another role data's held roles into that list, so merging the same source twice adds its roles
 * twice.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ApplicationRoleData;
import com.ibm.wps.ac.RoleData;
import com.ibm.wps.datastore.ac.ApplicationRole;
import com.ibm.wps.datastore.ac.impl.DomainRoleInstanceImpl;

import java.util.ArrayList;
import java.util.Collection;

/**
 * An application role as the configuration service hands it out: the stored role, the name of its
 * base role, and the roles it holds.
 */
public class ApplicationRoleDataImpl implements ApplicationRoleData
{
    private final ApplicationRole role;
    private final String baseApplicationRoleName;
    /**
     * Starts empty and grows only through addData. getRoles returns this list itself, so changes a
     * caller makes to it show up here.
     */
    private final Collection<RoleData> roles = new ArrayList<RoleData>();

    /**
     * Package-private, and the base role name is passed in rather than read from role.
     */
    ApplicationRoleDataImpl(ApplicationRole role, String baseApplicationRoleName)
    {
        this.role = role;
        this.baseApplicationRoleName = baseApplicationRoleName;
    }

    public String getName() { return role.getName(); }
    public String getRoleName() { return role.getName(); }
    public ObjectID getObjectID() { return role.getObjectID(); }
    public String getBaseApplicationRoleName() { return baseApplicationRoleName; }
    public ObjectID getBaseApplicationRoleOID() { return role.getBaseAppRoleOID(); }
    public ObjectID getApplicationOID() { return role.getApplicationOID(); }
    public boolean isExternalized() { return role.isExternalized(); }
    public Collection<RoleData> getRoles() { return roles; }
    public String getAlias() { return role.getAlias(); }
    public Boolean isMuted() { return Boolean.valueOf(role.isMuted()); }
    /**
     * This and getCommunityOID both read getDomainObjOID, so they always return the same id.
     */
    public ObjectID getDomainObjectOID() { return role.getDomainObjOID(); }
    public ObjectID getCommunityOID() { return role.getDomainObjOID(); }
    /**
     * True when the manager flag bit is set, whatever other flag bits are also set.
     */
    public boolean isManagerRole() { return (role.getFlags() & DomainRoleInstanceImpl.MANAGER_ROLE_FLAG) != 0; }

    public void addData(ApplicationRoleData other)
    {
        roles.addAll(other.getRoles());
    }

    public String toString()
    {
        return "ApplicationRoleData[" + role.getName() + ", " + role.getObjectID() + "]";
    }
}
