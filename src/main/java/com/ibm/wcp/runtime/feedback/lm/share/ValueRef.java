/*
 * Describes a value that a filter expression can evaluate for each item: a literal, a named item
 * field, a cast applied to another reference, or a set of references. getScalarValue writes a
 * literal, field or cast result into a PrefField that the caller supplies. contains tests
 * membership for set references and recurses into nested sets. The constructor chosen fixes the
 * kind, and it sets only the members that kind uses. Static helpers map cast tokens to cast codes
 * and cast codes to field type codes, and apply the two casts that change text.
 */
package com.ibm.wcp.runtime.feedback.lm.share;

import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;

import java.util.ArrayList;
import java.util.Locale;

//--------------------------------------------------------------/
//
//  index value reference.
//--------------------------------------------------------------/
public class ValueRef
{
    //********************************************************
    // Fields
    //********************************************************

    private static final String COPYRIGHT =
      "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, " +
       "(C) Copyright Sample Vendor 2001, 2004 - All Rights reserved. " +
       "US Government Users Restricted Rights - Use, duplication or disclosure " +
       "restricted by GSA ADP Schedule Contract with Sample Vendor.";

    /**
     * Each of these kinds is stored in m_iReferenceType by exactly one constructor and selects the
     * branch taken in getScalarValue.
     */
    public static final int referenceLiteral = 0;
    public static final int referenceField = 1;
    public static final int referenceCast = 2;
    public static final int referenceSet = 3;

    /**
     * Of these codes, applyCast only changes values for uppercase and trim; int, real and string
     * only matter to getPrefType.
     */
    public static final int castOpNone = 0;
    public static final int castOpInt = 1;
    public static final int castOpReal = 2;
    public static final int castOpString = 3;
    public static final int castOpUppercase = 4;
    public static final int castOpTrim = 5;

    int         m_iReferenceType;
    int         m_iCastOperation;
    PrefDB     m_pDB;
    PrefField   m_pLiteral;
    ValueRef    m_pSubRef;
    String      m_pStrFieldName;
    ArrayList   m_pSetValues;
    
 
    //********************************************************
    // Entry points
    //********************************************************

