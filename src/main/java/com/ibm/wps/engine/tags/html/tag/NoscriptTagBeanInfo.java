/*
 * Supplies JavaBeans introspection with a fixed, write-only property list for NoscriptTag. Each
 * property is keyed by an HTML attribute name such as "aria-label" or "onclick" and points at the
 * matching attr-prefixed setter rather than at a conventional setX method. The standard
 * Introspector picks this class up by naming convention, because its name is the tag class name
 * plus "BeanInfo" in the same package. initPropertyDescriptors builds the descriptor array once,
 * when the class is initialized, and keeps it in a static field. getPropertyDescriptors hands out
 * that same array on every call, while getBeanDescriptor builds a fresh descriptor each time.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * This bean descriptor defines properties named after the element's attributes
 * whose write methods are the attr-prefixed setters.
 * <p>
 * For example, the element 'noscript' has a 'title' attribute, therefore this bean 
 * descriptor maps it to the <code>attrTitle(Object)</code> method.
 * <p>
 * This bean descriptor is used to tell bean introspection which methods to pick up on
 * the <code>NoscriptTag</code> class.
 * </p>
 *
 */
public class NoscriptTagBeanInfo extends SimpleBeanInfo implements Constants {

    /**
     * Legal notice held as a string constant; it takes no part in building or returning the
     * descriptors, and being protected it is readable only from subclasses and the same package.
     */
    protected static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft Corp., 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright Examplesoft Corp. 2001, 2011 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
            + "by GSA ADP Schedule Contract with Examplesoft Corp.";

    /** Property descriptors as specified by the BeanInfo specification */
    private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();

