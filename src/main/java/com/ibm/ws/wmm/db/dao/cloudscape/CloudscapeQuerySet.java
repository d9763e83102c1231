/*
 * Builds the SQL text for a member store: the constructor fills inherited query fields with
 * statements that read one member's attribute values, find members together with their attribute
 * values, and read the values that sit inside composite attributes, while four recursive hierarchy
 * queries live in fields of this class. Each typed value table gets its own SELECT, and each read
 * query glues six such SELECTs into one UNION ALL, so one execution returns values of every type.
 * To keep the branches union-compatible, every branch emits the same column list, fills the
 * columns it does not own with literals, and tags its rows with VALUEINDEX and DATATYPE constants.
 * Nothing is executed here; an instance only holds strings.
 */
package com.ibm.ws.wmm.db.dao.cloudscape;

import com.ibm.ws.wmm.db.dao.QueryString;

/**
 * Every field the constructor assigns without a declaration in this class is inherited from
 * QueryString, while the four hierarchy queries below are package-private fields of this class.
 * VALUEINDEX in most queries equals the 1-based position of the column that holds the real value
 * in that branch, so adding, removing or reordering a selected column shifts that position and the
 * constant must move with it.
 */
public class CloudscapeQuerySet extends QueryString {

    // Member hierarchy queries

    String findAncestorMemberDNs = " WITH RPL ( ANCESTOR_ID ) AS ( SELECT ROOT.ANCESTOR_ID "
        + "FROM WMMMBRREL ROOT " 
        + "WHERE ROOT.DESCENDANT_ID = ?  "
        + "UNION ALL "
        + "SELECT CHILD.ANCESTOR_ID " 
        + "FROM RPL PARENT, WMMMBRREL CHILD "
        + "WHERE PARENT.ANCESTOR_ID = CHILD.DESCENDANT_ID )"
        + "SELECT DISTINCT WMMDBMBR.MEMBER_DN " 
        + "FROM RPL, WMMDBMBR "      
        + " WHERE WMMDBMBR.WMMDBMBR_ID = RPL.ANCESTOR_ID ";

    /**
     * Recursive common table expression: the anchor takes the direct ancestors of the bound
     * descendant ID from WMMMBRREL, and each recursive step looks up the ancestors of the IDs
     * already in RPL, until a step adds nothing. With relation rows (A over B) and (B over C) and
     * C bound, the anchor yields B, the next step yields A, and A is no row's descendant, so the
     * walk stops. UNION ALL keeps repeats inside RPL, so the walk relies on the relation having no
     * cycles. DISTINCT collapses an ancestor reached by two paths, and the join to WMMDBMBR turns
     * IDs into MEMBER_UNIQUE_ID values.
     */
    String findAncestorMemberUniqueIds =  " WITH RPL ( ANCESTOR_ID ) AS ( SELECT ROOT.ANCESTOR_ID "
        + "FROM WMMMBRREL ROOT " 
        + "WHERE ROOT.DESCENDANT_ID = ?  "
        + "UNION ALL "
        + "SELECT CHILD.ANCESTOR_ID " 
        + "FROM RPL PARENT, WMMMBRREL CHILD "
        + "WHERE PARENT.ANCESTOR_ID = CHILD.DESCENDANT_ID )"
        + "SELECT DISTINCT WMMDBMBR.MEMBER_UNIQUE_ID " 
        + "FROM RPL, WMMDBMBR "      
        + " WHERE WMMDBMBR.WMMDBMBR_ID = RPL.ANCESTOR_ID ";

    /**
     * Mirror of the ancestor walk: the bound value is matched against ANCESTOR_ID and each step
     * follows DESCENDANT_ID downward. With rows (A over B) and (B over C) and A bound, RPL
     * collects B and then C, and the query returns their MEMBER_DN values. The bound member itself
     * is returned only if some relation row reaches it as a descendant. Like the other three
     * hierarchy queries, it takes exactly one parameter.
     */
    String findDescendantMemberDNs = " WITH RPL ( DESCENDANT_ID ) AS ( SELECT ROOT.DESCENDANT_ID "
        + "FROM WMMMBRREL ROOT " 
        + "WHERE ROOT.ANCESTOR_ID = ?  "
        + "UNION ALL "
        + "SELECT CHILD.DESCENDANT_ID " 
        + "FROM RPL PARENT, WMMMBRREL CHILD "
        + "WHERE PARENT.DESCENDANT_ID = CHILD.ANCESTOR_ID )"
        + "SELECT DISTINCT WMMDBMBR.MEMBER_DN " 
        + "FROM RPL, WMMDBMBR "      
        + " WHERE WMMDBMBR.WMMDBMBR_ID = RPL.DESCENDANT_ID ";

    /**
     * Same downward walk as the query above, projecting MEMBER_UNIQUE_ID instead of MEMBER_DN. The
     * recursive part is repeated word for word in all four hierarchy strings, so a change to the
     * traversal has to be made in each of them to keep them in step.
     */
    String findDescendantMemberUniqueIds =  " WITH RPL ( DESCENDANT_ID ) AS ( SELECT ROOT.DESCENDANT_ID "
        + "FROM WMMMBRREL ROOT " 
        + "WHERE ROOT.ANCESTOR_ID = ?  "
        + "UNION ALL "
        + "SELECT CHILD.DESCENDANT_ID " 
        + "FROM RPL PARENT, WMMMBRREL CHILD "
        + "WHERE PARENT.DESCENDANT_ID = CHILD.ANCESTOR_ID )"
        + "SELECT DISTINCT WMMDBMBR.MEMBER_UNIQUE_ID " 
        + "FROM RPL, WMMDBMBR "      
        + " WHERE WMMDBMBR.WMMDBMBR_ID = RPL.DESCENDANT_ID ";

