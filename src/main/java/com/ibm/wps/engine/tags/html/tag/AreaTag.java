package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

/**
 * Area tag - &lt;area&gt;.
 */
public final class AreaTag extends AbstractStaticElementTag {

    /**
     * Because the class is final, protected here gives no access beyond what package access
     * already gives.
     */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";

    /**
     * The name of the element this tag implements.
     */
    public static final String ELEMENT_NAME = "area";


    /**
     * Constructor method that initialises tag.
     */
    public AreaTag() {
        // No attribute is set here. Every attribute reaches the tag only through the attr* setters
        // below.
        super();
    }


    ///////////////////////////////////////////////////////////////////////////
    // Element name
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Returns the name of the element this tag implements.
     */
    protected final String getName() {
        // Returning the constant keeps ELEMENT_NAME and the reported name identical. The method is
        // final in a final class, so "area" cannot be overridden.
        return ELEMENT_NAME;
    }



    ///////////////////////////////////////////////////////////////////////////
    // Attribute methods
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Sets the accesskey property of the tag.
     * @param value The dynamic value.
     */
    public final void attrAccesskey(Object value) {
        // Every attr* setter forwards its value unchanged under the literal HTML attribute name,
        // with null as the first argument. A property mapping that refers to these methods must
        // use exactly that attribute name. The attr* names do not follow the JavaBeans setX
        // pattern, so introspection finds them only through descriptors that name them. An
        // accesskey value such as "h" is not checked for length.
        setDynamicAttribute(null, "accesskey", value);
    }

    /**
     * Sets the aria-haspopup property of the tag.
     * @param value The dynamic value.
     */
    public final void attrAriaHaspopup(Object value) {
        // A name such as "aria-haspopup" cannot be a Java identifier, so the method uses camel
        // case and the hyphenated spelling lives only in the string.
        setDynamicAttribute(null, "aria-haspopup", value);
    }

    /**
     * Sets the aria-disabled property of the tag.
     * @param value The dynamic value.
     */
    public final void attrAriaDisabled(Object value) {
        setDynamicAttribute(null, "aria-disabled", value);
    }

    /**
     * Sets the aria-label property of the tag.
     * @param value The dynamic value.
     */
    public final void attrAriaLabel(Object value) {
        setDynamicAttribute(null, "aria-label", value);
    }

    /**
     * Sets the aria-level property of the tag.
     * @param value The dynamic value.
     */
    public final void attrAriaLevel(Object value) {
        setDynamicAttribute(null, "aria-level", value);
    }

    /**
     * Sets the onmouseout property of the tag.
     * @param value The dynamic value.
     */
    public final void attrOnmouseout(Object value) {
        // Event-handler attributes (onmouseout, onclick, onkeyup and the rest) take script text as
        // their value. This class neither parses nor alters that text.
        setDynamicAttribute(null, "onmouseout", value);
    }

    /**
     * Sets the onmousedown property of the tag.
     * @param value The dynamic value.
     */
    public final void attrOnmousedown(Object value) {
        setDynamicAttribute(null, "onmousedown", value);
    }

    /**
     * Sets the onmousemove property of the tag.
     * @param value The dynamic value.
     */
    public final void attrOnmousemove(Object value) {
        setDynamicAttribute(null, "onmousemove", value);
    }

    /**
     * Sets the onmouseover property of the tag.
     * @param value The dynamic value.
     */
    public final void attrOnmouseover(Object value) {
        setDynamicAttribute(null, "onmouseover", value);
    }

    /**
     * Sets the aria-posinset property of the tag.
     * @param value The dynamic value.
     */
    public final void attrAriaPosinset(Object value) {
        setDynamicAttribute(null, "aria-posinset", value);
    }

    /**
     * Sets the coords property of the tag.
     * @param value The dynamic value.
     */
    public final void attrCoords(Object value) {
        // coords is forwarded as one value, for example "0,0,50,50" for a rectangle. The numbers
        // are not split, counted or checked against shape here, so keeping the two consistent is
        // up to the caller.
        setDynamicAttribute(null, "coords", value);
    }

    /**
     * Sets the onclick property of the tag.
     * @param value The dynamic value.
     */
    public final void attrOnclick(Object value) {
        setDynamicAttribute(null, "onclick", value);
    }

    /**
     * Sets the onfocus property of the tag.
     * @param value The dynamic value.
     */
    public final void attrOnfocus(Object value) {
        setDynamicAttribute(null, "onfocus", value);
    }

    /**
     * Sets the onkeyup property of the tag.
     * @param value The dynamic value.
     */
    public final void attrOnkeyup(Object value) {
        setDynamicAttribute(null, "onkeyup", value);
    }

    /**
     * Sets the onkeydown property of the tag.
     * @param value The dynamic value.
     */
    public final void attrOnkeydown(Object value) {
        setDynamicAttribute(null, "onkeydown", value);
    }

    /**
     * Sets the onkeypress property of the tag.
     * @param value The dynamic value.
     */
    public final void attrOnkeypress(Object value) {
        setDynamicAttribute(null, "onkeypress", value);
    }

