/*
 * Extends the base document model factory so that input mediators and shallow clones come from
 * object pools. The constructor builds two pools from the context's pool factory: one yields merge
 * input mediators and the other yields delta document controllers. Each instantiator passes its
 * pool to every object it creates. Every newly created merge mediator gets merge policies parsed
 * from a bundled XML resource. A shallow clone is a pooled controller reset on top of the cloned
 * model.
 */
package com.ibm.wps.state.dom;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.dom.DocumentInputMediator;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.DocumentModelFactory;
import com.ibm.portal.state.exceptions.CannotCloneDocumentModelException;
import com.ibm.portal.state.exceptions.CannotCreateDocumentException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.delta.DPRDeltaDocumentController;
import com.ibm.wps.state.dom.delta.DeltaDocument;
import com.ibm.wps.state.dom.delta.DeltaDocumentControllerImpl;
import com.ibm.wps.state.dom.mediators.MergeInputMediatorImpl;
import com.ibm.wps.state.dom.mediators.MergePoliciesRoot;
import com.ibm.wps.state.dom.mediators.PolicyMediator;
import com.ibm.wps.state.dom.mediators.PolicyNode;
import com.ibm.wps.state.dom.selectors.parsers.SelectorParser;
import com.ibm.wps.state.nls.exceptions.NlsCannotCloneDocumentModelException;
import com.ibm.wps.state.nls.utils.exceptions.NlsInstantiationException;
import com.ibm.wps.state.nls.utils.exceptions.NlsObjectInstantiationException;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.stream.StreamSource;

public class DPRDocumentModelFactory extends DocumentModelFactoryImpl
{
   /**
    * Logger
    */
   private static final Logger LOGGER = LogManager.getLogManager().getLogger
                                                      (DPRDocumentModelFactory.class);

   /**
    * Copyright
    */
   private static final String COPYRIGHT =
      "Licensed Materials - Property of Northwind Software, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16,"
      + " (C) Copyright Northwind Software 2001, 2012 - All Rights reserved. US Government "
      + "Users Restricted Rights - Use, duplication or disclosure restricted by GSA "
      + "ADP Schedule Contract with Northwind Software.";

   /**
    * Creates instances of {@link MergeInputMediatorImpl}
    */
   protected final ObjectPool mergeMediatorPool;

   /**
    * Creates instances of {@link DPRDeltaDocumentController}
    */
   protected final ObjectPool deltaControllerPool;

   /**
    * Creates new DocumentModelFactory.
    * 
    * @param context for internal use only
    */
   public DPRDocumentModelFactory(boolean dev_mode, DocumentModelFactoryImpl.Context context)
   {
      super(dev_mode, context);
      // Level 111 traces method entry; checking first avoids the log call when tracing is off.
      if (DPRDocumentModelFactory.LOGGER.isLogging(111))
      {
         DPRDocumentModelFactory.LOGGER.entry(111, "DPRDocumentModelFactory");
      }
      // The instantiators are inner classes, so they read these final pool fields from this
      // factory when the pools ask them for new objects.
      mergeMediatorPool 
      	= context.getPoolFactory().newPool(new MergeMediatorInstantiator());
      deltaControllerPool
      	= context.getPoolFactory().newPool(new DPRDeltaDocumentControllerInstantiator());
   }

   /**
    * The factory is itself the DocumentModelFactory, so it returns itself.
    */
   public DocumentModelFactory getDocumentModelFactory()
   {
       return this;
   }

   @Override
   public DocumentInputMediator newInputMediator()
   {
      // The pool calls MergeMediatorInstantiator.newObject only when it must create a mediator.
      try
      {
         return (DocumentInputMediator)mergeMediatorPool.get();
      }
      catch (ObjectInstantiationException oie)
      {
         // The method declares no checked exceptions, so this wrapper of the pool failure is
         // unchecked.
         throw new NlsObjectInstantiationException(oie);
      }
   }

