package com.ibm.wps.engine.tags;

import com.ibm.wps.composition.elements.Component;
import com.ibm.wps.composition.elements.Container;
import com.ibm.wps.composition.elements.Control;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * Gets assigned the current layout, looks though its children and invokes its body on each child,
 * assigning the current render child into the id attribute.
 */
public class ComponentLoopTag extends TagSupport {

    static final private String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77," +
                                            " (C) Copyright Example Corp. 2001, 2003 - All Rights reserved." +
                                            " US Government Users Restricted Rights - Use, duplication or" +
                                            " disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** Logger for this class. */
    private static final Logger cLogger = LogManager.getLogManager().getLogger(ComponentLoopTag.class);

    // Tag attribute fields.
    private String iID;

    // Instance fields
    private Iterator iComponents;
    /**
     * Child currently exposed to the body. A nested ComponentRenderTag reads it through
     * getComponent.
     */
    private Component iComponent;

    /**
     * Handles processing at the beginning of the opening tag to this tag.
     * @return action to perform
     */
    public int doStartTag() {
        try {
            // The request attribute must hold a Container. Any other type throws a
            // ClassCastException, which is logged, and the loop then has no children.
            Container layout = (Container) super.pageContext.getRequest().getAttribute("com.ibm.wps.composition.element");
            if (layout != null) {
                iComponents = layout.children();
            }
        } catch (Throwable err) {
            cLogger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, err);
        }
        // Reuses doAfterBody to move to the first eligible child. If there is none, the body is
        // skipped.
        return doAfterBody();
    }

    /**
     * After the body is evaluated, check for the next child and re-evaluate the body, otherwise
     * continue to rest of page. Controls without a portlet holder are skipped.
     */
    public int doAfterBody() {
        int retVal = SKIP_BODY;
        try {
            while (iComponents != null && iComponents.hasNext()) {
                iComponent = (Component) iComponents.next();
                // Controls without a portlet holder are passed over, so the body runs only for
                // children that have one.
                if ((iComponent instanceof Control) && (((Control) iComponent).getPortletHolder() == null)) {
                    continue;
                }
                if (iID != null) {
                    super.pageContext.setAttribute(iID, iComponent);
                }
                // Stops after one child. doAfterBody is called again after each evaluation of the
                // body and moves to the next child.
                retVal = EVAL_BODY_AGAIN;
                break;
            }
        } catch (Throwable err) {
            // catch unhandled exceptions
            cLogger.message(100, "doAfterBody", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, err);
        }
        return retVal;
    }

    /**
     * Ends this UI.
     */
    public int doEndTag() {
        // After this, getComponent returns null, so a render tag outside the loop finds no
        // component.
        String id = iID;
        resetCustomAttributes();
        // The id is kept so that release can remove the page attribute.
        iID = id;
        return EVAL_PAGE;
    }

    /**
     * Resets custom attributes.
     */
    public void resetCustomAttributes() {
        iID = null;
        iComponents = null;
        iComponent = null;
    }

    /**
     * Removes the id variable from the page context.
     */
    public void release() {
        if (iID != null) {
            super.pageContext.removeAttribute(iID);
        }
    }

    /**
     * Sets the variable name to set in the page context data, with the next render child
     * for each iteration.
     * @param aID name of variable
     */
    public void setId(String aID) {
        // A null id throws NullPointerException. Surrounding spaces are trimmed, so " item "
        // becomes "item".
        iID = aID.trim();
        if (iID.length() == 0) {
            throw new IllegalArgumentException("ComponentLoopTag: Attribute \"id\" cannot be an empty string.");
        }
    }

    /**
     * @return Component
     */
    Component getComponent() {
        return iComponent;
    }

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
            List vi = new ArrayList();
            int viNum = 0;
            String id = aTagData.getAttributeString("id");
            if (id != null) {
                // Declares the id as a scripting variable of type Component, available from the
                // start tag on. Without an id, no variable is declared.
                vi.add(new VariableInfo(id, Component.class.getName(), true, VariableInfo.AT_BEGIN));
                viNum++;
            }
            return (VariableInfo[]) vi.toArray(new VariableInfo[viNum]);
        }
    }

}
