/*
 * Answers read-only group and user lookups by calling Atom feeds on a communities server and, when
 * configured, a profiles server, and turning each response into Community or Person entities
 * through a parser. initialize must run first. It reads the server bases, result limit, RDN
 * attribute names, mail attributes and property mappings, builds the cache manager and registers
 * the adapter by repository ID in a static map that clearCaches and invalidateCaches use. Each
 * lookup method asks the cache manager first and stores what it fetched, including empty results
 * after a failed request. Community members either get identifiers built from their mail address
 * or are replaced by the matching accounts found in the other repositories through a search run as
 * system identity. The mail attribute list is static and is shared with the static
 * getIdentifierFromMail.
 */
package com.ibm.wps.vmm.adapter.connections;

import com.ibm.websphere.wim.exception.InitializationException;
import com.ibm.websphere.wim.exception.WIMException;
import com.ibm.websphere.wim.ras.WIMLogger;
import com.ibm.websphere.wim.ras.WIMTraceHelper;
import com.ibm.wps.vmm.adapter.generic.GenericAdapterReadOnly;
import com.ibm.wps.vmm.adapter.generic.Identifier;
import com.ibm.wps.vmm.adapter.generic.RepositoryAdapterReadOnly;
import com.ibm.wps.vmm.adapter.generic.RepositoryEntity;
import com.ibm.wps.vmm.adapter.util.IdentifierImpl;
import com.ibm.wps.vmm.adapter.util.LogManager;
import com.ibm.wps.vmm.adapter.util.Logger;
import com.ibm.wps.vmm.adapter.util.XPathHelper;
import com.ibm.ws.security.core.ContextManagerFactory;

import commonj.sdo.DataObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URLEncoder;
import java.rmi.RemoteException;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Read-only repository adapter that reads communities (groups) and, optionally, profiles (users)
 * from a Connections server through its Atom feeds. Community members can either be used as users
 * of this repository or be mapped by mail address to users of other repositories.
 */
public class ConnectionsAdapter extends GenericAdapterReadOnly implements RepositoryAdapterReadOnly {

    private final static String COPYRIGHT =
            "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
                    "(C) Copyright Example Vendor Corp. 2001, 2014 - All Rights reserved. " +
                    "US Government Users Restricted Rights - Use, duplication or disclosure " +
                    "restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(ConnectionsAdapter.class);
    /**
     * Used only as the class name in the entering and exiting trace entries of delete.
     */
    private static final String CLASSNAME = ConnectionsAdapter.class.getName();

    // constants
    private static String COMM_REQUEST_PATH = "communities/service/atom/";
    /**
     * Requests are built as server base, then service prefix, then one of these paths, then an
     * encoded value: members of community U go to communitiesServer +
     * communities/service/atom/community/members?communityUuid= + U, and a profile by mail goes to
     * profilesServer + profiles/atom/profile.do?email= + mail.
     */
    private static String PROF_REQUEST_PATH = "profiles/atom/";
    private static String GET_MEMBERS_PATH = "community/members?communityUuid=";
    private static String GET_COMMUNITIES_PATH = "communities/all?email=";
    private static String GET_BY_MAIL_PATH = "profile.do?email=";
    private static String GET_BY_UUID_PATH = "community/instance?communityUuid=";
    private static String SEARCH_BY_MAIL_PATH = "search.do?email=";
    private static String SEACH_PATH = "?search=";
    /**
     * Without a search term this path lists every community; search appends SEACH_PATH and the
     * encoded value to narrow the list.
     */
    private static String ALL_COMMUNITIES_PATH = "communities/all";
    private static String SLASH = "/";

    // constants for configuration properties
    private static final String COMM_SERVER = "communitiesServer";
    /**
     * Keys read from the repository configuration in initialize. Only communitiesServer is always
     * required; profilesServer is also required when useAsRepositoryForUsers is true.
     */
    private static final String PROF_SERVER = "profilesServer";
    private static final String MAX_RESULTS = "maxSearchResults";
    private static final String PERSON_RDN_ATTRIBUTE = "personRdnAttribute";
    private static final String COMM_RDN_ATTRIBUTE = "communityRdnAttribute";
    private static final String MAIL_PROPERTIES = "mailProperties";
    private static final String USE_AS_USER_REPOSITORY = "useAsRepositoryForUsers";

