package com.ibm.wps.state.dom;

import com.ibm.portal.pool.Instantiator;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentInputMediator;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.DocumentModelFactory;
import com.ibm.portal.state.dom.DocumentOutputMediator;
import com.ibm.portal.state.exceptions.CannotCloneDocumentModelException;
import com.ibm.portal.state.exceptions.CannotCreateDocumentException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.TokenMapper;
import com.ibm.wps.state.dom.binary.BinaryTreeModel;
import com.ibm.wps.state.dom.binary.BinaryTreeModelClone;
import com.ibm.wps.state.dom.delta.DeltaDocument;
import com.ibm.wps.state.dom.delta.DeltaDocumentControllerImpl;
import com.ibm.wps.state.dom.delta.DeltaStateWriterFactory;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.nls.exceptions.NlsCannotCloneDocumentModelException;
import com.ibm.wps.state.nls.exceptions.NlsCannotCreateDocumentException;
import com.ibm.wps.state.nls.utils.exceptions.NlsInstantiationException;
import com.ibm.wps.state.parsers.factories.CompressedDeltaFactory;
import com.ibm.wps.state.parsers.factories.DeltaStateWriterFactoryBase;
import com.ibm.wps.state.xml.DeltaFactory;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import java.io.IOException;
import java.util.Map;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Implementation of {@link com.ibm.portal.state.dom.DocumentModelFactory DocumentModelFactory}.
 */
