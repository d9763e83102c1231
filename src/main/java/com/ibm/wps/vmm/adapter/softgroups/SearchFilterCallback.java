package com.ibm.wps.vmm.adapter.softgroups;

/**
 * createSearchFilter must come first; the operator constants are the values createOperatorNode
 * expects.
 */
public interface SearchFilterCallback {
    
    static final String AND_OPERATOR = "AND_OPERATOR";
    
    static final String OR_OPERATOR = "OR_OPERATOR";
    
    static final String NOT_OPERATOR = "NOT_OPERATOR";
    
    //Method to create the initial part of the search filter.
    public void createSearchFilter();
    
    //Creates an operator node (AND, OR or NOT)
    public void createOperatorNode(String operatorType);
    
    //Creates the name/value pair node 
    public void createNameValueNode(String name,String value,boolean isNegated);
    
}
