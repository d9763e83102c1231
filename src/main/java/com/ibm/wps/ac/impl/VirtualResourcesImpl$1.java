/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.ibm.wps.ac.impl;

class VirtualResourcesImpl$1 {

}
