/*
 * Supplies JavaBeans introspection metadata for H6Tag, mapping each HTML attribute name (including
 * hyphenated ones such as aria-label) to a write-only setter named attr…, not to a setX method.
 * The descriptor array is built once when the class is initialized and kept in a static field, and
 * getPropertyDescriptors hands out that array unchanged. getBeanDescriptor builds a fresh
 * descriptor for H6Tag, with no customizer, on each call. If any single descriptor cannot be
 * built, the error is logged and the whole array becomes null, which under the BeanInfo contract
 * tells the introspector to fall back to its own analysis.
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
 * <code>BeanInfo</code> interface for the <code>H6Tag</code> class. The
 * BeanInfo class is used at translation time by the JSP runtime translation
 * engine to provide information about how the tag implementation
 * classes follow the JavaBeans APIs and design patterns. <br>
 * Note: This implementation does not provide <code>EventSetDescriptors</code>,
 * <code>MethodDescriptors</code>, or explicit support of
 * customization. <br>
 */
public class H6TagBeanInfo extends SimpleBeanInfo implements
		com.ibm.portal.resolver.html.Constants {
	/**
	 * Plain string constant held by the class; it is not one of the descriptors and takes no part
	 * in introspection.
	 */
	protected static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Systems Inc. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems Inc.";

	/**
	 * The associated list of <code>PropertyDescriptors</code> for the
	 * attributes of this tag
	 */
	private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();

	/**
	 * Initializes the list of <code>PropertyDescriptors</code> for the
	 * attributes of the <code>H6Tag</code> class
	 */
	private static final PropertyDescriptor[] initPropertyDescriptors() {
		// All descriptors are built inside one try, so a single setter that cannot be resolved
		// discards the entire array, not just that entry.
		try {
			// Each entry passes null as the read method, so every property is write-only. It names
			// the setter explicitly because attr… methods do not follow the setX pattern the
			// introspector would search for. The setter is looked up on H6Tag when the entry is
			// built. The first string is the attribute name as written in the page, so aria-label
			// resolves to attrAriaLabel. To expose a new attribute, the H6Tag setter and its entry
			// here must be added together.
			return new PropertyDescriptor[] {
					new PropertyDescriptor("aria-haspopup", H6Tag.class, null,
							"attrAriaHaspopup"),
					new PropertyDescriptor("aria-disabled", H6Tag.class, null,
							"attrAriaDisabled"),
					new PropertyDescriptor("aria-label", H6Tag.class, null,
							"attrAriaLabel"),
					new PropertyDescriptor("aria-level", H6Tag.class, null,
							"attrAriaLevel"),
					new PropertyDescriptor("onmouseout", H6Tag.class, null,
							"attrOnmouseout"),
					new PropertyDescriptor("onmousedown", H6Tag.class, null,
							"attrOnmousedown"),
					new PropertyDescriptor("onmousemove", H6Tag.class, null,
							"attrOnmousemove"),
					new PropertyDescriptor("onmouseover", H6Tag.class, null,
							"attrOnmouseover"),
					new PropertyDescriptor("aria-posinset", H6Tag.class, null,
							"attrAriaPosinset"),
					new PropertyDescriptor("onclick", H6Tag.class, null,
							"attrOnclick"),
					new PropertyDescriptor("onkeyup", H6Tag.class, null,
							"attrOnkeyup"),
					new PropertyDescriptor("onkeydown", H6Tag.class, null,
							"attrOnkeydown"),
					new PropertyDescriptor("onkeypress", H6Tag.class, null,
							"attrOnkeypress"),
					new PropertyDescriptor("aria-selected", H6Tag.class, null,
							"attrAriaSelected"),
					new PropertyDescriptor("aria-pressed", H6Tag.class, null,
							"attrAriaPressed"),
					new PropertyDescriptor("tabindex", H6Tag.class, null,
							"attrTabindex"),
					new PropertyDescriptor("aria-busy", H6Tag.class, null,
							"attrAriaBusy"),
					new PropertyDescriptor("aria-grab", H6Tag.class, null,
							"attrAriaGrab"),
					new PropertyDescriptor("aria-live", H6Tag.class, null,
							"attrAriaLive"),
					new PropertyDescriptor("aria-owns", H6Tag.class, null,
							"attrAriaOwns"),
					new PropertyDescriptor("aria-sort", H6Tag.class, null,
							"attrAriaSort"),
					new PropertyDescriptor("aria-dropeffect", H6Tag.class,
							null, "attrAriaDropeffect"),
					new PropertyDescriptor("id", H6Tag.class, null, "attrId"),
					new PropertyDescriptor("dir", H6Tag.class, null, "attrDir"),
					new PropertyDescriptor("lang", H6Tag.class, null,
							"attrLang"),
					new PropertyDescriptor("role", H6Tag.class, null,
							"attrRole"),
					new PropertyDescriptor("align", H6Tag.class, null,
							"attrAlign"),
					new PropertyDescriptor("class", H6Tag.class, null,
							"attrClass"),
					new PropertyDescriptor("style", H6Tag.class, null,
							"attrStyle"),
					new PropertyDescriptor("title", H6Tag.class, null,
							"attrTitle"),
					new PropertyDescriptor("aria-multiline", H6Tag.class, null,
							"attrAriaMultiline"),
					new PropertyDescriptor("aria-checked", H6Tag.class, null,
							"attrAriaChecked"),
					new PropertyDescriptor("aria-expanded", H6Tag.class, null,
							"attrAriaExpanded"),
					new PropertyDescriptor("aria-valuetext", H6Tag.class, null,
							"attrAriaValuetext"),
					new PropertyDescriptor("aria-labelledby", H6Tag.class,
							null, "attrAriaLabelledby"),
					new PropertyDescriptor("aria-valuemax", H6Tag.class, null,
							"attrAriaValuemax"),
					new PropertyDescriptor("aria-valuemin", H6Tag.class, null,
							"attrAriaValuemin"),
					new PropertyDescriptor("aria-valuenow", H6Tag.class, null,
							"attrAriaValuenow"),
					new PropertyDescriptor("aria-autocomplete", H6Tag.class,
							null, "attrAriaAutocomplete"),
					new PropertyDescriptor("ondblclick", H6Tag.class, null,
							"attrOndblclick"),
					new PropertyDescriptor("onmouseup", H6Tag.class, null,
							"attrOnmouseup"),
					new PropertyDescriptor("aria-readonly", H6Tag.class, null,
							"attrAriaReadonly"),
					new PropertyDescriptor("aria-invalid", H6Tag.class, null,
							"attrAriaInvalid"),
					new PropertyDescriptor("aria-setsize", H6Tag.class, null,
							"attrAriaSetsize"),
					new PropertyDescriptor("aria-atomic", H6Tag.class, null,
							"attrAriaAtomic"),
					new PropertyDescriptor("aria-activedescendant",
							H6Tag.class, null, "attrAriaActivedescendant"),
					new PropertyDescriptor("aria-controls", H6Tag.class, null,
							"attrAriaControls"),
					new PropertyDescriptor("aria-relevant", H6Tag.class, null,
							"attrAriaRelevant"),
					new PropertyDescriptor("aria-flowto", H6Tag.class, null,
							"attrAriaFlowto"),
					new PropertyDescriptor("aria-hidden", H6Tag.class, null,
							"attrAriaHidden"),
					new PropertyDescriptor("aria-required", H6Tag.class, null,
							"attrAriaRequired"),
					new PropertyDescriptor("aria-describedby", H6Tag.class,
							null, "attrAriaDescribedby"),
					new PropertyDescriptor("aria-multiselectable",
							H6Tag.class, null, "attrAriaMultiselectable") };

		} catch (IntrospectionException e) {
			// Reached when a named setter cannot be found on H6Tag or PropertyDescriptor rejects a
			// name; the failure is logged so that the silent fallback below still leaves a trace.
			ExceptionLogger.logThrowable(e);
			// This null becomes the value of PROPERTY_DESCRIPTORS for the life of the class,
			// because the static field is assigned only once. getPropertyDescriptors then returns
			// null too, which the BeanInfo contract reads as having no explicit property
			// information.
			return null;
		}
	}

	/**
	 * @see java.beans.BeanInfo#getBeanDescriptor()
	 */
	@Override
	public BeanDescriptor getBeanDescriptor() {
		// A new descriptor is created on every call, and the null customizer class means no
		// customizer is offered for the tag.
		return new BeanDescriptor(H6Tag.class, null);
	}

	/**
	 * @see java.beans.BeanInfo#getPropertyDescriptors()
	 */
	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		// Returns the same static array on every call, so a caller that alters its elements
		// changes what all later callers see; it is null if initialization failed.
		return PROPERTY_DESCRIPTORS;
	}
}
