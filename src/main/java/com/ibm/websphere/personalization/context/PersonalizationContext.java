/*
 * Builds the per-request personalization context that rules and resources read. The static
 * getRequestContext factories wrap a servlet request, a portlet request or a request-object
 * interface and construct an instance. Its initialize step records the instance in a thread-local,
 * stamps the request time and reads the author-time and preview flags from the session. The get
 * method maps "pzn." keys to the user name, a collection-translated user name, a user resource,
 * the request date or session attributes; the user name is resolved once through a chain of
 * sources and cached on the instance. Most other methods delegate straight to the wrapped request
 * object, while the nested helper probes once by reflection for portlet request types and turns
 * matching servlet requests into portlet-backed contexts.
 */
package com.ibm.websphere.personalization.context;

import com.ibm.websphere.personalization.HttpServletRequestObjectWrapper;
import com.ibm.websphere.personalization.PznPortletRequestObjectImplementor;
import com.ibm.websphere.personalization.PznPortletRequestObjectInterface;
import com.ibm.websphere.personalization.PznRequestObjectInterface;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.preview.IPreviewState;
import com.ibm.websphere.personalization.preview.UserProfile;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.resources.ResourceContext;
import com.ibm.websphere.personalization.resources.ResourceDomainWrapper;
import com.ibm.websphere.personalization.resources.collections.ResourceCollection;
import com.ibm.websphere.personalization.resources.collections.ResourceCollectionRegistry;
import com.ibm.websphere.personalization.security.AuthIDTranslator;
import com.ibm.websphere.security.WSSecurityHelper;
import com.ibm.websphere.security.auth.WSSubject;
import com.ibm.websphere.security.cred.WSCredential;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;

import javax.security.auth.Subject;
import javax.servlet.http.HttpServletRequest;

/**
 * Implementation of the RequestContext interface.
 * 
 * @see PConstants
 */
public class PersonalizationContext implements RequestContext {
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor "
      + "2001, 2004 - All Rights reserved. "
      + "US Government Users Restricted Rights - Use, duplication or disclosure "
      + "restricted by GSA ADP Schedule Contract with Example Vendor.";
  private static final Logger log = LogFactory.getLog( PersonalizationContext.class);
  private static final 
  String copyright =
    "Licensed Materials - Property of Example Vendor\n\n5724-B88\n\n"
      + "© Copyright Example Vendor  2001, 2002";

  protected static boolean traceEnabled = false;

  protected static Class contextCacheClass;
  protected static Class previewStateCacheClass;
  protected static Method getPreviewContextMethod;
  protected static Method getPreviewStateMethod;
  protected static Method updatePreviewStateMethod;
  /**
   * Cached result of getRequestUsername, filled by the first source that yields a value or by
   * setRequestUsername; it stays null when every source fails, so the next call searches again.
   */
  protected String requestUserName = null;
  /**
   * Every delegating accessor dereferences this, so it must be set by initialize before any of
   * them is called.
   */
  protected PznRequestObjectInterface requestObject;
  /**
   * Set only by the portlet constructor; while it is null the portlet attribute methods return
   * null or false, or do nothing.
   */
  protected PznPortletRequestObjectInterface portletRequestObject;
  /**
   * Object handed to the factory; its class loader is given to the preview user profile, so a
   * preview user can only be resolved when this is non-null.
   */
  protected Object triggerBean;
  protected java.util.Date requestDate;
  protected Resource previewUserResource;
  /**
   * Starts as whether the session holds "pzn.previewState" when the context is built;
   * setPreviewMode can override it afterwards.
   */
  protected boolean previewMode = false;
  protected boolean authorTime = false;

  private static final String ANONYMOUS = "anonymous";
  
  /**
   * Leaves every field unset; initialize has to run before the context is used.
   */
  protected PersonalizationContext() {
  	
  }
  
  protected PersonalizationContext(PznRequestObjectInterface roi, Object trigger) {
    this.initialize(roi, trigger);
  }
  
  /**
   * The portlet object is stored before initialize, which stores the same object as requestObject,
   * so both fields refer to one wrapper.
   */
  protected PersonalizationContext(PznPortletRequestObjectInterface proi, Object trigger) {
    this.portletRequestObject = proi;
    this.initialize(proi, trigger);
  }
  
