package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.ActionNotFoundException;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.ActionSetNotFoundException;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ac.ActionDescriptor;
import com.ibm.wps.datastore.ac.ActionDescriptorHome;
import com.ibm.wps.datastore.ac.ActionSetDescriptor;
import com.ibm.wps.datastore.ac.ProtectedResourceTypeDescriptor;
import com.ibm.wps.datastore.ac.internal.ActionDescriptorInternalHome;
import com.ibm.wps.util.ObjectIDUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.GeneralMessages;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Manages the persistence of ActionSets.
 */
public class ActionSetManager extends PersistenceManager
{
   /**
    * Creates a new ActionSetManager object.
    * 
    * @throws AuthorizationDataException in case of failure
    */
   public ActionSetManager() throws AuthorizationDataException
   {
      // init is called from the constructor, so an override in a subclass runs before that
      // subclass's own fields are initialized.
      init();
   }

   /**
    * Initializes this ActionSetManager.
    * 
    * @throws AuthorizationDataException in case of failure
    */
   void init() throws AuthorizationDataException
   {
   }

   /**
    * Loads an ActionSet with localized titles and descriptions.
    * 
    * @param actionSet the ActionSet to load
    * @param locale the desired locale
    * @return LocalizedActionSetImpl the loaded ActionSet
    * @throws AuthorizationDataException in case of failure
    */
   /**
    * The locales of the titles and descriptions of the action set's descriptor.
    */
   Collection<Locale> loadLocales(ActionSet actionSet) throws AuthorizationDataException
   {
      return loadActionSet(actionSet.getName()).getLocales();
   }

   LocalizedActionSetImpl loadLocalizedActionSet(ActionSet actionSet, Locale locale) throws AuthorizationDataException
   {
      // This resolves by name, so the given ActionSet's ObjectID and flag value are not used.
      return loadLocalizedActionSet(actionSet.getName(), locale);
   }

   /**
    * Loads an ActionSet with localized titles and descriptions.
    * 
    * @param actionSetID the ObjectID of the ActionSet to load
    * @param locale the desired locale
    * @return LocalizedActionSetImpl the loaded ActionSet
    * @throws AuthorizationDataException in case of failure
    */
   LocalizedActionSetImpl loadLocalizedActionSet(ObjectID actionSetID, Locale locale) throws AuthorizationDataException
   {
      if (logger.isLogging(111))
         logger.entry(111, "loadLocalizedActionSet", actionSetID, locale);

      ActionSetDescriptor actionSetDesc = loadActionSet(actionSetID);
      ActionSet as =
         new ActionSetImpl(actionSetDesc.getObjectID(), actionSetDesc.getID(), actionSetDesc.getActions(), actionSetDesc.getName());
      if (as == null)
         throw new ActionSetNotFoundException(AccessControlMessages.ACTIONSET_DETERMINATION_ERROR_1, new Object[]{ actionSetID });

      LocalizedActionSetImpl localActionSet = new LocalizedActionSetImpl();
      String title = actionSetDesc.getTitle(locale);
      String description = actionSetDesc.getDescription(locale);
      // The applicable resource types are looked up with the ObjectID passed in, not with the one
      // read from the descriptor.
      addInfo(actionSetID, as, localActionSet, title, description);

      if (logger.isLogging(111))
         logger.exit(111, "loadLocalizedActionSet", localActionSet);
      return localActionSet;
   }

   /**
    * Loads an ActionSet with localized titles and descriptions.
    * 
    * @param actionSetName the name of the ActionSet to load
    * @param locale the desired locale
    * @return LocalizedActionSetImpl the loaded ActionSet
    * @throws AuthorizationDataException in case of failure
    */
   LocalizedActionSetImpl loadLocalizedActionSet(String actionSetName, Locale locale) throws AuthorizationDataException
   {
      if (logger.isLogging(111))
         logger.entry(111, "loadLocalizedActionSet", actionSetName, locale);

      ActionSetDescriptor actionSetDesc = loadActionSet(actionSetName);

      LocalizedActionSetImpl localActionSet = new LocalizedActionSetImpl();
      String title = actionSetDesc.getTitle(locale);
      String description = actionSetDesc.getDescription(locale);
      ActionSet actionSet =
         new ActionSetImpl(actionSetDesc.getObjectID(), actionSetDesc.getID(), actionSetDesc.getActions(), actionSetDesc.getName());

      // The applicable resource types are looked up by the ObjectID read from the descriptor,
      // since only the name was given.
      addInfo(actionSetDesc.getObjectID(), actionSet, localActionSet, title, description);

      if (logger.isLogging(111))
         logger.exit(111, "loadLocalizedActionSet", localActionSet);
      return localActionSet;
   }

