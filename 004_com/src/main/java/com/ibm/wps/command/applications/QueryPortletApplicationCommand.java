package com.ibm.wps.command.applications;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.User;

/***
 *  QueryPortletApplication command returns a portlet application stub identified by an ObjectID.
 *  For a non concrete stub no permission check is made.
 */
public class QueryPortletApplicationCommand extends AbstractApplicationsCommand  {
	/**
	 * Class.forName failures are rethrown as an Error because the static initializer below cannot
	 * throw a checked exception.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private final static Logger logger  = LogManager.getLogManager().getLogger(QueryPortletApplicationCommand.queryPortletApplicationCommandClass == null ? (QueryPortletApplicationCommand.queryPortletApplicationCommandClass = loadClass("com.ibm.wps.command.applications.QueryPortletApplicationCommand")) : QueryPortletApplicationCommand.queryPortletApplicationCommandClass);

    /***
    *  Reference to the user "executing" this command
    */
    private User user = null;    

    /***
    *  Descriptor stub describing the application queried
    */
    private ApplicationDescriptorStub stub;

    /**
    *  ObjectID of the portlet application to query.
    */
    private ObjectID objectID;
    
    /***
    *  Command parameter command  name
    */
    private final static String command="QueryPortletApplication";

    /***
    * Executes the QueryPortletApplication command.
    * <br> The <b><i>QueryPortletApplication</i></b> command creates a portlet
    *      application stub from the given object ID.
	*
	* <p>&nbsp;</p>
	* <b>Result</b>:
	* <br> A portlet application definition stub describing the queried portlet application definition.
	*
	* <p>&nbsp;</p>
	* <b>Restrictions</b>:
	* <br> For a concrete portlet application definition,
	*      the calling user must have the query permissions for it.
	*
	* <p>&nbsp;</p>
	* <b>Errors</b>:
	* <UL>
	* <LI>PPAC_MISSING_PARAMETER_ERROR_1 if one or more mandatory information has incorrectly been specified.</LI>
	* <LI>PPAC_AUTHORIZATION_ERROR_2 if the calling user lacks the query permissions.</LI>
	* </UL>
	*/
    public void execute() throws CommandException {
        // Entry is logged before the parameter check, so the user may still be null here; hence
        // the empty-string fallback for the id.
        if (logger.isLogging(111))
            logger.entry(111, "execute", new Object[] {user == null ? "" : ((Principal) user).getId(), objectID});

        // Both the user and the object ID must be set; otherwise no stub is built and the
        // missing-parameter error is raised.
        if (!isReadyToCallExecute()) {
            throwMissingParameterException(PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1, new Object[] {command});
        }
        else {
            // The stub is stored in the field before the permission check, so getApplicationStub
            // returns it even when the check then refuses access.
            stub = new ApplicationDescriptorStub(ObjectKey.getObjectKey(objectID));
            boolean isAllowed;
            // Only a concrete stub gets a permission check, and it is made against the ObjectID of
            // the stub's own descriptor. A non-concrete stub is always allowed.
            if (stub.isConcrete()) {
                ObjectID oid = stub.getApplicationDescriptor().getObjectID();
                PermissionCollection perCol = this.getAC().getPortletApplicationDefinitionPermissionFactory().getQueryPortletApplicationPermissions(oid);
                isAllowed = hasPermission(user, perCol);
            }
            else
                isAllowed = true;
    
            // A missing user is rejected before this point, so a permission failure here always
            // has a user id to report.
            if (! isAllowed)
                throwMissingAccessRightsException(PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2,
                                                  new Object[] {user == null ? "" : ((Principal) user).getId(), command});
        }	

        if (logger.isLogging(111)) {
            logger.exit(111,"execute");
        }
        commandStatus = 1;
    }

    /***
    *  @return Application stub created by the last execution, or <B>null</B> if none was created
    * 
    */
    public ApplicationDescriptorStub getApplicationStub() {
      return stub;
    }

    /**
    * <p> Returns <b>true</b> if the user and the object ID for this command have been set.
	*     Otherwise, it returns <b>false</b>.
	*/
    public boolean isReadyToCallExecute() {
        if (user == null)
            return false;
        if (objectID == null)
            return false;
        return true;
    }

    public void reset() {
        super.reset();
        // Only the result is cleared. The user and objectID fields are private to this class and
        // keep the values set earlier.
        stub = null;
    }
    
	/**
	*  Sets the portlet application objectID.
	*
	*  @param newObjectKey The portlet application to query's ObjectKey.
	*/
    public void setObjectKey(ObjectKey newObjectKey) {
        // The key is stored as the ObjectID that execute turns back into an ObjectKey.
        this.objectID = newObjectKey;
    }

	/**
	*  Sets the command user.
	*
	*  @param newUser The command User.
	*/
    public void setUser(User newUser) {
        this.user = newUser;
    }
    
    /**
     * This field must have no initializer. Static fields initialize in textual order, so an
     * explicit "= null" here would overwrite the value the logger initializer above has already
     * stored.
     */
    static Class queryPortletApplicationCommandClass;

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }    

}
