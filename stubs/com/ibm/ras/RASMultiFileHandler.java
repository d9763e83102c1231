/* Stand-in for the JRas logging toolkit of the application server (com.ibm.ras.RASMultiFileHandler): appends to a file and keeps a number of older files. */
package com.ibm.ras;

public class RASMultiFileHandler extends RASFileHandler {
    private int maxFiles = 1;

    public int getMaxFiles() {
        return maxFiles;
    }

    public void setMaxFiles(int maxFiles) {
        this.maxFiles = maxFiles;
    }
}
