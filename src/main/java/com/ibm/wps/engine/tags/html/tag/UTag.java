package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

/**
 * Class for u tag supporting tag libs tag dispatcher.
 * 
 */
public final class UTag extends AbstractStaticElementTag
{

    /**
     * Create UTag instance without children.
     */
    public UTag()
    {
        // No attributes are set on construction; every attribute reaches this tag only through one
        // of the attr* methods below.
        super();
    }

    /**
     * Get element name "u".
     */
    protected final String getName()
    {
        // Returns the shared static constant, so every instance reports the same element name. The
        // constant is declared further down, but as a compile-time constant it already holds "u"
        // when this runs.
        return ELEMENT_NAME;
    }

    /**
     * Static element name constant "u".
     */
    public final static String ELEMENT_NAME = "u";

    /**
     * Set tag attribute value "aria-haspopup".
     * 
     * @param value
     *            Object value of attribute "aria-haspopup"
     */
    public final void attrAriaHaspopup(Object value)
    {
        // Each attr* method forwards its value unchanged under the fixed attribute name in its
        // string literal, with null as the first argument. The literal and the method name must
        // stay in step with the matching PropertyDescriptor in UTagBeanInfo. That descriptor finds
        // this method by name, so renaming it makes the whole descriptor array fail to build.
        setDynamicAttribute(null, "aria-haspopup", value);
    }

    /**
     * Set tag attribute value "aria-disabled".
     * 
     * @param value
     *            Object value of attribute "aria-disabled"
     */
    public final void attrAriaDisabled(Object value)
    {
        setDynamicAttribute(null, "aria-disabled", value);
    }

    /**
     * Set tag attribute value "aria-label".
     * 
     * @param value
     *            Object value of attribute "aria-label"
     */
    public final void attrAriaLabel(Object value)
    {
        setDynamicAttribute(null, "aria-label", value);
    }

    /**
     * Set tag attribute value "aria-level".
     * 
     * @param value
     *            Object value of attribute "aria-level"
     */
    public final void attrAriaLevel(Object value)
    {
        setDynamicAttribute(null, "aria-level", value);
    }

    /**
     * Set tag attribute value "onmouseout".
     * 
     * @param value
     *            Object value of attribute "onmouseout"
     */
    public final void attrOnmouseout(Object value)
    {
        setDynamicAttribute(null, "onmouseout", value);
    }

    /**
     * Set tag attribute value "onmousedown".
     * 
     * @param value
     *            Object value of attribute "onmousedown"
     */
    public final void attrOnmousedown(Object value)
    {
        setDynamicAttribute(null, "onmousedown", value);
    }

    /**
     * Set tag attribute value "onmousemove".
     * 
     * @param value
     *            Object value of attribute "onmousemove"
     */
    public final void attrOnmousemove(Object value)
    {
        setDynamicAttribute(null, "onmousemove", value);
    }

    /**
     * Set tag attribute value "onmouseover".
     * 
     * @param value
     *            Object value of attribute "onmouseover"
     */
    public final void attrOnmouseover(Object value)
    {
        setDynamicAttribute(null, "onmouseover", value);
    }

    /**
     * Set tag attribute value "aria-posinset".
     * 
     * @param value
     *            Object value of attribute "aria-posinset"
     */
    public final void attrAriaPosinset(Object value)
    {
        setDynamicAttribute(null, "aria-posinset", value);
    }

    /**
     * Set tag attribute value "onclick".
     * 
     * @param value
     *            Object value of attribute "onclick"
     */
    public final void attrOnclick(Object value)
    {
        // Event handler values such as this one are passed through as given. Nothing here checks,
        // escapes or alters the script text.
        setDynamicAttribute(null, "onclick", value);
    }

    /**
     * Set tag attribute value "onkeyup".
     * 
     * @param value
     *            Object value of attribute "onkeyup"
     */
    public final void attrOnkeyup(Object value)
    {
        setDynamicAttribute(null, "onkeyup", value);
    }

    /**
     * Set tag attribute value "onkeydown".
     * 
     * @param value
     *            Object value of attribute "onkeydown"
     */
    public final void attrOnkeydown(Object value)
    {
        setDynamicAttribute(null, "onkeydown", value);
    }

    /**
     * Set tag attribute value "onkeypress".
     * 
     * @param value
     *            Object value of attribute "onkeypress"
     */
    public final void attrOnkeypress(Object value)
    {
        setDynamicAttribute(null, "onkeypress", value);
    }

    /**
     * Set tag attribute value "aria-selected".
     * 
     * @param value
     *            Object value of attribute "aria-selected"
     */
    public final void attrAriaSelected(Object value)
    {
        setDynamicAttribute(null, "aria-selected", value);
    }

    /**
     * Set tag attribute value "aria-pressed".
     * 
     * @param value
     *            Object value of attribute "aria-pressed"
     */
    public final void attrAriaPressed(Object value)
    {
        setDynamicAttribute(null, "aria-pressed", value);
    }

