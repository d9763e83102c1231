/*
 * Describes FormTag to JavaBeans introspection so that each HTML form attribute name, including
 * hyphenated ones such as aria-label or accept-charset, resolves to a setter named attrXxx rather
 * than to the setXxx pattern that default analysis looks for. initPropertyDescriptors builds the
 * descriptor table once, when the class is initialized, and a static field holds it.
 * getPropertyDescriptors hands out that same array on every call. Building is all or nothing: if
 * any one descriptor cannot be made, the failure is logged and the whole table is null, which
 * tells an introspector to fall back to its own reflection-based analysis.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Instances carry no state of their own, so every instance answers with the same descriptors. The
 * bean class in every descriptor is FormTag, which must declare each setter named in the table.
 */
public class FormTagBeanInfo extends SimpleBeanInfo implements Constants
{
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    /**
     * Names FormTag as the class these properties belong to, so this descriptor and the property
     * table describe the same bean.
     */
    @Override
    public BeanDescriptor getBeanDescriptor()
    {
        // The null second argument means the bean has no customizer class. A new descriptor object
        // is built on every call, unlike the property table, which is cached.
        return new BeanDescriptor(FormTag.class, null);
    }

    /**
     * Builds the property table for FormTag. Its only caller is the static initializer of
     * PROPERTY_DESCRIPTORS, so it runs once per class load and returns either the full array or
     * null, not a partial one.
     */
    private final static PropertyDescriptor[] initPropertyDescriptors()
    {
        try
        {
            // Each entry is built as PropertyDescriptor(attribute name, FormTag.class, no getter,
            // setter name), which makes every property write-only. For example, the entry for
            // "accept-charset" looks up a method attrAcceptCharset on FormTag and records it as
            // the writer, so setting property accept-charset through this descriptor invokes that
            // method. The constructor resolves each setter immediately, so a misspelled or missing
            // method name surfaces here as an IntrospectionException rather than at first use.
            return new PropertyDescriptor[]
                { new PropertyDescriptor("aria-haspopup", FormTag.class, null,
                                "attrAriaHaspopup"), new PropertyDescriptor(
                                "aria-disabled", FormTag.class, null,
                                "attrAriaDisabled"), new PropertyDescriptor(
                                "aria-label", FormTag.class, null,
                                "attrAriaLabel"), new PropertyDescriptor(
                                "aria-level", FormTag.class, null,
                                "attrAriaLevel"), new PropertyDescriptor(
                                "onsubmit", FormTag.class, null, "attrOnsubmit"),
                  new PropertyDescriptor("onmouseout", FormTag.class, null,
                                  "attrOnmouseout"), new PropertyDescriptor(
                                  "enctype", FormTag.class, null, "attrEnctype"),
                  new PropertyDescriptor("onmousedown", FormTag.class, null,
                                  "attrOnmousedown"), new PropertyDescriptor(
                                  "onmousemove", FormTag.class, null,
                                  "attrOnmousemove"), new PropertyDescriptor(
                                  "onmouseover", FormTag.class, null,
                                  "attrOnmouseover"), new PropertyDescriptor(
                                  "aria-posinset", FormTag.class, null,
                                  "attrAriaPosinset"), new PropertyDescriptor(
                                  "accept", FormTag.class, null, "attrAccept"),
                  new PropertyDescriptor("action", FormTag.class, null,
                                  "attrAction"), new PropertyDescriptor(
                                  "onclick", FormTag.class, null, "attrOnclick"),
                  new PropertyDescriptor("onkeyup", FormTag.class, null,
                                  "attrOnkeyup"), new PropertyDescriptor(
                                  "onreset", FormTag.class, null, "attrOnreset"),
                  new PropertyDescriptor("onkeydown", FormTag.class, null,
                                  "attrOnkeydown"), new PropertyDescriptor(
                                  "method", FormTag.class, null, "attrMethod"),
                  new PropertyDescriptor("onkeypress", FormTag.class, null,
                                  "attrOnkeypress"), new PropertyDescriptor(
                                  "aria-selected", FormTag.class, null,
                                  "attrAriaSelected"), new PropertyDescriptor(
                                  "aria-pressed", FormTag.class, null,
                                  "attrAriaPressed"), new PropertyDescriptor(
                                  "tabindex", FormTag.class, null,
                                  "attrTabindex"), new PropertyDescriptor(
                                  "aria-busy", FormTag.class, null,
                                  "attrAriaBusy"), new PropertyDescriptor(
                                  "aria-grab", FormTag.class, null,
                                  "attrAriaGrab"), new PropertyDescriptor(
                                  "aria-live", FormTag.class, null,
                                  "attrAriaLive"), new PropertyDescriptor(
                                  "aria-owns", FormTag.class, null,
                                  "attrAriaOwns"), new PropertyDescriptor(
                                  "aria-sort", FormTag.class, null,
                                  "attrAriaSort"), new PropertyDescriptor(
                                  "target", FormTag.class, null, "attrTarget"),
                  new PropertyDescriptor("aria-dropeffect", FormTag.class, null,
                                  "attrAriaDropeffect"), new PropertyDescriptor(
                                  "id", FormTag.class, null, "attrId"),
                  new PropertyDescriptor("dir", FormTag.class, null, "attrDir"),
                  new PropertyDescriptor("lang", FormTag.class, null,
                                  "attrLang"), new PropertyDescriptor("name",
                                  FormTag.class, null, "attrName"),
                  new PropertyDescriptor("role", FormTag.class, null,
                                  "attrRole"), new PropertyDescriptor("class",
                                  FormTag.class, null, "attrClass"),
                  new PropertyDescriptor("style", FormTag.class, null,
                                  "attrStyle"), new PropertyDescriptor("title",
                                  FormTag.class, null, "attrTitle"),
                  new PropertyDescriptor("aria-multiline", FormTag.class, null,
                                  "attrAriaMultiline"), new PropertyDescriptor(
                                  "aria-checked", FormTag.class, null,
                                  "attrAriaChecked"), new PropertyDescriptor(
                                  "accept-charset", FormTag.class, null,
                                  "attrAcceptCharset"), new PropertyDescriptor(
                                  "aria-expanded", FormTag.class, null,
                                  "attrAriaExpanded"), new PropertyDescriptor(
                                  "aria-valuetext", FormTag.class, null,
                                  "attrAriaValuetext"), new PropertyDescriptor(
                                  "aria-labelledby", FormTag.class, null,
                                  "attrAriaLabelledby"), new PropertyDescriptor(
                                  "aria-valuemax", FormTag.class, null,
                                  "attrAriaValuemax"), new PropertyDescriptor(
                                  "aria-valuemin", FormTag.class, null,
                                  "attrAriaValuemin"), new PropertyDescriptor(
                                  "aria-valuenow", FormTag.class, null,
                                  "attrAriaValuenow"), new PropertyDescriptor(
                                  "aria-autocomplete", FormTag.class, null,
                                  "attrAriaAutocomplete"),
                  new PropertyDescriptor("ondblclick", FormTag.class, null,
                                  "attrOndblclick"), new PropertyDescriptor(
                                  "onmouseup", FormTag.class, null,
                                  "attrOnmouseup"), new PropertyDescriptor(
                                  "aria-readonly", FormTag.class, null,
                                  "attrAriaReadonly"), new PropertyDescriptor(
                                  "aria-invalid", FormTag.class, null,
                                  "attrAriaInvalid"), new PropertyDescriptor(
                                  "aria-setsize", FormTag.class, null,
                                  "attrAriaSetsize"), new PropertyDescriptor(
                                  "aria-atomic", FormTag.class, null,
                                  "attrAriaAtomic"), new PropertyDescriptor(
                                  "aria-activedescendant", FormTag.class, null,
                                  "attrAriaActivedescendant"),
                  new PropertyDescriptor("aria-controls", FormTag.class, null,
                                  "attrAriaControls"), new PropertyDescriptor(
                                  "aria-relevant", FormTag.class, null,
                                  "attrAriaRelevant"), new PropertyDescriptor(
                                  "aria-flowto", FormTag.class, null,
                                  "attrAriaFlowto"), new PropertyDescriptor(
                                  "aria-hidden", FormTag.class, null,
                                  "attrAriaHidden"), new PropertyDescriptor(
                                  "aria-required", FormTag.class, null,
                                  "attrAriaRequired"), new PropertyDescriptor(
                                  "aria-describedby", FormTag.class, null,
                                  "attrAriaDescribedby"), new PropertyDescriptor(
                                  "aria-multiselectable", FormTag.class, null,
                                  "attrAriaMultiselectable"),

                };
        }
        catch (IntrospectionException e)
        {
            // Reached when any single descriptor fails, for instance if FormTag had no method
            // attrAriaGrab. The exception is logged and every other entry is discarded along with
            // it.
            ExceptionLogger.logThrowable(e);
            // This null becomes the value of PROPERTY_DESCRIPTORS for the lifetime of the class.
            // getPropertyDescriptors then returns null on every call, and an introspector derives
            // properties by reflection, which cannot produce hyphenated names such as
            // aria-haspopup.
            return null;
        }
    }

    /**
     * Declared after initPropertyDescriptors but filled during class initialization, before any
     * instance method can run, so getPropertyDescriptors always sees it set. It holds either the
     * complete table or null.
     */
    private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();

    /**
     * Returns the shared static array itself, not a copy. A caller that writes into it changes
     * what every later caller of this class receives.
     */
    @Override
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        return PROPERTY_DESCRIPTORS;
    }
}
