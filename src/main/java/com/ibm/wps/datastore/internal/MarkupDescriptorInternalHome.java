/*
 * Internal home interface joining MarkupDescriptorHome with FindAllInternalHome typed to
 * MarkupDescriptor, and it declares no members.
 */
package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.MarkupDescriptor;
import com.ibm.wps.datastore.MarkupDescriptorHome;

public interface MarkupDescriptorInternalHome extends MarkupDescriptorHome,
    FindAllInternalHome<MarkupDescriptor>
{
}
