package com.ibm.wps.datastore.ac;

import com.ibm.wps.datastore.Resource;

/**
 * A resource defines a certain object whose access needs to be controlled, in the context of the
 * access controller.
 */
public interface ACResource extends Resource {

}
