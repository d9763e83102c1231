/*
 * Renders a breadcrumb trail from the state stack that StateManager holds for the current portlet
 * request. States below the top of the stack become links back to their step, and the top state is
 * shown as plain text. Items are separated by theme images whose alt text comes from the localized
 * bundle, and right-to-left languages get a dir attribute and a mirrored image. doStartTag writes
 * all the markup and skips the body, and doEndTag only lets the page continue. Exceptions are
 * logged and swallowed, so a failed trail leaves the rest of the page intact.
 */
package com.ibm.wps.portlets.admin.tags;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portlets.admin.shared.ContextUtil;
import com.ibm.wps.portlets.admin.state.State;
import com.ibm.wps.portlets.admin.state.StateManager;
import com.ibm.wps.services.finder.Finder;
import com.ibm.wps.services.localizer.Localizer;

import java.util.ResourceBundle;
import java.util.Set;
import java.util.Stack;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Custom tag which renders the breadcrumb trail of the state stack.
 * 
 */
public class StateStepTrailTag extends TagSupport {

    /** Copyright string */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** Logger */
    private static Logger logger = LogManager.getLogManager().getLogger(StateStepTrailTag.class);

    /** Resource bundle to localize UI strings */
    private static final String RESOURCE_BUNDLE = "nls.commonAdmin";

    private String scopeid = null;
    private String scope = "request";

    /**
     * Separator markup is rebuilt on every doStartTag, so a pooled handler never reuses images
     * from a different locale; the first goes before middle items, the second before the top item.
     */
    private String bidiSeperator = "";
    private String bidiSeperatorLast = "";

    /**
     * <p>Process the start tag.</p>
     */
    public int doStartTag() {

        boolean isLogging = logger.isLogging(111);
        if (isLogging) {
            logger.entry(111, "doStartTag");
        }

        try {

            //  get session and request objects
            PortletRequest request = ContextUtil.getPortletRequest();
            ContextUtil.getPortletResponse();
            JspWriter out = pageContext.getOut();

            // detect bidi Text
            Set bidis = Localizer.getBidi();
            // Only the language part of the locale is compared, so for example ar_EG matches if
            // "ar" is in Localizer's bidi set.
            boolean isBidi = (bidis.contains(request.getLocale().getLanguage())) ? true : false;

            ResourceBundle aBundle = ResourceBundle.getBundle(RESOURCE_BUNDLE, request.getLocale());
            String currentLevel = aBundle.getString("steptrail.currentlevel");
            String nextLevel = aBundle.getString("steptrail.nextlevel");

            // The transparent pixel serves as an invisible marker whose alt text announces
            // entering and leaving the trail to screen readers.
            String clearDot = Finder.findThemeResource(request, null, "clearPixel.gif");
            String imageURL;

            String dirRTL;

            // Both branches build the same markup; only the dir attribute and the image file
            // (wpsSubcategory_rtl.gif versus wpsSubcategory.gif) differ.
            if (isBidi) {
                dirRTL = "dir=\"rtl\"";
                imageURL = Finder.findThemeResource(request, null, "wpsSubcategory_rtl.gif");
                this.bidiSeperator = "<img align=\"absmiddle\" border=\"0\" alt=\"" + nextLevel + "\" src=\"" + imageURL + "\" alt=\" \" />";
                this.bidiSeperatorLast = "<img align=\"absmiddle\" border=\"0\" alt=\"" + currentLevel + "\" src=\"" + imageURL + "\" alt=\" \" />";
            }
            else {
                dirRTL = "";
                imageURL = Finder.findThemeResource(request, null, "wpsSubcategory.gif");
                this.bidiSeperator = "<img align=\"absmiddle\" border=\"0\" alt=\"" + nextLevel + "\" src=\"" + imageURL + "\" alt=\" \" />";
                this.bidiSeperatorLast = "<img align=\"absmiddle\" border=\"0\" alt=\"" + currentLevel + "\" src=\"" + imageURL + "\" alt=\" \" />";
            }

            //	get a reference to the state manager.
            StateManager stateMgr = StateManager.from(request);
            if (stateMgr != null) {

                if (isLogging)
                    logger.text(111, "doStartTag", "StateManager is not null.");

                Stack theStack = stateMgr.getStack();
                if (theStack != null) {

                    // A missing manager, null stack or empty stack writes nothing, not even the
                    // surrounding div.
                    if (theStack.size() > 0) {

                        if (isLogging)
                            logger.text(111, "doStartTag", "StateManager stack is not null nor empty.");

                        State anItem = null;
                        int theLastIndex = theStack.size()-1;

                        out.print("<div "+dirRTL+" class=\"wpsBreadcrumbTrail\">");
                        out.print("<img border=\"0\" src=\"" + clearDot + "\" alt=\"" + aBundle.getString("steptrail.entering") + "\" />");


                        // Worked case with three valid states: index 0 is printed as a link, then
                        // a separator and the link for index 1, then the last separator and the
                        // plain title of index 2.
                        for (int forindex = 0; forindex <= theLastIndex; forindex++) {

                            anItem = (State)theStack.get(forindex);
                            // Skipped states still count as stack positions, because separator and
                            // link choices below test the stack index, not how many items were
                            // printed. If index 0 is skipped, the output begins with a separator;
                            // if the top is skipped, no plain title is printed.
                            if (anItem == null || ! anItem.isValid())
                                continue;

                            if (forindex != 0) {
                                if (forindex != theLastIndex) {
                                    out.print(this.bidiSeperator);
                                }
                                else {
                                    out.print(this.bidiSeperatorLast);
                                }
                            }

                            // The top of the stack is the current step, so it is not rendered as a
                            // link.
                            if (forindex == theLastIndex) {
                                // last element in stack
                                renderDisplayName(pageContext, anItem);
                            } else {
                                // The stack index is passed so the state can build an href that
                                // returns to that position in the stack.
                                render(pageContext, anItem, dirRTL, forindex);
                            }

                        }

                        out.print("<img border=\"0\" src=\"" + clearDot + "\" alt=\"" + aBundle.getString("steptrail.exiting") + "\" />");
                        out.print("</div>");
                    }
                }

            }

        } catch (Exception ex) {
            logger.text(100, "doStartTag", ex.getMessage(), ex);
        }

        // SKIP_BODY is returned on every path, including after an exception, so any tag body is
        // never evaluated.
        return (SKIP_BODY);
    }

