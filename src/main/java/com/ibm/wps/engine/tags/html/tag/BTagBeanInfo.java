/*
 * Gives bean introspection an explicit property list for BTag, binding each HTML attribute name of
 * the b element to its attr setter with no getter, so every property is write-only. The list is
 * built once at class initialization, and the same array is returned on every call. A lookup
 * failure is logged and leaves the list null.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * The Introspector locates this class through the naming rule that pairs BTag with BTagBeanInfo in
 * the same package.
 */
public class BTagBeanInfo extends SimpleBeanInfo implements Constants
{
    protected final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    @Override
	public BeanDescriptor getBeanDescriptor()
    {
        // A new BeanDescriptor is built per call, with no customizer class.
        return new BeanDescriptor(BTag.class, null);
    }

    @Override
	public PropertyDescriptor[] getPropertyDescriptors()
    {
        // Hands out the shared static array itself, so writes into it by one caller are visible to
        // all later ones.
        return PROPERTY_DESCRIPTORS;
    }

    /**
     * Each PropertyDescriptor constructor resolves the named setter on BTag immediately. Since the
     * setters there take Object, every property here has type Object.
     */
    private final static PropertyDescriptor[] initPropertyDescriptors()
    {
    	try
        {
			// The entries mirror the setters in BTag one for one, 52 in all, in the same order.
			// Hyphenated names such as aria-describedby cannot come from method names, which is
			// why each mapping is spelled out.
			return new PropertyDescriptor[] {
				new PropertyDescriptor("aria-haspopup", BTag.class, null, "attrAriaHaspopup"),
				new PropertyDescriptor("aria-disabled", BTag.class, null, "attrAriaDisabled"),
				new PropertyDescriptor("aria-label", BTag.class, null, "attrAriaLabel"),
				new PropertyDescriptor("aria-level", BTag.class, null, "attrAriaLevel"),
				new PropertyDescriptor("onmouseout", BTag.class, null, "attrOnmouseout"),
				new PropertyDescriptor("onmousedown", BTag.class, null, "attrOnmousedown"),
				new PropertyDescriptor("onmousemove", BTag.class, null, "attrOnmousemove"),
				new PropertyDescriptor("onmouseover", BTag.class, null, "attrOnmouseover"),
				new PropertyDescriptor("aria-posinset", BTag.class, null, "attrAriaPosinset"),
				new PropertyDescriptor("onclick", BTag.class, null, "attrOnclick"),
				new PropertyDescriptor("onkeyup", BTag.class, null, "attrOnkeyup"),
				new PropertyDescriptor("onkeydown", BTag.class, null, "attrOnkeydown"),
				new PropertyDescriptor("onkeypress", BTag.class, null, "attrOnkeypress"),
				new PropertyDescriptor("aria-selected", BTag.class, null, "attrAriaSelected"),
				new PropertyDescriptor("aria-pressed", BTag.class, null, "attrAriaPressed"),
				new PropertyDescriptor("tabindex", BTag.class, null, "attrTabindex"),
				new PropertyDescriptor("aria-busy", BTag.class, null, "attrAriaBusy"),
				new PropertyDescriptor("aria-grab", BTag.class, null, "attrAriaGrab"),
				new PropertyDescriptor("aria-live", BTag.class, null, "attrAriaLive"),
				new PropertyDescriptor("aria-owns", BTag.class, null, "attrAriaOwns"),
				new PropertyDescriptor("aria-sort", BTag.class, null, "attrAriaSort"),
				new PropertyDescriptor("aria-dropeffect", BTag.class, null, "attrAriaDropeffect"),
				new PropertyDescriptor("id", BTag.class, null, "attrId"),
				new PropertyDescriptor("dir", BTag.class, null, "attrDir"),
				new PropertyDescriptor("lang", BTag.class, null, "attrLang"),
				new PropertyDescriptor("role", BTag.class, null, "attrRole"),
				new PropertyDescriptor("class", BTag.class, null, "attrClass"),
				new PropertyDescriptor("style", BTag.class, null, "attrStyle"),
				new PropertyDescriptor("title", BTag.class, null, "attrTitle"),
				new PropertyDescriptor("aria-multiline", BTag.class, null, "attrAriaMultiline"),
				new PropertyDescriptor("aria-checked", BTag.class, null, "attrAriaChecked"),
				new PropertyDescriptor("aria-expanded", BTag.class, null, "attrAriaExpanded"),
				new PropertyDescriptor("aria-valuetext", BTag.class, null, "attrAriaValuetext"),
				new PropertyDescriptor("aria-labelledby", BTag.class, null, "attrAriaLabelledby"),
				new PropertyDescriptor("aria-valuemax", BTag.class, null, "attrAriaValuemax"),
				new PropertyDescriptor("aria-valuemin", BTag.class, null, "attrAriaValuemin"),
				new PropertyDescriptor("aria-valuenow", BTag.class, null, "attrAriaValuenow"),
				new PropertyDescriptor("aria-autocomplete", BTag.class, null, "attrAriaAutocomplete"),
				new PropertyDescriptor("ondblclick", BTag.class, null, "attrOndblclick"),
				new PropertyDescriptor("onmouseup", BTag.class, null, "attrOnmouseup"),
				new PropertyDescriptor("aria-readonly", BTag.class, null, "attrAriaReadonly"),
				new PropertyDescriptor("aria-invalid", BTag.class, null, "attrAriaInvalid"),
				new PropertyDescriptor("aria-setsize", BTag.class, null, "attrAriaSetsize"),
				new PropertyDescriptor("aria-atomic", BTag.class, null, "attrAriaAtomic"),
				new PropertyDescriptor("aria-activedescendant", BTag.class, null, "attrAriaActivedescendant"),
				new PropertyDescriptor("aria-controls", BTag.class, null, "attrAriaControls"),
				new PropertyDescriptor("aria-relevant", BTag.class, null, "attrAriaRelevant"),
				new PropertyDescriptor("aria-flowto", BTag.class, null, "attrAriaFlowto"),
				new PropertyDescriptor("aria-hidden", BTag.class, null, "attrAriaHidden"),
				new PropertyDescriptor("aria-required", BTag.class, null, "attrAriaRequired"),
				new PropertyDescriptor("aria-describedby", BTag.class, null, "attrAriaDescribedby"),
				new PropertyDescriptor("aria-multiselectable", BTag.class, null, "attrAriaMultiselectable")
			};
		}
		catch (final IntrospectionException e)
		{
			// The exception is logged and swallowed because a checked exception cannot leave the
			// static initializer that calls this method, and one bad entry loses the whole array.
			ExceptionLogger.logThrowable(e);
            // With null stored, getPropertyDescriptors returns null, which makes the Introspector
            // fall back to reflection on the methods of BTag.
            return null;
		}
	}

    /**
     * Runs once when the class is initialized, before any call can read it through
     * getPropertyDescriptors.
     */
    private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();

}
