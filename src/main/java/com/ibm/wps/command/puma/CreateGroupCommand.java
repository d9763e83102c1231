package com.ibm.wps.command.puma;

import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.events.UserGroupAdministrationEventListener;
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
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Group;
import com.ibm.wps.puma.GroupManager;
import com.ibm.wps.puma.GroupState;
import com.ibm.wps.puma.GroupValidator;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.SimpleGroupValidator;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.puma.PumaService;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Creates a group with the supplied group ID.
 */
public class CreateGroupCommand extends AbstractCommand {

    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private final static Logger iWPSLogger = LogManager.getLogManager().getLogger(CreateGroupCommand.class);

    /**
     * pumaService
     */
    PumaService pumaService = null;
    /**
     * the caller
     */
    private User caller = null;
    /**
     * the new group object
     */
    private Group group = null;
    /**
     * groupID
     */
    private String gid = null;
    /**
     * ObjectID given to the group
     */
    private ObjectID iID = null;
    /**
     * the list of principal to be added in this group
     */
    private List addPrincipal = null;

    /**
     * Creates a CreateGroupCommand
     */
    public CreateGroupCommand() {
        pumaService = (PumaService) ServiceManager.getService(PumaService.class, true);
    }

    /**
     * Execute this command by creating the group.
     */
    public void execute() throws CommandException {
        if (iWPSLogger.isLogging(110)) {
            iWPSLogger.entry(110, "execute()", new Object[] { "caller", caller, "gid", gid });
        }

        // The trigger is fetched before any check, so every failure path below can report
        // administrationFailed before it throws.
        UserGroupAdministrationEventListener trigger = (UserGroupAdministrationEventListener) EventBroker
                .getTrigger(UserGroupAdministrationEventListener.class);
        
        //Check mandatory parameter caller, gid
        if (!this.isReadyToCallExecute()) {
            // Status 2 marks a failed call. Status 1 is set only after pumaService.add() returns.
            commandStatus = 2;

            try {
                this.throwMissingParameterException(CommandMessages.MISSING_INPUT_PARAMETER_1, new Object[] { "CreateGroupCommand.execute()" });
            } catch (MissingParameterException ex) {
                // The object id is null because no group exists yet. The original exception is
                // rethrown unchanged after the listener is notified.
                trigger.administrationFailed(caller, null, ex);
                throw ex;
            }
        }

        //check create user group permission of caller
        try {
            AccessControl ac = ACManager.getAccessControl();
            PermissionCollection pc = ac.getUserGroupPermissionFactory().getCreateUserGroupPermissions();
            ACPrincipal acp = ac.createPrincipal(caller);
            if (!ac.hasPermission(acp, pc)) {
                try {
                    this.throwMissingAccessRightsException(FrameworkCommandMessages.CREMK5_1, new Object[] { "CreateGroupCommand.execute" });
                } catch (MissingAccessRightsException ex) {
                    trigger.administrationFailed(caller, null, ex);
                    throw ex;
                }
            }
        } catch (AuthorizationDataException e) {
            // Cleared so that getGroup() returns no group after a failed permission lookup.
            group = null;
            
            trigger.administrationFailed(caller, null, e);
            this.throwCommandFailedException(CommandMessages.FAILED_WHILE_CALLING_PAC, new Object[]{ "CreateGroupCommand.execute" }, e);
        }

        //Execute create group
        try {
            group = new Group();
            // Any id containing '=' is taken as a DN. For example, "alpha" is stored under the
            // default search attribute, while "cn=alpha,ou=sales" becomes the group id with common
            // name "alpha".
            if(gid.indexOf("=")==-1){
            	// not a DN: store the id under the default search attribute
            	GroupManager gm = pumaService.groupManagerInstance();
            	group.put(gm.getDefaultSearchAttribute(), gid);
                if (iWPSLogger.isLogging(112)) {
                    iWPSLogger.text(112, "execute()", "groupId is not a full DN = " + gid);
                }

            }
            else {
                if (iWPSLogger.isLogging(112)) {
                    iWPSLogger.text(112, "execute()", "groupId is DN = " + gid);
                }
            	group.setId(gid);
            	// gid contains '=' here, which getCnFromDn relies on.
            	group.setCommonName(getCnFromDn(gid));
                if (iWPSLogger.isLogging(112)) {
                    iWPSLogger.text(112, "execute()", "groupId cn = " + group.getCommonName());
                }
            }

            // Principals are added in the order addPrincipal() received them. Duplicates are
            // passed through to group.add() as they are.
            if (addPrincipal != null) {
                Iterator iter = addPrincipal.iterator();

                while (iter.hasNext()) {
                    // The list accepts com.ibm.portal.puma.Principal, but each element must also
                    // be a com.ibm.wps.puma.Principal for this cast.
                    Principal principal = (Principal)iter.next();
                    group.add(principal);
                }
            }
            GroupState stateOfGroup = null;
            GroupValidator groupValidator = new SimpleGroupValidator();
            // Validation runs after the members are added and before the object id is assigned.
            stateOfGroup = groupValidator.validate(group);
            if(!stateOfGroup.isValid())
                this.throwCommandFailedException(CommandMessages.GROUP_CN_INVALID_1, new Object[]{"CreateGroupCommand.execute"});
            // An object id is optional. When it is not set, the group keeps whatever id Group and
            // pumaService give it.
            if (iID != null) {
                if (iWPSLogger.isLogging(112)) {
                    iWPSLogger.text(112, "execute()", "creating User using giving Id iID = " + iID);
                }

                group.setObjectID(iID);
            }
            
            pumaService.add(group);
        } catch (WpsException e) {
            // group was assigned at the start of this try, so it is non-null here. Its object id
            // may still be null if no iID was supplied.
            trigger.administrationFailed(caller, group.getObjectID(), e);
            this.throwCommandFailedException(CommandMessages.EXCEPTION_1, new Object[] { "CreateGroupCommand.execute" }, e);
        }

        //Return success status
        commandStatus = 1;

        // Creation is reported only after every check and the add have succeeded.
        trigger.created(caller, group.getObjectID());
        
        if (iWPSLogger.isLogging(110)) {
            iWPSLogger.exit(110, "execute()");
        }
    }

