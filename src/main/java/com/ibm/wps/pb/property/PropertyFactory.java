package com.ibm.wps.pb.property;

import com.ibm.wps.pb.service.InvalidPropertyException;

import org.apache.jetspeed.portlet.PortletSettings;

/**
 * Factory class to instantiate Action, Property, Parameter and PropertyValue objects.
 * <br>
 * This means that interface implementers need not hard code actual implementation classes.
 *
 */

public class PropertyFactory {

	private static final String COPYRIGHT = 
	"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
	"(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
	"US Government Users Restricted Rights - Use, duplication or " +
	"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
    * Should never be constructed as all behaviour is static.
    */
   private PropertyFactory() {
   }

	/**
	 * Create an Action instance.
	 *
	 * @return an Action object
	 */
	public static Action createAction(PortletSettings settings) throws InvalidPropertyException {
		// Callers receive only the Action interface, so the concrete class can change here without
		// affecting them.
		return new ActionImpl(settings);
	}
	
	/**
	 * Create a Property instance.
	 *  
	 * @return a Property object
	 */
	public static Property createProperty(PortletSettings settings) throws InvalidPropertyException {
		return new PropertyImpl(settings);
	}
    
    /**
     * Create a Parameter object.
     * <br>
     * @param property a Property object
     * @param action an Action object
     * @return a Parameter object
     * @exception InvalidPropertyException Thrown if the property or action is null
     */
    public static Parameter createParameter(Property property, Action action) throws InvalidPropertyException {
        // ParameterImpl checks the property first and then the action, and it throws
        // InvalidPropertyException if either is null.
        return new ParameterImpl(property, action);
    }
	
	/**
	 * Create a PropertyValue object.
	 * <br>
	 * @param prop the property
	 * @param value the value
	 * @return a PropertyValue object
     * @exception InvalidPropertyException Thrown if a property value is invalid
	 */	 
	public static PropertyValue createPropertyValue(Property prop, Object value) throws InvalidPropertyException {
		// Any validation of prop and value is left to the PropertyValueImpl constructor.
		return new PropertyValueImpl(prop, value);
	}

	/**
	 * Create a PropertyValue object with a change type.
	 * <br>
	 * @param prop the property
	 * @param value the value
	 * @param changeType the change type (CREATED, UPDATED, DELETED, QUERIED or UNSPECIFIED)
	 * @return a PropertyValue object
	 */
	public static PropertyValue createPropertyValue(Property prop, Object value, String changeType) {
		return new PropertyValueImpl(prop, value, changeType);
	}
}
