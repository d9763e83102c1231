/*
 * Maps members between the WMM member table and a database federation repository, where each row
 * ties a member unique id and member type to an alphanumeric external id inside a repository id.
 * initialize must run before any other method: it loads a data access object by class name, gives
 * it a data source and configures a JDBC helper, and every other method hands its inserts, reads
 * and deletes to that object. The conversion methods translate in both directions between Member
 * and MemberIdentifier values, which carry unique ids, and their External counterparts, which
 * carry external ids and repository ids. The list and set variants apply the single-item
 * conversions element by element. SQL and naming failures are rethrown as WMMSystemException with
 * the original as cause, and a thrown exception skips the exit trace.
 */
package com.ibm.ws.wmm.db;

import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierIterator;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierList;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierSet;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIterator;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberSet;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.websphere.wmm.datatype.MemberIdentifierIterator;
import com.ibm.websphere.wmm.datatype.MemberIdentifierList;
import com.ibm.websphere.wmm.datatype.MemberIdentifierSet;
import com.ibm.websphere.wmm.datatype.MemberIterator;
import com.ibm.websphere.wmm.datatype.MemberSet;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.InitializationException;
import com.ibm.websphere.wmm.exception.MemberNotFoundException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.exception.WMMSystemException;
import com.ibm.ws.wmm.common.MemberTypeHelper;
import com.ibm.ws.wmm.datatype.impl.MemberIdentifierArrayList;
import com.ibm.ws.wmm.db.dao.WMMDataAccessObject;
import com.ibm.ws.wmm.ejbobjects.JDBCHelper;
import com.ibm.ws.wmm.ejbobjects.JDBCHelperLocal;
import com.ibm.ws.wmm.federation.FederationRepository;
import com.ibm.ws.wmm.objects.WMMMember;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import com.ibm.ws.wmm.server.WMMEJBHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * This class act as FederationRepository for Database repository type. 
 */
public class DataBaseFederationAdapter implements FederationRepository {

   //=============================================================================
   // constants
   //=============================================================================
   private static final String CLASSNAME = 
                                   "DataBaseFederationAdapter";
   //=============================================================================
   // private properties
   //=============================================================================
   private WMMDataAccessObject dataManager = null;
   /**
    * Looked up only when still null in initialize, so a later initialize reuses the first data
    * source even if the configured name differs; dataManager, by contrast, is replaced by a new
    * instance on every initialize call.
    */
   private DataSource dataSource = null;

   /** 
    * Creates an external member entry with the specified attributes. It makes
    * an entry in the WMM member table for the federated member.
    * 
    * @param memberType short   
    * @param memberUniqueId String
    * @param repositoryId String
    * @param extId String
    * 
    * @exception WMMSystemException if a system error occurs.
    */
    public void create(short memberType, 
                    String memberUniqueId, 
                    String repositoryId, 
                    String extId)
           throws WMMException
    {
       // The short member type is converted to its abbreviated name before being stored, and that
       // stored form is what the get methods later return under memberType.
       final String METHODNAME = "create";
       if (WMMTrace.isLoggable(4L))
           WMMTrace.entry(4L,CLASSNAME,METHODNAME);

       WMMMember member = new WMMMember();
       member.setMemberType(MemberTypeHelper.getMemberTypeAbbrName(memberType));
       member.setMemberUniqueId(memberUniqueId);
       member.setRepositoryId(repositoryId);
       member.setAlphaNumericExternalId(extId);

       try {
          // No existence check comes first, so what happens when the unique id or the external id
          // is already mapped is left to the data access object and the database.
          dataManager.createWMMMember(member);
       } catch (SQLException sqle) {
          throw new WMMSystemException("_ERR_SQL_EXCEPTION",
                                       CLASSNAME,METHODNAME,sqle);
       } catch (NamingException ne) {
          throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                       CLASSNAME,METHODNAME,ne);
       }
       if (WMMTrace.isLoggable(4L))
          WMMTrace.exit(4L,CLASSNAME,METHODNAME);
    }

    /**
    * Creates a set of external members with the specified attributes. 
    * It makes the entries in the WMM member table for the federated members.
    * 
    * @param memberType short
    * @param repositoryId String
    * @param members Map
    * 
    * @exception WMMSystemException  
    */
  public void create(short memberType,
                   String repositoryId,
                   Map members)
                   throws WMMException{
     // The members map is passed unchanged to createFederationMembers together with the type
     // abbreviation and repository id; this method never reads it, so its key and value shape is
     // whatever that method expects. The exit trace sits inside the try and runs only after the
     // insert succeeds.
     final String METHODNAME = "create(short, String, Map)";
       if (WMMTrace.isLoggable(4L))
           WMMTrace.entry(4L,CLASSNAME,METHODNAME,
                WMMMessageHelper.generateMsgParms(new Short(memberType), repositoryId, members));
	   try {
          dataManager.createFederationMembers(MemberTypeHelper.getMemberTypeAbbrName(memberType),
                                                   repositoryId,
                                                   members);
          if (WMMTrace.isLoggable(4L))
	    	WMMTrace.exit(4L,CLASSNAME,METHODNAME);
       } catch (SQLException sqle) {
          throw new WMMSystemException("_ERR_SQL_EXCEPTION",
                                       CLASSNAME,METHODNAME,sqle);
       } catch (NamingException ne) {
          throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                       CLASSNAME,METHODNAME,ne);
       }
   }
   
