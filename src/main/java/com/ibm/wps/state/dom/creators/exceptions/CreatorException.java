package com.ibm.wps.state.dom.creators.exceptions;

import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * represents a base exception for all {@link com.ibm.wps.state.dom.PathCreator} errors
 */
public abstract class CreatorException extends StateException
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved."; //$NON-NLS-1$

    private static final Logger LOGGER = LogManager.getLogManager()
    .getLogger(CreatorException.class);

    /**
     * <p>
     * the path in which the exception has occurred
     * </p>
     */
    protected final String path;


    /**
     * Subclasses pass the path being processed when the error occurred; it is stored as given, so
     * a null path stays null.
     */
    public CreatorException(String aPath)
    {
        path = aPath;
    }
}