   /**
    * Add information to a LocalizedActionSet.
    * 
    * @param actionSetID the ObjectID of the ActionSet
    * @param actionSet the ActionSet to be set
    * @param localizedActionSet the LocalizedActionSet to fill up
    * @param title the title of the ActionSet
    * @param description the description of the ActionSet
    * @throws AuthorizationDataException in case of failure
    */
   private void addInfo(ObjectID actionSetID, ActionSet actionSet, LocalizedActionSetImpl localizedActionSet, String title, String description) throws AuthorizationDataException
   {
	   localizedActionSet.setLocalizedTitle(title);
	   localizedActionSet.setLocalizedDescription(description);
	   localizedActionSet.setApplicableResourceTypes(getApplicableResourceTypes(actionSetID));
	   localizedActionSet.setActionSet(actionSet);
   }

   /**
    * Loads an ActionSetDescriptor that mirrors a given ActionSet.
    * 
    * @param actionSet the ActionSet of interest
    * @return ActionSetDescriptor the result of the query
    * @throws AuthorizationDataException in case of failure
    */
   private ActionSetDescriptor loadActionSet(ActionSet actionSet) throws AuthorizationDataException
   {
      if (logger.isLogging(111))
         logger.entry(111, "loadActionSet", actionSet);

      ActionSetDescriptor actionSetDesc;
      try
      {
         // actionSet must be an ActionSetImpl, because the lookup uses its flag value, not its
         // ObjectID.
         actionSetDesc = getActionSetHome().findByID(((ActionSetImpl) actionSet).getFlagValue());
      } catch (DataBackendException e)
      {
         logger.text(100, "loadActionSet", "Exception occured while loading an ActionSet", new Object[]{ actionSet }, e);
         // Both a backend failure and a missing ActionSet surface as ActionSetNotFoundException,
         // with different messages. This method never returns null.
         throw new ActionSetNotFoundException(AccessControlMessages.ACTIONSET_LOAD_ERROR_1, new Object[]{ actionSet }, e);
      }

      if (actionSetDesc == null)
      {
         logger.text(100, "loadActionSet", "The specified ActionSet could not be found", new Object[]{ actionSet });
         throw new ActionSetNotFoundException(AccessControlMessages.NO_ACTIONSET_FOUND_ERROR_1, new Object[]{ actionSet });
      }

      if (logger.isLogging(111))
         logger.exit(111, "loadActionSet", actionSetDesc);
      return actionSetDesc;
   }

   /**
    * Loads an ActionSetDescriptor that mirrors a given ActionSet.
    * 
    * @param actionSetID the ObjectID of the ActionSet of interest
    * @return ActionSetDescriptor the result of the query
    * @throws AuthorizationDataException in case of failure
    */
   private ActionSetDescriptor loadActionSet(ObjectID actionSetID) throws AuthorizationDataException
   {
      if (logger.isLogging(111))
         logger.entry(111, "loadActionSet", actionSetID);

      ActionSetDescriptor actionSetDesc;
      try
      {
         actionSetDesc = getActionSetHome().find(actionSetID);
      } catch (DataBackendException e)
      {
         logger.text(100, "loadActionSet", "Exception occured while loading an ActionSet", new Object[]{ actionSetID }, e);
         // Both a backend failure and a missing ActionSet surface as ActionSetNotFoundException,
         // with different messages. This method never returns null.
         throw new ActionSetNotFoundException(AccessControlMessages.ACTIONSET_LOAD_ERROR_1, new Object[]{ actionSetID }, e);
      }

      if (actionSetDesc == null)
      {
         logger.text(100, "loadActionSet", "The specified ActionSet could not be found", new Object[]{ actionSetID });
         throw new ActionSetNotFoundException(AccessControlMessages.NO_ACTIONSET_FOUND_ERROR_1, new Object[]{ actionSetID });
      }

      if (logger.isLogging(111))
         logger.exit(111, "loadActionSet", actionSetDesc);
      return actionSetDesc;
   }

