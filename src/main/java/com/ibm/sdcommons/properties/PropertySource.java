package com.ibm.sdcommons.properties;

/**
 * A source of named settings.
 */
public interface PropertySource {

    /**
     * @return the setting's value, or null if it is not set
     */
    public Object getProperty(String name);

    public void setProperty(String name, Object value);
}
