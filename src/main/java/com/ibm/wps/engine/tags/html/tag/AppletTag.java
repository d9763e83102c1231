package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

/**
 * Applet tag - &lt;applet&gt;.
 */
public final class AppletTag extends AbstractStaticElementTag {

    /**
     * Because the class is final, protected here gives no access beyond what package access
     * already gives.
     */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";

    /**
     * The name of the element this tag implements.
     */
    public static final String ELEMENT_NAME = "applet";


    /**
     * Constructor method that initialises tag.
     */
    public AppletTag() {
        // No attribute is set here. Every attribute reaches the tag only through the attr* setters
        // below, after construction.
        super();
    }


    ///////////////////////////////////////////////////////////////////////////
    // Element name
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Returns the name of the element this tag implements.
     */
    protected final String getName() {
        // The constant is returned rather than a separate literal, so ELEMENT_NAME and the name
        // the tag reports always agree. The method is final in a final class, so no other element
        // name can be substituted.
        return ELEMENT_NAME;
    }



    ///////////////////////////////////////////////////////////////////////////
    // Attribute methods
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Sets the aria-haspopup property of the tag.
     * @param value The dynamic value.
     */
    public final void attrAriaHaspopup(Object value) {
        // Every attr* setter forwards its value unchanged under the literal HTML attribute name,
        // with null as the first argument. That name must stay identical to the property name
        // AppletTagBeanInfo registers for this method, because that descriptor is the only link
        // between the hyphenated name and this method. Renaming either side alone breaks the
        // mapping.
        setDynamicAttribute(null, "aria-haspopup", value);
    }

    /**
     * Sets the aria-disabled property of the tag.
     * @param value The dynamic value.
     */
    public final void attrAriaDisabled(Object value) {
        // A name such as "aria-disabled" cannot be a Java identifier, so the method uses camel
        // case and the hyphenated spelling lives only in the string and the BeanInfo.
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
     * Sets the aria-posinset property of the tag.
     * @param value The dynamic value.
     */
    public final void attrAriaPosinset(Object value) {
        setDynamicAttribute(null, "aria-posinset", value);
    }

    /**
     * Sets the height property of the tag.
     * @param value The dynamic value.
     */
    public final void attrHeight(Object value) {
        // The parameter is Object, not a number. Integer 120 and String "120" both reach
        // setDynamicAttribute as given, with no conversion or range check in this class. The same
        // holds for width, hspace and vspace.
        setDynamicAttribute(null, "height", value);
    }

    /**
     * Sets the hspace property of the tag.
     * @param value The dynamic value.
     */
    public final void attrHspace(Object value) {
        setDynamicAttribute(null, "hspace", value);
    }

    /**
     * Sets the object property of the tag.
     * @param value The dynamic value.
     */
    public final void attrObject(Object value) {
        setDynamicAttribute(null, "object", value);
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
        // tabindex is not parsed either, so a value such as "-1" or "0" is passed through exactly
        // as supplied.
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
     * Sets the codebase property of the tag.
     * @param value The dynamic value.
     */
    public final void attrCodebase(Object value) {
        // codebase, archive, code and object are forwarded verbatim. No URL resolution or
        // class-name check happens in this class.
        setDynamicAttribute(null, "codebase", value);
    }

    /**
     * Sets the vspace property of the tag.
     * @param value The dynamic value.
     */
    public final void attrVspace(Object value) {
        setDynamicAttribute(null, "vspace", value);
    }

    /**
     * Sets the archive property of the tag.
     * @param value The dynamic value.
     */
    public final void attrArchive(Object value) {
        setDynamicAttribute(null, "archive", value);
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
        // id and name are independent attributes. Setting one never sets the other.
        setDynamicAttribute(null, "id", value);
    }

    /**
     * Sets the alt property of the tag.
     * @param value The dynamic value.
     */
    public final void attrAlt(Object value) {
        // A null value is forwarded as is. This class adds no null handling of its own for any
        // attribute.
        setDynamicAttribute(null, "alt", value);
    }

    /**
     * Sets the code property of the tag.
     * @param value The dynamic value.
     */
    public final void attrCode(Object value) {
        setDynamicAttribute(null, "code", value);
    }

    /**
     * Sets the name property of the tag.
     * @param value The dynamic value.
     */
    public final void attrName(Object value) {
        setDynamicAttribute(null, "name", value);
    }

    /**
     * Sets the role property of the tag.
     * @param value The dynamic value.
     */
    public final void attrRole(Object value) {
        setDynamicAttribute(null, "role", value);
    }

    /**
     * Sets the align property of the tag.
     * @param value The dynamic value.
     */
    public final void attrAlign(Object value) {
        setDynamicAttribute(null, "align", value);
    }

    /**
     * Sets the class property of the tag.
     * @param value The dynamic value.
     */
    public final void attrClass(Object value) {
        // The method is named attrClass because "class" is a reserved word, and getClass already
        // yields a "class" bean property. The BeanInfo maps "class" to this method explicitly.
        setDynamicAttribute(null, "class", value);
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
     * Sets the width property of the tag.
     * @param value The dynamic value.
     */
    public final void attrWidth(Object value) {
        setDynamicAttribute(null, "width", value);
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
