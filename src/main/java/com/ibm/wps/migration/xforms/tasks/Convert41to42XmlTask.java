package com.ibm.wps.migration.xforms.tasks;

import com.ibm.wps.migration.xforms.handlers.Output42Handler;
import com.ibm.wps.migration.xforms.handlers.PageGroupHandler;
import com.ibm.wps.migration.xforms.handlers.PageRefHandler;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.tools.ant.BuildException;
import org.xml.sax.InputSource;

/**
 * <p>Title: Convert41to42XmlTask</p> <p>Description: Convert the migrated 4.1 xml file to an 4.2 export file.</p>
 * 
 *  
 */
public class Convert41to42XmlTask extends ConvertTask {
    private String m_outputFilePath = null; // The file to write the

    // transformation to.

    private static final String CONVERT = "convert41to42";

    public static final String ERROR_FILE = "error.file.pm.write";

    private static final String MISSING_SOURCE = "missing.xml.inputsource";

    private static final String PARSE_FILE = "parseFile";

    /**
     * Write the new output file.
     * 
     * @param pageGroups -
     *            the page groups
     */
    private void convert41to42(ArrayList pageGroups) {
        // Each pass creates its own source, because a stream can only be read once.
        InputSource filesource = createSource();
        Output42Handler handler = new Output42Handler(m_outputFilePath, pageGroups);
        try {
            // A writer failure goes to exceptionHandling with the write-error key; if that
            // returns, the parse still runs.
            handler.openWriter();
        } catch (FileNotFoundException e) {
            exceptionHandling(e, CONVERT, ERROR_FILE);
        } catch (IOException e) {
            exceptionHandling(e, CONVERT, ERROR_FILE);
        }
        parseFile(handler, filesource);
    }

    /**
     * Always true; neither path is checked here.
     */
    public boolean inputComplete() {
        return true;
    }

    /**
     * Order matters: the page groups are found first, then the page ref pass adds contents to
     * those same objects, and the output pass writes them.
     */
    public void execute() throws BuildException {
        escapeAmps();
        ArrayList pageGroups = findPageGroups();
        // Changes the PageGroup objects inside the list in place; nothing is returned.
        findPageRefContents(pageGroups);
        convert41to42(pageGroups);
    }

    /**
     * Find the PageRef nodes and their children and add these as 'contents' to the pagegroup
     * 
     * @param pageGroups -
     *            the page group array. The contents of the pagerefs will be added to these objects.
     */
    private void findPageRefContents(ArrayList pageGroups) {
        InputSource filesource = createSource();
        PageRefHandler handler = new PageRefHandler(pageGroups);
        parseFile(handler, filesource);
    }

    /**
     * Get all of the page groups
     * @return ArrayList of PageGroup
     */
    public ArrayList findPageGroups() {
        InputSource filesource = createSource();
        PageGroupHandler handler = new PageGroupHandler();
        parseFile(handler, filesource);
        return handler.getPageGroups();
    }

    public void setInputfile(String filePath) {
        m_inputFilePath = filePath;
    }

    public void setOutputfile(String outfile) {
        m_outputFilePath = outfile;
    }
}