   /**
    * Loads an ActionSetDescriptor that mirrors a given ActionSet.
    * 
    * @param actionSetName the name of the ActionSet of interest
    * @return ActionSetDescriptor the result of the query
    * @throws AuthorizationDataException in case of failure
    */
   private ActionSetDescriptor loadActionSet(String actionSetName) throws AuthorizationDataException
   {
      if (logger.isLogging(111))
         logger.entry(111, "loadActionSet", actionSetName);

      ActionSetDescriptor actionSetDesc;
      try
      {
         actionSetDesc = getActionSetHome().findByUniqueName(actionSetName);
      } catch (DataBackendException e)
      {
         logger.text(100, "loadActionSet", "Exception occured while loading an ActionSet", new Object[]{ actionSetName }, e);
         // Both a backend failure and a missing ActionSet surface as ActionSetNotFoundException,
         // with different messages. This method never returns null.
         throw new ActionSetNotFoundException(AccessControlMessages.ACTIONSET_LOAD_ERROR_1, new Object[]{ actionSetName }, e);
      }

      if (actionSetDesc == null)
      {
         logger.text(100, "loadActionSet", "The specified ActionSet could not be found", new Object[]{ actionSetName });
         throw new ActionSetNotFoundException(AccessControlMessages.NO_ACTIONSET_FOUND_ERROR_1, new Object[]{ actionSetName });
      }

      if (logger.isLogging(111))
         logger.exit(111, "loadActionSet", actionSetDesc);
      return actionSetDesc;
   }


   /**
    * Gets the custom ActionSets known to the PAC environment.
    * 
    * @return Collection the custom ActionSets
    */
   Collection getCustomizedActionSets()
   {
	   if (logger.isLogging(111))
		   logger.entry(111, "getCustomizedActionSets");
	   // This returns the custom ActionSets as held by the PAC environment. loadCustomActionSets
	   // instead reads them from the data store.
	   Collection customActionSets = AccessControlDataManagement.getPACEnvironment().getCustomActionSets();
	   if (logger.isLogging(111))
		   logger.exit(111, "customActionSets",  new Object[]{customActionSets});
	   return customActionSets;
   }
   /**
    * Creates a new custom ActionSet.
    * 
    * @param actions the Actions associated to the ActionSet
    * @param name the name of the ActionSet
    * @param actionSetID the ObjectID to assign to the new ActionSet, or null to keep the generated one
    * @param titles a Map of localized titles
    * @param descriptions a Map of localized descriptions
    * @return ObjectID the ObjectID of the new ActionSet
    * @throws AuthorizationDataException in case of failure
    */
   public synchronized ObjectID createCustomActionSet(Collection actions, String name, ObjectID actionSetID, Map titles, Map descriptions) throws AuthorizationDataException
   {
      if (logger.isLogging(111))
         logger.entry(111, "createCustomActionSet", new Object[]{ actions, name, titles, descriptions });

      ObjectID result = null;
      try
      {
         ActionSetDescriptor as = getActionSetHome().create();

         // This passes false, so the actions replace whatever encoding create() left on the
         // descriptor. With null actions, that encoding is kept.
         if (actions != null)
            updateActions(as, actions, false);
         // The new ID is taken before store(), so the ID just generated is not yet in the data
         // store. This method is synchronized, so no other creation takes the same ID before it.
         as.setID(getNewID());
         as.setName(name);
         // The generated ObjectID is replaced only when the caller supplies one.
         if (actionSetID != null)
          as.setObjectID(actionSetID);
         // titles and descriptions must not be null, because they are iterated directly. Empty
         // maps leave the set without localized text.
         for (Iterator i = titles.keySet().iterator(); i.hasNext();)
         {
            Locale locale = (Locale) i.next();
            String title = (String) titles.get(locale);
            as.setTitle(locale, title);
         }

         for (Iterator i = descriptions.keySet().iterator(); i.hasNext();)
         {
            Locale locale = (Locale) i.next();
            String description = (String) descriptions.get(locale);
            as.setDescription(locale, description);
         }
         as.store();
         // This is read after store() so the result is the ObjectID the stored descriptor holds,
         // whether the caller supplied it or it was generated.
         actionSetID = as.getObjectID();
         result = actionSetID;
      } catch (DataBackendException e)
      {
         throw new AuthorizationDataException(GeneralMessages.EXCEPTION_0, new Object[]{}, e);
      } catch (ConcurrentModificationException e)
      {
         throw new AuthorizationDataException(GeneralMessages.EXCEPTION_0, new Object[]{}, e);
      }

      if (logger.isLogging(111))
         logger.exit(111, "createCustomActionSet", result);
      return result;
   }
   

