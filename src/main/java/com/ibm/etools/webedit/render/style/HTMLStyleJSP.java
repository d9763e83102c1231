/*
 * Renders JSP tags and JSP comments as icon-and-text placeholders. init picks the JSPInfo entry
 * whose name matches the owner's element, or the comment entry when there is only a comment node,
 * and flags jsp:plugin. That entry then decides, through getText and getTooltipText, whether the
 * label and tooltip come from text children, one attribute, the first attribute, the begin tag,
 * the whole source or the comment. For jsp:plugin, doUpdateAttr caches width, height, hspace,
 * vspace and align from the element, and the length, align, position and image getters answer from
 * those caches or from fixed plugin defaults. init must run before the getters, and doUpdateAttr
 * before plugin lengths or alignment are read.
 */
package com.ibm.etools.webedit.render.style;

import com.ibm.etools.webedit.render.Length;
import com.ibm.sse.model.text.IStructuredDocumentRegion;
import com.ibm.sse.model.xml.document.XMLNode;

import org.eclipse.swt.graphics.Image;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

final class HTMLStyleJSP extends HTMLStyleIconText {

	/**
	 * Per-tag recipe holding the tag name to match, the attribute read for TEXT_ATTR labels, the
	 * icon file name, one TEXT_* mode and one TOOLTIP_* mode.
	 */
	static class JSPInfo {
		String name, icon, attr;
		int text, tooltip;

		/**
		 * Arguments come in the order name, attribute, icon, text mode, tooltip mode, which
		 * differs from the field order.
		 */
		JSPInfo(String n, String a, String i, int t, int tp) {
			name = n;
			icon = i;
			text = t;
			attr = a;
			tooltip = tp;
		}
	}

	/**
	 * These extra margins are defaults only for a plugin that isFloatingObject reports as
	 * floating.
	 */
	private static final Length float_extra_vmargin = new Length(2.0F, 0);
	private static final Length float_extra_hmargin = new Length(2.0F, 0);
	/**
	 * Default plugin size when the element gives no width or height.
	 */
	private static final Length default_width = new Length(50.0F, 0);
	private static final Length default_height = new Length(50.0F, 0);

	/**
	 * getContents cuts label text taken from tag contents at this many characters; trim_unlimit,
	 * being negative, tells getContents not to cut, as tooltips need.
	 */
	private static final int trim_length = 10;
	private static final int trim_unlimit = -1;

	/**
	 * Modes for JSPInfo.text, chosen in getText; TEXT_NONE gives no label text.
	 */
	private static final int TEXT_NONE = 0;
	private static final int TEXT_CONTENTS = 1;
	private static final int TEXT_FIRSTATTR = 2;
	private static final int TEXT_ATTR = 3;

	/**
	 * Modes for JSPInfo.tooltip, chosen in getTooltipText; TOOLTIP_NONE gives no tooltip.
	 */
	private static final int TOOLTIP_NONE = 0;
	private static final int TOOLTIP_CONTENTS = 1;
	private static final int TOOLTIP_BEGIN_TAG = 2;
	private static final int TOOLTIP_WHOLE_TAG = 3;
	private static final int TOOLTIP_COMMENT = 4;

	private static final String STRING_DOTS = "..."; //$NON-NLS-1$
	private static final String STRING_SPACE = " "; //$NON-NLS-1$
	private static final String STRING_EQUAL = "="; //$NON-NLS-1$

	/**
	 * init uses this name for the lookup when the owner has no element but does have a comment
	 * node, so that case matches the first entry below.
	 */
	private static final String JSP_COMMENT_NAME = "jsp:comment"; //$NON-NLS-1$
	private static final String JSP_EMPTY_NAME = ""; //$NON-NLS-1$

