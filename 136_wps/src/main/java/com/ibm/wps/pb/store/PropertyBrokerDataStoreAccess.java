/*
 * Static entry points for reading, writing and copying property broker properties and actions for
 * a portal object. Each load, store, update and remove method logs entry and exit, converts
 * between the legacy Property or Action arrays and store objects through DataObjectAdapter, and
 * delegates to the matching CommandUtils call with a true flag. Any Throwable is rethrown as a
 * DataStoreAccessException carrying EXCEPTION_ACCESSING_DATASTORE_0. copyPBTableInformation checks
 * create permissions on the target and then duplicates properties, actions and parameters from a
 * source object. Parameters are copied last because they are rewired through two maps that the
 * property and action copies fill, from old object IDs to new rows.
 */
package com.ibm.wps.pb.store;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectTypeConstants;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.util.DatastoreUtil;
import com.ibm.wps.datastore.PBPortletAction;
import com.ibm.wps.datastore.PBPortletActionHome;
import com.ibm.wps.datastore.PBPortletParameter;
import com.ibm.wps.datastore.PBPortletParameterHome;
import com.ibm.wps.datastore.PBPortletProperty;
import com.ibm.wps.datastore.PBPortletPropertyHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.pb.property.Action;
import com.ibm.wps.pb.property.Property;
import com.ibm.wps.propertybroker.common.store.DataObjectAdapter;
import com.ibm.wps.propertybroker.common.utils.command.CommandUtils;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import javax.xml.namespace.QName;

public class PropertyBrokerDataStoreAccess
{
   /**
    * Entry and exit tracing below is built and written only when level 111 is enabled, so no
    * message strings are created otherwise.
    */
   private static Logger     log = LogManager.getLogManager().getLogger( PropertyBrokerDataStoreAccess.class );
   /**
    * Set on the first getAC call and reused by every later permission check.
    */
   private static AccessControl iAC = null;


   /**
    * Never instantiated; every member is static.
    */
   private PropertyBrokerDataStoreAccess()
   {
   }

   /**
    * Returns the object's properties by querying the store through CommandUtils and converting the
    * result with the legacy adapter; a null result from the adapter is returned as null.
    */
   public static Property[] loadProperties( User        user,
                                            ObjectID    objectID )
      throws DataStoreAccessException
   {
      if (log.isLogging(111)) log.entry(111, "loadProperties", new Object[]{user, objectID});
       
      // This empty array is returned only if the try block does not assign the field; every
      // failure leaves the method through the throw instead.
      Property[] properties = new Property[0];

      try
      {
          properties = DataObjectAdapter.convertToPropertyArrayLegacy(CommandUtils.queryProperties(user, objectID, true));
      }
      catch (Throwable ex)
      {
         // Catching Throwable means runtime exceptions and errors are also reported as this
         // checked exception, with the original kept as the cause.
         throw new DataStoreAccessException( PropertyBrokerMessages.EXCEPTION_ACCESSING_DATASTORE_0,
                                             new Object[]{},
                                             ex );
      }

      // The null check lets the trace report a length of 0 when the adapter returns null.
      if (log.isLogging(111)) log.exit(111, "loadProperties: length = " + ((properties == null) ? "0" : properties.length ));

      return properties;
   }

