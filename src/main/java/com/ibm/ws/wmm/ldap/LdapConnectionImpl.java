/*
 * Turns a property map into a JNDI environment, then keeps either a pool of DirContexts or one
 * shared context, plus an attributes cache and a names cache held in DistributedMaps. Each
 * directory call borrows a context through getDirContext, retries once through reCreateDirContext
 * on a CommunicationException, and gives the context back through releaseDirContext in a finally
 * block. Entries are cached under their lowercased DN, and lookups by external id, member DN or
 * security name also cache a key-to-DN pointer. Searches may be cached as CachedNamingEnumeration
 * copies and read page by page. initialize must finish first, because the other methods rely on
 * the pool, caches and environment it builds.
 */
package com.ibm.ws.wmm.ldap;

import com.ibm.websphere.cache.DistributedMap;
import com.ibm.websphere.wmm.exception.InitializationException;
import com.ibm.websphere.wmm.exception.InvalidInitPropertyException;
import com.ibm.websphere.wmm.exception.MultipleEntriesFoundException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.ws.cache.spi.DistributedMapFactory;
import com.ibm.ws.wmm.common.PasswordEncryptionUtil;
import com.ibm.ws.wmm.common.SecurityHelper;
import com.ibm.ws.wmm.ldap.control.PagedResultsControl;
import com.ibm.ws.wmm.plugin.PluginAttribute;
import com.ibm.ws.wmm.plugin.PluginHelper;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import com.ibm.ws.wmm.ras.WMMTraceHelper;

import java.io.IOException;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import javax.naming.CommunicationException;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.NoInitialContextException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.Control;
import javax.naming.ldap.InitialLdapContext;
import javax.naming.ldap.LdapContext;

/**
 * <code>LdapConnection</code> is implementation of LDAP client connection.<br>
 *  
 */
