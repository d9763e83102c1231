package com.ibm.wps.state.outputmediators;

import com.ibm.portal.state.OutputMediator;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.dom.DocumentModelFactory;
import com.ibm.portal.state.dom.DocumentOutputMediator;
import com.ibm.portal.state.exceptions.OutputMediatorException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.nls.exceptions.NlsOutputMediatorSAXException;
import com.ibm.wps.state.xml.XMLWriter;

import java.io.Writer;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * This class implements the output of the URL of the WebSphere Portal State.
 * @see UrlOutputFactory
 * @see com.ibm.portal.state.dom.DocumentOutputMediator
 */
public abstract class UrlOutputMediatorBase implements OutputMediator {

	private static final String COPYRIGHT =
	"Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, "+
	"(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - "+
	"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
        

	/**
     * The constant containing the LOGGER of the class.
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(UrlOutputMediatorBase.class);

	/**
     * The document output mediator that produces the SAX events for the state.
     */
    protected final DocumentOutputMediator mediator;

    
    /**
     * Constructor
     * @param aMediator the document output mediator
     */
    public UrlOutputMediatorBase(DocumentOutputMediator aMediator) {
        mediator = aMediator;
    }
    
    /**
     * Constructor
     * @param aFactory the DocumentModelFactory to use.
     */
    public UrlOutputMediatorBase(DocumentModelFactory aFactory) {
        // Uses a new document output mediator obtained from the factory.
        this(aFactory.newOutputMediator());
    }

    /**
     * Returns the factory providing the XMLWriter that will be placed on top of the 
     * default ContentHandler.
     * <p>
     * @return the UrlOutputFactory
     */
    protected abstract UrlOutputFactory getFactory();
    
    public Writer write(StateHolder aStateHolder, Writer aResponseWriter) throws java.io.IOException, OutputMediatorException {
        return write(mediator.getInputSource(aStateHolder.getModel()), aResponseWriter);
    }

	/*-------------------------------------------------------------------------
		write
	-------------------------------------------------------------------------*/
    
        protected Writer write(InputSource source, Writer aResponseWriter) throws java.io.IOException, OutputMediatorException {

        // The writer is initialized and pointed at the response before it becomes the content
        // handler, so the parse events are written to aResponseWriter.
        XMLWriter xmlWriter = getFactory().getWriter();
        init(xmlWriter);
        xmlWriter.reset(aResponseWriter);
        // The shared mediator gets a new content handler on every call, so concurrent writes
        // through one instance would interfere.
        mediator.setContentHandler(xmlWriter);
        try {
            mediator.parse(source);
        }catch (SAXException saxe) { 
            // SAX errors are wrapped; IOException from the response writer passes through
            // unchanged.
            throw new NlsOutputMediatorSAXException(this, saxe);
        }
        return aResponseWriter;
    }

    protected abstract void init(XMLWriter aXMLWriter);
}
