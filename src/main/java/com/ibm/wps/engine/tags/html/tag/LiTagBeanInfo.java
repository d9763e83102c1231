/*
 * Describes LiTag to the JavaBeans Introspector so that hyphenated HTML attribute names such as
 * aria-label or onclick resolve to setters named attrAriaLabel or attrOnclick, which the standard
 * set-prefix naming rules would not link. The descriptor array is built once, when the class
 * initializes, and handed out on every getPropertyDescriptors call. getBeanDescriptor builds a
 * fresh descriptor each time. If building the array fails, it stays null for the life of the
 * class.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * The Introspector finds this class by the name LiTagBeanInfo in the same package as LiTag. Only
 * the bean and property descriptors are overridden, so every other BeanInfo query keeps the
 * SimpleBeanInfo default.
 */
public class LiTagBeanInfo extends SimpleBeanInfo implements Constants{

	/** copyright */
	protected static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Corp.";

	/**
	 * Computed once during class initialization and shared by all callers. A null here means
	 * descriptor creation threw, and it is never retried.
	 */
	private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();

	/**
	 * Each entry pairs an HTML attribute name with a write-only property. The null read method
	 * name means no getter is looked up, and the last argument names the one-argument setter on
	 * LiTag. Tag attributes are matched against the descriptor name, so renaming an attr method
	 * requires changing its entry here too.
	 */
	private static final PropertyDescriptor[] initPropertyDescriptors() {
		// One try covers the whole array, so a single bad entry, such as a method name LiTag does
		// not declare, discards every descriptor rather than just that one.
		try {
			// Adding an attribute means adding its setter to LiTag and an entry here. The name
			// string is the exact attribute text, hyphens included; for example, aria-valuenow
			// maps to attrAriaValuenow.
			return new PropertyDescriptor[] {
				new PropertyDescriptor("aria-haspopup", LiTag.class, null, "attrAriaHaspopup"),

				new PropertyDescriptor("aria-disabled", LiTag.class, null, "attrAriaDisabled"),

				new PropertyDescriptor("aria-label", LiTag.class, null, "attrAriaLabel"),

				new PropertyDescriptor("aria-level", LiTag.class, null, "attrAriaLevel"),

				new PropertyDescriptor("onmouseout", LiTag.class, null, "attrOnmouseout"),

				new PropertyDescriptor("onmousedown", LiTag.class, null, "attrOnmousedown"),

				new PropertyDescriptor("onmousemove", LiTag.class, null, "attrOnmousemove"),

				new PropertyDescriptor("onmouseover", LiTag.class, null, "attrOnmouseover"),

				new PropertyDescriptor("aria-posinset", LiTag.class, null, "attrAriaPosinset"),

				new PropertyDescriptor("onclick", LiTag.class, null, "attrOnclick"),

				new PropertyDescriptor("onkeyup", LiTag.class, null, "attrOnkeyup"),

				new PropertyDescriptor("onkeydown", LiTag.class, null, "attrOnkeydown"),

				new PropertyDescriptor("onkeypress", LiTag.class, null, "attrOnkeypress"),

				new PropertyDescriptor("aria-selected", LiTag.class, null, "attrAriaSelected"),

				new PropertyDescriptor("aria-pressed", LiTag.class, null, "attrAriaPressed"),

				new PropertyDescriptor("tabindex", LiTag.class, null, "attrTabindex"),

				new PropertyDescriptor("aria-busy", LiTag.class, null, "attrAriaBusy"),

				new PropertyDescriptor("aria-grab", LiTag.class, null, "attrAriaGrab"),

				new PropertyDescriptor("aria-live", LiTag.class, null, "attrAriaLive"),

				new PropertyDescriptor("aria-owns", LiTag.class, null, "attrAriaOwns"),

				new PropertyDescriptor("aria-sort", LiTag.class, null, "attrAriaSort"),

				new PropertyDescriptor("aria-dropeffect", LiTag.class, null, "attrAriaDropeffect"),

				new PropertyDescriptor("id", LiTag.class, null, "attrId"),

				new PropertyDescriptor("dir", LiTag.class, null, "attrDir"),

				new PropertyDescriptor("lang", LiTag.class, null, "attrLang"),

				new PropertyDescriptor("role", LiTag.class, null, "attrRole"),

				new PropertyDescriptor("type", LiTag.class, null, "attrType"),

				new PropertyDescriptor("class", LiTag.class, null, "attrClass"),

				new PropertyDescriptor("style", LiTag.class, null, "attrStyle"),

				new PropertyDescriptor("title", LiTag.class, null, "attrTitle"),

				new PropertyDescriptor("value", LiTag.class, null, "attrValue"),

				new PropertyDescriptor("aria-multiline", LiTag.class, null, "attrAriaMultiline"),

				new PropertyDescriptor("aria-checked", LiTag.class, null, "attrAriaChecked"),

				new PropertyDescriptor("aria-expanded", LiTag.class, null, "attrAriaExpanded"),

				new PropertyDescriptor("aria-valuetext", LiTag.class, null, "attrAriaValuetext"),

				new PropertyDescriptor("aria-labelledby", LiTag.class, null, "attrAriaLabelledby"),

				new PropertyDescriptor("aria-valuemax", LiTag.class, null, "attrAriaValuemax"),

				new PropertyDescriptor("aria-valuemin", LiTag.class, null, "attrAriaValuemin"),

				new PropertyDescriptor("aria-valuenow", LiTag.class, null, "attrAriaValuenow"),

				new PropertyDescriptor("aria-autocomplete", LiTag.class, null, "attrAriaAutocomplete"),

				new PropertyDescriptor("ondblclick", LiTag.class, null, "attrOndblclick"),

				new PropertyDescriptor("onmouseup", LiTag.class, null, "attrOnmouseup"),

				new PropertyDescriptor("aria-readonly", LiTag.class, null, "attrAriaReadonly"),

				new PropertyDescriptor("aria-invalid", LiTag.class, null, "attrAriaInvalid"),

				new PropertyDescriptor("aria-setsize", LiTag.class, null, "attrAriaSetsize"),

				new PropertyDescriptor("aria-atomic", LiTag.class, null, "attrAriaAtomic"),

				new PropertyDescriptor("aria-activedescendant", LiTag.class, null, "attrAriaActivedescendant"),

				new PropertyDescriptor("aria-controls", LiTag.class, null, "attrAriaControls"),

				new PropertyDescriptor("aria-relevant", LiTag.class, null, "attrAriaRelevant"),

				new PropertyDescriptor("aria-flowto", LiTag.class, null, "attrAriaFlowto"),

				new PropertyDescriptor("aria-hidden", LiTag.class, null, "attrAriaHidden"),

				new PropertyDescriptor("aria-required", LiTag.class, null, "attrAriaRequired"),

				new PropertyDescriptor("aria-describedby", LiTag.class, null, "attrAriaDescribedby"),

				new PropertyDescriptor("aria-multiselectable", LiTag.class, null, "attrAriaMultiselectable")
			};
		}
		catch (IntrospectionException ie) {
			// The exception is logged rather than rethrown, because a static initializer that
			// threw would leave the class unusable for every later caller.
			ExceptionLogger.logThrowable(ie);
			// For BeanInfo, null means no explicit descriptors, so the introspector falls back to
			// reflection, which does not turn attr-prefixed methods into the hyphenated attribute
			// names.
			return null;
		}
	}

	/**
	 * @see java.beans.BeanInfo#getBeanDescriptor()
	 */
	public BeanDescriptor getBeanDescriptor() {
		// A new descriptor with no customizer class is created on each call. Its name defaults to
		// the unqualified class name, LiTag.
		return new BeanDescriptor(
			LiTag.class, null);
	}

	/**
	 * @see java.beans.BeanInfo#getPropertyDescriptors()
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		// Returns the shared static array itself, so every caller sees the same descriptor
		// instances, or null after a failed initialization.
		return PROPERTY_DESCRIPTORS;
	}
}
