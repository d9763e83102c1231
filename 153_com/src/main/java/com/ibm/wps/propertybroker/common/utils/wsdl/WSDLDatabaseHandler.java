/*
 * Brings the data store's records for one definition and user in line with the properties and
 * actions that a WSDLExtensionsHolder defines. For each kind, the stored entries are loaded and
 * compared with the defined ones by name. A stored entry that still matches passes its guid to the
 * defined object, which is then updated. A stored entry that no longer matches is removed by name,
 * and defined entries left unmatched are stored as new. Properties are synchronized before
 * actions, and the storage type for both comes from the holder's event definition source.
 */
package com.ibm.wps.propertybroker.common.utils.wsdl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.property.Action;
import com.ibm.wps.pb.property.ActionImpl;
import com.ibm.wps.pb.property.Parameter;
import com.ibm.wps.pb.property.ParameterImpl;
import com.ibm.wps.pb.property.Property;
import com.ibm.wps.pb.property.PropertyImpl;
import com.ibm.wps.pb.store.DataStoreAccessException;
import com.ibm.wps.pb.store.PropertyBrokerDataStoreAccess;
import com.ibm.wps.pb.utils.wsdl.WSDLExtensionsHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Synchronizes the registered properties and actions
 * with the property broker data store
 */
public class WSDLDatabaseHandler {

    /**
     * The logger for this class.
     */
    private static Logger log = LogManager.getLogManager().getLogger(WSDLDatabaseHandler.class);

    /**
     * Both fields scope every load, remove, store and update call this class makes to
     * PropertyBrokerDataStoreAccess.
     */
    private final ObjectID definitionID;
    private final User user;

    /**
     * Constructor
     * @param definitionID
     * @param user
     */
    WSDLDatabaseHandler(ObjectID definitionID, User user)
    {
        this.definitionID = definitionID;
        this.user = user;
    }
    
    /**
     * Properties are handled before actions; if the property step throws, the action step is never
     * reached.
     */
    void updatePropertyBrokerInfoInDB(final WSDLExtensionsHolder wsh) throws DataStoreAccessException
    {
        updateProperties(wsh);
        updateActions(wsh);
    }

