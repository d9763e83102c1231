/*
 * Supplies hand-written JavaBeans metadata for AreaTag, so that bean introspection maps each HTML
 * attribute name of an area element, such as coords or aria-label, to a write-only setter named
 * attr plus the camel-cased name. The descriptor array is built once when the class initializes.
 * Every getPropertyDescriptors call then hands out that same array. If any listed setter cannot be
 * found, the failure is logged and the array is null, which SimpleBeanInfo callers read as a
 * request to fall back to reflection-based analysis.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * The Introspector finds this class through the BeanInfo naming rule, which pairs a bean class
 * with the class of the same name plus BeanInfo in the same package, so this name must stay in
 * step with AreaTag.
 */
public class AreaTagBeanInfo extends SimpleBeanInfo implements Constants
{
    protected final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    @Override
	public BeanDescriptor getBeanDescriptor()
    {
        // A fresh descriptor is built on each call, and the null second argument means no
        // customizer class is offered.
        return new BeanDescriptor(AreaTag.class, null);
    }

    @Override
	public PropertyDescriptor[] getPropertyDescriptors()
    {
        // Returns the shared array itself, not a copy, so a caller that writes into it changes
        // what every later caller sees.
        return PROPERTY_DESCRIPTORS;
    }

    /**
     * Each entry passes null as the read method, which makes the property write-only, and names
     * the setter explicitly. The constructor looks that method up on AreaTag at once, so a
     * misspelt or removed setter makes the whole list fail, not just one entry.
     */
    private final static PropertyDescriptor[] initPropertyDescriptors()
    {
    	try
        {
			// The order of entries carries no meaning. What matters is that each hyphenated
			// attribute name, for example aria-haspopup, pairs with the setter that drops the
			// hyphen and capitalizes each part, attrAriaHaspopup, because no Java method name can
			// contain the hyphen.
			return new PropertyDescriptor[] {
				new PropertyDescriptor("accesskey", AreaTag.class, null, "attrAccesskey"),
				new PropertyDescriptor("aria-haspopup", AreaTag.class, null, "attrAriaHaspopup"),
				new PropertyDescriptor("aria-disabled", AreaTag.class, null, "attrAriaDisabled"),
				new PropertyDescriptor("aria-label", AreaTag.class, null, "attrAriaLabel"),
				new PropertyDescriptor("aria-level", AreaTag.class, null, "attrAriaLevel"),
				new PropertyDescriptor("onmouseout", AreaTag.class, null, "attrOnmouseout"),
				new PropertyDescriptor("onmousedown", AreaTag.class, null, "attrOnmousedown"),
				new PropertyDescriptor("onmousemove", AreaTag.class, null, "attrOnmousemove"),
				new PropertyDescriptor("onmouseover", AreaTag.class, null, "attrOnmouseover"),
				new PropertyDescriptor("aria-posinset", AreaTag.class, null, "attrAriaPosinset"),
				new PropertyDescriptor("coords", AreaTag.class, null, "attrCoords"),
				new PropertyDescriptor("onclick", AreaTag.class, null, "attrOnclick"),
				new PropertyDescriptor("onfocus", AreaTag.class, null, "attrOnfocus"),
				new PropertyDescriptor("onkeyup", AreaTag.class, null, "attrOnkeyup"),
				new PropertyDescriptor("onkeydown", AreaTag.class, null, "attrOnkeydown"),
				new PropertyDescriptor("onkeypress", AreaTag.class, null, "attrOnkeypress"),
				new PropertyDescriptor("nohref", AreaTag.class, null, "attrNohref"),
				new PropertyDescriptor("onblur", AreaTag.class, null, "attrOnblur"),
				new PropertyDescriptor("aria-selected", AreaTag.class, null, "attrAriaSelected"),
				new PropertyDescriptor("aria-pressed", AreaTag.class, null, "attrAriaPressed"),
				new PropertyDescriptor("tabindex", AreaTag.class, null, "attrTabindex"),
				new PropertyDescriptor("aria-busy", AreaTag.class, null, "attrAriaBusy"),
				new PropertyDescriptor("aria-grab", AreaTag.class, null, "attrAriaGrab"),
				new PropertyDescriptor("aria-live", AreaTag.class, null, "attrAriaLive"),
				new PropertyDescriptor("aria-owns", AreaTag.class, null, "attrAriaOwns"),
				new PropertyDescriptor("aria-sort", AreaTag.class, null, "attrAriaSort"),
				new PropertyDescriptor("target", AreaTag.class, null, "attrTarget"),
				new PropertyDescriptor("aria-dropeffect", AreaTag.class, null, "attrAriaDropeffect"),
				new PropertyDescriptor("id", AreaTag.class, null, "attrId"),
				new PropertyDescriptor("alt", AreaTag.class, null, "attrAlt"),
				new PropertyDescriptor("dir", AreaTag.class, null, "attrDir"),
				new PropertyDescriptor("href", AreaTag.class, null, "attrHref"),
				new PropertyDescriptor("lang", AreaTag.class, null, "attrLang"),
				new PropertyDescriptor("role", AreaTag.class, null, "attrRole"),
				new PropertyDescriptor("class", AreaTag.class, null, "attrClass"),
				new PropertyDescriptor("shape", AreaTag.class, null, "attrShape"),
				new PropertyDescriptor("style", AreaTag.class, null, "attrStyle"),
				new PropertyDescriptor("title", AreaTag.class, null, "attrTitle"),
				new PropertyDescriptor("aria-multiline", AreaTag.class, null, "attrAriaMultiline"),
				new PropertyDescriptor("aria-checked", AreaTag.class, null, "attrAriaChecked"),
				new PropertyDescriptor("aria-expanded", AreaTag.class, null, "attrAriaExpanded"),
				new PropertyDescriptor("aria-valuetext", AreaTag.class, null, "attrAriaValuetext"),
				new PropertyDescriptor("aria-labelledby", AreaTag.class, null, "attrAriaLabelledby"),
				new PropertyDescriptor("aria-valuemax", AreaTag.class, null, "attrAriaValuemax"),
				new PropertyDescriptor("aria-valuemin", AreaTag.class, null, "attrAriaValuemin"),
				new PropertyDescriptor("aria-valuenow", AreaTag.class, null, "attrAriaValuenow"),
				new PropertyDescriptor("aria-autocomplete", AreaTag.class, null, "attrAriaAutocomplete"),
				new PropertyDescriptor("ondblclick", AreaTag.class, null, "attrOndblclick"),
				new PropertyDescriptor("onmouseup", AreaTag.class, null, "attrOnmouseup"),
				new PropertyDescriptor("aria-readonly", AreaTag.class, null, "attrAriaReadonly"),
				new PropertyDescriptor("aria-invalid", AreaTag.class, null, "attrAriaInvalid"),
				new PropertyDescriptor("aria-setsize", AreaTag.class, null, "attrAriaSetsize"),
				new PropertyDescriptor("aria-atomic", AreaTag.class, null, "attrAriaAtomic"),
				new PropertyDescriptor("aria-activedescendant", AreaTag.class, null, "attrAriaActivedescendant"),
				new PropertyDescriptor("aria-controls", AreaTag.class, null, "attrAriaControls"),
				new PropertyDescriptor("aria-relevant", AreaTag.class, null, "attrAriaRelevant"),
				new PropertyDescriptor("aria-flowto", AreaTag.class, null, "attrAriaFlowto"),
				new PropertyDescriptor("aria-hidden", AreaTag.class, null, "attrAriaHidden"),
				new PropertyDescriptor("aria-required", AreaTag.class, null, "attrAriaRequired"),
				new PropertyDescriptor("aria-describedby", AreaTag.class, null, "attrAriaDescribedby"),
				new PropertyDescriptor("aria-multiselectable", AreaTag.class, null, "attrAriaMultiselectable")
			};
		}
		catch (final IntrospectionException e)
		{
			// Logging here keeps class initialization from failing, since a checked exception
			// cannot escape the static field initializer that calls this method.
			ExceptionLogger.logThrowable(e);
            // A null result leaves PROPERTY_DESCRIPTORS null, and getPropertyDescriptors then
            // returns null, which tells the Introspector to derive properties by reflection
            // instead.
            return null;
		}
	}

    /**
     * Declared after the methods but assigned during class initialization, before any instance or
     * static call can reach getPropertyDescriptors.
     */
    private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();

}
