package com.ibm.portal.content;

/**
 * A ContentPage represents a page in the content model; it also provides
 * a theme.
 */
public interface ContentPage extends ContentNode, ThemeProvider {

    static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

}
