/*
 * Supplies rendering style values for an img element. doUpdateAttr caches the map flag, alt text,
 * src URL with its JSP and remote classification, and the border attribute, returning bit 1 when
 * any of them changed and dropping the loaded image when the URL changes. getImageFromElement
 * loads the image lazily on first request and records whether it is transparent. getImageByDefault
 * adds indicator icons fetched once from IconFactory. Transparent loaded images can get a dotted
 * one-pixel default border. dispose releases every icon and the image reference.
 */
package com.ibm.etools.webedit.render.style;

import com.ibm.etools.webedit.render.Length;
import com.ibm.sse.model.xml.document.XMLAttr;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;

/**
 * Style for IMG element.
 */

final class HTMLStyleIMG extends HTMLStyleAbstractOBJECT {

    static private final Length dotted_border_width = new Length(1.0f, 0);

    // Value of the src attribute
    private String url = null;
	
    /**
     * Reference-counted: addRef is called once when the image is loaded, and releaseRef when the
     * URL changes or on dispose.
     */
    private HTMLObject image;
    /**
     * Indicator icons are fetched from IconFactory on first use and kept until dispose.
     */
    private HTMLObject default_image_icon = null;
    private HTMLObject anim_icon = null;
    private HTMLObject map_icon = null;
    private HTMLObject jsp_icon = null;
    private HTMLObject remote_icon = null;
    private boolean needEncoding;
    private boolean isJSP = false;
    private boolean isRemote = false;
    private boolean isMap = false;
    /**
     * Set only on the load that creates the image, and cleared together with it whenever the image
     * is released.
     */
    private boolean isTransparent = false;
    private String alt_text = null;
    
    protected Length border = null;

    public void dispose() {
        if (default_image_icon != null) {
            IconFactory.getInstance().releaseObject(default_image_icon);
            default_image_icon = null;
        }
        if (jsp_icon != null) {
            IconFactory.getInstance().releaseObject(jsp_icon);
            jsp_icon = null;
        }
        if (remote_icon != null) {
            IconFactory.getInstance().releaseObject(remote_icon);
            remote_icon = null;
        }
        if (anim_icon != null) {
            IconFactory.getInstance().releaseObject(anim_icon);
            anim_icon = null;
        }
        if (map_icon != null) {
            IconFactory.getInstance().releaseObject(map_icon);
            map_icon = null;
        }
        if (image != null) {
            image.releaseRef();
            image = null;
            isTransparent = false;
        }
        super.dispose();
    }

	protected int doUpdateAttr(boolean forceUpdate) {
		// Starts from the superclass flag and ORs in bit 1 for each attribute below that changed.
		int u = super.doUpdateAttr(forceUpdate);
		Element e = getDomElement();
	
		// An image with an 'ismap' or 'usemap' attribute is treated as an image map.
		boolean m = isMap;
		// Only the presence of the attribute nodes matters, so even an empty usemap makes isMap
		// true.
		Attr attr1 = e.getAttributeNode("ismap");
		Attr attr2 = e.getAttributeNode("usemap");
		if (attr1 == null && attr2 == null) isMap = false;
		else isMap = true;
		if (m != isMap) u |= 1;
		
		String ov = alt_text;
		alt_text = e.getAttribute("alt");
		if (ov == null) {
			if (alt_text != null) u |= 1;
		} else {
			if (!ov.equals(alt_text)) u |= 1;
		}
		
		// The JSP and remote flags are reset on every update.
		String oldUrl = url;
		// The Attr node is read rather than the string value so that a JSP value in src can be
		// detected through XMLAttr.
		attr1 = e.getAttributeNode("src");
		String file = attr1 != null ? attr1.getValue() : null;
		isJSP = false;
		isRemote = false;
		needEncoding = false;
		if (file != null && file.length() > 0) {
			url = file;
			if (attr1 instanceof XMLAttr && ((XMLAttr) attr1).hasJSPValue()) {
				isJSP = true;
				ViewOption opt = getViewOption();
				needEncoding = opt != null && opt.needsEncoding();
			} else {
				int length = url.length();
				if (length > 5) {
					 // The length guards keep substring in range. "https:" needs its own check
					 // because its first five characters are "https", not "http:". A bare "http:"
					 // of length 5 is not marked remote.
					 if (url.substring(0, 5).equalsIgnoreCase("http:")) {
						isRemote = true;
					} else if(length > 6 && url.substring(0, 6).equalsIgnoreCase("https:")) {
						isRemote = true;
					}
				}
			}
		} else {
			url = null;
		}

		if (oldUrl == null) {
			if (url != null) {
				u |= 1;
			}
		} else {
			// A changed URL, or any forced update, drops the loaded image so that the next
			// getImageFromElement call loads it again.
			if (forceUpdate || !oldUrl.equals(url)) {
				if (image != null) {
					image.releaseRef();
					image = null;
					isTransparent = false;
				}
				u |= 1;
			}
		}

		// "border" attribute initialization
		Length ol = border;
		String bs = e.getAttribute("border");
		if (bs != null && bs.length() > 0) {
			border = new Length(bs, 0);
		} else {
			border = null;
		}
		if (ol == null) {
			if (border != null) u |= 1;
		} else {
			if (!ol.equals(border)) u |= 1;
		}
		
		return u;
	} 
	
	protected int getDisplayTypeByDefault() {
		return 28;
	} 

