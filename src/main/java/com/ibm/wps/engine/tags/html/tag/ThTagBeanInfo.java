/*
 * Maps each attr setter of ThTag to the HTML attribute name it writes, so JavaBeans introspection
 * can write a property such as colspan by calling attrColspan. initPropertyDescriptors builds the
 * descriptors once at class initialization, and getPropertyDescriptors hands out that one array on
 * each call. All properties are write-only. One unresolvable method name turns the whole list into
 * null.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Introspection finds this class by its name, ThTag plus BeanInfo, in the same package; renaming
 * ThTag or this class breaks that pairing.
 */
public class ThTagBeanInfo extends SimpleBeanInfo implements Constants {

	protected static final String COPYRIGHT =
			"Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and "
					+ "5655-M44, (C) Copyright Examplesoft Corp. 2001, 2011 - All Rights reserved. "
					+ "US Government Users Restricted Rights - Use, duplication or disclosure"
					+ " restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

	/**
	 * Kept public and argument-free because introspection instantiates BeanInfo classes
	 * reflectively.
	 */
	public ThTagBeanInfo() {
		super();
	}

	/**
	 * No customizer class is named, so the descriptor carries only ThTag itself.
	 */
	public BeanDescriptor getBeanDescriptor() {
		return new BeanDescriptor(ThTag.class, null);
	}

