/*
 * Presents the portal's own portlet-model preferences through the standard
 * javax.portlet.PortletPreferences interface for read-only use, as the exception messages say for
 * a preference validator. Each read delegates to the wrapped object. Every setter and reset throws
 * ReadOnlyException, while store throws IllegalStateException. A ModelException raised while
 * listing names is rethrown unchecked, so callers see no checked model errors.
 */
package com.ibm.wps.pe.pc.waspc.services.persistence;

import com.ibm.portal.ModelException;

import java.io.IOException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.portlet.PortletPreferences;
import javax.portlet.ReadOnlyException;
import javax.portlet.ValidatorException;

public class PortletAPIPreferencesAdapter implements PortletPreferences
{

    private final com.ibm.portal.portletmodel.PortletPreferences prefs;
    public PortletAPIPreferencesAdapter (com.ibm.portal.portletmodel.PortletPreferences prefs) {
        this.prefs = prefs;
    }

    public Enumeration<String> getNames()
    {
        try {
            // The name iterator is fetched once here and then walked lazily by the returned
            // enumeration.
            final Iterator it = prefs.getNames().iterator();
            return new Enumeration<String>() {

                public boolean hasMoreElements() {
                    return it.hasNext();
                }

                public String nextElement() {
                    return (String) it.next();
                }
            };
        } catch (ModelException e) {
            throw new RuntimeException(e);
        }
    }

    public String getValue(String key, String def)
    {
        // The default is returned both when the key is undefined and when it is defined with a
        // null value.
        if (prefs.isPreferenceDefined(key)) {
            String value = prefs.getStringValue(key);
            if (value != null) return value;
        }
        return def;
    }

    public String[] getValues(String key, String[] def)
    {
        if (prefs.isPreferenceDefined(key)) {
            String[] value = prefs.getStringValues(key);
            // An empty array from the wrapped preferences is returned as is; only null falls back
            // to the default.
            if (value != null) return value;
        }
        return def;
    }

    public boolean isReadOnly(String key) {
        return prefs.isReadOnly(key);
    }

    public Map<String, String[]> getMap()
    {
        try {
            Map m = new HashMap();
            Iterator it =  prefs.getNames().iterator();
            while (it.hasNext()) {
                String name = (String) it.next();
                // Each name maps to its full value array, which may be null if the wrapped object
                // returns none.
                m.put( name, prefs.getStringValues(name));
            }
            // Callers cannot add or remove entries; attempts throw UnsupportedOperationException.
            return Collections.unmodifiableMap(m);
        } catch (ModelException e) {
            throw new RuntimeException(e);
        }
    }

    // Modification methods:
    public void setValue(String key, String value) throws ReadOnlyException
    {
        throw new ReadOnlyException("Preferences canot be modified in a preference validator");
    }

    public void setValues(String key, String[] values) throws ReadOnlyException
    {
        throw new ReadOnlyException("Preferences canot be modified in a preference validator");
    }

    public void reset(String key) throws ReadOnlyException
    {
        throw new ReadOnlyException("Preferences canot be modified in a preference validator");
    }

    public void store() throws IOException, ValidatorException
    {
        // Neither of the declared exceptions is ever thrown here; the unchecked
        // IllegalStateException is used instead.
        throw new IllegalStateException( "store() cannot be called from a preference validator");
    }

    public String toString()
    {
        return "[Validator wrapper for " + prefs.toString() + "]";
    }
}
