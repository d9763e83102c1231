/*
 * Connects an editor's selection provider, editing domain and model watcher to the attribute-view
 * context listeners. Selection changes come in through the anonymous listener registered in the
 * constructor and are passed on with reason code 2. Model notifications come from the watcher,
 * which the manager joins when a context listener is added, and are passed on with reason code 1.
 * The selection wrapper is built on first request and then reused.
 */
package com.ibm.etools.portaledit.internal.attrview.editor;

import com.ibm.etools.attrview.AVCommandLauncher;
import com.ibm.etools.attrview.AVEditorContextChangeListener;
import com.ibm.etools.attrview.AVEditorContextChangedEvent;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVEditorWatcher;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.portaledit.internal.attrview.ContentModelSelection;

import java.util.ArrayList;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.emf.edit.provider.INotifyChangedListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/**
 * Core implementation of AVEditorContextProvider interface.  
 *
 */
public class PortalEditorContextManager  implements AVEditorContextProvider, INotifyChangedListener {
	private ISelectionProvider selectionProvider;
	private PortalEditorCommandLauncher commandLauncher;
	private ArrayList contextChangeListeners = new ArrayList();
	private ContentModelSelection emfSelection;
	private ContentModelWatcher emfWatcher;
	private IEditingDomainProvider editingDomainProvider;
	/**
	 * Routes each selection event from the provider to fireSelectionChange.
	 */
	private ISelectionChangedListener selectionChangeListener = new ISelectionChangedListener() {
					public void selectionChanged(SelectionChangedEvent event) {
						fireSelectionChange(event);
					}
				};

	public PortalEditorContextManager(ISelectionProvider selectionProvider, IEditingDomainProvider editingDomainProvider) {
		this.selectionProvider = selectionProvider;
		this.editingDomainProvider = editingDomainProvider;
		// The watcher starts with no listeners; this manager joins it only in
		// addContextChangeListener.
		emfWatcher = new ContentModelWatcher();
		commandLauncher = new PortalEditorCommandLauncher(editingDomainProvider);
		selectionProvider.addSelectionChangedListener(selectionChangeListener);
	}
	
	/**
	 * Re-registers the manager with the watcher on every call, even for a null or duplicate
	 * listener. The watcher ignores a repeated registration.
	 */
	public void addContextChangeListener(AVEditorContextChangeListener listener) {
		if (listener != null && !contextChangeListeners.contains(listener)) {
			contextChangeListeners.add(listener);
		}
		emfWatcher.addListener(this);
	}

	public void removeContextChangeListener(AVEditorContextChangeListener listener) {
		if (contextChangeListeners.contains(listener)) {
			contextChangeListeners.remove(listener);
		}
		// The manager unregisters from the watcher once no context listeners remain.
		if (contextChangeListeners.isEmpty()) {
			// This also runs when the removed listener was never present, provided the list is
			// empty.
			emfWatcher.removeListener(this);
		}
	}

	/**
	 * Built on first call and then shared, so every caller receives the same wrapper instance.
	 */
	public AVSelection getSelection() {
		if (emfSelection == null) {
			emfSelection =  new ContentModelSelectionImpl(this, selectionProvider);
		}
		return emfSelection;
	}

	public AVEditorWatcher getEditorWatcher() {
		return emfWatcher;
	}

	public AVCommandLauncher getCommandLauncher() {
		return commandLauncher;
	}

	/**
	 * Constant identifier reported to the attribute framework.
	 */
	public String getEditorId() {
		return "PortalDesigner";
	}

	public String[] getSelectionHints() {
		return null;
	}
	
	/**
	 * Each listener receives its own event carrying the source, the reason code and this manager
	 * as the context provider.
	 */
	private void fireContextChange(Object source, int why) {
		for (int i = 0; i < contextChangeListeners.size(); i++) {
			((AVEditorContextChangeListener)contextChangeListeners.get(i)).contextChanged(new AVEditorContextChangedEvent(source, why, this));
		}
	}

	public IEditingDomainProvider getEditingDomainProvider() {
		return editingDomainProvider;
	}
	/**
	 * @see org.eclipse.emf.edit.provider.INotifyChangedListener#notifyChanged(org.eclipse.emf.common.notify.Notification)
	 */
	public void notifyChanged(Notification notification) {
		// 1: context change
		fireContextChange(notification, 1);
		
	}
	
	/**
	 * The event's source, not the event itself, is passed on, whereas notifyChanged passes the
	 * notification object as the source.
	 */
	void fireSelectionChange(SelectionChangedEvent e) {
		if (contextChangeListeners != null) {
			for (int i = 0; i < contextChangeListeners.size(); i++) {
				// 2: selection change
				((AVEditorContextChangeListener)contextChangeListeners.get(i)).contextChanged(new AVEditorContextChangedEvent(e.getSource(), 2, this));
			}
		}
	}



}