	/**
	 * init scans these with a case-insensitive name match, and the first match wins; for
	 * jsp:plugin init also sets isPlugin, which turns on the plugin-only geometry below.
	 */
	private static final JSPInfo[] infos = new JSPInfo[]{
			new JSPInfo(JSP_COMMENT_NAME, null, "jspcomment_tag.gif", TEXT_CONTENTS, TOOLTIP_COMMENT), //$NON-NLS-1$
			new JSPInfo("jsp:scriptlet", null, "jspscr_tag.gif", TEXT_CONTENTS, TOOLTIP_WHOLE_TAG), //$NON-NLS-1$ //$NON-NLS-2$
			new JSPInfo("jsp:expression", null, "jspexp_tag.gif", TEXT_CONTENTS, TOOLTIP_WHOLE_TAG), //$NON-NLS-1$ //$NON-NLS-2$
			new JSPInfo("jsp:declaration", null, "jspdecl_tag.gif", TEXT_CONTENTS, TOOLTIP_WHOLE_TAG), //$NON-NLS-1$ //$NON-NLS-2$
			new JSPInfo("jsp:useBean", "id", "jspusebean_tag.gif", TEXT_ATTR, TOOLTIP_BEGIN_TAG), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			new JSPInfo("jsp:setProperty", "name", "jspsetpr_tag.gif", TEXT_ATTR, TOOLTIP_BEGIN_TAG), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			new JSPInfo("jsp:getProperty", "name", "jspgetpr_tag.gif", TEXT_ATTR, TOOLTIP_BEGIN_TAG), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			new JSPInfo("jsp:include", "page", "jspincl_tag.gif", TEXT_ATTR, TOOLTIP_BEGIN_TAG), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			new JSPInfo("jsp:forward", "page", "jspforw_tag.gif", TEXT_ATTR, TOOLTIP_BEGIN_TAG), //$NON-NLS-1$  //$NON-NLS-2$ //$NON-NLS-3$
			new JSPInfo("jsp:param", "name", "jspparam_tag.gif", TEXT_ATTR, TOOLTIP_BEGIN_TAG), //$NON-NLS-1$  //$NON-NLS-2$ //$NON-NLS-3$
			new JSPInfo("jsp:plugin", "code", "jspplug_tag.gif", TEXT_ATTR, TOOLTIP_BEGIN_TAG), //$NON-NLS-1$  //$NON-NLS-2$ //$NON-NLS-3$
			new JSPInfo("jsp:params", null, "jspparrams_tag.gif", TEXT_NONE, TOOLTIP_BEGIN_TAG), //$NON-NLS-1$ //$NON-NLS-2$
			new JSPInfo("jsp:fallback", null, "jspfallback_tag.gif", TEXT_NONE, TOOLTIP_CONTENTS), //$NON-NLS-1$ //$NON-NLS-2$
			new JSPInfo("jsp:directive.page", null, "jspdir_tag.gif", TEXT_FIRSTATTR, TOOLTIP_BEGIN_TAG), //$NON-NLS-1$ //$NON-NLS-2$
			new JSPInfo("jsp:directive.include", null, "jspincl_tag.gif", TEXT_FIRSTATTR, TOOLTIP_BEGIN_TAG), //$NON-NLS-1$ //$NON-NLS-2$
			new JSPInfo("jsp:directive.taglib", null, "jsp_library_reference.gif", TEXT_FIRSTATTR, TOOLTIP_BEGIN_TAG)}; //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Entry chosen by init; while it is null, the label and tooltip stay null.
	 */
	private JSPInfo info;
	private boolean isPlugin;

	/**
	 * Plugin background icon, fetched lazily from IconFactory in getImageByDefault and released in
	 * dispose.
	 */
	private HTMLObject background;
	/**
	 * Plugin geometry cached by doUpdateAttr from the width, height, hspace and vspace attributes;
	 * null means the attribute is absent or empty.
	 */
	private Length width;
	private Length height;
	private Length extra_vmargin;
	private Length extra_hmargin;
	/**
	 * Alignment cached by doUpdateAttr from the plugin's align attribute; 12345678, the
	 * constructor's value, when unset.
	 */
	private int align;
	private int valign;

	HTMLStyleJSP() {
		super();
		info = null;
		isPlugin = false;
		background = null;
		width = null;
		height = null;
		extra_vmargin = null;
		extra_hmargin = null;
		align = 12345678;
		valign = 12345678;
	}

	/**
	 * Returns the background icon to IconFactory before the superclass cleans up, and clears the
	 * field so a second call releases nothing.
	 */
	public void dispose() {
		if (background != null) {
			IconFactory.getInstance().releaseObject(background);
			background = null;
		}
		super.dispose();
	}

