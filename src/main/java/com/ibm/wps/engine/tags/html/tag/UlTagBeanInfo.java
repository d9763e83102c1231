/*
 * Supplies JavaBeans introspection data for UlTag, so that each HTML attribute of a ul element
 * appears as a write-only property whose setter is the matching attr method. The descriptor array
 * is built once, when the class is initialized, by initPropertyDescriptors, and
 * getPropertyDescriptors returns that same array on every call. getBeanDescriptor builds a fresh
 * descriptor each time. If any descriptor cannot be built, the failure is logged and the array
 * stays null, which under the BeanInfo contract tells the Introspector to fall back to its own
 * reflective analysis of UlTag.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Bean information for UlTag.
 * <p>
 * See UlTag.java
 */
public class UlTagBeanInfo extends SimpleBeanInfo implements
		Constants {

	protected static final String COPYRIGHT =
			"Licensed Materials - Property of IBM, "
			+ "5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2011 - "
			+ "All Rights reserved. US Government Users Restricted Rights - Use, duplication "
			+ "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Filled during class initialization, so the reflective lookup of every attr method runs once
	 * per class load rather than once per introspection. It holds null if any lookup failed.
	 */
	private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS =  initPropertyDescriptors();

	/**
	 * Each entry passes null as the read method and an attr method name as the write method, which
	 * makes every property write-only. The JavaBeans constructor then takes the property type from
	 * that method's single parameter. The property names are the literal HTML attribute names,
	 * hyphens included. This lets an attribute such as aria-haspopup resolve to attrAriaHaspopup,
	 * a name that does not follow the setX pattern introspection would find on its own.
	 */
	private static final PropertyDescriptor[] initPropertyDescriptors() {
		try {
			// Unlike the VarTag list, this one also maps type and compact, so UlTag needs attrType
			// and attrCompact. A misspelled method name, or a method that does not take exactly
			// one argument, makes the constructor throw.
			return (new PropertyDescriptor[] {
				new PropertyDescriptor("aria-haspopup", UlTag.class, null, "attrAriaHaspopup")
			,	new PropertyDescriptor("aria-disabled", UlTag.class, null, "attrAriaDisabled")
			,	new PropertyDescriptor("aria-label", UlTag.class, null, "attrAriaLabel")
			,	new PropertyDescriptor("aria-level", UlTag.class, null, "attrAriaLevel")
			,	new PropertyDescriptor("onmouseout", UlTag.class, null, "attrOnmouseout")
			,	new PropertyDescriptor("onmousedown", UlTag.class, null, "attrOnmousedown")
			,	new PropertyDescriptor("onmousemove", UlTag.class, null, "attrOnmousemove")
			,	new PropertyDescriptor("onmouseover", UlTag.class, null, "attrOnmouseover")
			,	new PropertyDescriptor("aria-posinset", UlTag.class, null, "attrAriaPosinset")
			,	new PropertyDescriptor("onclick", UlTag.class, null, "attrOnclick")
			,	new PropertyDescriptor("onkeyup", UlTag.class, null, "attrOnkeyup")
			,	new PropertyDescriptor("onkeydown", UlTag.class, null, "attrOnkeydown")
			,	new PropertyDescriptor("onkeypress", UlTag.class, null, "attrOnkeypress")
			,	new PropertyDescriptor("aria-selected", UlTag.class, null, "attrAriaSelected")
			,	new PropertyDescriptor("aria-pressed", UlTag.class, null, "attrAriaPressed")
			,	new PropertyDescriptor("tabindex", UlTag.class, null, "attrTabindex")
			,	new PropertyDescriptor("aria-busy", UlTag.class, null, "attrAriaBusy")
			,	new PropertyDescriptor("aria-grab", UlTag.class, null, "attrAriaGrab")
			,	new PropertyDescriptor("aria-live", UlTag.class, null, "attrAriaLive")
			,	new PropertyDescriptor("aria-owns", UlTag.class, null, "attrAriaOwns")
			,	new PropertyDescriptor("aria-sort", UlTag.class, null, "attrAriaSort")
			,	new PropertyDescriptor("aria-dropeffect", UlTag.class, null, "attrAriaDropeffect")
			,	new PropertyDescriptor("id", UlTag.class, null, "attrId")
			,	new PropertyDescriptor("dir", UlTag.class, null, "attrDir")
			,	new PropertyDescriptor("lang", UlTag.class, null, "attrLang")
			,	new PropertyDescriptor("role", UlTag.class, null, "attrRole")
			,	new PropertyDescriptor("type", UlTag.class, null, "attrType")
			,	new PropertyDescriptor("class", UlTag.class, null, "attrClass")
			,	new PropertyDescriptor("style", UlTag.class, null, "attrStyle")
			,	new PropertyDescriptor("title", UlTag.class, null, "attrTitle")
			,	new PropertyDescriptor("aria-multiline", UlTag.class, null, "attrAriaMultiline")
			,	new PropertyDescriptor("aria-checked", UlTag.class, null, "attrAriaChecked")
			,	new PropertyDescriptor("aria-expanded", UlTag.class, null, "attrAriaExpanded")
			,	new PropertyDescriptor("aria-valuetext", UlTag.class, null, "attrAriaValuetext")
			,	new PropertyDescriptor("aria-labelledby", UlTag.class, null, "attrAriaLabelledby")
			,	new PropertyDescriptor("aria-valuemax", UlTag.class, null, "attrAriaValuemax")
			,	new PropertyDescriptor("aria-valuemin", UlTag.class, null, "attrAriaValuemin")
			,	new PropertyDescriptor("aria-valuenow", UlTag.class, null, "attrAriaValuenow")
			,	new PropertyDescriptor("aria-autocomplete", UlTag.class, null, "attrAriaAutocomplete")
			,	new PropertyDescriptor("ondblclick", UlTag.class, null, "attrOndblclick")
			,	new PropertyDescriptor("onmouseup", UlTag.class, null, "attrOnmouseup")
			,	new PropertyDescriptor("compact", UlTag.class, null, "attrCompact")
			,	new PropertyDescriptor("aria-readonly", UlTag.class, null, "attrAriaReadonly")
			,	new PropertyDescriptor("aria-invalid", UlTag.class, null, "attrAriaInvalid")
			,	new PropertyDescriptor("aria-setsize", UlTag.class, null, "attrAriaSetsize")
			,	new PropertyDescriptor("aria-atomic", UlTag.class, null, "attrAriaAtomic")
			,	new PropertyDescriptor("aria-activedescendant", UlTag.class, null, "attrAriaActivedescendant")
			,	new PropertyDescriptor("aria-controls", UlTag.class, null, "attrAriaControls")
			,	new PropertyDescriptor("aria-relevant", UlTag.class, null, "attrAriaRelevant")
			,	new PropertyDescriptor("aria-flowto", UlTag.class, null, "attrAriaFlowto")
			,	new PropertyDescriptor("aria-hidden", UlTag.class, null, "attrAriaHidden")
			,	new PropertyDescriptor("aria-required", UlTag.class, null, "attrAriaRequired")
			,	new PropertyDescriptor("aria-describedby", UlTag.class, null, "attrAriaDescribedby")
			,	new PropertyDescriptor("aria-multiselectable", UlTag.class, null, "attrAriaMultiselectable")
			});
		} catch (IntrospectionException e) {
			// One failing entry discards the whole array, because the exception abandons the array
			// expression before it completes; no partial list is kept.
			ExceptionLogger.logThrowable(e);
           // Null is not the same as an empty array: an empty array would declare that UlTag has
           // no properties, while null asks the Introspector to discover them by reflection.
           return null;

		}
	}

	/**
	 * Obtain information that describes the UlTag bean.
	 * @return the bean descriptor for the UlTag bean
	 * @see java.beans.BeanInfo
	 */
	@Override
	public BeanDescriptor getBeanDescriptor() {
		// A null customizer class declares no customizer; a new descriptor object is created on
		// each call.
		return new BeanDescriptor(UlTag.class, null);
	}

	/**
	 * Obtain the property descriptor of the UlTag bean.
	 * @return an array of property descriptors
	 * @see java.beans.BeanInfo
	 */
	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		// Returns the shared static array itself, not a copy, so every caller gets the same
		// instance. It is null if initialization failed.
		return PROPERTY_DESCRIPTORS;
	}
}