   /**
    * Creates one parameter row for each source parameter. The two maps must already be filled by
    * copyPBPortletProperties and copyPBPortletActions; their keys are source object IDs and their
    * values the new rows. A parameter whose action or property ID is missing from a map gets null
    * for that link in home.create.
    */
   private static void copyPBPortletParameters(Collection aCollection, ObjectID aTargetObjectID, HashMap aPropertyCopyMap, HashMap aActionCopyMap)
      throws DataBackendException, ConcurrentModificationException {
      // Rows are created in the database domain of the target, which may differ from the source
      // domain used to find them.
      DatabaseDomain databaseDomain = DatastoreUtil.getDatabaseDomain(aTargetObjectID);
      PBPortletParameterHome home = (PBPortletParameterHome) ResourceHomeFactory.getResourceHome(PBPortletParameterHome.class, null, databaseDomain);
      PBPortletParameter sourceParameter = null;
      Iterator i = aCollection.iterator();
      while (i.hasNext()) {
	    sourceParameter = (PBPortletParameter) i.next();
	    // For example, a source parameter linking action A1 to property P1 is created against the
	    // copies of A1 and P1, so the new parameter links only rows that belong to the target.
	    PBPortletParameter aNewPBPortletParameter = home.create(
	       (PBPortletAction) aActionCopyMap.get(sourceParameter.getPortletActionObjectID()),
	       (PBPortletProperty) aPropertyCopyMap.get(sourceParameter.getPortletPropertyObjectID()),
	       sourceParameter.getParameterName(),
	       sourceParameter.getInvocationBindingType());
	    aNewPBPortletParameter.setExtraData(sourceParameter.getExtraData());
	    aNewPBPortletParameter.setVersion(sourceParameter.getVersion());
	    // Only locales with a non-blank title are copied; for a title of "   " the trimmed value
	    // is empty, so that locale's description is dropped as well.
	    for (Iterator j = sourceParameter.getLocales().iterator();j.hasNext();) {
	       Locale aLocale = (Locale) j.next();
	       if (sourceParameter.getTitle(aLocale) != null && !sourceParameter.getTitle(aLocale).trim().equals("")) {
		      aNewPBPortletParameter.addLocale(aLocale, sourceParameter.getTitle(aLocale), sourceParameter.getDescription(aLocale));
	       }
	    }
	    // Nothing is persisted until store is called, after all fields and locales are set.
	    aNewPBPortletParameter.store();
      }
   }

   /**
    * Copies each source action to the target and records the new action under the source action's
    * object ID for the parameter copy.
    */
   private static void copyPBPortletActions(Collection aCollection, ObjectID aTargetObjectID, HashMap aActionCopyMap)
      throws DataBackendException, ConcurrentModificationException {
      DatabaseDomain databaseDomain = DatastoreUtil.getDatabaseDomain(aTargetObjectID);
      PBPortletActionHome home = (PBPortletActionHome) ResourceHomeFactory.getResourceHome(PBPortletActionHome.class, null, databaseDomain);
      PBPortletAction sourceAction = null;
      PBPortletAction newAction = null;
      Iterator i = aCollection.iterator();
      while (i.hasNext()) {
	     sourceAction = (PBPortletAction) i.next();
	     // The create call depends on the target's object type; only servlet definitions, portlet
	     // definitions and portlet entities get a create call here.
	     if ( aTargetObjectID.getObjectType() == ObjectTypeConstants.SERVLET_DEFINITION.getType() ) {
		     newAction = home.createForServletDescriptor(
		        aTargetObjectID,
		        sourceAction.getActionName(),
		        sourceAction.getActionType() );
	     } else if (aTargetObjectID.getObjectType() == ObjectTypeConstants.PORTLET_DEFINITION.getType() ) {
		     newAction = home.createForPortletDescriptor(
		        aTargetObjectID,
		        sourceAction.getActionName(),
		        sourceAction.getActionType() );
	     } else if (aTargetObjectID.getObjectType() == ObjectTypeConstants.PORTLET_ENTITY.getType() ) {
		     newAction = home.createForPortletInstance(
		        aTargetObjectID,
		        sourceAction.getActionName(),
		        sourceAction.getActionType() );
	     }
	     newAction.setActionNameParameter(sourceAction.getActionNameParameter());
	     newAction.setActiveOnStartup(sourceAction.isActiveOnStartup());
	     for (Iterator j = sourceAction.getLocales().iterator();j.hasNext();) {
	        Locale aLocale = (Locale) j.next();
	        if (sourceAction.getTitle(aLocale) != null && !sourceAction.getTitle(aLocale).trim().equals("")) {
		       newAction.addLocale(aLocale, sourceAction.getTitle(aLocale), sourceAction.getDescription(aLocale));
	        }
	     }
	     // Parameter constants are copied one name at a time, keeping each name with its value.
	     for (Enumeration e = sourceAction.getParameterConstantNames(); e.hasMoreElements();) {
	        String aConstantName = (String) e.nextElement();
	        newAction.setParameterConstant(aConstantName, sourceAction.getParameterConstantValue(aConstantName));
	     }
	     newAction.setExtraData(sourceAction.getExtraData());
	     newAction.setVersion(sourceAction.getVersion());
	     newAction.store();
	     // The source object ID is the key that copyPBPortletParameters later looks up through
	     // getPortletActionObjectID.
	     aActionCopyMap.put(sourceAction.getObjectID(), newAction);
      }
   }

