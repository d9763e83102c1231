package com.ibm.wps.state.accessors.action.engine.login;

import com.ibm.portal.WpsException;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.websphere.security.WSSecurityException;
import com.ibm.wps.engine.EngineCommand;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.authentication.Authentication;
import com.ibm.wps.services.loader.LoaderService;
import com.ibm.wps.services.puma.Puma;
import com.ibm.wps.services.vpmapping.VirtualPortalMapping;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingException;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.accessors.action.engine.EngineActionAccessorBase;
import com.ibm.wps.state.accessors.action.engine.exceptions.EngineActionAccessorException;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.config.Instantiator;
import com.ibm.wps.state.dom.PathSelector;

import javax.security.auth.login.LoginException;
import javax.servlet.http.HttpServletRequest;

/**
 * This is the login action accessor. It hands out the engine command that logs in a user.
 */
public class LoginActionAccessorImpl extends EngineActionAccessorBase implements
        LoginActionAccessor
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Inc. 2001, 2008 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
    
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(
            LoginActionAccessorImpl.class);

    /**
     * The instantiator instance to use
     */
    protected final Instantiator instantiator;

    /**
     * Public constructor
     * 
     * @param pool The pool that is used for storing created instance such that they can be reused
     * @param relativeParamsSelector Relative params selector
     * @param relativeParamSelector Relative param selector
     * @param relativeParamValueSelector Relative param value selector
     * @param mapper Object mapper
     * @param instantiator Instantiator
     * @param loaderService Loader service
     */
    public LoginActionAccessorImpl(ObjectPool pool, PathSelector relativeParamsSelector,
            PathSelector relativeParamSelector, PathSelector relativeParamValueSelector,
            ObjectIDMapper mapper, Instantiator instantiator, LoaderService loaderService)
    {
        super(pool, relativeParamsSelector, relativeParamSelector, relativeParamValueSelector,
                mapper, loaderService);
        this.instantiator = instantiator;
    }

    /**
     * Returns the command that logs in the user.
     * 
     * @param request Servlet request instance
     * @return Returns the login engine command
     */
    public EngineCommand getAction(HttpServletRequest request) throws EngineActionAccessorException
    {
        // A new command is built on every call, and request is not used. The command reads the
        // request from RunData only when it executes.
        return new LoginAction();
    }
 
    /**
     * The actual action to login a user, simply wired through.
     */
    private class LoginAction implements EngineCommand
    {
       /** 
        * Logs in the user with the "userid" and "password" request parameters.
        *
        * @param rundata
        * @throws WpsException if the login fails
        */
       public void execute(RunData rundata) throws WpsException {
           
           // Either parameter may be absent. A missing userid stays null, and a missing password
           // leaves pwdChars null; both are passed on unchanged.
           String uid = rundata.getRequest().getParameter("userid");
           String pwd = rundata.getRequest().getParameter("password");
           char []pwdChars=null;
           // The filter chain takes the password as a char array.
           if(pwd != null)
             pwdChars = pwd.toCharArray();
           String addRealm=null;
           // The realm is looked up only when realm logic is enabled. If the lookup fails,
           // addRealm stays null and the login goes ahead without a realm.
           if(Puma.isRealmLogicEnabled()){
               try {
                   addRealm=VirtualPortalMapping.getRealm();
               } catch (VirtualPortalMappingException e) {
                   //We ignore the exception. In this case, the login request does not use a realm
               }
           }
           // All three login failure types are wrapped the same way through throwException.
           try {
               Authentication.getService().getAuthenticationFilterChainHandler().invokeExplicitLoginFilterChain(rundata.getRequest(), rundata.getResponse(), uid, pwdChars, null, null, addRealm);
           } catch (LoginException e) {
               throwException(e);
           } catch (WSSecurityException e) {
               throwException(e);
           } catch (com.ibm.portal.auth.exceptions.LoginException e) {
               throwException(e);
           }
       }
       
       /**
        * This always throws. It wraps the cause in a WpsException using
        * FWST_CANNOT_EXECUTE_LOGIN_ACTION_1 with "action" as the message insert, and keeps the
        * original as the cause.
        */
       private void throwException(Throwable t) throws WpsException {
           throw new WpsException(StateHandlingMessages.FWST_CANNOT_EXECUTE_LOGIN_ACTION_1,
                   new Object[]{"action"}, t);
       }

       
    }


}
