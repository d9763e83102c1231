/*
 * Supplies JavaBeans metadata for CodeTag. A static array of write-only PropertyDescriptors, built
 * once when the class initializes, maps each HTML attribute name to the CodeTag attr method that
 * forwards it. Hyphenated names such as aria-label are not valid Java identifiers, so no setter
 * could be found by naming convention; each descriptor therefore names its write method directly
 * and leaves the read method null. getPropertyDescriptors returns that shared array, and
 * getBeanDescriptor describes CodeTag with no customizer.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class CodeTagBeanInfo extends SimpleBeanInfo implements Constants {
	/**
	 * Same legal notice constant as in CodeTag.
	 */
	protected final static String COPYRIGHT = 
			"Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, " +
			"(C) Copyright Examplesoft Corp. 2001, 2011 - All Rights reserved. " +
			"US Government Users Restricted Rights - " +
			"Use, duplication or disclosure restricted by GSA ADP Schedule " +
			"Contract with Examplesoft Corp.";

	/**
	 * Built during class initialization by initPropertyDescriptors; it is null if any single
	 * descriptor failed to build.
	 */
	private final static PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();

	/**
	 * Each PropertyDescriptor looks up a public one-argument method of the given name on CodeTag.
	 * If any name is misspelled or the method is absent, the constructor throws
	 * IntrospectionException, and then no descriptors at all are returned, not just the failing
	 * one.
	 */
	private static PropertyDescriptor[] initPropertyDescriptors() {            
		try {
			return new PropertyDescriptor[] { 
						new PropertyDescriptor("aria-haspopup", CodeTag.class, null, "attrAriaHaspopup"),
						new PropertyDescriptor("aria-disabled", CodeTag.class, null, "attrAriaDisabled"),
						new PropertyDescriptor("aria-label", CodeTag.class, null, "attrAriaLabel"),
						new PropertyDescriptor("aria-level", CodeTag.class, null, "attrAriaLevel"),
						new PropertyDescriptor("onmouseout", CodeTag.class, null, "attrOnmouseout"),
						new PropertyDescriptor("onmousedown", CodeTag.class, null, "attrOnmousedown"),
						new PropertyDescriptor("onmousemove", CodeTag.class, null, "attrOnmousemove"),
						new PropertyDescriptor("onmouseover", CodeTag.class, null, "attrOnmouseover"),
						new PropertyDescriptor("aria-posinset", CodeTag.class, null, "attrAriaPosinset"),
						new PropertyDescriptor("onclick", CodeTag.class, null, "attrOnclick"),
						new PropertyDescriptor("onkeyup", CodeTag.class, null, "attrOnkeyup"),
						new PropertyDescriptor("onkeydown", CodeTag.class, null, "attrOnkeydown"),
						new PropertyDescriptor("onkeypress", CodeTag.class, null, "attrOnkeypress"),
						new PropertyDescriptor("aria-selected", CodeTag.class, null, "attrAriaSelected"),
						new PropertyDescriptor("aria-pressed", CodeTag.class, null, "attrAriaPressed"),
						new PropertyDescriptor("tabindex", CodeTag.class, null, "attrTabindex"),
						new PropertyDescriptor("aria-busy", CodeTag.class, null, "attrAriaBusy"),
						new PropertyDescriptor("aria-grab", CodeTag.class, null, "attrAriaGrab"),
						new PropertyDescriptor("aria-live", CodeTag.class, null, "attrAriaLive"),
						new PropertyDescriptor("aria-owns", CodeTag.class, null, "attrAriaOwns"),
						new PropertyDescriptor("aria-sort", CodeTag.class, null, "attrAriaSort"),
						new PropertyDescriptor("aria-dropeffect", CodeTag.class, null, "attrAriaDropeffect"),
						new PropertyDescriptor("id", CodeTag.class, null, "attrId"),
						new PropertyDescriptor("dir", CodeTag.class, null, "attrDir"),
						new PropertyDescriptor("lang", CodeTag.class, null, "attrLang"),
						new PropertyDescriptor("role", CodeTag.class, null, "attrRole"),
						new PropertyDescriptor("class", CodeTag.class, null, "attrClass"),
						new PropertyDescriptor("style", CodeTag.class, null, "attrStyle"),
						new PropertyDescriptor("title", CodeTag.class, null, "attrTitle"),
						new PropertyDescriptor("aria-multiline", CodeTag.class, null, "attrAriaMultiline"),
						new PropertyDescriptor("aria-checked", CodeTag.class, null, "attrAriaChecked"),
						new PropertyDescriptor("aria-expanded", CodeTag.class, null, "attrAriaExpanded"),
						new PropertyDescriptor("aria-valuetext", CodeTag.class, null, "attrAriaValuetext"),
						new PropertyDescriptor("aria-labelledby", CodeTag.class, null, "attrAriaLabelledby"),
						new PropertyDescriptor("aria-valuemax", CodeTag.class, null, "attrAriaValuemax"),
						new PropertyDescriptor("aria-valuemin", CodeTag.class, null, "attrAriaValuemin"),
						new PropertyDescriptor("aria-valuenow", CodeTag.class, null, "attrAriaValuenow"),
						new PropertyDescriptor("aria-autocomplete", CodeTag.class, null, "attrAriaAutocomplete"),
						new PropertyDescriptor("ondblclick", CodeTag.class, null, "attrOndblclick"),
						new PropertyDescriptor("onmouseup", CodeTag.class, null, "attrOnmouseup"),
						new PropertyDescriptor("aria-readonly", CodeTag.class, null, "attrAriaReadonly"),
						new PropertyDescriptor("aria-invalid", CodeTag.class, null, "attrAriaInvalid"),
						new PropertyDescriptor("aria-setsize", CodeTag.class, null, "attrAriaSetsize"),
						new PropertyDescriptor("aria-atomic", CodeTag.class, null, "attrAriaAtomic"),
						new PropertyDescriptor("aria-activedescendant", CodeTag.class, null, "attrAriaActivedescendant"),
						new PropertyDescriptor("aria-controls", CodeTag.class, null, "attrAriaControls"),
						new PropertyDescriptor("aria-relevant", CodeTag.class, null, "attrAriaRelevant"),
						new PropertyDescriptor("aria-flowto", CodeTag.class, null, "attrAriaFlowto"),
						new PropertyDescriptor("aria-hidden", CodeTag.class, null, "attrAriaHidden"),
						new PropertyDescriptor("aria-required", CodeTag.class, null, "attrAriaRequired"),
						new PropertyDescriptor("aria-describedby", CodeTag.class, null, "attrAriaDescribedby"),
						new PropertyDescriptor("aria-multiselectable", CodeTag.class, null, "attrAriaMultiselectable") };
		}

		catch (IntrospectionException ie) {
			// The failure is logged rather than rethrown, so class initialization still completes
			// and getPropertyDescriptors later yields null.
			ExceptionLogger.logThrowable(ie);
		}
		// Reached only through the exception path; under the BeanInfo contract, a null descriptor
		// array asks introspection to fall back to automatic analysis of CodeTag.
		return null;
	}

	/**
	 * A new descriptor is created on each call; the null second argument means there is no
	 * customizer class.
	 */
	public BeanDescriptor getBeanDescriptor() { return new BeanDescriptor(CodeTag.class, null); }

	/**
	 * Returns the same array instance on every call, so a caller that replaced an element would
	 * change it for all later callers.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() { return PROPERTY_DESCRIPTORS; }
}
