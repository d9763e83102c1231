/*
 * Attaches portal data to a source-model node: the model object it stands for, a marker type, a
 * tab-stop flag and free-form attributes; change notifications are ignored.
 */
package com.ibm.etools.portaledit.internal.range;

import com.ibm.sse.model.INodeAdapter;
import com.ibm.sse.model.INodeNotifier;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;

/**
 * Node adapter that links a node to its portal model object and marker type.
 */
public class PortalVCTNodeAdapter implements INodeAdapter {
	
	/**
	 * Type key that isAdapterForType and the factory's lookups both compare against.
	 */
	static Class adapterClass = PortalVCTNodeAdapter.class;

	private EObject model;
	
	/**
	 * Starts empty rather than null, so callers can compare it without a null check.
	 */
	private String markerType = "";
	
	private boolean tabStop;
	
	private Map attributes;
	
    public PortalVCTNodeAdapter() {
		super();
	}

	public boolean isAdapterForType(Object type) {
		return type.equals(adapterClass);
	}
	
	public void notifyChanged(
		INodeNotifier notifier,
		int eventType,
		Object changedFeature,
		Object oldValue,
		Object newValue,
		int pos) {
	
	}

	/**
	 * @return Returns the model.
	 */
	public EObject getModel() {
		return model;
	}

	/**
	 * @param model The model to set.
	 */
	public void setModel(EObject model) {
		this.model = model;
	}
	
	public String getMarkerType() {
		return markerType;
	}

	public void setMarkerType(String markerType) {
		this.markerType = markerType;
	}

	public boolean tabStop() {
		return tabStop;
	}

	public void setTabStop(boolean tabStop) {
		this.tabStop = tabStop;
	}

	/**
	 * Returns null both for a missing key and before any attribute is set.
	 */
	public Object getAttribute(Object key) {
		if (attributes != null && attributes.containsKey(key))
			return attributes.get(key);
		else
			return null;
	}

	/**
	 * The map is created on first write only.
	 */
	public void setAttribute(Object key, Object value) {
		if (attributes == null)
			attributes = new HashMap();
		attributes.put(key, value);
	}
}
