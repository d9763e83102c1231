package com.ibm.etools.portal.pagedataview.wbitasks.wizard;

/**
 * Plain holder for a generated field declaration; every member is public and may stay null.
 */
public class Field {
    public String name;

    public String type;

    public String visibility;

    public String classname; // class that this field belongs to

    public String initialValue;
}
