package com.ibm.ws.wmm;
import com.ibm.websphere.wmm.adapter.MemberRepository;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierSet;
import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.AttributeDefinition;
import com.ibm.websphere.wmm.datatype.AttributeDefinitionSet;
import com.ibm.websphere.wmm.datatype.Attributes;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.websphere.wmm.datatype.MemberIdentifierIterator;
import com.ibm.websphere.wmm.datatype.MemberIdentifierSet;
import com.ibm.websphere.wmm.datatype.SortKey;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.InvalidArgumentException;
import com.ibm.websphere.wmm.exception.InvalidMemberDNException;
import com.ibm.websphere.wmm.exception.InvalidMemberTypeException;
import com.ibm.websphere.wmm.exception.MissingMandatoryAttributeException;
import com.ibm.websphere.wmm.exception.OperationNotSupportedException;
import com.ibm.websphere.wmm.exception.ValidationFailException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.ws.wmm.adapter.datatype.impl.FederationMember;
import com.ibm.ws.wmm.common.MemberDNHelper;
import com.ibm.ws.wmm.common.MemberServiceActionHelper;
import com.ibm.ws.wmm.common.MemberTypeHelper;
import com.ibm.ws.wmm.federation.FederationRepository;
import com.ibm.ws.wmm.lookaside.LookAsideRepository;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import com.ibm.ws.wmm.ras.WMMTraceHelper;
import com.ibm.ws.wmm.uniqueid.UniqueMemberIdentifierGenerator;
import com.sun.jndi.ldap.LdapName;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MemberRepositoryManager {

	protected int inNumRepositories;

	protected RepositoryConfiguration repositoryConfigurations[] = null;

	protected FederationRepository federationAdapter = null;

	private LookAsideRepository lookAsideRepository = null;

	private UniqueMemberIdentifierGenerator uuidGenerator = null;

	private boolean lookAside = false;

	private Map lookAsideAttributes[] = null;

	private HashMap attrDefMap = null;

	private HashMap profileAttrDefMap = null;
	
	private AttributeDefinitionSet memberTypeAttrDef[] = null;

	private String configFileName = null;

    public void createLookAsideAttributeDefinition(AttributeDefinition attributeDefinition)
        throws WMMException
    {
        final String METHODNAME = "API: createLookAsideAttributeDefinition(AttributeDefinition attributeDefinition)";
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", "API: createLookAsideAttributeDefinition(AttributeDefinition attributeDefinition)", WMMMessageHelper.generateMsgParms(attributeDefinition));
        }
        if (attributeDefinition == null)
        {
            throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT", "com.ibm.ws.wmm.MemberRepositoryManager", "API: createLookAsideAttributeDefinition(AttributeDefinition attributeDefinition)", WMMMessageHelper.generateMsgParms("attributeDefinition"));
        }
        // When lookaside is off, this method only traces and does nothing else.
        if (lookAside)
        {
            lookAsideRepository.createLookAsideAttributeDefinition(attributeDefinition);
            Map metaData = attributeDefinition.getMetaData();
            // Each applicable member type is used directly as an index into lookAsideAttributes
            // and memberTypeAttrDef, so every value must lie within both arrays.
            short memberTypes[] = (short[])metaData.get("applicableMemberTypes");
            String datatype = (String)metaData.get("datatype");
            boolean memberRef = false;
            // The datatype is compared without regard to case, so "memberIdentifier" also marks
            // the attribute as a member reference.
            if (datatype != null && datatype.toUpperCase().equals("MEMBERIDENTIFIER"))
            {
                memberRef = true;
            }
            LookAsideAttributeEntry entry = new LookAsideAttributeEntry(attributeDefinition.getName(), memberRef);
            // The copy keeps only applicableMemberTypes, requiredForMemberTypes, valueLength,
            // datatype and multiValued. Any other metadata key on the input is left out of the
            // stored definition.
            AttributeDefinition tempAttrDef = AttributeDefinition.Factory.getInstance();
            tempAttrDef.setName(attributeDefinition.getName());
            Map tempMetaData = new HashMap();
            tempMetaData.put("applicableMemberTypes", metaData.get("applicableMemberTypes"));
            String requiredMT = (String)metaData.get("requiredForMemberTypes");
            if (requiredMT != null)
            {
                tempMetaData.put("requiredForMemberTypes", requiredMT);
            }
            String tempValueLength = (String)metaData.get("valueLength");
            if (tempValueLength != null)
            {
                tempMetaData.put("valueLength", tempValueLength);
            }
            tempMetaData.put("datatype", metaData.get("datatype"));
            String multiValued = (String)metaData.get("multiValued");
            // A definition that gives no multiValued flag is stored with "1".
            if (multiValued == null)
            {
                multiValued = "1";
            }
            tempMetaData.put("multiValued", multiValued);
            tempAttrDef.setMetaData(tempMetaData);
            // With no applicable member types, the entry is registered under indices 0 to 3.
            // memberTypeAttrDef is left unchanged in that case.
            if (memberTypes != null)
            {
                for (int i = 0; i < memberTypes.length; i++)
                {
                    lookAsideAttributes[memberTypes[i]].put(attributeDefinition.getName(), entry);
                    
                    // The per-type set is created on first use. All listed types share the same
                    // tempAttrDef instance.
                    AttributeDefinitionSet attrDefSet = memberTypeAttrDef[memberTypes[i]];
                    if(attrDefSet == null){
                    	attrDefSet = AttributeDefinitionSet.Factory.getInstance();
                    }
                    
                    attrDefSet.add(tempAttrDef);
                    memberTypeAttrDef[memberTypes[i]] = attrDefSet;
                }

            }
            else
            {
                lookAsideAttributes[0].put(attributeDefinition.getName(), entry);
                lookAsideAttributes[1].put(attributeDefinition.getName(), entry);
                lookAsideAttributes[2].put(attributeDefinition.getName(), entry);
                lookAsideAttributes[3].put(attributeDefinition.getName(), entry);
            }
            attrDefMap.put(attributeDefinition.getName(), tempAttrDef);
            try
            {
                // Only attrDefMap is undone if the write fails, so it does not keep a definition
                // that was not written out. The exception is rethrown unchanged.
                writeWmmAttributeXML(attrDefMap, configFileName);
            }
            catch (WMMException e)
            {
                attrDefMap.remove(attributeDefinition.getName());
                throw e;
            }
        }
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", "API: createLookAsideAttributeDefinition(AttributeDefinition attributeDefinition)");
        }
    }
    
    public MemberIdentifier createMember(Member member)
            throws WMMException 
    {
        final String METHODNAME = "API: MemberIdentifier createMember(Member member)";
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", "API: MemberIdentifier createMember(Member member)", WMMMessageHelper.generateMsgParms(member));
        }
        if (member == null)
        {
            throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT", "com.ibm.ws.wmm.MemberRepositoryManager", "API: MemberIdentifier createMember(Member member)", WMMMessageHelper.generateMsgParms("member"));
        }
        String strExtId = null;
        String uuid = null;
        ExternalMemberIdentifier inputExtId = null;
        ExternalMemberIdentifier outputExtId = null;
        MemberIdentifier newMemberIdentifier = MemberIdentifier.Factory.getInstance();
        ExternalMember extMember = ExternalMember.Factory.getInstance();
        short memberTypeID = member.getMemberType();
        validateMemberType(memberTypeID);
        SupportedMemberTypeInfo supportedMemberType = getSupportedMemberType(memberTypeID);
        String parentMemberDN = null;
        MemberIdentifier parentMemberId = member.getParentMemberIdentifier();
        if (parentMemberId == null)
        {
            // Member type 3 has no default parent, so the caller must name one.
            if (memberTypeID == 3)
            {
                throw new MissingMandatoryAttributeException("_ERR_MISSING_MANDATORY_ATTRIBUTE", "com.ibm.ws.wmm.MemberRepositoryManager", "API: MemberIdentifier createMember(Member member)", WMMMessageHelper.generateMsgParms("parentMember"));
            }
            parentMemberDN = supportedMemberType.getDefaultParentMember();
        }
        else
        {
            // The DN is normalized first so the null test below sees the formatted value.
            parentMemberId.formatMemberDN();
            // The parent is resolved in this order: an explicit DN, then a unique id looked up
            // through the federation repository, then the member type's default parent.
            if (parentMemberId.getMemberDN() != null)
            {
                parentMemberDN = parentMemberId.getMemberDN();
            }
            else if (parentMemberId.getMemberUniqueId() != null)
            {
                FederationMember internalMember = getFederationMember(parentMemberId);
                parentMemberDN = getRepository(internalMember.getRepositoryIndex()).getMemberDN(internalMember.getMemberExtId());
            }
            else
            {
                parentMemberDN = supportedMemberType.getDefaultParentMember();
            }
        }
        String wmmRDNAttrTypes[] = supportedMemberType.getRDNAttrTypes();
        Attribute RDNAttributes[] = new Attribute[wmmRDNAttrTypes.length];
        String RDNAttrValues[] = new String[wmmRDNAttrTypes.length];
        // Every RDN attribute type of the member type must be present on the member. Its value is
        // cast to String.
        for (int i = 0; i < wmmRDNAttrTypes.length; i++)
        {
            RDNAttributes[i] = member.getAttribute(wmmRDNAttrTypes[i]);
            if (RDNAttributes[i] == null)
            {
                throw new MissingMandatoryAttributeException("_ERR_MISSING_MANDATORY_ATTRIBUTE", "com.ibm.ws.wmm.MemberRepositoryManager", "API: MemberIdentifier createMember(Member member)", WMMMessageHelper.generateMsgParms(WMMTraceHelper.printObjectArray(supportedMemberType.getRDNAttrTypes())));
            }
            RDNAttrValues[i] = (String) RDNAttributes[i].getValue();
        }
        String memberDN = formatDN(wmmRDNAttrTypes, RDNAttrValues, parentMemberDN);
        int targetRepositoryIndex = 0;
        // Without horizontal partitioning, every member goes to repository 0.
        if (isHorizontalPartitioning())
        {
            targetRepositoryIndex = getTargetRepository(parentMemberDN);
        }
        // Action 0 is checked here and is also the action passed to both validate calls below.
        if (repositoryConfigurations[targetRepositoryIndex].isMemberTypeActionSupported((short) 0, memberTypeID) == false)
        {
            throw new OperationNotSupportedException("_ERR_OPERATION_NOT_SUPPORTED", "com.ibm.ws.wmm.MemberRepositoryManager", "API: MemberIdentifier createMember(Member member)", WMMMessageHelper.generateMsgParms(MemberServiceActionHelper.getActionName((short) 0), MemberTypeHelper.getMemberTypeName(memberTypeID)));
        }
        MemberRepository mainRepos = getRepository(targetRepositoryIndex);
        newMemberIdentifier = MemberIdentifier.Factory.getInstance(memberDN, null);
        inputExtId = ExternalMemberIdentifier.Factory.getInstance(memberDN, null);
        // A generated external id is kept in uuid so that the federation step below does not
        // create a second one.
        if (repositoryConfigurations[targetRepositoryIndex].isWmmGenerateExtId())
        {
            strExtId = uuidGenerator.createUUID(memberDN);
            uuid = strExtId;
            inputExtId.setMemberExtId(strExtId);
        }
        String repositoryId = repositoryConfigurations[targetRepositoryIndex].getUUID();
        extMember.setExternalMemberIdentifier(inputExtId);
        extMember.setMemberType(memberTypeID);
        ExternalMemberIdentifier externalParent = ExternalMemberIdentifier.Factory.getInstance();
        externalParent.setMemberDN(parentMemberDN);
        extMember.setParentExternalMemberIdentifier(externalParent);
        if (isLookAside() == false)
        {
            validateAttributeNames(memberTypeID, member.getAttributes(), targetRepositoryIndex);           
            extMember.setAttributes(member.getAttributes());
            mainRepos.validate((short) 0, extMember);
            outputExtId = mainRepos.createMember(extMember);
        }
        else
        {
            // The attributes are split and the lookaside part is validated before the main
            // repository is touched, so a failed lookaside validation creates nothing.
            Attributes lookAsideAttributes = validateAndDivideAttributes(memberTypeID, member.getAttributes(), extMember, targetRepositoryIndex);
            boolean laValid = lookAsideRepository.validate((short) 0, memberTypeID, lookAsideAttributes);
            if (!laValid)
            {
                throw new ValidationFailException("_ERR_VALIDATION_FAIL", "com.ibm.ws.wmm.MemberRepositoryManager", "API: MemberIdentifier createMember(Member member)", WMMMessageHelper.generateMsgParms("lookaside"));
            }
            outputExtId = mainRepos.createMember(extMember);
            // The lookaside row is written only when at least one attribute was split off. It is
            // keyed by the external id returned from the main repository plus that repository's
            // UUID.
            if (lookAsideAttributes.size() > 0)
            {
                lookAsideRepository.create(memberTypeID, outputExtId.getMemberExtId(), repositoryId, lookAsideAttributes);
            }
        }
        String uniqueId;
        // With horizontal partitioning, the unique id is the WMM UUID recorded in the federation
        // repository. It reuses the one already generated as the external id when there is one.
        // Otherwise the unique id is the main repository's own external id.
        if (isHorizontalPartitioning())
        {
            if (uuid == null)
            {
                uuid = uuidGenerator.getUUID(memberDN);
            }
            federationAdapter.create(memberTypeID, uuid, repositoryId, outputExtId.getMemberExtId());
            uniqueId = uuid;
        }
        else
        {
            uniqueId = outputExtId.getMemberExtId();
        }
        newMemberIdentifier.setMemberUniqueId(uniqueId);
        // The DN returned is the one the repository reports, which can differ from the memberDN
        // computed above.
        newMemberIdentifier.setMemberDN(outputExtId.getMemberDN());
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", "API: MemberIdentifier createMember(Member member)", WMMMessageHelper.generateMsgParms(newMemberIdentifier));
        }
        return newMemberIdentifier;
    }
    
	/**
	 * Groups the given member identifiers by target repository. Identifiers with a unique id are
	 * resolved through the federation repository; the others are located by their DN.
	 * 
	 * @param memberType the member type all identifiers must have
	 * @param memberIds the member identifiers to divide
	 */
    private ExternalMemberIdentifierSet[] divideMembers(short memberType, MemberIdentifierSet memberIds)
            throws WMMException
    {
        final String METHODNAME = "divideMembers";
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", "divideMembers", WMMMessageHelper.generateMsgParms(new Short(memberType), memberIds));
        }
        // The result is indexed by repository index. A slot stays null when no member maps to that
        // repository.
        ExternalMemberIdentifierSet[] extMemberIdSets = new ExternalMemberIdentifierSet[inNumRepositories];
        MemberIdentifierIterator iter1 = memberIds.iterator();
        StringSet memberUniqueIds = StringSet.Factory.getInstance(memberIds.size());
        while (iter1.hasNext())
        {
            MemberIdentifier memberId = iter1.next();
            memberId.formatMemberDN();
            // A unique id takes precedence over a DN. An identifier with neither is skipped
            // without error.
            if (memberId.getMemberUniqueId() != null)
            {
                memberUniqueIds.add(memberId.getMemberUniqueId());
            }
            else if (memberId.getMemberDN() != null)
            {
                String memberDN = memberId.getMemberDN();
                short thisMemberType = getMemberTypeFromMemberDN(memberDN);
                // Both paths throw on the first identifier whose type differs from memberType.
                if (thisMemberType != memberType)
                {
                    throw new InvalidMemberTypeException("_ERR_INVALID_MEMBER_TYPE", "divideMembers", "com.ibm.ws.wmm.MemberRepositoryManager", WMMMessageHelper.generateMsgParms(memberDN, new Short(memberType)));
                }
                // A type-2 DN for which isNode holds is left out of the result.
                if (thisMemberType == 2 && isNode(memberDN))
                {
                    continue;
                }
                int repositoryIndex = getTargetRepository(memberDN);
                ExternalMemberIdentifier extMemberId = ExternalMemberIdentifier.Factory.getInstance(memberDN, null);
                ExternalMemberIdentifierSet extMemberIds = extMemberIdSets[repositoryIndex];
                if (extMemberIds == null)
                {
                    extMemberIds = ExternalMemberIdentifierSet.Factory.getInstance();
                }
                extMemberIds.add(extMemberId);
                extMemberIdSets[repositoryIndex] = extMemberIds;
            }
        }
        // All unique ids are resolved in a single federation lookup. Their entries carry the
        // external id as well as the DN, while DN-only entries carry just the DN.
        if (memberUniqueIds.size() > 0)
        {
            Set federationMemberSet = federationAdapter.lookup(memberUniqueIds);
            Iterator iter2 = federationMemberSet.iterator();
            while (iter2.hasNext())
            {
                FederationMember fedMember = (FederationMember) iter2.next();
                short thisMemberType = fedMember.getMemberType();
                if (thisMemberType != memberType)
                {
                    throw new InvalidMemberTypeException("_ERR_INVALID_MEMBER_TYPE", "divideMembers", "com.ibm.ws.wmm.MemberRepositoryManager", WMMMessageHelper.generateMsgParms(fedMember.getMemberUniqueId(), new Short(memberType)));
                }
                int repositoryIndex = getTargetRepositoryByRepositoryId(fedMember.getRepositoryId());
                ExternalMemberIdentifierSet extMemberIds = extMemberIdSets[repositoryIndex];
                if (extMemberIds == null)
                {
                    extMemberIds = ExternalMemberIdentifierSet.Factory.getInstance();
                }
                ExternalMemberIdentifier extMemberId = ExternalMemberIdentifier.Factory.getInstance(fedMember.getMemberDN(), fedMember.getMemberExtId());
                extMemberIds.add(extMemberId);
                extMemberIdSets[repositoryIndex] = extMemberIds;
            }
        }
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", "divideMembers", WMMMessageHelper.generateMsgParms(WMMTraceHelper.printObjectArray(extMemberIdSets)));
        }
        return extMemberIdSets;
    }
    
    // copies the attribute definitions that are not lookaside attributes into profileAttrDefMap
    private void divideAttributeDefinitions()
    {
        final String METHODNAME = "divideAttributeDefinitions";
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", "divideAttributeDefinitions");
        }
        // Entries already present in profileAttrDefMap are kept. This only adds or overwrites, and
        // profileAttrDefMap must already exist.
        Set attrNames = attrDefMap.keySet();
        Iterator iter = attrNames.iterator();
        while (iter.hasNext())
        {
            String attrName = (String) iter.next();
            if (isLookAsideAttribute(attrName) == false)
            {
                AttributeDefinition ad = (AttributeDefinition) attrDefMap.get(attrName);
                profileAttrDefMap.put(attrName, attrDefMap.get(attrName));
            }
        }
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", "divideAttributeDefinitions", WMMMessageHelper.generateMsgParms(WMMTraceHelper.printMap(profileAttrDefMap)));
        }
    }
    
    
    /**
     * This returns the sort key attribute names that are not in attrNames. Sort keys with no
     * attribute name are ignored, and an empty sortKeys gives an empty set.
     */
    private StringSet findSortKyesNotInAttributeNames(StringSet attrNames, SortKey[] sortKeys)
    {
        StringSet extraAttrNames = StringSet.Factory.getInstance();
        for (int i = 0; i < sortKeys.length; i++)
        {
            String aName = sortKeys[i].getAttributeName();
            if (aName != null && !attrNames.contains(aName))
            {
                extraAttrNames.add(aName);
            }
        }
        return extraAttrNames;
    }

    private String formatDN(String RDNAttrTypes[], String RDNAttrValues[], String parentDN)
            throws InvalidMemberDNException 
    {
        // Mismatched arrays or an empty type list give null instead of a DN.
        if (RDNAttrTypes.length != RDNAttrValues.length || RDNAttrTypes.length == 0)
        {
            return null;
        }
        // Several RDN parts are joined with "+", and only the values are escaped. For example,
        // types {"cn","sn"}, values {"Ann","Lee"} and parent "o=sample" give
        // "cn=Ann+sn=Lee,o=sample" before MemberDNHelper.formatDN.
        String RDN = "";
        for (int i = 0; i < RDNAttrTypes.length; i++)
        {
            if (i != 0)
            {
                RDN = RDN + "+";
            }
            RDN = RDN + RDNAttrTypes[i] + "=" + LdapName.escapeAttributeValue(RDNAttrValues[i]);
        }
        String DN = null;
        // parentDN must not be null. An empty parent makes the RDN the whole DN.
        if (parentDN.length() == 0)
        {
            DN = RDN;
        }
        else
        {
            DN = RDN + "," + parentDN;
        }
        return MemberDNHelper.formatDN(DN);
    }

}
