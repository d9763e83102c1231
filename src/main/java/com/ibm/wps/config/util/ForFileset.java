package com.ibm.wps.config.util;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.DirectoryScanner;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.types.FileSet;

/**
 * Ant task that runs a target once per selected file. The fileset named by the fileset attribute
 * comes first, then nested filesets in the order added. A file selected by both is processed
 * twice.
 */
public class ForFileset extends Task
{
    private String fileSetName = null;
    private List nestedFileSets = null;

    private String targetName = null;
    private String paramName = null;

    /**
     * Sets the name of the fileset to iterate over.
     */
    public void setFileset(final String fileSetName)
    {
        this.fileSetName = fileSetName;
    }

    /**
     * Sets the name of the target to call for each file.
     */
    public void setTarget(final String targetName)
    {
        this.targetName = targetName;
    }

    /**
     * Sets the name of the parameter used to pass each file name that
     * matches the selection.
     */
    public void setParam(final String paramName)
    {
        this.paramName = paramName;
    }

    /**
     * Adds a nested fileset to iterate over.  The individual fileset may be
     * specified using "ant external references" <code>refid="named-set"</code>
     */
    public void addFileset(final FileSet fileSet)
    {
        if (null == nestedFileSets)
        {
            nestedFileSets = new LinkedList();
        }

        nestedFileSets.add(fileSet);
    }

    /**
     * Executes the "for each fileset" task.
     */
    public void execute()
        throws BuildException
    {
        if (null != this.fileSetName)
        {
            try
            {
                // An unknown id yields null, which fails with NullPointerException inside
                // execute(fileSet) and is reported below. An id naming another type fails the
                // cast.
                final FileSet fileSet = (FileSet)getProject().getReferences().get(this.fileSetName);

                execute(fileSet);
            }
            catch (final ClassCastException e)
            {
                throw new BuildException(this.fileSetName+" does not refer to a fileset", e);
            }
            catch (final NullPointerException e)
            {
                throw new BuildException(this.fileSetName+": failed to dereference fileset?");
            }
        }

        if (null != this.nestedFileSets)
        {
            final Iterator fileSetIterator = this.nestedFileSets.iterator();
            while (fileSetIterator.hasNext())
            {
                final FileSet fileSet = (FileSet)fileSetIterator.next();

                execute(fileSet);
            }
        }
    }

    /**
     * Executes the task once for each selected file in the specified
     * fileset.
     */
    protected void execute(final FileSet fileSet)
        throws BuildException
    {
        //
        // Apply the specified selection criterion to get the desired files.
        //
        DirectoryScanner ds = fileSet.getDirectoryScanner(getProject());
        // Names are relative to the fileset's base directory.
        String[] fileNames = ds.getIncludedFiles();

        //
        // Run the task once for each included file.
        //
        for (int i=0; i<fileNames.length; i++)
        {
            execute(fileNames[i]);
        }
    }

    /**
     * Executes the task once.
     */
    protected void execute(final String filename)
        throws BuildException
    {
        Project p = getProject();

        // Without a target nothing runs for any file.
        if (this.targetName != null)
        {
            //
            // Set the property defined by the parameter to the specified value.
            //
            if (this.paramName != null)
            {
                // Without a param the target still runs once per file, but it cannot see which
                // file.
                p.setProperty(this.paramName, filename);
            }

            //
            // Run the specified target.
            //
            p.executeTarget(this.targetName);

            //
            // Blank out the parameter defined property.
            //
            if (this.paramName != null)
            {
                // Reset to "" rather than removed. If the target throws, this reset is skipped and
                // the property keeps the last file name.
                p.setProperty(this.paramName, "");
            }
        }
    }
}
