package com.ibm.wps.state.accessors.portlet;

/**
 * Constants of the portlet accessors.
 */
public interface Constants {
}
