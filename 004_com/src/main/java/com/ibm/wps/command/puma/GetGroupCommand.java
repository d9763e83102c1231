package com.ibm.wps.command.puma;

import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.puma.MemberNotFoundException;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Group;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.puma.PumaService;

import java.util.List;

/**
 * This command will find a group based on a given criteria.  Calling 
 * the execute() method is valid only after the caller and either a
 * group id or an object id have been set.
 * <p>
 * The results will be stored in the instance variable group, and can be
 * retrieved through a call to getGroup().
 */
public class GetGroupCommand extends AbstractCommand {

    /**
     * The logger is shared by all instances of this command.
     */
    private static final Logger iWPSLogger = LogManager.getLogManager().getLogger(GetGroupCommand.class);

    PumaService pumaService = (PumaService)ServiceManager.getService(PumaService.class , true);
    
    private User	caller	= null;
    private Group	group	= null;
    private String	gid	= null;
    private ObjectID	oid	= null;

    /**
     * Call this method to invoke the service defined by this
     * command.  This is an override of the same method 
     * defined in AbstractCommand.
     *
     * @exception CommandException occurs when any error occurs during
     *            the execution of the command, including missing parameters.
     */
  
     public void execute() throws CommandException {
     
        // The entry trace is guarded, so nothing is logged when this level is off.
        if (iWPSLogger.isLogging(112)) {
            iWPSLogger.entry(112,"start execute()");
        }
        
        // Execution needs a caller, either a group id or an object id, and no group held from an
        // earlier run.
        if (!isReadyToCallExecute()) {
            commandStatus = 2;
            throwMissingParameterException(CommandMessages.MISSING_USER_PARAM,
                                      new Object[] { "GetGroupCommand.execute"});
        }

        // When both ids are set, the object id wins and the group id is ignored.
        if (oid != null){
            try {
                group = pumaService.findGroupById(oid);
            }catch(MemberNotFoundException e) {
            }catch(WpsException e) {
                throwCommandFailedException(
                    CommandMessages.CANNOT_LOCATE_GROUP,
                    new Object[] { String.valueOf(oid) },
                    e);
            }
        } else {
            try {        
		            // an id containing "=" is a distinguished name
		            if ( gid.indexOf("=") != -1 ) {
                          group = pumaService.findGroupById(gid);
                } else {
			              // This attribute search runs only while no group has been found.
			              if ( group == null ) {
                          List groupList = null;
              
                          groupList = pumaService.findGroupByAttribute(gid);
                
                          // No match ends the command with a null group. The permission check and
                          // the exit trace are then skipped.
                          if ( groupList == null || groupList.isEmpty() )
				 	                     return;
                
                          // A group id that matches several groups is ambiguous, and the failure
                          // reports that id.
                          if( groupList.size() > 1) {
                              throwCommandFailedException(
                              CommandMessages.CANNOT_LOCATE_GROUP,
                              new Object[] { gid });
                          }
                          // This point is reached with exactly one match.
                          group = (Group)groupList.get(0);
                      }
                }
            } catch(MemberNotFoundException e) {
            } catch(WpsException e) {
                throwCommandFailedException(
                    CommandMessages.CANNOT_LOCATE_GROUP,
                    new Object[] { gid },
                    e);
            }
        }

        try {
    		    // Make sure the caller has the right to view the group
            if ( group != null ) {
          				AccessControl ac = ACManager.getAccessControl();
          				PermissionCollection pc = ac.getUserGroupPermissionFactory().getViewUserGroupPermissions(group.getObjectID());
          				ACPrincipal acp = ac.createPrincipal(caller);
          				// A caller without view permission on the group gets an access-rights
          				// exception instead of the group.
          				if (!ac.hasPermission(acp, pc)) {
          				    group = null;
          				    throwMissingAccessRightsException(FrameworkCommandMessages.CREMK5_1,
                                                new Object[] { "GetGroupCommand.execute"});
                }
            }
            
        } catch (AuthorizationDataException e) {
            // The group is cleared on an authorization failure, so it is not returned unchecked.
            group = null;
            throwCommandFailedException(
                CommandMessages.FAILED_WHILE_CALLING_PAC,
                new Object[] { "GetGroupCommand.execute" },
                e);
        }
        
        if (iWPSLogger.isLogging(112)) {
            iWPSLogger.exit(112,"execute()");
        }
        
      }
  
    

    public boolean isReadyToCallExecute() {

        // check for incoming parameters
        if(caller == null) {
            return false;
        }

        // check for return information
        if(group != null) {
            // A held group blocks a second execute until reset() is called.
            return false;
        }
        if( (gid == null) && (oid == null)) {
            return false;
        }
        return true;
  
    }

    /**
     * Reset method sets the return value of the operation to null.
     */
    public void reset() {
        super.reset();
        // Only the result is cleared. The caller, group id and object id remain, so the same
        // lookup can run again.
        group = null;
    }

    /**
     * Returns the group if the command has been executed
     * sucessfully and the data was found.
     * 
     * @return a single <code>Group</code> if found otherwise null
     */
    public Group getGroup() {
        // Null if no group matched the id.
        return group;
    }

     /** 
     *   This sets the User on whose behalf the group is looked up;
     *   the group is only returned if this user may view it.
     *
     *   @param aUser   The calling User.
     */
    public void setCaller(User aUser){
        caller = aUser;
    }

    public void setGroupId(String aGroup) {
        gid = aGroup;
    }

    public void setObjectID(ObjectID id){
        // When set, this takes precedence over any group id.
        oid = id;
    }

}
