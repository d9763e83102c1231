/*
 * Declares a package-private class with no members, state or behavior.
 */
package com.ibm.wps.services.registry;

class ObjectModelRegistry$1 {}