	/**
	 * Returns the shared array built at class initialization. A null result, left by a failed
	 * build, tells introspection to analyze ThTag on its own, and that analysis would not
	 * recognize the attr-prefixed methods as writers.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		return PROPERTY_DESCRIPTORS;
	}

	/**
	 * A null read method name makes each property write-only, and the write method is found on
	 * ThTag by name. Since every ThTag setter takes an Object, each property's type resolves to
	 * Object. For example, the nowrap entry binds to attrNowrap, so writing nowrap passes the
	 * value straight to setDynamicAttribute under "nowrap".
	 */
	private static final PropertyDescriptor[] initPropertyDescriptors() {
		try {
			// Entries follow the declaration order of ThTag's setters, one per setter; a new
			// setter there needs an entry here to be described.
			return new PropertyDescriptor[] {
					new PropertyDescriptor("aria-haspopup", ThTag.class, null, "attrAriaHaspopup"),
					new PropertyDescriptor("aria-disabled", ThTag.class, null, "attrAriaDisabled"),
					new PropertyDescriptor("aria-label", ThTag.class, null, "attrAriaLabel"),
					new PropertyDescriptor("aria-level", ThTag.class, null, "attrAriaLevel"),
					new PropertyDescriptor("onmouseout", ThTag.class, null, "attrOnmouseout"),
					new PropertyDescriptor("onmousedown", ThTag.class, null, "attrOnmousedown"),
					new PropertyDescriptor("onmousemove", ThTag.class, null, "attrOnmousemove"),
					new PropertyDescriptor("onmouseover", ThTag.class, null, "attrOnmouseover"),
					new PropertyDescriptor("aria-posinset", ThTag.class, null, "attrAriaPosinset"),
					new PropertyDescriptor("onclick", ThTag.class, null, "attrOnclick"),
					new PropertyDescriptor("onkeyup", ThTag.class, null, "attrOnkeyup"),
					new PropertyDescriptor("height", ThTag.class, null, "attrHeight"),
					new PropertyDescriptor("onkeydown", ThTag.class, null, "attrOnkeydown"),
					new PropertyDescriptor("onkeypress", ThTag.class, null, "attrOnkeypress"),
					new PropertyDescriptor("nowrap", ThTag.class, null, "attrNowrap"),
					new PropertyDescriptor("aria-selected", ThTag.class, null, "attrAriaSelected"),
					new PropertyDescriptor("aria-pressed", ThTag.class, null, "attrAriaPressed"),
					new PropertyDescriptor("tabindex", ThTag.class, null, "attrTabindex"),
					new PropertyDescriptor("aria-busy", ThTag.class, null, "attrAriaBusy"),
					new PropertyDescriptor("aria-grab", ThTag.class, null, "attrAriaGrab"),
					new PropertyDescriptor("aria-live", ThTag.class, null, "attrAriaLive"),
					new PropertyDescriptor("aria-owns", ThTag.class, null, "attrAriaOwns"),
					new PropertyDescriptor("aria-sort", ThTag.class, null, "attrAriaSort"),
					new PropertyDescriptor("valign", ThTag.class, null, "attrValign"),
					new PropertyDescriptor("aria-dropeffect", ThTag.class, null, "attrAriaDropeffect"),
					new PropertyDescriptor("bgcolor", ThTag.class, null, "attrBgcolor"),
					new PropertyDescriptor("id", ThTag.class, null, "attrId"),
					new PropertyDescriptor("dir", ThTag.class, null, "attrDir"),
					new PropertyDescriptor("abbr", ThTag.class, null, "attrAbbr"),
					new PropertyDescriptor("axis", ThTag.class, null, "attrAxis"),
					new PropertyDescriptor("char", ThTag.class, null, "attrChar"),
					new PropertyDescriptor("lang", ThTag.class, null, "attrLang"),
					new PropertyDescriptor("role", ThTag.class, null, "attrRole"),
					new PropertyDescriptor("align", ThTag.class, null, "attrAlign"),
					new PropertyDescriptor("class", ThTag.class, null, "attrClass"),
					new PropertyDescriptor("scope", ThTag.class, null, "attrScope"),
					new PropertyDescriptor("style", ThTag.class, null, "attrStyle"),
					new PropertyDescriptor("title", ThTag.class, null, "attrTitle"),
					new PropertyDescriptor("width", ThTag.class, null, "attrWidth"),
					new PropertyDescriptor("aria-multiline", ThTag.class, null, "attrAriaMultiline"),
					new PropertyDescriptor("aria-checked", ThTag.class, null, "attrAriaChecked"),
					new PropertyDescriptor("aria-expanded", ThTag.class, null, "attrAriaExpanded"),
					new PropertyDescriptor("aria-valuetext", ThTag.class, null, "attrAriaValuetext"),
					new PropertyDescriptor("aria-labelledby", ThTag.class, null, "attrAriaLabelledby"),
					new PropertyDescriptor("aria-valuemax", ThTag.class, null, "attrAriaValuemax"),
					new PropertyDescriptor("aria-valuemin", ThTag.class, null, "attrAriaValuemin"),
					new PropertyDescriptor("aria-valuenow", ThTag.class, null, "attrAriaValuenow"),
					new PropertyDescriptor("charoff", ThTag.class, null, "attrCharoff"),
					new PropertyDescriptor("aria-autocomplete", ThTag.class, null, "attrAriaAutocomplete"),
					new PropertyDescriptor("headers", ThTag.class, null, "attrHeaders"),
					new PropertyDescriptor("ondblclick", ThTag.class, null, "attrOndblclick"),
					new PropertyDescriptor("onmouseup", ThTag.class, null, "attrOnmouseup"),
					new PropertyDescriptor("colspan", ThTag.class, null, "attrColspan"),
					new PropertyDescriptor("aria-readonly", ThTag.class, null, "attrAriaReadonly"),
					new PropertyDescriptor("aria-invalid", ThTag.class, null, "attrAriaInvalid"),
					new PropertyDescriptor("aria-setsize", ThTag.class, null, "attrAriaSetsize"),
					new PropertyDescriptor("rowspan", ThTag.class, null, "attrRowspan"),
					new PropertyDescriptor("aria-atomic", ThTag.class, null, "attrAriaAtomic"),
					new PropertyDescriptor("aria-activedescendant", ThTag.class, null, "attrAriaActivedescendant"),
					new PropertyDescriptor("aria-controls", ThTag.class, null, "attrAriaControls"),
					new PropertyDescriptor("aria-relevant", ThTag.class, null, "attrAriaRelevant"),
					new PropertyDescriptor("aria-flowto", ThTag.class, null, "attrAriaFlowto"),
					new PropertyDescriptor("aria-hidden", ThTag.class, null, "attrAriaHidden"),
					new PropertyDescriptor("aria-required", ThTag.class, null, "attrAriaRequired"),
					new PropertyDescriptor("aria-describedby", ThTag.class, null, "attrAriaDescribedby"),
					new PropertyDescriptor("aria-multiselectable", ThTag.class, null, "attrAriaMultiselectable")
			};
		} catch (IntrospectionException e) {
			// Any single missing method aborts the array initializer, so no partial list survives:
			// the failure is logged and null is returned in place of all entries.
			ExceptionLogger.logThrowable(e);
			return null;
		}
	}

	/**
	 * Assigned during static initialization even though it is declared after
	 * initPropertyDescriptors. The reflective lookups therefore happen once per class load, and a
	 * failure stays in effect until the class is loaded again.
	 */
	private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS =
			initPropertyDescriptors();
}
