/*
 * Contract for a statement that points at a bean property: the property name, its type and Java
 * type, the bean name and a personalization context id, each with a getter and setter. It also
 * declares a check for the current instance, checks of bean-property validity and overall
 * validity, and a reset.
 */
package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

public interface IAttributeStatement {

	public static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, 5724S31, \u00A9 Copyright Example Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public abstract String getPropertyName();

	public abstract String getPropertyType();

	public abstract String getPropertyTypeJava();

	public abstract String getBeanName();

	public abstract void setPropertyName(String propertyName);

	public abstract void setPropertyType(String propertyType);

	public abstract void setPropertyTypeJava(String propertyTypeJava);

	public abstract void setBeanName(String beanName);

	public abstract boolean isCurrentInstance();

	public abstract boolean isBeanPropertyValid();

	public abstract String getPznContextId();

	public abstract void setPznContextId(String pznContextId);

	public abstract void reset();

	public abstract boolean isValid();

}
