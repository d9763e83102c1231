package com.ibm.portal.content;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Markup;

import java.io.IOException;
import java.util.zip.ZipInputStream;

/**
 * Interface for portal content pages with static content - e.g. html pages.
 */
public interface StaticContentPage extends ContentPage, DisplayOptions {
    
    
    /**
     * Returns the absolute path of the file of this page, or null if
     * that value has not been set.
     * 
     * @return The path of the file of this page, or null if not set.
     */
    public String getFileName(Markup markup) throws ModelException;

    /**
     * Returns the absolute path of the file of this page, or null if
     * that value has not been set.
     * 
     * @return The path of the file of this page, or null if not set.
     */
    public String getFileName(String languageTag);
    
    /**
     * Returns the binary content of the file of this page,
     * using the passed Markup to determine if the mime type is a valid markup.  
     * 
     * @return The content of the file of this page
     * @throws IOException
     */
    public byte[] getStaticContent(Markup markup) throws IOException, ModelException;

    
    /**
     * Returns the binary content of the file of this page.
     * 
     * @return The content of the file of this page
     * @throws IOException e.g. if the page is not found
     */
    public byte[] getStaticContent(String languageTag) throws IOException;

    
    /**
     * Returns the binary content of the file of this page
     * on a ZipInputStream.
     * 
     * @return The ZipInputStream for the file of this page
     * @throws IOException e.g. if the page is not found
     * @throws ModelException
     */
    public ZipInputStream getZipInputStream(Markup markup) throws IOException, ModelException;

    
    /**
     * Returns the binary content of the file of this page
     * on a ZipInputStream.
     * 
     * @return The ZipInputStream for the file of this page
     * @throws IOException e.g. if the page is not found
     */
    public ZipInputStream getZipInputStream(String languageTag) throws IOException;

}