  /** The context made last on this thread: resources read their nodes through it. */
  private static final ThreadLocal currentContext = new ThreadLocal();

  /**
   * Returns the context most recently initialized on the calling thread, or null if none has been
   * initialized there.
   */
  public static RequestContext getCurrentContext() {
    return (RequestContext)currentContext.get();
  }

  /**
   * Registers this context in the thread-local first, so code running later on the same thread can
   * reach it. The two flags only test whether the session attributes exist, not what they contain.
   */
  protected void initialize(PznRequestObjectInterface roi, Object trigger) {
    currentContext.set(this);
    this.requestObject = roi;
    this.triggerBean = trigger;
    this.requestDate = new java.util.Date(System.currentTimeMillis());
    this.authorTime = ((requestObject.getSessionAttribute("pzn.authorTime") != null));
    this.previewMode = ((requestObject.getSessionAttribute("pzn.previewState") != null));
  }
  
  public boolean isPreviewMode() { 
    return previewMode;
  }

  public void setPreviewMode(boolean previewMode) {
    this.previewMode = previewMode;
  }

  /**
   * Resolves the preview user lazily. It needs a preview state in the session, a trigger bean and
   * a user profile; if any is missing the cache stays null and a later call tries again.
   */
  public Resource getPreviewUserResource() {
    if (this.previewUserResource == null) {
      IPreviewState previewState = (IPreviewState)getSessionAttribute("pzn.previewState");
      if ((previewState != null) && (this.triggerBean != null)) {
		UserProfile up = previewState.getUserProfile(); 
		if (up != null) {
		  // The class loader is set before getUserInstance so the user class is loaded through the
		  // trigger bean's loader.
		  up.setInstanceClassLoader(this.triggerBean.getClass().getClassLoader());
		  this.previewUserResource = (Resource)up.getUserInstance();
		}
      }
    }
    return this.previewUserResource;
  }

  /**
   * Maps a "pzn." key to a value by prefix, checking branches in order and returning null for keys
   * that match none.
   */
  public Object get(String key) {
    final String methodName = "get";
    if (log.isEntryExitEnabled()) {
		log.entering(PersonalizationContext.class.getName(), "get", new Object[]{key});
    }
    Object returnValue = null;

    // A null key fails fast with a RuntimeException rather than returning null.
    if (key == null) {
    	throw new RuntimeException("Key cannot be null");
    } else {
      // The exact "pzn.userName" key is tested first because it would also match both prefix
      // branches below.
      if (key.equals("pzn.userName")) {
		returnValue = getRequestUsername();
      } else if (key.startsWith("pzn.userName")) {
    	 returnValue = getTranslatedUsername(key.substring("pzn.userName".length() + 1));
      } else if (key.startsWith("pzn.user")) {
		String collectionName = key.substring("pzn.user".length() + 1);
		returnValue = getUserResource(collectionName);
      } else if (key.startsWith("pzn.requestDate")) {
		returnValue = getRequestDate();
      } else if (key.startsWith("pzn.ss") && key.length() > "pzn.ss".length()) {
		String propKey = key.substring("pzn.ss".length() + 1);
		returnValue = getSessionAttribute(propKey);
      } else if (key.equals("pzn.browser")) {
		returnValue = 
		  getSessionAttribute("com.ibm.websphere.personalization.util."
			+ "BrowserCapability");
      } else {
    	// Unknown keys are not an error: they yield null and are only logged at debug level.
    	if (log.isDebugEnabled()) {
        	log.debug("get", "invalid key="+key);
    	}
      }
    }
    if (log.isEntryExitEnabled()) {
    	log.exiting(PersonalizationContext.class.getName(), "get", returnValue);
    }
    return returnValue;
  }

  public  PznRequestObjectInterface getRequestObject() {
    return requestObject;
  }
  
  /**
   * Builds a context from a fresh PznPortletRequestObjectImplementor with no trigger bean, so no
   * caller request is involved.
   */
  public static RequestContext getRequestContext() {
    final String methodName = "getNameSpace";
    if (log.isEntryExitEnabled()) {
    	log.entering(PersonalizationContext.class.getName(), "getNameSpace");
    }
    RequestContext context = 
      getRequestContext(new PznPortletRequestObjectImplementor(), null);
    if (log.isEntryExitEnabled()) {
    	log.exiting(PersonalizationContext.class.getName(), "getNameSpace", context);
    }
    return context;
  }
  
