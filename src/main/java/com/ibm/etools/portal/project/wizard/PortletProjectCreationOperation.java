/*
 * Builds portlet project creation as a composite operation. The PortletCreationOperation base
 * receives the data model, and a web project creation step that uses the same model is then
 * appended to it.
 */
package com.ibm.etools.portal.project.wizard;

import com.ibm.iwt.webproject.operations.WebProjectCreationOperation;

public class PortletProjectCreationOperation extends PortletCreationOperation {

    public PortletProjectCreationOperation(PortletProjectCreationDataModel model) {
        super(model);
        WebProjectCreationOperation projectCreationOperation = new PrivateWebProjectCreationOperation(
                this, model);
        append(projectCreationOperation);
    }

    /**
     * Web project creation operation that keeps a reference to the owning
     * operation
     */
    private static class PrivateWebProjectCreationOperation extends WebProjectCreationOperation {

        @SuppressWarnings("unused")
        private final PortletProjectCreationOperation operation;

        public PrivateWebProjectCreationOperation(PortletProjectCreationOperation operation,
                PortletProjectCreationDataModel model) {
            super(model);
            this.operation = operation;
        }

    }
}
