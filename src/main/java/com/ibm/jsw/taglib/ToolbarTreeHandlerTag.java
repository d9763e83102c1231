/*
 * Ties a toolbar to a tree, with one dialog for adding or editing nodes. Unless the page calls
 * setModelHandler, the tag runs in standard mode. In that mode doPostConstructPreWriteHtml builds
 * a FolderHandler from the current request and stores it in the object cache under the default key
 * fh; the form defaults to jswFileForm.jsp. It then validates whatever that key holds and writes
 * setSrc and setModelHandler calls on the handler's JavaScript variable. doFinalEndTag builds the
 * dialog, taking title and size from toolbarDefaultDialog* strings in standard mode and from the
 * dlg* attributes otherwise. It then writes script that binds the dialog to the handler and sets
 * the dialog's src.
 */
package com.ibm.jsw.taglib;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

/**
 * Facilitates control of a tree instance from a toolbar and its interaction
 * with a model object.
 */

public class ToolbarTreeHandlerTag extends HandlerTag
{
    	private static final String copyright =
		"Licensed Materials - Property of Example Corp\n\n" + 
		"5724-B88\n\n"+
		"© Copyright Example Corp.  2001, 2002";

        	// URL of the form used when adding or editing an element
        	private String src = "jswFileForm.jsp";

        	// name of the ModelHandler attribute in the object cache
        	private String modelHandler = "fh";

        	private String dlgTitle = null;

        	private String dlgWidth = null;

        	private String dlgHeight = null;

        	private String dlgSubmitLabel = null;

        	private String dlgCancelLabel = null;

        	private ModelHandler theModelHandler = null;
        	/**
        	 * Cleared only by setModelHandler, so passing any name, even fh, turns off
        	 * FolderHandler creation and the toolbar dialog defaults.
        	 */
        	private boolean standardHandler = true;

	    	public ToolbarTreeHandlerTag()
		{
	    	}

		public String getSrc()	{	return src;	}
		/**
		 * Changing src does not affect standardHandler, so a custom form can still be used with
		 * the default FolderHandler.
		 */
		public void setSrc(String tempValue)
		{
			src = tempValue;
		}

        	public void setModelHandler(String value)
        	{
            		modelHandler = value;
			standardHandler = false;
        	}
		public String getModelHandler()	{	return modelHandler;	}

        	public void setDlgTitle(String value)	{	dlgTitle = value;	}
        	public String getDlgTitle()
        	{
            		if (dlgTitle == null)
                		dlgTitle = getString("dialogDefaultTitle");
            		return dlgTitle;
        	}

        	public void setDlgWidth(String value)	{		dlgWidth = value;	}
        	public String getDlgWidth()
        	{
            		if (dlgWidth == null)
                		dlgWidth = getString("dialogDefaultWidth");
            			return dlgWidth;
        	}

        	public void setDlgHeight(String value)	{		dlgHeight = value;	}
        	public String getDlgHeight()
        	{
            		if (dlgHeight == null)
                		dlgHeight = getString("dialogDefaultHeight");
            			return dlgHeight;
        	}

        	public void setDlgSubmitLabel(String value)
		{	dlgSubmitLabel = value;	}
        	/**
        	 * Unlike the list table handler, both labels fall back to the dialogSaveLabel and
        	 * dialogCancelLabel resources and are stored in the field after the first lookup.
        	 */
        	public String getDlgSubmitLabel()
        	{
			if (dlgSubmitLabel == null)
				dlgSubmitLabel = getString("dialogSaveLabel");

			return dlgSubmitLabel;
        	}
        	public void setDlgCancelLabel(String value)
		{	dlgCancelLabel = value;	}
        	public String getDlgCancelLabel()
        	{
			if (dlgCancelLabel == null)
				dlgCancelLabel = getString("dialogCancelLabel");

			return dlgCancelLabel;
        	}

	protected void doPostConstructPreWriteHtml() throws JspTagException
	{
		Logger.traceEntry(pageContext.getServletContext(), this, "doPostConstructPreWriteHtml");
		try
		{
			super.doPostConstructPreWriteHtml();

			ObjectCache objectCache = JswTagUtility.getObjectCache(pageContext);


			// In standard mode, a FolderHandler built from this request is stored under
			// modelHandler before the checks, so the checks below cover it just as they cover a
			// handler the page supplied.
			if (standardHandler == true) // use a FolderHandler by default
			{
				// create a folder handler for this tree in the object cache
				FolderHandler fh = new FolderHandler((HttpServletRequest)pageContext.getRequest());
				objectCache.setAttribute(modelHandler, fh);
			}
			if (objectCache.getAttribute(modelHandler) == null)
			{
				StringBuffer errMsg = new StringBuffer();
				errMsg.append(modelHandler);
				errMsg.append(" modelHandler attribute not found in session.");
				throw new JspTagException(errMsg.toString());
			}
			else if (!(objectCache.getAttribute(modelHandler) instanceof ModelHandler))
			{
				throw new JspTagException("The ModelHandler attribute must point to an object that implements the com.ibm.jsw.taglib.ModelHandler interface.");
			}
			else
			{
				theModelHandler = (ModelHandler)objectCache.getAttribute (modelHandler);
			}

			JspWriter out = pageContext.getOut();

			out.print(getJsVarName());
			out.print(".setSrc(\"");
			// The handler call receives getRelativeSrc(src); the dialog in doFinalEndTag and its
			// src assignment use src unchanged.
			out.print( getRelativeSrc( src ) );
			out.println("\");");

			out.print(getJsVarName());
			out.print(".setModelHandler(\"");
			out.print(modelHandler);
			out.println("\");");
		}
		catch (IOException ex)
		{
			throw new JspTagException("Jsp tag error writing to response stream.");
		}
		Logger.traceExit(pageContext.getServletContext(), this, "doPostConstructPreWriteHtml");
	}

