/*
 * Serves a read-only repository whose only real entities are groups built in memory by initialize,
 * one per whitespace-separated token of the buildgroupsfor property, each keyed by its token and
 * named cn=token under the first base entry. initialize must run before the lookup methods,
 * because they read that map without a null check. getEntitiesByIdentifiers, getGroups and search
 * each turn a name into a token and look it up in that map: the leftmost RDN value of a DN, the
 * second RDN from the left of a member's DN, or the cn value of an XPath query. Members,
 * passwords, principal names and attribute mappings are not served and come back null.
 */
package com.ibm.wps.vmm.adapter.inmemory;

import com.ibm.websphere.wim.exception.InitializationException;
import com.ibm.websphere.wim.exception.WIMException;
import com.ibm.wps.vmm.adapter.generic.GenericAdapterReadOnly;
import com.ibm.wps.vmm.adapter.generic.Identifier;
import com.ibm.wps.vmm.adapter.generic.RepositoryEntity;
import com.ibm.wps.vmm.adapter.util.IdentifierImpl;
import com.ibm.wps.vmm.adapter.util.XPathHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.InvalidNameException;
import javax.naming.ldap.LdapName;

/**
 * A very simple read-only adapter.
 * 
 * <ul>
 *   <li> the Group entities provided by the adapter are built in memory from the configured
 *        list of IdPs and are only used for membership relationships.
 * </ul>
 * 
 * XPath searches only work on group entities: the entity type must be Group and the value
 * of the cn node (or else the first node) is looked up among the configured groups.
 * A value of '*' returns all configured groups; any other value returns at most the one
 * group that was contained in the initial configuration of this adapter.
 */

public class InMemoryAdapter extends GenericAdapterReadOnly {
	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Sample Vendor Inc. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";
	private static final String LOG_CLASS = InMemoryAdapter.class.getName();
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
	/**
	 * Tracing uses FINEST, and each method tests isLoggable once so that most message strings are
	 * built only when tracing is on.
	 */
	private static final Level DEFAULT_LEVEL = Level.FINEST;

	public InMemoryAdapter() {

	}

	/*
	 * no attribute mapping is provided
	 */
	@Override
	public Map<String, String> getAttributeMappingForEntityType(
			String entityType) throws WIMException {
		return null;
	}

	/*
	 * no reverse attribute mapping is provided
	 */
	@Override
	public Map<String, Collection<String>> getReverseAttributeMappingForEntityType(
			String entityType) throws WIMException {
		return null;
	}

