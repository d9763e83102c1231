/*
 * Internal home interface joining URLMappingContextHome with FindAllInternalHome typed to
 * URLMappingContext, and it declares no members.
 */
package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.URLMappingContext;
import com.ibm.wps.datastore.URLMappingContextHome;

public interface URLMappingContextInternalHome extends URLMappingContextHome,
    FindAllInternalHome<URLMappingContext>
{
}