	/**
	 * Returns flag bit 1 when element-derived state changed. Tags whose label comes from an
	 * attribute always report a change, since that attribute is not cached here. Only jsp:plugin
	 * elements reach the comparisons below, each of which parses a fresh value, compares it with
	 * the cached one and stores it only when it differs.
	 */
	protected int doUpdateAttr(boolean shouldClear) {
		int updateflags = 0;

		if (shouldClear) {
			resetState();
			updateflags |= 1;
		}

		if ((info != null) && (info.attr != null)) {
			updateflags |= 1;
		}

		Element e = getDomElement();
		if (isPlugin && (e != null)) {
			Length nwidth = null;
			Length nheight = null;
			int nalign = 12345678;
			int nvalign = 12345678;
			Length nextra_hmargin = null;
			Length nextra_vmargin = null;

			String value = e.getAttribute("width"); //$NON-NLS-1$
			if ((value != null) && (value.length() > 0)) {
				nwidth = new Length(value, 0);
			}
			// A zero width is stored as value 1, unit 0, so width="0" still yields a non-zero
			// plugin width; height gets the same treatment below.
			if ((nwidth != null) && (nwidth.value == 0)) {
				nwidth.value = 1;
				nwidth.unit = 0;
			}
			// An absent or empty attribute clears the cached value and counts as a change only if
			// something was cached before.
			if (nwidth == null) {
				if (width != null) {
					width = nwidth;
					updateflags |= 1;
				}
			} else if (!nwidth.equals(width)) {
				width = nwidth;
				updateflags |= 1;
			}

			value = e.getAttribute("height"); //$NON-NLS-1$
			if ((value != null) && (value.length() > 0)) {
				nheight = new Length(value, 0);
			}
			if ((nheight != null) && (nheight.value == 0)) {
				nheight.value = 1;
				nheight.unit = 0;
			}
			if (nheight == null) {
				if (height != null) {
					height = nheight;
					updateflags |= 1;
				}
			} else if (!nheight.equals(height)) {
				height = nheight;
				updateflags |= 1;
			}

			// hspace and vspace are kept as given, zero included, unlike width and height.
			value = e.getAttribute("hspace"); //$NON-NLS-1$
			if ((value != null) && (value.length() > 0)) {
				nextra_hmargin = new Length(value, 0);
			}
			if (nextra_hmargin == null) {
				if (extra_hmargin != null) {
					extra_hmargin = nextra_hmargin;
					updateflags |= 1;
				}
			} else if (!nextra_hmargin.equals(extra_hmargin)) {
				extra_hmargin = nextra_hmargin;
				updateflags |= 1;
			}

			value = e.getAttribute("vspace"); //$NON-NLS-1$
			if ((value != null) && (value.length() > 0)) {
				nextra_vmargin = new Length(value, 0);
			}
			if (nextra_vmargin == null) {
				if (extra_vmargin != null) {
					extra_vmargin = nextra_vmargin;
					updateflags |= 1;
				}
			} else if (!nextra_vmargin.equals(extra_vmargin)) {
				extra_vmargin = nextra_vmargin;
				updateflags |= 1;
			}

			nalign = align;
			nvalign = valign;
			// left and right set the horizontal axis and top, middle and bottom set the vertical
			// one, each clearing the other axis; any other or missing value clears both, so
			// align="center" leaves both at 12345678.
			value = e.getAttribute("align"); //$NON-NLS-1$
			if ((value != null) && (value.length() > 0)) {
				if (value.equalsIgnoreCase("left")) { //$NON-NLS-1$
					nalign = 1;
					nvalign = 12345678;
				} else if (value.equalsIgnoreCase("right")) { //$NON-NLS-1$
					nalign = 2;
					nvalign = 12345678;
				} else if (value.equalsIgnoreCase("top")) { //$NON-NLS-1$
					nalign = 12345678;
					nvalign = 8;
				} else if (value.equalsIgnoreCase("middle")) { //$NON-NLS-1$
					nalign = 12345678;
					nvalign = 10;
				} else if (value.equalsIgnoreCase("bottom")) { //$NON-NLS-1$
					nalign = 12345678;
					nvalign = 11;
				} else {
					nalign = 12345678;
					nvalign = 12345678;
				}
			} else {
				nalign = 12345678;
				nvalign = 12345678;
			}
			// One test covers both axes, so align="left" after align="top" changes both fields and
			// sets bit 1 once.
			if ((align != nalign) || (valign != nvalign)) {
				align = nalign;
				valign = nvalign;
				updateflags |= 1;
			}
		}

		return updateflags;
	}

