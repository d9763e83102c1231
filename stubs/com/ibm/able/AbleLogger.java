/* Stand-in for the Able agent toolkit (com.ibm.able, a rule engine with its ARL rule language; not
 * served), which the dependency checker (com.ibm.wps.depcheck) runs its Prolog rules on. A plain
 * stand-in: it holds terms, facts and rule blocks, but has no ARL parser and no inference: parsing
 * refuses with AbleParException and a goal finds no solution. */
package com.ibm.able;

import com.ibm.logging.Handler;

import java.util.ArrayList;
import java.util.List;

public class AbleLogger {
    private final List<Handler> handlers = new ArrayList<Handler>();

    public void addHandler(Handler handler, long level) {
        handlers.add(handler);
    }

    public void text(long level, String text) {
        text(level, null, null, text);
    }

    public void text(long level, String className, String methodName, String text) {
    }
}
