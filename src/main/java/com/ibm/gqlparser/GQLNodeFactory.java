package com.ibm.gqlparser;

/**
 * A node factory is used to create nodes during parses of GQL statements.
 * 
 */
public interface GQLNodeFactory {

    /**
     * Set an alternate implementation for the Paren node.
     * @param fullClassName
     */
    public void setParenNodeImplClass(String fullClassName);
    
    /**
     * Set an alternate implementation for the Logical node.
     * @param fullClassName
     */
    public void setLogicalNodeImplClass(String fullClassName);
    
    /**
     * Set an alternate implementation for the Attribute node.
     * @param fullClassName
     */
    public void setAttributeNodeImplClass(String fullClassName);
    
	/**
	 * Retrieve a GQLAttributeNodeInstance.
     * @param operator the comparison operator, e.g. "<", "<=", ">", ">=", "=" or "IN"
	 * @param attributeName name of the attribute to compare
	 * @param value object value to compare to
     * @return GQLAttributeNode
     */
    public GQLAttributeNode getAttributeNodeInstance(
    String operator, String attributeName, Object value);
    
	/**
	 * Retrieve a GQLLogicalNodeInstance.
     * @param logicalOp one of "AND" or "OR"
	 * @param leftNode left operand node
	 * @param rightNode right operand node
     * @return GQLLogicalNode
     */
    public GQLLogicalNode getLogicalNodeInstance(
    String logicalOp, Object leftNode, Object rightNode);
    
	/**
	 * @param condition the complete condition from within the required parens
     * @return GQLParenNode
     */
    public GQLParenNode getParenNodeInstance(GQLNode condition);
    
    

    
}
