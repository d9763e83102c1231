// Stand-in for the transcoding server's transcoding service (com.ibm.transform.wps.TranscodingService).
// The transcoding server (its annotation engine, URL rewriting and device transcoders) is a whole
// product that is not to be had: this plain stand-in hands the content back as it was given.
package com.ibm.transform.wps;

public class TranscodingService {
    public Object transcode(TranscodingServiceParameter parameter) {
        return parameter.getContentAsInputStream();
    }
}
