/*
 * Declares a package-private class with no members beyond Java's implicit default constructor.
 */
package com.ibm.wps.pb.wrapper;

class PortletWrapperUtils$1 {

}
