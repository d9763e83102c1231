/*
 * Bean introspection metadata for ATag that tells the JSP container which tag attributes exist and
 * which ATag method writes each one. The descriptor array is built once when the class is
 * initialised, pairing each attribute name with its attrXxx setter and declaring no getter. Each
 * getPropertyDescriptors call returns that same array. Descriptor names are the attribute names a
 * page may use on the tag, and each must match a public one-argument ATag method. If building the
 * array fails, the error is logged and introspection receives null instead.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Extends SimpleBeanInfo, so every BeanInfo query not overridden below keeps the SimpleBeanInfo
 * default of returning null, which lets the Introspector analyse ATag itself for that information.
 */
public class ATagBeanInfo
      extends SimpleBeanInfo
      implements Constants
{
   //-------------------------------------------------------------------------
   // Copyright
   //-------------------------------------------------------------------------

   protected final static String COPYRIGHT =
      "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, " +
      "(C) Copyright Example Corp. 2001, 2011 - All Rights reserved. " +
      "US Government Users Restricted Rights - Use, duplication or disclosure " +
      "restricted by GSA ADP Schedule Contract with Example Corp."; 

   //-------------------------------------------------------------------------
   // Constants
   //-------------------------------------------------------------------------
   
   private final static PropertyDescriptor[] PROPERTY_DESCRIPTORS =
      initPropertyDescriptors();

   //-------------------------------------------------------------------------
   // Class Methods (private)
   //-------------------------------------------------------------------------

   private final static PropertyDescriptor[]
   initPropertyDescriptors()
   {
      // All descriptors share one try block, so a single bad entry discards the whole array rather
      // than only that attribute.
      try
      {
         // Each descriptor gives the attribute name, the bean class, a null read method so the
         // property is write-only, and the setter name. Default bean naming cannot express names
         // like aria-label or class, hence the explicit method names. The constructor looks the
         // setter up by reflection and throws IntrospectionException if ATag has no matching
         // method, so a typo such as attrAriaLabl would fail here during class initialisation.
         return new PropertyDescriptor[]
         {
            // Standard HTML attributes
            
            new PropertyDescriptor("accesskey", ATag.class, null, "attrAccesskey"),
            new PropertyDescriptor("aria-haspopup", ATag.class, null, "attrAriaHaspopup"),
            new PropertyDescriptor("aria-disabled", ATag.class, null, "attrAriaDisabled"),
            new PropertyDescriptor("aria-label", ATag.class, null, "attrAriaLabel"),
            new PropertyDescriptor("aria-level", ATag.class, null, "attrAriaLevel"),
            new PropertyDescriptor("onmouseout", ATag.class, null, "attrOnmouseout"),
            new PropertyDescriptor("onmousedown", ATag.class, null, "attrOnmousedown"),
            new PropertyDescriptor("onmousemove", ATag.class, null, "attrOnmousemove"),
            new PropertyDescriptor("onmouseover", ATag.class, null, "attrOnmouseover"),
            new PropertyDescriptor("aria-posinset", ATag.class, null, "attrAriaPosinset"),
            new PropertyDescriptor("coords", ATag.class, null, "attrCoords"),
            new PropertyDescriptor("onclick", ATag.class, null, "attrOnclick"),
            new PropertyDescriptor("onfocus", ATag.class, null, "attrOnfocus"),
            new PropertyDescriptor("onkeyup", ATag.class, null, "attrOnkeyup"),
            new PropertyDescriptor("onkeydown", ATag.class, null, "attrOnkeydown"),
            new PropertyDescriptor("onkeypress", ATag.class, null, "attrOnkeypress"),
            new PropertyDescriptor("onblur", ATag.class, null, "attrOnblur"),
            new PropertyDescriptor("aria-selected", ATag.class, null, "attrAriaSelected"),
            new PropertyDescriptor("aria-pressed", ATag.class, null, "attrAriaPressed"),
            new PropertyDescriptor("tabindex", ATag.class, null, "attrTabindex"),
            new PropertyDescriptor("aria-busy", ATag.class, null, "attrAriaBusy"),
            new PropertyDescriptor("aria-grab", ATag.class, null, "attrAriaGrab"),
            new PropertyDescriptor("aria-live", ATag.class, null, "attrAriaLive"),
            new PropertyDescriptor("aria-owns", ATag.class, null, "attrAriaOwns"),
            new PropertyDescriptor("aria-sort", ATag.class, null, "attrAriaSort"),
            new PropertyDescriptor("target", ATag.class, null, "attrTarget"),
            new PropertyDescriptor("aria-dropeffect", ATag.class, null, "attrAriaDropeffect"),
            new PropertyDescriptor("id", ATag.class, null, "attrId"),
            new PropertyDescriptor("dir", ATag.class, null, "attrDir"),
            new PropertyDescriptor("rel", ATag.class, null, "attrRel"),
            new PropertyDescriptor("rev", ATag.class, null, "attrRev"),
            new PropertyDescriptor("href", ATag.class, null, "attrHref"),
            new PropertyDescriptor("lang", ATag.class, null, "attrLang"),
            new PropertyDescriptor("name", ATag.class, null, "attrName"),
            new PropertyDescriptor("role", ATag.class, null, "attrRole"),
            new PropertyDescriptor("type", ATag.class, null, "attrType"),
            new PropertyDescriptor("class", ATag.class, null, "attrClass"),
            new PropertyDescriptor("shape", ATag.class, null, "attrShape"),
            new PropertyDescriptor("style", ATag.class, null, "attrStyle"),
            new PropertyDescriptor("title", ATag.class, null, "attrTitle"),
            new PropertyDescriptor("aria-multiline", ATag.class, null, "attrAriaMultiline"),
            new PropertyDescriptor("aria-checked", ATag.class, null, "attrAriaChecked"),
            new PropertyDescriptor("aria-expanded", ATag.class, null, "attrAriaExpanded"),
            new PropertyDescriptor("aria-valuetext", ATag.class, null, "attrAriaValuetext"),
            new PropertyDescriptor("aria-labelledby", ATag.class, null, "attrAriaLabelledby"),
            new PropertyDescriptor("aria-valuemax", ATag.class, null, "attrAriaValuemax"),
            new PropertyDescriptor("aria-valuemin", ATag.class, null, "attrAriaValuemin"),
            new PropertyDescriptor("aria-valuenow", ATag.class, null, "attrAriaValuenow"),
            new PropertyDescriptor("charset", ATag.class, null, "attrCharset"),
            new PropertyDescriptor("aria-autocomplete", ATag.class, null, "attrAriaAutocomplete"),
            new PropertyDescriptor("ondblclick", ATag.class, null, "attrOndblclick"),
            new PropertyDescriptor("onmouseup", ATag.class, null, "attrOnmouseup"),
            new PropertyDescriptor("aria-readonly", ATag.class, null, "attrAriaReadonly"),
            new PropertyDescriptor("aria-invalid", ATag.class, null, "attrAriaInvalid"),
            new PropertyDescriptor("aria-setsize", ATag.class, null, "attrAriaSetsize"),
            new PropertyDescriptor("aria-atomic", ATag.class, null, "attrAriaAtomic"),
            new PropertyDescriptor("aria-activedescendant", ATag.class, null, "attrAriaActivedescendant"),
            new PropertyDescriptor("aria-controls", ATag.class, null, "attrAriaControls"),
            new PropertyDescriptor("aria-relevant", ATag.class, null, "attrAriaRelevant"),
            new PropertyDescriptor("aria-flowto", ATag.class, null, "attrAriaFlowto"),
            new PropertyDescriptor("aria-hidden", ATag.class, null, "attrAriaHidden"),
            new PropertyDescriptor("aria-required", ATag.class, null, "attrAriaRequired"),
            new PropertyDescriptor("aria-describedby", ATag.class, null, "attrAriaDescribedby"),
            new PropertyDescriptor("hreflang", ATag.class, null, "attrHreflang"),
            new PropertyDescriptor("aria-multiselectable", ATag.class, null, "attrAriaMultiselectable"),
         };
      }
      catch (IntrospectionException e)
      {
         // The failure is logged instead of rethrown, so class initialisation still completes and
         // ATagBeanInfo stays loadable.
         ExceptionLogger.logThrowable(e);
         // A null array from getPropertyDescriptors tells the Introspector to fall back to
         // automatic analysis, whose set-prefix naming pattern does not match the attrXxx methods.
         return null;
      }
   }

   //-------------------------------------------------------------------------
   // Methods (overriding SimpleBeanInfo)
   //-------------------------------------------------------------------------

   public BeanDescriptor
   getBeanDescriptor()
   {
      // A null customizer class is passed, so no customizer is offered for the tag.
      return new BeanDescriptor(ATag.class, null);
   }

   public PropertyDescriptor[]
   getPropertyDescriptors()
   {
      // The same static array is returned to every caller without copying, so a caller that
      // replaces an element changes it for all later introspection.
      return PROPERTY_DESCRIPTORS;
   }

} // eof ATagBeanInfo
