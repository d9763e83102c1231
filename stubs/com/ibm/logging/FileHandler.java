/* Stand-in for the logging toolkit used by the application server (com.ibm.logging.FileHandler): appends to a file. */
package com.ibm.logging;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

public class FileHandler extends Handler {
    private String fileName;
    /** The file name as it was set (a subclass may open the file under a name made from it). */
    protected String orgFileName;

    public FileHandler() {
    }

    public FileHandler(String name) {
        super(name);
    }

    public FileHandler(String name, String description) {
        super(name, description);
    }

    public FileHandler(String name, String description, String fileName) {
        super(name, description);
        setFileName(fileName);
    }

    public FileHandler(String name, String description, String fileName, String encoding) {
        this(name, description, fileName);
        setEncoding(encoding);
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        orgFileName = fileName;
        this.fileName = fileName;
    }

    public void openDevice() throws NestedException {
        try {
            LogUtil.makePath(fileName);
            FileOutputStream out = new FileOutputStream(fileName, true);
            OutputStreamWriter w = getEncoding() == null ? new OutputStreamWriter(out) : new OutputStreamWriter(out, getEncoding());
            pWriter = new PrintWriter(new BufferedWriter(w), true);
            deviceOpen = true;
        } catch (Exception e) {
            throw new NestedException(LogUtil.msgs.getMessage("ERR_OPEN_FILE", fileName), e);
        }
    }
}
