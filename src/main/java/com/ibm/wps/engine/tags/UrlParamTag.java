package com.ibm.wps.engine.tags;

import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

/**
 * <block>
 * <sdoc><p>Sets the named parameter to be added to the URL built by the parent tag.
 * </p></sdoc></block>
 *
 */
public class UrlParamTag extends BodyTagSupport {
    private static final Logger cLogger = LogManager.getLogManager().getLogger(UrlParamTag.class);

    private String iName;
    private String iValue;
    private String iParamType;

    // types of params transferred to portlets
    private static final String RENDER = "RENDER";
    private static final String ACTION = "ACTION";
    private static final String QUERY = "QUERY";

    /**
     * Passes the value attribute to the parent if present; otherwise the body is evaluated.
     */
    public int doStartTag() {

        // A value attribute wins over the body. With a value the body is skipped; otherwise it is
        // buffered so doEndTag can read it.
        int ret = SKIP_BODY;
        if (iValue != null) {
            setParam(getParent(), iName, iValue, iParamType);
        } else {
            ret = EVAL_BODY_BUFFERED;
        }
        return (ret);
    }

    /**
     * Uses the body content as the value if no value attribute was given.
     */
    public int doEndTag() {
        // Runs only when no value attribute was given. If no body content was buffered, no
        // parameter is added.
        if (iValue == null) {
            // the param tag is not empty, therefore the value is specified as the body content
            // of this tag
            String val = bodyContent != null ? bodyContent.getString() : null;
            if (val != null) {
                setParam(getParent(), iName, val, iParamType);
            }
        }
        return (EVAL_PAGE);
    }

    /**
     * Resets the attributes when the container gives up the handler; a pooled handler keeps
     * them, as the container need not set them again.
     */
    public void release() {
        super.release();
        resetCustomAttributes();
    }

    /**
     * <attribute name="name">
     * <type>java.lang.String</type>
     * <sdoc><p>The name of the variable being set.</p>
     * </sdoc>
     * </attribute>
     */
    public void setName(String name) {
        iName = name;
    }


    /**
     * <attribute name="value">
     * <type>java.lang.String</type>
     * <sdoc><p>The value of the variable being set. If not specified, the body content of this tag is used.</p>
     * </sdoc>
     * </attribute>
     */
    public void setValue(String value) {
        iValue = value;
    }

    /**
     * <attribute name="type">
     * <type>java.lang.String</type>
     * <sdoc><p>The type of the parameter. Valid values are 'query', 'action' and 'render'; 'action' and 'render'
     * apply only when the parent references a portlet.</p>
     * </sdoc>
     * </attribute>
     */
    public void setType(String paramType) {
        iParamType = paramType;
    }

    /**
     * Resets custom attributes to default values. Ensures that the reused tag handler does not carry over the
     * values from a preceding tag.
     */
    public void resetCustomAttributes() {
        iName = null;
        iValue = null;
        iParamType = null;
    }

    /*
     *  Sets the parameter on the parent URL tag.
     */
    private static void setParam(javax.servlet.jsp.tagext.Tag parent, String name, String value,
        String iParamType) {

        // Only the direct parent is consulted. For both UrlTag classes the type is ignored: a
        // parent with a command receives path data, any other parent receives query data.
        if (parent instanceof UrlTag) {
            UrlTag p = (UrlTag) parent;
            if (p.hasCommand()) {
                p.addPathData(name, value);
            } else {
                p.addQueryData(name, value);
            }
        } else if (parent instanceof com.ibm.wps.engine.tags2.UrlTag) {
            com.ibm.wps.engine.tags2.UrlTag p = (com.ibm.wps.engine.tags2.UrlTag) parent;

            if (p.hasCommand()) {
                p.addPathData(name, value);
            } else {
                p.addQueryData(name, value);
            }
        } else if (parent instanceof UrlGenerationTag) {
            UrlGenerationTag p = (UrlGenerationTag) parent;

            // A missing type or "query" (any case) adds query data. "render" and "action" need a
            // referenced portlet. Any other combination drops the parameter silently.
            if ((iParamType == null) || iParamType.equalsIgnoreCase(QUERY)) {
                p.addQueryData(name, value);
            } else if (iParamType.equalsIgnoreCase(RENDER) && p.isPortletReferenced()) {
                p.setPortletParameterType(RENDER);
                p.addPortletParameter(name, value);
            } else if (iParamType.equalsIgnoreCase(ACTION) && p.isPortletReferenced()) {
                p.setPortletParameterType(ACTION);
                p.addPortletParameter(name, value);
            }
        } else if (cLogger.isLogging(100)){
            cLogger.message(100, "setParam", EngineMessages.ERROR_WRONG_PARENT_0);
        }
    }

}
