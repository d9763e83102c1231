/*
 * Stand-in for the content manager server's client API (com.ibm.pcm.apis), outside code that no
 * registry serves: only the members the project calls. The properties of a file or folder.
 */
package com.ibm.pcm.apis;

import java.util.Properties;

public class ResourceInfo {

    private final Properties properties = new Properties();

    public ResourceInfo(String id) {
        properties.setProperty("WPCPGuid", id);
    }

    public String getProperty(String key) {
        return properties.getProperty(key);
    }

    public void setProperty(String key, String value) {
        properties.setProperty(key, value);
    }
}
