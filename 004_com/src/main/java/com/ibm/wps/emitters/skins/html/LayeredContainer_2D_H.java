/*
 * Writes a full-size HTML table whose top rows hold a horizontal bar of navigation links and whose
 * last row holds the rendered composition, printing straight to the request's writer. A
 * NavigationTag with a nested NavigationLoopTag is driven by hand through the JSP tag lifecycle.
 * The outer tag publishes the navigation model, selection model and helper as page attributes, and
 * each loop pass reads the current node and level back from the same page context. Every started
 * tag is pushed on a local stack so that the finally block can release whatever is still open
 * after an early return or an exception. The composition row follows the same pattern with a
 * CompositionRenderTag, whose body prints a problem and answer text from the nls.problem bundle.
 */
package com.ibm.wps.emitters.skins.html;

import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.SelectionModel;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.tags.AnswerTag;
import com.ibm.wps.engine.tags.CompositionRenderTag;
import com.ibm.wps.engine.tags.NavigationLoopTag;
import com.ibm.wps.engine.tags.NavigationTag;
import com.ibm.wps.engine.tags.ProblemTag;
import com.ibm.wps.engine.tags.TextTag;
import com.ibm.wps.engine.templates.skins.InlineLcView;
import com.ibm.wps.engine.templates.skins.InlineSkinView;
import com.ibm.wps.engine.templates.support.SimpleJspWriter;
import com.ibm.wps.engine.templates.support.SimplePageContext;
import com.ibm.wps.model.LocaleHelper;
import com.ibm.wps.model.NavigationModelUtil;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Stack;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Skin that renders the navigation as a horizontal bar of links above the composition.
 *
 * @see InlineLcView
 */
public class LayeredContainer_2D_H extends InlineLcView {

    public String toString() {
        return "Fast skin for skins.html.LayeredContainer_2D_H.";
    }

    /**
     * Static, so it is shared by all instances; it becomes true once the first request has run the
     * init hook under the lock below.
     */
    private static boolean initialized = false;
    public final void _jspx_init()
        throws Exception
    {
    }

