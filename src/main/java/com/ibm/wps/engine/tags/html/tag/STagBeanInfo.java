/*
 * Describes STag to JavaBeans introspection. A static array, built once when the class
 * initialises, holds one write-only PropertyDescriptor per HTML attribute, each pairing the
 * attribute name as written in markup with the attr method that sets it. getPropertyDescriptors
 * hands back that same array on every call, and getBeanDescriptor builds a fresh descriptor for
 * STag each time. Introspection uses this list instead of deriving setXxx names, which the
 * hyphenated names and attr-prefixed methods would not fit. If building any descriptor fails, the
 * array is null, and by the BeanInfo contract a null result tells the Introspector to fall back to
 * automatic analysis.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * <p>
 * Bean info for {@link STag}, found by the standard Java introspection
 * mechanism through the "...BeanInfo" class name. Maps each attribute name
 * to its write method on the tag.
 * </p>
 */
public class
STagBeanInfo
extends
   SimpleBeanInfo
implements
   Constants
{
   static final protected String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   ////////////////////////////////////////////
   ///////  ATTRIBUTE PROPERTY LIST  //////////
   ////////////////////////////////////////////
   private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();

   /**
    * Runs once, from the static field initialiser; either every entry is built or the whole result
    * is null, never a partly filled array.
    */
   private static final
   PropertyDescriptor[]
   initPropertyDescriptors()
   {
      PropertyDescriptor[] tSExtensions = null;

      try {
         // Size 52 covers indices 0 to 51 below; adding an entry without raising it throws
         // ArrayIndexOutOfBoundsException, which the catch does not handle, so initialisation of
         // STagBeanInfo would fail.
         tSExtensions = new PropertyDescriptor[52];
         // The arguments are the property name, the bean class, the read method name and the write
         // method name; null for the read method makes the property write-only. Property names are
         // the HTML attribute names, hyphens included, so a lookup by attribute name leads
         // directly to attrAriaHaspopup.
         tSExtensions[0] = (new PropertyDescriptor("aria-haspopup", STag.class, null, "attrAriaHaspopup"));
         tSExtensions[1] = (new PropertyDescriptor("aria-disabled", STag.class, null, "attrAriaDisabled"));
         tSExtensions[2] = (new PropertyDescriptor("aria-label", STag.class, null, "attrAriaLabel"));
         tSExtensions[3] = (new PropertyDescriptor("aria-level", STag.class, null, "attrAriaLevel"));
         tSExtensions[4] = (new PropertyDescriptor("onmouseout", STag.class, null, "attrOnmouseout"));
         tSExtensions[5] = (new PropertyDescriptor("onmousedown", STag.class, null, "attrOnmousedown"));
         tSExtensions[6] = (new PropertyDescriptor("onmousemove", STag.class, null, "attrOnmousemove"));
         tSExtensions[7] = (new PropertyDescriptor("onmouseover", STag.class, null, "attrOnmouseover"));
         tSExtensions[8] = (new PropertyDescriptor("aria-posinset", STag.class, null, "attrAriaPosinset"));
         tSExtensions[9] = (new PropertyDescriptor("onclick", STag.class, null, "attrOnclick"));
         tSExtensions[10] = (new PropertyDescriptor("onkeyup", STag.class, null, "attrOnkeyup"));
         tSExtensions[11] = (new PropertyDescriptor("onkeydown", STag.class, null, "attrOnkeydown"));
         tSExtensions[12] = (new PropertyDescriptor("onkeypress", STag.class, null, "attrOnkeypress"));
         tSExtensions[13] = (new PropertyDescriptor("aria-selected", STag.class, null, "attrAriaSelected"));
         tSExtensions[14] = (new PropertyDescriptor("aria-pressed", STag.class, null, "attrAriaPressed"));
         tSExtensions[15] = (new PropertyDescriptor("tabindex", STag.class, null, "attrTabindex"));
         tSExtensions[16] = (new PropertyDescriptor("aria-busy", STag.class, null, "attrAriaBusy"));
         tSExtensions[17] = (new PropertyDescriptor("aria-grab", STag.class, null, "attrAriaGrab"));
         tSExtensions[18] = (new PropertyDescriptor("aria-live", STag.class, null, "attrAriaLive"));
         tSExtensions[19] = (new PropertyDescriptor("aria-owns", STag.class, null, "attrAriaOwns"));
         tSExtensions[20] = (new PropertyDescriptor("aria-sort", STag.class, null, "attrAriaSort"));
         tSExtensions[21] = (new PropertyDescriptor("aria-dropeffect", STag.class, null, "attrAriaDropeffect"));
         // Entries follow the declaration order of STag's methods one for one; for example, index
         // 22, id, maps to attrId, the twenty-third method.
         tSExtensions[22] = (new PropertyDescriptor("id", STag.class, null, "attrId"));
         tSExtensions[23] = (new PropertyDescriptor("dir", STag.class, null, "attrDir"));
         tSExtensions[24] = (new PropertyDescriptor("lang", STag.class, null, "attrLang"));
         tSExtensions[25] = (new PropertyDescriptor("role", STag.class, null, "attrRole"));
         // The property name class is an ordinary string here; only the Java method needed a
         // different name, attrClass.
         tSExtensions[26] = (new PropertyDescriptor("class", STag.class, null, "attrClass"));
         tSExtensions[27] = (new PropertyDescriptor("style", STag.class, null, "attrStyle"));
         tSExtensions[28] = (new PropertyDescriptor("title", STag.class, null, "attrTitle"));
         tSExtensions[29] = (new PropertyDescriptor("aria-multiline", STag.class, null, "attrAriaMultiline"));
         tSExtensions[30] = (new PropertyDescriptor("aria-checked", STag.class, null, "attrAriaChecked"));
         tSExtensions[31] = (new PropertyDescriptor("aria-expanded", STag.class, null, "attrAriaExpanded"));
         tSExtensions[32] = (new PropertyDescriptor("aria-valuetext", STag.class, null, "attrAriaValuetext"));
         tSExtensions[33] = (new PropertyDescriptor("aria-labelledby", STag.class, null, "attrAriaLabelledby"));
         tSExtensions[34] = (new PropertyDescriptor("aria-valuemax", STag.class, null, "attrAriaValuemax"));
         tSExtensions[35] = (new PropertyDescriptor("aria-valuemin", STag.class, null, "attrAriaValuemin"));
         tSExtensions[36] = (new PropertyDescriptor("aria-valuenow", STag.class, null, "attrAriaValuenow"));
         tSExtensions[37] = (new PropertyDescriptor("aria-autocomplete", STag.class, null, "attrAriaAutocomplete"));
         tSExtensions[38] = (new PropertyDescriptor("ondblclick", STag.class, null, "attrOndblclick"));
         tSExtensions[39] = (new PropertyDescriptor("onmouseup", STag.class, null, "attrOnmouseup"));
         tSExtensions[40] = (new PropertyDescriptor("aria-readonly", STag.class, null, "attrAriaReadonly"));
         tSExtensions[41] = (new PropertyDescriptor("aria-invalid", STag.class, null, "attrAriaInvalid"));
         tSExtensions[42] = (new PropertyDescriptor("aria-setsize", STag.class, null, "attrAriaSetsize"));
         tSExtensions[43] = (new PropertyDescriptor("aria-atomic", STag.class, null, "attrAriaAtomic"));
         tSExtensions[44] = (new PropertyDescriptor("aria-activedescendant", STag.class, null, "attrAriaActivedescendant"));
         tSExtensions[45] = (new PropertyDescriptor("aria-controls", STag.class, null, "attrAriaControls"));
         tSExtensions[46] = (new PropertyDescriptor("aria-relevant", STag.class, null, "attrAriaRelevant"));
         tSExtensions[47] = (new PropertyDescriptor("aria-flowto", STag.class, null, "attrAriaFlowto"));
         tSExtensions[48] = (new PropertyDescriptor("aria-hidden", STag.class, null, "attrAriaHidden"));
         tSExtensions[49] = (new PropertyDescriptor("aria-required", STag.class, null, "attrAriaRequired"));
         tSExtensions[50] = (new PropertyDescriptor("aria-describedby", STag.class, null, "attrAriaDescribedby"));
         // Index 51, the last slot, matching the array length of 52.
         tSExtensions[51] = (new PropertyDescriptor("aria-multiselectable", STag.class, null, "attrAriaMultiselectable"));
      }
      catch (IntrospectionException e) {
         // A missing or misnamed write method makes PropertyDescriptor throw
         // IntrospectionException; the error is logged, not propagated, so class loading
         // continues.
         ExceptionLogger.logThrowable(e);
         // don't rethrow, what could be done
         tSExtensions = null;
      }

      // Either the full 52-entry array or null; the static field keeps whichever comes back for
      // the life of the class.
      return (tSExtensions);
   }

   ////////////////////////////////////////////
   ///////  BEANINFO INTERFACE METHODS ////////
   ///////////////////////////////////////////
   public
   BeanDescriptor
   getBeanDescriptor()
   {
      // A new BeanDescriptor on each call, with no customizer class.
      return ( new BeanDescriptor(  STag.class, null  ) );
   }

   public
   PropertyDescriptor[]
   getPropertyDescriptors()
   {
      // The same array instance goes to every caller; it is not copied. It is null only when
      // initPropertyDescriptors caught an IntrospectionException.
      return ( PROPERTY_DESCRIPTORS );
   }
}
