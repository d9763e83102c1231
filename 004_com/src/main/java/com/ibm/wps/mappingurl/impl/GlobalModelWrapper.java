/*
 * Exposes the shared MappingURLTreeModelImpl instance as a VirtualResourceTreeModel with no user
 * attached. Each tree query is forwarded with null as the principal argument, where
 * PerUserModelWrapper passes a user's access control principal instead. The two invalidate methods
 * are forwarded unchanged, so they act on the shared model itself.
 */
package com.ibm.wps.mappingurl.impl;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.VirtualResourceTreeModel;
import com.ibm.wps.model.ModelMessages;

import java.util.Iterator;

public class GlobalModelWrapper implements VirtualResourceTreeModel
{

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " +
	"(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA " +
	"ADP Schedule Contract with Example Corp.";
	MappingURLTreeModelImpl iModel;
	
	/**
	 * constructor
	 */	
	public GlobalModelWrapper()
		throws com.ibm.portal.ModelException
	{
		// Construction fails with CREATE_USER_MODEL0 when getInstance yields null, so every later
		// delegation can rely on iModel being set.
		iModel = MappingURLTreeModelImpl.getInstance();
		if (iModel == null)
			throw new ModelException(ModelMessages.CREATE_USER_MODEL0, new Object[0]);		
	}
		
	public boolean hasChildren(Object aNode)
		throws com.ibm.portal.ModelException, com.ibm.portal.ObjectNotFoundException
	{
		return iModel.hasChildren(aNode, null);
	}

	public Iterator getChildren(Object aNode)
		throws com.ibm.portal.ModelException, com.ibm.portal.ObjectNotFoundException
	{
		return iModel.getChildren(aNode, null);
	}


	public Object getParent(Object aNode)
		throws com.ibm.portal.ModelException, com.ibm.portal.ObjectNotFoundException
	{
		return iModel.getParent(aNode, null);
	}

	public Object getRoot()
		throws com.ibm.portal.ModelException, com.ibm.portal.ObjectNotFoundException
	{
		return iModel.getRoot(null);
	}

	public Locator getLocator()
	{
		return iModel.getLocator(null);
	}

	public void invalidate()
	{
		iModel.invalidate();
	}

	public void invalidate(ObjectID anObjectID, InvalidationType aType)
	{
		iModel.invalidate(anObjectID, aType);
	}
	
}
