/*
 * Declares an empty class with no state or behaviour.
 */
package com.ibm.wps.model.content.impl.task;

/**
 * Package-private, so only code in this package can see it.
 */
class TopologyInvalidatorTask$1 {}
