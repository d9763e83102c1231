/*
 * Supplies JavaBeans introspection data for SubTag by tying each HTML attribute name, such as
 * "aria-label" or "onclick", to a SubTag method whose name differs from it, such as attrAriaLabel.
 * Names like attrAriaLabel do not follow the setX pattern that automatic introspection looks for,
 * so these descriptors are what expose those methods as properties. The descriptor array is
 * resolved against SubTag once, when this class is initialized, and getPropertyDescriptors hands
 * it out. Because of that lookup, every method-name string here must match a SubTag method
 * exactly.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Only the bean and property descriptors are overridden; the other descriptor queries keep
 * SimpleBeanInfo's null defaults, which leave event sets and methods to the Introspector's own
 * analysis.
 */
public class SubTagBeanInfo extends SimpleBeanInfo implements Constants
{
	protected static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, " + //$NON-NLS-1$
		"5724-E76, 5655-R17, and 5655-M44, " + //$NON-NLS-1$
		"(C) Copyright Sample Vendor Inc. 2001, 2011 - All Rights reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or " + //$NON-NLS-1$
		"disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
		"Contract with Sample Vendor Inc.";

	/**
	 * Initialized during class initialization, so the method lookups run once rather than on each
	 * introspection; the value is null if they failed.
	 */
	private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();

