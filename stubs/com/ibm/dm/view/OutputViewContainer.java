/*
 * Stand-in for the document manager content API (com.ibm.dm), outside code that is not to be had:
 * the result of a change: the error messages of the operation, none when it succeeded.
 */
package com.ibm.dm.view;

import java.util.ArrayList;
import java.util.List;

public class OutputViewContainer {
    private final ErrorView errorView = new ErrorView();

    public static class ErrorView {
        private final List message = new ArrayList();
        public List getMessage() { return message; }
    }
    public ErrorView getErrorView() { return errorView; }
}
