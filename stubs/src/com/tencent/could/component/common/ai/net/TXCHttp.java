package com.tencent.could.component.common.ai.net;

import com.tencent.could.component.common.ai.eventreport.entry.NetWorkParam;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

/**
 * Replacement for the outside network library: sends the request on a background thread, tries
 * again up to retryTimes, and calls back on that thread. The system property txy.ocr.host
 * (scheme, host and port, e.g. http://127.0.0.1:8080) replaces the URL's host, keeping its path.
 */
public class TXCHttp {
    public interface Callback {
        void onSuccess(String body);

        void onFail(int code, String msg);
    }

    public static void sendRequest(final NetWorkParam param, final Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code = -1;
                String msg = "";
                for (int i = 0; i <= param.retryTimes; i++) {
                    try {
                        HttpURLConnection connection = open(param);
                        code = connection.getResponseCode();
                        if (code == HttpURLConnection.HTTP_OK) {
                            callback.onSuccess(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
                            return;
                        }
                        msg = connection.getResponseMessage();
                    } catch (IOException e) {
                        code = -1;
                        msg = e.toString();
                    }
                }
                callback.onFail(code, msg);
            }
        }).start();
    }

    private static HttpURLConnection open(NetWorkParam param) throws IOException {
        URL url = new URL(param.url);
        String host = System.getProperty("txy.ocr.host");
        if (host != null) {
            url = new URL(host + url.getFile());
        }
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod(param.httpMethod.name());
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        for (Map.Entry<String, String> header : param.requestHeaders.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        if (param.gzip) {
            connection.setRequestProperty("Content-Encoding", "gzip");
        }
        connection.setDoOutput(true);
        OutputStream out = connection.getOutputStream();
        if (param.gzip) {
            out = new GZIPOutputStream(out);
        }
        out.write(param.requestData.getBytes(StandardCharsets.UTF_8));
        out.close();
        return connection;
    }
}
