/*
 * Renders the navigation below the current model node as indented WML lines. _jspService wraps the
 * request writer, takes the Model from the request and passes its current node to traverse.
 * traverse walks the children depth-first, buffering each child's line and its expanded subtree in
 * a StringWriter before copying it to the parent's writer. A node that has children gets a "- "
 * link when expanded and a "+ " link when collapsed, both pointing at its expand URL.
 */
package com.ibm.wps.emitters.skins.wml.pages;

import com.ibm.wps.composition.model.Model;
import com.ibm.wps.composition.model.Node;
import com.ibm.wps.composition.model.NodeIterator;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.templates.skins.InlineLcView;
import com.ibm.wps.engine.templates.skins.InlineSkinView;
import com.ibm.wps.engine.templates.support.SimpleJspWriter;
import com.ibm.wps.engine.templates.support.SimplePageContext;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Stack;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;

public class LayeredContainer_2D_V extends InlineLcView {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public String toString() {
        return "Fast skin for skins.wml.pages.LayeredContainer_2D_V.";
    }

    /**
     * Writes one line per child of node, each prefixed by depth, and recurses into expanded
     * children. It returns true as soon as node has at least one child, whatever was printed, and
     * false for a null node or a childless one.
     */
    public boolean traverse(Writer rootContent,
                            String depth,
                            Model model,
                            Node node) throws IOException {
        boolean hasRootContent = false;

        if (node != null) {
            NodeIterator iter = model.getChildren(node);

            while (iter != null && iter.hasNext()) {
                node              = iter.next();
                // The buffer holds this child's line followed by its whole subtree, so the parent
                // line always comes before its descendants in rootContent.
                StringWriter nodeContent = new StringWriter(200);

                boolean hasNodeContent = false;
                // hasSelectURL has three states: null prints a plain title, TRUE prints the title
                // as a select link, and FALSE prints the node only when it has children.
                Boolean visible = model.hasSelectURL(node);
                boolean nodeHasChildren = false;
                // This iterator serves only to test whether the node has any children; the
                // recursion below asks the model for the children again.
                NodeIterator childIter = model.getChildren(node);
                if (childIter != null && childIter.hasNext()) {
                    nodeHasChildren = true;
                }

                // no select URL so print the title without a link
                if (visible == null) {
                    // Example: at top level, a collapsed node with children and no select URL
                    // yields "<a href='E'>+ </a>Title<br/>", where E is its expand URL.
                    nodeContent.write(depth);
                    if (nodeHasChildren) {

                        if (model.isExpanded(node)){
                            nodeContent.write("<a href='" + model.getExpandURL(node) + "'>- </a>");

                        } else {
                            nodeContent.write("<a href='" + model.getExpandURL(node) + "'>+ </a>");
                        }
                    }
                    nodeContent.write(model.getTitle(node));
                    nodeContent.write("<br/>");
                }
                // we have a link so print normally
                else if (visible) {
                    hasNodeContent = true;
                    nodeContent.write(depth);
                    if (nodeHasChildren) {

                        if (model.isExpanded(node)){
                            nodeContent.write("<a href='" + model.getExpandURL(node) + "'>- </a>");

                        } else {
                            nodeContent.write("<a href='" + model.getExpandURL(node) + "'>+ </a>");
                        }
                    }
                    // The select link uses double quotes, unlike the single-quoted expand links.
                    nodeContent.write("<a href=\"");
                    nodeContent.write(model.getSelectURL(node));
                    nodeContent.write("\">");
                    nodeContent.write(model.getTitle(node));
                    nodeContent.write("</a><br/>");
                }
                // no link so print if we have children
                else {
                    // A FALSE node with no children writes nothing, yet it still sets
                    // hasRootContent below.
                    if (nodeHasChildren) {
                        nodeContent.write(depth);
                        if (model.isExpanded(node)) {
                            nodeContent.write("<a href='" + model.getExpandURL(node) + "'>" + "- " + "</a>"); 

                        } else {
                            nodeContent.write("<a href='" + model.getExpandURL(node) + "'>" + "+ " + "</a>");
                        }
                        nodeContent.write(model.getTitle(node));
                        nodeContent.write("<br/>");

                    }
                }
                
                // Only expanded nodes are descended into, and each level adds two non-breaking
                // spaces of indent: top level "", second level "&nbsp;&nbsp;", third level four of
                // them.
                if (model.isExpanded(node) && traverse(nodeContent, depth + "&nbsp;&nbsp;", model, node)) 
                    hasNodeContent = true;
                
                // Set for every child visited, including one that wrote an empty buffer.
                hasRootContent = true;
                // Content reaches the caller's writer only here, after the child's subtree is
                // complete.
                rootContent.write(nodeContent.toString());
 
            }

        }
        return hasRootContent;
    }

    /**
     * The flag is static, so the empty init runs once per class, not once per instance.
     */
    private static boolean _jspx_inited = false;

    public final void _jspx_init() throws Exception {
    }

    public void _jspService(RunData _jspx_wps_rundata)
        throws java.io.IOException, ServletException {

        SimplePageContext pageContext = null;
        PrintWriter writer = _jspx_wps_rundata.getWriter();
        HttpServletRequest request = _jspx_wps_rundata.getRequest();
        HttpServletResponse response = _jspx_wps_rundata.getResponse();
        JspWriter out = new SimpleJspWriter(writer);
        pageContext =
                new SimplePageContext(out, request, response);

        // The marker is a plain HTML comment written ahead of the navigation output.
        if (InlineSkinView.identifyOurself) {
            out.print("\n<!-- Fast skins.wml.pages.LayeredContainer_2D_V -->");
        }

        ServletContext application = null;
        ServletConfig config = null;
        Object page = this;
        String _value = null;
        Stack _jspxTagObjects = new Stack();

        try {

            // Double-checked so the init block runs at most once even when requests arrive
            // concurrently.
            if (!_jspx_inited) {
                synchronized (this) {
                    if (!_jspx_inited) {
                        _jspx_init();
                        _jspx_inited = true;
                    }
                }
            }

            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();

            Model model = Model.from(request);
            // The empty depth makes top-level lines unindented; each deeper level adds its indent
            // in traverse.
            traverse (out, "", model, model.getCurrent());

        } catch (Throwable t) {
            // Any Throwable, including IOException from traverse, discards buffered output before
            // the page context handles the exception.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null)
                pageContext.handlePageException(t);
        } finally {

            // Any tag handlers still on the stack are released, whether the page completed or
            // failed.
            while(! _jspxTagObjects.empty()) {
                ((Tag) _jspxTagObjects.pop()).release();
            }
        }
    }
}
