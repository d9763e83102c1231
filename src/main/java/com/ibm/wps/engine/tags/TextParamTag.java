package com.ibm.wps.engine.tags;

import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

/**
 * Child of TextTag that supplies one positional argument, taken from the "value" attribute or,
 * when that is unset, from the tag body.
 */
public class TextParamTag extends BodyTagSupport {
    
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
    private static final Logger logger = LogManager.getLogManager().getLogger(TextParamTag.class);
    
    /***********************************************************************************************
     * Private instance variables
     **********************************************************************************************/
    private String iValue = null;
    
    
    /***********************************************************************************************
     * Tag - Webspecific methods
     **********************************************************************************************/
    
    /**
     * @see javax.servlet.jsp.tagext.BodyTagSupport#doStartTag()
     */
    public int doStartTag() {
        // With a value attribute the parameter is added at once and the body is never evaluated.
        int result = SKIP_BODY;
        if (iValue != null) {
            setParam(getParent(), iValue);
        } else {
            // Without a value the body is buffered so doEndTag can read it as the parameter.
            result = EVAL_BODY_BUFFERED;
        }
        return result;
    }

    /**
     * @see javax.servlet.jsp.tagext.Tag#doEndTag()
     */
    public int doEndTag() {
        // bodyContent is null when the body was skipped, so this branch only handles the
        // buffered-body case.
        if (iValue == null && bodyContent != null) {
            // no value attribute, but body
            String value = bodyContent.getString();
            
            if (value != null) {
                setParam(getParent(), value);
            }
        }
        // Handlers can be reused for later occurrences, so the value must not carry over into the
        // next use.
        resetCustomAttributes();
        return EVAL_PAGE;        
    }
    
    
    /***********************************************************************************************
     * Naming and defining section: Other public methods which are not part of the
     *                              tag method, bean getter / setter mechanism
     **********************************************************************************************/
    public void setValue(String aValue) {
        iValue = aValue;
    }
    
    public void resetCustomAttributes() {
        iValue = null;
    }

    /**
     * This method sets a parameter in the tag's parent container tag.
     */
    private static void setParam(Tag aTag, String aValue) {
        // sanity check - aTag must be an instance of TextTag
        if(aTag instanceof TextTag) {
            ((TextTag)aTag).addParam(aValue);
        } else {
            // A parameter placed outside a TextTag is dropped and only logged; the page keeps
            // rendering.
            logger.message(100, "setParam", EngineMessages.ERROR_TEXTTAG);
        }
    }
    


}
