package com.ibm.content.operations.registry.internal.logging;

/**
 * The logger that the Content Operations Registry writes its trace to.
 */
public interface Logger {
}
