/*
 * Supplies JavaBeans introspection data for SupTag, exposing each attr forwarder as a write-only
 * property named after the HTML attribute it sets. For example, the descriptor "aria-label"
 * resolves to SupTag.attrAriaLabel, which calls setDynamicAttribute(null, "aria-label", value). A
 * property write through introspection therefore ends as a dynamic attribute with the same name.
 * The array is built once at class initialization and returned by getPropertyDescriptors.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Only two SimpleBeanInfo methods are overridden; the inherited ones return null, leaving event
 * sets and methods to the Introspector's default analysis.
 */
public class SupTagBeanInfo extends SimpleBeanInfo implements Constants
{
	protected static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, " + //$NON-NLS-1$
		"5724-E76, 5655-R17, and 5655-M44, " + //$NON-NLS-1$
		"(C) Copyright Sample Vendor Inc. 2001, 2011 - All Rights reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or " + //$NON-NLS-1$
		"disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
		"Contract with Sample Vendor Inc.";

	/**
	 * Computed once when the class is initialized and shared by every caller; it holds null if any
	 * method lookup failed.
	 */
	private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();

	/**
	 * Each descriptor takes the attribute name, no read method, and the SupTag method name to
	 * resolve as the write method; the property type comes from that method's single Object
	 * parameter. The names listed match SupTag's forwarders one for one.
	 */
	private static final PropertyDescriptor[] initPropertyDescriptors()
	{
		try
		{
			// Built as a single expression, so one missing SupTag method aborts the whole array
			// rather than dropping only that entry.
			return new PropertyDescriptor[] { 
					new PropertyDescriptor("aria-haspopup", SupTag.class, null, "attrAriaHaspopup"),
					new PropertyDescriptor("aria-disabled", SupTag.class, null, "attrAriaDisabled"),
					new PropertyDescriptor("aria-label", SupTag.class, null, "attrAriaLabel"),
					new PropertyDescriptor("aria-level", SupTag.class, null, "attrAriaLevel"),
					new PropertyDescriptor("onmouseout", SupTag.class, null, "attrOnmouseout"),
					new PropertyDescriptor("onmousedown", SupTag.class, null, "attrOnmousedown"),
					new PropertyDescriptor("onmousemove", SupTag.class, null, "attrOnmousemove"),
					new PropertyDescriptor("onmouseover", SupTag.class, null, "attrOnmouseover"),
					new PropertyDescriptor("aria-posinset", SupTag.class, null, "attrAriaPosinset"),
					new PropertyDescriptor("onclick", SupTag.class, null, "attrOnclick"),
					new PropertyDescriptor("onkeyup", SupTag.class, null, "attrOnkeyup"),
					new PropertyDescriptor("onkeydown", SupTag.class, null, "attrOnkeydown"),
					new PropertyDescriptor("onkeypress", SupTag.class, null, "attrOnkeypress"),
					new PropertyDescriptor("aria-selected", SupTag.class, null, "attrAriaSelected"),
					new PropertyDescriptor("aria-pressed", SupTag.class, null, "attrAriaPressed"),
					new PropertyDescriptor("tabindex", SupTag.class, null, "attrTabindex"),
					new PropertyDescriptor("aria-busy", SupTag.class, null, "attrAriaBusy"),
					new PropertyDescriptor("aria-grab", SupTag.class, null, "attrAriaGrab"),
					new PropertyDescriptor("aria-live", SupTag.class, null, "attrAriaLive"),
					new PropertyDescriptor("aria-owns", SupTag.class, null, "attrAriaOwns"),
					new PropertyDescriptor("aria-sort", SupTag.class, null, "attrAriaSort"),
					new PropertyDescriptor("aria-dropeffect", SupTag.class, null, "attrAriaDropeffect"),
					new PropertyDescriptor("id", SupTag.class, null, "attrId"),
					new PropertyDescriptor("dir", SupTag.class, null, "attrDir"),
					new PropertyDescriptor("lang", SupTag.class, null, "attrLang"),
					new PropertyDescriptor("role", SupTag.class, null, "attrRole"),
					new PropertyDescriptor("class", SupTag.class, null, "attrClass"),
					new PropertyDescriptor("style", SupTag.class, null, "attrStyle"),
					new PropertyDescriptor("title", SupTag.class, null, "attrTitle"),
					new PropertyDescriptor("aria-multiline", SupTag.class, null, "attrAriaMultiline"),
					new PropertyDescriptor("aria-checked", SupTag.class, null, "attrAriaChecked"),
					new PropertyDescriptor("aria-expanded", SupTag.class, null, "attrAriaExpanded"),
					new PropertyDescriptor("aria-valuetext", SupTag.class, null, "attrAriaValuetext"),
					new PropertyDescriptor("aria-labelledby", SupTag.class, null, "attrAriaLabelledby"),
					new PropertyDescriptor("aria-valuemax", SupTag.class, null, "attrAriaValuemax"),
					new PropertyDescriptor("aria-valuemin", SupTag.class, null, "attrAriaValuemin"),
					new PropertyDescriptor("aria-valuenow", SupTag.class, null, "attrAriaValuenow"),
					new PropertyDescriptor("aria-autocomplete", SupTag.class, null, "attrAriaAutocomplete"),
					new PropertyDescriptor("ondblclick", SupTag.class, null, "attrOndblclick"),
					new PropertyDescriptor("onmouseup", SupTag.class, null, "attrOnmouseup"),
					new PropertyDescriptor("aria-readonly", SupTag.class, null, "attrAriaReadonly"),
					new PropertyDescriptor("aria-invalid", SupTag.class, null, "attrAriaInvalid"),
					new PropertyDescriptor("aria-setsize", SupTag.class, null, "attrAriaSetsize"),
					new PropertyDescriptor("aria-atomic", SupTag.class, null, "attrAriaAtomic"),
					new PropertyDescriptor("aria-activedescendant", SupTag.class, null, "attrAriaActivedescendant"),
					new PropertyDescriptor("aria-controls", SupTag.class, null, "attrAriaControls"),
					new PropertyDescriptor("aria-relevant", SupTag.class, null, "attrAriaRelevant"),
					new PropertyDescriptor("aria-flowto", SupTag.class, null, "attrAriaFlowto"),
					new PropertyDescriptor("aria-hidden", SupTag.class, null, "attrAriaHidden"),
					new PropertyDescriptor("aria-required", SupTag.class, null, "attrAriaRequired"),
					new PropertyDescriptor("aria-describedby", SupTag.class, null, "attrAriaDescribedby"),
					new PropertyDescriptor("aria-multiselectable", SupTag.class, null, "attrAriaMultiselectable") };
		}
		catch (IntrospectionException e)
		{
			// Logged and swallowed so class initialization completes; callers then get null from
			// getPropertyDescriptors.
			ExceptionLogger.logThrowable(e);
		}

		// Reached only after a failed lookup, leaving PROPERTY_DESCRIPTORS null.
		return null;
	}

	@Override
	public BeanDescriptor getBeanDescriptor()
	{
		// Created fresh on each call, with no customizer, identifying SupTag as the described
		// bean.
		return new BeanDescriptor(SupTag.class,null);
	}

	@Override
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		// Returns the shared array without copying, so a change made by one caller is seen by all.
		// Under the BeanInfo contract, a null result tells the Introspector to analyse SupTag
		// automatically.
		return PROPERTY_DESCRIPTORS;
	}
}
