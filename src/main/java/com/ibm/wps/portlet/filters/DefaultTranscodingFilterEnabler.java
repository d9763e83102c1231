/*
 * Enabler that approves transcoding for every request regardless of its contents; it keeps no
 * state and is serializable.
 */
package com.ibm.wps.portlet.filters;

import java.io.Serializable;

import org.apache.jetspeed.portlet.PortletRequest;

public class DefaultTranscodingFilterEnabler implements ITranscodingFilterEnabler, Serializable {

    public DefaultTranscodingFilterEnabler() {
    }

    public boolean shouldFilter(PortletRequest request) {
        return true;
    }

}
