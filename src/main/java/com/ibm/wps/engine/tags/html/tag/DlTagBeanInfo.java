/*
 * Describes DlTag to JavaBeans introspection as a set of write-only properties named after HTML
 * and ARIA attributes, each bound to one of DlTag's attr* methods. initPropertyDescriptors fills
 * the static array once during class initialization, and getPropertyDescriptors hands that array
 * out unchanged. The Introspector finds this class by appending BeanInfo to DlTag's name in the
 * same package, so renaming either class breaks the link.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

 /**
  * Only the bean and property descriptors are overridden; SimpleBeanInfo returns null for the
  * rest, deferring them to ordinary introspection.
  */
 public class DlTagBeanInfo extends SimpleBeanInfo implements Constants {

 	protected static final String COPYRIGHT = 
		"Licensed Materials - Property of Examplesoft, "
		+ "5724-E76, 5655-R17, and 5655-M44"
		+ ", (C) Copyright Examplesoft 2001, 2011 - All Rights reserved. US Government Users Restricted "
		+ "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

	/**
	 * Computed once per class loader. It stays null if any descriptor fails, and a null result
	 * from getPropertyDescriptors makes introspection fall back to automatic analysis of DlTag.
	 */
	private static final PropertyDescriptor[]	PROPERTY_DESCRIPTORS	= initPropertyDescriptors();

	// Write-only properties mapping each HTML attribute to its attr* setter; null if introspection fails.
	private static final PropertyDescriptor[] initPropertyDescriptors() {
		// Each constructor call resolves a one-argument method on DlTag by name. Every name listed
		// matches an attr* method declared in DlTag, and renaming any of them makes the
		// constructor throw, which voids the entire array.
		try {
			// A null read-method name makes each property write-only. compact sits in this list
			// where DivTagBeanInfo carries align; the two lists are otherwise the same attribute
			// names.
			return new PropertyDescriptor[] {
new PropertyDescriptor("aria-haspopup", DlTag.class, null, "attrAriaHaspopup"),
new PropertyDescriptor("aria-disabled", DlTag.class, null, "attrAriaDisabled"),
new PropertyDescriptor("aria-label", DlTag.class, null, "attrAriaLabel"),
new PropertyDescriptor("aria-level", DlTag.class, null, "attrAriaLevel"),
new PropertyDescriptor("onmouseout", DlTag.class, null, "attrOnmouseout"),
new PropertyDescriptor("onmousedown", DlTag.class, null, "attrOnmousedown"),
new PropertyDescriptor("onmousemove", DlTag.class, null, "attrOnmousemove"),
new PropertyDescriptor("onmouseover", DlTag.class, null, "attrOnmouseover"),
new PropertyDescriptor("aria-posinset", DlTag.class, null, "attrAriaPosinset"),
new PropertyDescriptor("onclick", DlTag.class, null, "attrOnclick"),
new PropertyDescriptor("onkeyup", DlTag.class, null, "attrOnkeyup"),
new PropertyDescriptor("onkeydown", DlTag.class, null, "attrOnkeydown"),
new PropertyDescriptor("onkeypress", DlTag.class, null, "attrOnkeypress"),
new PropertyDescriptor("aria-selected", DlTag.class, null, "attrAriaSelected"),
new PropertyDescriptor("aria-pressed", DlTag.class, null, "attrAriaPressed"),
new PropertyDescriptor("tabindex", DlTag.class, null, "attrTabindex"),
new PropertyDescriptor("aria-busy", DlTag.class, null, "attrAriaBusy"),
new PropertyDescriptor("aria-grab", DlTag.class, null, "attrAriaGrab"),
new PropertyDescriptor("aria-live", DlTag.class, null, "attrAriaLive"),
new PropertyDescriptor("aria-owns", DlTag.class, null, "attrAriaOwns"),
new PropertyDescriptor("aria-sort", DlTag.class, null, "attrAriaSort"),
new PropertyDescriptor("aria-dropeffect", DlTag.class, null, "attrAriaDropeffect"),
new PropertyDescriptor("id", DlTag.class, null, "attrId"),
new PropertyDescriptor("dir", DlTag.class, null, "attrDir"),
new PropertyDescriptor("lang", DlTag.class, null, "attrLang"),
new PropertyDescriptor("role", DlTag.class, null, "attrRole"),
new PropertyDescriptor("class", DlTag.class, null, "attrClass"),
new PropertyDescriptor("style", DlTag.class, null, "attrStyle"),
new PropertyDescriptor("title", DlTag.class, null, "attrTitle"),
new PropertyDescriptor("aria-multiline", DlTag.class, null, "attrAriaMultiline"),
new PropertyDescriptor("aria-checked", DlTag.class, null, "attrAriaChecked"),
new PropertyDescriptor("aria-expanded", DlTag.class, null, "attrAriaExpanded"),
new PropertyDescriptor("aria-valuetext", DlTag.class, null, "attrAriaValuetext"),
new PropertyDescriptor("aria-labelledby", DlTag.class, null, "attrAriaLabelledby"),
new PropertyDescriptor("aria-valuemax", DlTag.class, null, "attrAriaValuemax"),
new PropertyDescriptor("aria-valuemin", DlTag.class, null, "attrAriaValuemin"),
new PropertyDescriptor("aria-valuenow", DlTag.class, null, "attrAriaValuenow"),
new PropertyDescriptor("aria-autocomplete", DlTag.class, null, "attrAriaAutocomplete"),
new PropertyDescriptor("ondblclick", DlTag.class, null, "attrOndblclick"),
new PropertyDescriptor("onmouseup", DlTag.class, null, "attrOnmouseup"),
new PropertyDescriptor("compact", DlTag.class, null, "attrCompact"),
new PropertyDescriptor("aria-readonly", DlTag.class, null, "attrAriaReadonly"),
new PropertyDescriptor("aria-invalid", DlTag.class, null, "attrAriaInvalid"),
new PropertyDescriptor("aria-setsize", DlTag.class, null, "attrAriaSetsize"),
new PropertyDescriptor("aria-atomic", DlTag.class, null, "attrAriaAtomic"),
new PropertyDescriptor("aria-activedescendant", DlTag.class, null, "attrAriaActivedescendant"),
new PropertyDescriptor("aria-controls", DlTag.class, null, "attrAriaControls"),
new PropertyDescriptor("aria-relevant", DlTag.class, null, "attrAriaRelevant"),
new PropertyDescriptor("aria-flowto", DlTag.class, null, "attrAriaFlowto"),
new PropertyDescriptor("aria-hidden", DlTag.class, null, "attrAriaHidden"),
new PropertyDescriptor("aria-required", DlTag.class, null, "attrAriaRequired"),
new PropertyDescriptor("aria-describedby", DlTag.class, null, "attrAriaDescribedby"),
new PropertyDescriptor("aria-multiselectable", DlTag.class, null, "attrAriaMultiselectable")
			};
		} catch (IntrospectionException e) {
			// Logs the failure and returns null instead of letting the checked exception escape
			// the static initializer.
			ExceptionLogger.logThrowable(e);
			return null;
		}
	}

	/**
	 * Creates a new descriptor on every call; null means DlTag has no customizer class.
	 */
	public BeanDescriptor getBeanDescriptor() {
		return new BeanDescriptor(DlTag.class, null);
	}

	/**
	 * Returns the same static array on every call, or null after a failed initialization; callers
	 * share its elements.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		return PROPERTY_DESCRIPTORS;
	}

}
