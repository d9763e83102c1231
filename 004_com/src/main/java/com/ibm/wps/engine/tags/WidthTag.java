/*
 * Emits an HTML width="..." attribute for the component that the enclosing ComponentLoopTag
 * currently holds. doStartTag takes the component from the parent tag and prints the attribute
 * only when the component reports a width. The tag body is always skipped.
 */
package com.ibm.wps.engine.tags;

import com.ibm.wps.composition.elements.Component;
import com.ibm.wps.engine.EngineMessages;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Taglet for width tags 
 */
public class WidthTag extends TagSupport
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
        "5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Caches the Class object for this tag. class$ fills it the first time the logger initializer
     * finds it null.
     */
    static Class class$com$ibm$wps$engine$tags$WidthTag;
    // Logging setup
    private static final com.ibm.wps.logging.Logger logger = 
        com.ibm.wps.logging.LogManager.getLogManager().getLogger(
            (class$com$ibm$wps$engine$tags$WidthTag == null ? (class$com$ibm$wps$engine$tags$WidthTag = class$("com.ibm.wps.engine.tags.WidthTag")) : class$com$ibm$wps$engine$tags$WidthTag)); 
    
    /* (non-Javadoc)
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag() throws JspException
    {
        try
        {
            // The cast expects the direct parent to be a ComponentLoopTag. Any other parent throws
            // ClassCastException, and a missing parent leads to NullPointerException on the next
            // line. The Throwable handler below logs either one without writing output.
            ComponentLoopTag tag = (ComponentLoopTag) getParent();
            Component component = tag.getComponent(); 
            String width = component.getWidth();
            // A null width writes nothing at all, so the element gets no width attribute instead
            // of an empty one.
            if (width != null) 
            {
                JspWriter out = pageContext.getOut();
                // Writes the value between quotes, so a width of 50% prints width="50%".
                out.print("width=\"");
                out.print(width);
                out.print("\"");
            }
        }
        catch (java.io.IOException e) 
        {        
            // I/O errors are rethrown as JspException whether or not level 112 logging is enabled.
            if (logger.isLogging(112)) {
                logger.message(101, "doStartTag", EngineMessages.WARNING_IO_OCCURED, e);
            }
            throw new JspException(e);
        }
        catch (Throwable t)
        {
            // Other failures are logged and not rethrown, so SKIP_BODY is still returned and the
            // page continues.
            logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
        }
        return SKIP_BODY;
    }
    
    // Class/member variables for the logging
    static Class class$(String p0) {
	 try {
	   // Resolves a class by name and turns ClassNotFoundException into NoClassDefFoundError for
	   // the static initializers.
	   return Class.forName(p0);
	   } catch (ClassNotFoundException e) {
	   throw new NoClassDefFoundError(e.getMessage());
      }
    } 
}
