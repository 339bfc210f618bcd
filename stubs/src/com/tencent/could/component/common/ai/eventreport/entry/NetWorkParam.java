/*
 * One network request's fields, set through a builder whose setters return the builder itself;
 * createNetWorkParam returns that same instance.
 */
package com.tencent.could.component.common.ai.eventreport.entry;

import com.tencent.could.component.common.ai.net.HttpMethod;

import java.util.Map;

/**
 * Replacement for the outside network library: one request, built by NetWorkParamBuilder.
 */
public class NetWorkParam {
    public String url;
    public HttpMethod httpMethod;
    public String requestData;
    public boolean gzip;
    public Map<String, String> requestHeaders;
    public int retryTimes;

    public static class NetWorkParamBuilder {
        private final NetWorkParam param = new NetWorkParam();

        public static NetWorkParamBuilder newBuilder() {
            return new NetWorkParamBuilder();
        }

        public NetWorkParamBuilder setUrl(String url) {
            param.url = url;
            return this;
        }

        public NetWorkParamBuilder setHttpMethod(HttpMethod httpMethod) {
            param.httpMethod = httpMethod;
            return this;
        }

        public NetWorkParamBuilder setRequestData(String requestData) {
            param.requestData = requestData;
            return this;
        }

        public NetWorkParamBuilder setGzip(boolean gzip) {
            param.gzip = gzip;
            return this;
        }

        public NetWorkParamBuilder setRequestHeaders(Map<String, String> requestHeaders) {
            param.requestHeaders = requestHeaders;
            return this;
        }

        public NetWorkParamBuilder setRetryTimes(int retryTimes) {
            param.retryTimes = retryTimes;
            return this;
        }

        public NetWorkParam createNetWorkParam() {
            return param;
        }
    }
}
