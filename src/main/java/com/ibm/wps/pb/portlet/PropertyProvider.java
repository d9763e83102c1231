package com.ibm.wps.pb.portlet;

/**
 * This interface identifies a portlet as a property provider.
 *
 */

public interface PropertyProvider extends PropertyListener {

}
