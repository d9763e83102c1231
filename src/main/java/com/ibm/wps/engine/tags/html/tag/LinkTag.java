package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

/**
 * Renders an HTML link element. Every attr* setter hands its value on under a fixed attribute
 * name, with a null namespace URI. LinkTagBeanInfo binds page attribute names to these methods. A
 * setter added here can be reached from a page only after a matching descriptor is added there.
 */
public final class LinkTag extends AbstractStaticElementTag {

	/** Holds COPYRIGHT */
	protected final static String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Corp.";

	/**
	 * Name of the HTML element rendered by this tag.
	 */
	public final static String ELEMENT_NAME = "link";

	/**
	 * This is the element name for this tag. ELEMENT_NAME is public so other code can refer to the
	 * same value.
	 */
	protected final String getName() {
		return ELEMENT_NAME;
	}

	/**
	 * Set Indicates whether this element has a popup, such as a submenu.
	 * 
	 * @param attrValue
	 */
	public final void attrAriaHaspopup(Object attrValue) {
		// The literal must equal the descriptor name for this method in LinkTagBeanInfo,
		// "aria-haspopup". Otherwise the attribute given on the page is passed on under a
		// different name. The same rule holds for every setter below. The value is passed on as
		// given, with no conversion or null check in this method.
		setDynamicAttribute(null, "aria-haspopup", attrValue);
	}

	/**
	 * Set Indicates whether this element is disabled.
	 * 
	 * @param attrValue
	 */
	public final void attrAriaDisabled(Object attrValue) {
		setDynamicAttribute(null, "aria-disabled", attrValue);
	}

	/**
	 * Set Defines a text label for this element.
	 * 
	 * @param attrValue
	 */
	public final void attrAriaLabel(Object attrValue) {
		setDynamicAttribute(null, "aria-label", attrValue);
	}

	/**
	 * Set Defines the hierarchical level of this element.
	 * 
	 * @param attrValue
	 */
	public final void attrAriaLevel(Object attrValue) {
		setDynamicAttribute(null, "aria-level", attrValue);
	}

	/**
	 * Set event move mouse out of an element
	 * 
	 * @param attrValue
	 */
	public final void attrOnmouseout(Object attrValue) {
		// The event handler setters pass the script text on unchanged. No quoting or checking
		// happens in this class.
		setDynamicAttribute(null, "onmouseout", attrValue);
	}

	/**
	 * Set event press mouse button over an element
	 * 
	 * @param attrValue
	 */
	public final void attrOnmousedown(Object attrValue) {
		setDynamicAttribute(null, "onmousedown", attrValue);
	}

	/**
	 * Set event move mouse over an element
	 * 
	 * @param attrValue
	 */
	public final void attrOnmousemove(Object attrValue) {
		setDynamicAttribute(null, "onmousemove", attrValue);
	}

	/**
	 * Set event move mouse onto an element
	 * 
	 * @param attrValue
	 */
	public final void attrOnmouseover(Object attrValue) {
		setDynamicAttribute(null, "onmouseover", attrValue);
	}

	/**
	 * Set Defines the position of this element within its set.
	 * 
	 * @param attrValue
	 */
	public final void attrAriaPosinset(Object attrValue) {
		setDynamicAttribute(null, "aria-posinset", attrValue);
	}

	/**
	 * Set mouse button click
	 * 
	 * @param attrValue
	 */
	public final void attrOnclick(Object attrValue) {
		setDynamicAttribute(null, "onclick", attrValue);
	}

	/**
	 * Set event release key
	 * 
	 * @param attrValue
	 */
	public final void attrOnkeyup(Object attrValue) {
		setDynamicAttribute(null, "onkeyup", attrValue);
	}

	/**
	 * Set event press key
	 * 
	 * @param attrValue
	 */
	public final void attrOnkeydown(Object attrValue) {
		setDynamicAttribute(null, "onkeydown", attrValue);
	}

	/**
	 * Set event press and release key
	 * 
	 * @param attrValue
	 */
	public final void attrOnkeypress(Object attrValue) {
		setDynamicAttribute(null, "onkeypress", attrValue);
	}

