/*
 * Callback that PortalDesignerPreferenceManager calls when a locale preference changes.
 */
package com.ibm.etools.portaledit.internal.preference;

public interface ViewUpdateListener {
	public void updateViews();
}
