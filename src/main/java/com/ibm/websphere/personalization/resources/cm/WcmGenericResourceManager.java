/*
 * Translates rule-engine select queries into XPath query strings for a content repository,
 * optionally restricted to site areas, and runs them. findResourcesByQuery first rewrites the
 * caller's predicate in place: handlePredicateBase merges OR'd equality conditions and
 * handleCondition renames attributes. It then builds a new SelectQuery, narrows it by node type,
 * classification and workflow status, and turns it into a string through getQueryString,
 * buildSiteAreaQueryString and buildSiteAreaQueryStringWithPredicateString. The string goes to
 * findResourcesByQueryString, and the results are re-sorted in memory when the callback cannot
 * express the ordering. A request attribute under getRequestTemplateKey is set to "false" before
 * the string is built, and the builder reads it back to choose the predicate form. Node types
 * looked up by UUID are kept in a shared cache.
 */
package com.ibm.websphere.personalization.resources.cm;

import com.ibm.icm.jcr.Node;
import com.ibm.icm.jcr.Workspace;
import com.ibm.websphere.personalization.PersConfig;
import com.ibm.websphere.personalization.PersonalizationException;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.cache.CacheManager;
import com.ibm.websphere.personalization.resources.cache.QueryCacheKeyCallback;
import com.ibm.websphere.personalization.resources.cache.UuidNodeTypeCacheIdGenerator;
import com.ibm.websphere.personalization.rules.PznXMLActionInterpreter;
import com.ibm.websphere.personalization.rules.RuleResultSet;
import com.ibm.websphere.personalization.util.PathUtil;
import com.ibm.websphere.personalization.utils.CmUtility;
import com.ibm.websphere.query.base.Attribute;
import com.ibm.websphere.query.base.Condition;
import com.ibm.websphere.query.base.Constants;
import com.ibm.websphere.query.base.From;
import com.ibm.websphere.query.base.IAttribute;
import com.ibm.websphere.query.base.ILeftOperand;
import com.ibm.websphere.query.base.IOperator;
import com.ibm.websphere.query.base.IRightOperand;
import com.ibm.websphere.query.base.ISelectQueryCallback;
import com.ibm.websphere.query.base.IValue;
import com.ibm.websphere.query.base.Operator;
import com.ibm.websphere.query.base.Predicate;
import com.ibm.websphere.query.base.PredicateBase;
import com.ibm.websphere.query.base.Query;
import com.ibm.websphere.query.base.QueryException;
import com.ibm.websphere.query.base.SelectQuery;
import com.ibm.websphere.query.base.Table;
import com.ibm.websphere.query.base.Value;
import com.ibm.websphere.query.base.ValueList;
import com.ibm.websphere.query.callbacks.CmPredicate;
import com.ibm.websphere.query.callbacks.CmQueryCallback;
import com.ibm.workplace.wcm.pzn.resources.WcmContentHelperManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.jcr.RepositoryException;

public class WcmGenericResourceManager extends CmResourceManager
{

    static final public String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724S31, \u00a9 Copyright Example Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * Classification that results must have; when null, findResourcesByQuery adds neither the
     * classification condition nor the workflow-status condition.
     */
    String _contentClassification;


    /**
     * Defaults to true and is reported through returnsPrototypeNodes.
     */
    boolean _returnsPrototypes = true;
    private static final String CLASSIFICATION_ATTRIBUTE_NAME = "ibmcontentwcm:classification";
    private static final String IS_PROTOTYPE_ATTRIBUTE_NAME = "ibmcontentwcm:isPrototype";
    public static final String CMRESOURCE_WCMSITEAREA = "CmResource-WcmSiteArea";
    private static final String DEFAULT_BYPASS_LINK_CONTENT = "false";
 
    /**
     * Cache name and priority are derived from the resource collection name in initCache, so they
     * are only meaningful once the superclass constructor has set that name.
     */
    protected String cacheName;
    protected int cachePriority;

    /**
     * Node type names used as the filter argument when a site area is looked up by UUID; filled at
     * class initialisation and extended by WcmContentHelperManager.
     */
    protected static Map contentHierarchyNodeTypes = new HashMap();

    private static final Logger log = LogFactory.getLog(WcmGenericResourceManager.class);

    private Condition[] collectionParamsArray = null;
    
