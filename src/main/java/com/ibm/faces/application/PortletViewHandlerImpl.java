/*
 * Wraps another ViewHandler and forwards every call to it, with two changes. Newly created views
 * come back wrapped in a UIPortletViewRoot, and restored views get their locale recalculated
 * rather than kept from the saved state.
 */
package com.ibm.faces.application;

import com.ibm.faces.component.portlet.UIPortletViewRoot;

import java.io.IOException;
import java.util.Locale;

import javax.faces.FacesException;
import javax.faces.application.ViewHandler;
import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;

public class PortletViewHandlerImpl extends ViewHandler {
    //
    // Instance data members
    //

    // The original viewHandler on which we wrap this one
    private ViewHandler oldViewHandler = null;

    //
    // Constructors and initializers    
    //

    public PortletViewHandlerImpl() {
        // null constructor, just leave oldViewHandler as null
    }

    /**
     * Once constructed, the passed handler does all the real work. An instance built with the
     * no-argument constructor has no delegate, so any method call on it throws
     * NullPointerException.
     */
    public PortletViewHandlerImpl(ViewHandler viewHandler) {
        oldViewHandler = viewHandler;
    }

    //
    // General Methods
    //

    public UIViewRoot createView(FacesContext context, String viewId) {
        UIViewRoot viewRoot = oldViewHandler.createView(context, viewId);
        // The delegate builds the view root first, and the portlet root is then constructed around
        // it.
        return new UIPortletViewRoot(viewRoot);
    }

    public Locale calculateLocale(FacesContext context) {
        return oldViewHandler.calculateLocale(context);
    }

    public String calculateRenderKitId(FacesContext context) {
        return oldViewHandler.calculateRenderKitId(context);
    }

    public String getActionURL(FacesContext context, String viewId) {
        return oldViewHandler.getActionURL(context, viewId);
    }

    public String getResourceURL(FacesContext context, String path) {
        return oldViewHandler.getResourceURL(context, path);
    }

    public void renderView(FacesContext context, UIViewRoot viewToRender)
        throws IOException, FacesException {
        oldViewHandler.renderView(context, viewToRender);
    }

    public UIViewRoot restoreView(FacesContext context, String viewId) {
        // A null result, meaning there is no saved view, is returned unchanged and gets no locale.
        UIViewRoot view = oldViewHandler.restoreView(context, viewId);

        if (view != null) {
            // Recalculate the locale on every restore instead of
            // relying on the restored state.
            Locale locale = calculateLocale(context);
            // The locale comes from this class's own calculateLocale, which delegates, so a
            // subclass overriding calculateLocale also changes the locale of restored views.
            view.setLocale(locale);
        }
        return view;
    }

    public void writeState(FacesContext context) throws IOException {
        oldViewHandler.writeState(context);
    }

}
