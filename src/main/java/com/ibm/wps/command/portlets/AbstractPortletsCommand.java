package com.ibm.wps.command.portlets;

import com.ibm.portal.puma.User;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ApplicationDescriptorHome;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptorHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.MessageCode;

/**
 * AbstractPortletsCommand is a super class for portlet and portlet 
 * definition related commands.  It provides convenience methods for 
 * throwing specific exceptions and a method to test for a "standard" 
 * JSR portlet. There are also implementation of some Access Control related methods.
 */
public abstract class AbstractPortletsCommand extends AbstractCommand {
    /**
     * The mark below does not depend on the source portlet's ID; it is the same text for every
     * file in this package.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    // Shared AccessControl instance; getAC() fetches it again if it is null.
    private static AccessControl iAC  = ACManager.getAccessControl();
    
    private static final String command = "AbstractPortletsCommand";
    private static final Logger logger = LogManager.getLogManager().getLogger( AbstractPortletsCommand.class );
    
    /**
     * Checks if the PD represents a standard JSR portlet
     *
     * @return true if the PD is a standard JSR portlet otherwise false
     * @exception CommandException.
     */

    public boolean isStandardPortlet(PortletDescriptor pd) throws CommandException {
        // Follows the portlet descriptor to its application descriptor and then to that
        // application's web module. The JSR flag is read from the web module, not from the
        // portlet.
        try {
            WebModuleDescriptorHome wdHome = (WebModuleDescriptorHome) ResourceHomeFactory.getResourceHome(WebModuleDescriptorHome.class, null);
            ApplicationDescriptorHome adHome = (ApplicationDescriptorHome) ResourceHomeFactory.getResourceHome(ApplicationDescriptorHome.class, null);
            ApplicationDescriptor ad = adHome.find(pd.getApplicationDescriptorObjectID());
            WebModuleDescriptor wd = wdHome.findByApplicationDescriptor(ad);
            return wd.isStandard();
        } catch (DataBackendException e) {
            logger.text(100, "isStandard", "databackend access failed", e);
            // A data backend failure is reported as a command failure, not as a non-JSR portlet.
            // The false below is returned only if this helper returns without throwing.
            throwCommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_1, new Object[] { "AbstractPortletsCommand.isStandardPortlet()"}, e);
            return false;
        }

    }

    /**
     * A convenience exception thrower :
     *
     * throwParentNotActiveException(aMessageCode)
     * sets commandStatus to failed (2)
     * and throws the exception
     *
     * @param msgCode
     * @throws CommandException
     */
    public void throwParentNotActiveException(MessageCode msgCode) throws CommandException {
        // Status is set before throwing because the throw ends the method. 2 marks failure;
        // subclasses set 1 on success, and 0 is the initial value.
        commandStatus = 2;
        throw new ParentNotActivatedException(msgCode);
    }
    /**
     * A convenience exception thrower :
     *
     * throwParentNotActiveException(aMessageCode,anArray)
     * sets commandStatus to failed (2)
     * and throws the exception
     *
     * @param msgCode
     * @throws CommandException
     */
    public void throwParentNotActiveException(MessageCode msgCode, Object[] arguments) throws CommandException {
        commandStatus = 2;
        throw new ParentNotActivatedException(msgCode, arguments);
    }
    /**
     * A convenience exception thrower :
     *
     * throwParentNotActiveException(aMessageCode,anArray,aThrowable)
     * sets commandStatus to failed (2)
     * and throws the exception
     *
     * @param msgCode
     * @throws CommandException
     */
    public void throwParentNotActiveException(MessageCode msgCode, Object[] arguments, Throwable cause) throws CommandException {
        commandStatus = 2;
        throw new ParentNotActivatedException(msgCode, arguments, cause);
    }
    /**
     * A convenience exception thrower :
     *
     * throwPortletAlreadyExistsException(aMessageCode)
     * sets commandStatus to failed (2)
     * and throws the exception
     *
     * @param msgCode
     * @throws CommandException
     */
    public void throwPortletAlreadyExistsException(MessageCode msgCode) throws CommandException {
        // Same failure status as the other helpers. ClonePortletCommand uses this when the source
        // portlet already belongs to the target application.
        commandStatus = 2;
        throw new PortletAlreadyExistsException(msgCode);
    }
    /**
     * A convenience exception thrower :
     *
     * throwPortletAlreadyExistsException(aMessageCode,anArray)
     * sets commandStatus to failed (2)
     * and throws the exception
     *
     * @param msgCode
     * @throws CommandException
     */
    public void throwPortletAlreadyExistsException(MessageCode msgCode, Object[] arguments) throws CommandException {
        commandStatus = 2;
        throw new PortletAlreadyExistsException(msgCode, arguments);
    }
    /**
     * A convenience exception thrower :
     *
     * throwPortletAlreadyExistsException(aMessageCode,anArray,aThrowable)
     * sets commandStatus to failed (2)
     * and throws the exception
     *
     * @param msgCode
     * @throws CommandException
     */
    public void throwPortletAlreadyExistsException(MessageCode msgCode, Object[] arguments, Throwable cause) throws CommandException {
        commandStatus = 2;
        throw new PortletAlreadyExistsException(msgCode, arguments, cause);
    }
	
    /**
    * Get the ACPrincipal from the User
    * @return ACPrincipal
    */
    protected ACPrincipal getACUser( User user ) {
          // The principal comes from the shared AccessControl, so it passes through the same null
          // check in getAC().
          return getAC().createPrincipal( user );
    }
    
    /**
     * Get the AccessControl instance
     * @return AccessControl
     */
    protected AccessControl getAC() {
    	// iAC is static and shared by every command. If it was null at class load, it is fetched
    	// here. There is no synchronization, so concurrent first callers may each fetch and assign
    	// it.
    	if ( iAC == null ) {
    	      iAC = ACManager.getAccessControl();
    	}
    	return iAC;
    }
    
    /**
     * @param perCol 
     * @return boolean
     * @throws CommandException
     */
    protected boolean hasPermission( User user, PermissionCollection perCol ) 
           throws CommandException {
    	
        try {
        	// The principal is rebuilt from user on every call. A failure to read authorization
        	// data becomes a missing-access-rights error carrying the user's ID (empty if user is
        	// null) and the original exception.
        	return getAC().hasPermission( getACUser( user ), perCol );
        } catch (AuthorizationDataException e) {
            throwMissingAccessRightsException( CommandMessages.MISSING_ACCESS_RIGHTS_1,  
                    new Object[] {( user == null ? "" : user.getId( ) ), e });
            // Reached only if the helper returns without throwing; the caller then treats the user
            // as having no permission.
            return false;
        } 
    }
}
