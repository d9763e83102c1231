/*
 * Defines a read-only view of resource metadata: identity, title, description, type, creator and
 * modifier with their timestamps, keywords, language, project and version IDs, ten configuration
 * fields, a deletion flag, expiration and activation dates, workspace and resource collection.
 */
package com.ibm.wcm;

import java.sql.Timestamp;

public interface WPCPData {
    
    /**
     * Interface fields are implicitly public static final, so this string is a single constant
     * shared by every implementer.
     */
    final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724S31, " +
        "\u00a9 " +
        "Copyright IBM Corp. 2007 - All Rights reserved. US Government Users " +
        "Restricted Rights - Use, duplication or disclosure restricted by GSA " +
        "ADP Schedule Contract with IBM Corp.";
        
    
    public String getId();
    
    public String getTitle();

    public String getDescription();

    public String getType();

    public String getCreator();

    public Timestamp getCreationDate();

    public String getModifier();

    public Timestamp getLastModified();

    public String getKeywords();

    public String getLanguage();
    
    public String getProjectID();
    
    public String getVersionID();

    public String getConfigField1();

    public String getConfigField2();

    public String getConfigField3();

    public String getConfigField4();

    public String getConfigField5();

    public String getConfigField6();

    public String getConfigField7();

    public String getConfigField8();

    public String getConfigField9();

    public String getConfigField10();

    /**
     * A String rather than a boolean; WPCPMetadata counts a resource as deleted only when this
     * value equals "Y".
     */
    public String getDeleted();

    /**
     * A null expiration date means the resource never expires in WPCPMetadata's deletion check.
     */
    public Timestamp getExpirationDate();

    public String getWorkspace();

    public String getResourceCollection();

    public Timestamp getActivationDate();
}
