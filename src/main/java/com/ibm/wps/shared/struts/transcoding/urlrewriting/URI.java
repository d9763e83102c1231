package com.ibm.wps.shared.struts.transcoding.urlrewriting;

/** A portlet URL that a rewritten link points to: parameters are added, then it is rendered. */
public interface URI
{
	public void setParameter(String name, String value);

	public String render();
}
