package com.ibm.wps.logging.ffdc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 *
 * Partial implementation of an FFDC'able checked exception.<br>
 * This is to be used as your base class for new FFDC'able checked exceptions.<br>
 *
 */
public abstract class AbstractFFDCExceptionImpl extends Exception implements FFDCExceptionExtension
{

    /**
     * Not read anywhere in this class.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final long serialVersionUID = 1L;

    /**
     * Never null once a constructor has run: either a copy of the caller's collection or an
     * immutable empty list.
     */
    private Collection<Object> stuffToDump = null;
    private String probeID = null;
    private String sourceID = null;

    /**
     * Boolean describing if FFDC data should be reset after logging. Value set at construction.
     */
    private boolean _resetFFDCAfterLogging = true;

    public static final String MSG_THROWABLE_ARG_NOT_FFDC = "Throwable argument does not implement FFDCExceptionExtension.";

    public AbstractFFDCExceptionImpl(String message, String sourceID, String probeID, boolean resetFFDCAfterLogging, Collection<Object> objsToDumpInFFDC)
    {
        super(message);
        this.probeID = probeID;
        this.sourceID = sourceID;
        this._resetFFDCAfterLogging = resetFFDCAfterLogging;
        if (null != objsToDumpInFFDC)
        {
            // Copied so that later changes to the caller's collection do not change what gets
            // dumped.
            stuffToDump = new ArrayList<Object>(objsToDumpInFFDC);
        }
        else
        {
            stuffToDump = Collections.emptyList();
        }
    }


    public AbstractFFDCExceptionImpl(String message, String sourceID, String probeID, boolean resetFFDCAfterLogging,
            Collection<Object> objsToDumpInFFDC, Throwable cause)
    {
        super(message,cause);
        this.probeID = probeID;
        this.sourceID = sourceID;
        this._resetFFDCAfterLogging = resetFFDCAfterLogging;
        if (null != objsToDumpInFFDC)
        {
            stuffToDump = new ArrayList<Object>(objsToDumpInFFDC);
        }
        else
        {
            stuffToDump = Collections.emptyList();
        }
    }


    /**
     * Wrapping constructor: it takes source ID, probe ID and reset flag from the cause, so the
     * wrapper is logged under the same probe as the exception it wraps.
     */
    public AbstractFFDCExceptionImpl(String message, Collection<Object> objsToDumpInFFDC, Throwable cause)
            throws IllegalArgumentException
    {
        super(message,cause);

        // A null cause also fails this test, so it is rejected too. The check can only come after
        // super(...), which Java requires to be the first statement.
        if (!(cause instanceof FFDCExceptionExtension))
        {
            throw new IllegalArgumentException(MSG_THROWABLE_ARG_NOT_FFDC);
        }

        FFDCExceptionExtension tempCause = (FFDCExceptionExtension)cause;

        this.probeID = tempCause.getProbeID();
        this.sourceID = tempCause.getSourceID();
        this._resetFFDCAfterLogging = tempCause.isResetFFDCAfterLogging();

        if (null != objsToDumpInFFDC)
        {
            this.stuffToDump = new ArrayList<Object>(objsToDumpInFFDC);
        }
        else
        {
            this.stuffToDump = Collections.emptyList();
        }
    }


    /* (non-Javadoc)
     * @see com.ibm.wps.logging.ffdc.FFDCExceptionExtension#getObjectsToDumpInFFDC()
     */
    public Collection<Object> getObjectsToDumpInFFDC()
    {
        // Returns the stored collection itself. The copied list can be changed by the caller; the
        // empty default throws on any change.
        return stuffToDump;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.logging.ffdc.FFDCExceptionExtension#getProbeID()
     */
    public String getProbeID()
    {
        return probeID;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.logging.ffdc.FFDCExceptionExtension#getSourceID()
     */
    public String getSourceID()
    {
        return sourceID;
    }

    /**
     * Do we need to clean up the thread local storage on which FFDC provides information?
     * @return Returns if we should reset FFDC data after logging(true/false),
     * determined from the value passed to our constructors.
     */
    public boolean isResetFFDCAfterLogging()
    {
        return this._resetFFDCAfterLogging;
    }
}
