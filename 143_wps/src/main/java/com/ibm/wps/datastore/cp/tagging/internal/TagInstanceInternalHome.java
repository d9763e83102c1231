package com.ibm.wps.datastore.cp.tagging.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.cp.tagging.TagInstance;
import com.ibm.wps.datastore.cp.tagging.TagInstanceHome;
import com.ibm.wps.datastore.vp.VirtualPortalShortIDAwareHome;

/**
 * Internal counterpart of {@link TagInstanceHome}.
 *
 * @see TagInstanceHome
 */
public interface TagInstanceInternalHome extends TagInstanceHome, FindAllInternalHome<TagInstance>,
                                                 VirtualPortalShortIDAwareHome {
}
