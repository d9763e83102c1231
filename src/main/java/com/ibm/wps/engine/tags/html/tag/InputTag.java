package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

/**
 * Tag for the HTML input element. Every attrXxx setter hands one fixed attribute name to
 * setDynamicAttribute, with null as the first argument. The names are lowercase and hyphenated as
 * they are written in HTML. InputTagBeanInfo binds each name to its setter by method name, so
 * renaming a setter or changing its attribute string must be matched there.
 */
public final class InputTag extends AbstractStaticElementTag
{

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    /** Name of the element rendered by this tag. */
    public static final String ELEMENT_NAME = "input";

    /** Returns the element name */
    @Override
    protected final String getName()
    {
        // Every instance renders the same element name. The class and this method are both final,
        // so no subclass can make this tag render another element.
        return ELEMENT_NAME;
    }

    /** \brief Sets the value for the attribute ACCESSKEY
     *
     * This method sets the value for the attribute ACCESSKEY
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrAccesskey(Object value) {
        // Only the attribute name differs between the setters of this class. The value goes on as
        // given: it is not converted, checked or escaped here.
        this.setDynamicAttribute(null , "accesskey", value);
    }

    /** \brief Sets the value for the attribute ARIA_HASPOPUP
     *
     * This method sets the value for the attribute ARIA_HASPOPUP
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrAriaHaspopup(Object value) {
        // The hyphen in aria-* names cannot appear in a Java property name. The bean property with
        // this name therefore exists only through the explicit descriptor in InputTagBeanInfo.
        this.setDynamicAttribute(null , "aria-haspopup", value);
    }

    /** \brief Sets the value for the attribute ARIA_DISABLED
     *
     * This method sets the value for the attribute ARIA_DISABLED
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrAriaDisabled(Object value) {
        this.setDynamicAttribute(null , "aria-disabled", value);
    }

    /** \brief Sets the value for the attribute ONSELECT
     *
     * This method sets the value for the attribute ONSELECT
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrOnselect(Object value) {
        // Event-handler attributes such as onselect take script text as their value. The text goes
        // on unchanged, just as for every other attribute.
        this.setDynamicAttribute(null , "onselect", value);
    }

    /** \brief Sets the value for the attribute ARIA_LABEL
     *
     * This method sets the value for the attribute ARIA_LABEL
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrAriaLabel(Object value) {
        // Assistive technology uses this as the accessible name. When aria-labelledby is also set,
        // aria-labelledby takes precedence.
        this.setDynamicAttribute(null , "aria-label", value);
    }

    /** \brief Sets the value for the attribute ARIA_LEVEL
     *
     * This method sets the value for the attribute ARIA_LEVEL
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrAriaLevel(Object value) {
        // ARIA expects an integer of 1 or more here. Nothing checks the value in this method.
        this.setDynamicAttribute(null , "aria-level", value);
    }

    /** \brief Sets the value for the attribute ONMOUSEOUT
     *
     * This method sets the value for the attribute ONMOUSEOUT
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrOnmouseout(Object value) {
        this.setDynamicAttribute(null , "onmouseout", value);
    }

    /** \brief Sets the value for the attribute ONMOUSEDOWN
     *
     * This method sets the value for the attribute ONMOUSEDOWN
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrOnmousedown(Object value) {
        this.setDynamicAttribute(null , "onmousedown", value);
    }

    /** \brief Sets the value for the attribute ONMOUSEMOVE
     *
     * This method sets the value for the attribute ONMOUSEMOVE
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrOnmousemove(Object value) {
        this.setDynamicAttribute(null , "onmousemove", value);
    }

    /** \brief Sets the value for the attribute ONMOUSEOVER
     *
     * This method sets the value for the attribute ONMOUSEOVER
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrOnmouseover(Object value) {
        this.setDynamicAttribute(null , "onmouseover", value);
    }

    /** \brief Sets the value for the attribute ARIA_POSINSET
     *
     * This method sets the value for the attribute ARIA_POSINSET
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrAriaPosinset(Object value) {
        // ARIA counts positions from 1, and a position should not exceed aria-setsize. The two
        // setters are independent, and neither enforces this.
        this.setDynamicAttribute(null , "aria-posinset", value);
    }

    /** \brief Sets the value for the attribute ACCEPT
     *
     * This method sets the value for the attribute ACCEPT
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrAccept(Object value) {
        // The browser uses this only when type is "file".
        this.setDynamicAttribute(null , "accept", value);
    }

    /** \brief Sets the value for the attribute ONCLICK
     *
     * This method sets the value for the attribute ONCLICK
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrOnclick(Object value) {
        this.setDynamicAttribute(null , "onclick", value);
    }

    /** \brief Sets the value for the attribute ONFOCUS
     *
     * This method sets the value for the attribute ONFOCUS
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrOnfocus(Object value) {
        this.setDynamicAttribute(null , "onfocus", value);
    }

    /** \brief Sets the value for the attribute ONKEYUP
     *
     * This method sets the value for the attribute ONKEYUP
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrOnkeyup(Object value) {
        this.setDynamicAttribute(null , "onkeyup", value);
    }

    /** \brief Sets the value for the attribute ONKEYDOWN
     *
     * This method sets the value for the attribute ONKEYDOWN
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrOnkeydown(Object value) {
        this.setDynamicAttribute(null , "onkeydown", value);
    }

    /** \brief Sets the value for the attribute ONKEYPRESS
     *
     * This method sets the value for the attribute ONKEYPRESS
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrOnkeypress(Object value) {
        this.setDynamicAttribute(null , "onkeypress", value);
    }

    /** \brief Sets the value for the attribute ONBLUR
     *
     * This method sets the value for the attribute ONBLUR
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrOnblur(Object value) {
        this.setDynamicAttribute(null , "onblur", value);
    }

    /** \brief Sets the value for the attribute ARIA_SELECTED
     *
     * This method sets the value for the attribute ARIA_SELECTED
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrAriaSelected(Object value) {
        this.setDynamicAttribute(null , "aria-selected", value);
    }

    /** \brief Sets the value for the attribute ARIA_PRESSED
     *
     * This method sets the value for the attribute ARIA_PRESSED
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrAriaPressed(Object value) {
        this.setDynamicAttribute(null , "aria-pressed", value);
    }

    /** \brief Sets the value for the attribute TABINDEX
     *
     * This method sets the value for the attribute TABINDEX
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrTabindex(Object value) {
        // The parameter is Object, so an Integer is accepted as readily as a String. HTML reads a
        // negative number as focusable but left out of sequential tab order.
        this.setDynamicAttribute(null , "tabindex", value);
    }

    /** \brief Sets the value for the attribute ARIA_BUSY
     *
     * This method sets the value for the attribute ARIA_BUSY
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrAriaBusy(Object value) {
        this.setDynamicAttribute(null , "aria-busy", value);
    }

    /** \brief Sets the value for the attribute ARIA_GRAB
     *
     * This method sets the value for the attribute ARIA_GRAB
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrAriaGrab(Object value) {
        this.setDynamicAttribute(null , "aria-grab", value);
    }

    /** \brief Sets the value for the attribute ARIA_LIVE
     *
     * This method sets the value for the attribute ARIA_LIVE
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrAriaLive(Object value) {
        this.setDynamicAttribute(null , "aria-live", value);
    }

    /** \brief Sets the value for the attribute ARIA_OWNS
     *
     * This method sets the value for the attribute ARIA_OWNS
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrAriaOwns(Object value) {
        // Takes a space-separated list of element ids, and the referenced elements must carry
        // those ids in the page.
        this.setDynamicAttribute(null , "aria-owns", value);
    }

    /** \brief Sets the value for the attribute ARIA_SORT
     *
     * This method sets the value for the attribute ARIA_SORT
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrAriaSort(Object value) {
        this.setDynamicAttribute(null , "aria-sort", value);
    }

    /** \brief Sets the value for the attribute READONLY
     *
     * This method sets the value for the attribute READONLY
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrReadonly(Object value) {
        // In HTML this is a boolean attribute: it is on whenever it is present, whatever its
        // value, even "false".
        this.setDynamicAttribute(null , "readonly", value);
    }

    /** \brief Sets the value for the attribute USEMAP
     *
     * This method sets the value for the attribute USEMAP
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrUsemap(Object value) {
        this.setDynamicAttribute(null , "usemap", value);
    }

    /** \brief Sets the value for the attribute ARIA_DROPEFFECT
     *
     * This method sets the value for the attribute ARIA_DROPEFFECT
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrAriaDropeffect(Object value) {
        this.setDynamicAttribute(null , "aria-dropeffect", value);
    }

    /** \brief Sets the value for the attribute ID
     *
     * This method sets the value for the attribute ID
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrId(Object value) {
        // HTML requires an id to be unique within the document. This setter does not check that.
        this.setDynamicAttribute(null , "id", value);
    }

    /** \brief Sets the value for the attribute ALT
     *
     * This method sets the value for the attribute ALT
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrAlt(Object value) {
        this.setDynamicAttribute(null , "alt", value);
    }

    /** \brief Sets the value for the attribute DIR
     *
     * This method sets the value for the attribute DIR
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrDir(Object value) {
        this.setDynamicAttribute(null , "dir", value);
    }

    /** \brief Sets the value for the attribute SRC
     *
     * This method sets the value for the attribute SRC
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrSrc(Object value) {
        // The browser uses this only when type is "image".
        this.setDynamicAttribute(null , "src", value);
    }

    /** \brief Sets the value for the attribute LANG
     *
     * This method sets the value for the attribute LANG
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrLang(Object value) {
        this.setDynamicAttribute(null , "lang", value);
    }

    /** \brief Sets the value for the attribute NAME
     *
     * This method sets the value for the attribute NAME
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrName(Object value) {
        // A form submits only the inputs that have a name, and the name is the key of the
        // submitted pair.
        this.setDynamicAttribute(null , "name", value);
    }

    /** \brief Sets the value for the attribute ROLE
     *
     * This method sets the value for the attribute ROLE
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrRole(Object value) {
        this.setDynamicAttribute(null , "role", value);
    }

    /** \brief Sets the value for the attribute SIZE
     *
     * This method sets the value for the attribute SIZE
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrSize(Object value) {
        this.setDynamicAttribute(null , "size", value);
    }

    /** \brief Sets the value for the attribute TYPE
     *
     * This method sets the value for the attribute TYPE
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrType(Object value) {
        // The type decides which of the other attributes the browser uses. Without a type, the
        // browser treats the input as a text field.
        this.setDynamicAttribute(null , "type", value);
    }

    /** \brief Sets the value for the attribute ALIGN
     *
     * This method sets the value for the attribute ALIGN
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrAlign(Object value) {
        this.setDynamicAttribute(null , "align", value);
    }

    /** \brief Sets the value for the attribute CLASS
     *
     * This method sets the value for the attribute CLASS
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrClass(Object value) {
        this.setDynamicAttribute(null , "class", value);
    }

    /** \brief Sets the value for the attribute STYLE
     *
     * This method sets the value for the attribute STYLE
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrStyle(Object value) {
        this.setDynamicAttribute(null , "style", value);
    }

    /** \brief Sets the value for the attribute TITLE
     *
     * This method sets the value for the attribute TITLE
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrTitle(Object value) {
        this.setDynamicAttribute(null , "title", value);
    }

    /** \brief Sets the value for the attribute VALUE
     *
     * This method sets the value for the attribute VALUE
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrValue(Object value) {
        // For checkbox and radio inputs this is the value submitted when the box is checked. It
        // does not set the checked state; attrChecked does that.
        this.setDynamicAttribute(null , "value", value);
    }

    /** \brief Sets the value for the attribute ARIA_MULTILINE
     *
     * This method sets the value for the attribute ARIA_MULTILINE
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrAriaMultiline(Object value) {
        this.setDynamicAttribute(null , "aria-multiline", value);
    }

    /** \brief Sets the value for the attribute ARIA_CHECKED
     *
     * This method sets the value for the attribute ARIA_CHECKED
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrAriaChecked(Object value) {
        this.setDynamicAttribute(null , "aria-checked", value);
    }

    /** \brief Sets the value for the attribute MAXLENGTH
     *
     * This method sets the value for the attribute MAXLENGTH
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrMaxlength(Object value) {
        // HTML expects a non-negative integer here. Nothing checks the value in this method.
        this.setDynamicAttribute(null , "maxlength", value);
    }

    /** \brief Sets the value for the attribute ARIA_EXPANDED
     *
     * This method sets the value for the attribute ARIA_EXPANDED
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrAriaExpanded(Object value) {
        this.setDynamicAttribute(null , "aria-expanded", value);
    }

    /** \brief Sets the value for the attribute DISABLED
     *
     * This method sets the value for the attribute DISABLED
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrDisabled(Object value) {
        // This is a boolean attribute, so its presence alone disables the control. A disabled
        // input is also left out of form submission.
        this.setDynamicAttribute(null , "disabled", value);
    }

    /** \brief Sets the value for the attribute ARIA_VALUETEXT
     *
     * This method sets the value for the attribute ARIA_VALUETEXT
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrAriaValuetext(Object value) {
        this.setDynamicAttribute(null , "aria-valuetext", value);
    }

    /** \brief Sets the value for the attribute ARIA_LABELLEDBY
     *
     * This method sets the value for the attribute ARIA_LABELLEDBY
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrAriaLabelledby(Object value) {
        // Takes a space-separated list of element ids. The referenced elements must exist in the
        // page for the label to resolve.
        this.setDynamicAttribute(null , "aria-labelledby", value);
    }

    /** \brief Sets the value for the attribute ARIA_VALUEMAX
     *
     * This method sets the value for the attribute ARIA_VALUEMAX
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrAriaValuemax(Object value) {
        // ARIA expects aria-valuemin <= aria-valuenow <= aria-valuemax. The three setters are
        // independent, so nothing here enforces that order.
        this.setDynamicAttribute(null , "aria-valuemax", value);
    }

    /** \brief Sets the value for the attribute ARIA_VALUEMIN
     *
     * This method sets the value for the attribute ARIA_VALUEMIN
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrAriaValuemin(Object value) {
        this.setDynamicAttribute(null , "aria-valuemin", value);
    }

    /** \brief Sets the value for the attribute ARIA_VALUENOW
     *
     * This method sets the value for the attribute ARIA_VALUENOW
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrAriaValuenow(Object value) {
        this.setDynamicAttribute(null , "aria-valuenow", value);
    }

    /** \brief Sets the value for the attribute CHECKED
     *
     * This method sets the value for the attribute CHECKED
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrChecked(Object value) {
        // This is a boolean attribute, so its presence alone checks a checkbox or radio input,
        // whatever the value.
        this.setDynamicAttribute(null , "checked", value);
    }

    /** \brief Sets the value for the attribute ARIA_AUTOCOMPLETE
     *
     * This method sets the value for the attribute ARIA_AUTOCOMPLETE
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrAriaAutocomplete(Object value) {
        this.setDynamicAttribute(null , "aria-autocomplete", value);
    }

    /** \brief Sets the value for the attribute ONDBLCLICK
     *
     * This method sets the value for the attribute ONDBLCLICK
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrOndblclick(Object value) {
        this.setDynamicAttribute(null , "ondblclick", value);
    }

    /** \brief Sets the value for the attribute ONMOUSEUP
     *
     * This method sets the value for the attribute ONMOUSEUP
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrOnmouseup(Object value) {
        this.setDynamicAttribute(null , "onmouseup", value);
    }

    /** \brief Sets the value for the attribute ARIA_READONLY
     *
     * This method sets the value for the attribute ARIA_READONLY
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrAriaReadonly(Object value) {
        this.setDynamicAttribute(null , "aria-readonly", value);
    }

    /** \brief Sets the value for the attribute ARIA_INVALID
     *
     * This method sets the value for the attribute ARIA_INVALID
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrAriaInvalid(Object value) {
        this.setDynamicAttribute(null , "aria-invalid", value);
    }

    /** \brief Sets the value for the attribute ARIA_SETSIZE
     *
     * This method sets the value for the attribute ARIA_SETSIZE
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrAriaSetsize(Object value) {
        this.setDynamicAttribute(null , "aria-setsize", value);
    }

    /** \brief Sets the value for the attribute ARIA_ATOMIC
     *
     * This method sets the value for the attribute ARIA_ATOMIC
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrAriaAtomic(Object value) {
        this.setDynamicAttribute(null , "aria-atomic", value);
    }

    /** \brief Sets the value for the attribute ARIA_ACTIVEDESCENDANT
     *
     * This method sets the value for the attribute ARIA_ACTIVEDESCENDANT
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrAriaActivedescendant(Object value) {
        // Takes a single element id, unlike aria-owns or aria-controls, which take lists.
        this.setDynamicAttribute(null , "aria-activedescendant", value);
    }

    /** \brief Sets the value for the attribute ARIA_CONTROLS
     *
     * This method sets the value for the attribute ARIA_CONTROLS
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrAriaControls(Object value) {
        // Takes a space-separated list of element ids.
        this.setDynamicAttribute(null , "aria-controls", value);
    }

    /** \brief Sets the value for the attribute ARIA_RELEVANT
     *
     * This method sets the value for the attribute ARIA_RELEVANT
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrAriaRelevant(Object value) {
        this.setDynamicAttribute(null , "aria-relevant", value);
    }

    /** \brief Sets the value for the attribute ARIA_FLOWTO
     *
     * This method sets the value for the attribute ARIA_FLOWTO
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrAriaFlowto(Object value) {
        this.setDynamicAttribute(null , "aria-flowto", value);
    }

    /** \brief Sets the value for the attribute ARIA_HIDDEN
     *
     * This method sets the value for the attribute ARIA_HIDDEN
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrAriaHidden(Object value) {
        // The value "true" removes the element from the accessibility tree even though it is still
        // rendered.
        this.setDynamicAttribute(null , "aria-hidden", value);
    }

    /** \brief Sets the value for the attribute ARIA_REQUIRED
     *
     * This method sets the value for the attribute ARIA_REQUIRED
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrAriaRequired(Object value) {
        this.setDynamicAttribute(null , "aria-required", value);
    }

    /** \brief Sets the value for the attribute ARIA_DESCRIBEDBY
     *
     * This method sets the value for the attribute ARIA_DESCRIBEDBY
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrAriaDescribedby(Object value) {
        // Takes a space-separated list of element ids, like aria-labelledby.
        this.setDynamicAttribute(null , "aria-describedby", value);
    }

    /** \brief Sets the value for the attribute ONCHANGE
     *
     * This method sets the value for the attribute ONCHANGE
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrOnchange(Object value) {
        this.setDynamicAttribute(null , "onchange", value);
    }

    /** \brief Sets the value for the attribute ARIA_MULTISELECTABLE
     *
     * This method sets the value for the attribute ARIA_MULTISELECTABLE
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrAriaMultiselectable(Object value) {
        this.setDynamicAttribute(null , "aria-multiselectable", value);
    }

}
