/*
 * Ties a toolbar to a list table, with a dialog for adding or editing rows and, when
 * moveTargetsModel is non-empty, a second dialog for moving rows. Work happens in two stages.
 * doPostConstructPreWriteHtml validates the model handler and move attributes against the object
 * cache, then writes setSrc and setModelHandler calls on the handler's JavaScript variable.
 * doFinalEndTag builds DialogTag instances in code, drives their doStartTag and doEndTag itself,
 * and writes script blocks that pass each dialog's variable name to the handler. The move stage
 * also puts a new MoveModelHandler into the object cache under a key derived from the handler's
 * JavaScript variable, and the move dialog's URL refers to it by that key.
 */
package com.ibm.jsw.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

/**
 * Facilitates control of a list table instance from a toolbar and its
 * interaction with a model object, including an optional move dialog.
 */
public class ToolbarListTableHandlerTag extends HandlerTag
{
    private static final String copyright =
        "Licensed Materials - Property of Example Corp\n\n" +
        "5724-B88\n\n"+
        "© Copyright Example Corp.  2001, 2002";


        // URL of the form used when adding or editing an element
        private String src = null;

        // name of the ModelHandler attribute in the object cache
        private String modelHandler = null;

        /**
         * Dialog title, width and height start null. Their getters fill them from getString
         * resources and store the result back in the field.
         */
        private String dlgTitle = null;

        private String dlgWidth = null;

        private String dlgHeight = null;

        /**
         * Submit and cancel labels have no resource default here; doFinalEndTag passes them to the
         * dialog only when the page has set them.
         */
        private String dlgSubmitLabel = null;

        private String dlgCancelLabel = null;

        // attribute name of the target model used when a move is initiated
        private String moveTargetsModel = "";

        // property of the target model used when a move is initiated
        private String moveTargetsPathProperty = "";

        // separator of the path elements in the target model property
        private String moveTargetsPathSeparator = ".";

        // name of a custom ModelHandler used when a move is initiated
        private String moveTargetsModelHandler = null;


        private ModelHandler theModelHandler = null;
        /**
         * Stays null unless moveTargetsModelHandler names a ModelHandler in the cache; whatever it
         * holds is handed to the MoveModelHandler, null included.
         */
        private ModelHandler theMoveTargetsModelHandler = null;

        public ToolbarListTableHandlerTag()
        {
        }

        public void setSrc(String value)
        {
            src = value;
        }
        public String getSrc()
        {
            return src;
        }

        public void setModelHandler(String value)
        {
            modelHandler = value;
        }
        public String getModelHandler()
        {
            return modelHandler;
        }

        public void setDlgTitle(String value)
        {
            dlgTitle = value;
        }
        public String getDlgTitle()
        {
            // With no title attribute, the first call stores getString("dialogDefaultTitle") in
            // the field, and every later call returns that stored string without another lookup.
            if (dlgTitle == null)
                dlgTitle = getString("dialogDefaultTitle");

            return dlgTitle;
        }

        public void setDlgWidth(String value)
        {
            dlgWidth = value;
        }
        public String getDlgWidth()
        {
            if (dlgWidth == null)
                dlgWidth = getString("dialogDefaultWidth");

            return dlgWidth;
        }

        public void setDlgHeight(String value)
        {
            dlgHeight = value;
        }
        public String getDlgHeight()
        {
            if (dlgHeight == null)
                dlgHeight = getString("dialogDefaultHeight");

            return dlgHeight;
        }

        public void setDlgSubmitLabel(String value)
        {
            dlgSubmitLabel = value;
        }
        public String getDlgSubmitLabel()
        {
            return dlgSubmitLabel;
        }

        public void setDlgCancelLabel(String value)
        {
            dlgCancelLabel = value;
        }
        public String getDlgCancelLabel()
        {
            return dlgCancelLabel;
        }

        public void setMoveTargetsModel(String value)
        {
            moveTargetsModel = value;
        }
        public String getMoveTargetsModel()
        {
            return moveTargetsModel;
        }

        public String getMoveTargetsPathProperty()
        {
            return moveTargetsPathProperty;
        }
        public void setMoveTargetsPathProperty(String value)
        {
            moveTargetsPathProperty = value;
        }

        public String getMoveTargetsPathSeparator()
        {
            return moveTargetsPathSeparator;
        }

        public void setMoveTargetsPathSeparator(String value)
        {
            moveTargetsPathSeparator = value;
        }

        public String getMoveTargetsModelHandler()
        {
            return moveTargetsModelHandler;
        }

        public void setMoveTargetsModelHandler(String value)
        {
            moveTargetsModelHandler = value;
        }

