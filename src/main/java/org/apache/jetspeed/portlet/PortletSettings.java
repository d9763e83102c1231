/*
 * Declares a concrete portlet's settings: its name, default locale, titles by locale and client,
 * and string attributes. Attributes change through set and remove, store persists them, and those
 * three may throw AccessDeniedException. It also reaches the application's settings.
 */
package org.apache.jetspeed.portlet;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Locale;

/**
 * The settings of a concrete portlet, shared by all its users.
 */
public interface PortletSettings
{
    public String getName();

    public Locale getDefaultLocale();

    public String getTitle(Locale locale, Client client);

    public boolean supports(Locale locale);

    public void setAttribute(String name, String value) throws AccessDeniedException;

    public String getAttribute(String name);

    public Enumeration getAttributeNames();

    public void removeAttribute(String name) throws AccessDeniedException;

    public void store() throws AccessDeniedException, IOException;

    public PortletApplicationSettings getApplicationSettings();
}
