/*
 * Merges DependentProtectedResourceHome with FindAllInternalHome for DependentProtectedResource
 * and adds nothing else, so implementers must provide both sets of methods.
 */
package com.ibm.wps.datastore.ac.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.ac.DependentProtectedResource;
import com.ibm.wps.datastore.ac.DependentProtectedResourceHome;

public interface DependentProtectedResourceInternalHome extends DependentProtectedResourceHome, FindAllInternalHome<DependentProtectedResource> {
}
