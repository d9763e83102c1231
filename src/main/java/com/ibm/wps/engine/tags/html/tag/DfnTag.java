package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

/**
 * This class represents the 'dfn' HTML element 
 * 
 */
public final class DfnTag extends AbstractStaticElementTag
{
   /**
    * Tag handler for the dfn element. Every attribute setter forwards the exact HTML attribute
    * name and the value to setDynamicAttribute. The setters are named attrXxx, so DfnTagBeanInfo
    * has to list them for introspection to see them as properties.
    */
   protected static final String  COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

   /**
    * Name of the HTML element.
    */
   public static final String  ELEMENT_NAME = "dfn"; //$NON-NLS-1$

   /**
    * Returns the tag name.
    */
   @Override
   protected final String getName()
   {
      // Returns the constant rather than a literal, so the element name can only change in
      // ELEMENT_NAME.
      return ELEMENT_NAME;
   }
   
   /**
    * Sets the aria-haspopup attribute.
    */
   public final void attrAriaHaspopup( Object value )
   {
       // The setter pattern for this class. The method name is the attribute name with hyphens
       // removed and each part capitalised after "attr". The string passed on keeps the HTML
       // spelling, and must equal the property name given in DfnTagBeanInfo. The first argument is
       // always null.
       setDynamicAttribute(null, "aria-haspopup", value); //$NON-NLS-1$
   }

   /**
    * Sets the aria-disabled attribute.
    */
   public final void attrAriaDisabled( Object value )
   {
       setDynamicAttribute(null, "aria-disabled", value); //$NON-NLS-1$
   }

   /**
    * Sets the aria-label attribute.
    */
   public final void attrAriaLabel( Object value )
   {
       setDynamicAttribute(null, "aria-label", value); //$NON-NLS-1$
   }

   /**
    * Sets the aria-level attribute.
    */
   public final void attrAriaLevel( Object value )
   {
       setDynamicAttribute(null, "aria-level", value); //$NON-NLS-1$
   }

   /**
    * Sets the onmouseout attribute.
    */
   public final void attrOnmouseout( Object value )
   {
       setDynamicAttribute(null, "onmouseout", value); //$NON-NLS-1$
   }

   /**
    * Sets the onmousedown attribute.
    */
   public final void attrOnmousedown( Object value )
   {
       setDynamicAttribute(null, "onmousedown", value); //$NON-NLS-1$
   }

   /**
    * Sets the onmousemove attribute.
    */
   public final void attrOnmousemove( Object value )
   {
       setDynamicAttribute(null, "onmousemove", value); //$NON-NLS-1$
   }

   /**
    * Sets the onmouseover attribute.
    */
   public final void attrOnmouseover( Object value )
   {
       setDynamicAttribute(null, "onmouseover", value); //$NON-NLS-1$
   }

   /**
    * Sets the aria-posinset attribute.
    */
   public final void attrAriaPosinset( Object value )
   {
       setDynamicAttribute(null, "aria-posinset", value); //$NON-NLS-1$
   }

   /**
    * Sets the onclick attribute.
    */
   public final void attrOnclick( Object value )
   {
       setDynamicAttribute(null, "onclick", value); //$NON-NLS-1$
   }

   /**
    * Sets the onkeyup attribute.
    */
   public final void attrOnkeyup( Object value )
   {
       setDynamicAttribute(null, "onkeyup", value); //$NON-NLS-1$
   }

   /**
    * Sets the onkeydown attribute.
    */
   public final void attrOnkeydown( Object value )
   {
       setDynamicAttribute(null, "onkeydown", value); //$NON-NLS-1$
   }

   /**
    * Sets the onkeypress attribute.
    */
   public final void attrOnkeypress( Object value )
   {
       setDynamicAttribute(null, "onkeypress", value); //$NON-NLS-1$
   }

   /**
    * Sets the aria-selected attribute.
    */
   public final void attrAriaSelected( Object value )
   {
       setDynamicAttribute(null, "aria-selected", value); //$NON-NLS-1$
   }

   /**
    * Sets the aria-pressed attribute.
    */
   public final void attrAriaPressed( Object value )
   {
       setDynamicAttribute(null, "aria-pressed", value); //$NON-NLS-1$
   }

