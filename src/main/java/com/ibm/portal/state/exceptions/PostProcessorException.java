package com.ibm.portal.state.exceptions;

import com.ibm.portal.state.PostProcessor;

/**
 * 
 * PostProcessorException is the abstract Base class for all exceptions a PostProcessor can throw.
 * 
 * 
 */
public abstract class PostProcessorException extends StateException {

    /**
     * Constructor
     * 
     * @param thePostProcessor The PostProcessor causing the error
     */
    public PostProcessorException(PostProcessor thePostProcessor) {
        // The implicit no-argument StateException constructor runs first, so no cause is recorded.
        // The processor is stored unchecked and, being protected and final, is readable only by
        // subclasses.
        processor = thePostProcessor;
    }

    /**
     * The PostProcessor that threw the exception
     */
    protected final PostProcessor processor;

    /**
     * Serial version UID
     */
    static final long serialVersionUID = 5100L;

    /** Copyright */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
}
