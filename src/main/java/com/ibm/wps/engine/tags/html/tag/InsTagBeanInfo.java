/*
 * Describes InsTag to the JavaBeans Introspector, so that anything introspecting InsTag can map
 * each HTML attribute name written on the tag to the InsTag method that receives it.
 * getBeanDescriptor names the bean class. getPropertyDescriptors hands back one array that
 * initPropertyDescriptors builds once, when the class is initialized. Every descriptor is
 * write-only: it pairs an attribute name with an attrXxx method name and gives no read method.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Extends SimpleBeanInfo, so every BeanInfo query not overridden here keeps its default answer of
 * null, which tells the Introspector to work that part out by reflection.
 */
public class InsTagBeanInfo extends SimpleBeanInfo implements Constants {  
	protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
	/**
	 * Returns a bean descriptor for the InsTag.
	 */
	public BeanDescriptor getBeanDescriptor() {
		// The null second argument means no customizer class is offered for the bean.
		return new BeanDescriptor(InsTag.class, null);
	}

	/**
	 * Set once during class initialization from initPropertyDescriptors. Because the field is
	 * final, a null left by a failed build stays for the life of the class.
	 */
	private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS =  initPropertyDescriptors();

	/**
	 * Returns property descriptors for the InsTag.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		// The array is returned directly rather than copied, so every caller receives the same
		// instance. When the field is null, the Introspector treats the properties as undescribed
		// and falls back to reflection.
		return PROPERTY_DESCRIPTORS;
	}

	/**
	 * Each entry passes null as the read method and an explicit write method name. Names such as
	 * aria-haspopup contain hyphens, so the usual set-prefix rule cannot give a setter name;
	 * instead aria-valuenow, for example, is tied directly to attrAriaValuenow. The constructor
	 * looks the named method up on InsTag and throws IntrospectionException if it is absent, so
	 * renaming a method on InsTag without changing its entry here breaks the whole array.
	 */
	private static final PropertyDescriptor[] initPropertyDescriptors() {
		try {
			// Besides the ARIA, event-handler and core attributes, this list also holds cite and
			// datetime, which the isindex list does not have.
			return new PropertyDescriptor[] {
				new PropertyDescriptor("aria-haspopup", InsTag.class, null, "attrAriaHaspopup"),//$NON-NLS-1$
				new PropertyDescriptor("aria-disabled", InsTag.class, null, "attrAriaDisabled"),//$NON-NLS-1$
				new PropertyDescriptor("aria-label", InsTag.class, null, "attrAriaLabel"),//$NON-NLS-1$
				new PropertyDescriptor("aria-level", InsTag.class, null, "attrAriaLevel"),//$NON-NLS-1$
				new PropertyDescriptor("onmouseout", InsTag.class, null, "attrOnmouseout"),//$NON-NLS-1$
				new PropertyDescriptor("onmousedown", InsTag.class, null, "attrOnmousedown"),//$NON-NLS-1$
				new PropertyDescriptor("onmousemove", InsTag.class, null, "attrOnmousemove"),//$NON-NLS-1$
				new PropertyDescriptor("onmouseover", InsTag.class, null, "attrOnmouseover"),//$NON-NLS-1$
				new PropertyDescriptor("aria-posinset", InsTag.class, null, "attrAriaPosinset"),//$NON-NLS-1$
				new PropertyDescriptor("onclick", InsTag.class, null, "attrOnclick"),//$NON-NLS-1$
				new PropertyDescriptor("onkeyup", InsTag.class, null, "attrOnkeyup"),//$NON-NLS-1$
				new PropertyDescriptor("onkeydown", InsTag.class, null, "attrOnkeydown"),//$NON-NLS-1$
				new PropertyDescriptor("onkeypress", InsTag.class, null, "attrOnkeypress"),//$NON-NLS-1$
				new PropertyDescriptor("aria-selected", InsTag.class, null, "attrAriaSelected"),//$NON-NLS-1$
				new PropertyDescriptor("aria-pressed", InsTag.class, null, "attrAriaPressed"),//$NON-NLS-1$
				new PropertyDescriptor("tabindex", InsTag.class, null, "attrTabindex"),//$NON-NLS-1$
				new PropertyDescriptor("aria-busy", InsTag.class, null, "attrAriaBusy"),//$NON-NLS-1$
				new PropertyDescriptor("aria-grab", InsTag.class, null, "attrAriaGrab"),//$NON-NLS-1$
				new PropertyDescriptor("aria-live", InsTag.class, null, "attrAriaLive"),//$NON-NLS-1$
				new PropertyDescriptor("aria-owns", InsTag.class, null, "attrAriaOwns"),//$NON-NLS-1$
				new PropertyDescriptor("aria-sort", InsTag.class, null, "attrAriaSort"),//$NON-NLS-1$
				new PropertyDescriptor("aria-dropeffect", InsTag.class, null, "attrAriaDropeffect"),//$NON-NLS-1$
				new PropertyDescriptor("id", InsTag.class, null, "attrId"),//$NON-NLS-1$
				new PropertyDescriptor("dir", InsTag.class, null, "attrDir"),//$NON-NLS-1$
				new PropertyDescriptor("cite", InsTag.class, null, "attrCite"),//$NON-NLS-1$
				new PropertyDescriptor("lang", InsTag.class, null, "attrLang"),//$NON-NLS-1$
				new PropertyDescriptor("role", InsTag.class, null, "attrRole"),//$NON-NLS-1$
				new PropertyDescriptor("class", InsTag.class, null, "attrClass"),//$NON-NLS-1$
				new PropertyDescriptor("style", InsTag.class, null, "attrStyle"),//$NON-NLS-1$
				new PropertyDescriptor("title", InsTag.class, null, "attrTitle"),//$NON-NLS-1$
				new PropertyDescriptor("aria-multiline", InsTag.class, null, "attrAriaMultiline"),//$NON-NLS-1$
				new PropertyDescriptor("aria-checked", InsTag.class, null, "attrAriaChecked"),//$NON-NLS-1$
				new PropertyDescriptor("aria-expanded", InsTag.class, null, "attrAriaExpanded"),//$NON-NLS-1$
				new PropertyDescriptor("aria-valuetext", InsTag.class, null, "attrAriaValuetext"),//$NON-NLS-1$
				new PropertyDescriptor("aria-labelledby", InsTag.class, null, "attrAriaLabelledby"),//$NON-NLS-1$
				new PropertyDescriptor("aria-valuemax", InsTag.class, null, "attrAriaValuemax"),//$NON-NLS-1$
				new PropertyDescriptor("aria-valuemin", InsTag.class, null, "attrAriaValuemin"),//$NON-NLS-1$
				new PropertyDescriptor("aria-valuenow", InsTag.class, null, "attrAriaValuenow"),//$NON-NLS-1$
				new PropertyDescriptor("aria-autocomplete", InsTag.class, null, "attrAriaAutocomplete"),//$NON-NLS-1$
				new PropertyDescriptor("ondblclick", InsTag.class, null, "attrOndblclick"),//$NON-NLS-1$
				new PropertyDescriptor("onmouseup", InsTag.class, null, "attrOnmouseup"),//$NON-NLS-1$
				new PropertyDescriptor("aria-readonly", InsTag.class, null, "attrAriaReadonly"),//$NON-NLS-1$
				new PropertyDescriptor("aria-invalid", InsTag.class, null, "attrAriaInvalid"),//$NON-NLS-1$
				new PropertyDescriptor("aria-setsize", InsTag.class, null, "attrAriaSetsize"),//$NON-NLS-1$
				new PropertyDescriptor("aria-atomic", InsTag.class, null, "attrAriaAtomic"),//$NON-NLS-1$
				new PropertyDescriptor("aria-activedescendant", InsTag.class, null, "attrAriaActivedescendant"),//$NON-NLS-1$
				new PropertyDescriptor("aria-controls", InsTag.class, null, "attrAriaControls"),//$NON-NLS-1$
				new PropertyDescriptor("aria-relevant", InsTag.class, null, "attrAriaRelevant"),//$NON-NLS-1$
				new PropertyDescriptor("aria-flowto", InsTag.class, null, "attrAriaFlowto"),//$NON-NLS-1$
				new PropertyDescriptor("aria-hidden", InsTag.class, null, "attrAriaHidden"),//$NON-NLS-1$
				new PropertyDescriptor("aria-required", InsTag.class, null, "attrAriaRequired"),//$NON-NLS-1$
				new PropertyDescriptor("datetime", InsTag.class, null, "attrDatetime"),//$NON-NLS-1$
				new PropertyDescriptor("aria-describedby", InsTag.class, null, "attrAriaDescribedby"),//$NON-NLS-1$
				new PropertyDescriptor("aria-multiselectable", InsTag.class, null, "attrAriaMultiselectable"),//$NON-NLS-1$
			};
		} catch (IntrospectionException e) {
			// One failing entry is enough to reach this point: the exception is logged and null is
			// returned instead of a partial array, so none of InsTag's properties are described
			// through this class.
			ExceptionLogger.logThrowable(e);
			return null;
		}
	}
}
