/*
 * Declares the status strings CANCELED and CLOSED and a callback, onCharactersWritten, which
 * receives the count and the text of characters written to a pipe.
 */
package com.ibm.wps.pe.ext.ppr.pipes;

/**
 Provides a Pipe Status.
 */
public interface PipeStatus
{    
    //-----------------------------------------------------------------------
    
    // COPYING INFORMATION
    String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


    //-----------------------------------------------------------------------
    
    public final static String CANCELED = "canceled";
    public final static String CLOSED = "closed";
    
    //-----------------------------------------------------------------------

    /**
     * Process an event where characters are written to the pipe.
     */
    public void onCharactersWritten( int nCount, String characters );
}
