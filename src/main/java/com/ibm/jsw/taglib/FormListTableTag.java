/*
 * Renders a list or table widget as client-side JavaScript for a JSP page. doStartTag writes a
 * constructor call for a jswFormListTable object from the tag attributes and then includes the
 * body. doEndTag resolves the row array, either from the object cache under the model name or by
 * reading the parent form bean's property through introspection. It stores the array in the cache,
 * and also a model handler and a generator when needed, then writes the model as JavaScript
 * followed by setter calls for labels, model, permissions and an optional edit dialog. With no
 * FormParent ancestor the tag opens and closes its own script element and calls writeHtml;
 * otherwise it registers with the parent.
 */
package com.ibm.jsw.taglib;

import com.ibm.websphere.personalization.log.LogFactory;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class FormListTableTag extends FormFieldAttrSupport implements ListTable, JswTagConstants {

  private static final String copyright = 

"Licensed Materials - Property of Example Corp\n" +

"\n" +

"5724-B88\n" +

"\n" +

"© Copyright Example Corp.  2001, 2002";
public static final String jsVarBaseName = "jswFormListTable";
 
    private String model = "";
    private boolean multiSelect = false;
    /**
     * Printed verbatim between brackets in doStartTag, so it must already be a comma-separated
     * list that is valid inside a JavaScript array literal.
     */
    private String selected = "";  // < "2,3,4"
    /**
     * Split on commas in doStartTag, with each token printed as a quoted string.
     */
    private String selectedIds = "";  // < "id1,id2,id3"
    private boolean allowNoSelect = false;
    private String idProperty = "";
    private String href = "";
    private String width = "100%";
    private boolean simpleStyle = false;
    private boolean showHeaders = true;
    /**
     * Null means not yet set: getRows loads the "listDefaultRows" resource string on first use and
     * keeps it.
     */
    private String rows = null;
    private String height = "";
    private String pathProperty = "";
    private String pathSeparator = ".";
    private String expandColumn = "";
    private boolean autoSeparateExpandColumn = true;
    private int autoExpandLevel = 0;

    private boolean showOrderBar = false;
    private boolean showEditBar = false;
    private String src = "";  // used by editBar (contents of dialog)
    private String modelHandler = "";
    /**
     * Lowercased by its setter so the comparison with "none" in doEndTag ignores case.
     */
    private String permissionChecking = "high";

    private boolean autoSizing = false;

    // Dialog specific attributes - used if editBar is enabled

    private String dlgTitle = null;
    private String dlgWidth = null;
    private String dlgHeight = null;
    private String dlgSubmitLabel = null;
    private String dlgCancelLabel = null;

    /**
     * Index-aligned with propertiesFormat: entry i of each describes the same column, and both are
     * replaced together at each doStartTag.
     */
    private Vector properties = new Vector(); // for addProperty()
    private Vector propertiesFormat = new Vector(); // for addProperty()
    private boolean anyColumnsDirectCellEdit = false;
    private boolean anyColumnsSortable = false;
    // instance of the modelHandler... either user specified or created local if editBar is enabled
    // used to reference the modelHandler so the autoGenerator can be associated with the modelHandler
    private FormListTableModelHandler theModelHandler = null;
    // true while modelHandler holds the name of an internally created handler
    private boolean modelHandlerInternal = false;


    public void setModel(String value) {
        model = value;
    }


    public String getModel() {
        return model;
    }


    public void setMultiSelect(boolean value) {
        multiSelect = value;
    }


    public boolean getMultiSelect() {
        return multiSelect;
    }


    public void setSelected(String value) {
        selected = value;
    }


    public String getSelected() {
        return selected;
    }


    public void setSelectedIds(String value) {
        selectedIds = value;
    }


    public String getSelectedIds() {
        return selectedIds;
    }


    public void setAllowNoSelect(boolean value) {
        allowNoSelect = value;
    }


    public boolean getAllowNoSelect() {
        return allowNoSelect;
    }


    public void setIdProperty(String value) {
        idProperty = value;
    }


    public String getIdProperty() {
        return idProperty;
    }


    public void setHref(String value) {
        href = value;
    }


    public String getHref() {
        return href;
    }


    public void setWidth(String value) {
        width = value;
    }


    public String getWidth() {
        return width;
    }


    public void setSimpleStyle(boolean value) {
        simpleStyle = value;
    }


    public boolean getSimpleStyle() {
        return simpleStyle;
    }


    public void setShowHeaders(boolean value) {
        showHeaders = value;
    }


    public boolean getShowHeaders() {
        return showHeaders;
    }


    public String getPathProperty() {
        return pathProperty;
    }


    public void setPathProperty(String pathProperty) {
        this.pathProperty = pathProperty;
    }


    public String getPathSeparator() {
        return pathSeparator;
    }


    public void setPathSeparator(String value) {
        pathSeparator = value;
    }


    public String getExpandColumn() {
        return expandColumn;
    }


    public void setExpandColumn(String value) {
        expandColumn = value;
    }


    public void setAutoSeparateExpandColumn(boolean value) {
        autoSeparateExpandColumn = value;
    }


    public boolean getAutoSeparateExpandColumn() {
        return autoSeparateExpandColumn;
    }


    public int getAutoExpandLevel() {
        return autoExpandLevel;
    }


    public void setAutoExpandLevel(int value) {
        autoExpandLevel = value;
    }


    public String getRows() {
        // Lazy default: once loaded, the resource value stays in the field until setRows replaces
        // it.
        if (rows == null) {
            rows = getString("listDefaultRows");
        }

        return rows;
    }


    public void setRows(String rows) {
        this.rows = rows;
    }


    public void setHeight(String value) {
        height = value;
    }


    public String getHeight() {
        return height;
    }


    public void setShowOrderBar(boolean value) {
        showOrderBar = value;
    }


    public boolean getShowOrderBar() {
        return showOrderBar;
    }


    public void setShowEditBar(boolean value) {
        showEditBar = value;
    }


    public boolean getShowEditBar() {
        return showEditBar;
    }


    public String getSrc() {
        return src;
    }


    public void setSrc(String tempValue) {
        src = tempValue;
    }


    public void setModelHandler(String value) {
        modelHandler = value;
        // Marks the name as user-supplied so doEndTag looks it up in the object cache instead of
        // discarding it.
        modelHandlerInternal = false;
    }


    public String getModelHandler() {
        return modelHandler;
    }


    public void setPermissionChecking(String value) {
        // Lowercasing lets "None" or "NONE" also suppress the server permission output in
        // doEndTag.
        permissionChecking = value.toLowerCase();
    }


    public String getPermissionChecking() {
        return permissionChecking;
    }


    public void setAutoSizing(boolean value) {
        autoSizing = value;
    }


    public boolean getAutoSizing() {
        return autoSizing;
    }


    public void setDlgTitle(String value) {
        dlgTitle = value;
    }


    public String getDlgTitle() {
        if (dlgTitle == null) {
            dlgTitle = getString("dialogDefaultTitle");
        }

        return dlgTitle;
    }


    public void setDlgWidth(String value) {
        dlgWidth = value;
    }


    public String getDlgWidth() {
        if (dlgWidth == null) {
            dlgWidth = getString("dialogDefaultWidth");
        }

        return dlgWidth;
    }


    public void setDlgHeight(String value) {
        dlgHeight = value;
    }


    public String getDlgHeight() {
        if (dlgHeight == null) {
            dlgHeight = getString("dialogDefaultHeight");
        }

        return dlgHeight;
    }


    public void setDlgSubmitLabel(String value) {
        dlgSubmitLabel = value;
    }


    public String getDlgSubmitLabel() {
        if (dlgSubmitLabel == null) {
            dlgSubmitLabel = getString("dialogSaveLabel");
        }

        return dlgSubmitLabel;
    }


    public void setDlgCancelLabel(String value) {
        dlgCancelLabel = value;
    }


    public String getDlgCancelLabel() {
        if (dlgCancelLabel == null) {
            dlgCancelLabel = getString("dialogCancelLabel");
        }

        return dlgCancelLabel;
    }


    /**
     * Adds a column property and its format. The id parameter is not used.
     */
    public void addProperty( String id, String value, String format ) {
        // Both vectors grow together to keep them index-aligned; duplicates are not filtered here,
        // and doEndTag checks for pathProperty itself before adding it.
        properties.add( value );
        propertiesFormat.add( format );
    }


    /**
     * When true, doEndTag must obtain or create a model handler and emits
     * setAnyColumnsDirectCellEdit on the client object.
     */
    public void setAnyColumnsDirectCellEdit(boolean value) {
        anyColumnsDirectCellEdit = value;
    }


    /**
     * When true, doEndTag stores a generator in the object cache under the property-based key.
     */
    public void setAnyColumnsSortable(boolean value) {
        anyColumnsSortable = value;
    }


    private static final com.ibm.websphere.personalization.log.Logger log = LogFactory.getLog( FormListTableTag.class );

 public FormListTableTag() { super(); }

  public int doStartTag() throws JspTagException {
  Logger.traceEntry(pageContext.getServletContext(), this,
			"doStartTag");
    // The presence of a FormParent ancestor decides whether this tag opens its own script element
    // here and closes it in doEndTag.
    FormParent parent = (FormParent) TagSupport.findAncestorWithClass( this, FormParent.class );
    // Fresh vectors so columns added during an earlier use of this instance do not carry into this
    // one.
    properties = new Vector();
    propertiesFormat = new Vector();
    try {
      JspWriter out = pageContext.getOut();

      // simpleStyle => showHeaders = false, multiSelect = false;
      if (simpleStyle) {
        showHeaders = false;
        multiSelect = false;
      }

      // The edit bar edits one row at a time, so it forces single selection even when multiSelect
      // was set.
      if( showEditBar ) { // allow only single select
        multiSelect = false;
      }

      if (parent == null) {
        out.println("<script>");
      }

      // The arguments below are positional in one constructor call; their order and quoting are
      // read by position in the script, so adding or moving one shifts every later argument.
      out.print("var ");
      out.print(getJsVarName());
      out.print(" = new jswFormListTable(\"");
      out.print(getId());
      out.print("\", \"");
      out.print(getLabel());
      out.print("\", \"");
      out.print(getProperty());
      out.print("\", \"");
      out.print(getTooltip());
      out.print("\", ");
      out.print(getTabIndex());
      out.print(",");
      out.print(getShowLabel());
      out.print(", ");

      out.print(multiSelect);
      out.print(", [");
      out.print(selected);
      out.print("], [");

      // Example: "id1,id2" prints ["id1","id2"], and a string with no tokens prints [].
      // StringTokenizer skips empty tokens, so "a,,b" yields two entries.
      StringTokenizer st = new StringTokenizer(selectedIds, ",");

      while( st.hasMoreTokens() ) {
        out.print("\"");
        out.print(st.nextToken());
        out.print("\"");

        if( st.hasMoreTokens() ) {
          out.print(",");
        }
      }

      out.print("], ");
      out.print(allowNoSelect);
      out.print(", \"");
      out.print(idProperty);
      out.print("\", \"");
      out.print(href);
      out.print("\", \"");
      out.print(getWidth());
      out.print("\",");
      out.print(simpleStyle);
      out.print(",");
      out.print(showHeaders);
      out.print(",\"");
      out.print(getRows());
      out.print("\",\"");
      out.print(getHeight());
      out.print("\",\"");
      out.print(getPathProperty());
      out.print("\",\"");
      out.print(getPathSeparator());
      out.print("\",\"");
      out.print(getExpandColumn());
      out.print("\",");
      out.print(getAutoSeparateExpandColumn());
      out.print(",");
      out.print(getAutoExpandLevel());
      out.print(",");

      out.print(showOrderBar);
      out.print(",");
      out.print(showEditBar);
      out.print(",");
      out.print(autoSizing);
      out.println(");");

    }
    catch( IOException ex ) {
      // Any failure writing to the page surfaces as a JspTagException.
      throw new JspTagException("Jsp tag error writing to response stream.");
    }
  Logger.traceExit(pageContext.getServletContext(), this,
			"doStartTag");
    // The body is evaluated so nested tags can call addProperty before doEndTag reads the column
    // vectors.
    return EVAL_BODY_INCLUDE;
  }


  /**
   * Resolves the model and model handler, writes the model JavaScript and
   * configures the table, and writes its HTML when there is no parent.
   */
  public int doEndTag() throws JspTagException {
  Logger.traceEntry(pageContext.getServletContext(), this,
			"doEndTag");
    try {
      JspWriter out = pageContext.getOut();
    // The object cache maps string names to models, handlers, arrays and generators shared with
    // other requests.
    ObjectCache objectCache = JswTagUtility.getObjectCache(pageContext);
      FormParent parent = (FormParent) TagSupport.findAncestorWithClass(this, FormParent.class );
      // The FormTag ancestor, which may differ from the FormParent, supplies the bean the model
      // can be derived from.
      FormTag form = (FormTag) TagSupport.findAncestorWithClass( this, FormTag.class );

      boolean bModelHandlerRequired = (anyColumnsDirectCellEdit || showEditBar);

      // A handler created internally by an earlier run is dropped, so a new one is built below.
      // Without this reset, the leftover name would be looked up as if the user had supplied it.
      if( modelHandlerInternal ) {
        modelHandler = "";
        theModelHandler = null;
        modelHandlerInternal = false;
      }

      if( modelHandler.length() > 0 ) {

        // A user-named handler must already be in the cache and be a FormListTableModelHandler, or
        // the tag fails.
        if( objectCache.getAttribute(modelHandler) == null ) {
          throw new JspTagException( modelHandler + " modelHandler attribute" +
            " not found in session." );
        }

        if (!(objectCache.getAttribute(modelHandler) instanceof FormListTableModelHandler)) {
          throw new JspTagException("modelHandler attribute" +
            " must point to a subclass of com.ibm.jsw.taglib.FormListTableModelHandler.");
        }
        theModelHandler = (FormListTableModelHandler) objectCache.getAttribute(modelHandler);

      }
      else if(bModelHandlerRequired) {

        // The name is built from the JavaScript variable name plus "_internal_mh" and cached so
        // the dialog page can find the handler through its jsw_modelHandler parameter.
        theModelHandler = new FormListTableModelHandler();
        modelHandler = getJsVarName() + "_internal_mh";
        modelHandlerInternal = true;
        objectCache.setAttribute(modelHandler,theModelHandler);

      }

      if( showEditBar && src.length() == 0 ) {

        // Get the includePath from jswIncludeTag. It must exist.
        IncludeTag itag = (IncludeTag) pageContext.getAttribute("jswIncludeTag");

        // Example: an include path "/jsw/" with handler "t_internal_mh" and idProperty "id" gives
        // "/jsw/jswFormListTableSimpleForm.jsp?jsw_modelHandler=t_internal_mh&jsw_idProperty=id".
        src = itag.getPath() + "jswFormListTableSimpleForm.jsp?jsw_modelHandler=" +
          modelHandler + "&jsw_idProperty=" + idProperty;

        // These assignments replace any dialog title, size or submit label set on the tag.
        // dlgSubmitLabel also becomes non-null, so the dialog receives it; dlgCancelLabel is left
        // as it was.
        dlgTitle = getString("formListTableDefaultDialogTitle");
        dlgWidth = getString("formListTableDefaultDialogWidth");
        dlgHeight = getString("formListTableDefaultDialogHeight");
        dlgSubmitLabel = getString("dialogOK");

      } // if defaultSrc

      // Use the jswModel name provided by the tag model attribute,
      // or if that is not provided, assume there is a form parent and
      // the model attribute can be found from its value property.
      Object theList = null;

      // Null when nothing is cached under the model name; the form bean may then supply the list.
      theList = objectCache.getAttribute(model);

      // Without a form ancestor there is no bean to derive the list from, so a cached model is
      // mandatory.
      if (form == null && theList == null) {
        throw new JspTagException("There is no parent form widget, so you must specify a model.");
      }

      // Process BeanInfo, if needed.

      PropertyDescriptor[] pds = null;
      PropertyDescriptor  pd = null;
      Class beanClass = null;
      Method readMethod = null;

      if (form != null) {

        beanClass = form.getModel().getClass();

        BeanInfo bifo;

        try {
          bifo = Introspector.getBeanInfo(beanClass);
        }
        catch (IntrospectionException e) {

          throw new JspTagException("Exception introspecting " +
            "class " + beanClass.getName() + ".");

        }

        // Create list property from parent form model.


        pds = bifo.getPropertyDescriptors();

        // The list comes from the form bean property named by the property attribute, and model is
        // renamed to the id plus "_internal_model", which is later sent to the client as the
        // session name.
        if (theList == null) {

          model = getId() + "_internal_model";

          for (int i = 0; i < pds.length; i++) {

            pd = pds[i];

            // The return type must be an array and not a basic type.

            if (getProperty().equals(pd.getName())) {

              String propertyPropType = pd.getPropertyType().getName();
              propertyPropType = BeanSupport.trimType(propertyPropType);

              // A property of a basic type cannot hold rows, so the tag refuses to derive a model
              // from it.
              if ( BeanSupport.isBasicType(propertyPropType)) {
                throw new JspTagException("model cannot be determined" +
                  " from value of" +
                  " property attribute, so you must specify a model" +
                  " yourself.");
              }

              readMethod = pd.getReadMethod();

              // When there is no read method, theList stays null and the check after the loop
              // throws.
              if (readMethod != null) { // should be since this property is being used in bean form.

                try {

                  theList = readMethod.invoke(form.getModel());

                }
                catch (IllegalAccessException ex) {

                  throw new JspTagException("Illegal access calling " +
                    readMethod.getName() +
                    " method on class " +
                    beanClass.getName() + ". Ensure method is public.");

                }
                catch( InvocationTargetException ex ) {

                  ex.printStackTrace();

                  throw new JspTagException("Exception in " +
                    readMethod.getName() +
                    " method on class " +
                    beanClass.getName() + ". Check error log.");

                }

                // The property could be null, but we still might be able to get the component
                // type, in which case we can set up an empty array.

                if( theList == null ) {

                  Class mClass;

                  if (pd.getPropertyType().isArray()) {

                    mClass = pd.getPropertyType().getComponentType();

                  }
                  else {

                    mClass = pd.getPropertyType();

                  }

                  theList = Array.newInstance(mClass, 0);

                }

                // A non-null value that is not an array cannot serve as rows.
                if (!theList.getClass().isArray()) {

                  throw new JspTagException("model cannot be determined" +
                    " from value of" +
                    " property attribute because it is not an array, " +
                    "so you must specify a model" +
                    " yourself.");

                }

              } // if readMethod != null

              // Only the first matching descriptor is used, and pd keeps it so the search after
              // the JavaScript output is skipped.
              break;

            }  // if property names match

          } // for i

          if (theList == null) {

            throw new JspTagException("model cannot be determined" +
              " from value of" +
              " property attribute, so you must specify a model" +
              " yourself.");

          } // if (theList == null)

        } // List model reference not explicitly provided as tag attribute.

      } // If tag has a form parent.
      // Whichever source supplied it, the list must be an array by this point.
      if( !theList.getClass().isArray() ) {
        throw new JspTagException("model attribute must point to an array.");
      }

      // store the model array and its id property
      objectCache.setAttribute( getProperty()+"_internal_model_array", theList );

      objectCache.setAttribute(getProperty()+"_internal_model_array_idProperty",idProperty);
      if (showEditBar || anyColumnsSortable || theModelHandler instanceof ExpandDemandHandler) {
        // The generator gets the same model name, column vectors, JavaScript model name and id
        // property as the toJavaScript call below.
        objectCache.setAttribute(getProperty()+"_internal_model_generator",new BeanToJavaScriptGenerator(  model,
                                  properties,propertiesFormat,
                                   "jswModel" + getId(), // JS model
                                   idProperty ));
      }

      if (theModelHandler != null) {
      // The handler learns the row class, id property, cache key and the array itself. The cast
      // requires an array whose elements are objects.
      theModelHandler.setModelClass(theList.getClass().getComponentType());
      theModelHandler.setIdProperty(idProperty);
      theModelHandler.setModelArraySessionKey(getProperty()+"_internal_model_array");
      theModelHandler.setModelArray((Object[])theList);
      }

      if( !"".equals(pathProperty) ) {

        // This runs after the handler is configured, so the handler holds the array as it was,
        // while the page output uses the array returned for the path property.
        theList = BeanToJavaScriptConverter.getModelFromPathProperty( theList, pathProperty,
                                                             "descending", pathSeparator );

        // The path property is added as a column when absent, so its values reach the JavaScript
        // model.
        if( properties.indexOf( pathProperty ) < 0 ) {
          addProperty( "",pathProperty,"" );
        }

      }


      // Process properties/JavaScript.

      out.println(BeanToJavaScriptConverter.toJavaScript( (HttpServletRequest) pageContext.getRequest(), theList, model, properties,propertiesFormat,
                                   "jswModel" + getId(), // JS model
                                   idProperty, true /*quoteValues*/));

      // When the list came from the cache even though a form exists, pd is still null and is
      // looked up here for the array-type check below. If no name matches, pd is left at the last
      // descriptor examined.
      if (form != null && pd == null) {

        for (int i = 0; i < pds.length; i++) {

          pd = pds[i];

          if (getProperty().equals(pd.getName())) {

            break;

          } // if property names match
        } // for
      } // Property property descriptor not obtained previously.

      // Each label comes from a resource string and is passed to a setter on the client object.
      out.print(getJsVarName());
      out.print(".setSortLabel(\"");
      out.print(getString("listSort"));
      out.println("\");");

      out.print(getJsVarName());
      out.print(".setSelectDeselectAllLabel(\"");
      out.print(getString("listSelectDeselectAll"));
      out.println("\");");

      out.print(getJsVarName());
      out.print(".setMoveUpLabel(\"");
      out.print(getString("formListTableMoveUp"));
      out.println("\");");

      out.print(getJsVarName());
      out.print(".setMoveDownLabel(\"");
      out.print(getString("formListTableMoveDown"));
      out.println("\");");

      out.print(getJsVarName());
      out.print(".setAddLabel(\"");
      out.print(getString("formListTableAdd"));
      out.println("\");");

      out.print(getJsVarName());
      out.print(".setEditLabel(\"");
      out.print(getString("formListTableEdit"));
      out.println("\");");

      out.print(getJsVarName());
      out.print(".setDeleteLabel(\"");
      out.print(getString("formListTableDelete"));
      out.println("\");");


      // Tells the client that the bean property behind this table is an array.
      if (form != null && pd.getPropertyType().isArray()) {

      out.print(getJsVarName());
      out.println(".setPropertyTypeIsArray(true);");

      }

      out.print(getJsVarName());
      out.print(".setModel(jswModel");
      out.print(getId());
      out.println(");");

      out.print(getJsVarName());
      out.print(".setModelSessionName(\"");
      // The model name lets the client refer to the object cache entry for this table.
      out.print(model);
      out.println("\");");

      if( anyColumnsDirectCellEdit ) {

        out.print(getJsVarName());
        out.println(".setAnyColumnsDirectCellEdit(true);");
      }


      // A nested table joins its parent's element list instead of writing its own HTML.
      if( parent != null ) {
        out.print(parent.getJsVarName());
        out.print(".addElement(");
        out.print(getJsVarName());
        out.println(");");
      }

      super.doPostConstructPreWriteHtml();

      out.print(getJsVarName());
      out.print(".setPermissionChecking(\"");
      out.print(permissionChecking);
      out.println("\");");

      // model handler attribute
      if( theModelHandler != null ) {

        out.print(getJsVarName());
        out.print(".setModelHandler(\"");
        out.print(modelHandler);
        out.println("\");");

        if( theModelHandler instanceof ExpandDemandHandler ) {

          out.print(getJsVarName());
          out.println(".setRowExpandDemandable(true);");

        }

        // Permissions come from the handler, called with null, and are written only for the edit
        // bar when checking is not "none".
        if( showEditBar && !permissionChecking.equals("none")) {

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

        }

      } // if

      // src attribute
      if( showEditBar ) {

        out.print(getJsVarName());
        out.print(".setSrc(\"");
        // The client object gets the relative form of src, while the dialog below receives the
        // full path.
        out.print(getRelativeSrc(src));
        out.println("\");");

        // The dialog tag is driven by hand (page context, start, end) so its script is written
        // inline here; its JavaScript variable name is then passed to this table.
        DialogTag dialog = new DialogTag();
        dialog.setScriptEmbedded(true);
        dialog.setId("_internal_" + getId());
        dialog.setSrc(src); // already full path
        dialog.setModelHandler(modelHandler);
        dialog.setTitle(getDlgTitle());
        dialog.setWidth(getDlgWidth());
        dialog.setHeight(getDlgHeight());

        // Submit and cancel labels are passed only when set; otherwise the dialog keeps its own
        // defaults.
        if( dlgSubmitLabel != null ) {
          dialog.setSubmitLabel(getDlgSubmitLabel());
        }

        if( dlgCancelLabel != null ) {
          dialog.setCancelLabel(getDlgCancelLabel());
        }

        dialog.setPageContext(pageContext);
        dialog.doStartTag();
        dialog.doEndTag();

        out.print(getJsVarName());
        out.print(".setDialogVarName(\"");
        out.print(dialog.getJsVarName());
        out.println("\");");

      } // if showEditBar

      // At top level the table writes its own HTML and closes the script element opened in
      // doStartTag.
      if (parent == null) {

        out.print(getJsVarName());
        out.println(".writeHtml();");
        out.println("</script>");
      }
    }
    catch( IOException ex ) {
      throw new JspTagException("Jsp tag error writing to response stream.");
    }
  Logger.traceExit(pageContext.getServletContext(), this,
			"doEndTag");
    return EVAL_PAGE;
  }
}
