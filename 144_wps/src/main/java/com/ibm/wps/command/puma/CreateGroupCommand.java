package com.ibm.wps.command.puma;

import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.events.UserGroupAdministrationEventListener;
import com.ibm.portal.puma.MemberAlreadyExistsException;
import com.ibm.portal.puma.MemberNotFoundException;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.MissingAccessRightsException;
import com.ibm.wps.command.MissingParameterException;
import com.ibm.wps.command.ac.ModifyOwnerCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Group;
import com.ibm.wps.puma.GroupManager;
import com.ibm.wps.puma.Messages;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.puma.PumaService;
import com.ibm.wps.services.validation.ValidationService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Add a group.
 *
 * The creator of the group becomes its owner.
 *
 * Input parameters:
 *
 * - Caller user that invokes the command.	-- The caller user in ACContext is ignored.
 * - Group ID						-- mandatory
 */
public class CreateGroupCommand extends AbstractCommand {

    /**
     * Kept as a string constant so the notice travels with the class.
     */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger cLogger =
        LogManager.getLogManager().getLogger(CreateGroupCommand.class);

    private PumaService pumaService             = null;
    private ValidationService validationService = null; 


    private User        caller                 = null;
    private Group       group                  = null;
    private String      gid                    = null;
    private ObjectID    iID                    = null;

    private List addPrincipal = null;

    /**
     * Constructor
     */
    public CreateGroupCommand() {

        pumaService = (PumaService) ServiceManager.getService(PumaService.class, true);
        validationService = (ValidationService) ServiceManager.getService(ValidationService.class, true);
    }

