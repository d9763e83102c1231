/*
 * Describes DirTag to the java.beans Introspector: one write-only property per attr setter of
 * DirTag, plus a bean descriptor with no customizer. initPropertyDescriptors builds the
 * descriptors once, during class initialization, and stores them in PROPERTY_DESCRIPTORS;
 * getPropertyDescriptors then hands that array out. Each descriptor pairs a hyphenated HTML
 * attribute name with the exact name of a DirTag method, in the same order as DirTag declares
 * them, so the two files must be kept in step.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * BeanInfo class for DirTag.
 */
public class DirTagBeanInfo extends SimpleBeanInfo implements Constants {

	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright Example Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, "
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Set during class initialization, before either getter can run. It holds null if building any
	 * one descriptor failed.
	 */
	private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();

	/**
	 * Builds every descriptor in a single array expression inside one try block. One failing entry
	 * therefore makes the whole result null, rather than producing a shorter array.
	 */
	private static final PropertyDescriptor[] initPropertyDescriptors() {
		try {
			// Each entry passes null as the read method, which makes the property write-only, and
			// names its write method explicitly. The property name may be hyphenated because no
			// accessor name is derived from it. PropertyDescriptor finds the write method on
			// DirTag by reflection. It throws IntrospectionException if no matching one-argument
			// method exists, for example if "attrAriaLabel" were misspelled.
			return new PropertyDescriptor[] {				
new PropertyDescriptor ("aria-haspopup", DirTag.class, null, "attrAriaHaspopup"),
new PropertyDescriptor ("aria-disabled", DirTag.class, null, "attrAriaDisabled"),
new PropertyDescriptor ("aria-label", DirTag.class, null, "attrAriaLabel"),
new PropertyDescriptor ("aria-level", DirTag.class, null, "attrAriaLevel"),
new PropertyDescriptor ("onmouseout", DirTag.class, null, "attrOnmouseout"),
new PropertyDescriptor ("onmousedown", DirTag.class, null, "attrOnmousedown"),
new PropertyDescriptor ("onmousemove", DirTag.class, null, "attrOnmousemove"),
new PropertyDescriptor ("onmouseover", DirTag.class, null, "attrOnmouseover"),
new PropertyDescriptor ("aria-posinset", DirTag.class, null, "attrAriaPosinset"),
new PropertyDescriptor ("onclick", DirTag.class, null, "attrOnclick"),
new PropertyDescriptor ("onkeyup", DirTag.class, null, "attrOnkeyup"),
new PropertyDescriptor ("onkeydown", DirTag.class, null, "attrOnkeydown"),
new PropertyDescriptor ("onkeypress", DirTag.class, null, "attrOnkeypress"),
new PropertyDescriptor ("aria-selected", DirTag.class, null, "attrAriaSelected"),
new PropertyDescriptor ("aria-pressed", DirTag.class, null, "attrAriaPressed"),
new PropertyDescriptor ("tabindex", DirTag.class, null, "attrTabindex"),
new PropertyDescriptor ("aria-busy", DirTag.class, null, "attrAriaBusy"),
new PropertyDescriptor ("aria-grab", DirTag.class, null, "attrAriaGrab"),
new PropertyDescriptor ("aria-live", DirTag.class, null, "attrAriaLive"),
new PropertyDescriptor ("aria-owns", DirTag.class, null, "attrAriaOwns"),
new PropertyDescriptor ("aria-sort", DirTag.class, null, "attrAriaSort"),
new PropertyDescriptor ("aria-dropeffect", DirTag.class, null, "attrAriaDropeffect"),
new PropertyDescriptor ("id", DirTag.class, null, "attrId"),
new PropertyDescriptor ("dir", DirTag.class, null, "attrDir"),
new PropertyDescriptor ("lang", DirTag.class, null, "attrLang"),
new PropertyDescriptor ("role", DirTag.class, null, "attrRole"),
new PropertyDescriptor ("class", DirTag.class, null, "attrClass"),
new PropertyDescriptor ("style", DirTag.class, null, "attrStyle"),
new PropertyDescriptor ("title", DirTag.class, null, "attrTitle"),
new PropertyDescriptor ("aria-multiline", DirTag.class, null, "attrAriaMultiline"),
new PropertyDescriptor ("aria-checked", DirTag.class, null, "attrAriaChecked"),
new PropertyDescriptor ("aria-expanded", DirTag.class, null, "attrAriaExpanded"),
new PropertyDescriptor ("aria-valuetext", DirTag.class, null, "attrAriaValuetext"),
new PropertyDescriptor ("aria-labelledby", DirTag.class, null, "attrAriaLabelledby"),
new PropertyDescriptor ("aria-valuemax", DirTag.class, null, "attrAriaValuemax"),
new PropertyDescriptor ("aria-valuemin", DirTag.class, null, "attrAriaValuemin"),
new PropertyDescriptor ("aria-valuenow", DirTag.class, null, "attrAriaValuenow"),
new PropertyDescriptor ("aria-autocomplete", DirTag.class, null, "attrAriaAutocomplete"),
new PropertyDescriptor ("ondblclick", DirTag.class, null, "attrOndblclick"),
new PropertyDescriptor ("onmouseup", DirTag.class, null, "attrOnmouseup"),
new PropertyDescriptor ("compact", DirTag.class, null, "attrCompact"),
new PropertyDescriptor ("aria-readonly", DirTag.class, null, "attrAriaReadonly"),
new PropertyDescriptor ("aria-invalid", DirTag.class, null, "attrAriaInvalid"),
new PropertyDescriptor ("aria-setsize", DirTag.class, null, "attrAriaSetsize"),
new PropertyDescriptor ("aria-atomic", DirTag.class, null, "attrAriaAtomic"),
new PropertyDescriptor ("aria-activedescendant", DirTag.class, null, "attrAriaActivedescendant"),
new PropertyDescriptor ("aria-controls", DirTag.class, null, "attrAriaControls"),
new PropertyDescriptor ("aria-relevant", DirTag.class, null, "attrAriaRelevant"),
new PropertyDescriptor ("aria-flowto", DirTag.class, null, "attrAriaFlowto"),
new PropertyDescriptor ("aria-hidden", DirTag.class, null, "attrAriaHidden"),
new PropertyDescriptor ("aria-required", DirTag.class, null, "attrAriaRequired"),
new PropertyDescriptor ("aria-describedby", DirTag.class, null, "attrAriaDescribedby"),
new PropertyDescriptor ("aria-multiselectable", DirTag.class, null, "attrAriaMultiselectable"),
			};
		} catch (IntrospectionException x) {
			// Logs and swallows the exception so that class initialization still completes;
			// control then falls through to return null.
			ExceptionLogger.logThrowable(x);
		}
		// Reached only after an IntrospectionException. A null array from getPropertyDescriptors
		// tells the Introspector to fall back to its own automatic analysis of DirTag.
		return null;
	}

	/**
	 * Creates a new descriptor for DirTag on each call, with a null customizer class, so no
	 * customizer is offered.
	 */
	public BeanDescriptor getBeanDescriptor() {
		return new BeanDescriptor(DirTag.class,
				null);
	}

	/**
	 * Returns the single array built at class load rather than a copy, so every caller receives
	 * the same descriptor objects.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		return PROPERTY_DESCRIPTORS;
	}
}
