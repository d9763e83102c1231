/*
 * Exposes portal users to Personalization as a resource domain backed by the portal user
 * management service (Puma). Lookups find the Puma home through JNDI on each call, get a locator
 * or controller from it, and wrap the users it returns as UserImpl, or as LegacyUserImpl when the
 * older Puma API is used. The current user is taken from the session or the portlet request before
 * any directory search. Adding, deleting, and stream import or export always throw, while sync
 * writes pending attribute changes back through the controller. The collection name is the only
 * instance state, and the constructor's property map can set it.
 */
package com.ibm.websphere.personalization.resources.wps;

import com.ibm.portal.WpsException;
import com.ibm.portal.um.PumaController;
import com.ibm.portal.um.PumaHome;
import com.ibm.portal.um.PumaLocator;
import com.ibm.portal.um.exceptions.PumaMissingAccessRightsException;
import com.ibm.portal.um.exceptions.PumaModelException;
import com.ibm.portal.um.exceptions.PumaSystemException;
import com.ibm.websphere.personalization.LegacyPortletRequestObjectWrapper;
import com.ibm.websphere.personalization.PznHttpRequestObjectInterface;
import com.ibm.websphere.personalization.PznPortletRequestObjectInterface;
import com.ibm.websphere.personalization.PznRequestObjectInterface;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.AddResourceException;
import com.ibm.websphere.personalization.resources.CreateResourceFromStreamException;
import com.ibm.websphere.personalization.resources.DeleteResourceException;
import com.ibm.websphere.personalization.resources.DuplicateResourceException;
import com.ibm.websphere.personalization.resources.InitException;
import com.ibm.websphere.personalization.resources.PreviewObjectCreator;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.resources.ResourceDomain3;
import com.ibm.websphere.personalization.resources.ResourceManager3;
import com.ibm.websphere.personalization.resources.ResourceUpdateException;
import com.ibm.websphere.personalization.resources.WriteResourceToStreamException;
import com.ibm.websphere.query.base.Query;
import com.ibm.wps.services.puma.Puma;

import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;