  /**
   * A portlet-capable request becomes a portlet-backed context through the helper. The helper
   * returns null for plain servlet requests or on any failure, and the code then wraps the request
   * in HttpServletRequestObjectWrapper.
   */
  public static RequestContext getRequestContext(HttpServletRequest request, Object trigger) {
    final String methodName = "getRequestContext";
    if (log.isDebugEnabled()) {
    	log.debug("getRequestContext", "HttpServletRequest="+request);
    }
    RequestContext context = null;
    
    if (PortalEnvironmentHelper.isPortalInstalled()) {
      context = PortalEnvironmentHelper.getRequestContext(request, trigger);
      if (log.isDebugEnabled()) {
    	  log.debug("getRequestContext", "portal request context="+context);
      }
    } 
    
    if (context == null) {
      context = getRequestContext(new HttpServletRequestObjectWrapper(request), trigger);
    }
    return context;
  }

  public static RequestContext getRequestContext(HttpServletRequest request) {
    return getRequestContext(request, null);
  }
  
  public static RequestContext getRequestContext(PznRequestObjectInterface roi) {
    final String methodName = "getRequestContext";
    if (log.isDebugEnabled()) {
    	log.debug("getRequestContext", "PznRequestObjectInterface="+roi);
    }
    return getRequestContext(roi, null);
  }

  /**
   * The factory paths end here or in the portlet overload, and each call builds a new instance, so
   * separate contexts share only the thread-local slot and the session.
   */
  public static RequestContext getRequestContext(PznRequestObjectInterface roi, Object trigger) {
    final String methodName = "getRequestContext";
    if (log.isEntryExitEnabled()) {
    	log.entering(PersonalizationContext.class.getName(), "getRequestContext", new Object[]{roi, trigger});
    }
    PersonalizationContext pc = new PersonalizationContext(roi, trigger);
    if (log.isEntryExitEnabled()) {
    	log.exiting(PersonalizationContext.class.getName(), "getRequestContext", pc);
    }
    return pc;
  }

  public static RequestContext getRequestContext(PznPortletRequestObjectInterface proi) {
    final String methodName = "getRequestContext";
    if (log.isDebugEnabled()) {
    	log.debug("getRequestContext", "PznPortletRequestObjectInterface="+proi);
    }
    return getRequestContext(proi, null);
  }

