/*
 * Stores and restores the state document through the default result manager, but always under one
 * fixed session key instead of the key the caller gives. Every store and restore in a session
 * therefore uses the same slot, so a later store writes to the slot that an earlier one used.
 */
package com.ibm.wps.state.accessors.action.manager;

import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.DocumentModelFactory;
import com.ibm.wps.state.xml.Factory;
import com.ibm.wps.util.BasicMap;

import java.io.IOException;

import org.xml.sax.SAXException;

public class RequestIdBasedActionResultManager extends DefaultActionResultManager {
   /**
    * The key is built from the class name, which keeps it apart from other session entries such as
    * the counter key.
    */
   protected static final String STATE_KEY = RequestIdBasedActionResultManager.class.getName() + "#state";

   public RequestIdBasedActionResultManager(final Factory aFactory, final DocumentModelFactory aDocumentModelFactory)
         throws IOException {
      super(aFactory, aDocumentModelFactory);
   }

   /*
    * The given key is ignored; a single fixed session slot is used.
    */
   public boolean restoreDocument(final String key, final BasicMap sessionMap, final DocumentController ctrl) throws SAXException,
         IOException {
      return super.restoreDocument(STATE_KEY, sessionMap, ctrl);
   }

   public void storeDocument(final String key, final BasicMap sessionMap, final DocumentModel model) throws SAXException,
         IOException {
      super.storeDocument(STATE_KEY, sessionMap, model);
   }
}
