/*
 * Wraps a string that may be null so that null survives a round trip through an XML attribute:
 * fromAttribute turns the literal "undefined" into null, and toString writes null back as that
 * literal.
 */
package com.ibm.wps.command.xml.items;

class StringHolder {
    static final String NULL_VALUE_STRING = "undefined";
    private String value;

    StringHolder(String value) {
        this.value = value;
    }

    static StringHolder fromAttribute(String attributeValue) {
        return NULL_VALUE_STRING.equals(attributeValue) ? new StringHolder(null) : new StringHolder(attributeValue);
    }

    public String getStringValue() {
        return value;
    }

    public String toString() {
        return value == null ? NULL_VALUE_STRING : value;
    }

    public boolean equals(Object o) {
        if (!(o instanceof StringHolder))
            return false;
        StringHolder other = (StringHolder)o;
        if (value == null)
            return other.value == null;
        else
            return value.equals(other.value);
    }

    public int hashCode() {
        // Every null value gets the same fixed hash, which keeps hashing consistent with equals,
        // where two nulls count as equal.
        if (value == null)
            return 666;
        else
            return value.hashCode();
    }

}
