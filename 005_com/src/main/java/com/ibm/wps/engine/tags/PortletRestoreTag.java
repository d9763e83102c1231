/*
 * Provides a JSP tag that exposes a URL changing the current portlet window's state to NORMAL, but
 * only when the page context holds the minimax marker attribute. doStartTag calls the static
 * createURL and, on success, publishes the URL as a page attribute, passes it to the base class
 * through setURL and includes the body. Otherwise the body is skipped. The nested TEI declares
 * that page attribute as a scripting variable of the URL type.
 */
package com.ibm.wps.engine.tags;

import com.ibm.portal.URL;
import com.ibm.portal.WpsException;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.elements.Control;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.commands.ChangePortletState;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

import org.apache.jetspeed.portlet.PortletWindow;

/**
 * This tag should be used within the JSP page to create a restore link which
 * changes the portlet state to normal. If no restore link can be generated,
 * then the body of the tag is not evaluated and nothing is rendered.
 */
public class PortletRestoreTag extends UrlParentTagBase {

    private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Name of the page attribute that holds the restore URL. TEI declares the same name so code in
     * the tag body can use it as a variable.
     */
    private static final String WPS_PORTLET_RESTORE_URL = "wpsPortletRestoreURL";

    /**
     * Standard class initialization.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(PortletRestoreTag.portletRestoreTagClass == null ? ( PortletRestoreTag.portletRestoreTagClass = classForName("com.ibm.wps.engine.tags.PortletRestoreTag")) : PortletRestoreTag.portletRestoreTagClass );
     
    public PortletRestoreTag() {
    }

    /**
     * Method that is triggered when the tag starts.
     * @return EVAL_BODY_INCLUDE if a restore URL was created, otherwise SKIP_BODY.
     */
    public int doStartTag() {
        int result = SKIP_BODY;
        // Any failure, including a missing control, is logged and leaves SKIP_BODY, so nothing is
        // rendered.
        try {
            RunData runData = RunData.from(pageContext.getRequest());
            URL url = createURL(pageContext,runData);
            if (url != null) {
               pageContext.setAttribute(WPS_PORTLET_RESTORE_URL, url);
               setURL(url);
               result = EVAL_BODY_INCLUDE;
            }
        }
        catch (Throwable t) {
            logger.message(100,"doStartTag",EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
        }
        return result;
    }

    public static URL createURL(PageContext pageContext, RunData runData) throws WpsException {
        URL url = null;
        
        Control control = (Control) runData.getAttribute("com.ibm.wps.composition.element");
        if (control == null)
        {
            throw new IllegalStateException("PortletRestoreTag: Control cannot be found!");            
        }

        // The minimax attribute acts as a one-shot marker and is removed once a URL has been made.
        // A second createURL call in the same page returns null unless the marker is set again.
        Object obj = pageContext.getAttribute("com.ibm.wps.engine.minimax");
        if (obj != null) {
            Composition c = (Composition) runData.getAttribute("com.ibm.wps.composition");
            // The URL targets the current composition and this control, with NORMAL as the new
            // window state.
            url = ChangePortletState.getURL(runData, c.getID(), control.getID(), PortletWindow.State.NORMAL);
            pageContext.removeAttribute("com.ibm.wps.engine.minimax");
        }
        return url;
    }

    /**
     * Field portletRestoreTagClass
     */
    static Class portletRestoreTagClass;
    
    /**
     * Inner class TEI
     */
    public static class TEI extends TagExtraInfo {

        /**
         * Field urlClass
         */
        static Class urlClass;

        /**
         * Method getVariableInfo
         * @param aTagData
         */
        public VariableInfo[] getVariableInfo(TagData aTagData) {
            // NESTED scope limits the variable to the tag body, which is evaluated only when a URL
            // exists.
            return new VariableInfo[] {
                    new VariableInfo(WPS_PORTLET_RESTORE_URL,
                                     (urlClass == null ? ( urlClass = classForName("com.ibm.portal.URL")) : urlClass ).getName(),
                                     true,
                                     VariableInfo.NESTED)};
        }
    }
    /**
     * This turns ClassNotFoundException into NoClassDefFoundError so the cached Class fields can
     * be filled inline.
     */
    static Class classForName(String className) {
		try{
			return Class.forName(className);
		} catch(ClassNotFoundException e){
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