    /**
     * Updates the stored Properties
     * @param wsh
     * @throws DataStoreAccessException
     */
    private void updateProperties(final WSDLExtensionsHolder wsh) throws DataStoreAccessException
    {
    	
        /*
         * If the source document for the eventing definition is 
         * jsr_286_portlet.xml the storage type is JSR286 eventing
         */
    	
        String storageType = null;
        
        // A null source and any source other than jsr_286_portlet.xml both give the legacy storage
        // type, so storageType is never left null.
        final String eventDefSource = wsh.getEventDefinitionSource();
        if (eventDefSource!= null) 
        	if (eventDefSource.equals("jsr_286_portlet.xml"))

        		storageType = "jsr_286_eventing";

        	else

        		storageType = "propertybroker_jsr_legacy";

        else
        	
    		storageType = "propertybroker_jsr_legacy";
    	
        // updatedProperties collects defined properties that have taken over a stored guid;
        // removedProperties collects only names, because names are what removeProperties takes.
        final List updatedProperties = new ArrayList();
        final List removedProperties =  new ArrayList();
        
        //defined properties
        
        final Map newProperties = wsh.getPropertiesByName();

        if (log.isLogging(111)) {
            log.text(111, "updateProperties", "defined properties " + newProperties.values());
        }
        
        //get the list of already registered properties
        final Property[] oldProperties = PropertyBrokerDataStoreAccess.loadProperties(
                user, definitionID);

        if (log.isLogging(111)) {
            log.text(111, "updateProperties", "old properties " + Arrays.asList(oldProperties));
        }
        
        // Example: stored {a:int, b:string} against defined {a:int, c:long} makes a an update that
        // carries its old guid and b a removal, and it leaves c in newProperties to be stored. A
        // stored name whose type, namespace or classname changed is removed, and because its
        // defined entry stays in newProperties it is stored again as a new property without the
        // old guid.
        for (int i = 0; i < oldProperties.length; i++) 
        {
            Property oldProp = oldProperties[i];
            final String name = oldProp.getName();
            Property newProp = (Property)newProperties.get(name);
            // A stored property counts as the same one only if its name, type, namespace and
            // classname are all equal to the defined one's.
            if (newProp != null && newProp.getType().equals(oldProp.getType()) &&
                    newProp.getNamespace().equals(oldProp.getNamespace()) &&
                    newProp.getClassname().equals(oldProp.getClassname())) 
            {
                ((PropertyImpl)newProp).setGuid(((PropertyImpl)oldProp).getGuid());
                // Removing the matched entry leaves newProperties holding only properties that
                // have no stored counterpart, which is the set stored below.
                newProperties.remove(newProp.getName());
                updatedProperties.add(newProp);
            }
            else
            {
                removedProperties.add(oldProp.getName());
            }
        }
        
        // Removal runs before storing, so a name dropped because of a changed type is gone from
        // the store before its replacement is written.
        if (! removedProperties.isEmpty())
        {
            if (log.isLogging(111)) {
                log.text(111, "updateProperties", "removing properties: " + removedProperties.size());
            }
            PropertyBrokerDataStoreAccess
                    .removeProperties(user, definitionID, (String[])removedProperties
                            .toArray(new String[0]));
        }

        if (! newProperties.isEmpty())
        {
            if (log.isLogging(111)) {
                log.text(111, "updateProperties", "adding properties: " + newProperties.size());
            }
            // store the new properties. 
            PropertyBrokerDataStoreAccess.storeProperties(user, definitionID, (Property[])newProperties.values().toArray(new Property[0]),storageType);
        }
        
        if (! updatedProperties.isEmpty())
        {
            if (log.isLogging(111)) {
                log.text(111, "updateProperties", "updating properties: " + updatedProperties.size());
            }
            // Updated properties are written with the guid taken from their stored counterpart.
            PropertyBrokerDataStoreAccess.updateProperties(user, definitionID, (Property[])updatedProperties.toArray(new Property[0]),storageType);
        }
    }

    /**
     * Update the stored Actions
     * @param wsh
     * @throws DataStoreAccessException
     */
    private void updateActions(final WSDLExtensionsHolder wsh) throws DataStoreAccessException 
    {
    	
        /*
         * If the source document for the eventing definition is 
         * jsr_286_portlet.xml the storage type is JSR286 eventing
         */
    	
        String storageType = null;
        
        final String eventDefSource = wsh.getEventDefinitionSource();
        
        if (eventDefSource!= null) 
        	if (eventDefSource.equals("jsr_286_portlet.xml"))

        		storageType = "jsr_286_eventing";
        	
        	else

        		storageType = "propertybroker_jsr_legacy";
        		
        else
        	
    		storageType = "propertybroker_jsr_legacy";
    	
        // updatedActions holds defined actions that keep a stored guid; removedActions holds names
        // only, as removeActions expects.
        final List updatedActions = new ArrayList();
        final List removedActions =  new ArrayList();

        final Map newActions = wsh.getActionsByName();

        if (log.isLogging(111)) {
            log.text(111, "updateActions", "defined actions " + newActions.values());
        }
        
        final Action[] oldActions = PropertyBrokerDataStoreAccess.loadActions(user,
                definitionID);

        if (log.isLogging(111)) {
            log.text(111, "updateActions", "old actions " + Arrays.asList(oldActions));
        }
    
        // A stored action is kept only if its name is still defined and at least one of its
        // parameters matches a stored parameter. Otherwise its name is removed, and a defined
        // action of the same name stays in newActions and is stored as new. Example: an action
        // whose old and new parameter arrays are both empty fails matchParameters, so it is
        // removed and stored again rather than updated.
        for (int i = 0; i < oldActions.length; i++) 
        {
            Action oldAction = oldActions[i];
            final String name = oldAction.getName();
            Action newAction = (Action)newActions.get(name);
            // matchParameters runs only when newAction is non-null, and as a side effect it copies
            // stored parameter guids onto the matching new parameters.
            if (newAction == null || 
                    !matchParameters(newAction.getParameters(),
                    oldAction.getParameters(), name)) 
            {
                removedActions.add(name);
            }
            else
            {
                ((ActionImpl)newAction).setGuid(((ActionImpl)oldAction).getGuid());
                // As with properties, the actions left in newActions after the loop are the ones
                // stored as new below.
                newActions.remove(name);
                updatedActions.add(newAction);
            }
        }

        // Here too, removal runs ahead of storing and updating.
        if (! removedActions.isEmpty())
        {
            if (log.isLogging(111)) {
                log.text(111, "updateActions", "removing actions: " + removedActions.size());
            }
            PropertyBrokerDataStoreAccess.removeActions(user, definitionID, (String[])removedActions.toArray(new String[0]));
        }        

        if (! newActions.isEmpty())
        {
            if (log.isLogging(111)) {
                log.text(111, "updateActions", "adding actions: " + newActions.size());
            }
            // store the new actions. 
            PropertyBrokerDataStoreAccess.storeActions(user, definitionID, (Action[])newActions.values().toArray(new Action[0]),storageType);
        }
        
        if (! updatedActions.isEmpty())
        {
            if (log.isLogging(111)) {
                log.text(111, "updateActions", "updating actions: " + updatedActions.size());
            }
            PropertyBrokerDataStoreAccess.updateActions(user, definitionID, (Action[])updatedActions.toArray(new Action[0]),storageType);
        }
    }

