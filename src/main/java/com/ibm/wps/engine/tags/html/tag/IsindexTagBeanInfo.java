/*
 * Gives the JavaBeans Introspector a description of IsindexTag in which each HTML attribute name
 * is a write-only property, whose setter is the matching attrXxx method of IsindexTag. The array
 * is built once, while the class is initialized, and every getPropertyDescriptors call returns
 * that same array. The entries match IsindexTag's setters one for one and in the same order,
 * including prompt and with no on-event handlers.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Only the bean and property descriptors are overridden; every other BeanInfo query keeps
 * SimpleBeanInfo's null answer.
 */
public class IsindexTagBeanInfo extends SimpleBeanInfo implements Constants { 
	protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
	/**
	 * Returns a bean descriptor for the IsindexTag.
	 */
	public BeanDescriptor getBeanDescriptor() {
		// Ties the descriptor to IsindexTag, with no customizer class.
		return new BeanDescriptor(IsindexTag.class, null);
	}

	/**
	 * Computed when the class is initialized. Because the field is final, a null from a failed
	 * build is never retried.
	 */
	private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS =  initPropertyDescriptors();

	/**
	 * Returns property descriptors for the IsindexTag.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		// Every caller receives this one shared instance, or null if the build failed.
		return PROPERTY_DESCRIPTORS;
	}

	/**
	 * Each entry names its write method and leaves the read method null. A property such as
	 * aria-describedby cannot be matched to a setter by bean naming rules, so its entry points
	 * straight at attrAriaDescribedby. Every attr method in IsindexTag takes an Object, so each
	 * descriptor's property type comes out as Object.
	 */
	private static final PropertyDescriptor[] initPropertyDescriptors() {
		try {
			// The entries follow the same order as the methods in IsindexTag, so the two lists can
			// be compared line by line.
			return new PropertyDescriptor[] {
				new PropertyDescriptor("aria-haspopup", IsindexTag.class, null, "attrAriaHaspopup"),//$NON-NLS-1$
				new PropertyDescriptor("aria-disabled", IsindexTag.class, null, "attrAriaDisabled"),//$NON-NLS-1$
				new PropertyDescriptor("aria-label", IsindexTag.class, null, "attrAriaLabel"),//$NON-NLS-1$
				new PropertyDescriptor("aria-level", IsindexTag.class, null, "attrAriaLevel"),//$NON-NLS-1$
				new PropertyDescriptor("aria-posinset", IsindexTag.class, null, "attrAriaPosinset"),//$NON-NLS-1$
				new PropertyDescriptor("aria-selected", IsindexTag.class, null, "attrAriaSelected"),//$NON-NLS-1$
				new PropertyDescriptor("prompt", IsindexTag.class, null, "attrPrompt"),//$NON-NLS-1$
				new PropertyDescriptor("aria-pressed", IsindexTag.class, null, "attrAriaPressed"),//$NON-NLS-1$
				new PropertyDescriptor("tabindex", IsindexTag.class, null, "attrTabindex"),//$NON-NLS-1$
				new PropertyDescriptor("aria-busy", IsindexTag.class, null, "attrAriaBusy"),//$NON-NLS-1$
				new PropertyDescriptor("aria-grab", IsindexTag.class, null, "attrAriaGrab"),//$NON-NLS-1$
				new PropertyDescriptor("aria-live", IsindexTag.class, null, "attrAriaLive"),//$NON-NLS-1$
				new PropertyDescriptor("aria-owns", IsindexTag.class, null, "attrAriaOwns"),//$NON-NLS-1$
				new PropertyDescriptor("aria-sort", IsindexTag.class, null, "attrAriaSort"),//$NON-NLS-1$
				new PropertyDescriptor("aria-dropeffect", IsindexTag.class, null, "attrAriaDropeffect"),//$NON-NLS-1$
				new PropertyDescriptor("id", IsindexTag.class, null, "attrId"),//$NON-NLS-1$
				new PropertyDescriptor("dir", IsindexTag.class, null, "attrDir"),//$NON-NLS-1$
				new PropertyDescriptor("lang", IsindexTag.class, null, "attrLang"),//$NON-NLS-1$
				new PropertyDescriptor("role", IsindexTag.class, null, "attrRole"),//$NON-NLS-1$
				new PropertyDescriptor("class", IsindexTag.class, null, "attrClass"),//$NON-NLS-1$
				new PropertyDescriptor("style", IsindexTag.class, null, "attrStyle"),//$NON-NLS-1$
				new PropertyDescriptor("title", IsindexTag.class, null, "attrTitle"),//$NON-NLS-1$
				new PropertyDescriptor("aria-multiline", IsindexTag.class, null, "attrAriaMultiline"),//$NON-NLS-1$
				new PropertyDescriptor("aria-checked", IsindexTag.class, null, "attrAriaChecked"),//$NON-NLS-1$
				new PropertyDescriptor("aria-expanded", IsindexTag.class, null, "attrAriaExpanded"),//$NON-NLS-1$
				new PropertyDescriptor("aria-valuetext", IsindexTag.class, null, "attrAriaValuetext"),//$NON-NLS-1$
				new PropertyDescriptor("aria-labelledby", IsindexTag.class, null, "attrAriaLabelledby"),//$NON-NLS-1$
				new PropertyDescriptor("aria-valuemax", IsindexTag.class, null, "attrAriaValuemax"),//$NON-NLS-1$
				new PropertyDescriptor("aria-valuemin", IsindexTag.class, null, "attrAriaValuemin"),//$NON-NLS-1$
				new PropertyDescriptor("aria-valuenow", IsindexTag.class, null, "attrAriaValuenow"),//$NON-NLS-1$
				new PropertyDescriptor("aria-autocomplete", IsindexTag.class, null, "attrAriaAutocomplete"),//$NON-NLS-1$
				new PropertyDescriptor("aria-readonly", IsindexTag.class, null, "attrAriaReadonly"),//$NON-NLS-1$
				new PropertyDescriptor("aria-invalid", IsindexTag.class, null, "attrAriaInvalid"),//$NON-NLS-1$
				new PropertyDescriptor("aria-setsize", IsindexTag.class, null, "attrAriaSetsize"),//$NON-NLS-1$
				new PropertyDescriptor("aria-atomic", IsindexTag.class, null, "attrAriaAtomic"),//$NON-NLS-1$
				new PropertyDescriptor("aria-activedescendant", IsindexTag.class, null, "attrAriaActivedescendant"),//$NON-NLS-1$
				new PropertyDescriptor("aria-controls", IsindexTag.class, null, "attrAriaControls"),//$NON-NLS-1$
				new PropertyDescriptor("aria-relevant", IsindexTag.class, null, "attrAriaRelevant"),//$NON-NLS-1$
				new PropertyDescriptor("aria-flowto", IsindexTag.class, null, "attrAriaFlowto"),//$NON-NLS-1$
				new PropertyDescriptor("aria-hidden", IsindexTag.class, null, "attrAriaHidden"),//$NON-NLS-1$
				new PropertyDescriptor("aria-required", IsindexTag.class, null, "attrAriaRequired"),//$NON-NLS-1$
				new PropertyDescriptor("aria-describedby", IsindexTag.class, null, "attrAriaDescribedby"),//$NON-NLS-1$
				new PropertyDescriptor("aria-multiselectable", IsindexTag.class, null, "attrAriaMultiselectable"),//$NON-NLS-1$
			};
		} catch (IntrospectionException e) {
			// A single method name that IsindexTag does not have aborts the whole list: the
			// exception is logged and null is returned rather than a partial array.
			ExceptionLogger.logThrowable(e);
			return null;
		}
	}
}
