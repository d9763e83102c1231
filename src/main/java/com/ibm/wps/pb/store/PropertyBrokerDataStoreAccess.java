package com.ibm.wps.pb.store;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.propertybroker.action.ActionStub;
import com.ibm.wps.command.propertybroker.action.PropertyStub;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.pb.property.Action;
import com.ibm.wps.pb.property.Property;
import com.ibm.wps.propertybroker.common.store.DataObjectAdapter;
import com.ibm.wps.propertybroker.common.utils.command.CommandUtils;

/**
 * The PropertyBrokerDataStoreAccess class is the propertybroker data store layer, which
 * is responsible for the accessing, storing and removing the general PropertyBrokerService properties
 * and actions.
 *
 */

public class PropertyBrokerDataStoreAccess {

  /**
   * One shared logger for the class; every method traces entry and exit through it at the same
   * level.
   */
  private static Logger log = LogManager.getLogManager().getLogger(PropertyBrokerDataStoreAccess.class);
	
	/**
	  Loads all properties from the data store that are related with
	  given user and consumerdefinitionObjectID.<br>
	  
	  @param user loggedin user
	  @param consumerDefinitionObjectID consumerdefinition objectID
	  @return an array of properties
      @exception DataStoreAccessException the DataStoreAccessException
	*/
	public static Property[] loadProperties(User user, ObjectID consumerDefinitionObjectID) throws DataStoreAccessException {
          // Checked first so the argument array is built only when tracing at this level is
          // enabled.
          if( log.isLogging(111) ) {
            log.entry(111,"loadProperties",new Object[]{user,consumerDefinitionObjectID});
          }
          PropertyStub[] _properties = null;

          Property[] properties = new Property[0];

          try {
            // The stored stubs are fetched first and converted to Property only after the query
            // returns.
            _properties = CommandUtils.queryProperties(user,consumerDefinitionObjectID,true);

            properties = DataObjectAdapter.convertToPropertyArrayLegacy(_properties);
          } catch(Throwable e) {
              // Any Throwable from the query or the conversion, including runtime exceptions and
              // errors, leaves as DataStoreAccessException with the original as its cause and no
              // message parameters.
              throw new DataStoreAccessException(PropertyBrokerMessages.EXCEPTION_ACCESSING_DATASTORE_0,new Object[0],e);
          }
          if( log.isLogging(111) ) {
            // A null result is logged as length 0, so the trace cannot tell null from an empty
            // array.
            log.exit(111,"loadProperties: length = "+(properties==null?"0":properties.length+""));
          }
          // The caller gets exactly the converter's result; nothing here replaces null with an
          // empty array.
          return properties;
	}
	
