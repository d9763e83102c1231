package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

/**
 * This class provides an interface to simplify adding the &lt;em&gt;element to ContentGenerator
 * output. 
 * <p>
 * Attributes are set using the normal bean method of calling corresponding mutator (setter) methods.
 * </p> 
 *
 */

public final class EmTag extends AbstractStaticElementTag{
	/**The copyright notice*/
	protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, "
			+ "5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2011 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with IBM Corp.";
	/**the em element name*/
	public static final String ELEMENT_NAME = "em";
	
	/**
	 * The returned name is the element that this tag writes, here "em". Returning the constant
	 * keeps it in step with ELEMENT_NAME. The attribute methods below match those of DtTag one for
	 * one.
	 */
	protected final String getName(){
		return ELEMENT_NAME;
	}
	
    /**
     * 
     * This implementation calls setDynamicAttribute(null,"aria-haspopup", o);
     * 
     * @param o object
     * @see AbstractStaticElementTag
     */    
    public final void attrAriaHaspopup(final Object o) {
        // The value is forwarded without conversion or checking under the fixed name
        // "aria-haspopup". A PropertyDescriptor that names attrAriaHaspopup as its write method
        // works only while this method keeps that name and its single Object parameter.
        setDynamicAttribute(null, "aria-haspopup", o);
    }    
    
    /**
     * 
     * This implementation calls setDynamicAttribute(null,"aria-disabled", o);
     * 
     * @param o object
     * @see AbstractStaticElementTag
     */    
    public final void attrAriaDisabled(final Object o) {
        // The first argument of setDynamicAttribute is null in every method of this class. A new
        // attribute method should pass the same null argument.
        setDynamicAttribute(null, "aria-disabled", o);
    }    
    
    /**
     * 
     * This implementation calls setDynamicAttribute(null,"aria-label", o);
     * 
     * @param o object
     * @see AbstractStaticElementTag
     */    
    public final void attrAriaLabel(final Object o) {
        setDynamicAttribute(null, "aria-label", o);
    }    
    
    /**
     * 
     * This implementation calls setDynamicAttribute(null,"aria-level", o);
     * 
     * @param o object
     * @see AbstractStaticElementTag
     */    
    public final void attrAriaLevel(final Object o) {
        setDynamicAttribute(null, "aria-level", o);
    }    
    
    /**
     * 
     * This implementation calls setDynamicAttribute(null,"onmouseout", o);
     * 
     * @param o object
     * @see AbstractStaticElementTag
     */    
    public final void attrOnmouseout(final Object o) {
        // The event handler attributes take the handler text as given. This method does no quoting
        // or checking before the value reaches setDynamicAttribute.
        setDynamicAttribute(null, "onmouseout", o);
    }    
    
    /**
     * 
     * This implementation calls setDynamicAttribute(null,"onmousedown", o);
     * 
     * @param o object
     * @see AbstractStaticElementTag
     */    
    public final void attrOnmousedown(final Object o) {
        setDynamicAttribute(null, "onmousedown", o);
    }    
    
    /**
     * 
     * This implementation calls setDynamicAttribute(null,"onmousemove", o);
     * 
     * @param o object
     * @see AbstractStaticElementTag
     */    
    public final void attrOnmousemove(final Object o) {
        setDynamicAttribute(null, "onmousemove", o);
    }    
    
    /**
     * 
     * This implementation calls setDynamicAttribute(null,"onmouseover", o);
     * 
     * @param o object
     * @see AbstractStaticElementTag
     */    
    public final void attrOnmouseover(final Object o) {
        setDynamicAttribute(null, "onmouseover", o);
    }    
    
    /**
     * 
     * This implementation calls setDynamicAttribute(null,"aria-posinset", o);
     * 
     * @param o object
     * @see AbstractStaticElementTag
     */    
    public final void attrAriaPosinset(final Object o) {
        setDynamicAttribute(null, "aria-posinset", o);
    }    
    
    /**
     * 
     * This implementation calls setDynamicAttribute(null,"onclick", o);
     * 
     * @param o object
     * @see AbstractStaticElementTag
     */    
    public final void attrOnclick(final Object o) {
        setDynamicAttribute(null, "onclick", o);
    }    
    
    /**
     * 
     * This implementation calls setDynamicAttribute(null,"onkeyup", o);
     * 
     * @param o object
     * @see AbstractStaticElementTag
     */    
    public final void attrOnkeyup(final Object o) {
        setDynamicAttribute(null, "onkeyup", o);
    }    
    
