package com.ibm.ws.wmm.db.dao;

/**
 * Every statement text is a public, non-final instance field, so a subclass or a caller can
 * replace any of them. The values here are only what each instance starts with. Most texts are
 * fragments: filters and ORDER BY clauses are appended to a base SELECT, and some end open,
 * waiting for a value.
 */
public abstract class QueryString {

    /**
     * Reads member-reference attribute values for LA members. The columns that do not apply to a
     * reference are filled with constants, and the two REF_ columns carry the target's external id
     * and repository id. Because of the inner join to WMMLAEXTID, a member with several WMMLAEXTID
     * rows returns one row per external id for each value. A member with no WMMLAEXTID row returns
     * nothing.
     */
    public String findSpecifiedMemberReferenceAttributesForLAMembers = "SELECT "
                                                                + "-1  as VALUEINDEX,"
                                                                + 6
                                                                + " as DATATYPE, "
                                                                + " WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, WMMLAMBR.MEMBER_TYPE as MEMBER_TYPE, WMMLAEXTID.ALPHANUM_EXTID as ALPHANUM_EXTID, WMMLAEXTID.REPOSITORY_ID as REPOSITORY_ID, "
                                                                + "WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, ''as STRINGVALUE, 0 as INTEGERVALUE, " + 6
                                                                + " as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE, "
                                                                + "WMMLAARVAL.WMMLAMBRREF_EXTID as REF_EXTID, WMMLAARVAL.WMMLAMBRREF_RID as REF_REPOSITORYID "
                                                                + " FROM WMMLAATR, WMMLAARVAL, WMMLAMBR, WMMLAEXTID WHERE "
                                                                + "WMMLAMBR.WMMLAMBR_ID = WMMLAARVAL.WMMLAMBR_ID AND "
                                                                + "WMMLAARVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND "
                                                                + "WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";

    /**
     * Ends with a space and "IN ", so the caller must append a parenthesised id list. Appending it
     * after an ORDER BY would produce invalid SQL, so this goes before
     * findSpecifiedAttributesForLAMembersOrderBy.
     */
    public String findSpecifiedAttributesForLAMemberAttributeFilter = " AND WMMLAATR.WMMLAATR_ID IN ";

    /**
     * The leading space lets it be appended straight after the WHERE clause or a filter. Rows come
     * out grouped by member and then by attribute, so all values of one attribute for one member
     * are adjacent.
     */
    public String findSpecifiedAttributesForLAMembersOrderBy = " ORDER BY WMMLAMBR_ID, WMMLAATR_ID";

    /**
     * Filters on the composite's own attribute id in WMMDBACMPV, not on the child attribute. It
     * only fits queries that join WMMDBACMPV, and it needs a parenthesised id list appended.
     */
    public String findSpecifiedCompositeAttributesForMemberAttributeFilter = " AND WMMDBACMPV.WMMDBATR_ID IN ";

    /* Any attribute that WMM handles (String, int, double etc) */
    public String findCompositeAttributesForMembers = "SELECT "
                                               + "-100 as VALUEINDEX, "
                                               + 0
                                               + " as DATATYPE, "
                                               + "WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, WMMDBMBR.MEMBER_DN as MEMBER_DN, WMMDBMBR.MEMBER_UNIQUE_ID as MEMBER_UNIQUE_ID, WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, WMMDBACMPV.WMMDBACMPV_ID, COMPOSITE.WMMDBATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, "
                                               + "WMMDBATR.WMMDBATR_ID, WMMDBACMPV.COMPOSITE_ID, WMMDBATR.NAME, '' as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE "
                                               + " FROM WMMDBATR, WMMDBACMPV CHILD, WMMDBMBR, WMMDBACMPV, WMMDBATR COMPOSITE WHERE "
                                               + "WMMDBACMPV.WMMDBACMPV_ID = CHILD.COMPOSITE_ID AND "
                                               + "WMMDBATR.WMMDBATR_ID = CHILD.WMMDBATR_ID AND "
                                               + "COMPOSITE.WMMDBATR_ID = WMMDBACMPV.WMMDBATR_ID AND "
                                               + "WMMDBACMPV.WMMDBMBR_ID = WMMDBMBR.WMMDBMBR_ID";