	/**
	 * Set Indicates whether this element is selected.
	 * 
	 * @param attrValue
	 */
	public final void attrAriaSelected(Object attrValue) {
		setDynamicAttribute(null, "aria-selected", attrValue);
	}

	/**
	 * Set Indicates the pressed state of a toggle button.
	 * 
	 * @param attrValue
	 */
	public final void attrAriaPressed(Object attrValue) {
		setDynamicAttribute(null, "aria-pressed", attrValue);
	}

	/**
	 * Set Specifies the position in the tabbing order.
	 * 
	 * @param attrValue
	 */
	public final void attrTabindex(Object attrValue) {
		// The value is typed as Object, so a number and a string both reach setDynamicAttribute
		// unchanged.
		setDynamicAttribute(null, "tabindex", attrValue);
	}

	/**
	 * Set Indicates whether this element is being modified.
	 * 
	 * @param attrValue
	 */
	public final void attrAriaBusy(Object attrValue) {
		setDynamicAttribute(null, "aria-busy", attrValue);
	}

	/**
	 * Set Indicates the grabbed state of this element in a drag-and-drop
	 * operation.
	 * 
	 * @param attrValue
	 */
	public final void attrAriaGrab(Object attrValue) {
		setDynamicAttribute(null, "aria-grab", attrValue);
	}

	/**
	 * Set Indicates how changes to the content of this element are announced.
	 * 
	 * @param attrValue
	 */
	public final void attrAriaLive(Object attrValue) {
		setDynamicAttribute(null, "aria-live", attrValue);
	}

	/**
	 * Set Identifies elements owned by this element.
	 * 
	 * @param attrValue
	 */
	public final void attrAriaOwns(Object attrValue) {
		setDynamicAttribute(null, "aria-owns", attrValue);
	}

	/**
	 * Set Item sort order (ascending | descending | none | other).
	 * 
	 * @param attrValue
	 */
	public final void attrAriaSort(Object attrValue) {
		setDynamicAttribute(null, "aria-sort", attrValue);
	}

	/**
	 * Set Specifies where to open the target document.
	 * 
	 * @param attrValue
	 */
	public final void attrTarget(Object attrValue) {
		// This is one of the attributes that LinkTagBeanInfo describes but LiTagBeanInfo does not
		// describe for LiTag. It is passed on under the name "target".
		setDynamicAttribute(null, "target", attrValue);
	}

	/**
	 * Set Identifies the effects of a drag-and-drop operation on this element.
	 * 
	 * @param attrValue
	 */
	public final void attrAriaDropeffect(Object attrValue) {
		setDynamicAttribute(null, "aria-dropeffect", attrValue);
	}

	/**
	 * Set The element's identifier.
	 * 
	 * @param attrValue
	 */
	public final void attrId(Object attrValue) {
		setDynamicAttribute(null, "id", attrValue);
	}

	/**
	 * Set Specifies the text direction for element content. Legal values: ltr
	 * (left to right) and rtl (right to left).
	 * 
	 * @param attrValue
	 */
	public final void attrDir(Object attrValue) {
		setDynamicAttribute(null, "dir", attrValue);
	}

	/**
	 * Set This attribute specifies the relationship from the current document
	 * to the linked document.
	 * 
	 * @param attrValue
	 */
	public final void attrRel(Object attrValue) {
		// This is a link-specific attribute. LiTagBeanInfo does not describe it for LiTag. Keep
		// this literal and its descriptor name in LinkTagBeanInfo in step.
		setDynamicAttribute(null, "rel", attrValue);
	}

	/**
	 * Set This attribute specifies the reverse relationship from the linked
	 * document to the current document.
	 * 
	 * @param attrValue
	 */
	public final void attrRev(Object attrValue) {
		// This uses the same rule as rel: the literal "rev" must match the descriptor name in
		// LinkTagBeanInfo.
		setDynamicAttribute(null, "rev", attrValue);
	}