    /**
     * 
     * This implementation calls setDynamicAttribute(null,"onkeydown", o);
     * 
     * @param o object
     * @see AbstractStaticElementTag
     */    
    public final void attrOnkeydown(final Object o) {
        setDynamicAttribute(null, "onkeydown", o);
    }    
    
    /**
     * 
     * This implementation calls setDynamicAttribute(null,"onkeypress", o);
     * 
     * @param o object
     * @see AbstractStaticElementTag
     */    
    public final void attrOnkeypress(final Object o) {
        setDynamicAttribute(null, "onkeypress", o);
    }    
    
    /**
     * 
     * This implementation calls setDynamicAttribute(null,"aria-selected", o);
     * 
     * @param o object
     * @see AbstractStaticElementTag
     */    
    public final void attrAriaSelected(final Object o) {
        setDynamicAttribute(null, "aria-selected", o);
    }    
    
    /**
     * 
     * This implementation calls setDynamicAttribute(null,"aria-pressed", o);
     * 
     * @param o object
     * @see AbstractStaticElementTag
     */    
    public final void attrAriaPressed(final Object o) {
        setDynamicAttribute(null, "aria-pressed", o);
    }    
    
    /**
     * 
     * This implementation calls setDynamicAttribute(null,"tabindex", o);
     * 
     * @param o object
     * @see AbstractStaticElementTag
     */    
    public final void attrTabindex(final Object o) {
        // The value is passed as the caller gave it, so an Integer and a String both reach
        // setDynamicAttribute unchanged. How the value is written out depends on that method.
        setDynamicAttribute(null, "tabindex", o);
    }    
    
    /**
     * 
     * This implementation calls setDynamicAttribute(null,"aria-busy", o);
     * 
     * @param o object
     * @see AbstractStaticElementTag
     */    
    public final void attrAriaBusy(final Object o) {
        setDynamicAttribute(null, "aria-busy", o);
    }    
    
    /**
     * 
     * This implementation calls setDynamicAttribute(null,"aria-grab", o);
     * 
     * @param o object
     * @see AbstractStaticElementTag
     */    
    public final void attrAriaGrab(final Object o) {
        // The attribute name is used exactly as this string spells it. Any property name bound to
        // this method must use the same spelling.
        setDynamicAttribute(null, "aria-grab", o);
    }    
    
    /**
     * 
     * This implementation calls setDynamicAttribute(null,"aria-live", o);
     * 
     * @param o object
     * @see AbstractStaticElementTag
     */    
    public final void attrAriaLive(final Object o) {
        setDynamicAttribute(null, "aria-live", o);
    }    
    
    /**
     * 
     * This implementation calls setDynamicAttribute(null,"aria-owns", o);
     * 
     * @param o object
     * @see AbstractStaticElementTag
     */    
    public final void attrAriaOwns(final Object o) {
        setDynamicAttribute(null, "aria-owns", o);
    }    
    
    /**
     * 
     * This implementation calls setDynamicAttribute(null,"aria-sort", o);
     * 
     * @param o object
     * @see AbstractStaticElementTag
     */    
    public final void attrAriaSort(final Object o) {
        setDynamicAttribute(null, "aria-sort", o);
    }    
    
    /**
     * 
     * This implementation calls setDynamicAttribute(null,"aria-dropeffect", o);
     * 
     * @param o object
     * @see AbstractStaticElementTag
     */    
    public final void attrAriaDropeffect(final Object o) {
        setDynamicAttribute(null, "aria-dropeffect", o);
    }    
    
    /**
     * 
     * This implementation calls setDynamicAttribute(null, "id", o);
     * 
     * @param o object
     * @see AbstractStaticElementTag
     */    
    public final void attrId(final Object o) {
        // The core attributes id, dir, lang, role, class, style and title have no aria- prefix.
        // Their method names are formed the same way as the others: the hyphen is dropped and each
        // word is capitalized.
        setDynamicAttribute(null, "id", o);
    }    
    
    /**
     * 
     * This implementation calls setDynamicAttribute(null, "dir", o);
     * 
     * @param o object
     * @see AbstractStaticElementTag
     */    
    public final void attrDir(final Object o) {
        setDynamicAttribute(null, "dir", o);
    }    
    
