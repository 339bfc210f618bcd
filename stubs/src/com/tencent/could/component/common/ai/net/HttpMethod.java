package com.tencent.could.component.common.ai.net;

/**
 * Replacement for the outside network library: the request method.
 */
public enum HttpMethod {
    POST
}
