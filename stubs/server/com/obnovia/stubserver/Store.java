// Stand-in for the service's server (服务端替身): the in-memory data, seeded from seed.json on each start.
package com.obnovia.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obnovia.yhservice.api.domain.response.FaultCategory;
import com.obnovia.yhservice.api.domain.response.GetCarInfoRes;
import com.obnovia.yhservice.api.domain.response.ServiceUser;
import com.obnovia.yhservice.api.domain.response.ServiceUserState;
import com.obnovia.yhservice.api.domain.response.VersionUpdateRes;
import com.obnovia.yhservice.model.AppealOrder;
import com.obnovia.yhservice.model.LoginUserInfo;
import com.obnovia.yhservice.model.PartOrder;
import com.obnovia.yhservice.model.RepairGuide;
import com.obnovia.yhservice.model.StationModel;
import com.obnovia.yhservice.model.TaskOrder;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Lists of everything the server keeps. One instance per start, so every start begins from the
 * seed again.
 */
final class Store {

    /** roleType of a station master (站长); every other value is an ordinary worker. */
    static final String ROLE_MASTER = "1";
    static final String ROLE_WORKER = "0";

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter NO_DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    final Gson gson = new Gson();
    final String baseUrl;

    final List<StationModel> stations = new ArrayList<>();
    final List<GetCarInfoRes> vehicles = new ArrayList<>();
    final List<FaultCategory> faultCategories = new ArrayList<>();
    final List<RepairGuide> guides = new ArrayList<>();
    final List<ServiceUser> users = new ArrayList<>();
    final List<ServiceUserState> userStates = new ArrayList<>();
    final List<TaskOrder> tasks = new ArrayList<>();
    final List<PartOrder> parts = new ArrayList<>();
    final List<AppealOrder> appeals = new ArrayList<>();
    VersionUpdateRes latestVersion;

    /** Audit refusal reason per userNo (ServiceUserBeAuditReq.rejectReason). */
    final Map<String, String> rejectReasons = new HashMap<>();
    /** PartOrder has no createTime field: kept here by partOrderNo. */
    final Map<String, String> partCreateTimes = new HashMap<>();
    /** Where each task was received and started (a task order does not hold it), by taskNo. */
    final Map<String, Trace> traces = new HashMap<>();
    /** Uploaded and seeded files by name, served under files/. */
    final Map<String, byte[]> files = new HashMap<>();

    private int seq = 100;

    /** Where the worker received and started a task. */
    static final class Trace {
        double[] receivedAt;
        double[] startedAt;
    }

    /** The seed file's shape. */
    private static final class Seed {
        List<StationModel> stations;
        List<ServiceUser> users;
        Map<String, String> rejectReasons;
        List<ServiceUserState> userStates;
        List<GetCarInfoRes> vehicles;
        List<FaultCategory> faultCategories;
        List<RepairGuide> guides;
        List<TaskOrder> tasks;
        List<JsonObject> parts;
        List<AppealOrder> appeals;
        VersionUpdateRes latestVersion;
        List<Map<String, String>> files;
    }

    Store(String baseUrl) {
        this.baseUrl = baseUrl;
        Seed seed = gson.fromJson(expand(readSeed(), baseUrl, LocalDate.now()), Seed.class);
        stations.addAll(seed.stations);
        users.addAll(seed.users);
        rejectReasons.putAll(seed.rejectReasons);
        userStates.addAll(seed.userStates);
        vehicles.addAll(seed.vehicles);
        faultCategories.addAll(seed.faultCategories);
        guides.addAll(seed.guides);
        tasks.addAll(seed.tasks);
        for (JsonObject p : seed.parts) {
            PartOrder part = gson.fromJson(p, PartOrder.class);
            parts.add(part);
            partCreateTimes.put(part.partOrderNo, p.get("createTime").getAsString());
        }
        appeals.addAll(seed.appeals);
        latestVersion = seed.latestVersion;
        for (Map<String, String> f : seed.files) {
            files.put(f.get("name"), f.containsKey("base64")
                    ? Base64.getDecoder().decode(f.get("base64"))
                    : f.get("text").getBytes(StandardCharsets.UTF_8));
        }
    }