    protected void doPostConstructPreWriteHtml()
        throws JspTagException
    {
        Logger.traceEntry(pageContext.getServletContext(), this, "doPostConstructPreWriteHtml");
        try
        {
            super.doPostConstructPreWriteHtml();

            ObjectCache objectCache = JswTagUtility.getObjectCache(pageContext);

            // modelHandler starts null and has no default in this class, so this lookup uses only
            // the key the page supplied.
            if (objectCache.getAttribute(modelHandler) == null)
            {
                StringBuffer errMsg = new StringBuffer();
                errMsg.append(modelHandler);
                errMsg.append(" modelHandler attribute not found in session.");
                throw new JspTagException(errMsg.toString());
            }
            else if (!(objectCache.getAttribute(modelHandler) instanceof ModelHandler))
                throw new JspTagException("modelHandler attribute must point to an object that implements the com.ibm.jsw.taglib.ModelHandler interface.");
            else
                theModelHandler = (ModelHandler)objectCache.getAttribute (modelHandler);

            // A non-empty moveTargetsModel is the only switch for move support. It is checked
            // here, before any output, and it also requires a non-empty moveTargetsPathProperty.
            // moveTargetsModelHandler is not checked until doFinalEndTag.
            if (moveTargetsModel.length() > 0)
            {
                // Only the presence of the target model is checked; unlike modelHandler, its type
                // is not tested.
                if (objectCache.getAttribute(moveTargetsModel) == null)
                {
                    StringBuffer errMsg = new StringBuffer();
                    errMsg.append(moveTargetsModel);
                    errMsg.append(" moveTargetsModel attribute not found in session.");
                    throw new JspTagException(errMsg.toString());
                }
                else if (moveTargetsPathProperty.length() == 0)
                    throw new JspTagException("moveTargetsPathProperty attribute must be specified in addition to moveTargetsModel.");
            }

            JspWriter out = pageContext.getOut();

            // The handler receives src through getRelativeSrc, while the dialog built in
            // doFinalEndTag is given src unchanged.
            out.print(getJsVarName());
            out.print(".setSrc(\"");
            out.print(getRelativeSrc(src));
            out.println("\");");

            out.print(getJsVarName());
            out.print(".setModelHandler(\"");
            out.print(modelHandler);
            out.println("\");");
        }
        catch (IOException ex)
        {
            // Any write failure becomes a generic message and skips the trace exit below.
            throw new JspTagException("Jsp tag error writing to response stream.");
        }

        Logger.traceExit(pageContext.getServletContext(), this, "doPostConstructPreWriteHtml");
    }

