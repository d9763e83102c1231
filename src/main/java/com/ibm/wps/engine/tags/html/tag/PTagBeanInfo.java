/*
 * Describes PTag to the java.beans introspection API: the bean descriptor names PTag with no
 * customizer, and the property list maps each HTML attribute name to the matching attrX setter as
 * a write-only property. The list is built once when the class is initialised, and the same array
 * is handed out on every call. If any setter named in the list cannot be found, the exception is
 * logged and the whole list becomes null.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class PTagBeanInfo extends SimpleBeanInfo implements Constants
{
    protected static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and "
        + "5655-M44, " + "(C) Copyright Example Vendor 2001, 2011 - " + "All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or "
        + "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
        
    /**
     * Filled by initPropertyDescriptors during static initialisation, before any instance exists;
     * it holds either the complete array or null, never a partial one.
     */
    private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();
    
    /**
     * Construct static array of property descriptors.
     */
    private static final PropertyDescriptor[] initPropertyDescriptors()
    {
		// All descriptors are built inside one try, so a single failed lookup discards every
		// entry, not only the bad one.
		try
		{
			// Each descriptor takes the property name, the bean class, a null read method and the
			// name of a public one-argument write method on PTag; with no read method each
			// property is write-only. For example "aria-haspopup" resolves to
			// attrAriaHaspopup(Object), so that property's type is Object. Entries follow the
			// setter order of PTag.
			return new PropertyDescriptor[] {
				new PropertyDescriptor("aria-haspopup", PTag.class, null, "attrAriaHaspopup"),
				new PropertyDescriptor("aria-disabled", PTag.class, null, "attrAriaDisabled"),
				new PropertyDescriptor("aria-label", PTag.class, null, "attrAriaLabel"),
				new PropertyDescriptor("aria-level", PTag.class, null, "attrAriaLevel"),
				new PropertyDescriptor("onmouseout", PTag.class, null, "attrOnmouseout"),
				new PropertyDescriptor("onmousedown", PTag.class, null, "attrOnmousedown"),
				new PropertyDescriptor("onmousemove", PTag.class, null, "attrOnmousemove"),
				new PropertyDescriptor("onmouseover", PTag.class, null, "attrOnmouseover"),
				new PropertyDescriptor("aria-posinset", PTag.class, null, "attrAriaPosinset"),
				new PropertyDescriptor("onclick", PTag.class, null, "attrOnclick"),
				new PropertyDescriptor("onkeyup", PTag.class, null, "attrOnkeyup"),
				new PropertyDescriptor("onkeydown", PTag.class, null, "attrOnkeydown"),
				new PropertyDescriptor("onkeypress", PTag.class, null, "attrOnkeypress"),
				new PropertyDescriptor("aria-selected", PTag.class, null, "attrAriaSelected"),
				new PropertyDescriptor("aria-pressed", PTag.class, null, "attrAriaPressed"),
				new PropertyDescriptor("tabindex", PTag.class, null, "attrTabindex"),
				new PropertyDescriptor("aria-busy", PTag.class, null, "attrAriaBusy"),
				new PropertyDescriptor("aria-grab", PTag.class, null, "attrAriaGrab"),
				new PropertyDescriptor("aria-live", PTag.class, null, "attrAriaLive"),
				new PropertyDescriptor("aria-owns", PTag.class, null, "attrAriaOwns"),
				new PropertyDescriptor("aria-sort", PTag.class, null, "attrAriaSort"),
				new PropertyDescriptor("aria-dropeffect", PTag.class, null, "attrAriaDropeffect"),
				new PropertyDescriptor("id", PTag.class, null, "attrId"),
				new PropertyDescriptor("dir", PTag.class, null, "attrDir"),
				new PropertyDescriptor("lang", PTag.class, null, "attrLang"),
				new PropertyDescriptor("role", PTag.class, null, "attrRole"),
				new PropertyDescriptor("align", PTag.class, null, "attrAlign"),
				new PropertyDescriptor("class", PTag.class, null, "attrClass"),
				new PropertyDescriptor("style", PTag.class, null, "attrStyle"),
				new PropertyDescriptor("title", PTag.class, null, "attrTitle"),
				new PropertyDescriptor("aria-multiline", PTag.class, null, "attrAriaMultiline"),
				new PropertyDescriptor("aria-checked", PTag.class, null, "attrAriaChecked"),
				new PropertyDescriptor("aria-expanded", PTag.class, null, "attrAriaExpanded"),
				new PropertyDescriptor("aria-valuetext", PTag.class, null, "attrAriaValuetext"),
				new PropertyDescriptor("aria-labelledby", PTag.class, null, "attrAriaLabelledby"),
				new PropertyDescriptor("aria-valuemax", PTag.class, null, "attrAriaValuemax"),
				new PropertyDescriptor("aria-valuemin", PTag.class, null, "attrAriaValuemin"),
				new PropertyDescriptor("aria-valuenow", PTag.class, null, "attrAriaValuenow"),
				new PropertyDescriptor("aria-autocomplete", PTag.class, null, "attrAriaAutocomplete"),
				new PropertyDescriptor("ondblclick", PTag.class, null, "attrOndblclick"),
				new PropertyDescriptor("onmouseup", PTag.class, null, "attrOnmouseup"),
				new PropertyDescriptor("aria-readonly", PTag.class, null, "attrAriaReadonly"),
				new PropertyDescriptor("aria-invalid", PTag.class, null, "attrAriaInvalid"),
				new PropertyDescriptor("aria-setsize", PTag.class, null, "attrAriaSetsize"),
				new PropertyDescriptor("aria-atomic", PTag.class, null, "attrAriaAtomic"),
				new PropertyDescriptor("aria-activedescendant", PTag.class, null, "attrAriaActivedescendant"),
				new PropertyDescriptor("aria-controls", PTag.class, null, "attrAriaControls"),
				new PropertyDescriptor("aria-relevant", PTag.class, null, "attrAriaRelevant"),
				new PropertyDescriptor("aria-flowto", PTag.class, null, "attrAriaFlowto"),
				new PropertyDescriptor("aria-hidden", PTag.class, null, "attrAriaHidden"),
				new PropertyDescriptor("aria-required", PTag.class, null, "attrAriaRequired"),
				new PropertyDescriptor("aria-describedby", PTag.class, null, "attrAriaDescribedby"),
				new PropertyDescriptor("aria-multiselectable", PTag.class, null, "attrAriaMultiselectable")
			};
		}
		catch (IntrospectionException ie)
		{
			// The IntrospectionException comes from a named write method that cannot be resolved
			// on PTag; it is logged rather than rethrown, so class initialisation still completes.
			ExceptionLogger.logThrowable(ie);
			// Null is also what SimpleBeanInfo returns by default from getPropertyDescriptors, so
			// callers then get no explicit property list.
			return null;
		}
    }

    /**
     * @see java.beans.SimpleBeanInfo#getBeanDescriptor()
     */
    @Override
    public BeanDescriptor getBeanDescriptor()
    {
        // A new descriptor is built on each call; the null second argument means no customizer
        // class is offered for PTag.
        return new BeanDescriptor(PTag.class, null);
    }

    /**
     * @see java.beans.SimpleBeanInfo#getPropertyDescriptors()
     */
    @Override
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        // Returns the shared static array itself, not a copy, so a caller that writes into it
        // changes what every later caller sees; after a failed initialisation it returns null.
        return PROPERTY_DESCRIPTORS;
    }

} // End of PTagBeanInfo class
