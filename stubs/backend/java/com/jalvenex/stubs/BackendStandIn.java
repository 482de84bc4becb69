/*
 * Stand-in for the app's backend: one POST endpoint <base><regional host>/MobileAPIRequest/VideoRecruitAPIRequest,
 * signed both ways as api/HMACClient.kt does, every reply computed from stubs/backend/data.json.
 * The app reaches it when started with -Dvideorecruit.api=http://127.0.0.1:<port>/ (api/APIConstants.kt).
 * Run on its own from the project directory (port 8080; optional 2nd argument: the data file):
 *   java -cp ~/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar stubs/backend/java/com/jalvenex/stubs/BackendStandIn.java 8080
 * In-process: new BackendStandIn().start(0), then port() / baseUrl(), and stop().
 */
package com.jalvenex.stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendStandIn {

    /** The system property the app's APIConstants reads. */
    public static final String PROPERTY = "videorecruit.api";
    public static final Path DEFAULT_DATA = Path.of("stubs/backend/data.json");

    /** HMACClient.SECRET and the path APIConstants.getAbsolutePathURL ends with. */
    static final String SECRET = "HMAC_SECRET_PLACEHOLDER";
    static final String PATH_TAIL = "/MobileAPIRequest/VideoRecruitAPIRequest";
    static final int CLOCK_WINDOW_SECONDS = 10 * 60;
    static final DateTimeFormatter CONTENT_DATE = DateTimeFormatter.ofPattern("yyyyMMdd HH:mm:ss", Locale.US);

    /** The regional hosts of APIConstants.getBaseURL, and the region names of application/Constant.kt. */
    static final Map<String, String> HOST_REGION = Map.of(
            "mobile-api.example", "UK", "mobile-api-in.example", "India", "mobile-api-au.example", "Austrian");
    /** LocaleId as VacancyViewModel maps it back to a region. */
    static final Map<String, Integer> LOCALE_ID = Map.of("India", 0, "UK", 1, "Austrian", 2);
    /** The AWS region SessionManager.getRegionIdentifier picks for each region. */
    static final Map<String, String> AWS_REGION = Map.of("India", "ap-south-1", "UK", "eu-west-2", "Austrian", "ap-southeast-2");

    /** Azurite's documented well-known account (learn.microsoft.com, "storage-use-azurite"). */
    static final String AZURE_ACCOUNT = "devstoreaccount1";
    static final String AZURE_KEY = "Eby8vdM02xNOcqFlqUwJPLlmEtlCDXJ1OUzFT50uSRZ6IFsuFq2UVErCz4I6tq/K1SZFPTOtr/KBHBeksoGMGw==";

    static final String OTHER_REGION = "This account is held in another region.";
    static final String SESSION_EXPIRED = "Your session has expired. Please sign in again.";
    static final String NOT_FOUND = "This vacancy could not be found.";

    // data.json
    static class Data { String minVersionAndroid, latestVersionAndroid, azureContainer; Aws aws; List<Candidate> candidates; List<Vacancy> vacancies; }
    static class Aws { String bucket, accountId; }
    static class Candidate { String email, firstName, region; int applicantId; LinkedHashMap<String, List<Integer>> codes; }
    static class Vacancy { int id; String name, company, status, description, closingDate, submitDate, salary, experience, city, country; List<Question> questions; }
    static class Question { int id, no, time, retakes; String text, type; Stored answer; }
    /** An answer already in a storage stand-in (stubs/storage/seed): its storage key and storageType. */
    static class Stored { String file; int storageType; }

    /** A token issued by GetVacancyList: whose it is, and the vacancies it may see. */
    private record Session(Candidate candidate, Set<Integer> vacancyIds) {}

    /** One answer recorded by SubmitQuestions: fileName is the storage key, storageType 1 S3, 2 Azure. */
    public record Answer(int applicantId, int vacancyId, int interviewQuestionId, String answerType, String fileName, int storageType) {}

    /** A Cognito token issued by GetVideoRecruitOpenIdTokenForAws. */
    public record AwsToken(String token, String identityId, String bucket, String region, int applicantId) {}

    private final Data data;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Set<String>> redeemed = new HashMap<>();
    private final Map<String, Session> tokens = new HashMap<>();
    /** E-mails whose session was expired: their next refresh (GetVacancyList without IsRedeemCall) answers Status 13. */
    private final Set<String> expired = new HashSet<>();
    private final List<AwsToken> awsTokens = new ArrayList<>();
    private final List<String> sasUrls = new ArrayList<>();
    private final List<Answer> answers = new ArrayList<>();
    private String blobEndpoint = "http://127.0.0.1:10000/" + AZURE_ACCOUNT;
    private String replySecret = SECRET;
    private long replyClockShiftSeconds;
    private int failureStatus;
    private HttpServer server;

    public BackendStandIn() throws IOException { this(DEFAULT_DATA); }

    public BackendStandIn(Path dataFile) throws IOException {
        data = gson.fromJson(Files.readString(dataFile, UTF_8), Data.class);
        for (Vacancy v : data.vacancies)
            for (Question q : v.questions)
                if (q.answer != null)
                    data.candidates.stream().filter(c -> c.codes.values().stream().anyMatch(ids -> ids.contains(v.id))).findFirst().ifPresent(c ->
                            answers.add(new Answer(applicationId(c, v.id), v.id, q.id, q.type, q.answer.file, q.answer.storageType)));
    }

    public static void main(String[] args) throws IOException {
        BackendStandIn s = new BackendStandIn(args.length > 1 ? Path.of(args[1]) : DEFAULT_DATA);
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in on " + s.baseUrl() + " (app: -D" + PROPERTY + "=" + s.baseUrl() + ")");
    }

    /** Listens on the loopback address; port 0 takes a free port. */
    public BackendStandIn start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public int port() { return server.getAddress().getPort(); }

    /** The value for the videorecruit.api property, e.g. http://127.0.0.1:40123/ */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() { server.stop(0); }

    // Accessors and settings for tests

    public synchronized List<Answer> answers() { return new ArrayList<>(answers); }

    public synchronized List<AwsToken> awsTokens() { return new ArrayList<>(awsTokens); }

    public synchronized boolean isAwsToken(String identityId, String token) {
        return awsTokens.stream().anyMatch(t -> t.identityId().equals(identityId) && t.token().equals(token));
    }

    public synchronized List<String> sasUrls() { return new ArrayList<>(sasUrls); }

    /** Forgets every issued session token, so the next token call, or the next refresh of the list, answers Status 13 until the candidate signs in again. */
    public synchronized void expireSessions() {
        tokens.values().forEach(s -> expired.add(s.candidate().email));
        tokens.clear();
    }

    /** Blob service endpoint the SAS URLs are built on, e.g. http://127.0.0.1:10000/devstoreaccount1 */
    public synchronized void setBlobEndpoint(String endpoint) { blobEndpoint = endpoint.replaceAll("/+$", ""); }

    public synchronized void setMinVersionAndroid(String version) { data.minVersionAndroid = version; }

    /** Changes a vacancy's status: "open", "closed" or "submitted". */
    public synchronized void setVacancyStatus(int vacancyId, String status) { vacancy(vacancyId).status = status; }

    /** Replies signed with another secret, to see the app refuse them. */
    public synchronized void setReplySecret(String secret) { replySecret = secret; }

    /** Moves the ContentDate of replies, to see the app refuse a stale one. */
    public synchronized void setReplyClockShiftSeconds(long seconds) { replyClockShiftSeconds = seconds; }

    /** Answers every signed request with this HTTP status and no body, as a failing server does; 0 answers again. */
    public synchronized void setFailureStatus(int status) { failureStatus = status; }

    // HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String[] parts = path.split("/", 3);
            String region = parts.length == 3 && ("/" + parts[2]).equals(PATH_TAIL) ? HOST_REGION.get(parts[1]) : null;
            if (region == null || !"POST".equals(ex.getRequestMethod())) {
                send(ex, 404, null, path);
                return;
            }
            String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            if (!verified(ex.getRequestHeaders(), body, path)) {
                send(ex, 401, null, path);
                return;
            }
            synchronized (this) {
                if (failureStatus != 0) {
                    send(ex, failureStatus, null, path);
                    return;
                }
            }
            String reply;
            try {
                synchronized (this) {
                    reply = gson.toJson(answer(gson.fromJson(body, JsonObject.class), region));
                }
            } catch (RuntimeException e) {
                send(ex, 400, null, path);
                return;
            }
            send(ex, 200, reply, path);
        } finally {
            ex.close();
        }
    }

    /** ContentHash, ContentDate and Authentication as RetrofitApi's interceptor and HMACClient make them. */
    private boolean verified(Headers headers, String body, String path) {
        String date = headers.getFirst("ContentDate"), hash = md5(body);
        try {
            long skew = LocalDateTime.parse(date, CONTENT_DATE).toEpochSecond(ZoneOffset.UTC) - LocalDateTime.now(ZoneOffset.UTC).toEpochSecond(ZoneOffset.UTC);
            if (Math.abs(skew) > CLOCK_WINDOW_SECONDS) return false;
        } catch (RuntimeException e) {
            return false;
        }
        return hash.equals(headers.getFirst("ContentHash"))
                && hmacSha1(SECRET, "POST\napplication/json\n" + hash + "\n" + path + "\n" + date).equals(headers.getFirst("Authentication"));
    }

    /** A 200 reply carries the ContentDate and Authentication that HMACClient.parseResponse checks. */
    private void send(HttpExchange ex, int code, String body, String path) throws IOException {
        byte[] bytes = body == null ? new byte[0] : body.getBytes(UTF_8);
        if (body != null) {
            String date;
            String secret;
            synchronized (this) {
                date = LocalDateTime.now(ZoneOffset.UTC).plusSeconds(replyClockShiftSeconds).format(CONTENT_DATE);
                secret = replySecret;
            }
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.getResponseHeaders().set("ContentDate", date);
            ex.getResponseHeaders().set("Authentication",
                    hmacSha1(secret, "POST\napplication/x-www-form-urlencoded\n" + md5(body) + "\n" + path + "\n" + date));
        }
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
    }

    // Actions

    private JsonObject answer(JsonObject req, String region) {
        String action = text(req, "Action");
        if ("GetVacancyList".equals(action)) return vacancyList(req, region);
        if (!List.of("GetQuestions", "SubmitQuestions", "GetVideoRecruitOpenIdTokenForAws", "GetAzureBlobContainerSas").contains(action))
            return reply(1, "Unknown action: " + action, null);
        Session session = tokens.get(text(req, "Token"));
        if (session == null) return reply(13, SESSION_EXPIRED, null);
        Candidate c = session.candidate();
        if (!c.region.equals(region)) return reply(5, OTHER_REGION, null);
        if (session.vacancyIds().stream().noneMatch(id -> applicationId(c, id) == number(req, "ApplicantId"))) return reply(1, NOT_FOUND, null);
        switch (action) {
            case "GetQuestions": return questions(session, req);
            case "SubmitQuestions": return submit(session, req);
            case "GetVideoRecruitOpenIdTokenForAws": return awsToken(c, region, (int) number(req, "ApplicantId"));
            default: return azureSas(c);
        }
    }

    /** Checks e-mail and code; IsRedeemCall redeems the code, adding its vacancies to the e-mail's. */
    private JsonObject vacancyList(JsonObject req, String region) {
        String email = text(req, "UserEmail"), code = text(req, "VerificationCode");
        Candidate c = data.candidates.stream().filter(x -> x.email.equalsIgnoreCase(String.valueOf(email).trim())).findFirst().orElse(null);
        if (c != null && !c.region.equals(region)) return reply(5, OTHER_REGION, null);
        if (c == null || code == null || !c.codes.containsKey(code))
            return reply(1, "The e-mail address or verification code is not valid.", null);
        Set<String> codes = redeemed.computeIfAbsent(c.email, k -> new LinkedHashSet<>());
        boolean signIn = req.has("IsRedeemCall") && req.get("IsRedeemCall").getAsBoolean();
        if (!signIn && expired.contains(c.email)) return reply(13, SESSION_EXPIRED, null);
        expired.remove(c.email);
        if (signIn) codes.add(code);
        Set<Integer> ids = new LinkedHashSet<>();
        c.codes.forEach((k, v) -> { if (k.equals(code) || codes.contains(k)) ids.addAll(v); });
        String token = "VR-" + UUID.randomUUID();
        tokens.put(token, new Session(c, ids));

        JsonArray list = new JsonArray();
        for (int id : ids) {
            Vacancy v = vacancy(id);
            JsonObject o = new JsonObject();
            o.addProperty("ApplicantId", applicationId(c, v.id));
            o.addProperty("VacancyId", v.id);
            o.addProperty("VacancyName", v.name);
            o.addProperty("JobDescription", v.description);
            o.addProperty("CompanyName", v.company);
            o.addProperty("IsRedeemed", "submitted".equals(v.status));
            o.addProperty("ClosingDate", v.closingDate);
            o.addProperty("Closedflag", "closed".equals(v.status));
            o.addProperty("QuestionCount", v.questions.size());
            o.addProperty("InterviewSubmitDate", v.submitDate);
            o.addProperty("Salaryrange", v.salary);
            o.addProperty("Experience", v.experience);
            o.addProperty("City", v.city);
            o.addProperty("Country", v.country);
            list.add(o);
        }
        JsonObject r = new JsonObject();
        r.addProperty("FirstName", c.firstName);
        r.addProperty("VideoRecruitToken", token);
        r.addProperty("MinVersion_Android", data.minVersionAndroid);
        r.addProperty("LatestVersion_Android", data.latestVersionAndroid);
        r.addProperty("MinVersion_iOS", data.minVersionAndroid);
        r.addProperty("LatestVersion_iOS", data.latestVersionAndroid);
        r.addProperty("Info_ForceUpdate", "This version of the app is no longer supported. Please update to the latest version to login to Video Recruit.");
        r.addProperty("Info_Update", "There is a new version of the app available to use. Do you wish to upgrade to the latest version?");
        r.addProperty("LocaleId", LOCALE_ID.get(c.region));
        r.add("VacancyList", list);
        return reply(0, "Success", r);
    }

    /** The vacancy's questions; a submitted answer comes back as QuestionUrl and StorageType. */
    private JsonObject questions(Session session, JsonObject req) {
        Vacancy v = vacancyOf(session, req);
        if (v == null) return reply(1, NOT_FOUND, null);
        JsonArray list = new JsonArray();
        for (Question q : v.questions) {
            JsonObject o = new JsonObject();
            o.addProperty("InterviewQuestionId", q.id);
            o.addProperty("QuestionNo", q.no);
            o.addProperty("QuestionText", q.text);
            o.addProperty("AnswerType", q.type);
            o.addProperty("QuestionTime", q.time);
            o.addProperty("MaxRetakes", q.retakes);
            answers.stream().filter(a -> a.interviewQuestionId() == q.id && a.applicantId() == applicationId(session.candidate(), v.id))
                    .reduce((a, b) -> b).ifPresent(a -> {
                        o.addProperty("QuestionUrl", a.fileName());
                        o.addProperty("StorageType", a.storageType());
                    });
            list.add(o);
        }
        JsonObject r = new JsonObject();
        r.add("ListQuestions", list);
        return reply(0, "Success", r);
    }

    /** Records one stored answer per question of the vacancy, then marks the interview submitted. */
    private JsonObject submit(Session session, JsonObject req) {
        Vacancy v = vacancyOf(session, req);
        if (v == null) return reply(1, NOT_FOUND, null);
        if ("closed".equals(v.status)) return reply(1, "This vacancy is closed.", null);
        if ("submitted".equals(v.status)) return reply(1, "This interview has already been submitted.", null);
        Map<Integer, JsonObject> sent = new HashMap<>();
        if (req.has("QuestionList") && req.get("QuestionList").isJsonArray())
            for (JsonElement e : req.getAsJsonArray("QuestionList")) sent.put((int) number(e.getAsJsonObject(), "InterviewQuestionId"), e.getAsJsonObject());
        List<Answer> received = new ArrayList<>();
        for (Question q : v.questions) {
            JsonObject a = sent.get(q.id);
            String file = a == null ? null : text(a, "FileName");
            int storage = a == null ? 0 : (int) number(a, "StorageType");
            if (file == null || file.isEmpty() || (storage != 1 && storage != 2))
                return reply(1, "Question " + q.no + " has no stored answer.", null);
            received.add(new Answer(applicationId(session.candidate(), v.id), v.id, q.id, text(a, "AnswerType"), file, storage));
        }
        answers.addAll(received);
        v.status = "submitted";
        v.submitDate = LocalDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm", Locale.US));
        return reply(0, "Your interview has been submitted.", null);
    }

    /** A developer-authenticated Cognito identity and token for the region's bucket. */
    private JsonObject awsToken(Candidate c, String region, int applicantId) {
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        // The token is 32 random bytes in URL-safe Base64, not the signed JWT that Amazon
        // Cognito's GetOpenIdTokenForDeveloperIdentity returns, so AWS itself would not accept it;
        // only the identity id follows Cognito's "region:UUID" form.
        AwsToken t = new AwsToken(Base64.getUrlEncoder().withoutPadding().encodeToString(bytes),
                AWS_REGION.get(region) + ":" + UUID.randomUUID(), data.aws.bucket, AWS_REGION.get(region), applicantId);
        awsTokens.add(t);
        JsonObject r = new JsonObject();
        r.addProperty("CognitoToken", t.token());
        r.addProperty("CognitoIdentityId", t.identityId());
        r.addProperty("BucketName", t.bucket());
        r.addProperty("RegionIdentifier", t.region());
        r.addProperty("AWSAccountId", data.aws.accountId);
        return reply(0, "Success", r);
    }

    /** A container URL with a service SAS (version 2018-11-09) signed with the account key, as Azurite checks it. */
    private JsonObject azureSas(Candidate c) {
        String container = data.azureContainer, expiry = LocalDateTime.now(ZoneOffset.UTC).plusHours(2)
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US));
        String permissions = "racwl", version = "2018-11-09";
        String toSign = String.join("\n", permissions, "", expiry, "/blob/" + AZURE_ACCOUNT + "/" + container,
                "", "", "", version, "c", "", "", "", "", "", "");
        String signature = mac("HmacSHA256", Base64.getDecoder().decode(AZURE_KEY), toSign);
        String url = blobEndpoint + "/" + container + "?sv=" + version + "&sr=c&sp=" + permissions
                + "&se=" + URLEncoder.encode(expiry, UTF_8) + "&sig=" + URLEncoder.encode(signature, UTF_8);
        sasUrls.add(url);
        JsonObject r = new JsonObject();
        r.addProperty("SharedAccessSignature", url);
        return reply(0, "Success", r);
    }

    // Helpers

    private Vacancy vacancy(int id) {
        return data.vacancies.stream().filter(v -> v.id == id).findFirst().orElseThrow();
    }

    private Vacancy vacancyOf(Session session, JsonObject req) {
        int id = (int) number(req, "VacancyId");
        return session.vacancyIds().contains(id) && applicationId(session.candidate(), id) == number(req, "ApplicantId") ? vacancy(id) : null;
    }

    /** The ApplicantId of a candidate's application to one vacancy (the app keys its vacancy rows by it), e.g. 1001101 for applicant 1001 and vacancy 101. */
    static int applicationId(Candidate c, int vacancyId) { return c.applicantId * 1000 + vacancyId; }

    /** Status 0 is success; any other status is an error. */
    private static JsonObject reply(int status, String message, JsonObject result) {
        JsonObject o = new JsonObject();
        o.addProperty("Status", status);
        o.addProperty("isError", status != 0);
        o.addProperty("Message", message);
        if (result != null) o.add("Result", result);
        return o;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static long number(JsonObject o, String key) {
        try {
            return o.get(key).getAsLong();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** Base64 of the MD5 digest, as HMACClient.calculateMD5 without its trailing newline. */
    static String md5(String content) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(content.getBytes(UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Base64 HMAC-SHA1, as HMACClient.calculateHMAC without its trailing newline. */
    static String hmacSha1(String secret, String text) {
        return mac("HmacSHA1", secret.getBytes(UTF_8), text);
    }

    private static String mac(String algorithm, byte[] key, String text) {
        try {
            Mac mac = Mac.getInstance(algorithm);
            mac.init(new SecretKeySpec(key, algorithm));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