	/**
	 * Set Specifies the location of the linked document.
	 * 
	 * @param attrValue
	 */
	public final void attrHref(Object attrValue) {
		// The location is passed on as given. This method does not resolve or encode it.
		setDynamicAttribute(null, "href", attrValue);
	}

	/**
	 * Set Specifies the base language of the element content.
	 * 
	 * @param attrValue
	 */
	public final void attrLang(Object attrValue) {
		setDynamicAttribute(null, "lang", attrValue);
	}

	/**
	 * Set Defines the semantic role of this element.
	 * 
	 * @param attrValue
	 */
	public final void attrRole(Object attrValue) {
		setDynamicAttribute(null, "role", attrValue);
	}

	/**
	 * Set type.
	 * 
	 * @param attrValue
	 */
	public final void attrType(Object attrValue) {
		setDynamicAttribute(null, "type", attrValue);
	}

	/**
	 * Set Contains a space-separated list of classes for an element.
	 * 
	 * @param attrValue
	 */
	public final void attrClass(Object attrValue) {
		setDynamicAttribute(null, "class", attrValue);
	}

	/**
	 * Set Specifies the media the linked resource is intended for.
	 * 
	 * @param attrValue
	 */
	public final void attrMedia(Object attrValue) {
		// This is a link-specific attribute. It is listed in LinkTagBeanInfo but not in
		// LiTagBeanInfo.
		setDynamicAttribute(null, "media", attrValue);
	}

	/**
	 * Set The style attribute is used to specify style information for the
	 * current element.
	 * 
	 * @param attrValue
	 */
	public final void attrStyle(Object attrValue) {
		setDynamicAttribute(null, "style", attrValue);
	}

	/**
	 * Set Provides advisory information about an element.
	 * 
	 * @param attrValue
	 */
	public final void attrTitle(Object attrValue) {
		setDynamicAttribute(null, "title", attrValue);
	}

	/**
	 * Set Indicates whether a text box accepts multiple lines of input.
	 * 
	 * @param attrValue
	 */
	public final void attrAriaMultiline(Object attrValue) {
		setDynamicAttribute(null, "aria-multiline", attrValue);
	}

	/**
	 * Set Indicates the current "checked" state of an element.
	 * 
	 * @param attrValue
	 */
	public final void attrAriaChecked(Object attrValue) {
		setDynamicAttribute(null, "aria-checked", attrValue);
	}

	/**
	 * Set Indicates whether this element is expanded or collapsed.
	 * 
	 * @param attrValue
	 */
	public final void attrAriaExpanded(Object attrValue) {
		setDynamicAttribute(null, "aria-expanded", attrValue);
	}

	/**
	 * Set Defines a readable text alternative of the current value.
	 * 
	 * @param attrValue
	 */
	public final void attrAriaValuetext(Object attrValue) {
		setDynamicAttribute(null, "aria-valuetext", attrValue);
	}

	/**
	 * Set Identifies the elements that label this element.
	 * 
	 * @param attrValue
	 */
	public final void attrAriaLabelledby(Object attrValue) {
		setDynamicAttribute(null, "aria-labelledby", attrValue);
	}

	/**
	 * Set Maximum Value.
	 * 
	 * @param attrValue
	 */
	public final void attrAriaValuemax(Object attrValue) {
		setDynamicAttribute(null, "aria-valuemax", attrValue);
	}

	/**
	 * Set Minimum Value.
	 * 
	 * @param attrValue
	 */
	public final void attrAriaValuemin(Object attrValue) {
		setDynamicAttribute(null, "aria-valuemin", attrValue);
	}

	/**
	 * Set Current Value.
	 * 
	 * @param attrValue
	 */
	public final void attrAriaValuenow(Object attrValue) {
		setDynamicAttribute(null, "aria-valuenow", attrValue);
	}

	/**
	 * Set char encoding. Specifies the character encoding of the target of a
	 * link
	 * 
	 * @param attrValue
	 */
	public final void attrCharset(Object attrValue) {
		// The method name is attrCharset, and the attribute name passed on is "charset". The
		// descriptor in LinkTagBeanInfo uses the same pair.
		setDynamicAttribute(null, "charset", attrValue);
	}

