/*
 * Writes an inline script that builds a client-side tree and chooses its starting selection.
 * doStartTag opens a SCRIPT element and declares a jswTree variable from the tag id, an optional
 * preselected node and an optional deselect link. It then emits the starting state and lets the
 * superclass add script. The body is included, so nested tags write into the same block before
 * doEndTag calls writeHtml and closes it.
 */
package com.ibm.jsw.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

public class TreeTag extends HandlerAttrSupport {
    private static final String copyright = "Licensed Materials - Property of Sample Vendor\n\n" + 
        "5724-B88\n\n" + 
        "?Copyright Sample Vendor Ltd.  2001, 2002";
    
    public static String jsVarBaseName = "jswTree";
    
    private int autoExpandLevel = 1;
    private String imageTemplateId = "";
    /**
     * An empty string means no preselected node; doStartTag compares against "" rather than null.
     */
    private String initSelectedNodeId = "";
    /**
     * Null makes the constructor's third argument the script literal null instead of a quoted
     * link.
     */
    private String deselectHref = null;
    
    public TreeTag() {
      super();
    }

    public int getAutoExpandLevel() {
      return(this.autoExpandLevel);
    }

    public String getImageTemplateId() {
      return(this.imageTemplateId);
    }
    
    public String getInitSelectedNodeId () {
      return initSelectedNodeId;
    }

    public String getDeselectHref() {
      return deselectHref;
    }

    public void setAutoExpandLevel(int tempAutoExpandLevel) {
      autoExpandLevel = tempAutoExpandLevel;
    }

    public void setImageTemplateId(String tempImageTemplateId) {
      imageTemplateId = tempImageTemplateId;
    }

    public void setInitSelectedNodeId(String tempValue) {
      initSelectedNodeId = tempValue;
    }

    public void setDeselectHref(String tempHref) {
      deselectHref = tempHref;
    }

    public int doStartTag() throws JspException {
      Logger.traceEntry(pageContext.getServletContext(),this, "doStartTag");
      try {
        JspWriter out = pageContext.getOut();
        ObjectCache objectCache = JswTagUtility.getObjectCache(pageContext);
  
        out.println("<SCRIPT>");
        // Declare the script variable holding the tree object.
        out.print("var ");
        out.print(getJsVarName());
        out.print(" = new jswTree(\"");
        out.print(getId());
        out.print("\",\"");
  
        // The second constructor argument is empty when no node is preselected; otherwise it is a
        // node's script variable name, e.g. id "n3" becomes TreeNodeTag.jsVarBaseName followed by
        // "n3".
        if ("".equals(this.getInitSelectedNodeId())) {
          out.print(""); 
        }
        else {
          out.print(TreeNodeTag.jsVarBaseName + this.getInitSelectedNodeId());
        }
  
        // The closing quote here ends the second argument; the third is either a quoted path from
        // getRelativeSrc or a bare null.
        if (this.getDeselectHref() != null) {
          out.print("\", \"");
          out.print(getRelativeSrc(this.getDeselectHref()));
          out.println("\");");
        }
        else {
          out.println("\", null);");
        }
        
        // The starting state comes from the first source that applies: the tag attribute, then the
        // jsw_initAction request parameter, then values cached for this tree variable. The path,
        // id and notify parameters are read only when jsw_initAction is present.
        if (!"".equals(this.getInitSelectedNodeId())) {
          out.print(getJsVarName());
          out.print(".setInitNotify(true);");
        }
        else {
          // check request parameters.
          if(pageContext.getRequest().getParameter("jsw_initAction") != null) {
            out.print(getJsVarName());
            out.print(".setInitAction(\"");
            // Request values are passed through specialCharSafe before being placed inside a
            // quoted script string.
            out.print(JswTagSupport.specialCharSafe(pageContext.getRequest().getParameter("jsw_initAction"),true));
            out.println("\");");
            if(pageContext.getRequest().getParameter("jsw_initPath") != null) {
              out.print(getJsVarName());
              out.print(".setInitPath(\"");
              out.print(JswTagSupport.specialCharSafe(pageContext.getRequest().getParameter("jsw_initPath"),true));
              out.println("\");");
            }
            if(pageContext.getRequest().getParameter("jsw_initId") != null) {
              out.print(getJsVarName());
              out.print(".setInitId(\"");
              out.print(JswTagSupport.specialCharSafe(pageContext.getRequest().getParameter("jsw_initId"),true));
              out.println("\");");
            }
            if(pageContext.getRequest().getParameter("jsw_initNotify") != null) {
              out.print(getJsVarName());
              out.print(".setInitNotify(");
              // Boolean.valueOf is true only for "true" in any letter case, so "yes" or "1" prints
              // false.
              out.print(Boolean.valueOf(pageContext.getRequest().getParameter("jsw_initNotify")).booleanValue());
              out.println(");");
            }
          }
          // No request parameters, check object cache
          else if( objectCache.getAttribute("jsw_internal_"+ getJsVarName() +"_nodeId") != null) {
            out.print(getJsVarName());
            out.print(".setInitId(\"");
            out.print(JswTagSupport.specialCharSafe((String)objectCache.getAttribute("jsw_internal_"+ 
                getJsVarName() +"_nodeId"),true));
            out.println("\");");
            out.print(getJsVarName());
            out.print(".setInitPath(\"");
            out.print(JswTagSupport.specialCharSafe((String)objectCache.getAttribute("jsw_internal_"+ 
                getJsVarName() +"_nodePath"),true));
            out.println("\");");
            if(pageContext.getRequest().getParameter("jsw_initNotify") != null) {
              out.print(getJsVarName());
              out.print(".setInitNotify(");
              out.print(Boolean.valueOf(pageContext.getRequest().getParameter("jsw_initNotify")).booleanValue());
              out.println(");");
            }
            else {
              // When no jsw_initNotify parameter is given, a cached selection defaults to
              // notifying.
              out.print(getJsVarName());
              out.println(".setInitNotify(true);");
            }
          }
        }
  
        // This runs after the constructor call and starting-state statements, so superclass script
        // can reference the fully set-up variable.
        super.doPostConstructPreWriteHtml();
      }
      catch(IOException ex) {
        // The original IOException and its message are not carried into the JspTagException.
        throw new JspTagException("Jsp tag error writing to response stream.");
      }
      Logger.traceExit(pageContext.getServletContext(), this, "doStartTag");
      // Including the body keeps nested tag output inside the open script block, ahead of
      // writeHtml.
      return(EVAL_BODY_INCLUDE);
    }

    public int doEndTag() {
      Logger.traceEntry(pageContext.getServletContext(), this, "doEndTag");
      try {
        JspWriter out = pageContext.getOut();
        out.print(getJsVarName());
        out.println(".writeHtml();");
        out.println("</SCRIPT>");
      }
      catch(Exception ex) {
        // errors while writing the closing script are ignored
      }
      Logger.traceExit(pageContext.getServletContext(), this, "doEndTag");
      // Page evaluation continues even when the closing script failed to write.
      return(EVAL_PAGE);
    }
}
