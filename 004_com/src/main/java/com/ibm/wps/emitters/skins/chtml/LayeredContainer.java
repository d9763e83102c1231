/*
 * Renders the current node's subtree from the request's composition model as an indented text
 * menu, then runs the composition render tag with a nested problem tag on each body pass.
 * _jspService builds a page context around the request's writer and calls traverse on
 * model.getCurrent(). traverse recurses into each expanded child, writing every node's line and
 * its expanded descendants into a per-node buffer before copying that buffer to the caller's
 * writer. Tags are pushed on a stack as they start, so the finally block can release any that an
 * early return or exception left open.
 */
package com.ibm.wps.emitters.skins.chtml;

import com.ibm.wps.composition.model.NodeIterator;

import java.io.StringWriter;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

public class LayeredContainer extends com.ibm.wps.engine.templates.skins.InlineLcView
{
   public String toString() {
      return ("Fast skin for skins.chtml.LayeredContainer.");

   }
   /**
    * The function to go depth, creating the menu in the same order.
    * writes itself into rootContent, but returns whether or not it added anything in
    * it's hasContent
    */
   public boolean traverse( java.io.Writer rootContent, 
   			    String depth,
   			    com.ibm.wps.composition.model.Model model,
   			    com.ibm.wps.composition.model.Node nodeIn ) 
      throws java.io.IOException    {
      com.ibm.wps.composition.model.Node node=nodeIn;
      boolean hasRootContent =false;
      NodeIterator iter;
      // A null start node writes nothing and returns false.
      if (node == null) {
         return hasRootContent;
      }
      //go through the nodes.
      iter = model.getChildren( node );
      // The result turns true as soon as the loop runs once, so it reports whether the node had
      // any children, not whether any link was written.
      while (iter.hasNext() ) {
         node = iter.next();
         // Each child is rendered into its own buffer, so the child's line and its expanded
         // subtree reach rootContent together, in depth-first order.
         StringWriter nodeContent = new StringWriter(200);
         boolean hasNodeContent = false;
         // The top-level call passes "", so the start node's children are unindented, their
         // children get two &nbsp; and the next level four.
         nodeContent.write( depth );
         // The three-way Boolean picks the rendering: null gives a plain title, TRUE gives a title
         // linked to the select URL, and FALSE gives the title in parentheses with no links at
         // all.
         Boolean visible = model.hasSelectURL( node );
         boolean nodeHasChildren = false;
         NodeIterator childIter = model.getChildren( node );
         // A node only counts as having children if the iterator is non-null and non-empty, so a
         // leaf gets no expand or collapse marker.
         if (childIter!=null && childIter.hasNext() ) {
           nodeHasChildren=true;
         }
         if (visible==null) {
            if (nodeHasChildren) {
               // Expanded nodes show "- " and collapsed ones "+ ", and both markers link to the
               // same expand URL.
               if (model.isExpanded( node )) {
                  nodeContent.write("<A href='"+model.getExpandURL(node)+"'>"+"- "+"</A>");
               } else {

                  nodeContent.write("<A href='"+model.getExpandURL(node)+"'>"+"+ "+"</A>");
               }
            }
            nodeContent.write( model.getTitle(node) );
            nodeContent.write("<br>");
         } else {
            if (visible.booleanValue() ) {
               // it may not have children and be visible.
               hasNodeContent = true;
               if (nodeHasChildren) {
                  if (model.isExpanded( node )) {
                     nodeContent.write("<a href='"+model.getExpandURL(node)+"'>"+"- "+"</a>");
                  } else {

                     nodeContent.write("<a href='"+model.getExpandURL(node)+"'>"+"+ "+"</a>");
                  }
               }

               nodeContent.write("<A href=\"");
               nodeContent.write( model.getSelectURL(node));
               nodeContent.write("\">");
               nodeContent.write(model.getTitle(node));
               nodeContent.write("</A><br>");
            } else {
               nodeContent.write("(");
               nodeContent.write(model.getTitle(node));
               nodeContent.write(")<br>");
            }
         }
         // Recursion depends only on isExpanded, so an expanded node shown in parentheses still
         // has its children listed.
         if (model.isExpanded(node)){
            //recurse.
            if (traverse(nodeContent, depth + "&nbsp;&nbsp;", model, node)) {
               hasNodeContent = true;
            }
         }
         hasRootContent = true;
         // For a start node with children A (expanded, with child A1) and B, this writes A's line,
         // then A1 indented by two &nbsp;, then B's line, and the call returns true.
         rootContent.write(nodeContent.toString());
      }
      return hasRootContent;
   }

   public LayeredContainer(){ };
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
  /**
   * Set after the first _jspx_init call, so later requests skip the synchronized block.
   */
  private static boolean _jspx_inited = false;

  /**
   * The body is empty, so the one-time initialisation step has no effect.
   */
  public final void _jspx_init() throws Exception {
  }

