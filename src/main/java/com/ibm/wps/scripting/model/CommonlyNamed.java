package com.ibm.wps.scripting.model;

/**
 *	Common object commonName attribute access.
 */
public interface CommonlyNamed
{
	/**
	 *	Returns the stored commonName attribute value.
	 */
	public String getCommonName ();

	/**
	 *	A simple searcher by commonName interface.
	 */
	public static interface CommonNameSearcher
	{
		/**
		 *	Specifies the sought commonName attribute value.
		 */
		public void setCommonName (String cname);
	}

	/**
	 *	A commonName sub-string searcher by commonName interface.
	 */
	public static interface CommonNamePartSearcher
	{
		/**
		 *	Specifies the sought commonName attribute value search string.
		 */
		public void setCommonNamePart (String cname);
	}
}
