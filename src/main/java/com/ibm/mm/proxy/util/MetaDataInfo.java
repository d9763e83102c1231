package com.ibm.mm.proxy.util;

/**
 * A meta-data value of the proxy configuration together with the policy or mapping it was read
 * from.
 */
public class MetaDataInfo {

    private final String value;

    private final Object source;

    /**
     * @param value the value, or null if no level holds it
     * @param source the Policy or Mapping holding the value, or null
     */
    public MetaDataInfo(String value, Object source) {
        this.value = value;
        this.source = source;
    }

    public String getValue() {
        return value;
    }

    public Object getSource() {
        return source;
    }
}