   /**
    * Updates an ActionSet's Actions.
    *
    * @param as the ActionSetDescriptor of interest
    * @param actions the actions to update or add
    * @param addInsteadOfSet a flag indicating if the actions needs to be added to the current ones, instead of replacing it 
	 * @throws ActionNotFoundException if an Action cannot be loaded
    */
   private void updateActions(ActionSetDescriptor as, Collection actions, boolean addInsteadOfSet) throws ActionNotFoundException
   {
	   // The encoding is a bit mask, and each Action contributes its ID by OR. When adding, it
	   // starts from the stored mask. For example, a stored mask of 0b0101 plus an action with ID
	   // 0b0010 gives 0b0111. When replacing, it starts from 0, so only the given actions remain.
	   long encodings = 0L;
	   if (addInsteadOfSet)
	      encodings = as.getActions();
	   // This is declared outside the loop so the catch block can report the element whose lookup
	   // failed.
	   Object obj = null;
	   try
	   {
	      for (Iterator i = actions.iterator(); i.hasNext();)
	      {
		      obj = i.next();
		      // Elements must be action names or ActionImpl instances; any other type fails the
		      // cast. A name with no matching Action throws ActionNotFoundException, which passes
		      // straight through this method.
		      if (obj instanceof String)
	         {
	        	 String name = (String) obj;
	        	 long encoded = getActionEncoding(name);
	        	 encodings |= encoded;
	         }
	         else
	          encodings |= ((ActionImpl) obj).getEncoded();
	      }
	      // The mask is written only after every element has been resolved. If any name fails, the
	      // descriptor keeps its previous actions.
	      as.setActions(encodings);
	   	}catch (DataBackendException e)
		{
	   		logger.text(100, "setActions", "Exception occured while loading an Action", new Object[]{ obj }, e);
	   		throw new ActionNotFoundException(AccessControlMessages.ACTIONSET_LOAD_ERROR_1, new Object[]{ obj }, e);
		}   
   }

   /**
    * Gets the flag value of a named action.
    *
    * @param name the name of the Action to load
    * @return The flag value of this Action
 * @throws ActionNotFoundException if no Action with this name exists
    */
   private long getActionEncoding(String name) throws DataBackendException, ActionNotFoundException
   {
	   ActionDescriptorHome home = (ActionDescriptorHome) ResourceHomeFactory.getResourceHome(ActionDescriptorHome.class, null);
      
	   // An unknown name throws instead of contributing 0, so a typo cannot silently leave an
	   // action out of the mask.
	   ActionDescriptor ad = home.findByName(name);
	   if (ad == null)
		   throw new ActionNotFoundException(AccessControlMessages.ACTION_DETERMINATION_ERROR_1, new Object[]{ name });
	   // The Action's ID is its bit in the encoding, so it is ORed directly into the mask.
	   return ad.getID();
   }

   
   /**
    * Updates the localized titles and descriptions of an ActionSet.
    *
    * @param actionSetID the ObjectID of the ActionSet
    * @param titles a Map of localized titles
    * @param descriptions a Map of localized descriptions
    * @throws AuthorizationDataException in case of failure
    */
   public void updateActionSetLocales(ObjectID actionSetID, Map titles, Map descriptions) throws AuthorizationDataException
   {
      if (logger.isLogging(111))
         logger.entry(111, "updateActionSetLocales", new Object[]{ actionSetID, titles, descriptions });

	      try
	      {
	         ActionSetDescriptor as = getActionSetHome().find(actionSetID);
	         if (as == null)
	            throw new ActionSetNotFoundException(AccessControlMessages.ACTIONSET_DETERMINATION_ERROR_1, new Object[]{ ObjectIDUtils.dump(actionSetID) });
	               
	         // titles and descriptions must not be null. Locales absent from the maps keep their
	         // stored text.
	         for (Iterator i = titles.keySet().iterator(); i.hasNext();)
	         {
	            Locale locale = (Locale) i.next();
	            String title = (String) titles.get(locale);
	            as.setTitle(locale, title);
	         }
	
	         for (Iterator i = descriptions.keySet().iterator(); i.hasNext();)
	         {
	            Locale locale = (Locale) i.next();
	            String description = (String) descriptions.get(locale);
	            as.setDescription(locale, description);
	         }
	         as.store();
	      } catch (DataBackendException e)
	      {
	         throw new AuthorizationDataException(GeneralMessages.EXCEPTION_0, new Object[]{}, e);
	      } catch (ConcurrentModificationException e)
	      {
	          throw new AuthorizationDataException(GeneralMessages.EXCEPTION_0, new Object[]{}, e);
	      }
	      if (logger.isLogging(111))
	         logger.exit(111, "updateActionSetLocales");
      }

