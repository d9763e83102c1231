/*
 * Internal home interface joining ThemeDescriptorHome with FindAllInternalHome typed to
 * ThemeDescriptor, and it declares no members.
 */
package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.ThemeDescriptor;
import com.ibm.wps.datastore.ThemeDescriptorHome;

public interface ThemeDescriptorInternalHome extends ThemeDescriptorHome,
    FindAllInternalHome<ThemeDescriptor>
{

}
