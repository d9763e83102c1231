package com.ibm.wps.resolver.webdav.data;

import com.ibm.portal.resolver.webdav.WebdavContentHandlerFilter;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.helper.xml.TransformationInputSource;
import com.ibm.wps.state.logging.DebugParserBase;

import java.io.IOException;
import java.util.Map;

import javax.xml.transform.Source;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
* Input source that carries the filter for the webdav content.
*/
public class WebdavInputSource extends TransformationInputSource
{
    public static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
        + "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government "
        + "Users Restricted Rights - Use, duplication or disclosure restricted by "
        + "GSA ADP Schedule Contract with IBM Corp.";
    
    protected static final int LOG_LEVEL = 111;
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(WebdavInputSource.class);

    /**
     * Carried with the base source so a reader can retrieve it through
     * getWebdavContentHandlerFilter.
     */
    private final WebdavContentHandlerFilter filter;

    /**
     * Constructor for WebdavInputSource.
     * @param src the base Source (before the transformation occurs)
     * @param filter the WebdavContentHandlerFilter to be used to produce that Xslt transform layer.
     * @param idTemplates the pooled identity templates
     */
    public WebdavInputSource(Source src, WebdavContentHandlerFilter filter, PooledTemplates idTemplates)    
   {
        super(src, idTemplates);

        this.filter = filter;
    }

    /**
     * Filters the XMLReader so as to dump information out.
     * @see DebugParser#getDumpReader(Map)
     */
    public XMLReader getDumpReader( Map aArgs )
    {
        // Chains to the parent's dump reader, so a dump shows the base transformation input as
        // well as the filter.
        return new DebugParserBase(this, aArgs, super.getDumpReader(aArgs))
        {
            public void dump( Object aArgs )
            throws SAXException, IOException
            {
                dumpObject( "filter", WebdavInputSource.this.filter );
            }
        };
    }

    
    /**
     * Returns the filter.
     * @return WebdavContentHandlerFilter
     */
    public WebdavContentHandlerFilter getWebdavContentHandlerFilter()
    {
        return filter;
    }
}
