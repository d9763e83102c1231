package com.ibm.wps.command.portlets;

import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.util.MessageCode;

/**
 * Base for portlet commands. It sets commandStatus to 2 before throwing failures and gives shared
 * access control lookups.
 */
public abstract class AbstractPortletsCommand extends AbstractCommand {
    
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77," +
        " (C) Copyright Sample Vendor 2001, 2003 - All Rights reserved." +
        " US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Sample Vendor.";
    
    /** A shortcut to the AC service */
     private static AccessControl iAC = ACManager.getAccessControl();
    
    // logging facility...
    private static final Logger logger = LogManager.getLogManager().getLogger( AbstractPortletsCommand.class );
    
    /** 
     * 	Checks if a portlet is a standard portlet.
     * 
     * @param descr The portlet descriptor
     * @return true if the definition is marked as a standard portlet definition.
     * @throws CommandException If any occurs while the definition is retrieved.
     */

    public boolean isStandardPortlet( PortletDescriptor descr ) throws CommandException {
        PortletDefinition pdef = null;
        
        // descr must not be null. The definition is looked up by the descriptor's object ID.
        pdef = PortletRegistry.getInstance()
           .getPortletDefinition( descr.getObjectID() );
        
        return pdef.isStandard();
    }
    /**
     * Throws ParentNotActivatedException.
     */
    public void throwParentNotActiveException(MessageCode msgCode)
        throws CommandException
    {
        // The status is set to 2 before throwing, so a caller that catches the exception can still
        // read the failed status.
        commandStatus = 2;
        throw new ParentNotActivatedException(msgCode);
    }

    /**
     * Throws ParentNotActivatedException.
     */
    public void throwParentNotActiveException(MessageCode msgCode, Object[] arguments)
        throws CommandException
    {
        commandStatus = 2;
        throw new ParentNotActivatedException(msgCode, arguments);
    }

    /**
     * Throws ParentNotActivatedException.
     */
    public void throwParentNotActiveException(MessageCode msgCode, Object[] arguments, Throwable cause)
        throws CommandException
    {
        commandStatus = 2;
        throw new ParentNotActivatedException(msgCode, arguments, cause);
    }

    /**
     * Throws PortletAlreadyExistsException
     */
    public void throwPortletAlreadyExistsException(MessageCode msgCode)
        throws CommandException
    {
        // Same failure status rule as the parent-not-active helpers above.
        commandStatus = 2;
        throw new PortletAlreadyExistsException(msgCode);
    }

    /**
     * Throws PortletAlreadyExistsException.
     */
    public void throwPortletAlreadyExistsException(MessageCode msgCode, Object[] arguments)
        throws CommandException
    {
        commandStatus = 2;
        throw new PortletAlreadyExistsException(msgCode, arguments);
    }

    /**
     * Throws PortletAlreadyExistsException.
     */
    public void throwPortletAlreadyExistsException(MessageCode msgCode, Object[] arguments, Throwable cause)
        throws CommandException
    {
        commandStatus = 2;
        throw new PortletAlreadyExistsException(msgCode, arguments, cause);
    }
    
    
	/**
	 * Returns the principal for the given user.
	 * 
	 * @param user 	A user.
	 * @return      The Access Control principal for the user.
	 */
    protected ACPrincipal getACUser( User user ) {
    	// Goes through getAC() so the lazy retry of the access control service also applies here.
    	return getAC().createPrincipal( user );
    }
    
    
	/**
     * Returns the access control service.
     *  
	 * @return	The Access Control service.
	 */
	protected AccessControl getAC() {
		// The static field is filled when the class loads. If that gave null, every call asks
		// ACManager again until a service is returned.
		if (iAC==null)
			iAC = ACManager.getAccessControl();

		return iAC;
	}
	
	
	/**
	 * Returns whether the given user has the specified permission(s).
	 *  
	 * @param user		A user.
	 * @param perCol	An AC permission or permission collection.
	 * @return			true if the user is granted the permissions, 
	 *  					false otherwise.
	 */
	protected boolean hasPermission( User user, PermissionCollection perCol )
		throws CommandException
	{
		// An AuthorizationDataException becomes a command failure, so callers never see it
		// directly.
		try {
			// check the user's permissions:
			return getAC().hasPermission( getACUser(user), perCol );
		
		} catch( AuthorizationDataException e ) {
			throwCommandFailedException( "execute() Could not access ACL.", e );
			return false; // not reachable
		}
	}

    
}
