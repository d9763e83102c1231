/*
 * Builds settings from values given directly to the constructor instead of parsing them from a
 * command line, with the delete mode fixed at DELETE_EXISTING. The target path and import files
 * are supplied afterwards through setFiles.
 */
package com.ibm.websphere.personalization.publish.cli;

import com.ibm.websphere.personalization.publish.task.DeleteMode;

public class MigrationSettings extends PublishSettings {
	private static final String COPYRIGHT = "Licensed Materials - Property "
            + "of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, "
            + "2004 - All Rights reserved. US Government Users Restricted "
            + "Rights - Use, duplication or disclosure restricted by GSA "
            + "ADP Schedule Contract with Example Vendor.";

	public MigrationSettings(String userid, String password, String url, String workspace, String repository, String deleteAll) throws UsageException {
		super();
		
        setUserName(userid);
        setPassword(password);
        setTargetUrl(url);
        setTargetWorkspace(workspace);
        setTargetRepository(repository);
        setDeleteMode(DeleteMode.DELETE_EXISTING);
	}
	
	/**
	 * Sets the target path and the files to import in one call.
	 */
	public void setFiles(final String targetPath, final String[] targetFilenames) throws UsageException {
		setTargetPath(targetPath);
		setImportFilenames(targetFilenames);
	}
}
