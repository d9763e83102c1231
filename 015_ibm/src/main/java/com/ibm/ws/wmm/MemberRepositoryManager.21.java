package com.ibm.ws.wmm;
import com.ibm.websphere.wmm.adapter.MemberRepository;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.datatype.AttributeDefinition;
import com.ibm.websphere.wmm.datatype.AttributeDefinitionSet;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.websphere.wmm.datatype.StringIterator;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.EntryNotFoundException;
import com.ibm.websphere.wmm.exception.InitializationException;
import com.ibm.websphere.wmm.exception.InvalidInitPropertyException;
import com.ibm.websphere.wmm.exception.InvalidMemberDNException;
import com.ibm.websphere.wmm.exception.MemberNotFoundException;
import com.ibm.websphere.wmm.exception.MultipleEntriesFoundException;
import com.ibm.websphere.wmm.exception.PasswordCheckFailedException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.ws.wmm.common.DataTypeHelper;
import com.ibm.ws.wmm.common.MemberDNHelper;
import com.ibm.ws.wmm.common.MemberTypeHelper;
import com.ibm.ws.wmm.federation.FederationRepository;
import com.ibm.ws.wmm.lookaside.LookAsideRepository;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class MemberRepositoryManager {

	protected MemberRepository[] repositories;
	protected RepositoryConfiguration[] repositoryConfigurations = null;
	protected FederationRepository federationAdapter = null;
	private LookAsideRepository lookAsideRepository = null;
	private boolean horizontalPartitioning = false;
	private Map[] lookAsideAttributes = null;
	private HashMap attrDefMap = null;
	private AttributeDefinitionSet[] memberTypeAttrDef = null;
	private StringSet supportedDataTypes = null;

	/**
	 * Provides a common utility function by taking the MemberIdentifier and
	 * create an ExternalMemberIdentifer based on the information contained in
	 * the MemberIdentifier.
	 * 
	 * @param memberId
	 *            the MemberIdentifier to be transformed.
	 * @return the ExternalMemberIdentifier correspond to the member identified
	 *         by the MemberIdentifier.
	 * @exception MemberNotFoundException
	 *                if an invalid MemberIdentifier is encountered.
	 * @exception WMMException
	 *                if internal error is encountered.
	 */

	protected ExternalMemberIdentifier convertMemberIdentifierToMemberExternalIdentifier(
			MemberIdentifier memberId) throws WMMException {

		final String METHODNAME = "ExternalMemberIdentifier convertMemberIdentifierToMemberExternalIdentifier(MemberIdentifier memberId)";

		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
					WMMMessageHelper.generateMsgParms(memberId));

		ExternalMemberIdentifier extMemberId = null;
		// With horizontal partitioning, the DN is tried before the unique id, and each selects its
		// repository differently: the DN by its position in the tree, the unique id through the
		// federation record.
		if (horizontalPartitioning) {
			String memberDN = memberId.getMemberDN();
			String memberUUID = memberId.getMemberUniqueId();
			int memberReferenceProfileIndex = -1;

			if (memberDN != null) {
				memberReferenceProfileIndex = getTargetRepository(memberDN);
				String memberExtId = getRepository(memberReferenceProfileIndex)
						.getExtId(memberDN);
				if (memberExtId == null) {
					Object[] param = { memberDN };
					throw new MemberNotFoundException(
							"_ERR_MEMBER_DN_NOT_FOUND",
							"com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, param);
				}
				extMemberId = ExternalMemberIdentifier.Factory.getInstance(
						memberDN, memberExtId,
						repositoryConfigurations[memberReferenceProfileIndex]
								.getUUID());
			} else {
				// Unique ID is the only membership identifier in this case
				if (memberUUID != null) {
					// The federation record supplies both the owning repository's UUID and the
					// member's external id under "repositoryId" and "extId".
					Map memberFedData = federationAdapter.get(memberUUID, null);
					String repositoryUUID = (String) memberFedData
							.get("repositoryId");
					String memberExtId = (String) memberFedData.get("extId");

					memberReferenceProfileIndex = getTargetRepositoryByRepositoryId(repositoryUUID);

					memberDN = getRepository(memberReferenceProfileIndex)
							.getMemberDN(memberExtId);

					extMemberId = ExternalMemberIdentifier.Factory
							.getInstance(memberDN, memberExtId, repositoryUUID);
				} else {
					Object[] param = { memberId };
					throw new MemberNotFoundException(
							"_ERR_MISSING_MEMBER_KEY_VALUES", "com.ibm.ws.wmm.MemberRepositoryManager",
							METHODNAME, param);
				}
			}
		} else {
			// If there is no Unique ID, look up the external id by the
			// member DN.

			if (memberId.getMemberUniqueId() == null) {
				String memberExtId = getRepository(0).getExtId(
						memberId.getMemberDN());
				extMemberId = ExternalMemberIdentifier.Factory.getInstance(
						memberId.getMemberDN(), memberExtId,
						repositoryConfigurations[0].getUUID());
			} else
				extMemberId = ExternalMemberIdentifier.Factory.getInstance(
						memberId.getMemberDN(), memberId.getMemberUniqueId(),
						repositoryConfigurations[0].getUUID());
		}

		if (WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
					WMMMessageHelper.generateMsgParms(extMemberId));

		return extMemberId;
	}

	/**
	 * Method initializes the data structures for look aside repository
	 * attributes and other caches.
	 * 
	 * @param wmmAttrsXMLFile
	 *            - name of the wmm attributes xml file
	 * @exception InitializationException
	 *                if unable to initialize.
	 * @exception InitializationException
	 *                - if the XML file cane not be parsed.
	 */
	private void initializeAttrDefCaches(String wmmAttrsXMLFile)
			throws InitializationException {
		final String METHODNAME = "initializeAttrDefCaches(String wmmAttrsXMLFile)";

		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
					WMMMessageHelper.generateMsgParms(wmmAttrsXMLFile));

		// A blank file name is rejected before the caches below are replaced, so earlier caches
		// survive this failure.
		if (wmmAttrsXMLFile == null || wmmAttrsXMLFile.trim().length() == 0)
			throw new InvalidInitPropertyException(
					"_ERR_INVALID_INIT_PROPERTY", 4L, "com.ibm.ws.wmm.MemberRepositoryManager",
					METHODNAME, WMMMessageHelper
							.generateMsgParms("configurationFile"));

		// The caches are replaced, not merged. If parsing fails later, they remain only partly
		// filled.
		attrDefMap = new HashMap();
		// memberTypeAttrDef is indexed directly by member type, so every type from getMemberTypes
		// must lie in 0 to getNumberOfMemberTypes() - 1.
		memberTypeAttrDef = new AttributeDefinitionSet[MemberTypeHelper
				.getNumberOfMemberTypes()];
		supportedDataTypes = StringSet.Factory.getInstance();

		try {
			DocumentBuilderFactory docFactory = DocumentBuilderFactory
					.newInstance();
			// The DTD is not validated, and the resolver below feeds an empty input for any
			// external entity or DTD.
			docFactory.setValidating(false);

			DocumentBuilder builder = docFactory.newDocumentBuilder();
			// Never fetch external entities or DTDs referenced by the file
			builder.setEntityResolver(new EntityResolver() {
				public InputSource resolveEntity(String publicId, String systemId)
						throws SAXException, IOException {
					return new InputSource(new StringReader(""));
				}
			});
			Document document = builder.parse(wmmAttrsXMLFile);

			Element attributeMaps = document.getDocumentElement();
			NodeList attributeMapList = attributeMaps
					.getElementsByTagName("attribute");
			int n = attributeMapList.getLength();

			for (int i = 0; i < n; i++) {

				Element attributeMap = (Element) attributeMapList.item(i);
				String wmmAttrName = attributeMap.getAttribute("wmmAttributeName");

				if (wmmAttrName != null) {

					AttributeDefinition attrDef = AttributeDefinition.Factory
							.getInstance(wmmAttrName, null);
					Map metaData = new HashMap();
					short applicableMemberTypes[] = null;

					NamedNodeMap attributes = attributeMap.getAttributes();

					int m = attributes.getLength();
					for (int j = 0; j < m; j++) {
						Node attribute = attributes.item(j);
						String nodeName = attribute.getNodeName();
						String nodeValue = attribute.getNodeValue();

						// XML attribute names are matched ignoring case, and any name not listed
						// is ignored. Several keys are stored under different metadata names
						// ("requiredMemberTypes" as "requiredForMemberTypes", "caseExactlyMactch"
						// as "caseExactMatch", "classname" as "className").
						if (!"wmmAttributeName".equalsIgnoreCase(nodeName)) {

							if ("applicableMemberTypes"
									.equalsIgnoreCase(nodeName)) {

								applicableMemberTypes = MemberTypeHelper
										.getMemberTypes(nodeValue);
								metaData.put("applicableMemberTypes",
										applicableMemberTypes);

							} else if ("requiredMemberTypes"
									.equalsIgnoreCase(nodeName)) {

								metaData.put("requiredForMemberTypes",
										MemberTypeHelper
												.getMemberTypes(nodeValue));

							} else if ("dataType".equalsIgnoreCase(nodeName)) {

								// The type text is read and then turned back into a name, so
								// "datatype" and supportedDataTypes hold the DataTypeHelper name
								// rather than the raw XML text.
								String dataType = DataTypeHelper
										.getDataTypeName(DataTypeHelper
												.getDataType(nodeValue));
								metaData.put("datatype", dataType);
								supportedDataTypes.add(dataType);

							} else if ("valueLength".equalsIgnoreCase(nodeName)) {

								// Kept as the raw string. It is not parsed to a number here.
								metaData.put("valueLength", nodeValue);

							} else if ("multiValued".equalsIgnoreCase(nodeName)) {

								metaData.put("multiValued", DataTypeHelper.getBooleanValue(nodeValue));

							} else if ("readOnly".equalsIgnoreCase(nodeName)) {

								metaData.put("readOnly", DataTypeHelper.getBooleanValue(nodeValue));

							} else if ("caseExactlyMactch".equalsIgnoreCase(nodeName)) {

								metaData.put("caseExactMatch", DataTypeHelper.getBooleanValue(nodeValue));

							} else if ("description".equalsIgnoreCase(nodeName)) {

								metaData.put("description", nodeValue);

							} else if ("classname".equalsIgnoreCase(nodeName)) {

								metaData.put("className", nodeValue);

							}
						}
					}
					attrDef.setMetaData(metaData);
					// A later attribute element with the same wmmAttributeName replaces the
					// earlier definition in attrDefMap.
					attrDefMap.put(wmmAttrName, attrDef);

					/*
					 * Build the information pertaining to member type and the
					 * attr def applicability.
					 */
					for (int k = 0; k < applicableMemberTypes.length; k++) {
						short memberType = applicableMemberTypes[k];
						AttributeDefinitionSet attrDefSet = memberTypeAttrDef[memberType];
						if (attrDefSet == null)
							attrDefSet = AttributeDefinitionSet.Factory
									.getInstance();

						attrDefSet.add(attrDef);
						memberTypeAttrDef[memberType] = attrDefSet;
					}

				}

			}

		} catch (IOException e) {
			e.printStackTrace();
			throw new InitializationException("_ERR_MISSING_FILE",
					4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper
							.generateMsgParms(wmmAttrsXMLFile), e);
		} catch (SAXException e) {
			throw new InitializationException("_ERR_INVALID_FILE", 4L,
					"com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper
							.generateMsgParms(wmmAttrsXMLFile), e);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			throw new InitializationException(
					"_ERR_INITIALIZATION_EXCEPTION", 4L, "com.ibm.ws.wmm.MemberRepositoryManager",
					METHODNAME, e);

		}
		if (WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
	}

	/**
	 * Method updates all the pointers to the entries that have this external
	 * identifier.
	 * 
	 * @param origExtId
	 *            - original external identifier
	 * @param newExtId
	 *            - new external identifier
	 * @exception WMMException
	 *                if unable to update the entries.
	 */
	private void updateExtId(String origExtId, String newExtId)
			throws WMMException {
		final String METHODNAME = "void updateExtId(String origExtId, String newExtId)";

		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
					WMMMessageHelper.generateMsgParms(origExtId, newExtId));

		// The ids are compared ignoring case, so a change that only alters letter case is not
		// propagated. newExtId must be non-null.
		if (!newExtId.equalsIgnoreCase(origExtId) && isLookAside())
			lookAsideRepository.updateLookAsideExtId(origExtId, newExtId);

		// The look-aside store is updated before the federation data.
		if (!newExtId.equalsIgnoreCase(origExtId) && horizontalPartitioning)
			federationAdapter.updateExtId(origExtId, newExtId);

		if (WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
					WMMMessageHelper.generateMsgParms(origExtId, newExtId));

	}

	/**
	 * For any given LA attribute define the caches. Also, return if the
	 * attribute that being returned needs to be cached or not.
	 * 
	 * @param attributeDefinition -
	 *            the attribute definition from the wmm schema
	 * @param memberTypeId -
	 *            the memberType Id
	 */
	private LookAsideAttributeEntry updateLocalLAAttributeCache(
			AttributeDefinition attributeDefinition, short memberTypeId) {
		Map metaData = attributeDefinition.getMetaData();
		short memberTypes[] = (short[]) metaData.get("applicableMemberTypes");
		String datatype = (String) metaData.get("datatype");

		boolean memberRef = false;
		// A "MEMBERIDENTIFIER" data type, in any case, marks the attribute as a reference to
		// another member.
		if (datatype != null && datatype.toUpperCase().equals("MEMBERIDENTIFIER"))
			memberRef = true;

		LookAsideAttributeEntry entry = new LookAsideAttributeEntry(
				attributeDefinition.getName(), memberRef);

		boolean returnCacheEntry = false;
		if (memberTypes != null) {
			for (int i = 0; i < memberTypes.length; i++) {
				// The same entry object is shared by the map of every member type it applies to.
				lookAsideAttributes[memberTypes[i]].put(attributeDefinition.getName(),entry);
				if (memberTypes[i] ==  memberTypeId)
					returnCacheEntry = true;
			}
		} else {
			lookAsideAttributes[0].put(attributeDefinition.getName(), entry);
			lookAsideAttributes[1].put(attributeDefinition.getName(), entry);
			lookAsideAttributes[2].put(attributeDefinition.getName(), entry);
			lookAsideAttributes[3].put(attributeDefinition.getName(), entry);
			returnCacheEntry =true;
		}
		
		// The entry is returned only when it applies to memberTypeId or applies to all types.
		// Either way the caches above are already updated.
		if (returnCacheEntry)
			return entry;
		else
			return null;
	}
  
  /**
	 * This API checks the user reposity for the specified user name and
	 * password. If they are correct then user members object is returned. The
	 * returned Member contains all requested attributes from requestedAttributes
	 * excluding members's password. This operation is only performed for users,
	 * not Groups.<BR>
	 * If the request has a WMMNode, then authentication is done only in that
	 * part of the Tree
	 * <p>
	 * 
	 * @param userSecurityName the security name of the User.
	 * @param password of the User.
	 * @param wmmNodes the members repositories to be searched for this operation (Optional).
	 * @param requestedAttributes the attributes to return in the User object.
	 * @param context the context passed on to the repositories.
	 * @return the User Object If the login is successful.
	 * @exception EntryNotFoundException if the input user name is not found in the User Registry.
	 * @exception PasswordCheckFailedException if the input user name or password is empty.
	 * @exception MultipleEntriesFoundException if more than one User is found for the user name.
	 * @exception WMMException if internal error is encountered.
	 */

  public Member checkPassword(String userSecurityName, String password, StringSet wmmNodes, 
                              StringSet requestedAttributes, String context) 
  throws WMMException {
    final String METHODNAME = "API: Member checkPassword(String userSecurityName, String password, StringSet wmmNodes, StringSet requestedAttributes)";
    
    // The password is kept out of the entry trace parameters.
    if(WMMTrace.isLoggable(4L))
      WMMTrace.entry(4L , "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(userSecurityName, wmmNodes, requestedAttributes));

    /*
     * Parameter check
     */
    if(userSecurityName == null || userSecurityName.length() == 0)
      throw new PasswordCheckFailedException("_ERR_EMPTY_USER_SECURITY_NAME",
                                             4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
    if(password == null || password.length() == 0)
      throw new PasswordCheckFailedException("_ERR_EMPTY_USER_PASSWORD",
                                             4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);


     Member member = null;
  
    //first deal with wmmNodes: keep the ones that are valid DNs and, when the
    //user security name is a DN, that it ends with (ignoring case); group them
    //by the repository they belong to.
    String userSecName = new String();
    boolean isDN = false;
    // A non-null result means the name is a DN, and that returned form replaces the raw name for
    // both the suffix test and the repository call.
    userSecName = MemberDNHelper.isDN(userSecurityName);
    if ( userSecName != null)
      isDN = true;
    else
      userSecName = userSecurityName;
  
    Map reposBases = null;
    int index;
    if (wmmNodes != null) {
      reposBases = new HashMap();   
      StringIterator iter = wmmNodes.iterator();
      StringSet aSet;
        
      while (iter.hasNext()) {
        String aBase = iter.next();
        try {
          aBase = MemberDNHelper.formatDN(aBase);
          if (isDN) {
            // The match is a plain case-insensitive string suffix test on the formatted forms. For
            // example, "uid=a,o=x" ends with "o=x", so that base is kept, while bases not ending
            // the user's DN are dropped without a trace message.
            if (userSecName.toLowerCase().endsWith(aBase.toLowerCase())) {
              try {
                index  = getTargetRepository(aBase);
                // Bases are grouped per repository index, so each repository receives one call
                // with all of its bases.
                if (reposBases.containsKey(new Integer(index))) {
                  aSet = (StringSet) reposBases.get(new Integer(index));
                }
                else {
                  aSet = StringSet.Factory.getInstance();
                }
                  
                aSet.add(aBase);
                reposBases.put(new Integer(index), aSet);
              } catch (MemberNotFoundException mnf) {
                if(WMMTrace.isLoggable(2048L))
                  WMMTrace.trace(2048L , "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, "WMM node " + aBase + " is invalid and therefore ignored.");   
              }
            }
          } else {
            try {
              index  = getTargetRepository(aBase);
              if (reposBases.containsKey(new Integer(index))) {
                aSet = (StringSet) reposBases.get(new Integer(index));
              }
              else {
                aSet = StringSet.Factory.getInstance();
              }
                  
              aSet.add(aBase);
              reposBases.put(new Integer(index), aSet);
            } catch (MemberNotFoundException mnf) {
              if(WMMTrace.isLoggable(2048L))
                WMMTrace.trace(2048L , "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, "WMM node " + aBase + " is invalid and therefore ignored.");   
            }
          }
        } catch (InvalidMemberDNException ex) {  
          if(WMMTrace.isLoggable(2048L))
            WMMTrace.trace(2048L , "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, "WMM node " + aBase + " is invalid and therefore ignored.");
        } 
      }// end of while
      //no valid wmmNodes
      if (reposBases.size() == 0) {
        throw new EntryNotFoundException("_ERR_USER_SECURITY_NAME_NOT_FOUND",
                                         4L , "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, 
                                         WMMMessageHelper.generateMsgParms(userSecurityName));
      }
    } // end of wmmNodes
  
    //give list of bases if there are some, otherwise give list of all repositories with null base
    //this list will be used to loop over to checkPassword against. A null base will force the adapter to search for all entries
    //that satisfy the searchfilter.
    if (reposBases == null) {
      reposBases = new HashMap();
      for (int j = 0; j < repositories.length; j++) {
        reposBases.put(new Integer(j), null);
      }
    }
    
    Set keySet = reposBases.keySet();
    Iterator iter = keySet.iterator();
    MemberRepository repos;
    Integer key;
    while (iter.hasNext()) {	  	
      key = (Integer) iter.next();
      index = key.intValue();
      repos  = getRepository(index);
      try {
        ExternalMember thisMember = repos.checkPassword(userSecName, password, (StringSet)reposBases.get(key), requestedAttributes, context);
        // Every target repository is asked, so a name that authenticates in two repositories fails
        // with MultipleEntriesFoundException rather than returning the first match. HashMap order
        // only decides which repositories are contacted before that throw.
        if (member == null){
			member = getMemberFromExtMember(thisMember, index);
		} else {
			throw new MultipleEntriesFoundException("_ERR_MULTIPLE_USER_SECURITY_NAMES_FOUND",
				  4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(userSecurityName));
		}
	  } catch (EntryNotFoundException e) {
	    // A repository that does not hold the name is skipped; any other WMMException from it ends
	    // the whole check.
	    continue;
	  }
    } 

    // The exit trace is written before the not-found throw, so a failed lookup traces a null
    // member.
    if(WMMTrace.isLoggable(4L))
      WMMTrace.exit(4L , "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(member));

    if (member == null)
      throw new EntryNotFoundException("_ERR_USER_SECURITY_NAME_NOT_FOUND",
                                       4L , "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
                                       WMMMessageHelper.generateMsgParms(userSecurityName));
    else
      return member;
  
  }
  

  
}
