package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

/**
 * Stand-in for the OCR server, on 127.0.0.1: checks the token and the summary header, reads the
 * card from the side's image (Base64 of the card's JSON) and answers with its fields.
 */
public class OcrServer {
    public static HttpServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ocr/saas/api/cardOcr", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                byte[] answer = answer(body, exchange.getRequestHeaders().getFirst("summary"))
                        .getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, answer.length);
                exchange.getResponseBody().write(answer);
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private static String answer(String body, String summary) {
        try {
            JSONObject request = new JSONObject(body);
            String token = request.optString("token");
            if (token.isEmpty()) {
                return new JSONObject().put("ErrorCode", 4001).put("ErrorMsg", "token is empty").toString();
            }
            String md5 = String.format("%032x", new BigInteger(1,
                    MessageDigest.getInstance("MD5").digest((body + token).getBytes(StandardCharsets.UTF_8))));
            if (!md5.equals(summary)) {
                return new JSONObject().put("ErrorCode", 4002).put("ErrorMsg", "summary mismatch").toString();
            }
            String image = request.optString("BACK".equals(request.optString("cardSide"))
                    ? "backImageBase64" : "frontImageBase64");
            JSONObject result = new JSONObject();
            try {
                result.put("IDCardInfo", new JSONObject(new String(Base64.getDecoder().decode(image), StandardCharsets.UTF_8)));
                result.put("Code", "Success");
            } catch (IllegalArgumentException | JSONException e) {
                result.put("Code", "FailedOperation.ImageDecodeFailed").put("Message", "no card found in the image");
            }
            return new JSONObject().put("ErrorCode", 0).put("OCRResult", result).toString();
        } catch (JSONException | NoSuchAlgorithmException e) {
            return "{\"ErrorCode\":4000,\"ErrorMsg\":\"bad request\"}";
        }
    }
}
