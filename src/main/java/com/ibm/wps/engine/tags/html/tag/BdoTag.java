package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

/**
 * Renders the bdo element. Every setter below forwards its value unchanged, null included, to
 * setDynamicAttribute with a null first argument and the literal HTML attribute name; nothing is
 * validated, parsed or converted here.
 */
public final class BdoTag extends AbstractStaticElementTag
{
    protected static final String COPYRIGHT= "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public static final String ELEMENT_NAME = "bdo";

    protected final String getName()
    {
        return ELEMENT_NAME;
    }

    /**
     * aria-haspopup state
     * 
     * @param value
     */
    public final void attrAriaHaspopup(Object value)
    {
        // This string must equal the property name for this method in BdoTagBeanInfo; otherwise
        // the value written in the tag is stored under a different attribute name.
        setDynamicAttribute(null, "aria-haspopup", value);
    }

    /**
     * aria-disabled state
     * 
     * @param value
     */
    public final void attrAriaDisabled(Object value)
    {
        setDynamicAttribute(null, "aria-disabled", value);
    }

    /**
     * aria-label state
     * 
     * @param value
     */
    public final void attrAriaLabel(Object value)
    {
        setDynamicAttribute(null, "aria-label", value);
    }

    /**
     * aria-level state
     * 
     * @param value
     */
    public final void attrAriaLevel(Object value)
    {
        // Any Object is accepted; the level isn't checked to be a positive integer here.
        setDynamicAttribute(null, "aria-level", value);
    }

    /**
     *  The onmouseout event occurs when the pointing device is moved away from an element.
     *
     * @param value
     */
    public final void attrOnmouseout(Object value)
    {
        // The handler script is passed as given; its text isn't inspected here.
        setDynamicAttribute(null, "onmouseout", value);
    }

    /**
     *  The onmousedown event occurs when the pointing device button is pressed over an element. 
     *
     * @param value
     */
    public final void attrOnmousedown(Object value)
    {
        setDynamicAttribute(null, "onmousedown", value);
    }

    /**
     *  The onmousemove event occurs when the pointing device is moved while it is over an element. 
     *
     * @param value
     */
    public final void attrOnmousemove(Object value)
    {
        setDynamicAttribute(null, "onmousemove", value);
    }

    /**
     *  The onmouseover event occurs when the pointing device is moved onto an element.
     *
     * @param value
     */
    public final void attrOnmouseover(Object value)
    {
        setDynamicAttribute(null, "onmouseover", value);
    }

    /**
     * aria-posinset state
     * 
     * @param value
     */
    public final void attrAriaPosinset(Object value)
    {
        // No check that posinset lies between 1 and the value given to aria-setsize; for example 7
        // with a set size of 5 is forwarded as is.
        setDynamicAttribute(null, "aria-posinset", value);
    }

    /**
     *  The onclick event occurs when the pointing device button is clicked over an element. 
     *
     * @param value
     */
    public final void attrOnclick(Object value)
    {
        setDynamicAttribute(null, "onclick", value);
    }

    /**
     *  The onkeyup event occurs when a key is released over an element.
     *
     * @param value
     */
    public final void attrOnkeyup(Object value)
    {
        setDynamicAttribute(null, "onkeyup", value);
    }

    /**
     *  The onkeydown event occurs when a key is pressed down over an element. 
     *
     * @param value
     */
    public final void attrOnkeydown(Object value)
    {
        setDynamicAttribute(null, "onkeydown", value);
    }

    /**
     *  The onkeypress event occurs when a key is pressed and released over an element. 
     *
     * @param value
     */
    public final void attrOnkeypress(Object value)
    {
        setDynamicAttribute(null, "onkeypress", value);
    }

    /**
     * aria-selected state
     * 
     * @param value
     */
    public final void attrAriaSelected(Object value)
    {
        setDynamicAttribute(null, "aria-selected", value);
    }

    /**
     * aria-pressed state
     * 
     * @param value
     */
    public final void attrAriaPressed(Object value)
    {
        setDynamicAttribute(null, "aria-pressed", value);
    }