    /**
     * The numbered parts of each read query are assigned before the statement that concatenates
     * them. Java copies the parts' current values into the combined string at that point, so
     * reassigning a part field later leaves the combined query unchanged. The first branch of the
     * query built next reads the real STRINGVALUE, which is column 7, matching its VALUEINDEX of
     * 7.
     */
    public CloudscapeQuerySet() {

        // Read queries

        ReadAllAttributesForMemberWithNoContext_1 = " (SELECT  7 as VALUEINDEX, 0 as DATATYPE,  "
            + "WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, '' AS MEMBER_EXTID, '' AS REPOSITORY_ID, STRINGVALUE, "
            + "0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP'1968-02-04 00:00:00' as TIMESTAMPVALUE "
            + "FROM WMMDBATR, WMMDBASVAL WHERE WMMDBASVAL.WMMDBMBR_ID  = ? AND WMMDBASVAL.HAS_CONTEXT = 0 "
            + "AND WMMDBASVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";
        // Each branch lists the same eleven columns in the same order: VALUEINDEX, DATATYPE,
        // WMMDBATR_ID, NAME, MEMBER_EXTID, REPOSITORY_ID, STRINGVALUE, INTEGERVALUE, DOUBLEVALUE,
        // BIGINTVALUE, TIMESTAMPVALUE. A union takes its result column names from the first
        // branch, so in this and later branches only the position and type of each column matter.
        // Here the real value is INTEGERVALUE, column 8, hence VALUEINDEX 8, while the other value
        // columns are filled with ' ', 0, 0.0 or the fixed TIMESTAMP literal.
        ReadAllAttributesForMemberWithNoContext_2 = " UNION ALL (SELECT  8 as VALUEINDEX, 1 as DATATYPE,  "
            + "WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, '' AS MEMBER_EXTID, '' AS REPOSITORY_ID, ' '  AS STRINGVALUE, "
            + "INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP'1968-02-04 00:00:00' as TIMESTAMPVALUE "
            + "FROM WMMDBATR, WMMDBAIVAL WHERE WMMDBAIVAL.WMMDBMBR_ID  = ? AND WMMDBAIVAL.HAS_CONTEXT = 0 "
            + "AND WMMDBAIVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";
        // The real value is DOUBLEVALUE, column 9, matching VALUEINDEX 9. The form "0
        // INTEGERVALUE" without AS is still a column alias in SQL.
        ReadAllAttributesForMemberWithNoContext_3 = " UNION ALL (SELECT  9 as VALUEINDEX, 3 as DATATYPE,  "
            + "WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME,  '' AS MEMBER_EXTID, '' AS REPOSITORY_ID, ' '  AS STRINGVALUE, "
            + "0 INTEGERVALUE, DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP'1968-02-04 00:00:00' as TIMESTAMPVALUE "
            + "FROM WMMDBATR, WMMDBADVAL WHERE WMMDBADVAL.WMMDBMBR_ID  = ? AND WMMDBADVAL.HAS_CONTEXT = 0 "
            + "AND WMMDBADVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";
        // Reads BIGINTVALUE from WMMDBABVAL, which is column 10, hence VALUEINDEX 10. Only rows
        // with HAS_CONTEXT = 0 are taken, as in every branch of this query.
        ReadAllAttributesForMemberWithNoContext_4 = " UNION ALL (SELECT  10 as VALUEINDEX,2 as DATATYPE,   "
            + "WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME,  '' AS MEMBER_EXTID, '' AS REPOSITORY_ID, ' '  AS STRINGVALUE, "
            + "0 INTEGERVALUE, 0.0 AS DOUBLEVALUE, BIGINTVALUE, TIMESTAMP'1968-02-04 00:00:00' as TIMESTAMPVALUE "
            + "FROM WMMDBATR, WMMDBABVAL WHERE WMMDBABVAL.WMMDBMBR_ID  = ? AND WMMDBABVAL.HAS_CONTEXT = 0 "
            + "AND WMMDBABVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";
        // TIMESTAMPVALUE is column 11. The other branches fill that column with a fixed TIMESTAMP
        // literal rather than a number, so the column keeps a timestamp type across the union.
        ReadAllAttributesForMemberWithNoContext_5 = " UNION ALL (SELECT  11 as VALUEINDEX,4 as DATATYPE,   "
            + "WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, '' AS MEMBER_EXTID, '' AS REPOSITORY_ID, ' ' AS STRINGVALUE, "
            + "0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMPVALUE "
            + "FROM WMMDBATR, WMMDBATVAL WHERE WMMDBATVAL.WMMDBMBR_ID  = ? AND WMMDBATVAL.HAS_CONTEXT = 0 "
            + "AND WMMDBATVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";
        // Reference branch: LEFT JOIN WMMDBMBR on MEMBER_UNIQUE_ID = WMMDBMBRREF_EXTID keeps a
        // reference row even when no local member matches, and STRINGVALUE is then NULL while
        // MEMBER_EXTID and REPOSITORY_ID still carry the stored reference. The LEFT JOIN attaches
        // only to WMMDBARVAL, because WMMDBATR is joined separately by comma. VALUEINDEX 7 again
        // points at STRINGVALUE, and DATATYPE 6 tells these rows apart from the first branch.
        ReadAllAttributesForMemberWithNoContext_6 = " UNION ALL (SELECT 7  as VALUEINDEX, 6 as DATATYPE,  "
            + "WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, WMMDBARVAL.WMMDBMBRREF_EXTID as MEMBER_EXTID, "
            + "WMMDBARVAL.WMMDBMBRREF_RID as REPOSITORY_ID, WMMDBMBR.MEMBER_DN as STRINGVALUE, 0 as INTEGERVALUE, "
            + "0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP'1968-02-04 00:00:00' as TIMESTAMPVALUE FROM WMMDBATR, "
            + "WMMDBARVAL LEFT JOIN WMMDBMBR ON WMMDBARVAL.WMMDBMBRREF_EXTID = WMMDBMBR.MEMBER_UNIQUE_ID "
            + "WHERE WMMDBARVAL.WMMDBMBR_ID = ? AND WMMDBARVAL.HAS_CONTEXT = 0 "
            + "AND WMMDBARVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ORDER BY WMMDBATR_ID ";

        // The order of the parts is fixed: _1 opens with a parenthesized SELECT, _2 to _6 each
        // begin with UNION ALL, and _6 ends with the ORDER BY that sorts the whole union by
        // WMMDBATR_ID, so values of one attribute are adjacent whatever their type. The result
        // holds six ? markers, one per branch, each bound to the same WMMDBMBR_ID. Because every
        // branch has COMPOSITE IS NULL, values inside a composite are left out; the composite
        // queries further down read them.
        ReadAllAttributesForMemberWithNoContext = ReadAllAttributesForMemberWithNoContext_1
            + ReadAllAttributesForMemberWithNoContext_2
            + ReadAllAttributesForMemberWithNoContext_3
            + ReadAllAttributesForMemberWithNoContext_4
            + ReadAllAttributesForMemberWithNoContext_5
            + ReadAllAttributesForMemberWithNoContext_6;

        // Context variant: each branch replaces HAS_CONTEXT = 0 with CONTEXT = ?, so each branch
        // holds two markers, member ID first and then context. The whole query holds twelve:
        // positions 1, 3, 5, 7, 9 and 11 take the member ID, and positions 2, 4, 6, 8, 10 and 12
        // take the context. The selected columns match the no-context form exactly, with no
        // CONTEXT column, so STRINGVALUE is again column 7.
        ReadAllAttributesForMemberByContext_1 = " (SELECT  7 as VALUEINDEX, 0 as DATATYPE,  "
            + "WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, '' AS MEMBER_EXTID, '' AS REPOSITORY_ID, STRINGVALUE, 0 as INTEGERVALUE, "
            + "0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP'1968-02-04 00:00:00' as TIMESTAMPVALUE "
            + "FROM WMMDBATR, WMMDBASVAL WHERE WMMDBASVAL.WMMDBMBR_ID  = ? AND WMMDBASVAL.CONTEXT = ? "
            + "AND WMMDBASVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";
        // Integer branch, bound at marker positions 3 and 4; INTEGERVALUE is column 8, as in the
        // no-context query.
        ReadAllAttributesForMemberByContext_2 = " UNION ALL (SELECT  8 as VALUEINDEX,1 as DATATYPE,   "
            + "WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME,  '' AS MEMBER_EXTID, '' AS REPOSITORY_ID, ' '  AS STRINGVALUE, "
            + "INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP'1968-02-04 00:00:00' as TIMESTAMPVALUE "
            + "FROM WMMDBATR, WMMDBAIVAL WHERE WMMDBAIVAL.WMMDBMBR_ID  = ? AND WMMDBAIVAL.CONTEXT = ? "
            + "AND WMMDBAIVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";
        // Double branch, markers 5 and 6; DOUBLEVALUE is column 9.
        ReadAllAttributesForMemberByContext_3 = " UNION ALL (SELECT  9 as VALUEINDEX,3 as DATATYPE,   "
            + "WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME,  '' AS MEMBER_EXTID, '' AS REPOSITORY_ID, ' '  AS STRINGVALUE, "
            + "0 INTEGERVALUE, DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP'1968-02-04 00:00:00' as TIMESTAMPVALUE "
            + "FROM WMMDBATR, WMMDBADVAL WHERE WMMDBADVAL.WMMDBMBR_ID  = ? AND WMMDBADVAL.CONTEXT = ? "
            + "AND WMMDBADVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";
        // BigInt branch, markers 7 and 8; BIGINTVALUE is column 10.
        ReadAllAttributesForMemberByContext_4 = " UNION ALL (SELECT  10 as VALUEINDEX,2 as DATATYPE,   "
            + "WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, '' AS MEMBER_EXTID, '' AS REPOSITORY_ID, ' '  AS STRINGVALUE, "
            + "0 AS INTEGERVALUE, 0.0 AS DOUBLEVALUE, BIGINTVALUE, TIMESTAMP'1968-02-04 00:00:00' as TIMESTAMPVALUE "
            + "FROM WMMDBATR, WMMDBABVAL WHERE WMMDBABVAL.WMMDBMBR_ID  = ? AND WMMDBABVAL.CONTEXT = ? "
            + "AND WMMDBABVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";
        // Timestamp branch, markers 9 and 10; the real TIMESTAMPVALUE is column 11, which every
        // other branch fills with the fixed literal.
        ReadAllAttributesForMemberByContext_5 = " UNION ALL (SELECT  11 as VALUEINDEX,4 as DATATYPE,   "
            + "WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, '' AS MEMBER_EXTID, '' AS REPOSITORY_ID, ' ' AS STRINGVALUE, "
            + "0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMPVALUE "
            + "FROM WMMDBATR, WMMDBATVAL WHERE WMMDBATVAL.WMMDBMBR_ID  = ? AND WMMDBATVAL.CONTEXT = ? "
            + "AND WMMDBATVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";
        // Reference branch, markers 11 and 12. The LEFT JOIN keeps an unmatched reference with a
        // NULL STRINGVALUE, and the trailing ORDER BY sorts all twelve-marker results by
        // WMMDBATR_ID, so this part has to stay last.
        ReadAllAttributesForMemberByContext_6 = " UNION ALL (SELECT 7  as VALUEINDEX, 6 as DATATYPE, "
            + "WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, WMMDBARVAL.WMMDBMBRREF_EXTID as MEMBER_EXTID, "
            + "WMMDBARVAL.WMMDBMBRREF_RID as REPOSITORY_ID, WMMDBMBR.MEMBER_DN as STRINGVALUE, "
            + "0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP'1968-02-04 00:00:00' as TIMESTAMPVALUE "
            + "FROM WMMDBATR, WMMDBARVAL LEFT JOIN WMMDBMBR ON WMMDBARVAL.WMMDBMBRREF_EXTID = WMMDBMBR.MEMBER_UNIQUE_ID "
            + "WHERE WMMDBARVAL.WMMDBMBR_ID = ? AND WMMDBARVAL.CONTEXT = ? "
            + "AND WMMDBARVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ORDER BY WMMDBATR_ID ";

        // The bind positions follow this concatenation order, so reordering the parts would pair
        // member IDs and contexts with the wrong markers.
        ReadAllAttributesForMemberByContext = ReadAllAttributesForMemberByContext_1
            + ReadAllAttributesForMemberByContext_2
            + ReadAllAttributesForMemberByContext_3
            + ReadAllAttributesForMemberByContext_4
            + ReadAllAttributesForMemberByContext_5
            + ReadAllAttributesForMemberByContext_6;

        // All-contexts variant: there is no context filter, and CONTEXT is inserted as column 5.
        // That shifts every later column by one, so each VALUEINDEX is one higher than in the two
        // queries above: STRINGVALUE is now column 8. Each branch holds one marker, six in all,
        // each bound to the member ID.
        ReadAllAttributesForMember_1 = " (SELECT  8 as VALUEINDEX,0 as DATATYPE,   "
            + "WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, CONTEXT, '' AS MEMBER_EXTID, '' AS REPOSITORY_ID, STRINGVALUE, "
            + "0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP'1968-02-04 00:00:00' as TIMESTAMPVALUE "
            + "FROM WMMDBATR, WMMDBASVAL WHERE WMMDBASVAL.WMMDBMBR_ID  = ?  "
            + "AND WMMDBASVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";
        // INTEGERVALUE is column 9 in this layout, hence VALUEINDEX 9.
        ReadAllAttributesForMember_2 = " UNION ALL (SELECT  9 as VALUEINDEX,1 as DATATYPE,   "
            + "WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, CONTEXT, '' AS MEMBER_EXTID, '' AS REPOSITORY_ID, ' '  AS STRINGVALUE, "
            + "INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP'1968-02-04 00:00:00' as TIMESTAMPVALUE "
            + "FROM WMMDBATR, WMMDBAIVAL WHERE WMMDBAIVAL.WMMDBMBR_ID  = ?  "
            + "AND WMMDBAIVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";
        // DOUBLEVALUE is column 10 in this layout.
        ReadAllAttributesForMember_3 = " UNION ALL (SELECT  10 as VALUEINDEX,3 as DATATYPE,   "
            + "WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, CONTEXT, '' AS MEMBER_EXTID, '' AS REPOSITORY_ID, ' '  AS STRINGVALUE, "
            + "0 INTEGERVALUE, DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP'1968-02-04 00:00:00' as TIMESTAMPVALUE "
            + "FROM WMMDBATR, WMMDBADVAL WHERE WMMDBADVAL.WMMDBMBR_ID  = ? AND WMMDBADVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";
        // BIGINTVALUE is column 11 in this layout.
        ReadAllAttributesForMember_4 = " UNION ALL (SELECT  11 as VALUEINDEX,2 as DATATYPE,   "
            + "WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, CONTEXT, '' AS MEMBER_EXTID, '' AS REPOSITORY_ID, ' '  AS STRINGVALUE, "
            + "0 INTEGERVALUE, 0.0 AS DOUBLEVALUE, BIGINTVALUE, TIMESTAMP'1968-02-04 00:00:00' as TIMESTAMPVALUE "
            + "FROM WMMDBATR, WMMDBABVAL WHERE WMMDBABVAL.WMMDBMBR_ID  = ?  AND WMMDBABVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";
        // TIMESTAMPVALUE is column 12 in this layout, the last column.
        ReadAllAttributesForMember_5 = " UNION ALL (SELECT  12 as VALUEINDEX,4 as DATATYPE,   "
            + "WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, CONTEXT, '' AS MEMBER_EXTID, '' AS REPOSITORY_ID, ' ' AS STRINGVALUE, "
            + "0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMPVALUE "
            + "FROM WMMDBATR, WMMDBATVAL WHERE WMMDBATVAL.WMMDBMBR_ID  = ? AND WMMDBATVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ";
        // Reference branch with VALUEINDEX 8, pointing at STRINGVALUE, which holds the referenced
        // member's DN or NULL when the LEFT JOIN finds no member. ORDER BY WMMDBATR_ID, CONTEXT
        // sorts by attribute and then by context: rows (attribute 3, context b), (1, a) and (3, a)
        // come out as (1, a), (3, a), (3, b).
        ReadAllAttributesForMember_6 = " UNION ALL (SELECT 8  as VALUEINDEX,6 as DATATYPE,  "
            + "WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, CONTEXT, WMMDBARVAL.WMMDBMBRREF_EXTID as MEMBER_EXTID, "
            + "WMMDBARVAL.WMMDBMBRREF_RID as REPOSITORY_ID, WMMDBMBR.MEMBER_DN as STRINGVALUE, 0 as INTEGERVALUE, "
            + "0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP'1968-02-04 00:00:00' as TIMESTAMPVALUE "
            + "FROM WMMDBATR, WMMDBARVAL LEFT JOIN WMMDBMBR ON WMMDBARVAL.WMMDBMBRREF_EXTID = WMMDBMBR.MEMBER_UNIQUE_ID "
            + "WHERE WMMDBARVAL.WMMDBMBR_ID = ? AND WMMDBARVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND COMPOSITE IS NULL) ORDER BY WMMDBATR_ID, CONTEXT ";

        // The combined query holds six markers, all bound to the same member ID, and is ordered by
        // the clause at the end of part 6.
        ReadAllAttributesForMember = ReadAllAttributesForMember_1
            + ReadAllAttributesForMember_2
            + ReadAllAttributesForMember_3
            + ReadAllAttributesForMember_4
            + ReadAllAttributesForMember_5
            + ReadAllAttributesForMember_6;

        // The LA read queries use a different ten-column layout: there is no MEMBER_EXTID, and
        // REPOSITORY_ID moves to the end as column 10. STRINGVALUE is therefore column 5 and the
        // VALUEINDEX constants start at 5. The rows come from WMMLAATR and the WMMLA value tables,
        // keyed by WMMLAMBR_ID, with one marker per branch.
        ReadAllAttributesForLAMemberWithNoContext_1 = " (SELECT  5 as VALUEINDEX,  0 as DATATYPE, "
            + "WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, STRINGVALUE, 0 as INTEGERVALUE, "
            + "0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP'1968-02-04 00:00:00' as TIMESTAMPVALUE, '' as REPOSITORY_ID  "
            + "FROM WMMLAATR, WMMLAASVAL WHERE WMMLAASVAL.WMMLAMBR_ID  = ? AND WMMLAASVAL.HAS_CONTEXT = 0 "
            + "AND WMMLAASVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND COMPOSITE IS NULL) ";

        // INTEGERVALUE is column 6, hence VALUEINDEX 6; REPOSITORY_ID is filled with '' in every
        // branch except the reference one.
        ReadAllAttributesForLAMemberWithNoContext_2 = " UNION ALL (SELECT  6 as VALUEINDEX,1 as DATATYPE,   "
            + "WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, ' '  AS STRINGVALUE, INTEGERVALUE, "
            + "0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP'1968-02-04 00:00:00' as TIMESTAMPVALUE, '' as REPOSITORY_ID  "
            + "FROM WMMLAATR, WMMLAAIVAL WHERE WMMLAAIVAL.WMMLAMBR_ID  = ? "
            + "AND WMMLAAIVAL.HAS_CONTEXT = 0 AND WMMLAAIVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND COMPOSITE IS NULL) ";

        // DOUBLEVALUE is column 7 in the LA layout.
        ReadAllAttributesForLAMemberWithNoContext_3 = " UNION ALL (SELECT  7 as VALUEINDEX,3 as DATATYPE,   "
            + "WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, ' '  AS STRINGVALUE, 0 INTEGERVALUE, DOUBLEVALUE, "
            + "0 as BIGINTVALUE, TIMESTAMP'1968-02-04 00:00:00' as TIMESTAMPVALUE, '' as REPOSITORY_ID  "
            + "FROM WMMLAATR, WMMLAADVAL WHERE WMMLAADVAL.WMMLAMBR_ID  = ? AND WMMLAADVAL.HAS_CONTEXT = 0 "
            + "AND WMMLAADVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND COMPOSITE IS NULL) ";

        // BIGINTVALUE is column 8 in the LA layout.
        ReadAllAttributesForLAMemberWithNoContext_4 = " UNION ALL (SELECT  8 as VALUEINDEX,2 as DATATYPE,   "
            + "WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, ' '  AS STRINGVALUE, 0 INTEGERVALUE, 0.0 AS DOUBLEVALUE, "
            + "BIGINTVALUE, TIMESTAMP'1968-02-04 00:00:00' as TIMESTAMPVALUE, '' as REPOSITORY_ID  FROM WMMLAATR, WMMLAABVAL "
            + "WHERE WMMLAABVAL.WMMLAMBR_ID  = ? AND WMMLAABVAL.HAS_CONTEXT = 0 "
            + "AND WMMLAABVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND COMPOSITE IS NULL) ";

        // TIMESTAMPVALUE is column 9 in the LA layout.
        ReadAllAttributesForLAMemberWithNoContext_5 = " UNION ALL (SELECT  9 as VALUEINDEX,4 as DATATYPE,   "
            + "WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, '' AS STRINGVALUE, 0 as INTEGERVALUE, "
            + "0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMPVALUE, '' as REPOSITORY_ID  "
            + "FROM WMMLAATR, WMMLAATVAL WHERE WMMLAATVAL.WMMLAMBR_ID  = ? AND "
            + "WMMLAATVAL.HAS_CONTEXT = 0 AND WMMLAATVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND COMPOSITE IS NULL) ";

        // Reference branch: there is no join to any member table, so the stored WMMLAMBRREF_EXTID
        // goes out as STRINGVALUE and WMMLAMBRREF_RID fills REPOSITORY_ID. VALUEINDEX here is -1
        // rather than a column position. The trailing ORDER BY WMMLAATR_ID sorts the whole union.
        ReadAllAttributesForLAMemberWithNoContext_6 = " UNION ALL (SELECT -1  as VALUEINDEX,6 as DATATYPE,  "
            + "WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, WMMLAARVAL.WMMLAMBRREF_EXTID as STRINGVALUE, "
            + "0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP'1968-02-04 00:00:00' as TIMESTAMPVALUE, "
            + "WMMLAARVAL.WMMLAMBRREF_RID as REPOSITORY_ID FROM WMMLAATR, WMMLAARVAL "
            + "WHERE WMMLAARVAL.WMMLAMBR_ID = ? AND WMMLAARVAL.HAS_CONTEXT = 0 "
            + "AND WMMLAARVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND COMPOSITE IS NULL) ORDER BY WMMLAATR_ID ";

        // The combined LA query holds six markers, each bound to the same WMMLAMBR_ID.
        ReadAllAttributesForLAMemberWithNoContext = ReadAllAttributesForLAMemberWithNoContext_1
            + ReadAllAttributesForLAMemberWithNoContext_2
            + ReadAllAttributesForLAMemberWithNoContext_3
            + ReadAllAttributesForLAMemberWithNoContext_4
            + ReadAllAttributesForLAMemberWithNoContext_5
            + ReadAllAttributesForLAMemberWithNoContext_6;

        // LA context variant: each branch adds CONTEXT = ?, giving two markers per branch, member
        // ID then context, twelve in all. The column layout matches the LA no-context query, so
        // STRINGVALUE stays column 5.
        ReadAllAttributesForLAMemberByContext_1 = " (SELECT  5 as VALUEINDEX, 0 as DATATYPE,  "
            + "WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, STRINGVALUE, 0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, "
            + "0 as BIGINTVALUE, TIMESTAMP'1968-02-04 00:00:00' as TIMESTAMPVALUE, '' as REPOSITORY_ID "
            + "FROM WMMLAATR, WMMLAASVAL WHERE WMMLAASVAL.WMMLAMBR_ID  = ? AND WMMLAASVAL.CONTEXT = ? "
            + "AND WMMLAASVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND COMPOSITE IS NULL) ";

        // Integer branch, markers 3 and 4; INTEGERVALUE is column 6.
        ReadAllAttributesForLAMemberByContext_2 = " UNION ALL (SELECT  6 as VALUEINDEX, 1 as DATATYPE,  "
            + "WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, ' '  AS STRINGVALUE, INTEGERVALUE, "
            + "0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP'1968-02-04 00:00:00' as TIMESTAMPVALUE, '' as REPOSITORY_ID  "
            + "FROM WMMLAATR, WMMLAAIVAL WHERE WMMLAAIVAL.WMMLAMBR_ID  = ? AND WMMLAAIVAL.CONTEXT = ? "
            + "AND WMMLAAIVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND COMPOSITE IS NULL) ";

        // Double branch, markers 5 and 6; DOUBLEVALUE is column 7.
        ReadAllAttributesForLAMemberByContext_3 = " UNION ALL (SELECT  7 as VALUEINDEX, 3 as DATATYPE,  "
            + "WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, ' '  AS STRINGVALUE, 0 INTEGERVALUE, DOUBLEVALUE, "
            + "0 as BIGINTVALUE, TIMESTAMP'1968-02-04 00:00:00' as TIMESTAMPVALUE, '' as REPOSITORY_ID  "
            + "FROM WMMLAATR, WMMLAADVAL WHERE WMMLAADVAL.WMMLAMBR_ID  = ? AND WMMLAADVAL.CONTEXT = ? "
            + "AND WMMLAADVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND COMPOSITE IS NULL) ";

        // BigInt branch, markers 7 and 8; BIGINTVALUE is column 8.
        ReadAllAttributesForLAMemberByContext_4 = " UNION ALL (SELECT  8 as VALUEINDEX, 2 as DATATYPE,  "
            + "WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, ' '  AS STRINGVALUE, 0 AS INTEGERVALUE, "
            + "0.0 AS DOUBLEVALUE, BIGINTVALUE, TIMESTAMP'1968-02-04 00:00:00' as TIMESTAMPVALUE, '' as REPOSITORY_ID  "
            + "FROM WMMLAATR, WMMLAABVAL WHERE WMMLAABVAL.WMMLAMBR_ID  = ? AND WMMLAABVAL.CONTEXT = ? "
            + "AND WMMLAABVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND COMPOSITE IS NULL) ";

        // Timestamp branch, markers 9 and 10; TIMESTAMPVALUE is column 9.
        ReadAllAttributesForLAMemberByContext_5 = " UNION ALL (SELECT  9 as VALUEINDEX, 4 as DATATYPE,  "
            + "WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME,  ' ' AS STRINGVALUE, 0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, "
            + "0 as BIGINTVALUE, TIMESTAMPVALUE, '' as REPOSITORY_ID  FROM WMMLAATR, WMMLAATVAL "
            + "WHERE WMMLAATVAL.WMMLAMBR_ID  = ? AND WMMLAATVAL.CONTEXT = ? AND WMMLAATVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
            + "AND COMPOSITE IS NULL) ";

        // Reference branch, markers 11 and 12. The stored reference is returned as STRINGVALUE and
        // REPOSITORY_ID without a lookup, and the ORDER BY covers the whole union.
        ReadAllAttributesForLAMemberByContext_6 = " UNION ALL (SELECT -1  as VALUEINDEX,6 as DATATYPE,  "
            + "WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, WMMLAARVAL.WMMLAMBRREF_EXTID as STRINGVALUE, "
            + "0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP'1968-02-04 00:00:00' as TIMESTAMPVALUE, "
            + "WMMLAARVAL.WMMLAMBRREF_RID as REPOSITORY_ID FROM WMMLAATR, WMMLAARVAL  "
            + "WHERE WMMLAARVAL.WMMLAMBR_ID = ? AND WMMLAARVAL.CONTEXT = ? "
            + "AND WMMLAARVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND COMPOSITE IS NULL) ORDER BY WMMLAATR_ID ";

        // The parts are joined in marker order; the twelve bind values alternate member ID and
        // context.
        ReadAllAttributesForLAMemberByContext = ReadAllAttributesForLAMemberByContext_1
            + ReadAllAttributesForLAMemberByContext_2
            + ReadAllAttributesForLAMemberByContext_3
            + ReadAllAttributesForLAMemberByContext_4
            + ReadAllAttributesForLAMemberByContext_5
            + ReadAllAttributesForLAMemberByContext_6;

        // LA all-contexts variant: CONTEXT is added as column 5, pushing STRINGVALUE to column 6,
        // so the VALUEINDEX constants run from 6 to 10 instead of 5 to 9. There is one marker per
        // branch.
        ReadAllAttributesForLAMember_1 = " (SELECT  6 as VALUEINDEX, 0 as DATATYPE,  "
            + "WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, CONTEXT, STRINGVALUE, 0 as INTEGERVALUE, "
            + "0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP'1968-02-04 00:00:00' as TIMESTAMPVALUE, '' as REPOSITORY_ID  "
            + "FROM WMMLAATR, WMMLAASVAL WHERE WMMLAASVAL.WMMLAMBR_ID  = ?  "
            + "AND WMMLAASVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND COMPOSITE IS NULL) ";

        // INTEGERVALUE is column 7 in this layout.
        ReadAllAttributesForLAMember_2 = " UNION ALL (SELECT  7 as VALUEINDEX,1 as DATATYPE,   "
            + "WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, CONTEXT, ' '  AS STRINGVALUE, INTEGERVALUE, "
            + "0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP'1968-02-04 00:00:00' as TIMESTAMPVALUE, '' as REPOSITORY_ID  "
            + "FROM WMMLAATR, WMMLAAIVAL WHERE WMMLAAIVAL.WMMLAMBR_ID  = ?  "
            + "AND WMMLAAIVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND COMPOSITE IS NULL) ";

        // DOUBLEVALUE is column 8 in this layout.
        ReadAllAttributesForLAMember_3 = " UNION ALL (SELECT  8 as VALUEINDEX,3 as DATATYPE,   "
            + "WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, CONTEXT, ' '  AS STRINGVALUE, 0 INTEGERVALUE, DOUBLEVALUE, "
            + "0 as BIGINTVALUE, TIMESTAMP'1968-02-04 00:00:00' as TIMESTAMPVALUE, '' as REPOSITORY_ID  "
            + "FROM WMMLAATR, WMMLAADVAL WHERE WMMLAADVAL.WMMLAMBR_ID  = ? AND WMMLAADVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
            + "AND COMPOSITE IS NULL) ";

        // BIGINTVALUE is column 9 in this layout.
        ReadAllAttributesForLAMember_4 = " UNION ALL (SELECT  9 as VALUEINDEX,2 as DATATYPE,   "
            + "WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, CONTEXT, ' '  AS STRINGVALUE, 0 INTEGERVALUE, 0.0 AS DOUBLEVALUE, "
            + "BIGINTVALUE, TIMESTAMP'1968-02-04 00:00:00' as TIMESTAMPVALUE, '' as REPOSITORY_ID  "
            + "FROM WMMLAATR, WMMLAABVAL WHERE WMMLAABVAL.WMMLAMBR_ID  = ?  "
            + "AND WMMLAABVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND COMPOSITE IS NULL) ";

        // TIMESTAMPVALUE is column 10 in this layout; REPOSITORY_ID follows as column 11.
        ReadAllAttributesForLAMember_5 = " UNION ALL (SELECT  10 as VALUEINDEX,4 as DATATYPE,   "
            + "WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, CONTEXT, ' ' AS STRINGVALUE, 0 as INTEGERVALUE, "
            + "0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMPVALUE, '' as REPOSITORY_ID  "
            + "FROM WMMLAATR, WMMLAATVAL WHERE WMMLAATVAL.WMMLAMBR_ID  = ? "
            + "AND WMMLAATVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND COMPOSITE IS NULL) ";

        // Reference branch, VALUEINDEX -1. Its ORDER BY WMMLAATR_ID, CONTEXT groups all six
        // branches by attribute and then by context, as in the non-LA all-contexts query.
        ReadAllAttributesForLAMember_6 = " UNION ALL (SELECT -1  as VALUEINDEX,6 as DATATYPE,  "
            + "WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, CONTEXT, WMMLAARVAL.WMMLAMBRREF_EXTID as STRINGVALUE, "
            + "0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP'1968-02-04 00:00:00' as TIMESTAMPVALUE, "
            + "WMMLAARVAL.WMMLAMBRREF_RID as REPOSITORY_ID FROM WMMLAATR, WMMLAARVAL "
            + "WHERE WMMLAARVAL.WMMLAMBR_ID = ? AND WMMLAARVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND COMPOSITE IS NULL) "
            + "ORDER BY WMMLAATR_ID, CONTEXT ";

        // The combined query holds six markers, each bound to the member ID.
        ReadAllAttributesForLAMember = ReadAllAttributesForLAMember_1
            + ReadAllAttributesForLAMember_2
            + ReadAllAttributesForLAMember_3
            + ReadAllAttributesForLAMember_4
            + ReadAllAttributesForLAMember_5
            + ReadAllAttributesForLAMember_6;

        // Find queries

        findSpecifiedMembers = "SELECT -100  as VALUEINDEX, 0 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, "
            + "MEMBER_DN, MEMBER_UNIQUE_ID, MEMBER_TYPE, 0 as WMMDBATR_ID, '' as NAME, '' as STRINGVALUE, "
            + "0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP'1968-02-04 00:00:00' as TIMESTAMPVALUE FROM WMMDBMBR WHERE 1=1 ";

        // These find queries hold no ? markers. findSpecifiedMembers ends with WHERE 1=1, and this
        // query and those after it end with a join condition, so any extra filter can only be
        // appended as text starting with AND. There is no trailing space, so the appended text
        // needs its own leading space. STRINGVALUE is column 9, matching VALUEINDEX 9. The inner
        // joins drop members with no string values, and there is no COMPOSITE IS NULL condition,
        // so values inside composites match too.
        findSpecifiedStringAttributesForMembers = "SELECT 9  as VALUEINDEX, 0 as DATATYPE, "
            + "WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, MEMBER_DN, MEMBER_UNIQUE_ID, MEMBER_TYPE, WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, "
            + "NAME, STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP'1968-02-04 00:00:00' as TIMESTAMPVALUE  "
            + "FROM WMMDBATR, WMMDBASVAL, WMMDBMBR WHERE WMMDBMBR.WMMDBMBR_ID = WMMDBASVAL.WMMDBMBR_ID "
            + "AND WMMDBASVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID";

        // Same layout; the real value is INTEGERVALUE, column 10. Members without integer values
        // yield no rows.
        findSpecifiedIntegerAttributesForMembers = "SELECT 10  as VALUEINDEX, 1 as DATATYPE, "
            + "WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, MEMBER_DN, MEMBER_UNIQUE_ID, MEMBER_TYPE, WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, "
            + "NAME, '' as STRINGVALUE, INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP'1968-02-04 00:00:00' as TIMESTAMPVALUE  "
            + "FROM WMMDBATR, WMMDBAIVAL, WMMDBMBR WHERE WMMDBMBR.WMMDBMBR_ID = WMMDBAIVAL.WMMDBMBR_ID "
            + "AND WMMDBAIVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID";

        // Same layout; the real value is DOUBLEVALUE, column 11.
        findSpecifiedDoubleAttributesForMembers = "SELECT 11 as VALUEINDEX, 3 as DATATYPE, "
            + "WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, MEMBER_DN, MEMBER_UNIQUE_ID, MEMBER_TYPE, WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, "
            + "NAME, '' as STRINGVALUE, 0 as INTEGERVALUE, DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP'1968-02-04 00:00:00' as TIMESTAMPVALUE  "
            + "FROM WMMDBATR, WMMDBADVAL, WMMDBMBR WHERE WMMDBMBR.WMMDBMBR_ID = WMMDBADVAL.WMMDBMBR_ID "
            + "AND WMMDBADVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID";

        // Same layout; the real value is BIGINTVALUE, column 12.
        findSpecifiedBigIntAttributesForMembers = "SELECT 12 as VALUEINDEX, 2 as DATATYPE, "
            + "WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, MEMBER_DN, MEMBER_UNIQUE_ID, MEMBER_TYPE, WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, "
            + "NAME, '' as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, BIGINTVALUE, TIMESTAMP'1968-02-04 00:00:00' as TIMESTAMPVALUE  "
            + "FROM WMMDBATR, WMMDBABVAL, WMMDBMBR WHERE WMMDBMBR.WMMDBMBR_ID = WMMDBABVAL.WMMDBMBR_ID "
            + "AND WMMDBABVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID";

        // The second WMMDBMBR copy, REFMBR, is inner-joined on MEMBER_UNIQUE_ID =
        // WMMDBMBRREF_EXTID. A reference with no local member holding that unique ID is therefore
        // dropped, unlike the LEFT JOIN in the read queries. Columns 4 and 5 carry the stored
        // EXTID and RID where the other find queries put MEMBER_DN and MEMBER_UNIQUE_ID, and
        // STRINGVALUE, column 9, holds the referenced member's DN. With two WMMDBMBR copies in
        // scope, an appended filter has to qualify member columns.
        findSpecifiedMemberReferenceDNAttributesForMembers = "SELECT 9  as VALUEINDEX, 6 as DATATYPE, "
            + "WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, WMMDBARVAL.WMMDBMBRREF_EXTID as MEMBER_EXTID, "
            + "WMMDBARVAL.WMMDBMBRREF_RID as REPOSITORY_ID, WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, "
            + "WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, "
            + "NAME, REFMBR.MEMBER_DN as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, "
            + "TIMESTAMP'1968-02-04 00:00:00' as TIMESTAMPVALUE FROM WMMDBATR, WMMDBARVAL, WMMDBMBR, WMMDBMBR REFMBR "
            + "WHERE WMMDBMBR.WMMDBMBR_ID = WMMDBARVAL.WMMDBMBR_ID "
            + "AND WMMDBARVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND WMMDBARVAL.WMMDBMBRREF_EXTID = REFMBR.MEMBER_UNIQUE_ID";

        // Same joins as the DN query above, but STRINGVALUE carries the referenced member's
        // MEMBER_UNIQUE_ID, and only reference rows with HAS_CONTEXT = 0 are taken.
        findSpecifiedMemberReferenceUIDAttributesForMembers = "SELECT 9  as VALUEINDEX, 6 as DATATYPE, "
            + "WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, WMMDBARVAL.WMMDBMBRREF_EXTID as MEMBER_EXTID, "
            + "WMMDBARVAL.WMMDBMBRREF_RID as REPOSITORY_ID, WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, "
            + "NAME, REFMBR.MEMBER_UNIQUE_ID as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, "
            + "TIMESTAMP'1968-02-04 00:00:00' as TIMESTAMPVALUE  FROM WMMDBATR, WMMDBARVAL, WMMDBMBR, WMMDBMBR REFMBR "
            + "WHERE WMMDBMBR.WMMDBMBR_ID = WMMDBARVAL.WMMDBMBR_ID "
            + "AND WMMDBARVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND WMMDBARVAL.WMMDBMBRREF_EXTID = REFMBR.MEMBER_UNIQUE_ID "
            + "AND WMMDBARVAL.HAS_CONTEXT = 0";

        // The inner join with WMMLAEXTID returns one row per WMMLAEXTID row of a member. A member
        // with two such rows appears twice, and one with none does not appear. REF_EXTID and
        // REF_REPOSITORYID, columns 14 and 15, are filled with '' so this layout lines up with the
        // LA reference query below.
        findSpecifiedLAMembers =
            "SELECT -100  as VALUEINDEX, 0 as DATATYPE, WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, "
            + "MEMBER_TYPE, ALPHANUM_EXTID,REPOSITORY_ID, 0 as WMMLAATR_ID, '' as NAME, "
            + "'' as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP'1968-02-04 00:00:00' "
            + "as TIMESTAMPVALUE, '' as REF_EXTID, '' as REF_REPOSITORYID  FROM WMMLAMBR, WMMLAEXTID "
            + "WHERE WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";

        // In the LA find layout, STRINGVALUE is again column 9, matching VALUEINDEX 9. The same
        // WMMLAEXTID join repeats each value row once per external ID row of the member.
        findSpecifiedStringAttributesForLAMembers =
            "SELECT 9  as VALUEINDEX, 0 as DATATYPE, WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, MEMBER_TYPE, "
            + "ALPHANUM_EXTID, REPOSITORY_ID, WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, "
            + "NAME, STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP'1968-02-04 00:00:00' as TIMESTAMPVALUE, "
            + "'' as REF_EXTID, '' as REF_REPOSITORYID  FROM WMMLAATR, WMMLAASVAL, WMMLAMBR, WMMLAEXTID "
            + "WHERE WMMLAMBR.WMMLAMBR_ID = WMMLAASVAL.WMMLAMBR_ID "
            + "AND WMMLAASVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";

        // INTEGERVALUE is column 10 in the LA find layout.
        findSpecifiedIntegerAttributesForLAMembers = "SELECT 10  as VALUEINDEX,1 as DATATYPE,  "
            + "WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, MEMBER_TYPE, ALPHANUM_EXTID, REPOSITORY_ID, "
            + "WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, "
            + "NAME, '' as STRINGVALUE, INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP'1968-02-04 00:00:00' as TIMESTAMPVALUE, "
            + "'' as REF_EXTID, '' as REF_REPOSITORYID  FROM WMMLAATR, WMMLAAIVAL, WMMLAMBR, WMMLAEXTID "
            + "WHERE WMMLAMBR.WMMLAMBR_ID = WMMLAAIVAL.WMMLAMBR_ID "
            + "AND WMMLAAIVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";

        // DOUBLEVALUE is column 11 in the LA find layout.
        findSpecifiedDoubleAttributesForLAMembers = "SELECT 11 as VALUEINDEX,3 as DATATYPE,  "
            + "WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, MEMBER_TYPE, ALPHANUM_EXTID, REPOSITORY_ID, "
            + "WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, "
            + "NAME, '' as STRINGVALUE, 0 as INTEGERVALUE, DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP'1968-02-04 00:00:00' as TIMESTAMPVALUE, "
            + "'' as REF_EXTID, '' as REF_REPOSITORYID  "
            + "FROM WMMLAATR, WMMLAADVAL, WMMLAMBR, WMMLAEXTID WHERE WMMLAMBR.WMMLAMBR_ID = WMMLAADVAL.WMMLAMBR_ID "
            + "AND WMMLAADVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";

        // BIGINTVALUE is column 12 in the LA find layout.
        findSpecifiedBigIntAttributesForLAMembers = "SELECT 12 as VALUEINDEX,2 as DATATYPE,  "
            + "WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, MEMBER_TYPE, ALPHANUM_EXTID, REPOSITORY_ID, "
            + "WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, "
            + "NAME, '' as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, BIGINTVALUE, TIMESTAMP'1968-02-04 00:00:00' as TIMESTAMPVALUE, "
            + "'' as REF_EXTID, '' as REF_REPOSITORYID  FROM WMMLAATR, WMMLAABVAL, WMMLAMBR, WMMLAEXTID "
            + "WHERE WMMLAMBR.WMMLAMBR_ID = WMMLAABVAL.WMMLAMBR_ID AND WMMLAABVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
            + "AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";

        // LA reference rows carry VALUEINDEX -1 and leave STRINGVALUE empty. The reference itself
        // is returned in REF_EXTID and REF_REPOSITORYID, columns 14 and 15, with no lookup of the
        // referenced member. MEMBER_TYPE, ALPHANUM_EXTID and REPOSITORY_ID are qualified here,
        // while the sibling queries leave them bare.
        findSpecifiedMemberReferenceAttributesForLAMembers = "SELECT -1  as VALUEINDEX,6 as DATATYPE,  "
            + "WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, WMMLAMBR.MEMBER_TYPE as MEMBER_TYPE, "
            + "WMMLAEXTID.ALPHANUM_EXTID as ALPHANUM_EXTID, "
            + "WMMLAEXTID.REPOSITORY_ID as REPOSITORY_ID, WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, "
            + "NAME, ''"
            + "as STRINGVALUE, 0 as INTEGERVALUE, 6 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP'1968-02-04 00:00:00' as TIMESTAMPVALUE, "
            + "WMMLAARVAL.WMMLAMBRREF_EXTID as REF_EXTID, WMMLAARVAL.WMMLAMBRREF_RID as REF_REPOSITORYID  "
            + "FROM WMMLAATR, WMMLAARVAL, WMMLAMBR, WMMLAEXTID WHERE WMMLAMBR.WMMLAMBR_ID = WMMLAARVAL.WMMLAMBR_ID "
            + "AND WMMLAARVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";

        // Composite queries

        findCompositeAttributesForMembers = "SELECT -100 as VALUEINDEX, 0 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, WMMDBMBR.MEMBER_DN as MEMBER_DN, "
            + "WMMDBMBR.MEMBER_UNIQUE_ID as MEMBER_UNIQUE_ID, WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, "
            + "WMMDBACMPV.WMMDBACMPV_ID, COMPOSITE.WMMDBATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, "
            + "WMMDBATR.WMMDBATR_ID, WMMDBACMPV.COMPOSITE_ID, WMMDBATR.NAME, '' as STRINGVALUE, "
            + "0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP'1968-02-04 00:00:00' as TIMESTAMPVALUE  "
            + "FROM WMMDBATR, WMMDBACMPV CHILD, WMMDBMBR, WMMDBACMPV, WMMDBATR COMPOSITE "
            + "WHERE WMMDBACMPV.WMMDBACMPV_ID = CHILD.COMPOSITE_ID AND WMMDBATR.WMMDBATR_ID = CHILD.WMMDBATR_ID "
            + "AND COMPOSITE.WMMDBATR_ID = WMMDBACMPV.WMMDBATR_ID AND WMMDBACMPV.WMMDBMBR_ID = WMMDBMBR.WMMDBMBR_ID";

        // findCompositeAttributesForMembers above self-joins WMMDBACMPV, matching
        // CHILD.COMPOSITE_ID to a parent's WMMDBACMPV_ID. This typed query instead joins a value
        // row's COMPOSITE column to WMMDBACMPV_ID, so it returns the string values the read
        // queries exclude with COMPOSITE IS NULL. The alias COMPOSITE is a second WMMDBATR copy
        // that names the composite attribute (COMP_ID, COMP_NAME), while WMMDBATR names the part.
        // STRINGVALUE is column 13, matching VALUEINDEX 13.
        findStringCompositeAttributesForMembers = "SELECT \t13 as VALUEINDEX, 0 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, "
            + "WMMDBMBR.MEMBER_DN as MEMBER_DN, WMMDBMBR.MEMBER_UNIQUE_ID as MEMBER_UNIQUE_ID, WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, "
            + "WMMDBACMPV.WMMDBACMPV_ID, COMPOSITE.WMMDBATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, "
            + "WMMDBATR.WMMDBATR_ID, WMMDBACMPV.COMPOSITE_ID, WMMDBATR.NAME, WMMDBASVAL.STRINGVALUE, "
            + "0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP'1968-02-04 00:00:00' as TIMESTAMPVALUE  "
            + "FROM WMMDBASVAL, WMMDBATR, WMMDBACMPV, WMMDBMBR, WMMDBATR COMPOSITE "
            + "WHERE WMMDBASVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND WMMDBACMPV.WMMDBACMPV_ID = WMMDBASVAL.COMPOSITE "
            + "AND COMPOSITE.WMMDBATR_ID = WMMDBACMPV.WMMDBATR_ID AND WMMDBASVAL.WMMDBMBR_ID = WMMDBMBR.WMMDBMBR_ID";

        // Same joins with WMMDBAIVAL; INTEGERVALUE is column 14, hence VALUEINDEX 14.
        findIntegerCompositeAttributesForMembers = "SELECT \t14 as VALUEINDEX, 1 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, "
            + "WMMDBMBR.MEMBER_DN as MEMBER_DN, WMMDBMBR.MEMBER_UNIQUE_ID as MEMBER_UNIQUE_ID, WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, "
            + "WMMDBACMPV.WMMDBACMPV_ID, COMPOSITE.WMMDBATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, "
            + "WMMDBATR.WMMDBATR_ID, WMMDBACMPV.COMPOSITE_ID, WMMDBATR.NAME, '' as STRINGVALUE, WMMDBAIVAL.INTEGERVALUE, 0 as DOUBLEVALUE, "
            + "0 as BIGINTVALUE, TIMESTAMP'1968-02-04 00:00:00' as TIMESTAMPVALUE  "
            + "FROM WMMDBAIVAL, WMMDBATR, WMMDBACMPV, WMMDBMBR, WMMDBATR COMPOSITE "
            + "WHERE WMMDBAIVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND WMMDBACMPV.WMMDBACMPV_ID = WMMDBAIVAL.COMPOSITE "
            + "AND COMPOSITE.WMMDBATR_ID = WMMDBACMPV.WMMDBATR_ID AND WMMDBAIVAL.WMMDBMBR_ID = WMMDBMBR.WMMDBMBR_ID";

        // Same joins with WMMDBADVAL; DOUBLEVALUE is column 15.
        findDoubleCompositeAttributesForMembers = "SELECT \t15 as VALUEINDEX, 3 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, "
            + "WMMDBMBR.MEMBER_DN as MEMBER_DN, WMMDBMBR.MEMBER_UNIQUE_ID as MEMBER_UNIQUE_ID, WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, "
            + "WMMDBACMPV.WMMDBACMPV_ID, COMPOSITE.WMMDBATR_ID as COMP_ID, COMPOSITE.NAME "
            + "as COMP_NAME, WMMDBATR.WMMDBATR_ID, WMMDBACMPV.COMPOSITE_ID, WMMDBATR.NAME, '' as STRINGVALUE, "
            + "0 as INTEGERVALUE, WMMDBADVAL.DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP'1968-02-04 00:00:00' as TIMESTAMPVALUE  "
            + "FROM WMMDBADVAL, WMMDBATR, WMMDBACMPV, WMMDBMBR, WMMDBATR COMPOSITE "
            + "WHERE WMMDBADVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND WMMDBACMPV.WMMDBACMPV_ID = WMMDBADVAL.COMPOSITE "
            + "AND COMPOSITE.WMMDBATR_ID = WMMDBACMPV.WMMDBATR_ID AND WMMDBADVAL.WMMDBMBR_ID = WMMDBMBR.WMMDBMBR_ID";

        // Same joins with WMMDBABVAL; BIGINTVALUE is column 16.
        findBigIntCompositeAttributesForMembers = "SELECT \t16 as VALUEINDEX, 2 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, "
            + "WMMDBMBR.MEMBER_DN as MEMBER_DN, WMMDBMBR.MEMBER_UNIQUE_ID as MEMBER_UNIQUE_ID, WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, "
            + "WMMDBACMPV.WMMDBACMPV_ID, COMPOSITE.WMMDBATR_ID as COMP_ID, COMPOSITE.NAME as "
            + "COMP_NAME, WMMDBATR.WMMDBATR_ID, WMMDBACMPV.COMPOSITE_ID, WMMDBATR.NAME, '' as STRINGVALUE, "
            + "0 as INTEGERVALUE, 0 as DOUBLEVALUE, WMMDBABVAL.BIGINTVALUE, TIMESTAMP'1968-02-04 00:00:00' as TIMESTAMPVALUE  "
            + "FROM WMMDBABVAL, WMMDBATR, WMMDBACMPV, WMMDBMBR, WMMDBATR COMPOSITE "
            + "WHERE WMMDBABVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND WMMDBACMPV.WMMDBACMPV_ID = WMMDBABVAL.COMPOSITE "
            + "AND COMPOSITE.WMMDBATR_ID = WMMDBACMPV.WMMDBATR_ID AND WMMDBABVAL.WMMDBMBR_ID = WMMDBMBR.WMMDBMBR_ID";

        // Composite reference values: REFMBR is inner-joined on the stored EXTID, so a reference
        // without a local member is dropped. Columns 4 and 5 carry EXTID and RID in place of
        // MEMBER_DN and MEMBER_UNIQUE_ID, and STRINGVALUE, column 13, holds the referenced DN.
        findMemberReferenceDNCompositeAttributesForMembers = "SELECT \t13 as VALUEINDEX, 6 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, "
            + "WMMDBARVAL.WMMDBMBRREF_EXTID as MEMBER_EXTID, WMMDBARVAL.WMMDBMBRREF_RID as REPOSITORY_ID, "
            + "WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, WMMDBACMPV.WMMDBACMPV_ID, COMPOSITE.WMMDBATR_ID as COMP_ID, "
            + "COMPOSITE.NAME as COMP_NAME, WMMDBATR.WMMDBATR_ID, WMMDBACMPV.COMPOSITE_ID, WMMDBATR.NAME, "
            + "REFMBR.MEMBER_DN as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, "
            + "TIMESTAMP'1968-02-04 00:00:00' as TIMESTAMPVALUE  "
            + "FROM WMMDBARVAL, WMMDBATR, WMMDBACMPV, WMMDBMBR, WMMDBATR COMPOSITE, WMMDBMBR REFMBR "
            + "WHERE WMMDBARVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND WMMDBACMPV.WMMDBACMPV_ID = WMMDBARVAL.COMPOSITE "
            + "AND COMPOSITE.WMMDBATR_ID = WMMDBACMPV.WMMDBATR_ID AND WMMDBARVAL.WMMDBMBR_ID = WMMDBMBR.WMMDBMBR_ID  "
            + "AND WMMDBARVAL.WMMDBMBRREF_EXTID = REFMBR.MEMBER_UNIQUE_ID";

        // Same joins as the query above, returning the referenced member's MEMBER_UNIQUE_ID as
        // STRINGVALUE; the rows are selected regardless of HAS_CONTEXT.
        findMemberReferenceUIDCompositeAttributesForMembers = "SELECT \t13 as VALUEINDEX, 6 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, "
            + "WMMDBARVAL.WMMDBMBRREF_EXTID as MEMBER_EXTID, WMMDBARVAL.WMMDBMBRREF_RID as REPOSITORY_ID, "
            + "WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, WMMDBACMPV.WMMDBACMPV_ID, COMPOSITE.WMMDBATR_ID as COMP_ID, "
            + "COMPOSITE.NAME as COMP_NAME, WMMDBATR.WMMDBATR_ID, WMMDBACMPV.COMPOSITE_ID, WMMDBATR.NAME, "
            + "REFMBR.MEMBER_UNIQUE_ID as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, "
            + "TIMESTAMP'1968-02-04 00:00:00' as TIMESTAMPVALUE  "
            + "FROM WMMDBARVAL, WMMDBATR, WMMDBACMPV, WMMDBMBR, WMMDBATR COMPOSITE, WMMDBMBR REFMBR "
            + "WHERE WMMDBARVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND WMMDBACMPV.WMMDBACMPV_ID = WMMDBARVAL.COMPOSITE "
            + "AND COMPOSITE.WMMDBATR_ID = WMMDBACMPV.WMMDBATR_ID AND WMMDBARVAL.WMMDBMBR_ID = WMMDBMBR.WMMDBMBR_ID  "
            + "AND WMMDBARVAL.WMMDBMBRREF_EXTID = REFMBR.MEMBER_UNIQUE_ID";

        // LA composite layout: WMMLAMBR_ID, MEMBER_TYPE, ALPHANUM_EXTID and REPOSITORY_ID take
        // columns 3 to 6, so STRINGVALUE stays column 13, and REF_EXTID and REF_REPOSID are
        // appended as ''. The WMMLAEXTID join yields one row per external ID row of the member.
        findStringCompositeAttributesForLAMembers = "SELECT 13 as VALUEINDEX, 0 as DATATYPE, "
            + "WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, MEMBER_TYPE, ALPHANUM_EXTID, REPOSITORY_ID, "
            + "WMMLAACMPV.WMMLAACMPV_ID, COMPOSITE.WMMLAATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, "
            + "WMMLAATR.WMMLAATR_ID, WMMLAACMPV.COMPOSITE_ID, WMMLAATR.NAME, WMMLAASVAL.STRINGVALUE, "
            + "0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP'1968-02-04 00:00:00' as TIMESTAMPVALUE, "
            + "'' as REF_EXTID, '' as REF_REPOSID  FROM WMMLAASVAL, WMMLAATR, WMMLAACMPV, WMMLAMBR, WMMLAATR COMPOSITE, WMMLAEXTID "
            + "WHERE WMMLAASVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND WMMLAACMPV.WMMLAACMPV_ID = WMMLAASVAL.COMPOSITE "
            + "AND COMPOSITE.WMMLAATR_ID = WMMLAACMPV.WMMLAATR_ID AND WMMLAASVAL.WMMLAMBR_ID = WMMLAMBR.WMMLAMBR_ID "
            + "AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";

        // INTEGERVALUE is column 14 in the LA composite layout.
        findIntegerCompositeAttributesForLAMembers = "SELECT 14 as VALUEINDEX, 1 as DATATYPE, "
            + "WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, MEMBER_TYPE, ALPHANUM_EXTID, REPOSITORY_ID, "
            + "WMMLAACMPV.WMMLAACMPV_ID, COMPOSITE.WMMLAATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, "
            + "WMMLAATR.WMMLAATR_ID, WMMLAACMPV.COMPOSITE_ID, WMMLAATR.NAME, '' as STRINGVALUE, "
            + "WMMLAAIVAL.INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP'1968-02-04 00:00:00' as TIMESTAMPVALUE, "
            + "'' as REF_EXTID, '' as REF_REPOSID  "
            + "FROM WMMLAAIVAL, WMMLAATR, WMMLAACMPV, WMMLAMBR, WMMLAATR COMPOSITE, WMMLAEXTID WHERE WMMLAAIVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID "
            + "AND WMMLAACMPV.WMMLAACMPV_ID = WMMLAAIVAL.COMPOSITE AND COMPOSITE.WMMLAATR_ID = WMMLAACMPV.WMMLAATR_ID "
            + "AND WMMLAAIVAL.WMMLAMBR_ID = WMMLAMBR.WMMLAMBR_ID AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";

        // DOUBLEVALUE is column 15 in the LA composite layout.
        findDoubleCompositeAttributesForLAMembers = "SELECT 15 as VALUEINDEX, 3 as DATATYPE, "
            + "WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, MEMBER_TYPE, ALPHANUM_EXTID, REPOSITORY_ID, "
            + "WMMLAACMPV.WMMLAACMPV_ID, COMPOSITE.WMMLAATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, "
            + "WMMLAATR.WMMLAATR_ID, WMMLAACMPV.COMPOSITE_ID, WMMLAATR.NAME, '' as STRINGVALUE, "
            + "0 as INTEGERVALUE, WMMLAADVAL.DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP'1968-02-04 00:00:00' as TIMESTAMPVALUE, "
            + "'' as REF_EXTID, '' as REF_REPOSID  FROM WMMLAADVAL, WMMLAATR, WMMLAACMPV, WMMLAMBR, WMMLAATR COMPOSITE, WMMLAEXTID "
            + "WHERE WMMLAADVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND WMMLAACMPV.WMMLAACMPV_ID = WMMLAADVAL.COMPOSITE "
            + "AND COMPOSITE.WMMLAATR_ID = WMMLAACMPV.WMMLAATR_ID AND WMMLAADVAL.WMMLAMBR_ID = WMMLAMBR.WMMLAMBR_ID "
            + "AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";

        // BIGINTVALUE is column 16 in the LA composite layout.
        findBigIntCompositeAttributesForLAMembers = "SELECT 16 as VALUEINDEX, 2 as DATATYPE, "
            + "WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, MEMBER_TYPE, ALPHANUM_EXTID, REPOSITORY_ID, "
            + "WMMLAACMPV.WMMLAACMPV_ID, COMPOSITE.WMMLAATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, "
            + "WMMLAATR.WMMLAATR_ID, WMMLAACMPV.COMPOSITE_ID, WMMLAATR.NAME, '' as STRINGVALUE, "
            + "0 as INTEGERVALUE, 0 as DOUBLEVALUE, WMMLAABVAL.BIGINTVALUE, TIMESTAMP'1968-02-04 00:00:00' as TIMESTAMPVALUE, "
            + "'' as REF_EXTID, '' as REF_REPOSID  "
            + "FROM WMMLAABVAL, WMMLAATR, WMMLAACMPV, WMMLAMBR, WMMLAATR COMPOSITE, WMMLAEXTID "
            + "WHERE WMMLAABVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND WMMLAACMPV.WMMLAACMPV_ID = WMMLAABVAL.COMPOSITE "
            + "AND COMPOSITE.WMMLAATR_ID = WMMLAACMPV.WMMLAATR_ID AND WMMLAABVAL.WMMLAMBR_ID = WMMLAMBR.WMMLAMBR_ID "
            + "AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";

        // VALUEINDEX is -1 with an empty STRINGVALUE. The reference comes out unresolved in
        // REF_EXTID and REF_REPOSID, read from the bare columns WMMLAMBRREF_EXTID and
        // WMMLAMBRREF_RID of WMMLAARVAL.
        findMemberReferenceCompositeAttributesForLAMembers = "SELECT -1 as VALUEINDEX, 6 as DATATYPE, "
            + "WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, MEMBER_TYPE, ALPHANUM_EXTID, REPOSITORY_ID, "
            + "WMMLAACMPV.WMMLAACMPV_ID, COMPOSITE.WMMLAATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, "
            + "WMMLAATR.WMMLAATR_ID, WMMLAACMPV.COMPOSITE_ID, WMMLAATR.NAME, '' as STRINGVALUE, "
            + "0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP'1968-02-04 00:00:00' as TIMESTAMPVALUE, "
            + "WMMLAMBRREF_EXTID as REF_EXTID, WMMLAMBRREF_RID as REF_REPOSID  "
            + "FROM WMMLAARVAL, WMMLAATR, WMMLAACMPV, WMMLAMBR, WMMLAATR COMPOSITE, WMMLAEXTID "
            + "WHERE WMMLAARVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND WMMLAACMPV.WMMLAACMPV_ID = WMMLAARVAL.COMPOSITE "
            + "AND COMPOSITE.WMMLAATR_ID = WMMLAACMPV.WMMLAATR_ID AND WMMLAARVAL.WMMLAMBR_ID = WMMLAMBR.WMMLAMBR_ID  "
            + "AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";

        // Unlike the DN and UID reference queries, this one joins no second member copy:
        // STRINGVALUE carries the stored WMMDBMBRREF_EXTID itself, so references whose target is
        // not a row of WMMDBMBR still match. MEMBER_DN and MEMBER_UNIQUE_ID are the referencing
        // member's own, STRINGVALUE is column 9, and there is no HAS_CONTEXT or COMPOSITE filter.
        findSpecifiedMemberReferenceAttributesForMembers = "SELECT 9  as VALUEINDEX, 6 as DATATYPE, "
            + "WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, MEMBER_DN, MEMBER_UNIQUE_ID, MEMBER_TYPE, WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, "
            + "NAME, WMMDBARVAL.WMMDBMBRREF_EXTID as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP'1968-02-04 00:00:00' as TIMESTAMPVALUE  "
            + "FROM WMMDBATR, WMMDBARVAL, WMMDBMBR WHERE WMMDBMBR.WMMDBMBR_ID = WMMDBARVAL.WMMDBMBR_ID "
            + "AND WMMDBARVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID";
    }
}
