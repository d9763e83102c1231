package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

/**
 * Tag handler for an h1 element. Every attribute setter is final and does nothing but pass its
 * attribute name and value to the inherited setDynamicAttribute.
 */
public final class H1Tag extends AbstractStaticElementTag
{

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    /**
     * getName returns this constant, so every instance reports the same element name.
     */
    public final static String ELEMENT_NAME = "h1";

    /**
     * The result is the same constant for every instance and every call.
     */
    @Override
    protected final String getName()
    {
        return ELEMENT_NAME;
    }

    /**
     * Indicates that the element has a popup.
     */
    public final void attrAriaHaspopup(Object value)
    {
        // This name string must match the property name that H1TagBeanInfo declares for this
        // method. That mapping is how a page attribute written as aria-haspopup reaches this
        // method, since the hyphenated form cannot be a Java method name.
        setDynamicAttribute(null, "aria-haspopup", value);
    }

    /**
     * Disables or enables the element.
     */
    public final void attrAriaDisabled(Object value)
    {
        setDynamicAttribute(null, "aria-disabled", value);
    }

    /**
     * Assigns a label to the currently focused element.
     */
    public final void attrAriaLabel(Object value)
    {
        setDynamicAttribute(null, "aria-label", value);
    }

    /**
     * Specifies the level of the element in a hierarchy.
     */
    public final void attrAriaLevel(Object value)
    {
        setDynamicAttribute(null, "aria-level", value);
    }

    /**
     * The onmouseout event fires when the user moves the mouse away from an element.
     */
    public final void attrOnmouseout(Object value)
    {
        setDynamicAttribute(null, "onmouseout", value);
    }

    /**
     * The onmousedown event fires when the user depresses a mouse button.
     */
    public final void attrOnmousedown(Object value)
    {
        setDynamicAttribute(null, "onmousedown", value);
    }

    /**
     * The onmousemove event fires when the user moves the mouse pointer over an element.
     */
    public final void attrOnmousemove(Object value)
    {
        setDynamicAttribute(null, "onmousemove", value);
    }

    /**
     * The onmouseover event fires when the user moves the mouse pointer onto an element.
     */
    public final void attrOnmouseover(Object value)
    {
        setDynamicAttribute(null, "onmouseover", value);
    }

    /**
     * Specifies the position of the object in its current container.
     */
    public final void attrAriaPosinset(Object value)
    {
        setDynamicAttribute(null, "aria-posinset", value);
    }

    /**
     * The onclick event occurs when a button on the mouse is pressed and released over a screen
     * element, or when the Enter key is pressed.
     */
    public final void attrOnclick(Object value)
    {
        // The handler script is forwarded exactly as given. This method does no escaping or
        // checking of its own.
        setDynamicAttribute(null, "onclick", value);
    }

    /**
     * The onkeyup event fires when the user releases a key.
     */
    public final void attrOnkeyup(Object value)
    {
        setDynamicAttribute(null, "onkeyup", value);
    }

    /**
     * The onkeydown event fires when the user depresses a key.
     */
    public final void attrOnkeydown(Object value)
    {
        setDynamicAttribute(null, "onkeydown", value);
    }

    /**
     * The onkeypress event fires when the user presses or holds an alphanumeric key.
     */
    public final void attrOnkeypress(Object value)
    {
        setDynamicAttribute(null, "onkeypress", value);
    }

    /**
     * Allows the author to make an indicator for the currently active element, so that speech
     * reflects properly the current state.
     */
    public final void attrAriaSelected(Object value)
    {
        setDynamicAttribute(null, "aria-selected", value);
    }

    /**
     * Indicates that a toggle button is pressed.
     */
    public final void attrAriaPressed(Object value)
    {
        setDynamicAttribute(null, "aria-pressed", value);
    }

    /**
     * Specifies the keyboard navigation order.
     */
    public final void attrTabindex(Object value)
    {
        // The value is not converted to a number here. Whatever type the page supplies reaches
        // setDynamicAttribute unchanged.
        setDynamicAttribute(null, "tabindex", value);
    }

    /**
     * Indicates to the user that a region is busy.
     */
    public final void attrAriaBusy(Object value)
    {
        setDynamicAttribute(null, "aria-busy", value);
    }

