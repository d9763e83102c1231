// Stand-in for the IDE's structured source editor plug-in (com.ibm.sse.model), a host program: gives
// its model manager.
package com.ibm.sse.model;

public interface IModelManagerPlugin {
	IModelManager getModelManager();
}
