/*
 * Supplies JavaBeans introspection metadata for HrTag, so that each attribute a page may set on
 * the hr element maps to HrTag's matching write-only attr… setter. That covers the common ARIA,
 * event and core attributes plus size, width and noshade. The descriptors are resolved against
 * HrTag once, during class initialization, and stored in a static field that
 * getPropertyDescriptors returns as is. getBeanDescriptor builds a fresh descriptor naming HrTag,
 * with no customizer. A failure to resolve any entry is logged and leaves the field null, which
 * the introspector treats as a request to use its own analysis.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * This class is an implementation of the JavaBeans
 * <code>BeanInfo</code> interface for the <code>HrTag</code> class. The
 * BeanInfo class is used at translation time by the JSP runtime translation
 * engine to provide information about how the tag implementation
 * classes follow the JavaBeans APIs and design patterns. <br>
 * Note: This implementation does not provide <code>EventSetDescriptors</code>,
 * <code>MethodDescriptors</code>, or explicit support of
 * customization. <br>
 */
public class HrTagBeanInfo extends SimpleBeanInfo implements
		com.ibm.portal.resolver.html.Constants {
	/**
	 * String constant carried by the class; it is not part of the descriptor array and has no
	 * effect on how HrTag is introspected.
	 */
	protected static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Systems Inc. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems Inc.";

	/** The associated list of <code>PropertyDescriptors</code> */
	private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();

	/**
	 * Initializes the list of <code>PropertyDescriptors</code> for the
	 * attributes of the <code>HrTag</code> class
	 */
	private static final PropertyDescriptor[] initPropertyDescriptors() {
		// One try covers the whole array literal, so an IntrospectionException from any entry
		// drops every descriptor, including those that would have resolved.
		try {
			// The entries follow the order in which HrTag declares its setters, and each passes
			// null as the read method, making the property write-only. Each also names the write
			// method outright, since attr… does not fit the setX pattern. For example, the noshade
			// entry resolves to HrTag.attrNoshade(Object), so a page value for noshade reaches
			// HrTag, which forwards it to setDynamicAttribute(null, "noshade", value). An
			// attribute whose setter exists in HrTag but has no entry here is not described to the
			// introspector.
			return new PropertyDescriptor[] {
					new PropertyDescriptor("aria-haspopup", HrTag.class,
							null, "attrAriaHaspopup"),
					new PropertyDescriptor("aria-disabled", HrTag.class,
							null, "attrAriaDisabled"),
					new PropertyDescriptor("aria-label", HrTag.class, null,
							"attrAriaLabel"),
					new PropertyDescriptor("aria-level", HrTag.class, null,
							"attrAriaLevel"),
					new PropertyDescriptor("onmouseout", HrTag.class, null,
							"attrOnmouseout"),
					new PropertyDescriptor("onmousedown", HrTag.class, null,
							"attrOnmousedown"),
					new PropertyDescriptor("onmousemove", HrTag.class, null,
							"attrOnmousemove"),
					new PropertyDescriptor("onmouseover", HrTag.class, null,
							"attrOnmouseover"),
					new PropertyDescriptor("aria-posinset", HrTag.class,
							null, "attrAriaPosinset"),
					new PropertyDescriptor("onclick", HrTag.class, null,
							"attrOnclick"),
					new PropertyDescriptor("onkeyup", HrTag.class, null,
							"attrOnkeyup"),
					new PropertyDescriptor("onkeydown", HrTag.class, null,
							"attrOnkeydown"),
					new PropertyDescriptor("onkeypress", HrTag.class, null,
							"attrOnkeypress"),
					new PropertyDescriptor("aria-selected", HrTag.class,
							null, "attrAriaSelected"),
					new PropertyDescriptor("aria-pressed", HrTag.class, null,
							"attrAriaPressed"),
					new PropertyDescriptor("tabindex", HrTag.class, null,
							"attrTabindex"),
					new PropertyDescriptor("aria-busy", HrTag.class, null,
							"attrAriaBusy"),
					new PropertyDescriptor("aria-grab", HrTag.class, null,
							"attrAriaGrab"),
					new PropertyDescriptor("aria-live", HrTag.class, null,
							"attrAriaLive"),
					new PropertyDescriptor("aria-owns", HrTag.class, null,
							"attrAriaOwns"),
					new PropertyDescriptor("aria-sort", HrTag.class, null,
							"attrAriaSort"),
					new PropertyDescriptor("aria-dropeffect", HrTag.class,
							null, "attrAriaDropeffect"),
					new PropertyDescriptor("id", HrTag.class, null, "attrId"),
					new PropertyDescriptor("dir", HrTag.class, null, "attrDir"),
					new PropertyDescriptor("lang", HrTag.class, null,
							"attrLang"),
					new PropertyDescriptor("role", HrTag.class, null,
							"attrRole"),
					new PropertyDescriptor("size", HrTag.class, null,
							"attrSize"),
					new PropertyDescriptor("align", HrTag.class, null,
							"attrAlign"),
					new PropertyDescriptor("class", HrTag.class, null,
							"attrClass"),
					new PropertyDescriptor("style", HrTag.class, null,
							"attrStyle"),
					new PropertyDescriptor("title", HrTag.class, null,
							"attrTitle"),
					new PropertyDescriptor("width", HrTag.class, null,
							"attrWidth"),
					new PropertyDescriptor("aria-multiline", HrTag.class,
							null, "attrAriaMultiline"),
					new PropertyDescriptor("aria-checked", HrTag.class,
							null, "attrAriaChecked"),
					new PropertyDescriptor("aria-expanded", HrTag.class,
							null, "attrAriaExpanded"),
					new PropertyDescriptor("aria-valuetext", HrTag.class,
							null, "attrAriaValuetext"),
					new PropertyDescriptor("aria-labelledby", HrTag.class,
							null, "attrAriaLabelledby"),
					new PropertyDescriptor("aria-valuemax", HrTag.class,
							null, "attrAriaValuemax"),
					new PropertyDescriptor("aria-valuemin", HrTag.class,
							null, "attrAriaValuemin"),
					new PropertyDescriptor("aria-valuenow", HrTag.class,
							null, "attrAriaValuenow"),
					new PropertyDescriptor("aria-autocomplete", HrTag.class,
							null, "attrAriaAutocomplete"),
					new PropertyDescriptor("ondblclick", HrTag.class, null,
							"attrOndblclick"),
					new PropertyDescriptor("onmouseup", HrTag.class, null,
							"attrOnmouseup"),
					new PropertyDescriptor("aria-readonly", HrTag.class,
							null, "attrAriaReadonly"),
					new PropertyDescriptor("aria-invalid", HrTag.class, null,
							"attrAriaInvalid"),
					new PropertyDescriptor("aria-setsize", HrTag.class, null,
							"attrAriaSetsize"),
					new PropertyDescriptor("aria-atomic", HrTag.class, null,
							"attrAriaAtomic"),
					new PropertyDescriptor("aria-activedescendant",
							HrTag.class, null, "attrAriaActivedescendant"),
					new PropertyDescriptor("aria-controls", HrTag.class,
							null, "attrAriaControls"),
					new PropertyDescriptor("aria-relevant", HrTag.class,
							null, "attrAriaRelevant"),
					new PropertyDescriptor("aria-flowto", HrTag.class, null,
							"attrAriaFlowto"),
					new PropertyDescriptor("aria-hidden", HrTag.class, null,
							"attrAriaHidden"),
					new PropertyDescriptor("aria-required", HrTag.class,
							null, "attrAriaRequired"),
					new PropertyDescriptor("aria-describedby", HrTag.class,
							null, "attrAriaDescribedby"),
					new PropertyDescriptor("aria-multiselectable",
							HrTag.class, null, "attrAriaMultiselectable"),
					new PropertyDescriptor("noshade", HrTag.class, null,
							"attrNoshade") };
		} catch (IntrospectionException e) {
			// Logs the lookup failure, for example a write-method name that HrTag does not
			// declare, before the array is abandoned.
			ExceptionLogger.logThrowable(e);
			// Returning null here sets PROPERTY_DESCRIPTORS to null for the rest of the class's
			// life; the static field is not recomputed, so later calls cannot recover the
			// descriptors.
			return null;
		}
	}

	/**
	 * @see java.beans.BeanInfo#getBeanDescriptor()
	 */
	@Override
	public BeanDescriptor getBeanDescriptor() {
		// Built anew per call; the second argument is the customizer class, and null means HrTag
		// has none.
		return new BeanDescriptor(HrTag.class, null);
	}

	/**
	 * @see java.beans.BeanInfo#getPropertyDescriptors()
	 */
	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		// Every call returns the one shared static array rather than a copy, so changes made to it
		// by one caller affect all others; the value is null after a failed initialization.
		return PROPERTY_DESCRIPTORS;
	}
}
