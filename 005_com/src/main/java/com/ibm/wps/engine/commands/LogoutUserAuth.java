package com.ibm.wps.engine.commands;

import com.ibm.portal.WpsException;
import com.ibm.websphere.security.SSOAuthenticator;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.ws.security.util.LoginHelper;
import com.ibm.ws.security.util.ServerSideAuthenticator;

/**
 * This class is used to process the logout process for authenticated users in
 * the portal. The processing for authenticated users is as follows: 
 * <ul>
 *   <li>The Subject is removed from the Portal's RunData.</li>
 *   <li>WebSphere's ServerSideAuthenticator is used to clear the invocation credentials.</li>
 *   <li>Logging out of WebSphere is performed.</li>
 * </ul>
 */
public class LogoutUserAuth extends LogoutUser
{
    /**
     * {@inheritDoc}
     * @see com.ibm.wps.engine.commands.LogoutUser#doPostLogout( RunData )
     */
    protected void doPostLogout( RunData aRunData ) throws WpsException 
    {
        // log out of the application server
        doAppServerLogout( aRunData );
    }
    

    /**
     * This method will perform logout processing for WebSphere. It will:
     * <ul>
     *   <li>Clear the invocation credentials via the ServerSideAuthenticator</li>
     *   <li>Call WebSphere's SSOAuthenticator to perform logout</li>
     * </ul>
     * <p>If any exceptions occur processing will stop and a WpsException will be thrown.</p>
     * @param aRunData The request.
     * @throws WpsException Thrown if problem occurs logging out of WebSphere.
     */
    protected static void doAppServerLogout( RunData aRunData ) throws WpsException
    {
        // Read once, so the entry and exit traces match. On failure only the exit trace is
        // skipped.
        boolean logging = logger.isLogging( 110 );
        if ( logging )
        {
            logger.entry( 110, "doAppServerLogout", aRunData );
        }
        
        try
        {
            // Clear the invocation credentials
            ServerSideAuthenticator serverSideAuth = new ServerSideAuthenticator();
            ((LoginHelper) serverSideAuth).setInvocationCredentials( null );
            
            // Construct a SSOAuthenticator, and log out of WebSphere
            SSOAuthenticator ssoAuth = new SSOAuthenticator();
            // The invocation credentials are cleared before the SSO logout is performed.
            ssoAuth.logout( aRunData.getRequest(), aRunData.getResponse() );
        }
        catch (Exception e)
        {
            // Any failure in either step is logged here and rethrown as WpsException. When called
            // from doPostLogout, LogoutUser.execute catches it, still removes the user and still
            // sends the redirect.
            logger.message( 100, "doAppServerLogout", 
                            EngineMessages.WAS_LOGOUT_FAILED_ERROR, e );
            
            throw new WpsException( EngineMessages.WAS_LOGOUT_FAILED_ERROR, new Object[0], e );
        }

        if ( logging )
        {
            logger.exit( 110, "doAppServerLogout" );
        }
    }
    
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    static Class logoutUserAuthClass;
    private static final Logger logger = LogManager.getLogManager().getLogger(logoutUserAuthClass != null ? logoutUserAuthClass
        : (logoutUserAuthClass = classForName("com.ibm.wps.engine.commands.LogoutUserAuth")));

    /**
     * Turns the checked ClassNotFoundException into an unchecked error so it can be called from
     * the static field initializer.
     */
    static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException _ex)
        {
            throw new NoClassDefFoundError(_ex.getMessage());
        }
    }

}
