/*
 * Gives JavaBeans introspection data for LabelTag: one write-only descriptor for each attr method
 * of LabelTag, in the same order, each tying the HTML attribute name to its method, so "for" maps
 * to attrFor and "aria-describedby" maps to attrAriaDescribedby. The descriptor array is built
 * once at class load and shared by every getPropertyDescriptors call, while getBeanDescriptor
 * makes a new descriptor per call. It covers the same attributes as KbdTagBeanInfo plus accesskey,
 * onfocus, onblur and for.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class LabelTagBeanInfo
	extends SimpleBeanInfo
	implements Constants
{

	protected static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright Example Vendor 2001, 2011 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Evaluated during class initialization, so every method lookup against LabelTag runs once,
	 * when this class is first loaded.
	 */
	private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();

	/**
	 * A null read-method name leaves each property without a getter; the constructor resolves the
	 * named write method on LabelTag and throws IntrospectionException if LabelTag has no such
	 * method.
	 */
	private static final PropertyDescriptor[] initPropertyDescriptors()
	{
		try
		{
			// Each name string must equal the one LabelTag passes to setDynamicAttribute; for
			// example the descriptor "tabindex" reaches attrTabindex, which sets the attribute
			// "tabindex".
			return new PropertyDescriptor[] {
				new PropertyDescriptor("accesskey", LabelTag.class, null, "attrAccesskey"),
				new PropertyDescriptor("aria-haspopup", LabelTag.class, null, "attrAriaHaspopup"),
				new PropertyDescriptor("aria-disabled", LabelTag.class, null, "attrAriaDisabled"),
				new PropertyDescriptor("aria-label", LabelTag.class, null, "attrAriaLabel"),
				new PropertyDescriptor("aria-level", LabelTag.class, null, "attrAriaLevel"),
				new PropertyDescriptor("onmouseout", LabelTag.class, null, "attrOnmouseout"),
				new PropertyDescriptor("onmousedown", LabelTag.class, null, "attrOnmousedown"),
				new PropertyDescriptor("onmousemove", LabelTag.class, null, "attrOnmousemove"),
				new PropertyDescriptor("onmouseover", LabelTag.class, null, "attrOnmouseover"),
				new PropertyDescriptor("aria-posinset", LabelTag.class, null, "attrAriaPosinset"),
				new PropertyDescriptor("onclick", LabelTag.class, null, "attrOnclick"),
				new PropertyDescriptor("onfocus", LabelTag.class, null, "attrOnfocus"),
				new PropertyDescriptor("onkeyup", LabelTag.class, null, "attrOnkeyup"),
				new PropertyDescriptor("onkeydown", LabelTag.class, null, "attrOnkeydown"),
				new PropertyDescriptor("onkeypress", LabelTag.class, null, "attrOnkeypress"),
				new PropertyDescriptor("onblur", LabelTag.class, null, "attrOnblur"),
				new PropertyDescriptor("aria-selected", LabelTag.class, null, "attrAriaSelected"),
				new PropertyDescriptor("aria-pressed", LabelTag.class, null, "attrAriaPressed"),
				new PropertyDescriptor("tabindex", LabelTag.class, null, "attrTabindex"),
				new PropertyDescriptor("aria-busy", LabelTag.class, null, "attrAriaBusy"),
				new PropertyDescriptor("aria-grab", LabelTag.class, null, "attrAriaGrab"),
				new PropertyDescriptor("aria-live", LabelTag.class, null, "attrAriaLive"),
				new PropertyDescriptor("aria-owns", LabelTag.class, null, "attrAriaOwns"),
				new PropertyDescriptor("aria-sort", LabelTag.class, null, "attrAriaSort"),
				new PropertyDescriptor("aria-dropeffect", LabelTag.class, null,
						"attrAriaDropeffect"),
				new PropertyDescriptor("id", LabelTag.class, null, "attrId"),
				new PropertyDescriptor("dir", LabelTag.class, null, "attrDir"),
				new PropertyDescriptor("for", LabelTag.class, null, "attrFor"),
				new PropertyDescriptor("lang", LabelTag.class, null, "attrLang"),
				new PropertyDescriptor("role", LabelTag.class, null, "attrRole"),
				new PropertyDescriptor("class", LabelTag.class, null, "attrClass"),
				new PropertyDescriptor("style", LabelTag.class, null, "attrStyle"),
				new PropertyDescriptor("title", LabelTag.class, null, "attrTitle"),
				new PropertyDescriptor("aria-multiline", LabelTag.class, null,
						"attrAriaMultiline"),
				new PropertyDescriptor("aria-checked", LabelTag.class, null, "attrAriaChecked"),
				new PropertyDescriptor("aria-expanded", LabelTag.class, null, "attrAriaExpanded"),
				new PropertyDescriptor("aria-valuetext", LabelTag.class, null,
						"attrAriaValuetext"),
				new PropertyDescriptor("aria-labelledby", LabelTag.class, null,
						"attrAriaLabelledby"),
				new PropertyDescriptor("aria-valuemax", LabelTag.class, null,
						"attrAriaValuemax"),
				new PropertyDescriptor("aria-valuemin", LabelTag.class, null,
						"attrAriaValuemin"),
				new PropertyDescriptor("aria-valuenow", LabelTag.class, null,
						"attrAriaValuenow"),
				new PropertyDescriptor("aria-autocomplete", LabelTag.class, null,
						"attrAriaAutocomplete"),
				new PropertyDescriptor("ondblclick", LabelTag.class, null, "attrOndblclick"),
				new PropertyDescriptor("onmouseup", LabelTag.class, null, "attrOnmouseup"),
				new PropertyDescriptor("aria-readonly", LabelTag.class, null, "attrAriaReadonly"),
				new PropertyDescriptor("aria-invalid", LabelTag.class, null, "attrAriaInvalid"),
				new PropertyDescriptor("aria-setsize", LabelTag.class, null, "attrAriaSetsize"),
				new PropertyDescriptor("aria-atomic", LabelTag.class, null, "attrAriaAtomic"),
				new PropertyDescriptor("aria-activedescendant", LabelTag.class, null,
						"attrAriaActivedescendant"),
				new PropertyDescriptor("aria-controls", LabelTag.class, null, "attrAriaControls"),
				new PropertyDescriptor("aria-relevant", LabelTag.class, null, "attrAriaRelevant"),
				new PropertyDescriptor("aria-flowto", LabelTag.class, null, "attrAriaFlowto"),
				new PropertyDescriptor("aria-hidden", LabelTag.class, null, "attrAriaHidden"),
				new PropertyDescriptor("aria-required", LabelTag.class, null, "attrAriaRequired"),
				new PropertyDescriptor("aria-describedby", LabelTag.class, null,
						"attrAriaDescribedby"),
				new PropertyDescriptor("aria-multiselectable", LabelTag.class, null,
						"attrAriaMultiselectable"), };
		}
		catch (IntrospectionException ex)
		{
			// Any one unresolvable entry stops construction of the whole array, so after logging
			// the method yields null rather than a partial list, and that null stays in
			// PROPERTY_DESCRIPTORS.
			ExceptionLogger.logThrowable(ex);
			// A null property array is also the SimpleBeanInfo default, which the Introspector
			// takes to mean no explicit property information.
			return null;
		}
	}

	/**
	 * Built afresh on each call; the null second argument names no customizer class.
	 */
	@Override
	public BeanDescriptor getBeanDescriptor()
	{
		return new BeanDescriptor(LabelTag.class, null);
	}

	/**
	 * Hands out the shared static array itself, so callers must treat it as read-only; a change to
	 * an element would be seen by every later caller, and the result is null if initialization
	 * failed.
	 */
	@Override
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		return PROPERTY_DESCRIPTORS;
	}
}