   @Override
   protected DeltaDocument newShallowClone(final DocumentModel clonee)
   throws CannotCloneDocumentModelException, CannotCreateDocumentException
   {
      // Gets a pooled delta controller and points it at clonee, so the returned DeltaDocument is
      // layered over that model. A pool failure and an IOException from reset are both reported as
      // a clone failure tagged with SMART_COPY.
      try
      {
         // The logging flag is read once, before the pooled object is taken.
         boolean isLogging = DPRDocumentModelFactory.LOGGER.isLogging(110);
         DeltaDocument delta = (DeltaDocument)deltaControllerPool.get();
         // This attaches the pooled controller to clonee and may throw the IOException handled
         // below.
         delta.reset(clonee);
         if (isLogging)
         {
	    DPRDocumentModelFactory.LOGGER.text(110, "newShallowClone",
		  "Creating a delta clone {0} on top of the document model {1}.",
		  new Object[]{delta, clonee});
         }
         return delta;
      }
      catch (ObjectInstantiationException oie)
      {
         throw new NlsCannotCloneDocumentModelException(clonee, SMART_COPY, oie);
      }
      catch (IOException ioe)
      {
	 throw new NlsCannotCloneDocumentModelException(clonee, SMART_COPY, ioe);
      }
   }

   /**
    * Class defining pooled instances logic for {@link MergeInputMediatorImpl}
    */
   protected class MergeMediatorInstantiator extends InstantiatorAdapter
   {
      /**
       * Creates new {@link MergeInputMediatorImpl}s on demand.
       * 
       * @see InstantiatorAdapter#newObject()
       */
      @Override
      public Object newObject() throws IllegalAccessException,
               InstantiationException, ExceptionInInitializerError,
               SecurityException
      {
         // Each new mediator gets a freshly parsed policy tree plus the mediator pool, so every
         // mediator created costs one parse of merge_policies.xml.
         return new MergeInputMediatorImpl(getPolicies(), mergeMediatorPool);
      }

      /**
       * Factory method for merge policies, built from the bundled
       * merge_policies.xml resource.
       * 
       * @return new Policy Node containing policies
       */
      protected PolicyNode getPolicies()
      {
         // The stream stays null until the resource is opened, so the finally block closes only a
         // stream that was obtained.
         InputStream in = null;
         try
         {

            // This parser goes to the policy root, and the mediator is given a separate parser
            // instance.
            SelectorParser selectorParser = new SelectorParser();
            MergePoliciesRoot root = new MergePoliciesRoot(selectorParser);
            PolicyMediator mediator = new PolicyMediator(new SelectorParser());
            // The mediator fills root while it receives SAX events, and root is the value
            // returned.
            mediator.setPolicies(root);
            // A transformer made without a stylesheet copies the source unchanged, here turning
            // the XML resource into SAX events sent to the mediator.
            TransformerFactory tf = TransformerFactory.newInstance();
            Transformer t = tf.newTransformer();
            in = MergeInputMediatorImpl.class
                  .getResourceAsStream("merge_policies.xml");
            Source source = new StreamSource(in);
            Result result = new SAXResult(mediator);
            t.transform(source, result);
            return root;
         }
         catch (Exception e)
         {
            // Any failure, whether in parsing or in configuration, becomes an unchecked
            // IllegalStateException that keeps the original as its cause, because newObject cannot
            // declare it.
            IllegalStateException x = new IllegalStateException();
            x.initCause(e);
            throw x;
         }
         finally
         {
            if (in != null)
            {
               try
               {
                  // A close failure is ignored, so it cannot replace the policy root being
                  // returned or an exception already thrown.
                  in.close();
               }
               catch (IOException ioe)
               {
                  // ignore failure to close the resource stream
               }
            }
         }
      }

   }

   /**
    * Class defining pooled instances logic for {@link DPRDeltaDocumentController}.
    */
   protected class DPRDeltaDocumentControllerInstantiator extends InstantiatorAdapter
   {
      /**
       * Instantiates new {@link DPRDeltaDocumentController} objects when required
       * by the pool.
       * 
       * @see com.ibm.portal.pool.Instantiator#newObject()
       */
      @Override
      public Object newObject() throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException
      {
	 try
	 {
            // The outer factory and the controller pool are handed to each controller. An
            // IOException from its constructor is rethrown as an instantiation failure naming
            // DeltaDocumentControllerImpl.
            return new DPRDeltaDocumentController(DPRDocumentModelFactory.this, deltaControllerPool);
	 }
	 catch (IOException ioe)
	 {
	    throw new NlsInstantiationException(DeltaDocumentControllerImpl.class, ioe);
	 }
      }
   }
}