    /**
     * Right-hand value of the workflow-status condition that is added together with the
     * classification condition.
     */
    private static final Value ONE_VALUE = new Value("1", 4);
    private static final Value TRUE_VALUE = new Value("true", -7, "true" );
    private static final Attribute CLASSIFICATION_ATTRIBUTE = new Attribute( CLASSIFICATION_ATTRIBUTE_NAME );
    private static final Attribute IS_PROTOTYPE_ATTRIBUTE = new Attribute( IS_PROTOTYPE_ATTRIBUTE_NAME );
    private static final Attribute WORKFLOW_STATUS_ATTRIBUTE = new Attribute( "ibmcontentwcm:workflowStatus" );
    
    // a constant used as prefix to compute keys

    private static final String WCM_RESOURCE_MANAGER_PREFIX = "ibmpzn:wcmGenericResourceManager";

    // Constants for the predicate condition mapping

    private static final String PRED_CONDITION_OR = "OR";
    /**
     * Filled by the static block at the end of the class; handlePredicateBase merges only
     * conditions whose operator name and left attribute name are in these sets.
     */
    private static HashSet OPERATORS_TO_COMBINE;
    private static HashSet OPERANDS_TO_COMBINE;


    
    static
    {
        // The empty sets are the values for the built-in hierarchy node types;
        // addSiteAreaNodetypes may add further entries to the same map.
        contentHierarchyNodeTypes.put ("icm:rootNodeType", Collections.EMPTY_SET );
        contentHierarchyNodeTypes.put ("icm:contentRoot", Collections.EMPTY_SET );
        contentHierarchyNodeTypes.put ("icm:documentLibrary", Collections.EMPTY_SET );
        contentHierarchyNodeTypes.put ("ibmcontentwcm:webFolder", Collections.EMPTY_SET );
        contentHierarchyNodeTypes.put ("ibmcontentwcm:siteArea", Collections.EMPTY_SET );
		WcmContentHelperManager.getInstance().addSiteAreaNodetypes(contentHierarchyNodeTypes);
    }
    
    public WcmGenericResourceManager()
    {
        // Every constructor ends with initCache, because the cache name depends on the collection
        // name that the superclass constructor sets.
        initCache();
    }

    public WcmGenericResourceManager(Map propertiesMap)
        {
    		super(propertiesMap);
            // A missing or blank "pzn/contentClassification" property leaves the classification
            // null, so no classification filtering is applied.
            String contentClassification = (String) propertiesMap.get("pzn/contentClassification");
            if (contentClassification != null && contentClassification.trim().length() > 0) {
            	setContentClassification( contentClassification );
    			if (log.isDebugEnabled())
    				log.debug("CmResourceManager", "set contentClassification from property map", contentClassification);        	            	
            }
            initCache();
         }

    public WcmGenericResourceManager(Condition[] collectionParamsArray, Map propertiesMap)
    {
        this(propertiesMap);
        // These action conditions are later searched for the CmResource-WcmSiteArea condition that
        // restricts queries to site areas.
        this.collectionParamsArray = collectionParamsArray;
        initCache();
    }

    public WcmGenericResourceManager(String resourceCollectionName)
    {
       super(resourceCollectionName);
       initCache();
    }

    public WcmGenericResourceManager(
            String resourceCollectionName,
            String resourceCollectionNodeType)
    {
        super(resourceCollectionName, resourceCollectionNodeType);
        initCache();
    }

    public WcmGenericResourceManager(
            String resourceCollectionName,
            String resourceCollectionNodeType,
            boolean useSystemCredentials)
    {
        super(resourceCollectionName, resourceCollectionNodeType, useSystemCredentials);
        initCache();
    }

    public WcmGenericResourceManager(
            String resourceCollectionName,
            String resourceCollectionNodeType,
            String contentClassification,
            boolean useSystemCredentials)
    {
        super(
                resourceCollectionName,
                resourceCollectionNodeType,
                useSystemCredentials);
        // The classification is taken as given; a null value means no classification filter.
        setContentClassification(contentClassification);
        initCache();
    }
    
    private void initCache()
    {
    	// Must run after the superclass constructor, since getResourceCollectionName supplies both
    	// the cache name and the priority.
    	this.cacheName = CacheManager.getCacheName(this.getResourceCollectionName(), (short) 0);
        this.cachePriority = CacheManager.getCachePriority(this.getResourceCollectionName());        
    }

    private void setContentClassification(String contentClassification)
    {
        _contentClassification = contentClassification;
    }

    protected String getContentClassification()
    {
        return _contentClassification;
    }

    private void setReturnsPrototypes(boolean returnsPrototypes)
	{
		_returnsPrototypes = returnsPrototypes;
	}

    protected boolean returnsPrototypeNodes()
    {
        return _returnsPrototypes;
    }
    
