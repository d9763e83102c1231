// Stand-in for the web crawler's DebugMsg (com.tivoli.xtela.crawler.forwarding.DebugMsg): a text message of
// a crawler module; the stand-in crawler sends none.
package com.tivoli.xtela.crawler.forwarding;

public class DebugMsg {
}
