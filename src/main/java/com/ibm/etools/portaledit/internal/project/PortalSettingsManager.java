package com.ibm.etools.portaledit.internal.project;

import com.ibm.etools.portaledit.PortalEditPlugin;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.SerializerFactory;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Reads and writes the .portalsettings XML file in the project root. The single instance is
 * created lazily on first use.
 */
public class PortalSettingsManager {

    public final static String settingFile = ".portalsettings"; //$NON-NLS-1$
    
    static PortalSettingsManager portalSettingsManager;
     
    static PortalSettingsManager getInstance() {
        if (portalSettingsManager == null)
            portalSettingsManager = new PortalSettingsManager();
        return portalSettingsManager;
    }
   
    
    /**
     * Loads the settings stored in the given project.
     */
    PortalSettings load(IProject project) {
        Document document = getDocument(project);
        return new PortalSettingsImpl(document);
    }
    
    /**
     * Stores the given settings into the settings file of the given project.
     */
    void save(IProject project, PortalSettings settings) {
        // The file is re-read and the values are stored into that document, so other content
        // already in the file is kept.
        PortalSettingsImpl psimpl = (PortalSettingsImpl)settings;
        Document document = getDocument(project);
        psimpl.store(document);
        saveDocument(project, document);
    }
    
    private void saveDocument(IProject project, Document document) {
        IFile file = project.getFile(settingFile);
        try {
          // Writes straight to the file-system location instead of through IFile, so the workspace
          // is not notified of the change by this write.
          FileOutputStream fos = new FileOutputStream(file.getLocation().toString());
          try {
              OutputStreamWriter writer = new OutputStreamWriter(fos, "utf-8"); //$NON-NLS-1$

              save(writer, document);

              // Closing the writer flushes the encoder and closes the underlying stream.
              writer.close();
          } finally {
              fos.close();
          }

        } catch (FileNotFoundException e) {
            PortalEditPlugin.getDefault().log(e);
        } catch (UnsupportedEncodingException e) {
            PortalEditPlugin.getDefault().log(e);
        } catch (IOException e) {
            PortalEditPlugin.getDefault().log(e);
        }
    }
    
    /**
     * Saves the XML document into given writer
     *      
     * @param writer 
     * @throws IOException
     */
    private void save(Writer writer, Document document) throws IOException {

        // Default output format, serialized by Xerces as XML.
        OutputFormat format = new OutputFormat();
        SerializerFactory.getSerializerFactory("xml") //$NON-NLS-1$
                         .makeSerializer(writer, format)
                         .asDOMSerializer().serialize(document);
    }
    
    /**
     * Parses the settings file, creating it with an initial document if it does not exist.
     */
    private Document getDocument(IProject project) {
        Document document = null;
        IFile file = project.getFile(settingFile);
        // A missing file is first created empty, which registers it with the workspace. It is then
        // overwritten on disk with an initial document holding only the root element. If creation
        // fails, the error is logged and an unsaved initial document is returned.
        if (!file.exists()) {
            try {
                file.create(new ByteArrayInputStream(new byte[0]), true, new NullProgressMonitor());
            } catch (CoreException ce) {
                PortalEditPlugin.getDefault().log(ce);
                return createInitialDocument();
            }
            document = createInitialDocument();
            saveDocument(project, document);
            return document;
        }
        IPath path = file.getLocation();
        DocumentBuilderFactory factory =
        DocumentBuilderFactory.newInstance();
        try {
            // External entities and external DTDs are turned off, so parsing reads only the
            // settings file itself. A parser that rejects these features keeps its defaults.
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
            factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
        } catch (ParserConfigurationException e) {
            // the parser does not support these features; keep its defaults
        }
        try {
            String uri = path.toFile().toURL().toString();

            // Parse and I/O errors are logged and an unsaved initial document is returned. One
            // case is a file that exists but is empty because the initial write failed.
            document = factory.newDocumentBuilder().parse(uri);
            
        } catch (ParserConfigurationException e) {
            PortalEditPlugin.getDefault().log(e);
        } catch (SAXException e) {
            PortalEditPlugin.getDefault().log(e);
        } catch (IOException e) {
            PortalEditPlugin.getDefault().log(e);
        }
        
        return document != null ? document : createInitialDocument();
        
    }

    private Document createInitialDocument() {

        Document doc = new DocumentImpl();
        Element root = doc.createElement("portalSettings"); //$NON-NLS-1$
        doc.appendChild(root);
   
        return doc;
    }
  
}
