/*
 * Represents the operation of a quantifiable condition on top of the Operation base class, and
 * adds a factory for its default operation.
 */
package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

public class QuantifiableOperation extends Operation {
    private static final String COPYRIGHT=
    "Licensed Materials - Property of IBM, 5724S31, © Copyright IBM Corp. 2007 - All Rights reserved."+
    " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP"+
    " Schedule Contract with IBM Corp.";

    private static final String copyright =   
        "Licensed Materials - Property of IBM\n" +
        "\n" +
        "5724-B88\n" +
        "\n" +
        "© Copyright IBM Corp.  2001, 2002";

/**
 * Always returns a new operation set to "equal". The left type argument is not used, so every left
 * type gets the same default.
 */
public static Operation getDefaultOperation ( String leftTypeJava )
{
	QuantifiableOperation defaultOperation =  new QuantifiableOperation() ;

	String opString = "equal";	
	// update the operation object.
	defaultOperation.setOperation( opString );			
	return defaultOperation;													
}

}