   /**
    * Sets the tabindex attribute.
    */
   public final void attrTabindex( Object value )
   {
       // The value is passed on as an Object, unchanged. A number given for tabindex is not
       // converted or range-checked here.
       setDynamicAttribute(null, "tabindex", value); //$NON-NLS-1$
   }

   /**
    * Sets the aria-busy attribute.
    */
   public final void attrAriaBusy( Object value )
   {
       setDynamicAttribute(null, "aria-busy", value); //$NON-NLS-1$
   }

   /**
    * Sets the aria-grab attribute.
    */
   public final void attrAriaGrab( Object value )
   {
       setDynamicAttribute(null, "aria-grab", value); //$NON-NLS-1$
   }

   /**
    * Sets the aria-live attribute.
    */
   public final void attrAriaLive( Object value )
   {
       setDynamicAttribute(null, "aria-live", value); //$NON-NLS-1$
   }

   /**
    * Sets the aria-owns attribute.
    */
   public final void attrAriaOwns( Object value )
   {
       setDynamicAttribute(null, "aria-owns", value); //$NON-NLS-1$
   }

   /**
    * Sets the aria-sort attribute.
    */
   public final void attrAriaSort( Object value )
   {
       setDynamicAttribute(null, "aria-sort", value); //$NON-NLS-1$
   }

   /**
    * Sets the aria-dropeffect attribute.
    */
   public final void attrAriaDropeffect( Object value )
   {
       setDynamicAttribute(null, "aria-dropeffect", value); //$NON-NLS-1$
   }

   /**
    * Sets the id attribute.
    */
   public final void attrId( Object value )
   {
       setDynamicAttribute(null, "id", value); //$NON-NLS-1$
   }

   /**
    * Sets the dir attribute.
    */
   public final void attrDir( Object value )
   {
       setDynamicAttribute(null, "dir", value); //$NON-NLS-1$
   }

   /**
    * Sets the lang attribute.
    */
   public final void attrLang( Object value )
   {
       setDynamicAttribute(null, "lang", value); //$NON-NLS-1$
   }

   /**
    * Sets the role attribute.
    */
   public final void attrRole( Object value )
   {
       setDynamicAttribute(null, "role", value); //$NON-NLS-1$
   }

   /**
    * Sets the class attribute.
    */
   public final void attrClass( Object value )
   {
       // The attr prefix also keeps this setter apart from the bean-style "class" name that
       // Object.getClass would otherwise suggest.
       setDynamicAttribute(null, "class", value); //$NON-NLS-1$
   }

   /**
    * Sets the style attribute.
    */
   public final void attrStyle( Object value )
   {
       setDynamicAttribute(null, "style", value); //$NON-NLS-1$
   }

   /**
    * Sets the title attribute.
    */
   public final void attrTitle( Object value )
   {
       setDynamicAttribute(null, "title", value); //$NON-NLS-1$
   }

   /**
    * Sets the aria-multiline attribute.
    */
   public final void attrAriaMultiline( Object value )
   {
       setDynamicAttribute(null, "aria-multiline", value); //$NON-NLS-1$
   }

   /**
    * Sets the aria-checked attribute.
    */
   public final void attrAriaChecked( Object value )
   {
       setDynamicAttribute(null, "aria-checked", value); //$NON-NLS-1$
   }

   /**
    * Sets the aria-expanded attribute.
    */
   public final void attrAriaExpanded( Object value )
   {
       setDynamicAttribute(null, "aria-expanded", value); //$NON-NLS-1$
   }

   /**
    * Sets the aria-valuetext attribute.
    */
   public final void attrAriaValuetext( Object value )
   {
       setDynamicAttribute(null, "aria-valuetext", value); //$NON-NLS-1$
   }

   /**
    * Sets the aria-labelledby attribute.
    */
   public final void attrAriaLabelledby( Object value )
   {
       // Example of the naming rule: attrAriaLabelledby sends "aria-labelledby". Renaming either
       // side without the other, or without updating DfnTagBeanInfo, breaks the mapping.
       setDynamicAttribute(null, "aria-labelledby", value); //$NON-NLS-1$
   }