    /**
     * The string, integer, double, big-int and timestamp composite queries below keep the same
     * column names and order. Only the typed column is read from a value table; the others are
     * constants. VALUEINDEX 13 to 17 and DATATYPE tell which column holds the real value. Keep the
     * column order in step across all five if one changes.
     */
    public String findStringCompositeAttributesForMembers = "SELECT " +
                                                     "\t" + 13 +
                                                     " as VALUEINDEX, 0 as DATATYPE, WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, WMMDBMBR.MEMBER_DN as MEMBER_DN, WMMDBMBR.MEMBER_UNIQUE_ID as MEMBER_UNIQUE_ID, WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, WMMDBACMPV.WMMDBACMPV_ID, COMPOSITE.WMMDBATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, "
                                                     +
                                                     "WMMDBATR.WMMDBATR_ID, WMMDBACMPV.COMPOSITE_ID, WMMDBATR.NAME, WMMDBASVAL.STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE "
                                                     +
                                                     " FROM WMMDBASVAL, WMMDBATR, WMMDBACMPV, WMMDBMBR, WMMDBATR COMPOSITE WHERE "
                                                     +
                                                     "WMMDBASVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND "
                                                     +
                                                     "WMMDBACMPV.WMMDBACMPV_ID = WMMDBASVAL.COMPOSITE AND "
                                                     +
                                                     "COMPOSITE.WMMDBATR_ID = WMMDBACMPV.WMMDBATR_ID AND "
                                                     +
                                                     "WMMDBASVAL.WMMDBMBR_ID = WMMDBMBR.WMMDBMBR_ID";
    /**
     * Same layout as the string query. INTEGERVALUE comes from WMMDBAIVAL, VALUEINDEX is 14 and
     * DATATYPE is 1.
     */
    public String findIntegerCompositeAttributesForMembers = "SELECT "
                                                      + "\t" + 14
                                                      + " as VALUEINDEX, "
                                                      + 1
                                                      + " as DATATYPE, "
                                                      + "WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, WMMDBMBR.MEMBER_DN as MEMBER_DN, WMMDBMBR.MEMBER_UNIQUE_ID as MEMBER_UNIQUE_ID, WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, WMMDBACMPV.WMMDBACMPV_ID, COMPOSITE.WMMDBATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, "
                                                      + "WMMDBATR.WMMDBATR_ID, WMMDBACMPV.COMPOSITE_ID, WMMDBATR.NAME, '' as STRINGVALUE, WMMDBAIVAL.INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE "
                                                      + " FROM WMMDBAIVAL, WMMDBATR, WMMDBACMPV, WMMDBMBR, WMMDBATR COMPOSITE WHERE "
                                                      + "WMMDBAIVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND "
                                                      + "WMMDBACMPV.WMMDBACMPV_ID = WMMDBAIVAL.COMPOSITE AND "
                                                      + "COMPOSITE.WMMDBATR_ID = WMMDBACMPV.WMMDBATR_ID AND "
                                                      + "WMMDBAIVAL.WMMDBMBR_ID = WMMDBMBR.WMMDBMBR_ID";
    /**
     * Same layout. DOUBLEVALUE comes from WMMDBADVAL, VALUEINDEX is 15 and DATATYPE is 3.
     */
    public String findDoubleCompositeAttributesForMembers = "SELECT "
                                                     + "\t" + 15
                                                     + " as VALUEINDEX, "
                                                     + 3
                                                     + " as DATATYPE, "
                                                     + "WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, WMMDBMBR.MEMBER_DN as MEMBER_DN, WMMDBMBR.MEMBER_UNIQUE_ID as MEMBER_UNIQUE_ID, WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, WMMDBACMPV.WMMDBACMPV_ID, COMPOSITE.WMMDBATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, "
                                                     + "WMMDBATR.WMMDBATR_ID, WMMDBACMPV.COMPOSITE_ID, WMMDBATR.NAME, '' as STRINGVALUE, 0 as INTEGERVALUE, WMMDBADVAL.DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE "
                                                     + " FROM WMMDBADVAL, WMMDBATR, WMMDBACMPV, WMMDBMBR, WMMDBATR COMPOSITE WHERE "
                                                     + "WMMDBADVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND "
                                                     + "WMMDBACMPV.WMMDBACMPV_ID = WMMDBADVAL.COMPOSITE AND "
                                                     + "COMPOSITE.WMMDBATR_ID = WMMDBACMPV.WMMDBATR_ID AND "
                                                     + "WMMDBADVAL.WMMDBMBR_ID = WMMDBMBR.WMMDBMBR_ID";
    /**
     * Same layout. BIGINTVALUE comes from WMMDBABVAL, VALUEINDEX is 16 and DATATYPE is 2.
     */
    public String findBigIntCompositeAttributesForMembers = "SELECT "
                                                     + "\t" + 16
                                                     + " as VALUEINDEX, "
                                                     + 2
                                                     + " as DATATYPE, "
                                                     + "WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, WMMDBMBR.MEMBER_DN as MEMBER_DN, WMMDBMBR.MEMBER_UNIQUE_ID as MEMBER_UNIQUE_ID, WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, WMMDBACMPV.WMMDBACMPV_ID, COMPOSITE.WMMDBATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, "
                                                     + "WMMDBATR.WMMDBATR_ID, WMMDBACMPV.COMPOSITE_ID, WMMDBATR.NAME, '' as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, WMMDBABVAL.BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE "
                                                     + " FROM WMMDBABVAL, WMMDBATR, WMMDBACMPV, WMMDBMBR, WMMDBATR COMPOSITE WHERE "
                                                     + "WMMDBABVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND "
                                                     + "WMMDBACMPV.WMMDBACMPV_ID = WMMDBABVAL.COMPOSITE AND "
                                                     + "COMPOSITE.WMMDBATR_ID = WMMDBACMPV.WMMDBATR_ID AND "
                                                     + "WMMDBABVAL.WMMDBMBR_ID = WMMDBMBR.WMMDBMBR_ID";
    /**
     * Same layout. TIMESTAMPVALUE comes from WMMDBATVAL, VALUEINDEX is 17 and DATATYPE is 4. This
     * is the only typed query without a constant TIMESTAMP column.
     */
    public String findTimestampCompositeAttributesForMembers = "SELECT "
                                                        + "\t" + 17
                                                        + " as VALUEINDEX, "
                                                        + 4
                                                        + " as DATATYPE, "
                                                        + " WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, WMMDBMBR.MEMBER_DN as MEMBER_DN, WMMDBMBR.MEMBER_UNIQUE_ID as MEMBER_UNIQUE_ID, WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, WMMDBACMPV.WMMDBACMPV_ID, COMPOSITE.WMMDBATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, "
                                                        + "WMMDBATR.WMMDBATR_ID, WMMDBACMPV.COMPOSITE_ID, WMMDBATR.NAME, '' as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, WMMDBATVAL.TIMESTAMPVALUE "
                                                        + " FROM WMMDBATVAL, WMMDBATR, WMMDBACMPV, WMMDBMBR, WMMDBATR COMPOSITE WHERE "
                                                        + "WMMDBATVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND "
                                                        + "WMMDBACMPV.WMMDBACMPV_ID = WMMDBATVAL.COMPOSITE AND "
                                                        + "COMPOSITE.WMMDBATR_ID = WMMDBACMPV.WMMDBATR_ID AND "
                                                        + "WMMDBATVAL.WMMDBMBR_ID = WMMDBMBR.WMMDBMBR_ID";
    /**
     * Reuses VALUEINDEX 13, and DATATYPE 6 sets it apart from the string query. The second and
     * third columns hold the reference's external id and repository id, not the member's DN and
     * unique id, so a reader by position gets different content here. STRINGVALUE is the
     * referenced member's DN. References whose external id matches no MEMBER_UNIQUE_ID in WMMDBMBR
     * are dropped by the inner join.
     */
    public String findMemberReferenceDNCompositeAttributesForMembers = "SELECT "
                                                                + "\t" + 13
                                                                + " as VALUEINDEX, "
                                                                + 6
                                                                + " as DATATYPE, "
                                                                + "WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, WMMDBARVAL.WMMDBMBRREF_EXTID as MEMBER_EXTID, WMMDBARVAL.WMMDBMBRREF_RID as REPOSITORY_ID, WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, WMMDBACMPV.WMMDBACMPV_ID, COMPOSITE.WMMDBATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, "
                                                                + "WMMDBATR.WMMDBATR_ID, WMMDBACMPV.COMPOSITE_ID, WMMDBATR.NAME, REFMBR.MEMBER_DN as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE "
                                                                + " FROM WMMDBARVAL, WMMDBATR, WMMDBACMPV, WMMDBMBR, WMMDBATR COMPOSITE, WMMDBMBR REFMBR WHERE "
                                                                + "WMMDBARVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND "
                                                                + "WMMDBACMPV.WMMDBACMPV_ID = WMMDBARVAL.COMPOSITE AND "
                                                                + "COMPOSITE.WMMDBATR_ID = WMMDBACMPV.WMMDBATR_ID AND "
                                                                + "WMMDBARVAL.WMMDBMBR_ID = WMMDBMBR.WMMDBMBR_ID " +

