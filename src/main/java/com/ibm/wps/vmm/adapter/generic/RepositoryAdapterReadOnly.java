package com.ibm.wps.vmm.adapter.generic;

import com.ibm.websphere.wim.exception.InitializationException;
import com.ibm.websphere.wim.exception.WIMException;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * This interface needs to be implemented in order to resolve entities from this repository 
 * (for example users and groups). The {@code getEntitiesByIdentifiers} method 
 * is used by the registry to resolve entities on login, when adding members, etc. The {@code checkPassword} 
 * method is used to implement the user login.  
 * 
 *
 */
public interface RepositoryAdapterReadOnly {

	/**
	 * Called when the repository is initialized.
	 * 
	 * @param repositoryConfig is a map that contains parameters for the repository. This contains both values used internally by the 
	 * registry (e.g. <b>repositoryId</b>) and values that are valid parameters exposed in the property panel (and belong to the
	 * name space {@code ns.ibm.com}.
	 * 
	 * @throws InitializationException {@inheritDoc}
	 */
	void initialize(Map<String, String> repositoryConfig)
			throws InitializationException;

	/**
	 * Return repository entities (users and/or groups), based on a set of unique Identifiers.
	 * 
	 * @param identifiers the identifiers to resolve
	 * @param searchBases the search bases to use
	 * @return a map of identifiers and their corresponding entities in this repository.
	 * @throws WIMException
	 */
	Map<Identifier, ? extends RepositoryEntity> getEntitiesByIdentifiers(
			Set<? extends Identifier> identifiers, Collection<String> searchBases) throws WIMException;

	/**
	 * For each group identifier, returns the entities that are its members. recursive asks for
	 * nested members as well.
	 */
	Map<Identifier, Collection<? extends RepositoryEntity>> getGroupMembers(
			Set<Identifier> groupIdentifiers, boolean recursive, Collection<String> searchBases)
			throws WIMException;

	/**
	 * The reverse of getGroupMembers: for each member identifier, returns the groups it belongs
	 * to.
	 */
	Map<Identifier, Collection<? extends RepositoryEntity>> getGroups(
			Set<Identifier> memberIdentifiers, boolean recursive, Collection<String> searchBases)
			throws WIMException;

    /**
     * ConnectionsRegistry returns null for a rejected login and throws only when configured to.
     */
    RepositoryEntity checkPassword(String principalName, Identifier identifier, byte[] password, Collection<String> searchBases)
			throws WIMException;

	
	Collection<? extends RepositoryEntity> search (String expression, Collection<String> searchBases)
		 	throws WIMException;

	/**
	 * Maps each attribute name of the entity type to one name on the other side.
	 */
	Map<String, String> getAttributeMappingForEntityType (String entityType) throws WIMException;

	/**
	 * A name maps to a collection, since several attributes may map to the same name.
	 */
	Map<String, Collection<String>> getReverseAttributeMappingForEntityType (String entityType) throws WIMException;

	String getPrincipalName(RepositoryEntity entity) throws WIMException;

}
