package com.ibm.ws.wmm;

import com.ibm.gqlparser.GQLNode;
import com.ibm.gqlparser.GQLTrace;
import com.ibm.gqlparser.LdapFilterTransformer;
import com.ibm.gqlparser.parser;
import com.ibm.websphere.wmm.adapter.MemberRepository;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.datatype.AttributeSearchConditions;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.websphere.wmm.datatype.MemberIterator;
import com.ibm.websphere.wmm.datatype.MemberSet;
import com.ibm.websphere.wmm.datatype.SearchCondition;
import com.ibm.websphere.wmm.datatype.SearchCriteria;
import com.ibm.websphere.wmm.datatype.StringIterator;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.InvalidSearchCriteriaException;
import com.ibm.websphere.wmm.exception.MaxResultsExceededException;
import com.ibm.websphere.wmm.exception.QueryParserException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.extension.SoftGroupAdder;
import com.ibm.ws.wmm.common.MemberTypeHelper;
import com.ibm.ws.wmm.datatype.impl.MemberSetFactory;
import com.ibm.ws.wmm.datatype.impl.StringSetFactory;
import com.ibm.ws.wmm.datatype.impl.gql.FederationNode;
import com.ibm.ws.wmm.datatype.impl.gql.FederationNodeFactory;
import com.ibm.ws.wmm.datatype.impl.gql.Trace;
import com.ibm.ws.wmm.datatype.impl.gql.exception.ParserRuntimeException;
import com.ibm.ws.wmm.lookaside.LookAsideRepository;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import java.util.List;

/**
 * Federates member searches over the configured repositories and any look-aside repository,
 * applying shared defaults for the result limit and the time-out.
 */
public class MemberRepositoryManager {
	
	/* Shared Members */
	protected MemberRepository []  repositories;
	private AttributeManager attributeManager = null;
	
	/* Store the configurations of the repositories */
	protected RepositoryConfiguration [] repositoryConfigurations = null;
	
	/* Keeps track of any look-aside repository */
	private LookAsideRepository lookAsideRepository = null;
	
	/**
	 * Server-wide defaults. A non-positive iMaxSearchResults leaves the caller's limit as it is; a
	 * positive one caps it.
	 */
	private int iMaxSearchResults;
	private int iSearchTimeOut;
	
	/**
	 * Indexed in step with repositories. Each list holds that repository's node names as strings,
	 * which are matched against the requested search bases.
	 */
	private List[] repositoryNodes = null;	
	
	private SoftGroupAdder sgExtension = null;
	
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
}
