/*
 * Writes the opening request root element with fixed attributes that declare an update request,
 * the schema location and create-oids. It adds export-mapping only when the source tag asks for
 * mapping.
 */
package com.ibm.wps.migration.xforms.xformers;

import com.ibm.wps.migration.xforms.helpers.OutputHandlerHelper;

import java.io.BufferedWriter;
import java.io.IOException;

import org.xml.sax.Attributes;

/**
 * This class takes request Tag infomation and writes
 * the corresponding request tag.
 * 
 */
 
public class RequestTagXFormer implements TagXFormer
{


    Attributes m_attrs;
    BufferedWriter m_bw;

    /**
     * Constructor for this class.
     */
    public RequestTagXFormer(BufferedWriter bw, Attributes attrs )
    {
        m_bw = bw;
        m_attrs = attrs;
    }


    public void xformTag() throws IOException
    {
        
        m_bw.write("<");
        m_bw.write("request");
        OutputHandlerHelper.printAttr("type", "update", m_bw);
        OutputHandlerHelper.printAttr("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance", m_bw);
        OutputHandlerHelper.printAttr("xsi:noNamespaceSchemaLocation", "PortalConfig_1.2.xsd", m_bw);
        OutputHandlerHelper.printAttr("create-oids", "true", m_bw);
        // A null attribute set is tolerated and simply omits export-mapping.
        if (m_attrs != null)
        {
            String incmapVal = m_attrs.getValue( "include-mapping" );
            // Only presence is tested, so include-mapping with any value, even false, produces
            // export-mapping true.
            if ( incmapVal != null )
            {
                OutputHandlerHelper.printAttr("export-mapping", "true", m_bw );
            }
        }
        // The element stays open so that the converted configuration can be written inside it.
        m_bw.write(">");
        
    }
}
