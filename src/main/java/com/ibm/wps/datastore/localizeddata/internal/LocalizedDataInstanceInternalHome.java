/*
 * Joins the public localized-data home with internal find-all access and virtual-portal short-ID
 * awareness into one type that adds no members of its own.
 */
package com.ibm.wps.datastore.localizeddata.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.localizeddata.LocalizedDataInstance;
import com.ibm.wps.datastore.localizeddata.LocalizedDataInstanceHome;
import com.ibm.wps.datastore.vp.VirtualPortalShortIDAwareHome;

public interface LocalizedDataInstanceInternalHome extends LocalizedDataInstanceHome,FindAllInternalHome<LocalizedDataInstance>, VirtualPortalShortIDAwareHome
{
}
