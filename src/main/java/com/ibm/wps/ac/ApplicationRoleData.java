package com.ibm.wps.ac;

import com.ibm.portal.ObjectID;
import com.ibm.portal.community.CommunityRole;
import com.ibm.portal.community.DomainRole;

import java.util.Collection;

/**
 * ApplicationRoleData represents an application role.
 */

public interface ApplicationRoleData extends DomainRole, CommunityRole {
    
    public String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Returns the name of this <code>ApplicationRoleData</code>
     * 
     * @return application role name
     */
    public String getName();
    
    /**
     * Return the ObjectID of this application role
     * 
     * @return an application role's ObjectID
     */
    public ObjectID getObjectID();

    /**
     * Returns the name of the base application role of this ApplicationRoleData
     * 
     * @return base role name or null if this application role does not have a base role
     */
    public String getBaseApplicationRoleName();

    /**
     * Returns the ObjectID for the baseApplicationRole
     * 
     * @return ObjectID of the base role or null if application role does not have a base role
     */
    public ObjectID getBaseApplicationRoleOID();

    /**
     * Return the resource ID associated with this application role
     * 
     * @return ObjectID of the application resource for this application role
     */
    public ObjectID getApplicationOID();

    /**
     * Returns true or false based on whether this ApplicationRoleData instance is externalized or not
     * 
     * @return true if this instance is externalized
     */
    public boolean isExternalized();

    /**
     * Method to get a collection of the roles of this application role.
     * 
     * @return roles : RoleData objects
     */
    public Collection<RoleData> getRoles();

    /**
     * Method to get the alias value used for the display name of this application role.
     * 
     * @return : alias name
     */
    public String getAlias();

    /**
     * Method to get a flag that indicates whether this application role is muted
     * 
     * @return muted : true if this application role is muted
     */
    public Boolean isMuted();

    /**
     * Adds the data of the given application role
     * 
     * @param role -
     *            ApplicationRoleData to add
     */
    public void addData(ApplicationRoleData role);

}
