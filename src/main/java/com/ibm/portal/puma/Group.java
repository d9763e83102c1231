package com.ibm.portal.puma;

/**
 * A representation of a named group or role.
 */
public interface Group extends Principal {

    /**
     * Implicitly public static final. Group adds no methods of its own to Principal.
     */
    String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
