package com.ibm.portal.struts.portlet;

 /** 
  * This class is just a subclass of WpsStrutsException, thrown
  * when the maximum number of chained forwards is exceeded.
  *
  */
public class MaxChainingExceededException extends WpsStrutsException 
{
    /** Copyright string */
  	private final static String COPYRIGHT = "Copyright Example Corp. All rights reserved.";   

    /**
     * Default constructor
     * constructs an exception with a default detailed message.
     */
    public MaxChainingExceededException()
    {
        super("Max chaining exceeded");
    }

    /**
     * Constructs an exception with a detailed message.
     * @param message text to write into the message
     */
    public MaxChainingExceededException(String message)
    {
        super(message);
    }

}
