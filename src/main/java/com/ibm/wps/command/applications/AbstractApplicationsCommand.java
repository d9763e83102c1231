package com.ibm.wps.command.applications;

import com.ibm.portal.WpsException;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandFailedException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.CommandUsageException;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.TransformationApplicationDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptorHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.exceptions.AppMgrRecoverableException;
import com.ibm.wps.pe.mgr.exceptions.AppMgrUsageException;
import com.ibm.wps.pe.mgr.exceptions.AppServerAdminNodeSyncDisabledException;
import com.ibm.wps.pe.mgr.exceptions.AppServerAdminNodeSyncInconsistentException;
import com.ibm.wps.pe.mgr.exceptions.AppServerAdminRecoverableException;
import com.ibm.wps.pe.mgr.exceptions.AppServerAdminRightsException;
import com.ibm.wps.pe.mgr.exceptions.AppServerAdminWaitForNodeSyncException;
import com.ibm.wps.pe.mgr.exceptions.AppServerWarStartTimeoutException;
import com.ibm.wps.pe.mgr.exceptions.AppServerWarStopTimeoutException;
import com.ibm.wps.pe.mgr.exceptions.ChildException;
import com.ibm.wps.pe.mgr.exceptions.DuplicateAppException;
import com.ibm.wps.pe.mgr.exceptions.InvalidWarFileException;
import com.ibm.wps.pe.mgr.exceptions.PortletXmlException;
import com.ibm.wps.pe.mgr.exceptions.WarClassNotFoundException;
import com.ibm.wps.pe.mgr.exceptions.WebXmlException;
import com.ibm.wps.pe.mgr.exceptions.XmlDescriptorException;
import com.ibm.wps.pe.mgr.exceptions.XmlDescriptorNotFoundException;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.MessageCode;

/**
 * Base for the application commands. It holds the exception helpers, which reset the command and
 * set commandStatus to 2 before throwing. It also holds the access control lookups and the web
 * module descriptor lookups shared by the subclasses.
 */
public abstract class AbstractApplicationsCommand extends AbstractCommand {
    private static final String COPYRIGHT 
    = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor " + 
        "Ltd. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, " + 
        "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";
    /**
     * Fetched once, when the class is initialized, and shared by every instance. getAC() hands out
     * this same handle.
     */
    private static AccessControl iAC = ACManager.getAccessControl(); 

    /**
     * Starts at 0. Each throw helper below sets it to 2 just before throwing, so a caller that
     * catches the exception still reads 2 here.
     */
    protected int commandStatus = 0;
    
    private static final Logger logger = 
        LogManager.getLogManager().getLogger(AbstractApplicationsCommand.class);
    

    /**
     * This method performs the following tasks:
     * <ul>
     *   <li>Resets the command.</li>
     *   <li>Sets the command status to <code>2</code>.</li>
     *   <li>Throws a ConfigException.</li>
     * </ul>
     * @param messageCode
     */
    public void throwConfigException (MessageCode messageCode) 
        throws ConfigException
    {
        // reset() runs first and the status is set afterwards, so the command leaves with status 2
        // whatever reset() clears. Every helper below keeps this order.
        reset();
        commandStatus = 2;
        throw new ConfigException (messageCode);
    }

    /**
     * This method performs the following tasks:
     * <ul>
     *   <li>Resets the command.</li>
     *   <li>Sets the command status to <code>2</code>.</li>
     *   <li>Throws a ConfigException.</li>
     * </ul>
     * @param messageCode
     * @param arguments
     */
    public void throwConfigException (MessageCode messageCode, Object[] arguments) 
        throws ConfigException
    {
        reset();
        commandStatus = 2;
        throw new ConfigException (messageCode, arguments);
    }

