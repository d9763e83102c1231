package com.ibm.wps.datastore.cp.rating.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.cp.rating.RatingInstance;
import com.ibm.wps.datastore.cp.rating.RatingInstanceHome;
import com.ibm.wps.datastore.cp.rating.RatingInstanceLimitHome;

/**
 * This interface defines an internal home to access RatingInstance objects.
 */
public interface RatingInstanceInternalHome extends RatingInstanceHome, RatingInstanceLimitHome, FindAllInternalHome<RatingInstance> {

}