	/**
	 * Maps each usable identifier to the configured group whose token equals the leftmost RDN
	 * value of its DN, or else to a new attribute-less PersonAccount entity wrapping it.
	 * Identifiers that are null, that have neither external name nor ID, or whose DN does not end
	 * with the base DN are left out, so the result can hold fewer entries than the input set; a
	 * null set gives an empty map.
	 */
	@Override
	public Map<Identifier, ? extends RepositoryEntity> getEntitiesByIdentifiers(
			Set<? extends Identifier> identifiers, Collection<String> returnProps) throws WIMException {
		final boolean isLogging = LOGGER.isLoggable(DEFAULT_LEVEL);
		final String METHOD = "getEntitiesByIdentifiers(identifiers, returnProps)";
		if (isLogging) {
			LOGGER.entering(LOG_CLASS, METHOD, new Object[] { identifiers, returnProps });

		}
		// return the cached groups, or a new entity without attributes if
		// there is none
		final Map<Identifier, InMemoryRepositoryEntity> result = new HashMap<Identifier, InMemoryRepositoryEntity>(13);
		if (identifiers == null) {
			if (isLogging) {
				LOGGER.exiting(LOG_CLASS, METHOD, "identifiers are null");
			}
			return result;
		}
		Iterator<? extends Identifier> it = identifiers.iterator();

		while (it.hasNext()) {
			Identifier ident = it.next();
			InMemoryRepositoryEntity rep = null;
			if ((ident == null)  || ((ident.getExternalName() == null) && (ident.getExternalID() == null )) ) {
				if (isLogging) {
					LOGGER.log(DEFAULT_LEVEL, "ident or external name is null");
				}
				continue;
			}
			String dn = null;
			// An empty external name counts as absent and the external ID is used instead, e.g.
			// name "" and ID "cn=idp1,o=base" give dn cn=idp1,o=base.
			if ((ident.getExternalName() != null) && !ident.getExternalName().equals("")) {
				dn = ident.getExternalName(); 
			} else {
				dn =ident.getExternalID() ;
			}
			
			if (isLogging) {
				LOGGER.log(DEFAULT_LEVEL, "dn " + dn + " getExternalName " + ident.getExternalName()+ " ident.getExternalID() " +ident.getExternalID()   );
			}
			// The base DN is read again for each identifier, as the first key the map's iterator
			// yields; with no entries it stays empty, and since every string ends with the empty
			// string, every non-null DN then passes the check below.
			Map<String, String> entries = getBaseEntryMap() ;

			String basednfromconfig = "" ;
			if ((entries != null) && !entries.isEmpty()){
				basednfromconfig = entries.keySet().iterator().next();
			} 
			if (isLogging) {
				LOGGER.log(DEFAULT_LEVEL, "basednfromconfig " + basednfromconfig + " dn " + dn);
			}
			// only handle entities that are under the supported base DN
			if ((dn != null) && dn.trim().endsWith(basednfromconfig.trim())) {
			
			    try {
				LdapName name = new LdapName(dn);
				// LdapName indexes RDNs from the right, so size - 1 is the leftmost one:
				// "cn=idp1,o=base" has size 2, index 1 is cn=idp1, and the key looked up is
				// "idp1".
				rep = iProvideGroupsForIdP.get(name.getRdn(name.size() - 1).getValue());
				if (rep != null){
					LOGGER.log(DEFAULT_LEVEL, "InMemoryRepositoryEntity from iProvideGroupsForIdP" + rep.getAttributes());

				}
			    }  catch (InvalidNameException e) {
				// A DN that LdapName rejects leaves rep null, so the identifier still gets a fresh
				// entity below rather than being dropped.
				if (isLogging) {
					LOGGER.log(DEFAULT_LEVEL, "external name not a DN " + e);
				}
			    }
			
			    if (isLogging) {
				LOGGER.log(DEFAULT_LEVEL, "rep is " + rep);
			    }
			
			    if (rep == null) {
				if (isLogging) {
					LOGGER.log(DEFAULT_LEVEL, "InMemoryRepositoryEntity is null -> create new");
				}
				// The new entity keeps the default PersonAccount type and no attributes; its
				// identifier copies the caller's identifier with fallbacks for missing fields and
				// carries this adapter's repository ID.
				rep = new InMemoryRepositoryEntity();
				rep.setIdentifier(new InMemoryIdentifierImpl(ident, this
						.getRepositoryID()));
			    }
			    // Keyed by the caller's own identifier object, not by the group's identifier, so
			    // callers can look results up with what they passed in.
			    result.put(ident, rep);
		    }
		}
		if (isLogging) {
			LOGGER.exiting(LOG_CLASS, METHOD, result);
		}

		return result;
	}

	/*
	 * group members are not determined by this adapter
	 */
	@Override
	public Map<Identifier, Collection<? extends RepositoryEntity>> getGroupMembers(
			Set<Identifier> identifiers, boolean nested, Collection<String> returnProps) throws WIMException {
		return null;
	}

