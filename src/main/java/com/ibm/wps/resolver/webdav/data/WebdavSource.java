package com.ibm.wps.resolver.webdav.data;

import com.ibm.portal.resolver.webdav.WebdavContentHandlerFilter;
import com.ibm.portal.resolver.webdav.WebdavXMLReaderFactory;
import com.ibm.portal.resolver.xml.PooledTemplates;

import javax.xml.transform.Source;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.SAXException;

/**
 * Creates SAXSources 
 */
public class WebdavSource
{
    private final static String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government " +
        "Users Restricted Rights - Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Builds a new WebdavXMLReader from the factory on every call. The other overload lets a
     * caller reuse a reader, as WebdavDataSourceImpl does.
     */
    public static Source createSource(javax.xml.transform.Source aBase,
            WebdavContentHandlerFilter filter,
            PooledTemplates idTemplates,
            WebdavXMLReaderFactory fact)
    throws SAXException
    {
        return createSource( new WebdavXMLReader( fact),
                             aBase,
                             filter,
                             idTemplates);
    }
       
   /**
    * Creates the SAXSource from the given reader and a WebdavInputSource.
    * @param xmlReader the reader of the SAXSource.
    * @param aBase the base Source.
    * @param filter the WebdavContentHandlerFilter carried by the input source.
    * @param idTemplates the pooled identity templates.
    * @return SAXSource.
    */
   public static Source createSource(WebdavXMLReader xmlReader,
                                     javax.xml.transform.Source aBase,
                                     WebdavContentHandlerFilter filter, 
                                     PooledTemplates idTemplates)
   {
        // Constructing the SAXSource only pairs the reader with the input source. Nothing is
        // parsed until a consumer reads the SAXSource.
        return new SAXSource(xmlReader, new WebdavInputSource(aBase, filter, idTemplates));
   }

}