    public Enumeration findResourcesByQuery(Query query, RequestContext context) throws QueryException {
		// Uses the caller's credentials rather than system credentials.
		return findResourcesByQuery(query, context, false);
	}

	public Enumeration findResourcesByQuery(Query query, RequestContext context, boolean useSystemCredentials) throws QueryException {

		final String methodName = "findResourcesByQuery";
		if ( log.isEntryExitEnabled() ) log.entering( WcmGenericResourceManager.class.getName(), methodName, new Object[] {query, context} );

		// Marks the request as not using the reference-aware template, so the string builder
		// applies the predicate directly to the selected elements instead of through
		// ibmcontentwcm:referenceUuid.
		context.setRequestAttribute( getRequestTemplateKey(), Boolean.FALSE.toString() );
		// Runs before the type check and the copy, so conditions are merged and renamed on the
		// caller's own predicate objects; the later checks see the already rewritten attribute
		// names.
		handlePredicateBase( query.getPredicate(), context );

		if (!( query instanceof SelectQuery )){
			throw new IllegalArgumentException( "Query must be instance of SelectQuery: " + query );
		}

		// The from clause and predicate are replaced only on this new query object.
		SelectQuery selectQuery = new SelectQuery( ((SelectQuery) query) );
		
		if (getResourceNodeType() != null) 
			selectQuery.setFrom( new From(  new Table( getResourceNodeType() ) ) );

		// Wraps the existing predicate as AND(original, classification condition, workflowStatus
		// is "1"); with classification "Content" the classification condition takes the two values
		// "Content" and "Content Link", so content links match as well.
		if (getContentClassification() != null) {
			List predicateList = new ArrayList();
			predicateList.add( selectQuery.getPredicate() );			
			IValue value = null;
			IRightOperand classificationOperand;
			if ( "Content".equals (getContentClassification())) {
				classificationOperand = new ValueList( new String[] { "Content", "Content Link" }, 12, CLASSIFICATION_ATTRIBUTE_NAME );
			} else {
				classificationOperand = new Value(getContentClassification(), 12, CLASSIFICATION_ATTRIBUTE_NAME);
			}
			predicateList.add( new Condition( CLASSIFICATION_ATTRIBUTE, getClassificationConditionOperator(), classificationOperand ) );			
			predicateList.add( new Condition( WORKFLOW_STATUS_ATTRIBUTE, Constants.OP_IS, ONE_VALUE ) );
			Predicate predicate = new Predicate( new Operator( "AND" ), predicateList );
			selectQuery.setPredicate( predicate );
		}

		// -1 is passed on when the query has no limit.
		int limitValue = -1;		
		if ( selectQuery.getLimit() != null) 
			limitValue = selectQuery.getLimit().getLimitValue();

		String queryString = getQueryString(selectQuery, context);
		if ( log.isDebugEnabled() ) log.debug( methodName, "predicate=", queryString );
		Enumeration enumResources = findResourcesByQueryString( queryString, context, limitValue, useSystemCredentials );

		// Ordering the callback cannot put into the XPath string is applied here in memory
		// instead: results are collected into a RuleResultSet, re-sorted and re-enumerated. The
		// string builder appends an order-by clause only in the opposite case.
		if (!CmQueryCallback.orderBySupported(selectQuery.getOrderBy())) {
			RuleResultSet results = new RuleResultSet();
			try {
				PznXMLActionInterpreter.addToResults(enumResources, results);
			} catch (PersonalizationException e) {
				throw new QueryException(e.getMessage());
			}
			PznXMLActionInterpreter.resortResults(selectQuery.getOrderBy(), results);
			enumResources = new Vector(results.values()).elements();
		}

		if ( log.isEntryExitEnabled() ) log.exiting( CmResourceManager.class.getName(), methodName, enumResources );
		return enumResources;
   }

	/**
	 * The operator to use in the content classification condition.  By default,
	 * the classification must be equal.
	 */
	protected Operator getClassificationConditionOperator() {	    
	    // Overridable; findResourcesByQuery uses the returned operator between the classification
	    // attribute and its value or value list.
	    return Constants.OP_EQ;
    }

	public String updateCacheKey (String key, Query selectQuery, RequestContext rc ){
		// Append the site area condition to the cache key.
		Condition cond = getSiteAreaCondition(getCollectionParamsArray());
		// Without a site-area collection parameter the key is returned unchanged; otherwise ":"
		// and the condition rendered by QueryCacheKeyCallback are appended, so queries that differ
		// only in their site area get different keys.
		if (cond != null) {
			try {
				ISelectQueryCallback queryCallback = null;
				queryCallback = new QueryCacheKeyCallback();
				StringBuffer buf = new StringBuffer();
				buf.append(key);
				buf.append(":");
				cond.buildString(queryCallback, buf);
				key = buf.toString();
			} catch (QueryException e) {
				if (log.isDebugEnabled()) {
					log.debug("updateQueryKey", "error " + e.getMessage(), e);
					key = key + ":" + cond.toString();
				}
			}
		}
		return key;
	}
	
