package com.ibm.wps.engine.commands;

import com.ibm.portal.WpsException;
import com.ibm.portal.events.UserSessionEventListener;
import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.DynamicURL;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.PortletContainer;
import com.ibm.wps.pe.pc.legacy.LegacyPortletContainer;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.HttpUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpSession;

/**
 * Base logout command. Subclasses hook in through doPreLogout and doPostLogout. Whatever happens
 * in between, execute always ends by clearing the portal session cookie and answering with a 302
 * redirect.
 */
public abstract class LogoutUser extends Command implements LogoutCommand
{
    /**
     * {@inheritDoc}
     * @see com.ibm.wps.engine.Command#execute(RunData)
     */
    public void execute( RunData aRunData ) throws WpsException 
    {
        // Read once, so the entry and exit traces are both written or both skipped.
        boolean logging = logger.isLogging( 110 );
        if ( logging )
        {
            logger.entry( 110, "execute", aRunData );
        }
        
        try 
        {
            // Let callbacks for custom implementations perform any 
            // required pre-logout actions
            doPreLogout( aRunData );
            
            // With no user on the request, only the two hooks run. Suspend, the container event
            // and the session-end event are skipped.
            if (aRunData.getUser() != null) 
            {
                // Suspend and both notifications run while the user is still set on the RunData.
                // The user is cleared only after them.
                Command.execute( aRunData, "Suspend" );
                
                /* Inform Portlet Container that this user is now logged out. */
                HashMap pcResult = new HashMap();
                PortletContainer.perform ( LegacyPortletContainer.Event.USER_LOGGED_OUT, 
                                           aRunData.getRequest(),
                                           aRunData.getResponse(),
                                           pcResult );
    
                // Notify the user session trigger that the session is ending
                UserSessionEventListener ue = (UserSessionEventListener) EventBroker.getTrigger( userSessionEventListenerClass != null ? userSessionEventListenerClass
                    : (userSessionEventListenerClass = classForName("com.ibm.portal.events.UserSessionEventListener")) );
                ue.end( aRunData.getRequest() );
                
                // clear the Subject and remove the user
                aRunData.getUser().setSubject(null);
                // The Subject is cleared on the user object before the RunData drops its reference
                // to it.
                aRunData.setUser(null);
                if ( logging )
                {
                    logger.text( 110, "execute", "User has been successfully logged out." );
                }

            }
            
            // Let callbacks for custom implementations perform any 
            // required post-logout actions
            doPostLogout( aRunData );
        }
        catch ( Exception e ) 
        {
            // Any Exception from the hooks or logout steps is logged and not rethrown. The user is
            // still removed, and the finally block still redirects.
            logger.message( 100, "execute", EngineMessages.EXCEPTION_OCCURRED_ERROR, e );
            
            if ( aRunData.getUser() != null )
            {
                aRunData.getUser().setSubject(null);
            }
            aRunData.setUser(null);
        } 
        finally 
        {
            // Runs on success and failure alike, so the cookie is always invalidated and the
            // redirect always set.
            Cookie portalSessionCookie = HttpUtils.extractPortalSessionCookie( aRunData.getRequest() );
            if ( portalSessionCookie != null )
            {
                // clean up the portal session cookie
                HttpUtils.invalidateCookie( portalSessionCookie, aRunData.getResponse() );
            }
            
            String wpsRedirectURL = aRunData.getQueryData().getString("WPSRedirectURL");

            if(logging)
                logger.text(110, "execute", new StringBuffer().append("wpsRedirectUrl is ").append(wpsRedirectURL).toString());

            // A caller-supplied target is kept only if isLocalRedirectURL accepts it. The lines
            // below can still replace it.
            if(wpsRedirectURL != null && isLocalRedirectURL(wpsRedirectURL, aRunData.getRequest().getServerName()))
                aRunData.setRedirectURL(wpsRedirectURL);

            // Precedence rules. If redirect.logout is set with a URL, that URL always wins. If
            // redirect.logout is off, the LoggedOut screen always wins, even over an accepted
            // WPSRedirectURL. If redirect.logout is on with no URL, an existing redirect is kept,
            // and the LoggedOut screen is used only when none is set.
            if(REDIRECT && REDIRECT_URL != null)
                aRunData.setRedirectURL(REDIRECT_URL);
            else if(!REDIRECT || aRunData.getRedirectURL() == null)
            {
                DynamicURL dyn_url = new DynamicURL(aRunData, Boolean.FALSE, REDIRECT_SSL);
                dyn_url.addPathData(Tracker.PARAMETER_SCREEN, "LoggedOut");
                aRunData.setRedirectURL(dyn_url.toString());
            }
            if(logging)
                logger.text(110, "execute", new StringBuffer().append("LogoutUser: Redirecting to: ").append(aRunData.getRedirectURL()).toString());

            aRunData.setStatusCode(302);
        }
        
        if ( logging )
        {
            logger.exit( 110, "execute" );
        }

    }    
    
    public void onUserSessionTimeout( HttpSession aSession )
    {
        
    }

    /**
     * Accepts a relative reference with no authority, such as /a/b. Rejects a network-path
     * reference such as //h/b. Otherwise requires http or https with a host equal to aServerName,
     * ignoring case. Any parse error yields false.
     */
    private static boolean isLocalRedirectURL( String aURL, String aServerName )
    {
        try
        {
            URI uri = new URI( aURL.trim() );
            String scheme = uri.getScheme();
            if ( scheme == null )
            {
                // No scheme: local only when there is also no host part.
                return uri.getRawAuthority() == null;
            }
            if ( !"http".equalsIgnoreCase( scheme ) && !"https".equalsIgnoreCase( scheme ) )
            {
                return false;
            }
            String host = uri.getHost();
            // Only the host is compared, so a different port on the same host is accepted.
            return host != null && host.equalsIgnoreCase( aServerName );
        }
        catch ( URISyntaxException e )
        {
            return false;
        }
    }

    /**
     * This method is called before the Portal logout has taken place. An implementing class should
     * do any required processing, such as notifying backend systems, before the logged in user
     * is removed from the Portal session.
     * 
     * @param aRunData The current request.
     * @throws WpsException Thrown if any problems occur processing the request.
     */
    protected void doPreLogout( RunData aRunData ) throws WpsException
    {
        // no-op by default
    }

    /**
     * This method is called after the Portal logout has taken place. An implementing class should
     * do any required processing, such as logging out of the application server.
     * 
     * @param aRunData The current request.
     * @throws WpsException Thrown if any problems occur processing the request.
     */
    protected void doPostLogout( RunData aRunData ) throws WpsException 
    {
        // no-op by default
    }
    

    private static final boolean REDIRECT;
    private static final String REDIRECT_URL;
    private static final Boolean REDIRECT_SSL;

    /**
     * Read once when the class loads, so later changes to these settings take effect only after a
     * reload.
     */
    static
    {
        REDIRECT = Config.getParameters().getBoolean("redirect.logout", false);
        REDIRECT_URL = Config.getParameters().getString("redirect.logout.url");
        REDIRECT_SSL = Config.getParameters().getBoolean("redirect.logout.ssl", Boolean.FALSE);
    }

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    static Class logoutUserClass;
    private static final Logger logger = LogManager.getLogManager().getLogger(logoutUserClass != null ? logoutUserClass
        : (logoutUserClass = classForName("com.ibm.wps.engine.commands.LogoutUser")));
    static Class userSessionEventListenerClass;

    /**
     * Turns the checked ClassNotFoundException into an unchecked error so it can be called from
     * static field initializers.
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
