/*
 * Describes a client device as a data-store resource with a sort ordinal, device identity, a
 * user-agent pattern, a target markup and a set of capability names. Because it extends the
 * package's Cloneable, every descriptor offers a public clone.
 */
package com.ibm.wps.datastore;

import java.util.Collection;

public interface ClientDescriptor extends Resource, Cloneable {

    public int getOrdinal ();
    public void setOrdinal (int ordinal);
    public String getManufacturer ();
    public void setManufacturer (String manufacturer);
    public String getModel ();
    public void setModel (String model);
    public String getVersion ();
    public void setVersion (String version);
    public String getUserAgentPattern ();
    public void setUserAgentPattern (String userAgentPattern);
    /**
     * Answers whether the given user-agent string fits this descriptor's stored pattern.
     */
    public boolean matchUserAgentPattern (String userAgent);
    public String getMarkupName ();
    /**
     * Pairs with getMarkupName even though the setter name drops the word Name.
     */
    public void setMarkup (String markupName);
    public String getMarkupVersion ();
    public void setMarkupVersion (String markupVersion);
    public Collection<String> getCapabilities ();
    public void setCapabilities (Collection<String> capabilities);

}
