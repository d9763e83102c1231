/*
 * Abstract page that keeps lists of registered data components and parts. updateData stores a new
 * editor context and refreshes every data component. updateControl refreshes every part and then
 * sets each container's enablement from its parts. getSelection exposes the context's selection
 * only when it is an AVEMFSelection.
 */
package com.ibm.etools.portaledit.internal.attrview.contributor;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVFolder;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.portaledit.internal.attrview.AVEMFSelection;

import java.util.ArrayList;

/**
 * abstract AVEMFPage implementation class.
 */
public abstract class AVEMFPage extends AVPage {
    protected AVEditorContextProvider editorContext;

    private ArrayList dataList = new ArrayList();

    private ArrayList partList = new ArrayList();

    private ArrayList containerList = new ArrayList();

    AVEMFPage(AVFolder folder, String name) {
        super(folder, name);
    }

    protected void addDataComponent(AVData data) {
        dataList.add(data);
    }

    protected void addPartComponent(AVPart part) {
        partList.add(part);
    }


    public void dispose() {
        dataList.clear();
        partList.clear();
        super.dispose();
    }

    public void updateControl() {
        // Update the Parts
        for (int i = 0; i < partList.size(); i++) {
            ((AVPart) partList.get(i)).updateContents();
        }
        // Update the Enablement of the container
        for (int i = 0; i < containerList.size(); i++) {
            AVContainer container = (AVContainer) containerList.get(i);
            boolean enable = false;
            // A container is enabled only if at least one enabled part has the container's control
            // as its parent. A container with no such part is disabled.
            for (int j = 0; j < partList.size(); j++) {
                AVPart part = (AVPart) partList.get(j);
                if (part.getParent() == container.getContainer() && part.isEnabled()) {
                    enable = true;
                    break;
                }
            }
            container.setEnabled(enable);
        }
    }

    public void updateData(AVEditorContextProvider editorContext) {
        //clean current data before use new inputs
        reset();
        this.editorContext = editorContext;
        // Update the Data Components
        for (int i = 0; i < dataList.size(); i++) {
            ((AVData) dataList.get(i)).updateContents();
        }
    }

    public AVEditorContextProvider getEditorContext() {
        return editorContext;
    }
    
    public void reset() {
        editorContext = null;
    }
    
    /**
     * Returns null when there is no context or when its selection is of any other type.
     */
    public AVSelection getSelection() {
        if (editorContext != null) {
            AVSelection selection = editorContext.getSelection();
            if (selection instanceof AVEMFSelection) {
                return selection;
            }
        }
        return null;
    }
}
