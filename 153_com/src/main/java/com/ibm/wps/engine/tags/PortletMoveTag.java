/*
 * Builds the URL that moves the current portlet control one step in a fixed direction on the
 * current page, and hands it to a JSP tag body. Subclasses fix the direction and the page-context
 * attribute name through the constructor. doStartTag asks getURL for the URL. When getURL returns
 * one, doStartTag stores it with setURL and under the attribute name, then includes the body.
 * getURL returns null when the layout element is not a Control, when the page has neither modify
 * nor personalize permission, when the control's parent container is locked, or when the control
 * has no neighbour in that direction; any throwable is logged and the body skipped.
 */
package com.ibm.wps.engine.tags;

import com.ibm.portal.URL;
import com.ibm.portal.content.CompositionNode;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.Direction;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.content.runtime.RuntimeLayoutModel;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.elements.Component;
import com.ibm.wps.composition.elements.Control;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.commands.MovePortlet;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.model.content.impl.ContentPageImpl;
import com.ibm.wps.util.ObjectIDUtils;
import com.ibm.wps.util.StringUtils;

/**
 * <p>Abstract base class for portlet move tags.</p>
 */
public abstract class PortletMoveTag extends UrlParentTagBase
{
    /**
     * Constructor.
     *
     * @param   aDirection
     * @param   aID
     */
    protected PortletMoveTag(Direction aDirection, String aID)
    {
        // Fixed per instance; every doStartTag call on this tag moves in this same direction.
        iDirection = aDirection;
        // Page-context attribute name chosen by the subclass, for example "wpsPortletMoveUpURL" in
        // PortletMoveUpTag.
        iID = aID;
    }

