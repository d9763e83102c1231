package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * BeanInfo for <code>com.ibm.wps.engine.tags.html.tag.StyleTag</code>
 */
public class StyleTagBeanInfo extends SimpleBeanInfo implements Constants {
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
		try {
			return new PropertyDescriptor[] {

				// attribute id
				new PropertyDescriptor("id", StyleTag.class, null, "attrId"),

				// attribute dir
				new PropertyDescriptor("dir", StyleTag.class, null, "attrDir"),

				// attribute lang
				new PropertyDescriptor("lang", StyleTag.class, null, "attrLang"),

				// attribute type
				new PropertyDescriptor("type", StyleTag.class, null, "attrType"),

				// attribute media
				new PropertyDescriptor("media", StyleTag.class, null, "attrMedia"),

				// attribute title
				new PropertyDescriptor("title", StyleTag.class, null, "attrTitle")
			};
		} catch(IntrospectionException ie) {
			ExceptionLogger.logThrowable(ie);
			return null;
		}
	}

	/*
	 * @see java.beans.BeanInfo#getBeanDescriptor()
	 */
	@Override
	public BeanDescriptor getBeanDescriptor() {
		return new BeanDescriptor(StyleTag.class, null);
	}

	/*
	 * @see java.beans.BeanInfo#getPropertyDescriptors()
	 */
	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		return PROPERTY_DESCRIPTORS;
	}
}