	/**
	 * Set Indicates whether and how input suggestions are presented.
	 * 
	 * @param attrValue
	 */
	public final void attrAriaAutocomplete(Object attrValue) {
		setDynamicAttribute(null, "aria-autocomplete", attrValue);
	}

	/**
	 * Set Event double mouse click button.
	 * 
	 * @param attrValue
	 */
	public final void attrOndblclick(Object attrValue) {
		setDynamicAttribute(null, "ondblclick", attrValue);
	}

	/**
	 * Set Event move mouse button up.
	 * 
	 * @param attrValue
	 */
	public final void attrOnmouseup(Object attrValue) {
		setDynamicAttribute(null, "onmouseup", attrValue);
	}

	/**
	 * Set Indicates whether this element is read-only.
	 * 
	 * @param attrValue
	 */
	public final void attrAriaReadonly(Object attrValue) {
		setDynamicAttribute(null, "aria-readonly", attrValue);
	}

	/**
	 * Set Indicates the entered value does not conform to the format expected
	 * by the application.
	 * 
	 * @param attrValue
	 */
	public final void attrAriaInvalid(Object attrValue) {
		setDynamicAttribute(null, "aria-invalid", attrValue);
	}

	/**
	 * Set Defines the number of items in the current set.
	 * 
	 * @param attrValue
	 */
	public final void attrAriaSetsize(Object attrValue) {
		setDynamicAttribute(null, "aria-setsize", attrValue);
	}

	/**
	 * Set Indicates whether changes are presented as a whole or only the
	 * changed parts.
	 * 
	 * @param attrValue
	 */
	public final void attrAriaAtomic(Object attrValue) {
		setDynamicAttribute(null, "aria-atomic", attrValue);
	}

	/**
	 * Set Identifies the currently active descendant of a composite element.
	 * 
	 * @param attrValue
	 */
	public final void attrAriaActivedescendant(Object attrValue) {
		setDynamicAttribute(null, "aria-activedescendant", attrValue);
	}

	/**
	 * Set Identifies the elements controlled by this element.
	 * 
	 * @param attrValue
	 */
	public final void attrAriaControls(Object attrValue) {
		setDynamicAttribute(null, "aria-controls", attrValue);
	}

	/**
	 * Set Indicates which changes of a live region are relevant.
	 * 
	 * @param attrValue
	 */
	public final void attrAriaRelevant(Object attrValue) {
		setDynamicAttribute(null, "aria-relevant", attrValue);
	}

	/**
	 * Set Identifies the next element in an alternate reading order.
	 * 
	 * @param attrValue
	 */
	public final void attrAriaFlowto(Object attrValue) {
		setDynamicAttribute(null, "aria-flowto", attrValue);
	}

	/**
	 * Set Indicates whether this element is hidden.
	 * 
	 * @param attrValue
	 */
	public final void attrAriaHidden(Object attrValue) {
		setDynamicAttribute(null, "aria-hidden", attrValue);
	}

	/**
	 * Set Indicates a required field.
	 * 
	 * @param attrValue
	 */
	public final void attrAriaRequired(Object attrValue) {
		setDynamicAttribute(null, "aria-required", attrValue);
	}

	/**
	 * Set Identifies the elements that describe this element.
	 * 
	 * @param attrValue
	 */
	public final void attrAriaDescribedby(Object attrValue) {
		setDynamicAttribute(null, "aria-describedby", attrValue);
	}

	/**
	 * Set Specifies the language of the linked document.
	 * 
	 * @param attrValue
	 */
	public final void attrHreflang(Object attrValue) {
		// "hreflang" is the last link-specific attribute. Its descriptor in LinkTagBeanInfo comes
		// just before aria-multiselectable.
		setDynamicAttribute(null, "hreflang", attrValue);
	}

	/**
	 * Set Indicates whether multiple items can be selected.
	 * 
	 * @param attrValue
	 */
	public final void attrAriaMultiselectable(Object attrValue) {
		setDynamicAttribute(null, "aria-multiselectable", attrValue);
	}
}
