/*
 * Wraps a PortletPreferences so that a preference validator can read it but cannot change or save
 * it. The read methods hand each call straight to the wrapped object. The reset and set methods
 * throw ReadOnlyException, and store throws IllegalStateException. The wrapped reference is the
 * only state.
 */
package com.ibm.wps.pe.pc.std.core.impl;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Map;

import javax.portlet.PortletPreferences;
import javax.portlet.ReadOnlyException;
import javax.portlet.ValidatorException;

public class ValidatorPreferencesWrapper implements PortletPreferences
{
    /**
     * The wrapped preferences: reads are sent here, and no method of this class writes to it.
     */
    private final PortletPreferences prefs;
    
    
    
    public ValidatorPreferencesWrapper(PortletPreferences prefs)
    {
        // There is no null check, so a null argument only fails, with a NullPointerException, on
        // the first forwarded call or on toString.
        this.prefs = prefs; 
    }

    /* (non-Javadoc)
     * @see javax.portlet.PortletPreferences#getMap()
     */
    public Map getMap()
    {
        // The map comes from the wrapped object as it is, so whether a caller can change it
        // depends on that object, not on this wrapper.
        return prefs.getMap();
    }

    /* (non-Javadoc)
     * @see javax.portlet.PortletPreferences#getNames()
     */
    public Enumeration getNames()
    {
        return prefs.getNames();
    }

    /* (non-Javadoc)
     * @see javax.portlet.PortletPreferences#getValue(java.lang.String, java.lang.String)
     */
    public String getValue(String key, String def)
    {
        return prefs.getValue(key, def);
    }

    /* (non-Javadoc)
     * @see javax.portlet.PortletPreferences#getValues(java.lang.String, java.lang.String[])
     */
    public String[] getValues(String key, String[] def)
    {
        return prefs.getValues(key, def);
    }

    /* (non-Javadoc)
     * @see javax.portlet.PortletPreferences#isReadOnly(java.lang.String)
     */
    public boolean isReadOnly(String key)
    {
        return prefs.isReadOnly(key);
    }

    /* (non-Javadoc)
     * @see javax.portlet.PortletPreferences#reset(java.lang.String)
     */
    public void reset(String key) throws ReadOnlyException
    {
        // Throws before reaching the wrapped preferences, even when the key is not read-only
        // there.
        throw new ReadOnlyException("Preferences canot be modified in a preference validator");
    }

    /* (non-Javadoc)
     * @see javax.portlet.PortletPreferences#setValue(java.lang.String, java.lang.String)
     */
    public void setValue(String key, String value) throws ReadOnlyException
    {
        throw new ReadOnlyException("Preferences canot be modified in a preference validator");
    }

    /* (non-Javadoc)
     * @see javax.portlet.PortletPreferences#setValues(java.lang.String, java.lang.String[])
     */
    public void setValues(String key, String[] values) throws ReadOnlyException
    {
        throw new ReadOnlyException("Preferences canot be modified in a preference validator");
    }

    /* (non-Javadoc)
     * @see javax.portlet.PortletPreferences#store()
     */
    public void store() throws IOException, ValidatorException
    {
        // Unlike the setters, this throws an unchecked exception rather than either of the
        // exceptions it declares.
        throw new IllegalStateException("store() cannot be called from a preference validator");
    }
    
    public String toString()
    {
        return "[Validator wrapper for " + prefs.toString() + "]";
    }
}
