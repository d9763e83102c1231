package com.ibm.wps.engine.tags;

import com.ibm.portal.Identifiable;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * This tags is used to serialize/deserialize objectIDs using the
 * ObjectID/serialized String interface.
 * 
 */
public class IdentificationTag implements Tag
{
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " +
                                           "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
                                           "(C) Copyright Example Corp. 2001, 2014 - All Rights reserved. " +
                                           "US Government Users Restricted Rights - Use, duplication" +
                                           " or disclosure restricted by GSA ADP Schedule Contract with" +
                                           " Example Corp.";

   /**
    * Logger of this class.
    */
   private static final Logger logger = LogManager.getLogManager().getLogger(IdentificationTag.class);

   static final String ACTION_SERIALIZE = "serialize";

   static final String ACTION_DESERIALIZE = "deserialize";

   static final String VAR_CONST = "var";

   static final String ACTION_CONST = "action";

   private Tag parent;

   private PageContext pageContext;

   private String iAction;

   private Object iObject;

   private String iVar;

   private final Identification identification;


   /**
    * Create an instance with the default Parameters.
    */
   public IdentificationTag() {
	   // The default constructor takes its dependencies from EngineTagParameter.SINGLETON.
	   this(EngineTagParameter.SINGLETON);
   }

   /**
    * Creates a instance using the provided parameter object.
    * @param parameters must not be null.
    */
   public IdentificationTag(final Parameters parameters) {
      // The service is read once, and the instance uses it for its whole lifetime.
      this.identification = parameters.getIdentification();
   }

   /**
    * Stores the page context.
    * 
    * @see javax.servlet.jsp.tagext.Tag#setPageContext(javax.servlet.jsp.PageContext)
    */
   public void setPageContext(PageContext pageContext)
   {
      this.pageContext = pageContext;
   }

   /**
    * Stores the parent.
    * 
    * @see javax.servlet.jsp.tagext.Tag#setParent(javax.servlet.jsp.tagext.Tag)
    */
   public void setParent(Tag tag)
   {
      this.parent = tag;
   }

   /**
    * @see javax.servlet.jsp.tagext.Tag#getParent()
    */
   @Override
   public Tag getParent()
   {
      return parent;
   }

   /**
    * @see javax.servlet.jsp.tagext.Tag#doStartTag()
    */
   public int doStartTag() throws JspException
   {
      // Both action and var are required. setVar turns a blank var into null, so var="" also skips
      // the body.
      if (iAction == null || iVar == null)
         return SKIP_BODY;
      try
      {
         Object oid = null;
         // Actions are matched ignoring case. An unknown action leaves oid null, so nothing is
         // stored and the body is skipped.
         if (iAction.equalsIgnoreCase(ACTION_SERIALIZE))
         {
            // serialize needs an Identifiable and deserialize needs a String. Any other object
            // type ends in the ClassCastException branch below.
            oid = identification.serialize(((Identifiable)iObject).getObjectID());
            // The action name is stored under the fixed page attribute "action", independent of
            // var.
            pageContext.setAttribute(ACTION_CONST, "serialize");
         }
         else if (iAction.equalsIgnoreCase(ACTION_DESERIALIZE))
         {
            oid = identification.deserialize((String)iObject);
            pageContext.setAttribute(ACTION_CONST, "deserialize");
         }
         if (oid == null)
         {
            if (logger.isLogging(112))
            {
               logger.text(112, "doStartTag()", "oid is null. nothing to store in the pageContext");
            }
            return SKIP_BODY;
         }
         if (logger.isLogging(112))
         {
            logger.text(112, "doStartTag()", "oid's object type is " + oid.getClass().getName() + " and the value is " + oid);
            logger.text(112, "doStartTag()", "value gets stored into the pageContext under " + iVar);
         }
         // The result is stored in page scope under var and is visible to the included body.
         pageContext.setAttribute(iVar, oid);
         return EVAL_BODY_INCLUDE;
      }
      catch (SerializationException e)
      {
         // This is a serious error since it can be caused by invalid
         // object IDs (erroneous tag library use)
         logger.message(100, "doStartTag()", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
      }
      catch (ClassCastException e)
      {
         // The given object does not fit the requested action
         logger.text(112, "doStartTag()", "objecttype doesn't " + iObject.getClass().getName() + " apply to action " + iAction);
      }
      catch (Throwable e)
      {
         // This should not happen.
         logger.message(100, "doStartTag()", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
      }
      // This is reached only after a caught exception. Errors are logged, never rethrown, and the
      // body is skipped.
      return SKIP_BODY;
   }

   /**
    * @see javax.servlet.jsp.tagext.Tag#doEndTag()
    */
   public int doEndTag() throws JspException
   {
      // Attributes are cleared at the end tag because release does nothing. Without this, a reused
      // instance would keep the previous object and var.
      resetCustomAttributes();
      return EVAL_PAGE;
   }

   /**
    * Does nothing.
    * 
    * @see javax.servlet.jsp.tagext.Tag#release()
    */
   public void release()
   {
   }

   public void setAction(String action)
   {
      iAction = action;
   }

   public void setObject(Object object)
   {
      iObject = object;
   }

   public void setVar(String var)
   {
      // The attribute value must not be null. Whitespace only, such as var="  ", trims to "" and
      // becomes null below.
      iVar = var.trim();

      // if the attribute "var" is specified but it has no value then set the new value to null to log an error msg
      // later. (i.e. var="")
      if ("".equals(iVar))
      {
         iVar = null;
      }
   }

   protected void resetCustomAttributes()
   {
      iAction = null;
      iObject = null;
      iVar = null;
   }


   /**
    * Declaration of the dependencies of this class.
    */
   public interface Parameters {

	   /**
	    * Returns the Identification service.
	    */
	   Identification getIdentification();
   }

   /**
    * This nested class adds nothing to IdentificationTagTEI; it only makes the TEI available under
    * this class.
    */
   public static class TEI extends IdentificationTagTEI
   {
   }
}
