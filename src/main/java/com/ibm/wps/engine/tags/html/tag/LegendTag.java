/*
 * Tag handler for a legend element, in which every attr* setter passes its value, typed Object and
 * unchanged, to the inherited setDynamicAttribute under a fixed lowercase HTML attribute name.
 * getName supplies the element name from the ELEMENT_NAME constant. The setter names do not follow
 * the JavaBeans setX pattern. LegendTagBeanInfo holds one write-only descriptor per setter,
 * linking each hyphenated attribute name, such as aria-label, to its method. Adding, renaming or
 * removing a setter here therefore needs the same change to the descriptor list there.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

public final class LegendTag extends AbstractStaticElementTag {
    protected static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
    
        
    /**
     * Public so that other code can refer to the element name without an instance. getName returns
     * this same constant, so changing the element name means changing only this string.
     */
    public static final String ELEMENT_NAME = "legend";
 
    
    
    /**
     * Overrides the base class hook that asks for the element name. It is final, as is the class,
     * so the name "legend" cannot be replaced by a subclass.
     */
    @Override
    protected final String getName() {
        return ELEMENT_NAME;
    }
    
    

    /**
     * Every setter below follows one pattern. Its name is attr plus the attribute name with the
     * hyphen dropped and the next letter capitalised, so aria-haspopup becomes attrAriaHaspopup,
     * and newValue is forwarded untouched. The string literal, not the method name, is what the
     * base class receives, so a typo in the literal silently changes the attribute name without
     * any compile error.
     */
    public final void attrAccesskey(Object newValue) {
		// The null first argument is the same in every setter of this class, so the attributes
		// differ only by the name string.
		setDynamicAttribute(null, "accesskey", newValue);
	}

    public final void attrAriaHaspopup(Object newValue) {
		setDynamicAttribute(null, "aria-haspopup", newValue);
	}

    public final void attrAriaDisabled(Object newValue) {
		setDynamicAttribute(null, "aria-disabled", newValue);
	}

    public final void attrAriaLabel(Object newValue) {
		setDynamicAttribute(null, "aria-label", newValue);
	}

    public final void attrAriaLevel(Object newValue) {
		setDynamicAttribute(null, "aria-level", newValue);
	}

    /**
     * The event handler attributes (onmouseout through onkeypress, ondblclick and onmouseup) take
     * script text as newValue, and this class neither escapes nor checks it.
     */
    public final void attrOnmouseout(Object newValue) {
		setDynamicAttribute(null, "onmouseout", newValue);
	}

    public final void attrOnmousedown(Object newValue) {
		setDynamicAttribute(null, "onmousedown", newValue);
	}

    public final void attrOnmousemove(Object newValue) {
		setDynamicAttribute(null, "onmousemove", newValue);
	}

    public final void attrOnmouseover(Object newValue) {
		setDynamicAttribute(null, "onmouseover", newValue);
	}

    public final void attrAriaPosinset(Object newValue) {
		setDynamicAttribute(null, "aria-posinset", newValue);
	}

    public final void attrOnclick(Object newValue) {
		setDynamicAttribute(null, "onclick", newValue);
	}

    public final void attrOnkeyup(Object newValue) {
		setDynamicAttribute(null, "onkeyup", newValue);
	}

    public final void attrOnkeydown(Object newValue) {
		setDynamicAttribute(null, "onkeydown", newValue);
	}

    public final void attrOnkeypress(Object newValue) {
		setDynamicAttribute(null, "onkeypress", newValue);
	}

    public final void attrAriaSelected(Object newValue) {
		setDynamicAttribute(null, "aria-selected", newValue);
	}

    public final void attrAriaPressed(Object newValue) {
		setDynamicAttribute(null, "aria-pressed", newValue);
	}

    /**
     * tabindex holds a number in HTML but is accepted as Object, so no type or range check happens
     * before forwarding. The same holds for aria-level, aria-posinset, aria-setsize and the
     * aria-value* setters.
     */
    public final void attrTabindex(Object newValue) {
		setDynamicAttribute(null, "tabindex", newValue);
	}

    public final void attrAriaBusy(Object newValue) {
		setDynamicAttribute(null, "aria-busy", newValue);
	}

    public final void attrAriaGrab(Object newValue) {
		setDynamicAttribute(null, "aria-grab", newValue);
	}

    public final void attrAriaLive(Object newValue) {
		setDynamicAttribute(null, "aria-live", newValue);
	}

    public final void attrAriaOwns(Object newValue) {
		setDynamicAttribute(null, "aria-owns", newValue);
	}

    public final void attrAriaSort(Object newValue) {
		setDynamicAttribute(null, "aria-sort", newValue);
	}

    public final void attrAriaDropeffect(Object newValue) {
		setDynamicAttribute(null, "aria-dropeffect", newValue);
	}

    /**
     * The id value is not checked for uniqueness or format here, so the same id given to several
     * tags passes straight through.
     */
    public final void attrId(Object newValue) {
		setDynamicAttribute(null, "id", newValue);
	}

    public final void attrDir(Object newValue) {
		setDynamicAttribute(null, "dir", newValue);
	}

    public final void attrLang(Object newValue) {
		setDynamicAttribute(null, "lang", newValue);
	}

    public final void attrRole(Object newValue) {
		setDynamicAttribute(null, "role", newValue);
	}

    public final void attrAlign(Object newValue) {
		setDynamicAttribute(null, "align", newValue);
	}

    /**
     * Calling one setter twice forwards the same attribute name twice. Which value is kept is
     * decided inside setDynamicAttribute, not here.
     */
    public final void attrClass(Object newValue) {
		setDynamicAttribute(null, "class", newValue);
	}

    public final void attrStyle(Object newValue) {
		setDynamicAttribute(null, "style", newValue);
	}
  
    public final void attrTitle(Object newValue) {
		setDynamicAttribute(null, "title", newValue);
	}

    public final void attrAriaMultiline(Object newValue) {
		setDynamicAttribute(null, "aria-multiline", newValue);
	}

    public final void attrAriaChecked(Object newValue) {
		setDynamicAttribute(null, "aria-checked", newValue);
	}

    public final void attrAriaExpanded(Object newValue) {
		setDynamicAttribute(null, "aria-expanded", newValue);
	}

    public final void attrAriaValuetext(Object newValue) {
		setDynamicAttribute(null, "aria-valuetext", newValue);
	}

    public final void attrAriaLabelledby(Object newValue) {
		setDynamicAttribute(null, "aria-labelledby", newValue);
	}

    public final void attrAriaValuemax(Object newValue) {
		setDynamicAttribute(null, "aria-valuemax", newValue);
	}

    public final void attrAriaValuemin(Object newValue) {
		setDynamicAttribute(null, "aria-valuemin", newValue);
	}

    public final void attrAriaValuenow(Object newValue) {
		setDynamicAttribute(null, "aria-valuenow", newValue);
	}

    public final void attrAriaAutocomplete(Object newValue) {
		setDynamicAttribute(null, "aria-autocomplete", newValue);
	}

    public final void attrOndblclick(Object newValue) {
		setDynamicAttribute(null, "ondblclick", newValue);
	}

    public final void attrOnmouseup(Object newValue) {
		setDynamicAttribute(null, "onmouseup", newValue);
	}

    public final void attrAriaReadonly(Object newValue) {
		setDynamicAttribute(null, "aria-readonly", newValue);
	}

    public final void attrAriaInvalid(Object newValue) {
		setDynamicAttribute(null, "aria-invalid", newValue);
	}

    public final void attrAriaSetsize(Object newValue) {
		setDynamicAttribute(null, "aria-setsize", newValue);
	}

    public final void attrAriaAtomic(Object newValue) {
		setDynamicAttribute(null, "aria-atomic", newValue);
	}

    public final void attrAriaActivedescendant(Object newValue) {
		setDynamicAttribute(null, "aria-activedescendant", newValue);
	}

    public final void attrAriaControls(Object newValue) {
		setDynamicAttribute(null, "aria-controls", newValue);
	}

    public final void attrAriaRelevant(Object newValue) {
		setDynamicAttribute(null, "aria-relevant", newValue);
	}

    public final void attrAriaFlowto(Object newValue) {
		setDynamicAttribute(null, "aria-flowto", newValue);
	}

    public final void attrAriaHidden(Object newValue) {
		setDynamicAttribute(null, "aria-hidden", newValue);
	}

    public final void attrAriaRequired(Object newValue) {
		setDynamicAttribute(null, "aria-required", newValue);
	}

    public final void attrAriaDescribedby(Object newValue) {
		setDynamicAttribute(null, "aria-describedby", newValue);
	}

    /**
     * The setters end here. Each one needs a descriptor with the same attribute string and method
     * name in LegendTagBeanInfo, or that attribute has no mapped setter.
     */
    public final void attrAriaMultiselectable(Object newValue) {
		setDynamicAttribute(null, "aria-multiselectable", newValue);
	}


}