    /**
     *  The tabindex attribute specifies the position of the current element in the tabbing order for the current document. 
     *
     * @param value
     */
    public final void attrTabindex(Object value)
    {
        // tabindex arrives as an Object and isn't parsed; "2" and Integer 2 both pass through
        // unchanged.
        setDynamicAttribute(null, "tabindex", value);
    }

    /**
     * aria-busy state
     * 
     * @param value
     */
    public final void attrAriaBusy(Object value)
    {
        setDynamicAttribute(null, "aria-busy", value);
    }

    /**
     * aria-grab state
     * 
     * @param value
     */
    public final void attrAriaGrab(Object value)
    {
        setDynamicAttribute(null, "aria-grab", value);
    }

    /**
     * aria-live state
     * 
     * @param value
     */
    public final void attrAriaLive(Object value)
    {
        setDynamicAttribute(null, "aria-live", value);
    }

    /**
     * aria-owns state
     * 
     * @param value
     */
    public final void attrAriaOwns(Object value)
    {
        // Takes id references, which aren't resolved or checked against ids in the page.
        setDynamicAttribute(null, "aria-owns", value);
    }

    /**
     * aria-sort state
     * 
     * @param value
     */
    public final void attrAriaSort(Object value)
    {
        setDynamicAttribute(null, "aria-sort", value);
    }

    /**
     * aria-dropeffect state
     * 
     * @param value
     */
    public final void attrAriaDropeffect(Object value)
    {
        setDynamicAttribute(null, "aria-dropeffect", value);
    }

    /**
     *  The id attribute specifies a unique ID name for an element. An element's ID name must be unique in a document. 
     *
     * @param value
     */
    public final void attrId(Object value)
    {
        // Uniqueness of the id in the document isn't checked here; the caller must supply a
        // distinct value.
        setDynamicAttribute(null, "id", value);
    }

    /**
     *  The dir attribute identifies the direction of the text, for Arabic and Hebrew.
     *
     * @param value
     */
    public final void attrDir(Object value)
    {
        // No check against ltr or rtl is done; any value is forwarded.
        setDynamicAttribute(null, "dir", value);
    }

    /**
     *  The lang attribute specifies the human language of an element's content.
     *
     * @param value
     */
    public final void attrLang(Object value)
    {
        setDynamicAttribute(null, "lang", value);
    }

    /**
     *  The role attribute specifies a recognized aria role
     *
     * @param value
     */
    public final void attrRole(Object value)
    {
        setDynamicAttribute(null, "role", value);
    }

    /**
     *  The class attribute specifies one or more class names for an element.
     *
     * @param value
     */
    public final void attrClass(Object value)
    {
        // Several class names go in one space-separated value, stored under the single name class
        // and never split here.
        setDynamicAttribute(null, "class", value);
    }

    /**
     *  The style attribute specifies style information.
     *
     * @param value
     */
    public final void attrStyle(Object value)
    {
        // Stored as one value; the style text isn't parsed.
        setDynamicAttribute(null, "style", value);
    }

    /**
     *  The title attribute specifies advisory information about an element.
     *
     * @param value
     */
    public final void attrTitle(Object value)
    {
        setDynamicAttribute(null, "title", value);
    }

    /**
     * aria-multiline state
     * 
     * @param value
     */
    public final void attrAriaMultiline(Object value)
    {
        setDynamicAttribute(null, "aria-multiline", value);
    }

    /**
     * aria-checked state
     * 
     * @param value
     */
    public final void attrAriaChecked(Object value)
    {
        setDynamicAttribute(null, "aria-checked", value);
    }

    /**
     * aria-expanded state
     * 
     * @param value
     */
    public final void attrAriaExpanded(Object value)
    {
        setDynamicAttribute(null, "aria-expanded", value);
    }

    /**
     * aria-valuetext state
     * 
     * @param value
     */
    public final void attrAriaValuetext(Object value)
    {
        setDynamicAttribute(null, "aria-valuetext", value);
    }