    /**
     * Sets the nohref property of the tag.
     * @param value The dynamic value.
     */
    public final void attrNohref(Object value) {
        // nohref is a boolean attribute in HTML, but the value is forwarded as given. Boolean.TRUE
        // and "nohref" both arrive unchanged, and nothing here turns false into omission.
        setDynamicAttribute(null, "nohref", value);
    }

    /**
     * Sets the onblur property of the tag.
     * @param value The dynamic value.
     */
    public final void attrOnblur(Object value) {
        setDynamicAttribute(null, "onblur", value);
    }

    /**
     * Sets the aria-selected property of the tag.
     * @param value The dynamic value.
     */
    public final void attrAriaSelected(Object value) {
        setDynamicAttribute(null, "aria-selected", value);
    }

    /**
     * Sets the aria-pressed property of the tag.
     * @param value The dynamic value.
     */
    public final void attrAriaPressed(Object value) {
        setDynamicAttribute(null, "aria-pressed", value);
    }

    /**
     * Sets the tabindex property of the tag.
     * @param value The dynamic value.
     */
    public final void attrTabindex(Object value) {
        // tabindex is not parsed, so a value such as "-1" is passed through exactly as supplied.
        setDynamicAttribute(null, "tabindex", value);
    }

    /**
     * Sets the aria-busy property of the tag.
     * @param value The dynamic value.
     */
    public final void attrAriaBusy(Object value) {
        setDynamicAttribute(null, "aria-busy", value);
    }

    /**
     * Sets the aria-grab property of the tag.
     * @param value The dynamic value.
     */
    public final void attrAriaGrab(Object value) {
        setDynamicAttribute(null, "aria-grab", value);
    }

    /**
     * Sets the aria-live property of the tag.
     * @param value The dynamic value.
     */
    public final void attrAriaLive(Object value) {
        setDynamicAttribute(null, "aria-live", value);
    }

    /**
     * Sets the aria-owns property of the tag.
     * @param value The dynamic value.
     */
    public final void attrAriaOwns(Object value) {
        setDynamicAttribute(null, "aria-owns", value);
    }

    /**
     * Sets the aria-sort property of the tag.
     * @param value The dynamic value.
     */
    public final void attrAriaSort(Object value) {
        setDynamicAttribute(null, "aria-sort", value);
    }

    /**
     * Sets the target property of the tag.
     * @param value The dynamic value.
     */
    public final void attrTarget(Object value) {
        // target is forwarded verbatim. It is independent of href, so setting it alone is not
        // rejected here.
        setDynamicAttribute(null, "target", value);
    }

    /**
     * Sets the aria-dropeffect property of the tag.
     * @param value The dynamic value.
     */
    public final void attrAriaDropeffect(Object value) {
        setDynamicAttribute(null, "aria-dropeffect", value);
    }

    /**
     * Sets the id property of the tag.
     * @param value The dynamic value.
     */
    public final void attrId(Object value) {
        // A null value is forwarded as is. This class adds no null handling of its own for any
        // attribute.
        setDynamicAttribute(null, "id", value);
    }

    /**
     * Sets the alt property of the tag.
     * @param value The dynamic value.
     */
    public final void attrAlt(Object value) {
        setDynamicAttribute(null, "alt", value);
    }

    /**
     * Sets the dir property of the tag.
     * @param value The dynamic value.
     */
    public final void attrDir(Object value) {
        setDynamicAttribute(null, "dir", value);
    }

    /**
     * Sets the href property of the tag.
     * @param value The dynamic value.
     */
    public final void attrHref(Object value) {
        // href and nohref are separate setters. Setting both is not prevented in this class.
        setDynamicAttribute(null, "href", value);
    }

    /**
     * Sets the lang property of the tag.
     * @param value The dynamic value.
     */
    public final void attrLang(Object value) {
        // dir and lang are forwarded as given. Values such as "rtl" or "en" are not checked here.
        setDynamicAttribute(null, "lang", value);
    }

    /**
     * Sets the role property of the tag.
     * @param value The dynamic value.
     */
    public final void attrRole(Object value) {
        setDynamicAttribute(null, "role", value);
    }

    /**
     * Sets the class property of the tag.
     * @param value The dynamic value.
     */
    public final void attrClass(Object value) {
        // The method is named attrClass because "class" is a reserved word, and getClass already
        // yields a "class" bean property. Any mapping of "class" must point here explicitly.
        setDynamicAttribute(null, "class", value);
    }

    /**
     * Sets the shape property of the tag.
     * @param value The dynamic value.
     */
    public final void attrShape(Object value) {
        // shape goes out unchecked. A value like "rect" is not matched against the number of
        // coords entries.
        setDynamicAttribute(null, "shape", value);
    }

    /**
     * Sets the style property of the tag.
     * @param value The dynamic value.
     */
    public final void attrStyle(Object value) {
        setDynamicAttribute(null, "style", value);
    }

    /**
     * Sets the title property of the tag.
     * @param value The dynamic value.
     */
    public final void attrTitle(Object value) {
        setDynamicAttribute(null, "title", value);
    }