    /**
     * Check to see if command contains all required parameters for execute()
     * 
     * @return boolean indicates if the input parameters are valid
     */
    public boolean isReadyToCallExecute() {
        // Only caller and gid are required. The object id and the member list may be left unset.
        if (caller == null)
            return false;
        else if (gid == null)
            return false;
        else
            return true;
    }

    /**
     * Resets the command
     */
    public void reset() {
        // Group and the principal list are cleared. Caller, gid and iID keep their values.
        super.reset();
        group = null;
        addPrincipal = null;
    }

    /**
     * Sets the caller
     * @param aUser the caller
     */
    public void setCaller(User aUser) {
        caller = aUser;
    }

    /**
     * Sets the group id
     * @param groupId the group id
     */
    public void setGroupID(String groupId) {
        gid = groupId;
    }

    /**
     * Sets the object id given to the group
     * 
     * @param aID ObjectID
     */
    public void setObjectID(ObjectID aID) {
        iID = aID;
    }

    /**
     * Gets the newly created group
     * @return Group the newly created group
     */
    public Group getGroup() {
        return group;
    }

    /**
     * adds a principal to the group
     * @param aPrincipal
     */
    public void addPrincipal(com.ibm.portal.puma.Principal aPrincipal) {

        // Created lazily, so execute() must handle a null list when no principal was ever added.
        if (addPrincipal == null)
            addPrincipal = new LinkedList();

        addPrincipal.add(aPrincipal);
    }

    /**
     * This method gets the CommonName from a distinguishedName. 
     * example: cn=alpha,ou=sales,o=Example =>alpha
     *          cn=data,dc=example,dc=com=>data
     * 
     * @param dn
     * @return String
     */
    private static String getCnFromDn(String dn) {
        // Takes the value after the first '=' up to the first unescaped comma. Escape characters
        // are kept: "cn=a\,b,ou=x" yields "a\,b".
        int j = dn.indexOf(',');
        int i = dn.indexOf('=');
        
        // With no comma, the value runs to the end: "cn=alpha" gives substring(3, 8), which is
        // "alpha".
        if (j == -1) {
            j = dn.length();
        }

        // skip escaped commas
        while ((j > 0) && (dn.charAt(j-1)=='\\')) {
            j = dn.indexOf(',',j+1);
            if (j == -1) {
                j = dn.length();
                break;
            }
        }
    
        // trim() drops spaces around the value, so "cn= alpha ,o=x" yields "alpha".
        return dn.substring(i + 1, j).trim();
    }
}