	/*
	 * maps each identifier to the configured group named by the second RDN of
	 * its external name, or to an empty list.
	 */
	@Override
	public Map<Identifier, Collection<? extends RepositoryEntity>> getGroups(Set<Identifier> identifiers,
			boolean nested, Collection<String> returnProps) throws WIMException {
		final boolean isLogging = LOGGER.isLoggable(DEFAULT_LEVEL);
		final String METHOD = "getGroups(identifiers, nested, returnProps)";
		if (isLogging) {
			LOGGER.entering(LOG_CLASS, METHOD, new Object[] { identifiers, nested, returnProps });
		}
		final Map<Identifier, Collection<? extends RepositoryEntity>> result = new HashMap<Identifier, Collection<? extends RepositoryEntity>>();
		// The set is iterated without a null check, so identifiers must not be null.
		Iterator<Identifier> it = identifiers.iterator();
		while (it.hasNext()) {
			Identifier ident = it.next();		
			
			// An identifier without external name still gets an entry, an empty list, so every
			// input identifier appears in the result.
			if (ident.getExternalName() == null) {
				result.put(ident, Collections.EMPTY_LIST);
				continue;
			}
			try {
				LdapName name = new LdapName(ident.getExternalName());
				// Index size - 2 is the second RDN from the left, so "uid=u1,cn=idp1,o=base" gives
				// key "idp1". An external name with fewer than two RDNs maps to no group.
				InMemoryRepositoryEntity rep = (name.size() < 2) ? null : iProvideGroupsForIdP.get(name.getRdn(name.size() -2 ).getValue());
				if (rep != null) {
					if (isLogging) {
						LOGGER.log(DEFAULT_LEVEL, "found group " + rep);
					}
					// The nested flag is never read, so nested and direct lookups give the same
					// answer of at most one group.
					result.put(ident, Collections.singletonList((RepositoryEntity) rep));
					
				} else {
					if (isLogging) {
						LOGGER.log(DEFAULT_LEVEL, "no group for this entity");
					}
					result.put(ident, Collections.EMPTY_LIST);
				}
			} catch (InvalidNameException e) {
				// A malformed external name is treated like one that matches no group.
				if (isLogging) {
					LOGGER.log(DEFAULT_LEVEL, "error during Name validation for" + ident);
				}
				result.put(ident, Collections.EMPTY_LIST);
			}


		}
		if (isLogging) {
			LOGGER.exiting(LOG_CLASS, METHOD, result);
		}
		return result;
	}

	@Override
	public String getPrincipalName(RepositoryEntity entity) throws WIMException {
		return null;
	}

	@Override
	public Collection<? extends RepositoryEntity> search(String xPathSearch, Collection<String> returnProps)
			throws WIMException {
		final boolean isLogging = LOGGER.isLoggable(DEFAULT_LEVEL);
		final String METHOD = "search(xPathSearch, returnProps)";
		if (isLogging) {
			LOGGER.entering(LOG_CLASS, METHOD, new Object[] { xPathSearch, returnProps });
		}
		// Starts as an immutable empty list, which is what is returned when the query names no
		// Group type or cannot be parsed.
		Collection<InMemoryRepositoryEntity> result = Collections.emptyList();
		if (isLogging) {
			LOGGER.log(DEFAULT_LEVEL, "" + new Exception());
		}

		// returns only the groups configured for this adapter..
		try {
			XPathHelper xPathHelper = new XPathHelper(xPathSearch, Collections.EMPTY_MAP);
			if (isLogging) {
				LOGGER.log(DEFAULT_LEVEL, "a");
			}
			Map<String, String> nodes = xPathHelper.getNodes();
			// Entity types other than Group keep the empty result, since only groups exist in
			// memory.
			if (xPathHelper.getEntityTypes().contains("Group") ) {
				String searchValue = nodes.get(GROUP_RDN);
				if (isLogging) {
					LOGGER.log(DEFAULT_LEVEL, "SearchValue is " + searchValue);
				}
				// Without a cn node the value of the first node the map yields is used, so a query
				// whose only node has value idp1 still looks up key idp1.
				if ((searchValue == null) && (nodes.size() > 0)){
					searchValue = nodes.values().iterator().next();
				}
				if (searchValue != null) {
					if (searchValue.equals("*")) {
						// Copies every configured group into a new mutable list; the extra
						// capacity only spares a resize.
						result = new ArrayList<InMemoryRepositoryEntity>(iProvideGroupsForIdP.size() + 4);
						result.addAll(iProvideGroupsForIdP.values());
					} else {
						// An exact, case-sensitive key match: no wildcard but a lone '*' is
						// understood, so "idp*" finds nothing unless that exact token was
						// configured.
						InMemoryRepositoryEntity ent = iProvideGroupsForIdP.get(searchValue);
						if (isLogging) {
							LOGGER.log(DEFAULT_LEVEL, "result for searchvalue " + searchValue +" is " + ent);
						}

						if (ent != null) {
							result = new ArrayList<InMemoryRepositoryEntity>(3);
							result.add(ent);
						} else {
							result = Collections.emptyList();
						}
					}
				} else {
					result = Collections.emptyList();
				}
			} 

		} catch (ParseException e) {
			// A query XPathHelper cannot parse is only traced and yields the empty list, not an
			// exception.
			if (isLogging) {
				LOGGER.log(DEFAULT_LEVEL, "error during xpath handling " + e);
			}
		}
		if (isLogging) {
			LOGGER.exiting(LOG_CLASS, METHOD, result);
		}
		return result;
	}

