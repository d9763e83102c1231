package com.ibm.workplace.wcm.api;

/**
 * A JSPComponent is a ContentComponent which provides an entry field for
 * an path to a JSP.
 */
public interface JSPComponent extends ContentComponent
{

    /**
     * Return the jsp path as a String.  
     * 
     * @return the jsp path as a String
     */
    public String getJspPath();

    /**
     * Set the jsp path. 
     * 
     * @param file the path as a String
     */
    public void setJspPath(String file);

    /**
     * Return the error message as a String.  This is the message that
     * will be displayed rather than the JSP if the JSP can't be found
     * when it is displayed.
     * 
     * @return the errormessage as a String
     */
    public String getErrorMessage();

    /**
     * Set the error message.
     * 
     * @param file the errormessage as a String
     */
    public void setErrorMessage(String file);

}
