/*
 * Serves read-only lookups against a user repository through the repository SPI; create, delete
 * and update throw OperationNotSupportedException and createSchema returns null. The get, search
 * and login methods turn SDO request graphs into calls on lookups that this abstract class does
 * not define (getEntitiesByIdentifiers, getGroupMembers, getGroups, search, checkPassword). They
 * then build the response through convertEntity2DO, which builds the identifier and rewrites
 * unique names by base-entry suffix, and assignPrincipalAttributes, which copies attributes using
 * schema definitions cached in iDefinitions. initialize must run before any other call, because
 * repositoryId and baseEntryMap are set only there. Entities that lack a type or repository ID are
 * fetched again from the VMM service under the system identity.
 */
package com.ibm.wps.vmm.adapter.generic;

import com.ibm.websphere.wim.Service;
import com.ibm.websphere.wim.client.LocalServiceProvider;
import com.ibm.websphere.wim.exception.EntityNotFoundException;
import com.ibm.websphere.wim.exception.InitializationException;
import com.ibm.websphere.wim.exception.OperationNotSupportedException;
import com.ibm.websphere.wim.exception.SearchControlException;
import com.ibm.websphere.wim.exception.WIMException;
import com.ibm.websphere.wim.ras.WIMLogger;
import com.ibm.websphere.wim.ras.WIMTraceHelper;
import com.ibm.websphere.wim.util.SDOHelper;
import com.ibm.wps.vmm.adapter.util.IdentifierImpl;
import com.ibm.wps.vmm.adapter.util.LogManager;
import com.ibm.wps.vmm.adapter.util.Logger;
import com.ibm.wps.vmm.adapter.util.StringComparator;
import com.ibm.ws.security.core.ContextManagerFactory;
import com.ibm.wsspi.wim.GenericHelper;
import com.ibm.wsspi.wim.Repository;
import com.ibm.wsspi.wim.SchemaHelper;

import commonj.sdo.DataObject;
import commonj.sdo.Property;

import java.rmi.RemoteException;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.logging.Level;

import javax.ejb.CreateException;
import javax.naming.NamingException;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * READ ONLY version of the Generic Adapter.
 */
@SuppressWarnings("rawtypes")
public abstract class GenericAdapterReadOnly implements Repository, RepositoryAdapterReadOnly {
	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
			+ "(C) Copyright Sample Vendor Inc. 2001, 2014 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Sample Vendor Inc.";

	/**
	 * Adapter logger; each SPI entry point caches logger.isLogging(112) in isLogging, and that
	 * flag guards most of the entry, exit and text calls below.
	 */
	private static final Logger logger = LogManager.getLogManager().getLogger(GenericAdapterReadOnly.class);

	private static final String CLASSNAME = GenericAdapterReadOnly.class.getName();
	/**
	 * Trace logger whose FINER checks guard the traces that print whole data graphs, so graphs are
	 * only rendered when that level is on.
	 */
	private static final java.util.logging.Logger trcLogger = WIMLogger.getTraceLogger(CLASSNAME);

	/**
	 * Set from the configuration "id" in initialize; convertEntity2DO compares each identifier's
	 * repository ID with it to decide whether suffix translation applies.
	 */
	private String repositoryId;
	/**
	 * Maps a name in the repository to its base entry name, ordered by StringComparator.SINGLETON;
	 * it is null until initBaseEntries runs, and its iteration order decides which suffix
	 * convertEntity2DO matches first.
	 */
	protected Map<String, String> baseEntryMap;
	/**
	 * Filled from the configuration loginProperties with addAll, so a second initialize appends to
	 * the earlier values.
	 */
	protected Set<String> loginProperties = new HashSet<String>();
	/**
	 * Per entity type name, the attribute definitions keyed by attribute name;
	 * getAttributeDefinition fills it lazily and this class never clears it.
	 */
	protected Map<String, Map<String, AttributeDefinition>> iDefinitions = new HashMap<String, Map<String, AttributeDefinition>>(3);

	/**
	 * Created on first use by getVMMService and then shared by every instance, because the field
	 * is static.
	 */
	private static Service vmmService;
	/**
	 * Static, so all adapter instances share one flag; each SPI entry point and getIdentifier
	 * overwrite it with the current logger setting.
	 */
	protected static boolean isLogging;

	/* 
	 *  Create will NOT be supported for READ ONLY adapter
	 */
	@Override
	public DataObject create(DataObject root) throws WIMException {
		final String METHODNAME = "create";
		// Throws instead of ignoring the request, so callers learn that this repository cannot
		// create entities.
		throw new OperationNotSupportedException(CLASSNAME + "." + METHODNAME + ": Not supported.");
	}


	@Override
	public DataObject createSchema(DataObject root) throws WIMException {
		return null;
	}	
	
	/* 
	 *  Delete will NOT be supported for READ ONLY repository.
	 */
	@Override
	public DataObject delete(DataObject root) throws WIMException {
		final String METHODNAME = "delete";
			throw new OperationNotSupportedException(CLASSNAME + "." + METHODNAME + ": Not supported.");
	}

	/**
	 * Fetches Entities from the repository
	*/
	public DataObject get(DataObject root) throws WIMException {
		final String METHODNAME = "get";
		// Refreshes the shared flag so the helper methods called below log according to the
		// current setting.
		isLogging = logger.isLogging(112);
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.entering(CLASSNAME, "WIM_SPI get", WIMTraceHelper.printDataGraph(root));
		}
		// Fresh response root; getEntity, or the fallback below, appends each fetched entity to
		// its "entities" list, in request order.
		DataObject returnRoot = SDOHelper.createRootDataObject();
		DataObject entity = null;