    public void _jspService(RunData rundata)
        throws IOException, ServletException
    {
        SimplePageContext pageContext = null;
        PrintWriter writer = rundata.getWriter();
        HttpServletRequest request = rundata.getRequest();
        HttpServletResponse response = rundata.getResponse();
        // Literal markup and tag output both go through this one JspWriter, and the page context
        // built on it is where tags store and find their attributes.
        JspWriter out = new SimpleJspWriter(writer);
        pageContext = new SimplePageContext(out, request, response);
        // When this static flag is set, an HTML comment naming the skin precedes the markup.
        if (InlineSkinView.identifyOurself)
            out.print("\n<!-- Fast skins.html.LayeredContainer_2D_H -->");
        ServletContext application = null;
        ServletConfig config = null;
        Object page = this;
        String value = null;
        // Holds each started tag until it is released, with the innermost on top; popping after
        // each normal end keeps the stack in step with the nesting.
        Stack stack = new Stack();
        NavigationTag navigationTag = new NavigationTag();
        try
        {
        // The unsynchronized test skips the lock once the hook has run, and the second test inside
        // the lock keeps two concurrent first requests from both running it.
        if (!initialized)
        {
            synchronized(this)
            {
                if (!initialized)
                {
                    _jspx_init();
                    initialized = true;
                }
            }
        }
        application = pageContext.getServletContext();
        config = pageContext.getServletConfig();
        out.write("\n<table width=\"100%\" height=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\t ");
        ((TagSupport) (navigationTag)).setPageContext(pageContext);
        ((TagSupport) (navigationTag)).setParent(null);
        stack.push(navigationTag);
        // The attributes read in the body are expected to be set by this start call; SKIP_BODY
        // leaves out every link row, and the body repeats while doAfterBody returns 2
        // (EVAL_BODY_AGAIN).
        int navigationEval = navigationTag.doStartTag();
        if(navigationEval != Tag.SKIP_BODY)
            do
            {
                NavigationModel wpsNavModel = null;
                // The attributes are looked up again on each outer pass because the tag may
                // replace them between iterations.
                wpsNavModel = (NavigationModel)pageContext.findAttribute("wpsNavModel");
                NavigationModelUtil wpsNavModelUtil = null;
                wpsNavModelUtil = (NavigationModelUtil)pageContext.findAttribute("wpsNavModelUtil");
                SelectionModel wpsSelectionModel = null;
                wpsSelectionModel = (SelectionModel)pageContext.findAttribute("wpsSelectionModel");
                Integer wpsNumLevelsToDisplay = null;
                wpsNumLevelsToDisplay = (Integer)pageContext.findAttribute("wpsNumLevelsToDisplay");
                out.write("\t \t<tr>\n");
                out.write("\t<td class=\"wpsNavUnSelectedNode\" width=\"100%\">");
                out.write("\t<table border=\"0\" cellpadding=\"5\" cellspacing=\"0\" >\t<tr>\t");
                // A fresh loop tag is created on each outer pass and parented to the navigation
                // tag, so it is nested under it in the tag tree.
                NavigationLoopTag navigationLoopTag = new NavigationLoopTag();
                ((TagSupport) (navigationLoopTag)).setPageContext(pageContext);
                ((TagSupport) (navigationLoopTag)).setParent(navigationTag);
                stack.push(navigationLoopTag);
                int loopEval = navigationLoopTag.doStartTag();
                // The per-node body repeats while doAfterBody returns 2 (EVAL_BODY_AGAIN), which
                // gives one link cell per node the loop tag supplies.
                if(loopEval != Tag.SKIP_BODY)
                    do
                    {
                        NavigationNode wpsNavNode = null;
                        // The current node and levels are the values the loop tag stored for this
                        // iteration.
                        wpsNavNode = (NavigationNode)pageContext.findAttribute("wpsNavNode");
                        Integer wpsNavTreeLevel = null;
                        wpsNavTreeLevel = (Integer)pageContext.findAttribute("wpsNavTreeLevel");
                        Integer wpsNavLevel = null;
                        wpsNavLevel = (Integer)pageContext.findAttribute("wpsNavLevel");
                        out.write("\n");
                        out.write("\t");
                        String rowCssClass = null;
                        // Selected nodes get wpsNavSelectedNode and the rest get
                        // wpsNavUnSelectedNode. A null selection URL overrides either choice with
                        // wpsNavUnSelectableNode, so a selected node without a URL is still shown
                        // as unselectable text.
                        if (wpsSelectionModel.isNodeSelected(wpsNavNode))
                            rowCssClass = "wpsNavSelectedNode";
                        else
                            rowCssClass = "wpsNavUnSelectedNode";
                        String selectURL = null;
                        selectURL = wpsNavModelUtil.createSelectionChangeURL(wpsNavNode);
                        if (selectURL == null)
                        {
                            rowCssClass = "wpsNavUnSelectableNode";
                            selectURL = null;
                        }
                        boolean nodeHasChildren = false;
                        Iterator iterator = null;
                        iterator = wpsNavModel.getChildren(wpsNavNode);
                        // A null iterator and an empty iterator both count as the node having no
                        // children.
                        if (iterator == null || !iterator.hasNext())
                            nodeHasChildren = false;
                        else
                            nodeHasChildren = true;
                        String title = null;
                        title = LocaleHelper.getTitle(wpsNavNode, request);
                        // The literal fallback keeps a cell from rendering with an empty label
                        // when no localized title exists.
                        if (title == null)
                            title = "no title";
                        // Each node cell is preceded by its own "|" cell, so three nodes produce
                        // three separators, the first one before the first link.
                        out.write("\t<td>|</td>");
                        out.write("\t<td class=\"");
                        out.print(rowCssClass);
                        out.write("\">\t");
                        // With a URL, the title is wrapped in an anchor carrying the row class.
                        // Either way the title sits in a span whose class is wpsNavLevel plus the
                        // level number, so level 2 gives wpsNavLevel2.
                        if (selectURL != null)
                        {
                            out.write("\t <a class=\"");
                            out.print(rowCssClass);
                            out.write("\" href=\"");
                            out.print(selectURL);
                            out.write("\"><span class=\"wpsNavLevel");
                            out.print(wpsNavLevel);
                            out.write("\">");
                            out.print(title);
                            out.write("</span></a>\t");
                        } else
                        {
                            out.write("\n\t <span class=\"wpsNavLevel");
                            out.print(wpsNavLevel);
                            out.write("\">");
                            out.print(title);
                            out.write("</span>\t");
                        }
                        out.write("\n\t");
                        out.write("\n\t</td>\t");
                    }
                    while(navigationLoopTag.doAfterBody() == 2);
                // 5 = SKIP_PAGE: stop rendering, the finally block releases the open tags
                if(navigationLoopTag.doEndTag() == 5)
                    return;
                ((Tag) stack.pop()).release();
                // This is reached only after the loop tag ended normally and was released; it
                // closes the inner link table and the outer row.
                out.write("\t\n");
                out.write("\t\t</tr>");
                out.write("\t</table>");
                out.write("\t</tr>\t");
            }
            while(navigationTag.doAfterBody() == 2);
        // After the outer tag ends normally its release empties the stack, before the composition
        // tag is pushed.
        if(navigationTag.doEndTag() == 5)
            return;
        ((Tag) stack.pop()).release();
        out.write("\n");
        out.write("\t<tr>");
        out.write("\t<td valign=\"top\" height=\"100%\">\t");
        // With a null parent, this tag is top-level rather than nested inside the navigation tag.
        CompositionRenderTag compositionRenderTag = new CompositionRenderTag();
        ((TagSupport) (compositionRenderTag)).setPageContext(pageContext);
        ((TagSupport) (compositionRenderTag)).setParent(null);
        stack.push(compositionRenderTag);
        // The problem and answer paragraph is repeated while doAfterBody returns 2, and it is
        // skipped entirely on SKIP_BODY.
        int renderEval = compositionRenderTag.doStartTag();
        if(renderEval != Tag.SKIP_BODY)
            do
            {
                out.write("\t<p align=\"center\">\t<b>");
                // Only start and end are called on the problem and answer text tags. Each tag is
                // released right after it ends, so only the composition tag stays on the stack
                // during the body.
                ProblemTag problemTag = new ProblemTag();
                ((TagSupport) (problemTag)).setPageContext(pageContext);
                ((TagSupport) (problemTag)).setParent(compositionRenderTag);
                ((TextTag) (problemTag)).setBundle("nls.problem");
                stack.push(problemTag);
                problemTag.doStartTag();
                if(problemTag.doEndTag() == 5)
                    return;
                ((Tag) stack.pop()).release();
                out.write("</b>\t<br>\t");
                AnswerTag answerTag = new AnswerTag();
                ((TagSupport) (answerTag)).setPageContext(pageContext);
                ((TagSupport) (answerTag)).setParent(compositionRenderTag);
                ((TextTag) (answerTag)).setBundle("nls.problem");
                stack.push(answerTag);
                answerTag.doStartTag();
                if(answerTag.doEndTag() == 5)
                    return;
                ((Tag) stack.pop()).release();
                out.write("\t</p>\n\t");
            }
            while(compositionRenderTag.doAfterBody() == 2);
        if(compositionRenderTag.doEndTag() == 5)
            return;
        ((Tag) stack.pop()).release();
        out.write("\t</td>\t</tr>");
        out.write("\n</table>\n");
        }
        catch(Throwable throwable)
        {
            // Buffered output that has not yet been written is discarded before the throwable goes
            // to the page context, so partial markup is not mixed into the error output.
            if(out != null && out.getBufferSize() != 0)
            {
                out.clearBuffer();
            }
            if(pageContext != null)
            {
                pageContext.handlePageException(throwable);
            }
        }
        finally
        {
            // Releases the tags still open after a SKIP_PAGE return or an exception; after normal
            // completion the stack is already empty.
            while (!stack.empty())
            {
                ((Tag) stack.pop()).release();
            }
        }
    }

}