    /**
     * This method performs the following tasks:
     * <ul>
     *   <li>Resets the command.</li>
     *   <li>Sets the command status to <code>2</code>.</li>
     *   <li>Throws a ConfigException.</li>
     * </ul>
     * @param messageCode
     * @param arguments
     * @param cause
     */
    public void throwConfigException (MessageCode messageCode, Object[] arguments, Throwable cause) 
        throws ConfigException
    {
        reset();
        commandStatus = 2;
        throw new ConfigException (messageCode, arguments, cause);
    }

    /**
     * This method performs the following tasks:
     * <ul>
     *   <li>Resets the command.</li>
     *   <li>Sets the command status to <code>2</code>.</li>
     *   <li>Throws an AppAlreadyExistsException.</li>
     * </ul>
     * @param messageCode
     */
    public void throwAppAlreadyExistsException (MessageCode messageCode) 
        throws AppAlreadyExistsException
    {
        reset();
        commandStatus = 2;
        throw new AppAlreadyExistsException (messageCode);
    }

    /**
     * This method performs the following tasks:
     * <ul>
     *   <li>Resets the command.</li>
     *   <li>Sets the command status to <code>2</code>.</li>
     *   <li>Throws an AppAlreadyExistsException.</li>
     * </ul>
     * @param messageCode
     * @param arguments
     */
    public void throwAppAlreadyExistsException (MessageCode messageCode, Object[] arguments) 
        throws AppAlreadyExistsException
    {
        reset();
        commandStatus = 2;
        throw new AppAlreadyExistsException (messageCode, arguments);
    }

    /**
     * This method performs the following tasks:
     * <ul>
     *   <li>Resets the command.</li>
     *   <li>Sets the command status to <code>2</code>.</li>
     *   <li>Throws an AppAlreadyExistsException.</li>
     * </ul>
     * @param messageCode
     * @param arguments
     * @param cause
     */
    public void throwAppAlreadyExistsException (MessageCode messageCode, Object[] arguments, Throwable cause) 
        throws AppAlreadyExistsException
    {
        reset();
        commandStatus = 2;
        throw new AppAlreadyExistsException (messageCode, arguments, cause);
    }

    /**
     * This method performs the following tasks:
     * <ul>
     *   <li>Resets the command.</li>
     *   <li>Sets the command status to <code>2</code>.</li>
     *   <li>Throws an AppDeployException.</li>
     * </ul>
     * @param messageCode
     */
    public void throwAppDeployException (MessageCode messageCode)
      throws AppDeployException
    {
        reset();
        commandStatus = 2;
        throw new AppDeployException(messageCode);
    }

    /**
     * This method performs the following tasks:
     * <ul>
     *   <li>Resets the command.</li>
     *   <li>Sets the command status to <code>2</code>.</li>
     *   <li>Throws an AppDeployException.</li>
     * </ul>
     * @param messageCode
     * @param arguments
     */
    public void throwAppDeployException (MessageCode messageCode, Object[] arguments)
      throws AppDeployException
    {
        reset();
        commandStatus = 2;
        throw new AppDeployException(messageCode, arguments);
    }

    /** 
     * This method performs the following tasks:
     * <ul>
     *   <li>Resets the command.</li>
     *   <li>Sets the command status to <code>2</code>.</li>
     *   <li>Throws an AppDeployException.</li>
     * </ul>
     * @param messageCode
     * @param arguments
     * @param cause
     */
    public void throwAppDeployException (MessageCode messageCode, Object[] arguments, Throwable cause)
      throws AppDeployException
    {
        reset();
        commandStatus = 2;
        throw new AppDeployException(messageCode, arguments, cause);
    }

    /** 
     * This method performs the following tasks:
     * <ul>
     *   <li>Resets the command.</li>
     *   <li>Sets the command status to <code>2</code>.</li>
     *   <li>Throws an AppWarFileException.</li>
     * </ul>
     * @param messageCode
     */
    public void throwAppWarFileException (MessageCode messageCode)
      throws AppWarFileException
    {
        reset();
        commandStatus = 2;
        throw new AppWarFileException(messageCode);
    }

