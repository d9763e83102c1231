package com.ibm.wps.auth;

import com.ibm.portal.state.StateHolderController;
import com.ibm.websphere.security.WSSecurityException;
import com.ibm.wps.engine.Constants;
import com.ibm.wps.engine.RPIRunDataProvider;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.authentication.Authentication;
import com.ibm.wps.services.puma.Puma;
import com.ibm.wps.services.vpmapping.VirtualPortalMapping;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.login.LoginException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 *
 * This servlet reads the following request attributes:
 * <dl><dt>userid</dt><dd>The userid to authenticate</dd>
 *   <dt>password</dt><dd>The password to authenticate</dd>
 *   <dt>loginSecuritySubject</dt><dd>A login security Subject that is passed to the explicit login filter chain</dd>
 *   <dt>portalLoginContext</dt><dd>A <code>java.util.Map</code> that will be included in the
 *      the context object</dd>
 * </dl>
 *
 *  Only after a successful login will the request attribute "redirecturl" be set to the value defined in the
 *  AuthenticationFilterChainHandler after invoking the explicit portal login filter chain.
 *  A login failure is stored in the request attribute "authenticationServletException".
 */
public class AuthenticationServlet extends HttpServlet
{    
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    private static final Logger logger = LogManager.getLogManager().getLogger(AuthenticationServlet.class);


    /*
     * (non-Javadoc)
     * 
     * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    protected void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException
    {
       doLogin(req, res);
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.servlet.http.HttpServlet#doPost(javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse)
     */
    protected void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException
    {
        doLogin(req, res);
    }
    
    /**
     * Failures are not rethrown. Each of the three login exception types is stored under
     * "authenticationServletException", so the caller that forwarded here can check the outcome
     * after the forward returns. Runtime exceptions are not caught and propagate.
     */
    private void doLogin(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException
    {
        // a form posted here directly (not forwarded by the engine) gets the run data and a new,
        // empty state of its own request, which the login command runs with; the browser is then
        // sent on to the URL that the login computed
        StateHolderController state = null;
        if (req.getAttribute(Constants.INTERNAL_RUNDATA) == null)
        {
            try
            {
                RPIRunDataProvider.getRunData(req, res, getServletContext(), "text/html", null);
                state = StateHelper.getStateManager().newState();
            }
            catch (Exception e)
            {
                throw new ServletException(e);
            }
            req.setAttribute(com.ibm.wps.state.accessors.state.Constants.STATE_ATTRIBUTE, state);
        }
        try
        {
            doLoginWithExceptions(req, res);
            if (state != null && req.getAttribute("redirecturl") != null)
            {
                res.sendRedirect((String) req.getAttribute("redirecturl"));
            }
        }
        catch(LoginException e)
        {
            req.setAttribute("authenticationServletException", e);
        }
        catch (WSSecurityException e)
        {
            req.setAttribute("authenticationServletException", e);
        } catch (com.ibm.portal.auth.exceptions.LoginException e) {
            req.setAttribute("authenticationServletException", e);
        }
        finally
        {
            if (state != null)
            {
                state.dispose();
            }
        }
    }
    

    private void doLoginWithExceptions(HttpServletRequest req, HttpServletResponse res) throws com.ibm.portal.auth.exceptions.LoginException, LoginException, WSSecurityException {
    	boolean _trace = logger.isLogging(111);
        if (_trace) {
            logger.entry(111, "doLoginWithExceptions", new Object[] {req,res});
        }
        // The request attributes are read with unchecked casts, and a value of the wrong type
        // throws ClassCastException, which doLogin does not catch. Absent attributes arrive as
        // null and are passed to the filter chain unchanged.
        String userId = (String)req.getAttribute("userid");
        char[] password = (char[])req.getAttribute("password");
        Map portalLoginContext = (Map) req.getAttribute("portalLoginContext");    
        LoginFilterChainContext context = null;
        // The context wraps a supplied map directly, so filter writes land in the caller's map.
        // Without one, an empty map is used, so filters can always read and write the context.
        if (null != portalLoginContext) {
            context = new LoginFilterChainContext(portalLoginContext); 
        } else {
            context = new LoginFilterChainContext(new HashMap(3));
        }
        Subject loginSecuritySubject = (Subject)req.getAttribute("loginSecuritySubject");
        
        String realm = null;
        // realm stays null when realm logic is disabled or when the virtual portal mapping lookup
        // throws. That failure is swallowed, not reported.
        if(Puma.isRealmLogicEnabled())
        {
           try
           {
               realm = VirtualPortalMapping.getRealm();
           }
           catch(VirtualPortalMappingException ex)
           {
              realm = null;
           }
        }

        Authentication.getService().getAuthenticationFilterChainHandler().invokeExplicitLoginFilterChain(req, res, userId, password,context,loginSecuritySubject,realm);
        // This is reached only if the chain returns without throwing, so "redirecturl" is set only
        // after a successful login. It is null if no filter set a redirect URL.
        req.setAttribute("redirecturl", context.getRedirectURL());
   
        if (_trace) {
            logger.exit(111, "doLoginWithExceptions");
        }
   
   
    }
}
