package com.ibm.wps.pdm.util;

/**
 * The copyright notice of the document manager's portlet classes.
 */
public interface PDMCopyright {

    String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, (C) Copyright IBM Corp. 2003, 2004 - All Rights reserved.";
}
