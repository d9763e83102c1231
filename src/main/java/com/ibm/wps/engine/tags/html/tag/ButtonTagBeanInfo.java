/*
 * Describes ButtonTag to java.beans introspection so that HTML attribute names, many containing
 * hyphens or reserved words, resolve to ButtonTag's attr setters. A static table of write-only
 * property descriptors is built once at class initialization and returned as-is from
 * getPropertyDescriptors. getBeanDescriptor names ButtonTag with no customizer. Compared with the
 * br table, this one adds accesskey, the on event handlers, dir, lang, name, type, value and
 * disabled, and leaves out clear.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * The Introspector picks this class up because its name is ButtonTag followed by BeanInfo.
 */
public class ButtonTagBeanInfo extends SimpleBeanInfo implements Constants {

	protected static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2011 - All Rights reserved. US Government Users " +
		"Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Every caller gets this same array; it is null if any descriptor could not be created.
	 */
	private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();

	/**
	 * An entry such as "onmouseout" with write method "attrOnmouseout" requires ButtonTag to have
	 * a method of that name taking one argument. The null read method makes each property
	 * write-only.
	 */
	private static final PropertyDescriptor[] initPropertyDescriptors() {
		// Descriptors are built in array order. The first one that fails throws, and the partly
		// built array is discarded.
		try {
			// Every property name here has a matching attr setter in ButtonTag. Adding an
			// attribute needs both the setter there and an entry here; otherwise the attribute is
			// not mapped through these descriptors.
			return new PropertyDescriptor[] {
				new PropertyDescriptor("accesskey", ButtonTag.class, null, "attrAccesskey"),
				new PropertyDescriptor("aria-haspopup", ButtonTag.class, null, "attrAriaHaspopup"),
				new PropertyDescriptor("aria-disabled", ButtonTag.class, null, "attrAriaDisabled"),
				new PropertyDescriptor("aria-label", ButtonTag.class, null, "attrAriaLabel"),
				new PropertyDescriptor("aria-level", ButtonTag.class, null, "attrAriaLevel"),
				new PropertyDescriptor("onmouseout", ButtonTag.class, null, "attrOnmouseout"),
				new PropertyDescriptor("onmousedown", ButtonTag.class, null, "attrOnmousedown"),
				new PropertyDescriptor("onmousemove", ButtonTag.class, null, "attrOnmousemove"),
				new PropertyDescriptor("onmouseover", ButtonTag.class, null, "attrOnmouseover"),
				new PropertyDescriptor("aria-posinset", ButtonTag.class, null, "attrAriaPosinset"),
				new PropertyDescriptor("onclick", ButtonTag.class, null, "attrOnclick"),
				new PropertyDescriptor("onfocus", ButtonTag.class, null, "attrOnfocus"),
				new PropertyDescriptor("onkeyup", ButtonTag.class, null, "attrOnkeyup"),
				new PropertyDescriptor("onkeydown", ButtonTag.class, null, "attrOnkeydown"),
				new PropertyDescriptor("onkeypress", ButtonTag.class, null, "attrOnkeypress"),
				new PropertyDescriptor("onblur", ButtonTag.class, null, "attrOnblur"),
				new PropertyDescriptor("aria-selected", ButtonTag.class, null, "attrAriaSelected"),
				new PropertyDescriptor("aria-pressed", ButtonTag.class, null, "attrAriaPressed"),
				new PropertyDescriptor("tabindex", ButtonTag.class, null, "attrTabindex"),
				new PropertyDescriptor("aria-busy", ButtonTag.class, null, "attrAriaBusy"),
				new PropertyDescriptor("aria-grab", ButtonTag.class, null, "attrAriaGrab"),
				new PropertyDescriptor("aria-live", ButtonTag.class, null, "attrAriaLive"),
				new PropertyDescriptor("aria-owns", ButtonTag.class, null, "attrAriaOwns"),
				new PropertyDescriptor("aria-sort", ButtonTag.class, null, "attrAriaSort"),
				new PropertyDescriptor("aria-dropeffect", ButtonTag.class, null, "attrAriaDropeffect"),
				new PropertyDescriptor("id", ButtonTag.class, null, "attrId"),
				new PropertyDescriptor("dir", ButtonTag.class, null, "attrDir"),
				new PropertyDescriptor("lang", ButtonTag.class, null, "attrLang"),
				new PropertyDescriptor("name", ButtonTag.class, null, "attrName"),
				new PropertyDescriptor("role", ButtonTag.class, null, "attrRole"),
				new PropertyDescriptor("type", ButtonTag.class, null, "attrType"),
				new PropertyDescriptor("class", ButtonTag.class, null, "attrClass"),
				new PropertyDescriptor("style", ButtonTag.class, null, "attrStyle"),
				new PropertyDescriptor("title", ButtonTag.class, null, "attrTitle"),
				new PropertyDescriptor("value", ButtonTag.class, null, "attrValue"),
				new PropertyDescriptor("aria-multiline", ButtonTag.class, null, "attrAriaMultiline"),
				new PropertyDescriptor("aria-checked", ButtonTag.class, null, "attrAriaChecked"),
				new PropertyDescriptor("aria-expanded", ButtonTag.class, null, "attrAriaExpanded"),
				new PropertyDescriptor("disabled", ButtonTag.class, null, "attrDisabled"),
				new PropertyDescriptor("aria-valuetext", ButtonTag.class, null, "attrAriaValuetext"),
				new PropertyDescriptor("aria-labelledby", ButtonTag.class, null, "attrAriaLabelledby"),
				new PropertyDescriptor("aria-valuemax", ButtonTag.class, null, "attrAriaValuemax"),
				new PropertyDescriptor("aria-valuemin", ButtonTag.class, null, "attrAriaValuemin"),
				new PropertyDescriptor("aria-valuenow", ButtonTag.class, null, "attrAriaValuenow"),
				new PropertyDescriptor("aria-autocomplete", ButtonTag.class, null, "attrAriaAutocomplete"),
				new PropertyDescriptor("ondblclick", ButtonTag.class, null, "attrOndblclick"),
				new PropertyDescriptor("onmouseup", ButtonTag.class, null, "attrOnmouseup"),
				new PropertyDescriptor("aria-readonly", ButtonTag.class, null, "attrAriaReadonly"),
				new PropertyDescriptor("aria-invalid", ButtonTag.class, null, "attrAriaInvalid"),
				new PropertyDescriptor("aria-setsize", ButtonTag.class, null, "attrAriaSetsize"),
				new PropertyDescriptor("aria-atomic", ButtonTag.class, null, "attrAriaAtomic"),
				new PropertyDescriptor("aria-activedescendant", ButtonTag.class, null, "attrAriaActivedescendant"),
				new PropertyDescriptor("aria-controls", ButtonTag.class, null, "attrAriaControls"),
				new PropertyDescriptor("aria-relevant", ButtonTag.class, null, "attrAriaRelevant"),
				new PropertyDescriptor("aria-flowto", ButtonTag.class, null, "attrAriaFlowto"),
				new PropertyDescriptor("aria-hidden", ButtonTag.class, null, "attrAriaHidden"),
				new PropertyDescriptor("aria-required", ButtonTag.class, null, "attrAriaRequired"),
				new PropertyDescriptor("aria-describedby", ButtonTag.class, null, "attrAriaDescribedby"),
				new PropertyDescriptor("aria-multiselectable", ButtonTag.class, null, "attrAriaMultiselectable"),
			};
		} catch (IntrospectionException e) {
			// The exception is logged instead of rethrown, so a failure here does not become an
			// ExceptionInInitializerError for this class.
			ExceptionLogger.logThrowable(e);
			// With null stored, getPropertyDescriptors returns null, which tells the Introspector
			// to analyse ButtonTag by reflection. Its attrXxx methods then yield no properties,
			// because they do not follow the setXxx pattern.
			return null;
		}
	}

	/**
	 * @see BeanInfo#getBeanDescriptor()
	 */
	@Override
	public BeanDescriptor getBeanDescriptor() {
		// A new descriptor is made on each call. The null second argument means there is no
		// customizer class.
		return new BeanDescriptor(ButtonTag.class, null);
	}

	/**
	 * @see BeanInfo#getPropertyDescriptors()
	 */
	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		// No copy is made, so a caller that changed an element of this array would affect every
		// later caller.
		return PROPERTY_DESCRIPTORS;
	}

}
