package com.ibm.wps.datastore.ac.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.ac.ActionSetDescriptorHome;

/**
 * The role object represents a role which consists of a unique name, a unique alias and a
 * collection of actions. The roles can be used for the role linkage between a user and
 * a SuperRole of a role of a ProtectedResource
 */
public interface ActionSetDescriptorInternalHome extends ActionSetDescriptorHome, FindAllInternalHome {

}
