/*
 * Passes one named parameter from a JSP tag into the enclosing URL-building tag, taking the value
 * from the value attribute or, when that is absent, from the tag's buffered body. doStartTag and
 * doEndTag split the work on whether iValue is set. setParam then uses the parent's type to decide
 * whether the pair becomes path data, query data or a portlet parameter.
 */
package com.ibm.wps.engine.tags;

import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

public class UrlParamTag extends BodyTagSupport {

    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44, " +
    		"(C) Copyright Sample Vendor 2001, 2005 - All Rights reserved. US Government Users " +
    		"Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
    		"Contract with Sample Vendor.";
    
    private static final Logger cLogger = LogManager.getLogManager().getLogger( UrlParamTag.class );
    
    private String iName;
    
    private String iValue;

    /**
     * Optional type attribute, read only when the parent is a UrlGenerationTag, where null, QUERY,
     * RENDER and ACTION are matched case-insensitively.
     */
    private String iParamType;

    private static final String RENDER = "RENDER";
    private static final String ACTION = "ACTION";
    private static final String QUERY = "QUERY";
    
    public int doStartTag() {
            
        int result = Tag.SKIP_BODY;
        
        // With a value attribute the parameter is set at once and the body is skipped; otherwise
        // EVAL_BODY_BUFFERED makes the container capture the body so doEndTag can use its text.
        if (iValue != null) {
            setParam(this.getParent(), iName, iValue, iParamType);
        }
        else {
            result = EVAL_BODY_BUFFERED;
        }
        
        return result;
    }


    public int doEndTag() {
        
        // Only the body case is handled here, so a parameter given by attribute is never added
        // twice.
        if (iValue == null) {

            String value = bodyContent.getString();
            if (value != null) {
                setParam(this.getParent(), iName, value, iParamType);
            }
        }
        
        return Tag.EVAL_PAGE;
    }

    // Handlers can be reused with the same attribute values, so attributes are cleared only
    // when the handler is released.
    public void release() {
        super.release();
        resetCustomAttributes();
    }

    public void setName(String aName) {
        iName = aName;
    }

    public void setValue(String aValue) {
        iValue = aValue;
    }

    public void setType(String paramType) {
        iParamType = paramType;
    }

    public void resetCustomAttributes() {
        iName = null;
        iValue = null;
        iParamType = null;
    }

    private static void setParam(Tag aTag, String aName, String aValue, String aType) {
        // This package's UrlTag extends the tags2 UrlTag, so it is caught by this first branch.
        // Both branches ignore aType and pick path data when the parent has a command, query data
        // otherwise.
        if (aTag instanceof UrlTag) {
            UrlTag urlTag = (UrlTag)aTag;
            if(urlTag.hasCommand())
                urlTag.addPathData(aName, aValue);
            else
                urlTag.addQueryData(aName, aValue);
        }
        else if(aTag instanceof com.ibm.wps.engine.tags2.UrlTag){
            com.ibm.wps.engine.tags2.UrlTag urlTag = (com.ibm.wps.engine.tags2.UrlTag)aTag;
            if(urlTag.hasCommand())
                urlTag.addPathData(aName, aValue);
            else
                urlTag.addQueryData(aName, aValue);
        }
        else if (aTag instanceof UrlGenerationTag) {
            UrlGenerationTag urlGenerationTag = (UrlGenerationTag)aTag;
            // Example: type "Render" on a parent that references a portlet sets the parameter type
            // to RENDER and adds a portlet parameter. The same type without a referenced portlet,
            // or an unknown type such as "form", adds nothing and logs nothing.
            if (aType == null || aType.equalsIgnoreCase(QUERY)) {                
                urlGenerationTag.addQueryData(aName, aValue);
            } else if (aType.equalsIgnoreCase(RENDER) && urlGenerationTag.isPortletReferenced()) {
                  urlGenerationTag.setPortletParameterType(RENDER);
                  urlGenerationTag.addPortletParameter(aName, aValue);
            } else if (aType.equalsIgnoreCase(ACTION) && urlGenerationTag.isPortletReferenced()) {
                  urlGenerationTag.setPortletParameterType(ACTION);
                  urlGenerationTag.addPortletParameter(aName, aValue);
             }
            }
        else {
            // A parent of any other type drops the parameter and only records an error message.
            if (cLogger.isLogging(100)) {
                cLogger.message(100, "setParam", EngineMessages.ERROR_WRONG_PARENT);
            }
        }
    }
}
