/*
 * Loads a portlet archive by extracting it into a folder under the temporary directory that is
 * named after the archive's base name. It then parses WEB-INF/portlet.xml, creating one
 * RealPortletDefinition per portlet element with its preference name/value pairs. Finally, for
 * each portlet whose preferences name a WSDL file, it resolves that path inside the extracted
 * folder, reads it as JSR 168 metadata and attaches it to the definition. All of this runs in the
 * constructor in a fixed order, because parsing and path resolution both read the extracted folder
 * path that extraction sets.
 */
package com.ibm.wps.propertybroker.tools;

import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.wps.pb.utils.wsdl.WSDLFileNotValidException;
import com.ibm.wps.pb.utils.wsdl.WSDLReaderExtension;
import com.ibm.wps.util.ArchiveExtracter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.NodeIterator;
import org.xml.sax.SAXException;

public class RealWarFile extends AbstractWarFile
{
    /**
     * Preference whose value is the WSDL location, relative to the extracted archive root and
     * starting with a separator, because resolveInExtractedWar appends it directly.
     */
    private static final String WSDL_FILE_PREFERENCE_NAME = "com.ibm.portal.propertybroker.wsdllocation";
    private String iWarFilePath;
    private String iWarFileName;
    /**
     * Set by extractZipFile without a trailing separator and read by analyzePortletXML and
     * resolveInExtractedWar, so neither may run before extraction.
     */
    private String iExtractedWarFilePath;
    /**
     * Starts with a separator because it is appended to iExtractedWarFilePath, which has none at
     * its end.
     */
    private String PORTLET_XML_PATH = File.separator + "WEB-INF" + File.separator + "portlet.xml";
    public RealWarFile(String path) throws IOException, ParserConfigurationException, FactoryConfigurationError, SAXException, TransformerException, WSDLFileNotValidException
    {
        super(path);
        // Must be assigned before extractZipFile, which derives the folder name from it.
        iWarFilePath = path;

        //Expand the ZIP file to some temporary directory.
        iExtractedWarFilePath = extractZipFile();

        //Analyze the portlet XML file and load its metadata.
        this.analyzePortletXML();

        Iterator it = iPortlets.iterator();
        while (it.hasNext())
        {
            // analyzePortletXML fills iPortlets with RealPortletDefinition objects, which this
            // cast relies on.
            RealPortletDefinition pdef = (RealPortletDefinition)it.next();

            //Find the WSDL file name.
            String wsdlFilePath = pdef.getPreferences().getPreferenceValue(WSDL_FILE_PREFERENCE_NAME);
            if (wsdlFilePath != null)
            {
                //Read the metadata for the property broker interface from the WSDL file.
                File wsdlFile = resolveInExtractedWar(wsdlFilePath);
                // The stream is closed in the finally block even when WSDL reading throws, and any
                // such exception ends the constructor without processing the remaining portlets.
                FileInputStream wsdlStream = new FileInputStream(wsdlFile);
                try
                {
                    pdef.setPropertyBrokerInformation(WSDLReaderExtension.getWSDLExtensions(wsdlFile.getName(),wsdlStream,PortletAPIVersion.JSR_168));
                }
                finally
                {
                    wsdlStream.close();
                }
            }
        }
    }

