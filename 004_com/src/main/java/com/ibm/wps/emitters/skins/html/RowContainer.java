/*
 * Writes a one-row HTML table with one top-aligned cell for each child of the current composition
 * node, and each child renders into its own cell. It gets the selected navigation node through the
 * request's ModelUtil, then takes the composition model for that node's content object. It walks
 * that model's children of the node that CompositionNodeHelper reports as current for the request.
 * Each child's WIDTH metric, when present, sets its cell width. Initialization and error handling
 * follow the other skin's pattern, but no tags are pushed here.
 */
package com.ibm.wps.emitters.skins.html;

import com.ibm.portal.content.CompositionMetrics;
import com.ibm.portal.content.CompositionModel;
import com.ibm.portal.content.CompositionNode;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.templates.skins.InlineContainerView;
import com.ibm.wps.engine.templates.skins.InlineSkinView;
import com.ibm.wps.engine.templates.support.SimpleJspWriter;
import com.ibm.wps.engine.templates.support.SimplePageContext;
import com.ibm.wps.model.CompositionNodeHelper;
import com.ibm.wps.model.ModelUtil;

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

/**
 * Skin that renders the children of the current composition node side by side in one table row.
 *
 * @see InlineContainerView
 */
public class RowContainer extends InlineContainerView {

    public String toString() {
        return "Fast skin for skins.html.RowContainer.";
    }

    /**
     * Static and shared by all instances; it is set once the first request has run the init hook
     * under double-checked locking.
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
        JspWriter out = new SimpleJspWriter(writer);
        pageContext = new SimplePageContext(out, request, response);
        // When this static flag is set, an HTML comment naming the skin precedes the markup.
        if (InlineSkinView.identifyOurself)
            out.print("\n<!-- Fast skins.html.RowContainer -->");
        ServletContext application = null;
        ServletConfig config = null;
        Object page = this;
        String value = null;
        Stack stack = new Stack();
        try
        {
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
        out.write("\n<table border=\"0\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" align=\"center\">\t<tr height=\"100%\">\n");
        ModelUtil modelUtil = null;
        modelUtil = ModelUtil.from(request);
        NavigationNode selectedNode = null;
        // The selected navigation node is cast to NavigationNode. Its content node's object ID
        // selects the composition model that the children come from.
        selectedNode = (NavigationNode)modelUtil.getNavigationSelectionModel().getSelectedNode();
        ContentNode currentNode = null;
        currentNode = selectedNode.getContentNode();
        CompositionModel model = null;
        model = modelUtil.getCompositionModel(currentNode.getObjectID());
        CompositionNode currentElement = null;
        // The parent whose children make up the row is looked up from the request through
        // CompositionNodeHelper.
        currentElement = CompositionNodeHelper.getCurrentNode(pageContext.getRequest());
        Iterator iterator = null;
        iterator = model.getChildren(currentElement);
        CompositionNode child = null;
        while (iterator.hasNext())
        {
            child = (CompositionNode)iterator.next();
            CompositionMetrics childMetrics = null;
            childMetrics = child.getMetrics();
            out.write("\t<td valign=\"top\" ");
            String width = null;
            // The WIDTH metric is copied into the attribute as it is, so "30%" yields width="30%".
            // Without the metric the attribute is omitted and the table layout sizes the cell.
            width = (String)childMetrics.getValue("WIDTH");
            if(width != null)
            {
                out.print("width=\"");
                out.print(width);
                out.print("\"");
            }
            out.write(">\t");
            // The child's markup is written between this cell's opening and closing tags, so the
            // cell has to be opened first.
            model.render(child);
            out.write("\n\t</td>\t");
        }
        out.write("\t</tr>\n</table>\n");
        }
        catch(Throwable throwable)
        {
            // Buffered output that has not yet been written is discarded before the page context
            // handles the throwable.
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
            // Nothing is pushed in this skin, so this loop finds the stack empty.
            while (!stack.empty())
            {
                ((Tag) stack.pop()).release();
            }
        }
    }

}
