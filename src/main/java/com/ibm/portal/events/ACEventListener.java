/*
 * Joins four access control listeners, so one implementer must supply all seven of their owner,
 * block, role mapping and resource callbacks.
 */
package com.ibm.portal.events;

/**
 * This interface combines all access control listener interfaces.
 * 
 */
public interface ACEventListener
    extends
        ACOwnerEventListener,
        ACRoleBlockEventListener,
        ACRoleMappingEventListener,
        ACResourceEventListener{

  String COPYRIGHT = 
    "Licensed Materials - Property of Acme Portal Works, 5724-E76 and " +
    "5724-E77, (C) Copyright Acme Portal Works 2001, 2003 - All Rights " +
    "reserved. US Government Users Restricted Rights - Use, " +
    "duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with Acme Portal Works.";
}
