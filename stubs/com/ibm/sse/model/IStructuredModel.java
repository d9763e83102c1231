// Stand-in for the IDE's structured source editor model (com.ibm.sse.model): an open model of a
// file, where that file is, shared by its readers, each of whom releases it when done.
package com.ibm.sse.model;

public interface IStructuredModel {
	/** Where the model's file is on disk. */
	String getBaseLocation();

	void releaseFromRead();

	/** Marks the model as changed and not yet saved. */
	void setDirtyState(boolean dirty);

	IFactoryRegistry getFactoryRegistry();
}