    // configured variables/mappings
    String communitiesServer;
    private String profilesServer;
    /**
     * Limit handed to every parser. It stays 128 when maxSearchResult is absent or blank, and a
     * non-numeric value makes initialize fail.
     */
    private int maxSearchResult = 128;
    private String communityRdnAttributeName = "cn";
    /**
     * RDN attribute of the person DNs built by assignIdentifiers, for example
     * ibm-primaryEmail=a@x. It is also the node read for person searches and the prefix stripped
     * when mail is taken from a unique name.
     */
    String personRdnAttributeName = "ibm-primaryEmail";
    /**
     * Static so that the static getIdentifierFromMail can read it; each initialize replaces it for
     * every instance.
     */
    private static Collection<String> mailAttributeNames;
    /**
     * When true, Persons from the profiles feed are users of this repository. When false,
     * community members are resolved against other repositories and person searches return nothing
     * here.
     */
    boolean useConnectionsAsUserRepository;
    /**
     * Created in initialize; every lookup method calls it, so none of them may run before
     * initialize.
     */
    private ConnectionsCacheManager cacheManager;
    /**
     * Keyed by entity type PersonAccount or Group and filled once in initialize from the userMap.
     * and groupMap. configuration keys.
     */
    private Map<String, Map<String, String>> attributeMappings = new HashMap<String, Map<String, String>>();
    private Map<String, Map<String, Collection<String>>> reverseAttributeMapping = new HashMap<String, Map<String, Collection<String>>>();

    /**
     * Registry of initialized adapters keyed by repository ID, which lets the static cache methods
     * reach an instance's cache manager.
     */
    private static Map<String, ConnectionsAdapter> adapters = new HashMap<String, ConnectionsAdapter>(1);

    /**
     * dummy implementation
     */
    @Override
    public RepositoryEntity checkPassword(String principalName, Identifier identifier, byte[] password,
            Collection<String> searchBases) throws WIMException {
        String METHODNAME = "checkPassword";
        if (isLogging) {
            // Logs only whether a password was given, never its bytes. No authentication happens
            // here, so every call returns null.
            logger.entry(112, METHODNAME, new Object[] { principalName, identifier,
                (password.length > 0), searchBases });
        };

        if (isLogging) {
            logger.exit(112, METHODNAME, null);
        };
        return null;
    }

    @Override
    public Map<Identifier, Collection<? extends RepositoryEntity>> getGroupMembers(Set<Identifier> identifiers,
            boolean nested, Collection<String> returnProps)
            throws WIMException {
        String METHODNAME = "getGroupMembers";
        if (isLogging) {
            logger.entry(112, METHODNAME, new Object[] {
                identifiers, nested, returnProps
            });
        };

        // One entry per input identifier is written, including identifiers whose request failed,
        // so callers always find a key for what they asked.
        Map<Identifier, Collection<? extends RepositoryEntity>> result = new TreeMap<Identifier, Collection<? extends RepositoryEntity>>(
                IdentifierImpl.getComparator());
        for (Identifier communityIdentifier : identifiers) {
            Collection<Person> tmp;
            try {
                // Any non-null collection from the cache counts as a hit, even an empty one; only
                // null triggers a feed request.
                tmp = cacheManager.getMembersFromCache(communityIdentifier);
                if (tmp != null) {
                    // cache hit
                    if (isLogging) {
                        logger.text(112, METHODNAME, "cache hit");
                    };
                    result.put(communityIdentifier, tmp);
                } else {
                    // cache miss

                    if (isLogging) {
                        logger.text(112, METHODNAME, "cache miss");
                    };
                    // The identifier's external ID is used as the community UUID; for example, ID
                    // U requests communitiesServer +
                    // communities/service/atom/community/members?communityUuid= + encoded U.
                    String request = communitiesServer + COMM_REQUEST_PATH + GET_MEMBERS_PATH + encodeQueryValue(communityIdentifier.getExternalID());
                    MembersParser atomHandler = new MembersParser(personRdnAttributeName, maxSearchResult);
                    Collection<Person> members = atomHandler.getContent(request);
                    if (useConnectionsAsUserRepository) {
                        // add identifiers built from the mail address to members
                        // that do not have one yet
                        assignIdentifiers(members);
                    } else {
                        // members from Connections are mapped to what other user registries
                        // have defined to handle identification
                        members = searchMembersInOtherRepositories(members);
                    }
                    // The collection is cached after mapping, so later hits return members that
                    // already carry identifiers and not raw feed entries.
                    result.put(communityIdentifier, members);
                    cacheManager.putMembersIntoCache(communityIdentifier, members);
                }
            } catch (MalformedURLException e) {
                if (isLogging) {
                    logger.text(112, METHODNAME, "encountered an exception, continue", null, e);
                };
                // A failed feed read is cached as an empty set, so this community returns no
                // members on later calls until its entry is cleared or invalidated.
                result.put(communityIdentifier, Collections.EMPTY_SET);
                cacheManager.putMembersIntoCache(communityIdentifier, Collections.EMPTY_SET);
            } catch (IOException e) {
                if (isLogging) {
                    logger.text(112, METHODNAME, "encountered an exception, continue", null, e);
                };
                result.put(communityIdentifier, Collections.EMPTY_SET);
                cacheManager.putMembersIntoCache(communityIdentifier, Collections.EMPTY_SET);
            }

        }

        if (isLogging) {
            logger.exit(112, METHODNAME, result);
        };
        return result;
    }

