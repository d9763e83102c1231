package com.ibm.etools.portal.server.tools.common.configurator;

/**
 * The XML access request that sets up the portlet projects on a version 5.1 test portal: 5.1 takes
 * the version 5 request.
 */
public class WpsV51PortletSetupXml extends WpsV5PortletSetupXml {
	/** Whether the placeholder's resources are published again with the portlets. */
	protected boolean isIncludedResourcePackages;

	public WpsV51PortletSetupXml() {
		this(false);
	}

	public WpsV51PortletSetupXml(boolean isIncludedResourcePackages) {
		super(false);
		this.isIncludedResourcePackages = isIncludedResourcePackages;
	}
}
