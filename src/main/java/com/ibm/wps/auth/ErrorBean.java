package com.ibm.wps.auth;

/**
 * Mutable holder for an error code, a cause text and an exception. The no-argument constructor and
 * get/set pairs let it be used as a JavaBean.
 */
public class ErrorBean

{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";        
    
    public ErrorBean()
    {            
    }
    
    /**
     * Stores the exception reference as given and leaves cause null.
     */
    public ErrorBean( int errorCode, Exception e )
    {
        this.errorCode = errorCode;
        exception = e;
    }
    
    /**
     * Returns the Cause of the error.
     * @return value of cause property
     */
    public String getCause()
    {
        return cause;
    }
    
    /**
     * Sets the Cause of the Error .
     * @param   aInitCause
     */
    public void setCause( String aInitCause )
    {
        cause = aInitCause;
    }
    
    /**
     * Sets the errorCode of the Error .
     * @param   aInitErrorCode error Code of the Error
     */    
    public void setErrorCode( int aInitErrorCode )
    {
        errorCode = aInitErrorCode;
    }
    
    /**
     * Get the errorCode of the Error .
     * @return value of errorCode property
     */    
    public int getErrorCode()
    {
        return errorCode;
    }
    
    
    /**
     * Sets the exception of the Error .
     * @param   aException the Exception caught
     */       
    public void setException( Exception aException )
    {
        exception = aException;
    }

    /**
     * Returns the exception of the Error .
     * @return value of exception property
     */           
    public Exception getException()
    {
        return exception;
    }

    private String cause = null;
    /**
     * Defaults to 0, so a bean built with the no-argument constructor reports 0 until setErrorCode
     * is called.
     */
    private int errorCode;
    private Exception exception = null;

}