    /**
     * Assigns VMM Identifiers to Person objects that do not yet have an identifier assigned to them.
     * The identifier is built from the person RDN attribute and the mail address.
     */
    private void assignIdentifiers(Collection<Person> members) {
        for (Person member : members) {
            // Members that already have an identifier keep it. With the default RDN attribute,
            // mail a@x gives the DN ibm-primaryEmail=a@x, which is passed as both constructor
            // arguments and tagged with this repository's ID.
            if (member.getIdentifierAsIs() == null) {
                String mail = member.getEmail();
                String dn = personRdnAttributeName + '=' + mail;
                IdentifierImpl identifierImpl = new IdentifierImpl(dn, dn);
                identifierImpl.setRepositoryID(getRepositoryID());
                member.setIdentifier(identifierImpl);

                // add the dn to the member attributes because we don't have DNs
                // otherwise
                Map<String, Object> attributes = member.getAttributes();
                attributes.put(personRdnAttributeName, mail);
            }
        }
    }

    /**
     * Searches the members of a community by their mail address in the repositories configured in
     * VMM. Members that are found get the Identifier of the found entity; members that are not found
     * are omitted from the result.
     * <p>
     * The number of members per search is limited to 200 divided by the number of configured mail
     * attributes to keep the search expression small.
     * 
     * @param members the parsed members of a group (that is a Connections community)
     * @return the list with elements that have been successfully found in repositories other than
     *         Connections
     * @throws WIMException
     */
    private Collection<Person> searchMembersInOtherRepositories(Collection<Person> members) throws WIMException {
        String METHODNAME = "searchMembersInOtherRepositories";
        if (isLogging) {
            logger.entry(112, METHODNAME, members);
        };

        // The batch size keeps each search at about 200 equality terms: with two mail attributes,
        // 100 members go into one search and each adds two terms. Without mail attributes no
        // member can be matched, so an empty result is returned.
        if (mailAttributeNames.isEmpty()) {
            if (isLogging) {
                logger.exit(112, METHODNAME, Collections.EMPTY_LIST);
            };
            return new ArrayList<Person>(0);
        }
        // Integer division: three mail attributes give 66 members per search, or 198 equality
        // terms.
        int maxMembersPerRequest = 200 / mailAttributeNames.size();
        Collection<Person> checkedMembers = new ArrayList<Person>(members.size());

        Map<String, Person> mailToMemberMap = new HashMap<String, Person>((int) (members.size() * 0.75));
        Collection<DataObject> result = new ArrayList<DataObject>(members.size());
        // make several requests to avoid too long search expressions
        Iterator<Person> memberIter = members.iterator();
        // Each pass starts a new batch with fresh terms. For example, 150 members with two mail
        // attributes, so a batch size of 100, make two searches: one of 100 members and one of 50.
        for (; memberIter.hasNext();) {
            Collection<String[]> attNameValues = new ArrayList<String[]>();
            // create the search expression
            for (int i = 0; i < maxMembersPerRequest && memberIter.hasNext(); i++) {
                Person member = memberIter.next();
                for (String attName : mailAttributeNames) {
                    attNameValues.add(new String[] { attName, member.getEmail() });
                }
                // Members with the same mail address overwrite each other here, so only the last
                // of them can be matched and returned.
                mailToMemberMap.put(member.getEmail(), member);
            }
            // one search for up to maxMembersPerRequest users
            result.addAll(searchVMM(buildSearchDO("PersonAccount", attNameValues)));
        }
        // Found entities are matched back to members by exact mail value. The break stops at the
        // first matching attribute, so each entity adds at most one member. Members whose mail no
        // entity holds are left out.
        for (DataObject memberDO : result) {
            // we assign the internal identifier to the member
            for (String mailAttribute : mailAttributeNames) {
                String mail = memberDO.getString(mailAttribute);
                if (mail != null) {
                    // now check if this mail matches the mails from
                    // Connections
                    Person member = mailToMemberMap.get(mail);
                    if (member != null) {
                        // The member's identifier is replaced by the one from the other
                        // repository, so group membership refers to that repository's entity.
                        member.setIdentifier(getIdentifier(memberDO));
                        checkedMembers.add(member);
                        break;
                    }
                }
            }
        }

        if (isLogging) {
            logger.exit(112, METHODNAME, checkedMembers);
        };
        return checkedMembers;
    }

