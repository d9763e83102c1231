package com.ibm.websphere.personalization.context;

import com.ibm.websphere.personalization.HttpServletRequestObjectWrapper;
import com.ibm.websphere.personalization.PznPortletRequestObjectImplementor;
import com.ibm.websphere.personalization.PznPortletRequestObjectInterface;
import com.ibm.websphere.personalization.PznRequestObjectInterface;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.RuleTrigger;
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
 * Provides abstraction to get & set commonly used values
 * specific to the HTTP Request & Session.  The context connects
 * an incoming user to Personalization.  This context is used to exchange
 * data about the user, session, and request at the time of delivery.
 * <p>
 * Context can be retrieved from Predefined context names.
 * <ul>
 *   <li><b>pzn.user.</b><i>CollectionName</i>
 *     - Returns the User Resource for the specified <i>CollectionName</i> 
 *       domain associated with the current request.
 *   </li>
 *   <li><b>pzn.userName.</b><i>CollectionName</i>
 *     - Returns the User Name for the specified <i>CollectionName</i> 
 *       domain associated with the current request.
 *   </li>
 *  <li><b>pzn.requestDate</b> - Returns the date on which the PersonalizationContext was created,
 *       or the preview time in preview mode.</li>
 *  <li><b>pzn.ss.</b><i>SessionAttribute</i>
 *     - Returns the <i>SessionAttribute</i> value associated with 
 *       the current request.  The <i>SessionAttribute</i> will be
 *       found first in the HTTPRequest object, then the HTTPSession
 *       object is searched.
 *   </li>
 *  <li><b>pzn.browser</b> - Returns the BrowserCapability stored in the session.</li>
 *  <li><b>pzn.userName</b> - Returns the User Name associated with the current request.
 *   </li>
 * </ul>
 * </p>
 */
public class PersonalizationContext implements RequestContext {

  private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, " +
    "(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  private static final Logger log = LogFactory.getLog(PersonalizationContext.personalizationContextClass == null ? (PersonalizationContext.personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : PersonalizationContext.personalizationContextClass);

  //Set up a flag that tells us whether these beans are being run in the context of a preview server.
  //  It determines whether preview checks will be made at all.
  protected static boolean isPreviewServer = (System.getProperty("pzn.ispreviewserver") == null || 
                                        System.getProperty("pzn.ispreviewserver").equalsIgnoreCase(Boolean.TRUE.toString()));
  protected String requestUserName = null;
  protected PznRequestObjectInterface requestObject;
  protected PznPortletRequestObjectInterface portletRequestObject;
    
    protected Object triggerBean;
    protected Date requestDate;

  private static final String ANONYMOUS = "anonymous";
  
  /**
   * Creates an uninitialized Personalization Context.
   */
  protected PersonalizationContext() {}

  protected PersonalizationContext(PznRequestObjectInterface roi, Object trigger) {
    initialize(roi, trigger);
  }

  protected PersonalizationContext(PznPortletRequestObjectInterface proi, Object trigger) {
    portletRequestObject = proi;
    initialize(proi, trigger);
  }

  protected void initialize(PznRequestObjectInterface roi, Object trigger) {
    requestObject = roi;
    triggerBean = trigger;
    requestDate = new Date(System.currentTimeMillis());
    if (isPreviewServer) initializePreview();
  }

  /**
   * Returns <code>true</code> if we are currently in
   * Express Portal Preview Mode.
   */
  public boolean isPreviewMode() {
    final String methodName = "isPreviewMode";
    if (log.isEntryExitEnabled())
      log.entering((personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), methodName);
    boolean previewEnabled = (getRequestAttribute("ibmpzn.previewPortal") != null);
    if (!previewEnabled) { //also look in the session, just in case
      previewEnabled = getSessionAttribute("ibmpzn.previewPortal") != null;
    }
    //Also, look for the cookie if the previewstate isn't already found
    if (!previewEnabled) {
      Cookie previewStateCookie = getCookie("ibmpzn.previewCookie");
      previewEnabled = (previewStateCookie != null);
    }
    if (log.isEntryExitEnabled())
      log.exiting((personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), methodName, new Boolean(previewEnabled));
    return previewEnabled;
  }
    
  /**
   * Sets Express Portal Preview Mode for this request.
   * 
   * @param previewMode
   *            If <code>true</code> this request is marked as a preview
   *            request, else the preview is turned off for this request
   */
  public void setPreviewMode(boolean previewMode) {
    final String methodName = "setPreviewMode";
    if (log.isEntryExitEnabled())
      log.entering((personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), methodName);
    if (previewMode) {
      setRequestAttribute("ibmpzn.previewPortal", "");
    } 
    else {
    	removeRequestAttribute("ibmpzn.previewPortal");
    }
    if (log.isEntryExitEnabled())
      log.exiting((personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), methodName);
  }

