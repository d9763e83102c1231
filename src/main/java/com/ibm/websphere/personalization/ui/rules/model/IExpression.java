package com.ibm.websphere.personalization.ui.rules.model;

/**
 * A part of a rule that evaluates to a typed value: an attribute, a quantified condition or an
 * arithmetic expression of operands.
 */
public interface IExpression {

    /** The Java type of the value, such as java.lang.String. */
    String getPropertyTypeJava();

    /** The type the value is compared as. */
    String getEvaluationPropertyType();

    /** The first attribute or value inside the expression (the expression itself if atomic). */
    IExpression getFirstAtomicSubExpression();
}
