/*
 * Gives java.beans introspection an explicit description of TextareaTag, mapping each tag
 * attribute name to the attr method that sets it. This includes hyphenated names such as
 * aria-label, which no bean getter or setter name could produce. The property list is built once,
 * when the class is initialized, and every call to getPropertyDescriptors returns that same array;
 * getBeanDescriptor creates a new descriptor on each call. Each entry names its method as a string
 * that is resolved against TextareaTag by reflection. If a method there is renamed or removed,
 * building the list fails, the error is logged, and the array is null.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Bean info for the tag TextareaTag
 *
 */
public class TextareaTagBeanInfo extends SimpleBeanInfo implements Constants {

	/** copyright header **/
	protected static final String COPYRIGHT =
	    "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, "
	        + "(C) Copyright Example Vendor 2001, 2011 - All Rights reserved. "
	        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
	        + "by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Filled by a static initializer call, so initPropertyDescriptors runs once, when the class is
	 * initialized, before any method here can be used. Because the field is final, a failure at
	 * that moment cannot be retried. The field then stays null for as long as the class is loaded,
	 * and getPropertyDescriptors returns null on every call.
	 */
	private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();

	/**
	 * get TextareaTag property descriptors
	 */
	private static final PropertyDescriptor[] initPropertyDescriptors() {
		// Every PropertyDescriptor constructor below can throw IntrospectionException, so they
		// share one try block. The first entry that fails abandons the whole array literal, so a
		// partial list is never returned.
		try {
			// Each entry takes the attribute name as the property name, TextareaTag as the bean
			// class, null as the read method name and the attr method name as the write method.
			// The null read method makes the property write-only. The constructor looks the write
			// method up by reflection, and since there is no getter, the property type comes from
			// that method's single parameter, which is Object here. For example, the entry
			// aria-haspopup with attrAriaHaspopup resolves because TextareaTag declares a public
			// attrAriaHaspopup(Object). There is one entry per attr method, in the same order as
			// in TextareaTag.
			return new PropertyDescriptor[] {
		    	    new PropertyDescriptor(
		                "accesskey",
		                TextareaTag.class,
		                null,
		                "attrAccesskey"),
		            new PropertyDescriptor(
		                "aria-haspopup",
		                TextareaTag.class,
		                null,
		                "attrAriaHaspopup"),
		            new PropertyDescriptor(
		                    "aria-disabled",
		                    TextareaTag.class,
		                    null,
		                    "attrAriaDisabled"),
		            new PropertyDescriptor(
		                    "onselect",
		                    TextareaTag.class,
		                    null,
		                    "attrOnselect"),
		            new PropertyDescriptor(
		                    "aria-label",
		                    TextareaTag.class,
		                    null,
		                    "attrAriaLabel"),
		            new PropertyDescriptor(
		                    "aria-level",
		                    TextareaTag.class,
		                    null,
		                    "attrAriaLevel"),
		            new PropertyDescriptor(
		                    "onmouseout",
		                    TextareaTag.class,
		                    null,
		                    "attrOnmouseout"),
		            new PropertyDescriptor(
		                    "onmousedown",
		                    TextareaTag.class,
		                    null,
		                    "attrOnmousedown"),
		            new PropertyDescriptor(
		                    "onmousemove",
		                    TextareaTag.class,
		                    null,
		                    "attrOnmousemove"),
		            new PropertyDescriptor(
		                    "onmouseover",
		                    TextareaTag.class,
		                    null,
		                    "attrOnmouseover"),
		            new PropertyDescriptor(
		                    "aria-posinset",
		                    TextareaTag.class,
		                    null,
		                    "attrAriaPosinset"),
		            new PropertyDescriptor(
		                    "onclick",
		                    TextareaTag.class,
		                    null,
		                    "attrOnclick"),
		            new PropertyDescriptor(
		                    "onfocus",
		                    TextareaTag.class,
		                    null,
		                    "attrOnfocus"),
		            new PropertyDescriptor(
		                    "onkeyup",
		                    TextareaTag.class,
		                    null,
		                    "attrOnkeyup"),
		            new PropertyDescriptor(
		                    "onkeydown",
		                    TextareaTag.class,
		                    null,
		                    "attrOnkeydown"),
		            new PropertyDescriptor(
		                    "onkeypress",
		                    TextareaTag.class,
		                    null,
		                    "attrOnkeypress"),
		            new PropertyDescriptor(
		                    "onblur",
		                    TextareaTag.class,
		                    null,
		                    "attrOnblur"),
		            new PropertyDescriptor(
		                    "aria-selected",
		                    TextareaTag.class,
		                    null,
		                    "attrAriaSelected"),
		            new PropertyDescriptor(
		                    "aria-pressed",
		                    TextareaTag.class,
		                    null,
		                    "attrAriaPressed"),
		            new PropertyDescriptor(
		                    "tabindex",
		                    TextareaTag.class,
		                    null,
		                    "attrTabindex"),
		            new PropertyDescriptor(
		                    "aria-busy",
		                    TextareaTag.class,
		                    null,
		                    "attrAriaBusy"),
		            new PropertyDescriptor(
		                    "aria-grab",
		                    TextareaTag.class,
		                    null,
		                    "attrAriaGrab"),
		            new PropertyDescriptor(
		                    "aria-live",
		                    TextareaTag.class,
		                    null,
		                    "attrAriaLive"),
		            new PropertyDescriptor(
		                    "aria-owns",
		                    TextareaTag.class,
		                    null,
		                    "attrAriaOwns"),
		            new PropertyDescriptor(
		                    "aria-sort",
		                    TextareaTag.class,
		                    null,
		                    "attrAriaSort"),
		            new PropertyDescriptor(
		                    "readonly",
		                    TextareaTag.class,
		                    null,
		                    "attrReadonly"),
		            new PropertyDescriptor(
		                    "aria-dropeffect",
		                    TextareaTag.class,
		                    null,
		                    "attrAriaDropeffect"),
		            new PropertyDescriptor(
		                    "id",
		                    TextareaTag.class,
		                    null,
		                    "attrId"),
		            new PropertyDescriptor(
		                    "dir",
		                    TextareaTag.class,
		                    null,
		                    "attrDir"),
		            new PropertyDescriptor(
		                    "cols",
		                    TextareaTag.class,
		                    null,
		                    "attrCols"),
		            new PropertyDescriptor(
		                    "lang",
		                    TextareaTag.class,
		                    null,
		                    "attrLang"),
		            new PropertyDescriptor(
		                    "name",
		                    TextareaTag.class,
		                    null,
		                    "attrName"),
		            new PropertyDescriptor(
		                    "role",
		                    TextareaTag.class,
		                    null,
		                    "attrRole"),
		            new PropertyDescriptor(
		                    "rows",
		                    TextareaTag.class,
		                    null,
		                    "attrRows"),
		            new PropertyDescriptor(
		                    "class",
		                    TextareaTag.class,
		                    null,
		                    "attrClass"),
		            new PropertyDescriptor(
		                    "style",
		                    TextareaTag.class,
		                    null,
		                    "attrStyle"),
		            new PropertyDescriptor(
		                    "title",
		                    TextareaTag.class,
		                    null,
		                    "attrTitle"),
		            new PropertyDescriptor(
		                    "aria-multiline",
		                    TextareaTag.class,
		                    null,
		                    "attrAriaMultiline"),
		            new PropertyDescriptor(
		                    "aria-checked",
		                    TextareaTag.class,
		                    null,
		                    "attrAriaChecked"),
		            new PropertyDescriptor(
		                    "aria-expanded",
		                    TextareaTag.class,
		                    null,
		                    "attrAriaExpanded"),
		            new PropertyDescriptor(
		                    "disabled",
		                    TextareaTag.class,
		                    null,
		                    "attrDisabled"),
		            new PropertyDescriptor(
		                    "aria-valuetext",
		                    TextareaTag.class,
		                    null,
		                    "attrAriaValuetext"),
		            new PropertyDescriptor(
		                    "aria-labelledby",
		                    TextareaTag.class,
		                    null,
		                    "attrAriaLabelledby"),
		            new PropertyDescriptor(
		                    "aria-valuemax",
		                    TextareaTag.class,
		                    null,
		                    "attrAriaValuemax"),
		            new PropertyDescriptor(
		                    "aria-valuemin",
		                    TextareaTag.class,
		                    null,
		                    "attrAriaValuemin"),
		            new PropertyDescriptor(
		                    "aria-valuenow",
		                    TextareaTag.class,
		                    null,
		                    "attrAriaValuenow"),
		            new PropertyDescriptor(
		                    "aria-autocomplete",
		                    TextareaTag.class,
		                    null,
		                    "attrAriaAutocomplete"),
		            new PropertyDescriptor(
		                    "ondblclick",
		                    TextareaTag.class,
		                    null,
		                    "attrOndblclick"),
		            new PropertyDescriptor(
		                    "onmouseup",
		                    TextareaTag.class,
		                    null,
		                    "attrOnmouseup"),
		            new PropertyDescriptor(
		                    "aria-readonly",
		                    TextareaTag.class,
		                    null,
		                    "attrAriaReadonly"),
		            new PropertyDescriptor(
		                    "aria-invalid",
		                    TextareaTag.class,
		                    null,
		                    "attrAriaInvalid"),
		            new PropertyDescriptor(
		                    "aria-setsize",
		                    TextareaTag.class,
		                    null,
		                    "attrAriaSetsize"),
		            new PropertyDescriptor(
		                    "aria-atomic",
		                    TextareaTag.class,
		                    null,
		                    "attrAriaAtomic"),
		            new PropertyDescriptor(
		                    "aria-activedescendant",
		                    TextareaTag.class,
		                    null,
		                    "attrAriaActivedescendant"),
		            new PropertyDescriptor(
		                    "aria-controls",
		                    TextareaTag.class,
		                    null,
		                    "attrAriaControls"),
		            new PropertyDescriptor(
		                    "aria-relevant",
		                    TextareaTag.class,
		                    null,
		                    "attrAriaRelevant"),
		            new PropertyDescriptor(
		                    "aria-flowto",
		                    TextareaTag.class,
		                    null,
		                    "attrAriaFlowto"),
		            new PropertyDescriptor(
		                    "aria-hidden",
		                    TextareaTag.class,
		                    null,
		                    "attrAriaHidden"),
		            new PropertyDescriptor(
		                    "aria-required",
		                    TextareaTag.class,
		                    null,
		                    "attrAriaRequired"),
		            new PropertyDescriptor(
		                    "aria-describedby",
		                    TextareaTag.class,
		                    null,
		                    "attrAriaDescribedby"),
		            new PropertyDescriptor(
		                    "onchange",
		                    TextareaTag.class,
		                    null,
		                    "attrOnchange"),
		            new PropertyDescriptor(
		                    "aria-multiselectable",
		                    TextareaTag.class,
		                    null,
		                    "attrAriaMultiselectable")
		}; 
		} catch (IntrospectionException e) {
			// The exception is only logged, not rethrown, so class initialization still completes.
			// The failure then shows up only as a null descriptor array, and this log entry is
			// where to look for which descriptor failed.
			ExceptionLogger.logThrowable(e);
		}
		// Reached only after the catch block, because otherwise the try block returns its array. A
		// null from getPropertyDescriptors makes the Introspector fall back to automatic analysis
		// of TextareaTag. That analysis does not treat the attr methods as setters, because their
		// names do not start with set.
		return null;
	}
	
	
	/**
	 * Builds a new descriptor on every call instead of caching one. The null second argument means
	 * no customizer class is registered for the tag.
	 */
	public BeanDescriptor getBeanDescriptor() {
	    // With only the bean class given, the descriptor's name defaults to the simple class name,
	    // TextareaTag.
	    return new BeanDescriptor( TextareaTag.class, null );
	}
	
	/**
	 * Returns the shared array itself, not a copy, so a caller that replaces an element changes
	 * what every later caller receives. The result is null if initialization failed.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		return PROPERTY_DESCRIPTORS;
	}
}
