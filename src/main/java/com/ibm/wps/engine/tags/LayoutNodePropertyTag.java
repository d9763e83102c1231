/*
 * Reads one named property from the metadata of a given layout node. It either writes the
 * property's string form to the page or, when var is set, stores the value as a page attribute
 * under that name. The body is included only when the property exists. The JSP container fills the
 * three fields through the setters before doStartTag, and release clears them.
 */
package com.ibm.wps.engine.tags;

import com.ibm.portal.MetaData;
import com.ibm.portal.ModelException;
import com.ibm.portal.content.LayoutNode;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.VariableInfo;

public class LayoutNodePropertyTag extends TagSupport {
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, "
	    + "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. "
	    + "US Government Users Restricted Rights - Use, duplication or disclosure "
	    + "restricted by GSA ADP Schedule Contract with Example Corp.";
    private final static Logger cLogger = LogManager.getLogManager().getLogger(LayoutNodePropertyTag.class);

    /**
     * The layout node whose metadata is read.
     */
    private LayoutNode iVarName = null;

    /**
     * The metadata key to look up.
     */
    private String iPropertyName = null;

    /**
     * The optional page attribute name; when it is null the value is written to the output
     * instead.
     */
    private String iVar = null;

    /*
     * (non-Javadoc)
     * 
     * @see javax.servlet.jsp.tagext.Tag#doEndTag()
     */
    public int doEndTag() throws JspException {
        // The attributes stay as set here and are cleared only in release.
        return EVAL_PAGE;
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.servlet.jsp.tagext.Tag#release()
     */
    public void release() {
        super.release();
        // Clears all attributes so a released tag instance does not keep the previous node.
        iVarName = null;
        iPropertyName = null;
        iVar = null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag() throws JspException {
        int result = SKIP_BODY;
        // Without a node nothing is written and the body is skipped.
        if (iVarName != null) {
            try {
                MetaData md = iVarName.getMetrics();
                Object property = md.getValue(iPropertyName);
                if (property != null) {
                    // The body is included in both branches, whether the value was stored or
                    // written.
                    result = EVAL_BODY_INCLUDE;
                    if (iVar != null) {
                        // The value keeps its runtime type; TEI declares it only as Object.
                        pageContext.setAttribute(iVar, property);
                    }
                    else {
                        pageContext.getOut().write(property.toString());
                    }
                }
            }
            catch (IOException e) {
                // An error keeps whatever result was already chosen. A write failure after the
                // property was found still returns EVAL_BODY_INCLUDE, while a getMetrics failure
                // returns SKIP_BODY; other runtime exceptions are not caught here.
                cLogger.message(100, "doStartTag()",
                        EngineMessages.ERROR_UNEXPECTED_EXCEPTION, e);
            }
            catch (ModelException e) {
                cLogger.message(100, "doStartTag()",
                        EngineMessages.ERROR_UNEXPECTED_EXCEPTION, e);
            }
        }
        return result;
    }

    public void setVarname(LayoutNode aVarName) {
        iVarName = aVarName;
    }

    public void setPropertyname(String aPropertyName) {
        iPropertyName = aPropertyName;
    }

    public void setVar(String aVarName) {
        iVar = aVarName;
    }

    public static class TEI extends TagExtraInfo {
        /**
         * A shared empty array is returned whenever no var attribute is given.
         */
        private static VariableInfo[] EMPTY = new VariableInfo[0];

        /*
         * (non-Javadoc)
         * 
         * @see javax.servlet.jsp.tagext.TagExtraInfo#getVariableInfo(javax.servlet.jsp.tagext.TagData)
         */
        public VariableInfo[] getVariableInfo(TagData aTagData) {
            String var = aTagData.getAttributeString("var");
            // A variable is declared only when var is present, and it takes the name given in that
            // attribute.
            if (var != null) {
	            VariableInfo[] result = new VariableInfo[1];
	            result[0] = new VariableInfo(var, Object.class.getName(), 
	                                         true, VariableInfo.NESTED);
	            return result;
            } else {
            	return EMPTY;
            }
        }
    }
}
