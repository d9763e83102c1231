/*
 * Fetches, on behalf of the acting user, the list of principals that the config reports as
 * obsolete, optionally narrowed to one application entity and optionally widened to indirectly
 * assigned users. Only the acting user is required; the application entity may stay null and the
 * indirect flag defaults to false. Callers set the optional inputs, call execute, then read
 * getObsoleteUsers, which stays null until a load succeeds. reset restores every option to its
 * default so the command can be reused.
 */
package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.List;
import java.util.Map;

/**
 * Command to query the list of users with obsolete data, optionally restricted
 * to an application entity.
 */

public class QueryObsoleteUsersCommand extends AbstractAccessControlCommand{

    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " + "(C) Copyright Sample Vendor 2001, 2012 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with Sample Vendor.";


    private static Logger logger = LogManager.getLogManager().getLogger(QueryObsoleteUsersCommand.class);

    
    private ObjectID applicationEntityID = null;

    private List obsoleteUsers = null;

    // - Default is to only return users directly granted application entitlement
    private boolean findIndirectlyAssignedUsers = false;
    
    public QueryObsoleteUsersCommand(Map map) throws AuthorizationException {
        super(map);
    }

    public QueryObsoleteUsersCommand() {
        super();
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.command.ac.AbstractAccessControlCommand#isReadyToCallExecute()
     */
    @Override
	public boolean isReadyToCallExecute() {
        // The application entity is not checked, so a null entity passes through to the config
        // unchanged.
        if ((userPrincipal == null)) {
            return false;
        } else {
            return true;
        }
    }

   
    
    @Override
	public void execute() throws CommandException {

        if (logger.isLogging(111)) {
            logger.entry(111, "execute", applicationEntityID, userPrincipal);
        }

        if (!isReadyToCallExecute()) {

            checkParameterNotNull(userPrincipal, "Acting User");
        } else {
            try {
                // Not-found errors are not caught here; only data and not-allowed errors are
                // mapped onto command exceptions.
                obsoleteUsers = config.loadObsoletePrincipals(userPrincipal, applicationEntityID, findIndirectlyAssignedUsers);
                // Unlike the resource-based queries, no exists flag is set on success.
                commandStatus = 1;
            } catch (AuthorizationDataException e) {
                throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, e));
            }
            catch ( NotAllowedException e ) {
                throwMissingAccessRightsException(AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, e);
            }
        }
        
        // The exit trace follows both branches, so it also runs after the not-ready checks
        // whenever they return normally.
        if (logger.isLogging(111)) {
            logger.exit(111, "execute");
        }       
       
    }

    
    public void setFindIndirectyAssignedUsers( boolean indirect ){
        findIndirectlyAssignedUsers = indirect;
    }
    
    public void setApplicationEntitlyID(ObjectID applicationID) {
        this.applicationEntityID = applicationID;
    }

    public List getObsoleteUsers() {
        return this.obsoleteUsers;
    }

    @Override
	public void reset() {
        super.reset();
        applicationEntityID = null;
        obsoleteUsers = null;
        // Puts the indirect flag back to its default, so a reused command again returns only
        // directly granted users.
        findIndirectlyAssignedUsers = false;
    }

   

  

}
