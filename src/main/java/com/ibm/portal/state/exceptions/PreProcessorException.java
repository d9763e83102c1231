package com.ibm.portal.state.exceptions;

import com.ibm.portal.state.PreProcessor;

/**
 * 
 * PreProcessorException is the abstract Base class for all exceptions a PreProcessor can throw.
 * 
 * 
 */
public abstract class PreProcessorException extends StateException {

    /**
     * Constructor
     * 
     * @param thePreProcessor The PreProcessor causing the problem
     */
    public PreProcessorException(PreProcessor thePreProcessor) {
        // No cause is passed up, because StateException's no-argument constructor runs implicitly.
        processor = thePreProcessor;
    }

    /**
     * Constructor
     * 
     * @param thePreProcessor The PreProcessor causing the problem
     * @param ex The exception causing the error
     */
    public PreProcessorException(PreProcessor thePreProcessor, Throwable ex) {
        // In Java super must come first, so the cause is set before the processor field. Both
        // constructors assign the final field exactly once.
        super(ex);
        processor = thePreProcessor;
    }

    /**
     * The PreProcessor causing the problem
     */
    protected final PreProcessor processor;

    /**
     * Serial version UID
     */
    private static final long serialVersionUID = 5100L;

    /** Copyright */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
}
