package com.ibm.websphere.personalization.migration;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;

import org.xml.sax.SAXException;

/**
 * abstract class for export personalization data
 * it all starts from <code>PznMigrate.main()</code>
 */

public abstract class PznExporter {

    PznMigrationConfig args;
    String importNode;
    String exportDir;
    boolean paramsValid = true;
    private static final String COPYRIGHT = 
       "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " +
       "(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. " +
       "US Government Users Restricted Rights - Use, duplication or disclosure " +
       "restricted by GSA ADP Schedule Contract with Example Corp."; 

    /**
     * Reads exportPath and importNode from the configuration; the parameters
     * are marked invalid when exportPath is missing
     * 
     * @param params the migration configuration
     */
    public PznExporter(PznMigrationConfig params) {
        args = params;
        // exportPath is required; its absence only marks the parameters invalid.
        exportDir = args.getArgument("exportPath");

        if (exportDir == null) {
            paramsValid = false;
            System.err.println("Missing argument: exportPath");
        }

        importNode = args.getArgument("importNode");
        // One trailing slash is removed, and only when the parameters are still valid: "/a/b/"
        // becomes "/a/b".
        if (paramsValid && importNode != null && importNode.endsWith("/")) {
            importNode = importNode.substring(0, importNode.length() - 1);
        }
    }

    public boolean getParamsValid() {
       return paramsValid;
    }

    public abstract void exportData(PznMigrationConfig params) throws IOException, SAXException, SQLException;

    /**
     * Deletes the contents of a directory
     */    
     private boolean deleteChildren(File file)
     {
        // A missing path or a plain file counts as success.
        if (!file.exists() || !file.isDirectory())
            return true;

        File[] deleteList = file.listFiles();
        for (int i=0; i<deleteList.length; i++)
        {
            File temp = deleteList[i];
            // An undeletable file stops the deletion with false; an undeletable subdirectory is
            // passed over.
            if (!deleteFile(temp)&& !temp.isDirectory()) return false; 
        }
        
        return true;
    }
    
    private boolean deleteFile(File file)
    {
        if (!file.exists())
            return true;

        // Children go first because File.delete removes only empty directories.
        if (!deleteChildren(file)) return false;
        
        return file.delete();
    }
    
    /**
     * gets this exporter's export directory, creating it if needed
     * Existing contents of the directory are deleted
     *
     * @return A File object pointing to the export directory
     */ 
    public File getExportDirectory() throws IOException {
        File exportDirFile = new File(exportDir);

        // Only the contents are deleted; the directory itself is kept and reused.
        if (!deleteChildren(exportDirFile)) {
            throw new IOException("Please ensure the directory " + exportDir + " is empty");
        }

        if (!exportDirFile.exists()) {
            // The result of mkdirs is not checked here; the test below catches both a failed
            // create and a plain file at the path.
            exportDirFile.mkdirs();
        }

        if (!exportDirFile.exists() || !exportDirFile.isDirectory()) {
            throw new IOException("Please ensure the directory " + exportDir + " is empty");
        }

        return exportDirFile;
    }
}
