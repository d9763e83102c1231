/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ibm.wps.pe.util;

class ThreadAttributesManager$1
{
}
