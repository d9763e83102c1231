/*
 * Describes VarTag to JavaBeans introspection as a set of write-only properties, one per HTML
 * attribute, each routed to the attr method that forwards the value through setDynamicAttribute.
 * initPropertyDescriptors runs once, during class initialization, and its result is kept in a
 * static field that getPropertyDescriptors returns unchanged on every call. getBeanDescriptor
 * creates a new descriptor naming VarTag each time. If any attr method cannot be resolved, the
 * exception is logged and the field is null, so the Introspector falls back to plain reflection of
 * VarTag.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Bean information for VarTag.
 * <p>
 * See VarTag.java
 */
public class VarTagBeanInfo extends SimpleBeanInfo implements
		Constants {

	protected static final String COPYRIGHT =
			"Licensed Materials - Property of IBM, "
			+ "5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2011 - "
			+ "All Rights reserved. US Government Users Restricted Rights - Use, duplication "
			+ "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Computed once per class load, so the reflective method lookups are not repeated for each
	 * introspection. It holds null after a failed build.
	 */
	private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS =  initPropertyDescriptors();

	/**
	 * The names follow VarTag's attr methods one for one and in the same order, so adding an
	 * attribute needs both a method there and an entry here. Every attr method in VarTag takes a
	 * single Object, so each property gets type Object. The null read method leaves every property
	 * write-only. Setting aria-label through introspection, for example, calls
	 * attrAriaLabel(value), which in turn calls setDynamicAttribute(null, "aria-label", value).
	 */
	private static final PropertyDescriptor[] initPropertyDescriptors() {
		try {
			// This list lacks the type and compact entries that UlTagBeanInfo declares, matching
			// the absence of attrType and attrCompact in VarTag.
			return (new PropertyDescriptor[] {
				new PropertyDescriptor("aria-haspopup", VarTag.class, null, "attrAriaHaspopup")
			,	new PropertyDescriptor("aria-disabled", VarTag.class, null, "attrAriaDisabled")
			,	new PropertyDescriptor("aria-label", VarTag.class, null, "attrAriaLabel")
			,	new PropertyDescriptor("aria-level", VarTag.class, null, "attrAriaLevel")
			,	new PropertyDescriptor("onmouseout", VarTag.class, null, "attrOnmouseout")
			,	new PropertyDescriptor("onmousedown", VarTag.class, null, "attrOnmousedown")
			,	new PropertyDescriptor("onmousemove", VarTag.class, null, "attrOnmousemove")
			,	new PropertyDescriptor("onmouseover", VarTag.class, null, "attrOnmouseover")
			,	new PropertyDescriptor("aria-posinset", VarTag.class, null, "attrAriaPosinset")
			,	new PropertyDescriptor("onclick", VarTag.class, null, "attrOnclick")
			,	new PropertyDescriptor("onkeyup", VarTag.class, null, "attrOnkeyup")
			,	new PropertyDescriptor("onkeydown", VarTag.class, null, "attrOnkeydown")
			,	new PropertyDescriptor("onkeypress", VarTag.class, null, "attrOnkeypress")
			,	new PropertyDescriptor("aria-selected", VarTag.class, null, "attrAriaSelected")
			,	new PropertyDescriptor("aria-pressed", VarTag.class, null, "attrAriaPressed")
			,	new PropertyDescriptor("tabindex", VarTag.class, null, "attrTabindex")
			,	new PropertyDescriptor("aria-busy", VarTag.class, null, "attrAriaBusy")
			,	new PropertyDescriptor("aria-grab", VarTag.class, null, "attrAriaGrab")
			,	new PropertyDescriptor("aria-live", VarTag.class, null, "attrAriaLive")
			,	new PropertyDescriptor("aria-owns", VarTag.class, null, "attrAriaOwns")
			,	new PropertyDescriptor("aria-sort", VarTag.class, null, "attrAriaSort")
			,	new PropertyDescriptor("aria-dropeffect", VarTag.class, null, "attrAriaDropeffect")
			,	new PropertyDescriptor("id", VarTag.class, null, "attrId")
			,	new PropertyDescriptor("dir", VarTag.class, null, "attrDir")
			,	new PropertyDescriptor("lang", VarTag.class, null, "attrLang")
			,	new PropertyDescriptor("role", VarTag.class, null, "attrRole")
			,	new PropertyDescriptor("class", VarTag.class, null, "attrClass")
			,	new PropertyDescriptor("style", VarTag.class, null, "attrStyle")
			,	new PropertyDescriptor("title", VarTag.class, null, "attrTitle")
			,	new PropertyDescriptor("aria-multiline", VarTag.class, null, "attrAriaMultiline")
			,	new PropertyDescriptor("aria-checked", VarTag.class, null, "attrAriaChecked")
			,	new PropertyDescriptor("aria-expanded", VarTag.class, null, "attrAriaExpanded")
			,	new PropertyDescriptor("aria-valuetext", VarTag.class, null, "attrAriaValuetext")
			,	new PropertyDescriptor("aria-labelledby", VarTag.class, null, "attrAriaLabelledby")
			,	new PropertyDescriptor("aria-valuemax", VarTag.class, null, "attrAriaValuemax")
			,	new PropertyDescriptor("aria-valuemin", VarTag.class, null, "attrAriaValuemin")
			,	new PropertyDescriptor("aria-valuenow", VarTag.class, null, "attrAriaValuenow")
			,	new PropertyDescriptor("aria-autocomplete", VarTag.class, null, "attrAriaAutocomplete")
			,	new PropertyDescriptor("ondblclick", VarTag.class, null, "attrOndblclick")
			,	new PropertyDescriptor("onmouseup", VarTag.class, null, "attrOnmouseup")
			,	new PropertyDescriptor("aria-readonly", VarTag.class, null, "attrAriaReadonly")
			,	new PropertyDescriptor("aria-invalid", VarTag.class, null, "attrAriaInvalid")
			,	new PropertyDescriptor("aria-setsize", VarTag.class, null, "attrAriaSetsize")
			,	new PropertyDescriptor("aria-atomic", VarTag.class, null, "attrAriaAtomic")
			,	new PropertyDescriptor("aria-activedescendant", VarTag.class, null, "attrAriaActivedescendant")
			,	new PropertyDescriptor("aria-controls", VarTag.class, null, "attrAriaControls")
			,	new PropertyDescriptor("aria-relevant", VarTag.class, null, "attrAriaRelevant")
			,	new PropertyDescriptor("aria-flowto", VarTag.class, null, "attrAriaFlowto")
			,	new PropertyDescriptor("aria-hidden", VarTag.class, null, "attrAriaHidden")
			,	new PropertyDescriptor("aria-required", VarTag.class, null, "attrAriaRequired")
			,	new PropertyDescriptor("aria-describedby", VarTag.class, null, "attrAriaDescribedby")
			,	new PropertyDescriptor("aria-multiselectable", VarTag.class, null, "attrAriaMultiselectable")
			});
		} catch (IntrospectionException e) {
			// The whole array is lost when any single constructor throws; there is no per-entry
			// recovery.
			ExceptionLogger.logThrowable(e);
           // Returning null rather than an empty array keeps the Introspector's automatic analysis
           // available; an empty array would report no properties at all.
           return null;

		}
	}

	/**
	 * Obtain information that describes the VarTag bean.
	 * @return the bean descriptor for the VarTag bean
	 * @see java.beans.BeanInfo
	 */
	@Override
	public BeanDescriptor getBeanDescriptor() {
		// The null argument means no customizer class is declared for VarTag.
		return new BeanDescriptor(VarTag.class, null);
	}

	/**
	 * Obtain the property descriptor of the VarTag bean.
	 * @return an array of property descriptors
	 * @see java.beans.BeanInfo
	 */
	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		// Returns the shared array directly, without copying it, so every caller works with the
		// same instance; it may be null if the build failed.
		return PROPERTY_DESCRIPTORS;
	}
}
