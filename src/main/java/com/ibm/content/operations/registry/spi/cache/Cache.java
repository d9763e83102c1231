package com.ibm.content.operations.registry.spi.cache;

/**
 * A cache that the Content Operations Registry keeps its lookups in.
 */
public interface Cache {
}
