package com.ibm.wps.psw.renderers;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.renderers.form.html.HTMLButtonRenderer;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.w3c.dom.html.HTMLElement;
import org.w3c.dom.html.HTMLFormElement;
import org.w3c.dom.html.HTMLInputElement;
import org.w3c.dom.html.HTMLScriptElement;

public class WpsButtonRenderer extends HTMLButtonRenderer
{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static Logger logger = LogManager.getLogManager().getLogger(
        WpsButtonRenderer.class);
    private static final String className = "WpsButtonRenderer:";
    private static final String identifier = "TBLE ";
        
    public WpsButtonRenderer()
    {
        super();
    }

    /**
     * render method override.
     */
    public IOutput render(RenderingContext rc, Object renderObject) throws RendererException
    {
		IOutput out = null;
        if (renderObject instanceof WButton)
        {
            WButton button = (WButton) renderObject;

            // create a document fragment to accumulate our button in
            HTMLDocumentFragmentWrapper doc = rc.getDocumentFactory().createHTMLDocumentFragmentWrapper();

            // get an input element so we can tie up pieces of the button to it
            HTMLInputElement inputElement =  doc.createINPUTElement();

            // This form is used only in the Netscape 4 branch; the listener branch creates its own
            // form.
            HTMLFormElement form = doc.createFORMElement();

            if(button.getText() != null)
                inputElement.setValue(button.getText());

            // try to hook up stuff like enabled and readonly                
            renderInputComponent(rc, button, inputElement);

            // render children to hook up things like converters and validators
            renderChildren(rc, button, doc);

            // apply all attributes to the element
            setAttributes(rc, button, inputElement);

            // apply the direction to the element
            renderDirection(rc, button, inputElement);

            // This class's renderCssStyles ignores this ID and picks the class from the type
            // attribute.
            String styleID = "b1";

            // apply style descriptors
            renderCssStyles(rc, button, inputElement, styleID);

            // An explicit "type" attribute skips this whole block, including the onClick wiring
            // below.
            if (button.getAttribute("type") == null)
            {
                if (button.isReset())
                {
                    inputElement.setAttribute("type", "reset");
                }
                else if (button.isSubmit())
                {
                    inputElement.setAttribute("type", "submit");
                }
                else //it is a button
                {
                    inputElement.setAttribute("type", "button");
                    // The onClick is copied only when a form name is set; otherwise the button
                    // gets no onClick here.
                    if (button.getFormName() != null)
                    {
                        if (null != button.getOnClick())
                        {
                            String str = button.getOnClick();
                            // an onClick that submits the form first sets the form action
                            if (str.trim().endsWith("form.submit()") || str.trim().endsWith("form.submit();"))
                            {
                                String js = getJavaScriptText();
                                // The script is added only when the text is non-empty, but the
                                // onClick below calls setWFormAction either way.
                                if(js != null && js.length() > 0)
                                {
                                    HTMLScriptElement scriptElement = doc.createSCRIPTElement();
                                    scriptElement.setLang("javascript");
                                    scriptElement.setText(js);
            
                                    //Add the scriptElement to the document head
                                    doc.appendToHeadFragment(scriptElement);
                                    doc.makeElementReusable(scriptElement, "WFormScript");
                                }    
                                // For name "ok" and onClick "this.form.submit()", this gives
                                // setWFormAction("ok","<encoded form name>","<encoded
                                // wclhidden>");this.form.submit(). The button name is not encoded.
                                inputElement.setAttribute("onClick", "setWFormAction(\"" + button.getName() + "\"" + "," + "\"" + rc.encodeName(button.getFormName()) + "\"" + "," + "\"" + rc.encodeName("wclhidden") + "\"" + ");" + str);
                            }
                            else
                            {
                                inputElement.setAttribute("onClick", str);
                            }
                        }
                    }
                }
            }               

            // if the button contains listeners or we are being rendered as a netscape 4.0 or less browser 
            // then we will add ourself to a form
            if (button.hasListeners() && !button.isInForm())
            {
                form = doc.createFORMElement();
                form.setMethod("POST");

                // keep the form margin at zero
                form.setAttribute("style", "margin:0px");

                // The action comes from the button's trigger URL, so listeners are reached through
                // a POST to that URL.
                form.setAction(rc.encodeURL(button.getFormURL(rc.getTriggerFactory())));

                // now add the input element to the form and append resulting form tag to
                // our document fragment
                form.appendChild(inputElement);
                doc.appendToContentFragment( form);

                // the button submits the form it is placed in
                inputElement.setAttribute("type", "submit");                    
            }

            // Netscape 4 needs the button enclosed inside a FORM
            else if (isNetscapeFour(rc) && !button.isInForm() )
            {
                // append the input element to the form, then add the form to the document fragment
                form.appendChild(inputElement);
                form.setMethod("POST");
                    doc.appendToContentFragment( form);
            } 
            else
            {
                // simply add the inputElement to the document fragment since browsers other than Netscape 4.0
                // and we are not contained within any listeners nor are we contained in a form
                doc.appendToContentFragment( inputElement);
            }

            // get the I/O output
            out = doc.createOutput(rc);

        } // end if
        else
            throw new RendererException("HTMLButtonRenderer: render(): Render object is not a WButton.");
        return out;
    }
    
    
    protected void renderCssStyles(
        RenderingContext rc,
        WComponent comp,
        HTMLElement tag,
        String descriptorID)
    {
        logString("renderCssStyles");
    	// comp must be a WButton. Type "image" gets wpsPagingTableHeaderIcon and any other type
    	// gets wpsButtonText, and descriptorID is ignored.
    	if ("image".equals(((WButton)comp).getAttribute("type")))
    		tag.setClassName("wpsPagingTableHeaderIcon");
    	else
    		tag.setClassName("wpsButtonText");
    }    

    
    private void logString(String s) {
    	// Writes only when level 111 is enabled; the identifier and class name are put in front of
    	// the message.
    	if (logger != null && logger.isLogging(111))
    		 logger.text(111, identifier, identifier + className + s);
    }
}
