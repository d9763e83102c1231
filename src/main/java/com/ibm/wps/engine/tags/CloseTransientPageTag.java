/*
 * Decides whether the page being rendered is a launched (transient) page and, if so, exposes a URL
 * that closes it to the tag's body. doStartTag finds the content node, either from a navigation
 * node already stored in page scope or from the request's navigation selection model, and asks
 * CloseTransientPageCommand for the close URL. The body is included only when that URL exists; it
 * is stored in page scope as "closePageURL", and the nested TEI class declares it as a scripting
 * variable. doEndTag clears the per-use fields so a reused tag instance starts empty.
 */
package com.ibm.wps.engine.tags;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.URL;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.commands.CloseTransientPageCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.pagelaunching.LaunchedPage;
import com.ibm.wps.state.StateHandlingMessages;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * This tag embeds the test to detect if a transient page is being displayed.
 * If the test finds a transient page is displayed it exports a URL to close it
 * inside a pageScope variable "closePageURL".
 * 
 */
public class CloseTransientPageTag extends TagSupport
{
    
    private final static String COPYRIGHT =
                    "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "
                    + "(C) Copyright Example Vendor 2001, 2004 - All Rights reserved. "
                    + "US Government Users Restricted Rights - Use, duplication or "
                    + "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    /** The node being displayed */
    private NavigationNode navigationNode = null;
    
    /** The resulting iURL */
    private com.ibm.portal.URL iURL = null;

    /** The name of the page attribute holding the URL to close the page. */
    public static final String PARAMETER_CLOSE_PAGE_URL = "closePageURL";    
    

    /** The logger instance of this class. */
    private static final Logger LOGGER = 
        LogManager.getLogManager().getLogger(com.ibm.wps.engine.tags.CloseTransientPageTag.class);


    /**
     * Constructs a special tag to test whether transient page is being
     * displayed.
     */
    public CloseTransientPageTag()
    {
    }

    
    /**
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag() throws JspException
    {
        try
        {
            ContentNode selectedNode = null;
            
            // A navigation node already placed in page scope under "wpsNavNode" takes precedence,
            // so the request's current selection is consulted only when that attribute is absent.
            NavigationNode incomingNavigationNode = (NavigationNode) pageContext.getAttribute("wpsNavNode");
            
            if(incomingNavigationNode != null)
            {
                selectedNode = incomingNavigationNode.getContentNode();
            }
            else
            {
                ServletRequest servletRequest = pageContext.getRequest();

                NavigationSelectionModel navigationSelectionModel = ModelUtil.from(servletRequest).getNavigationSelectionModel();
                
                // With nothing selected there is no page to close, so the body is skipped and no
                // attribute is set.
                if(navigationSelectionModel.getSelectedNode() == null)
                {
                    return SKIP_BODY;
                }
    
                // The selection model's result is cast to NavigationNode; any other type would
                // fail here with a ClassCastException, which none of the catch blocks below
                // handle.
                selectedNode = ((NavigationNode) navigationSelectionModel.getSelectedNode()).getContentNode();
            }

            /*
             * Sets the closePageURL if and only if the current page is a
             * transient page.
             */
            if(selectedNode instanceof LaunchedPage)
            {                
                // Only a LaunchedPage carries the extension point ID, and the close command needs
                // both that ID and the page's own object ID.
                LaunchedPage launchedPage = (LaunchedPage) selectedNode;
                ObjectID epID = launchedPage.getExtensionPointID();
                ObjectID nodeID = selectedNode.getObjectID();                                
                
                // The URL is kept in a field as well as in page scope; a null result falls through
                // to SKIP_BODY, so the body never sees an unset variable.
                iURL = CloseTransientPageCommand.getURL(RunData.from(pageContext.getRequest()), nodeID, epID);
                
                if (iURL != null)
                {
                    // The attribute must be set before EVAL_BODY_INCLUDE is returned, because the
                    // body is evaluated directly afterwards and reads "closePageURL" through the
                    // variable declared by TEI.
                    pageContext.setAttribute(PARAMETER_CLOSE_PAGE_URL, iURL);
                    return EVAL_BODY_INCLUDE;
                }
            }
        }
        catch(StateManagerException ex)
        {
            // State and model failures are logged rather than rethrown, so a failed lookup hides
            // the body instead of breaking the page.
            LOGGER.message( 100,
                            "doStartTag()",
                            StateHandlingMessages.FWST_STATE_MANAGER_0, ex);
        }
        catch(StateException ex)
        {
            LOGGER.message( 100,
                            "doStartTag()",
                            StateHandlingMessages.FWST_STATE_0, ex);
            
        }
        catch(ModelException e)
        {
            LOGGER.message( 100,
                    "doStartTag()",
                    EngineMessages.EXCEPTION_OCCURRED_ERROR_0, e);
        }
        

        return SKIP_BODY;
    }


    /**
     * Default reset implementation to reset custom attribute values to null or
     * zero.  
     */
    public void resetCustomAttributes()
    {
        // Only the two instance fields are cleared; an attribute already placed in page scope
        // stays there.
        navigationNode = null;
        iURL = null;
    }

    
    /**
     * @see javax.servlet.jsp.tagext.Tag#doEndTag()
     */
    public final int doEndTag()
    {
        // Fields are reset here because JSP containers may pool and reuse tag instances; without
        // this a URL could outlive the tag use that built it.
        resetCustomAttributes();
        return EVAL_PAGE;
    }


    /*--------------------------------------------------------------------------
     * <code>TagExtraInfo</code> class for CloseTransientPageTag
     *------------------------------------------------------------------------*/    
    public static class TEI extends TagExtraInfo {
        /**
         * The array is built once when the class loads and is shared by every call, since the
         * declared variable never depends on the tag's attributes.
         */
        private static VariableInfo[] vi;
        
        static {
            vi = new VariableInfo[1];
            // True marks a newly declared variable of type URL, and NESTED limits its visibility
            // to the tag body, the only place where the value is guaranteed to be set.
            vi[0] = new VariableInfo(PARAMETER_CLOSE_PAGE_URL,
                                     URL.class.getName(),
                                     true,
                                     VariableInfo.NESTED);
        }
        
        @Override
        public VariableInfo[] getVariableInfo(TagData tagData) {
            return vi;
        }
    }
    
}
