/*
 * Writes a URL for one navigation node into the JSP output: a selection link, or an expand or
 * collapse link, chosen by the type attribute. doStartTag takes the node from the varname
 * attribute or the "wpsNavNode" page attribute. Except for URL-type content nodes, getEngineURL
 * copies the current request state into a new EngineURL, an accessor controller changes that copy,
 * and writeDispose writes and releases the URL. State and I/O failures are logged and nothing is
 * written. The static Class fields cache factory classes that loadClass resolves on first use.
 */
package com.ibm.wps.engine.tags;

import com.ibm.portal.Identifiable;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.ContentURL;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.state.Constants;
import com.ibm.portal.state.DisposableURL;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.expansionstates.ExpansionStatesAccessorController;
import com.ibm.portal.state.accessors.expansionstates.ExpansionStatesAccessorFactory;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorFactory;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.accessors.url.URLAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.url.URLContextConstants;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class NavigationUrlTag extends TagSupport {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77,"
            + " and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government"
            + " Users Restricted Rights - Use, duplication or disclosure restricted by"
            + " GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Filled on first use by the logger initializer below and then reused.
     */
    static Class navigationUrlTagClass;

    /**
     * Because this field is declared after navigationUrlTagClass, the cache is still null here, so
     * loadClass resolves the class during class initialization.
     */
    private static final Logger cLogger = LogManager.getLogManager().getLogger(navigationUrlTagClass == null ? navigationUrlTagClass = loadClass("com.ibm.wps.engine.tags.NavigationUrlTag") : navigationUrlTagClass);     
        
    // The type attribute value for writing a select url.
    private static final String TYPE_LINK         = "link";
    /**
     * The ID_ values are stored in iType by setType and drive the switch in doStartTag; 0 is not
     * among them and means no valid type.
     */
    private static final int    ID_LINK           = 1;
    
    // The type attribute value for writing an expand url.
    private static final String TYPE_EXPAND       = "expand";
    private static final int    ID_EXPAND         = 2;
    
    // The type attribute value for writing a collapse url.
    private static final String TYPE_COLLAPSE     = "collapse";
    private static final int    ID_COLLAPSE       = 3;
        
    /**
     * Stays 0 until setType matches one of the three type names, and then doStartTag writes
     * nothing.
     */
    private int             iType   = 0;
    /**
     * Null makes doStartTag fall back to the "wpsNavNode" page attribute.
     */
    private NavigationNode  iVarname   = null;
    /**
     * Null leaves getEngineURL on the default URL context; TRUE or FALSE selects the
     * allow-relative or disallow-relative context.
     */
    private Boolean iAllowRelativeURL = null;
    
    /**
     * Type and node are kept so a pooled tag instance reused with the same attributes still has them.
     */
    public int doEndTag() throws JspException
    {
        // The rest of the page is always evaluated, whatever doStartTag produced.
        return EVAL_PAGE;
    }

    /**
     * Type and node are cleared when the container releases the tag instance.
     */
    public void release()
    {
        super.release();
        iType = 0;
        iVarname = null;
    }
    
    /**
     * Returns 1 (EVAL_BODY_INCLUDE) only after a URL has been written, otherwise 0 (SKIP_BODY), so
     * the tag body is evaluated only when a URL was written.
     */
    public int doStartTag() throws JspException {
        // Set default result to 0. Result will be set to 1 if output has been written.
        int result = 0;
        // Get resource attribute or pageContext one as default.
        NavigationNode lNavNode = (NavigationNode)((iVarname == null) ? pageContext.getAttribute("wpsNavNode") : iVarname);
        
        // Without a node nothing is written and 0 is returned; the reason is logged only when
        // level 110 is enabled.
        if (lNavNode != null) {
            
            // Retrieve a HttpServletRequest and HttpServletResponse object.
            HttpServletRequest  lRequest = getHttpServletRequest();
            // Only the request is null-checked; a non-HTTP response is passed on as null.
            HttpServletResponse lResponse = getHttpServletResponse();
            
            if (lRequest != null) {

                try
                {
                    // Check which link type to write. 
                    switch (iType)
                    {
                        // A selection URL can be the node's own URL or an engine URL whose
                        // selection points at the node.
                        case (ID_LINK):
                        {
                            DisposableURL lSelectURL = getSelectionURL(lRequest, lResponse, lNavNode);
                            
                            // write it out.
                            lSelectURL.writeDispose(pageContext.getOut());
        
                            // Set only after writeDispose returns, so an IOException while writing
                            // leaves the result at 0.
                            result = 1;

                            break;
                        }
                        case (ID_EXPAND):
                        {
                            // Expand and collapse share one builder; true marks the node expanded,
                            // and the collapse case below passes false.
                            DisposableURL lExpandURL = getExpansionURL(lRequest, lResponse, lNavNode, true);
                            
                            // write it out.
                            lExpandURL.writeDispose(pageContext.getOut());

                            result = 1;

                            break;
                        }
                        case (ID_COLLAPSE):
                        {
                            DisposableURL lCollapseURL = getExpansionURL(lRequest, lResponse, lNavNode, false); 

                            // write it out.
                            lCollapseURL.writeDispose(pageContext.getOut());
                            
                            result = 1;

                            break;
                        }
                       // Reached when iType is 0, that is, when setType was never called or got an
                       // unknown value.
                       default:
                       {
                            if (cLogger.isLogging(110)) 
                               cLogger.text(110, "doStartTag()","No/incorrect type given on 'type' attribute.");      
                       }
                    }
                }
                catch(StateException se) {
                    // Exceptions are logged, not rethrown, so the page keeps rendering and the tag
                    // returns 0.
                    cLogger.message(100, "doStartTag()", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, se);
                }
                catch(IOException ioe) {
                    cLogger.message(100, "doStartTag()", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, ioe);
                }
            }
            else {
                if (cLogger.isLogging(110))
                    cLogger.text(110, "doStartTag()", "HttpServletRequest not found.");
            }
        }
        else {
            if (cLogger.isLogging(110))
                cLogger.text(110, "doStartTag()", "No navigation node found in page context.");
        }      
            
        return result;
    }
    
    /**
     * Matching ignores case; an unknown value sets 0, so a reused instance writes nothing for it,
     * and a null value throws NullPointerException.
     */
    public void setType(String aType) {
        if (aType.equalsIgnoreCase(TYPE_LINK))
            this.iType = ID_LINK;
        else if (aType.equalsIgnoreCase(TYPE_EXPAND))
            this.iType = ID_EXPAND;
        else if(aType.equalsIgnoreCase(TYPE_COLLAPSE))
            this.iType = ID_COLLAPSE;
        else
            this.iType = 0;
    }

    public void setVarname(NavigationNode aVarName)
    {
        iVarname = aVarName;
    }

    /**
     * Returns null for a non-HTTP request; doStartTag then logs and writes nothing.
     */
    private HttpServletRequest getHttpServletRequest() {
        ServletRequest lRequest = pageContext.getRequest();        
        HttpServletRequest lHTTPRequest = null;
        
        if (lRequest instanceof HttpServletRequest)         
            lHTTPRequest = (HttpServletRequest)lRequest;
        
        return lHTTPRequest;
    }

    /**
     * Returns null for a non-HTTP response.
     */
    private HttpServletResponse getHttpServletResponse() {
        ServletResponse lResponse = pageContext.getResponse();        
        HttpServletResponse lHTTPResponse = null;
        
        if (lResponse instanceof HttpServletResponse)         
            lHTTPResponse = (HttpServletResponse)lResponse;
        
        return lHTTPResponse;
    }

    /**
     * Returns the content node's own URL for external and internal URL nodes without touching any
     * state. Otherwise it sets the node's object ID as the selection in a fresh copy of the
     * request state and removes the screen template from that copy.
     */
    private DisposableURL getSelectionURL(HttpServletRequest aRequest, HttpServletResponse aResponse, NavigationNode aNavigationNode) throws StateException {
        
        // URL content nodes carry their own URL.
        ContentNode lSelected = aNavigationNode.getContentNode();
        // The null check comes first so nodes without a content node go on to the engine-URL path.
        if(lSelected != null && (ContentNodeType.EXTERNALURL.equals(lSelected.getContentNodeType())
                || ContentNodeType.INTERNALURL.equals(lSelected.getContentNodeType()))) {
            // URL-type content nodes are cast to ContentURL and asked for a new URL of their own.
            return ((ContentURL)lSelected).newURL();
        }
                
        // Get the state manager.
        StateManager lStateMan = StateHelper.getStateManager();                

        // The new URL holds a copy of the current request state, so the selection change below
        // does not affect the page being rendered.
        EngineURL lSelectionURL = getEngineURL(aRequest, aResponse);
        
        // Get the selection accessor factory.
        SelectionAccessorFactory lSelectionFactory = (SelectionAccessorFactory)lStateMan.getAccessorFactory(selectionAccessorFactoryClass == null ? selectionAccessorFactoryClass = loadClass("com.ibm.portal.state.accessors.selection.SelectionAccessorFactory") : selectionAccessorFactoryClass);
        
        // Use the state and construct the selection controller.
        SelectionAccessorController lSelectionController = lSelectionFactory.getSelectionController(lSelectionURL.getState());
        
        // Set selection.
        if (aNavigationNode instanceof Identifiable) {
            // A node that is itself Identifiable supplies its own object ID; only otherwise is its
            // content node's ID used.
            lSelectionController.setSelection(((Identifiable)aNavigationNode).getObjectID());
        }
        else {
            lSelectionController.setSelection(aNavigationNode.getContentNode().getObjectID());
        }
        
        // Dispose controller.
        lSelectionController.dispose();
        
        ScreenTemplateAccessorFactory lScreenTemplateFactory = (ScreenTemplateAccessorFactory)lStateMan.getAccessorFactory(screenTemplateAccessorFactoryClass == null ? screenTemplateAccessorFactoryClass = loadClass("com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorFactory") : screenTemplateAccessorFactoryClass);
        // The target URL then carries no screen template from the current state.
        lScreenTemplateFactory.removeScreenTemplate(lSelectionURL.getState());
        
        return lSelectionURL;
    }

    /**
     * Sets the expansion flag for the node's object ID to aValue in a copy of the current request
     * state and returns that URL; the controller is disposed before the URL is returned.
     */
    private EngineURL getExpansionURL(HttpServletRequest aRequest, HttpServletResponse aResponse, Identifiable aNavNode, boolean aValue) throws StateException {

        // Get the state manager.
        StateManager lStateMan = StateHelper.getStateManager();

        EngineURL lExpandedURL = getEngineURL(aRequest, aResponse);
                
        // Get the expansion accessor factory.
        ExpansionStatesAccessorFactory lExpansionFactory = (ExpansionStatesAccessorFactory)lStateMan.getAccessorFactory(expansionStatesAccessorFactoryClass == null ? expansionStatesAccessorFactoryClass = loadClass("com.ibm.portal.state.accessors.expansionstates.ExpansionStatesAccessorFactory") : expansionStatesAccessorFactoryClass);
        
        // Use the state and construct the expansion controller.
        ExpansionStatesAccessorController lExpansionController = lExpansionFactory.getExpansionStatesController(lExpandedURL.getState());     
        
        // Set the expansion state of the container.
        lExpansionController.setExpansionState(aNavNode.getObjectID(), aValue);
        
        // Dispose controller.
        lExpansionController.dispose();
        // The controller has already been disposed; the change lives in the URL's state.
        return lExpandedURL;
    }
    
    /**
     * Builds a new EngineURL from the request's current state with SMART_COPY, and the three
     * branches differ only in the URL context argument.
     */
    private EngineURL getEngineURL(HttpServletRequest aRequest, HttpServletResponse aResponse) throws StateException {
        StateHelper.getStateManager();

        // Get the url accessor factory.
        URLAccessorFactory lURLFactory = (URLAccessorFactory)StateHelper.getStateManager().getAccessorFactory(urlAccessorFactoryClass == null ? urlAccessorFactoryClass = loadClass("com.ibm.portal.state.accessors.url.URLAccessorFactory") : urlAccessorFactoryClass);   
        
        // With the attribute unset, the overload without a URL context is used.
        if (iAllowRelativeURL == null) {
            // Get the URL with the url accessor factory and the request state.
            return lURLFactory.newURL(aRequest, aResponse, StateHelper.getCurrentState(aRequest), Constants.SMART_COPY);
        }
        else {
            if (iAllowRelativeURL.booleanValue()) {
                // Get the URL with the url accessor factory and the request state.
                return lURLFactory.newURL(aRequest, aResponse, StateHelper.getCurrentState(aRequest), URLContextConstants.ALLOW_RELATIVE_URLS, Constants.SMART_COPY);        
            }
            else {
                // Get the URL with the url accessor factory and the request state.
                return lURLFactory.newURL(aRequest, aResponse, StateHelper.getCurrentState(aRequest), URLContextConstants.DISALLOW_RELATIVE_URLS, Constants.SMART_COPY);        
            }
        }            
    }

    /**
     * The parsed value feeds getEngineURL's choice of URL context.
     */
    public void setAllowRelativeURL(String aAllowRelative){
        iAllowRelativeURL = StringUtils.booleanOf(aAllowRelative);
    }

    // Resolves a class by name for the cached class references below.
    static Class loadClass(java.lang.String aName) {
        // Used by the static initializer and the cached class lookups; the named classes are on
        // this class's imports.
        try {
            return Class.forName(aName);
        } catch(ClassNotFoundException ex) {
            // Turns the checked exception into an unchecked error with the cause attached, so
            // callers need no handler; a failure during logger setup stops the class from
            // initializing.
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(ex);
        }
    }

    /**
     * Shared by all instances; each is filled by the ternary at its use site on the first call
     * that needs it.
     */
    static Class selectionAccessorFactoryClass;
    static Class screenTemplateAccessorFactoryClass;
    static Class expansionStatesAccessorFactoryClass; 
    static Class urlAccessorFactoryClass;
}
