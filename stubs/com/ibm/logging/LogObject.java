/* Stand-in for the logging toolkit used by the application server (com.ibm.logging.LogObject): a named, configurable logging object. */
package com.ibm.logging;

import java.util.Properties;

public class LogObject {
    private String name;
    private String description;
    private Properties config = new Properties();

    public LogObject() {
    }

    public LogObject(String name) {
        this.name = name;
    }

    public LogObject(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Properties getConfig() {
        Properties p = new Properties();
        p.putAll(config);
        return p;
    }

    public void setConfig(Properties config) {
        this.config = new Properties();
        this.config.putAll(config);
    }

    /** Called once the object is set up. */
    public void init() {
    }
}
