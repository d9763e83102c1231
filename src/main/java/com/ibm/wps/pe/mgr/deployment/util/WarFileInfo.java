/*
 * Holds the file name, short file name, and the portlet and web descriptor encodings and streams
 * given to the constructor, and hands each back unchanged through a getter. Nothing here reads,
 * copies or closes the streams.
 */
package com.ibm.wps.pe.mgr.deployment.util;

import java.io.InputStream;

public class WarFileInfo
{

    /**
     * The fields have package access, so code in this package can reassign them after
     * construction. The getters return whatever is stored, null included.
     */
    String _fileName  = null;
    String _shortFileName  = null;
    String _portletXmlEncoding  = null;
    String _webXmlEncoding  = null;
    InputStream _portletXmlStream = null;
    InputStream _webXmlStream  = null;

    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, "
            + "(C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights "
            + "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor";

    /**
     * Holds the file names, the descriptor encodings and the descriptor streams of a WAR file.
     */
    public WarFileInfo(String fileName, String shortFileName, String portletXmlEncoding, InputStream portletXmlStream, String webXmlEncoding, InputStream webXmlStream)
    {
        // constructor
        _fileName = fileName;
        _shortFileName = shortFileName;
        _portletXmlEncoding = portletXmlEncoding;
        _portletXmlStream = portletXmlStream;
        _webXmlEncoding = webXmlEncoding;
        _webXmlStream = webXmlStream;

    }


    public String   getFileName()               {return _fileName;}
    public String   getPortletXmlEncoding()             {return _portletXmlEncoding;}
    /**
     * Returns the same stream object on every call, so whatever one caller reads from it is gone
     * for any later caller.
     */
    public InputStream  getPortletXmlStream()        {return _portletXmlStream;}
    public String   getShortFileName()          {return _shortFileName;}
    public String   getWebXmlEncoding()         {return _webXmlEncoding;}
    public InputStream  getWebXmlStream()       {return _webXmlStream;}

}