  /**
   * Returns a user resource for the current preview session
   */
  public Resource getPreviewUserResource() {
    return getPreviewUserResource(null);
  }

  /**
   * Returns the profile resource for the current preview session
   * (if that session exists) for the given ResourceCollection.
   * If the ResourceCollectionName is null, the default user
   * of the preview session is returned.
   *  
   * @param resourceCollectionName
   * @return Profile Resource for the current preview session
   */
  public Resource getPreviewUserResource(String resourceCollectionName)
  {
    final String methodName = "getPreviewUserResource";
    if (log.isEntryExitEnabled()) log.entering((personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), methodName, resourceCollectionName);
    Resource previewUserResource = null;
    IPreviewState previewState = getPreviewState();
    if (previewState != null)
    {
      if (resourceCollectionName == null)
        previewUserResource = (Resource) previewState.getUserInstance();
      else
        previewUserResource = (Resource) previewState.getUserInstanceByCollection(resourceCollectionName);
    }
    if (log.isEntryExitEnabled()) log.exiting((personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), methodName, previewUserResource);
    return previewUserResource;
  }
  
  /**
   * Returns information specific to this visitor.
   * 
   * @param key
   *            Identifies the visitor information to return.
   */
  public Object get(String key) {
    final String methodName = "get";
    if (log.isEntryExitEnabled()) log.entering((personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), methodName, new Object[]{key});
      Object returnValue = null;
    if (key == null)
      throw new RuntimeException("Key cannot be null");
    
    if (key.equals("pzn.userName")) {
      returnValue = getRequestUsername();
    } else if (key.startsWith("pzn.userName")) {
      returnValue = getTranslatedUsername(key.substring("pzn.userName".length() + 1));
    } else if (key.equals("pzn.user")) {
	  log.debug(methodName,("invalid key="+key));
    } else if (key.startsWith("pzn.user")) {
      String collectionName = key.substring("pzn.user".length() + 1);
      returnValue = getUserResource(collectionName);
    } else if (key.startsWith("pzn.requestDate")) {
      returnValue = getRequestDate();
    } else if (key.startsWith("pzn.ss") && key.length() > "pzn.ss".length()) {
      String propKey = key.substring("pzn.ss".length() + 1);
      returnValue = getRequestAttribute(propKey); // Check the Request
                                                  // first & foremost
      if (returnValue == null) { // If no value from Request, try the Session
        returnValue = getSessionAttribute(propKey);
      }
    } else if (key.equals("pzn.browser")) {
      returnValue = getSessionAttribute("com.ibm.websphere.personalization.util.BrowserCapability");
    } else {
      if (log.isDebugEnabled()) log.debug(methodName,("invalid key="+key));
    }
    if (log.isEntryExitEnabled()) log.exiting((personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), methodName, returnValue);
    return returnValue;
    }
  
  /**
   * Gets the actual implementation of the PznRequestObjectInterface used to create the context. 
   * 
   * @return PznRequestObjectInterface
   */
  public PznRequestObjectInterface getRequestObject() {
    return requestObject;
    }
    
  /**
   * Returns a PersonalizationContext for the current request,
   * built on a new PznPortletRequestObjectImplementor.
   * 
   * @return A RequestContext
   */
  public static RequestContext getRequestContext()
  {
    final String methodName = "getNameSpace";
    if (log.isEntryExitEnabled()) log.entering((personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), methodName);
    RequestContext context = getRequestContext(new PznPortletRequestObjectImplementor(), null);
    if (log.isEntryExitEnabled()) log.exiting((personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), methodName, context);
    return context;
  }
  