  public static RequestContext getRequestContext(PznPortletRequestObjectInterface proi, 
		Object trigger) {
    final String methodName = "getRequestContext";
    if (log.isEntryExitEnabled()) {
    	log.entering(PersonalizationContext.class.getName(), "getRequestContext", new Object[]{proi, trigger});
    }
    PersonalizationContext pc = new PersonalizationContext(proi, trigger);
    if (log.isEntryExitEnabled()) {
    	log.exiting(PersonalizationContext.class.getName(), "getRequestContext", pc);
    }
    return pc;
  }
  
  
  /**
   * Resolves the user id once per context and caches it, trying sources in order until one gives a
   * non-null value. The order is the preview user's id, the "pzn.emailRecipient" parameter for
   * loopback requests, then the "pzn.userName" request attribute and session attribute. After
   * those come the security subject when global security is on, the portal user id, the remote
   * user, and last the "pzn.userName" cookie.
   */
  public String getRequestUsername() {
    final String methodName = "getRequestUsername";
	if (log.isEntryExitEnabled()) {
		log.entering(PersonalizationContext.class.getName(), "getRequestUsername");
    }
    if (this.requestUserName == null) {
      // with the server's security on, only its authenticated user names the request's user
      boolean secured = false;
      if (this.isPreviewMode()) {
		Resource previewResource = getPreviewUserResource();
		if (previewResource != null) {
		 this.requestUserName = previewResource.getId();
		}
		if (log.isDebugEnabled() && (this.requestUserName != null)) {
			log.debug(methodName, "got id from preview state");
		}
      }

      if ((this.requestUserName == null) &&
    		  (this.requestObject.getRemoteHost() != null) &&
    		  this.requestObject.getRemoteHost().equals("127.0.0.1")) {
		this.requestUserName = 
		 this.requestObject.getRequestParameter("pzn.emailRecipient");
		if (log.isDebugEnabled() && (this.requestUserName != null)) {
			log.debug(methodName, "got id from e-mail parameter");
		}
      }
      if (this.requestUserName == null) {
		this.requestUserName = 
		 (String)this.requestObject.getRequestAttribute("pzn.userName");
		if (log.isDebugEnabled() && (this.requestUserName != null)) {
			log.debug(methodName, "got id from HTTPRequest");
		}
      }
      if (this.requestUserName == null) {
		this.requestUserName = 
		 (String)this.requestObject.getSessionAttribute("pzn.userName");
		if (log.isDebugEnabled() && (this.requestUserName != null)) {
			log.debug(methodName, "got id from HTTPSession");
		}
      }

      if (this.requestUserName == null) {
    	try {
          secured = WSSecurityHelper.isGlobalSecurityEnabled();
          if (secured) {
   	    	try {
    	      // The run-as subject is preferred; the caller subject is read only when no run-as
    	      // subject exists.
    	      Subject subject = WSSubject.getRunAsSubject();
    	      if (subject == null) {
    			subject = WSSubject.getCallerSubject();
    			if ((subject != null) && log.isDebugEnabled()) 
    				log.debug(PersonalizationContext.class.getName(),
    						  methodName, "got Subject from WSSubject.getCallerSubject");
    	      }
    	      else if (log.isDebugEnabled() && (this.requestUserName != null)) 
    	    	log.debug(PersonalizationContext.class.getName(),
    	    			  methodName, "got Subject from WSSubject.getRunAsSubject");
    	      if (subject != null) {
    	        Set credentials = subject.getPublicCredentials(
    	            	WSCredential.class);
       	        Iterator iterator = credentials.iterator();
    	        // Takes the first credential whose expiration time is not yet past. If every
    	        // credential has expired, the name stays null and the later sources are tried.
    	        while (requestUserName == null && iterator.hasNext()) {
    	          WSCredential credential = (WSCredential)iterator.next();
                  if (credential.getExpiration() >= System.currentTimeMillis()) {
                    this.requestUserName = credential.getUniqueSecurityName(); 
                  }
    	        }
    		    if (log.isDebugEnabled() && (this.requestUserName != null)) 
    				log.debug(PersonalizationContext.class.getName(), methodName,
    						"got id from WSSubject");
    	      }
    	    } catch (javax.security.auth.login.CredentialExpiredException cee) {
    	      cee.printStackTrace();
    	      if (log.isEntryExitEnabled()) log.exiting(PersonalizationContext.class.getName(), methodName, (String)null);
    	      return null;
    	    } catch (com.ibm.websphere.security.WSSecurityException wsse) {
  	          wsse.printStackTrace();
     	      if (log.isEntryExitEnabled()) log.exiting(PersonalizationContext.class.getName(), methodName, (String)null);
    	      return null;
    	    } 
          }
    	} catch (NoClassDefFoundError ncdfe) {
    		if (log.isDebugEnabled()) 
    			log.debug(methodName, "NoClassDefFoundError trying to get security id from Application Server security context.  This probably indicates you are running Personalization either outside of WebSphere Application Server, in the WebSphere Application Server test environment, or you are running WebSphere without the required PMEs installed.  This is only a warning, is only printed when debug logging is on, and indicates that the Personalization userid will not be obtained from the security context.  You may use com.ibm.websphere.personalization.context.PConstants.userName as a key to set the userid into the session.", ncdfe);
    		}
      }

      // Only a request object that also implements the portlet interface can supply a portal user
      // id.
      if ((this.requestUserName == null) &&
    	(this.requestObject instanceof PznPortletRequestObjectInterface)) {
          this.requestUserName = 
    		((PznPortletRequestObjectInterface)this.requestObject).
    		getPortalUserId();
          if (log.isDebugEnabled() && (this.requestUserName != null)) {
        	log.debug(methodName, "got id from Portal User");
          }
      }

      if (this.requestUserName == null) {
		this.requestUserName = this.requestObject.getRemoteUser();
		if (log.isDebugEnabled() && (this.requestUserName != null)) {
			log.debug(methodName, "got id from HTTPHeader Remote User");
		}
      }
      // The cookie value comes from the client, so it is consulted only when global security is
      // off.
      if (this.requestUserName == null && !secured) {
		javax.servlet.http.Cookie userCookie = 
		  this.requestObject.getCookie("pzn.userName");
		if (userCookie != null) {
		  this.requestUserName = userCookie.getValue();
		}
		if (log.isDebugEnabled() && (this.requestUserName != null)) {
			log.debug(methodName, "got id from cookie");
		}
      }
    } // end if requestUserName
    if (log.isEntryExitEnabled()) {
    	log.exiting(PersonalizationContext.class.getName(),
    				methodName, this.requestUserName);
    }
    return this.requestUserName;
  }
  
