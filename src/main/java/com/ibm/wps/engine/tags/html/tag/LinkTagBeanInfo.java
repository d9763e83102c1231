/*
 * Describes LinkTag to the JavaBeans Introspector by listing write-only properties whose names are
 * raw HTML attribute names, each tied to one attr setter on LinkTag. For example, a tag attribute
 * href resolves to attrHref, which calls setDynamicAttribute(null, "href", value). The list
 * follows the same shape as the LiTag one but adds target, rel, rev, href, media, charset and
 * hreflang and has no value entry. The array is built once, at class initialization, and returned
 * on every request.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Located by the Introspector through the LinkTagBeanInfo name next to LinkTag. Only the bean and
 * property descriptors are supplied here, and the remaining BeanInfo answers come from
 * SimpleBeanInfo.
 */
public class LinkTagBeanInfo extends SimpleBeanInfo implements Constants {
	
	/** copyright */
	protected static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Corp.";

	/**
	 * Filled in once, when the class is initialized, before any caller can reach
	 * getPropertyDescriptors. It holds null for the rest of the class's life if construction
	 * failed.
	 */
	private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS =
		initPropertyDescriptors();

	/**
	 * The null third argument means each property has no read method, and the fourth must name a
	 * one-argument public method on LinkTag. Every name listed matches a setter shown in LinkTag,
	 * and each setter forwards its value with the same attribute text it is registered under.
	 */
	private static final PropertyDescriptor[] initPropertyDescriptors() {
		// A failure in any entry aborts the whole array literal, so one mistyped method name
		// removes every property, not just the faulty one.
		try {
			// When adding an attribute to LinkTag, add the matching entry here with the exact
			// attribute text. For example, hreflang pairs with attrHreflang; without the entry,
			// that attribute has no property to bind to.
			return new PropertyDescriptor[] {
				new PropertyDescriptor("aria-haspopup", LinkTag.class, null, "attrAriaHaspopup"),

				new PropertyDescriptor("aria-disabled", LinkTag.class, null, "attrAriaDisabled"),

				new PropertyDescriptor("aria-label", LinkTag.class, null, "attrAriaLabel"),

				new PropertyDescriptor("aria-level", LinkTag.class, null, "attrAriaLevel"),

				new PropertyDescriptor("onmouseout", LinkTag.class, null, "attrOnmouseout"),

				new PropertyDescriptor("onmousedown", LinkTag.class, null, "attrOnmousedown"),

				new PropertyDescriptor("onmousemove", LinkTag.class, null, "attrOnmousemove"),

				new PropertyDescriptor("onmouseover", LinkTag.class, null, "attrOnmouseover"),

				new PropertyDescriptor("aria-posinset", LinkTag.class, null, "attrAriaPosinset"),

				new PropertyDescriptor("onclick", LinkTag.class, null, "attrOnclick"),

				new PropertyDescriptor("onkeyup", LinkTag.class, null, "attrOnkeyup"),

				new PropertyDescriptor("onkeydown", LinkTag.class, null, "attrOnkeydown"),

				new PropertyDescriptor("onkeypress", LinkTag.class, null, "attrOnkeypress"),

				new PropertyDescriptor("aria-selected", LinkTag.class, null, "attrAriaSelected"),

				new PropertyDescriptor("aria-pressed", LinkTag.class, null, "attrAriaPressed"),

				new PropertyDescriptor("tabindex", LinkTag.class, null, "attrTabindex"),

				new PropertyDescriptor("aria-busy", LinkTag.class, null, "attrAriaBusy"),

				new PropertyDescriptor("aria-grab", LinkTag.class, null, "attrAriaGrab"),

				new PropertyDescriptor("aria-live", LinkTag.class, null, "attrAriaLive"),

				new PropertyDescriptor("aria-owns", LinkTag.class, null, "attrAriaOwns"),

				new PropertyDescriptor("aria-sort", LinkTag.class, null, "attrAriaSort"),

				new PropertyDescriptor("target", LinkTag.class, null, "attrTarget"),

				new PropertyDescriptor("aria-dropeffect", LinkTag.class, null, "attrAriaDropeffect"),

				new PropertyDescriptor("id", LinkTag.class, null, "attrId"),

				new PropertyDescriptor("dir", LinkTag.class, null, "attrDir"),

				new PropertyDescriptor("rel", LinkTag.class, null, "attrRel"),

				new PropertyDescriptor("rev", LinkTag.class, null, "attrRev"),

				new PropertyDescriptor("href", LinkTag.class, null, "attrHref"),

				new PropertyDescriptor("lang", LinkTag.class, null, "attrLang"),

				new PropertyDescriptor("role", LinkTag.class, null, "attrRole"),

				new PropertyDescriptor("type", LinkTag.class, null, "attrType"),

				new PropertyDescriptor("class", LinkTag.class, null, "attrClass"),

				new PropertyDescriptor("media", LinkTag.class, null, "attrMedia"),

				new PropertyDescriptor("style", LinkTag.class, null, "attrStyle"),

				new PropertyDescriptor("title", LinkTag.class, null, "attrTitle"),

				new PropertyDescriptor("aria-multiline", LinkTag.class, null, "attrAriaMultiline"),

				new PropertyDescriptor("aria-checked", LinkTag.class, null, "attrAriaChecked"),

				new PropertyDescriptor("aria-expanded", LinkTag.class, null, "attrAriaExpanded"),

				new PropertyDescriptor("aria-valuetext", LinkTag.class, null, "attrAriaValuetext"),

				new PropertyDescriptor("aria-labelledby", LinkTag.class, null, "attrAriaLabelledby"),

				new PropertyDescriptor("aria-valuemax", LinkTag.class, null, "attrAriaValuemax"),

				new PropertyDescriptor("aria-valuemin", LinkTag.class, null, "attrAriaValuemin"),

				new PropertyDescriptor("aria-valuenow", LinkTag.class, null, "attrAriaValuenow"),

				new PropertyDescriptor("charset", LinkTag.class, null, "attrCharset"),

				new PropertyDescriptor("aria-autocomplete", LinkTag.class, null, "attrAriaAutocomplete"),

				new PropertyDescriptor("ondblclick", LinkTag.class, null, "attrOndblclick"),

				new PropertyDescriptor("onmouseup", LinkTag.class, null, "attrOnmouseup"),

				new PropertyDescriptor("aria-readonly", LinkTag.class, null, "attrAriaReadonly"),

				new PropertyDescriptor("aria-invalid", LinkTag.class, null, "attrAriaInvalid"),

				new PropertyDescriptor("aria-setsize", LinkTag.class, null, "attrAriaSetsize"),

				new PropertyDescriptor("aria-atomic", LinkTag.class, null, "attrAriaAtomic"),

				new PropertyDescriptor("aria-activedescendant", LinkTag.class, null, "attrAriaActivedescendant"),

				new PropertyDescriptor("aria-controls", LinkTag.class, null, "attrAriaControls"),

				new PropertyDescriptor("aria-relevant", LinkTag.class, null, "attrAriaRelevant"),

				new PropertyDescriptor("aria-flowto", LinkTag.class, null, "attrAriaFlowto"),

				new PropertyDescriptor("aria-hidden", LinkTag.class, null, "attrAriaHidden"),

				new PropertyDescriptor("aria-required", LinkTag.class, null, "attrAriaRequired"),

				new PropertyDescriptor("aria-describedby", LinkTag.class, null, "attrAriaDescribedby"),

				new PropertyDescriptor("hreflang", LinkTag.class, null, "attrHreflang"),

				new PropertyDescriptor("aria-multiselectable", LinkTag.class, null, "attrAriaMultiselectable")
			};
		}
		catch (IntrospectionException ie) {
			// The checked exception cannot leave a static field initializer, so it is logged and
			// turned into a null result.
			ExceptionLogger.logThrowable(ie);
			// Returning null makes getPropertyDescriptors report no explicit descriptors, and the
			// introspector then relies on reflection. Reflection does not map these attr-prefixed
			// methods to the hyphenated attribute names.
			return null;
		}
	}

	/**
	 * @see java.beans.BeanInfo#getBeanDescriptor()
	 */
	public BeanDescriptor getBeanDescriptor() {
		// Built anew on each call, with no customizer. The descriptor's name defaults to the short
		// class name, LinkTag.
		return new BeanDescriptor(
			LinkTag.class, null);
	}

	/**
	 * @see java.beans.BeanInfo#getPropertyDescriptors()
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		// Returns the one shared array, not a copy, so every caller holds the same descriptor
		// objects, or null after a failed initialization.
		return PROPERTY_DESCRIPTORS;
	}
}
