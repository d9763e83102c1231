package com.ibm.ws.wmm;
import com.ibm.websphere.wmm.adapter.MemberRepository;
import com.ibm.websphere.wmm.configuration.MemberManager;
import com.ibm.websphere.wmm.configuration.ProfileEntryType;
import com.ibm.websphere.wmm.configuration.ProfileRepository;
import com.ibm.websphere.wmm.datatype.AttributeSearchConditions;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.websphere.wmm.datatype.MemberIdentifierIterator;
import com.ibm.websphere.wmm.datatype.MemberIdentifierSet;
import com.ibm.websphere.wmm.datatype.MemberIterator;
import com.ibm.websphere.wmm.datatype.MemberSet;
import com.ibm.websphere.wmm.datatype.SearchCondition;
import com.ibm.websphere.wmm.datatype.SearchCriteria;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.CertificateMapFailedException;
import com.ibm.websphere.wmm.exception.CertificateMapNotSupportedException;
import com.ibm.websphere.wmm.exception.InitializationException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.ws.wmm.common.Base64Coder;
import com.ibm.ws.wmm.common.SecurityHelper;
import com.ibm.ws.wmm.common.StringUtil;
import com.ibm.ws.wmm.common.WasVariableResolver;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import com.ibm.ws.wmm.xml.configuration.XML2WMMConfiguration;
import java.io.File;
import java.security.MessageDigest;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

public class MemberRepositoryManager {

	// Instance Variables
	protected String wmmConfigPath = null;
	protected String wmmConfigFile = null;
	protected MemberRepository[] repositories;

	// Singleton instance
    private static MemberRepositoryManager singleton = null;

	/* 
	 * Holds the wmm configuration information
	 */
	protected RepositoryConfiguration[] repositoryConfigurations = null;
	/* 
	 * Store the member manager configuration information passed in from 
	 * EJB Container.
	 */
	private static MemberManager memberManager = null;

	// Flag to determine which "initializer" first invoked the singleton creation.
	// If true, then the first invoker was an EJB (Runtime or TaskService).
	// The only exception to that is when useDataSource is true (ApplicationRegistry scenarios)
	private static boolean EJBInitializer = false;

	private boolean[] ibAreRDNsUniqueForProfileRepository = null;

	/**
	 * Compares the RDN attribute types of every pair of profile entry types in one repository,
	 * ignoring case. Only pairs whose arrays have the same length are compared. The per-repository
	 * flag is cleared when an attribute of one type matches one of the other's, and set again when
	 * a later attribute matches none. Scanning stops at the first pair that leaves the flag false.
	 */
	private void checkRDNsForProfileRepository(ProfileRepository profileRepos, int reposIndex)
	{
		List profileEntryType = profileRepos.getSupportedProfileEntryType();
		boolean foundSameRDN = false;
		if (profileEntryType != null && profileEntryType.size() > 0)
		{
			int len = profileEntryType.size();

			String[][] rdnAttrTypes = new String[len][];
			for (int i = 0; i < profileEntryType.size(); i++)
			{
				rdnAttrTypes[i] = ((ProfileEntryType)profileEntryType.get(i)).getRDNAttrTypes();
			}

			for (int j = 0; j < len; j++)
			{
				if (rdnAttrTypes[j] != null)
				{
					for (int k = j + 1; k < len; k++)
					{
						if (rdnAttrTypes[k] != null)
						{
							if (rdnAttrTypes[j].length == rdnAttrTypes[k].length)
							{
								for (int l = 0; l < rdnAttrTypes[j].length; l++)
								{
									foundSameRDN = false;
									for (int m = 0; m < rdnAttrTypes[j].length; m++)
									{
										if (rdnAttrTypes[j][l].equalsIgnoreCase(rdnAttrTypes[k][m]))
										{
											ibAreRDNsUniqueForProfileRepository[reposIndex] = false;
											foundSameRDN = true;
											break;
										}
									}

									/*
									 * If one RDNAttrType matches none of the RDNAttrTypes of the other
									 * MemberType, the flag is set back to true as there is no possibility
									 * of a duplicate.
									 */
									if (!ibAreRDNsUniqueForProfileRepository[reposIndex] && !foundSameRDN)
									{
										ibAreRDNsUniqueForProfileRepository[reposIndex] = true;
									}
								}
							}

							if (!ibAreRDNsUniqueForProfileRepository[reposIndex])
							{
								return;
							}
						}
					}

				}
			}
		}
	}

