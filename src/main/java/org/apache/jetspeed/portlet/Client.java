package org.apache.jetspeed.portlet;

/**
 * The device a request comes from, and what it can do.
 */
public interface Client
{
    public String getManufacturer();

    public String getModel();

    public String getVersion();

    public String getUserAgent();

    public boolean isCapableOf(Capability capability);

    public boolean isCapableOf(Capability[] capabilities);

    public String getMimeType();

    public String getMarkupName();
}
