/*
 * Fills a DependencyDetectorChain with its default detectors when init is called, so the inherited
 * execute runs the portlet application detector first and the portlet action detector second.
 * Before init the chain is empty, and execute then adds nothing to the dependency set.
 */
package com.ibm.wps.engine.dpr.portlet.impl;

import com.ibm.portal.state.exceptions.InvalidPropertyException;
import com.ibm.portal.state.exceptions.MissingPropertyException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.config.Initializable;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.util.Properties;

public class DefaultDependencyDetectorChain extends DependencyDetectorChain implements Initializable {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5655-R17, "
            + "(C) Copyright Example Corp. 2001, 2006 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Example Corp.";

    // --- Logging framework --------------------------------------------------

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(DefaultDependencyDetectorChain.class);

    // --- Initializable --------------------------------------------------

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.wps.state.config.Initializable#init(com.ibm.wps.util.Properties)
     */
    public void init(Properties props) throws InvalidPropertyException, MissingPropertyException, SelectorException {
        if (LOGGER.isLogging(111)) {
            LOGGER.entry(112, "init()", props);
        }

        // Order matters because the chain stops once the set is as large as the page's window
        // count, so the application detector always gets the first chance and the action detector
        // may be skipped; calling init twice registers both detectors again.
        add(new PortletApplicationDependencyDetector());
        add(new PortletActionDetector());

        if (LOGGER.isLogging(111)) {
            LOGGER.exit(112, "init()", "Chain size = " + chain.size());
        }
    }
}
