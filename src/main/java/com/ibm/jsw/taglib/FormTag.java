package com.ibm.jsw.taglib;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;

/**
 * Emits the client-side jswForm object. doStartTag opens a script block and constructs the object.
 * The body is included, so nested field tags write into that same open block. doEndTag attaches
 * the model, calls writeHtml and closes the block.
 */
public class FormTag extends FormParent
{
   private static final String copyright =
            "Licensed Materials - Property of Example Vendor\n\n5724-B88\n\n\u00a9 Copyright Example Vendor  2001, 2002";

   public static String jsVarBaseName = "jswForm";

   private String modelHandler = "";
   private String action = "";
   private String modelId = null;
   private String modelIdAttribute = null;
   private boolean modelFailed = false;
   private String limitKey = "";
   private String dbTypeKey = "";
   private String focus = "";
   private String labelAlign = "left";
   private String height = "";

   private ModelHandler theModelHandler = null;
   private Object theModel = null;
   private Vector properties = new Vector();

   /**
    * Filled in doStartTag before the body runs, so nested text fields can read it while they are
    * evaluated. Keys are property names. FormTextTag casts each value to Integer.
    */
   public Hashtable propertyLimits = new Hashtable();

   /**
    * get form model.
    * @return model
    */
   public Object getModel()
   {
      return theModel;
   }

   /**
    * set form model handler.
    * @param value name of model handler in the object cache.
    */
   public void setModelHandler(String value)
   {
      modelHandler = value;
   }

   /**
    * get form model handler.
    * @return model handler.
    */
   public String getModelHandler()
   {
      return modelHandler;
   }

   /**
    * set form model action.
    * @param value name of model action.
    */
   public void setAction(String value)
   {
      action = value;
   }

   /**
    * get form model action.
    * @return model action.
    */
   public String getAction()
   {
      return action;
   }

   /**
    * set form model id.
    * @param value name of model id.
    */
   public void setModelId(String value)
   {
      modelId = value;
      modelIdAttribute = value;
   }

   /**
    * get form model id.
    * @return model id.
    */
   public String getModelId()
   {
      return modelId;
   }

   /**
    * set column limits key value to determine string property length limits.
    * @param tempValue the limitKey value.
    */
   public void setLimitKey(String tempValue)
   {
      limitKey = tempValue;
   }

   /**
    * get column limits key value used to determine string property length limits.
    * @return limitKey
    */
   public String getLimitKey()
   {
      return limitKey;
   }

   /**
    * set db type key value to determine string length limits.
    * @param tempValue the dbTypeKey value.
    */
   public void setDbTypeKey(String tempValue)
   {
      dbTypeKey = tempValue;
   }

   /**
    * get db type key value used to determine string property length limits.
    * @return dbTypeKey
    */
   public String getDbTypeKey()
   {
      return dbTypeKey;
   }

   /**
    * set form element to receive focus when form is opened.
    * @param value the id of the form element.
    */
   public void setFocus(String value)
   {
      focus = value;
   }

   /**
    * get element id value of the form element that receives form open focus.
    * @return focus
    */
   public String getFocus()
   {
      return focus;
   }

   /**
    * set label alignment.
    * @param value label alignment
    */
   public void setLabelAlign(String value)
   {
      labelAlign = value;
   }

   /**
    * get labelAlign value.
    * @return labelAlign
    */
   public String getLabelAlign()
   {
      return labelAlign;
   }

   /**
    * set height of the form.
    * @param value height
    */
   public void setHeight(String value)
   {
      height = value;
   }

   /**
    * get height value.
    * @return height
    */
   public String getHeight()
   {
      return height;
   }

   /**
    * add a model property to convert to JavaScript.
    * @param value property
    */
   public void addProperty(String value)
   {
      properties.add(value);
   }

