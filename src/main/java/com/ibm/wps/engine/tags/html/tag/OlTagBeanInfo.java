/*
 * Publishes JavaBeans metadata for OlTag so that bean-aware tools can see each HTML attribute it
 * accepts as a write-only property. At class load, a single static array of property descriptors
 * is built, and each one pairs an attribute name with the OlTag setter that receives its value.
 * Both getters hand back fixed data: one gives a bean descriptor naming OlTag, and the other gives
 * the shared descriptor array. If building the array fails, the failure is logged and the array
 * stays null for the life of the class.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * BeanInfo class for the tag library emitter for 'ol'
 * 
 * 
 */
public class OlTagBeanInfo extends SimpleBeanInfo implements Constants
{
    protected static final String COPYRIGHT = 
       "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * @return
     * a bean descriptor for <code>OlTag</code>
     */
    public BeanDescriptor getBeanDescriptor()
    {
        // No customizer class is passed, so the descriptor carries only the bean class OlTag.
        return new BeanDescriptor(OlTag.class, null);
    }

    /**
     * @return
     * the property descriptors of <code>OlTag</code>
     */
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        // Returns the same array instance on every call, so a caller that changes an element
        // changes it for all later callers. If initialization failed, this returns null, and the
        // Introspector treats that as a request to fall back to its own automatic analysis of
        // OlTag.
        return PROPERTY_DESCRIPTORS;
    }

    /**
     * Builds one descriptor per attribute setter on OlTag. Each descriptor is created with a null
     * read-method name and a write-method name that is looked up on OlTag, which makes every
     * property write-only. The property type is taken from the setter's single Object parameter.
     */
    private static final PropertyDescriptor[] initPropertyDescriptors()
    {
        // The PropertyDescriptor constructor throws IntrospectionException when a named write
        // method cannot be found on OlTag. Renaming or removing an attrXxx setter without updating
        // its entry here therefore lands in the catch below and loses every descriptor, not just
        // the one that no longer matches.
        try
        {
            // Property names are the HTML attribute names as written in markup, hyphens included,
            // such as "aria-haspopup". Each name is paired with the OlTag setter that passes that
            // same string to setDynamicAttribute. The entries follow the order in which the
            // setters are declared in OlTag, which keeps additions easy to match against the
            // class.
            return new PropertyDescriptor[] {
                new PropertyDescriptor("aria-haspopup", OlTag.class, null, 
                   "attrAriaHaspopup"),
                new PropertyDescriptor("aria-disabled", OlTag.class, null, 
                   "attrAriaDisabled"),
                new PropertyDescriptor("aria-label", OlTag.class, null, 
                   "attrAriaLabel"),
                new PropertyDescriptor("aria-level", OlTag.class, null, 
                   "attrAriaLevel"),
                new PropertyDescriptor("onmouseout", OlTag.class, null, 
                   "attrOnmouseout"),
                new PropertyDescriptor("onmousedown", OlTag.class, null, 
                   "attrOnmousedown"),
                new PropertyDescriptor("onmousemove", OlTag.class, null, 
                   "attrOnmousemove"),
                new PropertyDescriptor("onmouseover", OlTag.class, null, 
                   "attrOnmouseover"),
                new PropertyDescriptor("aria-posinset", OlTag.class, null, 
                   "attrAriaPosinset"),
                new PropertyDescriptor("onclick", OlTag.class, null, 
                   "attrOnclick"),
                new PropertyDescriptor("onkeyup", OlTag.class, null, 
                   "attrOnkeyup"),
                new PropertyDescriptor("onkeydown", OlTag.class, null, 
                   "attrOnkeydown"),
                new PropertyDescriptor("onkeypress", OlTag.class, null, 
                   "attrOnkeypress"),
                new PropertyDescriptor("aria-selected", OlTag.class, null, 
                   "attrAriaSelected"),
                new PropertyDescriptor("aria-pressed", OlTag.class, null, 
                   "attrAriaPressed"),
                new PropertyDescriptor("tabindex", OlTag.class, null, 
                   "attrTabindex"),
                new PropertyDescriptor("aria-busy", OlTag.class, null, 
                   "attrAriaBusy"),
                new PropertyDescriptor("aria-grab", OlTag.class, null, 
                   "attrAriaGrab"),
                new PropertyDescriptor("aria-live", OlTag.class, null, 
                   "attrAriaLive"),
                new PropertyDescriptor("aria-owns", OlTag.class, null, 
                   "attrAriaOwns"),
                new PropertyDescriptor("aria-sort", OlTag.class, null, 
                   "attrAriaSort"),
                new PropertyDescriptor("aria-dropeffect", OlTag.class, null, 
                   "attrAriaDropeffect"),
                new PropertyDescriptor("id", OlTag.class, null, "attrId"),
                new PropertyDescriptor("dir", OlTag.class, null, "attrDir"),
                new PropertyDescriptor("lang", OlTag.class, null, "attrLang"),
                new PropertyDescriptor("role", OlTag.class, null, "attrRole"),
                new PropertyDescriptor("type", OlTag.class, null, "attrType"),
                new PropertyDescriptor("class", OlTag.class, null, "attrClass"),
                new PropertyDescriptor("start", OlTag.class, null, "attrStart"),
                new PropertyDescriptor("style", OlTag.class, null, "attrStyle"),
                new PropertyDescriptor("title", OlTag.class, null, "attrTitle"),
                new PropertyDescriptor("aria-multiline", OlTag.class, null, 
                   "attrAriaMultiline"),
                new PropertyDescriptor("aria-checked", OlTag.class, null, 
                   "attrAriaChecked"),
                new PropertyDescriptor("aria-expanded", OlTag.class, null, 
                   "attrAriaExpanded"),
                new PropertyDescriptor("aria-valuetext", OlTag.class, null, 
                   "attrAriaValuetext"),
                new PropertyDescriptor("aria-labelledby", OlTag.class, null, 
                   "attrAriaLabelledby"),
                new PropertyDescriptor("aria-valuemax", OlTag.class, null, 
                   "attrAriaValuemax"),
                new PropertyDescriptor("aria-valuemin", OlTag.class, null, 
                   "attrAriaValuemin"),
                new PropertyDescriptor("aria-valuenow", OlTag.class, null, 
                   "attrAriaValuenow"),
                new PropertyDescriptor("aria-autocomplete", OlTag.class, null, 
                   "attrAriaAutocomplete"),
                new PropertyDescriptor("ondblclick", OlTag.class, null, 
                   "attrOndblclick"),
                new PropertyDescriptor("onmouseup", OlTag.class, null, 
                   "attrOnmouseup"),
                new PropertyDescriptor("compact", OlTag.class, null, 
                   "attrCompact"),
                new PropertyDescriptor("aria-readonly", OlTag.class, null, 
                   "attrAriaReadonly"),
                new PropertyDescriptor("aria-invalid", OlTag.class, null, 
                   "attrAriaInvalid"),
                new PropertyDescriptor("aria-setsize", OlTag.class, null, 
                   "attrAriaSetsize"),
                new PropertyDescriptor("aria-atomic", OlTag.class, null, 
                   "attrAriaAtomic"),
                new PropertyDescriptor("aria-activedescendant", OlTag.class, 
                   null, "attrAriaActivedescendant"),
                new PropertyDescriptor("aria-controls", OlTag.class, null, 
                   "attrAriaControls"),
                new PropertyDescriptor("aria-relevant", OlTag.class, null, 
                   "attrAriaRelevant"),
                new PropertyDescriptor("aria-flowto", OlTag.class, null, 
                   "attrAriaFlowto"),
                new PropertyDescriptor("aria-hidden", OlTag.class, null, 
                   "attrAriaHidden"),
                new PropertyDescriptor("aria-required", OlTag.class, null, 
                   "attrAriaRequired"),
                new PropertyDescriptor("aria-describedby", OlTag.class, null, 
                   "attrAriaDescribedby"),
                new PropertyDescriptor("aria-multiselectable", OlTag.class, 
                   null, "attrAriaMultiselectable") };
        }
        catch (IntrospectionException ie)
        {
            // Logging here is the only trace of the failure, because the exception is not rethrown
            // and the class finishes loading normally.
            ExceptionLogger.logThrowable(ie);
            // A null result leaves PROPERTY_DESCRIPTORS null permanently, since this method runs
            // only once, during static initialization.
            return null;
        }
    }

    /**
     * Built once, when OlTagBeanInfo is initialized, so every BeanInfo instance shares this one
     * array. It is declared after the methods, but it is first read only when
     * getPropertyDescriptors is called, and by then static initialization has already finished.
     */
    private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = 
       initPropertyDescriptors();
}
