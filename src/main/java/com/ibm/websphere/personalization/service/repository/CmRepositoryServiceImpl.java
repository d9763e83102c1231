/*
 * Reads personalization objects from a content repository workspace and turns repository nodes
 * into domain objects: campaigns, rule mappings for a content spot, resource collections, rules,
 * scheduler events and application objects. Each public find method gets the request's Workspace
 * through SysCmUtility, finds nodes by XPath query, absolute path or uuid, and passes each node to
 * a matching create method that reads its ibmpersonalization properties. Lookups that take both a
 * uuid and a path go through getNode, which tries the uuid first and then the path, while content
 * spot uuids are turned into paths through a shared conversion cache. Query literals built from
 * caller input go through escapeXPathLiteral. The class keeps no instance state, and only static
 * constants and the logger are shared.
 */
package com.ibm.websphere.personalization.service.repository;

import com.ibm.websphere.personalization.PersonalizationException;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.applicationObjects.ApplicationObject;
import com.ibm.websphere.personalization.applicationObjects.ApplicationObjectImpl;
import com.ibm.websphere.personalization.campaigns.Campaign;
import com.ibm.websphere.personalization.campaigns.CampaignImpl;
import com.ibm.websphere.personalization.campaigns.web.RuleMapping;
import com.ibm.websphere.personalization.campaigns.web.RuleMappingImpl;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.cache.CacheManager;
import com.ibm.websphere.personalization.resources.cache.UuidPathConversionCacheIdGenerator;
import com.ibm.websphere.personalization.resources.collections.ResourceCollection;
import com.ibm.websphere.personalization.resources.collections.ResourceCollectionRegistry;
import com.ibm.websphere.personalization.rules.Rule;
import com.ibm.websphere.personalization.rules.RuleImpl;
import com.ibm.websphere.personalization.rules.RuntimeRuleExecutor;
import com.ibm.websphere.personalization.scheduler.Event;
import com.ibm.websphere.personalization.scheduler.EventImpl;
import com.ibm.websphere.personalization.util.PathUtil;
import com.ibm.websphere.personalization.utils.CmUtility;
import com.ibm.websphere.personalization.utils.SysCmUtility;
import com.ibm.websphere.personalization.utils.XPathDateFormatter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipInputStream;

import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.Value;
import javax.jcr.Workspace;
import javax.jcr.query.InvalidQueryException;
import javax.jcr.query.Query;
import javax.jcr.query.QueryManager;
import javax.jcr.query.QueryResult;
import javax.jcr.query.QueryResultIterator;
import javax.jcr.query.UnsupportedQueryLanguageException;

/**
 * This API implements the IRepositoryService API for the
 * ContentMangement database.
 */
public class CmRepositoryServiceImpl  implements IRepositoryService {

    /**
     * Notice text kept as a public constant; no method in this class reads it.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724S31, "
        + "\u00a9 Copyright IBM Corp. 2007 - All Rights reserved. US Government Users "
        + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
        + "Contract with IBM Corp.";
    
    /**
     * One logger shared by all instances; most debug messages are built only after isDebugEnabled
     * confirms they will be written.
     */
    private static final Logger log = LogFactory.getLog(CmRepositoryServiceImpl.class);

    /**
     * A dummy name for a RuleMapping for the DefaultException rulemapping
     * which is there for any state. Used only the Normal View.
     */
    public static final String NORMAL_VIEW_CAMPAIGN_NAME = "DEFAULT RULE MAPPING";
    
    /**
     * Synthetic campaign that findCampaigns places at index 0 of every array it builds. Its window
     * runs from the epoch to the largest Date, so it covers any compared time range, and its
     * priority is the largest int. Its name is the same campaign name that createRuleMapping gives
     * the default rule mapping, which links the two.
     */
    private static final Campaign NORMAL_VIEW_CAMPAIGN =
                    new CampaignImpl(NORMAL_VIEW_CAMPAIGN_NAME,
                                     Integer.MAX_VALUE,
                                     0, new Date(0), new Date(
                                                              Long.MAX_VALUE));
    
    /**
     * Node type used to query all resource collections and to check a node before
     * findResourceCollection converts it.
     */
    private static final String COLLECTION_NODE_TYPE = "ibmpersonalization:resourceCollection";
    /**
     * Node type queried by findAllApplicationObjects and by findApplicationObject when it searches
     * by name.
     */
    private static final String APPLICATION_OBJECT_NODE_TYPE = "ibmpersonalization:applicationObject";
                                                                        

