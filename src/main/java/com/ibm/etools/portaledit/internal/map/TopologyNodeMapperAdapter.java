package com.ibm.etools.portaledit.internal.map;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EObject;
import org.w3c.dom.Node;

/**
 * A topology node mapper adapter establishes the mapping between an edit model object and
 * a dom node. It notifies the topology node mapper when an edit model object it is
 * attached to has been modified.
 * 
 *
 */
public class TopologyNodeMapperAdapter implements Adapter {
	/**
	 * The factory shares one instance across all non-root objects, so target holds only the last
	 * notifier set on it.
	 */
	private TopologyNodeMapper topologyMapper;
	private Notifier target;

	public TopologyNodeMapperAdapter(TopologyNodeMapper topologyMapper) {
		this.topologyMapper = topologyMapper;
	}

	/*
	 * @see Adapter#notifyChanged(Notification)
	 */
	public void notifyChanged(Notification notification) {
		// Every notification is forwarded whatever feature changed. Notifiers that are not
		// EObjects are ignored.
		Object n = notification.getNotifier();
		if (n instanceof EObject) {
			topologyMapper.modelChanged((EObject) n);
		}
	}

	/*
	 * @see Adapter#getTarget()
	 */
	public Notifier getTarget() {
		return target;
	}

	/*
	 * @see Adapter#setTarget(Notifier)
	 */
	public void setTarget(Notifier notifier) {
		this.target = notifier;
	}
	
	/*
	 * @see Adapter#isAdapterForType(Object)
	 */
	public boolean isAdapterForType(Object type) {
		// The type must not be null.
		return type
				.equals(TopologyNodeMapperAdapter.class);
	}
	
	/**
	 * The handle is stored only if the object is not yet mapped. Otherwise only its node is
	 * replaced.
	 */
	public void addMapInfo(EObject eObject, Node handle, Node node) {
		topologyMapper.setMapInfo(eObject, handle, node);
	}

}
