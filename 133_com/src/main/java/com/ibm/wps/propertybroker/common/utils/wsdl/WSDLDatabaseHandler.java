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
 * Deals with the database access involved when parsing the WSDL.
 *
 */

public class WSDLDatabaseHandler 
{
    //logging
    private static Logger log = LogManager.getLogManager().getLogger(WSDLDatabaseHandler.class);

    /**
     * Brings the stored properties and actions of one definition in line with those parsed from
     * the WSDL.
     */
    private final ObjectID definitionID;
    private final User user;

    WSDLDatabaseHandler(ObjectID definitionID, User user)
    {
        this.definitionID = definitionID;
        this.user = user;
    }
    
    /**
     * Properties are synced first, then actions. Each pass removes, stores, then updates.
     */
    void updatePropertyBrokerInfoInDB(WSDLExtensionsHolder holder) throws DataStoreAccessException
    {
        updateProperties(holder);
        updateActions(holder);
    }

    
    private void updateProperties(WSDLExtensionsHolder holder) throws DataStoreAccessException
    {
    if (log.isLogging(112))
        log.entry(112, "updateProperties");  //$NON-NLS-1$
        
        String edSource = null; 
        // Only the exact source "jsr_286_portlet.xml" selects "jsr_286_eventing". Null or any
        // other value gives the legacy source. The source is passed to store and update, not to
        // remove.
        if (holder.getEventDefinitionSource() != null && holder.getEventDefinitionSource().equals("jsr_286_portlet.xml"))
        {
            edSource = "jsr_286_eventing";
        } else {
            edSource = "propertybroker_jsr_legacy";
        }
    List /* <Property> */toUpdate = new ArrayList();
    List /* <String> */toRemove = new ArrayList();
    // This map is modified below, as matched names are removed from it. After the loop it holds
    // only the properties to insert.
    Map /* <String,Property> */ definedPropertiesByName = holder.getPropertiesByName();    
    if (log.isLogging(111))
        log.text(111, "updateProperties", "defined properties from input" + definedPropertiesByName.values()); //$NON-NLS-1$ //$NON-NLS-2$
    
    Property[] exsistingProperties = PropertyBrokerDataStoreAccess.loadProperties(user, definitionID);
    if (log.isLogging(111))
        log.text(111, "updateProperties", "old properties " + Arrays.asList(exsistingProperties)); //$NON-NLS-1$ //$NON-NLS-2$
    
    for (int i = 0; i < exsistingProperties.length; i++)
    {
        Property existingProperty = exsistingProperties[i];
        String existingPropertyName = existingProperty.getName();
        Property definedProperty = (Property)(definedPropertiesByName.get(existingPropertyName));
        
        // Each stored property has one of three outcomes. If absent from the input, it is removed.
        // If type, namespace, class name and direction all match, it keeps its stored guid and is
        // updated. Otherwise it is removed and, since it is still in the map, stored again as new.
        if(definedProperty ==null){
            // to eliminate properties that are not available now
            toRemove.add(existingPropertyName);
            
        }//end if
        else if (definedProperty.getType().equals(existingProperty.getType())
                && definedProperty.getNamespace().equals(existingProperty.getNamespace())
                && definedProperty.getClassname().equals(existingProperty.getClassname())
                && definedProperty.getDirection() == existingProperty.getDirection())
        {
            // to update properties to have the same guid as existing ones
            ((PropertyImpl)definedProperty).setGuid(((PropertyImpl)existingProperty).getGuid());
            // to remove properties that already exist from insert list
            definedPropertiesByName.remove(definedProperty.getName());
            // to update properties that already exist
            toUpdate.add(definedProperty);
        }//end else
        else { 
            // if the existing prop has been modified in wsdl file 
            // to modify properties with same properties names
            //to remove the existing prop/ act from db.
            toRemove.add(existingProperty.getName());
        }//end else
    }//end for
        
        // Removal goes by name. Doing it before the store keeps it from deleting a changed
        // property that is re-added under the same name.
        if (!toRemove.isEmpty())
        {
            if (log.isLogging(111))
                log.text(111, "updateProperties", "removing properties: " + toRemove.size() +" " + toRemove); //$NON-NLS-1$ //$NON-NLS-2$
            PropertyBrokerDataStoreAccess.removeProperties(user, definitionID, (String[])toRemove.toArray(new String[0]));
        }
        
        
        if (!definedPropertiesByName.isEmpty())
        {
            if (log.isLogging(111))
                log.text(111, "updateProperties", "adding properties: " + definedPropertiesByName.size() +  " " + definedPropertiesByName.values()); //$NON-NLS-1$ //$NON-NLS-2$
            // The remaining entries are either new names or changed properties whose old row was
            // removed above.
            PropertyBrokerDataStoreAccess.storeProperties(user, definitionID, (Property[])definedPropertiesByName.values().toArray(new Property[0]), edSource);
        }
        
        if (!toUpdate.isEmpty())
        {
            if (log.isLogging(111))
                log.text(111, "updateProperties", "updating properties: " +  toUpdate.size() + " " + toUpdate); //$NON-NLS-1$ //$NON-NLS-2$
            PropertyBrokerDataStoreAccess.updateProperties(user, definitionID,(Property[])toUpdate.toArray(new Property[0]), edSource);
        }
        
        if (log.isLogging(112))
            log.exit(112, "updateProperties"); //$NON-NLS-1$
    }
    

