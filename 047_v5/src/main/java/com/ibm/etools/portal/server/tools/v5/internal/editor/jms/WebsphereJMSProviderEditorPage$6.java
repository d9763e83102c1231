/*
 * Copies the queue-name dialog's text field into its name value on every text change and re-runs
 * the dialog's validation, so the stored name and the validation state follow the text box.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor.jms;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class WebsphereJMSProviderEditorPage$6 implements ModifyListener {
    private final WebsphereJMSProviderEditorPage$1QueueNameDialog dialog;

    WebsphereJMSProviderEditorPage$6(WebsphereJMSProviderEditorPage$1QueueNameDialog queueNameDialog) {
        dialog = queueNameDialog;
    }

    public void modifyText(ModifyEvent modifyevent) {
        dialog.name = dialog.nameField.getText();
        dialog.validateFields();
    }
}
