package com.ibm.wps.portlets.moreover;

/**
 * WpsMoreoverTopic is used to hold a Moreover topic and its associated branding information. It is easy to add the
 * name of the Topic and the logo URL to this bean.
 */
public class WpsMoreoverTopic{
	
    private static final String COPYRIGHT =
       "Licensed Materials - Property of Example Corp, 5724-B88, "
          + "(C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";


	/**
	 * A feed URL is this base followed by the encoded topic name as c, then o=xml, and optionally
	 * n for the item count.
	 */
	static final String URLBASE="http://p.moreover.com/cgi-local/page?";
	static final String CAT="&c=";
	static final String OUT="&o=xml";
	static final String NUM="&n=";
	static final String QUE="&query=";
	static final String KEY="&k=";

	String logoUrl=null;
	protected String name = null;

	public String getLogoUrl(){
		return this.logoUrl;
	}
	public void setLogoUrl(String url){
		this.logoUrl=url;
	}
	public String getName(){
		return this.name;
	}
	public void setName(String name){
		this.name=name;
	}
	public String getFeedURL(){
		// name must be non-null, since encoding reads its length.
		return URLBASE+CAT+WpsURLEncoder.encode(name)+OUT;
	}
	/**
	 * For the name "World news" and n=5, the query ends c=World+news&o=xml&n=5.
	 */
	public String getFeedURL(int n){
		return URLBASE+CAT+WpsURLEncoder.encode(name)+OUT+NUM+n;
	}
}
