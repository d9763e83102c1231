package com.ibm.ws.wmm.db.dao;

/**
 * The SQL is held as public, non-final instance fields, so any holder can reassign one. Combined
 * fields take their part values when the object is constructed.
 */
public abstract class QueryString {

    /**
     * Every UNION ALL branch must return the same ten columns in the same order. Columns this
     * table lacks are filled with constants so the types still line up. DATATYPE here is 3,
     * matching the double branch of ReadAllAttributesForLAMember.
     */
    public String ReadAllAttributesForLAMemberByContext_3 = 
    		" UNION ALL (SELECT  7 as VALUEINDEX, 3 as DATATYPE, " +
    		" WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, " +
    		"' '  AS STRINGVALUE, " +
    		"0 INTEGERVALUE, DOUBLEVALUE, 0 as BIGINTVALUE, " +
    		"TIMESTAMP('19680204000000') as TIMESTAMPVALUE, '' as REPOSITORY_ID " +
    		" FROM WMMLAATR, WMMLAADVAL " +
    		"WHERE WMMLAADVAL.WMMLAMBR_ID  = ?" +
    		" AND WMMLAADVAL.CONTEXT = ?" +
    		" AND WMMLAADVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND COMPOSITE IS NULL) ";
    		
    
    public String ReadAllAttributesForLAMemberByContext_4 = 
    		" UNION ALL (SELECT  8 as VALUEINDEX, 2 as DATATYPE, " +
    		" WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, " +
    		"' '  AS STRINGVALUE, " +
    		"0 AS INTEGERVALUE, 0.0 AS DOUBLEVALUE, BIGINTVALUE, " +
    		"TIMESTAMP('19680204000000') as TIMESTAMPVALUE, '' as REPOSITORY_ID " +
    		" FROM WMMLAATR, WMMLAABVAL " +
    		"WHERE WMMLAABVAL.WMMLAMBR_ID  = ? " +
    		"AND WMMLAABVAL.CONTEXT = ? " +
    		"AND WMMLAABVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND COMPOSITE IS NULL) ";
    		
    		
    /**
     * DATATYPE 4 marks timestamp rows. Only this branch returns a real TIMESTAMPVALUE.
     */
    public String ReadAllAttributesForLAMemberByContext_5 = 
    		" UNION ALL (SELECT  9 as VALUEINDEX, 4 as DATATYPE, " +
    		" WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME,  " +
    		"' ' AS STRINGVALUE, 0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, " +
    		"0 as BIGINTVALUE, TIMESTAMPVALUE, '' as REPOSITORY_ID " +
    		" FROM WMMLAATR, WMMLAATVAL " +
    		"WHERE WMMLAATVAL.WMMLAMBR_ID  = ? " +
			"AND WMMLAATVAL.CONTEXT = ? " + 
			"AND WMMLAATVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND COMPOSITE IS NULL) ";


    /**
     * This ORDER BY applies to the whole union, so this part must be appended last. Reference rows
     * return the external id as STRINGVALUE and the repository id as REPOSITORY_ID.
     */
    public String ReadAllAttributesForLAMemberByContext_6 = 
    	" UNION ALL (SELECT -1  as VALUEINDEX,6 as DATATYPE, " +
    	" WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, " +
    	"WMMLAARVAL.WMMLAMBRREF_EXTID as STRINGVALUE, " +
	    "0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, "+
 	    "TIMESTAMP('19680204000000') as TIMESTAMPVALUE, " +
	    "WMMLAARVAL.WMMLAMBRREF_RID as REPOSITORY_ID "+
    	"FROM WMMLAATR, WMMLAARVAL " +
    	" WHERE WMMLAARVAL.WMMLAMBR_ID = ? " +
    	"AND WMMLAARVAL.CONTEXT = ? " + 
    	"AND WMMLAARVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND COMPOSITE IS NULL) ORDER BY WMMLAATR_ID ";    		
    

    /**
     * Java strings are immutable, so this value is fixed when the object is built; reassigning a
     * part field later leaves this combined query unchanged.
     */
    public String ReadAllAttributesForLAMemberByContext = 
    				new StringBuffer()
    				.append(ReadAllAttributesForLAMemberByContext_1)
    				.append(ReadAllAttributesForLAMemberByContext_2)
    				.append(ReadAllAttributesForLAMemberByContext_3)
    				.append(ReadAllAttributesForLAMemberByContext_4)
    				.append(ReadAllAttributesForLAMemberByContext_5)
    				.append(ReadAllAttributesForLAMemberByContext_6)
    				.toString();


    
    
