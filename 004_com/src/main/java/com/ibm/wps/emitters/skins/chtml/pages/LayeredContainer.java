/*
 * Renders the children of the model's current node as one HTML line each: an indent, an optional
 * "+"/"- " expand link, and the escaped title. The title is a select link, in parentheses, or
 * plain, depending on the model. traverse recurses into expanded nodes, adding two &nbsp; of
 * indent per level, and buffers each subtree so it follows its parent's line. _jspService writes
 * that tree to the JspWriter first, then runs a compositionRender tag whose body holds a problem
 * tag bound to the "nls.problem" bundle. Tags go on a stack when started and come off when ended.
 * The finally block releases any left after an early return or a throwable.
 */
package com.ibm.wps.emitters.skins.chtml.pages;

import com.ibm.wps.composition.model.Model;
import com.ibm.wps.composition.model.Node;
import com.ibm.wps.composition.model.NodeIterator;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.tags.CompositionRenderTag;
import com.ibm.wps.engine.tags.ProblemTag;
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
import javax.servlet.jsp.tagext.TagSupport;

public class LayeredContainer extends InlineLcView
{

    public String toString()
    {
        return "Fast skin for skins.chtml.pages.LayeredContainer.";
    }

    /**
     * Replaces the five HTML-special characters with entities, and a null input returns null. The
     * extra 16 of capacity leaves room for a few expansions; for example "A&B" becomes "A&amp;B".
     */
    private static String escapeHtml(String text)
    {
        if (text == null)
            return null;
        StringBuffer buf = new StringBuffer(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Any other character, including non-ASCII, is copied as it is.
            switch (c) {
                case '&': buf.append("&amp;"); break;
                case '<': buf.append("&lt;"); break;
                case '>': buf.append("&gt;"); break;
                case '"': buf.append("&quot;"); break;
                case '\'': buf.append("&#39;"); break;
                default: buf.append(c);
            }
        }
        return buf.toString();
    }

    /**
     * Writes one line per child of parentNode, each starting with depth, to rootContent. Returns
     * true when parentNode has at least one child, whatever the lines show. Returns false for a
     * null parentNode, a null iterator or no children.
     */
    public boolean traverse(Writer rootContent, String depth, Model model, Node parentNode)
		throws IOException
	{
		boolean hasRootContent = false;

		if(parentNode != null) {
			NodeIterator iter = model.getChildren(parentNode);
			while(iter != null && iter.hasNext()) {
				Node node = iter.next();
                // Each child's line and its whole subtree are built in this buffer and copied to
                // rootContent only at the end of the pass. So descendants always follow the line
                // of the node they belong to.
                StringWriter nodeContent = new StringWriter(200);
				boolean hasNodeContent = false;
                nodeContent.write(depth); // indent

				// hasSelectURL has three outcomes. Null gives the bare title with an expand link
				// if there are children. True gives an expand link plus a select link. False gives
				// the title in parentheses with no expand link.
				Boolean visible = model.hasSelectURL(node);
                boolean nodeHasChildren = false;

				// check whether this node has children
                NodeIterator childIter = model.getChildren(node);
                if ((childIter != null) && (childIter.hasNext()))
                    nodeHasChildren = true;

                if (visible == null) // determine without a flag, if visible=true, false or we dont know?
                {
                    if (nodeHasChildren)
                    {
                  	    // Expanded shows "- " and collapsed shows "+ "; both link to
                  	    // getExpandURL(node).
                  	    if (model.isExpanded(node))
		                    nodeContent.write("<A href='" + model.getExpandURL(node) + "'>- </A>");
		                else
		                    nodeContent.write("<A href='" + model.getExpandURL(node) + "'>+ </A>");
                    }

                	// write element title
    	            nodeContent.write(escapeHtml(model.getTitle(node)));
	                nodeContent.write("<br>");
           		}
           		else 
           		if(visible.booleanValue())
    			{
                                            hasNodeContent = true;

                                            // add expand link
                                            if (nodeHasChildren)
                                            {
                          	                    if (model.isExpanded(node))
                       		                        nodeContent.write("<a href='" + model.getExpandURL(node) + "'>- </a>");
        	                                    else
		                                            nodeContent.write("<a href='" + model.getExpandURL(node) + "'>+ </a>");
                                            }

                                            // Example: a selectable, collapsed node with children,
                                            // titled "A&B", at depth "&nbsp;&nbsp;", yields
                                            // &nbsp;&nbsp;<a href='expand'>+ </a><A
                                            // href="select">A&amp;B</A><br>. The select URL is
                                            // written as the model returns it.
                                            nodeContent.write("<A href=\"");
    				                        nodeContent.write(model.getSelectURL(node));
			                                nodeContent.write("\">");
    			                            nodeContent.write(escapeHtml(model.getTitle(node)));
                                            nodeContent.write("</A><br>");
           				} // if visible
           				else {

	                		// write element title
    	            		nodeContent.write("(");
	       	            	nodeContent.write(escapeHtml(model.getTitle(node)));
		                    nodeContent.write(")<br>");
		                }

                     	// Only expanded nodes are descended into. Their lines go into this node's
                     	// buffer, so they follow its own line. Each level adds two &nbsp; to the
                     	// indent: top level "", the next "&nbsp;&nbsp;", the next four.
                     	if (model.isExpanded(node) && traverse(nodeContent, depth + "&nbsp;&nbsp;", model, node))
	                    {
                            hasNodeContent = true;
	                    }

				
				// Content for node
				hasRootContent = true;
				// Each child reached sets hasRootContent, so the return value only says whether
				// parentNode had children.
				rootContent.write(nodeContent.toString());

			} // while iter.hasNext

		} // if parentNode != null
        return hasRootContent;
    }
    /*
     *  Static Initialization
     */
    private static final String COPYRIGHT =
    	"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003" +
    	" - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure " +
    	"restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static boolean _jspx_inited = false;
    
