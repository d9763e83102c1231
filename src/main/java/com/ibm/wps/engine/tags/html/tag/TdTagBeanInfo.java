/*
 * Builds the JavaBeans description of the td tag: each HTML attribute name becomes a write-only
 * property whose setter is the matching attr method of TdTag, such as "colspan" mapped to
 * attrColspan. The array is created once during class initialization and shared by every call to
 * getPropertyDescriptors, while getBeanDescriptor names TdTag as the described bean. The list is
 * the tbody list plus height, nowrap, bgcolor, abbr, axis, scope, width, headers, colspan and
 * rowspan.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Bean info describing the attributes of the td tag.
 *
 */
public class TdTagBeanInfo extends SimpleBeanInfo implements Constants
{

	/** Copyright. */
	protected static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

	/**
	 * Set exactly once, when the class is loaded; if any descriptor fails it stays null for the
	 * lifetime of the class, because nothing rebuilds it later.
	 */
	private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();

	/**
	 * Creates the property descriptors of the tag's attributes.
	 * @return PropertyDescriptors, or null if introspection fails
	 */
	private static final PropertyDescriptor[] initPropertyDescriptors()
	{
		// All entries share one try, so a failure on any line yields no descriptors at all rather
		// than a shortened array.
		try
		{
			// Each write method named here is declared on TdTag as a public method with a single
			// Object parameter, so, for example, "height" resolves to attrHeight with property
			// type Object and the read method stays absent because of the null argument. A name
			// with no matching one-argument method on TdTag makes this constructor throw
			// IntrospectionException and sends control to the catch.
			return new PropertyDescriptor[] {
					new PropertyDescriptor("aria-haspopup", TdTag.class, null, "attrAriaHaspopup"),
					new PropertyDescriptor("aria-disabled", TdTag.class, null, "attrAriaDisabled"),
					new PropertyDescriptor("aria-label", TdTag.class, null, "attrAriaLabel"),
					new PropertyDescriptor("aria-level", TdTag.class, null, "attrAriaLevel"),
					new PropertyDescriptor("onmouseout", TdTag.class, null, "attrOnmouseout"),
					new PropertyDescriptor("onmousedown", TdTag.class, null, "attrOnmousedown"),
					new PropertyDescriptor("onmousemove", TdTag.class, null, "attrOnmousemove"),
					new PropertyDescriptor("onmouseover", TdTag.class, null, "attrOnmouseover"),
					new PropertyDescriptor("aria-posinset", TdTag.class, null, "attrAriaPosinset"),
					new PropertyDescriptor("onclick", TdTag.class, null, "attrOnclick"),
					new PropertyDescriptor("onkeyup", TdTag.class, null, "attrOnkeyup"),
					new PropertyDescriptor("height", TdTag.class, null, "attrHeight"),
					new PropertyDescriptor("onkeydown", TdTag.class, null, "attrOnkeydown"),
					new PropertyDescriptor("onkeypress", TdTag.class, null, "attrOnkeypress"),
					new PropertyDescriptor("nowrap", TdTag.class, null, "attrNowrap"),
					new PropertyDescriptor("aria-selected", TdTag.class, null, "attrAriaSelected"),
					new PropertyDescriptor("aria-pressed", TdTag.class, null, "attrAriaPressed"),
					new PropertyDescriptor("tabindex", TdTag.class, null, "attrTabindex"),
					new PropertyDescriptor("aria-busy", TdTag.class, null, "attrAriaBusy"),
					new PropertyDescriptor("aria-grab", TdTag.class, null, "attrAriaGrab"),
					new PropertyDescriptor("aria-live", TdTag.class, null, "attrAriaLive"),
					new PropertyDescriptor("aria-owns", TdTag.class, null, "attrAriaOwns"),
					new PropertyDescriptor("aria-sort", TdTag.class, null, "attrAriaSort"),
					new PropertyDescriptor("valign", TdTag.class, null, "attrValign"),
					new PropertyDescriptor("aria-dropeffect", TdTag.class, null, "attrAriaDropeffect"),
					new PropertyDescriptor("bgcolor", TdTag.class, null, "attrBgcolor"),
					new PropertyDescriptor("id", TdTag.class, null, "attrId"),
					new PropertyDescriptor("dir", TdTag.class, null, "attrDir"),
					new PropertyDescriptor("abbr", TdTag.class, null, "attrAbbr"),
					new PropertyDescriptor("axis", TdTag.class, null, "attrAxis"),
					new PropertyDescriptor("char", TdTag.class, null, "attrChar"),
					new PropertyDescriptor("lang", TdTag.class, null, "attrLang"),
					new PropertyDescriptor("role", TdTag.class, null, "attrRole"),
					new PropertyDescriptor("align", TdTag.class, null, "attrAlign"),
					new PropertyDescriptor("class", TdTag.class, null, "attrClass"),
					new PropertyDescriptor("scope", TdTag.class, null, "attrScope"),
					new PropertyDescriptor("style", TdTag.class, null, "attrStyle"),
					new PropertyDescriptor("title", TdTag.class, null, "attrTitle"),
					new PropertyDescriptor("width", TdTag.class, null, "attrWidth"),
					new PropertyDescriptor("aria-multiline", TdTag.class, null, "attrAriaMultiline"),
					new PropertyDescriptor("aria-checked", TdTag.class, null, "attrAriaChecked"),
					new PropertyDescriptor("aria-expanded", TdTag.class, null, "attrAriaExpanded"),
					new PropertyDescriptor("aria-valuetext", TdTag.class, null, "attrAriaValuetext"),
					new PropertyDescriptor("aria-labelledby", TdTag.class, null, "attrAriaLabelledby"),
					new PropertyDescriptor("aria-valuemax", TdTag.class, null, "attrAriaValuemax"),
					new PropertyDescriptor("aria-valuemin", TdTag.class, null, "attrAriaValuemin"),
					new PropertyDescriptor("aria-valuenow", TdTag.class, null, "attrAriaValuenow"),
					new PropertyDescriptor("charoff", TdTag.class, null, "attrCharoff"),
					new PropertyDescriptor("aria-autocomplete", TdTag.class, null, "attrAriaAutocomplete"),
					new PropertyDescriptor("headers", TdTag.class, null, "attrHeaders"),
					new PropertyDescriptor("ondblclick", TdTag.class, null, "attrOndblclick"),
					new PropertyDescriptor("onmouseup", TdTag.class, null, "attrOnmouseup"),
					new PropertyDescriptor("colspan", TdTag.class, null, "attrColspan"),
					new PropertyDescriptor("aria-readonly", TdTag.class, null, "attrAriaReadonly"),
					new PropertyDescriptor("aria-invalid", TdTag.class, null, "attrAriaInvalid"),
					new PropertyDescriptor("aria-setsize", TdTag.class, null, "attrAriaSetsize"),
					new PropertyDescriptor("rowspan", TdTag.class, null, "attrRowspan"),
					new PropertyDescriptor("aria-atomic", TdTag.class, null, "attrAriaAtomic"),
					new PropertyDescriptor("aria-activedescendant", TdTag.class, null, "attrAriaActivedescendant"),
					new PropertyDescriptor("aria-controls", TdTag.class, null, "attrAriaControls"),
					new PropertyDescriptor("aria-relevant", TdTag.class, null, "attrAriaRelevant"),
					new PropertyDescriptor("aria-flowto", TdTag.class, null, "attrAriaFlowto"),
					new PropertyDescriptor("aria-hidden", TdTag.class, null, "attrAriaHidden"),
					new PropertyDescriptor("aria-required", TdTag.class, null, "attrAriaRequired"),
					new PropertyDescriptor("aria-describedby", TdTag.class, null, "attrAriaDescribedby"),
					new PropertyDescriptor("aria-multiselectable", TdTag.class, null, "attrAriaMultiselectable") };
		}
		catch (IntrospectionException e)
		{
			// Logging instead of rethrowing keeps class initialization from failing; the tag then
			// has no explicit descriptors.
			ExceptionLogger.logThrowable(e);
		}
		// Only reached on failure, so this null becomes the stored value of PROPERTY_DESCRIPTORS.
		return null;
	}

	/**
	 * @see java.beans.BeanInfo#getBeanDescriptor()
	 */
	public BeanDescriptor getBeanDescriptor()
	{
		// A fresh descriptor is created on each call; the null argument means no customizer class
		// is associated with TdTag.
		return new BeanDescriptor(TdTag.class, null);
	}

	/**
	 * @see java.beans.BeanInfo#getPropertyDescriptors()
	 */
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		// The same array instance is returned to every caller, never a copy. A null here means
		// initialization failed, and under the BeanInfo contract it asks the Introspector to
		// analyse TdTag automatically instead.
		return PROPERTY_DESCRIPTORS;
	}
}
