package com.ibm.wps.engine.tags;

import com.ibm.portal.Locator;
import com.ibm.portal.model.TreePositionLocator;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.portal.state.Constants;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.navigationshift.NavigationShiftAccessorController;
import com.ibm.portal.state.accessors.navigationshift.NavigationShiftAccessorFactory;
import com.ibm.portal.state.accessors.url.URLAccessorFactory;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.StaticIntFactoryImpl;

import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * This tag is used for setting up the shiftable window.
 * <p>
 * The content is executed only if pages are outside of the max limit.
 */
public class NavigationShiftTag extends UrlParentTagBase {
    private final static String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright Acme Inc. 2001, 2014 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Acme Inc.";

    private static final Logger cLogger = LogManager.getLogManager().getLogger(NavigationShiftTag.class);

    /**
     * This is the "no limit" default for iMax. No page count can exceed it, so the body is skipped
     * until maxPages is set.
     */
    private final static Integer INT_MAX_VALUE = new Integer(Integer.MAX_VALUE);

    /**
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    @Override
    public int doStartTag() {
        boolean isDebug = cLogger.isLogging(112);

        int rc = Tag.SKIP_BODY;

        // Every failure, including Throwable, is logged and turns into SKIP_BODY, so the tag never
        // makes the page fail.
        try {
            // check that we actually have a by
            if (iBy != null) {
                // Without a parsable by value the tag does nothing and skips its body, because
                // setBy leaves iBy null on bad input.
                ServletRequest request = pageContext.getRequest();

                NavigationNode startNode = null;

                // set the internal indicator
                pageContext.setAttribute("com.ibm.wps.engine.nav.shift.tag", Boolean.TRUE, PageContext.PAGE_SCOPE);
                // Both page-scope attributes are set before the page count is known, so they are
                // present even when the body is then skipped.
                pageContext.setAttribute("com.ibm.wps.page.loop.max", iMax, PageContext.PAGE_SCOPE);

                // first, find out whether we are in the navigation or outside of
                // it
                ModelUtil modelUtil = ModelUtil.from(request);
                NavigationModel navigationModel = modelUtil.getNavigationModel();
                NavigationSelectionModel selectedModel = modelUtil.getNavigationSelectionModel();
                Iterator selections = selectedModel.iterator();

                // default end level
                int endLevel = 1;

                // The start level of an enclosing NavigationTag becomes the end level. The request
                // attribute is only consulted when there is no such tag, so it cannot override
                // one.
                NavigationTag parentNavigation = NavigationTag.getParentNavigationTag(this);

                // lets see if we have to take over the end level value
                Integer parentEndLevel = null;
                if (parentNavigation != null) {
                    // take the start level of the parent navigation
                    endLevel = parentNavigation.getStartLevelValue();
                } else {
                    // no tag in between - check the request
                    parentEndLevel = (Integer) request.getAttribute("com.ibm.wps.navigation.end.level");
                } // if

                // if there is an environment setting for the end level, that
                // wins
                if (parentEndLevel != null) {
                    endLevel = parentEndLevel.intValue();
                } // if

                // iterate selection model until we have the correct node
                int pos = 0;
                if (isDebug) {
                    cLogger.text(112, "doStartTag()", "IfTag:doStartTag End Level set to " + endLevel);
                }

                // This walks endLevel entries down the selection path. Example: endLevel 1 takes
                // the first entry. A shorter path yields its deepest node. An empty path or
                // endLevel <= 0 leaves startNode null.
                while (selections.hasNext() && pos < endLevel) {
                    startNode = (NavigationNode) selections.next();
                    pos++;
                }

                // count the pages
                int visiblePages = 0;

                // Without a start node visiblePages stays 0. Because iMax is always at least 1,
                // the body is then skipped.
                if (startNode != null) {
                    if (isDebug) {
                        cLogger.text(112, "doStartTag()",
                                "Using navigation node {0} for calculating shift information", new Object[] { startNode });
                    }
                    Locator locator = navigationModel.getLocator();
                    if (locator instanceof TreePositionLocator) {
                        // we can get that optimized
                        visiblePages = ((TreePositionLocator) locator).getChildrenCount(startNode);
                    } else {
                        // could only be the non-optimized way :-(
                        if (isDebug) {
                            cLogger.text(112, "doStartTag()",
                                    "Navigation Model provides not tree position locator. Using fallback.");
                        }

                        Iterator iter = navigationModel.getChildren(startNode);
                        if (iter != null) {
                            while (iter.hasNext()) {
                                visiblePages++;
                                iter.next();
                            } // while
                        } // if
                    } // else
                } // if

                // now check whether we have a max and more pages
                boolean enterBody = iMax != null;
                if (enterBody) {
                    int max = iMax.intValue();
                    if (visiblePages <= max) {
                        // nothing to do here - does not need the tag
                        // functionality
                        enterBody = false;
                    } // if
                } // if

                // set up parameters for shift calculation
                if (enterBody) {
                    // set up some defaults
                    int max = iMax.intValue();
                    int by = iBy.intValue();
                    NavigationShiftParameters iNavigationShiftParameters = null;

                    // The parameters are shared per request, keyed by the start node's object ID,
                    // so tags for the same node reuse one window start. startNode is non-null here
                    // because visiblePages > max >= 1.
                    HashMap iParameterMap = (HashMap) request.getAttribute("com.ibm.wps.navigation.shift.parameter.map");
                    if (iParameterMap != null) {
                        // this is already a map
                        iNavigationShiftParameters = (NavigationShiftParameters) iParameterMap
                                .get(startNode.getObjectID());
                    } else {
                        // create map and store object in it
                        iParameterMap = new HashMap();
                        request.setAttribute("com.ibm.wps.navigation.shift.parameter.map", iParameterMap);
                    } // if

                    if (iNavigationShiftParameters == null) {
                        iNavigationShiftParameters = new NavigationShiftParameters(navigationModel, startNode,
                                StaticIntFactoryImpl.SINGLETON.get(visiblePages), max, by < 0 ? -by : by);
                        iNavigationShiftParameters.init((HttpServletRequest) request);

                        iParameterMap.put(startNode.getObjectID(), iNavigationShiftParameters);
                    } // if

                    // now calculate the by and max
                    int windowStart = iNavigationShiftParameters.getWindowStart((HttpServletRequest) request) + by;
                    // did we run out of window?
                    if (windowStart + max > visiblePages) {
                        // The result is clamped so the window ends at the last page. Example: 12
                        // pages, max 5, start 6 and by +3 give 9, which becomes 7. Start 2 with by
                        // -3 gives -1, which becomes 0 below.
                        windowStart = visiblePages - max;
                    } // if
                    if (windowStart < 0) {
                        windowStart = 0;
                    } // if

                    if (isDebug) {
                        StringBuffer buf = new StringBuffer();
                        buf.append("parameters are newStart=");
                        buf.append(windowStart);
                        buf.append(", max=");
                        buf.append(max);
                        buf.append(", visiblePages=");
                        buf.append(visiblePages);
                        cLogger.text(112, "doStartTag()", buf.toString());
                    } // if

                    // we are done with the calculations here - build the url
                    StateManager stateManager = StateHelper.getStateManager();
                    URLAccessorFactory urlAccessorFactory = (URLAccessorFactory) stateManager
                            .getAccessorFactory(URLAccessorFactory.class);

                    // SMART_COPY gives the URL its own state. The shift written below goes into
                    // that state, not into the current one.
                    EngineURL url = urlAccessorFactory.newURL((HttpServletRequest) pageContext.getRequest(),
                            (HttpServletResponse) pageContext.getResponse(), getStateHolder(), Constants.SMART_COPY);

                    // set up the state for the next possible shift
                    NavigationShiftAccessorFactory factory = (NavigationShiftAccessorFactory) stateManager
                            .getAccessorFactory(NavigationShiftAccessorFactory.class);

                    // The new start index and length are stored in the URL's state under the start
                    // node's ID. This is the same key that NavigationShiftParameters.init() reads
                    // on the request made through the URL.
                    NavigationShiftAccessorController controller = factory.getNavigationShiftAccessorController(
                            startNode.getObjectID(), url.getState());
                    controller.setStartIndex(windowStart);
                    controller.setLength(max);
                    controller.dispose();

                    // store this to the url - easy as that :-)
                    setURL(url);

                    // set action now to required setting
                    rc = Tag.EVAL_BODY_INCLUDE;
                } // if
            } // if
        } catch (Throwable e) // any exception could happen, so just catch it and
        // log
        {
            // just log the exception and continue
            cLogger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
            rc = Tag.SKIP_BODY;
        } // try

        return rc;
    } // doStartTag()

    /**
     * Overridden here to reset initialized, custom attributes of this tag
     */
    @Override
    public final int doEndTag() throws JspException {
        // The custom attributes are reset before delegating, so a reused tag instance does not
        // carry by or max into its next use.
        resetCustomAttributes();
        return super.doEndTag();
    } // doEndTag()

