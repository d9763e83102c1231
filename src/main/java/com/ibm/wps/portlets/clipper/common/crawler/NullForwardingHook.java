/*
 * Gives PageFilter a ForwardingHook to hand to the relative resolver and page handler, so their
 * info, debug, data and trace calls have somewhere to go while having no effect.
 */
package com.ibm.wps.portlets.clipper.common.crawler;

import com.tivoli.xtela.crawler.common.ForwardingHook;
import com.tivoli.xtela.crawler.common.models.ConstraintViolation;
import com.tivoli.xtela.crawler.common.models.CrawlResult;

/**
 * ForwardingHook that discards everything it receives.
 */
public class NullForwardingHook implements ForwardingHook {

    public void infoHook(String module, String data) {
    }
    public void debugHook(String module, String data) {
    }
    public void debugHook(String module, Throwable data) {
    }
    public void dataHook(CrawlResult result) {
    }
    public void dataHook(ConstraintViolation violation) {
    }
    public void traceHook(String module, String data) {
    } 
}