  /**
   * Translates the user id for the collection first, then looks the collection up in the registry,
   * takes its resource domain and finds the resource by the translated id. A missing collection or
   * domain yields null.
   */
  protected Resource getUserResource(String collName) {
    final String methodName = "getUserResource";
	if (log.isEntryExitEnabled()) {
		log.entering(PersonalizationContext.class.getName(), 
					methodName, new Object[]{collName});
    }
    Resource userProfile = null;
    String translatedId = getTranslatedUsername(collName);
    
    ResourceCollection rc =
      ResourceCollectionRegistry.getResourceCollection(collName,
                                                       this);
    if (log.isDebugEnabled()) {
		log.debug(methodName, "got ResourceCollection="+rc);
	}
    if (rc != null) {
      ResourceDomainWrapper rd = null;
 
      rd = rc.getResourceDomain(this);
	  if (log.isDebugEnabled()) {
			log.debug(methodName, "got ResourceDomain="+rd);
		}
      if (rd != null) {
		userProfile = rd.findById(translatedId, this);
      }
    }
    if (log.isEntryExitEnabled()) {
		log.exiting(PersonalizationContext.class.getName(), 
				methodName, userProfile);
	}
    return userProfile;
  }
  
  /**
   * Request attribute and parameter calls pass straight through to the wrapped request object; the
   * boolean setters return whatever that object reports.
   */
  public Object getRequestAttribute(String itemName) {
    return requestObject.getRequestAttribute(itemName);
  }

  public void setRequestAttribute(String itemName, Object itemValue) {
    requestObject.setRequestAttribute(itemName, itemValue);
  }

  public void removeRequestAttribute(String itemName) {
    requestObject.removeRequestAttribute(itemName);
  }

  /**
   * Portlet attributes exist only for portlet-built contexts; elsewhere reads give null and writes
   * report false.
   */
  public Object getPortletAttribute(String itemName) {
    if (portletRequestObject != null) {
      return portletRequestObject.getPortletAttribute(itemName);
    }
    return null;
  }

  public boolean setPortletAttribute(String itemName, Object itemValue) {
    if (portletRequestObject != null) {
      return portletRequestObject.setPortletAttribute(itemName, itemValue);
    }
    return false;
  }

  public void removePortletAttribute(String itemName) {
    if (portletRequestObject != null) {
      portletRequestObject.removePortletAttribute(itemName);
    }
  }
 
  public String getRequestParameter(String itemName) {
    return requestObject.getRequestParameter(itemName);
  }
  
  public String getRemoteHost() {
      return requestObject.getRemoteHost();
  }
 
  public String getServerName() {
      return requestObject.getServerName();
  }

  public boolean setRequestParameter(String itemName, String itemValue) {
    return requestObject.setRequestParameter(itemName, itemValue);
  }

  public String[] getRequestParameterValues(String itemName) {
    return requestObject.getRequestParameterValues(itemName);
  }

  public boolean setRequestParameterValues(String itemName, 
                                           String[] itemValues) {
    return requestObject.setRequestParameterValues(itemName, itemValues);
  }

  /**
   * The session keys this class relies on, such as "pzn.previewState", "pzn.authorTime" and
   * "pzn.resource.context", are read and written through these delegates.
   */
  public Object getSessionAttribute(String itemName) {
    return requestObject.getSessionAttribute(itemName);
  }

  public boolean setSessionAttribute(String itemName, Object itemValue) {
    return requestObject.setSessionAttribute(itemName, itemValue);
  }

  public void removeSessionAttribute(String itemName) {
    requestObject.removeSessionAttribute(itemName);
  }

  public String getRemoteUser() {
    return requestObject.getRemoteUser();
  }

