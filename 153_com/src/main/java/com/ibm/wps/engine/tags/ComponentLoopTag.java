package com.ibm.wps.engine.tags;

import com.ibm.portal.SearchableTreeModel;
import com.ibm.portal.content.CompositionNode;
import com.ibm.portal.content.LayoutNode;
import com.ibm.wps.composition.elements.Control;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Iterator;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * Loops over child nodes of the context component.
 * The id provided in the attribute {@link #setId} is saved to pageContext under scope
 * {@link javax.servlet.jsp.PageContext#PAGE_SCOPE PAGE_SCOPE}
 */
public class ComponentLoopTag extends TagSupport {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/** The Logger.    */
	private static final Logger cLogger =
		LogManager.getLogManager().getLogger(com.ibm.wps.engine.tags.ComponentLoopTag.class);

	/** The attribute "var" of the tag. */
	private String iID = null;

	/** The components in the context of this tag's iteration. */
	private Iterator iComponents = null;
	
	/** The node in this tag's iteration. */
	private CompositionNode iComponent = null;

    /**
     * Begins the iteration, setting the iterator for this tag in the context.
     *
     * @return  the next element in the iteration, or <code>SKIP_BODY</code> if none such.
     */
    public int doStartTag() {
        try {
            final RunData runData = RunData.from(pageContext.getRequest());
            final SearchableTreeModel currentComposition = (SearchableTreeModel) runData.getAttribute("com.ibm.wps.composition");
            final Object container = runData.getAttribute("com.ibm.wps.composition.element");
            // With no current element, iComponents stays null and the body is skipped.
            if (container != null) {
                iComponents = currentComposition.getChildren(container);
            }
        } catch (final Throwable th) {
            cLogger.message(
                100,
                "doStartTag",
                EngineMessages.ERROR_UNEXPECTED_EXCEPTION,
                th);
        }
        // Reuses doAfterBody to move to the first child that is shown, so starting and continuing
        // apply the same skip rule.
        return doAfterBody();
    }

    /**
     * Continues the iteration, returning <code>EVAL_BODY_AGAIN</code> if the iteration has more elements,
     * <code>SKIP_BODY</code> otherwise.
     *
     * @return  the next element in the iteration, or <code>SKIP_BODY</code> if none such.
     */
    public int doAfterBody() {
        int result = SKIP_BODY;
        try {
            // Skipped children are passed over within one call, so each body pass sees a node that
            // is shown.
            while ((iComponents != null) && iComponents.hasNext()) {
                iComponent = (CompositionNode) iComponents.next();
                // Skip controls that have no portlet holder
                if (!(iComponent instanceof Control)
                    || (((Control) iComponent).getPortletHolder() != null)) {
                    // Without an id or var, the node is reachable only through getComponent.
                    if (iID != null) {
                        pageContext.setAttribute(iID, iComponent, PageContext.PAGE_SCOPE);
                    }
                    result = EVAL_BODY_AGAIN;
                    break;
                }
            }
        } catch (final Throwable th) {
            cLogger.message(
                100,
                "doAfterBody",
                EngineMessages.ERROR_UNEXPECTED_EXCEPTION,
                th);
        }
        return result;
    }

    /**
     * Processes the end tag, after the attributes have been set, and cleanup.
     *
     * @return  the constant <code>Tag.EVAL_PAGE</code> always.
     */
    public int doEndTag() {
        resetCustomAttributes();
        return EVAL_PAGE;
    }

    public void resetCustomAttributes(){
        iID = null;
        iComponents = null;
        iComponent = null;
    }
    

	/** 
	 * @see javax.servlet.jsp.tagext.Tag#release()
	 */
	public void release() {
		if (iID != null) {
			pageContext.removeAttribute(iID, PageContext.PAGE_SCOPE);
		}
	}

	/**
	 * Sets the name of the script variable; it must not be empty.
	 */
	public void setId(String aID) {
		iID = aID.trim();
		// Checked after trimming, so a whitespace-only id is rejected as well.
		if (iID.length() == 0) {
			throw new IllegalArgumentException("ComponentLoopTag: Attribute \"id\" cannot be an empty string.");
		}
	}
	
	/**
	 * Sets the name of the script variable.
	 */
	public void setVar(String aVarName) {
		// Trimmed like setId, but an empty result is not rejected here.
		iID = aVarName.trim();
	}

	/**
	 * Gets the component iterated over during this tag's iteration.
	 * @return an individual node.
	 */
	CompositionNode getComponent() {
		return iComponent;
	}

	/**
	 * Declares the scripting variable, named by "var" or else by "id". It is typed LayoutNode,
	 * newly declared, and visible only inside the tag body. No variable is declared when neither
	 * attribute is given.
	 */
	public static class TEI extends TagExtraInfo{
		private static final VariableInfo[] EMPTY = new VariableInfo[0];
		public VariableInfo[] getVariableInfo(TagData aTagData) {
			String id;
			VariableInfo[] result = EMPTY;
			
			id = aTagData.getAttributeString("var");
			if( id == null )
				id = aTagData.getAttributeString("id");
			
			if(id != null ){
				result = new VariableInfo[1];
				result[0] = 
					new VariableInfo(
					id,
					LayoutNode.class.getName(),
					true,
					VariableInfo.NESTED);
			}
			
			return result;
		}
	}
}
