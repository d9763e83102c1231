package com.ibm.wps.model.factory;

/**
 * 
 *
 * This interface describes all constants used by the model factory services.
 *
 */
public interface Constants {

	/**
	 * Every constant below is a key into the MetaData of a ModelContext. Callers may match these
	 * strings literally, so changing a value changes which entry is read.
	 */
	static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * If this token is set as a key in a MetaData object, the object given as value is stored as the
	 * user's personalized version for the context resource. The context resource is assumed to be the
	 * original resource when this token is not set. The token is only required for client side content 
	 * model requests - in general server side requests need not specify any context resource and use 
	 * the user's subject as context instead.
	 */
	public final static String MODEL_SUBTYPE = "subtype";
    
    /**
     * This token constant defines the key that will be used in a ModelContext object's MetaData to
     * specify if a Theme or a Skin will become part of a Theme Merge Model or not.
     */
    public final static String VIRTUAL_CONTENT_MODEL = "virtualContentModel";
	
    /**
     * This token constant defines the key that will be used in a ModelContext object's MetaData to
     * specify the user subject an access control request relates to.
     */
	public final static String ACPRINCIPAL = "principal";
	
    /**
     * This token constant defines the key that will be used in a ModelContext object's MetaData to
     * specify the action set template for an access control request.
     */
	public final static String ACTIONSET = "actionset";
	
}
