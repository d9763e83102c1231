/*
 * Supplies the JavaBeans property table for H1Tag, pairing each attribute name of the h1 element
 * with the H1Tag setter that accepts it, such as aria-describedby with attrAriaDescribedby. Every
 * setter listed is a one-argument method of H1Tag that passes its value to setDynamicAttribute
 * under the same attribute name. The descriptors therefore let an introspector route an attribute
 * to that forwarding call. The table is made once at class initialization, and every
 * getPropertyDescriptors call returns the same array. A failure in any entry leaves the table null
 * instead.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Holds no instance state. The table has the same shape as the FormTag one but lists align and
 * leaves out form attributes such as action, method, enctype and target, matching the setters
 * H1Tag declares.
 */
public class H1TagBeanInfo extends SimpleBeanInfo implements Constants
{
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    /**
     * Identifies H1Tag as the described bean. It must stay consistent with the class named in each
     * property descriptor.
     */
    @Override
    public BeanDescriptor getBeanDescriptor()
    {
        // No customizer class is given, and a new descriptor is created on each call.
        return new BeanDescriptor(H1Tag.class, null);
    }

    /**
     * Runs once, from the initializer of PROPERTY_DESCRIPTORS. Adding an attribute means adding
     * both a setter on H1Tag and an entry here. An entry whose setter is missing breaks the whole
     * table, not just that property.
     */
    private final static PropertyDescriptor[] initPropertyDescriptors()
    {
        try
        {
            // Each entry passes null for the read method, so the property is write-only, and the
            // setter name is resolved on H1Tag at once. For example, "aria-haspopup" resolves to
            // attrAriaHaspopup(Object), whose body calls setDynamicAttribute(null,
            // "aria-haspopup", value). The property type is taken from that single Object
            // parameter.
            return new PropertyDescriptor[]
                { new PropertyDescriptor("aria-haspopup", H1Tag.class, null,
                                "attrAriaHaspopup"), new PropertyDescriptor(
                                "aria-disabled", H1Tag.class, null,
                                "attrAriaDisabled"), new PropertyDescriptor(
                                "aria-label", H1Tag.class, null,
                                "attrAriaLabel"), new PropertyDescriptor(
                                "aria-level", H1Tag.class, null,
                                "attrAriaLevel"), new PropertyDescriptor(
                                "onmouseout", H1Tag.class, null,
                                "attrOnmouseout"), new PropertyDescriptor(
                                "onmousedown", H1Tag.class, null,
                                "attrOnmousedown"), new PropertyDescriptor(
                                "onmousemove", H1Tag.class, null,
                                "attrOnmousemove"), new PropertyDescriptor(
                                "onmouseover", H1Tag.class, null,
                                "attrOnmouseover"), new PropertyDescriptor(
                                "aria-posinset", H1Tag.class, null,
                                "attrAriaPosinset"), new PropertyDescriptor(
                                "onclick", H1Tag.class, null, "attrOnclick"),
                  new PropertyDescriptor("onkeyup", H1Tag.class, null,
                                  "attrOnkeyup"), new PropertyDescriptor(
                                  "onkeydown", H1Tag.class, null,
                                  "attrOnkeydown"), new PropertyDescriptor(
                                  "onkeypress", H1Tag.class, null,
                                  "attrOnkeypress"), new PropertyDescriptor(
                                  "aria-selected", H1Tag.class, null,
                                  "attrAriaSelected"), new PropertyDescriptor(
                                  "aria-pressed", H1Tag.class, null,
                                  "attrAriaPressed"), new PropertyDescriptor(
                                  "tabindex", H1Tag.class, null,
                                  "attrTabindex"), new PropertyDescriptor(
                                  "aria-busy", H1Tag.class, null,
                                  "attrAriaBusy"), new PropertyDescriptor(
                                  "aria-grab", H1Tag.class, null,
                                  "attrAriaGrab"), new PropertyDescriptor(
                                  "aria-live", H1Tag.class, null,
                                  "attrAriaLive"), new PropertyDescriptor(
                                  "aria-owns", H1Tag.class, null,
                                  "attrAriaOwns"), new PropertyDescriptor(
                                  "aria-sort", H1Tag.class, null,
                                  "attrAriaSort"), new PropertyDescriptor(
                                  "aria-dropeffect", H1Tag.class, null,
                                  "attrAriaDropeffect"), new PropertyDescriptor(
                                  "id", H1Tag.class, null, "attrId"),
                  new PropertyDescriptor("dir", H1Tag.class, null, "attrDir"),
                  new PropertyDescriptor("lang", H1Tag.class, null, "attrLang"),
                  new PropertyDescriptor("role", H1Tag.class, null, "attrRole"),
                  new PropertyDescriptor("align", H1Tag.class, null,
                                  "attrAlign"), new PropertyDescriptor("class",
                                  H1Tag.class, null, "attrClass"),
                  new PropertyDescriptor("style", H1Tag.class, null,
                                  "attrStyle"), new PropertyDescriptor("title",
                                  H1Tag.class, null, "attrTitle"),
                  new PropertyDescriptor("aria-multiline", H1Tag.class, null,
                                  "attrAriaMultiline"), new PropertyDescriptor(
                                  "aria-checked", H1Tag.class, null,
                                  "attrAriaChecked"), new PropertyDescriptor(
                                  "aria-expanded", H1Tag.class, null,
                                  "attrAriaExpanded"), new PropertyDescriptor(
                                  "aria-valuetext", H1Tag.class, null,
                                  "attrAriaValuetext"), new PropertyDescriptor(
                                  "aria-labelledby", H1Tag.class, null,
                                  "attrAriaLabelledby"), new PropertyDescriptor(
                                  "aria-valuemax", H1Tag.class, null,
                                  "attrAriaValuemax"), new PropertyDescriptor(
                                  "aria-valuemin", H1Tag.class, null,
                                  "attrAriaValuemin"), new PropertyDescriptor(
                                  "aria-valuenow", H1Tag.class, null,
                                  "attrAriaValuenow"), new PropertyDescriptor(
                                  "aria-autocomplete", H1Tag.class, null,
                                  "attrAriaAutocomplete"),
                  new PropertyDescriptor("ondblclick", H1Tag.class, null,
                                  "attrOndblclick"), new PropertyDescriptor(
                                  "onmouseup", H1Tag.class, null,
                                  "attrOnmouseup"), new PropertyDescriptor(
                                  "aria-readonly", H1Tag.class, null,
                                  "attrAriaReadonly"), new PropertyDescriptor(
                                  "aria-invalid", H1Tag.class, null,
                                  "attrAriaInvalid"), new PropertyDescriptor(
                                  "aria-setsize", H1Tag.class, null,
                                  "attrAriaSetsize"), new PropertyDescriptor(
                                  "aria-atomic", H1Tag.class, null,
                                  "attrAriaAtomic"), new PropertyDescriptor(
                                  "aria-activedescendant", H1Tag.class, null,
                                  "attrAriaActivedescendant"),
                  new PropertyDescriptor("aria-controls", H1Tag.class, null,
                                  "attrAriaControls"), new PropertyDescriptor(
                                  "aria-relevant", H1Tag.class, null,
                                  "attrAriaRelevant"), new PropertyDescriptor(
                                  "aria-flowto", H1Tag.class, null,
                                  "attrAriaFlowto"), new PropertyDescriptor(
                                  "aria-hidden", H1Tag.class, null,
                                  "attrAriaHidden"), new PropertyDescriptor(
                                  "aria-required", H1Tag.class, null,
                                  "attrAriaRequired"), new PropertyDescriptor(
                                  "aria-describedby", H1Tag.class, null,
                                  "attrAriaDescribedby"), new PropertyDescriptor(
                                  "aria-multiselectable", H1Tag.class, null,
                                  "attrAriaMultiselectable"),

                };
        }
        catch (IntrospectionException e)
        {
            // Any failing entry lands here, for example one naming a setter that H1Tag does not
            // declare. The cause is logged through ExceptionLogger before the method gives up.
            ExceptionLogger.logThrowable(e);
            // Returning null rather than a partial array means callers see either every H1Tag
            // attribute or none. A null table makes introspection fall back to reflection, which
            // cannot produce hyphenated names such as aria-label.
            return null;
        }
    }

    /**
     * Initialized while the class loads, so the table exists before any instance answers a query.
     */
    private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();

    /**
     * Every caller gets this same array instance. Modifying its elements would alter the
     * descriptors seen by all later callers.
     */
    @Override
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        return PROPERTY_DESCRIPTORS;
    }
}
