/*
 * Connects a toolbar to the model handler behind a tree and tells the script which server-side
 * actions are allowed. doPostConstructPreWriteHtml runs the superclass step, may create a
 * FolderHandler and cache it under the default name, and looks up and checks the cached handler.
 * It then prints setModelHandler and setPermissionChecking calls and, unless checking is "none",
 * four permission flags. Three tree events map to doReenable on the toolbar's variable.
 */
package com.ibm.jsw.taglib;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

public class TreeToolbarHandlerTag extends HandlerTag {
  private static final String copyright = "Licensed Materials - Property of Sample Vendor\n\n" +
      "5724-B88\n\n" +  "© Copyright Sample Vendor Ltd.  2001, 2002";

  private String modelHandler = "fh";
  /**
   * True until setModelHandler is called; a custom name switches off handler creation, so that
   * object must already be in the object cache.
   */
  private boolean standardHandler = true;
  private String permissionChecking = "high";
  private ModelHandler theModelHandler = null;

  public TreeToolbarHandlerTag() {
    super();
  }

  public void setModelHandler(String value) {
    modelHandler = value;
    standardHandler = false;
  }

  public String getModelHandler() {
    return(modelHandler);
  }

  public void setPermissionChecking(String value) {
    // Lowercasing lets "None" match the "none" test below; a null value throws
    // NullPointerException.
    permissionChecking = value.toLowerCase();
  }

  public String getPermissionChecking() {
    return(permissionChecking);
  }

  protected void doPostConstructPreWriteHtml() throws JspTagException {

    Logger.traceEntry(pageContext.getServletContext(), this, "doPostConstructPreWriteHtml");
    try {
      super.doPostConstructPreWriteHtml();
      ObjectCache objectCache = JswTagUtility.getObjectCache(pageContext);
      JspWriter out = pageContext.getOut();

      if(standardHandler) {
        // create it and put it in the object cache
        FolderHandler fh = new FolderHandler((HttpServletRequest)pageContext.getRequest());
        // A new FolderHandler replaces any object cached under the same name on each render.
        objectCache.setAttribute(this.modelHandler,fh);
      }

      if(objectCache.getAttribute(modelHandler) == null) {
        throw new JspTagException(modelHandler + " modelHandler attribute not found in session.");
      }

      // Both a missing entry and an entry of the wrong type stop rendering with a JspTagException.
      if(!(objectCache.getAttribute(modelHandler) instanceof ModelHandler)) {
        throw new JspTagException("modelHandler attribute must point to an object that implements the com.ibm.jsw.taglib.ModelHandler interface.");
      }

      theModelHandler = (ModelHandler)objectCache.getAttribute(modelHandler);

      out.print(getJsVarName());
      out.print(".setModelHandler(\"");
      out.print(this.modelHandler);
      out.println("\");");

      // permission checking
      out.print(getJsVarName());
      out.print(".setPermissionChecking(\"");
      out.print(this.permissionChecking);
      out.println("\");");

      // Any value other than "none", such as "high", both reaches the script unchanged and
      // triggers the permission flags.
      if(!permissionChecking.equals("none")) {
        out.print(getJsVarName());
        out.print(".addServerPermission(\"add\", ");
        // Each permission is asked with a null argument and printed as a bare script boolean.
        out.print(theModelHandler.canAdd(null));
        out.println(");");

        out.print(getJsVarName());
        out.print(".addServerPermission(\"edit\", ");
        out.print(theModelHandler.canEdit(null));
        out.println(");");

        out.print(getJsVarName());
        out.print(".addServerPermission(\"delete\", ");
        out.print(theModelHandler.canDelete(null));
        out.println(");");

        out.print(getJsVarName());
        out.print(".addServerPermission(\"duplicate\", ");
        out.print(theModelHandler.canDuplicate(null));
        out.println(");");
      }
    }
    catch(IOException ex) {
      throw new JspTagException("Jsp tag error writing to response stream.");
    }
    Logger.traceExit(pageContext.getServletContext(), this, "doPostConstructPreWriteHtml");
  }

  public HandlerMappingTag[] getPredefinedMappings() {
    // A new array is built on each call, so callers may change the mappings without affecting
    // later calls.
    HandlerMappingTag[] predefinedMappings = new HandlerMappingTag[3];
    predefinedMappings[0] = new HandlerMappingTag();
    predefinedMappings[0].setEvent("onNodeSelect");
    predefinedMappings[0].setAction("doReenable");
    predefinedMappings[1] = new HandlerMappingTag();
    predefinedMappings[1].setEvent("onLoad");
    predefinedMappings[1].setAction("doReenable");
    predefinedMappings[2] = new HandlerMappingTag();
    predefinedMappings[2].setEvent("onNodeDeselect");
    predefinedMappings[2].setAction("doReenable");
    return(predefinedMappings);
  }

  public String getJsTargetVarBaseName() {
    // The handler targets the toolbar's script variable rather than the tree's.
    return(ToolbarTag.jsVarBaseName);
  }

  public String getJsHandlerClassName() {
    return("jswToolbarHandler");
  }
}
