/*
 * Internal home interface merging LinkThemeDescriptorToSkinDescriptorHome with FindAllInternalHome
 * typed to LinkThemeDescriptorToSkinDescriptor, and it declares nothing beyond what those two
 * supertypes provide.
 */
package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.LinkThemeDescriptorToSkinDescriptor;
import com.ibm.wps.datastore.LinkThemeDescriptorToSkinDescriptorHome;

public interface LinkThemeDescriptorToSkinDescriptorInternalHome extends
    LinkThemeDescriptorToSkinDescriptorHome,
    FindAllInternalHome<LinkThemeDescriptorToSkinDescriptor>
{
}
