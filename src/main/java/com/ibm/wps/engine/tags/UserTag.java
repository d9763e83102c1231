/*
 * Prints one attribute of the request's current user as HTML-escaped text. setAttribute stores the
 * attribute name and translates three friendly names. doStartTag looks up the user through
 * RunData, reads that attribute and escapes the value. doEndTag clears the name again. Nothing is
 * printed when there is no user or the attribute value is null.
 */
package com.ibm.wps.engine.tags;

import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class UserTag extends TagSupport {
    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44, " +
            "(C) Copyright Sample Vendor 2001, 2005 - All Rights reserved. US Government Users " +
            "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
            "Contract with Sample Vendor.";
    
    private static final Logger logger = LogManager.getLogManager().getLogger( UserTag.class );
    
    /**
     * The attribute name as stored by setAttribute after mapping; null after doEndTag.
     */
    private String iAttribute = null;


    public int doStartTag() throws JspException {
        int result = SKIP_BODY;
        try {
            RunData runData = RunData.from(pageContext.getRequest());
            User user = runData.getUser();
            if (user == null) {
                // A request without a user prints nothing.
                return SKIP_BODY;
            }
            Object attributeValue = user.get(iAttribute);
            if (attributeValue != null) {
                // Non-string values are converted with String.valueOf before escaping.
                pageContext.getOut().print(encodeHtml(String.valueOf(attributeValue)));
            }
         }
         catch ( IOException exc ) { 
             // Output failures become a JspException; any other error is only logged and the tag
             // still returns SKIP_BODY.
             if ( logger.isLogging( 112 ) )
                 logger.message( 101, "doStartTag", EngineMessages.WARNING_IO_OCCURED, exc );
            throw new JspException( exc );
        } 
         catch ( Throwable throwable )
         {
             logger.message( 100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, throwable );
         }
        return result;
    }

    
    public int doEndTag()
    {        
        // Because the name is cleared here, each use of the tag needs the attribute set again.
        resetCustomAttributes();
        return EVAL_PAGE;
    }
    

    public void resetCustomAttributes()
    {
        iAttribute = null;
    }

    /**
     * Escapes the five characters that can open markup or end a quoted attribute. For example,
     * O'Neil & Co becomes O&#39;Neil &amp; Co.
     */
    private static String encodeHtml(String aText) {
        // The buffer starts at the input length and grows as escaped characters add to it.
        StringBuffer buffer = new StringBuffer(aText.length());
        for (int i = 0; i < aText.length(); i++) {
            char c = aText.charAt(i);
            switch (c) {
                case '<': buffer.append("&lt;"); break;
                case '>': buffer.append("&gt;"); break;
                case '&': buffer.append("&amp;"); break;
                case '"': buffer.append("&quot;"); break;
                case '\'': buffer.append("&#39;"); break;
                default: buffer.append(c);
            }
        }
        return buffer.toString();
    }

    
    // maps friendly attribute names to their directory attribute names
    public void setAttribute(String aAttribute) {
       // The three names match case-insensitively, so "FULLNAME" becomes "cn"; any other name is
       // stored exactly as given.
       if (aAttribute.equalsIgnoreCase("familyName")) {
            aAttribute = "sn";    
       }
        else if (aAttribute.equalsIgnoreCase("fullName")) {
            aAttribute = "cn";
        }
        else if (aAttribute.equalsIgnoreCase("userID")) {
            aAttribute = "uid";
        }                   
        iAttribute = aAttribute;
    }
}
