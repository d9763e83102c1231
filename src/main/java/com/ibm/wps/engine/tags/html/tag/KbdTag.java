/*
 * Accepts the attributes of a kbd element as calls to one method per attribute. Each method hands
 * its value on to setDynamicAttribute under the HTML attribute name it stands for. The inherited
 * AbstractStaticElementTag does the rest, and getName supplies kbd as the element name. Compared
 * with IsindexTag, this class adds the mouse and keyboard event-handler attributes and drops
 * prompt.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

/**
 * None of the methods keep a field of their own; all attribute state is left to the base class.
 */
public final class KbdTag extends AbstractStaticElementTag {
	protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * This lowercase name is what getName reports for every KbdTag.
	 */
	public static final String ELEMENT_NAME = "kbd"; //$NON-NLS-1$
    /* (non-Javadoc)
     * @see com.ibm.wps.engine.tags.html.AbstractStaticElementTag#getName()
     */
    protected final String getName() {
        return ELEMENT_NAME;
    }

    /**
     * Each attr method is a one-line pass-through. null goes in the first argument of
     * setDynamicAttribute, the HTML name goes in the second, and the caller's value goes,
     * untouched, in the third.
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
     * The event-handler setters start here. Each passes the handler text under a name such as
     * onmouseout exactly as it was given; this class does not inspect or change that text.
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
    public final void attrOnclick(Object value) {
        setDynamicAttribute(null, "onclick", value);
    }
    public final void attrOnkeyup(Object value) {
        setDynamicAttribute(null, "onkeyup", value);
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
    /**
     * The value is not turned into a number here. A tabindex given as the String "3" reaches
     * setDynamicAttribute as that same String.
     */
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
    public final void attrAriaDropeffect(Object value) {
        setDynamicAttribute(null, "aria-dropeffect", value);
    }
    /**
     * id is handled like every other attribute, with no check for uniqueness or format in this
     * class.
     */
    public final void attrId(Object value) {
        setDynamicAttribute(null, "id", value);
    }
    public final void attrDir(Object value) {
        setDynamicAttribute(null, "dir", value);
    }
    public final void attrLang(Object value) {
        setDynamicAttribute(null, "lang", value);
    }
    public final void attrRole(Object value) {
        setDynamicAttribute(null, "role", value);
    }
    public final void attrClass(Object value) {
        setDynamicAttribute(null, "class", value);
    }
    public final void attrStyle(Object value) {
        setDynamicAttribute(null, "style", value);
    }
    public final void attrTitle(Object value) {
        setDynamicAttribute(null, "title", value);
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
    /**
     * ondblclick and onmouseup sit among the ARIA setters rather than with the other mouse
     * handlers. The order has no effect, because each method stands alone.
     */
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
     * To add an attribute, copy this pattern with the exact HTML name in the string. Callers
     * invoke the method name, and setDynamicAttribute receives the string. Here the two differ
     * only in spelling style, as attrAriaMultiselectable and aria-multiselectable show.
     */
    public final void attrAriaMultiselectable(Object value) {
        setDynamicAttribute(null, "aria-multiselectable", value);
    }
}
