/*
 * Finds the default style sheet for a portal theme, skin or screen file and filters the style
 * classes offered for it. The kind of file comes from the first themes/html, skins/html or
 * screens/html segment pair in its project path. Themes use their own theme folder, skins use the
 * theme whose allowed skins include them, and screens use the portal's default theme, all read
 * from the project's portal edit model. The sheet is then searched for under themes/html with
 * browser and locale fallbacks, and filterStyleClasses keeps a one-entry cache of its last input
 * and result.
 */
package com.ibm.etools.portaledit.internal.css;

import com.ibm.etools.portaledit.PortalEditPlugin;
import com.ibm.etools.portaledit.internal.PortalProjectNature;
import com.ibm.etools.portaledit.internal.editmodel.PortalEditModel;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.webedit.common.css.extension.AbstractCSSExtension;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.w3c.dom.Node;

public class PortalCSSExtension extends AbstractCSSExtension {
	private static final String THEMES = "themes"; //$NON-NLS-1$
	private static final String SKINS = "skins"; //$NON-NLS-1$
	private static final String SCREENS = "screens"; //$NON-NLS-1$
	private static final String HTML = "html"; //$NON-NLS-1$
	private static final String IE = "ie"; //$NON-NLS-1$
	
	private IFile fTargetFile;
	private String fCSSName;
	private PortalStyleFilter fPortalStyleFilter;
	private String fCachedName;
	private String[] fCachedClasses;
	private String[] fCachedInput;
	
	public PortalCSSExtension(IFile file, String cssName) {
		super();
		fTargetFile = file;
		fCSSName = cssName;
	}

	public IPath getDefaultStyleSheet() {
		String type = getType();
		if (type == null) {
			return null;
		}
		if (THEMES.equals(type)) {
			return getStyleSheetInTheme(getThemeName());
		}
		if (SKINS.equals(type)) {
			String sn = getSkinName();
			// A skin file placed directly under skins/html gives an empty name, for which
			// getThemeNameFromSkin returns null, so the default theme is used.
			if (sn != null) {
				String tn = getThemeNameFromSkin(sn);
				if (tn != null)
					return getStyleSheetInTheme(tn);
				else
					return getStyleSheetInDefaultTheme();
			}
			return null;
		}
		if (SCREENS.equals(type)) {
			return getStyleSheetInDefaultTheme();
		}
		return null;
	}

	public String[] filterStyleClasses(Node node, String[] classes) {
		if (classes == null)
			return null;
		String nodeName = (node != null)? node.getNodeName() : null;
		// The cached array is reused only once it has been filled for the same classes.
		boolean sameInput = fCachedClasses != null && Arrays.equals(fCachedInput, classes);
		// Reference comparison covers the case where both names are null or are the same String
		// instance.
		if (sameInput && fCachedName == nodeName) return fCachedClasses;
		String previous = fCachedName;
		// The cache is keyed on the node name and the classes argument.
		fCachedName = nodeName;
		// Names that are equal by value also count as a hit; fCachedName has already been updated
		// above.
		if (sameInput && previous != null && previous.equals(nodeName)) return fCachedClasses;
		fCachedInput = classes.clone();
		if (fPortalStyleFilter == null) fPortalStyleFilter = new PortalStyleFilter();
		// When the filter returns null, fCachedClasses stays null, so the next call recomputes
		// even for the same input.
		fCachedClasses = fPortalStyleFilter.filterStyleClasses(nodeName, classes);
		return fCachedClasses;
	}

	private IPath getStyleSheetInTheme(String themeName) {
		if (themeName != null) {
			IFile cssFile = find(themeName, fCSSName);
			if (cssFile != null)
				return cssFile.getLocation();
		}
		return null;
	}

	private IPath getStyleSheetInDefaultTheme() {
		String themeName = getDefaultTheme();
		// ModelUtil may report no default theme, in which case no style sheet is returned.
		if (themeName != null)
			return getStyleSheetInTheme(themeName);
		return null;
	}

	private IFile find(String theme, String cssName) {
		IFile file = null;
		Locale locale = PortalEditPlugin.getDefault().getUILocale();
		String lang = locale.getLanguage();
		String ctry = locale.getCountry();
		// Searches themes/html/<theme> in this order: ie/lang_country, ie/lang, ie, lang_country,
		// lang, then the theme folder itself. With locale en_US and theme Corp the first candidate
		// is themes/html/Corp/ie/en_US/Styles.css. The country steps are skipped when the locale
		// has no country.
		if (ctry.length() != 0) {
			file = getFile(theme, IE, lang +  "_" + ctry, cssName); //$NON-NLS-1$
			if (file.exists())
				return file;
		}
		file = getFile(theme, IE, lang, cssName);
		if (file.exists())
			return file;
		file = getFile(theme, IE, "", cssName); //$NON-NLS-1$
		if (file.exists()) 
			return file;
		if (ctry.length() != 0) {
			file = getFile(theme, "", lang + "_" + ctry, cssName); //$NON-NLS-1$ //$NON-NLS-2$
			if (file.exists())
				return file;
		}
		file = getFile(theme, "", lang, cssName); //$NON-NLS-1$
		if (file.exists()) 
			return file;
		file = getFile(theme, "", "", cssName); //$NON-NLS-1$ //$NON-NLS-2$
		if (file.exists()) 
			return file;
		// After a named theme fails, the whole search runs once more with an empty theme, directly
		// under themes/html; the empty theme then ends the recursion.
		if (theme.length() != 0) {
			return find("", cssName); //$NON-NLS-1$
		}
		return null;
	}
	
