// Stand-in for the IDE web editor's renderer (com.ibm.etools.webedit.render.style.ViewOption): the
// design view's display options, with the preference fonts and the size ratios of the HTML font
// sizes 1 to 7; icons, texts, tooltips and embedded documents are shown, no extra borders, modes, encoding or bidi options are
// set.
package com.ibm.etools.webedit.render.style;

public class ViewOption {
	public static final float[] FONT_RATIO = {0.6f, 0.8f, 1.0f, 1.2f, 1.5f, 2.0f, 3.0f};
	private final FontAttr proportional;
	private final FontAttr fixed;

	protected ViewOption() {
		this(null, null);
	}

	public ViewOption(FontAttr proportional, FontAttr fixed) {
		this.proportional = proportional;
		this.fixed = fixed;
	}

	public FontAttr getBaseFontPropotional() {
		return proportional;
	}

	public FontAttr getBaseFontFixed() {
		return fixed;
	}

	/** The preference font scaled to an HTML font size, 0 being size 1. */
	public FontAttr getActualBaseFont(int index) {
		if (proportional == null || index < 0 || index >= FONT_RATIO.length)
			return null;
		return FontAttr.of(proportional.getFace(), Math.round(proportional.getPoints() * FONT_RATIO[index]));
	}

	/** Whether custom tags are shown as their design-time view; set by the subclasses that keep it. */
	public void setVisualizingTagMode(boolean flag) {
	}

	public int getBidi(int option) {
		return 0;
	}

	public int getRenderingOption() {
		return 0;
	}

	public boolean isExtraBorder(int kind) {
		return false;
	}

	public boolean showIcon(int kind) {
		return true;
	}

	public boolean showTooltip(int kind) {
		return true;
	}

	public boolean showText(int kind) {
		return true;
	}

	public boolean showEmbeddedDocument() {
		return true;
	}

	public boolean needsEncoding() {
		return false;
	}

	public boolean isMode(int mode) {
		return false;
	}
}