public class LdapConnectionImpl extends LdapFactoryUserImpl 
	implements LdapConnection {

	// ************** Static ****************//

	
	public static final String CLASSNAME = "com.ibm.ws.wmm.ldap.LdapConnectionImpl";

	// ***************** Variables **************//

	private boolean iInitialized = false;
	/**
	 * JNDI environment from which every pooled or shared context is built. The setters below write
	 * straight into it, so a change affects only contexts created afterwards.
	 */
	private Hashtable iEnvironment = new Hashtable();
	/**
	 * True only when dirContextsMaxSize is above zero. getDirContext and releaseDirContext then
	 * use the pool lists; otherwise they hand out and store the single iCtx.
	 */
	private boolean iPoolEnabled = false;
	/**
	 * Context time to live in seconds. -1 keeps pooled contexts forever, 0 keeps none idle because
	 * each one is closed on release, and a positive value replaces a context whose stamp is older
	 * than this when it is next checked out.
	 */
	private long iCtxTTL = -1L;
	/**
	 * Idle pooled contexts, oldest first. getDirContext takes from index 0 and releaseDirContext
	 * appends, both under the lock on this.
	 */
	private List iDirContexts = null;
	/**
	 * Seconds-since-epoch stamps kept beside iDirContexts. A stamp is written when a context is
	 * opened at start-up, or when it is returned while the time to live is positive, so age counts
	 * from the last release and not from creation.
	 */
	private List iDirContextStartTimes = null;
	/**
	 * Number of contexts opened at start-up, and the most idle contexts releaseDirContext keeps.
	 * Any extra context that is returned gets closed.
	 */
	private int iDirContextsMinSize = 1;
	/**
	 * Upper bound on iLiveDirContexts. Zero or less turns the pool off.
	 */
	private int iDirContextsMaxSize = 0;
	/**
	 * Milliseconds getDirContext waits on this before it checks again, used when every allowed
	 * context is already borrowed.
	 */
	private long iDirContextTimeout = 3000;
	/**
	 * Count of pooled contexts that are open, idle or borrowed. It rises when getDirContext opens
	 * a context and falls when releaseDirContext closes one or when a replacement for an expired
	 * context cannot be opened.
	 */
	private int iLiveDirContexts = 0;
	private Object event = new Object();
	/**
	 * The one context shared by all callers when the pool is off. releaseDirContext overwrites it,
	 * so a replacement from reCreateDirContext becomes the new shared context.
	 */
	private DirContext iCtx = null;
	/**
	 * Request controls passed to every InitialLdapContext created here; null until
	 * setConnectionRequsetControls is called.
	 */
	private Control[] iConnCtls = null;
	/**
	 * Search time limit and count limit copied into the SearchControls that the getAttributesBy
	 * methods build. The setters refuse negative values.
	 */
	private int iTimeLimit = 0;
	private long iCountLimit = 0;
	private int iLdapType = 1;
	private String iLdapTypeStr = null;
	/**
	 * Parser fetched once for the empty name and then reused by getCompoundName for every
	 * String-to-Name conversion.
	 */
	private NameParser iNameParser = null;
	/**
	 * Cache name. initCaches prefixes it with the repository UUID so each repository gets its own
	 * map.
	 */
	private String iAttrsCacheName = "AttributesCache";
	/**
	 * Holds two kinds of value: Attributes under a lowercased DN, and DN strings under an external
	 * id, a lowercased member DN or a securityName|base key. Readers check the value type before
	 * they use it.
	 */
	private DistributedMap iAttributesCache = null;
	private String iNamesCacheName = "NamesCache";
	/**
	 * Holds CachedNamingEnumeration search results under keys that the toKey overloads build from
	 * the search arguments.
	 */
	private DistributedMap iNamesCache = null;
	/**
	 * Defaults used unless initCaches reads other values. Timeouts are seconds per entry, and
	 * sizes are entry counts passed to the cache configuration.
	 */
	private int iAttributesCacheTimeOut = 600; // In seconds
	private int iAttributesCacheSize = 2000;
	private int iNamesCacheTimeOut = 600; // In seconds
	private int iNamesCacheSize = 2000;
	/**
	 * Name of an entry attribute whose numeric value, when present and not negative, replaces the
	 * configured timeout for that entry.
	 */
	private String iServerTTLAttribute = null;
	/**
	 * Attribute ids fetched on an attributes-cache miss, so that the stored entry can later answer
	 * requests for other ids. The second array also holds the group member attributes.
	 */
	private String[] iRetrieveAttrIds = null;
	private String[] iRetrieveAttrIdsWithGrpMbr = null;
	/**
	 * Set by initCaches. When false, the matching map is never created and the cache paths are
	 * skipped.
	 */
	private boolean isCacheAttributes = true;
	private boolean isCacheNames = true;

	// ***************** Constructor **************//

	/**
	 * Constructs a new instance.
	 */
	public LdapConnectionImpl(LdapFactory ldapFactory) {
		super(ldapFactory);
	}

	// ***************** Public methods **************//

	public void initRetrieveAttrIds()
	{
		// Builds both retrieve arrays from every supported LDAP attribute, the server TTL
		// attribute and the membership attribute, minus the lowercased password attribute id.
		// Member attributes end up only in the second set. Example: supported ids cn, sn and
		// member, with member as the only member attribute, give cn, sn for iRetrieveAttrIds and
		// cn, sn, member for iRetrieveAttrIdsWithGrpMbr. Because HashSet is used, duplicates
		// collapse and the order of the arrays is unspecified.
		String []allAttrsIds = getLdapConfigManager().getAllSupportedLDAPAttributes();
		getLdapConfigManager().getSupportedLDAPAttributes((short) 0);
		Set retrieveIds = new HashSet(allAttrsIds.length);
		for (int i = 0; i < allAttrsIds.length; i++) {
            retrieveIds.add(allAttrsIds[i]);        
		}
		if(iServerTTLAttribute != null) {
		    retrieveIds.add(iServerTTLAttribute);
		}		
		// The password attribute is matched by its lowercased id and left out of the ids fetched
		// for caching, so it is not stored with cached entries.
		retrieveIds.remove(SecurityHelper.getPasswordAttribute().toLowerCase());
		// Add membership attribute, only if one is defined
		String membershipAttr = getLdapConfigManager().getMembershipAttribute();
		if(membershipAttr != null) {
			retrieveIds.add(membershipAttr);
		}
		String [] mbrAttrs = getLdapConfigManager().getMemberAttributes();
		// The copy is taken here so it includes the membership attribute, but not the
		// member-attribute removals made in the loop below.
		Set retrieveIdsWithGrpMbr = new HashSet(retrieveIds);
		for (int i = 0; i < mbrAttrs.length; i++) {
            retrieveIds.remove(mbrAttrs[i]);
            retrieveIdsWithGrpMbr.add(mbrAttrs[i]);
		}
		

		// A zero-length String array makes toArray return a String array sized to each set.
		String[] temp = new String[0];
		iRetrieveAttrIds = (String[])retrieveIds.toArray(temp);
		iRetrieveAttrIdsWithGrpMbr = (String[])retrieveIdsWithGrpMbr.toArray(temp);
	}
	
	public void invalidateAttributes(String DN, String extId, String memberDN) {
		String METHODNAME = "invalidateAttributes(String DN, String extId, Stirng memberDN)";
		// Drops cached entries affected by a change to one entry. With attribute caching off the
		// map was never created, so nothing is done. The DN key is lowercased like the keys
		// getAttributes writes, while the external id is used exactly as given, matching the
		// pointer key that getAttributesByExtId stores.
		if(isCacheAttributes) {
			if (WMMTrace.isLoggable(4L)) {
				WMMTrace.entry(4L, CLASSNAME, METHODNAME, 
					WMMMessageHelper.generateMsgParms(DN, extId, memberDN));
			}
			
			if(DN != null) {
				iAttributesCache.invalidate(toKey(DN));
			}
			// The external id pointer is removed only when the configuration says the external id
			// is not the DN itself.
			if(extId != null && !getLdapConfigManager().isExtIdDN()) {
				iAttributesCache.invalidate(extId);
			}
			// The member DN entry is removed only when RDN attribute types differ between the two
			// sides and RDN translation is on.
			if(memberDN != null 
				&& !getLdapConfigManager().areRDNAttrTypesTheSameForWMMAndLDAP()
				&& getLdapConfigManager().isTranslateRDN()) {
				iAttributesCache.invalidate(toKey(memberDN));
			}

			if (WMMTrace.isLoggable(4L)) {
				WMMTrace.exit(4L, CLASSNAME, METHODNAME, 
					iAttrsCacheName + " size: " + iAttributesCache.size());
			}
		}
	}
	
	/**
	 * Invalidate the cached entries of the given userSecurityName under
	 * every plugin node.
	 * @param userSecurityName
	 */
	public void invalidateUserSecurityName(String userSecurityName) {
		String METHODNAME = "invalidateAttributes(String userSecurityName)";
		if(isCacheAttributes) {
			if (WMMTrace.isLoggable(4L)) {
				WMMTrace.entry(4L, CLASSNAME, METHODNAME, 
					WMMMessageHelper.generateMsgParms(userSecurityName));
			}
			
			// Removes the securityName|node pointer for each plugin node, built with the same
			// toKey overload that getAttributesByUserSecurityName uses. Only the pointers go; the
			// Attributes cached under the DN they lead to stay until they expire or are
			// invalidated by DN.
			if(userSecurityName != null) {
				String[] nodes = getLdapConfigManager().getPluginNodes();
				for(int i = 0; i < nodes.length; i++) {
					String node = nodes[i];
					String key = toKey(userSecurityName, node);
					iAttributesCache.invalidate(key);
				}
			}

			if (WMMTrace.isLoggable(4L)) {
				WMMTrace.exit(4L, CLASSNAME, METHODNAME, 
					iAttrsCacheName + " size: " + iAttributesCache.size());
			}
		}
	}
	
	public void invalidateNamesCache() {
		String METHODNAME = "invalidateNamesCache()";
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, CLASSNAME, METHODNAME);
		}
		
		// Clears every cached search result at once, since a directory change can affect any
		// search. The null check covers the case where initCaches never created the map.
		if(isCacheNames && iNamesCache != null) {
			iNamesCache.clear();
		}

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, CLASSNAME, METHODNAME);
		}
	}
	
	/**
	 * Initialize attributes cache and names cache 
	 */
	public void initCaches(Map envProperties) throws NamingException, WMMException {
		// Configures both caches in the same way. It reads size and timeout, raises a size between
		// 1 and 99 to 100, and turns the cache off only when the size is 0 or less and the timeout
		// is 0. It then creates a DistributedMap whose name starts with the repository UUID.
		// Example: size "50" with timeout 300 gives a map of 100 entries kept 300 seconds. Size 0
		// with timeout 600 still creates a map, configured with size 0.
		String METHODNAME = "initCaches(Map envProperties)";
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, CLASSNAME, METHODNAME);
		}

		isCacheAttributes = getLdapConfigManager().isCacheAttributes(); 
		if(isCacheAttributes) {
		    Object obj = envProperties.get("attributesCacheSize");			
		    if (obj != null) {
				if (obj instanceof Integer) {
				    iAttributesCacheSize = ((Integer) obj).intValue();
				} else 
					if (obj instanceof String) {
					    try {
						    iAttributesCacheSize = Integer.parseInt((String) obj);
					    } 
					    catch (NumberFormatException e) {
							// A value that won't parse is only traced; the current size stays.
							if (WMMTrace.isLoggable(2048L)) {
							    StringBuffer msg = new StringBuffer(100);
								msg.append("The value '").append(obj).append(
								"' of the ini parameter '").append("attributesCacheSize").append("' is invalid. ");
								
							    WMMTrace.trace(2048L,
										CLASSNAME, METHODNAME, msg.toString());
							}
						}
					}
				
				// Only sizes from 1 to 99 are raised. Zero and negative sizes pass through
				// unchanged so that the disable check below can see them.
				if(iAttributesCacheSize > 0 && iAttributesCacheSize < 100) {
					iAttributesCacheSize = 100;
					if (WMMTrace.isLoggable(2048L)) {
						StringBuffer msg = new StringBuffer(100);
						msg.append("The minimum value of the ini parameter '").append(
								"attributesCacheSize").append("' is ").append(
								iAttributesCacheSize).append("', this value is used instead.");

						WMMTrace.trace(2048L, CLASSNAME,
								METHODNAME, msg.toString());
					}
				}
			}

			// Looked up under this exact key string. The timeout is in seconds and applies to each
			// entry unless the server TTL attribute overrides it.
			obj = envProperties.get("attriubtesCacheTimeOut");
			if (obj != null) {
				if (obj instanceof Integer) {
				    iAttributesCacheTimeOut = ((Integer) obj).intValue();
				} else 
					if (obj instanceof String) {
					    try {
						    iAttributesCacheTimeOut = Integer.parseInt((String) obj);
					    } 
					    catch (NumberFormatException e) {
							if (WMMTrace.isLoggable(2048L)) {
							    StringBuffer msg = new StringBuffer(100);
								msg.append("The value '").append(obj).append(
								"' of the ini parameter '").append("attributesCacheSize").append("' is invalid. ");
								msg.append("The default value will be used. ");							
								
							    WMMTrace.trace(2048L,
										CLASSNAME, METHODNAME, msg.toString());
							}
						}
					}
				}

			// Only this pairing disables the cache; size 0 with a positive timeout keeps caching
			// on.
			if(iAttributesCacheSize <= 0 && iAttributesCacheTimeOut == 0) {
				// Disable Cache, if the CacheSize and TimeOut are zero
				isCacheAttributes = false;
			}
			
			if(isCacheAttributes) {
				// Prefixing with the repository UUID keeps two repositories from sharing a map,
				// since the map is obtained by name.
				iAttrsCacheName = getLdapConfigManager().getRepositoryUUID() + iAttrsCacheName;
				if (WMMTrace.isLoggable(2048L)) {
				    StringBuffer msg = new StringBuffer(100);
				    msg.append(("Initializing " + iAttrsCacheName + " with ")).append("attributesCacheSize").append("=").append(
						iAttributesCacheSize).append(", ");
				    msg.append("attriubtesCacheTimeOut").append("=").append(iAttributesCacheTimeOut).append(
						" ...");
	
				    WMMTrace.trace(2048L, CLASSNAME,
						METHODNAME, msg.toString());
				}

            	// Cache size goes in as a decimal string, and disk offload follows the repository
            	// setting. These properties configure the map that getMap returns.
            	Properties p = new Properties();
            	p.put("com.ibm.ws.cache.CacheConfig.cacheSize", new String(new Integer(iAttributesCacheSize).toString()));
   				p.put("com.ibm.ws.cache.CacheConfig.enableDiskOffload", getLdapConfigManager().getCachesOffLoadDisk());
                iAttributesCache = DistributedMapFactory.getMap(iAttrsCacheName,p);
				iAttributesCache.setSharingPolicy(2);

				if (WMMTrace.isLoggable(2048L)) {
				    WMMTrace.trace(2048L, CLASSNAME,
							METHODNAME, (iAttrsCacheName + " is initialized."));
				}
				
				// The retrieve lists serve only cache-miss paths, so they are built once the
				// attributes map exists.
				initRetrieveAttrIds();
			}
		}

		if(WMMTrace.isLoggable(2048L) && !isCacheAttributes) {
	    	WMMTrace.trace(2048L, CLASSNAME,
					METHODNAME, "Attributes Cache is disabled.");
		}

		// Names cache settings mirror the attribute ones: the same Integer-or-String parsing, the
		// same minimum of 100 for sizes 1 to 99, and the same rule for turning the cache off.
		isCacheNames = getLdapConfigManager().isCacheNames(); 
		if(isCacheNames) {
		    Object obj = envProperties.get("namesCacheSize");			
		    if (obj != null) {
				if (obj instanceof Integer) {
				    iNamesCacheSize = ((Integer) obj).intValue();
				} else 
					if (obj instanceof String) {
					    try {
						    iNamesCacheSize = Integer.parseInt((String) obj);
					    } 
					    catch (NumberFormatException e) {
							if (WMMTrace.isLoggable(2048L)) {
							    StringBuffer msg = new StringBuffer(100);
								msg.append("The value '").append(obj).append(
								"' of the ini parameter '").append("attributesCacheSize").append("' is invalid. ");
								
							    WMMTrace.trace(2048L,
										CLASSNAME, METHODNAME, msg.toString());
							}
						}
					}
				
				if(iNamesCacheSize > 0 && iNamesCacheSize < 100) {
					iNamesCacheSize = 100;
					if (WMMTrace.isLoggable(2048L)) {
						StringBuffer msg = new StringBuffer(100);
						msg.append("The minimum value of the ini parameter '").append(
								"attributesCacheSize").append("' is ").append(
								iNamesCacheSize).append("', this value is used instead.");

						WMMTrace.trace(2048L, CLASSNAME,
								METHODNAME, msg.toString());
					}
				}
			}

			obj = envProperties.get("namesCacheTimeOut");
			if (obj != null) {
				if (obj instanceof Integer) {
				    iNamesCacheTimeOut = ((Integer) obj).intValue();
				} else 
					if (obj instanceof String) {
					    try {
						    iNamesCacheTimeOut = Integer.parseInt((String) obj);
					    } 
					    catch (NumberFormatException e) {
							if (WMMTrace.isLoggable(2048L)) {
							    StringBuffer msg = new StringBuffer(100);
								msg.append("The value '").append(obj).append(
								"' of the ini parameter '").append("attributesCacheSize").append("' is invalid. ");
								msg.append("The default value wil be used. ");							
								
							    WMMTrace.trace(2048L,
										CLASSNAME, METHODNAME, msg.toString());
							}
						}
					}
				}

			if(iNamesCacheSize <= 0 && iNamesCacheTimeOut == 0) {
				// Disable Cache, if the CacheSize and TimeOut are zero
				isCacheNames = false;
			}
			
			if(isCacheNames) {
				iNamesCacheName = getLdapConfigManager().getRepositoryUUID() + iNamesCacheName;
				if (WMMTrace.isLoggable(2048L)) {
				    StringBuffer msg = new StringBuffer(100);
				    msg.append(("Initializing " + iNamesCacheName + " with ")).append("attributesCacheSize").append("=").append(
						iNamesCacheSize).append(", ");
				    msg.append("namesCacheTimeOut").append("=").append(iNamesCacheTimeOut).append(
						" ...");
	
				    WMMTrace.trace(2048L, CLASSNAME,
						METHODNAME, msg.toString());
				}
	
				Properties p = new Properties();
				p.put("com.ibm.ws.cache.CacheConfig.cacheSize", new String(new Integer(iNamesCacheSize).toString()));
   				p.put("com.ibm.ws.cache.CacheConfig.enableDiskOffload", getLdapConfigManager().getCachesOffLoadDisk());
                iNamesCache = DistributedMapFactory.getMap(iNamesCacheName,p);
 				iNamesCache.setSharingPolicy(2);

				if (WMMTrace.isLoggable(2048L)) {
				    WMMTrace.trace(2048L, CLASSNAME,
							METHODNAME, (iNamesCacheName + " is initialized."));
				}
			}
		}

		if(WMMTrace.isLoggable(2048L) && !isCacheNames) {
	    	WMMTrace.trace(2048L, CLASSNAME,
					METHODNAME, "Names Cache is disabled.");
		}	
		
		// Read last and regardless of the cache flags. Only a String value is taken; anything else
		// leaves the TTL attribute unset.
		Object obj = envProperties.get("serverTTLAttribute");		
		if (obj != null && obj instanceof String) {
			iServerTTLAttribute = (String)obj;
		}			
		
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, CLASSNAME, METHODNAME);
		}
	}
	/**
	 * Initialize the DirContext pool.<br>
	 * dirContextsMaxSize: the maximal size of DirContext pool. It should be > 0, otherwise
	 * 	the pool is disabled and only one DirContext will be created and reused;<br> 
	 * dirContextsMinSize: the minimal size of DirContext pool. If not set a 
	 * 	default value of 1 will be used. dirContextsMinSize should be >= 1 and not greater
	 *  than dirContextsMaxSize;<br>
	 * dirContextTimeout: the time to wait, in milliseconds, before checking the pool again
	 * 	when all of the DirContexts are in use.<br>
	 * dirContextTimeToLive: the Time to Live of the DirContext, in second. If Zero, avoid
	 *  using the DirContext Pool, and create a new DirContext every time when a new connection
	 *  request to the LDAP server; If a positive Integer is set, a pooled DirContext will be replaced
	 *  when it has been in the pool longer than dirContextTimeToLive seconds. If the default value -1 is set, no 
	 *   DirContext will be replaced in the pool.
	 *   
	 * @param envProperties The environment properties
	 */
	public void initDirContextPool(Map envProperties) throws NamingException, WMMException {
		// Reads the time to live first, then the maximum size. Only a maximum above zero leads on
		// to the minimum, the wait timeout and eager creation. Contexts opened here count toward
		// iLiveDirContexts, and a NamingException from opening them propagates to initialize.
		String METHODNAME = "initDirContextPool(Map envProperties)";
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, CLASSNAME, METHODNAME);
		}
		
		Object obj = envProperties.get("dirContextTimeToLive");		
		if (obj != null) {
			if (obj instanceof Integer) {
			    // An Integer is widened to long; a String goes through Long.parseLong.
			    iCtxTTL = ((Integer) obj).intValue();
			} else 
				if (obj instanceof String) {
				    try {
					    iCtxTTL = Long.parseLong((String) obj);
				    } 
				    catch (NumberFormatException e) {
						if (WMMTrace.isLoggable(2048L)) {
						    StringBuffer msg = new StringBuffer(100);
							msg.append("The value '").append(obj).append(
							"' of the ini parameter '").append("dirContextTimeToLive").append("' is invalid. ");
							
						    WMMTrace.trace(2048L,
									CLASSNAME, METHODNAME, msg.toString());
						}
					}
				}
		}

		obj = envProperties.get("dirContextsMaxSize");
		if (obj != null) {
			if (obj instanceof Integer) {
			    iDirContextsMaxSize = ((Integer) obj).intValue();
			} else 
				if (obj instanceof String) {
				    try {
					    iDirContextsMaxSize = Integer.parseInt((String) obj);
				    } 
				    catch (NumberFormatException e) {
						if (WMMTrace.isLoggable(2048L)) {
						    StringBuffer msg = new StringBuffer(100);
							msg.append("The value '").append(obj).append(
							"' of the ini parameter '").append("dirContextsMaxSize").append("' is invalid. ");
							
						    WMMTrace.trace(2048L,
									CLASSNAME, METHODNAME, msg.toString());
						}
					}
				}
			}

		if(iDirContextsMaxSize > 0) {
			iPoolEnabled = true;
			// When the property is absent, neither branch below runs and the default minimum of 1
			// stays.
			obj = envProperties.get("dirContextsMinSize");			
			if (obj instanceof Integer) {
			    iDirContextsMinSize = ((Integer) obj).intValue();
			} else 
				if (obj instanceof String) {
				    try {
					    iDirContextsMinSize = Integer.parseInt((String) obj);
				    } 
				    catch (NumberFormatException e) {
						if (WMMTrace.isLoggable(2048L)) {
						    StringBuffer msg = new StringBuffer(100);
							msg.append("The value '").append(obj).append(
							"' of the ini parameter '").append("dirContextsMinSize").append("' is invalid. ");
							msg.append("The default value '").append(iDirContextsMinSize).append("' is used.");						
						    WMMTrace.trace(2048L,
									CLASSNAME, METHODNAME, msg.toString());
						}
					}
				}
			
			// Rejects a minimum below 1 or above the maximum, for example minimum 5 with maximum
			// 3. The trace message carries the raw property value, and initialize wraps the thrown
			// exception.
			if(iDirContextsMinSize < 1 || iDirContextsMinSize > iDirContextsMaxSize) {
				StringBuffer msg = new StringBuffer(100);
				msg.append("The value '").append(obj).append(
				"' of the ini parameter '").append("dirContextsMinSize").append("' should be less than or equal to ").append("dirContextsMaxSize");
				WMMTrace.trace(2048L,
						CLASSNAME, METHODNAME, msg.toString());
				throw new InvalidInitPropertyException("_ERR_INVALID_INIT_PROPERTY", 
					4L, CLASSNAME, METHODNAME, 
					WMMMessageHelper.generateMsgParms("dirContextsMinSize"));
			}
			
			obj = envProperties.get("dirContextTimeout");
			if (obj != null) {
				if (obj instanceof Integer) {
				    iDirContextTimeout = ((Integer) obj).intValue();
				} else 
					if (obj instanceof String) {
					    try {
						    iDirContextTimeout = Long.parseLong((String) obj);
					    } 
					    catch (NumberFormatException e) {
							if (WMMTrace.isLoggable(2048L)) {
							    StringBuffer msg = new StringBuffer(100);
								msg.append("The value '").append(obj).append(
								"' of the ini parameter '").append("dirContextTimeout").append("' is invalid. ");
								msg.append("The default value '").append(3000L).append("' is used instead.");						
							    WMMTrace.trace(2048L,
										CLASSNAME, METHODNAME, msg.toString());
							}
						}
					}
				}

			if(WMMTrace.isLoggable(2048L)) {
			    StringBuffer msg = new StringBuffer(100);
				msg.append("Initializing DirContext Pool with ").append("dirContextsMinSize").append("=").append(iDirContextsMinSize).append(", ");
				msg.append("dirContextsMaxSize").append("=").append(iDirContextsMaxSize).append(", ");
				msg.append("dirContextTimeout").append("=").append(iDirContextTimeout).append(", ");
				msg.append("dirContextTimeToLive").append("=").append(iCtxTTL).append(" ...");

				WMMTrace.trace(2048L,
									CLASSNAME, METHODNAME, msg.toString());
			}

			// With a time to live other than 0, the minimum number of contexts are opened now,
			// each stamped with the current time in seconds. Example: minimum 2 and maximum 10
			// open two contexts and set the live count to 2, leaving room for eight more on
			// demand.
			if(iCtxTTL != 0) {				
				iDirContexts = new Vector(iDirContextsMinSize);
				iDirContextStartTimes = new Vector(iDirContextsMinSize);
				for(int i = 0; i < iDirContextsMinSize; i++) {
					iDirContexts.add(createDirContext());
					iDirContextStartTimes.add(new Long(System.currentTimeMillis()/1000));
				}
				iLiveDirContexts = iDirContextsMinSize;
			} else {
				// iCtxTTL = 0, which means do not use DirContext Pool
				iDirContexts = new Vector(0);
				// With nothing kept idle, getDirContext opens a context for each request up to the
				// maximum, and releaseDirContext closes each one when it comes back.
				iDirContextStartTimes = new Vector(0);
				iLiveDirContexts = 0;
			}
		}
		else {
			// Only one DirContext is created and reused if dirContextsMaxSize <= 0
			if(WMMTrace.isLoggable(2048L)) {
			    StringBuffer msg = new StringBuffer(100);
				msg.append("dirContextsMaxSize").append(" is set to ").append(iDirContextsMaxSize).append(
				". DirContext Pool is disabled. Only one DirContext will be created and resued...");

				WMMTrace.trace(2048L,
									CLASSNAME, METHODNAME, msg.toString());
			}
			
			// The single shared context is opened here, so a connection failure surfaces during
			// initialize.
			iCtx = createDirContext();
			iDirContextsMinSize = 1;
		}
		
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, CLASSNAME, METHODNAME);
		}
	}

	public void bind(String name, Object obj, Attributes attrs)
		throws NamingException,
			WMMException {
		String METHODNAME = "bind(String name, Object obj, Attributes attrs)";
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, CLASSNAME, METHODNAME, 
					WMMMessageHelper.generateMsgParms(name, obj, attrs)
			);
		}

		// String names go through getCompoundName, which parses them with the shared name parser,
		// before the Name overload does the work. The other String overloads below follow this
		// pattern.
		bind(
			getCompoundName(name),
			obj,
			attrs);
			
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, CLASSNAME, METHODNAME);
		}
	}

	public void bind(Name name, Object obj, Attributes attrs)
		throws NamingException,
			WMMException {
		String METHODNAME = "bind(Name name, Object obj, Attributes attrs)";
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, CLASSNAME, METHODNAME, 
					WMMMessageHelper.generateMsgParms(name, obj, attrs)
			);
		}
			
		// Borrow, retry and release pattern used by the directory calls in this class. On a
		// CommunicationException the context is swapped for a fresh one, the old one is closed,
		// and the call is retried once; a second failure propagates. The finally block releases
		// whatever ctx holds at that point, so a replacement goes back to the pool or becomes the
		// shared context, while the closed one is dropped.
		DirContext ctx = getDirContext();
		try {
			ctx.bind(name, obj, attrs);
		} catch (CommunicationException e) {
			ctx = reCreateDirContext(ctx, e.toString());
			ctx.bind(name, obj, attrs);
		} finally
		{
			releaseDirContext(ctx);
		}
		
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, CLASSNAME, METHODNAME);
		}
	}

	public DirContext createDirContext(String principal, String credential)
		throws NamingException {
		String METHODNAME = "DirContext createDirContext(String principal, String credential)";
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, CLASSNAME, METHODNAME, 
					WMMMessageHelper.generateMsgParms(principal, "*******")
			);
		}

		// Copies the shared environment before adding the given principal and credential, so the
		// shared settings keep the configured identity. The returned context is not pooled or
		// counted in iLiveDirContexts, so closing it is left to the caller.
		Hashtable environment = new Hashtable(iEnvironment);
		environment.put(
			Context.SECURITY_PRINCIPAL,
			principal);
		environment.put(
			Context.SECURITY_CREDENTIALS,
			credential);
		DirContext ctx = new InitialLdapContext(environment, getConnectionRequsetControls());

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, CLASSNAME, METHODNAME, 
					WMMMessageHelper.generateMsgParms(ctx)
			);
		}
		return ctx;
	}

	public DirContext reCreateDirContext(DirContext oldCtx, String errorMessage) throws NamingException {
		String METHODNAME = "DirContext reCreateDirContext(String errorMessage)";
		if (WMMTrace.isLoggable(2048L)) {
			WMMTrace.trace(4L, CLASSNAME, METHODNAME, 
					("Communication exception occurs: " + errorMessage + " Try to reconnect using a new connection.")
			);
		}
		
		// Opens the replacement before closing the old context. If opening fails, the exception
		// propagates and the old context is left open for the caller's finally block to release.
		// The old context is closed even when it is the shared one.
		DirContext ctx = createDirContext();
		oldCtx.close();
		
		return ctx;
	}

		
	public DirContext createDirContext()
		throws NamingException{
		String METHODNAME = "DirContext createDirContext()";
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, CLASSNAME, METHODNAME
			);
		}

		DirContext ctx = null;
		try{
			// Uses the shared environment itself rather than a copy, so it picks up every setter
			// call made so far.
			ctx = new InitialLdapContext(iEnvironment, getConnectionRequsetControls());
		}
		catch(NoInitialContextException e) {
			// Fall back to the IBM JNDI LDAP context factory when no initial context is available
			setInitialContextFactory("com.ibm.jndi.LDAPCtxFactory");
			// The factory change was written into the shared environment, so every later context
			// uses the fallback as well. A second failure here propagates.
			ctx = new InitialLdapContext(iEnvironment, getConnectionRequsetControls());
		}
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, CLASSNAME, METHODNAME,
					WMMMessageHelper.generateMsgParms(ctx)
			);
		}
		return ctx;
	}

	public DirContext createSubcontext(String name, Attributes attrs)
		throws NamingException,
			WMMException {
		return createSubcontext(getCompoundName(name), attrs);
	}

	public DirContext createSubcontext(Name name, Attributes attrs)
		throws NamingException,
			WMMException {
		String METHODNAME = "DirContext createSubcontext(Name name,  Attributes attrs)";
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(	4L, CLASSNAME, METHODNAME, 
							WMMMessageHelper.generateMsgParms(name, getLdapRepository().printAttributes(attrs))
			);
		}
			
		// Follows the bind pattern. The subcontext the directory returns is handed to the caller
		// and is not put in the pool.
		DirContext dirContext = null;
		DirContext ctx = getDirContext();
		try {
			dirContext = ctx.createSubcontext(name, attrs);
		} catch (CommunicationException e) {
			ctx = reCreateDirContext(ctx, e.toString());
			dirContext = ctx.createSubcontext(name, attrs);
		} finally
		{
			releaseDirContext(ctx);
		}

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, CLASSNAME, METHODNAME,
				WMMMessageHelper.generateMsgParms(dirContext)	
			);
		}
		return dirContext;
	}

	public void destroySubcontext(String name)
		throws NamingException,
			WMMException {
		destroySubcontext(getCompoundName(name));
	}

	public void destroySubcontext(Name name)
		throws NamingException,
			WMMException {
		String METHODNAME = "destroySubcontext(Name name)";
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, 
					CLASSNAME, METHODNAME,  
					WMMMessageHelper.generateMsgParms(name)
			);
		}

		DirContext ctx = getDirContext();
		try {
			ctx.destroySubcontext(name);
		} catch (CommunicationException e) {
			ctx = reCreateDirContext(ctx, e.toString());
			ctx.destroySubcontext(name);
		}finally
		{
			releaseDirContext(ctx);
		}
		
		
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, 
					CLASSNAME, METHODNAME  
			);
		}
	}

	public Attributes getAttributes(String name)
		throws NamingException,
			WMMException {
		return getAttributes(getCompoundName(name));
	}

	public Attributes getAttributes(String name, String[] attrIds)
		throws NamingException,
			WMMException {
		return getAttributes(getCompoundName(name), attrIds);
	}

	public Attributes getAttributes(String name, String[] attrIds, boolean readFromCache)
		throws NamingException,
			WMMException {
		return getAttributes(getCompoundName(name), attrIds, readFromCache);
	}

	public Attributes getAttributes(Name name)
		throws NamingException,
			WMMException {
		String METHODNAME = "Attributes getAttributes(Name name)";
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, 
					CLASSNAME, METHODNAME,  
					WMMMessageHelper.generateMsgParms(name)
			);
		}

		// Always reads every attribute from the directory; this overload neither consults nor
		// fills the attributes cache.
		Attributes attributes = getAttributesAllValues(name);
        
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, 
					CLASSNAME, METHODNAME,  
					WMMMessageHelper.generateMsgParms(attributes)
			);
		}
		return attributes;
	}

	public Attributes getAttributes(Name name, String[] attrIds)
		throws NamingException,
			WMMException {
		// Delegates with readFromCache set to true, so the attributes cache is used when it is
		// enabled.
		return getAttributes(name, attrIds, true);
	}
	
	protected String[] addTTLAttribute(String[] attrIds) {
		// Returns a new array with the server TTL attribute appended so its value comes back with
		// the entry; cn, sn becomes cn, sn plus the TTL attribute. With no TTL attribute
		// configured, or with null ids, the same array is returned.
		if(iServerTTLAttribute != null && attrIds != null) {
			String[] temp = new String[attrIds.length + 1];
			System.arraycopy(attrIds, 0, temp, 0, attrIds.length);
			temp[attrIds.length] = iServerTTLAttribute;
			return temp;
		}
		
		return attrIds;
	}
	
	private int getTTLAttributeValue(Attributes attrs) throws NamingException{
		// Reads the first value of the TTL attribute as an integer. A missing configuration, a
		// missing attribute or a non-numeric value all give -1, which the callers below treat as
		// "use the configured timeout".
		if(iServerTTLAttribute != null && attrs != null) {
			Attribute ttlAttr = attrs.get(iServerTTLAttribute);
			if(ttlAttr != null) {
				try {
					return Integer.parseInt((String)ttlAttr.get());
				}
				catch(NumberFormatException e) {
					return -1;
				}
			}
			
			return -1;
		}
		
		return -1;
	}	
    
	protected int getAttributesEntryTimeOut(Attributes attrs) throws NamingException{
		// Any entry value of 0 or above wins, including 0, which makes callers skip caching
		// because they only store with a timeout above zero. Example: a TTL value of 30 caches the
		// entry for 30 seconds; no TTL value falls back to iAttributesCacheTimeOut, 600 by
		// default.
		int ttl = getTTLAttributeValue(attrs);
		if(ttl >= 0) {
			return ttl;
		}
		return iAttributesCacheTimeOut;
	}
	
	protected int getNamesEntryTimeOut(Attributes attrs) throws NamingException{
		// Same rule as the attributes timeout, but it falls back to the names cache timeout.
		int ttl = getTTLAttributeValue(attrs);
		if(ttl >= 0) {
			return ttl;
		}
		return iNamesCacheTimeOut;
	}
	
	protected Attributes getAttributesAllValues(Name name)
		throws NamingException {
		Attributes attributes = null;
		
		// Fetches straight from the directory using the bind pattern; no cache is touched. The
		// two-argument form below passes the attribute ids through unchanged.
		DirContext ctx = getDirContext();
		try {
			attributes = ctx.getAttributes(name);
		} catch (CommunicationException e) {
			ctx = reCreateDirContext(ctx, e.toString());
			attributes = ctx.getAttributes(name);
		} finally
		{
			releaseDirContext(ctx);
		}

		return attributes;
	}
	
	protected Attributes getAttributesAllValues(Name name, String[] attrIds)
		throws NamingException {
		Attributes attributes = null;
		
		DirContext ctx = getDirContext();
		try {
			attributes = ctx.getAttributes(name, attrIds);
		} catch (CommunicationException e) {
			ctx = reCreateDirContext(ctx, e.toString());
			attributes = ctx.getAttributes(name, attrIds);
		} finally
		{
			releaseDirContext(ctx);
		}

		return attributes;
	}
	
	private boolean cacheAttributes(String[] attrIds, Attributes attrs) throws WMMException {
		
		// Decides whether a fetched entry may go into the attributes cache. An entry of member
		// type 1 is kept out unless the requested ids include member attributes. Otherwise the
		// configured per-attribute value limit decides: -1 always caches, 0 never does, and a
		// positive limit refuses the entry when any attribute has more values than the limit, for
		// example limit 100 and an attribute with 150 values.
		short memberType = getLdapRepository().getMemberTypeFromObjectClass(attrs.get(
				"objectClass"));
		if(memberType == 1
				&& !getLdapConfigManager().containMemberAttributes(attrIds)) {
			return false;
		}

		int limit = getLdapConfigManager().getAttributeSizeCacheLimit();
		if(limit == -1) {
			return true;
		}
		else if(limit == 0) {
			return false;
		}
		else {
			NamingEnumeration neu = attrs.getAll();
			while (neu.hasMoreElements()) {
				Attribute attr = (Attribute) neu.nextElement();
				if(attr != null){
					int size = attr.size();
					if(size > limit) {
						return false;
					}
				}
			}
		}

		return true;
	}	
	
	private String[] getRetrieveAttributes(String[] attrIds) {
		// Picks the list with member attributes only when the request asks for one, so member
		// lists are fetched and cached only when needed.
		if(getLdapConfigManager().containMemberAttributes(attrIds)) {
			return iRetrieveAttrIdsWithGrpMbr;
		}
		
		return iRetrieveAttrIds;
	}
	
	public Attributes getAttributes(Name name, String[] attrIds, boolean readFromCache)
		throws NamingException,
			WMMException {
		String METHODNAME = "Attributes getAttributes(Name name, String[] attrIds, boolean readFromCache)";
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, 
					CLASSNAME, METHODNAME,  
					WMMMessageHelper.generateMsgParms(name, WMMTraceHelper.printObjectArray(attrIds), new Boolean(readFromCache))
			);
		}

		// With caching on, reads go through the cache under the lowercased DN. A hit returns the
		// requested subset of the cached full entry. A miss fetches the whole retrieve list,
		// caches it when allowed, then reduces it to the requested ids. With caching off, or
		// readFromCache false, the directory is asked for exactly attrIds.
		Attributes attributes = null;
		// only get the requested attributes from the cache since we picked up all the attributes
		if(readFromCache && isCacheAttributes) {
			String key = toKey(name);
			Object cached = iAttributesCache.get(key);
			// The type check matters because getAttributesByMemberDN stores DN strings under
			// lowercased member DN keys, and such a key can coincide with a DN key.
			if(cached != null && cached instanceof Attributes){
				attributes = LdapHelper.getRequestedAttributes(attrIds,(Attributes)cached);
				if (WMMTrace.isLoggable(2048L)) {
					WMMTrace.trace(4L, 
						CLASSNAME, METHODNAME, ("Hit cache: " + key)
					);
				}
			}
			else {
				if (WMMTrace.isLoggable(2048L)) {
					WMMTrace.trace(4L, 
						CLASSNAME, METHODNAME, ("Miss cache: " + key)
					);
				}
				
				try {
                    // Fetches the full retrieve list rather than attrIds, so that one cached entry
                    // can serve later requests for other ids.
                    attributes = getAttributesAllValues(name, getRetrieveAttributes(attrIds));
					if(attributes != null && cacheAttributes(attrIds, attributes)) {
						// Cache only when the entry timeout is positive
						int timeout = getAttributesEntryTimeOut(attributes);
						// The timeout is in seconds and comes from the entry's TTL attribute or
						// the configured default; a timeout of 0 leaves the entry uncached.
						if(timeout > 0) {
							iAttributesCache.put(key, attributes, 1, timeout, 2, null);
							if (WMMTrace.isLoggable(2048L)) {
								WMMTrace.trace(2048L, CLASSNAME,
										METHODNAME, ("Add to " + iAttrsCacheName + "(size: " 
											+ iAttributesCache.size() + ")\n" + name + ": " +  attributes));
							}
						}
					}
					// Runs on every miss, whether or not the entry was cached, so the caller
					// receives only the requested ids.
					attributes = LdapHelper.getRequestedAttributes(attrIds,attributes);
					
				} catch (NamingException e)	{
					throw e;
				}
		    }
		}
		else {
			// Bypass path: no cache read or write, and exactly attrIds are requested.
			attributes = getAttributesAllValues(name, attrIds);
		}
        
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, 
					CLASSNAME, METHODNAME,  
					WMMMessageHelper.generateMsgParms(attributes)
			);
		}
		return attributes;
	}

	public Name getCompoundName(String name)
		throws NamingException,
			WMMException {
		// Uses the lazily fetched shared parser, so the first call borrows a context from the pool
		// or uses the shared one.
		return getNameParser().parse(name);
	}

	public Control[] getConnectionRequsetControls() {
		// Returns the stored array itself; while it is null, contexts are created without
		// connection controls.
		return iConnCtls;
	}

	public long getCountLimit() {
		return iCountLimit;
	}

	public void releaseDirContext(DirContext ctx) throws NamingException {
		String METHODNAME = "releaseDirContext(DirContext ctx)";
		// In pool mode the context is kept only while the time to live isn't 0, fewer than the
		// minimum are idle and the live count is within the maximum. A kept context gets a fresh
		// stamp when the time to live is positive, and waiting threads are woken. Otherwise it is
		// closed and the live count drops. Example: with minimum 2 and two contexts already idle,
		// a third returned context is closed. With the pool off, the context simply becomes the
		// shared iCtx.
		if(iPoolEnabled) {
			if (WMMTrace.isLoggable(4L)) {
				WMMTrace.entry(4L, CLASSNAME, METHODNAME,
						("Live DirContexts: " + iLiveDirContexts + ", available in the pool: " + iDirContexts.size()));
			}

			// Pool lists and the live count are changed only under the lock on this, the same
			// monitor getDirContext waits on.
			synchronized(this) {
				if(iCtxTTL != 0 && iDirContexts.size() < iDirContextsMinSize
						&& iLiveDirContexts <= iDirContextsMaxSize){
					// When (iCtxTTL == 0) do not use the pool
					iDirContexts.add(ctx);
					if(iCtxTTL > 0) {
						iDirContextStartTimes.add(new Long(System.currentTimeMillis()/1000));
					}
					// Wakes threads waiting in getDirContext so they retry at once instead of at
					// the end of their timeout.
					this.notifyAll();
				}
				else {
					// The pool is full or not used (iCtxTTL == 0): close the DirContext
					ctx.close();
   					iLiveDirContexts--;
				}
			}

			if (WMMTrace.isLoggable(4L)) {
				WMMTrace.exit(4L, CLASSNAME, METHODNAME,
						("Live DirContexts: " + iLiveDirContexts + ", available in the pool: " + iDirContexts.size()));
			}
		}
		else {
			iCtx = ctx;
		}	
	}
	
	public DirContext getDirContext() throws NamingException {
		String METHODNAME = "DirContext getDirContext()";
		// In pool mode, loops under the lock on this until it holds a context. It takes the oldest
		// idle one, or opens a new one while the live count is below the maximum, or else waits up
		// to iDirContextTimeout milliseconds and tries again. There is no overall deadline, and
		// exceptions during the wait are swallowed. With the pool off, every caller gets the same
		// shared iCtx.
		if(iPoolEnabled) {
			if (WMMTrace.isLoggable(4L)) {
				WMMTrace.entry(4L, CLASSNAME, METHODNAME,
						("Live DirContexts: " + iLiveDirContexts + ", available in the pool: " + iDirContexts.size()));
			}

			synchronized(this) {
				DirContext ctx = null;
				do {
					if (iDirContexts.size() > 0)
					{
						ctx = (DirContext)iDirContexts.remove(0);
						// Age is checked only with a positive time to live. Example: time to live
						// 600, stamp 1000 and now 1700 give 700 > 600, so the context is replaced.
						// The live count stays the same because one context is opened and one
						// closed.
						if(iCtxTTL > 0 && iDirContextStartTimes.size() > 0) {
							long startTime = ((Long)iDirContextStartTimes.remove(0)).longValue();
							long currentTime = System.currentTimeMillis()/1000;
							
							if(currentTime - startTime > iCtxTTL) {
								if (WMMTrace.isLoggable(2048L)) {
									WMMTrace.trace(4L, CLASSNAME, METHODNAME,
											"Relpace timeout DirContext...");
								}
								
								DirContext oldCtx = ctx;
								try {
									ctx = createDirContext();
								} catch (NamingException e) {
									// If the replacement cannot be opened, the expired context is
									// closed and no longer counted, and the error goes to the
									// caller.
									iLiveDirContexts--;
									try {
										oldCtx.close();
									} catch (NamingException ce) {
									}
									throw e;
								}
								oldCtx.close();
							}
						}
					} else if (iLiveDirContexts < iDirContextsMaxSize) {
						if (WMMTrace.isLoggable(2048L)) {
							WMMTrace.trace(4L, CLASSNAME, METHODNAME,
									"No free DirContext in the pool, create a new one.");
						}						
						ctx = createDirContext();
						iLiveDirContexts++;
					} else {
				    	try {
				    		// wait releases the lock, which lets releaseDirContext return a
				    		// context and notify.
				    		wait(iDirContextTimeout);
				    	}
				    	catch(Exception e) {
				    	}
					}
				} while(ctx == null);
				
				if (WMMTrace.isLoggable(4L)) {
					WMMTrace.exit(4L, CLASSNAME, METHODNAME,
							("Live DirContexts: " + iLiveDirContexts + ", available in the pool: " + iDirContexts.size()));
				}
				
				return ctx;
			}
		}
		else {
			return iCtx;
		}		
	}	

	public Object getEnvironmentProperty(String aPropertyName) {
		return iEnvironment.get(aPropertyName);
	}

	public String getInitialContextFactory() {
		return (String) iEnvironment.get(Context.INITIAL_CONTEXT_FACTORY);
	}

	public int getLdapType() {
		return iLdapType;
	}
	
	public String getStringLdapType() {
		return iLdapTypeStr;
	}

	public NameParser getNameParser(String name)
		throws NamingException,
			WMMException {
		DirContext ctx = getDirContext();
		try {
			// The finally block releases the context after the return value has been computed, so
			// the caller gets the parser after the context is already back.
			return ctx.getNameParser(name);
		} catch (CommunicationException e) {
			ctx = reCreateDirContext(ctx, e.toString());
			return ctx.getNameParser(name);
		} finally
		{
			releaseDirContext(ctx);
		}
	}

	public NameParser getNameParser(Name name)
		throws NamingException,
			WMMException {
		DirContext ctx = getDirContext();
		try {
			return ctx.getNameParser(name);
		} catch (CommunicationException e) {
			ctx = reCreateDirContext(ctx, e.toString());
			return ctx.getNameParser(name);
		} finally
		{
			releaseDirContext(ctx);
		}
	}

	public NameParser getNameParser()
		throws NamingException, WMMException 	{
		if (iNameParser == null) {
			// The name parser is obtained once for the empty name and reused.
			DirContext ctx = getDirContext();
			try {
				iNameParser = ctx.getNameParser("");
			} catch (CommunicationException e) {
				ctx = reCreateDirContext(ctx, e.toString());
				iNameParser = ctx.getNameParser("");
			} finally
			{
				releaseDirContext(ctx);
			}
		}
		return iNameParser;
	}

	public String getProviderURL() {
		return (String) iEnvironment.get(Context.PROVIDER_URL);
	}

	public String getReferral() {
		return (String) iEnvironment.get(Context.REFERRAL);
	}

	public DirContext getSchema(String name)
		throws NamingException,
			WMMException {
		return getSchema(getCompoundName(name));
	}

	public DirContext getSchema(Name name)
		throws NamingException,
			WMMException {
		String METHODNAME = "DirContext getSchema(Name name)";
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, 
					CLASSNAME, METHODNAME,
					WMMMessageHelper.generateMsgParms(name)
			);
		}
		
		// Schema calls use the bind pattern; the schema context the directory returns is not
		// pooled.
		DirContext ctx = getDirContext();
		DirContext dirContext = null;
		
	try {
		dirContext = ctx.getSchema(name);
	} catch (CommunicationException e) {
		ctx = reCreateDirContext(ctx, e.toString());
		dirContext = ctx.getSchema(name);
	} finally
	{
		releaseDirContext(ctx);
	}
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, 
					CLASSNAME, METHODNAME,
					WMMMessageHelper.generateMsgParms(name)
			);
		}
		return dirContext;
	}

	public DirContext getSchemaClassDefinition(String name)
		throws NamingException,
			WMMException {
		return getSchemaClassDefinition(getCompoundName(name));
	}

	public DirContext getSchemaClassDefinition(Name name)
		throws NamingException,
			WMMException {
		String METHODNAME = "DirContext getSchemaClassDefinition(Name name)";
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, 
					CLASSNAME, METHODNAME,
					WMMMessageHelper.generateMsgParms(name)
			);
		}
				
		DirContext ctx = getDirContext();
		DirContext dirContext = null;
		
	try {
		dirContext = ctx.getSchemaClassDefinition(name);
	} catch (CommunicationException e) {
		ctx = reCreateDirContext(ctx, e.toString());
		dirContext = ctx.getSchemaClassDefinition(name);
	} finally
	{
		releaseDirContext(ctx);
	}
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, 
					CLASSNAME, METHODNAME,
					WMMMessageHelper.generateMsgParms(name)
			);
		}
		return dirContext;
	}

	public String getSecurityAuthentication() {
		return (String) iEnvironment.get(Context.SECURITY_AUTHENTICATION);
	}

	public Object getSecurityCredentials() {
		return iEnvironment.get(Context.SECURITY_CREDENTIALS);
	}

	public String getSecurityPrincipal() {
		return (String) iEnvironment.get(Context.SECURITY_PRINCIPAL);
	}

	public String getSecurityProtocol() {
		return (String) iEnvironment.get("java.naming.security.protocol");
	}

	public int getTimeLimit() {
		return iTimeLimit;
	}
	
	public void initialize(Map envProperties) throws WMMException {

		// Builds the JNDI environment from envProperties, then opens connections and creates
		// caches, in that order, because the pool needs the finished environment. Any exception
		// inside the try, including the InvalidInitPropertyException thrown for bad properties,
		// reaches the caller wrapped in InitializationException after its stack trace is printed,
		// and iInitialized stays false.
		String METHODNAME = "void initialize(Map envProperties)";
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, 
					CLASSNAME, METHODNAME,
					WMMMessageHelper.generateMsgParms(WMMTraceHelper.printMap(envProperties))
			);
			
		}
		
		try {
			String ldapHost = (String) envProperties.get("ldapHost");
			// A missing or blank host stops initialization.
			if (ldapHost == null || ldapHost.trim().length() == 0) {
				throw new InvalidInitPropertyException("_ERR_INVALID_INIT_PROPERTY", 
						4L, CLASSNAME, METHODNAME, 
						WMMMessageHelper.generateMsgParms("ldapHost"));
			}

			boolean sslEnabled = false;
			String sslStr = (String) envProperties.get("sslEnabled");
			// Only the text true, in any case, turns SSL on. SSL is signalled through the security
			// protocol property, while the provider URL keeps the ldap scheme.
			if (sslStr != null && sslStr.equalsIgnoreCase("true")) {
				sslEnabled = true;
				setEnvironmentProperty("java.naming.security.protocol", "ssl");
				if (WMMTrace.isLoggable(2048L)) {
					WMMTrace.trace(4L, 
							CLASSNAME, METHODNAME,
							"SSL is enabled."
					);
					
				}
			}

			String sslDebugStr = (String) envProperties.get("sslDebug");
			if (sslDebugStr != null
				&& sslDebugStr.equalsIgnoreCase("true")) {
				// This is a JVM-wide system property, so SSL debugging turns on for the whole
				// process and not just this connection.
				System.setProperty("javax.net.debug", "all");
				if (WMMTrace.isLoggable(2048L)) {
					WMMTrace.trace(4L, 
							CLASSNAME, METHODNAME,
							"SSL Debug is enabled."
					);
					
				}				
				
			}

			String sslKeyStore = (String)envProperties.get("sslKeyStore");
			if(sslKeyStore != null) {
				// The key store and its password go into JVM-wide system properties, so they apply
				// to every SSL connection in the process, and the repository that initializes last
				// sets the values in force.
				System.setProperty("javax.net.ssl.keyStore", sslKeyStore);
				String sslKeyStorePassword = (String)envProperties.get("sslKeyStorePassword");
				if(sslKeyStorePassword != null) {
					try{
						// Try to decrypt it, the passwored in XML configuration file
						// or constructor can be encrypted or plain
						sslKeyStorePassword = PasswordEncryptionUtil.decrypt(sslKeyStorePassword.trim(), null).trim();
					}
					catch(java.lang.NullPointerException e){
						if(WMMTrace.isLoggable(2048L))
					        WMMTrace.trace(4L, 
					          CLASSNAME, METHODNAME, 
					          "sslKeyStorePassword is unencrypted"
					          );
					}
					// When decrypt threw, this is the original string, without the trim that the
					// decrypt path applies.
					System.setProperty("javax.net.ssl.keyStorePassword", sslKeyStorePassword);
				}
				
				if (WMMTrace.isLoggable(2048L)) {
					WMMTrace.trace(4L, 
							CLASSNAME, METHODNAME,
							("javax.net.ssl.keyStore=" + sslKeyStore)
					);
				}
			}

			String sslTrustStore = (String)envProperties.get("sslTrustStore");
			if(sslTrustStore != null) {
				System.setProperty("javax.net.ssl.trustStore", sslTrustStore);
				String sslTrustStorePassword = (String)envProperties.get("sslTrustStorePassword");
				if(sslTrustStorePassword != null) {
					try{
						// The trust store password follows the same decrypt-or-plain rule as the
						// key store password.
						sslTrustStorePassword = PasswordEncryptionUtil.decrypt(sslTrustStorePassword.trim(), null).trim();
					}
					catch(java.lang.NullPointerException e){
						if(WMMTrace.isLoggable(2048L))
					        WMMTrace.trace(4L, 
					          CLASSNAME, METHODNAME, 
					          "sslTrustStorePassword is unencrypted"
					          );
					}
					System.setProperty("javax.net.ssl.trustStorePassword", sslTrustStorePassword);
				}
				if (WMMTrace.isLoggable(2048L)) {
					WMMTrace.trace(4L, 
							CLASSNAME, METHODNAME,
							("javax.net.ssl.trustStore=" + sslTrustStore)
					);
				}				
			}
			
			
			// The port must be an Integer; a String here throws ClassCastException, which ends up
			// wrapped in InitializationException. Without a port, 636 is used with SSL and 389
			// without, so host dirhost with SSL on gives dirhost:636 in the provider URL.
			Integer ldapPort = (Integer)envProperties.get("ldapPort");
			if (ldapPort == null) {
				if (sslEnabled) {
					ldapPort = new Integer(636);
				} else {
					ldapPort = new Integer(389);
				}
			}
			setProviderURL("ldap://" + ldapHost.trim() + ":" + ldapPort.toString());
			
			String ldapAdminDN = (String) envProperties.get("adminId");
			// Credentials are set only when an admin id is given, and then a password is
			// mandatory; both are trimmed. Without an admin id, neither principal nor credentials
			// is set here.
			if (ldapAdminDN != null && ldapAdminDN.trim().length() > 0) {
				setSecurityPrincipal(ldapAdminDN.trim());

				String ldapAdminPW =
					(String) envProperties.get("adminPassword");
				if (ldapAdminPW == null || ldapAdminPW.trim().length() == 0) {
					throw new InvalidInitPropertyException("_ERR_INVALID_INIT_PROPERTY", 
							4L, CLASSNAME, METHODNAME, 
							WMMMessageHelper.generateMsgParms("adminPassword"));
				}				
				setSecurityCredentials(ldapAdminPW.trim());
			}
			
			String ldapAthen = (String) envProperties.get("ldapAuthen");
			// A blank or missing authentication setting falls back to simple.
			if (ldapAthen == null || ldapAthen.trim().length() == 0) {
				ldapAthen = "simple";
			}
			
			setSecurityAuthentication(ldapAthen.trim());

			// The search time limit and result count limit must be Integers. Negative values are
			// refused by the setters, and the defaults of 0 stay.
			if (envProperties.get("searchTimeOut") != null) {
				Integer ldapTimeout = (Integer) envProperties.get("searchTimeOut");
				if (ldapTimeout != null) {
					setTimeLimit(ldapTimeout.intValue());
				}
			}

			if (envProperties.get("maxSearchResults") != null) {
				Integer ldapCountLimit = (Integer) envProperties.get("maxSearchResults");
				if (ldapCountLimit != null) {
					setCountLimit(ldapCountLimit.intValue());
				}
			}
			if (envProperties.get("ldapType") != null)
			{
				// Any error reading the type, such as a non-Integer value, is ignored and the
				// default type stays.
				try {
					Integer ldapType = (Integer) envProperties.get("ldapType");
					if (ldapType != null) {
						setLdapType(ldapType.intValue());
					}
				} catch (Exception e) {
				}
			}
			
			// Runs after the explicit settings above, so a java.naming property in envProperties
			// overrides them; a provider URL given there replaces the one built from host and
			// port.
			initializeEnvProperties(envProperties);

			// The default factory is set only if neither the map nor an earlier setter chose one.
			if (getInitialContextFactory() == null) {
				setInitialContextFactory("com.sun.jndi.ldap.LdapCtxFactory");
			}

			// init DirContext Pool 
			initDirContextPool(envProperties);
            
			// init attributes cache and names cache
			initCaches(envProperties);
        
			// Set only after the pool and caches were created without error.
			iInitialized = true;
		} catch (NamingException e) {
			e.printStackTrace();
			throw new InitializationException("_ERR_INITIALIZATION_EXCEPTION", 
					4L, CLASSNAME, METHODNAME,
					WMMMessageHelper.generateMsgParms(e.toString())
			);
		} catch (Exception e) {
			e.printStackTrace();
			throw new InitializationException("_ERR_INITIALIZATION_EXCEPTION", 
					4L, CLASSNAME, METHODNAME,
					WMMMessageHelper.generateMsgParms(e.toString()), e
			);
		}		

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, 
					CLASSNAME, METHODNAME
			);
		}
	}
	
	/**
	 * Copies the properties with the "java.naming" prefix from envProperties
	 * into the environment hashtable, and declares the OctetString attributes
	 * as binary in "java.naming.ldap.attributes.binary", space separated.
	 */
	protected void initializeEnvProperties(Map envProperties) {
		String METHODNAME = "initializeEnvProperties(Map envProperties";
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, 
					CLASSNAME, METHODNAME,
					WMMMessageHelper.generateMsgParms(WMMTraceHelper.printMap(envProperties))
			);
		}	
		
		// Keys must be Strings; every key starting with java.naming is copied as is.
		Iterator iter = envProperties.keySet().iterator();
		while(iter.hasNext()){
			String propertyName = (String)iter.next();
			if(propertyName.startsWith("java.naming")) {
                setEnvironmentProperty(propertyName,envProperties.get(propertyName));
			}
		}
		// Collects the LDAP names of the external id attribute and of every WMM attribute whose
		// plugin data type is OctetString, separated by spaces and then trimmed. The JNDI
		// binary-attributes property is set only when at least one name was found, and the
		// attributes it lists come back as byte arrays.
		StringBuffer binaryAttrNamesBuffer = new StringBuffer(10);
		// Adding the binary Attributes
		PluginAttribute extIdAttr = getLdapConfigManager().getExtIdAttribute();
		if("OctetString".equalsIgnoreCase(extIdAttr.getPluginDataType())) {
			binaryAttrNamesBuffer.append(extIdAttr.getPluginAttributeName()).append(" ");
		}
		Set wmmAttrNames = getLdapConfigManager().getAllWmmAttributeNames();
		Iterator iter1 = wmmAttrNames.iterator();
		while(iter1.hasNext()) {
			String wmmAttrName = (String)iter1.next();
			PluginAttribute attr = getLdapConfigManager().getPluginAttribute(wmmAttrName);
			if("OctetString".equalsIgnoreCase(attr.getPluginDataType())) {
				binaryAttrNamesBuffer.append(attr.getPluginAttributeName()).append(" ");
			}
		}
		
		String binaryAttrNames = binaryAttrNamesBuffer.toString();
		if (binaryAttrNames != null) {
			binaryAttrNames = binaryAttrNames.trim();
			if (binaryAttrNames.length() > 0) {
	            setEnvironmentProperty("java.naming.ldap.attributes.binary", binaryAttrNames);
			}
		}

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, 
					CLASSNAME, METHODNAME
			);
		}
	}
	

	public boolean isInitialized() {
		return iInitialized;
	}

	public Object lookup(String name) throws NamingException, WMMException {
		return lookup(getCompoundName(name));
	}

	public Object lookup(Name name) throws NamingException, WMMException {
		String METHODNAME = "Object lookup(Name name)";
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, 
					CLASSNAME, METHODNAME,
					WMMMessageHelper.generateMsgParms(name)
			);
		}
		
		DirContext ctx = getDirContext();
		Object object = null;
		try {
			object = ctx.lookup(name);
		} catch (CommunicationException e) {
			ctx = reCreateDirContext(ctx, e.toString());
			object = ctx.lookup(name);
		} finally
		{
			releaseDirContext(ctx);
		}
		
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, 
					CLASSNAME, METHODNAME,
					WMMMessageHelper.generateMsgParms(object)
			);
		}
		return object;
	}

	public void modifyAttributes(String name, ModificationItem[] mods)
		throws NamingException,
			WMMException {
		modifyAttributes(getCompoundName(name), mods);
	}

	public void modifyAttributes(
		String name,
		int mod_op,
		Attributes attrs)
		throws NamingException,
			WMMException {
		modifyAttributes(getCompoundName(name), mod_op, attrs);
	}

	public void modifyAttributes(Name name, ModificationItem[] mods)
		throws NamingException,
			WMMException {
		String METHODNAME = "modifyAttributes(Name name, ModificationItem[] mods)";
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, 
				CLASSNAME, METHODNAME,
				WMMMessageHelper.generateMsgParms(name, getLdapRepository().printModificationItem(mods))
			);
		}			
			
		// Nothing here touches the attributes or names cache, so cached copies of the entry stay
		// until they expire or are invalidated.
		DirContext ctx = getDirContext();
		try {
			ctx.modifyAttributes(name, mods);
		} catch (CommunicationException e) {
			ctx = reCreateDirContext(ctx, e.toString());
			ctx.modifyAttributes(name, mods);
		} finally
		{
			releaseDirContext(ctx);
		}
			
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, 
				CLASSNAME, METHODNAME
			);
		}
	}

	public void modifyAttributes(Name name, int mod_op, Attributes attrs)
		throws NamingException,
			WMMException {
		String METHODNAME = "modifyAttributes(Name name, int mod_op, Attributes attrs)";
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, 
				CLASSNAME, METHODNAME,
				WMMMessageHelper.generateMsgParms(name, new Integer(mod_op), getLdapRepository().printAttributes(attrs))
			);
		}			

		DirContext ctx = getDirContext();
		try {
			ctx.modifyAttributes(name, mod_op, attrs);
		} catch (CommunicationException e) {
			ctx = reCreateDirContext(ctx, e.toString());
			ctx.modifyAttributes(name, mod_op, attrs);
		} finally
		{
			releaseDirContext(ctx);
		}
			
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, 
				CLASSNAME, METHODNAME
			);
		}
	}

	public void rebind(String name, Object obj, Attributes attrs)
		throws NamingException,
			WMMException {
		rebind(getCompoundName(name), obj, attrs);
	}

	public void rebind(Name name, Object obj, Attributes attrs)
		throws NamingException,
			WMMException {
		String METHODNAME = "rebind(Name name, Object obj, Attributes attrs)";
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, 
				CLASSNAME, METHODNAME,
				WMMMessageHelper.generateMsgParms(name, obj, attrs)
			);
		}			

		DirContext ctx = getDirContext();
		try {
			ctx.rebind(name, obj, attrs);
		} catch (CommunicationException e) {
			ctx = reCreateDirContext(ctx, e.toString());
			ctx.rebind(name, obj, attrs);
		} finally
		{
			releaseDirContext(ctx);
		}
			
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, 
				CLASSNAME, METHODNAME
			);
		}
	}

	public void rename(String name, String newName)
		throws NamingException,
			WMMException {
		String METHODNAME = "rename(String name, String newName)";
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, 
				CLASSNAME, METHODNAME,
				WMMMessageHelper.generateMsgParms(name, newName)
			);
		}			
			
		// Like the modify calls, a rename leaves cache entries under the old DN in place.
		DirContext ctx = getDirContext();
		try {
			ctx.rename(name, newName);
		} catch (CommunicationException e) {
			ctx = reCreateDirContext(ctx, e.toString());
			ctx.rename(name, newName);
		} finally
		{
			releaseDirContext(ctx);
		}
			
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, 
				CLASSNAME, METHODNAME
			);
		}
	}

	public void rename(Name name, Name newName)
		throws NamingException,
			WMMException {
		String METHODNAME = "rename(Name name, Name newName)";
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, 
				CLASSNAME, METHODNAME,
				WMMMessageHelper.generateMsgParms(name, newName)
			);
		}			
			
		DirContext ctx = getDirContext();
		try {
			ctx.rename(name, newName);
		} catch (CommunicationException e) {
			ctx = reCreateDirContext(ctx, e.toString());
			ctx.rename(name, newName);
		} finally
		{
			releaseDirContext(ctx);
		}
			
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, 
				CLASSNAME, METHODNAME
			);
		}
	}

	public NamingEnumeration search(
		String name,
		String filterExpr,
		Object[] filterArgs,
		SearchControls cons)
		throws NamingException,
			WMMException {
		return search(getCompoundName(name), filterExpr, filterArgs, cons);
	}

	public NamingEnumeration search(
		String name,
		String filter,
		SearchControls cons)
		throws NamingException,
			WMMException {
		return search(getCompoundName(name), filter, cons, true);
	}
	
	public NamingEnumeration search(
		String name,
		String filter,
		SearchControls cons,
		boolean readFromCache)
		throws NamingException,
			WMMException {
		return search(getCompoundName(name), filter, cons, readFromCache);
	}	

	public NamingEnumeration search(String name, Attributes matchingAttributes)
		throws NamingException,
			WMMException {
		return search(getCompoundName(name), matchingAttributes);
	}

	public NamingEnumeration search(
		String name,
		Attributes matchingAttributes,
		String[] attributesToReturn)
		throws NamingException,
			WMMException {
		return search(
			getCompoundName(name),
			matchingAttributes,
			attributesToReturn);
	}

	public NamingEnumeration search(
		Name name,
		String filterExpr,
		Object[] filterArgs,
		SearchControls cons)
		throws NamingException,
			WMMException {
		return search(name, filterExpr, filterArgs, cons, true);
	}

	public Attributes getAttributesByExtId(String extId, String[] attrIds)
		throws NamingException,
			WMMException {
		String METHODNAME = "Attributes getAttributesByExtId(Name name, attrIds)";
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, 
					CLASSNAME, METHODNAME, 
					WMMMessageHelper.generateMsgParms(extId, WMMTraceHelper.printObjectArray(attrIds))
			);
		}
			
		// Resolves an external id in two cache steps. The raw external id maps to a DN string, and
		// the DN is then read through getAttributes, which has its own DN-keyed cache. A stale DN
		// that now throws NameNotFoundException drops the pointer and falls through to a directory
		// search. The caller gets a clone with distinguishedName added, so the cached entry does
		// not gain that attribute.
		Attributes attributes = null;
		String DN = null;

		boolean readFromCache = false;
		Object cached = null;
		String key = extId;
		if(isCacheAttributes) {
			readFromCache = true;
			cached = iAttributesCache.get(key);
		}

		// Only a String value counts as a pointer; any other value under this key is ignored and
		// the lookup searches.
		if(cached != null && cached instanceof String) {
			DN = (String)cached;
		    Attributes attrs = null;
			try {
				attrs = getAttributes(DN, attrIds);
				if(attrs != null){
					attributes = (Attributes)attrs.clone();
				}
				
			    attributes.put("distinguishedName", DN);
			    
				if (WMMTrace.isLoggable(2048L)) {
					WMMTrace.trace(4L, 
						CLASSNAME, METHODNAME, ("Hit cache: " + key)
					);
				}
				
		        if (WMMTrace.isLoggable(4L)) {
					WMMTrace.exit(4L, 
							CLASSNAME, METHODNAME,  
							WMMMessageHelper.generateMsgParms(attributes)
					);
		        }
				
				return attributes;
			} catch (NameNotFoundException e) {
				iAttributesCache.invalidate(key);
			}
		}
		
		if(readFromCache && WMMTrace.isLoggable(2048L)) {
			WMMTrace.trace(4L, 
				CLASSNAME, METHODNAME, ("Miss cache: " + key)
			);
		}
        		
		// The external id is converted to its LDAP form and passed as the single filter argument,
		// so JNDI escapes it when substituting it into the expression.
		String filterExpr = getLdapConfigManager().getExtIdFilterExpr();
		Object[] filterArgs = new Object[1];
		
		filterArgs[0] = getLdapRepository().getLdapValue(getLdapConfigManager()
				.getExtIdAttribute(), extId);
			
		SearchControls controls = new SearchControls();
		controls.setTimeLimit(iTimeLimit);
		controls.setCountLimit(iCountLimit);
		controls.setSearchScope(SearchControls.SUBTREE_SCOPE);
		// When caching, the search returns the full retrieve list so the found entry can be
		// cached. As a result, the returned Attributes can carry more ids than attrIds asked for.
		if(readFromCache) {
			controls.setReturningAttributes(getRetrieveAttributes(attrIds));
		}
		else {
			controls.setReturningAttributes(attrIds);
		}
		controls.setReturningObjFlag(true);
			
		// Search bases are tried in order with one borrowed context. The first base that yields a
		// result wins, and only the first result there is read.
		String[] searchBases = getLdapConfigManager().getSuperPluginNodes();
		DirContext ctx = getDirContext();
		try {
			for (int i = 0; i < searchBases.length; i++) {			
				NamingEnumeration neu;
				String searchBase = searchBases[i];
				if (WMMTrace.isLoggable(4L)) {
					WMMTrace.entry(4L,
							CLASSNAME, METHODNAME,
							"Search " + filterExpr + " "
									+ WMMTraceHelper.printObjectArray(filterArgs)
									+ " under " + searchBase + " with attriubtes: "
									+ WMMTraceHelper.printObjectArray(controls.getReturningAttributes())
							);
				}
				try {
					neu =
						ctx.search(searchBase, filterExpr, filterArgs, controls);
				} catch (CommunicationException e) {
					ctx = reCreateDirContext(ctx, e.toString());
					neu =
						ctx.search(searchBase, filterExpr, filterArgs, controls);
				}
				// A NullPointerException while reading results is ignored, and that base counts as
				// having no match.
				try {
					if (neu.hasMoreElements()) {
						SearchResult thisEntry =
							(SearchResult) neu.nextElement();
						if (thisEntry != null) {
	                        DN = LdapHelper.prepareDN(thisEntry.getName(), searchBase);
	                        attributes = thisEntry.getAttributes();
	                        break;
						}
					}
				} catch (NullPointerException e) {
				}
			}
		} finally
		{
			releaseDirContext(ctx);
		}
		
		// Two cache entries are written with the same timeout: the pointer from external id to DN
		// and, when cacheAttributes allows, a clone of the entry under the lowercased DN. Cloning
		// keeps the distinguishedName added below out of the cache.
		if (attributes != null) {
			if(readFromCache) {
				int timeout = getAttributesEntryTimeOut(attributes);
				if(timeout > 0) {
					iAttributesCache.put(key, DN, 1, timeout, 2, null);
					if(cacheAttributes(attrIds, attributes)) {
						iAttributesCache.put(toKey(DN),	attributes.clone(), 1, timeout, 2, null);
					}
					if (WMMTrace.isLoggable(2048L)) {
						WMMTrace.trace(2048L, CLASSNAME,
								METHODNAME, ("Add to " + iAttrsCacheName + "(size: " + iAttributesCache.size() + ")\n" 
									+ toKey(DN) + ": " + attributes));
					}
				}
			}
			attributes.put("distinguishedName", DN);
		}

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, 
					CLASSNAME, METHODNAME,  
					WMMMessageHelper.generateMsgParms(attributes)
			);
		}
		return attributes;
	}

	public Attributes getAttributesByMemberDN(String memberDN, String[] attrIds)
		throws NamingException,
			WMMException {
		String METHODNAME = "Attributes getAttributesBymemberDN(Name name, attrIds)";
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, 
					CLASSNAME, METHODNAME, 
					WMMMessageHelper.generateMsgParms(memberDN, WMMTraceHelper.printObjectArray(attrIds))
			);
		}
			
		// Same two-step cache as getAttributesByExtId, keyed by the lowercased member DN. On a
		// miss it searches the subtree under the member DN's parent, using the RDN filter that the
		// repository builds from the member DN's RDN.
		String DN = null;
		Attributes attributes = null;

		boolean readFromCache = false;
		Object cached = null;
		String key = toKey(memberDN);
		if(isCacheAttributes) {
			readFromCache = true;
			cached = iAttributesCache.get(key);
		}
		
		if(cached != null && cached instanceof String) {
			DN = (String)cached;
		    Attributes attrs = null;
			try{				
				attrs = getAttributes(DN, attrIds);
				if(attrs != null){
					attributes = (Attributes)attrs.clone();
				}

			    attributes.put("distinguishedName", DN);
			    
				if (WMMTrace.isLoggable(2048L)) {
					WMMTrace.trace(4L, 
						CLASSNAME, METHODNAME, ("Hit cache: " + key)
					);
				}
                
		        if (WMMTrace.isLoggable(4L)) {
					WMMTrace.exit(4L, 
							CLASSNAME, METHODNAME,  
							WMMMessageHelper.generateMsgParms(attributes)
					);
		        }
				return attributes;
			} catch (NameNotFoundException e) {
				iAttributesCache.invalidate(key);
			}
		}

		if(readFromCache && WMMTrace.isLoggable(2048L)) {
			WMMTrace.trace(4L, 
				CLASSNAME, METHODNAME, ("Miss cache: " + key)
			);		
		}

		String filter = getLdapRepository().getLdapRDNFilter(LdapHelper.getRDN(memberDN));
		String parent = LdapHelper.getParentDN(memberDN);
			
		SearchControls controls = new SearchControls();
		controls.setTimeLimit(iTimeLimit);
		controls.setCountLimit(iCountLimit);
		controls.setSearchScope(SearchControls.SUBTREE_SCOPE);
		if(readFromCache) {
			controls.setReturningAttributes(getRetrieveAttributes(attrIds));
		}
		else {
			controls.setReturningAttributes(attrIds);
		}
		controls.setReturningObjFlag(true);

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.trace(4L,
					CLASSNAME, METHODNAME,
					"Search " + filter + " under " + parent
							+ " with attriubtes: "
							+ WMMTraceHelper.printObjectArray(controls.getReturningAttributes()));

		}
		DirContext ctx = getDirContext();
		NamingEnumeration neu;
		try {
			neu = ctx.search(parent, filter, controls);
		} catch (CommunicationException e) {
			ctx = reCreateDirContext(ctx, e.toString());
			neu = ctx.search(parent, filter, controls);
		} catch (NameNotFoundException e) {
		    // A missing parent ends the lookup with null; the finally block still releases the
		    // context.
		    if (WMMTrace.isLoggable(2048L)) {
				WMMTrace.trace(2048L, CLASSNAME,
						METHODNAME, ("Exception ocurrs during search: " + e.toString()));
		    }
	        if (WMMTrace.isLoggable(4L)) {
				WMMTrace.exit(4L, 
						CLASSNAME, METHODNAME,  
						WMMMessageHelper.generateMsgParms(attributes)
				);
	        }
			return attributes;
		} finally
		{
			releaseDirContext(ctx);
		}
		
		try {
			if (neu.hasMoreElements()) {
				SearchResult thisEntry = (SearchResult) neu.nextElement();
				if (thisEntry != null) {
				    DN = LdapHelper.prepareDN(thisEntry.getName(), parent);
	                attributes = thisEntry.getAttributes();
				}
			}
		} catch (NullPointerException e) {
		}
		
		// Caches the pointer from the lowercased member DN to the DN, plus the entry clone under
		// the DN when allowed.
		if (attributes != null) {
			if(readFromCache) {
				int timeout = getAttributesEntryTimeOut(attributes);
				if(timeout > 0) {
					iAttributesCache.put(key, DN, 1, timeout, 2, null);
					if(cacheAttributes(attrIds, attributes)) {
						iAttributesCache.put(toKey(DN),	attributes.clone(), 1, timeout, 2, null);
					}
					if (WMMTrace.isLoggable(2048L)) {
						WMMTrace.trace(2048L, CLASSNAME,
								METHODNAME, ("Add to " + iAttrsCacheName + "(size: " + iAttributesCache.size() + ")\n" 
										+ toKey(DN) + ": " + attributes));
					}
				}
			}
			attributes.put("distinguishedName", DN);
		}
		
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, 
					CLASSNAME, METHODNAME,  
					WMMMessageHelper.generateMsgParms(attributes)
			);
		}
		return attributes;		
	}
	public Attributes getAttributesByGroupMemberDN(String memberDN, String[] attrIds)
	throws NamingException,
		WMMException {
		String METHODNAME = "Attributes getAttributesBymemberDN(Name name, attrIds)";
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, 
					CLASSNAME, METHODNAME, 
					WMMMessageHelper.generateMsgParms(memberDN, WMMTraceHelper.printObjectArray(attrIds))
			);
		}
			
		// Group variant of the member DN lookup. With group caching on, entries are read from and
		// written to the group cache instead of the DN-keyed attributes cache. A pointer hit whose
		// entry can't be read back gives null, so the pointer is invalidated and the directory is
		// searched.
		String DN = null;
		Attributes attributes = null;

		String key = toKey(memberDN);
		if(isCacheAttributes) {
			Object cached = iAttributesCache.get(key);
			
			if(cached != null && cached instanceof String) {
				DN = (String)cached;

				if(getLdapConfigManager().isCacheGroups()) {
					attributes = getGroupCache().getGroupAttributes(DN, attrIds, true, true, false);
				}
				else {
				    Attributes attrs = null;
					attrs = getAttributes(DN, attrIds);
					if(attrs != null){
						attributes = (Attributes)attrs.clone();
					}
				}
				
				if(attributes != null) {
				    
					if (WMMTrace.isLoggable(2048L)) {
						WMMTrace.trace(4L, 
							CLASSNAME, METHODNAME, ("Hit cache: " + key)
						);
					}
	                
			        if (WMMTrace.isLoggable(4L)) {
						WMMTrace.exit(4L, 
								CLASSNAME, METHODNAME, 
								WMMMessageHelper.generateMsgParms(attributes));
			        }
					return attributes;
				}

				if(WMMTrace.isLoggable(2048L)) {
					WMMTrace.trace(4L, 
						CLASSNAME, METHODNAME, ("Miss cache: " + key)
					);
				}
				
				iAttributesCache.invalidate(key);
			}
		}

		String filter = getLdapRepository().getLdapRDNFilter(LdapHelper.getRDN(memberDN));
		String parent = LdapHelper.getParentDN(memberDN);
			
		SearchControls controls = new SearchControls();
		controls.setTimeLimit(iTimeLimit);
		controls.setCountLimit(iCountLimit);
		controls.setSearchScope(SearchControls.SUBTREE_SCOPE);
		// Returning attributes come from the group cache's lists, including member attributes only
		// when attrIds asks for one, whether or not caching is on.
		if(getLdapConfigManager().containMemberAttributes(attrIds)) {
			controls.setReturningAttributes(getGroupCache().getGroupMemberAttributeNames());
		}
		else {
			controls.setReturningAttributes(getGroupCache().getGroupAttributeNames());
		}
		
		controls.setReturningObjFlag(true);

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, 
					CLASSNAME, METHODNAME, 
					"Search " + filter + " under " + parent + " with attriubtes: "
					+ WMMTraceHelper.printObjectArray(controls.getReturningAttributes())
			);
		}
		
		NamingEnumeration neu;
		DirContext ctx = getDirContext();
		try {
			neu = ctx.search(parent, filter, controls);
		} catch (CommunicationException e) {
			ctx = reCreateDirContext(ctx, e.toString());
			neu = ctx.search(parent, filter, controls);
		} catch (NameNotFoundException e) {
		    if (WMMTrace.isLoggable(2048L)) {
				WMMTrace.trace(2048L, CLASSNAME,
						METHODNAME, ("Exception ocurrs during search: " + e.toString()));
		    }

	        if (WMMTrace.isLoggable(4L)) {
				WMMTrace.exit(4L, 
						CLASSNAME, METHODNAME, 
						WMMMessageHelper.generateMsgParms(attributes));
	        }
			return attributes;
		} finally
		{
			releaseDirContext(ctx);
		}
		
		try {
			if (neu.hasMoreElements()) {
				SearchResult thisEntry = (SearchResult) neu.nextElement();
				if (thisEntry != null) {
					DN = LdapHelper.prepareDN(thisEntry.getName(), parent);
				    attributes = thisEntry.getAttributes();
				}
			}
		} catch (NullPointerException e) {
		}
		
		if (attributes != null) {
			if(isCacheAttributes) {
				int timeout = getAttributesEntryTimeOut(attributes);
				if(timeout > 0) {
					iAttributesCache.put(key, DN, 1, timeout, 2, null);
					// With group caching on, only the pointer goes into the attributes cache. The
					// entry goes to the group cache below, as a clone taken before
					// distinguishedName is added.
					if(!getLdapConfigManager().isCacheGroups()
							&& cacheAttributes(attrIds, attributes)) {
						iAttributesCache.put(toKey(DN),	attributes.clone(), 1, timeout, 2, null);
						if (WMMTrace.isLoggable(2048L)) {
							WMMTrace.trace(2048L, CLASSNAME,
									METHODNAME, ("Add to " + iAttrsCacheName + "(size: " + iAttributesCache.size() + ")\n" 
										+ toKey(DN) + ": " + attributes));
						}
					}
				}
			}
			if(getLdapConfigManager().isCacheGroups()) {
				getGroupCache().setGroupAttributes(DN, (Attributes)attributes.clone());
			}
			attributes.put("distinguishedName", DN);
		}
		
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, 
					CLASSNAME, METHODNAME, 
					WMMMessageHelper.generateMsgParms(attributes));
		}
		return attributes;		
	}	

	public Attributes getAttributesByGroupExtId(String extId, String[] attrIds)
		throws NamingException,
			WMMException {
		String METHODNAME = "Attributes getAttributesByGroupExtId(Name name, attrIds)";
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, 
					CLASSNAME, METHODNAME, 
					WMMMessageHelper.generateMsgParms(extId, WMMTraceHelper.printObjectArray(attrIds))
			);
		}
			
		// Group variant of the external id lookup, with the same group-cache split as
		// getAttributesByGroupMemberDN. Any miss, including one where no pointer existed,
		// invalidates the key before searching.
		Attributes attributes = null;
		String DN = null;

		String key = extId;
		if(isCacheAttributes) {
			Object cached = iAttributesCache.get(key);
			
			if(cached != null && cached instanceof String) {			
				DN = (String) cached;

				if(getLdapConfigManager().isCacheGroups()) {
					attributes = getGroupCache().getGroupAttributes(DN, attrIds, true, false, true);
				}
				else {
				    Attributes attrs = null;
					attrs = getAttributes(DN, attrIds);
					if(attrs != null){
						attributes = (Attributes)attrs.clone();
					}
				}
				
				if(attributes != null) {
					if (WMMTrace.isLoggable(2048L)) {
						WMMTrace.trace(2048L, 
							CLASSNAME, METHODNAME, ("Hit cache: " + key)
						);
					}
	                
			        if (WMMTrace.isLoggable(4L)) {
						WMMTrace.exit(4L, 
								CLASSNAME, METHODNAME, 
								WMMMessageHelper.generateMsgParms(extId, attributes));
			        }
					return attributes;
				}
			}
			if(WMMTrace.isLoggable(2048L)) {
				WMMTrace.trace(4L, 
					CLASSNAME, METHODNAME, ("Miss cache: " + key)
				);
			}
			
			iAttributesCache.invalidate(key);
		}
			
		String filterExpr = getLdapConfigManager().getExtIdFilterExpr();
		Object[] filterArgs = new Object[1];
		
		filterArgs[0] = getLdapRepository().getLdapValue(getLdapConfigManager()
				.getExtIdAttribute(), extId);

		SearchControls controls = new SearchControls();
		controls.setTimeLimit(iTimeLimit);
		controls.setCountLimit(iCountLimit);
		controls.setSearchScope(SearchControls.SUBTREE_SCOPE);
		if(getLdapConfigManager().containMemberAttributes(attrIds)) {
			controls.setReturningAttributes(getGroupCache().getGroupMemberAttributeNames());
		}
		else {
			controls.setReturningAttributes(getGroupCache().getGroupAttributeNames());
		}
		controls.setReturningObjFlag(true);
			
		String[] searchBases = getLdapConfigManager().getSuperPluginNodes();
		DirContext ctx = getDirContext();
		try {
			for (int i = 0; i < searchBases.length; i++) {
				NamingEnumeration neu;
				String searchBase = searchBases[i];
				if (WMMTrace.isLoggable(4L)) {
					WMMTrace.entry(4L,
							CLASSNAME, METHODNAME,
							"Search " + filterExpr + " "
									+ WMMTraceHelper.printObjectArray(filterArgs)
									+ " under " + searchBase + " with attriubtes: "
									+ WMMTraceHelper.printObjectArray(controls.getReturningAttributes())
							);
				}			
				try {
					neu =
						ctx.search(searchBase, filterExpr, filterArgs, controls);
				} catch (CommunicationException e) {
					ctx = reCreateDirContext(ctx, e.toString());
					neu =
						ctx.search(searchBase, filterExpr, filterArgs, controls);
				}
				try {
					if (neu.hasMoreElements()) {
						SearchResult thisEntry =
							(SearchResult) neu.nextElement();
						if (thisEntry != null) {
		                    DN = LdapHelper.prepareDN(thisEntry.getName(), searchBase);
		                    attributes = thisEntry.getAttributes();
		                    break;
						}
					}
				} catch (NullPointerException e) {
				}
			}
		} finally
		{
			releaseDirContext(ctx);
		}
		
		if (attributes != null) {
			if(isCacheAttributes) {
				int timeout = getAttributesEntryTimeOut(attributes);
				if(timeout > 0) {
					iAttributesCache.put(key, DN, 1, timeout, 2, null);
					if(!getLdapConfigManager().isCacheGroups()
							&& cacheAttributes(attrIds, attributes)) {
						iAttributesCache.put(toKey(DN),	attributes.clone(), 1, timeout, 2, null);
						if (WMMTrace.isLoggable(2048L)) {
							WMMTrace.trace(2048L, CLASSNAME,
									METHODNAME, ("Add to " + iAttrsCacheName + "(size: " + iAttributesCache.size() + ")\n" 
										+ toKey(DN) + ": " + attributes));
						}
					}
				}
			}
			// memberDN is added before the group cache copy is taken, so the group cache entry
			// includes memberDN but not distinguishedName; member type 1 is passed as given.
			String memberDN = getLdapRepository().getMemberDN((short) 1, 
				DN, attributes);
			attributes.put("memberDN", memberDN);
			if(getLdapConfigManager().isCacheGroups()) {
				getGroupCache().setGroupAttributes(DN, (Attributes)attributes.clone());
			}
			attributes.put("distinguishedName", DN);
		}

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, 
					CLASSNAME, METHODNAME, 
					WMMMessageHelper.generateMsgParms(extId, attributes));
		}
		return attributes;
	}

	

	public Attributes getAttributesByUserSecurityName(String userSecurityName, 
			String[] attrIds, String[] searchBases)
			throws NamingException, WMMException {
					
		String METHODNAME = "Attributes getAttributesByUserSecurityName(String userSecurityName, String[] attrIds, String[] searchBases)";
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, 
					CLASSNAME, METHODNAME, 
					WMMMessageHelper.generateMsgParms(userSecurityName, 
							WMMTraceHelper.printObjectArray(attrIds)));
		}
		
		// Finds the single entry whose security name attribute equals userSecurityName across a
		// set of bases, and throws MultipleEntriesFoundException when more than one matches.
		// Without explicit bases the super plugin nodes are searched; otherwise the super nodes of
		// the given bases.
		String[] superBases = null;
		if(searchBases == null || searchBases.length == 0) {
			superBases = getLdapConfigManager().getSuperPluginNodes();
		}
		else {
			superBases = PluginHelper.getSuperNodes(searchBases);
		}
			
		Attributes attributes = null;
		String DN = null;
		String key = null;
		int count = 0;

		boolean readFromCache = isCacheAttributes;
		
		String wmmSecurityName = SecurityHelper.getUserSecurityNameAttribute();
		String ldapSecurityName = (getLdapConfigManager().getLdapEntry((short) 0))
		    .getPluginAttributeName(wmmSecurityName);        		
		
		// The security name is passed as a filter argument so that it gets escaped
		String filter = ldapSecurityName + "={0}";
		Object[] filterArgs = new Object[]{userSecurityName};
		SearchControls controls = new SearchControls();
		controls.setTimeLimit(iTimeLimit);
		controls.setCountLimit(iCountLimit);
		controls.setSearchScope(SearchControls.SUBTREE_SCOPE);
		// When caching, the retrieve list without member attributes is fetched regardless of
		// attrIds, so the entry can be cached.
		if(readFromCache) {
			controls.setReturningAttributes(iRetrieveAttrIds);
		}
		else {
			controls.setReturningAttributes(attrIds);
		}
		controls.setReturningObjFlag(true);
			
		
		DirContext ctx = getDirContext();
		try {
			for (int i = 0; i < superBases.length; i++) {			
				NamingEnumeration neu;
				String searchBase = superBases[i];
				// The pointer key is the security name plus the lowercased base;
				// invalidateUserSecurityName builds keys with the same method.
				String thisKey = toKey(userSecurityName, searchBase);
	
				Object cached = null;
				if(readFromCache) {
					cached = iAttributesCache.get(thisKey);
				}
				
				// A cached pointer for this base returns at once. A stale DN drops the pointer,
				// and the base is then searched.
				if(cached != null && cached instanceof String) {
					DN = (String)cached;
				    Attributes attrs = null;
					
					try{
						attrs = getAttributes(DN, attrIds);
					    attributes = (Attributes)attrs.clone();
					    attributes.put("distinguishedName", DN);
					    
						if (WMMTrace.isLoggable(2048L)) {
							WMMTrace.trace(4L, 
								CLASSNAME, METHODNAME, ("Hit cache: " + thisKey)
							);						
						}
		                
				        if (WMMTrace.isLoggable(4L)) {
							WMMTrace.exit(4L, 
									CLASSNAME, METHODNAME, 
									WMMMessageHelper.generateMsgParms(userSecurityName, attributes));
				        }
						return attributes;
					}
					catch(NameNotFoundException e) {
						iAttributesCache.invalidate(thisKey);
					}
				}

				if(readFromCache && WMMTrace.isLoggable(2048L)) {
					WMMTrace.trace(4L, 
						CLASSNAME, METHODNAME, ("Miss cache: " + thisKey)
					);
				}
								
				if (WMMTrace.isLoggable(4L)) {
					WMMTrace.entry(4L,
							CLASSNAME, METHODNAME,
							("Search " + filter + " under " + searchBase
							+ " with attriubtes: "
							+ WMMTraceHelper.printObjectArray(controls.getReturningAttributes()))
						);
				}			
				try {
					neu =	ctx.search(searchBase, filter, filterArgs, controls);
				} catch (CommunicationException e) {
					ctx = reCreateDirContext(ctx, e.toString());
					neu =
						ctx.search(searchBase, filter, filterArgs, controls);
				}
				try {
					// count is not reset between bases, so it totals matches across all of them.
					// The first match supplies DN, attributes and key, and a second match anywhere
					// stops the loop. Example: user1 found once under base A and once under base B
					// gives count 2 and the exception below.
					while (neu.hasMoreElements()) {
						if(count == 0) {
							SearchResult thisEntry =
								(SearchResult) neu.nextElement();
							if (thisEntry != null) {
					            DN = LdapHelper.prepareDN(thisEntry.getName(), searchBase);
								attributes = thisEntry.getAttributes();
								key = thisKey;
								count++;
							}
						}
						else {
							count++;
							if(count > 1) {
								break;
							}
						}
					}
				} catch (NullPointerException e) {
				}
				
				if(count > 1) {
					break;
				}
	
			}
		} finally
		{
			releaseDirContext(ctx);
		}
		
		// Thrown after the finally block has released the context, since the loop exits normally
		// on the second match.
		if(count > 1) {
			throw new MultipleEntriesFoundException("_ERR_MULTIPLE_USER_SECURITY_NAMES_FOUND", 
			        4L, CLASSNAME, METHODNAME, 
					WMMMessageHelper.generateMsgParms(userSecurityName));
		}
			
		// Unlike the other lookups, the entry is cached without the cacheAttributes check. The
		// pointer goes under the key of the base where the match was found.
		if (attributes != null) {
			if(readFromCache) {
				int timeout = getAttributesEntryTimeOut(attributes);
				if(timeout > 0) {
					iAttributesCache.put(key, DN, 1, timeout, 2, null);
					iAttributesCache.put(toKey(DN),	attributes.clone(), 1, timeout, 2, null);
					
					if (WMMTrace.isLoggable(2048L)) {
						WMMTrace.trace(2048L, CLASSNAME,
								METHODNAME, ("Add to " + iAttrsCacheName + "(size: " + iAttributesCache.size() + ")\n" 
											+ toKey(DN) + ": " + attributes));
					}
				}
			}
			attributes.put("distinguishedName", DN);
		}
		
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, 
					CLASSNAME, METHODNAME, 
					WMMMessageHelper.generateMsgParms(userSecurityName, attributes));
		}
		return attributes;
	}

	
	public NamingEnumeration search(
		Name name,
		String filterExpr,
		Object[] filterArgs,
		SearchControls cons,
		boolean readFromCache)
		throws NamingException,
			WMMException {

		String METHODNAME =
			"NamingEnumeration search(Name name, String filterExpr, Object[] filterArgs, SearchControls cons)";
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L,
				CLASSNAME,
				METHODNAME,
				WMMMessageHelper.generateMsgParms(
					name,
					filterExpr,
					WMMTraceHelper.printObjectArray(filterArgs),
					LdapHelper.printSearchControls(cons), new Boolean(readFromCache)));
		}

		// With names caching on and readFromCache true, a hit returns a clone of the cached
		// enumeration so each caller walks its own copy, and a miss passes the key to searchAll,
		// which stores the result. Otherwise searchAll runs with a null key and nothing is stored.
		NamingEnumeration neu = null;
		if(readFromCache && isCacheNames) {
			String key = toKey(name, filterExpr, filterArgs, cons);
			CachedNamingEnumeration cached = (CachedNamingEnumeration)iNamesCache.get(key);
			if(cached == null){
				if (WMMTrace.isLoggable(2048L)) {
					WMMTrace.trace(4L, 
						CLASSNAME, METHODNAME, ("Miss cache: " + key)
					);					
				}

				neu = searchAll(name, filterExpr, filterArgs, cons, key);
			}
			else{
				if (WMMTrace.isLoggable(2048L)) {
					WMMTrace.trace(4L, 
						CLASSNAME, METHODNAME, ("Hit cache: " + key)
					);
				}
				
				neu = (CachedNamingEnumeration)cached.clone();
			}
		}
		else {
			neu = searchAll(name, filterExpr, filterArgs, cons, null);
		}
		
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, CLASSNAME, METHODNAME);
		}

		return neu;
	}

	public NamingEnumeration search(
		Name name,
		String filter,
		SearchControls cons)
		throws NamingException,
			WMMException {

		return search(name, filter, cons, true);
	}

	protected NamingEnumeration searchAll(Name name, Attributes matchingAttributes, String key)
		throws NamingException, WMMException{

		String METHODNAME =
			"NamingEnumeration searchAll(Name name, Attributes matchingAttributes, String key)";
		// A page size of 0 runs one search; any other value reads every page with a
		// PagedResultsControl. With a key, cloneSearchResults splits the results into one copy for
		// the caller and one for the names cache. The cache copy is stored only when the limit is
		// negative or the count is below it, so limit 500 caches 499 results but not 500. Without
		// a key, the non-paged path returns the directory's enumeration itself.
		int pageSize = getLdapConfigManager().getSearchPageSize();
		if(pageSize == 0) {
			DirContext ctx = getDirContext();
			NamingEnumeration neu = null;

			try {
				neu = ctx.search(name, matchingAttributes);
			} catch (CommunicationException e) {
				ctx = reCreateDirContext(ctx, e.toString());
				neu = ctx.search(name, matchingAttributes);
			} finally
			{
				releaseDirContext(ctx);
			}
			
			if(key != null){
				CachedNamingEnumeration clone1 = new CachedNamingEnumeration();
				CachedNamingEnumeration clone2 = new CachedNamingEnumeration();
				
				int count = cloneSearchResults(neu, clone1, clone2);
				int limit = getLdapConfigManager().getSearchResultCacheLimit();
				if(limit < 0 || count < limit) {
					iNamesCache.put(key, clone2, 1, iNamesCacheTimeOut, 2, null);
					if (WMMTrace.isLoggable(2048L)) {
						WMMTrace.trace(2048L, CLASSNAME,
								METHODNAME, "Add to " + iNamesCacheName + "(size: " + iNamesCache.size() + ")\n" 
								+ key);
					}
				}
				
				neu = clone1;
			}
			
			return neu;
		}

		// On the paged path the borrowed context carries the paging control for the whole loop.
		// The finally block clears request controls before releasing it, so the next borrower
		// doesn't inherit them.
		LdapContext ctx = (LdapContext)getDirContext();
		try {
			try {
			    ctx.setRequestControls(new Control[]{
			        new PagedResultsControl(pageSize)});	

			    byte[] cookie = null;			    
			    int pageCount = 1;
				int count = 0;
				CachedNamingEnumeration allNeu = new CachedNamingEnumeration();
			    do {
					NamingEnumeration neu = null;			    
					try {
						if(WMMTrace.isLoggable(2048L)){
							WMMTrace.trace(2048L, CLASSNAME,
									METHODNAME, "Search page " + pageCount + "...");
						}
						neu = ctx.search(name, matchingAttributes);
						if(WMMTrace.isLoggable(2048L)){
							WMMTrace.trace(2048L, CLASSNAME,
								METHODNAME, "Search page " + pageCount + " returned.");
						}
					} catch (CommunicationException e) {
						// A replacement context needs the paging control set again, because
						// request controls belong to each context.
						ctx = (LdapContext)reCreateDirContext(ctx, e.toString());
						ctx.setRequestControls(new Control[]{
					        new PagedResultsControl(pageSize)});						
						neu = ctx.search(name, matchingAttributes);
					}
					
					if(neu != null) {
						pageCount++;
						try {
							 // Each page is drained fully into allNeu, so the paged path always
							 // returns a materialized CachedNamingEnumeration, even without a key.
							 while (neu.hasMoreElements()) {
								 try {
									 allNeu.add(neu.nextElement());
									 count++;
								 }
								 catch (NullPointerException e) {
								 }
							 }
						 }
						catch (NullPointerException e) {
						}
	
						// Only the first response control is read as the paged results control;
						// its cookie, when present, is sent with the next request. If the first
						// page comes back without a response control, the cookie is still null and
						// the loop ends after that page.
						Control[] resCtrls = ctx.getResponseControls();
						if(resCtrls != null && resCtrls.length > 0) {
							PagedResultsControl resCtrl = new PagedResultsControl(resCtrls[0].getEncodedValue());
							cookie = resCtrl.getCookie();
							if(cookie != null) {
								ctx.setRequestControls(new Control[]{
									new PagedResultsControl(pageSize, cookie)});
							}
						}
					}
			    } while (cookie != null);
			    
				// The limit is checked against the total across all pages before any cloning.
				if(key != null){
					int limit = getLdapConfigManager().getSearchResultCacheLimit();
					if(limit < 0 || count < limit) {
						CachedNamingEnumeration clone1 = new CachedNamingEnumeration();
						CachedNamingEnumeration clone2 = new CachedNamingEnumeration();
						cloneSearchResults(allNeu, clone1, clone2);
						
						iNamesCache.put(key, clone2, 1, iNamesCacheTimeOut, 2, null);
						if (WMMTrace.isLoggable(2048L)) {
							WMMTrace.trace(2048L, CLASSNAME,
									METHODNAME, "Add to " + iNamesCacheName + "(size: " + iNamesCache.size() + ")\n" 
									+ key);
						}
						
						allNeu = clone1;
					}
				}
			    
			    return allNeu;
			}catch (IOException e) {
				// An IOException raised in the paging loop is reported as WMMSystemException, and
				// the finally block still resets controls and releases the context.
				throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 
					4L,
					CLASSNAME,
					METHODNAME,
					WMMMessageHelper.generateMsgParms(e.toString()));			    
			}
		}
		finally {
			// Restore ctx to its original state
			ctx.setRequestControls(null);
			releaseDirContext(ctx);
		}
	}
	
	protected NamingEnumeration searchAll(
		Name name,
		Attributes matchingAttributes,
		String[] attributesToReturn,
		String key)
		throws NamingException, WMMException{

		String METHODNAME =
			"NamingEnumeration searchAll(Name name, Attributes matchingAttributes, String[] attributesToReturn, String key)";

		// Same flow as the matchingAttributes form, passing attributesToReturn to every page
		// request.
		int pageSize = getLdapConfigManager().getSearchPageSize();
		if(pageSize == 0) {
			DirContext ctx = getDirContext();
			NamingEnumeration neu = null;

			try {
				neu = ctx.search(name, matchingAttributes, attributesToReturn);
			} catch (CommunicationException e) {
				ctx = reCreateDirContext(ctx, e.toString());
				neu = ctx.search(name, matchingAttributes, attributesToReturn);
			} finally
			{
				releaseDirContext(ctx);
			}
			
			if(key != null){
				CachedNamingEnumeration clone1 = new CachedNamingEnumeration();
				CachedNamingEnumeration clone2 = new CachedNamingEnumeration();
				
				int count = cloneSearchResults(neu, clone1, clone2);
				int limit = getLdapConfigManager().getSearchResultCacheLimit();
				if(limit < 0 || count < limit) {
					iNamesCache.put(key, clone2, 1, iNamesCacheTimeOut, 2, null);
					if (WMMTrace.isLoggable(2048L)) {
						WMMTrace.trace(2048L, CLASSNAME,
								METHODNAME, "Add to " + iNamesCacheName + "(size: " + iNamesCache.size() + ")\n" 
									+ key);
					}
				}
				
				neu = clone1;
			}
			
			return neu;
		}

		LdapContext ctx = (LdapContext)getDirContext();
		try {
			try {
			    ctx.setRequestControls(new Control[]{
			        new PagedResultsControl(pageSize)});	

			    byte[] cookie = null;			    
			    int pageCount = 1;
				int count = 0;
				CachedNamingEnumeration allNeu = new CachedNamingEnumeration();
			    do {
					NamingEnumeration neu = null;			    
					try {
						if(WMMTrace.isLoggable(2048L)){
							WMMTrace.trace(2048L, CLASSNAME,
									METHODNAME, "Search page " + pageCount + "...");
						}
						neu = ctx.search(name, matchingAttributes, attributesToReturn);
						if(WMMTrace.isLoggable(2048L)){
							WMMTrace.trace(2048L, CLASSNAME,
								METHODNAME, "Search page " + pageCount + " returned.");
						}
					} catch (CommunicationException e) {
						ctx = (LdapContext)reCreateDirContext(ctx, e.toString());
						ctx.setRequestControls(new Control[]{
					        new PagedResultsControl(pageSize)});
						neu = ctx.search(name, matchingAttributes, attributesToReturn);
					}
					
					if(neu != null) {
						pageCount++;
						try {
							 while (neu.hasMoreElements()) {
								 try {
									 allNeu.add(neu.nextElement());
									 count++;
								 }
								 catch (NullPointerException e) {
								 }
							 }
						 }
						catch (NullPointerException e) {
						}
	
						Control[] resCtrls = ctx.getResponseControls();
						if(resCtrls != null && resCtrls.length > 0) {
							PagedResultsControl resCtrl = new PagedResultsControl(resCtrls[0].getEncodedValue());
							cookie = resCtrl.getCookie();
							if(cookie != null) {
								ctx.setRequestControls(new Control[]{
									new PagedResultsControl(pageSize, cookie)});
							}
						}
					}
			    } while (cookie != null);
			    
				if(key != null){
					int limit = getLdapConfigManager().getSearchResultCacheLimit();
					if(limit < 0 || count < limit) {
						CachedNamingEnumeration clone1 = new CachedNamingEnumeration();
						CachedNamingEnumeration clone2 = new CachedNamingEnumeration();
						cloneSearchResults(allNeu, clone1, clone2);
						
						iNamesCache.put(key, clone2, 1, iNamesCacheTimeOut, 2, null);
						if (WMMTrace.isLoggable(2048L)) {
							WMMTrace.trace(2048L, CLASSNAME,
									METHODNAME, "Add to " + iNamesCacheName + "(size: " + iNamesCache.size() + ")\n" 
										+ key);
						}
						
						allNeu = clone1;
					}
				}
			    
			    return allNeu;
			}catch (IOException e) {
				throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 
					4L,
					CLASSNAME,
					METHODNAME,
					WMMMessageHelper.generateMsgParms(e.toString()));			    
			}
		}
		finally {
			// Restore ctx to its original state
			ctx.setRequestControls(null);
			releaseDirContext(ctx);
		}
	}
	
	protected NamingEnumeration searchAll(
		Name name,
		String filterExpr,
		Object[] filterArgs,
		SearchControls cons,
		String key)
		throws NamingException, WMMException{

		String METHODNAME =
			"NamingEnumeration searchAll(Name name, String filterExpr, Object[] filterArgs, SearchControls cons, String key)";
		// Same flow again with a filter expression and arguments; cons is reused unchanged for
		// every page.
		int pageSize = getLdapConfigManager().getSearchPageSize();
		if(pageSize == 0) {
			DirContext ctx = getDirContext();
			NamingEnumeration neu = null;

			try {
				neu = ctx.search(name, filterExpr, filterArgs, cons);
			} catch (CommunicationException e) {
				ctx = reCreateDirContext(ctx, e.toString());
				neu = ctx.search(name, filterExpr, filterArgs, cons);
			} finally
			{
				releaseDirContext(ctx);
			}
			
			if(key != null){
				CachedNamingEnumeration clone1 = new CachedNamingEnumeration();
				CachedNamingEnumeration clone2 = new CachedNamingEnumeration();
				
				int count = cloneSearchResults(neu, clone1, clone2);
				int limit = getLdapConfigManager().getSearchResultCacheLimit();
				if(limit < 0 || count < limit) {
					iNamesCache.put(key, clone2, 1, iNamesCacheTimeOut, 2, null);
					if (WMMTrace.isLoggable(2048L)) {
						WMMTrace.trace(2048L, CLASSNAME,
								METHODNAME, "Add to " + iNamesCacheName + "(size: " + iNamesCache.size() + ")\n" 
									+ key);
					}
				}
				
				neu = clone1;
			}
			
			return neu;
		}

		LdapContext ctx = (LdapContext)getDirContext();
		try {
			try {
			    ctx.setRequestControls(new Control[]{
			        new PagedResultsControl(pageSize)});	

			    byte[] cookie = null;			    
			    int pageCount = 1;
				int count = 0;
				CachedNamingEnumeration allNeu = new CachedNamingEnumeration();
			    do {
					NamingEnumeration neu = null;			    
					try {
						if(WMMTrace.isLoggable(2048L)){
							WMMTrace.trace(2048L, CLASSNAME,
									METHODNAME, "Search page " + pageCount + "...");
						}
						neu = ctx.search(name, filterExpr, filterArgs, cons);
						if(WMMTrace.isLoggable(2048L)){
							WMMTrace.trace(2048L, CLASSNAME,
								METHODNAME, "Search page " + pageCount + " returned.");
						}
					} catch (CommunicationException e) {
						ctx = (LdapContext)reCreateDirContext(ctx, e.toString());
						ctx.setRequestControls(new Control[]{
					        new PagedResultsControl(pageSize)});
						neu = ctx.search(name, filterExpr, filterArgs, cons);
					}
					
					if(neu != null) {
						pageCount++;
						try {
							 while (neu.hasMoreElements()) {
								 try {
									 allNeu.add(neu.nextElement());
									 count++;
								 }
								 catch (NullPointerException e) {
								 }
							 }
						 }
						catch (NullPointerException e) {
						}
	
						Control[] resCtrls = ctx.getResponseControls();
						if(resCtrls != null && resCtrls.length > 0) {
							PagedResultsControl resCtrl = new PagedResultsControl(resCtrls[0].getEncodedValue());
							cookie = resCtrl.getCookie();
							if(cookie != null) {
								ctx.setRequestControls(new Control[]{
									new PagedResultsControl(pageSize, cookie)});
							}
						}
					}
			    } while (cookie != null);
			    
				if(key != null){
					int limit = getLdapConfigManager().getSearchResultCacheLimit();
					if(limit < 0 || count < limit) {
						CachedNamingEnumeration clone1 = new CachedNamingEnumeration();
						CachedNamingEnumeration clone2 = new CachedNamingEnumeration();
						cloneSearchResults(allNeu, clone1, clone2);
						
						iNamesCache.put(key, clone2, 1, iNamesCacheTimeOut, 2, null);
						if (WMMTrace.isLoggable(2048L)) {
							WMMTrace.trace(2048L, CLASSNAME,
									METHODNAME, "Add to " + iNamesCacheName + "(size: " + iNamesCache.size() + ")\n" 
										+ key);
						}
						
						allNeu = clone1;
					}
				}
			    
			    return allNeu;
			}catch (IOException e) {
				throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 
					4L,
					CLASSNAME,
					METHODNAME,
					WMMMessageHelper.generateMsgParms(e.toString()));			    
			}
		}
		finally {
			// Restore ctx to its original state
			ctx.setRequestControls(null);
			releaseDirContext(ctx);
		}
	}

	protected NamingEnumeration searchAll(
		Name name,
		String filter,
		SearchControls cons,
		String key)
		throws NamingException, WMMException{

		String METHODNAME =
			"NamingEnumeration searchAll(Name name, String filter, SearchControls cons, String key)";

		// Last variant of the same flow, for a plain filter string with search controls.
		int pageSize = getLdapConfigManager().getSearchPageSize();
		if(pageSize == 0) {
			DirContext ctx = getDirContext();
			NamingEnumeration neu = null;

			try {
				neu = ctx.search(name, filter, cons);
			} catch (CommunicationException e) {
				ctx = reCreateDirContext(ctx, e.toString());
				neu = ctx.search(name, filter, cons);
			} finally
			{
				releaseDirContext(ctx);
			}
			
			if(key != null){
				CachedNamingEnumeration clone1 = new CachedNamingEnumeration();
				CachedNamingEnumeration clone2 = new CachedNamingEnumeration();
				
				int count = cloneSearchResults(neu, clone1, clone2);
				int limit = getLdapConfigManager().getSearchResultCacheLimit();
				if(limit < 0 || count < limit) {
					iNamesCache.put(key, clone2, 1, iNamesCacheTimeOut, 2, null);
					if (WMMTrace.isLoggable(2048L)) {
						WMMTrace.trace(2048L, CLASSNAME,
								METHODNAME, "Add to " + iNamesCacheName + "(size: " + iNamesCache.size() + ")\n" 
									+ key);
					}
				}
				
				neu = clone1;
			}
			
			return neu;
		}

		LdapContext ctx = (LdapContext)getDirContext();
		try {
			try {
			    ctx.setRequestControls(new Control[]{
			        new PagedResultsControl(pageSize)});	

			    byte[] cookie = null;			    
			    int pageCount = 1;
				int count = 0;
				CachedNamingEnumeration allNeu = new CachedNamingEnumeration();
			    do {
					NamingEnumeration neu = null;			    
					try {
						if(WMMTrace.isLoggable(2048L)){
							WMMTrace.trace(2048L, CLASSNAME,
									METHODNAME, "Search page " + pageCount + "...");
						}
						neu = ctx.search(name, filter, cons);
						if(WMMTrace.isLoggable(2048L)){
							WMMTrace.trace(2048L, CLASSNAME,
								METHODNAME, "Search page " + pageCount + " returned.");
						}
					} catch (CommunicationException e) {
						ctx = (LdapContext)reCreateDirContext(ctx, e.toString());
						ctx.setRequestControls(new Control[]{
					        new PagedResultsControl(pageSize)});
						neu = ctx.search(name, filter, cons);
					}
					
					if(neu != null) {
						pageCount++;
						try {
							 while (neu.hasMoreElements()) {
								 try {
									 allNeu.add(neu.nextElement());
									 count++;
								 }
								 catch (NullPointerException e) {
								 }
							 }
						 }
						catch (NullPointerException e) {
						}
	
						Control[] resCtrls = ctx.getResponseControls();
						if(resCtrls != null && resCtrls.length > 0) {
							PagedResultsControl resCtrl = new PagedResultsControl(resCtrls[0].getEncodedValue());
							cookie = resCtrl.getCookie();
							if(cookie != null) {
								ctx.setRequestControls(new Control[]{
									new PagedResultsControl(pageSize, cookie)});
							}
						}
					}
			    } while (cookie != null);
			    
				if(key != null){
					int limit = getLdapConfigManager().getSearchResultCacheLimit();
					if(limit < 0 || count < limit) {
						CachedNamingEnumeration clone1 = new CachedNamingEnumeration();
						CachedNamingEnumeration clone2 = new CachedNamingEnumeration();
						cloneSearchResults(allNeu, clone1, clone2);
						
						iNamesCache.put(key, clone2, 1, iNamesCacheTimeOut, 2, null);
						if (WMMTrace.isLoggable(2048L)) {
							WMMTrace.trace(2048L, CLASSNAME,
									METHODNAME, "Add to " + iNamesCacheName + "(size: " + iNamesCache.size() + ")\n" 
										+ key);
						}
						
						allNeu = clone1;
					}
				}
			    
			    return allNeu;
			}catch (IOException e) {
				throw new WMMSystemException("_ERR_NAMING_EXCEPTION", 
					4L,
					CLASSNAME,
					METHODNAME,
					WMMMessageHelper.generateMsgParms(e.toString()));			    
			}
		}
		finally {
			// Restore ctx to its original state
			ctx.setRequestControls(null);
			releaseDirContext(ctx);
		}
	}

	public NamingEnumeration search(
		Name name,
		String filter,
		SearchControls cons,
		boolean readFromCache)
		throws NamingException,
			WMMException {

		String METHODNAME =
			"NamingEnumeration search(Name name, String filter, SearchControls cons, boolean readFromCache)";
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L,
				CLASSNAME,
				METHODNAME,
				WMMMessageHelper.generateMsgParms(
					name,
					filter,
					LdapHelper.printSearchControls(cons), new Boolean(readFromCache)));
		}

		// Same cache-then-searchAll flow as the filter-arguments search, keyed by name, filter and
		// returning attributes.
		NamingEnumeration neu = null;
		if(readFromCache && isCacheNames) {
			String key = toKey(name, filter, cons);
			CachedNamingEnumeration cached = (CachedNamingEnumeration)iNamesCache.get(key);
			if(cached == null){
				if (WMMTrace.isLoggable(2048L)) {
					WMMTrace.trace(2048L, CLASSNAME,
							METHODNAME, "Miss cache: " + key);
				}

				neu = searchAll(name, filter, cons, key);
			}
			else {
				if (WMMTrace.isLoggable(2048L)) {
					WMMTrace.trace(4L, 
						CLASSNAME, METHODNAME, ("Hit cache: " + key)
					);
				}
				neu = (CachedNamingEnumeration)cached.clone();
			}
		}
		else {
			neu = searchAll(name, filter, cons, null);
		}
		
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, CLASSNAME, METHODNAME);
		}

		return neu;
	}

	public NamingEnumeration search(Name name, Attributes matchingAttributes)
		throws NamingException,
			WMMException {
		return search(name, matchingAttributes, true);
	}

	public NamingEnumeration search(Name name, Attributes matchingAttributes, boolean readFromCache)
		throws NamingException,
			WMMException {
					
		String METHODNAME =
			"NamingEnumeration search(Name name, Attributes matchingAttributes, boolean readFromCache)";
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L,
				CLASSNAME,
				METHODNAME,
				WMMMessageHelper.generateMsgParms(
					name,
					matchingAttributes, new Boolean(readFromCache)));
		}

		NamingEnumeration neu = null;
		if(readFromCache && isCacheNames) {
			// The key is built without returning attributes; matching attributes enter it by id
			// and first value.
			String key = toKey(name, matchingAttributes, null);
			CachedNamingEnumeration cached = (CachedNamingEnumeration)iNamesCache.get(key);
			if(cached == null){
				if (WMMTrace.isLoggable(2048L)) {
					WMMTrace.trace(4L, CLASSNAME,
							METHODNAME, "Miss cache: " + key);
				}
				neu = searchAll(name, matchingAttributes, key);
			}
			else {
				if (WMMTrace.isLoggable(2048L)) {
					WMMTrace.trace(4L, CLASSNAME,
							METHODNAME, "Miss cache: " + key);
				}
					
				neu = (CachedNamingEnumeration)cached.clone();
			}
		}
		else {
			neu = searchAll(name, matchingAttributes, null);
		}
		
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, CLASSNAME, METHODNAME);
		}

		return neu;
	}

	public NamingEnumeration search(
		Name name,
		Attributes matchingAttributes,
		String[] attributesToReturn)
		throws NamingException,
			WMMException {
		return search(name, matchingAttributes, attributesToReturn, true);
	}

	public NamingEnumeration search(
		Name name,
		Attributes matchingAttributes,
		String[] attributesToReturn,
		boolean readFromCache)
		throws NamingException,
			WMMException {
					
		String METHODNAME =
			"NamingEnumeration search(Name name, Attributes matchingAttributes, String[] attributesToReturn)";
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L,
				CLASSNAME,
				METHODNAME,
				WMMMessageHelper.generateMsgParms(
					name,
					matchingAttributes,
					WMMTraceHelper.printObjectArray(attributesToReturn), new Boolean(readFromCache)));
		}

		NamingEnumeration neu = null;
		if(readFromCache && isCacheNames) {
			// The key also lists attributesToReturn, so the same match with different returned ids
			// is a separate cache entry.
			String key = toKey(name, matchingAttributes, attributesToReturn);
			CachedNamingEnumeration cached = (CachedNamingEnumeration)iNamesCache.get(key);
			if(cached == null) {
				if (WMMTrace.isLoggable(2048L)) {
					WMMTrace.trace(4L, CLASSNAME,
							METHODNAME, "Miss cache: " + key);
				}
				neu = searchAll(name, matchingAttributes, attributesToReturn, key);
			}
			else {
				if (WMMTrace.isLoggable(2048L)) {
					WMMTrace.trace(4L, CLASSNAME,
							METHODNAME, "Hit cache: " + key);
				}
				
				neu = (CachedNamingEnumeration)cached.clone();
			}
		}
		else {
			neu = searchAll(name, matchingAttributes, attributesToReturn, null);
		}
		
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, CLASSNAME, METHODNAME);
		}

		return neu;
	}

	public void setConnectionRequsetControls(Control[] connCtls) {
		iConnCtls = connCtls;
	}

	public boolean setCountLimit(long aCountLimit) {
		// Negative limits are refused and reported by returning false; 0 is accepted.
		if (aCountLimit >= 0) {
			iCountLimit = aCountLimit;
			return true;
		} else {
			return false;
		}
	}

	public void setEnvironmentProperties(Hashtable aEnvironment) {
		// Stores the given table itself, so later changes by the caller show up here, and it
		// replaces everything set before; null gives an empty table.
		if (aEnvironment != null) {
			iEnvironment = aEnvironment;
		} else {
			iEnvironment = new Hashtable();
		}
	}

	public void setEnvironmentProperty(String aPropertyName, Object aPropertyValue) {
		iEnvironment.put(aPropertyName, aPropertyValue);
	}

	public void setInitialContextFactory(String aInitialContextFactory) {
		iEnvironment.put(
			Context.INITIAL_CONTEXT_FACTORY,
			aInitialContextFactory);
	}

	public boolean setLdapType(int aLdapType) {
		// Negative types are refused with false and leave the current type in place.
		if (aLdapType >= 0) {
			iLdapType = aLdapType;
			return true;
		}else {
			return false;
		}
	}
	
	public void setStringLdapType(String aLdapType)
	{
		iLdapTypeStr = aLdapType;
	}

	public void setProviderURL(String aProviderURL) {
		if (WMMTrace.isLoggable(2048L)) {
			WMMTrace.trace(4L,
				CLASSNAME,
				"setProviderURL(String aProviderURL)",
				"ProviderURL=" + aProviderURL);
		}

		iEnvironment.put(Context.PROVIDER_URL, aProviderURL);
	}

	public void setReferral(String aReferral) {
		iEnvironment.put(Context.REFERRAL, aReferral);
	}

	public void setSecurityAuthentication(String aSecurityAuthentication) {
		iEnvironment.put(
			Context.SECURITY_AUTHENTICATION,
			aSecurityAuthentication);
	}

	public void setSecurityCredentials(Object aSeurityCredentials) {
		iEnvironment.put(Context.SECURITY_CREDENTIALS, aSeurityCredentials);
	}

	public void setSecurityPrincipal(String aSecurityPrincipal) {
		iEnvironment.put(Context.SECURITY_PRINCIPAL, aSecurityPrincipal);
	}

	public void setSecurityProtocol(String aSecurityProtocol) {
		iEnvironment.put("java.naming.security.protocol", aSecurityProtocol);
	}
	
	public boolean setTimeLimit(int aTimeLimit) {
		if (aTimeLimit >= 0) {
			iTimeLimit = aTimeLimit;
			return true;
		} else {
			return false;
		}
	}
	
	public Hashtable getEnvironmentProperties(){
		// Returns the live table, not a copy, so changes by the caller affect contexts created
		// later.
		return iEnvironment;
	}
	
	private static String toKey(Name name, String []attrIds)
		throws NamingException, WMMException {
		// Key made of the name and each attribute id joined by |, all lowercased; cn=A,o=B with cn
		// and sn gives cn=a,o=b|cn|sn.
		StringBuffer key = new StringBuffer(name.toString());

		if(attrIds != null){
			for(int i = 0; i < attrIds.length; i++){
				key.append("|");
				key.append(attrIds[i]);
			}
		}
		
		return key.toString().toLowerCase();
	}

	private static String toKey(String securityName, String searchBase)
		   {
		// Only the base is lowercased and the security name keeps its case, so User1 and O=Base
		// give User1|o=base, and names that differ only in case get separate pointers.
		StringBuffer key = new StringBuffer(securityName);
		key.append("|").append(searchBase.toLowerCase());
		return key.toString();
	}

	private static String toKey(Name name)
		   {
		// Lowercased so DNs that differ only in case share one attributes cache entry.
		return name.toString().toLowerCase();
	}

	private static String toKey(String name)
		   {
		return name.toLowerCase();
	}
	
	private static String toKey(Name name, String filter, SearchControls cons)
		throws NamingException, WMMException {
		// Keeps case and holds only the name, the filter and the returning attributes; the scope
		// and limits in cons are not part of it.
		StringBuffer key = new StringBuffer(name.toString());
		key.append("|");
		key.append(filter.toString());
		
		String []attrIds = cons.getReturningAttributes();
		if(attrIds != null){
			for(int i = 0; i < attrIds.length; i++){
				key.append("|");
				key.append(attrIds[i]);
			}
		}
		
		return key.toString();
	}

	private static String toKey(Name name, Attributes matchingAttributes, String[] attributesToReturn)
		throws NamingException, WMMException {
		// The key has a double bar after the name, because each matching attribute adds its own
		// bar before its id and first value; o=B with objectClass=group gives
		// o=B||objectClassgroup. Attribute order follows the enumeration.
		StringBuffer key = new StringBuffer(name.toString());
		key.append("|");

		if (matchingAttributes != null) {
			NamingEnumeration enu = matchingAttributes.getAll();
			while (enu.hasMoreElements()) {
				Attribute attr = (Attribute) enu.next();
				key.append("|").append(attr.getID()).append(attr.get());
			}
		}

		if(attributesToReturn != null){
			for(int i = 0; i < attributesToReturn.length; i++){
				key.append("|");
				key.append(attributesToReturn[i]);
			}
		}
		
		return key.toString();
	}

	private static String toKey(
		Name name,
		String filterExpr,
		Object[] filterArgs,
		SearchControls cons)
		   {
		// filterArgs and cons must be non-null. Example: o=B, (cn={0}), argument x and returning
		// cn give o=B|(cn={0})|x|cn.
		StringBuffer key = new StringBuffer(name.toString());
		key.append("|");
		key.append(filterExpr.toString());
		
		String []attrIds = cons.getReturningAttributes();
		for(int i = 0; i < filterArgs.length; i++) {
			key.append("|");
			key.append(filterArgs[i]);
		}

		if(attrIds != null){
			for(int i = 0; i < attrIds.length; i++){
				key.append("|");
				key.append(attrIds[i]);
			}
		}
		
		return key.toString();
	}

	private static int cloneSearchResults(NamingEnumeration results, CachedNamingEnumeration clone1,
		CachedNamingEnumeration clone2) throws NamingException, WMMException {
		// Walks results once. Each original goes into clone1, and clone2 gets a new SearchResult
		// with the same name, no class name or bound object, and a cloned Attributes, so the
		// cached copy does not hold the caller's Attributes objects. Returns how many results were
		// added. A NullPointerException skips one result, or ends the walk when hasMore throws it.
		int count = 0;
		try {
			while (results.hasMore()) {
				try{
					SearchResult result = (SearchResult) results.nextElement();
					Attributes attrs = (Attributes)result.getAttributes().clone();
					// Create a clone search result with copied attributes and without the bound object
					SearchResult cachedResult = new SearchResult(result.getName(), null, null, attrs);
					
					clone1.add(result);
					clone2.add(cachedResult);
					
					count++;
				}
				catch (NullPointerException e) {				
				}
			}
		} catch (NullPointerException e) {
		}
		
		return count;
	}
}