	/**
	 * Returns the trimmed attribute value, or null when attr or the element is null.
	 */
	private String getAttributeValue(String attr) {
		String value = null;

		if (attr != null) {
			Element e = getDomElement();
			if (e != null) {
				value = e.getAttribute(attr);
				if (value != null) {
					value = value.trim();
				}
			}
		}

		return value;
	}

	/**
	 * Joins the trimmed text-node children with single spaces and skips other children, with count
	 * tracking the joined length including separators. For max of zero or more, once count reaches
	 * max the characters from max on are replaced by STRING_DOTS and the result is cut to max + 2
	 * characters; a negative max never cuts. Returns null without an element or children.
	 */
	private String getContents(int max) {
		String value = null;

		Element e = getDomElement();
		if ((e != null) && (e.hasChildNodes())) {
			NodeList children = e.getChildNodes();
			if (children != null) {
				int len = children.getLength();
				StringBuffer buf = new StringBuffer();
				int count = 0;
				for (int n = 0; n < len; n++) {
					Node c = children.item(n);
					if ((c != null) && (c.getNodeType() == Node.TEXT_NODE)) {
						String tmp = c.getNodeValue().trim();
						if (count > 0) {
							buf.append(STRING_SPACE);
							count++;
						}
						buf.append(tmp);
						count += tmp.length();

						if ((max >= 0) && (count >= max)) {
							buf.replace(max, max + 2, STRING_DOTS);
							value = buf.substring(0, max + 2);
							break;
						}
					}
				}
				// Reached when the loop ended without cutting; if a cut happened, value was
				// already set inside the loop.
				if ((max < 0) || (count < max)) {
					value = buf.toString();
				}
			}
		}

		return value;
	}

	/**
	 * Text of the element's first structured document region, used as its begin tag; an element
	 * that is not an XMLNode gives null through the caught cast.
	 */
	private String getBeginTag() {
		String value = null;

		StyleOwner owner = getStyleOwner();
		if (owner != null) {
			XMLNode e = null;
			try {
				e = (XMLNode) owner.getDomElement();
			} catch (ClassCastException ex) {
				e = null;
			}

			if (e != null) {
				IStructuredDocumentRegion sdr = e.getFirstStructuredDocumentRegion();
				if (sdr != null) {
					value = sdr.getText();
				}
			}
		}

		return value;
	}

	/**
	 * Full source of the owner's element, used for scriptlet, expression and declaration tooltips.
	 */
	private String getWholeTag() {
		String value = null;

		StyleOwner owner = getStyleOwner();
		if (owner != null) {
			XMLNode e = null;
			try {
				e = (XMLNode) owner.getDomElement();
			} catch (ClassCastException ex) {
				e = null;
			}

			if (e != null) {
				value = e.getSource();
			}
		}

		return value;
	}

	/**
	 * Reads the owner's comment node rather than its element, for the jsp:comment entry.
	 */
	private String getComment() {
		String value = null;

		StyleOwner owner = getStyleOwner();
		if (owner != null) {
			XMLNode e = null;
			try {
				e = (XMLNode) owner.getCommentNode();
			} catch (ClassCastException ex) {
				e = null;
			}

			if (e != null) {
				value = e.getSource();
			}
		}

		return value;
	}

	protected int getDisplayTypeByDefault() {
		return (isPlugin) ? 15 : 18;
	}

	/**
	 * Only property 210 has a default here, and only for plugins; everything else returns
	 * 12345678.
	 */
	protected int getTypeByDefault(int property) {
		int value = 12345678;

		switch (property) {
		case 210 :
			if (isPlugin) {
				value = 1;
			}
			break;
		}

		return value;
	}

