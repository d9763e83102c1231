package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

/**
 * Tag for the HTML 'object' element.
 *
 */
public final class ObjectTag extends AbstractStaticElementTag {

    /**
     * Compile-time constant. Readers get the text inlined when compiled, so a change here needs
     * them recompiled as well.
     */
    protected static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft Corp., 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright Examplesoft Corp. 2001, 2011 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
            + "by GSA ADP Schedule Contract with Examplesoft Corp.";

    /**
     * The value getName returns for every instance. Because it is a public constant, other code
     * can name the element without repeating the literal.
     */
    public static final String ELEMENT_NAME = "object";

    /*
     * @see com.ibm.wps.engine.tags.html.AbstractStaticElementTag#getName()
     */
    protected final String getName() {
        // Final here and on the class, so no subclass can report a different element name.
        return ELEMENT_NAME;
    }
    
    /**
     * setter method for the aria-haspopup attribute.
     */
    public final void attrAriaHaspopup(Object value) {
        // Each attr-prefixed setter passes null as the first argument of setDynamicAttribute and
        // the attribute name as a literal. The value is forwarded unchanged, null included, with
        // no conversion in this class. The literal equals the property name ObjectTagBeanInfo
        // registers for the method, so an attribute written as aria-haspopup is stored under that
        // same name. Renaming a setter without updating ObjectTagBeanInfo makes that descriptor's
        // lookup throw, which leaves ObjectTagBeanInfo with no properties at all.
        setDynamicAttribute(null, "aria-haspopup", value);
    }
          
    /**
     * setter method for the aria-disabled attribute.
     */
    public final void attrAriaDisabled(Object value) {
        setDynamicAttribute(null, "aria-disabled", value);
    }
          
    /**
     * setter method for the standby attribute.
     */
    public final void attrStandby(Object value) {
        // This is one of the 16 attributes this tag accepts beyond the 52 listed in
        // NoscriptTagBeanInfo: standby, border, height, hspace, codebase, codetype, usemap,
        // vspace, archive, data, name, type, align, width, classid and declare. 52 plus 16 gives
        // the 68 setters in this class and the 68 descriptors in ObjectTagBeanInfo.
        setDynamicAttribute(null, "standby", value);
    }
          
    /**
     * setter method for the aria-label attribute.
     */
    public final void attrAriaLabel(Object value) {
        setDynamicAttribute(null, "aria-label", value);
    }
          
    /**
     * setter method for the aria-level attribute.
     */
    public final void attrAriaLevel(Object value) {
        setDynamicAttribute(null, "aria-level", value);
    }
          
    /**
     * setter method for the onmouseout attribute.
     */
    public final void attrOnmouseout(Object value) {
        setDynamicAttribute(null, "onmouseout", value);
    }
          
    /**
     * setter method for the onmousedown attribute.
     */
    public final void attrOnmousedown(Object value) {
        setDynamicAttribute(null, "onmousedown", value);
    }
          
    /**
     * setter method for the onmousemove attribute.
     */
    public final void attrOnmousemove(Object value) {
        setDynamicAttribute(null, "onmousemove", value);
    }
          
    /**
     * setter method for the onmouseover attribute.
     */
    public final void attrOnmouseover(Object value) {
        setDynamicAttribute(null, "onmouseover", value);
    }
          
    /**
     * setter method for the aria-posinset attribute.
     */
    public final void attrAriaPosinset(Object value) {
        setDynamicAttribute(null, "aria-posinset", value);
    }
          
    /**
     * setter method for the border attribute.
     */
    public final void attrBorder(Object value) {
        setDynamicAttribute(null, "border", value);
    }
          
    /**
     * setter method for the onclick attribute.
     */
    public final void attrOnclick(Object value) {
            setDynamicAttribute(null, "onclick", value);
    }

    /**
     * setter method for the onkeyup attribute.
     */
    public final void attrOnkeyup(Object value) {
        setDynamicAttribute(null, "onkeyup", value);
    }
          
    /**
     * setter method for the height attribute.
     */
    public final void attrHeight(Object value) {
        setDynamicAttribute(null, "height", value);
    }
          
    /**
     * setter method for the hspace attribute.
     */
    public final void attrHspace(Object value) {
        setDynamicAttribute(null, "hspace", value);
    }
          
    /**
     * setter method for the onkeydown attribute.
     */
    public final void attrOnkeydown(Object value) {
        setDynamicAttribute(null, "onkeydown", value);
    }
          
    /**
     * setter method for the onkeypress attribute.
     */
    public final void attrOnkeypress(Object value) {
        setDynamicAttribute(null, "onkeypress", value);
    }
          
