package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;

/**
 * It is important to understand the difference between a <tt>ProtectedResource</tt>
 * entry in the datastore and a protected resource <b>object</b>. The former is
 * only a piece of information about a protected resource, stored in the DB,
 * while the latter is an implementation of the <tt>ProtectedResource</tt> 
 * Access Control API interface, holding all the interdependent data between
 * couple of <tt>ProtectedResource</tt> entries.
 * Protected resource entries should only be created through the 
 * <tt>ProtectedResourceHome</tt> class. This interface is only meant to be
 * used in passing or equivallent actions.
 *
 */
public interface ProtectedResourceRO extends ProtectedResourceBaseRO
{
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * @category getter
	 * @return the name of the resource
	 */
	public String getName();
	
	/**
	 * @category getter
	 * @return the owner OID 
	 */
	public ObjectID getOwnerOID();
	
	/**
	 * @category getter
	 * @return the inheritance flags
	 */
	public long  getInheritanceFlags();
	
	/**
	 * @category getter
	 * @return the propagation flags
	 */
	
	public long getPropagationFlags();
	/**
	 * Returns true if the resource is external
	 * @category getter
	 */
	public boolean isExternalized();
	
	/**
	 * Returns true if the resource is a leaf
	 * @category getter
	 */
	public boolean isLeaf();
}