   /**
    * Gets the system ActionSets.
    * @return Collection the system ActionSets
    * @throws AuthorizationDataException in case of failure
    */
   private Collection getSystemActionSets() throws AuthorizationDataException
   {
      // The system ActionSets come from the access control, not from this manager's data store.
      return ACManager.getAccessControl().getSystemActionSets();      
   }

   /**
    * Loads the custom action sets.
    * 
    * @return Collection the list of customized ActionSets, ie ActionSets not belonging to the system set
    * @throws AuthorizationDataException in case of failure
    */
   public Collection loadCustomActionSets() throws AuthorizationDataException
   {
      if (logger.isLogging(111))
         logger.entry(111, "loadCustomActionSets", new Object[]{});
      // loadAllActionSetsInternal returns a new list, so the removeAll below does not alter
      // anything held by the data store.
      Collection actionSets = loadAllActionSetsInternal();

      Collection sysActionSets = getSystemActionSets();
      // removeAll compares by equals. A system ActionSet is dropped only where the ActionSetImpl
      // built from the store equals the one returned by the access control.
      actionSets.removeAll(sysActionSets);
      if (logger.isLogging(111))
	       logger.exit(111, "loadCustomActionSets", new Object[]{ sysActionSets, actionSets });

      return actionSets;
   }

   /**
    * Updates an ActionSet.
    *
    * @param actionSetID The ObjectID of the ActionSet
    * @param actionSetName The Name of the ActionSet if ObjectID is not known
    * @param actions the actions to set
    * @param titles the new titles of the ActionSet
    * @param descriptions the new descriptions of the ActionSet
    * @throws AuthorizationDataException in case of failure
    */
   public void updateActionSet(ObjectID actionSetID, String actionSetName, Collection actions, Map titles, Map descriptions) throws AuthorizationDataException
   {
	  //Be aware that actionSetID could be null !!
      if (logger.isLogging(111))
         logger.entry(111, "updateActionSet", new Object[]{ actionSetID, titles, descriptions });

      try
      {
    	 ActionSetDescriptor as;
    	 // The ObjectID takes precedence. The name is used only when actionSetID is null.
    	 if (actionSetID != null){
    		as = getActionSetHome().find(actionSetID);
            if (as == null)
	        	throw new ActionSetNotFoundException(AccessControlMessages.ACTIONSET_DETERMINATION_ERROR_1, new Object[]{ ObjectIDUtils.dump(actionSetID) });
        }else{
      	  as = getActionSetHome().findByUniqueName(actionSetName);
          if (as == null)
            throw new ActionSetNotFoundException(AccessControlMessages.ACTIONSET_DETERMINATION_ERROR_1, new Object[]{ actionSetName });            		
        }
         // This check runs before any setter, so a rejected change leaves the descriptor
         // untouched. Titles and descriptions of a system ActionSet can still be changed when
         // actions is null.
         checkSystemActionSetModification(actions, as);
         for (Iterator i = titles.keySet().iterator(); i.hasNext();)
         {
            Locale locale = (Locale) i.next();
            String title = (String) titles.get(locale);
            as.setTitle(locale, title);
         }

         for (Iterator i = descriptions.keySet().iterator(); i.hasNext();)
         {
            Locale locale = (Locale) i.next();
            String description = (String) descriptions.get(locale);
            as.setDescription(locale, description);
         }
         if (actions != null)
           updateActions(as, actions, true);
         as.store();
      } catch (DataBackendException e)
      {
         throw new AuthorizationDataException(GeneralMessages.EXCEPTION_0, new Object[]{}, e);
      }catch (ConcurrentModificationException e){
         throw new AuthorizationDataException(GeneralMessages.EXCEPTION_0, new Object[]{}, e);
      }
      if (logger.isLogging(111))
         logger.exit(111, "updateActionSet");
   }