    /**
     * Used for role of a region to indicate that a user has grabbed an object.
     */
    public final void attrAriaGrab(Object value)
    {
        setDynamicAttribute(null, "aria-grab", value);
    }

    /**
     * Indicates the status of a region to identify the current status of a particular region.
     */
    public final void attrAriaLive(Object value)
    {
        setDynamicAttribute(null, "aria-live", value);
    }

    /**
     * Used when DOM tree of the rendered content doesn't reflect ownership or parent-child
     * relationships required to accurately derive DOM navigation information that will enable
     * assistive technologies to properly present the DOM nodes and accurately represent their
     * context.
     */
    public final void attrAriaOwns(Object value)
    {
        setDynamicAttribute(null, "aria-owns", value);
    }

    /**
     * Used for columnheader and rowheader of a grid to indicate that the column or row is sorted in
     * ascending or descending order.
     */
    public final void attrAriaSort(Object value)
    {
        setDynamicAttribute(null, "aria-sort", value);
    }

    /**
     * Indicates the effect of a drag-and-drop operation on the drop target.
     */
    public final void attrAriaDropeffect(Object value)
    {
        setDynamicAttribute(null, "aria-dropeffect", value);
    }

    /**
     * Assigns an identifier to an element. This can be used as, for example, a fragment identifier
     * in a URI, or to bind an element to a style sheet.
     */
    public final void attrId(Object value)
    {
        // Forwarded unchanged. Nothing in this class keeps id values unique on the page.
        setDynamicAttribute(null, "id", value);
    }

    /**
     * Indicates the direction of text display. Values are "ltr" (left-to-right) and "rtl" (right to
     * left).
     */
    public final void attrDir(Object value)
    {
        // Nothing here checks that the value is ltr or rtl. Any value is forwarded as it is.
        setDynamicAttribute(null, "dir", value);
    }

    /**
     * Indicates the language type of an item by specifying the standard language abbreviation.
     */
    public final void attrLang(Object value)
    {
        setDynamicAttribute(null, "lang", value);
    }

    /**
     * Allows authors to specify an explicit role for an element
     */
    public final void attrRole(Object value)
    {
        setDynamicAttribute(null, "role", value);
    }

    /**
     * Defines the alignment of the text on the page. Possible values are "left", "right", "center"
     * and "justify".
     */
    public final void attrAlign(Object value)
    {
        // align is declared in H1TagBeanInfo but not in FormTagBeanInfo, so the two tags accept
        // different attribute sets even where most names overlap.
        setDynamicAttribute(null, "align", value);
    }

    /**
     * Assigns a class name or set of class names to an element. Any number of elements may be
     * assigned the same class name or names.
     */
    public final void attrClass(Object value)
    {
        setDynamicAttribute(null, "class", value);
    }

    /**
     * Assigns a style sheet declaration to just this element.
     */
    public final void attrStyle(Object value)
    {
        setDynamicAttribute(null, "style", value);
    }

    /**
     * Provides a title or advisory information for the element.
     */
    public final void attrTitle(Object value)
    {
        setDynamicAttribute(null, "title", value);
    }

    /**
     * Indicates whether a text box accepts multiple lines of input or only a single line.
     */
    public final void attrAriaMultiline(Object value)
    {
        setDynamicAttribute(null, "aria-multiline", value);
    }

    /**
     * Indicates the current state of a radio button, or the current state of a check box that is in
     * the mixed state.
     */
    public final void attrAriaChecked(Object value)
    {
        setDynamicAttribute(null, "aria-checked", value);
    }

    /**
     * Indicates whether the contents of a treeitem are expanded or collapsed (only for treeitem
     * objects).
     */
    public final void attrAriaExpanded(Object value)
    {
        setDynamicAttribute(null, "aria-expanded", value);
    }

    /**
     * A user agent should use the value of this property in place of the value of aria-valuenow.
     */
    public final void attrAriaValuetext(Object value)
    {
        setDynamicAttribute(null, "aria-valuetext", value);
    }