	/**
	 * Builds one descriptor per attribute. The first argument is the property name as written in
	 * markup. The null read method makes each property write-only. The last argument names the
	 * method the Introspector resolves on SubTag as the write method, and that method's parameter
	 * type becomes the property type.
	 */
	private static final PropertyDescriptor[] initPropertyDescriptors()
	{
		try
		{
			// The whole array is one expression, so a single unresolvable method name throws
			// before any array exists, and no descriptors are returned at all rather than a
			// partial list.
			return new PropertyDescriptor[] { 
					new PropertyDescriptor("aria-haspopup", SubTag.class, null, "attrAriaHaspopup"),
					new PropertyDescriptor("aria-disabled", SubTag.class, null, "attrAriaDisabled"),
					new PropertyDescriptor("aria-label", SubTag.class, null, "attrAriaLabel"),
					new PropertyDescriptor("aria-level", SubTag.class, null, "attrAriaLevel"),
					new PropertyDescriptor("onmouseout", SubTag.class, null, "attrOnmouseout"),
					new PropertyDescriptor("onmousedown", SubTag.class, null, "attrOnmousedown"),
					new PropertyDescriptor("onmousemove", SubTag.class, null, "attrOnmousemove"),
					new PropertyDescriptor("onmouseover", SubTag.class, null, "attrOnmouseover"),
					new PropertyDescriptor("aria-posinset", SubTag.class, null, "attrAriaPosinset"),
					new PropertyDescriptor("onclick", SubTag.class, null, "attrOnclick"),
					new PropertyDescriptor("onkeyup", SubTag.class, null, "attrOnkeyup"),
					new PropertyDescriptor("onkeydown", SubTag.class, null, "attrOnkeydown"),
					new PropertyDescriptor("onkeypress", SubTag.class, null, "attrOnkeypress"),
					new PropertyDescriptor("aria-selected", SubTag.class, null, "attrAriaSelected"),
					new PropertyDescriptor("aria-pressed", SubTag.class, null, "attrAriaPressed"),
					new PropertyDescriptor("tabindex", SubTag.class, null, "attrTabindex"),
					new PropertyDescriptor("aria-busy", SubTag.class, null, "attrAriaBusy"),
					new PropertyDescriptor("aria-grab", SubTag.class, null, "attrAriaGrab"),
					new PropertyDescriptor("aria-live", SubTag.class, null, "attrAriaLive"),
					new PropertyDescriptor("aria-owns", SubTag.class, null, "attrAriaOwns"),
					new PropertyDescriptor("aria-sort", SubTag.class, null, "attrAriaSort"),
					new PropertyDescriptor("aria-dropeffect", SubTag.class, null, "attrAriaDropeffect"),
					new PropertyDescriptor("id", SubTag.class, null, "attrId"),
					new PropertyDescriptor("dir", SubTag.class, null, "attrDir"),
					new PropertyDescriptor("lang", SubTag.class, null, "attrLang"),
					new PropertyDescriptor("role", SubTag.class, null, "attrRole"),
					new PropertyDescriptor("class", SubTag.class, null, "attrClass"),
					new PropertyDescriptor("style", SubTag.class, null, "attrStyle"),
					new PropertyDescriptor("title", SubTag.class, null, "attrTitle"),
					new PropertyDescriptor("aria-multiline", SubTag.class, null, "attrAriaMultiline"),
					new PropertyDescriptor("aria-checked", SubTag.class, null, "attrAriaChecked"),
					new PropertyDescriptor("aria-expanded", SubTag.class, null, "attrAriaExpanded"),
					new PropertyDescriptor("aria-valuetext", SubTag.class, null, "attrAriaValuetext"),
					new PropertyDescriptor("aria-labelledby", SubTag.class, null, "attrAriaLabelledby"),
					new PropertyDescriptor("aria-valuemax", SubTag.class, null, "attrAriaValuemax"),
					new PropertyDescriptor("aria-valuemin", SubTag.class, null, "attrAriaValuemin"),
					new PropertyDescriptor("aria-valuenow", SubTag.class, null, "attrAriaValuenow"),
					new PropertyDescriptor("aria-autocomplete", SubTag.class, null, "attrAriaAutocomplete"),
					new PropertyDescriptor("ondblclick", SubTag.class, null, "attrOndblclick"),
					new PropertyDescriptor("onmouseup", SubTag.class, null, "attrOnmouseup"),
					new PropertyDescriptor("aria-readonly", SubTag.class, null, "attrAriaReadonly"),
					new PropertyDescriptor("aria-invalid", SubTag.class, null, "attrAriaInvalid"),
					new PropertyDescriptor("aria-setsize", SubTag.class, null, "attrAriaSetsize"),
					new PropertyDescriptor("aria-atomic", SubTag.class, null, "attrAriaAtomic"),
					new PropertyDescriptor("aria-activedescendant", SubTag.class, null, "attrAriaActivedescendant"),
					new PropertyDescriptor("aria-controls", SubTag.class, null, "attrAriaControls"),
					new PropertyDescriptor("aria-relevant", SubTag.class, null, "attrAriaRelevant"),
					new PropertyDescriptor("aria-flowto", SubTag.class, null, "attrAriaFlowto"),
					new PropertyDescriptor("aria-hidden", SubTag.class, null, "attrAriaHidden"),
					new PropertyDescriptor("aria-required", SubTag.class, null, "attrAriaRequired"),
					new PropertyDescriptor("aria-describedby", SubTag.class, null, "attrAriaDescribedby"),
					new PropertyDescriptor("aria-multiselectable", SubTag.class, null, "attrAriaMultiselectable") };
		}
		catch (IntrospectionException e)
		{
			// The exception is logged and not rethrown, so loading this class still succeeds and
			// the failure shows only in the log and in the null result.
			ExceptionLogger.logThrowable(e);
		}

		// Reached only when a lookup above failed; this null becomes the value of
		// PROPERTY_DESCRIPTORS and is later returned from getPropertyDescriptors.
		return null;
	}

	@Override
	public BeanDescriptor getBeanDescriptor()
	{
		// A new descriptor on each call, with no customizer class, naming SubTag as the bean this
		// information describes.
		return new BeanDescriptor(SubTag.class,null);
	}

	@Override
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		// Returns the shared array itself, not a copy, so a caller writing into it changes what
		// later callers see. When the array is null, the BeanInfo contract has the Introspector
		// fall back to automatic analysis of SubTag.
		return PROPERTY_DESCRIPTORS;
	}
}