    /**
     * Check Access Rights and write the group to the underlying datasource.
     *
     * @throws MissingParameterException	if a required parameter (user, gid) is missing.
     *
     * @throws MissingAccessRightsException	if the caller user does not have required access rights
     *										required to create the group;
     *
     * @throws CommandFailedException 		is wrapping the exception which caused the command to fail.
     *
     */
    public void execute() throws CommandException {
	// Only print in tracemode when we have some stuff to print
	if (cLogger.isLogging(110))
	    cLogger.entry(110, "execute()",
			  new Object[] {
			      "caller", caller,
			      "gid", gid
			  });

	// The trigger is fetched before the parameter check so that every failure path, including a
	// missing parameter, is reported to listeners.
	UserGroupAdministrationEventListener trigger = (UserGroupAdministrationEventListener) EventBroker.getTrigger(UserGroupAdministrationEventListener.class);

        if (!isReadyToCallExecute()) {  
	    try {
		// The helper's exception is caught only to report it with no group object id, then
		// rethrown unchanged.
		throwMissingParameterException(CommandMessages.MISSING_INPUT_PARAMETER_1, new Object[] {"CreateGroupCommand.execute()"});
  	    } catch (MissingParameterException ex) {
		    trigger.administrationFailed(caller, null, ex);
		    throw ex;
	    }
        } 
	
        try {

	    // The permission is checked for the principal built from the caller given to setCaller,
	    // not for the caller in the ACContext.
	    AccessControl ac = ACManager.getAccessControl();
            PermissionCollection pc  = ac.getUserGroupPermissionFactory().getCreateUserGroupPermissions();
            ACPrincipal acp =  ac.createPrincipal(caller);
            if ( !ac.hasPermission( acp, pc)) {
		    try {
		       throwMissingAccessRightsException(FrameworkCommandMessages.NO_PERMISSION_4, 
			   new Object[] {"CreateGroupCommand", caller.getID(), "Group", ""});
		    } catch (MissingAccessRightsException ex) {
			 trigger.administrationFailed(caller, null, ex);
		         throw ex;
		    }
            }

        } catch ( AuthorizationDataException e ) {

	    // Cleared so that getGroup returns null after a failed authorization lookup.
	    group = null;
	    trigger.administrationFailed(caller, null, e);

	    throwCommandFailedException(CommandMessages.FAILED_WHILE_CALLING_PAC_1,
		new Object[] {"CreateGroupCommand.execute"}, e);
        }

        // Steps run in a fixed order: check for duplicates, build the group, validate, store, then
        // make the caller its owner; only then is the command marked successful and the creation
        // reported.
        try {

            // => PUMA SERVICE;
	    // Throw AlreadyExists Exceptions, if gids for the groups are already tu use;
	    checkExists(gid, iID);

	    // Create a Group for PUMA.
	    group = new Group();

	    // name must exist
	    GroupManager gm = pumaService.groupManagerInstance();

            // An id without '=' is a short name stored under the default search attribute, such as
            // "admins". An id with '=' is a full DN: it becomes the group id and its first RDN
            // value becomes the common name.
            if (gid.indexOf("=") == -1) {
                group.put(gm.getDefaultSearchAttribute(),gid);
                if (cLogger.isLogging(112))
                cLogger.text(112, "execute()", "groupId is not a full DN = " + gid);
            } else {
                if (cLogger.isLogging(112))
                cLogger.text(112, "execute()", "groupId is DN = " + gid);
                group.setId(gid);
                group.setCommonName(getCnFromDn(gid));

                if (cLogger.isLogging(112))
                cLogger.text(112, "execute()", "groupId cn = " + group.getCommonName());
            }

	    // The list is null until addPrincipal or reset has run, so a fresh command with no members
	    // skips this loop.
	    if (addPrincipal != null) {
		Iterator iter = addPrincipal.iterator();
		while (iter.hasNext()) {
		    Principal principal = (Principal) iter.next();
		    group.add(principal);
		}
	    }

	    // => Validate Group
	    ValidationHelper.validateGroup(group); 

	    // The requested object id is applied after validation and just before the group is stored.
	    if (iID != null) {
	        if (cLogger.isLogging(112))
		cLogger.text(112, "execute()", "creating User using giving Id iID = " + iID );
		group.setObjectID(iID);
	    }

	    pumaService.add(group);

	    // Make the caller the owner of the new group.
	    ModifyOwnerCommand modifyOwnerCommand = new ModifyOwnerCommand();
	    // The owner is the caller's object id, read after add so the stored group is the one it is
	    // attached to.
	    modifyOwnerCommand.setOwner(caller.getObjectID());
		if (cLogger.isLogging(110))
		cLogger.text(110, "execute", "caller object id " + caller.getObjectID());


	    modifyOwnerCommand.setResource(group.getObjectID());

            AccessControl ac = ACManager.getAccessControl();
            // The owner change runs as the scripting principal obtained for the caller's object
            // id, not as the caller's own principal.
            ACPrincipal systemUser = ac.getXmlAccessScriptingUser(caller.getObjectID());
	    //setting original caller
            modifyOwnerCommand.setUser(systemUser);


	    if (cLogger.isLogging(110))
           cLogger.text(110, "execute", "group object Id " + group.getObjectID());


	    modifyOwnerCommand.execute();

	    commandStatus = 1;
	    
	    trigger.created(caller, group.getObjectID());

	} catch( WpsException e ) {
	    // group is still null when checkExists failed, so listeners then get no object id.
	    if (group != null)
	       trigger.administrationFailed(caller, group.getObjectID(), e);
	    else 
    	       trigger.administrationFailed(caller, null, e);
	    throwCommandFailedException(CommandMessages.EXCEPTION_1, new Object[] {"CreateGroupCommand.execute"}, e);
	}

	// Only print in tracemode when we had some stuff to print
	if (cLogger.isLogging(110))
	    cLogger.exit(110, "execute()");
    }

    /**
     * Check if minimum input parameters are set.
     * <br>
     * Required parameters are:
     * <ul>
     * <li>user </li>
     * <li>gid</li>
     * </ul>
     *
     * @return false if minimum input parameters are not set to call execute() or if required parameter is not present, otherwise true.
     */
    public boolean isReadyToCallExecute() {
        if (caller == null) {
	    return false;
        }

        if (gid == null) {
            return false;
        }

        return true;
    }

