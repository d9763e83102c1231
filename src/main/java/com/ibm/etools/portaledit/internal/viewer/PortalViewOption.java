/*
 * Supplies the rendering options for the portal viewer. Font faces, font sizes and the BiDi digit
 * mode come from the HTML preferences, and the tag-visualization flag and device option can be set
 * on the object. Most other queries return fixed values. The constructor calls update() so the
 * preferences are loaded when the object is created, and update() can be called again to reload
 * them. getActualBaseFont maps an HTML font size increment onto a font face and point size.
 */
package com.ibm.etools.portaledit.internal.viewer;

import com.ibm.etools.webedit.editor.preference.HTMLPreferenceManager;
import com.ibm.etools.webedit.render.AbstractViewOption;
import com.ibm.etools.webedit.render.style.DeviceOption;
import com.ibm.etools.webedit.render.style.FontAttr;
import com.ibm.etools.webedit.render.style.ViewOption;
import com.ibm.etools.webedit.viewer.utils.FontFaceSelector;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.graphics.RGB;

/**
 * Portal View Option
 */
public class PortalViewOption extends AbstractViewOption {

	/**
	 * Font face and size.
	 */
	private class FontAttrImpl implements FontAttr {
		
		/**
		 * @param face
		 * @param points
		 */
		FontAttrImpl(String face, int points) {
			this.face = face;
			this.points = points;
		}
		
		String face;
		int points;
		/**
		 * @return the font face
		 */
		public String getFace() {
			return face;
		}
		/**
		 * @return Point(FontSize) 
		 */
		public int getPoints() {
			return points;
		}
	}
	
	/**
	 * Font faces and sizes for the seven HTML font sizes.
	 */
	private class Fonts {
		/**
		 * One entry per HTML font size 1 to 7; an empty face or a negative point size means the
		 * entry is unset.
		 */
		String[] faces = new String[7];
		int[] point = new int[7];
	}

	// when true, tags are visualized
	private boolean isVisualizingTag = true;
	
	// Font InformationS 
	private String propotional_font = "serif";
	private String fixed_font = "monospace";
	private int propotional_font_size = 11;
	private int fixed_font_size = 11;
	/**
	 * A negative mode matches no entry of m_vecFonts, so getActualBaseFont uses the scaled
	 * proportional size instead of the table.
	 */
	private int mode = -1;
	private String m_font_face_for_f = fixed_font;
	private List m_vecFonts = new ArrayList();
	
	// For BiDi
	private int bidiDigitMode = 2;
	
	
	/**
	 * PortalViewOption Instance 
	 */
	PortalViewOption() {
		super();
		update();
	}
	
	public FontAttr getActualBaseFont(int inc) {
		// The increment is shifted by 3 and clamped to 0..7, which also serves as the FONT_RATIO
		// index. For example, 0 becomes 3, -5 becomes 0 and 6 becomes 7.
		inc += 3;
		if (inc < 0) {
			inc = 0;
		}
		else if (inc > 7) {
			inc = 7;
		}

		String name = new String();
		int size = 0;
		// Index 0 skips the table because inc-1 would be -1. Table lookups use inc-1 and fall back
		// to the third entry (faces[2], point[2]), then to the preference values.
		if (mode >= 0 && mode < m_vecFonts.size() && inc != 0) {
			Fonts fonts = (Fonts)m_vecFonts.get(mode);			
			name = fonts.faces[inc-1]; 
			if (name.length() == 0) {
				name = fonts.faces[2];
				if (name.length() == 0) {
					name = m_font_face_for_f;
				}
			}
			size = fonts.point[inc - 1];
			if (size < 0) {
				size = fonts.point[2];
				if (size < 0) {
					size = propotional_font_size;
				}
				// Only a fallback size is scaled by the ratio for the requested size; the compound
				// assignment truncates the double result back to an int.
				size *= ViewOption.FONT_RATIO[inc];
			}
		}
		else {
			// Without a table entry the face stays empty, and the size is the proportional size
			// times the ratio; for example, 11 at ratio 1.0 gives 11.
			size = (int) (propotional_font_size * ViewOption.FONT_RATIO[inc]);
		}
		return new FontAttrImpl(name, size);
	}
	
