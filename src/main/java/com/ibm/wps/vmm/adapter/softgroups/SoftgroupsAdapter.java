/*
 * Serves soft groups, whose members are chosen by a rule over user attributes, as a repository
 * behind the generic read-only adapter interface. The groups live behind a SoftgroupService that
 * getSoftgroupService creates lazily from the fields set in initialize, so initialize has to run
 * before any other call. Groups are addressed by unique names of the form "cn=<name>,<baseDN>", or
 * by a numeric unique ID where the code falls back to it. getGroups reads a user's attributes
 * through the VMM service and asks the soft group service which rules match them. getGroupMembers
 * goes the other way, running a VMM search with an XPath filter that the service derives from a
 * group's rule. create, update and delete write through to the service and answer with SDO graphs
 * of Group entities built by SoftgroupToEntityConverter with the repository ID and baseDN.
 */
package com.ibm.wps.vmm.adapter.softgroups;

import com.ibm.websphere.wim.exception.EntityNotFoundException;
import com.ibm.websphere.wim.exception.InitializationException;
import com.ibm.websphere.wim.exception.WIMApplicationException;
import com.ibm.websphere.wim.exception.WIMException;
import com.ibm.websphere.wim.ras.WIMTraceHelper;
import com.ibm.websphere.wim.util.SDOHelper;
import com.ibm.wps.vmm.adapter.generic.GenericAdapterReadOnly;
import com.ibm.wps.vmm.adapter.generic.Identifier;
import com.ibm.wps.vmm.adapter.generic.RepositoryAdapterReadOnly;
import com.ibm.wps.vmm.adapter.generic.RepositoryEntity;
import com.ibm.wps.vmm.adapter.util.IdentifierImpl;
import com.ibm.wps.vmm.adapter.util.XPathHelper;
import com.ibm.wsspi.wim.SchemaHelper;

import commonj.sdo.ChangeSummary;
import commonj.sdo.DataObject;
import commonj.sdo.Property;

import java.rmi.RemoteException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.NamingException;

/**
 * Repository adapter implementation to provide soft groups for a given user
 * based on the rule defined in this group.
 */