  public boolean setRemoteUser(String userName) {
    return requestObject.setRemoteUser(userName);
  }

  public java.util.Locale getLocale() {
    return requestObject.getLocale();
  }

  public boolean setLocale(java.util.Locale locale) {
    return requestObject.setLocale(locale);
  }

  public String getContextPath() {
    return requestObject.getContextPath();
  }

  public boolean setContextPath(String contextPath) {
    return requestObject.setContextPath(contextPath);
  }

  public javax.servlet.http.Cookie[] getCookies() {
    return requestObject.getCookies();
  }

  public javax.servlet.http.Cookie getCookie(String cookieName) {
    return requestObject.getCookie(cookieName);
  }

  public boolean addCookie(javax.servlet.http.Cookie cookie) {
    return requestObject.addCookie(cookie);
  }

  /**
   * In preview mode the preview state's time replaces the timestamp taken at construction. With no
   * preview state, or a null preview time, the construction time is returned.
   */
  public Date getRequestDate() {
    final String methodName = "getRequestDate";
    if (log.isEntryExitEnabled()) {
    	log.entering(PersonalizationContext.class.getName(), methodName);
    }
    Date rDate = null;
	if (isPreviewMode()) {        
		IPreviewState pState = (IPreviewState)getSessionAttribute("pzn.previewState");      
		if (pState != null)        
			rDate = pState.getPreviewTime();      
	}      
	if (rDate == null)        
		rDate = requestDate;
	if (log.isEntryExitEnabled()) {
		log.exiting(PersonalizationContext.class.getName(), methodName, rDate);
	}
    return rDate;
  }

  /**
   * The resource context is kept in the session, so every context built for the same session sees
   * the same value.
   */
  public ResourceContext getResourceContext() {
    return (ResourceContext)this.getSessionAttribute("pzn.resource.context");
  }

  public void setResourceContext(ResourceContext resContext) {
    this.setSessionAttribute("pzn.resource.context",
                             resContext);
  }

  /**
   * Overrides the cache, so later getRequestUsername calls return this value without searching;
   * passing null lets the search run again.
   */
  public void setRequestUsername(String aName) {
    this.requestUserName = aName; 
  }

  /**
   * Starts from the resolved request user name and applies the collection's AuthIDTranslator when
   * the collection exists and has one. A null translation, or a missing collection or translator,
   * leaves the untranslated name.
   */
  public String getTranslatedUsername(String collectionName) {
    final String methodName = "getTranslatedUsername";
	if (log.isEntryExitEnabled()) {
		log.entering(PersonalizationContext.class.getName(), 
				methodName, new Object[] {collectionName});
	}
    String userName = getRequestUsername();
    
    ResourceCollection collection = ResourceCollectionRegistry.getResourceCollection(collectionName, this);
    AuthIDTranslator translator = (collection != null) ? collection.getIdTranslator() : null;
    if (translator != null) {
    	String translatedUserName = translator.translateAuthID(userName);
    	if (translatedUserName != null) userName = translatedUserName;
    }
	if (log.isEntryExitEnabled()) {
		log.exiting(PersonalizationContext.class.getName(), 
					methodName, userName);
    }
    return userName;
  }
    
    public boolean isAuthorTime(){
        return authorTime;
    }
    
    public PznRequestObjectInterface getPznRequestObjectInterface(){
        return requestObject;
    }
    
    /**
     * Returns a ClonedContext built from this instance instead of a field-by-field copy from
     * Object.clone.
     */
    public Object clone() {
		return new ClonedContext(this);
	}
    
  /**
   * Probes by reflection for the portlet request classes, so the outer class loads and runs
   * without them; the results are kept in static fields shared by all callers.
   */
  public static class PortalEnvironmentHelper {
	private static final Logger log = LogFactory.getLog( PersonalizationContext.PortalEnvironmentHelper.class);

  	private static Class portletRequestClass = null;
  	private static Class legacyPortletRequestClass = null;
  	private static Class portletRequestWrapperClass = null;
  	private static Class legacyPortletRequestWrapperClass = null;
  	private static Constructor portletRequestWrapperConstructor = null;
  	private static Constructor legacyPortletRequestWrapperConstructor = null;
  	/**
  	 * Being volatile lets isPortalInstalled and getRequestContext skip the lock once probing is
  	 * done, while init rechecks it under the class lock so the probe runs once.
  	 */
  	private static volatile boolean initialized = false;
    
