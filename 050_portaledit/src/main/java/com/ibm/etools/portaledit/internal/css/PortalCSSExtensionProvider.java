/*
 * Supplies the CSS extensions and sample preview pages for portal theme and skin files.
 * getCSSExtensions builds one PortalCSSExtension per entry of CSS_NAMES for the given file.
 * getSampleHTMLFiles locates themeskin.html preview pages inside the plug-in bundle under
 * /csspreview, picking the folder that best matches the UI locale. The sample paths are computed
 * once and kept in the samples field for every later call.
 */
package com.ibm.etools.portaledit.internal.css;

import com.ibm.etools.portal.designtime.internal.css.PortletCSSExtensionProvider;
import com.ibm.etools.portaledit.PortalEditPlugin;
import com.ibm.etools.webedit.common.css.extension.AbstractCSSExtensionProvider;
import com.ibm.etools.webedit.common.css.extension.CSSExtension;

import java.io.IOException;
import java.net.URL;
import java.util.Locale;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;

public class PortalCSSExtensionProvider extends AbstractCSSExtensionProvider {
	/**
	 * The order of this array sets the order of the extensions that getCSSExtensions returns.
	 */
	private static final String[] CSS_NAMES = { "Styles.css", "HelpStyles.css" }; //$NON-NLS-1$ //$NON-NLS-2$

	private static final String SAMPLE_HTML = "themeskin.html"; //$NON-NLS-1$
	private static final String CSS_FOLDER = "/csspreview"; //$NON-NLS-1$
	
	private IPath[] samples;

	public PortalCSSExtensionProvider() {
		super();
	}

	public CSSExtension[] getCSSExtensions(IFile target) {
		CSSExtension[] out = new CSSExtension[CSS_NAMES.length];
		for (int i = 0; i < CSS_NAMES.length; i++) {
			out[i] = new PortalCSSExtension(target, CSS_NAMES[i]);
		}
		return out;
	}
	
	public IPath[] getSampleHTMLFiles(IFile target) {
		// Filled on the first call only, so the target argument and any later change of UI locale
		// do not affect the result. Either entry may be null when no preview page is found.
		if (samples == null) {
			Locale locale = PortalEditPlugin.getDefault().getUILocale();		

			PortletCSSExtensionProvider provider = new PortletCSSExtensionProvider();
			// The second entry comes from the portlet provider's own preview lookup, so the two
			// pages are searched independently of each other.
			samples = new IPath[]{findCSSPreviewFile(locale), provider.findCSSPreviewFile(locale)};
		}
		return samples;
	}

	private IPath findCSSPreviewFile(Locale locale) {
		String lang = locale.getLanguage();
		String ctry = locale.getCountry();
		String vari = locale.getVariant();
		IPath out;
		// Tries the most specific locale folder first and falls back one step at a time. For
		// locale de_CH this checks csspreview/de_CH, then csspreview/de, then csspreview itself.
		if (lang.length() != 0 && ctry.length() != 0 && vari.length() != 0) {
			out = getPreviewFileLocation(locale.toString());
			if (out != null && out.toFile().exists())
				return out;
		}
		if (lang.length() != 0 && ctry.length() != 0) {
			out = getPreviewFileLocation(lang + "_" + ctry); //$NON-NLS-1$
			if (out != null && out.toFile().exists())
				return out;
		}
		if (lang.length() != 0) {
			out = getPreviewFileLocation(lang);
			if (out != null && out.toFile().exists())
				return out;
		}
		out = getPreviewFileLocation(""); //$NON-NLS-1$
		if (out != null && out.toFile().exists())
			return out;
		return null;
	}
	

	private IPath getPreviewFileLocation(String local) {
		IPath path = new Path(CSS_FOLDER);
		path = path.append(local).append(SAMPLE_HTML);
		
		// Platform.find looks the path up inside this plug-in's bundle and gives null when it is
		// absent. resolve turns the result into a local URL, whose path is then used as a file
		// system path.
		URL url = Platform.find(PortalEditPlugin.getDefault().getBundle(), path);
		if (url == null) return null;
		try {
			url = Platform.resolve(url);
		}
		catch (IOException e) {
			PortalEditPlugin.getDefault().log(e);
			return null;
		}
		path = new Path(url.getPath());
		return path;
	}

}
