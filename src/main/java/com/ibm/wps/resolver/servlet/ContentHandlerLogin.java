package com.ibm.wps.resolver.servlet;

import com.ibm.portal.auth.extensions.exceptions.SecurityContextNotRetrievableException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.servlet.exceptions.SecurityServletException;
import com.ibm.wps.state.phases.ServerContextFactory;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet filter asserting the portal login using the extended
 * authentication service.
 *
 */
public class ContentHandlerLogin
    extends ContentHandlerLeaf
{
    /**
     * Class copyright.
     */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, " +
        "5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Example Corp. 2001, 2009 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(ContentHandlerLogin.class);
    
    /**
     * Request attribute key that validateLogin expects to hold the user object once the portal
     * login is asserted.
     */
    protected static final String REQUEST_USER = "com.ibm.portal.puma.request-user";
    
    /**
     * This class functional parameters.
     * 
     */
    public interface Parameters extends ContentHandlerLeaf.Parameters
    {
    }

    /**
     * Constructs a new instance.
     *
     * @param portalFct the server context factory for the process space
     *        housing the concrete handlers filter present in the chain.
     * @param p functional parameters.
     */
    public ContentHandlerLogin( ServerContextFactory portalFct, final Parameters p )
    {
        super( portalFct, p );
    }

    /**
     * Asserts the portal login using the extended authentication service.
     */
    @Override
    public void doFilter( final HttpServletRequest servletRequest, final HttpServletResponse servletResponse, final FilterChain chain )
        throws IOException, ServletException
    {
    	// Level 110 also gates validateLogin below, so that check runs only when this logging is
    	// enabled.
    	final boolean bIsLogging = LOGGER.isLogging(110);    	

        try
        {
        	if(bIsLogging)
            {
                LOGGER.text( 110, "doFilter\n", "Checking the login status." );
            }

            // A false result stops the request here; the chain below is reached only for an
            // asserted login.
            final boolean bLoggedIn = getExtendedAuthenticationService().assertPortalLogin(servletRequest,servletResponse,false);
            
            if(!bLoggedIn)
            {
            	throw new IllegalStateException( "Unable to assert the portal login." );
            }

            // Diagnostic check only: with level 110 logging off, a missing user object goes
            // undetected.
            if( bIsLogging )
            {
            	validateLogin(servletRequest,servletResponse);
            }
            
        	chain.doFilter(servletRequest,servletResponse);

            // bLoggedIn is true here, since a false value already threw above.
            if( bIsLogging )
            {
                LOGGER.text( 110, "doFilter\n",
                             "assertPortalLogin returns {0}.",
                             new Object[] { Boolean.valueOf(bLoggedIn) } );
            }
        }
        catch( IOException e )
        {
        	// Rethrown unchanged so that only the portal security exception below gets wrapped.
        	throw e;
        }
        catch( ServletException e )
        {
        	throw e;
        }
        catch( com.ibm.portal.security.exceptions.SecurityException e )
        {
            // Portal security failures leave this filter as a SecurityServletException; the
            // IllegalStateException thrown above is not caught and propagates as is.
            throw new SecurityServletException( e );
        }
    }

    /**
     * Verifies that a user context has been obtained if the user session claims to have
     * been authenticated.
     * 
     * @param servletRequest the HTTP servlet request.
     * @param servletResponse the HTTP servlet response.
     */
    protected void validateLogin( final HttpServletRequest servletRequest, final HttpServletResponse servletResponse )
		throws IOException, SecurityContextNotRetrievableException
    {
    	// Requests that do not claim a logged-in user pass without this check.
    	if(getExtendedAuthenticationService().isUserLoggedIn(servletRequest))
    	{
    		Object user = servletRequest.getAttribute(REQUEST_USER);
	    	
    		// A logged-in session without the user attribute is logged at level 100 and then fails
    		// the request.
    		if(user == null)
    		{
	    		LOGGER.text(100,"validateLogin\n","User object with key = {0} cannot be found in the request {1}.",
	    				new Object[]{REQUEST_USER,servletRequest});
	    		throw new IllegalStateException( "User object not in request." );    			
    		}
    	}
    }
}
