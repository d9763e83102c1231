package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

/**
 * Tag library emitter for tag 'ol'
 * 
 * 
 */
public final class OlTag extends AbstractStaticElementTag
{
    /**
     * Every attr setter below passes its value unchanged to setDynamicAttribute under a fixed
     * lower-case HTML attribute name. No setter checks or converts the value, so the value lists
     * in the method comments are not enforced by this class.
     */
    protected static final String COPYRIGHT = 
       "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Element name for this tag. It is public so other code can name the element without an
     * instance; getName is the only reader inside this class.
     */
    public static final String ELEMENT_NAME = "ol";
    
    /**
     * Returns the constant rather than a second literal, so the name given here and ELEMENT_NAME
     * cannot drift apart.
     */
    protected final String getName()
    {
        return ELEMENT_NAME;
    }

    /**
     * Allows setting the aria-haspopup state attribute on the element.
     *
     *  Indicates that the object has a popup context menu. This 
     *  property takes values: false, true, menu, listbox, tree, grid, or dialog.
     *
     * @param value
     */
    public final void attrAriaHaspopup(Object value)
    {
        // The first argument is null in every setter of this class; only the attribute name and
        // the value differ. This method must keep its name and its single public parameter,
        // because OlTagBeanInfo looks it up as the write method for "aria-haspopup".
        setDynamicAttribute(null, "aria-haspopup", value);
    }

    /**
     * Allows setting the aria-disabled state attribute on the element.
     *
     *  Indicates whether interaction with the object is disabled. 
     *  This property takes values: true or false.
     *
     * @param value
     */
    public final void attrAriaDisabled(Object value)
    {
        // This class writes only the ARIA form; it has no plain disabled setter.
        setDynamicAttribute(null, "aria-disabled", value);
    }

    /**
     * Allows setting the aria-label state attribute on the element.
     *
     *  Provides a concise label for the object, which can be read/heard by a screen reader.
     *
     * @param value
     */
    public final void attrAriaLabel(Object value)
    {
        // Any object is accepted. An empty or null label is forwarded as given rather than being
        // dropped here.
        setDynamicAttribute(null, "aria-label", value);
    }

    /**
     * Allows setting the aria-level state attribute on the element.
     *
     *  Provides the hierarchical level of the current object within a tree.
     *
     * @param value
     */
    public final void attrAriaLevel(Object value)
    {
        // The level is not checked to be a positive integer here.
        setDynamicAttribute(null, "aria-level", value);
    }

    /**
     * Allows setting the onmouseout event handler on the output element.
     *
     *  The event occurs when the pointing device is moved away from an element
     *
     * @param value
     */
    public final void attrOnmouseout(Object value)
    {
        // The handler text is forwarded as given; this class does no event wiring of its own.
        setDynamicAttribute(null, "onmouseout", value);
    }

    /**
     * Allows setting the onmousedown event handler on the output element.
     *
     *  The event occurs when the pointing device button is pressed over an element
     *
     * @param value
     */
    public final void attrOnmousedown(Object value)
    {
        setDynamicAttribute(null, "onmousedown", value);
    }

    /**
     * Allows setting the onmousemove event handler on the output element.
     *
     *  The event occurs when the pointing device is moved while it is over an element
     *
     * @param value
     */
    public final void attrOnmousemove(Object value)
    {
        setDynamicAttribute(null, "onmousemove", value);
    }

    /**
     * Allows setting the onmouseover event handler on the output element.
     *
     *  The event occurs when the pointing device is moved onto an element
     *
     * @param value
     */
    public final void attrOnmouseover(Object value)
    {
        setDynamicAttribute(null, "onmouseover", value);
    }

    /**
     * Allows setting the aria-posinset state attribute on the element.
     *
     *  Defines an element's number or position in the current set of 
     *  listitems or treeitems. Not required if all elements in the set are present in the DOM.
     *
     * @param value
     */
    public final void attrAriaPosinset(Object value)
    {
        // Position and set size are written independently; nothing here checks that posinset lies
        // within setsize.
        setDynamicAttribute(null, "aria-posinset", value);
    }

