/*
 * Describes BodyTag to java.beans introspection. A static array of write-only property descriptors
 * is built once, when the class initializes. Each descriptor pairs a hyphenated HTML attribute
 * name with the BodyTag attr setter that records it. getPropertyDescriptors hands out that one
 * shared array, and getBeanDescriptor names BodyTag as the bean class.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Extends SimpleBeanInfo, so each BeanInfo query not overridden here returns its default. For
 * method and event descriptors that default is null, which tells the Introspector to work that
 * information out itself.
 */
public class BodyTagBeanInfo extends SimpleBeanInfo implements Constants {

	protected final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Filled during class initialization, before any caller can ask for it. It is null if building
	 * the descriptors failed.
	 */
	private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();

	/**
	 * Each entry is new PropertyDescriptor(name, BodyTag.class, null, setterName). The null read
	 * method makes the property write-only. The constructor looks up setterName on BodyTag by
	 * reflection, so a renamed setter makes it throw IntrospectionException. Entries are listed in
	 * the same order as the setters in BodyTag. The "class" entry binds only to attrClass and,
	 * having no read method, does not pick up Object.getClass.
	 */
	private static final PropertyDescriptor[] initPropertyDescriptors() {
		try {
			return new PropertyDescriptor[] { new PropertyDescriptor("aria-haspopup", BodyTag.class, null, "attrAriaHaspopup"), new PropertyDescriptor("aria-disabled", BodyTag.class, null, "attrAriaDisabled"), new PropertyDescriptor("aria-label", BodyTag.class, null, "attrAriaLabel"), new PropertyDescriptor("aria-level", BodyTag.class, null, "attrAriaLevel"), new PropertyDescriptor("onunload", BodyTag.class, null, "attrOnunload"), new PropertyDescriptor("onmouseout", BodyTag.class, null, "attrOnmouseout"), new PropertyDescriptor("onmousedown", BodyTag.class, null, "attrOnmousedown"), new PropertyDescriptor("onmousemove", BodyTag.class, null, "attrOnmousemove"), new PropertyDescriptor("onmouseover", BodyTag.class, null, "attrOnmouseover"), new PropertyDescriptor("aria-posinset", BodyTag.class, null, "attrAriaPosinset"), new PropertyDescriptor("background", BodyTag.class, null, "attrBackground"), new PropertyDescriptor("onclick", BodyTag.class, null, "attrOnclick"), new PropertyDescriptor("onkeyup", BodyTag.class, null, "attrOnkeyup"), new PropertyDescriptor("onkeydown", BodyTag.class, null, "attrOnkeydown"), new PropertyDescriptor("onkeypress", BodyTag.class, null, "attrOnkeypress"), new PropertyDescriptor("onload", BodyTag.class, null, "attrOnload"), new PropertyDescriptor("aria-selected", BodyTag.class, null, "attrAriaSelected"), new PropertyDescriptor("aria-pressed", BodyTag.class, null, "attrAriaPressed"), new PropertyDescriptor("tabindex", BodyTag.class, null, "attrTabindex"), new PropertyDescriptor("aria-busy", BodyTag.class, null, "attrAriaBusy"), new PropertyDescriptor("aria-grab", BodyTag.class, null, "attrAriaGrab"), new PropertyDescriptor("aria-live", BodyTag.class, null, "attrAriaLive"), new PropertyDescriptor("aria-owns", BodyTag.class, null, "attrAriaOwns"), new PropertyDescriptor("aria-sort", BodyTag.class, null, "attrAriaSort"), new PropertyDescriptor("aria-dropeffect", BodyTag.class, null, "attrAriaDropeffect"), new PropertyDescriptor("bgcolor", BodyTag.class, null, "attrBgcolor"), new PropertyDescriptor("id", BodyTag.class, null, "attrId"), new PropertyDescriptor("dir", BodyTag.class, null, "attrDir"), new PropertyDescriptor("lang", BodyTag.class, null, "attrLang"), new PropertyDescriptor("link", BodyTag.class, null, "attrLink"), new PropertyDescriptor("role", BodyTag.class, null, "attrRole"), new PropertyDescriptor("text", BodyTag.class, null, "attrText"), new PropertyDescriptor("alink", BodyTag.class, null, "attrAlink"), new PropertyDescriptor("class", BodyTag.class, null, "attrClass"), new PropertyDescriptor("style", BodyTag.class, null, "attrStyle"), new PropertyDescriptor("title", BodyTag.class, null, "attrTitle"), new PropertyDescriptor("vlink", BodyTag.class, null, "attrVlink"), new PropertyDescriptor("aria-multiline", BodyTag.class, null, "attrAriaMultiline"), new PropertyDescriptor("aria-checked", BodyTag.class, null, "attrAriaChecked"), new PropertyDescriptor("aria-expanded", BodyTag.class, null, "attrAriaExpanded"), new PropertyDescriptor("aria-valuetext", BodyTag.class, null, "attrAriaValuetext"), new PropertyDescriptor("aria-labelledby", BodyTag.class, null, "attrAriaLabelledby"), new PropertyDescriptor("aria-valuemax", BodyTag.class, null, "attrAriaValuemax"), new PropertyDescriptor("aria-valuemin", BodyTag.class, null, "attrAriaValuemin"), new PropertyDescriptor("aria-valuenow", BodyTag.class, null, "attrAriaValuenow"), new PropertyDescriptor("aria-autocomplete", BodyTag.class, null, "attrAriaAutocomplete"), new PropertyDescriptor("ondblclick", BodyTag.class, null, "attrOndblclick"), new PropertyDescriptor("onmouseup", BodyTag.class, null, "attrOnmouseup"), new PropertyDescriptor("aria-readonly", BodyTag.class, null, "attrAriaReadonly"), new PropertyDescriptor("aria-invalid", BodyTag.class, null, "attrAriaInvalid"), new PropertyDescriptor("aria-setsize", BodyTag.class, null, "attrAriaSetsize"), new PropertyDescriptor("aria-atomic", BodyTag.class, null, "attrAriaAtomic"), new PropertyDescriptor("aria-activedescendant", BodyTag.class, null, "attrAriaActivedescendant"), new PropertyDescriptor("aria-controls", BodyTag.class, null, "attrAriaControls"), new PropertyDescriptor("aria-relevant", BodyTag.class, null, "attrAriaRelevant"), new PropertyDescriptor("aria-flowto", BodyTag.class, null, "attrAriaFlowto"), new PropertyDescriptor("aria-hidden", BodyTag.class, null, "attrAriaHidden"), new PropertyDescriptor("aria-required", BodyTag.class, null, "attrAriaRequired"), new PropertyDescriptor("aria-describedby", BodyTag.class, null, "attrAriaDescribedby"), new PropertyDescriptor("aria-multiselectable", BodyTag.class, null, "attrAriaMultiselectable") };
		} catch (IntrospectionException e) {
			// One bad entry abandons the whole array, not just that entry. The exception is logged
			// and no descriptors are kept.
			ExceptionLogger.logThrowable(e);
			// With null stored, getPropertyDescriptors returns null. Under the BeanInfo contract,
			// that makes the Introspector fall back to automatic analysis of BodyTag, which does
			// not find the attrX setters under their hyphenated names.
			return null;
		}
	}

	/**
	 * Builds a new descriptor on every call. The null second argument declares no customizer
	 * class.
	 */
	public BeanDescriptor getBeanDescriptor() {
		return new BeanDescriptor(BodyTag.class, null);
	}

	/**
	 * Every caller gets the same array instance, so writing into it changes what later callers
	 * see.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		return PROPERTY_DESCRIPTORS;
	}

}
