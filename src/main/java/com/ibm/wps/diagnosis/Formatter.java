/*
 * Declares a sink for diagnostic text: leveled headers, paragraphs, and name/value items, which
 * HTMLFormatter groups into a table between beginItems and endItems calls.
 */
package com.ibm.wps.diagnosis;

public interface Formatter {
    String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Systems 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

    void addHeader(int level, String text);

    void addParagraph(String text);

    void addItem(String name, String value);

    void beginItems();

    void endItems();
}
