/*
 * Writes the title of the portlet whose control is in the current request's RunData. The title
 * goes straight to the JSP output or, when an id attribute is set, into a page attribute of that
 * name. For an inactive definition the title comes from the definition's language set for the
 * request locale. Otherwise the portlet holder renders the title while RunData temporarily carries
 * a response proxy that sends output to the JSP writer or to an in-memory buffer. Failures set
 * PORTLET_TITLE_NOT_AVAILABLE and include the tag body, and the nested TEI declares the id
 * variable as a String.
 */
package com.ibm.wps.engine.tags;

import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.PortletHolder;
import com.ibm.wps.composition.elements.Control;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.Problem;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.common.LanguageSet;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.servlet.response.HttpServletResponseProxy;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.util.LinkedList;
import java.util.List;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * Render the <code>Portlet</code> titles.
 * <p>
 * The <code>PortletTitleTag</code> renders the title for
 * the <code>Portlet</code> currently being processed. If the
 * <code>id</code> attribute is set, the title is stored in the page
 * attribute of that name instead of being written out.
 * </p>
 */
public class PortletTitleTag extends TagSupport {

    private static final String COPYRIGHT =
                                    "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The logger.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(PortletTitleTag.portletTitleTagClass == null ? ( PortletTitleTag.portletTitleTagClass = classForName("com.ibm.wps.engine.tags.PortletTitleTag")) : PortletTitleTag.portletTitleTagClass );

    /**
     * optional ID attribute
     */
    private String iID;

    /**
     * Process start tag.
     * @return EVAL_BODY_INCLUDE if the title is not available, otherwise SKIP_BODY
     * @throws JspException
     */
    public int doStartTag() throws JspException {
        // The result stays SKIP_BODY when a title was produced; every failure path switches to
        // EVAL_BODY_INCLUDE.
        int result = SKIP_BODY;
        // Declared outside the try so the catch can record a Problem only when RunData was
        // actually obtained.
        RunData runData = null;

        try {
            runData = RunData.from(super.pageContext.getRequest());
            Control control = (Control) runData.getAttribute("com.ibm.wps.composition.element");
            // The buffer collects the rendered title only when iID is set. Without an id the proxy
            // writes to the JSP output directly.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            PrintWriter bWriter = new PrintWriter(baos);
            if (control == null)
            {
                throw new IllegalStateException("PortletTitleTag: Control cannot be found!");                
            }                        
            PortletHolder holder = control.getPortletHolder();
            PortletDefinition pd =
                PortletRegistry.getInstance().getPortletDefinition(holder.getPortletDescriptorID());
            String myTitle = null;
            // A null definition is handled like an active one, so the holder renders the title.
            if (pd != null) {
                if (!pd.isActive()) {
                    //inactive portlet
                    myTitle = ((LanguageSet) pd.getLanguageSet()).findByLocale(runData.getLocale()).getTitle();
                    if (myTitle == null) {
                        runData.setProblem(Problem.PORTLET_TITLE_NOT_AVAILABLE);
                        result = EVAL_BODY_INCLUDE;
                    }
                    else {
                        // With an id the title is stored as a page attribute; otherwise it is
                        // printed at once.
                        if (iID != null) {
                            super.pageContext.setAttribute(iID, myTitle);
                        }
                        else {
                            super.pageContext.getOut().print(myTitle);
                        }
                    }
                }
                else {
                    // The current response is saved so the finally block can restore it. The
                    // holder writes the title through the response RunData carries, so swapping in
                    // the proxy redirects that output.
                    HttpServletResponse responseBak = runData.getResponse();
                    HttpServletResponse response = null;
                    if (iID != null) {
                        response = new HttpServletResponseProxy(runData.getResponse(),bWriter);
                    }
                    else {
                        response = new HttpServletResponseProxy(runData.getResponse(),new PrintWriter(super.pageContext.getOut()));
                    }
                    runData.setResponse(response);
                    Composition c = (Composition) runData.getAttribute("com.ibm.wps.composition");
                    try {
                        holder.renderTitle(runData, control, c);
                    }
                    catch (Exception e) {
                        runData.setProblem(Problem.PORTLET_TITLE_NOT_AVAILABLE);
                        result = EVAL_BODY_INCLUDE;
                    }
                    finally {
                        // Restoring in finally keeps the proxy from staying in RunData even when
                        // renderTitle fails. A null original response is not written back.
                        if (responseBak != null) {
                            runData.setResponse(responseBak);
                        }
                        // The PrintWriter must be flushed before the buffer is read, or characters
                        // still held by the writer would be missing. On failure the attribute
                        // still receives whatever was written before the failure.
                        if (iID != null) {
                            bWriter.flush();
                            super.pageContext.setAttribute(iID, baos.toString());
                        }
                    }
               }
            }              
            else {
                // Same proxy, render and restore sequence as for an active definition.
                HttpServletResponse responseBak = runData.getResponse();
                HttpServletResponse response = null;
                if (iID != null) {
                    response = new HttpServletResponseProxy(runData.getResponse(),bWriter);
                }
                else {
                    response = new HttpServletResponseProxy(runData.getResponse(),new PrintWriter(super.pageContext.getOut()));
                }
                runData.setResponse(response);
                Composition c = (Composition) runData.getAttribute("com.ibm.wps.composition");
                try {
                    holder.renderTitle(runData, control, c);
                }
                catch (Exception e) {
                    runData.setProblem(Problem.PORTLET_TITLE_NOT_AVAILABLE);
                    result = EVAL_BODY_INCLUDE;                    
                }
                finally {
                    if (responseBak != null) {
                        runData.setResponse(responseBak);
                    }
                    if (iID != null) {
                        bWriter.flush();
                        super.pageContext.setAttribute(iID, baos.toString());
                    }
                }
            }
        }
        catch (Throwable t) {
            // This covers the IllegalStateException for a missing control and failures in
            // RunData.from; in the latter case no Problem can be recorded.
            logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
            if (runData != null) {
                runData.setProblem(Problem.PORTLET_TITLE_NOT_AVAILABLE);
            }
            result = EVAL_BODY_INCLUDE;
        }
        return result;
    }


