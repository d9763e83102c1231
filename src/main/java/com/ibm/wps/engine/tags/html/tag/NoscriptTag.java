/*
 * Represents a noscript element as a tag whose attributes are each set through their own setter
 * method. getName supplies the element name to the inherited AbstractStaticElementTag logic. Each
 * attr setter hands its value, unchanged, to the inherited setDynamicAttribute together with null
 * and a fixed lower-case HTML attribute name. The only state involved is whatever
 * setDynamicAttribute records, so setters can be called in any order before the element is
 * rendered by the inherited code.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

public final class NoscriptTag extends AbstractStaticElementTag {
    /**
     * A license notice held as a text constant; the tag logic does not read it.
     */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * Public copy of the element name, offered for other classes to refer to.
     */
    public final static String ELEMENT_NAME = "noscript";

    /**
     * Gives the inherited tag logic its element name. It returns its own literal rather than
     * ELEMENT_NAME, so an edit to one must be repeated in the other.
     */
    protected final String getName() {
        return "noscript";
    }

    /**
     * The value is passed along as an Object without checks. A null or non-string value arrives at
     * setDynamicAttribute unchanged, and that method decides how it becomes text.
     */
    public final void attrAriaHaspopup(Object value) {
        this.setDynamicAttribute(null, "aria-haspopup", value);
    }

    public final void attrAriaDisabled(Object value) {
        this.setDynamicAttribute(null, "aria-disabled", value);
    }

    public final void attrAriaLabel(Object value) {
        this.setDynamicAttribute(null, "aria-label", value);
    }

    public final void attrAriaLevel(Object value) {
        this.setDynamicAttribute(null, "aria-level", value);
    }

    /**
     * The on* setters forward script source for event handler attributes verbatim, with no
     * escaping or validation performed in this class.
     */
    public final void attrOnmouseout(Object value) {
        this.setDynamicAttribute(null, "onmouseout", value);
    }

    public final void attrOnmousedown(Object value) {
        this.setDynamicAttribute(null, "onmousedown", value);
    }

    public final void attrOnmousemove(Object value) {
        this.setDynamicAttribute(null, "onmousemove", value);
    }

    public final void attrOnmouseover(Object value) {
        this.setDynamicAttribute(null, "onmouseover", value);
    }

    public final void attrAriaPosinset(Object value) {
        this.setDynamicAttribute(null, "aria-posinset", value);
    }

    public final void attrOnclick(Object value) {
        this.setDynamicAttribute(null, "onclick", value);
    }

    public final void attrOnkeyup(Object value) {
        this.setDynamicAttribute(null, "onkeyup", value);
    }

    public final void attrOnkeydown(Object value) {
        this.setDynamicAttribute(null, "onkeydown", value);
    }

    public final void attrOnkeypress(Object value) {
        this.setDynamicAttribute(null, "onkeypress", value);
    }

    public final void attrAriaSelected(Object value) {
        this.setDynamicAttribute(null, "aria-selected", value);
    }

    public final void attrAriaPressed(Object value) {
        this.setDynamicAttribute(null, "aria-pressed", value);
    }

    /**
     * tabindex takes an Object, so a numeric value needs no conversion before the call.
     */
    public final void attrTabindex(Object value) {
        this.setDynamicAttribute(null, "tabindex", value);
    }

    public final void attrAriaBusy(Object value) {
        this.setDynamicAttribute(null, "aria-busy", value);
    }

    public final void attrAriaGrab(Object value) {
        this.setDynamicAttribute(null, "aria-grab", value);
    }

    public final void attrAriaLive(Object value) {
        this.setDynamicAttribute(null, "aria-live", value);
    }

    public final void attrAriaOwns(Object value) {
        this.setDynamicAttribute(null, "aria-owns", value);
    }

    public final void attrAriaSort(Object value) {
        this.setDynamicAttribute(null, "aria-sort", value);
    }

    public final void attrAriaDropeffect(Object value) {
        this.setDynamicAttribute(null, "aria-dropeffect", value);
    }

    /**
     * The general attributes id, dir, lang, role, class, style and title are written under exactly
     * the names in these string literals, so those literals decide what is emitted.
     */
    public final void attrId(Object value) {
        this.setDynamicAttribute(null, "id", value);
    }

    public final void attrDir(Object value) {
        this.setDynamicAttribute(null, "dir", value);
    }

    public final void attrLang(Object value) {
        this.setDynamicAttribute(null, "lang", value);
    }

    public final void attrRole(Object value) {
        this.setDynamicAttribute(null, "role", value);
    }

    /**
     * The attr prefix lets the class attribute, whose name is a Java keyword, have a legal setter
     * name.
     */
    public final void attrClass(Object value) {
        this.setDynamicAttribute(null, "class", value);
    }

    public final void attrStyle(Object value) {
        this.setDynamicAttribute(null, "style", value);
    }

    public final void attrTitle(Object value) {
        this.setDynamicAttribute(null, "title", value);
    }

    public final void attrAriaMultiline(Object value) {
        this.setDynamicAttribute(null, "aria-multiline", value);
    }

    public final void attrAriaChecked(Object value) {
        this.setDynamicAttribute(null, "aria-checked", value);
    }

    public final void attrAriaExpanded(Object value) {
        this.setDynamicAttribute(null, "aria-expanded", value);
    }

    public final void attrAriaValuetext(Object value) {
        this.setDynamicAttribute(null, "aria-valuetext", value);
    }

    public final void attrAriaLabelledby(Object value) {
        this.setDynamicAttribute(null, "aria-labelledby", value);
    }

    /**
     * The three aria-value setters act independently; nothing here checks that aria-valuenow lies
     * between the other two.
     */
    public final void attrAriaValuemax(Object value) {
        this.setDynamicAttribute(null, "aria-valuemax", value);
    }

    public final void attrAriaValuemin(Object value) {
        this.setDynamicAttribute(null, "aria-valuemin", value);
    }

    public final void attrAriaValuenow(Object value) {
        this.setDynamicAttribute(null, "aria-valuenow", value);
    }

    public final void attrAriaAutocomplete(Object value) {
        this.setDynamicAttribute(null, "aria-autocomplete", value);
    }

    /**
     * The class and every setter are final, so no subclass can map a setter to a different
     * attribute name.
     */
    public final void attrOndblclick(Object value) {
        this.setDynamicAttribute(null, "ondblclick", value);
    }

    public final void attrOnmouseup(Object value) {
        this.setDynamicAttribute(null, "onmouseup", value);
    }

    public final void attrAriaReadonly(Object value) {
        this.setDynamicAttribute(null, "aria-readonly", value);
    }

    public final void attrAriaInvalid(Object value) {
        this.setDynamicAttribute(null, "aria-invalid", value);
    }

    public final void attrAriaSetsize(Object value) {
        this.setDynamicAttribute(null, "aria-setsize", value);
    }

    public final void attrAriaAtomic(Object value) {
        this.setDynamicAttribute(null, "aria-atomic", value);
    }

    public final void attrAriaActivedescendant(Object value) {
        this.setDynamicAttribute(null, "aria-activedescendant", value);
    }

    public final void attrAriaControls(Object value) {
        this.setDynamicAttribute(null, "aria-controls", value);
    }

    public final void attrAriaRelevant(Object value) {
        this.setDynamicAttribute(null, "aria-relevant", value);
    }

    public final void attrAriaFlowto(Object value) {
        this.setDynamicAttribute(null, "aria-flowto", value);
    }

    public final void attrAriaHidden(Object value) {
        this.setDynamicAttribute(null, "aria-hidden", value);
    }

    public final void attrAriaRequired(Object value) {
        this.setDynamicAttribute(null, "aria-required", value);
    }

    public final void attrAriaDescribedby(Object value) {
        this.setDynamicAttribute(null, "aria-describedby", value);
    }

    /**
     * Calling a setter twice passes the same attribute name to setDynamicAttribute twice; which
     * value survives is decided there.
     */
    public final void attrAriaMultiselectable(Object value) {
        this.setDynamicAttribute(null, "aria-multiselectable", value);
    }
}
