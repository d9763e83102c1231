/*
 * Combines group session access and cookie state in one type and adds only a constant.
 */
package com.ibm.wps.wsrp.consumer;

public interface GroupSessionMgr extends GroupSession, CookieInfo {

	String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, (C) Copyright Acme Software 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
}