	/**
	  Stores the list of properties into the data store that are related with
	  given user and consumerdefintionObjectID.<br>
	  
	  @param user loggedin user
	  @param consumerDefinitionObjectID consumerdefinition objectID
      @param properties the properties to store
      @exception DataStoreAccessException the DataStoreAccessException
	*/
	public static void storeProperties(User user, ObjectID consumerDefinitionObjectID, Property[] properties) throws DataStoreAccessException {
          if( log.isLogging(111) ) {
            // Only the array length is traced, not the property contents; a null array prints as
            // 0.
            log.entry(111,"storeProperties",new Object[]{user,consumerDefinitionObjectID,"properties length = "+(properties==null?"0":properties.length+"")});
          }
          PropertyStub[] _properties = null;

          try {
            // Conversion happens inside the try and before the store call, so a conversion failure
            // writes nothing and is reported the same way as a store failure.
            _properties = DataObjectAdapter.convertToPropertyStubArrayLegacy(properties);

            CommandUtils.storeProperties(user,consumerDefinitionObjectID,_properties,true);
          } 
          catch(Throwable e) {
            throw new DataStoreAccessException(PropertyBrokerMessages.EXCEPTION_ACCESSING_DATASTORE_0,new Object[0],e);
          }
		
          if( log.isLogging(111) ) {
            log.exit(111,"storeProperties");
          }
	}
	/**
	  Updates the list of properties into the data store that are related with
	  given user and consumerdefinition objectID.<br>
	  
	  @param user loggedin user
	  @param consumerDefinitionObjectID consumerdefinition objectID
      @param properties the properties to update
      @exception DataStoreAccessException the DataStoreAccessException
	*/
	public static void updateProperties(User user, ObjectID consumerDefinitionObjectID, Property[] properties) throws DataStoreAccessException {

          if( log.isLogging(111) ) {
            log.entry(111,"updateProperties",new Object[]{user,consumerDefinitionObjectID,"properties length = "+(properties==null?"0":properties.length+"")});
          }
          PropertyStub[] _properties = null;

          try {
            // Same conversion and wrapping as storeProperties; only the CommandUtils call differs.
            _properties = DataObjectAdapter.convertToPropertyStubArrayLegacy(properties);

            CommandUtils.updateProperties(user,consumerDefinitionObjectID,_properties,true);
          }
          catch(Throwable e) {
            throw new DataStoreAccessException(PropertyBrokerMessages.EXCEPTION_ACCESSING_DATASTORE_0,new Object[0],e);
          }

          if( log.isLogging(111) ) {
            log.exit(111,"updateProperties");
          }

	}
	/**
	  Removes the list of properties from the data store that are related with
	  given user and consumerdefinition objectID.<br>
	  
	  @param user loggedin user
	  @param consumerDefinitionObjectID consumerdefinition objectID
      @exception DataStoreAccessException the DataStoreAccessException
	*/
	public static void removeProperties(User user, ObjectID consumerDefinitionObjectID) throws DataStoreAccessException {
          if( log.isLogging(111) ) {
            log.entry(111,"removeProperties",new Object[]{user,consumerDefinitionObjectID});
          }
          try {
            // Removes every property for this user and consumer definition; the overload below
            // limits removal to the named properties.
            CommandUtils.removeProperties(user,consumerDefinitionObjectID,true);
          }
          catch(Throwable e) {
            throw new DataStoreAccessException(PropertyBrokerMessages.EXCEPTION_ACCESSING_DATASTORE_0,new Object[0],e);
          }
          if( log.isLogging(111) ) {
            log.exit(111,"removeProperties");
          }

	}
	/**
	  Removes the specified list of properties from the data stores that are related
          with given user and consumerdefinition objectid.<br>
	  
          @param user loggedin user
          @param consumerDefinitionObjectID consumerdefinition objectID
          @param propertyNames the names of the properties to remove
          @exception DataStoreAccessException the DataStoreAccessException
	*/
	public static void removeProperties(User user, ObjectID consumerDefinitionObjectID, String[] propertyNames) throws DataStoreAccessException {

          if( log.isLogging(111) ) {
            log.entry(111,"removeProperties",new Object[]{user,consumerDefinitionObjectID,"properties length = "+(propertyNames==null?"0":propertyNames.length+"")});
          }

          try {
            // The name array goes to CommandUtils unchanged, including when it is null or empty.
            CommandUtils.removeProperties(user,consumerDefinitionObjectID,propertyNames,true);
          }
          catch(Throwable e) {
            throw new DataStoreAccessException(PropertyBrokerMessages.EXCEPTION_ACCESSING_DATASTORE_0,new Object[0],e);
          }
          if( log.isLogging(111) ) {
            log.exit(111,"removeProperties");
          }
	}

	/**
	  Loads all actions from the data store that are related with
	  given user and consumerdefinitionObjectID.<br>
	  
	  @param user loggedin user
	  @param consumerDefinitionObjectID consumerdefinition objectID
	  @return an array of actions
      @exception DataStoreAccessException the DataStoreAccessException
	*/
	public static Action[] loadActions(User user, ObjectID consumerDefinitionObjectID) throws DataStoreAccessException {

          if( log.isLogging(111) ) {
            log.entry(111,"loadActions",new Object[]{user,consumerDefinitionObjectID});
          }
          ActionStub[] _actions = null;

          Action[] actions = new Action[0];

          try {
            // Same query-then-convert order as loadProperties, so a failed query never reaches the
            // converter.
            _actions = CommandUtils.queryActions(user,consumerDefinitionObjectID,true);

            actions = DataObjectAdapter.convertToActionArrayLegacy(_actions); 
          }
          catch(Throwable e) {
            throw new DataStoreAccessException(PropertyBrokerMessages.EXCEPTION_ACCESSING_DATASTORE_0,new Object[0],e);
          }
          if( log.isLogging(111) ) {
            // As in loadProperties, a null result is traced as length 0.
            log.exit(111,"loadActions: length = "+(actions==null?"0":actions.length+""));
          }
          return actions;
	}

