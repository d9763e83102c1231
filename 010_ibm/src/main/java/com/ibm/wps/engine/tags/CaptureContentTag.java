package com.ibm.wps.engine.tags;

import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * CaptureContentTag 
 * <table border=1>
 * <tr>
 * <td><b>Display Name</b>
 * <td>NA
 * <tr>
 * <td><b>Description</b>
 * <td>Capture the content from the body and store it into a page context variable.
 * <tr>
 * <td align=right valign=top><b>Attributes</b>
 * <td>
 * <table border=1>
 * <tr>
 * <th>Name
 * <th>Description
 * <th>Required
 * <th>Type
 * <tr>
 * <td align=right valign=top>contextkey<td>key to capture content<td>false<td>java.lang.String 
 * </table>
 * <tr> 
 * <td align=right valign=top><b>Body</b>
 * <td>Any valid JSP content
 * <tr>
 */
public class CaptureContentTag extends BodyTagSupport
{
    private static final Logger logger = LogManager.getLogManager().getLogger(CaptureContentTag.class);

    private String contextKey = null;
    
	/**
	 * Do the store operation if the required attribute is present
	 * @throws JspException the jsp exception
	 * @return the do after body result 
	 */
	public int doAfterBody() throws JspException 
	{    	
       	try
       	{   
           	if (contextKey == null)
           	{
				// The run continues, but setAttribute with a null key throws. The catch below logs
				// it, so nothing is stored.
				logger.message(100, "doAfterBody", EngineMessages.ERROR_CONTEXTKEY_0);
           	}           
  	        String content = bodyContent.getString();
			if (content != null)
            {
				// Stored in page scope, so the captured text is visible only to the rest of this
				// page.
				pageContext.setAttribute(contextKey, content);
            }
        	if ( logger.isLogging(110) )
        	{
            	logger.text(110, "doAfterBody", "CaptureContentTag, key for captured content=" + contextKey + ", captured content=" + content);
        	}
        	
    	}
     	catch (Throwable t)
    	{
            logger.message(100, "doAfterBody", EngineMessages.ERROR_COMMAND_EXCEPTION_0, t);
    	}
		// The body is evaluated once. doEndTag never writes the buffered body, so the content is
		// captured, not shown.
		return BodyTagSupport.SKIP_BODY;
    }
    
 
    /** (non-Javadoc)
     * @see javax.servlet.jsp.tagext.Tag#doEndTag()
     */
    public int doEndTag()
    {
        // Clears the key so a reused instance does not store into the previous key.
        resetCustomAttributes();
    	return EVAL_PAGE;
    }
    
    /** 
     * Set the name of the page context key where you want to store the captured content
	 * Name: 'contextKey'
 	 * Description: key to capture content
	 * Required: 'false'  
	 * Type: 'java.lang.String'  
	 * 
	 * @param contextKey the page context key
	 */			
	public void setContextKey(String contextKey)
	{
		this.contextKey = contextKey;
	}
    
    /**
	 * Resets the tag's attributes.
	 */
	public void resetCustomAttributes()
	{
		contextKey = null;
	}
}
