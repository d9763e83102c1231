package com.ibm.workplace.wcm.api;

import com.aptrix.identity.IdentityReference;
import com.aptrix.pluto.cmpnt.CmpntMapper;
import com.aptrix.pluto.control.Controllable;
import com.aptrix.pluto.security.AuthorisationException;
import com.aptrix.util.CodeIntegrityUtils;
import com.ibm.workplace.wcm.api.exceptions.DocumentCreationException;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.presence.connect.cache.Cache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Iterator that delegates to an inner iterator to retrieve its items and lazy
 * fetches the Document objects in batches of ITEMS_PER_BATCH_LOAD.
 * The inner iterator passed to the Iterator ctor returns a set of DocumentId
 * objects; the ids are retrieved and then the documents are
 * returned by next().
 */
class WCM_DocumentIterator implements DocumentIterator {

  /**
   * The inner iterator to fetch items from. The iterator provides
   * DocumentId objects.
   */
  private Iterator m_docIdIterator = null;

  /**
   * The iterator to iterate over in the current batch of ITEMS_PER_BATCH_LOAD.
   */
  private Iterator m_internalIterator = null;

  /**
   * The next document.
   */
  private Document m_nextDocument = null;

  /**
   * true to clone documents, FALSE for READ_ONLY mode.
   */
  private final boolean m_clone;

  /**
   * This is the workspace in which this iterator was created.
   */
  private WCM_Workspace m_workspace = null;

  /** Class logger */
  private static Logger s_log = WCMLogger.getLogger(classForName("com.ibm.workplace.wcm.api.WCM_DocumentIterator"));

  /**
   * Maximum number of items to lazy-load at once.
   */
  private static final int ITEMS_PER_BATCH_LOAD = WCMConfig.getInt("api.document.iterator.batchsize", 350);

  /**
   * This is the ctor that sets the inner iterator to the provided iterator.
   *
   * @param p_iterator iterator of DocumentId objects. non-null. Can be empty.
   * @param p_clone true to clone the documents so they are modifiable, false to be
   *        read-only.
   * @param workspace this is the workspace that the document will be associated with.
   */
  WCM_DocumentIterator(final Iterator p_iterator, final boolean p_clone, final Workspace workspace) {
    CodeIntegrityUtils.checkNotNull("iterator", p_iterator);
    m_docIdIterator = p_iterator;
    m_clone = p_clone;
    m_workspace = (WCM_Workspace) workspace;
    // The first batch is loaded during construction, so creating the iterator already reads from
    // the repository.
    m_internalIterator = populateNextDocumentBatch().iterator();
    // The next document is always held ahead, so hasNext() is a plain null check.
    m_nextDocument = prefetchNextDocument();
  }

  /**
   * Prefetches the next document. We use this so the hasNext method
   * does not need to perform any operations on the underlying Datastore.
   *
   * @return the next document.
   */
  private Document prefetchNextDocument() {
    Document doc = null;

    // A new batch is loaded only once the current one is used up. With the default size of 350,
    // 800 ids load as batches of 350, 350 and 100.
    while (!m_internalIterator.hasNext() && m_docIdIterator.hasNext()) {
      m_internalIterator = populateNextDocumentBatch().iterator();
    }

    if (m_internalIterator.hasNext()) {
      doc = (Document) m_internalIterator.next();
    }

    return doc;
  }

  /**
   * Populates the next ITEMS_PER_BATCH_LOAD number of items and returns them
   * as an in memory list.
   *
   * @return the list of up to ITEMS_PER_BATCH_LOAD documents.
   */
  private List populateNextDocumentBatch() {

    // If the fetch fails, the batch stays empty.
    List docsToReturn = Collections.EMPTY_LIST;
    // push the readOnly flag so that retrieved items are in readOnly mode
    // unless we are clone mode.
   Cache.pushReadOnlyFlag(!m_clone);

    // The read-only flag is popped in finally, so the push and pop stay balanced even when a
    // non-WCM_DocumentId or null id throws.
    try {

      List docIds = new ArrayList();
      // Only published ids go into the bulk request. Drafts are fetched one at a time by
      // getDraft().
      List publishedToGet = new ArrayList(ITEMS_PER_BATCH_LOAD);
      for (int count = 0; count < ITEMS_PER_BATCH_LOAD && m_docIdIterator.hasNext(); count++) {
        // The inner iterator must yield WCM_DocumentId; any other type throws a
        // ClassCastException.
        WCM_DocumentId docId = (WCM_DocumentId) m_docIdIterator.next();
        if (docId == null) {
          throw new IllegalArgumentException();
        }

        docIds.add(docId);

        if (!docId.isDraft()) {
          publishedToGet.add(docId.getId());
        }
      }

      try {
        // One repository call covers all published ids of the batch.
        Iterator publishedIterator = WCM_APIContentService.getMultiple(m_workspace.getReadAccessContext(),
                                                                       (String[]) publishedToGet.toArray(new String[publishedToGet.size()]),
                                                                       m_workspace, true).iterator();
        docsToReturn = fetchDocumentsForBatchPublished(docIds, publishedIterator);
      } catch (RepositoryException e) {
        if (s_log.isLoggable(Level.FINE)) {
          s_log.log(Level.FINE, "", e);
        }
        docsToReturn = Collections.EMPTY_LIST;
      }
    } finally {
      Cache.popReadOnlyFlag();
    }

    return docsToReturn;
  }

