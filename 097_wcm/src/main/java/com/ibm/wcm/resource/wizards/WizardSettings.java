/*
 * Loads four export settings once, when the class is first initialized. The static block reads
 * wizards.properties from the plugin's install directory and copies each value, trimmed, into the
 * lowercase fields. Any key the file lacks takes its uppercase default. Callers read the lowercase
 * fields; the uppercase ones only supply defaults.
 */
package com.ibm.wcm.resource.wizards;

import com.ibm.wcm.resource.wizards.plugin.WCMPlugin;

import java.io.FileInputStream;
import java.util.Properties;

import org.eclipse.core.runtime.Platform;

/**
 * WCP Resource Export Wizards Settings. 
 */
public class WizardSettings {

	// default values
	public static String RULE_PUBLISHER = "wps/PersAdmin/publishtarget";
	public static String HRF_PUBLISHER =
		"wps/PersAdmin/servlet/com.ibm.servlet.personalization.ImportExport.ImportServlet";
	public static String XML_ENCODING = "UTF-8";
	public static String CONTEXT_ROOT = "/wps/wcp";

	// loaded values
	public static String rulePublisher;
	public static String hrfPublisher;
	public static String xmlEncoding;
	public static String contextRoot;
	
	static {
		Properties properties = new Properties();
		try {
			String install = Platform.resolve(WCMPlugin.getDefault().getDescriptor().getInstallURL()).getPath();
			// The file name is appended to the resolved install path with no separator added.
			FileInputStream in = new FileInputStream(install + "wizards.properties");
			try {
				properties.load(in);
			} finally {
				in.close();
			}
			String _rulePublisher = properties.getProperty("RULE_PUBLISHER",RULE_PUBLISHER);
			if (_rulePublisher != null) {
				rulePublisher = _rulePublisher.trim();
			}
			String _hrfPublisher = properties.getProperty("HRF_PUBLISHER",HRF_PUBLISHER);
			if (_hrfPublisher != null) {
				hrfPublisher = _hrfPublisher.trim();
			}
			String _encoding = properties.getProperty("XML_ENCODING",XML_ENCODING);
			if (_encoding != null) {
				xmlEncoding = _encoding.trim();
			}
			String _contextRoot = properties.getProperty("CONTEXT_ROOT",CONTEXT_ROOT);
			if (_contextRoot != null) {
				contextRoot = _contextRoot.trim();
			}
		} catch (Exception ex) {
			System.out.println("WCPWizardsSettings: " + ex);
			ex.printStackTrace(System.out);
			rulePublisher = RULE_PUBLISHER;
			hrfPublisher = HRF_PUBLISHER;
			xmlEncoding = XML_ENCODING;
			contextRoot = CONTEXT_ROOT;
		}
	}
}