  /**
   * Returns a PersonalizationContext.
   * If a PortletRequest is found inside the given request, then
   * this method will return a RequestContext based on a PortletRequestObjectInterface.
   * If no PortletRequest is found, but an HttpRequest is available,
   * this method will return a RequestContext based on an HTTPRequestObjectInterface.
   * Otherwise, it will construct a RequestContext.  If it is unable to 
   * construct a RequestContext, it will throw an IllegalArgumentException.
   *  
   * @param requestObject - A Request such as HttpRequest.
   * @param trigger - An Object to use the 'trigger' for this PersonalizationContext.
   * @return A RequestContext
   */
  public static RequestContext getRequestContext(Object requestObject, Object trigger)
  {
    final String methodName = "getRequestContext";
    if (log.isEntryExitEnabled())
      log.entering((personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), methodName, new Object[]{requestObject, trigger});
    
      RequestContext context = null;
    if (PortalEnvironmentHelper.isPortalInstalled()) {
      context = PortalEnvironmentHelper.getRequestContext(requestObject, trigger);
      if (log.isDebugEnabled())
        log.debug("getRequestContext",("portal request context="+context));
    }
    if (context == null) {
      if (requestObject instanceof HttpServletRequest) {
          Object portletRequest = ((HttpServletRequest) requestObject).getAttribute("javax.portlet.request");
          if (portletRequest != null)
              context = PortalEnvironmentHelper.getRequestContext(portletRequest, trigger);
          if (context == null) {
              if (portletRequest != null && log.isDebugEnabled())
                  log.debug("getRequestContext", "PortletRequest was not null, but could not construct a PersonalizationContext from the PortletRequest");
              context = getRequestContext(new HttpServletRequestObjectWrapper((HttpServletRequest) requestObject), trigger);
          }
      } else if (requestObject instanceof PznPortletRequestObjectInterface) {
        context = getRequestContext((PznPortletRequestObjectInterface) requestObject, trigger);
      } else if (requestObject instanceof PznRequestObjectInterface) {
        context = getRequestContext((PznRequestObjectInterface) requestObject, trigger);
      }
    }
    if (context != null) {
      if (log.isEntryExitEnabled())
        log.exiting((personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), methodName, context);
      return context;
    }
    else
      throw new IllegalArgumentException("Invalid Request Object, could not create a PersonalizationContext");
  }
    
  /**
   * Returns a PersonalizationContext for the given HTTPRequest object.
   *
   * @param sr - A HTTPRequest
   * @return A RequestContext
   */    
  public static RequestContext getRequestContext(HttpServletRequest sr)
  {
    return getRequestContext(sr,null);
  }
  public static RequestContext getRequestContext(HttpServletRequest sr, Object trigger)
  {
    final String methodName = "getRequestContext";
    if (log.isDebugEnabled())
      log.debug("getRequestContext",("HttpServletRequest="+sr));
    
    // First, check to see if the Portal can provide a PersonalizationContext
    RequestContext context = null;
    if (PortalEnvironmentHelper.isPortalInstalled()) {
      context = PortalEnvironmentHelper.getRequestContext(sr, trigger);
      if (log.isDebugEnabled())
        log.debug("getRequestContext",("portal request context="+context));
    }
    // Otherwise, create a new context,
    if (context == null) {
      context = getRequestContext(new HttpServletRequestObjectWrapper(sr), trigger);
    }
      
      return context;
    }
    
  /**
   * Returns a PersonalizationContext for the given PznRequestObjectInterface object.
   *
   * @param roi - A PznRequestObjectInterface
   * @return A RequestContext
   */    
  public static RequestContext getRequestContext(PznRequestObjectInterface roi) {
    final String methodName = "getRequestContext";
    if (log.isDebugEnabled())
      log.debug("getRequestContext",("PznRequestObjectInterface="+roi));
    return getRequestContext( roi, null);
    }
        
  /**
   * Returns a PersonalizationContext for the given PznRequestObjectInterface & trigger object.
   *
   * @param roi - A PznRequestObjectInterface
   * @param trigger - The trigger object
   * @return A RequestContext
   */    
  public static RequestContext getRequestContext(PznRequestObjectInterface roi, Object trigger) {
    final String methodName = "getRequestContext";
    if (log.isEntryExitEnabled())
      log.entering((personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), methodName, new Object[]{roi, trigger});
    PersonalizationContext pc = new PersonalizationContext(roi, trigger);
    if (log.isEntryExitEnabled())
      log.exiting((personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), methodName, pc);
      return pc;
    }
    
  /**
   * Returns a PersonalizationContext for the given PortletRequestObjectInterface object.
   *
   * @param proi - A PortletRequestObjectInterface
   * @return A RequestContext
   */    
  public static RequestContext getRequestContext(PznPortletRequestObjectInterface proi) {
    final String methodName = "getRequestContext";
    if (log.isDebugEnabled())
      log.debug("getRequestContext",("PznPortletRequestObjectInterface="+proi));
    return getRequestContext(proi, null);
    }
        
  /**
   * Returns a PersonalizationContext for the given PortletRequestObjectInterface & trigger object.
   *
   * @param proi - A PortletRequestObjectInterface
   * @param trigger - The trigger object
   * @return A RequestContext
   */    
  public static RequestContext getRequestContext(PznPortletRequestObjectInterface proi, Object trigger) {
    final String methodName = "getRequestContext";
    if (log.isEntryExitEnabled())
      log.entering((personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), methodName, new Object[]{proi, trigger});
    PersonalizationContext pc = new PersonalizationContext(proi, trigger);
    if (log.isEntryExitEnabled())
      log.exiting((personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), methodName, pc);
      return pc;
    }
        
