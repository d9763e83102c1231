/*
 * Declares an empty package-private class holding no fields, methods or state.
 */
package com.ibm.wps.state.accessors.url;

class URLContextConstants$1 {
}
