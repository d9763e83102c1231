package com.ibm.content.operations.registry.api;

/**
 * An action registered for a content location type or a content type.
 */
public interface ActionHandler {
}
