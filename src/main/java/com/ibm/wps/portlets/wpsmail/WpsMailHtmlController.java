package com.ibm.wps.portlets.wpsmail;

/**
* The <code>WpsMailHtmlController</code> is specific to the Html Mail Markup.
*/
public class WpsMailHtmlController extends WpsMailBaseController
{
        
	/**
	 * Constructor for WpsMailHtmlController.
	 */
	public WpsMailHtmlController()
	{
		super();
	}

	/**
	 * Returns the markup identifier for Html.
	 */
	public int getMarkup()
	{
		return 1;
	}
	
}