public class UserManager
  implements ResourceDomain3, ResourceManager3, PreviewObjectCreator
{
  private static final Logger log = LogFactory.getLog(UserManager.class);
  protected static final String DEFAULT_COLLECTION_NAME = "/.personalization/collections/ibmpzn:wpsUser";

  /**
   * Looks up the Puma home in JNDI on every call, with no caching; a NamingException is logged and
   * null is returned.
   */
  public static PumaHome getPumaHome()
  {
    if (log.isEntryExitEnabled())
      log.entering(UserManager.class.getName(), "getPumaHome");
    PumaHome home = null;
    try {
      InitialContext initialContext = new InitialContext();
      home = (PumaHome)initialContext.lookup("portal:service/usermanagement/Puma");
    } catch (NamingException e) {
      log.error(UserManager.class.getName(), "getPumaHome", "error getting PumaHome", e);
    }
    if (log.isEntryExitEnabled())
      log.exiting(UserManager.class.getName(), "getPumaHome", home);
    return home;
  }

  /**
   * Uses the servlet request when the context wraps one, so the locator is bound to that request;
   * other request kinds get the locator without a request.
   */
  private static PumaLocator getPumaLocator(RequestContext requestContext){
	    if (log.isEntryExitEnabled())
	        log.entering(UserManager.class.getName(), "getPumaLocator", requestContext);
	    PumaLocator pumaLocator = null;
	    PznRequestObjectInterface reqObjInterface = requestContext.getPznRequestObjectInterface();
	    if (reqObjInterface instanceof PznHttpRequestObjectInterface) {
	    	HttpServletRequest request = ((PznHttpRequestObjectInterface) reqObjInterface).getServletRequest();
	    	pumaLocator = getPumaHome().getLocator(request);
	    }
	    else {
	    	pumaLocator = getPumaHome().getLocator();
	    }
	    if (log.isEntryExitEnabled())
	        log.exiting(UserManager.class.getName(), "getPumaLocator", pumaLocator);
	    return pumaLocator;
  }

  /**
   * Starts with the same value as DEFAULT_COLLECTION_NAME; findById passes it to the request
   * context to translate the current user's name.
   */
  private String resourceCollectionName = "/.personalization/collections/ibmpzn:wpsUser";

  public UserManager() {
  }

  /**
   * Only a non-null, non-empty value under the dynamic collection key replaces the default name;
   * anything else leaves the default in place.
   */
  public UserManager(Map propertyMap) {
    String collectionName = (String)propertyMap.get("ibmpersonalization:dyn.collection");
    if ((collectionName != null) && (collectionName.length() > 0)) {
      setResourceCollectionName(collectionName);
      if (log.isDebugEnabled())
        log.debug("UserManager", "set collection name from property map", collectionName);
    }
  }

  /**
   * Always fails, because users are created and removed through portal user management, not here.
   */
  public void add(Resource resource, RequestContext requestContext)
    throws AddResourceException, DuplicateResourceException
  {
    throw new AddResourceException("Can not add or delete users from Personalization.  Use the Portal User Management programming interfaces.");
  }

  public void delete(Resource resource, RequestContext requestContext)
    throws DeleteResourceException
  {
    throw new DeleteResourceException("Can not add or delete users from Personalization.  Use the Portal User Management programming interfaces.");
  }

  /**
   * Writes a UserImpl's pending changes back to the directory. Any failure, including a resource
   * of another type, surfaces as a ResourceUpdateException that carries the original as its cause.
   */
  public void sync(Resource resource, RequestContext requestContext)
    throws ResourceUpdateException
  {
    try
    {
      if (!(resource instanceof UserImpl)) {
        throw new IllegalArgumentException("Can only modify com.ibm.websphere.personalization.resources.wps.UserImpl");
      }
      PumaController pumaController = getPumaHome().getController();
      // Holding the resource's monitor keeps the removed and new property sets from changing
      // between the two controller calls. Removal runs before setting, and saved() is reached only
      // when both calls return normally.
      synchronized (resource) {
        pumaController.removeAttributes(((UserImpl)resource).getUser(), ((UserImpl)resource).getRemovedProperties());
        pumaController.setAttributes(((UserImpl)resource).getUser(), ((UserImpl)resource).getNewProperties());
        ((UserImpl)resource).saved();
      }
      
    }
    catch (Exception e) {
      ResourceUpdateException updateException = new ResourceUpdateException();
      updateException.initCause(e);
      throw updateException;
    }
    
  }

  /**
   * A user cached in the session under pzn.pznuser wins. Otherwise, for portlet requests only, the
   * portal user object is wrapped according to its type. Any other request or object type yields
   * null.
   */
  public User getCurrentResource(RequestContext requestContext)
  {
	  if (log.isEntryExitEnabled())
	        log.entering(UserManager.class.getName(), "getCurrentResource", requestContext);
	  User user = null;
	  PznRequestObjectInterface reqObjInterface = requestContext.getPznRequestObjectInterface();
    user = (User) reqObjInterface.getSessionAttribute("pzn.pznuser");
    
    if (user == null && reqObjInterface instanceof PznPortletRequestObjectInterface) {
	    	Object pumaUser = ((PznPortletRequestObjectInterface)reqObjInterface).getPortalUserObject();
	    	if (pumaUser instanceof com.ibm.portal.um.User) 
	    		user = new UserImpl((com.ibm.portal.um.User)pumaUser);
	    	else if (pumaUser instanceof com.ibm.wps.puma.User)
	    		user = new LegacyUserImpl((com.ibm.wps.puma.User)pumaUser);
	    }

	    if (log.isEntryExitEnabled())
	        log.exiting(UserManager.class.getName(), "getCurrentResource", user);
	    return user;
	  }
  public Resource findById(String id, RequestContext requestContext)
  {
    User user = null;
    // When the requested id matches the translated name of the current user, the user already
    // known from the request is reused instead of searching the directory.
    String currentUserId = requestContext.getTranslatedUsername(getResourceCollectionName());
    if ((id != null) && (id.equals(currentUserId))) {
      user = getCurrentResource(requestContext);
    }
    // Falls through to a directory search when the id names someone else or the current user could
    // not be resolved; a null id returns null at once.
    if ((id != null) && (user == null)) {
    	PumaLocator pl = getPumaLocator(requestContext);
    	try {
    		com.ibm.portal.um.User pumaUser = pl.findUserByIdentifier(id);
    		user = new UserImpl(pumaUser);
    	} catch (PumaModelException pme) {
    		// These three failures are written to the error log only when debug logging is
    		// enabled, and they leave user null so the legacy lookup runs next.
    		if (log.isDebugEnabled())
    			log.error(UserManager.class.getName(), "findById", "error finding user", pme);
    	} catch (PumaSystemException pse) {
    		if (log.isDebugEnabled())
    			log.error(UserManager.class.getName(), "findById", "error finding user", pse);
    	} catch (PumaMissingAccessRightsException pmare) {
    		if (log.isDebugEnabled())
    			log.error(UserManager.class.getName(), "findById", "access denied", pmare);
    	}
    	
    	// As a legacy fallback, the older Puma service is tried by id; any exception from it is
    	// logged and null is returned.
    	if (user == null) { 
	      try {
	        com.ibm.wps.puma.User pumaUser = Puma.findUserById(id);
	        user = new LegacyUserImpl(pumaUser);
	      }
	      catch (Exception e) {
	        log.error(UserManager.class.getName(), "findById", "error finding user", e);
	      }
    	}
    	 
    }
    return user;
  }

  /**
   * Searches through the older Puma API only, so every match is wrapped as LegacyUserImpl. Null
   * comes back both when the search returns null and when it throws a WpsException; an empty list
   * gives an empty enumeration.
   */
  public Enumeration findResourcesByProperty(String propertyName, String propertyValue, RequestContext requestContext)
  {
    try
    {
      List users = Puma.findUserByAttribute(propertyName, propertyValue);
      if (users == null) {
        return null;
      }

      Vector userResources = new Vector();
      for (Iterator it = users.iterator(); it.hasNext(); ) {
        userResources.add(new LegacyUserImpl((com.ibm.wps.puma.User)it.next()));
      }

      return userResources.elements();
    }
    catch (WpsException e) {
      log.error(UserManager.class.getName(), "findResourcesByProperty", "error finding users", e); }
    return null;
  }

  /**
   * Queries are not evaluated: the result is always an empty enumeration, whatever the query.
   */
  public Enumeration findResourcesByQuery(Query query, RequestContext requestContext)
  {
    Vector result = new Vector();

    return result.elements();
  }

  public Resource createResourceFromStream(InputStreamReader in, RequestContext requestContext, String format)
    throws CreateResourceFromStreamException
  {
    throw new CreateResourceFromStreamException("Operation not supported");
  }

  public void writeResourceToStream(OutputStreamWriter out, Resource resource, RequestContext requestContext, String format)
    throws WriteResourceToStreamException
  {
    throw new WriteResourceToStreamException("Operation not supported");
  }

  public Enumeration createResourcesFromStream(InputStreamReader in, RequestContext requestContext, String format)
    throws CreateResourceFromStreamException
  {
    throw new CreateResourceFromStreamException("Operation not supported");
  }

  public void writeResourcesToStream(OutputStreamWriter out, Enumeration resources, RequestContext requestContext, String format)
    throws WriteResourceToStreamException
  {
    throw new WriteResourceToStreamException("Operation not supported");
  }

  /**
   * Returns an empty array, matching the stream methods above, which all throw.
   */
  public String[] getSupportedStreamFormats()
  {
    return new String[0];
  }

  public void init(RequestContext context) throws InitException {
  }

  public String getResourceCollectionName() {
    return this.resourceCollectionName;
  }

  public void setResourceCollectionName(String resourceCollectionName) {
    this.resourceCollectionName = resourceCollectionName;
  }

  /**
   * Returns false for a null context, and true only when the request object is the legacy portlet
   * wrapper.
   */
  public boolean isLegacyPortletRequest(RequestContext requestContext) {
    return (requestContext != null) && ((requestContext.getPznRequestObjectInterface() instanceof LegacyPortletRequestObjectWrapper));
  }

  /**
   * Builds a preview profile from the identifier alone, without checking the directory.
   */
  public Resource createProfileObject(String userIdentifier, RequestContext requestContext)
  {
    return new PreviewUserImpl(userIdentifier);
  }
  
  /**
   * Lists the attribute names the portal profile defines, read through a fresh JNDI lookup. Only
   * HTTP-backed request objects can supply the servlet request this needs; for others the
   * enumeration is empty.
   */
  public Enumeration getDefinedProperties(RequestContext rc){
	    if (log.isEntryExitEnabled())
	        log.entering(UserManager.class.getName(), "getDefinedProperties", rc);
	    PznRequestObjectInterface pzreqObj = rc.getPznRequestObjectInterface();
	    HttpServletRequest req = null;
	    Vector<String> properties = new Vector<String>();

	    if (pzreqObj instanceof PznHttpRequestObjectInterface)
	        req = ((PznHttpRequestObjectInterface)pzreqObj).getServletRequest();
	    else if (log.isDebugEnabled())
	        log.debug("UserManager", "Could not get request from context " + pzreqObj.getClass());

          try {
              if (req != null) {
                  // invoke portal user management to get profile
                  PumaHome home = (PumaHome) (new InitialContext().lookup("portal:service/usermanagement/Puma"));
                  // get defined user attributes
                  List definedUserAttributes = home.getProfile(req).getDefinedUserAttributeNames();
                  // fill properties with the attribute names
                  for (int i = 0; i < definedUserAttributes.size(); i++) {
                      properties.add(definedUserAttributes.get(i).toString());
                  }
              }
          } catch (Exception e) {
              // Any failure is logged, and whatever names were collected before it are still
              // returned.
              log.error("UserManager", "getDefinedProperties", "Error reading wmm properties", e);
          }
    
	    if (log.isEntryExitEnabled())
	        log.exiting(UserManager.class.getName(), "getDefinedProperties");
	  return properties.elements();
	  }
}
