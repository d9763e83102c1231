/*
 * Makes search conditions that hold a comparison operator and a value. The two-argument method
 * sets both through the setters, and the other leaves the operator at 0 and the value null.
 */
package com.ibm.ws.wmm.datatype.impl;

import com.ibm.websphere.wmm.datatype.SearchCondition;

public class SearchConditionFactory {
    public static SearchCondition getInstance() {
        return new Data();
    }

    public static SearchCondition getInstance(short comparisonOperator, Object value) {
        SearchCondition condition = new Data();
        condition.setComparisonOperator(comparisonOperator);
        condition.setValue(value);
        return condition;
    }

    static class Data implements SearchCondition {
        private short operator;
        private Object value;

        public short getComparisonOperator() { return operator; }
        public void setComparisonOperator(short operator) { this.operator = operator; }
        public Object getValue() { return value; }
        public void setValue(Object value) { this.value = value; }
        /**
         * Gives the operator number, a space and the value: operator 2 with value "x" gives "2 x",
         * and a null value prints as null.
         */
        public String toString() { return operator + " " + value; }
    }
}
