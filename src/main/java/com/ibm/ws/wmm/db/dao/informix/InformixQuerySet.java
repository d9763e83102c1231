/*
 * Supplies Informix-dialect SQL text for reading member and LA-member attributes, by assigning
 * strings to fields inherited from QueryString inside the constructor, so the Informix values
 * exist only once construction has finished. Each multi-type read is six parenthesised SELECT
 * branches, one per value table, joined with UNION ALL into a combined field, with one trailing
 * ORDER BY that sorts the whole union. In every query, VALUEINDEX equals the 1-based position of
 * the column that holds the row's real value, and DATATYPE tags the value table the row came from.
 * The constructor assigns the six per-member read queries and findCompositeAttributeOrderBy twice,
 * and the later assignment is what each field keeps. Four recursive WITH queries, held in instance
 * fields, walk WMMMBRREL upward or downward from a single member.
 */
package com.ibm.ws.wmm.db.dao.informix;

import com.ibm.ws.wmm.db.dao.QueryString;

/*
 * This class offers Informix specific alternatives
 * to the default queries used by the DAOs to retrieve
 * data. Only the query strings are affected.
 */
public class InformixQuerySet extends QueryString {
  
    /**
     * Recursive query returning the DNs of all ancestors of a member.
     */
    String findAncestorMemberDNs =
      " WITH RPL ( ANCESTOR_ID ) AS ( SELECT ROOT.ANCESTOR_ID "
          + "FROM WMMMBRREL ROOT "
          + "WHERE ROOT.DESCENDANT_ID = ?  "
          + "UNION ALL SELECT CHILD.ANCESTOR_ID "
          + "FROM RPL PARENT, WMMMBRREL CHILD "
          + "WHERE PARENT.ANCESTOR_ID = CHILD.DESCENDANT_ID )"
          + "SELECT DISTINCT WMMDBMBR.MEMBER_DN "
          + "FROM RPL, WMMDBMBR  "
          + "WHERE WMMDBMBR.WMMDBMBR_ID = RPL.ANCESTOR_ID ";
    
    
    /**
     * Recursive query returning the unique ids of all ancestors of a member.
     */
    String findAncestorMemberUniqueIds =
      " WITH RPL ( ANCESTOR_ID ) AS ( SELECT ROOT.ANCESTOR_ID "
          + "FROM WMMMBRREL ROOT "
          + "WHERE ROOT.DESCENDANT_ID = ?  "
          + "UNION ALL SELECT CHILD.ANCESTOR_ID "
          + "FROM RPL PARENT, WMMMBRREL CHILD "
          + "WHERE PARENT.ANCESTOR_ID = CHILD.DESCENDANT_ID )"
          + "SELECT DISTINCT WMMDBMBR.MEMBER_UNIQUE_ID "
          + "FROM RPL, WMMDBMBR  "
          + "WHERE WMMDBMBR.WMMDBMBR_ID = RPL.ANCESTOR_ID ";
    
    
    /**
     * Recursive query returning the DNs of all descendants of a member.
     */
    String findDescendantMemberDNs =
      " WITH RPL ( DESCENDANT_ID ) AS ( SELECT ROOT.DESCENDANT_ID "
          + "FROM WMMMBRREL ROOT "
          + "WHERE ROOT.ANCESTOR_ID = ?  "
          + "UNION ALL SELECT CHILD.DESCENDANT_ID "
          + "FROM RPL PARENT, WMMMBRREL CHILD "
          + "WHERE PARENT.DESCENDANT_ID = CHILD.ANCESTOR_ID )"
          + "SELECT DISTINCT WMMDBMBR.MEMBER_DN "
          + "FROM RPL, WMMDBMBR  "
          + "WHERE WMMDBMBR.WMMDBMBR_ID = RPL.DESCENDANT_ID ";
    
     
    /**
     * Recursive query returning the unique ids of all descendants of a member.
     */
    String findDescendantMemberUniqueIds =
      " WITH RPL ( DESCENDANT_ID ) AS ( SELECT ROOT.DESCENDANT_ID "
          + "FROM WMMMBRREL ROOT "
          + "WHERE ROOT.ANCESTOR_ID = ?  "
          + "UNION ALL SELECT CHILD.DESCENDANT_ID "
          + "FROM RPL PARENT, WMMMBRREL CHILD "
          + "WHERE PARENT.DESCENDANT_ID = CHILD.ANCESTOR_ID )"
          + "SELECT DISTINCT WMMDBMBR.MEMBER_UNIQUE_ID "
          + "FROM RPL, WMMDBMBR  "
          + "WHERE WMMDBMBR.WMMDBMBR_ID = RPL.DESCENDANT_ID ";
    
    

