package com.ibm.content.operations.registry.api;

/**
 * Gives access to the data of an object for which a virtual content reference is made.
 */
public interface ObjectDataProxy {
}
