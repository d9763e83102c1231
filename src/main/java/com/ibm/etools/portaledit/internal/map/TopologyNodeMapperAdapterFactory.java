package com.ibm.etools.portaledit.internal.map;

import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portaledit.internal.model.topology.TopologyPackage;
import com.ibm.etools.portaledit.internal.model.topology.util.TopologyAdapterFactory;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;

/**
 * This adapter factory supplies the topology node mapper adapters. The adapter for
 * IbmPortalTopology model objects is TopologyRootNodeMapperAdapter. All other model
 * objects get TopologyNodeMapperAdapter.
 *
 */
public class TopologyNodeMapperAdapterFactory extends TopologyAdapterFactory {

	private TopologyNodeMapper topologyMapper;

	/**
	 * Each adapter is created once per factory and shared by every target of its kind.
	 */
	private TopologyRootNodeMapperAdapter rootAdapter;
	private TopologyNodeMapperAdapter adapter;
 
	public TopologyNodeMapperAdapterFactory(
			TopologyNodeMapper topologyMapper) {
		super();
		this.topologyMapper = topologyMapper;
	}

	/*
	 * @see AdapterFactory#isFactoryForType(Object)
	 */
	public boolean isFactoryForType(Object type) {

		// The package is compared by identity, and the adapter classes by equals.
		if (type == TopologyPackage.eINSTANCE
				|| type
						.equals(TopologyNodeMapperAdapter.class)
				|| type
						.equals(TopologyRootNodeMapperAdapter.class)) {
			return true;
		}
		return false;
	}

	/**
	 * Containers, navigation elements, layout elements and windows all get the same shared
	 * adapter.
	 */
	public Adapter createContainerAdapter() {
		return createTopologyNodeModelAdapter();
	}

	public Adapter createNavigationElementAdapter() {
		return createTopologyNodeModelAdapter();
	}

	public Adapter createLayoutElementAdapter() {
		return createTopologyNodeModelAdapter();
	}
	
	public Adapter createWindowAdapter() {
		return createTopologyNodeModelAdapter();	
	}

	/*
	 * @see TopologyAdapterFactory#createIbmPortalTopologyAdapter()
	 */
	public Adapter createIbmPortalTopologyAdapter() {
		if (rootAdapter == null) {
			rootAdapter = new TopologyRootNodeMapperAdapter(
					topologyMapper);
		}
		return rootAdapter;
	}

	/**
	 * Create the topology node mapper adapter.
	 * 
	 * @return an adapter
	 */
	protected Adapter createTopologyNodeModelAdapter() {
		// there is only one adapter
		if (adapter == null) {
			adapter = new TopologyNodeMapperAdapter(topologyMapper);
		}

		return adapter;
	}
	
	/**
	 * Return the root adapter for the topology root, the topology node mapper adapter otherwise.
	 * 
	 * @return an adapter
	 */
	public Adapter adapt(Notifier target, Object type) {
		if (target instanceof IbmPortalTopology) {
			return createIbmPortalTopologyAdapter();
		}
		else {
			return createTopologyNodeModelAdapter();
		}
	}

}
