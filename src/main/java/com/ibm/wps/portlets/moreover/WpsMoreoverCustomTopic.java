/*
 * A topic whose feed address is stored as given rather than built from its name; getFeedURL(int)
 * appends NUM and the count, so n=5 adds "&n=5" to the stored address.
 */
package com.ibm.wps.portlets.moreover;

public class WpsMoreoverCustomTopic extends WpsMoreoverTopic{
    private static final String COPYRIGHT =
       "Licensed Materials - Property of Example Corp, 5724-B88, "
          + "(C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";

	private String url=null;
	
	public String getFeedURL(){
		return this.url;
	}
	public void setFeedURL(String url){
		this.url=url;
	}
	public String getFeedURL(int n){
		return url+NUM+n;
	}
}
