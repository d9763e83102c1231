/*
 * Serves portal users as personalization resources through the portal user management service,
 * which is looked up by JNDI. Single-user lookups try the current user API first and fall back to
 * the legacy Puma API, wrapping results as UserImpl or LegacyUserImpl. The only write path is
 * sync, which pushes a UserImpl's removed and new attributes to the controller and then marks it
 * saved. Adding, deleting and stream import or export throw, and queries return empty results. The
 * collection name defaults to the wpsUser path and can be replaced from the constructor's property
 * map.
 */
package com.ibm.websphere.personalization.resources.wps;

import com.ibm.portal.WpsException;
import com.ibm.portal.um.PumaController;
import com.ibm.portal.um.PumaHome;
import com.ibm.portal.um.PumaLocator;
import com.ibm.portal.um.PumaProfile;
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

/**
 * This is the ResourceManager for the Portal user manager.
 * 
 * Adding and deleting users is not supported.
 */

public class UserManager implements ResourceDomain3, ResourceManager3,
		PreviewObjectCreator {
	static final private String copyright = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

	private static final Logger log = LogFactory.getLog(UserManager.class);

	/**
	 * Get the PumaHome
	 * 
	 * @return the PumaHome.
	 */

	public static PumaHome getPumaHome() {
		if (log.isEntryExitEnabled())
			log.entering(UserManager.class.getName(), "getPumaHome");
		// Returns null when the JNDI lookup fails, and the error is only logged. A new
		// InitialContext is created on every call.
		PumaHome pumaHome = null;
		InitialContext context;
		try {
			context = new InitialContext();
			Object o = context.lookup("portal:service/usermanagement/Puma");
			pumaHome = (PumaHome) o;
		} catch (NamingException ne) {
			log.error(UserManager.class.getName(), "getPumaHome",
					"error getting PumaHome", ne);
		}
		if (log.isEntryExitEnabled())
			log.exiting(UserManager.class.getName(), "getPumaHome", pumaHome);
		return pumaHome;
	}

	/**
	 * Get the PumaLocator
	 * 
	 * @return the PumaLocator.
	 */

	private static PumaLocator getPumaLocator(RequestContext context) {
		if (log.isEntryExitEnabled())
			log.entering(UserManager.class.getName(), "getPumaLocator", context);
		PumaLocator pumaLocator = null;
		PznRequestObjectInterface pznRequestInterface = context
				.getPznRequestObjectInterface();
		// An HTTP-backed request gives the locator the servlet request, so lookups run in that
		// request's context. Any other request kind gets the locator built without a request.
		if (pznRequestInterface instanceof PznHttpRequestObjectInterface) {
			pumaLocator = (getPumaHome())
					.getLocator(((PznHttpRequestObjectInterface) pznRequestInterface)
							.getServletRequest());
		} else {
			pumaLocator = getPumaHome().getLocator();
		}
		if (log.isEntryExitEnabled())
			log.exiting(UserManager.class.getName(), "getPumaLocator",
					pumaLocator);
		return pumaLocator;
	}
	
	/**
	 * Collection name returned by getResourceCollectionName and passed to getTranslatedUsername in
	 * findById. It starts equal to DEFAULT_COLLECTION_NAME.
	 */
	private String resourceCollectionName = "/.personalization/collections/ibmpzn:wpsUser";

	protected static final String DEFAULT_COLLECTION_NAME = "/.personalization/collections/ibmpzn:wpsUser";

	/** Creates a new UserManager. */

	public UserManager() {
	}

	/**
	 * Creates a new UserManager.
	 * 
	 * @param htSessionData
	 *            The property map; may set the collection name.
	 */
	public UserManager(Map htSessionData) {
		// Only a non-null, non-empty value under this key replaces the default collection name,
		// and a missing or empty value leaves it unchanged. A null map throws NullPointerException
		// here.
		String smapping = (String) htSessionData.get("ibmpersonalization:dyn.collection");
		if (smapping != null && smapping.length() > 0) {
			setResourceCollectionName(smapping);
			if (log.isDebugEnabled())
				log.debug("UserManager", "set collection name from property map", smapping);
			}
	}

	/**
	 * Adds a new user.
	 * 
	 * This is not supported.
	 */

	public void add(Resource newUserResource, RequestContext requestContext)
			throws AddResourceException, DuplicateResourceException {
		throw new AddResourceException(
				"Can not add or delete users from Personalization.  Use the Portal User Management programming interfaces.");
	}

	/**
	 * Deletes a user.
	 * 
	 * This is not supported.
	 */

	public void delete(Resource deleteUserResource, RequestContext requestContext)
			throws DeleteResourceException {
		throw new DeleteResourceException(
				"Can not add or delete users from Personalization.  Use the Portal User Management programming interfaces.");
	}

	/**
	 * Synchronizes changes.
	 * 
	 * Writes the removed and new properties of the user to Portal user management.
	 */

	public void sync(Resource resource, RequestContext context)
			throws ResourceUpdateException {
		try {
			// Only UserImpl exposes the pending removed and new properties, so any other resource
			// type is rejected. The IllegalArgumentException is caught below and reaches the
			// caller wrapped in ResourceUpdateException.
			if (!(resource instanceof UserImpl)) {
				throw new IllegalArgumentException(
						"Can only modify com.ibm.websphere.personalization.resources.wps.UserImpl");
			}
			PumaController pumaController = (getPumaHome()).getController();
			// Holding the resource's lock keeps the read of pending changes, both controller calls
			// and saved() together against other code locking the same object. Removals run before
			// additions, so an attribute listed in both ends with its new value. saved() runs only
			// after both calls return normally.
			synchronized (resource) {
				pumaController.removeAttributes(((UserImpl) resource)
						.getUser(), ((UserImpl) resource)
						.getRemovedProperties());
				pumaController.setAttributes(((UserImpl) resource).getUser(),
						((UserImpl) resource).getNewProperties());
				((UserImpl) resource).saved();
			}
		} 
		catch (Exception e) {
			// Any exception, checked or unchecked, reaches the caller as a ResourceUpdateException
			// carrying the original as its cause.
			ResourceUpdateException ru = new ResourceUpdateException();
			ru.initCause(e);
			throw ru;
		}
	}

	/**
	 * Returns the user for the currently logged in session. If there is no
	 * current user <code>null</code> is returned.
	 * 
	 * @return The current user for the current session.
	 */

	public User getCurrentResource(RequestContext requestContext) {
		if (log.isEntryExitEnabled())
			log.entering(UserManager.class.getName(), "getCurrentResource",
					requestContext);
		User user = null;
		PznRequestObjectInterface request = requestContext
				.getPznRequestObjectInterface();
		// A user cached in the session under pzn.pznuser wins. Only when none is cached and the
		// request is a portlet request is the portal user object wrapped: the current User type
		// gives UserImpl, the legacy type gives LegacyUserImpl, and anything else leaves null. The
		// new wrapper is not put into the session here.
		user = (User) request.getSessionAttribute("pzn.pznuser");
		if (user == null
				&& request instanceof PznPortletRequestObjectInterface) {
			Object puser = ((PznPortletRequestObjectInterface) request)
					.getPortalUserObject();
			if (puser instanceof com.ibm.portal.um.User) {
				user = new UserImpl((com.ibm.portal.um.User) puser);
			} else if (puser instanceof com.ibm.wps.puma.User) {
				user = new LegacyUserImpl((com.ibm.wps.puma.User) puser);
			}
		}
		if (log.isEntryExitEnabled())
			log.exiting(UserManager.class.getName(), "getCurrentResource", user);
		return user;
	}

	/**
	 * Returns the user with the <code>username</code>. If the user does not
	 * exist <code>null</code> will be returned.
	 * 
	 * @param username
	 *            The username of the user to be returned.
	 * @return The user with the .username. matching the parameter .username., or
	 *         <code>null</code> when the user does not exist.
	 */

	public Resource findById(String username, RequestContext requestContext) {
	  User user = null;
		String currentUser = requestContext.getTranslatedUsername(getResourceCollectionName());
		// When the name matches the current user's translated name for this collection, the
		// current user is reused and no directory lookup is made. A null username skips this
		// branch and goes to the locator.
		if (username != null && username.equals(currentUser)){
			user = getCurrentResource(requestContext);
		}
		if (user == null){
			PumaLocator locator = getPumaLocator(requestContext);
			try {
				// Each of these failures is logged only when debug logging is on. It leaves user
				// null, so the legacy lookup below is tried.
				user = new UserImpl(locator.findUserByIdentifier(username));
			} catch (PumaModelException e1) {
				if (log.isDebugEnabled()){
				  log.error(UserManager.class.getName(), "findById", "error finding user", e1);
				}
			} catch (PumaSystemException e) {
				if (log.isDebugEnabled()){
				  log.error(UserManager.class.getName(), "findById", "error finding user", e);
				}
			} catch (PumaMissingAccessRightsException e) {
				if (log.isDebugEnabled()){
				  log.error(UserManager.class.getName(), "findById", "access denied", e);
				}
			} 
			if (user == null){
				//try to find old style user
				try {
					// Legacy fallback: any exception here is logged regardless of the debug
					// setting, and the method then returns null.
					com.ibm.wps.puma.User uv = Puma.findUserById(username);
					user = new LegacyUserImpl(uv);
				} catch (Exception e) {
					log.error(UserManager.class.getName(), "findById",
							"error finding user", e);
				}
			}
		}
		return user;
	}

	/**
	 * Returns an enumeration of Resources associated with the specified
	 * attribute descriptor and value.
	 * 
	 * @param descriptor
	 *            The property descriptor.
	 * @param value
	 *            The property value.
	 */
	public Enumeration findResourcesByProperty(String descriptor, String value,
			RequestContext requestContext) {
		try {
			// Only the legacy API is searched, so every result is wrapped as LegacyUserImpl. A
			// null list or a WpsException gives null, while a list with no users gives an empty
			// enumeration.
			List lUsers = Puma.findUserByAttribute(descriptor, value);
			if (lUsers == null)
				return null;
			Vector v = new Vector();
			Iterator i = lUsers.iterator();
			while (i.hasNext()) {
				User user = new LegacyUserImpl((com.ibm.wps.puma.User) i
						.next());
				v.add(user);
			}
			return v.elements();
		} catch (com.ibm.portal.WpsException e) {
			log.error(UserManager.class.getName(), "findResourcesByProperty", "error finding users", e);
		}
		return null;
	}

	/**
	 * This is not supported.
	 */

	public Enumeration findResourcesByQuery(Query query,
			RequestContext requestContext) {

		// An empty enumeration is returned rather than an exception, so callers see a query that
		// matched nothing.
		return new Vector().elements();
	}

	/**
	 * This is not supported.
	 */

	public Resource createResourceFromStream(InputStreamReader inputReader,
			RequestContext requestContext, String contentType)
			throws CreateResourceFromStreamException {

		throw new CreateResourceFromStreamException("Operation not supported");
	}

	/**
	 * This is not supported.
	 */

	public void writeResourceToStream(OutputStreamWriter outputWriter,
			Resource resource, RequestContext requestContext, String contentType)
			throws WriteResourceToStreamException {

		throw new WriteResourceToStreamException("Operation not supported");
	}

	/**
	 * This is not supported.
	 */

	public Enumeration createResourcesFromStream(InputStreamReader inputReader,
			RequestContext requestContext, String contentType)
			throws CreateResourceFromStreamException {

		throw new CreateResourceFromStreamException("Operation not supported");
	}

	/**
	 * This is not supported.
	 */

	public void writeResourcesToStream(OutputStreamWriter outputWriter,
			Enumeration resources, RequestContext requestContext,
			String contentType) throws WriteResourceToStreamException {

		throw new WriteResourceToStreamException("Operation not supported");
	}

	/**
	 * This is not supported.
	 */

	public String[] getSupportedStreamFormats() {

		// An empty array tells callers that none of the stream methods above has a format they
		// accept.
		return new String[] {};
	}

	/**
	 * Initialize the user manager.
	 * 
	 * @param requestContext
	 *            The request context.
	 */

	public void init(RequestContext requestContext) throws InitException {

	}

	/**
	 * This is the name of the collection managed by this resource manager.
	 * 
	 * @return the collection name
	 */

	public String getResourceCollectionName() {
	  return resourceCollectionName;
	}


         /**
          * Accepts any value, including null; findById later passes it to getTranslatedUsername.
          */
         public void setResourceCollectionName(String resourceCollectionName){
            this.resourceCollectionName = resourceCollectionName;
         }

	public boolean isLegacyPortletRequest(RequestContext requestContext) {
	  // True only for a non-null context whose request object is the legacy portlet wrapper.
	  return (requestContext != null && (requestContext.getPznRequestObjectInterface() instanceof LegacyPortletRequestObjectWrapper));
	}
        
    public Resource createProfileObject( String collectionName, RequestContext requestContext )
    {
        // The preview user is built from the collection name alone; the request context is not
        // used.
        return new PreviewUserImpl(collectionName);
    }
    
    // Returns the names of the user attributes defined in PUMA
    public Enumeration getDefinedProperties( RequestContext requestContext )
    {
        if( log.isEntryExitEnabled() )
            log.entering( UserManager.class.getName(), "getDefinedProperties", requestContext );
        
        // Only an HTTP-backed request yields a servlet request. With any other request kind,
        // request stays null and an empty enumeration is returned.
        PznRequestObjectInterface pznRequestInterface = requestContext.getPznRequestObjectInterface();
        HttpServletRequest request = null;
        Vector v = new Vector();
        if( pznRequestInterface instanceof PznHttpRequestObjectInterface){
            request = ((PznHttpRequestObjectInterface) pznRequestInterface).getServletRequest();
        }else{
            if (log.isDebugEnabled()){
              log.debug("UserManager", "Could not get request from context " + pznRequestInterface.getClass());
            }
        }
        try
        {
            if (request != null){
              InitialContext ctx = new InitialContext();
              // The service is looked up afresh here rather than through getPumaHome. Any failure
              // in the lookup, profile or name list is logged, and the method returns whatever
              // names were added before it.
              PumaHome puma = (PumaHome)ctx.lookup("portal:service/usermanagement/Puma"); 
              PumaProfile profile = puma.getProfile(request);
              List definedProperties;
              definedProperties = profile.getDefinedUserAttributeNames();
              for(int i = 0; i < definedProperties.size(); ++i){
                 // Each name is stored in its toString form, so the enumeration holds strings
                 // whatever element type the list returns.
                 v.add(definedProperties.get(i).toString());
              }
            }
        }
        catch(Exception e){
        	log.error("UserManager", "getDefinedProperties", "Error reading wmm properties", e);
        } 
        if( log.isEntryExitEnabled() )
            log.exiting( UserManager.class.getName(), "getDefinedProperties" );
        return v.elements();
    }        
}