   /**
    * DoStartTag JSP custom tag method.
    * @return int EVAL_BODY_INCLUDE value.
    */
   public int doStartTag() throws javax.servlet.jsp.JspTagException
   {
      Logger.traceEntry(pageContext.getServletContext(), this, "doStartTag");
      modelId = modelIdAttribute;
      modelFailed = false;
      properties = new Vector();
      try
      {
         JspWriter out = pageContext.getOut();

         ObjectCache objectCache = JswTagUtility.getObjectCache(pageContext);

         boolean bInitAdd = false;

         // The modelHandler value names an entry in the object cache. The model and its id are
         // cached beside it under the suffixes "_jsw_internal_model" and "_jsw_internal_modelId".
         if (modelHandler.length() > 0)
         {
            if (objectCache.getAttribute(modelHandler) != null)
            {
               if (objectCache.getAttribute(modelHandler) instanceof ModelHandler)
               {
                  theModelHandler = (ModelHandler)objectCache.getAttribute(modelHandler);

                  theModel = objectCache.getAttribute(modelHandler + "_jsw_internal_model");

                  // An explicit modelId with a model already cached means a different item was
                  // requested. The cached one is cancelled using its cached id, which may be null,
                  // and then dropped.
                  if (modelId != null && theModel != null)
                  {
                     Object cancelId = objectCache.getAttribute(modelHandler + "_jsw_internal_modelId");

                     Logger.trace(pageContext.getServletContext(), 8192L, this, "doStartTag", "cancel: modelId = " + cancelId);

                     if (cancelId == null)
                     {
                        theModelHandler.cancelItem(null, (HttpServletRequest)pageContext.getRequest(), objectCache);
                     }
                     else
                     {
                        theModelHandler.cancelItem((String)cancelId, (HttpServletRequest)pageContext.getRequest(), objectCache);
                     }

                     // drop the cached model so it is loaded again below
                     objectCache.removeAttribute(modelHandler + "_jsw_internal_model");
                     objectCache.removeAttribute(modelHandler + "_jsw_internal_modelId");
                     theModel = null;
                  }

                  if (theModel == null)
                  {
                     // An empty modelId is handled like null, so it falls through to creating a
                     // new item.
                     if (modelId != null && modelId.length() > 0)
                     {
                        theModel = theModelHandler.editItem(modelId, (HttpServletRequest)pageContext.getRequest(), objectCache);
                     }

                     // A null result from editItem also leads to a new item. bInitAdd then makes
                     // the client form start in add mode through setInitAdd(true).
                     if (theModel == null)
                     {
                        // create new item
                        theModel = theModelHandler.newItem(new Object[0], (HttpServletRequest)pageContext.getRequest(), objectCache);
                        modelId = theModelHandler.getItemId(theModel);
                        bInitAdd = true;
                     }

                     // set the model in the object cache
                     if (theModel == null)
                     {
                        objectCache.removeAttribute(modelHandler + "_jsw_internal_model");
                     }
                     else
                     {
                        objectCache.setAttribute(modelHandler + "_jsw_internal_model", theModel);
                     }

                     // The cached id always mirrors modelId; a null id removes the entry rather
                     // than storing null.
                     if (modelId == null)
                     {
                        objectCache.removeAttribute(modelHandler + "_jsw_internal_modelId");
                     }
                     else
                     {
                        objectCache.setAttribute(modelHandler + "_jsw_internal_modelId", modelId);
                     }
                  }
                  else
                  {
                     // With no modelId attribute the cached model is reused, and its id is taken
                     // from the model itself.
                     modelId = theModelHandler.getItemId(theModel);

                     if (modelId == null)
                     {
                        objectCache.removeAttribute(modelHandler + "_jsw_internal_modelId");
                     }
                     else
                     {
                        objectCache.setAttribute(modelHandler + "_jsw_internal_modelId", modelId);
                     }
                  }

                  // Limits are computed only if either key is set. Otherwise propertyLimits stays
                  // empty and text fields fall back to their own limit.
                  if (limitKey.length() > 0 || dbTypeKey.length() > 0)
                  {
                     // calc limits
                     BeanSupport.calcLimitsFromPropertyDescriptors(propertyLimits, theModel, limitKey, dbTypeKey);
                  }
               }
               else
               {
                  throw new JspTagException("modelHandler attribute must point to an object that implements the com.ibm.jsw.taglib.ModelHandler interface.");
               }
            }
            else
            {
               throw new JspTagException(modelHandler + " modelHandler attribute not found in session.");
            }
         }
         else
         {
            // Without a model handler the form needs an action. theModelHandler stays null, so
            // doEndTag writes no model.
            if (action.length() == 0)
            {
               throw new JspTagException("action attribute required if modelHandler attribute is not used.");
            }
         }

         // This block stays open until doEndTag. A ModelHandlerException raised above skips it,
         // and the catch below writes its own complete block instead.
         out.println("<script>");

         out.print("var _jsw_form_name = \"");
         out.print(getJsVarName());
         out.println("\";");

         out.print("var ");
         out.print(getJsVarName());

         out.print(" = new jswForm(\"");
         out.print(getId());
         out.print("\", \"");
         out.print(modelHandler);
         out.print("\", \"");
         out.print(getRelativeSrc(action));
         out.print("\", \"");
         out.print(JswTagSupport.specialCharSafe(modelId, true));
         out.print("\", \"");
         out.print(focus);
         out.print("\", \"");
         out.print(labelAlign);
         out.print("\",\"");
         out.print(height);
         out.println("\");");

         if (bInitAdd)
         {
            out.print(getJsVarName());
            out.print(".setInitAdd(true);");
         }

         // Runs only after the variable is declared, because the superclass step writes statements
         // that refer to it.
         super.doPostConstructPreWriteHtml();
      }
      catch (ModelHandlerException ex)
      {
         modelFailed = true;
         try
         {
            JspWriter out = pageContext.getOut();

            out.println("<script>");
            // String.valueOf turns a null message into "null", so toJsStringContent never receives
            // null.
            out.println("alert(\"" + toJsStringContent(String.valueOf(ex.getMessage())) + "\");");
            out.println("</script>");
         }
         catch (IOException exc)
         {
            throw new JspTagException("Jsp tag error writing to response stream.");
         }
      }
      catch (IOException ex)
      {
         throw new JspTagException("Jsp tag error writing to response stream.");
      }
      Logger.traceExit(pageContext.getServletContext(), this, "doStartTag");

      return (modelFailed ? Tag.SKIP_BODY : Tag.EVAL_BODY_INCLUDE);
   }