    @Override
    public Map<Identifier, Collection<? extends RepositoryEntity>> getGroups(Set<Identifier> identifiers,
            boolean nested, Collection<String> returnProps)
            throws WIMException {
        String METHODNAME = "getGroups";
        if (isLogging) {
            logger.entry(112, METHODNAME, new Object[] {
                identifiers, nested, returnProps
            });
        };

        Map<Identifier, Collection<? extends RepositoryEntity>> result = new TreeMap<Identifier, Collection<? extends RepositoryEntity>>(
                IdentifierImpl.getComparator());
        Collection<Community> groups;
        for (Identifier userIdentifier : identifiers) {
            // As with members, a cached empty list is a hit and only null leads to a request.
            groups = cacheManager.getGroupsFromCache(userIdentifier);
            if (groups != null) {
                // cache hit
                if (isLogging) {
                    logger.text(112, METHODNAME, "cache hit");
                };
                result.put(userIdentifier, groups);
            } else // cache miss
            {

                if (isLogging) {
                    logger.text(112, METHODNAME, "cache miss");
                };
                try {
                    // The mail comes from the identifier itself or from the other repositories,
                    // depending on useConnectionsAsUserRepository. A user without a usable mail
                    // gets an empty, cached group list.
                    String mailValue = getMailFromIdentifier(userIdentifier);
                    if (mailValue != null) {
                        // For example, mail a@x requests communitiesServer +
                        // communities/service/atom/communities/all?email=a%40x after form
                        // encoding.
                        String request = communitiesServer + COMM_REQUEST_PATH + GET_COMMUNITIES_PATH + encodeQueryValue(mailValue);
                        CommunityParser atomHandler = new CommunityParser(communityRdnAttributeName, getRepositoryID(),
                                maxSearchResult);
                        groups = atomHandler.getContent(request);
                        result.put(userIdentifier, groups);
                        cacheManager.putGroupsIntoCache(userIdentifier, groups);
                    } else {
                        result.put(userIdentifier, Collections.EMPTY_LIST);
                        cacheManager.putGroupsIntoCache(userIdentifier, Collections.EMPTY_LIST);
                    }
                } catch (WIMException e) {
                    if (isLogging) {
                        logger.text(112, METHODNAME, "encountered an exception, continue", null, e);
                    };
                    result.put(userIdentifier, Collections.EMPTY_SET);
                    cacheManager.putGroupsIntoCache(userIdentifier, Collections.EMPTY_LIST);
                } catch (MalformedURLException e) {
                    if (isLogging) {
                        logger.text(112, METHODNAME, "encountered an exception, continue", null, e);
                    };
                    result.put(userIdentifier, Collections.EMPTY_SET);
                    cacheManager.putGroupsIntoCache(userIdentifier, Collections.EMPTY_LIST);
                } catch (IOException e) {
                    if (isLogging) {
                        logger.text(112, METHODNAME, "encountered an exception, continue", null, e);
                    };
                    result.put(userIdentifier, Collections.EMPTY_SET);
                    cacheManager.putGroupsIntoCache(userIdentifier, Collections.EMPTY_LIST);
                }
            }

        }

        if (isLogging) {
            logger.exit(112, METHODNAME, result);
        };
        return result;
    }

    /*
     * Both communities and persons are allowed here.
     */
    @Override
    public Map<Identifier, RepositoryEntity> getEntitiesByIdentifiers(Set<? extends Identifier> identifiers,
            Collection<String> returnProps) throws WIMException {
        String METHODNAME = "getEntitiesByIdentifiers";
        if (isLogging) {
            logger.entry(112, METHODNAME, new Object[] {
                identifiers, returnProps
            });
        };
        String externalID;
        Map<Identifier, RepositoryEntity> result = new TreeMap<Identifier, RepositoryEntity>(IdentifierImpl.getComparator());
        for (Identifier identifier : identifiers) {
            externalID = identifier.getExternalID();
            Collection<RepositoryEntity> content = new ArrayList<RepositoryEntity>(1);
            RepositoryEntity tmp;
            tmp = cacheManager.getEntityFromCache(identifier);
            if (tmp != null) {
                // cache hit
                if (isLogging) {
                    logger.text(112, METHODNAME, "cache hit");
                };
                // NULL_VALUE_MARKER records an earlier lookup that found nothing. Such identifiers
                // are left out of the result and no new request is sent.
                if (tmp != ConnectionsCacheManager.NULL_VALUE_MARKER) {
                    result.put(identifier, tmp);
                }
            } else // cache miss
            {

                if (isLogging) {
                    logger.text(112, METHODNAME, "cache miss");
                };
                // The person lookup by mail runs only when profiles serve as users. Its failures
                // are logged, and the community lookup below still runs.
                if (useConnectionsAsUserRepository) {
                    try {
                        String mail = getMailFromIdentifier(identifier);
                        if (mail != null) {
                            String request = profilesServer + PROF_REQUEST_PATH + GET_BY_MAIL_PATH + encodeQueryValue(mail);
                            AtomParser<Person> atomHandler = new PersonParser(personRdnAttributeName, getRepositoryID(), maxSearchResult);
                            content.addAll(atomHandler.getContent(request));
                        }
                    } catch (MalformedURLException e) {
                        if (isLogging) {
                            logger.text(112, METHODNAME, "encountered an exception, continue", null, e);
                        };
                    } catch (IOException e) {
                        if (isLogging) {
                            logger.text(112, METHODNAME, "encountered an exception, continue", null, e);
                        };
                    }

                }
                try {
                    // The same identifier's external ID is also tried as a community UUID, so one
                    // identifier can reach both feeds in a single call.
                    if (externalID != null) {
                        String request = communitiesServer + COMM_REQUEST_PATH + GET_BY_UUID_PATH + encodeQueryValue(externalID);
                        AtomParser<Community> atomHandler = new CommunityParser(communityRdnAttributeName, getRepositoryID(), maxSearchResult);
                        content.addAll(atomHandler.getContent(request));
                    }
                } catch (MalformedURLException e) {
                    if (isLogging) {
                        logger.text(112, METHODNAME, e.getLocalizedMessage());
                    };
                } catch (IOException e) {
                    if (isLogging) {
                        logger.text(112, METHODNAME, e.getLocalizedMessage());
                    };
                }
    
                // Only exactly one hit is accepted. No hit, or a person and a community together,
                // or several entries from one feed, all cache the marker and leave the identifier
                // out.
                if (content.size() == 1) {
                    tmp = content.iterator().next();
                    result.put(identifier, tmp);
                    cacheManager.putEntityIntoCache(identifier, tmp);
                } else {
                    cacheManager.putEntityIntoCache(identifier, ConnectionsCacheManager.NULL_VALUE_MARKER);
                }
            }
        }

        if (isLogging) {
            logger.exit(112, METHODNAME, result);
        };
        return result;
    }

