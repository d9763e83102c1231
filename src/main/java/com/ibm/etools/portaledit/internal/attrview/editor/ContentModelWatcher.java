/*
 * Watches a list of EObjects by attaching the shared change adapter to them through its factory,
 * and forwards their EMF notifications to registered listeners. The factory is built with this
 * watcher as its notifier, so adapter callbacks arrive at fireNotifyChanged. watch attaches the
 * objects, and stop detaches the objects from the last watch call.
 */
package com.ibm.etools.portaledit.internal.attrview.editor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.INotifyChangedListener;

/**
 * Watcher for model change.
 *   
 *
 */
public class ContentModelWatcher implements AVEMFEditorWatcher {
	private ContentModelChangeAdapterFactory factory;
	private List listeners = new ArrayList();
	private List watchList;
	
	ContentModelWatcher() {
		factory = new ContentModelChangeAdapterFactory(this);
	}

	public void stop() {
		if (watchList != null) {
			for (Iterator i = watchList.iterator(); i.hasNext(); ) {
				factory.remove((EObject)i.next());
			}
			watchList = null;
		}
	}
	
	/**
	 * Adapts each object. The list is kept for stop only if it is non-empty. A later call replaces
	 * the kept list without detaching the objects from the earlier one.
	 */
	public void watch(List getWatchObjects) {
		for (Iterator i = getWatchObjects.iterator(); i.hasNext();) {
					factory.adapt((EObject)i.next(), EObject.class);
		}
		watchList = getWatchObjects.size() > 0 ? getWatchObjects : null;
	}

	/**
	 * Null and duplicate listeners are ignored.
	 */
	public void addListener(INotifyChangedListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void fireNotifyChanged(Notification n) {
		// stop causes these events when it detaches objects, so dropping them keeps listeners to
		// real model changes.
		if (n.getEventType() == Notification.REMOVING_ADAPTER) {	// adapter removal is not forwarded
			return;
		}
		for (Iterator i = listeners.iterator(); i.hasNext(); ) {
			INotifyChangedListener listener = (INotifyChangedListener)i.next();
			listener.notifyChanged(n);
		}
	}

	public void removeListener(INotifyChangedListener listener) {
		if (listener != null && listeners.contains(listener)) {
			listeners.remove(listener);
		}
	}
	
}
