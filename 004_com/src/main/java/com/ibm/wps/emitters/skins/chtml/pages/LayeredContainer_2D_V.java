/*
 * Renders the children of the model's current node as an indented CHTML outline, then runs a
 * render tag whose body emits problem messages. The service method wraps the request writer in a
 * JSP writer, fetches the model from the request and passes it to the recursive traverse, which
 * writes one line per node and descends into expanded nodes. After the outline, the service method
 * drives the tag life cycle by hand. It keeps started tags on a stack so that the finally block
 * can release any left open by an early return or an exception.
 */
package com.ibm.wps.emitters.skins.chtml.pages;

import com.ibm.wps.composition.model.Model;
import com.ibm.wps.composition.model.Node;
import com.ibm.wps.composition.model.NodeIterator;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.templates.skins.InlineLcView;
import com.ibm.wps.engine.templates.skins.InlineSkinView;
import com.ibm.wps.engine.templates.support.SimplePageContext;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Stack;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

public class LayeredContainer_2D_V extends InlineLcView   {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public String toString() {
	return "Fast skin for skins.chtml.pages.LayeredContainer_2D_V.";
    }

    /**
     * Replaces &, <, >, the double quote and the single quote with their entity forms, so for
     * example "A<B" becomes "A&lt;B"; null input is returned as null.
     */
    private static String escapeHtml(String s) {
        if (s == null) {
            return s;
        }
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
    /**
     * Writes one line for each child of node into rootContent and returns true only when node has
     * at least one child; a null node writes nothing and returns false. Each child's line starts
     * with the depth prefix and is built in its own StringWriter before being copied out.
     */
    public boolean traverse(Writer rootContent, String depth, Model model, Node node) throws IOException {
		
		Node current = node; 
		boolean hasRootContent =   false;
		if (current !=  null) {
			NodeIterator iter = model.getChildren(current);
			while (iter.hasNext()) {
				current = (Node) iter.next();

				StringWriter nodeContent = new StringWriter(200);
				boolean hasNodeContent =  false;
				nodeContent.write(depth);
				
				// The three-way result chooses the rendering: null prints the title without a
				// select link, true prints it as a select link, and false prints it in
				// parentheses.
				Boolean visible = model.hasSelectURL(current);
				boolean nodeHasChildren =   false;
	
				// A second child iterator is used only to test whether children exist, so the + or
				// - toggle appears only on nodes that have any.
				NodeIterator childIter = model.getChildren(current);
				if (childIter != null && childIter.hasNext()) {
					nodeHasChildren =   true;
				}			
				if (visible ==   null){
				
						//Print just the title suppressing the URL
						if (nodeHasChildren) {
						    // Expanded nodes show "- " to collapse and collapsed ones "+ " to
						    // expand; both link to the node's expand URL.
						    if(model.isExpanded(current)){
    						    nodeContent.write("<A href='" +
												     model.getExpandURL(current) + "'>- </A>");	
						    } else {
						    nodeContent.write("<A href='" +
												     model.getExpandURL(current) + "'>+ </A>");	
						    }
						}								     
					
						nodeContent.write(escapeHtml(model.getTitle(current)));
						nodeContent.write("<br>");
				}
				
				else if (visible.booleanValue()){
	
					hasNodeContent =  true;
					if (nodeHasChildren){
						if(model.isExpanded(current)){
    						nodeContent.write("<a href='" +
    								     model.getExpandURL(current) + "'>- </a>");	
	    				} else {
                            nodeContent.write("<a href='" +
    								     model.getExpandURL(current) + "'>+ </a>");	
                        }
				    }								     
			
					nodeContent.write("<A href=\"");
					nodeContent.write(model.getSelectURL(current));
					nodeContent.write("\">");
					nodeContent.write(escapeHtml(model.getTitle(current)));
					nodeContent.write("</A><br>");
				} else {
				    nodeContent.write("(");
					nodeContent.write(escapeHtml(model.getTitle(current)));
					nodeContent.write(")<br>");
				}
				// Descendants are rendered whenever the node is expanded, whatever its visibility.
				// Each level adds two non-breaking spaces: direct children of the start node get
				// no prefix, their children get "&nbsp;&nbsp;", and the next level gets four.
				if (model.isExpanded(current)) {
					// The recursion writes into this child's own buffer rather than rootContent,
					// so its descendants land directly below its line.
					if (traverse(nodeContent, depth + "&nbsp;&nbsp;", model, current)) {
						hasNodeContent =  true;
					}
				}
		
				// Set for every child, whatever its visibility, so the return value only reports
				// whether node had children.
				hasRootContent =   true;	
				rootContent.write(nodeContent.toString());		
			}
		}	
		return hasRootContent;
	}
    private static boolean _jspx_initialized = false;

    public final void _jspx_init() throws Exception {

	//! Initializers for page-level directives and declarations.
    }

    public void _jspService(RunData runData) throws IOException, ServletException {

        SimplePageContext pageContext = null;  
        PrintWriter writer = runData.getWriter();
        HttpServletRequest request = runData.getRequest();
        HttpServletResponse response = runData.getResponse();
        javax.servlet.jsp.JspWriter out = new com.ibm.wps.engine.templates.support.SimpleJspWriter(writer);
        pageContext = new com.ibm.wps.engine.templates.support.SimplePageContext( out, request, response );
       
        // When the shared identifyOurself switch is on, an HTML comment naming this skin is
        // written before any content.
        if(InlineSkinView.identifyOurself){
            out.print("\n<!-- Fast skins.chtml.pages.LayeredContainer_2D_V -->");
        } 
        javax.servlet.ServletContext application = null;
        javax.servlet.ServletConfig config = null;
        Object page = this;
        java.lang.String _value = null;


        Stack tagObjects;
        javax.servlet.jsp.tagext.Tag tempTag;
        tagObjects = new Stack();

        com.ibm.wps.engine.tags.CompositionRenderTag _jspx_tag_0 = new com.ibm.wps.engine.tags.CompositionRenderTag();

        try {

        
            // The static flag makes _jspx_init run until it first completes; it is set only after
            // init returns, so an init that throws goes to the catch block and is tried again on
            // the next request.
            if (!_jspx_initialized) {
                synchronized (this) {
                    if (!_jspx_initialized) {
                    _jspx_init();
                      
                      _jspx_initialized = true;
                    }
                }
            }


	        application = pageContext.getServletContext();
	        config = pageContext.getServletConfig();

	    com.ibm.wps.composition.model.Model model = null;
	    
	    model = (com.ibm.wps.composition.model.Model)com.ibm.wps.composition.model.Model.from(request);
	    // The outline starts from the model's current node and is written straight to out with an
	    // empty prefix.
	    this.traverse(out, "", model, model.getCurrent());


             
        _jspx_tag_0.setPageContext(pageContext);
        _jspx_tag_0.setParent(null);
        
        tagObjects.push( _jspx_tag_0 );
        // Unless the start tag skips its body, each pass creates, configures, runs and releases a
        // fresh ProblemTag whose parent is the render tag, then asks the render tag whether to
        // repeat.
        int evalDoAfterBody = _jspx_tag_0.doStartTag();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                com.ibm.wps.engine.tags.ProblemTag _jspx_tag_2 = new com.ibm.wps.engine.tags.ProblemTag();

                _jspx_tag_2.setPageContext(pageContext);
                _jspx_tag_2.setParent( _jspx_tag_0 );
                ((com.ibm.wps.engine.tags.TextTag) _jspx_tag_2).setBundle("nls.problem");

                tagObjects.push( _jspx_tag_2 );
                _jspx_tag_2.doStartTag();
                // When the problem tag returns SKIP_PAGE the page ends at once, with both tags
                // still on the stack for the finally block to release.
                if (_jspx_tag_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    // remaining tags are released in the finally block
                    return;
                }
                tempTag = (javax.servlet.jsp.tagext.Tag)tagObjects.pop();
                tempTag.release();
            } while (_jspx_tag_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          }
          // When the render tag returns SKIP_PAGE, every stacked tag is released and the page
          // stops; otherwise only the render tag is popped and released.
          if (_jspx_tag_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              while (!tagObjects.empty()) {
                  Tag xTag = (Tag)tagObjects.pop();
                  xTag.release();
              }
              return;
          }
          tempTag = (javax.servlet.jsp.tagext.Tag)tagObjects.pop();
          tempTag.release();

      } catch (Throwable t) {
          // Any failure discards buffered output, if the writer has a buffer, and hands the
          // throwable to the page context for error handling.
          if(out != null && out.getBufferSize() != 0)
          out.clearBuffer();
          if(pageContext != null)
          pageContext.handlePageException( t );
      } finally {
          // Releases whatever tags remain after an early return or an exception; on the normal
          // path the stack is already empty.
          while (!tagObjects.empty()) {
              Tag xTag = (Tag)tagObjects.pop();
              xTag.release();
          }
      }
    }
}
