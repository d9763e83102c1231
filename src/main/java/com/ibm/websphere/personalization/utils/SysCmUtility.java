/*
 * Supplies a single shared CmUtility that uses system credentials for repositories of type
 * com.ibm.icm.jcr.Repository and defers to the superclass for all others. It gives the superclass
 * a weak-keyed workspace map. getRootNodeUuid reads a workspace's root node UUID, opening a
 * separate system login for those repositories.
 */
package com.ibm.websphere.personalization.utils;

import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.util.Map;
import java.util.WeakHashMap;

import javax.jcr.Credentials;
import javax.jcr.Repository;
import javax.jcr.RepositoryException;
import javax.jcr.Ticket;
import javax.jcr.Workspace;

public final class SysCmUtility extends CmUtility {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final Logger log = LogFactory.getLog(SysCmUtility.class);

	/**
	 * Created eagerly when the class loads and returned by every getInstance call.
	 */
	private static final SysCmUtility INSTANCE = new SysCmUtility();

	/**
	 * @return Returns the INSTANCE.
	 */
	public static CmUtility getInstance() {
		return INSTANCE;
	}

	// Use would go through getInstance():
	protected SysCmUtility() {
	}

	/**
	 * Entries vanish once their keys are no longer strongly referenced elsewhere.
	 */
	private static final WeakHashMap WEAK_WORKSPACE_MAP = new WeakHashMap();

	/*
	 * @see com.ibm.websphere.personalization.utils.CmUtility#getWorkspaceMap()
	 */
	protected Map getWorkspaceMap() {
		return WEAK_WORKSPACE_MAP;
	}

	protected Credentials getCredentials(final Repository repository, final RequestContext context) {
		// For this repository type the request context is ignored and system credentials are
		// always issued.
		if (repository instanceof com.ibm.icm.jcr.Repository) {
			return getSysCredentials((com.ibm.icm.jcr.Repository) repository);
		} else {
			return super.getCredentials(repository, context);
		}
	}

	private static Credentials getSysCredentials(final com.ibm.icm.jcr.Repository repository) {
		if (log.isDebugEnabled()) {
			log.debug("getSysCredentials", "creating system credentials");
		}
		return repository.createSystemCredentials();
	}

	/**
	 * For repositories of type com.ibm.icm.jcr.Repository, logs in again with system credentials,
	 * opens the workspace with the same name, and reads the root UUID. The finally block logs out
	 * even if the read fails. Other repositories are read through the caller's own workspace, and
	 * reassigning the parameter affects only this method.
	 */
	public static String getRootNodeUuid(Workspace workspace) throws RepositoryException {
		final String workspaceName = workspace.getName();
		final Repository repository = workspace.getTicket().getRepository();
		if (repository instanceof com.ibm.icm.jcr.Repository) {
			// log in again with system credentials and reopen the same workspace
			final Ticket ticket = repository.login(getSysCredentials((com.ibm.icm.jcr.Repository) repository));
			try {
				if (log.isDebugEnabled()) {
					log.debug("getRootNodeUuid", "CM login (named)", workspaceName);
				}
				workspace = ticket.getWorkspace(workspaceName);
				return workspace.getRootNode().getUUID();
			} finally {
				ticket.logout();
			}
		}
		return workspace.getRootNode().getUUID();
	}

}