                                                                " AND WMMDBARVAL.WMMDBMBRREF_EXTID = REFMBR.MEMBER_UNIQUE_ID";

    /**
     * Same as findMemberReferenceDNCompositeAttributesForMembers, except STRINGVALUE is the
     * referenced member's MEMBER_UNIQUE_ID instead of its DN. The same inner join drops unmatched
     * references.
     */
    public String findMemberReferenceUIDCompositeAttributesForMembers = "SELECT "
                                                                 + "\t" + 13
                                                                 + " as VALUEINDEX, "
                                                                 + 6
                                                                 + " as DATATYPE, "
                                                                 + "WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, WMMDBARVAL.WMMDBMBRREF_EXTID as MEMBER_EXTID, WMMDBARVAL.WMMDBMBRREF_RID as REPOSITORY_ID, WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, WMMDBACMPV.WMMDBACMPV_ID, COMPOSITE.WMMDBATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, "
                                                                 + "WMMDBATR.WMMDBATR_ID, WMMDBACMPV.COMPOSITE_ID, WMMDBATR.NAME, REFMBR.MEMBER_UNIQUE_ID as STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE "
                                                                 + " FROM WMMDBARVAL, WMMDBATR, WMMDBACMPV, WMMDBMBR, WMMDBATR COMPOSITE, WMMDBMBR REFMBR WHERE "
                                                                 + "WMMDBARVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND "
                                                                 + "WMMDBACMPV.WMMDBACMPV_ID = WMMDBARVAL.COMPOSITE AND "
                                                                 + "COMPOSITE.WMMDBATR_ID = WMMDBACMPV.WMMDBATR_ID AND "
                                                                 + "WMMDBARVAL.WMMDBMBR_ID = WMMDBMBR.WMMDBMBR_ID " +

