/* Stand-in for the logging toolkit used by the application server (com.ibm.logging.LogObject): a named, configurable logging object,
 * set up by init() when it is made; it takes the records of the classes added (of all, while none is added). */
package com.ibm.logging;

import java.util.Properties;
import java.util.Vector;

public class LogObject {
    private String name;
    private String description;
    private Properties config = new Properties();
    private final Vector recordClasses = new Vector();

    public LogObject() {
        init();
    }

    public LogObject(String name) {
        this();
        this.name = name;
    }

    public LogObject(String name, String description) {
        this(name);
        this.description = description;
    }

    public void addRecordClass(String className) {
        recordClasses.add(className);
    }

    /** Whether this object takes the record: its class was added, or no class is. */
    public boolean isRecordClass(ILogRecord record) {
        return recordClasses.isEmpty() || recordClasses.contains(record.getClass().getName());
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