public class SoftgroupsAdapter extends GenericAdapterReadOnly implements
        RepositoryAdapterReadOnly {
    private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, "
                    + "(C) Copyright Example Vendor 2001, 2011 "
                    + "- All Rights reserved. US Government Users Restricted Rights "
                    + "- Use, duplication or disclosure restricted "
                    + "by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Every method reads LOGGER.isLoggable(DEFAULT_LEVEL) once into traceFinest, so entry and exit
     * records with this class name cost nothing when FINEST is off.
     */
    private static final String LOG_CLASS = SoftgroupsAdapter.class.getName();
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    private static final Level DEFAULT_LEVEL = Level.FINEST;

    protected Map<String, Boolean> requiredAttributes = new HashMap<String, Boolean>();
    protected static final String BASE_ENTRY_NAME = "baseEntry";
    protected static final String BASE_ENTRY_IN_REPOSITORY_NAME = "baseEntryInRepository";

    /*
     * JNDI datasource property name.
     */
    protected static final String DATASOURCE_JNDI_PROP = "dataSource";

    /*
     * Database schema property name.
     */
    protected static final String DATABASE_SCHEMA_PROP = "dbSchema";
    /**
     * Configuration keys read by initialize; the last three are optional, and a missing or blank
     * value keeps the field default below.
     */
    protected static final String DATABASE_TYPE_PROP = "dbType";
    protected static final String RULE_CHECK_INTERVAL_PROP = "ruleCheckInterval";
    protected static final String CACHE_LIFETIME_PROP = "cacheLifeTime";
    protected static final String CACHE_SIZE_PROP = "cacheSize";

    /*
     * Attribute mappings for entity types.
     */
    protected Map<String, Map<String, String>> attributeMappings = new HashMap<String, Map<String, String>>();

    /*
     * Reverse attribute mappings for entity types.
     */
    protected Map<String, Map<String, Collection<String>>> reverseAttributeMapping = new HashMap<String, Map<String, Collection<String>>>();

    /*
     * SoftgroupService instance.
     */
    protected SoftgroupService softgroupService = null;

    /**
     * Filled in by initialize and passed to SoftgroupServiceFactory on the first
     * getSoftgroupService call; the service is cached after that, so later changes to these fields
     * do not reach it.
     */
    protected String datasource = null;
    protected String dbSchema = null;
    /**
     * Taken from the first key of the inherited baseEntryMap; it is the suffix a group unique name
     * must end with and is handed to the converter for every Group it builds.
     */
    protected String baseDN = null;
    protected String dbType = null;
    protected long ruleCheckInterval = 0;
    /**
     * Defaults of 100 entries and 3600 apply when the configuration omits cacheSize or
     * cacheLifeTime.
     */
    protected int cacheSize = 100;
    protected int cacheLifeTime = 3600;

    /**
     * Group attribute names; cn is also the node read from search expressions and the name used to
     * address a soft group.
     */
    protected static final String GROUPNAME_ATTRIBUTE = "cn";
    protected static final String RULE_ATTRIBUTE = "rule";
    protected static final String DESCRIPTION_ATTRIBUTE = "description";
    private static final String WILDCARD_ANY = "*";

    /**
     * Authenticates nobody: for every principal it returns null after tracing, and it reads the
     * password only to trace whether it is non-empty, never its bytes.
     */
    @Override
    public RepositoryEntity checkPassword(String principalName, Identifier identifier, byte[] password,
            Collection<String> searchBases) throws WIMException {
        final boolean traceFinest = LOGGER.isLoggable(DEFAULT_LEVEL);
        final String METHODNAME = "checkPassword";
        if (traceFinest) {
            LOGGER.entering(LOG_CLASS, METHODNAME, new Object[] { principalName, identifier, password.length > 0,
                    searchBases });
        }
        if (traceFinest) {
            LOGGER.exiting(LOG_CLASS, METHODNAME, null);
        }
        return null;
    }

    /**
     * @param xPathExpression
     * @param returnProperties
     * @return root DataObject holding the search control
     */
    private DataObject buildSearchDO(final String xPathExpression, final Collection<String> returnProperties)
            throws WIMException {
        final boolean traceFinest = LOGGER.isLoggable(DEFAULT_LEVEL);
        final String METHOD = "buildSearchDO(xPathExpression, returnProps)";
        if (traceFinest) {
            LOGGER.entering(LOG_CLASS, METHOD, new Object[] { xPathExpression, returnProperties });
        }
        // Builds a request root holding one SearchControl whose expression is the XPath filter and
        // whose properties list names the attributes to return; an empty returnProperties gives a
        // control with no properties.
        final DataObject root = SDOHelper.createRootDataObject();
        final DataObject searchCtrl = SDOHelper.createControlDataObject(root, null, "SearchControl");
        searchCtrl.setString("expression", xPathExpression);
        for (final String prop : returnProperties) {
            searchCtrl.getList("properties").add(prop);
        }
        if (traceFinest) {
            LOGGER.exiting(LOG_CLASS, METHOD);
        }
        return root;
    }

    /**
     * @param searchResult
     * @param returnProperties
     * @return the members contained in the search result
     */
    private Collection<Member> getMembersFromSearchResult(final DataObject searchResult,
            final Collection<String> returnProperties) {
        final boolean traceFinest = LOGGER.isLoggable(DEFAULT_LEVEL);
        final String METHOD = "getMembersFromSearchResult(searchResult, returnProps)";
        if (traceFinest) {
            LOGGER.entering(LOG_CLASS, METHOD, new Object[] { searchResult, returnProperties });
        }
        // Each entry of the result's "entities" list carries an identifier sub-object, from which
        // the five identifier strings are read.
        final List<DataObject> entities = searchResult.<DataObject>getList("entities");
        if (traceFinest) {
            LOGGER.finest("Found " + entities.size() + " members from VMM");
        }
        final List<Member> members = new ArrayList<Member>(entities.size());
        for (final DataObject entity : entities) {
            final DataObject identifier = (DataObject) entity.get("identifier");
            final String uniqueName = identifier.getString("uniqueName");
            final String uniqueID = identifier.getString("uniqueId");
            final String externalName = identifier.getString("externalName");
            final String externalID = identifier.getString("externalId");
            final String repositoryId = identifier.getString("repositoryId");

            final IdentifierImpl memberId = new IdentifierImpl(uniqueName, uniqueID, externalName, externalID);
            // The repository ID is not a constructor argument, so it is set on the identifier
            // afterwards.
            memberId.setRepositoryID(repositoryId);
            // Without return properties every member shares the immutable empty map; otherwise
            // only non-null values are copied, so an absent property is a missing key. For
            // example, returnProperties [cn, mail] and an entity with only cn set give {cn=...}.
            Map<String, Object> attributes = Collections.emptyMap();
            if (returnProperties.size() > 0) {
                attributes = new HashMap<String, Object>(returnProperties.size());
                for (final String prop : returnProperties) {
                    final Object value = entity.get(prop);
                    if (value != null) {
                        attributes.put(prop, value);
                    }
                }
            }
            members.add(new Member(memberId, attributes));
        }

        if (traceFinest) {
            LOGGER.exiting(LOG_CLASS, METHOD);
        }
        return members;
    }

    /**
     * For each group identifier the name is taken from its unique name, the service fills an
     * XPathSearchFilterCallback with a filter built from that group's rule, and the filter is run
     * as a VMM search whose members are stored under the group's identifier. The nested flag is
     * only traced.
     */
    @Override
    public Map<Identifier, Collection<? extends RepositoryEntity>> getGroupMembers(Set<Identifier> identifiers,
            boolean nested, Collection<String> returnProps) throws WIMException {
        final boolean traceFinest = LOGGER.isLoggable(DEFAULT_LEVEL);
        final String METHODNAME = "getGroupMembers";
        if (traceFinest) {
            LOGGER.entering(LOG_CLASS, METHODNAME, new Object[] { identifiers, nested, returnProps });
        }
        final Map<Identifier, Collection<? extends RepositoryEntity>> memberMap = new HashMap<Identifier, Collection<? extends RepositoryEntity>>();
        try {
            for (final Identifier currentGroupId : identifiers) {
                final String groupName = getGroupNameFromIdentifier(currentGroupId);
                final XPathSearchFilterCallback callback = new XPathSearchFilterCallback();
                getSoftgroupService().getSearchAttributesForSoftgroup(groupName, callback, true);
                if (traceFinest) {
                    LOGGER.finest("XPath search expression is " + callback.getXPathExpression());
                }
                final DataObject searchResult = getVMMService().search(
                        buildSearchDO(callback.getXPathExpression(), returnProps));
                memberMap.put(currentGroupId, getMembersFromSearchResult(searchResult, returnProps));
            }
        } catch (final SoftgroupServiceException e) {
            throw new WIMApplicationException(e);
        } catch (final RemoteException e) {
            throw new WIMApplicationException(e);
        }
        if (traceFinest) {
            LOGGER.exiting(LOG_CLASS, METHODNAME, memberMap);
        }
        return memberMap;
    }

    /**
     * Works out, per user identifier, which soft groups the user falls into: rule attributes are
     * narrowed to those the PersonAccount schema defines, the user is read with just those, the
     * values are split into single- and multi-valued maps, multiValueQuery finds the matching
     * groups and the converter turns them into Group entities.
     */
    @Override
    public Map<Identifier, Collection<? extends RepositoryEntity>> getGroups(Set<Identifier> identifiers,
            boolean nested, Collection<String> returnProps) throws WIMException {
        final boolean traceFinest = LOGGER.isLoggable(DEFAULT_LEVEL);
        final String METHODNAME = "getGroups";
        if (traceFinest) {
            LOGGER.entering(LOG_CLASS, METHODNAME, new Object[] { identifiers, nested, returnProps });
        }
        // Keys are ordered and compared with IdentifierImpl's comparator rather than with
        // Identifier equals and hashCode.
        final Map<Identifier, Collection<? extends RepositoryEntity>> result = new TreeMap<Identifier, Collection<? extends RepositoryEntity>>(
                IdentifierImpl.getComparator());
        try {
            final Set<String> allRelevantAttributes = getSoftgroupService().getRelevantAttributes();
            // check here for attributes that are not contained in the VMM
            // definition
            // log a message telling the user which attributes are not available
            final Set<String> relevantAttributes = new HashSet<String>();
            // Keeps only rule attributes that PersonAccount defines, so only schema properties are
            // requested. For example, rules using {dept, costCenter} with only dept in the schema
            // give relevantAttributes {dept} and a severe log naming costCenter.
            final List<Property> personProperties = SchemaHelper.getProperties("PersonAccount");
            for (final Property prop : personProperties) {
                if (allRelevantAttributes.contains(prop.getName())) {
                    relevantAttributes.add(prop.getName());
                }
            }
            // relevantAttributes is always a subset of allRelevantAttributes, so inequality means
            // at least one rule attribute was dropped.
            if (!relevantAttributes.equals(allRelevantAttributes)) {
                final Set<String> undefinedAttributes = new HashSet<String>(allRelevantAttributes);
                undefinedAttributes.removeAll(relevantAttributes);
                LOGGER.severe("Found attributes in rules that are not defined in VMM, will continue without them.\n"
                        + "Here the list of undefined attributes: " + Arrays.toString(undefinedAttributes.toArray()));
                if (traceFinest) {
                    LOGGER.log(Level.FINEST,
                            "Still available attributes = " + Arrays.toString(relevantAttributes.toArray()));
                }
            }
            if (traceFinest) {
                LOGGER.finest("Following relevant attributes are used for the VMM queries "
                        + Arrays.toString(relevantAttributes.toArray()));
            }
            // multiAttributes are taken from VMM
            for (final Identifier userIdentifier : identifiers) {
                try {
                    final DataObject userDataObject = getVMMService().get(
                            buildGetPrincipals_DO(userIdentifier, relevantAttributes));
                    if (traceFinest) {
                        LOGGER.finest("User data object with all attributes = "
                                + WIMTraceHelper.printDataObject(userDataObject));
                    }
                    final List<?> entities = userDataObject.getList("entities");
                    // Only the first returned entity is examined.
                    final DataObject entityDO = (DataObject) entities.get(0);
                    // An identifier that resolves to some other entity type, such as a group,
                    // still gets an entry, holding an empty list.
                    if ("PersonAccount".equals(entityDO.getType().getName())) {
                        final Map<String, List<String>> attributeValues = new HashMap<String, List<String>>(
                                relevantAttributes.size());
                        final Map<String, List<String>> multiAttributeValues = new HashMap<String, List<String>>();
                        for (final String attributeName : relevantAttributes) {
                            // Unset attributes produce no key at all, so rules see them as absent
                            // rather than as empty.
                            if (entityDO.isSet(attributeName)) {
                                final Object o = entityDO.get(attributeName);
                                // List values go to multiAttributeValues with null elements
                                // dropped and the rest turned into strings, and an empty list is
                                // not recorded; scalars become one-element lists. For example,
                                // dept="Sales" and roles [a, null, b] give {dept=[Sales]} and
                                // {roles=[a, b]}.
                                if (o instanceof List<?>) {
                                    final List<?> tmp = (List<?>) o;
                                    if (tmp != null && tmp.size() > 0) {
                                        final List<String> v = new ArrayList<String>(tmp.size());
                                        for (final Object t : tmp) {
                                            if (t != null) {
                                                v.add(t.toString());
                                            }
                                        }
                                        multiAttributeValues.put(attributeName, v);
                                    }
                                } else {
                                    final String attributeValue = entityDO.getString(attributeName);
                                    attributeValues.put(attributeName, Collections.singletonList(attributeValue));
                                }
                            }
                        }
                        if (traceFinest) {
                            LOGGER.finest("Got following multiAttributeValues "
                                    + Arrays.toString(multiAttributeValues.entrySet().toArray()));
                        }
                        // handle softgroups here. for each match create a group
                        // entity
                        final Set<Softgroup> softgroups = new HashSet<Softgroup>();
                        // Each attribute lands in exactly one of the two maps, so merging them
                        // inside multiValueQuery loses nothing.
                        multiValueQuery(multiAttributeValues, attributeValues, softgroups);

                        if (traceFinest) {
                            LOGGER.finest("Softgroups found for user " + userIdentifier + " = "
                                    + Arrays.toString(softgroups.toArray()));
                        }
                        final Collection<Group> groups = SoftgroupToEntityConverter.convertToGroups(softgroups,
                                getRepositoryID(), baseDN);
                        result.put(userIdentifier, groups);
                    } else {
                        result.put(userIdentifier, Collections.EMPTY_LIST);
                    }
                } catch (final EntityNotFoundException e) {
                    LOGGER.log(Level.WARNING, "User for given identifier " + userIdentifier + " not found!", e);
                } catch (final IllegalArgumentException e) {
                    result.put(userIdentifier, Collections.EMPTY_LIST);
                    LOGGER.log(Level.WARNING, "Attribute contained in a softgroup is not defined in the system!", e);
                    LOGGER.severe("Group membership lookup of softgroups is not functional, please correct the rule definitions!");
                }
            }

            // Catch exception and throw it further
        } catch (final SoftgroupServiceException sse) {
            LOGGER.throwing(LOG_CLASS, METHODNAME, sse);
            throw new WIMApplicationException(sse);
        } catch (final RemoteException e) {
            LOGGER.throwing(LOG_CLASS, METHODNAME, e);
            throw new WIMApplicationException(e);
        } catch (final Throwable t) {
            LOGGER.throwing(LOG_CLASS, METHODNAME, t);
            throw new WIMApplicationException(t);
        }
        if (traceFinest) {
            LOGGER.exiting(LOG_CLASS, METHODNAME, result);
        }
        return result;
    }

    /**
     * @param identifiers
     * @param returnProps
     * @return Map<Identifier, RepositoryEntity>
     */
    @Override
    public Map<Identifier, RepositoryEntity> getEntitiesByIdentifiers(Set<? extends Identifier> identifiers,
            Collection<String> returnProps) throws WIMException {
        // Each identifier is resolved to a soft group by its cn name under baseDN first, otherwise
        // by its numeric unique ID. Identifiers that resolve neither way, or whose group the
        // service does not return, are left out of the result; a service failure ends the call.
        final boolean traceFinest = LOGGER.isLoggable(DEFAULT_LEVEL);
        final String METHODNAME = "getEntitiesByIdentifiers";
        if (traceFinest) {
            LOGGER.entering(LOG_CLASS, METHODNAME, new Object[] { identifiers, returnProps });
        }
        final Map<Identifier, RepositoryEntity> result = new TreeMap<Identifier, RepositoryEntity>(
                IdentifierImpl.getComparator());
        for (final Identifier identifier : identifiers) {
            final String groupName = getGroupNameFromIdentifier(identifier);
            // Null identifiers also stop here, because getGroupNameFromIdentifier returns null for
            // them.
            if (groupName == null && (identifier == null || identifier.getUniqueID() == null)) {
                continue;
            }
            final Softgroup softgroup;
            try {
                if (groupName != null) {
                    softgroup = getSoftgroupService().getSoftgroup(groupName);
                } else {
                    // A non-numeric unique ID makes getSoftgroupByID return null, so that
                    // identifier is omitted.
                    softgroup = getSoftgroupByID(identifier.getUniqueID());
                }
            } catch (final SoftgroupServiceException e) {
                throw new WIMApplicationException("Error during loading a soft group", e);
            }
            if (softgroup != null) {
                final Group group = SoftgroupToEntityConverter.convertToGroup(softgroup, getRepositoryID(), baseDN);
                if (group != null) {
                    result.put(identifier, group);
                }
            }
        }
        if (traceFinest) {
            LOGGER.exiting(LOG_CLASS, METHODNAME, result);
        }
        return result;
    }

    /**
     * Returns the name between "cn=" and the first comma when the unique name starts with cn= and
     * ends with baseDN, and null for a null identifier, a null unique name or any other name. For
     * example, with baseDN "o=softgroups", "cn=Sales,o=softgroups" gives substring(3, 8), which is
     * "Sales".
     */
    private String getGroupNameFromIdentifier(final Identifier identifier) {
        final boolean traceFinest = LOGGER.isLoggable(DEFAULT_LEVEL);
        final String METHOD = "getGroupNameFromIdentifier(identifier)";
        if (traceFinest) {
            LOGGER.entering(LOG_CLASS, METHOD, new Object[] { identifier });
        }
        if (identifier == null) {
            return null;
        }
        final String uniqueName = identifier.getUniqueName();
        if (uniqueName != null) {
            if (SoftgroupDNHelper.DNstartsWith(uniqueName, "cn=") && SoftgroupDNHelper.DNendsWith(uniqueName, baseDN)) {
                final String groupName = uniqueName.substring("cn=".length(), uniqueName.indexOf(","));
                if (traceFinest) {
                    LOGGER.exiting(LOG_CLASS, METHOD);
                }
                return groupName;
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * initialize
     */
    @Override
    public void initialize(Map<String, String> repositoryConfig) throws InitializationException {
        // The numeric options are trimmed and parsed only when present and non-blank, so " 300 "
        // sets ruleCheckInterval to 300. A non-numeric value ends initialize with the unchecked
        // NumberFormatException that valueOf throws, not with an InitializationException.
        final boolean traceFinest = LOGGER.isLoggable(DEFAULT_LEVEL);
        final String METHODNAME = "initialize";
        if (traceFinest) {
            LOGGER.entering(LOG_CLASS, METHODNAME, new Object[] { repositoryConfig });
        }
        datasource = repositoryConfig.get(DATASOURCE_JNDI_PROP);
        dbSchema = repositoryConfig.get(DATABASE_SCHEMA_PROP);
        dbType = repositoryConfig.get(DATABASE_TYPE_PROP);
        String ruleCheckIntervalString = repositoryConfig.get(RULE_CHECK_INTERVAL_PROP);
        if (ruleCheckIntervalString != null) {
            ruleCheckIntervalString = ruleCheckIntervalString.trim();
            if (ruleCheckIntervalString.length() != 0) {
                ruleCheckInterval = Long.valueOf(ruleCheckIntervalString);
            }
        }
        String cacheSizeString = repositoryConfig.get(CACHE_SIZE_PROP);
        if (cacheSizeString != null) {
            cacheSizeString = cacheSizeString.trim();
            if (cacheSizeString.length() != 0) {
                cacheSize = Integer.valueOf(cacheSizeString);
            }
        }
        String cacheLifeTimeString = repositoryConfig.get(CACHE_LIFETIME_PROP);
        if (cacheLifeTimeString != null) {
            cacheLifeTimeString = cacheLifeTimeString.trim();
            if (cacheLifeTimeString.length() != 0) {
                cacheLifeTime = Integer.valueOf(cacheLifeTimeString);
            }
        }
        if (traceFinest) {
            LOGGER.logp(Level.FINEST, LOG_CLASS, METHODNAME, "ruleCheckInterval=" + ruleCheckInterval);
            LOGGER.logp(Level.FINEST, LOG_CLASS, METHODNAME, "cacheSize=" + cacheSize);
            LOGGER.logp(Level.FINEST, LOG_CLASS, METHODNAME, "cacheLifeTime=" + cacheLifeTime);
        }

        // Both the datasource and the schema are required; missing either one fails
        // initialization, after the optional values have been parsed.
        if (datasource == null || dbSchema == null) {
            throw new InitializationException("Datasource property is not specified");
        }

        // The forward mappings stay empty, so getAttributeMappingForEntityType returns an empty
        // map for both PersonAccount and Group.
        final Map<String, String> iGroupAttributeMap = new HashMap<String, String>();
        final Map<String, String> iUserAttributeMap = new HashMap<String, String>();

        // Group attributes map back to themselves: cn to [cn], rule to [rule] and description to
        // [description].
        final Map<String, Collection<String>> reverseGroupAttributeMap = new HashMap<String, Collection<String>>(3);
        reverseGroupAttributeMap.put(GROUPNAME_ATTRIBUTE, Collections.singletonList(GROUPNAME_ATTRIBUTE));
        reverseGroupAttributeMap.put(RULE_ATTRIBUTE, Collections.singletonList(RULE_ATTRIBUTE));
        reverseGroupAttributeMap.put(DESCRIPTION_ATTRIBUTE, Collections.singletonList(DESCRIPTION_ATTRIBUTE));

        final Map<String, Collection<String>> reverseUserAttributeMap = new HashMap<String, Collection<String>>();
        reverseGroupAttributeMap.put(GROUPNAME_ATTRIBUTE, Collections.singletonList(GROUPNAME_ATTRIBUTE));
        reverseGroupAttributeMap.put(RULE_ATTRIBUTE, Collections.singletonList(RULE_ATTRIBUTE));
        reverseGroupAttributeMap.put(DESCRIPTION_ATTRIBUTE, Collections.singletonList(DESCRIPTION_ATTRIBUTE));

        // Maps are stored under the entity type names the two mapping getters look up; any other
        // type gets null from them.
        attributeMappings.put("PersonAccount", iUserAttributeMap);
        attributeMappings.put("Group", iGroupAttributeMap);

        reverseAttributeMapping.put("PersonAccount", reverseUserAttributeMap);
        reverseAttributeMapping.put("Group", reverseGroupAttributeMap);
        // At least one base entry must be configured, since next() on an empty key set throws
        // NoSuchElementException; with several, the map's iteration order decides which becomes
        // baseDN.
        baseDN = baseEntryMap.keySet().iterator().next();
        if (traceFinest) {
            LOGGER.exiting(LOG_CLASS, METHODNAME);
        }
    }

    /**
     * search
     */
    @Override
    public Collection<? extends RepositoryEntity> search(String searchExpr, Collection<String> returnProps)
            throws WIMException {
        // Only expressions beginning with the literal "@xsi:type='Group'" are handled; any other
        // expression, or one XPathHelper cannot parse, returns the immutable empty set. The result
        // becomes a mutable list only on the first match.
        final boolean traceFinest = LOGGER.isLoggable(DEFAULT_LEVEL);
        final String METHODNAME = "search";
        if (traceFinest) {
            LOGGER.entering(LOG_CLASS, METHODNAME, new Object[] { searchExpr, returnProps });
        }
        Collection<RepositoryEntity> result = Collections.emptySet();
        if (searchExpr.startsWith("@xsi:type='Group'")) {
            try {
                final XPathHelper xPathHelper = new XPathHelper(searchExpr, Collections.EMPTY_MAP);
                final Map<String, String> nodes = xPathHelper.getNodes();
                if (xPathHelper.getEntityTypes().contains("Group")) {
                    String searchValue = nodes.get(GROUPNAME_ATTRIBUTE);
                    // searchValue has every '*' removed and is used for the exact comparison,
                    // while the wildcard flag sends the original pattern to matches. For example,
                    // "Sal*" matches "Sales" by prefix, and "Sales" without a star matches only
                    // that name. Without a cn node searchValue stays null, wildcard stays false
                    // and no group matches.
                    boolean wildCard = false;
                    if (searchValue != null && searchValue.contains(WILDCARD_ANY)) {
                        wildCard = true;
                        searchValue = searchValue.replace(WILDCARD_ANY, "");
                    }
                    // Each search loads every soft group from the service and filters the names in
                    // memory.
                    final Set<Softgroup> allSoftgroups = getSoftgroupService().getAllSoftgroups();
                    for (final Softgroup softgroup : allSoftgroups) {
                        // && binds tighter than ||, so this is (wildcard and pattern match) or
                        // exact match. The unstripped pattern is used, so "Sal*" checks a prefix
                        // and "*Sal" a suffix.
                        if (wildCard && matches(softgroup.getGroupName(), nodes.get(GROUPNAME_ATTRIBUTE))
                                || softgroup.getGroupName().equals(searchValue)) {
                            if (result.isEmpty()) {
                                result = new ArrayList<RepositoryEntity>();
                            }
                            result.add(SoftgroupToEntityConverter.convertToGroup(softgroup, getRepositoryID(), baseDN));
                        }
                    }
                } else if (LOGGER.isLoggable(Level.FINE)) {
                    LOGGER.fine("Cannot process entity types: " + xPathHelper.getEntityTypes());
                }
            } catch (final ParseException e) {
                if (traceFinest) {
                    LOGGER.log(Level.FINEST, "encountered an exception, continue", e);
                }
            } catch (final SoftgroupServiceException e) {
                throw new WIMApplicationException("Error during searching for soft groups", e);
            }
        }
        if (traceFinest) {
            LOGGER.exiting(LOG_CLASS, METHODNAME, result);
        }
        return result;
    }

    /**
     * getAttributeMappingForEntityType
     */
    @Override
    public Map<String, String> getAttributeMappingForEntityType(String entityType) throws WIMException {
        // Returns the map stored by initialize itself, not a copy, and null for an unknown type or
        // before initialize.
        boolean traceFinest = LOGGER.isLoggable(DEFAULT_LEVEL);
        final String METHOD = "getAttributeMappingForEntityType(entityType)";
        if (traceFinest) {
            LOGGER.entering(LOG_CLASS, METHOD, new Object[] { entityType });
        }
        return attributeMappings.get(entityType);
    }

    /**
     * @param entityType
     * @return Map<String, Collection < String>>
     */
    @Override
    public Map<String, Collection<String>> getReverseAttributeMappingForEntityType(String entityType)
            throws WIMException {
        // As with the forward mappings, the stored map itself is returned, and null for types that
        // initialize did not register.
        boolean traceFinest = LOGGER.isLoggable(DEFAULT_LEVEL);
        final String METHOD = "getReverseAttributeMappingForEntityType(entityType)";
        if (traceFinest) {
            LOGGER.entering(LOG_CLASS, METHOD, new Object[] { entityType });
        }
        return reverseAttributeMapping.get(entityType);
    }

    /**
     * @param entity
     * @return String
     */
    @Override
    public String getPrincipalName(RepositoryEntity entity) {
        boolean traceFinest = LOGGER.isLoggable(DEFAULT_LEVEL);
        final String METHOD = "getPrincipalName(entity)";
        if (traceFinest) {
            LOGGER.entering(LOG_CLASS, METHOD, new Object[] { entity });
        }
        // The principal name is simply the identifier's unique name.
        return entity.getIdentifier().getUniqueName();
    }

    /**
     * Update method
     */
    @Override
    public DataObject update(DataObject root) throws WIMException {
        // Only cn, rule and description are applied, and only when the change summary shows them
        // changed, to the soft group addressed by the first entity. The answer holds the converted
        // group, or stays an empty root when no group is found.
        final boolean traceFinest = LOGGER.isLoggable(DEFAULT_LEVEL);
        final String METHOD = "update(root)";
        if (traceFinest) {
            LOGGER.entering(LOG_CLASS, METHOD, new Object[] { root });
        }

        DataObject returnRoot = SDOHelper.createRootDataObject();
        final ChangeSummary cs = root.getDataGraph().getChangeSummary();

        // now find the changed attributes
        final List<DataObject> changedDOs = cs.getChangedDataObjects();
        final Set<String> changedAttributes = new HashSet<String>();
        // Property names are gathered from every changed object in the graph, not only from the
        // entity being updated.
        for (final DataObject changedDO : changedDOs) {
            final List<?> changedSettings = cs.getOldValues(changedDO);
            for (final Object changedSetting : changedSettings) {
                changedAttributes.add(((ChangeSummary.Setting) changedSetting).getProperty().getName());
            }
        }

        // only the first entity in 'entities' is updated
        final List<DataObject> entities = root.<DataObject>getList("entities");
        final DataObject entity = entities.get(0);

        final Identifier identifier = getIdentifier(entity);
        final String groupName = getGroupNameFromIdentifier(identifier);

        try {
            final Softgroup toBeModified;
            if (groupName != null) {
                toBeModified = getSoftgroupService().getSoftgroup(groupName);
            } else {
                // As in getEntitiesByIdentifiers, a group with no usable cn name is looked up by
                // its numeric unique ID.
                toBeModified = getSoftgroupByID(identifier.getUniqueID());
            }
            if (toBeModified != null) {
                if (changedAttributes.contains(GROUPNAME_ATTRIBUTE)) {
                    toBeModified.setGroupName(entity.getString(GROUPNAME_ATTRIBUTE));
                }
                if (changedAttributes.contains(RULE_ATTRIBUTE)) {
                    toBeModified.setRuleExpression(entity.getString(RULE_ATTRIBUTE));
                }
                if (changedAttributes.contains(DESCRIPTION_ATTRIBUTE)) {
                    // Description is read as a list and its first element taken, so a changed but
                    // empty description throws IndexOutOfBoundsException.
                    toBeModified.setDescription((String) entity.getList(DESCRIPTION_ATTRIBUTE).get(0));
                }
                // The name passed is the one taken from the identifier, so a cn change reaches the
                // service as the old name together with the object carrying the new one.
                getSoftgroupService().modifySoftgroup(groupName, toBeModified);
                final Group updatedGroup = SoftgroupToEntityConverter.convertToGroup(toBeModified, getRepositoryID(),
                        baseDN);
                convertEntity2DO(returnRoot, updatedGroup, "entities");
            }
        } catch (final SoftgroupServiceException e) {
            throw new WIMApplicationException("Error during updating a soft group", e);
        }

        if (traceFinest) {
            LOGGER.exiting(LOG_CLASS, METHOD, WIMTraceHelper.printDataGraph(returnRoot));
        }
        return returnRoot;
    }

    /**
     * @param uniqueID
     * @return the soft group with the given ID, or null if the ID is not a long value
     */
    private Softgroup getSoftgroupByID(final String uniqueID) throws WIMException, SoftgroupServiceException {
        // A unique ID that Long.parseLong rejects, null included, is logged at FINEST and gives
        // null instead of an error; service failures still propagate.
        final boolean traceFinest = LOGGER.isLoggable(DEFAULT_LEVEL);
        final String METHOD = "getSoftgroupByID";
        if (traceFinest) {
            LOGGER.entering(LOG_CLASS, METHOD, uniqueID);
        }
        Softgroup aSoftgroup = null;
        try {
            final long id = Long.parseLong(uniqueID);
            aSoftgroup = getSoftgroupService().getSoftgroupById(id);
        } catch (final NumberFormatException nfe) {
            LOGGER.logp(DEFAULT_LEVEL, LOG_CLASS, METHOD, "Unique ID is not a long value");
        }
        if (traceFinest) {
            LOGGER.exiting(LOG_CLASS, METHOD, aSoftgroup);
        }
        return aSoftgroup;
    }

    /**
     * Create method
     */
    @Override
    public DataObject create(DataObject root) throws WIMException {
        // Every Group entity needs cn and rule; description is optional, taken from the first list
        // element and defaulting to "". Other entity types are passed over. Each new group is read
        // back by name, so the returned entity reflects what the service stored.
        final boolean traceFinest = LOGGER.isLoggable(DEFAULT_LEVEL);
        final String METHOD = "create(WIMTraceHelper.printDataGraph(root))";
        if (traceFinest) {
            LOGGER.entering(LOG_CLASS, METHOD, new Object[] { WIMTraceHelper.printDataGraph(root) });
        }
        final DataObject returnRoot = SDOHelper.createRootDataObject();
        final List<DataObject> entities = root.<DataObject>getList("entities");
        for (final DataObject entity : entities) {
            if (entity.getType().getName().equals("Group")) {
                final String groupName = entity.getString(GROUPNAME_ATTRIBUTE);
                final String rule = entity.getString(RULE_ATTRIBUTE);
                if (groupName != null && rule != null) {
                    String description = "";
                    if (entity.isSet(DESCRIPTION_ATTRIBUTE)) {
                        description = (String) entity.getList(DESCRIPTION_ATTRIBUTE).get(0);
                    }
                    Softgroup newSoftgroup = new Softgroup();
                    newSoftgroup.setGroupName(groupName);
                    newSoftgroup.setRuleExpression(rule);
                    newSoftgroup.setDescription(description);
                    try {
                        getSoftgroupService().createSoftgroup(newSoftgroup);
                        newSoftgroup = getSoftgroupService().getSoftgroup(groupName);
                    } catch (final SoftgroupServiceException e) {
                        throw new WIMApplicationException("Error occured when creating a soft group", e);
                    }
                    final Group newGroup = SoftgroupToEntityConverter.convertToGroup(newSoftgroup, getRepositoryID(),
                            baseDN);
                    convertEntity2DO(returnRoot, newGroup, "entities");
                } else {
                    // Earlier entities in the same request have already been passed to
                    // createSoftgroup by the time this is thrown.
                    throw new WIMApplicationException("Required attribute for group creation missing");
                }

            }
        }
        if (traceFinest) {
            LOGGER.exiting(LOG_CLASS, METHOD, WIMTraceHelper.printDataGraph(returnRoot));
        }

        return returnRoot;
    }

    /**
     * getSoftgroupService
     */
    protected SoftgroupService getSoftgroupService() throws WIMException {
        // The service is built once from datasource, dbSchema, dbType and the cache settings, then
        // reused on every later call; called before initialize, it would receive the null and
        // default field values. A NamingException from the factory is rewrapped as
        // WIMApplicationException.
        boolean traceFinest = LOGGER.isLoggable(DEFAULT_LEVEL);
        final String METHOD = "getSoftgroupService()";
        if (traceFinest) {
            LOGGER.entering(LOG_CLASS, METHOD, new Object[] {});
        }
        if (softgroupService == null) {
            try {
                softgroupService = SoftgroupServiceFactory.getSoftGroupService(datasource, dbSchema,
                        dbType, ruleCheckInterval, cacheSize, cacheLifeTime);
            } catch (final NamingException e) {
                throw new WIMApplicationException(e);
            }
        }
        if (traceFinest) {
            LOGGER.exiting(LOG_CLASS, METHOD);
        }
        return softgroupService;
    }

    /**
     * Delete method
     */
    @Override
    public DataObject delete(DataObject root) throws WIMException {
        // Only entities whose identifier yields a cn name under baseDN are deleted; others,
        // including ones addressed only by unique ID, are skipped. Each deletion is echoed as a
        // Group carrying just the identifier, and the first service failure ends the call after
        // earlier deletions have already been made.
        final boolean traceFinest = LOGGER.isLoggable(DEFAULT_LEVEL);
        final String METHOD = "delete(WIMTraceHelper.printDataGraph(root))";
        if (traceFinest) {
            LOGGER.entering(LOG_CLASS, METHOD, new Object[] { WIMTraceHelper.printDataGraph(root) });
        }
        DataObject returnRoot;
        try {
            returnRoot = getVMMService().createRootDataObject();
        } catch (final RemoteException e) {
            throw new WIMException(e);
        }
        final List<DataObject> entities = root.<DataObject>getList("entities");
        for (final DataObject entity : entities) {
            final Identifier identifier = getIdentifier(entity);
            final String groupName = getGroupNameFromIdentifier(identifier);
            if (groupName == null) {
                continue;
            }
            if (LOGGER.isLoggable(Level.FINE)) {
                LOGGER.fine("Deleting group " + groupName);
            }
            try {
                getSoftgroupService().deleteSoftgroup(groupName);
            } catch (final SoftgroupServiceException e) {
                throw new WIMApplicationException("Error deleting a soft group", e);
            }
            final Group deletedGroup = new Group(identifier);
            convertEntity2DO(returnRoot, deletedGroup, "entities");
        }

        if (traceFinest) {
            LOGGER.exiting(LOG_CLASS, METHOD, WIMTraceHelper.printDataGraph(returnRoot));
        }
        return returnRoot;
    }

    /**
     * Checks whether the value matches the query, which may start and/or end
     * with a wildcard.
     * 
     * @param value
     * @param query
     * @return boolean
     */
    protected static boolean matches(final String value, final String query) {
        // Only a leading and a trailing '*' count as wildcards, and comparisons are case-sensitive
        // String methods. For example, "*ale*" checks for "ale" anywhere, "*les" a suffix, "Sal*"
        // a prefix; a lone "*" returns true, and "**" does too, because indexOf of "" is 0.
        if (query.startsWith("*") && query.endsWith("*")) {
            if (query.length() > "*".length()) {
                return value.indexOf(query.substring("*".length(), query.length() - "*".length())) > -1;
            } else {
                return true;
            }
        } else if (query.startsWith("*")) {
            return value.endsWith(query.substring("*".length()));
        } else if (query.endsWith("*")) {
            return value.startsWith(query.substring(0, query.length() - "*".length()));
        } else {
            return value.equals(query);
        }
    }

    /**
     * Looks up the soft groups matching the given single and multi valued
     * attribute values and adds them to the given set.
     */
    public void multiValueQuery(final Map<String, List<String>> multiValueAttributes,
            final Map<String, List<String>> singleAttributeValues, final Set<Softgroup> softgroups)
            throws SoftgroupServiceException, WIMException {
        // Asks the service for the groups matching the combined attribute values and adds them to
        // the caller's set, which is how getGroups collects its result.
        final boolean traceFinest = LOGGER.isLoggable(DEFAULT_LEVEL);
        final String METHOD = "multiValueQuery(multiValueAttributes, attributeValues, softgroups)";
        if (traceFinest) {
            LOGGER.entering(LOG_CLASS, METHOD, new Object[] { multiValueAttributes, singleAttributeValues, softgroups });
        }

        // With no multi-valued attributes the single-value map goes to the service as it is,
        // without copying.
        if (multiValueAttributes == null || multiValueAttributes.isEmpty()) {
            if (traceFinest) {
                LOGGER.log(DEFAULT_LEVEL, "no multi value attributes");
            }
            // means nothing special happens and we can directly query the
            // service
            softgroups.addAll(getSoftgroupService().getSoftgroupsForUser(singleAttributeValues));
        } else {
            if (traceFinest) {
                LOGGER.log(DEFAULT_LEVEL, "process multivalues");
            }
            // Single values are copied first and multi values second, so a key present in both
            // ends up with the multi-valued list.
            final Map<String, List<String>> queryValues = new HashMap<String, List<String>>();
            queryValues.putAll(singleAttributeValues);
            queryValues.putAll(multiValueAttributes);
            softgroups.addAll(getSoftgroupService().getSoftgroupsForUser(queryValues));
        }
        if (traceFinest) {
            LOGGER.exiting(LOG_CLASS, METHOD);
        }
    }
}