    /**
     * VALUEINDEX for each value table differs between this query and the by-context one (doubles
     * are 8 here and 7 there), so result readers must not share a column mapping.
     */
    public String ReadAllAttributesForLAMember_1 = 
    		" (SELECT  6 as VALUEINDEX, 0 as DATATYPE, " +
    		" WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, CONTEXT, " +
    		"STRINGVALUE, " +
    		"0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, " +
    		"0 as BIGINTVALUE, TIMESTAMP('19680204000000') as TIMESTAMPVALUE, " +
    		"'' as REPOSITORY_ID " + 
    		" FROM WMMLAATR, WMMLAASVAL " + 
    		"WHERE WMMLAASVAL.WMMLAMBR_ID  = ? " + 
    		" AND WMMLAASVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND COMPOSITE IS NULL) ";

    public String ReadAllAttributesForLAMember_2= 
    		" UNION ALL (SELECT  7 as VALUEINDEX,1 as DATATYPE, " +
    		"  WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, CONTEXT, " +
    		"' '  AS STRINGVALUE, " +
    		"INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, " + 
    		"TIMESTAMP('19680204000000') as TIMESTAMPVALUE, '' as REPOSITORY_ID " +
    		" FROM WMMLAATR, WMMLAAIVAL " +
    		"WHERE WMMLAAIVAL.WMMLAMBR_ID  = ? " + 
    		" AND WMMLAAIVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND COMPOSITE IS NULL) ";
    
    public String ReadAllAttributesForLAMember_3 = 
    		" UNION ALL (SELECT  8 as VALUEINDEX,3 as DATATYPE, " + 
    		"  WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, CONTEXT, " +
    		"' '  AS STRINGVALUE, " +
    		"0 INTEGERVALUE, DOUBLEVALUE, 0 as BIGINTVALUE, " +
    		"TIMESTAMP('19680204000000') as TIMESTAMPVALUE, '' as REPOSITORY_ID " + 
    		" FROM WMMLAATR, WMMLAADVAL " +
    		"WHERE WMMLAADVAL.WMMLAMBR_ID  = ? " +
    		"AND WMMLAADVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND COMPOSITE IS NULL) ";
    
    
    public String ReadAllAttributesForLAMember_4 = 
    		" UNION ALL (SELECT  9 as VALUEINDEX,2 as DATATYPE, " + 
    		"  WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, CONTEXT, " + 
    		"' '  AS STRINGVALUE, " + 
    		"0 INTEGERVALUE, 0.0 AS DOUBLEVALUE, BIGINTVALUE, "+
    		"TIMESTAMP('19680204000000') as TIMESTAMPVALUE, '' as REPOSITORY_ID " +
    		" FROM WMMLAATR, WMMLAABVAL " +
    		"WHERE WMMLAABVAL.WMMLAMBR_ID  = ? " + 
    		" AND WMMLAABVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND COMPOSITE IS NULL) ";