	String getQueryString(SelectQuery selectQuery, RequestContext context) throws QueryException {
		// The site-area condition comes from the collection parameters given at construction and
		// may be null, in which case the whole repository is searched.
		return buildSiteAreaQueryString(selectQuery,
												getSiteAreaCondition (getCollectionParamsArray ()),
												context);
	}
	
    /**
     * Builds an XPath query string from the rules engine query.
     * 
     * @param selectQuery a representation of the SQL query
     * 
     * @return String XPath query
     */
    private String buildSiteAreaQueryString (
    		SelectQuery selectQuery,
    		Condition siteAreaCondition,
			RequestContext context) 
    throws QueryException
    {
        final String methodName = "buildSiteAreaQueryString";
        if ( log.isEntryExitEnabled() ) log.entering( WcmGenericResourceManager.class.getName(), methodName, new Object[] {selectQuery,context} );

        // getCallback must return a CmQueryCallback; any other callback type fails here with a
        // ClassCastException.
        CmQueryCallback cmQueryCallback = (CmQueryCallback) getCallback(context);
        // Build the local predicate
        String predicateString = buildPredicateString(selectQuery, cmQueryCallback, context);
        String queryString = buildSiteAreaQueryStringWithPredicateString(
                siteAreaCondition,
                selectQuery,
                cmQueryCallback,
                predicateString,
                context);
        
		if ( log.isEntryExitEnabled() ) log.exiting( WcmGenericResourceManager.class.getName(), methodName, queryString);
        return queryString;        
    }
	    	
    
    /**
     * Combines the site area path, the node type selection and the predicate
     * into an XPath query string.
     */
    String buildSiteAreaQueryStringWithPredicateString (
    		Condition siteAreaCondition,
    		SelectQuery query,
			CmQueryCallback cmQueryCallback,
            String predicateString,
           	RequestContext context
           	)
    throws QueryException {

        final String methodName = "buildSiteAreaQueryStringWithPredicateString";
        if ( log.isEntryExitEnabled() ) log.entering( WcmGenericResourceManager.class.getName(), methodName, new Object[] {query,cmQueryCallback, predicateString, context} );

    	    	
        StringBuffer sb = new StringBuffer ();

    	// With a site area the query starts from its path; without one it starts with "//",
    	// matching elements anywhere in the repository.
    	if  (siteAreaCondition != null) {

    		// Several site-area values are only accepted with the "IN" operator, because they are
    		// joined as a union of paths.
    		if (!"IN".equals (siteAreaCondition.getOperator ().getName ()) && 
    				getSiteAreaValueStringList (siteAreaCondition).size () > 1
    			)
        	   throw new IllegalArgumentException ("Site area condition cannot have more" +
        	   		" than one right hand side value unless operator is 'is included in'");

    		// For operators other than isExactly, the extra "/" doubles the trailing separator.
    		// For example, a UUID prefix "//element(*,ibmcontentwcm:siteArea)[@jcr:uuid='abc']/"
    		// becomes "...']//element(...)", so matches may lie at any depth below the site area
    		// rather than only among its direct children.
    		sb.append (PathUtil.ensureTrailingSlash (getSiteAreaQueryPath (siteAreaCondition, context)));

			if(!("isExactly".equals(siteAreaCondition.getOperator().getName()))){
				sb.append ("/");
			}

        } else
        sb.append("//");
    	
        // The setting defaults to "false"; only that exact string enables the link union below.
        String bypassOption = PersConfig.getString("rulesEngine.bypassWebContentLink", DEFAULT_BYPASS_LINK_CONTENT);

        // Requires a non-null resource node type. For web content, links are selected alongside
        // the content itself unless the bypass setting is anything other than "false".
        if (getResourceNodeType().equals("ibmcontentwcm:webContent")) {
            if (bypassOption.equals("false")) {
                sb.append("(element(*,ibmcontentwcm:webContentLink)");
                sb.append(" | " );
                sb.append("element(*,ibmcontentwcm:webContent))");
            } else 
               sb.append("element(*,ibmcontentwcm:webContent)");
        } else {        
           sb.append("element(*,");
           sb.append(getResourceNodeType());
           sb.append(")");
       }
       // With the flag "false" the result is "element(...)[P]". Otherwise a node matches when its
       // referenceUuid points to a webContent satisfying P, or when it has no referenceUuid and
       // satisfies P itself.
       if (Boolean.FALSE.toString().equals( context.getRequestAttribute(getRequestTemplateKey())) )
            sb.append( "[" + predicateString + "]");
        else
                 sb.append( "[" + "(@ibmcontentwcm:referenceUuid=//element(*,ibmcontentwcm:webContent)"
                                + "["+predicateString+"]"
                                + "/@jcr:uuid)"
                                + " or "
                                + "(not(@ibmcontentwcm:referenceUuid) and "+predicateString+")"
                         +"]" );
    	
			if (log.isDebugEnabled()) log.debug(WcmGenericResourceManager.class.getName (), "about to buildOrderBy", sb);

           // Only ordering the callback supports is rendered into the XPath; findResourcesByQuery
           // sorts the other cases after fetching.
           if (CmQueryCallback.orderBySupported(query.getOrderBy())) {
		       sb.append(" ");
		       cmQueryCallback.buildOrderBy(query,sb);
		       sb.append(" ");
		   }
		   
		 if (log.isEntryExitEnabled()) log.exiting( WcmGenericResourceManager.class.getName(), methodName, sb);
     
    	return sb.toString ();
    }
    
    
	protected String getRequestTemplateKey() {
		// Including the instance hash code and the thread name keeps the template flag separate
		// for each manager instance and thread that uses the same request context.
		return WCM_RESOURCE_MANAGER_PREFIX + ".template." + this.hashCode() + "." + Thread.currentThread().getName();
	}
   
