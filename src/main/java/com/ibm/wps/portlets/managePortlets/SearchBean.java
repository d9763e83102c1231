/*
 * Stores search options as a simple bean: the search text, case handling, an all flag and an
 * active-state mask, each with a getter and setter and defaults set on construction.
 */
package com.ibm.wps.portlets.managePortlets;

	public class SearchBean
	{
		private static final String	COPYRIGHT	= "Licensed Materials - Property of Example Corp, 5724-B88, (C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";
		
		public static final int ACTIVE = 1;
		public static final int INACTIVE = 2;
		/**
		 * These are bit flags, so ORing 1 and 2 gives 3, a mask with both states set.
		 */
		public static final int ACTIVE_INACTIVE = ACTIVE | INACTIVE;
		
		// fill with default values
		private boolean ignoreCase = true;
		private boolean all = true;
		/**
		 * getText returns null until setText is called.
		 */
		private String text = null;
		private int active = ACTIVE_INACTIVE;
		
		public SearchBean()
		{
		
		}		
		public boolean getAll()
		{
			return all;
		}
		
		public void setAll(boolean allp)
		{
			all = allp;
		}

		public boolean getIgnoreCase()
		{
			return ignoreCase;
		}
		
		public void setIgnoreCase(boolean ic)
		{
			ignoreCase = ic;
		}
		
		public String getText()
		{
			return text;
		}
		
		public void setText(String newText)
		{
			text = newText;
		}
		
		public int getActive()
		{
			return active;
		}
		
		public void setActive(int newActive)
		{
			active = newActive;
		}
	}
