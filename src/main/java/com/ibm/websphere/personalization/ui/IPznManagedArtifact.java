/*
 * Adds a published-on date, set and read as a Calendar, to the managed artifact contract.
 * Implementations must also supply every managed and artifact method inherited from the parent
 * interfaces.
 */
package com.ibm.websphere.personalization.ui;

public interface IPznManagedArtifact extends ICmManagedArtifact {
    public static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Software, 5724S31, " +
        "© Copyright Acme Software 2007 - " +
        "All Rights reserved. US Government Users Restricted " +
        "Rights - Use, duplication or disclosure restricted by" +
        " GSA ADP Schedule Contract with Acme Software.";

    public void setManagedPublishedOnDate(java.util.Calendar thePublishedDate);
    public java.util.Calendar getManagedPublishedOnDate();
}