  /**
   * Returns the PreviewSession on the current server for the 
   * current request.
   *
   * @return PreviewState
   */
  public IPreviewState getPreviewState() {
    final String methodName = "getPreviewState";
    if (log.isEntryExitEnabled())
      log.entering((personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), methodName);
    IPreviewState previewState = (IPreviewState) getSessionAttribute("ibmpzn.previewSession");
    if (previewState == null) {
      try {
        ServiceManager serviceManager = ServiceManager.getInstance();
        IPreviewStateService previewStateService = (IPreviewStateService) serviceManager.getService((previewStateServiceClass == null ? (previewStateServiceClass = loadClass("com.ibm.websphere.personalization.service.preview.IPreviewStateService")) : previewStateServiceClass), this);
        Cookie previewStateCookie = getCookie("ibmpzn.previewCookie");
        if (previewStateCookie != null) {
          if (log.isDebugEnabled()) log.debug(methodName,("Getting Preview State from the service..."));
          String previewStateCookieValue = previewStateCookie.getValue();
          previewState = previewStateService.getPreviewState(this,previewStateCookieValue);
        }
      } catch (ServiceException serviceException) {
        if (log.isDebugEnabled()) log.debug(methodName,"Error getting service.",serviceException);
      }
    }
    if (log.isEntryExitEnabled())
      log.exiting((personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), methodName, previewState);
    return previewState;
    }
    
  /**
   * Check for if we need to do a merge in preview mode
   *
   */
  protected void initializePreview()
  {
    final String methodName = "initializePreview";
    if (log.isEntryExitEnabled()) log.entering((personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), methodName);
    IPreviewState previewState = getPreviewState();
    if (previewState != null)
    {
      setPreviewMode(true);
      RuleTrigger.resetContext(this);
      
      //Only the first context for a preview session does the merge; it then marks
      //  the session as initialized so all subsequent ones skip the merge.
      synchronized(previewState)
      {
        if (!previewState.isSessionInitialized())
        {
          PznPortletRequestObjectInterface previewRequestObject = previewState.getPortletRequestObjectInterface();
          if (previewRequestObject != null)
            mergePreviewRequest(previewRequestObject);
          previewState.setSessionInitialized(true);
        }
      }
    }
    if (log.isEntryExitEnabled()) log.exiting((personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), methodName);
    }
    
/**
 * Merges & saves a Preview Portlet Request into this context.
 * 
 * @param previewRequest
 */
protected void mergePreviewRequest(PznPortletRequestObjectInterface previewRequest)
  {
  final String methodName = "mergePortletRequest";
  if (log.isEntryExitEnabled()) log.entering((personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), methodName, new Object[]{previewRequest});
  if (portletRequestObject != null)
  {
    Enumeration requestAttributeNamesEnum = previewRequest.getRequestAttributeNames();
    while (requestAttributeNamesEnum.hasMoreElements())
    {
      String nextRequestAttributeName = (String) requestAttributeNamesEnum.nextElement();
      setRequestAttribute(nextRequestAttributeName, previewRequest.getRequestAttribute(nextRequestAttributeName));
    }
    Enumeration sessionAttributeNamesEnum = previewRequest.getSessionAttributeNames();
    while (sessionAttributeNamesEnum.hasMoreElements())
    {
      String nextSessionAttributeName = (String) sessionAttributeNamesEnum.nextElement();
      setSessionAttribute(nextSessionAttributeName, previewRequest.getSessionAttribute(nextSessionAttributeName));
    }
    Enumeration portletAttributeNamesEnum = previewRequest.getPortletAttributeNames();
    while (portletAttributeNamesEnum.hasMoreElements())
    {
      String nextPortletAttributeName = (String) portletAttributeNamesEnum.nextElement();
      setPortletAttribute(nextPortletAttributeName, previewRequest.getPortletAttribute(nextPortletAttributeName));
    }
  }
  else
  {
    portletRequestObject = previewRequest;
  }
  if (log.isEntryExitEnabled()) log.exiting((personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), methodName);
}

