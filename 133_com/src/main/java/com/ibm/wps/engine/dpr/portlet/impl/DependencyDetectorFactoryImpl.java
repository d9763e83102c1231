/*
 * Holds one lazily created factory whose detector is a DefaultDependencyDetectorChain. getInstance
 * builds the factory, runs init with empty Properties to register the default detectors, and
 * returns the same object on every later call. getDependencyDetector then hands out that single
 * shared chain. An instance made with new instead of getInstance has an empty chain until init is
 * called on it.
 */
package com.ibm.wps.engine.dpr.portlet.impl;

import com.ibm.portal.state.exceptions.InvalidPropertyException;
import com.ibm.portal.state.exceptions.MissingPropertyException;
import com.ibm.wps.engine.dpr.portlet.DependencyDetector;
import com.ibm.wps.engine.dpr.portlet.DependencyDetectorFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.config.Initializable;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.util.Properties;

public class DependencyDetectorFactoryImpl implements DependencyDetectorFactory, Initializable {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5655-R17, "
            + "(C) Copyright Example Corp. 2001, 2006 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Example Corp.";

    // --- Logging framework --------------------------------------------------
    private static final Logger LOGGER = LogManager.getLogManager()
                                                   .getLogger(DependencyDetectorFactoryImpl.class);

    /**
     * Assigned only inside the synchronized getInstance, so two threads cannot each build a
     * factory.
     */
    private static DependencyDetectorFactory singleton = null;

    /**
     * Returns an instance of the dpr dependency detector factory.
     * 
     * @return the <code>DependencyDetectorFactory</code>
     */
    public static synchronized DependencyDetectorFactory getInstance() {
        if (singleton == null) {
            singleton = new com.ibm.wps.engine.dpr.portlet.impl.DependencyDetectorFactoryImpl();
            // Any of the three checked exceptions from init is caught with no action, so the
            // factory is still stored and returned with whatever detectors init added before the
            // failure.
            try {
                ((Initializable) singleton).init(new Properties());
            } catch (InvalidPropertyException e1) {
            } catch (MissingPropertyException e1) {
            } catch (SelectorException e1) {
            }
        }

        return singleton;
    }

    /**
     * Created together with the factory and never replaced, so every call to getDependencyDetector
     * on one instance returns the same chain object.
     */
    protected final DefaultDependencyDetectorChain dependencyDetectorChain = new DefaultDependencyDetectorChain();

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.wps.engine.dpr.portlet.DependencyDetectorFactory#getDependencyDetector
     * ()
     */
    public DependencyDetector getDependencyDetector() {
        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, "getDependencyDetector()", dependencyDetectorChain);
        }

        // The chain itself is returned, not a copy, so detectors added to it later affect every
        // caller that holds it.
        return dependencyDetectorChain;
    }

    // --- Initializable --------------------------------------------------

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.wps.state.config.Initializable#init(com.ibm.wps.util.Properties)
     */
    public void init(Properties props) throws InvalidPropertyException, MissingPropertyException, SelectorException {
        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, "init()", props);
        }

        // Registers the default detectors; calling init on this factory more than once registers
        // them again.
        dependencyDetectorChain.init(props);

        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, "init()");
        }
    }
}
