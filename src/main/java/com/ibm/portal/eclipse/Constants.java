/*
 * Defines the plugin identifier as a constant string.
 */
package com.ibm.portal.eclipse;

public interface Constants {

    static final String PLUGIN_ID = "com.ibm.portal.model";
}
