/*
 * The storage stand-ins the app's answers live in, each on a free loopback port:
 *  - Azure Blob: azurite (npm, stubs/storage), in memory, the well-known account devstoreaccount1, plain HTTP;
 *  - S3: s3rver (npm, stubs/storage), over HTTPS, its files under <work dir>/s3; it knows the key pair S3RVER/S3RVER;
 *    aws-chunked.js strips the chunk framing of the SDK's streaming uploads, as S3 does;
 *  - Cognito Identity: CognitoStandIn (in-process), over HTTPS, handing out that key pair.
 * One self-signed certificate for 127.0.0.1, made with the JDK's keytool, serves both HTTPS stand-ins;
 * trustingContext() trusts it. regionsFile() is an AWS SDK regions file (system property
 * com.amazonaws.regions.RegionUtils.fileOverride) giving each region the app uses these s3 and cognito-identity
 * endpoints. At start the answers under stubs/storage/seed/{s3,azure}/<bucket or container>/<path> are stored.
 * Needs `npm ci` in stubs/storage. The processes run:
 *   node stubs/storage/node_modules/azurite/dist/src/blob/main.js --blobHost 127.0.0.1 --blobPort <port> --inMemoryPersistence --disableTelemetry --silent
 *   node -r stubs/storage/aws-chunked.js stubs/storage/node_modules/s3rver/bin/s3rver.js -d <dir> -a 127.0.0.1 -p <port> --key <pem> --cert <pem> --configure-bucket <bucket> --silent
 * In-process: StorageStandIns.start(workDir), then cognito(), blobEndpoint(), regionsFile(), trustingContext(), stop().
 */
