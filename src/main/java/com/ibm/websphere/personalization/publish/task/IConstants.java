package com.ibm.websphere.personalization.publish.task;

/**
 * Constants shared by the publish tasks.
 */
public interface IConstants {

    String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved.";
}
