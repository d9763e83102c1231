/*
 * Combines ActionSetDescriptorHome with FindAllInternalHome typed to ActionSetDescriptor and
 * declares no members of its own.
 */
package com.ibm.wps.datastore.ac.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.ac.ActionSetDescriptor;
import com.ibm.wps.datastore.ac.ActionSetDescriptorHome;

public interface ActionSetDescriptorInternalHome extends ActionSetDescriptorHome, FindAllInternalHome<ActionSetDescriptor> {
}
