package com.ibm.etools.portaledit.internal.attrview.editor;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.IChangeNotifier;

/**
 * Adapter for AVEditorWatcher in case that EMF is used.
 * Created by ContentModelChangeAdapterFactory.
 * Notifications of the adapted EObject are forwarded to the notifier.   
 *
 */
public class ContentModelChangeAdapter extends AdapterImpl {
	IChangeNotifier notifier;
	
	ContentModelChangeAdapter() {
	}
	
	/**
	 * Forwards to the notifier before the default handling. setNotifier must have been called
	 * before the adapter is attached.
	 */
	public void notifyChanged(Notification notification) {
		fireNotifyChanged(notification);
		super.notifyChanged(notification);
	}
	
	private void fireNotifyChanged(Notification n) {
		notifier.fireNotifyChanged(n);
	}

	void setNotifier(IChangeNotifier n) {
		notifier = n;
	}
	
	IChangeNotifier getNotifier() {
		return notifier;
	}

	/**
	 * Matches only the EObject class.
	 */
	public boolean isAdapterForType(Object type) {
		return type == EObject.class;
	}
	
}
