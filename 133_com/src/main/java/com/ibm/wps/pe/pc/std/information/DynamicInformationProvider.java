package com.ibm.wps.pe.pc.std.information;

import java.io.IOException;

import org.apache.pluto.om.window.PortletWindow;

/**
 * Extends the provider interface with functionality which is dynamic during runtime.
 */
public interface DynamicInformationProvider extends org.apache.pluto.services.information.DynamicInformationProvider
{
    /**
     * The user is allowed to save preferences to this window.
     */
    public static final int SAVE_ALLOWED = 0;

    /**
     * The user is not allowed to save preferences to this window.
     */
    public static final int SAVE_NOT_ALLOWED = 1;

    /**
     * The user is not allowed to save preferences to the same portlet but may save them to a copy.
     */
    public static final int SAVE_AS_COPY = 2;

    /**
     * Send a redirect request to a portlet caller.
     * 
     * @param location redirectional target of the browser
     * @throws IOException if redirect failed
     */
    public void sendRedirect(String location) throws IOException;

    /**
     * Accesses the characterset which should be used to decode client input from the actual user request to the portal.
     * 
     * @return character set used to decode client input to the portal
     */
    public String getCharacterSet();

    /**
     * Returns if the caller of the portlet can save preferences and what kind of save operation is allowed.
     * 
     * @param portletWindow the actual portlet window
     * @return integer code describing the allowed state of preference manipulation
     * @see #SAVE_ALLOWED
     * @see #SAVE_NOT_ALLOWED
     * @see #SAVE_AS_COPY
     */
    public int canSavePreferences(PortletWindow portletWindow);
}