   /**
    * Copies each source property to the target, choosing the create method by target object type,
    * and records the new row under the source property's object ID.
    */
   private static void copyPBPortletProperties(Collection aCollection, ObjectID aTargetObjectID, HashMap aPropertyCopyMap)
      throws DataBackendException, ConcurrentModificationException {
      DatabaseDomain databaseDomain = DatastoreUtil.getDatabaseDomain(aTargetObjectID);
      PBPortletPropertyHome home = (PBPortletPropertyHome) ResourceHomeFactory.getResourceHome(PBPortletPropertyHome.class, null, databaseDomain);
      PBPortletProperty sourceProperty = null;
      PBPortletProperty newProperty = null;
      Iterator i = aCollection.iterator();
      while (i.hasNext()) {
	     sourceProperty = (PBPortletProperty) i.next();

         // The type is rebuilt as a QName from the stored namespace and local type name, as the
         // create methods take it in that form.
         QName propertyType = new QName(sourceProperty.getNamespace(), sourceProperty.getPropertyType());

	     if ( aTargetObjectID.getObjectType() == ObjectTypeConstants.SERVLET_DEFINITION.getType() ) {
		     newProperty = home.createForServletDescriptor(
                        aTargetObjectID,
                        sourceProperty.getPropertyName(),
                        propertyType,
                        sourceProperty.getDirection(),
                        sourceProperty.getXmlBindingType());
	     } else if ( aTargetObjectID.getObjectType() == ObjectTypeConstants.PORTLET_DEFINITION.getType() ) {
		     newProperty = home.createForPortletDescriptor(
                        aTargetObjectID,
                        sourceProperty.getPropertyName(),
                        propertyType,
                        sourceProperty.getDirection(),
                        sourceProperty.getXmlBindingType());
	     } else if (aTargetObjectID.getObjectType() == ObjectTypeConstants.PORTLET_ENTITY.getType() ) {
		     newProperty = home.createForPortletInstance(
                        aTargetObjectID,
                        sourceProperty.getPropertyName(),
                        propertyType,
                        sourceProperty.getDirection(),
                        sourceProperty.getXmlBindingType());
	     }
	     newProperty.setDefaultValue(sourceProperty.getDefaultValue());
	     for (Iterator j = sourceProperty.getLocales().iterator();j.hasNext();) {
	        Locale aLocale = (Locale) j.next();
	        if (sourceProperty.getTitle(aLocale) != null && !sourceProperty.getTitle(aLocale).trim().equals("")) {
		        newProperty.addLocale(aLocale, sourceProperty.getTitle(aLocale), sourceProperty.getDescription(aLocale));
	        }
	     }
	     newProperty.setExtraData(sourceProperty.getExtraData());
         newProperty.setJavaClass(sourceProperty.getJavaClass());
         // Every namespace type alias of the source is added to the copy, each with false as the
         // second argument.
         for (Iterator j = sourceProperty.getNamespaceTypeAliases().iterator(); j.hasNext();)
         {
            QName pt = (QName) j.next();
            newProperty.addNamespaceTypeAlias(pt, false);
         }
         newProperty.setTypeSchemaLocation(sourceProperty.getTypeSchemaLocation());
	     newProperty.setVersion(sourceProperty.getVersion());
	     newProperty.store();
	     // The parameter copy finds the new property through this map by the source property ID.
	     aPropertyCopyMap.put(sourceProperty.getObjectID(), newProperty);
      }
   }