    /**
     * Identifies the elements that label this element.
     */
    public final void attrAriaLabelledby(Object value)
    {
        setDynamicAttribute(null, "aria-labelledby", value);
    }

    /**
     * Specifies the maximum allowed value for a range widget.
     */
    public final void attrAriaValuemax(Object value)
    {
        setDynamicAttribute(null, "aria-valuemax", value);
    }

    /**
     * Specifies the minimum allowed value for a range widget.
     */
    public final void attrAriaValuemin(Object value)
    {
        setDynamicAttribute(null, "aria-valuemin", value);
    }

    /**
     * Specifies the current value for a range widget.
     */
    public final void attrAriaValuenow(Object value)
    {
        setDynamicAttribute(null, "aria-valuenow", value);
    }

    /**
     * Indicates whether inserting text in a text box triggers the display of one or more values in
     * a popup container.
     */
    public final void attrAriaAutocomplete(Object value)
    {
        setDynamicAttribute(null, "aria-autocomplete", value);
    }

    /**
     * The ondblclick event occurs when the pointing device button is double clicked over an
     * element.
     */
    public final void attrOndblclick(Object value)
    {
        setDynamicAttribute(null, "ondblclick", value);
    }

    /**
     * The onmouseup event fires when the user releases a mouse button while the mouse is over an
     * element.
     */
    public final void attrOnmouseup(Object value)
    {
        setDynamicAttribute(null, "onmouseup", value);
    }

    /**
     * Indicates that the user may not change a particular field.
     */
    public final void attrAriaReadonly(Object value)
    {
        setDynamicAttribute(null, "aria-readonly", value);
    }

    /**
     * Indicates the user has entered input that the system has rejected as an invalid entry.
     */
    public final void attrAriaInvalid(Object value)
    {
        setDynamicAttribute(null, "aria-invalid", value);
    }

    /**
     * Defines the number of items in the current set of listitems or treeitems.
     */
    public final void attrAriaSetsize(Object value)
    {
        setDynamicAttribute(null, "aria-setsize", value);
    }

    /**
     * Indicates whether an assistive technology should present all, or only parts of, the changed
     * region based on the change notifications defined by the aria-relevant property.
     */
    public final void attrAriaAtomic(Object value)
    {
        setDynamicAttribute(null, "aria-atomic", value);
    }

    /**
     * Identifies what is considered the current active descendant of the current focused element.
     */
    public final void attrAriaActivedescendant(Object value)
    {
        setDynamicAttribute(null, "aria-activedescendant", value);
    }

    /**
     * Allows the author to identify relationships when referential integrity doesn't exist in the
     * markup being rendered.
     */
    public final void attrAriaControls(Object value)
    {
        setDynamicAttribute(null, "aria-controls", value);
    }

    /**
     * Indicates what type of change or changes in a region are relevant for notifications.
     */
    public final void attrAriaRelevant(Object value)
    {
        setDynamicAttribute(null, "aria-relevant", value);
    }

    /**
     * Identifies other parts of the document that can be associated with reading the current
     * document, in an order different from DOM order.
     */
    public final void attrAriaFlowto(Object value)
    {
        setDynamicAttribute(null, "aria-flowto", value);
    }

    /**
     * Marks an element as hidden from both visual user agents and assistive technologies.
     */
    public final void attrAriaHidden(Object value)
    {
        setDynamicAttribute(null, "aria-hidden", value);
    }

    /**
     * Signals that the user is required to enter a value into a text box before submitting a form.
     */
    public final void attrAriaRequired(Object value)
    {
        setDynamicAttribute(null, "aria-required", value);
    }

    /**
     * Identifies the elements that describe this element.
     */
    public final void attrAriaDescribedby(Object value)
    {
        setDynamicAttribute(null, "aria-describedby", value);
    }

    /**
     * Indicates whether a treeitem can have multiple selection.
     */
    public final void attrAriaMultiselectable(Object value)
    {
        // To add a setter, add a matching PropertyDescriptor to H1TagBeanInfo with the same
        // attribute name and this method's name. If a descriptor names a method that does not
        // exist here, that BeanInfo returns null for the whole list.
        setDynamicAttribute(null, "aria-multiselectable", value);
    }

}
