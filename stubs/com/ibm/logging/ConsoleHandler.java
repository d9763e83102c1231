/* Stand-in for the logging toolkit used by the application server (com.ibm.logging.ConsoleHandler): writes to standard output. */
package com.ibm.logging;

import java.io.PrintWriter;

public class ConsoleHandler extends Handler {
    public ConsoleHandler() {
    }

    public ConsoleHandler(String name, String description) {
        super(name, description);
    }

    public void openDevice() {
        pWriter = new PrintWriter(System.out, true);
        deviceOpen = true;
    }

    public void closeDevice() {
        pWriter.flush();
        deviceOpen = false;
    }
}
