/*
 * Declares the content-type side of the registry. Content types are added, listed and looked up by
 * name, and the action and service handlers registered for each ContentType are returned singly,
 * as arrays, or as raw Maps.
 */
package com.ibm.content.operations.registry.api;

import java.util.Map;

/**
 * The registry of content types and of the actions and services registered for them.
 */
public interface ContentTypeRegistry {

	void addToRegistry(ContentType spec);

	ActionHandler[] getAllTypeAction(ContentType ct, String actionName);

	ServiceHandler[] getAllTypeService(ContentType ct, String serviceName);

	ContentType getContentType(String name);

	ContentType[] getContentTypes();

	Map getRawTypeActions(ContentType ct);

	Map getRawTypeServices(ContentType ct);

	ActionHandler getTypeAction(ContentType ct, String actionName);

	ActionHandler[] getTypeActions(ContentType ct);

	ServiceHandler getTypeService(ContentType ct, String serviceName);

	ServiceHandler[] getTypeServices(ContentType ct);
}
