/*
 * Represents the xmlaccess scripting user as an access-control principal. It has a fixed object
 * ID, no groups and no members, and it also carries the ID of the user it acts for.
 * getPumaPrincipal builds the matching PUMA user on its first call and keeps it in the pumaUser
 * field for later calls.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.internal.ACPumaPrincipal;
import com.ibm.wps.datastore.UserDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.User;
import com.ibm.wps.util.ObjectIDConstants;

import java.util.Collection;

public class ACPrincipalXmlAccessScriptingUserImpl extends ACPrincipalBaseImpl implements ACPumaPrincipal
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example, 5724-E76 and 5724-E77, (C) " + "Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users " + "Restricted Rights - Use, duplication or disclosure restricted by GSA "
            + "ADP Schedule Contract with Example Corp.";
    /**
     * ID of the user on whose behalf the scripting user runs; it is kept apart from objectID,
     * which is always the scripting-user constant.
     */
    private ObjectID actingUserID = null;
    private User pumaUser = null;
    private final static Logger logger = LogManager.getLogManager().getLogger(ACPrincipalXmlAccessScriptingUserImpl.class);

    public ACPrincipalXmlAccessScriptingUserImpl(ObjectID actingUserID)
    {
        super("xmlaccess scripting user");
        // Every instance gets the same object ID, whatever actingUserID is passed.
        objectID = ObjectIDConstants.XML_ACCESS_SCRIPTING_USER;
        this.actingUserID = actingUserID;
    }

    public Collection getGroups()
    {
        return EMPTY_LIST;
    }

    public Collection getNestedGroups()
    {
        return EMPTY_LIST;
    }

    public Collection getMembers()
    {
        // Membership is not defined for this user principal, so both member queries throw rather
        // than return an empty collection as the group queries do.
        throw new UnsupportedOperationException("getGroupMembers is only supported for the ResourceTypes USER_GROUP and COMMUNITY");
    }

    public Collection getNestedMembers()
    {
        throw new UnsupportedOperationException("getGroupMembers is only supported for the ResourceTypes USER_GROUP and COMMUNITY");
    }

    public boolean isXmlAccessScriptingUser()
    {
        return true;
    }

    public Principal getPumaPrincipal() throws AuthorizationDataException
    {
        // If retrievePumaUser throws, the field stays null and the next call tries the load again.
        if (pumaUser == null)
            pumaUser = retrievePumaUser();
        return pumaUser;
    }

    private User retrievePumaUser() throws AuthorizationDataException
    {
        // The User takes the inherited name field and the descriptor loaded for the fixed
        // scripting-user object ID.
        UserDescriptor ud = loadUser(objectID);
        User result = new User(name);
        result.setUserDescriptor(ud);
        return result;
    }

    public ObjectID getActingUserID()
    {
        return actingUserID;
    }

}