    /**
     * Returns the campaign nodes, optionally limited to a time window, preceded by the synthetic
     * normal-view campaign. A repository error is logged rather than thrown.
     */
    public Campaign[] findCampaigns(String campaignState,
                                    Date startCompareTime, Date stopCompareTime, RequestContext context) {
        String methodName = "findCampaigns";
        Campaign[] campaigns = null;
        
        Workspace workspace = SysCmUtility.getInstance().getWorkspace(context);
        
        QueryManager queryManager = workspace.getQueryManager();
        
        Query campaignsQuery = null;
        try {
            
            // An empty filter means no date restriction. It is used whenever either compare time
            // is null, so the query then matches every campaign node.
            String dateString = "";
            if ((startCompareTime != null) && (stopCompareTime != null)) {
                String startDateFormatted = XPathDateFormatter.getInstance()
                                .format(startCompareTime);
                String stopDateFormatted = XPathDateFormatter.getInstance()
                                .format(stopCompareTime);
                // A campaign matches when it starts on or before startCompareTime and stops after
                // stopCompareTime. Passing the same instant for both, such as noon, selects the
                // campaigns running at noon.
                dateString = new StringBuffer().append("[@ibmpersonalization:start <= \"").
                append(startDateFormatted).
                append("\" and @ibmpersonalization:stop > \"").
                append(stopDateFormatted).
                append("\" ]").toString();
            }
            String queryString = new StringBuffer()
                .append("//element(*, ibmpersonalization:campaign)").
                append(dateString).toString();
            if (log.isDebugEnabled()) {
                log.debug(methodName, "query", queryString);
            }
            campaignsQuery = queryManager.createQuery(queryString,
                                                      1);
            QueryResultIterator iterNodes = campaignsQuery
                            .execute();
            int size = (int) iterNodes.getSize();
            if (log.isDebugEnabled()) {
                log.debug(methodName, new StringBuffer().append("found campaigns=")
                    .append(size).toString());
            }
            // The iterator's size is narrowed to int, and one extra slot is reserved in front for
            // the normal-view campaign. Three matching nodes give an array of length four.
            campaigns = new Campaign[size + 1];
            campaigns[0] = NORMAL_VIEW_CAMPAIGN;
            for (int i = 0; i < size; i++) {
                // Result i goes to slot i+1 because slot 0 already holds the normal-view campaign.
                campaigns[i+1] = createCampaign(iterNodes.nextQueryResult().getNode());
            }
            return campaigns;
        } catch (RepositoryException e) {
            log.error(CmRepositoryServiceImpl.class.getName(),
                      methodName,
                      "Error finding Campaign",
                      e);
        }
        return campaigns;
    }        
    
    
    /**
     * Builds a Campaign whose name is the node's full path. The priority, split, description,
     * start and stop properties are read with getProperty, so each must exist on the node, and the
     * long priority and split are narrowed to int.
     */
    protected Campaign createCampaign(Node campaignNode) throws PathNotFoundException, RepositoryException {
        String name = campaignNode.getPath();
        int priority = (int) campaignNode.getProperty("ibmpersonalization:priority").getLong();
        int split = (int) campaignNode.getProperty("ibmpersonalization:split").getLong();
        String description = campaignNode.getProperty("icm:description").getString();
        
        // Get start and stop times.
        Date start = new Date(campaignNode.getProperty("ibmpersonalization:start").getDate().getTimeInMillis());
        // Each Calendar is turned into a Date through its millisecond time, so only the instant is
        // kept, not the Calendar's time zone.
        Date stop = new Date(campaignNode.getProperty("ibmpersonalization:stop").getDate().getTimeInMillis());

        return new CampaignImpl(name, priority, split, start, stop);
    }
    
    
    
    
    //#########
    // RULE-MAPPINGS
    //#########

    /**
     * @param spotUuid uuid of the content spot; takes precedence over spotName when it resolves
     * @param spotName path of the content spot
     * @param startCompareTime [inclusive]
     * @param stopCompareTime [exclusive]
     */
    
