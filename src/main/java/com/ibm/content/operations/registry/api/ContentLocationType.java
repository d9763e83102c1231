package com.ibm.content.operations.registry.api;

/**
 * A type of content location, such as a content management system.
 */
public interface ContentLocationType {
}
