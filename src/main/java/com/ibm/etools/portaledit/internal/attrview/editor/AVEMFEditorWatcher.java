package com.ibm.etools.portaledit.internal.attrview.editor;

import com.ibm.etools.attrview.AVEditorWatcher;

import java.util.List;

import org.eclipse.emf.edit.provider.IChangeNotifier;

/**
 * AVEditorWatcher for EMF. Listeners are registered as INotifyChangedListener,
 * and are notified when any of the EObjects in the watched list changes.
 *
 */
public interface AVEMFEditorWatcher extends AVEditorWatcher, IChangeNotifier {
	
	/**
	 * Each element must be an EObject. It is adapted so that its changes reach the registered
	 * listeners.
	 */
	public abstract void watch(List getWatchObjects);
}
