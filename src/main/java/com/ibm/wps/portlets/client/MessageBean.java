/*
 * Holds one message for the message line as a severity, a message key and an optional single
 * parameter. The action handler builds one per action and stores it as a request attribute for the
 * page to show. Its values are set in the constructor and only read afterwards.
 */
package com.ibm.wps.portlets.client;

/**
 * Bean to store the severity and the message of the
 * messages printed on the message line
 */
public class MessageBean
{
    static private final String COPYRIGHT =
	"Licensed Materials - Property of Sample Vendor, 5724-B88, " +
	"(C) Copyright Sample Vendor 2001, 2002 - All Rights reserved.";
    
    private String iKey;
    private String iSeverity;
    private String iParameter;
    /**
     * Records which constructor ran, because the key-only constructor sets iParameter to "" rather
     * than null.
     */
    private boolean iHasParameter;

    public static final String INFO    = "info";
    public static final String WARNING = "warning";
    public static final String SUCCESS = "success";
    public static final String ERROR   = "error";
    
    /** Constructor with keys and single parameter */
    public MessageBean( String aSeverity,
                        String aKey,
                        String aParameter )
    {
        iKey = aKey;
        iSeverity = aSeverity;
        iParameter = aParameter;
        // This is true even when aParameter is null, so hasParameter reports which constructor was
        // used, not whether a value is present.
        iHasParameter = true;
    }

    /** Constructor with keys only */
    public MessageBean( String aSeverity,
                        String aKey )
    {
        iKey = aKey;
        iSeverity = aSeverity;
        iParameter = "";
        iHasParameter = false;
    }
    
    public String getKey()
    {
        return iKey;
    }
    
    public String getSeverity()
    {
        return iSeverity;
    }
    
    public String getParameter()
    {
        return iParameter;
    }
    
    public boolean hasParameter()
    {
        return iHasParameter;
    }
}
