package com.ibm.workplace.wcm.api;

import com.aptrix.pluto.renderer.RenderContext;
import com.aptrix.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.ServiceNotAvailableException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.presence.connect.Connect;
import com.presence.connect.wmmcomms.AnonymousPrincipalInformation;
import com.presence.connect.wmmcomms.PrincipalInformation;

import java.security.Principal;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.servlet.ServletRequest;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 *  The WCM_InitTag is responsible for initializing components so that they
 *  can be customized (i.e. rendered) in a JSP page. The WCM API uses the
 *  JSP API "Tag Libraries" feature to provide easy access to the WCM Java
 *  client application to assist with the customizations.
 */
public class WCM_InitTag extends TagSupport
{
    private Principal m_user;
    /**
     * The username both overrides the session key prefix and is used for authentication. m_user
     * takes precedence over username and password when choosing the principal.
     */
    private String m_username;
    private String m_password;

    private static final String THISCLASS = "WCM_InitTag";
    private static Logger s_log = WCMLogger.getLogger( WCM_InitTag.wcmInitTagClass == null ? ( WCM_InitTag.wcmInitTagClass = classForName("com.ibm.workplace.wcm.api.WCM_InitTag") ) : WCM_InitTag.wcmInitTagClass );

	/**
	 * Perform library initialization at the start of the tag. This method
	 * obtains a workspace for the user (from the session or newly created),
	 * stores it in the page and session scope, and sets up a rendering context
	 * from the current render context, if any.
	 *
	 * @return <code>{@link #SKIP_BODY}</code> on success, or
	 * <code>{@link #EVAL_BODY_INCLUDE}</code> if an error occurred.
	 */
	public int doStartTag()
	{
		String THISMETHOD = "doStartTag";
		if(s_log.isLoggable(Level.FINER)) s_log.entering(THISCLASS, THISMETHOD);

		try
		{
			// get the keyprefix to use with session
			String workspaceSessionKeyPrefix = m_username;
			// The session key prefix is the username attribute, else the user principal's name,
			// else "". For example, prefix "editor" gives the key "editorwcmWorkspace".
			if (workspaceSessionKeyPrefix == null)
			{
				// no override to username specified
				if (m_user != null)
				{
					// we have a specified user
					workspaceSessionKeyPrefix = m_user.getName();
				}
				else
				{
					// blank the session key prefix - will be a blank string
					workspaceSessionKeyPrefix = "";
				}
			}

			// Check if a workspace already exists in the session scope. If
			// a workspace exists, retrieve it to use in the page.
			Workspace workspace = null;
			Principal principal = null;
			// With no session, a workspace is neither reused nor stored, so one is created on
			// every request.
			if (pageContext.getSession() != null)
			{
				workspace = (Workspace) pageContext.getSession().
						getAttribute(workspaceSessionKeyPrefix + "wcmWorkspace");
			}

			// If a workspace exists, add it to the pageContext, otherwise
			// create a new workspace with the specified principal
			if (workspace != null)
			{
				// A reused workspace goes onto page scope as it is; useLiveAccess(true) is applied
				// only to newly created ones.
				pageContext.setAttribute("wcmWorkspace", workspace);
			}
			else
			{
				// if the renderer has provided a user, use the user, otherwise use principal
				principal = m_user;
				// getPrincipal checks m_user again, so here it only reaches username and password
				// authentication.
				if (principal == null){
					principal = getPrincipal();
				}

				// Create a new workspace using the specified principal
				// and set it in the page and session scope

				if (principal != null)
				{
					// getPrincipal returns null for anonymous principal information, which selects
					// the anonymous workspace below.
					workspace = WCM_API.getRepository().getWorkspace(principal);
				}
				else
				{
					// No user and no principal, so get the anonymous workspace
					workspace = WCM_API.getRepository().getAnonymousWorkspace();
				}

				// Use the live access setting
				workspace.useLiveAccess(true);
				pageContext.setAttribute("wcmWorkspace", workspace);
				// Because the key is prefixed, different users in one session keep separate
				// workspaces.
				if (pageContext.getSession() != null)
				{
					pageContext.getSession().
							setAttribute(workspaceSessionKeyPrefix + "wcmWorkspace", workspace);
				}
			}
			// Set up the rendering context from the current render context
			if (workspace != null)
			{
				RenderContext renderContext =
							(RenderContext) pageContext.getRequest().getAttribute(
									"JSP_CMPNT_RENDERCONTEXT");

				// A rendering context is built only when the request carries
				// JSP_CMPNT_RENDERCONTEXT. Otherwise no wcmRenderingContext attribute is set.
				if (renderContext != null)
				{
					if (s_log.isLoggable(Level.FINEST))
					{
						s_log.logp(Level.FINEST, THISCLASS, THISMETHOD, "Render context: {0}", renderContext);
						s_log.logp(Level.FINEST, THISCLASS, THISMETHOD, "Connect request: {0}", renderContext.getRequest());
					}

					//Create the rendering context
					ServletRequest request = pageContext.getRequest();
					RenderingContext renderingContext = null;
					// Standard portlet requests take the portlet request and response from the
					// javax.portlet request attributes instead of the servlet objects.
					if (WCM_Utils.isStandardPortlet(request))
					{
						renderingContext = workspace.createRenderingContext(
													(PortletRequest) request.getAttribute("javax.portlet.request"),
													(PortletResponse)request.getAttribute("javax.portlet.response"),
													new HashMap());
					}
					else
					{
						renderingContext = workspace.createRenderingContext(
													pageContext.getRequest(),
													pageContext.getResponse(),
													new HashMap());
					}
					renderingContext.setRenderedContent(renderContext.getWebAppUrl().getPathInfo());
					renderingContext.setWcmServletPath(renderContext.getWebAppUrl().getServletPath());
					renderingContext.setWcmWebAppPath(renderContext.getWebAppUrl().getNoPrefixBase() + renderContext.getWebAppUrl().getContextPath());
					renderingContext.setPrefix(renderContext.getWebAppUrl().getPrefix());
					if (s_log.isLoggable(Level.FINEST))
					{
		                String workflowStatus = "unknown";
		                // These codes are mapped for logging only. Any other value logs "unknown".
		                switch (renderContext.getContent().getWorkflowStatus())
		                {
		                    case 1:
		                    workflowStatus = "published";
		                    break;
		                    case 0:
		                    workflowStatus = "draft";
		                    break;
		                    case 2:
		                    workflowStatus = "expired";
		                    break;
		                    case -1:
		                    workflowStatus = "none";
		                    break;
		                }
						s_log.logp(Level.FINEST, THISCLASS, THISMETHOD, "Workflow status of content is: {0}" , workflowStatus);
					}
					// Only unpublished content gets the id and the draft or expired flags added to
					// the rendering context's request parameters.
					if (!renderContext.getContent().isPublished())
					{
						Map requestParams = renderingContext.getRequestParameters();
						String contentID =
								renderContext.getParameter(
										"id", null);
						if (contentID != null)
						{
							requestParams.put("id", contentID);
						}

						if (renderContext.getContent().isDraft())
						{
							requestParams.put(
									"isdraft", String.valueOf(true));
						}

						if (renderContext.getContent().isExpired())
						{
							requestParams.put(
									"isexpired", String.valueOf(true));
						}
						renderingContext.setRequestParameters(requestParams);
					}
					
					// make the rendering context available as a request attribute
					pageContext.getRequest().setAttribute("wcmRenderingContext", renderingContext);
				}
			}	
		}
		catch(ServiceNotAvailableException snae)
		{
			// Every failure returns EVAL_BODY_INCLUDE, so the body runs with "error" set, and the
			// content type below is not set.
			handleThrowable(snae);
			return EVAL_BODY_INCLUDE;
		}
		catch(OperationFailedException ofe)
		{
			handleThrowable(ofe);
			return EVAL_BODY_INCLUDE;
		}
		catch(AuthorizationException ae)
		{
			handleThrowable(ae);
			return EVAL_BODY_INCLUDE;
		}
		catch(Throwable t)
		{
			// This last catch takes everything else, including runtime exceptions and Errors.
			handleThrowable(t);
			return EVAL_BODY_INCLUDE;
		}
		
		// Set the content type with the configured default encoding
		pageContext.getResponse().setContentType(
					new StringBuffer()
						.append("text/html; charset=")
						.append(Connect.getAppConfig().getString("DefaultEncoding"))
						.toString());

		// Return "SKIP_BODY" so the body is not processed
		if (s_log.isLoggable(Level.FINER)) s_log.exiting(THISCLASS, THISMETHOD); 
		// On success the body is skipped, so the tag body is evaluated only after an error.
		return TagSupport.SKIP_BODY;
	}

