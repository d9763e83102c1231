package com.ibm.workplace.wcm.api;

import com.aptrix.identity.IdentityReference;
import com.aptrix.pluto.control.Controllable;
import com.aptrix.pluto.workflow.DraftDocumentSummary;
import com.aptrix.util.CodeIntegrityUtils;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.services.library.LocalizedLibrary;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Iterator that lazily returns DocumentId objects.
 * The inner iterator passed into the Iterator ctor can return DocumentId,
 * ObjectSummary, DraftDocumentSummary, Controllable or IdentityReference
 * objects; anything other than a DocumentId is converted into a DocumentId
 * and returned by next().
 */
class WCM_DocumentIdIterator implements DocumentIdIterator {

  /**
   * m_size - number of elements in the iteration.
   */
  private int m_size = 0;

  /**
   * The inner iterator to fetch items from.
   */
  private Iterator m_innerIterator = null;

  /**
   * The library used for draft items. Looked up on demand if null.
   */
  private LocalizedLibrary m_library = null;

  /**
   * The workspace in which the operation is done.
   */
  private WCM_Workspace m_workspace = null;

  /** Class logger */
  private static Logger s_log = WCMLogger.getLogger(classForName("com.ibm.workplace.wcm.api.WCM_DocumentIdIterator"));

  /**
   * Ctor that sets the inner iterator.
   *
   * @param p_iterator the inner iterator to iterate over. non-null. Can be empty.
   * @param p_size the size of the iterator.
   * @param p_library the library used for draft items. May be null.
   * @param workspace the workspace in which the operation is done.
   */
  WCM_DocumentIdIterator(final Iterator p_iterator, final int p_size, final LocalizedLibrary p_library, final Workspace workspace) {
    // The iterator is required, but it may be empty; in that case hasNext() is false from the
    // start.
    CodeIntegrityUtils.checkNotNull("iterator", p_iterator);
    m_library = p_library;
    // The count is taken as given and is never checked against the iterator. getCount() returns it
    // unchanged, however many items next() actually yields.
    m_size = p_size;
    m_innerIterator = p_iterator;
    // Only WCM_Workspace is accepted here; any other Workspace implementation fails with a
    // ClassCastException at construction.
    m_workspace = (WCM_Workspace) workspace;
  }

  /**
   * Ctor that iterates over the given list of ids.
   *
   * @param ids the inner list of ids to iterator over. non-null. Can be empty.
   * @param library the library used for draft items. May be null.
   * @param workspace the workspace in which the operation is done.
   */
  WCM_DocumentIdIterator(final List ids, final LocalizedLibrary library, final Workspace workspace) {
    // The count is the list's size at construction time.
    this(ids.iterator(), ids.size(), library, workspace);
  }

  /**
   * Ctor that iterates over the given list of ids without a preset library.
   *
   * @param ids the inner list of ids to iterator over. non-null. Can be empty.
   * @param workspace the workspace in which the operation is done.
   */
  WCM_DocumentIdIterator(final List ids, final Workspace workspace) {
    this(ids, null, workspace);
  }