	public FontAttr getBaseFontFixed() {
		return new FontAttrImpl(fixed_font, fixed_font_size);
	}

	public FontAttr getBaseFontPropotional() {
		return new FontAttrImpl(propotional_font, propotional_font_size);
	}
	
	int getVisualizeMode() {
		int mode = 0;
		// Bit value 2 carries the tag-visualization flag, and setVisualizeMode reads only that
		// bit; setVisualizeMode(3) followed by getVisualizeMode() returns 2.
		if (isVisualizingTag) {
			mode |= 2;
		}
		return mode;
	}
	
	public boolean isExtraBorder(int model) {
		return false;
	}
	
	public boolean isMode(int mode) {
		return false;
	}
	
	void setVisualizeMode(int mode) {
		isVisualizingTag = (mode & 2) != 0;
	}
	
	public void setVisualizingTagMode(boolean flag) {
		isVisualizingTag = flag;
	}
	
	public boolean showIcon(int type) {
		return false;
	}
	
	public boolean showText(int type) {
		return false;
	}

	public boolean showTooltip(int type) {
		return false;
	}

	public boolean isVisualizingTag() {
		return isVisualizingTag;
	}

	/**
	 * Refreshes the settings from the preferences.
	 */
	void update() {
		updateFonts();
		updateBidi();
	}
	
	/**
	 * Refreshes the font settings.
	 */
	private void updateFonts() {
		// A null or empty face from the preferences falls back to the default face. A null or
		// empty array leaves the previous value, which starts as "serif" or "monospace".
		String[] fonts = HTMLPreferenceManager.getInstance().getFont(false, 0, -1); // false = not fixed font
		if (fonts != null && fonts.length > 0) {
			propotional_font = fonts[0];
			if (propotional_font == null || propotional_font.length() == 0) {
				propotional_font = FontFaceSelector.getInstance().getDefaultFace(false, null);
			}
		}
		
		fonts = HTMLPreferenceManager.getInstance().getFont(true, 0, -1); // true = fixed font
		if (fonts != null && fonts.length > 0) {
			fixed_font = fonts[0];
			if (fixed_font == null || fixed_font.length() == 0) {
				fixed_font = FontFaceSelector.getInstance().getDefaultFace(true, null);
			}
		}
		
		// The proportional and fixed fonts share a single preference size.
		propotional_font_size = fixed_font_size = HTMLPreferenceManager.getInstance().getFontSize();

	}
	
	/**
	 * Refreshes the BiDi settings.
	 */
	private void updateBidi() {
		bidiDigitMode = 2;
		// Preference value 1 maps to 0 and 3 maps to 1; any other value maps to 2, the contextual
		// mode.
		switch(HTMLPreferenceManager.getInstance().getBidiDigitMode()) {
			case 1 :
				bidiDigitMode = 0;
				break;
			case 3 :
				bidiDigitMode = 1;
				break;
			default: // default to contextual
				bidiDigitMode = 2;
		}
	}
	
	/**
	 * @return getRenderingOption()
	 */
	public int getRenderingOption() {
		return 0;
	}

	/**
	 * Returns the color for the given index.
	 */
	public RGB getColor(int no) {
		return null;
	}

	/**
	 * @return FreeLayoutGridInterval
	 */
	public int getFreeLayoutGridInterval() {
		return 1;
	}

	public boolean isVisualCue(int cue) {
		return false;
	}
	
	private DeviceOption deviceOption;
	/**
	 * The device option stays null until setDeviceOption is called.
	 */
	public DeviceOption getDeviceOption() {
		return deviceOption;
	}
	public void setDeviceOption(DeviceOption option_) {
		deviceOption = option_;
	}
	
	/**
	 * Visual cue mask.
	 */
	public int getVisualCueMask() {
		return 0;
	}
	
	public boolean needsEncoding() {
		return true;
	}
	
	public boolean showEmbeddedDocument() {
		return true;
	}
	
	public int getBidi(int type) {
		int ret = 0;
		// Only type 1 reports the BiDi digit mode; every other type returns 0.
		switch(type) {
			case 1:
				ret = bidiDigitMode;
				break;
		}
		return ret;
	}
}