    /**
     * Allows setting the onclick event handler on the element.
     *
     *  The event occurs when the pointing device button is clicked over an element
     *
     * @param value
     */
    public final void attrOnclick(Object value)
    {
        // The literal must stay equal to the property name "onclick" in OlTagBeanInfo, which binds
        // that name to this method.
        setDynamicAttribute(null, "onclick", value);
    }

    /**
     * Allows setting the onkeyup event handler on the element.
     *
     *  The event occurs when a key is released
     *
     * @param value
     */
    public final void attrOnkeyup(Object value)
    {
        setDynamicAttribute(null, "onkeyup", value);
    }

    /**
     * Allows setting the onkeydown event handler on the element.
     *
     *  The event occurs when a key is pressed down
     *
     * @param value
     */
    public final void attrOnkeydown(Object value)
    {
        setDynamicAttribute(null, "onkeydown", value);
    }

    /**
     * Allows setting the onkeypress event handler on the element.
     *
     *  The event occurs when a key is pressed and released
     *
     * @param value
     */
    public final void attrOnkeypress(Object value)
    {
        setDynamicAttribute(null, "onkeypress", value);
    }

    /**
     * Allows setting the aria-selected state attribute on the element.
     *
     *  Indicates the current "selected" state of various widgets. 
     *  This property takes values : true or false
     *
     * @param value
     */
    public final void attrAriaSelected(Object value)
    {
        setDynamicAttribute(null, "aria-selected", value);
    }

    /**
     * Allows setting the aria-pressed state attribute on the element.
     *
     *  Indicates the current "pressed" state of a toggle button, and is a mix between pressed and checked.
     *   This property takes values : true or false
     *
     * @param value
     */
    public final void attrAriaPressed(Object value)
    {
        setDynamicAttribute(null, "aria-pressed", value);
    }

    /**
     * Allows setting the tabindex attribute on the output element.
     *
     * @param value
     */
    public final void attrTabindex(Object value)
    {
        // Any object is accepted; nothing here checks that it is an integer.
        setDynamicAttribute(null, "tabindex", value);
    }

    /**
     * Allows setting the aria-busy state attribute on the element.
     *
     *  Indicates an element is being modified and that assistive technologies 
     *  may want to wait until the changes are complete before informing the user about the update.
     *  This property takes values: true or false
     *
     * @param value
     */
    public final void attrAriaBusy(Object value)
    {
        setDynamicAttribute(null, "aria-busy", value);
    }

    /**
     * Allows setting the aria-grab state attribute on the element.
     *
     *  Indicates an element's "grabbed" state in a drag-and-drop 
     *  operation. This property takes value: true , false 
     *  or undefined.
     *
     * @param value
     */
    public final void attrAriaGrab(Object value)
    {
        // The attribute name is written as "aria-grab" exactly as it stands; whatever is passed
        // here appears under that name.
        setDynamicAttribute(null, "aria-grab", value);
    }

    /**
     * Allows setting the aria-live state attribute on the element.
     *
     *  Identifies an element to be a live region.This property takes 
     *  values - off,polite,assertive.
     *
     * @param value
     */
    public final void attrAriaLive(Object value)
    {
        setDynamicAttribute(null, "aria-live", value);
    }

    /**
     * Allows setting the aria-owns state attribute on the element.
     *
     *  Indicates the IDs of elements, in a parent-child relationship, 
     *  that are not contained within the current container.
     *
     * @param value
     */
    public final void attrAriaOwns(Object value)
    {
        // The referenced IDs are not resolved or checked here; several IDs must already be in one
        // value.
        setDynamicAttribute(null, "aria-owns", value);
    }

