/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.ibm.wps.util.eclipse;

class Platform$1
{
}
