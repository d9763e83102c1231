package com.ibm.ws.wmm;

import com.ibm.websphere.cache.DistributedMap;
import com.ibm.websphere.wmm.adapter.MemberRepository;
import com.ibm.websphere.wmm.configuration.MemberManager;
import com.ibm.websphere.wmm.configuration.MemberType;
import com.ibm.websphere.wmm.configuration.ProfileRepository;
import com.ibm.websphere.wmm.datatype.ConfigurationData;
import com.ibm.websphere.wmm.datatype.StringIterator;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.InitializationException;
import com.ibm.websphere.wmm.exception.InvalidMemberDNException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.websphere.wmm.extension.SoftGroupAdder;
import com.ibm.ws.wmm.common.MemberDNHelper;
import com.ibm.ws.wmm.common.MemberTypeHelper;
import com.ibm.ws.wmm.common.SecurityHelper;
import com.ibm.ws.wmm.datatype.impl.ConfigurationDataImpl;
import com.ibm.ws.wmm.datatype.impl.StringSetFactory;
import com.ibm.ws.wmm.federation.FederationRepository;
import com.ibm.ws.wmm.lookaside.LookAsideRepository;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import com.ibm.ws.wmm.registry.RealmHelper;
import com.ibm.ws.wmm.uniqueid.UniqueMemberIdentifierGenerator;
import com.ibm.ws.wmm.util.WMMVersion;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Builds the profile, lookaside and federation repositories from the member manager configuration
 * and holds the per-repository tables that are indexed in parallel: repositories,
 * repositoryConfigurations, repositoryNodes and ibAreRDNsUniqueForProfileRepository share one
 * index per profile repository.
 */
public class MemberRepositoryManager {

    protected MemberRepository[] repositories;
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
    private boolean lookAside = false;

    private int iMaxSearchResults;
    private int iSearchTimeOut;
    private int iMaxPagingSearchResults;
    private int iMaxTotalPagingSearchResults;
    private boolean ibPagingMemberObject = false;
    private boolean ibAreRDNAttrTypesUnique = true;
    private int iTimeToLive;
    DistributedMap dmap = null;
    private List[] repositoryNodes = null;
    private Map[] lookAsideAttributes = null;
    private HashMap attrDefMap = null;
    private HashMap profileAttrDefMap = null;
    private SoftGroupAdder sgExtension = null;
    private String configFileName = null;
    private ConfigurationData configData = null;

    private boolean[] ibAreRDNsUniqueForProfileRepository = null;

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

}
