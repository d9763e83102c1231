/*
 * Base content provider for EMF-backed grid views: it logs entry and exit of each method through
 * WizardEnvironment, and on any model notification it refreshes the whole attached viewer.
 */
package com.ibm.wcm.resource.wizards.resourcebuilder.views;

import com.ibm.wcm.resource.wizards.WizardEnvironment;

import java.util.Vector;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;

public abstract class GridContentProvider extends AdapterFactoryContentProvider {
	protected Vector tableElements;
	/**
	 * Resolved once when the class loads, and used as the owner of every trace entry and exit.
	 */
	final static Class GridContentProvider_class = classForName("com.ibm.wcm.resource.wizards.resourcebuilder.views.GridContentProvider");

	public GridContentProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
		WizardEnvironment.traceEntry(GridContentProvider_class , "GridContentProvider");

		WizardEnvironment.traceExit(GridContentProvider_class , "GridContentProvider");
	}

	public void notifyChanged(
		Object notifier,
		int type,
		Object feature,
		Object oldValue,
		Object newValue,
		int index) {
	WizardEnvironment.traceEntry(GridContentProvider_class , "notifyChanged");
			// Notifications are dropped until a viewer is attached; after that, any change causes
			// a full refresh, whatever the type, feature or index.
			if (this.viewer!= null)
				this.viewer.refresh();
		WizardEnvironment.traceExit(GridContentProvider_class , "notifyChanged");	
		
	}
	static Class classForName(String s) {
		try {
			return Class.forName(s);
		}
		catch (ClassNotFoundException e) {
			// Rethrown as an Error so the static field initializer needs no checked-exception
			// handling.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