    public String ReadAllAttributesForLAMember_5 = 
    		" UNION ALL (SELECT  10 as VALUEINDEX,4 as DATATYPE, " +  
    		"  WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, CONTEXT," +  
    		" ' ' AS STRINGVALUE," +  
    		" 0 as INTEGERVALUE, 0.0 as DOUBLEVALUE, 0 as BIGINTVALUE, "+ 
    	  	"TIMESTAMPVALUE, '' as REPOSITORY_ID " +
    		" FROM WMMLAATR, WMMLAATVAL " + 
    		"WHERE WMMLAATVAL.WMMLAMBR_ID  = ? " + 
    		"AND WMMLAATVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND COMPOSITE IS NULL) ";
    
    
    /**
     * This ORDER BY sorts the whole UNION ALL, so this part must stay last. Sorting by CONTEXT
     * after WMMLAATR_ID keeps each attribute's per-context rows together.
     */
    public String ReadAllAttributesForLAMember_6 = 
    		" UNION ALL (SELECT -1  as VALUEINDEX,6 as DATATYPE, "+
    		" WMMLAATR.WMMLAATR_ID as WMMLAATR_ID, NAME, CONTEXT, " +
  		    "WMMLAARVAL.WMMLAMBRREF_EXTID as STRINGVALUE, " +
  		    "0 as INTEGERVALUE, 0 as DOUBLEVALUE, 0 as BIGINTVALUE, "+
 		    "TIMESTAMP('19680204000000') as TIMESTAMPVALUE, " +
 		    "WMMLAARVAL.WMMLAMBRREF_RID as REPOSITORY_ID " +
    		"FROM WMMLAATR, WMMLAARVAL " +
    		"WHERE WMMLAARVAL.WMMLAMBR_ID = ? " +
    		"AND WMMLAARVAL.WMMLAATR_ID = WMMLAATR.WMMLAATR_ID AND COMPOSITE IS NULL)" + 
    		" ORDER BY WMMLAATR_ID, CONTEXT ";
   
    
    /**
     * Its six shown parts have one placeholder each, so all six must be bound to the same member
     * id, in part order. The result has eleven columns because CONTEXT is included.
     */
    public String ReadAllAttributesForLAMember = 
    	new StringBuffer()
    	.append(ReadAllAttributesForLAMember_1)
    	.append(ReadAllAttributesForLAMember_2)
    	.append(ReadAllAttributesForLAMember_3)
    	.append(ReadAllAttributesForLAMember_4)
		.append(ReadAllAttributesForLAMember_5)
    	.append(ReadAllAttributesForLAMember_6)
    	.toString();
    
	
    /**
     * The statement ends in an open "IN ( " list, and the caller must close it. For three ids,
     * appending "?" + COMMA_QEUSTION_MARK + COMMA_QEUSTION_MARK + RIGHT_BRACKET gives "IN (
     * ?,?,?)". At least one id is needed to form a list. HAS_CONTEXT and CONTEXT are returned so
     * rows of different contexts can be told apart.
     */
    public String ReadAllLAStringAttributesForMember = 
    	" SELECT T2.NAME, T1.WMMLAATR_ID, T1.STRINGVALUE, " +
    	"T1.HAS_CONTEXT, T1.CONTEXT " +
    	"FROM WMMLAASVAL T1, WMMLAATR T2 " + 
    	" WHERE T2.WMMLAATR_ID = T1.WMMLAATR_ID AND T1.WMMLAMBR_ID = ? " +
    	"AND T1.WMMLAATR_ID IN ( ";    
    
    public String ReadAllLADoubleAttributesForMember = 
    	" SELECT T2.NAME, T1.WMMLAATR_ID, T1.DOUBLEVALUE, T1.HAS_CONTEXT, T1.CONTEXT "+
    	"FROM WMMLAADVAL T1, WMMLAATR T2 " + 
    	" WHERE T2.WMMLAATR_ID = T1.WMMLAATR_ID AND "+
    	"  T1.WMMLAMBR_ID = ? AND T1.WMMLAATR_ID IN ( ";
    
    public String ReadAllLAIntegerAttributesForMember = 
    	" SELECT T2.NAME, T1.WMMLAATR_ID, T1.INTEGERVALUE, T1.HAS_CONTEXT, T1.CONTEXT " +
    	"FROM WMMLAAIVAL T1, WMMLAATR T2 " + 
    	" WHERE T2.WMMLAATR_ID = T1.WMMLAATR_ID AND "+
    	"  T1.WMMLAMBR_ID = ? AND T1.WMMLAATR_ID IN ( ";
    
    public String ReadAllLABigIntegerAttributesForMember = 
    	" SELECT T2.NAME, T1.WMMLAATR_ID, T1.BIGINTVALUE, "+ 
    	" T1.HAS_CONTEXT, T1.CONTEXT "+
    	" FROM WMMLAABVAL T1, WMMLAATR T2 " +
    	" WHERE T2.WMMLAATR_ID = T1.WMMLAATR_ID AND "+
    	" T1.WMMLAMBR_ID = ? AND T1.WMMLAATR_ID IN ( ";
   
    public String ReadAllLATimestampAttributesForMember = 
    	" SELECT T2.NAME, T1.WMMLAATR_ID, T1.TIMESTAMPVALUE, T1.HAS_CONTEXT, T1.CONTEXT " +
    	"FROM WMMLAATVAL T1, WMMLAATR T2 " +
    	" WHERE T2.WMMLAATR_ID = T1.WMMLAATR_ID AND " +
    	"T1.WMMLAMBR_ID = ? AND T1.WMMLAATR_ID IN ( ";        
    