    /**
     * Reset the command.
     * <br>
     * Clear all parameters and prepare the command to be called again.
     */
    public void reset() {

        super.reset();
        group                  = null;

        caller                 = null;
        gid                    = null;

	iID 				   = null;

	// Reset leaves an empty list rather than null; both are handled by execute.
	addPrincipal                = new ArrayList();

    }


    /**
     * User on whose behalf the operation should be performed.
     *
     * @param aUser The user from the PUMA service.
     *
     * @see com.ibm.wps.services.puma.PumaService
     */
    public void setCaller(User aUser) {

        caller = aUser;
    }

    /**
     * Group ID to be created.
     * 
     * If a fully qualified DN is provided, the format is CN=abc,.... and DC's... .
     * 
     * The given Id has to be unique. The command regards an existing group as an error,
     * although the group does not correspond with the given iID.
     *
     * @param groupId Group id to be set for the new group
     */
    public void setGroupID(String groupId) {

	gid = groupId;
    }


    /**
     * Set the object id of the group to create. If a group with this
     * object id already exists, the command will fail.
     *
     * @param aID The object id of the new group
     */
    public void setObjectID(ObjectID aID) {

	iID = aID;
    }

    /**
     * Gets a group which has just been created by {@link #execute()}
     *
     * The group object is the created group record in the datasource.
     *
     * @return the created group.
     */
    public Group getGroup() {
        // Null until execute has built the group, and null again after an authorization failure or
        // reset.
        return group;
    }


    /*** addPrincipal
     * add a Principal as Group member
     * @param principal The principal to add as member of the new group
     */
    public void addPrincipal (com.ibm.portal.puma.Principal principal) {
        if (addPrincipal == null) {
           addPrincipal =  new ArrayList();
         }
         addPrincipal.add(principal);
    }

    /**
     * looks up CN Value from Dname
     */
     private static  String getCnFromDn(String dn) {
          int end = dn.indexOf(','); 
          int equalsIndex = dn.indexOf('=');
          if (end == -1) {
              end = dn.length();
          }

          while (end > 0 && dn.charAt(end -1) == '\\') {
              end = dn.indexOf(',', end +1);
              if (end == -1) {
                  end = dn.length();
                  break;
              }
          }
          return dn.substring(equalsIndex +1, end).trim();
    }

    /**
     * Throws a {@link MemberAlreadyExistsException} if at least one of the
     * specified parameters is taken.
     */
    private void checkExists(String aIdentifier, ObjectID aOid) throws WpsException {
	// An identifier without '=' is looked up by the default search attribute, and only the first
	// hit counts. One with '=' is looked up as a DN. MemberNotFoundException means the name is
	// free.
	GroupManager gm = pumaService.groupManagerInstance(); 

	Group found = null;

        if (aIdentifier != null) {
        try {
                if (aIdentifier.indexOf("=")==-1) { 
                    List tlist =  gm.findByAttribute(gm.getDefaultSearchAttribute(),aIdentifier);
                    if (tlist.size()!= 0) {
                        found = (Group) tlist.get(0);
                    }
                } else {
                    found = gm.findById(aIdentifier);
            }
            } catch( MemberNotFoundException e ) {}
        }

	// The object id lookup runs second, and when it finds a group that group replaces any match by
	// name in the exception.
	if (aOid != null) {
            try {
               found = gm.findById(aOid);
            } catch( MemberNotFoundException e ) {}
	}

	// The message argument joins both inputs, for example "admins/null" when no object id was
	// given.
	if( found != null )
	    throw new MemberAlreadyExistsException(
		Messages.MEMBER_ALREADY_EXISTS_1,
		new Object[] { aIdentifier + "/" + aOid },
		found );
    }

}
