package com.ibm.wps.mappingurl.impl;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.mappingurl.MappingURLTreeModel;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.ac.AccessControl;

import java.util.Iterator;

/**
 * MappingURLTreeModel for a single user. All tree operations are delegated to the shared
 * MappingURLTreeModelImpl together with the access control principal of the user, so that
 * only resources the user is allowed to access are returned.
 */
public class PerUserModelWrapper implements MappingURLTreeModel
{

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " +
	"(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA " +
	"ADP Schedule Contract with Example Corp.";
	MappingURLTreeModelImpl iModel;
	ACPrincipal iACPrincipal;
	/**
	 * constructor
	 * @param aUser for which this tree model is
	 * created
	 * @param aModel the model the calls are delegated to
	 */
	public PerUserModelWrapper(User aUser, MappingURLTreeModelImpl aModel)
		throws com.ibm.portal.ModelException
	{
		// The principal is created before any check, and its null check runs first, so a missing
		// principal is reported with CREATE_USER_MODEL1 even when aModel is also null.
		AccessControl ac = ACManager.getAccessControl();
		iACPrincipal = ac.createPrincipal(aUser);
		iModel = aModel;
		if (iACPrincipal == null)
			throw new ModelException(ModelMessages.CREATE_USER_MODEL1, new Object[0]);
		if (iModel == null)
			throw new ModelException(ModelMessages.CREATE_USER_MODEL0, new Object[0]);
		
	}
		
	/**
	 * Every tree operation passes this user's principal, so only resources the user may access are
	 * returned.
	 */
	public boolean hasChildren(Object aNode)
		throws com.ibm.portal.ModelException, com.ibm.portal.ObjectNotFoundException
	{
		return iModel.hasChildren(aNode, iACPrincipal);
	}

	public Iterator getChildren(Object aNode)
		throws com.ibm.portal.ModelException, com.ibm.portal.ObjectNotFoundException
	{
		return iModel.getChildren(aNode, iACPrincipal);
	}


	public Object getParent(Object aNode)
		throws com.ibm.portal.ModelException, com.ibm.portal.ObjectNotFoundException
	{
		return iModel.getParent(aNode, iACPrincipal);
	}

	public Object getRoot()
		throws com.ibm.portal.ModelException, com.ibm.portal.ObjectNotFoundException
	{
		return iModel.getRoot(iACPrincipal);
	}

	public Locator getLocator()
	{
		return iModel.getLocator(iACPrincipal);
	}

	/**
	 * Invalidation is not scoped to the user. It clears state in the shared model for every user.
	 */
	public void invalidate()
	{
		iModel.invalidate();
	}

	/**
	 * Delegated unchanged. The principal plays no part in invalidation.
	 */
	public void invalidate(ObjectID anObjectID, InvalidationType aType)
	{
		iModel.invalidate(anObjectID, aType);
	}
}