    /**
     * aria-labelledby state
     * 
     * @param value
     */
    public final void attrAriaLabelledby(Object value)
    {
        // The referenced ids aren't resolved here; a missing target still produces the attribute.
        setDynamicAttribute(null, "aria-labelledby", value);
    }

    /**
     * aria-valuemax state
     * 
     * @param value
     */
    public final void attrAriaValuemax(Object value)
    {
        // No ordering is enforced among valuemin, valuenow and valuemax; min 0, now 5, max 3 is
        // forwarded unchanged.
        setDynamicAttribute(null, "aria-valuemax", value);
    }

    /**
     * aria-valuemin state
     * 
     * @param value
     */
    public final void attrAriaValuemin(Object value)
    {
        setDynamicAttribute(null, "aria-valuemin", value);
    }

    /**
     * aria-valuenow state
     * 
     * @param value
     */
    public final void attrAriaValuenow(Object value)
    {
        setDynamicAttribute(null, "aria-valuenow", value);
    }

    /**
     * aria-autocomplete state
     * 
     * @param value
     */
    public final void attrAriaAutocomplete(Object value)
    {
        setDynamicAttribute(null, "aria-autocomplete", value);
    }

    /**
     *  The ondblclick event occurs when the pointing device button is double clicked over an element.
     *
     * @param value
     */
    public final void attrOndblclick(Object value)
    {
        setDynamicAttribute(null, "ondblclick", value);
    }

    /**
     *  The onmouseup event occurs when the pointing device button is released over an element.
     *
     * @param value
     */
    public final void attrOnmouseup(Object value)
    {
        setDynamicAttribute(null, "onmouseup", value);
    }

    /**
     * aria-readonly state
     * 
     * @param value
     */
    public final void attrAriaReadonly(Object value)
    {
        setDynamicAttribute(null, "aria-readonly", value);
    }

    /**
     * aria-invalid state
     * 
     * @param value
     */
    public final void attrAriaInvalid(Object value)
    {
        setDynamicAttribute(null, "aria-invalid", value);
    }

    /**
     * aria-setsize state
     * 
     * @param value
     */
    public final void attrAriaSetsize(Object value)
    {
        // No check against aria-posinset; each is set independently.
        setDynamicAttribute(null, "aria-setsize", value);
    }

    /**
     * aria-atomic state
     * 
     * @param value
     */
    public final void attrAriaAtomic(Object value)
    {
        setDynamicAttribute(null, "aria-atomic", value);
    }

    /**
     * aria-activedescendant state
     * 
     * @param value
     */
    public final void attrAriaActivedescendant(Object value)
    {
        setDynamicAttribute(null, "aria-activedescendant", value);
    }

    /**
     * aria-controls state
     * 
     * @param value
     */
    public final void attrAriaControls(Object value)
    {
        setDynamicAttribute(null, "aria-controls", value);
    }

    /**
     * aria-relevant state
     * 
     * @param value
     */
    public final void attrAriaRelevant(Object value)
    {
        setDynamicAttribute(null, "aria-relevant", value);
    }

    /**
     * aria-flowto state
     * 
     * @param value
     */
    public final void attrAriaFlowto(Object value)
    {
        setDynamicAttribute(null, "aria-flowto", value);
    }

    /**
     * aria-hidden state
     * 
     * @param value
     */
    public final void attrAriaHidden(Object value)
    {
        // Accepts any Object, such as Boolean.TRUE or "true", and forwards either unchanged.
        setDynamicAttribute(null, "aria-hidden", value);
    }

    /**
     * aria-required state
     * 
     * @param value
     */
    public final void attrAriaRequired(Object value)
    {
        setDynamicAttribute(null, "aria-required", value);
    }

    /**
     * aria-describedby state
     * 
     * @param value
     */
    public final void attrAriaDescribedby(Object value)
    {
        // Takes id references that aren't checked against the page.
        setDynamicAttribute(null, "aria-describedby", value);
    }

    /**
     * aria-multiselectable state
     * 
     * @param value
     */
    public final void attrAriaMultiselectable(Object value)
    {
        setDynamicAttribute(null, "aria-multiselectable", value);
    }

}