    /**
     * Allows setting the aria-sort state attribute on the element.
     *
     *  Indicates whether an element must be sorted in the order 
     *  along the column or row calculated. This property takes values: ascending, descending , 
     *  none, other or undefined.
     *
     * @param value
     */
    public final void attrAriaSort(Object value)
    {
        setDynamicAttribute(null, "aria-sort", value);
    }

    /**
     * Allows setting the aria-dropeffect state attribute on the element.
     *
     *  Indicates what visual feedback will be displayed when the 
     *  element is dropped, and thus what operations the application should perform after 
     *  the drop occurs. This property takes values: copy, move, link, execute
     *   popup or none.
     *
     * @param value
     */
    public final void attrAriaDropeffect(Object value)
    {
        setDynamicAttribute(null, "aria-dropeffect", value);
    }

    /**
     * Allows setting the id attribute on the element.
     * <p>ID of the element</p>
     *
     * @param value
     */
    public final void attrId(Object value)
    {
        // The value is not checked for format or for uniqueness within the page.
        setDynamicAttribute(null, "id", value);
    }

    /**
     * Allows setting the dir attribute on the output element.
     * <p>A current directionality adjustment for bidirectional text or bidirectional control</p>
     *
     * @param value
     */
    public final void attrDir(Object value)
    {
        // Directionality values are not checked here.
        setDynamicAttribute(null, "dir", value);
    }

    /**
     * Allows setting the lang attribute on the output element.
     * <p>Language Code identifying the current language used in the content body</p>
     *
     * @param value
     */
    public final void attrLang(Object value)
    {
        setDynamicAttribute(null, "lang", value);
    }

    /**
     * Allows setting the role attribute on the element.
     * <p>The ARIA role of the element.</p>
     *
     * @param value
     */
    public final void attrRole(Object value)
    {
        // Any role string is accepted, including one that does not suit a list element.
        setDynamicAttribute(null, "role", value);
    }

    /**
     * Allows setting the type attribute on the output element.
     *
     *  Defines the numbering type of the ordered list.
     *
     * @param value
     */
    public final void attrType(Object value)
    {
        // The numbering type is not checked against the types HTML allows.
        setDynamicAttribute(null, "type", value);
    }

    /**
     * Allows setting the class attribute on the output element.
     * <p>A Class name(s) to be applied to the tag. These classes 
     * can be used by Style Sheets to provide varying visual presentation, such as when
     * modifying for small screen.</p>
     *
     * @param value
     */
    public final void attrClass(Object value)
    {
        setDynamicAttribute(null, "class", value);
    }

    /**
     * Allows setting the start attribute on the element.
     *
     *  Defines the integer used as the start number of the ordered list.
     *
     * @param value
     */
    public final void attrStart(Object value)
    {
        // Any object is accepted as the start number; nothing here checks that it is an integer.
        setDynamicAttribute(null, "start", value);
    }

    /**
     * Allows setting the style attribute on the output element.
     *
     *  Inline style definition attached to this element
     *
     * @param value
     */
    public final void attrStyle(Object value)
    {
        // The style text is forwarded as one value and is not parsed.
        setDynamicAttribute(null, "style", value);
    }

    /**
     * Allows setting the title attribute on the output element.
     * <p>Text Element title which may be used for display</p>
     *
     * @param value
     */
    public final void attrTitle(Object value)
    {
        setDynamicAttribute(null, "title", value);
    }

    /**
     * Allows setting the aria-multiline state attribute on the element.
     *
     *  Indicates whether a text box accepts multiple lines of input or only a single line. 
     *  This property takes values: true or false.
     *
     * @param value
     */
    public final void attrAriaMultiline(Object value)
    {
        setDynamicAttribute(null, "aria-multiline", value);
    }

    /**
     * Allows setting the aria-checked state attribute on the element.
     *
     *  Indicates the current "checked" state of various widgets 
     *  including checkbox, radio button, and others. This property takes values: true, 
     *  false , mixed or undefined.
     *
     * @param value
     */
    public final void attrAriaChecked(Object value)
    {
        // Setters here hold no state of their own; each call forwards straight away, so this class
        // does not track which states apply to a list.
        setDynamicAttribute(null, "aria-checked", value);
    }

