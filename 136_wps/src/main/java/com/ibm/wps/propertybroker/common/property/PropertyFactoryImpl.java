/*
 * Creates the property broker's controller and value objects: action, property and parameter
 * controllers and property values. Each creator checks its required arguments, writes a log
 * message and throws IllegalArgumentException when one is null, and otherwise returns a new
 * object, so callers never get null back. Callers reach the factory through getInstance, which
 * lazily builds one shared instance.
 */
package com.ibm.wps.propertybroker.common.property;

import com.ibm.portal.propertybroker.property.Action;
import com.ibm.portal.propertybroker.property.ActionController;
import com.ibm.portal.propertybroker.property.ParameterController;
import com.ibm.portal.propertybroker.property.Property;
import com.ibm.portal.propertybroker.property.PropertyController;
import com.ibm.portal.propertybroker.property.PropertyValue;
import com.ibm.portal.propertybroker.property.PropertyValueChangeType;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.propertybroker.core.property.PropertyFactory;

public class PropertyFactoryImpl 
implements PropertyFactory
{
    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static PropertyFactoryImpl instance = null;
    
    protected static Logger log = 
        LogManager.getLogManager().getLogger(PropertyFactoryImpl.class);
    
    /**
     * Synchronized so that two threads calling for the first time at once cannot each create and
     * store a separate factory.
     */
    public static synchronized PropertyFactoryImpl getInstance() {
        if (instance == null) {
            instance = new PropertyFactoryImpl();
        }
        return instance;
    }
    
    public ActionController createAction(Object definitionId)
    {
        ActionControllerImpl action = null;
        if (definitionId != null) {
            action = new ActionControllerImpl(definitionId);
        }
        else {
            // Logs the null-parameter message before throwing, so the failure is recorded even if
            // the caller catches the exception.
            log.message(100,"createAction",PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0,new Object[0]);
            throw new IllegalArgumentException("A required parameter is null.");
        }
        
        return action;
    }

    /**
     * Creates a property controller owned by the given definition.
     */
    public PropertyController 
            createProperty(Object definitionId) {
        PropertyControllerImpl property = null;
        if (definitionId != null)
            property = new PropertyControllerImpl(definitionId);
        else {
            log.message(100,"createProperty",PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0,new Object[0]);
            throw new IllegalArgumentException("A required parameter is null.");
        }
        
        return property;
    }

    /**
     * Create a Property controller without an owning definition.
     * @return The Property controller.
     */
    public PropertyController 
        createProperty(){
		// Uses the package-private constructor, so the controller's owning definition id stays
		// null; createProperty(Object) is the variant that rejects a missing owner.
		return new PropertyControllerImpl();
	}
    /**
     * Creates a parameter controller.
     * @param property (non-null) for which a binding will be created
     * @param action (non-null) for which the binding will reside
     */
    public ParameterController 
            createParameter(Property property,
                                Action action) {
        ParameterControllerImpl param = null;
        
        // Both the property and the action are required; the new parameter controller takes its
        // name from the property.
        if (property != null && action != null)
            param = new ParameterControllerImpl(property,action);
        else {
            log.message(100,"createParamter",PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0,new Object[0]);
            throw new IllegalArgumentException("A required parameter is null.");
        }
        
        return param;
    }

    /**
     * Only the property is required; the value may be null, and the change type is left at the
     * value object's default of unspecified.
     */
    public PropertyValue createPropertyValue(Property property, Object value)
    {
        PropertyValueImpl pval = null;
        
        if(property != null)
            pval = new PropertyValueImpl(property,value);
        else {
            log.message(100,"createPropertyValue",PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0,new Object[0]);
            throw new IllegalArgumentException("A required parameter is null.");
        }
        
        return pval;
    }

    public PropertyValue createPropertyValue(Property property, Object value, PropertyValueChangeType changeType)
    {
        PropertyValueImpl pval = null;
        
        // Rejects a null change type here; PropertyValueImpl then also checks that a non-null
        // change type is an accepted one and throws otherwise.
        if(property != null && changeType != null)
            pval = new PropertyValueImpl(property,value,changeType);
        else {
            log.message(100,"createPropertyValue",PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0,new Object[0]);
            throw new IllegalArgumentException("A required parameter is null.");
        }
        
        return pval;
    }
   
}
