package com.ibm.etools.portaledit.internal.preference;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;

public class PortalDesignerPreferenceInitializer extends
        AbstractPreferenceInitializer {
    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer#initializeDefaultPreferences()
     */
    public void initializeDefaultPreferences() {
        // Delegates setting up the default preference values to the
        // PortalDesignerPreferenceManager singleton, so the defaults are defined there.
        PortalDesignerPreferenceManager.getDefault().initializeDefaultPreferences();
    }
}
