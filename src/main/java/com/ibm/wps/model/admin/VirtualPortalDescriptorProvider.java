/*
 * Resource provider that additionally exposes a virtual portal descriptor through a single getter.
 */
package com.ibm.wps.model.admin;

import com.ibm.wps.datastore.VirtualPortalDescriptor;
import com.ibm.wps.model.impl.ResourceProvider;

public interface VirtualPortalDescriptorProvider extends ResourceProvider {
    public VirtualPortalDescriptor getVirtualPortalDescriptor();
}
