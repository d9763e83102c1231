/*
 * Writes one stylesheet link element per CSS file that the current document's ActionInvoker
 * reports. It finds the invoker either in a request attribute named by invokerVar or, failing
 * that, in the session map of invokers keyed by docId. Every failure, whether a missing name, a
 * missing map or a missing invoker, is rethrown as ODCJspException with the cause attached.
 */
package com.ibm.wps.odc.editors.portletintegration.tags;

import com.ibm.wps.odc.editors.portletintegration.ActionInvoker;
import com.ibm.wps.odc.editors.portletintegration.Constants;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

/** *
  * This JSP tag writes stylesheet link elements for the CSS files
  * taken from the ActionInvoker to the JspWriter.
  * 
 *
 * Should this class be translated?
 * No
 *
 */
public class WritePortletStyleLinksTag extends TagSupport
{
    
    
    /**
    * sets the name of ActionInvoker object (ODC jsp should pass it to ATP).
    */
    
    public void setInvokerVar(String invokerVar)
    {
        this.invokerVar = invokerVar;
    }    
    
    /**
     * Takes precedence over docId when both are set.
     */
    private String invokerVar;

    public void setDocId(String docId) {
        this.docId = docId;
    }

    private String docId;
           
    
    //---------------------------------------------------------------------------------------------------------------------------------

    public int doStartTag() throws JspException
    {
        try            
        {
            // Flushes pending page output before the tag runs. The body is always skipped.
            pageContext.getOut().flush();
        }
        catch(Exception ex) 
        {
            // Only the message of the flush failure is kept, not the exception itself.
            throw new JspException(ex.getMessage());
        }
        
        return SKIP_BODY; 
    } 
    
    public int doEndTag() throws JspException
    {        
        try
        {
            // Attempt to extract the ActionInvoker Object from the request or the session map
            ActionInvoker invoker = null;
            if (invokerVar != null) {
                // Expects an invoker already stored in request scope, as CreateActionInvokerTag
                // and GetActionInvokerTag do.
                invoker = (ActionInvoker) pageContext.getAttribute(invokerVar, PageContext.REQUEST_SCOPE);
            }                   
            else if (docId != null) {
                HttpSession session = ((HttpServletRequest) pageContext.getRequest()).getSession();
                Hashtable actionInvokersMap = null;
                // do synch on session
                synchronized (session) {
                    // The session lock covers only the read of the map. The map is read under the
                    // same key that GetActionInvokerTag and RemoveActionInvokerTag use.
                    actionInvokersMap = (Hashtable) session.getAttribute(Constants.ACTIN_MAP_KEY);
                }            
                if(actionInvokersMap != null) {
                    invoker = (ActionInvoker) actionInvokersMap.get(docId);
                }
                else {
                    throw new JspException("Action invoker map not found.");
                }
            }
            else {
                throw new JspException("Action invoker object not specified.");
            }

            // Both lookup routes end here when nothing is stored under the given name or docId.
            if (invoker == null) {
                throw new JspException("Action invoker object not found.");
            }

            //writing portlet links
            String cssFiles[] = invoker.getCssFiles();
            JspWriter writer = pageContext.getOut();

            for(int i = 0; i < cssFiles.length; i++) {
                // Each entry is written verbatim as the href, one per line; an empty array writes
                // nothing.
                writer.println("<link rel=\"stylesheet\" type=\"text/css\" href=\"" + cssFiles[i] + "\"/>");
            }
        }
        
        catch (Throwable th)
        {
            // JspExceptions thrown above are also caught here. They are logged to stderr and
            // wrapped again with the original as the cause.
            String wrappingExceptionMessage = "com.ibm.wps.odc.editors.portletintegration.tags.WritePortalStyleLinksTag: An unexpected exception occured: "  + th;
            System.err.println(wrappingExceptionMessage);
            throw new ODCJspException("Couldn't write PortletStyles Link Tag", th);            
        }
        
        // Rendering of the rest of the page continues after the links are written.
        return EVAL_PAGE; 
    }        
}
