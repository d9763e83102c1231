package com.ibm.wps.engine.tags;

import com.ibm.portal.Localized;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;

import javax.servlet.jsp.JspException;

/**
 * This class is the tag handler for TitleTag, which is the JSP tag used for 
 * getting a printable representation of a Nav node. This depends on a locale
 * specific name if one exists.
 * 
 */
public class TitleTag extends AbstractLocalizedTag {
        
    /***********************************************************************************************
     * Static section: Declaration of constants that help to identify the compilation unit
     **********************************************************************************************/
    private static final String COPYRIGHT = "Licensed Materials - " +
                                            "Property of Example Corp, " +
                                            "5724-E76, " +
                                            "5724-E77, and " +
                                            "5655-M44, " +
                                            "(C) Copyright Example Corp. " +
                                            "2001, 2005 - All Rights reserved. " +
                                            "US Government Users Restricted Rights - " +
                                            "Use, duplication or disclosure restricted by " +
                                            "GSA ADP Schedule Contract with Example Corp.";
    private static final Logger cLogger = LogManager.getLogManager().getLogger(TitleTag.class);
    
    /***********************************************************************************************
     * Private instance variables
     **********************************************************************************************/
    private Localized iVarName = null;
    
    
    /***********************************************************************************************
     * Tag - Webspecific methods
     **********************************************************************************************/

    /**
     * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
     */
    public int doStartTag() throws JspException {
        Localized navNode = null;
        int result = SKIP_BODY;

        // An explicit varname takes precedence over the node stored in the page attribute
        // "wpsNavNode".
        if (iVarName == null) {
            // Get the current node from the page context
            navNode = (Localized) pageContext.getAttribute("wpsNavNode");
        } else {
            navNode = iVarName;
        }

        if (navNode != null) {
            // Output the title of the node
            try {
                // iLocale is inherited from AbstractLocalizedTag; when set, it is passed to
                // printTitle explicitly.
                if (iLocale != null) {
                    printTitle(navNode, iLocale);
                } else {
                    printTitle(navNode);
                }
                // The body is included only after the title was printed; a missing node or an I/O
                // failure skips it.
                result = EVAL_BODY_INCLUDE;        
            } catch (IOException e) {
                // Unlike the other tags, an I/O failure is only logged here, not rethrown.
                cLogger.message(100, "doStartTag()", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, e);
            }
        } else {
            // A missing node is not an error; it is only traced at level 112.
            if (cLogger.isLogging(112))
                cLogger.text(112, "doStartTag()", "no navigation node could be found");
        }

        return result;
    }

    /**
     * @see javax.servlet.jsp.tagext.Tag#doEndTag()
     */
    public int doEndTag() throws JspException {
        // Also clears the inherited locale, so a reused handler does not print the next title in
        // this locale.
        iLocale = null;
        iVarName = null;
        return EVAL_PAGE;
    }

    /***********************************************************************************************
     * Naming and defining section: Other public methods which are not part of the
     *                              tag method, bean getter / setter mechanism
     **********************************************************************************************/

    public void setVarname(Localized aVarName) {
        iVarName = aVarName;
    }

}
