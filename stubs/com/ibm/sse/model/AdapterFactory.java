// Stand-in for the IDE's structured source model (com.ibm.sse.model), a host framework: makes the
// adapters of one type for the nodes of a structured document.
package com.ibm.sse.model;

public interface AdapterFactory {

	INodeAdapter adapt(INodeNotifier notifier);

	AdapterFactory copy();

	boolean isFactoryForType(Object type);

	void release();
}
