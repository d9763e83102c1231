/*
 * Wraps a cloned DocumentController and records every change made through it in a
 * ModificationOutputStream, so only the difference from a base document has to be written. reset
 * must run first: it clones the given model into controller, remembers the base document and
 * rebinds the delta stream, after which all reads delegate to controller. Each mutator tells the
 * delta stream about the change, applies it to controller, and for most changes then calls put
 * with the node the controller returned. write serializes the delta, dispose releases controller
 * and hands the instance back to its pool, and Java serialization substitutes a
 * SerializationMediator.
 */
package com.ibm.wps.state.dom.delta;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.portal.state.exceptions.CannotCloneDocumentModelException;
import com.ibm.portal.state.exceptions.CannotCreateDocumentException;
import com.ibm.wps.state.accessors.mappers.TokenMapper;
import com.ibm.wps.state.delta.DeltaWriter;
import com.ibm.wps.state.dom.DebugDocumentController;
import com.ibm.wps.state.dom.DocumentFactory;
import com.ibm.wps.state.dom.SerializationMediator;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.logging.LoggingWriter;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.state.utils.LeafWriter;
import com.ibm.wps.state.xml.StateWriter;
import com.ibm.wps.state.xml.StateWriterProvider;
import com.ibm.wps.util.IntFactory;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * <p>
 * DocumentController providing partial document reconstruction instrumentation support.
 * </p>
 */
