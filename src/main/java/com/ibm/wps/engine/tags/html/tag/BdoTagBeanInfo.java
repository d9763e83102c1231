/*
 * Describes BdoTag to the JavaBeans introspector as a set of write-only properties, one for each
 * attr* method on the tag. Each property name is the exact HTML attribute that its writer passes
 * to setDynamicAttribute. The descriptor array is built once, when the class loads. Every call to
 * getPropertyDescriptors returns that same array. The bean descriptor is created fresh on each
 * call.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class BdoTagBeanInfo extends SimpleBeanInfo implements Constants
{
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * This runs during static initialization, so a lookup failure happens once per class load and
     * is not retried.
     */
    private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();

    private static final PropertyDescriptor[] initPropertyDescriptors()
    {
        try
        {
            // The names are given explicitly because hyphenated names such as "aria-label" cannot
            // be derived from method names. The writers also lack the set prefix that default
            // introspection looks for. A null read method makes each property write-only. The
            // writer is looked up by name on BdoTag, so "aria-label" maps to attrAriaLabel, which
            // calls setDynamicAttribute(null, "aria-label", value). The entries follow the order
            // of the methods in BdoTag. Adding an attribute means adding both the BdoTag method
            // and a matching line here.
            return new PropertyDescriptor[] {
            new PropertyDescriptor("aria-haspopup", BdoTag.class, null, "attrAriaHaspopup"),
            new PropertyDescriptor("aria-disabled", BdoTag.class, null, "attrAriaDisabled"),
            new PropertyDescriptor("aria-label", BdoTag.class, null, "attrAriaLabel"),
            new PropertyDescriptor("aria-level", BdoTag.class, null, "attrAriaLevel"),
            new PropertyDescriptor("onmouseout", BdoTag.class, null, "attrOnmouseout"),
            new PropertyDescriptor("onmousedown", BdoTag.class, null, "attrOnmousedown"),
            new PropertyDescriptor("onmousemove", BdoTag.class, null, "attrOnmousemove"),
            new PropertyDescriptor("onmouseover", BdoTag.class, null, "attrOnmouseover"),
            new PropertyDescriptor("aria-posinset", BdoTag.class, null, "attrAriaPosinset"),
            new PropertyDescriptor("onclick", BdoTag.class, null, "attrOnclick"),
            new PropertyDescriptor("onkeyup", BdoTag.class, null, "attrOnkeyup"),
            new PropertyDescriptor("onkeydown", BdoTag.class, null, "attrOnkeydown"),
            new PropertyDescriptor("onkeypress", BdoTag.class, null, "attrOnkeypress"),
            new PropertyDescriptor("aria-selected", BdoTag.class, null, "attrAriaSelected"),
            new PropertyDescriptor("aria-pressed", BdoTag.class, null, "attrAriaPressed"),
            new PropertyDescriptor("tabindex", BdoTag.class, null, "attrTabindex"),
            new PropertyDescriptor("aria-busy", BdoTag.class, null, "attrAriaBusy"),
            new PropertyDescriptor("aria-grab", BdoTag.class, null, "attrAriaGrab"),
            new PropertyDescriptor("aria-live", BdoTag.class, null, "attrAriaLive"),
            new PropertyDescriptor("aria-owns", BdoTag.class, null, "attrAriaOwns"),
            new PropertyDescriptor("aria-sort", BdoTag.class, null, "attrAriaSort"),
            new PropertyDescriptor("aria-dropeffect", BdoTag.class, null, "attrAriaDropeffect"),
            new PropertyDescriptor("id", BdoTag.class, null, "attrId"),
            new PropertyDescriptor("dir", BdoTag.class, null, "attrDir"),
            new PropertyDescriptor("lang", BdoTag.class, null, "attrLang"),
            new PropertyDescriptor("role", BdoTag.class, null, "attrRole"),
            new PropertyDescriptor("class", BdoTag.class, null, "attrClass"),
            new PropertyDescriptor("style", BdoTag.class, null, "attrStyle"),
            new PropertyDescriptor("title", BdoTag.class, null, "attrTitle"),
            new PropertyDescriptor("aria-multiline", BdoTag.class, null, "attrAriaMultiline"),
            new PropertyDescriptor("aria-checked", BdoTag.class, null, "attrAriaChecked"),
            new PropertyDescriptor("aria-expanded", BdoTag.class, null, "attrAriaExpanded"),
            new PropertyDescriptor("aria-valuetext", BdoTag.class, null, "attrAriaValuetext"),
            new PropertyDescriptor("aria-labelledby", BdoTag.class, null, "attrAriaLabelledby"),
            new PropertyDescriptor("aria-valuemax", BdoTag.class, null, "attrAriaValuemax"),
            new PropertyDescriptor("aria-valuemin", BdoTag.class, null, "attrAriaValuemin"),
            new PropertyDescriptor("aria-valuenow", BdoTag.class, null, "attrAriaValuenow"),
            new PropertyDescriptor("aria-autocomplete", BdoTag.class, null, "attrAriaAutocomplete"),
            new PropertyDescriptor("ondblclick", BdoTag.class, null, "attrOndblclick"),
            new PropertyDescriptor("onmouseup", BdoTag.class, null, "attrOnmouseup"),
            new PropertyDescriptor("aria-readonly", BdoTag.class, null, "attrAriaReadonly"),
            new PropertyDescriptor("aria-invalid", BdoTag.class, null, "attrAriaInvalid"),
            new PropertyDescriptor("aria-setsize", BdoTag.class, null, "attrAriaSetsize"),
            new PropertyDescriptor("aria-atomic", BdoTag.class, null, "attrAriaAtomic"),
            new PropertyDescriptor("aria-activedescendant", BdoTag.class, null, "attrAriaActivedescendant"),
            new PropertyDescriptor("aria-controls", BdoTag.class, null, "attrAriaControls"),
            new PropertyDescriptor("aria-relevant", BdoTag.class, null, "attrAriaRelevant"),
            new PropertyDescriptor("aria-flowto", BdoTag.class, null, "attrAriaFlowto"),
            new PropertyDescriptor("aria-hidden", BdoTag.class, null, "attrAriaHidden"),
            new PropertyDescriptor("aria-required", BdoTag.class, null, "attrAriaRequired"),
            new PropertyDescriptor("aria-describedby", BdoTag.class, null, "attrAriaDescribedby"),
            new PropertyDescriptor("aria-multiselectable", BdoTag.class, null, "attrAriaMultiselectable")
            };
        }
        catch(IntrospectionException e)
        {
            // The exception is logged rather than thrown so that a single bad entry cannot abort
            // class initialization. An example is a renamed BdoTag method with no matching update
            // here.
            ExceptionLogger.logThrowable(e);
            // A null return drops every property, not only the one that failed. SimpleBeanInfo's
            // contract treats a null result as "use default introspection".
            return null;
        }
    }

    public BeanDescriptor getBeanDescriptor()
    {
        // A null customizer class means no customizer is offered for the tag.
        return new BeanDescriptor(BdoTag.class, null);
    }

    public PropertyDescriptor[] getPropertyDescriptors()
    {
        // The same array instance is returned on every call, so no descriptors are built here. The
        // result is null if initialization failed.
        return PROPERTY_DESCRIPTORS;
    }
}
