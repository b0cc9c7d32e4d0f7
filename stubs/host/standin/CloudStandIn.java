/*
 * Stand-in for the cloud server and the devices behind it, reached in process through the
 * STCPClient shadow: it keeps accounts, devices, bonds and messages (seeded from cloud.json) and
 * answers each request frame from that state on its own thread, pushing the account's data after a
 * login as the server does. It opens no socket.
 */
package standin;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class CloudStandIn {
    public static final CloudStandIn INSTANCE = new CloudStandIn();

    /** An account: its unionid ("PH:phone" or "WX:unionid"), MD5 password and profile. */
    public static final class Account {
        public String unionid;
        public String phone;
        public String passwd;
        public String nickname;
        public long id;
        public String token;
        public Integer ut;
        public boolean expired;
        /** deviceid to usertype: 1 owner, 0 shared. */
        public final Map<String, Integer> bonds = new LinkedHashMap<>();
    }

    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<String, JSONObject> devices = new LinkedHashMap<>();
    public final List<JSONObject> messages = new ArrayList<>();
    /** Apps older than this version get 518 (please update); empty for none. */
    public String minVersion = "";
    public final List<String> received = new ArrayList<>();
    /** Connections that have logged in. */
    private final List<ShadowSTCPClient> connections = new ArrayList<>();
    /** Friends a device may be shared with. */
    public static final int SHARE_LIMIT = 10;
    /** Share links handed out: t to "deviceid:time". */
    private final Map<String, String> shares = new LinkedHashMap<>();
    /** Requests to join another account's device: deviceid, asking unionid, owner unionid. */
    public final List<String[]> bondRequests = new ArrayList<>();
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private long nextId = 1000000100L;

    private CloudStandIn() {
        reset();
    }

    /** Back to the state of cloud.json. */
    public synchronized void reset() {
        accounts.clear();
        devices.clear();
        messages.clear();
        received.clear();
        bondRequests.clear();
        shares.clear();
        connections.clear();
        minVersion = "";
        try (InputStream in = CloudStandIn.class.getResourceAsStream("cloud.json")) {
            JSONObject seed = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            JSONArray list = seed.getJSONArray("devices");
            for (int i = 0; i < list.length(); i++) {
                devices.put(list.getJSONObject(i).getString("deviceid"), list.getJSONObject(i));
            }
            list = seed.getJSONArray("accounts");
            for (int i = 0; i < list.length(); i++) {
                JSONObject a = list.getJSONObject(i);
                Account account = addPhoneAccount(a.getString("phone"), a.getString("passwd"), a.optString("nickname"));
                account.id = a.getLong("id");
                JSONObject bonds = a.optJSONObject("bonds");
                for (int k = 0; bonds != null && k < bonds.names().length(); k++) {
                    String deviceid = bonds.names().getString(k);
                    account.bonds.put(deviceid, bonds.getInt(deviceid));
                }
            }
            list = seed.getJSONArray("messages");
            for (int i = 0; i < list.length(); i++) {
                messages.add(list.getJSONObject(i));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cloud.json", e);
        }
    }

    public synchronized Account addPhoneAccount(String phone, String passwdMd5, String nickname) {
        Account account = new Account();
        account.unionid = "PH:" + phone;
        account.phone = phone;
        account.passwd = passwdMd5;
        account.nickname = nickname;
        account.id = nextId++;
        accounts.put(account.unionid, account);
        return account;
    }

    public synchronized Account account(String unionid) {
        return accounts.get(unionid);
    }

    /** A device reports an event: stored, and pushed at once to each logged-in account bonded to it. */
    public void addMessage(JSONObject message) throws JSONException {
        synchronized (this) {
            messages.add(message);
        }
        push(message.getString("deviceid"), new JSONObject().put("f", "msglist").put("ret", 0).put("maxmsg", message.getLong("msgidx"))
                .put("list", new JSONArray().put(message)));
    }

    /**
     * A device goes online (1) or offline (0): pushed as devicestatus, with its battery level, to
     * the accounts bonded to it.
     */
    public void setStatus(String deviceid, int status) throws JSONException {
        synchronized (this) {
            devices.get(deviceid).put("status", status);
        }
        push(deviceid, new JSONObject().put("f", "devicestatus").put("ret", 0)
                .put("list", new JSONArray().put(new JSONObject().put("deviceid", deviceid).put("status", status)
                        .put("batterypercent", devices.get(deviceid).optInt("batterypercent")))));
    }

    private void push(String deviceid, JSONObject frame) {
        pushWhere(account -> account.bonds.containsKey(deviceid), frame);
    }

    private void pushTo(Account account, JSONObject frame) {
        pushWhere(other -> other == account, frame);
    }

    private void pushWhere(java.util.function.Predicate<Account> to, JSONObject frame) {
        post(() -> {
            List<ShadowSTCPClient> connected = new ArrayList<>();
            synchronized (this) {
                for (ShadowSTCPClient connection : connections) {
                    if (connection.account != null && to.test(connection.account)) {
                        connected.add(connection);
                    }
                }
            }
            for (ShadowSTCPClient connection : connected) {
                connection.deliver(frame.toString());
            }
        });
    }

    /** A share link of the device, as its owner's phone asks for one: its t and time. */
    public synchronized String[] shareLink(String deviceid) {
        String t = String.valueOf(nextId++);
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        shares.put(t, deviceid + ":" + time);
        return new String[] {t, time};
    }

    /** Another phone, logged in as unionid, scans a share link: the bond request it sends. */
    public void bondFromAnotherPhone(String unionid, String t, String deviceid, String time) {
        post(() -> {
            synchronized (this) {
                try {
                    bond(accounts.get(unionid), new JSONObject().put("t", t).put("bondtype", 1).put("time", time).put("deviceid", deviceid),
                            new JSONObject().put("f", "bond"), new ArrayList<>());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    /**
     * The camera deviceid, not yet bound, is shown the wizard's QR code: it reads the Wi-Fi form
     * ("<secret>\n<ssid>\n<pwd>\n<userid-1000000000>\nsxys"), joins that network and binds itself
     * to the user, who gets a bond push and the new bond list. Returns the text it read.
     */
    public String deviceReadsQrCode(String deviceid, Bitmap qrCode) throws Exception {
        int[] pixels = new int[qrCode.getWidth() * qrCode.getHeight()];
        qrCode.getPixels(pixels, 0, qrCode.getWidth(), 0, 0, qrCode.getWidth(), qrCode.getHeight());
        String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qrCode.getWidth(), qrCode.getHeight(), pixels)))).getText();
        String[] lines = text.split("\n");
        if (lines.length == 5 && lines[4].equals("sxys")) {
            long userid = Long.parseLong(lines[3]) + 1000000000L;
            synchronized (this) {
                for (Account account : accounts.values()) {
                    if (account.id == userid) {
                        account.bonds.put(deviceid, 1);
                        pushTo(account, new JSONObject().put("f", "bond").put("ret", 0).put("deviceid", deviceid).put("bondstatus", 0));
                        pushTo(account, bondList(account));
                    }
                }
            }
        }
        return text;
    }

    /** Runs the connection's events on the stand-in's thread, as the native client does. */
    void post(Runnable task) {
        executor.execute(task);
    }

    /** Waits until every frame sent so far is answered. */
    public void awaitIdle() {
        try {
            executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A frame "function:seq{json}" from the app. */
    void receive(ShadowSTCPClient connection, String frame) {
        int colon = frame.indexOf(':');
        int brace = frame.indexOf('{');
        String function = frame.substring(0, colon);
        post(() -> {
            JSONObject request;
            try {
                request = new JSONObject(frame.substring(brace));
            } catch (JSONException e) {
                return;
            }
            synchronized (this) {
                received.add(frame);
            }
            List<JSONObject> pushes = new ArrayList<>();
            JSONObject reply = handle(connection, function, request, pushes);
            connection.deliver(reply.toString());
            for (JSONObject push : pushes) {
                connection.deliver(push.toString());
            }
        });
    }

    private synchronized JSONObject handle(ShadowSTCPClient connection, String function, JSONObject request, List<JSONObject> pushes) {
        try {
            JSONObject reply = new JSONObject().put("f", function);
            if ("login".equals(function)) {
                return login(connection, request, reply, pushes);
            }
            if ("k".equals(function)) {
                return reply.put("ret", 0);
            }
            if (connection.account == null) {
                return reply.put("ret", 401).put("err", "not logged in");
            }
            if ("logout".equals(function)) {
                connection.account.token = null;
                connection.account = null;
                return reply.put("ret", 0);
            }
            if ("userunreg".equals(function)) {
                accounts.remove(connection.account.unionid);
                connection.account = null;
                return reply.put("ret", 0);
            }
            if ("deviceshare".equals(function)) {
                String deviceid = request.getString("deviceid");
                if (!Integer.valueOf(1).equals(connection.account.bonds.get(deviceid))) {
                    return reply.put("ret", 404).put("err", "not the owner");
                }
                int friends = 0;
                for (Account other : accounts.values()) {
                    friends += Integer.valueOf(0).equals(other.bonds.get(deviceid)) ? 1 : 0;
                }
                if (friends >= SHARE_LIMIT) {
                    return reply.put("ret", 521).put("err", "too many friends");
                }
                String[] link = shareLink(deviceid);
                return reply.put("ret", 0).put("t", link[0]).put("deviceid", deviceid).put("time", Long.parseLong(link[1]));
            }
            if ("frienddelete".equals(function)) {
                String deviceid = request.getString("deviceid");
                Account friend = accounts.get(request.getString("frienduuid"));
                if (!Integer.valueOf(1).equals(connection.account.bonds.get(deviceid)) || friend == null) {
                    return reply.put("ret", 404).put("err", "no such share");
                }
                friend.bonds.remove(deviceid);
                return reply.put("ret", 0).put("deviceid", deviceid).put("frienduuid", friend.unionid);
            }
            if ("rtp2p".equals(function)) {
                // a device's stream: its play id while started; a time (seconds) plays a recording
                String deviceid = request.getString("deviceid");
                JSONObject device = devices.get(deviceid);
                if (!connection.account.bonds.containsKey(deviceid) || device.optInt("status") != 1) {
                    return reply.put("ret", 503).put("err", "device offline");
                }
                if (request.has("time") && !recorded(device, request.getLong("time"))) {
                    return reply.put("ret", 404).put("err", "no recording at this time");
                }
                return reply.put("ret", 0).put("deviceid", deviceid).put("start", request.optInt("start")).put("flag", request.optInt("flag"))
                        .put("playid", String.valueOf(nextId++));
            }
            if ("relay".equals(function)) {
                return relay(connection.account, request, reply);
            }
            if ("deviceupdate".equals(function) || "unbond".equals(function)) {
                String deviceid = request.getString("deviceid");
                if (!connection.account.bonds.containsKey(deviceid)) {
                    return reply.put("ret", 404).put("err", "not bound");
                }
                if ("unbond".equals(function)) {
                    connection.account.bonds.remove(deviceid);
                } else {
                    devices.get(deviceid).put("dname", request.getString("nick"));
                }
                return reply.put("ret", 0).put("deviceid", deviceid).put("nick", request.optString("nick"));
            }
            if ("bond".equals(function)) {
                return bond(connection.account, request, reply, pushes);
            }
            return reply.put("ret", -1).put("err", "unknown function");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private JSONObject login(ShadowSTCPClient connection, JSONObject request, JSONObject reply, List<JSONObject> pushes) throws JSONException {
        JSONObject user = request.getJSONObject("user");
        String uuid = user.getString("uuid");
        Account account = accounts.get(uuid);
        if (account == null && uuid.startsWith("WX:")) {
            account = new Account();
            account.unionid = uuid;
            account.id = nextId++;
            accounts.put(uuid, account);
        }
        if (account == null) {
            return reply.put("ret", 523).put("err", "not registered");
        }
        if (uuid.startsWith("PH:") && !account.passwd.equals(user.optString("passwd"))) {
            return reply.put("ret", 524).put("err", "wrong password");
        }
        if (account.expired) {
            return reply.put("ret", 512).put("err", "expired");
        }
        int ut = user.getInt("ut");
        if (account.ut == null || account.ut != ut) {
            // A changed profile hash: the full profile is needed.
            if (!user.has("token")) {
                return reply.put("ret", 517).put("err", "profile needed");
            }
            if (!minVersion.isEmpty() && version(user.optString("ver")).compareTo(minVersion) < 0) {
                return reply.put("ret", 518).put("err", "please update");
            }
            account.ut = ut;
            if (user.has("nickname") && !user.isNull("nickname")) {
                account.nickname = user.getString("nickname");
            }
        }
        if (account.token == null) {
            account.token = UUID.randomUUID().toString();
        }
        connection.account = account;
        connections.add(connection);
        pushes.addAll(accountPushes(account, request.optLong("maxmsg")));
        return reply.put("ret", 0).put("token", account.token).put("id", account.id).put("flags", 0);
    }

    /**
     * Binds a scanned device: a free one joins the account at once (bondstatus 0, then a
     * bondlist push); one that another account owns needs its owner's yes (bondstatus 2).
     */
    private JSONObject bond(Account account, JSONObject request, JSONObject reply, List<JSONObject> pushes) throws JSONException {
        String deviceid = request.getString("deviceid");
        if (!devices.containsKey(deviceid)) {
            return reply.put("ret", 404).put("err", "no such device");
        }
        if (request.has("frienduuid")) {
            // the owner's yes to a request to join the device
            Account friend = accounts.get(request.getString("frienduuid"));
            String[] asked = null;
            for (String[] r : bondRequests) {
                if (r[0].equals(deviceid) && friend != null && r[1].equals(friend.unionid) && r[2].equals(account.unionid)) {
                    asked = r;
                }
            }
            if (asked == null) {
                return reply.put("ret", 403).put("err", "not asked");
            }
            bondRequests.remove(asked);
            friend.bonds.put(deviceid, 0);
            pushes.add(friendList(account));
            return reply.put("ret", 0).put("deviceid", deviceid).put("bondstatus", 0);
        }
        if (request.has("t") && !(deviceid + ":" + request.optString("time")).equals(shares.get(request.optString("t")))) {
            return reply.put("ret", 403).put("err", "invalid share link");
        }
        reply.put("ret", 0).put("deviceid", deviceid).put("bondtype", request.optInt("bondtype"));
        if (account.bonds.containsKey(deviceid)) {
            return reply.put("bondstatus", 1);
        }
        for (Account other : accounts.values()) {
            if (Integer.valueOf(1).equals(other.bonds.get(deviceid))) {
                bondRequests.add(new String[] {deviceid, account.unionid, other.unionid});
                // the owner is asked, as a bond push
                JSONObject ask = new JSONObject().put("f", "bond").put("ret", 0).put("deviceid", deviceid)
                        .put("frienduuid", account.unionid).put("bondstatus", 2).put("msgidx", nextId++);
                pushTo(other, ask);
                return reply.put("bondstatus", 2);
            }
        }
        account.bonds.put(deviceid, 1);
        pushes.add(bondList(account));
        return reply.put("bondstatus", 0);
    }

    /**
     * A message relayed to a bound, online device, answered with its state after the message is
     * applied: "get…", "sdinfo" and "wakeup" change nothing, a switch ({enable}) is stored under
     * the message's name, "ytmove" moves the camera, "sdformat" empties the card, "factoryreset"
     * clears the state and every bond, any other message stores its fields; a lock's passwords and
     * key cards and a camera's recordings have their own answers.
     */
    private JSONObject relay(Account account, JSONObject request, JSONObject reply) throws JSONException {
        String peer = request.getString("peer");
        String msg = request.getString("msg");
        JSONObject device = devices.get(peer);
        reply.put("peer", peer).put("msg", msg);
        if (device == null || !account.bonds.containsKey(peer)) {
            return reply.put("ret", 404).put("err", "not bound");
        }
        if (device.optInt("status") != 1) {
            return reply.put("ret", 503).put("err", "device offline");
        }
        if (!device.has("state") || msg.equals("factoryreset")) {
            device.put("state", new JSONObject());
        }
        JSONObject state = device.getJSONObject("state");
        if (msg.equals("su-openlock")) {
            // 0 opens, 2 is a wrong password, 6 no admin password set; a one-time password opens once;
            // opening ends a lock from inside
            String admin = state.optString("adminpwd");
            String pwd = request.optString("pwd");
            int result = admin.isEmpty() ? 6 : admin.equals(pwd) ? 0 : 2;
            if (!pwd.isEmpty() && pwd.equals(state.optString("oneshotpwd"))) {
                state.remove("oneshotpwd");
                result = 0;
            }
            if (result == 0) {
                state.remove("locked");
            }
            return reply.put("ret", 0).put("result", result);
        }
        if (msg.equals("su-lockpwd")) {
            // 1 is a wrong old password
            if (!state.optString("adminpwd").equals(request.optString("oldpwd"))) {
                return reply.put("ret", 0).put("result", 1);
            }
            state.put("adminpwd", request.getString("newpwd"));
            return reply.put("ret", 0).put("result", 0);
        }
        if (msg.equals("su-oneshotpwd")) {
            // type 0 keeps the password, 1 removes it
            state.put("oneshotpwd", request.optInt("type") == 0 ? request.optString("pwd") : null);
            return reply.put("ret", 0).put("result", 0);
        }
        if (msg.equals("getvideos") || msg.equals("getdates")) {
            return reply.put("ret", 0).put(msg.substring(3), recordings(device, request.optString("date", null)));
        }
        if (msg.matches("su-(face|finger)(add|del)|su-card(rename|del)")) {
            return keyCard(msg, request, state, reply);
        }
        if (msg.equals("su-lockdoor")) {
            // locked from inside until the next unlock
            state.put("locked", 1);
            return reply.put("ret", 0).put("result", 0).put("locked", 1);
        }
        if (msg.equals("factoryreset")) {
            for (Account other : accounts.values()) {
                other.bonds.remove(peer);
            }
        } else if (msg.equals("ytmove")) {
            // the camera's position: abs 1 goes to x, y, else it moves by them
            int abs = request.optInt("abs");
            state.put("x", request.optInt("x") + (abs == 1 ? 0 : state.optInt("x")));
            state.put("y", request.optInt("y") + (abs == 1 ? 0 : state.optInt("y")));
        } else if (msg.equals("sdformat")) {
            state.put("left", state.optLong("total"));
        } else if (request.has("enable")) {
            state.put(msg, request.get("enable"));
        } else if (!msg.startsWith("get") && !msg.equals("sdinfo") && !msg.equals("wakeup")) {
            copy(request, state);
        }
        copy(state, reply);
        return reply.put("ret", 0);
    }

    /**
     * The camera's recordings, {list: [{name}]}: the data file gives each as "<days ago> <HHmmss>-
     * <seconds>[-<n>].<ext>", named here yyyyMMddHHmmss-…; with date (yyyyMMdd) those of that day,
     * without it the days (yyyyMMdd) that have any.
     */
    private static JSONObject recordings(JSONObject device, String date) throws JSONException {
        JSONArray list = new JSONArray();
        JSONArray recordings = device.optJSONArray("recordings");
        List<String> days = new ArrayList<>();
        for (int i = 0; recordings != null && i < recordings.length(); i++) {
            String[] recording = recordings.getString(i).split(" ");
            String day = new SimpleDateFormat("yyyyMMdd", Locale.US)
                    .format(new Date(System.currentTimeMillis() - Long.parseLong(recording[0]) * 86400000L));
            if (date == null && !days.contains(day)) {
                days.add(day);
                list.put(new JSONObject().put("name", day));
            } else if (day.equals(date)) {
                list.put(new JSONObject().put("name", day + recording[1]));
            }
        }
        return new JSONObject().put("list", list);
    }

    /** Whether one of the camera's recordings covers the time, in seconds. */
    private static boolean recorded(JSONObject device, long time) throws JSONException {
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(time * 1000));
        JSONArray list = recordings(device, day).getJSONArray("list");
        for (int i = 0; i < list.length(); i++) {
            String[] name = list.getJSONObject(i).getString("name").split("[-.]");
            try {
                long start = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse(name[0]).getTime() / 1000;
                if (time >= start && time < start + Long.parseLong(name[1])) {
                    return true;
                }
            } catch (ParseException e) {
                throw new IllegalStateException(e);
            }
        }
        return false;
    }

    /**
     * The lock's faces, fingerprints and cards: "index-name" entries, comma-separated, under
     * "face", "finger" and "card". An add without index enrolls a new face or fingerprint, one
     * with index (or a card rename) renames it; a delete answers how many went (del).
     */
    private static JSONObject keyCard(String msg, JSONObject request, JSONObject state, JSONObject reply) throws JSONException {
        String kind = msg.replaceAll("su-|add|del|rename", "");
        List<String> entries = new ArrayList<>(Arrays.asList(state.optString(kind).split(",")));
        entries.remove("");
        int index = request.optInt("index", -1);
        String name = request.optString(msg.endsWith("rename") ? "newname" : "name");
        int found = -1;
        int next = 1;
        for (int i = 0; i < entries.size(); i++) {
            int n = Integer.parseInt(entries.get(i).substring(0, entries.get(i).indexOf('-')));
            found = n == index ? i : found;
            next = Math.max(next, n + 1);
        }
        if (msg.endsWith("del")) {
            if (found >= 0) {
                entries.remove(found);
            }
            reply.put("del", found >= 0 ? 1 : 0);
        } else if (found >= 0) {
            entries.set(found, index + "-" + name);
        } else if (index < 0 && !kind.equals("card")) {
            entries.add(next + "-" + name);
            reply.put("added", next);
        } else {
            return reply.put("ret", 0).put("result", 1);
        }
        state.put(kind, String.join(",", entries));
        return reply.put("ret", 0).put("result", 0);
    }

    private static void copy(JSONObject from, JSONObject to) throws JSONException {
        for (int i = 0; from.names() != null && i < from.names().length(); i++) {
            String key = from.names().getString(i);
            if (!key.equals("peer") && !key.equals("msg")) {
                to.put(key, from.get(key));
            }
        }
    }

    /** The app version in "<app> <version>,Android <sdk>,<brand>". */
    private static String version(String ver) {
        int space = ver.indexOf(' ');
        int comma = ver.indexOf(',');
        return space < 0 || comma < space ? "" : ver.substring(space + 1, comma);
    }

    /** What the server pushes after a login: devices, their status, new messages and friends. */
    private List<JSONObject> accountPushes(Account account, long maxmsg) throws JSONException {
        JSONArray statusList = new JSONArray();
        for (String deviceid : account.bonds.keySet()) {
            JSONObject device = devices.get(deviceid);
            statusList.put(new JSONObject().put("deviceid", deviceid).put("status", device.optInt("status"))
                    .put("batterypercent", device.optInt("batterypercent")));
        }
        JSONArray messageList = new JSONArray();
        long newest = maxmsg;
        for (JSONObject message : messages) {
            if (message.getLong("msgidx") > maxmsg && account.bonds.containsKey(message.getString("deviceid"))) {
                messageList.put(message);
                newest = Math.max(newest, message.getLong("msgidx"));
            }
        }
        List<JSONObject> pushes = new ArrayList<>();
        pushes.add(bondList(account));
        pushes.add(new JSONObject().put("f", "devicestatus").put("ret", 0).put("list", statusList));
        pushes.add(new JSONObject().put("f", "msglist").put("ret", 0).put("maxmsg", newest).put("list", messageList));
        pushes.add(friendList(account));
        return pushes;
    }

    /** The account's devices, each with its usertype. */
    private JSONObject bondList(Account account) throws JSONException {
        JSONArray deviceList = new JSONArray();
        for (Map.Entry<String, Integer> bond : account.bonds.entrySet()) {
            deviceList.put(new JSONObject(devices.get(bond.getKey()).toString()).put("usertype", bond.getValue()));
        }
        return new JSONObject().put("f", "bondlist").put("ret", 0).put("but", System.currentTimeMillis()).put("AP", 0).put("list", deviceList);
    }

    /** The accounts that the owner's devices are shared with. */
    private JSONObject friendList(Account account) throws JSONException {
        JSONArray friends = new JSONArray();
        for (Account other : accounts.values()) {
            for (Map.Entry<String, Integer> bond : other.bonds.entrySet()) {
                if (other != account && bond.getValue() == 0 && Integer.valueOf(1).equals(account.bonds.get(bond.getKey()))) {
                    friends.put(new JSONObject().put("uuid", other.unionid).put("nickname", other.nickname).put("img", ""));
                    break;
                }
            }
        }
        return new JSONObject().put("f", "friendlist").put("ret", 0).put("list", friends);
    }
}
