/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.ibm.wps.composition;

class Composition$1 {}
