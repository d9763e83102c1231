package com.ibm.wps.diagnosis;

/**
 * Interface which formatting classes must implement.
 */

public interface Formatter
{
	/**
	 * Adds a header to this formatter.
	 *
	 * @param aLevel The indentation level.
	 *                        
	 * @param aText The header's text.
	 */

	public void addHeader(int aLevel, String aText);
    
	/**
	 * Adds a paragraph to this formatter.
	 *
	 * @param aText The paragraph's text.
	 */

	public void addParagraph(String aText);

	/**
	 * Adds a item to this table of items.
	 *
	 * @param aLabel The label for this table item.
	 *
	 * @param aText The text associated with this item.
	 */

	public void addItem(String aLabel, String aText);

	/**
	 * Notifies the formatter that the following calls to {@link
	 * #addItem(String,String) addItem(String, String)} will add items to a new table of items.
	 */

	public void beginItems();

	/**
	 * Notifies the formatter that a sequence of calls to {@link
	 * #addItem(String,String) addItem(String,String)} has just ended.
	 */

	public void endItems();

    /**
     * Fields declared in an interface are implicitly public, static and final. So this constant is
     * a public member of every implementing class, unless the class declares its own field of that
     * name, as HTMLFormatter does.
     */
    static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract "
            + "with Example Corp.";
}