    /**
     * 
     * This implementation calls setDynamicAttribute(null, "lang", o);
     * 
     * @param o object
     * @see AbstractStaticElementTag
     */    
    public final void attrLang(final Object o) {
        setDynamicAttribute(null, "lang", o);
    }    
    
    /**
     * 
     * This implementation calls setDynamicAttribute(null, "role", o);
     * 
     * @param o object
     * @see AbstractStaticElementTag
     */    
    public final void attrRole(final Object o) {
        setDynamicAttribute(null, "role", o);
    }    
    
    /**
     * 
     * This implementation calls setDynamicAttribute(null, "class", o);
     * 
     * @param o object
     * @see AbstractStaticElementTag
     */    
    public final void attrClass(final Object o) {
        setDynamicAttribute(null, "class", o);
    }    
    
    /**
     * 
     * This implementation calls setDynamicAttribute(null, "style", o);
     * 
     * @param o object
     * @see AbstractStaticElementTag
     */    
    public final void attrStyle(final Object o) {
        setDynamicAttribute(null, "style", o);
    }    
    
    /**
     * 
     * This implementation calls setDynamicAttribute(null, "title", o);
     * 
     * @param o object
     * @see AbstractStaticElementTag
     */    
    public final void attrTitle(final Object o) {
        setDynamicAttribute(null, "title", o);
    }    
    
    /**
     * 
     * This implementation calls setDynamicAttribute(null,"aria-multiline", o);
     * 
     * @param o object
     * @see AbstractStaticElementTag
     */    
    public final void attrAriaMultiline(final Object o) {
        setDynamicAttribute(null, "aria-multiline", o);
    }    
    
    /**
     * 
     * This implementation calls setDynamicAttribute(null,"aria-checked", o);
     * 
     * @param o object
     * @see AbstractStaticElementTag
     */    
    public final void attrAriaChecked(final Object o) {
        setDynamicAttribute(null, "aria-checked", o);
    }    
    
    /**
     * 
     * This implementation calls setDynamicAttribute(null,"aria-expanded", o);
     * 
     * @param o object
     * @see AbstractStaticElementTag
     */    
    public final void attrAriaExpanded(final Object o) {
        setDynamicAttribute(null, "aria-expanded", o);
    }    
    
    /**
     * 
     * This implementation calls setDynamicAttribute(null,"aria-valuetext", o);
     * 
     * @param o object
     * @see AbstractStaticElementTag
     */    
    public final void attrAriaValuetext(final Object o) {
        setDynamicAttribute(null, "aria-valuetext", o);
    }    
    
    /**
     * 
     * This implementation calls setDynamicAttribute(null,"aria-labelledby", o);
     * 
     * @param o object
     * @see AbstractStaticElementTag
     */    
    public final void attrAriaLabelledby(final Object o) {
        setDynamicAttribute(null, "aria-labelledby", o);
    }    
    
    /**
     * 
     * This implementation calls setDynamicAttribute(null,"aria-valuemax", o);
     * 
     * @param o object
     * @see AbstractStaticElementTag
     */    
    public final void attrAriaValuemax(final Object o) {
        // The numeric value attributes aria-valuemax, aria-valuemin and aria-valuenow are not
        // checked against one another. Each one is forwarded on its own, whatever its value.
        setDynamicAttribute(null, "aria-valuemax", o);
    }    
    
    /**
     * 
     * This implementation calls setDynamicAttribute(null,"aria-valuemin", o);
     * 
     * @param o object
     * @see AbstractStaticElementTag
     */    
    public final void attrAriaValuemin(final Object o) {
        setDynamicAttribute(null, "aria-valuemin", o);
    }    
    
    /**
     * 
     * This implementation calls setDynamicAttribute(null,"aria-valuenow", o);
     * 
     * @param o object
     * @see AbstractStaticElementTag
     */    
    public final void attrAriaValuenow(final Object o) {
        setDynamicAttribute(null, "aria-valuenow", o);
    }    
    
    /**
     * 
     * This implementation calls setDynamicAttribute(null,"aria-autocomplete", o);
     * 
     * @param o object
     * @see AbstractStaticElementTag
     */    
    public final void attrAriaAutocomplete(final Object o) {
        setDynamicAttribute(null, "aria-autocomplete", o);
    }    
    
    /**
     * 
     * This implementation calls setDynamicAttribute(null,"ondblclick", o);
     * 
     * @param o object
     * @see AbstractStaticElementTag
     */    
    public final void attrOndblclick(final Object o) {
        setDynamicAttribute(null, "ondblclick", o);
    }    
    
