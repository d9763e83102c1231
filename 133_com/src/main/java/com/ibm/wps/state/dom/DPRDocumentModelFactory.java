/*
 * Extends the base document model factory with two object pools, created in the constructor: one
 * supplies merge input mediators and the other supplies delta document controllers.
 * newInputMediator takes a mediator from the first pool. newShallowClone takes a controller from
 * the second pool and calls reset with the original model before returning it. Each pool's
 * instantiator is an inner class, so every object it builds is bound to this factory and to that
 * same pool. Merge mediators receive policies read from a bundled XML resource. Class objects
 * looked up by name are cached in static fields.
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

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.stream.StreamSource;

public class DPRDocumentModelFactory extends DocumentModelFactoryImpl 
{

	/**
	 * The cached Class field has no initializer of its own, so it is still null here; classForName
	 * runs once and stores the result before the logger is fetched.
	 */
	private static final Logger LOGGER = LogManager.getLogManager().getLogger( (DPRDocumentModelFactory.dprDocumentModelFactoryClass == null) ? DPRDocumentModelFactory.dprDocumentModelFactoryClass = classForName( "com.ibm.wps.state.dom.DPRDocumentModelFactory" ) : DPRDocumentModelFactory.dprDocumentModelFactoryClass );


	private static final String COPYRIGHT = "(C) Copyright Example Corp. - All Rights reserved.";

	protected final ObjectPool mergeMediatorPool;

	protected final ObjectPool deltaControllerPool;




	public DPRDocumentModelFactory( boolean checkDisposed, Context context ) 
	{
		super( checkDisposed, context );

		if ( LOGGER.isLogging(111) ) 
		{
			LOGGER.entry( 111, "DPRDocumentModelFactory" );
		}

	  // The instantiators read these pool fields only when a pool creates an object, which happens
	  // after both fields have been assigned.
	  this.mergeMediatorPool    = context.getPoolFactory().newPool(new MergeMediatorInstantiator());
      this.deltaControllerPool  = context.getPoolFactory().newPool(new DPRDeltaDocumentControllerInstantiator());
	}

	/**
	 * Get self reference, returned as a <code>DocumentModelFactory</code>.
	 */
	public DocumentModelFactory getDocumentModelFactory() {
		return(this);
	}

	public DocumentInputMediator newInputMediator() 
	{
		try 
		{
			// The pool's checked instantiation failure is wrapped in the NLS exception type
			// because this method declares no checked exceptions.
			return (DocumentInputMediator) mergeMediatorPool.get();

		} 
		catch ( ObjectInstantiationException e ) 
		{
			throw new NlsObjectInstantiationException( e );
		}


	}

	protected DeltaDocument newShallowClone( DocumentModel original ) throws CannotCloneDocumentModelException, CannotCreateDocumentException 
	{			
		try 
		{
			boolean logging = LOGGER.isLogging( 110 );

			// A pooled controller may have served an earlier model, so reset rebinds it to the
			// original before it is handed out.
			DeltaDocument result = (DeltaDocument) this.deltaControllerPool.get();			

			result.reset( original );


			if ( logging )
			{
				LOGGER.text( 110, "newShallowClone", "Creating a delta clone {0} on top of the document model {1}.", new Object[] { result, original } );
			}

			return (result);

		} 
		catch ( ObjectInstantiationException e ) 
		{
			// An instantiation failure and an IOException from reset are both reported as a failed
			// clone of the original, tagged with SMART_COPY.
			throw new NlsCannotCloneDocumentModelException( original, SMART_COPY, e );

		}
		catch ( IOException e )
		{
			throw new NlsCannotCloneDocumentModelException( original, SMART_COPY, e );
		}
	}


	protected class DPRDeltaDocumentControllerInstantiator extends InstantiatorAdapter 
	{
		public Object newObject() throws IllegalAccessException, InstantiationException, ExceptionInInitializerError,
				SecurityException 
		{
			try 
			{
			    // The controller receives the pool it came from along with the factory.
			    return new DPRDeltaDocumentController( DPRDocumentModelFactory.this, DPRDocumentModelFactory.this.deltaControllerPool );
			} 
			catch ( IOException e ) 
			{
				// The error names the class by string, and that Class object is cached in the
				// static field the same way as the logger's.
				throw new NlsInstantiationException(
						(deltaDocumentControllerClass == null) ? deltaDocumentControllerClass = classForName( "com.ibm.wps.state.dom.delta.DeltaDocumentControllerImpl" )
								:deltaDocumentControllerClass, e );
			}
		}
	}

    /**
     * Pooled <code>MergeInputMediatorImpl</code> instances must be initialized before they can be
     * returned and used.  This instantiator ensures that the <code>MergeInputMediatorImpl</code>
     * objects are initialized correctly by initializing the newly created mediator with
     *
     * a) policies obtained by parsing the policies document, and
     * b) the factory's mediator pool as the pool to which completed mediators must be returned.
     *
     * This way the obtained mediator instances are ready to be used after pooling.
     */
	protected class MergeMediatorInstantiator extends InstantiatorAdapter {

	  public Object newObject() throws IllegalAccessException, InstantiationException, ExceptionInInitializerError,
    	                                SecurityException
	  {
	    // getPolicies runs for every new mediator, so each one re-reads and re-parses the policies
	    // resource rather than sharing one policy tree.
	    return new MergeInputMediatorImpl( getPolicies(), DPRDocumentModelFactory.this.mergeMediatorPool );
	  }

      protected PolicyNode getPolicies()
      {
        InputStream in = null;
        try {
          // Create the policy source.
          SelectorParser    sp = new SelectorParser();
          // The root and the mediator each get their own SelectorParser. The root receives the
          // parsed policies and is the object this method returns.
          MergePoliciesRoot pn = new MergePoliciesRoot(sp);
          // Create the content handler over the policy source.
          PolicyMediator policyMediator = new PolicyMediator(new SelectorParser());
          policyMediator.setPolicies(pn);
          // Feed the policies document to the mediator through an identity transformer.
          TransformerFactory tf     = TransformerFactory.newInstance();
          Transformer        t      = tf.newTransformer();
                             // An identity transformer turns the XML stream into SAX events
                             // delivered to policyMediator, which fills in pn through setPolicies.
                             t.transform(
                                 new StreamSource(
                                  in = ((mergeInputMediatorClass == null) ?
                                    mergeInputMediatorClass = classForName("com.ibm.wps.state.dom.mediators.MergeInputMediatorImpl") :
                                      mergeInputMediatorClass)
                                    .getResourceAsStream("merge_policies.xml"))
                               , new SAXResult(policyMediator));
          return pn;
        } catch(Exception e) {
          // This should never happen if merge_policies.xml is correct.
          IllegalStateException e2 = new IllegalStateException();
          e2.initCause(e);
          // Any failure while building or parsing the policies becomes an unchecked
          // IllegalStateException that keeps the original exception as its cause.
          throw e2;
        } finally {
          if (in != null) {
            try {
              in.close();
            } catch (IOException e) {
              // ignore failure to close the resource stream
            }
          }
        }
      }

    }

	static Class dprDocumentModelFactoryClass, 
		mergeInputMediatorClass,
		deltaDocumentControllerClass;

	static Class classForName(String className) 
	{
	    try {
	      return Class.forName(className);
	    } catch (ClassNotFoundException x) {
	      // A missing class is raised as NoClassDefFoundError carrying the ClassNotFoundException
	      // as its cause.
	      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x);
	    }
	}

}
