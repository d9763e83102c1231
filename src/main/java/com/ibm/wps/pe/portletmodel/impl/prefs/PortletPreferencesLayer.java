/*
 * Wraps one PortletPreferences object and forwards each query (values, names, read-only state,
 * definition checks, iteration) to it unchanged, so a layer answers exactly as the preferences it
 * was built from. Equality unwraps another layer before comparing, and the text form is built by
 * PreferenceUtils from this layer.
 */
package com.ibm.wps.pe.portletmodel.impl.prefs;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.portletmodel.PortletPreferences;
import com.ibm.wps.pe.om.common.impl.PreferenceUtils;

import java.util.Iterator;

/**
 * This class encapsulates a layer of preferences and delegates all calls to the wrapped preferences.
 * 
 * <p>
 * Note : PortletPreferencesLayer implements PortletPreferences from model.
 * </p>
 */
public class PortletPreferencesLayer implements PortletPreferences {

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * Set only by the constructor and never null after it, so each forwarding method can call it
     * without its own check.
     */
    private PortletPreferences preferences;

    /**
     * The only public constructor
     */
    public PortletPreferencesLayer(PortletPreferences preferences) {
        if (preferences == null) {
            // Failing at construction keeps a missing layer from surfacing later as a
            // NullPointerException inside a forwarded call.
            throw new IllegalArgumentException();
        }
        this.preferences = preferences;
    }

    @Override
    public boolean isReadOnly(String name) {
        return preferences.isReadOnly(name);
    }

    @Override
    public String getValue(String name) {
        return preferences.getValue(name);
    }

    @Override
    public String getStringValue(String name) {
        return preferences.getStringValue(name);
    }

    @Override
    public String[] getStringValues(String name) {
        return preferences.getStringValues(name);
    }

    @Override
    public ListModel<String> getNames() {
        return preferences.getNames();
    }

    @Override
    public Iterator iterator() throws ModelException {
        // Any ModelException from the wrapped iterator reaches the caller unchanged.
        return preferences.iterator();
    }

    @Override
    public boolean isPreferenceDefined(String key) {
        return preferences.isPreferenceDefined(key);
    }

    @Override
    public boolean equals(Object other) {
        // The wrapped preferences do the comparison; another layer is compared by its wrapped preferences.
        if (other instanceof PortletPreferencesLayer) {
            other = ((PortletPreferencesLayer) other).preferences;
        }
        // A plain PortletPreferences argument is passed through as is, so a layer over P equals P
        // whenever P equals itself.
        return preferences.equals(other);
    }

    @Override
    public int hashCode() {
        assert false : "hashCode not designed";
        return 42;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        // Hands this layer, not the wrapped object, to the printer, which fills the buffer.
        PreferenceUtils.printPreferences(this, sb);
        return sb.toString();
    }
}
