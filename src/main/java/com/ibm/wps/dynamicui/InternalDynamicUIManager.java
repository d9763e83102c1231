package com.ibm.wps.dynamicui;

import com.ibm.portal.Localized;
import com.ibm.portal.ObjectID;
import com.ibm.wps.pagelaunching.PageLauncherServiceException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The portal's own dynamic UI manager (see {@link InternalDynamicUIManagerAccess}): it launches
 * transient pages into an extension point (a dynamic node of the content model) for the user of
 * the request, and closes them again.
 */
public interface InternalDynamicUIManager {

    /**
     * Adds a transient copy of a page under an extension point.
     *
     * @param pageDefinitionID the page that the new page is made from
     * @param extensionPointID the dynamic node that the new page is added to
     * @param parentNodeID the parent of the new page, or <code>null</code> for the extension point
     * @param titles the new page's titles, or <code>null</code> for those of the page definition
     * @return the ID of the launched page
     */
    ObjectID addPage(HttpServletRequest request, HttpServletResponse response, ObjectID pageDefinitionID,
            ObjectID extensionPointID, ObjectID parentNodeID, Localized titles) throws PageLauncherServiceException;

    /** Removes a page that {@link #addPage} launched into the extension point. */
    void removePage(HttpServletRequest request, HttpServletResponse response, ObjectID pageID, ObjectID extensionPointID)
            throws PageLauncherServiceException;
}
