package com.ibm.websphere.wmm.datatype;

/**
 * Settings of the member manager by name, such as the realms ("WMMUR").
 */
public interface ConfigurationData extends java.io.Serializable {
    Object getValue(String name);

    void setValue(String name, Object value);
}