    // Check what is in that value!
    public String ReadAllBlobAttributesForLAMember = 
    	" SELECT T2.NAME, T1.WMMLAATR_ID, T1.CONTEXT, T2.CLASSNAME, T1.BLOBVALUE, T1.HAS_CONTEXT "+
    	" FROM WMMLAACVAL T1, WMMLAATR T2 " +
    	" WHERE T2.WMMLAATR_ID = T1.WMMLAATR_ID AND T1.WMMLAMBR_ID = ? "+
    	" AND COMPOSITE IS NULL " +
    	"AND COMPOSITE IS NULL ";
    
	// Reading attributes by context.
	
    public String ReadAllLAStringAttributesForMemberByContext = 
    	" SELECT T2.NAME, T1.WMMLAATR_ID, T1.STRINGVALUE     FROM WMMLAASVAL T1, WMMLAATR T2 "+ 
    	" WHERE T2.WMMLAATR_ID = T1.WMMLAATR_ID AND T1.WMMLAMBR_ID = ? AND T1.CONTEXT = ? "+
    	"AND T1.WMMLAATR_ID IN ( ";
    
    /**
     * The list is open like the others. The member id is bound first, then the context, then the
     * ids. CONTEXT is not returned because the filter fixes it.
     */
    public String ReadAllLADoubleAttributesForMemberByContext = 
    	" SELECT T2.NAME, T1.WMMLAATR_ID, T1.DOUBLEVALUE "+
    	"    FROM WMMLAADVAL T1, WMMLAATR T2 " +
    	" WHERE T2.WMMLAATR_ID = T1.WMMLAATR_ID AND T1.WMMLAMBR_ID = ? AND T1.CONTEXT = ? "+
    	"AND T1.WMMLAATR_ID IN ( ";
    
    public String ReadAllLAIntegerAttributesForMemberByContext = 
    	" SELECT T2.NAME, T1.WMMLAATR_ID, T1.INTEGERVALUE "+
    	"   FROM WMMLAAIVAL T1, WMMLAATR T2 "+
    	" WHERE T2.WMMLAATR_ID = T1.WMMLAATR_ID AND T1.WMMLAMBR_ID = ? AND T1.CONTEXT = ? "+
    	"AND T1.WMMLAATR_ID IN ( ";
    
    public String ReadAllLABigIntegerAttributesForMemberByContext = 
    	" SELECT T2.NAME, T1.WMMLAATR_ID, T1.BIGINTVALUE     FROM WMMLAABVAL T1, WMMLAATR T2 "+
    	" WHERE T2.WMMLAATR_ID = T1.WMMLAATR_ID AND T1.WMMLAMBR_ID = ? AND T1.CONTEXT = ? "+
    	"AND T1.WMMLAATR_ID IN ( ";
    
    public String ReadAllLATimestampAttributesForMemberByContext = 
    	" SELECT T2.NAME, T1.WMMLAATR_ID,  T1.TIMESTAMPVALUE "+
    	"FROM WMMLAATVAL T1, WMMLAATR T2 "+
    	" WHERE T2.WMMLAATR_ID = T1.WMMLAATR_ID AND T1.WMMLAMBR_ID = ? AND T1.CONTEXT = ? "+
    	"AND T1.WMMLAATR_ID IN ( ";
    
    // Check what is in that value!
    public String ReadAllBlobAttributesForLAMemberByContext = 
    	" SELECT T2.NAME, T1.WMMLAATR_ID, T2.CLASSNAME, T1.BLOBVALUE  "+
    	"FROM WMMLAACVAL T1, WMMLAATR T2 " +
    	" WHERE T2.WMMLAATR_ID = T1.WMMLAATR_ID AND " +
    	"T1.WMMLAMBR_ID = ? AND T1.CONTEXT = ? "+
    	" AND COMPOSITE IS NULL " +
    	"AND COMPOSITE IS NULL ";
    

	// Reading attributes that have no context (HAS_CONTEXT = 0).
	
    public String ReadAllLAStringAttributesForMemberWithNoContext = 
    	" SELECT T2.NAME, T1.WMMLAATR_ID, T1.STRINGVALUE     FROM WMMLAASVAL T1, WMMLAATR T2 "+  
    	" WHERE T2.WMMLAATR_ID = T1.WMMLAATR_ID AND T1.WMMLAMBR_ID = ? AND T1.HAS_CONTEXT = 0 "+ 
    	"AND T1.WMMLAATR_ID IN ( ";
    