    /**
     * Compares the parameters of 2 actions and returns true if any new parameter
     * matches an old one; matched parameters take over the old guid
     * @param aparameters
     * @param oparameters
     * @param actionName
     */
    private static boolean matchParameters(
            final Parameter[] aparameters, 
            final Parameter[] oparameters,
            final String actionName) 
    {
        if (log.isLogging(112)) {
            log.text(112, "parseWSDLAndRegister", "action: " + actionName
                    + "aparameter length: " + (aparameters == null ? 0 : aparameters.length) + "oparameter length: "
                    + oparameters.length);
        }
        
        // result becomes true on the first matching pair and is never reset, so one match among
        // many parameters is enough.
        boolean result = false;
        // Either side empty, or no new parameters at all, counts as no match. The old array must
        // be non-null and every parameter must have a property.
        if (aparameters == null || aparameters.length == 0 || oparameters.length == 0) return result;
        // Each new parameter is compared with the old ones in order and takes the guid of the
        // first old parameter whose property has the same name, type, namespace and classname; the
        // inner break stops after that first match. Example: new [p:int, q:int] against old
        // [p:int] copies p's guid, leaves q unchanged and returns true.
        for (int i = 0; i < aparameters.length; i++) 
        {
            Parameter aparameter = aparameters[i];
            Property aprop = aparameter.getProperty();
            
            for (int j=0; j<oparameters.length; j++)
            {
                Parameter oparameter = oparameters[j];
                Property oprop = oparameter.getProperty();
                if (log.isLogging(112)) {
                    log.text(112, "parseWSDLAndRegister", "action: " + actionName
                            + " newPropertyName: " + aprop.getName() 
                            + " oldPropertyName: " + oprop.getName());
                }
                if (aprop.getName().equals(oprop.getName()) && 
                        aprop.getType().equals(oprop.getType()) && 
                        aprop.getNamespace().equals(oprop.getNamespace()) &&
                        aprop.getClassname().equals(oprop.getClassname())) 
                {
                    ((ParameterImpl)aparameter).setGuid(((ParameterImpl)oparameter).getGuid());
                    result = true;
                    if (log.isLogging(112)) {
                        log.text(112, "parseWSDLAndRegister", "matched: " + aprop.getName());
                    }
                    break;
                }
            }
        }
        return result;
    }

}
