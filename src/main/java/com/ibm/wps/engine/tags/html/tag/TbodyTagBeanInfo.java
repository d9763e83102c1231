/*
 * Describes the attributes of the tbody tag to JavaBeans introspection, so that each HTML
 * attribute name, such as "aria-haspopup", resolves to a write-only property whose setter on
 * TbodyTag is the matching attr method, such as attrAriaHaspopup. The descriptors are built once,
 * at class initialization, by initPropertyDescriptors and kept in PROPERTY_DESCRIPTORS;
 * getPropertyDescriptors returns that array and getBeanDescriptor ties the info to TbodyTag.
 * Explicit names are needed because neither the hyphenated attribute names nor the attr-prefixed
 * setters follow the setX pattern that automatic introspection looks for.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Bean info describing the attributes of the tbody tag.
 *
 */
public class TbodyTagBeanInfo extends SimpleBeanInfo implements Constants
{

	/** Copyright. */
	protected static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

	/**
	 * Filled while the class is initialized, before any instance method runs; it holds null if any
	 * single descriptor could not be built, because initPropertyDescriptors returns null rather
	 * than a partial array.
	 */
	private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();

	/**
	 * Creates the property descriptors of the tag's attributes.
	 * @return PropertyDescriptors, or null if introspection fails
	 */
	private static final PropertyDescriptor[] initPropertyDescriptors()
	{
		// One try covers the whole array literal, so one setter name that cannot be resolved
		// discards every descriptor, not just its own.
		try
		{
			// Each entry passes null as the read method, which makes the property write-only, and
			// names the write method; the constructor looks that method up on TbodyTag as a
			// one-parameter method, takes the property type from that parameter, and throws
			// IntrospectionException if no such method exists. Adding an attribute means adding a
			// line here and a matching one-argument method on TbodyTag.
			return new PropertyDescriptor[] {
					new PropertyDescriptor("aria-haspopup", TbodyTag.class, null, "attrAriaHaspopup"),
					new PropertyDescriptor("aria-disabled", TbodyTag.class, null, "attrAriaDisabled"),
					new PropertyDescriptor("aria-label", TbodyTag.class, null, "attrAriaLabel"),
					new PropertyDescriptor("aria-level", TbodyTag.class, null, "attrAriaLevel"),
					new PropertyDescriptor("onmouseout", TbodyTag.class, null, "attrOnmouseout"),
					new PropertyDescriptor("onmousedown", TbodyTag.class, null, "attrOnmousedown"),
					new PropertyDescriptor("onmousemove", TbodyTag.class, null, "attrOnmousemove"),
					new PropertyDescriptor("onmouseover", TbodyTag.class, null, "attrOnmouseover"),
					new PropertyDescriptor("aria-posinset", TbodyTag.class, null, "attrAriaPosinset"),
					new PropertyDescriptor("onclick", TbodyTag.class, null, "attrOnclick"),
					new PropertyDescriptor("onkeyup", TbodyTag.class, null, "attrOnkeyup"),
					new PropertyDescriptor("onkeydown", TbodyTag.class, null, "attrOnkeydown"),
					new PropertyDescriptor("onkeypress", TbodyTag.class, null, "attrOnkeypress"),
					new PropertyDescriptor("aria-selected", TbodyTag.class, null, "attrAriaSelected"),
					new PropertyDescriptor("aria-pressed", TbodyTag.class, null, "attrAriaPressed"),
					new PropertyDescriptor("tabindex", TbodyTag.class, null, "attrTabindex"),
					new PropertyDescriptor("aria-busy", TbodyTag.class, null, "attrAriaBusy"),
					new PropertyDescriptor("aria-grab", TbodyTag.class, null, "attrAriaGrab"),
					new PropertyDescriptor("aria-live", TbodyTag.class, null, "attrAriaLive"),
					new PropertyDescriptor("aria-owns", TbodyTag.class, null, "attrAriaOwns"),
					new PropertyDescriptor("aria-sort", TbodyTag.class, null, "attrAriaSort"),
					new PropertyDescriptor("valign", TbodyTag.class, null, "attrValign"),
					new PropertyDescriptor("aria-dropeffect", TbodyTag.class, null, "attrAriaDropeffect"),
					new PropertyDescriptor("id", TbodyTag.class, null, "attrId"),
					new PropertyDescriptor("dir", TbodyTag.class, null, "attrDir"),
					new PropertyDescriptor("char", TbodyTag.class, null, "attrChar"),
					new PropertyDescriptor("lang", TbodyTag.class, null, "attrLang"),
					new PropertyDescriptor("role", TbodyTag.class, null, "attrRole"),
					new PropertyDescriptor("align", TbodyTag.class, null, "attrAlign"),
					new PropertyDescriptor("class", TbodyTag.class, null, "attrClass"),
					new PropertyDescriptor("style", TbodyTag.class, null, "attrStyle"),
					new PropertyDescriptor("title", TbodyTag.class, null, "attrTitle"),
					new PropertyDescriptor("aria-multiline", TbodyTag.class, null, "attrAriaMultiline"),
					new PropertyDescriptor("aria-checked", TbodyTag.class, null, "attrAriaChecked"),
					new PropertyDescriptor("aria-expanded", TbodyTag.class, null, "attrAriaExpanded"),
					new PropertyDescriptor("aria-valuetext", TbodyTag.class, null, "attrAriaValuetext"),
					new PropertyDescriptor("aria-labelledby", TbodyTag.class, null, "attrAriaLabelledby"),
					new PropertyDescriptor("aria-valuemax", TbodyTag.class, null, "attrAriaValuemax"),
					new PropertyDescriptor("aria-valuemin", TbodyTag.class, null, "attrAriaValuemin"),
					new PropertyDescriptor("aria-valuenow", TbodyTag.class, null, "attrAriaValuenow"),
					new PropertyDescriptor("charoff", TbodyTag.class, null, "attrCharoff"),
					new PropertyDescriptor("aria-autocomplete", TbodyTag.class, null, "attrAriaAutocomplete"),
					new PropertyDescriptor("ondblclick", TbodyTag.class, null, "attrOndblclick"),
					new PropertyDescriptor("onmouseup", TbodyTag.class, null, "attrOnmouseup"),
					new PropertyDescriptor("aria-readonly", TbodyTag.class, null, "attrAriaReadonly"),
					new PropertyDescriptor("aria-invalid", TbodyTag.class, null, "attrAriaInvalid"),
					new PropertyDescriptor("aria-setsize", TbodyTag.class, null, "attrAriaSetsize"),
					new PropertyDescriptor("aria-atomic", TbodyTag.class, null, "attrAriaAtomic"),
					new PropertyDescriptor("aria-activedescendant", TbodyTag.class, null, "attrAriaActivedescendant"),
					new PropertyDescriptor("aria-controls", TbodyTag.class, null, "attrAriaControls"),
					new PropertyDescriptor("aria-relevant", TbodyTag.class, null, "attrAriaRelevant"),
					new PropertyDescriptor("aria-flowto", TbodyTag.class, null, "attrAriaFlowto"),
					new PropertyDescriptor("aria-hidden", TbodyTag.class, null, "attrAriaHidden"),
					new PropertyDescriptor("aria-required", TbodyTag.class, null, "attrAriaRequired"),
					new PropertyDescriptor("aria-describedby", TbodyTag.class, null, "attrAriaDescribedby"),
					new PropertyDescriptor("aria-multiselectable", TbodyTag.class, null, "attrAriaMultiselectable") };
		}
		catch (IntrospectionException e)
		{
			// The exception is logged and swallowed, so loading this class still succeeds; the
			// cost is that no descriptors are available afterwards.
			ExceptionLogger.logThrowable(e);
		}
		// Reached only after a caught exception; this null is what ends up in
		// PROPERTY_DESCRIPTORS.
		return null;
	}

	/**
	 * @see java.beans.BeanInfo#getBeanDescriptor()
	 */
	public BeanDescriptor getBeanDescriptor()
	{
		// A new descriptor is built on each call; the null second argument names no customizer
		// class.
		return new BeanDescriptor(TbodyTag.class, null);
	}

	/**
	 * @see java.beans.BeanInfo#getPropertyDescriptors()
	 */
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		// Hands out the one shared array on every call rather than a copy. If initialization
		// failed this is null, which under the BeanInfo contract tells the Introspector to fall
		// back to automatic analysis of TbodyTag.
		return PROPERTY_DESCRIPTORS;
	}
}