public class DeltaDocumentControllerImpl implements
	DebugDocumentController, DeltaDocument, StateWriterProvider,
	DebugParser, Serializable
{
    private static final long serialVersionUID = 1L;
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved."; //$NON-NLS-1$

    private static final String LOG_CLASS = DeltaDocumentControllerImpl.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * <p>
     * used by {@link DeltaDocumentControllerImpl} to create the necessary components
     * </p>
     */
    public interface Context
    {
	/**
	 * Supplies the clones made in reset and the reconstruction reader used in debug dumps.
	 */
	public DocumentFactory getDocumentFactory();

	/**
	 * Source of the writer returned by newStateWriter.
	 */
	public DeltaStateWriterFactory getStateWriterFactory();

	/**
	 * Token mapper shared by the delta stream and the debug dump reader.
	 */
	public TokenMapper getTokenMapper();
    }

    /**
     * Null until reset runs, so any delegating call before then throws NullPointerException;
     * dispose replaces it with whatever Disposer.dispose returns.
     */
    protected DocumentController controller;

    /* context */
    private final Context ctx;

    /**
     * tracks all modifications to the actual state tree
     */
    private final ModificationOutputStream delta;

    /* last document reference */
    private DocumentModel parentDocument;

    /* logging flag */
    private boolean bIsLogging;

    /* logging stream */
    private ResettableWriter logWriter;

    /* pool to which objects are returned */
    private final ObjectPool pool;


    /**
     * <p>
     * creates a new {@link DeltaDocumentControllerImpl}
     * </p>
     * 
     * @param aContext
     *                a context
     * @param pPool
     *                a pool
     * @throws IOException
     *                 in case of a resource streaming problem
     */
    public DeltaDocumentControllerImpl(Context aContext, ObjectPool pPool)
	    throws IOException
    {
	// Logging is sampled here and again on each reset, so a changed logger level takes effect at
	// the next reset.
	bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

	// The delta stream is created once and kept for the life of the instance; each reset rebinds
	// it instead of replacing it.
	delta = new ModificationOutputStream(IntFactory.SINGLETON, aContext
		.getTokenMapper());

	ctx = aContext;
	pool = pPool;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.state.dom.DocumentController#addAttribute(com.ibm.portal.state.dom.Node,
     *      java.lang.String, java.lang.String)
     */
    public Node addAttribute(Node pParent, String pName, String pValue)
    {
	try
	{
	    // The change is recorded before it is applied, and put then records the node the
	    // controller returned against the parent that was passed in.
	    delta.addAttribute(pParent, pName, pValue);
	    Node node = controller.addAttribute(pParent, pName, pValue);

	    delta.put(node, pParent);

	    return node;
	}
	catch (IOException ioe)
	{
	    // An IOException from the delta stream is rethrown unchecked, so callers of this mutator
	    // see a RuntimeException.
	    throw new RuntimeException(ioe);
	}
    }

    public void assertState()
    {
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.state.dom.DocumentController#clearAttributes(com.ibm.portal.state.dom.Node)
     */
    public Node clearAttributes(Node pNode)
    {
	// Unlike the other attribute mutators this one has no try block, so the delta call here raises
	// no checked IOException.
	delta.clearAttributes(pNode);

	Node node = controller.clearAttributes(pNode);

	delta.put(node, pNode);

	return node;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.state.dom.DocumentController#create(java.lang.String, java.lang.String)
     */
    public Node create(String pURI, String pName)
    {
	try
	{
	    // Here the controller acts first, because the node must exist before the delta stream can
	    // record its creation.
	    Node node = controller.create(pURI, pName);

	    delta.nodeCreated(node);

	    return node;
	}
	catch (IOException ioe)
	{
	    throw new RuntimeException(ioe);
	}
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.pool.PoolObject#dispose()
     */
    public void dispose()
    {
	if (bIsLogging)
	{
	    LOGGER.entering(LOG_CLASS, "dispose()"); //$NON-NLS-1$

	    DisposableLogger.logDispose();
	}

	// Teardown order: release the controller, drop the base document, clear the delta, then return
	// the instance to the pool when one was given; the instance is usable again only after another
	// reset.
	controller = Disposer.dispose(controller);

	parentDocument = null;
	delta.dispose();

	/* return to pool */
	if (pool != null)
	    pool.put(this);

	if (bIsLogging)
	    LOGGER.exiting(LOG_CLASS, "dispose()"); //$NON-NLS-1$
    }

    public Attributes getAttributes(Node pNode)
    {
	return controller.getAttributes(pNode);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.state.dom.NodeAccessor#getChildren(com.ibm.portal.state.dom.Node)
     */
    public List<Node> getChildren(Node pParent)
    {
	return controller.getChildren(pParent);
    }

    public DocumentController getController()
    {
	return controller;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(Map pDebugInfo)
    {
	// The dump writes the delta, then the base document, then the document a DeltaXmlReader
	// rebuilds from the base document plus the delta, so the recorded changes can be compared with
	// their result.
	return new DebugParserBase(this, pDebugInfo)
	{
	    public void dump(Object pParam) throws SAXException,
		    IOException
	    {
		dumpObject("delta", delta); //$NON-NLS-1$

		dumpObject("parent", getParent()); //$NON-NLS-1$

		// A new reconstruction reader is built for each dump.
		DeltaXmlReader reader = new DeltaXmlReader(ctx
			.getDocumentFactory(), IntFactory.SINGLETON, ctx
			.getTokenMapper());

		dumpReader(reader, reader.newInputSource(parentDocument,
			delta));
	    }
	};
    }

    public DocumentModel getParent()
    {
	return parentDocument;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.state.dom.NodeAccessor#getParent(com.ibm.portal.state.dom.Node)
     */
    public Node getParent(Node pNode)
    {
	return controller.getParent(pNode);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.state.dom.NodeAccessor#getRoot()
     */
    public Node getRoot()
    {
	return controller.getRoot();
    }

    public boolean hasAttributes(Node pParent)
    {
	return controller.hasAttributes(pParent);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.state.dom.NodeAccessor#hasChildren(com.ibm.portal.state.dom.Node)
     */
    public boolean hasChildren(Node pParent)
    {
	return controller.hasChildren(pParent);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.state.dom.DocumentController#insert(com.ibm.portal.state.dom.Node,
     *      com.ibm.portal.state.dom.Node, com.ibm.portal.state.dom.Node)
     */
    public Node insert(Node pNode, Node pNextSibling, Node pParent)
    {
	// Same record, apply and put order as the attribute mutators, with the node tracked against
	// the parent it was inserted into.
	delta.insertNode(pNode, pNextSibling, pParent);

	Node node = controller.insert(pNode, pNextSibling, pParent);

	delta.put(node, pParent);

	return node;
    }

    protected ResettableWriter newLoggingWriter()
    {
	// Used only when FINER logging is on; write creates it on first need and reuses it afterwards.
	return new LoggingWriter(com.ibm.wps.logging.LogManager.getLogManager().getLogger(DeltaDocumentControllerImpl.class), new LeafWriter());
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.state.xml.StateWriterProvider#newStateWriter(java.nio.charset.Charset)
     */
    public StateWriter newStateWriter(Charset pCharset) throws IOException
    {
	// Each call gets a new writer from the context factory, bound to this controller and the
	// requested charset.
	DeltaStateWriter writer = ctx.getStateWriterFactory()
		.newStateWriter();

	writer.reset(this, pCharset);

	return writer;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.state.dom.DocumentController#remove(com.ibm.portal.state.dom.Node)
     */
    public Node remove(Node pNode)
    {
	// No put follows a removal; the controller's result is returned unchanged.
	delta.removeNode(pNode);

	return controller.remove(pNode);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.state.dom.DocumentController#removeAttribute(com.ibm.portal.state.dom.Node,
     *      java.lang.String)
     */
    public Node removeAttribute(Node pParent, String pName)
    {
	try
	{
	    delta.removeAttribute(pParent, pName);
	    Node node = controller.removeAttribute(pParent, pName);

	    delta.put(node, pParent);

	    return node;
	}
	catch (IOException ioe)
	{
	    throw new RuntimeException(ioe);
	}
    }

    /**
     * Copying from another delta controller clones its controller and copies its delta but reuses
     * its base document, so the new copy still describes changes against that same original.
     */
    protected void reset(DeltaDocumentControllerImpl pModel)
	    throws CannotCloneDocumentModelException,
	    CannotCreateDocumentException, IOException
    {
	assert null != pModel;

	controller = ctx.getDocumentFactory().newClone(pModel.controller);

	/* do not clone the parent document */
	parentDocument = pModel.parentDocument;

	delta.reset(pModel.delta);
    }

    public void reset(DocumentModel aModel) throws IOException,
	    CannotCloneDocumentModelException, CannotCreateDocumentException
    {
	assert null != aModel;

	bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

	if (bIsLogging)
	    LOGGER
		    .entering(LOG_CLASS, "reset(aModel)", new Object[]
		    { aModel.getClass() }); //$NON-NLS-1$

	// For example, resetting from a plain model M makes a clone of M the controller and M itself
	// the base, while resetting from a delta controller built on M keeps M as the base rather than
	// that controller.
	if (aModel instanceof DeltaDocumentControllerImpl)
	    reset((DeltaDocumentControllerImpl)aModel);

	else
	{
	    controller = ctx.getDocumentFactory().newClone(aModel);
	    parentDocument = aModel;

	    // The delta stream is rebound to the clone, not to aModel.
	    delta.reset(controller);
	}

	if (bIsLogging)
	    LOGGER.exiting(LOG_CLASS, "reset(aModel)"); //$NON-NLS-1$
    }

    public Node resolve(Node pNode)
    {
	return controller.resolve(pNode);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.state.dom.DocumentController#setAttributes(com.ibm.portal.state.dom.Node,
     *      org.xml.sax.Attributes)
     */
    public Node setAttributes(Node pNode, Attributes pAttributes)
    {
	try
	{
	    delta.setAttributes(pNode, pAttributes);

	    Node node = controller.setAttributes(pNode, pAttributes);

	    delta.put(node, pNode);

	    return node;
	}
	catch (IOException ioe)
	{
	    throw new RuntimeException(ioe);
	}
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.state.dom.DocumentController#setValue(com.ibm.portal.state.dom.Node,
     *      java.lang.String)
     */
    public Node setValue(Node pNode, String pValue)
    {
	try
	{
	    // Same record, apply and put order as addAttribute, with the node tracked against itself.
	    delta.setValue(pNode, pValue);

	    Node node = controller.setValue(pNode, pValue);

	    delta.put(node, pNode);

	    return node;
	}
	catch (IOException ioe)
	{
	    throw new RuntimeException(ioe);
	}
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
	return Helper.toString(this);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.state.dom.delta.DeltaDocument#write(java.io.Writer,
     *      com.ibm.wps.state.delta.DeltaWriter)
     */
    public Writer write(Writer pOutput, DeltaWriter pWriter) throws IOException
    {
	/* when logging, route the output through a logging writer */
	if (bIsLogging)
	{
	    // With FINER logging, output goes through a lazily created logging writer that is reset to
	    // wrap pOutput on each call, and pOutput itself is returned; otherwise the value returned
	    // by the delta stream is passed back.
	    if (null == logWriter)
		logWriter = newLoggingWriter();

	    LOGGER.log(LOG_LEVEL, "Writing delta state [{0}] using the delta writer [{1}].", //$NON-NLS-1$
		    new Object[]
		    { delta, pWriter });

	    logWriter.reset(pOutput);

	    delta.write(logWriter, pWriter);
	    // pWriter is closed once the delta has been written, in both branches.
	    pWriter.close();

	    logWriter.close();

	    return pOutput;
	}
	else
	{
	    Writer output = delta.write(pOutput, pWriter);
	    pWriter.close();
	    return output;
	}
    }

    /**
     * <p>
     * serialize this state object to a read-only state
     * </p>
     * 
     * @return a serialized state
     * @throws ObjectStreamException
     *                 in case of a streaming problem
     */
    Object writeReplace() throws ObjectStreamException
    {
	// Java serialization writes the returned SerializationMediator in place of this instance.
	return new SerializationMediator(this);
    }
}
