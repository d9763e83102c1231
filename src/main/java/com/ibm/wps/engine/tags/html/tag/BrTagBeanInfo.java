/*
 * Describes the br tag handler to java.beans introspection. A fixed table of write-only properties
 * maps each HTML attribute name, such as "aria-label" or "class", to a BrTag method named attr
 * followed by the camel-cased name. The table is built once when the class initializes, and every
 * later getPropertyDescriptors call returns that same array. getBeanDescriptor builds a fresh
 * descriptor on each call. If any named method cannot be found, the failure is logged and the
 * table stays null, which under the BeanInfo contract sends callers back to automatic analysis.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * The Introspector finds this class through the BrTag plus BeanInfo naming convention, so renaming
 * either class without the other detaches these descriptors.
 */
public class BrTagBeanInfo extends SimpleBeanInfo implements Constants {

	protected static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2011 - All Rights reserved. US Government Users " +
		"Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Filled once during static initialization. It holds null when descriptor creation failed.
	 */
	private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();

	/**
	 * Each entry passes null as the read method, so every property is write-only. Each entry names
	 * its method explicitly because default introspection derives property names from setXxx
	 * methods and could never produce hyphenated names like "aria-haspopup" or a reserved word
	 * like "class". For example, "clear" resolves to a one-argument BrTag method named attrClear.
	 */
	private static final PropertyDescriptor[] initPropertyDescriptors() {
		try {
			// One failing descriptor aborts the whole array, so a single mistyped method name
			// leaves no descriptors at all.
			return new PropertyDescriptor[] {
				new PropertyDescriptor("aria-haspopup", BrTag.class, null, "attrAriaHaspopup"),
				new PropertyDescriptor("aria-disabled", BrTag.class, null, "attrAriaDisabled"),
				new PropertyDescriptor("aria-label", BrTag.class, null, "attrAriaLabel"),
				new PropertyDescriptor("aria-level", BrTag.class, null, "attrAriaLevel"),
				new PropertyDescriptor("aria-posinset", BrTag.class, null, "attrAriaPosinset"),
				new PropertyDescriptor("aria-selected", BrTag.class, null, "attrAriaSelected"),
				new PropertyDescriptor("aria-pressed", BrTag.class, null, "attrAriaPressed"),
				new PropertyDescriptor("tabindex", BrTag.class, null, "attrTabindex"),
				new PropertyDescriptor("aria-busy", BrTag.class, null, "attrAriaBusy"),
				new PropertyDescriptor("aria-grab", BrTag.class, null, "attrAriaGrab"),
				new PropertyDescriptor("aria-live", BrTag.class, null, "attrAriaLive"),
				new PropertyDescriptor("aria-owns", BrTag.class, null, "attrAriaOwns"),
				new PropertyDescriptor("aria-sort", BrTag.class, null, "attrAriaSort"),
				new PropertyDescriptor("aria-dropeffect", BrTag.class, null, "attrAriaDropeffect"),
				new PropertyDescriptor("id", BrTag.class, null, "attrId"),
				new PropertyDescriptor("role", BrTag.class, null, "attrRole"),
				new PropertyDescriptor("class", BrTag.class, null, "attrClass"),
				new PropertyDescriptor("clear", BrTag.class, null, "attrClear"),
				new PropertyDescriptor("style", BrTag.class, null, "attrStyle"),
				new PropertyDescriptor("title", BrTag.class, null, "attrTitle"),
				new PropertyDescriptor("aria-multiline", BrTag.class, null, "attrAriaMultiline"),
				new PropertyDescriptor("aria-checked", BrTag.class, null, "attrAriaChecked"),
				new PropertyDescriptor("aria-expanded", BrTag.class, null, "attrAriaExpanded"),
				new PropertyDescriptor("aria-valuetext", BrTag.class, null, "attrAriaValuetext"),
				new PropertyDescriptor("aria-labelledby", BrTag.class, null, "attrAriaLabelledby"),
				new PropertyDescriptor("aria-valuemax", BrTag.class, null, "attrAriaValuemax"),
				new PropertyDescriptor("aria-valuemin", BrTag.class, null, "attrAriaValuemin"),
				new PropertyDescriptor("aria-valuenow", BrTag.class, null, "attrAriaValuenow"),
				new PropertyDescriptor("aria-autocomplete", BrTag.class, null, "attrAriaAutocomplete"),
				new PropertyDescriptor("aria-readonly", BrTag.class, null, "attrAriaReadonly"),
				new PropertyDescriptor("aria-invalid", BrTag.class, null, "attrAriaInvalid"),
				new PropertyDescriptor("aria-setsize", BrTag.class, null, "attrAriaSetsize"),
				new PropertyDescriptor("aria-atomic", BrTag.class, null, "attrAriaAtomic"),
				new PropertyDescriptor("aria-activedescendant", BrTag.class, null, "attrAriaActivedescendant"),
				new PropertyDescriptor("aria-controls", BrTag.class, null, "attrAriaControls"),
				new PropertyDescriptor("aria-relevant", BrTag.class, null, "attrAriaRelevant"),
				new PropertyDescriptor("aria-flowto", BrTag.class, null, "attrAriaFlowto"),
				new PropertyDescriptor("aria-hidden", BrTag.class, null, "attrAriaHidden"),
				new PropertyDescriptor("aria-required", BrTag.class, null, "attrAriaRequired"),
				new PropertyDescriptor("aria-describedby", BrTag.class, null, "attrAriaDescribedby"),
				new PropertyDescriptor("aria-multiselectable", BrTag.class, null, "attrAriaMultiselectable"),
			};
		} catch (IntrospectionException e) {
			// The failure is logged rather than thrown, so class initialization still completes.
			ExceptionLogger.logThrowable(e);
			// The null table reaches getPropertyDescriptors, which by the BeanInfo contract tells
			// the Introspector to fall back to reflection on BrTag.
			return null;
		}
	}

	/**
	 * @see BeanInfo#getBeanDescriptor()
	 */
	@Override
	public BeanDescriptor getBeanDescriptor() {
		// The null customizer argument declares no customizer class.
		return new BeanDescriptor(BrTag.class, null);
	}

	/**
	 * @see BeanInfo#getPropertyDescriptors()
	 */
	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		// Returns the shared static array itself, not a copy.
		return PROPERTY_DESCRIPTORS;
	}

}