    @Override
    public void initialize(Map<String, String> repositoryConfig) throws InitializationException {
        String METHODNAME = "initialize";
        if (isLogging) {
            logger.entry(112, METHODNAME, new Object[] { repositoryConfig });
        };

        // check whether Persons from Connections are used as users of this repository
        String temp = repositoryConfig.get(USE_AS_USER_REPOSITORY);
        // parseBoolean gives false for null and for anything other than true in any letter case.
        useConnectionsAsUserRepository = Boolean.parseBoolean(temp);

        communitiesServer = repositoryConfig.get(COMM_SERVER);
        if (communitiesServer == null || communitiesServer.trim().equals("")) {
            throw new InitializationException("No communitiesServer specified");
        } else {
            // Ending the base with a slash lets the request paths be appended directly; a base S
            // becomes S/.
            if (!communitiesServer.endsWith(SLASH)) {
                communitiesServer += SLASH;
            }
        }
        profilesServer = repositoryConfig.get(PROF_SERVER);
        if (useConnectionsAsUserRepository && (profilesServer == null || profilesServer.trim().equals(""))) {
            throw new InitializationException("No profilesServer specified");
        } else {
            // profilesServer may stay null when profiles are not used as users; a slash is
            // appended only when it is set.
            if (profilesServer != null && !profilesServer.endsWith(SLASH)) {
                profilesServer += SLASH;
            }
        }

        String msr = repositoryConfig.get(MAX_RESULTS);
        if (msr != null && !msr.trim().equals("")) { // leave default of 128
                                                     // otherwise
            try {
                // For example, maxSearchResult=50 sets 50, while abc makes initialize fail with
                // the NumberFormatException as its cause.
                maxSearchResult = Integer.parseInt(msr);
            } catch (NumberFormatException e) {
                throw new InitializationException(e);
            }
        }
        temp = repositoryConfig.get(PERSON_RDN_ATTRIBUTE);
        if (temp != null && !temp.trim().equals("")) {
            personRdnAttributeName = temp;
        }
        temp = repositoryConfig.get(COMM_RDN_ATTRIBUTE);
        if (temp != null && !temp.trim().equals("")) {
            communityRdnAttributeName = temp;
        }
        // The static list is replaced and not cleared, so the last initialize decides the mail
        // attributes for every instance and for getIdentifierFromMail.
        mailAttributeNames = new ArrayList<String>(3);
        // The mailProperties value is split into the list by csvToCollection, with comma and
        // semicolon given as separators.
        csvToCollection(mailAttributeNames, repositoryConfig.get(MAIL_PROPERTIES), ",;");
        // accept both spellings of the primary mail attribute
        if (mailAttributeNames.contains("ibm-primaryEmail")) {
            mailAttributeNames.add("ibmPrimaryEmail");
        }

        // mappings between property names and attribute names for users and groups
        Map<String, String> iGroupAttributeMap = new HashMap<String, String>();
        Map<String, String> iUserAttributeMap = new HashMap<String, String>();
        Map<String, Collection<String>> reverseGroupAttributeMap = new HashMap<String, Collection<String>>();
        Map<String, Collection<String>> reverseUserAttributeMap = new HashMap<String, Collection<String>>();

        // For example, userMap.mail=email and userMap.primary=email give a forward map
        // {mail→email, primary→email} and a reverse entry email→{email, mail, primary}. Each
        // reverse set also holds the attribute name itself.
        for (Iterator<String> it = repositoryConfig.keySet().iterator(); it.hasNext();) {
            String key = it.next();
            String attName = repositoryConfig.get(key);
            if (key.startsWith("userMap.")) {
                String propName = key.substring("userMap.".length());
                iUserAttributeMap.put(propName, attName);
                Collection<String> reverseProps = reverseUserAttributeMap.get(attName);
                if (reverseProps == null) {
                    reverseProps = new HashSet<String>(3);
                    reverseProps.add(attName);
                    reverseUserAttributeMap.put(attName, reverseProps);
                }
                reverseProps.add(propName);
            } else if (key.startsWith("groupMap.")) {
                String propName = key.substring("groupMap.".length());
                iGroupAttributeMap.put(propName, attName);
                Collection<String> reverseProps = reverseGroupAttributeMap.get(attName);
                if (reverseProps == null) {
                    reverseProps = new HashSet<String>(3);
                    reverseProps.add(attName);
                    reverseGroupAttributeMap.put(attName, reverseProps);
                }
                reverseProps.add(propName);
            }
        }
        // Only PersonAccount and Group get mappings; the getters return null for any other entity
        // type.
        attributeMappings.put("PersonAccount", iUserAttributeMap);
        attributeMappings.put("Group", iGroupAttributeMap);
        reverseAttributeMapping.put("PersonAccount", reverseUserAttributeMap);
        reverseAttributeMapping.put("Group", reverseGroupAttributeMap);

        // The cache manager exists before the adapter is added to the registry, so the static
        // cache methods always find a built cache for a registered ID.
        cacheManager = new ConnectionsCacheManager(getRepositoryID(), repositoryConfig);
        adapters.put(getRepositoryID(), this);

        Set<String> baseEntryKeys = baseEntryMap.keySet();
        if (baseEntryKeys.size() == 1) {
            // With exactly one base entry, the empty key is mapped to the same value, so a lookup
            // with an empty base resolves to that single entry.
            baseEntryMap.put("", baseEntryMap.values().iterator().next());
        }

        if (isLogging) {
            logger.exit(112, METHODNAME);
        };
    }

