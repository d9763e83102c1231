/*
 * Tells JavaBeans introspection how to set HTML 'object' attributes on ObjectTag. Each property is
 * named exactly as the attribute, for example "classid" or "aria-hidden", and its only accessor is
 * the attr-prefixed setter. In ObjectTag, that setter forwards the same name and the given value
 * to setDynamicAttribute with a null namespace. The standard Introspector finds this class by the
 * TagClassBeanInfo naming convention. Descriptors are resolved once, during class initialization,
 * into a static array that getPropertyDescriptors returns, while getBeanDescriptor creates a fresh
 * descriptor per call. A failed lookup is logged and leaves no descriptor array at all.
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
 * For example, the element 'object' has a 'align' attribute, therefore this bean 
 * descriptor maps it to the <code>attrAlign(Object)</code> method.
 * <p>
 * This bean descriptor is used to tell bean introspection which methods to pick up on
 * the <code>ObjectTag</code> class.
 * </p>
 *
 */
public class ObjectTagBeanInfo extends SimpleBeanInfo implements Constants {

    /**
     * Notice string constant with no role in introspection; being protected static final, it is
     * readable from subclasses and the package, but no method here consults it.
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
        // The name-based PropertyDescriptor constructor resolves each write method on ObjectTag by
        // reflection. It throws the checked IntrospectionException when it cannot find a method of
        // that name taking one argument. A static field initializer may not let a checked
        // exception escape, so it is caught inside this helper. Because all lookups happen here,
        // the whole mapping is checked against ObjectTag once, when this BeanInfo class is first
        // initialized.
        try {
            // Every entry passes null as the read-method name, making the property write-only with
            // its type taken from the setter's parameter, which is Object for each attr method in
            // ObjectTag. The order matches the declaration order of ObjectTag's setters. Each
            // descriptor name equals the string its setter passes on: "standby" maps to
            // attrStandby, which calls setDynamicAttribute(null, "standby", value). A setter added
            // without an entry here gets no descriptor. A write-method name here that matches no
            // method in ObjectTag makes the lookup throw.
            return new PropertyDescriptor[] {                                            
                new PropertyDescriptor(
                    "aria-haspopup",                                    
                    ObjectTag.class,
                    null,
                    "attrAriaHaspopup"),
                new PropertyDescriptor(
                    "aria-disabled",                                    
                    ObjectTag.class,
                    null,
                    "attrAriaDisabled"),
                new PropertyDescriptor(
                    "standby",                                    
                    ObjectTag.class,
                    null,
                    "attrStandby"),
                new PropertyDescriptor(
                    "aria-label",                                    
                    ObjectTag.class,
                    null,
                    "attrAriaLabel"),
                new PropertyDescriptor(
                    "aria-level",                                    
                    ObjectTag.class,
                    null,
                    "attrAriaLevel"),
                new PropertyDescriptor(
                    "onmouseout",                                    
                    ObjectTag.class,
                    null,
                    "attrOnmouseout"),
                new PropertyDescriptor(
                    "onmousedown",                                    
                    ObjectTag.class,
                    null,
                    "attrOnmousedown"),
                new PropertyDescriptor(
                    "onmousemove",                                    
                    ObjectTag.class,
                    null,
                    "attrOnmousemove"),
                new PropertyDescriptor(
                    "onmouseover",                                    
                    ObjectTag.class,
                    null,
                    "attrOnmouseover"),
                new PropertyDescriptor(
                    "aria-posinset",                                    
                    ObjectTag.class,
                    null,
                    "attrAriaPosinset"),
                new PropertyDescriptor(
                    "border",                                    
                    ObjectTag.class,
                    null,
                    "attrBorder"),
                new PropertyDescriptor(
                    "onclick",                                    
                    ObjectTag.class,
                    null,
                    "attrOnclick"),
                new PropertyDescriptor(
                    "onkeyup",                                    
                    ObjectTag.class,
                    null,
                    "attrOnkeyup"),
                new PropertyDescriptor(
                    "height",                                    
                    ObjectTag.class,
                    null,
                    "attrHeight"),
                new PropertyDescriptor(
                    "hspace",                                    
                    ObjectTag.class,
                    null,
                    "attrHspace"),
                new PropertyDescriptor(
                    "onkeydown",                                    
                    ObjectTag.class,
                    null,
                    "attrOnkeydown"),
                new PropertyDescriptor(
                    "onkeypress",                                    
                    ObjectTag.class,
                    null,
                    "attrOnkeypress"),
                new PropertyDescriptor(
                    "aria-selected",                                    
                    ObjectTag.class,
                    null,
                    "attrAriaSelected"),
                new PropertyDescriptor(
                    "aria-pressed",                                    
                    ObjectTag.class,
                    null,
                    "attrAriaPressed"),
                new PropertyDescriptor(
                    "tabindex",                                    
                    ObjectTag.class,
                    null,
                    "attrTabindex"),
                new PropertyDescriptor(
                    "aria-busy",                                    
                    ObjectTag.class,
                    null,
                    "attrAriaBusy"),
                new PropertyDescriptor(
                    "aria-grab",                                    
                    ObjectTag.class,
                    null,
                    "attrAriaGrab"),
                new PropertyDescriptor(
                    "aria-live",                                    
                    ObjectTag.class,
                    null,
                    "attrAriaLive"),
                new PropertyDescriptor(
                    "aria-owns",                                    
                    ObjectTag.class,
                    null,
                    "attrAriaOwns"),
                new PropertyDescriptor(
                    "aria-sort",                                    
                    ObjectTag.class,
                    null,
                    "attrAriaSort"),
                new PropertyDescriptor(
                    "codebase",                                    
                    ObjectTag.class,
                    null,
                    "attrCodebase"),
                new PropertyDescriptor(
                    "codetype",                                    
                    ObjectTag.class,
                    null,
                    "attrCodetype"),
                new PropertyDescriptor(
                    "usemap",                                    
                    ObjectTag.class,
                    null,
                    "attrUsemap"),
                new PropertyDescriptor(
                    "vspace",                                    
                    ObjectTag.class,
                    null,
                    "attrVspace"),
                new PropertyDescriptor(
                    "archive",                                    
                    ObjectTag.class,
                    null,
                    "attrArchive"),
                new PropertyDescriptor(
                    "aria-dropeffect",                                    
                    ObjectTag.class,
                    null,
                    "attrAriaDropeffect"),
                new PropertyDescriptor(
                    "id",                                    
                    ObjectTag.class,
                    null,
                    "attrId"),
                new PropertyDescriptor(
                    "dir",                                    
                    ObjectTag.class,
                    null,
                    "attrDir"),
                new PropertyDescriptor(
                    "data",                                    
                    ObjectTag.class,
                    null,
                    "attrData"),
                new PropertyDescriptor(
                    "lang",                                    
                    ObjectTag.class,
                    null,
                    "attrLang"),
                new PropertyDescriptor(
                    "name",                                    
                    ObjectTag.class,
                    null,
                    "attrName"),
                new PropertyDescriptor(
                    "role",                                    
                    ObjectTag.class,
                    null,
                    "attrRole"),
                new PropertyDescriptor(
                    "type",                                    
                    ObjectTag.class,
                    null,
                    "attrType"),
                new PropertyDescriptor(
                    "align",                                    
                    ObjectTag.class,
                    null,
                    "attrAlign"),
                new PropertyDescriptor(
                    "class",                                    
                    ObjectTag.class,
                    null,
                    "attrClass"),
                new PropertyDescriptor(
                    "style",                                    
                    ObjectTag.class,
                    null,
                    "attrStyle"),
                new PropertyDescriptor(
                    "title",                                    
                    ObjectTag.class,
                    null,
                    "attrTitle"),
                new PropertyDescriptor(
                    "width",                                    
                    ObjectTag.class,
                    null,
                    "attrWidth"),
                new PropertyDescriptor(
                    "aria-multiline",                                    
                    ObjectTag.class,
                    null,
                    "attrAriaMultiline"),
                new PropertyDescriptor(
                    "aria-checked",                                    
                    ObjectTag.class,
                    null,
                    "attrAriaChecked"),
                new PropertyDescriptor(
                    "aria-expanded",                                    
                    ObjectTag.class,
                    null,
                    "attrAriaExpanded"),
                new PropertyDescriptor(
                    "aria-valuetext",                                    
                    ObjectTag.class,
                    null,
                    "attrAriaValuetext"),
                new PropertyDescriptor(
                    "aria-labelledby",                                    
                    ObjectTag.class,
                    null,
                    "attrAriaLabelledby"),
                new PropertyDescriptor(
                    "aria-valuemax",                                    
                    ObjectTag.class,
                    null,
                    "attrAriaValuemax"),
                new PropertyDescriptor(
                    "aria-valuemin",                                    
                    ObjectTag.class,
                    null,
                    "attrAriaValuemin"),
                new PropertyDescriptor(
                    "aria-valuenow",                                    
                    ObjectTag.class,
                    null,
                    "attrAriaValuenow"),
                new PropertyDescriptor(
                    "aria-autocomplete",                                    
                    ObjectTag.class,
                    null,
                    "attrAriaAutocomplete"),
                new PropertyDescriptor(
                    "classid",                                    
                    ObjectTag.class,
                    null,
                    "attrClassid"),
                new PropertyDescriptor(
                    "ondblclick",                                    
                    ObjectTag.class,
                    null,
                    "attrOndblclick"),
                new PropertyDescriptor(
                    "onmouseup",                                    
                    ObjectTag.class,
                    null,
                    "attrOnmouseup"),
                new PropertyDescriptor(
                    "aria-readonly",                                    
                    ObjectTag.class,
                    null,
                    "attrAriaReadonly"),
                new PropertyDescriptor(
                    "aria-invalid",                                    
                    ObjectTag.class,
                    null,
                    "attrAriaInvalid"),
                new PropertyDescriptor(
                    "aria-setsize",                                    
                    ObjectTag.class,
                    null,
                    "attrAriaSetsize"),
                new PropertyDescriptor(
                    "aria-atomic",                                    
                    ObjectTag.class,
                    null,
                    "attrAriaAtomic"),
                new PropertyDescriptor(
                    "declare",                                    
                    ObjectTag.class,
                    null,
                    "attrDeclare"),
                new PropertyDescriptor(
                    "aria-activedescendant",                                    
                    ObjectTag.class,
                    null,
                    "attrAriaActivedescendant"),
                new PropertyDescriptor(
                    "aria-controls",                                    
                    ObjectTag.class,
                    null,
                    "attrAriaControls"),
                new PropertyDescriptor(
                    "aria-relevant",                                    
                    ObjectTag.class,
                    null,
                    "attrAriaRelevant"),
                new PropertyDescriptor(
                    "aria-flowto",                                    
                    ObjectTag.class,
                    null,
                    "attrAriaFlowto"),
                new PropertyDescriptor(
                    "aria-hidden",                                    
                    ObjectTag.class,
                    null,
                    "attrAriaHidden"),
                new PropertyDescriptor(
                    "aria-required",                                    
                    ObjectTag.class,
                    null,
                    "attrAriaRequired"),
                new PropertyDescriptor(
                    "aria-describedby",                                    
                    ObjectTag.class,
                    null,
                    "attrAriaDescribedby"),
                new PropertyDescriptor(
                    "aria-multiselectable",                                    
                    ObjectTag.class,
                    null,
                    "attrAriaMultiselectable"),};
        } catch (IntrospectionException e) {
            // Control arrives here when any single lookup fails. Array elements are evaluated left
            // to right and the exception interrupts the initializer, so the descriptors already
            // built are lost with it. The exception is logged through ExceptionLogger rather than
            // rethrown, so class initialization completes normally. Example: if ObjectTag's
            // attrClassid were renamed, the "classid" entry would throw, this line would log it,
            // and the method would return null below.
            ExceptionLogger.logThrowable(e);
        }

        // Only reached after a logged failure. Because PROPERTY_DESCRIPTORS is final and assigned
        // once, it then stays null for as long as this class is loaded, and no retry happens on
        // later calls. A null from getPropertyDescriptors tells the Introspector to analyze
        // ObjectTag automatically. That analysis treats only get-, set- and is-prefixed methods as
        // accessors, so attr-prefixed setters such as attrWidth would not be offered as properties
        // named after the attributes.
        return null;
    }

    /**
     * This method's implementation simply returns a BeanDescriptor based on
     * ObjectTag.
     *
     * @return The bean descriptor describing the ObjectTag.
     */
    public BeanDescriptor getBeanDescriptor() {
        // Builds a new BeanDescriptor on each call, naming ObjectTag as the bean class and passing
        // null for the customizer class, so none is declared. SimpleBeanInfo's own version returns
        // null, which would leave the Introspector to derive this descriptor itself; this override
        // ties the bean descriptor explicitly to ObjectTag, alongside the property list.
        return new BeanDescriptor(ObjectTag.class, null);
    }

    /**
     * This method's implementation simply returns the property descriptors
     * specified in the initPropertyDescriptors method.
     *
     * @return The bean property descriptors for the ObjectTag.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        // Hands back the array built during class initialization, the same instance on every call
        // with no defensive copy, so callers share its elements and must treat it as read-only.
        // After a failed initialization the result is null, not an empty array. Example: a caller
        // handling the "declare" attribute finds the descriptor of that name here, whose write
        // method is attrDeclare. Invoking it with a value on an ObjectTag instance ends in
        // setDynamicAttribute(null, "declare", value).
        return PROPERTY_DESCRIPTORS;
    }
}