   /**
    * Copies all property broker rows of the source object to the target object for the given user.
    * The user must hold both the create-property-set and the create-action-set permissions on the
    * target; otherwise an authorization error is raised and wrapped like any other failure. The
    * method does no cleanup of rows already stored when a later step fails.
    */
   public static void copyPBTableInformation(User user, ObjectID aSourceObjectID, ObjectID aTargetObjectID )
      throws DataStoreAccessException
   {
      try {
	     // All three homes use the source object's domain, so every lookup here, including the
	     // parameter lookup, reads from where the source lives.
	     DatabaseDomain databaseDomain = DatastoreUtil.getDatabaseDomain(aSourceObjectID);
	     PBPortletPropertyHome pbPortletPropertyHome      = (PBPortletPropertyHome)    ResourceHomeFactory.getResourceHome(PBPortletPropertyHome.class,  null, databaseDomain);
         PBPortletParameterHome pbPortletParameterHome = (PBPortletParameterHome) ResourceHomeFactory.getResourceHome(PBPortletParameterHome.class, null, databaseDomain);
         PBPortletActionHome pbPortletActionHome = (PBPortletActionHome)     ResourceHomeFactory.getResourceHome(PBPortletActionHome.class, null, databaseDomain);

         Collection aPropertyCollection = null;
         Collection aActionCollection = null;

	     // Permissions are checked on the target, the object that receives new rows, not on the
	     // source.
	     ACPrincipal principal = getAC().createPrincipal(user);
	     PermissionCollection pc = getAC().getPropertyBrokerPermissionFactory().getCreatePortletPropertySetPermissions(aTargetObjectID);
         PermissionCollection pcAction = getAC().getPropertyBrokerPermissionFactory().getCreatePortletActionSetPermissions(aTargetObjectID);
	     if (getAC().hasPermission(principal, pc) && getAC().hasPermission(principal, pcAction))
         {
	     // The finder pair is chosen by source object type; for any other type both collections
	     // remain null.
	     if ( aSourceObjectID.getObjectType() == ObjectTypeConstants.SERVLET_DEFINITION.getType() ) 
             { 
                 aPropertyCollection = pbPortletPropertyHome.findByServletDescriptor(aSourceObjectID); 
                 aActionCollection = pbPortletActionHome.findByServletDescriptor(aSourceObjectID); 
             }
	     else if ( aSourceObjectID.getObjectType() == ObjectTypeConstants.PORTLET_DEFINITION.getType() ) 
             { 
                 aPropertyCollection = pbPortletPropertyHome.findByPortletDescriptor(aSourceObjectID); 
                 aActionCollection = pbPortletActionHome.findByPortletDescriptor(aSourceObjectID); 
             }
	     else if ( aSourceObjectID.getObjectType() == ObjectTypeConstants.PORTLET_ENTITY.getType() ) 
             { 
                 aPropertyCollection = pbPortletPropertyHome.findByPortletInstance(aSourceObjectID); 
                 aActionCollection = pbPortletActionHome.findByPortletInstance(aSourceObjectID); 
             }

         // Each map is keyed by source object ID and holds the newly created row; it is filled by
         // the copy methods and read by the parameter copy.
         HashMap propertyCopyMap = new HashMap();
	     HashMap actionCopyMap = new HashMap();
	     // The order is required: properties and actions must exist in the maps before parameters
	     // are copied, or parameters would be linked to null.
	     copyPBPortletProperties(aPropertyCollection, aTargetObjectID, propertyCopyMap);
         copyPBPortletActions(aActionCollection, aTargetObjectID, actionCopyMap);
	     // The source parameters are found through the key set of actionCopyMap, which holds
	     // exactly the source action IDs that were copied.
	     copyPBPortletParameters(pbPortletParameterHome.findByPortletActionObjectIDs(actionCopyMap.keySet()), aTargetObjectID, propertyCopyMap, actionCopyMap);
            }
	     else
             {
                 // This is thrown inside the try block, so the catch below wraps it; callers see
                 // only DataStoreAccessException with this error as its cause.
                 throw new AuthorizationDataException( PropertyBrokerMessages.MISSING_ACCESS_RIGHTS_1,
                   new Object[]{user.getID()});
             }
      }
      catch (Throwable ex)
      {
         throw new DataStoreAccessException( PropertyBrokerMessages.EXCEPTION_ACCESSING_DATASTORE_0,
                                             new Object[]{},
                                             ex );
      }
   }