    @Override
    public Collection<? extends RepositoryEntity> search(String searchExpr, Collection<String> returnProps)
            throws WIMException {
        String METHODNAME = "search";
        if (isLogging) {
            logger.entry(112, METHODNAME, new Object[] { searchExpr, returnProps });
        };

        // Stays an empty set for unsupported entity types, for person searches when profiles are
        // not users, and after parse or feed errors.
        Collection<? extends RepositoryEntity> result = Collections.EMPTY_SET;
        AtomParser atomHandler = null;
        String request = null;
        try {
            XPathHelper xPathHelper = new XPathHelper(searchExpr,
                    Collections.EMPTY_MAP);
            // Node values are looked up by attribute name below, so the expression's attribute
            // names decide which value is searched.
            Map<String, String> nodes = xPathHelper.getNodes();

            // first check if the objects to be searched are Groups
            if (xPathHelper.getEntityTypes().contains("Group")) {
                String searchValue = nodes.get(communityRdnAttributeName);
                // if nothing found, simply take the first node
                // this enables using an "or" of criteria or a single expression only
                if (searchValue == null && nodes.size() > 0) {
                    searchValue = nodes.values().iterator().next();
                }
                String searchTerm = "";
                // A lone * adds no search term and lists every community; cn=dev instead gives
                // communities/all?search=dev.
                if (searchValue != null && !"*".equals(searchValue)) {
                    searchTerm = SEACH_PATH + encodeQueryValue(searchValue);
                }
                request = communitiesServer + COMM_REQUEST_PATH + ALL_COMMUNITIES_PATH + searchTerm;
                atomHandler = new CommunityParser(communityRdnAttributeName, getRepositoryID(), maxSearchResult);
            } else if (xPathHelper.getEntityTypes().contains("PersonAccount") && useConnectionsAsUserRepository) {
                // now check if persons are searched in local Connections
                // repository
                String searchValue = nodes.get(personRdnAttributeName);
                // if nothing found, simply take the first node
                // this enables using an "or" of criteria or a single expression only
                if (searchValue == null && nodes.size() > 0) {
                    searchValue = nodes.values().iterator().next();
                }
                // For example, person value a@x requests profilesServer +
                // profiles/atom/search.do?email=a%40x.
                request = profilesServer + PROF_REQUEST_PATH + SEARCH_BY_MAIL_PATH + encodeQueryValue(searchValue);
                atomHandler = new PersonParser(personRdnAttributeName, getRepositoryID(), maxSearchResult);
            }

            if (atomHandler != null) {
                Collection<? extends RepositoryEntity> tmp;
                // The full request URL is the cache key, so any two searches that produce the same
                // request share one cache entry.
                tmp = cacheManager.getSearchResultFromCache(request);
                if (tmp == null) {
                    // cache miss
                    if (isLogging) {
                        logger.text(112, METHODNAME, "cache miss");
                    };
                    // Only successful fetches are cached, because an exception skips the put
                    // below; a failed search is retried on the next call.
                    result = atomHandler.getContent(request);

                    cacheManager.putSearchResultIntoCache(request, result);
                } else {
                    // cache hit
                    if (isLogging) {
                        logger.text(112, METHODNAME, "cache hit");
                    };
                    result = tmp;
                }
            }
        } catch (ParseException e) {
            if (isLogging) {
                logger.text(112, METHODNAME, "encountered an exception, continue", null, e);
            };
        } catch (MalformedURLException e) {
            if (isLogging) {
                logger.text(112, METHODNAME, "encountered an exception, continue", null, e);
            };
        } catch (IOException e) {
            if (isLogging) {
                logger.text(112, METHODNAME, "encountered an exception, continue", null, e);
            };
        }

        if (isLogging) {
            logger.exit(112, METHODNAME, result);
        };
        return result;
    }

