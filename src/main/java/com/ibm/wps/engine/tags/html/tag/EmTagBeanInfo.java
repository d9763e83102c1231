/*
 * Describes the em tag handler EmTag to JavaBeans introspection, so that each HTML attribute name,
 * hyphens included, resolves to a one-argument setter whose name starts with attr. The descriptor
 * array is built once, when the class is initialised, and held in a static field.
 * getPropertyDescriptors hands out that shared array, and getBeanDescriptor names EmTag as the
 * described bean. The Introspector pairs a BeanInfo with its bean through the
 * class-name-plus-BeanInfo convention, so renaming either class breaks the pairing. The descriptor
 * list follows the same order and the same attribute names as the setters of FieldsetTag and the
 * list in FieldsetTagBeanInfo.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * <p>&lt;em&gt; tag bean info.</p>
 * <p>A html em tag</p>
 * 
 */
public class EmTagBeanInfo extends SimpleBeanInfo implements Constants
{
    /** Copyright notice. */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved."; //$NON-NLS-1$

    /** a list bean property descriptors. */
    private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();

    /**
     * Initialize the property descriptors for this bean.
     * 
     * @return List of property descriptors
     */
    private static PropertyDescriptor[] initPropertyDescriptors()
    {
        // The whole array is built inside one try. If a single descriptor fails, none of the
        // others are kept, and the method falls through to the null return.
        try {
            // The arguments are the property name, the bean class, a null read method and the
            // write method name. Because there is no getter, every property is write-only. The
            // property type comes from the setter's single parameter. The name is the literal HTML
            // attribute, so "aria-haspopup" maps to attrAriaHaspopup, a name that could not be
            // inferred from the hyphenated form. PropertyDescriptor looks up each setter by name
            // on EmTag and throws IntrospectionException when it cannot find one. Any descriptor
            // added here therefore needs a matching one-argument method.
            return new PropertyDescriptor[] { new PropertyDescriptor("aria-haspopup", EmTag.class, null, "attrAriaHaspopup"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-disabled", EmTag.class, null, "attrAriaDisabled"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-label", EmTag.class, null, "attrAriaLabel"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-level", EmTag.class, null, "attrAriaLevel"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("onmouseout", EmTag.class, null, "attrOnmouseout"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("onmousedown", EmTag.class, null, "attrOnmousedown"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("onmousemove", EmTag.class, null, "attrOnmousemove"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("onmouseover", EmTag.class, null, "attrOnmouseover"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-posinset", EmTag.class, null, "attrAriaPosinset"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("onclick", EmTag.class, null, "attrOnclick"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("onkeyup", EmTag.class, null, "attrOnkeyup"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("onkeydown", EmTag.class, null, "attrOnkeydown"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("onkeypress", EmTag.class, null, "attrOnkeypress"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-selected", EmTag.class, null, "attrAriaSelected"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-pressed", EmTag.class, null, "attrAriaPressed"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("tabindex", EmTag.class, null, "attrTabindex"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-busy", EmTag.class, null, "attrAriaBusy"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-grab", EmTag.class, null, "attrAriaGrab"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-live", EmTag.class, null, "attrAriaLive"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-owns", EmTag.class, null, "attrAriaOwns"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-sort", EmTag.class, null, "attrAriaSort"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-dropeffect", EmTag.class, null, "attrAriaDropeffect"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("id", EmTag.class, null, "attrId"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("dir", EmTag.class, null, "attrDir"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("lang", EmTag.class, null, "attrLang"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("role", EmTag.class, null, "attrRole"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("class", EmTag.class, null, "attrClass"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("style", EmTag.class, null, "attrStyle"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("title", EmTag.class, null, "attrTitle"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-multiline", EmTag.class, null, "attrAriaMultiline"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-checked", EmTag.class, null, "attrAriaChecked"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-expanded", EmTag.class, null, "attrAriaExpanded"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-valuetext", EmTag.class, null, "attrAriaValuetext"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-labelledby", EmTag.class, null, "attrAriaLabelledby"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-valuemax", EmTag.class, null, "attrAriaValuemax"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-valuemin", EmTag.class, null, "attrAriaValuemin"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-valuenow", EmTag.class, null, "attrAriaValuenow"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-autocomplete", EmTag.class, null, "attrAriaAutocomplete"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("ondblclick", EmTag.class, null, "attrOndblclick"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("onmouseup", EmTag.class, null, "attrOnmouseup"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-readonly", EmTag.class, null, "attrAriaReadonly"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-invalid", EmTag.class, null, "attrAriaInvalid"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-setsize", EmTag.class, null, "attrAriaSetsize"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-atomic", EmTag.class, null, "attrAriaAtomic"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-activedescendant", EmTag.class, null, "attrAriaActivedescendant"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-controls", EmTag.class, null, "attrAriaControls"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-relevant", EmTag.class, null, "attrAriaRelevant"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-flowto", EmTag.class, null, "attrAriaFlowto"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-hidden", EmTag.class, null, "attrAriaHidden"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-required", EmTag.class, null, "attrAriaRequired"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-describedby", EmTag.class, null, "attrAriaDescribedby"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-multiselectable", EmTag.class, null, "attrAriaMultiselectable"), //$NON-NLS-1$ //$NON-NLS-2$
                                             };
        } catch (IntrospectionException e) {
            // The exception is logged and not rethrown. Class initialisation therefore still
            // succeeds, and the failure is visible only in the log and through the null below.
            ExceptionLogger.logThrowable(e);
        }

        // This is reached only when a descriptor lookup failed. The null is stored in
        // PROPERTY_DESCRIPTORS for the life of the class, because the initialiser never runs
        // again. Under the BeanInfo contract, a null from getPropertyDescriptors asks the
        // Introspector to fall back to automatic analysis.
        return null;
    }

    /** @return The bean descriptor for the bean */
    @Override
    public BeanDescriptor getBeanDescriptor()
    {
        // A new BeanDescriptor is built on every call. The null customizer argument means no
        // customizer class is declared for EmTag.
        return new BeanDescriptor(EmTag.class, null);
    }

    /** @return The list of property descriptors for the bean */
    @Override
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        // This returns the shared static array itself, not a copy, so a caller that replaces an
        // element changes it for every later caller. It is null whenever initialisation failed.
        return PROPERTY_DESCRIPTORS;
    }
}
