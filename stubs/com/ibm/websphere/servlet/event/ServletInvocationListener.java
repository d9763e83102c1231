/* Stand-in for the application server's servlet invocation listener (com.ibm.websphere.servlet.event.ServletInvocationListener). */
package com.ibm.websphere.servlet.event;

import java.util.EventListener;

public interface ServletInvocationListener extends EventListener {
    void onServletStartService(ServletInvocationEvent event);

    void onServletFinishService(ServletInvocationEvent event);
}