    /**
     * Allows setting the aria-expanded state attribute on the element.
     *
     *  Indicates whether the element is expanded or collapsed. 
     *  This property takes values: true or false.
     *
     * @param value
     */
    public final void attrAriaExpanded(Object value)
    {
        setDynamicAttribute(null, "aria-expanded", value);
    }

    /**
     * Allows setting the aria-valuetext state attribute on the element.
     *
     *  Provides a human readable text alternative to the range's 
     *  value.
     *
     * @param value
     */
    public final void attrAriaValuetext(Object value)
    {
        setDynamicAttribute(null, "aria-valuetext", value);
    }

    /**
     * Allows setting the aria-labelledby state attribute on the element.
     *
     *  Relationship type. Identifies the object or objects that 
     *  should be used as the label for the current object,when the standard label
     *   visible on the screen should not be used.
     *
     * @param value
     */
    public final void attrAriaLabelledby(Object value)
    {
        setDynamicAttribute(null, "aria-labelledby", value);
    }

    /**
     * Allows setting the aria-valuemax state attribute on the element.
     *
     *  Provides assistive technology with the maximum value of the 
     *  range.
     *
     * @param value
     */
    public final void attrAriaValuemax(Object value)
    {
        // Minimum, current and maximum are written by separate setters; nothing here checks that
        // min is at most now and now at most max.
        setDynamicAttribute(null, "aria-valuemax", value);
    }

    /**
     * Allows setting the aria-valuemin state attribute on the element.
     *
     *  Provides assistive technology with the minimum value of the 
     *  range.
     *
     * @param value
     */
    public final void attrAriaValuemin(Object value)
    {
        setDynamicAttribute(null, "aria-valuemin", value);
    }

    /**
     * Allows setting the aria-valuenow state attribute on the element.
     *
     *  Provides assistive technology with the current value of 
     *  the range, which will be used for sliders changes by the mouse interaction or 
     *  the navigation keys
     *
     * @param value
     */
    public final void attrAriaValuenow(Object value)
    {
        setDynamicAttribute(null, "aria-valuenow", value);
    }

    /**
     * Allows setting the aria-autocomplete state attribute on the element.
     *
     *  Indicates whether inserting text in a text box will trigger 
     *  display of a list of objects which are predicted to match the input, should take 
     *  place automatically or programmatically.This property takes values: inline, list,
     *   both, none
     *
     * @param value
     */
    public final void attrAriaAutocomplete(Object value)
    {
        setDynamicAttribute(null, "aria-autocomplete", value);
    }

    /**
     * Allows setting the ondblclick event handler on the output element.
     *
     *  The event occurs when the pointing device button is double clicked over an element
     *
     * @param value
     */
    public final void attrOndblclick(Object value)
    {
        setDynamicAttribute(null, "ondblclick", value);
    }

    /**
     * Allows setting the onmouseup event handler on the output element.
     *
     *  The event occurs when the pointing device button is released over an element
     *
     * @param value
     */
    public final void attrOnmouseup(Object value)
    {
        setDynamicAttribute(null, "onmouseup", value);
    }

    /**
     * Allows setting the compact attribute on the element.
     * <p>Attribute with no value, asking for the list to be rendered in a compact form.</p>
     *
     * @param value
     */
    public final void attrCompact(Object value)
    {
        // The caller supplies whatever value should go with the attribute. This setter only
        // forwards it and does not switch the attribute on by itself.
        setDynamicAttribute(null, "compact", value);
    }

    /**
     * Allows setting the aria-readonly state attribute on the element.
     *
     *  Indicates that the element is read-only. This property takes values: true or false.
     *
     * @param value
     */
    public final void attrAriaReadonly(Object value)
    {
        setDynamicAttribute(null, "aria-readonly", value);
    }

