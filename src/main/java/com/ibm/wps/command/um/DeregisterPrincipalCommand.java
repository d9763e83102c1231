/*
 * Deregisters a user or group principal after checking that the caller may delete it. The caller
 * sets the calling user, a resource type of USER or USER_GROUP, and either an ObjectID or a DN.
 * execute first validates these through isReadyToCallExecute, then resolves a DN to an ObjectID
 * through PumaService when no ObjectID was set. It then checks delete permissions through
 * AccessControl, refuses to let callers remove themselves, and finally calls
 * PumaService.deregisterPrincipal. commandStatus is set to 2 before the permission check and to 1
 * only after deregistration succeeds; reset clears every input so the instance can be reused.
 */
package com.ibm.wps.command.um;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.WpsException;
import com.ibm.portal.puma.User;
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
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.puma.PumaService;
import com.ibm.wps.util.ObjectIDUtils;

/**
 * This command will deregister a user or group principal.
 */
public class DeregisterPrincipalCommand extends AbstractCommand 
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static Logger logger = LogManager.getLogManager().getLogger(DeregisterPrincipalCommand.class);

	/**
	 * Looked up once per instance, when the instance is created, and shared by the DN lookup and
	 * the deregistration.
	 */
	PumaService pumaService = (PumaService)ServiceManager.getService(PumaService.class, true);
	
	// input parameters
	private User caller;    // the caller
	private String principalDN;    
	private ObjectID oid; 
	private ResourceType resourceType; 
	
	/**
	 * Constructor
	 */
	public DeregisterPrincipalCommand() {}
	
	/**
	 * Executes the deregistration.
	 * @throws CommandException
	 */
	public void execute() throws CommandException
    {
		// Checked once so that each later trace call skips its logger call cheaply when tracing is
		// off.
		boolean isLogging = logger.isLogging( 111 );
		if (isLogging) logger.entry( 111, "execute");

		if (!isReadyToCallExecute()) 
        {
			if (isLogging) logger.text( 111, "execute","Not ready to call execute!");
			throwMissingParameterException(CommandMessages.MISSING_USER_PARAM_1, new Object[] { "DeregisterPrincipalCommand.execute" });
		}

		// A local copy, so an ObjectID resolved from the DN never overwrites the field and a later
		// run still sees whatever the setter left.
		ObjectID oid = this.oid;
		if (oid == null) {
			try 
            {
				// The resource type tells the lookup whether the DN names a user or a group.
				oid = pumaService.getObjectIDForPrincipalDN(principalDN, resourceType);
			}
			catch (WpsException e) 
            {
				throwCommandFailedException(CommandMessages.CANNOT_DELETE_GROUP_USER_2, new Object[] { "DeregisterPrincipalCommand.execute", ObjectIDUtils.dump(oid) }, e);
			}
						
			// A DN that matches nothing gives a null ObjectID here, which is reported as a missing
			// parameter rather than a failure.
			if (oid == null) 
            {
				if (isLogging) logger.text( 111, "execute","Principal not found in datastore.");
				throwMissingParameterException(CommandMessages.MISSING_USER_PARAM_1, new Object[] { "DeregisterPrincipalCommand.execute" });
			}
		}
		
		try 
        {
			commandStatus = 2;
			AccessControl ac = ACManager.getAccessControl();
			
			// check permissions
			ACPrincipal acp= ac.createPrincipal(caller);
			PermissionCollection pc = null;
			// Any type other than USER is handled as a group; isReadyToCallExecute lets only USER
			// or USER_GROUP reach this point.
			if (resourceType.equals(ResourceType.USER)) 
            {
				pc = ac.getUserPermissionFactory().getDeleteUserPermissions(oid);
			} else 
            {
				pc = ac.getUserGroupPermissionFactory().getDeleteUserGroupPermissions(oid);
			}
			if ( ! ac.hasPermission(acp, pc) ) 
            {
                throwMissingAccessRightsException(FrameworkCommandMessages.NO_PERMISSION_4, new Object[] { "DeregisterPrincipalCommand", caller.getID(), ObjectIDUtils.dump(oid)});
            }
		} catch (AuthorizationDataException e) 
        {
				throwCommandFailedException(CommandMessages.FAILED_WHILE_CALLING_PAC_1, new Object[] {"DeleteUserCommand.execute"}, e);
		}
		
		// Runs after the permission check and compares the caller's own ObjectID with the resolved
		// one, so a caller who holds delete rights still cannot remove itself.
		if (caller.getObjectID().equals(oid))
        {
			throwCommandFailedException("DeregisterPrincipalCommand.execute(): You can't delete yourself!");
		}

		// deregister the principal
		try 
        {
			pumaService.deregisterPrincipal(oid);
		} 
        catch (WpsException e) 
        {
			throwCommandFailedException(CommandMessages.CANNOT_DELETE_GROUP_USER_2, new Object[] { "DeregisterPrincipalCommand.execute", ObjectIDUtils.dump(oid) }, e);
		}
		
		// Reached only when no earlier step threw.
		commandStatus = 1;
		
		if (isLogging) logger.exit( 111, "execute");
	}
	/**
	 * Method isReadyToCallExecute.
	 * @return boolean
	 */
	public boolean isReadyToCallExecute()
    {
		if (this.caller == null) return false;
        // Either identifier is enough; when both are set, execute uses the ObjectID and ignores
        // the DN.
        if (this.principalDN==null && this.oid == null) return false;
		// A null type or any type other than user or group makes the command not ready.
		if ( ! (this.resourceType!=null 
            && ( resourceType.equals(ResourceType.USER) || resourceType.equals(ResourceType.USER_GROUP) ) ) )
        {
            return false;
        }
		return true;
	}
	/**
	 * Method reset.
	 */
	public void reset()
    {
		// The superclass reset runs first, then each input field is cleared, so a reused command
		// must have its caller, type and identifier set again.
		super.reset();
		this.caller = null;
		this.principalDN = null;
		this.oid = null;
		this.resourceType = null;
	}
	/**
	 * This will set the caller for this command. One important usage of the caller
	 * is to ensure that the user has correct permission.
	 * @param aCaller The caller
	 */
	public void setCaller(User aCaller) {
		this.caller = aCaller;
	}
	
	/**
	 * @param id The Principal DN to set 
	 */
	public void setPrincipalID(String id)
    {
		this.principalDN = id;
	}
	
	/**
	 * @param type The resourceType to set 
	 */
	public void setPrincipalType(ResourceType type)
    {
		this.resourceType = type;
	}
    /**
	 * @param id The ObjectID to set 
	 */
	public void setObjectID(ObjectID id)
    {
		this.oid = id;
	}

}
