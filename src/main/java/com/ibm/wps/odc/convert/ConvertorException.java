package com.ibm.wps.odc.convert;

/**
 * A convertor could not convert a document (the document manager's preview turns it into a
 * document conversion error).
 */
public class ConvertorException extends Exception {

    private static final long serialVersionUID = 1L;

    public ConvertorException(String message, Throwable cause) {
        super(message, cause);
    }
}
