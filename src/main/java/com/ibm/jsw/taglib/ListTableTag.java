package com.ibm.jsw.taglib;

import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

/**
 * ListTable tag responsible for generating a list table.
 *
 */

public class ListTableTag extends HandlerAttrSupport
       implements ListTable, JswTagConstants {

    public static final String jsVarBaseName = "jswListTable";

    private String model = null;
    private boolean multiSelect = false;
    private String selected = "";
    private String selectedIds = "";
    private boolean allowNoSelect = false;
    private String idProperty = "";
    private String href = "";
    private String width = "100%";
    private boolean simpleStyle = false;
    private boolean showHeaders = true;
    /**
     * Null means not set; getRows then fills it in from the "listDefaultRows" string.
     */
    private String rows = null;
    private String height = "";
    private String modelHandler = "";
    private String pathProperty = "";
    private String pathSeparator = ".";
    private String expandColumn = "";
    private boolean autoSeparateExpandColumn = true;
    private int autoExpandLevel = 0;
    /**
     * Null, not empty, means no deselect URL; doStartTag then passes a script null instead of a
     * string.
     */
    private String deselectHref = null;
    private boolean autoSizing = false;

    /**
     * properties and propertiesFormat are parallel: entry i of each describes the same column, so
     * they must always grow together, as addProperty does.
     */
    private Vector properties = new Vector();
    private Vector propertiesFormat = new Vector();

    private boolean anyColumnsDirectCellEdit = false;
    private boolean anyColumnsSortable = false;
    private ModelHandler theModelHandler = null;

    /**
     * ListTableTag constructor.
     */
    public ListTableTag() {
    }

    /**
     * setModel : Tag attribute setter method - model
     * This required parameter represents the SESSION variable bean name for this table.
     */
    public void setModel (String value) {
        model = value;
    }

    /**
     * getModel : Tag attribute getter method - model
     */
    public String getModel () {
        return (model);
    }

    /**
     * setMultiSelect : Tag attribute setter method - multiSelect
     * This parameter determines if the table allows more than one selection.
     */
    public void setMultiSelect (boolean value) {
        multiSelect = value;
    }

    /**
     * getMultiSelect : Tag attribute getter method - multiSelect
     */
    public boolean getMultiSelect () {
        return (multiSelect);
    }

    /**
     * setSelected : Tag attribute setter method - selected
     * This optional parameter represents a zero based index array of selected rows.
     */
    public void setSelected (String value) {
        selected = value;
    }

    /**
     * getSelected : Tag attribute getter method - selected
     */
    public String getSelected () {
        return (selected);
    }

    /**
     * setSelectedIds : Tag attribute setter method - selectedIds
     * This optional parameter represents the Ids of the selected rows.
     */
    public void setSelectedIds (String value) {
        selectedIds = value;
    }

    /**
     * getSelectedIds : Tag attribute getter method - selectedIds
     */
    public String getSelectedIds () {
        return (selectedIds);
    }

    /**
     * setAllowNoSelect : Tag attribute setter method - allowNoSelect
     * This parameter determine whether or not to keep the previous selection if
     * the same row is clicked on after it is already selected.
     */
    public void setAllowNoSelect (boolean value) {
        allowNoSelect = value;
    }

    /**
     * getAllowNoSelect : Tag attribute getter method - allowNoSelect
     */
    public boolean getAllowNoSelect () {
        return (allowNoSelect);
    }

    /**
     * setIdProperty : Tag attribute setter method - idProperty
     * This required parameter identifies the property of each model entry to use to identify it uniquely.
     */
    public void setIdProperty (String value) {
        idProperty = value;
    }

    /**
     * getIdProperty : Tag attribute getter method - idProperty
     */
    public String getIdProperty () {
        return (idProperty);
    }

    /**
     * setHref : Tag attribute setter method - href
     * This optional parameter represents the URL to call when a row is clicked on.
     */
    public void setHref (String value) {
        href = value;
    }

    /**
     * getHref : Tag attribute getter method - href
     */
    public String getHref () {
        return (href);
    }

    /**
     * setWidth : Tag attribute setter method - width
     * This optional parameter specifies the width of the table.
     * If not specified the width defaults to 100%.
     */
    public void setWidth (String value) {
        width = value;
    }

    /**
     * getWidth : Tag attribute getter method - width
     */
    public String getWidth () {
        return (width);
    }

    /**
     * setSimpleStyle : Tag attribute setter method - simpleStyle
     * This parameter sets the default simple style
     */
    public void setSimpleStyle (boolean value) {
        simpleStyle = value;
    }

    /**
     * getSimpleStyle : Tag attribute getter method - simpleStyle
     */
    public boolean getSimpleStyle () {
        return (simpleStyle);
    }

    /**
     * setShowHeaders : Tag attribute setter method - showHeaders
     * This parameter sets the default show headers
     */
    public void setShowHeaders (boolean value) {
        showHeaders = value;
    }

    /**
     * getShowHeaders : Tag attribute getter method - showHeaders
     */
    public boolean getShowHeaders () {
        return (showHeaders);
    }

    /**
     * setModelHandler : Tag attribute setter method - modelHandler
     * This parameter sets the default model handler.
     */
    public void setModelHandler (String value) {
        modelHandler = value;
    }

    /**
     * getModelHandler : Tag attribute getter method - modelHandler
     */
    public String getModelHandler () {
        return (modelHandler);
    }

    /**
     * getPathProperty : Tag attribute getter method - pathProperty
     */

    public String getPathProperty() {
        return pathProperty;
    }

    /**
     * setPathProperty : Tag attribute setter method - pathProperty
     * @see #getPathProperty
     */

    public void setPathProperty(String pathProperty) {
        this.pathProperty = pathProperty;
    }


    /**
     * getPathSeparator : Tag attribute getter method - pathSeparator
     */

    public String getPathSeparator() {
        return pathSeparator;
    }

    /**
     * setPathSeparator : Tag attribute setter method - pathSeparator
     * This parameter sets the default path separator.
     */
    public void setPathSeparator (String value) {
        pathSeparator = value;
    }

    /**
     * getExpandColumn : Tag attribute getter method - expandColumn
     */
    public String getExpandColumn () {
        return expandColumn;
    }

    /**
     * setExpandColumn : Tag attribute setter method - expandColumn
     */
    public void setExpandColumn (String value) {
        expandColumn = value;
    }

    /**
     * setAutoSeparateExpandColumn : Tag attribute setter method - autoSeparateExpandColumn
     */
    public void setAutoSeparateExpandColumn (boolean value) {
        autoSeparateExpandColumn = value;
    }

    /**
     * getAutoSeparateExpandColumn : Tag attribute getter method - autoSeparateExpandColumn
     */
    public boolean getAutoSeparateExpandColumn () {
        return autoSeparateExpandColumn;
    }

    /**
     * getAutoExpandLevel : Tag attribute getter method - autoExpandLevel
     */
    public int getAutoExpandLevel() {
        return autoExpandLevel;
    }

    /**
     * setAutoExpandLevel : Tag attribute setter method - autoExpandLevel
     */
    public void setAutoExpandLevel (int value) {
        autoExpandLevel = value;
    }

    /**
     * getRows : Tag attribute getter method - rows
     */
    public String getRows() {
        // The looked-up default is stored in the field, so the lookup runs only while rows is
        // still null.
        if(rows == null) {
            this.rows = getString("listDefaultRows");
        }

        return rows;
    }

    /**
     * setRows : Tag attribute setter method - rows
     * @see #getRows
     */
    public void setRows(String rows) {
        this.rows = rows;
    }

    /**
     * Returns the deselectHref property of this object.
     * @return deselectHref property value.
     */
    public String getDeselectHref() {
        return deselectHref;
    }

    /**
     * Sets the deselectHref property of this object.
     * @param tempHref deselectHref property value.
     */
    public void setDeselectHref(String tempHref) {
        this.deselectHref = tempHref;
    }

    /**
     * setHeight : Tag attribute setter method - height
     * This parameter sets the height of the table.
     */
    public void setHeight (String value) {
        height = value;
    }

    /**
     * getHeight : Tag attribute getter method - height
     */
    public String getHeight () {
        return (height);
    }

    /**
     * setAutoSizing : Tag attribute setter method - autoSizing
     * This parameter sets the autoSizing attribute of the table.
     */
    public void setAutoSizing (boolean value) {
        autoSizing = value;
    }

    /**
     * getAutoSizing : Tag attribute getter method - autoSizing
     */
    public boolean getAutoSizing () {
        return (autoSizing);
    }

    /**
     * Adds a model data property to be displayed as a column with the specified format.
     * @param id property id (not used).
     * @param value data property name.
     * @param format patterns to use to format the display.
     */
    public void addProperty(String id, String value, String format) {
        // The id is ignored. Both vectors get an entry even for a null format, which keeps their
        // indexes aligned.
        properties.add(value);
        propertiesFormat.add(format);
    }

    /**
     * setAnyColumnsDirectCellEdit : Tag attribute setter method - anyColumnsDirectCellEdit
     */
    public void setAnyColumnsDirectCellEdit (boolean value) {
        anyColumnsDirectCellEdit = value;
    }

    /**
     * setAnyColumnsSortable : Tag attribute setter method - anyColumnsSortable
     */
    public void setAnyColumnsSortable (boolean value) {
        anyColumnsSortable = value;
    }

    /**
     * doStartTag : Opens the script block and writes the java script
     * that instantiates this list.
     */
    public int doStartTag () throws JspTagException {
        Logger.traceEntry(pageContext.getServletContext(), this, "doStartTag");
        properties = new Vector();
        propertiesFormat = new Vector();

        try {
            JspWriter out = pageContext.getOut();
            ObjectCache objectCache = JswTagUtility.getObjectCache(pageContext);

            // This overrides the attributes given on the tag. It must happen before the
            // constructor call below so the script sees the forced values.
            if (simpleStyle == true) {
                showHeaders = false;
                multiSelect = false;
            }

            // The constructor arguments are positional, so their order and quoting must stay in
            // step with the jswListTable script constructor.
            out.println ("<script language='JAVASCRIPT'>");
            out.print ("var ");
            out.print (getJsVarName());

            out.print (" = new jswListTable(\"");
            out.print (getId());
            out.print ("\", ");
            out.print (multiSelect);
            out.print (", [");
            out.print (selected);
            out.print ("], [");

            /* Print array of selected ids. */
            StringTokenizer st = new StringTokenizer(selectedIds, ",");
            String strSelectedId = null;
            // Each comma-separated id is quoted. Empty tokens are skipped, so "a,,b" gives
            // "a","b", and an empty string gives an empty array.
            while (st.hasMoreTokens()) {
                strSelectedId = st.nextToken();
                out.print ("\"");
                out.print (strSelectedId);
                out.print ("\"");
                if(st.hasMoreTokens()) {
                    out.print (",");
                }
            }

            // The cached model id list is used only when neither attribute supplies a selection.
            // Its entries are separated by semicolons, not commas, so "r1;r2" becomes "r1","r2".
            if((selected.length()==0) && (selectedIds.length()==0) && (objectCache.getAttribute("jsw_internal_" + getJsVarName() + "_modelId")!=null)) {
                 st = new StringTokenizer((String)objectCache.getAttribute("jsw_internal_" + getJsVarName() + "_modelId"), ";");
                 while (st.hasMoreTokens()) {
                     out.print ("\"");
                     out.print(st.nextToken());
                     out.print ("\"");
                     if(st.hasMoreTokens()) {
                         out.print(",");
                     }
                 }
            }
            out.print ("], \"");
            // With no cached highlighted id, an empty string is passed.
            if(objectCache.getAttribute("jsw_internal_" + getJsVarName() + "_highlightedId")!=null) {
                out.print ((String)objectCache.getAttribute("jsw_internal_" + getJsVarName() + "_highlightedId"));
            }
            out.print ("\", ");
            out.print (allowNoSelect);
            out.print (", \"");
            out.print (idProperty);
            out.print ("\", \"");
            out.print (getRelativeSrc(href));
            out.print ("\", \"");
            out.print (width);
            out.print ("\",");
            out.print (simpleStyle);
            out.print (",");
            out.print (showHeaders);
            out.print (",\"");
            out.print (getRows());
            out.print ("\",\"");
            out.print (getHeight());
            out.print ("\",\"");
            out.print (getPathProperty());
            out.print ("\",\"");
            out.print (getPathSeparator());
            out.print ("\",\"");
            out.print (getExpandColumn());
            out.print ("\",");
            out.print (getAutoSeparateExpandColumn());
            out.print (",");
            out.print (getAutoExpandLevel());

            // The commas here separate the deselect URL from the autoSizing argument that follows.
            if (getDeselectHref() !=null ) {
                out.print (", \"");
                out.print (getRelativeSrc(getDeselectHref()));
                out.print ("\",");
            } else {
                out.print (", null,");
            }

            out.print (autoSizing );

            out.println (");");

        } catch (IOException ex) {
            // The IOException detail is not carried into the tag exception.
            throw new JspTagException ("Jsp tag error writing to response stream.");
        }

        Logger.traceExit(pageContext.getServletContext(), this, "doStartTag");
        // The body is written inside the still-open script block, so nested tags can add script
        // lines before doEndTag sets the model and closes the block.
        return EVAL_BODY_INCLUDE;
    }

    /**
     * doEndTag : Generates a ListTable.
     * The model is extracted from the Session Object and and added to the list,
     * then the list's html is written.
     */
    public int doEndTag () throws JspTagException {
        Logger.traceEntry(pageContext.getServletContext(), this, "doEndTag");

        try {
            JspWriter out = pageContext.getOut();
            ObjectCache objectCache = JswTagUtility.getObjectCache(pageContext);

            out.print (getJsVarName());
            out.print (".setSortLabel(\"");
            out.print (getString("listSort"));
            out.println ("\");");

            out.print (getJsVarName());
            out.print (".setSelectDeselectAllLabel(\"");
            out.print (getString("listSelectDeselectAll"));
            out.println ("\");");

            // An empty modelHandler skips this block. A named one must exist in the cache and
            // implement ModelHandler, or the tag fails.
            if (modelHandler.length() > 0) {
                if (objectCache.getAttribute(modelHandler) == null) {
                    throw new JspTagException (modelHandler + " modelHandler attribute not found in session.");
                }
                if (objectCache.getAttribute(modelHandler) instanceof ModelHandler) {
                    theModelHandler = (ModelHandler)objectCache.getAttribute(modelHandler);
                    out.print (getJsVarName());
                    out.print (".setModelHandler(\"");
                    out.print (modelHandler);
                    out.println ("\");");

                    // If this model handler is also an ExpandDemandHandler,
                    // tell the ListTable that it needs to request expanding
                    // children other than the default getChildPath handled
                    // automatically.
                    if (theModelHandler instanceof ExpandDemandHandler) {
                        out.print (getJsVarName());
                        out.println (".setRowExpandDemandable(true);");
                    }
                }
                else {
                    throw new JspTagException ("modelHandler attribute must point to an object that implements the com.ibm.jsw.taglib.ModelHandler interface.");
                }
            }

            /* Retrieve and process the model here into a java script object. */
            Object theList = objectCache.getAttribute(model);
            // The model must already be in the cache under the model name; nothing is created
            // here.
            if (theList == null) {
                throw new JspTagException (model + " model attribute not found in session.");
            }

            // An empty pathProperty leaves the model as it is. Otherwise the model is reshaped by
            // path in descending order, and the path property is added as a column with an empty
            // format if it is not already listed.
            if(!"".equals(pathProperty)) {
                theList = BeanToJavaScriptConverter.getModelFromPathProperty(theList, pathProperty, "descending", pathSeparator);

                if (properties.indexOf(pathProperty) < 0) {
                    addProperty("", pathProperty, "");
                }
            }

            // This must follow the path step so the extra path column is part of the generated
            // model.
            String mJS =
                BeanToJavaScriptConverter.toJavaScript((HttpServletRequest)pageContext.getRequest(),
                                                       theList,
                                                       model,
                                                       properties,
                                                       propertiesFormat,
                                                       "jswModel" + getId(),
                                                       idProperty,
                                                       true);

            out.println (mJS);

            out.print (getJsVarName());
            out.print (".setModel(jswModel");
            out.print (getId());
            out.println (");");
            out.print (getJsVarName());
            out.print (".setModelSessionName(\"");
            out.print (model);
            out.println ("\");");

            if(anyColumnsDirectCellEdit == true) {
                out.print (getJsVarName());
                out.println (".setAnyColumnsDirectCellEdit(true);");
            }

            // Save BeanToJavaScriptGenerator on session
            if ((anyColumnsSortable == true) || (theModelHandler instanceof ExpandDemandHandler)) {
                // The generator is saved only when sorting or expand-demand requests are possible.
                // It gets the same property vectors, so it matches the columns emitted above.
                objectCache.setAttribute(getJsVarName()+"_internal_model_generator",
                    new BeanToJavaScriptGenerator(
                        model,
                        properties,
                        propertiesFormat,
                        "jswModel" + getId(),
                        idProperty));
            }
            
            // Request values pass through specialCharSafe before they are placed inside a script
            // string.
            if (pageContext.getRequest().getParameter("jsw_initAction") != null) {
                out.print (getJsVarName());
                out.print (".setInitAction(\"");
                out.print (JswTagSupport.specialCharSafe(pageContext.getRequest().getParameter("jsw_initAction"), true));
                out.println("\");");
            }
            if (pageContext.getRequest().getParameter("jsw_initId") != null) {
                out.print (getJsVarName());
                out.print (".setInitId(\"");
                out.print (JswTagSupport.specialCharSafe(pageContext.getRequest().getParameter("jsw_initId"), true));
                out.println("\");");
            }

            if (pageContext.getRequest().getParameter("jsw_initNotify") != null) {
                out.print (getJsVarName());
                out.print (".setInitNotify(");
                // Any value other than "true", ignoring case, becomes false, so only a literal
                // boolean is written.
                out.print (Boolean.valueOf(pageContext.getRequest().getParameter("jsw_initNotify")).booleanValue());
                out.println(");");
            }

            // This runs after the model and init settings are emitted and before writeHtml, so
            // anything it writes applies before the table renders.
            super.doPostConstructPreWriteHtml();

            // Emit the html
            out.print (getJsVarName());
            out.println (".writeHtml();");
            out.println ("</script>");

        } catch (IOException ex) {
            throw new JspTagException ("Jsp tag error writing to response stream.");
        }

        Logger.traceExit(pageContext.getServletContext(), this, "doEndTag");
        return EVAL_PAGE;
    }
}
