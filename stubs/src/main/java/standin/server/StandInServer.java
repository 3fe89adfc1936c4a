// Stand-in for the app's backend (accounts/OAuth, activation service, licensing and the main sync API), which can't be had here.
// An in-memory HTTP server on 127.0.0.1 for the tests and the start: it keeps users and models (a map of JSON objects per
// item_type), assigns ids, records every change with a timestamp and answers the app's endpoints. Routes match on the path
// suffix, so any base-path prefix works (e.g. /api/xx/changes.json, /accounts/oauth2/token, /licensing/api/v2/licenses/kanbo).
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {
    /** Parent links {child type, field, parent type}, parents listed before their children. */
    private static final String[][] LINKS = {
        {"Section", "project_id", "Project"}, {"Label", "project_id", "Project"}, {"CustomFieldType", "project_id", "Project"},
        {"DropdownItem", "custom_field_type_id", "CustomFieldType"}, {"ProjectImage", "project_id", "Project"},
        {"ProjectRight", "project_id", "Project"}, {"ProjectMembership", "project_id", "Project"},
        {"ProjectSetting", "project_id", "Project"}, {"ProjectBackground", "project_id", "Project"},
        {"RecurringEvent", "section_id", "Section"}, {"ObjectAction", "trigger_id", "Section"},
        {"ObjectAction", "trigger_id", "RecurringEvent"}, {"Task", "section_id", "Section"},
        {"Checklist", "project_id", "Project"}, {"Checklist", "task_id", "Task"}, {"ChecklistItem", "checklist_id", "Checklist"},
        {"TimelineItem", "task_id", "Task"}, {"Attachment", "task_id", "Task"}, {"Comment", "task_id", "Task"},
        {"CustomField", "item_id", "Task"}, {"TaskLabel", "task_id", "Task"}, {"TaskPersonalTag", "task_id", "Task"},
        {"TaskPin", "task_id", "Task"}, {"TaskRelationship", "owner_id", "Task"}, {"TaskRelationship", "target_id", "Task"},
        {"TaskSubscription", "task_id", "Task"}, {"WorkInterval", "task_id", "Task"}};
    /** References checked on client creates: field -> type that must hold the id. */
    private static final Map<String, String> REFS = Map.of("project_id", "Project", "section_id", "Section",
        "task_id", "Task", "checklist_id", "Checklist", "label_id", "Label");
    private static final List<String> INIT_TYPES = List.of("Person", "Team", "Group", "ProjectImageTemplate", "Role",
        "Workspace", "Project", "PersonalChecklistItem", "ProjectGroup", "DashboardOrder", "ProjectGroupOrder", "Preference",
        "TeamPreference", "Pin");
    private static final User CLIENT = new User();
    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    static class User { long id, personId; String email, password, name, activationCode; boolean activated; double createdAt; }
    static class Rec { long seq, personId; double time, createdAt; String event, type; JsonObject item; }
    static class Reply {
        int status; String type = "application/json; charset=utf-8", location; byte[] body;
        Reply(int status, String text) { this.status = status; body = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8); }
    }

    private final Map<String, TreeMap<Long, JsonObject>> items = new HashMap<>();
    private final List<Rec> log = new ArrayList<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>(), codes = new HashMap<>(), socialTokens = new HashMap<>();
    private final Map<String, String> gcmUsers = new LinkedHashMap<>();
    private final List<JsonObject> purchaseVerifications = new ArrayList<>();
    private final Map<Long, byte[]> files = new HashMap<>();
    private final Map<Long, String> fileTypes = new HashMap<>();
    private long nextId = 1, seq;
    private double lastTick, keptSince = System.currentTimeMillis() - 600_000;
    private int pageSize = 500;
    private HttpServer http;
    private ExecutorService executor;
    private String baseUrl;
    /** The user whose request is being answered (one request at a time). */
    private User asker;

    /** Starts the server on a free port of 127.0.0.1 and returns its base URL, e.g. "http://127.0.0.1:40123/". */
    public synchronized String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        return baseUrl;
    }

    public synchronized void stop() {
        if (http != null) { http.stop(0); executor.shutdownNow(); http = null; }
    }

    public String getBaseUrl() { return baseUrl; }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer();
        if (args.length == 3) server.addUser(args[0], args[1], args[2]);
        System.out.println("stand-in server at " + server.start());
    }

    // ---- seeding and server-side changes, for tests ----

    /** Adds an activated account with its Person item and returns the Person's id (the id the sync uses). */
    public long addUser(String email, String password, String name) { return addUser(email, password, name, true); }

    /** As above; an account that is not activated can't log in until activated with the code of an activation e-mail. */
    public synchronized long addUser(String email, String password, String name, boolean activated) { return newUser(email, password, name, activated).personId; }

    private User newUser(String email, String password, String name, boolean activated) {
        User u = new User();
        u.id = nextId++; u.email = email; u.password = password; u.name = name; u.activated = activated;
        u.createdAt = System.currentTimeMillis();
        String[] parts = name.split(" ", 2);
        JsonObject p = obj("name", name, "firstname", parts[0], "lastname", parts.length > 1 ? parts[1] : "", "email", email,
            "displayName", name, "team_id", 0);
        u.personId = create("Person", p, 0).get("id").getAsLong();
        users.put(email.toLowerCase(Locale.ROOT), u);
        return u;
    }

    public synchronized long accountId(String email) { return user(email).id; }
    /** The code sent by the last activation e-mail of this account (null when none is pending). */
    public synchronized String activationCode(String email) { return user(email).activationCode; }
    public synchronized String tokenFor(String email) { return newToken(user(email)); }
    /** Issues a one-time code for the authorization_code grant, as the /oauth2/authorize page does. */
    public synchronized String issueAuthorizationCode(String email) { return newCode(user(email)); }
    public synchronized void addSocialToken(String service, String token, String email) { socialTokens.put(service + ":" + token, user(email)); }

    /** Stores a model (a new id unless json carries a positive one) and records its create change. */
    public synchronized JsonObject putItem(String type, String json) { return putItem(type, JsonParser.parseString(json).getAsJsonObject()); }
    public synchronized JsonObject putItem(String type, JsonObject json) {
        // A person holds one right per project: a second one changes the first.
        if (type.equals("ProjectRight")) {
            for (JsonObject r : store(type).values()) {
                if (lng(r, "project_id", 0) == lng(json, "project_id", 0) && lng(r, "person_id", 0) == lng(json, "person_id", 0)) return update(type, r, json.deepCopy(), 0).deepCopy();
            }
        }
        JsonObject saved = create(type, json.deepCopy(), 0);
        // A project or group made on the server (as on the web) comes with its dashboard order, last on the dashboard.
        if (type.equals("Project") || type.equals("ProjectGroup")) {
            double last = 0;
            for (JsonObject o : store("DashboardOrder").values()) last = Math.max(last, dbl(o, "sequence"));
            create("DashboardOrder", obj("item_id", saved.get("id").getAsLong(), "item_type", type, "sequence", last + 15000), 0);
        }
        return saved.deepCopy();
    }
    /** Merges the given fields into a stored model and records an update change; null for an unknown id. */
    public synchronized JsonObject changeItem(String type, long id, String fields) { return changeItem(type, id, JsonParser.parseString(fields).getAsJsonObject()); }
    public synchronized JsonObject changeItem(String type, long id, JsonObject fields) {
        JsonObject o = get(type, id);
        return o == null ? null : update(type, o, fields.deepCopy(), 0).deepCopy();
    }
    public synchronized boolean deleteItem(String type, long id) {
        JsonObject o = get(type, id);
        if (o != null) destroy(type, o, 0);
        return o != null;
    }
    public synchronized JsonObject getItem(String type, long id) { JsonObject o = get(type, id); return o == null ? null : o.deepCopy(); }
    public synchronized List<JsonObject> items(String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store(type).values()) out.add(o.deepCopy());
        return out;
    }
    /** Changes recorded before this time (milliseconds, as query_timestamp) are no longer kept: older client timestamps get error 74. */
    public synchronized void setKeptSince(double millis) { keptSince = millis; }
    /** Stops keeping the changes recorded so far, so every client timestamp issued until now is too old (error 74). */
    public synchronized void forgetHistory() { keptSince = tick(); }
    /** At most this many changes per changes.json answer; more are pending (error 70, sync again). */
    public synchronized void setPageSize(int size) { pageSize = size; }
    public synchronized Map<String, String> gcmRegistrations() { return new LinkedHashMap<>(gcmUsers); }
    /** The forms of the purchase verifications asked for (package_name, subscription_id, token); every one was refused. */
    public synchronized List<JsonObject> purchaseVerifications() { return new ArrayList<>(purchaseVerifications); }

    // ---- store ----

    private TreeMap<Long, JsonObject> store(String type) { return items.computeIfAbsent(type, k -> new TreeMap<>()); }
    private JsonObject get(String type, long id) { return store(type).get(id); }
    private User user(String email) {
        User u = users.get(email.toLowerCase(Locale.ROOT));
        if (u == null) throw new IllegalArgumentException("no account " + email);
        return u;
    }

    /** The change clock in milliseconds, as the app reads query_timestamp (TimestampManager subtracts a buffer in ms). */
    private double tick() { return lastTick = Math.max(System.currentTimeMillis(), lastTick + 0.001); }

    private void record(String event, String type, JsonObject item, long personId) {
        Rec r = new Rec();
        r.seq = ++seq; r.time = tick(); r.createdAt = System.currentTimeMillis(); r.event = event; r.type = type;
        r.item = item.deepCopy(); r.personId = personId;
        log.add(r);
    }

    private JsonObject create(String type, JsonObject item, long personId) {
        long id = lng(item, "id", 0);
        if (id <= 0 || get(type, id) != null) id = nextId++;
        nextId = Math.max(nextId, id + 1);
        item.addProperty("id", id);
        double now = System.currentTimeMillis();
        if (!item.has("created_at") || item.get("created_at").isJsonNull()) item.addProperty("created_at", now);
        item.addProperty("updated_at", now);
        if ((type.equals("Task") || type.equals("Project")) && str(item, "token") == null) item.addProperty("token", randomString(8));
        if (type.equals("Project") && str(item, "mail_token") == null) item.addProperty("mail_token", randomString(8));
        store(type).put(id, item);
        record("create", type, item, personId);
        return item;
    }

    private JsonObject update(String type, JsonObject stored, JsonObject fields, long personId) {
        fields.remove("id");
        fields.addProperty("updated_at", (double) System.currentTimeMillis());
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) stored.add(e.getKey(), e.getValue());
        fields.add("id", stored.get("id"));
        record("update", type, fields, personId);
        return stored;
    }

    private void destroy(String type, JsonObject stored, long personId) {
        store(type).remove(stored.get("id").getAsLong());
        record("destroy", type, stored, personId);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (this) { r = route(ex, body); }
        } catch (Exception e) {
            r = error(500, 500, "server", String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", r.type);
        if (r.location != null) ex.getResponseHeaders().set("Location", r.location);
        ex.sendResponseHeaders(r.status, r.body.length == 0 ? -1 : r.body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(r.body); }
    }

    private static Matcher match(String path, String suffix) {
        Matcher m = Pattern.compile(".*" + suffix + "$").matcher(path);
        return m.matches() ? m : null;
    }

    private Reply route(HttpExchange ex, byte[] body) {
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
        Map<String, String> q = parseQuery(ex.getRequestURI().getRawQuery());
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8);
        JsonObject in = new JsonObject();
        if (ct.contains("x-www-form-urlencoded")) parseQuery(text).forEach(in::addProperty);
        else if (ct.contains("json") && !text.isBlank()) in = JsonParser.parseString(text).getAsJsonObject();
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        User who = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7).trim()) : null;
        asker = who;
        boolean get = method.equals("GET"), post = method.equals("POST");
        Matcher m;

        if (post && match(path, "/oauth2/token") != null) return token(in);
        if (match(path, "/oauth2/authorize") != null) return authorize(post, q, in);
        if (get && (m = match(path, "/files/(\\d+)/[^/]*")) != null) return file(Long.parseLong(m.group(1)));
        if (post && match(path, "/api/v2/users") != null) return who == null ? unauthorized() : register(in);
        if (post && match(path, "/api/v2/users/send_activation_email") != null) return who == null ? unauthorized() : sendActivation(str(in, "email"));
        if (post && (m = match(path, "/api/v2/users/(\\d+)/activate")) != null) return who == null ? unauthorized() : activate(Long.parseLong(m.group(1)), str(in, "code"));
        if (who == null || who == CLIENT) return unauthorized();
        if (get && match(path, "/api/v2/users/me") != null) return ok(accountPerson(who));
        if (post && match(path, "/api/v2/licenses/android_purchase/[^/]+") != null) {
            purchaseVerifications.add(in.deepCopy());
            return error(422, 422, "purchaseInvalid", "the purchase could not be verified");
        }
        if (get && match(path, "/api/v2/licenses/[^/]+") != null) return ok(freeLicence(who));
        if (get && match(path, "/api/mobile/initial") != null) return ok(syncResponse(snapshot(null), tick()));
        if (get && match(path, "/api/mobile/project") != null) return project(lng(q, "project_id"));
        if (get && match(path, "/changes\\.json") != null) return changes(q);
        if (post && match(path, "/changes/execute_protected\\.json") != null) return execute(q, in, who);
        if (get && (m = match(path, "/sections/(\\d+)")) != null) return section(Long.parseLong(m.group(1)));
        if (post && (m = match(path, "/tasks/(\\d+)/clone")) != null) return cloneTask(Long.parseLong(m.group(1)), who);
        if (get && (m = match(path, "/tasks/([^/]+)")) != null) return task(m.group(1));
        if (get && match(path, "/tasks") != null && "archive".equals(q.get("set"))) return archive(lng(q, "projectId"));
        if (post && match(path, "/search") != null) return search(JsonParser.parseString(q.getOrDefault("filter", "{}")).getAsJsonObject());
        if (post && match(path, "/gcm_users\\.json") != null) { gcmUsers.put(str(in, "gcm_regid"), str(in, "person_id")); return new Reply(201, "{}"); }
        if (post && (m = match(path, "/gcm_users/([^/]+)/test")) != null) return gcmUsers.containsKey(m.group(1)) ? new Reply(200, "{}") : notFound();
        if (method.equals("DELETE") && (m = match(path, "/gcm_users/([^/]+)")) != null) return gcmUsers.remove(m.group(1)) != null ? new Reply(200, "{}") : notFound();
        if (get && match(path, "/user_notifications\\.json") != null) return notifications((int) lng(q, "limit", 40));
        if (get && match(path, "/(activities|events)(\\.json)?") != null) return activities(q);
        if (post && ct.startsWith("multipart/form-data")) return upload(path, ct, body, who);
        return notFound();
    }

    // ---- accounts ----

    private Reply token(JsonObject in) {
        String grant = String.valueOf(str(in, "grant_type"));
        User u;
        if (in.has("service")) {
            String key = str(in, "service") + ":" + str(in, "token");
            u = socialTokens.get(key);
            // A social account the server has not seen signs up with the name, e-mail and terms the request carries.
            if (u == null && in.has("user")) {
                JsonObject user = in.getAsJsonObject("user");
                Reply refused = userInvalid(user, false);
                if (refused != null) return refused;
                socialTokens.put(key, u = newUser(str(user, "email"), randomString(16), str(user, "name"), true));
            }
        } else if (grant.equals("password")) {
            u = users.get(String.valueOf(str(in, "username")).toLowerCase(Locale.ROOT));
            if (u != null && !u.password.equals(str(in, "password"))) u = null;
            if (u != null && !u.activated) {
                JsonObject e = errorBody(400, "userNotActivated", "account not activated");
                e.getAsJsonObject("error").add("details", obj("email", List.of(obj("value", u.email))));
                return new Reply(400, e.toString());
            }
        } else if (grant.equals("client_credentials")) {
            u = str(in, "client_id") == null ? null : CLIENT;
        } else if (grant.equals("authorization_code")) {
            u = codes.remove(String.valueOf(str(in, "code")));
        } else {
            return error(400, 400, "unsupportedGrantType", grant);
        }
        if (u == null) return error(400, 400, "invalidGrant", "invalid credentials");
        return ok(loginResponse(u, str(in, "scope")));
    }

    private Reply authorize(boolean post, Map<String, String> q, JsonObject form) {
        String redirect = form.has("redirect_uri") ? str(form, "redirect_uri") : q.get("redirect_uri");
        String failed = "";
        if (post) {
            User u = users.get(String.valueOf(str(form, "email")).toLowerCase(Locale.ROOT));
            if (u != null && u.activated && u.password.equals(str(form, "password")) && redirect != null) {
                Reply r = new Reply(302, null);
                r.location = redirect + (redirect.contains("?") ? "&" : "?") + "code=" + newCode(u);
                return r;
            }
            failed = "<p>E-mail or password is wrong.</p>";
        }
        String html = "<html><body><form method=\"post\">" + failed
            + "<input type=\"hidden\" name=\"redirect_uri\" value=\"" + (redirect == null ? "" : redirect.replace("\"", "&quot;")) + "\">"
            + "<input name=\"email\" type=\"email\"><input name=\"password\" type=\"password\"><button>Log in</button></form></body></html>";
        Reply r = new Reply(200, html);
        r.type = "text/html; charset=utf-8";
        return r;
    }

    private Reply register(JsonObject in) {
        JsonObject u = in.has("user") ? in.getAsJsonObject("user") : new JsonObject();
        Reply refused = userInvalid(u, true);
        if (refused != null) return refused;
        User created = newUser(str(u, "email"), str(u, "password"), str(u, "name"), "1".equals(str(u, "activate")));
        return new Reply(201, obj("access_token", loginResponse(created, str(in, "scope")), "user", accountPerson(created)).toString());
    }

    /** The userInvalid answer to a sign-up without a free e-mail, a password (where one is needed), a name or accepted terms; null when it has all. */
    private Reply userInvalid(JsonObject u, boolean needsPassword) {
        String email = str(u, "email"), password = str(u, "password"), name = str(u, "name");
        JsonObject details = new JsonObject();
        if (email == null || !email.contains("@")) invalid(details, "email", "invalid");
        else if (users.containsKey(email.toLowerCase(Locale.ROOT))) invalid(details, "email", "taken");
        if (needsPassword && (password == null || password.length() < 6)) invalid(details, "password", "too_short");
        if (name == null || name.isBlank()) invalid(details, "name", "blank");
        if (!"1".equals(str(u, "terms_of_service"))) invalid(details, "terms_of_service", "accepted");
        if (details.size() == 0) return null;
        JsonObject e = errorBody(422, "userInvalid", "user is invalid");
        e.getAsJsonObject("error").add("details", details);
        return new Reply(422, e.toString());
    }

    private static void invalid(JsonObject details, String field, String error) { details.add(field, GSON.toJsonTree(List.of(obj("error", error)))); }

    private Reply sendActivation(String email) {
        User u = email == null ? null : users.get(email.toLowerCase(Locale.ROOT));
        if (u == null) return error(404, 404, "userNotFound", "no account for " + email);
        u.activationCode = randomString(12);
        return new Reply(200, "{}");
    }

    private Reply activate(long accountId, String code) {
        for (User u : users.values()) {
            if (u.id != accountId) continue;
            if (u.activationCode == null || !u.activationCode.equals(code)) return error(422, 422, "invalidActivationCode", "wrong activation code");
            u.activated = true;
            u.activationCode = null;
            return ok(obj("access_token", loginResponse(u, null)));
        }
        return notFound();
    }

    private JsonObject loginResponse(User u, String scope) { return obj("access_token", newToken(u), "token_type", "bearer", "scope", scope); }

    private JsonObject accountPerson(User u) {
        JsonObject person = get("Person", u.personId);
        return obj("id", u.id, "name", u.name, "firstname", str(person, "firstname"), "lastname", str(person, "lastname"),
            "email", u.email, "activated", u.activated, "image", str(person, "avatar"), "person", obj("id", u.personId));
    }

    /** The free plan; nothing here grants pro or business. */
    private JsonObject freeLicence(User u) {
        return obj("id", u.id, "team_id", 0, "state", "active", "plan", obj("name", "basic", "months", 12),
            "valid_from", new SimpleDateFormat("yyyy-MM-dd").format(new Date((long) u.createdAt)), "user_count", "1", "is_grace_period", false);
    }

    private String newToken(User u) { String t = randomString(32); tokens.put(t, u); return t; }
    private String newCode(User u) { String c = randomString(20); codes.put(c, u); return c; }

    // ---- sync ----

    private static JsonObject change(String event, String type, JsonObject item, double createdAt, long personId) {
        return obj("event", event, "item_type", type, "item", item, "created_at", createdAt, "person_id", personId);
    }

    private static JsonObject change(Rec r) { return change(r.event, r.type, r.item, r.createdAt, r.personId); }
    private static JsonObject createChange(String type, JsonObject item) { return change("create", type, item, dbl(item, "updated_at"), 0); }

    private JsonObject syncResponse(JsonArray changes, double timestamp) { return obj("changes", visible(changes), "query_timestamp", timestamp, "v", "1"); }

    /**
     * The changes the asking user may see: none of a project he holds no right on, nor of what is in it (along LINKS).
     * Models outside projects pass, and so do those no longer stored (such as his own right, destroyed).
     */
    private JsonArray visible(JsonArray changes) {
        Set<Long> others = new HashSet<>(store("Project").keySet());
        for (JsonObject r : store("ProjectRight").values()) if (lng(r, "person_id", 0) == asker.personId) others.remove(lng(r, "project_id", 0));
        Map<String, Set<Long>> hidden = scope(seed("Project", others));
        JsonArray out = new JsonArray();
        for (JsonElement e : changes) {
            JsonObject c = e.getAsJsonObject();
            if (!hidden.getOrDefault(str(c, "item_type"), Set.of()).contains(lng(c.getAsJsonObject("item"), "id", 0))) out.add(c);
        }
        return out;
    }

    /** All stored models as create changes (the init types first, then the project types), or those of the given types and ids. */
    private JsonArray snapshot(Map<String, Set<Long>> only) {
        List<String> types = new ArrayList<>(INIT_TYPES);
        for (String[] l : LINKS) if (!types.contains(l[0])) types.add(l[0]);
        for (String t : new TreeSet<>(items.keySet())) if (!types.contains(t)) types.add(t);
        JsonArray out = new JsonArray();
        for (String t : types) {
            for (JsonObject o : store(t).values()) {
                if (only == null || only.getOrDefault(t, Set.of()).contains(o.get("id").getAsLong())) out.add(createChange(t, o));
            }
        }
        return out;
    }

    /** The given models plus everything below them along LINKS. */
    private Map<String, Set<Long>> scope(Map<String, Set<Long>> seeds) {
        for (String[] l : LINKS) {
            Set<Long> parents = seeds.get(l[2]);
            if (parents == null) continue;
            for (JsonObject o : store(l[0]).values()) {
                if (parents.contains(lng(o, l[1], 0))) seeds.computeIfAbsent(l[0], k -> new HashSet<>()).add(o.get("id").getAsLong());
            }
        }
        return seeds;
    }

    private static Map<String, Set<Long>> seed(String type, Collection<Long> ids) {
        Map<String, Set<Long>> m = new HashMap<>();
        m.put(type, new HashSet<>(ids));
        return m;
    }

    private Reply project(long projectId) {
        if (get("Project", projectId) == null) return notFound();
        return ok(syncResponse(snapshot(scope(seed("Project", List.of(projectId)))), tick()));
    }

    private Reply section(long id) {
        if (get("Section", id) == null) return notFound();
        return ok(syncResponse(snapshot(seed("Section", List.of(id))), tick()));
    }

    private Reply task(String idOrToken) {
        for (JsonObject t : store("Task").values()) {
            if (!idOrToken.equals(str(t, "token")) && !idOrToken.equals(t.get("id").getAsString())) continue;
            // The task with what hangs below it, plus its section and project (the app's Task rows need their Section).
            Map<String, Set<Long>> ids = scope(seed("Task", List.of(t.get("id").getAsLong())));
            ids.computeIfAbsent("Section", k -> new HashSet<>()).add(lng(t, "section_id", 0));
            ids.computeIfAbsent("Project", k -> new HashSet<>()).add(projectOfTask(t));
            return ok(syncResponse(snapshot(ids), tick()));
        }
        return notFound();
    }

    private Reply archive(long projectId) {
        List<Long> ids = new ArrayList<>();
        for (JsonObject t : store("Task").values()) {
            if (projectOfTask(t) == projectId && (lng(t, "status", 0) & 16) != 0) ids.add(t.get("id").getAsLong());
        }
        return ok(syncResponse(snapshot(scope(seed("Task", ids))), tick()));
    }

    private long projectOfTask(JsonObject task) {
        JsonObject s = get("Section", lng(task, "section_id", 0));
        return s == null ? 0 : lng(s, "project_id", 0);
    }

    private Reply search(JsonObject f) {
        String text = str(f, "text");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject t : store("Task").values()) {
            if (text != null && !(String.valueOf(str(t, "name")) + " " + str(t, "notes")).toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT))) continue;
            if (f.has("projects") && !f.get("projects").isJsonNull()) {
                boolean in = false;
                for (JsonElement p : f.getAsJsonArray("projects")) in |= p.getAsLong() == projectOfTask(t);
                if (!in) continue;
            }
            if (f.has("status") && !f.get("status").isJsonNull()) {
                long st = lng(t, "status", 0);
                boolean any = false;
                for (JsonElement s : f.getAsJsonArray("status")) any |= (st & s.getAsLong()) != 0 || st == s.getAsLong();
                if (!any) continue;
            }
            double updated = dbl(t, "updated_at");
            if (f.has("updated_start") && !f.get("updated_start").isJsonNull() && updated < f.get("updated_start").getAsDouble()) continue;
            if (f.has("updated_end") && !f.get("updated_end").isJsonNull() && updated > f.get("updated_end").getAsDouble()) continue;
            hits.add(t);
        }
        hits.sort((a, b) -> Double.compare(dbl(b, "updated_at"), dbl(a, "updated_at")));
        int perPage = (int) lng(f, "per_page", 20), page = (int) Math.max(1, lng(f, "page", 1));
        List<JsonObject> pageHits = hits.subList(Math.min(hits.size(), (page - 1) * perPage), Math.min(hits.size(), page * perPage));
        Map<String, Set<Long>> ids = new HashMap<>();
        for (JsonObject t : pageHits) {
            ids.computeIfAbsent("Task", k -> new HashSet<>()).add(t.get("id").getAsLong());
            ids.computeIfAbsent("Section", k -> new HashSet<>()).add(lng(t, "section_id", 0));
            ids.computeIfAbsent("Project", k -> new HashSet<>()).add(projectOfTask(t));
        }
        return ok(syncResponse(snapshot(ids), tick()));
    }

    private Reply cloneTask(long id, User who) {
        JsonObject t = get("Task", id);
        if (t == null) return notFound();
        JsonObject copy = t.deepCopy();
        copy.remove("id"); copy.remove("token"); copy.remove("created_at");
        return ok(create("Task", copy, who.personId));
    }

    private JsonArray since(double timestamp) {
        JsonArray out = new JsonArray();
        for (Rec r : log) if (r.time > timestamp) out.add(change(r));
        return out;
    }

    private Reply tooOld() {
        JsonObject o = syncResponse(new JsonArray(), tick());
        o.add("error", errorBody(74, null, "timestamp too old").get("error"));
        return ok(o);
    }

    private Reply changes(Map<String, String> q) {
        if (q.get("timestamp") == null) return ok(syncResponse(snapshot(null), tick()));
        double timestamp = Double.parseDouble(q.get("timestamp"));
        if (timestamp < keptSince) return tooOld();
        JsonArray all = since(timestamp);
        if (all.size() <= pageSize) return ok(syncResponse(all, tick()));
        JsonArray page = new JsonArray();
        double last = timestamp;
        for (Rec r : log) if (r.time > timestamp && page.size() < pageSize) { page.add(change(r)); last = r.time; }
        JsonObject o = syncResponse(page, last);
        o.add("error", errorBody(70, null, "more changes pending, sync again").get("error"));
        return ok(o);
    }

    private Reply execute(Map<String, String> q, JsonObject in, User who) {
        double timestamp = Double.parseDouble(q.getOrDefault("timestamp", "0"));
        if (timestamp < keptSince) return tooOld();
        JsonArray responses = new JsonArray();
        Map<Long, Long> tempIds = new HashMap<>();
        if (in.has("changes")) for (JsonElement c : in.getAsJsonArray("changes")) responses.add(apply(c.getAsJsonObject(), who, tempIds));
        // The changes since the timestamp include the ones just applied, so the app stores them in their order after what came before.
        JsonObject o = syncResponse(since(timestamp), tick());
        o.add("change_responses", responses);
        return ok(o);
    }

    /** Applies one sent change and answers the saved model or {error:{code}}. */
    private JsonObject apply(JsonObject change, User who, Map<Long, Long> tempIds) {
        String type = str(change, "item_type"), event = String.valueOf(str(change, "event"));
        JsonObject item;
        try {
            JsonElement e = change.get("item");
            item = e.isJsonPrimitive() ? JsonParser.parseString(e.getAsString()).getAsJsonObject() : e.getAsJsonObject();
        } catch (RuntimeException e) {
            return errorBody(422, null, "item is not a JSON object");
        }
        if (type == null) return errorBody(422, null, "item_type missing");
        long tempId = lng(item, "id", 0);
        for (Map.Entry<String, JsonElement> e : new ArrayList<>(item.entrySet())) {
            boolean ref = e.getKey().equals("id") || e.getKey().endsWith("_id");
            if (!ref || !e.getValue().isJsonPrimitive() || !e.getValue().getAsJsonPrimitive().isNumber() || e.getValue().getAsLong() >= -1) continue;
            Long mapped = tempIds.get(e.getValue().getAsLong());
            if (mapped != null) item.addProperty(e.getKey(), mapped);
            else if (!e.getKey().equals("id") || !event.equals("create")) return errorBody(e.getKey().equals("id") ? 404 : 422, null, "unknown id in " + e.getKey());
        }
        // An automation's params (a JSON string) may name an item created earlier in the same batch by its temporary id.
        JsonElement sentParams = item.get("params");
        if (sentParams != null && sentParams.isJsonPrimitive() && sentParams.getAsString().startsWith("{")) {
            JsonObject params = JsonParser.parseString(sentParams.getAsString()).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : params.entrySet()) {
                if (e.getKey().endsWith("_id") && e.getValue().isJsonPrimitive() && e.getValue().getAsJsonPrimitive().isNumber() && tempIds.containsKey(e.getValue().getAsLong())) params.addProperty(e.getKey(), tempIds.get(e.getValue().getAsLong()));
            }
            item.addProperty("params", params.toString());
        }
        JsonObject stored = get(type, lng(item, "id", 0));
        if (event.equals("create") && stored == null) {
            for (Map.Entry<String, String> r : REFS.entrySet()) {
                long ref = lng(item, r.getKey(), 0);
                if (ref > 0 && get(r.getValue(), ref) == null) return errorBody(422, null, r.getKey() + " " + ref + " does not exist");
            }
            if (type.equals("Vote")) {
                for (JsonObject v : store("Vote").values()) {
                    if (lng(v, "person_id", 0) == lng(item, "person_id", 0) && lng(v, "votable_id", 0) == lng(item, "votable_id", 0)
                        && Objects.equals(str(v, "votable_type"), str(item, "votable_type"))) return errorBody(422, null, "person cannot vote twice");
                }
            }
            item.remove("id");
            JsonObject saved = create(type, item, who.personId);
            if (tempId < -1) tempIds.put(tempId, saved.get("id").getAsLong());
            return saved.deepCopy();
        }
        if (!event.equals("create") && !event.equals("update") && !event.equals("destroy")) return errorBody(422, null, "unknown event " + event);
        if (stored == null) return errorBody(404, null, type + " " + lng(item, "id", 0) + " not found");
        if (type.equals("Person") && (event.equals("destroy") || lng(item, "id", 0) != who.personId)) return errorBody(403, null, "not allowed");
        if (event.equals("destroy")) { destroy(type, stored, who.personId); return stored.deepCopy(); }
        return update(type, stored, item, who.personId).deepCopy();
    }

    // ---- notifications and activities ----

    private Reply notifications(int limit) {
        JsonObject out = new JsonObject();
        String[] lists = {"notifications", "tasks", "attachments", "comments", "votes", "persons"};
        for (String l : lists) out.add(l, new JsonArray());
        Set<String> added = new HashSet<>();
        for (JsonObject n : store("UserNotification").descendingMap().values()) {
            if (out.getAsJsonArray("notifications").size() >= limit) break;
            out.getAsJsonArray("notifications").add(n);
            addRelated(out, added, "persons", "Person", lng(n, "author_id", 0));
            if ("Task".equals(str(n, "target_type"))) addRelated(out, added, "tasks", "Task", lng(n, "target_id", 0));
            String notifier = String.valueOf(str(n, "notifier_type"));
            if (List.of("Comment", "Attachment", "Vote").contains(notifier)) addRelated(out, added, notifier.toLowerCase(Locale.ROOT) + "s", notifier, lng(n, "notifier_id", 0));
        }
        return ok(out);
    }

    private void addRelated(JsonObject out, Set<String> added, String list, String type, long id) {
        JsonObject o = get(type, id);
        if (o != null && added.add(type + id)) out.getAsJsonArray(list).add(o);
    }

    private Reply activities(Map<String, String> q) {
        long taskId = lng(q, "task_id", 0), projectId = lng(q, "project_id", 0), limit = lng(q, "limit", 50);
        double after = q.get("after_timestamp") == null ? -1 : Double.parseDouble(q.get("after_timestamp"));
        double before = q.get("before_timestamp") == null ? Double.MAX_VALUE : Double.parseDouble(q.get("before_timestamp"));
        JsonArray events = new JsonArray();
        for (int i = log.size() - 1; i >= 0 && events.size() < limit; i--) {
            Rec r = log.get(i);
            if (r.createdAt <= after || r.createdAt >= before) continue;
            long tId = r.type.equals("Task") ? lng(r.item, "id", 0) : lng(r.item, "task_id", 0);
            JsonObject task = get("Task", tId) != null || !r.type.equals("Task") ? get("Task", tId) : r.item;
            long pId = r.type.equals("Project") ? lng(r.item, "id", 0) : r.item.has("project_id") ? lng(r.item, "project_id", 0)
                : projectOfTask(task != null ? task : r.item);
            if (taskId != 0 ? tId != taskId : pId != projectId || projectId == 0) continue;
            JsonObject person = get("Person", r.personId), project = get("Project", pId);
            JsonArray votes = new JsonArray();
            for (JsonObject v : store("Vote").values()) if (lng(v, "votable_id", 0) == r.seq) votes.add(v);
            events.add(obj("id", r.seq, "created_at", r.createdAt, "updated_at", r.createdAt, "event", r.event, "item_type", r.type,
                "item", r.item, "person_id", r.personId, "person_name", str(person, "name"), "person_avatar", str(person, "avatar"),
                "task_id", tId == 0 ? null : tId, "task_name", str(task, "name"), "task_token", str(task, "token"),
                "project_id", pId == 0 ? null : pId, "project_name", str(project, "name"), "project_token", str(project, "token"),
                "votes", votes, "vote_count", votes.size()));
        }
        return ok(obj("events", events));
    }

    // ---- files ----

    private Reply upload(String path, String contentType, byte[] body, User who) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!b.find()) return error(400, 400, "badRequest", "no boundary");
        String fileField = null, fileName = null, fileType = "application/octet-stream", name = null;
        byte[] data = null;
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : raw.split("--" + Pattern.quote(b.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split), content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher field = Pattern.compile("name=\"([^\"]*)\"").matcher(headers), file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (!field.find()) continue;
            if (file.find()) {
                fileField = field.group(1);
                fileName = URLDecoder.decode(file.group(1), StandardCharsets.UTF_8);
                data = content.getBytes(StandardCharsets.ISO_8859_1);
                Matcher t = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(headers);
                if (t.find()) fileType = t.group(1);
            } else {
                name = new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            }
        }
        if (data == null) return error(400, 400, "badRequest", "no file part");
        Matcher num = Pattern.compile(".*/(\\d+)(/.*)?$").matcher(path);
        long owner = num.matches() ? Long.parseLong(num.group(1)) : 0;
        long fileId = nextId++;
        files.put(fileId, data);
        fileTypes.put(fileId, fileType);
        String url = baseUrl + "files/" + fileId + "/" + URLEncoder.encode(fileName, StandardCharsets.UTF_8).replace("+", "%20");
        JsonObject item = new JsonObject();
        String type;
        if ("local".equals(fileField)) {
            if (get("Task", owner) == null) return notFound();
            type = "Attachment";
            item.addProperty("task_id", owner);
            item.addProperty("person_id", who.personId);
            item.addProperty("name", name != null && !name.isEmpty() ? name : fileName);
            item.addProperty("size", data.length);
            item.addProperty("content_type", fileType);
            item.addProperty("source", 3);
            for (String k : List.of("url", "thumb_url", "medium_url", "large_url")) item.addProperty(k, url);
        } else if ("file".equals(fileField)) {
            if (get("Project", owner) == null) return notFound();
            type = "ProjectImage";
            item.addProperty("project_id", owner);
            // The app reads a project image's url relative to its web host (ProjectImage.getURLString).
            item.addProperty("url", url.substring(baseUrl.length() - 1));
            item.addProperty("preview_url", url.substring(baseUrl.length() - 1));
        } else if ("image".equals(fileField)) {
            if (owner != 0 && get("Project", owner) == null) return notFound();
            type = owner != 0 ? "ProjectBackground" : "DashboardBackground";
            if (owner != 0) item.addProperty("project_id", owner);
            item.addProperty("mobile_url", url);
            item.addProperty("thumbnail_url", url);
        } else {
            return error(422, 422, "badRequest", "unknown file field " + fileField);
        }
        return ok(create(type, item, who.personId));
    }

    /** Keeps a file as an upload does and returns the URL it is served at (e.g. as a seeded attachment's url). */
    public synchronized String putFile(String name, String type, byte[] data) {
        long fileId = nextId++;
        files.put(fileId, data);
        fileTypes.put(fileId, type);
        return baseUrl + "files/" + fileId + "/" + URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private Reply file(long id) {
        if (!files.containsKey(id)) return notFound();
        Reply r = new Reply(200, null);
        r.body = files.get(id);
        r.type = fileTypes.get(id);
        return r;
    }

    // ---- helpers ----

    private static Reply ok(JsonObject o) { return new Reply(200, GSON.toJson(o)); }
    private static Reply notFound() { return error(404, 404, "notFound", "not found"); }
    private static Reply unauthorized() { return error(401, 401, "invalidToken", "missing or unknown access token"); }
    private static Reply error(int status, int code, String type, String message) { return new Reply(status, errorBody(code, type, message).toString()); }

    private static JsonObject errorBody(int code, String type, String message) {
        JsonObject e = obj("code", code, "message", message);
        if (type != null) e.addProperty("type", type);
        return obj("error", e);
    }

    /** A JSON object of the given key/value pairs; null values stay out, as Gson writes them. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static long lng(JsonObject o, String k, long def) {
        JsonElement e = o.get(k);
        try { return e == null || e.isJsonNull() ? def : e.getAsLong(); } catch (RuntimeException x) { return def; }
    }

    private static double dbl(JsonObject o, String k) {
        JsonElement e = o.get(k);
        try { return e == null || e.isJsonNull() ? 0 : e.getAsDouble(); } catch (RuntimeException x) { return 0; }
    }

    private static long lng(Map<String, String> q, String k) { return lng(q, k, 0); }
    private static long lng(Map<String, String> q, String k, long def) {
        try { return q.get(k) == null ? def : Long.parseLong(q.get(k)); } catch (NumberFormatException x) { return def; }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static String randomString(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        return sb.toString();
    }
}
