/*
 * Mutable holder for one cookie rule read from configuration: the names of the cookies it covers,
 * optional direction, scope and handling strings, and a list of transformations. Setters fill the
 * string fields. Cookie names and transformations are added by callers through the lists the
 * getters return, because those getters hand out the internal lists themselves. toString renders
 * the whole rule as indented multi-line text.
 */
package com.ibm.mm.proxy.rules;

import com.ibm.mashups.proxy.configuration.CookieRule;
import com.ibm.mashups.proxy.configuration.CookieTransformation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CookieRuleImpl implements CookieRule {
	/**
	 * Created eagerly and never replaced, so getCookies always returns this same list and never
	 * null.
	 */
	private ArrayList<String> cookies = new ArrayList<String>();
	private List<CookieTransformation> transformations;
	private String direction;
	private String scope;
	private String handling;
	/**
	 * @see com.ibm.mashups.proxy.configuration.CookieRule#getCookies()
	 */
	public List<String> getCookies() {
		return cookies;
	}
	/**
	 * @see com.ibm.mashups.proxy.configuration.CookieRule#getDirection()
	 */
	public String getDirection() {
		return direction;
	}
	/**
	 * @see com.ibm.mashups.proxy.configuration.CookieRule#getHandling()
	 */
	public String getHandling() {
		return handling;
	}
	/**
	 * @see com.ibm.mashups.proxy.configuration.CookieRule#getScope()
	 */
	public String getScope() {
		return scope;
	}
	/**
	 * @see com.ibm.mashups.proxy.configuration.CookieRule#getTransformations()
	 */
	public List<CookieTransformation> getTransformations() {
		// Created on first access, so callers get an empty list rather than null and may add to
		// it.
		if (this.transformations==null) {
			this.transformations = new ArrayList<CookieTransformation>();
		}
		return this.transformations;
	}
	
	public void setDirection(String direction) {
		this.direction = direction;
	}
	
	public void setScope(String scope) {
		this.scope = scope;
	}
	
	public void setHandling(String handling) {
		this.handling = handling;
	}
	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuilder builder = new StringBuilder();
		Iterator iter = getCookies().iterator();
		builder.append("cookies: \n");
		while(iter.hasNext()) {
			builder.append("    "+iter.next()+"\n");
		}
		if (getDirection() != null) {
			builder.append("    direction: "+getDirection());
		}
		if (getScope() != null) {
			builder.append("    scope: "+getScope());
		}
		if (getHandling() != null) {
			builder.append("    handling: "+getHandling());
		}
		// The attribute line gets its line break only if at least one attribute was written, so a
		// rule with none of them adds no blank line.
		if ((getDirection() != null) || (getScope() != null) || (getHandling() != null)) {
			builder.append("\n");
		}
		// Going through getTransformations creates the list if needed, so no null check is
		// required; the heading is written only when there is at least one entry.
		iter = getTransformations().iterator();
		if (iter.hasNext()) {
			builder.append("    transformations: \n");
			while(iter.hasNext()) {
				builder.append("    "+iter.next().toString()+"\n");
			}
		}
		return builder.toString();
	}
	

}
