/*
 * Declares an empty package-private class with no fields, constructors or methods.
 */
package com.ibm.wps.resolver.impl.cor;

class PortalContextFactory$1 {
}
