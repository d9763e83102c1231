/*
 * Reads data from an IBM i system's integrated file system through the AS400 toolkit. One method
 * parses an XML file there and returns the value of the first node that an XPath expression
 * selects. The other lists the names of a directory's subdirectories. Both methods use one shared
 * AS400 object, which is created on first use unless setSystem supplied one earlier. Errors are
 * printed and turned into empty results instead of being thrown.
 */
package com.ibm.wps.depcheck;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.IFSFile;
import com.ibm.as400.access.IFSFileInputStream;

import java.io.InputStream;
import java.util.Vector;

import org.apache.xerces.parsers.DOMParser;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ISeriesUtils
{

    /**
     * Shared by both lookups; it is null until setSystem or the first getSystem call.
     */
    private static AS400 system = null;

    public static String os400getXMLProperty(String fileLoc,
        String xpath)
    {
        // This empty default is returned when the file can't be read, parsing fails or no node
        // matches.
        String value = "";
        InputStream iStream = null;
        try
        {
            // get the file and its content as an input stream
            iStream = new IFSFileInputStream(getSystem(),
                fileLoc);
            // now parse the io stream into usable documents.
            DOMParser parser = new DOMParser();
            final String feature = "http://apache.org/xml/features/nonvalidating/load-external-dtd";
            try
            {
                // With this feature off, no external DTD is fetched; if the feature can't be set,
                // the error is only printed and parsing goes ahead.
                parser.setFeature(feature, false);
            }
            catch (SAXException e)
            {
                System.out.println("error in setting up parser feature: "
                    + feature + ": " + e);
            }
            try
            {
                // keep external entities out of the parsed document
                parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
                parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            }
            catch (SAXException e)
            {
                System.out.println("error in disabling external entities: " + e);
            }
            InputSource finput = new InputSource(iStream);
            parser.parse(finput);
            Document doc = parser.getDocument();
            // Under DOM rules an element node's value is null, so the expression should select a
            // text or attribute node, such as "/a/b/text()" or "/a/@x"; otherwise null is
            // returned.
            Node theNode = XPathAPI.selectSingleNode(doc, xpath);
            if (theNode != null)
            {
                value = theNode.getNodeValue();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (iStream != null)
            {
                try
                {
                    iStream.close();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }

    public static Vector listOS400Subdirectories(String start)
    {
        int count = -1;
        // An empty Vector is returned for a null start, a path that doesn't exist, a
        // non-directory, or any exception.
        Vector result = new Vector();
        try
        {
            if (start != null)
            {
                IFSFile theDir = new IFSFile(getSystem(), start);
                if (theDir.exists() && theDir.isDirectory())
                {
                    Vector dirs = new Vector();
                    IFSFile[] files = theDir.listFiles();
                    for (int index = 0; index < files.length; index++)
                    {
                        IFSFile aFile = files[index];
                        if (aFile.isDirectory())
                        {
                            String name = aFile.getName();
                            // Directories with empty names are skipped.
                            if (name.length() > 0)
                            {
                                dirs.add(name);
                            }
                        }
                    }
                    // The result is replaced only after the whole listing succeeds, so an
                    // exception partway through still yields an empty Vector.
                    result = dirs;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    public static void setSystem(AS400 sys)
    {
        system = sys;
    }

    private static AS400 getSystem()
    {
        if (system == null)
        {
            system = new AS400();
        }

        return system;
    }

}