	/**
	 * Property key whose value lists the tokens; the default StringTokenizer splits it on
	 * whitespace, not on DELIMITER, which only joins the RDN to the base DN when a group DN is
	 * built.
	 */
	private static String IDP_LIST = "buildgroupsfor";
	private static String DELIMITER = ",";
	private static String GROUP_RDN = "cn";
	/**
	 * Static, so it is filled by the first initialize that has tokens and then reused by every
	 * later call and instance, even if their base entries differ.
	 */
	private static String BASEDN = null;
	/**
	 * Token to group entity; null until initialize runs, then read by getEntitiesByIdentifiers,
	 * getGroups and search.
	 */
	private Map<String, InMemoryRepositoryEntity> iProvideGroupsForIdP;

	@Override
	public void initialize(Map<String, String> properties) throws InitializationException {
		final boolean isLogging = LOGGER.isLoggable(DEFAULT_LEVEL);
		final String METHOD = "initialize(properties)";
		if (isLogging) {
			LOGGER.entering(LOG_CLASS, METHOD, new Object[] { properties });
		}

		String idps = properties.get(IDP_LIST);
		// A missing or blank property gives an immutable empty map, so every lookup misses and
		// search returns nothing.
		if ((idps == null) || idps.trim().isEmpty()) {
			if (isLogging) {
				LOGGER.log(DEFAULT_LEVEL, "no idps in config");
			}
			iProvideGroupsForIdP = Collections.emptyMap();
		} else {
			if (isLogging) {
				LOGGER.log(DEFAULT_LEVEL, "retrieve idps " + idps);
			}

			iProvideGroupsForIdP = new HashMap<String, InMemoryRepositoryEntity>(20);
			StringTokenizer tok = new StringTokenizer(idps);
			
			if (BASEDN == null) {
				Map<String, String> entries = getBaseEntryMap() ;

				if ((entries != null) && !entries.isEmpty()){
					BASEDN = entries.keySet().iterator().next();
				} else {
					BASEDN = "";
				}
				if (isLogging) {
					LOGGER.log(DEFAULT_LEVEL, "init base entry for groups will be " + BASEDN);
				}
			}
			
			// Each token yields one Group entity whose identifier gets the DN for both constructor
			// arguments; tokens "idp1 idp2" with base o=base give cn=idp1,o=base and
			// cn=idp2,o=base under keys idp1 and idp2. A repeated token replaces the earlier
			// entity.
			while (tok.hasMoreTokens()) {
				String token = tok.nextToken();
				StringBuilder builder = new StringBuilder(124);
				builder.append(GROUP_RDN).append("=").append(token).append(DELIMITER).append(BASEDN);
				InMemoryRepositoryEntity entity = new InMemoryRepositoryEntity();
				String dn = builder.toString();
				Identifier ident = new IdentifierImpl(dn, dn);
				((IdentifierImpl)ident).setRepositoryID(this.getRepositoryID());
				entity.setIdentifier(ident);
				entity.setEntityType("Group");
				iProvideGroupsForIdP.put(token, entity);
			}
		}
		if (isLogging) {
			LOGGER.exiting(LOG_CLASS, METHOD, iProvideGroupsForIdP);
		}
	}

	@Override
	public RepositoryEntity checkPassword(String principalName, Identifier identifier,
			byte[] password, Collection<String> searchBases) throws WIMException {
		return null;
	}

}
