/*
 * Internal home interface joining SkinDescriptorHome with FindAllInternalHome typed to
 * SkinDescriptor, and it declares no members.
 */
package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.SkinDescriptor;
import com.ibm.wps.datastore.SkinDescriptorHome;

public interface SkinDescriptorInternalHome extends SkinDescriptorHome,
    FindAllInternalHome<SkinDescriptor>
{
}
