/*
 * Parses a portlet XML document into an in-memory DOM and lists the text of its portlet-name
 * elements. Both constructors end in the stream constructor, which sets up a non-validating parser
 * that merges text, drops comments and leaves entity references unexpanded. The file constructor
 * first loads the whole file into memory. The parsed document is the only state, and
 * getPortletNames reads it; main chains these steps into a command-line listing.
 */
package com.ibm.wps.pb.utils.portlet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

public class PortletXMLHandler {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
            "(C) Copyright Example Vendor Ltd. 2001, 2009 - " +
            "All Rights reserved. US Government Users Restricted Rights " +
            "- Use, duplication or disclosure restricted by GSA ADP " +
            "Schedule Contract with Example Vendor Ltd.";
            
    /**
     * Assigned once by the stream constructor, which either parses successfully or throws, so
     * every constructed handler holds a document.
     */
    private Document portletXMLDoc = null;
    
    /**
     * Reads the file into memory and hands a stream over it to the stream constructor, which does all of the
     * parsing.
     */
    public PortletXMLHandler( String filename ) throws ParserConfigurationException, SAXException, IOException, FileNotFoundException {
        this( readFile( filename ) );
    }

    /**
     * Copies the file in 4096-byte chunks into memory so it is closed before parsing starts; the
     * finally block closes it even when a read throws.
     */
    private static InputStream readFile( String filename ) throws IOException {
        FileInputStream fis = new FileInputStream( filename );
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while( ( n = fis.read( buf ) ) != -1 ) {
                bos.write( buf, 0, n );
            }
            return new ByteArrayInputStream( bos.toByteArray() );
        } finally {
            fis.close();
        }
    }

    public PortletXMLHandler( InputStream is ) throws ParserConfigurationException, SAXException, IOException {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setValidating( false );
        // Coalescing folds CDATA sections into neighbouring text, so a portlet-name normally has a
        // single Text child, which getPortletNames casts.
        dbf.setCoalescing( true );
        dbf.setIgnoringComments( true );
        dbf.setExpandEntityReferences( false );
        // do not resolve external entities or load external DTDs
        dbf.setFeature( "http://xml.org/sax/features/external-general-entities", false );
        dbf.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
        dbf.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false );
        DocumentBuilder db = dbf.newDocumentBuilder();
        portletXMLDoc =  db.parse( is );
    }
    
    public Iterator getPortletNames() {
        Vector v = new Vector();
        // Matches elements anywhere in the tree, in document order, so duplicate names are
        // returned more than once and a document with none yields an empty iterator.
        NodeList nodes = portletXMLDoc.getElementsByTagName ( "portlet-name" );
        for ( int z=0; z<nodes.getLength(); z++ ) {
            Element element = (Element)nodes.item( z );
            // An empty portlet-name element has no first child, so this line throws
            // NullPointerException.
            v.add( ( (Text)element.getFirstChild()).getData() );
        }
        return v.iterator();
    }
    
    public static void main( String[] args ) throws ParserConfigurationException, SAXException, IOException, FileNotFoundException {
        if( args.length < 1 ) {
            System.out.println( "please provide portlet xml file name" );
            // Exits with status 0 even on this usage error.
            System.exit(0);
        }
        PortletXMLHandler xmlh = new PortletXMLHandler( args[0] );
        System.out.println( "------------- PRINTING PORTLETS ----------------" );
        Iterator i = xmlh.getPortletNames();
        while( i.hasNext() ) {
            System.out.println("PORTLET NAME: "+((String)i.next()));
        }
    }
}
