/*
 * Ant task that rewrites one element or attribute of the input XML into an output file. execute
 * escapes ampersands in the input, builds a namespace-aware Xerces parser, opens a
 * ReplaceHandler's writer with the replacement settings, and then parses the input through it.
 * Unlike parseFile in the base class, it logs each failure itself under error.migrate and calls
 * handleException without throwing.
 */
package com.ibm.wps.migration.xforms.tasks;

import com.ibm.wps.config.logging.Level;
import com.ibm.wps.migration.xforms.handlers.ReplaceHandler;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.xerces.parsers.SAXParser;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

public class ReplaceTask extends ConvertTask {
	private String m_attr;
	private String m_element;
	private String m_outFilepath;
	/**
	 * Set by setReplacetype to one of the three codes below; it stays 0 if that setter is never
	 * called or only gets other strings.
	 */
	private int m_replaceType;
	private String m_value;
	private static final int REPLACE_ATTRIBUTE = 1;
	private static final int REPLACE_ELEMENT = 2;
	private static final int ADD_ATTRIBUTE = 3;
	private static final String FAILED = "error.migrate";
	private static final String EXECUTE = "execute";
	private static final String CREATESOURCE = "createSource";
	private String m_dtd;
	private String m_publicId;
	
	public ReplaceTask() {
		m_attr = null;
		m_element = null;
		m_outFilepath = null;
		m_value = null;
	}

	public void execute() {
		escapeAmps();
		InputSource xmlFile = createSource();
		SAXParser reader = new SAXParser();
		try {
			// Turning on namespace-prefixes as well as namespaces makes SAX report qualified names
			// and xmlns attributes to the handler alongside namespace URIs. If either feature is
			// refused, the failure is logged and parsing still goes ahead.
			reader.setFeature("http://xml.org/sax/features/namespace-prefixes", true);
			reader.setFeature("http://xml.org/sax/features/namespaces", true);
		} catch (SAXNotRecognizedException snre) {
			if (m_logger != null) {
				m_logger.logp(getProject(), Level.SEVERE, this.getClass().getName(), EXECUTE, FAILED);
			}
			handleException(snre, "ReplaceTask", false);
		} catch (SAXNotSupportedException snse) {
			if (m_logger != null) {
				m_logger.logp(getProject(), Level.SEVERE, this.getClass().getName(), EXECUTE, FAILED);
			}
			handleException(snse, "ReplaceTask", false);
		}
		ReplaceHandler repHandler = new ReplaceHandler(m_replaceType, m_element, m_attr, m_value, m_outFilepath, m_dtd, m_publicId);
		try {
			repHandler.openWriter();
		} catch (UnsupportedEncodingException e1) {
			if (m_logger != null) {
				m_logger.logp(getProject(), Level.SEVERE, this.getClass().getName(), EXECUTE, FAILED);
			}
			handleException(e1, "execute", false);
			// Returns so that nothing is parsed when the output writer could not be opened.
			return;
		} catch (IOException e1) {
			if (m_logger != null) {
				m_logger.logp(getProject(), Level.SEVERE, this.getClass().getName(), EXECUTE, FAILED);
			}
			handleException(e1, "execute", false);
			return;
		}
		reader.setContentHandler(repHandler);
		try {
			reader.parse(xmlFile);
		} catch (SAXException e) {
			if (m_logger != null) {
				m_logger.logp(getProject(), Level.SEVERE, this.getClass().getName(), EXECUTE, FAILED);
			}
			handleException(e, "execute", false);
		} catch (IOException e) {
			if (m_logger != null) {
				m_logger.logp(getProject(), Level.SEVERE, this.getClass().getName(), EXECUTE, FAILED);
			}
			handleException(e, "execute", false);
		}		
	}

	/* (non-Javadoc)
 * @see com.ibm.wps.migration.tasks.MigrationTask#inputComplete()
 */
	public boolean inputComplete() {
		// Requires element, attribute, value and both file paths; the DTD, public id and replace
		// type are not checked.
		if (m_attr != null &&
			m_element != null &&
			m_inputFilePath != null &&
			m_value != null &&
			m_outFilepath != null) {
				return true;
		} else {
			return false;
		}
	}

    public void setAttribute(String attr) {
		m_attr = attr;
    }

    public void setDtd(String dtd) {
		m_dtd = dtd;
    }

    public void setPublicid(String publicid) {
		m_publicId = publicid;
    }


	public void setElement(String element) {
		m_element = element;
	}

	/**
	 * Unlike the other tasks, the input path comes from an attribute named infile.
	 */
	public void setInfile(String infile) {
		m_inputFilePath = infile;
	}

	public void setOutfile(String outfile) {
		m_outFilepath = outfile;
	}

	/**
	 * Matching is exact and case-sensitive; an unknown name leaves the previous code unchanged.
	 */
	public void setReplacetype(String replaceType) {
		if ("REPLACE_ATTRIBUTE".equals(replaceType)) {
			m_replaceType = REPLACE_ATTRIBUTE;
		} else if ("REPLACE_ELEMENT".equals(replaceType)) {
			m_replaceType = REPLACE_ELEMENT;
		} else if ("ADD_ATTRIBUTE".equals(replaceType)) {
			m_replaceType = ADD_ATTRIBUTE;
		}
	}

	public void setValue(String val) {
		m_value = val;
	}
}