   /**
    * Converts the properties to store stubs tagged with the given source string and stores them
    * for the object through CommandUtils.
    */
   public static void storeProperties( User                  user, 
                                       ObjectID              objectID, 
                                       Property[]            properties,
                                       String                source      )
      throws DataStoreAccessException
   {
      // Only the array length is traced, with 0 for a null array, rather than the properties
      // themselves.
      if (log.isLogging(111)) log.entry(111, "storeProperties", new Object[]{user, objectID, "properties length = " + ((properties == null) ? "0" : properties.length )});

      try
      {
         CommandUtils.storeProperties(user, objectID, DataObjectAdapter.convertToPropertyStubArrayLegacy(properties, source), true);
      }
      catch (Throwable ex)
      {
         throw new DataStoreAccessException( PropertyBrokerMessages.EXCEPTION_ACCESSING_DATASTORE_0,
                                             new Object[]{},
                                             ex );
      }

      if (log.isLogging(111)) log.exit(111, "storeProperties");
   }

   /**
    * Same conversion as storeProperties, but passed to CommandUtils.updateProperties so existing
    * entries are changed instead of new ones stored.
    */
   public static void updateProperties( User                  user, 
                                        ObjectID              objectID, 
                                        Property[]            properties,
                                        String                source  )
      throws DataStoreAccessException
   {
      if (log.isLogging(111)) log.entry(111, "updateProperties", new Object[]{user, objectID, "properties length = " + ((properties == null) ? "0" : properties.length )});

      try
      {
          CommandUtils.updateProperties(user, objectID, DataObjectAdapter.convertToPropertyStubArrayLegacy(properties, source), true);
      }
      catch (Throwable ex)
      {
         throw new DataStoreAccessException( PropertyBrokerMessages.EXCEPTION_ACCESSING_DATASTORE_0,
                                             new Object[]{},
                                             ex );
      }

      if (log.isLogging(111)) log.exit(111, "updateProperties");
   }

   /**
    * Removes the object's properties through CommandUtils without a name filter.
    */
   public static void removeProperties( User       user, 
                                        ObjectID   objectID )
      throws DataStoreAccessException
   {
      if (log.isLogging(111)) log.entry(111, "removeProperties", new Object[]{user, objectID});

      try
      {
          CommandUtils.removeProperties(user, objectID, true);
      }
      catch (Throwable ex)
      {
         throw new DataStoreAccessException( PropertyBrokerMessages.EXCEPTION_ACCESSING_DATASTORE_0,
                                             new Object[]{},
                                             ex );
      }

      if (log.isLogging(111)) log.exit(111, "removeProperties");
   }

   /**
    * Removes only the named properties.
    */
   public static void removeProperties( User       user, 
                                        ObjectID   objectID,
                                        String[]   propertyNames )
      throws DataStoreAccessException
   {
      if (log.isLogging(111)) log.entry(111, "removeProperties", new Object[]{user, objectID, "properties length = " + ((propertyNames == null) ? "0" : propertyNames.length )});

      try
      {
          // The name array is passed on as given; the null check above guards only the trace
          // message.
          CommandUtils.removeProperties(user, objectID, propertyNames, true);
      }
      catch (Throwable ex)
      {
         throw new DataStoreAccessException( PropertyBrokerMessages.EXCEPTION_ACCESSING_DATASTORE_0, new Object[]{},
                                             ex );
      }

      if (log.isLogging(111)) log.exit(111, "removeProperties");
   }


   /**
    * Returns the object's actions by querying through CommandUtils and converting to the legacy
    * Action array; the catch below wraps any failure.
    */
   public static Action[] loadActions( User        user,
                                       ObjectID    objectID )
      throws DataStoreAccessException
   {
      if (log.isLogging(111)) log.entry(111, "loadActions", new Object[]{user, objectID});

      // Overwritten by the try block on success; any failure throws instead of returning this
      // empty array.
      Action[] actions = new Action[0];

      try
      {
          actions = DataObjectAdapter.convertToActionArrayLegacy(CommandUtils.queryActions(user, objectID, true));
      }
      catch (Throwable ex)
      {
         throw new DataStoreAccessException( PropertyBrokerMessages.EXCEPTION_ACCESSING_DATASTORE_0,
                                             new Object[]{},
                                             ex );
      }

      if (log.isLogging(111)) log.exit(111, "loadActions: length = " + ((actions == null) ? "0" : actions.length ));

      return actions;
   }