    /**
     * 
     * This implementation calls setDynamicAttribute(null,"onmouseup", o);
     * 
     * @param o object
     * @see AbstractStaticElementTag
     */    
    public final void attrOnmouseup(final Object o) {
        setDynamicAttribute(null, "onmouseup", o);
    }    
    
    /**
     * 
     * This implementation calls setDynamicAttribute(null,"aria-readonly", o);
     * 
     * @param o object
     * @see AbstractStaticElementTag
     */    
    public final void attrAriaReadonly(final Object o) {
        setDynamicAttribute(null, "aria-readonly", o);
    }    
    
    /**
     * 
     * This implementation calls setDynamicAttribute(null,"aria-invalid", o);
     * 
     * @param o object
     * @see AbstractStaticElementTag
     */    
    public final void attrAriaInvalid(final Object o) {
        setDynamicAttribute(null, "aria-invalid", o);
    }    
    
    /**
     * 
     * This implementation calls setDynamicAttribute(null,"aria-setsize", o);
     * 
     * @param o object
     * @see AbstractStaticElementTag
     */    
    public final void attrAriaSetsize(final Object o) {
        setDynamicAttribute(null, "aria-setsize", o);
    }    
    
    /**
     * 
     * This implementation calls setDynamicAttribute(null,"aria-atomic", o);
     * 
     * @param o object
     * @see AbstractStaticElementTag
     */    
    public final void attrAriaAtomic(final Object o) {
        setDynamicAttribute(null, "aria-atomic", o);
    }    
    
    /**
     * 
     * This implementation calls setDynamicAttribute(null,"aria-activedescendant", o);
     * 
     * @param o object
     * @see AbstractStaticElementTag
     */    
    public final void attrAriaActivedescendant(final Object o) {
        // Multi-word names become one capitalized word in the method name, as
        // "aria-activedescendant" becomes attrAriaActivedescendant. A descriptor that names the
        // method must use this exact spelling.
        setDynamicAttribute(null, "aria-activedescendant", o);
    }    
    
    /**
     * 
     * This implementation calls setDynamicAttribute(null,"aria-controls", o);
     * 
     * @param o object
     * @see AbstractStaticElementTag
     */    
    public final void attrAriaControls(final Object o) {
        setDynamicAttribute(null, "aria-controls", o);
    }    
    
    /**
     * 
     * This implementation calls setDynamicAttribute(null,"aria-relevant", o);
     * 
     * @param o object
     * @see AbstractStaticElementTag
     */    
    public final void attrAriaRelevant(final Object o) {
        setDynamicAttribute(null, "aria-relevant", o);
    }    
    
    /**
     * 
     * This implementation calls setDynamicAttribute(null,"aria-flowto", o);
     * 
     * @param o object
     * @see AbstractStaticElementTag
     */    
    public final void attrAriaFlowto(final Object o) {
        setDynamicAttribute(null, "aria-flowto", o);
    }    
    
    /**
     * 
     * This implementation calls setDynamicAttribute(null,"aria-hidden", o);
     * 
     * @param o object
     * @see AbstractStaticElementTag
     */    
    public final void attrAriaHidden(final Object o) {
        setDynamicAttribute(null, "aria-hidden", o);
    }    
    
    /**
     * 
     * This implementation calls setDynamicAttribute(null,"aria-required", o);
     * 
     * @param o object
     * @see AbstractStaticElementTag
     */    
    public final void attrAriaRequired(final Object o) {
        setDynamicAttribute(null, "aria-required", o);
    }    
    
    /**
     * 
     * This implementation calls setDynamicAttribute(null,"aria-describedby", o);
     * 
     * @param o object
     * @see AbstractStaticElementTag
     */    
    public final void attrAriaDescribedby(final Object o) {
        setDynamicAttribute(null, "aria-describedby", o);
    }    
    
    /**
     * 
     * This implementation calls setDynamicAttribute(null,"aria-multiselectable", o);
     * 
     * @param o object
     * @see AbstractStaticElementTag
     */    
    public final void attrAriaMultiselectable(final Object o) {
        // The methods are final, like the class, so the attribute name each method writes cannot
        // be changed by overriding. A new attribute needs its own method that follows this
        // pattern.
        setDynamicAttribute(null, "aria-multiselectable", o);
    }
}
