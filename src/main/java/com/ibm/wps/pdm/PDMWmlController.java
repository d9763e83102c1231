package com.ibm.wps.pdm;

/**
 * Adds nothing of its own; all behaviour comes from PDMBaseController.
 */
public class PDMWmlController extends PDMBaseController {

    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
        
}