    /**
     * Assignments run in source order. Each combined field is concatenated from its part fields as
     * they stand at that moment, so a part reassigned later changes a combined query only if the
     * concatenation is repeated after it. The number of parameter markers to bind is six for each
     * NoContext and all-contexts query and twelve for each ByContext query.
     */
    public InformixQuerySet() {
        // Each branch of the unions fills the columns of the other value types
        // with placeholder values so that all branches share one row layout.
        ReadAllAttributesForMemberWithNoContext_1 =
            " (SELECT  7 as VALUEINDEX, 0 as DATATYPE, "
                + " WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, '' AS MEMBER_EXTID, "
                + "'' AS REPOSITORY_ID, STRINGVALUE, 0 as INTEGERVALUE, "
                + "0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE "
                + "FROM WMMDBATR, WMMDBASVAL "
                + "WHERE WMMDBASVAL.WMMDBMBR_ID  = ? AND WMMDBASVAL.HAS_CONTEXT = 0 "
                + "AND WMMDBASVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";

        // The integer branch puts INTEGERVALUE eighth in the shared layout (VALUEINDEX, DATATYPE,
        // WMMDBATR_ID, NAME, MEMBER_EXTID, REPOSITORY_ID, STRINGVALUE, INTEGERVALUE, …), so
        // VALUEINDEX is 8. The ' '::LVARCHAR cast gives the literal in the string position the
        // same type as the STRINGVALUE column selected in the first branch, which UNION ALL needs.
        ReadAllAttributesForMemberWithNoContext_2 =
            " UNION ALL (SELECT  8 as VALUEINDEX, 1 as DATATYPE, "
                + " WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, '' AS MEMBER_EXTID, "
                + "'' AS REPOSITORY_ID, ' '::LVARCHAR  AS STRINGVALUE, INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE "
                + "FROM WMMDBATR, WMMDBAIVAL "
                + "WHERE WMMDBAIVAL.WMMDBMBR_ID  = ? AND WMMDBAIVAL.HAS_CONTEXT = 0 "
                + "AND WMMDBAIVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";

        // The double branch has VALUEINDEX 9 because DOUBLEVALUE is the ninth column. The DATATYPE
        // codes do not follow column order: double rows are 3 and bigint rows are 2.
        ReadAllAttributesForMemberWithNoContext_3 =
            " UNION ALL (SELECT  9 as VALUEINDEX, 3 as DATATYPE, "
                + " WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME,  '' AS MEMBER_EXTID, "
                + "'' AS REPOSITORY_ID, ' '::LVARCHAR  AS STRINGVALUE, 0 INTEGERVALUE, DOUBLEVALUE, 0 as BIGINTVALUE, "
                + "'1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE "
                + "FROM WMMDBATR, WMMDBADVAL "
                + "WHERE WMMDBADVAL.WMMDBMBR_ID  = ? AND WMMDBADVAL.HAS_CONTEXT = 0 "
                + "AND WMMDBADVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";

        // The bigint branch has VALUEINDEX 10, matching BIGINTVALUE as the tenth column, and
        // DATATYPE 2.
        ReadAllAttributesForMemberWithNoContext_4 =
            " UNION ALL (SELECT  10 as VALUEINDEX,2 as DATATYPE, "
                + "  WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME,  '' AS MEMBER_EXTID, "
                + "'' AS REPOSITORY_ID, ' '::LVARCHAR  AS STRINGVALUE, 0 INTEGERVALUE, 0.0 AS DOUBLEVALUE, BIGINTVALUE, "
                + "'1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE "
                + "FROM WMMDBATR, WMMDBABVAL "
                + "WHERE WMMDBABVAL.WMMDBMBR_ID  = ? AND WMMDBABVAL.HAS_CONTEXT = 0 "
                + "AND WMMDBABVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";

        // The timestamp branch is the only one that reads a real TIMESTAMPVALUE, the eleventh and
        // last column, so VALUEINDEX is 11. Its other value positions use the same zero and blank
        // literals as the other branches.
        ReadAllAttributesForMemberWithNoContext_5 =
            " UNION ALL (SELECT  11 as VALUEINDEX,4 as DATATYPE, "
                + "  WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, '' AS MEMBER_EXTID, "
                + "'' AS REPOSITORY_ID, ' '::LVARCHAR AS STRINGVALUE, 0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMPVALUE "
                + "FROM WMMDBATR, WMMDBATVAL "
                + "WHERE WMMDBATVAL.WMMDBMBR_ID  = ? AND WMMDBATVAL.HAS_CONTEXT = 0 "
                + "AND WMMDBATVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";

        // The reference branch reuses VALUEINDEX 7 because the referenced member's MEMBER_DN is
        // placed in the STRINGVALUE position. It is also the only branch that fills MEMBER_EXTID
        // and REPOSITORY_ID. The LEFT JOIN keeps a reference row even when no WMMDBMBR row has a
        // MEMBER_UNIQUE_ID equal to WMMDBMBRREF_EXTID; STRINGVALUE is then null. The ORDER BY
        // comes after the last parenthesis, so it sorts the rows of all six branches together.
        ReadAllAttributesForMemberWithNoContext_6 =
            " UNION ALL (SELECT 7  as VALUEINDEX, 6 as DATATYPE, "
                + " WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, WMMDBARVAL.WMMDBMBRREF_EXTID "
                + "as MEMBER_EXTID, WMMDBARVAL.WMMDBMBRREF_RID as REPOSITORY_ID, WMMDBMBR.MEMBER_DN "
                + "as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, "
                + "'1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE "
                + "FROM WMMDBATR, WMMDBARVAL "
                + "LEFT JOIN WMMDBMBR ON WMMDBARVAL.WMMDBMBRREF_EXTID = WMMDBMBR.MEMBER_UNIQUE_ID "
                + "WHERE WMMDBARVAL.WMMDBMBR_ID = ? AND WMMDBARVAL.HAS_CONTEXT = 0 "
                + "AND WMMDBARVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID "
                + "AND COMPOSITE IS NULL) " + "ORDER BY WMMDBATR_ID ";

        // Each of the six branches has one marker filtered on WMMDBMBR_ID, so the caller binds the
        // same member id six times, in positions 1 through 6.
        ReadAllAttributesForMemberWithNoContext = ReadAllAttributesForMemberWithNoContext_1
            + ReadAllAttributesForMemberWithNoContext_2
            + ReadAllAttributesForMemberWithNoContext_3
            + ReadAllAttributesForMemberWithNoContext_4
            + ReadAllAttributesForMemberWithNoContext_5
            + ReadAllAttributesForMemberWithNoContext_6;

        // The ByContext branches replace the HAS_CONTEXT = 0 test with CONTEXT = ?. Each branch
        // therefore takes two parameters, the member id first and then the context.
        ReadAllAttributesForMemberByContext_1 =
            " (SELECT  7 as VALUEINDEX, 0 as DATATYPE, "
                + " WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, '' AS MEMBER_EXTID, "
                + "'' AS REPOSITORY_ID, STRINGVALUE, 0 as INTEGERVALUE, "
                + "0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE "
                + "FROM WMMDBATR, WMMDBASVAL "
                + "WHERE WMMDBASVAL.WMMDBMBR_ID  = ? AND WMMDBASVAL.CONTEXT = ? "
                + "AND WMMDBASVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";

        // This is the integer branch filtered by context. VALUEINDEX 8 and DATATYPE 1 match the
        // no-context integer branch, because the column layout is the same.
        ReadAllAttributesForMemberByContext_2 =
            " UNION ALL (SELECT  8 as VALUEINDEX,1 as DATATYPE, "
                + "  WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME,  '' AS MEMBER_EXTID, "
                + "'' AS REPOSITORY_ID, ' '::LVARCHAR  AS STRINGVALUE, INTEGERVALUE, "
                + "0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE "
                + "FROM WMMDBATR, WMMDBAIVAL "
                + "WHERE WMMDBAIVAL.WMMDBMBR_ID  = ? AND WMMDBAIVAL.CONTEXT = ? "
                + "AND WMMDBAIVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";

        // This is the double branch filtered by context, with VALUEINDEX 9 pointing at
        // DOUBLEVALUE.
        ReadAllAttributesForMemberByContext_3 =
            " UNION ALL (SELECT  9 as VALUEINDEX,3 as DATATYPE, "
                + "  WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME,  '' AS MEMBER_EXTID, "
                + "'' AS REPOSITORY_ID, ' '::LVARCHAR  AS STRINGVALUE, 0 INTEGERVALUE, "
                + "DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE "
                + "FROM WMMDBATR, WMMDBADVAL "
                + "WHERE WMMDBADVAL.WMMDBMBR_ID  = ? AND WMMDBADVAL.CONTEXT = ? "
                + "AND WMMDBADVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";

        // This is the bigint branch filtered by context, with VALUEINDEX 10 pointing at
        // BIGINTVALUE.
        ReadAllAttributesForMemberByContext_4 =
            " UNION ALL (SELECT  10 as VALUEINDEX,2 as DATATYPE, "
                + "  WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, '' AS MEMBER_EXTID, "
                + "'' AS REPOSITORY_ID, ' '::LVARCHAR  AS STRINGVALUE, 0 AS INTEGERVALUE, 0.0 AS DOUBLEVALUE, BIGINTVALUE, "
                + "'1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE "
                + "FROM WMMDBATR, WMMDBABVAL "
                + "WHERE WMMDBABVAL.WMMDBMBR_ID  = ? AND WMMDBABVAL.CONTEXT = ? "
                + "AND WMMDBABVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";

        // This is the timestamp branch filtered by context, with VALUEINDEX 11 pointing at the
        // real TIMESTAMPVALUE.
        ReadAllAttributesForMemberByContext_5 =
            " UNION ALL (SELECT  11 as VALUEINDEX,4 as DATATYPE, "
                + "  WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, '' AS MEMBER_EXTID, "
                + "'' AS REPOSITORY_ID, ' '::LVARCHAR AS STRINGVALUE, 0 as INTEGERVALUE, "
                + "0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMPVALUE "
                + "FROM WMMDBATR, WMMDBATVAL "
                + "WHERE WMMDBATVAL.WMMDBMBR_ID  = ? AND WMMDBATVAL.CONTEXT = ? "
                + "AND WMMDBATVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";

        // The reference branch filtered by context resolves the DN through the same LEFT JOIN as
        // the no-context version, so a reference to an unknown unique id still returns a row with
        // a null STRINGVALUE. The trailing ORDER BY applies to the whole union.
        ReadAllAttributesForMemberByContext_6 =
            " UNION ALL (SELECT 7  as VALUEINDEX, 6 as DATATYPE, "
                + "WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, WMMDBARVAL.WMMDBMBRREF_EXTID "
                + "as MEMBER_EXTID, WMMDBARVAL.WMMDBMBRREF_RID as REPOSITORY_ID, WMMDBMBR.MEMBER_DN "
                + "as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, "
                + "'1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE FROM WMMDBATR, WMMDBARVAL "
                + "LEFT JOIN WMMDBMBR ON WMMDBARVAL.WMMDBMBRREF_EXTID = WMMDBMBR.MEMBER_UNIQUE_ID "
                + "WHERE WMMDBARVAL.WMMDBMBR_ID = ? AND WMMDBARVAL.CONTEXT = ? "
                + "AND WMMDBARVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID "
                + "AND COMPOSITE IS NULL) " + "ORDER BY WMMDBATR_ID ";

        // This query has twelve markers, bound in pairs: member id, context, member id, context,
        // and so on across all six branches. Binding only the first two leaves the other ten
        // unset.
        ReadAllAttributesForMemberByContext = ReadAllAttributesForMemberByContext_1
            + ReadAllAttributesForMemberByContext_2
            + ReadAllAttributesForMemberByContext_3
            + ReadAllAttributesForMemberByContext_4
            + ReadAllAttributesForMemberByContext_5
            + ReadAllAttributesForMemberByContext_6;

        // The all-contexts variant has no context filter, so it returns a member's rows whatever
        // their CONTEXT or HAS_CONTEXT. It inserts CONTEXT as the fifth column, which moves every
        // value column one place right. As a result VALUEINDEX runs from 8 to 12 here instead of 7
        // to 11, and the string branch uses 8.
        ReadAllAttributesForMember_1 =
            " (SELECT  8 as VALUEINDEX,0 as DATATYPE, "
                + "  WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, CONTEXT, '' AS MEMBER_EXTID, "
                + "'' AS REPOSITORY_ID, STRINGVALUE, 0 as INTEGERVALUE, "
                + "0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE "
                + "FROM WMMDBATR, WMMDBASVAL " + "WHERE WMMDBASVAL.WMMDBMBR_ID  = ? "
                + " AND WMMDBASVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";

        // In the shifted layout INTEGERVALUE is the ninth column, so this branch uses VALUEINDEX
        // 9.
        ReadAllAttributesForMember_2 =
            " UNION ALL (SELECT  9 as VALUEINDEX,1 as DATATYPE, "
                + "  WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, CONTEXT, '' AS MEMBER_EXTID, "
                + "'' AS REPOSITORY_ID, ' '::LVARCHAR  AS STRINGVALUE, INTEGERVALUE, "
                + "0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE "
                + "FROM WMMDBATR, WMMDBAIVAL "
                + "WHERE WMMDBAIVAL.WMMDBMBR_ID  = ? "
                + " AND WMMDBAIVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";

        // In the shifted layout DOUBLEVALUE is the tenth column, so this branch uses VALUEINDEX
        // 10.
        ReadAllAttributesForMember_3 =
            " UNION ALL (SELECT  10 as VALUEINDEX,3 as DATATYPE, "
                + "  WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, CONTEXT, '' AS MEMBER_EXTID, "
                + "'' AS REPOSITORY_ID, ' '::LVARCHAR  AS STRINGVALUE, 0 INTEGERVALUE, "
                + "DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE "
                + "FROM WMMDBATR, WMMDBADVAL "
                + "WHERE WMMDBADVAL.WMMDBMBR_ID  = ? "
                + "AND WMMDBADVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";

        // In the shifted layout BIGINTVALUE is the eleventh column, so this branch uses VALUEINDEX
        // 11.
        ReadAllAttributesForMember_4 =
            " UNION ALL (SELECT  11 as VALUEINDEX,2 as DATATYPE, "
                + "  WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, CONTEXT, '' AS MEMBER_EXTID, "
                + "'' AS REPOSITORY_ID, ' '::LVARCHAR  AS STRINGVALUE, 0 INTEGERVALUE, "
                + "0.0 AS DOUBLEVALUE, BIGINTVALUE, '1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE "
                + "FROM WMMDBATR, WMMDBABVAL "
                + "WHERE WMMDBABVAL.WMMDBMBR_ID  = ? "
                + " AND WMMDBABVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";

        // In the shifted layout TIMESTAMPVALUE is the twelfth column, so this branch uses
        // VALUEINDEX 12.
        ReadAllAttributesForMember_5 =
            " UNION ALL (SELECT  12 as VALUEINDEX,4 as DATATYPE, "
                + "  WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, CONTEXT, '' AS MEMBER_EXTID, "
                + "'' AS REPOSITORY_ID, ' '::LVARCHAR AS STRINGVALUE, 0 as INTEGERVALUE, "
                + "0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMPVALUE "
                + "FROM WMMDBATR, WMMDBATVAL " + "WHERE WMMDBATVAL.WMMDBMBR_ID  = ? "
                + "AND WMMDBATVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";

        // The reference branch uses VALUEINDEX 8, the STRINGVALUE position once CONTEXT has been
        // inserted. Sorting by WMMDBATR_ID and then CONTEXT keeps each attribute's values
        // together, ordered by context.
        ReadAllAttributesForMember_6 =
            " UNION ALL (SELECT 8  as VALUEINDEX,6 as DATATYPE, "
                + " WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, CONTEXT, WMMDBARVAL.WMMDBMBRREF_EXTID "
                + "as MEMBER_EXTID, WMMDBARVAL.WMMDBMBRREF_RID as REPOSITORY_ID, WMMDBMBR.MEMBER_DN "
                + "as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, "
                + "'1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE "
                + "FROM WMMDBATR, WMMDBARVAL LEFT JOIN WMMDBMBR "
                + "ON WMMDBARVAL.WMMDBMBRREF_EXTID = WMMDBMBR.MEMBER_UNIQUE_ID "
                + "WHERE WMMDBARVAL.WMMDBMBR_ID = ? "
                + "AND WMMDBARVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID "
                + "AND COMPOSITE IS NULL) " + "ORDER BY WMMDBATR_ID, CONTEXT ";

        // This query has six markers, all bound to the member id. Unlike the ByContext query, it
        // takes no context parameters.
        ReadAllAttributesForMember = ReadAllAttributesForMember_1 + ReadAllAttributesForMember_2
            + ReadAllAttributesForMember_3 + ReadAllAttributesForMember_4 + ReadAllAttributesForMember_5
            + ReadAllAttributesForMember_6;

        // The LA layout has no MEMBER_EXTID column and places REPOSITORY_ID last. The value
        // columns therefore fill positions 5 to 9, and this string branch uses VALUEINDEX 5.
        ReadAllAttributesForLAMemberWithNoContext_1 =
            " (SELECT  5 as VALUEINDEX,  0 as DATATYPE, WMMLAATR.WMMLAATR_ID "
                + "as WMMLAATR_ID, NAME, STRINGVALUE, 0 as INTEGERVALUE, "
                + "0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000' as TIMESTAMPVALUE, "
                + "''::DATETIME YEAR TO FRACTION as REPOSITORY_ID  "
                + "FROM WMMLAATR, WMMLAASVAL "
                + "WHERE WMMLAASVAL.WMMLAMBR_ID  = ? AND WMMLAASVAL.HAS_CONTEXT = 0 "
                + "AND WMMLAASVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
                + "AND COMPOSITE IS NULL) ";

        // In the LA layout INTEGERVALUE is the sixth column, so this branch uses VALUEINDEX 6.
        // REPOSITORY_ID is blank because only reference rows carry a repository.
        ReadAllAttributesForLAMemberWithNoContext_2 =
            " UNION ALL (SELECT  6 as VALUEINDEX,1 as DATATYPE, "
                + "  WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, "
                + "' '::LVARCHAR  AS STRINGVALUE, INTEGERVALUE, "
                + "0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE, "
                + "'' as REPOSITORY_ID  "
                + "FROM WMMLAATR, WMMLAAIVAL "
                + "WHERE WMMLAAIVAL.WMMLAMBR_ID  = ? AND WMMLAAIVAL.HAS_CONTEXT = 0 "
                + "AND WMMLAAIVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
                + "AND COMPOSITE IS NULL) ";

        // In the LA layout DOUBLEVALUE is the seventh column, so this branch uses VALUEINDEX 7.
        ReadAllAttributesForLAMemberWithNoContext_3 =
            " UNION ALL (SELECT  7 as VALUEINDEX,3 as DATATYPE, "
                + "  WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, "
                + "' '::LVARCHAR  AS STRINGVALUE, 0 INTEGERVALUE, DOUBLEVALUE, "
                + "0 as BIGINTVALUE, '1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE, "
                + "'' as REPOSITORY_ID  "
                + "FROM WMMLAATR, WMMLAADVAL "
                + "WHERE WMMLAADVAL.WMMLAMBR_ID  = ? AND WMMLAADVAL.HAS_CONTEXT = 0 "
                + "AND WMMLAADVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
                + "AND COMPOSITE IS NULL) ";

        // In the LA layout BIGINTVALUE is the eighth column, so this branch uses VALUEINDEX 8.
        ReadAllAttributesForLAMemberWithNoContext_4 =
            " UNION ALL (SELECT  8 as VALUEINDEX,2 as DATATYPE, "
                + "  WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, "
                + "NAME, ' '::LVARCHAR  AS STRINGVALUE, 0 INTEGERVALUE, "
                + "0.0 AS DOUBLEVALUE, BIGINTVALUE, '1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE, "
                + "'' as REPOSITORY_ID  "
                + "FROM WMMLAATR, WMMLAABVAL " + "WHERE WMMLAABVAL.WMMLAMBR_ID  = ? "
                + "AND WMMLAABVAL.HAS_CONTEXT = 0 " + "AND WMMLAABVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
                + "AND COMPOSITE IS NULL) ";

        // In the LA layout TIMESTAMPVALUE is the ninth column, so this branch uses VALUEINDEX 9.
        // It is the only branch that reads a stored timestamp.
        ReadAllAttributesForLAMemberWithNoContext_5 =
            " UNION ALL (SELECT  9 as VALUEINDEX,4 as DATATYPE, "
                + "  WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, "
                + "''::LVARCHAR AS STRINGVALUE, 0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMPVALUE, "
                + "'' as REPOSITORY_ID  "
                + "FROM WMMLAATR, WMMLAATVAL " + "WHERE WMMLAATVAL.WMMLAMBR_ID  = ? "
                + "AND WMMLAATVAL.HAS_CONTEXT = 0 AND WMMLAATVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
                + "AND COMPOSITE IS NULL) ";

        // The LA reference branch uses VALUEINDEX -1, so no single column holds its value. It
        // returns the referenced ext id in STRINGVALUE and the referenced repository in
        // REPOSITORY_ID. Unlike the WMMDBARVAL branches, it does not join to resolve a DN.
        ReadAllAttributesForLAMemberWithNoContext_6 =
            " UNION ALL (SELECT -1  as VALUEINDEX,6 as DATATYPE, "
                + " WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, "
                + "WMMLAARVAL.WMMLAMBRREF_EXTID as STRINGVALUE, "
                + "0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, "
                + "'1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE, "
                + "WMMLAARVAL.WMMLAMBRREF_RID as REPOSITORY_ID "
                + "FROM WMMLAATR, WMMLAARVAL " + "WHERE WMMLAARVAL.WMMLAMBR_ID = ? "
                + "AND WMMLAARVAL.HAS_CONTEXT = 0 AND WMMLAARVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
                + "AND COMPOSITE IS NULL) " + "ORDER BY WMMLAATR_ID ";

        // This query has six markers, each bound to the LA member id, which is matched against
        // WMMLAMBR_ID.
        ReadAllAttributesForLAMemberWithNoContext =
            ReadAllAttributesForLAMemberWithNoContext_1 + ReadAllAttributesForLAMemberWithNoContext_2
                + ReadAllAttributesForLAMemberWithNoContext_3
                + ReadAllAttributesForLAMemberWithNoContext_4
                + ReadAllAttributesForLAMemberWithNoContext_5
                + ReadAllAttributesForLAMemberWithNoContext_6;

        // The LA ByContext branches take two parameters each, the LA member id and then the
        // context. The column layout is the same as the no-context LA query, so the string value
        // stays at VALUEINDEX 5.
        ReadAllAttributesForLAMemberByContext_1 =
            " (SELECT  5 as VALUEINDEX, 0 as DATATYPE, "
                + " WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, "
                + "STRINGVALUE, 0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, "
                + "0 as BIGINTVALUE, '1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE, "
                + "'' as REPOSITORY_ID " + "FROM WMMLAATR, WMMLAASVAL "
                + "WHERE WMMLAASVAL.WMMLAMBR_ID  = ? "
                + "AND WMMLAASVAL.CONTEXT = ? AND WMMLAASVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
                + "AND COMPOSITE IS NULL) ";

        // This is the LA integer branch filtered by context, with VALUEINDEX 6.
        ReadAllAttributesForLAMemberByContext_2 =
            " UNION ALL (SELECT  6 as VALUEINDEX, 1 as DATATYPE, "
                + " WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, "
                + "' '::LVARCHAR  AS STRINGVALUE, INTEGERVALUE, "
                + "0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE, "
                + "'' as REPOSITORY_ID  " + "FROM WMMLAATR, WMMLAAIVAL "
                + "WHERE WMMLAAIVAL.WMMLAMBR_ID  = ? AND WMMLAAIVAL.CONTEXT = ? "
                + "AND WMMLAAIVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID " + "AND COMPOSITE IS NULL) ";

        // This is the LA double branch filtered by context, with VALUEINDEX 7.
        ReadAllAttributesForLAMemberByContext_3 =
            " UNION ALL (SELECT  7 as VALUEINDEX, 3 as DATATYPE, "
                + " WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, "
                + "' '::LVARCHAR  AS STRINGVALUE, 0 INTEGERVALUE, "
                + "DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE, "
                + "'' as REPOSITORY_ID  " + "FROM WMMLAATR, WMMLAADVAL "
                + "WHERE WMMLAADVAL.WMMLAMBR_ID  = ? AND WMMLAADVAL.CONTEXT = ? "
                + "AND WMMLAADVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID " + "AND COMPOSITE IS NULL) ";

        // This is the LA bigint branch filtered by context, with VALUEINDEX 8.
        ReadAllAttributesForLAMemberByContext_4 =
            " UNION ALL (SELECT  8 as VALUEINDEX, 2 as DATATYPE, "
                + " WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, "
                + "' '::LVARCHAR  AS STRINGVALUE, 0 AS INTEGERVALUE, "
                + "0.0 AS DOUBLEVALUE, BIGINTVALUE, '1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE, "
                + "'' as REPOSITORY_ID  " + "FROM WMMLAATR, WMMLAABVAL "
                + "WHERE WMMLAABVAL.WMMLAMBR_ID  = ? AND WMMLAABVAL.CONTEXT = ? AND "
                + "WMMLAABVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND COMPOSITE IS NULL) ";

        // This is the LA timestamp branch filtered by context, with VALUEINDEX 9.
        ReadAllAttributesForLAMemberByContext_5 =
            " UNION ALL (SELECT  9 as VALUEINDEX, 4 as DATATYPE, "
                + " WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, "
                + " ' '::LVARCHAR AS STRINGVALUE, 0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMPVALUE, "
                + "'' as REPOSITORY_ID  " + "FROM WMMLAATR, WMMLAATVAL "
                + "WHERE WMMLAATVAL.WMMLAMBR_ID  = ? AND WMMLAATVAL.CONTEXT = ? "
                + "AND WMMLAATVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID " + "AND COMPOSITE IS NULL) ";

        // The LA reference branch filtered by context returns the raw ext id and repository id,
        // with VALUEINDEX -1, and adds the ORDER BY that sorts the whole union.
        ReadAllAttributesForLAMemberByContext_6 =
            " UNION ALL (SELECT -1  as VALUEINDEX,6 as DATATYPE, "
                + " WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, "
                + "WMMLAARVAL.WMMLAMBRREF_EXTID as STRINGVALUE, "
                + "0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, "
                + "'1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE, "
                + "WMMLAARVAL.WMMLAMBRREF_RID as REPOSITORY_ID "
                + "FROM WMMLAATR, WMMLAARVAL  " + "WHERE WMMLAARVAL.WMMLAMBR_ID = ? "
                + "AND WMMLAARVAL.CONTEXT = ? AND WMMLAARVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
                + "AND COMPOSITE IS NULL) " + "ORDER BY WMMLAATR_ID ";

        // This query has twelve markers, bound in pairs of LA member id and context across the six
        // branches.
        ReadAllAttributesForLAMemberByContext =
            ReadAllAttributesForLAMemberByContext_1 + ReadAllAttributesForLAMemberByContext_2
                + ReadAllAttributesForLAMemberByContext_3
                + ReadAllAttributesForLAMemberByContext_4
                + ReadAllAttributesForLAMemberByContext_5
                + ReadAllAttributesForLAMemberByContext_6;

        // The LA all-contexts variant inserts CONTEXT as the fifth column. This shifts the values
        // to positions 6 to 10, so the string branch uses VALUEINDEX 6 and REPOSITORY_ID becomes
        // the eleventh column.
        ReadAllAttributesForLAMember_1 =
            " (SELECT  6 as VALUEINDEX, 0 as DATATYPE, "
                + " WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, CONTEXT, "
                + "STRINGVALUE, 0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, "
                + "0 as BIGINTVALUE, '1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE, "
                + "'' as REPOSITORY_ID  " + "FROM WMMLAATR, WMMLAASVAL "
                + "WHERE WMMLAASVAL.WMMLAMBR_ID  = ? "
                + " AND WMMLAASVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
                + "AND COMPOSITE IS NULL) ";

        // With CONTEXT inserted, INTEGERVALUE is the seventh column, so this branch uses
        // VALUEINDEX 7.
        ReadAllAttributesForLAMember_2 =
            " UNION ALL (SELECT  7 as VALUEINDEX,1 as DATATYPE, "
                + "  WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, CONTEXT, "
                + "' '::LVARCHAR  AS STRINGVALUE, INTEGERVALUE, 0.0 as DOUBLEVALUE, "
                + "0 as BIGINTVALUE, '1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE, "
                + "'' as REPOSITORY_ID  " + "FROM WMMLAATR, WMMLAAIVAL "
                + "WHERE WMMLAAIVAL.WMMLAMBR_ID  = ? "
                + " AND WMMLAAIVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
                + "AND COMPOSITE IS NULL) ";

        // With CONTEXT inserted, DOUBLEVALUE is the eighth column, so this branch uses VALUEINDEX
        // 8.
        ReadAllAttributesForLAMember_3 =
            " UNION ALL (SELECT  8 as VALUEINDEX,3 as DATATYPE, "
                + "  WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, CONTEXT, "
                + "' '::LVARCHAR  AS STRINGVALUE, 0 INTEGERVALUE, "
                + "DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE, "
                + "'' as REPOSITORY_ID  " + "FROM WMMLAATR, WMMLAADVAL "
                + "WHERE WMMLAADVAL.WMMLAMBR_ID  = ? "
                + "AND WMMLAADVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
                + "AND COMPOSITE IS NULL) ";

        // With CONTEXT inserted, BIGINTVALUE is the ninth column, so this branch uses VALUEINDEX
        // 9.
        ReadAllAttributesForLAMember_4 =
            " UNION ALL (SELECT  9 as VALUEINDEX,2 as DATATYPE, "
                + "  WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, CONTEXT, "
                + "' '::LVARCHAR  AS STRINGVALUE, 0 INTEGERVALUE, "
                + "0.0 AS DOUBLEVALUE, BIGINTVALUE, '1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE, "
                + "'' as REPOSITORY_ID  " + "FROM WMMLAATR, WMMLAABVAL "
                + "WHERE WMMLAABVAL.WMMLAMBR_ID  = ? "
                + " AND WMMLAABVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
                + "AND COMPOSITE IS NULL) ";

        // With CONTEXT inserted, TIMESTAMPVALUE is the tenth column, so this branch uses
        // VALUEINDEX 10.
        ReadAllAttributesForLAMember_5 =
            " UNION ALL (SELECT  10 as VALUEINDEX,4 as DATATYPE, "
                + "  WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, CONTEXT, "
                + "' '::LVARCHAR AS STRINGVALUE, 0 as INTEGERVALUE, "
                + "0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMPVALUE, "
                + "'' as REPOSITORY_ID  " + "FROM WMMLAATR, WMMLAATVAL "
                + "WHERE WMMLAATVAL.WMMLAMBR_ID  = ? "
                + "AND WMMLAATVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID " + "AND COMPOSITE IS NULL) ";

        // The reference branch keeps VALUEINDEX -1 in this layout too. Sorting by attribute id and
        // then CONTEXT groups each attribute's values by context.
        ReadAllAttributesForLAMember_6 =
            " UNION ALL (SELECT -1  as VALUEINDEX,6 as DATATYPE, "
                + " WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, CONTEXT, "
                + "WMMLAARVAL.WMMLAMBRREF_EXTID as STRINGVALUE, "
                + "0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, "
                + "'1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE, "
                + "WMMLAARVAL.WMMLAMBRREF_RID as REPOSITORY_ID "
                + "FROM WMMLAATR, WMMLAARVAL " + "WHERE WMMLAARVAL.WMMLAMBR_ID = ? "
                + "AND WMMLAARVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID " + "AND COMPOSITE IS NULL) "
                + "ORDER BY WMMLAATR_ID, CONTEXT ";

        // This query has six markers, each bound to the LA member id, with no context parameters.
        ReadAllAttributesForLAMember = ReadAllAttributesForLAMember_1
            + ReadAllAttributesForLAMember_2 + ReadAllAttributesForLAMember_3
            + ReadAllAttributesForLAMember_4 + ReadAllAttributesForLAMember_5
            + ReadAllAttributesForLAMember_6;

        // ******************************************************************** //
        //                  QUERIES FOR findSpecifiedMembers                    //
        // ******************************************************************** //

        findSpecifiedMembers = "SELECT -100  as VALUEINDEX, 0 as DATATYPE, "
            + "WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, MEMBER_DN, MEMBER_UNIQUE_ID, MEMBER_TYPE, "
            + "0 as WMMDBATR_ID, '' as NAME, ''::LVARCHAR as STRINGVALUE, 0 as INTEGERVALUE, "
            + "0 as DOUBLEVALUE, 0 as BIGINTVALUE, "
            + "'1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE "
            + "FROM WMMDBMBR " + "WHERE 1=1 ";

        // The column order matches findSpecifiedMembers position for position, so member rows and
        // attribute rows can share one reader. Member rows carry VALUEINDEX -100 and attribute id
        // 0, and here VALUEINDEX 9 marks STRINGVALUE. There is no member parameter and no
        // COMPOSITE IS NULL condition. The string ends without a trailing space, so any text
        // appended to it must begin with one.
        findSpecifiedStringAttributesForMembers = "SELECT 9  as VALUEINDEX, 0 as DATATYPE, "
            + "WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, MEMBER_DN, MEMBER_UNIQUE_ID, MEMBER_TYPE, WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, "
            + "NAME, STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, "
            + "'1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE  "
            + "FROM WMMDBATR, WMMDBASVAL, WMMDBMBR "
            + "WHERE WMMDBMBR.WMMDBMBR_ID = WMMDBASVAL.WMMDBMBR_ID "
            + "AND WMMDBASVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID";

        // This is the integer counterpart. VALUEINDEX 10 is the INTEGERVALUE position in the
        // thirteen-column layout shared with the string query.
        findSpecifiedIntegerAttributesForMembers = "SELECT 10  as VALUEINDEX, 1 as DATATYPE, "
            + "WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, MEMBER_DN, MEMBER_UNIQUE_ID, MEMBER_TYPE, WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, "
            + "NAME, ''::LVARCHAR as STRINGVALUE, INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, "
            + "'1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE  "
            + "FROM WMMDBATR, WMMDBAIVAL, WMMDBMBR "
            + "WHERE WMMDBMBR.WMMDBMBR_ID = WMMDBAIVAL.WMMDBMBR_ID "
            + "AND WMMDBAIVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID";

        // This is the double counterpart. VALUEINDEX 11 is the DOUBLEVALUE position, and DATATYPE
        // is 3.
        findSpecifiedDoubleAttributesForMembers = "SELECT 11 as VALUEINDEX, 3 as DATATYPE, "
            + "WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, MEMBER_DN, MEMBER_UNIQUE_ID, MEMBER_TYPE, WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, "
            + "NAME, ''::LVARCHAR as STRINGVALUE, 0 as INTEGERVALUE, DOUBLEVALUE, 0 as BIGINTVALUE, "
            + "'1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE  "
            + "FROM WMMDBATR, WMMDBADVAL, WMMDBMBR "
            + "WHERE WMMDBMBR.WMMDBMBR_ID = WMMDBADVAL.WMMDBMBR_ID "
            + "AND WMMDBADVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID";

        // This is the bigint counterpart. VALUEINDEX 12 is the BIGINTVALUE position, and DATATYPE
        // is 2.
        findSpecifiedBigIntAttributesForMembers = "SELECT 12 as VALUEINDEX, 2 as DATATYPE, "
            + "WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, MEMBER_DN, MEMBER_UNIQUE_ID, MEMBER_TYPE, WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, "
            + "NAME, ''::LVARCHAR as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, BIGINTVALUE, "
            + "'1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE  "
            + "FROM WMMDBATR, WMMDBABVAL, WMMDBMBR "
            + "WHERE WMMDBMBR.WMMDBMBR_ID = WMMDBABVAL.WMMDBMBR_ID "
            + "AND WMMDBABVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID";

        // The reference-DN query puts the referenced ext id, cast to LVARCHAR, and the repository
        // id in positions 4 and 5, where the other queries have MEMBER_DN and MEMBER_UNIQUE_ID.
        // STRINGVALUE is the referenced member's DN, read through the REFMBR alias of WMMDBMBR.
        // Because this is an inner join, a reference whose ext id matches no MEMBER_UNIQUE_ID
        // produces no row.
        findSpecifiedMemberReferenceDNAttributesForMembers =
            "SELECT 9  as VALUEINDEX, 6 as DATATYPE, "
                + "WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, WMMDBARVAL.WMMDBMBRREF_EXTID::LVARCHAR as MEMBER_EXTID, "
                + "WMMDBARVAL.WMMDBMBRREF_RID as REPOSITORY_ID, WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, "
                + "NAME, REFMBR.MEMBER_DN as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, "
                + "'1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE "
                + "FROM WMMDBATR, WMMDBARVAL, WMMDBMBR, WMMDBMBR REFMBR "
                + "WHERE WMMDBMBR.WMMDBMBR_ID = WMMDBARVAL.WMMDBMBR_ID "
                + "AND WMMDBARVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID "
                + "AND WMMDBARVAL.WMMDBMBRREF_EXTID = REFMBR.MEMBER_UNIQUE_ID";

        // This query returns the referenced member's MEMBER_UNIQUE_ID, cast to LVARCHAR, as
        // STRINGVALUE instead of its DN. It also keeps only rows with HAS_CONTEXT = 0. The inner
        // join to REFMBR again drops references that match no member.
        findSpecifiedMemberReferenceUIDAttributesForMembers =
            "SELECT 9  as VALUEINDEX, 6 as DATATYPE, "
                + "WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, WMMDBARVAL.WMMDBMBRREF_EXTID::LVARCHAR as MEMBER_EXTID, "
                + "WMMDBARVAL.WMMDBMBRREF_RID as REPOSITORY_ID, WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, "
                + "NAME, REFMBR.MEMBER_UNIQUE_ID::LVARCHAR as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, "
                + "'1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE  "
                + "FROM WMMDBATR, WMMDBARVAL, WMMDBMBR, WMMDBMBR REFMBR "
                + "WHERE WMMDBMBR.WMMDBMBR_ID = WMMDBARVAL.WMMDBMBR_ID "
                + "AND WMMDBARVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID "
                + "AND WMMDBARVAL.WMMDBMBRREF_EXTID = REFMBR.MEMBER_UNIQUE_ID "
                + "AND WMMDBARVAL.HAS_CONTEXT = 0";

        // The LA member row has VALUEINDEX -100 and takes ALPHANUM_EXTID and REPOSITORY_ID from
        // WMMLAEXTID, so a member with several WMMLAEXTID rows comes back once per row. The
        // trailing REF_EXTID and REF_REPOSITORYID blanks give it the same fifteen columns as the
        // LA attribute queries.
        findSpecifiedLAMembers = "SELECT -100  as VALUEINDEX, 0 as DATATYPE, "
            + "WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, MEMBER_TYPE, ALPHANUM_EXTID,REPOSITORY_ID, "
            + "0 as WMMLAATR_ID, '' as NAME, ''::LVARCHAR as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, "
            + "'1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE, '' as REF_EXTID, '' as REF_REPOSITORYID  "
            + "FROM WMMLAMBR, WMMLAEXTID "
            + "WHERE WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";

        // In the LA specified layout the string value is the ninth column, so VALUEINDEX is 9. The
        // join to WMMLAEXTID repeats each attribute value once for each external-id row of its
        // member.
        findSpecifiedStringAttributesForLAMembers =
            "SELECT 9  as VALUEINDEX, 0 as DATATYPE, WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, "
                + "MEMBER_TYPE, ALPHANUM_EXTID, REPOSITORY_ID, WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, "
                + "STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, "
                + "'1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE, '' as REF_EXTID, "
                + "'' as REF_REPOSITORYID  FROM WMMLAATR, WMMLAASVAL, WMMLAMBR, WMMLAEXTID "
                + "WHERE WMMLAMBR.WMMLAMBR_ID = WMMLAASVAL.WMMLAMBR_ID "
                + "AND WMMLAASVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
                + "AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";

        // This is the LA integer counterpart. VALUEINDEX 10 points at INTEGERVALUE, and the column
        // order is the same as the string query.
        findSpecifiedIntegerAttributesForLAMembers =
            "SELECT 10  as VALUEINDEX,1 as DATATYPE,  WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, "
                + "MEMBER_TYPE, ALPHANUM_EXTID, REPOSITORY_ID, WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, "
                + "NAME, ''::LVARCHAR as STRINGVALUE, INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, "
                + "'1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE, '' as REF_EXTID, "
                + "'' as REF_REPOSITORYID  "
                + "FROM WMMLAATR, WMMLAAIVAL, WMMLAMBR, WMMLAEXTID "
                + "WHERE WMMLAMBR.WMMLAMBR_ID = WMMLAAIVAL.WMMLAMBR_ID "
                + "AND WMMLAAIVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
                + "AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";

        // This is the LA double counterpart. VALUEINDEX 11 points at DOUBLEVALUE.
        findSpecifiedDoubleAttributesForLAMembers =
            "SELECT 11 as VALUEINDEX,3 as DATATYPE,  WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, "
                + "MEMBER_TYPE, ALPHANUM_EXTID, REPOSITORY_ID, WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, "
                + "NAME, ''::LVARCHAR as STRINGVALUE, 0 as INTEGERVALUE, DOUBLEVALUE, 0 as BIGINTVALUE, "
                + "'1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE, '' as REF_EXTID, '' as REF_REPOSITORYID  "
                + "FROM WMMLAATR, WMMLAADVAL, WMMLAMBR, WMMLAEXTID "
                + "WHERE WMMLAMBR.WMMLAMBR_ID = WMMLAADVAL.WMMLAMBR_ID "
                + "AND WMMLAADVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
                + "AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";

        // This is the LA bigint counterpart. VALUEINDEX 12 points at BIGINTVALUE.
        findSpecifiedBigIntAttributesForLAMembers =
            "SELECT 12 as VALUEINDEX,2 as DATATYPE,  WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, "
                + "MEMBER_TYPE, ALPHANUM_EXTID, REPOSITORY_ID, WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, "
                + "NAME, ''::LVARCHAR as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, BIGINTVALUE, "
                + "'1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE, '' as REF_EXTID, "
                + "'' as REF_REPOSITORYID  "
                + "FROM WMMLAATR, WMMLAABVAL, WMMLAMBR, WMMLAEXTID "
                + "WHERE WMMLAMBR.WMMLAMBR_ID = WMMLAABVAL.WMMLAMBR_ID "
                + "AND WMMLAABVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
                + "AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";

        // The LA reference rows use VALUEINDEX -1 and leave STRINGVALUE blank. The reference
        // target arrives in REF_EXTID and REF_REPOSITORYID, columns 14 and 15, taken from
        // WMMLAARVAL.
        findSpecifiedMemberReferenceAttributesForLAMembers =
            "SELECT -1  as VALUEINDEX,6 as DATATYPE,  WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, "
                + "WMMLAMBR.MEMBER_TYPE as MEMBER_TYPE, WMMLAEXTID.ALPHANUM_EXTID as ALPHANUM_EXTID, "
                + "WMMLAEXTID.REPOSITORY_ID as REPOSITORY_ID, WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, "
                + "NAME, ''::LVARCHAR as STRINGVALUE, 0 as INTEGERVALUE, 6 as DOUBLEVALUE, 0 as BIGINTVALUE, "
                + "'1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE, WMMLAARVAL.WMMLAMBRREF_EXTID "
                + "as REF_EXTID, WMMLAARVAL.WMMLAMBRREF_RID as REF_REPOSITORYID  "
                + "FROM WMMLAATR, WMMLAARVAL, WMMLAMBR, WMMLAEXTID "
                + "WHERE WMMLAMBR.WMMLAMBR_ID = WMMLAARVAL.WMMLAMBR_ID "
                + "AND WMMLAARVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
                + "AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";

        // ******************************************************************** //
        // QUERIES FOR composite attributes of members                          //
        // ******************************************************************** //
        findCompositeAttributesForMembers =
            "SELECT -100 as VALUEINDEX, 0 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, "
                + "WMMDBMBR.MEMBER_DN as MEMBER_DN, WMMDBMBR.MEMBER_UNIQUE_ID as MEMBER_UNIQUE_ID, "
                + "WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, WMMDBACMPV.WMMDBACMPV_ID, "
                + "COMPOSITE.WMMDBATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, WMMDBATR.WMMDBATR_ID, "
                + "WMMDBACMPV.COMPOSITE_ID, WMMDBATR.NAME, ''::LVARCHAR as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, "
                + "'1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE  "
                + "FROM WMMDBATR, WMMDBACMPV CHILD, WMMDBMBR, WMMDBACMPV, WMMDBATR COMPOSITE "
                + "WHERE WMMDBACMPV.WMMDBACMPV_ID = CHILD.COMPOSITE_ID "
                + "AND WMMDBATR.WMMDBATR_ID = CHILD.WMMDBATR_ID "
                + "AND COMPOSITE.WMMDBATR_ID = WMMDBACMPV.WMMDBATR_ID "
                + "AND WMMDBACMPV.WMMDBMBR_ID = WMMDBMBR.WMMDBMBR_ID";

        // A composite part is found by joining the value row's COMPOSITE column to WMMDBACMPV_ID.
        // The COMPOSITE alias of WMMDBATR then supplies the parent attribute's id and name as
        // COMP_ID and COMP_NAME. In this seventeen-column layout STRINGVALUE is the thirteenth
        // column, so VALUEINDEX is 13. The \t is a tab, which SQL treats as ordinary whitespace.
        findStringCompositeAttributesForMembers =
            "SELECT \t13 as VALUEINDEX, 0 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, "
                + "WMMDBMBR.MEMBER_DN as MEMBER_DN, WMMDBMBR.MEMBER_UNIQUE_ID as MEMBER_UNIQUE_ID, "
                + "WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, WMMDBACMPV.WMMDBACMPV_ID, "
                + "COMPOSITE.WMMDBATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, WMMDBATR.WMMDBATR_ID, "
                + "WMMDBACMPV.COMPOSITE_ID, WMMDBATR.NAME, WMMDBASVAL.STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, "
                + "'1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE  "
                + "FROM WMMDBASVAL, WMMDBATR, WMMDBACMPV, WMMDBMBR, WMMDBATR COMPOSITE "
                + "WHERE WMMDBASVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID "
                + "AND WMMDBACMPV.WMMDBACMPV_ID = WMMDBASVAL.COMPOSITE "
                + "AND COMPOSITE.WMMDBATR_ID = WMMDBACMPV.WMMDBATR_ID "
                + "AND WMMDBASVAL.WMMDBMBR_ID = WMMDBMBR.WMMDBMBR_ID";

        // This is the integer composite part. VALUEINDEX 14 points at INTEGERVALUE, and the joins
        // are the same as the string version but run through WMMDBAIVAL.
        findIntegerCompositeAttributesForMembers =
            "SELECT \t14 as VALUEINDEX, 1 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, "
                + "WMMDBMBR.MEMBER_DN as MEMBER_DN, WMMDBMBR.MEMBER_UNIQUE_ID as MEMBER_UNIQUE_ID, "
                + "WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, WMMDBACMPV.WMMDBACMPV_ID, "
                + "COMPOSITE.WMMDBATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, WMMDBATR.WMMDBATR_ID, "
                + "WMMDBACMPV.COMPOSITE_ID, WMMDBATR.NAME, ''::LVARCHAR as STRINGVALUE, WMMDBAIVAL.INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, "
                + "'1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE  "
                + "FROM WMMDBAIVAL, WMMDBATR, WMMDBACMPV, WMMDBMBR, WMMDBATR COMPOSITE "
                + "WHERE WMMDBAIVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID "
                + "AND WMMDBACMPV.WMMDBACMPV_ID = WMMDBAIVAL.COMPOSITE "
                + "AND COMPOSITE.WMMDBATR_ID = WMMDBACMPV.WMMDBATR_ID "
                + "AND WMMDBAIVAL.WMMDBMBR_ID = WMMDBMBR.WMMDBMBR_ID";

        // This is the double composite part. VALUEINDEX 15 points at DOUBLEVALUE, and DATATYPE is
        // 3.
        findDoubleCompositeAttributesForMembers =
            "SELECT \t15 as VALUEINDEX, 3 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, "
                + "WMMDBMBR.MEMBER_DN as MEMBER_DN, WMMDBMBR.MEMBER_UNIQUE_ID as MEMBER_UNIQUE_ID, "
                + "WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, WMMDBACMPV.WMMDBACMPV_ID, "
                + "COMPOSITE.WMMDBATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, WMMDBATR.WMMDBATR_ID, "
                + "WMMDBACMPV.COMPOSITE_ID, WMMDBATR.NAME, ''::LVARCHAR as STRINGVALUE, 0 as INTEGERVALUE, WMMDBADVAL.DOUBLEVALUE, 0 as BIGINTVALUE, "
                + "'1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE  "
                + "FROM WMMDBADVAL, WMMDBATR, WMMDBACMPV, WMMDBMBR, WMMDBATR COMPOSITE "
                + "WHERE WMMDBADVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID "
                + "AND WMMDBACMPV.WMMDBACMPV_ID = WMMDBADVAL.COMPOSITE "
                + "AND COMPOSITE.WMMDBATR_ID = WMMDBACMPV.WMMDBATR_ID "
                + "AND WMMDBADVAL.WMMDBMBR_ID = WMMDBMBR.WMMDBMBR_ID";

        // This is the bigint composite part. VALUEINDEX 16 points at BIGINTVALUE, and DATATYPE is
        // 2.
        findBigIntCompositeAttributesForMembers =
            "SELECT \t16 as VALUEINDEX, 2 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, "
                + "WMMDBMBR.MEMBER_DN as MEMBER_DN, WMMDBMBR.MEMBER_UNIQUE_ID as MEMBER_UNIQUE_ID, "
                + "WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, WMMDBACMPV.WMMDBACMPV_ID, "
                + "COMPOSITE.WMMDBATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, WMMDBATR.WMMDBATR_ID, "
                + "WMMDBACMPV.COMPOSITE_ID, WMMDBATR.NAME, ''::LVARCHAR as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, WMMDBABVAL.BIGINTVALUE, "
                + "'1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE  "
                + "FROM WMMDBABVAL, WMMDBATR, WMMDBACMPV, WMMDBMBR, WMMDBATR COMPOSITE "
                + "WHERE WMMDBABVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID "
                + "AND WMMDBACMPV.WMMDBACMPV_ID = WMMDBABVAL.COMPOSITE "
                + "AND COMPOSITE.WMMDBATR_ID = WMMDBACMPV.WMMDBATR_ID "
                + "AND WMMDBABVAL.WMMDBMBR_ID = WMMDBMBR.WMMDBMBR_ID";

        // Composite reference parts put the referenced ext id and repository id in positions 4 and
        // 5. They place the referenced member's DN, found through the REFMBR alias, in STRINGVALUE
        // at position 13. The inner join skips references that match no MEMBER_UNIQUE_ID.
        findMemberReferenceDNCompositeAttributesForMembers =
            "SELECT \t13 as VALUEINDEX, 6 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, "
                + "WMMDBARVAL.WMMDBMBRREF_EXTID::LVARCHAR as MEMBER_EXTID, "
                + "WMMDBARVAL.WMMDBMBRREF_RID as REPOSITORY_ID, WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, "
                + "WMMDBACMPV.WMMDBACMPV_ID, "
                + "COMPOSITE.WMMDBATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, "
                + "WMMDBATR.WMMDBATR_ID, "
                + "WMMDBACMPV.COMPOSITE_ID, WMMDBATR.NAME, REFMBR.MEMBER_DN as STRINGVALUE, "
                + "0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, "
                + "'1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE  "
                + "FROM WMMDBARVAL, WMMDBATR, WMMDBACMPV, WMMDBMBR, WMMDBATR COMPOSITE, WMMDBMBR REFMBR "
                + "WHERE WMMDBARVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID "
                + "AND WMMDBACMPV.WMMDBACMPV_ID = WMMDBARVAL.COMPOSITE "
                + "AND COMPOSITE.WMMDBATR_ID = WMMDBACMPV.WMMDBATR_ID "
                + "AND WMMDBARVAL.WMMDBMBR_ID = WMMDBMBR.WMMDBMBR_ID "
                + " AND WMMDBARVAL.WMMDBMBRREF_EXTID = REFMBR.MEMBER_UNIQUE_ID";

        // This is the same as the DN variant, except that STRINGVALUE carries the referenced
        // MEMBER_UNIQUE_ID, cast to LVARCHAR. As before, references with no matching member are
        // skipped by the join.
        findMemberReferenceUIDCompositeAttributesForMembers =
            "SELECT \t13 as VALUEINDEX, 6 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, "
                + "WMMDBARVAL.WMMDBMBRREF_EXTID::LVARCHAR as MEMBER_EXTID, WMMDBARVAL.WMMDBMBRREF_RID as REPOSITORY_ID, "
                + "WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, WMMDBACMPV.WMMDBACMPV_ID, COMPOSITE.WMMDBATR_ID as COMP_ID, "
                + "COMPOSITE.NAME as COMP_NAME, WMMDBATR.WMMDBATR_ID, WMMDBACMPV.COMPOSITE_ID, WMMDBATR.NAME, "
                + "REFMBR.MEMBER_UNIQUE_ID::LVARCHAR as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, "
                + "'1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE  "
                + "FROM WMMDBARVAL, WMMDBATR, WMMDBACMPV, WMMDBMBR, WMMDBATR COMPOSITE, WMMDBMBR REFMBR "
                + "WHERE WMMDBARVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID "
                + "AND WMMDBACMPV.WMMDBACMPV_ID = WMMDBARVAL.COMPOSITE "
                + "AND COMPOSITE.WMMDBATR_ID = WMMDBACMPV.WMMDBATR_ID "
                + "AND WMMDBARVAL.WMMDBMBR_ID = WMMDBMBR.WMMDBMBR_ID "
                + " AND WMMDBARVAL.WMMDBMBRREF_EXTID = REFMBR.MEMBER_UNIQUE_ID";

        // ******************************************************************** //
        // QUERIES FOR composite attributes of LA members                       //
        // ******************************************************************** //
        findStringCompositeAttributesForLAMembers =
            "SELECT 13 as VALUEINDEX, 0 as DATATYPE, WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, "
                + "MEMBER_TYPE, ALPHANUM_EXTID, REPOSITORY_ID, WMMLAACMPV.WMMLAACMPV_ID, "
                + "COMPOSITE.WMMLAATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, WMMLAATR.WMMLAATR_ID, "
                + "WMMLAACMPV.COMPOSITE_ID, WMMLAATR.NAME, WMMLAASVAL.STRINGVALUE, "
                + "0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, "
                + "'1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE, "
                + "'' as REF_EXTID, '' as REF_REPOSID  FROM WMMLAASVAL, WMMLAATR, WMMLAACMPV, "
                + "WMMLAMBR, WMMLAATR COMPOSITE, WMMLAEXTID "
                + "WHERE WMMLAASVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
                + "AND WMMLAACMPV.WMMLAACMPV_ID = WMMLAASVAL.COMPOSITE "
                + "AND COMPOSITE.WMMLAATR_ID = WMMLAACMPV.WMMLAATR_ID "
                + "AND WMMLAASVAL.WMMLAMBR_ID = WMMLAMBR.WMMLAMBR_ID "
                + "AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";

        // The LA composite layout adds REF_EXTID and REF_REPOSID after TIMESTAMPVALUE, giving
        // nineteen columns. The value columns stay at 13 to 17, so this integer part uses
        // VALUEINDEX 14. The join to WMMLAEXTID supplies ALPHANUM_EXTID and REPOSITORY_ID.
        findIntegerCompositeAttributesForLAMembers =
            "SELECT 14 as VALUEINDEX, 1 as DATATYPE, WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, "
                + "MEMBER_TYPE, ALPHANUM_EXTID, REPOSITORY_ID, WMMLAACMPV.WMMLAACMPV_ID, "
                + "COMPOSITE.WMMLAATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, "
                + "WMMLAATR.WMMLAATR_ID, WMMLAACMPV.COMPOSITE_ID, WMMLAATR.NAME, ''::LVARCHAR as STRINGVALUE, "
                + "WMMLAAIVAL.INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, "
                + "'1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE, '' as REF_EXTID, "
                + "'' as REF_REPOSID  FROM WMMLAAIVAL, WMMLAATR, WMMLAACMPV, "
                + "WMMLAMBR, WMMLAATR COMPOSITE, WMMLAEXTID "
                + "WHERE WMMLAAIVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND "
                + "WMMLAACMPV.WMMLAACMPV_ID = WMMLAAIVAL.COMPOSITE AND "
                + "COMPOSITE.WMMLAATR_ID = WMMLAACMPV.WMMLAATR_ID AND "
                + "WMMLAAIVAL.WMMLAMBR_ID = WMMLAMBR.WMMLAMBR_ID AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";

        // This is the LA double composite part. VALUEINDEX 15 points at DOUBLEVALUE, and the rest
        // of the layout matches the integer version.
        findDoubleCompositeAttributesForLAMembers =
            "SELECT 15 as VALUEINDEX, 3 as DATATYPE, WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, "
                + "MEMBER_TYPE, ALPHANUM_EXTID, REPOSITORY_ID, WMMLAACMPV.WMMLAACMPV_ID, "
                + "COMPOSITE.WMMLAATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, WMMLAATR.WMMLAATR_ID, "
                + "WMMLAACMPV.COMPOSITE_ID, WMMLAATR.NAME, ''::LVARCHAR as STRINGVALUE, "
                + "0 as INTEGERVALUE, WMMLAADVAL.DOUBLEVALUE, 0 as BIGINTVALUE, "
                + "'1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE, "
                + "'' as REF_EXTID, '' as REF_REPOSID  FROM WMMLAADVAL, WMMLAATR, WMMLAACMPV, "
                + "WMMLAMBR, WMMLAATR COMPOSITE, WMMLAEXTID "
                + "WHERE WMMLAADVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND "
                + "WMMLAACMPV.WMMLAACMPV_ID = WMMLAADVAL.COMPOSITE AND "
                + "COMPOSITE.WMMLAATR_ID = WMMLAACMPV.WMMLAATR_ID AND "
                + "WMMLAADVAL.WMMLAMBR_ID = WMMLAMBR.WMMLAMBR_ID AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";

        // This is the LA bigint composite part. VALUEINDEX 16 points at BIGINTVALUE.
        findBigIntCompositeAttributesForLAMembers =
            "SELECT 16 as VALUEINDEX, 2 as DATATYPE, WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, "
                + "MEMBER_TYPE, ALPHANUM_EXTID, REPOSITORY_ID, WMMLAACMPV.WMMLAACMPV_ID, "
                + "COMPOSITE.WMMLAATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, WMMLAATR.WMMLAATR_ID, "
                + "WMMLAACMPV.COMPOSITE_ID, WMMLAATR.NAME, ''::LVARCHAR as STRINGVALUE, "
                + "0 as INTEGERVALUE, 0 as DOUBLEVALUE, WMMLAABVAL.BIGINTVALUE, "
                + "'1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE, "
                + "'' as REF_EXTID, '' as REF_REPOSID  FROM WMMLAABVAL, WMMLAATR, WMMLAACMPV, "
                + "WMMLAMBR, WMMLAATR COMPOSITE, WMMLAEXTID "
                + "WHERE WMMLAABVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND "
                + "WMMLAACMPV.WMMLAACMPV_ID = WMMLAABVAL.COMPOSITE AND "
                + "COMPOSITE.WMMLAATR_ID = WMMLAACMPV.WMMLAATR_ID AND "
                + "WMMLAABVAL.WMMLAMBR_ID = WMMLAMBR.WMMLAMBR_ID AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";

        // LA composite reference parts use VALUEINDEX -1 and a blank STRINGVALUE. They carry the
        // target in REF_EXTID and REF_REPOSID, taken from WMMLAARVAL's WMMLAMBRREF_EXTID and
        // WMMLAMBRREF_RID.
        findMemberReferenceCompositeAttributesForLAMembers =
            "SELECT -1 as VALUEINDEX, 6 as DATATYPE, WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, "
                + "MEMBER_TYPE, ALPHANUM_EXTID, REPOSITORY_ID, WMMLAACMPV.WMMLAACMPV_ID, "
                + "COMPOSITE.WMMLAATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, WMMLAATR.WMMLAATR_ID, "
                + "WMMLAACMPV.COMPOSITE_ID, WMMLAATR.NAME, ''::LVARCHAR as STRINGVALUE, "
                + "0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, "
                + "'1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE, "
                + "WMMLAMBRREF_EXTID as REF_EXTID, WMMLAMBRREF_RID as REF_REPOSID  "
                + "FROM WMMLAARVAL, WMMLAATR, WMMLAACMPV, WMMLAMBR, WMMLAATR COMPOSITE, WMMLAEXTID "
                + "WHERE WMMLAARVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND "
                + "WMMLAACMPV.WMMLAACMPV_ID = WMMLAARVAL.COMPOSITE AND "
                + "COMPOSITE.WMMLAATR_ID = WMMLAACMPV.WMMLAATR_ID AND "
                + "WMMLAARVAL.WMMLAMBR_ID = WMMLAMBR.WMMLAMBR_ID  AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";

        // Reads WMMDBARVAL reference rows, the ext id as STRINGVALUE, and labels them DATATYPE 6.
        // Its columns match findSpecifiedStringAttributesForMembers position for position.
        findSpecifiedMemberReferenceAttributesForMembers =
            "SELECT 9  as VALUEINDEX, 6 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, "
                + "MEMBER_DN, MEMBER_UNIQUE_ID, MEMBER_TYPE, WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, "
                + "NAME, WMMDBARVAL.WMMDBMBRREF_EXTID as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, "
                + "'1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE  "
                + "FROM WMMDBATR, WMMDBARVAL, WMMDBMBR "
                + "WHERE WMMDBMBR.WMMDBMBR_ID = WMMDBARVAL.WMMDBMBR_ID "
                + "AND WMMDBARVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID";

        // This is the timestamp composite part for members. TIMESTAMPVALUE is the seventeenth and
        // last column, so VALUEINDEX is 17, and it is read from WMMDBATVAL instead of a literal.
        findTimestampCompositeAttributesForMembers =
            "SELECT \t17 as VALUEINDEX, 4 as DATATYPE,  WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, "
                + "WMMDBMBR.MEMBER_DN as MEMBER_DN, WMMDBMBR.MEMBER_UNIQUE_ID as MEMBER_UNIQUE_ID, "
                + "WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, WMMDBACMPV.WMMDBACMPV_ID, "
                + "COMPOSITE.WMMDBATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, WMMDBATR.WMMDBATR_ID, "
                + "WMMDBACMPV.COMPOSITE_ID, WMMDBATR.NAME, ''::LVARCHAR as STRINGVALUE, 0 as INTEGERVALUE, "
                + "0 as DOUBLEVALUE, 0 as BIGINTVALUE, WMMDBATVAL.TIMESTAMPVALUE  "
                + "FROM WMMDBATVAL, WMMDBATR, WMMDBACMPV, WMMDBMBR, WMMDBATR COMPOSITE "
                + "WHERE WMMDBATVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID "
                + "AND WMMDBACMPV.WMMDBACMPV_ID = WMMDBATVAL.COMPOSITE "
                + "AND COMPOSITE.WMMDBATR_ID = WMMDBACMPV.WMMDBATR_ID "
                + "AND WMMDBATVAL.WMMDBMBR_ID = WMMDBMBR.WMMDBMBR_ID";

        // This is the timestamp composite part for LA members. It uses VALUEINDEX 17 with
        // REF_EXTID and REF_REPOSID left blank after the value.
        findTimestampCompositeAttributesForLAMembers =
            "SELECT 17 as VALUEINDEX, 4 as DATATYPE, WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, "
                + "MEMBER_TYPE, ALPHANUM_EXTID, REPOSITORY_ID, WMMLAACMPV.WMMLAACMPV_ID, "
                + "COMPOSITE.WMMLAATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, WMMLAATR.WMMLAATR_ID, "
                + "WMMLAACMPV.COMPOSITE_ID, WMMLAATR.NAME, ''::LVARCHAR as STRINGVALUE, "
                + "0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, "
                + "WMMLAATVAL.TIMESTAMPVALUE, '' as REF_EXTID, '' as REF_REPOSID  "
                + "FROM WMMLAATVAL, WMMLAATR, WMMLAACMPV, WMMLAMBR, WMMLAATR COMPOSITE, WMMLAEXTID "
                + "WHERE WMMLAATVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND "
                + "WMMLAACMPV.WMMLAACMPV_ID = WMMLAATVAL.COMPOSITE AND "
                + "COMPOSITE.WMMLAATR_ID = WMMLAACMPV.WMMLAATR_ID AND WMMLAATVAL.WMMLAMBR_ID = WMMLAMBR.WMMLAMBR_ID "
                + "AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";

        // This is the timestamp query for specified members. VALUEINDEX 13 points at the real
        // TIMESTAMPVALUE, the last of the thirteen columns shared with findSpecifiedMembers.
        findSpecifiedTimestampAttributesForMembers = "SELECT 13 as VALUEINDEX, 4 as DATATYPE, "
            + "WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, MEMBER_DN, MEMBER_UNIQUE_ID, MEMBER_TYPE, WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, "
            + "NAME, ''::LVARCHAR as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, "
            + "TIMESTAMPVALUE  "
            + "FROM WMMDBATR, WMMDBATVAL, WMMDBMBR "
            + "WHERE WMMDBMBR.WMMDBMBR_ID = WMMDBATVAL.WMMDBMBR_ID "
            + "AND WMMDBATVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID";

        // The sort is positional. In the member composite queries, columns 3, 7, 11 and 10 are the
        // member id, the composite value id, COMPOSITE_ID and the child attribute id. This field
        // is assigned again later in the constructor, and that later value is the one that stays.
        findCompositeAttributeOrderBy = " ORDER BY 3, 7, 11, 10 ";
        // In the LA composite queries, positions 3, 7, 11 and 10 are WMMLAMBR_ID, WMMLAACMPV_ID,
        // COMPOSITE_ID and WMMLAATR_ID. Nothing later in the constructor replaces this value.
        findLACompositeAttributeOrderBy = " ORDER BY 3, 7, 11, 10 ";
        // In the specified-member layout, positions 3, 7 and 1 are the member id, the attribute id
        // and VALUEINDEX. A member row, with attribute id 0 and VALUEINDEX -100, comes before an
        // attribute row that has the same first two keys.
        findSpecifiedAttributesForMembersOrderBy = " ORDER BY 3, 7, 1";
        // In the LA specified layout, positions 3 and 7 are WMMLAMBR_ID and WMMLAATR_ID.
        // VALUEINDEX is not used as a tie-breaker.
        findSpecifiedAttributesForLAMembersOrderBy = " ORDER BY 3, 7";

        // The attribute queries are assigned again below, ordered by column position.
        ReadAllAttributesForMemberWithNoContext_1 =
            " (SELECT  7 as VALUEINDEX, 0 as DATATYPE, "
                + " WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, '' AS MEMBER_EXTID, "
                + "'' AS REPOSITORY_ID, STRINGVALUE, 0 as INTEGERVALUE, "
                + "0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE "
                + "FROM WMMDBATR, WMMDBASVAL "
                + "WHERE WMMDBASVAL.WMMDBMBR_ID  = ? AND WMMDBASVAL.HAS_CONTEXT = 0 "
                + "AND WMMDBASVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";

        // The second integer branch has the same text and VALUEINDEX 8 as the earlier one. It is
        // reassigned so that the combined string rebuilt below is made from parts assigned after
        // the first set.
        ReadAllAttributesForMemberWithNoContext_2 =
            " UNION ALL (SELECT  8 as VALUEINDEX, 1 as DATATYPE, "
                + " WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, '' AS MEMBER_EXTID, "
                + "'' AS REPOSITORY_ID, ' '::LVARCHAR  AS STRINGVALUE, INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE "
                + "FROM WMMDBATR, WMMDBAIVAL "
                + "WHERE WMMDBAIVAL.WMMDBMBR_ID  = ? AND WMMDBAIVAL.HAS_CONTEXT = 0 "
                + "AND WMMDBAIVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";

        // The double branch is reassigned with VALUEINDEX 9 and DATATYPE 3 unchanged.
        ReadAllAttributesForMemberWithNoContext_3 =
            " UNION ALL (SELECT  9 as VALUEINDEX, 3 as DATATYPE, "
                + " WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME,  '' AS MEMBER_EXTID, "
                + "'' AS REPOSITORY_ID, ' '::LVARCHAR  AS STRINGVALUE, 0 INTEGERVALUE, DOUBLEVALUE, 0 as BIGINTVALUE, "
                + "'1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE "
                + "FROM WMMDBATR, WMMDBADVAL "
                + "WHERE WMMDBADVAL.WMMDBMBR_ID  = ? AND WMMDBADVAL.HAS_CONTEXT = 0 "
                + "AND WMMDBADVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";

        // The bigint branch is reassigned with VALUEINDEX 10 and DATATYPE 2 unchanged.
        ReadAllAttributesForMemberWithNoContext_4 =
            " UNION ALL (SELECT  10 as VALUEINDEX,2 as DATATYPE, "
                + "  WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME,  '' AS MEMBER_EXTID, "
                + "'' AS REPOSITORY_ID, ' '::LVARCHAR  AS STRINGVALUE, 0 INTEGERVALUE, 0.0 AS DOUBLEVALUE, BIGINTVALUE, "
                + "'1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE "
                + "FROM WMMDBATR, WMMDBABVAL "
                + "WHERE WMMDBABVAL.WMMDBMBR_ID  = ? AND WMMDBABVAL.HAS_CONTEXT = 0 "
                + "AND WMMDBABVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";

        // The timestamp branch is reassigned with VALUEINDEX 11. It still reads the stored
        // TIMESTAMPVALUE from WMMDBATVAL.
        ReadAllAttributesForMemberWithNoContext_5 =
            " UNION ALL (SELECT  11 as VALUEINDEX,4 as DATATYPE, "
                + "  WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, '' AS MEMBER_EXTID, "
                + "'' AS REPOSITORY_ID, ' '::LVARCHAR AS STRINGVALUE, 0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMPVALUE "
                + "FROM WMMDBATR, WMMDBATVAL "
                + "WHERE WMMDBATVAL.WMMDBMBR_ID  = ? AND WMMDBATVAL.HAS_CONTEXT = 0 "
                + "AND WMMDBATVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";

        // This reference branch ends with ORDER BY 3. Column 3 is WMMDBATR_ID in every branch, so
        // the union is sorted by attribute id through the column position rather than through a
        // name shared by the branches.
        ReadAllAttributesForMemberWithNoContext_6 =
            " UNION ALL (SELECT 7  as VALUEINDEX, 6 as DATATYPE, "
                + " WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, WMMDBARVAL.WMMDBMBRREF_EXTID "
                + "as MEMBER_EXTID, WMMDBARVAL.WMMDBMBRREF_RID as REPOSITORY_ID, WMMDBMBR.MEMBER_DN "
                + "as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, "
                + "'1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE "
                + "FROM WMMDBATR, WMMDBARVAL "
                + "LEFT JOIN WMMDBMBR ON WMMDBARVAL.WMMDBMBRREF_EXTID = WMMDBMBR.MEMBER_UNIQUE_ID "
                + "WHERE WMMDBARVAL.WMMDBMBR_ID = ? AND WMMDBARVAL.HAS_CONTEXT = 0 "
                + "AND WMMDBARVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID "
                + "AND COMPOSITE IS NULL) " + "ORDER BY 3 ";

        // This concatenation runs after all six parts have been reassigned, so it sets the value
        // that the field holds once the constructor returns. There are still six member-id markers
        // to bind.
        ReadAllAttributesForMemberWithNoContext = ReadAllAttributesForMemberWithNoContext_1
            + ReadAllAttributesForMemberWithNoContext_2
            + ReadAllAttributesForMemberWithNoContext_3
            + ReadAllAttributesForMemberWithNoContext_4
            + ReadAllAttributesForMemberWithNoContext_5
            + ReadAllAttributesForMemberWithNoContext_6;

        // The reassigned ByContext string branch keeps the CONTEXT = ? filter. It therefore still
        // takes the member id and then the context.
        ReadAllAttributesForMemberByContext_1 =
            " (SELECT  7 as VALUEINDEX, 0 as DATATYPE, "
                + " WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, '' AS MEMBER_EXTID, "
                + "'' AS REPOSITORY_ID, STRINGVALUE, 0 as INTEGERVALUE, "
                + "0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE "
                + "FROM WMMDBATR, WMMDBASVAL "
                + "WHERE WMMDBASVAL.WMMDBMBR_ID  = ? AND WMMDBASVAL.CONTEXT = ? "
                + "AND WMMDBASVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";

        // This is the integer branch with a context filter, VALUEINDEX 8.
        ReadAllAttributesForMemberByContext_2 =
            " UNION ALL (SELECT  8 as VALUEINDEX,1 as DATATYPE, "
                + "  WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME,  '' AS MEMBER_EXTID, "
                + "'' AS REPOSITORY_ID, ' '::LVARCHAR  AS STRINGVALUE, INTEGERVALUE, "
                + "0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE "
                + "FROM WMMDBATR, WMMDBAIVAL "
                + "WHERE WMMDBAIVAL.WMMDBMBR_ID  = ? AND WMMDBAIVAL.CONTEXT = ? "
                + "AND WMMDBAIVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";

        // This is the double branch with a context filter, VALUEINDEX 9.
        ReadAllAttributesForMemberByContext_3 =
            " UNION ALL (SELECT  9 as VALUEINDEX,3 as DATATYPE, "
                + "  WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME,  '' AS MEMBER_EXTID, "
                + "'' AS REPOSITORY_ID, ' '::LVARCHAR  AS STRINGVALUE, 0 INTEGERVALUE, "
                + "DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE "
                + "FROM WMMDBATR, WMMDBADVAL "
                + "WHERE WMMDBADVAL.WMMDBMBR_ID  = ? AND WMMDBADVAL.CONTEXT = ? "
                + "AND WMMDBADVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";

        // This is the bigint branch with a context filter, VALUEINDEX 10.
        ReadAllAttributesForMemberByContext_4 =
            " UNION ALL (SELECT  10 as VALUEINDEX,2 as DATATYPE, "
                + "  WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, '' AS MEMBER_EXTID, "
                + "'' AS REPOSITORY_ID, ' '::LVARCHAR  AS STRINGVALUE, 0 AS INTEGERVALUE, 0.0 AS DOUBLEVALUE, BIGINTVALUE, "
                + "'1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE "
                + "FROM WMMDBATR, WMMDBABVAL "
                + "WHERE WMMDBABVAL.WMMDBMBR_ID  = ? AND WMMDBABVAL.CONTEXT = ? "
                + "AND WMMDBABVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";

        // This is the timestamp branch with a context filter, VALUEINDEX 11.
        ReadAllAttributesForMemberByContext_5 =
            " UNION ALL (SELECT  11 as VALUEINDEX,4 as DATATYPE, "
                + "  WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, '' AS MEMBER_EXTID, "
                + "'' AS REPOSITORY_ID, ' '::LVARCHAR AS STRINGVALUE, 0 as INTEGERVALUE, "
                + "0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMPVALUE "
                + "FROM WMMDBATR, WMMDBATVAL "
                + "WHERE WMMDBATVAL.WMMDBMBR_ID  = ? AND WMMDBATVAL.CONTEXT = ? "
                + "AND WMMDBATVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";

        // The reference branch with a context filter now sorts with ORDER BY 3, the WMMDBATR_ID
        // position. The LEFT JOIN still keeps references that resolve to no member, with a null
        // DN.
        ReadAllAttributesForMemberByContext_6 =
            " UNION ALL (SELECT 7  as VALUEINDEX, 6 as DATATYPE, "
                + "WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, WMMDBARVAL.WMMDBMBRREF_EXTID "
                + "as MEMBER_EXTID, WMMDBARVAL.WMMDBMBRREF_RID as REPOSITORY_ID, WMMDBMBR.MEMBER_DN "
                + "as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, "
                + "'1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE FROM WMMDBATR, WMMDBARVAL "
                + "LEFT JOIN WMMDBMBR ON WMMDBARVAL.WMMDBMBRREF_EXTID = WMMDBMBR.MEMBER_UNIQUE_ID "
                + "WHERE WMMDBARVAL.WMMDBMBR_ID = ? AND WMMDBARVAL.CONTEXT = ? "
                + "AND WMMDBARVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID "
                + "AND COMPOSITE IS NULL) " + "ORDER BY 3 ";

        // This rebuilds the combined ByContext query from the reassigned parts. It has twelve
        // markers in member id and context pairs.
        ReadAllAttributesForMemberByContext = ReadAllAttributesForMemberByContext_1
            + ReadAllAttributesForMemberByContext_2
            + ReadAllAttributesForMemberByContext_3
            + ReadAllAttributesForMemberByContext_4
            + ReadAllAttributesForMemberByContext_5
            + ReadAllAttributesForMemberByContext_6;

        // The reassigned all-contexts string branch keeps CONTEXT as column 5. STRINGVALUE
        // therefore stays at position 8, matching VALUEINDEX 8.
        ReadAllAttributesForMember_1 =
            " (SELECT  8 as VALUEINDEX,0 as DATATYPE, "
                + "  WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, CONTEXT, '' AS MEMBER_EXTID, "
                + "'' AS REPOSITORY_ID, STRINGVALUE, 0 as INTEGERVALUE, "
                + "0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE "
                + "FROM WMMDBATR, WMMDBASVAL " + "WHERE WMMDBASVAL.WMMDBMBR_ID  = ? "
                + " AND WMMDBASVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";

        // This is the all-contexts integer branch, VALUEINDEX 9 in the shifted layout.
        ReadAllAttributesForMember_2 =
            " UNION ALL (SELECT  9 as VALUEINDEX,1 as DATATYPE, "
                + "  WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, CONTEXT, '' AS MEMBER_EXTID, "
                + "'' AS REPOSITORY_ID, ' '::LVARCHAR  AS STRINGVALUE, INTEGERVALUE, "
                + "0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE "
                + "FROM WMMDBATR, WMMDBAIVAL "
                + "WHERE WMMDBAIVAL.WMMDBMBR_ID  = ? "
                + " AND WMMDBAIVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";

        // This is the all-contexts double branch, VALUEINDEX 10 in the shifted layout.
        ReadAllAttributesForMember_3 =
            " UNION ALL (SELECT  10 as VALUEINDEX,3 as DATATYPE, "
                + "  WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, CONTEXT, '' AS MEMBER_EXTID, "
                + "'' AS REPOSITORY_ID, ' '::LVARCHAR  AS STRINGVALUE, 0 INTEGERVALUE, "
                + "DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE "
                + "FROM WMMDBATR, WMMDBADVAL "
                + "WHERE WMMDBADVAL.WMMDBMBR_ID  = ? "
                + "AND WMMDBADVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";

        // This is the all-contexts bigint branch, VALUEINDEX 11 in the shifted layout.
        ReadAllAttributesForMember_4 =
            " UNION ALL (SELECT  11 as VALUEINDEX,2 as DATATYPE, "
                + "  WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, CONTEXT, '' AS MEMBER_EXTID, "
                + "'' AS REPOSITORY_ID, ' '::LVARCHAR  AS STRINGVALUE, 0 INTEGERVALUE, "
                + "0.0 AS DOUBLEVALUE, BIGINTVALUE, '1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE "
                + "FROM WMMDBATR, WMMDBABVAL "
                + "WHERE WMMDBABVAL.WMMDBMBR_ID  = ? "
                + " AND WMMDBABVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";

        // This is the all-contexts timestamp branch, VALUEINDEX 12 in the shifted layout.
        ReadAllAttributesForMember_5 =
            " UNION ALL (SELECT  12 as VALUEINDEX,4 as DATATYPE, "
                + "  WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, CONTEXT, '' AS MEMBER_EXTID, "
                + "'' AS REPOSITORY_ID, ' '::LVARCHAR AS STRINGVALUE, 0 as INTEGERVALUE, "
                + "0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMPVALUE "
                + "FROM WMMDBATR, WMMDBATVAL " + "WHERE WMMDBATVAL.WMMDBMBR_ID  = ? "
                + "AND WMMDBATVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";

        // ORDER BY 3,5 sorts by WMMDBATR_ID and then CONTEXT, the third and fifth columns of this
        // layout. It gives the same grouping as sorting by those names, but by position.
        ReadAllAttributesForMember_6 =
            " UNION ALL (SELECT 8  as VALUEINDEX,6 as DATATYPE, "
                + " WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, CONTEXT, WMMDBARVAL.WMMDBMBRREF_EXTID "
                + "as MEMBER_EXTID, WMMDBARVAL.WMMDBMBRREF_RID as REPOSITORY_ID, WMMDBMBR.MEMBER_DN "
                + "as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, "
                + "'1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE "
                + "FROM WMMDBATR, WMMDBARVAL LEFT JOIN WMMDBMBR "
                + "ON WMMDBARVAL.WMMDBMBRREF_EXTID = WMMDBMBR.MEMBER_UNIQUE_ID "
                + "WHERE WMMDBARVAL.WMMDBMBR_ID = ? "
                + "AND WMMDBARVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID "
                + "AND COMPOSITE IS NULL) " + "ORDER BY 3,5 ";

        // This is the final combined all-contexts query. Its six markers are all bound to the
        // member id.
        ReadAllAttributesForMember = ReadAllAttributesForMember_1 + ReadAllAttributesForMember_2
            + ReadAllAttributesForMember_3 + ReadAllAttributesForMember_4 + ReadAllAttributesForMember_5
            + ReadAllAttributesForMember_6;

        // The reassigned LA string branch keeps the LA layout, with the values in positions 5 to 9
        // and REPOSITORY_ID tenth. Its timestamp literal is cast to DATETIME YEAR TO FRACTION and
        // its REPOSITORY_ID is a plain blank.
        ReadAllAttributesForLAMemberWithNoContext_1 =
            " (SELECT  5 as VALUEINDEX,  0 as DATATYPE, WMMLAATR.WMMLAATR_ID "
                + "as WMMLAATR_ID, NAME, STRINGVALUE, 0 as INTEGERVALUE, "
                + "0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE, "
                + "'' as REPOSITORY_ID  "
                + "FROM WMMLAATR, WMMLAASVAL "
                + "WHERE WMMLAASVAL.WMMLAMBR_ID  = ? AND WMMLAASVAL.HAS_CONTEXT = 0 "
                + "AND WMMLAASVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
                + "AND COMPOSITE IS NULL) ";

        // This is the LA integer branch with no context, VALUEINDEX 6.
        ReadAllAttributesForLAMemberWithNoContext_2 =
            " UNION ALL (SELECT  6 as VALUEINDEX,1 as DATATYPE, "
                + "  WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, "
                + "' '::LVARCHAR  AS STRINGVALUE, INTEGERVALUE, "
                + "0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE, "
                + "'' as REPOSITORY_ID  "
                + "FROM WMMLAATR, WMMLAAIVAL "
                + "WHERE WMMLAAIVAL.WMMLAMBR_ID  = ? AND WMMLAAIVAL.HAS_CONTEXT = 0 "
                + "AND WMMLAAIVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
                + "AND COMPOSITE IS NULL) ";

        // This is the LA double branch with no context, VALUEINDEX 7.
        ReadAllAttributesForLAMemberWithNoContext_3 =
            " UNION ALL (SELECT  7 as VALUEINDEX,3 as DATATYPE, "
                + "  WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, "
                + "' '::LVARCHAR  AS STRINGVALUE, 0 INTEGERVALUE, DOUBLEVALUE, "
                + "0 as BIGINTVALUE, '1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE, "
                + "'' as REPOSITORY_ID  "
                + "FROM WMMLAATR, WMMLAADVAL "
                + "WHERE WMMLAADVAL.WMMLAMBR_ID  = ? AND WMMLAADVAL.HAS_CONTEXT = 0 "
                + "AND WMMLAADVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
                + "AND COMPOSITE IS NULL) ";

        // This is the LA bigint branch with no context, VALUEINDEX 8.
        ReadAllAttributesForLAMemberWithNoContext_4 =
            " UNION ALL (SELECT  8 as VALUEINDEX,2 as DATATYPE, "
                + "  WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, "
                + "NAME, ' '::LVARCHAR  AS STRINGVALUE, 0 INTEGERVALUE, "
                + "0.0 AS DOUBLEVALUE, BIGINTVALUE, '1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE, "
                + "'' as REPOSITORY_ID  "
                + "FROM WMMLAATR, WMMLAABVAL " + "WHERE WMMLAABVAL.WMMLAMBR_ID  = ? "
                + "AND WMMLAABVAL.HAS_CONTEXT = 0 " + "AND WMMLAABVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
                + "AND COMPOSITE IS NULL) ";

        // This is the LA timestamp branch with no context, VALUEINDEX 9.
        ReadAllAttributesForLAMemberWithNoContext_5 =
            " UNION ALL (SELECT  9 as VALUEINDEX,4 as DATATYPE, "
                + "  WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, "
                + "''::LVARCHAR AS STRINGVALUE, 0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMPVALUE, "
                + "'' as REPOSITORY_ID  "
                + "FROM WMMLAATR, WMMLAATVAL " + "WHERE WMMLAATVAL.WMMLAMBR_ID  = ? "
                + "AND WMMLAATVAL.HAS_CONTEXT = 0 AND WMMLAATVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
                + "AND COMPOSITE IS NULL) ";

        // The ext id is cast to LVARCHAR so that the STRINGVALUE position has the same type as the
        // LVARCHAR literals in the other branches. ORDER BY 3 sorts the union by WMMLAATR_ID.
        ReadAllAttributesForLAMemberWithNoContext_6 =
            " UNION ALL (SELECT -1  as VALUEINDEX,6 as DATATYPE, "
                + " WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, "
                + "WMMLAARVAL.WMMLAMBRREF_EXTID::LVARCHAR as STRINGVALUE, "
                + "0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, "
                + "'1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE, "
                + "WMMLAARVAL.WMMLAMBRREF_RID as REPOSITORY_ID "
                + "FROM WMMLAATR, WMMLAARVAL " + "WHERE WMMLAARVAL.WMMLAMBR_ID = ? "
                + "AND WMMLAARVAL.HAS_CONTEXT = 0 AND WMMLAARVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
                + "AND COMPOSITE IS NULL) " + "ORDER BY 3 ";

        // This is the final LA no-context query, built from the reassigned parts. It has six
        // markers, each bound to the LA member id.
        ReadAllAttributesForLAMemberWithNoContext =
            ReadAllAttributesForLAMemberWithNoContext_1 + ReadAllAttributesForLAMemberWithNoContext_2
                + ReadAllAttributesForLAMemberWithNoContext_3
                + ReadAllAttributesForLAMemberWithNoContext_4
                + ReadAllAttributesForLAMemberWithNoContext_5
                + ReadAllAttributesForLAMemberWithNoContext_6;

        // The reassigned LA string branch filtered by context takes two parameters, the LA member
        // id and the context, and keeps VALUEINDEX 5.
        ReadAllAttributesForLAMemberByContext_1 =
            " (SELECT  5 as VALUEINDEX, 0 as DATATYPE, "
                + " WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, "
                + "STRINGVALUE, 0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, "
                + "0 as BIGINTVALUE, '1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE, "
                + "'' as REPOSITORY_ID " + "FROM WMMLAATR, WMMLAASVAL "
                + "WHERE WMMLAASVAL.WMMLAMBR_ID  = ? "
                + "AND WMMLAASVAL.CONTEXT = ? AND WMMLAASVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
                + "AND COMPOSITE IS NULL) ";

        // This is the LA integer branch filtered by context, VALUEINDEX 6.
        ReadAllAttributesForLAMemberByContext_2 =
            " UNION ALL (SELECT  6 as VALUEINDEX, 1 as DATATYPE, "
                + " WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, "
                + "' '::LVARCHAR  AS STRINGVALUE, INTEGERVALUE, "
                + "0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE, "
                + "'' as REPOSITORY_ID  " + "FROM WMMLAATR, WMMLAAIVAL "
                + "WHERE WMMLAAIVAL.WMMLAMBR_ID  = ? AND WMMLAAIVAL.CONTEXT = ? "
                + "AND WMMLAAIVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID " + "AND COMPOSITE IS NULL) ";

        // This is the LA double branch filtered by context, VALUEINDEX 7.
        ReadAllAttributesForLAMemberByContext_3 =
            " UNION ALL (SELECT  7 as VALUEINDEX, 3 as DATATYPE, "
                + " WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, "
                + "' '::LVARCHAR  AS STRINGVALUE, 0 INTEGERVALUE, "
                + "DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE, "
                + "'' as REPOSITORY_ID  " + "FROM WMMLAATR, WMMLAADVAL "
                + "WHERE WMMLAADVAL.WMMLAMBR_ID  = ? AND WMMLAADVAL.CONTEXT = ? "
                + "AND WMMLAADVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID " + "AND COMPOSITE IS NULL) ";

        // This is the LA bigint branch filtered by context, VALUEINDEX 8.
        ReadAllAttributesForLAMemberByContext_4 =
            " UNION ALL (SELECT  8 as VALUEINDEX, 2 as DATATYPE, "
                + " WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, "
                + "' '::LVARCHAR  AS STRINGVALUE, 0 AS INTEGERVALUE, "
                + "0.0 AS DOUBLEVALUE, BIGINTVALUE, '1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE, "
                + "'' as REPOSITORY_ID  " + "FROM WMMLAATR, WMMLAABVAL "
                + "WHERE WMMLAABVAL.WMMLAMBR_ID  = ? AND WMMLAABVAL.CONTEXT = ? AND "
                + "WMMLAABVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND COMPOSITE IS NULL) ";

        // This is the LA timestamp branch filtered by context, VALUEINDEX 9.
        ReadAllAttributesForLAMemberByContext_5 =
            " UNION ALL (SELECT  9 as VALUEINDEX, 4 as DATATYPE, "
                + " WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, "
                + " ' '::LVARCHAR AS STRINGVALUE, 0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMPVALUE, "
                + "'' as REPOSITORY_ID  " + "FROM WMMLAATR, WMMLAATVAL "
                + "WHERE WMMLAATVAL.WMMLAMBR_ID  = ? AND WMMLAATVAL.CONTEXT = ? "
                + "AND WMMLAATVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID " + "AND COMPOSITE IS NULL) ";

        // The LA reference branch filtered by context also casts the ext id to LVARCHAR for union
        // type agreement. ORDER BY 3 sorts by WMMLAATR_ID.
        ReadAllAttributesForLAMemberByContext_6 =
            " UNION ALL (SELECT -1  as VALUEINDEX,6 as DATATYPE, "
                + " WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, "
                + "WMMLAARVAL.WMMLAMBRREF_EXTID::LVARCHAR as STRINGVALUE, "
                + "0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, "
                + "'1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE, "
                + "WMMLAARVAL.WMMLAMBRREF_RID as REPOSITORY_ID "
                + "FROM WMMLAATR, WMMLAARVAL  " + "WHERE WMMLAARVAL.WMMLAMBR_ID = ? "
                + "AND WMMLAARVAL.CONTEXT = ? AND WMMLAARVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
                + "AND COMPOSITE IS NULL) " + "ORDER BY 3 ";

        // This is the final LA ByContext query. It has twelve markers bound in LA member id and
        // context pairs.
        ReadAllAttributesForLAMemberByContext =
            ReadAllAttributesForLAMemberByContext_1 + ReadAllAttributesForLAMemberByContext_2
                + ReadAllAttributesForLAMemberByContext_3
                + ReadAllAttributesForLAMemberByContext_4
                + ReadAllAttributesForLAMemberByContext_5
                + ReadAllAttributesForLAMemberByContext_6;

        // The reassigned LA all-contexts string branch has CONTEXT fifth and STRINGVALUE sixth,
        // hence VALUEINDEX 6.
        ReadAllAttributesForLAMember_1 =
            " (SELECT  6 as VALUEINDEX, 0 as DATATYPE, "
                + " WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, CONTEXT, "
                + "STRINGVALUE, 0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, "
                + "0 as BIGINTVALUE, '1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE, "
                + "'' as REPOSITORY_ID  " + "FROM WMMLAATR, WMMLAASVAL "
                + "WHERE WMMLAASVAL.WMMLAMBR_ID  = ? "
                + " AND WMMLAASVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
                + "AND COMPOSITE IS NULL) ";

        // This is the LA all-contexts integer branch, VALUEINDEX 7.
        ReadAllAttributesForLAMember_2 =
            " UNION ALL (SELECT  7 as VALUEINDEX,1 as DATATYPE, "
                + "  WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, CONTEXT, "
                + "' '::LVARCHAR  AS STRINGVALUE, INTEGERVALUE, 0.0 as DOUBLEVALUE, "
                + "0 as BIGINTVALUE, '1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE, "
                + "'' as REPOSITORY_ID  " + "FROM WMMLAATR, WMMLAAIVAL "
                + "WHERE WMMLAAIVAL.WMMLAMBR_ID  = ? "
                + " AND WMMLAAIVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
                + "AND COMPOSITE IS NULL) ";

        // This is the LA all-contexts double branch, VALUEINDEX 8.
        ReadAllAttributesForLAMember_3 =
            " UNION ALL (SELECT  8 as VALUEINDEX,3 as DATATYPE, "
                + "  WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, CONTEXT, "
                + "' '::LVARCHAR  AS STRINGVALUE, 0 INTEGERVALUE, "
                + "DOUBLEVALUE, 0 as BIGINTVALUE, '1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE, "
                + "'' as REPOSITORY_ID  " + "FROM WMMLAATR, WMMLAADVAL "
                + "WHERE WMMLAADVAL.WMMLAMBR_ID  = ? "
                + "AND WMMLAADVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
                + "AND COMPOSITE IS NULL) ";

        // This is the LA all-contexts bigint branch, VALUEINDEX 9.
        ReadAllAttributesForLAMember_4 =
            " UNION ALL (SELECT  9 as VALUEINDEX,2 as DATATYPE, "
                + "  WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, CONTEXT, "
                + "' '::LVARCHAR  AS STRINGVALUE, 0 INTEGERVALUE, "
                + "0.0 AS DOUBLEVALUE, BIGINTVALUE, '1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE, "
                + "'' as REPOSITORY_ID  " + "FROM WMMLAATR, WMMLAABVAL "
                + "WHERE WMMLAABVAL.WMMLAMBR_ID  = ? "
                + " AND WMMLAABVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
                + "AND COMPOSITE IS NULL) ";

        // This is the LA all-contexts timestamp branch, VALUEINDEX 10.
        ReadAllAttributesForLAMember_5 =
            " UNION ALL (SELECT  10 as VALUEINDEX,4 as DATATYPE, "
                + "  WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, CONTEXT, "
                + "' '::LVARCHAR AS STRINGVALUE, 0 as INTEGERVALUE, "
                + "0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMPVALUE, "
                + "'' as REPOSITORY_ID  " + "FROM WMMLAATR, WMMLAATVAL "
                + "WHERE WMMLAATVAL.WMMLAMBR_ID  = ? "
                + "AND WMMLAATVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID " + "AND COMPOSITE IS NULL) ";

        // ORDER BY 3, 5 sorts by WMMLAATR_ID and then CONTEXT. The ext id is cast to LVARCHAR to
        // match the type of the other branches' STRINGVALUE.
        ReadAllAttributesForLAMember_6 =
            " UNION ALL (SELECT -1  as VALUEINDEX,6 as DATATYPE, "
                + " WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, CONTEXT, "
                + "WMMLAARVAL.WMMLAMBRREF_EXTID::LVARCHAR as STRINGVALUE, "
                + "0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, "
                + "'1968-02-04 00:00:00.000'::DATETIME YEAR TO FRACTION as TIMESTAMPVALUE, "
                + "WMMLAARVAL.WMMLAMBRREF_RID as REPOSITORY_ID "
                + "FROM WMMLAATR, WMMLAARVAL " + "WHERE WMMLAARVAL.WMMLAMBR_ID = ? "
                + "AND WMMLAARVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID " + "AND COMPOSITE IS NULL) "
                + "ORDER BY 3, 5 ";

        // This is the final LA all-contexts query. It has six markers, each bound to the LA member
        // id.
        ReadAllAttributesForLAMember = ReadAllAttributesForLAMember_1
            + ReadAllAttributesForLAMember_2 + ReadAllAttributesForLAMember_3
            + ReadAllAttributesForLAMember_4 + ReadAllAttributesForLAMember_5
            + ReadAllAttributesForLAMember_6;

        // This replaces the earlier ORDER BY 3, 7, 11, 10 value, and this is the value the field
        // keeps. In the member composite layout, positions 2, 3, 7 and 6 are DATATYPE, the member
        // id, the composite value id and MEMBER_TYPE, so rows are grouped by value type before
        // member.
        findCompositeAttributeOrderBy = " ORDER BY 2, 3, 7, 6 ";
        // This uses the same positional keys as findCompositeAttributeOrderBy: DATATYPE, the
        // member id, the composite value id and then MEMBER_TYPE in the member composite layout.
        findCompositeObjectAttributeOrderBy = " ORDER BY 2, 3, 7, 6 ";

        // In the LA specified layout TIMESTAMPVALUE is the thirteenth column, so VALUEINDEX is 13.
        // The REF_EXTID and REF_REPOSITORYID blanks follow, as in the other LA specified queries.
        // The join to WMMLAEXTID repeats a value once for each external-id row.
        findSpecifiedTimestampAttributesForLAMembers =
            "SELECT 13 as VALUEINDEX,4 as DATATYPE,  WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, "
                + "MEMBER_TYPE, ALPHANUM_EXTID, REPOSITORY_ID, WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, "
                + "NAME, ''::LVARCHAR as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, "
                + "TIMESTAMPVALUE, '' as REF_EXTID, '' as REF_REPOSITORYID  "
                + "FROM WMMLAATR, WMMLAATVAL, WMMLAMBR, WMMLAEXTID "
                + "WHERE WMMLAMBR.WMMLAMBR_ID = WMMLAATVAL.WMMLAMBR_ID "
                + "AND WMMLAATVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
                + "AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";
    }
}
