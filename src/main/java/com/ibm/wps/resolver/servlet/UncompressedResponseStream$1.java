/*
 * Declares an empty package-private class with no fields, methods or behavior.
 */
package com.ibm.wps.resolver.servlet;

class UncompressedResponseStream$1 {
}
