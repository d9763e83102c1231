/*
 * A plain holder for the pieces that describe one action's markup: the markup text, a portlet id,
 * a name, a caption, a form name and a data reference. ActionTriggerMarkupImpl keeps an array of
 * these, and its toString appends each one's toString output under a numbered heading.
 */
package com.ibm.wps.pb.property;

public class ActionMarkupImpl {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
			+ "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Every field starts as null, and each setter stores whatever it is given, null included, with
	 * no checks.
	 */
	private String markup = null;
	private String portletId = null;
	private String name = null;
	private String caption = null;
	private String formName = null;
	private String dataRef = null;

	public String getMarkup() {
		return markup;
	}

	public String getName() {
		return name;
	}

	public String getPortletId() {
		return portletId;
	}

	public String getFormName() {
		return formName;
	}

	public String getCaption() {
		return caption;
	}

	public String getDataRef() {
		return dataRef;
	}

	public void setMarkup(String markup) {
		this.markup = markup;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPortletId(String portletId) {
		this.portletId = portletId;
	}

	public void setFormName(String formName) {
		this.formName = formName;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public void setDataRef(String dataRef) {
		this.dataRef = dataRef;
	}

	/**
	 * Writes one labelled line per field in a fixed order, printing null for unset values; name
	 * and portletId are not in field order.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("MARKUP = ").append(this.markup).append("\n");
		sb.append("name = ").append(this.name).append("\n");
		sb.append("caption = ").append(this.caption).append("\n");
		sb.append("formName = ").append(this.formName).append("\n");
		sb.append("portletId = ").append(this.portletId).append("\n");
		sb.append("data ref = ").append(this.dataRef).append("\n");
		return sb.toString();
	}
}