  /**
   * Retrieves and/or stores in context the current user's name
   * by checking, in order:
   * 1) Preview state
   * 2) E-mail recipient parameter for requests from the local host
   * 3) Request Attribute
   * 4) Session Attribute
   * 5) WebSphere security subject
   * 6) Portal user
   * 7) Remote user
   * 8) Cookie, when the server's security is off
   * 
   * @return User's Name.
   */
  public String getRequestUsername()
  {
    final String methodName = "getRequestUsername";
    if (log.isEntryExitEnabled())
      log.entering((personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), methodName);
      
    if(requestUserName == null) {
      // with the server's security on, only its authenticated user names the request's user
      boolean secured = false;
      
      //If we are in preview mode, get the user id from here
      if (isPreviewMode()) {
        Resource previewResource = getPreviewUserResource();
        if (previewResource != null) requestUserName = previewResource.getId();
        if (log.isDebugEnabled() && requestUserName != null) log.debug(methodName,("got id from preview state"));
      }
      
      //Requests from the local host may name the user with the e-mail recipient parameter
      if (requestUserName == null) {
        String requestServerName = requestObject.getRemoteHost();
        String emailUserName = requestObject.getRequestParameter("pzn.emailRecipient");
        if(log.isDebugEnabled()) log.debug(methodName,"request server name and request email recipient id", new Object[]{requestServerName, emailUserName});
        String localhostAddress = (Boolean.getBoolean("java.net.preferIPv6Addresses")) ? "[::1]" : "127.0.0.1";
        if (requestServerName != null && requestServerName.equals(localhostAddress)) {
          requestUserName = emailUserName;
          if (log.isDebugEnabled() && requestUserName != null) log.debug(methodName,("got id from e-mail parameter"));
        }
      }
  
      if (requestUserName == null) {
      requestUserName = (String) requestObject.getRequestAttribute("pzn.userName");
        if ( log.isDebugEnabled() && requestUserName != null ) log.debug(methodName,("got id from HTTPRequest"));
        }
  
      if (requestUserName == null) {
        requestUserName = (String) requestObject.getSessionAttribute("pzn.userName");
          if ( log.isDebugEnabled() && requestUserName != null ) log.debug(methodName,("got id from HTTPSession"));
        }
      
      if(requestUserName == null) {
        // Look up the security id from the WebSphere security context

        try
        {
          secured = WSSecurityHelper.isGlobalSecurityEnabled();
          if (secured) 
          { 
            Subject subject = null;
            
            try {
            subject = WSSubject.getRunAsSubject(); 
            if (subject == null) {
              subject = WSSubject.getCallerSubject(); 
                if (subject != null ) {
                  if ( log.isDebugEnabled() ) 
                    log.debug((personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), methodName, ("got Subject from WSSubject.getCallerSubject"));
                }
            } else   { // subject != null
              if ( log.isDebugEnabled() && requestUserName != null ) 
                log.debug((personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), methodName, ("got Subject from WSSubject.getRunAsSubject"));
            }
            if (subject != null) {
              Set creds = subject.getPublicCredentials(wsCredentialClass == null ? (wsCredentialClass = loadClass("com.ibm.websphere.security.cred.WSCredential")) : wsCredentialClass);
              Iterator iter = creds.iterator();

              while(requestUserName == null && iter.hasNext()) {
                WSCredential cred = (WSCredential) iter.next();

                if (cred.getExpiration() >= System.currentTimeMillis()) {
                  requestUserName = cred.getUniqueSecurityName();

                  if (log.isDebugEnabled() && requestUserName != null) log.debug((personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), methodName, ("got id from WSSubject"));
                }
              }
            }
            } catch (CredentialExpiredException ce) {
              ce.printStackTrace();
              if (log.isEntryExitEnabled())
                log.exiting((personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), methodName, null);
              return null;

      } catch (WSSecurityException wse) {
              wse.printStackTrace();
              if (log.isEntryExitEnabled())
                log.exiting((personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), methodName, null);
              return null;
      } 

          } 
        } catch (NoClassDefFoundError ncdferror) {

          if ( log.isDebugEnabled() )
            log.debug(methodName, 
              "NoClassDefFoundError trying to get security id from Application Server security context.  This probably indicates you are running Personalization either outside of WebSphere Application Server, in the WebSphere Application Server test environment, or you are running WebSphere without the required PMEs installed.  This is only a warning, is only printed when debug logging is on, and indicates that the Personalization userid will not be obtained from the security context.  You may use com.ibm.websphere.personalization.context.PConstants.userName as a key to set the userid into the session.", 
              ncdferror);
        }
      }
      
      if(requestUserName == null &&
          requestObject instanceof PznPortletRequestObjectInterface) {
        requestUserName = ((PznPortletRequestObjectInterface) requestObject).getPortalUserId();
        if (log.isDebugEnabled() && requestUserName != null) log.debug(methodName,("got id from Portal User"));
      }
      
      if (requestUserName == null) {
        requestUserName = requestObject.getRemoteUser();
        if (log.isDebugEnabled() && requestUserName != null) log.debug(methodName,("got id from HTTPHeader Remote User"));
      }
        
      if (requestUserName == null && !secured) {
        Cookie userCookie = requestObject.getCookie("pzn.userName");
        if (userCookie != null) requestUserName = userCookie.getValue();
        if (log.isDebugEnabled() && requestUserName != null) log.debug(methodName,("got id from cookie"));
      }
    }
    if (log.isEntryExitEnabled())
      log.exiting((personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), methodName, requestUserName);
    return requestUserName;
  }

