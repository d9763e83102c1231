/*
 * Internal home interface combining LanguageDescriptorHome with FindAllInternalHome typed to
 * LanguageDescriptor, and it adds no members.
 */
package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.LanguageDescriptor;
import com.ibm.wps.datastore.LanguageDescriptorHome;

public interface LanguageDescriptorInternalHome extends LanguageDescriptorHome,
    FindAllInternalHome<LanguageDescriptor>
{
}