  /**
   * Converts the Object into a DocumentId.
   *
   * @param p_object a DocumentId, ObjectSummary, DraftDocumentSummary, Controllable or IdentityReference
   * @return a DocumentId, or null if the object is of none of these types
   */
  private DocumentId convertObject(final Object p_object) {
    if (s_log.isLoggable(Level.FINEST)) {
      s_log.entering("WCM_DocumentIdIterator", "convertObject(Object)");
    }

    DocumentId documentId = null;

    if (s_log.isLoggable(Level.FINEST)) {
      s_log.log(Level.FINEST, "p_object: " + p_object);
    }

    // The branch order decides the outcome for an object that matches several types. For example,
    // an object that is both a DocumentId and a Controllable is passed through unchanged, not
    // rebuilt.
    if (p_object instanceof ObjectSummary) {
      if (s_log.isLoggable(Level.FINEST)) {
        s_log.log(Level.FINEST, "Object is a ObjectSummary");
      }

      ObjectSummary objSum = (ObjectSummary) p_object;

      String objName = (String) objSum.getValue("NAME");
      IdentityReference idRef = null;

      // A link is identified by the item it links to, not by its own reference.
      if (objSum.isLink()) {
        idRef = objSum.getLinkIdentityReference();
      } else {
        idRef = objSum.getIdentityReference();
      }

      if (s_log.isLoggable(Level.FINEST)) {
        s_log.log(Level.FINEST, "ObjectSummary: " + objSum);
        s_log.log(Level.FINEST, "ObjName: " + objName);
        s_log.log(Level.FINEST, "IdentityReference: " + idRef);
        s_log.log(Level.FINEST, "fetching documentId");
      }

      // Links are always typed as WCM_ContentLink. Other items take their type from the class
      // carried by their identity reference.
      documentId = new WCM_DocumentId((objSum.isLink() ? objSum.getLinkIdentityReference() : idRef), objName,
                                      (objSum.isLink() ? WCM_DocumentType.WCM_ContentLink :
                                       WCM_DocumentType.getTypeForControllableClass(idRef.getTypeClass())),
                                      objSum.getLibrary(), objSum.getWorkflowStatus(), m_workspace);

      if (s_log.isLoggable(Level.FINEST)) {
        s_log.log(Level.FINEST, "retrieved documentId: " + documentId);
      }
    } else if (p_object instanceof DraftDocumentSummary) {
      if (s_log.isLoggable(Level.FINEST)) {
        s_log.log(Level.FINEST, "Object is a DraftDocumentSummary");
      }

      DraftDocumentSummary summary = (DraftDocumentSummary) p_object;

      // A draft's reference is built from its draft UUID and draft type, not from the published
      // item.
      IdentityReference idRef = new IdentityReference(summary.getDraftUUID(), summary.getDraftType());

      if (s_log.isLoggable(Level.FINEST)) {
        s_log.log(Level.FINEST, "DraftDocumentSummary: " + summary);
        s_log.log(Level.FINEST, "IdentityReference: " + idRef);
      }

      // The library is resolved from the first draft only and cached in the field. Every later
      // draft in this iteration reuses it, as does a library passed to the constructor.
      if (m_library == null) {
        m_library = WCM_APILibraryService.getLocalizedLibraryForID(idRef, m_workspace, true);
      }

      if (s_log.isLoggable(Level.FINEST)) {
        s_log.log(Level.FINEST, "fetching documentId");
      }

      // Drafts always get workflow status 0 here.
      documentId = new WCM_DocumentId(idRef, summary.getDraftName(),
                                      WCM_DocumentType.getTypeForControllableClass(idRef.getTypeClass()), m_library, 0, m_workspace);

      if (s_log.isLoggable(Level.FINEST)) {
        s_log.log(Level.FINEST, "retrieved documentId: " + documentId);
      }
    } else if (p_object instanceof DocumentId) {
      if (s_log.isLoggable(Level.FINEST)) {
        s_log.log(Level.FINEST, "Object is a DocumentId");
      }

      documentId = (DocumentId) p_object;
      if (s_log.isLoggable(Level.FINEST)) {
        s_log.log(Level.FINEST, "retrieved documentId: " + documentId);
      }
    } else if (p_object instanceof Controllable) {
      if (s_log.isLoggable(Level.FINEST)) {
        s_log.log(Level.FINEST, "Object is a Controllable");
      }

      Controllable controllable = (Controllable) p_object;

      if (s_log.isLoggable(Level.FINEST)) {
        s_log.log(Level.FINEST, "fetching documentId");
      }

      // Here the type comes from the runtime class of the Controllable itself, not from a
      // reference.
      documentId = new WCM_DocumentId(controllable.extractReference(), controllable.getName(),
                                      WCM_DocumentType.getTypeForControllableClass(controllable.getClass()),
                                      controllable.getLocalizedLibrary(), controllable.getWorkflowStatus(),
                                      m_workspace);

      if (s_log.isLoggable(Level.FINEST)) {
        s_log.log(Level.FINEST, "retrieved documentId: " + documentId);
      }
    } else if (p_object instanceof  IdentityReference) {
      if (s_log.isLoggable(Level.FINEST)) {
        s_log.log(Level.FINEST, "Object is a IdentityReference");
      }

      IdentityReference idRef = (IdentityReference) p_object;
      // Each identity reference costs one content service lookup when next() reaches it. Nothing
      // is fetched ahead.
      ObjectSummary objSum = WCM_APIContentService.getObjectSummary(idRef.getID(), m_workspace);

      String objName = (String) objSum.getValue("NAME");

      if (s_log.isLoggable(Level.FINEST)) {
        s_log.log(Level.FINEST, "ObjectSummary: " + objSum);
        s_log.log(Level.FINEST, "IdentityReference: " + idRef);
        s_log.log(Level.FINEST, "fetching documentId");
      }

      documentId = new WCM_DocumentId(idRef, objName,
                                      WCM_DocumentType.getTypeForControllableClass(idRef.getTypeClass()),
                                      objSum.getLibrary(), objSum.getWorkflowStatus(), m_workspace);

      if (s_log.isLoggable(Level.FINEST)) {
        s_log.log(Level.FINEST, "retrieved documentId: " + documentId);
      }
    }

    if (s_log.isLoggable(Level.FINEST)) {
      s_log.exiting("WCM_DocumentIdIterator", "convertObject(Object)");
    }

    // Null for any other type, including a null element. next() and nextId() then return null
    // instead of throwing.
    return documentId;
  }

  /**
   * @see java.util.Iterator#hasNext()
   */
  public boolean hasNext() {
    // This checks only the inner iterator and never converts, so it has no repository cost.
    return m_innerIterator.hasNext();
  }

  /**
   * Returns the next item converted into a DocumentId.
   *
   * @see java.util.Iterator#next()
   */
  public Object next() {
    // Conversion happens per call. A DraftDocumentSummary or IdentityReference may trigger a
    // service lookup on each next().
    return convertObject(m_innerIterator.next());
  }

  /**
   * @see com.ibm.workplace.wcm.api.DocumentIdIterator#nextId()
   */
  public DocumentId nextId() {
    // A null result from convertObject passes through the cast as null.
    return (DocumentId) next();
  }

  /**
   * @see java.util.Iterator#remove()
   */
  public void remove() {
    // Removal is not supported; the inner iterator is never modified.
    throw new UnsupportedOperationException();
  }

  /**
   * @see com.ibm.workplace.wcm.api.DocumentIdIterator#getCount()
   */
  public int getCount() {
    return m_size;
  }

  /**
   * Loads a class by name.
   */
  static Class classForName(String className) {
    try {
      // An unchecked NoClassDefFoundError lets this be called from the static logger initializer.
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
