/*
 * Chain node for IntBoolTable holding one boolean value; the int key and next link it uses are
 * inherited from PrimativeHashObject.
 */
package com.ibm.wcp.runtime.feedback.lm.util;

public class HashBoolObject extends PrimativeHashObject
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    boolean value;
}