	protected void doFinalEndTag() throws JspTagException
	{
		Logger.traceEntry(pageContext.getServletContext(), this, "doFinalEndTag");
		try
		{
			super.doFinalEndTag();

			DialogTag dialog = new DialogTag();
			// The dialog id is _internal_ plus this tag's id; for example, id tree1 gives
			// _internal_tree1.
			dialog.setId("_internal_"+getId());
			dialog.setSrc(src);
			dialog.setModelHandler(modelHandler);
            // if standardHandler is true brand this dialog accordingly: toolbarDefaultDialog*
			// otherwise just use the attributes from this instance with some defaults
            if (standardHandler == true)
                dialog.setTitle(getString("toolbarDefaultDialogTitle"));
            else
                dialog.setTitle(getDlgTitle());
            // Width and height split between standard and custom mode in the same way as the
            // title, so in standard mode the dlgWidth and dlgHeight attributes are ignored.
            if (standardHandler == true)
			    dialog.setWidth(getString("toolbarDefaultDialogWidth"));
            else
               	dialog.setWidth(getDlgWidth());
            if (standardHandler == true)
               	dialog.setHeight(getString("toolbarDefaultDialogHeight"));
            else
               	dialog.setHeight(getDlgHeight());
			// The getters supply default labels, so a label is skipped only when it ends up empty.
			// For example, setting dlgSubmitLabel to "" leaves the dialog's submit label unset.
			if (getDlgSubmitLabel().length() > 0)
				dialog.setSubmitLabel(getDlgSubmitLabel());
			if (getDlgCancelLabel().length() > 0)
				dialog.setCancelLabel(getDlgCancelLabel());

			dialog.setPageContext(pageContext);
			dialog.doStartTag();
			dialog.doEndTag();

			JspWriter out = pageContext.getOut();

			// connect the dialog with the handler
			out.println("<script language='JAVASCRIPT'>");
			out.print(getJsVarName());
			out.print(".setDialogVarName(\"");
			out.print(dialog.getJsVarName());
			out.println("\");");
			// Besides the binding, the script assigns the unconverted src to the dialog variable's
			// src property after the dialog markup has been written.
			out.print(dialog.getJsVarName());
			out.print(".src = \"");
			out.print(src);
			out.println("\";");
			out.println("</script>");
		}
		catch (IOException ex)
		{
			throw new JspTagException("Jsp tag error writing to response stream.");
		}

		Logger.traceExit(pageContext.getServletContext(), this, "doFinalEndTag");
	}
	
      /**
         * Create a list of predefined HandlerMappings for this particular kind of handler.
         *
         * @return a non-null array.
         */
        public com.ibm.jsw.taglib.HandlerMappingTag[] getPredefinedMappings()
        {
                // The same add, edit, delete and duplicate mappings as the list table handler,
                // with no move mapping.
                HandlerMappingTag[] predefinedMappings = new HandlerMappingTag[4];
                predefinedMappings[0] = new HandlerMappingTag();
                predefinedMappings[0].setEvent("onButtonClick");
                predefinedMappings[0].setEventType("add");
                predefinedMappings[0].setAction("doAdd");

                predefinedMappings[1] = new HandlerMappingTag();
                predefinedMappings[1].setEvent("onButtonClick");
                predefinedMappings[1].setEventType("edit");
                predefinedMappings[1].setAction("doEdit");

                predefinedMappings[2] = new HandlerMappingTag();
                predefinedMappings[2].setEvent("onButtonClick");
                predefinedMappings[2].setEventType("delete");
                predefinedMappings[2].setAction("doDelete");

                predefinedMappings[3] = new HandlerMappingTag();
                predefinedMappings[3].setEvent("onButtonClick");
                predefinedMappings[3].setEventType("duplicate");
                predefinedMappings[3].setAction("doDuplicate");

                return predefinedMappings;
        }
        /**
         * Utility method to get the Js target variable base name.
         *
         * @return base name of the Js variable for this instance.
         */
        public String getJsTargetVarBaseName()
        {
                // Reuses the tree tag's static base name as the target variable prefix.
                return TreeTag.jsVarBaseName;
        }
        /**
         * Utility method to get the Js handler class name.
         *
         * @return Js handler class name of this tag instance.
         */
    public String getJsHandlerClassName(  )
    {
        // Fixed client class name written for this handler kind.
        return "jswTreeHandler";
    }
}
