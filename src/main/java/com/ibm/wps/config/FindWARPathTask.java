/*
 * Walks the directories under the dir attribute that match the include and exclude patterns, and
 * finds each one's immediate subdirectories whose names end in ".war". For each WAR directory
 * found, it stores the absolute WAR path in the property named by pathProperty. It also stores a
 * path built from tempDir, the outer directory name without ".ear" and the WAR name in the
 * property named by tempProperty. It then runs every nested task in order, so the nested tasks run
 * once per WAR and read that WAR's values.
 */
package com.ibm.wps.config;

import java.io.File;
import java.io.FileFilter;
import java.util.Vector;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.DirectoryScanner;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.TaskContainer;

public class FindWARPathTask extends Task implements TaskContainer{

	private String pathProperty = "";
	private String tempProperty = "";
	private File dir = null; 
	private String tempDir = "";
	/**
	 * Nested tasks in the order Ant adds them through addTask; they are run again for every WAR
	 * found.
	 */
	private Vector taskList = new Vector();
	/**
	 * The default pattern selects entries directly under dir; excludes starts empty, so nothing is
	 * filtered out.
	 */
	private String[] includes = {"*"};
	private String[] excludes = {};
	protected Vector dirsets = new Vector();

	/** add a task to the sequential container */
	public void addTask(Task task) {
		taskList.add(task);
	}
	/** Execute all tasks */
	public void execute() throws BuildException {
		Project thisProj = getProject();

		// Both checks run before any scanning, so a missing attribute fails the build before any
		// nested task runs.
		if (dir == null) {
			throw new BuildException("The dir attribute does not contain a value.");
		}
		if (pathProperty.equals("")) {
			throw new BuildException("The pathProperty attribute does not contain a value.");
		}
		
		DirectoryScanner ds = new DirectoryScanner();
		ds.setBasedir(dir);
		ds.setIncludes(includes);
		ds.setExcludes(excludes);
		ds.setCaseSensitive(true);
		ds.scan();
		String[] earDirs = ds.getIncludedDirectories();
		for (int i=0; i<earDirs.length;i++ ) {

			// Scanner results are relative to dir, so they are joined back onto it to get a usable
			// directory.
			File earDir = new File(dir + "/" + earDirs[i]); 
			thisProj.log("Scanning Ear directory:  " + earDir.toString(), Project.MSG_VERBOSE);

        	File[] warList = earDir.listFiles(new FileFilter() {
				public boolean accept(File pathname) {
					return pathname.isDirectory() &&  pathname.getName().endsWith(".war");
				}
        	});
			for (int j = 0; j < warList.length; j++) {
				// Example: with tempDir "/tmp", outer directory "app.ear" and WAR "web.war", this
				// builds "/tmp/app/web.war"; an outer directory without the ".ear" suffix keeps
				// its full name.
				String tempEARDir = earDir.getName();
				if (tempEARDir.endsWith(".ear")) {
					tempEARDir = tempEARDir.substring(0, tempEARDir.length() - 4);
				}
				String tempWARDir = tempDir + "/" + tempEARDir + "/" + warList[j].getName();
				thisProj.log(".. found War directory:  " + tempWARDir, Project.MSG_VERBOSE);
				// Both properties are set just before the nested tasks run, so each run sees the
				// current WAR.
				thisProj.setProperty(pathProperty, warList[j].getAbsolutePath());
		        thisProj.setProperty(tempProperty, tempWARDir);

				Task[] nestedTasks = (Task[])taskList.toArray(new Task[0]);
				for (int k=0; k < nestedTasks.length; k++) {
					Task nestedTask = nestedTasks[k];
					// perform() sends each task through Ant's normal lifecycle, so a failing
					// nested task stops the remaining WARs.
					nestedTask.perform();
				}
			}
		}
	}
	/** set dir attribute */
	public void setDir(File dir) {
		this.dir = dir;
	}
	/** set excludes attribute */
	public void setExcludes(String[] excludes) {
		this.excludes = excludes;
	}
	/** set includes attribute */
	public void setIncludes(String[] includes) {
		this.includes = includes;
	}
	/** set pathProperty attribute */
	public void setPathProperty(String pathProperty) {
		this.pathProperty = pathProperty;
	}
	/** set tempDir attribute */
	public void setTempDir(String tempDir) {
		this.tempDir = tempDir;
	}
	/** set tempProperty attribute */
	public void setTempProperty(String tempProperty) {
		this.tempProperty = tempProperty;
	}
}
