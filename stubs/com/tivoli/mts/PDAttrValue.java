/* Stand-in for one value of the access manager's attributes (com.tivoli.mts.PDAttrValue). */
package com.tivoli.mts;

public class PDAttrValue {
    private final Object value;

    public PDAttrValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
