/*
 * Describes the UTag tag class to java.beans introspection so that a JSP tag dispatcher can map
 * each tag attribute onto a setter. The descriptor array is built once, when the class is
 * initialized, by initPropertyDescriptors, and is stored in PROPERTY_DESCRIPTORS.
 * getPropertyDescriptors then hands out that same array on every call, while getBeanDescriptor
 * builds a new BeanDescriptor each time. Each property is write-only: there is no read method, and
 * the write method is named explicitly, so introspection does not derive it from the property
 * name.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * UTagBeanInfo provides descriptors for the u tag to support JSP tag libs tag
 * dispatcher.
 * 
 */
public class UTagBeanInfo extends SimpleBeanInfo implements
        Constants
{

    /**
     * Construct default UTagBeanInfo instance.
     */
    public UTagBeanInfo()
    {
        super();
    }

    /**
     * @see java.beans.BeanInfo#getBeanDescriptor()
     */
    public BeanDescriptor getBeanDescriptor()
    {
        // The null second argument means no customizer class is attached to the bean. A new
        // descriptor is created on every call rather than cached.
        return new BeanDescriptor(UTag.class, null);
    }

    /**
     * @see java.beans.BeanInfo#getPropertyDescriptors()
     */
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        // Returns the single array built during class initialization, so every caller receives the
        // same instance. If building it failed, this returns null, which introspection treats as a
        // request to analyse UTag automatically instead of using these descriptors.
        return PROPERTY_DESCRIPTORS;
    }

    /**
     * This array contains methods describing how properties in this class can
     * be manipulated. These properties correspond with tag attributes.
     */
    private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();

    /**
     * Initialize set of PropertyDescriptors for tag attributes.
     * 
     * @return PropertyDescriptors for tag attributes
     */
    private static final PropertyDescriptor[] initPropertyDescriptors()
    {
        // The descriptors are built in a static initializer expression, so a checked
        // IntrospectionException cannot escape. It must be caught here and turned into a return
        // value.
        try
        {
            // Each entry pairs an HTML attribute name, such as "aria-haspopup", with the UTag
            // setter that stores it, such as attrAriaHaspopup. The name may contain hyphens
            // because it is only a label, and the setter is located by the explicit method name.
            // When adding an attribute, the matching public one-argument setter must exist on UTag
            // under exactly that name. Otherwise the constructor throws, and the whole array is
            // lost rather than just that entry.
            return new PropertyDescriptor[] {
                    new PropertyDescriptor("aria-haspopup", UTag.class, null,
                            "attrAriaHaspopup"),
                    new PropertyDescriptor("aria-disabled", UTag.class, null,
                            "attrAriaDisabled"),
                    new PropertyDescriptor("aria-label", UTag.class, null,
                            "attrAriaLabel"),
                    new PropertyDescriptor("aria-level", UTag.class, null,
                            "attrAriaLevel"),
                    new PropertyDescriptor("onmouseout", UTag.class, null,
                            "attrOnmouseout"),
                    new PropertyDescriptor("onmousedown", UTag.class, null,
                            "attrOnmousedown"),
                    new PropertyDescriptor("onmousemove", UTag.class, null,
                            "attrOnmousemove"),
                    new PropertyDescriptor("onmouseover", UTag.class, null,
                            "attrOnmouseover"),
                    new PropertyDescriptor("aria-posinset", UTag.class, null,
                            "attrAriaPosinset"),
                    new PropertyDescriptor("onclick", UTag.class, null,
                            "attrOnclick"),
                    new PropertyDescriptor("onkeyup", UTag.class, null,
                            "attrOnkeyup"),
                    new PropertyDescriptor("onkeydown", UTag.class, null,
                            "attrOnkeydown"),
                    new PropertyDescriptor("onkeypress", UTag.class, null,
                            "attrOnkeypress"),
                    new PropertyDescriptor("aria-selected", UTag.class, null,
                            "attrAriaSelected"),
                    new PropertyDescriptor("aria-pressed", UTag.class, null,
                            "attrAriaPressed"),
                    new PropertyDescriptor("tabindex", UTag.class, null,
                            "attrTabindex"),
                    new PropertyDescriptor("aria-busy", UTag.class, null,
                            "attrAriaBusy"),
                    new PropertyDescriptor("aria-grab", UTag.class, null,
                            "attrAriaGrab"),
                    new PropertyDescriptor("aria-live", UTag.class, null,
                            "attrAriaLive"),
                    new PropertyDescriptor("aria-owns", UTag.class, null,
                            "attrAriaOwns"),
                    new PropertyDescriptor("aria-sort", UTag.class, null,
                            "attrAriaSort"),
                    new PropertyDescriptor("aria-dropeffect", UTag.class, null,
                            "attrAriaDropeffect"),
                    new PropertyDescriptor("id", UTag.class, null,
                            "attrId"),
                    new PropertyDescriptor("dir", UTag.class, null,
                            "attrDir"),
                    new PropertyDescriptor("lang", UTag.class, null,
                            "attrLang"),
                    new PropertyDescriptor("role", UTag.class, null,
                            "attrRole"),
                    new PropertyDescriptor("class", UTag.class, null,
                            "attrClass"),
                    new PropertyDescriptor("style", UTag.class, null,
                            "attrStyle"),
                    new PropertyDescriptor("title", UTag.class, null,
                            "attrTitle"),
                    new PropertyDescriptor("aria-multiline", UTag.class, null,
                            "attrAriaMultiline"),
                    new PropertyDescriptor("aria-checked", UTag.class, null,
                            "attrAriaChecked"),
                    new PropertyDescriptor("aria-expanded", UTag.class, null,
                            "attrAriaExpanded"),
                    new PropertyDescriptor("aria-valuetext", UTag.class, null,
                            "attrAriaValuetext"),
                    new PropertyDescriptor("aria-labelledby", UTag.class, null,
                            "attrAriaLabelledby"),
                    new PropertyDescriptor("aria-valuemax", UTag.class, null,
                            "attrAriaValuemax"),
                    new PropertyDescriptor("aria-valuemin", UTag.class, null,
                            "attrAriaValuemin"),
                    new PropertyDescriptor("aria-valuenow", UTag.class, null,
                            "attrAriaValuenow"),
                    new PropertyDescriptor("aria-autocomplete", UTag.class,
                            null, "attrAriaAutocomplete"),
                    new PropertyDescriptor("ondblclick", UTag.class, null,
                            "attrOndblclick"),
                    new PropertyDescriptor("onmouseup", UTag.class, null,
                            "attrOnmouseup"),
                    new PropertyDescriptor("aria-readonly", UTag.class, null,
                            "attrAriaReadonly"),
                    new PropertyDescriptor("aria-invalid", UTag.class, null,
                            "attrAriaInvalid"),
                    new PropertyDescriptor("aria-setsize", UTag.class, null,
                            "attrAriaSetsize"),
                    new PropertyDescriptor("aria-atomic", UTag.class, null,
                            "attrAriaAtomic"),
                    new PropertyDescriptor("aria-activedescendant",
                            UTag.class, null, "attrAriaActivedescendant"),
                    new PropertyDescriptor("aria-controls", UTag.class, null,
                            "attrAriaControls"),
                    new PropertyDescriptor("aria-relevant", UTag.class, null,
                            "attrAriaRelevant"),
                    new PropertyDescriptor("aria-flowto", UTag.class, null,
                            "attrAriaFlowto"),
                    new PropertyDescriptor("aria-hidden", UTag.class, null,
                            "attrAriaHidden"),
                    new PropertyDescriptor("aria-required", UTag.class, null,
                            "attrAriaRequired"),
                    new PropertyDescriptor("aria-describedby", UTag.class,
                            null, "attrAriaDescribedby"),
                    new PropertyDescriptor("aria-multiselectable",
                            UTag.class, null, "attrAriaMultiselectable"), };
        }
        catch (IntrospectionException ie)
        {
            // A single unresolvable setter anywhere in the list ends up here. The failure is only
            // logged, not rethrown, so class initialization still completes.
            ExceptionLogger.logThrowable(ie);
            // A null result leaves PROPERTY_DESCRIPTORS null for the life of the class, because
            // the static field is assigned only once. As a result, getPropertyDescriptors returns
            // null on every later call.
            return null;
        }
    }

    /**
     * This constant describes the copyright notice.
     */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

}
