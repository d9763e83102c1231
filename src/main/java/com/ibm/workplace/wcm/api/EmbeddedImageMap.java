package com.ibm.workplace.wcm.api;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

/**
 * A hash map from image URLs to the files that hold the images.
 */
class EmbeddedImageMap
{

    HashMap m_fileImages = null;

    EmbeddedImageMap()
    {
        m_fileImages = new HashMap();
    }

    /**
     *  add a key to the hash table
     *  url is key
     *  file location is content
     *  @param url the key
     *  @param img the file
     */
    void addImage(String url, File img)
    {
        // Adding a URL that is already present replaces the file stored for it.
        m_fileImages.put(url, img);
    }

    /**
     *  return the entries of the table
     *  (URL to file)
     *  @return iterator of map entries
     */
    Iterator URLIterator()
    {
        // HashMap gives its entries in no set order.
        return m_fileImages.entrySet().iterator();
    }

    /**
     *  return the file location for the associated key
     *  @param url the key
     *  @return File holding File location
     */
    File getImage(String url)
    {
        // Returns null both for an unknown URL and for a URL mapped to null; containsKey tells the
        // two apart.
        return (File) m_fileImages.get(url);
    }

    boolean containsKey(String url)
    {
        return m_fileImages.containsKey(url);
    }

}
