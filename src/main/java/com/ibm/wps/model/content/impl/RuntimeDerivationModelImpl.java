/*
 * Exposes page instances as derivation nodes, resolving an ID first through the runtime content
 * model's locator and falling back to a lookup through the page instance home. The class is its
 * own runtime locator: findByUniqueName deserializes the name into an ObjectID and goes through
 * findByID. getParent reads the parent ID from the node's page instance and also calls findByID.
 * Nodes are flat: hasChildren reports false, and getRoot and getChildren return null. Each public
 * method logs entry and exit at FINER, checking the level once per call so that disabled logging
 * costs only that check.
 */
package com.ibm.wps.model.content.impl;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.runtime.RuntimeContentModel;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.model.derivation.DerivationModelType;
import com.ibm.portal.model.derivation.DerivationNode;
import com.ibm.portal.model.derivation.runtime.RuntimeDerivationModel;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.um.User;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.PageInstanceHome;
import com.ibm.wps.model.content.PageInstanceProvider;
import com.ibm.wps.util.DataBackendException;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * RuntimeDerivationModel which represents page instances in the runtime layer
 * of the content model.
 * 
 */
public class RuntimeDerivationModelImpl implements RuntimeDerivationModel<DerivationNode>, RuntimeLocator<DerivationNode>
{

   private static final String COPYRIGHT =
                               "Licensed Materials - Property of Acme Software Ltd., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software Ltd. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd.";

   // logging constants
   private static final String LOG_CLASS = RuntimeDerivationModelImpl.class.getCanonicalName();

   /**
    * Named by the canonical class name, so its level is configured under this class's fully
    * qualified name.
    */
   private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

   /**
    * Entry, exit and diagnostic messages all use this level; only the datastore failure in
    * findByID logs at WARNING.
    */
   private static final Level DEFAULT_LEVEL = Level.FINER;

   /**
    * The (reference) of the content model of this derivation model.
    */
   private final RuntimeContentModel iContentModel;

   /**
    * The user for which this runtime derivation model is built for.
    */
   private final User iUser;

   /**
    * Turns the string form of an object ID back into an ObjectID for findByUniqueName.
    */
   private final Identification iIdentification;

   /**
    * Source of page instances when the content model locator yields no node for an ID.
    */
   private final PageInstanceHome iInstanceHome;


   /**
    * Only stores the references and checks none of them, so a null content model or identification
    * shows up later, when findByID or findByUniqueName dereferences it.
    */
   public RuntimeDerivationModelImpl(
      User aUser,
      RuntimeContentModel aContentModel,
      Identification aIdentification,
      PageInstanceHome aInstanceHome)
   {
      iContentModel = aContentModel;
      iUser = aUser;
      iIdentification = aIdentification;
      iInstanceHome = aInstanceHome;
   }

   /**
    * This method shouldn't have been used for derivation models.
    * 
    * @return null
    */
   public DerivationNode getRoot(RuntimeContext aContext)
   {
      // Read once, so that the entry, diagnostic and exit blocks of this call agree even if the
      // level changes meanwhile.
      boolean lIsLoggable = LOGGER.isLoggable(DEFAULT_LEVEL);
      if (lIsLoggable)
      {
         LOGGER.entering(LOG_CLASS, "getRoot(aContext)", // $NON-NLS-1$
               new Object[] { aContext });
      }
      if (lIsLoggable)
      {
         // The exception is printed into memory instead of being thrown, so the log shows which
         // caller reached this method while that caller still receives null.
         StringWriter lStringWriter = new StringWriter();
         PrintWriter lPrintWriter = new PrintWriter(lStringWriter);
         (new IllegalStateException("This method shouldn't be called on the DerivationModel")).printStackTrace(lPrintWriter); // $NON-NLS-1$
         // StringWriter.close is declared to throw IOException even though closing it has no
         // effect, hence the try. The buffer can still be read through toString afterwards.
         try
         {
            lPrintWriter.close();
            lStringWriter.close();
         } catch (IOException e)
         {
         }
         LOGGER.log(DEFAULT_LEVEL, "This method shouldn't be called" + "\n" + lStringWriter.toString()); // $NON-NLS-1$
      }
      if (lIsLoggable)
      {
         LOGGER.exiting(LOG_CLASS, "getRoot(aContext)", null); // $NON-NLS-1$
      }
      return null;
   }

   /**
    * Gets the type of the DerivationModel.
    * 
    * This method will always return {@link DerivationModelType#CONTENT_MODEL}.
    * 
    * @return {@link DerivationModelType#CONTENT_MODEL}
    */
   public DerivationModelType getType()
   {
      return DerivationModelType.CONTENT_MODEL;
   }

