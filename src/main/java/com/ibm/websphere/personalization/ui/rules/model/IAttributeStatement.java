package com.ibm.websphere.personalization.ui.rules.model;

/**
 * A reference in a rule to a property of a bean in the personalization context (or of the
 * current resource instance), with the property's rule type and Java type; as an expression it
 * is its own first atomic sub-expression.
 */
public interface IAttributeStatement extends IExpression {

    String getPropertyName();

    String getPropertyType();

    String getBeanName();

    void setPropertyName(String propertyName);

    void setPropertyType(String propertyType);

    void setPropertyTypeJava(String propertyTypeJava);

    void setBeanName(String beanName);

    boolean isCurrentInstance();

    boolean isBeanPropertyValid();

    String getPznContextId();

    void setPznContextId(String pznContextId);

    void reset();

    boolean isValid();
}
