package com.ibm.workplace.wcm.api;

import java.util.Date;

/**
 * Methods common to all Items
 */
public interface Item
{

    /**
     * Returns the item's Identity, which is Serializable and Comparable, so it can be stored or
     * used for ordering items.
     */
    public Identity getIdentity();

    /**
     * The name of the item.
     *
     * @return Name of the item
     */
    public String getName();

    /**
     * The title of the item.
     * 
     * @return title of the item
     */
    public String getTitle();

    /**
     * Returns the Description property of this item, as a String.
     * 
     * @return the description
     */
    public String getDescription();

    /**
     * Get the Creation Date as a Date object.
     * 
     * @return creationDate
     */
    public Date getCreationDate();

    /**
     * Get the Last Modified Date as a Date object.
     * 
     * @return lastModifiedDate (Last Modified Date)
     */
    public Date getModifiedDate();

}