    /**
     * get the XPath select prefix prior to the predicate
     * (for example, the select name of a site-area segment).
     * 
     * @param siteAreaCondition condition which contains
     *   the CmResource-WcmSiteArea attribute name.
     *   
     * @return the select prefix to prepend to the built predicate
     */
    private String getSiteAreaQueryPath (Condition siteAreaCondition, RequestContext context) {

        // One value yields its prefix directly. Several values are joined into a parenthesised
        // union; for "uuid:a" and "lib/x" the result is "(//element(T,...)[@jcr:uuid='a']/ |
        // /contentRoot/element(*,icm:documentLibrary)[@icm:title='lib']/Content/x)", where T is
        // the cached node type.
        List siteAreaValueStringList = getSiteAreaValueStringList (siteAreaCondition);

		if ( siteAreaValueStringList.size () <= 0) {
			throw new IllegalStateException ("siteAreaValueStringList cannot have size of 0");
		}
		if (siteAreaValueStringList.size () == 1) {
			// if there's only one value in the list, we can return 
			// a valid xpath select statement, regardless of the
			// type of the value
			String siteAreaValueString = (String) siteAreaValueStringList.get (0);
			return getSiteAreaPathPrefix (siteAreaValueString, context);
		}			

		// since there are several values, we'll return a combined
		// xpath expression that contains a union ("|")
          
		StringBuffer sb = new StringBuffer (); 
		sb.append("(");
		Iterator iter = siteAreaValueStringList.iterator (); 
		while (iter.hasNext ()) {
			String siteAreaValueString = (String) iter.next ();
			sb.append (getSiteAreaPathPrefix (siteAreaValueString, context));
			if (iter.hasNext ()) sb.append (" | ");
		}
		sb.append(")");
		return sb.toString ();
    }

    /**
     * Helper to build the expression that prefixes the XPath predicate so that an 
     * XPath query will be formed.
     * 
     * @param valueString which may either be a literal path containing '*' for potential
     * wildcards, or a 'uuid:<uuid>'
     * @param context the request context
     *
     * @return the path prefix to which the rest of the query is appended
     */
    private String getSiteAreaPathPrefix (String valueString, RequestContext context) {
		// Values starting with "uuid:" address a node by identifier; every other value is read as
		// a library-relative path.
		if (isUuidValueString (valueString)) {
			return getSiteAreaUuidPathPrefix (valueString, context);
		}
		return getSiteAreaLiteralPathPrefix (valueString);        	
    }

