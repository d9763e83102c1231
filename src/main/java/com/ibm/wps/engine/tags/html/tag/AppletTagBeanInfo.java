/*
 * Supplies JavaBeans introspection data for AppletTag so that each HTML attribute name, hyphenated
 * ones included, resolves to the matching attr method on that tag. The descriptor array is built
 * once in the static initializer, kept in PROPERTY_DESCRIPTORS, and handed out by
 * getPropertyDescriptors, while getBeanDescriptor builds a fresh descriptor on every call. Each
 * property is write-only: it names a write method on AppletTag and no read method. If any single
 * descriptor cannot be built, the whole array is null, and introspection then falls back to
 * analysing AppletTag on its own.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * BeanInfo class for the &lt;applet&gt; tag.
 */
public class AppletTagBeanInfo extends SimpleBeanInfo implements Constants {

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";

    //////////////////////////////////////////////////////////////////////////////////////
    //  constants
    //////////////////////////////////////////////////////////////////////////////////////

    /*
     * Property descriptors of the applet tag attributes
     */
    private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS;

    //////////////////////////////////////////////////////////////////////////////////////
    //  initPropertyDescriptors
    //////////////////////////////////////////////////////////////////////////////////////
    /*
     * Creates array of PropertyDescriptor.
     */
    private static final PropertyDescriptor[] initPropertyDescriptors() {
        // One mismatched method name anywhere in the list makes the PropertyDescriptor constructor
        // throw, which aborts the whole array, not just that entry; a renamed attr method in
        // AppletTag must be renamed here too.
        try {
            // There are 51 entries, one for each attr method of AppletTag and in the same order.
            // Each passes a null read method name, so the property is write-only, and the write
            // method is looked up by its exact name. For example, "aria-haspopup" binds to
            // attrAriaHaspopup(Object), a mapping that default setter naming could not derive from
            // a hyphenated name. Because the write methods take Object, every property's type is
            // Object.
            return new PropertyDescriptor[] {
            new PropertyDescriptor("aria-haspopup", AppletTag.class, null, "attrAriaHaspopup"),
            new PropertyDescriptor("aria-disabled", AppletTag.class, null, "attrAriaDisabled"),
            new PropertyDescriptor("aria-label", AppletTag.class, null, "attrAriaLabel"),
            new PropertyDescriptor("aria-level", AppletTag.class, null, "attrAriaLevel"),
            new PropertyDescriptor("aria-posinset", AppletTag.class, null, "attrAriaPosinset"),
            new PropertyDescriptor("height", AppletTag.class, null, "attrHeight"),
            new PropertyDescriptor("hspace", AppletTag.class, null, "attrHspace"),
            new PropertyDescriptor("object", AppletTag.class, null, "attrObject"),
            new PropertyDescriptor("aria-selected", AppletTag.class, null, "attrAriaSelected"),
            new PropertyDescriptor("aria-pressed", AppletTag.class, null, "attrAriaPressed"),
            new PropertyDescriptor("tabindex", AppletTag.class, null, "attrTabindex"),
            new PropertyDescriptor("aria-busy", AppletTag.class, null, "attrAriaBusy"),
            new PropertyDescriptor("aria-grab", AppletTag.class, null, "attrAriaGrab"),
            new PropertyDescriptor("aria-live", AppletTag.class, null, "attrAriaLive"),
            new PropertyDescriptor("aria-owns", AppletTag.class, null, "attrAriaOwns"),
            new PropertyDescriptor("aria-sort", AppletTag.class, null, "attrAriaSort"),
            new PropertyDescriptor("codebase", AppletTag.class, null, "attrCodebase"),
            new PropertyDescriptor("vspace", AppletTag.class, null, "attrVspace"),
            new PropertyDescriptor("archive", AppletTag.class, null, "attrArchive"),
            new PropertyDescriptor("aria-dropeffect", AppletTag.class, null, "attrAriaDropeffect"),
            new PropertyDescriptor("id", AppletTag.class, null, "attrId"),
            new PropertyDescriptor("alt", AppletTag.class, null, "attrAlt"),
            new PropertyDescriptor("code", AppletTag.class, null, "attrCode"),
            new PropertyDescriptor("name", AppletTag.class, null, "attrName"),
            new PropertyDescriptor("role", AppletTag.class, null, "attrRole"),
            new PropertyDescriptor("align", AppletTag.class, null, "attrAlign"),
            new PropertyDescriptor("class", AppletTag.class, null, "attrClass"),
            new PropertyDescriptor("style", AppletTag.class, null, "attrStyle"),
            new PropertyDescriptor("title", AppletTag.class, null, "attrTitle"),
            new PropertyDescriptor("width", AppletTag.class, null, "attrWidth"),
            new PropertyDescriptor("aria-multiline", AppletTag.class, null, "attrAriaMultiline"),
            new PropertyDescriptor("aria-checked", AppletTag.class, null, "attrAriaChecked"),
            new PropertyDescriptor("aria-expanded", AppletTag.class, null, "attrAriaExpanded"),
            new PropertyDescriptor("aria-valuetext", AppletTag.class, null, "attrAriaValuetext"),
            new PropertyDescriptor("aria-labelledby", AppletTag.class, null, "attrAriaLabelledby"),
            new PropertyDescriptor("aria-valuemax", AppletTag.class, null, "attrAriaValuemax"),
            new PropertyDescriptor("aria-valuemin", AppletTag.class, null, "attrAriaValuemin"),
            new PropertyDescriptor("aria-valuenow", AppletTag.class, null, "attrAriaValuenow"),
            new PropertyDescriptor("aria-autocomplete", AppletTag.class, null, "attrAriaAutocomplete"),
            new PropertyDescriptor("aria-readonly", AppletTag.class, null, "attrAriaReadonly"),
            new PropertyDescriptor("aria-invalid", AppletTag.class, null, "attrAriaInvalid"),
            new PropertyDescriptor("aria-setsize", AppletTag.class, null, "attrAriaSetsize"),
            new PropertyDescriptor("aria-atomic", AppletTag.class, null, "attrAriaAtomic"),
            new PropertyDescriptor("aria-activedescendant", AppletTag.class, null,
                        "attrAriaActivedescendant"),
            new PropertyDescriptor("aria-controls", AppletTag.class, null, "attrAriaControls"),
            new PropertyDescriptor("aria-relevant", AppletTag.class, null, "attrAriaRelevant"),
            new PropertyDescriptor("aria-flowto", AppletTag.class, null, "attrAriaFlowto"),
            new PropertyDescriptor("aria-hidden", AppletTag.class, null, "attrAriaHidden"),
            new PropertyDescriptor("aria-required", AppletTag.class, null, "attrAriaRequired"),
            new PropertyDescriptor("aria-describedby", AppletTag.class, null, "attrAriaDescribedby"),
            new PropertyDescriptor("aria-multiselectable", AppletTag.class, null,
                        "attrAriaMultiselectable")
            };
        } catch (IntrospectionException e) {
            // The failure is logged and not rethrown, so class initialization still completes and
            // the class stays usable.
            ExceptionLogger.logThrowable(e);
        }
        // Reached only when the try block threw, leaving PROPERTY_DESCRIPTORS null for the life of
        // the class.
        return null;
    }

