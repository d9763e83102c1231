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

import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;

/**
 * <code>UserManager</code>
 **/
public class UserManager
         implements ResourceDomain3,
         ResourceManager3,
         PreviewObjectCreator
{
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) " + "Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or " + "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
   private static final Logger log = LogFactory.getLog(UserManager.class);
   private static PumaHome pumaHome = null;
   protected static final String DEFAULT_COLLECTION_NAME = "/.personalization/collections/ibmpzn:wpsUser";

   /**
    * Returns the PumaHome
    */
   public static PumaHome getPumaHome()
   {
      if (log.isEntryExitEnabled())
         log.entering(UserManager.class.getName(), "getPumaHome");
      // The home is looked up lazily and kept for all later calls. If the JNDI lookup fails, the
      // error is logged and null is returned, and the next call tries again. Callers that chain on
      // the result then fail.
      if (pumaHome == null)
      {
         try
         {
            InitialContext initialcontext = new InitialContext();
            pumaHome = (PumaHome)initialcontext.lookup("portal:service/usermanagement/Puma");
         }
         catch (NamingException e)
         {
            log.error(UserManager.class.getName(), "getPumaHome", "error getting PumaHome", e);
         }

      }
      if (log.isEntryExitEnabled())
         log.exiting(UserManager.class.getName(), "getPumaHome", pumaHome);
      return pumaHome;

   }

   /**
    * Returns the pumaLocator to use for looking up users
    */
   private static PumaLocator getPumaLocator(RequestContext rc)
   {
      if (log.isEntryExitEnabled())
         log.entering(UserManager.class.getName(), "getPumaLocator", rc);
      PumaLocator locator = null;
      PznRequestObjectInterface pznRequestObjectInterface = rc.getPznRequestObjectInterface();
      // With an HTTP request, the locator is bound to that request. Otherwise the plain locator is
      // used.
      if (pznRequestObjectInterface instanceof PznHttpRequestObjectInterface)
      {
         locator = UserManager.getPumaHome().getLocator(((PznHttpRequestObjectInterface)pznRequestObjectInterface).getServletRequest());
      }
      else
      {
         locator = UserManager.getPumaHome().getLocator();
      }
      if (log.isEntryExitEnabled())
         log.exiting(UserManager.class.getName(), "getPumaLocator", locator);
      return locator;
   }

   private String resourceCollectionName;

   public UserManager()
   {
      resourceCollectionName = UserManager.DEFAULT_COLLECTION_NAME;
   }

   /**
    * Required Constructor
    * @param propertyMap property map
    */
   public UserManager(Map propertyMap)
   {
      resourceCollectionName = UserManager.DEFAULT_COLLECTION_NAME;

      // A missing or empty collection name keeps DEFAULT_COLLECTION_NAME.
      String coName = (String)propertyMap.get("ibmpersonalization:dyn.collection");
      if (coName != null && coName.length() > 0)
      {
         setResourceCollectionName(coName);
         if (log.isDebugEnabled())
            log.debug("UserManager", "set collection name from property map", coName);
      }
   }

   /**
    * Adds a resource to the per user dynamic collection.
    * An attempt to add a user to the per user dynamic collection
    * causes an AddResourceException to be thrown.
    *
    * @param resource Resource to add
    * @param rc <code>RequestContext</code>
    * @throws AddResourceException
    */
   public void add(Resource resource, RequestContext rc)
            throws AddResourceException, DuplicateResourceException
   {
      // Users can't be added or deleted through this manager. This call always throws.
      throw new AddResourceException("Can not add or delete users from Personalization.  Use the Portal User Management programming interfaces.");
   }

   /**
    * Deletes a resource from the per user dynamic collection.
    * An attempt to delete a user from the per user dynamic collection
    * causes a DeleteResourceException to be thrown.
    *
    * @param resource Resource to delete
    * @param rc <code>RequestContext</code>
    * @throws DeleteResourceException
    */
   public void delete(Resource resource, RequestContext rc)
            throws DeleteResourceException
   {
      throw new DeleteResourceException("Can not add or delete users from Personalization.  Use the Portal User Management programming interfaces.");
   }

   /**
    * Synchronizes a dynamic collection resource of type user. For
    * example, changes to this resource may be saved to persistent storage.
    *
    * @param resource Resource to synchronize
    * @param rc <code>RequestContext</code>
    * @throws ResourceUpdateException
    */
   public void sync(Resource resource, RequestContext rc)
            throws ResourceUpdateException
   {
      try
      {
         if (!(resource instanceof UserImpl))
         {
            throw new IllegalArgumentException("Can only modify com.ibm.websphere.personalization.resources.wps.UserImpl");
         }
         PumaController pumaController = getPumaHome().getController();
         // The resource's monitor is held while changes are written and cleared, so two syncs of
         // the same user can't interleave. Removals are written before new values. saved() runs
         // only when both calls return normally, so after a failure the pending changes stay for
         // another try. Every error, including a resource of the wrong type, surfaces as
         // ResourceUpdateException.
         synchronized (resource)
         {
            pumaController.removeAttributes(((UserImpl)resource).getUser(), ((UserImpl)resource).getRemovedProperties());
            pumaController.setAttributes(((UserImpl)resource).getUser(), ((UserImpl)resource).getNewProperties());
            ((UserImpl)resource).saved();
         }
      }
      catch (Exception e)
      {
         ResourceUpdateException rue = new ResourceUpdateException();
         rue.initCause(e);
         throw rue;
      }
   }

   /**
    * Returns the current user associated with the request.
    *
    * @param rc <code>RequestContext</code>
    *
    * @return the user
    */
   public User getCurrentResource(RequestContext rc)
   {
      if (log.isEntryExitEnabled())
         log.entering(UserManager.class.getName(), "getCurrentResource", rc);

      User resource = null;
      PznRequestObjectInterface pznRequestObjectInterface = rc.getPznRequestObjectInterface();

      // A user already stored in the session under this key is returned as is. This method never
      // stores one itself. A fresh user is built only when that attribute is absent.
      resource = (User)pznRequestObjectInterface.getSessionAttribute("pzn.pznuser");
      if (resource == null)
      {

         try
         {
            PumaHome pumaHome = UserManager.getPumaHome();
            PumaController pumaController = pumaHome.getController();
            Object pumaUser = pumaController.getCurrentUser();
            // The controller can return either the current or the legacy user type. Each is
            // wrapped in its matching implementation. Any other result leaves the return value
            // null.
            if (pumaUser instanceof com.ibm.portal.um.User)
            {
               resource = new UserImpl((com.ibm.portal.um.User)pumaUser);
            }
            else if (pumaUser instanceof com.ibm.wps.puma.User)
            {
               resource = new LegacyUserImpl((com.ibm.wps.puma.User)pumaUser);
            }
         }
         catch (Exception pmae)
         {
            // Lookup failures reach the caller as an IllegalStateException with the cause
            // attached.
            IllegalStateException ie = new IllegalStateException();
            ie.initCause(pmae);
            throw ie;
         }
      }
      if (log.isEntryExitEnabled())
         log.exiting(UserManager.class.getName(), "getCurrentResource", resource);
      return resource;
   }

   /**
    * Returns a resource from the per user dynamic collection with the given id.
    *
    * @param resourceId id of resource
    * @param rc <code>RequestContext</code>
    *
    * @return resource
    */
   public Resource findById(String resourceId, RequestContext rc)
   {
      User user = null;
      // When the id asked for is the requesting user's own translated name, the current user is
      // returned. That includes a user kept in the session, so it keeps any changes not yet
      // written.
      String receiverUsername = rc.getTranslatedUsername(getResourceCollectionName());
      if (resourceId != null && resourceId.equals(receiverUsername))
         user = getCurrentResource(rc);

      // A null id always gives null without any lookup.
      if (resourceId != null && user == null)
      {
         PumaLocator locator = getPumaLocator(rc);
         try
         {
            user = new UserImpl(locator.findUserByIdentifier(resourceId));
         }
         catch (PumaModelException pme)
         {
            // These failures are logged only when debug logging is on. user stays null, so the
            // legacy lookup below is tried next.
            if (log.isDebugEnabled())
            {
               log.error(UserManager.class.getName(), "findById", "error finding user", pme);
            }
         }
         catch (PumaSystemException pse)
         {
            if (log.isDebugEnabled())
            {
               log.error(UserManager.class.getName(), "findById", "error finding user", pse);
            }
         }
         catch (PumaMissingAccessRightsException pmare)
         {
            if (log.isDebugEnabled())
            {
               log.error(UserManager.class.getName(), "findById", "access denied", pmare);
            }
         }
         // may be a legacy user name
         if (user == null)
         {
            try
            {
               com.ibm.wps.puma.User legacyUser = com.ibm.wps.services.puma.Puma.findUserById(resourceId);
               user = new LegacyUserImpl(legacyUser);
            }
            catch (Exception e)
            {
               log.error(UserManager.class.getName(), "findById", "error finding user", e);
            }
         }
      }
      return user;
   }

   /**
    * Searches for resources in the per-user dynamic collection with properties that satisfy the provided property name
    * and property value.
    *
    * @param name the property name to search for
    * @param value the property value to search for
    * @param rc <code>RequestContext</code>
    *
    * @return an enumeration containing all resources that match the property constraints
    */
   public Enumeration findResourcesByProperty(String name, String value, RequestContext rc)
   {
      List list;
      try
      {
         // Searches through the legacy Puma service and wraps each hit as a LegacyUserImpl. A null
         // result from the search, or a WpsException, gives null rather than an empty enumeration.
         list = com.ibm.wps.services.puma.Puma.findUserByAttribute(name, value);
         if (list == null)
            return null;
         Vector v = new Vector();
         Iterator iterator = list.iterator();
         while (iterator.hasNext())
         {
            com.ibm.wps.puma.User u = (com.ibm.wps.puma.User)iterator.next();
            UserImpl user = new LegacyUserImpl(u);
            v.add(user);
         }
         return v.elements();
      }
      catch (WpsException e)
      {
         log.error(UserManager.class.getName(), "findResourcesByProperty", "error finding users", e);
      }
      return null;
   }

   public Enumeration findResourcesByQuery(Query query, RequestContext rc)
   {
      // Queries are not supported. Every query gives an empty enumeration.
      return new Vector().elements();
   }

   /**
    * Creates a resource from a stream. Not supported; always throws
    * a CreateResourceFromStreamException.
    *
    * @param objectReader a stream that contains a representation of a resource
    * @param rc <code>RequestContext</code>
    * @param format the format of the resource
    *
    * @return Resource the resource
    */
   public Resource createResourceFromStream(java.io.InputStreamReader objectReader, RequestContext rc, java.lang.String format)
            throws CreateResourceFromStreamException
   {
      throw new CreateResourceFromStreamException("Operation not supported");
   }

   /**
    * Writes a resource out to a stream. Not supported; always throws
    * a WriteResourceToStreamException.
    *
    * @param objectWriter a stream that will contain a representation of the resource
    * @param res the resource
    * @param rc <code>RequestContext</code>
    * @param format the format of the resource
    */
   public void writeResourceToStream(java.io.OutputStreamWriter objectWriter, Resource res, RequestContext rc, java.lang.String format)
            throws WriteResourceToStreamException
   {
      throw new WriteResourceToStreamException("Operation not supported");
   }

   /**
    * Creates a set of resources from the stream. Not supported; always throws
    * a CreateResourceFromStreamException.
    *
    * @param objectReader a stream that contains a representation of the resources
    * @param rc <code>RequestContext</code>
    * @param format the format of the resources
    *
    * @return the resources
    */
   public Enumeration createResourcesFromStream(java.io.InputStreamReader objectReader, RequestContext rc, java.lang.String format)
            throws CreateResourceFromStreamException
   {
      throw new CreateResourceFromStreamException("Operation not supported");
   }

   /**
    * Writes a collection of resources out to a stream. Not supported; always throws
    * a WriteResourceToStreamException.
    *
    * @param objectWriter a stream that will contain a representation of the resources
    * @param resources the resources
    * @param rc <code>RequestContext</code>
    * @param format the format of the resources
    */
   public void writeResourcesToStream(java.io.OutputStreamWriter objectWriter, Enumeration resources, RequestContext rc, java.lang.String format)
            throws WriteResourceToStreamException
   {
      throw new WriteResourceToStreamException("Operation not supported");
   }

   /**
    * Returns an array of all the supported stream formats for the resource class.
    *
    * @return a <code>String</code> array containing all the supported stream formats
    */
   public java.lang.String[] getSupportedStreamFormats()
   {
      // Empty, which matches the stream methods above that always throw.
      String[] formats = {};
      return formats;
   }

   /**
    * Called when the manager is initialized
    *
    * @param rc <code>RequestContext</code>
    *
    */
   public void init(RequestContext rc) throws InitException
   {}

   public String getResourceCollectionName()
   {
      return resourceCollectionName;
   }

   public void setResourceCollectionName(String resourceCollectionName)
   {
      this.resourceCollectionName = resourceCollectionName;
   }

   /**
    * Returns true if this manager is being called in a legacy portlet context
    */
   public boolean isLegacyPortletRequest(RequestContext rc)
   {
      boolean isLegacy = true;
      // True only for a non-null context whose request object is a
      // LegacyPortletRequestObjectWrapper.
      if (rc != null && rc.getPznRequestObjectInterface() instanceof LegacyPortletRequestObjectWrapper)
         isLegacy = true;
      else
         isLegacy = false;
      return isLegacy;

   }

   public com.ibm.websphere.personalization.resources.Resource createProfileObject(String userId, RequestContext rc)
   {
      return new PreviewUserImpl(userId);
   }

   /**
    * Returns an enumeration of strings defining all the properties for a user. This may depend on the implementation of underlying
    * user registries (e.g. WMM).
    */
   public Enumeration getDefinedProperties(RequestContext rc)
   {
      if (log.isEntryExitEnabled())
         log.entering(UserManager.class.getName(), "getDefinedProperties", rc);
      HttpServletRequest request = null;
      PznRequestObjectInterface pznRequestObjectInterface = rc.getPznRequestObjectInterface();
      Vector v = new Vector();
      // The attribute names can be read only with an HTTP request. Without one, or when the read
      // fails, the enumeration is empty. Unlike UserImpl.keys, "ibmpzn_group" is not added here.
      if (pznRequestObjectInterface instanceof PznHttpRequestObjectInterface)
      {
         request = ((PznHttpRequestObjectInterface)pznRequestObjectInterface).getServletRequest();
      }
      else if (log.isDebugEnabled())
         log.debug("UserManager", "Could not get request from context " + pznRequestObjectInterface.getClass());

      try
      {
         if (request != null)
         {
            PumaProfile pumaProfile = UserManager.getPumaHome().getProfile(request);
            List attributeNames = pumaProfile.getDefinedUserAttributeNames();
            for (int i = 0;i < attributeNames.size();i++)
            {
               v.add(attributeNames.get(i).toString());
            }
         }
      }
      catch (Exception e)
      {
         log.error("UserManager", "getDefinedProperties", "Error reading wmm properties", e);
      }
      if (log.isEntryExitEnabled())
         log.exiting(UserManager.class.getName(), "getDefinedProperties", v.elements());
      return v.elements();

   }

}