   /**
    * @see com.ibm.portal.model.derivation.runtime.RuntimeDerivationModel#getChildren(com.ibm.portal.runtime.RuntimeContext,
    *      com.ibm.portal.model.derivation.DerivationNode)
    */
   public Iterator<DerivationNode> getChildren(RuntimeContext aContext, DerivationNode aNode) throws ModelException,
         ObjectNotFoundException
   {
      boolean lIsLoggable = LOGGER.isLoggable(DEFAULT_LEVEL);
      if (lIsLoggable)
      {
         LOGGER.entering(LOG_CLASS, "getChildren(aContext, node)", // $NON-NLS-1$
               new Object[] { aContext, aNode });
      }
      // TODO implementation
      Iterator<DerivationNode> lReturn = null;
      if (lIsLoggable)
      {
         LOGGER.exiting(LOG_CLASS, "getChildren(aContext, node)", lReturn); // $NON-NLS-1$
      }
      // Nothing is computed, so callers get null rather than an empty iterator and must check for
      // it before iterating.
      return lReturn;
   }

   /**
    * @see com.ibm.portal.model.derivation.runtime.RuntimeDerivationModel#getParent(com.ibm.portal.runtime.RuntimeContext,
    *      com.ibm.portal.model.derivation.DerivationNode)
    */
   public DerivationNode getParent(RuntimeContext aContext, DerivationNode aNode) throws ModelException,
         ObjectNotFoundException
   {
      boolean lIsLoggable = LOGGER.isLoggable(DEFAULT_LEVEL);
      if (lIsLoggable)
      {
         LOGGER.entering(LOG_CLASS, "getParent(aContext, node)", // $NON-NLS-1$
               new Object[] { aContext, aNode });
      }
      DerivationNode lReturn;
      // Only nodes that carry a page instance, such as the ones this class creates, have a parent
      // to resolve. Any other node type yields null without a lookup.
      if (aNode instanceof PageInstanceProvider)
      {
         // The parent ID goes through findByID, so it is resolved against the content model first
         // and the datastore second, exactly like a direct lookup.
         lReturn = findByID(aContext, ((PageInstanceProvider) aNode).getPageInstance().getParentObjectID());
      }
      else
      {
         lReturn = null;
      }
      if (lIsLoggable)
      {
         LOGGER.exiting(LOG_CLASS, "getParent(aContext, node)", lReturn); // $NON-NLS-1$
      }
      return lReturn;
   }

   /**
    * Currently this method will always return false, every node is a leaf, and
    * thus there are no children.
    * 
    * @see com.ibm.portal.model.derivation.runtime.RuntimeDerivationModel#hasChildren(com.ibm.portal.runtime.RuntimeContext,
    *      com.ibm.portal.model.derivation.DerivationNode)
    */
   public boolean hasChildren(RuntimeContext aContext, DerivationNode aNode) throws ModelException,
         ObjectNotFoundException
   {
      boolean lIsLoggable = LOGGER.isLoggable(DEFAULT_LEVEL);
      if (lIsLoggable)
      {
         LOGGER.entering(LOG_CLASS, "hasChildren(aContext, node)", // $NON-NLS-1$
               new Object[] { aContext, aNode });
      }
      if (lIsLoggable)
      {
         LOGGER.exiting(LOG_CLASS, "hasChildren(aContext, node)", Boolean.valueOf(false)); // $NON-NLS-1$
      }
      return false; // no children ever
   }

   /**
    * @see com.ibm.portal.model.derivation.runtime.RuntimeDerivationModel#getRuntimeLocator()
    */
   public RuntimeLocator<DerivationNode> getRuntimeLocator()
   {
      boolean lIsLoggable = LOGGER.isLoggable(DEFAULT_LEVEL);
      if (lIsLoggable)
      {
         LOGGER.entering(LOG_CLASS, "getRuntimeLocator()", // $NON-NLS-1$
               new Object[] {});
      }
      // Returning this means locator callers reach findByID and findByUniqueName on this same
      // instance, with its content model and page instance home.
      RuntimeLocator<DerivationNode> lReturn = this;
      if (lIsLoggable)
      {
         LOGGER.exiting(LOG_CLASS, "getRuntimeLocator()", lReturn); // $NON-NLS-1$
      }
      return lReturn;
   }