                                                                 " AND WMMDBARVAL.WMMDBMBRREF_EXTID = REFMBR.MEMBER_UNIQUE_ID";

    /**
     * Groups rows by member, then by composite value, then by parent composite, then by child
     * attribute, so all children of one composite instance arrive together. The names are
     * unqualified and depend on the SELECT list exposing exactly one column of each name.
     */
    public String findCompositeAttributeOrderBy = " ORDER BY WMMDBMBR_ID, WMMDBACMPV_ID, "
                                           + "\tCOMPOSITE_ID, "
                                           + "\tWMMDBATR_ID ";

    /**
     * Same text as findCompositeAttributeOrderBy. A change to one does not carry over to the
     * other.
     */
    public String findCompositeObjectAttributeOrderBy = " ORDER BY WMMDBMBR_ID, WMMDBACMPV_ID, "
                                                 + "\tCOMPOSITE_ID, "
                                                 + "\tWMMDBATR_ID ";

    /**
     * Keeps only composite values flagged with no context. Use either this or the context filter,
     * not both, before the ORDER BY.
     */
    public String findCompositeFilterWithNoContext = " AND WMMDBACMPV.HAS_CONTEXT = 0";

    /**
     * Ends at "= ", so the caller must append the context value, quoted as the column type
     * requires.
     */
    public String findCompositeFilterWithContext = " AND WMMDBACMPV.CONTEXT = ";

