package com.ibm.ws.wmm;

import com.ibm.websphere.cache.DistributedMap;
import com.ibm.websphere.security.UserRegistry;
import com.ibm.websphere.wmm.adapter.MemberRepository;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierSet;
import com.ibm.websphere.wmm.configuration.MemberManager;
import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.AttributeDefinitionSet;
import com.ibm.websphere.wmm.datatype.Attributes;
import com.ibm.websphere.wmm.datatype.ConfigurationData;
import com.ibm.websphere.wmm.datatype.ContextAttribute;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.websphere.wmm.datatype.MemberIdentifierIterator;
import com.ibm.websphere.wmm.datatype.MemberIdentifierList;
import com.ibm.websphere.wmm.datatype.MemberIdentifierSet;
import com.ibm.websphere.wmm.datatype.StringIterator;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.InvalidArgumentException;
import com.ibm.websphere.wmm.exception.InvalidMemberDNException;
import com.ibm.websphere.wmm.exception.MemberNotFoundException;
import com.ibm.websphere.wmm.exception.OperationNotSupportedException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.extension.SoftGroupAdder;
import com.ibm.ws.wmm.common.MemberDNHelper;
import com.ibm.ws.wmm.federation.FederationRepository;
import com.ibm.ws.wmm.lookaside.LookAsideRepository;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import com.ibm.ws.wmm.uniqueid.UniqueMemberIdentifierGenerator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import com.ibm.websphere.wmm.datatype.AttributeDefinition;
import com.ibm.websphere.wmm.datatype.CompositeAttributeValue;
import com.ibm.websphere.wmm.exception.AttributeNotDefinedException;
import com.ibm.websphere.wmm.exception.DynamicAttributeNotSupportedException;
import com.ibm.websphere.wmm.exception.InvalidAttributeException;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberIdentifierFactory;
import com.ibm.ws.wmm.datatype.impl.AttributeDefinitionFactory;
import com.ibm.ws.wmm.datatype.impl.AttributeDefinitionSetFactory;
import com.ibm.ws.wmm.datatype.impl.AttributeFactory;
import com.ibm.ws.wmm.datatype.impl.ContextAttributeFactory;
import java.rmi.RemoteException;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.SortKey;
import com.ibm.websphere.wmm.exception.InvalidMemberTypeException;
import com.ibm.websphere.wmm.exception.MissingMandatoryAttributeException;
import com.ibm.websphere.wmm.exception.ValidationFailException;
import com.ibm.ws.wmm.adapter.datatype.impl.FederationMember;
import com.ibm.ws.wmm.common.MemberServiceActionHelper;
import com.ibm.ws.wmm.common.MemberTypeHelper;
import com.ibm.ws.wmm.ras.WMMTraceHelper;
import javax.naming.ldap.Rdn;
import java.util.Set;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierList;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberIdentifierSetFactory;
import com.ibm.ws.wmm.datatype.impl.MemberIdentifierArrayList;
import com.ibm.ws.wmm.datatype.impl.MemberIdentifierFactory;
import com.ibm.ws.wmm.datatype.impl.MemberIdentifierSetFactory;
import com.ibm.ws.wmm.ldap.LdapAdapter;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierIterator;
import com.ibm.websphere.wmm.datatype.GroupScope;
import com.ibm.websphere.wmm.exception.MemberTypeNotSupportedException;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIterator;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberSet;
import com.ibm.websphere.wmm.datatype.MemberSet;
import com.ibm.websphere.wmm.datatype.MemberTypeAttributeMap;
import com.ibm.websphere.wmm.exception.NoLookAsideSupportedException;
import com.ibm.websphere.wmm.datatype.MemberIterator;
import com.ibm.websphere.wmm.datatype.MemberList;
import com.ibm.websphere.wmm.datatype.SortControl;
import com.ibm.ws.wmm.datatype.impl.MemberFactory;
import com.ibm.ws.wmm.datatype.impl.MemberSetFactory;
import com.ibm.ws.wmm.datatype.impl.StringSetFactory;
import com.ibm.ws.wmm.ldap.LdapRepository;
import com.ibm.ws.wmm.util.SortHandler;
import com.ibm.websphere.security.Result;
import com.ibm.websphere.wmm.datatype.AttributeSearchConditions;
import com.ibm.websphere.wmm.datatype.SearchCondition;
import com.ibm.websphere.wmm.datatype.SearchCriteria;
import com.ibm.websphere.wmm.exception.WMMApplicationException;
import com.ibm.ws.wmm.datatype.impl.AttributeDefinitionData;
import com.ibm.ws.wmm.datatype.impl.AttributeSearchConditionsFactory;
import com.ibm.ws.wmm.datatype.impl.MemberTypeAttributeMapFactory;
import com.ibm.ws.wmm.datatype.impl.SearchConditionFactory;
import com.ibm.ws.wmm.datatype.impl.SearchCriteriaFactory;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;
import com.ibm.websphere.wmm.configuration.MemberType;
import com.ibm.websphere.wmm.configuration.ProfileRepository;
import com.ibm.websphere.wmm.exception.InitializationException;
import com.ibm.ws.wmm.common.SecurityHelper;
import com.ibm.ws.wmm.datatype.impl.ConfigurationDataImpl;
import com.ibm.ws.wmm.registry.RealmHelper;
import com.ibm.ws.wmm.util.WMMVersion;
import java.io.File;
import javax.naming.NamingException;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberList;
import com.ibm.gqlparser.GQLNode;
import com.ibm.gqlparser.GQLTrace;
import com.ibm.gqlparser.LdapFilterTransformer;
import com.ibm.gqlparser.parser;
import com.ibm.websphere.wmm.exception.InvalidSearchCriteriaException;
import com.ibm.websphere.wmm.exception.MaxResultsExceededException;
import com.ibm.websphere.wmm.exception.QueryParserException;
import com.ibm.ws.wmm.datatype.impl.gql.FederationNode;
import com.ibm.ws.wmm.datatype.impl.gql.FederationNodeFactory;
import com.ibm.ws.wmm.datatype.impl.gql.Trace;
import com.ibm.ws.wmm.datatype.impl.gql.exception.ParserRuntimeException;
import com.ibm.websphere.wmm.datatype.PageControl;
import com.ibm.websphere.wmm.datatype.SearchResponseControl;
import com.ibm.websphere.wmm.exception.PageControlException;
import com.ibm.websphere.wmm.exception.SortingMemberException;
import com.ibm.ws.wmm.datatype.impl.MemberListFactory;
import com.ibm.ws.wmm.datatype.impl.SearchResponseControlFactory;
import com.ibm.ws.wmm.util.SortHandlerFactory;
import com.ibm.websphere.wmm.adapter.datatype.ExternalSearchResponseControl;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberListFactory;
import com.ibm.ws.wmm.datatype.impl.HashStringSet;
import com.ibm.websphere.wmm.exception.InvalidSortControlException;
import com.ibm.websphere.wmm.exception.WriteXMLFileException;
import com.ibm.ws.wmm.common.DataTypeHelper;
import com.ibm.ws.wmm.datatype.impl.SortControlData;
import com.ibm.ws.wmm.util.Util;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import com.ibm.websphere.wmm.exception.EntryNotFoundException;
import com.ibm.websphere.wmm.exception.InvalidInitPropertyException;
import com.ibm.websphere.wmm.exception.MultipleEntriesFoundException;
import com.ibm.websphere.wmm.exception.PasswordCheckFailedException;
import java.io.StringReader;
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
import com.ibm.websphere.wmm.configuration.ProfileEntryType;
import com.ibm.websphere.wmm.exception.CertificateMapFailedException;
import com.ibm.websphere.wmm.exception.CertificateMapNotSupportedException;
import com.ibm.wps.security.Base64Coder;
import com.ibm.ws.wmm.common.StringUtil;
import com.ibm.ws.wmm.common.WasVariableResolver;
import com.ibm.ws.wmm.xml.configuration.XML2WMMConfiguration;
import java.security.MessageDigest;
import java.security.cert.X509Certificate;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * Routes member and group operations to the configured repositories. With horizontal partitioning,
 * each identifier is mapped to its repository by DN or through the federation repository, and ids
 * are translated to that repository's ext ids.
 */
public class MemberRepositoryManager {
    //| Class Variables
    //+----------------------------------------------------------------------------------------->
    private static final String CLASSNAME = "com.ibm.ws.wmm.MemberRepositoryManager";

    protected String wmmConfigPath = null;
    protected String wmmConfigFile = null;
    protected MemberRepository[] repositories;
    private static MemberRepositoryManager singleton = null;
    protected int inNumRepositories;
    private AttributeManager attributeManager = null;
    protected RepositoryConfiguration[] repositoryConfigurations = null;
    protected FederationRepository federationAdapter = null;
    private LookAsideRepository lookAsideRepository = null;
    private Hashtable hshSupportedMemberTypes = null;
    private SupportedMemberTypeInfo[] supportedMemberTypes = null;
    private UniqueMemberIdentifierGenerator uuidGenerator = null;
    private int defaultDynamicAttributeRepository = -1;
    private boolean federation = false;
    private static MemberManager memberManager = null;
    private boolean horizontalPartitioning = false;
    private boolean lookAside = false;
    private int iMaxSearchResults;
    private int iSearchTimeOut;
    private int iMaxPagingSearchResults;
    private int iMaxTotalPagingSearchResults;
    private boolean ibPagingMemberObject = false;
    private boolean ibAreRDNAttrTypesUnique = true;
    private int iTimeToLive;
    private int iDMapPriority = 1;
    private int iDMapSharingPolicy = 2;
    DistributedMap dmap = null;
    private String[] searchOperators = {" = ? ", " <> ? ", " > ? ", " < ? ", " <= ? ", " >= ? ", " LIKE ? ",
            " IS NOT NULL "};
    private List[] repositoryNodes = null;
    private Map[] lookAsideAttributes = null;

    private HashMap attrDefMap = null;
    private HashMap profileAttrDefMap = null;
    private AttributeDefinitionSet[] memberTypeAttrDef = null;
    private StringSet supportedDataTypes = null;
    private SoftGroupAdder sgExtension = null;

    private String configFileName = null;
    private static boolean EJBInitializer = false;
    private ConfigurationData configData = null;
    private boolean[] ibAreRDNsUniqueForProfileRepository = null;

    private UserRegistry userReg = null;

    @SuppressWarnings("unchecked")
	private void addNodeAncestors(MemberIdentifierList ancestors, int reposIndex) throws InvalidMemberDNException {
        if (ancestors == null || ancestors.size() <= 0) {
            return;
        }
        //Get the parent of the last entry in the list
        String DN = ancestors.get(ancestors.size() - 1).getMemberDN();
        String parentDN = MemberDNHelper.getParentDN(DN);

        // Append every further ancestor up to the root, using the DN as the unique id
        while (parentDN != null) {
            MemberIdentifier parentMemerId;
            parentMemerId = MemberIdentifier.Factory.getInstance(parentDN, parentDN);
            ancestors.add(parentMemerId);
            parentDN = MemberDNHelper.getParentDN(parentDN);
        }
    }

    
	/**
	 * Adds every member in ids to the group in the group's repository, passing mode through
	 * unchanged. A null group or a null set is rejected, while an empty set reaches the repository
	 * with no members. With horizontal partitioning, each member's repository must list the
	 * group's repository among its group repositories, and the first member that fails aborts the
	 * call.
	 */
	public void assignMembersToGroup(MemberIdentifier groupId, MemberIdentifierSet ids, short mode) throws WMMException {
        String METHODNAME = "API: assignMembersToGroup(MemberIdentifier groupId, MemberIdentifierSet ids, short mode)";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(groupId, ids, new Short(mode)));

        if (groupId == null) {
            throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT",
                                               CLASSNAME,
                                               METHODNAME,
                                               WMMMessageHelper.generateMsgParms("groupId"));
        }

        if (ids == null) {
            throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT",
                                               CLASSNAME,
                                               METHODNAME,
                                               WMMMessageHelper.generateMsgParms("memberIds"));
        }

        // Normalises the DN before any routing or lookup uses it. Member ids are normalised the
        // same way before they are resolved.
        groupId.formatMemberDN();

        ExternalMemberIdentifier groupExtId = null;
        // Stays 0 without horizontal partitioning, so the group and its members are then addressed
        // in the first configured repository, with their unique ids used as ext ids.
        int gReposIndex = 0;
        String gReposId = null;
        String gExtId = null;

        if (horizontalPartitioning) {
            // Identifier type 0 is resolved by DN through the owning repository. Any other type is
            // resolved by unique id through the federation repository.
            if (groupId.getIdentifierType() == 0) {
                String gDN = groupId.getMemberDN();

                gReposIndex = getTargetRepository(gDN);
                gReposId = repositoryConfigurations[gReposIndex].getUUID();
                gExtId = getRepository(gReposIndex).getExtId(gDN);
                if (gExtId != null) {
                    gExtId = gExtId.trim();
                    List extIdList = new Vector();
                    extIdList.add(gExtId);
                    Map fedMap = federationAdapter.lookup(gReposId, extIdList);
                    String uuid = (String)fedMap.get(gExtId);
                    // The ext id exists in the repository but has no federation UUID yet, so one
                    // is registered, and its return value is ignored because the repository's ext
                    // id stays in use. When the repository has no ext id, the value createFedUUID
                    // returns becomes the ext id.
                    if (uuid == null || uuid.length() == 0)
                        createFedUUID(gDN, gReposIndex, gExtId);
                } else
                    gExtId = createFedUUID(gDN, gReposIndex, null);
            } else {
                Map groupFedData = null;
                try {
                    groupFedData = federationAdapter.get(groupId.getMemberUniqueId(), null);
                } catch (MemberNotFoundException e) {
                    // Rethrown as is, so an unknown unique id fails the whole call instead of
                    // being skipped.
                    throw e;
                }
                // The federation entry supplies both the repository id and the ext id, and the
                // repository index is derived from that id.
                gReposId = (String)groupFedData.get("repositoryId");
                gReposIndex = getTargetRepositoryByRepositoryId(gReposId);
                gExtId = (String)groupFedData.get("extId");
            }
            groupExtId = ExternalMemberIdentifier.Factory.getInstance(groupId.getMemberDN(), gExtId, gReposId);
        } else
            groupExtId =
                    ExternalMemberIdentifier.Factory.getInstance(groupId.getMemberDN(), groupId.getMemberUniqueId(),
                                                                 repositoryConfigurations[gReposIndex].getUUID());

        MemberRepository gRepository = getRepository(gReposIndex);
        ExternalMemberIdentifierSet membersExtIds = ExternalMemberIdentifierSet.Factory.getInstance(ids.size());

        if (horizontalPartitioning) {
            MemberIdentifierIterator itr = ids.iterator();
            MemberIdentifier aMemberId = null;
            short mIdType = 4;
            String mDN = null;
            String mReposId = null;
            int mReposIndex = 0;
            ExternalMemberIdentifier memberExtId = null;
            String mExtId = null;
            Map memberFedData = null;
            while (itr.hasNext()) {
                aMemberId = itr.next();
                aMemberId.formatMemberDN();
                mIdType = aMemberId.getIdentifierType();
                // Reset for each member so that a node, which skips resolution, gets a null ext id
                // rather than the previous member's. Its repository index and id are not reset and
                // keep the previous member's values, or 0 and null for the first member.
                mExtId = null;
                if (mIdType == 0) {
                    mDN = aMemberId.getMemberDN();
                    // Nodes are not resolved to a repository entry
                    if (!isNode(mDN)) {
                        mReposIndex = getTargetRepository(mDN);
                        mReposId = repositoryConfigurations[mReposIndex].getUUID();
                        mExtId = getRepository(mReposIndex).getExtId(mDN);
                        if (mExtId != null) {
                            mExtId = mExtId.trim();
                            List extIdList = new Vector();
                            extIdList.add(mExtId);
                            Map fedMap = federationAdapter.lookup(mReposId, extIdList);
                            String uuid = (String)fedMap.get(mExtId);
                            // Same registration as for the group: a missing federation UUID is
                            // created, and the trimmed repository ext id is kept.
                            if (uuid == null || uuid.length() == 0)
                                createFedUUID(mDN, mReposIndex, mExtId);
                        } else
                            mExtId = createFedUUID(mDN, mReposIndex, null);
                    }
                } else {
                    try {
                        memberFedData = federationAdapter.get(aMemberId.getMemberUniqueId(), null);
                    } catch (MemberNotFoundException e) {
                        throw e;
                    }
                    mReposId = (String)memberFedData.get("repositoryId");
                    mReposIndex = getTargetRepositoryByRepositoryId(mReposId);
                    mExtId = (String)memberFedData.get("extId");
                }

                // The member's repository must list the group's repository among its group repositories,
                // otherwise the cross-repository assignment is rejected.
                if (!repositoryConfigurations[mReposIndex].getGroupRepositories().contains(repositoryConfigurations[gReposIndex].getUUID())) {
                    throw new OperationNotSupportedException("_ERR_INVALID_CROSS_REPOSITORY_OPERATION",
                                                             CLASSNAME,
                                                             METHODNAME,
                                                             WMMMessageHelper.generateMsgParms(gReposId, mReposId));
                }

                memberExtId = ExternalMemberIdentifier.Factory.getInstance(aMemberId.getMemberDN(), mExtId, mReposId);
                membersExtIds.add(memberExtId);
            }
        } else {
            MemberIdentifierIterator itr = ids.iterator();
            while (itr.hasNext()) {
                MemberIdentifier member = itr.next();
                membersExtIds.add(ExternalMemberIdentifier.Factory.getInstance(member.getMemberDN(),
                                                                               member.getMemberUniqueId(),
                                                                               repositoryConfigurations[gReposIndex].getUUID()));
            }
        }
        // Reached only after every member has resolved and passed the repository check, so a
        // rejection above stops before the group repository is called. Federation entries that
        // createFedUUID made for earlier members are not undone here.
        gRepository.assignMembersToGroup(groupExtId, membersExtIds, mode);
        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, CLASSNAME, METHODNAME);
    }

	/**
	 * Single-member form of assignMembersToGroup, with the same resolution rules. Here the
	 * repository check runs in both modes, not only with horizontal partitioning.
	 */
	public void assignMemberToGroup(MemberIdentifier groupId, MemberIdentifier groupMemberId) throws WMMException {
        String METHODNAME = "API: assignMemberToGroup(MemberIdentifier groupId, MemberIdentifier groupMemberId)";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME, WMMMessageHelper.generateMsgParms(groupId, groupMemberId));
        if (groupId == null) {
            throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT",
                                               CLASSNAME,
                                               METHODNAME,
                                               WMMMessageHelper.generateMsgParms("groupId"));
        }

        if (groupMemberId == null) {
            throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT",
                                               CLASSNAME,
                                               METHODNAME,
                                               WMMMessageHelper.generateMsgParms("memberId"));
        }

        groupId.formatMemberDN();
        groupMemberId.formatMemberDN();

        ExternalMemberIdentifier groupExtId = null;
        ExternalMemberIdentifier memberExtId = null;
        String gReposId = null;
        int gReposIndex = 0;

        String mReposId = null;
        int mReposIndex = 0;

        String gExtId = null;
        String mExtId = null;

        if (horizontalPartitioning) {
            if (groupId.getIdentifierType() == 0) {
                String gDN = groupId.getMemberDN();
                gReposIndex = getTargetRepository(gDN);
                gReposId = repositoryConfigurations[gReposIndex].getUUID();
                gExtId = getRepository(gReposIndex).getExtId(gDN);
                if (gExtId != null) {
                    gExtId = gExtId.trim();
                    List extIdList = new Vector();
                    extIdList.add(gExtId);
                    Map fedMap = federationAdapter.lookup(gReposId, extIdList);
                    String uuid = (String)fedMap.get(gExtId);
                    if (uuid == null || uuid.length() == 0)
                        createFedUUID(gDN, gReposIndex, gExtId);
                } else
                    gExtId = createFedUUID(gDN, gReposIndex, null);

            } else {
                Map groupFedData = null;
                try {
                    groupFedData = federationAdapter.get(groupId.getMemberUniqueId(), null);
                } catch (MemberNotFoundException e) {
                    throw e;
                }
                gReposId = (String)groupFedData.get("repositoryId");
                gReposIndex = getTargetRepositoryByRepositoryId(gReposId);
                gExtId = (String)groupFedData.get("extId");
            }
            groupExtId = ExternalMemberIdentifier.Factory.getInstance(groupId.getMemberDN(), gExtId, gReposId);

            // A node DN is not resolved, so the member keeps a null ext id, repository id null and
            // index 0.
            if (groupMemberId.getIdentifierType() == 0) {
                String mDN = groupMemberId.getMemberDN();
                // Nodes are not resolved to a repository entry
                if (!isNode(mDN)) {
                    mReposIndex = getTargetRepository(mDN);
                    mReposId = repositoryConfigurations[mReposIndex].getUUID();
                    mExtId = getRepository(mReposIndex).getExtId(mDN);
                    if (mExtId != null) {
                        mExtId = mExtId.trim();
                        List extIdList = new Vector();
                        extIdList.add(mExtId);
                        Map fedMap = federationAdapter.lookup(mReposId, extIdList);
                        String uuid = (String)fedMap.get(mExtId);
                        if (uuid == null || uuid.length() == 0)
                            createFedUUID(mDN, mReposIndex, mExtId);
                    } else
                        mExtId = createFedUUID(mDN, mReposIndex, null);
                }

            } else {
                Map memberFedData = null;
                try {
                    memberFedData = federationAdapter.get(groupMemberId.getMemberUniqueId(), null);
                } catch (MemberNotFoundException e) {
                    throw e;
                }
                mReposId = (String)memberFedData.get("repositoryId");
                mReposIndex = getTargetRepositoryByRepositoryId(mReposId);
                mExtId = (String)memberFedData.get("extId");
            }

            memberExtId = ExternalMemberIdentifier.Factory.getInstance(groupMemberId.getMemberDN(), mExtId, mReposId);

        } else {
            groupExtId =
                    ExternalMemberIdentifier.Factory.getInstance(groupId.getMemberDN(), groupId.getMemberUniqueId(),
                                                                 repositoryConfigurations[gReposIndex].getUUID());
            memberExtId =
                    ExternalMemberIdentifier.Factory.getInstance(groupMemberId.getMemberDN(), groupMemberId.getMemberUniqueId(),
                                                                 repositoryConfigurations[gReposIndex].getUUID());
        }

        // The member's repository must list the group's repository among its group repositories,
        // otherwise the cross-repository assignment is rejected.
        if (!repositoryConfigurations[mReposIndex].getGroupRepositories().contains(repositoryConfigurations[gReposIndex].getUUID())) {
            throw new OperationNotSupportedException("_ERR_INVALID_CROSS_REPOSITORY_OPERATION",
                                                     CLASSNAME,
                                                     METHODNAME,
                                                     WMMMessageHelper.generateMsgParms(gReposId, mReposId));
        }

        MemberRepository gRepository = getRepository(gReposIndex);
        gRepository.assignMemberToGroup(groupExtId, memberExtId);

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, CLASSNAME, METHODNAME);
    }

	/**
	 * Replaces ExternalMemberIdentifier values with MemberIdentifier values before attributes are
	 * returned. Only attributes whose getValue() is an ExternalMemberIdentifier are converted, and
	 * attributes must not be null.
	 */
	private void convertAttributesBeforeReturning(short memberType, Attributes attributes) throws WMMException {
        String METHODNAME = "convertAttributesBeforeReturning(short memberType, Attributes attributes)";

        ExternalMemberIdentifier member = null;
        List values = null;
        List newValues = null;
        StringIterator attributeNames = attributes.getAttributeNames().iterator();
        int i;
        Iterator iterator = null;
        Iterator iter = null;

        String attributeName = null;
        String memberDN = null;
        String memberUUID = null;
        List contextValues;

        while (attributeNames.hasNext()) {
            attributeName = attributeNames.next();
            Attribute attr = attributes.getAttribute(attributeName);
            if (attr.getValue() instanceof ExternalMemberIdentifier) {
                if (attr instanceof ContextAttribute) {
                    ContextAttribute contextAttr = (ContextAttribute)attr;
                    String[] contexts = contextAttr.getContexts();
                    for (i = 0; i < contexts.length; i++) {
                        contextValues = contextAttr.getValues(contexts[i]);
                        newValues = new ArrayList(contextValues.size());

                        for (iter = contextValues.iterator(); iter.hasNext();) {
                            member = (ExternalMemberIdentifier)iter.next();

                            memberDN = member.getMemberDN();
                            if (memberDN == null)
                                memberDN = getRepository(getTargetRepositoryByRepositoryId(member.getRepositoryId())).getMemberDN(member.getMemberExtId());

                            // Context values get a unique id only without horizontal partitioning;
                            // in partitioned mode it stays null, unlike plain attributes below,
                            // which look up the federation UUID. The reset keeps the previous
                            // value's id from carrying over.
                            memberUUID = null;
                            if (!horizontalPartitioning)
                                memberUUID = member.getMemberExtId();
                            newValues.add(MemberIdentifier.Factory.getInstance(memberDN, memberUUID));
                        }
                        contextAttr.setValues(contexts[i], newValues);
                    }
                } else {
                    values = attr.getValues();
                    newValues = new ArrayList(values.size());
                    for (iterator = values.iterator(); iterator.hasNext();) {
                        member = (ExternalMemberIdentifier)iterator.next();
                        // A member that is not found is dropped rather than failing the
                        // conversion. Context values above have no such catch, so there the
                        // exception propagates to the caller.
                        try {
                            memberDN = member.getMemberDN();
                            if (memberDN == null)
                                memberDN = getRepository(getTargetRepositoryByRepositoryId(member.getRepositoryId())).getMemberDN(member.getMemberExtId());

                            if (!horizontalPartitioning)
                                memberUUID = member.getMemberExtId();
                            else
                                memberUUID = getFederationMember(MemberIdentifier.Factory.getInstance(memberDN, null)).getMemberUniqueId();
                            newValues.add(MemberIdentifier.Factory.getInstance(memberDN, memberUUID));
                        } catch (MemberNotFoundException mnfe) {}
                    }
                    // If every value was dropped, the attribute is removed rather than left with
                    // an empty list.
                    if (newValues.size() != 0)
                        attr.setValues(newValues);
                    else
                        attributes.removeAttribute(attributeName);
                }
            }
        }
    }

	

		
		
	
	
	
	
	
		
	
	
	



	/**
	 * This method converts any composite attribute that contains one or more member reference attributes.
	 * 
	 * @param attr the attribute including possible composite attributes containing member reference attributes
	 * @param memberTypeId the id of the member type for the entity
	 * @param repositoryIndex the repository for which the attributes in the entity should be valid.
	 * 
	 * @return the attribute with any composite attributes that contained member reference attributes converted 
	 * to be valid for the repository
	 */
	private Attribute convertCompositeMemberReferenceAttribute(Attribute attr, short memberTypeId, int repositoryIndex) throws AttributeNotDefinedException, WMMException {
		// if the composite attribute has one value go one way, otherwise go the other way.
		if (attr.size() == 1) {
			
			/*
			 * Get the composite value of the attribute
			 * If any of the sub-attributes are reference attributes: 
			 * 		replace by calling ConvertMemberReferenceAttributes
			 * if any of the sub-attributes are composite:
			 * 		replace by calling convertComposite recursively
			 * This only gets called when attr.size == 1.  By definition that
			 * means that there's only one value in the retrieved attribute
			 */			
			CompositeAttributeValue val = (CompositeAttributeValue)attr.getValue();
			
			for (StringIterator iter = val.getAttributeNames().iterator(); iter.hasNext();) {
				String name = iter.next();
				
				// does the cache have the attribute definition
				AttributeCacheEntry entry = attributeManager.getAttribute(memberTypeId, name);
				// Only entries cached as reference attributes for this member type are converted.
				// An unknown name, where the entry is null, falls through to the composite check.
				// Nested references are never treated as look-aside.
				if (entry != null && entry.isReferenceAttribute()) {
					// replace reference attributes and put in new ones
					// remove the attribute, convert it, set it and put it back in
					Attribute refAttr = val.removeAttribute(name);
					
					// convert references, and we don't look aside
					refAttr.setValues(convertMemberReferenceAttributes(refAttr.getValues(), repositoryIndex, false));

					// replace the attribute with the new one
					val.addAttribute(refAttr);
				} else {
					// might be composite
					if (val.getAttribute(name).getValue() instanceof CompositeAttributeValue) {
						// The sub-attribute is removed and re-added in converted form; recursion
						// uses the same member type to look up nested definitions.
						Attribute refAttr = val.removeAttribute(name);
						val.addAttribute(convertCompositeMemberReferenceAttribute(refAttr, memberTypeId, repositoryIndex));
					}				
				}
			}
			
			// The composite value is changed in place, so the same attribute object is returned.
			return attr;
			
		} else {
			
			// get the composite attribute values
			List values = attr.getValues();
			
			// With several values, each CompositeAttributeValue in the list is converted in place;
			// a value of another type fails the cast.
			for ( int i=0; i<values.size(); i++ ) {
				
				/*
				 * Per value, per sub-attribute of specified composite:
				 * if any of the sub-attributes is a reference: 
				 * 		replace by calling ConvertMemberReferenceAttributes
				 * if any of the sub-attributes are composite:
				 * 		replace by calling convertComposite recursively
				 */
				CompositeAttributeValue val = (CompositeAttributeValue)values.get(i);
	
				for (StringIterator iter = val.getAttributeNames().iterator(); iter.hasNext();) {
					String name = iter.next();
					
					// does the cache have the attribute definition
					AttributeCacheEntry entry = attributeManager.getAttribute(memberTypeId, name);
					
					if (entry != null && entry.isReferenceAttribute()) {
						// replace reference attributes and put in new ones
						// remove the attribute, convert it, set it and put it back in
						Attribute refAttr = val.removeAttribute(name);
						
						// convert references, and we don't look aside
						refAttr.setValues(convertMemberReferenceAttributes(refAttr.getValues(), repositoryIndex, false));

						// replace the attribute with the new one
						val.addAttribute(refAttr);
					} else {
						// might be composite
						if (val.getAttribute(name).getValue() instanceof CompositeAttributeValue) {
							Attribute refAttr = val.removeAttribute(name);
							val.addAttribute(convertCompositeMemberReferenceAttribute(refAttr, memberTypeId, repositoryIndex));
						}		
					}
				}
			}

			return attr;
			
		}
		
	}

	/**
	 * This method converts the incoming attribute to one whose references are now valid for the provided repository.
	 * 
	 * @param anAttr the incoming attribute which may have member reference values
	 * @param reposIndex the index of the repository for which the attribute needs to be valid.
	 * @param isLookAsideAttribute whether the attribute belongs to the lookaside repository
	 * 
	 * @return the converted Attribute whose references are now valid for the provided repository
	 */
	private Attribute convertMemberReferenceAttribute(Attribute anAttr, int reposIndex, boolean isLookAsideAttribute) throws WMMException {
		
		// use this string when throwing exceptions
		String METHODNAME = "convertMemberReferenceAttribute";
		
		// Entry trace
		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L, 
				"com.ibm.ws.wmm.MemberRepositoryManager", 
				"convertMemberReferenceAttribute");		
		
		try {
            // A context attribute is rebuilt as a new object rather than changed in place; the
            // caller must use the returned attribute.
            if (anAttr instanceof ContextAttribute) {
                ContextAttribute contextAttr = (ContextAttribute) anAttr;
                String[] contexts = contextAttr.getContexts();
                ContextAttribute newContextAttr = ContextAttribute.Factory.getInstance(anAttr.getName());
                for (int i = 0; i < contexts.length; i++) {
                    // Each context's values are converted separately, so a reference under one
                    // context is never mixed with another's.
                    newContextAttr.setValues(contexts[i], convertMemberReferenceAttributes(contextAttr.getValues(contexts[i]), reposIndex, isLookAsideAttribute));
                }
                if (WMMTrace.isLoggable(4L))
                    WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", "convertMemberReferenceAttribute");
                return newContextAttr;
            }
            else {
				/*
				 * Call the private util method convertMemberReferenceAttributes to do
				 * the work of converting the IDs.
				 */
				Attribute newAttr = Attribute.Factory.getInstance(anAttr.getName(), 
                        convertMemberReferenceAttributes(anAttr.getValues(), reposIndex, isLookAsideAttribute));

				// exit trace
				if (WMMTrace.isLoggable(4L))
					WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", "convertMemberReferenceAttribute");
	
				return newAttr;
			}	
		} catch (ClassCastException e) {
			// invalid attribute
			throw new InvalidAttributeException(
						"_ERR_ATTRIBUTE_INVALID_DATA_TYPE", 
						"com.ibm.ws.wmm.MemberRepositoryManager",
						METHODNAME, 
						WMMMessageHelper.generateMsgParms(anAttr.getName()));
		}
	}

	/**
	 * This method converts a list of any member reference parms to make them valid for the provided repository.
	 * 
	 * @param attributeValues The list of values in the entity to be converted.
	 * @param reposIndex The index of the repository which they should be valid for.
	 * @param isLookAsideAttribute whether the values belong to the lookaside repository
	 * 
	 * @return the converted list where any unknown member references have been resolved to known ones.
	 */
	private List convertMemberReferenceAttributes(List attributeValues, int reposIndex, boolean isLookAsideAttribute) throws WMMException 
	{
		// use this string when throwing exceptions
		String METHODNAME = "convertMemberReferenceAttributes";
		
		// Entry trace
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, 
				"com.ibm.ws.wmm.MemberRepositoryManager", 
				"convertMemberReferenceAttributes");
		}

		List newValues = new ArrayList();

		// The output keeps the input order, one converted identifier per value; an empty list
		// gives an empty list. A value that is not a MemberIdentifier raises ClassCastException,
		// which convertMemberReferenceAttribute reports as an invalid data type.
		Iterator curVals = attributeValues.iterator();
		
		while (curVals.hasNext()) {
			
			// Get the current MembIdent
			MemberIdentifier memberId = (MemberIdentifier)curVals.next();
			
			if (horizontalPartitioning) {
				String memberDN = memberId.getMemberDN();	
				String memberUUID = memberId.getMemberUniqueId();
				
				// potential new member id
				ExternalMemberIdentifier newmemberId = null;
				String memberExtId = null;
						
				// get the repository that owns the entry for the given group member DN
				int memberReferenceProfileIndex = -1;		
				// The DN takes precedence over the unique id. A value that carries both is
				// resolved by DN and its unique id is not used.
				if (memberDN != null) { 
					// we have a member DN
					memberReferenceProfileIndex = getTargetRepository(memberDN);
					// A reference owned by another repository, or any look-aside reference, needs
					// that owner's extId. It is fetched from the owning repository because the
					// incoming identifier may not carry one, and a missing extId fails the whole
					// list.
					if (isLookAsideAttribute ||  memberReferenceProfileIndex != reposIndex) {

						// need to call repository to get extId because we may not have one
						memberExtId = getRepository(memberReferenceProfileIndex).getExtId(memberDN);
						if (memberExtId == null) {
							Object[] param = {memberDN};
							throw new MemberNotFoundException(
								"_ERR_MEMBER_DN_NOT_FOUND", 
								"com.ibm.ws.wmm.MemberRepositoryManager",
								METHODNAME, 
								param);
						} 
						// extId was found, so create new Member ID
						newmemberId = ExternalMemberIdentifier.Factory.getInstance(
												memberDN, memberExtId, repositoryConfigurations[memberReferenceProfileIndex].getUUID());
					
					} else {
						/*
						 * Else we do not need to call the child to get the extId.  The member is
						 * owned by the target repository, so the extId is left empty.
						 */
						newmemberId = ExternalMemberIdentifier.Factory.getInstance(
											memberDN, null, repositoryConfigurations[memberReferenceProfileIndex].getUUID());

					}
					
				} else if (memberUUID != null) {
					
					// going to get the repository data based on the federation table.
					Map memberFedData = federationAdapter.get(memberUUID, null);

					// The federation table row for the unique id gives the owning repository id
					// and the extId. A reference given only by unique id is resolved through this
					// row, not through a DN lookup.
					String repositoryUUID = (String)memberFedData.get("repositoryId");
					memberExtId = (String)memberFedData.get("extId");					
					
					// get the repository index based on the UUID
					memberReferenceProfileIndex = getTargetRepositoryByRepositoryId(repositoryUUID);
					// When the owner differs from the target or the value is look-aside, the DN is
					// read from the owner so the target gets a full reference. Otherwise only the
					// extId is kept and the DN stays null.
					if (isLookAsideAttribute || memberReferenceProfileIndex != reposIndex) {
					
						// get the DN from the repository
						memberDN = getRepository(memberReferenceProfileIndex).getMemberDN(memberExtId);
						
						newmemberId = ExternalMemberIdentifier.Factory.getInstance(
														memberDN, memberExtId, repositoryUUID);							

					} else {

						// do not need repository callout to get DN since we are going to set it to null 
						// even if we did get it, so leave it with a null value.
						
						newmemberId = ExternalMemberIdentifier.Factory.getInstance(
												null, memberExtId, repositoryUUID);							

					}

				} else {
					// not member DN and no member unique id
					Object[] param = {memberId};
					throw new MemberNotFoundException(
						"_ERR_MISSING_MEMBER_KEY_VALUES", 
						"com.ibm.ws.wmm.MemberRepositoryManager",
						METHODNAME, 
						param);
				}
			
				// add the new member id to the list.
				newValues.add(newmemberId);

			} else {
				// Without partitioning every reference is stamped with the target repository's
				// UUID. A look-aside value lacking a unique id gets its extId from that same
				// target repository instead.
				if (isLookAsideAttribute && memberId.getMemberUniqueId() == null) {
					// get the extId for the account, since it's in the lookaside profile
					// for which there may not be a generated extId
					String memberExtId = getRepository(reposIndex).getExtId(memberId.getMemberDN());

					// try filling person account member id in target
					newValues.add(ExternalMemberIdentifier.Factory.getInstance(
						memberId.getMemberDN(), memberExtId, repositoryConfigurations[reposIndex].getUUID()));					

				} else {
					// keep the member's DN and unique id for the target repository
					newValues.add(ExternalMemberIdentifier.Factory.getInstance(
						memberId.getMemberDN(), memberId.getMemberUniqueId(), repositoryConfigurations[reposIndex].getUUID()));
				}
			}
			
		}

		// exit trace
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", "convertMemberReferenceAttributes");
		}
		
		// return the values
		return newValues;
	}

	/**
	 * This method is to create an attribute definition to be used exclusively by a member type. 
	 *  </p>
	 *  If this is a non-partition environment, the definition is created in the first repository.
	 *  </p>
	 *  If it is a partitioned environment, the definition is created in the repository named by 
	 *  path, or in the default dynamic attribute repository when no path is given.
	 *  </p>
	 *  The definition is then cached and written to the attributes file.
	 * 
	 * @param attributeDefinition Attribute definition object
	 * @param path the id of the target repository, or null
	 */
	public void createAttributeDefinition(AttributeDefinition attributeDefinition, String path) throws RemoteException, WMMException {
		// use this string when throwing exceptions
		String METHODNAME = "API: createAttributeDefinition(com.ibm.websphere.wmm.datatype.AttributeDefinition attributeDefinition, String path)";

				
		// Entry trace
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, 
				"com.ibm.ws.wmm.MemberRepositoryManager", 
				METHODNAME,
				WMMMessageHelper.generateMsgParms(attributeDefinition, path));
		}
		
		// A null definition is rejected before any repository is touched.
		if (attributeDefinition == null){
			throw new InvalidArgumentException(
				"_ERR_INVALID_ARGUMENT", 
				"com.ibm.ws.wmm.MemberRepositoryManager",
				METHODNAME, 
				WMMMessageHelper.generateMsgParms("attributeDefinition"));
		 }
		
		
		int index = -1;
		
		
		if (path != null) {
			// path names the target repository
			index = getTargetRepositoryByRepositoryId(path);
		}
	
		boolean created = false;
		
		// Without horizontal partitioning the index from the path lookup is overwritten. The
		// definition always goes to repository 0.
		if(!isHorizontalPartitioning()) {

			/* 
			 * With Vertical Partitioning only a single 
			 * vertical child is allowed.  Set index to hold 
			 * value of 0. 
			 */
			index = 0; 
			
			
			/*
			 * If the repository does not support dynamic attribute definitions throw DynamicAttributeNotSupportedException
			 */
			if(! repositoryConfigurations[index].isDynamicAttributesSupported()) {
				throw new DynamicAttributeNotSupportedException("_ERR_DYNAMIC_ATTRIBUTE_NOT_SUPPORTED", 
						"com.ibm.ws.wmm.MemberRepositoryManager",
						METHODNAME, 
						WMMMessageHelper.generateMsgParms(repositoryConfigurations[index].getUUID()));
			}
			
			getRepository(index).createAttributeDefinition(attributeDefinition);
			created = true;

		} else {
			//if path= null, the default Dynamic Attribute Repository has to be used.
			//if defaultDynamicAttributeRepository not set then repository should NOT support Dynamic Attribute definitions
			//if the repository does not support dynamic attribute definitions throw DynamicAttributeNotSupportedException   	 	
			if( path == null ) {
				// -1 means no default dynamic attribute repository is configured. A value of 0 or
				// more is an index into repositories.
				if(defaultDynamicAttributeRepository > -1) {
					//This has to be the index of the repository that supports dynamic attributes
					getRepository(defaultDynamicAttributeRepository).createAttributeDefinition(attributeDefinition);
					created = true;
					index = defaultDynamicAttributeRepository;
				} else {
					// There is no target repository here, so the error names the first
					// repository's UUID.
					throw new DynamicAttributeNotSupportedException("_ERR_DYNAMIC_ATTRIBUTE_NOT_SUPPORTED", 
							"com.ibm.ws.wmm.MemberRepositoryManager",
							METHODNAME, 
							WMMMessageHelper.generateMsgParms(repositoryConfigurations[0].getUUID()));
				}
			} else {
				//If the target repository does not support dynamic attribute definitions, throw DynamicAttributeNotSupportedException
				if(! repositoryConfigurations[index].isDynamicAttributesSupported()) {
					throw new DynamicAttributeNotSupportedException("_ERR_DYNAMIC_ATTRIBUTE_NOT_SUPPORTED", 
							"com.ibm.ws.wmm.MemberRepositoryManager",
							METHODNAME, 
							WMMMessageHelper.generateMsgParms(repositoryConfigurations[index].getUUID()));
				} else {
					//Invoke the dynamic attribute definition API on the MemberRepository
					getRepository(index).createAttributeDefinition(attributeDefinition); 
					created = true;
				}
			}
		}
		
		if (created) {
			// add the attribute data into the attribute manager and the map.
			AttributeMetaData attrMeta = new AttributeMetaData( 
				attributeDefinition.getName());
										
			// get the meta data for later
			Map metaData = attributeDefinition.getMetaData();
			short[] memberTypes = (short[]) metaData.get("applicableMemberTypes");
	
			// new up an entry.            
			AttributeCacheEntry entry = new AttributeCacheEntry();
			
			String datatype = (String) metaData.get("datatype");
			attrMeta.setValueType(datatype);
			entry.setAttribute(attrMeta);
									
			boolean[] supportedReposByAttribute = new boolean[repositories.length];
			// Only the repository that received the definition is marked as supporting it. That is
			// 0 when not partitioned, the default dynamic repository when no path is given, or the
			// repository named by path.
			supportedReposByAttribute[index] = true;
			
			entry.setSupportedRepositories(supportedReposByAttribute);
			// The datatype is matched without regard to case, so "MemberIdentifier" and
			// "memberidentifier" both mark the entry as a reference attribute. That flag is what
			// makes the composite conversion rewrite its values.
			if(datatype != null && datatype.toUpperCase().equals("MEMBERIDENTIFIER")){
				entry.setReferenceAttribute(true);
			}
			// build a copy of the definition that holds only the metadata to keep
			AttributeDefinition tempAttrDef = AttributeDefinition.Factory.getInstance();
			// Only name, member types, required types, value length, datatype and multiValued are
			// kept in the cached copy; other metadata is dropped.
			tempAttrDef.setName(attributeDefinition.getName());
			Map tempMetaData = new HashMap();
			// transfer the important metadata
			tempMetaData.put("applicableMemberTypes", metaData.get("applicableMemberTypes"));
			String requiredMT = (String)metaData.get("requiredForMemberTypes");
			if(requiredMT != null) {
				tempMetaData.put("requiredForMemberTypes", requiredMT);
			} 
			String tempValueLength = (String)metaData.get("valueLength");
			if(tempValueLength != null) {
				tempMetaData.put("valueLength", tempValueLength);
			}
			tempMetaData.put("datatype", metaData.get("datatype"));
			String multiValued = (String)metaData.get("multiValued");
			// A definition with no multiValued entry is stored as "1".
			if(multiValued == null) {
				multiValued = "1";
			}
			tempMetaData.put("multiValued", multiValued);

                        tempAttrDef.setMetaData(tempMetaData);
			
			if(memberTypes != null) {
				// Each member type id indexes memberTypeAttrDef directly, so ids must be within
				// that array's bounds. The same entry object is shared by all listed member types.
				for(int i=0; i<memberTypes.length; i++) {
					attributeManager.putAttribute(memberTypes[i], attributeDefinition.getName(), entry);
					// get existing set of anatds
					// add this attributeDefinition to the set
					AttributeDefinitionSet attrDefSet = memberTypeAttrDef[memberTypes[i]];
										
					// The first dynamic definition for a member type starts a new set; later ones
					// are added to it.
					if (attrDefSet == null) {
						attrDefSet = AttributeDefinitionSet.Factory.getInstance();
					}
					
					attrDefSet.add(tempAttrDef);
					// update the anatds in this memberTypeAttrDef structure
					memberTypeAttrDef[memberTypes[i]] = attrDefSet;
				}
			} else {
				// no member types given: register for member types 0 to 3
				attributeManager.putAttribute((short) 0, attributeDefinition.getName(), entry);
				attributeManager.putAttribute((short) 1, attributeDefinition.getName(), entry);
				attributeManager.putAttribute((short) 2, attributeDefinition.getName(), entry);
				attributeManager.putAttribute((short) 3, attributeDefinition.getName(), entry);
			}
				
			// add the attribute definition to the map.
			attrDefMap.put(attributeDefinition.getName(), tempAttrDef);
		
			// update the config file with the new attribute
			try {
				// The whole map, including the new definition, is written to the attributes file.
				this.writeWmmAttributeXML(attrDefMap, configFileName);		
			} catch (WMMException e) {
				// remove the attribute definiiton from the map and rethrow
				attrDefMap.remove(attributeDefinition.getName());
				// Only the attrDefMap entry is removed before rethrowing. The repository
				// definition, the attribute manager entries and the per-type sets already updated
				// are left as they are.
				throw e;
			}
		}
		
		// exit trace
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, 
						   "com.ibm.ws.wmm.MemberRepositoryManager", 
						   "API: createAttributeDefinition(com.ibm.websphere.wmm.datatype.AttributeDefinition attributeDefinition, String path)");
		}

	}
	
	/**
	 * This method generates the corresponding extId of the person account.
	 * 
	 * @param memberDN the dn of of the person account
	 * @param reposIndex the index in the repository config of the associated repository
	 * 
	 * @return the generated extId, or null if none is generated or it could not be stored.
	 */
	private String createFedExtId(String memberDN, int reposIndex) throws WMMException{
		// use this string when throwing exceptions
		String METHODNAME = "createFedExtId";

		
		// Entry trace
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, 
				"com.ibm.ws.wmm.MemberRepositoryManager", 
				METHODNAME);
		}

		
		String extId = null;
		
		// An extId is generated only when the repository is configured for it; otherwise null is
		// returned without any repository call.
		if (repositoryConfigurations[reposIndex].isWmmGenerateExtId()){
			// generate UUID
			extId = uuidGenerator.createUUID(memberDN);
			
			// write UUID and memberDN to the table, return extId 
			boolean isExtIdCreated = getRepository(reposIndex).createExtId(memberDN, extId);
			
			
			// A failed store gives null, the same result as when no extId is generated, so callers
			// cannot tell the two apart.
			if (!isExtIdCreated)
				return null;
		
		}

		
		// exit trace
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, 
				"com.ibm.ws.wmm.MemberRepositoryManager", 
				METHODNAME);
		}
		
		return extId;
	}
	
	/**
	 * This method generates the corresponding UUID of the person account based on member DN 
	 * and external Id. The flow for generating UUID:
	 * <br>1. extId is not null: UUID = uuidGenerator.getUUID(memberDN).
	 * <br>2. extId is null and WMM_GenerateExtId = true: extId = uuidGenerator.getUUID(memberDN), 
	 * 		  which is written to the repository and returned as the UUID.
	 * <br>3. extId is null and WMM_GenerateExtId = false: a WMMSystemException is thrown.
	 * 
	 * @param memberDN The member DN of person account
	 * @param reposIndex Index of the person account repository in the configuration
	 * @param extId The external Id of an account.
	 * 
	 * @return Returns the unqiue identifier.
	 */
	private String createFedUUID(String memberDN, int reposIndex, String extId) throws WMMException 
	{
		// use this string when throwing exceptions
		String METHODNAME = "String createFedUUID(String memberDN, int reposIndex, String extId)";
		
		// Entry trace
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, 
				"com.ibm.ws.wmm.MemberRepositoryManager", 
				"String createFedUUID(String memberDN, int reposIndex, String extId)",
				WMMMessageHelper.generateMsgParms(memberDN, new Integer(reposIndex), extId));
		}

		String uuid = null;
		
		// With no extId and generation enabled, the generated id is stored as the extId and also
		// returned as the unique id, so both are equal. With generation disabled, a missing extId
		// is an error.
		if (extId == null){
			 if (repositoryConfigurations[reposIndex].isWmmGenerateExtId()) {
				extId = uuidGenerator.getUUID(memberDN);
				getRepository(reposIndex).createExtId(memberDN, extId);

				uuid = extId;
			 } else {
				throw new WMMSystemException("_ERR_EXT_ID_NOT_RETURNED", 
	 					   "com.ibm.ws.wmm.MemberRepositoryManager",
	 					   "String createFedUUID(String memberDN, int reposIndex, String extId)");
			 }	
		} else {
			// When an extId already exists, the unique id is derived from the DN alone and the
			// extId is kept as given.
			uuid = uuidGenerator.getUUID(memberDN);  
		}

		// add the entry into the federation table
		if(EJBInitializer) {
			
			// The row links the unique id to the repository UUID and extId;
			// convertMemberReferenceAttributes later reads it back by unique id.
			federationAdapter.create(this.getMemberTypeFromMemberDN(memberDN), uuid, repositoryConfigurations[reposIndex].getUUID(), extId);
			
		}
		
		// exit trace
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, 
				"com.ibm.ws.wmm.MemberRepositoryManager", 
				"String createFedUUID(String memberDN, int reposIndex, String extId)",
				WMMMessageHelper.generateMsgParms(uuid));
		}
		
		return uuid;
	}










	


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
            RDN = RDN + RDNAttrTypes[i] + "=" + Rdn.escapeValue(RDNAttrValues[i]);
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







	

	/**
	 * Get all of the ancestor identifiers that are found in a hierarchy from
	 * the given entity to a root node.
	 * 
	 * @param memberId
	 *            is the entity whose ancestors will be returned. Depending on
	 *            the "type" that the identifier belongs to, the implementation
	 *            will use either the member's uniqueId or its distinguished
	 *            name (DN). If the DN is the identifier type, the DN may be
	 *            fully qualified (i.e. include the DNSuffix) or it may be a
	 *            partial DN (i.e. excluding the DNSuffix).
	 * @param scope
	 *            indicates whether only the direct parents or all ancestors
	 *            should be found.
	 * @param idType
	 *            specifies the identifier type to use when returning the
	 *            ancestors (member unique id or member DN).
	 * @return a possibly empty list of ancestor identifiers, as a
	 *         MemberIdentifierList object.
	 * @exception WMMException
	 *                on any internal problem that occurred.
	 */
	public MemberIdentifierList getAncestorIdentifiers(
			MemberIdentifier memberId, short scope, short idType)
			throws WMMException {
		final String METHODNAME = "API: MemberIdentifierList getAncestorIdentifiers(MemberIdentifier id, short scope, short returnedIdType)";
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager",
					METHODNAME, WMMMessageHelper.generateMsgParms(memberId,
							new Short(scope), new Short(idType)));
		}

		if (memberId == null) {
			throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT",
					"com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
					WMMMessageHelper.generateMsgParms("memberId"));
		}

		// // the return may be an empty list
		MemberIdentifierList memberIds = null;

		// // Format the memberDN, i.e. combine with suffix
		memberId.formatMemberDN();

		/*
		 * The root node and other nodes have no ancestors.
		 */
		if (memberId.getMemberDN() != null) {
			String membershipDN = memberId.getMemberDN();

			if (isRootNode(membershipDN)) {
				// A root node or a node has no ancestors. An empty list is returned without
				// calling any repository.
				return new MemberIdentifierArrayList(0);
			} else if (isNode(membershipDN)) {
				memberIds = new MemberIdentifierArrayList(0);
				return memberIds;
			}
		}

		// The requested id type is mapped to the type the repository understands before any
		// repository is chosen.
		short unqId = getRepositoryReturnIdType(idType);

		if (memberId == null) {
			throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT",
					"com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
		}

		// // Determine the target repository
		ExternalMemberIdentifier targetForUniqueId = null;
		MemberRepository repository = null;
		// Stays 0 unless partitioning selects another repository, so the default mode always
		// queries the first repository.
		int repOfTarget = 0;
		String repId = null;

		if (horizontalPartitioning) {
			String fedId = null;

			// // Get Federation Id
			if (memberId.getIdentifierType() == 0) {
				String memberDN = memberId.getMemberDN();

				if (isNode(memberDN) == false) {
					repOfTarget = getTargetRepository(memberDN);
					repId = repositoryConfigurations[repOfTarget].getUUID();

					// // get extId from repository
					fedId = getRepository(repOfTarget).getExtId(memberDN);

					if (fedId != null) {
						// Trimmed before the lookup so the same string is used as the lookup key
						// and as the key read back from the returned map.
						fedId = fedId.trim();
						List extIds = new Vector();
						extIds.add(fedId);

						// // get uuid from federation table
						Map<?, ?> mapUniqIds = federationAdapter.lookup(repId,
								extIds);
						// // uniqId is null or empty, create it.
						String uniqId = (String) mapUniqIds.get(fedId);
						// Registers a federation entry when none exists. The result is not kept,
						// because fedId already holds the external id the repository expects.
						if (uniqId == null || uniqId.length() == 0) {
							createFedUUID(memberDN, repOfTarget, fedId);
						}

					} else {
						// // create default extId and uniqId = extId
						fedId = createFedUUID(memberDN, repOfTarget, null);
					}
				}
			} else {
				// // id type is MemberUniqueId, get record from federation
				// table
				Map<?, ?> targetRecord = null;

				try {
					targetRecord = federationAdapter.get(
							memberId.getMemberUniqueId(), null);
				} catch (MemberNotFoundException mnfe) {
					throw mnfe;
				}

				// // get target repository instance
				repId = (String) targetRecord.get("repositoryId"); //$NON-NLS-1$
				repOfTarget = getTargetRepositoryByRepositoryId(repId);

				// // get extId
				fedId = (String) targetRecord.get("extId"); //$NON-NLS-1$
			}

			// // Now get external id using member DN and extId
			ExternalMemberIdentifierFactory factory = ExternalMemberIdentifier.Factory;
			// In partitioned mode the repository receives the federation external id, not the
			// caller's unique id.
			targetForUniqueId = factory.getInstance(memberId.getMemberDN(), fedId);

		} else {
			// //Default behaviour
			ExternalMemberIdentifierFactory factory = ExternalMemberIdentifier.Factory;
			// Without partitioning the caller's unique id is passed on unchanged as the external
			// id.
			targetForUniqueId = factory.getInstance(memberId.getMemberDN(), memberId.getMemberUniqueId());
		}
		/*
		 * The ExternalMemberIdentifier's should now be set. Make the call.
		 */
		repository = getRepository(repOfTarget);
		// Re-read here because the default branch never sets repId, and the partitioned loop below
		// needs it for federation lookups.
		repId = repositoryConfigurations[repOfTarget].getUUID();
		ExternalMemberIdentifierList resultExternal = repository
				.getAncestorIdentifiers(targetForUniqueId, scope, unqId);

		if (resultExternal != null && resultExternal.size() > 0) {
			// memberIds stays null when the repository returns nothing, so every add below runs
			// only on a non-empty result; the empty case is created further down.
			memberIds = new MemberIdentifierArrayList(resultExternal.size() + 2);
		}

		if (resultExternal != null) {
			if (horizontalPartitioning) {
				// For id type 0 only the DN is copied; the unique id of each result is left unset.
				if (idType == 0) {
					for (int index = 0; index < resultExternal.size(); index++) {
						MemberIdentifierFactory factory = MemberIdentifier.Factory;
						MemberIdentifier tmpId = factory.getInstance();
						tmpId.setMemberDN(resultExternal.get(index)
								.getMemberDN());
						memberIds.add(tmpId);
					}
				} else {
					for (int index = 0; index < resultExternal.size(); index++) {
						ExternalMemberIdentifier externalId = resultExternal
								.get(index);
						String dn = externalId.getMemberDN();
						String uniqueId = null;

						// Node DNs are not looked up in the federation table; the DN itself serves
						// as the unique id.
						if (isNode(dn) == false) {
							String extId = externalId.getMemberExtId();

							if (extId != null) {
								extId = extId.trim();
								List extIds = new Vector();
								extIds.add(extId);
								// // get uuid from federation table
								Map<?,?> mapUniqIds = federationAdapter.lookup(
										repId, extIds);
								// // uniqId is null or empty, create it.
								uniqueId = (String) mapUniqIds.get(extId);
								// A repository member with no federation entry yet gets one
								// created here, and the new unique id is returned in its place.
								if (uniqueId == null || uniqueId.length() == 0) {
									uniqueId = createFedUUID(dn, repOfTarget,
											extId);
								}
							} else {
								// // create default extId and uniqId = extId
								extId = uniqueId = createFedUUID(dn,
										repOfTarget, null);
							}

						} else {
							uniqueId = dn;
						}

						MemberIdentifierFactory factory = MemberIdentifier.Factory;
						memberIds.add(factory.getInstance(dn, uniqueId));
					}
				}
			} else {
				for (int index = 0; index < resultExternal.size(); index++) {
					MemberIdentifierFactory factory = MemberIdentifier.Factory;
					// Without partitioning the repository's external id is returned directly as
					// the unique id.
					memberIds.add(factory.getInstance(
							resultExternal.get(index).getMemberDN(),
							resultExternal.get(index).getMemberExtId()));
				}
			}
		}

		// When the repository reports no ancestors, the parent DN of the member is returned as the
		// single ancestor, so the result is never empty past this point.
		if (memberIds == null || memberIds.size() == 0) {
			if (memberIds == null) {
				memberIds = new MemberIdentifierArrayList(2);
			}

			MemberIdentifierFactory factory = MemberIdentifier.Factory;
			MemberIdentifier memIdParent = factory.getInstance();
			String parentDN = memberId.getMemberDN();

			// A member given only by unique id has no DN yet. Without partitioning it is resolved
			// in repository 0 using the caller's unique id; with partitioning the federation
			// record supplies both the repository index and that repository's external id.
			if (parentDN == null) {
				String uniqId = memberId.getMemberUniqueId();
				int repIndex = 0;

				// // We need repository index for get DN (getMemberDN)
				if (horizontalPartitioning) {
					// // Get mapped uniqId
					FederationMember fedMember = getFederationMember(memberId);
					repIndex = fedMember.getRepositoryIndex();
					uniqId = fedMember.getMemberExtId();
				}

				parentDN = getRepository(repIndex).getMemberDN(uniqId);
			}

			/*
			 * No ancestors found: return the parent DN of the member.
			 */
			memIdParent.setMemberDN(MemberDNHelper.getParentDN(parentDN));
			// The parent gets its DN as its unique id too, the same convention used for node DNs
			// in the loop above.
			memIdParent.setMemberUniqueId(MemberDNHelper.getParentDN(parentDN));
			memberIds.add(memIdParent);
		}

		/*
		 * For scope 1 the ancestor nodes are added to the list as well.
		 */
		if (scope == 1) {
			// Only scope 1 adds node ancestors, and they are resolved against the same repository
			// index used for the query.
			addNodeAncestors(memberIds, repOfTarget);
		}

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager",
					METHODNAME, memberIds);
		}

		return memberIds;
	}

	/**
	 * Gets the attribute data types.
	 * 
	 * @param path
	 *            the repository id, or null for the data types supported
	 *            overall.
	 * @return the set of attribute data types
	 */
	public StringSet getAttributeDatatypes(String path) throws WMMException {
		final String METHODNAME = "API: StringSet getAttributeDatatypes(String)";
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager",
					METHODNAME, WMMMessageHelper.generateMsgParms(path));
		}

		int repositoryIndex = 0;
		// path is a repository id and is resolved to an index before branching; null selects the
		// overall data.
		if (path != null) {
			repositoryIndex = getTargetRepositoryByRepositoryId(path);
		}

		StringSet datatypes = null;

		if (path == null) {
			// The shared field itself is returned, so callers see the same set on every call.
			datatypes = supportedDataTypes;

			if (WMMTrace.isLoggable(4L)) {
				WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager",
						METHODNAME, WMMMessageHelper.generateMsgParms(datatypes));
			}
			return datatypes;

		} else {
			datatypes = getRepository(repositoryIndex).getAttributeDatatypes();

			if (WMMTrace.isLoggable(4L)) {
				WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager",
						METHODNAME, WMMMessageHelper.generateMsgParms(datatypes));
			}

			return datatypes;
		}
	}

	public AttributeDefinition getAttributeDefinition(String property,
			String path) throws RemoteException, WMMException {
		final String METHODNAME = "API: AttributeDefinition getAttributeDefinition(String astrAttributeName, String path)";
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager",
					METHODNAME, WMMMessageHelper.generateMsgParms(property,
							path));
		}

		AttributeDefinition attrDef = null;
		int repositoryIndex = 0;
		if (path != null) {
			repositoryIndex = getTargetRepositoryByRepositoryId(path);
		}

		if (path == null) {
			// With no path the global definition map is used; an unknown name throws
			// AttributeNotDefinedException after the exit trace is written.
			attrDef = (AttributeDefinition) attrDefMap.get(property);

			if (WMMTrace.isLoggable(4L)) {
				WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager",
						METHODNAME, WMMMessageHelper.generateMsgParms(attrDef));
			}

			if (attrDef == null) {
				throw new AttributeNotDefinedException(
						"_ERR_ATTRIBUTE_NOT_DEFINED", "com.ibm.ws.wmm.MemberRepositoryManager",
						METHODNAME, WMMMessageHelper.generateMsgParms(property));
			}

			return attrDef;

		} else {

			// The repository is asked first. The look-aside repository is consulted only when the
			// repository has no definition.
			attrDef = getRepository(repositoryIndex).getAttributeDefinition(
					property);
			if (attrDef == null) {
				if (isLookAside()) {
					attrDef = lookAsideRepository.getAttributeDefinition(property);
				}
				if (attrDef == null) {
					throw new AttributeNotDefinedException(
							"_ERR_ATTRIBUTE_NOT_DEFINED",
							"com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
							WMMMessageHelper.generateMsgParms(property));
				}
			}

			if (WMMTrace.isLoggable(4L)) {
				WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager",
						METHODNAME, WMMMessageHelper.generateMsgParms(attrDef));
			}

			return attrDef;
		}
	}

	/**
	 * Get a set of all the attribute definitions that are defined for the given
	 * membership type.
	 * 
	 * @param memberType
	 *            Identifies the member type for which attribute definitions are
	 *            requested.
	 * @param path
	 *            the repository id, or null for the overall definitions.
	 * @return A set of all the attribute definitions that are defined for the
	 *         given membership type.
	 */
	public AttributeDefinitionSet getAttributeDefinitions(short memberType,
			String path) throws WMMException {
		final String METHODNAME = "API: AttributeDefinitionSet getAttributeDefinitions(short memberType, String path)";
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager",
					METHODNAME, WMMMessageHelper.generateMsgParms(new Short(
							memberType), path));
		}

		AttributeDefinitionSet attrDefs = null;
		int repositoryIndex = 0;
		if (path != null) {
			repositoryIndex = getTargetRepositoryByRepositoryId(path);
		}

		if (path == null) {
			// memberType is used directly as an array index, so a negative or too large value
			// throws ArrayIndexOutOfBoundsException.
			attrDefs = memberTypeAttrDef[memberType];

			if (WMMTrace.isLoggable(4L)) {
				WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager",
						METHODNAME, WMMMessageHelper.generateMsgParms(attrDefs));
			}

			return attrDefs;
		}

		else {
			attrDefs = getRepository(repositoryIndex)
					.getAttributeDefinitions(memberType);
			if (isLookAside()) {
				// Look-aside definitions are merged into the set the repository returned, so the
				// result holds both.
				attrDefs.addAll(lookAsideRepository
						.getAttributeDefinitions(memberType));
			}
			if (WMMTrace.isLoggable(4L)) {
				WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager",
						METHODNAME, WMMMessageHelper.generateMsgParms(attrDefs));
			}

			return attrDefs;
		}
	}

	/**
	 * Obtain the configuration data.
	 * 
	 * @return The ConfigurationData object.
	 * @exception WMMException
	 *                indicates an internal failure occurred while processing
	 *                this request.
	 */
	public ConfigurationData getConfigurationData() throws WMMException {
		final String METHODNAME = "API: getConfigurationData()";
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager",
					METHODNAME);
		}

		// Returns the held configuration object itself, not a copy.
		ConfigurationData brain = configData;

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager",
					METHODNAME, WMMMessageHelper.generateMsgParms(brain));
		}

		return brain;
	}

	/**
	 * Get all of the identifiers for the entities that are descendants in the
	 * hierarchy of the given entity.
	 * 
	 * @param memberId
	 *            is the entity whose descendants will be returned. Depending on
	 *            the "type" that the identifier belongs to, the implementation
	 *            will use either the member's uniqueId or its distinguished
	 *            name (DN). If the DN is the identifier type, the DN may be
	 *            fully qualified or it may be a partial DN.
	 * @param scope
	 *            indicates whether only the direct children or all
	 *            descendants should be found.
	 * @param idType
	 *            specifies the identifier type to use when returning the
	 *            descendants (member unique id or member DN).
	 * @param returnMemberTypes
	 *            allows for the caller to specify the types of members that
	 *            should be returned.
	 * @return a possibly empty set of all descendants.
	 * @exception WMMException
	 *                on any internal problem that occurred.
	 */
	public MemberIdentifierSet getDescendantIdentifiers(
			MemberIdentifier memberId, short scope, short idType,
			short[] returnMemberTypes) throws WMMException {
		final String METHODNAME = "API: MemberIdentifierSet getDescendantIdentifiers(MemberIdentifier memberId, short scope, short returnedIdType, short[] returnedMemberTypes)";
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager",
					METHODNAME, WMMMessageHelper.generateMsgParms(memberId,
							new Short(scope), new Short(idType),
							WMMTraceHelper.printShortArray(returnMemberTypes)));
		}

		if (memberId == null) {
			throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT",
					"com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
					WMMMessageHelper.generateMsgParms("memberId"));
		}

		// // Format the member DN
		memberId.formatMemberDN();

		// // Map the requested id type to the repository's id type
		short unqId = getRepositoryReturnIdType(idType);

		// // the return may be an empty set
		MemberIdentifierSetFactory factory = com.ibm.websphere.wmm.datatype.MemberIdentifierSet.Factory;
		MemberIdentifierSet memberIds = factory.getInstance();

		if (memberId.getMemberDN() != null) {
			/*
			 * Query each repository that holds nodes below the base and
			 * aggregate the results.
			 */
			List<?>[] nodesBelow = getNodesBelow(memberId.getMemberDN());

			// A null result means the DN lies under no known node. Control falls through to the
			// single-repository lookup below.
			if (nodesBelow != null) {
				for (int repIndex = 0; repIndex < nodesBelow.length; repIndex++) {
					List<?> dnsForRepository = nodesBelow[repIndex];

					// The array is indexed by repository index. Repositories with no nodes under
					// the base are skipped and never queried.
					if (dnsForRepository.size() > 0) {
						ExternalMemberIdentifierSetFactory factory2 = ExternalMemberIdentifierSet.Factory;
						ExternalMemberIdentifierSet reposExtMemberIds = factory2.getInstance();
						int dnIndex;

						for (dnIndex = 0; dnIndex < dnsForRepository.size(); dnIndex++) {
							String node = (String) dnsForRepository
									.get(dnIndex);
							ExternalMemberIdentifierSetFactory factory3 = ExternalMemberIdentifierSet.Factory;
							ExternalMemberIdentifierSet memberIdSet = factory3.getInstance();

							/*
							 * When the base is the root node, the nodes
							 * themselves are returned as well.
							 */
							if (isRootNode(memberId.getMemberDN())) {
								ExternalMemberIdentifierFactory factory4 = ExternalMemberIdentifier.Factory;
								// // use node for both dn and extId
								memberIdSet.add(factory4.getInstance(node, node));
							}

							// For the root base and any scope other than 1, only the nodes
							// themselves are returned; otherwise each node is also searched in its
							// repository.
							if ((scope == 1) || !isRootNode(memberId.getMemberDN())) {
								MemberRepository reposAdapter = getRepository(repIndex);
								ExternalMemberIdentifierFactory factory5 = ExternalMemberIdentifier.Factory;
								memberIdSet.addAll(reposAdapter
										.getDescendantIdentifiers(factory5.getInstance(node,	null),
												scope, unqId, returnMemberTypes));
							}

							// // Add members to result
							reposExtMemberIds.addAll(memberIdSet);
						}

						// Conversion happens per repository because mapping external ids back to
						// member ids depends on the repository index.
						MemberIdentifierSet reposMemberIds = getMemberIdsFromExtMemberIds(reposExtMemberIds,
								repIndex, idType);
						memberIds.addAll(reposMemberIds);
					}
				}

				return memberIds;
			}
		}

		/*
		 * Otherwise, the member id must be looked up with federation repository
		 * for repository identifier.
		 */
		FederationMember fedMem = getFederationMember(memberId);
		int repIndex = fedMem.getRepositoryIndex();

		// // Only query repository that the entity resides
		ExternalMemberIdentifierSet reposExtMemberIds = getRepository(repIndex).
				getDescendantIdentifiers(fedMem, scope, unqId, returnMemberTypes);

		// // Using externalMember Id set, get its member id set
		memberIds = getMemberIdsFromExtMemberIds(reposExtMemberIds, repIndex, idType);

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
					WMMMessageHelper.generateMsgParms(memberIds));
		}

		return memberIds;
	}

	/**
	 * For LDAP repository, get the external DN for the given member
	 */
	public String getExternalDN(MemberIdentifier memberId)
			throws RemoteException, WMMException {
		final String METHODNAME = "API: getExternalDN(MemberIdentifier)";

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager",
					METHODNAME, WMMMessageHelper.generateMsgParms(memberId));
		}

		if (memberId == null) {
			throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT",
					"com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
					WMMMessageHelper.generateMsgParms("memberId"));
		}

		// The target repository is chosen from the member DN, so a member given only by unique id
		// has nothing to route on.
		int repIdx = getTargetRepository(memberId.getMemberDN());
		MemberRepository repository = getRepository(repIdx);
		String DN = null;

		// Only an LDAP adapter can map to an external DN; every other repository yields null.
		if (repository instanceof LdapAdapter) {
			DN = ((LdapAdapter) repository).getLdapRepository().getDN(
					memberId.getMemberDN());
		} else {
			DN = null;
		}

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager",
					METHODNAME);
		}

		return DN;
	}








    /**
     * Resolves an API identifier to its owning repository, external id and unique id; may create
     * federation entries as a side effect.
     */
    private FederationMember getFederationMember(MemberIdentifier memberId) throws WMMException {

        String METHODNAME = "getFederationMember";
        FederationMember fedMember = null;

         int targetRepositoryIndex = 0;
         String repositoryId = null;

        String memberDN = memberId.getMemberDN();
        String memberUUID = memberId.getMemberUniqueId();

        if ( horizontalPartitioning ) 
        {
            short memberType = 0x0000;
            // A unique id wins over a DN. The DN is then re-read from the owning repository, so
            // any DN on the incoming identifier is not used.
            if ( memberUUID != null ) 
            {
                // The federation entry supplies the member type, owning repository id and external
                // id, e.g. "repositoryId" selects the repository index used for the DN lookup.
                Map memberFedData = federationAdapter.get(memberUUID, null);

                memberType = MemberTypeHelper.getMemberTypeFromAbbrName((String)memberFedData.get("memberType"));

                repositoryId = (String)memberFedData.get("repositoryId");
                String extId = (String)memberFedData.get("extId");
                
                targetRepositoryIndex = getTargetRepositoryByRepositoryId(repositoryId);
                memberDN = getRepository(targetRepositoryIndex).getMemberDN(extId);
                
                fedMember = new FederationMember(memberType, memberUUID, repositoryId, extId, memberDN, targetRepositoryIndex);
            } 
            else if (memberDN != null)
            {

                //if MembershipDN is a Node DN, don't try to get repository Index
                if (isNode(memberDN))
                {
                    targetRepositoryIndex = 0;
                    //Get Type from Dn, at this moment, only node will get here.
                    memberType = getMemberTypeFromMemberDN(memberDN);
                    fedMember = new FederationMember(memberType, null, null, null, memberDN, targetRepositoryIndex);
                }
                else
                {
                    targetRepositoryIndex = getTargetRepository(memberDN);
                    repositoryId = repositoryConfigurations[targetRepositoryIndex].getUUID();
                    //Get Type from Dn
                    memberType = getMemberTypeFromMemberDN(memberDN);
                    
                    String extId = getRepository(targetRepositoryIndex).getExtId(memberDN).trim();
                    if ( extId != null ) {
                        List extIdList = new ArrayList(1);
                        extIdList.add(extId);
                        Map fedMap = federationAdapter.lookup(repositoryId, extIdList);
                        memberUUID = (String)fedMap.get(extId);
                        // No federation entry yet for this external id, so one is created and its
                        // unique id used.
                        if ( memberUUID == null ||  memberUUID.length() == 0 )
                        {
                            memberUUID = createFedUUID(memberDN, targetRepositoryIndex, extId);
                        }
                    } else {
                        memberUUID = createFedUUID(memberDN, targetRepositoryIndex, null);
                        extId = memberUUID;
                    }
                    
                    fedMember = new FederationMember(memberType, memberUUID, repositoryConfigurations[targetRepositoryIndex].getUUID(), extId, memberDN, targetRepositoryIndex);
                }
            } 
            else
            {
                // Neither a unique id nor a DN was supplied, so the member cannot be located.
                throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND", 4L,"com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(memberId) );
            }
        } 
        else 
        {
            // Without partitioning every member is built for repository 0 with type 4, using the
            // unique id as both unique id and external id.
            fedMember = new FederationMember( (short) 4, memberUUID, repositoryConfigurations[0].getUUID(),  memberUUID, memberDN, 0);
        }

        return fedMember;
    }


    /**
     * Queries every group repository configured for the member's repository, merges the results
     * and converts them to API identifiers, recursing for nested groups when the scope asks for
     * them.
     */
    private MemberIdentifierSet getGroupIdentifiersForMember(
        ExternalMemberIdentifier extMemberId,
        ExternalMemberIdentifier baseExtId, 
        GroupScope scope, 
        short repositoryReturnIdType,
        boolean excludeSameRepository )
        throws WMMException
    {
        final String METHODNAME = "MemberIdentifierSet getGroupIdentifiersForMember(MemberIdentifier id, MemberIdentifier baseId, GroupScope scope, short returnedIdType. boolean)";
    
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(extMemberId, baseExtId, scope, new Short( repositoryReturnIdType )) );
        }


        String baseDN = null;
        if ( baseExtId != null ) {
            baseDN = baseExtId.getMemberDN();
        }

        int reposIndex = 0;
        if ( horizontalPartitioning )
        {
            if ( extMemberId.getRepositoryId() != null ) {
                reposIndex = getTargetRepositoryByRepositoryId(extMemberId.getRepositoryId());
            }
            else
            {
                reposIndex = getTargetRepository(extMemberId.getMemberDN());
                // Writes the resolved id back onto the caller's identifier, so the repository
                // calls below and groupReposId further down see it.
                extMemberId.setRepositoryId(repositoryConfigurations[reposIndex].getUUID() );
            }
        }

        ExternalMemberIdentifierSet setExt = null;
        
        Iterator reposIter = repositoryConfigurations[reposIndex].getGroupRepositories().iterator();
        boolean shouldCheck = baseDN != null && !baseDN.equalsIgnoreCase("");// not check when baseDN is "" or null
        boolean processUsingRespository = true;
        while ( reposIter.hasNext() )
        {
            int groupReposIndex = getTargetRepositoryByRepositoryId((String) reposIter.next());
            // Set on recursive calls so a nested lookup skips the repository that produced the
            // group; the member's own repository is still searched on the top-level call.
            if ( excludeSameRepository && groupReposIndex == reposIndex ) {
                continue;
            }
            
            // With a non-empty base DN, a group repository is used only when that DN ends with one
            // of its node suffixes. Only baseDN is lower-cased, so a node entry matches only if it
            // is already lower case. Without a base DN, every group repository is used.
            if ( shouldCheck ) //if baseDN is "" or null, this check should not be performed
            {
                processUsingRespository=false;
                String [] nodes = repositoryConfigurations[groupReposIndex].getWmmNodesForComparsion();
                for (int i=0; i < nodes.length; i++)
                {
                    if (baseDN.toLowerCase().endsWith(nodes [i]))
                    {
                        processUsingRespository=true;
                        break;
                    }
                }
            }   
            
            if (!processUsingRespository) continue;
            
            // The first non-null result becomes the accumulator and later results are merged into
            // it, so the set returned by the first repository is itself extended. A null from an
            // earlier repository leaves the slot open for the next one.
            if ( setExt == null ) {
                setExt = getRepository(groupReposIndex).getGroupIdentifiersForMember(extMemberId, baseExtId, scope, repositoryReturnIdType);
            }
            else
            {
                ExternalMemberIdentifierSet tempMbrIdSet = getRepository(groupReposIndex).getGroupIdentifiersForMember(extMemberId, baseExtId, scope, repositoryReturnIdType);
                if ( tempMbrIdSet != null ) {
                    setExt.addAll(tempMbrIdSet);
                }
            }
        }

        MemberIdentifierSet set = null;

        if (setExt != null && setExt.size() > 0)
        {
            // Pre-sized to the direct results only; nested results added below can grow it
            // further.
            set = MemberIdentifierSet.Factory.getInstance(setExt.size() );

            ExternalMemberIdentifierIterator iter = setExt.iterator();

            if ( horizontalPartitioning )
            {
                // Compares the repository-level id type; the public getGroupMemberIdentifiers
                // branches on the caller's returnedIdType instead.
                if (repositoryReturnIdType == 0)
                {
                    while ( iter.hasNext() )
                    {
                        MemberIdentifier aMemberId = MemberIdentifier.Factory.getInstance();
                        ExternalMemberIdentifier extMbrId = iter.next();
                        aMemberId.setMemberDN(extMbrId.getMemberDN());
                        set.add(aMemberId);

                        // nested groups are collected from the other repositories
                        if (scope != null && scope.getGroupMembershipScope() == 1)
                        {
                            set.addAll(getGroupIdentifiersForMember(extMbrId, baseExtId, scope, repositoryReturnIdType, true) );
                        }
                    }
                }
                else
                {
                    MemberIdentifier member = null;
                    // Starts as the queried member's repository, which is already resolved above
                    // when partitioning is on.
                    String groupReposId = extMemberId.getRepositoryId();
                    while ( iter.hasNext() )
                    {
                        ExternalMemberIdentifier aExtMemberId = iter.next();
                        String aDN = aExtMemberId.getMemberDN();
                        String aExtId = aExtMemberId.getMemberExtId().trim();
                        // The group's repository is taken from its repository id, then from its
                        // DN, and only then from the queried member's repository.
                        if ( aExtMemberId.getRepositoryId() != null ) {
                            reposIndex = getTargetRepositoryByRepositoryId(aExtMemberId.getRepositoryId());
                            groupReposId = aExtMemberId.getRepositoryId();
                        } else if (aExtMemberId.getMemberDN() != null) {
                            reposIndex = getTargetRepository(aExtMemberId.getMemberDN());
                            groupReposId = repositoryConfigurations[reposIndex].getUUID();
                        } else {
                            reposIndex = getTargetRepositoryByRepositoryId(extMemberId.getRepositoryId());
                            groupReposId = extMemberId.getRepositoryId();
                        }
                        
                        String uuid = null;

                        // The federation lookup takes a list and returns a map keyed by external
                        // id; a missing or empty entry is created on the spot, so every returned
                        // identifier carries a unique id.
                        if ( aExtId != null ) {
                            List extIdList = new Vector();
                            extIdList.add(aExtId);
                            Map fedMap = federationAdapter.lookup(groupReposId, extIdList);
                            uuid = (String)fedMap.get(aExtId);
                            if ( uuid == null ||  uuid.length() == 0 )
                            {
                                uuid = createFedUUID(aDN, reposIndex, aExtId);
                            }
                        } else {
                            uuid = createFedUUID(aDN, reposIndex, null);
                            aExtId = uuid;
                        }

                        member = MemberIdentifier.Factory.getInstance(aDN, uuid);
                        set.add(MemberIdentifier.Factory.getInstance(aDN, uuid));

                        // nested groups are collected from the other repositories, unless a base DN restricts the search
                        if (scope != null && scope.getGroupMembershipScope() == 1 && !shouldCheck)
                        {

                            MemberIdentifierSet nestedSet = getGroupIdentifiersForMember(aExtMemberId, baseExtId, scope, repositoryReturnIdType, true);
                            if ( nestedSet != null ) {
                                set.addAll(nestedSet);
                            }
                        }
                    }
                }
            }
            else
            {

                // Without partitioning the external id is returned as the unique id, matching
                // getFederationMember, which stores the same value in both.
                while ( iter.hasNext() )
                {
                    ExternalMemberIdentifier member = iter.next();
                    set.add(MemberIdentifier.Factory.getInstance(member.getMemberDN(), member.getMemberExtId() ) );
                }

            }

            if (WMMTrace.isLoggable(4L)) {
                WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME );
            }

            return set;
        }

        // An empty set rather than null is returned when nothing is found, so callers can merge
        // into it.
        set = MemberIdentifierSet.Factory.getInstance();
        if (WMMTrace.isLoggable(1L)) {
                        WMMTrace.trace(1L,"com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
                                "no group members found for member "+ extMemberId+" with base id of "+baseExtId );

        }
        return set;

    }

    /**
     * <code>getGroupIdentifiersForMember</code> retrieves the group identifiers for the specified member.
     * The scope parameter may be used to control the retrieval of nested group identifiers.
     * The base identifier parameter indicates the starting point in the containment hierarchy.
     *
     * @param id    the identifier representing the group member.
     * @param baseId    the identifier representing a starting point in the group membership hierarchy.
     * @param scope    the GroupScope object representing the scope information for group membership retrieval.
     * @param returnedIdType    the requested Id type.
     * @return MemberIdentifierSet    an <code>MemberIdentifierSet</code> object of Member Identifiers.
     * @exception com.ibm.websphere.wmm.exception.WMMException if a general data access exception occurs.
     * @exception com.ibm.websphere.wmm.exception.InvalidArgumentException if the id is null.
     * @exception com.ibm.websphere.wmm.exception.MemberNotFoundException if the id cannot not be found.
     */
    public MemberIdentifierSet getGroupIdentifiersForMember(MemberIdentifier id, MemberIdentifier baseId, GroupScope scope, short returnedIdType) throws WMMException {

        final String METHODNAME = "API: MemberIdentifierSet getGroupIdentifiersForMember(MemberIdentifier id, MemberIdentifier baseId, GroupScope scope, short returnedIdType)";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(id,baseId, scope, new Short(returnedIdType)) );
        }

        MemberIdentifierSet memberIds = null;
        if (id  == null) {
            throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT",
                 "com.ibm.ws.wmm.MemberRepositoryManager",METHODNAME, WMMMessageHelper.generateMsgParms("memberId") );
        }
        // Runs before getFederationMember, which reads the DN from this same object.
        id.formatMemberDN();
        
        ExternalMemberIdentifier extMemberId = getFederationMember(id);
        ExternalMemberIdentifier baseExtId = null;
        if ( baseId != null ) {
            baseId.formatMemberDN();
            baseExtId = getFederationMember(baseId);
        }
        
        // The API id type is translated once here; only the repository form is passed down.
        short repositoryReturnIdType = this.getRepositoryReturnIdType(returnedIdType);        
        
        memberIds = getGroupIdentifiersForMember(extMemberId, baseExtId, scope, repositoryReturnIdType, false );
        
	    // The extension sees the computed set and the original id; whatever it returns is merged
	    // into the same set.
	    if (sgExtension != null ) {
            MemberIdentifierSet dgMemberIds = sgExtension.addGroupIdentifiers(id,memberIds);
            if ( dgMemberIds != null ) {
                memberIds.addAll(dgMemberIds);
            }
            
        }
        
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(memberIds) );
        }
        
        return memberIds;
    }

    /**
     * <code>getGroupMemberIdentifiers</code> retrieves the member identifiers for the specified group.
     * The scope parameter may be used to control the retrieval of nested group members.
     * The return type parameter indicates the type of IDs returned.
     *
     * @param id    the identifier representing the group.
     * @param scope    the GroupScope object representing the scope information for membership retrieval
     * @param returnedIdType    the requested Id type.
     * @param returnedMemberTypes    the requested member types.
     * @return MemberIdentifierSet    an <code>MemberIdentifierSet</code> object of group members.
     * @exception com.ibm.websphere.wmm.exception.WMMException if a general data access exception occurs.
     * @exception com.ibm.websphere.wmm.exception.InvalidArgumentException if the id is null.
     * @exception com.ibm.websphere.wmm.exception.MemberNotFoundException if the id cannot not be found.
     * @exception com.ibm.websphere.wmm.exception.MemberTypeNotSupportedException if the id refers to a member
     *             type that is not supported
     */
    public MemberIdentifierSet getGroupMemberIdentifiers(MemberIdentifier id, GroupScope scope,
        short returnedIdType, short[] returnedMemberTypes) throws WMMException {
        
        final String METHODNAME = "API: MemberIdentifierSet getGroupMemberIdentifiers(MemberIdentifier id, GroupScope scope, short returnedIdType, short[] returnedMemberTypes)";
        
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(id, scope, new Short(returnedIdType), 
                                WMMTraceHelper.printShortArray(returnedMemberTypes)) );
        }
        
        if (id == null)
            throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT", "com.ibm.ws.wmm.MemberRepositoryManager",METHODNAME, WMMMessageHelper.generateMsgParms("groupId") );

        id.formatMemberDN();
        
        // A null scope is replaced with one whose both scopes are 0, so later scope reads need no
        // null check.
        if (scope == null) {
            scope = GroupScope.Factory.getInstance();
            scope.setGroupMembershipScope((short) 0);
            scope.setMembershipHierarchyScope((short) 0);
        }

        FederationMember fedMember = getFederationMember(id);
        // Only member types 1 and 4 may be queried for members. Without partitioning
        // getFederationMember always yields type 4, so this check passes there.
        if ( fedMember.getMemberType() != 1 && fedMember.getMemberType() != 4 )
        {
            throw new MemberTypeNotSupportedException("_ERR_OPERATION_NOT_SUPPORTED",
                "com.ibm.ws.wmm.MemberRepositoryManager",METHODNAME, WMMMessageHelper.generateMsgParms(METHODNAME,
                        new Short(fedMember.getMemberType()))
            );
        }
        
        ExternalMemberIdentifier extMemberId = (ExternalMemberIdentifier)fedMember;
        int reposIndex = fedMember.getRepositoryIndex();
        String reposId  =  fedMember.getRepositoryId();
        
        MemberRepository repository = getRepository( reposIndex );

        short repositoryReturnIdType = this.getRepositoryReturnIdType(returnedIdType);        
        //gets the set of external member identifiers from the repository for this group
        ExternalMemberIdentifierSet setExt = repository.getGroupMemberIdentifiers(extMemberId, scope, repositoryReturnIdType, returnedMemberTypes);

        //convert this set of external member identifiers to a set of MemberIdentifier objects
        MemberIdentifierSet set = null;
        
        if (setExt != null && setExt.size() > 0)
            set = MemberIdentifierSet.Factory.getInstance(setExt.size()); 
        else
            set = MemberIdentifierSet.Factory.getInstance(0);
        
        ExternalMemberIdentifierIterator iter = setExt.iterator();
        
        //if Horizontal partitioning is enabled, then
        if (horizontalPartitioning) 
        {
                    while(iter.hasNext())
                    {
                        ExternalMemberIdentifier aExtMemberId = iter.next();
                        String uuid = null;
                        Map fedMap = null;	                    
                        String aDN = aExtMemberId.getMemberDN();
                        String aExtId = aExtMemberId.getMemberExtId().trim();
                        String aRepositoryId = aExtMemberId.getRepositoryId();

                        if (returnedIdType == 0)
                        {
                            MemberIdentifier aMemberId = MemberIdentifier.Factory.getInstance();
                            
                            if ( aDN != null ) 
                            {
                                aMemberId.setMemberDN(aDN);
                            }
                            else 
                            {
                                try 
                                {
                                    // The repository returned only an external id, so the DN is
                                    // fetched from the member's repository; a member that no
                                    // longer exists is skipped rather than failing the whole call.
                                    aMemberId.setMemberDN(getRepository(getTargetRepositoryByRepositoryId(aRepositoryId)).getMemberDN(aExtId) );
                                } 
                                catch (MemberNotFoundException memberNotFound)
                                {
                                    if (WMMTrace.isLoggable(1L))
                                    {
                                        WMMTrace.trace(1L,"com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, "The member is not found:"+aExtId );
                                    }
    
                                    // the member no longer exists in the backend repository; skip it
                                     continue;
                                } 
                                
                            }
                            
                            set.add(aMemberId); 
                        } 
                        else 
                        {
                            if (aExtId != null) {
                                // Id type 3 needs a DN as well as a unique id, so a missing DN is
                                // looked up first, skipping members that are gone.
                                if ( returnedIdType == 3 && aDN == null) {
                                    try {
                                        aDN = getRepository(getTargetRepositoryByRepositoryId(aRepositoryId)).getMemberDN(aExtId);
                                    } catch (MemberNotFoundException  memberNotFound) {
                                        if (WMMTrace.isLoggable(1L)) {
                                                            WMMTrace.trace(1L,"com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
                                                                    "The member is not found:"+aExtId );
                                        }

                                        // the member no longer exists in the backend repository; skip it
                                        continue;
                                    }
                                }
                                
                                List extIdList = new Vector();
                                extIdList.add(aExtId);
                                // Falls back to the group's repository id when the repository did
                                // not tag the member with one.
                                fedMap = federationAdapter.lookup((aExtMemberId.getRepositoryId() != null ?  aExtMemberId.getRepositoryId() :reposId ), extIdList);
                                uuid = (String)fedMap.get(aExtId);
                                if ( uuid == null ||  uuid.length() == 0 ) {
                                    uuid = createFedUUID(aDN,reposIndex, aExtId);
                                }
                            } else {
                                uuid = createFedUUID(aDN, reposIndex, null);
                                aExtId = uuid;
                            }

                            set.add(MemberIdentifier.Factory.getInstance(aDN, uuid) );
                                                         
                        }
                        
                        // members of nested groups held in another repository
                        if ( 1 == scope.getGroupMembershipScope() && aExtMemberId.getRepositoryId() != null && !aExtMemberId.getRepositoryId().equals(reposId))
                        {
                                    // Reads the federation entry by repository id and external id
                                    // to learn whether the member is itself a group.
                                    fedMap = federationAdapter.get(aExtMemberId.getRepositoryId(), aExtMemberId.getMemberExtId(), null);
                                    short memberType = MemberTypeHelper.getMemberTypeFromAbbrName((String)fedMap.get("memberType"));
                                    if ( memberType ==  1 ) 
                                    {                                         	
                                                // The DN is left null so getFederationMember
                                                // resolves the nested group through its unique id.
                                                MemberIdentifier newMemberId = MemberIdentifier.Factory.getInstance(null, (String)fedMap.get("memberUniqueId"));
                                                set.addAll(getGroupMemberIdentifiers(newMemberId, scope, returnedIdType, returnedMemberTypes));
                                    }
                        }                           
                    }
            } 
            else 
            {
                     while(iter.hasNext())
                     {
                        ExternalMemberIdentifier member = iter.next();
                        set.add(MemberIdentifier.Factory.getInstance(member.getMemberDN(), member.getMemberExtId() ) );
                     }                    
           }

            if (WMMTrace.isLoggable(4L)) {
                WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(set));
            }
        return set;
    }

    /**
     * <code>getGroupMemberIdentifiersAll</code> is not implemented; it always throws a
     * <code>WMMSystemException</code>.
     * <p>
     *
     * @param groupIds    <code>MemberIdentifierSet</code> representing the Group IDs to which the users belong.
     * @param scope    the GroupScope object representing the scope information for membership retrieval
     * @param returnedIdType    the requested Id type.
     * @param returnedMemberTypes  the requested member types.
     * @return MemberIdentifierSet    never returns normally.
     * @exception com.ibm.websphere.wmm.exception.WMMException always.
     */
    public MemberIdentifierSet getGroupMemberIdentifiersAll( MemberIdentifierSet groupIds,
        GroupScope scope, short returnedIdType, short[] returnedMemberTypes) throws WMMException {
        String METHODNAME = "getGroupMemberIdentifiersAll()";

        final boolean TRACING_ENABLED = WMMTrace.isLoggable(4L);

        if (TRACING_ENABLED) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
        }
        throw new WMMSystemException(this.getClass().getName() + "." + METHODNAME + " needs to be implemented");

    }





    // Not implemented; always throws.
    public MemberIdentifierSet getGroupMemberIdentifiersAny(MemberIdentifierSet groupIds, GroupScope scope, short returnedIdType, short[] returnedMemberTypes) throws WMMException {
        final String METHODNAME = "getGroupMemberIdentifiersAny()";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
        throw new WMMSystemException(this.getClass().getName() + "." + METHODNAME + " needs to be implemented");
    }

    /**
     * Gets the members of a group located in the repository with the given index.
     * 
     * @param extMemberId
     *            The external identifier of the group
     * @param scope
     *            Group membership scope
     * @param returnedMemberTypesAndAttributes
     *            Member types and the attributes to return for each
     * @param targetRepositoryIndex
     *            The index of the repository holding the group
     * @return A set of the group's members
     * @exception com.ibm.websphere.wmm.exception.WMMException
     */
    private MemberSet getGroupMembers(ExternalMemberIdentifier extMemberId, GroupScope scope, MemberTypeAttributeMap returnedMemberTypesAndAttributes, int targetRepositoryIndex) throws WMMException {
        final String METHODNAME = "getGroupMembers(ExternalMemberIdentifier, GroupScope, MemberTypeAttributeMap, int)";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(extMemberId, scope, returnedMemberTypesAndAttributes, new Integer(targetRepositoryIndex)));

        MemberRepository repository = getRepository(targetRepositoryIndex);
        MemberTypeAttributeMap lookAsideAttributeMap = null;
        MemberTypeAttributeMap profileRepositoryAttributeMap = null;
        short[] memberTypes = null;

        if (lookAside) {
            if (returnedMemberTypesAndAttributes != null) {
                memberTypes = returnedMemberTypesAndAttributes.getMemberTypes();
                profileRepositoryAttributeMap = MemberTypeAttributeMap.Factory.getInstance();
                lookAsideAttributeMap = MemberTypeAttributeMap.Factory.getInstance();
                for (short i = 0; i < memberTypes.length; ++i) {
                    StringSet attributeNames = returnedMemberTypesAndAttributes.getAttributeNames(memberTypes[i]);
                    // Element 0 holds the names read from the profile repository and element 1 the
                    // names read from the look-aside repository. Both maps below are filled per
                    // member type from this split.
                    StringSet[] dividedAttributes = validateAndDivideAttributeNames(memberTypes[i], attributeNames, targetRepositoryIndex);

                    // The repository-specific identifier is always fetched from the profile
                    // repository and never from the look-aside repository, even when the split put
                    // it on the look-aside side.
                    if (attributeNames != null) {
                        if (attributeNames.contains("repositorySpecificIdentifier")) {
                            dividedAttributes[0].add("repositorySpecificIdentifier");
                            dividedAttributes[1].remove("repositorySpecificIdentifier");
                        }
                    }

                    profileRepositoryAttributeMap.setAttributeNames(memberTypes[i], dividedAttributes[0]);
                    lookAsideAttributeMap.setAttributeNames(memberTypes[i], dividedAttributes[1]);
                }
            } else {
                // With no requested types, both attribute maps stay null. The repository then gets
                // a null map, and the look-aside step below is skipped.
                memberTypes = MemberTypeHelper.getMemberTypes();
            }
        } else {
            // Without look-aside, the caller's map goes to the repository unchanged, and
            // lookAsideAttributeMap stays null.
            profileRepositoryAttributeMap = returnedMemberTypesAndAttributes;
        }
        ExternalMemberSet extMembers = repository.getGroupMembers(extMemberId, scope, profileRepositoryAttributeMap);

        // The capacity is a sizing hint only; 10 records give 21. Nested group expansion can add
        // members beyond the record count.
        MemberSet members = MemberSet.Factory.getInstance((extMembers.size() * 2) + 1);
        // process member records
        ExternalMemberIterator memberItr = extMembers.iterator();
        while (memberItr.hasNext()) {
            ExternalMember convertMember = memberItr.next();
            ExternalMemberIdentifier convertMemberId = convertMember.getExternalMemberIdentifier();
            MemberIdentifier memberId = null;
            short memberType = convertMember.getMemberType();
            String memberUUID = null;
            // The external id is trimmed, so the federation map is queried and read with the same
            // key.
            String memberExtId = convertMemberId.getMemberExtId().trim();
            String memberDN = convertMemberId.getMemberDN();
            String memberReposId = convertMemberId.getRepositoryId();
            Attributes attributes = convertMember.getAttributes();

            int reposIndex = targetRepositoryIndex;

            if (horizontalPartitioning) {
                // A record with no repository id is treated as belonging to the target repository,
                // and reposIndex is left unchanged.
                if (memberReposId == null) {
                    memberReposId = repositoryConfigurations[reposIndex].getUUID();
                } else {
                    // member may be in a different repository
                    reposIndex = getTargetRepositoryByRepositoryId(memberReposId);
                }

                // A member held in another repository is rebuilt from there. Its DN comes from
                // that repository, its type from the DN, and its attributes and unique id from
                // getMember. The record's own attributes are discarded.
                if (reposIndex != targetRepositoryIndex) {
                    // The location of the member is outside the scope of the target repository
                    if (WMMTrace.isLoggable(1L))
                        WMMTrace.trace(1L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, "The member is outside the target repository");

                    MemberIdentifier otherMemberId = null;
                    try {
                        // Look up the member's DN in its own repository
                        memberDN = getRepository(reposIndex).getMemberDN(memberExtId);
                        memberType = getMemberTypeFromMemberDN(memberDN);
                        // Check if the member type is included in the returned member types
                        boolean doNotProcess = true;
                        // memberTypes is still null when look-aside is off. In that case every
                        // member type passes the filter, and the array is cached for the following
                        // members.
                        if (memberTypes == null) {
                            memberTypes = MemberTypeHelper.getMemberTypes();
                        }
                        for (int i = 0; i < memberTypes.length; ++i) {
                            if (memberTypes[i] == memberType) {
                                doNotProcess = false;
                                break;
                            }
                        }
                        if (doNotProcess)// Member doesn't belong to member types to be acquired, continue
                            continue;

                        otherMemberId = MemberIdentifier.Factory.getInstance(memberDN, null);
                        // The lookup key carries only the DN and no unique id. A member from
                        // another repository that is already collected is skipped, not fetched
                        // again.
                        if (!members.contains(Member.Factory.getInstance(memberType, otherMemberId))) {
                            StringSet returnedAttrs = null;
                            if (returnedMemberTypesAndAttributes != null)
                                returnedAttrs = returnedMemberTypesAndAttributes.getAttributeNames(memberType);
                            Member otherMember = this.getMember(otherMemberId, returnedAttrs, "com.ibm.websphere.wmm");
                            attributes = otherMember.getAttributes();
                            memberUUID = otherMember.getMemberIdentifier().getMemberUniqueId();
                        } else {
                            // In case the member exists within members collection, no need to
                            // perform the additional logic.
                            continue;
                        }
                    } catch (MemberNotFoundException memberNotFound) {
                        // Member could not be found by member id.
                        if (WMMTrace.isLoggable(1L))
                            WMMTrace.trace(1L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, "The member is not found:" + otherMemberId);
                        // A member that cannot be resolved in its own repository is dropped from
                        // the result. It does not fail the call.
                        continue; // Skip this member and iterate the subsequent member
                    }
                    // member is a group: get its members from its own repository
                    if (memberType == 1 && scope.getGroupMembershipScope() == 1) {
                        members.addAll(getGroupMembers(convertMemberId, scope, returnedMemberTypesAndAttributes, reposIndex));
                    }

                } else {
                    // member in the same repository
                    if (memberDN == null) {
                        // member has no DN; skip it
                        continue;
                    } else if (memberExtId != null) {
                        List extIdList = new Vector();
                        extIdList.add(memberExtId);
                        // This maps the external id to a federation UUID for that repository. A
                        // missing or empty entry gets a new UUID from createFedUUID.
                        Map fedMap = federationAdapter.lookup(memberReposId, extIdList);

                        memberUUID = (String) fedMap.get(memberExtId);
                        if (memberUUID == null || memberUUID.length() == 0)
                            memberUUID = createFedUUID(memberDN, reposIndex, memberExtId);
                    } else {

                        // With no external id, the generated UUID also becomes the external id, so
                        // the look-aside lookup below has a key.
                        memberUUID = createFedUUID(memberDN, reposIndex, null);
                        memberExtId = memberUUID;
                    }
                }
            } else {
                // Without partitioning, the external id serves directly as the unique id. A null
                // DN is not skipped on this path.
                memberUUID = memberExtId;
            }
            memberId = MemberIdentifier.Factory.getInstance(memberDN, memberUUID);
            Member member = Member.Factory.getInstance(memberType, memberId);
            member.addAttributes(attributes);

            // Only members of the target repository get look-aside attributes merged in. Members
            // from other repositories keep what getMember returned.
            if (reposIndex == targetRepositoryIndex) {
                // add look-aside attributes for members of the target repository
                if (lookAsideAttributeMap != null) {

                    ExternalMember lookAsideMember = lookAsideRepository.get(memberExtId,
                                                                             memberReposId, lookAsideAttributeMap.getAttributeNames(convertMember.getMemberType()));
                    if (lookAsideMember != null) {
                        member.addAttributes(lookAsideMember.getAttributes());
                    }
                }
            }
            members.add(member);
        } // end of process group members

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);

        return members;
    }

    // get group member ids associated with specified member id and membership
    // scope and including the attributes specified for each return type of
    // each member.
    // See com.ibm.websphere.wmm.datatype.GroupScope
    // See com.ibm.websphere.wmm.datatype.MemberTypeAttributeMap
    // See com.ibm.websphere.wmm.datatype.MemberIdentifier
    public MemberSet getGroupMembers(MemberIdentifier memberId, GroupScope scope, MemberTypeAttributeMap returnedMemberTypesAndAttributes) throws WMMException {
        final String METHODNAME = "API: getGroupMembers(MemberIdentifier, GroupScope, MemberTypeAttributeMap)";

        // start logger
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(memberId, scope, returnedMemberTypesAndAttributes));

        // ensure parameters are valid
        if (memberId == null) {
            throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT",
                            "com.ibm.ws.wmm.MemberRepositoryManager",
                            METHODNAME,
                            WMMMessageHelper.generateMsgParms("groupId"));
        }
        // normalize the member DN
        memberId.formatMemberDN();

        FederationMember fedMember;
        MemberSet members;
        // if sgExtension is non-null, then there may be soft group member
        if (sgExtension != null) {
            // check whether it is a soft group
            Member sgMember = sgExtension.getMember(memberId);

            // A soft group is answered entirely by the extension. The scope and the requested
            // types and attributes are not applied to it.
            if (sgMember != null) {
                members = sgExtension.getGroupMembers(memberId);

                if (WMMTrace.isLoggable(4L))
                    WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(members));
                return members;
            }
        }

        // look up the federation member for the id
        fedMember = getFederationMember(memberId);

        // only group member types are supported
        if (fedMember.getMemberType() != 1 && fedMember.getMemberType() != 4)
            throw new MemberTypeNotSupportedException("_ERR_OPERATION_NOT_SUPPORTED",
                            "com.ibm.ws.wmm.MemberRepositoryManager",
                            METHODNAME,
                            WMMMessageHelper.generateMsgParms(METHODNAME, new Short(fedMember.getMemberType())));

        // get the members from the group's repository
        members = getGroupMembers(fedMember, scope, returnedMemberTypesAndAttributes, fedMember.getRepositoryIndex());

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(members));
        return members;
    }

    /**
     * Same as getGroupMembers(MemberIdentifier, GroupScope, MemberTypeAttributeMap), but keeps only
     * the members located below the given base members.
     * 
     * @param memberId
     *            the group
     * @param scope
     *            group scope; its hierarchy scope selects one level or subtree
     * @param baseMemberIdSet
     *            the base members
     * @param returnedMemberTypesAndAttributes
     *            member types and the attributes to return for each
     * @return MemberSet
     * @throws WMMException
     */
    public MemberSet getGroupMembers(MemberIdentifier memberId, GroupScope scope, MemberIdentifierSet baseMemberIdSet, MemberTypeAttributeMap returnedMemberTypesAndAttributes) throws WMMException {
        final String METHODNAME = "API: getGroupMembers(MemberIdentifier, GroupScope, memberIdentifierSet, MemberTypeAttributeMap)";

        // start logger
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(memberId, scope, baseMemberIdSet, returnedMemberTypesAndAttributes));

        //get all members based on expanded GroupScope, ie, ignore MembershipHierarchyScope
        GroupScope newScope = GroupScope.Factory.getInstance(scope.getGroupMembershipScope());
        MemberSet members = getGroupMembers(memberId, newScope, returnedMemberTypesAndAttributes);

        // keep only members below the base members
        short hierarchy = scope.getMembershipHierarchyScope();
        boolean onelevel = false;
        // A hierarchy scope of 1 limits the check to one level below the base members. Any other
        // value checks the whole subtree.
        if (hierarchy == 1) //onelevel
            onelevel = true;
        members = wmmNodeScopeCheck(members, baseMemberIdSet, onelevel);

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(members));
        return members;
    }

    // Not implemented; always throws.
    public MemberSet getGroupMembersAll(MemberIdentifierSet groupIds, GroupScope scope, MemberTypeAttributeMap returnedMemberTypesAndAttributes) throws WMMException {
        final String METHODNAME = "getGroupMembersAll()";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
        throw new WMMSystemException(this.getClass().getName() + "." + METHODNAME + " needs to be implemented");
    }

    // Not implemented; always throws.
    public MemberSet getGroupMembersAny(MemberIdentifierSet groupIds, GroupScope scope, MemberTypeAttributeMap returnedMemberTypesAndAttributes) throws WMMException {
        final String METHODNAME = "getGroupMembersAny()";
        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
        throw new WMMSystemException(this.getClass().getName() + "." + METHODNAME + " needs to be implemented");
    }





	/**
	 * Looks up the groups of an already resolved external member in each group repository of its
	 * owning repository, merges look-aside attributes, and converts the results to API members.
	 * With excludeSameRepository set, the member's own repository is skipped, which the
	 * nested-scope recursion relies on so that it only gathers groups from the other repositories.
	 */
	private MemberSet getGroupsForMember(ExternalMemberIdentifier extMemberId, ExternalMemberIdentifier extBaseId,
					GroupScope scope, StringSet attributeNames, boolean excludeSameRepository) throws WMMException
	{
		final String METHODNAME = "MemberSet getGroupsForMember(ExternalMemberIdentifier extMemberId, ExternalMemberIdentifier extBaseId, GroupScope scope, StringSet attributeNames, boolean excludeSameRepository)";
		if (WMMTrace.isLoggable(4L))
		{
			WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(extMemberId, extBaseId, scope, attributeNames, new Boolean(excludeSameRepository)));
		}

		String baseDN = null;
		if (extBaseId != null)
		{
			baseDN = extBaseId.getMemberDN();
		}

		int reposIndex = 0;
		if (horizontalPartitioning)
		{
			if (extMemberId.getRepositoryId() != null)
			{
				reposIndex = getTargetRepositoryByRepositoryId(extMemberId.getRepositoryId());
			}
			else
			{
				reposIndex = getTargetRepository(extMemberId.getMemberDN());
				// Stores the resolved repository id on the caller's identifier, so later lookups
				// and the fallback branch below find the repository by id rather than by DN.
				extMemberId.setRepositoryId(repositoryConfigurations[reposIndex].getUUID());
			}
		}

		ExternalMemberSet extMembers = ExternalMemberSet.Factory.getInstance();

		Iterator reposIter = repositoryConfigurations[reposIndex].getGroupRepositories().iterator();
		// A null or empty base DN means no base restriction, so every group repository is queried.
		boolean shouldCheck = baseDN != null && !baseDN.equalsIgnoreCase("");
		boolean processUsingRespository = true;
		while (reposIter.hasNext())
		{
			String groupRepositoryUUID = (String)reposIter.next();

			int groupReposIndex = getTargetRepositoryByRepositoryId(groupRepositoryUUID);

			if (excludeSameRepository && groupReposIndex == reposIndex)
			{
				continue;
			}

			if (shouldCheck)
			{
				// Reset per repository: a repository is used only if the lower-cased base DN ends
				// with one of its node names.
				processUsingRespository = false;

				String[] nodes = repositoryConfigurations[groupReposIndex].getWmmNodesForComparsion();
				for (int i=0; i<nodes.length; i++)
				{
					// the node names are compared against the lower-cased base DN
					if (baseDN.toLowerCase().endsWith(nodes[i]))
					{
						processUsingRespository = true;
						break;
					}
				}
			}

			if (!processUsingRespository)
			{
				continue;
			}

			StringSet[] dividedAttributes = new StringSet[2];
			if (lookAside)
			{
				// Index 0 holds the names the repository itself serves; index 1 holds the names
				// served by the look-aside repository.
				dividedAttributes = validateAndDivideAttributeNames((short)1, attributeNames, groupReposIndex);

				// repositorySpecificIdentifier must always come from the repository, never from
				// look-aside.
				if (attributeNames != null && attributeNames.contains("repositorySpecificIdentifier"))
				{
					// special handling for repositorySpecificIdentifier
					dividedAttributes[0].add("repositorySpecificIdentifier");
					dividedAttributes[1].remove("repositorySpecificIdentifier");
				}
			}
			else
			{
				dividedAttributes[0] = attributeNames;
				dividedAttributes[1] = StringSet.Factory.getInstance();
			}

			ExternalMemberSet reposMembers =
				getRepository(groupReposIndex).getGroupsForMember(extMemberId, extBaseId,
					scope, dividedAttributes[0]);

			// Look-aside values are merged only when look-aside names were requested. Members
			// without an external id are still added, just without look-aside attributes.
			if (reposMembers != null && dividedAttributes[1] != null && dividedAttributes[1].size() > 0)
			{
				ExternalMemberIterator iter = reposMembers.iterator();
				while (iter.hasNext())
				{
					// update each member with look-aside attributes
					ExternalMember extMember = iter.next();

					String extId = extMember.getExternalMemberIdentifier().getMemberExtId();
					if (extId != null)
					{
						ExternalMember lookAsideMember = lookAsideRepository.get(extId,
							groupRepositoryUUID, dividedAttributes[1]);
						if (lookAsideMember != null)
						{
							extMember.addAttributes(lookAsideMember.getAttributes());
						}
					}

					// add updated member to result set
					extMembers.add(extMember);
				}
			}
			else if (reposMembers != null)
			{
				extMembers.addAll(reposMembers);
			}
		}
		// No groups found, so federation mapping and the nested recursion are skipped.
		if (extMembers.size() == 0)
		{
			if (WMMTrace.isLoggable(1L))
			{
				WMMTrace.trace(1L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, "no group members found for member " + extMemberId + " with base id of " + extBaseId);
			}

			if (WMMTrace.isLoggable(4L))
			{
				WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
			}

			return MemberSet.Factory.getInstance(0);
		}

		MemberSet members = MemberSet.Factory.getInstance(extMembers.size());

		// transpose external IDs to federation IDs
		if (horizontalPartitioning)
		{
			ExternalMemberIterator itr = extMembers.iterator();
			ExternalMemberIdentifier memberExtId = null;
			ExternalMember memberExt = null;
			Member newMember = null;
			String memberDN = null;
			String memberUUID = null;
			String memberExtID = null;
			String memberReposId = null;

			while (itr.hasNext())
			{
				memberExt = itr.next();
				memberExtId = memberExt.getExternalMemberIdentifier();
				memberDN = memberExtId.getMemberDN();
				memberExtID = memberExtId.getMemberExtId();
				// The repository is taken from the returned repository id, else from the DN, else
				// from the queried member's repository.
				if (memberExtId.getRepositoryId() != null)
				{
					reposIndex = getTargetRepositoryByRepositoryId(memberExtId.getRepositoryId());
					memberReposId = memberExtId.getRepositoryId();
				}
				else if (memberExtId.getMemberDN() != null)
				{
					reposIndex = getTargetRepository(memberExtId.getMemberDN());
					memberReposId = repositoryConfigurations[reposIndex].getUUID();
				}
				else
				{
					// fall back to current member's repository ID
					reposIndex = getTargetRepositoryByRepositoryId(extMemberId.getRepositoryId());
					memberReposId = extMemberId.getRepositoryId();
				}

				memberUUID = null;

				if (memberExtId != null)
				{
					List extIdList = new Vector();
					extIdList.add(memberExtID);
					// Reuses the federation UUID already mapped to this external id. A new one is
					// created only when none exists or it is empty.
					Map fedMap = federationAdapter.lookup(memberReposId, extIdList);
					memberUUID = (String)fedMap.get(memberExtID);
					if (memberUUID == null || memberUUID.length()==0)
					{
						memberUUID = createFedUUID(memberDN, reposIndex, memberExtID);
					}
				}
				else
				{
					memberUUID = createFedUUID(memberDN, reposIndex, null);
					memberExtID = memberUUID;
				}

				newMember = Member.Factory.getInstance(memberExt.getMemberType(),
					MemberIdentifier.Factory.getInstance(memberDN, memberUUID));
				newMember.addAttributes(memberExt.getAttributes());
				members.add(newMember);

				// for a nested scope without a base, also collect the groups from the other repositories
				if (scope.getGroupMembershipScope() == 1 && !shouldCheck)
				{
					MemberSet nestedSet = getGroupsForMember(memberExtId, extBaseId,
								scope, attributeNames, true);
					if (nestedSet != null)
					{
						members.addAll(nestedSet);
					}
				}
			}
		}
		else
		{
			// Without horizontal partitioning the external id is used directly as the member's
			// unique id.
			ExternalMemberIterator itr = extMembers.iterator();
			ExternalMemberIdentifier memberExtId = null;
			ExternalMember memberExt = null;
			Member newMember = null;

			while (itr.hasNext())
			{
				memberExt = itr.next();
				memberExtId = memberExt.getExternalMemberIdentifier();
				newMember = Member.Factory.getInstance(memberExt.getMemberType(),
					MemberIdentifier.Factory.getInstance(memberExtId.getMemberDN(), memberExtId.getMemberExtId()));
				newMember.addAttributes(memberExt.getAttributes());
				members.add(newMember);
			}
		}

		if (WMMTrace.isLoggable(4L))
		{
			WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
		}

		return members;
	}

	/**
	 * <P>Retrieves all of the groups that the specified member belongs to. Called
	 * by the API.</P>
	 *
	 * @param id MemberIdentifier
	 * @param baseId MemberIdentifier
	 * @param scope GroupScope
	 * @param attributeNames StringSet
	 *
	 * @return MemberSet
	 *
	 * @throws InvalidArgumentException if the memberId is null.
	 */
	public MemberSet getGroupsForMember(MemberIdentifier id, MemberIdentifier baseId, GroupScope scope,
			StringSet attributeNames) throws WMMException
	{
		final String METHODNAME = "API: MemberSet getGroupsForMember(MemberIdentifier memberId, MemberIdentifier baseId, GroupScope scope, StringSet attributeNames)";

		if (WMMTrace.isLoggable(4L))
		{
			WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, 
				WMMMessageHelper.generateMsgParms(id, baseId, scope, attributeNames));
		}

		// A null member id is rejected before any trace or lookup work.
		if (id == null)
		{
			throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT", "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms("memberId"));
		}

		// DNs are normalized before the soft-group check and the federation lookup, so both see
		// the same form.
		id.formatMemberDN();

		// check for a soft group membership (if extension exists)
		if (sgExtension != null)
		{
			Member sgMember = sgExtension.getMember(id);
			// A member known to the soft-group extension gets an empty set and no repository
			// lookup.
			if (sgMember != null)
			{
				if (WMMTrace.isLoggable(4L))
				{
					WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
				}
				return MemberSet.Factory.getInstance();
			}
		}

		ExternalMemberIdentifier extMemberId = getFederationMember(id);
		ExternalMemberIdentifier baseExtId = null;
		if (baseId != null)
		{
			baseId.formatMemberDN();
			baseExtId = getFederationMember(baseId);
		}

		MemberSet members = getGroupsForMember(extMemberId, baseExtId, scope, attributeNames, false);

		// add in dynamic group memberships
		if (sgExtension != null)
		{
			// Dynamic groups are computed from the repository result, so they must be added after
			// the static lookup.
			MemberSet dgMembers = sgExtension.addGroups(id, members);
			if (dgMembers != null)
			{
				members.addAll(dgMembers);
			}
		}

		if (WMMTrace.isLoggable(4L))
		{
			WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, 
				WMMMessageHelper.generateMsgParms(members));
		}

		return members;
	}

	/**
	 * <P>Retrieves all of the groups that the specified member belongs to, restricted
	 * to the given base identifiers. Called by the API.</P>
	 *
	 * @param id MemberIdentifier
	 * @param scope GroupScope
	 * @param baseIdSet MemberIdentifierSet
	 * @param attributeNames StringSet
	 *
	 * @return MemberSet
	 */
	public MemberSet getGroupsForMember(MemberIdentifier id, GroupScope scope,
			MemberIdentifierSet baseIdSet, StringSet attributeNames) throws WMMException
	{
		final String METHODNAME = "API: MemberSet getGroupsForMember(MemberIdentifier memberId, GroupScope scope, MemberIdentifierSet baseIdSet, StringSet attributeNames)";

		if (WMMTrace.isLoggable(4L))
		{
			WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, 
				WMMMessageHelper.generateMsgParms(id, scope, baseIdSet, attributeNames));
		}

		// Hierarchy scope 1 limits the base check to one level below each base identifier.
		short hierarchy = scope.getMembershipHierarchyScope();
		boolean onelevel = false;
		if (hierarchy == 1) { onelevel = true; }

		// The query runs with only the group membership scope and no base; the base identifiers
		// are applied as a filter afterwards. scope must not be null.
		GroupScope newScope =
				   GroupScope.Factory.getInstance(scope.getGroupMembershipScope());
		MemberSet members = getGroupsForMember(id, null, newScope, attributeNames);

		// keep only the groups scoped by the base identifiers
		members = wmmNodeScopeCheck(members, baseIdSet, onelevel);

		if (WMMTrace.isLoggable(4L))
		{
			WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, 
				WMMMessageHelper.generateMsgParms(members));
		}
		return members;
	}

	/**
	 * <P>Retrieves the look aside attribute for the specified member type. Returns
	 * null if the attribute is not defined.</P>
	 *
	 * @param memberTypeId short
	 * @param attributeName String
	 *
	 * @return LookAsideAttributeEntry
	 */
	protected LookAsideAttributeEntry getLookAsideAttribute(short memberTypeId, String attributeName)
	{
		if (isLookAside())
		{
			LookAsideAttributeEntry entry = null;

			if (lookAsideAttributes != null && lookAsideAttributes[memberTypeId] != null)
			{
				entry = (LookAsideAttributeEntry)lookAsideAttributes[memberTypeId].get(attributeName);
				if (entry == null)
				{
					AttributeDefinition attDef = null;

					// A failed definition lookup is treated like an undefined attribute, so the
					// method returns null instead of throwing.
					try
					{
						// not cached yet: look up the definition and cache it
						if ((attDef = lookAsideRepository.getAttributeDefinition(attributeName)) != null)
						{
							entry = updateLocalLAAttributeCache(attDef, memberTypeId);
						}
					}
					catch (WMMException e)
					{
					}
				}

				return entry;
			}
		}

		return null;
	}

	/**
	 * <P>Returns the set of allowed datatypes for look aside attributes.</P>
	 *
	 * @return StringSet
	 *
	 * @throws NoLookAsideSupportedException if look aside support is not configured.
	 * @throws WMMException if an error occurs.
	 */
	public StringSet getLookAsideAttributeDatatypes() throws WMMException
	{
		final String METHODNAME = "API: StringSet getLookAsideDatatype()";
		if (WMMTrace.isLoggable(4L))
		{
			WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
		}

		StringSet datatypes = null;

		// Throws instead of returning null when look-aside is not configured.
		if (lookAside)
		{
			datatypes = lookAsideRepository.getLookAsideAttributeDatatypes();
		}
		else
		{
			throw new NoLookAsideSupportedException();
		}

		if (WMMTrace.isLoggable(4L))
		{
			WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, 
				WMMMessageHelper.generateMsgParms(datatypes));
		}

		return datatypes;
	}

	/**
	 * <p>This method retrieves the member represented by the given <code>memberId</code> object
	 * from the repository.
	 *
	 * @param id The member identifier for the member to be retrieved.
	 * @param attributeNames The set of attributes that are to be retrieved from the member.
	 *
	 * @return Member The member object filled with the requested attributes.
	 */
	public Member getMember(MemberIdentifier id, StringSet attributeNames)
					throws WMMException
	{
		// Delegates with a fixed third argument.
		return getMember(id, attributeNames, "com.ibm.websphere.wmm");
	}

  
  
  /**
   * Reads one member. The soft group extension is asked first; otherwise the member is routed to
   * one repository, optionally merged with look-aside attributes, and returned with an identifier
   * suited to the partitioning mode.
   */
  public Member getMember(MemberIdentifier memberId, StringSet attributeNames, String context) throws WMMException {

	  final String METHODNAME = "API: getMember(MemberIdentifier memberId, StringSet attributeNames, String context)";
	  if (WMMTrace.isLoggable(4L)) WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(
	    memberId, attributeNames, context));
	  
	  if (memberId == null) throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT", "com.ibm.ws.wmm.MemberRepositoryManager",
		  "API: getMember(MemberIdentifier memberId, StringSet attributeNames, String context)",
		  WMMMessageHelper.generateMsgParms("memberId"));
	  // The DN is normalised here because it drives the member type and the repository routing
	  // below.
	  memberId.formatMemberDN();
	  String memberType = null;
	  short memberTypeId = -1;
	  String strExtId = null;
	  String repositoryId = null;
	  String uuid = null;
	  boolean memberFoundInFederation = false;
	  boolean weCreatedExtId = false;
	  int targetRepositoryIndex = 0; // this is the index
	  MemberRepository mainRepos = null;

	  if (sgExtension != null){
      Member sgMember = sgExtension.getMember(memberId);
      if (sgMember != null){
        if (WMMTrace.isLoggable(4L)) WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(sgMember));
        // A member supplied by the extension bypasses the repositories, the action check and
        // attribute conversion.
        return sgMember;
      }
    }
	  if (isHorizontalPartitioning())
	  {
		  // An identifier type other than 0 is resolved through the federation by unique id, which
		  // yields the repository, extId and uuid at once; type 0 is routed by DN instead.
		  if (memberId.getIdentifierType() != 0)
		  {
			  Map memberFedData = federationAdapter.get(memberId.getMemberUniqueId(), null);
			  memberType = (String) memberFedData.get("memberType");
			  memberTypeId = MemberTypeHelper.getMemberTypeFromAbbrName(memberType);
			  repositoryId = (String) memberFedData.get("repositoryId");
			  strExtId = (String) memberFedData.get("extId");
			  uuid = (String) memberFedData.get("memberUniqueId");
			  targetRepositoryIndex = getTargetRepositoryByRepositoryId(repositoryId);
			  
			  memberFoundInFederation = true;
		  }		  
		  else
		  {
			  memberTypeId = getMemberTypeFromMemberDN(memberId.getMemberDN());
			  targetRepositoryIndex = getTargetRepository(memberId.getMemberDN());
			  repositoryId = repositoryConfigurations[targetRepositoryIndex].getUUID();
		  }
	  }
	  else // Horizontal Partitioning = false
	  {
		  // Without partitioning the target index stays 0 and the caller's unique id is passed to
		  // the repository as its extId.
		  strExtId = memberId.getMemberUniqueId();
		  if (memberId.getMemberDN() != null)
			  memberTypeId = getMemberTypeFromMemberDN(memberId.getMemberDN());
		  else
		  {
			  // no DN given: ask the adapter for it to find the member type
			  String aDN = getRepository(targetRepositoryIndex).getMemberDN(strExtId);
			  memberTypeId = getMemberTypeFromMemberDN(aDN);
		  }		  
	  }
	  
	  // check if action is supported
	  if (!repositoryConfigurations[targetRepositoryIndex].isMemberTypeActionSupported((short) 3, memberTypeId))
      throw new OperationNotSupportedException("_ERR_OPERATION_NOT_SUPPORTED", "com.ibm.ws.wmm.MemberRepositoryManager",
    	"API: getMember(MemberIdentifier memberId, StringSet attributeNames, String context)",
    	WMMMessageHelper.generateMsgParms(MemberServiceActionHelper.getActionName((short) 3),
    	MemberTypeHelper.getMemberTypeName(memberTypeId)));
	  
	  mainRepos = getRepository(targetRepositoryIndex);
	  
	  ExternalMember extMember = null;
	  Member mainMember = MemberFactory.getInstance();
	  
	  ExternalMember lookAsideMember = null; 
	  
	  if (repositoryId == null)
		  repositoryId = repositoryConfigurations[targetRepositoryIndex].getUUID();
	  repositoryId.trim();
	  
	  // Under DN-based partitioned routing strExtId is still null here, so the repository resolves
	  // the member by DN alone.
	  ExternalMemberIdentifier mbrExtIdObj = com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberIdentifierFactory.getInstance(memberId.getMemberDN(), strExtId);
	  
	  StringSet[] dividedAttributes = null;
	  if (isLookAside()) 
	  {
		  if (attributeNames != null)
		  {
			  dividedAttributes = validateAndDivideAttributeNames(memberTypeId, attributeNames, targetRepositoryIndex);	//dividedAttributes[0]:repos attrs	dividedAttributes[1]:lookaside attrs
			  // repositorySpecificIdentifier is always read from the repository, never from
			  // look-aside, even if the split assigned it there.
			  if (attributeNames.contains("repositorySpecificIdentifier"))
			  {
				  dividedAttributes[0].add("repositorySpecificIdentifier");
				  dividedAttributes[1].remove("repositorySpecificIdentifier");
			  }
			  extMember = mainRepos.getMember(mbrExtIdObj, dividedAttributes[0], context);
		  }
		  else 
			  extMember = mainRepos.getMember(mbrExtIdObj, null, context);
	  }
	  else
		  extMember = mainRepos.getMember(mbrExtIdObj, attributeNames, context);
	  
	  // convert extObject into mainObject
	  mainMember.setMemberType(extMember.getMemberType());
	  mainMember.setAttributes(extMember.getAttributes());
	  
	  // set parent member identifier
	  if (extMember.getParentExternalMemberIdentifier() != null)
	  {
		  MemberIdentifier parentId = null;
		  String parentDN = extMember.getParentExternalMemberIdentifier().getMemberDN();
		  String parentExtId = extMember.getParentExternalMemberIdentifier().getMemberExtId();
		  if (!horizontalPartitioning && parentExtId != null)
		  {
		    parentId = MemberIdentifierFactory.getInstance(parentDN, parentExtId);
		  }
		  else if (isNode(parentDN)) parentId = MemberIdentifierFactory.getInstance(parentDN, parentDN);
		  else if (horizontalPartitioning && parentDN != null) parentId = MemberIdentifierFactory.getInstance(parentDN, null);
		  mainMember.setParentMemberIdentifier(parentId);
	  }
	  
	  // Identifier type 0 means the repository returned no extId. One is generated from the
	  // caller's DN only when the repository is configured for it; otherwise the read fails.
	  if (extMember.getExternalMemberIdentifier().getIdentifierType() == 0)
	  {
		  if (repositoryConfigurations[targetRepositoryIndex].isWmmGenerateExtId())
		  {
			  // get UUID
			  strExtId = uuidGenerator.getUUID(memberId.getMemberDN());
			  uuid = strExtId;
			  
			  // create extId in main repository
			  weCreatedExtId = mainRepos.createExtId(extMember.getExternalMemberIdentifier().getMemberDN(), strExtId);
		  }
		  else throw new WMMSystemException("_ERR_EXT_ID_NOT_RETURNED", "com.ibm.ws.wmm.MemberRepositoryManager",
			"API: getMember(MemberIdentifier memberId, StringSet attributeNames, String context)");
	  }
	  else strExtId = extMember.getExternalMemberIdentifier().getMemberExtId();
	  
	  // if Look aside is ON, get lookaside attributes
	  if (isLookAside() && !weCreatedExtId)
	  {
		  if (attributeNames == null)
			  lookAsideMember = lookAsideRepository.get(strExtId, repositoryId, null, context); // get all possible lookaside attrs
		  else
		  {
			  // No look-aside call is made when every requested attribute belongs to the
			  // repository.
			  if (!dividedAttributes[1].isEmpty())
				  lookAsideMember = lookAsideRepository.get(strExtId, repositoryId, 
										  			  	dividedAttributes[1], context);
		  }
		  if (lookAsideMember != null)
		  {
			  lookAsideMember.getAttributeNames();
			  mainMember.addAttributes(lookAsideMember.getAttributes());
		  }
	  }
	  
	  // Horizontal Partitioning ON
	  if (isHorizontalPartitioning() && !memberFoundInFederation)
	  {
		  // search the federation repository for the memberExtId of this repositoryId;
		  // if it is not there, derive the unique id from the external member
		  try 
		  {
			  Map memberFedData = federationAdapter.get(repositoryId, strExtId, null);
			  memberType = (String) memberFedData.get("memberType");
			  repositoryId = (String) memberFedData.get("repositoryId");
			  strExtId = (String) memberFedData.get("extId");
			  uuid = (String) memberFedData.get("memberUniqueId");
			  
			  memberFoundInFederation = true;
		  } 
		  catch(MemberNotFoundException nfe) 
		  {
			  Member aMbr = getMemberFromExtMember(extMember, targetRepositoryIndex);
			  uuid = aMbr.getMemberIdentifier().getMemberUniqueId();
		  }
	  }
	  
	  MemberIdentifier memberIdReturned = MemberIdentifierFactory.getInstance();
	  // Callers get the federation uuid under partitioning and the repository extId otherwise.
	  if (isHorizontalPartitioning())
		  memberIdReturned.setMemberUniqueId(uuid);
	  else
		  memberIdReturned.setMemberUniqueId(strExtId);	  
	  memberIdReturned.setMemberDN(extMember.getExternalMemberIdentifier().getMemberDN());
	  mainMember.setMemberIdentifier(memberIdReturned);				  
	  // Conversion runs after look-aside attributes are merged, so they are converted too.
	  convertAttributesBeforeReturning(mainMember.getMemberType(), mainMember.getAttributes());

	  if (WMMTrace.isLoggable(4L)) WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(mainMember));
	  return mainMember;
  }
  
  /**
   * Turns repository identifiers into member identifiers. A null input gives null. Under
   * partitioning, returnIdType 0 gives DN-only identifiers; any other value maps each extId to a
   * federation unique id.
   */
  private MemberIdentifierSet getMemberIdsFromExtMemberIds(ExternalMemberIdentifierSet extMemberIds, int repositoryIndex, short returnIdType) throws WMMException
  {
    final String METHODNAME = "getMembersFromExtMembers";
    if (WMMTrace.isLoggable(4L)) WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
    if (extMemberIds == null)
    {
      if (WMMTrace.isLoggable(4L)) WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
      return null;
    }
    String repositoryId = repositoryConfigurations[repositoryIndex].getUUID();
    MemberIdentifierSet memberIds = MemberIdentifierSet.Factory.getInstance(extMemberIds.size());
    ExternalMemberIdentifierIterator iter = extMemberIds.iterator();
    if (isHorizontalPartitioning())
    {
      if (returnIdType == 0){
        while (iter.hasNext()){
          MemberIdentifier memberId = com.ibm.ws.wmm.datatype.impl.MemberIdentifierFactory.getInstance();
          memberId.setMemberDN(iter.next().getMemberDN());
          memberIds.add(memberId);
        }
        return memberIds;
      }
      // there are Federated data so we need to create the unique keys
      while (iter.hasNext()) 
      {
        ExternalMemberIdentifier extMemberId = iter.next();
        String memberDN = extMemberId.getMemberDN();
        String memberUniqueId = null;
        // Nodes are not federated; their DN doubles as the unique id.
        if (!isNode(memberDN))
        {
          String extId = extMemberId.getMemberExtId();
          if (extId != null)
          {
            extId = extId.trim();
            List extIdList = new ArrayList();
            extIdList.add(extId);
            Map fedMap = federationAdapter.lookup(repositoryId, extIdList);
            memberUniqueId = (String) fedMap.get(extId);
            // A missing or empty federation entry gets a new federation uuid for this DN and
            // extId.
            if (memberUniqueId ==  null || memberUniqueId.length() == 0)
            {
              memberUniqueId = createFedUUID(memberDN, repositoryIndex, extId);
            }
          }
          else
          {
            // Without an extId the federation uuid is created from the DN alone.
            memberUniqueId = createFedUUID(memberDN, repositoryIndex, null);
            extId = memberUniqueId;
          }
          
          memberIds.add(com.ibm.ws.wmm.datatype.impl.MemberIdentifierFactory.getInstance(memberDN, memberUniqueId));
          continue;
        }
        memberIds.add(com.ibm.ws.wmm.datatype.impl.MemberIdentifierFactory.getInstance(memberDN, memberDN));
      }
    }
    else
    {
      while (iter.hasNext()) 
      {
        ExternalMemberIdentifier extMemberId = iter.next();
        memberIds.add(com.ibm.ws.wmm.datatype.impl.MemberIdentifierFactory.getInstance(
        	extMemberId.getMemberDN(), extMemberId.getMemberExtId()));
      }
    }
    return memberIds;
  } 
  
  /**
   * Uses the default context "com.ibm.websphere.wmm".
   */
  public com.ibm.websphere.wmm.datatype.MemberSet getMembers(short memberType, com.ibm.websphere.wmm.datatype.MemberIdentifierSet ids, com.ibm.websphere.wmm.datatype.StringSet attributeNames) throws RemoteException, WMMException
  {
    return getMembers(memberType, ids, attributeNames, "com.ibm.websphere.wmm");
  }

  /**
   * Reads several members of one type. Identifiers are grouped by repository, each non-empty group
   * is fetched in one call, and the results are merged into one set.
   */
  public MemberSet getMembers(short memberType, MemberIdentifierSet memberIds, StringSet attributeNames, String context) throws RemoteException, WMMException
  {
	  final String METHODNAME = "API: MemberSet getMembers(short memberType, MemberIdentifierSet memberIds, StringSet attributeNames, String context)";
    if (WMMTrace.isLoggable(4L)) WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(
      new Short(memberType), memberIds, attributeNames, context));
    
    // An empty set is accepted and gives an empty result; only null is rejected.
    if (memberIds == null) throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT", "com.ibm.ws.wmm.MemberRepositoryManager",
      "API: MemberSet getMembers(short memberType, MemberIdentifierSet memberIds, StringSet attributeNames, String context)",
      WMMMessageHelper.generateMsgParms("memberIds"));
    
    validateMemberType(memberType);

    MemberSet members = MemberSetFactory.getInstance(memberIds.size());
    ExternalMemberIdentifierSet[] extMemberIdSets = null;
    if (!horizontalPartitioning)
    {
      ExternalMemberIdentifierSet extMemberIds = ExternalMemberIdentifierSetFactory.getInstance(memberIds.size());
      MemberIdentifierIterator iter = memberIds.iterator();
      while (iter.hasNext())
      {
        MemberIdentifier memberId = iter.next();
        memberId.formatMemberDN();
        // Node identifiers of member type 2 are built locally and never sent to a repository.
        if (memberType == 2 && isNode(memberId.getMemberDN()))
        {
          Member nodeMember = com.ibm.ws.wmm.datatype.impl.MemberFactory.getInstance(memberType, memberId);
          members.add(nodeMember);
        }
        else
        {
          // skip identifiers that carry neither a DN nor a unique id
          if (memberId.getMemberDN() == null && memberId.getMemberUniqueId() == null)
          { 
        	  continue;
          }
          ExternalMemberIdentifier extMemberId = ExternalMemberIdentifierFactory.getInstance(
        	memberId.getMemberDN(), memberId.getMemberUniqueId());
          extMemberIds.add(extMemberId);
        }
      }
      // A single group at index 0 matches the single repository used without partitioning.
      extMemberIdSets = new ExternalMemberIdentifierSet[1];
      extMemberIdSets[0] = extMemberIds;
    }
    else
    {
    	// divide the members according to their repository
    	extMemberIdSets = divideMembers(memberType, memberIds);
    }

    for (int i=0; i<extMemberIdSets.length; i++) 
    {
    	ExternalMemberIdentifierSet extMemberIds = extMemberIdSets[i];
    	// Repositories with no identifiers are not called.
    	if (extMemberIds != null && extMemberIds.size() > 0) 
    	{
    		MemberSet repositoryMembers = null;
    		MemberRepository mainRepos = getRepository(i);
    	    if (isLookAside())
    	    {
    	    	StringSet [] dividedAttributes = null;
        		ExternalMemberSet extMemberSet = null;
        		
        		if (attributeNames != null)
        		{
        			dividedAttributes = validateAndDivideAttributeNames(memberType, attributeNames, i);	//dividedAttributes[0]:repos attrs	dividedAttributes[1]:lookaside attrs
        			extMemberSet = mainRepos.getMembers(memberType, extMemberIds, dividedAttributes[0], context);
        		}
        		else 
        			extMemberSet = mainRepos.getMembers(memberType, extMemberIds, null, context);
        		
    	    	String repositoryId = repositoryConfigurations[i].getUUID();

    	    	// transform ExternalMemberIdentifiers into extIds
    	    	StringSet extIds = StringSetFactory.getInstance(extMemberSet.size());
    	    	ExternalMemberIterator iter = extMemberSet.iterator();
    	    	while (iter.hasNext())
    	    	{
    	    		ExternalMember extMember = iter.next();
    	    		String extId = extMember.getExternalMemberIdentifier().getMemberExtId();
    	    		// Members the repository returned without an extId cannot be matched in
    	    		// look-aside and are left out of the look-aside query.
    	    		if (extId != null)
    	    			extIds.add(extId);
    	    	}
    	    	ExternalMemberSet lookAsideMemberSet = null;
    	    	if (attributeNames != null)
    	    	{
    	    		if (dividedAttributes[1] != null || dividedAttributes[1].size()>0)
    	    			lookAsideMemberSet = lookAsideRepository.getMembers(memberType, extIds, repositoryId, dividedAttributes[1], context);
    	    	}
    	    	else 
    	    		lookAsideMemberSet = lookAsideRepository.getMembers(memberType, extIds, repositoryId, null, context);
    	    	// Repository and look-aside attributes are joined per member here, using
    	    	// repository index i.
    	    	repositoryMembers = mergeMemberSets(memberType, extMemberSet, 
                                                lookAsideMemberSet, i, false);
    	    }
    	    else
    	    {
    	    	ExternalMemberSet extMemberSet = mainRepos.getMembers(memberType, extMemberIds, attributeNames, context);
    	    	repositoryMembers = getMembersFromExtMembers(extMemberSet, i);
    	    }
    	   
    	   if (repositoryMembers != null)
    	      members.addAll(repositoryMembers);
    	}
    }

    // convert the attributes of every member before returning them
    MemberIterator memberIter = members.iterator();
    // Every collected member is converted, including node members built locally.
    while (memberIter.hasNext()) 
    {
    	Member member = memberIter.next();
    	convertAttributesBeforeReturning(member.getMemberType(), member.getAttributes());
    }
    
    if (WMMTrace.isLoggable(4L)) WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(members));
    return members;
  }
  
  /**
   * Sorted variant using the default context "com.ibm.websphere.wmm".
   */
  public MemberList getMembers(short memberType, MemberIdentifierSet ids, StringSet attributeNames, SortControl sortControl) throws RemoteException, WMMException
  {
    return getMembers(memberType, ids, attributeNames, "com.ibm.websphere.wmm", sortControl);
  }

   
   
   
   
   
   
   
   /**
    * Returns a MemberList of the members with the given identifiers,
    * optionally sorted by the given SortControl.
    *
    * @param memberType - the member type.
    * @param memberIds - identifiers of the members to be retrieved.
    * @param attributeNames - attributes to be returned in each member.
    * @param context - the context of the request.
    * @param sortControl - the sort criteria, or null for no sorting.
    * @return MemberList - the members found, or null if none were found.
    * @throws InvalidArgumentException - if memberIds is null.
    */
   
   public MemberList getMembers(
                                short memberType,
                                MemberIdentifierSet memberIds,
                                StringSet attributeNames,
                                String context,
                                SortControl sortControl)
   throws RemoteException, WMMException
   {
      
      String METHODNAME =
            "API: MemberList getMembers(short memberType, MemberIdentifierSet memberIds, StringSet attributeNames, String context, SortControl sortControl)";
      
      // The guard avoids building the parameter array when entry tracing is off.
      if (WMMTrace.isLoggable(4L) == true)
      {
         WMMTrace.entry(
                        4L,
                        "com.ibm.ws.wmm.MemberRepositoryManager",
                        METHODNAME,
                        WMMMessageHelper.generateMsgParms(new Short(memberType),
                                                          memberIds,
                                                          attributeNames,
                                                          context,
                                                          sortControl));
      }
      
      // Checked before sort-key validation, so a missing argument is reported even when the sort
      // keys are also invalid.
      if (memberIds == null)
      {
         throw new InvalidArgumentException(
                                            "_ERR_INVALID_ARGUMENT",
                                            "com.ibm.ws.wmm.MemberRepositoryManager",
                                            METHODNAME,
                                            WMMMessageHelper.generateMsgParms("memberIds"));
      } 
      
      
      // With horizontal partitioning the results can come from any repository, so the sort keys
      // must be valid in every one. Otherwise only repository 0 is checked.
      if (isHorizontalPartitioning() == true) {
         /* For user horizontal partition, verify sortKey */
         for (int reposIndex = 0; reposIndex < repositories.length; reposIndex++)
         {
            validateSortKeys(memberType,sortControl, reposIndex);
         }
      }
      else
         validateSortKeys(memberType,sortControl, 0);
      
      
      MemberSet tempMembers = getMembers(memberType, memberIds, attributeNames, context);
      // Callers get null, not an empty list, when nothing matches.
      if (tempMembers == null || tempMembers.size() == 0) {
         if (WMMTrace.isLoggable(4L) == true) {
            WMMTrace.exit(4L,"com.ibm.ws.wmm.MemberRepositoryManager",METHODNAME);
         }
         return null;
      }
                
      
      // Without a SortControl the list keeps the iteration order of the MemberSet.
      if (sortControl == null) {
         MemberList mList = MemberList.Factory
            .getInstance(tempMembers.size());
         mList.addAll(tempMembers);
         if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
         return mList;
      }
      else {
         if (WMMTrace.isLoggable(4L))
            WMMTrace.trace(4L,
                           "com.ibm.ws.wmm.MemberRepositoryManager",
                           METHODNAME,
                           "create SortHandler object");
      
         SortHandler sortHandler = SortHandler.Factory
            .getInstance(sortControl);
      
         MemberList sortedMemberList = sortHandler
            .sortMembers(tempMembers);
         
         if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L,
                       "com.ibm.ws.wmm.MemberRepositoryManager",
                       METHODNAME,
                       new Object[] {sortedMemberList});
      
         return sortedMemberList;
      }
   }
   
    
   /**
    * Returns a WMM Member object from an ExternalMember object.
    * For a node the member identifier is simply the DN.
    * A missing extId is generated and stored in the repository if the repository allows it.
    * With horizontal partitioning the unique id is looked up in, or created in, the federation repository.
    * @param extMember the external member
    * @param repositoryIndex index of the repository the member came from
    * @return Member
    */
   private Member getMemberFromExtMember(ExternalMember extMember, int repositoryIndex) throws WMMException
   {
      String METHODNAME = "Member getMemberFromExtMember(ExternalMember extMember, int repositoryIndex)";
      
      if (extMember == null) {
         if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
         }
         return null;
      }
          
      short memberType = extMember.getMemberType();
      String memberDN = extMember.getExternalMemberIdentifier().getMemberDN();
      MemberIdentifier memberId;
      // A node takes its DN as both identifiers, so nodes never get an extId and never touch the
      // federation repository.
      if (isNode(memberDN)) {
         memberId = MemberIdentifier.Factory.getInstance(memberDN, memberDN);
      } else {
         String extId = extMember.getExternalMemberIdentifier().getMemberExtId();
          String memberUniqueId = null;
         // Ids are generated only when EJBInitializer is set and the repository returned no extId.
         // If the repository's configuration does not allow WMM-generated ids, this fails with a
         // system exception and no id is created.
         if (EJBInitializer && extId == null) {
              if (!repositoryConfigurations[repositoryIndex].isWmmGenerateExtId()) {
                  throw new WMMSystemException("_ERR_EXT_ID_NOT_RETURNED",
                          "com.ibm.ws.wmm.MemberRepositoryManager",
                          METHODNAME);
              }
              extId = uuidGenerator.createUUID(memberDN);
              // The generated extId also serves as the unique id. Under horizontal partitioning, a
              // member with no federation entry is then registered with this same value, and no
              // further UUID is derived from the DN.
              memberUniqueId = extId; // in the case when not Horizontally partitioned.
              // The generated id is written back to the repository, so later reads of this member
              // return the same extId instead of getting a new one each time.
              getRepository(repositoryIndex).createExtId(memberDN, extId);
         }
          /*
           * The federation repository is only involved when horizontal
           * partitioning is enabled.
           */
          if (!isHorizontalPartitioning()) {
              memberId = MemberIdentifier.Factory.getInstance(memberDN, extId);
          } else {
              // The federation lookup runs only when EJBInitializer is set. Otherwise
              // memberUniqueId keeps the value set above, if any.
              if (EJBInitializer) {
                  String repositoryId = extMember.getExternalMemberIdentifier().getRepositoryId();
                  if (repositoryId == null) {
                      // An external identifier without a repository id falls back to the UUID
                      // configured for the repository that returned the member.
                      repositoryId = repositoryConfigurations[repositoryIndex].getUUID();
                  }
                  try {
                    // Confirm that the profile is setup for this entity.
                    Map memberFedData = federationAdapter.get(repositoryId, extId, null);
                    // A found federation entry supplies the unique id and replaces any id
                    // generated above.
                    memberUniqueId = (String)memberFedData.get("memberUniqueId");
                  } catch (MemberNotFoundException nfe) {
                      // This is a member which has not been profiled.
                      if (memberUniqueId == null)
                          memberUniqueId = uuidGenerator.getUUID(memberDN);
                      // Registering the member here means the next lookup for the same repository
                      // id and extId takes the found path.
                      federationAdapter.create(memberType,memberUniqueId,repositoryId,extId);
                  }
              }
              memberId = MemberIdentifier.Factory.getInstance(memberDN, memberUniqueId);
          }
      }
      Member member = Member.Factory.getInstance(memberType, memberId);
      member.addAttributes(extMember.getAttributes());
      return member;
   }
   
   /**
    * @param extMembers the external members
    * @param repositoryIndex index of the repository the members came from
    * @return MemberSet
    */
   private MemberSet getMembersFromExtMembers(ExternalMemberSet extMembers, int repositoryIndex) throws WMMException
   {
      final String METHODNAME = "getMembersFromExtMembers";
      
      if (WMMTrace.isLoggable(4L))
         WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
      
      if (extMembers == null) {
         if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
         }
            
         return null;
      }
      
      MemberSet members = MemberSet.Factory.getInstance(extMembers.size());
      ExternalMemberIterator iter = extMembers.iterator();
      ExternalMember extMember;

      while (iter.hasNext()) {
         extMember = iter.next();         
         members.add(getMemberFromExtMember(extMember, repositoryIndex));
      }
      
      WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
      return members;
   }

   /**
    * Returns an ordered list of Member objects by traversing a recursive attribute.
    * The first Member object in the list will match the memberId parameter.  Each
    * subsequent entry in the list is the Member identified by the
    * recursionAttributeName attribute value of the previous Member in the list.
    * 
    * @param  memberId -  the member identifier specifying the object to be retrieved.
    * @param recursionAttributeName - the name of the attribute that identifies the next member.
    * @param  returnAttrNames - the set of attributes to return in each member object in the list;
    *         recursionAttributeName is added to it if missing.
    * @param maxListSize the maximum list size.
    * @return MemberList - the list of members requested.
    * @exception MemberNotFoundException - if the first member is not found.
    * @exception WMMException - if an error occurs.
    */
   
   public MemberList getMembersRecursively
       (MemberIdentifier memberId,
           String recursionAttributeName,
           StringSet returnAttrNames,              
           int maxListSize)
       throws WMMException
   {
       String METHODNAME="API: getMembersRecursively(MemberIdentifier memberId, String recursionAttributeName, StringSet returnAttrNames)";
       if (WMMTrace.isLoggable(4L))
       {
           WMMTrace.entry(4L,"com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(memberId, recursionAttributeName,returnAttrNames));
       }
       if(memberId == null)
       {         
           throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT",
                   "com.ibm.ws.wmm.MemberRepositoryManager",
                   METHODNAME,
                   WMMMessageHelper.generateMsgParms("memberId"));    
       }
       if(recursionAttributeName == null)
       {         
           throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT",
                   "com.ibm.ws.wmm.MemberRepositoryManager",
                   METHODNAME,
                   WMMMessageHelper.generateMsgParms("recursionAttributeName"));        
       }

       // The caller's StringSet is modified in place. Without the recursion attribute, the next
       // member could not be found.
       if ((returnAttrNames != null) && (!returnAttrNames.contains(recursionAttributeName)))                                   
           returnAttrNames.add(recursionAttributeName);
                   
       Member mbr;
       MemberList memList = MemberList.Factory.getInstance();
       Attribute recAttr;
       Object recursionAttr;
       MemberIdentifier mId = memberId;
       

       try
       {          
           // While there is a recursion attribute ...
           for (int i=0; (mId != null) && (i < maxListSize); i++)
           {
               mbr = this.getMember(mId,returnAttrNames);
               recAttr = mbr.getAttribute(recursionAttributeName);
               // Cleared first, so a missing attribute or a null value ends the walk after this
               // member.
               mId = null;
               if (recAttr != null)
               {
                   recursionAttr = recAttr.getValue();
                   // Any value other than a MemberIdentifier is rejected, even when earlier
                   // members were already collected.
                   if ((recursionAttr != null)
                           && !(recursionAttr instanceof MemberIdentifier))
                   {
                       throw new InvalidAttributeException(
                               "_ERR_INVALID_RECURSIVE_ATTRIBUTE",
                               "com.ibm.ws.wmm.MemberRepositoryManager",
                               METHODNAME,
                               WMMMessageHelper.generateMsgParms(recursionAttributeName));
                   }
                   mId = (MemberIdentifier) recursionAttr;               
               }
               // Index i always equals the current size, so this appends.
               memList.add(i,mbr);
           }
       
       }
       catch (MemberNotFoundException e)
       {
           // only rethrow if not even the first member was found
           if (memList.isEmpty())
           {
               // A broken chain after the first member is not an error; the members found so far
               // are returned.
               throw e;
           }
       }
       catch (Exception e)
       {
           //for any unexpected Exceptions
           if (e instanceof WMMException)
           {
               // WMM exceptions, including the invalid attribute error above, are rethrown even
               // when the list is not empty.
               throw (WMMException)e;
           }
           else if (memList.isEmpty())// only throw an exception if we don't have at least one valid Member
           {
               // Any other exception after at least one member is dropped, and the partial list is
               // returned.
               throw new WMMSystemException("_ERR_GENERIC",
                       "com.ibm.ws.wmm.MemberRepositoryManager",
                       METHODNAME, e);
           }
       }

       if (WMMTrace.isLoggable(4L))
       {
           WMMTrace.exit(4L,
                   "com.ibm.ws.wmm.MemberRepositoryManager",
                   METHODNAME,
                   WMMMessageHelper.generateMsgParms(memList));
       }
       return memList;
   }
   
   
   /**
    * Returns the index of the first entry in MemberTypeHelper's comparison table whose RDN
    * attribute types match those of the DN. A null DN, or no match, returns 4.
    */
   private short getMemberTypeFromMemberDN(String memberDN)
   throws WMMException
   {
      if (memberDN == null) {
         return 4;   
      }
      
      if (needsQueryProfileRepository(memberDN) == false) {
         // RDN based check         
         String[] MemberRDNAttrTypes = MemberDNHelper.getRDNAttrTypesForComparison(MemberDNHelper.getRDNAttrTypesByRDNComponents(MemberDNHelper.getRDNComponents(MemberDNHelper
             .getRDN(memberDN))));
         
         int rdnAttrCount = MemberRDNAttrTypes.length;
         
         String memberRDNAttrTypes[][] = MemberTypeHelper.getMemberRDNAttrTypesForComparison();
         
         int memberTypeCount = memberRDNAttrTypes.length;
         
         // for each standard member type we will check it for RDN attr types count and contents check.
         for (short i = 0; i < memberTypeCount; i++)
         {
            // A match needs the same number of types and every type of the entry present in the
            // DN's RDN. Order is ignored, so an RDN with types {a, b} matches an entry {b, a}.
            int memberRdnAttrCount = memberRDNAttrTypes[i].length;
           
            //ensure that the numbers of rdns are the same for a member type
            if (rdnAttrCount == memberRdnAttrCount)
            {
               //check that every RDN attr type of the member type appears in the DN's RDN
               boolean isAttrTypesTheSame = true;
               
               for (int j = 0; j < memberRdnAttrCount; j++)
               {
                  boolean isAttrTypeSame = false;
                  
                  for (int k = 0; k < rdnAttrCount; k++)
                  {
                     if (memberRDNAttrTypes[i][j].equals(MemberRDNAttrTypes[k]))
                     {
                        isAttrTypeSame = true;
                        break;
                     }
                  }

                  if (!isAttrTypeSame)
                  {
                     isAttrTypesTheSame = false;
                  }
               }
               
               if (isAttrTypesTheSame)
               {
                  // Table order decides ties: the first matching entry wins.
                  return i;
               }
            }
         }
   
         // no member type matched
         return 4;
      }
      else {

         // When the DN alone cannot tell the type, the target repository is asked for the member
         // with an empty attribute set, just to read its type.
         int targetRepositoryIndex = getTargetRepository(memberDN);
         
         MemberRepository mainRepos = null; 
         mainRepos = getRepository(targetRepositoryIndex);
         
         ExternalMember extMember = null;
         
         ExternalMemberIdentifier mbrExtIdObj = ExternalMemberIdentifier.Factory.getInstance( memberDN, null);         
         
         StringSet ATSet = StringSet.Factory.getInstance();
         
         extMember = mainRepos.getMember(mbrExtIdObj, ATSet, null);         
         
         return extMember.getMemberType();
      }
   }
      
   /**
    * Translates the external DN of a member provided by the back-end into a WMM style DN.
    * The repositories are searched in the order in which they were configured.
    * 
    * @param externalDN
    * @return WMM style MemberIdentifier for the external DN provided as input, or null if none was found.
    * @throws WMMException
    */
   public MemberIdentifier getMemberIdentifier(String externalDN)
   throws WMMException
   {
      String METHODNAME = "getMemberIdentifier(externalDN)";
      if (WMMTrace.isLoggable(4L))
      {
          WMMTrace.entry(4L,"com.ibm.ws.wmm.MemberRepositoryManager",METHODNAME,
                         WMMMessageHelper.generateMsgParms(externalDN));
      }
      // VALIDATION
      if ( externalDN == null)
      {
          throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT","com.ibm.ws.wmm.MemberRepositoryManager",METHODNAME,
                                             WMMMessageHelper.generateMsgParms("externalDN") );
      }

      String wmmDN = null;
      // Repositories are tried in configured order, and the first one that yields a DN wins.
      for (int idx=0; idx < inNumRepositories; idx++) {
          MemberRepository repository = getRepository( idx );         
          if (repository instanceof LdapAdapter) {
              LdapRepository ldr = ((LdapAdapter)repository).getLdapRepository();
              try {
                  wmmDN = ldr.getMemberDN((short)0, externalDN, null); 
              }
              catch (WMMException se) {
                  // A failure in one LDAP repository only moves the search on to the next.
                  continue;        	  
              }
          }
          else {
              // A non-LDAP repository accepts the DN unchanged, but only when the DN maps to this
              // repository's index.
              int targetRepositoryIndex = getTargetRepository(externalDN);
              if (targetRepositoryIndex == idx)
                  wmmDN = externalDN;
          }
          if (wmmDN != null)
              break;
      }
		
      if(WMMTrace.isLoggable(4L))
      {
          WMMTrace.exit(4L,"com.ibm.ws.wmm.MemberRepositoryManager",METHODNAME);
      }
		
      if (wmmDN != null)
          return MemberIdentifier.Factory.getInstance(wmmDN,null);
      else
          return null;
   }
   
   /**
    * A fromIndex at or past the end gives an empty list.
    */
   private List getMemberIdentifiers(MemberList memberList, int fromIndex) {
      Member member = null;
      List ids = new ArrayList();
    
      for (int i = fromIndex; i < memberList.size(); i++)
      {
         member = memberList.get(i);
         ids.add(member.getMemberIdentifier());
      }
      return ids;
   }

   /*
    * Returns, per repository, the nodes whose DN ends with the given DN,
    * or null if there are none.
    */
    private List[] getNodesBelow(String memberDN) {
       // A null or blank DN never matches any node.
       if (memberDN == null || memberDN.trim().length() == 0)
          return null;
       if ("".equalsIgnoreCase(memberDN))
          return repositoryNodes;
       boolean isNode = false;
       // One list per repository, in repository order. A repository with no matching node gets an
       // empty list, not null.
       List nodesBelow[] = new List[repositoryNodes.length];
       for (int i = 0; i < repositoryNodes.length; i++) {
          List nodeList = repositoryNodes[i];
          List nodeBelowList = new ArrayList(nodeList.size());
          for (int j = 0; j < nodeList.size(); j++) {
             String node = (String)nodeList.get(j);
             // This is a plain, case-sensitive string suffix test. A node equal to the DN counts,
             // and "ou=a,o=b" is below "o=b".
             if (node.endsWith(memberDN)) {
                nodeBelowList.add(node);
                isNode = true;
             }
          }
          nodesBelow[i] = nodeBelowList;
      }
      // Null is returned only when no repository has a match.
      if (!isNode)
         return null;
      else
         return nodesBelow;
    }

    /*
     * Convenience overload using the default context.
     */
    public Member getPersonByAccountName(String accountName, String realmName, StringSet attributeNames) throws RemoteException, WMMException {
            // Uses the context string "com.ibm.websphere.wmm".
            return getPersonByAccountName(accountName, realmName, attributeNames, "com.ibm.websphere.wmm");
    }

    /*
     * Will obtain the Person member based on the account name.
     * @return Null if cannot be found.
     */
    public Member getPersonByAccountName(String accountName, String realmName, StringSet attributeNames, String context) throws WMMException {
       String METHODNAME = "API: Member getPersonByAccountName(String accountName, String realmName, StringSet attributeNames, String context)";
       if (WMMTrace.isLoggable(4L)) {
          WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(accountName, realmName, attributeNames, context));
       }
       if (accountName == null) {
          throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT",
                                             "com.ibm.ws.wmm.MemberRepositoryManager",
                                             METHODNAME,
                                             WMMMessageHelper.generateMsgParms("accountName"));
       }
       Member member = null;
       // A null or empty DN for the account skips the repository lookup, and the method returns
       // null.
       String memberDN = getMemberDNByAccountName(accountName);
       if (memberDN != null && memberDN.length() != 0) {
          MemberIdentifier memberID = MemberIdentifier.Factory.getInstance(memberDN, null);
          member = getMember(memberID, attributeNames, context);
       }    
       
       if (WMMTrace.isLoggable(4L)) {
             WMMTrace.exit(4L,"com.ibm.ws.wmm.MemberRepositoryManager",METHODNAME,WMMMessageHelper.generateMsgParms(member));
       }
       return member;
    }


	
	


	
	/**
	 * Resolves an account name to a member DN through the user registry. Returns null when the
	 * registry cannot be reached or no user matches, and throws when the name matches more than
	 * one user.
	 */
	private String getMemberDNByAccountName(String accountName) throws WMMException {
		final String METHODNAME = "getMemberDNByAccountName(String accountName)";

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
						WMMMessageHelper.generateMsgParms(accountName));
		}
		
		String userDN = null;
		// The registry is looked up on first use and then cached. A failed lookup leaves userReg
		// null, so the next call tries the lookup again instead of failing for good.
		if(userReg == null){
			try{
				//
				// Initialize the naming context and look up the user registry
				//
				Context ctx = new InitialContext();
	            
				Object objRef = ctx.lookup("UserRegistry");
	            
				userReg = (UserRegistry) PortableRemoteObject.narrow(objRef, UserRegistry.class);
			}catch (Exception e) {
				if (WMMTrace.isLoggable(4L)) {
					StringBuffer msg = new StringBuffer(100);
					msg.append("WAS Security Server is not found: ").append(WMMMessageHelper.generateMsgParms(e.toString()));
		 			WMMTrace.trace(2048L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, msg.toString());		 				
				}
			}//end catch
			
			if (userReg == null) {
				return null;
			}//end if
			
		}//end if
		String userId = null; 
		
		// Asking for at most 2 users is enough to tell a unique match from an ambiguous one
		// without fetching every match.
		try{
			//get unique user
			Result result = 
				userReg.getUsers(accountName, 2);
			
            //Check to see if the search returned any users at all, if so, continue to process.            
            List users = result.getList();

            if (users == null || users.size() == 0) {
            	if (WMMTrace.isLoggable(4L)) {
            		StringBuffer msg = new StringBuffer(100);
            		msg.append("No user found with accountName ").append(accountName);
            		WMMTrace.trace(2048L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, msg.toString());
            	}
            	return null;
            }

            if (users.size() > 1) {
                // Throw an exception, the account name is not unique.
                throw new WMMSystemException("_ERR_ACCOUNTNAME_NOT_UNIUQE", 4L, "com.ibm.ws.wmm.MemberRepositoryManager", 
                        METHODNAME, WMMMessageHelper.generateMsgParms(accountName));
            }

            // users.size == 1			
			userId = (String) users.get( 0 );
		} catch(Exception e) {    
            throw new WMMSystemException("_ERR_GENERIC", 4L, "com.ibm.ws.wmm.MemberRepositoryManager",
                                         METHODNAME, WMMMessageHelper.generateMsgParms(e.toString()));
		}//end catch
		
			
		// translate the user's unique id
		if(configData != null && configData.getValue("WMMUR")!=null){
            String wmmUniqueUserIdAttr = MRMWrapper.getWMMURAttributes("wmmUniqueUserIdAttr");

			// When WMMUR is configured but this attribute is null or empty, userDN stays null and
			// the method returns null.
			if(wmmUniqueUserIdAttr != null && wmmUniqueUserIdAttr.length() != 0){
			if(wmmUniqueUserIdAttr.equalsIgnoreCase("memberDN")){
				userDN = userId;
			}else if(wmmUniqueUserIdAttr.equalsIgnoreCase("repositorySpecificIdentifier")){
			
				userDN = getMemberIdentifier(userId).getMemberDN();
			}else{
				
                SearchConditionFactory conditionFactory = SearchCondition.Factory;
				SearchCondition sc = conditionFactory.getInstance();
				sc.setComparisonOperator((short) 0);
				sc.setValue(userId);
				
                AttributeSearchConditionsFactory conditionsFactory = AttributeSearchConditions.Factory;
				AttributeSearchConditions asc = conditionsFactory.getInstance(wmmUniqueUserIdAttr);
				asc.addSearchCondition(sc);
						
                SearchCriteriaFactory criteriaFactory = SearchCriteria.Factory;
                SearchCriteria scri = criteriaFactory.getInstance();
				scri.addAttributeSearchConditions(asc);
								
                StringSetFactory stringSetFactory = StringSet.Factory;
				StringSet returnAttrs = stringSetFactory.getInstance();
								
				// A limit of 2 works the same way as the registry query: one hit is the answer and
				// a second hit means the id is not unique.
				MemberSet ms = search((short) 0, scri, returnAttrs, 0, 2);
				
				if (ms == null || ms.size() == 0) return null;
				
				if (ms.size() > 1) {
		            throw new WMMSystemException("_ERR_ACCOUNTNAME_NOT_UNIUQE", 4L, "com.ibm.ws.wmm.MemberRepositoryManager", 
		                    METHODNAME, WMMMessageHelper.generateMsgParms(accountName));
		        }
				
				userDN = ms.iterator().next().getMemberIdentifier().getMemberDN();								
			
			}//end if else
			}//end if

		}else{
			// Without WMMUR configuration, the registry's unique id is used directly as the DN.
			userDN = userId;
		}//end if else					
		
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
		}
		return userDN;
	}


	/**
	 * Type 1 is requested from the repository as type 2. Every other value passes through
	 * unchanged.
	 */
	private short getRepositoryReturnIdType(short returnIdType)
	{
		// Return id type 1 is fetched from the repository as return id type 2.
		if (returnIdType == 1)
		{
			returnIdType = 2;
		}
		
		return returnIdType;
	}

	/**
	 * Returns the SUBSET of attributes that are supported by the specified
	 * repository.
	 */
	private StringSet getSupportedAttributes(MemberTypeAttributeMap memberTypeAttributeMap, int reposIndex, short memberType)
	{
        StringSetFactory stringSetFactory = StringSet.Factory;
        StringSet supportedAttrs = stringSetFactory.getInstance();
		StringSet attributes = memberTypeAttributeMap.getAttributeNames(memberType);
		
		if(attributes != null)
		{
		    StringIterator attrIterator = attributes.iterator();
		
		    while (attrIterator.hasNext())
		    {
			    String attr = attrIterator.next();
			    
			    try 
			    {
				    if (isAttributeSupportedByRepository(reposIndex, attr, memberType))
				    {
					    supportedAttrs.add(attr);
				    }
			    }
			    catch (AttributeNotDefinedException e)
			    {
			    }
		    }
		
		    }
		return supportedAttrs;
	}

	

	private SupportedMemberTypeInfo getSupportedMemberType(String memberType)
	{
		// Returns null for an unregistered type name. A null name throws NullPointerException
		// because the table is a Hashtable.
		return (SupportedMemberTypeInfo) hshSupportedMemberTypes.get(memberType);
	}


	private SupportedMemberTypeInfo getSupportedMemberType(short memberTypeID)
	{
		// The id is used directly as an array index, so an id outside the configured range throws
		// ArrayIndexOutOfBoundsException.
		return supportedMemberTypes[memberTypeID];
	}

	/**
	 * Returns a SUBSET of the memberTypeAttributeMap, i.e. only the
	 * attributes supported by the specified repository, for each
	 * specified member type.
	 */
	private MemberTypeAttributeMap getSupportedMemberTypeAttributeMap(MemberTypeAttributeMap memberTypeAttributeMap, int reposIndex)
	{
        // Attributes not defined for a member type are silently dropped. Every member type still
        // gets an entry in the new map, even if none of its attributes are supported.
        short[] memberTypes = memberTypeAttributeMap.getMemberTypes();

        MemberTypeAttributeMapFactory mapFactory = MemberTypeAttributeMap.Factory;
        MemberTypeAttributeMap supportedTypeAttrMap = mapFactory.getInstance(memberTypes.length);

		for (int i = 0; i < memberTypes.length; i++)
		{
			short memberType = memberTypes[i];

			StringSet attributes = memberTypeAttributeMap.getAttributeNames(memberType);

	        StringIterator attrIterator = attributes.iterator();

			while (attrIterator.hasNext())
			{
		        String attr = attrIterator.next();

				try 
				{
					if (isAttributeSupportedByRepository(reposIndex, attr, memberType))
					{
			    		supportedTypeAttrMap.addAttributeName(memberType, attr);
		    		}
				}
				catch (AttributeNotDefinedException e)
				{
				}
			}
		}

		return supportedTypeAttrMap;
	}

	/**
	 * Returns the target repository for the specified repository ID. 
	 */
	private int getTargetRepositoryByRepositoryId(String repositoryId) throws WMMApplicationException
	{
		final String METHODNAME = "getTargetRepositoryByRepositoryId(String repositoryId)";
		
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
						WMMMessageHelper.generateMsgParms(repositoryId));
		}

		// Ids are compared after trimming and ignoring case. A null repositoryId never matches and
		// ends in InvalidArgumentException.
		for (int i=0; i < repositoryConfigurations.length; i++) {
			String reposUUID = repositoryConfigurations[i].getUUID();
			
			if (reposUUID != null && repositoryId != null) {
				if (reposUUID.trim().equalsIgnoreCase(repositoryId.trim())) {
					
					if (WMMTrace.isLoggable(4L)) {
						WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
								WMMMessageHelper.generateMsgParms(new Integer(i)));
					}
					
					return i;
				}//end if reposUUID equals
			}//end if
		}//end for
		
		// if we have not returned by now.. error condition.
		throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT", "com.ibm.ws.wmm.MemberRepositoryManager", "getTargetRepositoryByRepositoryId(String repositoryId)",
				WMMMessageHelper.generateMsgParms("repositoryId"));
	}

	/**
	 * Returns the target repository information for the specified membershipDN. 
	 */
	private int getTargetRepository(String membershipDN) throws MemberNotFoundException
	{
		final String METHODNAME = "getTargetRepository";
        if (membershipDN != null) {
            // The DN is lowercased and then matched by suffix, so a node containing uppercase
            // letters can never match. For example, "cn=joe,o=ibm" ends with "o=ibm". The first
            // repository with a matching node wins, so repository order decides overlapping nodes.
            // Only the first inNumRepositories entries are searched.
            membershipDN = membershipDN.toLowerCase();
            for (int i = 0; i < inNumRepositories; i++) {
             	String[] wmmNodes = repositoryConfigurations[i].getWmmNodesForComparsion();
                  
                for (int j = 0; j < wmmNodes.length; j++) {
                       if (membershipDN.endsWith(wmmNodes[j]))
                               return i;
                   }
            }
        }
        //if we have not returned by now 
        throw new MemberNotFoundException("_ERR_INVALID_ARGUMENT",
                "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(membershipDN));
	}

	private AttributeDefinition getWMMAttributeDefinition(short memberType, String attributeName)
		throws WMMException {
			
	    final String METHODNAME = "getWMMAttributeDefinition";
	    
	    if (WMMTrace.isLoggable(4L)) {
		    WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", "getWMMAttributeDefinition");
	    }
		
		AttributeCacheEntry cacheEntry = attributeManager.getAttribute(memberType, attributeName);
		
		// Callers such as getSupportedAttributes catch this exception to skip attributes that are
		// not defined for the member type.
		if (cacheEntry == null)
		{
			throw new AttributeNotDefinedException("_ERR_ATTRIBUTE_NOT_DEFINED_FOR_MBR_TYPE", "com.ibm.ws.wmm.MemberRepositoryManager", "getWMMAttributeDefinition",
					WMMMessageHelper.generateMsgParms(attributeName, MemberTypeHelper.getMemberTypeName(memberType)));
		}
		
		/*convert info from cacheEntry.getAttribute() AttributeMetaData to AttributeDefinition*/
		
		// create object
		AttributeDefinition attrDef = new AttributeDefinitionData( );
		
		// set name
		attrDef.setName(attributeName);
		
		// set MetaData
		AttributeMetaData data = cacheEntry.getAttribute();
		Map metaData = new HashMap( );
		
		// set dataType
		String attrDataType = data.getValueType();
		if ( attrDataType != null ) {
		    metaData.put("datatype", attrDataType );
		    
		    // add valueLength only if attr data type is 'String'
		    if(attrDataType.toUpperCase( ).equals( "STRING" ) ) {			    
		        // The value length is only recorded for STRING types, matched regardless of case.
		        // Other types carry no valueLength key.
		        metaData.put("valueLength", String.valueOf( data.getValueLength( ) ) );
		    }
		}
		
		// set others
		metaData.put("isCompositeAttribute", String.valueOf( data.isComposite( ) ) );
		metaData.put("readOnly", String.valueOf( data.isReadOnly( ) ) );
		metaData.put("multiValued", String.valueOf( data.isMultiValued( ) ) );
		
		// assign metadata
		attrDef.setMetaData( metaData );
		
		if (WMMTrace.isLoggable(4L)) {
		    WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", "getWMMAttributeDefinition");
		}

		// return
		return attrDef;
		
	}












    /**
     * Initializes the whole manager; any configuration error aborts with an exception, so the
     * manager must not be used after a failed init.
     */
    public void init(MemberManager provider) throws WMMException {
        final String METHODNAME = "init";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", "init");
        }

        //Output the WMM version for this Implementation to stdout.
        try {
            // A missing install root or unreadable jar only loses the version banner; the
            // exception is swallowed and initialization goes on.
            String version = WMMVersion.getWMMVersion(System.getProperty("user.install.root").concat(File.separator).concat("lib").concat(File.separator).concat("wmm.jar"));
            System.out.println(version);
        }
        catch (Exception ex) {
            if (WMMTrace.isLoggable(2048L)) {
                WMMTrace.trace(1L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, "Can not determine WMM implementation version.");
            }
        }

        configData = new com.ibm.ws.wmm.datatype.impl.ConfigurationDataImpl();
        configData.setValue("WMMUR", RealmHelper.getRealms());

        List supportedMemberTypeList = provider.getSupportedMemberTypes();

        // At least one supported member type is required; a null or empty list aborts
        // initialization.
        if ((supportedMemberTypeList == null) || (supportedMemberTypeList.isEmpty())) {
            throw new InitializationException("_ERR_INVALID_INIT_PROPERTY", "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
                                              WMMMessageHelper.generateMsgParms("supportedMemberTypes"));
        }

        supportedMemberTypes = new SupportedMemberTypeInfo[supportedMemberTypeList.size()];
        short[] memberTypes = new short[supportedMemberTypeList.size()];
        String[] memberTypeNames = new String[supportedMemberTypeList.size()];
        String[][] memberRDNAttrTypes = new String[supportedMemberTypes.length][];

        SupportedMemberTypeInfo memberTypeInfo = null;

        MemberType wccmSupportedMemberType = null;
        Short memberType;
        int i, j;
        Iterator iterator = supportedMemberTypeList.iterator();
        hshSupportedMemberTypes = new Hashtable();
        while (iterator.hasNext()) {
            wccmSupportedMemberType = (MemberType) iterator.next();
            memberType = wccmSupportedMemberType.getName();
            // The numeric value of each member type is used directly as the array index, so values
            // must lie in 0 to size-1; a larger value throws, and a duplicate value overwrites the
            // earlier entry.
            j = memberType.shortValue();
            memberRDNAttrTypes[j] = wccmSupportedMemberType.getRDNAttrTypes();
            // Once the flag is cleared it stays false and no later type is checked. Only types
            // with a lower index that were already read are compared, so the result depends on the
            // order of the configured list.
            if (ibAreRDNAttrTypesUnique) {
                for (i = 0; i < j; i++) {
                    if (memberRDNAttrTypes[i] == null)
                        continue;
                    // Only RDN arrays of equal length are compared, and one position whose names
                    // match ignoring case is enough to clear the flag.
                    if (memberRDNAttrTypes[j].length == memberRDNAttrTypes[i].length) {
                        for (int k = 0; k < memberRDNAttrTypes[j].length; k++) {
                            if (memberRDNAttrTypes[j][k].equalsIgnoreCase(memberRDNAttrTypes[i][k])) {
                                ibAreRDNAttrTypesUnique = false;
                                break;
                            }
                        }
                    }
                    if (!ibAreRDNAttrTypesUnique)
                        break;
                }
            }
            memberTypeInfo = new SupportedMemberTypeInfo(memberType.toString(), memberRDNAttrTypes[j], wccmSupportedMemberType.getDefaultParentMember());
            supportedMemberTypes[j] = memberTypeInfo;
            memberTypes[j] = (short) j;
            memberTypeNames[j] = wccmSupportedMemberType.getStringName();
            hshSupportedMemberTypes.put(memberType, memberTypeInfo);
        } //end while

        MemberTypeHelper.setMemberTypes(memberTypes);
        MemberTypeHelper.setMemberTypeNames(memberTypeNames);
        MemberTypeHelper.setMemberRDNAttrTypes(memberRDNAttrTypes);
        initializeAttrDefCaches(provider.getConfigurationFile());
        configFileName = provider.getConfigurationFile();

        if (provider.isHorizontalPartitioning()) {
            setFederation(true);
            setHorizontalPartitioning(true);
        }

        // A null generator class name aborts initialization.
        String extIdClassName = provider.getUniqueIdGeneratorClassName();
        if (extIdClassName == null) {
            throw new WMMSystemException("_ERR_CONFIG_INVALID_EXTERNAL_IDENTIFIER_CLASS",
                                         "com.ibm.ws.wmm.MemberRepositoryManager",
                                         "init");
        }

        String uuidClassName = provider.getUniqueIdGeneratorClassName();
        if (uuidClassName == null) {
            throw new WMMSystemException("_ERR_CONFIG_INVALID_EXTERNAL_IDENTIFIER_CLASS",
                                         "com.ibm.ws.wmm.MemberRepositoryManager",
                                         "init");
        }

        try {
            // The generator class needs a public no-argument constructor; any loading or
            // instantiation failure is wrapped in a WMMSystemException.
            uuidGenerator = (UniqueMemberIdentifierGenerator) Class.forName(uuidClassName).newInstance();
        }
        catch (ClassNotFoundException nfe) {
            throw new WMMSystemException("_ERR_CONFIG_INVALID_EXTERNAL_IDENTIFIER_CLASS",
                                         "com.ibm.ws.wmm.MemberRepositoryManager",
                                         "init",
                                         nfe);
        }
        catch (Exception ie) {
            throw new WMMSystemException("_ERR_CONFIG_INVALID_EXTERNAL_IDENTIFIER_CLASS",
                                         "com.ibm.ws.wmm.MemberRepositoryManager",
                                         "init",
                                         ie);
        }

        List configRepositories = provider.getMemberRepositories();

        // With horizontal partitioning one entry is the federation repository, so at least two
        // entries are needed.
        if ((configRepositories == null) || (configRepositories.isEmpty()) ||
            (isHorizontalPartitioning() && (configRepositories.size() <= 1))) {
            throw new WMMSystemException("_ERR_INITIALIZATION_EXCEPTION",
                                         "com.ibm.ws.wmm.MemberRepositoryManager",
                                         "init");
        }
        // Only profile repositories get array slots. Example: 4 entries with horizontal
        // partitioning and lookaside give 4 - 1 - 1 = 2 slots.
        inNumRepositories = configRepositories.size();

        if (isHorizontalPartitioning()) {
            inNumRepositories--;
        }

        if (provider.isLookAside()) {
            inNumRepositories--;
            setLookAside(true);
        }

        iMaxSearchResults = provider.getMaximumSearchResults();
        iSearchTimeOut = provider.getSearchTimeout();
        iMaxPagingSearchResults = provider.getMaximumSearchResultsForSortingAndPaging();
        iMaxTotalPagingSearchResults = provider.getMaximumTotalSearchResultsForSortingAndPaging();
        ibPagingMemberObject = provider.isPagingMemberObject();
        iTimeToLive = provider.getTimeToRemovePagedCacheEntry();
        String userSecNameAttr = provider.getUserSecurityNameAttribute();
        // A null or empty value leaves the SecurityHelper setting unchanged; the same holds for
        // the password attribute and certificate filter below.
        if (userSecNameAttr == null || userSecNameAttr.length() <= 0) {
        }
        else {
            SecurityHelper.setUserSecurityNameAttribute(userSecNameAttr);
        }

        String pwdAttr = provider.getPasswordAttribute();
        if (pwdAttr == null || pwdAttr.length() <= 0) {
        }
        else {
            SecurityHelper.setPasswordAttribute(pwdAttr);
        }

        String certificateFilter = provider.getCertificateFilter();
        if (certificateFilter == null || certificateFilter.length() <= 0) {
        }
        else {
            SecurityHelper.setCertificateFilter(certificateFilter);
        }

        try {
            InitialContext ic = new InitialContext();
            dmap = (com.ibm.websphere.cache.DistributedMap) ic.lookup("services/cache/distributedmap");
        }
        catch (NamingException e) {
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION", "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, new Object[] {
                                         "services/cache/distributedmap" }, e);
        }

        // Resets the shared paged-results counter to zero on every init.
        dmap.put("wmmTotalPagedResults", new Integer(0));

        repositoryConfigurations = new RepositoryConfiguration[inNumRepositories];
        repositories = new MemberRepository[inNumRepositories];
        com.ibm.websphere.wmm.configuration.MemberRepository repository = null;
        ProfileRepository[] profileRepositories = new ProfileRepository[inNumRepositories];

        // The index i advances only when a profile repository adapter is created, so profile
        // repositories fill slots 0, 1, ... in configuration order while lookaside and federation
        // entries take no slot.
        for (iterator = configRepositories.iterator(), i = 0; iterator.hasNext();) {
            repository = (com.ibm.websphere.wmm.configuration.MemberRepository) iterator.next();
            if (WMMTrace.isLoggable(2048L)) {
                WMMTrace.trace(1L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
                               "Initializes profile repository: " + repository);
            }

            if (repository instanceof ProfileRepository) {
                profileRepositories[i] = (ProfileRepository) repository;
                repositoryConfigurations[i] = new RepositoryConfiguration(profileRepositories[i]);

                // Create the adapter of each profile repository; a failure aborts the initialization.
                String className = profileRepositories[i].getAdapterClassName();
                Class cl = null;

                try {
                    cl = Class.forName(className);
                    repositories[i] = (MemberRepository) cl.newInstance();
                    repositoryConfigurations[i++].setRepositoryClass(cl);
                }
                catch (Exception e) {
                    Object[] param = { repository.getAdapterClassName()};
                    throw new WMMSystemException("_ERR_INVALID_PROFILE_REPOSITORY_CLASS", "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, param, e);
                }

                // lookaside repository
            }
            else if (repository instanceof com.ibm.ws.wmm.configuration.LookAsideRepository) {
                // A lookaside entry is accepted only when the provider enabled lookaside, and only
                // once.
                if (!lookAside) {
                    throw new WMMSystemException("invalid lookaside repository");
                }
                if (lookAsideRepository != null) {
                    throw new WMMSystemException("more than one lookaside repository");
                }
                try {
                    lookAsideRepository = (LookAsideRepository) Class.forName(repository.getAdapterClassName()).newInstance();
                }
                catch (Exception e) {
                    Object[] param = { repository.getAdapterClassName()};
                    throw new WMMSystemException("_ERR_INVALID_PROFILE_REPOSITORY_CLASS", "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, param, e);
                }
                // Called outside the try block, so an exception from the lookaside initialize
                // reaches the caller unwrapped.
                lookAsideRepository.initialize((com.ibm.ws.wmm.configuration.LookAsideRepository) repository, provider.getSupportedMemberTypes());

                // federation repository
            }
            else if (repository instanceof com.ibm.ws.wmm.configuration.FederationRepository) {
                // A federation entry is accepted only when horizontal partitioning is on, and only
                // once.
                if (!federation) {
                    throw new WMMSystemException("invalid federation repository");
                }
                if (federationAdapter != null) {
                    throw new WMMSystemException("more than one federation repository");
                }
                try {
                    federationAdapter = (FederationRepository) Class.forName(repository.getAdapterClassName()).newInstance();
                    federationAdapter.initialize((com.ibm.ws.wmm.configuration.FederationRepository) repository, provider.getSupportedMemberTypes());
                }
                catch (Exception e) {
                    Object[] param = { repository.getAdapterClassName()};
                    throw new WMMSystemException("_ERR_INVALID_PROFILE_REPOSITORY_CLASS", "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, param, e);
                }
            }
            else {
                throw new InitializationException("invalid repository type " + repository.getClass().getName());
            }
        } //end for configRepositories

        int reposSize = profileRepositories.length;

        // Move the first repository whose nodes contain an empty node to the end of the list,
        // so that the other repositories are tried first.
        boolean found = false;
        j = 0;
        // Only the first repository with an empty node is moved, and all three parallel arrays are
        // swapped together so their indexes stay aligned. An exception while reading nodes is only
        // traced, and the search moves to the next repository.
        for (; j < reposSize && reposSize > 1; j++) {
            try {
                found = isNodeContainEmptyNode(profileRepositories[j].getNodes());
                if (found) {
                    if (j != reposSize - 1) {
                        ProfileRepository temp = profileRepositories[j];
                        profileRepositories[j] = profileRepositories[reposSize - 1];
                        profileRepositories[reposSize - 1] = temp;
                        RepositoryConfiguration tempReposConfig = repositoryConfigurations[j];
                        repositoryConfigurations[j] = repositoryConfigurations[reposSize - 1];
                        repositoryConfigurations[reposSize - 1] = tempReposConfig;
                        MemberRepository tempRepos = repositories[j];
                        repositories[j] = repositories[reposSize - 1];
                        repositories[reposSize - 1] = tempRepos;
                    }
                    break;
                }
            }
            catch (Exception e) {
                if (WMMTrace.isLoggable(2048L)) {
                    WMMTrace.trace(2048L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
                                   "Initialization of repository '" + profileRepositories[j].getRepositoryUUID() + "' is failed: " + e.toString());
                }
            }
        }

        // Without horizontal partitioning exactly one profile repository is allowed.
        if ((!isHorizontalPartitioning()) && (profileRepositories.length > 1)) {
            throw new InitializationException("_ERR_INVALID_NON_HORIZONTAL_REPOSITORIES",
                                              "com.ibm.ws.wmm.MemberRepositoryManager",
                                              "init");
        }

        // With lookaside, profile repositories get their own attribute definition map; otherwise
        // they share the same map instance as attrDefMap.
        if (isLookAside()) {
            initialLookAsideAttributes();
            profileAttrDefMap = new HashMap();
            divideAttributeDefinitions();
        }
        else {
            profileAttrDefMap = attrDefMap;
        }

        // Adapters are initialized before the attribute manager is built, because the attribute
        // manager receives the repositories array.
        initializeRepositories(provider, profileRepositories);

        initializeAttributeManager(provider.getConfigurationFile());

        // initializes SoftGroupAdder extension
        String softGroupAdderClass = provider.getSoftGroupAdderClassName();
        if (softGroupAdderClass != null && !softGroupAdderClass.equals("")) {

            try {

                Class extensionClass = Class.forName(softGroupAdderClass);
                sgExtension = (SoftGroupAdder) extensionClass.newInstance();

            }
            catch (ClassNotFoundException e) {
                throw new WMMSystemException("_ERR_CONFIG_INVALID_SOFTGROUPADDER_CLASS", "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, e);
            }
            catch (Exception e) {
                throw new WMMSystemException("_ERR_CONFIG_INVALID_SOFTGROUPADDER_CLASS", "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, e);
            }
        }

        // Every profile repository starts as having unique RDNs; only under horizontal
        // partitioning is each one checked further.
        ibAreRDNsUniqueForProfileRepository = new boolean[inNumRepositories];
        for (int k = 0; k < profileRepositories.length; k++) {
            ibAreRDNsUniqueForProfileRepository[k] = true;
            if (isHorizontalPartitioning()) {
                checkRDNsForProfileRepository(profileRepositories[k], k);
            }
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", "init");
        }

    }

    /**
     * Marks which member type indexes are configured and hands them, with the repository adapters,
     * to a new AttributeManager.
     */
    public void initializeAttributeManager(String fileName) throws WMMException {
        final String METHODNAME = "initializeAttributeManager";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", "initializeAttributeManager");
        }

        attributeManager = new AttributeManager();

        boolean[] memberTypes = new boolean[supportedMemberTypes.length];
        for (int i = 0; i < supportedMemberTypes.length; i++) {
            if (supportedMemberTypes[i] != null) {
                memberTypes[i] = true;
            }
        }
        attributeManager.initialize(memberTypes, repositories);

        // init has already built the lookaside table by this point, so it is rebuilt only when
        // missing.
        if (isLookAside() && lookAsideAttributes == null) {
            initialLookAsideAttributes();
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", "initializeAttributeManager");
        }

    }

    // Builds, for each supported member type, the table of attributes served by the lookaside repository.
    private void initialLookAsideAttributes() throws WMMException {
        final String METHODNAME = "initialLookAsideAttributes";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", "initialLookAsideAttributes");
        }

        boolean[] memberTypes = new boolean[supportedMemberTypes.length];
        for (int i = 0; i < supportedMemberTypes.length; i++) {
            if (supportedMemberTypes[i] != null) {
                memberTypes[i] = true;
            }
        }

        // A null reference set is replaced by an empty one so the contains check below always has
        // a set.
        StringSet refAttributes = lookAsideRepository.getMemberReferenceAttributes();
        if (refAttributes == null) {
            StringSetFactory factory = StringSet.Factory;
            refAttributes = factory.getInstance();
        }

        // note: memberTypes.length is the same as this.supportedMemberTypes.length
        lookAsideAttributes = new Hashtable[MemberTypeHelper.getNumberOfMemberTypes() + 1];
        for (int i = 0; i < memberTypes.length; i++) {
            if (memberTypes[i]) {
                lookAsideAttributes[i] = new Hashtable();
                StringSet attributes = lookAsideRepository.getSupportedAttributes((short) i);
                if (attributes != null) {
                    LookAsideAttributeEntry entry;

                    for (StringIterator iter = attributes.iterator(); iter.hasNext();) {
                        String name = iter.next();
                        entry = new LookAsideAttributeEntry(name, refAttributes.contains(name));
                        lookAsideAttributes[i].put(name, entry);
                    }
                }
            }
        }
    }

    /**
     * Initializes each profile repository adapter in order. A failing repository is traced and
     * skipped, so initialization goes on with the rest.
     */
    private void initializeRepositories(MemberManager provider, ProfileRepository[] profileRepositories) throws WMMSystemException {
        final String METHODNAME = "iniitializeRepositories";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", "iniitializeRepositories");
        }

        boolean result;
        int count = 0;
        int reposSize = profileRepositories.length;
        ProfileRepository repos;
        repositoryNodes = new List[reposSize];
        for (int i = 0; i < reposSize; i++) {
            result = false;
            repos = profileRepositories[i];
            try {
                // Attribute definitions and the node cache are set before the adapter initialize
                // call.
                profileRepositories[i].setAttributeDefinitions(profileAttrDefMap);
                initializeRepsoitoryNodesCache(i, repos.getNodes());

                if (repos.isSupportDynamicAttributes()) {
                    // When several repositories support dynamic attributes, the last one wins; -1
                    // means none does.
                    defaultDynamicAttributeRepository = i;
                }
                repositoryConfigurations[i].setTransactionSupported(profileRepositories[i].isSupportTransactions());
                repositoryConfigurations[i].setUUID(profileRepositories[i].getRepositoryUUID());
                repositoryConfigurations[i].setGetByAccountNameSupported(profileRepositories[i].isSupportGetPersonByAccountName());

                result = repositories[i].initialize(repos, provider.getSupportedMemberTypes());
            }
            catch (InitializationException e) {
                if (WMMTrace.isLoggable(2048L)) {
                    WMMTrace.trace(2048L, "com.ibm.ws.wmm.MemberRepositoryManager", "iniitializeRepositories",
                                   "Initialization of repository '" + profileRepositories[i].getRepositoryUUID() + "' is failed: " + e.toString());
                }
                if (count >= reposSize) {
                    throw e;
                }
            }
            catch (Exception e) {
                if (WMMTrace.isLoggable(2048L)) {
                    WMMTrace.trace(2048L, "com.ibm.ws.wmm.MemberRepositoryManager", "iniitializeRepositories",
                                   "Initialization of repository '" + profileRepositories[i].getRepositoryUUID() + "' is failed: " + e.toString());
                }
                if (count >= reposSize) {
                    throw new WMMSystemException("_ERR_INITIALIZATION_EXCEPTION",
                                                 4L,
                                                 "com.ibm.ws.wmm.MemberRepositoryManager",
                                                 "iniitializeRepositories",
                                                 WMMMessageHelper.generateMsgParms(e.toString()),
                                                 e);
                }
            }

            // A repository that failed or returned false is not marked initialized, and its
            // configuration keeps the profile repository and member types instead.
            if (result) {
                repositoryConfigurations[i].setInitialized(true);
                ++count;
            }
            else {
                repositoryConfigurations[i].setSupportedMemberTypes(provider.getSupportedMemberTypes());
                repositoryConfigurations[i].setProfileRepository(repos);
            }
        }
        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", "iniitializeRepositories");
        }

    }

    /**
     * Stores the repository nodes as formatted, lowercased DNs, so lookups against this cache must
     * use the same form. Null nodes are skipped; a malformed DN throws InvalidMemberDNException.
     */
    private void initializeRepsoitoryNodesCache(int reposIndex, List pluginNodeMaps) throws InvalidMemberDNException {

        List nodeList = new ArrayList(pluginNodeMaps.size());
        String node = null;
        for (int i = 0; i < pluginNodeMaps.size(); i++) {
            node = (String) pluginNodeMaps.get(i);
            if (node != null) {
                node = MemberDNHelper.formatDN(node);
                nodeList.add(node.toLowerCase());
            }
        }
        repositoryNodes[reposIndex] = nodeList;
    }

    /**
     * Names are compared exactly, so case matters, and a null name throws a NullPointerException.
     */
    private boolean isAssociationAttribute(String attributeName) {
        if (attributeName.equals("ancestors") || attributeName.equals("descendants") || attributeName.equals("ancestors") ||
            attributeName.equals("ancestors") || attributeName.equals("membergroups") || attributeName.equals("groupmembers")) {
            return true;
        }
        return false;
    }


  /*
   * CORE MEMBER AND GROUP MANAGEMENT VARIABLES
   */


  /*
   * SUPPORTED OPERATIONS VARIABLES
   */

  /*
   * CACHE VARIABLES
   */

  /*
   * LOOK-ASIDE SUPPORT VARIABLES
   */


  /**
   * Returns boolean of whether the attribute is supported by the repository or not
   * @param repositoryIndex the index of the repository that is being interrogated
   * @param attributeName the attribute name
   * @param memberTypeId the member type of the entity that is being interrogated
   * @return true if the attribute is supported by this repository, false if it is not
   * @throws AttributeNotDefinedException 
   */

  private boolean isAttributeSupportedByRepository(int repositoryIndex, String attributeName, short memberTypeId) throws AttributeNotDefinedException {
    // an attribute of the look-aside repository is not the profile repository's
    if (lookAsideAttributes != null && lookAsideAttributes[memberTypeId] != null && lookAsideAttributes[memberTypeId].containsKey(attributeName)) {
      return false;
    }
    // The delegate takes the member type first and the repository index last, the reverse of this
    // method's parameter order.
    return attributeManager.isAttributeSupportedByRepository(memberTypeId, attributeName, repositoryIndex);
  }

  /**
   * Returns an indication of whether the MemberRepositoryManager is federated or not.
   * 
   * @return a boolean indicating whether the MemberRepositoryManager is federated or not
   */
  private boolean isFederation() {
    return this.federation;
  }

  /**
   * Returns whether horizontal partitioning is on or off.
   *
   * @return true if horizontal partitioning is on, false if it is not on
   */
  public boolean isHorizontalPartitioning() {
    return this.horizontalPartitioning;
  }

  /**
   * Returns an indication of whether the MemberRepositoryManager has
   * look-aside turned on.
   * 
   * @return boolean if true, then lookaside is defined,else false
   */
  public boolean isLookAside() {
    return this.lookAside;
  }

  /**
   * Returns whether this is a lookAside attribute by searching the "list" of
   * lookAsideAttributes.
   * @param attrName the attribute name
   * @return true if the attribute is a look-aside, false if not.
   */
  private boolean isLookAsideAttribute(String attrName) {
    //loop through the lookaside attribute maps - see if requested attribute
    //matches any of the lookaside attribute names.
    for (int i = 0; i < lookAsideAttributes.length; i++) {
      //if the lookAsideAttribute map for this node exists and contains the name
      //of this attribute, then it is a lookaside attribute
      if (lookAsideAttributes[i] != null && lookAsideAttributes[i].containsKey(attrName)) {
        // The first map that holds the name decides; null maps for repositories without look-aside
        // attributes are skipped.
        return true;
      }
    }

    // Also reached when no repositories are configured, since the loop then never runs.
    return false;
  }

  /**
   * Determine whether the specified member is in all of the specified groups.
   * Not implemented: always throws.
   * 
   * @param groupIds A non-NULL MemberIdentifierSet holding 1 or more non-NULL MemberIdentifiers each holding either a security name (aka mbrDN) or cafeUID.
   * @param groupMemberId The non-NULL MemberIdentifier for which to find groups. It holds either a security name (aka mbrDN) or uniqueID.
   * @param scope the GroupScope whose ActionCommand specifies whether authorization checking is to be used
   * and the returned mbrDNs or cafeIDs, whether the membership relationship should be NESTED or EXPLICT, and the identifier type:
   * DN or unique ID.
   * @throws WMMSystemException always, as the method needs to be implemented.
   */
  public boolean isMemberInAllGroups(MemberIdentifierSet groupIds, MemberIdentifier groupMemberId, GroupScope scope) throws WMMException {

    final String METHODNAME = "isMemberInAllGroups()";

    if (WMMTrace.isLoggable(4L)) {
      WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
    }

    // Only the entry trace is written; no exit trace precedes the exception.
    throw new WMMSystemException(getClass().getName() + "." + METHODNAME + " needs to be implemented");

  }

  /**
   * Determine whether the specified member is in any of the specified groups.
   * Not implemented: always throws.
   * 
   * @param groupIds A non-NULL MemberIdentifierSet holding 1 or more non-NULL MemberIdentifiers each holding either a SecurityName or UniqueId.
   * @param groupMemberId The non-NULL MemberIdentifier for which to find groups. It holds either a SecurityName or UniqueId.
   * @param scope the GroupScope whose ActionCommand specifies whether authorization checking is to be used
   * and the returned mbrDNs or cafeIDs, whether the membership relationship should be NESTED or EXPLICT, and the identifier type:
   * DN or unique ID.
   * @throws WMMSystemException always, as the method needs to be implemented.
   */
  public boolean isMemberInAnyGroup(MemberIdentifierSet groupIds, MemberIdentifier groupMemberId, GroupScope scope) throws WMMException {

    final String METHODNAME = "isMemberInAnyGroup()";

    if (WMMTrace.isLoggable(4L)) {
      WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
    }

    // Only the entry trace is written; no exit trace precedes the exception.
    throw new WMMSystemException(getClass().getName() + "." + METHODNAME + " needs to be implemented");

  }

  /**
   * isMemberInGroup() returns whether a member holding EITHER an external cafeUID OR an external mbrDN
   * is a member of a group holding either an external cafeUID OR an external mbrDN.
   * 
   * @param groupId A MemberIdentifier holding either an external cafeUID OR an external mbrDN.
   * @param groupMemberId A MemberIdentifier holding either an external cafeUID OR an external mbrDN.
   * @param scope the ActionCommand specifies whether authorization checking is to be used
   * and the returned mbrDNs or cafeIDs, whether the membership relationship should be NESTED or EXPLICT, and the identifier type:
   * DN or unique ID.
   * RETURNS:	boolean True if member is in group, else False.
   * @throws InvalidArgumentException when the group or the member identifier is null
   * @throws MemberNotFoundException when any one of the supplied groups or members are not found
   *         WMMException if an error occurs.
   */
  public boolean isMemberInGroup(MemberIdentifier groupId, MemberIdentifier groupMemberId, GroupScope scope) throws WMMException {

    final String METHODNAME = "API: boolean isMemberInGroup(MemberIdentifier groupId, MemberIdentifier groupMemberId, GroupScope scope)";

    if (WMMTrace.isLoggable(4L)) {
      WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(groupId, groupMemberId, scope));
    }

    // Stays false unless one of the checks below finds membership.
    boolean memberIn = false;

    // Both identifiers are checked before formatMemberDN is called on them below.
    if (groupId == null)
      throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT", "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms("groupId"));

    if (groupMemberId == null)
      throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT", "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms("memberId"));

    // Both identifiers are formatted before the soft-group check and repository resolution, which
    // read their DNs.
    groupId.formatMemberDN();
    groupMemberId.formatMemberDN();

    ExternalMemberIdentifier groupExtId = null;
    ExternalMemberIdentifier memberExtId = null;

    //---------------------------------------------------------------------
    // 0. If we have a soft group extension, ask it to interrupt the
    // processing if it can short cut it.
    //---------------------------------------------------------------------
    if (sgExtension != null && sgExtension.isMemberInGroup(groupId, groupMemberId))
      return true;

    MemberRepository gRepository = null;

    // Both indexes default to 0, the first configured repository, which is what the
    // non-partitioned path uses for group and member alike.
    int gReposIndex = 0;
    int mReposIndex = 0;

    //---------------------------------------------------------------------
    // 1. Based upon the group's ID, determine which repository the group
    // resides in.
    //---------------------------------------------------------------------
    // if horizontal partition is turned off,
    if (!horizontalPartitioning) {
      // Without partitioning, both external ids carry the caller's DN and unique id unchanged,
      // tagged with the first repository's UUID.
      groupExtId = ExternalMemberIdentifier.Factory.getInstance(groupId.getMemberDN(), groupId.getMemberUniqueId(), repositoryConfigurations[gReposIndex].getUUID());
      memberExtId = ExternalMemberIdentifier.Factory.getInstance(groupMemberId.getMemberDN(), groupMemberId.getMemberUniqueId(), repositoryConfigurations[gReposIndex].getUUID());
    } else {

      String gReposId = null;
      String gExtId = null;

      // identifier type 0: the group is identified by its DN
      if (groupId.getIdentifierType() == 0) {

        String gDN = groupId.getMemberDN();

        // Get target repository for the groupID passed in
        gReposIndex = getTargetRepository(gDN);

        gReposId = repositoryConfigurations[gReposIndex].getUUID();
        gExtId = getRepository(gReposIndex).getExtId(gDN);

      } else {

        // Get external id by resolving through federation.
        Map groupFedData = null;
        try {
          // A group unknown to federation reaches the caller as MemberNotFoundException.
          groupFedData = federationAdapter.get(groupId.getMemberUniqueId(), null);
        } catch (MemberNotFoundException e) {
          throw e;
        }

        // The federation entry is expected to hold String values under "repositoryId" and "extId".
        gReposId = (String) groupFedData.get("repositoryId");

        // Get target repository for the groupID passed in
        gReposIndex = getTargetRepositoryByRepositoryId(gReposId);

        gExtId = (String) groupFedData.get("extId");
      }

      // The group's external id keeps the caller's DN but takes the resolved external id and
      // repository UUID.
      groupExtId = ExternalMemberIdentifier.Factory.getInstance(groupId.getMemberDN(), gExtId, gReposId);

      String mReposId = null;
      String mExtId = null;

      // identifier type 0: the member is identified by its DN
      if (groupMemberId.getIdentifierType() == 0) {

        String mDN = groupMemberId.getMemberDN();

        // Get target repository for the memberId passed in
        mReposIndex = getTargetRepository(mDN);

        mReposId = repositoryConfigurations[mReposIndex].getUUID();
        mExtId = getRepository(mReposIndex).getExtId(mDN);
      } else {

        // Get external id by resolving through federation.
        Map memberFedData = null;
        try {
          memberFedData = federationAdapter.get(groupMemberId.getMemberUniqueId(), null);
        } catch (MemberNotFoundException e) {
          throw e;
        }

        mReposId = (String) memberFedData.get("repositoryId");

        // Get target repository for the memberId passed in
        mReposIndex = getTargetRepositoryByRepositoryId(mReposId);

        mExtId = (String) memberFedData.get("extId");
      }

      memberExtId = ExternalMemberIdentifier.Factory.getInstance(groupMemberId.getMemberDN(), mExtId, mReposId);
    }

    //---------------------------------------------------------------------
    // 2. Next, find out the group repository for the USER's repository.
    //---------------------------------------------------------------------

    List groupRepositories = repositoryConfigurations[mReposIndex].getGroupRepositories();

    // The group's repository is asked directly only when the member's repository lists it among
    // its group repositories.
    boolean isRepositoryAGroupRepository = groupRepositories.contains(repositoryConfigurations[gReposIndex].getUUID());

    //---------------------------------------------------------------------
    // 3. If the group's repository is one of the group repositories of the
    // member's repository, ask the group's repository directly.
    //---------------------------------------------------------------------
    gRepository = getRepository(gReposIndex);
    // For a member and group in one repository this is the only direct check, and its result is
    // kept unless the scope asks for more.
    if (isRepositoryAGroupRepository) {
      memberIn = gRepository.isMemberInGroup(groupExtId, memberExtId, scope);

    }

    //note: at this point, the member is possibly not in the group yet.
    //we cannot stop because member might still be in the group because
    //the scope is not immediate (scope 0).
    if (!memberIn && scope.getGroupMembershipScope() != 0) {

      //---------------------------------------------------------------------
      //  If there is no group supported, there is no point of making the following
      // checks.
      //---------------------------------------------------------------------
      if (groupRepositories.size() == 0) {
        // With no group repositories, memberIn stays false.
        if (WMMTrace.isLoggable(1L)) {
          WMMTrace.trace(1L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, "no group repositories defined");
        }
        //---------------------------------------------------------------------
        //   The only group repository is the member's own repository.
        //---------------------------------------------------------------------
      } else if (groupRepositories.size() == 1 && groupRepositories.get(0).equals(repositoryConfigurations[mReposIndex].getUUID())) {
        // The direct check above already searched the only repository that can hold the member's
        // groups, so its result stands.
        if (WMMTrace.isLoggable(1L)) {
          WMMTrace.trace(1L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, "only one group repository supported and it is the repository of the member");
        }
        //---------------------------------------------------------------------
        //   The group's repository is the only group repository.
        //---------------------------------------------------------------------
      } else if (groupRepositories.size() == 1 && isRepositoryAGroupRepository) {
        // The direct check above already asked the only group repository, so its result stands.
        if (WMMTrace.isLoggable(1L)) {
          WMMTrace.trace(1L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, "only one group repository supported and it is the group's repository");
        }

        //---------------------------------------------------------------------
        //   Special configuration where only 2 group repositories -- that of the member
        // and that of the group -- are supported.  Since the member is in the member's
        // repository, find all the groups it is nested into in the member's repository.  
        // Then search in the group's repository to see if any of those groups
        // is in the group.
        //---------------------------------------------------------------------
      } else if (groupRepositories.size() == 2 && mReposIndex != gReposIndex && isRepositoryAGroupRepository && groupRepositories.contains(repositoryConfigurations[mReposIndex].getUUID())) {

        // Reached only when the member and group live in different repositories and both are group
        // repositories of the member's repository.
        if (WMMTrace.isLoggable(1L)) {
          WMMTrace.trace(1L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, "only 2 group repositories -- that of the member and that of the group");
        }

        // The member's groups are taken from its own repository; each is then tested against the
        // group in the group's repository.
        ExternalMemberIdentifierSet memberSet = getRepository(mReposIndex).getGroupIdentifiersForMember(memberExtId, null, scope, (short) 3);
        ExternalMemberIdentifierIterator itr = memberSet.iterator();
        while (itr.hasNext()) {
          ExternalMemberIdentifier extMemberId = itr.next();
          // ids returned without a repository belong to the member's repository
          if (extMemberId.getRepositoryId() == null) {
            // The returned identifier is modified in place so the group's repository can resolve
            // it.
            extMemberId.setRepositoryId(repositoryConfigurations[mReposIndex].getUUID());
          }
          // The same scope applies to this second lookup, and the loop stops at the first group
          // found inside the target group.
          if (gRepository.isMemberInGroup(groupExtId, extMemberId, scope)) {
            memberIn = true;
            break;
          }
        }

        //---------------------------------------------------------------------
        //   No more generalized way to deal with group membership.  Collect all
        // groups of the member and look for the group among them.
        //---------------------------------------------------------------------
      } else {

        if (WMMTrace.isLoggable(1L)) {
          WMMTrace.trace(1L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, "this is the configuration I was afraid of.");
        }

        // Most general and costliest path: every group of the member is collected through this
        // manager, then searched for the target group.
        MemberIdentifierSet memberSet = getGroupIdentifiersForMember(groupMemberId, null, scope, groupMemberId.getIdentifierType());

        memberIn = memberSet.contains(groupId);

      } // end if-else
    } else {
      // Reached when the direct check already found membership or the scope is 0 (immediate), so
      // no nested search is made.
      if (WMMTrace.isLoggable(1L)) {
        WMMTrace.trace(1L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, "either member is a member of the group or the search scope was immediate.");
      }
    }

    // The exit trace is written only on a normal return; exceptions above skip it.
    if (WMMTrace.isLoggable(4L))
      WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(new Boolean(memberIn)));

    return memberIn;
  }

  /**
   * Searches a mapping of external cafeUIDs to ExternalMember objects returning whether
   * the map holds a member for the given external cafeUID.
   * 
   * @param extStrId A String holding an external cafeUID.
   * @param lookAsideMemberMap The HashMap holding mappings of [external cafeUID] keys to ExternalMember values.
   * RETURNS:	boolean True if the map contains the obj, else False.
   */
  private boolean isMemberInLookAsideMemberMap(String extStrId, HashMap lookAsideMemberMap) {
    boolean memberIn = false;
    // A key mapped to null counts the same as an absent key.
    ExternalMember m = (ExternalMember) lookAsideMemberMap.get(extStrId);
    if (m != null) {
      memberIn = true;
    }

    return memberIn;
  }

  /**
   * Determines whether a particular memberType action (e.g. add) should be
   * enabled for a particular repository.
   *
   * @param repositoryIndex the index of the repository being interrogated
   * @param action the action that is being checked
   * @param memberTypeID the memberType that is being interrogated
   * @return true if the action is supported on the memberType for this repository else false
   */
  private boolean isMemberTypeActionSupported(int repositoryIndex, short action, short memberTypeID) {
    return repositoryConfigurations[repositoryIndex].isMemberTypeActionSupported(action, memberTypeID);
  }

  /**
   * Determine whether the specified member DN is a repository node (eg a [naming]
   * context or suffix).
   * 
   * @param memberDN The DN of the member to be checked for node-ness.
   * RETURNS:	boolean True if the DN is a node, else False.
   */
  private boolean isNode(String memberDN) {
    if (memberDN == null)
      return false;

    // Lowercased because repositoryNodes holds lowercase DNs, so the match is case-insensitive.
    memberDN = memberDN.toLowerCase();

    // The empty DN counts as a node even when no repository lists it.
    if (isRootNode(memberDN))
      return true;

    List nodeList = null;
    //for each repository configured, check to see whether this dn matches
    //one of its naming nodes or not.
    for (int i = 0; i < repositoryNodes.length; i++) {
      nodeList = repositoryNodes[i];
      // True as soon as any repository lists the DN among its naming nodes.
      if (nodeList.contains(memberDN))
        return true;
    }

    //we went thru all the nodes, it doesn't match any of the nodes.
    return false;
  }

  /**
   * Returns whether any of the given nodes formats to an empty DN, i.e. the root node.
   * Null entries are skipped.
   * 
   * @param wmmNodeMaps the list of node DNs to check.
   * @throws InvalidMemberDNException if a node DN cannot be formatted.
   */
  private boolean isNodeContainEmptyNode(List wmmNodeMaps) throws InvalidMemberDNException {
    List newMaps = new ArrayList(wmmNodeMaps.size());

    String node = null;
    for (int i = 0; i < wmmNodeMaps.size(); i++) {
      node = (String) wmmNodeMaps.get(i);

      if (node != null) {
        // A node that cannot be formatted throws, and the remaining nodes are not checked.
        node = MemberDNHelper.formatDN(node);
        // A node that formats to an empty DN is the root node.
        if (node.length() == 0)
          return true;

      }
    }
    return false;
  }

  /**
   * Check whether or not it's a root node (the empty DN).
   * @param memberDN
   * @return true if the DN is the root node
   */
  private boolean isRootNode(String memberDN) {
    // Only the empty string matches; null gives false.
    if ("".equalsIgnoreCase(memberDN)) {
      return true;
    }

    return false;
  }

  /**
   * Adds the attribute names of the sort keys to the attribute set, skipping
   * null and already present names.
   * @param attrNames the attribute set, modified in place
   * @param sortKeys the sort keys
   * @return the attribute set
   */
  private StringSet mergeAttributeSetAndSortKeys(StringSet attrNames, SortKey[] sortKeys) {

    // The caller's set is modified in place and returned; names already present are skipped, so
    // each attribute appears once.
    for (int i = 0; i < sortKeys.length; i++) {
      String aName = sortKeys[i].getAttributeName();
      if (aName != null && !attrNames.contains(aName)) {
        attrNames.add(aName);
      }
    }
    return attrNames;
  }



    /**
     * Merges the two input member lists.
     */
    private MemberList mergeMemberList(short memberType, ExternalMemberList profileMemberList, ExternalMemberList lookAsideMemberList, int repositoryIndex, boolean hasLookAsideSearch) throws WMMException
    {
        // Either list may be null or empty. The result is never null, and each branch builds its
        // own list. repositoryIndex must be a valid index into repositoryConfigurations.
        final String METHODNAME = "mergeMemberList(ExternalMemberList profileMemberList,ExternalMemberList lookAsideMemberList,int repositoryIndex, boolean hasLookAsideSearch)";
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.entry(
                           4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(
                                                                                                                    profileMemberList, lookAsideMemberList, Integer.toString(repositoryIndex), Boolean.valueOf(hasLookAsideSearch)));
        }

        MemberList mlist = null;
        String strExtId = null;
        String dn = null;
        String strId = null;
        MemberRepository repos = getRepository(repositoryIndex);
        String reposId = repositoryConfigurations[repositoryIndex].getUUID();
        // Keyed by external id. If two look-aside members share an id, the later one replaces the
        // earlier.
        HashMap lookAsideMemberMap = new HashMap();

        //construct the temporary look aside member map
        if (lookAsideMemberList != null && !lookAsideMemberList.isEmpty())
        {
            for (int i = 0; i < lookAsideMemberList.size(); i++)
            {
                ExternalMember extMember = lookAsideMemberList.get(i);
                strExtId = extMember.getExternalMemberIdentifier().getMemberExtId();
                lookAsideMemberMap.put(strExtId, extMember);
            }
        }
        // Under horizontal partitioning, unique ids come from the federation repository rather
        // than from the external id.
        if (isHorizontalPartitioning())
        {
            String uuid = null;
            HashMap fedCreateMap = new HashMap();
            HashMap fedQueryMemberMap = new HashMap();
            List lookupExtIds = new ArrayList();
            if (lookAsideMemberList == null || lookAsideMemberList.isEmpty())
            {
                if (profileMemberList == null || profileMemberList.isEmpty())
                {
                    // This early return skips the exit trace below.
                    mlist = MemberList.Factory.getInstance();
                    return mlist;
                }
                mlist = MemberList.Factory.getInstance(profileMemberList.size());
                for (int i = 0; i < profileMemberList.size(); i++)
                {
                    ExternalMember extMember = profileMemberList.get(i);
                    strExtId = extMember.getExternalMemberIdentifier().getMemberExtId();
                    dn = extMember.getExternalMemberIdentifier().getMemberDN();
                    // The unique id stays null here. It is filled in later, either from the
                    // generator or from the federation lookup.
                    MemberIdentifier memberId = MemberIdentifier.Factory.getInstance(dn, null);
                    Member member = Member.Factory.getInstance(extMember.getMemberType(), memberId);
                    member.setAttributes(extMember.getAttributes());

                    mlist.add(member);
                    // memberType ends up as the type of the last profile member. That value, not
                    // the argument, is what goes to the federation create call.
                    memberType = extMember.getMemberType();
                    if (strExtId == null)
                    {
                        // There is no external id yet. One is generated from the DN and written
                        // back to the repository, and the new unique id is queued for creation in
                        // the federation repository.
                        strExtId = uuidGenerator.createUUID(dn);
                        repos.createExtId(dn, strExtId);
                        uuid = uuidGenerator.getUUID(dn);
                        memberId.setMemberUniqueId(uuid);
                        fedCreateMap.put(uuid, strExtId);
                    }
                    else
                    {
                        fedQueryMemberMap.put(strExtId, member);
                        lookupExtIds.add(strExtId);
                    }
                }
            }
            else
            {
                if (profileMemberList == null || profileMemberList.isEmpty())
                {
                    mlist = MemberList.Factory.getInstance(lookAsideMemberList.size());
                    for (int i = 0; i < lookAsideMemberList.size(); i++)
                    {
                        ExternalMember extMember = lookAsideMemberList.get(i);
                        strExtId = extMember.getExternalMemberIdentifier().getMemberExtId();
                        dn = extMember.getExternalMemberIdentifier().getMemberDN();
                        // The external id is a placeholder unique id until the federation lookup
                        // below overwrites it.
                        MemberIdentifier memberId = MemberIdentifier.Factory.getInstance(dn, strExtId);
                        Member member = Member.Factory.getInstance(extMember.getMemberType(), memberId);
                        member.setAttributes(extMember.getAttributes());
                        mlist.add(member);
                        fedQueryMemberMap.put(strExtId, member);
                        lookupExtIds.add(strExtId);
                    }
                }
                else
                {
                    mlist = MemberList.Factory.getInstance(profileMemberList.size());

                    ExternalMember extMember = null;
                    Member member = null;
                    MemberIdentifier memberId = null;
                    for (int i = 0; i < profileMemberList.size(); i++)
                    {
                        extMember = profileMemberList.get(i);
                        strExtId = extMember.getExternalMemberIdentifier().getMemberExtId();
                        dn = extMember.getExternalMemberIdentifier().getMemberDN();
                        memberId = MemberIdentifier.Factory.getInstance(dn, null);

                        member = Member.Factory.getInstance(extMember.getMemberType(), memberId);
                        member.setAttributes(extMember.getAttributes());

                        memberType = extMember.getMemberType();
                        if (strExtId == null)
                        {
                            strExtId = uuidGenerator.createUUID(dn);
                            repos.createExtId(dn, strExtId);
                            uuid = uuidGenerator.getUUID(dn);
                            memberId.setMemberUniqueId(uuid);
                            fedCreateMap.put(uuid, strExtId);
                        }
                        else
                        {
                            // With a look-aside search, a profile member is kept only if the
                            // look-aside search also returned it.
                            if (!hasLookAsideSearch || isMemberInLookAsideMemberMap(strExtId,
                                                                                    lookAsideMemberMap))
                            {
                                fedQueryMemberMap.put(strExtId, member);
                                lookupExtIds.add(strExtId);
                                mlist.add(member);
                            }
                        }
                    }
                    Iterator iter2 = fedQueryMemberMap.values().iterator();
                    while (iter2.hasNext())
                    {
                        member = (Member) iter2.next();
                        strId = member.getMemberIdentifier().getMemberUniqueId();
                        extMember = (ExternalMember) lookAsideMemberMap.get(strId);
                        if (extMember != null)
                        {
                            member.addAttributes(extMember.getAttributes());
                        }
                    }
                }
            }
            // Every id in lookupExtIds has a member in fedQueryMemberMap, so member is not null
            // below.
            if (!lookupExtIds.isEmpty())
            {
                Map uuidResults = federationAdapter.lookup(reposId, lookupExtIds);
                Iterator iter = lookupExtIds.iterator();
                while (iter.hasNext())
                {
                    strExtId = (String) iter.next();
                    Member member = (Member) fedQueryMemberMap.get(strExtId);
                    uuid = (String) uuidResults.get(strExtId);
                    if (uuid == null)
                        uuid = (String) uuidResults.get(strExtId.trim());
                    // If the federation repository has no entry, a unique id is taken from the
                    // generator by DN and queued for creation.
                    if (uuid == null)
                    {
                        uuid = uuidGenerator.getUUID(member.getMemberIdentifier().getMemberDN());
                        fedCreateMap.put(uuid, strExtId);
                    }
                    member.getMemberIdentifier().setMemberUniqueId(uuid);
                }
            }
            // Creation is skipped when nothing is queued or while EJBInitializer is false. Queued
            // ids then remain only on the returned members.
            if (!fedCreateMap.isEmpty() && EJBInitializer)
                federationAdapter.create(memberType, reposId, fedCreateMap);
        }
        else if ((lookAsideMemberList != null && !lookAsideMemberList.isEmpty()))
        {
            if (profileMemberList == null || profileMemberList.isEmpty())
            {
                mlist = MemberList.Factory.getInstance(lookAsideMemberList.size());
                for (int i = 0; i < lookAsideMemberList.size(); i++)
                {
                    ExternalMember extMember = lookAsideMemberList.get(i);
                    strExtId = extMember.getExternalMemberIdentifier().getMemberExtId();
                    // Without partitioning, look-aside-only members carry no DN, and the external
                    // id serves as the unique id.
                    MemberIdentifier memberId = MemberIdentifier.Factory.getInstance(null, strExtId);
                    Member member = Member.Factory.getInstance(extMember.getMemberType(), memberId);
                    member.setAttributes(extMember.getAttributes());
                    mlist.add(member);
                }
            }
            else
            {
                // The capacity covers both lists, although only profile members are added.
                mlist = MemberList.Factory.getInstance(profileMemberList.size() + lookAsideMemberList.size());
                HashMap memberMap = new HashMap(profileMemberList.size());

                ExternalMember extMember = null;
                Member member = null;
                MemberIdentifier memberId = null;
                for (int i = 0; i < profileMemberList.size(); i++)
                {
                    extMember = profileMemberList.get(i);
                    strExtId = extMember.getExternalMemberIdentifier().getMemberExtId();
                    dn = extMember.getExternalMemberIdentifier().getMemberDN();
                    // The external id is passed as the unique id, so the look-aside map lookup
                    // below matches on it.
                    memberId = MemberIdentifier.Factory.getInstance(dn, strExtId);
                    member = Member.Factory.getInstance(extMember.getMemberType(), memberId);
                    member.setAttributes(extMember.getAttributes());

                    if (strExtId == null)
                    {
                        // generate the external id
                        strExtId = uuidGenerator.createUUID(dn);
                        repos.createExtId(dn, strExtId);
                        // Members that needed a generated external id are kept even when a
                        // look-aside search filters the others.
                        mlist.add(member);
                    }
                    else
                    {
                        if (!hasLookAsideSearch || isMemberInLookAsideMemberMap(strExtId,
                                                                                lookAsideMemberMap))
                        {
                            memberMap.put(strExtId, member);
                            mlist.add(member);
                        }
                    }
                }
                // Look-aside attributes are added on top of the profile attributes for each kept
                // member whose unique id matches a look-aside entry.
                Iterator iter2 = memberMap.values().iterator();
                while (iter2.hasNext())
                {
                    member = (Member) iter2.next();
                    strId = member.getMemberIdentifier().getMemberUniqueId();
                    extMember = (ExternalMember) lookAsideMemberMap.get(strId);
                    if (extMember != null)
                    {
                        member.addAttributes(extMember.getAttributes());
                    }
                }
            }
        }
        else
        {
            if (profileMemberList == null || profileMemberList.isEmpty())
            {
                mlist = MemberList.Factory.getInstance();
            }
            else
            {
                mlist = MemberList.Factory.getInstance(profileMemberList.size());
                for (int i = 0; i < profileMemberList.size(); i++)
                {
                    ExternalMember extMember = profileMemberList.get(i);
                    dn = extMember.getExternalMemberIdentifier().getMemberDN();
                    strExtId = extMember.getExternalMemberIdentifier().getMemberExtId();
                    // The id is generated and stored before the identifier is built, so the
                    // identifier carries it.
                    if (strExtId == null)
                    {
                        strExtId = uuidGenerator.createUUID(dn);
                        repos.createExtId(dn, strExtId);
                    }
                    MemberIdentifier memberId = MemberIdentifier.Factory.getInstance(dn, strExtId);
                    Member member = Member.Factory.getInstance(extMember.getMemberType(), memberId);
                    member.setAttributes(extMember.getAttributes());

                    mlist.add(member);
                }
            }
        }
        if (WMMTrace.isLoggable(4L))
        {
            WMMTrace.exit(
                          4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(mlist));
        }
        return mlist;
    }









	/**
	 * Merge two MemberSets, one originated from profile repository and the other originated from look-aside.
	 * 
	 * @param memberType
	 *          the member type
	 * @param profileMembers
	 *          members from the profile repository
	 * @param lookAsideMembers
	 *          members from the look-aside
	 * @param repositoryIndex
	 *          the index of the profile repository
	 * @param hasLookAsideSearch
	 *          if true, only profile members found in the look-aside are kept
	 * @return merged MemberSet
	 */
	protected MemberSet mergeMemberSets(short memberType, ExternalMemberSet profileMembers,
			ExternalMemberSet lookAsideMembers, int repositoryIndex, boolean hasLookAsideSearch)
			throws WMMException {
		final String METHODNAME = "MemberSet mergeMemberSets(short memberType,ExternalMemberSet profileMemberSet,ExternalMemberSet lookAsideMemberSet,int repositoryIndex, boolean hasLookAsideSearch)";
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(profileMembers,
					lookAsideMembers, Integer.toString(repositoryIndex), new Boolean(hasLookAsideSearch)));
		}

		// Every path returns a non-null MemberSet, which is empty when both inputs are null or
		// empty.
		MemberSet returnMembers = null;
		String strExtId = null;
		String dn = null;
		String strId = null;
		ExternalMember extMember = null;
		Member member = null;
		MemberIdentifier memberId = null;

		MemberRepository repos = getRepository(repositoryIndex);
		// repositoryIndex must be a valid index into repositoryConfigurations, or an
		// ArrayIndexOutOfBoundsException is thrown.
		String reposId = repositoryConfigurations[repositoryIndex].getUUID();

		/* Look-aside members indexed by their external id. */

		HashMap lookAsideMemberMap = new HashMap();

		if ((lookAsideMembers != null) && (!lookAsideMembers.isEmpty())) {

			// Look-aside members are indexed by ext id. With duplicate ext ids, the last one
			// iterated wins, because HashMap.put replaces the earlier entry.
			for (ExternalMemberIterator iter = lookAsideMembers.iterator(); iter.hasNext();) {
				extMember = iter.next();
				strExtId = extMember.getExternalMemberIdentifier().getMemberExtId();
				lookAsideMemberMap.put(strExtId, extMember);
			}
		}

		// Under horizontal partitioning, unique ids come from the federation repository. Ext ids
		// already known are batched in lookupExtIds for one lookup call, and new mappings are
		// collected in fedCreateMap for one create call.
		if (isHorizontalPartitioning()) {
			String uuid = null;
			HashMap fedCreateMap = new HashMap();
			HashMap fedQueryMemberMap = new HashMap();
			List lookupExtIds = new ArrayList();

			if ((lookAsideMembers == null) || (lookAsideMembers.isEmpty())) {

				if ((profileMembers == null) || (profileMembers.isEmpty())) {
					returnMembers = MemberSet.Factory.getInstance();
					return returnMembers;
				}

				returnMembers = MemberSet.Factory.getInstance(profileMembers.size());
				for (ExternalMemberIterator iter = profileMembers.iterator(); iter.hasNext();) {
					extMember = iter.next();
					strExtId = extMember.getExternalMemberIdentifier().getMemberExtId();
					if (WMMTrace.isLoggable(4L)) {
						WMMTrace.trace(2048L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, "the member is " + extMember.toString());
					}
					dn = extMember.getExternalMemberIdentifier().getMemberDN();

					// The unique id starts as null. It is set either from the generator or from
					// the federation lookup below.
					memberId = MemberIdentifier.Factory.getInstance(dn, null);
					member = Member.Factory.getInstance(extMember.getMemberType(), memberId);
					member.setAttributes(extMember.getAttributes());
					returnMembers.add(member);
					// memberType ends up as the type of the last profile member processed, and
					// that is the type passed to federationAdapter.create for every new mapping.
					memberType = extMember.getMemberType();

					// A member without an ext id gets one generated from its DN and written back
					// to the profile repository, and its uuid mapping is queued for creation
					// instead of being looked up.
					if (strExtId == null) {
						strExtId = uuidGenerator.createUUID(dn);
						repos.createExtId(dn, strExtId);
						uuid = uuidGenerator.getUUID(dn);
						memberId.setMemberUniqueId(uuid);
						if (WMMTrace.isLoggable(4L)) {
							WMMTrace.trace(2048L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, "inserted uuid=" + uuid + " extId="
									+ strExtId + " to fedCreateMap for user dn=" + dn);
						}
						fedCreateMap.put(uuid, strExtId);
					} else {
						fedQueryMemberMap.put(strExtId, member);
						lookupExtIds.add(strExtId);
					}
				}

			} else if ((profileMembers != null) && (!profileMembers.isEmpty())) {

				returnMembers = MemberSet.Factory.getInstance(profileMembers.size());
				extMember = null;
				member = null;
				memberId = null;

				for (ExternalMemberIterator iter = profileMembers.iterator(); iter.hasNext();) {
					extMember = iter.next();
					strExtId = extMember.getExternalMemberIdentifier().getMemberExtId();
					dn = extMember.getExternalMemberIdentifier().getMemberDN();
					memberId = MemberIdentifier.Factory.getInstance(dn, strExtId);
					member = Member.Factory.getInstance(extMember.getMemberType(), memberId);
					member.setAttributes(extMember.getAttributes());

					memberType = extMember.getMemberType();

					if (strExtId == null) {
						strExtId = uuidGenerator.createUUID(dn);
						repos.createExtId(dn, strExtId);
						uuid = uuidGenerator.getUUID(dn);
						memberId.setMemberUniqueId(uuid);
						if (WMMTrace.isLoggable(4L)) {
							WMMTrace.trace(2048L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, "inserted uuid=" + uuid + " extId="
									+ strExtId + " to fedCreateMap");
						}
						fedCreateMap.put(uuid, strExtId);
					} else {
						// When hasLookAsideSearch is true, a profile member with an ext id is kept
						// only if the look-aside returned the same ext id.
						if (hasLookAsideSearch) {

							/* Perform member validation when hasLookAsideSearch is true. */

							if (isMemberInLookAsideMemberMap(strExtId, lookAsideMemberMap)) {
								fedQueryMemberMap.put(strExtId, member);
								lookupExtIds.add(strExtId);
								returnMembers.add(member);
							}
						} else {
							fedQueryMemberMap.put(strExtId, member);
							lookupExtIds.add(strExtId);
							returnMembers.add(member);
						}
					}
				}

				// This merge runs before the federation lookup below overwrites each unique id
				// with a uuid, so getMemberUniqueId still returns the ext id passed at creation,
				// which is the key used in lookAsideMemberMap.
				Iterator iter2 = fedQueryMemberMap.values().iterator();
				while (iter2.hasNext()) {
					member = (Member) iter2.next();
					strId = member.getMemberIdentifier().getMemberUniqueId();
					extMember = (ExternalMember) lookAsideMemberMap.get(strId);
					if (extMember != null) {
						member.addAttributes(extMember.getAttributes());
					}
				}

			} else {
				returnMembers = MemberSet.Factory.getInstance(lookAsideMembers.size());
				for (ExternalMemberIterator iter = lookAsideMembers.iterator(); iter.hasNext();) {
					extMember = iter.next();
					strExtId = extMember.getExternalMemberIdentifier().getMemberExtId();
					dn = extMember.getExternalMemberIdentifier().getMemberDN();
					memberId = MemberIdentifier.Factory.getInstance(dn, strExtId);
					member = Member.Factory.getInstance(extMember.getMemberType(), memberId);
					member.setAttributes(extMember.getAttributes());
					returnMembers.add(member);

					fedQueryMemberMap.put(strExtId, member);
					lookupExtIds.add(strExtId);
				}
			}

			// The federation repository is queried only when at least one member already had an
			// ext id.
			if (!lookupExtIds.isEmpty()) {

				Map uuidResults = federationAdapter.lookup(reposId, lookupExtIds);
				if (WMMTrace.isLoggable(4L)) {
					WMMTrace.trace(2048L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, "the size of the result="
							+ uuidResults.size() + " the extId map after look up the wmmmbr table: "
							+ uuidResults.toString());
				}

				for (Iterator iter = lookupExtIds.iterator(); iter.hasNext();) {
					strExtId = (String) iter.next();
					member = (Member) fedQueryMemberMap.get(strExtId);
					uuid = (String) uuidResults.get(strExtId);
					// If the exact ext id has no mapping, the lookup is retried with the trimmed
					// ext id, so a key that differs only by surrounding whitespace still matches.
					if (uuid == null) {
						uuid = (String) uuidResults.get(strExtId.trim());
					}

					// With no stored mapping, a uuid is taken from the generator for the member DN
					// and queued for creation. In the look-aside-only branch that DN comes from
					// the look-aside member.
					if (uuid == null) {
						uuid = uuidGenerator.getUUID(member.getMemberIdentifier().getMemberDN());

						if (WMMTrace.isLoggable(4L)) {
							WMMTrace.trace(2048L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, "inserted uuid=" + uuid + " extId="
									+ strExtId + " to fedCreateMap");
						}

						fedCreateMap.put(uuid, strExtId);
					}

					member.getMemberIdentifier().setMemberUniqueId(uuid);

				}
			}

			// New mappings are written only when EJBInitializer is set. Otherwise members still
			// carry the uuids assigned above, but nothing is persisted.
			if ((!fedCreateMap.isEmpty()) && EJBInitializer)
				federationAdapter.create(memberType, reposId, fedCreateMap);

		} else if ((lookAsideMembers != null) && (!lookAsideMembers.isEmpty())) {

			if ((profileMembers == null) || (profileMembers.isEmpty())) {

				// Without horizontal partitioning or profile members, look-aside members are
				// returned with a null DN and their ext id in the unique id slot.
				returnMembers = MemberSet.Factory.getInstance(lookAsideMembers.size());
				for (ExternalMemberIterator iter = lookAsideMembers.iterator(); iter.hasNext();) {
					extMember = iter.next();
					strExtId = extMember.getExternalMemberIdentifier().getMemberExtId();
					memberId = MemberIdentifier.Factory.getInstance(null, strExtId);
					member = Member.Factory.getInstance(extMember.getMemberType(), memberId);
					member.setAttributes(extMember.getAttributes());
					returnMembers.add(member);
				}

			} else {

				// The sum of both sizes is only a capacity hint. Look-aside members are merged
				// into profile members rather than added as separate members.
				returnMembers = MemberSet.Factory.getInstance(profileMembers.size() + lookAsideMembers.size());
				HashMap memberMap = new HashMap(profileMembers.size());

				for (ExternalMemberIterator iter = profileMembers.iterator(); iter.hasNext();) {
					extMember = iter.next();
					strExtId = extMember.getExternalMemberIdentifier().getMemberExtId();
					dn = extMember.getExternalMemberIdentifier().getMemberDN();
					memberId = MemberIdentifier.Factory.getInstance(dn, strExtId);
					member = Member.Factory.getInstance(extMember.getMemberType(), memberId);
					member.setAttributes(extMember.getAttributes());
					if (strExtId == null) {
						strExtId = uuidGenerator.createUUID(dn);
						repos.createExtId(dn, strExtId);
						returnMembers.add(member);
					} else {
						if (hasLookAsideSearch) {

							/* Perform member validation when hasLookAsideSearch is true. */

							if (isMemberInLookAsideMemberMap(strExtId, lookAsideMemberMap)) {
								memberMap.put(strExtId, member);
								returnMembers.add(member);
							}
						} else {
							memberMap.put(strExtId, member);
							returnMembers.add(member);
						}
					}
				}

				Iterator iter2 = memberMap.values().iterator();
				while (iter2.hasNext()) {
					member = (Member) iter2.next();
					strId = member.getMemberIdentifier().getMemberUniqueId();
					extMember = (ExternalMember) lookAsideMemberMap.get(strId);
					if (extMember != null) {
						member.addAttributes(extMember.getAttributes());
					}
				}
			}

		} else if ((profileMembers != null) && (!profileMembers.isEmpty())) {

			returnMembers = MemberSet.Factory.getInstance(profileMembers.size());
			for (ExternalMemberIterator iter = profileMembers.iterator(); iter.hasNext();) {
				extMember = iter.next();
				dn = extMember.getExternalMemberIdentifier().getMemberDN();
				strExtId = extMember.getExternalMemberIdentifier().getMemberExtId();
				// The ext id is created before the identifier is built, so every returned member
				// carries a non-null unique id.
				if (strExtId == null) {
					strExtId = uuidGenerator.createUUID(dn);
					repos.createExtId(dn, strExtId);
				}
				memberId = MemberIdentifier.Factory.getInstance(dn, strExtId);
				member = Member.Factory.getInstance(extMember.getMemberType(), memberId);
				member.setAttributes(extMember.getAttributes());
				returnMembers.add(member);

			}

		} else {
			returnMembers = MemberSet.Factory.getInstance();
		}

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(returnMembers));
		}
		return returnMembers;
	}

	/**
	 * Determines whether the profile repository needs to be queried for the provided member DN.
	 * 
	 * @param memberDN
	 *          the member DN
	 * @return boolean indicator if Profile Repository needs to be queried.
	 * @throws WMMException
	 */
	private boolean needsQueryProfileRepository(String memberDN) throws WMMException {

		final String METHODNAME = "boolean needsQueryProfileRepository(String memberDN)";

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper.generateMsgParms(memberDN));
		}

		// Non-unique RDN attribute types always force a profile query, whatever the partitioning
		// setting.
		if (!ibAreRDNAttrTypesUnique) {
			return true;
		}

		// Without horizontal partitioning, no profile query is needed, and no repository is
		// resolved from the DN.
		if (!isHorizontalPartitioning()) {
			return false;
		}

		int targetRepositoryIndex = getTargetRepository(memberDN);

		RepositoryConfiguration config = repositoryConfigurations[targetRepositoryIndex];

		// setInitialized runs only after initialize returns, so if initialization throws, the
		// repository stays uninitialized and is tried again on the next call.
		if (!(config.isInitialized())) {
			/* Initialize the target repository on first use. */
			repositories[targetRepositoryIndex].initialize(config.getProfileRepository(), config.getSupportedMemberTypes());
			config.setInitialized(true);
		}

		// Either per-repository RDN uniqueness or RDN translation makes the profile query
		// unnecessary. Only when both are absent does the method return true.
		if (ibAreRDNsUniqueForProfileRepository[targetRepositoryIndex]) {
			return false;
		}

		if (config.isTranslateRDN()) {
			return false;
		}

		return true;
	}



    /**
     * Moves a member under a new parent and returns its new identifier. Under horizontal
     * partitioning, member and parent must resolve to the same repository. Otherwise the move is
     * rejected with OperationNotSupportedException before the repository is called.
     */
    public MemberIdentifier moveMember(MemberIdentifier id, MemberIdentifier parentId) throws RemoteException, WMMException {
        final String METHODNAME = "API: MemberIdentifier moveMember(MemberIdentifier id, MemberIdentifier parentId)";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
                           WMMMessageHelper.generateMsgParms(id, parentId));
        }

        // check if arguments are null
        if (id == null) {
            throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT",
                                               "com.ibm.ws.wmm.MemberRepositoryManager",
                                               METHODNAME,
                                               WMMMessageHelper.generateMsgParms("memberId"));
        }

        if (parentId == null) {
            throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT",
                                               "com.ibm.ws.wmm.MemberRepositoryManager",
                                               METHODNAME,
                                               WMMMessageHelper.generateMsgParms("parentMemberId"));
        }

        // format member DN of member id if needed
        id.formatMemberDN();
        // format member DN of parent member id if needed
        parentId.formatMemberDN();

        ExternalMemberIdentifier memberExtId = null;
        ExternalMemberIdentifier parentExtId = null;
        MemberRepository repository = null;
        int reposIndex = 0;
        int pReposIndex = 0;
        String reposId = null;
        String memberDN = null;
        String pMemberDN = null;
        String mbrExtId = null;
        String mbrUUID = null;
        String prtExtId = null;
        short memberType = 0;

        // Identifier type 0 is DN based. Any other type is resolved through the federation, which
        // supplies the repository id, ext id, unique id and member type.
        if (horizontalPartitioning == true) {
            // identifier type 0: DN based, otherwise the internal member data comes from the federation
            if (id.getIdentifierType() == 0) {
                memberDN = id.getMemberDN();
                memberType = getMemberTypeFromMemberDN(memberDN);
                reposIndex = getTargetRepository(memberDN);
            } else {
                Map memberFedData = null;

                try {
                    memberFedData = federationAdapter.get(id.getMemberUniqueId(), null);
                } catch (MemberNotFoundException e) {
                    // A missing federation entry means the unique id names no member. The
                    // exception goes to the caller unchanged.
                    throw e;
                } // if that fails, the argument was bogus

                reposId = (String) memberFedData.get("repositoryId");
                reposIndex = getTargetRepositoryByRepositoryId(reposId);

                mbrExtId = (String) memberFedData.get("extId");
                mbrUUID = (String) memberFedData.get("memberUniqueId");
                String memberTypeName =
                    (String) memberFedData.get("memberType");
                memberType = MemberTypeHelper.getMemberTypeFromAbbrName(memberTypeName);
            }

            if (parentId.getIdentifierType() == 0) {
                pMemberDN = parentId.getMemberDN();
                getMemberTypeFromMemberDN(pMemberDN);
                pReposIndex = getTargetRepository(pMemberDN);
            } else {
                Map parentFedData = null;

                try {
                    parentFedData = federationAdapter.get(parentId.getMemberUniqueId(), null);
                } catch (MemberNotFoundException e) {
                    throw e;
                } // if that fails, the argument was bogus

                String pReposId = (String) parentFedData.get("repositoryId");
                pReposIndex = getTargetRepositoryByRepositoryId(pReposId);
                prtExtId = (String) parentFedData.get("extId");
            }

            // Both indexes must be resolved first. A move across repositories is refused even when
            // the member type would allow it.
            if (reposIndex != pReposIndex) {
                // action 4: move
                throw new OperationNotSupportedException("_ERR_OPERATION_NOT_SUPPORTED",
                                                         "com.ibm.ws.wmm.MemberRepositoryManager",
                                                         METHODNAME,
                                                         WMMMessageHelper.generateMsgParms(MemberServiceActionHelper.getActionName((short) 4),
                                                                                           "different repositories"));
            }
        }

        else {

            // With no partitioning, reposIndex is still 0. A type 1 unique id is passed to that
            // repository as its ext id to get the DN.
            if (id.getIdentifierType() == 1) {
                // Assumption: only 1 repository
                // get external id information
                mbrExtId = id.getMemberUniqueId();

                // call the repository to get DN and MemberType
                memberDN = getRepository(reposIndex).getMemberDN(mbrExtId);
                memberType = getMemberTypeFromMemberDN(memberDN);
            } else {
                memberDN = id.getMemberDN();
                memberType = getMemberTypeFromMemberDN(memberDN);
            }

            // A DN-based parent gets a null ext id, so the repository must locate the parent by
            // its DN.
            if (parentId.getIdentifierType() == 1) {
                prtExtId = parentId.getMemberUniqueId();
            }

        } // end if

        // Only the member's own type is checked for action 4 against its repository. The parent's
        // type is not checked.
        if (!repositoryConfigurations[reposIndex].isMemberTypeActionSupported((short) 4,
                                                                              memberType)) {
            throw new OperationNotSupportedException("_ERR_OPERATION_NOT_SUPPORTED",
                                                     "com.ibm.ws.wmm.MemberRepositoryManager",
                                                     METHODNAME,
                                                     WMMMessageHelper.generateMsgParms(MemberServiceActionHelper.getActionName((short) 4),
                                                                                       MemberTypeHelper.getMemberTypeName(memberType)));
        }

        repository = getRepository(reposIndex);
        memberExtId = ExternalMemberIdentifier.Factory.getInstance(id.getMemberDN(),
                                                                   mbrExtId);
        parentExtId = ExternalMemberIdentifier.Factory.getInstance(parentId.getMemberDN(),
                                                                   prtExtId);

        // The old ext id must be captured before the repository call, because moveMember returns
        // an identifier carrying the new one. If it is unknown, it is looked up by the pre-move
        // DN, which is only valid before the move.
        String origExtId = memberExtId.getMemberExtId(); // keep orig ext id in temp var
        if (origExtId == null) {
            origExtId = repository.getExtId(memberExtId.getMemberDN());
        }

        // call repository
        memberExtId = repository.moveMember(memberExtId, parentExtId);

        // create MemberIdentifier object
        MemberIdentifier memberId = null;
        // Under partitioning, a caller who passed a unique id gets the same unique id back with
        // the new DN. A DN-style caller gets a DN-only identifier. Without partitioning, the
        // repository's new ext id becomes the unique id.
        if (horizontalPartitioning == true) {
            // recreate the uuid-based id using all the old data
            if (mbrUUID != null) {
                memberId = MemberIdentifier.Factory.getInstance(memberExtId.getMemberDN(),
                                                                mbrUUID);
            } else {
                // if the old id was dn style, continue to keep it that way
                memberId = MemberIdentifier.Factory.getInstance(memberExtId.getMemberDN(),
                                                                null);
            }
        } else {
            memberId = MemberIdentifier.Factory.getInstance(memberExtId.getMemberDN(),
                                                            memberExtId.getMemberExtId());
        }

        // insert/update new ext id information
        String newExtId = memberExtId.getMemberExtId();
        // Runs after the repository call succeeds, so a failed move leaves the stored ext id
        // unchanged.
        updateExtId(origExtId, newExtId);

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
                          WMMMessageHelper.generateMsgParms(memberId));
        }

        return memberId;
    }


    /**
     * Removes a member, and its descendants if requested, then clears every removed ext id from
     * the federation, from foreign group repositories and from the look-aside store.
     */
    public void removeMember(MemberIdentifier id, boolean removeDescendants) throws RemoteException, WMMException {
        final String METHODNAME = "API: removeMember(MemberIdentifier id, boolean removeDescendants)";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
                           WMMMessageHelper.generateMsgParms(id, new Boolean(removeDescendants)));
        }

        // check if arguments are null
        if (id == null) {
            throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT",
                                               "com.ibm.ws.wmm.MemberRepositoryManager",
                                               METHODNAME,
                                               WMMMessageHelper.generateMsgParms("memberId"));
        }

        // format member DN of member id if needed
        id.formatMemberDN();

        ExternalMemberIdentifier memberExtId = null;
        MemberRepository repository = null;
        int reposIndex = 0;
        String reposId = null;
        String uuid = null;
        String extId = null;
        short memberType = 0;
        String memberDN = null;

        if (horizontalPartitioning == true) {
            // identifier type 0: DN based, otherwise the internal member data comes from the federation
            if (id.getIdentifierType() == 0) {
                memberDN = id.getMemberDN();
                memberType = getMemberTypeFromMemberDN(memberDN);
                reposIndex = getTargetRepository(memberDN);
                // The repository UUID is stamped on each removed ext id below. The federation and
                // look-aside entries are keyed by it.
                reposId = repositoryConfigurations[reposIndex].getUUID();

                // we need the uuid of the current member in order to
                // do the cleanup of our foreign groups

                extId = getRepository(reposIndex).getExtId(memberDN);
                // With no ext id, no federation lookup is made and uuid stays null. The ext id is
                // trimmed before it is added to the list so that it matches the key used to read
                // the lookup result.
                if (extId != null) {
                    extId = extId.trim();
                    List extIdList = new Vector();
                    extIdList.add(extId);

                    Map fedMap = federationAdapter.lookup(reposId, extIdList);
                    uuid = (String) fedMap.get(extId);
                }

            } else {
                Map memberFedData = null;

                try {
                    memberFedData = federationAdapter.get(id.getMemberUniqueId(), null);
                } catch (MemberNotFoundException e) {
                    throw e;
                } // if that fails, the argument was bogus

                reposId = (String) memberFedData.get("repositoryId");
                reposIndex = getTargetRepositoryByRepositoryId(reposId);

                extId = (String) memberFedData.get("extId");
                uuid = (String) memberFedData.get("memberUniqueId");
                String memberTypeName = (String) memberFedData.get("memberType");
                memberType = MemberTypeHelper.getMemberTypeFromAbbrName(memberTypeName);
            }
        } else {

            if (id.getIdentifierType() == 1) {
                // Assumption: only 1 repository
                // get external id information
                extId = id.getMemberUniqueId();

                // call the repository to get DN and MemberType
                memberDN = getRepository(reposIndex).getMemberDN(extId);
                memberType = getMemberTypeFromMemberDN(memberDN);
            } else {
                memberDN = id.getMemberDN();
                memberType = getMemberTypeFromMemberDN(memberDN);
            }

            // Without partitioning, reposId is always the UUID of repository 0.
            reposId = repositoryConfigurations[reposIndex].getUUID();
        }

        // action 2: remove
        if (!repositoryConfigurations[reposIndex].isMemberTypeActionSupported((short) 2,
                                                                              memberType)) {
            throw new OperationNotSupportedException("_ERR_OPERATION_NOT_SUPPORTED",
                                                     "com.ibm.ws.wmm.MemberRepositoryManager",
                                                     METHODNAME,
                                                     WMMMessageHelper.generateMsgParms(MemberServiceActionHelper.getActionName((short) 2),
                                                                                       MemberTypeHelper.getMemberTypeName(memberType)));
        }

        repository = getRepository(reposIndex);
        memberExtId = ExternalMemberIdentifier.Factory.getInstance(id.getMemberDN(), extId);
        // The returned set lists each removed member. A null or empty set skips all the cleanup
        // below.
        ExternalMemberIdentifierSet extIds = repository.removeMember(memberExtId, removeDescendants);

        if (extIds != null && extIds.size() > 0) {

            List groupRepositoryList = repositoryConfigurations[reposIndex].getGroupRepositories();

            ExternalMemberIdentifierIterator iter = extIds.iterator();
            while (iter.hasNext()) {
                ExternalMemberIdentifier aExtId = iter.next();
                aExtId.setRepositoryId(reposId);
                // Horizontal Partitioning Impl. need to remove the
                // user/group from the federation table
                if (horizontalPartitioning) {
                    // federationAdapter.remove runs first. If it throws MemberNotFoundException,
                    // that member's group unassignment is skipped too, and the loop moves on to
                    // the next removed id.
                    try {
                        federationAdapter.remove(aExtId);

                        Iterator itr = groupRepositoryList.iterator();
                        while (itr.hasNext()) {
                            String groupReposId = (String) itr.next();
                            // Only the other group repositories are cleaned here. The member's own
                            // repository is skipped.
                            if (groupReposId.equals(reposId) == false) {
                                getRepository(getTargetRepositoryByRepositoryId(groupReposId)).unassignMemberFromGroups(null,
                                                                                                                        aExtId);
                            }
                        }

                    } catch (MemberNotFoundException ex) {
                    }
                }

                // Look-aside cleanup runs whether or not partitioning is on, and also after a
                // swallowed federation miss.
                if (isLookAside()) {
                    lookAsideRepository.remove(aExtId.getMemberExtId(), reposId);
                }
            }
        }

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
        }
    }


    // removes the given attributes from every member of the list
    private MemberList removeRedundantAttributes(MemberList mList, StringSet attrNames) {
        for (int i = 0; i < mList.size(); i++) {
            Member m = mList.get(i);
            StringIterator iter = attrNames.iterator();
            while (iter.hasNext()) {
                m.removeAttribute(iter.next());
            }
        }

        return mList;
    }


    /**
     * Renames the member's RDN and returns its new identifier. The same identifier rules as
     * moveMember apply.
     */
    public MemberIdentifier renameMember(MemberIdentifier id, String newMemberRDNvalue) throws WMMException {
        final String METHODNAME = "API: renameMember(MemberIdentifier id, String newMemberRDNvalue)";

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
                           WMMMessageHelper.generateMsgParms(id, newMemberRDNvalue));
        }

        // check if arguments are null
        if (id == null) {
            throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT",
                                               "com.ibm.ws.wmm.MemberRepositoryManager",
                                               METHODNAME,
                                               WMMMessageHelper.generateMsgParms("memberId"));
        }

        // An empty RDN value is rejected just like null, before any repository is contacted.
        if ((newMemberRDNvalue == null) || (newMemberRDNvalue.length() == 0)) {
            throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT",
                                               "com.ibm.ws.wmm.MemberRepositoryManager",
                                               METHODNAME,
                                               WMMMessageHelper.generateMsgParms("newMemberRDNvalue"));
        }

        // format member DN of member id if needed
        id.formatMemberDN();

        ExternalMemberIdentifier memberExtId = null;
        MemberIdentifier memberId = null;

        String extId = null;
        String uuid = null;

        MemberRepository repository = null;
        int reposIndex = 0;
        String memberDN = null;
        short memberTypeId = 0;

        if (horizontalPartitioning == true) {

            // identifier type 0: DN based, otherwise the internal member data comes from the federation
            if (id.getIdentifierType() == 0) {
                memberDN = id.getMemberDN();
                memberTypeId = getMemberTypeFromMemberDN(memberDN);
                reposIndex = getTargetRepository(memberDN);
            } else {
                Map memberFedData = null;

                try {
                    // Unlike move and remove, any federation failure here, not only a missing
                    // entry, is reported as MemberNotFoundException carrying the identifier's
                    // string form.
                    memberFedData = federationAdapter.get(id.getMemberUniqueId(), null);
                } catch (Exception e) {
                    Object[] param = { id.toString() };
                    throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                                                      "com.ibm.ws.wmm.MemberRepositoryManager",
                                                      METHODNAME,
                                                      param);
                } // if that fails, the argument was bogus

                String reposId = (String) memberFedData.get("repositoryId");
                reposIndex = getTargetRepositoryByRepositoryId(reposId);

                extId = (String) memberFedData.get("extId");
                uuid = (String) memberFedData.get("memberUniqueId");
                String memberTypeName =
                    (String) memberFedData.get("memberType");
                memberTypeId = MemberTypeHelper.getMemberTypeFromAbbrName(memberTypeName);
            }
        } else {
            if (id.getIdentifierType() == 1) {
                // Assumption: only 1 repository
                // get external id information
                extId = id.getMemberUniqueId();

                // call the repository to get DN and MemberType
                memberDN = getRepository(reposIndex).getMemberDN(extId);
                memberTypeId = getMemberTypeFromMemberDN(memberDN);
            } else {
                memberDN = id.getMemberDN();
                memberTypeId = getMemberTypeFromMemberDN(memberDN);
            }
        }

        // action 5: rename
        if (!repositoryConfigurations[reposIndex].isMemberTypeActionSupported((short) 5,
                                                                              memberTypeId)) {
            throw new OperationNotSupportedException("_ERR_OPERATION_NOT_SUPPORTED",
                                                     "com.ibm.ws.wmm.MemberRepositoryManager",
                                                     METHODNAME,
                                                     WMMMessageHelper.generateMsgParms(MemberServiceActionHelper.getActionName((short) 5),
                                                                                       MemberTypeHelper.getMemberTypeName(memberTypeId)));
        }

        repository = getRepository(reposIndex);
        memberExtId = ExternalMemberIdentifier.Factory.getInstance(id.getMemberDN(),
                                                                   extId);

        // The old ext id is resolved by the pre-rename DN, because the DN changes once
        // renameMember returns.
        String origExtId = memberExtId.getMemberExtId(); // keep orig ext id in temp var
        if (origExtId == null) {
            origExtId = repository.getExtId(memberExtId.getMemberDN());
        }

        // call the repository
        memberExtId = repository.renameMember(memberExtId, newMemberRDNvalue);

        String newExtId = memberExtId.getMemberExtId();

        // create/re-create MemberIdentifier object
        if (isHorizontalPartitioning()) {
            // A unique-id caller keeps the federation unique id with the new DN. A DN-based caller
            // gets a DN-only identifier.
            if (uuid != null) {
                memberId = MemberIdentifier.Factory.getInstance(memberExtId.getMemberDN(), uuid);
            } else {
                memberId = MemberIdentifier.Factory.getInstance(memberExtId.getMemberDN(), null);
            }
        } else {
            memberId = MemberIdentifier.Factory.getInstance(memberExtId.getMemberDN(), memberExtId.getMemberExtId());
        }

        // insert/update new ext id information
        updateExtId(origExtId, newExtId);

        if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
        }

        return memberId;
    }

	
	
	
	
	
	
	
	/** 
	 * Search for member/members in all repositories for criteria designated in the request and return them.
	 *   
	 * @param  memberType - the type of member 
	 * @param  searchCriteria - the criteria which if specified as true would represent a member in the result list
	 * @param  resultAttributes - the attributes include only those you want in the return Member.
	 * @param  searchTimeOut - time out
	 * @param  maxSearchResults - the maximum number of search results allowed
	 *
	 * @return a MemberSet object
	 *
	 * @exception MemberTypeNotSupportedException
	 * @exception InvalidSearchCriteriaException
	 * @exception MaxResultsExceededException
	 * @exception WMMException
	 * 
	 */  
	public MemberSet 
	search ( short                     memberType,
			 SearchCriteria            searchCriteria,
			 StringSet                 resultAttributes,
			 int                       searchTimeOut,
			 int                       maxSearchResults)
	    throws WMMException
	{
		final String METHODNAME = "API: MemberSet search(short memberType, SearchCriteria searchCriteria, StringSet resultAttributes, int searchTimeOut, int maxSearchResults)";
		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", "API: MemberSet search(short memberType, SearchCriteria searchCriteria, StringSet resultAttributes, int searchTimeOut, int maxSearchResults)", WMMMessageHelper.generateMsgParms(new Short(memberType), searchCriteria, resultAttributes, new Integer(searchTimeOut), new Integer(maxSearchResults)));
		MemberSet memberSet = null;
		validateMemberType(memberType);
		if (searchCriteria == null)
			throw new InvalidSearchCriteriaException("_ERR_INVALID_SEARCH_CRITERIA", "com.ibm.ws.wmm.MemberRepositoryManager", "API: MemberSet search(short memberType, SearchCriteria searchCriteria, StringSet resultAttributes, int searchTimeOut, int maxSearchResults)", 
			                                         new Object[] {
				 "API: MemberSet search(short memberType, SearchCriteria searchCriteria, StringSet resultAttributes, int searchTimeOut, int maxSearchResults)"

			                                         });
		// Work on a copy, because member-reference values are replaced below and search bases are
		// reset for each repository, and the caller's criteria must stay unchanged.
		SearchCriteria clonedSearchCriteria = (SearchCriteria)searchCriteria.clone();
		com.ibm.websphere.wmm.datatype.StringIterator iter = clonedSearchCriteria.getSearchAttributes().iterator();
		if (iter == null)
			throw new InvalidSearchCriteriaException("_ERR_INVALID_SEARCH_CRITERIA", "com.ibm.ws.wmm.MemberRepositoryManager", "API: MemberSet search(short memberType, SearchCriteria searchCriteria, StringSet resultAttributes, int searchTimeOut, int maxSearchResults)", 
			                                         WMMMessageHelper.generateMsgParms("API: MemberSet search(short memberType, SearchCriteria searchCriteria, StringSet resultAttributes, int searchTimeOut, int maxSearchResults)"));
		while (iter.hasNext()) 
		{
			AttributeSearchConditions attrCondition = clonedSearchCriteria.getAttributeSearchConditions(iter.next());

			boolean isMemberRef = false;
			// Each searched attribute must be known either to the attribute manager or to the
			// look-aside repository. Otherwise the search is rejected before any repository is
			// queried.
			AttributeCacheEntry entry = attributeManager.getAttribute(memberType, attrCondition.getAttributeName());
			if(entry != null)
			{
				isMemberRef = entry.isReferenceAttribute();
			} 
			else 
			{
				//should count the look-aside attributes too
				LookAsideAttributeEntry laEntry=null;
				if(isLookAside())
					laEntry = getLookAsideAttribute(memberType, attrCondition.getAttributeName());
	
				if(laEntry==null)
				{
					// the attribute is not defined in this member type
					throw new InvalidSearchCriteriaException("_ERR_ATTRIBUTE_NOT_DEFINED_FOR_MBR_TYPE", "com.ibm.ws.wmm.MemberRepositoryManager", "API: MemberSet search(short memberType, SearchCriteria searchCriteria, StringSet resultAttributes, int searchTimeOut, int maxSearchResults)", 
					                                         WMMMessageHelper.generateMsgParms(attrCondition.getAttributeName(), MemberTypeHelper.getMemberTypeName(memberType)));
				}
				isMemberRef=laEntry.isMemberReference();
			}

			Object operand;
			for (int i = 0; i < attrCondition.size(); i++) {
				if ((operand = attrCondition.getElementAt(i)) == null) {
					throw new InvalidSearchCriteriaException("_ERR_INVALID_SEARCH_CRITERIA", "com.ibm.ws.wmm.MemberRepositoryManager", "API: MemberSet search(short memberType, SearchCriteria searchCriteria, StringSet resultAttributes, int searchTimeOut, int maxSearchResults)", 
					                                         WMMMessageHelper.generateMsgParms(attrCondition.getAttributeName()));
				}
				// An element is either a SearchCondition or a Short logical operator. The failed
				// cast is what selects the second form. Anything else is reported as invalid
				// criteria.
				try {
					SearchCondition sc = (SearchCondition)operand;
					validateSearchCondition(attrCondition.getAttributeName(), sc);
					// Values of member-reference attributes must be MemberIdentifiers. They are
					// turned into external identifiers here, so repositories receive the form they
					// store. Null values are left unconverted.
					if(isMemberRef && sc.getValue()!=null)
					{
						try
						{
							MemberIdentifier id = (MemberIdentifier)sc.getValue();
							ExternalMemberIdentifier extMemberId=convertMemberIdentifierToMemberExternalIdentifier(id);
							sc.setValue(extMemberId);
						} catch(ClassCastException ce)
						{
							throw new InvalidSearchCriteriaException("_ERR_INVALID_MEMBER_REFERENCE_ATTRIBUTE_VALUE", "com.ibm.ws.wmm.MemberRepositoryManager", "API: MemberSet search(short memberType, SearchCriteria searchCriteria, StringSet resultAttributes, int searchTimeOut, int maxSearchResults)", 
							                                         WMMMessageHelper.generateMsgParms(attrCondition.getAttributeName()));
						}
					}
				} catch (ClassCastException cce) {
					try {
						Short logicalOp = (Short)operand;
						validateLogicalOperator(logicalOp);
					} catch (ClassCastException cce2) {
						throw new InvalidSearchCriteriaException("_ERR_INVALID_SEARCH_CRITERIA", "com.ibm.ws.wmm.MemberRepositoryManager", "API: MemberSet search(short memberType, SearchCriteria searchCriteria, StringSet resultAttributes, int searchTimeOut, int maxSearchResults)", 
						                                         WMMMessageHelper.generateMsgParms(attrCondition.getAttributeName()));
					}
				}
			}
		}
		// The limit is resolved to the smaller of the caller's and the configured limit. For
		// example, caller 500 and configured 100 give 100. Caller 0 and configured 100 give 100.
		// Caller 50 and configured 100 give 50. A configured value of 0 keeps the caller's 50.
		if (searchTimeOut <= 0)
			searchTimeOut = iSearchTimeOut;
		if (maxSearchResults <= 0)
			maxSearchResults = iMaxSearchResults;
		else
		if (iMaxSearchResults > 0)
			maxSearchResults = iMaxSearchResults <= maxSearchResults ? iMaxSearchResults : maxSearchResults;
		MemberSetFactory factory = MemberSet.Factory;
		memberSet = MemberSetFactory.getInstance();
		StringSet searchBases = null;
		for (int i = 0; i < repositories.length; i++) {
			/*
			 * skip this repository if search bases were given but none
			 * of them lies under its nodes
			 */
			searchBases = getSearchBaseUnderNodesForRepository(clonedSearchCriteria.getSearchBases(), repositoryNodes[i]);
			// A null result means no search bases were given, so every repository is searched. An
			// empty set means bases were given but none lies under this repository's nodes, so it
			// is skipped.
			if(searchBases == null || !searchBases.isEmpty())
			{
				// Clone again for each repository, because setSearchBases would otherwise carry
				// one repository's bases into the next.
				SearchCriteria newSearchCriteria = (SearchCriteria) clonedSearchCriteria.clone();
				newSearchCriteria.setSearchBases(searchBases);
				memberSet.addAll(searchProfileRepository(i, memberType, newSearchCriteria, resultAttributes, searchTimeOut, maxSearchResults));
			}
		}

		
		int numOfResults = memberSet.size();
		// Every repository receives the full limit, so only this check on the combined set
		// enforces the total. Soft-group members are added afterwards and are not counted.
		if (maxSearchResults > 0 && numOfResults > maxSearchResults)
			throw new MaxResultsExceededException("_ERR_EXCEED_MAX_TOTAL_SEARCH_LIMIT", "com.ibm.ws.wmm.MemberRepositoryManager", "API: MemberSet search(short memberType, SearchCriteria searchCriteria, StringSet resultAttributes, int searchTimeOut, int maxSearchResults)", 
			                                      WMMMessageHelper.generateMsgParms(Integer.toString(numOfResults), Integer.toString(maxSearchResults)));
		
		
		//Attribute Conversion Work
		MemberIterator memberIter = memberSet.iterator();
		while (memberIter.hasNext()) {
			Member member = memberIter.next();
			// Only repository results are converted here. Soft-group members added below skip this
			// step.
			convertAttributesBeforeReturning(member.getMemberType(), member.getAttributes());
		}
		
		if (sgExtension != null)
    	{
    		// add the soft group members for member type 1
    		if (memberType == 1)
    		{
    			// Soft groups are searched with the copied criteria, in which member-reference
    			// values are already external identifiers.
    			MemberSet sgMembers = sgExtension.search(clonedSearchCriteria);
    			if (sgMembers != null)
    			{
    				memberSet.addAll(sgMembers);   				
    			}
    		}
    	}
		
		if (WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", "API: MemberSet search(short memberType, SearchCriteria searchCriteria, StringSet resultAttributes, int searchTimeOut, int maxSearchResults)", 
			WMMMessageHelper.generateMsgParms(memberSet));
		return memberSet;
	}

	
	/**
	 * Keeps the requested bases that end with one of the repository's node names, ignoring case,
	 * and preserves the original spelling. Returns null when no bases were requested, and an empty
	 * set when none match.
	 */
	private StringSet getSearchBaseUnderNodesForRepository(StringSet searchBaseSet, List nodes) {
		if(searchBaseSet != null && searchBaseSet.size() != 0)
		{
			StringSetFactory factory = StringSet.Factory;
			StringSet newSearchBases = StringSetFactory.getInstance();
			StringIterator sbIter = searchBaseSet.iterator();
			while(sbIter.hasNext()) {
				String sborig = sbIter.next();
				String sb = sborig.toLowerCase();
				for(int j=0;j<nodes.size();j++) {
					if(sb.endsWith(((String)nodes.get(j)).toLowerCase())) {
						newSearchBases.add(sborig);
					}
				}				
			}
			return newSearchBases;
		}
		else
			return null;
	}

	
	/**
	 *  Search for member/members contained in the repositories represented by the searchBases,
	 *  based on the query expression designated in the request and return them.
	 * <p>
	 *   
	 * @param  memberType - the type of member 
	 * @param  searchBases - the set of unique names of the points in the hierarchy (repositories) to begin searching from
	 * @param  searchExpression - the criteria which represents a member in the result list
	 * @param  resultAttributes - the attributes include only those you want in the return Member.
	 * @param  searchTimeOut - time out
	 * @param  maxSearchResults - the maximum number of search results allowed
	 *
	 * @return a MemberSet object
	 * 
	 * @exception QueryParserException
	 * @exception MaxResultsExceededException
	 * @exception WMMException
	 * 
	 */  
	public com.ibm.websphere.wmm.datatype.MemberSet search( short memberType, StringSet searchBases, String searchExpression, StringSet resultAttributes, int searchTimeOut, int maxSearchResults)
	throws WMMException
	{
		final String METHODNAME = "API: MemberSet search(short memberType, StringSet searchBases, String searchExpression, StringSet resultAttributes, int searchTimeOut, int maxSearchResults)";
		GQLTrace gqlTrace = null;
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", "API: MemberSet search(short memberType, StringSet searchBases, String searchExpression, StringSet resultAttributes, int searchTimeOut, int maxSearchResults)", 
			new Object[] {
				new Short(memberType), searchBases, searchExpression, resultAttributes, new Integer(searchTimeOut), new Integer(maxSearchResults)
			});
			// Parser tracing is enabled only together with entry tracing. Otherwise the parser
			// gets a null trace.
			gqlTrace = new Trace(7);
		}
		com.ibm.websphere.wmm.datatype.MemberSet ms1 = null;
		try {
			// test if this is an LDAP filter - search for "&" or "|"
			if (searchExpression.indexOf('&') >= 0 || searchExpression.indexOf('|') >= 0) {
				if (WMMTrace.isLoggable(1L))
					WMMTrace.trace(1L, new StringBuffer().append("Transforming LDAP Filter Expression '").append(searchExpression).append("'").toString(), "", "");
				LdapFilterTransformer xFormer = new LdapFilterTransformer(searchExpression);
				searchExpression = xFormer.start();
				if (WMMTrace.isLoggable(1L))
					WMMTrace.trace(1L, new StringBuffer().append("New GQL expression '").append(searchExpression).append("'").toString(), "", "");
			}
			parser wmmParse = new parser(gqlTrace);
			MRMProxy mrmProxy = MRMProxy.getInstance();
			// Reuse the shared proxy when one exists. Otherwise build one over this manager's
			// repositories and configuration.
			if (mrmProxy == null)
				mrmProxy = new MRMProxy(this, attributeManager, repositoryConfigurations, lookAsideRepository, repositories);
			FederationNodeFactory fedNodeFactory = new FederationNodeFactory(memberType, mrmProxy);
			wmmParse.setNodeFactory(fedNodeFactory);
			GQLNode parseResult = (GQLNode)wmmParse.parse(searchExpression);
			if (maxSearchResults <= 0)
				maxSearchResults = iMaxSearchResults;
			else
			if (iMaxSearchResults > 0)
				maxSearchResults = iMaxSearchResults <= maxSearchResults ? iMaxSearchResults : maxSearchResults;
			// Ask the repositories for one result more than allowed, so that an overflow can be
			// detected below. With a limit of 100 they may return 101, and 101 raises the
			// exception. A limit of 0 or less passes 0, meaning no limit.
			int maxSize = maxSearchResults > 0 ? maxSearchResults + 1 : 0;
			// A federation node runs the search itself. Any other parse result is evaluated
			// through the proxy.
			if (parseResult instanceof FederationNode)
				ms1 = ((FederationNode)parseResult).search(memberType, searchBases, resultAttributes, searchTimeOut, maxSize);
			else
				ms1 = mrmProxy.getMemberSet(parseResult, memberType, searchBases, resultAttributes, searchTimeOut, maxSize);
		} 
		catch (ParserRuntimeException pre) 
		{
			// The parser wraps WMMExceptions in a runtime exception. Unwrap them so callers see
			// the original type. Any other cause is reported as a query parse error.
			Throwable cause = pre.getCause();
			if (cause != null && cause instanceof WMMException)
				throw (WMMException)cause;
			else
				throw new QueryParserException(pre);
		}
		
		int numOfResults = ms1.size();
		if (maxSearchResults > 0 && numOfResults > maxSearchResults)
			throw new MaxResultsExceededException("_ERR_EXCEED_MAX_TOTAL_SEARCH_LIMIT", "com.ibm.ws.wmm.MemberRepositoryManager", "API: MemberSet search(short memberType, StringSet searchBases, String searchExpression, StringSet resultAttributes, int searchTimeOut, int maxSearchResults)", 
			                                      WMMMessageHelper.generateMsgParms(Integer.toString(numOfResults), Integer.toString(maxSearchResults)));

		//Attribute Conversion Work
		com.ibm.websphere.wmm.datatype.MemberIterator memberIter = ms1.iterator();
		while (memberIter.hasNext()) {
			com.ibm.websphere.wmm.datatype.Member member = memberIter.next();
			convertAttributesBeforeReturning(member.getMemberType(), member.getAttributes());
		}
		if (WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", "API: MemberSet search(short memberType, StringSet searchBases, String searchExpression, StringSet resultAttributes, int searchTimeOut, int maxSearchResults)");
		return ms1;
	}

   
   

   /** 
    * Call this method to begin a search.  
    * </p>
    * A successful search will return a SearchResponseControl that contains a MemberList.  
    * The MemberList contains the (zero or more) members that meet the input SearchCriteria.
    * </p>
    * PLEASE NOTE: 
    * 
    * The memberType input parm will limit the search to the specified member type.  
    * </p>
    * Every repository whose nodes match the search bases of the input SearchCriteria is searched.
    * 
    * @param searchCriteria  Specifies the lookup criteria. Must NOT be null.
    * @param sortControl Specify this if you want the result sorted.
    * @param pageControl Specify this if you want the results back in pages.
    * @param resultAttributes This contains the desired properties.
    * @param searchTimeOut Search timeout; a non-positive value uses the configured one.
    * @param maxSearchResults Result limit; a non-positive value uses the configured one.
    *  @param memberType    Short representing type of member.
    * @return SearchResponseControl    Result of search can be inspected and acted on.
    * @throws RemoteException 
    * @throws WMMException 
    **/
   public SearchResponseControl search(short memberType, SearchCriteria searchCriteria, SortControl sortControl, 
                                       PageControl pageControl, StringSet resultAttributes, 
                                       int searchTimeOut, int maxSearchResults
                                       ) throws RemoteException, WMMException {
   
      final String METHODNAME = "API: SearchResponseControl search(short memberType, SearchCriteria searchCriteria, SortControl sortControl, PageControl  pageControl, StringSet resultAttributes, int searchTimeOut, int maxSearchResults)";
      
      if (WMMTrace.isLoggable(4L)) {
         WMMTrace.entry(
            4L,
            "com.ibm.ws.wmm.MemberRepositoryManager",
            METHODNAME,
            new Object[] { new Short(memberType), searchCriteria, sortControl, pageControl, resultAttributes, new Integer(searchTimeOut), new Integer(maxSearchResults) });
      }
      MemberList mlist = null;
      SearchResponseControlFactory factory = SearchResponseControl.Factory;
      SearchResponseControl searchRespCntl = SearchResponseControlFactory.getInstance();
      // The member type is checked before the null criteria check, so an invalid type is reported
      // first.
      validateMemberType(memberType);

      if(searchCriteria==null){
         throw new InvalidSearchCriteriaException( 
            "_ERR_INVALID_SEARCH_CRITERIA",
            "com.ibm.ws.wmm.MemberRepositoryManager",
            METHODNAME,
            new Object[] { METHODNAME } );       
      }
      
      // validate attribute and operand
      SearchCriteria clonedSearchCriteria = (SearchCriteria)searchCriteria.clone();

      StringIterator iter = clonedSearchCriteria.getSearchAttributes().iterator();
      if( iter==null ) {
         throw new InvalidSearchCriteriaException( 
            "_ERR_INVALID_SEARCH_CRITERIA",
            "com.ibm.ws.wmm.MemberRepositoryManager",
            METHODNAME,
            WMMMessageHelper.generateMsgParms( METHODNAME) );       
      }
      
      while (iter.hasNext()) {
         
         AttributeSearchConditions attrCondition = clonedSearchCriteria.getAttributeSearchConditions (iter.next());

         boolean isMemberRef = false;
         // The attribute manager is consulted first and look-aside attributes only as a fallback.
         // An attribute known to neither for this member type is rejected.
         AttributeCacheEntry entry = attributeManager.getAttribute(memberType,attrCondition.getAttributeName());
         if(entry != null)
         	isMemberRef = entry.isReferenceAttribute();
         else{
         	 LookAsideAttributeEntry laEntry = null;
             if (isLookAside()) {
                 laEntry = getLookAsideAttribute(memberType , attrCondition.getAttributeName()); 
             }
             
             if (laEntry == null) {
                 throw new InvalidSearchCriteriaException(
                         "_ERR_ATTRIBUTE_NOT_DEFINED_FOR_MBR_TYPE",
                         "com.ibm.ws.wmm.MemberRepositoryManager",
                         METHODNAME,
                         WMMMessageHelper.generateMsgParms(
                                 attrCondition.getAttributeName(),
                                 MemberTypeHelper.getMemberTypeName(memberType)));
             } 
          isMemberRef = laEntry.isMemberReference();
         }		
         			
         for(int i=0; i<attrCondition.size(); i++) {
        	 
            Object operand=attrCondition.getElementAt(i);

            if( operand==null ) {
               throw new InvalidSearchCriteriaException( 
                  "_ERR_INVALID_SEARCH_CRITERIA",
                  "com.ibm.ws.wmm.MemberRepositoryManager",
                  METHODNAME,
                  WMMMessageHelper.generateMsgParms( attrCondition.getAttributeName() ) );              
            }
            // Each operand is either a SearchCondition or a Short logical operator, and the type
            // is found by casting. A failed SearchCondition cast falls through to the Short cast,
            // and anything that is neither is rejected as invalid criteria.
            try { 
               SearchCondition sc = (SearchCondition)operand;        	       	   
               validateSearchCondition(attrCondition.getAttributeName() , sc);
               if(isMemberRef)
               {
            	   if(sc.getValue() != null)
            	   {
            		   try{
            			   MemberIdentifier id = (MemberIdentifier) sc.getValue();
            			   //value is a memberRef
                           ExternalMemberIdentifier extMemberId = convertMemberIdentifierToMemberExternalIdentifier(id);                     
 
                           // The member reference is replaced by its external identifier inside
                           // the cloned criteria, so the repositories receive
                           // ExternalMemberIdentifier values. A null value is passed on unchanged.
                           sc.setValue(extMemberId);
            		   }catch(ClassCastException ce){
            			   throw new InvalidSearchCriteriaException(
                                   "_ERR_INVALID_MEMBER_REFERENCE_ATTRIBUTE_VALUE",
                                   "com.ibm.ws.wmm.MemberRepositoryManager",
                                   METHODNAME,
                                   WMMMessageHelper.generateMsgParms(attrCondition.getAttributeName()));
            		   }
            	   }
               }               					               
            } 
            catch (ClassCastException cce) {
               try {
                  Short logicalOp = (Short)operand;
                  validateLogicalOperator(logicalOp);
               } catch (ClassCastException cce2) {
                  // Invalid logic operator
                  throw new InvalidSearchCriteriaException( 
                     "_ERR_INVALID_SEARCH_CRITERIA",
                     "com.ibm.ws.wmm.MemberRepositoryManager",
                     METHODNAME,
                     WMMMessageHelper.generateMsgParms( attrCondition.getAttributeName() ) );
               }             
            }
         }				      
      }

      // Fall back to the configured timeout if not positive.
      if( searchTimeOut <=0) 
         searchTimeOut = iSearchTimeOut;
      // Fall back to the configured limit if not positive, otherwise cap it by the configured limit.
      if(maxSearchResults <= 0)
         maxSearchResults = iMaxSearchResults;
      else if(iMaxSearchResults > 0)
         maxSearchResults = (iMaxSearchResults > maxSearchResults)? maxSearchResults:iMaxSearchResults;
      MemberListFactory factory1 = MemberList.Factory;
      mlist = MemberListFactory.getInstance();
      StringSet searchBases = null;

      for (int i = 0; i < repositories.length; i++) {
          searchBases = getSearchBaseUnderNodesForRepository(searchCriteria.getSearchBases(),repositoryNodes[i]);
       
          // A null searchBases means this repository is searched without narrowing. An empty set
          // means none of the requested bases fall under this repository's nodes, so it is
          // skipped.
          if (searchBases == null || !(searchBases.isEmpty())) {
              SearchCriteria newSearchCriteria = (SearchCriteria) clonedSearchCriteria.clone();
              newSearchCriteria.setSearchBases(searchBases);
              // Repositories are queried only while the merged list holds fewer than
              // iMaxPagingSearchResults members. Later repositories are skipped once that size is
              // reached.
              if (mlist.size() < iMaxPagingSearchResults) {
                  MemberSet ms =
                      searchProfileRepository(
                          i,
                          memberType,
                          newSearchCriteria,
                          resultAttributes,
                          searchTimeOut,
                          maxSearchResults);
                  if (ms != null)
                      mlist.addAll(ms);
              }
          }
      }
      
      // The limit applies to the merged total, while each repository gets the same
      // maxSearchResults. With a configured limit of 500, a caller value of 0 gives 500, 50 gives
      // 50 and 1000 gives 500. Three repositories returning 40 each against a limit of 100 gives
      // 120, which throws.
      int numOfResults = mlist.size();
      if (numOfResults > maxSearchResults) {
         throw new MaxResultsExceededException( "_ERR_EXCEED_MAX_TOTAL_SEARCH_LIMIT",
            "com.ibm.ws.wmm.MemberRepositoryManager",
            METHODNAME,
            WMMMessageHelper.generateMsgParms(
                   Integer.toString(numOfResults),
                   Integer.toString(maxSearchResults)
            ));
      }

      // Convert the attributes of the member objects before returning to client. 
      if (mlist != null ) {
         // Attributes are converted before sorting, so the sort compares converted values.
         for (int i = 0; i < mlist.size(); i++) {
            Member member = mlist.get(i);
            convertAttributesBeforeReturning(member.getMemberType(),member.getAttributes());
         }
      }
            
      // no matched
      if (mlist == null) {
         searchRespCntl.setMemberList(mlist);
         searchRespCntl.setCookie(null);
         searchRespCntl.setTotalNumberOfResults(0);             
                  
         if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(
               4L,
               "com.ibm.ws.wmm.MemberRepositoryManager",
               METHODNAME,
               new Object[] { searchRespCntl } 
            );
         }
         return searchRespCntl; 
      }

      // to sort
      if (sortControl != null) {
    	  // Under horizontal partitioning the sort keys must be valid for every repository.
    	  // Otherwise only repository 0 is checked.
    	  if(isHorizontalPartitioning())
    	  {
    		  for(int i=0;i<repositories.length;i++)
    			  validateSortKeys(memberType, sortControl,i);
    	  }
    	  else
    		  validateSortKeys(memberType, sortControl,0);
         SortHandlerFactory factory2 = SortHandler.Factory;
         SortHandler sortHandler = SortHandlerFactory.getInstance(sortControl);

         // Sort the list
         try { 
            mlist = sortHandler.sortMembers(mlist);
         } catch ( ClassCastException e ) {
            // Only a ClassCastException carrying _ERR_CRITICAL_SORT becomes a
            // SortingMemberException. Any other one leaves mlist as it was before the sort.
            if (e.getMessage().equals("_ERR_CRITICAL_SORT")) {
               throw new SortingMemberException( "_ERR_CRITICAL_SORT",
                     "com.ibm.ws.wmm.MemberRepositoryManager",
                     METHODNAME);
            }
         } 
         searchRespCntl.setSorted(true);
      } else {
         searchRespCntl.setSorted(false);
      }                   
      
      int pageSize = 0;                
      if (pageControl != null)
         pageSize = pageControl.getPageSize();                   
                  
      // to page
      if ((pageControl != null) && (pageSize > 0) && (mlist != null) && (mlist.size() > pageSize)) {
         // has pageControl 
         //     1) size is more than pageSize 
         //     2) page size less than maxTotalPagingSearchLimit	
         //   a) cache	 
         WMMTrace.trace(2048L, 
                  "com.ibm.ws.wmm.MemberRepositoryManager",
                  METHODNAME,
                  "need page the results");
         
         // wmmTotalPagedResults is a counter shared through dmap across all open paging sessions.
         // With a total limit of 1000, a counter of 950 and pageSize 100, only 50 is left, which
         // is less than 100, so the search throws. The second check limits what this search leaves
         // cached: 250 results with pageSize 100 leaves 150.
         Integer totalPagedResults = (Integer)dmap.get("wmmTotalPagedResults");
                  
         // check cache to find out if currrent total paged results limit is reached
         if (iMaxTotalPagingSearchResults > 0)
            if ((iMaxTotalPagingSearchResults - totalPagedResults.intValue()) < pageSize) 
               throw new PageControlException( "_ERR_EXCEED_MAX_TOTAL_PAGING_LIMIT",
                  "com.ibm.ws.wmm.MemberRepositoryManager",
                  METHODNAME
               );                
         // check paged limit
         if (iMaxPagingSearchResults > 0)
            if ((mlist.size() - pageSize) > iMaxPagingSearchResults) 
               throw new PageControlException( "_ERR_EXCEED_MAX_PAGING_RESULTS_LIMIT",
                  "com.ibm.ws.wmm.MemberRepositoryManager",
                  METHODNAME
               );
         // increment totalPagedResults in cache      
         int t = totalPagedResults.intValue() + pageSize;
         totalPagedResults = new Integer(t);
         dmap.put("wmmTotalPagedResults", totalPagedResults);
         // Create the page entry          
         PageCacheEntry entry = new PageCacheEntry();
         entry.setMemberType(memberType);
         entry.setTotalNumberOfReturnedResults(pageSize);
		
         // put the first pageSize member objects to RSC
         searchRespCntl.setMemberList(mlist.subList(0,pageSize));
      
         // With paging of member objects, the rest of the list itself is cached. Otherwise only
         // identifiers and resultAttributes are cached, and searchAgain fetches each member again
         // when its page is requested.
         if (ibPagingMemberObject) {
            // Remove the first pageSize member objects from mlist for cacheing
            mlist.removeRange(0,pageSize);
            entry.setMemberList(mlist);            
         } else {
            if (resultAttributes != null)
               entry.setResultAttributes(resultAttributes);			
		
           // put the MembersIdentifier list objects to cache
           List mIDList = getMemberIdentifiers(mlist,pageSize);
           WMMTrace.trace(2048L, 
                     "com.ibm.ws.wmm.MemberRepositoryManager",
                     METHODNAME,
                     "Member Identifiers = "+mIDList.toString());           
           entry.setMemberIDList(mIDList);               
         } 
                  
         // cache entry and cookie           
         String key = clonedSearchCriteria.toString() + 
                      "time:" +
                      String.valueOf(System.currentTimeMillis());               
         // The cookie is the key string encoded with the default charset. searchAgain decodes it
         // with the same default charset, so both methods reach the same dmap key.
         byte[] cookie = key.getBytes();
         searchRespCntl.setCookie(cookie);
         // This is the count returned so far, not the number of matches. For 250 results in pages
         // of 100 the calls report 100, 200 and then 250.
         searchRespCntl.setTotalNumberOfResults(pageSize);
                  
         dmap.put(new String(cookie), entry, iDMapPriority, iTimeToLive, iDMapSharingPolicy, null);                   
      } else {
         // skip cache        
         searchRespCntl.setMemberList(mlist);
         searchRespCntl.setCookie(null);
         if( mlist != null ) 
            searchRespCntl.setTotalNumberOfResults(mlist.size()); 
         else
            searchRespCntl.setTotalNumberOfResults(0);
      }                   
      if (WMMTrace.isLoggable(4L)) {
         WMMTrace.exit(
            4L,
            "com.ibm.ws.wmm.MemberRepositoryManager",
            METHODNAME,
            new Object[] { searchRespCntl } );
      }
      return searchRespCntl;
   }

 /** 
    * Search again.  
    * 
    * A successful search will return the next page of members in the SearchResponseControl.
    * </p>
    * If no cached results are found for the cookie, or the page size is 0, then a null
    * SearchResponseControl will be returned.
    * </p>
    * 
    * @param pageControl    Can only specify pageSize control and the cookie for the iteration.
    * 
    * @return SearchResponseControl    Result of search can be inspected and acted on.
    * @throws RemoteException 
    * @throws WMMException 
    **/
   public SearchResponseControl searchAgain(PageControl pageControl) throws RemoteException, WMMException {
      final String METHODNAME = "API: SearchResponseControl searchAgain(PageControl  pageControl)";
      
      if (WMMTrace.isLoggable(4L)) {
         WMMTrace.entry(
            4L,
            "com.ibm.ws.wmm.MemberRepositoryManager",
            METHODNAME,
            WMMMessageHelper.generateMsgParms( pageControl ) 
         );
      }
      SearchResponseControlFactory factory = SearchResponseControl.Factory;
      SearchResponseControl searchRespCntl = SearchResponseControlFactory.getInstance();

      if (pageControl == null) {         
         throw new PageControlException( "_ERR_MISSING_PAGE_CONTROL",
            "com.ibm.ws.wmm.MemberRepositoryManager",
            METHODNAME,
            new Object[] { METHODNAME });
      }
     
      // obtain the cookie
      byte[] cookie = pageControl.getCookie();
      if(cookie == null) {
         throw new PageControlException( "_ERR_MISSING_COOKIE",
            "com.ibm.ws.wmm.MemberRepositoryManager",
            METHODNAME,
            new Object[] { METHODNAME });
      }

      // get the pageSize
      int pageSize = pageControl.getPageSize();
      
      // lookup the cache entry
      PageCacheEntry entry = null;
      String cookieStr = new String(cookie);
      // get the total number of paged results
      Integer totalPagedResults =(Integer)dmap.get("wmmTotalPagedResults");
      
      entry = (PageCacheEntry)dmap.get(cookieStr);
      
      // An unknown, expired or invalidated cookie yields null rather than an exception.
      if (entry == null) {
         WMMTrace.trace(2048L, 
            "com.ibm.ws.wmm.MemberRepositoryManager",
            METHODNAME,
            "no cached members for the cookie = "+cookieStr);
            
         if (WMMTrace.isLoggable(4L)) {
            WMMTrace.exit(
               4L,
               "com.ibm.ws.wmm.MemberRepositoryManager",
               METHODNAME);
         } 
         return null;
      }
            
      // actual member list
      MemberList tempList = null;
      List ids = null;
      int num = 0;
      if (ibPagingMemberObject) {
         tempList = entry.getMemberList();
         num = tempList.size();
      } else {
         ids = entry.getMemberIDList();
         num = ids.size();   
      }       
           
      int totalPagedResultsForWMM = 0;  
      // The counter may be absent from dmap and is then treated as 0.
      if(totalPagedResults != null)
         totalPagedResultsForWMM = totalPagedResults.intValue();
       
      // if pagesize is zero or less then clean up the cache
      if (pageSize <= 0){
         WMMTrace.trace(2048L, 
            "com.ibm.ws.wmm.MemberRepositoryManager",
            METHODNAME,
            "clean up the cache entry");
         
         totalPagedResultsForWMM -= num;
         dmap.put("wmmTotalPagedResults", new Integer(totalPagedResultsForWMM));
         dmap.invalidate(cookieStr);
         
         if (WMMTrace.isLoggable(4L)) {
            WMMTrace.entry(
               4L,
               "com.ibm.ws.wmm.MemberRepositoryManager",
               METHODNAME);
         } 
         return null;
      }
  
      int totalReturnedResults = entry.getTotalNumberOfReturnedResults();
                           		     
      if (ibPagingMemberObject) {
         WMMTrace.trace(2048L, 
            "com.ibm.ws.wmm.MemberRepositoryManager",
            METHODNAME,
            "member objects are cached");
         WMMTrace.trace(2048L, 
                  "com.ibm.ws.wmm.MemberRepositoryManager",
                  METHODNAME,
                  "page size = "+pageSize+" the number of members = "+num);         

         // When more than one page remains, the cookie is kept and the trimmed list is put back
         // with the same priority, time to live and sharing policy as in search. Otherwise this is
         // the last page, the cookie is cleared and the entry is invalidated.
         if (num > pageSize) {
            // Get the member objects
            searchRespCntl.setMemberList(tempList.subList(0,pageSize));
            searchRespCntl.setCookie(cookie);
	    searchRespCntl.setTotalNumberOfResults(totalReturnedResults + pageSize);
            tempList.removeRange(0,pageSize);
            entry.setMemberList(tempList);
	    entry.setTotalNumberOfReturnedResults(totalReturnedResults + pageSize);
	    WMMTrace.trace(2048L, 
               "com.ibm.ws.wmm.MemberRepositoryManager",
               METHODNAME,
               "cache the entry");
	    dmap.put(cookieStr, entry,  iDMapPriority, iTimeToLive, iDMapSharingPolicy, null);
         } else {
            searchRespCntl.setMemberList(tempList);	   	   	   	  
            searchRespCntl.setCookie(null);
	    searchRespCntl.setTotalNumberOfResults(totalReturnedResults + num);
            // invalidate the cache
            WMMTrace.trace(2048L, 
                     "com.ibm.ws.wmm.MemberRepositoryManager",
                     METHODNAME,
                     "invalidate the cache");            
            dmap.invalidate(cookieStr);
         }
      } else {
	   // when not paging member objects, the members are looked up again
	   // with the result attributes cached by search.
		
         MemberListFactory factory1 = MemberList.Factory;
         MemberList ml = MemberListFactory.getInstance();		

         WMMTrace.trace(2048L, 
                  "com.ibm.ws.wmm.MemberRepositoryManager",
                  METHODNAME,
                  "page size = "+pageSize+" the number of members = "+num);         
		
	   // lookup the member objects using identifiers
         StringSet resultAttributes = entry.getResultAttributes();
     		
         // Members are fetched again here, so they reflect the repository at the time of this call
         // rather than at the original search.
         for (int i = 0; i < num && i < pageSize; i++) {
            Member member = getMember((MemberIdentifier)ids.get(i),resultAttributes);
            ml.add(member);
         } 
         if (num > pageSize) {
            // The ids list is read from index 0 as the next page, so the ids just served are
            // cleared from its front.
            ids.subList(0, pageSize).clear();      
            searchRespCntl.setCookie(cookie);
            entry.setTotalNumberOfReturnedResults(totalReturnedResults + pageSize);
         }
         else {
            dmap.invalidate(cookieStr);      		   
            searchRespCntl.setCookie(null);	
         }
         searchRespCntl.setMemberList(ml);
      }
      // decrement the total number from cache
      if (num > pageSize)
         totalPagedResultsForWMM -= pageSize;
      else 
         totalPagedResultsForWMM -= num;

      // The shared counter is reduced by what this call handed out. For example, 150 cached with
      // pageSize 100 subtracts 100, then the remaining 50 are subtracted on the next call.
      dmap.put("wmmTotalPagedResults", new Integer(totalPagedResultsForWMM));
            
      if (WMMTrace.isLoggable(4L)) {
         WMMTrace.exit(
            4L,
            "com.ibm.ws.wmm.MemberRepositoryManager",
            METHODNAME,
            WMMMessageHelper.generateMsgParms( searchRespCntl ) 
         );
      }
      return searchRespCntl;
   }







	/**
	 * This method takes in the search criteria and searches the profile
	 * repository based on attrs that are supported by the profile
	 * repository and the lookaside repository based on the remaining
	 * attrs, using the external member ids found by the first search,
	 * and merges the two resulting member sets.
	 */
	private MemberSet searchProfileRepository(int repositoryIndex,
			short memberType, SearchCriteria searchCriteria,
			StringSet retrieveAttributes, int searchTimeOut,
			int maxSearchResults) throws WMMException {
		final String METHODNAME = "MemberSet searchProfileRepository(int repositoryIndex, short memberType, SearchCriteria searchCriteria, StringSet retrieveAttributes, int searchTimeOut, int maxSearchResults)";

		// The arguments are boxed and the message parameters built only when level 4 tracing is
		// on.
		if (WMMTrace.isLoggable(4L)) {
			WMMTrace
					.entry(
							4L,
							"com.ibm.ws.wmm.MemberRepositoryManager",
							METHODNAME,
							WMMMessageHelper
									.generateMsgParms(new Integer(
											repositoryIndex), new Short(
											memberType), searchCriteria,
											retrieveAttributes, new Integer(
													searchTimeOut), new Integer(
													maxSearchResults)));
		}

		boolean hasLookAsideSearch = false;
		// A positive limit is raised by one before it is passed to either repository, so 100
		// becomes 101. Zero or a negative value becomes 0.
		maxSearchResults = (maxSearchResults > 0 ? maxSearchResults + 1 : 0);

		ExternalMemberSet profileMemberSet;
		MemberSet memberSet;

		MemberRepository profileRepos = getRepository(repositoryIndex);

		if (isLookAside()) {
			// Setup search criterias
			StringSet[] searchAttributes = validateAndDivideAttributeNames(
					memberType, searchCriteria.getSearchAttributes(),
					repositoryIndex);
			StringSet[] resultAttributes = null;

			// Setup attributes that will be returned from searching
			if (retrieveAttributes != null) {
				resultAttributes = validateAndDivideAttributeNames(memberType,
						retrieveAttributes, repositoryIndex);
				// The identifier always goes to the profile list and never to the lookaside list,
				// whichever side the split put it on.
				if (retrieveAttributes.contains("repositorySpecificIdentifier")) {
					resultAttributes[0]
							.add("repositorySpecificIdentifier");
					// The repository specific identifier is retrieved from the
					// profile repository only
					resultAttributes[1]
							.remove("repositorySpecificIdentifier");
				}
			} else {
				// retrieveAttributes is null.  Assign null values to
				// resultAttributes.
				resultAttributes = new HashStringSet[2];
				// Null result lists are passed on to both repositories unchanged.
				resultAttributes[0] = null;
				resultAttributes[1] = null;
			}

			// validate whether the attrs in search conditions that the
			// profile repository does not support are supported by the
			// lookaside repository, and take them out of the original
			// search so that they can be searched in lookaside
			SearchCriteriaFactory searchCriteriaFactory = SearchCriteria.Factory;
			SearchCriteria lookAsideCriteria = searchCriteriaFactory
					.getInstance();
			boolean skipProfileSearch = false;

			if (!searchAttributes[1].isEmpty()) {
				StringIterator stIter = searchAttributes[1].iterator();

				while (stIter.hasNext()) {
					String attrName = stIter.next();

					// One condition on an attribute that lookaside does not support is enough to
					// end the search.
					if (!lookAsideRepository.isSupportedAttribute(attrName)) {
						// The attr is supported by neither repository
						skipProfileSearch = true;
						break;
					}
				}

				// A search condition on an attr that no repository supports
				// matches nothing, so return an empty set
				if (skipProfileSearch) {
					MemberSetFactory memberSetFactory = MemberSet.Factory;
					return memberSetFactory.getInstance();
				}
			}

			// Move the lookaside search conditions from search criteria
			// to the lookaside criteria
			StringIterator iter = searchAttributes[1].iterator();

			while (iter.hasNext()) {
				String attrName = iter.next();
				lookAsideCriteria.addAttributeSearchConditions(searchCriteria
						.getAttributeSearchConditions(attrName));
				// This changes the caller's searchCriteria: the lookaside conditions are removed
				// from it, so it keeps only the conditions the profile repository searches.
				searchCriteria.removeAttributeSearchConditions(attrName);
			}

			// The lookaside-first path runs only when every search condition is lookaside-only.
			// With an LDAP profile repository and a name search string, the profile search runs
			// instead, because lookAsideCriteria holds only the moved attribute conditions and not
			// the name search string.
			if (searchAttributes[0].isEmpty()
					&& !(searchCriteria.getNameSearchString() != null && profileRepos instanceof LdapAdapter)) {
				// search lookaside first
				hasLookAsideSearch = true;
				// No id set is passed, because no profile search has restricted the members yet.
				ExternalMemberSet lookAsideMemberSet = lookAsideRepository
						.search(
								memberType,
								lookAsideCriteria,
								searchTimeOut,
								maxSearchResults,
								resultAttributes[1],
								repositoryConfigurations[repositoryIndex].getUUID(),
								null);

				if (lookAsideMemberSet.isEmpty()) {
					MemberSetFactory memberSetFactory = MemberSet.Factory;
					return memberSetFactory.getInstance();
				}

				// The profile repository is queried by full external member identifiers. The
				// lookaside repository, at 209, is queried by ext id strings.
				ExternalMemberIdentifierSetFactory memberIdentifierSetFactory = ExternalMemberIdentifierSet.Factory;
				ExternalMemberIdentifierSet extIds = memberIdentifierSetFactory
						.getInstance();
				ExternalMemberIterator iter1 = lookAsideMemberSet.iterator();

				while (iter1.hasNext()) {
					extIds.add(iter1.next().getExternalMemberIdentifier());
				}

				// Fetch the profile attributes of the members found
				// in lookaside
				profileMemberSet = profileRepos.getMembers(memberType, extIds,
						resultAttributes[0], null);

				memberSet = mergeMemberSets(memberType, profileMemberSet,
						lookAsideMemberSet, repositoryIndex, hasLookAsideSearch);
				return memberSet;

			}

			// Search profile repository with the modified searchCriteria
			// and result attributes
			profileMemberSet = profileRepos.search(memberType, searchCriteria,
					resultAttributes[0], searchTimeOut, maxSearchResults);

			// If the profile search finds no one, an empty set is returned and lookaside is never
			// queried.
			if (profileMemberSet.isEmpty()) {
				MemberSetFactory memberSetFactory = MemberSet.Factory;
				return memberSetFactory.getInstance();
			}

			// Construct a set of external member ids based on
			// the member result set from the first search of profile
			// repository
			ExternalMemberSet lookAsideMemberSet = null;
			StringSetFactory stringSetFactory = StringSet.Factory;
			StringSet extIds = stringSetFactory.getInstance();
			ExternalMemberIterator iter1 = profileMemberSet.iterator();

			while (iter1.hasNext()) {
				// Members without an external id are left out of extIds, so lookaside can never
				// match them.
				String id = iter1.next().getExternalMemberIdentifier().getMemberExtId();
				if (id != null) {
					extIds.add(id);
				}
			}

			// Lookaside conditions are searched only among the profile hits. If nothing matches,
			// the result is empty, so a member must satisfy both sets of conditions.
			if (!searchAttributes[1].isEmpty()) {
				hasLookAsideSearch = true;
				lookAsideMemberSet = lookAsideRepository.search(memberType,
						lookAsideCriteria, searchTimeOut, maxSearchResults,
						resultAttributes[1],
						repositoryConfigurations[repositoryIndex].getUUID(),
						extIds);

				// Treat a null result the same as an empty one: no member matched the lookaside
				// conditions.
				if (lookAsideMemberSet == null
						|| lookAsideMemberSet.size() == 0) {
					MemberSetFactory memberSetFactory = MemberSet.Factory;
					return memberSetFactory.getInstance();
				}
			} else if (resultAttributes[1] == null
					|| !resultAttributes[1].isEmpty()) {
				lookAsideMemberSet = lookAsideRepository
						.getMembers(
								memberType,
								extIds,
								repositoryConfigurations[repositoryIndex].getUUID(),
								resultAttributes[1]);
			}

			memberSet = mergeMemberSets(memberType, profileMemberSet,
					lookAsideMemberSet, repositoryIndex, hasLookAsideSearch);
			return memberSet;
		} else {
			// Without lookaside, the caller's criteria and retrieve attributes are passed on
			// unsplit, and the merge gets null for the lookaside side.
			profileMemberSet = profileRepos.search(memberType, searchCriteria,
					retrieveAttributes, searchTimeOut, maxSearchResults);
			memberSet = mergeMemberSets(memberType, profileMemberSet, null,
					repositoryIndex, hasLookAsideSearch);
			return memberSet;
		}
	}

	/**
	 * This method takes in the search criteria and searches the profile
	 * repository based on attrs that are supported by the profile repository
	 * and the lookaside repository based on the remaining attrs, using the
	 * external member ids found by the first search, and merges the two
	 * resulting member lists.
	 */
	private SearchResponseControl searchProfileRepository(int repositoryIndex,
			short memberType, SearchCriteria searchCriteria,
			SortControl sortControl, PageControl pageControl,
			StringSet retrieveAttributes, int searchTimeOut,
			int maxSearchResults) throws RemoteException, WMMException {
		final String METHODNAME = "SearchResponseControl searchProfileRepository(int repositoryIndex, short memberType, SearchCriteria searchCriteria, SortControl sortControl, PageControl pageControl, StringSet retrieveAttributes, int searchTimeOut, int maxSearchResults)";

		if (WMMTrace.isLoggable(4L)) {
			WMMTrace.entry(
					4L,
					"com.ibm.ws.wmm.MemberRepositoryManager",
					METHODNAME,
					WMMMessageHelper.generateMsgParms(new Integer(
							repositoryIndex), new Short(memberType),
							searchCriteria, sortControl, pageControl,
							retrieveAttributes, new Integer(searchTimeOut),
							new Integer(maxSearchResults)));
		}

		boolean hasLookAsideSearch = false;
		// The limit is adjusted the same way as at 80.
		maxSearchResults = (maxSearchResults > 0 ? maxSearchResults + 1 : 0);

		SearchResponseControlFactory searchResponseControlFactory = SearchResponseControl.Factory;
		SearchResponseControl searchRespCntl = searchResponseControlFactory
				.getInstance();
		ExternalMemberList profileMemberList;
		ExternalSearchResponseControl extSearchRespCntl;
		ExternalMemberSet profileMemberSet;

		MemberRepository profileRepos = getRepository(repositoryIndex);

		if (isLookAside()) {
			// Setup search criterias
			StringSet[] searchAttributes = validateAndDivideAttributeNames(
					memberType, searchCriteria.getSearchAttributes(),
					repositoryIndex);
			StringSet[] resultAttributes = null;

			// Setup attributes that will be returned from searching
			if (retrieveAttributes != null) {
				resultAttributes = validateAndDivideAttributeNames(memberType,
						retrieveAttributes, repositoryIndex);
			} else {
				// retrieveAttributes is null.  Assign null values to
				// resultAttributes.
				resultAttributes = new HashStringSet[2];
				resultAttributes[0] = null;
				resultAttributes[1] = null;
			}

			// validate whether the attrs in search conditions that the
			// profile repository does not support are supported by the
			// lookaside repository, and take them out of the original
			// search so that they can be searched in lookaside
			SearchCriteria lookAsideCriteria = null;
			boolean skipProfileSearch = false;

			if (!searchAttributes[1].isEmpty()) {
				StringIterator stIter = searchAttributes[1].iterator();

				while (stIter.hasNext()) {
					String attrName = stIter.next();

					if (!lookAsideRepository.isSupportedAttribute(attrName)) {
						// The attr is supported by neither repository
						skipProfileSearch = true;
						break;
					}
				}

				// A search condition on an attr that no repository supports
				// matches nothing, so return an empty list
				if (skipProfileSearch) {
					MemberListFactory memberListFactory = MemberList.Factory;
					searchRespCntl.setMemberList(memberListFactory
							.getInstance());

					if (WMMTrace.isLoggable(4L)) {
						WMMTrace.exit(
								4L,
								"com.ibm.ws.wmm.MemberRepositoryManager",
								METHODNAME,
								WMMMessageHelper
										.generateMsgParms(searchRespCntl));
					}

					return searchRespCntl;
				} else if (searchAttributes[0].isEmpty()) {
					// Every condition is lookaside-only, so the original criteria is reused as is,
					// including any name search string, and is not copied.
					lookAsideCriteria = searchCriteria;
				} else {
					// Search conditions contains both profile repository
					// supporting and unsupporting attributes 
					SearchCriteriaFactory searchCriteriaFactory = SearchCriteria.Factory;
					lookAsideCriteria = searchCriteriaFactory.getInstance();

					// Move the lookaside search conditions from search
					// criteria to the lookaside criteria
					StringIterator iter = searchAttributes[1].iterator();

					while (iter.hasNext()) {
						String attrName = iter.next();
						lookAsideCriteria
								.addAttributeSearchConditions(searchCriteria
										.getAttributeSearchConditions(attrName));
						searchCriteria.removeAttributeSearchConditions(attrName);
					}
				}
			}

			if (!searchAttributes[0].isEmpty()) {
				// Search profile repository with the modified searchCriteria
				// and result attributes
				extSearchRespCntl = profileRepos.search(memberType,
						searchCriteria, sortControl, pageControl,
						resultAttributes[0], searchTimeOut, maxSearchResults);

				profileMemberList = extSearchRespCntl.getExternalMemberList();

				if (profileMemberList.isEmpty()) {
					MemberListFactory memberListFactory = MemberList.Factory;
					searchRespCntl.setMemberList(memberListFactory
							.getInstance());

					if (WMMTrace.isLoggable(4L)) {
						WMMTrace.exit(
								4L,
								"com.ibm.ws.wmm.MemberRepositoryManager",
								METHODNAME,
								WMMMessageHelper
										.generateMsgParms(searchRespCntl));
					}

					return searchRespCntl;
				}

				// The list starts empty rather than null, so addAll at 454 has a target. If
				// neither lookaside branch runs, an empty list is merged.
				ExternalMemberList lookAsideMemberList = null;
				ExternalMemberListFactory externalMemberListFactory = ExternalMemberList.Factory;
				lookAsideMemberList = externalMemberListFactory.getInstance();

				// Construct a set of external member ids based on
				// the member result set from the first search of profile
				// repository
				StringSetFactory stringSetFactory = StringSet.Factory;
				StringSet extIds = stringSetFactory.getInstance();
				for (int i = 0; i < profileMemberList.size(); i++) {
					String id = profileMemberList.get(i).getExternalMemberIdentifier().getMemberExtId();
					if (id != null) {
						extIds.add(id);
					}
				}

				// Sort and page controls are applied to the lookaside search too, and it is
				// limited to the ids found by the profile search.
				if (!searchAttributes[1].isEmpty()) {
					hasLookAsideSearch = true;
					extSearchRespCntl = lookAsideRepository
							.search(
									memberType,
									lookAsideCriteria,
									sortControl,
									pageControl,
									searchTimeOut,
									maxSearchResults,
									resultAttributes[1],
									repositoryConfigurations[repositoryIndex]
											.getUUID(), extIds);
					lookAsideMemberList = extSearchRespCntl
							.getExternalMemberList();

					if (lookAsideMemberList == null
							|| lookAsideMemberList.isEmpty()) {
						MemberListFactory memberListFactory = MemberList.Factory;
						searchRespCntl.setMemberList(memberListFactory
								.getInstance());

						if (WMMTrace.isLoggable(4L)) {
							WMMTrace
									.exit(
											4L,
											"com.ibm.ws.wmm.MemberRepositoryManager",
											METHODNAME,
											WMMMessageHelper
													.generateMsgParms(searchRespCntl));
						}

						return searchRespCntl;
					}
				} else if (resultAttributes[1] == null
						|| !resultAttributes[1].isEmpty()) {
					ExternalMemberSet lookAsideMemberSet = lookAsideRepository
							.getMembers(
									memberType,
									extIds,
									repositoryConfigurations[repositoryIndex]
											.getUUID(), resultAttributes[1]);
					// This call may pass null as the lookaside attribute list, as at 232. Only an
					// empty list skips it.
					lookAsideMemberList.addAll(lookAsideMemberSet);
				}

				searchRespCntl.setMemberList(mergeMemberList(memberType,
						profileMemberList, lookAsideMemberList,
						repositoryIndex, hasLookAsideSearch));
				if (WMMTrace.isLoggable(4L)) {
					WMMTrace.exit(4L,
							"com.ibm.ws.wmm.MemberRepositoryManager",
							METHODNAME,
							WMMMessageHelper.generateMsgParms(searchRespCntl));
				}

				return searchRespCntl;
			} else {
				// There are no profile search attributes, so lookaside is searched first with the
				// full original criteria.
				hasLookAsideSearch = true;

				// search lookaside first
				extSearchRespCntl = lookAsideRepository
						.search(
								memberType,
								searchCriteria,
								sortControl,
								pageControl,
								searchTimeOut,
								maxSearchResults,
								resultAttributes[1],
								repositoryConfigurations[repositoryIndex]
										.getUUID(), null);
				ExternalMemberList lookAsideMemberList = extSearchRespCntl
						.getExternalMemberList();

				if (lookAsideMemberList.isEmpty()) {
					MemberListFactory memberListFactory = MemberList.Factory;
					searchRespCntl.setMemberList(memberListFactory
							.getInstance());

					if (WMMTrace.isLoggable(4L)) {
						WMMTrace.exit(4L,
								"com.ibm.ws.wmm.MemberRepositoryManager",
								METHODNAME,
								WMMMessageHelper
										.generateMsgParms(searchRespCntl));
					}
					return searchRespCntl;
				}

				// Fetch the profile attributes of the members found
				// in lookaside
				ExternalMemberIdentifierSetFactory memberIdentifierSetFactory = ExternalMemberIdentifierSet.Factory;
				ExternalMemberIdentifierSet extIds = memberIdentifierSetFactory
						.getInstance();
				// Ids are collected in lookaside list order. Each one is a full member identifier
				// for the profile repository, not only the external id string.
				for (int i = 0; i < lookAsideMemberList.size(); i++) {
					extIds.add(lookAsideMemberList.get(i)
							.getExternalMemberIdentifier());
				}

				profileMemberSet = profileRepos.getMembers(memberType, extIds,
						resultAttributes[0], null);

				// If getMembers returns null, profileMemberList stays null and is passed to the
				// merge as null.
				profileMemberList = null;

				if (profileMemberSet != null) {
					ExternalMemberListFactory externalMemberListFactory = ExternalMemberList.Factory;
					// The set is copied into a list sized to the set so that it can be merged with
					// the lookaside list.
					profileMemberList = externalMemberListFactory.getInstance(profileMemberSet.size());
					profileMemberList.addAll(profileMemberSet);
				}

				searchRespCntl.setMemberList(mergeMemberList(memberType,
						profileMemberList, lookAsideMemberList,
						repositoryIndex, hasLookAsideSearch));

				if (WMMTrace.isLoggable(4L)) {
					WMMTrace.exit(4L,
							"com.ibm.ws.wmm.MemberRepositoryManager",
							METHODNAME,
							WMMMessageHelper.generateMsgParms(searchRespCntl));
				}

				return searchRespCntl;
			}
		} else {
			// Without lookaside, the unsplit criteria and attributes go to the profile repository
			// with the sort and page controls.
			extSearchRespCntl = profileRepos.search(memberType, searchCriteria,
					sortControl, pageControl, retrieveAttributes,
					searchTimeOut, maxSearchResults);
			profileMemberList = extSearchRespCntl.getExternalMemberList();
			searchRespCntl.setMemberList(mergeMemberList(memberType,
					profileMemberList, null, repositoryIndex,
					hasLookAsideSearch));
			if (WMMTrace.isLoggable(4L)) {
				WMMTrace.exit(4L,
						"com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
						WMMMessageHelper.generateMsgParms(searchRespCntl));
			}

			return searchRespCntl;
		}
	}

	/**
	 * Sets whether the manager is configured for federation.
	 */
	public void setFederation(boolean newFederation) {
		federation = newFederation;
	}

	/**
	 * Sets whether the manager is configured for horizontal partitioning.
	 */
	public void setHorizontalPartitioning(boolean newHorizontalPartitioning) {
		horizontalPartitioning = newHorizontalPartitioning;
	}

	/**
	 * Sets whether the manager is configured with a lookaside repository.
	 */
	public void setLookAside(boolean newLookAside) {
		lookAside = newLookAside;
	}





	/**
	 * Represents a removal of one member as a member of a group.
	 *
	 * @param groupId Identifier to the group from which a member is removed.
	 * @param groupMemberId Identifier to the member that will be removed from the group.
	 */

	public void unassignMemberFromGroup(MemberIdentifier groupId, MemberIdentifier groupMemberId) throws WMMException {
		final String METHODNAME = "API: unassignMemberFromGroup(MemberIdentifier groupId, MemberIdentifier groupMemberId)";
		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper
					.generateMsgParms(groupId, groupMemberId));
		ExternalMemberIdentifier groupExtId = null;
		ExternalMemberIdentifier memberExtId = null;
		MemberRepository repository = null;
		int gReposIndex = 0;
		if (groupId == null) {

			throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT",
					"com.ibm.ws.wmm.MemberRepositoryManager",
					METHODNAME,
					WMMMessageHelper.generateMsgParms("groupId"));
		}
		if (groupMemberId == null) {
			throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT",
					"com.ibm.ws.wmm.MemberRepositoryManager",
					METHODNAME,
					WMMMessageHelper.generateMsgParms("memberId"));
		}
		// DNs are normalised before any DN-based repository lookup.
		groupId.formatMemberDN();
		groupMemberId.formatMemberDN();
		// check if we are dealing with the big repository environment

		if (horizontalPartitioning) {
			String gReposId = null;
			String gExtId = null;
			// Type 0 is resolved through the DN's base entry; any other type is resolved by unique
			// id through the federation data, whose lookup failure propagates as
			// MemberNotFoundException.
			if (groupId.getIdentifierType() == 0) {
				String gDN = groupId.getMemberDN();
				//get  the repository id associated with the baseEntry
				// that contains the group dn
				gReposIndex = getTargetRepository(gDN);
				gReposId = repositoryConfigurations[gReposIndex].getUUID();
			} else {
				//get the group data from federation
				Map groupFedData = null;
				try {
					groupFedData = federationAdapter.get(groupId.getMemberUniqueId(), null);

				} catch (MemberNotFoundException mnfe) {
					throw mnfe;

				}
				gReposId = (String) groupFedData.get("repositoryId");
				gReposIndex = getTargetRepositoryByRepositoryId(gReposId);
				gExtId = (String) groupFedData.get("extId");
			}
			// For a group addressed by DN, gExtId stays null; only the federation path supplies an
			// ext id.
			groupExtId = ExternalMemberIdentifier.Factory.getInstance(groupId.getMemberDN(), gExtId, gReposId);
		} else {
			groupExtId =ExternalMemberIdentifier.Factory.getInstance(groupId.getMemberDN(),
																	  groupId.getMemberUniqueId(),
																	  repositoryConfigurations[gReposIndex].getUUID());
		}
		// Only the group's repository receives the call; the member's repository index is used
		// just to build its external identifier.
		repository = getRepository(gReposIndex);
		if (horizontalPartitioning) {
			// in the big repo case, all that is needed to
			// unassign a member, is the repository where the member resides.
			int mReposIndex = 0;
			String mExtId = null;
			String mReposId = null;
			if (groupMemberId.getIdentifierType() == 0) {
				String mDN = groupMemberId.getMemberDN();
				mReposIndex = getTargetRepository(mDN);
				mReposId = repositoryConfigurations[mReposIndex].getUUID();
				//get the external id  for this member from the adapter.
				mExtId = getRepository(mReposIndex).getExtId(mDN);
			} else {
				//get the member data from federation
				Map memberFedData = null;
				try {
					memberFedData = federationAdapter.get(groupMemberId.getMemberUniqueId(), null);

				} catch (MemberNotFoundException mnfe) {
					throw mnfe;

				}
				mReposId = (String) memberFedData.get("repositoryId");
				mReposIndex = getTargetRepositoryByRepositoryId(mReposId);
				mExtId = (String) memberFedData.get("extId");

			}

			memberExtId = ExternalMemberIdentifier.Factory.getInstance(groupMemberId.getMemberDN(), mExtId, mReposId);

		} else {
			// Without partitioning, gReposIndex is still 0, so group and member both live in
			// repository 0.
			memberExtId = ExternalMemberIdentifier.Factory
					.getInstance(groupMemberId.getMemberDN(), groupMemberId.getMemberUniqueId(),
							repositoryConfigurations[0].getUUID());

		}
		repository.unassignMemberFromGroup(groupExtId,memberExtId);
		if (WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
	}

	/**
	 * Delete one or more members as members of a particular group.
	 *
	 * @param groupId Identifier to the group from which members are to be removed.
	 * @param ids Collection member containing Identifiers of each member that is to be removed from the group
	 */
	public void unassignMembersFromGroup(MemberIdentifier groupId, MemberIdentifierSet ids) throws WMMException {
		final String METHODNAME = "API: unassignMembersFromGroup(MemberIdentifier groupId, MemberIdentifierSet ids)";

		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper
					.generateMsgParms(groupId, ids));

		ExternalMemberIdentifier groupExtId = null;
		MemberRepository gRepository = null;
		int gReposIndex = 0;
		if (groupId == null) {

			throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT",
					"com.ibm.ws.wmm.MemberRepositoryManager",
					METHODNAME,
					WMMMessageHelper.generateMsgParms("groupId"));
		}
		if (ids == null) {
			throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT",
					"com.ibm.ws.wmm.MemberRepositoryManager",
					METHODNAME,
					WMMMessageHelper.generateMsgParms("memberIds"));
		}
		groupId.formatMemberDN();
		// check if we are dealing with the big repository environment

		if (horizontalPartitioning) {
			String gReposId = null;
			String gExtId = null;
			if (groupId.getIdentifierType() == 0) {
				String gDN = groupId.getMemberDN();
				//get  the repository id associated with the baseEntry
				// that contains the group dn
				gReposIndex = getTargetRepository(gDN);
				gReposId = repositoryConfigurations[gReposIndex].getUUID();
			} else {
				//get the group data from federation
				Map groupFedData = null;
				try {
					groupFedData = federationAdapter.get(groupId.getMemberUniqueId(), null);

				} catch (MemberNotFoundException mnfe) {
					throw mnfe;

				}
				gReposId = (String) groupFedData.get("repositoryId");
				gReposIndex = getTargetRepositoryByRepositoryId(gReposId);
				gExtId = (String) groupFedData.get("extId");

			}
			groupExtId = ExternalMemberIdentifier.Factory.getInstance(groupId.getMemberDN(), gExtId, gReposId);
		} else {
			groupExtId = ExternalMemberIdentifier.Factory.getInstance(groupId.getMemberDN(),
																	groupId.getMemberUniqueId(),
																	repositoryConfigurations[gReposIndex].getUUID());
		}
		gRepository = getRepository(gReposIndex);
		// An empty ids set still produces a call to the repository with an empty identifier set.
		ExternalMemberIdentifierSet membersExtIds =  ExternalMemberIdentifierSet.Factory.getInstance(ids.size());
		if (horizontalPartitioning) {
			MemberIdentifierIterator iter = ids.iterator();
			while(iter.hasNext()){
				ExternalMemberIdentifier memberExtId = null;
				MemberIdentifier aMemberId = iter.next();
				aMemberId.formatMemberDN();
				short mIdType = aMemberId.getIdentifierType();
				String mReposId = null;
				String mExtId = null ;
				// For a member addressed by DN the ext id stays null here, unlike the
				// single-member variant, which asks the adapter for it.
				if (mIdType == 0) {
					String mDN = aMemberId.getMemberDN();
					// Each member's own repository is resolved only for its UUID; all members
					// still go to the group's repository in a single call.
					int mReposIndex = getTargetRepository(mDN);
					mReposId = repositoryConfigurations[mReposIndex].getUUID();
				} else {
					//get the member data from federation
					Map memberFedData = null;
					try {
						memberFedData = federationAdapter.get(aMemberId.getMemberUniqueId(), null);

					} catch (MemberNotFoundException mnfe) {
						throw mnfe;

					}
					mReposId = (String) memberFedData.get("repositoryId");
					mExtId = (String) memberFedData.get("extId");

				}
				memberExtId = ExternalMemberIdentifier.Factory.getInstance(aMemberId.getMemberDN(), mExtId, mReposId);
				
				membersExtIds.add(memberExtId);


			}

		} else {
			MemberIdentifierIterator itr = ids.iterator();
			while (itr.hasNext()) {
				MemberIdentifier member = itr
						.next();
				member.formatMemberDN();
				membersExtIds.add(ExternalMemberIdentifier.Factory
						.getInstance(member.getMemberDN(), member
								.getMemberUniqueId(),
								repositoryConfigurations[0].getUUID()));
			}
		}
		gRepository.unassignMembersFromGroup(groupExtId, membersExtIds);
		if (WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
	}
	/**
	 * Update the attributes of a particular member.
	 */
	public MemberIdentifier updateMember(Member member) throws WMMException {
		final String METHODNAME = "API: MemberIdentifier updateMember(Member member)";
		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper
					.generateMsgParms(member));
		if (member == null) {
			throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT",
					"com.ibm.ws.wmm.MemberRepositoryManager",
					METHODNAME,
					WMMMessageHelper.generateMsgParms("member"));
		}
		MemberIdentifier id = member.getMemberIdentifier();
		if (id == null) {
			throw new InvalidArgumentException("_ERR_INVALID_ARGUMENT",
					"com.ibm.ws.wmm.MemberRepositoryManager",
					METHODNAME,
					WMMMessageHelper.generateMsgParms("memberId"));
		}
		id.formatMemberDN();
		String uniqueId = id.getMemberUniqueId();
		short memberIdType = id.getIdentifierType();
		String memberDN = id.getMemberDN();
		//for federation get the data for this member , if it is already there.

		String memberType = null;
		short memberTypeId = 4;
		int targetRepositoryIndex = 0;
		String uuid = null;
		String strExtId = null;
		String repositoryId = null;
		boolean memberFoundInFederation = false;
		ExternalMemberIdentifier inputExtMemberId = null;
		ExternalMemberIdentifier outputExtMemberId = null;
		MemberRepository mainRepos = null;
		if (isHorizontalPartitioning()) {
			if (memberIdType != 0) {
				Map memberFedData = federationAdapter.get(uniqueId, null);
				memberType = (String) memberFedData.get("memberType");
				memberTypeId = MemberTypeHelper.getMemberTypeFromAbbrName(memberType);
				repositoryId = (String) memberFedData.get("repositoryId");
				strExtId = (String) memberFedData.get("extId");
				targetRepositoryIndex = getTargetRepositoryByRepositoryId(repositoryId);
				// Marks that federation already knows this member, so the lookup or create step
				// after the update is skipped and the given unique id is returned.
				memberFoundInFederation = true;
				uuid = uniqueId;
			} else {
				memberTypeId = getMemberTypeFromMemberDN(memberDN);
				targetRepositoryIndex = getTargetRepository(memberDN);
				// repository id needs to be set here in order for the later part of
				//  code to be effective
				repositoryId = repositoryConfigurations[targetRepositoryIndex].getUUID();

			}
		} else {
			// Without partitioning the unique id is treated as the ext id. A missing DN is
			// resolved from repository 0 by that ext id, because the member type is derived from
			// the DN.
			strExtId = uniqueId;
			if (memberDN != null) {
				memberTypeId = getMemberTypeFromMemberDN(memberDN);
			} else {
				memberDN = getRepository(targetRepositoryIndex).getMemberDN(strExtId);
				memberTypeId = getMemberTypeFromMemberDN(memberDN);
			}
		}
		// The action check runs before any repository is read or written. The same action code 1
		// is passed to both validate calls below.
		if (!repositoryConfigurations[targetRepositoryIndex].isMemberTypeActionSupported(
				(short) 1, memberTypeId)) {
			throw new OperationNotSupportedException("_ERR_OPERATION_NOT_SUPPORTED",
					"com.ibm.ws.wmm.MemberRepositoryManager",
					METHODNAME,
					WMMMessageHelper.generateMsgParms(MemberServiceActionHelper.getActionName(
							(short) 1), MemberTypeHelper.getMemberTypeName(memberTypeId)));
		}
		mainRepos = getRepository(targetRepositoryIndex);

		// Without partitioning, repositoryId is still null here; the look-aside update needs it.
		if (repositoryId == null) {
			repositoryId = repositoryConfigurations[targetRepositoryIndex].getUUID();
		}
		// STEPS for help to understand the code:
		// Get the external member identifier from the member identifier
		// Start with the repositories.
		// Update mainRepos adapter
		// Get the ext Id of the member.
		inputExtMemberId =  ExternalMemberIdentifier.Factory.getInstance(memberDN, strExtId);
		// Captured before the update so that the federation lookup and updateExtId below both use
		// the ext id the member had before any change.
		String origExtId = inputExtMemberId.getMemberExtId();
		if (origExtId == null) {
			// no ext id given: look it up in the main repository by DN
			origExtId = mainRepos.getExtId(inputExtMemberId.getMemberDN());
		}
		ExternalMember extMember =  ExternalMember.Factory.getInstance();
		extMember.setExternalMemberIdentifier(inputExtMemberId);
		extMember.setMemberType(memberTypeId);
		boolean lookAsideToBeUpdated = false;
		Attributes lookAsideAttributes = null;
		// Look-aside attributes are validated before the main repository is touched, so a
		// validation failure leaves both repositories unchanged.
		if (isLookAside()) {
			lookAsideAttributes = validateAndDivideAttributes(
					memberTypeId, member.getAttributes(),
					extMember, targetRepositoryIndex);

			if (lookAsideAttributes.size() > 0) {
				lookAsideToBeUpdated = true;
				// validate these attributes against the
				// Lookaside repository attribute set
				if (!lookAsideRepository.validate((short) 1,
						memberTypeId, lookAsideAttributes)) {
					throw new ValidationFailException("_ERR_VALIDATION_FAIL",
							"com.ibm.ws.wmm.MemberRepositoryManager",
							METHODNAME,
							WMMMessageHelper.generateMsgParms("lookaside"));

				}

			}
			// Now update the adapter
			outputExtMemberId = mainRepos.updateMember(extMember);
		} else {
			// no lookaside
			validateAttributeNames(memberTypeId, member.getAttributes(), targetRepositoryIndex);
			extMember.setAttributes(member.getAttributes());
			mainRepos.validate((short) 1, extMember);
			outputExtMemberId = mainRepos.updateMember(extMember);
		}
		// The returned ext id and DN win when the repository supplies an ext id. Otherwise the
		// update fails unless this repository's configuration lets WMM generate ext ids. In that
		// case one is generated from uniqueId and stored under the DN known before the update, and
		// only then is memberDN replaced by the returned one.
		if (outputExtMemberId != null && outputExtMemberId.getMemberExtId() != null) {
			strExtId = outputExtMemberId.getMemberExtId();
			memberDN = outputExtMemberId.getMemberDN();
		} else if(!repositoryConfigurations[targetRepositoryIndex].isWmmGenerateExtId()){
		throw new WMMSystemException("_ERR_EXT_ID_NOT_RETURNED", "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);

		} else {
			strExtId = uuidGenerator.createUUID(uniqueId);
			uuid = strExtId;
			mainRepos.createExtId(memberDN, strExtId);
			if(outputExtMemberId !=null){
				memberDN= outputExtMemberId.getMemberDN();
			}
		}

		// The look-aside write happens only after the main repository update succeeded, and it is
		// keyed by the final ext id.
		if (lookAsideToBeUpdated) {
			// need to updateLookaside
			lookAsideRepository.update(memberTypeId, strExtId, repositoryId, lookAsideAttributes);

		}
		
		if (isHorizontalPartitioning()) {
			// NOW UPDATE FEDERATION if required
			if (!memberFoundInFederation) {
				// A member addressed by DN is looked up in federation by repository id and its
				// pre-update ext id. If it is absent, an entry is created with the current ext id,
				// reusing the uuid generated above when there is one.
				try {
					Map memberFedData = federationAdapter.get(repositoryId, origExtId, null);
					uuid = (String) memberFedData.get("memberUniqueId");
				} catch (MemberNotFoundException nfe) {
					if (uuid == null) {
						uuid = uuidGenerator.getUUID(uniqueId);
					}
					federationAdapter.create(memberTypeId, uuid, repositoryId, strExtId);
				}
			}
			uniqueId = uuid;
		} else {
			// Without partitioning, the returned unique id is the ext id itself.
			uniqueId = strExtId;
		}
		// propagate a changed ext id
		String newExtId = outputExtMemberId != null ? outputExtMemberId.getMemberExtId() : null;
		updateExtId(origExtId, newExtId);
		MemberIdentifier updatedId = MemberIdentifier.Factory.getInstance(memberDN, uniqueId);
		if (WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper
					.generateMsgParms(updatedId));
		return updatedId;
	}

	/**
	 * This utility method splits the input StringSet into two StringSet objects:
	 * the first holds association attribute names and names supported by the given
	 * repository, the second holds all other names (for the look-aside repository).
	 *
	 * @param memberTypeId
	 * @param attributeNames StringSet object that contains names of the input attributes.
	 * @param repositoryIndex
	 *
	 * @return StringSet[] of attribute names for each repository.
	 * @exception AttributeNotDefinedException
	 */
	protected StringSet[] validateAndDivideAttributeNames(short memberTypeId, StringSet attributeNames, int repositoryIndex)
			throws AttributeNotDefinedException {
		final String METHODNAME = "StringSet[] validateAndDivideAttributeNames(short memberTypeId, StringSet attributeNames, int repositoryIndex)";
		if (WMMTrace.isLoggable(4L))
			WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper
					.generateMsgParms(new Short(memberTypeId), attributeNames, new Integer(repositoryIndex)));
		//Since we have just 2 repositories
		int numRepositories = 2;
		// Index 0 collects names for the given repository, and index 1 collects names for the
		// look-aside repository.
		StringSet[] results = new HashStringSet[numRepositories];

		// no input: return the array with null entries
		if (attributeNames == null) {
			// Null input yields two null entries and skips the exit trace, while an empty set
			// yields two empty sets.
			return results;
		}
		for (int i = 0; i < numRepositories; i++) {
			results[i] = new HashStringSet();
		}
		StringIterator iterator = attributeNames.iterator();
		String name = null;
		while (iterator.hasNext()) {
			// for each attribute, find its spot in the
			// array of sets, so that the
			// correct repository can be delegated to later.
			name = iterator.next();
			// Checked before repository support, so an association attribute always lands in
			// bucket 0 even if the repository does not define it.
			if (isAssociationAttribute(name)) {
				// its an assoc attr
				// for now add this to main attr bucket
				// correct repositories should be determined at
				// time of  processing assoc attrs.
				results[0].add(name);
				continue;
			}
			if (isAttributeSupportedByRepository(repositoryIndex, name, memberTypeId)) {
				results[0].add(name);
			} else {
				results[1].add(name);
			}
		}
		if (WMMTrace.isLoggable(4L))
			WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME, WMMMessageHelper
					.generateMsgParms(WMMTraceHelper.printObjectArray(results)));
		return results;
	}







  /*-----------------------------------------------------------------------------
  Private method:  validateAndDivideAttributes
  Description:  Validates the input attributes and divides them between the
                ExternalMember (repository attributes) and the returned
                look aside attributes.
  @param memberTypeId the member type to test
  @param inputAttributes attributes sent in by the user
  @param extMember ExternalMember object receiving the repository attributes
  @param repositoryIndex index of the repository
  @return the look aside attributes
  @exception AttributeNotDefinedException attribute not defined
  @exception WMMException
  -----------------------------------------------------------------------------*/
  private Attributes validateAndDivideAttributes(short memberTypeId,
                                           Attributes inputAttributes,
                                           ExternalMember extMember,
                                           int repositoryIndex)
    throws AttributeNotDefinedException, WMMException
  {
    final String METHODNAME = "validateAndDivideAttributes";
    if (WMMTrace.isLoggable(4L))
    {
        WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
          WMMMessageHelper.generateMsgParms(
            new Short(memberTypeId), inputAttributes, extMember,
            new Integer(repositoryIndex)));
    }
    StringIterator iterator = inputAttributes.getAttributeNames().iterator();
    Attribute anAttr = null;
    String name = null;
    // Returned empty when every input attribute belongs to the repository.
    Attributes lookAsdAttributes = Attributes.Factory.getInstance();
    while (iterator.hasNext() == true)
    {
      name = iterator.next();
      anAttr = inputAttributes.getAttribute(name);

      // check if attribute is in repositoryMap
      AttributeCacheEntry entry =
        attributeManager.getAttribute(memberTypeId, name);
      // An attribute goes to the ExternalMember only when it is known for this member type and
      // supported by this repository index. Anything else, including a known attribute that this
      // repository does not support, falls through to the look-aside lookup.
      if (entry != null && entry.getSupportedRepositories()[repositoryIndex])
      {
        // if type is member reference, need to perform conversion
        if (entry.isReferenceAttribute())
        {
          // The last argument is false for repository attributes and true for look-aside ones, so
          // each side receives its own form of the member reference.
          extMember.addAttribute(convertMemberReferenceAttribute(anAttr,
            repositoryIndex, false));
        } else
        {
          extMember.addAttribute(anAttr);
        }
      } else
      {
        // if no look aside attribute is defined
        // need to throw attribute not defined exception
        LookAsideAttributeEntry laEntry = getLookAsideAttribute(memberTypeId, name);
        if (laEntry == null)
        {
          // The name is in neither the repository nor the look-aside definitions, so the whole
          // call fails and any attributes already routed are not returned.
          throw new AttributeNotDefinedException("_ERR_ATTRIBUTE_NOT_DEFINED_FOR_MBR_TYPE",
          "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
          WMMMessageHelper.generateMsgParms(name, MemberTypeHelper.getMemberTypeName(memberTypeId) ) );
        }
        // if type is member reference, need to perform conversion
        if (laEntry.isMemberReference())
        {
          lookAsdAttributes.addAttribute(convertMemberReferenceAttribute(anAttr, repositoryIndex, true));
        }
        else
        {
          lookAsdAttributes.addAttribute(anAttr);
        }
      }

    }
    // Both halves of the split are traced before the plain exit trace at level 4.
    if (WMMTrace.isLoggable(2048L))
    {
      WMMTrace.exit(2048L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
        "LookAside Attributes: " + lookAsdAttributes);
    }
    if (WMMTrace.isLoggable(2048L))
    {
      WMMTrace.exit(2048L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
        "ExtMember: " + extMember);
    }
    if (WMMTrace.isLoggable(4L))
    {
      WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
    }
    return lookAsdAttributes;
  }



  /**
   * Checks attribute values against the data type in the metadata.
   */
  private boolean validateAttributeData(AttributeMetaData attrMetaData, Attribute attr)
    throws WMMApplicationException
  {

    Iterator iterator = attr.getValues().iterator();

    short type = attrMetaData.getDataTypeId();

    try {
      // For data type 1, every value must parse as an int, and any failure becomes a
      // WMMApplicationException. All other types pass unchecked, and the method returns true or
      // throws.
      switch (type)
      {
        case 1: {
          while (iterator.hasNext())
          {
            String val = (String) iterator.next();
            int i = Integer.parseInt(val);
          }
          break;
        }
        // allow for new data types
        default:
          break;
      }
      return true;
    }
    catch (NumberFormatException nfe)
    {
      throw new WMMApplicationException();
    }
  }

  /**
   * Splits the caller's sort keys into per-side controls and rejects any key that neither side
   * supports.
   */
  private SortControl[] validateSortKeys(short memberTypeId, SortControl sortControl, int repositoryIndex)
    throws WMMApplicationException
  {
    final String METHODNAME = "SortControl[] validateSortKeys(short memberTypeId, SortControl sortControl, int repositoryIndex)";
    if (WMMTrace.isLoggable(4L))
    {
      WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
        WMMMessageHelper.generateMsgParms(
          new Short(memberTypeId), sortControl.toString(), new Integer(repositoryIndex) ) );
    }
    // pre-determine size
    int numRepositories = 2;
    // Slot 0 holds repository sort keys and slot 1 holds look-aside sort keys. Both slots are
    // always created and carry the caller's critical flag and locale, even when no key is routed
    // to them.
    SortControl[] results = new SortControlData[numRepositories];
    List repositorySortKeys = new ArrayList();
    List lookasideSortKeys = new ArrayList();
    for (int i = 0; i < numRepositories; i++)
    {
      results[i] = new SortControlData();
      results[i].setCritical(sortControl.isCritical());
      results[i].setLocale(sortControl.getLocale());
    }

    // validate sort keys
    SortKey[] sortKeys = sortControl.getSortKeys();
    // A null key array, a null key and a null attribute name all report the same message key.
    if (sortKeys == null)
      throw new InvalidSortControlException("_ERR_SORT_KEY_ATTRIBUTE_NAME_IS_NULL",
          "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
    for (int i = 0; i < sortKeys.length; i++)
    {
      if (sortKeys[i] == null)
        throw new InvalidSortControlException("_ERR_SORT_KEY_ATTRIBUTE_NAME_IS_NULL",
          "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
      String name = sortKeys[i].getAttributeName();
      if (name == null)
        throw new InvalidSortControlException("_ERR_SORT_KEY_ATTRIBUTE_NAME_IS_NULL",
            "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
      // check if this is an association attribute
      if (isAssociationAttribute(name))
      {
        repositorySortKeys.add(sortKeys[i]);
      } else
      {
        // check if attribute is supported by the member type for repos
        if (isAttributeSupportedByRepository(repositoryIndex, name, memberTypeId))
        {
          repositorySortKeys.add(sortKeys[i]);
        } else
        {
          // attribute is not supported by the member type for repos
          // check  if attribute is supported for LA
          if ( !isLookAside() )
          {
            // No lookaside repository is in use
            throw new InvalidSortControlException("_ERR_ATTRIBUTE_NOT_DEFINED_FOR_MBR_TYPE",
              "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
              WMMMessageHelper.generateMsgParms(name, MemberTypeHelper.getMemberTypeName(memberTypeId) ) );
          }
          // The look-aside check is by attribute name only and does not consider the member type.
          if (!lookAsideRepository.isSupportedAttribute(name))
          {
            // attribute is not supported for LA
            throw new InvalidSortControlException("_ERR_ATTRIBUTE_NOT_DEFINED_FOR_MBR_TYPE",
              "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
              WMMMessageHelper.generateMsgParms(name,MemberTypeHelper.getMemberTypeName(memberTypeId) ) );
          }
          lookasideSortKeys.add(sortKeys[i]);
        }
      }
    }
    // Sort keys are set only on a side that received at least one key. An empty side keeps the
    // keys of a fresh SortControlData.
    if ( repositorySortKeys.size() > 0 )
      results[0].setSortKeys((SortKey[]) repositorySortKeys.toArray(new SortKey[0]));
    if ( lookasideSortKeys.size() > 0 )
      results[1].setSortKeys((SortKey[]) lookasideSortKeys.toArray(new SortKey[0]));
    if (WMMTrace.isLoggable(4L))
    {
      WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
        WMMMessageHelper.generateMsgParms(WMMTraceHelper.printObjectArray(results)));
    }
    return results;
  }

  /*-----------------------------------------------------------------------------
  Private method:  validateAttributeNames
  Description:  Validate attribute names and perform necessary reference
                conversions.
  @param memberTypeId the member type to test
  @param attributes house the attribute values to validate.
  @exception AttributeNotDefinedException attribute not defined
  @exception WMMException
  -----------------------------------------------------------------------------*/
  private boolean validateAttributeNames(short memberTypeId,
                                         Attributes attributes, int reposIndex)
    throws AttributeNotDefinedException, WMMException
  {
    final String METHODNAME = "validateAttributeNames";
    StringIterator iterator = attributes.getAttributeNames().iterator();
    String name = null;
    while (iterator.hasNext() == true)
    {
      name = iterator.next();
      // check if attribute is in repositoryMap
      if (isAssociationAttribute(name))
      {
        // ignore association attributes
        continue;
      }
      AttributeCacheEntry entry =
        attributeManager.getAttribute(memberTypeId, name);
      // Association attributes were skipped above, so only names defined for this member type and
      // supported by this repository index get past this point.
      if (entry == null || !entry.getSupportedRepositories()[reposIndex])
      {
        throw new AttributeNotDefinedException("_ERR_ATTRIBUTE_NOT_DEFINED_FOR_MBR_TYPE",
          "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
          WMMMessageHelper.generateMsgParms(
            name, MemberTypeHelper.getMemberTypeName(memberTypeId)));
      }
      // if type is member reference, need to perform conversion
      Attribute anAttr = attributes.getAttribute(name);
      if (entry.isReferenceAttribute())
      {
        // The caller's Attributes is changed in place: a reference attribute is removed and its
        // converted form is added in its place.
        attributes.removeAttribute(name);
        attributes.addAttribute(convertMemberReferenceAttribute(anAttr,
          reposIndex, false));
      }
    }
    return true;
  }



  /*-----------------------------------------------------------------------------
  Private method:  validateAttributes
  Description:  Used to validate attribute names.
  @param memberTypeId the member type to test
  @param attributes housing the attribute values to validate.
  @param action the operation being performed
  @exception AttributeNotDefinedException attribute not defined
  @exception WMMApplicationException
  -----------------------------------------------------------------------------*/
  private boolean validateAttributes(short memberTypeId,Attributes attributes, short action, int reposIndex)
    throws AttributeNotDefinedException, WMMApplicationException
  {
    // Performs the same name check as validateAttributeNames but converts nothing and leaves
    // attributes unchanged.
    final String METHODNAME = "validateAttributes";
    if (WMMTrace.isLoggable(4L))
    {
      WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
    }
    StringIterator iterator = attributes.getAttributeNames().iterator();
    String name = null;
    while (iterator.hasNext() == true)
    {
      name = iterator.next();

      // check if attribute is in repositoryMap
      if (isAssociationAttribute(name))
      {
        // ignore association attributes
        continue;
      }
      AttributeCacheEntry entry =
        attributeManager.getAttribute(memberTypeId, name);
      if (entry == null || !entry.getSupportedRepositories()[reposIndex])
      {
        throw new AttributeNotDefinedException("_ERR_ATTRIBUTE_NOT_DEFINED_FOR_MBR_TYPE",
          "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
          WMMMessageHelper.generateMsgParms(
            name, MemberTypeHelper.getMemberTypeName(memberTypeId)));
      }
    }
    if (WMMTrace.isLoggable(4L))
    {
      WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
    }
    return true;
  }

  private void validateLogicalOperator(Short operator)
    throws InvalidSearchCriteriaException
  {
    // Only AND and OR are accepted. The exception names "search" as the method.
    if (!operator.equals(AttributeSearchConditions.OPERATOR_AND))
    {
      if (!operator.equals(AttributeSearchConditions.OPERATOR_OR))
      {
        throw new InvalidSearchCriteriaException("_ERR_INVALID_SEARCH_CRITERIA",
            "com.ibm.ws.wmm.MemberRepositoryManager", "search" );
      }
    }
  }

  private void validateMemberType(short memberTypeId)
    throws MemberTypeNotSupportedException
  {
    final String METHODNAME = "validateMemberType(short memberTypeId)";
    // Member type 4 is rejected even if supportedMemberTypes has an entry for it. The bounds tests
    // short-circuit ahead of the array access.
    if (memberTypeId == 4 ||
        (memberTypeId < 0 || memberTypeId >= supportedMemberTypes.length ||
         supportedMemberTypes[memberTypeId] == null) )
    {
      throw new MemberTypeNotSupportedException("_ERR_MEMBERTYPE_NOT_SUPPORTED",
        "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
        WMMMessageHelper.generateMsgParms(new Integer( memberTypeId)));
    }
  }

  /**
   * Checks the comparison operator range and that the value's type matches the attribute's
   * declared data type.
   */
  private void validateSearchCondition(String attributeName,
                                       SearchCondition condition)
  throws InvalidSearchCriteriaException
  {
        final String METHODNAME = "validateSearchCondition(String attributeName, SearchCondition)";
     // validate comparison operator
     short op = condition.getComparisonOperator();
     // The operator code is used directly as an index into searchOperators, so valid codes are 0
     // to 7. For example, 6 selects " LIKE ? " and 7 selects " IS NOT NULL ". The range test must
     // run before the array access.
     if ( op < 0 || op >= searchOperators.length ||
          searchOperators[op] == null ) {
         throw new InvalidSearchCriteriaException("_ERR_INVALID_SEARCH_CRITERIA",
            "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
            WMMMessageHelper.generateMsgParms(attributeName));
     }
     // validate value type
     AttributeDefinition attrDef = (AttributeDefinition)attrDefMap.get(attributeName);
     // Attributes with no definition and null values skip the type check.
     if ( attrDef != null )
     {
        String dataType = (String)attrDef.getMetaData().get( "datatype" );
        Object value = condition.getValue();
        if ( value != null )
        {
            String className = value.getClass().getName();
            // The simple class name is compared case-insensitively with the definition's
            // "datatype" metadata, so a java.lang.String value gives "String" and matches
            // "string". A class with no package has no dot, and lastIndexOf returns -1, so the
            // substring starts at 0 and keeps the whole name.
            className = className.substring( className.lastIndexOf(".") + 1);
            if ( className == null || !( className.equalsIgnoreCase(dataType)) )
            {
                // special case: MemberIdentifier may be passed as a value for search
                if ( ! ( dataType.equalsIgnoreCase("memberidentifier") &&
                       value instanceof MemberIdentifier ) ) {
                   throw new InvalidSearchCriteriaException("_ERR_ATTRIBUTE_INVALID_DATA_TYPE",
                        "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
                        WMMMessageHelper.generateMsgParms(attributeName));

                }
            }
        }
     }
  }


  /**
   * Writes every definition in attrDefs as one attribute element of a wmmAttributes document in
   * xmlFileName, replacing the file's contents.
   */
  private void writeWmmAttributeXML(HashMap attrDefs, String xmlFileName)
    throws WMMException
  {
      final String METHODNAME = "writeWmmAttributeXML(HashMap attrDefs, String xmlFileName)";
      final String XML_HEADER = "<?xml version=\"1.0\"?>" + System.getProperty("line.separator");
      final String XML_DOCTYPE = "<!DOCTYPE wmmAttributes SYSTEM \"wmmAttributes.dtd\">" + System.getProperty("line.separator");
      final String XML_BEGIN = "<wmmAttributes>" + System.getProperty("line.separator");
      final String XML_END = "</wmmAttributes>";
      final String XML_ATTR_NAME_LN = "        <attribute      wmmAttributeName=\"%ATTR_NAME%\"" + System.getProperty("line.separator");
      final String XML_ATTR_MBR_TYPE_LN = "                        applicableMemberTypes=\"%ATTR_MBR_TYPE%\"" +
                                            System.getProperty("line.separator");
      final String XML_REQ_ATTR_MBR_TYPE_LN =
        "                        requiredMemberTypes=\"%ATTR_MBR_TYPE%\"" +
                                            System.getProperty("line.separator");
      final String XML_ATTR_DATA_TYPE_LN =
        "                        dataType=\"%ATTR_DATA_TYPE%\"" +
                                          System.getProperty("line.separator");
      final String XML_ATTR_VALUE_LEN_LN =
         "                        valueLength=\"%ATTR_VALUE_LEN%\"" +
                                           System.getProperty("line.separator");
      final String XML_ATTR_MULTI_VALUE_LN =
        "                        multiValued=\"%ATTR_MULTI_VALUED%\" />" +
                       System.getProperty("line.separator") + System.getProperty("line.separator");
      if (WMMTrace.isLoggable(4L))
      {
        WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
                       WMMMessageHelper.generateMsgParms(attrDefs, xmlFileName));
      }
      // For a null or empty map, no file is written and no exit trace is logged.
      if ( attrDefs == null || attrDefs.size() == 0 ) {
          return;
      }
      File file = new File(xmlFileName);
      if ( file != null && !file.exists() && file.isFile() ) {
          System.getProperties();
          String workdir = System.getProperty("user.install.root");
          xmlFileName = workdir + File.separator + xmlFileName;
          if (WMMTrace.isLoggable(2048L))
          {
             WMMTrace.trace(2048L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
                             "wmm attribute xml file = " + xmlFileName );
          }

      }
      try {
          FileOutputStream fos = new FileOutputStream( xmlFileName );
          // The header declares no encoding, so XML readers assume UTF-8, and this writer has to
          // stay UTF-8 to match.
          OutputStreamWriter osw = new OutputStreamWriter( fos, "UTF-8" );
          BufferedWriter bw = new BufferedWriter( osw );
          bw.write( XML_HEADER );
          bw.write( XML_DOCTYPE );
          bw.write( XML_BEGIN );
          Set keys = attrDefs.keySet();
          Iterator iter = keys.iterator();
          // Element order follows HashMap iteration, so it is not stable between runs. The name
          // line is always written, and each other line is written only when its metadata is
          // present.
          while ( iter.hasNext() ) {
            String key = (String)iter.next();
            AttributeDefinition ad = (AttributeDefinition)attrDefs.get( key );
            // Write: <attribute      wmmAttributeName="employeeNumber"
            String attrNameLine = Util.replaceAll( XML_ATTR_NAME_LN, "%ATTR_NAME%", ad.getName() );
            bw.write( attrNameLine );
            // applicableMemberTypes="person,personAccount" >
            Map metaData = ad.getMetaData();
            short [] memberTypes = (short[]) metaData.get( "applicableMemberTypes" );
            String mbrTypeNames = MemberTypeHelper.getMemberTypeNames(memberTypes);
            if ( mbrTypeNames != null ) {
               String attrMemberTypes = Util.replaceAll( XML_ATTR_MBR_TYPE_LN, "%ATTR_MBR_TYPE%", mbrTypeNames );
               bw.write( attrMemberTypes );
            }
            // requiredMemberTypes="person,personAccount">
            short[] reqMemberTypes = (short[])metaData.get( "requiredForMemberTypes" );
            String reqMbrTypeNames = MemberTypeHelper.getMemberTypeNames(reqMemberTypes);
            if ( reqMbrTypeNames != null ) {
               String attrMemberTypes = Util.replaceAll( XML_REQ_ATTR_MBR_TYPE_LN, "%ATTR_MBR_TYPE%", reqMbrTypeNames );
               bw.write( attrMemberTypes );
            }
            // dataType="string"
            String dataType = (String)metaData.get( "datatype" );
            if ( dataType != null ) {
               bw.write( Util.replaceAll( XML_ATTR_DATA_TYPE_LN,"%ATTR_DATA_TYPE%", dataType ) );
            }
            // valueLength="255">
            String valueLength = (String)metaData.get( "valueLength" );
            if ( valueLength != null ) {
                bw.write( Util.replaceAll( XML_ATTR_VALUE_LEN_LN,"%ATTR_VALUE_LEN%", valueLength ) );
            }
            // multiValued="true" />
            String multiValued = (String)metaData.get( "multiValued" );
            // The element's closing "/>" and the blank line after it come only with the
            // multiValued line.
            if ( multiValued != null ) {
                // The stored value is normalized by DataTypeHelper before it is written.
                multiValued = DataTypeHelper.getBooleanString( multiValued );
                bw.write( Util.replaceAll( XML_ATTR_MULTI_VALUE_LN,"%ATTR_MULTI_VALUED%", multiValued ) );
            }
            bw.flush();
          }
          bw.write( "</wmmAttributes>" );
          bw.flush();
          bw.close();
      }
      catch ( FileNotFoundException ex )
      {
          // FileNotFoundException is a subclass of IOException, so its handler has to come before
          // the IOException handler or the code will not compile.
          throw new WriteXMLFileException("_ERR_MISSING_FILE", "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
                        WMMMessageHelper.generateMsgParms(xmlFileName) );
      }
      catch ( UnsupportedEncodingException ex ) {
      }
      catch ( IOException ex )
      {
          throw new WriteXMLFileException("_ERR_IO_EXCEPTION_ON_WRITE", "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
                              WMMMessageHelper.generateMsgParms(xmlFileName), ex );
      }
      if (WMMTrace.isLoggable(4L))
      {
        WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME );
      }

   }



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

				MemberManager mbrManager = singleton.getMemberManagerConfiguration(null);
				singleton.init(mbrManager);

				// Set the flag indicating its creator
				EJBInitializer = ejbInitializer;

			} else if ( ( !EJBInitializer ) && ejbInitializer ) {

				// Reached only when the first creator was not an EJB and this caller is. The
				// instance is replaced only if the configuration uses a data source; otherwise the
				// existing one is returned unchanged.
				MemberManager mbrManager = singleton.getMemberManagerConfiguration(null);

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
			Member mbr = mIter.next();
			String mbrDN = mbr.getMemberIdentifier().getMemberDN();
			if (mbrDN == null || mbrDN.trim().length() == 0) {
				// Members without a DN are left out of the result.
				continue;
			}
			
			MemberIdentifierIterator midIter = midSet.iterator();
			while (midIter.hasNext()) {
				MemberIdentifier mid = midIter.next();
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
