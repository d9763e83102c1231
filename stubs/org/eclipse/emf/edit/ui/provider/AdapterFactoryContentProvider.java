// Stand-in for EMF edit UI's AdapterFactoryContentProvider (org.eclipse.emf.edit.ui, which no
// registry serves): only the members the project calls. A viewer's tree content comes from the
// item providers that the adapter factory adapts the objects to; their change notifications
// refresh the viewer.
package org.eclipse.emf.edit.ui.provider;

import java.util.Collection;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.provider.IChangeNotifier;
import org.eclipse.emf.edit.provider.INotifyChangedListener;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.IViewerNotification;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.Viewer;

public class AdapterFactoryContentProvider implements ITreeContentProvider, INotifyChangedListener {
	protected AdapterFactory adapterFactory;
	protected Viewer viewer;

	public AdapterFactoryContentProvider(AdapterFactory adapterFactory) {
		this.adapterFactory = adapterFactory;
		if (adapterFactory instanceof IChangeNotifier) {
			((IChangeNotifier) adapterFactory).addListener(this);
		}
	}

	public AdapterFactory getAdapterFactory() {
		return adapterFactory;
	}

	private static Object[] array(Collection collection) {
		return collection == null ? new Object[0] : collection.toArray();
	}

	public Object[] getElements(Object object) {
		IStructuredItemContentProvider provider = (IStructuredItemContentProvider) adapterFactory.adapt(object, IStructuredItemContentProvider.class);
		return provider == null ? new Object[0] : array(provider.getElements(object));
	}

	public Object[] getChildren(Object object) {
		ITreeItemContentProvider provider = (ITreeItemContentProvider) adapterFactory.adapt(object, ITreeItemContentProvider.class);
		return provider == null ? new Object[0] : array(provider.getChildren(object));
	}

	public boolean hasChildren(Object object) {
		ITreeItemContentProvider provider = (ITreeItemContentProvider) adapterFactory.adapt(object, ITreeItemContentProvider.class);
		return provider != null && provider.hasChildren(object);
	}

	public Object getParent(Object object) {
		ITreeItemContentProvider provider = (ITreeItemContentProvider) adapterFactory.adapt(object, ITreeItemContentProvider.class);
		return provider == null ? null : provider.getParent(object);
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		this.viewer = viewer;
	}

	public void dispose() {
		if (adapterFactory instanceof IChangeNotifier) {
			((IChangeNotifier) adapterFactory).removeListener(this);
		}
		viewer = null;
	}

	/** Refreshes the changed element's content or label in a structured viewer. */
	public void notifyChanged(Notification notification) {
		// This stub refreshes the viewer at once, on the calling thread, for each viewer
		// notification. It ignores every other kind of notification and does not check whether the
		// viewer's control is disposed. EMF's class does make that check: it batches viewer
		// notifications and runs the refresh later through the display's asyncExec, and it turns
		// other notifications into a viewer refresh.
		if (viewer instanceof StructuredViewer && notification instanceof IViewerNotification) {
			IViewerNotification change = (IViewerNotification) notification;
			Object element = change.getElement() == null ? viewer.getInput() : change.getElement();
			if (change.isContentRefresh()) {
				((StructuredViewer) viewer).refresh(element, change.isLabelUpdate());
			} else if (change.isLabelUpdate()) {
				((StructuredViewer) viewer).update(element, null);
			}
		}
	}
}
