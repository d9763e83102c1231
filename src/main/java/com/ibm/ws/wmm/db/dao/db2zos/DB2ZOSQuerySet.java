/*
 * Holds the DB2 for z/OS SQL text for reading members, their typed attribute values and their
 * composite attributes, and for walking the member relation table up or down. The constructor
 * first runs the QueryString constructor and then overwrites a set of inherited query fields, so
 * code that reads those fields from an instance of this class gets these variants. Four extra
 * fields hold recursive common-table-expression queries that gather every ancestor or every
 * descendant of one member. Some strings are complete statements with ? markers; others are
 * fragments ending in IN, LIKE, "IN ( " or "= " that a caller must finish by appending text. The
 * six member ByContext pieces are joined into one UNION ALL statement at the end of the
 * constructor.
 */
package com.ibm.ws.wmm.db.dao.db2zos;

import com.ibm.ws.wmm.db.dao.QueryString;

/*
 * The Class DB2ZOSQuerySet extends QueryString to supply the DB2 for z/OS
 * variants of the queries for Attribute, AttributeValue, and Member database
 * classes.
 */
public class DB2ZOSQuerySet extends QueryString {

    // queries specific for DB2zOS
    String findAncestorMemberDNs = " WITH RPL ( ANCESTOR_ID ) AS ( SELECT ROOT.ANCESTOR_ID "
                                   + "FROM WMMMBRREL ROOT "
                                   + "WHERE ROOT.DESCENDANT_ID = ?  "
                                   + "UNION ALL "
                                   + "SELECT CHILD.ANCESTOR_ID "
                                   + "FROM RPL PARENT, WMMMBRREL CHILD "
                                   + "WHERE PARENT.ANCESTOR_ID = CHILD.DESCENDANT_ID "
                                   + ")" + "SELECT DISTINCT WMMDBMBR.MEMBER_DN"
                                   + " FROM RPL, WMMDBMBR "
                                   + " WHERE WMMDBMBR.WMMDBMBR_ID = RPL.ANCESTOR_ID ";

    /**
     * Recursive query for the unique ids of all ancestors of the member bound to the single ?
     * marker. The seed SELECT takes the direct ancestors of that member. Each recursive step takes
     * the ancestors of rows already found by matching CHILD.DESCENDANT_ID to a found ANCESTOR_ID.
     * With relation rows (A over B) and (B over C) and C bound, the seed yields B, the next step
     * yields A, and the step after finds nothing, which ends the recursion. DISTINCT collapses a
     * member reached along two paths.
     */
    String findAncestorMemberUniqueIds = " WITH RPL ( ANCESTOR_ID ) AS ( SELECT ROOT.ANCESTOR_ID "
                                         + "FROM WMMMBRREL ROOT "
                                         + "WHERE ROOT.DESCENDANT_ID = ?  "
                                         + "UNION ALL "
                                         + "SELECT CHILD.ANCESTOR_ID "
                                         + "FROM RPL PARENT, WMMMBRREL CHILD "
                                         + "WHERE PARENT.ANCESTOR_ID = CHILD.DESCENDANT_ID "
                                         + ")" + "SELECT DISTINCT WMMDBMBR.MEMBER_UNIQUE_ID"
                                         + " FROM RPL, WMMDBMBR "
                                         + " WHERE WMMDBMBR.WMMDBMBR_ID = RPL.ANCESTOR_ID ";
    /**
     * Mirror of the ancestor walk, going down: the seed takes rows whose ANCESTOR_ID is the bound
     * member, and each step follows CHILD.ANCESTOR_ID equal to a descendant already found. With
     * rows (A over B) and (B over C) and A bound, the result is the DNs of B and C. Only the
     * descendants are returned, never the bound member itself, because the seed already starts one
     * level below it.
     */
    String findDescendantMemberDNs = " WITH RPL ( DESCENDANT_ID ) AS ( SELECT ROOT.DESCENDANT_ID "
                                     + "FROM WMMMBRREL ROOT "
                                     + "WHERE ROOT.ANCESTOR_ID = ?  "
                                     + "UNION ALL "
                                     + "SELECT CHILD.DESCENDANT_ID "
                                     + "FROM RPL PARENT, WMMMBRREL CHILD "
                                     + "WHERE PARENT.DESCENDANT_ID = CHILD.ANCESTOR_ID "
                                     + ")" + "SELECT DISTINCT WMMDBMBR.MEMBER_DN"
                                     + " FROM RPL, WMMDBMBR "
                                     + " WHERE WMMDBMBR.WMMDBMBR_ID = RPL.DESCENDANT_ID ";
    /**
     * Same downward recursion as the DN query above, with one ? marker for the starting member,
     * but the final join to WMMDBMBR returns MEMBER_UNIQUE_ID. DISTINCT is needed because UNION
     * ALL inside the recursive table keeps every path. A member that sits under two groups that
     * are both under the bound member is produced twice by the recursion and returned once.
     */
    String findDescendantMemberUniqueIds = " WITH RPL ( DESCENDANT_ID ) AS ( SELECT ROOT.DESCENDANT_ID "
                                           + "FROM WMMMBRREL ROOT "
                                           + "WHERE ROOT.ANCESTOR_ID = ?  "
                                           + "UNION ALL "
                                           + "SELECT CHILD.DESCENDANT_ID "
                                           + "FROM RPL PARENT, WMMMBRREL CHILD "
                                           + "WHERE PARENT.DESCENDANT_ID = CHILD.ANCESTOR_ID "
                                           + ")" + "SELECT DISTINCT WMMDBMBR.MEMBER_UNIQUE_ID"
                                           + " FROM RPL, WMMDBMBR "
                                           + " WHERE WMMDBMBR.WMMDBMBR_ID = RPL.DESCENDANT_ID ";