    /*
     * Initialize static fields
     */
    static {

        // Property descriptors
        PROPERTY_DESCRIPTORS = initPropertyDescriptors();
    }


    //////////////////////////////////////////////////////////////////////////////////////
    //  getBeanDescriptor
    //////////////////////////////////////////////////////////////////////////////////////
    /**
     * Returns BeanDescriptor associated with AppletTag.
     *
     * @see java.beans.SimpleBeanInfo#getBeanDescriptor()
     */
    public BeanDescriptor getBeanDescriptor() {
        // A new descriptor is made on each call with no customizer class, so it names only the
        // bean class AppletTag.
        return new BeanDescriptor(AppletTag.class, null);
    }


    //////////////////////////////////////////////////////////////////////////////////////
    //  getPropertyDescriptors
    //////////////////////////////////////////////////////////////////////////////////////
    /**
     * Returns array of PropertyDescriptor instances associated with AppletTag.
     *
     * @see java.beans.SimpleBeanInfo#getPropertyDescriptors()
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        // Returns the one array instance built in the static block, not a copy, or null if
        // building it failed. A null here is the SimpleBeanInfo convention for having no explicit
        // property information, so the Introspector then derives properties from AppletTag's own
        // methods, and the hyphenated attribute names are not mapped.
        return PROPERTY_DESCRIPTORS;
    }

}
