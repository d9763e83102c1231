package org.apache.jetspeed.portlet;

import java.io.IOException;
import java.util.Enumeration;

/**
 * The settings of a concrete portlet application, shared by its portlets.
 */
public interface PortletApplicationSettings
{
    public void setAttribute(String name, String value) throws AccessDeniedException;

    public String getAttribute(String name);

    public Enumeration getAttributeNames();

    public void removeAttribute(String name) throws AccessDeniedException;

    public void store() throws AccessDeniedException, IOException;
}
