/*
 * Combines TemplateHome and VirtualPortalShortIDAwareHome into one home type that adds no members.
 */
package com.ibm.wps.datastore.ai.internal;

import com.ibm.wps.datastore.ai.TemplateHome;
import com.ibm.wps.datastore.vp.VirtualPortalShortIDAwareHome;

public interface TemplateInternalHome extends TemplateHome,VirtualPortalShortIDAwareHome {

}