    /**
     * Unlike the typed queries, this one has no DATATYPE column and uses VALUEINDEX 8. Its value
     * column is BLOBVALUE, so it cannot share a reader that expects the typed column layout.
     */
    public String findSpecifiedClobAttributesForMember = "SELECT "
                                                  + 8
                                                  + " as VALUEINDEX, "
                                                  + "WMMDBMBR.WMMDBMBR_ID as WMMDBMBR_ID, WMMDBMBR.MEMBER_DN as MEMBER_DN, WMMDBMBR.MEMBER_UNIQUE_ID as MEMBER_UNIQUE_ID, WMMDBMBR.MEMBER_TYPE as MEMBER_TYPE, "
                                                  + "WMMDBATR.WMMDBATR_ID as WMMDBATR_ID, NAME, BLOBVALUE "
                                                  + " FROM WMMDBATR, WMMDBACVAL, WMMDBMBR WHERE "
                                                  + "WMMDBMBR.WMMDBMBR_ID = WMMDBACVAL.WMMDBMBR_ID AND "
                                                  + "WMMDBACVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID";

    /**
     * Ends at "WMMDBACVAL.WMMDBMBR_ID = ", so it works for one member at a time and the member id
     * must be appended. It does not join WMMDBMBR, so no DN, unique id or member type columns are
     * returned. VALUEINDEX is 9.
     */
    public String findClobCompositeAttributesForOneMember = "SELECT "
                                                     + 9
                                                     + " as VALUEINDEX, "
                                                     +
                                                     " WMMDBACVAL.WMMDBMBR_ID, WMMDBACMPV.WMMDBACMPV_ID, COMPOSITE.NAME as COMP_NAME, COMPOSITE.WMMDBATR_ID as COMP_ID, "
                                                     +
                                                     "WMMDBATR.WMMDBATR_ID, WMMDBACMPV.COMPOSITE_ID, WMMDBATR.NAME, WMMDBACVAL.BLOBVALUE "
                                                     +
                                                     " FROM WMMDBACVAL, WMMDBATR, WMMDBACMPV, WMMDBATR COMPOSITE WHERE "
                                                     +
                                                     "WMMDBACVAL.WMMDBATR_ID = WMMDBATR.WMMDBATR_ID AND "
                                                     +
                                                     "WMMDBACMPV.WMMDBACMPV_ID = WMMDBACVAL.COMPOSITE " +
                                                     "  AND COMPOSITE.WMMDBATR_ID = WMMDBACMPV.WMMDBATR_ID AND WMMDBACVAL.WMMDBMBR_ID = ";

    /**
     * The LA counterpart of the composite attribute filter. It filters on WMMLAACMPV.WMMLAATR_ID
     * and needs a parenthesised id list appended.
     */
    public String findSpecifiedCompositeAttributesForLAMemberAttributeFilter = " AND WMMLAACMPV.WMMLAATR_ID IN ";

    /**
     * The LA composite queries share one layout with VALUEINDEX 13 to 15 and end in two empty
     * reference columns. MEMBER_TYPE, ALPHANUM_EXTID and REPOSITORY_ID are unqualified, so they
     * must stay unique across the joined tables. The WMMLAEXTID join repeats each value once per
     * external id row of the member.
     */
    public String findStringCompositeAttributesForLAMembers = "SELECT "
                                                       + 13
                                                       + " as VALUEINDEX, "
                                                       + 0
                                                       + " as DATATYPE, "
                                                       + "WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, MEMBER_TYPE, ALPHANUM_EXTID, REPOSITORY_ID, WMMLAACMPV.WMMLAACMPV_ID, COMPOSITE.WMMLAATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, "
                                                       + "WMMLAATR.WMMLAATR_ID, WMMLAACMPV.COMPOSITE_ID, WMMLAATR.NAME, WMMLAASVAL.STRINGVALUE, 0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE, '' as REF_EXTID, '' as REF_REPOSID "
                                                       + " FROM WMMLAASVAL, WMMLAATR, WMMLAACMPV, WMMLAMBR, WMMLAATR COMPOSITE, WMMLAEXTID WHERE "
                                                       + "WMMLAASVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND "
                                                       + "WMMLAACMPV.WMMLAACMPV_ID = WMMLAASVAL.COMPOSITE AND "
                                                       + "COMPOSITE.WMMLAATR_ID = WMMLAACMPV.WMMLAATR_ID AND "
                                                       + "WMMLAASVAL.WMMLAMBR_ID = WMMLAMBR.WMMLAMBR_ID "
                                                       + "AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";

