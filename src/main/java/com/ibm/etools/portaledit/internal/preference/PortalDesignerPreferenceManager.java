/*
 * Keeps the locale preferences of the portal designer in the plugin's preference store and relays
 * their changes to registered views. getDefault lazily creates the one shared instance, and
 * initializeDefaultPreferences sets the defaults and subscribes that instance to the store. When
 * either the specify-locale flag or the locale string changes, propertyChange calls updateViews on
 * every listener added through addViewUpdateListener.
 */
package com.ibm.etools.portaledit.internal.preference;

import com.ibm.etools.portaledit.PortalEditPlugin;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.runtime.Preferences;
import org.eclipse.core.runtime.Preferences.IPropertyChangeListener;
import org.eclipse.core.runtime.Preferences.PropertyChangeEvent;

public class PortalDesignerPreferenceManager implements IPropertyChangeListener {
	private static PortalDesignerPreferenceManager instance;
	/**
	 * Preference-store key for the boolean saying whether a specific locale is chosen; its default
	 * is false.
	 */
	private String KEY_SPECIFYLOCALE = "specifylocale";
	/**
	 * Preference-store key for the chosen locale string; its default is empty.
	 */
	private String KEY_LOCALE = "locale";
	
	/**
	 * Holds ViewUpdateListener objects; the add method keeps out duplicates, so each view is
	 * notified once per change.
	 */
	private ArrayList listeners = new ArrayList();
	
	/**
	 * Lazy singleton with no synchronization, so the first call is expected to come from a single
	 * thread.
	 */
	public static PortalDesignerPreferenceManager getDefault() {
		if (instance == null) {
			instance = new PortalDesignerPreferenceManager();
		}
		return instance;
	}
	
	public void propertyChange(PropertyChangeEvent event) {	
		String key = event.getProperty();
		// Any other preference change in the shared plugin store is ignored.
		if (key.equals(KEY_SPECIFYLOCALE) || key.equals(KEY_LOCALE)) {
			ViewUpdateListener view = null;
			for (Iterator i = listeners.iterator(); i.hasNext(); ) {
				view = (ViewUpdateListener)i.next();	
			    view.updateViews();
			}
		}
	}

	public String getLocale() {
		return getPreferences().getString(KEY_LOCALE);
	}

	public void addViewUpdateListener(ViewUpdateListener l) {
		if (!listeners.contains(l)) {
			listeners.add(l);	
		}
	}
	
	public void removeViewUpdateListener(ViewUpdateListener l) {
		if (listeners.contains(l)) {
			listeners.remove(l);	
		}
	}

	public void initializeDefaultPreferences() {
		getPreferences().setDefault(KEY_SPECIFYLOCALE, false);
		getPreferences().setDefault(KEY_LOCALE, "");
		// Registers the static instance, so getDefault must already have created it before this
		// runs.
		getPreferences().addPropertyChangeListener(instance);
	}
	
	boolean getDefaultSpecifyLocale() {
		return getPreferences().getDefaultBoolean(KEY_SPECIFYLOCALE);
	}

	String getDefaultLocale() {
		return getPreferences().getDefaultString(KEY_LOCALE);
	}

	boolean getSpecifyLocale() {
		return getPreferences().getBoolean(KEY_SPECIFYLOCALE);
	}
	
	void setSpecifyLocale(boolean find) {
		getPreferences().setValue(KEY_SPECIFYLOCALE, find);
	}
	
	void setLocale(String display) {
		getPreferences().setValue(KEY_LOCALE, display);
	}

	/**
	 * All reads and writes go through the plugin's preference store, so changes made here reach
	 * propertyChange.
	 */
	private Preferences getPreferences() {
		return PortalEditPlugin.getDefault().getPluginPreferences();
	}
}
