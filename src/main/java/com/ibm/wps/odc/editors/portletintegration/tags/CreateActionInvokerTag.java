package com.ibm.wps.odc.editors.portletintegration.tags;

import com.ibm.wps.odc.editors.portletintegration.ActionInvoker;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * This JSP tag creates a proper ActionInvoker object and puts it to the request.
 * 
 *
 * Should this class be translated?
 * No
 *
 */
public class CreateActionInvokerTag extends TagSupport {
    
    public void setVar(String var) {
        this.var = var;
    }    
    
    private String var;
    

    
    //---------------------------------------------------------------------------------------------------------------------------------

    public int doStartTag() throws JspException
    {        
        try            
        {
            pageContext.getOut().flush();
        }
        catch(Exception ex) 
        {
            throw new JspException(ex.getMessage());
        }
        
        return SKIP_BODY; 
    } 
    
    /**
     * Creates the ActionInvoker and stores it in the request attribute named by var
     * @exception javax.servlet.jsp.JspException Thrown if the ActionInvoker could not be created.
     */
    
    public int doEndTag() throws JspException
    {     
        try
        {           
            ActionInvoker invoker = ActionInvoker.getInstance((HttpServletRequest) pageContext.getRequest(), pageContext.getServletContext());
            pageContext.setAttribute(var, invoker, PageContext.REQUEST_SCOPE);            
        }
        
        catch (Throwable th)
        {
            String wrappingExceptionMessage = "EJPMV016E: com.ibm.wps.odc.editors.portletintegration.tags.CreateActionInvokerTag: An unexpected exception occured: "  + th;
            System.err.println(wrappingExceptionMessage);
            throw new ODCJspException("ActionInvoker coul'd not be created", th);
        
        }
        return EVAL_PAGE; 
    }    
}
