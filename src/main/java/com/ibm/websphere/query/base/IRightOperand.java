package com.ibm.websphere.query.base;

/**
 * An operand that can stand on the right side of a condition.
 */
public interface IRightOperand extends IStringBuilder {

}
