package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

/**
 * Tag for the HTML ins element, which marks inserted content. Every attrXxx setter hands one fixed
 * lowercase attribute name to setDynamicAttribute, with null as the first argument. Its attribute
 * set differs from InputTag's: it adds cite and datetime and has no form-control attributes such
 * as value, name or checked.
 */
public final class InsTag extends AbstractStaticElementTag
{

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    /** Name of the element rendered by this tag. */
    public static final String ELEMENT_NAME = "ins";

    /** Returns the element name */
    @Override
    protected final String getName()
    {
        // Every instance renders the same element name. The class and this method are both final,
        // so no subclass can change it.
        return ELEMENT_NAME;
    }


    /** \brief Sets the value for the attribute ARIA_HASPOPUP
     *
     * This method sets the value for the attribute ARIA_HASPOPUP
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrAriaHaspopup(Object value) {
        // Only the attribute name differs between the setters of this class. The value goes on as
        // given: it is not converted, checked or escaped here.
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
        // Event-handler attributes such as onmouseout take script text as their value. The text
        // goes on unchanged.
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

    /** \brief Sets the value for the attribute ONCLICK
     *
     * This method sets the value for the attribute ONCLICK
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrOnclick(Object value) {
        this.setDynamicAttribute(null , "onclick", value);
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
        // The parameter is Object, so an Integer is accepted as readily as a String. A negative
        // number keeps the element out of sequential tab order.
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

    /** \brief Sets the value for the attribute DIR
     *
     * This method sets the value for the attribute DIR
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrDir(Object value) {
        this.setDynamicAttribute(null , "dir", value);
    }

    /** \brief Sets the value for the attribute CITE
     *
     * This method sets the value for the attribute CITE
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrCite(Object value) {
        // HTML expects a URL here, pointing to a document that explains the insertion. The value
        // is not checked as a URL.
        this.setDynamicAttribute(null , "cite", value);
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

    /** \brief Sets the value for the attribute ROLE
     *
     * This method sets the value for the attribute ROLE
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrRole(Object value) {
        this.setDynamicAttribute(null , "role", value);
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

    /** \brief Sets the value for the attribute ARIA_EXPANDED
     *
     * This method sets the value for the attribute ARIA_EXPANDED
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrAriaExpanded(Object value) {
        this.setDynamicAttribute(null , "aria-expanded", value);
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

    /** \brief Sets the value for the attribute DATETIME
     *
     * This method sets the value for the attribute DATETIME
     *
     * \param value an \e Object or a \e String which will be shown as the parameter value
     */
    public final void attrDatetime(Object value) {
        // HTML expects a valid date or date-time string giving when the insertion was made. The
        // value is neither parsed nor checked here.
        this.setDynamicAttribute(null , "datetime", value);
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
