package com.ibm.jsw.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

/**
 * This tag is used to generate an association between a ListTable and
 * a Toolbar based on a passed in modelHandler.
 *
 */
public class ListTableToolbarHandlerTag extends HandlerTag {

    private String modelHandler = null;
    /**
     * The setter stores this lower-cased; "none" turns off the server permission flags below.
     */
    private String permissionChecking = "high";
    private ModelHandler theModelHandler = null;

    /**
     * setModelHandler : Tag attribute setter method - modelHandler
     * This required parameter represents the SESSION variable name
     * for this ListTable-Toolbar Association.
     */
    public void setModelHandler(String value) {
        this.modelHandler=value;
    }

    /**
     * getModelHandler : Tag attribute getter method - modelHandler
     */
    public String getModelHandler() {
        return this.modelHandler;
    }
    public void setPermissionChecking(String value) {
        // Lower-casing makes the "none" test case-insensitive; a null value throws
        // NullPointerException here.
        this.permissionChecking=value.toLowerCase();
    }
    public String getPermissionChecking() {
        return this.permissionChecking;
    }

    /**
     * Used to generate the desired associations callbacks and objects
     * between the parent ListTable and sibling Toolbar.
     */
    protected void doPostConstructPreWriteHtml() throws JspTagException {
        Logger.traceEntry(pageContext.getServletContext(), this, "doPostConstructPreWriteHtml");

        try {
            // The parent's work runs first, so its script lines come before the model handler
            // settings.
            super.doPostConstructPreWriteHtml();

            ObjectCache objectCache = JswTagUtility.getObjectCache(pageContext);
            // The named handler must be in the cache and implement ModelHandler; otherwise the tag
            // fails.
            if (objectCache.getAttribute(modelHandler) == null) {
                throw new JspTagException (modelHandler + " modelHandler attribute not found in session.");
            } else if (objectCache.getAttribute(modelHandler) instanceof ModelHandler) {
                theModelHandler = (ModelHandler)objectCache.getAttribute(modelHandler);
                JspWriter out = pageContext.getOut();
                out.print(getJsVarName());
                out.print(".setModelHandler(\"");
                out.print(modelHandler);
                out.println("\");");

                out.print(getJsVarName());
                out.print(".setPermissionChecking(\"");
                out.print(permissionChecking);
                out.println("\");");
                // Each permission is asked with a null argument, so these are general flags, not
                // per-row answers, and the handler must accept null.
                if (!permissionChecking.equals("none")) {
                    out.print(getJsVarName());
                    out.print(".addServerPermission(\"add\", ");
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

                    out.print(getJsVarName());
                    out.print(".addServerPermission(\"move\", ");
                    out.print(theModelHandler.canMove(null));
                    out.println(");");
                }

            } else {
                throw new JspTagException ("modelHandler attribute must point to an object that implements the com.ibm.jsw.taglib.ModelHandler interface.");
            }
        } catch (IOException ex) {
            throw new JspTagException ("Jsp tag error writing to response stream.");
        }

        Logger.traceExit(pageContext.getServletContext(), this, "doPostContructPreWriteHtml");
    }

    /**
     * getPredefinedMappings()
     *
     */
    public HandlerMappingTag[] getPredefinedMappings() {
        // All four mappings call doReenable on the toolbar, so it is refreshed when rows are
        // selected, checked or deselected, and once on load.
        HandlerMappingTag[] predefinedMappings = new HandlerMappingTag[4];

        predefinedMappings[0] = new HandlerMappingTag();
        predefinedMappings[0].setEvent("onRowSelect");
        predefinedMappings[0].setAction("doReenable");

        predefinedMappings[1] = new HandlerMappingTag();
        predefinedMappings[1].setEvent("onRowCheck");
        predefinedMappings[1].setAction("doReenable");

        predefinedMappings[2] = new HandlerMappingTag();
        predefinedMappings[2].setEvent("onLoad");
        predefinedMappings[2].setAction("doReenable");

        predefinedMappings[3] = new HandlerMappingTag();
        predefinedMappings[3].setEvent("onDeselect");
        predefinedMappings[3].setAction("doReenable");

        return predefinedMappings;
    }

    /**
     * getJsTargetVarBaseName() returns the js var base name
     * of the target JS var.
     *
     */
    public String getJsTargetVarBaseName() {
        // The target is the toolbar's script object, not the table's.
        return ToolbarTag.jsVarBaseName;
    }

    /**
     * This function should return the handler JS class name.
     * In this case we are using the jswToolbarHandler since
     * we are not generating a js handler class specifically for this tag.
     *
     */
    public String getJsHandlerClassName() {
        return ("jswToolbarHandler");
    }
}
