/*
 * Holds the SQL Server text of the member repository's read queries as Java strings: four
 * recursive hierarchy queries declared here, and many attribute queries that the constructor
 * assigns to fields inherited from QueryString. Most attribute queries read one SELECT per value
 * table (string, integer, double, big integer, timestamp, member reference). The ReadAll queries
 * join those SELECTs with UNION ALL, so every branch emits the same columns in the same order and
 * fills the columns it does not own with constants. Each row carries literal VALUEINDEX and
 * DATATYPE tags that identify which table and which value column it came from. Parameters are JDBC
 * ? markers bound in the order they appear in the text. The search strings end open, with no ORDER
 * BY, and separate ORDER BY fragments are defined at the end of the constructor.
 */
package com.ibm.ws.wmm.db.dao.sqlserver;

import com.ibm.ws.wmm.db.dao.QueryString;

/**
 * Extends QueryString, whose fields the constructor overwrites with SQL Server syntax. The four
 * recursive query fields below are declared in this class, are package-private, and are set by
 * field initialisers, which Java runs before the constructor body.
 */
public class SQLServerQuerySet extends QueryString {

   // Recursive queries walking the member relationship table up or down the hierarchy

   String findAncestorMemberDNs = " WITH RPL ( ANCESTOR_ID ) AS ( " + 
      "SELECT ROOT.ANCESTOR_ID FROM WMMMBRREL ROOT " + 
      "WHERE ROOT.DESCENDANT_ID = ?  " + 
      "UNION ALL " + 
      "SELECT CHILD.ANCESTOR_ID FROM RPL PARENT, " + 
      "WMMMBRREL CHILD " + 
      "WHERE PARENT.ANCESTOR_ID = CHILD.DESCENDANT_ID )"+
      "SELECT DISTINCT WMMDBMBR.MEMBER_DN FROM RPL, WMMDBMBR  " + 
      "WHERE WMMDBMBR.WMMDBMBR_ID = RPL.ANCESTOR_ID ";
  
   /**
    * Recursive common table expression RPL: the anchor selects every ANCESTOR_ID of the one bound
    * member id, and the recursive part joins each ancestor found so far back to WMMMBRREL as a
    * DESCENDANT_ID, climbing one more level each round. Example: with relationship rows A over B
    * and B over C, binding C yields B, then A, then stops because A has no ancestor row. The outer
    * select maps the collected ids to MEMBER_UNIQUE_ID; the DN query above differs only in that
    * output column.
    */
   String findAncestorMemberUniqueIds = " WITH RPL ( ANCESTOR_ID ) AS ( " + 
      "SELECT ROOT.ANCESTOR_ID FROM WMMMBRREL ROOT " + 
      "WHERE ROOT.DESCENDANT_ID = ?  " + 
      "UNION ALL " + 
      "SELECT CHILD.ANCESTOR_ID FROM RPL PARENT, " + 
      "WMMMBRREL CHILD " + 
      "WHERE PARENT.ANCESTOR_ID = CHILD.DESCENDANT_ID )" +
      "SELECT DISTINCT WMMDBMBR.MEMBER_UNIQUE_ID FROM RPL, WMMDBMBR  " + 
      "WHERE WMMDBMBR.WMMDBMBR_ID = RPL.ANCESTOR_ID ";
  
   /**
    * Mirror of the ancestor walk: the anchor takes rows whose ANCESTOR_ID is the bound id, and the
    * recursion follows each DESCENDANT_ID downward. The bound member itself appears in the output
    * only if some relationship row lists it as its own descendant. If the relationship rows form a
    * cycle, SQL Server stops the statement with an error once recursion passes its default limit
    * of 100 levels, because no MAXRECURSION hint is given.
    */
   String findDescendantMemberDNs = " WITH RPL ( DESCENDANT_ID ) AS ( " + 
      "SELECT ROOT.DESCENDANT_ID FROM WMMMBRREL ROOT " + 
      "WHERE ROOT.ANCESTOR_ID = ?  " + 
      "UNION ALL " + 
      "SELECT CHILD.DESCENDANT_ID FROM RPL PARENT, " + 
      "WMMMBRREL CHILD " + 
      "WHERE PARENT.DESCENDANT_ID = CHILD.ANCESTOR_ID )" + 
      "SELECT DISTINCT WMMDBMBR.MEMBER_DN FROM RPL, WMMDBMBR  " + 
      "WHERE WMMDBMBR.WMMDBMBR_ID = RPL.DESCENDANT_ID ";
     