    @Override
    public Map<String, String> getAttributeMappingForEntityType(String entityType)
            throws WIMException {
        // Returns the map built in initialize directly, or null for entity types other than
        // PersonAccount and Group.
        return attributeMappings.get(entityType);
    }

    @Override
    public Map<String, Collection<String>> getReverseAttributeMappingForEntityType(String entityType)
            throws WIMException {
        String METHODNAME = "getReverseAttributeMappingForEntityType";
        return reverseAttributeMapping.get(entityType);
    }

    @Override
    public String getPrincipalName(RepositoryEntity entity) {
        // The principal name is the identifier's unique name, for example ibm-primaryEmail=a@x for
        // members from assignIdentifiers.
        return entity.getIdentifier().getUniqueName();
    }

    private static String encodeQueryValue(String value) throws UnsupportedEncodingException {
        // Form encoding in UTF-8 passes null through and turns "a b@x" into a+b%40x, so values are
        // safe inside a query parameter.
        return value == null ? null : URLEncoder.encode(value, "UTF-8");
    }

    private String getMailFromIdentifier(Identifier userIdentifier) throws WIMException {
        String value = null;
        // Without local users, the mail is read from the entity in the other repositories. The
        // first configured mail attribute whose value contains @ wins, and an attribute that
        // throws when read counts as absent.
        if (!useConnectionsAsUserRepository) {
            // read the configured mail attributes of the entity from VMM
            DataObject entityDO = getFromVMM(buildGetPrincipals_DO(userIdentifier, mailAttributeNames));
            for (String attName : mailAttributeNames) {
                try {
                    value = entityDO.getString(attName);
                } catch (Throwable t) {
                }
                if (value != null && value.contains("@")) {
                    return value;
                }
                value = null;
            }
            return value;
        } else {
            String uniqueName = userIdentifier.getUniqueName();
            if (uniqueName == null) {
                uniqueName = userIdentifier.getUniqueID();
            }
            // The first value of the base entry map is treated as the DN suffix that may follow
            // the mail in a unique name.
            String dnSuffix = getBaseEntryMap().values().iterator().next();
            // ibm-primaryEmail=user@example.com,dc=example,dc=com
            if (uniqueName != null) {
                // Only names that start with the RDN attribute and contain @ yield a mail.
                // Example: ibm-primaryEmail=a@x,dc=ex,dc=com with suffix dc=ex,dc=com cuts 17
                // leading characters (name and =) and 13 trailing (suffix and comma), leaving a@x.
                if (uniqueName.startsWith(personRdnAttributeName) && uniqueName.contains("@")) {
                    if (uniqueName.endsWith(dnSuffix)) {
                        int suffixLength = getBaseEntryMap().values().iterator().next().length() + 1;
                        value = uniqueName.substring(personRdnAttributeName.length() + 1, uniqueName.length() - suffixLength);
                    } else {
                        // Without the suffix, everything after the = is the mail, so
                        // ibm-primaryEmail=a@x gives a@x.
                        value = uniqueName.substring(personRdnAttributeName.length() + 1, uniqueName.length());
                    }
                }
            }
            return value;
        }
    }

    /**
     * Clears all caches of the adapter registered for the given repository ID.
     */
    public static void clearCaches(String repositoryID) {
        // An adapter must have been initialized for this ID, because only initialize adds entries
        // to the registry.
        adapters.get(repositoryID).cacheManager.clearCaches();
    }

    /**
     * Invalidates the cache entries for a particular VMM entity in the adapter registered for the
     * given repository ID.
     */
    public static void invalidateCaches(String repositoryID, String uniqueID) {
        // The given unique ID is handed to the cache manager's invalidate for that repository's
        // adapter.
        adapters.get(repositoryID).cacheManager.invalidate(uniqueID);
    }

    /**
     * Looks up the identifier of the person account whose configured mail attributes match the given
     * address. Returns null unless exactly one entity is found.
     */
    static Identifier getIdentifierFromMail(String email) {
        if (logger.isLogging(112)) {
            logger.entry(112, "getIdentifierFromMail", email);
        };

        Identifier resultIdentifier = null;
        try {
            Collection<String[]> attNameValues = new ArrayList<String[]>();
            // Every configured mail attribute is or-ed with the same address, so an account
            // matches if any of them holds it.
            for (String attName : mailAttributeNames) {
                attNameValues.add(new String[] { attName, email });
            }
            Collection<DataObject> result = searchVMM(buildSearchDO("PersonAccount", attNameValues));
            // Zero matches or several matches leave null, so an ambiguous mail resolves to no
            // identifier.
            if (result.size() == 1) {
                DataObject entity = result.iterator().next();
                resultIdentifier = getIdentifier(entity);
            }

        } catch (WIMException e) {
            logger.text(112, "getIdentifierFromMail", "Exception when trying to read identifier for mail: " + e.getLocalizedMessage());
        }
        return resultIdentifier;
    }

