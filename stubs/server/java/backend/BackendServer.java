// A stand-in for the TV service's backend (which can't be had here), for tests and the start
// command only: answers the REST calls of cz.garrolix.androidapi.Api under /api and /vod-api, the
// GraphQL operations of cz.garrolix.android.api_content under /api/graphql, and serves the HLS
// streams and images it links to. Every answer is computed from data.json, the request and the
// in-memory state (pairings, sessions, profiles, recordings). Shapes: /work/notes/server-api.md.
package backend;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import backend.GraphQl.Node;

public final class BackendServer {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter REQUEST_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final int SEGMENT_SECONDS = 6;
    static final int LIVE_SEGMENTS = 10;   // the live window: a minute, players start 3 segments before its end
    static final String HOME_CATEGORY = "box-homescreen";

    private static final Moshi MOSHI = new Moshi.Builder().build();
    private static final JsonAdapter<Object> JSON = MOSHI.adapter(Object.class);

    private final Map<String, Object> data;
    private final ZoneId zone = ZoneId.systemDefault();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    private String baseUrl;

    // ---- in-memory state ----
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Device> devices = new ConcurrentHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, Pending> pairings = new ConcurrentHashMap<>();
    private final Map<Long, Recording> recordings = new ConcurrentHashMap<>();
    private final Map<Long, Rule> rules = new ConcurrentHashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private long nextId = 10_000;

    static final class Account {
        long id;
        String login, password, email, fullName, pin;
        boolean active;
        Instant activeTo;
        int activationMails;
        int deviceLimit;
        List<String> macs;
        Map<String, Object> partner, services;
        final List<Profile> profiles = new ArrayList<>();
        final Set<Long> favoriteEntries = new HashSet<>();
        final Map<Long, Long> watched = new HashMap<>();
        final Map<Long, String> messageStates = new HashMap<>();
        final List<String> searchHistory = new ArrayList<>();
        final Set<Long> alertActions = new HashSet<>();
    }

    static final class Profile {
        long id, avatar;
        String name, type;
        boolean pinBlock, isDefault;
        /** channel order per "tv"/"radio", and the "favorite" custom group */
        final Map<String, List<String>> channelOrder = new HashMap<>();
    }

    static final class Device {
        long numericId;
        String id, password, type, serial, product, name;
        Account account;
        Instant created = Instant.now(), lastUsed = created;
    }

    static final class Session {
        String token, lang;
        Device device;
        long profileId;
        boolean unlocked;
        final Set<Long> shownMessages = new HashSet<>();
    }

    static final class Pending {
        String deviceId, password, pin, type, serial, product;
        Instant validUntil;
        Device paired;
    }

    static final class Recording {
        long id, eventId;
        Long ruleId;
        Account account;
        Instant expires;
        boolean enabled = true;
    }

    static final class Rule {
        long id;
        String type, channel;
        Long mdbTitle;
        boolean disabled;
        Account account;
    }

    /** A programme generated from a channel's templates; see {@link #day}. */
    record Prog(long id, int channelIndex, String templateKey, Map<String, Object> template,
                ZonedDateTime start, ZonedDateTime end, int episode) {}

    static final class ApiError extends RuntimeException {
        final String code;
        final Map<String, Object> extra = new LinkedHashMap<>();

        ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    public BackendServer() throws IOException {
        this(Path.of("stubs/server/data.json"));
    }

    @SuppressWarnings("unchecked")
    public BackendServer(Path dataFile) throws IOException {
        data = (Map<String, Object>) integral(JSON.fromJson(Files.readString(dataFile)));
        Path phrases = dataFile.resolveSibling("translations.json");   // the phrases of translate-bulk by language, beside the data
        if (!data.containsKey("translations") && Files.exists(phrases)) data.put("translations", JSON.fromJson(Files.readString(phrases)));
        for (Map<String, Object> a : list(data, "accounts")) {
            Account acc = new Account();
            acc.id = lng(a, "id");
            acc.login = str(a, "login");
            acc.password = str(a, "password");
            acc.email = str(a, "email");
            acc.fullName = str(a, "fullName");
            acc.pin = str(a, "pin");
            acc.active = bool(a, "active");
            acc.activeTo = Instant.now().plus(Duration.ofDays(lng(a, "activeDays")));
            acc.deviceLimit = (int) lng(a, "deviceLimit");
            acc.macs = (List<String>) a.getOrDefault("macs", List.of());
            acc.partner = (Map<String, Object>) a.get("partner");
            acc.services = (Map<String, Object>) a.get("services");
            for (Map<String, Object> p : list(a, "profiles")) {
                Profile pr = new Profile();
                pr.id = lng(p, "id");
                pr.name = str(p, "name");
                pr.type = str(p, "type");
                pr.avatar = lng(p, "avatar");
                pr.pinBlock = bool(p, "pinBlock");
                pr.isDefault = bool(p, "default");
                acc.profiles.add(pr);
            }
            accounts.add(acc);
        }
        LocalDate today = LocalDate.now(zone);
        for (Map<String, Object> r : list(data, "recordings")) {
            int ch = channelIndex(str(r, "channel"));
            ZonedDateTime at = today.minusDays(lng(r, "daysAgo")).atTime((int) lng(r, "hour"), 0).atZone(zone);
            // the first programme of the recording's template from that hour on: the rotation moves templates by day
            Prog p = programmes(ch, at, at.plusDays(1)).stream().filter(x -> x.templateKey().equals(str(r, "template")))
                .findFirst().orElseThrow();
            Recording rec = new Recording();
            rec.id = lng(r, "id");
            rec.eventId = p.id;
            rec.account = accounts.get(0);
            rec.expires = p.end.toInstant().plus(Duration.ofDays(30));
            recordings.put(rec.id, rec);
        }
    }

    // ==================================================================================
    // Lifecycle
    // ==================================================================================

    /** Starts on 127.0.0.1:port (0 = a free port) and returns the base URL "http://127.0.0.1:port". */
    public synchronized String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        return baseUrl;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return baseUrl;
    }

    /** How many activation e-mails the account with this login has been sent. */
    public synchronized int activationMails(String login) {
        return accounts.stream().filter(a -> a.login.equals(login)).findFirst().orElseThrow().activationMails;
    }

    /** The parental PIN of the account with this login. */
    public synchronized String pin(String login) {
        return accounts.stream().filter(a -> a.login.equals(login)).findFirst().orElseThrow().pin;
    }

    /** The ids of the alerts whose action the account's devices have sent (alert-action). */
    public synchronized Set<Long> alertActions(String login) {
        return accounts.stream().filter(a -> a.login.equals(login)).findFirst().map(a -> Set.copyOf(a.alertActions)).orElse(Set.of());
    }

    /** The data the answers are computed from (data.json as read); a test may change it before or during a run. */
    public Map<String, Object> data() {
        return data;
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendServer s = args.length > 1 ? new BackendServer(Path.of(args[1])) : new BackendServer();
        System.out.println(s.start(port));
    }