   /**
    * Runs after the handler's own script output. It builds the edit dialog and, when move support
    * is on, the move dialog, writing each one's markup followed by a script block that binds it to
    * this handler.
    */
   protected void doFinalEndTag()
        throws JspTagException
    {
        Logger.traceEntry(pageContext.getServletContext(), this, "doFinalEndTag");

        try
        {
            super.doFinalEndTag();

            ObjectCache objectCache = JswTagUtility.getObjectCache(pageContext);

            DialogTag dialog = new DialogTag();
            // The _internal_ prefix keeps the dialog id apart from this tag's id; a handler with
            // id tb1 gets a dialog id _internal_tb1.
            dialog.setId ("_internal_" + getId());
            dialog.setSrc( src );
            dialog.setModelHandler (modelHandler);
            dialog.setTitle (getDlgTitle());
            dialog.setWidth (getDlgWidth());
            dialog.setHeight (getDlgHeight());
            // Labels go to the dialog only when given. The getters return the raw field here, so
            // no resource lookup happens for labels.
            if (dlgSubmitLabel != null)
                dialog.setSubmitLabel (getDlgSubmitLabel());
            if (dlgCancelLabel != null)
                dialog.setCancelLabel (getDlgCancelLabel());
            // The dialog is driven by hand: it gets this tag's page context, then start and end
            // calls in the order a container would make them. Its output therefore lands in the
            // response at this point, before the binding script.
            dialog.setPageContext (pageContext);
            dialog.doStartTag();
            dialog.doEndTag();

            JspWriter out = pageContext.getOut();

            // connect the dialog with the handler
            out.println("<script language='JAVASCRIPT'>");
            // The dialog's variable name is read only after its end tag has run, and it is written
            // as a quoted string argument to setDialogVarName.
            out.print(getJsVarName());
            out.print(".setDialogVarName(\"");
            out.print(dialog.getJsVarName());
            out.println("\");");
            out.println("</script>");

           // The move attributes were already checked in doPostConstructPreWriteHtml; only the
           // optional custom handler is checked in this branch.
           if (moveTargetsModel.length() > 0)
            {
                // setup a move model handler
                MoveModelHandler mModelHandler = new MoveModelHandler();

                // Without a custom handler name, theMoveTargetsModelHandler keeps its current
                // value, null on a fresh instance, and that value goes to setTargetModelHandler.
                if (moveTargetsModelHandler != null)
                {
                    // a user-defined move model handler
                    if (objectCache.getAttribute(moveTargetsModelHandler) == null)
                    {
                        StringBuffer errMsg = new StringBuffer();
                        errMsg.append(moveTargetsModelHandler);
                        errMsg.append(" moveTargetsModelHandler attribute not found in session.");
                        throw new JspTagException(errMsg.toString());
                    }
                    else if (!(objectCache.getAttribute(moveTargetsModelHandler) instanceof ModelHandler))
                        throw new JspTagException("moveTargetsModelHandler attribute must point to an object that implements the com.ibm.jsw.taglib.ModelHandler interface.");
                    else
                        theMoveTargetsModelHandler = (ModelHandler)objectCache.getAttribute (moveTargetsModelHandler);
                }
                mModelHandler.setTargetModelHandler (theMoveTargetsModelHandler);

                // save move model handler in object cache
                String mmodelHandler = getJsVarName() + "_internal_move_mh";
                // The key is this handler's JavaScript variable name plus _internal_move_mh. Each
                // handler variable therefore gets its own entry, and the move form finds that
                // entry through the jsw_modelHandler parameter below.
                objectCache.setAttribute(mmodelHandler, mModelHandler);

                // append form params to build new src URL, relative to the include tag's path
                IncludeTag itag = (IncludeTag)pageContext.getAttribute("jswIncludeTag");
                // Expects a page attribute jswIncludeTag holding an IncludeTag. With path /app/,
                // key H_internal_move_mh, model m, property p and the default separator, the URL
                // is
                // /app/jswMoveForm.jsp?jsw_modelHandler=H_internal_move_mh&jsw_model=m&jsw_pathProperty=p&jsw_pathSeparator=.
                String msrc = itag.getPath() + "jswMoveForm.jsp?jsw_modelHandler=" + mmodelHandler +
                        "&jsw_model=" + moveTargetsModel +
                        "&jsw_pathProperty=" + moveTargetsPathProperty +
                        "&jsw_pathSeparator=" + moveTargetsPathSeparator;

                // The move dialog's title, size and OK label all come from getString keys. The
                // dlg* attributes do not apply to it, and it gets no cancel label.
                DialogTag mdialog = new DialogTag();
                mdialog.setId("_internal_move_"+getId());
                mdialog.setSrc(msrc);
                mdialog.setModelHandler(mmodelHandler);
                mdialog.setTitle(getString("moveDialogTitle"));
                mdialog.setWidth(getString("moveDialogWidth"));
                mdialog.setHeight(getString("moveDialogHeight"));
                mdialog.setSubmitLabel(getString("dialogOK"));
                mdialog.setPageContext(pageContext);
                mdialog.doStartTag();
                mdialog.doEndTag();

                // connect the dialog with the handler
                out.println("<script language='JAVASCRIPT'>");
                // Binds the move dialog through setMoveDialogVarName, after its markup, in the
                // same way the edit dialog is bound above.
                out.print(getJsVarName());
                out.print(".setMoveDialogVarName(\"");
                out.print(mdialog.getJsVarName());
                out.println("\");");
                out.println("</script>");
            }
        }
        catch (IOException ex)
        {
            // Write failures become a generic message and skip the trace exit below.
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
                // Five onButtonClick mappings, one for each event type: add, edit, delete,
                // duplicate and move, each going to doAdd, doEdit, doDelete, doDuplicate or
                // doMove. The move mapping is returned whether or not moveTargetsModel is set.
                HandlerMappingTag[] predefinedMappings = new HandlerMappingTag[5];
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

                predefinedMappings[4] = new HandlerMappingTag();
                predefinedMappings[4].setEvent("onButtonClick");
                predefinedMappings[4].setEventType("move");
                predefinedMappings[4].setAction("doMove");

                return predefinedMappings;
        }
            /**
         * Utility method to get the Js target variable base name.
         *
         * @return base name of the Js variable for this instance.
         */
        public String getJsTargetVarBaseName()
        {
                // Unlike the two other toolbar handlers in this package, which read a static field
                // of the target tag class, this returns a literal base name.
                return "jswListTable";
        }
        /**
         * Utility method to get the Js handler class name.
         *
         * @return Js handler class name of this tag instance.
         */
    public String getJsHandlerClassName(  )
    {
        // Fixed client class name written for this handler kind.
        return "jswListTableHandler";
    }
}
