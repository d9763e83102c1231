package com.ibm.wps.model.filters;

/**
 * Filters out any themes or skins that are not mashup based. If accept returns true this is not mashup 
 * based and will be filtered out and not returned
 * 
 */
public class NotMashupThemeSkinFilter<E> extends MashupThemeSkinFilter<E>
{
    public boolean accept(E obj)
    {
        // This negates the whole check, so objects that are not MetaData are accepted, as well as
        // metadata whose type is not mashup.
        return !super.accept(obj);
    }
    
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
 }
