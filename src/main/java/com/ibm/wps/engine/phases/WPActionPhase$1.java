/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ibm.wps.engine.phases;

class WPActionPhase$1
{
}
