/*
 * Renders the localized title of a navigation node, taken from the varname attribute or else from
 * the page attribute wpsNavNode. When the inherited iVar is unset, the title is printed, using
 * iLocale when one is set. When iVar is set, the title is handed to setBean and the body is
 * included. doEndTag then calls removeBean under the same iVar check, so the bean exists only
 * around the body.
 */
package com.ibm.wps.engine.tags;

import com.ibm.portal.Localized;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;

import javax.servlet.jsp.JspException;

/**
    This class implements the functionality of the title tag:
    it writes or exposes the localized title of a navigation node.
*/
public class TitleTag extends AbstractLocalizedTag
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";
	
    private static final long serialVersionUID = 6103L;
    
    private static final Logger cLogger = LogManager.getLogManager().getLogger(TitleTag.class);
    private Localized iVarName;

    public int doEndTag() throws JspException
    {
        if (iVar != null)
        {
            removeBean();
        }        
        return EVAL_PAGE;
    }

    public int doStartTag() throws JspException
    {
        // An explicit varname takes precedence over the page attribute, and the page attribute is
        // cast to Localized, so another type stored there throws ClassCastException.
        Localized localized = iVarName == null ? 
                (Localized)pageContext.getAttribute("wpsNavNode")
                :iVarName;
        int returnVal = SKIP_BODY;
        if (localized != null)
        {            
            if (iVar == null)
            {
                try
                {
                    if (iLocale != null)
                    {
                        printTitle(localized, iLocale);
                    }
                    else
                    {
                        printTitle(localized);    
                    }
                }
                catch (IOException e)
                {
                    // A write failure is logged and swallowed, so the tag returns SKIP_BODY
                    // instead of failing the page.
                    cLogger.message(100, "doStartTag()", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
                }
            }
            else
            {
                setBean(getLocalizedTitle(localized, iLocale)); 
                returnVal = EVAL_BODY_INCLUDE;
            }                        
        }
        else
        {
            // With no node, nothing is written and the body is skipped, and the trace text is
            // logged only when isLogging(112) holds.
            if (cLogger.isLogging(112))
            {
                cLogger.text(112, "doStartTag()", "no navigation node could be found");            
            }
        }
        return returnVal;
    }
    
    public void release()
    {
        // Cleared before super.release() so that a reused handler does not keep the previous node.
        iVarName = null;
        
        super.release();
    }


    // ******************************************************************************************************************
    // Custom attribute setters
    // Methods called when the jsp container passes the configuration specified in jsp page
    // ******************************************************************************************************************


    public void setVarname(final Localized aVarName)
    {
        this.iVarName = aVarName;
    }  

}