    public RuleMapping[] findRuleMappings(String spotUuid,
                                 String spotName,
                                 Date startCompareTime,
                                 Date stopCompareTime, RequestContext context) {

        String methodName = "findRuleMappingsByStateSpotScopeIdAndDate";
        // Result order is the spot's default mapping first, if it exists and is complete, then the
        // queried mappings in iterator order. Any query or repository error is logged, and null is
        // returned because mappings is set only just before the successful return.
        RuleMapping[] mappings = null;
        
        Workspace workspace = SysCmUtility.getInstance().getWorkspace(context);
        
        QueryManager queryManager = workspace.getQueryManager();
        Query mappingsQuery = null;

        // Unlike findCampaigns, both compare times always go into the query; no branch drops the
        // date filter here.
        String startDateFormatted = XPathDateFormatter.getInstance()
                        .format(startCompareTime);
        String stopDateFormatted = XPathDateFormatter.getInstance()
                        .format(stopCompareTime);

        try {

            // A non-blank uuid is resolved to a path through getSpotName. If that gives null, the
            // given spotName is kept, so a failed uuid lookup with spotName "/spots/home" still
            // queries "/spots/home".
            if (spotUuid != null && spotUuid.trim().length() > 0) {
                String newSpotName = getSpotName(spotUuid, context);
                if (newSpotName != null) {
                    spotName = newSpotName;
                }
            }
            // Normalizing after the uuid step means the query and the default mapping path both
            // use the same form of the spot path.
            spotName = PathUtil.normalizePath(spotName);

            // The spot path sits inside a double-quoted literal, so escapeXPathLiteral doubles any
            // double quote it holds. The date condition is the same as in findCampaigns.
            String queryString = new StringBuffer()
            .append("//element(*, ibmpersonalization:ruleSpotMapping) [")
            .append("@ibmpersonalization:contentSpotPath = \"").
            append(escapeXPathLiteral(spotName, "\"")).
            append("\" and @ibmpersonalization:start <= \"").
            append(startDateFormatted).
            append("\" and @ibmpersonalization:stop > \"").
            append(stopDateFormatted).
            append("\" ]").toString();
            if (log.isDebugEnabled()) {
                log.debug(methodName, queryString);
            }
            mappingsQuery = queryManager.createQuery(queryString,
                            1);
            QueryResultIterator iterNodes = mappingsQuery
                            .execute();

            int size = (int) iterNodes.getSize();
            if (log.isDebugEnabled()) {
                log.debug(methodName, new StringBuffer().append("found rulemappings=")
                    .append(size).toString());
            }

            // Capacity size+1 leaves room for the default mapping in front of the queried ones.
            List mappingsList = new ArrayList(size+1);
            
            // Query for the Default Exception Rule Mapping. The path of it
            // looks like:
            // "[content spot path]/ibmpersonalization:defaultRuleMapping"
            String defaultRuleMappingPath 
                = PathUtil.combinePaths("/", new StringBuffer().
                                        append(spotName).
                                        append("/ibmpersonalization:defaultRuleMapping").toString());
            
            if (log.isDebugEnabled()) {
                log.debug(methodName, new StringBuffer().append("defaultRuleMappingPath = ")
                    .append(defaultRuleMappingPath).toString());
            }
            // A missing default mapping is normal. Both not-found exceptions are logged at debug
            // and the method goes on with only the queried mappings, while other repository errors
            // reach the outer handlers.
            try {
                Node defaultRuleMapping = workspace.getNodeByAbsPath(defaultRuleMappingPath);
                // Passing true gives this mapping the normal-view campaign name instead of its
                // parent's path. A null result means the node lacks a spot path or a rule path,
                // and it is left out of the list.
                RuleMapping defaultMapping = createRuleMapping(defaultRuleMapping, true);
                if (defaultMapping != null) {
                    mappingsList.add(defaultMapping);
                }
            } catch (PathNotFoundException e) {
                if (log.isDebugEnabled()) {
                    log.debug(methodName, "no default mapping found", e);
                }
            } catch (ItemNotFoundException e) {
                if (log.isDebugEnabled()) {
                    log.debug(methodName, "no default mapping found", e);
                }
            }
            
            for (int i = 0; i < size; i++) {
                // Queried mappings take their parent node's path as campaign name, the same string
                // createCampaign uses as a campaign's name.
                mappingsList.add( createRuleMapping(iterNodes.nextQueryResult().getNode(), false));
            }
            mappings = (RuleMapping[]) mappingsList.toArray(new RuleMapping[mappingsList.size()]);
            return mappings;
        } catch (UnsupportedQueryLanguageException e) {
            // These handlers differ only in the exception type. Each one logs the error and falls
            // through to return null.
            log.error(CmRepositoryServiceImpl.class.getName(), methodName,
                        "Error finding rule mappings", e);
        } catch (InvalidQueryException e) {
            log.error(CmRepositoryServiceImpl.class.getName(), methodName,
                        "Error finding rule mappings", e);
        } catch (PathNotFoundException e) {
            log.error(CmRepositoryServiceImpl.class.getName(), methodName,
                        "Error finding rule mappings", e);
        } catch (RepositoryException e) {
            log.error(CmRepositoryServiceImpl.class.getName(), methodName,
                        "Error finding rule mappings", e);
        }
        return mappings;
    }    

    
    
