/*
 * Supplies JavaBeans metadata for DivTag, so that introspection sees one write-only property for
 * each HTML or ARIA attribute, each bound to an attr* method on DivTag. initPropertyDescriptors
 * builds the descriptor array once, while the class is initialized, and getPropertyDescriptors
 * returns that same array on every call. getBeanDescriptor builds a fresh descriptor for DivTag
 * each time. Plain introspection could not derive these properties: the attribute names contain
 * hyphens, and the methods lack the set prefix.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

 /**
  * SimpleBeanInfo's other accessors return null, which leaves events, methods and icons to normal
  * introspection; only the bean and property descriptors are overridden here.
  */
 public class DivTagBeanInfo extends SimpleBeanInfo implements Constants {

 	protected static final String COPYRIGHT = 
		"Licensed Materials - Property of Examplesoft, "
		+ "5724-E76, 5655-R17, and 5655-M44"
		+ ", (C) Copyright Examplesoft 2001, 2011 - All Rights reserved. US Government Users Restricted "
		+ "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

	/**
	 * Assigned once during class initialization. If any descriptor fails, this stays null, and
	 * getPropertyDescriptors then returns null, which tells the Introspector to fall back to
	 * automatic analysis. That analysis would not treat attr* methods as setters.
	 */
	private static final PropertyDescriptor[]	PROPERTY_DESCRIPTORS	= initPropertyDescriptors();

	// Write-only properties mapping each HTML attribute to its attr* setter; null if introspection fails.
	private static final PropertyDescriptor[] initPropertyDescriptors() {
		// The PropertyDescriptor constructor looks up each write method by name on DivTag and
		// throws IntrospectionException if no matching one-argument method exists. A single
		// missing or renamed method therefore discards the whole array, not just its own entry.
		try {
			// A null read-method name makes every property write-only. The first argument is the
			// attribute name as written in markup, so aria-haspopup is bound to attrAriaHaspopup.
			// Callers see the entries in this order.
			return new PropertyDescriptor[] {
new PropertyDescriptor("aria-haspopup", DivTag.class, null, "attrAriaHaspopup"),
new PropertyDescriptor("aria-disabled", DivTag.class, null, "attrAriaDisabled"),
new PropertyDescriptor("aria-label", DivTag.class, null, "attrAriaLabel"),
new PropertyDescriptor("aria-level", DivTag.class, null, "attrAriaLevel"),
new PropertyDescriptor("onmouseout", DivTag.class, null, "attrOnmouseout"),
new PropertyDescriptor("onmousedown", DivTag.class, null, "attrOnmousedown"),
new PropertyDescriptor("onmousemove", DivTag.class, null, "attrOnmousemove"),
new PropertyDescriptor("onmouseover", DivTag.class, null, "attrOnmouseover"),
new PropertyDescriptor("aria-posinset", DivTag.class, null, "attrAriaPosinset"),
new PropertyDescriptor("onclick", DivTag.class, null, "attrOnclick"),
new PropertyDescriptor("onkeyup", DivTag.class, null, "attrOnkeyup"),
new PropertyDescriptor("onkeydown", DivTag.class, null, "attrOnkeydown"),
new PropertyDescriptor("onkeypress", DivTag.class, null, "attrOnkeypress"),
new PropertyDescriptor("aria-selected", DivTag.class, null, "attrAriaSelected"),
new PropertyDescriptor("aria-pressed", DivTag.class, null, "attrAriaPressed"),
new PropertyDescriptor("tabindex", DivTag.class, null, "attrTabindex"),
new PropertyDescriptor("aria-busy", DivTag.class, null, "attrAriaBusy"),
new PropertyDescriptor("aria-grab", DivTag.class, null, "attrAriaGrab"),
new PropertyDescriptor("aria-live", DivTag.class, null, "attrAriaLive"),
new PropertyDescriptor("aria-owns", DivTag.class, null, "attrAriaOwns"),
new PropertyDescriptor("aria-sort", DivTag.class, null, "attrAriaSort"),
new PropertyDescriptor("aria-dropeffect", DivTag.class, null, "attrAriaDropeffect"),
new PropertyDescriptor("id", DivTag.class, null, "attrId"),
new PropertyDescriptor("dir", DivTag.class, null, "attrDir"),
new PropertyDescriptor("lang", DivTag.class, null, "attrLang"),
new PropertyDescriptor("role", DivTag.class, null, "attrRole"),
new PropertyDescriptor("align", DivTag.class, null, "attrAlign"),
new PropertyDescriptor("class", DivTag.class, null, "attrClass"),
new PropertyDescriptor("style", DivTag.class, null, "attrStyle"),
new PropertyDescriptor("title", DivTag.class, null, "attrTitle"),
new PropertyDescriptor("aria-multiline", DivTag.class, null, "attrAriaMultiline"),
new PropertyDescriptor("aria-checked", DivTag.class, null, "attrAriaChecked"),
new PropertyDescriptor("aria-expanded", DivTag.class, null, "attrAriaExpanded"),
new PropertyDescriptor("aria-valuetext", DivTag.class, null, "attrAriaValuetext"),
new PropertyDescriptor("aria-labelledby", DivTag.class, null, "attrAriaLabelledby"),
new PropertyDescriptor("aria-valuemax", DivTag.class, null, "attrAriaValuemax"),
new PropertyDescriptor("aria-valuemin", DivTag.class, null, "attrAriaValuemin"),
new PropertyDescriptor("aria-valuenow", DivTag.class, null, "attrAriaValuenow"),
new PropertyDescriptor("aria-autocomplete", DivTag.class, null, "attrAriaAutocomplete"),
new PropertyDescriptor("ondblclick", DivTag.class, null, "attrOndblclick"),
new PropertyDescriptor("onmouseup", DivTag.class, null, "attrOnmouseup"),
new PropertyDescriptor("aria-readonly", DivTag.class, null, "attrAriaReadonly"),
new PropertyDescriptor("aria-invalid", DivTag.class, null, "attrAriaInvalid"),
new PropertyDescriptor("aria-setsize", DivTag.class, null, "attrAriaSetsize"),
new PropertyDescriptor("aria-atomic", DivTag.class, null, "attrAriaAtomic"),
new PropertyDescriptor("aria-activedescendant", DivTag.class, null, "attrAriaActivedescendant"),
new PropertyDescriptor("aria-controls", DivTag.class, null, "attrAriaControls"),
new PropertyDescriptor("aria-relevant", DivTag.class, null, "attrAriaRelevant"),
new PropertyDescriptor("aria-flowto", DivTag.class, null, "attrAriaFlowto"),
new PropertyDescriptor("aria-hidden", DivTag.class, null, "attrAriaHidden"),
new PropertyDescriptor("aria-required", DivTag.class, null, "attrAriaRequired"),
new PropertyDescriptor("aria-describedby", DivTag.class, null, "attrAriaDescribedby"),
new PropertyDescriptor("aria-multiselectable", DivTag.class, null, "attrAriaMultiselectable")
			};
		} catch (IntrospectionException e) {
			// The failure is logged and null is returned, so the checked exception does not
			// propagate out of the static initializer.
			ExceptionLogger.logThrowable(e);
			return null;
		}
	}

	/**
	 * The null second argument means DivTag has no customizer class.
	 */
	public BeanDescriptor getBeanDescriptor() {
		return new BeanDescriptor(DivTag.class, null);
	}

	/**
	 * Returns the shared static array itself, or null after a failed initialization. Any change a
	 * caller makes to its elements is seen by every later caller.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		return PROPERTY_DESCRIPTORS;
	}

}