	/**
	 * Handle a <code>Throwable</code>. Simplifies <code>doStartTag()</code>
	 * by avoiding having to write the same code in multiple catches.
	 * Sets message from throwable into "error" variable.
	 *
	 * @param t
	 */
	private void handleThrowable(Throwable t)
	{
		// Log the error message
		if (s_log.isLoggable(Level.WARNING))
		{
			s_log.log(Level.WARNING,
				ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "ERROR_PROCESSING_REQUEST_1",
				new Object[]{t.getMessage() }), t);
		}

		// Save the error message as attribute "error" in the pageContext
		String error = t.toString();
		if (error == null) error = "null";
		pageContext.setAttribute("error", error == null ? "null" : error);
	}


	/**
	 * Sets the user onto the <code>WCM_InitTag</code> object.
	 *
	 * @param user
	 */
	public void setUser(Principal user)
	{
		m_user = user;
	}


	/**
	 * Sets the username onto the <code>WCM_InitTag</code> object.
	 *
	 * @param username
	 */
	public void setUsername(String username)
	{
		m_username = username;
	}

	/**
	 * Sets the password onto the <code>WCM_InitTag</code> object.
	 *
	 * @param password
	 */
	public void setPassword(String password)
	{
		m_password = password;
	}

	/**
	 * Get the Principal which corresponds to the specified user name and
	 * password. The user override is used if set; otherwise the username and
	 * password are authenticated.
	 * <p>
	 * If authentication yields anonymous principal information, <code>null</code>
	 * is returned.
	 * </p>
	 *
	 * @return Principal the specified principal.
	 */
	private Principal getPrincipal()
	{
		// check user override
		Principal principal = m_user;

		// If no user defined this way, try authenticating
		// the specified username and password with Puma
		if (principal == null)
		{
			PrincipalInformation principalInfo = WCM_Utils.authenticatePumaUser(m_username, m_password);

			// Anonymous principal information maps to null, and doStartTag then uses the anonymous
			// workspace.
			if (principalInfo instanceof AnonymousPrincipalInformation)
			{
				principal = null;
			}
			else
			{
				principal = principalInfo.getPrincipal();
			}
		}

		return principal;
	}

    static Class wcmInitTagClass;

    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

	/**
	 * This declares the scripting variables: wcmWorkspace is visible from the tag start onward,
	 * while error is visible only inside the tag body.
	 */
	public static class TEI extends TagExtraInfo
	{
		public VariableInfo[] getVariableInfo(TagData tagData)
		{
			VariableInfo[] info = new VariableInfo[]{
					new VariableInfo("wcmWorkspace", (workspaceClass == null ? ( workspaceClass = classForName("com.ibm.workplace.wcm.api.Workspace") ) : workspaceClass).getName(),
					true, VariableInfo.AT_BEGIN),
					new VariableInfo("error", (stringClass == null ? ( stringClass = classForName("java.lang.String") ) : stringClass).getName(),
					true, VariableInfo.NESTED)};
			return info;
		}
		static Class workspaceClass;
		static Class stringClass;

        public TEI()
        {
        }
	}
}