    String getSiteAreaLiteralPathPrefix(String valueString) {
		if (valueString == null) {
			throw new IllegalArgumentException ("valueString cannot be null");
		}
		
	    // The first path segment names the library and the rest are site-area names. For example,
	    // "/MyLib/News/Sports/" becomes
	    // "/contentRoot/element(*,icm:documentLibrary)[@icm:title='MyLib']/Content" followed by
	    // the encoded steps "news" and "sports".
	    valueString = PathUtil.trimSlashes(valueString);

        StringTokenizer toke = null;

		StringBuffer siteAreaPathPrefix = new StringBuffer (); 
		toke = new StringTokenizer(valueString, "/");
	    if (toke.hasMoreTokens()) {
	        siteAreaPathPrefix.append ("/contentRoot/element(*,icm:documentLibrary)");
			String libraryName = toke.nextToken();
			// A library name of "*" leaves out the title test, so every document library matches.
			if (!"*".equals (libraryName)) {
				// quotes inside an XPath string literal are escaped by doubling them
				siteAreaPathPrefix.append("[@icm:title='").append(libraryName.replace("'", "''")).append("']");
			}
			siteAreaPathPrefix.append("/Content");
	    }

	    // Remaining segments are lowercased before encoding, so a segment such as "News" is
	    // matched as "news".
	    while (toke.hasMoreTokens()) {
	    	siteAreaPathPrefix.append("/")
                              .append (PathUtil.xmlEncodePath (toke.nextToken ().toLowerCase()));
        }

	    return siteAreaPathPrefix.toString ();
    }
    
    /**
     * builds the "uuid" portion of a path prefix, to which further XPath 
     * expressions may need to be appended. Note that this expression will end with a "/"!
     * @param valueString in the form of "uuid:1234567890123456789012345678a"
     * @param context - the request context
     * @return the XPath expression to which further paths can be appended, ending in "/"
     */
    String getSiteAreaUuidPathPrefix (String valueString, RequestContext context) {
		if (valueString == null) {
			throw new IllegalArgumentException ("valueString cannot be null");
		}
		
        String nodeType = null;
        // The node type is needed for the element() test; it is read from the shared UUID cache
        // first and from the repository only on a miss.
        String uuid = getUuidFromUuidValueString (valueString);

		String cacheName = CacheManager.UUID_NODE_TYPE_CACHE_NAME;
		String cacheKey = UuidNodeTypeCacheIdGenerator.getId( uuid);			
		nodeType = (String)CacheManager.get(cacheName, cacheKey);
		if(nodeType==null){        
	        Workspace ws = (Workspace) CmUtility.getInstance().getWorkspace(context);
	        Node node;
			try {
				// The hierarchy node-type map is passed as the lookup filter. A successful lookup
				// is cached, but a failed one is not, so it is retried on the next query.
				node = (Node) ws.getNodeByUuid(uuid, false, contentHierarchyNodeTypes);
		        nodeType = node.getNodeType().getName();

				CacheManager.put(cacheName, cacheKey, nodeType);
		    } catch (RepositoryException infe) {
                if (log.isDebugEnabled()) {
                	log.error(WcmGenericResourceManager.class.getName(), "getSiteAreaUuidPathPrefix",
                			"can't find object", infe);
                }
	            // When the node cannot be read, the prefix falls back to the site-area node type.
	            nodeType = "ibmcontentwcm:siteArea";
			}
		}

		// For example, "uuid:abc" resolving to ibmcontentwcm:siteArea gives
		// "//element(*,ibmcontentwcm:siteArea)[@jcr:uuid='abc']/", which always ends in "/".
		return new StringBuffer ()
		.append ("//element(*,")
		.append(nodeType)
		.append (")[@jcr:uuid='")
		.append (uuid)
		.append ("']/")
		.toString ();
    }
    
    /**
     * Collects the value strings of the site area condition's right operands.
     * @param siteAreaCondition
     */
    private List getSiteAreaValueStringList(Condition siteAreaCondition) {
		
    	List siteAreaValueStringList = null;
		IRightOperand[] rightOperandsArray = siteAreaCondition.getRightOperands ();
       	    					
        // A condition with no right operands, or with any operand that is not a Value, is
        // rejected; otherwise the value strings are returned in operand order.
        if (rightOperandsArray.length <= 0) { 
            throw new IllegalStateException ("invalid value for site area condition, "
            	+ "siteAreaCondition: " + siteAreaCondition + " cannot contain zero values");
         }
		
         siteAreaValueStringList = new ArrayList ();
         for (int i = 0; i < rightOperandsArray.length; i++) {
         
			IRightOperand operand = rightOperandsArray[i];
        			
			if ( !(operand instanceof Value)) {
	   			throw new IllegalStateException("site area operands must all be instances of Value");
			}
			
			Value siteAreaValue = (Value) rightOperandsArray[i];
			
			siteAreaValueStringList.add (siteAreaValue.getValueString ());            			
         }
         
         return siteAreaValueStringList;
    }
    
