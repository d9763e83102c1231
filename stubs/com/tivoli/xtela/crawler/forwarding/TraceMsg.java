// Stand-in for the web crawler's TraceMsg (com.tivoli.xtela.crawler.forwarding.TraceMsg): a text message of
// a crawler module; the stand-in crawler sends none.
package com.tivoli.xtela.crawler.forwarding;

public class TraceMsg {
}