  public void _jspService(com.ibm.wps.engine.RunData _jspx_wps_rundata)
    throws java.io.IOException, javax.servlet.ServletException {
    try {
      com.ibm.wps.engine.templates.support.SimplePageContext pageContext = null;
      java.io.PrintWriter _jspx_out = _jspx_wps_rundata.getWriter();
      javax.servlet.http.HttpServletRequest request = _jspx_wps_rundata.getRequest();
      javax.servlet.http.HttpServletResponse response = _jspx_wps_rundata.getResponse();
      // Both traverse and the tags write through this JspWriter wrapper around the request's
      // PrintWriter.
      javax.servlet.jsp.JspWriter out = new com.ibm.wps.engine.templates.support.SimpleJspWriter(_jspx_out);

      pageContext = new com.ibm.wps.engine.templates.support.SimplePageContext(out,request,response);

       // When the shared identifyOurself flag is set, an HTML comment naming the skin is written
       // before anything else.
       if (com.ibm.wps.engine.templates.skins.InlineSkinView.identifyOurself)
          out.print("\n<!-- Fast skins.chtml.LayeredContainer -->");
      ServletContext application = null;
      ServletConfig config = null;
      Object page = this;
      String _value = null;
      java.util.Stack _jspxTagObjects = new java.util.Stack();

      com.ibm.wps.engine.tags.CompositionRenderTag _jspx_th_wps_compositionRender_0 = (com.ibm.wps.engine.tags.CompositionRenderTag) new com.ibm.wps.engine.tags.CompositionRenderTag();
      try {

        if (_jspx_inited == false) {
            synchronized(this) {
              if (_jspx_inited == false) {
                _jspx_init();
                _jspx_inited = true;
              }
            }
          }
        application = pageContext.getServletContext();
        config = pageContext.getServletConfig();

        // WPS internal begin
        com.ibm.wps.composition.model.Model model = com.ibm.wps.composition.model.Model.from(request);
        // The menu is written before the render tag starts, so it comes before anything the tags
        // emit; the boolean result is ignored.
        traverse(out, "", model, model.getCurrent());
        // WPS internal end

            _jspx_th_wps_compositionRender_0.setPageContext(pageContext);
            _jspx_th_wps_compositionRender_0.setParent(null);

            // The tag is pushed before doStartTag, so the finally block releases it even if the
            // start call throws.
            _jspxTagObjects.push(_jspx_th_wps_compositionRender_0);
        int _jspx_eval_wps_compositionRender_0 = _jspx_th_wps_compositionRender_0.doStartTag();
        // The body runs once unless doStartTag returns SKIP_BODY, and it repeats while doAfterBody
        // returns EVAL_BODY_AGAIN.
        if (_jspx_eval_wps_compositionRender_0 != Tag.SKIP_BODY) {
          do {

                com.ibm.wps.engine.tags.ProblemTag _jspx_th_wps_problem_0 = (com.ibm.wps.engine.tags.ProblemTag) new com.ibm.wps.engine.tags.ProblemTag();
                _jspx_th_wps_problem_0.setPageContext(pageContext);
                _jspx_th_wps_problem_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_wps_compositionRender_0);
                // Each pass creates a fresh problem tag with the nls.problem bundle and the render
                // tag as its parent, and releases it before the next pass.
                _jspx_th_wps_problem_0.setBundle("nls.problem");

                 _jspxTagObjects.push(_jspx_th_wps_problem_0);
            _jspx_th_wps_problem_0.doStartTag();
            // SKIP_PAGE from doEndTag ends the page at once, and the finally block then releases
            // the tags still on the stack.
            if (_jspx_th_wps_problem_0.doEndTag()==Tag.SKIP_PAGE) return;
            ((Tag) _jspxTagObjects.pop()).release();
            if (_jspx_th_wps_compositionRender_0.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
        }
        if (_jspx_th_wps_compositionRender_0.doEndTag()==Tag.SKIP_PAGE) return;
        ((Tag) _jspxTagObjects.pop()).release();
        return;
      }
      catch (Throwable t) {
        // Buffered output is discarded before the error is handed to handlePageException.
        if (out != null && out.getBufferSize() != 0) {
          out.clearBuffer();
        }
        if (pageContext != null) pageContext.handlePageException(t);
      }
      finally {
        // After a normal finish the stack is already empty, so this loop only releases tags left
        // behind by an early return or an exception.
        while (!_jspxTagObjects.empty()) {
          ((Tag) _jspxTagObjects.pop()).release();
        }
      }
    } catch (Throwable t) {
      // IOException, ServletException, unchecked exceptions and errors are rethrown unchanged; any
      // other Throwable is wrapped in a RuntimeException to fit the throws clause.
      if (t instanceof java.io.IOException)
        throw (java.io.IOException) t;
      if (t instanceof javax.servlet.ServletException)
        throw (javax.servlet.ServletException) t;
      if (t instanceof RuntimeException)
        throw (RuntimeException) t;
      if (t instanceof Error)
        throw (Error) t;
      throw new RuntimeException(t);
    }

  }
}
