package com.ibm.wps.wsrp.producer.provider.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.wsrp.exception.WSRPException;
import com.ibm.wps.wsrp.producer.provider.Provider;
import com.ibm.wps.wsrp.producer.provider.ProviderMessages;
import com.ibm.wps.wsrp.producer.provider.URLComposer;

import java.io.IOException;
import java.io.Writer;
import java.net.URLEncoder;

import oasis.names.tc.wsrp.v1.types.PortletContext;
import oasis.names.tc.wsrp.v1.types.RuntimeContext;
import oasis.names.tc.wsrp.v1.types.Templates;
import oasis.names.tc.wsrp.v1.types.UserContext;

/**

	Implementation of the URLComposer interface.

 * @see URLComposer
 */
public class URLComposerImpl
    implements URLComposer
{
private static final String COPYRIGHT =
	"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
	"(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government " +
	"Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
	"Schedule Contract with Example Vendor.";

	private Provider m_provider = null;
	
	private Logger logger = LogManager.getLogManager().getLogger(URLComposerImpl.class);

	/**
	 * These names are reported as the method name in the entry and exit traces.
	 */
	private static final String CREATE_BLOCKING_ACTION_URL	  = "createBlockingActionURL";
	private static final String CREATE_RENDER_URL			  = "createRenderURL";
	private static final String CREATE_RESOURCE_URL			  = "createResourceURL";
    private static final String CREATE_NAMESPACED_TOKEN		  = "createNamespacedToken";
    private static final String CREATE_REWRITE_URL            = "createRewriteURL";
    private static final String PROCESS_TEMPLATE			  = "processTemplate";
    
    /**
     * The trace flags are read once, when the instance is constructed, so later changes to the log
     * level do not affect an existing composer. They must stay declared after logger, because
     * field initializers run in textual order.
     */
    private boolean trace_high = logger.isLogging(112);
    private boolean trace_medium = logger.isLogging(111);
    private boolean trace_low = logger.isLogging(110);

	/**
		Private constructor to force callers to use the factory method provided
		by the getInstance() method.
	*/
	private URLComposerImpl() { }

	/**
		The URL composer interface's forms: each writes the URL (or token) that the method of the
		same name below returns.
	*/
	public void createBlockingActionURL(Writer out, String portletMode, String navigationalState, String interactionState,
										String windowState, boolean secureURL, RuntimeContext runtimeContext,
										PortletContext portletContext, UserContext userContext) throws IOException
	{
		out.write(createBlockingActionURL(portletMode, navigationalState, interactionState, windowState, secureURL,
										  runtimeContext, portletContext, userContext));
	}

	public void createRenderURL(Writer out, String portletMode, String navigationalState, String windowState,
								boolean secureURL, RuntimeContext runtimeContext, PortletContext portletContext,
								UserContext userContext) throws IOException
	{
		out.write(createRenderURL(portletMode, navigationalState, windowState, secureURL, runtimeContext,
								  portletContext, userContext));
	}

	public void createResourceURL(Writer out, String uri, boolean rewriteResource, boolean secureURL,
								  RuntimeContext runtimeContext, PortletContext portletContext,
								  UserContext userContext) throws IOException
	{
		out.write(createResourceURL(uri, rewriteResource, secureURL, runtimeContext, portletContext, userContext));
	}

	public void createNamespacedToken(Writer out, String token, RuntimeContext runtimeContext) throws IOException
	{
		out.write(createNamespacedToken(token, runtimeContext));
	}

	// public method defined by class


	/**
		Creates a URLComposer with the passed in provider reference.
	*/
	public static URLComposer getInstance(Provider provider)
	{
		// Every call returns a new composer bound to the given provider; instances are not shared
		// or cached.
		URLComposerImpl urlComposer = new URLComposerImpl();

		// set provider into URLComposer
		urlComposer.m_provider = provider;

		return urlComposer;
	}


	/**
		Creates a URL which, when accessed, will trigger a blocking action request.

		@param portletMode <U> portlet mode to set on target URL
		@param navigationalState <U> navigational state to set on target URL
		@param interactionState <U> interaction state to set on target URL
		@param windowState <U> window state to set on target URL
		@param secureURL <U> if secureUrl should be set
		@param runtimeContext <U> runtime context for current request
		@param portletContext <U> portlet context for target URL
		@param userContext <U> user context for target URL
		@returns URL which, when accessed, will trigger a blocking action request
	*/
	public String createBlockingActionURL(String portletMode, String navigationalState, String interactionState,
										  String windowState, boolean secureURL,
										  RuntimeContext runtimeContext, PortletContext portletContext,
										  UserContext userContext)
	{
    	if (trace_high)
            logger.entry(112,CREATE_BLOCKING_ACTION_URL);            
        
		// Template substitution is used only when the runtime context supplies a template. With no
		// context, no templates or no matching template, a rewrite URL is produced.
		if (runtimeContext != null)
        {
			Templates templates = runtimeContext.getTemplates();
			if (templates != null)
			{
				String template = null;
						
				// A secure blocking action URL falls back to the secure default template. The
				// render and resource methods fall back to getDefaultTemplate instead.
				if (secureURL)
            	{
					template = templates.getSecureBlockingActionTemplate();
					if (template == null)
					{
						template = templates.getSecureDefaultTemplate();
					}                            
            	}
            	else
            	{
					template = templates.getBlockingActionTemplate();
					if (template == null)
					{
						template = templates.getDefaultTemplate();
					}
            	}

	        	// A WSRPException from a malformed template or an unknown token is swallowed here.
	        	// Control then drops to the rewrite-URL fallback below, so callers always get a
	        	// URL and never see this exception.
	        	try
	            {
	               	if (template != null)
	                {
	                	if (trace_high)
                		    logger.exit(112,CREATE_BLOCKING_ACTION_URL);            
                    
	                	return createBlockingActionURLByTemplate(template,
	                											 	 portletMode,
	                											 	 navigationalState,
	                											 	 interactionState,
	                											 	 windowState,
	                											 	 portletContext==null?null:portletContext.getPortletHandle(),
	                											 	 userContext==null?null:userContext.getUserContextKey(),
	                											 	 runtimeContext.getPortletInstanceKey(),
	                											 	 runtimeContext.getSessionID());
	                }
				}
	            catch (WSRPException e)
	            {
	            }
	        }
            
        }

    	if (trace_high)
            logger.exit(112,CREATE_BLOCKING_ACTION_URL);            
        
		// The fallback rewrite URL carries only the parameters passed to this method. The portlet
		// handle, user context key, instance key and session ID are not included.
		return createRewriteURL("blockingAction",
							 	portletMode,
                            	navigationalState,
                            	interactionState,
                            	windowState,
                            	null,
                            	null,
                            	null,
                            	String.valueOf(secureURL));
	}


	/**
		Creates a URL which, when accessed, will trigger a render request.

		@param portletMode <U> portlet mode to set on target URL
		@param navigationalState <U> navigational state to set on target URL
		@param windowState <U> window state to set on target URL
		@param secureURL <U> if secureUrl should be set
		@param runtimeContext <U> runtime context for current request
		@param portletContext <U> portlet context for target URL
		@param userContext <U> user context for target URL
		@returns URL which, when accessed, will trigger a render request
	*/
	public String createRenderURL(String portletMode, String navigationalState, String windowState,
								  boolean secureURL, RuntimeContext runtimeContext,
								  PortletContext portletContext, UserContext userContext)
	{
    	if (trace_high)
            logger.entry(112,CREATE_RENDER_URL);            
        
		if (runtimeContext != null)
        {
			Templates templates = runtimeContext.getTemplates();
			if (templates != null)
			{
				String template = null;

				// When secureURL is set and no secure render template exists, the non-secure
				// default template is used.
				if (secureURL)
            	{
					template = templates.getSecureRenderTemplate(); 
					if (template == null)
					{
						template = templates.getDefaultTemplate();
					}                            
            	}
            	else
            	{
					template = templates.getRenderTemplate();
					if (template == null)
					{
						template = templates.getDefaultTemplate();
					}                            
            	}

	        	try
	            {
	               	if (template != null)
	                {
	                	if (trace_high)
                		    logger.exit(112,CREATE_RENDER_URL);            
                    
	                	return createRenderURLByTemplate(template, portletMode,
	                								 	 	 navigationalState,
	                								 	 	 windowState,
	                								 	 	 portletContext==null?null:portletContext.getPortletHandle(),
	                								 	 	 userContext==null?null:userContext.getUserContextKey(),
	                								 	 	 runtimeContext.getPortletInstanceKey(),
	                								 	 	 runtimeContext.getSessionID());
	                }
				}
	            catch (WSRPException e)
	            {
	            }
	        }
            
        }

    	if (trace_high)
            logger.exit(112,CREATE_RENDER_URL);            
        
		return createRewriteURL("render",
                            	portletMode,
                            	navigationalState,
                            	null,
                            	windowState,
                            	null,
                            	null,
                            	null,
                            	String.valueOf(secureURL));
	}


	/**
		Creates a URL which, when accessed, will retrieve an object from the producer.

		@param uri <U> uri to set on target URL
		@param rewriteResource <U> if rewriteResource should be set on target URL
		@param secureURL <U> if secureUrl should be set
		@param runtimeContext <U> runtime context for current request
		@param portletContext <U> portlet context for target URL
		@param userContext <U> user context for target URL
		@returns URL which, when accessed, will retrieve an object from the producer
	*/
	public String createResourceURL(String uri, boolean rewriteResource, boolean secureURL,
				 					RuntimeContext runtimeContext, PortletContext portletContext,
				 					UserContext userContext)
	{
    	if (trace_high)
            logger.entry(112,CREATE_RESOURCE_URL);            
        
		if (runtimeContext != null)
        {
			Templates templates = runtimeContext.getTemplates();
			if (templates != null)
			{
				String template = null;
						
				// When secureURL is set and no secure resource template exists, the non-secure
				// default template is used.
				if (secureURL)
            	{
					template = templates.getSecureResourceTemplate();
					if (template == null)
					{
						template = templates.getDefaultTemplate();
					}                            
            	}
            	else
            	{
					template = templates.getResourceTemplate();
					if (template == null)
					{
						template = templates.getDefaultTemplate();
					}
            	}

	        	try
	            {
	               	if (template != null)
	                {
	                	if (trace_high)
                		    logger.exit(112,CREATE_RESOURCE_URL);            
                    
	                	return createResourceURLByTemplate(template,
	                								 	   	   uri,
	                								 	   	   rewriteResource,
	                								 	   	   portletContext==null?null:portletContext.getPortletHandle(),
	                								 	   	   userContext==null?null:userContext.getUserContextKey(),
	                								 	   	   runtimeContext.getPortletInstanceKey(),
	                								 	   	   runtimeContext.getSessionID());
	                }
				}
	            catch (WSRPException e)
	            {
	            }
	        }
            
        }

    	if (trace_high)
            logger.exit(112,CREATE_RESOURCE_URL);            
        
		return createRewriteURL("resource",
	                            null,
	                            null,
	                            null,
	                            null,
	                            uri,
	                            String.valueOf(rewriteResource),
	                            null,
	                            String.valueOf(secureURL));
	}


	/**
		Creates a name that is namespace qualified.

		@param token <U> token with which to qualify the name
		@param runtimeContext <U> runtime context with which to use for current request
		@returns name that is namespace qualified
	*/
    public String createNamespacedToken(String token, RuntimeContext runtimeContext)
    {
    	if (trace_high)
            logger.entry(112,CREATE_NAMESPACED_TOKEN);
        
		String ns_token = null;

        if (runtimeContext != null)
        {
            ns_token = runtimeContext.getNamespacePrefix();
        }
        
        // A missing namespace prefix defaults to "wsrp_rewrite_". A null token returns the prefix
        // alone. For example, a null prefix with token "foo" gives "wsrp_rewrite_foo".
        if (ns_token == null)
        {
            ns_token = "wsrp_rewrite_";
        }

        if (token != null)
        {
            ns_token = ns_token.concat(token);
        }
        
    	if (trace_high)
            logger.exit(112,CREATE_NAMESPACED_TOKEN);
        
        return ns_token;
    }

	// private methods


	/**
		Create a rewrite URL by define all possible parameters.

		@param urlType <U> urlType to set on target URL
		@param portletMode <U> portlet mode to set on target URL
		@param navigationalState <U> navigational state to set on target URL
		@param interactionState <U> interaction state to set on target URL
		@param windowState <U> window state to set on target URL
		@param uri <U> uri to set on target URL
		@param rewriteResource <U> if rewriteResource should be set on target URL
		@param secureURL <U> if secureUrl should be set
		@returns rewritten URL
	*/
	private String createRewriteURL(String urlType, String portletMode,
									String navigationalState, String interactionState,
									String windowState, String uri,
									String rewriteResource, String unUsed,
									String secureURL)
	{
    	if (trace_high)
            logger.entry(112,CREATE_REWRITE_URL,new Object[] {urlType,portletMode,navigationalState,interactionState,windowState,uri,rewriteResource,unUsed,secureURL});
        
		StringBuffer resultURL = new StringBuffer();
		
		// The result is enclosed between "wsrp_rewrite?" and "/wsrp_rewrite". For example,
		// createRenderURL("view", null, null, false, ...) yields
		// "wsrp_rewrite?wsrp-urlType=render&amp;wsrp-mode=view&amp;wsrp-secureURL=false/wsrp_rewrite".
		resultURL.append("wsrp_rewrite");
		resultURL.append("?");
		
	    // Only the url type is written without a leading separator. Every public caller passes a
	    // non-null type, so the "?" is never followed directly by "&amp;".
	    if (urlType != null)
    	{
        	resultURL.append(appendNameValuePair("wsrp-urlType", urlType));
	    }
	    
		if (portletMode != null && portletMode.length() > 0)
		{
			// Parameters are joined with the XML-escaped "&amp;" rather than a bare "&". Null or
			// empty values are left out entirely.
			resultURL.append("&amp;");
			resultURL.append(appendNameValuePair("wsrp-mode", portletMode));
		}

		if (navigationalState != null && navigationalState.length() > 0)
		{
			resultURL.append("&amp;");
			resultURL.append(appendNameValuePair("wsrp-navigationalState", navigationalState));
		}

		if (interactionState != null && interactionState.length() > 0)
		{
			resultURL.append("&amp;");
			resultURL.append(appendNameValuePair("wsrp-interactionState", interactionState));
		}

		if (windowState != null && windowState.length() > 0)
		{
			resultURL.append("&amp;");
			resultURL.append(appendNameValuePair("wsrp-windowState", windowState));
		}

		if (uri != null && uri.length() > 0)
		{
			resultURL.append("&amp;");
			// Only the uri is URL-encoded; every other value is appended exactly as given. The
			// one-argument URLEncoder.encode uses the platform default charset.
			resultURL.append(appendNameValuePair("wsrp-url", URLEncoder.encode(uri)));
		}

		if (rewriteResource != null && rewriteResource.length() > 0)
		{
			resultURL.append("&amp;");
			resultURL.append(appendNameValuePair("wsrp-requiresRewrite", rewriteResource));
		}

		// secureURL arrives as String.valueOf(boolean), so it is always "true" or "false" and this
		// parameter is always present. The same holds for wsrp-requiresRewrite on resource URLs.
		if (secureURL != null && secureURL.length() > 0)
		{
			resultURL.append("&amp;");
			resultURL.append(appendNameValuePair("wsrp-secureURL", secureURL));
		}

		resultURL.append("/");
		resultURL.append("wsrp_rewrite");

		if (trace_high)
            logger.exit(112,CREATE_REWRITE_URL);

        String result = resultURL.toString();
        if (trace_high)
            logger.exit(112,CREATE_REWRITE_URL,result);
        
		return result;
	}


	/**
		Create name value pair with no & sign in front.

		@param name name of pair
		@param value value of pair
		@returns name valye pair
	*/
	private String createNameValuePair(String name, String value)
	{
		// No separator and no encoding are applied here. The caller decides whether to prefix
		// "&amp;" and whether the value needs encoding.
		StringBuffer pair = new StringBuffer(name);

		pair.append("=");
		pair.append(value);

		return pair.toString();
	}


	/**
		Create name value pair; delegates to createNameValuePair, no &amp; sign is added.

		@param name name of pair
		@param value value of pair
		@returns name valye pair
	*/
	private String appendNameValuePair(String name, String value)
	{
		return createNameValuePair(name, value);
	}


	/**
		Create blocking action URL using template.

		@param blockingActionTemplate <U> template to be used
		@param portletMode <U> portlet mode to set on target URL
		@param navigationalState <U> navigational state to set on target URL
		@param interactionState <U> interaction state to set on target URL
		@param windowState <U> window state to set on target URL
		@returns blocking action URL
	*/
	private String createBlockingActionURLByTemplate(String blockingActionTemplate, String portletMode,
													 String navigationalState, String interactionState, String windowState)
				   throws WSRPException
	{
		// The handle, user context key, instance key and session ID are passed as null, so any of
		// those tokens in the template are replaced by empty strings.
		return processTemplate(blockingActionTemplate, "blockingAction", portletMode, navigationalState,
					 		   interactionState, windowState, null, null, null, null, null, null);
	}


	/**
		Create blocking action URL using template.

		@param blockingActionTemplate <U> template to be used
		@param portletMode <U> portlet mode to set on target URL
		@param navigationalState <U> navigational state to set on target URL
		@param interactionState <U> interaction state to set on target URL
		@param windowState <U> window state to set on target URL
		@param portletHandle <U> portletHandle to set on target URL
		@param userContextKey <U> userContextKey to set on target URL
		@param portletInstanceKey <U> portletInstanceKey to set on target URL
		@param sessionID <U> sessionID to set on target URL
		@returns blocking action URL
	*/
	private String createBlockingActionURLByTemplate(String blockingActionTemplate, String portletMode,
													 String navigationalState, String interactionState, String windowState,
													 String portletHandle, String userContextKey, String portletInstanceKey,
													 String sessionID)
				   throws WSRPException
	{
		return processTemplate(blockingActionTemplate, "blockingAction", portletMode, navigationalState,
				 		   interactionState, windowState, null, null, portletHandle, userContextKey, portletInstanceKey,
							   sessionID);
	}

	/**
		Create render URL using template.

		@param renderTemplate <U> template to be used
		@param portletMode <U> portlet mode to set on target URL
		@param navigationalState <U> navigational state to set on target URL
		@param windowState <U> window state to set on target URL
		@returns render URL
	*/
	private String createRenderURLByTemplate(String renderTemplate, String portletMode,
											 String navigationalState, String windowState)
				   throws WSRPException
	{
		// Only mode, navigational state and window state are filled in. Any other token present in
		// the template is replaced by an empty string.
		return processTemplate(renderTemplate, "render", portletMode, navigationalState, null,
							   windowState, null, null, null, null, null, null);
	}


	/**
		Create render URL using template.

		@param renderTemplate <U> template to be used
		@param portletMode <U> portlet mode to set on target URL
		@param navigationalState <U> navigational state to set on target URL
		@param windowState <U> window state to set on target URL
		@param portletHandle <U> portletHandle to set on target URL
		@param userContextKey <U> userContextKey to set on target URL
		@param portletInstanceKey <U> portletInstanceKey to set on target URL
		@param sessionID <U> sessionID to set on target URL
		@returns render URL
	*/
	private String createRenderURLByTemplate(String renderTemplate, String portletMode,
											 String navigationalState, String windowState, String portletHandle,
											 String userContextKey, String portletInstanceKey, String sessionID)
				   throws WSRPException
	{
		return processTemplate(renderTemplate, "render", portletMode, navigationalState, null,
							   windowState, null, null, portletHandle, userContextKey, portletInstanceKey, sessionID);
	}


	/**
		Create resource URL using template.

		@param resourceTemplate <U> template to be used
		@param uri <U> uri to set on target URL
		@param rewriteResource <U> if rewriteResource should be set on target URL
		@returns resource URL
	*/
	private String createResourceURLByTemplate(String resourceTemplate, String uri, boolean rewriteResource)
				   throws WSRPException
	{
		// rewriteResource is passed as "true" or "false" and fills the wsrp-requiresRewrite token.
		// All per-request keys are left empty.
		return processTemplate(resourceTemplate, "resource", null, null, null, null, uri,
							   String.valueOf(rewriteResource), null, null, null, null);
	}


	/**
		Create resource URL using template.

		@param resourceTemplate <U> template to be used
		@param uri <U> uri to set on target URL
		@param rewriteResource <U> if rewriteResource should be set on target URL
		@param portletHandle <U> portletHandle to set on target URL
		@param userContextKey <U> userContextKey to set on target URL
		@param portletInstanceKey <U> portletInstanceKey to set on target URL
		@param sessionID <U> sessionID to set on target URL
		@returns resource URL
	*/
	private String createResourceURLByTemplate(String resourceTemplate, String uri, boolean rewriteResource, String portletHandle,
											   String userContextKey, String portletInstanceKey, String sessionID)
				   throws WSRPException
	{
		return processTemplate(resourceTemplate, "resource", null, null, null, null, uri,
							   String.valueOf(rewriteResource), portletHandle, userContextKey, portletInstanceKey, sessionID);
	}


	/**
		Processes a template replacing the key words for the values passed in.

		@param template <U> template to be processed
		@param urlType <U> urlType to set on target URL
		@param portletMode <U> portlet mode to set on target URL
		@param navigationalState <U> navigational state to set on target URL
		@param interactionState <U> interaction state to set on target URL
		@param windowState <U> window state to set on target URL
		@param uri <U> uri to set on target URL
		@param rewriteResource <U> if rewriteResource should be set on target URL
		@param portletHandle <U> portletHandle to set on target URL
		@param userContextKey <U> userContextKey to set on target URL
		@param portletInstanceKey <U> portletInstanceKey to set on target URL
		@param sessionID <U> sessionID to set on target URL
		@returns URL that has been processed
	*/
	private String processTemplate(String template, String urlType, String portletMode,
								   String navigationalState, String interactionState,
								   String windowState, String uri, String rewriteResource,
								   String portletHandle, String userContextKey, String portletInstanceKey,
								   String sessionID)
				   throws WSRPException
	{
    	if (trace_high)
            logger.entry(112,PROCESS_TEMPLATE);
        
		int     left_br	  = 0;
		int     right_br  = 0;
		String  replaceToken = "";
		StringBuffer templateBuffer = null;
                
		// Each pass handles only the first "{" and the first "}" in the current string, then
		// rescans the whole result. Substituted values are part of that rescan, so a value that
		// contains a brace is parsed as template syntax on the next pass. The loop ends only when
		// no brace is left.
		while ( (template.indexOf("{") != -1) | (template.indexOf("}") != -1))
		{
			// The buffer is rebuilt from the current template on every pass, because the brace
			// positions are recomputed from the string after the previous replacement.
			templateBuffer = new StringBuffer(template);

			left_br  = template.indexOf("{");
			right_br = template.indexOf("}") + 1;

			// right_br is 0 when no closing brace is present
			if ( (left_br > right_br) | (left_br == -1) | (right_br == 0))
			{
				throw new WSRPException(ProviderMessages.SYNTAX_ERROR_IN_TEMPLATE_1,
										new Object[] { template });
			}

			// The token is the text between the braces, without them. For "a{wsrp-mode}b", left_br
			// is 1 and right_br is 11 + 1 = 12, so the token is substring(2, 11) = "wsrp-mode".
			// Replacing 1..12 with "view" gives "aviewb".
			replaceToken = templateBuffer.substring(left_br + 1, right_br - 1);

			// Token names match case-insensitively. A null value for a known token becomes an
			// empty string, so the placeholder is removed rather than written as "null".
			if (replaceToken.equalsIgnoreCase("wsrp-urlType"))
			{
                if (urlType == null)
                {
                    urlType = "";
                }
				templateBuffer.replace(left_br, right_br, urlType);
			}
			else
			if (replaceToken.equalsIgnoreCase("wsrp-mode"))
			{
				if (portletMode == null)
				{
					portletMode = "";
				}
				templateBuffer.replace(left_br, right_br, portletMode);
			}
			else
			if (replaceToken.equalsIgnoreCase("wsrp-navigationalState"))
			{
				if (navigationalState == null)
				{
					navigationalState = "";
				}
				templateBuffer.replace(left_br, right_br, navigationalState);
			}
			else
			if (replaceToken.equalsIgnoreCase("wsrp-interactionState"))
			{
				if (interactionState == null)
				{
					interactionState = "";
				}
				templateBuffer.replace(left_br, right_br, interactionState);
			}
			else
			if (replaceToken.equalsIgnoreCase("wsrp-windowState"))
			{
				if (windowState == null)
				{
					windowState = "";
				}
				templateBuffer.replace(left_br, right_br, windowState);
			}
			else
			if (replaceToken.equalsIgnoreCase("wsrp-url"))
			{
				if (uri == null)
				{
					uri = "";
				}
				templateBuffer.replace(left_br, right_br, uri);
			}
			else
			if (replaceToken.equalsIgnoreCase("wsrp-requiresRewrite"))
			{
				if (rewriteResource == null)
				{
					rewriteResource = "";
				}
				templateBuffer.replace(left_br, right_br, rewriteResource);
			}
			else
			if (replaceToken.equalsIgnoreCase("wsrp-portletHandle"))
			{
				if (portletHandle == null)
				{
					portletHandle = "";
				}
				templateBuffer.replace(left_br, right_br, portletHandle);
			}
			else
			if (replaceToken.equalsIgnoreCase("wsrp-userContextKey"))
			{
				if (userContextKey == null)
				{
					userContextKey = "";
				}
				templateBuffer.replace(left_br, right_br, userContextKey);
			}
			else
			if (replaceToken.equalsIgnoreCase("wsrp-portletInstanceKey"))
			{
				if (portletInstanceKey == null)
				{
					portletInstanceKey = "";
				}
				templateBuffer.replace(left_br, right_br, portletInstanceKey);
			}
			else
			if (replaceToken.equalsIgnoreCase("wsrp-sessionID"))
			{
				if (sessionID == null)
				{
					sessionID = "";
				}
				templateBuffer.replace(left_br, right_br, sessionID);
			}
			else
			{
				// Any token not listed above aborts processing of the whole template. The public
				// create methods catch this and fall back to a rewrite URL.
				throw new WSRPException(ProviderMessages.UNKNOWN_TOKEN_IN_TEMPLATE_2,
										new Object[] { replaceToken, template });
			}

			template = templateBuffer.toString();
		}

    	if (trace_high)
            logger.exit(112,PROCESS_TEMPLATE);
        
		return template;
	}
}
