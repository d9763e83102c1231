/*
 * Stand-in for the content manager server's client API (com.ibm.pcm.apis), outside code that no
 * registry serves: only the members the project calls. The id and properties of a file or folder.
 */
package com.ibm.pcm.apis;

import java.util.Enumeration;
import java.util.Properties;

public class ResourceInfo {

    private final String id;

    private final Properties properties = new Properties();

    public ResourceInfo(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getProperty(String key) {
        return properties.getProperty(key);
    }

    /** Sets a property; a null value removes it. */
    public void setProperty(String key, String value) {
        if (value == null) {
            properties.remove(key);
        } else {
            properties.setProperty(key, value);
        }
    }

    /** The names of the properties set, for copying them. */
    public Enumeration propertyNames() {
        return properties.propertyNames();
    }
}