   /**
    * Sets the aria-valuemax attribute.
    */
   public final void attrAriaValuemax( Object value )
   {
       setDynamicAttribute(null, "aria-valuemax", value); //$NON-NLS-1$
   }

   /**
    * Sets the aria-valuemin attribute.
    */
   public final void attrAriaValuemin( Object value )
   {
       setDynamicAttribute(null, "aria-valuemin", value); //$NON-NLS-1$
   }

   /**
    * Sets the aria-valuenow attribute.
    */
   public final void attrAriaValuenow( Object value )
   {
       setDynamicAttribute(null, "aria-valuenow", value); //$NON-NLS-1$
   }

   /**
    * Sets the aria-autocomplete attribute.
    */
   public final void attrAriaAutocomplete( Object value )
   {
       setDynamicAttribute(null, "aria-autocomplete", value); //$NON-NLS-1$
   }

   /**
    * Sets the ondblclick attribute.
    */
   public final void attrOndblclick( Object value )
   {
       setDynamicAttribute(null, "ondblclick", value); //$NON-NLS-1$
   }

   /**
    * Sets the onmouseup attribute.
    */
   public final void attrOnmouseup( Object value )
   {
       setDynamicAttribute(null, "onmouseup", value); //$NON-NLS-1$
   }

   /**
    * Sets the aria-readonly attribute.
    */
   public final void attrAriaReadonly( Object value )
   {
       setDynamicAttribute(null, "aria-readonly", value); //$NON-NLS-1$
   }

   /**
    * Sets the aria-invalid attribute.
    */
   public final void attrAriaInvalid( Object value )
   {
       setDynamicAttribute(null, "aria-invalid", value); //$NON-NLS-1$
   }

   /**
    * Sets the aria-setsize attribute.
    */
   public final void attrAriaSetsize( Object value )
   {
       setDynamicAttribute(null, "aria-setsize", value); //$NON-NLS-1$
   }

   /**
    * Sets the aria-atomic attribute.
    */
   public final void attrAriaAtomic( Object value )
   {
       setDynamicAttribute(null, "aria-atomic", value); //$NON-NLS-1$
   }

   /**
    * Sets the aria-activedescendant attribute.
    */
   public final void attrAriaActivedescendant( Object value )
   {
       setDynamicAttribute(null, "aria-activedescendant", value); //$NON-NLS-1$
   }

   /**
    * Sets the aria-controls attribute.
    */
   public final void attrAriaControls( Object value )
   {
       setDynamicAttribute(null, "aria-controls", value); //$NON-NLS-1$
   }

   /**
    * Sets the aria-relevant attribute.
    */
   public final void attrAriaRelevant( Object value )
   {
       setDynamicAttribute(null, "aria-relevant", value); //$NON-NLS-1$
   }

   /**
    * Sets the aria-flowto attribute.
    */
   public final void attrAriaFlowto( Object value )
   {
       setDynamicAttribute(null, "aria-flowto", value); //$NON-NLS-1$
   }

   /**
    * Sets the aria-hidden attribute.
    */
   public final void attrAriaHidden( Object value )
   {
       setDynamicAttribute(null, "aria-hidden", value); //$NON-NLS-1$
   }

   /**
    * Sets the aria-required attribute.
    */
   public final void attrAriaRequired( Object value )
   {
       setDynamicAttribute(null, "aria-required", value); //$NON-NLS-1$
   }

   /**
    * Sets the aria-describedby attribute.
    */
   public final void attrAriaDescribedby( Object value )
   {
       setDynamicAttribute(null, "aria-describedby", value); //$NON-NLS-1$
   }

   /**
    * Sets the aria-multiselectable attribute.
    */
   public final void attrAriaMultiselectable( Object value )
   {
       // Any setter added to this class is only visible as a property once a matching descriptor
       // is added to DfnTagBeanInfo. A descriptor without a setter here makes that whole
       // descriptor list fail to build.
       setDynamicAttribute(null, "aria-multiselectable", value); //$NON-NLS-1$
   }

}
