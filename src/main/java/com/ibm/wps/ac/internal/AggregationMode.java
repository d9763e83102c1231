/*
 * Type-safe enumeration of six entitlement aggregation modes, each pairing an int code with a
 * string name. The six shared instances live in static fields and are then registered in two
 * static maps by the static initializer. Callers can convert an int or a string back to the same
 * instance. Because the constructor is private, modes can be compared by identity. intValue
 * returns the code and toString the name.
 */
package com.ibm.wps.ac.internal;

import java.util.HashMap;
import java.util.Map;

public class AggregationMode {
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
       "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. " +
       "US Government Users Restricted Rights - Use, duplication or disclosure " +
       "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Codes 1 to 6; getAggregationModeForInt maps exactly these back to instances, and any other
     * value yields null.
     */
    public static final int FULL_ENTITLEMENTS = 1;
    public static final int CHILD_ENTITLEMENTS = 2;
    public static final int USER_GROUP_ENTITLEMENTS = 3;
    public static final int SINGLE_ENTITLEMENTS = 4;
    public static final int APP_FULL_ENTITLEMENTS  = 5;
	public static final int APP_CHILD_ENTITLEMENTS = 6;
    
    /**
     * Names accepted by getAggregationModeForString; matching is exact and case-sensitive, so
     * "Type-Based" returns null while "type-based" returns FullEntitlements.
     */
    public static final String FULL_ENTITLEMENTS_STRING = "type-based";
    public static final String CHILD_ENTITLEMENTS_STRING = "parent-based";
    public static final String USER_GROUP_ENTITLEMENTS_STRING = "user-group-based";
    public static final String SINGLE_ENTITLEMENTS_STRING = "resource-based";
    public static final String APP_FULL_ENTITLEMENTS_STRING  = "application-type-based";
	public static final String APP_CHILD_ENTITLEMENTS_STRING = "application-parent-based";
	
       
    /**
     * These must be declared before the static block below, because static initializers run in
     * textual order and the maps would otherwise be filled with null values.
     */
    public static final AggregationMode FullEntitlements = new AggregationMode(FULL_ENTITLEMENTS, FULL_ENTITLEMENTS_STRING);
    public static final AggregationMode ChildEntitlements = new AggregationMode(CHILD_ENTITLEMENTS, CHILD_ENTITLEMENTS_STRING);
    public static final AggregationMode UserGroupEntitlements = new AggregationMode(USER_GROUP_ENTITLEMENTS, USER_GROUP_ENTITLEMENTS_STRING);
    public static final AggregationMode SingleEntitlements = new AggregationMode(SINGLE_ENTITLEMENTS, SINGLE_ENTITLEMENTS_STRING);
    public static final AggregationMode ApplicationFullEntitlements = new AggregationMode(APP_FULL_ENTITLEMENTS, APP_FULL_ENTITLEMENTS_STRING);
    public static final AggregationMode ApplicationChildEntitlements = new AggregationMode(APP_CHILD_ENTITLEMENTS, APP_CHILD_ENTITLEMENTS_STRING);
        
    private String aggregationString = null;
    private int aggregationValue = -1;
    
    /**
     * The initial capacity of 4 is below the six entries stored; the HashMap simply grows, so this
     * affects only allocation.
     */
    private static Map stringToConstant = new HashMap(4);
    private static Map integerToConstant = new HashMap(4);
    
    static {
    	stringToConstant.put(FULL_ENTITLEMENTS_STRING, FullEntitlements);
    	stringToConstant.put(CHILD_ENTITLEMENTS_STRING, ChildEntitlements);
        stringToConstant.put(USER_GROUP_ENTITLEMENTS_STRING, UserGroupEntitlements);
        stringToConstant.put(SINGLE_ENTITLEMENTS_STRING, SingleEntitlements);
        stringToConstant.put(APP_FULL_ENTITLEMENTS_STRING, ApplicationFullEntitlements);
        stringToConstant.put(APP_CHILD_ENTITLEMENTS_STRING, ApplicationChildEntitlements);
        
        // Keys are boxed Integers, and getAggregationModeForInt boxes its argument the same way;
        // Integer equality is by value, so separate boxed instances still match.
        integerToConstant.put(new Integer(FULL_ENTITLEMENTS), FullEntitlements);
        integerToConstant.put(new Integer(CHILD_ENTITLEMENTS), ChildEntitlements);
        integerToConstant.put(new Integer(USER_GROUP_ENTITLEMENTS), UserGroupEntitlements);
        integerToConstant.put(new Integer(SINGLE_ENTITLEMENTS), SingleEntitlements);
        integerToConstant.put(new Integer(APP_FULL_ENTITLEMENTS), ApplicationFullEntitlements);
        integerToConstant.put(new Integer(APP_CHILD_ENTITLEMENTS), ApplicationChildEntitlements);
     }
    
    /**
     * Converts from a string constant to an AggregationMode instance
     * @param mode should be one of the *_ENTITLEMENTS_STRING constants, must not be <CODE>null</CODE>
     *
     * @return an aggregation mode if input string is one of the predefined or <CODE>null</CODE>.
     */
    public static AggregationMode getAggregationModeForString(String mode) {
    	// Null is rejected with an exception instead of being looked up, so a null return always
    	// means an unrecognised string.
    	if (mode == null)
    		throw new IllegalArgumentException("Parameter 'mode' must not be null");
        return (AggregationMode) stringToConstant.get(mode);
    }
    
    /**
     * Unknown codes such as 0 or 7 return null rather than throwing.
     */
    public static AggregationMode getAggregationModeForInt(int value){
        return (AggregationMode) integerToConstant.get(new Integer(value));
    }
    
    /**
     * Private, so only the six constants above exist, and == comparison between modes is reliable.
     */
    private AggregationMode(int aggregationValue,String aggregationString) {
        this.aggregationString = aggregationString;
        this.aggregationValue = aggregationValue;
    }
    
    public int intValue(){
        return this.aggregationValue;
    }
    
    /**
     * Returns the string name, for example "parent-based" for ChildEntitlements, which
     * getAggregationModeForString maps back to the same instance.
     */
    @Override
    public String toString(){
        return this.aggregationString;
    }
}
