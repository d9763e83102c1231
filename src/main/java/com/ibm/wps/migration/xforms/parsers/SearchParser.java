package com.ibm.wps.migration.xforms.parsers;

import com.ibm.wps.migration.util.InputStreamOpener;
import com.ibm.wps.migration.xforms.elements.Element;
import com.ibm.wps.migration.xforms.handlers.SearchHandler;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.xerces.parsers.SAXParser;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Parse through an xml file looking for a specified type of element with specific attributes.
 *
 */
public class SearchParser {
	/**
	 * The lists are kept by reference, so changes the caller makes before parseFile are seen by
	 * the search.
	 */
	private boolean m_getsubtagContents;
    private String m_subtag;
    private String m_specificNode;
    private ArrayList m_excvals;
    private ArrayList m_excatts;
    String m_filePath;
	String m_name;
	ArrayList m_attrs;
	ArrayList m_vals;
	String m_resName;
	Element m_resElement;
	String m_contents;

    public SearchParser( String path, String name, ArrayList attrs, ArrayList values, ArrayList excatts, ArrayList excvals, 
                         String specificNode, String subtag, boolean getsubtagContents) {
        m_filePath = path;
        m_name = name;
        m_attrs = attrs;
        m_vals = values;
        m_excatts = excatts;
        m_excvals = excvals;
        m_specificNode = specificNode;
        m_subtag = subtag;
        m_getsubtagContents = getsubtagContents;
    }

	/**
	 * Create an input source for the file path
	 *
	 * @return
	 */
	protected InputSource createSource() throws FileNotFoundException {
	    InputStream is = InputStreamOpener.openInputStream( m_filePath );
        return new InputSource( is );
	}

	/**
	 * Returns the Element field of the specified element
	 * @return
	 */
	public Element getResElement() {
		// Null until parseFile has completed.
		return m_resElement;
	}

	/**
	 * Returns the name of the element
	 * @return
	 */
	public String getResName() {
		return m_resName;
	}
    
    /**
     * Null until parseFile has completed.
     */
    public String getContents() {
        return m_contents;
    }

	/**
	 * Every call reopens the file and replaces all three results with those of the new handler.
	 */
	public void parseFile() throws IOException, SAXException {
		InputSource filesource = createSource();
		SearchHandler handler = new SearchHandler( m_name, m_attrs, m_vals, m_excatts, m_excvals,  m_specificNode, 
                                                   m_subtag, m_getsubtagContents );
		parseFile(handler,filesource);
		// Read only after the parse returns, once the handler has seen the whole document.
		m_resName = handler.getName();
		m_resElement = handler.getElement();
		m_contents = handler.getContents();
	}

	/**
	 * Parse through the file looking for the specified element
	 *
	 * @param handler - Parse through the composition file.
	 * @param sourcefile - Uses the Composition file input stream
	 * @throws IOException
	 * @throws SAXException
	 */
	protected void parseFile(SearchHandler handler, InputSource sourcefile)
			throws IOException, SAXException {
		// A new parser per call, so no handler or parser state carries over between searches.
		SAXParser reader = new SAXParser();
		reader.setContentHandler(handler);
		reader.parse(sourcefile);
	}

}
