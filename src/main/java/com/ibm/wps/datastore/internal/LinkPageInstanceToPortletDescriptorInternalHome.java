/*
 * Internal home interface merging LinkPageInstanceToPortletDescriptorHome with FindAllInternalHome
 * typed to LinkPageInstanceToPortletDescriptor, and it declares nothing beyond what those two
 * supertypes provide.
 */
package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.LinkPageInstanceToPortletDescriptor;
import com.ibm.wps.datastore.LinkPageInstanceToPortletDescriptorHome;

public interface LinkPageInstanceToPortletDescriptorInternalHome extends
    LinkPageInstanceToPortletDescriptorHome,
    FindAllInternalHome<LinkPageInstanceToPortletDescriptor>
{
}
