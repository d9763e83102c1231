// Stand-in for the IDE's structured source model (com.ibm.sse.model), a host framework: a node of a
// structured document, holding adapters by type.
package com.ibm.sse.model;

import java.util.Collection;

public interface INodeNotifier {

	/** The node's adapter for that type, or null. */
	INodeAdapter getExistingAdapter(Object type);

	void addAdapter(INodeAdapter adapter);

	void removeAdapter(INodeAdapter adapter);

	Collection getAdapters();

	/** Tells the node's adapters of a change. */
	void notify(int eventType, Object changedFeature, Object oldValue, Object newValue, int pos);
}
