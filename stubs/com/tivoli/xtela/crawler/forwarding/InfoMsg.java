// Stand-in for the web crawler's InfoMsg (com.tivoli.xtela.crawler.forwarding.InfoMsg): a text message of
// a crawler module; the stand-in crawler sends none.
package com.tivoli.xtela.crawler.forwarding;

public class InfoMsg {
}
