/*
 * Stand-in for Amazon Cognito Identity with developer-authenticated identities: the JSON 1.1 protocol
 * (POST /, X-Amz-Target AWSCognitoIdentityService.<Action>) over HTTPS, as the AWS Android SDK's
 * AmazonCognitoIdentityClient calls it from CognitoCachingCredentialsProvider.
 * GetCredentialsForIdentity turns an identity id and the token the backend issued for it
 * (Logins "cognito-identity.amazonaws.com", checked by the given predicate, e.g. BackendStandIn::isAwsToken)
 * into temporary credentials of the S3 stand-in; any other token gets NotAuthorizedException.
 * In-process: new CognitoStandIn(sslContext, accessKeyId, secretKey).start(0), setIssuedTokens(...), port(), stop().
 */
package com.jalvenex.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.UUID;
import java.util.function.BiPredicate;

import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Serves only GetCredentialsForIdentity, on the HttpsServer that start opens. Any other method or
 * X-Amz-Target, or an empty body, gets 400 UnknownOperationException. An id/token pair that the
 * setIssuedTokens predicate rejects gets NotAuthorizedException, and every pair is rejected until
 * that predicate is set.
 */
public class CognitoStandIn {

    static final String LOGINS_KEY = "cognito-identity.amazonaws.com";
    static final String TARGET_PREFIX = "AWSCognitoIdentityService.";
    static final long CREDENTIALS_SECONDS = 3600;

    private final Gson gson = new Gson();
    private final SSLContext ssl;
    private final String accessKeyId, secretKey;
    private volatile BiPredicate<String, String> issued = (identityId, token) -> false;
    private HttpsServer server;

    public CognitoStandIn(SSLContext ssl, String accessKeyId, String secretKey) {
        this.ssl = ssl;
        this.accessKeyId = accessKeyId;
        this.secretKey = secretKey;
    }

    /** Listens on the loopback address; port 0 takes a free port. */
    public CognitoStandIn start(int port) throws IOException {
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    /** Which (identity id, token) pairs the backend issued. */
    public void setIssuedTokens(BiPredicate<String, String> issued) { this.issued = issued; }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String target = String.valueOf(ex.getRequestHeaders().getFirst("X-Amz-Target"));
            JsonObject req = gson.fromJson(new String(ex.getRequestBody().readAllBytes(), UTF_8), JsonObject.class);
            if (!"POST".equals(ex.getRequestMethod()) || !target.equals(TARGET_PREFIX + "GetCredentialsForIdentity") || req == null) {
                send(ex, 400, error("UnknownOperationException", "Unsupported: " + target));
                return;
            }
            String identityId = req.has("IdentityId") ? req.get("IdentityId").getAsString() : null;
            JsonObject logins = req.has("Logins") ? req.getAsJsonObject("Logins") : new JsonObject();
            String token = logins.has(LOGINS_KEY) ? logins.get(LOGINS_KEY).getAsString() : null;
            if (identityId == null || token == null || !issued.test(identityId, token)) {
                send(ex, 400, error("NotAuthorizedException", "Invalid login token."));
                return;
            }
            JsonObject credentials = new JsonObject();
            // Unlike Cognito, which mints fresh temporary keys per call, every identity here gets
            // the one key pair passed to the constructor; only the session token is new each time.
            credentials.addProperty("AccessKeyId", accessKeyId);
            credentials.addProperty("SecretKey", secretKey);
            credentials.addProperty("SessionToken", UUID.randomUUID().toString());
            credentials.addProperty("Expiration", System.currentTimeMillis() / 1000 + CREDENTIALS_SECONDS);
            JsonObject r = new JsonObject();
            r.addProperty("IdentityId", identityId);
            r.add("Credentials", credentials);
            send(ex, 200, r);
        } finally {
            ex.close();
        }
    }

    private static JsonObject error(String type, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("__type", type);
        o.addProperty("message", message);
        return o;
    }

    private void send(HttpExchange ex, int code, JsonObject body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/x-amz-json-1.1");
        ex.getResponseHeaders().set("x-amzn-RequestId", UUID.randomUUID().toString());
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
    }
}
