/*
 * Declares IServletCommand without implementing execute, so each concrete subclass must supply it;
 * it adds no state.
 */
package com.ibm.websphere.personalization.servlet.command;

public abstract class AbstractServletCommand implements IServletCommand {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724S31, \u00A9 Copyright IBM Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

}
