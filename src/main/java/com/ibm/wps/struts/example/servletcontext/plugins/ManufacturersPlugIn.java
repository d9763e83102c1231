package com.ibm.wps.struts.example.servletcontext.plugins;

import com.ibm.wps.portlets.struts.WpsStrutsViewJspCommand;

import javax.servlet.ServletException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionServlet;
import org.apache.struts.action.PlugIn;
import org.apache.struts.config.ModuleConfig;

/**
 * This is a Struts PlugIn class. On initialization it registers the names of
 * the kayak attributes that WpsStrutsViewJspCommand should save.
 */
public final class ManufacturersPlugIn implements PlugIn {

	/**
	 * ModuleConfig instance.
	 */
	private ModuleConfig config = null;

	/**
	 * Common Logging instance.
	 */
	private Log log = LogFactory.getLog(this.getClass());

	/**
	 * ActionServlet instance.
	 */
	private ActionServlet servlet = null;

	/**
	 * This method is called when the plugin is unloaded. It nulls out the
	 * ActionServlet instance and the ModuleConfig instance.
	 */
	public void destroy() {
		log.debug("ManufacturerPlugin - destroy");
		// Dropping these references lets the servlet and module configuration be released after
		// the plugin is unloaded. The attribute names registered in init are not unregistered
		// here.
		this.servlet = null;
		this.config = null;
	}

	/**
	 * This method is called when the plugin is loaded. The ActionServlet and
	 * ModuleConfig instances are passed and stored. The names of the kayak
	 * manufacturers and models attributes are registered with
	 * WpsStrutsViewJspCommand so they are saved.
	 * 
	 * @param servlet
	 *            ActionServlet instance
	 * @param config
	 *            ModuleConfig instance
	 * @throws ServletException
	 */
	public void init(ActionServlet servlet, ModuleConfig config) throws ServletException {

		log.debug("ManufacturerPlugin - init");

		this.config = config;
		// The names below are registered through a static call, so the registration is not tied to
		// this plugin instance and is repeated each time init runs.
		this.servlet = servlet;

		// Register attribute names to be saved

		WpsStrutsViewJspCommand.addAttributeNameToSave("KayakManufacturers");
		WpsStrutsViewJspCommand.addAttributeNameToSave("KayakModels");

	}
}