   /**
    * UNION ALL inside the CTE keeps duplicates when two paths reach the same member. For example,
    * C under both A and B, with B also under A, gives C twice when A is bound, and DISTINCT in the
    * outer select collapses them. The text before the final SELECT ends in a closing parenthesis,
    * so the missing space there does not break the statement.
    */
   String findDescendantMemberUniqueIds = " WITH RPL ( DESCENDANT_ID ) AS ( " + 
      "SELECT ROOT.DESCENDANT_ID FROM WMMMBRREL ROOT " + 
      "WHERE ROOT.ANCESTOR_ID = ?  " + 
      "UNION ALL " + 
      "SELECT CHILD.DESCENDANT_ID FROM RPL PARENT, " + 
      "WMMMBRREL CHILD " + 
      "WHERE PARENT.DESCENDANT_ID = CHILD.ANCESTOR_ID )" + 
      "SELECT DISTINCT WMMDBMBR.MEMBER_UNIQUE_ID FROM RPL, WMMDBMBR  " + 
      "WHERE WMMDBMBR.WMMDBMBR_ID = RPL.DESCENDANT_ID ";
   
/**
 * Every assignment in this constructor targets a field inherited from QueryString. The assignments
 * run after the superclass constructor, so these SQL Server texts replace whatever the superclass
 * set. Each block assigns its numbered branch fields first and the combined field last. That order
 * is required: building the combined string earlier would capture the branches' previous values,
 * and Java renders an unset String field as the text null during concatenation.
 */
public SQLServerQuerySet() {
      
   /**********************************************************************************************************/
   /*  Get all attributes without context for the member from the WMMDBMBR table                             */
   /*     Union String, Integer, Double, Big Int, Timestamp and member reference attribute values,           */
   /*     ordered by attribute                                                                               */
   /**********************************************************************************************************/
                                        
      ReadAllAttributesForMemberWithNoContext_1 = " (SELECT  7 as VALUEINDEX, 0 as DATATYPE,  " + 
         "WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, '' AS MEMBER_EXTID, '' AS REPOSITORY_ID, " + 
         "STRINGVALUE, 0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE " + 
         "FROM WMMDBATR, WMMDBASVAL " + 
         "WHERE WMMDBASVAL.WMMDBMBR_ID  = ? AND WMMDBASVAL.HAS_CONTEXT = 0 " + 
         "AND WMMDBASVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID " + 
         "AND COMPOSITE IS NULL) ";
   
   
      // Integer branch. UNION ALL pairs columns by position, not by alias, so this list repeats
      // the string branch column for column, with INTEGERVALUE live and the rest constants.
      // VALUEINDEX equals the one-based position of the live value column in this select list:
      // VALUEINDEX, DATATYPE, WMMDBATR_ID, NAME, MEMBER_EXTID, REPOSITORY_ID and STRINGVALUE come
      // first, so INTEGERVALUE is eighth, hence 8. Adding a column ahead of the value columns
      // would break this equality in every branch.
      ReadAllAttributesForMemberWithNoContext_2 = " UNION ALL (SELECT  8 as VALUEINDEX, 1 as DATATYPE,  " + 
         "WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, '' AS MEMBER_EXTID, " + 
         "'' AS REPOSITORY_ID, ' '  AS STRINGVALUE, INTEGERVALUE, " + 
         "0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE " + 
         "FROM WMMDBATR, WMMDBAIVAL " + 
         "WHERE WMMDBAIVAL.WMMDBMBR_ID  = ? AND WMMDBAIVAL.HAS_CONTEXT = 0 " + 
         "AND WMMDBAIVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID " + 
         "AND COMPOSITE IS NULL) ";
   
      // Double branch. DOUBLEVALUE is ninth, hence VALUEINDEX 9. DATATYPE is 3 here while the big
      // integer branch uses 2, so the type codes do not follow branch order. HAS_CONTEXT = 0 keeps
      // only values stored without a context. COMPOSITE IS NULL leaves out values that belong to a
      // composite attribute instance, which the composite queries further down pick up through
      // that same column.
      ReadAllAttributesForMemberWithNoContext_3 = " UNION ALL (SELECT  9 as VALUEINDEX, 3 as DATATYPE,  " + 
         "WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME,  " + 
         "'' AS MEMBER_EXTID, '' AS REPOSITORY_ID, ' '  AS STRINGVALUE, 0 INTEGERVALUE, " + 
         "DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE " + 
         "FROM WMMDBATR, WMMDBADVAL " + 
         "WHERE WMMDBADVAL.WMMDBMBR_ID  = ? AND WMMDBADVAL.HAS_CONTEXT = 0 " + 
         "AND WMMDBADVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID " + 
         "AND COMPOSITE IS NULL) ";
   
      // Big integer branch. BIGINTVALUE is tenth in the list, hence VALUEINDEX 10, tagged DATATYPE
      // 2. Like every branch, it binds exactly one ? for the member id.
      ReadAllAttributesForMemberWithNoContext_4 = " UNION ALL (SELECT  10 as VALUEINDEX,2 as DATATYPE,   " + 
         "WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME,  '' AS MEMBER_EXTID, " + 
         "'' AS REPOSITORY_ID, ' '  AS STRINGVALUE, 0 INTEGERVALUE, " + 
         "0.0 AS DOUBLEVALUE, BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE " + 
         "FROM WMMDBATR, WMMDBABVAL " + 
         "WHERE WMMDBABVAL.WMMDBMBR_ID  = ? AND WMMDBABVAL.HAS_CONTEXT = 0 " + 
         "AND WMMDBABVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID " + 
         "AND COMPOSITE IS NULL) ";
   
      // Timestamp branch. TIMESTAMPVALUE is eleventh, hence VALUEINDEX 11. The other branches fill
      // this column with a fixed timestamp literal, so every row of the union carries a value
      // convertible to a timestamp. Only rows tagged DATATYPE 4 hold a stored timestamp.
      ReadAllAttributesForMemberWithNoContext_5 =" UNION ALL (SELECT  11 as VALUEINDEX,4 as DATATYPE,   " + 
         "WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, '' AS MEMBER_EXTID, " + 
         "'' AS REPOSITORY_ID, ' ' AS STRINGVALUE, 0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMPVALUE " + 
         "FROM WMMDBATR, WMMDBATVAL " + 
         "WHERE WMMDBATVAL.WMMDBMBR_ID  = ? AND WMMDBATVAL.HAS_CONTEXT = 0 " + 
         "AND WMMDBATVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID " + 
         "AND COMPOSITE IS NULL) ";
         
      // Member reference branch. The LEFT JOIN on MEMBER_UNIQUE_ID keeps a reference even when no
      // local member matches; STRINGVALUE, taken from MEMBER_DN, is then null. The DN lands in
      // STRINGVALUE, the seventh column, so VALUEINDEX is 7, the same as the string branch, and
      // only DATATYPE 6 tells the two apart. The ORDER BY after the last parenthesised branch
      // sorts the whole union by the alias WMMDBATR_ID, grouping all values of one attribute
      // whatever their table.
      ReadAllAttributesForMemberWithNoContext_6 = " UNION ALL (SELECT 7  as VALUEINDEX, 6 as DATATYPE,  " + 
         "WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, WMMDBARVAL.WMMDBMBRREF_EXTID as MEMBER_EXTID, " + 
         "WMMDBARVAL.WMMDBMBRREF_RID as REPOSITORY_ID, WMMDBMBR.MEMBER_DN as STRINGVALUE, " + 
         "0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE " + 
         "FROM WMMDBATR, WMMDBARVAL LEFT JOIN WMMDBMBR ON WMMDBARVAL.WMMDBMBRREF_EXTID = WMMDBMBR.MEMBER_UNIQUE_ID " + 
         "WHERE WMMDBARVAL.WMMDBMBR_ID = ? AND WMMDBARVAL.HAS_CONTEXT = 0 " + 
         "AND WMMDBARVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID " + 
         "AND COMPOSITE IS NULL) ORDER BY WMMDBATR_ID ";

   // The combined no-context query has six ? markers, one per branch. The caller binds the same
   // member id at positions 1 through 6.
   ReadAllAttributesForMemberWithNoContext = ReadAllAttributesForMemberWithNoContext_1 + 
                               ReadAllAttributesForMemberWithNoContext_2 +
                               ReadAllAttributesForMemberWithNoContext_3 +
                               ReadAllAttributesForMemberWithNoContext_4 + 
                               ReadAllAttributesForMemberWithNoContext_5 + 
                               ReadAllAttributesForMemberWithNoContext_6;

   /*********************************************************************************************/
   /*  Get all attributes with the given context for the member from the WMMDBMBR table         */
   /*     Union String, Integer, Double, Big Int, Timestamp and member reference attribute      */
   /*     values, ordered by attribute                                                          */
   /*********************************************************************************************/ 
        
      ReadAllAttributesForMemberByContext_1 = " (SELECT  7 as VALUEINDEX, 0 as DATATYPE,  " + 
         "WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, '' AS MEMBER_EXTID, " + 
         "'' AS REPOSITORY_ID, STRINGVALUE, 0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE " + 
         "FROM WMMDBATR, WMMDBASVAL " + 
         "WHERE WMMDBASVAL.WMMDBMBR_ID  = ? AND WMMDBASVAL.CONTEXT = ? " + 
         "AND WMMDBASVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID " + 
         "AND COMPOSITE IS NULL) ";

     // Context-filtered integer branch. CONTEXT = ? replaces the HAS_CONTEXT = 0 test, so each
     // branch carries two markers, member id then context. Column positions match the no-context
     // variant, so INTEGERVALUE is again eighth and VALUEINDEX is 8. Binding a null context
     // matches nothing, because SQL equality with null is never true.
     ReadAllAttributesForMemberByContext_2 = " UNION ALL (SELECT  8 as VALUEINDEX,1 as DATATYPE,   " + 
         "WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME,  '' AS MEMBER_EXTID, " + 
         "'' AS REPOSITORY_ID, ' '  AS STRINGVALUE, INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE " + 
         "FROM WMMDBATR, WMMDBAIVAL " + 
         "WHERE WMMDBAIVAL.WMMDBMBR_ID  = ? AND WMMDBAIVAL.CONTEXT = ? " + 
         "AND WMMDBAIVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID " + 
         "AND COMPOSITE IS NULL) ";

     // Double branch filtered by context. DOUBLEVALUE sits ninth, so VALUEINDEX is 9, and the
     // values must belong to no composite.
     ReadAllAttributesForMemberByContext_3 = 
         " UNION ALL (SELECT  9 as VALUEINDEX,3 as DATATYPE,   " + 
         "WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME,  " + 
         "'' AS MEMBER_EXTID, '' AS REPOSITORY_ID, ' '  AS STRINGVALUE, 0 INTEGERVALUE, " + 
         "DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE " + 
         "FROM WMMDBATR, WMMDBADVAL " + 
         "WHERE WMMDBADVAL.WMMDBMBR_ID  = ? AND WMMDBADVAL.CONTEXT = ? " + 
         "AND WMMDBADVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID " + 
         "AND COMPOSITE IS NULL) ";
          
     // Big integer branch filtered by context. BIGINTVALUE sits tenth, hence VALUEINDEX 10. The
     // branch binds member id and context in that order.
     ReadAllAttributesForMemberByContext_4 =
         " UNION ALL (SELECT  10 as VALUEINDEX,2 as DATATYPE,   " + 
         "WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, " + 
         "'' AS MEMBER_EXTID, '' AS REPOSITORY_ID, ' '  AS STRINGVALUE, 0 AS INTEGERVALUE, 0.0 AS DOUBLEVALUE, BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE " + 
         "FROM WMMDBATR, WMMDBABVAL " + 
         "WHERE WMMDBABVAL.WMMDBMBR_ID  = ? AND WMMDBABVAL.CONTEXT = ? " + 
         "AND WMMDBABVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID " + 
         "AND COMPOSITE IS NULL) "; 
    
     // Timestamp branch filtered by context. TIMESTAMPVALUE sits eleventh, hence VALUEINDEX 11,
     // while every other branch supplies the constant timestamp literal in this column.
     ReadAllAttributesForMemberByContext_5 = 
         " UNION ALL (SELECT  11 as VALUEINDEX,4 as DATATYPE,   " + 
         "WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, '' AS MEMBER_EXTID, " + 
         "'' AS REPOSITORY_ID, ' ' AS STRINGVALUE, 0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMPVALUE " + 
         "FROM WMMDBATR, WMMDBATVAL " + 
         "WHERE WMMDBATVAL.WMMDBMBR_ID  = ? AND WMMDBATVAL.CONTEXT = ? " + 
         "AND WMMDBATVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID " + 
         "AND COMPOSITE IS NULL) ";
        
     
     // Reference branch filtered by context. It uses the same LEFT JOIN as the no-context version,
     // so an unresolved reference still returns a row with a null STRINGVALUE. The final ORDER BY
     // sorts the whole union by attribute id.
     ReadAllAttributesForMemberByContext_6 = " UNION ALL (SELECT 7  as VALUEINDEX, 6 as DATATYPE, " + 
         "WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, WMMDBARVAL.WMMDBMBRREF_EXTID as MEMBER_EXTID, " + 
         "WMMDBARVAL.WMMDBMBRREF_RID as REPOSITORY_ID, WMMDBMBR.MEMBER_DN as STRINGVALUE, " + 
         "0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE " + 
         "FROM WMMDBATR, WMMDBARVAL LEFT JOIN WMMDBMBR ON WMMDBARVAL.WMMDBMBRREF_EXTID = WMMDBMBR.MEMBER_UNIQUE_ID " + 
         "WHERE WMMDBARVAL.WMMDBMBR_ID = ? AND WMMDBARVAL.CONTEXT = ? " + 
         "AND WMMDBARVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID " +
         "AND COMPOSITE IS NULL) " + 
         "ORDER BY WMMDBATR_ID ";

     // The combined context query takes twelve parameters: the odd positions 1, 3, 5, 7, 9 and 11
     // take the member id, and the even positions 2 through 12 take the context. Reordering the
     // branches keeps this pattern, but swapping the two conditions inside any branch would not.
     ReadAllAttributesForMemberByContext = ReadAllAttributesForMemberByContext_1 + 
         ReadAllAttributesForMemberByContext_2 + 
         ReadAllAttributesForMemberByContext_3 + 
         ReadAllAttributesForMemberByContext_4 + 
         ReadAllAttributesForMemberByContext_5 + 
         ReadAllAttributesForMemberByContext_6 ; 
     
  /*********************************************************************************************/
  /*  Get all attributes in all contexts for the input member from the WMMDBMBR table          */
  /*     Union String, Integer, Double, Big Int, Timestamp and member reference attribute      */
  /*     values, ordered by attribute and context                                              */
  /*********************************************************************************************/

     ReadAllAttributesForMember_1 = " (SELECT  8 as VALUEINDEX,0 as DATATYPE,   " + 
         "WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, CONTEXT, '' AS MEMBER_EXTID, " + 
         "'' AS REPOSITORY_ID, STRINGVALUE, 0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE " + 
         "FROM WMMDBATR, WMMDBASVAL " + 
         "WHERE WMMDBASVAL.WMMDBMBR_ID  = ?  " + 
         "AND WMMDBASVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID " + 
         "AND COMPOSITE IS NULL) "; 
     
     
    // All-context variant. There is no context filter at all, so values stored with and without a
    // context both come back. CONTEXT is inserted as the fifth column, shifting every later column
    // one place, so each VALUEINDEX here is one higher than in the filtered variants: INTEGERVALUE
    // is ninth, hence 9 instead of 8.
    ReadAllAttributesForMember_2 = " UNION ALL (SELECT  9 as VALUEINDEX,1 as DATATYPE,   " + 
         "WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, CONTEXT, '' AS MEMBER_EXTID, " + 
         "'' AS REPOSITORY_ID, ' '  AS STRINGVALUE, INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE " + 
         "FROM WMMDBATR, WMMDBAIVAL " + 
         "WHERE WMMDBAIVAL.WMMDBMBR_ID  = ?  " + 
         "AND WMMDBAIVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID " + 
         "AND COMPOSITE IS NULL) "; 

     // Double branch across all contexts. DOUBLEVALUE moves to tenth because CONTEXT was inserted,
     // hence VALUEINDEX 10.
     ReadAllAttributesForMember_3 = " UNION ALL (SELECT  10 as VALUEINDEX,3 as DATATYPE,   " + 
         "WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, CONTEXT, '' AS MEMBER_EXTID, " + 
         "'' AS REPOSITORY_ID, ' '  AS STRINGVALUE, 0 INTEGERVALUE, DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE " + 
         "FROM WMMDBATR, WMMDBADVAL " + 
         "WHERE WMMDBADVAL.WMMDBMBR_ID  = ? " + 
         "AND WMMDBADVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID " + 
         "AND COMPOSITE IS NULL) "; 
    
     // Big integer branch across all contexts. BIGINTVALUE is eleventh, hence VALUEINDEX 11,
     // tagged DATATYPE 2.
     ReadAllAttributesForMember_4 = " UNION ALL (SELECT  11 as VALUEINDEX,2 as DATATYPE,   " + 
         "WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, CONTEXT, '' AS MEMBER_EXTID, " + 
         "'' AS REPOSITORY_ID, ' '  AS STRINGVALUE, 0 INTEGERVALUE, 0.0 AS DOUBLEVALUE, BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE " + 
         "FROM WMMDBATR, WMMDBABVAL " + 
         "WHERE WMMDBABVAL.WMMDBMBR_ID  = ?  " + 
         "AND WMMDBABVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID " + 
         "AND COMPOSITE IS NULL) "; 
     
     // Timestamp branch across all contexts. TIMESTAMPVALUE is twelfth, hence VALUEINDEX 12, the
     // highest position in this select list.
     ReadAllAttributesForMember_5 = " UNION ALL (SELECT  12 as VALUEINDEX,4 as DATATYPE,   " + 
         "WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, CONTEXT, '' AS MEMBER_EXTID, " + 
         "'' AS REPOSITORY_ID, ' ' AS STRINGVALUE, 0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMPVALUE " + 
         "FROM WMMDBATR, WMMDBATVAL " + 
         "WHERE WMMDBATVAL.WMMDBMBR_ID  = ? " + 
         "AND WMMDBATVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID " + 
         "AND COMPOSITE IS NULL) "; 
        
     // Reference branch across all contexts. The DN goes into STRINGVALUE, now eighth, hence
     // VALUEINDEX 8. ORDER BY WMMDBATR_ID, CONTEXT keeps each attribute's values together and
     // orders them by context. Rows that tie on both keys, such as two values of one attribute in
     // one context, come back in no guaranteed order.
     ReadAllAttributesForMember_6 = " UNION ALL (SELECT 8  as VALUEINDEX,6 as DATATYPE,  " + 
         "WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, CONTEXT, WMMDBARVAL.WMMDBMBRREF_EXTID as MEMBER_EXTID, " + 
         "WMMDBARVAL.WMMDBMBRREF_RID as REPOSITORY_ID, WMMDBMBR.MEMBER_DN as STRINGVALUE, " + 
         "0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE " + 
         "FROM WMMDBATR, WMMDBARVAL LEFT JOIN WMMDBMBR ON WMMDBARVAL.WMMDBMBRREF_EXTID = WMMDBMBR.MEMBER_UNIQUE_ID " + 
         "WHERE WMMDBARVAL.WMMDBMBR_ID = ? " + 
         "AND WMMDBARVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID " +
         "AND COMPOSITE IS NULL) " + 
         "ORDER BY WMMDBATR_ID, CONTEXT ";

   // Six markers, one per branch, each bound to the same member id. No context parameter is needed
   // here.
   ReadAllAttributesForMember = ReadAllAttributesForMember_1 + 
              ReadAllAttributesForMember_2 + 
              ReadAllAttributesForMember_3 + 
              ReadAllAttributesForMember_4 + 
              ReadAllAttributesForMember_5 + 
              ReadAllAttributesForMember_6;


  /*********************************************************************************************/
  /*  Get all attributes without context for the input LA member from the WMMLAMBR table       */
  /*     Union String, Integer, Double, Big Int, Timestamp and member reference attribute      */
  /*     values, ordered by attribute                                                          */
  /*********************************************************************************************/                         

     ReadAllAttributesForLAMemberWithNoContext_1 = " (SELECT  5 as VALUEINDEX,  0 as DATATYPE, WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, " + 
         "STRINGVALUE, 0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE, '' as REPOSITORY_ID  " + 
         "FROM WMMLAATR, WMMLAASVAL " + 
         "WHERE WMMLAASVAL.WMMLAMBR_ID  = ? AND WMMLAASVAL.HAS_CONTEXT = 0 " + 
         "AND WMMLAASVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID " + 
         "AND COMPOSITE IS NULL) "; 
    
     
     // LA variant over the WMMLA tables. Its select list is shorter: there is no MEMBER_EXTID, and
     // REPOSITORY_ID is moved to the end, so the positions differ from the member queries.
     // VALUEINDEX, DATATYPE, WMMLAATR_ID, NAME and STRINGVALUE come first, so INTEGERVALUE is
     // sixth, hence 6. Like the member variants, it skips composite parts and values stored with a
     // context.
     ReadAllAttributesForLAMemberWithNoContext_2 = " UNION ALL (SELECT  6 as VALUEINDEX,1 as DATATYPE,   " + 
         "WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, ' '  AS STRINGVALUE, INTEGERVALUE, " + 
         "0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE, '' as REPOSITORY_ID  " + 
         "FROM WMMLAATR, WMMLAAIVAL " + 
         "WHERE WMMLAAIVAL.WMMLAMBR_ID  = ? AND WMMLAAIVAL.HAS_CONTEXT = 0 " + 
         "AND WMMLAAIVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID " + 
         "AND COMPOSITE IS NULL) "; 
     
     // LA double branch with no context. DOUBLEVALUE is seventh, hence VALUEINDEX 7, and
     // REPOSITORY_ID is a constant in the last column.
     ReadAllAttributesForLAMemberWithNoContext_3 = " UNION ALL (SELECT  7 as VALUEINDEX,3 as DATATYPE,   " + 
         "WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, ' '  AS STRINGVALUE, 0 INTEGERVALUE, " + 
         "DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE, '' as REPOSITORY_ID  " + 
         "FROM WMMLAATR, WMMLAADVAL " + 
         "WHERE WMMLAADVAL.WMMLAMBR_ID  = ? AND WMMLAADVAL.HAS_CONTEXT = 0 " + 
         "AND WMMLAADVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID " + 
         "AND COMPOSITE IS NULL) "; 
     
     // LA big integer branch with no context. BIGINTVALUE is eighth, hence VALUEINDEX 8, tagged
     // DATATYPE 2.
     ReadAllAttributesForLAMemberWithNoContext_4 = " UNION ALL (SELECT  8 as VALUEINDEX,2 as DATATYPE,   " + 
         "WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, ' '  AS STRINGVALUE, 0 INTEGERVALUE, " + 
         "0.0 AS DOUBLEVALUE, BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE, '' as REPOSITORY_ID  " + 
         "FROM WMMLAATR, WMMLAABVAL " + 
         "WHERE WMMLAABVAL.WMMLAMBR_ID  = ? AND WMMLAABVAL.HAS_CONTEXT = 0 " + 
         "AND WMMLAABVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID " + 
         "AND COMPOSITE IS NULL) "; 

     // LA timestamp branch with no context. TIMESTAMPVALUE is ninth, hence VALUEINDEX 9, and the
     // other columns are constant filler.
     ReadAllAttributesForLAMemberWithNoContext_5 = " UNION ALL (SELECT  9 as VALUEINDEX,4 as DATATYPE,   " + 
         "WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, '' AS STRINGVALUE, 0 as INTEGERVALUE, " + 
         "0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMPVALUE, '' as REPOSITORY_ID  " + 
         "FROM WMMLAATR, WMMLAATVAL " + 
         "WHERE WMMLAATVAL.WMMLAMBR_ID  = ? AND WMMLAATVAL.HAS_CONTEXT = 0 " + 
         "AND WMMLAATVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID " + 
         "AND COMPOSITE IS NULL) "; 

     // LA reference branch. There is no join to any member table: the raw WMMLAMBRREF_EXTID goes
     // into STRINGVALUE and WMMLAMBRREF_RID into the trailing REPOSITORY_ID. VALUEINDEX is -1,
     // which, unlike the other branches, matches no column position. The ORDER BY sorts the whole
     // union by the first branch's alias WMMLAATR_ID.
     ReadAllAttributesForLAMemberWithNoContext_6 = " UNION ALL (SELECT -1  as VALUEINDEX,6 as DATATYPE,  " + 
         "WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, WMMLAARVAL.WMMLAMBRREF_EXTID as STRINGVALUE, " + 
         "0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE, " + 
         "WMMLAARVAL.WMMLAMBRREF_RID as REPOSITORY_ID " + 
         "FROM WMMLAATR, WMMLAARVAL " +
         "WHERE WMMLAARVAL.WMMLAMBR_ID = ? AND WMMLAARVAL.HAS_CONTEXT = 0 " + 
         "AND WMMLAARVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID " +
         "AND COMPOSITE IS NULL) " +
         "ORDER BY WMMLAATR_ID ";

   // Six markers, all bound to the LA member id, one per branch in textual order.
   ReadAllAttributesForLAMemberWithNoContext  = ReadAllAttributesForLAMemberWithNoContext_1 + 
              ReadAllAttributesForLAMemberWithNoContext_2 +
              ReadAllAttributesForLAMemberWithNoContext_3 +
              ReadAllAttributesForLAMemberWithNoContext_4 + 
              ReadAllAttributesForLAMemberWithNoContext_5 + 
              ReadAllAttributesForLAMemberWithNoContext_6;
   

   /*********************************************************************************************/
   /*  Get all attributes with the given context for the input LA member from the WMMLAMBR     */
   /*     table. Union String, Integer, Double, Big Int, Timestamp and member reference         */
   /*     attribute values, ordered by attribute                                                */
   /*********************************************************************************************/ 
                                             
      ReadAllAttributesForLAMemberByContext_1 = " (SELECT  5 as VALUEINDEX, 0 as DATATYPE,  " + 
         "WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, STRINGVALUE, 0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE, '' as REPOSITORY_ID " + 
         "FROM WMMLAATR, WMMLAASVAL " + 
         "WHERE WMMLAASVAL.WMMLAMBR_ID  = ? AND WMMLAASVAL.CONTEXT = ? " + 
         "AND WMMLAASVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID " + 
         "AND COMPOSITE IS NULL) "; 
   
   
     // LA integer branch filtered by context. Each branch binds the LA member id and then the
     // context, giving twelve parameters in the combined query. INTEGERVALUE stays sixth, hence
     // VALUEINDEX 6.
     ReadAllAttributesForLAMemberByContext_2 = " UNION ALL (SELECT  6 as VALUEINDEX, 1 as DATATYPE,  " + 
         "WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, ' '  AS STRINGVALUE, INTEGERVALUE, " + 
         "0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE, '' as REPOSITORY_ID  " + 
         "FROM WMMLAATR, WMMLAAIVAL " + 
         "WHERE WMMLAAIVAL.WMMLAMBR_ID  = ? AND WMMLAAIVAL.CONTEXT = ? " + 
         "AND WMMLAAIVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID " + 
         "AND COMPOSITE IS NULL) "; 

     // LA double branch filtered by context. DOUBLEVALUE is seventh, hence VALUEINDEX 7.
     ReadAllAttributesForLAMemberByContext_3 = " UNION ALL (SELECT  7 as VALUEINDEX, 3 as DATATYPE,  " + 
         "WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, ' '  AS STRINGVALUE, 0 INTEGERVALUE, " + 
         "DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE, '' as REPOSITORY_ID  " + 
         "FROM WMMLAATR, WMMLAADVAL " + 
         "WHERE WMMLAADVAL.WMMLAMBR_ID  = ? AND WMMLAADVAL.CONTEXT = ? " + 
         "AND WMMLAADVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID " + 
         "AND COMPOSITE IS NULL) "; 
   
     // LA big integer branch filtered by context. BIGINTVALUE is eighth, hence VALUEINDEX 8.
     ReadAllAttributesForLAMemberByContext_4 = " UNION ALL (SELECT  8 as VALUEINDEX, 2 as DATATYPE,  " + 
         "WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, ' '  AS STRINGVALUE, 0 AS INTEGERVALUE, " + 
         "0.0 AS DOUBLEVALUE, BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE, '' as REPOSITORY_ID  " + 
         "FROM WMMLAATR, WMMLAABVAL " + 
         "WHERE WMMLAABVAL.WMMLAMBR_ID  = ? AND WMMLAABVAL.CONTEXT = ? " + 
         "AND WMMLAABVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID " + 
         "AND COMPOSITE IS NULL) "; 
   
   
     // LA timestamp branch filtered by context. TIMESTAMPVALUE is ninth, hence VALUEINDEX 9, and
     // the other columns are constant filler.
     ReadAllAttributesForLAMemberByContext_5 = " UNION ALL (SELECT  9 as VALUEINDEX, 4 as DATATYPE,  " + 
         "WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME,  ' ' AS STRINGVALUE, 0 as INTEGERVALUE, " + 
         "0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMPVALUE, '' as REPOSITORY_ID  " + 
         "FROM WMMLAATR, WMMLAATVAL " + 
         "WHERE WMMLAATVAL.WMMLAMBR_ID  = ? AND WMMLAATVAL.CONTEXT = ? " + 
         "AND WMMLAATVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID " + 
         "AND COMPOSITE IS NULL) "; 
     
     // LA reference branch filtered by context. The raw external id and repository id are returned
     // without resolving them to a member. VALUEINDEX is -1, and the query is sorted by attribute
     // id.
     ReadAllAttributesForLAMemberByContext_6 = " UNION ALL (SELECT -1  as VALUEINDEX,6 as DATATYPE,  " + 
         "WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, WMMLAARVAL.WMMLAMBRREF_EXTID as STRINGVALUE, " + 
         "0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE, " + 
         "WMMLAARVAL.WMMLAMBRREF_RID as REPOSITORY_ID " +
         "FROM WMMLAATR, WMMLAARVAL  " +
         "WHERE WMMLAARVAL.WMMLAMBR_ID = ? AND WMMLAARVAL.CONTEXT = ? " +
         "AND WMMLAARVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID " +
         "AND COMPOSITE IS NULL) " +
         "ORDER BY WMMLAATR_ID ";

      // Twelve parameters: the LA member id at odd positions and the context at even positions, in
      // branch order.
      ReadAllAttributesForLAMemberByContext = ReadAllAttributesForLAMemberByContext_1 +
         ReadAllAttributesForLAMemberByContext_2 +
         ReadAllAttributesForLAMemberByContext_3 +
         ReadAllAttributesForLAMemberByContext_4 +
         ReadAllAttributesForLAMemberByContext_5 +
         ReadAllAttributesForLAMemberByContext_6;
    
  /***************************************************************************************************/
  /*  Get all attributes in all contexts for the input LA member from the WMMLAMBR table             */
  /*     Union String, Integer, Double, Big Int, Timestamp and member reference attribute            */
  /*     values, ordered by attribute and context                                                    */
  /***************************************************************************************************/              

     ReadAllAttributesForLAMember_1 = " (SELECT  6 as VALUEINDEX, 0 as DATATYPE,  " + 
         "WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, CONTEXT, STRINGVALUE, 0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE, '' as REPOSITORY_ID  " + 
         "FROM WMMLAATR, WMMLAASVAL " + 
         "WHERE WMMLAASVAL.WMMLAMBR_ID  = ?  " + 
         "AND WMMLAASVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID " + 
         "AND COMPOSITE IS NULL) "; 
   
     // LA variant across all contexts. CONTEXT is inserted fifth, shifting the value columns by
     // one, so INTEGERVALUE is seventh, hence VALUEINDEX 7 instead of 6. There is no context
     // condition, so every non-composite value of the member is returned.
     ReadAllAttributesForLAMember_2 = " UNION ALL (SELECT  7 as VALUEINDEX,1 as DATATYPE,   " + 
         "WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, CONTEXT, ' '  AS STRINGVALUE, INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE, '' as REPOSITORY_ID  " + 
         "FROM WMMLAATR, WMMLAAIVAL " + 
         "WHERE WMMLAAIVAL.WMMLAMBR_ID  = ?  " + 
         "AND WMMLAAIVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID " + 
         "AND COMPOSITE IS NULL) "; 

     // LA double branch across all contexts. DOUBLEVALUE is eighth, hence VALUEINDEX 8.
     ReadAllAttributesForLAMember_3 = " UNION ALL (SELECT  8 as VALUEINDEX,3 as DATATYPE,   " + 
         "WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, CONTEXT, ' '  AS STRINGVALUE, 0 INTEGERVALUE, " + 
         "DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE, '' as REPOSITORY_ID  " + 
         "FROM WMMLAATR, WMMLAADVAL " + 
         "WHERE WMMLAADVAL.WMMLAMBR_ID  = ? " + 
         "AND WMMLAADVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID " + 
         "AND COMPOSITE IS NULL) "; 

     // LA big integer branch across all contexts. BIGINTVALUE is ninth, hence VALUEINDEX 9.
     ReadAllAttributesForLAMember_4 = " UNION ALL (SELECT  9 as VALUEINDEX,2 as DATATYPE,   " + 
         "WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, CONTEXT, ' '  AS STRINGVALUE, 0 INTEGERVALUE, " + 
         "0.0 AS DOUBLEVALUE, BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE, '' as REPOSITORY_ID  " + 
         "FROM WMMLAATR, WMMLAABVAL " + 
         "WHERE WMMLAABVAL.WMMLAMBR_ID  = ?  " + 
         "AND WMMLAABVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID " + 
         "AND COMPOSITE IS NULL) "; 

     // LA timestamp branch across all contexts. TIMESTAMPVALUE is tenth, hence VALUEINDEX 10.
     ReadAllAttributesForLAMember_5 = " UNION ALL (SELECT  10 as VALUEINDEX,4 as DATATYPE,   " + 
         "WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, CONTEXT, ' ' AS STRINGVALUE, 0 as INTEGERVALUE, " + 
         "0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMPVALUE, '' as REPOSITORY_ID  " + 
         "FROM WMMLAATR, WMMLAATVAL " + 
         "WHERE WMMLAATVAL.WMMLAMBR_ID  = ? " + 
         "AND WMMLAATVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID " + 
         "AND COMPOSITE IS NULL) "; 

     // LA reference branch across all contexts. VALUEINDEX stays -1 and does not shift with
     // CONTEXT. ORDER BY WMMLAATR_ID, CONTEXT groups an attribute's values and orders them by
     // context, with no guaranteed order among ties.
     ReadAllAttributesForLAMember_6 = " UNION ALL (SELECT -1  as VALUEINDEX,6 as DATATYPE,  " + 
         "WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, CONTEXT, WMMLAARVAL.WMMLAMBRREF_EXTID as STRINGVALUE, " + 
         "0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE, " + 
         "WMMLAARVAL.WMMLAMBRREF_RID as REPOSITORY_ID " + 
         "FROM WMMLAATR, WMMLAARVAL " +
         "WHERE WMMLAARVAL.WMMLAMBR_ID = ? " +
         "AND WMMLAARVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID " +
         "AND COMPOSITE IS NULL) " + 
         "ORDER BY WMMLAATR_ID, CONTEXT ";

   // Six markers, each bound to the LA member id. No context is bound.
   ReadAllAttributesForLAMember = ReadAllAttributesForLAMember_1 + 
              ReadAllAttributesForLAMember_2 + 
              ReadAllAttributesForLAMember_3 + 
              ReadAllAttributesForLAMember_4 + 
              ReadAllAttributesForLAMember_5 + 
              ReadAllAttributesForLAMember_6;


   /*****************************************************************************/
   /*  Get the specified members and their attribute values from the           */
   /*     WMMDBMBR table                                                        */
   /*****************************************************************************/                         

   findSpecifiedMembers =
   
         "SELECT -100  as VALUEINDEX, 0 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, "+
         "MEMBER_DN, MEMBER_UNIQUE_ID, MEMBER_TYPE, 0 as WMMDBATR_ID, '' as NAME, " +
         "'' as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE "+
         "FROM WMMDBMBR " +
         "WHERE 1=1 ";
     
         
   // The findSpecified strings carry no ? markers and no ORDER BY, and they are not combined into
   // a union here. Each ends in a join condition without a trailing space, so any appended filter
   // must begin with a space. The member-only query above ends in WHERE 1=1, returns VALUEINDEX
   // -100 rows with no attribute data, and accepts appended AND conditions. This string
   // inner-joins member, attribute and string value tables, giving one row per string value with
   // the member columns repeated. STRINGVALUE is ninth, hence VALUEINDEX 9. There is no
   // HAS_CONTEXT or COMPOSITE filter.
   findSpecifiedStringAttributesForMembers = 
      "SELECT 9  as VALUEINDEX, 0 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, "+
      "MEMBER_DN, MEMBER_UNIQUE_ID, MEMBER_TYPE, WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, "+
      "NAME, STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE  "+
      "FROM WMMDBATR, WMMDBASVAL, WMMDBMBR " +
      "WHERE WMMDBMBR.WMMDBMBR_ID = WMMDBASVAL.WMMDBMBR_ID " +
      "AND WMMDBASVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID";
  
   // Integer values for members. The select list mirrors the string query, so INTEGERVALUE is
   // tenth, hence VALUEINDEX 10. A member with no integer values yields no rows here, because all
   // the joins are inner.
   findSpecifiedIntegerAttributesForMembers =
      "SELECT 10  as VALUEINDEX, 1 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, "+
      "MEMBER_DN, MEMBER_UNIQUE_ID, MEMBER_TYPE, WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, "+
      "NAME, '' as STRINGVALUE, INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE  "+
      "FROM WMMDBATR, WMMDBAIVAL, WMMDBMBR " +
      "WHERE WMMDBMBR.WMMDBMBR_ID = WMMDBAIVAL.WMMDBMBR_ID " + 
      "AND WMMDBAIVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID";
      
   // Double values for members. DOUBLEVALUE is eleventh, hence VALUEINDEX 11, tagged DATATYPE 3.
   findSpecifiedDoubleAttributesForMembers = 
      "SELECT 11 as VALUEINDEX, 3 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, "+
      "MEMBER_DN, MEMBER_UNIQUE_ID, MEMBER_TYPE, WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, "+
      "NAME, '' as STRINGVALUE, 0 as INTEGERVALUE, DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE  "+
      "FROM WMMDBATR, WMMDBADVAL, WMMDBMBR " +
      "WHERE WMMDBMBR.WMMDBMBR_ID = WMMDBADVAL.WMMDBMBR_ID " + 
      "AND WMMDBADVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID";
      
   // Big integer values for members. BIGINTVALUE is twelfth, hence VALUEINDEX 12, tagged DATATYPE
   // 2.
   findSpecifiedBigIntAttributesForMembers =
      "SELECT 12 as VALUEINDEX, 2 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, "+
      "MEMBER_DN, MEMBER_UNIQUE_ID, MEMBER_TYPE, WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, "+
      "NAME, '' as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE  "+
      "FROM WMMDBATR, WMMDBABVAL, WMMDBMBR " +
      "WHERE WMMDBMBR.WMMDBMBR_ID = WMMDBABVAL.WMMDBMBR_ID " +
      "AND WMMDBABVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID";

      
  // Reference values resolved to DNs. REFMBR is a second copy of WMMDBMBR, joined on
  // MEMBER_UNIQUE_ID. Because this is an inner join, a reference whose external id matches no
  // member is dropped, unlike the LEFT JOIN in the ReadAll queries. Columns four and five carry
  // the reference's external id and repository id instead of the owner's DN and unique id, but
  // STRINGVALUE stays ninth, so VALUEINDEX 9 still holds.
  findSpecifiedMemberReferenceDNAttributesForMembers = 
         "SELECT 9  as VALUEINDEX, 6 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, "+
         "WMMDBARVAL.WMMDBMBRREF_EXTID as MEMBER_EXTID, WMMDBARVAL.WMMDBMBRREF_RID as REPOSITORY_ID, "+
         "WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, "+
         "WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, "+
         "NAME, REFMBR.MEMBER_DN as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE "+
         "FROM WMMDBATR, WMMDBARVAL, WMMDBMBR, WMMDBMBR REFMBR "+
         "WHERE WMMDBMBR.WMMDBMBR_ID = WMMDBARVAL.WMMDBMBR_ID " +
         "AND WMMDBARVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID "+
         "AND WMMDBARVAL.WMMDBMBRREF_EXTID = REFMBR.MEMBER_UNIQUE_ID"; 

   // Same join as the DN query, but STRINGVALUE holds the referenced member's unique id. This
   // variant also adds HAS_CONTEXT = 0, keeping only context-free reference values; the DN query
   // has no such filter.
   findSpecifiedMemberReferenceUIDAttributesForMembers = 
         "SELECT 9  as VALUEINDEX, 6 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, "+
         "WMMDBARVAL.WMMDBMBRREF_EXTID as MEMBER_EXTID, WMMDBARVAL.WMMDBMBRREF_RID as REPOSITORY_ID, "+
         "WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, "+
         "WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, "+
         "NAME, REFMBR.MEMBER_UNIQUE_ID as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE  "+
         "FROM WMMDBATR, WMMDBARVAL, WMMDBMBR, WMMDBMBR REFMBR "+
         "WHERE WMMDBMBR.WMMDBMBR_ID = WMMDBARVAL.WMMDBMBR_ID "+
         "AND WMMDBARVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID "+
         "AND WMMDBARVAL.WMMDBMBRREF_EXTID = REFMBR.MEMBER_UNIQUE_ID " + 
         "AND WMMDBARVAL.HAS_CONTEXT = 0";
  
   /*****************************************************************************/
   /*  Get the specified LA members and their attribute values from the        */
   /*     WMMLAMBR table                                                        */
   /*****************************************************************************/

   findSpecifiedLAMembers =
   
         "SELECT -100  as VALUEINDEX, 0 as DATATYPE, WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, "+
         "MEMBER_TYPE, ALPHANUM_EXTID,REPOSITORY_ID, 0 as WMMLAATR_ID, '' as NAME, " +
         "'' as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE, "+
         "'' as REF_EXTID, '' as REF_REPOSITORYID  "+
         "FROM WMMLAMBR, WMMLAEXTID WHERE WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";
         
   // LA string values. The extra inner join to WMMLAEXTID on the member id repeats each value once
   // per external id row of that member, and drops members that have none. Position count:
   // VALUEINDEX, DATATYPE, WMMLAMBR_ID, MEMBER_TYPE, ALPHANUM_EXTID, REPOSITORY_ID, WMMLAATR_ID
   // and NAME precede STRINGVALUE, which is ninth, hence VALUEINDEX 9. REF_EXTID and
   // REF_REPOSITORYID are constant filler, giving 15 columns like the reference query below.
   findSpecifiedStringAttributesForLAMembers =
      "SELECT 9  as VALUEINDEX, 0 as DATATYPE, WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, "+
      "MEMBER_TYPE, ALPHANUM_EXTID, REPOSITORY_ID, WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE, '' as REF_EXTID, '' as REF_REPOSITORYID  "+
      "FROM WMMLAATR, WMMLAASVAL, WMMLAMBR, WMMLAEXTID WHERE WMMLAMBR.WMMLAMBR_ID = WMMLAASVAL.WMMLAMBR_ID "+
      "AND WMMLAASVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "+
      "AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID"; 
      
   // LA integer values. INTEGERVALUE is tenth, hence VALUEINDEX 10, with the same external id join
   // and the same 15 columns.
   findSpecifiedIntegerAttributesForLAMembers =
         "SELECT 10  as VALUEINDEX,1 as DATATYPE,  WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, "+
         "MEMBER_TYPE, ALPHANUM_EXTID, REPOSITORY_ID, WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, '' as STRINGVALUE, INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE, '' as REF_EXTID, '' as REF_REPOSITORYID  "+
         "FROM WMMLAATR, WMMLAAIVAL, WMMLAMBR, WMMLAEXTID WHERE WMMLAMBR.WMMLAMBR_ID = WMMLAAIVAL.WMMLAMBR_ID "+
         "AND WMMLAAIVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "+
         "AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";
         
   // LA double values. DOUBLEVALUE is eleventh, hence VALUEINDEX 11, tagged DATATYPE 3.
   findSpecifiedDoubleAttributesForLAMembers =
      "SELECT 11 as VALUEINDEX,3 as DATATYPE,  WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, "+
      "MEMBER_TYPE, ALPHANUM_EXTID, REPOSITORY_ID, WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, '' as STRINGVALUE, 0 as INTEGERVALUE, DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE, '' as REF_EXTID, '' as REF_REPOSITORYID  " +
      "FROM WMMLAATR, WMMLAADVAL, WMMLAMBR, WMMLAEXTID WHERE WMMLAMBR.WMMLAMBR_ID = WMMLAADVAL.WMMLAMBR_ID "+
      "AND WMMLAADVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "+
      "AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";
      
   // LA big integer values. BIGINTVALUE is twelfth, hence VALUEINDEX 12, tagged DATATYPE 2.
   findSpecifiedBigIntAttributesForLAMembers =
         "SELECT 12 as VALUEINDEX,2 as DATATYPE,  WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, "+
         "MEMBER_TYPE, ALPHANUM_EXTID, REPOSITORY_ID, WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, '' as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE, '' as REF_EXTID, '' as REF_REPOSITORYID  "+
         "FROM WMMLAATR, WMMLAABVAL, WMMLAMBR, WMMLAEXTID WHERE WMMLAMBR.WMMLAMBR_ID = WMMLAABVAL.WMMLAMBR_ID "+
         "AND WMMLAABVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "+
         "AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";
      
      
   // LA reference values. STRINGVALUE is an empty constant and VALUEINDEX is -1. The reference
   // target is returned only in the last two columns, REF_EXTID and REF_REPOSITORYID, with no join
   // that resolves it to a member. The 15 columns keep the same order as the other LA
   // specified-attribute queries.
   findSpecifiedMemberReferenceAttributesForLAMembers = 
         "SELECT -1  as VALUEINDEX,6 as DATATYPE,  WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, "+
         "WMMLAMBR.MEMBER_TYPE as MEMBER_TYPE, WMMLAEXTID.ALPHANUM_EXTID as ALPHANUM_EXTID, "+
         "WMMLAEXTID.REPOSITORY_ID as REPOSITORY_ID, "+
         "WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, ''as STRINGVALUE, 0 as INTEGERVALUE, "+
         "6 as DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE, "+
         "WMMLAARVAL.WMMLAMBRREF_EXTID as REF_EXTID, WMMLAARVAL.WMMLAMBRREF_RID as REF_REPOSITORYID  "+
         "FROM WMMLAATR, WMMLAARVAL, WMMLAMBR, WMMLAEXTID WHERE WMMLAMBR.WMMLAMBR_ID = WMMLAARVAL.WMMLAMBR_ID "+
         "AND WMMLAARVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "+
         "AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";         
          

   /**********************************************************************************************************/
   /* Get the composite attributes of the members and all the composite attribute values                    */
   /**********************************************************************************************************/                         

   findCompositeAttributesForMembers = 
    "SELECT -100 as VALUEINDEX, 0 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, "+
    "WMMDBMBR.MEMBER_DN as MEMBER_DN, WMMDBMBR.MEMBER_UNIQUE_ID as MEMBER_UNIQUE_ID, WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, "+
    "WMMDBACMPV.WMMDBACMPV_ID, COMPOSITE.WMMDBATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, WMMDBATR.WMMDBATR_ID, " +
    "WMMDBACMPV.COMPOSITE_ID, WMMDBATR.NAME, '' as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE  "+
    "FROM WMMDBATR, WMMDBACMPV CHILD, WMMDBMBR, WMMDBACMPV, WMMDBATR COMPOSITE "+
    "WHERE WMMDBACMPV.WMMDBACMPV_ID = CHILD.COMPOSITE_ID "+
    "AND WMMDBATR.WMMDBATR_ID = CHILD.WMMDBATR_ID "+
    "AND COMPOSITE.WMMDBATR_ID = WMMDBACMPV.WMMDBATR_ID "+
    "AND WMMDBACMPV.WMMDBMBR_ID = WMMDBMBR.WMMDBMBR_ID";
   
   // The composite structure query above joins WMMDBACMPV to itself through CHILD.COMPOSITE_ID. It
   // returns VALUEINDEX -100 rows, one per child composite instance, with no values. Value queries
   // like this one link a value row to its composite instance through the value table's COMPOSITE
   // column. WMMDBATR is read twice: as COMPOSITE for COMP_ID and COMP_NAME, and plainly for the
   // part attribute. Values whose COMPOSITE is null never match. STRINGVALUE is thirteenth, hence
   // VALUEINDEX 13. The tab before the number is only whitespace to SQL.
   findStringCompositeAttributesForMembers = 
      "SELECT \t13 as VALUEINDEX, 0 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, "+
      "WMMDBMBR.MEMBER_DN as MEMBER_DN, WMMDBMBR.MEMBER_UNIQUE_ID as MEMBER_UNIQUE_ID, WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, " +
      "WMMDBACMPV.WMMDBACMPV_ID, COMPOSITE.WMMDBATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, WMMDBATR.WMMDBATR_ID, " +
      "WMMDBACMPV.COMPOSITE_ID, WMMDBATR.NAME, WMMDBASVAL.STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE  "+
      "FROM WMMDBASVAL, WMMDBATR, WMMDBACMPV, WMMDBMBR, WMMDBATR COMPOSITE "+
      "WHERE WMMDBASVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID "+
      "AND WMMDBACMPV.WMMDBACMPV_ID = WMMDBASVAL.COMPOSITE "+
      "AND COMPOSITE.WMMDBATR_ID = WMMDBACMPV.WMMDBATR_ID "+
      "AND WMMDBASVAL.WMMDBMBR_ID = WMMDBMBR.WMMDBMBR_ID";
   
   // Integer parts of composites. This uses the same join chain through the COMPOSITE column, with
   // INTEGERVALUE fourteenth, hence VALUEINDEX 14.
   findIntegerCompositeAttributesForMembers = 
      "SELECT \t14 as VALUEINDEX, 1 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, "+
      "WMMDBMBR.MEMBER_DN as MEMBER_DN, WMMDBMBR.MEMBER_UNIQUE_ID as MEMBER_UNIQUE_ID, WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, " +
      "WMMDBACMPV.WMMDBACMPV_ID, COMPOSITE.WMMDBATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, WMMDBATR.WMMDBATR_ID, " +
      "WMMDBACMPV.COMPOSITE_ID, WMMDBATR.NAME, '' as STRINGVALUE, WMMDBAIVAL.INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE  "+
      "FROM WMMDBAIVAL, WMMDBATR, WMMDBACMPV, WMMDBMBR, WMMDBATR COMPOSITE "+
      "WHERE WMMDBAIVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID "+
      "AND WMMDBACMPV.WMMDBACMPV_ID = WMMDBAIVAL.COMPOSITE "+
      "AND COMPOSITE.WMMDBATR_ID = WMMDBACMPV.WMMDBATR_ID "+
      "AND WMMDBAIVAL.WMMDBMBR_ID = WMMDBMBR.WMMDBMBR_ID";
      
   // Double parts of composites. DOUBLEVALUE is fifteenth, hence VALUEINDEX 15, tagged DATATYPE 3.
   findDoubleCompositeAttributesForMembers = 
      "SELECT \t15 as VALUEINDEX, 3 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, "+
      "WMMDBMBR.MEMBER_DN as MEMBER_DN, WMMDBMBR.MEMBER_UNIQUE_ID as MEMBER_UNIQUE_ID, WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, " +
      "WMMDBACMPV.WMMDBACMPV_ID, COMPOSITE.WMMDBATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, WMMDBATR.WMMDBATR_ID, " +
      "WMMDBACMPV.COMPOSITE_ID, WMMDBATR.NAME, '' as STRINGVALUE, 0 as INTEGERVALUE, WMMDBADVAL.DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE  "+
      "FROM WMMDBADVAL, WMMDBATR, WMMDBACMPV, WMMDBMBR, WMMDBATR COMPOSITE "+
      "WHERE WMMDBADVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID "+
      "AND WMMDBACMPV.WMMDBACMPV_ID = WMMDBADVAL.COMPOSITE "+
      "AND COMPOSITE.WMMDBATR_ID = WMMDBACMPV.WMMDBATR_ID "+
      "AND WMMDBADVAL.WMMDBMBR_ID = WMMDBMBR.WMMDBMBR_ID";
        
   // Big integer parts of composites. BIGINTVALUE is sixteenth, hence VALUEINDEX 16, tagged
   // DATATYPE 2.
   findBigIntCompositeAttributesForMembers = 
      "SELECT \t16 as VALUEINDEX, 2 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, "+
      "WMMDBMBR.MEMBER_DN as MEMBER_DN, WMMDBMBR.MEMBER_UNIQUE_ID as MEMBER_UNIQUE_ID, WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, " +
      "WMMDBACMPV.WMMDBACMPV_ID, COMPOSITE.WMMDBATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, WMMDBATR.WMMDBATR_ID, " +
      "WMMDBACMPV.COMPOSITE_ID, WMMDBATR.NAME, '' as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, WMMDBABVAL.BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE  "+
      "FROM WMMDBABVAL, WMMDBATR, WMMDBACMPV, WMMDBMBR, WMMDBATR COMPOSITE "+
      "WHERE WMMDBABVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID "+
      "AND WMMDBACMPV.WMMDBACMPV_ID = WMMDBABVAL.COMPOSITE "+
      "AND COMPOSITE.WMMDBATR_ID = WMMDBACMPV.WMMDBATR_ID "+
      "AND WMMDBABVAL.WMMDBMBR_ID = WMMDBMBR.WMMDBMBR_ID";          
   
   // Reference parts of composites, resolved to DNs through REFMBR by an inner join, so unresolved
   // references are dropped. Columns four and five hold the reference's external id and repository
   // id instead of the owner's DN and unique id. STRINGVALUE is still thirteenth, so VALUEINDEX is
   // 13, like the string parts.
   findMemberReferenceDNCompositeAttributesForMembers = 
         "SELECT \t13 as VALUEINDEX, 6 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, "+
         "WMMDBARVAL.WMMDBMBRREF_EXTID as MEMBER_EXTID, WMMDBARVAL.WMMDBMBRREF_RID as REPOSITORY_ID, "+
         "WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, "+
         "WMMDBACMPV.WMMDBACMPV_ID, COMPOSITE.WMMDBATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, "+
         "WMMDBATR.WMMDBATR_ID, WMMDBACMPV.COMPOSITE_ID, WMMDBATR.NAME, REFMBR.MEMBER_DN as STRINGVALUE, "+
         "0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE  "+
         "FROM WMMDBARVAL, WMMDBATR, WMMDBACMPV, WMMDBMBR, WMMDBATR COMPOSITE, WMMDBMBR REFMBR "+
         "WHERE WMMDBARVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID "+
         "AND WMMDBACMPV.WMMDBACMPV_ID = WMMDBARVAL.COMPOSITE "+
         "AND COMPOSITE.WMMDBATR_ID = WMMDBACMPV.WMMDBATR_ID "+
         "AND WMMDBARVAL.WMMDBMBR_ID = WMMDBMBR.WMMDBMBR_ID " + 
         " AND WMMDBARVAL.WMMDBMBRREF_EXTID = REFMBR.MEMBER_UNIQUE_ID";
          
   // Same as the DN variant, but STRINGVALUE holds the referenced member's unique id. Unlike the
   // non-composite unique-id query, there is no HAS_CONTEXT filter here.
   findMemberReferenceUIDCompositeAttributesForMembers = 
         "SELECT \t13 as VALUEINDEX, 6 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, "+
         "WMMDBARVAL.WMMDBMBRREF_EXTID as MEMBER_EXTID, WMMDBARVAL.WMMDBMBRREF_RID as REPOSITORY_ID, "+
         "WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, "+
         "WMMDBACMPV.WMMDBACMPV_ID, COMPOSITE.WMMDBATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, "+
         "WMMDBATR.WMMDBATR_ID, WMMDBACMPV.COMPOSITE_ID, WMMDBATR.NAME, REFMBR.MEMBER_UNIQUE_ID as STRINGVALUE, "+
         "0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE  "+
         "FROM WMMDBARVAL, WMMDBATR, WMMDBACMPV, WMMDBMBR, WMMDBATR COMPOSITE, WMMDBMBR REFMBR "+
         "WHERE WMMDBARVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID "+
         "AND WMMDBACMPV.WMMDBACMPV_ID = WMMDBARVAL.COMPOSITE "+
         "AND COMPOSITE.WMMDBATR_ID = WMMDBACMPV.WMMDBATR_ID "+
         "AND WMMDBARVAL.WMMDBMBR_ID = WMMDBMBR.WMMDBMBR_ID " + 
         " AND WMMDBARVAL.WMMDBMBRREF_EXTID = REFMBR.MEMBER_UNIQUE_ID";
          
         
   /******************************************************************************************************/
   /* Get the composite attribute values of the LA members                                              */
   /******************************************************************************************************/                         
    
   findStringCompositeAttributesForLAMembers = 
      "SELECT 13 as VALUEINDEX, 0 as DATATYPE, WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, "+
      "MEMBER_TYPE, ALPHANUM_EXTID, REPOSITORY_ID, WMMLAACMPV.WMMLAACMPV_ID, "+
      "COMPOSITE.WMMLAATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, WMMLAATR.WMMLAATR_ID, " +
      "WMMLAACMPV.COMPOSITE_ID, WMMLAATR.NAME, WMMLAASVAL.STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE, '' as REF_EXTID, '' as REF_REPOSID  "+
      "FROM WMMLAASVAL, WMMLAATR, WMMLAACMPV, WMMLAMBR, WMMLAATR COMPOSITE, WMMLAEXTID "+
      "WHERE WMMLAASVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "+
      "AND WMMLAACMPV.WMMLAACMPV_ID = WMMLAASVAL.COMPOSITE "+
      "AND COMPOSITE.WMMLAATR_ID = WMMLAACMPV.WMMLAATR_ID "+
      "AND WMMLAASVAL.WMMLAMBR_ID = WMMLAMBR.WMMLAMBR_ID "+
      "AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";
      
   // LA integer parts of composites. The WMMLAEXTID join repeats each value per external id of its
   // member. With MEMBER_TYPE, ALPHANUM_EXTID and REPOSITORY_ID in columns four to six,
   // INTEGERVALUE is fourteenth, hence VALUEINDEX 14.
   findIntegerCompositeAttributesForLAMembers = 
         "SELECT 14 as VALUEINDEX, 1 as DATATYPE, WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, "+
         "MEMBER_TYPE, ALPHANUM_EXTID, REPOSITORY_ID, WMMLAACMPV.WMMLAACMPV_ID, "+
         "COMPOSITE.WMMLAATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, WMMLAATR.WMMLAATR_ID, " +
         "WMMLAACMPV.COMPOSITE_ID, WMMLAATR.NAME, '' as STRINGVALUE, WMMLAAIVAL.INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE, '' as REF_EXTID, '' as REF_REPOSID  "+
         "FROM WMMLAAIVAL, WMMLAATR, WMMLAACMPV, WMMLAMBR, WMMLAATR COMPOSITE, WMMLAEXTID "+
         "WHERE WMMLAAIVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "+
         "AND WMMLAACMPV.WMMLAACMPV_ID = WMMLAAIVAL.COMPOSITE "+
         "AND COMPOSITE.WMMLAATR_ID = WMMLAACMPV.WMMLAATR_ID "+
         "AND WMMLAAIVAL.WMMLAMBR_ID = WMMLAMBR.WMMLAMBR_ID "+
         "AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";
         
   // LA double parts of composites. DOUBLEVALUE is fifteenth, hence VALUEINDEX 15. The trailing
   // reference columns are constants.
   findDoubleCompositeAttributesForLAMembers = 
      "SELECT 15 as VALUEINDEX, 3 as DATATYPE, WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, "+
      "MEMBER_TYPE, ALPHANUM_EXTID, REPOSITORY_ID, WMMLAACMPV.WMMLAACMPV_ID, "+
      "COMPOSITE.WMMLAATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, WMMLAATR.WMMLAATR_ID, " +
      "WMMLAACMPV.COMPOSITE_ID, WMMLAATR.NAME, '' as STRINGVALUE, 0 as INTEGERVALUE, WMMLAADVAL.DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE, '' as REF_EXTID, '' as REF_REPOSID  "+
      "FROM WMMLAADVAL, WMMLAATR, WMMLAACMPV, WMMLAMBR, WMMLAATR COMPOSITE, WMMLAEXTID "+
      "WHERE WMMLAADVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "+
      "AND WMMLAACMPV.WMMLAACMPV_ID = WMMLAADVAL.COMPOSITE "+
      "AND COMPOSITE.WMMLAATR_ID = WMMLAACMPV.WMMLAATR_ID "+
      "AND WMMLAADVAL.WMMLAMBR_ID = WMMLAMBR.WMMLAMBR_ID "+
      "AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";
      
   // LA big integer parts of composites. BIGINTVALUE is sixteenth, hence VALUEINDEX 16.
   findBigIntCompositeAttributesForLAMembers = 
      "SELECT 16 as VALUEINDEX, 2 as DATATYPE, WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, "+
      "MEMBER_TYPE, ALPHANUM_EXTID, REPOSITORY_ID, WMMLAACMPV.WMMLAACMPV_ID, "+
      "COMPOSITE.WMMLAATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, WMMLAATR.WMMLAATR_ID, " +
      "WMMLAACMPV.COMPOSITE_ID, WMMLAATR.NAME, '' as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, WMMLAABVAL.BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE, '' as REF_EXTID, '' as REF_REPOSID  "+
      "FROM WMMLAABVAL, WMMLAATR, WMMLAACMPV, WMMLAMBR, WMMLAATR COMPOSITE, WMMLAEXTID "+
      "WHERE WMMLAABVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "+
      "AND WMMLAACMPV.WMMLAACMPV_ID = WMMLAABVAL.COMPOSITE "+
      "AND COMPOSITE.WMMLAATR_ID = WMMLAACMPV.WMMLAATR_ID "+
      "AND WMMLAABVAL.WMMLAMBR_ID = WMMLAMBR.WMMLAMBR_ID "+
      "AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";

   // LA reference parts of composites. VALUEINDEX is -1 and STRINGVALUE is empty, and the target
   // comes back unresolved in REF_EXTID and REF_REPOSID. That trailing alias is REF_REPOSID, as in
   // the other LA composite queries, while the non-composite LA queries use REF_REPOSITORYID.
   findMemberReferenceCompositeAttributesForLAMembers = 
         "SELECT -1 as VALUEINDEX, 6 as DATATYPE, WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, "+
         "MEMBER_TYPE, ALPHANUM_EXTID, REPOSITORY_ID, WMMLAACMPV.WMMLAACMPV_ID, "+
         "COMPOSITE.WMMLAATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, WMMLAATR.WMMLAATR_ID, " +
         "WMMLAACMPV.COMPOSITE_ID, WMMLAATR.NAME, '' as STRINGVALUE, "+
         "0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE, "+
         "WMMLAMBRREF_EXTID as REF_EXTID, WMMLAMBRREF_RID as REF_REPOSID  "+
         "FROM WMMLAARVAL, WMMLAATR, WMMLAACMPV, WMMLAMBR, WMMLAATR COMPOSITE, WMMLAEXTID "+
         "WHERE WMMLAARVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "+
         "AND WMMLAACMPV.WMMLAACMPV_ID = WMMLAARVAL.COMPOSITE "+
         "AND COMPOSITE.WMMLAATR_ID = WMMLAACMPV.WMMLAATR_ID "+
         "AND WMMLAARVAL.WMMLAMBR_ID = WMMLAMBR.WMMLAMBR_ID "+
         " AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";

   // Reference values for members without resolving the target. The raw WMMDBMBRREF_EXTID goes
   // into STRINGVALUE, ninth, hence VALUEINDEX 9. This keeps the owner's DN and unique id in
   // columns four and five, whereas the DN and unique-id variants put the reference's ids there.
   // No repository id is returned.
   findSpecifiedMemberReferenceAttributesForMembers = 
         "SELECT 9  as VALUEINDEX, 6 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, "+
         "MEMBER_DN, MEMBER_UNIQUE_ID, MEMBER_TYPE, WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, "+
         "NAME, WMMDBARVAL.WMMDBMBRREF_EXTID as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE  "+
         "FROM WMMDBATR, WMMDBARVAL, WMMDBMBR " +
         "WHERE WMMDBMBR.WMMDBMBR_ID = WMMDBARVAL.WMMDBMBR_ID " +
         "AND WMMDBARVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID";
                                                                         
   // The ORDER BY fragment starts with a space, so it can be appended directly to a query string
   // that ends without one. Its columns are qualified by table name, so it works only after a
   // query whose FROM clause names WMMDBMBR, WMMDBACMPV and WMMDBATR unaliased, as the member
   // composite queries above do. Sorting by member, composite instance, parent composite and
   // attribute keeps each composite's parts together.
   findCompositeAttributeOrderBy = " ORDER BY WMMDBMBR.WMMDBMBR_ID, WMMDBACMPV.WMMDBACMPV_ID, "+
                           "\tWMMDBACMPV.COMPOSITE_ID, "+
                           "\tWMMDBATR.WMMDBATR_ID ";
                                 
   // LA counterpart, qualified with WMMLAMBR, WMMLAACMPV and WMMLAATR, which the LA composite
   // queries above name unaliased in their FROM clauses. The tabs are only whitespace.
   findLACompositeAttributeOrderBy = " ORDER BY WMMLAMBR.WMMLAMBR_ID, WMMLAACMPV.WMMLAACMPV_ID, "+
                           "\tWMMLAACMPV.COMPOSITE_ID, "+
                           "\tWMMLAATR.WMMLAATR_ID ";       
        
   // The first sort key comes from WMMDBACVAL. None of the queries in this class names that table,
   // so this fragment works only after a query whose FROM clause includes WMMDBACVAL together with
   // WMMDBACMPV and WMMDBATR.
   findCompositeObjectAttributeOrderBy = " ORDER BY WMMDBACVAL.WMMDBMBR_ID, WMMDBACMPV.WMMDBACMPV_ID, "+
                           "\tWMMDBACMPV.COMPOSITE_ID, "+
                           "\tWMMDBATR.WMMDBATR_ID ";
}
}
