package com.ibm.wps.command.xml;

/**
 * Receives progress updates from command processing.
 */

interface XmlProgressCallback {
    String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Reports the progress of processing.
     * 
     * @param elementsProcessed Number of elements processed
     * @param elementsTotal     Total number of elements to be processed
     * @param weight            Additional progress information
     */
    void updateProgress(int elementsProcessed, int elementsTotal, String weight);
}