package com.jalvenex.stubs;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.stream.Stream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StorageStandIns {

    public static final Path HOME = Path.of("stubs/storage");
    public static final String REGIONS_PROPERTY = "com.amazonaws.regions.RegionUtils.fileOverride";
    /** The AWS regions SessionManager.getRegionIdentifier picks. */
    static final List<String> AWS_REGIONS = List.of("eu-west-2", "ap-south-1", "ap-southeast-2");
    static final String S3_KEY = "S3RVER";
    static final String AZURE_VERSION = "2018-11-09";
    static final char[] PASSWORD = "stand-in".toCharArray();

    private final List<Process> processes = new ArrayList<>();
    private final HttpClient http;
    private final SSLContext trusting;
    private final CognitoStandIn cognito;
    private final int s3Port, blobPort;
    private final Path regionsFile;

    private StorageStandIns(Path dir) throws Exception {
        Runtime.getRuntime().addShutdownHook(new Thread(this::stop));
        Path store = dir.resolve("tls.p12");
        run(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair", "-alias", "stand-in",
                "-keyalg", "EC", "-groupname", "secp256r1", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1",
                "-validity", "2", "-storetype", "PKCS12", "-keystore", store.toString(), "-storepass", new String(PASSWORD));
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(store)) { keys.load(in, PASSWORD); }
        Certificate cert = keys.getCertificate("stand-in");
        Files.writeString(dir.resolve("cert.pem"), pem("CERTIFICATE", cert.getEncoded()));
        Files.writeString(dir.resolve("key.pem"), pem("PRIVATE KEY", keys.getKey("stand-in", PASSWORD).getEncoded()));
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD);
        SSLContext serving = SSLContext.getInstance("TLS");
        serving.init(kmf.getKeyManagers(), null, null);
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("stand-in", cert);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trust);
        trusting = SSLContext.getInstance("TLS");
        trusting.init(null, tmf.getTrustManagers(), null);
        http = HttpClient.newBuilder().sslContext(trusting).build();

        // Cognito hands out the S3RVER/S3RVER pair that s3rver knows, so the credentials from
        // GetCredentialsForIdentity work against this S3, where real Cognito would mint its own
        // temporary keys.
        cognito = new CognitoStandIn(serving, S3_KEY, S3_KEY).start(0);
        Path modules = HOME.resolve("node_modules").toAbsolutePath();
        blobPort = freePort();
        spawn(dir, "azurite", blobPort, modules.resolve("azurite/dist/src/blob/main.js").toString(), "--blobHost", "127.0.0.1",
                "--blobPort", "" + blobPort, "--inMemoryPersistence", "--extentMemoryLimit", "64", "--disableTelemetry", "--silent");
        s3Port = freePort();
        List<String> s3 = new ArrayList<>(List.of("-r", HOME.resolve("aws-chunked.js").toAbsolutePath().toString(), modules.resolve("s3rver/bin/s3rver.js").toString(), "-d", dir.resolve("s3").toString(),
                "-a", "127.0.0.1", "-p", "" + s3Port, "--key", dir.resolve("key.pem").toString(), "--cert", dir.resolve("cert.pem").toString(), "--silent"));
        try (Stream<Path> buckets = Files.list(HOME.resolve("seed/s3"))) {
            buckets.forEach(b -> s3.addAll(List.of("--configure-bucket", b.getFileName().toString())));
        }
        spawn(dir, "s3rver", s3Port, s3.toArray(new String[0]));

        StringBuilder xml = new StringBuilder("<XmlFile><Regions>\n");
        for (String region : AWS_REGIONS)
            xml.append("<Region><Name>").append(region).append("</Name><Domain>amazonaws.com</Domain>")
                    .append(endpoint("s3", s3Port)).append(endpoint("cognito-identity", cognito.port())).append("</Region>\n");
        regionsFile = Files.writeString(dir.resolve("regions.xml"), xml.append("</Regions></XmlFile>\n"));
        seed();
    }

    /** Starts them all, keeping their files in an empty dir; they stop with the JVM or stop(). */
    public static StorageStandIns start(Path dir) throws Exception {
        return new StorageStandIns(dir.toAbsolutePath());
    }

    public CognitoStandIn cognito() { return cognito; }

    /** The blob service endpoint for BackendStandIn.setBlobEndpoint. */
    public String blobEndpoint() { return "http://127.0.0.1:" + blobPort + "/" + BackendStandIn.AZURE_ACCOUNT; }

    public String s3Endpoint() { return "https://127.0.0.1:" + s3Port; }

    public Path regionsFile() { return regionsFile; }

    /** Trusts the stand-ins' certificate. */
    public SSLContext trustingContext() { return trusting; }

    public void stop() {
        processes.forEach(Process::destroy);
        if (cognito != null) cognito.stop();
    }

    // Seeding through each service's REST API

    private void seed() throws Exception {
        for (Path file : files(HOME.resolve("seed/s3")))
            check(http.send(HttpRequest.newBuilder(URI.create(s3Endpoint() + "/" + slashed(HOME.resolve("seed/s3").relativize(file))))
                    .PUT(HttpRequest.BodyPublishers.ofFile(file)).build(), HttpResponse.BodyHandlers.ofString()));
        try (Stream<Path> containers = Files.list(HOME.resolve("seed/azure"))) {
            for (Path c : containers.toList()) azure("/" + c.getFileName() + "?restype=container", null);
        }
        for (Path file : files(HOME.resolve("seed/azure")))
            azure("/" + slashed(HOME.resolve("seed/azure").relativize(file)), file);
    }

    /** A PUT (container, or block blob from a file) signed with the account's Shared Key. */
    private void azure(String pathAndQuery, Path file) throws Exception {
        String date = ZonedDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.RFC_1123_DATE_TIME);
        String[] pq = pathAndQuery.split("\\?");
        long length = file == null ? 0 : Files.size(file);
        String headers = (file == null ? "" : "x-ms-blob-type:BlockBlob\n") + "x-ms-date:" + date + "\nx-ms-version:" + AZURE_VERSION + "\n";
        // Because of that path-style URL, the canonicalized resource holds the account twice, e.g.
        // a PUT of /devstoreaccount1/box?restype=container signs
        // "/devstoreaccount1/devstoreaccount1/box\nrestype:container".
        String toSign = "PUT\n\n\n" + (length == 0 ? "" : length) + "\n\n\n\n\n\n\n\n\n" + headers
                + "/" + BackendStandIn.AZURE_ACCOUNT + "/" + BackendStandIn.AZURE_ACCOUNT + pq[0] + (pq.length > 1 ? "\n" + pq[1].replace('=', ':') : "");
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(Base64.getDecoder().decode(BackendStandIn.AZURE_KEY), "HmacSHA256"));
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(blobEndpoint() + pathAndQuery))
                .header("x-ms-date", date).header("x-ms-version", AZURE_VERSION)
                .header("Authorization", "SharedKey " + BackendStandIn.AZURE_ACCOUNT + ":" + Base64.getEncoder().encodeToString(mac.doFinal(toSign.getBytes(UTF_8))))
                .PUT(file == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofFile(file));
        if (file != null) b.header("x-ms-blob-type", "BlockBlob");
        check(http.send(b.build(), HttpResponse.BodyHandlers.ofString()));
    }

    // Helpers

    private void spawn(Path dir, String name, int port, String... args) throws Exception {
        List<String> command = new ArrayList<>(List.of("node"));
        command.addAll(List.of(args));
        Path log = dir.resolve(name + ".log");
        Process p = new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true).redirectOutput(log.toFile()).start();
        processes.add(p);
        for (long end = System.currentTimeMillis() + 30_000; ; Thread.sleep(100)) {
            try (Socket s = new Socket(InetAddress.getLoopbackAddress(), port)) {
                return;
            } catch (IOException e) {
                if (!p.isAlive() || System.currentTimeMillis() > end)
                    throw new IllegalStateException(name + " did not start (npm ci in " + HOME + "?): " + Files.readString(log));
            }
        }
    }

    private static void run(String... command) throws Exception {
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), UTF_8);
        if (p.waitFor() != 0) throw new IllegalStateException(String.join(" ", command) + ": " + out);
    }

    private static void check(HttpResponse<String> r) {
        if (r.statusCode() / 100 != 2) throw new IllegalStateException(r.request().uri() + ": " + r.statusCode() + " " + r.body());
    }

    private static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) { return s.getLocalPort(); }
    }

    private static List<Path> files(Path root) throws IOException {
        try (Stream<Path> s = Files.walk(root)) { return s.filter(Files::isRegularFile).sorted().toList(); }
    }

    private static String slashed(Path relative) { return relative.toString().replace('\\', '/'); }

    private static String endpoint(String service, int port) {
        return "<Endpoint><ServiceName>" + service + "</ServiceName><Http>false</Http><Https>true</Https><Hostname>127.0.0.1:"
                + port + "</Hostname></Endpoint>";
    }

    private static String pem(String type, byte[] der) {
        return "-----BEGIN " + type + "-----\n" + Base64.getMimeEncoder(64, "\n".getBytes(UTF_8)).encodeToString(der)
                + "\n-----END " + type + "-----\n";
    }
}