public class DocumentModelFactoryImpl
    implements DocumentModelFactory,
               com.ibm.portal.state.Constants,
               DebugParser,
               DeltaDocumentControllerImpl.Context,
               DeltaStateWriterFactoryBase.Context {
	
    //
    // Instantiator Declarations.
    //
    protected class BinaryDocumentCloneInstantiator extends InstantiatorAdapter {
        public Object newObject()
            throws IllegalAccessException,
                   InstantiationException,
                   ExceptionInInitializerError,
                   SecurityException {
            // Each binary clone is given the pool it was created for, along with the context's
            // pool factory.
            return new BinaryTreeModelClone(binaryClonePool, ctx.getPoolFactory());
        }
    }
    
    /**
     * Instantiator for creating delta documents.
     */
    protected class DeltaDocumentInstantiator extends InstantiatorAdapter {
        public Object newObject()
            throws IllegalAccessException,
                   InstantiationException,
                   ExceptionInInitializerError,
                   SecurityException {
            
            try {
	            DeltaDocumentControllerImpl retVal = 
	                new DeltaDocumentControllerImpl(DocumentModelFactoryImpl.this,
	                                                deltaModelPool);
	            return (retVal);
            } catch (IOException e) {
                // newObject cannot declare IOException, so a failure in the controller constructor
                // is rethrown wrapped as an instantiation exception.
                throw new NlsInstantiationException(DeltaDocumentControllerImpl.class, e);
            }
        }
    }
    
    /**
     * Instantiator for creating clones for the factory.
     */
    protected class DocumentCloneInstantiator extends InstantiatorAdapter {
        public Object newObject()
            throws IllegalAccessException,
                   InstantiationException,
                   ExceptionInInitializerError,
                   SecurityException {
            // A document clone shares the list, attribute and node pools with the document models
            // and is also given the delta clone pool.
            return new DocumentModelClone(clonePool, listPool, attrPool, nodePool, deltaClonePool);
        }
    }
    
    /**
     * Instantiator for creating delta document clones.
     */
    protected class DeltaDocumentCloneInstantiator extends InstantiatorAdapter {
        public Object newObject()
            throws IllegalAccessException,
                   InstantiationException,
                   ExceptionInInitializerError,
                   SecurityException {
            return new DeltaDocumentModelClone(deltaClonePool);
        }
    }
    
    /**
     * Instantiator for creating document models for the factory.
     */
    protected class DocumentModelInstantiator extends InstantiatorAdapter {
        public Object newObject()
            throws IllegalAccessException,
                   InstantiationException,
                   ExceptionInInitializerError,
                   SecurityException {
            return(new DocumentModelImpl(modelPool, listPool, attrPool, nodePool));
        }
    }
    
    /**
     * Instantiator class for creating input mediators.
     */
    protected class InputMediatorInstantiator extends InstantiatorAdapter {
        public Object newObject()
            throws IllegalAccessException,
                   InstantiationException,
                   ExceptionInInitializerError,
                   SecurityException {
            return(new InputMediatorImpl(inMediatorPool));
        }
    }
    
    /**
     * Document factory for creating shallow or smart clones 
     */
    protected class ProxyDocumentFactory implements DocumentFactory {

        public DocumentController newClone(DocumentModel doc) throws CannotCloneDocumentModelException {
            // Overloads are chosen at compile time, so this instanceof check is what routes binary
            // models to the BinaryTreeModel overload; without it every model would get a
            // DocumentModelClone.
            if (doc instanceof BinaryTreeModel)
                return newProxy((BinaryTreeModel) doc);
            else
                return newProxy(doc);
        }
    }
    
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(DocumentModelFactoryImpl.class);
    
    /**
     * The attribute, list and node instantiators are taken from DocumentModelImpl so that the
     * pooled parts match what the document models create.
     */
    protected static final Instantiator ATTR_INSTANTIATOR = DocumentModelImpl.ATTR_INSTANTIATOR;
    protected static final Instantiator LIST_INSTANTIATOR = DocumentModelImpl.LIST_INSTANTIATOR;
    protected static final Instantiator NODE_INSTANTIATOR = DocumentModelImpl.NODE_INSTANTIATOR;
    
    protected final ObjectPool attrPool;
    protected final boolean bEnableDeltaDocuments;
    protected final ObjectPool binaryClonePool;
    protected final ObjectPool clonePool;
    protected final ObjectPool deltaClonePool;
    protected final Context ctx;
    protected final DeltaStateWriterFactory deltaFactory;
    protected final ObjectPool deltaModelPool;
    protected final ObjectPool inMediatorPool;
    protected final ObjectPool listPool;
    protected final ObjectPool modelPool;
    protected final ObjectPool nodePool;
    protected final OutputMediatorImpl outputMediator = new OutputMediatorImpl();
    protected final DocumentFactory proxyFactory = new ProxyDocumentFactory();

    /**
     * One transformer factory per document factory; it is only used inside the synchronized
     * deepClone.
     */
    protected final TransformerFactory trfrmFactory = TransformerFactory.newInstance();

    /**
     * Creates a new document factory whose pools are obtained from the
     * pool factory of the supplied context.
     */

    public DocumentModelFactoryImpl(boolean bEnableDeltaDocuments, Context ctx) {
        this.bEnableDeltaDocuments = bEnableDeltaDocuments;
        this.ctx = ctx;

        final ObjectPoolFactory poolFactory = ctx.getPoolFactory();
        // The instantiators read the pool fields only when newObject runs, not when the pool is
        // built, so every pool field must be assigned before the first get() on any of these
        // pools.
        this.modelPool = poolFactory.newPool(new DocumentModelInstantiator());
        this.clonePool = poolFactory.newPool(new DocumentCloneInstantiator());
        this.binaryClonePool = poolFactory.newPool(new BinaryDocumentCloneInstantiator());
        this.deltaModelPool = poolFactory.newPool(new DeltaDocumentInstantiator());
        this.deltaClonePool = poolFactory.newPool(new DeltaDocumentCloneInstantiator());
        this.inMediatorPool = poolFactory.newPool(new InputMediatorInstantiator());

        // Passes this as the writer factory's Context before the constructor finishes; its getters
        // only delegate to ctx, which is already assigned above.
        this.deltaFactory = new CompressedDeltaFactory(this, null);

        this.attrPool = poolFactory.newPool(ATTR_INSTANTIATOR);
        this.listPool = poolFactory.newPool(LIST_INSTANTIATOR);
        this.nodePool = poolFactory.newPool(NODE_INSTANTIATOR);
    }


    public DocumentController cloneDocument(DocumentModel doc, boolean bDeep)
        throws CannotCloneDocumentModelException,
               CannotCreateDocumentException {

        // True gives a full independent copy built by SAX replay; false gives a shallow clone
        // whose kind depends on bEnableDeltaDocuments.
        return bDeep? deepClone(doc): shallowClone(doc);
    }


	/**
	 * Returns a Document Factory that creates controllers suitable
	 * for storage in object structures.   
	 * 
	 * @return A document factory for objects persistence.
	 */
	
	public DocumentFactory getDocumentFactory() {
		return(proxyFactory);
	}

    /**
     * Creates a reader for the debug log.
     */
    public XMLReader getDumpReader(Map iMap) {
        return new DebugParserBase(this, iMap) {
            public void dump(Object iObj) throws SAXException, IOException {
                // The dump lists the clone, model and input mediator pools, whatever object is
                // passed in.
                dumpObject("clonePool", clonePool);
                dumpObject("modelPool", modelPool);
                dumpObject("mediatorPool", inMediatorPool);
            }
        };
    }

    public ObjectPoolFactory getPoolFactory() {
        return ctx.getPoolFactory();
    }

    public DeltaStateWriterFactory getStateWriterFactory() {
        return deltaFactory;
    }

    public TokenMapper getTokenMapper() {
        return ctx.getTokenMapper();
    }
    
    public DeltaFactory getDeltaFactory() {
    	return ctx.getDeltaFactory();
    }


    /**
     * Allocates a new document controller from the model pool.
     * 
     * @throws CannotCreateDocumentException
     *             if the document model cannot be instantiated.
	 */
	public DocumentController newDocument()
		throws CannotCreateDocumentException {
        try {
            final DocumentModelImpl retVal = (DocumentModelImpl)modelPool.get();
            // Reset before handing out, because the pool may return a previously used instance.
            retVal.reset();
		    return retVal;
        } catch (ObjectInstantiationException except) {
            throw new NlsCannotCreateDocumentException(except);
        }    
	}
    
	
	/**
	 * Creates a mediator instance for converting SAX events into a new 
	 * document model.   
	 * 
	 * @return				A model mediator, or null if none can be instantiated.
	 */
	public DocumentInputMediator newInputMediator()  {
		try {
		    // Unlike newDocument, a failed instantiation yields null here instead of an exception.
		    return (DocumentInputMediator)inMediatorPool.get();
		} catch(ObjectInstantiationException except) {
		    LOGGER.text(100, "newInputMediator()", "Cannot instantiate input mediator", except);
		    return null;
		}
	}

    /**
     * Creates a mediator instance for converting a document model
     * into SAX events.
     * 
     * @return A model mediator.
	 */
    public DocumentOutputMediator newOutputMediator()  {
        // Returns a fresh instance on each call, so callers never share the outputMediator field
        // that deepClone uses under its lock.
        return new OutputMediatorImpl();
    }

    
    //
    // Internal Methods
    //

    /**
     * Creates a deep clone of the supplied document controller.
     */
	protected synchronized DocumentController 
    deepClone(DocumentModel doc)
        throws CannotCreateDocumentException,
               CannotCloneDocumentModelException {

        final DocumentController retVal = newDocument();
        final DocumentInputMediator mediator = newInputMediator();
        
        mediator.setDocument(retVal);
        
        try {
            // The transformer avoids generating a string and reparsing it.
            Transformer trfrmr = trfrmFactory.newTransformer();
            
            // The output mediator replays the model as SAX events, which the
            // input mediator turns into the new document.
            SAXSource      source = new SAXSource(outputMediator, new OutputMediatorImpl.ModelSource(doc));
            SAXResult      result = new SAXResult(mediator);
            trfrmr.transform(source, result);
        } catch(TransformerException except) {
            throw new NlsCannotCloneDocumentModelException(doc, DEEP_COPY, except);
        } finally {
            // Runs on success and on TransformerException alike, so the input mediator is always
            // disposed once the transform ends.
            mediator.dispose();
        }
        
        return(retVal);
    }

    /**
     * Creates a shallow lightweight clone.  The document managed by this
     * returned controller can be read but not modified.
     * 
     * @param document			The document model to be cloned.
     * 
     * @return The cloned document.   
     * @throws CannotCloneDocumentModelException
     */

    protected DocumentController 
    newProxy(final DocumentModel document)
        throws CannotCloneDocumentModelException {

        try {
	        // Reset binds the pooled clone to the supplied document before it is returned.
	        final DocumentModelClone retVal = (DocumentModelClone)clonePool.get();
            retVal.reset(document);
	        return(retVal);
        } catch (ObjectInstantiationException except) {
            throw new NlsCannotCloneDocumentModelException(document, SMART_COPY, except);
        }    
    }

    /**
     * Creates a shallow lightweight clone.  The document managed by this
     * returned controller can be read but not modified.
     * 
     * @param documentTemplate
     *            The binary document model to be cloned.
     * @return The cloned document.
     * @throws CannotCloneDocumentModelException
     */

    protected DocumentController
    newProxy(BinaryTreeModel documentTemplate)
        throws CannotCloneDocumentModelException {

        try {
	        final BinaryTreeModelClone retVal = (BinaryTreeModelClone) binaryClonePool.get();
	        retVal.reset(documentTemplate);
	        return retVal;
        } catch (ObjectInstantiationException except) {
            throw new NlsCannotCloneDocumentModelException(documentTemplate, SMART_COPY, except);
        }    
    }

    /**
     * Creates a delta clone on top of the supplied document model.
     * 
     * @param document			The document model to be cloned.
     * 
     * @return The cloned document.   
     * @throws CannotCloneDocumentModelException
     * @throws CannotCreateDocumentException 
     */

    protected DeltaDocument
    newShallowClone(DocumentModel document)
        throws CannotCloneDocumentModelException,
               CannotCreateDocumentException {

        try {
            // Checked once so the message arguments are only built when level 110 is logged.
            final boolean bLogging = LOGGER.isLogging(110);
            final DeltaDocument retVal = (DeltaDocument)deltaModelPool.get();
	        retVal.reset(document);
            if (bLogging)
                LOGGER.text(
                	110,
                	"newShallowClone",
                	"Creating a delta clone {0} on top of the document model {1}.",
                	new Object[] { retVal, document });
	        return(retVal);
        } catch (ObjectInstantiationException except) {
            throw new NlsCannotCloneDocumentModelException(document, SMART_COPY, except);
        } catch (IOException e) {
            throw new NlsCannotCloneDocumentModelException(document, SMART_COPY, e);
        }    
    }

    /**
     * Creates a shallow lightweight clone.  The document managed by this
     * returned controller can be read but not modified.
     * 
     * @param document
     *            The document model to be cloned.
     * @return The cloned document.
     * @throws CannotCloneDocumentModelException
     * @throws CannotCreateDocumentException
     */
    protected DocumentController
    shallowClone(final DocumentModel document)
        throws CannotCloneDocumentModelException, CannotCreateDocumentException {
        // With delta documents enabled, a shallow clone is a delta document layered over the
        // source; otherwise it is a read-only proxy from proxyFactory.
        if (bEnableDeltaDocuments)
            return newShallowClone(document);
        else
        	return proxyFactory.newClone(document);
    }

    /**
     * Returns the instance string
     */

    public String toString() {
        return (Helper.toString(getClass().getName(), this));
    }

    /**
     * Supplies the pool factory, token mapper and delta factory used by
     * the document model factory.
     */
    public interface Context {
        ObjectPoolFactory getPoolFactory();

        TokenMapper getTokenMapper();

        DeltaFactory getDeltaFactory();
    }

}
