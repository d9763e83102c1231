/*
 * Subclasses XMLValidator with no added behaviour, so every check it makes is the inherited XML
 * validation under a class of its own.
 */
package com.ibm.pvctools.wml;

import com.ibm.etools.xml.common.ui.validation.XMLValidator;

public class WMLValidator extends XMLValidator {
    public static final String copyright = "Product #5724-C94, #5724-C88, (C) COPYRIGHT Acme Widgets Inc., 2002.All Rights Reserved * Licensed Materials - Property of Acme Widgets Inc.US Government Users Restricted Rights - Use, duplication or disclosurerestricted by GSA ADP Schedule Contract with Acme Widgets Inc.";
}
