/*
 * Represents the HTML img element as a tag whose attributes are set through one forwarding method
 * per attribute name. Each attr method hands its HTML attribute name and value to
 * setDynamicAttribute, inherited from AbstractStaticElementTag, with null as the namespace. All
 * attribute values therefore end up in the parent's single dynamic-attribute path rather than in
 * fields of this class, and getName supplies the element name the parent works with.
 * ImgTagBeanInfo names these methods as write methods of hyphenated properties, which is how an
 * attribute like aria-label reaches attrAriaLabel.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

/**
 * Declared final, as are its methods, so neither the element name nor the attribute set can be
 * changed by subclassing. A setter added here is not reached through hyphenated introspection
 * unless ImgTagBeanInfo also lists it.
 */
public final class ImgTag extends AbstractStaticElementTag {
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Returns the shared constant rather than a literal, so code comparing against
     * ImgTag.ELEMENT_NAME and this method always see the same value.
     */
    @Override
    protected final String getName() 
    {
        return ELEMENT_NAME;
    }
    
    /**
     * Public and static so other code can refer to the img element name without an ImgTag
     * instance.
     */
    public static final String ELEMENT_NAME = "img";
    

    /**
     * The attribute name is a literal that must stay in step with ImgTagBeanInfo, which names this
     * method for "longdesc"; renaming the method there or here alone makes that descriptor's
     * lookup throw and leaves the whole descriptor table null.
     */
    public final void attrLongdesc(Object value) {
        setDynamicAttribute(null, "longdesc", value);
    }
    
    /**
     * The aria-* setters exist because a hyphenated attribute name cannot be a Java method name;
     * the descriptor maps "aria-haspopup" here, and the value is passed on untouched as an Object.
     */
    public final void attrAriaHaspopup(Object value) {
        setDynamicAttribute(null, "aria-haspopup", value);
    }
    
    public final void attrAriaDisabled(Object value) {
        setDynamicAttribute(null, "aria-disabled", value);
    }
    
    public final void attrAriaLabel(Object value) {
        setDynamicAttribute(null, "aria-label", value);
    }
    
    public final void attrAriaLevel(Object value) {
        setDynamicAttribute(null, "aria-level", value);
    }
    
    /**
     * Event-handler attributes such as onmouseout go through the same dynamic-attribute call as
     * presentation ones; this class treats no attribute specially.
     */
    public final void attrOnmouseout(Object value) {
        setDynamicAttribute(null, "onmouseout", value);
    }
    
    public final void attrOnmousedown(Object value) {
        setDynamicAttribute(null, "onmousedown", value);
    }
    
    public final void attrOnmousemove(Object value) {
        setDynamicAttribute(null, "onmousemove", value);
    }
    
    public final void attrOnmouseover(Object value) {
        setDynamicAttribute(null, "onmouseover", value);
    }
    
    public final void attrAriaPosinset(Object value) {
        setDynamicAttribute(null, "aria-posinset", value);
    }
    
    /**
     * border, hspace, vspace, alt, usemap and ismap are among the setters here that
     * IframeTagBeanInfo does not list, so only the img tag's descriptors map them.
     */
    public final void attrBorder(Object value) {
        setDynamicAttribute(null, "border", value);
    }
    
    public final void attrOnclick(Object value) {
        setDynamicAttribute(null, "onclick", value);
    }
    
    public final void attrOnkeyup(Object value) {
        setDynamicAttribute(null, "onkeyup", value);
    }
    
    /**
     * Dimension values are forwarded as given, e.g. the string "50%" or an Integer 50, since the
     * parameter type is Object and this class does no conversion.
     */
    public final void attrHeight(Object value) {
        setDynamicAttribute(null, "height", value);
    }
    
    public final void attrHspace(Object value) {
        setDynamicAttribute(null, "hspace", value);
    }
    
    public final void attrOnkeydown(Object value) {
        setDynamicAttribute(null, "onkeydown", value);
    }
    
    public final void attrOnkeypress(Object value) {
        setDynamicAttribute(null, "onkeypress", value);
    }
    
    public final void attrAriaSelected(Object value) {
        setDynamicAttribute(null, "aria-selected", value);
    }
    
    public final void attrAriaPressed(Object value) {
        setDynamicAttribute(null, "aria-pressed", value);
    }
    
    public final void attrTabindex(Object value) {
        setDynamicAttribute(null, "tabindex", value);
    }
    
    public final void attrAriaBusy(Object value) {
        setDynamicAttribute(null, "aria-busy", value);
    }
    
    public final void attrAriaGrab(Object value) {
        setDynamicAttribute(null, "aria-grab", value);
    }
    
    public final void attrAriaLive(Object value) {
        setDynamicAttribute(null, "aria-live", value);
    }
    
    public final void attrAriaOwns(Object value) {
        setDynamicAttribute(null, "aria-owns", value);
    }
    
    public final void attrAriaSort(Object value) {
        setDynamicAttribute(null, "aria-sort", value);
    }
    