    /** seed.json from the class path (the build puts stubs/server's json files there). */
    private static String readSeed() {
        try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("读取 seed.json 失败", e);
        }
    }

    /** Fills ${baseUrl}, ${Y}, ${Y-n} and ${D-n} (n days ago, not before 1 January). */
    static String expand(String text, String baseUrl, LocalDate today) {
        Matcher m = Pattern.compile("\\$\\{(baseUrl|Y|Y-(\\d+)|D-(\\d+))}").matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            String value;
            if (m.group(1).equals("baseUrl")) {
                value = baseUrl;
            } else if (m.group(1).equals("Y")) {
                value = String.valueOf(today.getYear());
            } else if (m.group(2) != null) {
                value = String.valueOf(today.getYear() - Integer.parseInt(m.group(2)));
            } else {
                LocalDate day = today.minusDays(Integer.parseInt(m.group(3)));
                LocalDate firstDay = today.withDayOfYear(1);
                value = (day.isBefore(firstDay) ? firstDay : day).toString();
            }
            m.appendReplacement(out, Matcher.quoteReplacement(value));
        }
        m.appendTail(out);
        return out.toString();
    }

    // ---- look-ups ----

    /** The first item that matches, or null. */
    static <T> T first(List<T> list, Predicate<T> which) {
        for (T item : list) {
            if (which.test(item)) return item;
        }
        return null;
    }

    ServiceUser user(String userNo) {
        return first(users, u -> u.userNo.equals(userNo));
    }

    ServiceUser userByTel(String tel) {
        return first(users, u -> u.userTel.equals(tel));
    }

    /** The user if active (userFlag "1"), else null. */
    ServiceUser activeUser(String userNo) {
        ServiceUser u = userNo == null ? null : user(userNo);
        return u != null && "1".equals(u.userFlag) ? u : null;
    }

    static boolean isMaster(ServiceUser u) {
        return ROLE_MASTER.equals(u.roleType);
    }

    /** The master named by a request; stationId, when given, must be the master's own station. */
    ServiceUser master(String loginUserNo, Integer stationId) {
        ServiceUser u = user(loginUserNo);
        if (u == null || !isMaster(u)) throw Router.refuse("仅站长可以进行此操作");
        if (stationId != null && !stationId.equals(u.stationId)) throw Router.refuse("只能查看和操作本服务站的数据");
        return u;
    }

    StationModel station(Integer id) {
        return first(stations, s -> s.id.equals(id));
    }

    GetCarInfoRes vehicle(String vin) {
        if (blank(vin)) return null;
        return first(vehicles, v -> v.vehicle.vehicleVin.equalsIgnoreCase(vin.trim()));
    }

    TaskOrder task(String taskNo) {
        return first(tasks, t -> t.taskNo.equals(taskNo));
    }

    TaskOrder taskById(Integer id) {
        return first(tasks, t -> t.id.equals(id));
    }

    Trace trace(String taskNo) {
        return traces.computeIfAbsent(taskNo, k -> new Trace());
    }

    PartOrder part(String partOrderNo) {
        return first(parts, p -> p.partOrderNo.equals(partOrderNo));
    }

    AppealOrder appeal(Integer id) {
        return first(appeals, a -> a.id.equals(id));
    }

    /** The appeal of a task that still counts (pending, passed or rejected); cancelled ones don't. */
    AppealOrder liveAppeal(String taskNo) {
        return first(appeals, a -> a.sourceNo.equals(taskNo) && !"3".equals(a.status));
    }

    /** The user's location record, made on first use. */
    ServiceUserState state(ServiceUser u) {
        for (ServiceUserState s : userStates) {
            if (s.userNo.equals(u.userNo)) return s;
        }
        ServiceUserState s = new ServiceUserState();
        s.id = u.id;
        s.userNo = u.userNo;
        userStates.add(s);
        return s;
    }

    /** Keeps where the user last was; a blank value leaves the earlier one. */
    void locate(String userNo, String lat, String lng, String address) {
        ServiceUser u = user(userNo);
        if (u == null || point(lat, lng) == null) return;
        ServiceUserState s = state(u);
        s.userLatitude = lat;
        s.userLongitude = lng;
        if (!blank(address)) s.userAddress = address;
        s.locationTime = now();
    }

    // ---- conversions ----

    <T> T copy(Object o, Class<T> type) {
        return gson.fromJson(gson.toJsonTree(o), type);
    }

    LoginUserInfo toLogin(ServiceUser u) {
        return copy(u, LoginUserInfo.class);
    }

    /** A copy for lists shown to others: without the password. */
    ServiceUser shown(ServiceUser u) {
        ServiceUser c = copy(u, ServiceUser.class);
        c.userPassword = null;
        return c;
    }

    // ---- numbers, names, times ----

    int nextId(List<?> list) {
        int max = 0;
        for (Object o : list) {
            JsonElement id = gson.toJsonTree(o).getAsJsonObject().get("id");
            if (id != null) max = Math.max(max, id.getAsInt());
        }
        return max + 1;
    }

    /** A new order number: prefix + today + a running number, e.g. RW20250301101. */
    String newNo(String prefix) {
        return prefix + LocalDate.now().format(NO_DAY) + (++seq);
    }

    /** Stores a file under a fresh name that keeps the original extension. */
    String saveFile(String originalName, byte[] data) {
        String ext = ".jpg";
        if (originalName != null && originalName.matches(".*\\.[A-Za-z0-9]{1,5}")) {
            ext = originalName.substring(originalName.lastIndexOf('.')).toLowerCase();
        }
        String name = "img" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + (++seq) + ext;
        files.put(name, data);
        return name;
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String thisYear() {
        return String.valueOf(LocalDate.now().getYear());
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** The yyyy-MM-dd part of a time, or null. */
    static String day(String time) {
        return time == null || time.length() < 10 ? null : time.substring(0, 10);
    }

    /** Whether the time's day lies within [from, to]; blank bounds are open. */
    static boolean inDays(String time, String from, String to) {
        String d = day(time);
        if (!blank(from) && (d == null || d.compareTo(day(from.trim())) < 0)) return false;
        return blank(to) || (d != null && d.compareTo(day(to.trim())) <= 0);
    }

    static boolean contains(String text, String key) {
        return text != null && text.toUpperCase().contains(key.trim().toUpperCase());
    }

    static boolean same(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** Newest first by the given time; missing times last. */
    static int newestFirst(String a, String b) {
        if (a == null) return b == null ? 0 : 1;
        if (b == null) return -1;
        return b.compareTo(a);
    }

    /** The page (1-based) of a list; a missing or non-positive size means everything. */
    static <T> List<T> page(List<T> all, Integer pageNum, Integer pageSize) {
        if (pageSize == null || pageSize <= 0) return all;
        int page = pageNum == null || pageNum <= 0 ? 1 : pageNum;
        int from = (page - 1) * pageSize;
        if (from >= all.size()) return Collections.emptyList();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    /** {lat, lng} or null when either is missing or not a number. */
    static double[] point(String lat, String lng) {
        try {
            return new double[]{Double.parseDouble(lat.trim()), Double.parseDouble(lng.trim())};
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** {lat, lng} from a "lng,lat" coordinate string, or null. */
    static double[] coordinate(String lngLat) {
        if (lngLat == null || !lngLat.contains(",")) return null;
        String[] p = lngLat.split(",");
        return point(p[1], p[0]);
    }

    static String coordinate(String lat, String lng) {
        return point(lat, lng) == null ? null : lng.trim() + "," + lat.trim();
    }

    /** Great-circle distance in km; 0 when a point is missing. */
    static double km(double[] a, double[] b) {
        if (a == null || b == null) return 0;
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    static BigDecimal round2(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP);
    }

    /** Hours between two times, two decimals; 0 when either is missing. */
    static BigDecimal hours(String from, String to) {
        if (from == null || to == null) return round2(0);
        long minutes = java.time.Duration.between(LocalDateTime.parse(from, TIME), LocalDateTime.parse(to, TIME)).toMinutes();
        return round2(Math.max(0, minutes) / 60.0);
    }
}
