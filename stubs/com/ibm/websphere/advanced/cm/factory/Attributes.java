/*
 * Stand-in for the application server's data source factory (com.ibm.websphere.advanced.cm.factory),
 * a host's API that is not to be had: only the members the project calls. The settings of a JDBC
 * data source: its name, driver class and URL.
 */
package com.ibm.websphere.advanced.cm.factory;

public class Attributes {
    public String name;
    public String driver;
    public String url;
}
