/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ibm.wps.resolver.servlet.contexts;

class LazyPocServerContextFactory$1 {
}
