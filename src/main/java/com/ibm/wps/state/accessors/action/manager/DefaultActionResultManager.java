/*
 * Keeps state documents in a session map as XML strings and loads them back into a document.
 * storeDocument serializes the model through the output mediator into the XML writer, which fills
 * outBuffer, and then puts the string under PREFIX plus the id. restoreDocument reads the string
 * for the same key, empties the target document's root and parses the XML into it through a fresh
 * input mediator. The buffers, parser and writer are instance fields reused on every call, so one
 * instance must not serve two calls at the same time.
 */
package com.ibm.wps.state.accessors.action.manager;

import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentInputMediator;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.DocumentModelFactory;
import com.ibm.portal.state.dom.DocumentOutputMediator;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.misc.ResettableStringReader;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.state.xml.Factory;
import com.ibm.wps.state.xml.XMLWriter;
import com.ibm.wps.util.BasicMap;

import java.io.IOException;
import java.util.List;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * <p>
 * Default implementation of the action result manager. Stores the given document as an xml string in the session.
 * The session key is the action id with a prefix.
 * </p>
 * <p>
 * The storage uses a {@link CharWriter} to build the key string.
 * </p>
 */
public class DefaultActionResultManager implements ActionResultManager {
  private static final String COPYRIGHT  = "Licensed Materials - Property of Example Corp, "
                                           + "5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. "
                                           + "2001, 2008 - All Rights reserved. US Government Users Restricted Rights "
                                           + "- Use, duplication or disclosure restricted by GSA ADP Schedule "
                                           + "Contract with Example Corp.";

  /** The component's logger*/
  private static final Logger LOGGER       = LogManager.getLogManager().getLogger(DefaultActionResultManager.class);

  /** The input reader */
  protected final ResettableReader charIn;
  
  /** Document output mediator */
  protected final DocumentOutputMediator docOut;

  /** XML string reader - input side */
  protected final ResettableStringReader inBuffer = new ResettableStringReader();

  /** Output buffer */
  protected final CharWriter outBuffer = new CharWriter();
  
  /** XML parser - input side */
  protected final XMLReader xmlIn;
  
  /** XML serializer - output side */
  protected final XMLWriter xmlOut;

  /** buffer for key construction*/
  protected final CharWriter buffer = new CharWriter();

  /**
   * Supplies the two factories that the constructor reads once.
   */
  public interface Context {
    DocumentModelFactory getDocumentFactory();
    Factory getXMLFactory();
  }

  /** Document model factory*/
  protected final DocumentModelFactory modelFactory;


  /**
   * Prefix of the session keys of stored action results.
   */
  protected static final String PREFIX = "RES#";



  /**
   * Joins the output side once: the output mediator feeds the XML writer, and encode points that
   * writer at outBuffer before each use. The parser and reader created here are bound to the input
   * text on each decode.
   */
  public DefaultActionResultManager(Context context) throws IOException{
    modelFactory  = context.getDocumentFactory();
    Factory xmlFactory = context.getXMLFactory();
    
    xmlIn        = xmlFactory.newXMLReader();
    charIn       = xmlFactory.newReader();
    xmlOut       = xmlFactory.newXMLWriter();
    ResettableWriter charOut = xmlFactory.newWriter();
    xmlOut.setWriter(charOut);
    docOut       = modelFactory.newOutputMediator();
    docOut.setContentHandler(xmlOut);
  }



  public boolean restoreDocument(String id, BasicMap session, DocumentController document) throws SAXException,
                                                                                       IOException {
    boolean isLogging = LOGGER.isLogging(112);
    
    if (isLogging) {
      LOGGER.entry(112, "restoreDocument",
                   "Key = " + id + "; state document = " + StateHelper.writeState(document));
    }

    try {
      // Example: id "5" is looked up as "RES#5". With no entry the method returns false and leaves
      // the document untouched.
      String input = (String) session.get(getKey(id));
      boolean result = false;
      
      if (input != null) {
        // Parse the document
        decode(input, document);
        result = true;

      }

      return result;

    } finally {
      if (isLogging) {
        LOGGER.exit(112, "restoreDocument", "New state document = " + StateHelper.writeState(document));
      }
    }

  }



  public void storeDocument(String id, BasicMap session, DocumentModel document) throws SAXException, IOException {
    boolean isLogging = LOGGER.isLogging(112);
    
    if (isLogging) {
      LOGGER.entry(112, "storeDocument", "Key = " + id + "; state document = " + StateHelper.writeState(document));
    }
    
    try {
      String result = encode(document);
      // A second store with the same id replaces the earlier string.
      session.put(getKey(id), result);

    } finally {
      if (isLogging) {
        LOGGER.exit(112, "storeDocument");
      }
    }

  }



  private void decode(String document, DocumentController stateDoc) throws IOException, SAXException {
    if (LOGGER.isLogging(112)) {
      LOGGER.entry(112, "decode()", document);
    }

    // Clear the state doc
    Node root = stateDoc.getRoot();

    // Removes the root's children first, so that the parsed content replaces the old state instead
    // of being added to it.
    if (stateDoc.hasChildren(root)) {
      List children = stateDoc.getChildren(root);
      int size = children.size();

      for (int i = 0; i < size; i++) {
        stateDoc.remove((Node) children.get(i));
      }
    }

    DocumentInputMediator docIn;
    
    // Points the reused string reader, and the resettable reader wrapped around it, at this call's
    // XML text.
    inBuffer.reset(document);
    charIn.reset(inBuffer);
    // A new input mediator is made for each call and disposed in the finally block, even when
    // parsing fails.
    docIn = modelFactory.newInputMediator();

    try {
      docIn.setDocument(stateDoc);
      xmlIn.setContentHandler(docIn);
      xmlIn.parse(new InputSource(charIn));

      if (LOGGER.isLogging(112)) {
        LOGGER.exit(112, "decode()");
      }

    } finally {
      docIn.dispose();
    }

  }

  

  private String encode(DocumentModel document) throws IOException, SAXException {
    boolean isLogging = LOGGER.isLogging(112);
    
    if (isLogging) {
      LOGGER.entry(112, "encode()", StateHelper.writeState(document));
    }
    
    try {
      // Clears the previous result so that it cannot prefix the new XML.
      outBuffer.reset();
      xmlOut.reset(outBuffer);
      docOut.parse(docOut.getInputSource(document));

      return outBuffer.toString();

    } finally {
      if (isLogging) {
        LOGGER.exit(112, "encode()", outBuffer.toString());
      }
    }

  }

  

  /**
   * Builds the key in the shared buffer. Example: actionId "42" gives "RES#42".
   */
  private String getKey(String actionId) {
    buffer.reset();
    buffer.write(PREFIX);
    buffer.write(actionId);
    return buffer.toString();
  }

}
