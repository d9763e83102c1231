/*
 * Listener callback asking an implementer to clear cached model data for the given model id.
 */
package com.ibm.wps.model.factory;

import com.ibm.portal.ObjectID;

import java.util.EventListener;

public interface ModelFactoryEventListener extends EventListener
{

	void clearModelCache(ObjectID modelId);
}
