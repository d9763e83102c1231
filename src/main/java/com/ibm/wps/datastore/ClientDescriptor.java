/*
 * Declares a persistent client record with manufacturer, model, version, a user-agent pattern,
 * markup name and version, and capability strings.
 */
package com.ibm.wps.datastore;

import java.util.Collection;

public interface ClientDescriptor extends Resource {

    /**
     * ClientDescriptorHome documents findAllOrdered as sorting descriptors by increasing ordinal.
     */
    public abstract int getOrdinal();

    public abstract void setOrdinal(int ordinal);

    public abstract String getManufacturer();

    public abstract void setManufacturer(String manufacturer);

    public abstract String getModel();

    public abstract void setModel(String model);

    public abstract String getVersion();

    public abstract void setVersion(String version);

    public abstract String getUserAgentPattern();

    public abstract void setUserAgentPattern(String userAgentPattern);

    /**
     * Checks a raw user-agent string against the stored pattern.
     */
    public abstract boolean matchUserAgentPattern(String userAgent);

    public abstract String getMarkupName();

    /**
     * The setter is named setMarkup, while the getter reads getMarkupName.
     */
    public abstract void setMarkup(String markupIdentificator);

    public abstract String getMarkupVersion();

    public abstract void setMarkupVersion(String version);

    public abstract Collection<String> getCapabilities();

    public abstract void setCapabilities(Collection<String> capabilities);
}