    private void analyzePortletXML() throws ParserConfigurationException, FactoryConfigurationError, SAXException, IOException, TransformerException
    {
        //Read the portlet.xml file to find out what portlets are on this WAR file.
        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
        //Do not resolve external entities from the archive's descriptor.
        dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        DocumentBuilder db = dbFactory.newDocumentBuilder();
        Document doc = db.parse(new File(iExtractedWarFilePath + PORTLET_XML_PATH));
        //get the document
        Element portletsxml = doc.getDocumentElement();

        //parse out the individual portlets, one by one.
        NodeIterator iterator = XPathAPI.selectNodeIterator(portletsxml, "//portlet");
        Node outputTargetActionNode = null;
        // getElementsByTagName searches all descendants, so the first matching element anywhere in
        // the portlet's subtree is used.
        while ((outputTargetActionNode = iterator.nextNode()) != null) {
            assert outputTargetActionNode.getNodeType() == Node.ELEMENT_NODE;

            //Alright, first up is the portlet name
            Element portletNameElement = (Element)outputTargetActionNode;
            // Requires a portlet-name element with a child node; the text of the first one becomes
            // the definition's name.
            Node nameTextNode = portletNameElement.getElementsByTagName("portlet-name").item(0).getFirstChild();
            String portletName = nameTextNode.getNodeValue();

            RealPortletDefinition pdef = new RealPortletDefinition(portletName);
            iPortlets.add(pdef);

            //Check whether this WAR file has portlet preferences.
            Element portletPreferencesRootElement = (Element)portletNameElement.getElementsByTagName("portlet-preferences").item(0);
            if (portletPreferencesRootElement != null)
            {
                NodeList portletPreferencesList = portletPreferencesRootElement.getElementsByTagName("preference");
                for (int i=0;i<portletPreferencesList.getLength();i++)
                {
                    Element portletPreference = (Element)portletPreferencesList.item(i);

                    //Parse out the preference element.
                    Node preferenceName = portletPreference.getElementsByTagName("name").item(0).getFirstChild();
                    String preferenceNameString = preferenceName.getNodeValue();

                    Node preferenceValueElement = portletPreference.getElementsByTagName("value").item(0);
                    // A missing value element or an empty one such as <value/> gives null, and
                    // that preference is then not recorded; only the first value of a multi-valued
                    // preference is kept.
                    Node preferenceValue = preferenceValueElement == null ? null : preferenceValueElement.getFirstChild();
                    if (preferenceValue != null)
                    {
                        String preferenceValueString = preferenceValue.getNodeValue();
                        pdef.getPreferences().setPreference(preferenceNameString,preferenceValueString);
                    }
                }
            }
        }
    }

    /**
     * Example: with the archive extracted to /tmp/app, "/WEB-INF/x.wsdl" becomes
     * /tmp/app/WEB-INF/x.wsdl and is accepted, while "/../x.wsdl" canonicalizes to /tmp/x.wsdl and
     * is rejected with an IOException.
     */
    private File resolveInExtractedWar(String relativePath) throws IOException
    {
        File base = new File(iExtractedWarFilePath).getCanonicalFile();
        File file = new File(iExtractedWarFilePath + relativePath);
        // The appended separator stops a sibling such as /tmp/app2 from passing as a prefix match
        // for /tmp/app, and canonical paths resolve ".." segments before the comparison.
        if (!file.getCanonicalPath().startsWith(base.getPath() + File.separator))
        {
            throw new IOException("WSDL file location is outside the extracted archive: " + relativePath);
        }
        return file;
    }

    private String extractZipFile() throws IOException
    {
        //Extract the .ZIP file with the portlets to a subdirectory of the temporary directory.
        int filenameStartIndex = iWarFilePath.lastIndexOf("\\");
        int filedotIndex = iWarFilePath.lastIndexOf(".");

        iWarFileName = iWarFilePath.substring(filenameStartIndex+1,filedotIndex);

        File zipFileToExtract = new File(iWarFilePath);
        // Archives with the same base name map to the same folder.
        File destination = new File(System.getProperty("java.io.tmpdir")+File.separator+iWarFileName);
        //JAR files are extracted into the temp dir as the archive file name (without .jar) as a sub-directory
        FileInputStream zipStream = new FileInputStream(zipFileToExtract);
        try
        {
            ArchiveExtracter.extract(zipStream, destination);
        }
        finally
        {
            zipStream.close();
        }


        // Matches the destination path.
        return System.getProperty("java.io.tmpdir")+File.separator+iWarFileName;
    }
}