    /**
     * Same layout as the LA string query. INTEGERVALUE comes from WMMLAAIVAL, VALUEINDEX is 14 and
     * DATATYPE is 1.
     */
    public String findIntegerCompositeAttributesForLAMembers = "SELECT "
                                                        + 14
                                                        + " as VALUEINDEX, "
                                                        + 1
                                                        + " as DATATYPE, "
                                                        + "WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, MEMBER_TYPE, ALPHANUM_EXTID, REPOSITORY_ID, WMMLAACMPV.WMMLAACMPV_ID, COMPOSITE.WMMLAATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, "
                                                        + "WMMLAATR.WMMLAATR_ID, WMMLAACMPV.COMPOSITE_ID, WMMLAATR.NAME, '' as STRINGVALUE, WMMLAAIVAL.INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE, '' as REF_EXTID, '' as REF_REPOSID "
                                                        + " FROM WMMLAAIVAL, WMMLAATR, WMMLAACMPV, WMMLAMBR, WMMLAATR COMPOSITE, WMMLAEXTID WHERE "
                                                        + "WMMLAAIVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND "
                                                        + "WMMLAACMPV.WMMLAACMPV_ID = WMMLAAIVAL.COMPOSITE AND "
                                                        + "COMPOSITE.WMMLAATR_ID = WMMLAACMPV.WMMLAATR_ID AND "
                                                        + "WMMLAAIVAL.WMMLAMBR_ID = WMMLAMBR.WMMLAMBR_ID "
                                                        + "AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";

    /**
     * Same layout. DOUBLEVALUE comes from WMMLAADVAL, VALUEINDEX is 15 and DATATYPE is 3.
     */
    public String findDoubleCompositeAttributesForLAMembers = "SELECT "
                                                       + 15
                                                       + " as VALUEINDEX, "
                                                       + 3
                                                       + " as DATATYPE, "
                                                       + "WMMLAMBR.WMMLAMBR_ID as WMMLAMBR_ID, MEMBER_TYPE, ALPHANUM_EXTID, REPOSITORY_ID, WMMLAACMPV.WMMLAACMPV_ID, COMPOSITE.WMMLAATR_ID as COMP_ID, COMPOSITE.NAME as COMP_NAME, "
                                                       + "WMMLAATR.WMMLAATR_ID, WMMLAACMPV.COMPOSITE_ID, WMMLAATR.NAME, '' as STRINGVALUE, 0 as INTEGERVALUE, WMMLAADVAL.DOUBLEVALUE, 0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE, '' as REF_EXTID, '' as REF_REPOSID "
                                                       + " FROM WMMLAADVAL, WMMLAATR, WMMLAACMPV, WMMLAMBR, WMMLAATR COMPOSITE, WMMLAEXTID WHERE "
                                                       + "WMMLAADVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND "
                                                       + "WMMLAACMPV.WMMLAACMPV_ID = WMMLAADVAL.COMPOSITE AND "
                                                       + "COMPOSITE.WMMLAATR_ID = WMMLAACMPV.WMMLAATR_ID AND "
                                                       + "WMMLAADVAL.WMMLAMBR_ID = WMMLAMBR.WMMLAMBR_ID "
                                                       + "AND WMMLAMBR.WMMLAMBR_ID=WMMLAEXTID.WMMLAMBR_ID";

}