    /**
     * This variant matches only rows with HAS_CONTEXT = 0. The member id is bound first, then the
     * appended ids.
     */
    public String ReadAllLADoubleAttributesForMemberWithNoContext = 
    	" SELECT T2.NAME, T1.WMMLAATR_ID, T1.DOUBLEVALUE "+
    	"    FROM WMMLAADVAL T1, WMMLAATR T2 " +
    	" WHERE T2.WMMLAATR_ID = T1.WMMLAATR_ID AND T1.WMMLAMBR_ID = ? AND T1.HAS_CONTEXT = 0 "+
    	"AND T1.WMMLAATR_ID IN ( ";

    public String ReadAllLAIntegerAttributesForMemberWithNoContext = 
    	" SELECT T2.NAME, T1.WMMLAATR_ID, T1.INTEGERVALUE "+
    	"   FROM WMMLAAIVAL T1, WMMLAATR T2 "+
    	" WHERE T2.WMMLAATR_ID = T1.WMMLAATR_ID AND T1.WMMLAMBR_ID = ? AND T1.HAS_CONTEXT = 0 "+
    	"AND T1.WMMLAATR_ID IN ( ";
    
    public String ReadAllLABigIntegerAttributesForMemberWithNoContext = 
    	" SELECT T2.NAME, T1.WMMLAATR_ID, T1.BIGINTVALUE     FROM WMMLAABVAL T1, WMMLAATR T2 "+
    	" WHERE T2.WMMLAATR_ID = T1.WMMLAATR_ID AND T1.WMMLAMBR_ID = ? AND T1.HAS_CONTEXT = 0 "+
    	"AND T1.WMMLAATR_ID IN ( ";
    
    public String ReadAllLATimestampAttributesForMemberWithNoContext = 
    	" SELECT T2.NAME, T1.WMMLAATR_ID,  T1.TIMESTAMPVALUE "+
    	"FROM WMMLAATVAL T1, WMMLAATR T2 "+
    	" WHERE T2.WMMLAATR_ID = T1.WMMLAATR_ID AND T1.WMMLAMBR_ID = ? AND T1.HAS_CONTEXT = 0 "+
    	"AND T1.WMMLAATR_ID IN ( ";
    
    // Check what is in that value!
    public String ReadAllBlobAttributesForLAMemberWithNoContext = 
    	" SELECT T2.NAME, T1.WMMLAATR_ID, T2.CLASSNAME, T1.BLOBVALUE  "+
    	"FROM WMMLAACVAL T1, WMMLAATR T2 " +
    	" WHERE T2.WMMLAATR_ID = T1.WMMLAATR_ID AND " +
    	"T1.WMMLAMBR_ID = ? AND T1.HAS_CONTEXT = 0 "+
    	" AND COMPOSITE IS NULL " +
    	"AND COMPOSITE IS NULL ";


    /**
     * The bind order is attribute id, member id, then context.
     */
    public String deleteWMMLAAttributeStringValueByContext = 
    	" DELETE FROM WMMLAASVAL WHERE WMMLAATR_ID = ? AND WMMLAMBR_ID= ? AND CONTEXT = ? ";
    
    public String deleteWMMLAAttributeIntegerValueByContext =
    	" DELETE FROM WMMLAAIVAL WHERE WMMLAATR_ID = ? AND WMMLAMBR_ID= ? AND CONTEXT = ? ";
    
    /**
     * The bind order here is member id first, then attribute id, which is the reverse of the other
     * value-table deletes.
     */
    public String deleteWMMLAAttributeMemberReferenceValue = 
    	" DELETE FROM WMMLAARVAL WHERE WMMLAMBR_ID = ? AND WMMLAATR_ID = ? ";
    
    public String deleteWMMLAAttributeMemberReferenceValueByContext =
    	" DELETE FROM WMMLAARVAL WHERE WMMLAMBR_ID = ? AND WMMLAATR_ID = ? AND CONTEXT = ? ";
    
    public String deleteWMMLAAttributeDoubleValueByContext =
    	" DELETE FROM WMMLAADVAL WHERE WMMLAATR_ID = ? AND WMMLAMBR_ID= ? AND CONTEXT = ? ";    
    
    public String deleteWMMLAAttributeBigIntegerValueByContext =
    	" DELETE FROM WMMLAABVAL WHERE WMMLAATR_ID = ? AND WMMLAMBR_ID= ? AND CONTEXT = ? ";    
    
