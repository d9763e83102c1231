/*
 * Holds the stored state of one user or group descriptor in public fields that callers read and
 * write directly. A flag records whether the name changed since the last clean, and the debug text
 * and equality checks extend the base data object's versions with these fields.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.core.DataObject;

public class UserDescriptorDO extends DataObject {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, " +
        "5724-E76 and 5724-E77, " +
        "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, " +
        "duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with Example Corp.";

    /** 
     * Serial version UID
     */
	private static final long serialVersionUID = 2510836698394764462L;
	
	
	// unique name of this User
    public String name;
    /**
     * Set to mark the name as changed; only clean resets it here.
     */
    public boolean name_dirty = false;
    /**
     * Defaults to a user, so a group descriptor must set this explicitly.
     */
    public ResourceType type = ResourceType.USER;

    // whether the User has logged out
    public boolean hasLoggedOut = true;

    // the time when the user performed his last login
    public long lastLoginTime = 0;

    /**
     * Clears only the name change flag and leaves all other fields as they are.
     */
    public void clean() {
        name_dirty = false;
    }

    public void toStringBuffer(StringBuffer sb) {
        super.toStringBuffer(sb);
        sb.append("\tname: ").append(name);
        newLine(sb);
        sb.append("\ttype: ").append(type);
        newLine(sb);
        sb.append("\thasLoggedOut: ").append(hasLoggedOut);
        newLine(sb);
        sb.append("\tlastLoginTime: ").append(lastLoginTime);
        newLine(sb);
    }

    public boolean equals(Object object) {
        if (!(object instanceof UserDescriptorDO))
            return false;

        UserDescriptorDO userDescriptorDO = (UserDescriptorDO) object;
        // Compares the base object's state, then name, type (by reference), logout flag and login
        // time; the name change flag is left out.
        return super.equals(object) 
        && equal(name, userDescriptorDO.name)
            && type == userDescriptorDO.type
            && hasLoggedOut == userDescriptorDO.hasLoggedOut
            && lastLoginTime == userDescriptorDO.lastLoginTime;
    }

}
