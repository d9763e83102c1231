package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

/**
 * JSP tag that generates the &lt;colgroup&gt; element.
 */
public final class ColgroupTag extends AbstractStaticElementTag
{

    protected final static String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    /**
     * The name of the element to generate for this JSP tag
     */
    public final static String ELEMENT_NAME = "colgroup";

    /**
     * Returns the shared constant, so every instance produces the same element name.
     */
    protected final String getName()
    {
        return ELEMENT_NAME;
    }

    /**
     * 
     * 
     * @param value_ aria\u002Dhaspopup
     */
    public final void attrAriaHaspopup(Object value_)
    {
        // Every setter below follows this pattern. It forwards its value unchanged, with a null
        // namespace URI, under the name in its string literal. That literal must stay equal to the
        // property name that ColgroupTagBeanInfo maps to the method. Otherwise a page attribute
        // would be written out under a different name. The methods start with attr, not set, so
        // only those explicit descriptors connect a page attribute to them. Renaming a method
        // without updating its descriptor makes the whole descriptor array fail to build.
        super.setDynamicAttribute(null, "aria\u002Dhaspopup", value_);
    }

    /**
     * 
     * 
     * @param value_ aria\u002Ddisabled
     */
    public final void attrAriaDisabled(Object value_)
    {
        super.setDynamicAttribute(null, "aria\u002Ddisabled", value_);
    }

    /**
     * 
     * 
     * @param value_ aria\u002Dlabel
     */
    public final void attrAriaLabel(Object value_)
    {
        super.setDynamicAttribute(null, "aria\u002Dlabel", value_);
    }

    /**
     * 
     * 
     * @param value_ aria\u002Dlevel
     */
    public final void attrAriaLevel(Object value_)
    {
        super.setDynamicAttribute(null, "aria\u002Dlevel", value_);
    }

    /**
     * The onmouseout event occurs when the pointing device is moved away from an element.
     * 
     * 
     * @param value_ onmouseout
     */
    public final void attrOnmouseout(Object value_)
    {
        // The event handler attributes carry script text and are forwarded exactly like the other
        // attributes, with no handling of their own here.
        super.setDynamicAttribute(null, "onmouseout", value_);
    }

    /**
     * The onmousedown event occurs when the pointing device button is pressed over an element.
     * 
     * 
     * @param value_ onmousedown
     */
    public final void attrOnmousedown(Object value_)
    {
        super.setDynamicAttribute(null, "onmousedown", value_);
    }

    /**
     * The onmousemove event occurs when the pointing device is moved while it is over an element.
     * 
     * 
     * @param value_ onmousemove
     */
    public final void attrOnmousemove(Object value_)
    {
        super.setDynamicAttribute(null, "onmousemove", value_);
    }

    /**
     * The onmouseover event occurs when the pointing device is moved onto an element.
     * 
     * 
     * @param value_ onmouseover
     */
    public final void attrOnmouseover(Object value_)
    {
        super.setDynamicAttribute(null, "onmouseover", value_);
    }

    /**
     * 
     * 
     * @param value_ aria\u002Dposinset
     */
    public final void attrAriaPosinset(Object value_)
    {
        // Nothing here relates aria-posinset to aria-setsize. Each is forwarded on its own, even
        // if the position is larger than the set size.
        super.setDynamicAttribute(null, "aria\u002Dposinset", value_);
    }

    /**
     * The onclick event occurs when the pointing device button is clicked over an element.
     * 
     * 
     * @param value_ onclick
     */
    public final void attrOnclick(Object value_)
    {
        super.setDynamicAttribute(null, "onclick", value_);
    }

    /**
     * The onkeyup event occurs when a key is released over an element.
     * 
     * 
     * @param value_ onkeyup
     */
    public final void attrOnkeyup(Object value_)
    {
        super.setDynamicAttribute(null, "onkeyup", value_);
    }

    /**
     * The onkeydown event occurs when a key is pressed down over an element.
     * 
     * 
     * @param value_ onkeydown
     */
    public final void attrOnkeydown(Object value_)
    {
        super.setDynamicAttribute(null, "onkeydown", value_);
    }

    /**
     * The onkeypress event occurs when a key is pressed and released over an element.
     * 
     * 
     * @param value_ onkeypress
     */
    public final void attrOnkeypress(Object value_)
    {
        super.setDynamicAttribute(null, "onkeypress", value_);
    }

    /**
     * 
     * 
     * @param value_ aria\u002Dselected
     */
    public final void attrAriaSelected(Object value_)
    {
        super.setDynamicAttribute(null, "aria\u002Dselected", value_);
    }

    /**
     * 
     * 
     * @param value_ aria\u002Dpressed
     */
    public final void attrAriaPressed(Object value_)
    {
        super.setDynamicAttribute(null, "aria\u002Dpressed", value_);
    }

    /**
     * 
     * 
     * @param value_ tabindex
     */
    public final void attrTabindex(Object value_)
    {
        // Because the parameter is Object, the matching property type is Object as well. A
        // tabindex is therefore passed in whatever form the page supplies, and no range is
        // checked.
        super.setDynamicAttribute(null, "tabindex", value_);
    }