    /**
     * The four field initializers above run after the superclass constructor and before this body.
     * The body only assigns inherited fields and builds strings, so creating an instance needs no
     * database access or arguments.
     */
    public DB2ZOSQuerySet() {
        // Runs first, so any values QueryString gives to the inherited fields are replaced by the
        // assignments below. Fields that this constructor never assigns keep whatever the
        // superclass set.
        super();

        // The inherited separator is set to UNION ALL, so combined result sets keep duplicate rows
        // and the database skips the duplicate-elimination step that a plain UNION would add.
        UNION = " UNION ALL ";

        // Joins WMMDBMBR twice: WMMDBMBR1 is the member that owns the value, and REFMBR is the
        // member whose unique id equals the stored reference id, so STRINGVALUE holds the
        // referenced member's DN. Because this is an inner join, a reference whose id matches no
        // member row is not returned. There is no ? marker and no restriction on the owning
        // member, so callers append their own conditions. Typed constants fill the value columns
        // this branch does not read.
        findSpecifiedMemberReferenceDNAttributesForMembers = "SELECT 9  as VALUEINDEX,"
                                                             + " 6 as DATATYPE,"
                                                             + " WMMDBMBR1.WMMDBMBR_ID as WMMDBMBR_ID,"
                                                             + " WMMDBARVAL.WMMDBMBRREF_EXTID as MEMBER_EXTID,"
                                                             + " WMMDBARVAL.WMMDBMBRREF_RID as REPOSITORY_ID,"
                                                             + " WMMDBMBR1.MEMBER_TYPE as MEMBER_TYPE,"
                                                             + " WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, REFMBR.MEMBER_DN as STRINGVALUE, 0 as INTEGERVALUE,"
                                                             + " 0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE"
                                                             + " FROM WMMDBATR, WMMDBARVAL, WMMDBMBR WMMDBMBR1, WMMDBMBR REFMBR"
                                                             + " WHERE WMMDBMBR1.WMMDBMBR_ID = WMMDBARVAL.WMMDBMBR_ID"
                                                             + " AND WMMDBARVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID"
                                                             + " AND WMMDBARVAL.WMMDBMBRREF_EXTID = REFMBR.MEMBER_UNIQUE_ID";
        // Same joins as the DN reference query, but STRINGVALUE is the referenced member's unique
        // id. The extra HAS_CONTEXT = 0 condition keeps only values stored without a context; the
        // DN variant above has no such condition. As with the DN variant, there is no ? marker and
        // callers append the member restriction.
        findSpecifiedMemberReferenceUIDAttributesForMembers = "SELECT 9  as VALUEINDEX,"
                                                              + " 6 as DATATYPE,"
                                                              + " WMMDBMBR1.WMMDBMBR_ID as WMMDBMBR_ID,"
                                                              + " WMMDBARVAL.WMMDBMBRREF_EXTID as MEMBER_EXTID,"
                                                              + " WMMDBARVAL.WMMDBMBRREF_RID as REPOSITORY_ID,"
                                                              + " WMMDBMBR1.MEMBER_TYPE as MEMBER_TYPE,"
                                                              + " WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, REFMBR.MEMBER_UNIQUE_ID as STRINGVALUE, 0 as INTEGERVALUE,"
                                                              + " 0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE "
                                                              + " FROM WMMDBATR, WMMDBARVAL, WMMDBMBR WMMDBMBR1, WMMDBMBR REFMBR"
                                                              + " WHERE WMMDBMBR1.WMMDBMBR_ID = WMMDBARVAL.WMMDBMBR_ID"
                                                              + " AND WMMDBARVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID"
                                                              + " AND WMMDBARVAL.WMMDBMBRREF_EXTID = REFMBR.MEMBER_UNIQUE_ID"
                                                              + " AND WMMDBARVAL.HAS_CONTEXT = 0";
        // Restricts a composite query by the composite's own attribute id. It names the
        // WMMDBACMPV1 alias, so it only fits queries that declare that alias, and the caller must
        // append the parenthesized id list after IN.
        findSpecifiedCompositeAttributesForMemberAttributeFilter = " AND WMMDBACMPV1.WMMDBATR_ID IN ";
        // Reads the nesting of composites rather than values. WMMDBACMPV1 is a composite value row
        // owned by the member, CHILD is any composite value row whose COMPOSITE_ID points at it,
        // COMPOSITE is the attribute definition of the outer composite and WMMDBATR1 that of the
        // nested one. Each result row is one nested composite inside another, so all value columns
        // are constants. VALUEINDEX is -100 here, unlike the other composite queries.
        findCompositeAttributesForMembers = "SELECT -100 as VALUEINDEX,"
                                            + " 0 as DATATYPE,"
                                            + " WMMDBMBR1.WMMDBMBR_ID as WMMDBMBR_ID,"
                                            + " WMMDBMBR1.MEMBER_DN as MEMBER_DN,"
                                            + " WMMDBMBR1.MEMBER_UNIQUE_ID as MEMBER_UNIQUE_ID,"
                                            + " WMMDBMBR1.MEMBER_TYPE as MEMBER_TYPE,"
                                            + " WMMDBACMPV1.WMMDBACMPV_ID, COMPOSITE.WMMDBATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, WMMDBATR1.WMMDBATR_ID,"
                                            + " WMMDBACMPV1.COMPOSITE_ID, WMMDBATR1.NAME, '' as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE "
                                            + " FROM WMMDBATR WMMDBATR1,"
                                            + " WMMDBACMPV CHILD,"
                                            + " WMMDBMBR WMMDBMBR1,"
                                            + " WMMDBACMPV WMMDBACMPV1,"
                                            + " WMMDBATR COMPOSITE"
                                            + " WHERE WMMDBACMPV1.WMMDBACMPV_ID = CHILD.COMPOSITE_ID"
                                            + " AND WMMDBATR1.WMMDBATR_ID = CHILD.WMMDBATR_ID"
                                            + " AND COMPOSITE.WMMDBATR_ID = WMMDBACMPV1.WMMDBATR_ID"
                                            + " AND WMMDBACMPV1.WMMDBMBR_ID = WMMDBMBR1.WMMDBMBR_ID";
        // One row per string value stored inside a composite. The value row's COMPOSITE column
        // holds the WMMDBACMPV_ID of its composite, COMPOSITE gives that composite's attribute id
        // and name, and WMMDBATR1 gives the value's own attribute. The member join supplies DN,
        // unique id and type. DATATYPE is 0, as in each string query of this class, and the caller
        // appends any member or attribute filter.
        findStringCompositeAttributesForMembers = "SELECT 13 as VALUEINDEX,"
                                                  + " 0 as DATATYPE,"
                                                  + " WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID,"
                                                  + " WMMDBMBR.MEMBER_DN as MEMBER_DN,"
                                                  + " WMMDBMBR.MEMBER_UNIQUE_ID as MEMBER_UNIQUE_ID,"
                                                  + " WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE,"
                                                  + " WMMDBACMPV1.WMMDBACMPV_ID, COMPOSITE.WMMDBATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, WMMDBATR1.WMMDBATR_ID,"
                                                  + " WMMDBACMPV1.COMPOSITE_ID, WMMDBATR1.NAME, WMMDBASVAL.STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE "
                                                  + " FROM WMMDBASVAL,"
                                                  + " WMMDBATR WMMDBATR1,"
                                                  + " WMMDBACMPV WMMDBACMPV1,"
                                                  + " WMMDBMBR,"
                                                  + " WMMDBATR COMPOSITE"
                                                  + " WHERE WMMDBASVAL.WMMDBATR_ID = WMMDBATR1.WMMDBATR_ID"
                                                  + " AND WMMDBACMPV1.WMMDBACMPV_ID = WMMDBASVAL.COMPOSITE"
                                                  + " AND COMPOSITE.WMMDBATR_ID = WMMDBACMPV1.WMMDBATR_ID"
                                                  + " AND WMMDBASVAL.WMMDBMBR_ID = WMMDBMBR.WMMDBMBR_ID";
        // Integer counterpart of the string composite query: the join shape is the same with
        // WMMDBAIVAL in place of WMMDBASVAL, the real value goes to INTEGERVALUE and the string
        // column is the empty literal. DATATYPE is 1, as in each integer query here, and
        // VALUEINDEX is 14.
        findIntegerCompositeAttributesForMembers = "SELECT 14 as VALUEINDEX,"
                                                   + " 1 as DATATYPE,"
                                                   + " WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID,"
                                                   + " WMMDBMBR.MEMBER_DN as MEMBER_DN,"
                                                   + " WMMDBMBR.MEMBER_UNIQUE_ID as MEMBER_UNIQUE_ID,"
                                                   + " WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE,"
                                                   + " WMMDBACMPV1.WMMDBACMPV_ID,"
                                                   + " COMPOSITE.WMMDBATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, WMMDBATR1.WMMDBATR_ID,"
                                                   + " WMMDBACMPV1.COMPOSITE_ID, WMMDBATR1.NAME,"
                                                   + " '' as STRINGVALUE, WMMDBAIVAL.INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE "
                                                   + " FROM WMMDBAIVAL,"
                                                   + " WMMDBATR WMMDBATR1,"
                                                   + " WMMDBACMPV WMMDBACMPV1,"
                                                   + " WMMDBMBR,"
                                                   + " WMMDBATR COMPOSITE"
                                                   + " WHERE WMMDBAIVAL.WMMDBATR_ID = WMMDBATR1.WMMDBATR_ID"
                                                   + " AND WMMDBACMPV1.WMMDBACMPV_ID = WMMDBAIVAL.COMPOSITE"
                                                   + " AND COMPOSITE.WMMDBATR_ID = WMMDBACMPV1.WMMDBATR_ID"
                                                   + " AND WMMDBAIVAL.WMMDBMBR_ID = WMMDBMBR.WMMDBMBR_ID";
        // Double counterpart: values come from WMMDBADVAL into DOUBLEVALUE, while every other
        // value column is a constant. DATATYPE is 3, as in each double query here, and VALUEINDEX
        // is 15. The join path through WMMDBACMPV1 and the two attribute aliases is unchanged, so
        // the composite filters below still apply.
        findDoubleCompositeAttributesForMembers = "SELECT 15 as VALUEINDEX,"
                                                  + " 3 as DATATYPE,"
                                                  + " WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID,"
                                                  + " WMMDBMBR.MEMBER_DN as MEMBER_DN,"
                                                  + " WMMDBMBR.MEMBER_UNIQUE_ID as MEMBER_UNIQUE_ID,"
                                                  + " WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE,"
                                                  + " WMMDBACMPV1.WMMDBACMPV_ID, COMPOSITE.WMMDBATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, WMMDBATR1.WMMDBATR_ID,"
                                                  + " WMMDBACMPV1.COMPOSITE_ID, WMMDBATR1.NAME, '' as STRINGVALUE, 0 as INTEGERVALUE, WMMDBADVAL.DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE "
                                                  + " FROM WMMDBADVAL,"
                                                  + " WMMDBATR WMMDBATR1,"
                                                  + " WMMDBACMPV WMMDBACMPV1,"
                                                  + " WMMDBMBR,"
                                                  + " WMMDBATR COMPOSITE"
                                                  + " WHERE WMMDBADVAL.WMMDBATR_ID = WMMDBATR1.WMMDBATR_ID"
                                                  + " AND WMMDBACMPV1.WMMDBACMPV_ID = WMMDBADVAL.COMPOSITE"
                                                  + " AND COMPOSITE.WMMDBATR_ID = WMMDBACMPV1.WMMDBATR_ID"
                                                  + " AND WMMDBADVAL.WMMDBMBR_ID = WMMDBMBR.WMMDBMBR_ID";
        // Big-integer counterpart reading WMMDBABVAL into BIGINTVALUE. DATATYPE is 2 and
        // VALUEINDEX is 16. The column list has the same order as the other typed composite
        // queries, so the same row-reading logic can handle any of them.
        findBigIntCompositeAttributesForMembers = "SELECT 16 as VALUEINDEX,"
                                                  + " 2 as DATATYPE,"
                                                  + " WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID,"
                                                  + " WMMDBMBR.MEMBER_DN as MEMBER_DN,"
                                                  + " WMMDBMBR.MEMBER_UNIQUE_ID as MEMBER_UNIQUE_ID,"
                                                  + " WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE,"
                                                  + " WMMDBACMPV1.WMMDBACMPV_ID, COMPOSITE.WMMDBATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, WMMDBATR1.WMMDBATR_ID,"
                                                  + " WMMDBACMPV1.COMPOSITE_ID, WMMDBATR1.NAME, '' as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, WMMDBABVAL.BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE "
                                                  + " FROM WMMDBABVAL,"
                                                  + " WMMDBATR WMMDBATR1,"
                                                  + " WMMDBACMPV WMMDBACMPV1,"
                                                  + " WMMDBMBR,"
                                                  + " WMMDBATR COMPOSITE"
                                                  + " WHERE WMMDBABVAL.WMMDBATR_ID = WMMDBATR1.WMMDBATR_ID"
                                                  + " AND WMMDBACMPV1.WMMDBACMPV_ID = WMMDBABVAL.COMPOSITE"
                                                  + " AND COMPOSITE.WMMDBATR_ID = WMMDBACMPV1.WMMDBATR_ID"
                                                  + " AND WMMDBABVAL.WMMDBMBR_ID = WMMDBMBR.WMMDBMBR_ID";
        // Timestamp counterpart reading WMMDBATVAL; this is the only composite query in this group
        // where TIMESTAMPVALUE comes from a table instead of the literal. DATATYPE is 4, as in
        // each timestamp query here, and VALUEINDEX is 17.
        findTimestampCompositeAttributesForMembers = "SELECT 17 as VALUEINDEX,"
                                                     + " 4 as DATATYPE, "
                                                     + " WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID,"
                                                     + " WMMDBMBR.MEMBER_DN as MEMBER_DN,"
                                                     + " WMMDBMBR.MEMBER_UNIQUE_ID as MEMBER_UNIQUE_ID,"
                                                     + " WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE,"
                                                     + " WMMDBACMPV1.WMMDBACMPV_ID, COMPOSITE.WMMDBATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, WMMDBATR1.WMMDBATR_ID,"
                                                     + " WMMDBACMPV1.COMPOSITE_ID, WMMDBATR1.NAME, '' as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, WMMDBATVAL.TIMESTAMPVALUE "
                                                     + " FROM WMMDBATVAL,"
                                                     + " WMMDBATR WMMDBATR1,"
                                                     + " WMMDBACMPV WMMDBACMPV1,"
                                                     + " WMMDBMBR,"
                                                     + " WMMDBATR COMPOSITE"
                                                     + " WHERE WMMDBATVAL.WMMDBATR_ID = WMMDBATR1.WMMDBATR_ID"
                                                     + " AND WMMDBACMPV1.WMMDBACMPV_ID = WMMDBATVAL.COMPOSITE"
                                                     + " AND COMPOSITE.WMMDBATR_ID = WMMDBACMPV1.WMMDBATR_ID"
                                                     + " AND WMMDBATVAL.WMMDBMBR_ID = WMMDBMBR.WMMDBMBR_ID";
        // Member reference values inside composites. REFMBR is matched on unique id equal to the
        // stored reference id, and STRINGVALUE carries that member's DN, so references to ids with
        // no member row are dropped by the inner join. Columns four and five are MEMBER_EXTID and
        // REPOSITORY_ID instead of the MEMBER_DN and MEMBER_UNIQUE_ID of the typed composite
        // queries, so a reader must pick columns by query.
        findMemberReferenceDNCompositeAttributesForMembers = "SELECT 13 as VALUEINDEX,"
                                                             + " 6 as DATATYPE,"
                                                             + " WMMDBMBR1.WMMDBMBR_ID as WMMDBMBR_ID,"
                                                             + " WMMDBARVAL.WMMDBMBRREF_EXTID as MEMBER_EXTID,"
                                                             + " WMMDBARVAL.WMMDBMBRREF_RID as REPOSITORY_ID,"
                                                             + " WMMDBMBR1.MEMBER_TYPE as MEMBER_TYPE,"
                                                             + " WMMDBACMPV1.WMMDBACMPV_ID, COMPOSITE.WMMDBATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, WMMDBATR1.WMMDBATR_ID,"
                                                             + " WMMDBACMPV1.COMPOSITE_ID, WMMDBATR1.NAME, REFMBR.MEMBER_DN as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE "
                                                             + " FROM WMMDBARVAL,"
                                                             + " WMMDBATR WMMDBATR1,"
                                                             + " WMMDBACMPV WMMDBACMPV1,"
                                                             + " WMMDBMBR WMMDBMBR1,"
                                                             + " WMMDBATR COMPOSITE,"
                                                             + " WMMDBMBR REFMBR"
                                                             + " WHERE WMMDBARVAL.WMMDBATR_ID = WMMDBATR1.WMMDBATR_ID"
                                                             + " AND WMMDBACMPV1.WMMDBACMPV_ID = WMMDBARVAL.COMPOSITE"
                                                             + " AND COMPOSITE.WMMDBATR_ID = WMMDBACMPV1.WMMDBATR_ID"
                                                             + " AND WMMDBARVAL.WMMDBMBR_ID = WMMDBMBR1.WMMDBMBR_ID "
                                                             + " AND WMMDBARVAL.WMMDBMBRREF_EXTID = REFMBR.MEMBER_UNIQUE_ID";
        // Same as the DN reference composite query but STRINGVALUE is the referenced member's
        // unique id. Unlike findSpecifiedMemberReferenceUIDAttributesForMembers, it has no
        // HAS_CONTEXT condition; a caller that wants only context-free rows can append
        // findCompositeFilterWithNoContext, which tests the composite row.
        findMemberReferenceUIDCompositeAttributesForMembers = "SELECT 13 as VALUEINDEX,"
                                                              + " 6 as DATATYPE,"
                                                              + " WMMDBMBR1.WMMDBMBR_ID as WMMDBMBR_ID,"
                                                              + " WMMDBARVAL.WMMDBMBRREF_EXTID as MEMBER_EXTID,"
                                                              + " WMMDBARVAL.WMMDBMBRREF_RID as REPOSITORY_ID,"
                                                              + " WMMDBMBR1.MEMBER_TYPE as MEMBER_TYPE,"
                                                              + " WMMDBACMPV1.WMMDBACMPV_ID, COMPOSITE.WMMDBATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, WMMDBATR1.WMMDBATR_ID,"
                                                              + " WMMDBACMPV1.COMPOSITE_ID, WMMDBATR1.NAME, REFMBR.MEMBER_UNIQUE_ID as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE "
                                                              + " FROM WMMDBARVAL,"
                                                              + " WMMDBATR WMMDBATR1,"
                                                              + " WMMDBACMPV WMMDBACMPV1,"
                                                              + " WMMDBMBR WMMDBMBR1,"
                                                              + " WMMDBATR COMPOSITE,"
                                                              + " WMMDBMBR REFMBR"
                                                              + " WHERE WMMDBARVAL.WMMDBATR_ID = WMMDBATR1.WMMDBATR_ID"
                                                              + " AND WMMDBACMPV1.WMMDBACMPV_ID = WMMDBARVAL.COMPOSITE"
                                                              + " AND COMPOSITE.WMMDBATR_ID = WMMDBACMPV1.WMMDBATR_ID"
                                                              + " AND WMMDBARVAL.WMMDBMBR_ID = WMMDBMBR1.WMMDBMBR_ID "
                                                              + " AND WMMDBARVAL.WMMDBMBRREF_EXTID = REFMBR.MEMBER_UNIQUE_ID";

        // Both filters test the context of the composite row WMMDBACMPV1, not of the individual
        // value rows, and work only on queries that declare that alias, as every composite query
        // above does.
        findCompositeFilterWithNoContext = " AND WMMDBACMPV1.HAS_CONTEXT = 0";
        // Ends with like, so the caller must append a quoted pattern or a marker; text appended
        // here becomes part of the SQL statement.
        findCompositeFilterWithContext = " AND WMMDBACMPV1.CONTEXT like ";
        // Reads large binary values stored inside composites for a single member. It ends with "=
        // " and has no ? marker, so the caller appends the member id itself. No member table is
        // joined, so no DN or type columns appear, and COMP_NAME comes before COMP_ID, the reverse
        // of the other composite queries.
        findClobCompositeAttributesForOneMember = "SELECT 9 as VALUEINDEX, "
                                                  + " WMMDBACVAL.WMMDBMBR_ID,"
                                                  + " WMMDBACMPV1.WMMDBACMPV_ID, COMPOSITE.NAME as COMP_NAME, COMPOSITE.WMMDBATR_ID as COMP_ID, WMMDBATR1.WMMDBATR_ID,"
                                                  + " WMMDBACMPV1.COMPOSITE_ID, WMMDBATR1.NAME, WMMDBACVAL.BLOBVALUE "
                                                  + " FROM WMMDBACVAL,"
                                                  + " WMMDBATR WMMDBATR1,"
                                                  + " WMMDBACMPV WMMDBACMPV1,"
                                                  + " WMMDBATR COMPOSITE"
                                                  + " WHERE WMMDBACVAL.WMMDBATR_ID = WMMDBATR1.WMMDBATR_ID"
                                                  + " AND WMMDBACMPV1.WMMDBACMPV_ID = WMMDBACVAL.COMPOSITE "
                                                  + "  AND COMPOSITE.WMMDBATR_ID = WMMDBACMPV1.WMMDBATR_ID"
                                                  + " AND WMMDBACVAL.WMMDBMBR_ID = ";

        // find all string composite attributes for LA members
        findStringCompositeAttributesForLAMembers = "SELECT 13 as VALUEINDEX, 0 as DATATYPE, WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, MEMBER_TYPE, ALPHANUM_EXTID,"
                                                    + " REPOSITORY_ID, WMMLAACMPV.WMMLAACMPV_ID, COMPOSITE.WMMLAATR_ID as COMP_ID,"
                                                    + " COMPOSITE.NAME as COMP_NAME, WMMLAATR1.WMMLAATR_ID, WMMLAACMPV.COMPOSITE_ID,"
                                                    + " WMMLAATR1.NAME, WMMLAASVAL.STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE,"
                                                    + " 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE,"
                                                    + " '' as REF_EXTID, '' as REF_REPOSID"
                                                    + "  FROM WMMLAASVAL, WMMLAATR WMMLAATR1, WMMLAACMPV, WMMLAMBR, WMMLAATR COMPOSITE, WMMLAEXTID"
                                                    + " WHERE WMMLAASVAL.WMMLAATR_ID = WMMLAATR1.WMMLAATR_ID"
                                                    + " AND WMMLAACMPV.WMMLAACMPV_ID = WMMLAASVAL.COMPOSITE"
                                                    + " AND COMPOSITE.WMMLAATR_ID = WMMLAACMPV.WMMLAATR_ID"
                                                    + " AND WMMLAASVAL.WMMLAMBR_ID = WMMLAMBR.WMMLAMBR_ID"
                                                    + " AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";
        // find all integer composite attributes for LA members
        findIntegerCompositeAttributesForLAMembers = "SELECT 14 as VALUEINDEX, 1 as DATATYPE, WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID,"
                                                     + " MEMBER_TYPE, ALPHANUM_EXTID, REPOSITORY_ID, WMMLAACMPV.WMMLAACMPV_ID, COMPOSITE.WMMLAATR_ID as COMP_ID,"
                                                     + " COMPOSITE.NAME as COMP_NAME, WMMLAATR1.WMMLAATR_ID, WMMLAACMPV.COMPOSITE_ID, WMMLAATR1.NAME,"
                                                     + " '' as STRINGVALUE, WMMLAAIVAL.INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE,"
                                                     + " TIMESTAMP('19680204000000') as TIMESTAMPVALUE,"
                                                     + " '' as REF_EXTID, '' as REF_REPOSID"
                                                     + "  FROM WMMLAAIVAL, WMMLAATR WMMLAATR1, WMMLAACMPV, WMMLAMBR, WMMLAATR COMPOSITE, WMMLAEXTID"
                                                     + " WHERE WMMLAAIVAL.WMMLAATR_ID = WMMLAATR1.WMMLAATR_ID"
                                                     + " AND WMMLAACMPV.WMMLAACMPV_ID = WMMLAAIVAL.COMPOSITE"
                                                     + " AND COMPOSITE.WMMLAATR_ID = WMMLAACMPV.WMMLAATR_ID"
                                                     + " AND WMMLAAIVAL.WMMLAMBR_ID = WMMLAMBR.WMMLAMBR_ID"
                                                     + " AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";

        // find all double composite attributes for LA members
        findDoubleCompositeAttributesForLAMembers = "SELECT 15 as VALUEINDEX, 3 as DATATYPE, WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID,"
                                                    + " MEMBER_TYPE,"
                                                    + " ALPHANUM_EXTID, REPOSITORY_ID,"
                                                    + " WMMLAACMPV.WMMLAACMPV_ID, COMPOSITE.WMMLAATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME,"
                                                    + " WMMLAATR1.WMMLAATR_ID, WMMLAACMPV.COMPOSITE_ID, WMMLAATR1.NAME,"
                                                    + " '' as STRINGVALUE, 0 as INTEGERVALUE, WMMLAADVAL.DOUBLEVALUE, 0 as BIGINTVALUE,"
                                                    + " TIMESTAMP('19680204000000') as TIMESTAMPVALUE,"
                                                    + " '' as REF_EXTID, '' as REF_REPOSID"
                                                    + "  FROM WMMLAADVAL, WMMLAATR WMMLAATR1, WMMLAACMPV, WMMLAMBR, WMMLAATR COMPOSITE, WMMLAEXTID"
                                                    + " WHERE WMMLAADVAL.WMMLAATR_ID = WMMLAATR1.WMMLAATR_ID"
                                                    + " AND WMMLAACMPV.WMMLAACMPV_ID = WMMLAADVAL.COMPOSITE"
                                                    + " AND COMPOSITE.WMMLAATR_ID = WMMLAACMPV.WMMLAATR_ID"
                                                    + " AND WMMLAADVAL.WMMLAMBR_ID = WMMLAMBR.WMMLAMBR_ID"
                                                    + " AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";

        // find all big integer composite attributes for LA members
        findBigIntCompositeAttributesForLAMembers = "SELECT 16 as VALUEINDEX, 2 as DATATYPE, WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, MEMBER_TYPE,"
                                                    + " ALPHANUM_EXTID, REPOSITORY_ID, WMMLAACMPV.WMMLAACMPV_ID, COMPOSITE.WMMLAATR_ID as COMP_ID,"
                                                    + " COMPOSITE.NAME as COMP_NAME, WMMLAATR1.WMMLAATR_ID, WMMLAACMPV.COMPOSITE_ID, WMMLAATR1.NAME,"
                                                    + " '' as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, WMMLAABVAL.BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE,"
                                                    + " '' as REF_EXTID, '' as REF_REPOSID"
                                                    + "  FROM WMMLAABVAL, WMMLAATR WMMLAATR1, WMMLAACMPV, WMMLAMBR, WMMLAATR COMPOSITE, WMMLAEXTID"
                                                    + " WHERE WMMLAABVAL.WMMLAATR_ID = WMMLAATR1.WMMLAATR_ID"
                                                    + " AND WMMLAACMPV.WMMLAACMPV_ID = WMMLAABVAL.COMPOSITE"
                                                    + " AND COMPOSITE.WMMLAATR_ID = WMMLAACMPV.WMMLAATR_ID"
                                                    + " AND WMMLAABVAL.WMMLAMBR_ID = WMMLAMBR.WMMLAMBR_ID"
                                                    + " AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";
        // find all Timestamp composite attributes for LA members
        findTimestampCompositeAttributesForLAMembers = "SELECT 17 as VALUEINDEX, 4 as DATATYPE, WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, MEMBER_TYPE,"
                                                       + " ALPHANUM_EXTID, REPOSITORY_ID,"
                                                       + " WMMLAACMPV.WMMLAACMPV_ID, COMPOSITE.WMMLAATR_ID as COMP_ID,"
                                                       + " COMPOSITE.NAME as COMP_NAME, WMMLAATR1.WMMLAATR_ID, WMMLAACMPV.COMPOSITE_ID, WMMLAATR1.NAME,"
                                                       + " '' as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, WMMLAATVAL.TIMESTAMPVALUE,"
                                                       + " '' as REF_EXTID, '' as REF_REPOSID"
                                                       + "  FROM WMMLAATVAL, WMMLAATR WMMLAATR1, WMMLAACMPV, WMMLAMBR, WMMLAATR COMPOSITE, WMMLAEXTID"
                                                       + " WHERE WMMLAATVAL.WMMLAATR_ID = WMMLAATR1.WMMLAATR_ID"
                                                       + " AND WMMLAACMPV.WMMLAACMPV_ID = WMMLAATVAL.COMPOSITE"
                                                       + " AND COMPOSITE.WMMLAATR_ID = WMMLAACMPV.WMMLAATR_ID"
                                                       + " AND WMMLAATVAL.WMMLAMBR_ID = WMMLAMBR.WMMLAMBR_ID"
                                                       + " AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";

        // find member reference composite attributes for LA members
        findMemberReferenceCompositeAttributesForLAMembers = "SELECT -1 as VALUEINDEX, 6 as DATATYPE, WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, MEMBER_TYPE, "
                                                             + "ALPHANUM_EXTID, REPOSITORY_ID, WMMLAACMPV.WMMLAACMPV_ID, COMPOSITE.WMMLAATR_ID as COMP_ID, "
                                                             + "COMPOSITE.NAME as COMP_NAME, WMMLAATR1.WMMLAATR_ID, WMMLAACMPV.COMPOSITE_ID, WMMLAATR1.NAME, "
                                                             + "'' as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE, WMMLAMBRREF_EXTID as REF_EXTID, "
                                                             + "WMMLAMBRREF_RID as REF_REPOSID "
                                                             + " FROM WMMLAARVAL, WMMLAATR WMMLAATR1, WMMLAACMPV, WMMLAMBR, WMMLAATR COMPOSITE, WMMLAEXTID"
                                                             + " WHERE WMMLAARVAL.WMMLAATR_ID = WMMLAATR1.WMMLAATR_ID"
                                                             + " AND WMMLAACMPV.WMMLAACMPV_ID = WMMLAARVAL.COMPOSITE"
                                                             + " AND COMPOSITE.WMMLAATR_ID = WMMLAACMPV.WMMLAATR_ID"
                                                             + " AND WMMLAARVAL.WMMLAMBR_ID = WMMLAMBR.WMMLAMBR_ID "
                                                             + " AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";

        // ordering fragment for member attributes
        ReadMemberAttributesOrderByAttributeAndContext = " ORDER BY T2.NAME ";

        // First of six branches that read all non-composite values of one member for a context. It
        // is wrapped in parentheses and has no leading UNION ALL, so it must come first. Its two
        // markers take the member id and then the context pattern. COMPOSITE IS NULL keeps values
        // that belong to no composite, and the empty MEMBER_EXTID and REPOSITORY_ID match the
        // columns the reference branch fills.
        ReadAllAttributesForMemberByContext_1 = " (SELECT  7 as VALUEINDEX, 0 as DATATYPE, "
                                                + " WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME,"
                                                + " '' AS MEMBER_EXTID, '' AS REPOSITORY_ID, STRINGVALUE, 0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE"
                                                + " FROM WMMDBATR, WMMDBASVAL"
                                                + " WHERE WMMDBASVAL.WMMDBMBR_ID  = ? AND WMMDBASVAL.CONTEXT LIKE ? AND WMMDBASVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID"
                                                + " AND COMPOSITE IS NULL) ";

        // Integer branch; it starts with UNION ALL, so it is only valid after the first branch.
        // Its two markers again take the member id and context pattern. STRINGVALUE is a single
        // blank here, while the string branch returns real values.
        ReadAllAttributesForMemberByContext_2 = " UNION ALL (SELECT  8 as VALUEINDEX,1 as DATATYPE,  "
                                                + " WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, "
                                                + " '' AS MEMBER_EXTID, '' AS REPOSITORY_ID, ' '  AS STRINGVALUE, INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE"
                                                + " FROM WMMDBATR, WMMDBAIVAL"
                                                + " WHERE WMMDBAIVAL.WMMDBMBR_ID  = ? AND WMMDBAIVAL.CONTEXT LIKE ? AND WMMDBAIVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID"
                                                + " AND COMPOSITE IS NULL) ";

        // Double branch. "0 INTEGERVALUE" uses the SQL rule that AS is optional before a column
        // alias, so the column still gets the name INTEGERVALUE and lines up with the other
        // branches.
        ReadAllAttributesForMemberByContext_3 = " UNION ALL (SELECT  9 as VALUEINDEX,3 as DATATYPE,  "
                                                + " WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, "
                                                + " '' AS MEMBER_EXTID, '' AS REPOSITORY_ID, ' '  AS STRINGVALUE, 0 INTEGERVALUE, DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE"
                                                + " FROM WMMDBATR, WMMDBADVAL"
                                                + " WHERE WMMDBADVAL.WMMDBMBR_ID  = ? AND WMMDBADVAL.CONTEXT LIKE ? AND WMMDBADVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID"
                                                + " AND COMPOSITE IS NULL) ";

        // Big-integer branch; BIGINTVALUE is read from WMMDBABVAL and every other value column is
        // a typed constant, keeping column count and order equal across all six branches.
        ReadAllAttributesForMemberByContext_4 = " UNION ALL (SELECT  10 as VALUEINDEX,2 as DATATYPE,  "
                                                + " WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME,"
                                                + " '' AS MEMBER_EXTID, '' AS REPOSITORY_ID, ' '  AS STRINGVALUE, 0 AS INTEGERVALUE, 0.0 AS DOUBLEVALUE, BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE"
                                                + " FROM WMMDBATR, WMMDBABVAL"
                                                + " WHERE WMMDBABVAL.WMMDBMBR_ID  = ? AND WMMDBABVAL.CONTEXT LIKE ? AND WMMDBABVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID"
                                                + " AND COMPOSITE IS NULL) ";

        // Timestamp branch; the only one of the six that reads TIMESTAMPVALUE from a table.
        ReadAllAttributesForMemberByContext_5 = " UNION ALL (SELECT  11 as VALUEINDEX,4 as DATATYPE,  "
                                                + " WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME,"
                                                + " '' AS MEMBER_EXTID, '' AS REPOSITORY_ID, ' ' AS STRINGVALUE, 0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMPVALUE"
                                                + " FROM WMMDBATR, WMMDBATVAL"
                                                + " WHERE WMMDBATVAL.WMMDBMBR_ID  = ? AND WMMDBATVAL.CONTEXT LIKE ? AND WMMDBATVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID"
                                                + " AND COMPOSITE IS NULL) ";

        // Reference branch and the last piece. The LEFT JOIN keeps references whose stored id
        // matches no member, returning STRINGVALUE as NULL for them rather than dropping the row.
        // The ORDER BY sits outside the closing parenthesis, so it sorts the whole combined result
        // by attribute id; rows of one attribute end up together, but their order within that
        // attribute is not fixed.
        ReadAllAttributesForMemberByContext_6 = " UNION ALL (SELECT 7  as VALUEINDEX, 6 as DATATYPE, WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, WMMDBARVAL.WMMDBMBRREF_EXTID as MEMBER_EXTID,"
                                                + " WMMDBARVAL.WMMDBMBRREF_RID as REPOSITORY_ID, WMMDBMBR.MEMBER_DN as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE"
                                                + " FROM WMMDBATR, WMMDBARVAL"
                                                + " LEFT JOIN WMMDBMBR ON WMMDBARVAL.WMMDBMBRREF_EXTID = WMMDBMBR.MEMBER_UNIQUE_ID"
                                                + " WHERE WMMDBARVAL.WMMDBMBR_ID = ? AND WMMDBARVAL.CONTEXT LIKE ? AND WMMDBARVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID"
                                                + " AND COMPOSITE IS NULL) ORDER BY WMMDBATR_ID ";

        // The order of concatenation is required: only the first piece lacks a leading UNION ALL
        // and only the last carries ORDER BY. The result has twelve markers in pairs. For member
        // 42 with pattern %, markers 1, 3, 5, 7, 9 and 11 take 42 and markers 2, 4, 6, 8, 10 and
        // 12 take %.
        ReadAllAttributesForMemberByContext = ReadAllAttributesForMemberByContext_1 +
                                              ReadAllAttributesForMemberByContext_2 +
                                              ReadAllAttributesForMemberByContext_3 +
                                              ReadAllAttributesForMemberByContext_4 +
                                              ReadAllAttributesForMemberByContext_5 +
                                              ReadAllAttributesForMemberByContext_6;

        // Method ReadAllStringAttributesForMemberByContext
        ReadAllStringAttributesForMemberByContext = " SELECT T2.NAME, T1.WMMDBATR_ID, T1.STRINGVALUE "
                                                    +
                                                    "    FROM WMMDBASVAL T1, WMMDBATR T2 "
                                                    +
                                                    " WHERE T2.WMMDBATR_ID = T1.WMMDBATR_ID AND T1.WMMDBMBR_ID = ? AND T1.CONTEXT LIKE ? "
                                                    +
                                                    "AND T1.WMMDBATR_ID IN ( ";

        // Double values for one member and context, limited to a list of attribute ids. Marker 1
        // is the member id and marker 2 the context pattern; the statement ends inside "IN ( ", so
        // the caller must append the ids and the closing parenthesis. Unlike the six union
        // branches, this query has no COMPOSITE IS NULL condition.
        ReadAllDoubleAttributesForMemberByContext = " SELECT T2.NAME, T1.WMMDBATR_ID, T1.DOUBLEVALUE "
                                                    +
                                                    "    FROM WMMDBADVAL T1, WMMDBATR T2 "
                                                    +
                                                    " WHERE T2.WMMDBATR_ID = T1.WMMDBATR_ID AND T1.WMMDBMBR_ID = ? AND T1.CONTEXT LIKE ? "
                                                    +
                                                    "AND T1.WMMDBATR_ID IN ( ";
        // Integer version of the IN-list read: same two markers, same open "IN ( " that the caller
        // closes, values from WMMDBAIVAL.
        ReadAllIntegerAttributesForMemberByContext = " SELECT T2.NAME, T1.WMMDBATR_ID, T1.INTEGERVALUE"
                                                     +
                                                     "    FROM WMMDBAIVAL T1, WMMDBATR T2 "
                                                     +
                                                     " WHERE T2.WMMDBATR_ID = T1.WMMDBATR_ID AND T1.WMMDBMBR_ID = ? AND T1.CONTEXT LIKE ? "
                                                     +
                                                     "AND T1.WMMDBATR_ID IN ( ";
        // Big-integer version of the IN-list read, reading WMMDBABVAL; the caller binds member id
        // and context pattern and then completes the id list.
        ReadAllBigIntegerAttributesForMemberByContext = " SELECT T2.NAME, T1.WMMDBATR_ID, T1.BIGINTVALUE "
                                                        +
                                                        "    FROM WMMDBABVAL T1, WMMDBATR T2 "
                                                        +
                                                        " WHERE T2.WMMDBATR_ID = T1.WMMDBATR_ID AND T1.WMMDBMBR_ID = ? AND T1.CONTEXT LIKE ? "
                                                        +
                                                        "AND T1.WMMDBATR_ID IN ( ";
        // Timestamp version of the IN-list read, reading WMMDBATVAL with the same two markers and
        // the same open id list.
        ReadAllTimestampAttributesForMemberByContext = " SELECT T2.NAME, T1.WMMDBATR_ID, "
                                                       + " T1.TIMESTAMPVALUE"
                                                       +
                                                       " FROM WMMDBATVAL T1, WMMDBATR T2 "
                                                       +
                                                       " WHERE T2.WMMDBATR_ID = T1.WMMDBATR_ID AND T1.WMMDBMBR_ID = ? AND T1.CONTEXT LIKE ? "
                                                       +
                                                       "AND T1.WMMDBATR_ID IN ( ";
        // Large binary values for one member and context. Unlike the other ByContext reads it has
        // no id list, so it is a complete statement once both markers are bound. It also returns
        // CLASSNAME from the attribute definition next to the stored bytes, and it keeps only
        // values that belong to no composite.
        ReadAllBlobAttributesForMemberByContext = " SELECT T2.NAME, T1.WMMDBATR_ID, T2.CLASSNAME, T1.BLOBVALUE "
                                                  +
                                                  " FROM WMMDBACVAL T1, WMMDBATR T2 "
                                                  +
                                                  " WHERE T2.WMMDBATR_ID = T1.WMMDBATR_ID AND T1.WMMDBMBR_ID = ? AND T1.CONTEXT LIKE ? "
                                                  +
                                                  " AND COMPOSITE IS NULL AND COMPOSITE IS NULL ";
        // Reference values with the DN of the referenced member. This uses an inner join on unique
        // id, so a reference whose id matches no member row is not returned, whereas the reference
        // branch of the union above keeps it with a NULL DN. The raw reference id and repository
        // id are returned too, and the caller closes the IN list.
        ReadAllMemberDNAttributesForMemberByContext = " SELECT T2.NAME, T1.WMMDBATR_ID, WMMDBMBR.MEMBER_DN, T1.WMMDBMBRREF_EXTID, T1.WMMDBMBRREF_RID "
                                                      +
                                                      "  FROM WMMDBMBR, WMMDBARVAL T1, WMMDBATR T2 "
                                                      +
                                                      " WHERE T2.WMMDBATR_ID = T1.WMMDBATR_ID AND T1.WMMDBMBRREF_EXTID = WMMDBMBR.MEMBER_UNIQUE_ID "
                                                      +
                                                      "AND T1.WMMDBMBR_ID = ? AND T1.CONTEXT LIKE ? "
                                                      + "AND T1.WMMDBATR_ID IN ( ";
        // Same as the DN reference read but returns the referenced member's unique id; the inner
        // join again drops references to ids with no member row. Marker 1 is the member id, marker
        // 2 the context pattern, and the id list after "IN ( " is appended by the caller.
        ReadAllMemberUIDAttributesForMemberByContext = " SELECT T2.NAME, T1.WMMDBATR_ID, WMMDBMBR.MEMBER_UNIQUE_ID, T1.WMMDBMBRREF_EXTID, T1.WMMDBMBRREF_RID "
                                                       +
                                                       " FROM WMMDBMBR, WMMDBARVAL T1, WMMDBATR T2 "
                                                       +
                                                       " WHERE T2.WMMDBATR_ID = T1.WMMDBATR_ID AND T1.WMMDBMBRREF_EXTID = WMMDBMBR.MEMBER_UNIQUE_ID "
                                                       +
                                                       "AND T1.WMMDBMBR_ID = ? AND T1.CONTEXT LIKE ? "
                                                       + "AND T1.WMMDBATR_ID IN ( ";
        // context filter fragment
        findFilterWithContext = " AND CONTEXT LIKE ";
        //
        // attribute values of an LA member for a context
        ReadAllAttributesForLAMemberByContext_1 = " (SELECT  5 as VALUEINDEX, 0 as DATATYPE, "
                                                  + " WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME,"
                                                  + " STRINGVALUE, 0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE, '' as REPOSITORY_ID"
                                                  + " FROM WMMLAATR, WMMLAASVAL"
                                                  + " WHERE WMMLAASVAL.WMMLAMBR_ID  = ? AND WMMLAASVAL.CONTEXT LIKE ? AND WMMLAASVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID"
                                                  + " AND COMPOSITE IS NULL) ";

        // Second branch for an LA member; its leading UNION ALL means it must follow the first LA
        // branch. Like every LA branch it has two markers, the member id then the context pattern,
        // and REPOSITORY_ID is the last column here, not the sixth as in the member branches.
        ReadAllAttributesForLAMemberByContext_2 = " UNION ALL (SELECT  6 as VALUEINDEX, 1 as DATATYPE, "
                                                  + " WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME,"
                                                  + " ' '  AS STRINGVALUE, INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE, '' as REPOSITORY_ID "
                                                  + " FROM WMMLAATR, WMMLAAIVAL"
                                                  + " WHERE WMMLAAIVAL.WMMLAMBR_ID  = ? AND WMMLAAIVAL.CONTEXT LIKE ? AND WMMLAAIVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID"
                                                  + " AND COMPOSITE IS NULL) ";

        // Double branch for an LA member; "0 INTEGERVALUE" is an alias without AS, which SQL
        // allows, so the column names stay aligned.
        ReadAllAttributesForLAMemberByContext_3 = " UNION ALL (SELECT  7 as VALUEINDEX, 3 as DATATYPE, "
                                                  + " WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME,"
                                                  + " ' '  AS STRINGVALUE, 0 INTEGERVALUE, DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE, '' as REPOSITORY_ID "
                                                  + " FROM WMMLAATR, WMMLAADVAL"
                                                  + " WHERE WMMLAADVAL.WMMLAMBR_ID  = ? AND WMMLAADVAL.CONTEXT LIKE ? AND WMMLAADVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID"
                                                  + " AND COMPOSITE IS NULL) ";

        // Big-integer branch for an LA member, reading WMMLAABVAL; the other value columns are
        // typed constants so the column list matches the other LA branches.
        ReadAllAttributesForLAMemberByContext_4 = " UNION ALL (SELECT  8 as VALUEINDEX, 2 as DATATYPE, "
                                                  + " WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME,"
                                                  + " ' '  AS STRINGVALUE, 0 AS INTEGERVALUE, 0.0 AS DOUBLEVALUE, BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE, '' as REPOSITORY_ID "
                                                  + " FROM WMMLAATR, WMMLAABVAL"
                                                  + " WHERE WMMLAABVAL.WMMLAMBR_ID  = ? AND WMMLAABVAL.CONTEXT LIKE ? AND WMMLAABVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID"
                                                  + " AND COMPOSITE IS NULL) ";

        // Timestamp branch for an LA member; the only LA branch that reads TIMESTAMPVALUE from a
        // table.
        ReadAllAttributesForLAMemberByContext_5 = " UNION ALL (SELECT  9 as VALUEINDEX, 4 as DATATYPE, "
                                                  + " WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, "
                                                  + " ' ' AS STRINGVALUE, 0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMPVALUE, '' as REPOSITORY_ID "
                                                  + " FROM WMMLAATR, WMMLAATVAL"
                                                  + " WHERE WMMLAATVAL.WMMLAMBR_ID  = ? AND WMMLAATVAL.CONTEXT LIKE ? AND WMMLAATVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID"
                                                  + " AND COMPOSITE IS NULL) ";

        // Reference branch for an LA member. No member table is joined, so STRINGVALUE carries the
        // stored reference id as is and REPOSITORY_ID carries the reference's repository id.
        // VALUEINDEX is -1, the same as in findMemberReferenceCompositeAttributesForLAMembers. The
        // ORDER BY is outside the parentheses, so it sorts the whole union by attribute id and
        // this piece must come last.
        ReadAllAttributesForLAMemberByContext_6 = " UNION ALL (SELECT -1  as VALUEINDEX,6 as DATATYPE, "
                                                  + " WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, WMMLAARVAL.WMMLAMBRREF_EXTID as STRINGVALUE,"
                                                  + " 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE, WMMLAARVAL.WMMLAMBRREF_RID as REPOSITORY_ID"
                                                  + " FROM WMMLAATR, WMMLAARVAL "
                                                  +
                                                  " WHERE WMMLAARVAL.WMMLAMBR_ID = ? AND WMMLAARVAL.CONTEXT LIKE ? AND WMMLAARVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID"
                                                  + " AND COMPOSITE IS NULL) ORDER BY WMMLAATR_ID ";

    }

}
