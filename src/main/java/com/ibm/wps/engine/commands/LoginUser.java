package com.ibm.wps.engine.commands;

import com.ibm.portal.WpsException;
import com.ibm.portal.events.UserSessionEventListener;
import com.ibm.portal.state.Constants;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorController;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorController;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorFactory;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.accessors.url.URLAccessorFactory;
import com.ibm.wps.auth.ErrorBean;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.vp.GetVPLoginURLCommand;
import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.Problem;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.authentication.Authentication;
import com.ibm.wps.services.authentication.AuthenticationMessages;
import com.ibm.wps.services.authentication.exceptions.AuthenticationException;
import com.ibm.wps.services.authentication.exceptions.PasswordInvalidException;
import com.ibm.wps.services.authentication.exceptions.SystemAuthenticationException;
import com.ibm.wps.services.authentication.exceptions.UserIDInvalidException;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.sua.StepUpConfig;
import com.ibm.wps.state.services.SessionSuspendResumeService;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.state.utils.URLUtils;
import com.ibm.wps.util.ConcurrentModificationException;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Enumeration;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * This is a generic Login Command. 
 * Subclasses override the login behavior by overriding the
 * template methods doPreLogin(), doAuthenticate(), doPostLogin() and onAuthenticationError().<br>
 * An example application must look like:<br>
 * user pressed the LOGIN button. The Login command is invoked.
 * If the user was authenticated successfully, the HTML response will be
 * send to the user including the page he wanted to access.
 * Otherwise, the Login Screen will be send to the user including an ErrorBean.<br>
 * The ErrorBean will have an errorCode != 0.<br>
 */
