/*
 * Abstract base for the portal-tag attribute pages: every value change reported through
 * fireValueChange becomes an HTMLSimpleAttributeCommand built from the changed data and its
 * node-list picker, which is then launched.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.portaledit.internal.vctedit.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;

public abstract class WPSPage extends HTMLPage{
	public WPSPage(String title){
		super(title);
	}

	public void fireValueChange(AVData data) {
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}
}