    /**
     * Inform user agent not to present partial changes. Further, assistive technology user agents not monitor changes
     * until this state is cleared.
     * 
     * 
     * @param value_ aria\u002Dbusy
     */
    public final void attrAriaBusy(Object value_)
    {
        super.setDynamicAttribute(null, "aria\u002Dbusy", value_);
    }

    /**
     * Indicates an element that can be grabbed for drag-and-drop.
     * 
     * 
     * @param value_ aria\u002Dgrab
     */
    public final void attrAriaGrab(Object value_)
    {
        super.setDynamicAttribute(null, "aria\u002Dgrab", value_);
    }

    /**
     * 
     * 
     * @param value_ aria\u002Dlive
     */
    public final void attrAriaLive(Object value_)
    {
        super.setDynamicAttribute(null, "aria\u002Dlive", value_);
    }

    /**
     * Indicates the DOM relationship between a source and target when there is no DOM containment.
     * 
     * 
     * @param value_ aria\u002Downs
     */
    public final void attrAriaOwns(Object value_)
    {
        super.setDynamicAttribute(null, "aria\u002Downs", value_);
    }

    /**
     * 
     * 
     * @param value_ aria\u002Dsort
     */
    public final void attrAriaSort(Object value_)
    {
        super.setDynamicAttribute(null, "aria\u002Dsort", value_);
    }

    /**
     * 
     * 
     * @param value_ valign
     */
    public final void attrValign(Object value_)
    {
        super.setDynamicAttribute(null, "valign", value_);
    }

    /**
     * Indicates the operation performed when a source is dropped onto this target.
     * 
     * 
     * @param value_ aria\u002Ddropeffect
     */
    public final void attrAriaDropeffect(Object value_)
    {
        super.setDynamicAttribute(null, "aria\u002Ddropeffect", value_);
    }

    /**
     * 
     * 
     * @param value_ id
     */
    public final void attrId(Object value_)
    {
        super.setDynamicAttribute(null, "id", value_);
    }

    /**
     * 
     * 
     * @param value_ dir
     */
    public final void attrDir(Object value_)
    {
        super.setDynamicAttribute(null, "dir", value_);
    }

    /**
     * 
     * 
     * @param value_ char
     */
    public final void attrChar(Object value_)
    {
        super.setDynamicAttribute(null, "char", value_);
    }

    /**
     * 
     * 
     * @param value_ lang
     */
    public final void attrLang(Object value_)
    {
        super.setDynamicAttribute(null, "lang", value_);
    }

    /**
     * 
     * 
     * @param value_ role
     */
    public final void attrRole(Object value_)
    {
        super.setDynamicAttribute(null, "role", value_);
    }

    /**
     * This attribute specifies the number of columns "spanned" by the COL element. The default value is 1. The SPAN
     * attribute on the COLGROUP defines the default span of columns in the group if there are no COL elements defined
     * for the group.
     * 
     * 
     * @param value_ span
     */
    public final void attrSpan(Object value_)
    {
        // The value is not checked here. A span of zero, a negative number or non-numeric text is
        // forwarded as given, and this method does not apply the default of 1 described above.
        super.setDynamicAttribute(null, "span", value_);
    }

    /**
     * 
     * 
     * @param value_ align
     */
    public final void attrAlign(Object value_)
    {
        super.setDynamicAttribute(null, "align", value_);
    }

    /**
     * 
     * 
     * @param value_ class
     */
    public final void attrClass(Object value_)
    {
        super.setDynamicAttribute(null, "class", value_);
    }

    /**
     * 
     * 
     * @param value_ style
     */
    public final void attrStyle(Object value_)
    {
        super.setDynamicAttribute(null, "style", value_);
    }

    /**
     * 
     * 
     * @param value_ title
     */
    public final void attrTitle(Object value_)
    {
        super.setDynamicAttribute(null, "title", value_);
    }

    /**
     * 
     * 
     * @param value_ width
     */
    public final void attrWidth(Object value_)
    {
        super.setDynamicAttribute(null, "width", value_);
    }

    /**
     * 
     * 
     * @param value_ aria\u002Dmultiline
     */
    public final void attrAriaMultiline(Object value_)
    {
        super.setDynamicAttribute(null, "aria\u002Dmultiline", value_);
    }

    /**
     * 
     * 
     * @param value_ aria\u002Dchecked
     */
    public final void attrAriaChecked(Object value_)
    {
        super.setDynamicAttribute(null, "aria\u002Dchecked", value_);
    }

    /**
     * 
     * 
     * @param value_ aria\u002Dexpanded
     */
    public final void attrAriaExpanded(Object value_)
    {
        super.setDynamicAttribute(null, "aria\u002Dexpanded", value_);
    }

    /**
     * 
     * 
     * @param value_ aria\u002Dvaluetext
     */
    public final void attrAriaValuetext(Object value_)
    {
        super.setDynamicAttribute(null, "aria\u002Dvaluetext", value_);
    }

    /**
     * Identifies the entity that labels the current element.
     * 
     * 
     * @param value_ aria\u002Dlabelledby
     */
    public final void attrAriaLabelledby(Object value_)
    {
        super.setDynamicAttribute(null, "aria\u002Dlabelledby", value_);
    }

