/*
 * Supplies JavaBeans introspection data for InputTag, so that a tool reading tag attributes
 * through the standard bean machinery sees each HTML attribute as a property. Every property maps
 * an attribute name such as "aria-label" or "onclick" to the matching attr method of InputTag,
 * with no read method, so each property can be written but not read. The descriptor array is built
 * once, when the class is initialized, and getPropertyDescriptors hands back that same array on
 * every call, while getBeanDescriptor names InputTag as the bean class.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class InputTagBeanInfo extends SimpleBeanInfo implements Constants
{

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    /** Cache of the property descriptors computed once in the class. */
    private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();

    /** \brief Creates the property descriptors for this class
     *
     * Creates the property descriptors for this class
     */
    private static final PropertyDescriptor[] initPropertyDescriptors(){
        // The four-argument PropertyDescriptor constructor is used because many attribute names
        // contain hyphens and so cannot be matched to setter names by the usual bean naming
        // pattern. Giving the write method name explicitly ties "aria-haspopup" to
        // attrAriaHaspopup, for example, even though no setAriaHaspopup exists.
        try{
            // Each entry must pair a property name with an attr method that exists on InputTag and
            // takes one argument. Its name should also be the same string that method passes to
            // setDynamicAttribute. For example, "tabindex" pairs with attrTabindex, which stores
            // the value under "tabindex". If an attr method is renamed or removed in InputTag, its
            // constructor call here throws, and the whole array is lost rather than just that
            // entry. The entries follow the declaration order of the attr methods in InputTag.
            return new PropertyDescriptor[]{
                new PropertyDescriptor("accesskey", InputTag.class, null, "attrAccesskey"),
                new PropertyDescriptor("aria-haspopup", InputTag.class, null, "attrAriaHaspopup"),
                new PropertyDescriptor("aria-disabled", InputTag.class, null, "attrAriaDisabled"),
                new PropertyDescriptor("onselect", InputTag.class, null, "attrOnselect"),
                new PropertyDescriptor("aria-label", InputTag.class, null, "attrAriaLabel"),
                new PropertyDescriptor("aria-level", InputTag.class, null, "attrAriaLevel"),
                new PropertyDescriptor("onmouseout", InputTag.class, null, "attrOnmouseout"),
                new PropertyDescriptor("onmousedown", InputTag.class, null, "attrOnmousedown"),
                new PropertyDescriptor("onmousemove", InputTag.class, null, "attrOnmousemove"),
                new PropertyDescriptor("onmouseover", InputTag.class, null, "attrOnmouseover"),
                new PropertyDescriptor("aria-posinset", InputTag.class, null, "attrAriaPosinset"),
                new PropertyDescriptor("accept", InputTag.class, null, "attrAccept"),
                new PropertyDescriptor("onclick", InputTag.class, null, "attrOnclick"),
                new PropertyDescriptor("onfocus", InputTag.class, null, "attrOnfocus"),
                new PropertyDescriptor("onkeyup", InputTag.class, null, "attrOnkeyup"),
                new PropertyDescriptor("onkeydown", InputTag.class, null, "attrOnkeydown"),
                new PropertyDescriptor("onkeypress", InputTag.class, null, "attrOnkeypress"),
                new PropertyDescriptor("onblur", InputTag.class, null, "attrOnblur"),
                new PropertyDescriptor("aria-selected", InputTag.class, null, "attrAriaSelected"),
                new PropertyDescriptor("aria-pressed", InputTag.class, null, "attrAriaPressed"),
                new PropertyDescriptor("tabindex", InputTag.class, null, "attrTabindex"),
                new PropertyDescriptor("aria-busy", InputTag.class, null, "attrAriaBusy"),
                new PropertyDescriptor("aria-grab", InputTag.class, null, "attrAriaGrab"),
                new PropertyDescriptor("aria-live", InputTag.class, null, "attrAriaLive"),
                new PropertyDescriptor("aria-owns", InputTag.class, null, "attrAriaOwns"),
                new PropertyDescriptor("aria-sort", InputTag.class, null, "attrAriaSort"),
                new PropertyDescriptor("readonly", InputTag.class, null, "attrReadonly"),
                new PropertyDescriptor("usemap", InputTag.class, null, "attrUsemap"),
                new PropertyDescriptor("aria-dropeffect", InputTag.class, null, "attrAriaDropeffect"),
                new PropertyDescriptor("id", InputTag.class, null, "attrId"),
                new PropertyDescriptor("alt", InputTag.class, null, "attrAlt"),
                new PropertyDescriptor("dir", InputTag.class, null, "attrDir"),
                new PropertyDescriptor("src", InputTag.class, null, "attrSrc"),
                new PropertyDescriptor("lang", InputTag.class, null, "attrLang"),
                new PropertyDescriptor("name", InputTag.class, null, "attrName"),
                new PropertyDescriptor("role", InputTag.class, null, "attrRole"),
                new PropertyDescriptor("size", InputTag.class, null, "attrSize"),
                new PropertyDescriptor("type", InputTag.class, null, "attrType"),
                new PropertyDescriptor("align", InputTag.class, null, "attrAlign"),
                new PropertyDescriptor("class", InputTag.class, null, "attrClass"),
                new PropertyDescriptor("style", InputTag.class, null, "attrStyle"),
                new PropertyDescriptor("title", InputTag.class, null, "attrTitle"),
                new PropertyDescriptor("value", InputTag.class, null, "attrValue"),
                new PropertyDescriptor("aria-multiline", InputTag.class, null, "attrAriaMultiline"),
                new PropertyDescriptor("aria-checked", InputTag.class, null, "attrAriaChecked"),
                new PropertyDescriptor("maxlength", InputTag.class, null, "attrMaxlength"),
                new PropertyDescriptor("aria-expanded", InputTag.class, null, "attrAriaExpanded"),
                new PropertyDescriptor("disabled", InputTag.class, null, "attrDisabled"),
                new PropertyDescriptor("aria-valuetext", InputTag.class, null, "attrAriaValuetext"),
                new PropertyDescriptor("aria-labelledby", InputTag.class, null, "attrAriaLabelledby"),
                new PropertyDescriptor("aria-valuemax", InputTag.class, null, "attrAriaValuemax"),
                new PropertyDescriptor("aria-valuemin", InputTag.class, null, "attrAriaValuemin"),
                new PropertyDescriptor("aria-valuenow", InputTag.class, null, "attrAriaValuenow"),
                new PropertyDescriptor("checked", InputTag.class, null, "attrChecked"),
                new PropertyDescriptor("aria-autocomplete", InputTag.class, null, "attrAriaAutocomplete"),
                new PropertyDescriptor("ondblclick", InputTag.class, null, "attrOndblclick"),
                new PropertyDescriptor("onmouseup", InputTag.class, null, "attrOnmouseup"),
                new PropertyDescriptor("aria-readonly", InputTag.class, null, "attrAriaReadonly"),
                new PropertyDescriptor("aria-invalid", InputTag.class, null, "attrAriaInvalid"),
                new PropertyDescriptor("aria-setsize", InputTag.class, null, "attrAriaSetsize"),
                new PropertyDescriptor("aria-atomic", InputTag.class, null, "attrAriaAtomic"),
                new PropertyDescriptor("aria-activedescendant", InputTag.class, null, "attrAriaActivedescendant"),
                new PropertyDescriptor("aria-controls", InputTag.class, null, "attrAriaControls"),
                new PropertyDescriptor("aria-relevant", InputTag.class, null, "attrAriaRelevant"),
                new PropertyDescriptor("aria-flowto", InputTag.class, null, "attrAriaFlowto"),
                new PropertyDescriptor("aria-hidden", InputTag.class, null, "attrAriaHidden"),
                new PropertyDescriptor("aria-required", InputTag.class, null, "attrAriaRequired"),
                new PropertyDescriptor("aria-describedby", InputTag.class, null, "attrAriaDescribedby"),
                new PropertyDescriptor("onchange", InputTag.class, null, "attrOnchange"),
                new PropertyDescriptor("aria-multiselectable", InputTag.class, null, "attrAriaMultiselectable")
            };
        }
        catch(IntrospectionException e){
            // Any introspection failure in a single descriptor lands here, because all entries are
            // built inside one array expression.
            ExceptionLogger.logThrowable(e);
            // Returning null leaves PROPERTY_DESCRIPTORS null for the life of the class, since the
            // static initializer runs only once. Under the BeanInfo contract, a null result from
            // getPropertyDescriptors asks the introspector to fall back to its automatic analysis
            // of InputTag. That analysis would not find the hyphenated attribute names.
            return null;
        }
        
    }

    /**
     * A new BeanDescriptor is built on each call. Only the cached property descriptors are shared
     * between calls.
     */
    @Override
    public BeanDescriptor getBeanDescriptor()
    {
        // The null second argument means no customizer class is declared for InputTag.
        return new BeanDescriptor(InputTag.class, null);
    }

 
    /** \brief Get all property descriptors
     *
     * Get all property descriptors
     */
    @Override
    public PropertyDescriptor[] getPropertyDescriptors()
    {
    
        // The cached array itself is returned, not a copy. A caller that replaces an element
        // therefore changes what every later caller of this method receives. The result is null
        // when the descriptors could not be built at class initialization.
        return PROPERTY_DESCRIPTORS;
    }

}