	/**
	  Stores the list of actions into the data store that are related with
	  given user and consumerdefinition objectID.<br>
	  
	  @param user loggedin user
	  @param consumerDefinitionObjectID consumerdefinition objectID
      @param actions the actions to store
      @exception DataStoreAccessException the DataStoreAccessException
	*/
	public static void storeActions(User user, ObjectID consumerDefinitionObjectID, Action[] actions) throws DataStoreAccessException {

          if( log.isLogging(111) ) {
            log.entry(111,"storeActions",new Object[]{user,consumerDefinitionObjectID,"actions length = "+(actions==null?"0":actions.length+"")});
          }
          try {
            // The stub array lives only inside the try, so the store call always sees the result
            // of a conversion that has just succeeded.
            ActionStub[] _actions = DataObjectAdapter.convertToActionStubArrayLegacy(actions);            

            // Any failure from the conversion or the store call is wrapped in
            // DataStoreAccessException with the cause kept.
            CommandUtils.storeActions(user,consumerDefinitionObjectID,_actions,true);
          }
          catch(Throwable e) {
              throw new DataStoreAccessException(PropertyBrokerMessages.EXCEPTION_ACCESSING_DATASTORE_0,new Object[0],e);
          }
          if( log.isLogging(111) ) {
            log.exit(111,"storeActions");
          }
	}
	/**
	  Updates the list of actions into the data store that are related with
	  given user and consumerdefinition objectID.<br>
	  
	  @param user loggedin user
	  @param consumerDefinitionObjectID consumerdefinition objectID
      @param actions the actions to update
      @exception DataStoreAccessException the DataStoreAccessException
	*/
	public static void updateActions(User user, ObjectID consumerDefinitionObjectID, Action[] actions) throws DataStoreAccessException {

          if( log.isLogging(111) ) {
            log.entry(111,"updateActions",new Object[]{user,consumerDefinitionObjectID,"actions length = "+(actions==null?"0":actions.length+"")});
          }
          try {
            // Same conversion and wrapping as storeActions; only the CommandUtils call differs.
            ActionStub[] _actions = DataObjectAdapter.convertToActionStubArrayLegacy(actions);            

            CommandUtils.updateActions(user,consumerDefinitionObjectID,_actions,true);
          }
          catch(Throwable e) {
              throw new DataStoreAccessException(PropertyBrokerMessages.EXCEPTION_ACCESSING_DATASTORE_0,new Object[0],e);
          }
          if( log.isLogging(111) ) {
            log.exit(111,"updateActions");
          }
	}

	/**
	  Removes the list of actions from the data store that are related with
	  given user and consumerdefinition objectID.<br>
	  
	  @param user loggedin user
	  @param consumerDefinitionObjectID consumerdefinition objectID
      @exception DataStoreAccessException the DataStoreAccessException
	*/
	public static void removeActions(User user, ObjectID consumerDefinitionObjectID) throws DataStoreAccessException {

          if( log.isLogging(111) ) {
            log.entry(111,"removeActions",new Object[]{user,consumerDefinitionObjectID});
          }
          try {
            // Removes every action for this user and consumer definition; the overload below
            // removes only the named actions.
            CommandUtils.removeActions(user,consumerDefinitionObjectID,true);
          }
          catch(Throwable e) {
              throw new DataStoreAccessException(PropertyBrokerMessages.EXCEPTION_ACCESSING_DATASTORE_0,new Object[0],e);
          }
          if( log.isLogging(111) ) {
            log.exit(111,"removeActions");
          }
	}
	/**
	  Removes the specified list of actions from the data stores that are related
          with given user and consumerdefinition objectid.<br>
	  
          @param user loggedin user
          @param consumerDefinitionObjectID consumerdefinition objectID
          @param actionNames the names of the actions to remove
          @exception DataStoreAccessException the DataStoreAccessException
	*/
	public static void removeActions(User user, ObjectID consumerDefinitionObjectID, String[] actionNames) throws DataStoreAccessException {

          if( log.isLogging(111) ) {
            log.entry(111,"removeActions",new Object[]{user,consumerDefinitionObjectID,"actions length = "+(actionNames==null?"0":actionNames.length+"")});
          }
          try {
            // The name array goes to CommandUtils unchanged, including when it is null or empty.
            CommandUtils.removeActions(user,consumerDefinitionObjectID,actionNames,true);
          }
          catch(Throwable e) {
              throw new DataStoreAccessException(PropertyBrokerMessages.EXCEPTION_ACCESSING_DATASTORE_0,new Object[0],e);
          }
          if( log.isLogging(111) ) {
            log.exit(111,"removeActions");
          }
	}

	/**
	  Not instantiable; all methods are static.
	*/
	private PropertyBrokerDataStoreAccess() {
	}
}
