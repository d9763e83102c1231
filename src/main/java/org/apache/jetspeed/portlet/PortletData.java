package org.apache.jetspeed.portlet;

import java.io.IOException;
import java.util.Enumeration;

/**
 * The data a user keeps with a portlet instance, stored with {@link #store()}.
 */
public interface PortletData
{
    public void setAttribute(String name, Object value) throws AccessDeniedException;

    public Object getAttribute(String name);

    public Enumeration getAttributeNames();

    public void removeAttribute(String name) throws AccessDeniedException;

    public void removeAllAttributes() throws AccessDeniedException;

    public void store() throws AccessDeniedException, IOException;
}
