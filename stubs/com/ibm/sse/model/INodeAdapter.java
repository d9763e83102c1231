// Stand-in for the IDE's structured source model (com.ibm.sse.model), a host framework: an adapter
// that a node of a structured document holds and tells of its changes.
package com.ibm.sse.model;

public interface INodeAdapter {

	boolean isAdapterForType(Object type);

	void notifyChanged(INodeNotifier notifier, int eventType, Object changedFeature, Object oldValue, Object newValue, int pos);
}