    public final void _jspx_init() 
    throws Exception
    {

    }

    public void _jspService(RunData _jspx_wps_rundata)
    throws IOException, ServletException 
    {
		SimplePageContext pageContext = null;

		PrintWriter writer = _jspx_wps_rundata.getWriter();
		HttpServletRequest  request  = _jspx_wps_rundata.getRequest();
		HttpServletResponse response = _jspx_wps_rundata.getResponse();

        JspWriter		out			= new SimpleJspWriter(writer);
		pageContext = new SimplePageContext(out, request, response);
	    if (InlineSkinView.identifyOurself)
	      out.print("\n<!-- Fast skins.chtml.pages.LayeredContainer -->");

		ServletContext	application = null;
		ServletConfig	config		= null;
		Object			page		= this;
		String			_value		= null;
	
		// Counterpart of try/finally block generated to release tags implementing javax.servlet.jsp.tagext.Tag.
		Stack			_jspxTagObjects = new Stack();
CompositionRenderTag _jspx_th_wps_compositionRender_0 = new CompositionRenderTag();
		try {
			if (_jspx_inited == false) {
				synchronized(this) {
					if (_jspx_inited == false)	{
						_jspx_init();
						_jspx_inited = true;
					}
				}
			}
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();


            {
    // The tree is written straight to out before the compositionRender tag starts. It starts from
    // the children of model.getCurrent(), with no indent.
    Model model = Model.from(request);

    traverse(out,"",model,model.getCurrent());
}
      // The tag gets its context and a null parent, and is pushed so the finally loop can release
      // it if anything below fails. SKIP_BODY from doStartTag skips the body loop.
      _jspx_th_wps_compositionRender_0.setPageContext(pageContext);
      _jspx_th_wps_compositionRender_0.setParent(null);
	  _jspxTagObjects.push(_jspx_th_wps_compositionRender_0);
            int _jspx_eval_wps_compositionRender_0 = _jspx_th_wps_compositionRender_0.doStartTag();
            if (_jspx_eval_wps_compositionRender_0 != Tag.SKIP_BODY) {
                do {
                    //  wps:problem
                    ProblemTag _jspx_th_wps_problem_0 = new ProblemTag();
                    _jspx_th_wps_problem_0.setPageContext(pageContext);
                    _jspx_th_wps_problem_0.setParent(_jspx_th_wps_compositionRender_0);
                    _jspx_th_wps_problem_0.setBundle("nls.problem");
                    	  _jspxTagObjects.push(_jspx_th_wps_problem_0);
                    _jspx_th_wps_problem_0.doStartTag();
                    // On SKIP_PAGE the method returns with both tags still stacked, and the
                    // finally loop releases the problem tag first, then the outer one.
                    if (_jspx_th_wps_problem_0.doEndTag() == Tag.SKIP_PAGE)
                        return;
    				((Tag)_jspxTagObjects.pop()).release();
                } while (_jspx_th_wps_compositionRender_0.doAfterBody() == TagSupport.EVAL_BODY_AGAIN);
            } 


            // The outer tag is popped here only after a normal doEndTag. On SKIP_PAGE it stays on
            // the stack for the finally loop.
            if (_jspx_th_wps_compositionRender_0.doEndTag() == Tag.SKIP_PAGE)
			    return;
		    ((Tag)_jspxTagObjects.pop()).release();

        } catch (Throwable t) {
	        // Buffered output, including the tree, is cleared before the page context handles the
	        // throwable. This is skipped when the buffer size is zero.
	        if (out != null && out.getBufferSize() != 0)
	            out.clearBuffer();
	        if (pageContext != null)
	            pageContext.handlePageException(t);
        } finally {
			// Releases, last pushed first, whatever an early return or throwable left behind.
			// After a normal run the stack is already empty.
			while (!_jspxTagObjects.empty())
				((Tag)_jspxTagObjects.pop()).release();
        }
    }
}