  /**
   * Fetches documents for the provided batch of DocumentId objects.
   *
   * @param docIds is the set of DocumentId objects.
   * @param publishedIterator the set of published items to iterate over.
   * @return the list of documents corresponding to the ids (or an empty list if not found)
   * @throws RepositoryException on error.
   */
  private List fetchDocumentsForBatchPublished(final List docIds, final Iterator publishedIterator) throws RepositoryException {

    Iterator docIdIterator = docIds.iterator();
    List docsToReturn = new ArrayList(ITEMS_PER_BATCH_LOAD);

    // Both lists are walked in one pass, which assumes results come back in the order requested.
    // For ids B, C, D with results B, D: B matches, C finds no match and is skipped, and D
    // matches.
    Controllable nextPublished =  null;
    if (publishedIterator.hasNext()) {
      nextPublished = (Controllable) publishedIterator.next();
    }

    while (docIdIterator.hasNext()) {
      WCM_DocumentId docId = (WCM_DocumentId) docIdIterator.next();

      Controllable nextToAdd = null;
      if (docId.isDraft()) {
        nextToAdd = getDraft(docId.getIdentityReference());
      } else {
        // A result is consumed only when it matches, so a missing id does not shift the later
        // results.
        if (nextPublished != null && docId.getId().equals(nextPublished.extractReference().getID())) {
          nextToAdd = nextPublished;
          if (publishedIterator.hasNext()) {
            nextPublished = (Controllable) publishedIterator.next();
          } else {
            nextPublished = null;
          }
        }
      }


      // Ids with no draft or published result are skipped, so a batch may hold fewer documents
      // than ids.
      if (nextToAdd != null) {
        // Load the components of component mappers
        if (nextToAdd instanceof CmpntMapper) {
          ((CmpntMapper) nextToAdd).cmpntIterator();
        }
        try {
          //reset the parentId for WCM_Hierarchical
          Document doc = m_workspace.createControllableWrapper(nextToAdd, false);          
          // The parent id is reset to the lazy marker so it is resolved only when asked for.
          if (doc instanceof WCM_Hierarchical) {
            ((WCM_Hierarchical) doc).setParentId(WCM_Hierarchical.LAZY_LOAD_PARENTID);
          }
          docsToReturn.add(doc);
        } catch (DocumentCreationException e) {
          if (s_log.isLoggable(Level.FINE)) {
            s_log.log(Level.FINE, "", e);
          }
        }
      }
    }

    return docsToReturn;
  }

  /**
   * Gets the draft for the id.
   *
   * @param idr the draft identity reference.
   * @return the Controllable or null if not found.
   * @throws RepositoryException on error.
   */
  private Controllable getDraft(final IdentityReference idr) throws RepositoryException {
    Controllable controllable = null;

    try {
      // Not-found and authorization failures give null, so that draft is skipped. Other
      // RepositoryExceptions propagate to the caller.
      controllable = WCM_APIContentService.getDraftLazy(m_workspace.getReadAccessContext(), idr, m_workspace);
    } catch (ItemNotFoundException e) {
      if (s_log.isLoggable(Level.FINE)) {
        s_log.log(Level.FINE, "", e);
      }
    } catch (AuthorisationException e) {
      if (s_log.isLoggable(Level.FINE)) {
        s_log.log(Level.FINE, "", e);
      }
    }

    return controllable;
  }

  /**
   * @see java.util.Iterator#hasNext()
   */
  public boolean hasNext() {
    return m_nextDocument != null;
  }

  /**
   * Performs the same function as nextDocument().
   *
   * @see java.util.Iterator#next()
   */
  public Object next() {
    return nextDocument();
  }

  /**
   * @see com.ibm.workplace.wcm.api.DocumentIterator#nextDocument()
   */
  public Document nextDocument() {
    // Once the iteration is exhausted this returns null rather than throwing
    // NoSuchElementException.
    Document doc = m_nextDocument;
    m_nextDocument = prefetchNextDocument();
    return doc;
  }

  /**
   * @see java.util.Iterator#remove()
   */
  public void remove() {
    throw new UnsupportedOperationException();
  }

  /**
   * Loads a class by name.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