    private static DataObject buildSearchDO(String entityType, Collection<String[]> attNameValues)
            throws WIMException {
        DataObject root;
        try {
            root = getVMMService().createRootDataObject();
        } catch (RemoteException e1) {
            throw new WIMException(e1);
        }

        // The search control is created as a child of the new root under the wim namespace; its
        // expression and properties are filled below.
        DataObject searchCtrlDO = root.createDataObject("controls",
                "http://www.ibm.com/websphere/wim", "SearchControl");

        // Distinct attribute names become the requested result properties, which lets callers read
        // the matched mail values back from the found entities.
        Collection<String> attNames = new HashSet<String>();
        StringBuffer searchString = new StringBuffer(32 + attNameValues.size() * 20);
        // For type PersonAccount with terms (mail, a@x) and (ibmPrimaryEmail, a@x), this builds:
        // @xsi:type='PersonAccount' and ( mail="a@x" or ibmPrimaryEmail="a@x").
        searchString.append("@xsi:type='");
        searchString.append(entityType);
        searchString.append("'");
        // Without terms, the expression only restricts the type and no parentheses are written.
        if (attNameValues.size() > 0) {
            searchString.append(" and (");
        }
        boolean first = true;
        for (String[] attNameValue : attNameValues) {
            if (first) {
                first = false;
            } else {
                searchString.append(" or");
            }
            searchString.append(' ');
            searchString.append(attNameValue[0]);
            searchString.append("=\"");
            if (attNameValue[1] == null) {
                searchString.append(attNameValue[1]);
            } else {
                // Double quotes inside a value are doubled, so a value a"b is written as a""b and
                // stays inside its quoted literal.
                searchString.append(attNameValue[1].replaceAll("\"", "\"\""));
            }
            searchString.append("\"");
            attNames.add(attNameValue[0]);
        }
        if (attNameValues.size() > 0) {
            searchString.append(")");
        }

        searchCtrlDO.setString("expression", searchString.toString());

        addResultAttributeNames(attNames, searchCtrlDO);
        return root;
    }

    private static void addResultAttributeNames(Collection<String> attributeNames,
            DataObject propControl) {
        // Names are appended to the control's properties list. A null collection requests every
        // property with *.
        List<String> resultAttributes = propControl.getList("properties");

        if (attributeNames == null) {
            resultAttributes.add("*");
        } else {
            final Iterator<String> resultAttribute = attributeNames.iterator();
            while (resultAttribute.hasNext()) {
                resultAttributes.add(resultAttribute.next());
            }
        }
    }

    private static Collection<DataObject> searchVMM(DataObject getDO) throws WIMException {
        String METHODNAME = "searchVMM";
        if (isLogging) {
            logger.entry(112, METHODNAME, printDataGraph(getDO));
        };

        List<DataObject> result = null;
        // The search runs through runAsSystem, so it uses the system identity and not the
        // caller's.
        PrivilegedExceptionAction<DataObject> myAction = new PrivilegedExceptionAction<DataObject>() {
            @Override
            public DataObject run() throws RemoteException, WIMException {
                return getVMMService().search(getDO);
            }
        };

        try {
            DataObject tmp = (DataObject) ContextManagerFactory.getInstance()
                    .runAsSystem(myAction);
            // The found entities are read from the entities list of the returned root.
            result = tmp.getList("entities");
        } catch (PrivilegedActionException exc) {
            // The checked exception wrapper is removed: a WIMException cause is rethrown as it is,
            // and any other cause is wrapped in a new WIMException.
            Throwable cause = exc.getCause();
            if (cause instanceof WIMException) {
                throw (WIMException) cause;
            }
            throw new WIMException(cause);
        }

        if (isLogging) {
            logger.exit(112, METHODNAME, result);
        };
        return result;
    }

    @Override
    public DataObject delete(DataObject root) throws WIMException {
        String METHODNAME = "delete";
        // delete refreshes the logging flag itself before it writes trace entries.
        isLogging = logger.isLogging(112);
        DataObject returnRoot;
        if (isLogging) {
            WIMLogger.getTraceLogger(CLASSNAME).entering(CLASSNAME,
                    "WIM_SPI delete", WIMTraceHelper.printDataGraph(root));
            logger.text(112, METHODNAME, "ignore delete without throwing exception");
        }
        try {
            // The request root is not read. An empty root is returned, so a delete succeeds
            // without changing anything in the repository.
            returnRoot = getVMMService().createRootDataObject();
        } catch (RemoteException e) {
            throw new WIMException(e);
        }

        if (isLogging) {
            WIMLogger.getTraceLogger(CLASSNAME).exiting(CLASSNAME,
                    "WIM_SPI delete", WIMTraceHelper.printDataGraph(returnRoot));
        }

        return returnRoot;
    }
}
