/*
 * Tag handler for the HTML option element: each attr-prefixed method takes an attribute value of
 * any type and forwards it, under its literal HTML attribute name, to setDynamicAttribute
 * inherited from AbstractStaticElementTag. The element name comes from getName, which returns the
 * ELEMENT_NAME constant. The setters hold no logic or state of their own, so attribute storage and
 * output rest on the base class. OptionTagBeanInfo maps each attribute name to the matching method
 * here, so the two lists must change together.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

/**
 * Declared final, so no subclass can add or override attributes; the 56 setters below are the full
 * set this class exposes.
 */
public final class OptionTag extends AbstractStaticElementTag
{
    /**
     * Returns ELEMENT_NAME, so the string option is defined in one place for both this hook and
     * outside readers of the constant.
     */
    protected final String getName() {
        return ELEMENT_NAME;
    }

    /**
     * Public so other code can refer to the element name without an instance; as a compile-time
     * constant it is inlined into classes that read it, which then need recompiling if it changes.
     */
    public static final String ELEMENT_NAME = "option";

    /**
     * Every setter follows one pattern: null first argument, literal attribute name second, the
     * value untouched third. The name is not derived from the method name, so a typo in the
     * literal would store the value under a different attribute. Example: attrAriaHaspopup("true")
     * becomes setDynamicAttribute(null, "aria-haspopup", "true").
     */
    public final void attrAriaHaspopup(Object haspopup) { setDynamicAttribute(null, "aria-haspopup", haspopup); }
    /**
     * Sets aria-disabled only; attrDisabled further down sets the separate plain disabled
     * attribute, and calling one does not set the other.
     */
    public final void attrAriaDisabled(Object disabled) { setDynamicAttribute(null, "aria-disabled", disabled); }
    public final void attrAriaLabel(Object iceAriaLabel) { setDynamicAttribute(null, "aria-label", iceAriaLabel); }
    public final void attrAriaLevel(Object level) { setDynamicAttribute(null, "aria-level", level); }
    /**
     * Event-handler attributes like this one carry script text, which is passed through unchanged
     * here like any other value.
     */
    public final void attrOnmouseout(Object onmouseout) { setDynamicAttribute(null, "onmouseout", onmouseout); }
    public final void attrOnmousedown(Object onmousedown) { setDynamicAttribute(null, "onmousedown", onmousedown); }
    public final void attrOnmousemove(Object onmousemove) { setDynamicAttribute(null, "onmousemove", onmousemove); }
    public final void attrOnmouseover(Object onmouseover) { setDynamicAttribute(null, "onmouseover", onmouseover); }
    public final void attrAriaPosinset(Object posinset) { setDynamicAttribute(null, "aria-posinset", posinset); }
    public final void attrOnclick(Object onclick) { setDynamicAttribute(null, "onclick", onclick); }
    public final void attrOnkeyup(Object onkeyup) { setDynamicAttribute(null, "onkeyup", onkeyup); }
    public final void attrOnkeydown(Object onkeydown) { setDynamicAttribute(null, "onkeydown", onkeydown); }
    public final void attrOnkeypress(Object onkeypress) { setDynamicAttribute(null, "onkeypress", onkeypress); }
    public final void attrAriaSelected(Object iceAriaSelected) { setDynamicAttribute(null, "aria-selected", iceAriaSelected); }
    public final void attrAriaPressed(Object iceAriaPressed) { setDynamicAttribute(null, "aria-pressed", iceAriaPressed); }
    /**
     * The parameter is typed Object, so an Integer 3 and a String "3" are both accepted and passed
     * on with no conversion.
     */
    public final void attrTabindex(Object tabindex) { setDynamicAttribute(null, "tabindex", tabindex); }
    public final void attrAriaBusy(Object iceAriaBusy) { setDynamicAttribute(null, "aria-busy", iceAriaBusy); }
    public final void attrAriaGrab(Object iceAriaGrab) { setDynamicAttribute(null, "aria-grab", iceAriaGrab); }
    public final void attrAriaLive(Object iceAriaLive) { setDynamicAttribute(null, "aria-live", iceAriaLive); }
    public final void attrAriaOwns(Object iceAriaOwns) { setDynamicAttribute(null, "aria-owns", iceAriaOwns); }
    public final void attrAriaSort(Object iceAriaSort) { setDynamicAttribute(null, "aria-sort", iceAriaSort); }
    public final void attrAriaDropeffect(Object iceAriaDropeffect) { setDynamicAttribute(null, "aria-dropeffect", iceAriaDropeffect); }
    /**
     * Only the literal id reaches setDynamicAttribute; the parameter name has no effect.
     */
    public final void attrId(Object iceId) { setDynamicAttribute(null, "id", iceId); }
    public final void attrDir(Object dir) { setDynamicAttribute(null, "dir", dir); }
    public final void attrLang(Object lang) { setDynamicAttribute(null, "lang", lang); }
    public final void attrRole(Object role) { setDynamicAttribute(null, "role", role); }
    /**
     * Exposed as the property class through OptionTagBeanInfo; the attr-prefixed name does not
     * collide with Object.getClass, which standard introspection reports as a read-only class
     * property.
     */
    public final void attrClass(Object styleClass) { setDynamicAttribute(null, "class", styleClass); }
    public final void attrLabel(Object label) { setDynamicAttribute(null, "label", label); }
    public final void attrStyle(Object style) { setDynamicAttribute(null, "style", style); }
    public final void attrTitle(Object title) { setDynamicAttribute(null, "title", title); }
    /**
     * value here and selected at attrSelected are the two attributes of this tag that
     * OptgroupTagBeanInfo does not list.
     */
    public final void attrValue(Object value) { setDynamicAttribute(null, "value", value); }
    public final void attrAriaMultiline(Object multiline) { setDynamicAttribute(null,"aria-multiline",multiline); }
    public final void attrAriaChecked(Object checked) { setDynamicAttribute(null,"aria-checked",checked); }
    public final void attrAriaExpanded(Object expanded) { setDynamicAttribute(null,"aria-expanded",expanded); }
    public final void attrDisabled(Object disabled) { setDynamicAttribute(null,"disabled",disabled); }
    public final void attrAriaValuetext(Object valuetext) { setDynamicAttribute(null,"aria-valuetext",valuetext); }
    public final void attrAriaLabelledby(Object labelledby) { setDynamicAttribute(null,"aria-labelledby",labelledby); }
    public final void attrAriaValuemax(Object valuemax) { setDynamicAttribute(null,"aria-valuemax",valuemax); }
    public final void attrAriaValuemin(Object valuemin) { setDynamicAttribute(null,"aria-valuemin",valuemin); }
    public final void attrAriaValuenow(Object valuenow) { setDynamicAttribute(null,"aria-valuenow",valuenow); }
    public final void attrAriaAutocomplete(Object autocomplete) { setDynamicAttribute(null,"aria-autocomplete",autocomplete); }
    public final void attrOndblclick(Object ondblclick) { setDynamicAttribute(null,"ondblclick",ondblclick); }
    public final void attrOnmouseup(Object onmouseup) { setDynamicAttribute(null,"onmouseup",onmouseup); }
    /**
     * Whatever object is given is handed on as is; false or an empty string still arrives as a
     * value, since this method does not decide whether the attribute is written.
     */
    public final void attrSelected(Object selected) { setDynamicAttribute(null,"selected",selected); }
    public final void attrAriaReadonly(Object readonly) { setDynamicAttribute(null,"aria-readonly",readonly); }
    public final void attrAriaInvalid(Object invalid) { setDynamicAttribute(null,"aria-invalid",invalid); }
    public final void attrAriaSetsize(Object setsize) { setDynamicAttribute(null,"aria-setsize",setsize); }
    public final void attrAriaAtomic(Object atomic) { setDynamicAttribute(null,"aria-atomic",atomic); }
    public final void attrAriaActivedescendant(Object activedescendant) { setDynamicAttribute(null,"aria-activedescendant",activedescendant); }
    public final void attrAriaControls(Object controls) { setDynamicAttribute(null,"aria-controls",controls); }
    public final void attrAriaRelevant(Object relevant) { setDynamicAttribute(null,"aria-relevant",relevant); }
    public final void attrAriaFlowto(Object flowto) { setDynamicAttribute(null,"aria-flowto",flowto); }
    public final void attrAriaHidden(Object hidden) { setDynamicAttribute(null,"aria-hidden",hidden); }
    public final void attrAriaRequired(Object required) { setDynamicAttribute(null,"aria-required",required); }
    public final void attrAriaDescribedby(Object describedby) { setDynamicAttribute(null,"aria-describedby",describedby); }
    /**
     * Last setter; a new attribute needs both a method here and a descriptor in OptionTagBeanInfo
     * with the same name and method pair, or introspection will not see it.
     */
    public final void attrAriaMultiselectable(Object multiselectable) { setDynamicAttribute(null,"aria-multiselectable",multiselectable); }

    /**
     * Joined at compile time into one constant; being static, it belongs to the class rather than
     * to each tag instance.
     */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, " +
            "(C) Copyright Examplesoft 2001, 2011 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with Examplesoft.";
}
