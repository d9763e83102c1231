/*
 * Property page for a window element with deletable, ordinal and skin fields. create() builds the
 * three pairs in one composite, registers them and aligns their widths, and dispose() releases
 * them. fireValueChange writes deletable data to the "deletable" parameter and skin data to
 * "skinref", one SetParameterCommand each. Ordinal changes, and any other data, produce no command
 * on this page.
 */
package com.ibm.etools.portaledit.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.portaledit.internal.attrview.data.AVEMFData;
import com.ibm.etools.portaledit.internal.attrview.data.DeletableData;
import com.ibm.etools.portaledit.internal.attrview.data.SkinData;
import com.ibm.etools.portaledit.internal.attrview.pairs.DeletablePair;
import com.ibm.etools.portaledit.internal.attrview.pairs.OrdinalPair;
import com.ibm.etools.portaledit.internal.attrview.pairs.PortalPair;
import com.ibm.etools.portaledit.internal.attrview.pairs.SkinPair;
import com.ibm.etools.portaledit.internal.model.commands.SetParameterCommand;

import org.eclipse.swt.widgets.Composite;

public class WindowPage extends PortalPage {

    private AVSeparatedContainer myContainer;

    private PortalPair skinPair;

    private PortalPair deletablePair;

    private PortalPair ordinalPair;

    public WindowPage() {
        super(Messages.getString("_UI_WindowPage.0"));  //$NON-NLS-1$
    }

    protected void create() {
        myContainer = new AVSeparatedContainer(this, getPageContainer(), Messages.getString("_UI_WindowPage.1"), true);  //$NON-NLS-1$
        Composite composite = createComposite(myContainer.getContainer(), 1, true);

        // Pairs are built on the composite in the order they appear: deletable, ordinal, skin.
        deletablePair = new DeletablePair(this, composite, Messages.getString("_UI_WindowPage.8"));  //$NON-NLS-1$
        ordinalPair = new OrdinalPair(this, composite, Messages.getString("_UI_WindowPage.5"));  //$NON-NLS-1$
        skinPair = new SkinPair(this, composite, Messages.getString("_UI_WindowPage.6"));  //$NON-NLS-1$

        addPairComponent(deletablePair);
        addPairComponent(ordinalPair);
        addPairComponent(skinPair);
        // Gives the three pairs one common width so their labels line up.
        alignWidth(new PortalPair[] { deletablePair, ordinalPair, skinPair });
    }

    public void dispose() {
        // The base page is disposed first, then the container and each pair; every field is
        // cleared afterwards.
        super.dispose();
        dispose(myContainer);
        myContainer = null;
        dispose(deletablePair);
        deletablePair = null;
        dispose(ordinalPair);
        ordinalPair = null;
        dispose(skinPair);
        skinPair = null;
    }

    public void fireValueChange(AVData data) {
        // cmd stays null for data that is not AVEMFData or is neither DeletableData nor SkinData,
        // and then nothing is launched.
        SetParameterCommand cmd = null;
        if (data instanceof AVEMFData) {
            AVEMFData avEMFData = (AVEMFData) data;
            if (avEMFData instanceof DeletableData) {
                cmd = new SetParameterCommand(avEMFData.getEditingDomain(), avEMFData.getOwner(), "deletable", data.getValue());  //$NON-NLS-1$
            }
            else if (avEMFData instanceof SkinData) {
                // The skin value is stored under "skinref", not under a parameter named after the
                // pair.
                cmd = new SetParameterCommand(avEMFData.getEditingDomain(), avEMFData.getOwner(), "skinref", data.getValue());  //$NON-NLS-1$
            }
        }
        if (cmd != null) {
            launchCommand(cmd);
        }
    }

}
