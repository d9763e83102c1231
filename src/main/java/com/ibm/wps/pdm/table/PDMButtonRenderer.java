package com.ibm.wps.pdm.table;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.renderers.form.html.HTMLButtonRenderer;

import java.awt.ComponentOrientation;

/**
 * Button renderer based on the WCL HTMLButtonRenderer, used to render
 * table column buttons with customised CSS classes and images.
 * 
 *  
 */
public class PDMButtonRenderer extends HTMLButtonRenderer
{
    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
        "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use" +
        ", duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


    private static final String identifier = "TBLE ";
    /** The class name for a disabled theme state. */
    private static final String DISABLED_POSTFIX = "Disabled";

    /**
     * Default Constructor.
     *  
     */
    public PDMButtonRenderer()
    {
        super();
    }

    // --//Method//-------------------------------------------------------------
    /**
     * We override the render method to manipulate the CSS class names. 
     * If the component being rendered is not a WButton, a RendererException
     * is thrown.
     * @param rc
     *            The rendering context in which to render this component.
     * @param renderObject
     *            The component to render.
     * @return The rendered component.
     * @exception RendererException
     */
    public IOutput render(RenderingContext rc, Object renderObject) throws RendererException
    {
        // out is assigned only in the WButton branch. Every other object throws before reaching
        // the return.
        IOutput out = null;

        // Check to be sure the component is a WButton
        if (renderObject instanceof WButton)
        {

            // setup variables
            WButton button = (WButton) renderObject;
            HTMLDocumentFragmentWrapper doc = rc.getDocumentFactory()
                .createHTMLDocumentFragmentWrapper();
            // The buffers are created before any appendToContentBuffer or appendToHeadBuffer call
            // below.
            doc.createBuffers();
            String imageURL = button.getAttribute("imageURL");
            String imageAltText = button.getAttribute("imageAltText");
            String text = "";            

            // trim button text
            if (button.getText() != null)
                text = button.getText().trim();

            // render form data if button is not in a form tag and has a listener
            if (button.hasListeners() && !button.isInForm())
            {
                // A button with listeners that sits outside any form gets its own POST form. Its
                // action is the button's encoded form URL, so a click submits there. The closing
                // tag below uses the same condition.
                doc.appendToContentBuffer("<form method=\"post\" style=\"margin:0px\"");
                doc.appendToContentBuffer(" action=\""
                    + rc.encodeURL(button.getFormURL(rc.getTriggerFactory())) + "\"");
                doc.appendToContentBuffer(">");
            }
            else if (isNetscapeFour(rc) && !button.isInForm())
            {
                // Netscape 4 gets a bare POST form around buttons not already in a form. The
                // closing tag below covers this case too.
                doc.appendToContentBuffer("<form method=\"post\">");
            }

            // put in <button> tag
            doc.appendToContentBuffer("<button ");
            // Everything appended from here until the ">" below is written inside the opening
            // <button tag, so it must be attribute text.
            renderInputComponent(rc, button, doc);
        
            // render children
            renderChildren(rc, button, doc);

            // set attributes and theme specific
            setAttributes(rc, button, doc);
            doc.appendToContentBuffer(renderDirection(rc, button));
            // The class comes from the overridden renderCssStyles, which ignores the "wclButton"
            // descriptor.
            doc.appendToContentBuffer(this.renderCssStyles(rc, button, "wclButton"));
            // The value is the trimmed button text, or "" when the button has none.
            doc.appendToContentBuffer(" value=\"" + text + "\"");

            // Add style
            doc.appendToContentBuffer(" style=\"cursor: pointer;overflow: hidden;\"");

            // add type
            if (null == button.getAttribute("type"))
            {
                // A type is written only when the component has no "type" attribute of its own.
                // Reset takes precedence over submit.
                if (button.isReset())
                {
                    doc.appendToContentBuffer(" type=\"reset\"");
                }
                else if (button.isSubmit())
                {
                    doc.appendToContentBuffer(" type=\"submit\"");
                }
                else
                {
                    doc.appendToContentBuffer(" type=\"button\"");
                    // A plain button gets an onClick only when it has both a form name and an
                    // onClick script.
                    if (button.getFormName() != null && button.getOnClick() != null)
                    {
                        String str = button.getOnClick();
                        // A script ending in form.submit(), with or without the semicolon and
                        // ignoring surrounding whitespace, is prefixed with setWFormAction. The
                        // hidden field is then set before the script submits the form.
                        if (str.trim().endsWith("form.submit()") || str.trim().endsWith("form.submit();"))
                            {
                            // if we use form.submit(), we have to inject a hidden field, need to
                                // do a full submit, so include the JS that sets the hidden field
                                String js = getJavaScriptText();
                                // The helper script goes into the head only when getJavaScriptText
                                // returns non-empty text.
                                if (js != null && js.length() > 0)
                                {
                                    doc.appendToHeadBuffer("<script language=\"javascript\">");
                                    doc.appendToHeadBuffer(js);
                                    doc.appendToHeadBuffer("</script>");
                                }
                                doc.appendToContentBuffer(" onClick=\"setWFormAction('" + button.getName()
                                    + "','" + rc.encodeName(button.getFormName()) + "','" + rc.encodeName("wclhidden")
                                    + "');" + str + "\"");
                            }
                            else
                            {
                            doc.appendToContentBuffer(" onClick=\"" + str + "\"");
                        }
                    }
                }
            }

            doc.appendToContentBuffer(">");
      
            // If we use images, we need to put that in the button. The image
            // tag is built as a string.
            StringBuffer imageBuffer = new StringBuffer();
            // If we don't have a imageAltText, then we set this to an empty string.
            if (imageAltText == null)
                imageAltText = "";
                
            // If we have an imageURL, we use it, otherwise, we create a blank image tag.
            if (imageURL !=null)
                imageBuffer.append(createSimpleImageTag(rc, doc, imageURL, imageAltText));
            else
                imageBuffer.append(createBlankImageTag(rc, doc));

            // Right-to-left buttons put the text before the image, and all others put the image
            // first. text is never null here, so the text block always runs. An empty text yields
            // "&nbsp;&nbsp;".
            if (button.getComponentOrientation() == ComponentOrientation.RIGHT_TO_LEFT )
            {
                // If we have text, then we add it, otherwise we don;t add any.
                if (null != text)
                {
                    doc.appendToContentBuffer("&nbsp;" + text + "&nbsp;");
                }
                // Now, append the image to the button.
                doc.appendToContentBuffer(imageBuffer.toString());
            
            }
            else
            {
                // Now, append the image to the button.
                doc.appendToContentBuffer(imageBuffer.toString());
                // Optionally, add the text
                // If we have text, then we add it, otherwise we don;t add any.
                if (null != text)
                {
                    doc.appendToContentBuffer("&nbsp;" + text + "&nbsp;");
                }

            
            }
            
            // add the close button tag
            doc.appendToContentBuffer("</button>");
            
            // close the form tag
            if ((button.hasListeners() && !button.isInForm()) || (isNetscapeFour(rc) && !button.isInForm()))
            {
                // This uses the same two conditions that opened a form above, so a form tag is
                // closed only when one was opened.
                doc.appendToContentBuffer("</form>");
            }

            // create output wrapper
            out = doc.createOutput(rc);
        }
        else
        {
            // Only WButton objects can be rendered. Anything else, null included, fails here.
            throw new RendererException("HTMLButtonRenderer: render(): Render object is not a WButton.");
        }

        return out;
    }