   /**
    * @see com.ibm.portal.runtime.RuntimeLocator#findByID(com.ibm.portal.runtime.RuntimeContext,
    *      com.ibm.portal.ObjectID)
    */
   public DerivationNode findByID(RuntimeContext aContext, ObjectID aObjectID)
   {
      boolean lIsLoggable = LOGGER.isLoggable(DEFAULT_LEVEL);
      if (lIsLoggable)
      {
         LOGGER.entering(LOG_CLASS, "findByID(aContext, anObjectID)", // $NON-NLS-1$
               new Object[] { aContext, aObjectID });
      }
      // A null result from the content model locator sends the lookup to the datastore below. A
      // non-null result is cast to ContentNode.
      ContentNode lContentNode = (ContentNode) iContentModel.getRuntimeLocator().findByID(aContext, aObjectID);
      DerivationNode lReturn;
      if (lContentNode != null)
      {
         // A content node without a page instance ends the lookup with null, and the datastore is
         // not consulted in that case.
         if (lContentNode instanceof PageInstanceProvider)
         {
            lReturn = createDerivationNode(((PageInstanceProvider) lContentNode).getPageInstance());
         }
         else
         {
            lReturn = null;
         }
      }
      else
      {
         try
         {
            // Whatever find returns is cast to PageInstance and wrapped as is.
            lReturn = createDerivationNode((PageInstance) iInstanceHome.find(aObjectID));
         } catch (DataBackendException e)
         {
            // A datastore failure becomes null; the exception is logged as a warning.
            if (LOGGER.isLoggable(Level.WARNING))
            {
               LOGGER.log(Level.WARNING, "Exception occured durting DB fetch of derived node", e); // $NON-NLS-1$
            }
            lReturn = null;
         }
      }

      if (lIsLoggable)
      {
         LOGGER.exiting(LOG_CLASS, "findByID(aContext, anObjectID)", lReturn); // $NON-NLS-1$
      }
      return lReturn;
   }

   /**
    * @see com.ibm.portal.runtime.RuntimeLocator#findByUniqueName(com.ibm.portal.runtime.RuntimeContext,
    *      java.lang.String)
    */
   public DerivationNode findByUniqueName(RuntimeContext aContext, String aName)
   {
      boolean lIsLoggable = LOGGER.isLoggable(DEFAULT_LEVEL);
      if (lIsLoggable)
      {
         LOGGER.entering(LOG_CLASS, "findByUniqueName(aContext, name)", // $NON-NLS-1$
               new Object[] { aContext, aName });
      }
      DerivationNode lReturn;
      try
      {
         // Delegating to findByID gives unique names the same two-step resolution, content model
         // first and datastore second, that object IDs get.
         lReturn = findByID(aContext, iIdentification.deserialize(aName));
      } catch (SerializationException e)
      {
         // A name that cannot be deserialized is logged only at the fine level, not as a warning,
         // and the method then returns null.
         if (lIsLoggable)
         {
            LOGGER.log(DEFAULT_LEVEL, "Exception occured during deserialization", e); // $NON-NLS-1$
         }
         lReturn = null;
      }
      if (lIsLoggable)
      {
         LOGGER.exiting(LOG_CLASS, "findByUniqueName(aContext, name)", lReturn); // $NON-NLS-1$
      }
      return lReturn;
   }

   /**
    * Wraps the instance without copying or checking it. Each call creates a new node, and the node
    * class does not override equals, so two lookups of the same ID give nodes that compare
    * unequal.
    */
   private DerivationNode createDerivationNode(PageInstance aInstance)
   {
      boolean lIsLoggable = LOGGER.isLoggable(DEFAULT_LEVEL);
      if (lIsLoggable)
      {
         LOGGER.entering(LOG_CLASS, "createDerivationNode(aInstance)", // $NON-NLS-1$
               new Object[] { aInstance });
      }
      DerivationNode lNode = new DerivationNodeImpl(aInstance);
      if (lIsLoggable)
      {
         LOGGER.exiting(LOG_CLASS, "createDerivationNode(aInstance)", lNode); // $NON-NLS-1$
      }
      return lNode;
   }

   /**
    * Private implementation of derivation node that also keeps a reference to
    * the page instance.
    * 
    */
   private class DerivationNodeImpl implements DerivationNode, PageInstanceProvider
   {

      /**
       * The page instance this node stands for; it supplies the node's object ID, and getParent of
       * the enclosing model uses it to find the parent ID.
       */
      private final PageInstance iInstance;


      /**
       * DerivationNodeImpl Constructor.
       */
      public DerivationNodeImpl(PageInstance pageInstance)
      {
         iInstance = pageInstance;
      }

      /**
       * This method always returns <code>null</code>.
       * 
       * @return <code>NULL</code>
       * @see com.ibm.portal.Identifiable#getOwner()
       */
      public Identifiable getOwner() throws ModelException
      {
         return null;
      }

      /**
       * Returns the OBJECT_ID of the page instance.
       * 
       * @return OBJECT_ID of the page instance
       * @see com.ibm.portal.Identifiable#getObjectID()
       */
      public ObjectID getObjectID()
      {
         // The node's identity is its page instance's ID, read on every call rather than stored.
         return iInstance.getObjectID();
      }

      /**
       * Returns the pageinstance which is represented by this derivation node.
       * 
       * @return the PageInstance which is represented by this derivation node.
       * @see com.ibm.wps.model.content.PageInstanceProvider#getPageInstance()
       */
      public PageInstance getPageInstance()
      {
         return iInstance;
      }
   }

}
