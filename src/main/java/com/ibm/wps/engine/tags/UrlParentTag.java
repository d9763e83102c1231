/*
 * Prints the URL held by the nearest enclosing UrlParentTagBase. It walks up the tag parent chain,
 * stops at the first such ancestor, and writes that ancestor's URL to the page output. With no
 * such ancestor, or an ancestor with no URL, nothing is written.
 */
package com.ibm.wps.engine.tags;

import com.ibm.portal.URL;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

public class UrlParentTag extends TagSupport
{
   private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44, " +
            "(C) Copyright Sample Vendor 2001, 2005 - All Rights reserved. US Government Users " +
            "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
            "Contract with Sample Vendor.";
   
    private static final Logger logger = LogManager.getLogManager().getLogger(UrlParentTag.class);
    
    public int doStartTag() throws JspException
    {
        try
        {
            RunData rundata = RunData.from(pageContext.getRequest());
            URL embeddedUrl = null;
            
            // walk up the parent chain to the nearest tag that holds a URL
            Tag testTag = this;
            // The walk starts from this tag's parent, so this tag itself is never tested. A null
            // parent ends the walk with testTag null, and the check below uses that to detect the
            // missing-ancestor case.
            do {
                testTag = testTag.getParent();
                if(testTag instanceof UrlParentTagBase){
                    embeddedUrl = ((UrlParentTagBase)testTag).getURL();
                    break;
                }
            }while(testTag != null);
            
            if(testTag == null){
                if(logger.isLogging(112))
                    logger.text(112, "doStartTag", "None of the parents derives from UrlParentTagBase.");
            }
            
            
            // The ancestor clears its URL in its own doEndTag, so this tag finds one only when it
            // sits inside the ancestor's body.
            if(embeddedUrl != null)
                embeddedUrl.write(pageContext.getOut());
            return SKIP_BODY;
        }
        catch ( Throwable throwable ) 
        { 
            // Any failure is logged and the page continues, because the tag still returns
            // SKIP_BODY.
            logger.message( 100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, throwable );
        }
        return SKIP_BODY;
    }
}
