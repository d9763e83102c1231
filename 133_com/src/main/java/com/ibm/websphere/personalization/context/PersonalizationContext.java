package com.ibm.websphere.personalization.context;

import com.ibm.websphere.personalization.HttpServletRequestObjectWrapper;
import com.ibm.websphere.personalization.PznPortletRequestObjectImplementor;
import com.ibm.websphere.personalization.PznPortletRequestObjectInterface;
import com.ibm.websphere.personalization.PznRequestObjectInterface;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.RuleTrigger;
import com.ibm.websphere.personalization.applicationObjects.ApplicationObject;
import com.ibm.websphere.personalization.applicationObjects.ApplicationObjectRegistry;
import com.ibm.websphere.personalization.applicationObjects.SelfInitializingApplicationObject;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.preview.IPreviewState;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.resources.ResourceContext;
import com.ibm.websphere.personalization.resources.ResourceDomainWrapper;
import com.ibm.websphere.personalization.resources.collections.ResourceCollection;
import com.ibm.websphere.personalization.resources.collections.ResourceCollectionRegistry;
import com.ibm.websphere.personalization.security.AuthIDTranslator;
import com.ibm.websphere.personalization.service.ServiceException;
import com.ibm.websphere.personalization.service.ServiceManager;
import com.ibm.websphere.personalization.service.preview.IPreviewStateService;
import com.ibm.websphere.security.WSSecurityException;
import com.ibm.websphere.security.WSSecurityHelper;
import com.ibm.websphere.security.auth.WSSubject;
import com.ibm.websphere.security.cred.WSCredential;
import com.ibm.workplace.wcm.services.pzn.WCMPortalServletRequestObjectWrapper;
import com.ibm.workplace.wcm.util.LocalDataManager;

import java.lang.reflect.Constructor;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import javax.security.auth.Subject;
import javax.security.auth.login.CredentialExpiredException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

/**
 * Personalization request context wrapped around a request object.
 * For convenience, the request methods are wrapped by this class so, for example 
 * you can get a request parameter using:   getRequestContext(request).getRequestParameter("name");
 */
