package com.ibm.portal;

import java.io.Writer;

/**
 * This methods provides a minimal interface for creating URL strings. 
 */
public interface URL 
{
    /**
     * The copyright statement.
     */
    String COPYRIGHT = 
       "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
       "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
       "US Government Users Restricted Rights - Use, duplication or " +
       "disclosure restricted by GSA ADP Schedule Contract with " +
       "IBM Corp.";


    
    /**
     * Outputs the URL string to the writer.
     * @param aWriter the writer to send the URL string to.
     * 
     */
    public void write( Writer aWriter );
    
    
}
