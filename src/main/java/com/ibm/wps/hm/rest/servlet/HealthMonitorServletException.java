package com.ibm.wps.hm.rest.servlet;

import javax.servlet.http.HttpServletResponse;

/*
 * This is HealthMonitorServletException class, which will extend the Throwable class.
 */
public class HealthMonitorServletException extends Throwable {

	public static final String COPYRIGHT = "\ufffd Copyright Example Vendor 2008 - 2009.";
	private static final long serialVersionUID = 1L;

    private int internalErrorCode;
	private String message;
    
    /**
     * Default constructor of the class.
     */
    public HealthMonitorServletException() {
    }

    /**
     * Constructor of the class. Sets the message and error code.
     * 
     * @param messageText
     * @param code
     */
    public HealthMonitorServletException(String messageText, int code) {
        this(messageText, null, code);
    }


    /**
     * Constructor of the class. Sets the inner exception and error code.
     * 
     * @param inner
     * @param code
     */
    public HealthMonitorServletException(Throwable inner, int code) {
        this("", inner, code);
    }

    /**
	 * Constructor of the class. Sets the message, inner exception and 
     * error code.
     * 
	 * @param mesg
     * @param inner
     * @param code
     */
	public HealthMonitorServletException(String mesg, Throwable inner,
            int code) {
      super(mesg, inner);
      message = mesg;
	    internalErrorCode = code;
        
    }
    
    
    /**
     * Returns the internal error code.
     * 
     * @return int
     */
    public int getInternalErrorCode() {
        return internalErrorCode;
    }

    /**
     * Sets the internal error code.
     * 
     * @param internalErrorCode the internal error code to set
     */
    public void setInternalErrorCode(int internalErrorCode) {
        this.internalErrorCode = internalErrorCode;
    }

    /**
     * Returns the error message.
     * 
     * @return String
     */
    public String getMessage() {
        return message;
    }

    public static int getErrorCode(HealthMonitorServletException hmResExp) {

	int errorCode = HttpServletResponse.SC_INTERNAL_SERVER_ERROR;

        if(hmResExp == null) return errorCode;

    	switch (hmResExp.getInternalErrorCode()) {
			case 1:
    		case 2 :{
    			errorCode= HttpServletResponse.SC_NOT_FOUND;
    			break;
    		}
    		case 3 :
    		{
    			errorCode= HttpServletResponse.SC_BAD_REQUEST;
    			break;
    		}
    		case 6 :
    		{
    			errorCode= HttpServletResponse.SC_METHOD_NOT_ALLOWED;
    			break;
    		}
    	}

		return errorCode;
    }
}