public class PersonalizationContext 
	implements	RequestContext
{
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724S31, " +
			"\u00A9 Copyright Example Corp. 2007 - All Rights reserved. " +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
			"by GSA ADP Schedule Contract with Example Corp.";

	// Thread local variables

	private static ThreadLocal currentContext = new ThreadLocal();

	static Class personalizationContextClass;
	/** Logger */
	private static final Logger log = LogFactory.getLog(personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass);

	// Preview Server instance variables
	protected static boolean isPreviewServer = 
		((System.getProperty("pzn.ispreviewserver") == null) ||
			System.getProperty("pzn.ispreviewserver").equalsIgnoreCase(Boolean.TRUE.toString()));
	
	// Instance variables
	protected String requestUserName = null;
	protected PznRequestObjectInterface requestObject;
	protected PznPortletRequestObjectInterface portletRequestObject;
	protected Object triggerBean;
	protected Date requestDate;
	
	// Constants
	private static final String ANONYMOUS = "anonymous";
	static Class selfInitializingApplicationObjectClass;
	static Class previewStateServiceClass;
	static Class wsCredentialClass;
	static Class portalEnvironmentHelperClass;

	/**
	 * Constructs a default object.
	 */
	protected PersonalizationContext()
	{
		;
	}


	/**
	 * Constructs a object that wraps a request object.
	 */
	protected PersonalizationContext(PznRequestObjectInterface roi, Object trigger)
	{
		initialize(roi,trigger);
		if (roi instanceof WCMPortalServletRequestObjectWrapper) {
			LocalDataManager.put("current.pzn.ContextObject", this);
			currentContext.set(null);
		}
		else {
			currentContext.set(this);
		}
	}

	/**
	 * Constructs a object that wraps an PortletRequest object.
	 */
	protected PersonalizationContext(PznPortletRequestObjectInterface proi, Object trigger)
	{
		portletRequestObject = proi;
		initialize(proi,trigger);
		currentContext.set(this);
	}
	
	protected void initialize(PznRequestObjectInterface roi, Object trigger)
	{
		requestObject = roi;
		triggerBean = trigger;
		requestDate = new Date(System.currentTimeMillis());
		if (isPreviewServer) {
			// pick up the preview state for this session, if any, and initialize it.
			initializePreview();			
		}
	}
	
	public boolean isPreviewMode()
 	{
		String methodName = "isPreviewMode";
 		if (log.isEntryExitEnabled())
 			log.entering( (personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), "isPreviewMode");
 		boolean previewEnabled = getRequestAttribute("ibmpzn.previewPortal") != null;
 		if (!previewEnabled) {
 			previewEnabled = getSessionAttribute("ibmpzn.previewPortal") != null;
 		}
		if (!previewEnabled) {
			//See if we're in preview state
			Cookie previewStateCookie = getCookie("ibmpzn.previewCookie");
			previewEnabled = (previewStateCookie != null);
		}
 		if (log.isEntryExitEnabled()) 
 			log.exiting( (personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), "isPreviewMode", new Boolean(previewEnabled));
 		return previewEnabled;
 	}
	
	public static RequestContext getCurrentContext() {
		RequestContext context = (RequestContext)LocalDataManager.get("current.pzn.ContextObject");
		if (context == null) {
			context = (RequestContext)currentContext.get();
			if (context == null) {
				context = ClonedContext.getCurrentContext();
			}
		}
		return context;
	}

	
	
	
	/**
	 * Set preview mode.
	 * 
	 * @param previewMode When set to true, the request attribute that enables preview mode processing is set; otherwise it is removed.
	 */
 	public void setPreviewMode(boolean previewMode)
 	{
		String methodName = "setPreviewMode";
 		if (log.isEntryExitEnabled())
 			log.entering( (personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), "setPreviewMode");
 		if (previewMode)
 			setRequestAttribute("ibmpzn.previewPortal", "");
 		else
 			removeRequestAttribute("ibmpzn.previewPortal");

 		if (log.isEntryExitEnabled()) 
 			log.exiting( (personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), "setPreviewMode");
 	}
 	
	public Resource getPreviewUserResource(String resourceCollectionName) {
		String methodName = "getPreviewUserResource";
		if (log.isEntryExitEnabled()) 
			log.entering( (personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), "getPreviewUserResource", resourceCollectionName);
		Resource previewUserResource = null;
		IPreviewState previewState = getPreviewState();
		if (previewState != null) {
			if (resourceCollectionName != null) {
				previewUserResource = (Resource)previewState.getUserInstanceByCollection(resourceCollectionName);
			}
		}
		if (log.isEntryExitEnabled()) 
 			log.exiting( (personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), "getPreviewUserResource", previewUserResource);
		return previewUserResource;	
	}
	
	/**
	 * 	Get an object from the request context.
	 * 	@param	key	Key of the object. Supported keys:
	 *								pzn.userName				 the request user name
	 *								pzn.userName.xxxx			 the user name translated for collection xxxx
	 *								pzn.user.xxxx				 the user resource from collection xxxx
	 *								pzn.ss.xxxx					 any attribute from the request or the session
	 *								pzn.browser					 browser capability
	 *								pzn.requestDate				 the request timestamp Date object. If you are in preview time mode, it returns the preview time
	 * @return The data object matching the key
	 */
	public Object get(String key)
	{
		String methodName = "get";
	        if (log.isEntryExitEnabled())
	            log.entering( (personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), "get", new Object[] {key});
		Object returnValue = null;
		if(key == null) {
			throw new RuntimeException("Key cannot be null");
		}
		if(key.equals("pzn.userName")) {
			returnValue = getRequestUsername();
		} else if(key.startsWith("pzn.userName")) {
			String postfix  = key.substring("pzn.userName".length() + 1);
			returnValue = getTranslatedUsername(postfix);
		} else if(key.equals("pzn.user")) {
			log.debug(methodName, "invalid key="+key);
		} else if(key.startsWith("pzn.user")) {
			String collName = key.substring("pzn.user".length() + 1);
			returnValue = getUserResource(collName);
		} else if(key.startsWith("pzn.requestDate")) {
			returnValue = getRequestDate();
		} else if(key.startsWith("pzn.ss") && key.length() > "pzn.ss".length()) {
			String propName = key.substring("pzn.ss".length() + 1);
			returnValue = getRequestAttribute(propName);
			if(returnValue == null) {
				returnValue = getSessionAttribute(propName);
			}
		} else if(key.equals("pzn.browser")) {
			returnValue = getSessionAttribute("com.ibm.websphere.personalization.util.BrowserCapability");
		} else {
			if (log.isDebugEnabled())
				log.debug(methodName, "invalid key="+key);
		}
		if (log.isEntryExitEnabled())
		    log.exiting( (personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), "get", returnValue);
		return returnValue;
	}
	
	/**
	 * Retrieves an ApplicationObject from the request context by path. If the application object
	 * is self-initializing, this method will call the constructor as necessary.
	 * A null value will be returned if the requested object is not found, or
	 * initialization fails.
	 * @param path	Path to the application object.
	 * @return the requested application object
	 */
	public Object getApplicationObjectByPath(String path)
	{
		String methodName = "getApplicationObjectByPath";
		if (log.isEntryExitEnabled())
			log.entering( (personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), "getApplicationObjectByPath", path);    	
		ApplicationObject ao = ApplicationObjectRegistry.getApplicationObjectByPath(path, this);
		Object value = null;
		if (ao != null)  {
			value = getApplicationObject(ao.getContextKey(), ao.getClassName());
		}
		if (log.isEntryExitEnabled())
		    log.exiting( (personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), "getApplicationObjectByPath", value);
		return value;
	}


	/**
	 * Retrieves an ApplicationObject from the request context by name. If the application object
	 * is self-initializing, this method will call the constructor as necessary.
	 * A null value will be returned if the requested object is not found, or
	 * initialization fails.
	 * @param key	Object key
	 * @param applicationObjectClass The name of the class of this object
	 * @return the requested application object
	 */
	public Object getApplicationObject(String key, String applicationObjectClass)
	{
		String methodName = "getApplicationObject";
		if (log.isEntryExitEnabled())
			log.entering( (personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), "getApplicationObject", new Object[] {key, applicationObjectClass});  	

		Object object = null;
		if (isPreviewMode()) {
			IPreviewState previewState = getPreviewState();
			// get the preview clone if possible.
			if (previewState != null) {
				object = previewState.getUserInstanceByApplicationObject(key);
			}
		}
		if (object == null) {
			object = getRequestAttribute(key);
			if (object == null) {
				object = getSessionAttribute(key);
				if (object == null) {
					try {
						if (applicationObjectClass == null) {
							ApplicationObject appObject = 
								ApplicationObjectRegistry.getApplicationObjectByKey(key, this);
							applicationObjectClass = appObject.getClassName();
						}
						if (applicationObjectClass!=null) {
							// check if object implements SelfInitializingApplicationObject
							if ((selfInitializingApplicationObjectClass == null ? (selfInitializingApplicationObjectClass = loadClass("com.ibm.websphere.personalization.applicationObjects.SelfInitializingApplicationObject")) : selfInitializingApplicationObjectClass).isAssignableFrom(Class.forName(applicationObjectClass))) {
								SelfInitializingApplicationObject si = 
									(SelfInitializingApplicationObject)Class.forName(applicationObjectClass).newInstance();
								si.init(this);
								object = si;
							}
						}
					} catch (Throwable t) {
						if (log.isDebugEnabled())
							log.debug(methodName, "Could not initialize applicaton object", t);    				
					}
				}
			}
		}
		if (log.isEntryExitEnabled())
		    log.exiting( (personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), "getApplicationObject", object);
		return object;
	}
	
	/**
	 * Returns the request object that was used to construct this wrapper.
	 * @return PznRequestObjectInterface the wrapped request object
	 */
	public PznRequestObjectInterface getRequestObject()
	{
		return requestObject;
	}

	/**
	 * Returns a RequestContext wrapping a new portlet request object implementor.
	 * @return RequestContext object wrapping the new request object.
	 */
	public static RequestContext getRequestContext()
	{
		String methodName = "getNameSpace";
		if (log.isEntryExitEnabled())
			log.entering( (personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), "getNameSpace");    	
		RequestContext theValue = getRequestContext(new PznPortletRequestObjectImplementor(), null);
		if (log.isEntryExitEnabled())
		    log.exiting( (personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), "getNameSpace", theValue);
		return theValue;
	}

	/**
	 * Returns a RequestContext wrapping the given request.
	 * The returned context will wrap the portlet request when one can be found, or
	 * will only wrap the HttpServletRequest if no portlet request is associated with it.
	 * @param request Request to wrap
	 * @param trigger Trigger object
	 * @return RequestContext object wrapping this request.
	 * @throws IllegalArgumentException if no context can be created for the request
	 */
	public static RequestContext getRequestContext(Object request, Object trigger)
	{
		String methodName = "getRequestContext";
		if (log.isEntryExitEnabled())
			log.entering( (personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), "getRequestContext", new Object[]{request, trigger});    	
		RequestContext context = null;
		
		// check portal for preferred request context
		if (PortalEnvironmentHelper.isPortalInstalled()) {
			context = PortalEnvironmentHelper.getRequestContext(request, trigger);
			if (log.isDebugEnabled())
				log.debug(methodName, "portal request context="+context );    				
		}
		
		if (context==null) {
			if (request instanceof HttpServletRequest) {
				Object portletRequest = ((HttpServletRequest)request).getAttribute("javax.portlet.request");
				if (portletRequest != null) {
					context = PortalEnvironmentHelper.getRequestContext(portletRequest, trigger);
				}
				if (context == null) {
					if (portletRequest!=null && log.isDebugEnabled()) {
						log.debug(methodName, "PortletRequest was not null, but could not construct a PersonalizationContext from the PortletRequest");
					}
					context = getRequestContext(new HttpServletRequestObjectWrapper((HttpServletRequest)request), trigger);
				}
			} else if (request instanceof PznPortletRequestObjectInterface) {
				context = getRequestContext((PznPortletRequestObjectInterface)request, trigger);
			} else if (request instanceof PznRequestObjectInterface) {
				context = getRequestContext((PznRequestObjectInterface)request, trigger);
			} 
		}
		if (context == null) {
			// we don't know what to do with this
			throw new IllegalArgumentException("Invalid Request Object, could not create a PersonalizationContext");
		}
		if (log.isEntryExitEnabled())
			log.exiting( (personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), "getRequestContext", context);
		return context;
	}
	
	/**
	 * Returns a RequestContext wrapping the given request.
	 * The returned context will wrap the portlet request when one can be found, or
	 * will only wrap the HttpServletRequest if no portlet request is associated with it.
	 * @param sr Http Request to wrap
	 * @param trigger Trigger object
	 * @return RequestContext object wrapping the request.
	 */
	public static RequestContext getRequestContext(HttpServletRequest sr, Object trigger) {
		String methodName = "getRequestContext";
		if (log.isDebugEnabled())
			log.debug(methodName, "HttpServletRequest="+sr);
		RequestContext context = null;
		// in portal, preferred request context is the portlet request
		if (PortalEnvironmentHelper.isPortalInstalled()) {
			context = PortalEnvironmentHelper.getRequestContext(sr, trigger);
			if (log.isDebugEnabled())
				log.debug(methodName, "portal request context="+context );    				
		}
		
		if (context==null) {
			if (log.isDebugEnabled())
				log.debug(methodName, "No context from environment, checking portlet request");
			Object portletRequest = sr.getAttribute("javax.portlet.request");		
			context = PortalEnvironmentHelper.getRequestContext(portletRequest, trigger);
			if (portletRequest!=null && context==null) {
				if (log.isDebugEnabled())
					log.debug(methodName, "PortletRequest was not null, but could not construct a PersonalizationContext from the PortletRequest");
			}
			else {
				if (log.isDebugEnabled())
					log.debug(methodName, "portal request context="+context );    				
			}
		}
		
		if (context == null) {
			context = getRequestContext(new HttpServletRequestObjectWrapper(sr), trigger);
		}
		return context;
	}
	
	
	/**
	 * Returns a RequestContext wrapping the given request.
	 * @param sr Http Request to wrap
	 * @return RequestContext object wrapping the request.
	 */
	public static RequestContext getRequestContext(HttpServletRequest sr) {
		return getRequestContext(sr, null);
	}

	/**
	 * Returns a RequestContext wrapping the given request object.
	 * @param roi Request object to wrap
	 * @return RequestContext object wrapping the request.
	 */
	public static RequestContext getRequestContext(PznRequestObjectInterface roi)
	{
		String methodName = "getRequestContext";
		if (log.isDebugEnabled())
			log.debug(methodName, "PznRequestObjectInterface="+roi);
		return getRequestContext(roi, null);
	}

	/**
	 * Returns a new PersonalizationContext wrapping the given request object.
	 * @param roi Request object to wrap
	 * @param trigger Trigger object
	 * @return RequestContext object wrapping the request.
	 */
 	public static RequestContext getRequestContext(PznRequestObjectInterface roi, Object trigger)
 	{
		String methodName = "getRequestContext";
 		if (log.isEntryExitEnabled())
 			log.entering( (personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), "getRequestContext", new Object[]{roi, trigger});

 		PersonalizationContext pc  = new PersonalizationContext(roi, trigger);
 		
 		if (log.isEntryExitEnabled()) 
 			log.exiting( (personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), "getRequestContext", pc);
 		return pc;
 	}


	/**
	 * Returns a RequestContext wrapping the given portlet request object.
	 * @param proi Request object to wrap
	 * @return RequestContext object wrapping the request.
	 */
	public static RequestContext getRequestContext(PznPortletRequestObjectInterface proi) {
		String methodName = "getRequestContext";
		if (log.isDebugEnabled())
			log.debug(methodName, "PznPortletRequestObjectInterface="+proi);
		return getRequestContext(proi, null);
	}
	
	/**
	 * Returns a new PersonalizationContext wrapping the given portlet request object.
	 * @param proi Request object to wrap
	 * @param trigger Trigger object
	 * @return RequestContext object wrapping the request.
	 */
 	public static RequestContext getRequestContext(PznPortletRequestObjectInterface proi, Object trigger)
 	{
		String methodName = "getRequestContext";
 		if (log.isEntryExitEnabled())
 			log.entering( (personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), "getRequestContext", new Object[]{proi, trigger});
 		
 		PersonalizationContext pc  = new PersonalizationContext(proi, trigger);
 		
 		if (log.isEntryExitEnabled()) 
 			log.exiting( (personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), "getRequestContext", pc);
 		return pc;
 	}


	/**
	 * Returns the preview state from the session, or from the preview state
	 * service using the preview cookie.
	 * @return the preview state, or null if none
	 */
 	public IPreviewState getPreviewState()
 	{
		String methodName = "getPreviewState";
 		if (log.isEntryExitEnabled())
 			log.entering( (personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), "getPreviewState");
 		
		IPreviewState previewState = (IPreviewState)getSessionAttribute("ibmpzn.previewSession");
		
		 // get previewState Service
		 if (previewState == null) {
		 	try{
		 		ServiceManager serviceManager = ServiceManager.getInstance();
		 		IPreviewStateService previewStateService = (IPreviewStateService) serviceManager.getService( previewStateServiceClass == null ? (previewStateServiceClass = loadClass("com.ibm.websphere.personalization.service.preview.IPreviewStateService")) : previewStateServiceClass, this);
		 		// see if we are reconnecting to an existing preview state
				Cookie previewStateCookie = getCookie("ibmpzn.previewCookie");
				if (previewStateCookie != null) {
					    if (log.isDebugEnabled())
					        log.debug(methodName, "Getting Preview State from the service...");
						String previewStateCookieValue = previewStateCookie.getValue();
						previewState = previewStateService.getPreviewState(this, previewStateCookieValue);
				}
		 	} catch (ServiceException e){
		 		if (log.isDebugEnabled())
		 			log.debug( methodName, "Error getting service.", e );
		 	}
		 }
		
		if (log.isEntryExitEnabled()) 
 			log.exiting( (personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), "getPreviewState", previewState);
		return previewState;
	}	


	protected void initializePreview() {
		String methodName = "initializePreview";
		if (log.isEntryExitEnabled())
			log.entering( (personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), "initializePreview");
		IPreviewState previewState = getPreviewState();
		if (previewState != null) {
			setPreviewMode(true);

			// reset the trigger context so that rules will fire against the preview data.
			RuleTrigger.resetContext(this);

			// synchronize access to the preview state instance
			synchronized (previewState) {
				
				if (!previewState.isSessionInitialized()) {
					// initialize the session and the Preview State object
					// with the stored portlet request.
					PznPortletRequestObjectInterface previewRequestObject = previewState.getPortletRequestObjectInterface();
					if(previewRequestObject != null) {
						mergePreviewRequest(previewRequestObject);
					}
					previewState.setSessionInitialized(true);
				}
			}
		}
		if (log.isEntryExitEnabled()) 
			log.exiting( (personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), "initializePreview");
	}
	
	/**
	 * Merges the request, session and portlet attributes from the previewRequest into this request.
	 * If there is no portlet request yet, the previewRequest becomes the portlet request.
	 * Note, there is the possibility that an attribute name exists in both requests. In those cases, the
	 * new attributes will overwrite the local values in this request.
	 * 
	 * @param previewRequest provides the attribute values to merge
	 */
	protected void mergePreviewRequest(PznPortletRequestObjectInterface previewRequest)
	{
		String methodName = "mergePortletRequest";
		if (log.isEntryExitEnabled())
			log.entering( (personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), "mergePortletRequest", new Object[]{previewRequest});

		// Only try to merge portlet requests...
		if(portletRequestObject != null) {
			for(Enumeration requestAttributeNamesEnum=previewRequest.getRequestAttributeNames();requestAttributeNamesEnum.hasMoreElements();) {
				String nextRequestAttributeName = (String)requestAttributeNamesEnum.nextElement();
				setRequestAttribute(nextRequestAttributeName, previewRequest.getRequestAttribute(nextRequestAttributeName));
			}
			for(Enumeration sessionAttributeNamesEnum=previewRequest.getSessionAttributeNames();sessionAttributeNamesEnum.hasMoreElements();) {
				String nextSessionAttributeName = (String)sessionAttributeNamesEnum.nextElement();
				setSessionAttribute(nextSessionAttributeName, previewRequest.getSessionAttribute(nextSessionAttributeName));
			}
			for(Enumeration portletAttributeNamesEnum=previewRequest.getPortletAttributeNames();portletAttributeNamesEnum.hasMoreElements();) {
				String nextPortletAttributeName = (String)portletAttributeNamesEnum.nextElement();
				setPortletAttribute(nextPortletAttributeName, previewRequest.getPortletAttribute(nextPortletAttributeName));
			}
		} else
			portletRequestObject = previewRequest;
		
		if (log.isEntryExitEnabled())
			log.exiting( (personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), "mergePortletRequest");
	}


	/**
	 * Returns the name of the authenticated user (if available) from the security context.
	 * @return Security ID of the authenticated user
	 */
	public String getAuthenticatedUsername()
	{		
		String methodName = "getAuthenticatedUsername";
		if (log.isEntryExitEnabled())
			log.entering( (personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), "getAuthenticatedUsername");
		String authName = null;
		{

			try {
					if(WSSecurityHelper.isGlobalSecurityEnabled()) {
						try {
							Subject subject = WSSubject.getRunAsSubject();
							if (subject == null)
							{
								subject = WSSubject.getCallerSubject();
								if (subject != null)
								{
									if (log.isDebugEnabled())
										log.debug( (personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), "getAuthenticatedUsername", "got Subject from WSSubject.getCallerSubject");    							
								}
							}
							else {
							    if (log.isDebugEnabled() && requestUserName != null)
							        log.debug( (personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), "getAuthenticatedUsername", "got Subject from WSSubject.getRunAsSubject");    							
							}
							
							if (subject != null) {
								Set publicCredList = subject.getPublicCredentials((wsCredentialClass == null ? (wsCredentialClass = loadClass("com.ibm.websphere.security.cred.WSCredential")) : wsCredentialClass));

								Iterator pubCredListIter = publicCredList.iterator();
								while (authName == null && pubCredListIter.hasNext()) {
									WSCredential wsCredential = (WSCredential)pubCredListIter.next();
									if (wsCredential.getExpiration() >= System.currentTimeMillis()) {
										authName = wsCredential.getUniqueSecurityName();
									}
								}
								if (log.isDebugEnabled() && authName != null)
									log.debug( (personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), "getAuthenticatedUsername", "got id from WSSubject");    					
							}
						}
						catch(CredentialExpiredException cee) {
							cee.printStackTrace();
							if (log.isEntryExitEnabled()) 
								log.exiting( (personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), "getAuthenticatedUsername", null);
							return null;
						}
						catch(WSSecurityException wse) {
							wse.printStackTrace();
							if (log.isEntryExitEnabled()) 
								log.exiting( (personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), "getAuthenticatedUsername", null);
							return null;
						}
					}
			} catch (NoClassDefFoundError ex) {
				if (log.isDebugEnabled())
					log.debug(methodName, "NoClassDefFoundError trying to get security id from " +
							"Application Server security context.  This probably indicates you are " +
							"running Personalization either outside of WebSphere Application Server, " +
							"in the WebSphere Application Server test environment, " +
							"or you are running WebSphere without the required PMEs installed.  This is " +
							"only a warning, is only printed when debug logging is on, and indicates that " +
							"the Personalization userid will not be obtained from the security context.  " +
							"You may use com.ibm.websphere.personalization.context.PConstants.userName " +
							"as a key to set the userid into the session.", ex);    	    		
			}
		}
		if (log.isEntryExitEnabled()) 
		    log.exiting( (personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), "getAuthenticatedUsername", authName);
		if (requestUserName == null)
			requestUserName = authName;
		return authName;	
	}

	/**
	 * Returns the name of the request user (if available), looked up in turn from the
	 * e-mail recipient parameter, the request, the session, the security context,
	 * the portal user, the remote user and, when the server's security is off, the user name cookie.
	 * @return ID of the request user
	 */
	public String getRequestUsername()
	{		
		String methodName = "getRequestUsername";
		if (log.isEntryExitEnabled())
			log.entering( (personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), "getRequestUsername");
		if(requestUserName == null) {
					// with the server's security on, only its authenticated user names the request's user
					boolean secured = false;

					if(requestUserName == null) {
						String requestServerName = requestObject.getRemoteHost();
						String emailUserName = requestObject.getRequestParameter("pzn.emailRecipient");
						if (log.isDebugEnabled())
							log.debug(methodName, "request server name and request email recipient id", new Object[]{requestServerName, emailUserName});    				
						String localhostAddress =  (System.getProperty("java.net.preferIPv6Addresses", "false").equalsIgnoreCase("true")) ?  "[::1]" : "127.0.0.1";
						if( requestServerName != null && requestServerName.equals(localhostAddress)) {
							requestUserName = emailUserName;
							if (log.isDebugEnabled() && requestUserName != null)
								log.debug(methodName, "got id from e-mail parameter");    					
						}
					}
					if(requestUserName == null) {
						requestUserName = (String)requestObject.getRequestAttribute("pzn.userName");
						if (log.isDebugEnabled() && requestUserName != null)
							log.debug(methodName, "got id from HTTPRequest");    					
					}
					if(requestUserName == null) {
						requestUserName = (String)requestObject.getSessionAttribute("pzn.userName");
						if (log.isDebugEnabled() && requestUserName != null)
							log.debug(methodName, "got id from HTTPSession");    					
					}
					// Check security context before checking remote user.
					if(requestUserName == null) {
						try {
							
							secured = WSSecurityHelper.isServerSecurityEnabled();
							if(secured) {
								try {
						            Subject subject = WSSubject.getRunAsSubject();
									if (subject == null)
									{
										subject = WSSubject.getCallerSubject();
										if (subject != null) {
											if (log.isDebugEnabled())
												log.debug( (personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), "getRequestUsername", "got Subject from WSSubject.getCallerSubject");    							
										}
									}
									else {
									    if (log.isDebugEnabled() && requestUserName != null)
									        log.debug( (personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), "getRequestUsername", "got Subject from WSSubject.getRunAsSubject");    							
									}
									if (subject != null) {
									    	Set publicCredList = subject.getPublicCredentials((wsCredentialClass == null ? (wsCredentialClass = loadClass("com.ibm.websphere.security.cred.WSCredential")) : wsCredentialClass));

									    	Iterator pubCredListIter = publicCredList.iterator();
									    	while (requestUserName == null && pubCredListIter.hasNext()) {
									    		WSCredential wsCredential = (WSCredential)pubCredListIter.next();
									    		if (wsCredential.getExpiration() >= System.currentTimeMillis()) {
									    			requestUserName = wsCredential.getUniqueSecurityName();
									    		}
									    	}
									    	if (log.isDebugEnabled() && requestUserName != null)
									    		log.debug( (personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), "getRequestUsername", "got id from WSSubject");    					
										}
								}
								catch(CredentialExpiredException cee) {
									cee.printStackTrace();
									if (log.isEntryExitEnabled()) 
										log.exiting( (personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), "getRequestUsername", null);
									return null;
								}
								catch(WSSecurityException wse) {
									wse.printStackTrace();
									if (log.isEntryExitEnabled()) 
										log.exiting( (personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), "getRequestUsername", null);
									return null;
								}
							}
						} catch (NoClassDefFoundError ex) {
							if (log.isDebugEnabled())
								log.debug(methodName, "NoClassDefFoundError trying to get security id from " +
									    		"Application Server security context.  This probably indicates you are " +
									    		"running Personalization either outside of WebSphere Application Server, " +
									    		"in the WebSphere Application Server test environment, " +
									    		"or you are running WebSphere without the required PMEs installed.  This is " +
									    		"only a warning, is only printed when debug logging is on, and indicates that " +
									    		"the Personalization userid will not be obtained from the security context.  " +
									    		"You may use com.ibm.websphere.personalization.context.PConstants.userName " +
									    		"as a key to set the userid into the session.", ex);    	    		
						}
					}
					// Fall back to the portal user, then the HTTP remote user.
					if(requestUserName == null && requestObject instanceof PznPortletRequestObjectInterface) {
						requestUserName = ((PznPortletRequestObjectInterface)requestObject).getPortalUserId();
						if (log.isDebugEnabled() && requestUserName != null)
							log.debug(methodName, "got id from Portal User");    					
					}
					
					if(requestUserName == null) {
						requestUserName = requestObject.getRemoteUser();
						if (log.isDebugEnabled() && requestUserName != null)
							log.debug(methodName, "got id from HTTPHeader Remote User");    					
					}
					if(requestUserName == null && !secured) {  // finally, look for the pzn.userName cookie
						Cookie userCookie = requestObject.getCookie("pzn.userName");
						if (userCookie != null) {
							requestUserName = userCookie.getValue();
						}
						if (log.isDebugEnabled() && requestUserName != null)
							log.debug(methodName, "got id from cookie");    					
					}
		}
		if (log.isEntryExitEnabled()) 
		    log.exiting( (personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), "getRequestUsername", requestUserName);
		return requestUserName;	
	}


	/**
 	 * Get a person from the data store.
 	 */
 	protected Resource getUserResource(String collName)
 	{
		String methodName = "getUserResource";
 		if (log.isEntryExitEnabled())
 			log.entering( (personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), "getUserResource", new Object[]{collName});    	
    	Resource userResource = null;
    	if (isPreviewMode())
    		userResource = getPreviewUserResource(collName);	
	    if (userResource == null) {
	    	ResourceCollection rc = ResourceCollectionRegistry.getResourceCollection(collName, this);
	        if (log.isDebugEnabled())
	            log.debug(methodName, "got ResourceCollection="+rc);    		
	    	if (rc != null) {
	    		ResourceDomainWrapper rd = null;
	    		String translatedId = getTranslatedUsername(collName);
	    		rd = rc.getResourceDomain(this);
	    		if (log.isDebugEnabled())
	    			log.debug(methodName, "got ResourceDomain="+rd);    					
	    		if (rd != null) {
	        		userResource = rd.findById(translatedId, this);
	    		}
	    	}
	    }
 		if (log.isEntryExitEnabled()) 
 			log.exiting( (personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), "getUserResource", userResource);
		return userResource;	
 	}

	/**
	 * Gets the attribute associated with the given name in the request.
	 * @param attribName Name of attribute
	 * @return Attribute corresponding to the name (null if none)
	 */
	public Object getRequestAttribute(String attribName)
	{
		return requestObject.getRequestAttribute(attribName);
	}
	
	/**
	 * Sets the value of the attribute with the given name in the request.
	 * @param itemName Attribute name
	 * @param itemValue Attribute value
	 */
	public void setRequestAttribute(String itemName, Object itemValue)
	{
		requestObject.setRequestAttribute(itemName, itemValue);
	}

	/**
	 * Removes the attribute with the given name in the request.
	 * @param itemName Attribute name
	 */
	public void removeRequestAttribute(String itemName)
	{
		requestObject.removeRequestAttribute(itemName);
	}
	
	/**
	 * Gets the PortletAttribute associated with the given name.
	 * Use getSessionAttribute or getRequestAttribute to retrieve other values available in the session or the request.
	 * @param attribName Name of the portlet attribute
	 * @return PortletAttribute corresponding to the name (null if none)
	 */
	public Object getPortletAttribute(String attribName) {
		Object result = null;
		
		if(portletRequestObject != null) {
			result = portletRequestObject.getPortletAttribute(attribName);//try to find in the portlet attributes	
		}
		
		//return the result
		return result;
	}


	/**
	 * Sets the value of the PortletAttribute with the given name. 
	 * @param itemName PortletAttribute name
	 * @param itemValue PortletAttribute value
	 * @return boolean if update was successful or not
	 */
	public boolean setPortletAttribute(String itemName, Object itemValue) {
		boolean updated = false;
		
		if(portletRequestObject != null) {
			updated = portletRequestObject.setPortletAttribute(itemName, itemValue);//set in portlet attributes	
		}
		
		return updated;
	}

	/**
	 * Remove the PortletAttribute with the given name. 
	 * @param itemName PortletAttribute name
	 */
	public void removePortletAttribute(String itemName){
		if(portletRequestObject != null) {
			portletRequestObject.removePortletAttribute(itemName);
		}
	}
	
	/**
	* Gets the PortletSetting associated with the given name.
	* @param settingName Name of the portlet setting
	* @return PortletSetting corresponding to the name (null if none)
	*/	
	public Object getPortletSetting(String settingName) {
		Object result = null;		
		if(portletRequestObject != null) {
			result = portletRequestObject.getPortletSetting(settingName);//try to find in the portlet settings	
		}		
		return result;
	}


	/**
	 * Gets the parameter value associated with the given name.
	 * @param itemName Parameter name
	 * @return String  Parameter value (null if none)
	 */
	public String getRequestParameter(String itemName)
	{
		return requestObject.getRequestParameter(itemName);
	}
	
	public String getRemoteHost() {
		return requestObject.getRemoteHost();
	}

	public String getServerName() {
		return requestObject.getServerName();
	}
	
	/**
	 * Sets the value of the parameter with the given name in the request
	 * @param itemName Parameter name
	 * @param itemValue Parameter value
	 * @return Indicates success or failure of the set operation
	 */
	public boolean setRequestParameter(String itemName, String itemValue)
	{
		return requestObject.setRequestParameter(itemName, itemValue);
	}
	
	/**
	 * Gets the parameter values associated with the given name in the request.
	 * @param itemName Parameter name
	 * @return String[] String array containing Parameter values (null if
	 * 		none)
	 */
	public String[] getRequestParameterValues(String itemName)
	{
		return requestObject.getRequestParameterValues(itemName);
	}
	
	/**
	 * Sets the value of the parameters with the given name in the request
	 * @param itemName Parameter name
	 * @param itemValues String array containing Parameter values
	 * @return Indicates success or failure of the set operation
	 */
	public boolean setRequestParameterValues(String itemName,
			String[] itemValues)
	{
		return requestObject.setRequestParameterValues(itemName, itemValues);
	}


	/**
	 * Gets the attribute associated with the given name in the session to
	 * which the request belongs.
	 * @param attribName Name of attribute
	 * @return Attribute corresponding to the name (null if none)
	 */
	public Object getSessionAttribute(String attribName)
	{
		return requestObject.getSessionAttribute(attribName);
	}

	/**
	 * Sets the value of the attribute with the given name in the session
	 * @param itemName Attribute name
	 * @param itemValue Attribute value
	 * @return Indicates the success or failure of the set operation
	 */
	public boolean setSessionAttribute(String itemName, Object itemValue)
	{
		return requestObject.setSessionAttribute(itemName, itemValue);
	}

	/**
	 * Removes the attribute with the given name in the session
	 * @param itemName Name of attribute to be removed
	 */
	public void removeSessionAttribute(String itemName)
	{
		requestObject.removeSessionAttribute(itemName);
	}
	
	/**
	 * Gets the user ID contained in the request
	 * @return User ID
	 */
	public String getRemoteUser()
	{
		return requestObject.getRemoteUser();
	}

	/**
	 * Sets the user ID in the request
	 * @param userName User ID as a String
	 * @return Indicates the success or failure of the set operation
	 */
	public boolean setRemoteUser(String userName)
	{
		return requestObject.setRemoteUser(userName);
	}

	/**
	 * Gets the locale information contained in the request
	 * @return Locale object
	 */
	public Locale getLocale()
	{
		return requestObject.getLocale();
	}
 
	/**
	 * Sets the locale information in the request.
	 * @param locale Locale object
	 * @return Indicates success or failure of the set operation
	 */
	public boolean setLocale(Locale locale)
	{
		return requestObject.setLocale(locale);
	}

	/**
	 * Gets the context path information contained in the request
	 * @return Context path
	 */
	public String getContextPath()
	{
		return requestObject.getContextPath();
	}
	
	/**
	 * Sets the context path information in the request
	 * @param contextPath Context path as a string
	 * @return Indicates success or failure of the set operation
	 */
	public boolean setContextPath(String contextPath)
	{
		return requestObject.setContextPath(contextPath);
	}

	/**
	 * Gets the array of cookies contained in the request
	 * @return Array of cookie objects
	 */
	public Cookie[] getCookies()
	{
		return requestObject.getCookies();
	}

	/**
	 * Gets the cookie with the given name from the request
	 * @param cookieName Name of the cookie
	 * @return Cookie corresponding to the name (null if none)
	 */
	public Cookie getCookie(String cookieName)
	{
		return requestObject.getCookie(cookieName);
	}
	
	/**
	 * Add a cookie to the request 
	 * @param cookie a cookie object
	 * @return true on success, false on failure 
	 */
	public boolean addCookie(Cookie cookie)
	{
		return requestObject.addCookie(cookie);
	}


	/**
	 * Returns a date to be used for all time-based activities
	 * @return Actual date, or preview date
	 */
 	public Date getRequestDate() {
 		String methodName = "getRequestDate";
 		if (log.isEntryExitEnabled())
 			log.entering( (personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), "getRequestDate");
 		Date rDate = null;
 		if (isPreviewMode()) {
 			IPreviewState pState = getPreviewState();
 			if (pState != null) {
 				rDate = pState.getPreviewTime();
 			}
 		}
 		if (rDate == null) {
 			rDate = requestDate;
 		}
 		if (log.isEntryExitEnabled()) 
 			log.exiting( (personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), "getRequestDate", rDate);
 		return rDate;
 	} 

 	/**
 	 * Get the current resource context
 	 * @return the current resource context
 	 */
 	public ResourceContext getResourceContext() {
 		return (ResourceContext)getSessionAttribute("pzn.resource.context");
 	}
 	
 	/**
 	 * Set the current resource context
 	 * @param resContext the resource context to set
 	 */
 	public void setResourceContext(ResourceContext resContext) {
 		setSessionAttribute("pzn.resource.context", resContext);
 	}

 	/**
 	 * set the username
 	 * @param aName the user name
 	 */
 	public void setRequestUsername(String aName) {
 		requestUserName = aName;
 	}

	/**
	 * Translate the username to the data source ID using the translator associated with the collection.  
	 * @return translated request username
 	 */
 	public String getTranslatedUsername(String collectionName) {
		String methodName = "getTranslatedUsername";
 		if (log.isEntryExitEnabled())
 			log.entering( (personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), "getTranslatedUsername", new Object[]{collectionName});    	
 		String userName = getRequestUsername();
 		
 		// translate if necessary
 		ResourceCollection collection = ResourceCollectionRegistry.getResourceCollection(collectionName, this);
 		AuthIDTranslator translator = (collection != null) ? collection.getIdTranslator() : null;
 		if (translator != null) {
 		    String translatedUserName = translator.translateAuthID(userName);
 		    if (translatedUserName != null)
 		        userName = translatedUserName;
 		}
 		if (log.isEntryExitEnabled())
 			log.exiting( (personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), "getTranslatedUsername", userName);
 		return userName;
 		
 	} 
 	
 	public PznRequestObjectInterface getPznRequestObjectInterface() {
 		return requestObject;
 	}	
 	
 	public Object clone() {
 		return new ClonedContext(this);
 	}


 	static Class loadClass(String className) {
 		try {
 			return Class.forName(className);
 		} catch (ClassNotFoundException e) {
 			throw new NoClassDefFoundError(e.getMessage());
 		}
 	}

 	private static class PortalEnvironmentHelper {
 		private final static Logger log = LogFactory.getLog(portalEnvironmentHelperClass == null ? (portalEnvironmentHelperClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext$PortalEnvironmentHelper")) : portalEnvironmentHelperClass);
 		private static Class portletRequestClass = null;
 		private static Class legacyPortletRequestClass = null;
 		private static Class portletRequestWrapperClass = null;
 		private static Class legacyPortletRequestWrapperClass = null;
 		private static Constructor portletRequestWrapperConstructor = null;
 		private static Constructor legacyPortletRequestWrapperConstructor = null;
 		private static volatile boolean initialized = false;
 		
 		public static synchronized void init() {
 			if (initialized)
 				return;
 			String methodName = "init";
 			if (log.isEntryExitEnabled()) 
 				log.entering( (portalEnvironmentHelperClass == null ? (portalEnvironmentHelperClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext$PortalEnvironmentHelper")) : portalEnvironmentHelperClass).getName(), "init");
 			try {
 			    portletRequestWrapperClass = Class.forName("com.ibm.websphere.personalization.PortletRequestObjectWrapper");
 			    legacyPortletRequestWrapperClass = Class.forName("com.ibm.websphere.personalization.LegacyPortletRequestObjectWrapper");
 				portletRequestClass = Class.forName("javax.portlet.PortletRequest");
 				portletRequestWrapperConstructor = portletRequestWrapperClass.getDeclaredConstructor(new Class[] {portletRequestClass});
 				legacyPortletRequestClass = Class.forName("org.apache.jetspeed.portlet.PortletRequest");
 				legacyPortletRequestWrapperConstructor = legacyPortletRequestWrapperClass.getDeclaredConstructor(new Class[] {legacyPortletRequestClass});
				if (log.isDebugEnabled())
				    log.debug(methodName, "Found Portlet request classes");    							
 			} catch (Throwable t) {
 				if (log.isDebugEnabled()) {
 					log.debug(methodName, "Caught Throwable finding Portal classes.  Ignore this warning if Portals is not installed.");
 					t.printStackTrace();
 				}
 			}
 			initialized = true;
 			if (log.isEntryExitEnabled()) 
			    log.exiting( (portalEnvironmentHelperClass == null ? (portalEnvironmentHelperClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext$PortalEnvironmentHelper")) : portalEnvironmentHelperClass).getName(), "init");
 		}
 		
 		public static boolean isPortalInstalled() {
 			if (!initialized)
 				init();
 			return (portletRequestClass != null);
 		}
 		
 		public static RequestContext getRequestContext(Object request, Object trigger) {	
 			String methodName = "getRequestContext";
			if (log.isEntryExitEnabled())
				log.entering( (portalEnvironmentHelperClass == null ? (portalEnvironmentHelperClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext$PortalEnvironmentHelper")) : portalEnvironmentHelperClass).getName(), "getRequestContext");    	
 			if (!initialized)
 				init();

 			RequestContext context = null;
 			if (request != null) {
				try {
					if (portletRequestClass!=null && portletRequestClass.isAssignableFrom(request.getClass())) {
						if (log.isDebugEnabled())
							log.debug(methodName, "creating portlet request wrapper");
						PznPortletRequestObjectInterface proi = (PznPortletRequestObjectInterface)portletRequestWrapperConstructor.newInstance(new Object[]{request});
						context = PersonalizationContext.getRequestContext(proi, trigger);
					} else if (legacyPortletRequestClass!=null && legacyPortletRequestClass.isAssignableFrom(request.getClass())) {
						if (log.isDebugEnabled())
							log.debug(methodName, "creating legacy portlet request wrapper");
						PznPortletRequestObjectInterface proi = (PznPortletRequestObjectInterface)legacyPortletRequestWrapperConstructor.newInstance(new Object[]{request});
						context = PersonalizationContext.getRequestContext(proi, trigger);
					}
				}
				catch(Throwable t) {
					if (log.isDebugEnabled())
						log.debug(methodName, "unable to create portlet request object", t);
				}
 			}
			if (log.isEntryExitEnabled())
			    log.exiting( (portalEnvironmentHelperClass == null ? (portalEnvironmentHelperClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext$PortalEnvironmentHelper")) : portalEnvironmentHelperClass).getName(), "getRequestContext", context);    					
 			return context;
 		}
 	}

}
