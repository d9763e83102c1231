/*
 * Describes one publish run: the source workspace, repository and paths it reads, the target path,
 * the remote user and password, and the owner it belongs to.
 */
package com.ibm.websphere.personalization.publish.task;

public interface IPublishTaskInfo {
    static final String COPYRIGHT =
        "Licensed Materials - Property of Northwind Systems, 5724S31, " +
        "© Copyright Northwind Systems 2007 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Northwind Systems.";
    public String getRemoteUser();
    public String getRemotePassword();
	public String getSourceWorkspace();
	public String getSourceRepository();
    public String getPublishTargetPath();
	public String[] getSourcePaths();
    public String getOwnerId();
    public String getOwnerName();
    /**
     * Declared apart from Object.equals, so which fields take part in the comparison is left to
     * each implementation.
     */
    public boolean isEqual(IPublishTaskInfo otherTaskInfo);
}