    public final void attrUsemap(Object value) {
        setDynamicAttribute(null, "usemap", value);
    }
    
    public final void attrVspace(Object value) {
        setDynamicAttribute(null, "vspace", value);
    }
    
    public final void attrAriaDropeffect(Object value) {
        setDynamicAttribute(null, "aria-dropeffect", value);
    }
    
    public final void attrId(Object value) {
        setDynamicAttribute(null, "id", value);
    }
    
    /**
     * The alt text is stored like any other attribute; nothing in this class requires it to be set
     * before the tag is used.
     */
    public final void attrAlt(Object value) {
        setDynamicAttribute(null, "alt", value);
    }
    
    public final void attrDir(Object value) {
        setDynamicAttribute(null, "dir", value);
    }
    
    public final void attrSrc(Object value) {
        setDynamicAttribute(null, "src", value);
    }
    
    public final void attrLang(Object value) {
        setDynamicAttribute(null, "lang", value);
    }
    
    public final void attrName(Object value) {
        setDynamicAttribute(null, "name", value);
    }
    
    public final void attrRole(Object value) {
        setDynamicAttribute(null, "role", value);
    }
    
    public final void attrAlign(Object value) {
        setDynamicAttribute(null, "align", value);
    }
    
    public final void attrClass(Object value) {
        setDynamicAttribute(null, "class", value);
    }
    
    /**
     * ismap is a boolean attribute in HTML, yet it too is forwarded as an ordinary value; what a
     * null or false value produces is decided by setDynamicAttribute, not here.
     */
    public final void attrIsmap(Object value) {
        setDynamicAttribute(null, "ismap", value);
    }
    
    public final void attrStyle(Object value) {
        setDynamicAttribute(null, "style", value);
    }
    
    public final void attrTitle(Object value) {
        setDynamicAttribute(null, "title", value);
    }
    
    public final void attrWidth(Object value) {
        setDynamicAttribute(null, "width", value);
    }
    
    public final void attrAriaMultiline(Object value) {
        setDynamicAttribute(null, "aria-multiline", value);
    }
    
    public final void attrAriaChecked(Object value) {
        setDynamicAttribute(null, "aria-checked", value);
    }
    
    public final void attrAriaExpanded(Object value) {
        setDynamicAttribute(null, "aria-expanded", value);
    }
    
    public final void attrAriaValuetext(Object value) {
        setDynamicAttribute(null, "aria-valuetext", value);
    }
    
    public final void attrAriaLabelledby(Object value) {
        setDynamicAttribute(null, "aria-labelledby", value);
    }
    
    public final void attrAriaValuemax(Object value) {
        setDynamicAttribute(null, "aria-valuemax", value);
    }
    
    public final void attrAriaValuemin(Object value) {
        setDynamicAttribute(null, "aria-valuemin", value);
    }
    
    public final void attrAriaValuenow(Object value) {
        setDynamicAttribute(null, "aria-valuenow", value);
    }
    
    public final void attrAriaAutocomplete(Object value) {
        setDynamicAttribute(null, "aria-autocomplete", value);
    }
    
    public final void attrOndblclick(Object value) {
        setDynamicAttribute(null, "ondblclick", value);
    }
    
    public final void attrOnmouseup(Object value) {
        setDynamicAttribute(null, "onmouseup", value);
    }
    
    public final void attrAriaReadonly(Object value) {
        setDynamicAttribute(null, "aria-readonly", value);
    }
    
    public final void attrAriaInvalid(Object value) {
        setDynamicAttribute(null, "aria-invalid", value);
    }
    
    public final void attrAriaSetsize(Object value) {
        setDynamicAttribute(null, "aria-setsize", value);
    }
    
    public final void attrAriaAtomic(Object value) {
        setDynamicAttribute(null, "aria-atomic", value);
    }
    
    public final void attrAriaActivedescendant(Object value) {
        setDynamicAttribute(null, "aria-activedescendant", value);
    }
    
    public final void attrAriaControls(Object value) {
        setDynamicAttribute(null, "aria-controls", value);
    }
    
    public final void attrAriaRelevant(Object value) {
        setDynamicAttribute(null, "aria-relevant", value);
    }
    
    public final void attrAriaFlowto(Object value) {
        setDynamicAttribute(null, "aria-flowto", value);
    }
    
    public final void attrAriaHidden(Object value) {
        setDynamicAttribute(null, "aria-hidden", value);
    }
    
    public final void attrAriaRequired(Object value) {
        setDynamicAttribute(null, "aria-required", value);
    }
    
    public final void attrAriaDescribedby(Object value) {
        setDynamicAttribute(null, "aria-describedby", value);
    }
    
    /**
     * The order of these setters has no effect: each stands alone, and only the descriptor names
     * in ImgTagBeanInfo link them to properties.
     */
    public final void attrAriaMultiselectable(Object value) {
        setDynamicAttribute(null, "aria-multiselectable", value);
    }
    
}
