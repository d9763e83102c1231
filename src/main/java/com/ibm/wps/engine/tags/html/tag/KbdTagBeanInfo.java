/*
 * Supplies JavaBeans introspection data for KbdTag as a fixed table of write-only property
 * descriptors. Each descriptor binds an HTML attribute name such as "onclick" or "aria-live" to a
 * KbdTag method named attr plus that name in camel case. The table is built once at class load,
 * and every getPropertyDescriptors call returns the same array, while getBeanDescriptor builds a
 * new descriptor per call. Explicit descriptors are needed because hyphenated names and
 * attr-prefixed methods fall outside plain setter discovery.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class KbdTagBeanInfo
	extends SimpleBeanInfo
	implements Constants
{

	protected static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright Example Vendor 2001, 2011 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Evaluated during class initialization, so every method lookup against KbdTag runs once, when
	 * this class is first loaded.
	 */
	private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();

	/**
	 * A null read-method name leaves each property without a getter; the constructor resolves the
	 * named write method on KbdTag and throws IntrospectionException if it cannot. Names follow
	 * one pattern: "aria-valuenow" becomes attrAriaValuenow by dropping the hyphen, capitalizing
	 * each part and adding the attr prefix.
	 */
	private static final PropertyDescriptor[] initPropertyDescriptors()
	{
		try
		{
			// Unlike the list in LabelTagBeanInfo, this one has no accesskey, onfocus, onblur or
			// for entries.
			return new PropertyDescriptor[] {
				new PropertyDescriptor("aria-haspopup", KbdTag.class, null, "attrAriaHaspopup"),
				new PropertyDescriptor("aria-disabled", KbdTag.class, null, "attrAriaDisabled"),
				new PropertyDescriptor("aria-label", KbdTag.class, null, "attrAriaLabel"),
				new PropertyDescriptor("aria-level", KbdTag.class, null, "attrAriaLevel"),
				new PropertyDescriptor("onmouseout", KbdTag.class, null, "attrOnmouseout"),
				new PropertyDescriptor("onmousedown", KbdTag.class, null, "attrOnmousedown"),
				new PropertyDescriptor("onmousemove", KbdTag.class, null, "attrOnmousemove"),
				new PropertyDescriptor("onmouseover", KbdTag.class, null, "attrOnmouseover"),
				new PropertyDescriptor("aria-posinset", KbdTag.class, null, "attrAriaPosinset"),
				new PropertyDescriptor("onclick", KbdTag.class, null, "attrOnclick"),
				new PropertyDescriptor("onkeyup", KbdTag.class, null, "attrOnkeyup"),
				new PropertyDescriptor("onkeydown", KbdTag.class, null, "attrOnkeydown"),
				new PropertyDescriptor("onkeypress", KbdTag.class, null, "attrOnkeypress"),
				new PropertyDescriptor("aria-selected", KbdTag.class, null, "attrAriaSelected"),
				new PropertyDescriptor("aria-pressed", KbdTag.class, null, "attrAriaPressed"),
				new PropertyDescriptor("tabindex", KbdTag.class, null, "attrTabindex"),
				new PropertyDescriptor("aria-busy", KbdTag.class, null, "attrAriaBusy"),
				new PropertyDescriptor("aria-grab", KbdTag.class, null, "attrAriaGrab"),
				new PropertyDescriptor("aria-live", KbdTag.class, null, "attrAriaLive"),
				new PropertyDescriptor("aria-owns", KbdTag.class, null, "attrAriaOwns"),
				new PropertyDescriptor("aria-sort", KbdTag.class, null, "attrAriaSort"),
				new PropertyDescriptor("aria-dropeffect", KbdTag.class, null, "attrAriaDropeffect"),
				new PropertyDescriptor("id", KbdTag.class, null, "attrId"),
				new PropertyDescriptor("dir", KbdTag.class, null, "attrDir"),
				new PropertyDescriptor("lang", KbdTag.class, null, "attrLang"),
				new PropertyDescriptor("role", KbdTag.class, null, "attrRole"),
				new PropertyDescriptor("class", KbdTag.class, null, "attrClass"),
				new PropertyDescriptor("style", KbdTag.class, null, "attrStyle"),
				new PropertyDescriptor("title", KbdTag.class, null, "attrTitle"),
				new PropertyDescriptor("aria-multiline", KbdTag.class, null, "attrAriaMultiline"),
				new PropertyDescriptor("aria-checked", KbdTag.class, null, "attrAriaChecked"),
				new PropertyDescriptor("aria-expanded", KbdTag.class, null, "attrAriaExpanded"),
				new PropertyDescriptor("aria-valuetext", KbdTag.class, null, "attrAriaValuetext"),
				new PropertyDescriptor("aria-labelledby", KbdTag.class, null, "attrAriaLabelledby"),
				new PropertyDescriptor("aria-valuemax", KbdTag.class, null, "attrAriaValuemax"),
				new PropertyDescriptor("aria-valuemin", KbdTag.class, null, "attrAriaValuemin"),
				new PropertyDescriptor("aria-valuenow", KbdTag.class, null, "attrAriaValuenow"),
				new PropertyDescriptor("aria-autocomplete", KbdTag.class, null, "attrAriaAutocomplete"),
				new PropertyDescriptor("ondblclick", KbdTag.class, null, "attrOndblclick"),
				new PropertyDescriptor("onmouseup", KbdTag.class, null, "attrOnmouseup"),
				new PropertyDescriptor("aria-readonly", KbdTag.class, null, "attrAriaReadonly"),
				new PropertyDescriptor("aria-invalid", KbdTag.class, null, "attrAriaInvalid"),
				new PropertyDescriptor("aria-setsize", KbdTag.class, null, "attrAriaSetsize"),
				new PropertyDescriptor("aria-atomic", KbdTag.class, null, "attrAriaAtomic"),
				new PropertyDescriptor("aria-activedescendant", KbdTag.class, null,
						"attrAriaActivedescendant"),
				new PropertyDescriptor("aria-controls", KbdTag.class, null, "attrAriaControls"),
				new PropertyDescriptor("aria-relevant", KbdTag.class, null, "attrAriaRelevant"),
				new PropertyDescriptor("aria-flowto", KbdTag.class, null, "attrAriaFlowto"),
				new PropertyDescriptor("aria-hidden", KbdTag.class, null, "attrAriaHidden"),
				new PropertyDescriptor("aria-required", KbdTag.class, null, "attrAriaRequired"),
				new PropertyDescriptor("aria-describedby", KbdTag.class, null,
						"attrAriaDescribedby"),
				new PropertyDescriptor("aria-multiselectable", KbdTag.class, null,
						"attrAriaMultiselectable"), };
		}
		catch (IntrospectionException ex)
		{
			// One unresolvable entry aborts the whole array, so the error is logged and null is
			// returned instead of a partial table; PROPERTY_DESCRIPTORS then stays null.
			ExceptionLogger.logThrowable(ex);
			// Null is also the SimpleBeanInfo default, which the Introspector takes to mean no
			// explicit property information.
			return null;
		}
	}

	/**
	 * A new BeanDescriptor is made on each call; the null second argument names no customizer
	 * class.
	 */
	@Override
	public BeanDescriptor getBeanDescriptor()
	{
		return new BeanDescriptor(KbdTag.class, null);
	}

	/**
	 * Returns the shared static array itself, so callers must not modify it, and returns null if
	 * initialization failed.
	 */
	@Override
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		return PROPERTY_DESCRIPTORS;
	}
}