    /**
     * <p>Process the end tag.</p>
     */
    public int doEndTag() {
        return (EVAL_PAGE);
    }

    /**
     * Render state to link to the location it represents.
     * @param pageContext - The runtime context of a JSP Page.
     * @param state - the state to be rendered.
     * @param dir - the direction attribute for the link.
     * @param stateIndexInStack - the index of the state in the stack.
     */
    private static boolean render(PageContext pageContext, State state, String dir, int stateIndexInStack) {

        if (logger.isLogging(111)) {
            logger.entry(111, "render");
        }

        // Failures are logged and reported as false; doStartTag ignores the result, so a failed
        // item leaves a gap while the loop continues with the next state.
        try {
            JspWriter out = pageContext.getOut();


            // The href is built by the state from the current portlet request and its index in the
            // stack.
            String _href = state.getStepTrailHref(ContextUtil.getPortletRequest(), stateIndexInStack);

            // The dir value is placed inside the anchor so each link keeps the trail's text
            // direction.
            out.print("<a "+dir+" class=\"wpsBreadcrumbTrailLink\" href=\"" + _href + "\">");
            out.print(state.getDisplayTitle(ContextUtil.getPortletRequest()) + "</a>");

        } catch (Exception ex) {
            logger.text(100, "render", ex.getMessage(), ex);
            return false;
        }

        return true;
    }

    /**
     * Prints only the state's display title with no link, for the current step at the top of the
     * stack, and returns false if writing fails.
     */
    private static boolean renderDisplayName(PageContext pageContext, State state) {

        if (logger.isLogging(111)) {
            logger.entry(111, "renderDisplayName");
        }

        try {
            JspWriter out = pageContext.getOut();

            out.print(state.getDisplayTitle(ContextUtil.getPortletRequest()));

        } catch (Exception ex) {
            logger.text(100, "render", ex.getMessage(), ex);
            return false;
        }


        return true;
    }

    /** set scope */
    public void setScope(String pScope) {
        scope = pScope;
    }

    /** set scope id */
    public void setScopeid(String pScopeid) {
        scopeid = pScopeid;
    }

}
