package com.ibm.portal.mappingurl;

/**
 * A special {@link Context} that is assigned to a {@link PortalURL}.
 */
public interface PortalURLContext extends Context
{
    /**
     * Returns the portal URL assigned to this context.
     *
     * @return
     *          the field <b>assignedURL</b>. Can be <code>null</code>.
     */
    PortalURL getAssignedURL();
}