	/**
	 * Rejects changes to the actions of a system ActionSet.
	 * 
	 * @param actions the new actions, or null if the actions are not changed
	 * @param as the ActionSetDescriptor to be modified
	 * @throws AuthorizationDataException if actions are given for a system ActionSet
	 */
	private void checkSystemActionSetModification(Collection actions, ActionSetDescriptor as) throws AuthorizationDataException
	{
		// A null actions collection means the actions are not being changed, so system ActionSets
		// pass this check.
		if (actions != null)
         {
         	Collection sysActionSets =  getSystemActionSets();
         	for (Iterator it = sysActionSets.iterator(); it.hasNext(); ){
         		ActionSetImpl actionSet = (ActionSetImpl) it.next();
         		// System ActionSets are matched by ObjectID, not by name.
         		if (actionSet.getObjectID().equals(as.getObjectID()))
         			throw new AuthorizationDataException(AccessControlMessages.SYSTEM_ACTIONSET_MODIFICATION_ERROR_1, new Object[]{ as.getName()});
         	}
         }
	}

   /**
    * Determines an ID not yet used by any ActionSet.
    * @return a new ID for an ActionSet 
    * @throws AuthorizationDataException in case of failure
    */
   private synchronized long getNewID() throws AuthorizationDataException
   {
    // Collects the IDs of every stored ActionSet so that PACEnvironment.getNewID can return one
    // not already taken. The method is synchronized on this manager, so concurrent calls on the
    // same instance cannot both compute the same ID from the same snapshot.
    HashSet idSet = new HashSet(64);
    Collection actionSetDescs = loadAllActionSets();
    for (Iterator i = actionSetDescs.iterator(); i.hasNext();)
    {
      ActionSetDescriptor asd = (ActionSetDescriptor) i.next();
      // IDs are boxed as Long so the set can be checked by value.
      idSet.add(new Long(asd.getID()));
    }
    return PACEnvironment.getNewID(idSet);
   }

   /**
    * Loads all the ActionSets.
    * 
    * @return Collection the list of ActionSetDescriptors
    * @throws AuthorizationDataException in case of failure
    */
  Collection loadAllActionSets() throws AuthorizationDataException
   {
      if (logger.isLogging(111))
         logger.entry(111, "loadAllActionSets");

      Collection actionSets = null;
      try
      {
         // This returns the descriptors themselves, not ActionSetImpl objects. A backend failure
         // is wrapped in AuthorizationDataException.
         actionSets = getActionSetHome().findAll();
      } catch (DataBackendException e)
      {
         throw new AuthorizationDataException(AccessControlMessages.ACTIONSETS_LOAD_ERROR_0, null, e);
      }

      if (logger.isLogging(111))
         logger.entry(111, "loadAllActionSets", new Object[]{ actionSets });

      return actionSets;
   }

   /**
    * Loads all the ActionSets.
    * 
    * @return Collection the list of ActionSets
    * @throws AuthorizationDataException in case of failure
    */
   private Collection loadAllActionSetsInternal() throws AuthorizationDataException
   {
      if (logger.isLogging(111))
         logger.entry(111, "loadAllActionSets");
      Collection actionSets = new ArrayList();
      Collection actionSetDescs = null;
      try
      {
         actionSetDescs = getActionSetHome().findAll();
         for (Iterator it = actionSetDescs.iterator(); it.hasNext(); ){
        	 ActionSetDescriptor actionSetDesc = (ActionSetDescriptor)it.next();
             // Each descriptor is copied into an ActionSetImpl carrying its ObjectID, ID, action
             // mask and name.
             ActionSet actionSet =
                 new ActionSetImpl(actionSetDesc.getObjectID(), actionSetDesc.getID(), actionSetDesc.getActions(), actionSetDesc.getName());
        	 actionSets.add(actionSet);
         }

      } catch (DataBackendException e)
      {
         throw new AuthorizationDataException(AccessControlMessages.ACTIONSETS_LOAD_ERROR_0, null, e);
      }

      if (logger.isLogging(111))
         logger.entry(111, "loadAllActionSets", new Object[]{actionSetDescs, actionSets});
      return actionSets;
   }

