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
import com.ibm.wps.services.Service;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Hashtable;

/**
 * <p>
 * An abstract class defining the interface for accessing Juru <code>Sindex</code> via Jetspeed Service layer.
 * </p>
 */
public abstract class SearchIndexService extends Service
{
    /**
     *  Constructor
     */
    public SearchIndexService()
    {
    }  

    /**
     * Assigns a directory from which an index will be retrieved.
     *@param indexDir The directory containing the index.
     */
    public abstract void setIndexDirectory(String indexDir)
        throws IOException, ClassNotFoundException, FileNotFoundException, IndexDoesNotExistException;
    
    /**
     * Adds a document to the index.
     *@param doc The <code>Document</code> object of the added document.
     */
    public abstract void addDocument(Document doc)
        throws JuruException, IOException, DocumentAlreadyExistsException;

    /**
     * Adds a document to the index.
     * @param doc The document to be added.
     * @param Text The text of the document to be added.
     */
    public abstract void addDocument(Document doc, String Text)
        throws JuruException, IOException, DocumentAlreadyExistsException;
    

    /**
     * Adds a document to the index.
     * @param doc The document to be added.
     * @param Text The text of the document to be added.
     * @param categories An array containing the categories the document will be included in.
     */
    public abstract void addDocument(Document doc, String Text, String[] categories)
        throws JuruException, IOException, DocumentAlreadyExistsException, InstantiationException;

    /**
     * Adds a document to the index.  
     * @param sd The <code>StringDocument</code>  object containing 
     *        the document to be added.
     */
    public abstract void addDocument(StringDocument sd)
        throws JuruException, IOException, DocumentAlreadyExistsException;
        

    /**
     * Clears the index.
     */
    public abstract void clearIndex()
        throws JuruException, ClassNotFoundException, InstantiationException, IOException, IllegalAccessException;


    /**
     * Closes an index.
     */
    public abstract void closeIndex()
        throws JuruException, ClassNotFoundException, IOException, InstantiationException, IllegalAccessException;
        

    /**
     * Commits added and deleted documents to the index.
     */
    public abstract void commit()
        throws JuruException, ClassNotFoundException, InstantiationException, IOException, IllegalAccessException;


    /**
     * Creates an index in the given location.
     *@param indexDir The directory in which to create the index.
     */
    public abstract void createIndex(String indexDir)
        throws JuruException, IndexExistException, ClassNotFoundException, InstantiationException, IOException, IllegalAccessException;


    /**
     * Creates an index in the given location.
     *@param indexDir The directory in which to create the index.
     *@param stopList The list of stopwords used to create the index.
     */
    public abstract void createIndex(String indexDir, Hashtable stopList)
        throws JuruException, IndexExistException, ClassNotFoundException, InstantiationException, IOException, IllegalAccessException;

    /**
     * Deletes the index.
     */
    public abstract void deleteIndex()
        throws JuruException, ClassNotFoundException, InstantiationException, IOException, IllegalAccessException;

    /**
     * Run the crawler on the index.
     *
     *@param rootUrl  The root URL.
     */
    public abstract void doRunCrawler(String rootUrl)
        throws CrawlerRunningException, JuruException;

    /**
     * Returns a Hashtable with the crawler properties.
     *
     * @return A Hashtable containing the relevant crawling parameters.
     */
    public abstract Hashtable getCrawlerProperties()
        throws JuruException;
    

    /**
     * Returns the directory containing the index.
     *
     * @return The directory containing the index.
     */
    public abstract String getDirectory()
        throws JuruException;
        

    /**
     * Retrieve a given Sindex object.
     *@param indexDir The directory in which the index is located.
     */
    public abstract Sindex getIndexObject(String indexDir)
        throws JuruException, ClassNotFoundException, IOException, FileNotFoundException, IndexDoesNotExistException;


    /**
     * Returns the status of the index.
     * @return An <code>IndexStatus</code> object.
     */
    public abstract IndexStatus getIndexStatus()
        throws JuruException;
        
        
    /**
     * Returns the level of the given Sindex.
     *@return SindexLevel as a String.
     */  
    public abstract String getSindexLevel()
        throws JuruException;

    
    /**
     * Merges smaller indices into bigger ones.
     */
    public abstract void compact()
        throws ClassNotFoundException, FileNotFoundException, IllegalAccessException, JuruException,
            InstantiationException, IOException;

    /**
     * Removes a document from the index.
     * @param dName The name of the document to be removed.
     */
    public abstract void removeDocument(String dName)
        throws IOException, JuruException;

    /**
     * Sets the Crawler Properties.
     *
     * @param prop A Hashtable containing the relevant parameters for crawling.
     */
    public abstract void setCrawlerProperties(Hashtable prop)
        throws JuruException;
    

    /**
     * Update the index according to the given descriptors.
     *
     * @param uDescriptor An array of <code>UpdateDescriptor</code>.
     */
    public abstract void updateDocuments(UpdateDescriptor[] uDescriptor)
        throws JuruException, ClassNotFoundException, InstantiationException, IOException, IllegalAccessException;

}