    /**
     * Sets the aria-multiline property of the tag.
     * @param value The dynamic value.
     */
    public final void attrAriaMultiline(Object value) {
        setDynamicAttribute(null, "aria-multiline", value);
    }

    /**
     * Sets the aria-checked property of the tag.
     * @param value The dynamic value.
     */
    public final void attrAriaChecked(Object value) {
        setDynamicAttribute(null, "aria-checked", value);
    }

    /**
     * Sets the aria-expanded property of the tag.
     * @param value The dynamic value.
     */
    public final void attrAriaExpanded(Object value) {
        setDynamicAttribute(null, "aria-expanded", value);
    }

    /**
     * Sets the aria-valuetext property of the tag.
     * @param value The dynamic value.
     */
    public final void attrAriaValuetext(Object value) {
        setDynamicAttribute(null, "aria-valuetext", value);
    }

    /**
     * Sets the aria-labelledby property of the tag.
     * @param value The dynamic value.
     */
    public final void attrAriaLabelledby(Object value) {
        setDynamicAttribute(null, "aria-labelledby", value);
    }

    /**
     * Sets the aria-valuemax property of the tag.
     * @param value The dynamic value.
     */
    public final void attrAriaValuemax(Object value) {
        setDynamicAttribute(null, "aria-valuemax", value);
    }

    /**
     * Sets the aria-valuemin property of the tag.
     * @param value The dynamic value.
     */
    public final void attrAriaValuemin(Object value) {
        setDynamicAttribute(null, "aria-valuemin", value);
    }

    /**
     * Sets the aria-valuenow property of the tag.
     * @param value The dynamic value.
     */
    public final void attrAriaValuenow(Object value) {
        setDynamicAttribute(null, "aria-valuenow", value);
    }

    /**
     * Sets the aria-autocomplete property of the tag.
     * @param value The dynamic value.
     */
    public final void attrAriaAutocomplete(Object value) {
        setDynamicAttribute(null, "aria-autocomplete", value);
    }

    /**
     * Sets the ondblclick property of the tag.
     * @param value The dynamic value.
     */
    public final void attrOndblclick(Object value) {
        setDynamicAttribute(null, "ondblclick", value);
    }

    /**
     * Sets the onmouseup property of the tag.
     * @param value The dynamic value.
     */
    public final void attrOnmouseup(Object value) {
        setDynamicAttribute(null, "onmouseup", value);
    }

    /**
     * Sets the aria-readonly property of the tag.
     * @param value The dynamic value.
     */
    public final void attrAriaReadonly(Object value) {
        setDynamicAttribute(null, "aria-readonly", value);
    }

    /**
     * Sets the aria-invalid property of the tag.
     * @param value The dynamic value.
     */
    public final void attrAriaInvalid(Object value) {
        setDynamicAttribute(null, "aria-invalid", value);
    }

    /**
     * Sets the aria-setsize property of the tag.
     * @param value The dynamic value.
     */
    public final void attrAriaSetsize(Object value) {
        setDynamicAttribute(null, "aria-setsize", value);
    }

    /**
     * Sets the aria-atomic property of the tag.
     * @param value The dynamic value.
     */
    public final void attrAriaAtomic(Object value) {
        setDynamicAttribute(null, "aria-atomic", value);
    }

    /**
     * Sets the aria-activedescendant property of the tag.
     * @param value The dynamic value.
     */
    public final void attrAriaActivedescendant(Object value) {
        setDynamicAttribute(null, "aria-activedescendant", value);
    }

    /**
     * Sets the aria-controls property of the tag.
     * @param value The dynamic value.
     */
    public final void attrAriaControls(Object value) {
        setDynamicAttribute(null, "aria-controls", value);
    }

    /**
     * Sets the aria-relevant property of the tag.
     * @param value The dynamic value.
     */
    public final void attrAriaRelevant(Object value) {
        setDynamicAttribute(null, "aria-relevant", value);
    }

    /**
     * Sets the aria-flowto property of the tag.
     * @param value The dynamic value.
     */
    public final void attrAriaFlowto(Object value) {
        setDynamicAttribute(null, "aria-flowto", value);
    }

    /**
     * Sets the aria-hidden property of the tag.
     * @param value The dynamic value.
     */
    public final void attrAriaHidden(Object value) {
        setDynamicAttribute(null, "aria-hidden", value);
    }

    /**
     * Sets the aria-required property of the tag.
     * @param value The dynamic value.
     */
    public final void attrAriaRequired(Object value) {
        setDynamicAttribute(null, "aria-required", value);
    }

    /**
     * Sets the aria-describedby property of the tag.
     * @param value The dynamic value.
     */
    public final void attrAriaDescribedby(Object value) {
        setDynamicAttribute(null, "aria-describedby", value);
    }

    /**
     * Sets the aria-multiselectable property of the tag.
     * @param value The dynamic value.
     */
    public final void attrAriaMultiselectable(Object value) {
        setDynamicAttribute(null, "aria-multiselectable", value);
    }


}