    private boolean isUuidValueString(String valueString) {
		if (valueString ==  null) {
			throw new IllegalArgumentException ("valueString cannot be null");
		}

		// The check is case-sensitive, so "UUID:..." is treated as a literal path.
		return valueString.startsWith ("uuid:");
    }
    
    private String getUuidFromUuidValueString(String uuidValueString) {
    	if (!isUuidValueString (uuidValueString)) 
    		throw new IllegalArgumentException ("argument is not a uuidValueString: " +
    				uuidValueString);
    	// Returns everything after the five-character "uuid:" prefix.
    	return uuidValueString.substring ("uuid:".length ());
    }
    
    /**
     * Builds the XPath predicate string of the query.
     * 
     * @param selectQuery
     * @param cmQueryCallback
     * @return the predicate string
     * @throws QueryException
     */
    private String buildPredicateString(SelectQuery selectQuery, CmQueryCallback cmQueryCallback, RequestContext context)
		throws QueryException
    {
        StringBuffer sb = new StringBuffer();
        
        // A top-level bare Condition is rejected here; it only passes when findResourcesByQuery
        // has already wrapped it in the classification AND predicate.
        if ( !(selectQuery.getPredicate() instanceof Predicate)) {
	           throw new IllegalStateException( "invalid rule xml for building site area query" );
        }
            			
		CmPredicate callbackPredicate =
		   new CmPredicate( (Predicate) selectQuery.getPredicate() );

		// The callback renders the predicate tree into the buffer, and that text is placed inside
		// the brackets of the element step.
		cmQueryCallback.buildPredicate( callbackPredicate, sb );
    	
    	return sb.toString();
    	
    }


    /**
     * returns the site-area from
     * the action conditions.
     */
    private Condition getSiteAreaCondition(Condition[] collectionParamsArray)
	{
    	 // Returns the first condition whose left attribute is CmResource-WcmSiteArea; later ones
    	 // are ignored.
    	 if ( collectionParamsArray == null) { 
    	 	return null;
    	 }
		
        for ( int i= 0; i< collectionParamsArray.length;  i++) {
            Condition condition = collectionParamsArray[i];
            // A collection parameter whose left operand is not an Attribute aborts the search with
            // an IllegalArgumentException.
            if (CMRESOURCE_WCMSITEAREA.equals(
                    getLeftCollectionParamsAttribute(condition).getName())) {
                return condition;
            }
        }
        return null;
    }
        
    /**
     * Returns the attribute for the left operand in the
     * collectionParams action
     *
     * @param condition
     */
    private Attribute getLeftCollectionParamsAttribute( Condition condition )
    {
        if ( condition.getLeftOperand() instanceof Attribute ) {
            return( (Attribute) condition.getLeftOperand() );
        } else {
            throw new IllegalArgumentException( "condition is not a valid collectionParams actionCondition" );
        }
    }

    /**
     * returns the collection params conditions
     */
    private Condition[] getCollectionParamsArray() {
        return collectionParamsArray;
    }
    
    /**
	 * Maps generic attribute names of the condition to their WCM names.
	 * @param cond
	 */
	protected PredicateBase handleCondition(Condition cond, RequestContext context) 
	{
    	final String methodName = "handleCondition";

    	ILeftOperand leftOperand = cond.getLeftOperand();
    	IOperator op = cond.getOperator();
    	Object[] object = cond.getRightOperands();			
    	
        
	
		// The condition is changed in place and returned as the same object. Renaming happens
		// after the merge check in handlePredicateBase, which still looks for the original name
		// icm:categories.
		if ( leftOperand instanceof IAttribute ) {
		    
			String name = ((IAttribute)leftOperand).getName();
			if ("nodeName".equals(name)) {
			    Attribute attr = new Attribute("ibmcontentwcm:name");
			    cond.setLeftOperand( attr );
			}  else if ("icm:categories".equals(name)) {
			    Attribute attr = new Attribute("ibmcontentwcm:categoriesUuids");
			    cond.setLeftOperand( attr );
			}
			
		}
	    return cond;
	}
    