    public String deleteWMMLAAttributeTimestampValueByContext =
    	" DELETE FROM WMMLAATVAL WHERE WMMLAATR_ID = ? AND WMMLAMBR_ID= ? AND CONTEXT = ? ";    


	/**
	 * These deletes have no CONTEXT filter, so they remove the attribute's rows for every context
	 * of the member.
	 */
	public String deleteWMMLAAttributeStringValue =
	" DELETE FROM WMMLAASVAL WHERE WMMLAATR_ID = ? AND WMMLAMBR_ID = ? ";

	public String deleteWMMLAAttributeIntegerValue = 
	" DELETE FROM WMMLAAIVAL WHERE WMMLAATR_ID = ? AND WMMLAMBR_ID = ? ";
	
	public String deleteWMMLAAttributeDoubleValue = 
	" DELETE FROM WMMLAADVAL WHERE WMMLAATR_ID = ? AND WMMLAMBR_ID = ? ";
	
	public String deleteWMMLAAttributeBigIntegerValue = 
	" DELETE FROM WMMLAABVAL WHERE WMMLAATR_ID = ? AND WMMLAMBR_ID = ? ";
	
	public String deleteWMMLAAttributeTimestampValue = 
	" DELETE FROM WMMLAATVAL WHERE WMMLAATR_ID = ? AND WMMLAMBR_ID = ? ";
	

	/**
	 * This also binds member id before attribute id, as the member-reference deletes do.
	 */
	public String deleteWMMLACompositeAttributeValue = 
	" DELETE FROM WMMLAACMPV WHERE WMMLAMBR_ID = ? AND WMMLAATR_ID = ?";
	
	public String deleteWMMLACompositeAttributeValueByContext = 
	" DELETE FROM WMMLAACMPV WHERE WMMLAMBR_ID = ? AND WMMLAATR_ID = ? AND CONTEXT = ? ";
	
	/**
	 * This binds four values in order: the new string, the LOWER_STRINGVAL value, the attribute id
	 * and the member id. With no CONTEXT filter, it updates every context's row.
	 */
	public String updateWMMLAAttributeStringValue =
	"UPDATE WMMLAASVAL SET STRINGVALUE = ?, LOWER_STRINGVAL = ? WHERE WMMLAATR_ID = ? AND WMMLAMBR_ID = ? ";

	/**
	 * The update has no CONTEXT filter, so every context row for the attribute and member gets the
	 * same value.
	 */
	public String updateWMMLAAttributeIntegerValue =
	"UPDATE WMMLAAIVAL SET INTEGERVALUE = ? WHERE WMMLAATR_ID = ? AND WMMLAMBR_ID = ? ";
	
	public String updateWMMLAAttributeDoubleValue  = 
	"UPDATE WMMLAADVAL SET DOUBLEVALUE = ? WHERE WMMLAATR_ID = ? AND WMMLAMBR_ID = ? ";
	
	public String updateWMMLAAttributeBigIntegerValue  =
	"UPDATE WMMLAABVAL SET BIGINTVALUE = ? WHERE WMMLAATR_ID = ? AND WMMLAMBR_ID = ? ";
	
	public String updateWMMLAAttributeTimestampValue =
	"UPDATE WMMLAATVAL SET TIMESTAMPVALUE = ? WHERE WMMLAATR_ID = ? AND WMMLAMBR_ID = ? ";
	
	/**
	 * These are padded with spaces so that concatenated clauses do not run words together.
	 */
	public String AND = " AND ";
	public String OR = " OR ";
	
	public String LEFT_BRACKET = "(";
	public String RIGHT_BRACKET = ")";
	public String COMMA = ","; 
	public String SINGLE_QUOTE = "'";
	public String UNION = " UNION ";
	public String PERCENT = "%";
	public String QEUSTION_MARK = "?";
	/**
	 * This is appended once per extra id after a first QEUSTION_MARK to build a placeholder list.
	 */
	public String COMMA_QEUSTION_MARK = ",?";
 
	/**
	 * The three placeholders bind, in order, MBRGRP_ID, REPOSITORY_ID and ALPHANUM_EXTID.
	 */
	public String insertWMMDBMemberToGroup = "INSERT INTO WMMGRPMBR (MBRGRP_ID, REPOSITORY_ID, ALPHANUM_EXTID) values (?, ?, ?)";


}