    /**
     * Initializes the property descriptors of this bean descriptor.
     *
     * @return An array of bean property descriptors.
     *
     */
    private static final PropertyDescriptor[] initPropertyDescriptors() {
        // The name-based PropertyDescriptor constructor looks the write method up by reflection on
        // NoscriptTag. It throws the checked IntrospectionException when no method of that name
        // taking one argument can be found. A static field initializer may not let a checked
        // exception escape, so the exception is caught inside this helper instead. This means
        // every mapping is checked against NoscriptTag once, when this BeanInfo class is first
        // initialized.
        try {
            // Each entry passes null as the read-method name, so every property is write-only and
            // its type is taken from the setter's parameter. The hyphenated names are not Java
            // identifiers but plain keys, so a caller matching the attribute "aria-disabled" finds
            // its descriptor directly and reaches attrAriaDisabled through it. Adding an attribute
            // means adding an entry here and a setter of exactly the given write-method name on
            // NoscriptTag together.
            return new PropertyDescriptor[] {                                            
                new PropertyDescriptor(
                    "aria-haspopup",                                    
                    NoscriptTag.class,
                    null,
                    "attrAriaHaspopup"),
                new PropertyDescriptor(
                    "aria-disabled",                                    
                    NoscriptTag.class,
                    null,
                    "attrAriaDisabled"),
                new PropertyDescriptor(
                    "aria-label",                                    
                    NoscriptTag.class,
                    null,
                    "attrAriaLabel"),
                new PropertyDescriptor(
                    "aria-level",                                    
                    NoscriptTag.class,
                    null,
                    "attrAriaLevel"),
                new PropertyDescriptor(
                    "onmouseout",                                    
                    NoscriptTag.class,
                    null,
                    "attrOnmouseout"),
                new PropertyDescriptor(
                    "onmousedown",                                    
                    NoscriptTag.class,
                    null,
                    "attrOnmousedown"),
                new PropertyDescriptor(
                    "onmousemove",                                    
                    NoscriptTag.class,
                    null,
                    "attrOnmousemove"),
                new PropertyDescriptor(
                    "onmouseover",                                    
                    NoscriptTag.class,
                    null,
                    "attrOnmouseover"),
                new PropertyDescriptor(
                    "aria-posinset",                                    
                    NoscriptTag.class,
                    null,
                    "attrAriaPosinset"),
                new PropertyDescriptor(
                    "onclick",                                    
                    NoscriptTag.class,
                    null,
                    "attrOnclick"),
                new PropertyDescriptor(
                    "onkeyup",                                    
                    NoscriptTag.class,
                    null,
                    "attrOnkeyup"),
                new PropertyDescriptor(
                    "onkeydown",                                    
                    NoscriptTag.class,
                    null,
                    "attrOnkeydown"),
                new PropertyDescriptor(
                    "onkeypress",                                    
                    NoscriptTag.class,
                    null,
                    "attrOnkeypress"),
                new PropertyDescriptor(
                    "aria-selected",                                    
                    NoscriptTag.class,
                    null,
                    "attrAriaSelected"),
                new PropertyDescriptor(
                    "aria-pressed",                                    
                    NoscriptTag.class,
                    null,
                    "attrAriaPressed"),
                new PropertyDescriptor(
                    "tabindex",                                    
                    NoscriptTag.class,
                    null,
                    "attrTabindex"),
                new PropertyDescriptor(
                    "aria-busy",                                    
                    NoscriptTag.class,
                    null,
                    "attrAriaBusy"),
                new PropertyDescriptor(
                    "aria-grab",                                    
                    NoscriptTag.class,
                    null,
                    "attrAriaGrab"),
                new PropertyDescriptor(
                    "aria-live",                                    
                    NoscriptTag.class,
                    null,
                    "attrAriaLive"),
                new PropertyDescriptor(
                    "aria-owns",                                    
                    NoscriptTag.class,
                    null,
                    "attrAriaOwns"),
                new PropertyDescriptor(
                    "aria-sort",                                    
                    NoscriptTag.class,
                    null,
                    "attrAriaSort"),
                new PropertyDescriptor(
                    "aria-dropeffect",                                    
                    NoscriptTag.class,
                    null,
                    "attrAriaDropeffect"),
                new PropertyDescriptor(
                    "id",                                    
                    NoscriptTag.class,
                    null,
                    "attrId"),
                new PropertyDescriptor(
                    "dir",                                    
                    NoscriptTag.class,
                    null,
                    "attrDir"),
                new PropertyDescriptor(
                    "lang",                                    
                    NoscriptTag.class,
                    null,
                    "attrLang"),
                new PropertyDescriptor(
                    "role",                                    
                    NoscriptTag.class,
                    null,
                    "attrRole"),
                new PropertyDescriptor(
                    "class",                                    
                    NoscriptTag.class,
                    null,
                    "attrClass"),
                new PropertyDescriptor(
                    "style",                                    
                    NoscriptTag.class,
                    null,
                    "attrStyle"),
                new PropertyDescriptor(
                    "title",                                    
                    NoscriptTag.class,
                    null,
                    "attrTitle"),
                new PropertyDescriptor(
                    "aria-multiline",                                    
                    NoscriptTag.class,
                    null,
                    "attrAriaMultiline"),
                new PropertyDescriptor(
                    "aria-checked",                                    
                    NoscriptTag.class,
                    null,
                    "attrAriaChecked"),
                new PropertyDescriptor(
                    "aria-expanded",                                    
                    NoscriptTag.class,
                    null,
                    "attrAriaExpanded"),
                new PropertyDescriptor(
                    "aria-valuetext",                                    
                    NoscriptTag.class,
                    null,
                    "attrAriaValuetext"),
                new PropertyDescriptor(
                    "aria-labelledby",                                    
                    NoscriptTag.class,
                    null,
                    "attrAriaLabelledby"),
                new PropertyDescriptor(
                    "aria-valuemax",                                    
                    NoscriptTag.class,
                    null,
                    "attrAriaValuemax"),
                new PropertyDescriptor(
                    "aria-valuemin",                                    
                    NoscriptTag.class,
                    null,
                    "attrAriaValuemin"),
                new PropertyDescriptor(
                    "aria-valuenow",                                    
                    NoscriptTag.class,
                    null,
                    "attrAriaValuenow"),
                new PropertyDescriptor(
                    "aria-autocomplete",                                    
                    NoscriptTag.class,
                    null,
                    "attrAriaAutocomplete"),
                new PropertyDescriptor(
                    "ondblclick",                                    
                    NoscriptTag.class,
                    null,
                    "attrOndblclick"),
                new PropertyDescriptor(
                    "onmouseup",                                    
                    NoscriptTag.class,
                    null,
                    "attrOnmouseup"),
                new PropertyDescriptor(
                    "aria-readonly",                                    
                    NoscriptTag.class,
                    null,
                    "attrAriaReadonly"),
                new PropertyDescriptor(
                    "aria-invalid",                                    
                    NoscriptTag.class,
                    null,
                    "attrAriaInvalid"),
                new PropertyDescriptor(
                    "aria-setsize",                                    
                    NoscriptTag.class,
                    null,
                    "attrAriaSetsize"),
                new PropertyDescriptor(
                    "aria-atomic",                                    
                    NoscriptTag.class,
                    null,
                    "attrAriaAtomic"),
                new PropertyDescriptor(
                    "aria-activedescendant",                                    
                    NoscriptTag.class,
                    null,
                    "attrAriaActivedescendant"),
                new PropertyDescriptor(
                    "aria-controls",                                    
                    NoscriptTag.class,
                    null,
                    "attrAriaControls"),
                new PropertyDescriptor(
                    "aria-relevant",                                    
                    NoscriptTag.class,
                    null,
                    "attrAriaRelevant"),
                new PropertyDescriptor(
                    "aria-flowto",                                    
                    NoscriptTag.class,
                    null,
                    "attrAriaFlowto"),
                new PropertyDescriptor(
                    "aria-hidden",                                    
                    NoscriptTag.class,
                    null,
                    "attrAriaHidden"),
                new PropertyDescriptor(
                    "aria-required",                                    
                    NoscriptTag.class,
                    null,
                    "attrAriaRequired"),
                new PropertyDescriptor(
                    "aria-describedby",                                    
                    NoscriptTag.class,
                    null,
                    "attrAriaDescribedby"),
                new PropertyDescriptor(
                    "aria-multiselectable",                                    
                    NoscriptTag.class,
                    null,
                    "attrAriaMultiselectable"),};
        } catch (IntrospectionException e) {
            // Any failing lookup lands here, and because the array initializer is interrupted, the
            // descriptors already built are discarded with it. The exception is logged through
            // ExceptionLogger and not rethrown, so class initialization still completes. Example:
            // renaming attrTitle on NoscriptTag without updating the "title" entry makes the
            // constructor throw, this line logs it, and control falls through to the null return
            // below.
            ExceptionLogger.logThrowable(e);
        }

        // Reached only after a logged failure, which leaves PROPERTY_DESCRIPTORS null for as long
        // as the class is loaded, since the field is final and assigned once. Under the BeanInfo
        // contract, a null from getPropertyDescriptors asks the Introspector to fall back to
        // automatic analysis. That analysis recognizes only get-, set- and is-prefixed methods, so
        // none of the attr-prefixed setters would then be reported as properties named after the
        // attributes.
        return null;
    }

    /**
     * This method's implementation simply returns a BeanDescriptor based on
     * NoscriptTag.
     *
     * @return The bean descriptor describing the NoscriptTag.
     */
    public BeanDescriptor getBeanDescriptor() {
        // A new descriptor is created on each call, naming NoscriptTag as the bean class; the null
        // second argument means no customizer class is declared. SimpleBeanInfo's own version
        // returns null here, which would leave the Introspector to derive the bean descriptor
        // itself.
        return new BeanDescriptor(NoscriptTag.class, null);
    }

    /**
     * This method's implementation simply returns the property descriptors
     * specified in the initPropertyDescriptors method.
     *
     * @return The bean property descriptors for the NoscriptTag.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        // Returns the shared static array itself, not a copy, so every caller sees the same
        // descriptor objects and must not replace or reorder its elements. The result is null when
        // initialization failed. Example: a caller handling the "tabindex" attribute finds the
        // descriptor of that name in this array, and its write method is attrTabindex.
        return PROPERTY_DESCRIPTORS;
    }
}
