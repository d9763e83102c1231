/*
 * Supplies change adapters for EObjects so that model notifications reach the IChangeNotifier the
 * factory was built with. Every factory hands out one shared adapter. createAdapter points that
 * adapter at the calling factory's notifier, and remove detaches it from a given notifier.
 */
package com.ibm.etools.portaledit.internal.attrview.editor;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.IChangeNotifier;

/**
 * AdapterFactory used for watching model changing.
 *   
 *
 */
public class ContentModelChangeAdapterFactory extends AdapterFactoryImpl {
	/**
	 * Static, so every factory and every adapted object share this one adapter instance.
	 */
	private static Adapter adapter;
	IChangeNotifier notifier;
	
	ContentModelChangeAdapterFactory(IChangeNotifier n) {
		notifier = n;
	}
	protected Adapter createAdapter(Notifier notifier) {
			if (adapter == null) {
				adapter = new ContentModelChangeAdapter();
				((ContentModelChangeAdapter)adapter).setNotifier(this.notifier);
			}
			// A different factory may have set the shared adapter's notifier, so it is switched to
			// this factory's notifier before being returned.
			if (((ContentModelChangeAdapter)adapter).getNotifier() != null &&
			!((ContentModelChangeAdapter)adapter).getNotifier().equals(this.notifier)) {
				((ContentModelChangeAdapter)adapter).setNotifier(this.notifier);
			}
			return adapter;
	}
	
	public boolean isFactoryForType(Object type) {
		return type == EObject.class;
	}

	/**
	 * Does nothing if no adapter was ever created.
	 */
	void remove(Notifier n) {
		if (adapter != null) {
			n.eAdapters().remove(adapter);
		}
	}
}
