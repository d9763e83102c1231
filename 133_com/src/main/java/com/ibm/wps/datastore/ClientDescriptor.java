/*
 * Declares a Resource describing one kind of client: an int ordinal, manufacturer, model and
 * version, a user agent pattern it can be matched against, the markup name and version it uses,
 * and a Collection of capabilities.
 */
package com.ibm.wps.datastore;

import java.util.Collection;

/**
 * Holds configuration for different categories of clients: browser, PDA, phone, agents, ...
 */
public interface ClientDescriptor extends Resource {
    int getOrdinal();
    void setOrdinal(int ordinal);

    String getManufacturer();
    void setManufacturer(String manufacturer);
    String getModel();
    void setModel(String model);              

    String getVersion();
    void setVersion(String version);
    String getUserAgentPattern();                 // e.g. Java 1.2.*
    void setUserAgentPattern(String pattern);
    boolean matchUserAgentPattern(String pattern);

    String getMarkupName();
    void setMarkup(String markup);
    String getMarkupVersion();
    void setMarkupVersion(String version);

    Collection getCapabilities();
    void setCapabilities(Collection capabilities);
}
