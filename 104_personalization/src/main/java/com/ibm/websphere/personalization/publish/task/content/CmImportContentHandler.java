package com.ibm.websphere.personalization.publish.task.content;

import com.ibm.icm.jcr.serialization.event.ImportEventListener;
import com.ibm.icm.jcr.serialization.event.ImportEventResult;
import com.ibm.icm.jcr.serialization.event.ImportEventType;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.cache.CacheManager;
import com.ibm.websphere.personalization.servlet.xml.AbstractParser;
import com.ibm.websphere.personalization.servlet.xml.XmlObjectFactory;
import com.ibm.websphere.personalization.util.PathUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.logging.Level;

import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.Workspace;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.SAXParseException;

/**
* Provides a SAX ContentHandler/Parser for handling XML content which is to be written
* to the repository, allowing content to be written directly from SAX
* events without the need to build a document
*/
public class CmImportContentHandler  extends AbstractParser
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
             "5724-E76 and 5724-E77, " +
             "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. " +
             "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";	
	
	private static final Logger log = LogFactory.getLog(CmImportContentHandler.class);	
		
	private Node _parentNode;
	/**
	 * These option flags are copied into the content handler only when parse() builds it. Changing
	 * one while an import is running does not affect that import.
	 */
	private boolean _fAllowRootImport = true;
	private boolean _fSaveOnCompletion = false;
	private boolean _fRemoveFirstNode = false;
	private boolean _fMergeProperties = false;
	private boolean _fPreserveChildren = true;
	private Calendar _fStartTime = null;
	private CmExtendSysViewContentHandler _contentHandler;
	private ImportEventListener _listener;
	/**
	 * This is reset at the start of each parse() and set by the listener when any node imports
	 * successfully. It decides whether caches are invalidated afterwards.
	 */
	private boolean importedsomething;

	/**
	 * Simple Constructor
	 *
	 * @param factory     The XmlObjectFactory for this Parser
	 * @param startTime   Time import to occur from
	 */
	public CmImportContentHandler(XmlObjectFactory factory, final Calendar startTime)
	{
		super(factory);
		
		this._fStartTime = startTime;		
	}
	
	/**
	 * Sets whether to preserve original node's children when importing node(s)
	 *
	 * @param b   The boolean controlling this setting
	 */
	public void setPreserveChildren(boolean b)
	{
		_fPreserveChildren = b;
	}

	/**
	 * Sets whether to allow root import of nodes
	 *
	 * @param b   The boolean controlling this setting
	 */
	public void setAllowRootImport(boolean b)
	{
		_fAllowRootImport = b;
	}

	/**
	 * Sets whether to save on completion
	 *
	 * @param b   The boolean controlling this setting
	 */
	public void setSaveOnCompletion(boolean b)
	{
		_fSaveOnCompletion = b;
	}

	/**
	 * Sets whether to remove first node
	 *
	 * @param b   The boolean controlling this setting
	 */
	public void setRemoveFirstNode(boolean b)
	{
		if (log.isDebugEnabled())
		{
			log.debug("setRemoveFirstNode", "should we remove the parent node if it exists", new Boolean(b));
		}

		_fRemoveFirstNode = b;
	}

	/**
	 * Sets whether to merge properties
	 *
	 * @param b   The boolean controlling this setting
	 */
	public void setMergeProperties(boolean b)
	{
		if (log.isDebugEnabled())
		{
			log.debug("setMergeProperties", "should properties be merged with existing properties", Boolean.valueOf(b));
		}

		_fMergeProperties = b;
	}

	/**
	* Parses the SAX events from the supplied InputStream and deploys
	* the requested nodes to the supplied workspace
	*
	* @param in         The input stream
	* @param location   The parent location for the deployment
	* @param name       The subtree to import - all if null
	* @param ws         The workspace to deploy to
	*
	* @exception SAXParseException
	* @exception IOException
	* @exception SAXNotRecognizedException
	* @exception SAXNotSupportedException
	* @exception SAXException
	* @exception ParserConfigurationException
	*/
	public void parse(InputStream in, String location,  String name, Workspace ws)
		throws SAXParseException,
			   SAXNotSupportedException,
			   SAXNotRecognizedException,
			   SAXException,
			   ParserConfigurationException,
			   IOException,
			   RepositoryException
	{
    	final String methodName = "parse";
       	
		if (log.isEntryExitEnabled()) {
			log.entering(CmImportContentHandler.class.getName(), methodName, new Object[]{in, location, name, ws});
		}   		
    	
		// A null stream is reported to the object factory as response.parser.noInput, and nothing
		// is parsed.
		if (in != null)
		{
			// The flag is cleared per call, so the cache decision reflects only the current
			// import.
			importedsomething = false;
			// This counts bytes as the parser pulls them. A read past the configured limit throws
			// IOException, which comes out of parser.parse and ends the import.
			CmSizeLimitInputStreamWrapper streamWrapper = new CmSizeLimitInputStreamWrapper(in);
			InputSource ins = new InputSource(streamWrapper);
			// The parser gets a fixed system id for this input instead of none.
			ins.setSystemId("jcrcontentimport/pzn/publish");

			SAXParserFactory factory = acquireXMLParsing();

			// Failures are only logged, and the method returns true for every result. Any single
			// success marks the run as having imported something.
			this._listener = new ImportEventListener()
			{
				public boolean importFailure(String absPath, String nodeTypeName, ImportEventType eventType, ImportEventResult importEventResult)
				{
					if (log.isEntryExitEnabled()) {
						log.entering(CmImportContentHandler.class.getName(), "importFailure", new Object[]{absPath, nodeTypeName, eventType, importEventResult});
					}

					if (ImportEventResult.NO_SUCH_NODE_TYPE == importEventResult)
					{
						log.debug("parse", "The node type of the node at path does not exist in this repository", nodeTypeName);
						log.error(CmImportContentHandler.class.getName(), "parse", "The node type of an imported node does not exist in this repository",null);
					}
					else if (ImportEventResult.ACCESS_DENIED == importEventResult)
					{
						log.debug("parse", "Permission to alter this node has been granted", nodeTypeName);						
						log.error(CmImportContentHandler.class.getName(), "parse", "You do not have permission to import this item into this location",null);
					}

					if (log.isEntryExitEnabled()) {
						log.exiting(CmImportContentHandler.class.getName(), "importFailure");
					}

					return true;
				}

				public void importSuccess(String absPath, String nodeTypeName, ImportEventType eventType, ImportEventResult importEventResult)
				{

					if (log.isEntryExitEnabled()) {
						log.entering(CmImportContentHandler.class.getName(), "importSuccess", new Object[]{absPath, nodeTypeName, eventType, importEventResult});
					}

					if (log.isDebugEnabled())
					{
						log.debug("parse", "Successfully imported node at", absPath);						
					}
					
					importedsomething = true;

					if (log.isEntryExitEnabled()) {
						log.exiting(CmImportContentHandler.class.getName(), "importSuccess");
					}
				}

			};

			_parentNode = (ws.getNodeByAbsPath(PathUtil.getAbsPath(location)));

			// parent of the one to import
			_contentHandler = new CmExtendSysViewContentHandler(_parentNode, name, _listener, _fStartTime);            

			// The options are copied here, once per parse. Setters called after this line do not
			// reach the running import.
			_contentHandler.setAllowRootNodeImport(_fAllowRootImport);
			_contentHandler.setSaveOnCompletion(_fSaveOnCompletion);
			_contentHandler.setMergeProperties(_fMergeProperties);
			_contentHandler.setRemoveFirstNode(_fRemoveFirstNode);
			_contentHandler.setPreserveChildren(_fPreserveChildren);			

			if (factory == null)
			{
			   getObjectFactory().error("response.parser.noXmlParserFactory", null, null, null);
			}

			try
			{
				// Namespace awareness makes startElement receive the uri and localName that are
				// forwarded to the content handler. The string-interning feature makes the parser
				// report names as interned strings.
				factory.setNamespaceAware(true);
				factory.setFeature("http://xml.org/sax/features/string-interning", true);
				factory.setValidating(false);
				// External general and parameter entities are switched off, so the document cannot
				// pull in content from outside the stream.
				factory.setFeature("http://javax.xml.XMLConstants/feature/secure-processing", true);
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				if (log.isDebugEnabled()) {
					log.debug(methodName, "beginning parse");
				}
				SAXParser parser = factory.newSAXParser();				
				// This object is the SAX handler, and each callback below forwards to
				// _contentHandler.
				parser.parse(ins,this);
				if (log.isDebugEnabled()) {
					log.debug(methodName, "finished parse");
				}
			}
			finally
			{
				// This runs whether parsing completed or threw, so every acquireXMLParsing is
				// paired with a release.
				releaseXMLParsing();
			}
			
			// Caches are invalidated only if at least one node was imported. An import whose nodes
			// all failed leaves them untouched.
			if (importedsomething) {
				if (log.isDebugEnabled()) {
					log.debug(methodName, "Attempt clearing caches due to import");
				 }
				try {
					CacheManager.invalidate();
				}
				catch (Exception caught) {
					if (log.isWarningEnabled()) {
						 log.log(Level.WARNING, "Attempt clearing caches due to import threw an exception", caught);
					}						    
				}
			}
		}
		else
		{
			getObjectFactory().error("response.parser.noInput", null, null, null);
		}

    	if (log.isEntryExitEnabled()) {
    		log.exiting(CmImportContentHandler.class.getName(), methodName);
    	}   		
    	
	}

	// SAX Content Handler
	/*
	* @see org.xml.sax.ContentHandler#characters(char[], int, int)
	*/
	public void characters(char[] ch, int start, int length) throws SAXException
	{
		// Every callback depends on _contentHandler, which exists only once parse() has created
		// it. Called earlier, these methods throw NullPointerException.
		_contentHandler.characters(ch, start, length);
	}

	/*
	* @see org.xml.sax.ContentHandler#endDocument()
	*/
	public void endDocument() throws SAXException
	{
		_contentHandler.endDocument();
	}

	/*
	* @see org.xml.sax.ContentHandler#endElement(java.lang.String, java.lang.String, java.lang.String)
	*/
	public void endElement(String uri, String localName, String qName) throws SAXException
	{
		_contentHandler.endElement(uri, localName, qName);
	}

	/*
	* @see org.xml.sax.ContentHandler#endPrefixMapping(java.lang.String)
	*/
	public void endPrefixMapping(String prefix) throws SAXException
	{
		_contentHandler.endPrefixMapping(prefix);
	}

	/*
	* @see org.xml.sax.ContentHandler#ignorableWhitespace(char[], int, int)
	*/
	public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException
	{
		_contentHandler.ignorableWhitespace(ch, start, length);
	}

	/*
	* @see org.xml.sax.ContentHandler#processingInstruction(java.lang.String, java.lang.String)
	*/
	public void processingInstruction(String target, String data) throws SAXException
	{
		_contentHandler.processingInstruction(target, data);
	}

	/*
	* @see org.xml.sax.ContentHandler#setDocumentLocator(org.xml.sax.Locator)
	*/
	public void setDocumentLocator(Locator locator)
	{
		// This replaces AbstractParser's version, so the inherited locator field is not updated by
		// this class.
		_contentHandler.setDocumentLocator(locator);
	}

	/*
	* @see org.xml.sax.ContentHandler#skippedEntity(java.lang.String)
	*/
	public void skippedEntity(String name) throws SAXException
	{
		_contentHandler.skippedEntity(name);
	}

	/*
	* @see org.xml.sax.ContentHandler#startDocument()
	*/
	public void startDocument() throws SAXException
	{
		_contentHandler.startDocument();
	}

	/*
	* @see org.xml.sax.ContentHandler#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
	*/
	public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException
	{
		_contentHandler.startElement(uri, localName, qName, atts);
	}

	/*
	* @see org.xml.sax.ContentHandler#startPrefixMapping(java.lang.String, java.lang.String)
	*/
	public void startPrefixMapping(String prefix, String uri) throws SAXException
	{
		_contentHandler.startPrefixMapping(prefix, uri);
	}

	/**
	* Initial node as determined by the content parser
	*
	* @return the initial node as String
	*/
	public String getRootPath()
	{
		// This is meaningful only after parse() has run. Before that, _contentHandler is null.
		return _contentHandler.getRootPath();
	}
}
