package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.VirtualPortalDescriptor;
import com.ibm.wps.datastore.VirtualPortalDescriptorHome;

/**
 * ResourceHome for VirtualPortalDescriptor
 */
public interface VirtualPortalDescriptorInternalHome extends
    VirtualPortalDescriptorHome, FindAllInternalHome<VirtualPortalDescriptor>
{
}