    /**
     * Set tag attribute value "tabindex".
     * 
     * @param value
     *            Object value of attribute "tabindex"
     */
    public final void attrTabindex(Object value)
    {
        // Takes an Object rather than a number, so no conversion or range check happens here.
        // Whatever type the page supplies reaches setDynamicAttribute as is.
        setDynamicAttribute(null, "tabindex", value);
    }

    /**
     * Set tag attribute value "aria-busy".
     * 
     * @param value
     *            Object value of attribute "aria-busy"
     */
    public final void attrAriaBusy(Object value)
    {
        setDynamicAttribute(null, "aria-busy", value);
    }

    /**
     * Set tag attribute value "aria-grab".
     * 
     * @param value
     *            Object value of attribute "aria-grab"
     */
    public final void attrAriaGrab(Object value)
    {
        setDynamicAttribute(null, "aria-grab", value);
    }

    /**
     * Set tag attribute value "aria-live".
     * 
     * @param value
     *            Object value of attribute "aria-live"
     */
    public final void attrAriaLive(Object value)
    {
        setDynamicAttribute(null, "aria-live", value);
    }

    /**
     * Set tag attribute value "aria-owns".
     * 
     * @param value
     *            Object value of attribute "aria-owns"
     */
    public final void attrAriaOwns(Object value)
    {
        setDynamicAttribute(null, "aria-owns", value);
    }

    /**
     * Set tag attribute value "aria-sort".
     * 
     * @param value
     *            Object value of attribute "aria-sort"
     */
    public final void attrAriaSort(Object value)
    {
        setDynamicAttribute(null, "aria-sort", value);
    }

    /**
     * Set tag attribute value "aria-dropeffect".
     * 
     * @param value
     *            Object value of attribute "aria-dropeffect"
     */
    public final void attrAriaDropeffect(Object value)
    {
        setDynamicAttribute(null, "aria-dropeffect", value);
    }

    /**
     * Set tag attribute value "id".
     * 
     * @param value
     *            Object value of attribute "id"
     */
    public final void attrId(Object value)
    {
        // This class keeps no field of its own for the id. Like every other attribute, it is
        // stored only through setDynamicAttribute.
        setDynamicAttribute(null, "id", value);
    }

    /**
     * Set tag attribute value "dir".
     * 
     * @param value
     *            Object value of attribute "dir"
     */
    public final void attrDir(Object value)
    {
        setDynamicAttribute(null, "dir", value);
    }

    /**
     * Set tag attribute value "lang".
     * 
     * @param value
     *            Object value of attribute "lang"
     */
    public final void attrLang(Object value)
    {
        setDynamicAttribute(null, "lang", value);
    }

    /**
     * Set tag attribute value "role".
     * 
     * @param value
     *            Object value of attribute "role"
     */
    public final void attrRole(Object value)
    {
        setDynamicAttribute(null, "role", value);
    }

    /**
     * Set tag attribute value "class".
     * 
     * @param value
     *            Object value of attribute "class"
     */
    public final void attrClass(Object value)
    {
        // The method is attrClass because "class" cannot be a Java identifier. The attribute name
        // passed on is still the plain string "class", and the descriptor property in UTagBeanInfo
        // uses that same name.
        setDynamicAttribute(null, "class", value);
    }

    /**
     * Set tag attribute value "style".
     * 
     * @param value
     *            Object value of attribute "style"
     */
    public final void attrStyle(Object value)
    {
        setDynamicAttribute(null, "style", value);
    }

    /**
     * Set tag attribute value "title".
     * 
     * @param value
     *            Object value of attribute "title"
     */
    public final void attrTitle(Object value)
    {
        setDynamicAttribute(null, "title", value);
    }

    /**
     * Set tag attribute value "aria-multiline".
     * 
     * @param value
     *            Object value of attribute "aria-multiline"
     */
    public final void attrAriaMultiline(Object value)
    {
        setDynamicAttribute(null, "aria-multiline", value);
    }

    /**
     * Set tag attribute value "aria-checked".
     * 
     * @param value
     *            Object value of attribute "aria-checked"
     */
    public final void attrAriaChecked(Object value)
    {
        setDynamicAttribute(null, "aria-checked", value);
    }

    /**
     * Set tag attribute value "aria-expanded".
     * 
     * @param value
     *            Object value of attribute "aria-expanded"
     */
    public final void attrAriaExpanded(Object value)
    {
        setDynamicAttribute(null, "aria-expanded", value);
    }

    /**
     * Set tag attribute value "aria-valuetext".
     * 
     * @param value
     *            Object value of attribute "aria-valuetext"
     */
    public final void attrAriaValuetext(Object value)
    {
        setDynamicAttribute(null, "aria-valuetext", value);
    }

    /**
     * Set tag attribute value "aria-labelledby".
     * 
     * @param value
     *            Object value of attribute "aria-labelledby"
     */
    public final void attrAriaLabelledby(Object value)
    {
        setDynamicAttribute(null, "aria-labelledby", value);
    }

