package com.ibm.wps.engine.tags.html.tag;

import com.ibm.portal.resolver.html.Constants;
import com.ibm.wps.logging.ExceptionLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * This class is an implementation of the JavaBeans
 * <code>BeanInfo</code> interface for the <code>HeadTag</code> class. The
 * BeanInfo class is used at translation time by the JSP runtime translation
 * engine to provide information about how the tag implementation
 * classes follow the JavaBeans APIs and design patterns. <br>
 * Note: This implementation does not provide <code>EventSetDescriptors</code>,
 * <code>MethodDescriptors</code>, or explicit support of
 * customization. <br>
 */
public class HeadTagBeanInfo extends SimpleBeanInfo implements
		com.ibm.portal.resolver.html.Constants {
	protected static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Systems Inc. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems Inc.";

	/** The associated list of <code>PropertyDescriptors</code> */
	private static final PropertyDescriptor[] PROPERTY_DESCRIPTORS = initPropertyDescriptors();

	/**
	 * Initializes the list of <code>PropertyDescriptors</code> for the
	 * attributes of the <code>HeadTag</code> class
	 */
	private static final PropertyDescriptor[] initPropertyDescriptors() {
		// This runs once, from the static field initializer, and all callers share the result.
		try {
			// Each descriptor is write-only and points at one attrXxx method on HeadTag. If any of
			// those methods is renamed or removed, this constructor throws and all four entries
			// are lost.
			return new PropertyDescriptor[] {
					new PropertyDescriptor("profile", HeadTag.class, null,
							"attrProfile"),
					new PropertyDescriptor("id", HeadTag.class, null, "attrId"),
					new PropertyDescriptor("dir", HeadTag.class, null,
							"attrDir"),
					new PropertyDescriptor("lang", HeadTag.class, null,
							"attrLang") };
		} catch (IntrospectionException e) {
			ExceptionLogger.logThrowable(e);
			// Null makes introspection fall back to method-name analysis, which does not recognize
			// attrXxx methods as setters.
			return null;
		}
	}

	/**
	 * @see java.beans.BeanInfo#getBeanDescriptor()
	 */
	@Override
	public BeanDescriptor getBeanDescriptor() {
		// A new descriptor is built per call. The null argument means there is no customizer
		// class.
		return new BeanDescriptor(HeadTag.class, null);
	}

	/**
	 * @see java.beans.BeanInfo#getPropertyDescriptors()
	 */
	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		// This is the shared array built when the class loaded, or null if building it failed.
		return PROPERTY_DESCRIPTORS;
	}
}
