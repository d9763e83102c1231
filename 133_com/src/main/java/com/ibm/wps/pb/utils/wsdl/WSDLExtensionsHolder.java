package com.ibm.wps.pb.utils.wsdl;

import com.ibm.wps.pb.property.Action;
import com.ibm.wps.pb.property.Property;

import java.util.ArrayList;

/**
 *  This class is a placeholder used to store the information that is made
 *  available by the extensions in a PropertyBroker WSDL file.
 */
public class WSDLExtensionsHolder {
	private final static String COPYRIGHT =
	"Licensed Materials - Property of Acme Software, " + //$NON-NLS-1$
		"5724-E76, 5724-E77, and 5655-M44, " + //$NON-NLS-1$
		"(C) Copyright Acme Software 2001, 2005 - " + //$NON-NLS-1$
		"All Rights reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - " + //$NON-NLS-1$
		"Use, duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
		"Schedule Contract with Acme Software."; //$NON-NLS-1$

	/**
	 * Stays "default" until setBindingStyle is called. A later call may store null.
	 */
	private String style = "default";
	private ArrayList actionList = new ArrayList();
	private ArrayList propertyList = new ArrayList();

	/**
	 * Default constructor
	 */
	public WSDLExtensionsHolder() {
		super();
		// no implementation
	}

	/**
	 * Method setBindingStyle.
	 * @param style_ The binding style.
	 */
	public void setBindingStyle(String style_) {
		this.style = style_;
	}

	/**
	 * Method getBindingStyle.
	 * @return The binding style.
	 */
	public String getBindingStyle() {
		return style;
	}

	/**
	 * Method addAction.
	 * @param action_ The Action to be added.
	 */
	public void addAction(Action action_) {
		// Kept in insertion order. Duplicates and null are stored as given.
		actionList.add(action_);
	}

	/**
	 * Method getActions.
	 * @return The Action[] array.
	 */
	public Action[] getActions() {
		// Each call returns a new array in insertion order. With nothing added it returns a
		// zero-length array, never null.
		return (Action[]) actionList.toArray(new Action[0]);
	}

	/**
	 * Method addProperty.
	 * @param property_ The Property to be added.
	 */
	public void addProperty(Property property_) {
		propertyList.add(property_);
	}

	/**
	 * Method getProperties.
	 * @return The Property[] array.
	 */
	public Property[] getProperties() {
		return (Property[]) propertyList.toArray(new Property[0]);
	}
}
