package com.ibm.wcp.runtime.feedback.sa.util;

import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;

/**
 * Reflective access to the output stream of an Oracle BLOB.
 */
public class OracleBLOB
{
    private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
      "(C) Copyright Example Vendor Inc. 2001, 2004 - All Rights reserved. " +
      "US Government Users Restricted Rights - Use, duplication or " +
      "disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
    private static String GETBINARYOUTPUTSTREAM = "getBinaryOutputStream";

    /**
     * Return the binary output stream of the given Blob
     * @return OutputStream
     * @exception java.lang.Exception if an exception occurs in this method
     */
   public static OutputStream getBinaryOutputStream(Object aBLOB) throws Exception
   {
        OutputStream outs = null;        
        try
        {
            // Throws ClassNotFoundException when oracle.sql.BLOB cannot be loaded, so the
            // reflective call is never tried.
            Class.forName("oracle.sql.BLOB");
            // The method is found on the runtime class of aBLOB and called with no arguments. A
            // result that is not an OutputStream raises ClassCastException.
            outs = (OutputStream)aBLOB.getClass().                     
                   getMethod(GETBINARYOUTPUTSTREAM, null).
                   invoke(aBLOB, null);
        }
        catch (InvocationTargetException ite)
        {
            // Rethrows only the text of the exception the method itself threw, dropping the
            // reflection wrapper. Other reflection exceptions pass out unchanged.
            throw new Exception(ite.getTargetException().toString());
        }
        return outs;
    }
}


// END OracleBLOB.java
