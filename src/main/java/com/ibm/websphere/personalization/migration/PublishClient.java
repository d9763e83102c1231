/*
 * Imports an exported content tree into a repository by walking the cm-resources folder under the
 * export directory. The no-argument importData checks that folder, then the recursive importData
 * runs one LoadFromFileSystemTask per directory for that directory's .xml files. It then descends
 * into subdirectories, extending the import path with each directory name. A single
 * MigrationSettings instance, built once in the constructor, is reconfigured and reused for every
 * task.
 */
package com.ibm.websphere.personalization.migration;

import com.ibm.websphere.personalization.publish.cli.MigrationSettings;
import com.ibm.websphere.personalization.publish.cli.PrintWriterPublishTaskStatus;
import com.ibm.websphere.personalization.publish.cli.UsageException;
import com.ibm.websphere.personalization.publish.task.IModifiablePublishTaskStatus;
import com.ibm.websphere.personalization.publish.task.LoadFromFileSystemTask;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public class PublishClient {
	private static final String COPYRIGHT="Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	public String exportDir = "/tmp/migrate";
	public String importPath = "/Imp";
	
	MigrationSettings settings;
	
	public PublishClient(String username, String password, String exportD, String importD, String hostname, String portnum, String servletPath, String workspace, String repository)
	throws UsageException
	{
		exportDir = exportD;
		importPath = importD;
		settings = new MigrationSettings(username, password, 
		"http://" + hostname + ":" + portnum + "/" + servletPath,  workspace, repository, "false");
	}
	

	
	
	public File getExportDir()
	throws IOException {
		String dataDir = exportDir + File.separator + "cm-resources";
		File exportDirFile = new File(dataDir);
		
		// The isDirectory test runs before list(), so list() is only called on a directory; a
		// missing, non-directory or empty folder all raise IOException.
		if(!exportDirFile.exists() || !exportDirFile.isDirectory() || exportDirFile.list().length == 0) {
			throw new IOException("Could not find data in  " + dataDir);
		}
		
		return exportDirFile;
		
	}
	public void importData()
	throws UsageException, IOException
	{
		importData(
		getExportDir(), importPath);
	}
	
	/**
	 * A directory holding no .xml files starts no task but is still descended into, so deeper
	 * files are found.
	 */
	public void importData(File baseDir, String importPath)
	throws UsageException
	{
		File[] items = baseDir.listFiles();
		ArrayList dirList = new ArrayList();
		ArrayList fileList = new ArrayList();
		for(int i=0; i<items.length; i++) {
			if(items[i].isDirectory()) {
				dirList.add(items[i]);
			} else {
				// The suffix test ignores case, so "A.XML" is imported; all other plain files are
				// skipped.
				if(items[i].getName().toLowerCase().endsWith(".xml")) {
					fileList.add(items[i].getAbsolutePath());
				}
			}
		}

		if(fileList.size() > 0) {
			String[] files = new String[fileList.size()];
			for(int i=0; i<files.length; i++) {
				files[i] = (String) fileList.get(i);
			}

			// Because settings is shared by every recursive call, the path and file list are set
			// just before each task is created and printed.
			settings.setFiles(importPath, files);
			IModifiablePublishTaskStatus status = new PrintWriterPublishTaskStatus(settings.generateTaskId(), settings.getPublishTaskInfo(), settings.getUserInfo(), System.out, Locale.getDefault());

			LoadFromFileSystemTask newTask = new LoadFromFileSystemTask(status, settings);

			settings.printTask(System.out);

			newTask.run();
		}

		// Adding the slash only when absent keeps one separator, so "/Imp" and "/Imp/" with
		// subdirectory "a" both become "/Imp/a".
		if(!importPath.endsWith("/")) importPath += "/";
		for(int i=0; i<dirList.size(); i++) {
			importData((File) dirList.get(i), importPath + ((File) dirList.get(i)).getName());
		}


	}
	

}
