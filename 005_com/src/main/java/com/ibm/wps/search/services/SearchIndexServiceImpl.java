package com.ibm.wps.search.services;

import com.ibm.hrl.juru.Document;
import com.ibm.hrl.juru.DocumentAlreadyExistsException;
import com.ibm.hrl.juru.JuruException;
import com.ibm.hrl.juruInterface.CrawlerRunningException;
import com.ibm.hrl.juruInterface.IndexDoesNotExistException;
import com.ibm.hrl.juruInterface.IndexExistException;
import com.ibm.hrl.juruInterface.IndexStatus;
import com.ibm.hrl.juruInterface.Sindex;
import com.ibm.hrl.juruInterface.StringDocument;
import com.ibm.hrl.juruInterface.UpdateDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Hashtable;

import org.apache.jetspeed.portlet.service.spi.PortletServiceConfig;

/**
 * <p>
 * Implementation class for the Juru SearchIndexService.
 * </p>
 */
public class SearchIndexServiceImpl extends SearchIndexService {

    // String to define the error message in case another method is called without setting the index directory first
    public static final String NO_INDEX_ERR = "No index directory set. Use method setIndexDirectory() to set this value.";

    // The Sindex instance
    private Sindex index;

    /**
     * Constructs a new indexer object and sets it up.
     *
     */
    public SearchIndexServiceImpl() {
        // Jetspeed builds the service through this no-argument constructor. No index is opened
        // here; setIndexDirectory or createIndex must do that.
        super();
        // A null index is the "no index set" state. Every method except setIndexDirectory and
        // createIndex checks for it and throws a JuruException.
        index = null;
    }

    /**
     * Adds a document to the index.
     *@param doc The <code>Document</code> object of the added document.
     */
    public void addDocument(Document doc)
        throws JuruException, IOException, DocumentAlreadyExistsException {
            
        // The check turns a missing index into the declared JuruException instead of a
        // NullPointerException. Every guard below uses the same text as NO_INDEX_ERR.
        if (index == null) {
            throw new JuruException(
                "No index directory set. Use method setIndexDirectory() to set this value.");
        }
        index.addDocument(doc);
    }

    /**
     * Adds a document to the index.
     * @param doc The document to be added.
     * @param Text The text of the document to be added.
     */
    public void addDocument(Document doc, String Text)
        throws JuruException, IOException, DocumentAlreadyExistsException {
        if (index == null) {
            throw new JuruException(
                "No index directory set. Use method setIndexDirectory() to set this value.");
        }
        index.addDocument(doc, Text);
    }

    /**
     * Adds a document to the index.
     * @param doc The document to be added.
     * @param Text The text of the document to be added.
     * @param categories An array containing the categories the document will be included in.
     */
    public void addDocument(Document doc, String Text, String[] categories)
        throws JuruException, IOException, DocumentAlreadyExistsException, InstantiationException {
        if (index == null) {
            throw new JuruException(
                "No index directory set. Use method setIndexDirectory() to set this value.");
        }
        index.addDocument(doc, Text, categories);
    }

    /**
     * Adds a document to the index.
     * @param sd The <code>StringDocument</code>  object containing 
     *        the document to be added.
     */
    public void addDocument(StringDocument sd)
        throws JuruException, IOException, DocumentAlreadyExistsException {
        if (index == null) {
            throw new JuruException(
                "No index directory set. Use method setIndexDirectory() to set this value.");
        }
        index.addDocument(sd);
    }

    /**
     * Clears the index.
     * @throws JuruException if no index directory has been set.
     */
    public void clearIndex()
        throws JuruException, ClassNotFoundException, InstantiationException, IOException, IllegalAccessException {
        if (index == null) {
            throw new JuruException(
                "No index directory set. Use method setIndexDirectory() to set this value.");
        }
        index.clearIndex();
    }

    /**
     * Closes the directory containing the index.
     */
    public void closeIndex()
        throws JuruException, ClassNotFoundException, IOException, InstantiationException, IllegalAccessException {
        // The field keeps pointing at the closed index. Later calls pass this guard and go to the
        // closed Sindex.
        if (index == null) {
            throw new JuruException(
                "No index directory set. Use method setIndexDirectory() to set this value.");
        }
        index.closeIndex();
    }

    /**
     * Commits added and deleted documents to the index.
     */
    public void commit()
        throws JuruException, ClassNotFoundException, InstantiationException, IOException, IllegalAccessException {
        if (index == null) {
            throw new JuruException(
                "No index directory set. Use method setIndexDirectory() to set this value.");
        }
        index.commit();
    }

    /**
     * Creates the index in the given location.
     *@param indexDir The directory in which to create the index.
     */
    public void createIndex(String indexDir)
        throws JuruException, IOException, IndexExistException, ClassNotFoundException, InstantiationException, IllegalAccessException {
        // A null stop list is passed straight on to Sindex.createIndex.
        createIndex(indexDir, null);
    }

    /**
     * Creates the index in the given location and opens it.
     * If opening the new index fails, no index is set.
     *@param indexDir The directory in which to create the index.
     *@param stopList The list of stopwords used to create the index.
     */
    public void createIndex(String indexDir, Hashtable stopList)
        throws JuruException, IOException, IndexExistException, ClassNotFoundException, InstantiationException, IllegalAccessException {
        // If creation fails, for example with IndexExistException, the method exits here and the
        // previously opened index, if any, stays in use.
        Sindex.createIndex(indexDir, stopList);
        // Once the index exists on disk, any failure to open it is reported to the caller as a
        // JuruException, and the next guarded call reports "No index directory set".
        try {
            index = Sindex.getIndex(indexDir);
        } catch (Exception exc) {
            // Any previously opened index is dropped too. The service is left with no index rather
            // than the old one.
            index = null;
            throw new JuruException(exc.toString());
        }
    }

