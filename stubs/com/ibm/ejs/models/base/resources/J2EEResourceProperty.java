/* Stand-in for the application server's configuration model of a resource property
 * (com.ibm.ejs.models.base.resources.J2EEResourceProperty): the members its readers use. */
package com.ibm.ejs.models.base.resources;

public interface J2EEResourceProperty {
    String getName();

    void setName(String name);

    String getValue();

    void setValue(String value);

    String getType();

    String getDescription();

    boolean isRequired();

    void setType(String type);

    void setDescription(String description);

    void setRequired(boolean required);
}