    /**
     * Clears the id so a tag instance reused after this call no longer stores the title under the
     * previous name.
     */
    public void resetCustomAttributes() {
        iID = null;
    }
    

    /**
     * Set the <code>id</code> for the variable name.
     * @param aID the variable name
     */
    public void setId(String aID)
    {
        // The id is trimmed before use, so " title " is stored under "title". An empty or
        // whitespace-only value is rejected, and a null value throws NullPointerException from
        // trim.
        iID = aID.trim();        
        if (iID.length() == 0)
        {
            throw new IllegalArgumentException("ComponentLoopTag: Attribute \"id\" cannot be an empty string.");
        }
    }
    

    /**
     * Inner class TEI
     */
    public static class TEI extends TagExtraInfo {

        /**
         * Method getVariableInfo
         * @param aTagData
         */
        public VariableInfo[] getVariableInfo(TagData aTagData) {
            // Declares one String variable named by the id attribute, visible from the start of
            // the tag, or no variables when id is absent. viNum only sizes the array passed to
            // toArray.
            List vi = new LinkedList();
            int viNum = 0;
            String id = aTagData.getAttributeString("id");

            if (id != null) {
                vi.add(new VariableInfo(id, "java.lang.String", true, VariableInfo.AT_BEGIN));
                viNum++;
            }
            return (VariableInfo[]) vi.toArray(new VariableInfo[viNum]);
        }
    }
    /**
     * Field portletTitleTagClass
     */
    static Class portletTitleTagClass;
	/**
	 * This turns ClassNotFoundException into NoClassDefFoundError so the cached Class field and
	 * the logger can be initialised inline.
	 */
	static Class classForName(String className) {
		try{
			return Class.forName(className);
		} catch(ClassNotFoundException e){
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