    // --//Method//-------------------------------------------------------------
    /**
     * Overridden WCL method which allows us to manipulate the CSS class names
     * before rendering content to the browser.
     * 
     * @param rc
     *            The current Rendering Context.
     * @param comp
     *            The current component being rendered.
     * @param descriptorID
     *            The descriptor that will be affected, could be Default or any
     *            theme setting.
     *  
     */
    protected String renderCssStyles(RenderingContext rc, WComponent comp, String descriptorID)
    {
        // We have a Button declaration and we need to use the appropriate CSS
        // classes for
        // image or symbol. If this is disabled, append that postfix to the name
        // of the class.
        String className = null;
        // comp is cast to WButton, so this override must only receive buttons. A "type" of "image"
        // gets the paging table header class. Any other type, null included, gets the dialog icon
        // background class.
        if ("image".equals(((WButton) comp).getAttribute("type")))
        {
            className = "wpsPagingTableHeaderIcon";
        }
        else
        {
            className = "lwpDialogIconBackground";
        }
        
        // Disabled buttons get the postfix, for example "wpsPagingTableHeaderIcon" becomes
        // "wpsPagingTableHeaderIconDisabled".
        if (comp.isEnabled() == false)
            className = className + DISABLED_POSTFIX;

        return " class=\"" + className + "\"";
    }

    /**
     * We want to create our own method to create the image tag for our button.
     * Mostly, we want to keep the altText and title the same.
     * 
     * @param rc
     *            The current Rendering context.
     * @param doc
     *            The WCL document wrapper.
     * @param src
     *            The image source URL.
     * @param altText
     *            The alternate text for this image.
     * @return A string containing the <img> tag.
     */
    protected String createSimpleImageTag(RenderingContext rc, HTMLDocumentFragmentWrapper doc, String src, String altText)
        throws RendererException
    {
        String thisImg = null;
        StringBuffer buff = new StringBuffer();
        buff.append("<img border=\"0\" align=\"middle\" class=\"wpsDialogIcon\"");
        // alt and title always carry the same text. The caller passes "" when no alt text was set.
        buff.append(" alt=\"" + altText + "\"");
        buff.append(" title=\"" + altText + "\"");
        buff.append(" src=\"" + src + "\"");
        buff.append(">");
        thisImg = buff.toString();

        return thisImg;
    }

    /**
     * Create an <img> Tag with a 'clearPixel.gif' for it's source. this is
     * needed so that we can have the intended width on the button.
     * 
     * @param rc
     *            The rendering context.
     * @param doc
     *            The WCL document fragment wrapper.
     * @return The resulting String containing the <img> tag.
     */
    protected String createBlankImageTag(RenderingContext rc, HTMLDocumentFragmentWrapper doc) throws RendererException
    {
        String thisImg = null;
        StringBuffer buff = new StringBuffer();
        // The transparent pixel is resolved through the theme, so each theme can supply its own
        // copy.
        String src = PDMWclResourceLoader.getThemeResourceURL("clearPixel.gif", rc);
        // We need the spacing so that the text on the button (when we use it)
        // stays together.
        buff.append("<img border=\"0\" height=\"16px\" width=\"0\" align=\"middle\"");
        // The zero-width, 16px-high image adds no width to the button but holds the line height.
        // This keeps the button text together when no real image is set.
        buff.append(" src=\"" + src + "\"");
        buff.append(" alt=\"\"");
        buff.append(" title=\"\"");
        buff.append(">");
        thisImg = buff.toString();
        return thisImg;
    }

}