   /**
    * DoEndTag JSP custom tag method.
    * @return int EVAL_PAGE value.
    */
   public int doEndTag() throws javax.servlet.jsp.JspTagException
   {
      Logger.traceEntry(pageContext.getServletContext(), this, "doEndTag");
      if (modelFailed)
      {
         Logger.traceExit(pageContext.getServletContext(), this, "doEndTag");
         return (Tag.EVAL_PAGE);
      }
      try
      {
         JspWriter out = pageContext.getOut();

         // The model is written as the variable "jswModel" + id and handed to setModel. writeHtml
         // comes last, after the body has added every nested element.
         if (theModelHandler != null)
         {
            out.println(BeanToJavaScriptConverter.toJavaScript((HttpServletRequest)pageContext.getRequest(), theModel, modelHandler, properties, "jswModel" + getId(), theModelHandler.getIdProperty()));
            out.print(getJsVarName());
            out.print(".setModel(jswModel");
            out.print(getId());
            out.println(");");
         }
         out.print(getJsVarName());
         out.println(".writeHtml();");
         out.println("</script>");
      }
      catch (IOException ex)
      {
         throw new JspTagException("Jsp tag error writing to response stream.");
      }
      Logger.traceExit(pageContext.getServletContext(), this, "doEndTag");

      return (Tag.EVAL_PAGE);
   }

   /**
    * encode text for use inside a double-quoted JavaScript string literal.
    * @param value text
    * @return encoded text
    */
   private static String toJsStringContent(String value)
   {
      StringBuffer sb = new StringBuffer(value.length());
      for (int i = 0; i < value.length(); i++)
      {
         char c = value.charAt(i);
         if (c == '\\' || c == '"' || c == '\'' || c == '<' || c == '>' || c == '&'
               || c < 0x20 || c == '\u2028' || c == '\u2029')
         {
            String hex = Integer.toHexString(c);
            sb.append("\\u");
            for (int j = hex.length(); j < 4; j++)
            {
               sb.append('0');
            }
            sb.append(hex);
         }
         else
         {
            sb.append(c);
         }
      }
      return sb.toString();
   }
}