    private void updateActions(
        WSDLExtensionsHolder holder)
        throws DataStoreAccessException
    {
    
        if (log.isLogging(112))
            log.entry(112, "updateActions"); //$NON-NLS-1$
    	
    	String edSource = null; 
    	if (holder.getEventDefinitionSource() != null && holder.getEventDefinitionSource().equals("jsr_286_portlet.xml"))
    	{
    		edSource = "jsr_286_eventing";
    	} else {
    		edSource = "propertybroker_jsr_legacy";
    	}
    	List /* <Action> */ toUpdate = new ArrayList();
    	List /* <String> */ toRemove = new ArrayList();
    	// As with properties, matched names are removed from this map, so what remains is
    	// inserted.
    	Map /* <String,Action> */ definedActionsByName = holder.getActionsByName();    
    	if (log.isLogging(111))
    		log.text(111, "updateActions", "defined actions " + definedActionsByName.values()); //$NON-NLS-1$ //$NON-NLS-2$
    	
    	Action[] existingActions = PropertyBrokerDataStoreAccess.loadActions(user, definitionID);
    	if (log.isLogging(111))
    		log.text(111, "updateActions", "old actions " + Arrays.asList(existingActions)); //$NON-NLS-1$ //$NON-NLS-2$
    	
    	for (int i = 0; i < existingActions.length; i++)
    	{
            Action existingAction = existingActions[i];
            String existingActionName = existingAction.getName();
            Action definedAction = (Action)(definedActionsByName.get(existingActionName));
            // An action counts as unchanged when matchParameters finds at least one parameter
            // match. The action names already match through the map lookup.
            if(definedAction ==null){
                // to eliminate actions that are not available now
                toRemove.add(existingActionName);
            }//end if
            else if(matchParameters(definedAction.getParameters(),  existingAction.getParameters(), existingActionName)){
                // to update actions to have the same guid as existing ones
                ((ActionImpl)definedAction).setGuid(((ActionImpl)existingAction).getGuid());
                // to remove actions that already exist from insert list
                definedActionsByName.remove(existingActionName);
                // to update actions that already exist
                toUpdate.add(definedAction);
            }//end else
            else { 
                // if the existing action has been modified in wsdl file 
                //to remove the existing action from db.
                toRemove.add(existingAction.getName());
            }//end else
    	}//end for
    	
    	// Removal runs before the store for the same reason as for properties: changed actions are
    	// re-added under their old names.
    	if (!toRemove.isEmpty())
    	{
    		if (log.isLogging(111))
    			log.text(111, "updateActions", "removing actions: " + toRemove.size() +" " + toRemove); //$NON-NLS-1$ //$NON-NLS-2$
    		PropertyBrokerDataStoreAccess.removeActions(user, definitionID, (String[])toRemove.toArray(new String[0]));
    	}
    	
    	
    	if (!definedActionsByName.isEmpty())
    	{
    		if (log.isLogging(111))
    			log.text(111, "updateActions", "adding actions: " + definedActionsByName.size() +  " " + definedActionsByName.values()); //$NON-NLS-1$ //$NON-NLS-2$
    		PropertyBrokerDataStoreAccess.storeActions(user, definitionID, (Action[])definedActionsByName.values().toArray(new Action[0]), edSource);
    	}
    	
    	if (!toUpdate.isEmpty())
    	{
    		if (log.isLogging(111))
    			log.text(111, "updateActions", "updating actions: " +  toUpdate.size() + " " + toUpdate); //$NON-NLS-1$ //$NON-NLS-2$
    		PropertyBrokerDataStoreAccess.updateActions(user, definitionID, (Action[])toUpdate.toArray(new Action[0]), edSource);
    	}
    	if (log.isLogging(112))
    		log.exit(112, "updateActions"); //$NON-NLS-1$
    }

