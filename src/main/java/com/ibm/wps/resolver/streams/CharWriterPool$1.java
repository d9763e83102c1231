/*
 * Declares a package-private class in this streams package that has no fields, constructors or
 * methods.
 */
package com.ibm.wps.resolver.streams;

class CharWriterPool$1 {
}
