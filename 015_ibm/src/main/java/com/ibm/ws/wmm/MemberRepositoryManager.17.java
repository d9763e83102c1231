package com.ibm.ws.wmm;
import com.ibm.websphere.cache.DistributedMap;
import com.ibm.websphere.wmm.adapter.MemberRepository;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.datatype.AttributeSearchConditions;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.websphere.wmm.datatype.MemberList;
import com.ibm.websphere.wmm.datatype.MemberSet;
import com.ibm.websphere.wmm.datatype.PageControl;
import com.ibm.websphere.wmm.datatype.SearchCondition;
import com.ibm.websphere.wmm.datatype.SearchCriteria;
import com.ibm.websphere.wmm.datatype.SearchResponseControl;
import com.ibm.websphere.wmm.datatype.SortControl;
import com.ibm.websphere.wmm.datatype.StringIterator;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.InvalidSearchCriteriaException;
import com.ibm.websphere.wmm.exception.MaxResultsExceededException;
import com.ibm.websphere.wmm.exception.PageControlException;
import com.ibm.websphere.wmm.exception.SortingMemberException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.ws.wmm.common.MemberTypeHelper;
import com.ibm.ws.wmm.datatype.impl.MemberListFactory;
import com.ibm.ws.wmm.datatype.impl.SearchResponseControlFactory;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import com.ibm.ws.wmm.util.SortHandler;
import com.ibm.ws.wmm.util.SortHandlerFactory;
import java.rmi.RemoteException;
import java.util.List;

/**
 * Fans a search out over every repository and merges the results. It then sorts and pages them,
 * and remaining pages are kept in a DistributedMap keyed by a cookie for searchAgain.
 */
public class MemberRepositoryManager {
   
   /**
    * Index i here pairs with repositoryNodes[i] and with the index passed to
    * searchProfileRepository and validateSortKeys.
    */
   protected MemberRepository[] repositories;
   private AttributeManager attributeManager = null;
   /**
    * When this is not positive, a positive caller limit is used uncapped.
    */
   private int iMaxSearchResults;
   private int iSearchTimeOut;
   /**
    * A non-positive value turns off the remaining-results check in paging.
    */
   private int iMaxPagingSearchResults;
   /**
    * A non-positive value turns off the shared total-paged-results check.
    */
   private int iMaxTotalPagingSearchResults;
   /**
    * Selects whether paging caches member objects or member identifiers.
    */
   private boolean ibPagingMemberObject = false;
   private int iTimeToLive;
   private int iDMapPriority = 1;
   private int iDMapSharingPolicy = 2; 
   DistributedMap dmap = null;
   
   // per-repository nodes used to narrow the search bases
   private List[] repositoryNodes = null;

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
      int numOfResults = (int) mlist.size();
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
         pageSize = (int) pageControl.getPageSize();                   
                  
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
            searchRespCntl.setTotalNumberOfResults((int) mlist.size()); 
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
         num = (int) tempList.size();
      } else {
         ids = entry.getMemberIDList();
         num = (int) ids.size();   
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
   
}
