/*
 * Declares an empty package-private class with no fields, constructors or methods.
 */
package com.ibm.wps.util;

class LocaleUtils$1 {}