    /**
     * Handler for the conditions of a predicate to be combined if possible
     * 
     * @param base <code>PredicateBase</code> typically a predicate declaring how 
     * conditions in this predicate are evaluated
     *  
     * @param context the interpreting context
     * 
     * @return <code>PredicateBase</code> the modified predicate declaring how 
     * the combined conditions are evaluated
     */
    protected PredicateBase handlePredicateBase(PredicateBase base, RequestContext context) {
        // Only compound predicates are rewritten, recursively, and their children are replaced in
        // place. A bare Condition passed at the top level is returned without renaming.
        if(base instanceof Predicate) {
            final Predicate predicate = (Predicate) base;
            PredicateBase[] predicateBases = predicate.getPredicateBases();
            ArrayList newPreds = new ArrayList(predicateBases.length);
            HashMap condMap = new HashMap();
            for(int i=0;i<predicateBases.length;i++) {
                if(predicateBases[i] instanceof Condition) {
                    // For example, OR(jcr:uuid = a, jcr:uuid = b, title = x) becomes OR(title = x,
                    // jcr:uuid = with right operands a and b).
                    if(isValidToCombineCondition(predicate,(Condition)predicateBases[i])) {
                        Condition tempCond = (Condition)predicateBases[i];
                        String key = getConditionKey((Condition)predicateBases[i]);
                        if(condMap.containsKey(key)) {
                            // The first condition seen for a key stays in the map and receives the
                            // operands of every later duplicate; the duplicates themselves are
                            // dropped.
                            tempCond = (Condition)condMap.get(key);     
                            combineConditions((Condition)predicateBases[i],tempCond);    
                        }
                        condMap.put(key,tempCond);
                    } else {
                        newPreds.add(handleCondition((Condition)predicateBases[i],context));
                    }
                } else if(predicateBases[i] instanceof Predicate) {
                    newPreds.add(handlePredicateBase(predicateBases[i],context));
                } else if (log.isDebugEnabled()) {
                    log.debug("handlePredicateBase", "predicate base is not a condition or predicate");
                }
            }
            // Merged conditions are appended after all other children, in HashMap iteration order,
            // which is not tied to their original positions.
            Iterator condIter = condMap.values().iterator();
            while(condIter.hasNext()) {
                newPreds.add(handleCondition((Condition)condIter.next(),context));
                
            }
            // Replaces the children of the caller's predicate object, not of a new copy.
            predicate.setPredicateBases(newPreds);
        }
        return base;
    }
    
    /**
     * Checks to see if this condition is valid to combine within a given predicate
     * @param predicate predicate to examine
     * @param condition condition to check
     * @return boolean valid to combine
     */
    private boolean isValidToCombineCondition(Predicate predicate,Condition condition) {
        // Merging is limited to OR predicates, where several equalities on one attribute each
        // allow one more value; under AND, merging would change which nodes match.
        boolean retVal = false;
        if(predicate!=null) {
            IOperator predOper = predicate.getOperator();
            if(predOper!=null && predOper.getName().equals(PRED_CONDITION_OR)) {
                IOperator condOper = condition.getOperator();
                if(condOper!=null && OPERATORS_TO_COMBINE.contains(condOper.getName())) {
                    ILeftOperand leftOpers = condition.getLeftOperand();
                    if(leftOpers instanceof Attribute) {
                        retVal = OPERANDS_TO_COMBINE.contains(((Attribute)leftOpers).getName());
                    }
                }
            }
        }
        return retVal;
    }
    
    /**
     * Gets the key for the given condition to put in the conditions map
     * @param condition the condition to get the key for
     * @return key to use in the conditions map
     */
    private String getConditionKey(Condition condition) {
        // The key joins the attribute name and the operator name, for example "jcr:uuid=", so only
        // conditions with the same attribute and operator are merged. Conditions whose left
        // operand is not an Attribute get an empty key.
        StringBuffer sb = new StringBuffer();
        ILeftOperand leftOpers = condition.getLeftOperand();
        if(leftOpers!=null && leftOpers instanceof Attribute) {
            sb.append(((Attribute)leftOpers).getName());
            sb.append(condition.getOperator().getName());
        }
        
        return sb.toString();
    }
    
    /**
     * Combines two conditions for evaluation (ie. combining their operands)
     * @param sourceCond the source condition to combine operands from
     * @param targetCond the target condition to combine operands into
     */
    private void combineConditions(Condition sourceCond,Condition targetCond) {
        // Copies each right operand of the source into the target, in order; the source condition
        // itself is left unchanged.
        IRightOperand[] srcOps = sourceCond.getRightOperands();
        for(int i=0;i<srcOps.length;i++) {
            targetCond.addRightOperand(srcOps[i]);
        }
    }

   
	static {
    	// This block runs at class initialisation, after the first static block and before any
    	// method can read these sets.
    	OPERATORS_TO_COMBINE = new HashSet();
    	OPERANDS_TO_COMBINE = new HashSet();
    	
    	OPERATORS_TO_COMBINE.add("=");
    	
    	OPERANDS_TO_COMBINE.add("jcr:uuid");
    	OPERANDS_TO_COMBINE.add("icm:categories");
    }
}