    /**
     * Allows setting the aria-invalid state attribute on the element.
     *
     *  Indicates the entered value does not conform to the format 
     *  expected by the application. This property takes values: true, false, spelling, 
     *  or grammar.
     *
     * @param value
     */
    public final void attrAriaInvalid(Object value)
    {
        setDynamicAttribute(null, "aria-invalid", value);
    }

    /**
     * Allows setting the aria-setsize state attribute on the element.
     *
     * Defines the number of items in the current set 
     * of listitems or treeitems. Not required if all elements in the set are present in 
     * the DOM.
     *
     * @param value
     */
    public final void attrAriaSetsize(Object value)
    {
        setDynamicAttribute(null, "aria-setsize", value);
    }

    /**
     * Allows setting the aria-atomic state attribute on the element.
     *
     *  Indicates whether assistive technologies will present all, 
     *  or only parts of, the changed element based on the changes specified by aria-relevant. 
     *  This property takes values: true or false.
     *
     * @param value
     */
    public final void attrAriaAtomic(Object value)
    {
        setDynamicAttribute(null, "aria-atomic", value);
    }

    /**
     * Allows setting the aria-activedescendant state attribute on the element.
     *
     * Indicates which element has focus, when focus 
     * cannot be on the element itself.
     *
     * @param value
     */
    public final void attrAriaActivedescendant(Object value)
    {
        // The ID is forwarded as given; nothing checks that it names a descendant of this element.
        setDynamicAttribute(null, "aria-activedescendant", value);
    }

    /**
     * Allows setting the aria-controls state attribute on the element.
     *
     *  Indicates the object manipulated by this object
     *
     * @param value
     */
    public final void attrAriaControls(Object value)
    {
        setDynamicAttribute(null, "aria-controls", value);
    }

    /**
     * Allows setting the aria-relevant state attribute on the element.
     *
     *  Indicates what notifications the user or user agent must 
     *  be given for an aria-live region. This property takes values: additions, removals,
     *   text, all
     *
     * @param value
     */
    public final void attrAriaRelevant(Object value)
    {
        setDynamicAttribute(null, "aria-relevant", value);
    }

    /**
     * Allows setting the aria-flowto state attribute on the element.
     *
     *  Relationship type. Allows users of assistive technology to 
     *  have concurrent or out of order access to a part of an object
     *
     * @param value
     */
    public final void attrAriaFlowto(Object value)
    {
        setDynamicAttribute(null, "aria-flowto", value);
    }

    /**
     * Allows setting the aria-hidden state attribute on the element.
     *
     *  Indicates whether user agents must render an element to 
     *  the user or expose it to the user via accessibility APIs.
     *
     * @param value
     */
    public final void attrAriaHidden(Object value)
    {
        setDynamicAttribute(null, "aria-hidden", value);
    }

    /**
     * Allows setting the aria-required state attribute on the element.
     *
     *  Indicates that user input is required on the element before a form may be submitted.
     *
     * @param value
     */
    public final void attrAriaRequired(Object value)
    {
        setDynamicAttribute(null, "aria-required", value);
    }

    /**
     * Allows setting the aria-describedby state attribute on the element.
     *
     *  Relationship type. Identifies the object or objects which describe the object.
     *
     * @param value
     */
    public final void attrAriaDescribedby(Object value)
    {
        setDynamicAttribute(null, "aria-describedby", value);
    }

    /**
     * Allows setting the aria-multiselectable state attribute on the element.
     *
     *  Indicates that the user may select more than one item from 
     *  the current selectable descendants. This property takes values: true or false.
     *
     * @param value
     */
    public final void attrAriaMultiselectable(Object value)
    {
        // This is the last setter listed; OlTagBeanInfo has one descriptor for each setter in this
        // class.
        setDynamicAttribute(null, "aria-multiselectable", value);
    }

}
