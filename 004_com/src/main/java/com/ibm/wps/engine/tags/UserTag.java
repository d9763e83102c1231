/*
 * Writes one attribute of the request's current user into the JSP output. setAttribute stores the
 * key to read, first replacing three alias names with other keys. doStartTag then takes the user
 * from the RunData bound to the request and prints that key's value. A missing user or a missing
 * value prints nothing, and the tag body is never evaluated.
 */
package com.ibm.wps.engine.tags;

import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.puma.User;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Display the specified attribute for the current user.
 */
public class UserTag extends TagSupport
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
        "5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Caches the Class object for this tag. class$ fills it the first time the logger initializer
     * finds it null.
     */
    static Class class$com$ibm$wps$engine$tags$UserTag;
    // Logging setup
    private static final com.ibm.wps.logging.Logger logger = 
        com.ibm.wps.logging.LogManager.getLogManager().getLogger(
            (class$com$ibm$wps$engine$tags$UserTag == null ? (class$com$ibm$wps$engine$tags$UserTag = class$("com.ibm.wps.engine.tags.UserTag")) : class$com$ibm$wps$engine$tags$UserTag)); 
    
    /**
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag() throws JspException
    {
        try 
        {
            // The RunData is looked up from the servlet request, so the user shown is the one
            // bound to this request.
            RunData rundata = RunData.from(pageContext.getRequest());
            User user = rundata.getUser();
            if (user != null)
            {
                // iAttribute holds the key as already mapped by setAttribute, so an alias such as
                // "fullName" arrives here as "cn".
                Object result = user.get(iAttribute);
                if (result != null)
                    pageContext.getOut().print(result);
            }
        }
        catch (java.io.IOException e) 
        {
            // An I/O failure while printing is logged only when level 112 is enabled. It is always
            // rethrown as a JspException, so the page sees it.
            if (logger.isLogging(112)) {
                logger.message(101, "doStartTag", EngineMessages.WARNING_IO_OCCURED, e);
            }
            throw new JspException(e);
        } 
        catch (Throwable t)
        {
            // Any other failure is logged and not rethrown, so the tag still returns SKIP_BODY and
            // the page keeps rendering.
            logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
        }
        return SKIP_BODY;
    }

    /**
     * Sets the stored key back to null, the state it has before any setAttribute call.
     */
    public void resetCustomAttributes() { iAttribute = null; }

    /* @region CUSTOM_ATTRIBUTES */
    public void setAttribute(String aAttribute)
    {
        // Aliases are matched ignoring case: "FullName" is stored as "cn" and "USERID" as "uid".
        // Any other name, such as "mail", is stored unchanged. A null argument throws
        // NullPointerException at this call.
        if (aAttribute.equalsIgnoreCase("familyName")) aAttribute = "sn";
        else if (aAttribute.equalsIgnoreCase("fullName")) aAttribute = "cn";
        else if (aAttribute.equalsIgnoreCase("userID")) aAttribute = "uid";
        iAttribute = aAttribute;
    }
    /* @endregion CUSTOM_ATTRIBUTES */

    private String iAttribute;

    // Class/member variables for the logging
    static Class class$(String p0) {
	 try {
	   // Resolves a class by name. A missing class becomes NoClassDefFoundError, so the static
	   // logger initializer fails instead of continuing with a null class.
	   return Class.forName(p0);
	   } catch (ClassNotFoundException e) {
	   throw new NoClassDefFoundError(e.getMessage());
      }
    } 
}
