package com.ibm.wps.shared.struts.transcoding.urlrewriting;

/** Puts a name into the namespace of the portlet whose markup is transcoded. */
public interface NamespaceEncoder
{
	public String encodeNamespace(String name);
}
