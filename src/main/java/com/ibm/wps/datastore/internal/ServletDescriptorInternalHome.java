/*
 * Internal home interface joining ServletDescriptorHome with FindAllInternalHome typed to
 * ServletDescriptor, and it declares no members.
 */
package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.ServletDescriptorHome;

public interface ServletDescriptorInternalHome extends ServletDescriptorHome,
    FindAllInternalHome<ServletDescriptor>
{

}