public abstract class LoginUser extends Command
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, "
		+ "5724-E76, 5655-R17, and 5655-M44, "
		+ "(C) Copyright Example Corp. 2001, 2007 - All Rights reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(LoginUser.class);


	/**
	 * Constant for successful authentication
	 * Used in the ErrorBean.errorCode
	 */
    protected static final int NO_ERROR = 0;

    /**
	 * Constant for any error
	 * Used in the ErrorBean.errorCode
	 */
    protected static final int OTHER_ERROR = 1;

    /**
	 * Constant representing the error:<br>
	 * "Retrieve user failed."
	 * Used in the ErrorBean.errorCode
	 */
    protected static final int USER_RETRIEVE_ERROR = 2;

	/**
	 * Constant representing the error:<br>
	 * "userID is not valid."
	 * Used in the ErrorBean.errorCode
	 */
    protected static final int USERID_INVALID_ERROR = 3;

	/**
	 * Constant representing the error:<br>
	 * "password is not valid."
	 * Used in the ErrorBean.errorCode
	 */
    protected static final int PASSWORD_INVALID_ERROR = 4;

    /**
	 * Constant representing the error:<br>
	 * "WebSphere Authentication failed for principal '<<UserID>>': <<ErrorMessage>>";
	 * Used in the ErrorBean.errorCode
	 */
	protected static final int AUTHENTICATION_FAILED_ERROR = 5;

    /**
	 * Constant representing the error:<br>
	 * "JAAS Login failed for principal '<<UserID>>': <<ErrorMessage>>";
	 * Used in the ErrorBean.errorCode
	 */
	protected static final int JAAS_LOGIN_FAILED_ERROR = 6;

    /**
	 * Constant representing the error:<br>
	 * "Access for user '<<UserID>>' denied: User not logged in.";
	 * Used in the ErrorBean.errorCode
	 */
	protected static final int DEV_MODE_MYPORTAL_ERROR = 7;


	/**
	 * Offset for possible user defined constants in subclasses overwritting this class.
	 *  
	 */
	protected static final int USER_DEFINED_ERROR = 1000;


	/**
	 * Processes the given user ID and password and performs the login.
	 * <p>Code Flow:
	 * <ul>
	 * 	<li>redirects directly if the user is already logged in.</li>
	 *  <li>calls doPreLogin(), validates the credentials and calls doAuthenticate()</li>
	 *  <li>If login failed calls hook method onAuthenticationError() and returns</li>
	 *  <li>On successful login calls the hook method doPostLogin() and computes the redirect.</li>
	 * </ul>
	 * 
	 *  
	 */
	public void execute(RunData data) throws WpsException
	{
        final boolean trace = logger.isLogging(110);
		if (trace)
		{
            logger.entry(110, "execute", data);
        }		
		// This flag decides later whether a failed login throws or returns to the login screen.
		boolean doScreenLogin = Authentication.getService().isScreenLoginEnabled();
		if (trace)
		{
            logger.text(110, "execute", "doScreenLogin: " + doScreenLogin);
        }		

		
		boolean isAuthenticatedThroughTai = false;
		
			try {
				  // If the form-login check fails with an exception, the user is treated as not
				  // form-authenticated and the full login path runs.
				  isAuthenticatedThroughTai = StepUpConfig.isFormAuthenticated(data.getRequest(),data.getResponse());
			} catch (com.ibm.portal.security.exceptions.SecurityException e) {
				if(trace)
				{
	                logger.text(110, "execute", "Could not verify whether user was previously authenticated" +
	                		" because of an exceptional state: "+e);
	            }		
			}
		//when the user is already known and form authenticated, no further authentication is needed
		if(data.getUser()!=null && isAuthenticatedThroughTai)
		{
			//if the user was already authenticated simply do not to trigger the authentication again
		    //and set the control directly onto the redirect
			computeRedirectNonTAI(data, trace,true);
		}
		else //else, these steps must be performed if the user is not authenticated AND if the user accessed the protected side public side
		{
			ErrorBean errorBean = new ErrorBean(NO_ERROR, null);			
			String userID = (String) data.getRequest().getAttribute("userid");
			// Request attributes take precedence over parameters, and the password attribute is a
			// char array. If the "userid" attribute is absent, both values come from parameters,
			// and any password attribute is ignored.
			char[] passwordChars = (char[])data.getRequest().getAttribute("password");
			String password = passwordChars != null ? String.valueOf(passwordChars) : null;
			if(userID == null)
			{
				userID = data.getRequest().getParameter("userid");
				password = data.getRequest().getParameter("password");
			}
			if(userID != null)
			{
				// Only the user ID is trimmed. An ID of "  " becomes "" and fails the check below,
				// while the password is used exactly as sent.
				userID = userID.trim();
			}
			//Defined in subclass
			try
			{
				// A failing pre-login hook never aborts the command. Any exception becomes
				// OTHER_ERROR, and a non-WpsException is wrapped, so doAuthenticate is skipped
				// further down.
				doPreLogin(data, userID, password);
			}
			catch (WpsException e)
			{
				logger.message(100, "execute", AuthenticationMessages.EXCEPTION_OCCURRED_ERROR_0, e);
				errorBean.setErrorCode(OTHER_ERROR);
				errorBean.setException(e);				
			}
			catch (Exception e)
			{
				logger.message(100, "execute", AuthenticationMessages.EXCEPTION_OCCURRED_ERROR_0, e);
				errorBean.setErrorCode(OTHER_ERROR);
				errorBean.setException(new SystemAuthenticationException(AuthenticationMessages.PRE_LOGIN_FAILED_ERROR_0, null, e));				
				
			}
			// The protected-area shortcut applies only while no user is attached to the request. A
			// request that already has a user always goes through the credential checks.
			boolean isAccessToPrivateArea = data.getUser()==null && isAccessToPrivateArea(data);
			if(!isAccessToPrivateArea)
			{
				if(trace)
				{
	                logger.text(110, "execute", "isAccessToPrivateArea is false --> WAS Authentication");
	            }

				//An access to public site. So the UserID and the password must be validated
				if (userID == null || userID.length() == 0)
				{
					if(trace)
					{
		                logger.text(110, "execute", "UserID is not valid.");
		            }
		
					errorBean.setErrorCode(USERID_INVALID_ERROR);
					errorBean.setException(new UserIDInvalidException(AuthenticationMessages.USERID_INVALID_ERROR_1, new Object[]{userID}));
				}
				else if (password == null || password.length() == 0)
				{
					if(trace)
					{
		                logger.text(110, "execute", "Password is not valid.");
		            }
		
					errorBean.setErrorCode(PASSWORD_INVALID_ERROR);
					errorBean.setException(new PasswordInvalidException(AuthenticationMessages.PASSWORD_INVALID_ERROR_0));
				}
			}
			else
			{
				//In a public or private access the user will be authenticated by TAI
				if(trace)
				{
	                logger.text(110, "execute", "isAccessToPrivateArea is true --> User has already been authenticated");
	            }
	
				//Security, the userID and password must not be used anymore
				userID = null;
				password = null;
			}
			
			// doAuthenticate replaces the bean entirely, so its result alone decides success from
			// here on.
			if (errorBean.getErrorCode() == NO_ERROR)
			{				
				errorBean = doAuthenticate(data, userID, password);
			}
			if(trace)
			{
                logger.text(110, "execute", "errorBean.getErrorCode() is " + errorBean.getErrorCode());
            }
			if(errorBean.getErrorCode() == NO_ERROR)
			{				
				//Successful login.
				// It may happen that no HTTPSession was initialized during doAuthenticate()
				// Get HTTPSession will initialize the HTTPSession.
				data.getSession();
				if(trace)
				{
	                logger.text(110, "execute", "Setting Markup in session: " + data.getMarkupName());
	            }
				User user = data.getUser();
				
				// Writing the login to the user store is optional. Any WpsException there is only
				// logged, and the login still succeeds.
				if(Authentication.getService().updateDBLoginLogout())
				{
								
					try
					{
					
						if(trace)
						{
			                logger.text(110, "execute", "setting user.LoggedOut to 'true'");
			            }
						user.getUserDescriptor().setLoggedOut(true);
						
						if(trace)
						{
							logger.text(110, "execute", "setting last login time");
						}
						
						user.getUserDescriptor().setLastLoginTime(System.currentTimeMillis());
						
						
						user.getUserDescriptor().store();
						
					}
					catch (WpsException e)
					{
						// A concurrent update is logged as a short message only when tracing is
						// off. With tracing on, the full exception is logged.
						if(!trace && (e instanceof ConcurrentModificationException))
						{
							logger.message(100, "execute", AuthenticationMessages.CONCURRENCY_ERROR_1, new Object[] {userID});
						}
						else
						{
							logger.message(100, "execute", AuthenticationMessages.EXCEPTION_OCCURRED_ERROR_0, e);
						}
					}
					
				}
				else if(trace)
				{
					logger.text(110, "execute", "Updating user on login is disabled");
				}
			}

			// One trigger serves both outcomes: start on success, loginFailed with the error code
			// otherwise.
			UserSessionEventListener listener = (UserSessionEventListener)EventBroker.getTrigger(UserSessionEventListener.class);

			if (errorBean.getErrorCode() == NO_ERROR)
			{
				if(trace)
				{
                    logger.text(110, "execute", "User is logged in: " + data.getUser().getId());
                }
				// The session-start event fires before doPostLogin, so listeners see the login
				// even if the post-login hook fails.
				listener.start(data.getRequest());
				try
				{
					doPostLogin(data, userID, password);
				}
				finally
				{
					if(!isAccessToPrivateArea)
					{
						computeRedirectNonTAI(data, trace,false);
					}
					else
					{
						computeRedirectTAI(data, trace);
					}
				}
			}else{
				listener.loginFailed(data.getRequest(),errorBean.getErrorCode());
				Exception ex = errorBean.getException();
				// The exception is captured before the hook runs, because onAuthenticationError
				// may store a new exception in the bean. That new exception is used only when none
				// was present before (see the null check below).
				boolean isConfigError = errorBean.getErrorCode() == DEV_MODE_MYPORTAL_ERROR;
				//Defined in Subclass
				onAuthenticationError(data, errorBean);
				
				// Throwing is reserved for form-less logins that are not the dev-mode case. In the
				// other cases, the redirect or screen template set by onAuthenticationError drives
				// the response, and the early return skips the exit trace.
				if(!doScreenLogin && !isConfigError)
				{
		
					Object o = null;
					if (ex == null)
					{
						ex = errorBean.getException();
					}
		
					if(ex == null)
					{
						// Non-WpsException causes are wrapped, and a missing cause gets a generic
						// exception carrying the bean, so callers always receive a WpsException.
						o = new AuthenticationException(AuthenticationMessages.UNKNOWN_ERROR_OCCURED_ERROR_1, new Object[]{errorBean});
					}
					else if(ex instanceof WpsException)
					{
						o = (WpsException)ex;
					}
					else
					{
						o = new AuthenticationException(AuthenticationMessages.UNKNOWN_ERROR_OCCURED_ERROR_1, new Object[]{errorBean}, ex);
					}
					throw (WpsException)o;
				}
				return;
			}

		}
		if(trace)
		{
            logger.exit(110, "execute");
        }		

	}

	/**
	 * template method for pre-login actions during call to LoginUser.execute(). <br>
	 * @param data
	 * @param userID
	 * @param password
	 * @throws WpsException
	 */
	protected void doPreLogin(RunData data, String userID, String password)
		throws WpsException
	{ // stub to be overriden in descendants
	}

	/**
	 * template method for post-login actions during call to LoginUser.execute(). <br>
	 * @param data
	 * @param userID
	 * @param password
	 * @throws WpsException
	 */
	protected void doPostLogin(RunData data, String userID, String password)
		throws WpsException
	{ // stub to be overriden in descendants

	}

	/**
	 * Template method for authentication during call to LoginUser.execute(). <br>
	 * Per default, this method does nothing. To be singned in correctly, a authentication protocol
	 * must be implemented here.
	 * 
	 * @param userID the user's ID
	 * @param password the user's password
	 * @return ErrorBean a ErrorBean containg either {@link #NO_ERROR} or an error in case 
	 * the user was not authenticated properly. Optionally, the ErrorBean can contain the reason
	 * for the failure.
	 */
	protected ErrorBean doAuthenticate(RunData data, String userID, String password)
	{
		return new ErrorBean(NO_ERROR, null);
	}

	/**
	 * Can be used to compensate any parts of the authentication that was successful before the
	 * authentication failed. 
	 * @param errorBean
	 * @throws WpsException
	 */
	protected void compensateDoAuthenticate(RunData data, ErrorBean errorBean)
		throws WpsException
	{ // stub to be overriden in descendants					
	}
	

	
	/**
	 * If the Authentication failed, the Login command triggers this Method.<br>
	 * This method handles the situation correctly and redirect the user to the part
	 * from where the authentication was triggered.<br>
	 * For example (Assuming that it was not possible to authenticate the user) :<br>
	 * 
	 * <ol>
	 * 	<li>User tries to access a page 'foo'</li>
	 *  <li>On login fail this method is called.</li>
	 *  <li>The parameter 'errorBean' has an errorCode. 
	 *  This 'errorBean' can be serialized and displayed on a error page.</li>
	 * </ol>
	 * @param data 
	 * @param errorBean
	 * 
	 * Subclasses overriding this method should call this super-method to redirect the user to the
	 * login screen again.
	 */
	protected void onAuthenticationError(RunData data, ErrorBean errorBean)
	{
		final boolean trace = logger.isLogging(110);
		if (trace)
		{
			logger.entry(110, "onAuthenticationError", data, errorBean);
		}
		boolean doScreenLogin = Authentication.getService().isScreenLoginEnabled();
		
		// The dev-mode case is handled before the screen-login check, so it gets the virtual
		// portal login URL whether or not screen login is enabled.
		if(errorBean.getErrorCode()==DEV_MODE_MYPORTAL_ERROR){
			if(trace){
                logger.text(110, "onAuthenticationError", "Dev. Mode - user tried to access " +
                		"/myportal without loggin in --> send user to login portlet");
            }
			try {
				GetVPLoginURLCommand cmd = new GetVPLoginURLCommand();
				cmd.setLoginURL(data.getRequestURL());
				cmd.setRequest(data.getRequest());
				cmd.setScreenLogin(doScreenLogin);
				cmd.execute();
				if(trace){
                    logger.text(110, "onAuthenticationError", "Got redirectURL from GetVPLoginURLCommand: " + cmd.getLoginURL());
                }
				if(cmd.getLoginURL()!=null){
					data.setRedirectURL(cmd.getLoginURL());
					data.setStatusCode(HttpServletResponse.SC_MOVED_TEMPORARILY);
				}
			} catch (CommandException e) {
				// If no login URL can be computed, the failure is kept in the bean and no redirect
				// is set.
				logger.text(100, "onAuthenticationError", "Got exception from GetVPLoginURLCommand: " + e + " stack: " + this.getStackTrace(e));
				errorBean.setException(e);
			} 
			
		}else if(doScreenLogin)
		{
			String screenTemplate = null;
			// A retrieval failure is sent by redirect to a separate error screen. The bean travels
			// as a request attribute, and nothing is redirected if the URL cannot be built.
			if(errorBean.getErrorCode()==USER_RETRIEVE_ERROR){
				screenTemplate = "ErrorLoginRetrieveUser";
				if(trace)
				{
	                logger.text(110, "onAuthenticationError", "screenTemplate set to: " + screenTemplate);
	            }
				data.setAttribute("errorBean", errorBean);
				String screenURL = getScreenURL(data, screenTemplate);
				if(trace)
				{
	                logger.text(110, "onAuthenticationError", "Redirecting to "+screenURL);
	            }
				if(screenURL!=null){
					data.setRedirectURL(screenURL);
					data.setStatusCode(HttpServletResponse.SC_MOVED_TEMPORARILY);
				}
			}else if(errorBean.getErrorCode()==DEV_MODE_MYPORTAL_ERROR){
				screenTemplate = "Login";
				if(trace)
				{
	                logger.text(110, "onAuthenticationError", "screenTemplate set to: " + screenTemplate);
	            }
				data.setAttribute("errorBean", errorBean);
				String screenURL = getScreenURL(data, screenTemplate);
				if(trace)
				{
	                logger.text(110, "onAuthenticationError", "Redirecting to "+screenURL);
	            }
				if(screenURL!=null){
					data.setRedirectURL(screenURL);
					data.setStatusCode(HttpServletResponse.SC_MOVED_TEMPORARILY);
				}
			}
			else
			{
				// Only these codes set a cause and a Problem. Other codes, such as OTHER_ERROR,
				// still show the login screen, without a cause.
				if(errorBean.getErrorCode()==USERID_INVALID_ERROR){
					errorBean.setCause("userIDInvalid");
					data.setProblem(Problem.USERID_INVALID);
				}
				if(errorBean.getErrorCode()==PASSWORD_INVALID_ERROR){
					errorBean.setCause("passwordInvalid");
					data.setProblem(Problem.PASSWORD_INVALID);
				}
				if(errorBean.getErrorCode()==AUTHENTICATION_FAILED_ERROR || errorBean.getErrorCode()==JAAS_LOGIN_FAILED_ERROR){
					errorBean.setCause("loginInvalid");
					data.setProblem(Problem.LOGIN_INVALID);
				}
				
				data.setAttribute("errorBean", errorBean);
				
				try
				{		
					screenTemplate = "Login";
					
					StateAccessorFactory stateAccFact = StateHelper.getStateManager().getAccessorFactory(StateAccessorFactory.class);
					StateAccessorController controller = stateAccFact.getStateController();
					StateHolderController stateHolderController = controller.getStateHolderController(data.getRequest());
					ScreenTemplateAccessorFactory screenTemplateAccFact = StateHelper.getStateManager().getAccessorFactory(ScreenTemplateAccessorFactory.class);
					ScreenTemplateAccessorController screenTemplateController = screenTemplateAccFact.getScreenTemplateAccessorController(stateHolderController);
					// The login screen is selected in the current request's state rather than by
					// redirect, so this same response renders it. Any failure here is only traced.
					screenTemplateController.setScreenTemplate(screenTemplate);
					screenTemplateController.dispose();
					controller.dispose();	
		
					if (trace)
					{
                        logger.text (110, "execute", "ScreenTemplate was set to " + StateHelper.writeState(stateHolderController));
                    }
				}
				catch (Exception e)
				{
					if(trace)
					{
                        logger.text(110, "execute", "Exception occurred within screenTemplate block: " + e + " stack: " + this.getStackTrace(e));
                    }
				}
				
				if(trace){
					logger.text(110, "onAuthenticationError", "ErrorBean.cause is: " + errorBean.getCause());
					logger.text(110, "onAuthenticationError", "screenTemplate set to: " + screenTemplate);
					logger.exit(110, "onAuthenticationError");
				}				
				
				return;
			}
			
		}
		// With screen login off and not in the dev-mode case, nothing is done here, and execute
		// then throws the error.
		if (trace)
            logger.exit(110, "onAuthenticationError");
	}
	
	/**
	 * Returns null on any failure, and callers then leave the redirect unset.
	 */
	private String getScreenURL(RunData data, String screenTemplate)
	{
		final boolean trace = logger.isLogging(110);
		
		String resultURL = null;
		
		try
		{
			
			URLAccessorFactory urlAccessFact = StateHelper.getStateManager().getAccessorFactory(URLAccessorFactory.class);
			StateAccessorFactory stateAccFact = StateHelper.getStateManager().getAccessorFactory(StateAccessorFactory.class);
			StateAccessorController controller = stateAccFact.getStateController();
			StateHolderController stateHolderController = controller.getStateHolderController(data.getRequest());
			ScreenTemplateAccessorFactory screenTemplateAccFact = StateHelper.getStateManager().getAccessorFactory(ScreenTemplateAccessorFactory.class);
			ScreenTemplateAccessorController screenTemplateController = screenTemplateAccFact.getScreenTemplateAccessorController(stateHolderController);
			screenTemplateController.setScreenTemplate(screenTemplate);
			// The URL copies the current state with the screen template applied and is marked
			// unprotected, so the screen is reachable without being logged in.
			EngineURL url = urlAccessFact.newURL(data.getRequest(),data.getResponse(),stateHolderController, Constants.SMART_COPY);
			url.setProtected(Boolean.FALSE);
			resultURL = url.toString();
			url.dispose();
			controller.dispose();		
			screenTemplateController.dispose();
			if (trace)
			{
                logger.text(110, "execute", "resultURL could be computed " + resultURL);
            }
		}
		catch (Exception e)
		{
			if(trace)
			{
                logger.text(110, "execute", "Exception occurred within screenTemplate URL generation block: " + e + " stack: " + this.getStackTrace(e));
            }
		}
		return resultURL;
	}

	/**
	 * If an HTTP session already exists and belongs to another user than the one
	 * logging in, all of its attributes are removed.<br>
	 * Subclasses may override this method.
	 *  
	 */
	protected void doPrepareSession(RunData data, User user)
	{
		//Check, if there was an existing session	
		HttpSession session = data.getSession(false);
		if(session != null)
		{
			boolean trace = logger.isLogging(110);
			if(trace)
			{
                logger.text(110, "doPrepareSession", "HTTP Session already exists");
            }
			//check, if this session actually belongs to the user who tries to login
			User artifact = data.getUser();
			// Attributes are kept when no user is attached or when the attached user has the same
			// ID. The user argument must be non-null.
			if(artifact == null || artifact.getID().equals(user.getID()))
			{
				//everything alright, do nothing
			}
			else
			{
				//this session is used by another user. We simply need to adjust it to our planned user, so
				//we need to delete all the attributes that still exist	
				if(trace)
				{
					logger.text(110, "doPrepareSession", "HTTP Session seems to belong to " +
							"another user! ('" + artifact.getID() + "'). Deleting all existing attributes."); 
				}
				
				// Every attribute is removed, but the session itself stays, so its ID is reused
				// for the new user.
				Enumeration attrNames = session.getAttributeNames();
				while(attrNames.hasMoreElements())
				{
					session.removeAttribute(attrNames.nextElement().toString());
				}
			}
		}
	}
	
	/**
	 * Package-visible and static, so callers can test the area without a command instance.
	 */
	static boolean isAccessToPrivateArea(RunData data)
	{
        boolean trace = logger.isLogging(111);
        if (trace)
        {
            logger.entry(111, "isAccessToPrivateArea", data);
        }
        String servletPath = data.getRequest().getServletPath();
        if (trace) logger.text(110, "isAccessToPrivateArea","servletPath = "+servletPath);
        if (trace) logger.text(110, "isAccessToPrivateArea","uri_home_protected = "+Config.URI_SERVLET_PATH_PROTECTED);

        // The area is decided only from the servlet path, compared against the configured public
        // and protected paths.
        boolean isAccessToPrivateArea = URLUtils.isProtected(servletPath,
                                                             Config.URI_SERVLET_PATH_PUBLIC,
                                                             Config.URI_SERVLET_PATH_PROTECTED,
                                                             false);

        if (trace)
        {
            logger.exit(110, "isAccessToPrivateArea", "Request to "+
                        (isAccessToPrivateArea ? "PROTECTED" : "PUBLIC")+" portal area.");
        }

        return isAccessToPrivateArea;
    }
	
	private void resumeSession(RunData data)
	{
		final boolean trace = logger.isLogging(110);
		if(trace)
		{
            logger.entry(110, "resumeSession", data);
        }
		
		//Resume the persisted session state
		SessionSuspendResumeService service = (SessionSuspendResumeService)ServiceManager.getService(SessionSuspendResumeService.class, true);
		try
		{
			// A resume failure is logged and ignored, so login proceeds with whatever state the
			// request already has.
			service.resumeStateFromPersisted(data.getRequest(), StateHelper.getCurrentStateController(data.getRequest()));
		}
		catch(Exception e)
		{
			logger.text(110, "resumeSession", "Exception occurred trying to resume the user session: " + e + " stack: " + this.getStackTrace(e));
		}
				
		if(trace)
		{
            logger.exit(110, "resumeSession");
        }
	}
	
	/**
	 * Generates a new selection URL, where the given selection is set as
	 * current selection. 
	 * @param selection
	 * @param data
	 * @return The generated selection URL, or null on failure. The selection URL is always generated
	 * as protected; it is secure if login redirects use SSL.
	 */
	private String getSelectionURL(String selection, RunData data)
	{
		final boolean trace = logger.isLogging(110);
		if(trace)
		{
            logger.entry(110, "getSelectionURL", selection);
        }
		try
		{
			
			StateAccessorFactory stateAccFact = StateHelper.getStateManager().getAccessorFactory(StateAccessorFactory.class);
			StateAccessor stateAcc = stateAccFact.getState();
			StateHolder stateHolder = stateAcc.getStateHolder(data.getRequest());
			// Only the state holder is kept. The accessor is released once the holder has been
			// read.
			stateAcc.dispose();
			
			URLAccessorFactory urlAccFact = StateHelper.getStateManager().getAccessorFactory(URLAccessorFactory.class);
			SelectionAccessorFactory selectionAccFact = StateHelper.getStateManager().getAccessorFactory(SelectionAccessorFactory.class);
			
			EngineURL url = urlAccFact.newURL(data.getRequest(),data.getResponse(),stateHolder, Constants.SMART_COPY);
			// The selection is set on the URL's own state, not on the request's.
			SelectionAccessorController selectionController = selectionAccFact.getSelectionController(url.getState());
			selectionController.setSelection(selection);	
			selectionController.dispose();
			// Selection URLs are always protected, and SSL follows the login redirect setting.
			url.setProtected(Boolean.TRUE);
			url.setSecure(Config.REDIRECT_LOGIN_SSL);
			String returnValue = url.toString();
			url.dispose();
			
			if(trace)
			{
                logger.exit(110, "getSelectionURL", returnValue);
            }
			
			return returnValue;
		}
		catch (Exception e)
		{
			logger.text(100, "execute", "Exception occurred within getSelectionURL block: " + e + " stack: " + this.getStackTrace(e));
			return null;
		}
	}
	/**
	 * StringWriter.close is declared to throw IOException. In that case null is returned, and
	 * callers print "null" as the stack.
	 */
	private String getStackTrace(Throwable e)
   {
     String stackTrace = null;
     StringWriter sw = new StringWriter();
     PrintWriter pw = new PrintWriter(sw);
     e.printStackTrace(pw);
     pw.flush();
     pw.close();
     sw.flush();
     try
     {
       sw.close();
     }
     catch (IOException ioe)
     {
         return null;
     }
     stackTrace = sw.toString();
     return stackTrace;
  }
	
	static final String DYNAMIC_REDIRECT_URL_PARAM = "WPSRedirectURL";
	
	private static boolean isLocalRedirect(String url, String serverName)
	{
		// Any backslash makes the target non-local, because browsers may read a backslash as a
		// slash and turn a relative path into a reference to another host.
		if (url.indexOf('\\') >= 0)
		{
			return false;
		}
		try
		{
			URI uri = new URI(url);
			String scheme = uri.getScheme();
			// A URL without a scheme is local only if it has no authority. For example,
			// "/wps/myportal" is accepted, but "//other.host/x" is refused.
			if (scheme == null)
			{
				return uri.getRawAuthority() == null;
			}
			return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
				&& uri.getHost() != null && uri.getHost().equalsIgnoreCase(serverName);
		}
		catch (URISyntaxException e)
		{
			// An unparsable value is never used as a redirect, so the caller falls through to the
			// selection and state-based rules.
			return false;
		}
	}
	
	/**
	 * The isAuthenticatedThroughTai flag is true only for a user who was already
	 * form-authenticated, and it affects just the state used for the fallback URL.
	 */
	private void computeRedirectNonTAI(RunData data, boolean trace, boolean isAuthenticatedThroughTai)
	{
		if(trace)
		{
            logger.entry(110, "computeRedirectNonTAI", data, new Boolean(isAuthenticatedThroughTai));
        }
		
		//If the userSession was persisted and the user has logged out completely
		//the persisted state is resumed here to recover state beyond the logout.
		this.resumeSession(data);
		
		//check for dynamic redirect url parameter
		String wpsRedirectUrl = data.getRequest().getParameter(DYNAMIC_REDIRECT_URL_PARAM);
		String selectionID = data.getRequest().getParameter("selectionID");
		if(trace)
		{
            logger.text(110, "computeRedirectNonTAI", "wpsRedirectUrl is " + wpsRedirectUrl);
        }
		if(trace)
		{
            logger.text(110, "computeRedirectNonTAI", "selectionID is " + selectionID);
        }
		// The caller-supplied WPSRedirectURL wins over selectionID, but only when it passes the
		// local check. Otherwise selectionID is tried.
		if(wpsRedirectUrl != null && isLocalRedirect(wpsRedirectUrl, data.getRequest().getServerName()))
		{
			data.setRedirectURL(wpsRedirectUrl);
		}
		else if(selectionID != null)
		{
			String selectionUrl = this.getSelectionURL(selectionID, data);
			if(selectionUrl != null)
			{
				data.setRedirectURL(selectionUrl);
			}		
		}
		
			// A configured login URL replaces whatever redirect was chosen above, including a
			// WPSRedirectURL or selection URL.
			if(Config.REDIRECT_LOGIN && Config.REDIRECT_LOGIN_URL != null)
			{
				data.setRedirectURL(Config.REDIRECT_LOGIN_URL);
				if(trace)
				{
                    logger.text(110, "computeRedirectNonTAI", "REDIRECT: setRedirectURL was set to " + Config.REDIRECT_LOGIN_URL);
                }
			}
			else if (!Config.REDIRECT_LOGIN || (Config.REDIRECT_LOGIN && data.getRedirectURL() == null))
			{
				//Compute a protected redirect URL from the current state
				String destinationURL = null;
				try
				{
					URLAccessorFactory urlAccFact = StateHelper.getStateManager().getAccessorFactory(URLAccessorFactory.class);
					EngineURL url = urlAccFact.newURL(data.getRequest(),data.getResponse(),null);
					if(isAuthenticatedThroughTai)
					{
						// For a user already known from an earlier form login, the redirect starts
						// from empty state, so nothing from the current request's state is carried
						// over.
						url = urlAccFact.newURL(data.getRequest(), data.getResponse(), Constants.EMPTY_COPY);
					}
					url.setProtected(Boolean.TRUE);
					url.setSecure(Config.REDIRECT_LOGIN_SSL);
					if(trace)
					{
                        logger.text(110, "computeRedirectNonTAI", "!REDIRECT: state of redirect URL was set to " + StateHelper.writeState(url.getState()));
                    }
					StringWriter writer = new StringWriter();
					// writeDispose also releases the URL, so it must not be touched after this
					// call.
					url.writeDispose(writer);
					
					destinationURL = writer.toString();
					if(trace)
					{
                        logger.text(110, "computeRedirectNonTAI", "!REDIRECT: redirect URL was set to " + destinationURL);
                    }
				}
				catch (Exception e)
				{
					logger.text(100, "computeRedirectNonTAI", "Exception occurred within redirect block: " + e + " stack: " + this.getStackTrace(e));
				}
				if(destinationURL != null)
				{
					data.setRedirectURL(destinationURL);
				}	
			}
		
		// A 302 is set only when some rule produced a URL. Otherwise the status code is left as it
		// was.
		if(data.getRedirectURL() != null)
		{
			data.setStatusCode(HttpServletResponse.SC_MOVED_TEMPORARILY);
		}
		if(trace)
        {
            logger.text(110, "computeRedirectNonTAI", "redirecting to: " + data.getRedirectURL());
            logger.exit(110, "computeRedirectNonTAI", data);
        }
		
	}
	
	/**
	 * Read once when the class loads, so configuration changes take effect only after a restart.
	 */
	private static final String TAI_REDIRECT_URL = Config.getParameters().getString("redirect.login.authenticated.url");
	
	private void computeRedirectTAI(RunData data, boolean trace)
	{
		if(trace)
		{
            logger.entry(110, "computeRedirectTAI", data);
        }
		try
		{			
			// If login redirection is enabled, redirect to the configured URL for authenticated users
			if (Config.REDIRECT_LOGIN && TAI_REDIRECT_URL != null)
			{
				data.setRedirectURL(TAI_REDIRECT_URL);
				if(trace)
				{
                    logger.text(110, "execute", "REDIRECT: setRedirectURL was set to " + TAI_REDIRECT_URL);
                }
			}
			if(data.getRedirectURL() != null)
			{
				data.setStatusCode(HttpServletResponse.SC_MOVED_TEMPORARILY);
			}
		}
		catch (Exception e)
		{
			logger.text(100, "computeRedirectTAI", "Exception occurred within redirect block: " + e + " stack: " + this.getStackTrace(e));
		}
		if(trace)
		{
            logger.text(110, "computeRedirectTAI", "redirecting to: " + data.getRedirectURL());
            logger.exit(110, "computeRedirectTAI", data);
        }		
	}
}