	private IFile getFile(String theme, String browser, String locale, String cssName) {
		// getRootPath is non-null here because find is reached only after getType has matched the
		// same folder pattern on the same path.
		IPath path = getRootPath().append(THEMES).append(HTML).append(theme).append(browser).append(locale).append(cssName);
		return fTargetFile.getProject().getFile(path);
	}

	private IPath getRootPath() {
		// Returns the project-relative part above the first themes, skins or screens folder that
		// is followed by html. For WebContent/skins/html/Blue/Control.jsp that part is WebContent.
		IPath path = fTargetFile.getProjectRelativePath();
		int len = path.segmentCount();
		for (int i = 0; i < len - 1; i++) {
			if ((path.segment(i).equals(THEMES) || path.segment(i).equals(SKINS) || path.segment(i).equals(SCREENS)) && path.segment(i + 1).equals(HTML)) {
				return path.uptoSegment(i);
			}
		}
		return null;
	}
	
	
	private String getType() {
		// Same scan as getRootPath, but it returns the matched folder name, which
		// getDefaultStyleSheet compares with THEMES, SKINS and SCREENS.
		IPath path = fTargetFile.getProjectRelativePath();
		int len = path.segmentCount();
		for (int i = 0; i < len - 1; i++) {
			if ((path.segment(i).equals(THEMES) || path.segment(i).equals(SKINS) || path.segment(i).equals(SCREENS)) && path.segment(i + 1).equals(HTML)) {
				return path.segment(i);
			}
		}
		return null;
	}
	
	private String getThemeName() {
		IPath path = fTargetFile.getProjectRelativePath();
		int len = path.segmentCount();
		for (int i = 0; i < len - 1; i++) {
			if (path.segment(i).equals(THEMES) && path.segment(i + 1).equals(HTML)) {
				// A name exists only when a folder lies between html and the file.
				// themes/html/Corp/Default.jsp has 4 segments, so i=0 passes 0<1 and yields Corp,
				// while themes/html/Default.jsp yields the empty string.
				if (i < len - 3) {
					return path.segment(i + 2);
				}
				return ""; //$NON-NLS-1$
			}
		}
		return null;
	}
	
	private String getSkinName() {
		IPath path = fTargetFile.getProjectRelativePath();
		int len = path.segmentCount();
		for (int i = 0; i < len - 1; i++) {
			if (path.segment(i).equals(SKINS) && path.segment(i + 1).equals(HTML)) {
				// Same rule as getThemeName, applied to skins/html.
				if (i < len - 3) {
					return path.segment(i + 2);
				}
				return ""; //$NON-NLS-1$
			}
		}
		return null;
	}

	private String getThemeNameFromSkin(String skinName) {
		if (skinName == null || skinName.length() == 0)
			return null;
		IbmPortalTopology pfm = getPortalTopology();
		if (pfm == null)
			return null;
		ApplicationElement skin = ModelUtil.getSkin(pfm, skinName);
		if (skin == null)
			return null;
		List itr = ModelUtil.getThemeElements(pfm);
		Iterator iter = itr.iterator();
		// Returns the resourceroot of the first theme whose allowed-skin parameters contain the
		// skin's unique name, or null when no theme lists it.
		while (iter.hasNext()) {
			ApplicationElement theme = (ApplicationElement) iter.next();
			List allowedSkins = ModelUtil.getParameters(theme.getParameter(), "allowed-skin"); //$NON-NLS-1$
			Iterator iter2 = allowedSkins.iterator();
			while (iter2.hasNext()) {
				String element = (String)iter2.next();
				if (element != null && element.equals(skin.getUniqueName()))
					return ModelUtil.getParameter(theme.getParameter(), "resourceroot"); //$NON-NLS-1$
			}
		}
		return null;
	}
	
	private String getDefaultTheme() {
		IbmPortalTopology pfm = getPortalTopology();
		if (pfm != null)
			return ModelUtil.getDefaultTheme(pfm);
		// An empty name makes the default lookup search directly under themes/html.
		return ""; //$NON-NLS-1$
	}
	
	private IbmPortalTopology getPortalTopology() {
		IProject project = fTargetFile.getProject();
		PortalProjectNature nature = PortalEditPlugin.getPortalProjectNature(project);
		if (nature != null) {
			// Read access is released in the finally block even if reading the topology throws,
			// and the topology object is returned after that release.
			PortalEditModel model = nature.getPortalEditModelForRead(this);
			if (model != null) {
				try {
					return model.getIbmPortalTopology();
				} finally {
					model.releaseAccess(this);
				}
			}
		}
		return null;
	}
}
