package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * BeanInfo for <code>com.ibm.wps.engine.tags.html.tag.StrongTag</code>
 */
public class StrongTagBeanInfo extends SimpleBeanInfo implements Constants {
	protected static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

	// stored as static field so we'd calculate them once.
	private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();

	/**
	 * Easier auxiliary method to build all property descriptors. Exceptions
	 * are logged and null is returned.
	 *
	 * @return an array of <code>PropertyDescriptor</code>s, if exception occurs <code>null</code>.
	 * @see java.beans.PropertyDescriptor#PropertyDescriptor
	 */
	private static final PropertyDescriptor[] initPropertyDescriptors() {
		// All descriptors are built inside one try, so a single failing entry discards the whole
		// array. The catch returns null instead of a partial list.
		try {
			// Each entry passes null as the read method and an attr method as the write method,
			// making every property write-only. PropertyDescriptor finds the write method on
			// StrongTag by name and requires one parameter, so a renamed or missing handler raises
			// IntrospectionException. The property name is taken literally, which lets hyphenated
			// names such as aria-haspopup work without a matching setter name. A handler in
			// StrongTag with no entry here is not exposed as a property.
			return new PropertyDescriptor[] {

				// attribute aria-haspopup
				new PropertyDescriptor("aria-haspopup", StrongTag.class, null, "attrAriaHaspopup"),

				// attribute aria-disabled
				new PropertyDescriptor("aria-disabled", StrongTag.class, null, "attrAriaDisabled"),

				// attribute aria-label
				new PropertyDescriptor("aria-label", StrongTag.class, null, "attrAriaLabel"),

				// attribute aria-level
				new PropertyDescriptor("aria-level", StrongTag.class, null, "attrAriaLevel"),

				// event onmouseout
				new PropertyDescriptor("onmouseout", StrongTag.class, null, "attrOnmouseout"),

				// event onmousedown
				new PropertyDescriptor("onmousedown", StrongTag.class, null, "attrOnmousedown"),

				// event onmousemove
				new PropertyDescriptor("onmousemove", StrongTag.class, null, "attrOnmousemove"),

				// event onmouseover
				new PropertyDescriptor("onmouseover", StrongTag.class, null, "attrOnmouseover"),

				// attribute aria-posinset
				new PropertyDescriptor("aria-posinset", StrongTag.class, null, "attrAriaPosinset"),

				// event onclick
				new PropertyDescriptor("onclick", StrongTag.class, null, "attrOnclick"),

				// event onkeyup
				new PropertyDescriptor("onkeyup", StrongTag.class, null, "attrOnkeyup"),

				// event onkeydown
				new PropertyDescriptor("onkeydown", StrongTag.class, null, "attrOnkeydown"),

				// event onkeypress
				new PropertyDescriptor("onkeypress", StrongTag.class, null, "attrOnkeypress"),

				// attribute aria-selected
				new PropertyDescriptor("aria-selected", StrongTag.class, null, "attrAriaSelected"),

				// attribute aria-pressed
				new PropertyDescriptor("aria-pressed", StrongTag.class, null, "attrAriaPressed"),

				// attribute tabindex
				new PropertyDescriptor("tabindex", StrongTag.class, null, "attrTabindex"),

				// attribute aria-busy
				new PropertyDescriptor("aria-busy", StrongTag.class, null, "attrAriaBusy"),

				// attribute aria-grab
				new PropertyDescriptor("aria-grab", StrongTag.class, null, "attrAriaGrab"),

				// attribute aria-live
				new PropertyDescriptor("aria-live", StrongTag.class, null, "attrAriaLive"),

				// attribute aria-owns
				new PropertyDescriptor("aria-owns", StrongTag.class, null, "attrAriaOwns"),

				// attribute aria-sort
				new PropertyDescriptor("aria-sort", StrongTag.class, null, "attrAriaSort"),

				// attribute aria-dropeffect
				new PropertyDescriptor("aria-dropeffect", StrongTag.class, null, "attrAriaDropeffect"),

				// attribute id
				new PropertyDescriptor("id", StrongTag.class, null, "attrId"),

				// attribute dir
				new PropertyDescriptor("dir", StrongTag.class, null, "attrDir"),

				// attribute lang
				new PropertyDescriptor("lang", StrongTag.class, null, "attrLang"),

				// attribute role
				new PropertyDescriptor("role", StrongTag.class, null, "attrRole"),

				// attribute class
				new PropertyDescriptor("class", StrongTag.class, null, "attrClass"),

				// attribute style
				new PropertyDescriptor("style", StrongTag.class, null, "attrStyle"),

				// attribute title
				new PropertyDescriptor("title", StrongTag.class, null, "attrTitle"),

				// attribute aria-multiline
				new PropertyDescriptor("aria-multiline", StrongTag.class, null, "attrAriaMultiline"),

				// attribute aria-checked
				new PropertyDescriptor("aria-checked", StrongTag.class, null, "attrAriaChecked"),

				// attribute aria-expanded
				new PropertyDescriptor("aria-expanded", StrongTag.class, null, "attrAriaExpanded"),

				// attribute aria-valuetext
				new PropertyDescriptor("aria-valuetext", StrongTag.class, null, "attrAriaValuetext"),

				// attribute aria-labelledby
				new PropertyDescriptor("aria-labelledby", StrongTag.class, null, "attrAriaLabelledby"),

				// attribute aria-valuemax
				new PropertyDescriptor("aria-valuemax", StrongTag.class, null, "attrAriaValuemax"),

				// attribute aria-valuemin
				new PropertyDescriptor("aria-valuemin", StrongTag.class, null, "attrAriaValuemin"),

				// attribute aria-valuenow
				new PropertyDescriptor("aria-valuenow", StrongTag.class, null, "attrAriaValuenow"),

				// attribute aria-autocomplete
				new PropertyDescriptor("aria-autocomplete", StrongTag.class, null, "attrAriaAutocomplete"),

				// event ondblclick
				new PropertyDescriptor("ondblclick", StrongTag.class, null, "attrOndblclick"),

				// event onmouseup
				new PropertyDescriptor("onmouseup", StrongTag.class, null, "attrOnmouseup"),

				// attribute aria-readonly
				new PropertyDescriptor("aria-readonly", StrongTag.class, null, "attrAriaReadonly"),

				// attribute aria-invalid
				new PropertyDescriptor("aria-invalid", StrongTag.class, null, "attrAriaInvalid"),

				// attribute aria-setsize
				new PropertyDescriptor("aria-setsize", StrongTag.class, null, "attrAriaSetsize"),

				// attribute aria-atomic
				new PropertyDescriptor("aria-atomic", StrongTag.class, null, "attrAriaAtomic"),

				// attribute aria-activedescendant
				new PropertyDescriptor("aria-activedescendant", StrongTag.class, null, "attrAriaActivedescendant"),

				// attribute aria-controls
				new PropertyDescriptor("aria-controls", StrongTag.class, null, "attrAriaControls"),

				// attribute aria-relevant
				new PropertyDescriptor("aria-relevant", StrongTag.class, null, "attrAriaRelevant"),

				// attribute aria-flowto
				new PropertyDescriptor("aria-flowto", StrongTag.class, null, "attrAriaFlowto"),

				// attribute aria-hidden
				new PropertyDescriptor("aria-hidden", StrongTag.class, null, "attrAriaHidden"),

				// attribute aria-required
				new PropertyDescriptor("aria-required", StrongTag.class, null, "attrAriaRequired"),

				// attribute aria-describedby
				new PropertyDescriptor("aria-describedby", StrongTag.class, null, "attrAriaDescribedby"),

				// attribute aria-multiselectable
				new PropertyDescriptor("aria-multiselectable", StrongTag.class, null, "attrAriaMultiselectable")
			};
		} catch(IntrospectionException ie) {
			// This runs from a static initializer. Rethrowing would surface as
			// ExceptionInInitializerError and leave the class unusable, while logging keeps it
			// loadable.
			ExceptionLogger.logThrowable(ie);
			// A null PROPERTY_DESCRIPTORS makes getPropertyDescriptors return null, which tells
			// the Introspector to fall back to automatic analysis. That analysis finds no setters,
			// because the attr methods do not follow the set naming pattern.
			return null;
		}
	}

	/*
	 * @see java.beans.BeanInfo#getBeanDescriptor()
	 */
	@Override
	public BeanDescriptor getBeanDescriptor() {
		// A new descriptor is created on every call, with no customizer class.
		return new BeanDescriptor(StrongTag.class, null);
	}

	/*
	 * @see java.beans.BeanInfo#getPropertyDescriptors()
	 */
	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		// Returns the shared array itself, computed once when the class is initialized. A caller
		// that overwrites a slot changes it for every later caller.
		return PROPERTY_DESCRIPTORS;
	}
}