/**
    * Returns the attributes for the given member external identifier.
    * 
    * Here the attributes would be memberType and memberUniqueId.
    * 
    * @param repositoryId String
    * @param memberExtId String
    * @param attributeNames List of attributes
    * 
    * @exception MemberNotFoundException
    * @exception WMMSystemException
    */
  public Map get(String repositoryId,
                 String memberExtId, 
                 List attributeNames) 
           throws WMMException {
      // Finds the row by external id within the given repository id. attributeNames is not
      // consulted: the returned map always holds exactly the two keys memberUniqueId and
      // memberType, and memberType is returned as stored, without trimming.
      final String METHODNAME = "get";
      if (WMMTrace.isLoggable(4L))
           WMMTrace.entry(4L,CLASSNAME,METHODNAME);
      WMMMember member = null;
      Map result = null;

      try {
         member = dataManager.findWMMMemberByAlphaNumericExternalIdAndRepositoryId(
                          memberExtId,repositoryId);
         // Thrown inside the try but neither an SQLException nor a NamingException, so it passes
         // through both catches unchanged and reaches the caller as MemberNotFoundException.
         if(member == null) {
            throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                                              CLASSNAME,METHODNAME,
                          WMMMessageHelper.generateMsgParms(memberExtId));
         }
         result = new HashMap();
         result.put("memberUniqueId", member.getMemberUniqueId());
         result.put("memberType", member.getMemberType());
     } catch (SQLException sqle) {
         throw new WMMSystemException("_ERR_SQL_EXCEPTION",
                                      CLASSNAME,METHODNAME,sqle);
     } catch (NamingException ne) {
               throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                       CLASSNAME,METHODNAME,ne);
     }
     if (WMMTrace.isLoggable(4L))
          WMMTrace.exit(4L,CLASSNAME,METHODNAME);
     return result;
  }

     /**
    * Returns the attributes for the given member.
    * 
    * @param memberUniqueId String
    * @param attributeNames List
    * 
    * @throws MemberNotFoundException
    * @throws WMMSystemException
    */
  public Map get(String memberUniqueId,
                 List attributeNames) 
           throws WMMException {
     // Finds the row by unique id and returns four keys, memberUniqueId, memberType, repositoryId
     // and extId, whatever attributeNames holds.
     final String METHODNAME = "get";
     if (WMMTrace.isLoggable(4L))
           WMMTrace.entry(4L,CLASSNAME,METHODNAME);

     WMMMember member = null;
     Map result = null;

      try {
         member = dataManager.findWMMMemberByMemberUniqueId(memberUniqueId);
         if(member == null) {
            throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                                              CLASSNAME,METHODNAME,
                           WMMMessageHelper.generateMsgParms(memberUniqueId));
         }
         result = new HashMap();
         result.put("memberUniqueId", member.getMemberUniqueId());
         // memberType and repositoryId are trimmed of surrounding whitespace before being
         // returned; the unique id and external id are returned exactly as the row holds them.
         result.put("memberType", member.getMemberType().trim());
         result.put("repositoryId", member.getRepositoryId().trim());
         result.put("extId", member.getAlphaNumericExternalId());
     } catch (SQLException sqle) {
         throw new WMMSystemException("_ERR_SQL_EXCEPTION",
                                      CLASSNAME,METHODNAME,sqle);
     } catch (NamingException ne) {
          throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                      CLASSNAME,METHODNAME,ne);
     }
     if (WMMTrace.isLoggable(4L))
          WMMTrace.exit(4L,CLASSNAME,METHODNAME);
     return result;
  }

   /**
    * Converts a Member keyed by unique ids into an ExternalMember keyed by external ids. The
    * member and its parent are each looked up by unique id; the DNs are copied from the input and
    * the external ids come from the rows. The input must carry a parent identifier, and both the
    * member and the parent must have rows in the member table.
    */
   public ExternalMember getExternalMember(Member member) throws WMMException {
                                           //returns ExternalIdentifier of type with RepId
      final String METHODNAME = "getExternalMember";
      if (WMMTrace.isLoggable(4L))
           WMMTrace.entry(4L,CLASSNAME,METHODNAME);

      ExternalMemberIdentifier extMemberId = null;
      ExternalMemberIdentifier pExtMemberId = null;
      ExternalMember result = null;

      try {
          // input members uniqueId could be federated
          short memberType = member.getMemberType();
          MemberIdentifier memberId = member.getMemberIdentifier();  
          MemberIdentifier parentMemberId = member.getParentMemberIdentifier();
          String uniqueId = memberId.getMemberUniqueId();
          String memberDN = memberId.getMemberDN();
          String pUniqueId = parentMemberId.getMemberUniqueId();
          String pMemberDN = parentMemberId.getMemberDN();
        
          WMMMember extMember = dataManager.findWMMMemberByMemberUniqueId(uniqueId);
          // Both lookups run before either null check, so when the member and its parent are both
          // unmapped, the member's own unique id is the one named in the exception.
          WMMMember pExtMember = dataManager.findWMMMemberByMemberUniqueId(pUniqueId);
          //check whether are found sothat we can errorout
          if (extMember == null) {
              throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                                                CLASSNAME,METHODNAME,
                              WMMMessageHelper.generateMsgParms(uniqueId));
          }

          if (pExtMember == null) {
              throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                                                CLASSNAME,METHODNAME,
                         WMMMessageHelper.generateMsgParms(pUniqueId));
          }

          String extId = extMember.getAlphaNumericExternalId();
          String reposId = extMember.getRepositoryId();
          String pExtId = pExtMember.getAlphaNumericExternalId();
          extMemberId = 
              ExternalMemberIdentifier.Factory.getInstance(memberDN,extId,reposId);
          pExtMemberId = 
             ExternalMemberIdentifier.Factory.getInstance(pMemberDN,pExtId,reposId);
          // The result is built from the input's member type, not the type stored in the row, and
          // then given the parent's external identifier.
          result = ExternalMember.Factory.getInstance(memberType, extMemberId);
          result.setParentExternalMemberIdentifier(pExtMemberId);
      } catch (SQLException sqle) {
          throw new WMMSystemException("_ERR_SQL_EXCEPTION",
                                       CLASSNAME,METHODNAME,sqle);
      } catch (NamingException ne) {
          throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                        CLASSNAME,METHODNAME,ne);
      }

      if (WMMTrace.isLoggable(4L))
         WMMTrace.exit(4L,CLASSNAME,METHODNAME);
      return result;
  }

  /**
   * Single-identifier form used by the list and set variants: unique id to row, row to external id
   * and repository id, with the DN copied from the input identifier.
   */
  public ExternalMemberIdentifier getExternalMemberIdentifier(MemberIdentifier member) throws WMMException {
                             //returns ExternalIdentifier with RepId
      final String METHODNAME = "getExternalMemberIdentifier";
      if (WMMTrace.isLoggable(4L))
           WMMTrace.entry(4L,CLASSNAME,METHODNAME);

      ExternalMemberIdentifier result = null;

      try {
         // input members uniqueId could be federated
         String uniqueId = member.getMemberUniqueId();
        
         WMMMember extMember = dataManager.findWMMMemberByMemberUniqueId(uniqueId);
         //check whether are found sothat we can errorout
         if (extMember == null) {
             throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                                               CLASSNAME,METHODNAME,
                          WMMMessageHelper.generateMsgParms(uniqueId));
         }

         String extId = extMember.getAlphaNumericExternalId();
         String reposId = extMember.getRepositoryId();
         result = ExternalMemberIdentifier.Factory.getInstance(member.getMemberDN(),
                                                               extId,reposId);
     } catch (SQLException sqle) {
         throw new WMMSystemException("_ERR_SQL_EXCEPTION",
                                      CLASSNAME,METHODNAME,sqle);
     } catch (NamingException ne) {
         throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                       CLASSNAME,METHODNAME,ne);
     }

     if (WMMTrace.isLoggable(4L))
         WMMTrace.exit(4L,CLASSNAME,METHODNAME);
     return result;
  }
  
  /**
   * The output list is sized to the input and filled position by position, so output index i
   * always corresponds to input index i. Because Exception is caught, any failure from
   * getExternalMemberIdentifier, including MemberNotFoundException, is rethrown as
   * WMMSystemException with the original as cause. The first failure ends the loop; for three
   * identifiers where the second is unmapped, the first is resolved, the second throws, the third
   * is never looked up and no partial list is returned.
   */
  public ExternalMemberIdentifierList getExternalMemberIdentifierList(MemberIdentifierList memberIdentifier)
         throws WMMException {
      final String METHODNAME = "getExternalMemberIdentifierList";
      if (WMMTrace.isLoggable(4L))
          WMMTrace.entry(4L,CLASSNAME,METHODNAME);

      ExternalMemberIdentifierList result = null;

      try {
         int size = memberIdentifier.size();
         result = ExternalMemberIdentifierList.Factory.getInstance(size);
         // input members uniqueId could be federated
         for (int i = 0; i < size; i++) {
            MemberIdentifier memberId = memberIdentifier.get(i);
            ExternalMemberIdentifier extMemberId =
                    getExternalMemberIdentifier(memberId);
            result.add(i, extMemberId);
         }
     } catch (Exception ne) {
         throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                      CLASSNAME,METHODNAME,ne);
     }

     if (WMMTrace.isLoggable(4L))
        WMMTrace.exit(4L,CLASSNAME,METHODNAME);
     return result;
  }

   /**
    * The result set is created before the try, so an empty input returns an empty set. Elements
    * are converted in the input set's iteration order with one lookup each, and any failure is
    * wrapped as WMMSystemException exactly as in the list variant.
    */
   public ExternalMemberIdentifierSet getExternalMemberIdentifierSet(MemberIdentifierSet memberIdentifier)
         throws WMMException {
      final String METHODNAME = "getExternalMemberIdentifierSet";
      if (WMMTrace.isLoggable(4L))
       WMMTrace.entry(4L,CLASSNAME,METHODNAME);
       ExternalMemberIdentifierSet result = ExternalMemberIdentifierSet.Factory.getInstance(); 

       try {
          MemberIdentifierIterator iter = memberIdentifier.iterator();
          while (iter.hasNext()) {
              MemberIdentifier memberId = iter.next();
              ExternalMemberIdentifier extMemberId = 
                    getExternalMemberIdentifier(memberId);
              result.add(extMemberId);
           }     
     } catch (Exception ne) {
         throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                       CLASSNAME,METHODNAME,ne);
     }

     if (WMMTrace.isLoggable(4L))
          WMMTrace.exit(4L,CLASSNAME,METHODNAME);
     return result;
   }

   /**
    * Each element goes through getExternalMember, which makes two lookups (member and parent), so
    * a set of n members issues 2n queries. A missing member or parent anywhere in the set surfaces
    * as WMMSystemException wrapping the MemberNotFoundException.
    */
   public ExternalMemberSet getExternalMemberSet(MemberSet member)
         throws WMMException {
      final String METHODNAME = "getExternalMemberSet";
      if (WMMTrace.isLoggable(4L))
       WMMTrace.entry(4L,CLASSNAME,METHODNAME);
   
      ExternalMemberSet result = ExternalMemberSet.Factory.getInstance();
    
      try {
         MemberIterator iter = member.iterator();
         while (iter.hasNext()) {
            Member aMember = iter.next();
            ExternalMember extMember = 
                     getExternalMember(aMember);
            result.add(extMember);
         }
     } catch (Exception ne) {
         throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                       CLASSNAME,METHODNAME,ne);
     }

     if (WMMTrace.isLoggable(4L))
         WMMTrace.exit(4L,CLASSNAME,METHODNAME);
     return result;
  }

   /**
    * Reverse of getExternalMember: the member and parent are looked up by external id, their
    * unique ids come from the rows, and the DNs and member type are copied from the input. Only
    * the member's repository id is read, and the parent is searched in that same repository, so
    * both must be mapped there.
    */
   public Member getMember(ExternalMember member) throws WMMException {
      final String METHODNAME = "getMember";
      if (WMMTrace.isLoggable(4L))
           WMMTrace.entry(4L,CLASSNAME,METHODNAME);

      Member result = null;
      MemberIdentifier memberId = null;
      MemberIdentifier pMemberId = null;

      try {
          // input members extId could be federated
          short memberType = member.getMemberType();
          ExternalMemberIdentifier extMemberId =  member.getExternalMemberIdentifier();
          ExternalMemberIdentifier parentExtMemberId =  member.getParentExternalMemberIdentifier();
          String extId = extMemberId.getMemberExtId();
          String reposId = extMemberId.getRepositoryId();
          String memberDN = extMemberId.getMemberDN();
          String pExtId = parentExtMemberId.getMemberExtId();
          String pMemberDN = parentExtMemberId.getMemberDN();
          WMMMember extMember = 
            dataManager.findWMMMemberByAlphaNumericExternalIdAndRepositoryId(extId,reposId);
          WMMMember pExtMember = 
            dataManager.findWMMMemberByAlphaNumericExternalIdAndRepositoryId(pExtId,reposId);
        
          // Both lookups have already run; if both rows are missing, the member's external id is
          // the one reported.
          if (extMember == null) {
              throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                                                 CLASSNAME,METHODNAME,
                           WMMMessageHelper.generateMsgParms(extId));
          }

          if (pExtMember == null) {
              throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                                                CLASSNAME,METHODNAME,
                        WMMMessageHelper.generateMsgParms(pExtId));
          }

          String  uniqueId = extMember.getMemberUniqueId();
          String  pUniqueId = pExtMember.getMemberUniqueId();
          memberId = MemberIdentifier.Factory.getInstance(memberDN,uniqueId);
          pMemberId = MemberIdentifier.Factory.getInstance(pMemberDN,pUniqueId);
          result = Member.Factory.getInstance(memberType,memberId);
          result.setParentMemberIdentifier(pMemberId);
      } catch (SQLException sqle) {
          throw new WMMSystemException("_ERR_SQL_EXCEPTION",
                                       CLASSNAME,METHODNAME,sqle);
      } catch (NamingException ne) {
         throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                       CLASSNAME,METHODNAME,ne);
      }
 
      if (WMMTrace.isLoggable(4L))
         WMMTrace.exit(4L,CLASSNAME,METHODNAME);
      return result;
  }

  /**
   * Resolves one external identifier by external id and repository id and pairs the stored unique
   * id with the DN from the input; the list and set variants below call it per element.
   */
  public MemberIdentifier getMemberIdentifier(ExternalMemberIdentifier member)
     throws WMMException {                         //returns MemberIdentifier after searching on extId 
      final String METHODNAME = "getMemberIdentifier";
      if (WMMTrace.isLoggable(4L))
           WMMTrace.entry(4L,CLASSNAME,METHODNAME);
      MemberIdentifier result = null;

      try {
         // input members extId could be federated
         String extId = member.getMemberExtId();
         String reposId = member.getRepositoryId(); 
         WMMMember extMember = 
           dataManager.findWMMMemberByAlphaNumericExternalIdAndRepositoryId(extId,reposId);
        
         if (extMember == null) {
            throw new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND",
                                              CLASSNAME,METHODNAME,
                          WMMMessageHelper.generateMsgParms(extId));
         }

         String  uniqueId = extMember.getMemberUniqueId();
         result = MemberIdentifier.Factory.getInstance(member.getMemberDN(),uniqueId);
      } catch (SQLException sqle) {
         throw new WMMSystemException("_ERR_SQL_EXCEPTION",
                                      CLASSNAME,METHODNAME,sqle);
      } catch (NamingException ne) {
         throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                      CLASSNAME,METHODNAME,ne);
      }

      if (WMMTrace.isLoggable(4L))
           WMMTrace.exit(4L,CLASSNAME,METHODNAME);
      return result;
  }

  /**
   * A concrete MemberIdentifierArrayList is created with the input size and filled index by index,
   * so positions line up with the input. As in the other list and set variants, any exception, a
   * missing member included, is rethrown as WMMSystemException and stops at the first failing
   * element.
   */
  public MemberIdentifierList getMemberIdentifierList(ExternalMemberIdentifierList member)
              throws WMMException {
      final String METHODNAME = "getMemberIdentifierList";
      if (WMMTrace.isLoggable(4L))
           WMMTrace.entry(4L,CLASSNAME,METHODNAME);
       MemberIdentifierList result = null;

      try {
         int size = member.size();
         result = new MemberIdentifierArrayList(size);
         // input members extId could be federated
         for (int i = 0; i < size; i++) {
             ExternalMemberIdentifier aExtId = 
                     member.get(i);
             MemberIdentifier memberId = 
                     getMemberIdentifier(aExtId);
             result.add(i, memberId);
         }
     } catch (Exception ne) {
        throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                      CLASSNAME,METHODNAME,ne);
     }

     if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L,CLASSNAME,METHODNAME);
     return result;
  }

  /**
   * The empty result set exists before the loop, so an empty input set returns an empty set
   * without touching the database.
   */
  public MemberIdentifierSet getMemberIdentifierSet(ExternalMemberIdentifierSet extIdSet)
             throws WMMException {
       final String METHODNAME = "getMemberIdentifierSet";
       if (WMMTrace.isLoggable(4L))
           WMMTrace.entry(4L,CLASSNAME,METHODNAME);
      MemberIdentifierSet result = MemberIdentifierSet.Factory.getInstance();

      try {
         ExternalMemberIdentifierIterator iter = extIdSet.iterator();
         while (iter.hasNext()) {
            ExternalMemberIdentifier aExtId = 
                     iter.next();
            MemberIdentifier memberId = getMemberIdentifier(aExtId);
            result.add(memberId);
        }
    } catch (Exception ne) {
        throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                      CLASSNAME,METHODNAME,ne);
    }

    if (WMMTrace.isLoggable(4L))
           WMMTrace.exit(4L,CLASSNAME,METHODNAME);
    return result;
  }

 /**
  * Each ExternalMember is converted with getMember, two lookups per element, and the first element
  * whose member or parent is unmapped aborts the whole conversion with a WMMSystemException.
  */
 public MemberSet getMemberSet(ExternalMemberSet externalMember)
         throws WMMException {
     final String METHODNAME = "getMemberSet";
     if (WMMTrace.isLoggable(4L))
         WMMTrace.entry(4L,CLASSNAME,METHODNAME);

      MemberSet result = MemberSet.Factory.getInstance();

      try {
         ExternalMemberIterator iter = externalMember.iterator();
         while (iter.hasNext()) {
             ExternalMember extMember = 
                     iter.next();
             Member aMember = getMember(extMember);
             result.add(aMember);
        }
    } catch (Exception ne) {
      throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                   CLASSNAME,METHODNAME,ne);
    }

    if (WMMTrace.isLoggable(4L))
       WMMTrace.exit(4L,CLASSNAME,METHODNAME);
    return result;
    }



  /**
  * Retrieves the member unique identifiers for a list of external identifiers.
  * 
  * Returns a map with the members unique Ids
  * @param repositoryId String
  * @param extIds List
  * 
  * @throws WMMSystemException if system error occurs during the retrieval of member identifiers
  */
  public Map lookup(String repositoryId,
                    List extIds)
                    throws WMMException
  {
      // Unlike the other methods this one traces neither entry nor exit. The map is returned
      // straight from getFederationUniqueIds, so its keys, values and handling of an empty or
      // unknown id list are defined there.
      final String METHODNAME = "lookup(String, List)";
     	try{
      	  return dataManager.getFederationUniqueIds (repositoryId,extIds);
 	} catch (SQLException sqle) {
         throw new WMMSystemException("_ERR_SQL_EXCEPTION",
                                       CLASSNAME,METHODNAME,sqle);
      } catch (NamingException ne) {
         throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                       CLASSNAME,METHODNAME,ne);
      }
  
 }
  /**
    * Retrieves the federation members for a set of member unique ids.
    * 
    * @param memberUniqueIds StringSet
    * 
    * @throws WMMSystemException if system error occurs during the retrieval of member identifiers
    */
  public Set lookup(StringSet memberUniqueIds)
                    throws WMMException
  {
        // The returned set is whatever getFederationMembers builds for the given unique ids; this
        // method adds only tracing and exception wrapping.
        final String METHODNAME = "lookup(StringSet)";
        if (WMMTrace.isLoggable(4L))
           WMMTrace.entry(4L,CLASSNAME,METHODNAME);
    
        Set result = null;
        try {
           result = dataManager.getFederationMembers(memberUniqueIds);
        } catch (SQLException sqle) {
            throw new WMMSystemException("_ERR_SQL_EXCEPTION",
                                         CLASSNAME,METHODNAME,sqle);
        } catch (NamingException ne) {
            throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                          CLASSNAME,METHODNAME,ne);
        }

        if (WMMTrace.isLoggable(4L))
           WMMTrace.exit(4L,CLASSNAME,METHODNAME);
        return result;  
  }

  /**
   * The external id and repository id are both taken from the identifier, and the delete is scoped
   * by both. No lookup precedes it, so this method itself never raises MemberNotFoundException for
   * an id that has no row.
   */
  public void remove(ExternalMemberIdentifier memberExtId)
                 throws WMMException {                          //memberExtId has RepId too
     final String METHODNAME = "remove";
     if (WMMTrace.isLoggable(4L))
           WMMTrace.entry(4L,CLASSNAME,METHODNAME);
      try {
          String extId = memberExtId.getMemberExtId();
          String reposId = memberExtId.getRepositoryId();
          dataManager.deleteWMMMemberByAlphaNumericExternalIdAndRepositoryId(extId,reposId);
     } catch (SQLException sqle) {
          throw new WMMSystemException("_ERR_SQL_EXCEPTION",
                                        CLASSNAME,METHODNAME,sqle);
     } catch (NamingException ne) {
          throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                        CLASSNAME,METHODNAME,ne);
     }
     if (WMMTrace.isLoggable(4L))
           WMMTrace.exit(4L,CLASSNAME,METHODNAME);
  }
  /**
  * Removes a member from external repository using the member unique id.
  * 
  * @param memberUniqueId String
  * 
  * @throws WMMException
  */
  public void remove(String memberUniqueId)
                 throws WMMException {  // memberUniqueId : Ext member UniqueId
      // Deletes by unique id alone; as with the other remove, no lookup is made first and nothing
      // here reports whether a row existed.
      final String METHODNAME = "remove(memberUniqueId)";
      if (WMMTrace.isLoggable(4L))
           WMMTrace.entry(4L,CLASSNAME,METHODNAME);
      try {
          dataManager.deleteWMMMemberByMemberUniqueId(memberUniqueId);
     } catch (SQLException sqle) {
          throw new WMMSystemException("_ERR_SQL_EXCEPTION",
                                        CLASSNAME,METHODNAME,sqle);
     } catch (NamingException ne) {
          throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                        CLASSNAME,METHODNAME,ne);
     }
     if (WMMTrace.isLoggable(4L))
         WMMTrace.exit(4L,CLASSNAME,METHODNAME);
  }

  /**
  * Initialize the Database Federation Adapter
  * 
  * @param repositoryConfiguration FederationRepository configuration
  * @param supportedMemberTypes List
  * 
  * @throws WMMSystemException
  * @throws InitializationException
  * @return boolean - Successful Initialization
  */
  public boolean initialize(com.ibm.ws.wmm.configuration.FederationRepository repositoryConfiguration,
                            List supportedMemberTypes)
                            throws WMMException {
      // All settings come from the repository configuration's property map; any of them may be
      // absent, in which case the lookup yields null.
      final String METHODNAME = "initialize";
     if (WMMTrace.isLoggable(4L))
         WMMTrace.entry(4L,CLASSNAME,METHODNAME);

     Map envProperties = repositoryConfiguration.getProperties();
     String ds = (String) envProperties.get("dataSourceName");
     String dbType = (String) envProperties.get("databaseType");
     String dbUserId = (String) envProperties.get("userId");
     String dbUserPassword = (String) envProperties.get("userPassword");
     String className = (String) envProperties.get("dataAccessManagerClassName");

     try {
         JDBCHelperLocal jdbcHelper = null;
         // When no data access class is configured, the DB2 data access class is used. The named
         // class is loaded by reflection, so it needs an accessible no-argument constructor and
         // must implement WMMDataAccessObject; otherwise the reflective call or the cast fails and
         // the general catch turns it into InitializationException.
         if(className == null) className="com.ibm.ws.wmm.db.dao.db2.WMMDB2Dao";
             dataManager = (WMMDataAccessObject) Class.forName(className).newInstance();
             // A NamingException from this lookup is caught by the first catch below and becomes
             // WMMSystemException, not InitializationException, because that catch is tried first.
             if ( dataSource == null ) 
                 dataSource = WMMEJBHelper.getDataSource(ds);
             
             // The data access object must receive the data source before any other method of this
             // class runs, since every create, lookup and remove goes through it.
             dataManager.setDataSource(dataSource);
             // fall back to the remote JDBC helper when the local one is unavailable
             try{
                jdbcHelper = WMMEJBHelper.getJDBCHelperLocal();
                jdbcHelper.setDataSourceName(ds);
                jdbcHelper.setDBType(dbType);
             } catch(Exception ex){
                 // Errors from configuring either helper do not stop initialization; if the remote
                 // helper also fails, the data access object is already set up and the method
                 // still returns true.
                 try{
                   JDBCHelper jdbcHelperR = WMMEJBHelper.getJDBCHelper();
                   jdbcHelperR.setDataSourceName(ds);
                   jdbcHelperR.setDBType(dbType);
                } catch(Exception ex1){
                }   
             }

      // true is the only normal result; failure is reported only through the two exceptions below.
      return true;

      } catch (NamingException ne) {
          throw new WMMSystemException("_ERR_NAMING_EXCEPTION",
                                       CLASSNAME,METHODNAME,ne);
    } catch (Exception e) {
          throw new InitializationException("_ERR_INITIALIZATION_EXCEPTION",
                                            CLASSNAME,
                                            METHODNAME,
                                            WMMMessageHelper.generateMsgParms(e.toString()),
                                            e);
    }

 }

  /** 
   * Replaces the alphanumeric external id of a member.
   *
   * @param currentExtId String
   * @param newExtId String
   *
   * @throws WMMSystemException
   */
 public void updateExtId(String currentExtId, String newExtId) throws WMMException { 
 
      // Runs a single update from the data access object's query set directly on a connection,
      // instead of through a data access method. When either id is null no statement is prepared
      // or executed, yet a connection is still opened and then closed. The update count is not
      // checked, so an unknown currentExtId changes no rows and raises no error.
      final String METHODNAME = "updateExtId(String currentExtId, String newExtId)";
      
      if (WMMTrace.isLoggable(4L))
         WMMTrace.entry(4L, CLASSNAME, METHODNAME,
            WMMMessageHelper.generateMsgParms(currentExtId, newExtId));
      
      Connection newConn = null;
      PreparedStatement prepStmt = null;      
      try{
         newConn = dataManager.getConnection();
         String updateStmt = null;
         if(currentExtId != null && newExtId != null){
            updateStmt = dataManager.getQuerySet().updateAlphaNumExtId;
            prepStmt = newConn.prepareStatement(updateStmt);
            // newExtId is bound to the first placeholder and currentExtId to the second, so the
            // placeholder order in updateAlphaNumExtId must be new value first, then current
            // value.
            prepStmt.setString(1, newExtId);
            prepStmt.setString(2, currentExtId);
            prepStmt.executeUpdate();
         }
      } catch(SQLException sqle){
         throw new WMMSystemException("_ERR_SQL_EXCEPTION", CLASSNAME, 
                                      METHODNAME, sqle);
      } catch(NamingException ne){
         throw new WMMSystemException("_ERR_NAMING_EXCEPTION", CLASSNAME, 
                                      METHODNAME, ne);
      } finally{
         // The statement is closed before the connection is handed back. Any error while closing
         // is caught and only traced, so it never replaces an exception already thrown by the
         // update, and a successful update still returns normally.
         try{
            if(prepStmt != null)
               prepStmt.close();
            dataManager.closeConnection(newConn);
         } catch(Exception e){
            if (WMMTrace.isLoggable(1L)) {               
               StringBuffer msg = new StringBuffer("Unexpected error when closing the prepared statement or the connection : ");
               msg.append(e.toString());
               WMMTrace.trace(1L, CLASSNAME, METHODNAME, msg.toString(), 
                  WMMMessageHelper.generateMsgParms(e));      
            }
         }          
      }       
         
      if (WMMTrace.isLoggable(4L))
         WMMTrace.exit(4L, CLASSNAME, METHODNAME);            
       
 }

   
}
