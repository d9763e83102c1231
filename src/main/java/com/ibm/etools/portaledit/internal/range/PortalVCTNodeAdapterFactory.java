/*
 * Supplies one shared factory that gives each node at most one PortalVCTNodeAdapter, returning the
 * one already attached or else creating and registering a new one.
 */
package com.ibm.etools.portaledit.internal.range;

import com.ibm.sse.model.AdapterFactory;
import com.ibm.sse.model.INodeAdapter;
import com.ibm.sse.model.INodeNotifier;

/**
 * @see AdapterFactory
 */
public class PortalVCTNodeAdapterFactory implements AdapterFactory {
	/**
	 * Created eagerly; copy and getInstance both return it, and release does nothing because it is
	 * shared.
	 */
	private static PortalVCTNodeAdapterFactory instance = new PortalVCTNodeAdapterFactory();

	private PortalVCTNodeAdapterFactory() {
		super();
	}

	public INodeAdapter adapt(INodeNotifier notifier) {
		PortalVCTNodeAdapter adapter = null;
		
		// A null notifier yields null rather than an adapter.
		if (notifier == null)
			return adapter;
		
		INodeAdapter existingAdapter = notifier.getExistingAdapter(PortalVCTNodeAdapter.adapterClass);
		if (existingAdapter != null)
			return existingAdapter;
		else {
			adapter = new PortalVCTNodeAdapter();
			notifier.addAdapter(adapter);
			return adapter;
		}
	}

	public AdapterFactory copy() {
		return getInstance();
	}

	public boolean isFactoryForType(Object type) {
		return type.equals(PortalVCTNodeAdapter.adapterClass);
	}

	public void release() {
		//the one and only instance.
	}

	static AdapterFactory getInstance() {
		return instance;
	}

}
