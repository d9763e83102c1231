package com.ibm.wps.migration.xforms.parsers;

import com.ibm.wps.migration.util.InputStreamOpener;
import com.ibm.wps.migration.xforms.handlers.ContentParentHandler;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.apache.xerces.parsers.SAXParser;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * <p>Title: ContentParentParser </p> <p>Description: Parses a file with a ContentParentHandler for the given name and
 * records whether a component was found.</p>
 * 
 *  
 */
public class ContentParentParser {
    private String m_filePath;
    private String m_name;
    /**
     * Stays false until parseFile returns normally; it is never reset to false by a later call.
     */
    private boolean m_hasComponent;

    public ContentParentParser(String name, String filePath) {
        m_filePath = filePath;
        m_name = name;
        m_hasComponent = false;
    }
    
    /**
     * Create an input source for the file path
     * 
     * @return
     */
    protected InputSource createSource() throws FileNotFoundException {
        // Each call opens a new stream on the file, so every parse reads it from the start.
        InputStream is = InputStreamOpener.openInputStream(m_filePath);
        return new InputSource(is);
    }
    
    /**
     * returns true if the parent has a component as a child.
     * @return
     */
    public boolean getHascomponent() {
        return m_hasComponent;
    }
    
    /**
     * Each call parses with a fresh handler for m_name. The result is stored only if the parse
     * finishes without an exception.
     */
    public void parseFile() throws IOException, SAXException {
        InputSource filesource = createSource();
        ContentParentHandler handler = new ContentParentHandler(m_name);
        parseFile(handler, filesource);
        m_hasComponent = handler.getHasComponent();
    }
    
    /**
     * Parse the file with the given handler
     * 
     * @param handler -
     *            Parse through the composition file.
     * @param sourcefile -
     *            Uses the Composition file input stream
     * @throws IOException
     * @throws SAXException
     */
    protected void parseFile(ContentParentHandler handler, InputSource sourcefile)
            throws IOException, SAXException {
        // A new parser per call, so no handler or parser state carries over between parses.
        SAXParser reader = new SAXParser();
        reader.setContentHandler(handler);
        reader.parse(sourcefile);
    }
    
}
