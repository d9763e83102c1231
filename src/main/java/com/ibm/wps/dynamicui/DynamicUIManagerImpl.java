package com.ibm.wps.dynamicui;

import com.ibm.portal.Localized;
import com.ibm.portal.ObjectID;
import com.ibm.wps.pagelaunching.PageLauncherAccess;
import com.ibm.wps.pagelaunching.PageLauncherServiceException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The dynamic UI manager that {@link DynamicUIManagerFactoryServiceImpl} hands out: pages are
 * launched and closed by the page launcher, whose transformation keeps them in the content model
 * below the extension point.
 */
public class DynamicUIManagerImpl implements InternalDynamicUIManager {

    public ObjectID addPage(HttpServletRequest request, HttpServletResponse response, ObjectID pageDefinitionID,
            ObjectID extensionPointID, ObjectID parentNodeID, Localized titles) throws PageLauncherServiceException {
        return PageLauncherAccess.getPageLauncher().launchPage(request, response, pageDefinitionID, parentNodeID,
                extensionPointID, titles);
    }

    public void removePage(HttpServletRequest request, HttpServletResponse response, ObjectID pageID,
            ObjectID extensionPointID) throws PageLauncherServiceException {
        PageLauncherAccess.getPageLauncher().deletePage(request, response, pageID, extensionPointID);
    }
}
