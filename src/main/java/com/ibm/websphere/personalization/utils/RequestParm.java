package com.ibm.websphere.personalization.utils;

/**
 * A request parameter's content as the bean updates of SpectUtility take it: the text of a form
 * field, or the bytes of an uploaded file.
 */
public class RequestParm {

    private final Object content;

    public RequestParm(Object content) {
        this.content = content;
    }

    public Object getContent() {
        return content;
    }
}