    /** 
     * This method performs the following tasks:
     * <ul>
     *   <li>Resets the command.</li>
     *   <li>Sets the command status to <code>2</code>.</li>
     *   <li>Throws an AppWarFileException.</li>
     * </ul>
     * @param messageCode
     * @param arguments
     */
    public void throwAppWarFileException (MessageCode messageCode, Object[] arguments)
      throws AppWarFileException
    {
        reset();
        commandStatus = 2;
        throw new AppWarFileException(messageCode, arguments);
    }

    /** 
     * This method performs the following tasks:
     * <ul>
     *   <li>Resets the command.</li>
     *   <li>Sets the command status to <code>2</code>.</li>
     *   <li>Throws an AppWarFileException.</li>
     * </ul>
     * @param messageCode
     * @param arguments
     * @param cause
     */
    public void throwAppWarFileException (MessageCode messageCode, Object[] arguments, Throwable cause)
      throws AppWarFileException
    {
        reset();
        commandStatus = 2;
        throw new AppWarFileException(messageCode, arguments, cause);
    }

    /**
     * This method performs the following tasks:
     * <ul>
     *   <li>Resets the command.</li>
     *   <li>Sets the command status to <code>2</code>.</li>
     *   <li>Uses the cause parameter to determine the type of exception to throw.</li>
     * </ul>
     * Recoverable causes are converted to a matching command exception that carries the
     * message code and arguments of the cause; recoverable causes without a matching
     * type become a <code>CommandFailedException</code>. Non-recoverable causes are converted to a
     * <code>CommandFailedException</code> carrying <code>messageCode</code>,
     * <code>arguments</code> and <code>cause</code>.
     * @param messageCode
     * @param arguments
     * @param cause
     */
    protected void throwAppMgrException (MessageCode messageCode, Object []arguments, Throwable cause)
        throws CommandFailedException
    {
        reset();
        commandStatus = 2;
        // The cause is formatted into the trace text only when level 111 is enabled.
        if (logger.isLogging(111)) logger.text(111, "throwAppMgrException", "Convert AppMgrException: {0}", new Object[] {cause});
        // Catch specific exceptions first!
        if (cause instanceof AppMgrRecoverableException)
        {
            // Every recoverable cause is cast to WpsException, so a recoverable cause of any other
            // type fails here with ClassCastException. For recoverable causes the messageCode and
            // arguments passed in are ignored; the cause's own code and arguments are used
            // instead.
            MessageCode recoverableMessageCode = ((WpsException)cause).getMessageCode();
            Object []recoverableArguments = ((WpsException)cause).getMessageArguments();
            if (logger.isLogging(111)) logger.text(111, "throwAppMgrException", "It is a recoverable exception.");
            // Usage exceptions always end in a throw. A matching subtype is mapped below, and
            // anything else falls through to CommandUsageException.
            if (cause instanceof AppMgrUsageException)
            {
                if (logger.isLogging(111)) logger.text(111, "throwAppMgrException", "It is a usage exception.");
                // Problems in portlet.xml, in web.xml and in any other XML descriptor all become
                // AppDescriptorException. The narrower checks come first only for the sake of the
                // trace text.
                if (cause instanceof PortletXmlException)
                {
                    if (logger.isLogging(111)) logger.text(111, "throwAppMgrException", "It is a portlet.xml descriptor exception.");
                    throw new AppDescriptorException(recoverableMessageCode, recoverableArguments, cause );
                }
                if (cause instanceof WebXmlException)
                {
                    if (logger.isLogging(111)) logger.text(111, "throwAppMgrException", "It is a web.xml descriptor exception.");
                    throw new AppDescriptorException(recoverableMessageCode, recoverableArguments, cause );
                }
                if (cause instanceof XmlDescriptorException)
                {
                    if (logger.isLogging(111)) logger.text(111, "throwAppMgrException", "It is a xml descriptor exception.");
                    throw new AppDescriptorException(recoverableMessageCode, recoverableArguments, cause );
                }
                if (cause instanceof DuplicateAppException)
                {
                    if (logger.isLogging(111)) logger.text(111, "throwAppMgrException", "It is a applicatoin alread exists exception.");
                    throw new AppAlreadyExistsException(recoverableMessageCode, recoverableArguments, cause );
                }
                // A missing descriptor, a missing class and an invalid WAR file all become
                // AppWarFileException.
                if (cause instanceof XmlDescriptorNotFoundException)
                {
                    if (logger.isLogging(111)) logger.text(111, "throwAppMgrException", "It is a xml descriptor not found exception.");
                    throw new AppWarFileException(recoverableMessageCode, recoverableArguments, cause );
                }
                if (cause instanceof WarClassNotFoundException)
                {
                    if (logger.isLogging(111)) logger.text(111, "throwAppMgrException", "It is a war class not found exception.");
                    throw new AppWarFileException( recoverableMessageCode, recoverableArguments, cause );
                }
                if (cause instanceof InvalidWarFileException)
                {
                    if (logger.isLogging(111)) logger.text(111, "throwAppMgrException", "It is a invalid war file exception.");
                    throw new AppWarFileException( recoverableMessageCode, recoverableArguments, cause );
                }
                if (cause instanceof ChildException)
                {
                    if (logger.isLogging(111)) logger.text(111, "throwAppMgrException", "It is a child exception.");
                    throw new AppChildException( recoverableMessageCode, recoverableArguments, cause );
                }
                if (cause instanceof AppServerAdminRightsException)
                {
                    if (logger.isLogging(111)) logger.text(111, "throwAppMgrException", "It is a missing access rights exception.");
                    throw new MissingAppServerRightsException( recoverableMessageCode, recoverableArguments, cause );
                }
                // Reached only by usage exceptions that none of the checks above matched.
                if (logger.isLogging(111)) logger.text(111, "throwAppMgrException", "It is unspecified usage exception.");
                throw new CommandUsageException( recoverableMessageCode, recoverableArguments, cause );
            }
            // Recoverable causes that match none of the types below, such as another subtype of
            // AppServerAdminRecoverableException, end in the CommandFailedException after it.
            if (cause instanceof AppServerAdminRecoverableException )
            {
                if (logger.isLogging(111)) logger.text(111, "throwAppMgrException", "It is an appserver recoverable exception.");
                if ( cause instanceof AppServerWarStartTimeoutException )
                {
                    if (logger.isLogging(111)) logger.text(111, "throwAppMgrException", "It is a war activate exception.");
                    throw new ActivationTimeoutException( recoverableMessageCode, recoverableArguments, cause );
                }
                if ( cause instanceof AppServerWarStopTimeoutException )
                {
                    if (logger.isLogging(111)) logger.text(111, "throwAppMgrException", "It is a war deactivate exception.");
                    throw new DeactivationTimeoutException( recoverableMessageCode, recoverableArguments, cause );
                }
                if ( cause instanceof AppServerAdminWaitForNodeSyncException )
                {
                    if (logger.isLogging(111)) logger.text(111, "throwAppMgrException", "It is a wait for node sync inconsistent exception.");
                    throw new WaitForNodeSyncException( recoverableMessageCode, recoverableArguments, cause );
                }
                if ( cause instanceof AppServerAdminNodeSyncInconsistentException )
                {
                    if (logger.isLogging(111)) logger.text(111, "throwAppMgrException", "It is a node sync inconsistent exception.");
                    throw new NodeSyncInconsistentException( recoverableMessageCode, recoverableArguments, cause );
                }
                if ( cause instanceof AppServerAdminNodeSyncDisabledException )
                {
                    if (logger.isLogging(111)) logger.text(111, "throwAppMgrException", "It is a node sync disabled exception.");
                    throw new NodeSyncDisabledException( recoverableMessageCode, recoverableArguments, cause );
                }
            }
            throw new CommandFailedException( recoverableMessageCode, recoverableArguments, cause );
        }
        else
        {
            // AppMgr exceptions not derived from AppMgrRecoverableException
            // are converted to CommandFailedException
            if (logger.isLogging(111)) logger.text(111, "throwAppMgrException", "It is a non-recoverable exception.");
            // Also reached when cause is null, since instanceof is false for null. The exception
            // then carries the given messageCode and arguments with a null cause.
            throw new CommandFailedException (messageCode, arguments, cause);
        }
    }