    /**
     * Set tag attribute value "aria-valuemax".
     * 
     * @param value
     *            Object value of attribute "aria-valuemax"
     */
    public final void attrAriaValuemax(Object value)
    {
        setDynamicAttribute(null, "aria-valuemax", value);
    }

    /**
     * Set tag attribute value "aria-valuemin".
     * 
     * @param value
     *            Object value of attribute "aria-valuemin"
     */
    public final void attrAriaValuemin(Object value)
    {
        setDynamicAttribute(null, "aria-valuemin", value);
    }

    /**
     * Set tag attribute value "aria-valuenow".
     * 
     * @param value
     *            Object value of attribute "aria-valuenow"
     */
    public final void attrAriaValuenow(Object value)
    {
        setDynamicAttribute(null, "aria-valuenow", value);
    }

    /**
     * Set tag attribute value "aria-autocomplete".
     * 
     * @param value
     *            Object value of attribute "aria-autocomplete"
     */
    public final void attrAriaAutocomplete(Object value)
    {
        setDynamicAttribute(null, "aria-autocomplete", value);
    }

    /**
     * Set tag attribute value "ondblclick".
     * 
     * @param value
     *            Object value of attribute "ondblclick"
     */
    public final void attrOndblclick(Object value)
    {
        setDynamicAttribute(null, "ondblclick", value);
    }

    /**
     * Set tag attribute value "onmouseup".
     * 
     * @param value
     *            Object value of attribute "onmouseup"
     */
    public final void attrOnmouseup(Object value)
    {
        setDynamicAttribute(null, "onmouseup", value);
    }

    /**
     * Set tag attribute value "aria-readonly".
     * 
     * @param value
     *            Object value of attribute "aria-readonly"
     */
    public final void attrAriaReadonly(Object value)
    {
        setDynamicAttribute(null, "aria-readonly", value);
    }

    /**
     * Set tag attribute value "aria-invalid".
     * 
     * @param value
     *            Object value of attribute "aria-invalid"
     */
    public final void attrAriaInvalid(Object value)
    {
        setDynamicAttribute(null, "aria-invalid", value);
    }

    /**
     * Set tag attribute value "aria-setsize".
     * 
     * @param value
     *            Object value of attribute "aria-setsize"
     */
    public final void attrAriaSetsize(Object value)
    {
        setDynamicAttribute(null, "aria-setsize", value);
    }

    /**
     * Set tag attribute value "aria-atomic".
     * 
     * @param value
     *            Object value of attribute "aria-atomic"
     */
    public final void attrAriaAtomic(Object value)
    {
        setDynamicAttribute(null, "aria-atomic", value);
    }

    /**
     * Set tag attribute value "aria-activedescendant".
     * 
     * @param value
     *            Object value of attribute "aria-activedescendant"
     */
    public final void attrAriaActivedescendant(Object value)
    {
        setDynamicAttribute(null, "aria-activedescendant", value);
    }

    /**
     * Set tag attribute value "aria-controls".
     * 
     * @param value
     *            Object value of attribute "aria-controls"
     */
    public final void attrAriaControls(Object value)
    {
        setDynamicAttribute(null, "aria-controls", value);
    }

    /**
     * Set tag attribute value "aria-relevant".
     * 
     * @param value
     *            Object value of attribute "aria-relevant"
     */
    public final void attrAriaRelevant(Object value)
    {
        setDynamicAttribute(null, "aria-relevant", value);
    }

    /**
     * Set tag attribute value "aria-flowto".
     * 
     * @param value
     *            Object value of attribute "aria-flowto"
     */
    public final void attrAriaFlowto(Object value)
    {
        setDynamicAttribute(null, "aria-flowto", value);
    }

    /**
     * Set tag attribute value "aria-hidden".
     * 
     * @param value
     *            Object value of attribute "aria-hidden"
     */
    public final void attrAriaHidden(Object value)
    {
        // A null value is forwarded like any other. This method does not decide whether null
        // removes or blanks the attribute.
        setDynamicAttribute(null, "aria-hidden", value);
    }

    /**
     * Set tag attribute value "aria-required".
     * 
     * @param value
     *            Object value of attribute "aria-required"
     */
    public final void attrAriaRequired(Object value)
    {
        setDynamicAttribute(null, "aria-required", value);
    }

    /**
     * Set tag attribute value "aria-describedby".
     * 
     * @param value
     *            Object value of attribute "aria-describedby"
     */
    public final void attrAriaDescribedby(Object value)
    {
        setDynamicAttribute(null, "aria-describedby", value);
    }

    /**
     * Set tag attribute value "aria-multiselectable".
     * 
     * @param value
     *            Object value of attribute "aria-multiselectable"
     */
    public final void attrAriaMultiselectable(Object value)
    {
        // To add an attribute, add a setter here and a matching descriptor in UTagBeanInfo. The
        // setter must stay public and take a single argument, and its name must equal the write
        // method name given in the descriptor.
        setDynamicAttribute(null, "aria-multiselectable", value);
    }

    /**
     * This constant describes the copyright notice.
     */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

}
