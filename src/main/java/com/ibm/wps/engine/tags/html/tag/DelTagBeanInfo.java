/*
 * Supplies JavaBeans introspection metadata for DelTag: a bean descriptor and a fixed list of
 * write-only properties. Each property maps an HTML attribute name, such as "aria-label", "cite"
 * or "datetime", to a DelTag method named attr plus the attribute. The descriptor array is built
 * once, during class initialization, by initPropertyDescriptors, and getPropertyDescriptors then
 * hands it out. getBeanDescriptor builds a new descriptor on each call. If any single descriptor
 * cannot be built, the failure is logged and the whole array stays null.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Extends SimpleBeanInfo, so only the two overridden methods supply data; every other BeanInfo
 * query keeps the superclass default.
 */
public class DelTagBeanInfo extends SimpleBeanInfo implements Constants
{
   protected static final String  COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

   /**
    * Assigned exactly once when the class is initialized, and null if initPropertyDescriptors
    * failed. Every getPropertyDescriptors call returns this same array instance, so a caller that
    * writes into it changes what later callers see.
    */
   private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();
   
   /**
    * Builds all 54 descriptors in a single array expression, so the first IntrospectionException
    * discards every entry rather than yielding a partial list. Each entry uses the four-argument
    * constructor with a null read-method name, which makes the property write-only. Each also
    * gives an explicit write-method name, because names like "aria-haspopup" map to
    * attrAriaHaspopup rather than to a setX method that plain introspection would pair. The
    * constructor looks the named method up on DelTag here, so renaming a setter without updating
    * its entry makes the whole build fail.
    */
   private static final PropertyDescriptor[] initPropertyDescriptors()
   {
      try
      {
         // Resulting property descriptors 
         return new PropertyDescriptor[] {
            new PropertyDescriptor( "aria-haspopup", DelTag.class, null, "attrAriaHaspopup" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-disabled", DelTag.class, null, "attrAriaDisabled" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-label", DelTag.class, null, "attrAriaLabel" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-level", DelTag.class, null, "attrAriaLevel" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "onmouseout", DelTag.class, null, "attrOnmouseout" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "onmousedown", DelTag.class, null, "attrOnmousedown" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "onmousemove", DelTag.class, null, "attrOnmousemove" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "onmouseover", DelTag.class, null, "attrOnmouseover" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-posinset", DelTag.class, null, "attrAriaPosinset" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "onclick", DelTag.class, null, "attrOnclick" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "onkeyup", DelTag.class, null, "attrOnkeyup" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "onkeydown", DelTag.class, null, "attrOnkeydown" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "onkeypress", DelTag.class, null, "attrOnkeypress" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-selected", DelTag.class, null, "attrAriaSelected" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-pressed", DelTag.class, null, "attrAriaPressed" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "tabindex", DelTag.class, null, "attrTabindex" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-busy", DelTag.class, null, "attrAriaBusy" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-grab", DelTag.class, null, "attrAriaGrab" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-live", DelTag.class, null, "attrAriaLive" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-owns", DelTag.class, null, "attrAriaOwns" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-sort", DelTag.class, null, "attrAriaSort" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-dropeffect", DelTag.class, null, "attrAriaDropeffect" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "id", DelTag.class, null, "attrId" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "dir", DelTag.class, null, "attrDir" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "cite", DelTag.class, null, "attrCite" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "lang", DelTag.class, null, "attrLang" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "role", DelTag.class, null, "attrRole" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "class", DelTag.class, null, "attrClass" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "style", DelTag.class, null, "attrStyle" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "title", DelTag.class, null, "attrTitle" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-multiline", DelTag.class, null, "attrAriaMultiline" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-checked", DelTag.class, null, "attrAriaChecked" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-expanded", DelTag.class, null, "attrAriaExpanded" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-valuetext", DelTag.class, null, "attrAriaValuetext" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-labelledby", DelTag.class, null, "attrAriaLabelledby" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-valuemax", DelTag.class, null, "attrAriaValuemax" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-valuemin", DelTag.class, null, "attrAriaValuemin" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-valuenow", DelTag.class, null, "attrAriaValuenow" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-autocomplete", DelTag.class, null, "attrAriaAutocomplete" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "ondblclick", DelTag.class, null, "attrOndblclick" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "onmouseup", DelTag.class, null, "attrOnmouseup" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-readonly", DelTag.class, null, "attrAriaReadonly" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-invalid", DelTag.class, null, "attrAriaInvalid" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-setsize", DelTag.class, null, "attrAriaSetsize" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-atomic", DelTag.class, null, "attrAriaAtomic" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-activedescendant", DelTag.class, null, "attrAriaActivedescendant" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-controls", DelTag.class, null, "attrAriaControls" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-relevant", DelTag.class, null, "attrAriaRelevant" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-flowto", DelTag.class, null, "attrAriaFlowto" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-hidden", DelTag.class, null, "attrAriaHidden" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-required", DelTag.class, null, "attrAriaRequired" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "datetime", DelTag.class, null, "attrDatetime" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-describedby", DelTag.class, null, "attrAriaDescribedby" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-multiselectable", DelTag.class, null, "attrAriaMultiselectable" ), //$NON-NLS-1$ //$NON-NLS-2$
            
         };    
      }
      catch (IntrospectionException e)
      {
         // A checked exception cannot escape a static field initializer, so the failure is logged
         // here instead of being thrown.
         ExceptionLogger.logThrowable( e );
         // Leaves PROPERTY_DESCRIPTORS null. Null is also SimpleBeanInfo's default answer, so the
         // Introspector then falls back to its own reflection, which does not treat the attr
         // methods as properties.
         return null;
      }
   }
   /**
    * Passing null as the customizer class declares that the bean has no customizer.
    */
   @Override
   public BeanDescriptor getBeanDescriptor()
	{
		// A new BeanDescriptor is created on every call, so callers never share or alter one
		// another's instance.
		return new BeanDescriptor( DelTag.class, null );
	}
    
	/**
	 * The array is returned as is, with no copy and no null check, so callers receive null
	 * whenever initialization failed.
	 */
	@Override
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		return PROPERTY_DESCRIPTORS;
	}
}