  	private PortalEnvironmentHelper() {}
  	
  	public static synchronized void init() {
  		if (initialized)
  			return;
  		final String methodName = "init";
		if (log.isEntryExitEnabled()) {
			log.entering(PersonalizationContext.PortalEnvironmentHelper.class.getName(), 
						methodName);
		}
  		// Loads in a fixed order: both wrapper classes, then the standard portlet request class
  		// and its wrapper constructor, then the legacy class and constructor. The first failure
  		// stops the rest, so a missing legacy class leaves the standard entries set and the legacy
  		// ones null.
  		try {
  			portletRequestWrapperClass = Class.forName("com.ibm.websphere.personalization.PortletRequestObjectWrapper");
  			legacyPortletRequestWrapperClass = Class.forName("com.ibm.websphere.personalization.LegacyPortletRequestObjectWrapper");
  			
  			portletRequestClass = Class.forName("javax.portlet.PortletRequest");
  			portletRequestWrapperConstructor = 
  			  portletRequestWrapperClass.getDeclaredConstructor(new Class[]{portletRequestClass});

  			legacyPortletRequestClass = Class.forName("org.apache.jetspeed.portlet.PortletRequest");
  			legacyPortletRequestWrapperConstructor = 
  			    legacyPortletRequestWrapperClass.getDeclaredConstructor(new Class[]{legacyPortletRequestClass});
  			if (log.isDebugEnabled()) {
				log.debug(methodName, "Found Portlet request classes");
			}
  		} catch (Throwable t) {
  	      if (log.isDebugEnabled()) {
					log.debug(methodName, "Caught Throwable finding Portal classes.  Ignore this warning if Portals is not installed.");
  	          t.printStackTrace();
  	      }
  		}
  		// Set even when probing failed, so an absent portal is detected once and never probed
  		// again.
  		initialized = true;
		if (log.isEntryExitEnabled()) {
			log.exiting(PersonalizationContext.PortalEnvironmentHelper.class.getName(), 
					methodName);
		}
  	}
  	/**
  	 * Only the standard portlet request class decides this; since it loads before the legacy
  	 * class, its absence also leaves the legacy entries null.
  	 */
  	public static boolean isPortalInstalled() {
  		if (!initialized) init();
  		return (portletRequestClass != null);
  	}
  	
  	public static RequestContext getRequestContext(HttpServletRequest request, Object trigger) {
  	  final String methodName = "getRequestContext";
  	  if (log.isEntryExitEnabled()) {
  		log.entering(PersonalizationContext.PortalEnvironmentHelper.class.getName(), 
  					methodName);
  	  }
  	  if (!initialized) init();
  	  RequestContext context = null;
  	  try {
  	    // The standard portlet type is tried before the legacy type; a request matching neither
  	    // leaves the context null, so the caller falls back to the servlet wrapper.
  	    if (portletRequestClass != null &&
  	    	portletRequestClass.isAssignableFrom(request.getClass()) ) {
		  if (log.isDebugEnabled()) {
			log.debug(methodName, "creating portlet request wrapper");
		  }
  		  PznPortletRequestObjectInterface proi = 
  		    (PznPortletRequestObjectInterface)portletRequestWrapperConstructor.newInstance(new Object[] {request});
  		  context = PersonalizationContext.getRequestContext(proi, trigger);
  	    } else if (legacyPortletRequestClass != null && 
  	    			legacyPortletRequestClass.isAssignableFrom(request.getClass())) {
  	  		  if (log.isDebugEnabled()) {
  				  log.debug(methodName, "creating legacy portlet request wrapper");
  	  		  }
  		  PznPortletRequestObjectInterface proi = 
  		    (PznPortletRequestObjectInterface)legacyPortletRequestWrapperConstructor.newInstance(new Object[] {request});
  		  context = PersonalizationContext.getRequestContext(proi, trigger);
  		} 
  	  } catch (Throwable t) {
  		t.printStackTrace();
  	  } 
  	  if (log.isEntryExitEnabled()) {
  		log.exiting(PersonalizationContext.PortalEnvironmentHelper.class.getName(), 
  					methodName, context);
  	  }
  	  return context;
  	}
  }
}