    /**
     * Deletes the index.
     * @throws JuruException if no index directory has been set.
     */
    public void deleteIndex()
        throws JuruException, ClassNotFoundException, InstantiationException, IOException, IllegalAccessException {
        // After deletion the field still refers to the deleted index, so the guard does not stop
        // later calls.
        if (index == null) {
            throw new JuruException(
                "No index directory set. Use method setIndexDirectory() to set this value.");
        }
        index.deleteIndex();
    }

    /**
     * Run the crawler on the index.
     *
     *@param rootUrl  The root URL.
     *@throws JuruException if no index directory has been set.
     */
    public void doRunCrawler(String rootUrl)
        throws JuruException, CrawlerRunningException {
        if (index == null) {
            throw new JuruException(
                "No index directory set. Use method setIndexDirectory() to set this value.");
        }
        index.doRunCrawler(rootUrl);
    }

    /**
     * Returns a Hashtable with the crawler properties.
     *
     * @return A Hashtable containing the relevant crawling parameters.
     *@throws JuruException if no index directory has been set.
     */
    public Hashtable getCrawlerProperties()
        throws JuruException {
        if (index == null) {
            throw new JuruException(
                "No index directory set. Use method setIndexDirectory() to set this value.");
        }
        return index.getCrawlerProperties();
    }

    /**
     * Returns the directory containing the index.
     *
     * @return The directory containing the index.
     * @throws JuruException if no index directory has been set.
     */
    public String getDirectory()
        throws JuruException {
        if (index == null) {
            throw new JuruException(
                "No index directory set. Use method setIndexDirectory() to set this value.");
        }
        return index.getDirectory();

    }

    /**
     * Retrieve a given sindex object.
     *@param indexDir The directory in which the index is located.
     */
    public Sindex getIndexObject(String indexDir)
        throws JuruException, ClassNotFoundException, IOException, FileNotFoundException, IndexDoesNotExistException {
        // The guard only requires that some index is already set. The index returned is the one at
        // indexDir, which may differ from the current one.
        if (index == null) {
            throw new JuruException(
                "No index directory set. Use method setIndexDirectory() to set this value.");
        }
        // The result is not stored, so the service keeps working on its current index.
        return Sindex.getIndex(indexDir);
    }

    /**
     * Returns the status of the index.
     * @return An <code>IndexStatus</code> object.
     * @throws JuruException if no index directory has been set.
     */
    public IndexStatus getIndexStatus()
        throws JuruException {
        if (index == null) {
            throw new JuruException(
                "No index directory set. Use method setIndexDirectory() to set this value.");
        }
        return index.getIndexStatus();
    }

    /**
     * Returns the level of the given sindex.
     *@return SindexLevel as a String.
     *@throws JuruException if no index directory has been set.
     */
    public String getSindexLevel()
        throws JuruException {
        if (index == null) {
            throw new JuruException(
                "No index directory set. Use method setIndexDirectory() to set this value.");
        }
        return index.getSindexLevel();

    }

    /**
     * Merges smaller indices into bigger ones.
     * <P><code>index.merge()</code></p>
     */
    public void compact()
        throws ClassNotFoundException, FileNotFoundException, IllegalAccessException, JuruException,
            InstantiationException, IOException {
        if (index == null) {
            throw new JuruException(
                "No index directory set. Use method setIndexDirectory() to set this value.");
        }
        // Compaction is done by Sindex.merge.
        index.merge();
    }

    /**
     * Removes a document from the index.
     * @param dName The name of the document to be removed.
     */
    public void removeDocument(String dName)
        throws IOException, JuruException {
        if (index == null) {
            throw new JuruException(
                "No index directory set. Use method setIndexDirectory() to set this value.");
        }
        index.removeDocument(dName);

    }

    /**
     * Sets the Crawler Properties.
     *
     * @param prop A Hashtable containing the relevant parameters for crawling.
     * @throws JuruException if no index directory has been set.
     */
    public void setCrawlerProperties(Hashtable prop)
        throws JuruException {
        if (index == null) {
            throw new JuruException(
                "No index directory set. Use method setIndexDirectory() to set this value.");
        }
        index.setCrawlerProperties(prop);

    }

    /**
     * Update the index according to the given descriptors.
     *
     * @param uDescriptor An array of <code>UpdateDescriptor</code>.
     */
    public void updateDocuments(UpdateDescriptor[] uDescriptor)
        throws JuruException, ClassNotFoundException, InstantiationException, IOException, IllegalAccessException {
        if (index == null) {
            throw new JuruException(
                "No index directory set. Use method setIndexDirectory() to set this value.");
        }
        index.updateDocuments(uDescriptor);
    }

    /**
     * Initialize the service. No actions needed.
     */
    public void init(PortletServiceConfig conf) {
    }

    /**
     * Shutdown the service. No actions needed.
     */
    public void destroy() {
    }

    /**
     * This function is used to assign a directory from which an index will be retrieved. 
     * It acts like a <code>getIndex()</code> method. Note that until an index is set, 
     * by this method or by <code>createIndex()</code>, the other methods throw an exception.
     *@param indexDir The directory containing the index.
     *@throws <code>getIndex()</code> exceptions (see details).
     */
    public void setIndexDirectory(String indexDir)
        throws IOException, ClassNotFoundException, FileNotFoundException, IndexDoesNotExistException {
            // The field is assigned only if getIndex returns. On any exception the previously set
            // index, or null, is kept.
            index = Sindex.getIndex(indexDir);

    }

}
