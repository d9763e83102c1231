/*
 * Holds the anonymous user ID and the request attribute keys for the wire model's control and user
 * filters, used by classes that implement this interface.
 */
package com.ibm.wps.model.wire.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.pb.utils.ac.ACUtils;

public interface Constants {
    /**
     * The constant ac id for the anonymous user
     */
    public static final ObjectID ANONYMOUS_USER_ID = ACUtils.getAnonUserId();

    public static final String REQUEST_ATTR_KEY_CONTROL_FILTER = "com.ibm.wps.model.wire.ControlFilter";

    public static final String REQUEST_ATTR_KEY_USER_FILTER = "com.ibm.wps.model.wire.UserFilter";
}
