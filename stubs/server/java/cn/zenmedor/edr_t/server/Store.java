/* Replacement server for the app's backend (test code, not part of the app): the state it keeps in memory,
   loaded from server-seed.json. Seed times are offsets from today; they become real unix seconds here. */
package cn.zenmedor.edr_t.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Store {
    static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    final ZoneId zone = ZoneId.systemDefault();
    final long now = System.currentTimeMillis() / 1000L;
    final LocalDate today = LocalDate.now(zone);
    final JsonObject seed;

    final List<JsonObject> teachers = new ArrayList<>();
    final Map<Integer, JsonObject> students = new LinkedHashMap<>();
    final Map<Integer, JsonObject> courses = new LinkedHashMap<>();
    /** Lessons sorted by start; each has "start"/"end" (unix s), "state", "is_replace", "room" (absent without a teacher) and "seats". */
    final List<JsonObject> lessons = new ArrayList<>();
    final Map<Integer, JsonObject> seats = new HashMap<>();
    final List<JsonObject> notices = new ArrayList<>();
    final List<JsonObject> substitutes = new ArrayList<>();
    final List<JsonObject> applications = new ArrayList<>();
    final List<JsonObject> homework = new ArrayList<>();
    /** Work comments by student_curriculum_id. */
    final Map<Integer, JsonObject> comments = new HashMap<>();
    /** Feedback answers by "lessonId-studentId". */
    final Map<String, JsonObject> feedback = new HashMap<>();
    final List<JsonObject> shares = new ArrayList<>();
    final List<JsonElement> courseLogs = new ArrayList<>();
    final Map<String, String> smsCodes = new HashMap<>();
    /** Uploaded objects by "bucket/key" and by "key". */
    final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    final Map<String, String> objectTypes = new ConcurrentHashMap<>();
    private int nextId = 10000;

    Store() throws IOException {
        seed = JsonParser.parseString(new String(resource("/server-seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("teachers")) {
            JsonObject t = e.getAsJsonObject();
            for (JsonElement c : arr(t, "cash_out_log")) {
                JsonObject log = c.getAsJsonObject();
                log.addProperty("add_time", String.valueOf(time(log)));
                strip(log);
            }
            teachers.add(t);
        }
        for (JsonObject s : list("students")) students.put(intOf(s, "user_id"), s);
        for (JsonObject c : list("courses")) courses.put(intOf(c, "curriculum_id"), c);
        for (JsonObject l : list("lessons")) {
            long start = time(l);
            l.addProperty("start", start);
            l.addProperty("end", start + (l.has("minutes") ? intOf(l, "minutes") : 45) * 60L);
            if (!l.has("state")) l.addProperty("state", start > now ? "4" : "1");
            if (!l.has("is_replace")) l.addProperty("is_replace", "3");
            int id = intOf(l, "id");
            // "teacher": the lesson's teacher (default 1; 0 = none assigned yet, so no room set)
            JsonObject teacher = teacherById(l.has("teacher") ? intOf(l, "teacher") : 1);
            if (teacher != null) l.add("room", obj("teacher_room_set_id", id, "room_number", "room_" + id, "is_students_see", 1, "is_mute", 2,
                    "is_student_mutual_listen", 2, "stream_name_1", "t" + id + "_1", "stream_name_2", "t" + id + "_2",
                    "user_id", intOf(teacher, "user_id"), "true_name", stringOf(teacher, "true_name"), "head_portrait", stringOf(teacher, "head_portrait")));
            JsonArray list = new JsonArray();
            int k = 1;
            for (int sid : ints(l, "students")) {
                JsonObject s = students.get(sid);
                JsonObject seat = obj("user_id", sid, "student_room_set_id", id * 1000 + k++, "true_name", stringOf(s, "true_name"),
                        "head_portrait", stringOf(s, "head_portrait"), "praise_num", "0", "is_forbidden_words", 2, "is_screenshot", 2,
                        "is_see_he", 2, "is_no_see", 2, "stream_name", "s" + id + "_" + sid);
                seats.put(intOf(seat, "student_room_set_id"), seat);
                list.add(seat);
            }
            l.add("seats", list);
            lessons.add(l);
        }
        lessons.sort(Comparator.comparingLong(l -> l.get("start").getAsLong()));
        for (JsonObject n : list("notices")) {
            if (n.has("lesson")) {
                JsonObject l = lesson(intOf(n, "lesson"));
                long start = l.get("start").getAsLong(), end = l.get("end").getAsLong();
                n.addProperty("curriculum_id", stringOf(l, "curriculum_id"));
                n.addProperty("t_time_interval_id", stringOf(l, "t_time_interval_id"));
                n.addProperty("start_time_interval_data", String.valueOf(start));
                n.addProperty("end_time_interval_data", String.valueOf(end));
                n.addProperty("start_time_inter", hm(start));
                n.addProperty("end_time_inter", hm(end));
                n.addProperty("add_time", String.valueOf(Math.min(now, start - 600)));
                n.remove("lesson");
            } else {
                n.addProperty("add_time", String.valueOf(time(n)));
            }
            notices.add(strip(n));
        }
        notices.sort(Comparator.comparingLong((JsonObject n) -> n.get("add_time").getAsLong()).reversed());
        for (JsonObject m : list("my_substitute")) {
            long start = time(m);
            m.addProperty("start_time_interval_data", String.valueOf(start));
            m.addProperty("end_time_interval_data", String.valueOf(start + intOf(m, "minutes") * 60L));
            substitutes.add(strip(m));
        }
        for (JsonObject a : list("applications")) {
            a.addProperty("add_time", String.valueOf(time(a)));
            for (JsonElement e : arr(a, "list")) {
                JsonObject r = e.getAsJsonObject();
                long start = time(r);
                r.addProperty("start_time_interval_data", String.valueOf(start));
                r.addProperty("end_time_interval_data", String.valueOf(start + 45 * 60L));
                r.addProperty("week", String.valueOf(weekday(start)));
                strip(r);
            }
            a.addProperty("total_class_hours", String.valueOf(arr(a, "list").size()));
            applications.add(0, strip(a));
        }
        JsonObject teacher = teachers.get(0);
        for (JsonObject h : list("homework")) {
            JsonArray msgs = arr(h, "messages");
            for (JsonElement e : msgs) {
                JsonObject m = e.getAsJsonObject();
                JsonObject from = intOf(m, "role") == 1 ? teacher : students.get(intOf(h, "student"));
                m.addProperty("id", newId());
                m.addProperty("true_name", stringOf(from, "true_name"));
                m.addProperty("head_portrait", stringOf(from, "head_portrait"));
                m.addProperty("is_recall", 0);
                if (!m.has("is_homework")) m.addProperty("is_homework", intOf(m, "role") == 1 ? 0 : 1);
            }
            homework.add(h);
        }
        for (JsonObject c : list("work_comments")) comments.put(recordId(intOf(c, "lesson"), intOf(c, "student")), c);
        for (JsonObject f : list("feedback_done")) feedback.put(intOf(f, "lesson") + "-" + intOf(f, "student"), f);
    }

    // ---- lookups ----

    JsonObject teacherById(int id) {
        for (JsonObject t : teachers) if (intOf(t, "user_id") == id) return t;
        return null;
    }

    JsonObject teacherByPhone(String phone) {
        for (JsonObject t : teachers) if (phone.equals(stringOf(t, "phone"))) return t;
        return null;
    }

    /** The teacher that the login params name, or null. An empty password is accepted after an SMS-code login. */
    JsonObject auth(Map<String, String> p) {
        JsonObject t;
        try {
            t = teacherById(Integer.parseInt(p.getOrDefault("user_id", "")));
        } catch (NumberFormatException e) {
            return null;
        }
        if (t == null) return null;
        String password = p.get("password");
        if (password == null || password.isEmpty()) return t.has("sms_login") ? t : null;
        return password.equals(stringOf(t, "password")) ? t : null;
    }

    JsonObject lesson(int id) {
        for (JsonObject l : lessons) if (intOf(l, "id") == id) return l;
        return null;
    }

    List<JsonObject> lessonsOn(LocalDate day) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : lessons) if (date(l.get("start").getAsLong()).equals(day)) out.add(l);
        return out;
    }

    /** student_curriculum_id: one student in one lesson. */
    static int recordId(int lessonId, int studentId) {
        return lessonId * 1000 + studentId % 1000;
    }

    int newId() {
        return nextId++;
    }

    // ---- replies built from the state ----

    /** The teacher as the app's User entity. */
    JsonObject user(JsonObject t) {
        return obj("user_id", intOf(t, "user_id"), "user_name", stringOf(t, "user_name"), "true_name", stringOf(t, "true_name"), "phone", stringOf(t, "phone"),
                "head_portrait", stringOf(t, "head_portrait"), "is_autition_teacher", stringOf(t, "is_autition_teacher"), "rank", stringOf(t, "rank"),
                "sex", stringOf(t, "sex"), "age", stringOf(t, "age"));
    }

    /** A lesson as the app's CourseHour entity. */
    JsonObject courseHour(JsonObject l) {
        JsonArray users = new JsonArray();
        for (int sid : ints(l, "students")) {
            JsonObject s = students.get(sid);
            users.add(obj("user_id", sid, "true_name", stringOf(s, "true_name"), "head_portrait", stringOf(s, "head_portrait"), "age", stringOf(s, "age"),
                    "marketing_specialist", stringOf(s, "marketing_specialist"), "residue_unm", stringOf(s, "residue_unm")));
        }
        long start = l.get("start").getAsLong(), end = l.get("end").getAsLong();
        return obj("teacher_curriculum_id", stringOf(l, "id"), "t_time_interval_id", stringOf(l, "t_time_interval_id"),
                "curriculum_id", stringOf(l, "curriculum_id"), "curriculum_notice_img", stringOf(courses.get(intOf(l, "curriculum_id")), "img"),
                "start_time_interval_data", String.valueOf(start), "end_time_interval_data", String.valueOf(end),
                "start_time_inter", hm(start), "end_time_inter", hm(end), "state", stringOf(l, "state"), "is_replace", stringOf(l, "is_replace"),
                "student_list", users);
    }

    // ---- time ----

    /** Unix seconds of a seed time: "day" offset or "weekday" of this week, plus "at" ("HH:mm", or "now±N" minutes today). */
    long time(JsonObject o) {
        String at = o.has("at") ? stringOf(o, "at") : "00:00";
        if (at.startsWith("now")) {
            // Kept within today (up to 23:00), so "today's" lessons stay on today whatever the hour.
            long t = now + Integer.parseInt(at.substring(3).replace("+", "")) * 60L;
            return Math.max(midnight(today), Math.min(t, midnight(today) + 23 * 3600L));
        }
        LocalDate d = today;
        if (o.has("weekday")) d = d.with(DayOfWeek.of(intOf(o, "weekday")));
        if (o.has("day")) d = d.plusDays(intOf(o, "day"));
        return d.atTime(LocalTime.parse(at)).atZone(zone).toEpochSecond();
    }

    /** Drops the seed's time fields once they are turned into unix seconds. */
    private static JsonObject strip(JsonObject o) {
        for (String k : new String[]{"day", "weekday", "at", "minutes"}) o.remove(k);
        return o;
    }

    LocalDate date(long sec) {
        return Instant.ofEpochSecond(sec).atZone(zone).toLocalDate();
    }

    long midnight(LocalDate d) {
        return d.atStartOfDay(zone).toEpochSecond();
    }

    /** 1 = Monday … 7 = Sunday. */
    int weekday(long sec) {
        return date(sec).getDayOfWeek().getValue();
    }

    String hm(long sec) {
        return fmt(sec, "HH:mm");
    }

    String fmt(long sec, String pattern) {
        return DateTimeFormatter.ofPattern(pattern).format(Instant.ofEpochSecond(sec).atZone(zone));
    }

    // ---- JSON helpers ----

    List<JsonObject> list(String seedKey) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(seed, seedKey)) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            String key = (String) kv[k];
            if (v == null) o.add(key, JsonNull.INSTANCE);
            else if (v instanceof JsonElement) o.add(key, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(key, (Number) v);
            else if (v instanceof Boolean) o.addProperty(key, (Boolean) v);
            else o.addProperty(key, v.toString());
        }
        return o;
    }

    static String stringOf(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int intOf(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static JsonArray arr(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonArray()) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }

    static List<Integer> ints(JsonObject o, String k) {
        List<Integer> out = new ArrayList<>();
        for (JsonElement e : arr(o, k)) out.add(e.getAsInt());
        return out;
    }

    /** A classpath resource (the data folder is on the class path), or null. */
    static byte[] resource(String path) throws IOException {
        try (InputStream in = Store.class.getResourceAsStream(path)) {
            if (in == null) return null;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }
}
