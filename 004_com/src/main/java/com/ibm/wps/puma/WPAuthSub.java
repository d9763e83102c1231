/*
 * Builds one AuthenticateSubscriber operation. The constructor fills the lookup part of its
 * request with the user name and then the auth part with the password. setAdminAccess may add
 * admin flags to the same request afterwards. getOperation returns that single object for the
 * caller to execute.
 */
package com.ibm.wps.puma;

import com.openwave.smg.common.AttributeValue;
import com.openwave.smg.common.AuthInfo;
import com.openwave.smg.common.BooleanEnum;
import com.openwave.smg.common.LookupInfo;
import com.openwave.smg.operations.AuthenticateSubscriber;

public class WPAuthSub {
	private static final String COPYRIGHT =
	"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private AuthenticateSubscriber asb;

//	CONSTRUCTOR
	public WPAuthSub(String userName, String passwd){
		asb = new AuthenticateSubscriber();
		initLookupInfo(userName);
		initAuthInfo(passwd);
	}

//	Returns Operation
	public AuthenticateSubscriber getOperation(){
		return asb;
	}

//	Initializes AuthInfo
	private void initAuthInfo(String passwd){
		// The AuthInfo already attached to the request is changed in place and given exactly one
		// attribute.
		AuthInfo ai = asb.getRequest().getAuth();
		AttributeValue[] attr = new AttributeValue[1];
		attr[0] = new AttributeValue();
		attr[0].setName("UserPassword");
		attr[0].setValue(passwd);
		ai.setMethod("ByPasswd");
		ai.setAttrArray(attr);
	}

//	Initializes LookupInfo
	private void initLookupInfo(String subGID){
		LookupInfo li = asb.getRequest().getLookup();
		AttributeValue[] attr = new AttributeValue[1];
		attr[0] = new AttributeValue();
		attr[0].setName("hlx-smg-gid");
		attr[0].setValue(subGID);
		li.setMethod("ByaaaId");
		li.setAttrArray(attr);
	}

//	Requests admin access for the given admin group
	public void setAdminAccess(String adminGroup){
		// This can be called at any time after construction, because it only adds the flag and
		// group to the same request.
		asb.getRequest().setAdminAccess(BooleanEnum.eSmgTrue);
		asb.getRequest().setAdminGroup(adminGroup);
	}
}
