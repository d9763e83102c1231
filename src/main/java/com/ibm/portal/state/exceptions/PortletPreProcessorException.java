package com.ibm.portal.state.exceptions;

import com.ibm.portal.state.PortletPreProcessor;

/**
 * 
 * PortletPreProcessorException is the abstract Base class for all exceptions a PreProcessor in a
 * Portlet can throw.
 * 
 * 
 */
public abstract class PortletPreProcessorException extends StateException {

    /**
     * Constructor
     * 
     * @param thePreProcessor The PreProcessor causing the error
     */
    public PortletPreProcessorException(PortletPreProcessor thePreProcessor) {
        // StateException's no-argument constructor runs implicitly here, so this variant carries
        // no cause.
        processor = thePreProcessor;
    }

    /**
     * Constructor
     * 
     * @param thePreProcessor The PreProcessor causing the error
     * @param ex The exception causing the error
     */
    public PortletPreProcessorException(PortletPreProcessor thePreProcessor, Throwable ex) {
        // The cause goes to StateException, and the preprocessor is kept alongside it in this
        // class.
        super(ex);
        processor = thePreProcessor;
    }

    /**
     * 
     * @return Returns the PreProcessor that threw the exception
     */
    public PortletPreProcessor getPreProcessor() {
        // Returns the preprocessor passed to the constructor. This may be null, since neither
        // constructor checks it.
        return processor;
    }

    /**
     * The PreProcessor that threw the exception
     */
    protected final PortletPreProcessor processor;

    /**
     * Serial version UID
     */
    private static final long serialVersionUID = -2405175703672740269L;

    /** Copyright */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
}
