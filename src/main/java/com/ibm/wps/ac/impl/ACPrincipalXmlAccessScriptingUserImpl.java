/*
 * Represents the xmlaccess scripting principal. Its objectID is always the fixed
 * XML_ACCESS_SCRIPTING_USER, and it also records the ID of the user acting through it. Group
 * queries return EMPTY_LIST and member queries throw, so callers see a user with no groups. The
 * Puma user is fetched by getPumaPrincipal on first use and then kept in pumaUser. A backend
 * failure during that lookup surfaces as AuthorizationDataException.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.Principal;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.internal.ACPumaPrincipal;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.puma.Puma;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectIDConstants;

import java.util.Collection;

/**
 * Principal for the xmlaccess scripting user. The matching Puma user is
 * retrieved on first use and kept in this instance.
 */
public class ACPrincipalXmlAccessScriptingUserImpl extends ACPrincipalBaseImpl implements ACPumaPrincipal {

    private static final Logger logger = LogManager.getLogManager().getLogger(ACPrincipalXmlAccessScriptingUserImpl.class);

    /**
     * Set once by the constructor and only returned by getActingUserID. It is separate from
     * objectID, which names the scripting user itself.
     */
    private ObjectID actingUserID = null;

    private User pumaUser = null;

    public ACPrincipalXmlAccessScriptingUserImpl(ObjectID actingUserID) {
        super("xmlaccess scripting user");
        this.objectID = ObjectIDConstants.XML_ACCESS_SCRIPTING_USER;
        this.actingUserID = actingUserID;
    }

    public Collection getGroups() {
        return EMPTY_LIST;
    }

    public Collection getNestedGroups() {
        return EMPTY_LIST;
    }

    public Collection getMembers() {
        throw new UnsupportedOperationException("getGroupMembers is only supported for the ResourceTypes USER_GROUP and COMMUNITY");
    }

    public Collection getNestedMembers() {
        throw new UnsupportedOperationException("getGroupMembers is only supported for the ResourceTypes USER_GROUP and COMMUNITY");
    }

    public boolean isXmlAccessScriptingUser() {
        return true;
    }

    public Principal getPumaPrincipal() throws AuthorizationDataException {
        // Only a non-null result is kept, so if the lookup gives null, the next call looks it up
        // again.
        if (pumaUser == null) {
            pumaUser = retrievePumaUser();
        }
        return pumaUser;
    }

    private User retrievePumaUser() throws AuthorizationDataException {
        User result = null;
        try {
            result = Puma.getXMLAccessScriptingUser();
        } catch (DataBackendException e) {
            // The message arguments name the fixed scripting-user ID, not actingUserID, and the
            // DataBackendException is kept as the cause.
            throw new AuthorizationDataException(AccessControlMessages.PRINCIPAL_CREATION_ERROR_1,
                    new Object[] { ObjectIDConstants.XML_ACCESS_SCRIPTING_USER }, e);
        }
        return result;
    }

    public ObjectID getActingUserID() {
        return actingUserID;
    }
}
