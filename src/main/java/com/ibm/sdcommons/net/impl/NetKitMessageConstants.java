/*
 * Declares string keys for the net package's failure messages, one constant per key, grouped only
 * by name prefix. Each value has the form surf.<area>.<event>, where area is tcp, http,
 * http.codings, parser, internal or impl, and the event is the rest of the constant name in lower
 * case with hyphens. Because the values are compile-time constants, Java copies them into each
 * class that uses them. Changing a key's text therefore means recompiling those classes as well.
 */
package com.ibm.sdcommons.net.impl;

/**
 * Interface fields are implicitly public, static and final, so the modifiers below add nothing,
 * and an implementing class can use the names without qualification.
 */
public interface NetKitMessageConstants
{
    /**
     * This is one of five chunk-info parse keys, numbered 1 to 5. The others are scattered below,
     * because the declarations follow neither name nor number order. A new variant needs a number
     * not yet used in its group.
     */
    public static final String SURF_HTTP_CODINGS_PARSE_CHUNK_INFO_FAILED_5     = "surf.http.codings.parse-chunk-info-failed-5";
    /**
     * Output-stream and input-stream keys come in pairs, _1 and _2, and each pair is split across
     * the list.
     */
    public static final String SURF_TCP_GET_OUTPUT_STREAM_FAILED_1             = "surf.tcp.get-output-stream-failed-1";
    /**
     * Read-chunk keys run from 1 to 3. Like the other http.codings keys, they carry an extra
     * dotted level, so a prefix test on "surf.http." also matches them, while "surf.http.codings."
     * matches only them.
     */
    public static final String SURF_HTTP_CODINGS_READ_CHUNK_FAILED_2           = "surf.http.codings.read-chunk-failed-2";
    /**
     * Connection parsing has only a _1 key.
     */
    public static final String SURF_HTTP_PARSE_CONNECTION_FAILED_1             = "surf.http.parse-connection-failed-1";
    /**
     * Header parse keys run from 1 to 4; this one is number 3.
     */
    public static final String SURF_HTTP_PARSE_HEADER_FAILED_3                 = "surf.http.parse-header-failed-3";
    /**
     * Version keys and status-line keys each run from 1 to 6. They are interleaved with
     * request-line keys, which run from 1 to 7.
     */
    public static final String SURF_HTTP_PARSE_VERSION_FAILED_4                = "surf.http.parse-version-failed-4";
    public static final String SURF_HTTP_CODINGS_PARSE_TRAILERS_FAILED_2       = "surf.http.codings.parse-trailers-failed-2";
    /**
     * This is the only key in the impl area, and it has no numeric suffix.
     */
    public static final String SURF_IMPL_UNSUPPORTED_FEATURE                   = "surf.impl.unsupported-feature";
    public static final String SURF_HTTP_PARSE_STATUS_LINE_FAILED_4            = "surf.http.parse-status-line-failed-4";
    public static final String SURF_HTTP_PARSE_PARAMETER_FAILED_1              = "surf.http.parse-parameter-failed-1";
    /**
     * The internal area has three keys, none with a numeric suffix.
     */
    public static final String SURF_INTERNAL_INVALID_HTTP_RESOURCE             = "surf.internal.invalid-http-resource";
    public static final String SURF_HTTP_CODINGS_DECODE_CHUNKED_FAILED_2       = "surf.http.codings.decode-chunked-failed-2";
    public static final String SURF_TCP_GET_INPUT_STREAM_FAILED_1              = "surf.tcp.get-input-stream-failed-1";
    public static final String SURF_HTTP_PARSE_CONTENT_TYPE_FAILED_3           = "surf.http.parse-content-type-failed-3";
    public static final String SURF_HTTP_PARSE_REQUEST_LINE_FAILED_2           = "surf.http.parse-request-line-failed-2";
    public static final String SURF_HTTP_CODINGS_PARSE_CHUNK_INFO_FAILED_2     = "surf.http.codings.parse-chunk-info-failed-2";
    /**
     * Endpoint-creation keys run from 1 to 3.
     */
    public static final String SURF_TCP_CREATE_ENDPOINT_FAILED_3               = "surf.tcp.create-endpoint-failed-3";
    /**
     * Socket-timeout keys are numbered 1 and 2.
     */
    public static final String SURF_TCP_SET_SO_TIMEOUT_FAILED_1                = "surf.tcp.set-so-timeout-failed-1";
    /**
     * Base-URI keys run from 1 to 4. The parser area also holds the leading-slash, trailing-chars,
     * missing scheme-specific-part and escape-sequence keys.
     */
    public static final String SURF_PARSER_INVALID_BASE_URI_4                  = "surf.parser.invalid-base-uri-4";
    public static final String SURF_TCP_DESTROY_ENDPOINT_FAILED_1              = "surf.tcp.destroy-endpoint-failed-1";
    public static final String SURF_HTTP_PARSE_REQUEST_LINE_FAILED_6           = "surf.http.parse-request-line-failed-6";
    public static final String SURF_TCP_GET_OUTPUT_STREAM_FAILED_2             = "surf.tcp.get-output-stream-failed-2";
    /**
     * The digits of ISO8859_1 stay in the value as "iso8859-1", so the underscore-to-hyphen
     * mapping applies inside a word too.
     */
    public static final String SURF_INTERNAL_UNSUPPORTED_ISO8859_1_ENCODING    = "surf.internal.unsupported-iso8859-1-encoding";
    /**
     * Line-read keys are numbered 1 and 2.
     */
    public static final String SURF_TCP_READLN_FAILED_1                        = "surf.tcp.readln-failed-1";
    public static final String SURF_HTTP_CODINGS_READ_CHUNK_FAILED_3           = "surf.http.codings.read-chunk-failed-3";
    /**
     * Message-body read keys are numbered 1 and 2.
     */
    public static final String SURF_HTTP_READ_MESSAGE_BODY_FAILED_1            = "surf.http.read-message-body-failed-1";
    public static final String SURF_HTTP_PARSE_VERSION_FAILED_1                = "surf.http.parse-version-failed-1";
    public static final String SURF_HTTP_PARSE_STATUS_LINE_FAILED_1            = "surf.http.parse-status-line-failed-1";
    public static final String SURF_HTTP_PARSE_HEADER_FAILED_4                 = "surf.http.parse-header-failed-4";
    public static final String SURF_HTTP_PARSE_VERSION_FAILED_5                = "surf.http.parse-version-failed-5";
    public static final String SURF_HTTP_PARSE_STATUS_LINE_FAILED_5            = "surf.http.parse-status-line-failed-5";
    /**
     * Parameter parse keys run from 1 to 3.
     */
    public static final String SURF_HTTP_PARSE_PARAMETER_FAILED_2              = "surf.http.parse-parameter-failed-2";
    public static final String SURF_PARSER_INVALID_BASE_URI_1                  = "surf.parser.invalid-base-uri-1";
    public static final String SURF_TCP_GET_INPUT_STREAM_FAILED_2              = "surf.tcp.get-input-stream-failed-2";
    /**
     * Content-type parse keys run from 1 to 4.
     */
    public static final String SURF_HTTP_PARSE_CONTENT_TYPE_FAILED_4           = "surf.http.parse-content-type-failed-4";
    public static final String SURF_HTTP_PARSE_REQUEST_LINE_FAILED_3           = "surf.http.parse-request-line-failed-3";
    public static final String SURF_HTTP_CODINGS_PARSE_CHUNK_INFO_FAILED_3     = "surf.http.codings.parse-chunk-info-failed-3";
    public static final String SURF_TCP_SET_SO_TIMEOUT_FAILED_2                = "surf.tcp.set-so-timeout-failed-2";
    /**
     * The value keeps the words "parse-valid-number" exactly as the name spells them.
     */
    public static final String SURF_INTERNAL_PARSE_VALID_NUMBER_FAILED         = "surf.internal.parse-valid-number-failed";
    public static final String SURF_HTTP_PARSE_REQUEST_LINE_FAILED_7           = "surf.http.parse-request-line-failed-7";
    public static final String SURF_PARSER_UNEXPECTED_LEADING_SLASH            = "surf.parser.unexpected-leading-slash";
    public static final String SURF_TCP_READLN_FAILED_2                        = "surf.tcp.readln-failed-2";
    /**
     * Transfer encoding appears under two areas: here as an unnumbered http.codings key, and
     * further down as an http parse key numbered 1. These are separate keys with different values.
     */
    public static final String SURF_HTTP_CODINGS_UNSUPPORTED_TRANSFER_ENCODING = "surf.http.codings.unsupported-transfer-encoding";
    public static final String SURF_PARSER_UNEXPECTED_TRAILING_CHARS           = "surf.parser.unexpected-trailing-chars";
    public static final String SURF_HTTP_READ_MESSAGE_BODY_FAILED_2            = "surf.http.read-message-body-failed-2";
    public static final String SURF_HTTP_PARSE_HEADER_FAILED_1                 = "surf.http.parse-header-failed-1";
    public static final String SURF_HTTP_PARSE_VERSION_FAILED_2                = "surf.http.parse-version-failed-2";
    public static final String SURF_HTTP_PARSE_STATUS_LINE_FAILED_2            = "surf.http.parse-status-line-failed-2";
    /**
     * Send-request carries suffix 1 although there is no _2, so a suffix alone does not mean
     * siblings exist. Send-response, destroy-endpoint and transfer-encoding parsing follow the
     * same pattern.
     */
    public static final String SURF_HTTP_SEND_REQUEST_FAILED_1                 = "surf.http.send-request-failed-1";
    public static final String SURF_HTTP_PARSE_VERSION_FAILED_6                = "surf.http.parse-version-failed-6";
    public static final String SURF_PARSER_MISSING_SCHEME_SPECIFIC_PART        = "surf.parser.missing-scheme-specific-part";
    public static final String SURF_HTTP_PARSE_STATUS_LINE_FAILED_6            = "surf.http.parse-status-line-failed-6";
    public static final String SURF_HTTP_PARSE_PARAMETER_FAILED_3              = "surf.http.parse-parameter-failed-3";
    public static final String SURF_HTTP_PARSE_CONTENT_TYPE_FAILED_1           = "surf.http.parse-content-type-failed-1";
    public static final String SURF_TCP_CREATE_ENDPOINT_FAILED_1               = "surf.tcp.create-endpoint-failed-1";
    public static final String SURF_PARSER_INVALID_BASE_URI_2                  = "surf.parser.invalid-base-uri-2";
    public static final String SURF_HTTP_PARSE_REQUEST_LINE_FAILED_4           = "surf.http.parse-request-line-failed-4";
    public static final String SURF_HTTP_CODINGS_PARSE_CHUNK_INFO_FAILED_4     = "surf.http.codings.parse-chunk-info-failed-4";
    /**
     * Send-data and receive-data are the only tcp keys without a numeric suffix.
     */
    public static final String SURF_TCP_SEND_DATA_FAILED                       = "surf.tcp.send-data-failed";
    public static final String SURF_HTTP_CODINGS_READ_CHUNK_FAILED_1           = "surf.http.codings.read-chunk-failed-1";
    public static final String SURF_TCP_RECEIVE_DATA_FAILED                    = "surf.tcp.receive-data-failed";
    public static final String SURF_HTTP_PARSE_HEADER_FAILED_2                 = "surf.http.parse-header-failed-2";
    public static final String SURF_HTTP_PARSE_VERSION_FAILED_3                = "surf.http.parse-version-failed-3";
    /**
     * Trailer parse keys and chunked-decoding keys each come as a pair, numbered 1 and 2.
     */
    public static final String SURF_HTTP_CODINGS_PARSE_TRAILERS_FAILED_1       = "surf.http.codings.parse-trailers-failed-1";
    public static final String SURF_PARSER_INVALID_ESCAPE_SEQUENCE             = "surf.parser.invalid-escape-sequence";
    public static final String SURF_HTTP_SEND_RESPONSE_FAILED_1                = "surf.http.send-response-failed-1";
    public static final String SURF_HTTP_PARSE_STATUS_LINE_FAILED_3            = "surf.http.parse-status-line-failed-3";
    public static final String SURF_HTTP_PARSE_TRANSFER_ENCODING_FAILED_1      = "surf.http.parse-transfer-encoding-failed-1";
    public static final String SURF_HTTP_CODINGS_DECODE_CHUNKED_FAILED_1       = "surf.http.codings.decode-chunked-failed-1";
    public static final String SURF_HTTP_PARSE_CONTENT_TYPE_FAILED_2           = "surf.http.parse-content-type-failed-2";
    public static final String SURF_HTTP_PARSE_REQUEST_LINE_FAILED_1           = "surf.http.parse-request-line-failed-1";
    public static final String SURF_HTTP_CODINGS_PARSE_CHUNK_INFO_FAILED_1     = "surf.http.codings.parse-chunk-info-failed-1";
    public static final String SURF_TCP_CREATE_ENDPOINT_FAILED_2               = "surf.tcp.create-endpoint-failed-2";
    public static final String SURF_PARSER_INVALID_BASE_URI_3                  = "surf.parser.invalid-base-uri-3";
    /**
     * Order carries no meaning, so a new key can go anywhere in this block. Its value must differ
     * from every existing value, or callers cannot tell the two constants apart by value.
     */
    public static final String SURF_HTTP_PARSE_REQUEST_LINE_FAILED_5           = "surf.http.parse-request-line-failed-5";
}
