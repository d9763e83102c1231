/*
 * Writes a width="..." attribute fragment for the component of the enclosing ComponentLoopTag,
 * taking the value from the "WIDTH" entry in that component's metrics, and writes nothing when no
 * width is set.
 */
package com.ibm.wps.engine.tags;

import com.ibm.portal.content.CompositionNode;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class WidthTag extends TagSupport {
    private final static String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Sample Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
    
    private static final Logger logger = LogManager.getLogManager().getLogger( WidthTag.class );

    public int doStartTag() throws JspException {
       try {
            // The parent must be a ComponentLoopTag. Any other parent raises a ClassCastException,
            // which the Throwable handler below logs, leaving the output empty.
            ComponentLoopTag componentLoopTag = (ComponentLoopTag) getParent();
            CompositionNode component = componentLoopTag.getComponent();
           
            String width = (String) component.getMetrics().getValue("WIDTH");
            
            if (width != null) {
              JspWriter out = pageContext.getOut();
              out.print("width=\"");
              out.print(width);
              out.print("\"");
            }
        } catch (IOException exc) {
            if ( logger.isLogging( 112 ) )
                logger.message( 101, "doStartTag", EngineMessages.WARNING_IO_OCCURED, exc );
           throw new JspException(exc);
        } catch ( Throwable throwable )
        {
            logger.message( 100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, throwable );
        }
        // The tag never evaluates a body.
        return SKIP_BODY;
    }
}