    /** Resets the custom attributes of this tag to their defaults. */
    public void resetCustomAttributes() {
        iBy = null;
        iMax = INT_MAX_VALUE;
    } // resetCustomAttributes()

    /**
     * Set a new "by" value
     * 
     * @param aBy
     *            the int value, optionally prefixed with "+"
     */
    public void setBy(String aBy) {
        try {
            // "+3" and "3" give the same value, and a negative value shifts backwards.
            if (aBy.startsWith("+")) {
                iBy = Integer.valueOf(aBy.substring(1));
            } else {
                iBy = Integer.valueOf(aBy);
            }
        } catch (NumberFormatException e) {
            if (cLogger.isLogging(100)) {
                cLogger.message(100, "setBy", EngineMessages.ERROR_NOT_VALID_BY_1, new Object[] { aBy }, e);
            }
            // don't know the real thing - set as default
            iBy = null;
        }
        return;
    } // setBy()

    /**
     * This method set the number of pages which should be visible. It protects
     * against wrong values.
     * 
     * @param aMaxPages
     *            the int string from the JSP
     */
    public void setMaxPages(String aMaxPages) {
        Integer newValue = null;

        try {
            newValue = Integer.valueOf(aMaxPages);
        } catch (NumberFormatException ex) {
            // log that this was not a valid number
            if (cLogger.isLogging(100)) {
                cLogger.message(100, "setMaxNumber", EngineMessages.ERROR_NOT_VALID_MAXNUMBER_0, ex);
            }
        } // try

        // Zero, negative or unparsable input keeps the previous iMax, so max is always at least 1.
        if (newValue != null && newValue.intValue() > 0) {
            iMax = newValue;
        } else // value was negative or not a number
        {
            // again - log it that way
            if (cLogger.isLogging(100)) {
                cLogger.message(100, "setMaxNumber", EngineMessages.ERROR_MAXNUMBER_0);
            }
        } // if

        return;
    } // setMaxPages()

    /** How many pages to shift */
    private Integer iBy = null;

    /** Maximum number of pages to display */
    private Integer iMax = NavigationShiftTag.INT_MAX_VALUE;

} // NavigationShiftTag
