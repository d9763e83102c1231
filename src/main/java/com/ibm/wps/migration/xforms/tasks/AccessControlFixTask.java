/*
 * Runs one SAX pass over the input file with a PrivateAttrHandler that writes its output to the
 * configured output path. execute first calls the inherited escapeAmps and createSource, then
 * turns on the namespace and namespace-prefix features, opens the handler's writer, and parses.
 * Each failure is logged at SEVERE when a logger is present and passed to handleException. Only a
 * failure to open the writer makes execute return early. inputComplete reports readiness once both
 * the input and output paths are set.
 */
package com.ibm.wps.migration.xforms.tasks;

import com.ibm.wps.config.logging.Level;
import com.ibm.wps.migration.xforms.handlers.PrivateAttrHandler;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.xerces.parsers.SAXParser;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

public class AccessControlFixTask extends ConvertTask {
    private String m_attr = null;
    private String m_element = null;
    private String m_outFilepath = null;
    private int m_replaceType;
    private String m_value = null;
    private static final String FAILED = "error.migrate";
    private static final String EXECUTE = "execute";
    private static final String CREATESOURCE = "createSource";

    public void execute() {
        escapeAmps();
        InputSource xmlFile = createSource();

        SAXParser reader = new SAXParser();
        try {
            // With namespace-prefixes on as well as namespaces, SAX also reports qualified names
            // and the xmlns declarations as attributes to the handler.
            reader.setFeature("http://xml.org/sax/features/namespace-prefixes", true); //$NON-NLS-1$
            reader.setFeature("http://xml.org/sax/features/namespaces", true); //$NON-NLS-1$
        } catch (SAXNotRecognizedException snre) {
            if (m_logger != null) {
                m_logger.logp(getProject(), Level.SEVERE, this.getClass()
                        .getName(), EXECUTE, FAILED);
            }
            // This branch passes "ReplaceTask" rather than EXECUTE to handleException. If that
            // call returns, execute goes on and parses without the requested feature.
            handleException(snre, "ReplaceTask", false);
        } catch (SAXNotSupportedException snse) {
            if (m_logger != null) {
                m_logger.logp(getProject(), Level.SEVERE, this.getClass()
                        .getName(), EXECUTE, FAILED);
            }
            handleException(snse, "ReplaceTask", false);
        }

        PrivateAttrHandler privHandler = new PrivateAttrHandler(m_outFilepath);
        try {
            // A failure to open the writer is logged and reported, and no parsing takes place.
            privHandler.openWriter();
        } catch (UnsupportedEncodingException e1) {

            // UnsupportedEncodingException is a subclass of IOException, so it has to be caught
            // first. Both branches log, report and return before any parsing.
            if (m_logger != null) {
                m_logger.logp(getProject(), Level.SEVERE, this.getClass()
                        .getName(), EXECUTE, FAILED);
            }
            handleException(e1, EXECUTE, false);
            return;
        } catch (IOException e1) {

            if (m_logger != null) {
                m_logger.logp(getProject(), Level.SEVERE, this.getClass()
                        .getName(), EXECUTE, FAILED);
            }
            handleException(e1, EXECUTE, false);
            return;
        }
        // The handler is attached only after its writer has opened, so parsing never starts
        // without an output.
        reader.setContentHandler(privHandler);
        try {
            // A SAX or I/O failure during the parse is logged and reported, and execute then ends
            // without rethrowing.
            reader.parse(xmlFile);
        } catch (SAXException e) {
            if (m_logger != null) {
                m_logger.logp(getProject(), Level.SEVERE, this.getClass()
                        .getName(), EXECUTE, FAILED);
            }
            handleException(e, EXECUTE, false);
        } catch (IOException e) {
            if (m_logger != null) {
                m_logger.logp(getProject(), Level.SEVERE, this.getClass()
                        .getName(), EXECUTE, FAILED);
            }
            handleException(e, EXECUTE, false);
        }
    }

    public boolean inputComplete() {
        // Both paths only have to be non-null, so empty strings still count as set.
        if (m_inputFilePath != null && m_outFilepath != null) {
            return true;
        } else {
            return false;
        }
    }

    public void setInfile(String infile) {
        // Stores the path in the inherited field that createSource opens.
        m_inputFilePath = infile;
    }

    public void setOutfile(String outfile) {
        m_outFilepath = outfile;
    }
}
