/*
 * Ties a toolbar to an inline dialog on the client, with a model handler held in the object cache.
 * The page sets the model handler key and three target notebook strings through the setters.
 * doPostConstructPreWriteHtml then runs the superclass step, checks that the cache entry under
 * that key is a ModelHandler, and writes four JavaScript setter calls on the variable returned by
 * getJsVarName. The last three methods return fixed values for this handler kind: a single add
 * mapping, the inline dialog's JavaScript base name and the client handler class name.
 */
package com.ibm.jsw.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

/**
 * Facilitates control of an inline dialog instance from a toolbar and its
 * interaction with a model object.
 */
public class ToolbarInlineDialogHandlerTag extends HandlerTag
{
    private static final String copyright =
        "Licensed Materials - Property of Example Corp\n\n" +
        "5724-B88\n\n"+
        "© Copyright Example Corp.  2001, 2002";


        // name of the ModelHandler attribute in the object cache
        private String modelHandler = null;

        /**
         * All three target notebook values default to an empty string, so a page that never sets
         * them gets an empty quoted argument such as setTargetNotebook("") in the generated
         * script, not the word null.
         */
        private String targetNotebook = "";

        private String targetNotebookWin = "";

        private String targetNotebookPage = "";


        /**
         * Holds the ModelHandler found in the object cache once doPostConstructPreWriteHtml has
         * passed its checks; it stays null until then.
         */
        private ModelHandler theModelHandler = null;

        public ToolbarInlineDialogHandlerTag()
        {
        }

        /**
         * Stores the cache key, not the handler object; the lookup and type check happen later, in
         * doPostConstructPreWriteHtml.
         */
        public void setModelHandler(String value)
        {
            modelHandler = value;
        }
        public String getModelHandler()
        {
            return modelHandler;
        }

        public void setTargetNotebook(String value)
        {
            targetNotebook = value;
        }
        public String getTargetNotebook()
        {
            return targetNotebook;
        }

        public void setTargetNotebookWin(String value)
        {
            targetNotebookWin = value;
        }
        public String getTargetNotebookWin()
        {
            return targetNotebookWin;
        }

        public void setTargetNotebookPage(String value)
        {
            targetNotebookPage = value;
        }
        public String getTargetNotebookPage()
        {
            return targetNotebookPage;
        }

    protected void doPostConstructPreWriteHtml()
        throws JspTagException
    {
        Logger.traceEntry(pageContext.getServletContext(), this, "doPostConstructPreWriteHtml");
        try
        {
            // The superclass step runs first, so anything it writes appears in the response before
            // the setter calls below.
            super.doPostConstructPreWriteHtml();

            ObjectCache objectCache = JswTagUtility.getObjectCache(pageContext);

            // The cache is queried again for each check and for the cast. A missing entry gives a
            // message that starts with the key, so key "mh1" produces "mh1 modelHandler attribute
            // not found in session.".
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

            JspWriter out = pageContext.getOut();

            // Each call is written as <var>.setX("value"); on its own line, in the fixed order
            // modelHandler, targetNotebook, targetNotebookWin, targetNotebookPage.
            out.print(getJsVarName());
            out.print(".setModelHandler(\"");
            out.print(modelHandler);
            out.println("\");");

            out.print(getJsVarName());
            out.print(".setTargetNotebook(\"");
            out.print(targetNotebook);
            out.println("\");");

            out.print(getJsVarName());
            out.print(".setTargetNotebookWin(\"");
            out.print(targetNotebookWin);
            out.println("\");");

            out.print(getJsVarName());
            out.print(".setTargetNotebookPage(\"");
            out.print(targetNotebookPage);
            out.println("\");");
        }
        catch (IOException ex)
        {
            // The IOException is replaced by a generic message; this exception and the validation
            // exceptions above all leave without the trace exit call.
            throw new JspTagException("Jsp tag error writing to response stream.");
        }

        Logger.traceExit(pageContext.getServletContext(), this, "doPostConstructPreWriteHtml");
    }

   /**
         * Create a list of predefined HandlerMappings for this particular kind of handler.
         *
         * @return a non-null array.
         */
        public com.ibm.jsw.taglib.HandlerMappingTag[] getPredefinedMappings()
        {
                // Only the add button is pre-mapped: onButtonClick with event type add goes to the
                // action doAdd. A new array and new mapping tag are built on each call.
                HandlerMappingTag[] predefinedMappings = new HandlerMappingTag[1];
                predefinedMappings[0] = new HandlerMappingTag();
                predefinedMappings[0].setEvent("onButtonClick");
                predefinedMappings[0].setEventType("add");
                predefinedMappings[0].setAction("doAdd");

                return predefinedMappings;
        }
        /**
         * Utility method to get the Js target variable base name.
         *
         * @return base name of the Js variable for this instance.
         */
        public String getJsTargetVarBaseName()
        {
                // Reuses the inline dialog tag's static base name, so the target variable prefix
                // matches the one that tag uses.
                return InlineDialogTag.jsVarBaseName;
        }
        /**
         * Utility method to get the Js handler class name.
         *
         * @return Js handler class name of this tag instance.
         */
    public String getJsHandlerClassName(  )
    {
        // Fixed client class name written for this handler kind.
        return "jswInlineDialogHandler";
    }
}
