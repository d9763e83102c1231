package com.ibm.wps.engine.commands;

import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.wps.dynamicui.InternalDynamicUIManagerAccess;
import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.state.accessors.redirect.RedirectAccessorController;
import com.ibm.wps.state.accessors.redirect.RedirectAccessorFactory;
import com.ibm.wps.state.utils.StateHelper;

import java.util.Map;

/**
 * The engine action that a navigation link of type "launch" (NavigationUrlTag) writes for a page
 * whose metadata asks to be launched as a transient page: the page (<code>dynamicui.pageid</code>)
 * is launched into the extension node (<code>dynamicui.extensionnodeid</code>) by the dynamic UI
 * manager, and the launched page is selected; with <code>dynamicui.redirect</code> "true" it is
 * selected through a redirect.
 */
public class LaunchTransientPageCommand extends Command {

    public void execute(RunData aRunData) throws WpsException {
        try {
            Map params = getParameters(aRunData.getRequest());
            Identification ids = IdentificationMgr.getIdentification();
            ObjectID page = ids.deserialize(((String[]) params.get("dynamicui.pageid"))[0]);
            ObjectID extensionNode = ids.deserialize(((String[]) params.get("dynamicui.extensionnodeid"))[0]);
            String[] redirect = (String[]) params.get("dynamicui.redirect");
            ObjectID launched = InternalDynamicUIManagerAccess.getInternalDynamicUIManager().addPage(aRunData.getRequest(),
                    aRunData.getResponse(), page, extensionNode, null, null);
            StateHolderController state = StateHelper.getCurrentStateController(aRunData.getRequest());
            if (redirect != null && Boolean.valueOf(redirect[0]).booleanValue()) {
                RedirectAccessorController ctrl = StateHelper.getStateManager()
                        .getAccessorFactory(RedirectAccessorFactory.class).getRedirectController(state);
                ctrl.setRedirectSelection(launched);
                ctrl.dispose();
            } else {
                SelectionAccessorController ctrl = StateHelper.getStateManager()
                        .getAccessorFactory(SelectionAccessorFactory.class).getSelectionController(state);
                ctrl.setSelection(launched);
                ctrl.dispose();
            }
        } catch (Exception e) {
            throw new WpsException(EngineMessages.ERROR_PAGELAUNCHERSERVICE_0, null, e);
        }
    }
}
