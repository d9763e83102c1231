/*
 * Declares an empty package-private class with no fields or methods, so it carries no state or
 * behaviour.
 */
package com.ibm.wps.model.content.impl;

class ConcurrentTaskSynchronizerOld$1 {}