    //-------------------------------------------------------------
    // Constructors
    //-------------------------------------------------------------
    public ValueRef(PrefField pLiteralValue)
    {
        // The PrefField object passed in is kept itself, not a copy of it.
        m_iReferenceType = referenceLiteral;
        m_pLiteral = pLiteralValue;
        m_iCastOperation = castOpNone;
    }
    public ValueRef(String fieldName, PrefDB pDB)
    {
        m_iReferenceType = referenceField;
        m_iCastOperation = castOpNone;
        m_pDB = pDB;
        m_pStrFieldName = fieldName;
    }
    public ValueRef(ValueRef pSubRef, int iCastOp)
    {
        // A cast has no database or field name of its own; all evaluation goes through the wrapped
        // reference.
        m_iReferenceType = referenceCast;
        m_iCastOperation = iCastOp;
        m_pSubRef = pSubRef;
    }
    public ValueRef(ArrayList vValues, PrefDB pDB)
    {
        // Every element of the list must be a ValueRef, because contains casts each element to
        // that type.
        m_iReferenceType = referenceSet;
        m_iCastOperation = castOpNone;
        m_pDB = pDB;
        m_pSetValues = vValues;
    }
    //-------------------------------------------------------------
    // Get the value. For a set, the value is left unchanged.
    //-------------------------------------------------------------
    public void getScalarValue( int  lItemID, PrefField value)
    {
        PrefItem   pItem;

        // A set reference matches no case, so the caller's field is left untouched; contains
        // relies on this to tell nested sets apart from scalars.
        switch(m_iReferenceType)
        {
        case referenceLiteral:
            value.setValue(m_pLiteral);
            break;
        case referenceField:
            // If the item is missing or not loaded, the field keeps whatever value it already
            // held.
            pItem = PrefItem.findItem(m_pDB, lItemID);
            if (pItem != null && pItem.isLoaded())
            {
                pItem.getField( m_pStrFieldName, value);
            }
            break;
        case referenceCast:
            // The inner reference is evaluated first, so in nested casts the innermost cast is
            // applied first.
            m_pSubRef.getScalarValue( lItemID, value);
            applyCast( value);
            break;
       } 
    }
    //-------------------------------------------------------------
    // Does the reference evaluate to a set containing this value?
    //-------------------------------------------------------------
    public boolean contains(int lItemID, PrefField value)
    {
        int                 i;
        boolean             boolFound = false;
        
        // Only set references can contain anything; every other kind answers false.
        if (m_iReferenceType != referenceSet) return (false);
        for(i=0; !boolFound && i<m_pSetValues.size(); i++)
        {
            ValueRef pRefElement = (ValueRef)m_pSetValues.get(i);
            PrefField setValue;

            // Does the element evaluate to a scalar or another set?
            setValue = new PrefField();
            // A new field for each element keeps one element's result from leaking into the next.
            pRefElement.getScalarValue(lItemID, setValue);
            if (!setValue.isNull())
            {
                // A field with type code 2003 carries a list, and a match with any list entry
                // counts; each entry's own equals method decides.
                if ( setValue.getType() == 2003)
                {
                    ArrayList pArray = setValue.getArrayValue();
                    for(int j=0; !boolFound && j<pArray.size(); j++)
                    {        
                        boolFound = (pArray.get(j).equals(value));
                    }   
                }
                else
                {
                    boolFound = setValue.equals(value);
                }
            }
            else
            {
                // A result still null is taken to be a nested set; a field reference whose item
                // failed to load also ends up here and answers false.
                boolFound = pRefElement.contains( lItemID, value);
            }
        }
        return boolFound;
    }
    //-------------------------------------------------------------
    // Return the cast operation for the given token
    //-------------------------------------------------------------
    public static int getCastOperator(String strToken)
    {
        // Tokens are matched without regard to case, so "UPPER" gives castOpUppercase, while an
        // unknown token such as "float" gives castOpNone.
        if (strToken.equalsIgnoreCase("int")) 
                            return castOpInt;
        else if (strToken.equalsIgnoreCase("real"))
                return castOpReal;
        else if (strToken.equalsIgnoreCase("string"))
                return castOpString;
        else if (strToken.equalsIgnoreCase("upper"))
                return castOpUppercase;
        else if (strToken.equalsIgnoreCase("trim"))
                return castOpTrim;
        else return castOpNone; 
    }
    //-------------------------------------------------------------
    // Return the personalization field value type that matches
    // the given cast operation
    //-------------------------------------------------------------
    public static int getPrefType(int iCastType)
    {
        // Uppercase, trim and none have no type of their own and fall to the default code.
        switch(iCastType)
        {
        case castOpInt:
            return 4;
        case castOpReal:
            return 3;
        case castOpString:
            return 1;
        default:
            return 1111;   
        }                           
    }
    //-------------------------------------------------------------
    // Cast the type of a field value if requested
    //-------------------------------------------------------------
    public static void  applyCast(int iCastOp, PrefField value)
    {   
        // Any other cast code leaves the value exactly as it is.
        if (iCastOp == castOpUppercase || iCastOp == castOpTrim)
        {
            // Null and numeric values pass through unchanged; for example, trim turns " ab " into
            // "ab", and upper turns "ab" into "AB".
            if ( !value.isNull() &&
                 !value.isNumeric())
            {
                String  strValue;

                strValue = value.getStringValue();
                if ( iCastOp == castOpUppercase)
                {
                    // A fixed locale keeps uppercasing from depending on the JVM default locale.
                    strValue = strValue.toUpperCase(Locale.ENGLISH);
                }
                else
                {
                    strValue = strValue.trim();
                }
                value.setValue(strValue);
            }
        }
    }
    /**
     * Applies this reference's own cast code, as the cast branch of getScalarValue does.
     */
    public void applyCast(PrefField value)
    {
        applyCast( m_iCastOperation, value);
    }   
}
