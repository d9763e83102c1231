/*
 * Exposes FieldsetTag's HTML attributes to JavaBeans introspection by binding each hyphenated
 * attribute name to the FieldsetTag setter that forwards it. The 52 descriptors are created once,
 * when the class is initialised, and shared by all callers through a static field.
 * getBeanDescriptor identifies FieldsetTag as the described class, and getPropertyDescriptors
 * returns the stored array. As an example, "aria-label" resolves to attrAriaLabel(val), which
 * calls setDynamicAttribute(null, "aria-label", val). The names and their order match the list in
 * EmTagBeanInfo.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * <p>&lt;fieldset&gt; tag bean info.</p>
 * <p>A html fieldset tag</p>
 * 
 */
public class FieldsetTagBeanInfo extends SimpleBeanInfo implements Constants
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
        // Building the array is all-or-nothing. The first IntrospectionException abandons the
        // array, so no partial descriptor list is ever published.
        try {
            // Each descriptor has a null read method and a write method name, so the properties
            // are write-only, with the type taken from the setter's Object parameter. Every one of
            // the 52 names here has a matching one-argument FieldsetTag method. For example,
            // "tabindex" is bound to attrTabindex. Renaming one of those methods without updating
            // the string here makes PropertyDescriptor fail to find the setter. That in turn nulls
            // the whole array.
            return new PropertyDescriptor[] { new PropertyDescriptor("aria-haspopup", FieldsetTag.class, null, "attrAriaHaspopup"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-disabled", FieldsetTag.class, null, "attrAriaDisabled"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-label", FieldsetTag.class, null, "attrAriaLabel"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-level", FieldsetTag.class, null, "attrAriaLevel"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("onmouseout", FieldsetTag.class, null, "attrOnmouseout"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("onmousedown", FieldsetTag.class, null, "attrOnmousedown"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("onmousemove", FieldsetTag.class, null, "attrOnmousemove"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("onmouseover", FieldsetTag.class, null, "attrOnmouseover"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-posinset", FieldsetTag.class, null, "attrAriaPosinset"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("onclick", FieldsetTag.class, null, "attrOnclick"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("onkeyup", FieldsetTag.class, null, "attrOnkeyup"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("onkeydown", FieldsetTag.class, null, "attrOnkeydown"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("onkeypress", FieldsetTag.class, null, "attrOnkeypress"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-selected", FieldsetTag.class, null, "attrAriaSelected"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-pressed", FieldsetTag.class, null, "attrAriaPressed"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("tabindex", FieldsetTag.class, null, "attrTabindex"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-busy", FieldsetTag.class, null, "attrAriaBusy"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-grab", FieldsetTag.class, null, "attrAriaGrab"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-live", FieldsetTag.class, null, "attrAriaLive"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-owns", FieldsetTag.class, null, "attrAriaOwns"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-sort", FieldsetTag.class, null, "attrAriaSort"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-dropeffect", FieldsetTag.class, null, "attrAriaDropeffect"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("id", FieldsetTag.class, null, "attrId"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("dir", FieldsetTag.class, null, "attrDir"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("lang", FieldsetTag.class, null, "attrLang"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("role", FieldsetTag.class, null, "attrRole"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("class", FieldsetTag.class, null, "attrClass"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("style", FieldsetTag.class, null, "attrStyle"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("title", FieldsetTag.class, null, "attrTitle"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-multiline", FieldsetTag.class, null, "attrAriaMultiline"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-checked", FieldsetTag.class, null, "attrAriaChecked"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-expanded", FieldsetTag.class, null, "attrAriaExpanded"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-valuetext", FieldsetTag.class, null, "attrAriaValuetext"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-labelledby", FieldsetTag.class, null, "attrAriaLabelledby"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-valuemax", FieldsetTag.class, null, "attrAriaValuemax"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-valuemin", FieldsetTag.class, null, "attrAriaValuemin"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-valuenow", FieldsetTag.class, null, "attrAriaValuenow"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-autocomplete", FieldsetTag.class, null, "attrAriaAutocomplete"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("ondblclick", FieldsetTag.class, null, "attrOndblclick"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("onmouseup", FieldsetTag.class, null, "attrOnmouseup"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-readonly", FieldsetTag.class, null, "attrAriaReadonly"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-invalid", FieldsetTag.class, null, "attrAriaInvalid"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-setsize", FieldsetTag.class, null, "attrAriaSetsize"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-atomic", FieldsetTag.class, null, "attrAriaAtomic"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-activedescendant", FieldsetTag.class, null, "attrAriaActivedescendant"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-controls", FieldsetTag.class, null, "attrAriaControls"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-relevant", FieldsetTag.class, null, "attrAriaRelevant"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-flowto", FieldsetTag.class, null, "attrAriaFlowto"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-hidden", FieldsetTag.class, null, "attrAriaHidden"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-required", FieldsetTag.class, null, "attrAriaRequired"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-describedby", FieldsetTag.class, null, "attrAriaDescribedby"), //$NON-NLS-1$ //$NON-NLS-2$
                                             new PropertyDescriptor("aria-multiselectable", FieldsetTag.class, null, "attrAriaMultiselectable"), //$NON-NLS-1$ //$NON-NLS-2$
                                             };
        } catch (IntrospectionException e) {
            // Logging replaces rethrowing so that the static initialiser completes. Otherwise the
            // failure would surface as an ExceptionInInitializerError when FieldsetTagBeanInfo is
            // first loaded.
            ExceptionLogger.logThrowable(e);
        }

        // This null becomes the permanent value of PROPERTY_DESCRIPTORS. Under the BeanInfo
        // contract, a null means the Introspector should work out the properties by automatic
        // analysis instead.
        return null;
    }

    /** @return The bean descriptor for the bean */
    @Override
    public BeanDescriptor getBeanDescriptor()
    {
        // A fresh descriptor is created per call, with no customizer class. Only the bean class it
        // names affects what introspection reports.
        return new BeanDescriptor(FieldsetTag.class, null);
    }

    /** @return The list of property descriptors for the bean */
    @Override
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        // The same array instance goes to every caller, including null after a failed
        // initialisation. Callers that need to change it should copy it first.
        return PROPERTY_DESCRIPTORS;
    }
}
