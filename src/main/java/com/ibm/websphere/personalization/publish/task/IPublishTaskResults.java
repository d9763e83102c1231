package com.ibm.websphere.personalization.publish.task;

/**
 * Holds no members. It is only the result type of processTaskData, commitPublish and
 * rollbackPublish.
 */
public interface IPublishTaskResults {
    static final String COPYRIGHT =
        "Licensed Materials - Property of Northwind Systems, 5724S31, " +
        "© Copyright Northwind Systems 2007 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Northwind Systems.";
}
