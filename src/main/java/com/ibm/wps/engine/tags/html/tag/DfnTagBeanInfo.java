/*
 * Supplies JavaBeans introspection metadata for DfnTag, following the same layout as the other tag
 * BeanInfo classes. Its 52 write-only properties match the attr setters that DfnTag defines, so it
 * has no "cite" or "datetime" entries. The array is created once, while the class initializes, and
 * is shared by every getPropertyDescriptors call. Any failed descriptor lookup is logged and turns
 * the whole array into null.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Only the bean and property descriptors are overridden; events, methods, icons and the default
 * property come from SimpleBeanInfo unchanged.
 */
public class DfnTagBeanInfo extends SimpleBeanInfo implements Constants
{
   protected static final String  COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

   /**
    * Holds either the complete 52-entry array or null; there is no partial state. It is the same
    * object on every read.
    */
   private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();
   
   /**
    * Each descriptor pairs a hyphenated or lowercase attribute name with an explicit attr setter,
    * for example "tabindex" with attrTabindex(Object), and passes null for the read method. The
    * constructor resolves that setter on DfnTag immediately. Adding an entry therefore requires a
    * matching one-argument attr method in DfnTag, or the whole array fails. The trailing comma
    * after the last element is legal in a Java array initializer.
    */
   private static final PropertyDescriptor[] initPropertyDescriptors()
   {
      try
      {
         // Resulting property descriptors 
         return new PropertyDescriptor[] {
            new PropertyDescriptor( "aria-haspopup", DfnTag.class, null, "attrAriaHaspopup" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-disabled", DfnTag.class, null, "attrAriaDisabled" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-label", DfnTag.class, null, "attrAriaLabel" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-level", DfnTag.class, null, "attrAriaLevel" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "onmouseout", DfnTag.class, null, "attrOnmouseout" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "onmousedown", DfnTag.class, null, "attrOnmousedown" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "onmousemove", DfnTag.class, null, "attrOnmousemove" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "onmouseover", DfnTag.class, null, "attrOnmouseover" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-posinset", DfnTag.class, null, "attrAriaPosinset" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "onclick", DfnTag.class, null, "attrOnclick" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "onkeyup", DfnTag.class, null, "attrOnkeyup" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "onkeydown", DfnTag.class, null, "attrOnkeydown" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "onkeypress", DfnTag.class, null, "attrOnkeypress" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-selected", DfnTag.class, null, "attrAriaSelected" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-pressed", DfnTag.class, null, "attrAriaPressed" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "tabindex", DfnTag.class, null, "attrTabindex" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-busy", DfnTag.class, null, "attrAriaBusy" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-grab", DfnTag.class, null, "attrAriaGrab" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-live", DfnTag.class, null, "attrAriaLive" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-owns", DfnTag.class, null, "attrAriaOwns" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-sort", DfnTag.class, null, "attrAriaSort" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-dropeffect", DfnTag.class, null, "attrAriaDropeffect" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "id", DfnTag.class, null, "attrId" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "dir", DfnTag.class, null, "attrDir" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "lang", DfnTag.class, null, "attrLang" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "role", DfnTag.class, null, "attrRole" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "class", DfnTag.class, null, "attrClass" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "style", DfnTag.class, null, "attrStyle" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "title", DfnTag.class, null, "attrTitle" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-multiline", DfnTag.class, null, "attrAriaMultiline" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-checked", DfnTag.class, null, "attrAriaChecked" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-expanded", DfnTag.class, null, "attrAriaExpanded" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-valuetext", DfnTag.class, null, "attrAriaValuetext" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-labelledby", DfnTag.class, null, "attrAriaLabelledby" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-valuemax", DfnTag.class, null, "attrAriaValuemax" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-valuemin", DfnTag.class, null, "attrAriaValuemin" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-valuenow", DfnTag.class, null, "attrAriaValuenow" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-autocomplete", DfnTag.class, null, "attrAriaAutocomplete" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "ondblclick", DfnTag.class, null, "attrOndblclick" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "onmouseup", DfnTag.class, null, "attrOnmouseup" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-readonly", DfnTag.class, null, "attrAriaReadonly" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-invalid", DfnTag.class, null, "attrAriaInvalid" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-setsize", DfnTag.class, null, "attrAriaSetsize" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-atomic", DfnTag.class, null, "attrAriaAtomic" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-activedescendant", DfnTag.class, null, "attrAriaActivedescendant" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-controls", DfnTag.class, null, "attrAriaControls" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-relevant", DfnTag.class, null, "attrAriaRelevant" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-flowto", DfnTag.class, null, "attrAriaFlowto" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-hidden", DfnTag.class, null, "attrAriaHidden" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-required", DfnTag.class, null, "attrAriaRequired" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-describedby", DfnTag.class, null, "attrAriaDescribedby" ), //$NON-NLS-1$ //$NON-NLS-2$
            new PropertyDescriptor( "aria-multiselectable", DfnTag.class, null, "attrAriaMultiselectable" ), //$NON-NLS-1$ //$NON-NLS-2$
            
         };    
      }
      catch (IntrospectionException e)
      {
         // Logging replaces propagation because a static initializer cannot throw the checked
         // IntrospectionException.
         ExceptionLogger.logThrowable( e );
         // The null result propagates to PROPERTY_DESCRIPTORS. The Introspector reads it as "no
         // explicit property info", just like SimpleBeanInfo's default, and does not fail on it.
         return null;
      }
   }
   /**
    * The null second argument means no customizer class is associated with DfnTag.
    */
   @Override
   public BeanDescriptor getBeanDescriptor()
	{
		// A fresh BeanDescriptor is built per call rather than cached.
		return new BeanDescriptor( DfnTag.class, null );
	}
    
	/**
	 * Returns the shared array without copying it; the value is null if initPropertyDescriptors
	 * hit an IntrospectionException.
	 */
	@Override
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		return PROPERTY_DESCRIPTORS;
	}
}