    /**
     * setter method for the aria-selected attribute.
     */
    public final void attrAriaSelected(Object value) {
        setDynamicAttribute(null, "aria-selected", value);
    }
          
    /**
     * setter method for the aria-pressed attribute.
     */
    public final void attrAriaPressed(Object value) {
        setDynamicAttribute(null, "aria-pressed", value);
    }
          
    /**
     * setter method for the tabindex attribute.
     */
    public final void attrTabindex(Object value) {
        setDynamicAttribute(null, "tabindex", value);
    }
          
    /**
     * setter method for the aria-busy attribute.
     */
    public final void attrAriaBusy(Object value) {
        setDynamicAttribute(null, "aria-busy", value);
    }
          
    /**
     * setter method for the aria-grab attribute.
     */
    public final void attrAriaGrab(Object value) {
        setDynamicAttribute(null, "aria-grab", value);
    }
          
    /**
     * setter method for the aria-live attribute.
     */
    public final void attrAriaLive(Object value) {
        setDynamicAttribute(null, "aria-live", value);
    }
          
    /**
     * setter method for the aria-owns attribute.
     */
    public final void attrAriaOwns(Object value) {
        setDynamicAttribute(null, "aria-owns", value);
    }
          
    /**
     * setter method for the aria-sort attribute.
     */
    public final void attrAriaSort(Object value) {
        setDynamicAttribute(null, "aria-sort", value);
    }
          
    /**
     * setter method for the codebase attribute.
     */
    public final void attrCodebase(Object value) {
        setDynamicAttribute(null, "codebase", value);
    }
          
    /**
     * setter method for the codetype attribute.
     */
    public final void attrCodetype(Object value) {
        setDynamicAttribute(null, "codetype", value);
    }
          
    /**
     * setter method for the usemap attribute.
     */
    public final void attrUsemap(Object value) {
        setDynamicAttribute(null, "usemap", value);
    }
          
    /**
     * setter method for the vspace attribute.
     */
    public final void attrVspace(Object value) {
        setDynamicAttribute(null, "vspace", value);
    }
          
    /**
     * setter method for the archive attribute.
     */
    public final void attrArchive(Object value) {
        setDynamicAttribute(null, "archive", value);
    }
          
    /**
     * setter method for the aria-dropeffect attribute.
     */
    public final void attrAriaDropeffect(Object value) {
        setDynamicAttribute(null, "aria-dropeffect", value);
    }
          
    /**
     * setter method for the id attribute.
     */
    public final void attrId(Object value) {
        setDynamicAttribute(null, "id", value);
    }
          
    /**
     * setter method for the dir attribute.
     */
    public final void attrDir(Object value) {
        setDynamicAttribute(null, "dir", value);
    }
          
    /**
     * setter method for the data attribute.
     */
    public final void attrData(Object value) {
        setDynamicAttribute(null, "data", value);
    }
          
    /**
     * setter method for the lang attribute.
     */
    public final void attrLang(Object value) {
        setDynamicAttribute(null, "lang", value);
    }
          
    /**
     * setter method for the name attribute.
     */
    public final void attrName(Object value) {
        setDynamicAttribute(null, "name", value);
    }
          
    /**
     * setter method for the role attribute.
     */
    public final void attrRole(Object value) {
        setDynamicAttribute(null, "role", value);
    }
          
    /**
     * setter method for the type attribute.
     */
    public final void attrType(Object value) {
        setDynamicAttribute(null, "type", value);
    }
          
    /**
     * setter method for the align attribute.
     */
    public final void attrAlign(Object value) {
        setDynamicAttribute(null, "align", value);
    }
          
    /**
     * setter method for the class attribute.
     */
    public final void attrClass(Object value) {
        setDynamicAttribute(null, "class", value);
    }
          
    /**
     * setter method for the style attribute.
     */
    public final void attrStyle(Object value) {
        setDynamicAttribute(null, "style", value);
    }
          
    /**
     * setter method for the title attribute.
     */
    public final void attrTitle(Object value) {
        setDynamicAttribute(null, "title", value);
    }
          
    /**
     * setter method for the width attribute.
     */
    public final void attrWidth(Object value) {
        setDynamicAttribute(null, "width", value);
    }
          
    /**
     * setter method for the aria-multiline attribute.
     */
    public final void attrAriaMultiline(Object value) {
        setDynamicAttribute(null, "aria-multiline", value);
    }
          
