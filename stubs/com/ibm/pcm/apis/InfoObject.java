/*
 * Stand-in for the content manager server's client API (com.ibm.pcm.apis), outside code that no
 * registry serves: only the members the project calls. A project, activity or other object the
 * server describes by its properties and named groups of sub-properties.
 */
package com.ibm.pcm.apis;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class InfoObject {

    private final Properties properties = new Properties();

    private final Map subProperties = new HashMap();

    public String getProperty(String key) {
        return properties.getProperty(key);
    }

    public void setProperty(String key, String value) {
        properties.setProperty(key, value);
    }

    public Properties getSubProperties(String name) {
        return (Properties) subProperties.get(name);
    }

    public void setSubProperties(String name, Properties values) {
        subProperties.put(name, values);
    }
}
