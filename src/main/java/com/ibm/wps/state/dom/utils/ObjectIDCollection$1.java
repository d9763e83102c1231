/*
 * Declares a package-private class with no fields, methods or behavior.
 */
package com.ibm.wps.state.dom.utils;

class ObjectIDCollection$1
{
}