    /**
     * setter method for the aria-checked attribute.
     */
    public final void attrAriaChecked(Object value) {
        setDynamicAttribute(null, "aria-checked", value);
    }
          
    /**
     * setter method for the aria-expanded attribute.
     */
    public final void attrAriaExpanded(Object value) {
        setDynamicAttribute(null, "aria-expanded", value);
    }
          
    /**
     * setter method for the aria-valuetext attribute.
     */
    public final void attrAriaValuetext(Object value) {
        setDynamicAttribute(null, "aria-valuetext", value);
    }
          
    /**
     * setter method for the aria-labelledby attribute.
     */
    public final void attrAriaLabelledby(Object value) {
        setDynamicAttribute(null, "aria-labelledby", value);
    }
          
    /**
     * setter method for the aria-valuemax attribute.
     */
    public final void attrAriaValuemax(Object value) {
        setDynamicAttribute(null, "aria-valuemax", value);
    }
          
    /**
     * setter method for the aria-valuemin attribute.
     */
    public final void attrAriaValuemin(Object value) {
        setDynamicAttribute(null, "aria-valuemin", value);
    }
          
    /**
     * setter method for the aria-valuenow attribute.
     */
    public final void attrAriaValuenow(Object value) {
        setDynamicAttribute(null, "aria-valuenow", value);
    }
          
    /**
     * setter method for the aria-autocomplete attribute.
     */
    public final void attrAriaAutocomplete(Object value) {
        setDynamicAttribute(null, "aria-autocomplete", value);
    }
          
    /**
     * setter method for the classid attribute.
     */
    public final void attrClassid(Object value) {
        setDynamicAttribute(null, "classid", value);
    }
          
    /**
     * setter method for the ondblclick attribute.
     */
    public final void attrOndblclick(Object value) {
        setDynamicAttribute(null, "ondblclick", value);
    }
          
    /**
     * setter method for the onmouseup attribute.
     */
    public final void attrOnmouseup(Object value) {
        setDynamicAttribute(null, "onmouseup", value);
    }
          
    /**
     * setter method for the aria-readonly attribute.
     */
    public final void attrAriaReadonly(Object value) {
        setDynamicAttribute(null, "aria-readonly", value);
    }
          
    /**
     * setter method for the aria-invalid attribute.
     */
    public final void attrAriaInvalid(Object value) {
        setDynamicAttribute(null, "aria-invalid", value);
    }
          
    /**
     * setter method for the aria-setsize attribute.
     */
    public final void attrAriaSetsize(Object value) {
        setDynamicAttribute(null, "aria-setsize", value);
    }
          
    /**
     * setter method for the aria-atomic attribute.
     */
    public final void attrAriaAtomic(Object value) {
        setDynamicAttribute(null, "aria-atomic", value);
    }
          
    /**
     * setter method for the declare attribute.
     */
    public final void attrDeclare(Object value) {
        setDynamicAttribute(null, "declare", value);
    }
          
    /**
     * setter method for the aria-activedescendant attribute.
     */
    public final void attrAriaActivedescendant(Object value) {
        setDynamicAttribute(null, "aria-activedescendant", value);
    }
          
    /**
     * setter method for the aria-controls attribute.
     */
    public final void attrAriaControls(Object value) {
        setDynamicAttribute(null, "aria-controls", value);
    }
          
    /**
     * setter method for the aria-relevant attribute.
     */
    public final void attrAriaRelevant(Object value) {
        setDynamicAttribute(null, "aria-relevant", value);
    }
          
    /**
     * setter method for the aria-flowto attribute.
     */
    public final void attrAriaFlowto(Object value) {
        setDynamicAttribute(null, "aria-flowto", value);
    }
          
    /**
     * setter method for the aria-hidden attribute.
     */
    public final void attrAriaHidden(Object value) {
        setDynamicAttribute(null, "aria-hidden", value);
    }
          
    /**
     * setter method for the aria-required attribute.
     */
    public final void attrAriaRequired(Object value) {
        setDynamicAttribute(null, "aria-required", value);
    }
          
    /**
     * setter method for the aria-describedby attribute.
     */
    public final void attrAriaDescribedby(Object value) {
        setDynamicAttribute(null, "aria-describedby", value);
    }
          
    /**
     * setter method for the aria-multiselectable attribute.
     */
    public final void attrAriaMultiselectable(Object value) {
        // Last of the 68 setters. A newly added attr setter becomes visible to introspection only
        // once ObjectTagBeanInfo lists it, because reflection alone does not recognise the attr
        // prefix as a setter.
        setDynamicAttribute(null, "aria-multiselectable", value);
    }
                    
}
