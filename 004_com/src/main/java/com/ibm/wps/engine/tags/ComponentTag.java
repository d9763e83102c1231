package com.ibm.wps.engine.tags;

import com.ibm.wps.composition.elements.Component;

import java.util.LinkedList;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * Finds the current child model associated to the current object and assigns the id variable to it.
 */
public class ComponentTag extends TagSupport {

    static final private String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77," +
                                            " (C) Copyright Example Corp. 2001, 2003 - All Rights reserved." +
                                            " US Government Users Restricted Rights - Use, duplication or" +
                                            " disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * Class used to communicate with JSP to reserve variable name in JSP scope.
     */
    public static class TEI extends TagExtraInfo {

        /**
         * Constructor
         */
        public TEI() {
            super();
        }

        /**
         * Returns VariableInfo array.
         *
         * @return Variable information
         */
        public VariableInfo[] getVariableInfo(TagData aTagData) {
            List vi = new LinkedList();
            int viNum = 0;
            String id= aTagData.getAttributeString("id");
            // Without an id attribute no scripting variable is declared.
            if(id == null)
                return (VariableInfo[])vi.toArray(new VariableInfo[viNum]);
            vi.add(new VariableInfo(id,
                       Component.class.getName(),
                       true,
                       VariableInfo.AT_BEGIN));
            viNum++;
            return (VariableInfo[])vi.toArray(new VariableInfo[viNum]);
        }
    }

    // Tag attribute fields.
    private String iID;

    /**
     * Handles processing at the beginning. Finds current component and
     * assigns it to variable name if found.
     *
     * @return action to perform
     */
    public int doStartTag() throws JspException {
        // The body is never evaluated. The tag only sets the page variable.
        int retVal = SKIP_BODY;

        // Reads the same request attribute as ComponentLoopTag. The value must be a Component,
        // otherwise a ClassCastException leaves this method.
        Component component = (Component)super.pageContext.getRequest().getAttribute("com.ibm.wps.composition.element");
        if (component != null && iID != null) {
            // Page scope attribute from which the AT_BEGIN variable declared by TEI is set. With
            // no component, the attribute is not set.
            super.pageContext.setAttribute(iID,
                                           component);
        }
        return retVal;
    }

    /**
     * Resets custom attributes.
     */
    public void resetCustomAttributes() {
        iID = null;
    }

    /**
     * Sets the variable name to set in the page context data.
     * @param aID name to set
     */
    public void setId(String aID) {
        // A null id throws NullPointerException. Surrounding spaces are trimmed before the empty
        // check.
        iID = aID.trim();
        if (iID.length() == 0) {
            throw new IllegalArgumentException("ComponentTag: Attribute \"id\" cannot be an empty string.");
        }
    }
}