    /**
     * Create a RuleMapping out of the given Rule Mapping Node.
     * @param mappingNode
     * @param isNormalView this should be true iff we have retrieved the Default Rule Mapping normal view. 
     * @return RuleMapping
     * @throws PathNotFoundException
     * @throws RepositoryException
     */
    protected RuleMapping createRuleMapping(Node mappingNode, boolean isNormalView) throws PathNotFoundException, RepositoryException {
        RuleMapping ruleMappings = null;
        // Both paths are read through CmUtility, and its results are checked for null just below.
        String spotName = CmUtility.getStringPropertyValue(mappingNode, "ibmpersonalization:contentSpotPath");
        String ruleContextId = CmUtility.getStringPropertyValue(mappingNode, "ibmpersonalization:rulePath");
        
        // Don't create rule mapping if there is no spot name. Basically discard an 
        // empty Default Exception Rule Mapping.
        if (spotName == null || ruleContextId == null) {
            if (log.isDebugEnabled()) {
                log.debug("createRuleMapping", "diregarding empty default mapping", new Object[] {mappingNode.getPath(), mappingNode});
            }
            return null;
        }
        
        // Determine if this is a default mapping.        
        boolean isDefault = spotName == null || spotName.trim().length() == 0;
        
        // The mapping's id is its own node path, while the campaign name below comes from the
        // parent node or from the normal-view constant.
        String ruleMappingId = mappingNode.getPath();
        // This needs to be set to an artificial value if we retrieved the Normal View
        String campaignName = isNormalView ? NORMAL_VIEW_CAMPAIGN_NAME : mappingNode.getParent().getPath();
        // A missing split property leaves the split at 0.
        Long mappingSplit = CmUtility.getLongPropertyValue(mappingNode, "ibmpersonalization:split");
        int mappingSplitValue = 0;
        if (mappingSplit != null) {
            mappingSplitValue = mappingSplit.intValue();
        }
        // Start and stop are passed on as CmUtility returns them, with no default applied when
        // they are absent.
        Date mappingStart = CmUtility.getDatePropertyValue(mappingNode, "ibmpersonalization:start");
        Date mappingStop = CmUtility.getDatePropertyValue(mappingNode, "ibmpersonalization:stop");
        ruleMappings = new RuleMappingImpl(ruleMappingId, campaignName, spotName, ruleContextId, mappingSplitValue,
                                           mappingStart, mappingStop, isDefault);
        return ruleMappings;
    }
    
    
    /**
     * Converts a content spot uuid to its path, asking the shared uuid/path conversion cache
     * before the repository. It returns null when the node cannot be read, which findRuleMappings
     * treats as keeping the name it was given.
     */
    private String getSpotName(String uuid, RequestContext context) {
        String pathName = null;


        String cacheName = CacheManager.getCacheName(
                        "ibmpznnt:uuidPathConversion",
                        (short) 0);

        // The id generator is called with "u" here and with "p" below, which keeps the
        // uuid-to-path and path-to-uuid entries apart in one cache.
        String uuidKey = UuidPathConversionCacheIdGenerator.getId("u", uuid);
        
        try {
                pathName = (String) CacheManager.get(cacheName, uuidKey);
                if (pathName == null) {
                    // cache miss: resolve the node and cache both directions
                    if (log.isDebugEnabled()) {
                        log.debug("getSpotName", "probable cache miss");
                    }
                    Workspace workspace = SysCmUtility.getInstance().getWorkspace(context);
                    Node node = workspace.getNodeByUuid(uuid);
                    pathName = node.getPath();
                    CacheManager.put(cacheName, uuidKey, pathName);
                    CacheManager.put(cacheName, UuidPathConversionCacheIdGenerator.getId("p", pathName), uuid);
                }

        } catch (RepositoryException e) {
            // The error is logged and null is returned. Nothing is cached for a uuid that failed,
            // because the puts happen only after the path has been read.
            log.error(CmRepositoryServiceImpl.class.getName(), "getSpotName",
                    "error getting node for content spot", e);
        }

        return pathName;
    }    
    

