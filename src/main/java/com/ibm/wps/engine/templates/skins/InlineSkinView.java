/*
 * Base for inline skin views. The ComponentView render entry point wraps the servlet request in
 * RunData and hands it to the abstract render(RunData), where each subclass checks its own static
 * flag. All four flags are read from configuration once, during class initialization, and each
 * falls back to false.
 */
package com.ibm.wps.engine.templates.skins;

import com.ibm.portal.content.RenderAspect;
import com.ibm.portal.engine.ComponentView;
import com.ibm.portal.engine.ViewContext;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.services.config.Config;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * Skin View corresponding to inline html skins.
 */
public abstract class InlineSkinView implements ComponentView {

    /** Useful for debugging */
    public static boolean identifyOurself = safeParameterFetch("skins.highperf.showself", Boolean.FALSE);
    /**
     * Each flag is keyed under skins.highperf and stays false unless configuration sets it.
     */
    public static boolean fastContainers  = safeParameterFetch("skins.highperf.containers", Boolean.FALSE);
    public static boolean fastLayeredContainers = safeParameterFetch("skins.highperf.layeredcontainers", Boolean.FALSE);
    public static boolean fastControls = safeParameterFetch ("skins.highperf.controls", Boolean.FALSE);


	public InlineSkinView () {
	}

    /**
     * The subclass's boolean is returned unchanged, so false reports that its inline path was
     * switched off.
     */
    public boolean render(ServletRequest req, ServletResponse resp, RenderAspect node, ViewContext ctx)
        throws IOException, ServletException {
    boolean result = false;
    RunData runData = RunData.from(req);

    result = render(runData);
    return result;
    }

	public abstract boolean render(RunData aRunData)
		throws IOException, ServletException;


	public static boolean safeParameterFetch(String key, Boolean defaultValue) {
		Boolean result;
		result = Config.getParameters().getBoolean(key, defaultValue);
	    // A null lookup result is replaced by the caller's default, so the flags above get false
	    // when the key is absent.
	    if (result == null) {
	      result = defaultValue;
	    }
	    return result;
	}

}