   /**
    * Convenience form that tags the actions with the fixed source string
    * "propertybroker_jsr_legacy".
    */
   public static void storeActions( User                  user, 
                                    ObjectID              objectID, 
                                    Action[]              actions )
      throws DataStoreAccessException
   {
      storeActions(user, objectID, actions, "propertybroker_jsr_legacy");
   }

   /**
    * Converts the actions to store stubs tagged with the source string and stores them for the
    * object.
    */
   public static void storeActions( User                  user, 
                                    ObjectID              objectID, 
                                    Action[]              actions,
                                    String                source     )
      throws DataStoreAccessException
   {
      if (log.isLogging(111)) log.entry(111, "storeActions", new Object[]{user, objectID, "actions length = " + ((actions == null) ? "0" : actions.length )});

      try
      {
          CommandUtils.storeActions(user, objectID, DataObjectAdapter.convertToActionStubArrayLegacy(actions, source), true);
      }
      catch (Throwable ex)
      {
         throw new DataStoreAccessException( PropertyBrokerMessages.EXCEPTION_ACCESSING_DATASTORE_0,
                                             new Object[]{},
                                             ex );
      }

      if (log.isLogging(111)) log.exit(111, "storeActions");
   }

   /**
    * Like storeActions, but delegates to CommandUtils.updateActions.
    */
   public static void updateActions( User                  user, 
                                     ObjectID              objectID, 
                                     Action[]              actions,
                                     String                source   )
      throws DataStoreAccessException
   {
      if (log.isLogging(111)) log.entry(111, "updateActions", new Object[]{user, objectID, "actions length = " + ((actions == null) ? "0" : actions.length )});

      try
      {
          CommandUtils.updateActions(user, objectID, DataObjectAdapter.convertToActionStubArrayLegacy(actions, source), true);
      }
      catch (Throwable ex)
      {
         throw new DataStoreAccessException( PropertyBrokerMessages.EXCEPTION_ACCESSING_DATASTORE_0,
                                             new Object[]{},
                                             ex );
      }

      if (log.isLogging(111)) log.exit(111, "updateActions");
   }

   /**
    * Removes the object's actions through CommandUtils without a name filter.
    */
   public static void removeActions( User       user, 
                                     ObjectID   objectID )
      throws DataStoreAccessException
   {
      if (log.isLogging(111)) log.entry(111, "removeActions", new Object[]{user, objectID});

      try
      {
          CommandUtils.removeActions(user, objectID, true);
      }
      catch (Throwable ex)
      {
         throw new DataStoreAccessException( PropertyBrokerMessages.EXCEPTION_ACCESSING_DATASTORE_0,
                                             new Object[]{},
                                             ex );
      }

      if (log.isLogging(111)) log.exit(111, "removeActions");
   }

   /**
    * Removes the actions whose names are given; the array is passed to CommandUtils as is.
    */
   public static void removeActions( User        user, 
                                     ObjectID    objectID,
                                     String[]    actionNames )
      throws DataStoreAccessException
   {
      if (log.isLogging(111)) log.entry(111, "removeActions", new Object[]{user, objectID, "actions length = " + ((actionNames == null) ? "0" : actionNames.length )});

      try
      {
         CommandUtils.removeActions(user, objectID, actionNames, true);
      }
      catch (Throwable ex)
      {
         throw new DataStoreAccessException( PropertyBrokerMessages.EXCEPTION_ACCESSING_DATASTORE_0,
                                             new Object[]{},
                                             ex );
      }

      if (log.isLogging(111)) log.exit(111, "removeActions");
   }

   /**
    * Looks up the access control service from ACManager on the first call and returns the cached
    * instance afterwards; copyPBTableInformation calls it several times per copy.
    */
   public static AccessControl getAC() {
      if (iAC == null) {
      	iAC = ACManager.getAccessControl();
      }
      return iAC;
   }
}