	/**
	 * Formats the first attribute in the element's NamedNodeMap as name=value without quotes, or
	 * returns null when there is none.
	 */
	private String getFirstAttribute() {
		String value = null;

		Element e = getDomElement();
		if (e != null) {
			NamedNodeMap attrs = e.getAttributes();
			if (attrs != null) {
				Node a = attrs.item(0);
				if (a != null) {
					StringBuffer buf = new StringBuffer();
					buf.append(a.getNodeName());
					buf.append(STRING_EQUAL);
					buf.append(a.getNodeValue());
					value = buf.toString();
				}
			}
		}

		return value;
	}

	/**
	 * With no view option the icon is shown. The icon found is cached in defaultIcon, so
	 * IconFactory is asked only until a lookup succeeds.
	 */
	private Image getIcon() {
		Image value = null;

		ViewOption view = getViewOption();
		if (view == null || view.showIcon(6)) {
			if ((info != null) && (info.icon != null)) {
				if (defaultIcon == null) {
					defaultIcon = IconFactory.getInstance().getObject(info.icon);
					if (defaultIcon == null) {
						return null;
					}
				}
				value = defaultIcon.getStaticImage();
			}
		}

		return value;
	}

	/**
	 * Property 12 gives the plugin background, fetched once and cached; property 0 gives the tag
	 * icon.
	 */
	protected Image getImageByDefault(int property) {
		Image value = null;

		switch (property) {
			case 12 :
				if (isPlugin) {
					if (background == null) {
						background = IconFactory.getInstance().getObject("plugin_bkgrnd32.gif"); //$NON-NLS-1$
						if (background == null) {
							return null;
						}
					}
					if (background != null) {
						value = background.getStaticImage();
					}
				}
				break;
			case 0 :
				value = getIcon();
				break;
		}

		return value;
	}

	/**
	 * Plugin lengths come only from the fields cached by doUpdateAttr: 31 and 32 map to width and
	 * height, 180 and 181 both map to vspace, and 182 and 183 both map to hspace.
	 */
	protected Length getLengthFromElement(int property) {
		Length value = null;

		if (isPlugin) {
			switch (property) {
				case 31 :
					value = width;
					break;
				case 32 :
					value = height;
					break;
				case 180 :
				case 181 :
					value = extra_vmargin;
					break;
				case 182 :
				case 183 :
					value = extra_hmargin;
					break;
			}
		} else {
			value = super.getLengthFromElement(property);
		}

		return value;
	}

	/**
	 * Plugins default to 50 for 31 and 32, and to the margin of 2 for 180 to 183 only while
	 * isFloatingObject holds; otherwise those margins default to null.
	 */
	protected Length getLengthByDefault(int property) {
		Length value = null;

		if (isPlugin) {
			switch (property) {
				case 31 :
					value = default_width;
					break;
				case 32 :
					value = default_height;
					break;
				case 180 :
				case 181 :
					if (isFloatingObject()) {
						value = float_extra_vmargin;
					}
					break;
				case 182 :
				case 183 :
					if (isFloatingObject()) {
						value = float_extra_hmargin;
					}
					break;
			}
		} else {
			value = super.getLengthByDefault(property);
		}

		return value;
	}

	/**
	 * Property 71 returns the cached horizontal alignment and 70 the vertical one; only plugins
	 * set them, so other tags get 12345678.
	 */
	protected int getAlignFromElement(int property) {
		int value = 12345678;

		switch (property) {
			case 71 :
				value = align;
				break;
			case 70 :
				value = valign;
				break;
		}

		return value;
	}

	/**
	 * Horizontal alignment 1, set by align="left", maps to position type 5, and 2, set by "right",
	 * maps to 6.
	 */
	protected int getPositionTypeFromElement() {
		int value = 12345678;

		switch (align) {
			case 1 :
				value = 5;
				break;
			case 2 :
				value = 6;
				break;
		}

		return value;
	}

