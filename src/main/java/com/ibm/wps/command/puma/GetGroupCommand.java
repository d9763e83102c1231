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
import com.ibm.wps.util.ObjectIDUtils;

import java.util.List;

/**
* Command for getting a Group entry
* 
*/
public class GetGroupCommand extends AbstractCommand {
	
	private static final String COPYRIGHT = 
	"Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, "  
	+"(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - "
	+"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	private static final Logger iLogger = LogManager.getLogManager().getLogger(GetGroupCommand.class);
	

	/**
	 * Method GetGroupCommand.
	 */
	public GetGroupCommand() {
		super();
		this.pumaService = (PumaService)ServiceManager.getService(PumaService.class, true);
	}

	PumaService pumaService = null;
	
	private User caller = null;
	
	private Group group = null;

	/** Group id */
	private String gid = null;

    /** Group id, as an oid */
    private ObjectID oid = null;


	/**
	 * re-implementation of AbstractCommand.execute()
	 * 
	 * If an ObjectID is set it is used instead of the group id. It is possible to
	 * get a null result even if no exception is thrown, when no group matches
	 * the given id. 
     * 
	 * @throws CommandException 
	 */
	public void execute()
		throws CommandException {
		
		if (iLogger.isLogging(112)) {
			iLogger.entry(112, "start execute()");
		}
		if (this.isReadyToCallExecute() == false) {
			this.commandStatus = 2;
			throwMissingParameterException(CommandMessages.MISSING_USER_PARAM_1 ,  new Object[]{"GetGroupCommand.execute"});
		}
		if( oid == null ) {
			try {
				if ( this.gid.indexOf("=") != -1) {
					group = this.pumaService.findGroupById(this.gid);				
				} else if ( group == null ) {
					// ok, it's not a distinguished name. Is it a search attribute value?
					List groupList = null;
					
					// find by primary id
					groupList = this.pumaService.findGroupByAttribute(gid);
					
					if ( groupList == null || groupList.isEmpty() ) {
						// Group not found
						this.commandStatus = 1;
						return;
					} else if ( groupList.size() > 1 ) {
						// Ambiguous group id
						throwCommandFailedException(CommandMessages.CANNOT_LOCATE_GROUP_2, new Object[] {"GetGroupCommand.execute", this.gid});
					}					
					group = (Group) groupList.get(0);
				}
			} catch (MemberNotFoundException exc) {
				if (iLogger.isLogging(112)) {
					iLogger.text(112, "GetGroupCommand", "User Not found within WMM");
				}
				commandStatus = 1;
				return;
			} catch (WpsException we) {
				throwCommandFailedException(we);
			}
		} else {
			try {
				group = this.pumaService.findGroupById(oid);
			} catch (MemberNotFoundException exc) {
			} catch (WpsException we) {
				throwCommandFailedException(we);
			}
		}
		
		try {
			if (this.group != null) {
				// Throw an exception if the caller may not view the group
				AccessControl ac = ACManager.getAccessControl();

				PermissionCollection pc = ac.getUserGroupPermissionFactory().getViewUserGroupPermissions(group.getObjectID());
				ACPrincipal acp = ac.createPrincipal(this.caller);
				if ( !ac.hasPermission(acp, pc) ) {
					ObjectID denied = group.getObjectID();
					this.group = null;
					throwMissingAccessRightsException(FrameworkCommandMessages.NO_PERMISSION_4,new Object[] {"GetGroupCommand", caller.getID(), ObjectIDUtils.dump(denied), ""});
				}

			}					
		}
		catch (AuthorizationDataException e) {
			this.group = null;
			throwCommandFailedException(CommandMessages.FAILED_WHILE_CALLING_PAC_1 ,new Object[] {"GetGroupCommand.execute"}, e);
		}

		if (iLogger.isLogging(112)) {
			iLogger.exit(112, "execute()");
		}
		this.commandStatus = 1;
	}

	/**
	 * re-implementation of AbstractCommand.isReadyToCallExecute()
	 */
	public boolean isReadyToCallExecute() {
		if (this.caller == null) {
			return false; 
		}
		if (this.group != null) {
			return false;
		}
		if((this.gid == null) && (this.oid == null)) {
			return false;
		}

		return true;
	}

	/**
	 * We are not resetting the PumaService or the caller.
	 * @see com.ibm.wps.command.AbstractCommand#reset()
	 */
	public void reset() {
		super.reset();
		this.group = null;
	}

	/** get the group */
	public Group getGroup() {
		return this.group;
	}

	/** Set the user doing the callin ... */
	public void setCaller(User aUser) {
		this.caller = aUser;
	}
	
	/** Set the groups dn/AttributeValue */
	public void setGroupId(String aGroup) {
		this.gid = aGroup;
	}

	/**
     * Sets ObjectID, which will be used to locate the group.
     * If set, this ObjectID will override the remainder of PUMA 
     * identification properties. 
     * 
     * @param id ObjectID of a desired group
     */
	public void setObjectID(ObjectID id){
		this.oid = id;
	}
}