    // ==================================================================================
    // HTTP
    // ==================================================================================

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = query(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (contentType.startsWith("application/x-www-form-urlencoded")) params.putAll(query(new String(body, StandardCharsets.UTF_8)));
            String text = new String(body, StandardCharsets.UTF_8);

            if (path.equals("/api/graphql")) {
                graphql(ex, params, text);
            } else if (path.startsWith("/api/") || path.startsWith("/vod-api/")) {
                boolean vod = path.startsWith("/vod-api/");
                String name = path.substring(vod ? 9 : 5);
                Object answer;
                try {
                    Map<String, Object> out = new LinkedHashMap<>();
                    out.put("status", 1);
                    synchronized (this) {
                        if (vod) vodApi(name, params, out); else api(name, params, text, out);
                    }
                    answer = out;
                } catch (ApiError e) {
                    Map<String, Object> err = map("status", 0, "error", e.code.toLowerCase(Locale.ROOT), "errorMsg", e.getMessage());   // the app's ErrorResponseCode ids are lowercase
                    err.putAll(e.extra);
                    answer = err;
                }
                send(ex, 200, "application/json; charset=utf-8", JSON.toJson(answer));
            } else if (path.startsWith("/stream/")) {
                stream(ex, path.substring(8));
            } else if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", image(path.substring(5)));
            } else if (path.equals("/qr")) {
                send(ex, 200, "image/png", qrCode(params.containsKey("text") ? params.get("text") : baseUrl + "/pair?pin=" + params.getOrDefault("pin", "")));
            } else if (path.equals("/pair")) {
                String msg;
                synchronized (this) { msg = webPair(params); }
                send(ex, 200, "text/html; charset=utf-8", msg);
            } else {
                send(ex, 404, "text/plain", "not found");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json", JSON.toJson(map("message", String.valueOf(e))));
        }
    }

    private static void send(HttpExchange ex, int code, String type, Object body) throws IOException {
        byte[] bytes = body instanceof byte[] b ? b : String.valueOf(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    // ==================================================================================
    // REST: /api/<name>
    // ==================================================================================

    @SuppressWarnings("unchecked")
    private void api(String name, Map<String, String> p, String body, Map<String, Object> out) {
        switch (name) {
            // ---- no session ----
            case "time" -> {
                ZonedDateTime now = ZonedDateTime.now(zone);
                out.put("time", TIME.format(now));
                out.put("timezone", zone.getId());
                out.put("timestamp", now.toEpochSecond());
            }
            case "get-app-config" -> {   // block below the minimum app version, warn below the recommended one
                Map<String, Object> versions = (Map<String, Object>) data.getOrDefault("appVersions", Map.of());
                String app = p.getOrDefault("appVersion", "");
                out.put("state", olderVersion(app, str(versions, "minimum")) ? "block" : olderVersion(app, str(versions, "recommended")) ? "warn" : "ok");
                out.put("pairingMethods", data.get("pairingMethods"));
                Map<String, Object> langs = new LinkedHashMap<>();
                ((Map<String, Object>) data.get("languages")).forEach((code, n) -> langs.put(code, map("code", code, "name", n)));
                out.put("allowedLanguages", langs);
                out.put("defaultLanguage", data.get("defaultLanguage"));
                out.put("supportEmail", data.get("supportEmail"));
                out.put("pairing-setup-url", baseUrl + "/pair");
                out.put("forgottenPinMethods", List.of("email", "password"));
            }
            case "translate-bulk" -> {
                String lang = p.getOrDefault("lang", str(data, "defaultLanguage"));
                Map<String, Object> all = (Map<String, Object>) data.get("translations");
                Map<String, Object> table = (Map<String, Object>) all.getOrDefault(lang, all.get(str(data, "defaultLanguage")));
                Set<String> wanted = new HashSet<>(phrases(body));
                Map<String, Object> phrases = new LinkedHashMap<>();
                table.forEach((k, v) -> { if (wanted.isEmpty() || wanted.contains(k)) phrases.put(k, v); });
                out.put("language", map("code", all.containsKey(lang) ? lang : data.get("defaultLanguage")));
                out.put("phrases", phrases);
            }
            case "create-pairing" -> {
                if (p.containsKey("accessService")) throw new ApiError("NOT_LINKED", "No account is linked to this service");
                Account acc = accounts.stream().filter(a -> a.login.equalsIgnoreCase(p.getOrDefault("username", ""))
                        || a.email.equalsIgnoreCase(p.getOrDefault("username", ""))).findFirst()
                        .orElseThrow(() -> new ApiError("BAD_LOGIN", "Wrong username or password"));
                if (!acc.password.equals(p.get("password"))) throw new ApiError("BAD_LOGIN", "Wrong username or password");
                if ("1".equals(p.get("checkLimit")) && devicesOf(acc).size() >= acc.deviceLimit) throw deviceLimit(acc, p.get("type"));
                Device d = newDevice(acc, p.get("type"), p.get("serial"), p.get("product"));
                out.put("deviceId", d.id);
                out.put("password", d.password);
                if ("1".equals(p.get("showEmail"))) out.put("email", acc.email);
            }
            case "device-login" -> {
                Device d = device(p);
                checkEnabled(d);
                if (!d.account.active) throw new ApiError("INACTIVE", "The account is not activated");
                Session s = new Session();
                s.token = token(26);
                s.device = d;
                s.lang = p.get("lang");
                d.lastUsed = Instant.now();
                s.profileId = d.account.profiles.stream().filter(pr -> pr.isDefault).findFirst().orElse(d.account.profiles.get(0)).id;
                sessions.put(s.token, s);
                out.put("PHPSESSID", s.token);
            }
            case "delete-pairing" -> {
                Device d = device(p);
                devices.remove(d.id);
                sessions.values().removeIf(s -> s.device == d);
            }
            case "start-pairing" -> {
                Pending pe = new Pending();
                pe.deviceId = String.valueOf(nextId++);
                pe.password = token(12);
                do { pe.pin = String.format("%06d", random.nextInt(1_000_000)); }
                while (pairings.values().stream().anyMatch(o -> o.pin.equals(pe.pin)));
                pe.type = p.get("type");
                pe.serial = p.get("serial");
                pe.product = p.get("product");
                pe.validUntil = Instant.now().plusSeconds(lng(data, "pairingValidSeconds"));
                pairings.put(pe.deviceId, pe);
                out.put("deviceId", pe.deviceId);
                out.put("password", pe.password);
                out.put("pin", pe.pin);
                out.put("url", baseUrl + "/qr?pin=" + pe.pin);   // the QR code image the app shows; it opens the pairing page
                out.put("validUntil", format(pe.validUntil));
            }
            case "pairing-state" -> {
                Pending pe = pairings.get(p.getOrDefault("deviceId", ""));
                if (pe == null || !pe.password.equals(p.get("password"))) throw new ApiError("NO_DEVICE", "Unknown pairing");
                if (pe.paired == null && Instant.now().isAfter(pe.validUntil)) throw new ApiError("EXPIRED", "The pairing code has expired");
                out.put("state", pe.paired != null ? "paired" : "waiting");
                out.put("validUntil", format(pe.validUntil));
            }
            case "finish-pairing" -> {
                String mac = p.getOrDefault("pin", "").toUpperCase(Locale.ROOT);
                Account acc = accounts.stream().filter(a -> a.macs.stream().anyMatch(m -> m.equalsIgnoreCase(mac))).findFirst()
                        .orElseThrow(() -> new ApiError("NO_DEVICE", "No box with this MAC address"));
                Device d = newDevice(acc, p.get("type"), p.get("serial"), p.get("product"));
                out.put("deviceId", d.id);
                out.put("password", d.password);
                out.put("userLogin", acc.login);
            }
            case "web-login-token" -> {
                String t = token(20);
                out.put("token", t);
                out.put("url", (p.get("url") != null ? p.get("url") : baseUrl + "/pair") + "?token=" + t);
            }
            case "change-email" -> {
                String email = p.getOrDefault("email", "");
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError("INVALID_EMAIL", "Invalid e-mail");
                if (accounts.stream().anyMatch(a -> a.email.equalsIgnoreCase(email))) throw new ApiError("EMAIL_ALREADY_USED", "E-mail already used");
                device(p).account.email = email;
            }
            case "resend-activation-email" -> device(p).account.activationMails++;
            case "alert-action" -> {
                Device d = devices.get(p.getOrDefault("deviceId", ""));
                if (d == null) throw new ApiError("NO_DEVICE", "Unknown device");
                d.account.alertActions.add(parseLong(p.get("alert")));
            }
            case "problem-report" -> { }
            case "get-messages", "heartbeat" -> messagesOrHeartbeat(name, auth(p), out);
            default -> authApi(name, auth(p), p, body, out);
        }
    }

    private void authApi(String name, Session s, Map<String, String> p, String body, Map<String, Object> out) {
        Account acc = s.device.account;
        switch (name) {
            case "link-account", "set-locale", "report", "unregister-from-drm" -> {
                if (name.equals("set-locale")) s.lang = p.get("lang");
            }
            case "get-user-info" -> userInfo(s, out);
            case "register-for-drm", "drm-registration" -> {
                out.put("type", p.getOrDefault("type", "widevine"));
                out.put("info", map("deviceId", s.device.id, "licenseUrl", baseUrl + "/drm/license"));
            }
            // ---- profiles ----
            case "user-profiles" -> {
                out.put("profiles", acc.profiles.stream().map(pr -> profileJson(s, pr)).toList());
                out.put("activeProfileId", s.profileId);
            }
            case "get-user-profile" -> {
                Profile pr = profile(acc, p);
                out.put("info", profileJson(s, pr));
                out.put("channels", pr.channelOrder.getOrDefault("favorite", List.of()));
            }
            case "user-profile-types" -> out.put("types", list(data, "profileTypes").stream().map(t -> map(
                    "id", t.get("id"), "name", t.get("name"), "isDefault", t.get("default"),
                    "enableChannelPicker", t.get("channelPicker"), "enablePinLock", t.get("pinLock"))).toList());
            case "get-default-profile-images" -> out.put("images", list(data, "avatars").stream().map(a -> map(
                    "id", lng(a, "id"), "url", imageUrl(str(a, "name")))).toList());
            case "create-user-profile" -> {
                if (acc.profiles.size() >= 5) throw new ApiError("OVER_LIMIT", "Too many profiles");
                Profile pr = new Profile();
                pr.id = acc.profiles.stream().mapToLong(x -> x.id).max().orElse(0) + 1;
                editProfile(pr, p);
                if (pr.name == null || pr.name.isBlank()) throw new ApiError("BAD_PARAMETERS", "Missing name");
                acc.profiles.add(pr);
                out.put("id", pr.id);
            }
            case "modify-user-profile" -> {
                Profile pr = profile(acc, p);
                editProfile(pr, p);
                if ("true".equals(p.get("default"))) acc.profiles.forEach(x -> x.isDefault = x == pr);
            }
            case "delete-user-profile" -> {
                Profile pr = profile(acc, p);
                if (pr.isDefault || acc.profiles.size() == 1) throw new ApiError("NOT_ALLOWED", "The default profile cannot be deleted");
                acc.profiles.remove(pr);
                sessions.values().stream().filter(x -> x.profileId == pr.id && x.device.account == acc).forEach(x -> x.profileId = acc.profiles.get(0).id);
            }
            case "switch-profile" -> s.profileId = profile(acc, p).id;
            case "set-channel-sort" -> {
                Profile pr = p.containsKey("profile") ? profile(acc, p) : activeProfile(s);
                String group = p.containsKey("customGroup") ? p.get("customGroup") : p.getOrDefault("type", "tv");
                @SuppressWarnings("unchecked")
                Map<String, Object> order = (Map<String, Object>) parseJson(p.getOrDefault("order", "{}"));
                for (String id : order.keySet()) channelIndex(id);
                pr.channelOrder.put(group, order.entrySet().stream()
                        .sorted(Comparator.comparingDouble(e -> ((Number) e.getValue()).doubleValue()))
                        .map(Map.Entry::getKey).toList());
            }
            // ---- PIN ----
            case "pin-lock" -> {
                s.unlocked = false;
                playlist(s, p, out);
            }
            case "pin-unlock" -> {
                checkPin(acc, p.get("pin"));
                s.unlocked = true;
            }
            case "verify-pin" -> out.put("isValid", acc.pin != null && acc.pin.equals(p.get("pin")));
            case "set-pin" -> {
                String newPin = p.getOrDefault("newPin", "");
                if (!newPin.matches("\\d{4}")) throw new ApiError("BAD_PIN", "The PIN must have 4 digits");
                if (acc.pin != null && !acc.pin.equals(p.get("oldPin")) && !newPin.equals(p.get("oldPin"))) checkPin(acc, p.get("oldPin"));
                acc.pin = newPin;
            }
            case "forgotten-pin" -> {
                String method = p.getOrDefault("method", "");
                if (method.equals("password") && !acc.password.equals(p.get("password"))) throw new ApiError("BAD_PASSWORD", "Wrong password");
                if (!method.equals("password") && !method.equals("email")) throw new ApiError("BAD_PARAMETERS", "Unknown method");
                out.put("method", method);
                if (method.equals("password")) out.put("pin", acc.pin); else out.put("email", acc.email);
                out.put("title", method.equals("password") ? "Your PIN" : "PIN sent");
                out.put("message", method.equals("password") ? "Your PIN is %s" : "The PIN was sent to %s");
            }
            // ---- channels, EPG, playback ----
            case "playlist" -> playlist(s, p, out);
            case "get-stream-qualities" -> out.put("qualities", list(data, "streamQualities").stream().map(q -> map(
                    "id", String.valueOf(q.get("id")), "name", q.get("name"), "isAllowed", true)).toList());
            case "epg" -> {
                LocalDateTime t = LocalDateTime.parse(p.getOrDefault("time", REQUEST_TIME.format(LocalDateTime.now(zone))), REQUEST_TIME);
                ZonedDateTime from = t.atZone(zone);
                ZonedDateTime to = from.plusMinutes(Long.parseLong(p.getOrDefault("duration", "60")));
                List<Object> chans = new ArrayList<>();
                for (int i : channelIndexes(p.get("channels"))) {
                    chans.add(map("id", str(channel(i), "id"), "events", programmes(i, from, to).stream().map(x -> progJson(s, x)).toList()));
                }
                out.put("channels", chans);
            }
            case "channel-epg" -> {
                int ch = channelIndex(p.get("channel"));
                Prog mid = p.containsKey("eventId") ? event(Long.parseLong(p.get("eventId"))) : programmes(ch, ZonedDateTime.now(zone), ZonedDateTime.now(zone).plusSeconds(1)).get(0);
                int before = Integer.parseInt(p.getOrDefault("before", "0")), after = Integer.parseInt(p.getOrDefault("after", "0"));
                List<Prog> around = programmes(ch, mid.start.minusDays(1), mid.end.plusDays(1));
                int idx = around.indexOf(mid);
                List<Prog> chosen = new ArrayList<>(around.subList(Math.max(0, idx - before), idx));
                if (!"0".equals(p.get("middle"))) chosen.add(mid);
                chosen.addAll(around.subList(idx + 1, Math.min(around.size(), idx + 1 + after)));
                out.put("channels", List.of(map("programme", chosen.stream().map(x -> progJson(s, x)).toList())));
            }
            case "epg-search" -> {
                String q = p.getOrDefault("query", "").toLowerCase(Locale.ROOT);
                ZonedDateTime now = ZonedDateTime.now(zone);
                List<Object> chans = new ArrayList<>();
                for (int i = 0; i < channels().size(); i++) {
                    List<Object> hits = programmes(i, now.minusDays(1), now.plusDays(1)).stream()
                            .filter(x -> str(x.template, "title").toLowerCase(Locale.ROOT).contains(q)
                                    || str(x.template, "description").toLowerCase(Locale.ROOT).contains(q))
                            .map(x -> progJson(s, x)).collect(Collectors.toList());
                    if (!hits.isEmpty()) chans.add(map("programme", hits));
                }
                out.put("channels", chans);
            }
            case "epg-event" -> {
                Prog x = event(parseLong(p.get("eventId")));
                String detail = p.getOrDefault("detail", "");
                Map<String, Object> ev = progJson(s, x);
                if (detail.contains("people")) ev.put("people", people(x.template));
                if (detail.contains("origins")) ev.put("origins", x.template.getOrDefault("origins", List.of()));
                out.put("event", ev);
                if (detail.contains("series") && x.template.containsKey("series")) out.put("series", seriesJson(acc, x));
            }
            case "event-timeshift" -> {
                Prog x = event(parseLong(p.get("eventId")));
                if (!x.start.isBefore(ZonedDateTime.now(zone))) throw new ApiError("NO_TIMESHIFT", "The programme has not started yet");
                playable(s, x.channelIndex);
                out.put("url", baseUrl + "/stream/event/" + x.id + "/index.m3u8");
                out.put("startTime", format(x.start.toInstant()));
                out.put("endTime", format(x.end.toInstant()));
                out.put("freeSeekSeconds", Duration.between(x.start, x.end).toSeconds());
            }
            case "record-timeshift" -> {
                Recording r = recording(acc, parseLong(p.get("recordId")));
                Prog x = event(r.eventId);
                out.put("url", baseUrl + "/stream/record/" + r.id + "/index.m3u8");
                out.put("startTime", format(x.start.toInstant()));
                out.put("endTime", format(x.end.toInstant()));
                out.put("freeSeekSeconds", Duration.between(x.start, x.end).toSeconds());
            }
            // ---- recordings ----
            case "get-pvr2" -> {
                Map<String, Long> used = new LinkedHashMap<>(Map.of("single", 0L, "series", 0L, "tvShow", 0L));
                Map<String, Object> series = new LinkedHashMap<>();
                for (Recording r : recordingsOf(acc)) {
                    Prog x = event(r.eventId);
                    used.merge(r.ruleId == null ? "single" : str(x.template, "titleType") != null ? str(x.template, "titleType") : "series", duration(x), Long::sum);
                    if (x.template.containsKey("series")) series.putIfAbsent(x.channelIndex + ":" + mdb(x), seriesJson(acc, x));
                }
                long usedSeconds = used.values().stream().mapToLong(Long::longValue).sum();
                out.put("pvr", map("records", recordingsOf(acc).stream().map(r -> recordJson(s, r)).toList(),
                        "summary", map("totalDuration", 100 * 3600L, "usedDuration", usedSeconds, "freeDuration", 100 * 3600L - usedSeconds,
                                "usedDurationDetail", used),
                        "series", new ArrayList<>(series.values())));
            }
            case "get-pvr-info" -> {
                out.put("records", recordingsOf(acc).stream().map(r -> map("id", r.id, "events", List.of(String.valueOf(r.eventId)),
                        "enabled", r.enabled ? 1 : 0, "ruleId", r.ruleId)).toList());
                out.put("rules", rulesOf(acc).stream().map(this::ruleJson).toList());
            }
            case "record-event" -> {
                Recording r = record(acc, parseLong(p.get("eventId")), null);
                out.put("ruleId", String.valueOf(r.ruleId != null ? r.ruleId : r.id));
            }
            case "create-rule-mdb" -> {
                int ch = channelIndex(p.get("channel"));
                long mdbId = parseLong(p.get("mdbTitleId"));
                if (rulesOf(acc).stream().anyMatch(r -> r.channel.equals(str(channel(ch), "id")) && mdbId == r.mdbTitle))
                    throw new ApiError("ALREADY_CREATED", "The rule already exists");
                ZonedDateTime now = ZonedDateTime.now(zone);
                List<Prog> matches = programmes(ch, now.minusDays(1), now.plusDays(2)).stream().filter(x -> mdb(x) == mdbId).toList();
                if (matches.isEmpty()) throw new ApiError("NO_RULE", "No programme of this title on the channel");
                Rule rule = new Rule();
                rule.id = nextId++;
                rule.type = p.getOrDefault("type", "series");
                rule.channel = str(channel(ch), "id");
                rule.mdbTitle = mdbId;
                rule.account = acc;
                rules.put(rule.id, rule);
                for (Prog x : matches) if (recordingsOf(acc).stream().noneMatch(r -> r.eventId == x.id)) record(acc, x.id, rule.id);
                out.put("ruleId", rule.id);
            }
            case "activate-rule" -> rule(acc, p.get("ruleId")).disabled = false;
            case "prolong-rule" -> rule(acc, p.get("ruleId"));
            case "delete-rule" -> {
                Rule rule = rule(acc, p.get("ruleId"));
                rules.remove(rule.id);
                if ("1".equals(p.get("cascade"))) recordings.values().removeIf(r -> rule.id == (r.ruleId == null ? -1 : r.ruleId));
            }
            case "delete-record" -> recordings.remove(recording(acc, parseLong(p.get("recordId"))).id);
            case "prolong-record" -> {
                Recording r = recording(acc, parseLong(p.get("recordId")));
                if (Duration.between(Instant.now(), r.expires).toDays() > 60) throw new ApiError("CANNOT_PROLONG", "Already prolonged");
                r.expires = r.expires.plus(Duration.ofDays(30));
            }
            case "delete-mdb-records" -> recordings.values().removeIf(r -> r.account == acc
                    && mdb(event(r.eventId)) == parseLong(p.get("mdbId"))
                    && str(channel(event(r.eventId).channelIndex), "id").equals(p.get("channel")));
            case "mdb-title" -> {
                long mdbId = parseLong(p.get("titleId"));
                int ch = channelIndex(p.get("channel"));
                ZonedDateTime now = ZonedDateTime.now(zone);
                List<Prog> eps = programmes(ch, now.minusDays(1), now.plusDays(2)).stream().filter(x -> mdb(x) == mdbId).toList();
                if (eps.isEmpty()) throw new ApiError("BAD_PARAMETERS", "Unknown title");
                out.put("series", seriesJson(acc, eps.get(0)));
                out.put("episodes", eps.stream().map(x -> progJson(s, x)).toList());
                Map<String, Object> recs = new LinkedHashMap<>();   // by the episode's mdbTitleId
                for (Recording r : recordingsOf(acc)) {
                    Prog x = event(r.eventId);
                    if (mdb(x) == mdbId && x.channelIndex == ch) recs.put(String.valueOf(titleId(x)), map("id", r.id, "channelId", str(channel(ch), "id"),
                            "title", title(x), "startTime", format(x.start.toInstant()), "endTime", format(x.end.toInstant()), "expires", format(r.expires),
                            "enabled", r.enabled, "ruleId", r.ruleId, "prolongable", prolongable(r)));
                }
                out.put("recordings", recs);
            }
            // ---- legacy home screen ----
            // "box-homescreen" holds the home-screen rows as subcategories; a row's events are its programmes
            case "show-category-list" -> {
                List<Object> cats = new ArrayList<>(List.of(map("name", HOME_CATEGORY, "title", "Home")));
                list(data, "homescreen").forEach(c -> cats.add(map("name", c.get("id"), "title", c.get("title"))));
                out.put("categories", cats);
            }
            case "show-category" -> {
                String cat = p.getOrDefault("category", "");
                List<Map<String, Object>> rows = list(data, "homescreen").stream().filter(c -> cat.equals(HOME_CATEGORY) || c.get("id").equals(cat)).toList();
                if (rows.isEmpty()) throw new ApiError("BAD_PARAMETERS", "Unknown category");
                String detail = p.getOrDefault("detail", "");
                int n = Integer.parseInt(p.getOrDefault("eventCount", "10"));
                out.put("name", cat);
                out.put("title", cat.equals(HOME_CATEGORY) ? "Home" : rows.get(0).get("title"));
                out.put("subcategories", !detail.contains("subcategories") && cat.equals(HOME_CATEGORY) ? List.of() : rows.stream().map(c -> map(
                        "name", c.get("id"), "title", c.get("title"), "events", !detail.contains("events") ? List.of()
                                : homescreenItems(s, str(c, "kind")).stream().map(id -> rowProgramme(s, (String) id)).filter(x -> x != null)
                                .limit(n).map(x -> progJson(s, x)).toList())).toList());
            }
            // ---- messages, devices, misc ----
            case "pair-device" -> {
                Pending pe = pairings.values().stream().filter(x -> x.pin.equals(p.get("pin"))).findFirst()
                        .orElseThrow(() -> new ApiError("BAD_CODE", "Unknown pairing code"));
                if (Instant.now().isAfter(pe.validUntil)) throw new ApiError("EXPIRED", "The pairing code has expired");
                Device d = pair(pe, acc);
                out.put("deviceId", d.numericId);
                out.put("name", d.name);
                out.put("type", d.type);
            }
            case "edit-device" -> deviceOf(acc, p.get("deviceId")).name = p.get("name");
            case "remove-device" -> {
                Device d = deviceOf(acc, p.get("deviceId"));
                devices.remove(d.id);
                sessions.values().removeIf(x -> x.device == d);
            }
            case "activate-voucher", "voucher-info" -> throw new ApiError("BAD_CODE", "Unknown voucher code");
            case "shopping-order-add-item", "shopping-item-detail" -> throw new ApiError("INVALID_ITEM", "Unknown item");
            case "shopping-order-status" -> { }   // no order yet
            default -> {
                if (name.matches("v1/notification/push/device/\\d+/(register|deregister)")) {
                    deviceOf(acc, name.split("/")[4]);
                } else {
                    throw new ApiError("NOT_SUPPORTED", "Unknown call " + name);
                }
            }
        }
    }

    // ==================================================================================
    // REST: /vod-api/<name>
    // ==================================================================================

    private void vodApi(String name, Map<String, String> p, Map<String, Object> out) {
        Session s = auth(p);
        Account acc = s.device.account;
        Map<String, Object> vod = obj(data, "vod");
        switch (name) {
            case "get-category-groups" -> out.put("groups", list(vod, "groups").stream().map(g -> map("id", g.get("id"), "name", g.get("name"))).toList());
            case "get-category-entries" -> {
                List<Map<String, Object>> cats;
                if (p.containsKey("entryId")) {   // a series: one category per season
                    Map<String, Object> series = vodEntry(parseLong(p.get("entryId")));
                    Map<Long, List<Object>> seasons = new TreeMap<>();
                    for (Object ep : (List<?>) series.getOrDefault("episodes", List.of()))
                        seasons.computeIfAbsent(lng(vodEntry(((Number) ep).longValue()), "season"), k -> new ArrayList<>()).add(ep);
                    cats = seasons.entrySet().stream().map(e -> map("id", lng(series, "id") * 100 + e.getKey(), "name", "season-" + e.getKey(),
                            "title", "Season " + e.getKey(), "parent", series.get("id"), "entries", e.getValue())).toList();
                } else {
                    Set<String> names = p.get("categories") == null || p.get("categories").isEmpty() ? null : Set.of(p.get("categories").split(","));
                    String groups = p.get("categoryGroups");
                    cats = list(vod, "categories").stream()
                            .filter(c -> names == null || names.contains(str(c, "title")) || names.contains(str(c, "name")))
                            .filter(c -> groups == null || groups.isEmpty() || groups.equals(String.valueOf(lng(c, "group")))).toList();
                }
                int limit = Integer.parseInt(p.getOrDefault("entries", "-1"));
                Map<String, Object> entries = new LinkedHashMap<>();
                List<Object> catsOut = new ArrayList<>(), structure = new ArrayList<>();
                for (Map<String, Object> c : cats) {
                    List<Object> ids = new ArrayList<>();
                    for (Object id : (List<?>) c.get("entries")) {
                        if (limit >= 0 && ids.size() >= limit) break;
                        long eid = ((Number) id).longValue();
                        ids.add(eid);
                        entries.put(String.valueOf(eid), vodEntryJson(acc, vodEntry(eid)));
                    }
                    catsOut.add(map("id", c.get("id"), "name", c.get("title"), "title", c.get("title"), "parentId", c.get("parent"),   // the app shows name
                            "favorite", false, "gridView", c.get("parent") != null));
                    structure.add(map("category", c.get("id"), "entries", ids));
                }
                out.put("categories", catsOut);
                out.put("entries", entries);
                out.put("structure", structure);
            }
            case "filter-entries" -> {
                String q = p.getOrDefault("metadata", "").replaceFirst("^name=", "").toLowerCase(Locale.ROOT);
                out.put("events", list(vod, "entries").stream().filter(e -> str(e, "name").toLowerCase(Locale.ROOT).contains(q))
                        .map(e -> map("eventId", vodEntryJson(acc, e))).toList());
            }
            case "get-entry" -> {
                Map<String, Object> e = vodEntry(parseLong(p.get("entryId")));
                out.put("entry", vodEntryJson(acc, e));
                out.put("events", "series".equals(e.get("type")) ? List.of() : List.of(map("id", lng(e, "id"), "duration", lng(e, "minutes") * 60,
                        "type", "main", "name", e.get("name"))));
                out.put("related", list(vod, "entries").stream().filter(o -> o != e && o.get("parent") == null)
                        .limit(3).map(o -> vodEntryJson(acc, o)).toList());
            }
            case "get-event-stream" -> {
                Map<String, Object> e = vodEntry(parseLong(p.get("eventId")));
                if ("series".equals(e.get("type"))) throw new ApiError("BAD_EVENT", "A series has no stream");
                out.put("url", baseUrl + "/stream/vod/" + lng(e, "id") + "/index.m3u8");
                out.put("drm", 0);
                out.put("duration", lng(e, "minutes") * 60);
                out.put("position", acc.watched.getOrDefault(lng(e, "id"), 0L));
            }
            case "set-watched" -> acc.watched.put(lng(vodEntry(parseLong(p.get("eventId"))), "id"), parseLong(p.get("position")));
            case "add-favorite-entry" -> acc.favoriteEntries.add(lng(vodEntry(parseLong(p.get("entryId"))), "id"));
            case "remove-favorite-entry" -> acc.favoriteEntries.remove(parseLong(p.get("entryId")));
            default -> throw new ApiError("NOT_SUPPORTED", "Unknown call " + name);
        }
    }

    // ==================================================================================
    // REST helpers and JSON shapes
    // ==================================================================================

    private Session auth(Map<String, String> p) {
        Session s = sessions.get(p.getOrDefault("PHPSESSID", ""));
        if (s == null || !devices.containsKey(s.device.id)) throw new ApiError("NOT_LOGGED", "Not logged in");
        checkEnabled(s.device);
        return s;
    }

    /** An account that data.json marks "disabled", or a device whose id or serial its "disabledDevices" lists, is refused. */
    private void checkEnabled(Device d) {
        boolean account = list(data, "accounts").stream().anyMatch(a -> lng(a, "id") == d.account.id && bool(a, "disabled"));
        List<?> disabled = (List<?>) data.getOrDefault("disabledDevices", List.of());
        if (account || disabled.stream().map(String::valueOf).anyMatch(x -> x.equals(d.id) || x.equals(d.serial))) throw new ApiError("DISABLED", "This device is disabled");
    }

    private Device device(Map<String, String> p) {
        Device d = devices.get(p.getOrDefault("deviceId", ""));
        if (d == null || !d.password.equals(p.get("password"))) throw new ApiError("NO_DEVICE", "Unknown device or wrong password");
        return d;
    }

    private Device deviceOf(Account acc, String id) {
        return devicesOf(acc).stream().filter(d -> d.id.equals(id) || String.valueOf(d.numericId).equals(id)).findFirst()
                .orElseThrow(() -> new ApiError("NO_DEVICE", "Unknown device"));
    }

    private List<Device> devicesOf(Account acc) {
        return devices.values().stream().filter(d -> d.account == acc).sorted(Comparator.comparing(d -> d.created)).toList();
    }

    private Device newDevice(Account acc, String type, String serial, String product) {
        Device d = new Device();
        d.numericId = nextId++;
        d.id = String.valueOf(d.numericId);
        d.password = token(12);
        d.type = type;
        d.serial = serial;
        d.product = product;
        d.name = product != null ? product : type;
        d.account = acc;
        devices.put(d.id, d);
        return d;
    }

    private Device pair(Pending pe, Account acc) {
        if (pe.paired != null) throw new ApiError("ALREADY_USED", "The code has already been used");
        Device d = newDevice(acc, pe.type, pe.serial, pe.product);
        devices.remove(d.id);
        d.id = pe.deviceId;
        d.numericId = Long.parseLong(pe.deviceId);
        d.password = pe.password;
        devices.put(d.id, d);
        pe.paired = d;
        return d;
    }

    private ApiError deviceLimit(Account acc, String type) {
        ApiError e = new ApiError("DEVICE_LIMIT_REACHED", "Maximum number of devices reached");
        e.extra.put("deviceType", type);
        e.extra.put("devices", devicesOf(acc).stream().map(d -> map("id", d.numericId, "name", d.name, "type", d.type,
                "lastUsed", format(d.lastUsed))).toList());
        e.extra.put("buttons", List.of(map("label", "Manage devices", "buttonAction", "url",
                "prettyUrl", baseUrl + "/pair", "qrCodeUrl", baseUrl + "/pair")));
        return e;
    }

    /** The web pairing page the QR code and pairing-setup-url point to. */
    private String webPair(Map<String, String> p) {
        String pin = p.getOrDefault("pin", "");
        if (!p.containsKey("username")) {
            return "<html><body><form>PIN <input name=pin value='" + pin.replaceAll("\\D", "") + "'> user <input name=username>"
                    + " password <input name=password type=password> <button>Pair</button></form></body></html>";
        }
        Account acc = accounts.stream().filter(a -> a.login.equals(p.get("username")) && a.password.equals(p.get("password"))).findFirst().orElse(null);
        Pending pe = pairings.values().stream().filter(x -> x.pin.equals(pin)).findFirst().orElse(null);
        if (acc == null) return "BAD_LOGIN";
        if (pe == null) return "BAD_CODE";
        if (Instant.now().isAfter(pe.validUntil)) return "EXPIRED";
        if (pe.paired != null) return "ALREADY_USED";
        pair(pe, acc);
        return "PAIRED";
    }

    private void checkPin(Account acc, String pin) {
        if (acc.pin == null) throw new ApiError("NO_PIN", "No PIN set");
        if (!acc.pin.equals(pin)) throw new ApiError("BAD_PIN", "Wrong PIN");
    }

    private Profile profile(Account acc, Map<String, String> p) {
        long id = parseLong(p.get("profile"));
        return acc.profiles.stream().filter(x -> x.id == id).findFirst().orElseThrow(() -> new ApiError("BAD_PARAMETERS", "Unknown profile"));
    }

    private Profile activeProfile(Session s) {
        return s.device.account.profiles.stream().filter(x -> x.id == s.profileId).findFirst().orElse(s.device.account.profiles.get(0));
    }

    private void editProfile(Profile pr, Map<String, String> p) {
        if (p.containsKey("name")) pr.name = p.get("name");
        if (p.containsKey("type")) {
            if (list(data, "profileTypes").stream().noneMatch(t -> t.get("id").equals(p.get("type")))) throw new ApiError("BAD_TYPE", "Unknown profile type");
            pr.type = p.get("type");
        }
        if (pr.type == null) pr.type = str(list(data, "profileTypes").get(0), "id");
        if (p.containsKey("avatar")) pr.avatar = parseLong(p.get("avatar"));
        if (p.containsKey("locked")) pr.pinBlock = "1".equals(p.get("locked"));
    }

    private Map<String, Object> profileJson(Session s, Profile pr) {
        String avatar = list(data, "avatars").stream().filter(a -> lng(a, "id") == pr.avatar).map(a -> str(a, "name")).findFirst().orElse("avatar");
        return map("id", pr.id, "name", pr.name, "type", pr.type, "avatar", imageUrl(avatar), "avatarId", pr.avatar,
                "pinBlock", pr.pinBlock, "isDefault", pr.isDefault, "canDelete", !pr.isDefault, "active", pr.id == s.profileId);
    }

    private void userInfo(Session s, Map<String, Object> out) {
        Account acc = s.device.account;
        Map<String, Object> sv = acc.services;
        out.put("login", acc.login);
        out.put("active", acc.active ? 1 : 0);
        out.put("activeTo", map("time", format(acc.activeTo), "timezone", zone.getId()));   // UserInfo.activeTo is a Time
        out.put("email", acc.email);
        out.put("id", acc.id);
        out.put("fullName", acc.fullName);
        out.put("device", map("id", s.device.numericId, "label", s.device.name, "tokens", List.of()));
        out.put("partner", map("name", acc.partner.get("name"), "logo", imageUrl(str(acc.partner, "logo"))));
        out.put("drm", map("type", "widevine", "licenseUrl", baseUrl + "/drm/license"));
        out.put("services", map("tv", bool(sv, "tv") ? 1 : 0, "radio", bool(sv, "radio") ? 1 : 0, "record", bool(sv, "record") ? 1 : 0,
                "vod", bool(sv, "vod") ? 1 : 0, "marketingMessages", bool(sv, "marketingMessages") ? 1 : 0,
                "collector", map("enabled", 0)));
        out.put("homescreen", 1);
        out.put("activeProfileId", s.profileId);
        out.put("profiles", acc.profiles.stream().map(pr -> profileJson(s, pr)).toList());
        Map<String, Object> alert = obj(data, "alert");   // until its action is sent: QR buttons show /qr of their link, action buttons call alert-action
        if (alert != null && !acc.alertActions.contains(lng(alert, "id"))) out.put("alert", map("id", lng(alert, "id"), "label", alert.get("label"),
                "message", alert.get("message"), "buttons", list(alert, "buttons").stream().map(b -> map("label", b.get("label"), "text", b.get("text"),
                        "qrCodeUrl", b.get("link") == null ? null : qrUrl(str(b, "link")),
                        "actionUrl", b.get("action") == null ? null : baseUrl + "/api/alert-action?alert=" + lng(alert, "id") + "&action=" + b.get("action") + "&deviceId=" + s.device.id)).toList()));
    }

    private void messagesOrHeartbeat(String name, Session s, Map<String, Object> out) {
        Account acc = s.device.account;
        List<Map<String, Object>> msgs = list(data, "messages").stream()
                .filter(m -> !"deleted".equals(acc.messageStates.get(lng(m, "id")))).toList();
        List<Map<String, Object>> json = msgs.stream().map(m -> {
            Map<String, Object> j = map("id", lng(m, "id"), "state", acc.messageStates.getOrDefault(lng(m, "id"), "sent"),
                    "headline", m.get("headline"), "message", m.get("message"), "isClosable", bool(m, "closable") ? 1 : 0);
            if (m.get("image") != null) { j.put("image", imageUrl(str(m, "image"))); j.put("thumbnail", imageUrl(str(m, "image"))); }
            if (m.get("displayDuration") != null) j.put("displayDuration", lng(m, "displayDuration"));
            if (m.get("link") != null) { j.put("link", m.get("link")); j.put("qrCode", qrUrl(str(m, "link"))); }   // the app loads qrCode as an image
            return j;
        }).toList();
        if (name.equals("get-messages")) {
            out.put("messages", json);
            return;
        }
        // heartbeat: the next unread message this session has not overlaid yet
        json.stream().filter(j -> "sent".equals(j.get("state")) && s.shownMessages.add((Long) j.get("id"))).findFirst()
                .ifPresent(j -> out.put("message", j));
    }

    /** Channels of the session's profile in its order; locked = none / pin / noAccess. */
    private void playlist(Session s, Map<String, String> p, Map<String, Object> out) {
        String onlyType = p.get("type");
        boolean white = "true".equals(p.get("whitelogo"));
        List<Object> chans = new ArrayList<>();
        for (int i : orderedChannels(s, onlyType)) {
            Map<String, Object> c = channel(i);
            String id = str(c, "id");
            chans.add(map("id", id, "name", id, "title", c.get("title"), "type", c.get("type"), "number", lng(c, "number"),
                    "url", baseUrl + "/stream/live/" + id + "/index.m3u8", "drm", bool(c, "drm") ? 1 : 0,
                    "logoUrl", imageUrl((white ? "logo-white-" : "logo-") + id), "whiteLogoUrl", imageUrl("logo-white-" + id),
                    "radioBackgroundUrl", "radio".equals(c.get("type")) ? imageUrl("radio-" + id) : null,
                    "locked", locked(s, i), "isLockable", bool(c, "adult") ? 1 : 0,
                    "adultRating", bool(c, "adult") ? 18 : 0, "poster", imageUrl("logo-" + id),
                    "timeshiftBeforeEventDuration", 15 * 60, "timeshiftAfterEventDuration", 30 * 60));
        }
        out.put("channels", chans);
    }

    private List<Integer> orderedChannels(Session s, String onlyType) {
        Profile pr = activeProfile(s);
        List<Integer> out = new ArrayList<>();
        for (String type : List.of("tv", "radio")) {
            if (onlyType != null && !onlyType.equals(type)) continue;
            if (!bool(s.device.account.services, type)) continue;
            List<String> order = pr.channelOrder.getOrDefault(type, List.of());
            List<Integer> ofType = new ArrayList<>();
            for (int i = 0; i < channels().size(); i++) if (type.equals(str(channel(i), "type"))) ofType.add(i);
            ofType.sort(Comparator.comparingInt(i -> {
                int pos = order.indexOf(str(channel(i), "id"));
                return pos < 0 ? 1000 + i : pos;
            }));
            out.addAll(ofType);
        }
        return out;
    }

    private String locked(Session s, int i) {
        Map<String, Object> c = channel(i);
        if (Boolean.FALSE.equals(c.get("access"))) return "noAccess";
        if (bool(c, "adult") && !s.unlocked) return "pin";
        return "none";
    }

    private void playable(Session s, int i) {
        String l = locked(s, i);
        if (l.equals("noAccess")) throw new ApiError("NOT_ALLOWED", "The channel is not in your package");
        if (l.equals("pin")) throw new ApiError("BAD_PIN", "The channel is locked by PIN");
    }

    private Map<String, Object> progJson(Session s, Prog x) {
        Map<String, Object> t = x.template;
        Map<String, Object> c = channel(x.channelIndex);
        ZonedDateTime now = ZonedDateTime.now(zone);
        boolean recorded = recordingsOf(s.device.account).stream().anyMatch(r -> r.eventId == x.id);
        String availability = x.start.isAfter(now) ? (Boolean.FALSE.equals(c.get("record")) ? "none" : "pvrAllowed")
                : recorded ? "pvr" : x.start.isAfter(now.minusDays(7)) ? "ts" : "none";
        Map<String, Object> j = map("eventId", String.valueOf(x.id), "channelId", str(c, "id"),
                "title", title(x), "startTime", format(x.start.toInstant()), "endTime", format(x.end.toInstant()),
                "description", t.get("description"),
                "poster", imageUrl("poster-" + x.templateKey), "backdrop", imageUrl("backdrop-" + x.templateKey),
                "genres", ((List<?>) t.getOrDefault("genres", List.of())).stream().map(g -> map("id", g, "name", g)).toList(),
                "availability", availability, "availableTo", format(x.end.plusDays(7).toInstant()), "mdbTitleId", titleId(x));
        if (t.get("year") != null) j.put("year", String.valueOf(lng(t, "year")));
        if (t.get("score") != null) j.put("score", lng(t, "score") / 20.0);   // 0-5
        if (t.get("ratingAge") != null) j.put("ratingAge", lng(t, "ratingAge"));
        return j;
    }

    /** REST People from a template's or entry's "people" (actors, directors, screenwriters, music). */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> people(Map<String, Object> t) {
        Map<String, Object> all = (Map<String, Object>) t.getOrDefault("people", Map.of());
        return map("actor", names(all.get("actors")), "director", names(all.get("directors")),
                "music", names(all.get("music")), "screenwriter", names(all.get("screenwriters")));
    }

    private static List<Object> names(Object list) {
        return list == null ? List.of() : ((List<?>) list).stream().map(n -> (Object) map("name", n)).toList();
    }

    /** SeriesInfo of the series (mdb title) programme x belongs to, on x's channel. */
    private Map<String, Object> seriesJson(Account acc, Prog x) {
        Map<String, Object> t = x.template;
        String ch = str(channel(x.channelIndex), "id");
        long id = mdb(x);
        return map("id", id, "channel", ch, "title", t.getOrDefault("series", t.get("title")), "type", t.get("series") == null ? "movie" : t.getOrDefault("titleType", "series"),
                "poster", imageUrl("poster-" + x.templateKey), "backdrop", imageUrl("backdrop-" + x.templateKey), "description", t.get("description"),
                "episodeCount", lng(t, "episodes"), "seasonCount", 1,
                "prolongable", rulesOf(acc).stream().anyMatch(r -> Long.valueOf(id).equals(r.mdbTitle) && r.channel.equals(ch)));
    }

    private Map<String, Object> recordJson(Session s, Recording r) {
        Prog x = event(r.eventId);
        return map("id", r.id, "channelId", str(channel(x.channelIndex), "id"), "title", title(x),
                "startTime", format(x.start.toInstant()), "endTime", format(x.end.toInstant()),
                "expires", format(r.expires), "enabled", r.enabled ? 1 : 0, "ruleId", r.ruleId,
                "isProlongable", prolongable(r) ? 1 : 0, "event", progJson(s, x));
    }

    private static boolean prolongable(Recording r) {
        return Duration.between(Instant.now(), r.expires).toDays() <= 60;
    }

    private Map<String, Object> ruleJson(Rule r) {
        return map("id", r.id, "type", r.type, "disabled", r.disabled ? 1 : 0, "mdbTitle", r.mdbTitle);
    }

    private List<Recording> recordingsOf(Account acc) {
        return recordings.values().stream().filter(r -> r.account == acc).sorted(Comparator.comparingLong(r -> r.id)).toList();
    }

    private List<Rule> rulesOf(Account acc) {
        return rules.values().stream().filter(r -> r.account == acc).sorted(Comparator.comparingLong(r -> r.id)).toList();
    }

    private Recording recording(Account acc, long id) {
        Recording r = recordings.get(id);
        if (r == null || r.account != acc) throw new ApiError("BAD_RECORD", "Unknown recording");
        return r;
    }

    private Rule rule(Account acc, String id) {
        Rule r = rules.get(parseLong(id));
        if (r == null || r.account != acc) throw new ApiError("BAD_RULE", "Unknown rule");
        return r;
    }

    private Recording record(Account acc, long eventId, Long ruleId) {
        Prog x = event(eventId);
        if (!bool(acc.services, "record")) throw new ApiError("NOT_ALLOWED", "Recording is not in your package");
        if (Boolean.FALSE.equals(channel(x.channelIndex).get("record"))) throw new ApiError("NO_RULE", "This channel cannot be recorded");
        if (recordingsOf(acc).stream().anyMatch(r -> r.eventId == eventId)) throw new ApiError("ALREADY_CREATED", "Already recorded");
        if (x.end.isBefore(ZonedDateTime.now(zone).minusDays(7))) throw new ApiError("BAD_EVENT", "The programme is too old");
        Recording r = new Recording();
        r.id = nextId++;
        r.eventId = eventId;
        r.ruleId = ruleId;
        r.account = acc;
        r.expires = x.end.toInstant().plus(Duration.ofDays(30));
        recordings.put(r.id, r);
        return r;
    }

    private Map<String, Object> vodEntryJson(Account acc, Map<String, Object> e) {
        long id = lng(e, "id");
        Map<String, Object> j = map("id", id, "name", e.get("name"), "type", e.get("type"),
                "hasCategories", "series".equals(e.get("type")), "accessible", true, "parentLock", false,
                "favorite", acc.favoriteEntries.contains(id), "description", e.get("description"),
                "poster", imageUrl("vod-" + id), "backdrop", imageUrl("vod-backdrop-" + id),
                "duration", lng(e, "minutes") * 60,
                "genres", ((List<?>) e.getOrDefault("genres", List.of())).stream().map(g -> map("id", g, "name", g)).toList(),
                "creators", people(e));
        for (String k : List.of("year", "score", "ratingAge", "parent")) if (e.get(k) != null) j.put(k, lng(e, k));
        if (e.get("season") != null) { j.put("seasonNumber", lng(e, "season")); j.put("episodeNumber", lng(e, "episode")); }
        if (acc.watched.containsKey(id) && lng(e, "minutes") > 0) j.put("watched", acc.watched.get(id) / (lng(e, "minutes") * 60.0));
        return j;
    }

    private Map<String, Object> vodEntry(long id) {
        return list(obj(data, "vod"), "entries").stream().filter(e -> lng(e, "id") == id).findFirst()
                .orElseThrow(() -> new ApiError("INVALID_ITEM", "Unknown VOD entry"));
    }

    /** Whether dotted version a is below b (numeric parts, missing ones 0); never below a null b. */
    private static boolean olderVersion(String a, String b) {
        if (b == null) return false;
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long u = i < x.length && x[i].matches("\\d+") ? Long.parseLong(x[i]) : 0, v = i < y.length && y[i].matches("\\d+") ? Long.parseLong(y[i]) : 0;
            if (u != v) return u < v;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static List<String> phrases(String body) {
        if (body == null || body.isBlank()) return List.of();
        Object parsed = parseJson(body);
        if (parsed instanceof Map<?, ?> m) {
            for (Object v : m.values()) if (v instanceof List<?> l) return (List<String>) l;
        }
        return parsed instanceof List<?> l ? (List<String>) l : List.of();
    }

    // ==================================================================================
    // Programme generation: each channel's day is filled from its templates, cycled with a
    // rotation by day and channel. Ids encode day, channel and slot, so any id regenerates.
    // ==================================================================================

    private List<Prog> day(int ch, LocalDate date) {
        @SuppressWarnings("unchecked")
        List<String> keys = (List<String>) channel(ch).get("templates");
        Map<String, Object> templates = obj(data, "programmeTemplates");
        ZonedDateTime t = date.atStartOfDay(zone), dayEnd = date.plusDays(1).atStartOfDay(zone);
        long rotation = (date.toEpochDay() + ch) % keys.size();
        List<Prog> out = new ArrayList<>();
        for (int slot = 0; t.isBefore(dayEnd); slot++) {
            String key = keys.get((int) ((rotation + slot) % keys.size()));
            @SuppressWarnings("unchecked")
            Map<String, Object> tpl = (Map<String, Object>) templates.get(key);
            ZonedDateTime end = t.plusMinutes(lng(tpl, "minutes"));
            if (end.isAfter(dayEnd)) end = dayEnd;
            int episode = tpl.get("episodes") == null ? 0 : (int) ((date.toEpochDay() * 7 + slot) % lng(tpl, "episodes")) + 1;
            out.add(new Prog((date.toEpochDay() * 100 + ch) * 100 + slot, ch, key, tpl, t, end, episode));
            t = end;
        }
        return out;
    }

    List<Prog> programmes(int ch, ZonedDateTime from, ZonedDateTime to) {
        List<Prog> out = new ArrayList<>();
        for (LocalDate d = from.withZoneSameInstant(zone).toLocalDate().minusDays(1); !d.isAfter(to.withZoneSameInstant(zone).toLocalDate()); d = d.plusDays(1)) {
            for (Prog x : day(ch, d)) if (x.end.isAfter(from) && x.start.isBefore(to)) out.add(x);
        }
        return out;
    }

    private Prog event(long id) {
        long slot = id % 100, ch = (id / 100) % 100, epochDay = id / 10_000;
        if (id < 0 || ch >= channels().size()) throw new ApiError("BAD_EVENT", "Unknown programme");
        List<Prog> d = day((int) ch, LocalDate.ofEpochDay(epochDay));
        if (slot >= d.size()) throw new ApiError("BAD_EVENT", "Unknown programme");
        return d.get((int) slot);
    }

    private static String title(Prog x) {
        return x.episode > 0 ? str(x.template, "title") + " (" + x.episode + ")" : str(x.template, "title");
    }

    private static long duration(Prog x) {
        return Duration.between(x.start, x.end).toSeconds();
    }

    /** The programme's own mdb title id: an episode's (series id * 1000 + episode) or the film's. */
    private static Long titleId(Prog x) {
        return x.episode > 0 ? Long.valueOf(mdb(x) * 1000 + x.episode) : x.template.get("mdbTitleId") != null ? Long.valueOf(mdb(x)) : null;
    }

    /** The series (or film) mdb title id of a programme. */
    private static long mdb(Prog x) {
        return x.template.get("mdbTitleId") != null ? lng(x.template, "mdbTitleId") : Math.abs(x.templateKey.hashCode()) % 100_000 + 100_000;
    }

    private List<Map<String, Object>> channels() {
        return list(data, "channels");
    }

    private Map<String, Object> channel(int i) {
        return channels().get(i);
    }

    private int channelIndex(String id) {
        String plain = id == null ? "" : id.replaceFirst("^channel:", "");
        for (int i = 0; i < channels().size(); i++) if (str(channel(i), "id").equals(plain)) return i;
        throw new ApiError("BAD_CHANNEL", "Unknown channel " + id);
    }

    private List<Integer> channelIndexes(String names) {
        List<Integer> out = new ArrayList<>();
        if (names == null || names.isEmpty()) {
            for (int i = 0; i < channels().size(); i++) out.add(i);
        } else {
            for (String n : names.split(",")) out.add(channelIndex(n));
        }
        return out;
    }

    // ==================================================================================
    // GraphQL: /api/graphql, dispatched by operationName over the content graph below
    // ==================================================================================

    @SuppressWarnings("unchecked")
    private void graphql(HttpExchange ex, Map<String, String> p, String body) throws IOException {
        Session s = sessions.get(p.getOrDefault("PHPSESSID", ""));
        if (s == null || !devices.containsKey(s.device.id)) {
            send(ex, 401, "application/json", JSON.toJson(map("message", "NOT_LOGGED")));
            return;
        }
        Map<String, Object> req = (Map<String, Object>) JSON.fromJson(body);
        String operationName = (String) req.get("operationName");
        Map<String, Object> vars = req.get("variables") instanceof Map ? (Map<String, Object>) req.get("variables") : Map.of();
        Object result;
        try {
            GraphQl.Document doc = GraphQl.parse((String) req.get("query"));
            synchronized (this) {
                result = map("data", GraphQl.execute(doc, operationName, vars, root(s)));
            }
        } catch (ApiError e) {
            send(ex, 400, "application/json", JSON.toJson(map("message", e.getMessage(), "code", e.code)));
            return;
        } catch (IllegalArgumentException | NullPointerException | ClassCastException e) {
            send(ex, 400, "application/json", JSON.toJson(map("message", "Bad GraphQL request: " + e.getMessage())));
            return;
        }
        send(ex, 200, "application/json; charset=utf-8", MOSHI.adapter(Object.class).serializeNulls().toJson(result));
    }

    private Node root(Session s) {
        return new Node("Query")
                .lazy("content", a -> content(s, (String) a.get("id")))
                .lazy("contentList", a -> ((List<?>) a.getOrDefault("ids", List.of())).stream().map(id -> content(s, (String) id)).toList())
                .lazy("searchSuggestions", a -> suggestions(s, a))
                .lazy("search", a -> search(s, a))
                .lazy("searchLegacy", a -> search(s, a))
                .lazy("doAction", a -> doAction(s, (String) a.get("id"), (String) a.get("action")));
    }

    /** Resolves a content id: homescreen, a category, channel:, channelEvent:, pvrRecording:, vodEntry:, vodSeason:. */
    private Node content(Session s, String id) {
        if (id == null) return null;
        String kind = id.contains(":") ? id.substring(0, id.indexOf(':')) : id;
        String rest = id.substring(id.indexOf(':') + 1);
        try {
            switch (kind) {
                case "homescreen":
                    return category(s, id, "Home", list(data, "homescreen").stream().map(c -> (Object) c.get("id")).toList(), "CATALOG");
                case "channel":
                    return channelNode(s, channelIndex(rest));
                case "channelEvent":
                    return eventNode(s, event(Long.parseLong(rest)));
                case "pvrRecording":
                    return recordingNode(s, recording(s.device.account, Long.parseLong(rest)));
                case "vodEntry":
                    return vodNode(s, vodEntry(Long.parseLong(rest)));
                case "vodSeason": {
                    Map<String, Object> series = vodEntry(Long.parseLong(rest.split(":")[0]));
                    return category(s, id, "Season 1", ((List<?>) series.getOrDefault("episodes", List.of())).stream()
                            .map(e -> (Object) ("vodEntry:" + ((Number) e).longValue())).toList(), "SEASON");
                }
                case "similar": {   // the other titles on the programme's channel, yesterday to tomorrow
                    Prog x = event(Long.parseLong(rest));
                    ZonedDateTime now = ZonedDateTime.now(zone);
                    Set<String> titles = new HashSet<>(Set.of(x.templateKey));
                    return category(s, id, "Similar", programmes(x.channelIndex, now.minusDays(1), now.plusDays(1)).stream()
                            .filter(o -> titles.add(o.templateKey)).map(o -> (Object) ("channelEvent:" + o.id)).toList(), "LIST");
                }
                case "searchCatalog":
                    if (rest.equals("channels"))
                        return category(s, id, "Channels", channelIds(s, null), "LIST");
                    break;
                case "channelCategories":   // under the ids that the app's channel lists open by default
                    return category(s, id, "Channels", List.of("tvChannels", "radioChannel", "channels:favorite"), "CATALOG");
                case "channels":
                    if (rest.equals("favorite")) return category(s, id, "Favourites", homescreenItems(s, "favorites"), "LIST");
                    break;
                case "tvChannels":
                case "radioChannel":
                    return category(s, id, kind.equals("radioChannel") ? "Radio" : "TV", channelIds(s, kind.equals("radioChannel") ? "radio" : "tv"), "LIST");
                case "bookmarkContent":
                    return category(s, id, "Bookmarks", s.device.account.favoriteEntries.stream().map(e -> (Object) ("vodEntry:" + e)).toList(), "LIST");
                default:
                    break;
            }
        } catch (NumberFormatException e) {
            return null;
        } catch (ApiError e) {
            return null;
        }
        return list(data, "homescreen").stream().filter(c -> id.equals(c.get("id"))).findFirst()
                .map(c -> category(s, id, str(c, "title"), homescreenItems(s, str(c, "kind")), "LIST")).orElse(null);
    }

    /** The content ids of the profile's channels in its order, of one type or (null) all. */
    private List<Object> channelIds(Session s, String onlyType) {
        return orderedChannels(s, onlyType).stream().map(i -> (Object) ("channel:" + str(channel(i), "id"))).toList();
    }

    private List<Object> homescreenItems(Session s, String kind) {
        ZonedDateTime now = ZonedDateTime.now(zone);
        return switch (kind) {
            case "channels", "favorites" -> {
                List<String> fav = activeProfile(s).channelOrder.get("favorite");
                List<String> ids = orderedChannels(s, "tv").stream().map(i -> str(channel(i), "id")).toList();
                yield (fav == null ? ids : fav).stream().filter(ids::contains).map(c -> (Object) ("channel:" + c)).toList();
            }
            case "recordings" -> recordingsOf(s.device.account).stream().map(r -> (Object) ("pvrRecording:" + r.id)).toList();
            case "watched" -> java.util.stream.Stream.concat(s.device.account.watched.keySet().stream().filter(id -> id > 0).sorted()
                    .map(id -> (Object) ("vodEntry:" + id)), homescreenItems(s, "recordings").stream()).toList();
            case "onAir" -> orderedChannels(s, "tv").stream().map(i -> (Object) ("channelEvent:" + programmes(i, now, now.plusSeconds(1)).get(0).id)).toList();
            case "vod" -> list(obj(data, "vod"), "entries").stream().filter(e -> e.get("parent") == null).map(e -> (Object) ("vodEntry:" + lng(e, "id"))).toList();
            default -> List.of();
        };
    }

    /** The programme a home-screen row item stands for: a channel's current one, an event, a recording's; null for VOD. */
    private Prog rowProgramme(Session s, String contentId) {
        String rest = contentId.substring(contentId.indexOf(':') + 1);
        ZonedDateTime now = ZonedDateTime.now(zone);
        return switch (contentId.substring(0, contentId.indexOf(':'))) {
            case "channel" -> programmes(channelIndex(rest), now, now.plusSeconds(1)).get(0);
            case "channelEvent" -> event(Long.parseLong(rest));
            case "pvrRecording" -> event(recording(s.device.account, Long.parseLong(rest)).eventId);
            default -> null;
        };
    }

    /** A catalog (Category) or, for lists such as home-screen rows and search results, a RecommendedContent. */
    private Node category(Session s, String id, String title, List<Object> itemIds, String view) {
        Node n = view.equals("LIST") ? new Node("RecommendedContent", "IContent", "IRecommendation") : new Node("Category", "IContent");
        return base(n, id, "category", title, view)
                .lazy("subItems", a -> page(a, itemIds.stream().map(i -> content(s, (String) i)).filter(x -> x != null).toList()));
    }

    private Node channelNode(Session s, int i) {
        Map<String, Object> c = channel(i);
        String id = str(c, "id");
        String locked = locked(s, i);
        Node n = base(new Node("Channel", "IContent", "IPlayable", "IRecommendation"), "channel:" + id,
                "radio".equals(c.get("type")) ? "radioChannel" : "tvChannel", str(c, "title"), "CHANNEL");
        return n.put("description", str(c, "title"))
                .lazy("poster", a -> picture("logo-" + id, a))
                .lazy("backdrop", a -> picture("logo-" + id, a))
                .put("adultRating", new Node("AdultRating").put("obsolete_forAdult", bool(c, "adult")))
                .put("availability", availability(locked.equals("noAccess") ? "noAccess" : locked.equals("pin") ? "pin" : null, null, null))
                .lazy("events", a -> {
                    ZonedDateTime from = a.get("from") == null ? ZonedDateTime.now(zone) : seconds(a.get("from"));
                    ZonedDateTime to = a.get("to") == null ? from.plusHours(3) : seconds(a.get("to"));
                    return page(a, programmes(i, from, to).stream().map(x -> eventNode(s, x)).toList());
                })
                .lazy("stream", a -> new Node("LiveStream", "IStream").put("url", locked.equals("none") ? baseUrl + "/stream/live/" + id + "/index.m3u8" : null))
                .put("actions", List.of(action("PLAY", "Play", "playLive", "channel:" + id)))
                .put("shortActions", List.of(action("PLAY", "Play", "playLive", "channel:" + id)));
    }

    private Node eventNode(Session s, Prog x) {
        ZonedDateTime now = ZonedDateTime.now(zone);
        String locked = locked(s, x.channelIndex);
        Recording rec = recordingsOf(s.device.account).stream().filter(r -> r.eventId == x.id).findFirst().orElse(null);
        boolean started = !x.start.isAfter(now), live = started && x.end.isAfter(now);
        // a broadcast of a series is one of its episodes: the SERIES view is the series' own node, with its seasons as sub items
        Node n = show(base(new Node("ChannelEvent", "IContent", "IPlayable", "IShow", "IRecording", "IRecommendation"), "channelEvent:" + x.id,
                "channelEvent", title(x), x.template.get("series") != null ? "EPISODE" : "EVENT"), x)
                .put("epgTitle", title(x))
                .put("start", x.start.toEpochSecond()).put("end", x.end.toEpochSecond())
                .lazy("channel", a -> channelNode(s, x.channelIndex))
                .put("recordingMeta", null)
                .put("adultRating", new Node("AdultRating").put("obsolete_forAdult", bool(channel(x.channelIndex), "adult")))
                .put("availability", availability(started ? (locked.equals("none") ? null : locked) : "notStarted",
                        x.start.toEpochSecond(), x.end.plusDays(7).toEpochSecond()))
                .lazy("stream", a -> storageStream(started && locked.equals("none") ? "event/" + x.id : null, x, 0));
        List<Node> actions = new ArrayList<>();
        if (started && locked.equals("none")) actions.add(action("PLAY", "Play", live ? "playLive" : "play", "channelEvent:" + x.id));
        if (live && locked.equals("none")) actions.add(action("PLAY", "From beginning", "playFromBeginning", "channelEvent:" + x.id));
        if (rec != null) actions.add(action("SEND", "Delete recording", "deleteRecording", "pvrRecording:" + rec.id));
        else if (!Boolean.FALSE.equals(channel(x.channelIndex).get("record")) && x.end.isAfter(now.minusDays(7)))
            actions.add(action("SEND", "Record", x.episode > 0 ? "recordEpisode" : "record", "channelEvent:" + x.id));
        if (x.episode > 0) actions.add(action("CONTENT", "Similar", "similarShows", "similar:" + x.id));
        return n.put("actions", actions).put("shortActions", actions);
    }

    private Node recordingNode(Session s, Recording r) {
        Prog x = event(r.eventId);
        Account acc = s.device.account;
        Node meta = new Node("RecordingMeta")
                .lazy("channel", a -> channelNode(s, x.channelIndex))
                .put("start", x.start.toEpochSecond()).put("end", x.end.toEpochSecond())
                .put("obsolete_event", new Node("ChannelEvent", "IContent").put("id", String.valueOf(x.id)).put("type", "epg"));
        List<Node> actions = List.of(action("PLAY", "Play", "play", "pvrRecording:" + r.id),
                action("SEND", "Delete recording", "deleteRecording", "pvrRecording:" + r.id));
        return show(base(new Node("PvrRecording", "IContent", "IPlayable", "ContentPlayable", "IShow", "IRecording", "IRecommendation"), "pvrRecording:" + r.id,
                "pvrRecording", title(x), "EVENT"), x)
                .put("epgTitle", title(x))
                .put("recordingMeta", meta)
                .put("adultRating", new Node("AdultRating").put("obsolete_forAdult", bool(channel(x.channelIndex), "adult")))
                .put("availability", availability(x.end.isAfter(ZonedDateTime.now(zone)) ? "notRecorded" : null, null, r.expires.getEpochSecond()))
                .lazy("stream", a -> storageStream("record/" + r.id, x, acc.watched.getOrDefault(-r.id, 0L)))
                .put("watched", watched(acc.watched.get(-r.id), duration(x)))
                .put("actions", actions).put("shortActions", actions);
    }

    private Node vodNode(Session s, Map<String, Object> e) {
        long id = lng(e, "id");
        String type = str(e, "type");
        long seconds = lng(e, "minutes") * 60;
        Account acc = s.device.account;
        Node meta = credits(new Node("ShowMeta"), e).put("year", e.get("year") == null ? null : String.valueOf(lng(e, "year")))
                .put("ratingStars", e.get("score") == null ? null : lng(e, "score") / 20.0)
                .put("duration", seconds).put("shortTitle", e.get("name"))
                .put("episodeNo", e.get("episode") == null ? null : lng(e, "episode"))
                .put("seasonNo", e.get("season") == null ? null : lng(e, "season"))
                .lazy("genres", a -> page(a, tags("genre", (List<?>) e.getOrDefault("genres", List.of()))))
                .put("mdbTitleID", null)
                .lazy("series", a -> e.get("parent") == null ? null : vodNode(s, vodEntry(lng(e, "parent"))));
        boolean series = "series".equals(type);
        List<Node> actions = series
                ? List.of(action("INFO", "Episodes", "episodes", "vodEntry:" + id))
                : List.of(action("PLAY", "Play", acc.watched.containsKey(id) ? "continuePlaying" : "play", "vodEntry:" + id));
        return base(new Node("VodEntry", "IContent", "IPlayable", "ContentPlayable", "IShow", "IRecommendation"), "vodEntry:" + id, "vodEntry", str(e, "name"),
                series ? "SERIES" : "episode".equals(type) ? "EPISODE" : "MOVIE")
                .put("description", e.get("description"))
                .lazy("poster", a -> picture("vod-" + id, a))
                .lazy("backdrop", a -> picture("vod-backdrop-" + id, a))
                .put("adultRating", new Node("AdultRating").put("obsolete_forAdult", false))
                .put("showMeta", meta)
                .lazy("stream", a -> new Node("StorageStream", "IStream")
                        .put("url", series ? null : baseUrl + "/stream/vod/" + id + "/index.m3u8").put("position", acc.watched.getOrDefault(id, 0L))
                        .put("timeFrom", null).put("timeTo", null).put("duration", seconds))
                .put("watched", watched(acc.watched.get(id), seconds))
                .lazy("subItems", a -> page(a, series ? List.of(category(s, "vodSeason:" + id + ":1", "Season 1",
                        ((List<?>) e.getOrDefault("episodes", List.of())).stream().map(x -> (Object) ("vodEntry:" + ((Number) x).longValue())).toList(), "SEASON"))
                        : List.of()))
                .put("actions", actions).put("shortActions", actions);
    }

    /** The fields every IContent has (availability, actions, subItems, ...), and those of IPlayable and IRecommendation. */
    private Node base(Node n, String id, String type, String title, String view) {
        return n.put("id", id).put("type", type).put("title", title).put("view", view).put("description", null)
                .put("poster", null).put("backdrop", null).put("adultRating", null).put("availability", availability(null, null, null))
                .put("actions", List.of()).put("shortActions", List.of()).put("watched", watched(null, 0))
                .put("recommendationMeta", new Node("RecommendationMeta").put("recommID", id))
                .lazy("subItems", a -> page(a, List.of()));
    }

    private Node show(Node n, Prog x) {
        Map<String, Object> t = x.template;
        Node meta = credits(new Node("ShowMeta"), t)
                .put("year", t.get("year") == null ? null : String.valueOf(lng(t, "year")))
                .put("ratingStars", t.get("score") == null ? null : lng(t, "score") / 20.0)
                .put("duration", duration(x)).put("shortTitle", str(t, "title"))
                .put("episodeNo", x.episode > 0 ? (long) x.episode : null).put("seasonNo", x.episode > 0 ? 1L : null)
                .lazy("genres", a -> page(a, tags("genre", (List<?>) t.getOrDefault("genres", List.of()))))
                .put("mdbTitleID", titleId(x))
                .put("series", t.get("series") == null ? null : base(new Node("ContentShow", "IContent", "IShow", "IRecommendation"),
                        "series:" + str(channel(x.channelIndex), "id") + ":" + mdb(x), "series", str(t, "series"), "SERIES"));
        return n.put("description", t.get("description"))
                .lazy("poster", a -> picture("poster-" + x.templateKey, a))
                .lazy("backdrop", a -> picture("backdrop-" + x.templateKey, a))
                .put("showMeta", meta);
    }

    /** ShowMeta's credits from the data's "people" (Person nodes) and "origins"; keywords are none. */
    private Node credits(Node meta, Map<String, Object> t) {
        @SuppressWarnings("unchecked")
        Map<String, Object> people = (Map<String, Object>) t.getOrDefault("people", Map.of());
        for (String role : List.of("actors", "directors", "screenwriters", "cameramen", "music")) {
            meta.lazy(role, a -> page(a, ((List<?>) people.getOrDefault(role, List.of())).stream().map(p -> base(new Node("Person", "IContent", "IRecommendation"),
                    "person:" + p.toString().toLowerCase(Locale.ROOT).replace(' ', '-'), "person", p.toString(), "LIST")).toList()));
        }
        return meta.lazy("origins", a -> page(a, tags("origin", (List<?>) t.getOrDefault("origins", List.of()))))
                .lazy("keywords", a -> page(a, List.of()));
    }

    private List<Node> tags(String type, List<?> values) {
        return values.stream().map(g -> base(new Node("Category", "IContent"), type + ":" + g, type, g.toString(), "LIST")).toList();
    }

    private static Node availability(String problem, Long from, Long to) {
        return new Node("Availability").put("accessProblem", problem).put("accessFrom", from).put("accessTo", to);
    }

    /** Picture; the MONO style is the channel's white logo. */
    private Node picture(String name, Map<String, Object> args) {
        Map<?, ?> f = args.get("format") instanceof Map<?, ?> m ? m : Map.of();
        String file = "MONO".equals(f.get("style")) && name.startsWith("logo-") ? name.replaceFirst("^logo-", "logo-white-") : name;
        return new Node("Picture").put("url", imageUrl(file) + (f.get("size") == null ? "" : "?size=" + ((Number) f.get("size")).intValue()));
    }

    /** A recorded or past programme's stream; path null when it can't be played (yet). */
    private Node storageStream(String path, Prog x, long position) {
        return new Node("StorageStream", "IStream").put("url", path == null ? null : baseUrl + "/stream/" + path + "/index.m3u8")
                .put("position", position).put("timeFrom", x.start.toEpochSecond()).put("timeTo", x.end.toEpochSecond()).put("duration", duration(x));
    }

    /** Watched state; all null when never played. */
    private static Node watched(Long position, long duration) {
        return new Node("Watched").put("position", position == null ? null : duration > 0 ? (double) position / duration : 0.0)
                .put("lastPosition", position).put("lastPlayed", position == null ? null : Instant.now().getEpochSecond());
    }

    private static Node action(String type, String title, String value, String contentId) {
        return new Node("Action").put("id", value + ":" + contentId).put("type", type).put("title", title).put("arguments", List.of(
                new Node("ActionArgument").put("name", "action").put("value", value),
                new Node("ActionArgument").put("name", "contentId").put("value", contentId)));
    }

    private static Node page(Map<String, Object> args, List<Node> all) {
        int offset = args.get("offset") == null ? 0 : ((Number) args.get("offset")).intValue();
        int limit = args.get("limit") == null ? all.size() : ((Number) args.get("limit")).intValue();
        int from = Math.min(offset, all.size()), to = Math.min(all.size(), from + Math.max(0, limit));
        return new Node("ContentList").put("nodes", all.subList(from, to))
                .put("pageInfo", new Node("PageInfo").put("offset", (long) offset).put("hasNextPage", to < all.size()).put("total", (long) all.size()));
    }

    /**
     * search / searchLegacy: result categories (channels, TV programmes, recordings, VOD) with the hits of the text;
     * the text goes to the account's search history. searchId is kept from the request or made anew.
     */
    private Node search(Session s, Map<String, Object> a) {
        String text = String.valueOf(a.getOrDefault("query", "")).trim(), query = text.toLowerCase(Locale.ROOT);
        Account acc = s.device.account;
        if (!text.isEmpty()) {
            acc.searchHistory.remove(text);
            acc.searchHistory.add(0, text);
        }
        Map<String, List<Node>> found = new LinkedHashMap<>();
        for (Map.Entry<String, Node> hit : catalog(s)) {
            Node n = hit.getValue();
            String kind = n.type.equals("Channel") ? "searchCatalog:channels" : n.type.equals("ChannelEvent") ? "search:events"
                    : n.type.equals("PvrRecording") ? "search:recordings" : "search:vod";
            if (!query.isEmpty() && hit.getKey().toLowerCase(Locale.ROOT).contains(query)) found.computeIfAbsent(kind, k -> new ArrayList<>()).add(n);
        }
        Map<String, String> titles = Map.of("searchCatalog:channels", "Channels", "search:events", "TV programmes",
                "search:recordings", "Recordings", "search:vod", "Movies and series");
        String searchId = a.get("searchId") != null ? (String) a.get("searchId") : "search:" + token(10);
        return new Node("SearchResult").put("searchId", searchId).put("items", found.entrySet().stream()
                .map(e -> category(s, e.getKey(), titles.get(e.getKey()), List.of(), "LIST").lazy("subItems", x -> page(x, e.getValue()))).toList());
    }

    /** The searchable content with its title: channels, programmes from yesterday to tomorrow (one per title), recordings, VOD. */
    private List<Map.Entry<String, Node>> catalog(Session s) {
        List<Map.Entry<String, Node>> out = new ArrayList<>();
        ZonedDateTime now = ZonedDateTime.now(zone);
        for (int i : orderedChannels(s, null)) out.add(Map.entry(str(channel(i), "title"), channelNode(s, i)));
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < channels().size(); i++)
            for (Prog x : programmes(i, now.minusDays(1), now.plusDays(1)))
                if (titles.add(str(x.template, "title"))) out.add(Map.entry(str(x.template, "title"), eventNode(s, x)));
        for (Recording r : recordingsOf(s.device.account)) out.add(Map.entry(str(event(r.eventId).template, "title"), recordingNode(s, r)));
        for (Map<String, Object> e : list(obj(data, "vod"), "entries")) out.add(Map.entry(str(e, "name"), vodNode(s, e)));
        return out;
    }

    /** searchSuggestions: the account's earlier searches starting with the text (HISTORY), then catalogue titles containing it. */
    private Node suggestions(Session s, Map<String, Object> a) {
        String query = String.valueOf(a.getOrDefault("query", "")).trim().toLowerCase(Locale.ROOT);
        List<Node> list = new ArrayList<>();
        for (String h : s.device.account.searchHistory)
            if (h.toLowerCase(Locale.ROOT).startsWith(query)) list.add(suggestion("history:" + list.size(), h, "HISTORY"));
        Set<String> texts = new HashSet<>();
        for (Map.Entry<String, Node> c : query.isEmpty() ? List.<Map.Entry<String, Node>>of() : catalog(s)) {
            if (c.getKey().toLowerCase(Locale.ROOT).contains(query) && texts.add(c.getKey()))
                list.add(suggestion((String) c.getValue().fields.get("id").apply(Map.of()), c.getKey(), "CATALOG"));
        }
        return new Node("SearchSuggestions").put("suggestionId", "suggestion:" + token(10)).put("list", list.stream().limit(10).toList());
    }

    private static Node suggestion(String id, String text, String flag) {
        return new Node("SearchSuggestion").put("id", id).put("text", text).put("flag", new Node("SearchSuggestionFlag").put("type", flag));
    }

    /**
     * doAction: record / recordEpisode a programme, deleteRecording, deleteRecordings. Done: success and a BLANK action;
     * refused (already recorded, not recordable, ...): no success and a MESSAGE action whose argument is the reason.
     */
    private Node doAction(Session s, String id, String action) {
        Account acc = s.device.account;
        List<String> invalidated = new ArrayList<>();
        try {
            switch (action == null ? "" : action) {
                case "record", "recordEpisode" -> {
                    record(acc, event(parseLong(id)).id, null);
                    invalidated.addAll(List.of("pvr", id));
                }
                case "deleteRecording" -> {
                    Recording r = id.startsWith("channelEvent:")
                            ? recordingsOf(acc).stream().filter(x -> x.eventId == parseLong(id)).findFirst().orElseThrow(() -> new ApiError("BAD_RECORD", "Not recorded"))
                            : recording(acc, parseLong(id));
                    recordings.remove(r.id);
                    invalidated.addAll(List.of("pvr", "channelEvent:" + r.eventId, "pvrRecording:" + r.id));
                }
                case "deleteRecordings" -> {
                    recordings.values().removeIf(r -> r.account == acc);
                    invalidated.add("pvr");
                }
                default -> throw new ApiError("NOT_SUPPORTED", "Unknown action " + action);
            }
        } catch (ApiError e) {
            return new Node("ActionResult").put("success", false).put("invalidated", List.of()).put("action", new Node("Action")
                    .put("id", "message:" + id).put("type", "MESSAGE").put("title", e.getMessage())
                    .put("arguments", List.of(new Node("ActionArgument").put("name", "message").put("value", e.getMessage()))));
        }
        return new Node("ActionResult").put("success", true).put("invalidated", invalidated)
                .put("action", new Node("Action").put("id", "blank:" + id).put("type", "BLANK").put("title", "").put("arguments", List.of()));
    }

    private ZonedDateTime seconds(Object s) {
        return Instant.ofEpochSecond(((Number) s).longValue()).atZone(zone);
    }

    // ==================================================================================
    // Streams and images
    // ==================================================================================

    /**
     * HLS: live/<channel> is a sliding live window that advances with time; event/, record/ and vod/ are finite
     * playlists as long as their programme or film. Segments are MPEG-TS of silent audio ({@link TransportStream}) in
     * the languages of data.json's streamAudio and streamSubtitles.
     */
    @SuppressWarnings("unchecked")
    private void stream(HttpExchange ex, String path) throws IOException {
        String[] parts = path.split("/");
        if (parts[0].equals("seg") && parts.length == 2 && parts[1].matches(".+-\\d+\\.ts")) {
            long index = Long.parseLong(parts[1].substring(parts[1].lastIndexOf('-') + 1, parts[1].length() - 3));
            send(ex, 200, "video/mp2t", TransportStream.segment(index, SEGMENT_SECONDS,
                    (String) data.get("streamAudio"), (List<String>) data.getOrDefault("streamSubtitles", List.of())));
            return;
        }
        if (parts.length < 3 || !parts[2].equals("index.m3u8")) { send(ex, 404, "text/plain", "not found"); return; }
        StringBuilder m3u = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS + "\n");
        long seconds;
        Prog broadcast = null;   // the programme that an event or a recording stream holds
        try {
            synchronized (this) {
                seconds = switch (parts[0]) {
                    case "live" -> { channelIndex(parts[1]); yield 0; }
                    case "event" -> { broadcast = event(parseLong(parts[1])); yield Duration.between(broadcast.start, broadcast.end).toSeconds(); }
                    case "record" -> {
                        Recording r = recordings.get(parseLong(parts[1]));
                        if (r == null) throw new ApiError("BAD_RECORD", "Unknown recording");
                        broadcast = event(r.eventId);
                        yield Duration.between(broadcast.start, broadcast.end).toSeconds();
                    }
                    case "vod" -> lng(vodEntry(parseLong(parts[1])), "minutes") * 60;
                    default -> throw new ApiError("NOT_FOUND", "Unknown stream");
                };
            }
        } catch (ApiError | NumberFormatException e) {
            send(ex, 404, "text/plain", "not found");
            return;
        }
        // Broadcasts carry their wall-clock time, from which the player tells live and timeshift positions.
        if (parts[0].equals("live")) {
            long seq = Instant.now().getEpochSecond() / SEGMENT_SECONDS;
            m3u.append("#EXT-X-MEDIA-SEQUENCE:").append(seq - LIVE_SEGMENTS).append('\n');
            m3u.append("#EXT-X-PROGRAM-DATE-TIME:").append(Instant.ofEpochSecond((seq - LIVE_SEGMENTS) * SEGMENT_SECONDS)).append('\n');
            for (long i = seq - LIVE_SEGMENTS; i < seq; i++) m3u.append("#EXTINF:").append(SEGMENT_SECONDS).append(".0,\n/stream/seg/").append(parts[1]).append('-').append(i).append(".ts\n");
        } else {
            m3u.append("#EXT-X-PLAYLIST-TYPE:VOD\n#EXT-X-MEDIA-SEQUENCE:0\n");
            if (broadcast != null) m3u.append("#EXT-X-PROGRAM-DATE-TIME:").append(broadcast.start.toInstant()).append('\n');
            for (long i = 0; i * SEGMENT_SECONDS < seconds; i++) m3u.append("#EXTINF:").append(SEGMENT_SECONDS).append(".0,\n/stream/seg/").append(parts[0]).append('-').append(parts[1]).append('-').append(i).append(".ts\n");
            m3u.append("#EXT-X-ENDLIST\n");
        }
        send(ex, 200, "application/vnd.apple.mpegurl", m3u.toString());
    }

    /** The URL of the stand-in's QR code image of [text]. */
    private String qrUrl(String text) {
        return baseUrl + "/qr?text=" + URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    private String imageUrl(String name) {
        return baseUrl + "/img/" + name + ".png";
    }

    private byte[] image(String file) throws IOException {
        String name = file.replaceFirst("\\.png$", "");
        byte[] cached = images.get(name);
        if (cached != null) return cached;
        BufferedImage img = new BufferedImage(32, 18, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xFFFF) / 65535f, 0.5f, 0.8f);
        for (int x = 0; x < 32; x++) for (int y = 0; y < 18; y++) img.setRGB(x, y, c.getRGB());
        byte[] bytes = png(img);
        images.put(name, bytes);
        return bytes;
    }

    /** A PNG of the QR code of [text], 4 px a module. */
    private static byte[] qrCode(String text) throws IOException {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0);
            BufferedImage img = new BufferedImage(m.getWidth() * 4, m.getHeight() * 4, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < img.getWidth(); x++) for (int y = 0; y < img.getHeight(); y++) img.setRGB(x, y, m.get(x / 4, y / 4) ? 0 : 0xFFFFFF);
            return png(img);
        } catch (WriterException e) {
            throw new IOException(e);
        }
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ==================================================================================
    // Small helpers
    // ==================================================================================

    private String format(Instant t) {
        return TIME.format(t.atZone(zone));
    }

    private String token(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < length; i++) b.append(chars.charAt(random.nextInt(chars.length())));
        return b.toString();
    }

    /** Moshi reads every JSON number as Double; whole numbers of the data file become Long. */
    private static Object integral(Object v) {
        if (v instanceof Double d && d == Math.rint(d) && !d.isInfinite()) return d.longValue();
        if (v instanceof Map<?, ?> m) {
            Map<String, Object> out = new LinkedHashMap<>();
            m.forEach((k, x) -> out.put((String) k, integral(x)));
            return out;
        }
        if (v instanceof List<?> l) return l.stream().map(BackendServer::integral).collect(Collectors.toList());
        return v;
    }

    private static Object parseJson(String text) {
        try {
            return JSON.fromJson(text);
        } catch (IOException | RuntimeException e) {
            throw new ApiError("BAD_PARAMETERS", "Malformed JSON");
        }
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s == null ? "" : s.replaceFirst("^\\w+:", ""));
        } catch (NumberFormatException e) {
            throw new ApiError("BAD_PARAMETERS", "Not a number: " + s);
        }
    }

    /** An ordered map from alternating keys and values; null values are left out. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(Map<String, Object> m, String key) {
        return (List<Map<String, Object>>) m.getOrDefault(key, List.of());
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> obj(Map<String, Object> m, String key) {
        return (Map<String, Object>) m.get(key);
    }

    static String str(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v == null ? null : v.toString();
    }

    static long lng(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v == null ? 0 : ((Number) v).longValue();
    }

    static boolean bool(Map<String, Object> m, String key) {
        return Boolean.TRUE.equals(m.get(key));
    }
}