    /**
     * This method creates an instance of ACPrincipal using the
     * AC service.
     *
     * @param user  a <code>User</code> object
     * @return An <code>ACPrincipal</code> that represents the user.
     */
    protected ACPrincipal getACUser(User user) {
       // Builds the principal through the shared AC handle on every call.
       return getAC().createPrincipal(user);
    }

    /**
     * This method returns a handle to the AC service.
     *
     * @return An <code>AccessControl</code> object.
     */
    protected AccessControl getAC() {
       return iAC;
    }


    /**
     * This method checks a user's permissions.
     *
     * @param  user    The <code>User</code> object.
     * @param  perCol  The required permission collection.
     * @return true if the user has the required permissions.
     * @throws CommandFailedException If the authorization data
     *                                cannot be read.
     */
    protected boolean hasPermission(User user, PermissionCollection perCol)
                        throws CommandFailedException {
       // Defaults to false, so any path that leaves the try block without a result reports no
       // access.
       boolean access = false;
       try {
          access = getAC().hasPermission(getACUser(user), perCol);
       }
       catch( AuthorizationDataException e ) {
          // A null user yields an empty id in the message instead of a NullPointerException. The
          // AuthorizationDataException is passed as the second message argument.
          throwMissingAccessRightsException( CommandMessages.MISSING_ACCESS_RIGHTS_1, 
                new Object[] {(user == null) ? "" : user.getId(), e} );
       }

       return access;
    }

