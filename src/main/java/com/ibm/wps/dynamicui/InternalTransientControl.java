package com.ibm.wps.dynamicui;

import com.ibm.portal.ObjectID;

/**
 * A control on a launched (transient) page: it knows the portlet entity of the control it was
 * copied from, under which that portlet's state (favorites, legacy contexts) is kept.
 */
public interface InternalTransientControl {

    /** @return the ID of the portlet entity of the base control */
    ObjectID getBasePortletEntityID();
}
