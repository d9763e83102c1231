package com.ibm.wps.engine.tags;

import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TryCatchFinally;

/**
 * <p>
 * A JSP tag that sets the fragment ID for its body. The ID is either the one given with the id
 * attribute or the serialized object ID of the current layout node.
 * </p>
 *
 */
public class FragmentTag implements Tag, TryCatchFinally {
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " +
                                           "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
                                           "(C) Copyright Example Corp. 2001, 2014 - All Rights reserved. " +
                                           "US Government Users Restricted Rights - Use, duplication" +
                                           " or disclosure restricted by GSA ADP Schedule Contract with" +
                                           " Example Corp.";

   /**
    * Logger of this class.
    */
   private static final Logger logger = LogManager.getLogManager().getLogger(FragmentTag.class);


   /**
    * Our page context.
    */
   private PageContext pageContext;

   /**
    * The parent tag.
    */
   private Tag parent;

   /**
    * The old value of the fragment-id attribute. Used for restoring a previous value in
    * nested calls.
    */
   private Object lastValue;

   /**
    * The optional id that has been set by the user. Overrides the default id which is
    * the serialized object ID of the current layout node.
    */
   private String iID;

   /**
    * The Identification service needed for serializing the object ID to a string. Prefer
    * {@link #getIdentification()} over accessing this field directly.
    */
   private static Identification identification;


   /**
    * This method caches the looked up Identification object. Instead of accessing this field directly, the usage
    * of this method is recommended.
    * @return the Identification object that was looked up from the JNDI tree. May return null in error cases.
    */
   protected synchronized static Identification getIdentification()
   {
      // The lookup runs under the class lock, and its result is shared by all instances. After a
      // NamingException the field stays null, so this call returns null and the next call tries
      // the lookup again.
      if (identification == null)
      {
         try
         {
            identification = (Identification) new InitialContext().lookup("portal:service/Identification");
         }
         catch (NamingException e)
         {
            logger.message(100, "getIdentification()", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
         }
      }
      return identification;
   }


   /**
    * Stores the page context.
    */
   public void setPageContext(PageContext pageContext)
   {
      this.pageContext = pageContext;
   }

   /**
    * Stores the parent.
    */
   public void setParent(Tag tag)
   {
      this.parent = tag;
   }

   @Override
   public Tag getParent()
   {
      return parent;
   }

   /**
    * If an ID has been set, stores it as the fragment ID request attribute. In case of a missing ID
    * the serialized object ID of the current layout node is used as ID.
    */
   public int doStartTag() throws JspException
   {
      logger.entry(112, "doStartTag()");

      // The enclosing value is saved before it is overwritten, so that doEndTag can put it back
      // when fragment tags are nested.
      lastValue = pageContext.getRequest().getAttribute("com.ibm.portal.render.fragmentid");

      // An explicit id attribute wins over the layout node's object ID.
      if (iID != null) // an explicit ID was set
      {
         pageContext.getRequest().setAttribute("com.ibm.portal.render.fragmentid", iID);
      }
      else // use the default value, which is the ObjectID of the current node
      {
         // Without a current layout node and without an explicit id, the attribute keeps the
         // enclosing value.
         LayoutNode currentNode = (LayoutNode)pageContext.getRequest().getAttribute("com.ibm.wps.composition.element");

         if (currentNode != null)
         {
            try
            {
               String serializedObjectID = getIdentification().serialize(currentNode.getObjectID());

               // A null serialization leaves the enclosing fragment ID in place.
               if (serializedObjectID != null)
               {
                  pageContext.getRequest().setAttribute("com.ibm.portal.render.fragmentid", serializedObjectID);
               }
            }
            catch (SerializationException e)
            {
               throw new JspException(e);
            }
         }
      }

      // The body must run while the attribute holds this fragment's ID, so that FragmentIDTag
      // inside it prints that ID.
      return EVAL_BODY_INCLUDE;
   }

   /**
    * Restores the previous fragment ID, if there was one.
    */
   public int doEndTag() throws JspException
   {
      logger.entry(112, "doEndTag()");

      // A non-null previous value is written back. If there was none, the attribute is
      // removed after the end tag.
      if (lastValue != null)
      {
         pageContext.getRequest().setAttribute("com.ibm.portal.render.fragmentid", lastValue);
      }
      else
      {
         pageContext.getRequest().removeAttribute("com.ibm.portal.render.fragmentid");
      }

      return EVAL_PAGE;
   }

   /**
    * Resets the state of this tag.
    */
   public void release()
   {
      // Clearing iID makes a reused instance fall back to the layout node ID unless the id
      // attribute is set again.
      lastValue = null;
      iID = null;
   }

   /**
    * This setter is used from JSPs.
    * Sets the ID which overrides the generated fragment ID.
    * @param id The ID to attach to the fragment.
    */
   public void setId(String id)
   {
      iID = id;
   }

   public void doCatch(Throwable e) throws Throwable
   {
      // Pass the exception on to the container.
      throw e;
   }

   public void doFinally()
   {
      // Nothing needed.
   }
}