    /**
     * Returns the web module descriptor referenced by the given
     * application descriptor.
     * @param descr
     * @return WebModuleDescriptor
     * @throws DataBackendException
     */
    WebModuleDescriptor getWebModuleDescriptor (ApplicationDescriptor descr) throws DataBackendException
    {
        // get the web module descriptor for the descriptor
        if (logger.isLogging(111)) logger.entry (111, "getWebModuleDescriptor(AD)", descr);
        
        // The home is looked up on every call.
        WebModuleDescriptorHome webModHome = (WebModuleDescriptorHome)ResourceHomeFactory.getResourceHome (WebModuleDescriptorHome.class, null);
        // descr must not be null, because its web module object ID is read without a check. The
        // result of find is returned as it is.
        WebModuleDescriptor wd = webModHome.find (descr.getWebModuleDescriptorObjectID ());
        
        if (logger.isLogging(111)) logger.entry (111, "getWebModuleDescriptor(AD)", wd);
        return wd;
    }
    
    /**
     * Returns the web module descriptor referenced by the given
     * transformation application descriptor.
     * @param tad
     * @return WebModuleDescriptor
     * @throws DataBackendException
     */
    WebModuleDescriptor getWebModuleDescriptor (TransformationApplicationDescriptor tad) throws DataBackendException
    {
        // get the web module descriptor for the descriptor
        if (logger.isLogging(111)) logger.entry (111, "getWebModuleDescriptor(TAD)", tad);
        
        // Same lookup as for ApplicationDescriptor, keyed by the transformation descriptor's web
        // module object ID. tad must not be null.
        WebModuleDescriptorHome webModHome = (WebModuleDescriptorHome)ResourceHomeFactory.getResourceHome (WebModuleDescriptorHome.class, null);
        WebModuleDescriptor wd = webModHome.find (tad.getWebModuleDescriptorObjectID ());
        
        if (logger.isLogging(111)) logger.entry (111, "getWebModuleDescriptor(TAD)", wd);
        return wd;
    }
    
}
