package com.ibm.wps.psw.util;

import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public class CellRendererUtil {

    private static Logger logger =
    LogManager.getLogManager().getLogger(
        CellRendererUtil.class);


    public CellRendererUtil() {
        super();   
    }

    /*
     * Appends an empty cell (a span holding a non-breaking space) to the document
     * @param doc the document fragment to append to
     */
    public static void outputEmptyCell(HTMLDocumentFragmentWrapper doc) throws RendererException {
        // Entry and exit are logged under the name "renderEmptyCell", not under the method's own
        // name.
        if(logger.isLogging(111))
            logger.entry(111, "renderEmptyCell");
        
        // The non-breaking space gives the span content, so the cell is not emitted empty.
        doc.appendToContentBuffer("<span>&nbsp;</span>");
        
        if(logger.isLogging(111))
            logger.exit(111, "renderEmptyCell");
    }
}