   /**
    * Loads all the ActionSets applicable to a ResourceType.
    * 
    * @param resourceTypeOID the ObjectID of the ResourceType of interest
    * @param oidToActionSetMap a Map from ObjectIDs to ActionSets, or null to look them up in the PAC environment
    * 
    * @return Collection the list of ActionSets applicable to the ResourceType
    * @throws AuthorizationDataException in case of failure
    */
   Collection getApplicableActionSets(ObjectID resourceTypeOID, Map oidToActionSetMap) throws AuthorizationDataException
   {
      if (logger.isLogging(111))
         logger.entry(111, "getApplicableActionSets", new Object[]{ resourceTypeOID });

      Collection result = null;
      try
      {
         Collection actionSets = getActionSetHome().findByApplicability(resourceTypeOID);
         // The result is sized to the query result, since exactly one entry is added per
         // descriptor.
         result = new ArrayList(actionSets.size());
         for (Iterator i = actionSets.iterator(); i.hasNext();)
         {
            ActionSetDescriptor as = (ActionSetDescriptor) i.next();
            // Without a map, each ActionSet is resolved through the PAC environment by its
            // ObjectID.
            if (oidToActionSetMap == null)
            	result.add(AccessControlDataManagement.getPACEnvironment().getActionSetFromOID(as.getObjectID()));
            else
            {
            	// An ObjectID missing from the map adds null, so the result can contain null
            	// entries while keeping one entry per applicable ActionSet.
            	result.add(oidToActionSetMap.get(as.getObjectID()));
            }
         }
      } catch (DataBackendException e)
      {
         throw new AuthorizationDataException(AccessControlMessages.ACTIONSETS_LOAD_ERROR_0, null, e);
      }

      return result;
   }
   
   /**
    * Loads the names of all the ResourceTypes an ActionSet is applicable to.
    *
    * @param actionSetOID the ObjectID of the ActionSet of interest
    *
    * @return Collection the names of the ResourceTypes the ActionSet is applicable to
    * @throws AuthorizationDataException in case of failure
    */
   Collection getApplicableResourceTypes(ObjectID actionSetOID) throws AuthorizationDataException
   {
      if (logger.isLogging(111))
         logger.entry(111, "getApplicableActionSets", new Object[]{ actionSetOID });

      Collection result = null;
      try
      {
         Collection resourceTypes = getResourceTypeHome().findAllByApplicability(actionSetOID);
         result = new ArrayList(resourceTypes.size());
         for (Iterator i = resourceTypes.iterator(); i.hasNext();)
         {
            ProtectedResourceTypeDescriptor as = (ProtectedResourceTypeDescriptor) i.next();
            // Only the names are returned, not the descriptors.
            result.add(as.getName());
         }
      } catch (DataBackendException e)
      {
         throw new AuthorizationDataException(AccessControlMessages.ACTIONSETS_LOAD_ERROR_0, null, e);
      }

      if (logger.isLogging(111))
         logger.entry(111, "getApplicableResourceTypes", new Object[]{ result });

      return result;
   }
   
   /**
    * Loads the names of the Actions contained in a named ActionSet.
    *
    * @param actionSetName the name of the ActionSet of interest
    * @return Collection the names of the contained Actions
    * @throws AuthorizationDataException in case of failure
    */
   public Collection loadActionNames(String actionSetName) throws AuthorizationDataException{
	   ActionSetDescriptor asd = loadActionSet(actionSetName);
	   long actions = asd.getActions();
	   List result = new ArrayList();
      List internalActions;
	try {
		// This reads every Action descriptor and tests each one against the mask, instead of
		// decoding the mask bit by bit.
		internalActions = ((ActionDescriptorInternalHome)ResourceHomeFactory.getResourceHome(ActionDescriptorHome.class, null)).findAll();
	} catch (DataBackendException e) {
		throw new AuthorizationDataException(AccessControlMessages.ACTIONSETS_LOAD_ERROR_0, null, e);	
	}
	   // the ID of an Action is its bit in the ActionSet's encoding
	   for (Iterator i=internalActions.iterator(); i.hasNext();){
		   ActionDescriptor desc = (ActionDescriptor) i.next();
		   if ((actions & desc.getID()) > 0l){
			   result.add(desc.getName());
		   }
	   }
	   return result;
   }
   
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * This is a static initializer, so the class name must resolve when this class is loaded.
	 */
	private static Logger logger =
			LogManager.getLogManager().getLogger(ActionSetManager.class);

}