  /**
   * Returns a resource for the current request.
   * 
   * @param collName - Name of the ResourceCollection
   * @return Resource for the current user request.
   */
  protected Resource getUserResource(String collName) {
    final String methodName = "getUserResource";
    
    if (log.isEntryExitEnabled())
      log.entering((personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), methodName, new Object[]{collName});

    Resource userResource = null;
        
    if (isPreviewMode())
      userResource = getPreviewUserResource(collName);
      
    if (userResource == null)
      {
      ResourceCollection rc = ResourceCollectionRegistry.getResourceCollection(collName, this);
      if (log.isDebugEnabled()) log.debug(methodName,("got ResourceCollection="+rc));
      if (rc != null) {
        ResourceDomainWrapper rd = null;
        String translatedId = getTranslatedUsername(collName);
            rd = rc.getResourceDomain(this);
        if (log.isDebugEnabled()) log.debug(methodName,("got ResourceDomain="+rd));
        if (rd != null) {
          userResource = rd.findById(translatedId, this);
          }
        } //rc != null
      } //preview user resource not found
    if (log.isEntryExitEnabled()) log.exiting((personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), methodName, userResource);
    return userResource;
  }
    
  /**
   * Gets the Request Attribute.
   * 
   * @return Value of Request Attribute.
   */
  public Object getRequestAttribute(String itemName) {
    return requestObject.getRequestAttribute(itemName);
    }
        
  /**
   * Sets the Request Attribute.
   * 
   * @param itemName - Name of Request Attribute.
   * @param itemValue - Value of Request Attribute.
   */
  public void setRequestAttribute(String itemName, Object itemValue) {
    requestObject.setRequestAttribute(itemName, itemValue);
  }
    
  /**
   * Removes the Request Attribute.
   * 
   * @param itemName - Name of Object to remove.
   */
  public void removeRequestAttribute(String itemName) {
    requestObject.removeRequestAttribute(itemName);
  }
    
    /**
     * Gets the PortletRequest Attribute.
     * 
     * @return Value of Request Attribute.
     */
    public Object getPortletAttribute(String itemName) {
      if (portletRequestObject!=null) {
        return portletRequestObject.getPortletAttribute(itemName);
      } else {
        return null;
      }
    }
        
    /**
     * Sets the PortletRequest Attribute.
     * 
     * @param itemName - Name of Request Attribute.
     * @param itemValue - Value of Request Attribute.
     */
    public boolean setPortletAttribute(String itemName, Object itemValue) {
      if (portletRequestObject!=null) {
        return portletRequestObject.setPortletAttribute(itemName, itemValue);
      } else {
        return false;
      }
    }
    
    /**
     * Removes the PortletRequest Attribute.
     * 
     * @param itemName - Name of Object to remove.
     */
    public void removePortletAttribute(String itemName) {
      if (portletRequestObject!=null) {
        portletRequestObject.removePortletAttribute(itemName);
      }
    }
    
    /**
     * Gets a portlet setting.
     * 
     * @param itemName - Name of the portlet setting
     * @return Object for the specified itemName
     */
    public Object getPortletSetting(String itemName) {
      if (portletRequestObject!=null) {
        return portletRequestObject.getPortletSetting(itemName);
      } else {
        return null;
      }
    }


    
  /**
   * Gets the Request Parameter.
   * 
   * @param itemName - Name of Request Parameter.
   * @return Value of Request Parameter.
   */
  public String getRequestParameter(String itemName) {
    return requestObject.getRequestParameter(itemName);
    }
        
  public String getRemoteHost() {
      return requestObject.getRemoteHost();
  }

  public String getServerName() {
      return requestObject.getServerName();
  }
  /**
   * Sets the Request Parameter.
   * 
   * @param itemName - Name of Request Parameter.
   * @param itemValue - Value of Request Parameter.
   * @return true if Request Parameter was set, otherwise false.
   */
  public boolean setRequestParameter(String itemName, String itemValue) {
    return requestObject.setRequestParameter(itemName, itemValue);
    }
        
  /**
   * Gets the Request Parameter Values.
   * 
   * @param itemName - Name of Request Parameter.
   * @return Values of Request Parameter.
   */
  public String[] getRequestParameterValues(String itemName) {
    return requestObject.getRequestParameterValues(itemName);
    }
        