		// The three controls decide what is fetched: properties of the entity, its members and its
		// groups; any of them may be absent.
		Map ctrlMap = GenericHelper.getControlMap(root);
		DataObject propertyCtrl = (DataObject) ctrlMap.get("PropertyControl");
		DataObject grpMbrCtrl = (DataObject) ctrlMap.get("GroupMemberControl");
		DataObject grpMbrshipCtrl = (DataObject) ctrlMap.get("GroupMembershipControl");

		List<DataObject> entities = root.getList("entities");
		for (int i = 0; i < entities.size(); i++) {
			// get all properties and attributes from the entity.
			entity = entities.get(i);
			DataObject returnEntity;
			try {
				// getEntity both converts the entity and adds it to returnRoot, so returnEntity is
				// already part of the response.
				returnEntity = getEntity(entity, propertyCtrl, returnRoot);
			} catch (com.ibm.websphere.wim.exception.EntityNotFoundException e) {
				// Mod for in-memory entities
				// For a pure group membership request, fall back to a copy of the
				// requested entity if the get fails
				if (!(propertyCtrl == null && grpMbrCtrl == null && grpMbrshipCtrl != null))
					throw e;
				try {
					// Deep-clones the request's own root graph and takes the first entity of that
					// clone, so the returned entity belongs to returnRoot and not to the caller's
					// graph.
					returnEntity = (DataObject) (SDOHelper.deepCloneRootDataObject(
						      entity.getDataGraph().getRootObject().getDataObject("Root"))).getList(
					    "entities").get(0);
					returnRoot.getList("entities").add(returnEntity);
				} catch (Throwable t) {
					t.printStackTrace();
					// backup plan.  using the internal methods to get in memory entities
					returnEntity = getFromVMM(buildGetPrincipals_DO(getIdentifier(entity), Collections.EMPTY_SET));
					returnEntity =
						(DataObject) (SDOHelper.deepCloneRootDataObject(
						       returnEntity.getDataGraph().getRootObject().getDataObject("Root"))).getList(
					              "entities").get(0);
					returnRoot.getList("entities").add(returnEntity);
				}
			}

			// Member and membership expansion attach their results beneath returnEntity; the
			// nesting level is validated before the lookup runs.
			if (grpMbrCtrl != null) {
				GenericHelper.validateNestingLevel(grpMbrCtrl, "GroupMemberControl");
				getGroupMembers(returnEntity, grpMbrCtrl);
			}
			if (grpMbrshipCtrl != null) {
				GenericHelper.validateNestingLevel(grpMbrshipCtrl, "GroupMembershipControl");
				getGroupMembership(returnEntity, grpMbrshipCtrl);
			}
		}

		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.entering(CLASSNAME, "WIM_SPI get", WIMTraceHelper.printDataGraph(root));
		}

		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.exiting(CLASSNAME, "WIM_SPI get", WIMTraceHelper.printDataGraph(returnRoot));
		}

		return returnRoot;
	}

	/**
	 * Fetches schema information from the repository.
	 * @param inRoot  - DataObject containing several possible Controls to limit the schema to certain Data Types, Entity Types or Property Names.
	 * @return DataObject with SchemaInformation limited by the supplied control data objects.
	 */
	@Override
	public DataObject getSchema(DataObject inRoot) throws WIMException {
		final String METHODNAME = "getSchema";
		isLogging = logger.isLogging(112);
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.entering(CLASSNAME, "WIM_SPI getSchema", WIMTraceHelper.printDataGraph(inRoot));
		}
		// New root for the schema answer; the "schema" child is created below if the root does not
		// already hold one.
		DataObject outRoot = SDOHelper.createRootDataObject();
		DataObject schema = outRoot.getDataObject("schema");
		if (schema == null)
			schema = outRoot.createDataObject("schema");

    Map<String,DataObject> ctrlMap = GenericHelper.getControlMap(inRoot);
    DataObject dataTypeCtrl = ctrlMap.get("DataTypeControl");
    DataObject propDefCtrl = ctrlMap.get("PropertyDefinitionControl");
    DataObject entityTypeCtrl = ctrlMap.get("EntityTypeControl");

		// Only these two entity types are reported; any other requested type is skipped.
		List<String> supportedEntityTypes = new ArrayList<String>(2);
		supportedEntityTypes.add("PersonAccount");
		supportedEntityTypes.add("Group");

		// The controls are handled in precedence order: DataTypeControl, then EntityTypeControl,
		// then PropertyDefinitionControl, and only the first one present is answered.
		if (dataTypeCtrl != null) {
			// Only data types supported for a Repository adapter are strings
			Collection<String> supportedDataTypes = new HashSet<String>();
			supportedDataTypes.add("String");

			List<String> dtList = schema.getList("propertyDataTypes");

			// Only the type name "String" can pass the filter, and dtList.contains prevents
			// duplicates, so the list ends up holding at most that one name.
			Iterator entityTypeIterator = supportedEntityTypes.iterator();
			while (entityTypeIterator.hasNext()) {
				// for each entityType
				String entityName = (String) entityTypeIterator.next();
				List<Property> propList = SchemaHelper.getProperties(entityName);

				for (Property prop : propList) {
					String tName = prop.getType().getName();
					if ((supportedDataTypes.contains(tName)) && (!dtList.contains(tName)))
						dtList.add(tName);
				}
			}
		}
		else if (entityTypeCtrl != null) {
			List<String> reqEntTypes = entityTypeCtrl.getList("entityTypeNames");
			// A missing or empty list of names means both supported types, PersonAccount and
			// Group, are added.
			if ((reqEntTypes == null) || (reqEntTypes.size() == 0))
				reqEntTypes = supportedEntityTypes;

			for (String reqEntType2 : reqEntTypes) {
				if (supportedEntityTypes.contains(reqEntType2))
					// Compare the requested entity type with the list of entities
					// supported in this
					// implementation
					addEntityToSchemaDO(schema, reqEntType2);
				else if (isLogging) {
					logger.text(112, "getSchema", "The entity type " + reqEntType2 + " is not supported in repository "
					  + this.repositoryId);
				}
			}
		}
		else if (propDefCtrl != null) {
			String entityTypeName = propDefCtrl.getString("entityTypeName");
			List<String> pNames = propDefCtrl.getList("propertyNames");

			// With no property names, every property of a supported type is returned; with names,
			// the list is filtered by name, and the entity type is not checked against
			// supportedEntityTypes.
			if ((pNames == null) || (pNames.size() == 0)) {
				if (supportedEntityTypes.contains(entityTypeName)) {
					List<Property> properties = SchemaHelper.getProperties(entityTypeName);
					// The null check lets a type without any properties yield an empty schema
					// instead of failing.
					for (int i = 0; (properties != null) && (i < properties.size()); i++) {
						Property property = properties.get(i);
						addPropertyToSchemaDO(schema, property);
					}
				}
			} else {
				List<Property> properties = SchemaHelper.getProperties(entityTypeName);
				for (int i = 0; (properties != null) && (i < properties.size()); i++) {
					Property property = properties.get(i);
					if (pNames.contains(property.getName()))
						addPropertyToSchemaDO(schema, property);
				}
			}
		}

		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.exiting(CLASSNAME, "WIM_SPI getSchema", WIMTraceHelper.printDataGraph(outRoot));
		}
		return outRoot;
	}

	/**
	 * Initialize the Repository.
	 * @param reposConfig - Repository configuration DataObject.
	 */
	@Override
	public void initialize(DataObject reposConfig) throws WIMException {
		final String METHODNAME = "initialize";
		isLogging = logger.isLogging(112);
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.entering(CLASSNAME, "WIM_SPI initialize", WIMTraceHelper.printDataGraph(reposConfig));
		}

    // Collects the custom name/value pairs that are passed to the subclass hook below.
    Map<String,String> repositoryConfig = new HashMap<String,String>();

    // Retrieve the initialization properties unique to this repository.
    retrieveConfigProperties(reposConfig.getList("CustomProperties"), repositoryConfig);

		/*
		 * Retrieve the configuration information. RepositoryId and BaseEntry are
		 * used to covert the Identifiers of the entities.
		 */
		this.repositoryId = reposConfig.getString("id");
		// Base entries and login properties are set before the subclass hook runs, so the hook can
		// rely on them.
		initBaseEntries(reposConfig.getList("baseEntries"));
		List definedLoginProps = reposConfig.getList("loginProperties");
		this.loginProperties.addAll(definedLoginProps);

    // Invoke the subclass implementation for specific initialization tasks.
    initialize(repositoryConfig);

		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.exiting(CLASSNAME, "WIM_SPI initialize");
		}
	}

	/**
	 * Logs in a user 
	 * @param loginDO - DataObject specifying the user.
	 * @return logged in user.
	 */
	public DataObject login(DataObject loginDO) throws WIMException {
		final String METHODNAME = "login";
		isLogging = logger.isLogging(112);
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.entering(CLASSNAME, "WIM_SPI login", WIMTraceHelper.printDataGraph(loginDO));
		}
		DataObject rootDO = SDOHelper.createRootDataObject();

		// Handle control information.
		Map<String,DataObject> ctrlMap = GenericHelper.getControlMap(loginDO);
		// The request must carry a LoginControl and at least one entity; only the first entity is
		// checked.
		DataObject loginCtrl = ctrlMap.get("LoginControl");

		// Extract the principalName and password to check
		DataObject accountDO = loginDO.getDataObject("entities.0");
		String principalName = accountDO.getString("principalName");
		byte[] password = accountDO.getBytes("password");

		// Extract search bases.
		List<String> searchBases = loginCtrl.getList("searchBases");

		// Verify the password. No entity is added if the password is not correct.
		DataObject identifierDO = accountDO.getDataObject("identifier");
		// The identifier is optional and stays null when the account carries none, leaving
		// checkPassword to find the account by principalName.
		Identifier identifier = identifierDO == null ? null : getIdentifier(identifierDO);
		RepositoryEntity reposEntity = checkPassword(principalName, identifier, password, searchBases);
		if (reposEntity != null) {
			DataObject tempDO = convertEntity2DO(rootDO, reposEntity, "entities");
			// convertEntity2DO does not set principalName, so it is set here from the subclass's
			// getPrincipalName.
			tempDO.setString("principalName", getPrincipalName(reposEntity));
		}

		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.exiting(CLASSNAME, "WIM_SPI login", WIMTraceHelper.printDataGraph(rootDO));
		}
		return rootDO;
	}

	/**
	 * Search the repository for certain entities.
	 * @param searchDO - Criteria for the search.
	 * @return List of entities that match the search criteria.
	 * @throws WIMException
	 */
	public DataObject search(DataObject searchDO) throws WIMException {
		final String METHODNAME = "search";
		isLogging = logger.isLogging(112);
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.entering(CLASSNAME, "WIM_SPI search", WIMTraceHelper.printDataGraph(searchDO));
		}

		Map ctrlMap = GenericHelper.getControlMap(searchDO);
		DataObject searchControl = (DataObject) ctrlMap.get("SearchControl");

		String searchExpr = searchControl.getString("expression");
		// A missing or empty expression is rejected before any lookup is made.
		if (searchExpr == null || searchExpr.length() == 0) {
			throw new SearchControlException("MISSING_SEARCH_EXPRESSION", Level.SEVERE, CLASSNAME, "search");
		}

		DataObject returnDO = SDOHelper.createRootDataObject();
		List<String> returnProps = searchControl.getList("properties");

		// The subclass receives the raw expression together with the requested property names;
		// each match is converted and then given its attributes.
		Collection<? extends RepositoryEntity> searchResult = search(searchExpr, returnProps);
		for (RepositoryEntity principalElem : searchResult) {
			DataObject principalDO = convertEntity2DO(returnDO, principalElem, "entities");
			assignPrincipalAttributes(principalElem, returnProps, principalDO);
		}

		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.exiting(CLASSNAME, "WIM_SPI search", WIMTraceHelper.printDataGraph(returnDO));
		}

		return returnDO;
	}

	/* 
	 *  Update operation will NOT be supported for READ ONLY adapter
	 */
	@Override
	public DataObject update(DataObject root) throws WIMException{
    final String METHODNAME = "update";
		throw new OperationNotSupportedException(CLASSNAME + "." + METHODNAME + ": Not supported.");
	}
	
	/**
	 * Fetches one entity by its identifier, adds it to rootDO as a new "entities" element and
	 * copies the requested properties onto it; throws EntityNotFoundException when the lookup
	 * yields nothing.
	 */
	protected DataObject getEntity(DataObject entity, DataObject propControl, DataObject rootDO) throws WIMException {
		final String METHODNAME = "getEntity";
		if (isLogging) {
			logger.entry(
			  112, "getEntity", new Object[] { printDataGraph(entity), printDataGraph(propControl),	printDataGraph(rootDO) });
		}
		logger.text(112, "getEntity", "changed");

		// Work out what SourcePrincipal attributes are required.
		Collection<String> entityProps;
		if (propControl != null) {
			logger.text(112, "getEntity", "propControl != null");
			// Property names from the PropertyControl; without the control an empty set is used,
			// so only the identifier is filled in.
			entityProps = propControl.getList("properties");
			for (String prop : entityProps) {
				if (trcLogger.isLoggable(Level.FINER)) {
					trcLogger.log(Level.FINER, "getEntityPropControl properties " + prop);
				}
			}
		}
		else {
			logger.text(112, "getEntity", "propControl == null");
			entityProps = Collections.EMPTY_SET;
		}

		// Fetch the principal.
		Identifier identifier = getIdentifier(entity);
		// Uses the batch lookup with a single identifier and reads the result back by the same
		// key, so the match depends on the returned map keying by an equal Identifier.
		RepositoryEntity reposEntity = getEntitiesByIdentifiers(
		  Collections.singleton(identifier), entityProps).get(identifier);
		if (reposEntity == null) {
			throw new EntityNotFoundException(identifier.toString());
		}
		if (trcLogger.isLoggable(Level.FINER)) {
			trcLogger.log(Level.FINER, "getEntity" + reposEntity.toString());
		}
		// MOD for in-memory entities 
		// Before converting to a data object, determine if we are using an InMemoryEntity.
		// If so, add InMemoryEntity to the PropertyControl on rootDO
		if (reposEntity.getIdentifier().getClass().getName().equals(
			"com.ibm.wps.vmm.adapter.inmemory.InMemoryIdentifierImpl")) {
			if (trcLogger.isLoggable(Level.FINER)) {
				trcLogger.log(Level.FINER, "WIM_SPI getEntity identifier is InMemoryIdentifierImpl ");
			}
			Map ctrlMapR = GenericHelper.getControlMap(rootDO);
			DataObject propertyCtrlR = (DataObject) ctrlMapR.get("PropertyControl");
			if (propertyCtrlR == null) {
				propertyCtrlR = SDOHelper.createControlDataObject(rootDO, null, "PropertyControl");
			}
			propertyCtrlR.getList("properties").add("InMemoryEntity");
		}

		// Generate the output objects.
		DataObject resultEntityDO = convertEntity2DO(rootDO, reposEntity, "entities");
		assignPrincipalAttributes(reposEntity, entityProps, resultEntityDO);

		if (isLogging) {
			logger.exit(112, "getEntity", printDataGraph(resultEntityDO));
		}
		return resultEntityDO;
	}

	/**
	 * Creates a child of rootDO under the given property, typed by the entity type, and fills its
	 * identifier with unique name, external ID, external name and repository ID.
	 */
	protected DataObject convertEntity2DO(DataObject rootDO, RepositoryEntity principal, String property)
	    throws WIMException {
		final String METHODNAME = "convertEntity2DO";
		if (isLogging) {
			logger.entry(112, "convertEntity2DO", new Object[] { principal });
		}

		// Set the identifier properties constructed dynamically
		Identifier identifier = principal.getIdentifier();
		if (isLogging) {
			logger.text(112, 
				"convertEntity2DO", 
				"identifier type " + identifier.getClass().getName() + " " + 
				identifier.getExternalName());
		}

		// Entity type
		String entityType = principal.getEntityType();
		// When either the repository ID or the type is missing, the entity is fetched from VMM,
		// and both the identifier and the type are taken from that copy.
		if ((identifier.getRepositoryID() == null) || (entityType == null)) {
			// Fetch the principal from VMM, to get its Entity Type (and may be its correct Identifier as well).
			DataObject entityDO = getFromVMM(buildGetPrincipals_DO(identifier, Collections.EMPTY_SET));
			identifier = getIdentifier(entityDO);
			entityType = entityDO.getType().getName();
		}

		// Set a base empty Entity Type if null
		DataObject accountDO;
		// With no entity type, the child is created with the property's declared type.
		if (entityType == null) {
			EcoreUtil.create(
			  (EClass)EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/websphere/wim").getEClassifier(
			    "Entity"));
			accountDO = rootDO.createDataObject(property);
		}
		else {
			accountDO = rootDO.createDataObject(property, "http://www.ibm.com/websphere/wim", entityType);
		}

		DataObject identifierDO = accountDO.createDataObject("identifier");

		// Construct the identifier's unique name.
		String externalName = identifier.getExternalName();
		String name = externalName;
		// Suffix translation only applies to identifiers of this repository; other identifiers
		// keep their external name as unique name.
		if (this.repositoryId.equals(identifier.getRepositoryID())) {
			logger.text(112, "convertEntity2DO", "translation of DN suffix");
			Iterator iterator = this.baseEntryMap.keySet().iterator();
			// Replace the first matching repository suffix by its base entry name
			translateSuffix: {
				String suffix;
				String newSuffix;
				// Skips map entries whose base entry equals its repository name, since they would
				// change nothing, and entries that are not a suffix of the name; endsWith is
				// case-sensitive.
				do {
					if (!iterator.hasNext())
						break translateSuffix;
					suffix = (String) iterator.next();
					newSuffix = this.baseEntryMap.get(suffix);
				} while ((suffix.equalsIgnoreCase(newSuffix)) || (!externalName.endsWith(suffix)));

				// Example: with {"o=ldap" -> "o=portal"}, "cn=bob,o=ldap" becomes "cn=bob," then
				// "cn=bob" and then "cn=bob,o=portal"; with an empty base entry it stays "cn=bob".
				name = externalName.substring(0, externalName.length() - suffix.length()).trim();
				if (name.endsWith(",")) {
					name = name.substring(0, name.length() - 1);
				}
				if (newSuffix.length() > 0) {
					name = name + "," + newSuffix;
				}
				logger.text(112, "convertEntity2DO", "new uniqueName is " + name);
			}
		}
		// Also writes the unique name into the identifier object itself, so the caller's entity
		// sees the translated name as well.
		identifier.setUniqueName(name);

		identifierDO.set("uniqueName", name);
		identifierDO.set("externalId", identifier.getExternalID());
		identifierDO.set("externalName", identifier.getExternalName());
		identifierDO.set("repositoryId", identifier.getRepositoryID());

		if (isLogging) {
			logger.exit(112, "convertEntity2DO", "accountDO " + printDataGraph(accountDO));
			logger.exit(112, "convertEntity2DO", "rootDO " + printDataGraph(rootDO));
		}

		return accountDO;
	}
	
  /**
   * Retrieve the configuration properties specific to this repository.
   * @param customProps A <code>List</code> of <code>DataObject</code>s from
   * the configuration retrieval.
   * @param repositoryConfig The <code>Map</code> to place the custom configuration
   * properties in.
   * @throws InitializationException If there is an invalid configuration specified.
   */
  protected void retrieveConfigProperties(List<DataObject> customProps, Map<String,String> repositoryConfig)
      throws InitializationException {
    final String METHODNAME = "initializeCustomProperties";
    // Later entries with the same name overwrite earlier ones in the map.
    for (DataObject prop : customProps) {
      String propName = prop.getString("name");
      String propValue = prop.getString("value");

      if (isLogging) {
        logger.text(112, 
        	METHODNAME, "Custom Property: name=[{0}], value=[{1}]", 
          new Object[] { propName, propValue });
      }
      
      repositoryConfig.put(propName, propValue);
    }
  }




	
	/**
	 * Initialize the base entries, mapping each name in the repository to its base entry name.
	 * @param baseEntries The base entry configuration objects.
	 */
	protected void initBaseEntries(List<DataObject> baseEntries) throws InitializationException
	{
		final String METHODNAME = "retrieveBaseEntry";
		this.isLogging = logger.isLogging(112);
		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.entering(CLASSNAME, "retrieveBaseEntry", baseEntries);
		}

		// Creates a new map on each call, so reinitializing replaces the earlier base entries.
		this.baseEntryMap = new TreeMap<String, String>(StringComparator.SINGLETON);

		for (DataObject baseEntryDO : baseEntries) {
		  String name = baseEntryDO.getString("name");
		  String nameInRepos = baseEntryDO.getString("nameInRepository");
			// A missing name maps to the empty string, which convertEntity2DO uses to remove the
			// suffix without appending a new one.
			if (name == null) {
				name = "";
			}
			if (nameInRepos == null) {
				// With no repository name the entry maps a name to itself, and convertEntity2DO
				// skips such entries.
				nameInRepos = name;
			}
			this.baseEntryMap.put(nameInRepos, name);
		}

		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.exiting(CLASSNAME, "retrieveBaseEntry", this.baseEntryMap);
		}
	}

	/**
	 * Gets an <code>Identifier</code> object for a <code>DataObject</code>
	 * entry. Supports either a root entity with a reference to an inner
	 * identifier object, or and identifier object itself.
	 * @param entity The entity or identifier object.
	 * @return the identifier built from the identifier object.
	 */
	protected static Identifier getIdentifier(DataObject entity)
	{
		final String METHODNAME = "getIdentifier";
		GenericAdapterReadOnly.isLogging = logger.isLogging(112);
		if (trcLogger.isLoggable(Level.FINER))
		{
			trcLogger.entering(CLASSNAME, "getIdentifier", entity);
		}

		String uniqueName = null;
		String uniqueId = null;
		IdentifierImpl result = null;
		// The argument is either an identifier object, detected by the type name "IdentifierType",
		// or an entity whose "identifier" child is handled by the recursive call.
		if (entity.getType() != null && "IdentifierType".equals(entity.getType().getName())) {
			uniqueName = entity.getString("uniqueName");
			uniqueId = entity.getString("externalId");
			// externalId is preferred; uniqueId is used only when externalId is null.
			if (uniqueId == null) {
				uniqueId = entity.getString("uniqueId");
			}
			result = new IdentifierImpl(uniqueName, uniqueId);
			result.setRepositoryID(entity.getString("repositoryId"));
		}
		else {
			result = (IdentifierImpl)getIdentifier(entity.getDataObject("identifier"));
		}
		return result;
	}

	/**
	 * Copies attribute values from the repository entity onto principalDO, translating property
	 * names through the attribute mapping for the DO's entity type.
	 */
	protected void assignPrincipalAttributes(
			RepositoryEntity principalElem, Collection<String> propertyNames, DataObject principalDO) throws WIMException {
		final String METHODNAME = "assignPrincipalAttributes";
		if (isLogging) {
			logger.entry(
			  112,
			  METHODNAME,
			  new Object[] { principalElem, propertyNames, printDataGraph(principalDO) });
		}

		String entityType = principalDO.getType().getName();
		Map<String, String> attributeMappingToUse = getAttributeMappingForEntityType(entityType);
		// Without a mapping for this entity type, nothing is copied.
		if (attributeMappingToUse != null) {
			// "*" is replaced by the property names reverse-mapped from every non-null attribute
			// that has a schema definition; for example, a set attribute "sn" reverse-mapped to
			// {"sn"} yields property "sn".
			if (propertyNames.contains("*")) {
				propertyNames = new HashSet<String>(8);
				for (Map.Entry<String, ? extends Object> entry : principalElem.getAttributes().entrySet()) {
					// don't copy the null attributes
					if (entry.getValue() == null) {
						continue;
					}
					// we know that the reverse attribute mapping exists
					Collection<String> addProps =
							getReverseAttributeMappingForEntityType(entityType).get(entry.getKey());
					if (addProps == null) {
						continue;
					}
					for (String propName : addProps) {
						if (getAttributeDefinition(entityType, propName) != null) {
							propertyNames.add(propName);
						}
					}
				}
			}

			for (String propName : propertyNames) {
			  // Properties with no mapping are looked up under their own name as the attribute
			  // name.
			  String mappedAttribute = attributeMappingToUse.get(propName);
				if (mappedAttribute == null) {
					mappedAttribute = propName;
				}
				Object value = principalElem.getAttributes().get(mappedAttribute);
				if (value == null) {
					continue;
				}

			  // The definition is found by property name; a property without one is only logged
			  // and skipped.
			  AttributeDefinition attDef = getAttributeDefinition(entityType, propName);
				if (attDef == null) {
					if (isLogging) {
						logger.text(112, METHODNAME, "Attribute " + propName + " is not available");
					}
				} else {
				  // Multi-valued values become lists: a List is used as it is, a String is split
				  // on ";" (for example "a;b;a" gives [a, b]), and any other value is wrapped in a
				  // one-element list.
				  if (attDef.multiValued) {
				    List multiValues = null;
					  if (value == null) {
					    value = "";
					  }
			      if (value instanceof List) {
			        multiValues = (List)value;
			      } else if (value instanceof String) {
			        String strVal = (String) value;
			        multiValues = new ArrayList();
			        if (strVal.indexOf(";") >= 0) {
			          csvToCollection(multiValues, strVal, ";");
			        } else {
			          multiValues.add(strVal);
			        }
			      } else {
			        multiValues = new ArrayList(1);
			        multiValues.add(value);
			      }
			      if (isLogging) {
			        logger.text(112, METHODNAME, "propName= " + propName + " value=" + multiValues);
			      }
			      principalDO.set(propName, multiValues);
					} else {
					  if (isLogging) {
					    logger.text(112, METHODNAME, "propName= " + propName + " value=" + value);
					  }
					  principalDO.set(propName, value);
					}
				}
			}
			// principalName is derived from the entity rather than copied from an attribute, and
			// is set only when it is among the property names.
			if (propertyNames.contains("principalName")) {
				principalDO.set("principalName", getPrincipalName(principalElem));
			}
		}
		if (isLogging) {
			logger.exit(112, METHODNAME, printDataGraph(principalDO));
		}
	}

	/**
	 * Gets members of a group, adding them to <code>grpEntity</code>.
	 * @param grpEntity a <code>DataObject</code> representing the group.
	 * @param grpMemberCtrl <code>DataObject</code> that describes the operation.
	 * @throws WIMException
	 */
	@SuppressWarnings("unchecked")
	protected void getGroupMembers(DataObject grpEntity, DataObject grpMemberCtrl) throws WIMException {
		final String METHODNAME = "getGroupMembers";
		if (isLogging) {
			logger.entry(
			  112, METHODNAME, new Object[] { printDataGraph(grpEntity), printDataGraph(grpMemberCtrl) });
		}

		// A missing list of properties becomes an empty list, so members get only their
		// identifiers.
		List<String> mbrProps = grpMemberCtrl.getList("properties");
		if (mbrProps == null) {
			mbrProps = Collections.EMPTY_LIST;
		}

		Identifier groupIdentifier = getIdentifier(grpEntity);
		// Passes true when the control's level is 0; the members are read back from the result map
		// by the group's identifier.
		Collection<? extends RepositoryEntity> members = getGroupMembers(
		  Collections.singleton(groupIdentifier),
		  grpMemberCtrl.getInt("level") == 0,
		  mbrProps).get(groupIdentifier);
		for (RepositoryEntity memberElem : members) {
			// Each member becomes a "members" child of the group DO before its attributes are
			// copied.
			DataObject memberDO = convertEntity2DO(grpEntity, memberElem, "members");
			assignPrincipalAttributes(memberElem, mbrProps, memberDO);
		}

		if (isLogging) {
			logger.exit(112, METHODNAME, WIMTraceHelper.printDataGraph(grpEntity));
		}
	}

	protected void getGroupMembership(DataObject principalEntity, DataObject grpMemberCtrl)
	    throws WIMException {
		final String METHODNAME = "getGroupMembership";
		if (isLogging) {
			logger.entry(
			  112, METHODNAME, new Object[] { printDataGraph(principalEntity), printDataGraph(grpMemberCtrl) });
		}

		// The property list is passed on as returned by the control, without a default.
		List<String> grpProps = grpMemberCtrl.getList("properties");
		Identifier entityIdentifier = getIdentifier(principalEntity);
		Collection<? extends RepositoryEntity> groups = getGroups(
		  Collections.singleton(entityIdentifier),
		  grpMemberCtrl.getInt("level") == 0,
		  grpProps).get(entityIdentifier);
		for (RepositoryEntity groupElem : groups) {
			// Each group is added as a "groups" child of the principal's DO.
			DataObject groupDO = convertEntity2DO(principalEntity, groupElem, "groups");
			assignPrincipalAttributes(groupElem, grpProps, groupDO);
			if (isLogging) {
				logger.text(112, METHODNAME, "this group contains the principal");
			}
		}
		if (isLogging) {
			logger.exit(112, METHODNAME, printDataGraph(principalEntity));
		}
	}

	protected static void csvToCollection(Collection<String> collection, String csv, String delimiter) {
	  // Null or blank input adds nothing; StringTokenizer drops empty tokens, so "a;;b" gives [a,
	  // b], and values already in the collection are not added again.
	  if ((csv != null) && (csv.trim().length() > 0)) {
	    StringTokenizer st = new StringTokenizer(csv, delimiter);
	    while (st.hasMoreTokens()) {
	      String value = st.nextToken().intern();
	      if (!collection.contains(value)) {
	        collection.add(value);
        }
	    }
	  }
	}

	protected void addEntityToSchemaDO(DataObject schema, String reqEntType) {
    // Records the entity type name together with the namespace URI that SchemaHelper reports for
    // it.
    String nsURI = SchemaHelper.getTypeNsURI(reqEntType);
		DataObject entitySchemaDO = schema.createDataObject("entitySchema");
		entitySchemaDO.set("entityName", reqEntType);
		entitySchemaDO.set("nsURI", nsURI);
	}
	
	protected void addPropertyToSchemaDO(DataObject schema, Property property) {
		// Each call adds another propertySchema entry; repeated properties are not merged.
		DataObject pSchema = schema.createDataObject("propertySchema");
		pSchema.setString("propertyName", property.getName());
		pSchema.setBoolean("multiValued", property.isMany());
		pSchema.setString("dataType", property.getType().getName());
  }


	/**
	 * Converts data graph to XML text.
	 * @param dataObject data graph to convert.
	 * @return XML text
	 */
	public static String printDataGraph(DataObject dataObject) {
		return dataObject == null ? null : WIMTraceHelper.printDataGraph(dataObject);
	}

  /**
   * Gets the definition of the attribute definition, by
   * attribute name and entity type name.
   * @param entityType name of the entity type.
   * @param attName attribute name.
   * @return <code>AttributeDefinition</code> of the requested type.
   * @throws WIMException
   */
	protected AttributeDefinition getAttributeDefinition(String entityType, String attName) throws WIMException {
		// Lazily caches the definitions per entity type; an empty map is cached as well, so a type
		// without definitions is only queried once.
		Map<String,AttributeDefinition> attDefs = iDefinitions.get(entityType);
		if (attDefs == null) {
			iDefinitions.put(entityType, getAttributeDefinitions(entityType));
			attDefs = iDefinitions.get(entityType);
		}
		return attDefs.get(attName);
	}

	protected Map<String,AttributeDefinition> getAttributeDefinitions(String entityType) throws WIMException {
		final String METHODNAME = "getAttributeDefinitions";
		if (isLogging) {
			logger.entry(112, METHODNAME, entityType);
		}
		DataObject requestDO = SDOHelper.createRootDataObject();
		// Sends a request that carries only a PropertyDefinitionControl to this class's own
		// getSchema, which then returns every property of the type if the type is supported.
		DataObject pdCtrl = requestDO.createDataObject("controls", "http://www.ibm.com/websphere/wim", "PropertyDefinitionControl");
		pdCtrl.setString("entityTypeName", entityType);
		DataObject responseDO = getSchema(requestDO);
		// iterate over the properties
		Map<String,AttributeDefinition> result = null;
		List<DataObject> pSchemas = responseDO.getDataObject("schema").getList(
		  "propertySchema");
		if (pSchemas != null) {
			// Sizes the map so its entries stay under about 70% of capacity; for example, 10
			// schemas give a capacity of 14.
			result = new HashMap<String,AttributeDefinition>((int)(pSchemas.size() / 0.7));
			for (int i = 0; i < pSchemas.size(); ++i) {
				DataObject propSchema = pSchemas.get(i);
				String attrName = propSchema.getString("propertyName");
				// These two schema names are stored under their hyphenated attribute names, so
				// lookups by property name must use the hyphenated forms.
				if (attrName.equals("ibmJobTitle")) {
					// use the hyphenated attribute name
					attrName = "ibm-jobTitle";
				}
				else if (attrName.equals("ibmPrimaryEmail")) {
					// use the hyphenated attribute name
					attrName = "ibm-primaryEmail";
				}
				String dataType = propSchema.getString("dataType");
				boolean isMultiValued = propSchema.getBoolean("multiValued");
				// addPropertyToSchemaDO does not set requiredEntityTypeNames, so for schemas built
				// here this flag depends only on what the SDO list holds by default.
				boolean required = propSchema.getList("requiredEntityTypeNames").contains(entityType);
				AttributeDefinition attrDef = new AttributeDefinition(
				  attrName,
				  dataType,
				  isMultiValued,
				  required);
				result.put(attrName, attrDef);
			}
		}
		else {
			result = (Map<String,AttributeDefinition>)Collections.EMPTY_MAP;
		}
		if (isLogging) {
			logger.exit(112, METHODNAME, result);
		}
		return result;
	}

	/**
	 * Builds a VMM get request for one entity that asks for all properties; the attributeNames
	 * argument does not influence the request.
	 */
	protected static DataObject buildGetPrincipals_DO(Identifier identifier, Collection<String> attributeNames)
	    throws WIMException {
		final String METHODNAME = "buildGetPrincipals_DO";
		if (isLogging) {
			logger.entry(112, METHODNAME, identifier);
		}

		// Compose the input DataObject
		DataObject root;
		try {
			root = getVMMService().createRootDataObject();
		} catch (RemoteException e) {
			throw new WIMException(e);
		}
		// Decided by whether the unique name is non-null, so a blank unique name still adds the
		// trustEntityType context even though it is not sent.
		boolean trustEntityType = identifier.getUniqueName() != null;
		DataObject entity = root.createDataObject("entities");
		DataObject identifierDO = entity.createDataObject("identifier");
		// Blank IDs and names are left out of the request instead of being sent as empty strings.
		if ((identifier.getUniqueID() != null) && (identifier.getUniqueID().trim().length() > 0)) {
			identifierDO.setString("uniqueId", identifier.getUniqueID());
		}
		if ((identifier.getUniqueName() != null) && (identifier.getUniqueName().trim().length() > 0)) {
			identifierDO.setString("uniqueName", identifier.getUniqueName());
		}
		root.createDataObject("controls", "http://www.ibm.com/websphere/wim", "PropertyControl").getList("properties").add("*");
		logger.text(112, "buildGetPrincipals_DO", "set trustEntity");
		if (trustEntityType) {
			DataObject context = root.createDataObject("contexts");
			context.set("key", "trustEntityType");
			context.set("value", "true");
		}

		if (isLogging) {
			logger.exit(112, METHODNAME, " added InMemoryEntity " + printDataGraph(root));
		}
		return root;
	}

	protected DataObject getFromVMM(final DataObject getDO) throws WIMException {
		final String METHODNAME = "getFromVMM";
		if (isLogging) {
			logger.entry(112, METHODNAME, printDataGraph(getDO));
		}

		// Find the principal.
		DataObject result = null;
	  // The VMM call is wrapped in a privileged action so that runAsSystem executes it under the
	  // system identity.
	  PrivilegedExceptionAction<DataObject> myAction = new PrivilegedExceptionAction<DataObject>() {
	    @Override
		public DataObject run() throws RemoteException, WIMException {
	      return getVMMService().get(getDO);
	    }
	  };
	  try {
			DataObject tmp = (DataObject) ContextManagerFactory.getInstance().runAsSystem(myAction);
		  List<DataObject> entityDOs = tmp.getList("entities");
	    // An empty answer becomes EntityNotFoundException carrying the request graph; otherwise
	    // only the first entity is returned.
	    if (entityDOs == null || entityDOs.isEmpty()) {
	      throw new EntityNotFoundException(printDataGraph(getDO));
	    }
	    result = entityDOs.get(0);
	  } catch (PrivilegedActionException exc) {
	    // Unwraps the cause so WIMExceptions reach the caller unchanged and any other cause is
	    // wrapped in a WIMException.
	    Throwable cause = exc.getCause();
	    if (cause instanceof WIMException) {
	      throw (WIMException)cause;
	    }
	    throw new WIMException(cause);
	  }

		if (isLogging) {
			logger.exit(112, METHODNAME, printDataGraph(result));
		}
		return result;
	}

	protected static Service getVMMService() throws WIMException {
		// Created on the first call and reused afterwards; each construction failure is rethrown
		// as a WIMException.
		if (vmmService == null) {
			try {
	      vmmService = new LocalServiceProvider(null);
      } catch (RemoteException e) {
	      throw new WIMException(e);
      } catch (NamingException e) {
	      throw new WIMException(e);
      } catch (CreateException e) {
	      throw new WIMException(e);
      }
		}
		return vmmService;
	}

	public final String getRepositoryID() {
		return repositoryId;
	}

	public Map<String,String> getBaseEntryMap() {
		// Read-only view of the map, which is null before initialize has run.
		return Collections.unmodifiableMap(baseEntryMap);
	}

	public Set<String> getLoginProperties() {
		// Read-only view, so callers cannot change the login properties held by the adapter.
		return Collections.unmodifiableSet(loginProperties);
	}
}
