package com.ibm.websphere.personalization.publish.task.content;

import com.ibm.icm.jcr.NodeImpl;
import com.ibm.icm.jcr.serialization.ImportEventListener;
import com.ibm.icm.jcr.serialization.ImportEventResult;
import com.ibm.icm.jcr.serialization.ImportEventResults;
import com.ibm.icm.jcr.serialization.ImportEventType;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.servlet.xml.AbstractParser;
import com.ibm.websphere.personalization.servlet.xml.XmlObjectFactory;
import com.ibm.websphere.query.callbacks.CmPathUtil;

import java.io.IOException;
import java.io.InputStream;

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
 * Class to import CR system view XML into this CR.
 */
public class CmImportContentHandler extends AbstractParser
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, (C) Copyright Examplesoft Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";
  private static final Logger log =
    LogFactory.getLog(CmImportContentHandler.class);
  
  /**
   * the parent node to import to during processing
   */
  private NodeImpl _parentNode;
  
  /**
   * should root node imports be allowed.
   */
  private boolean _fAllowRootImport = true;
  
  /**
   * should the changes be saved after the import is complete
   */
  private boolean _fSaveOnCompletion = true;
  
  /**
   * should the first node be removed
   */
  private boolean _fRemoveFirstNode = false;
  
  /**
   * should existing properties be merged with imported properties.
   */
  private boolean _fMergeProperties = false;
  
  /**
   * the content handler used to perform the import and do the
   * actual work.
   */
  private CmExtendSysViewContentHandler _contentHandler;
  
  /**
   * the listener that listens to import events and performs some
   * rudimentary reporting of the events out to the log
   */
  private ImportEventListener _listener;

  /**
   * constructor
   * @param factory the object factory to be used
   */
  public CmImportContentHandler( XmlObjectFactory factory )
  {
    super( factory );
  }

  /**
   * sets whether the root node import is acceptable
   * @param fAllow true indicating that it is acceptable
   */
  public void setAllowRootImport( boolean fAllow )
  {
    _fAllowRootImport = fAllow;
  }
  
  /**
   * if true, the content handler will save the changes
   * after the import is complete.
   */
  public void setSaveOnCompletion( boolean fAllow )
  {
    _fSaveOnCompletion = fAllow;
  }
  
  /**
   * sets whether the parent node should be removed if it exists
   * before importing to it.
   */
  public void setRemoveFirstNode( boolean fRemove )
  {
    if( log.isDebugEnabled() )
    {
      log.debug( "setRemoveFirstNode", "should we remove the parent node if it exists", new Boolean( fRemove ) );
    }
    
    _fRemoveFirstNode = fRemove;
  }

  /**
   * sets whether imported properties are merged with existing properties.
   */
  public void setMergeProperties( boolean fMerge )
  {
    if( log.isDebugEnabled() )
    {
      log.debug( "setMergeProperties", "should properties be merged with existing properties", Boolean.valueOf( fMerge ) );
    }
    
    _fMergeProperties = fMerge;
  }

  /**
   * parses the given input into the parent node. An import event listener is
   * registered with the content handler in order to handle repository level
   * failures.
   * @param in the input stream where CR system view XML resides
   * @param parentPath the path to the parent node that will recieve the
   * content. This node must exist before calling this method
   * @param workspace the workspace into which the parsing will take place
   */
  public void parse(InputStream in, String parentPath, Workspace workspace)
    throws SAXParseException, SAXNotSupportedException,
           SAXNotRecognizedException, SAXException,
           ParserConfigurationException, IOException, RepositoryException
  {
    if (log.isEntryExitEnabled()) {
      log.entering(CmImportContentHandler.class.getName(), "parse",
                   new Object[] {
                   in, parentPath, workspace});
    }

    if (in != null) {
      InputSource source = new InputSource(in);
      // A bare stream has no location of its own, so this system identifier is what the Locator
      // and parse errors report as the document's origin.
      source.setSystemId("jcrcontentimport/pzn/publish");

      // The factory acquired here is given back by releaseXMLParsing in the finally block below,
      // once parsing has ended or thrown.
      SAXParserFactory parserFactory = acquireXMLParsing();
      
      // set up the listener for import events
      _listener = new ImportEventListener() {
      // Called for each item the repository fails to import. Only the NO_SUCH_NODE_TYPE and
      // ACCESS_DENIED results are logged; any other result passes without a message.
      public boolean importFailure(String workspaceName, String path, ImportEventType type, ImportEventResult result) {
          if (log.isEntryExitEnabled()) {
            log.entering(CmImportContentHandler.class.getName(), "importFailure",
                         new Object[] {
                         workspaceName, path, type, result});
          }

          // The results are compared by identity against the ImportEventResults constants.
          if (ImportEventResults.NO_SUCH_NODE_TYPE == result) {
            log.debug("parse", "The node type of the node at path does not exist in this repository", path);

            // The error entry does not carry the path; the path of the failing node appears only
            // in the debug entry above.
            log.error(CmImportContentHandler.class.getName(), "parse", "The node type of an imported node does not exist in this repository", null);
          } else if (ImportEventResults.ACCESS_DENIED == result) {
            log.debug("parse", "Permission to alter this node has been granted", path);

            log.error(CmImportContentHandler.class.getName(), "parse", "You do not have permission to import this item into this location", null);
          }
          
          if (log.isEntryExitEnabled()) {
            log.exiting(CmImportContentHandler.class.getName(), "importFailure");
          }

          //always return true so that the import continues
          return true;
        }

        // A successful import is only logged; it changes no state here.
        public void importSuccess(String workspaceName, String path, ImportEventType type, ImportEventResult result) {
          if (log.isEntryExitEnabled()) {
            log.entering(CmImportContentHandler.class.getName(), "importSuccess",
                         new Object[] {
                         workspaceName, path, type, result});
          }

          if( log.isDebugEnabled() )
          {
            log.debug("parse", "Successfully imported node at", path);
          }
          
          if (log.isEntryExitEnabled()) {
            log.exiting(CmImportContentHandler.class.getName(), "importSuccess");
          }
        }
      };
      
      // set up the content handler with the parent node
      _parentNode = (NodeImpl)workspace.getNodeByAbsPath(CmPathUtil.getAbsPath(parentPath));
      // The flags are copied into the new handler at this point. A setter called after parse has
      // started does not affect that parse, so configure this object before calling parse.
      _contentHandler = new CmExtendSysViewContentHandler( _parentNode, _listener );
      _contentHandler.setAllowRootNodeImport( _fAllowRootImport );
      _contentHandler.setSaveOnCompletion( _fSaveOnCompletion );
      _contentHandler.setMergeProperties( _fMergeProperties );
      _contentHandler.setRemoveFirstNode( _fRemoveFirstNode );
      
      if (parserFactory == null) {
        getObjectFactory().error("response.parser.noXmlParserFactory", null,
                                 null, null);
      }
      try {
        // ensure that the parser is namespace aware and intern strings
        // validating is not necessary for parsing the CR system view
        parserFactory.setNamespaceAware(true);
        // With string interning on, the parser interns element and attribute names, prefixes,
        // local names and namespace URIs before passing them to the handler. A parser that does
        // not support a feature set here throws SAXNotRecognizedException or
        // SAXNotSupportedException, which leaves parse.
        parserFactory.setFeature("http://xml.org/sax/features/string-interning", true);
        parserFactory.setValidating(false);
        // do not resolve external entities in the imported content
        parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

        if( log.isDebugEnabled() )
        {
          log.debug( "parse", "beginning parse" );
        }
        
        // Each call to parse gets a fresh parser from the shared factory.
        SAXParser parser = parserFactory.newSAXParser();
        // This object is the SAX handler. Every callback below forwards to _contentHandler, which
        // was created above, so the forwarding only works while this parse is running.
        parser.parse(source, this);

        if( log.isDebugEnabled() )
        {
          log.debug( "parse", "finished parse" );
        }
      }
      finally {
        // The release runs whether parsing completed or threw.
        releaseXMLParsing();
      }
    }
    else {
      // With no input nothing is parsed. _contentHandler keeps whatever a previous call set, or
      // null on a fresh instance.
      getObjectFactory().error("response.parser.noInput", null, null, null);
    }
    
    if (log.isEntryExitEnabled()) {
      log.exiting(CmImportContentHandler.class.getName(), "parse");
    }
  }

  /**
   * Receive notification of character data inside an element.
   * @param ch the character array to be interpreted
   * @param start the index in the array to start looking
   * @param length the number of characters to be interpreted
   * @throws org.xml.sax.SAXException any SAX error or exception found. This
   * includes errors and exceptions that happen while creating objects within
   * the repository.
   */
  public void characters(char[] ch, int start, int length)
          throws SAXException {
    // This and the following callbacks delegate unchanged to _contentHandler. They need parse to
    // have created it first; on a fresh instance they would hit a null reference.
    _contentHandler.characters( ch, start, length );
  }

  /**
   * Receive notification of the end of a document.
   * This method will be called only once per document parse.
   * @throws org.xml.sax.SAXException any SAX error or exception found. This
   * includes errors and exceptions that happen while creating objects within
   * the repository.
   */
  public void endDocument() throws SAXException {
    _contentHandler.endDocument();
  }

  /**
   * Receive notification of the end of an element.
   * @param uri the namespace name of the element, or the empty
   * string if the SAX parser doesn't recognize namespaces
   * @param localName the local name of the element just ended
   * @param qName the qualified XML name of the element
   * @throws org.xml.sax.SAXException any SAX error or exception found. This
   * includes errors and exceptions that happen while creating objects within
   * the repository.
   */
  public void endElement(String uri, String localName, String qName)
          throws SAXException {
    _contentHandler.endElement( uri, localName, qName );
  }

  /**
   * Receive notification of the end of a namespace prefix mapping.
   * @param prefix the prefix of the mapping being ended
   * @throws org.xml.sax.SAXException any SAX error or exception found. This
   * includes errors and exceptions that happen while creating objects within
   * the repository.
   */
  public void endPrefixMapping(String prefix) throws SAXException {
    _contentHandler.endPrefixMapping( prefix );
  }

  /**
   * Receive notification of ignorable whitespace in element content.
   * @param ch the character content array
   * @param start the offset within the character array that represents
   * the beginning of meaningful data
   * @param length the number of characters represented in the array
   * starting from the index specified in the offset
   * @throws org.xml.sax.SAXException any SAX error or exception found. This
   * includes errors and exceptions that happen while creating objects within
   * the repository.
   */
  public void ignorableWhitespace(char[] ch, int start, int length)
          throws SAXException {
    _contentHandler.ignorableWhitespace( ch, start, length );
  }

  /**
   * Receive notification of a processing instruction.
   * @param target the name of the target within the processing instruction
   * @param data the remainder of the processing instruction or null if
   * none is provided
   * @throws org.xml.sax.SAXException any SAX error or exception found. This
   * includes errors and exceptions that happen while creating objects within
   * the repository.
   */
  public void processingInstruction(String target, String data)
          throws SAXException {
    _contentHandler.processingInstruction( target, data );
  }

  /**
   * Receive an object for locating the origin of SAX document events.
   * @param locator the locator to be used to get information about the
   * position within the document
   */
  public void setDocumentLocator(Locator locator) {
    // The parser supplies the locator before startDocument, and by then parse has already created
    // _contentHandler.
    _contentHandler.setDocumentLocator( locator );
  }

  /**
   * Receive notification of a skipped entity.
   * @param name the name of the entity being skipped
   * @throws org.xml.sax.SAXException any SAX error or exception found.
   */
  public void skippedEntity(String name) throws SAXException {
    _contentHandler.skippedEntity( name );
  }

  /**
   * Receive notification of the beginning of a document.
   * This method will be called only once per document parse.
   * @throws org.xml.sax.SAXException any SAX error or exception found. This
   * includes errors and exceptions that happen while creating objects within
   * the repository.
   */
  public void startDocument() throws SAXException {
    _contentHandler.startDocument();
  }

  /**
   * Receive notification of the beginning of an element.
   * @param uri the namespace name of the element, or the empty
   * string if the SAX parser doesn't recognize namespaces
   * @param localName the local name of the element
   * @param qName the qualified XML name of the element
   * @param atts the element's attributes
   * @throws org.xml.sax.SAXException any SAX error or exception found. This
   * includes errors and exceptions that happen while creating objects within
   * the repository.
   */
  public void startElement(String uri, String localName, String qName,
                           Attributes atts) throws SAXException {
    _contentHandler.startElement( uri, localName, qName, atts );
  }

  /**
   * Receive notification of the beginning of a namespace prefix mapping.
   * @param prefix the prefix to be used to relate to the URI passed in
   * @param uri the uri of the namespace whose prefix is being used
   * @throws org.xml.sax.SAXException any SAX error or exception found. This
   * includes errors and exceptions that happen while creating objects within
   * the repository.
   */
  public void startPrefixMapping(String prefix, String uri)
          throws SAXException {
    _contentHandler.startPrefixMapping( prefix, uri );
  }

  /**
   * returns the root path reported by the content handler
   */
  public String getRootPath()
  {
    // Only meaningful after parse has run with input. On a fresh instance, or after only null
    // input, _contentHandler is null and this call throws NullPointerException.
    return _contentHandler.getRootPath();
  }
}
