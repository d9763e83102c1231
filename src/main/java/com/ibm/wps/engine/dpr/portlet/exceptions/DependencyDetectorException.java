/*
 * Abstract checked exception base that records which dependency detector raised it; both
 * constructors store the detector in a final field that subclasses can read, and one of them also
 * chains an underlying cause.
 */
package com.ibm.wps.engine.dpr.portlet.exceptions;

import com.ibm.portal.Localized;
import com.ibm.wps.engine.dpr.portlet.DependencyDetector;

/**
 * Base class of the exceptions raised by a {@link DependencyDetector}.
 */
public abstract class DependencyDetectorException extends Exception implements Localized {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Northwind Systems, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Northwind Systems 2001, 2007 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Northwind Systems.";

    /*---------------------------------------------------------------------------
     * Constructors
     *---------------------------------------------------------------------------*/

    public DependencyDetectorException(DependencyDetector _dependencyDetector) {
        super();
        // Assigned in each constructor because the field is final; a null detector is stored as
        // given.
        this.dependencyDetector = _dependencyDetector;
        }

    public DependencyDetectorException(DependencyDetector _dependencyDetector, Throwable cause) {
        // Passing the cause to Exception makes it available through getCause and in stack traces.
        super(cause);
        this.dependencyDetector = _dependencyDetector;
        }

    /*--------------------------------------------------------------------------
     * Properties
     *--------------------------------------------------------------------------*/
    protected final DependencyDetector dependencyDetector;
    }
