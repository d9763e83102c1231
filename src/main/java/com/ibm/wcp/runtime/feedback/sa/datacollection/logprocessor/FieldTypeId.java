/*
 * Extends WsaConstants with four field id constants and a shared table that maps each listed field
 * id to a type code. The static initializer fills the table once, when the class loads, and
 * callers look codes up by Integer key.
 */
package com.ibm.wcp.runtime.feedback.sa.datacollection.logprocessor;

import com.ibm.wcp.runtime.feedback.sa.external.parser.WsaConstants;

import java.util.Hashtable;

public class FieldTypeId extends WsaConstants
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, "
            + "(C) Copyright Sample Vendor 2001, 2004 - All Rights reserved. "
            + "US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Sample Vendor.";



    // Additional token groups   
    public static final int FID_KEY = 51;
    /**
     * The four added ids run from 51 to 54 in sequence; none of them has an entry in
     * FID_OBJ_TYPE_LOOKUP_TABLE, so looking them up yields null.
     */
    public static final int FID_VALUE = 52;
    public static final int FID_SINGLE_KEY_VALUE = 53;
    public static final int FID_REFERRAL_COMBO_TOKEN_OBJ = 54;


    // Maps field ids to field type codes
    public static final Hashtable FID_OBJ_TYPE_LOOKUP_TABLE = new Hashtable();
    
    /**
     * The 36 keys are all distinct, so no put overwrites another. An id with no entry, such as 7,
     * 9 or 25, gets null from get. Lookups must use an Integer key, because a Long of the same
     * value does not match.
     */
    static
    {
        try
        {
            // Twenty ids share type code 1, including 22, 24 and 44, which are added after the
            // ascending run.
            FID_OBJ_TYPE_LOOKUP_TABLE.put(new Integer(0), new Integer(1));  
            FID_OBJ_TYPE_LOOKUP_TABLE.put(new Integer(1), new Integer(1));  
            FID_OBJ_TYPE_LOOKUP_TABLE.put(new Integer(3), new Integer(1));  
            FID_OBJ_TYPE_LOOKUP_TABLE.put(new Integer(4), new Integer(1));  
            FID_OBJ_TYPE_LOOKUP_TABLE.put(new Integer(8), new Integer(1));
            FID_OBJ_TYPE_LOOKUP_TABLE.put(new Integer(12), new Integer(1));
            FID_OBJ_TYPE_LOOKUP_TABLE.put(new Integer(13), new Integer(1));
            FID_OBJ_TYPE_LOOKUP_TABLE.put(new Integer(14), new Integer(1));
            FID_OBJ_TYPE_LOOKUP_TABLE.put(new Integer(32), new Integer(1));
            FID_OBJ_TYPE_LOOKUP_TABLE.put(new Integer(33), new Integer(1));
            FID_OBJ_TYPE_LOOKUP_TABLE.put(new Integer(34), new Integer(1));
            FID_OBJ_TYPE_LOOKUP_TABLE.put(new Integer(35), new Integer(1));
            FID_OBJ_TYPE_LOOKUP_TABLE.put(new Integer(36), new Integer(1));
            FID_OBJ_TYPE_LOOKUP_TABLE.put(new Integer(37), new Integer(1));
            FID_OBJ_TYPE_LOOKUP_TABLE.put(new Integer(39), new Integer(1));
            FID_OBJ_TYPE_LOOKUP_TABLE.put(new Integer(40), new Integer(1));
            FID_OBJ_TYPE_LOOKUP_TABLE.put(new Integer(41), new Integer(1));
            FID_OBJ_TYPE_LOOKUP_TABLE.put(new Integer(22), new Integer(1));
            
            FID_OBJ_TYPE_LOOKUP_TABLE.put(new Integer(24), new Integer(1));
            FID_OBJ_TYPE_LOOKUP_TABLE.put(new Integer(44), new Integer(1));
            
            // The remaining groups: six ids map to code 4, 43 to 6, 5 to 8, three ids to 3, four
            // to 5, and 31 to 2.
            FID_OBJ_TYPE_LOOKUP_TABLE.put(new Integer(6), new Integer(4));
            FID_OBJ_TYPE_LOOKUP_TABLE.put(new Integer(2), new Integer(4));   
            FID_OBJ_TYPE_LOOKUP_TABLE.put(new Integer(16), new Integer(4));  
            FID_OBJ_TYPE_LOOKUP_TABLE.put(new Integer(38), new Integer(4));  
            FID_OBJ_TYPE_LOOKUP_TABLE.put(new Integer(42), new Integer(4));  
            FID_OBJ_TYPE_LOOKUP_TABLE.put(new Integer(28), new Integer(4));
            
            FID_OBJ_TYPE_LOOKUP_TABLE.put(new Integer(43), new Integer(6));
            
            FID_OBJ_TYPE_LOOKUP_TABLE.put(new Integer(5), new Integer(8));
            
            FID_OBJ_TYPE_LOOKUP_TABLE.put(new Integer(15), new Integer(3));
            FID_OBJ_TYPE_LOOKUP_TABLE.put(new Integer(17), new Integer(3));
            FID_OBJ_TYPE_LOOKUP_TABLE.put(new Integer(19), new Integer(3));
            
            FID_OBJ_TYPE_LOOKUP_TABLE.put(new Integer(18), new Integer(5));
            
            FID_OBJ_TYPE_LOOKUP_TABLE.put(new Integer(20), new Integer(5));
            FID_OBJ_TYPE_LOOKUP_TABLE.put(new Integer(21), new Integer(5));
            FID_OBJ_TYPE_LOOKUP_TABLE.put(new Integer(23), new Integer(5));
            
            FID_OBJ_TYPE_LOOKUP_TABLE.put(new Integer(31), new Integer(2));
        }
        catch (Throwable t)
        {
            // A failure is only printed, not rethrown, so the class still loads and the table
            // keeps whatever entries were put before it.
            t.printStackTrace();
        }
    }


}
