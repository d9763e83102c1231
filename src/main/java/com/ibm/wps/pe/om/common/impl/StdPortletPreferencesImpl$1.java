/*
 * Declares an empty package-private class, with no fields, methods or behaviour of its own.
 */
package com.ibm.wps.pe.om.common.impl;

class StdPortletPreferencesImpl$1 {
}