    /**
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag()
    {
        // The level check is read once, so the entry and exit trace lines of one call are either
        // both written or both skipped.
        final boolean tracing = logger.isLogging(110);
        if (tracing)
        {
            logger.entry(110, "doStartTag");
        }

        // Default outcome: the body is skipped unless a move URL is found below.
        int result = SKIP_BODY;

        try
        {
            RunData runData = RunData.from(pageContext.getRequest());
            URL url = getURL(runData, iDirection);

            if (url != null)
            {
                setURL(url);
                // The two-argument setAttribute stores in page scope, so the body can read the URL
                // under the subclass's name.
                pageContext.setAttribute(iID, url);
                // Runs the body only when a move is possible, so the body's move link appears only
                // then.
                result = EVAL_BODY_INCLUDE;
            }
        }
        catch(Throwable t)
        {
            // Catches everything, including the IllegalStateExceptions thrown by getURL, so a bad
            // layout context costs only the tag body, not the page.
            logger.message(100, "doStartTag",
                    EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
            result = SKIP_BODY;
        }
        if (tracing)
        {
            logger.exit(110, "doStartTag", result);
        }
        return result;
    }


    /**
     * Returns move portlet URL in given (move_tag) direction.
     *
     * @param   aRunData
     * @param   aDirection
     * @return  URL
     * @throws  Exception
     */
    private static URL getURL(RunData aRunData, Direction aDirection)
    throws Exception
    {
        final boolean tracing = logger.isLogging(110);
        if (tracing)
        {
            logger.entry(110, "getURL");
        }

        // Get Control from RunData
        LayoutNode controlNode = (LayoutNode) aRunData.getAttribute("com.ibm.wps.composition.element");

        // Without the layout element stored in RunData there is nothing to move; the exception is
        // logged by doStartTag.
        if (controlNode == null)
        {
            throw new IllegalStateException("PortletMoveDownTag: Control cannot be found!");
        }

        // If this is not move-able then bail out.
        if (controlNode instanceof Control == false)
        {
            // Only Control nodes can be moved; any other layout node gives no URL, so the caller
            // skips the body.
            return null;
        }
        URL url = null;


        // The navigation selection model is reached through the per-request ModelUtil.
        ModelUtil modelUtil = ModelUtil.from(aRunData.getRequest());

        // 1. Get the composition
        NavigationSelectionModel model = modelUtil.getNavigationSelectionModel();
        // The selected navigation node decides which page's layout the control is moved within.
        NavigationNode selectedNode = (NavigationNode) model.getSelectedNode();
        ContentNode contentNode = selectedNode.getContentNode();

        // determine composition (from either selected node)
        Composition comp = null;
        // Only a ContentPageImpl supplies the runtime layout model needed for the permission, lock
        // and neighbour checks; other content types reach the exception at the end.
        if (contentNode instanceof ContentPageImpl)
        {
            // The runtime layout model is used as a Composition; the checks and the URL below all
            // use this page-level composition.
            comp = (Composition)((ContentPageImpl)contentNode).getRuntimeLayoutModel();
            Control control = (Control)controlNode;
            // A page without a layout model cannot be rearranged; the exception is logged in
            // doStartTag.
            if (comp == null)
            {
                throw new IllegalStateException("PortletMoveDownTag: Composition cannot be found!");
            }

            if (logger.isLogging(111))
            {
                logger.text(111, "getURL",
                        new String(
                                "Control: " + ObjectIDUtils.dump(control.getID())
                                + ", composition: " + ObjectIDUtils.dump(comp.getObjectID())
                                +", Direction: "+aDirection));
            }

            // tracing details about pac and lock checks for control
            if (logger.isLogging(112))
            {
                // Level-112 diagnostics: the checks below use the page composition, while the
                // control may belong to a different composition, so both are shown.
                StringBuffer buffer = new StringBuffer(200);
                buffer.append("Performed PAC and Lock checks on SOURCE composition ").append(comp).append(".").append(StringUtils.lineSeparator);
                buffer.append("But Control ").append(control).append(" resides on composition ").append(control.getComposition()).append(".").append(StringUtils.lineSeparator);
                buffer.append("  - EDITOR Role on control                : ").append(control.hasModifyPermission()).append(StringUtils.lineSeparator);
                buffer.append("  - Allowed to create implicit derivation : ").append(control.hasPersonalizePermission()).append(StringUtils.lineSeparator);
                buffer.append("  - is container parent modifiable        : ").append( ! comp.isParentContainerLocked(control)).append(StringUtils.lineSeparator);
                logger.text(112, "getURL", buffer.toString());
            }

            // only perform further checks if derivation is possible for the control
            if((comp.hasContentModifyPermission() || comp.hasContentPersonalizePermission())
               && !comp.isParentContainerLocked(control))
            {

                // find source and target
                CompositionNode target = comp.getNeighbour(control, aDirection);

                // A null neighbour means no element lies next to the control in that direction, so
                // the URL stays null.
                if(target!=null)
                {
                    // tracing
                    RuntimeLayoutModel runtimeLayoutModel = ((Component)target).getComposition();

                    boolean allow = true;
                    // A neighbour on another composition only adds trace output; the URL is still
                    // built against the page composition.
                    if(!comp.equals(((Component)target).getComposition()))
                    {
                        if(logger.isLogging(112))
                        {
                            StringBuffer buffer = new StringBuffer(200);
                            buffer.append("Performed PAC and Lock checks on TARGET composition ").append(runtimeLayoutModel).append(" :").append(StringUtils.lineSeparator);
                            buffer.append("  - EDITOR Role on control            : ").append(control.hasModifyPermission()).append(StringUtils.lineSeparator);
                            buffer.append("  - Allowed to create implicit derivation : ").append(control.hasPersonalizePermission()).append(StringUtils.lineSeparator);
                            logger.text(112, "getURL", buffer.toString());
                        }
                    }

                    // build url if the composition of the control is not locked and editing is allowed
                    if(allow)
                    {
                        // build url
                        url = MovePortlet.getURL(aRunData, comp.getID(), control.getID(), aDirection);
                    }
                }
                else{
                    if(logger.isLogging(112))
                    {
                        logger.text(112, "getURL","Could not find a target.");
                    }
                }
            }
            // tracing
            if (tracing)
            {
                // Exit is traced only on this path; the exception path leaves through doStartTag's
                // handler.
                logger.exit(110, "getURL", url);
            }
            // Null here means a permission, lock or neighbour check failed.
            return url;
        }
        else
        {
            // Logged by doStartTag's catch-all, which then skips the body.
            throw new IllegalStateException("PortletMoveDownTag: Content node is not of type ContentPageImpl!");
        }
    }

    // Direction of the move
    private Direction iDirection;
    // Name of the page context attribute receiving the URL
    private String iID;

    // copyright notice
    private static final String
        COPYRIGHT =
            "Licensed Materials - Property of Examplesoft, "+
            "5724-E76, 5724-E77, and 5655-M44, "+
            "(C) Copyright Examplesoft 2001, 2005 - All Rights reserved. "+
            "US Government Users Restricted Rights - Use, duplication or disclosure "+
            "restricted by GSA ADP Schedule Contract with Examplesoft.";

    /** The logger. */
    private static final Logger logger =
        LogManager.getLogManager().getLogger(
        PortletMoveTag.portletMoveTagClass == null ? (PortletMoveTag.portletMoveTagClass = classForName("com.ibm.wps.engine.tags.PortletMoveTag")) : PortletMoveTag.portletMoveTagClass);

	/** Loads the class with the given name. */
	static Class classForName(String pClassName)
	{
		// Used once by the static logger initializer; the result is cached in portletMoveTagClass.
		try {
			return Class.forName(pClassName);
		} catch(ClassNotFoundException cnfe) {
			// A field initializer cannot throw a checked exception, so the lookup failure is
			// rethrown as an Error that keeps the original as its cause.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(cnfe);
		}
	}
	/** Class object for "com.ibm.wps.engine.tags.PortletMoveTag" */
	static Class portletMoveTagClass;

}