    /**
     * Copies the guid of matching old parameters to the new parameters.
     * 
     * @param aNewParameters the parameters of the defined action
     * @param aOldParameters the parameters of the stored action
     * @param aActionName the name of the action
     * @return true if at least one new parameter matches an old one
     */
    private static boolean matchParameters(Parameter[] aNewParameters, Parameter[] aOldParameters, String aActionName) 
    {
        // The old parameter array must be non-null, since its length is read here; a defined
        // action without parameters has none.
        if (log.isLogging(112))
            log.text(112, "parseWSDLAndRegister", "action: " + aActionName + "aparameter length: " + (aNewParameters == null ? 0 : aNewParameters.length) + "oparameter length: " + aOldParameters.length);
        
        
        boolean matched = false;
        // An action without parameters on either side never matches. It is always removed and
        // stored again rather than updated.
        if ((aNewParameters == null) || (aNewParameters.length == 0) || (aOldParameters.length == 0))
            return false;
        
        Property newProperty;
        Property oldProperty;
        
        // Each new parameter takes the guid of the first old parameter with the same name, type,
        // namespace, class name and direction. One match is enough to return true. For example,
        // with 3 new parameters of which 1 matches, the result is true and the other two keep
        // their own guids.
        for (int j=0; j<aNewParameters.length; j++)
        {
            newProperty = aNewParameters[j].getProperty();
            
            for (int k=0; k<aOldParameters.length; k++)
            {
                oldProperty = aOldParameters[k].getProperty();
                if(log.isLogging(112))
                    log.text(112, "parseWSDLAndRegister", "action: " +aActionName + " newPropertyName: " + newProperty.getName() + " oldPropertyName: " + oldProperty.getName());
                if (newProperty.getName().equals(oldProperty.getName())
                        && newProperty.getType().equals(oldProperty.getType())
                        && newProperty.getNamespace().equals(oldProperty.getNamespace())
                        && newProperty.getClassname().equals(oldProperty.getClassname())
                        && newProperty.getDirection() == oldProperty.getDirection()){
                    ((ParameterImpl)(aNewParameters[j])).setGuid(((ParameterImpl)aOldParameters[k]).getGuid());
                    if(log.isLogging(112))
                        log.text(112, "parseWSDLAndRegister", "matched: " + newProperty.getName());
                    matched = true;
                    break;
                }                
            }
        }
        return matched;
    }
    
}
