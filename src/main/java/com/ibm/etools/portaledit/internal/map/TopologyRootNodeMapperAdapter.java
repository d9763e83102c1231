package com.ibm.etools.portaledit.internal.map;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.w3c.dom.Node;

/**
 * Adapter for the topology root that clears the mapping info of a dom node.
 * 
 */
public class TopologyRootNodeMapperAdapter implements Adapter {
	private TopologyNodeMapper topologyMapper;

	public TopologyRootNodeMapperAdapter(TopologyNodeMapper topologyMapper) {
		this.topologyMapper = topologyMapper;
	}

	/**
	 * Removes every mapping whose handle is this node.
	 */
	public void clearMapInfo(Node handle) {
		topologyMapper.clearMapInfo(handle);
	}
	
	/*
	 * @see Adapter#notifyChanged(Notification)
	 */
	public void notifyChanged(Notification notification) {
		
	}

	/*
	 * @see Adapter#getTarget()
	 */
	public Notifier getTarget() {
		// No target is recorded and notifyChanged does nothing, so changes to the root never reach
		// the mapper. This adapter serves only to clear mappings.
		return null;
	}

	/*
	 * @see Adapter#setTarget(Notifier)
	 */
	public void setTarget(Notifier newTarget) {}
	
	public boolean isAdapterForType(Object type) {
		return type.equals(TopologyRootNodeMapperAdapter.class);
	}
}
