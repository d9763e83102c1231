package com.ibm.wps.engine.dpr.portlet;

import com.ibm.portal.ObjectID;
import com.ibm.wps.engine.dpr.portlet.exceptions.DependencyDetectorException;
import com.ibm.wps.pe.om.window.PortletWindow;

import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * Detectors add to the caller's set every other window on the page that must be handled together
 * with the target window. The detectors here only add and never remove entries, so several of them
 * can share one set in turn.
 */
public interface DependencyDetector {
    /**
     * This method will analyze a numbers of portlet windows and determine if the
     * specified portlet window is dependent on any other portlet windows inside the
     * list of portlet windows passed to this method.
     * 
     * @param dependencies            the set the detected dependent portlet windows are added to
     * @param targetWindow            the portlet window to find dependencies for
     * @param pageId                  the ID of the page
     * @param allPortletWindowsOnPage all portlet windows on the page
     * @param request                 the current request
     * @throws DependencyDetectorException an exception indicating that something is
     *                                     wrong with the detection of dependencies
     */
    void execute(Set dependencies, PortletWindow targetWindow, ObjectID pageId, List allPortletWindowsOnPage,
            HttpServletRequest request) throws DependencyDetectorException;
}
