/*
 * Ant task that runs one target once per file matched by filesets, optionally passing each file
 * name through a project property. Files come from the fileset named by reference, if set, and
 * then from every nested fileset, in that order. The property is set before each target call and
 * reset to an empty string after it.
 */
package com.ibm.wps.config.util;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.types.FileSet;

/**
 * 
 * Runs a target once for every file included in the given filesets.
 */

public class ForFileset extends Task {
    /**
     * Id of a project reference; resolved in execute, not when the attribute is set.
     */
    private String fileSetName = null;
    private List nestedFileSets = null;
    private String targetName = null;
    private String paramName = null;

    public void setFileset(String fsn) { fileSetName = fsn; }
    public void setTarget(String tn) { targetName = tn; }
    public void setParam(String pn) { paramName = pn; }

    public void addFileset(FileSet fs) {
	if (null == nestedFileSets) {
	    nestedFileSets = new LinkedList();
	}
	nestedFileSets.add(fs);    
    }

    /**
     * With neither a reference nor nested filesets, this does nothing.
     */
    public void execute()
	throws BuildException {
	if (null != fileSetName) {
	    try {
		// A missing reference yields null, so the NullPointerException handler below turns it into
		// a BuildException.
		execute((FileSet)getProject().getReferences().get(fileSetName));
	    } catch (ClassCastException cce) {
		throw new BuildException(fileSetName+" does not refer to a fileset", cce);
	    } catch (NullPointerException npe) {
		throw new BuildException(fileSetName+": failed to dereference fileset?");
	    }
	}
	if (null != nestedFileSets) {
	    for (Iterator i=nestedFileSets.iterator(); i.hasNext(); ) {
		FileSet fs = (FileSet) i.next();
		execute(fs);
	    }
	}
    }
	
    protected void execute(FileSet fs)
	throws BuildException {
	// File names are relative to the fileset's base directory.
	String[] files = fs.getDirectoryScanner(getProject()).getIncludedFiles();
	for (int i=0; i<files.length; ++i) execute(files[i]);
    }

    /**
     * Without a target, every file is skipped silently. The property is overwritten rather than
     * defined once, so each iteration sees its own file name.
     */
    protected void execute(String filename)
	throws BuildException {
	Project p = getProject();
	if (null != targetName) {
	    if (null != paramName) p.setProperty(paramName, filename);
	    p.executeTarget(targetName);
	    if (null != paramName) p.setProperty(paramName, "");
	}
    }
}
