/* Stand-in for the application server's configuration model: the state management of a component
 * (com.ibm.websphere.models.config.process.StateManageable): only the members the project calls. */
package com.ibm.websphere.models.config.process;

public class StateManageable {
    private ExecutionState initialState;

    public ExecutionState getInitialState() {
        return initialState;
    }

    public void setInitialState(ExecutionState initialState) {
        this.initialState = initialState;
    }
}
