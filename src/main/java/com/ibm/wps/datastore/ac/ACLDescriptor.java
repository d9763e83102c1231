/*
 * Marker type for ACL descriptor resources; adds nothing beyond Resource.
 */
package com.ibm.wps.datastore.ac;

import com.ibm.wps.datastore.Resource;

public interface ACLDescriptor extends Resource {

}