  /**
   * Sets the Request Parameter Values.
   * 
   * @param itemName - Name of Request Parameter.
   * @param itemValues - Values of Request Parameter.
   * @return true if Request Parameter Values were set, otherwise false.
   */
  public boolean setRequestParameterValues(String itemName,
      String[] itemValues) {
    return requestObject.setRequestParameterValues(itemName, itemValues);
    }
        
  /**
   * Gets the Session Attribute.
   * 
   * @return Value of Session Attribute.
   */
  public Object getSessionAttribute(String itemName) {
    return requestObject.getSessionAttribute(itemName);
    }
        
  /**
   * Sets the Session Attribute.
   * 
   * @param itemName - Name of Session Attribute.
   * @param itemValue - Value of Session Attribute.
   */
  public boolean setSessionAttribute(String itemName, Object itemValue) {
    return requestObject.setSessionAttribute(itemName, itemValue);
  }
  
  /**
   * Removes a Session Attribute.
   * 
   * @param itemName - Name of Session Attribute.
   */
  public void removeSessionAttribute(String itemName)
  {
    requestObject.removeSessionAttribute(itemName);
  }
  
  /**
   * Gets the Remote User.
   * 
   * @return Name of the Remote User.
   */
  public String getRemoteUser() {
    return requestObject.getRemoteUser();
  }
  
  /**
   * Sets the Remote User.
   * 
   * @param userName - Name of the Remote User.
   */
  public boolean setRemoteUser(String userName) {
    return requestObject.setRemoteUser(userName);
    }
    
  /**
   * Gets the Locale.
   * 
   * @return Locale of the Request.
   */
  public Locale getLocale() {
      return requestObject.getLocale();
  }
    
  /**
   * Sets the Locale.
   * 
   * @param locale - Request Locale.
   * @return true if Locale was set 
   */
  public boolean setLocale(Locale locale) {
    return requestObject.setLocale(locale);
    }
    
  /**
   * Gets the Context Path.
   * 
   * @return Context Path.
   */
  public String getContextPath() {
    return requestObject.getContextPath();
    }
    
  /**
   * Sets the Context Path.
   * 
   * @param contextPath - Context Path.
   * @return true if Context Path was set.
   */
  public boolean setContextPath(String contextPath) {
    return requestObject.setContextPath(contextPath);
    }
    
    /**
     * Get an array of all of the cookies in the request.
     */
    public Cookie[] getCookies() {
        return requestObject.getCookies();
    }
    
    /**
     * Get a specific cookie from the request.
     */
    public Cookie getCookie(String cookieName) {
        return requestObject.getCookie(cookieName);
    }
    
    /**
     * Adds the cookie to the request.
     * @return true if the cookie was added to the request.
     */
    public boolean addCookie(Cookie cookie) {
        return requestObject.addCookie(cookie);
    }
    
  /**
   * Returns the Request Date.  If in Preview Mode, this is the 
   * previewTime value from the PreviewState.
   * 
   * @return Date of the Request.
   */
  public Date getRequestDate()
  {
    final String methodName = "getRequestDate";
    if (log.isEntryExitEnabled())
      log.entering((personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), methodName);
    Date rDate = null;
    if (isPreviewMode())
    {
      IPreviewState pState = getPreviewState();
      if (pState != null)
        rDate = pState.getPreviewTime();
    }
    if (rDate == null)
      rDate = requestDate;
    if (log.isEntryExitEnabled())
      log.exiting((personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), methodName, rDate);
    return rDate;
  }
  /**
   * Retrieve the resource context, that is, a reserve place from
   * which to remember a display target for instance.
   * 
   * @return ResourceContext
   */
  public ResourceContext getResourceContext() {
    return (ResourceContext) getSessionAttribute("pzn.resource.context");
    }
    
  /**
   * Store a resource context, that is, a reserve place from
   * which to remember a display target for instance.
   * 
   * @param resContext - ResourceContext
   */
  public void setResourceContext(ResourceContext resContext) {
    setSessionAttribute("pzn.resource.context", resContext);
  }
    
  /**
   * Sets the Request UserName.
   */
  public void setRequestUsername(String aName) {
    requestUserName = aName;
    }
    
