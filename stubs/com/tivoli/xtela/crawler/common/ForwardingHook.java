// Stand-in for the web crawler's forwarding hook (com.tivoli.xtela.crawler.common.ForwardingHook):
// where the crawler's parts send their messages and results.
package com.tivoli.xtela.crawler.common;

import com.tivoli.xtela.crawler.common.models.ConstraintViolation;
import com.tivoli.xtela.crawler.common.models.CrawlResult;

public interface ForwardingHook {
    void infoHook(String module, String data);

    void debugHook(String module, String data);

    void debugHook(String module, Throwable data);

    void dataHook(CrawlResult result);

    void dataHook(ConstraintViolation violation);

    void traceHook(String module, String data);
}
