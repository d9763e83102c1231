/*
 * Fixes the input file in two SAX passes. A ContentNodeFixFindHandler first collects object ids. A
 * ContentNodeFixHandler then gets those ids along with the output path, public id and DTD, opens
 * its writer and parses the input again.
 */
package com.ibm.wps.migration.xforms.tasks;

import com.ibm.wps.migration.xforms.handlers.ContentNodeFixFindHandler;
import com.ibm.wps.migration.xforms.handlers.ContentNodeFixHandler;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.tools.ant.BuildException;
import org.xml.sax.InputSource;

/**
 * ContentNode fixer collects the object ids of content nodes and writes a fixed copy of the input file.
 * 
 *  
 */
public class ContentNodeFixTask extends ConvertTask {

    private String m_outFile;
    private String m_dtd;
    private String m_publicId;
    
    public void execute() throws BuildException {
        InputSource filesource = createSource();

        ContentNodeFixFindHandler handler = new ContentNodeFixFindHandler();
        parseFile(handler, filesource);

        ArrayList cnodes = handler.getOIDs();
        
        ContentNodeFixHandler fixHandler = new ContentNodeFixHandler(m_outFile, m_publicId, m_dtd, cnodes);
        
        try {
            // Either open failure is wrapped in a BuildException. That stops the Ant build before
            // the second parse, so no fixed copy is written.
            fixHandler.openWriter();
        } catch (FileNotFoundException e) {
            throw new BuildException (e);
        } catch (IOException e) {
            throw new BuildException (e);
        }
        parseFile(fixHandler, filesource);
    }
    
    public void setInputfile(String filePath) {
        m_inputFilePath = filePath;
    }

    public void setOutfile(String outfile) {
        m_outFile = outfile;
    }
    
    public void setDtd(String dtd) {
        m_dtd = dtd;
    }
    
    public void setPublicid(String publicid) {
        m_publicId = publicid;
    }

}
