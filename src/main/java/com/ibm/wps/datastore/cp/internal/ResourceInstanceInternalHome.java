/*
 * Combines ResourceInstanceHome, the paged ResourceInstanceLimitHome and FindAllInternalHome into
 * one memberless interface. Its same-named finders differ in their parameter lists, so they
 * coexist as overloads.
 */
package com.ibm.wps.datastore.cp.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.cp.ResourceInstance;
import com.ibm.wps.datastore.cp.ResourceInstanceHome;
import com.ibm.wps.datastore.cp.ResourceInstanceLimitHome;

public abstract interface ResourceInstanceInternalHome
  extends ResourceInstanceHome, ResourceInstanceLimitHome, FindAllInternalHome<ResourceInstance>
{}
