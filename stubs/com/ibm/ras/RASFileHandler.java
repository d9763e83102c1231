/* Stand-in for the JRas logging toolkit of the application server (com.ibm.ras.RASFileHandler): appends to a file. */
package com.ibm.ras;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class RASFileHandler extends RASHandler {
    private String fileName;
    private PrintWriter out;

    public RASFileHandler() {
    }

    public RASFileHandler(String name, String description, String fileName) {
        super(name, description);
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public synchronized void setFileName(String fileName) {
        stop();
        this.fileName = fileName;
    }

    /**
     * Appends to one file without rollover; RASMultiFileHandler's maxFiles does nothing here,
     * unlike JRas, which rotates files.
     */
    protected synchronized void writeEvent(String line) {
        if (fileName == null) {
            return;
        }
        try {
            if (out == null) {
                out = new PrintWriter(new FileWriter(fileName, true), true);
            }
            out.println(line);
        } catch (IOException e) {
            System.err.println(fileName + ": " + e + ": " + line);
        }
    }

    public synchronized void stop() {
        if (out != null) {
            out.close();
            out = null;
        }
    }
}
