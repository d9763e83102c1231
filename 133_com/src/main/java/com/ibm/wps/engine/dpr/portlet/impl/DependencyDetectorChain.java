/*
 * Runs a list of DependencyDetector instances in insertion order against one shared dependency
 * set, so each detector adds to what earlier ones found. Detectors are registered through add
 * before execute is called. execute does no work for pages with fewer than two windows, and it
 * stops early once the set holds as many entries as the page has windows.
 */
package com.ibm.wps.engine.dpr.portlet.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.engine.dpr.portlet.DependencyDetector;
import com.ibm.wps.engine.dpr.portlet.exceptions.DependencyDetectorException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.window.PortletWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

public class DependencyDetectorChain implements DependencyDetector {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5655-R17, "
            + "(C) Copyright Example Corp. 2001, 2006 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Example Corp.";

    // --- Logging framework --------------------------------------------------
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(DependencyDetectorChain.class);

    /**
     * Protected so subclasses such as DefaultDependencyDetectorChain can fill it and read its
     * size; it holds DependencyDetector instances in the order they run.
     */
    protected final List chain = new ArrayList();

    /**
     * Adds an dependency detector to the chain.
     * 
     * @param dependencyDetector the detector to add
     */
    public void add(DependencyDetector dependencyDetector) {
        // There is no check for null or duplicates: a detector added twice runs twice, and a null
        // entry throws a NullPointerException when execute reaches it.
        chain.add(dependencyDetector);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.engine.dpr.portlet.DependencyDetector#execute(java.util.Set,
     *      com.ibm.wps.pe.om.window.PortletWindow,
     *      com.ibm.portal.ObjectID, java.util.List,
     *      javax.servlet.http.HttpServletRequest)
     */
    public void execute(Set dependencies, PortletWindow targetWindow, ObjectID pageId, List allPortletWindowsOnPage,
            HttpServletRequest request) throws DependencyDetectorException {
        // These asserts only take effect when the JVM runs with assertions enabled; otherwise null
        // arguments are passed on to the detectors unchecked.
        assert (dependencies != null);
        assert (allPortletWindowsOnPage != null);
        assert (targetWindow != null);
        assert (request != null);
        assert (pageId != null);

        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, "execute()", new Object[] { dependencies, targetWindow, pageId,
                    allPortletWindowsOnPage, request });
        }

        // Returns immediately if it is obvious that no dependency could be
        // detected, e.g. page contains only one portlet.
        int pageWindowCount = allPortletWindowsOnPage.size();
        // With zero or one window there is no other window to depend on, so no detector runs and
        // the set is left as the caller passed it.
        if (pageWindowCount > 1) {
            int chainSize = chain.size();
            // The size is read once before the loop, so a detector added while execute is running
            // is not run in this call.
            for (int i = 0; i < chainSize; i++) {
                // Check if we still want to execute further code
                if (dependencies.size() < pageWindowCount) {
                    // A detector runs only while the set is still smaller than the page's window
                    // count; with 4 windows on the page and 4 entries already collected, the loop
                    // breaks and every later detector is skipped.
                    DependencyDetector dependencyDetector = (DependencyDetector) chain.get(i);

                    if (LOGGER.isLogging(112)) {
                        LOGGER.text(112, "execute()", "Executing dependency detector {0}", new Object[] {
                                dependencyDetector });
                    }

                    // Exceptions from a detector are not caught here, so a failing detector ends
                    // the chain and the exception reaches the caller.
                    dependencyDetector.execute(dependencies, targetWindow, pageId, allPortletWindowsOnPage, request);
                } else {
                    if (LOGGER.isLogging(112)) {
                        LOGGER.text(112, "execute()", "Dropping out of chain ...");
                    }

                    break;
                }

            }
        }

        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, "execute()", (dependencies.size()));
        }
    }
}