	protected Image getImageFromElement(int cssIndex) {
		Image image = null;

		switch (cssIndex) {
			case 0 :
				// Remote URLs, and JSP values that need no encoding, are never loaded; in those
				// cases this returns null and the icons from getImageByDefault take over.
				if ((!isJSP || needEncoding) && !isRemote) {
					boolean newlyCreated = false;
					if (this.image == null) {
						String tagName = getDomElement().getTagName();
						this.image = Utils.getObject(getObjectFactory(), getStyleOwner(), url, tagName, "src");
						// A failed load leaves the field null, so the next call tries again.
						if (this.image == null) {
							return null;
						}
						this.image.addRef();
						newlyCreated = true;
					}

					if (this.image != null) {
						image = this.image.getStaticImage();
						// Transparency is checked only on the load that created the object, since
						// later calls reuse it.
						if(newlyCreated && image != null) {
							ImageData data = image.getImageData();
							if(data != null && data.getTransparencyType() != 0) {
								isTransparent = true;
							}
						}
					}


				}
				break;
			default :
				break;
		}
		return image;
	} 

	protected Image getImageByDefault(int cssIndex) {
		Image image = null;

		switch (cssIndex) {
			case 170 :
				// Index 170 shows the animation icon only when the element image loads and is
				// animated.
				if (getImageFromElement(0) == null)
					return null;
				if (this.image != null && this.image.isAnimation()) {
					if (anim_icon == null) {
						anim_icon = IconFactory.getInstance().getObject("anim_gif.gif");
						if (anim_icon == null) {
							return null;
						}
					}
					image = anim_icon.getStaticImage();
				}
				break;
			case 171 :
				if (isMap) {
					if (map_icon == null) {
						map_icon = IconFactory.getInstance().getObject("image_map.gif");
						if (map_icon == null) {
							return null;
						}
					}
					image = map_icon.getStaticImage();
				}
				break;
			
			case 173 :
				// Index 173 shows the JSP icon for a JSP src that yields no image and needs no
				// encoding; otherwise it shows the remote icon for an http or https URL.
				if (this.isJSP && getImage(0) == null && !needEncoding) {
					if (jsp_icon == null) {
						jsp_icon = IconFactory.getInstance().getObject("jsp_element.gif");
						if(jsp_icon == null) return null;
					}
					image = jsp_icon.getStaticImage();
				}
				else if(this.isRemote) {
					if (remote_icon == null) {
						remote_icon = IconFactory.getInstance().getObject("http_type.gif");
						if(remote_icon == null) return null;
					}
					image = remote_icon.getStaticImage();
				}
				break;
			
			case 174 :
				// Index 174 yields the default image icon whenever IconFactory can supply it.
				if (default_image_icon == null) {
					default_image_icon = IconFactory.getInstance().getObject("image32.gif");
					if (default_image_icon == null) {
						return null;
					}
				}
				image = default_image_icon.getStaticImage();
		}
		
		return image;
	}

    protected Length getLengthFromElement(int cssIndex) {
        Length value = null;
      switch (cssIndex) {
         case 31 :
        		value = fWidth;
            break;
         case 32 :
           value =   fHeight;
            break;
         // A zero border is treated as no border
         case 50:
         case 51:
         case 52:
         case 53:
            value = border;
            if(value != null && value.value == 0) value = null;
            break;
         default:
            value = super.getLengthFromElement(cssIndex);
            break;
      }
    return value;
    }
	protected Length getLengthByDefault(int cssIndex) {
		        Length value = null;
        switch (cssIndex) {
         case 50:
         case 51:
         case 52:
         case 53:
            // Border widths default to the one-pixel dotted width only while isDottedBorder holds;
            // other indexes defer to the superclass.
            value = isDottedBorder() ? dotted_border_width : null;
            break;
         default:
            value = super.getLengthByDefault(cssIndex);
            break;
        }
        return value;
	} 

    protected int getPositionTypeFromElement() {
        int position = 12345678;
        // An alignment value of 1 gives position 5 and 2 gives 6; any other value gives 12345678.
        switch (fAlign) {
        case 1:
            position = 5;
            break;
        case 2:
            position = 6;
            break;
        }
        return position;
    }

	protected String getTextFromElement(int cssIndex) {
	     String text = null;
	     switch (cssIndex) {
	     case 110:
	        // If no image can be loaded, return the alt text, or else the
	        // URL when a width is known.
	           if (getImageFromElement(0) == null) {
	              if (alt_text != null && alt_text.length() > 0) {
	                 text = alt_text;
	              }else{
 	              	if (url != null && url.length() > 0) {
						// The URL is shown only when a width length is set, so with no alt text
						// and no width the result stays null.
						if(getLength(31) != null ){
	                 		text = url;
	              		 }
	              }
	           }
	        }
	        break;
	     }
	    return text;
	}

	protected int getBorderStyleByDefault(int cssIndex) {
		// Border style 8 goes together with the dotted width from getLengthByDefault.
		return isDottedBorder() ? 8 : super.getBorderStyleByDefault(cssIndex);
	}

	private boolean isDottedBorder(){
		// Calling getImageFromElement first ensures the image has been loaded, so isTransparent
		// has been set for it.
		if(getImageFromElement(0) != null && this.isTransparent){
			if(isRemote || isMap || image != null && image.isAnimation()) return true;
		}

		return false;
	}

}