  /**
   * Returns the user name translated by the collection's id translator.
   */
  public String getTranslatedUsername(String collectionName) {
    final String methodName = "getTranslatedUsername";
    if (log.isEntryExitEnabled())
      log.entering((personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), methodName, new Object[]{collectionName});
    String userName = getRequestUsername();
    ResourceCollection collection = ResourceCollectionRegistry.getResourceCollection(collectionName, this);
    AuthIDTranslator translator = (collection != null) ? collection.getIdTranslator() : null;
    if( translator != null) {
      String translatedUserName = translator.translateAuthID(userName);
      if(translatedUserName != null) 
        userName = translatedUserName;
    }
    if (log.isEntryExitEnabled())
      log.exiting((personalizationContextClass == null ? (personalizationContextClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext")) : personalizationContextClass).getName(), methodName, userName);
    return userName;
  }
    
  /**
   * Returns the backend PznRequestObjectInterface object
   */
  public PznRequestObjectInterface getPznRequestObjectInterface() {
    return requestObject;
    }
    
  public Object clone() {
    return new ClonedContext(this);
    }

  static Class personalizationContextClass;
  static Class previewStateServiceClass;
  static Class wsCredentialClass;
  static Class portalEnvironmentHelperClass;

  static Class loadClass(String className) {
    Class returnClass;
    try {
      returnClass = Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
    return returnClass;
  }

    /**
     * Helper that looks up the Portal classes reflectively, so that
     * no Portal or Portlet classes are loaded when no portal is installed.
     */
    private static class PortalEnvironmentHelper {
      private static final Logger log = LogFactory.getLog(portalEnvironmentHelperClass == null ? (portalEnvironmentHelperClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext$PortalEnvironmentHelper")) : portalEnvironmentHelperClass);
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
        final String methodName = "init";
        if (log.isEntryExitEnabled())
          log.entering((portalEnvironmentHelperClass == null ? (portalEnvironmentHelperClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext$PortalEnvironmentHelper")) : portalEnvironmentHelperClass).getName(), methodName);
        try {
          portletRequestWrapperClass = Class.forName("com.ibm.websphere.personalization.PortletRequestObjectWrapper");
          legacyPortletRequestWrapperClass = Class.forName("com.ibm.websphere.personalization.LegacyPortletRequestObjectWrapper");
  
          portletRequestClass = Class.forName("javax.portlet.PortletRequest");
          portletRequestWrapperConstructor = 
            portletRequestWrapperClass.getDeclaredConstructor(new Class[]{portletRequestClass});
          
          legacyPortletRequestClass = Class.forName("org.apache.jetspeed.portlet.PortletRequest");        
          legacyPortletRequestWrapperConstructor = 
            legacyPortletRequestWrapperClass.getDeclaredConstructor(new Class[]{legacyPortletRequestClass});
          
          if (log.isDebugEnabled())
            log.debug(methodName,("Found Portlet request classes"));
        } catch (Throwable t) {
          if (log.isDebugEnabled()) {
            log.debug(methodName,"Caught Throwable finding Portal classes.  Ignore this warning if Portals is not installed.");
            t.printStackTrace();
          }
        }
        initialized = true;
        if (log.isEntryExitEnabled())
          log.exiting((portalEnvironmentHelperClass == null ? (portalEnvironmentHelperClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext$PortalEnvironmentHelper")) : portalEnvironmentHelperClass).getName(), methodName);
      }
          
      public static boolean isPortalInstalled() {
        if (!initialized) init();
        return portletRequestClass != null;
      }
      
      public static RequestContext getRequestContext(Object requestObject, Object trigger)
      {
        final String methodName = "getRequestContext";
        if (log.isEntryExitEnabled())
          log.entering((portalEnvironmentHelperClass == null ? (portalEnvironmentHelperClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext$PortalEnvironmentHelper")) : portalEnvironmentHelperClass).getName(), methodName);
        if (!initialized) init();
        RequestContext context = null;
        try {
          if (portletRequestClass != null &&
              portletRequestClass.isAssignableFrom(requestObject.getClass())) {
            if (log.isDebugEnabled())
              log.debug(methodName,("creating portlet request wrapper"));
            PznPortletRequestObjectInterface proi = (PznPortletRequestObjectInterface) portletRequestWrapperConstructor.newInstance(new Object[]{requestObject});
            context = PersonalizationContext.getRequestContext( proi, trigger);
          } else if (legacyPortletRequestClass != null &&
                  legacyPortletRequestClass.isAssignableFrom(requestObject.getClass())) {
            if (log.isDebugEnabled()) log.debug(methodName,("creating legacy portlet request wrapper"));
            PznPortletRequestObjectInterface proi = (PznPortletRequestObjectInterface) legacyPortletRequestWrapperConstructor.newInstance(new Object[]{requestObject});
            context = PersonalizationContext.getRequestContext(proi, trigger);
          }
        } catch (Throwable t) {
          t.printStackTrace();
        }
        if (log.isEntryExitEnabled())
          log.exiting((portalEnvironmentHelperClass == null ? (portalEnvironmentHelperClass = loadClass("com.ibm.websphere.personalization.context.PersonalizationContext$PortalEnvironmentHelper")) : portalEnvironmentHelperClass).getName(), methodName, context);
        return context;
      }
    }
}