    /**
     * 
     * 
     * @param value_ aria\u002Dvaluemax
     */
    public final void attrAriaValuemax(Object value_)
    {
        // No ordering among aria-valuemin, aria-valuenow and aria-valuemax is enforced. For
        // example, a valuenow of 150 with a valuemax of 100 is forwarded unchanged.
        super.setDynamicAttribute(null, "aria\u002Dvaluemax", value_);
    }

    /**
     * 
     * 
     * @param value_ aria\u002Dvaluemin
     */
    public final void attrAriaValuemin(Object value_)
    {
        super.setDynamicAttribute(null, "aria\u002Dvaluemin", value_);
    }

    /**
     * 
     * 
     * @param value_ aria\u002Dvaluenow
     */
    public final void attrAriaValuenow(Object value_)
    {
        super.setDynamicAttribute(null, "aria\u002Dvaluenow", value_);
    }

    /**
     * 
     * 
     * @param value_ charoff
     */
    public final void attrCharoff(Object value_)
    {
        // The char and charoff attributes are forwarded independently; charoff is sent even when
        // no char value is set.
        super.setDynamicAttribute(null, "charoff", value_);
    }

    /**
     * 
     * 
     * @param value_ aria\u002Dautocomplete
     */
    public final void attrAriaAutocomplete(Object value_)
    {
        super.setDynamicAttribute(null, "aria\u002Dautocomplete", value_);
    }

    /**
     * The ondblclick event occurs when the pointing device button is double clicked over an element.
     * 
     * 
     * @param value_ ondblclick
     */
    public final void attrOndblclick(Object value_)
    {
        super.setDynamicAttribute(null, "ondblclick", value_);
    }

    /**
     * The onmouseup event occurs when the pointing device button is released over an element.
     * 
     * 
     * @param value_ onmouseup
     */
    public final void attrOnmouseup(Object value_)
    {
        super.setDynamicAttribute(null, "onmouseup", value_);
    }

    /**
     * 
     * 
     * @param value_ aria\u002Dreadonly
     */
    public final void attrAriaReadonly(Object value_)
    {
        super.setDynamicAttribute(null, "aria\u002Dreadonly", value_);
    }

    /**
     * 
     * 
     * @param value_ aria\u002Dinvalid
     */
    public final void attrAriaInvalid(Object value_)
    {
        super.setDynamicAttribute(null, "aria\u002Dinvalid", value_);
    }

    /**
     * 
     * 
     * @param value_ aria\u002Dsetsize
     */
    public final void attrAriaSetsize(Object value_)
    {
        super.setDynamicAttribute(null, "aria\u002Dsetsize", value_);
    }

    /**
     * 
     * 
     * @param value_ aria\u002Datomic
     */
    public final void attrAriaAtomic(Object value_)
    {
        super.setDynamicAttribute(null, "aria\u002Datomic", value_);
    }

    /**
     * Identifies the currently active descendant of a composite widget. If active-descendant is used, the DOM focus
     * should be set on the composite element.
     * 
     * 
     * @param value_ aria\u002Dactivedescendant
     */
    public final void attrAriaActivedescendant(Object value_)
    {
        super.setDynamicAttribute(null, "aria\u002Dactivedescendant", value_);
    }

    /**
     * 
     * 
     * @param value_ aria\u002Dcontrols
     */
    public final void attrAriaControls(Object value_)
    {
        super.setDynamicAttribute(null, "aria\u002Dcontrols", value_);
    }

    /**
     * 
     * 
     * @param value_ aria\u002Drelevant
     */
    public final void attrAriaRelevant(Object value_)
    {
        super.setDynamicAttribute(null, "aria\u002Drelevant", value_);
    }

    /**
     * Enables assistive technology users to infer the order of elements where the current DOM order is not
     * programmatically determinable or its view is not meaningful.
     * 
     * 
     * @param value_ aria\u002Dflowto
     */
    public final void attrAriaFlowto(Object value_)
    {
        super.setDynamicAttribute(null, "aria\u002Dflowto", value_);
    }

    /**
     * 
     * 
     * @param value_ aria\u002Dhidden
     */
    public final void attrAriaHidden(Object value_)
    {
        super.setDynamicAttribute(null, "aria\u002Dhidden", value_);
    }

    /**
     * 
     * 
     * @param value_ aria\u002Drequired
     */
    public final void attrAriaRequired(Object value_)
    {
        super.setDynamicAttribute(null, "aria\u002Drequired", value_);
    }

    /**
     * Identifies the entity that describes the current element.
     * 
     * 
     * @param value_ aria\u002Ddescribedby
     */
    public final void attrAriaDescribedby(Object value_)
    {
        super.setDynamicAttribute(null, "aria\u002Ddescribedby", value_);
    }

    /**
     * 
     * 
     * @param value_ aria\u002Dmultiselectable
     */
    public final void attrAriaMultiselectable(Object value_)
    {
        super.setDynamicAttribute(null, "aria\u002Dmultiselectable", value_);
    }

}
