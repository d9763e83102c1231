package com.ibm.jsw.taglib;

/**
 * This a utility class that contains the properties for an HTML select item.
 *
 */
public class SelectItem {

    private static final String copyright = "Licensed Materials - Property of Example Vendor\n\n5724-B88\n\n© Copyright Example Vendor Inc.  2001, 2002";

    /**
     * the identifier for this item, if specified from the JSP tag it is used to
     * uniquely identify the HTML list item
     */
    private String id;

    /**
     * the name for this item, is displayed in the select list
     */
    private String name;

    /**
     * the value for this item, if selected its value is returned to the server
     * to represent that selection
     */
    private String value;

    /**
     * sets the id property of this item.
     *
     *
     * @param tempValue the value to set in this item's id field
     */
    public void setId(String tempValue) {
        id = tempValue;
    }

    /**
     * gets the id of this item.
     *
     *
     * @return the id of this item
     */
    public String getId() {
        return id;
    }

    /**
     * sets the name of this item.
     *
     *
     * @param tempValue the value to set as this item's name
     */
    public void setName(String tempValue) {
        name = tempValue;
    }

    /**
     * gets the name of this item.
     *
     *
     * @return the name of this item
     */
    public String getName() {
        return name;
    }

    /**
     * sets the value of this item.
     *
     *
     * @param tempValue the value to set for this item
     */
    public void setValue(String tempValue) {
        value = tempValue;
    }

    /**
     * gets the value of this item.
     *
     *
     * @return the value of this item
     */
    public String getValue() {
        return value;
    }

}