	/**
	 * Same as the five-argument checkPassword, except that this method
	 * passes in the default context com.ibm.websphere.wmm.
	 */
	 public Member checkPassword(String userSecurityName, String password, StringSet wmmNodes, StringSet requestedAttributes) throws WMMException {

	 	return checkPassword(userSecurityName, password, wmmNodes, requestedAttributes,
							 "com.ibm.websphere.wmm");
	 }

	/**
	 * Singleton: Return the singleton instance. Create one if none exists.
	 * @param ejbInitializer Indicate if the caller is the Runtime/TaskService
	 * @return a singleton instance of MemberRepositoryManager
	 */
	public static synchronized MemberRepositoryManager singleton(boolean ejbInitializer) throws WMMException {
		final String METHODNAME = "singleton";
	    WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);

		try {
			if (singleton == null) {
				// The field is assigned before init. The method is synchronized, so no other
				// caller of singleton() sees the instance until init returns or the field is
				// reset.
				singleton = new MemberRepositoryManager();

				MemberManager mbrManager = (MemberManager)singleton.getMemberManagerConfiguration(null);
				singleton.init(mbrManager);

				// Set the flag indicating its creator
				EJBInitializer = ejbInitializer;

			} else if ( ( !EJBInitializer ) && ejbInitializer ) {

				// Reached only when the first creator was not an EJB and this caller is. The
				// instance is replaced only if the configuration uses a data source; otherwise the
				// existing one is returned unchanged.
				MemberManager mbrManager = (MemberManager) singleton.getMemberManagerConfiguration(null);

				if ( mbrManager.isUsingDataSource() )
				{
					// Use a new instance
					singleton = new MemberRepositoryManager();

					singleton.init(mbrManager);

					// Set the flag indicating its creator
					EJBInitializer = ejbInitializer;
				}
			}
		}
		catch (WMMException ex)  // catch the exception and reset singleton
		{
			// Clearing the field lets the next call build a new instance instead of returning one
			// whose init failed. In the replacement branch the previous instance is dropped as
			// well.
			singleton = null;

			throw ex;
		}

        WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);

		return singleton;

	}

	/**
	 * Read the data information from the wmm configurations file.
	 * It calls XML2WMMConfiguration to convert the XML format to MemberManager.
	 *
	 * @param name - not used
	 */
	private MemberManager getMemberManagerConfiguration(String name) throws InitializationException {

		final String METHODNAME = "MemberManager getMemberManagerConfiguration(String name)";
		MemberManager result = null;

		// Extract configuration attribute
		initializeConfigInfo();

		/* 
		 * Check if the wmm configuration file is defined.
		 * If not, throw InitializationException
		 */		
		if(null == wmmConfigFile) {
			if (WMMTrace.isLoggable(2048L)) {
				WMMTrace.trace(2048L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, "WebSphere variable" + "WMM_CONFIG_PATH" + "' is not defined."); 
			}
			throw new InitializationException ("_ERR_INITIALIZATION_WMM_XML",
											 4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
											  WMMMessageHelper.generateMsgParms("WMM_CONFIG_PATH"));
		} else {
			if (WMMTrace.isLoggable(2048L)) {
	            WMMTrace.trace(2048L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,"Read WMM configuration informaiton from " + wmmConfigFile + "..."); 
	        }
		}
	
		/* 
		 * Use the conversion class to read and validate the data information
		 * of the wmm configuration.
		 */
		XML2WMMConfiguration config = new XML2WMMConfiguration();

		result = config.convertXMLConfigurationToWMMConfiguration(getWMMConfigPath(), getWMMConfigFile());

		return result;
	}

	/**
	* Initializes the WMM configuration path and file name.
	*/
	private void initializeConfigInfo() {
	    final String METHODNAME = "initializeConfigInfo()";
	    if (WMMTrace.isLoggable(4L)) {
	        WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
	    }

	    /* 
	     * Get WAS env variables of the wmm configuration path and file.
	     */
	    try {
	    	WasVariableResolver resolver = new WasVariableResolver();
	        // Any exception from the resolver is only traced. Values that were not read keep their
	        // earlier contents, and the defaults below fill them in.
	        wmmConfigPath = resolver.getVariableValue("WMM_CONFIG_PATH");
	        wmmConfigFile = resolver.getVariableValue("WMM_CONFIG_FILE");
	    } catch (Exception e) {
	    	if (WMMTrace.isLoggable(2048L)) {
	            WMMTrace.trace(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, "Unable solve WebSphere Variables."); 
		    }
	    }
	    
	    String schar = File.separator;
	    
	    /* 
	     * Get default path: [default install root]/config/wmm
	     * If WMM_CONFIG_PATH is defined, but can not solve its value. That is it has ${}.
	     * then use default path.
	     */
	    if (wmmConfigPath != null && wmmConfigPath.indexOf("${") == -1) {
		    // A configured path always ends with the separator afterwards: "/opt/wmm" becomes
		    // "/opt/wmm/".
		    if(!wmmConfigPath.endsWith(schar)){
		    	wmmConfigPath = wmmConfigPath + schar;
		    }		    
	    } else {
	    	// A value that still contains "${" was not resolved and is treated the same as an
	    	// unset one.
	    	wmmConfigPath = System.getProperty("user.install.root") + schar + "config"
								+ schar + "wmm" + schar;
			if (WMMTrace.isLoggable(2048L)) {
	            WMMTrace.trace(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, "WebSphere variable: " + "WMM_CONFIG_PATH" + " is not defined. Uses default path: " + wmmConfigPath); 
		    }      
        }
		/* 
	     * Get default file name: wmm.xml
	     */
		if (null == wmmConfigFile) {
			// After this method, neither wmmConfigPath nor wmmConfigFile is null.
			wmmConfigFile = "wmm.xml";
			if (WMMTrace.isLoggable(2048L)) {
	            WMMTrace.trace(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, "WebSphere variable: " + "WMM_CONFIG_FILE" + " is not defined. Uses default file: " + wmmConfigFile); 
		    }      
		}
	    if (WMMTrace.isLoggable(4L)) {
	        WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, "WMM Config Path: " + wmmConfigPath + "   WMM Config File: " + wmmConfigFile);
	    }
	}

	/**
	 * Set the member manager information for WMM during login.
	 *
	 * @param mbrmgr - Member managaer configuration from EJB container
	 */
	public static void setMemberManager(MemberManager mbrmgr) {
		// The field is static, so this value is shared by every instance.
		memberManager = mbrmgr;
	}

	/**
	 * Certificate Mapping
	 * (the role of mapCertificate is to determine who the certificate owner is, but is not to validate)
	 *
	 * @param certs The client certificates
	 * @param requestedAttributes A StringSet that represents a list of attributes to return
	 * @return a Member with the requested attributes
	 * @throw CertificateMapNotSupportedException
	 * @throw CertificateMapFailedException
	 * @throw WMMException
	 */
	public Member mapCertificate(X509Certificate[] certs, StringSet requestedAttributes)
		throws CertificateMapNotSupportedException, CertificateMapFailedException, WMMException
	{
		final String METHODNAME = "API: Member mapCertificate(X509Certificate[] certs, StringSet requestedAttributes)";
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
				WMMMessageHelper.generateMsgParms(certs, requestedAttributes));
		}
		// Use certificateFilter to map certificate to member
		Member member = null;
		String filter = SecurityHelper.getCertificateFilter();

        String searchAttr = null;
        Object searchValue = null;
		if(null != filter && filter.length() != 0) {
			// Only the first two elements are used: the attribute to search on and the ${...}
			// field to read from the certificate. For "uid=${SubjectCN}" these are "uid" and
			// "${SubjectCN}". Any text after the first closing brace is ignored.
			String[] filterAttr = parseFilter(filter);

        	searchAttr = filterAttr[0];
        	// Only the first certificate in the array is read, so certs must hold at least one
        	// entry.
        	searchValue = getFilterValue(certs[0], filterAttr[1]);
        	SearchCondition sc = SearchCondition.Factory.getInstance();
        	sc.setComparisonOperator((short) 0);
        	sc.setValue(searchValue);
        	AttributeSearchConditions asc = AttributeSearchConditions.Factory.getInstance(searchAttr);
        	asc.addSearchCondition(sc);
        	SearchCriteria scri = SearchCriteria.Factory.getInstance();
        	scri.addAttributeSearchConditions(asc);
        	MemberSet ms = null;
        	// memberDN is removed from the caller's own set, and the caller still sees that change
        	// after return.
        	if(requestedAttributes.contains("memberDN"))
        	    requestedAttributes.remove("memberDN");
        	ms = search((short) 0, scri, requestedAttributes, 0, 2);
        	// Exactly one match is accepted. No match and several matches each raise
        	// CertificateMapFailedException with their own message key.
        	if(1 > ms.size())
        		throw new CertificateMapFailedException(
				"_ERR_CERTIFICATE_FILTER_NOT_MATCH", 4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
        	else if (ms.size() > 1)
        		throw new CertificateMapFailedException(
				"_ERR_CERTIFICATE_FILTER_MULTIPLE_MATCH", 4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);

        	MemberIterator miter = ms.iterator();
        	member = miter.next();
        } else {
        	if(requestedAttributes.contains("memberDN"))
        	    requestedAttributes.remove("memberDN");

        		try {
        			// Without a filter, the certificate's subject DN is used directly as the
        			// member DN. Any lookup failure is reported as _ERR_MEMBER_DN_NOT_FOUND.
        			member = getMember(MemberIdentifier.Factory.getInstance(certs[0].getSubjectDN().getName(), null), requestedAttributes);
        		} catch (WMMException ex) {
        			throw new CertificateMapFailedException(
				"_ERR_MEMBER_DN_NOT_FOUND", 4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
					WMMMessageHelper.generateMsgParms(certs[0].getSubjectDN().getName()));
        	}
        }

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
				WMMMessageHelper.generateMsgParms(member));
		}
		return member;

	}

	/**
	 * Parse certification map filter specified to search conditions
	 *
	 */
	private String[] parseFilter(String filter) throws CertificateMapFailedException {
		final String METHODNAME = "String parseFilter (String filter)";
		// compute the filter elements
		Vector list = new Vector();
		int cur_idx = 0;
		int prev_idx = 0;
		int end_idx = filter.length();
		while (cur_idx < end_idx) {
			cur_idx = filter.indexOf("${", prev_idx);
			if (cur_idx != -1) {
				// accumulate substrings before the found start
				if (prev_idx < cur_idx) {
					// The end index cur_idx - 1 drops the one character just before "${", which is
					// the "=" in "uid=${SubjectCN}", so this adds "uid". A filter therefore needs
					// the form attribute=${field} with no spaces around "=".
					list.addElement(filter.substring(prev_idx, (cur_idx - 1)));
				}
				prev_idx = cur_idx;
				// A "${" with no later "}" is a syntax error.
				cur_idx = filter.indexOf("}", prev_idx);
				if (cur_idx == -1) {
					throw new CertificateMapFailedException(
					"_ERR_CERTIFICATE_FILTER_SYNTAX", "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms("}"));
				}
				// Stepping past "}" keeps the brace in the element and starts the next search
				// after it.
				cur_idx++;
				list.addElement(filter.substring(prev_idx, cur_idx));
				prev_idx = cur_idx;
			} else {
				// end of search conditions now.
				if (prev_idx < end_idx)
				list.addElement(filter.substring(prev_idx));
				break;
			}
		}

		String[] filterElements = new String[list.size()];
		for (int idx = 0; idx < list.size(); idx++)
			filterElements[idx] = (String) list.elementAt(idx);
		return filterElements;
	}

	/**
	 * Extract the value for filter variable name from certificate.
	 *
	 */
	private Object getFilterValue(X509Certificate cert, String filterElement) throws CertificateMapFailedException {

		final String METHODNAME = "String getFilterValue(X509Certificate cert, String filterElement)";

		if (filterElement.equals("${UniqueKey}")) {
			return getUniqueKey(cert);
		} else if (filterElement.equals("${PublicKey}")) {
			return cert.getPublicKey().getEncoded();
		} else if (filterElement.equals("${BasicConstraints}")) {
			// not implemented.
			return null;
		} else if (filterElement.startsWith("${Issuer")) {
			// The prefix "${Issuer" is 8 characters and the closing brace 1, so "${IssuerCN}"
			// yields "CN". "${IssuerDN}" yields "DN", which returns the whole issuer DN.
			return getDnSubField(
				filterElement.substring(8, filterElement.length() - 1),
				cert.getIssuerDN().getName());
		} else if (filterElement.equals("${IssuerUniqueID}")) {
			return null;
		} else if (filterElement.equals("${KeyUsage}")) {
			// Not implemented.
			return null;

		} else if (filterElement.equals("${NotAfter}")) {
			// Date.toString formats in the JVM's default time zone, so the string compared depends
			// on the server setting.
			return cert.getNotAfter().toString();

		} else if (filterElement.equals("${NotBefore}")) {
			return cert.getNotBefore().toString();

		} else if (filterElement.equals("${SerialNumber}")) {
			return cert.getSerialNumber();

		} else if (filterElement.equals("${SigAlgName}")) {
			return cert.getSigAlgName();

		} else if (filterElement.equals("${SigAlgOID}")) {
			return cert.getSigAlgOID();

		} else if (filterElement.equals("${SigAlgParams}")) {

			return cert.getSigAlgParams();

		} else if (filterElement.equals("${Signature}")) {
			// Not implemented.
			return null;

		} else if (filterElement.startsWith("${Subject")) {
			// Same slicing with the 9-character prefix "${Subject": "${SubjectO}" yields "O".
			return getDnSubField(
				filterElement.substring(9, filterElement.length() - 1),
				cert.getSubjectDN().getName());

		} else if (filterElement.equals("${SubjectUniqueID}")) {
			return null;

		} else if (filterElement.equals("${TBSCertificate}")) {
			throw new CertificateMapFailedException(
				"_ERR_CERTIFICATE_FILTER_NOT_SUPPORTED", "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
				WMMMessageHelper.generateMsgParms("getTBSCertificate()"));
		} else if (filterElement.equals("${Version}")) {
			return new Integer(cert.getVersion());
		} else {
			throw new CertificateMapFailedException(
				"_ERR_CERTIFICATE_FILTER_UNKNOWN_FIELD", "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
				WMMMessageHelper.generateMsgParms(filterElement));
		}
	}

	/**
	 * Extract the value for DN field name from distinguished name.
	 *
	 */
	private String getDnSubField(String varName, String DN) throws CertificateMapFailedException {
		final String METHODNAME = "String getDnSubField(String varName, String DN)";

		if (varName.equals("DN"))
			return DN;

		StringTokenizer st = new StringTokenizer(DN);
		String name, value;
		while (true) {
			try {
				// A name token ends at ",", "=" or a space. The value token runs up to the next
				// comma and still starts with "=", which substring(1) removes. For "CN=user1,
				// O=org1", a lookup of "O" reads CN/user1 and then O/org1. Names compare
				// case-sensitively, and a value that contains a comma is cut at it.
				name = st.nextToken(",= ");
				value = st.nextToken(",");
				if (value != null)
				value = value.substring(1);
			} catch (NoSuchElementException e) {
				// Running out of tokens means the field is not in the DN.
				throw new CertificateMapFailedException(
				"_ERR_CERTIFICATE_FILTER_UNKNOWN_FIELD", "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
				WMMMessageHelper.generateMsgParms("DN: "+varName));
			}
			if (name.equals(varName))
				return value;
		}
	}

	public static String getUniqueKey(X509Certificate cert) {
		StringBuffer key = new StringBuffer();
		key.append("subjectDN:");
		key.append(cert.getSubjectDN().getName());
		key.append("issuerDN:");
		key.append(cert.getIssuerDN().getName());
		// The key covers only the subject and issuer DNs, so two certificates with the same
		// subject and issuer give the same key. The MD5 digest bytes pass through StringUtil
		// before Base64 encoding.
		return Base64Coder.base64Encode(getDigest(key.toString()));
	}

	private static String getDigest(String input) {
		MessageDigest md;
		try {
			md = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			// If no MD5 provider is available, this returns null instead of throwing.
			return null;
		}
		md.update(StringUtil.getBytes(input));
		return StringUtil.toString(md.digest());
	}

	/**
	 * Get a MemberRepository (initialization if necessary)
	 * 
	 * @param reposIndex  The index (by order) of the repository to be retrieved
	 * @return a MemberRepository given the index
	 */
	public MemberRepository getRepository(int reposIndex)
		throws WMMException {
		RepositoryConfiguration config = repositoryConfigurations[reposIndex];
		// Initialize the repository if necessary
		if (!config.isInitialized()) {
			// The initialized flag is set only after initialize returns. A repository whose
			// initialize throws is tried again on the next call, and the RDN check runs once per
			// repository.
			repositories[reposIndex].initialize(config.getProfileRepository(), config.getSupportedMemberTypes());
			config.setInitialized(true);
			checkRDNsForProfileRepository(config.getProfileRepository(), reposIndex);
		}
		return repositories[reposIndex];
	}

	/**
	 * Build a subset of memberset contained within a set of wmm nodes:
	 * For example, given a wmm node 'dc=yourcompany,dc=com'
	 * for subtree level, return the set of members like '*,dc=yourcompany,dc=com'
	 * (yet NOT 'dc=yourcompany,dc=com')
	 * 
	 * For one level, return the set of members whose parent is exactly
	 * 'dc=yourcompany,dc=com'
	 *  
	 * @param mbrSet: The memberset to be scoped
	 * @param midSet: Set of wmm nodes specified.
	 * @param onelevel: flag: true: onelevel ; false: subtree level
	 * @return return a member set that is scoped
	 */
	private MemberSet wmmNodeScopeCheck( MemberSet mbrSet, MemberIdentifierSet midSet, boolean onelevel) {
	//treat input Sets like read-only
		if (mbrSet == null || mbrSet.size() == 0 || midSet == null || midSet.size() == 0) {
			// When either set is null or empty, the input set itself is returned, not a copy, and
			// no scoping is applied.
			return mbrSet;
		}

		MemberSet resultSet = MemberSet.Factory.getInstance();

		MemberIterator mIter = mbrSet.iterator();
		while (mIter.hasNext()) {
			Member mbr = (Member) mIter.next();
			String mbrDN = mbr.getMemberIdentifier().getMemberDN();
			if (mbrDN == null || mbrDN.trim().length() == 0) {
				// Members without a DN are left out of the result.
				continue;
			}
			
			MemberIdentifierIterator midIter = midSet.iterator();
			while (midIter.hasNext()) {
				MemberIdentifier mid = (MemberIdentifier) midIter.next();
				String baseMbrDN = mid.getMemberDN();
				if (onelevel) {
					// The parent is everything after the first comma, lowercased: "cn=a,ou=x"
					// gives "ou=x". A DN with no comma gives the whole DN.
					String parentDN = mbrDN.substring(mbrDN.indexOf(',') + 1, mbrDN.length()).toLowerCase();
					if (baseMbrDN == null || baseMbrDN.trim().length() == 0) {
						continue;
					}
					if (!baseMbrDN.toLowerCase().equals(parentDN)) {
						continue;
					}
					
					if (mbrDN.length() > baseMbrDN.length()) {
						resultSet.add(mbr);
						break;
					}
				} else { //subtree level
					if (baseMbrDN == null || baseMbrDN.trim().length() == 0) {
						continue;
					}
					// The match is a case-insensitive suffix test. The length check below keeps
					// the node itself out of the result.
					if (!mbrDN.toLowerCase().endsWith(baseMbrDN.toLowerCase())) {
						continue;
					}
					if (mbrDN.length() > baseMbrDN.length()) {
						resultSet.add(mbr);
						break;
					}
				}
			}
		}
		return resultSet;
	}

	/**
	 * Get the configuration value for the WMM configuration path
	 *
	 */
	public String getWMMConfigPath() {
		return wmmConfigPath;
	}

	/**
	 * Get the configuration value for the WMM configuration file name
	 *
	 */
	public String getWMMConfigFile() {
		return wmmConfigFile;
	}
}
