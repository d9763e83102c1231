/*
 * Base for work run through the synchronizer: of the tasks sharing an identifier, the first runs
 * doItYourself and later ones run anotherTaskDidIt after it ends. Both default to doing nothing.
 */
package com.ibm.wps.model.content.impl;

import com.ibm.portal.ModelException;

public abstract class ConcurrentTask {

    @SuppressWarnings("hiding")
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public void anotherTaskDidIt() {
        // Override if required
    }

    public void doItYourself() throws ModelException {
        // Override if required
    }

    public abstract Object getIdentifier();

}
