/*
 * A stored resource that also names its project and says whether it is the published version.
 */
package com.ibm.wps.datastore.drafts;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.Resource;

public abstract interface ResourceDraft extends Resource {
    public abstract ObjectID getProjectID();
    
    public abstract boolean isPublishedVersion();
}
