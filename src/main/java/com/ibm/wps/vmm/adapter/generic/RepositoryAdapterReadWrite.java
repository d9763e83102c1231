/*
 * Extends the read-only contract with one write call that changes a group's members using a
 * passed-through modify mode.
 */
package com.ibm.wps.vmm.adapter.generic;

import com.ibm.websphere.wim.exception.WIMException;

import java.util.Collection;

public interface RepositoryAdapterReadWrite extends RepositoryAdapterReadOnly {

	void updateGroupMembers(Identifier groupIdentifier,
			Collection<Identifier> memberIdentifiers, int modifyMode)
			throws WIMException;

}
