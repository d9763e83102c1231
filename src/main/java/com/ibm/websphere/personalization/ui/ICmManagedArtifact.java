/*
 * Extends the artifact contract with content-managed metadata kept beside the resource, mostly as
 * setter and getter pairs covering people, language, type, dates, text fields and a deleted flag.
 * The creation and last-modified dates have getters only, so callers cannot set them through this
 * interface and an implementation must supply them.
 */
package com.ibm.websphere.personalization.ui;

public interface ICmManagedArtifact extends IArtifact {
    public static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Software, 5724S31, " +
        "© Copyright Acme Software 2007 - " +
        "All Rights reserved. US Government Users Restricted " +
        "Rights - Use, duplication or disclosure restricted by" +
        " GSA ADP Schedule Contract with Acme Software.";

    /**
     * No getter for the managed name is declared here.
     */
    public void setManagedResourceName(String newName);
    public void setManagedAuthor(com.ibm.websphere.personalization.ui.PznUser theNewAuthor);
    public PznUser getManagedAuthor();
    public void setManagedCreator(com.ibm.websphere.personalization.ui.PznUser theNewAuthor);
    public PznUser getManagedCreator();
    public void setManagedLastModifier(com.ibm.websphere.personalization.ui.PznUser theNewAuthor);
    public PznUser getManagedLastModifier();
    public void setManagedLanguage(java.util.Locale theLanguage);
    public java.util.Locale getManagedLanguage();
    public void setManagedType(String theNewType);
    public String getManagedType();
    /**
     * Dates are passed as Calendar values, so each one carries its own time zone along with the
     * instant.
     */
    public void setManagedExpirationDate(java.util.Calendar theExpirationDate);
    public java.util.Calendar getManagedExpirationDate();
    /**
     * Deletion is recorded as a flag that is read back through getManagedIsDeleted. This contract
     * declares no removal.
     */
    public void setManagedIsDeleted(boolean isDeleted);
    public boolean getManagedIsDeleted();
    public void setManagedTitle(String theNewTitle);
    public String getManagedTitle();
    public void setManagedDescription(String theNewDescription);
    public String getManagedDescription();
    public java.util.Calendar getManagedLastModifiedDate();
    public java.util.Calendar getManagedCreationDate();
}
