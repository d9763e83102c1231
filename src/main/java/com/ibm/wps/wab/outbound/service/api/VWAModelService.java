package com.ibm.wps.wab.outbound.service.api;

import com.ibm.portal.um.User;
import com.ibm.wps.wab.exception.VirtualWebApplicationException;
import com.ibm.wps.wab.exception.permission.PermissionException;
import com.ibm.wps.wab.outbound.model.api.HostConfig;

/**
 * The model of the virtual web applications: their content provider hosts with their policies.
 */
public interface VWAModelService
{
    /**
     * The host configured for a scheme, host and port ("http://host:port"), or null if none is.
     */
    HostConfig getHostByUrl(User user, String url) throws PermissionException, VirtualWebApplicationException;
}
