/*
 * Stand-in for the content manager server's client API (com.ibm.pcm.apis), outside code that no
 * registry serves: only the members the project calls. A project, process or activity the
 * server describes by its id, properties and named groups of sub-properties.
 */
package com.ibm.pcm.apis;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class InfoObject {

    private final String id;

    private final Properties properties = new Properties();

    private final Map subProperties = new HashMap();

    public InfoObject(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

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
