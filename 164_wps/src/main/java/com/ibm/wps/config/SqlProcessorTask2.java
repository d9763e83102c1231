/*
 * Ant task that gathers the files matched by its nested filesets and runs them through
 * SqlProcessor2 against the datasource attribute, or only checks the connection. A nonzero result
 * fails the build only when failonerror is true.
 */
package com.ibm.wps.config;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.DirectoryScanner;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.types.FileSet;

public class SqlProcessorTask2 extends Task {
    private static final String COPYRIGHT=
    "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    //The JNDI name of the datasource to use
    private String datasource;
    private List filesets=new ArrayList();
    /**
     * Holds the full paths collected by execute(). The list is a field, so a second execute() on
     * the same instance adds to the paths from the first.
     */
    private List files=new ArrayList();
    private boolean checkconnection=false;
    private boolean failonerror=false;

    public void setDatasource(String datasource) {
        this.datasource = datasource;
    }
    /**
     * Ant maps this setter to the attribute checkonlyconnection.
     */
    public void setCheckonlyconnection(boolean ccon) {
        checkconnection=ccon;
    }
    public void setFailonerror(boolean foe) {
        failonerror=foe;
    }
    public void addFileset(FileSet fs) {
        filesets.add(fs);
    }
    public void execute() throws BuildException {
        Iterator it=filesets.iterator();
        while(it.hasNext()) {
            DirectoryScanner ds = null;            
            ds=((FileSet)it.next()).getDirectoryScanner(getProject());
            String[] srcFiles=ds.getIncludedFiles();
            String fileSep=System.getProperty("file.separator");
            // Included file names are relative to the scanner's base directory, so the absolute
            // base path plus the platform separator is prefixed to each.
            String srcDir=ds.getBasedir().getAbsolutePath()+fileSep;
            for(int i=0; i<srcFiles.length; i++) {
                System.out.println(srcDir+srcFiles[i]);
                files.add(srcDir+srcFiles[i]);
            }
        }

        SqlProcessor2 sp=new SqlProcessor2();
        int rc=sp.process(datasource,files,checkconnection);
        // failonerror defaults to false, so a failing run only logs unless the attribute is set.
        if (rc!=0 && failonerror) {
            throw new BuildException();
        }
    }

}
