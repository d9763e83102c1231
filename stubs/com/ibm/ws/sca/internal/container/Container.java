/* Stand-in for the application server's SCA container (com.ibm.ws.sca.internal.container.Container).
 * Outside the application server the container has no service integration bus configured. */
package com.ibm.ws.sca.internal.container;

public class Container {
    public static final Container INSTANCE = new Container();

    /** The container's view of its system bus. */
    public interface Bus {
        String getSIBusName();
    }

    private final Bus bus = new Bus() {
        public String getSIBusName() {
            return null;
        }
    };

    public Bus getBus() {
        return bus;
    }
}
