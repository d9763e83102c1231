package com.ibm.wps.datastore.cp.tagging.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.cp.tagging.TagInstance;
import com.ibm.wps.datastore.cp.tagging.TagInstanceHome;
import com.ibm.wps.datastore.cp.tagging.TagInstanceLimitHome;

/**
 * This interface defines an internal home to access TagInstance objects.
 */
public interface TagInstanceInternalHome extends TagInstanceHome, TagInstanceLimitHome,
        FindAllInternalHome<TagInstance> {

}