    /**
     * Retrieves the collection meta data from the repository and returns a
     * ResourceCollection object.
     * 
     */
    public ResourceCollection findResourceCollection(String uuid, String path, RequestContext context) {
        String methodName = "find";
        if (log.isEntryExitEnabled()) {
            log.entering(ResourceCollectionRegistry.class.getName(), methodName);
        }
        ResourceCollection collection = null;
        try {
        	Workspace workspace = SysCmUtility.getInstance().getWorkspace(context);
 
        	// getNode tries the uuid and then the path; a node found by neither comes back as null
        	// rather than as an exception.
        	Node node = getNode(uuid, path, workspace);
        
            if (node == null) {
                PersonalizationException e =  new PersonalizationException("The collection was not found: {0} {1}", new String[] {uuid, path});
                log.throwing(RuntimeRuleExecutor.class.getName(), methodName, e);
                throw e;
            }
            // A node of another type is not treated as an error: it is logged at debug and the
            // method returns null.
            if (node != null && node.isNodeType(COLLECTION_NODE_TYPE)) {
                collection = createResourceCollection(node);
            } else{
                if(log.isDebugEnabled()){
                    log.debug(methodName, "the node was not found or was of the wrong type", node);
                }
            }
        } catch (RepositoryException re) {
            // Exceptions that reach these blocks are printed to standard error rather than
            // rethrown, and the method returns null.
            re.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (log.isEntryExitEnabled()) {
            log.exiting(ResourceCollectionRegistry.class.getName(), methodName,
                        collection);
        }
        return collection;

    }

    /**
     * Queries the repository for all the resource collections
     * 
     */
    public ResourceCollection[] findAllResourceCollections(RequestContext context) throws PersonalizationException {
        String methodName = "findAll";
        if (log.isEntryExitEnabled()) {
            log.entering(ResourceCollectionRegistry.class.getName(), methodName);
        }

        ResourceCollection[] collections = null;

        try {
            CmUtility cmUtility = SysCmUtility.getInstance();
            Workspace workspace = cmUtility.getWorkspace(context);
            // Nodes are found by type through CmUtility. A null iterator leaves the result null
            // rather than empty, and only a debug line records it.
            QueryResultIterator qri = cmUtility.getNodesByType(COLLECTION_NODE_TYPE, context);            
            if (qri != null) {
                int size = (int) qri.getSize();
                // The array is sized from the iterator's reported size, with one slot filled for
                // each result read below.
                collections = new ResourceCollection[size];
                if(log.isDebugEnabled()){
                    log.debug(methodName, "found collections", Integer.toString(size));
                    }
                for (int i = 0; i < size; i++) {
                    QueryResult qr = qri.nextQueryResult();
                    Node nextNode = qr.getNode();
                    collections[i] = createResourceCollection(nextNode);
                }
            } else{
                log.debug(methodName, "error querying for Resource Collections");
            }
        } catch (RepositoryException re) {
            // Unlike findResourceCollection, failures here are wrapped in PersonalizationException
            // and thrown to the caller.
            throw new PersonalizationException(re);
        } catch (Exception e) {
            throw new PersonalizationException(e);
        }

        if (log.isEntryExitEnabled()) {
            log.exiting(ResourceCollectionRegistry.class.getName(), methodName,
                        collections);
        }
        return collections;
    }    
    
    /**
     * Builds a ResourceCollection named by the node's path from five string properties and a
     * stored properties stream, and each getProperty call needs its property to exist. The stream
     * is loaded into java.util.Properties and closed in a finally block even when loading fails.
     * An IOException from loading or closing goes to the caller.
     */
    protected ResourceCollection createResourceCollection(Node resourceNode) throws PathNotFoundException, RepositoryException, IOException{
        String domainClass = resourceNode.getProperty("ibmpersonalization:domainClass").getString();
        String managerClass = resourceNode.getProperty("ibmpersonalization:managerClass").getString();
        String resourceClass = resourceNode.getProperty("ibmpersonalization:resourceClass").getString();
        String resourceType = resourceNode.getProperty("ibmpersonalization:predefinedType").getString();
        String translator = resourceNode.getProperty("ibmpersonalization:translatorClass").getString();
        InputStream propertyStream = resourceNode.getProperty("ibmpersonalization:collectionProperties").getStream();
        Properties collectionProperties = new Properties();
        if(propertyStream != null){
        try {
            collectionProperties.load(propertyStream);
        } finally {
            propertyStream.close();
        }
        }

        return new ResourceCollection(resourceNode.getPath(), resourceType,
                                         resourceClass, managerClass, domainClass,
                                         translator, collectionProperties);
    }
    

    /**
     * Looks up a rule by uuid or path and reads its rule XML and implementor.
     */
    public Rule findRule(String ruleUUID, String rulePath, RequestContext context) throws PersonalizationException {
        String methodName = "findRule";
        Node ruleNode = null;
        CmUtility util = SysCmUtility.getInstance();

        // A null workspace is reported at once as a PersonalizationException instead of leading to
        // a null result.
        Workspace workspace = util.getWorkspace(context);
        if(workspace == null){
            throw new PersonalizationException("Unable to communicate with the repository");
        }
        try{

            // A null from getNode becomes a rule-not-found PersonalizationException carrying both
            // the uuid and the path.
            ruleNode = getNode(ruleUUID, rulePath, workspace);
            if (ruleNode == null) {
                PersonalizationException e =  new PersonalizationException("The rule was not found: {0} {1}", new String[] {ruleUUID, rulePath});
                log.throwing(RuntimeRuleExecutor.class.getName(), methodName, e);
                throw e;
            }
            // From here on, rulePath holds the node's real path even when the node was found by
            // uuid. Later messages and the returned RuleImpl use this path.
            rulePath = ruleNode.getPath();

            // Only nodes of type ibmpersonalization:rule are accepted, and the error message
            // includes the actual node type name.
            if (!ruleNode.isNodeType("ibmpersonalization:rule")) {
                PersonalizationException e =  new PersonalizationException("The specified node is not a Personalization rule: {0} {1} {2}", new String[] {ruleUUID, rulePath, ruleNode.getNodeType().getName()});
                log.throwing(RuntimeRuleExecutor.class.getName(), methodName, e);
                throw e;
            }
        } catch(RepositoryException e){
            log.debug("getInterpreter", "Unable to find retrieve the rule", e);
            // Repository failures during lookup become a generic PersonalizationException that
            // carries the cause.
            throw new PersonalizationException("An unexpected error occurred while locating the rule to execute", e);
        }

        String implementor = null;
        String ruleXML = null;
        try{

            
            try{
                // Rule XML may be stored zipped or as plain bytes. The code tells which by trying
                // to read a zip entry from the value's stream.
                javax.jcr.Property contentsProp = ruleNode.getProperty("ibmpersonalization:contents");
                Value contents = contentsProp.getValue();
                if (contents == null) {
                    throw new PersonalizationException("The specified rule had no rule XML: {0} {1}", new String[] {ruleUUID, rulePath});
                }
                
               Object bodyObj = contents.getStream();

                if ( bodyObj != null ) {
                    InputStream ruleBody = null;
                    try {   
                      
                        ZipInputStream  input = null;
                        try {
                            // When getNextEntry finds an entry, reading input then gives that
                            // entry's expanded bytes. When it finds none or throws IOException,
                            // the bytes it consumed are lost, so a fresh stream is taken from a
                            // new getValue call and the zip wrapper is closed, which also closes
                            // the stream it wraps.
                            input = new ZipInputStream((InputStream) bodyObj);
                            if (input.getNextEntry() != null) {
                                if (log.isDebugEnabled()) {
                                    log.debug("getContents", "Expanding rule data");
                                }
                                bodyObj = (InputStream) input;
                            } else {
                                if (log.isDebugEnabled()) {
                               log.debug("getContents", "Uncompressed rule found");
                                }
                                contents = contentsProp.getValue();
                                bodyObj = contents.getStream();
                                closeQuietly(input);
                            }
                        } catch (IOException e) {
                            if (log.isDebugEnabled()) {
                                log.debug("getContentStream", "Could not expand rule data, using base stream", e);
                            }
                            contents = contentsProp.getValue();
                            bodyObj = contents.getStream();
                            closeQuietly(input);
                        }  
                        
                        // ruleBody is either the zip stream or the fresh plain stream, and the
                        // finally block below closes whichever one it is.
                        ruleBody = (InputStream) bodyObj;
                        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                        // The body is copied in chunks of up to 8192 bytes until read returns -1,
                        // then decoded as UTF-8. With full reads, a 20000-byte body arrives as
                        // 8192, 8192 and then 3616 bytes.
                        byte[] buffer = new byte[8192];
                        int read = 0;
                        
                        while ( ( read = ruleBody.read(buffer) ) > 0 ) {
                            byteStream.write(buffer, 0, read);
                        }
                        ruleXML = byteStream.toString("UTF-8");
                       
                    } catch (IOException e) {
                        log.error(Rule.class.getName(),
                                 "getContents",
                                 "can't read body",
                                 e);
                        // If reading the stream fails, the string form of the same value is used
                        // as the rule XML.
                        ruleXML = contents.getString();
                    } finally {
                        if ( ruleBody != null ) {
                            try {
                                ruleBody.close();
                            } catch (IOException e) {
                                log.error(Rule.class.getName(),
                                         "getContents",
                                         "can't close stream",
                                         e);
                            }
                        }
                    } 
                } else {
                    // When the value yields no stream, its string form is used directly.
                    ruleXML = contents.getString(); 
                }
                if(log.isDebugEnabled()){
                    log.debug("getInterpreter", "rule xml", ruleXML);
                }
            } catch(ItemNotFoundException e){
                // An ItemNotFoundException while the contents are read is reported as the rule not
                // being found.
                throw new PersonalizationException("The specified rule was not found: {0} {1}", new String[] {ruleUUID, rulePath});
            }

            try{
                // An ItemNotFoundException while the implementor is read is reported as the rule
                // having no interpreter.
                javax.jcr.Property implementorProp = ruleNode.getProperty("ibmpersonalization:implementor");
                implementor = implementorProp.getString();
            } catch(ItemNotFoundException e){
                PersonalizationException e2 = new PersonalizationException("The specified rule had no interpreter: {0} {1}", new String[] {ruleUUID, rulePath});
                log.throwing(RuntimeRuleExecutor.class.getName(), methodName, e);
                throw e2;
            }

        }catch(RepositoryException e){
        	log.debug("getInterpreter", "Unable to retrieve the rule", e);
        	// Any other repository error while reading either property becomes one generic
        	// PersonalizationException, which is logged as thrown before it is rethrown.
        	PersonalizationException e2 = new PersonalizationException("An unexpected error occurred while locating the rule to execute", e);
            log.throwing(RuntimeRuleExecutor.class.getName(), methodName, e2);
            throw e2;
        }
        // The rule is identified by its resolved node path, together with the implementor string
        // and the decoded XML.
        return new RuleImpl(rulePath, implementor, ruleXML);
    }

    /**
     * Looks up the scheduler event stored at the given path.
     * Returns null if the node cannot be read.
     */
    
    public Event findEvent(String name, RequestContext context) {
        String methodName = "findEvent";
        Event event = null;
        try {
            CmUtility jcrUtil = SysCmUtility.getInstance();
            // name is used only as an absolute node path, with no uuid fallback as in getNode. A
            // read failure is logged and null is returned.
            Node taskNode = jcrUtil.getWorkspace(context).getNodeByAbsPath(name);
            event = createEvent(taskNode);    
        } catch (RepositoryException e) {
            log.error (CmRepositoryServiceImpl.class.getName(), methodName, "caught respository exception", e);
        }
        return event;
    }
    
    

    /**
     * Static and stateless: the event gets the user rule path and the event rule path exactly as
     * CmUtility reads them from the node.
     */
    public static Event createEvent(Node node) {
        return new EventImpl(CmUtility.getStringPropertyValue(node, "ibmpersonalization:userRulePath"), CmUtility.getStringPropertyValue(node, "ibmpersonalization:eventRulePath"));
    }
	/**
	 * Returns every application object node converted by createApplicationObject, in iterator
	 * order. A null or empty result gives a zero-length array rather than null. Otherwise the
	 * array is sized from the iterator's reported size and filled while hasNext is true.
	 */
	public ApplicationObject[] findAllApplicationObjects(RequestContext context) throws PersonalizationException {
		//get all the application objects
		CmUtility cmUtil = SysCmUtility.getInstance();
		QueryResultIterator iter = cmUtil.getNodesByType(APPLICATION_OBJECT_NODE_TYPE, context);
		ApplicationObject[] returnVal = null;
		if(iter != null && iter.getSize() > 0){
			returnVal = new ApplicationObject[(int)iter.getSize()];
		}else{
			returnVal = new ApplicationObject[0];
		}
		int i=0;
		while(iter != null && iter.hasNext()){
			returnVal[i++] = createApplicationObject(iter.nextQueryResult().getNode());
		}
		return returnVal;
	}


	/**
	 * Finds an application object by its path or, when no path is given, by its name.
	 */
	public ApplicationObject findApplicationObject(String path, String key, RequestContext context) throws PersonalizationException {

		// At least one of path and key must be given. When both are given, the path is used and
		// the key is ignored.
		if(path == null && key == null){
			throw new PersonalizationException("path and key may not both be null");
			
		}

		CmUtility cmUtil = SysCmUtility.getInstance();
		Workspace workspace  = cmUtil.getWorkspace(context);
		// A null workspace is reported as a PersonalizationException rather than as a null result.
		if(workspace == null){
			throw new PersonalizationException("unable to communicate with repository");
		}
		try {
			//a given path is looked up directly
			if(path != null){
				Node objNode = workspace.getNodeByAbsPath(PathUtil.ensureLeadingSlash(path));
				return createApplicationObject(objNode);
			}else{
				//should only get one back or none
				QueryResultIterator qri = workspace.getQueryManager().createQuery(new StringBuffer()
					.append("//element(*,")
					.append(APPLICATION_OBJECT_NODE_TYPE)
					.append(")[@ibmpersonalization:name = '")
					.append(escapeXPathLiteral(key, "'"))
					.append("']").toString(), 1).execute();

				// No match returns null. When several nodes match, only the first one from the
				// iterator is used.
				if(!qri.hasNext()){
					return null;
				}
				return createApplicationObject(qri.nextQueryResult().getNode());
			}
		} catch (RepositoryException re) {
			// Repository errors from either branch, the direct path lookup or the query, are
			// wrapped and thrown.
			throw new PersonalizationException(re);
		}
	}

	
	/**
	 * Public and stateless: the object's id is its node path, and its name and class come from
	 * properties as CmUtility reads them.
	 */
	public ApplicationObject createApplicationObject(Node node) {
		return new ApplicationObjectImpl(node.getPath(),
				CmUtility.getStringPropertyValue(node, "ibmpersonalization:name"),
				CmUtility.getStringPropertyValue(node, "ibmpersonalization:class"));
	    
	}


    /**
     * Finds a node by uuid first and by path second, and skips a uuid or path that is null or
     * blank. An unknown uuid with path "/rules/r1" ends in the path lookup, while an unknown uuid
     * with a blank path gives null. Not-found exceptions are swallowed, but other
     * RepositoryExceptions reach the caller.
     */
    private Node getNode(String uuid, String path, Workspace workspace) throws RepositoryException {
    	Node node = null;
        if(uuid != null && uuid.trim().length() != 0){
            try{
                node = workspace.getNodeByUuid(uuid);
            }catch(ItemNotFoundException e){
                //not found by uuid, fall back to the path
            }
        }

        if(node == null && ((path != null) && (path.trim().length() != 0))) {
            try{
				node = workspace.getNodeByAbsPath(PathUtil.getAbsPath(path));
            }catch(ItemNotFoundException e){
                //not found, null is returned
            }catch(PathNotFoundException e){
                //not found, null is returned
            }
        }
        return node;
	}

    // Doubles the quote character so the value cannot end the XPath string literal.
    private static String escapeXPathLiteral(String value, String quote) {
        // Null is returned unchanged. With a double quote as the quote character, the value a"b
        // becomes a""b, which an XPath string literal reads back as a"b.
        if (value == null) {
            return null;
        }
        return value.replace(quote, quote + quote);
    }

    /**
     * Closes a stream, ignoring null and logging any close failure only at debug, so cleanup in
     * findRule's fallback paths never throws.
     */
    private static void closeQuietly(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                if (log.isDebugEnabled()) {
                    log.debug("closeQuietly", "can't close stream", e);
                }
            }
        }
    }
}