	/**
	 * Label text per the entry's text mode, unless the view option turns text 0 off; TEXT_NONE or
	 * no entry gives null.
	 */
	private String getText() {
		String value = null;

		ViewOption view = getViewOption();
		if (view == null || view.showText(0)) {
			if (info != null) {
				switch (info.text) {
					case TEXT_CONTENTS :
						value = getContents(trim_length);
						if (value != null) {
							// show line breaks as plain spaces
							value = value.replace('\r',' ');
							if (value != null) {
								value = value.replace('\n',' ');
							}
						}
						break;
					case TEXT_FIRSTATTR :
						value = getFirstAttribute();
						break;
					case TEXT_ATTR :
						if (info.attr != null) {
							value = getAttributeValue(info.attr);
						}
						break;
				}

			}
		}
		return value;
	}

	/**
	 * Tooltip per the entry's tooltip mode, unless the view option turns tooltip 0 off; contents
	 * are never cut here.
	 */
	private String getTooltipText() {
		String value = null;

		ViewOption view = getViewOption();
		if (view == null || view.showTooltip(0)) {
			if (info != null) {
				switch (info.tooltip) {
					case TOOLTIP_CONTENTS :
						value = getContents(trim_unlimit);
						break;
					case TOOLTIP_BEGIN_TAG :
						value = getBeginTag();
						break;
					case TOOLTIP_WHOLE_TAG :
						value = getWholeTag();
						break;
					case TOOLTIP_COMMENT :
						value = getComment();
						break;
				}

			}
		}

		return value;
	}

	/**
	 * Property 0 is the label and 200 the tooltip; other properties give null.
	 */
	protected String getTextFromElement(int property) {
		String value = null;

		switch (property) {
			case 0 :
				value = getText();
				break;
			case 200 :
				value = getTooltipText();
				break;
		}

		return value;
	}

	/**
	 * isPlugin is reset on each call but info is not, so when no entry matches, info keeps its
	 * earlier value.
	 */
	public void init(StyleOwner owner) {
		super.init(owner);
		String nodeName = JSP_EMPTY_NAME;
		isPlugin = false;

		Element e = owner.getDomElement();
		if (e != null) {
			nodeName = e.getNodeName();
			if ((nodeName != null) && (nodeName.equalsIgnoreCase("jsp:plugin"))) { //$NON-NLS-1$
				isPlugin = true;
			}
		} else {
			Node n = owner.getCommentNode();
			if (n != null) {
				nodeName = JSP_COMMENT_NAME;
			}
		}

		if (infos != null) {
			int len = infos.length;
			for (int n = 0; n < len; n++) {
				JSPInfo candidate = infos[n];
				if ((candidate != null) && (nodeName.equalsIgnoreCase(candidate.name))) {
					info = candidate;
					break;
				}
			}
		}

	}

	/**
	 * Empty, though doUpdateAttr calls it when shouldClear is set; the plugin fields are instead
	 * replaced by the comparisons there.
	 */
	protected void resetState() {
	}

	/**
	 * Clears border style, width and color for properties 50 to 53 and lengths 23 to 30 in
	 * cssStyle, plus URI 12, the number getImageByDefault answers with the plugin background;
	 * without a style it does nothing.
	 */
	protected final void doIgnoreStyle() {
		if (cssStyle != null) {
			cssStyle.setBorderStyle(50,12345678);
			cssStyle.setBorderStyle(51,12345678);
			cssStyle.setBorderStyle(52,12345678);
			cssStyle.setBorderStyle(53,12345678);

			cssStyle.setLength(50,null);
			cssStyle.setLength(51,null);
			cssStyle.setLength(52,null);
			cssStyle.setLength(53,null);

			cssStyle.setColor(50,null);
			cssStyle.setColor(51,null);
			cssStyle.setColor(52,null);
			cssStyle.setColor(53,null);

			cssStyle.setLength(23,null);
			cssStyle.setLength(24,null);
			cssStyle.setLength(25,null);
			cssStyle.setLength(26,null);

			cssStyle.setLength(27,null);
			cssStyle.setLength(28,null);
			cssStyle.setLength(29,null);
			cssStyle.setLength(30,null);

			cssStyle.setUri(12,null);
		}
	}

	/**
	 * True when getPositionType reports 5 or 6, the values getPositionTypeFromElement gives for
	 * left and right alignment; getLengthByDefault uses it to choose the margins.
	 */
	private boolean isFloatingObject() {
		boolean floating = false;
		switch (getPositionType()) {
			case 5 :
			case 6 :
				floating = true;
				break;
		}
		return floating;
	}

}
