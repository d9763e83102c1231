/*
 * Describes FontTag to the JavaBeans Introspector, which finds this class by the name FontTag plus
 * BeanInfo in the same package. Its property descriptors pair each HTML attribute name, hyphenated
 * or plain, with the matching attrXxx write method of FontTag. Default analysis would not detect
 * those methods because they lack the set prefix. The descriptor array is built once, during class
 * initialisation, and the same instance is returned on every request, while the bean descriptor
 * names FontTag with no customizer.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class FontTagBeanInfo extends SimpleBeanInfo implements Constants
{
    protected final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Inc. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
    
    /**
     * Filled while the class initialises, so a lookup failure happens only once and leaves this
     * field null for as long as the class stays loaded.
     */
    private final static PropertyDescriptor[] sf_propDescArray = initPropertyDescriptors();

	/**
	 * Each descriptor gives a property name, the bean class, no read method and the write method
	 * by name. The constructor looks up a one-argument method of that name on FontTag, so each
	 * property's type is Object, taken from the attrXxx parameter.
	 */
	private static final PropertyDescriptor[] initPropertyDescriptors()
	{
		try
		{
			return new PropertyDescriptor[] {
					new PropertyDescriptor("aria-haspopup",FontTag.class,null,"attrAriaHaspopup"),
					new PropertyDescriptor("aria-disabled",FontTag.class,null,"attrAriaDisabled"),
					new PropertyDescriptor("aria-label",FontTag.class,null,"attrAriaLabel"),
					new PropertyDescriptor("aria-level",FontTag.class,null,"attrAriaLevel"),
					new PropertyDescriptor("aria-posinset",FontTag.class,null,"attrAriaPosinset"),
					new PropertyDescriptor("aria-selected",FontTag.class,null,"attrAriaSelected"),
					new PropertyDescriptor("aria-pressed",FontTag.class,null,"attrAriaPressed"),
					new PropertyDescriptor("tabindex",FontTag.class,null,"attrTabindex"),
					new PropertyDescriptor("aria-busy",FontTag.class,null,"attrAriaBusy"),
					new PropertyDescriptor("aria-grab",FontTag.class,null,"attrAriaGrab"),
					new PropertyDescriptor("aria-live",FontTag.class,null,"attrAriaLive"),
					new PropertyDescriptor("aria-owns",FontTag.class,null,"attrAriaOwns"),
					new PropertyDescriptor("aria-sort",FontTag.class,null,"attrAriaSort"),
					new PropertyDescriptor("aria-dropeffect",FontTag.class,null,"attrAriaDropeffect"),
					new PropertyDescriptor("id",FontTag.class,null,"attrId"),
					new PropertyDescriptor("dir",FontTag.class,null,"attrDir"),
					new PropertyDescriptor("face",FontTag.class,null,"attrFace"),
					new PropertyDescriptor("lang",FontTag.class,null,"attrLang"),
					new PropertyDescriptor("role",FontTag.class,null,"attrRole"),
					new PropertyDescriptor("size",FontTag.class,null,"attrSize"),
					new PropertyDescriptor("class",FontTag.class,null,"attrClass"),
					new PropertyDescriptor("color",FontTag.class,null,"attrColor"),
					new PropertyDescriptor("style",FontTag.class,null,"attrStyle"),
					new PropertyDescriptor("title",FontTag.class,null,"attrTitle"),
					new PropertyDescriptor("aria-multiline",FontTag.class,null,"attrAriaMultiline"),
					new PropertyDescriptor("aria-checked",FontTag.class,null,"attrAriaChecked"),
					new PropertyDescriptor("aria-expanded",FontTag.class,null,"attrAriaExpanded"),
					new PropertyDescriptor("aria-valuetext",FontTag.class,null,"attrAriaValuetext"),
					new PropertyDescriptor("aria-labelledby",FontTag.class,null,"attrAriaLabelledby"),
					new PropertyDescriptor("aria-valuemax",FontTag.class,null,"attrAriaValuemax"),
					new PropertyDescriptor("aria-valuemin",FontTag.class,null,"attrAriaValuemin"),
					new PropertyDescriptor("aria-valuenow",FontTag.class,null,"attrAriaValuenow"),
					new PropertyDescriptor("aria-autocomplete",FontTag.class,null,"attrAriaAutocomplete"),
					new PropertyDescriptor("aria-readonly",FontTag.class,null,"attrAriaReadonly"),
					new PropertyDescriptor("aria-invalid",FontTag.class,null,"attrAriaInvalid"),
					new PropertyDescriptor("aria-setsize",FontTag.class,null,"attrAriaSetsize"),
					new PropertyDescriptor("aria-atomic",FontTag.class,null,"attrAriaAtomic"),
					new PropertyDescriptor("aria-activedescendant",FontTag.class,null,"attrAriaActivedescendant"),
					new PropertyDescriptor("aria-controls",FontTag.class,null,"attrAriaControls"),
					new PropertyDescriptor("aria-relevant",FontTag.class,null,"attrAriaRelevant"),
					new PropertyDescriptor("aria-flowto",FontTag.class,null,"attrAriaFlowto"),
					new PropertyDescriptor("aria-hidden",FontTag.class,null,"attrAriaHidden"),
					new PropertyDescriptor("aria-required",FontTag.class,null,"attrAriaRequired"),
					new PropertyDescriptor("aria-describedby",FontTag.class,null,"attrAriaDescribedby"),
					new PropertyDescriptor("aria-multiselectable",FontTag.class,null,"attrAriaMultiselectable")
			};
		}
		catch(IntrospectionException ex)
		{
			// One misspelled or removed method name raises IntrospectionException for the whole
			// array, not just one entry. It is logged and null is returned, which BeanInfo callers
			// take to mean the properties should be found by automatic analysis instead.
			ExceptionLogger.logThrowable(ex);
			return null;
		}
	}
    /**
     * Gets bean descriptor.
     */
    public BeanDescriptor getBeanDescriptor()
    {
        // Builds a new descriptor on each call, naming FontTag as the bean class and null as the
        // customizer class.
        return new BeanDescriptor(FontTag.class, null);
    }


    /**
     * @return Returns the propertyDescriptors.
     */
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        // Returns the shared static array, not a copy, so any change a caller makes is seen by all
        // later callers. A null result here comes from failed initialisation.
        return sf_propDescArray;
    }

}
