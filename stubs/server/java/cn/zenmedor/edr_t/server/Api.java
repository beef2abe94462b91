/* Replacement server for the app's backend (test code, not part of the app): the API paths the app calls,
   with the params it sends and the reply fields its entity classes read. Replies are {code, msg, data};
   code 1 = success, otherwise code 0 with a readable msg. */
package cn.zenmedor.edr_t.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static cn.zenmedor.edr_t.server.Store.arr;
import static cn.zenmedor.edr_t.server.Store.intOf;
import static cn.zenmedor.edr_t.server.Store.ints;
import static cn.zenmedor.edr_t.server.Store.obj;
import static cn.zenmedor.edr_t.server.Store.stringOf;

final class Api {
    /** Who may call a path: anyone, the logged-in teacher, or the teacher when a password is sent. */
    private static final int ANYONE = 0, LOGIN = 1, LOGIN_IF_SENT = 2;

    interface Handler {
        JsonObject handle(Req r);
    }

    /** A refused request: its message becomes the reply's msg. */
    static final class Bad extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Bad(String msg) {
            super(msg);
        }
    }

    /** The params of one request and the teacher its login params name. */
    static final class Req {
        final Map<String, String> params;
        JsonObject teacher;

        Req(Map<String, String> params) {
            this.params = params;
        }

        String param(String k) {
            String v = params.get(k);
            return v == null || v.isEmpty() ? null : v;
        }

        String need(String k, String msg) {
            String v = param(k);
            if (v == null || v.trim().isEmpty()) throw new Bad(msg);
            return v.trim();
        }

        String need(String k) {
            return need(k, "缺少参数:" + k);
        }

        int num(String k) {
            return (int) dbl(k);
        }

        int num(String k, int def) {
            return param(k) == null ? def : num(k);
        }

        long lng(String k) {
            return (long) dbl(k);
        }

        double dbl(String k) {
            try {
                return Double.parseDouble(need(k));
            } catch (NumberFormatException e) {
                throw new Bad("参数格式错误:" + k);
            }
        }
    }

    private record Route(int who, Handler handler) {
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final Store store;
    private final SecureRandom random = new SecureRandom();

    Api(Store store) {
        this.store = store;
        // 登录、注册、版本
        on("/teacher/login/sendSms", ANYONE, this::sendSms);
        on("/teacher/login/doLogin", ANYONE, this::doLogin);
        on("/teacher/login/register", ANYONE, this::register);
        on("/teacher/login/editPassword", ANYONE, this::editPassword);
        on("/api/login/getDeviceToken", LOGIN, this::deviceToken);
        on("/api/android_edition_config/get", LOGIN_IF_SENT, r -> ok(store.seed.get("version").deepCopy(), "获取成功"));
        on("/api/user_info/stsVoucher", LOGIN_IF_SENT, this::stsVoucher);
        // 首页、邀请
        on("/teacher/index/index", LOGIN, r -> ok(page(store.notices, r), "获取成功"));
        on("/api/invite_statistics/inviteCourtesySet", ANYONE, r -> ok(store.seed.get("invite").deepCopy(), "获取成功"));
        on("/api/index/newShare", ANYONE, this::newShare);
        // 统计
        on("/teacher/statistics/index", LOGIN, this::statistics);
        on("/teacher/statistics/monthRecord", LOGIN, this::monthRecord);
        on("/teacher/statistics/studentPurchasingLessons", LOGIN, this::purchases);
        // 个人资料、课件下载
        on("/teacher/user_info/personalData", LOGIN, this::personalData);
        on("/teacher/user_info/basicInfoEdit", LOGIN, this::basicInfoEdit);
        on("/teacher/user_info/educationEedit", LOGIN, this::educationEdit);
        on("/teacher/user_info/educationImgAdd", LOGIN, this::educationImgAdd);
        on("/teacher/user_info/emergencyContact", LOGIN, this::emergencyContact);
        on("/teacher/user_info/coursewareDownload", LOGIN, this::courseware);
        // 钱包
        on("/teacher/wallet/myWAallet", LOGIN, this::wallet);
        on("/teacher/wallet/addBankCard", LOGIN, this::addBankCard);
        on("/teacher/wallet/listBankCard", LOGIN, r -> ok(arr(r.teacher, "bank_cards"), "获取成功"));
        on("/teacher/wallet/setBankCard", LOGIN, this::setBankCard);
        on("/teacher/wallet/applyCashOut", LOGIN, this::applyCashOut);
        on("/teacher/wallet/cashOutLog", LOGIN, this::cashOutLog);
        // 代课
        on("/teacher/replace_curriculum/choiceTimeTnterval", LOGIN, this::choiceTimes);
        on("/teacher/replace_curriculum/add", LOGIN, this::applySubstitute);
        on("/teacher/replace_curriculum/mySubstitute", LOGIN, r -> ok(page(store.substitutes, r), "获取成功"));
        on("/teacher/replace_curriculum/substituteHandle", LOGIN, this::substituteHandle);
        on("/teacher/replace_curriculum/applicationRecord", LOGIN, r -> ok(page(store.applications, r), "获取成功"));
        // 课程表、时段、大纲
        on("/teacher/attend_class/determineTimeInter", LOGIN, this::schedule);
        on("/api/attend_class/applyReplace", LOGIN, this::applyReplace);
        on("/teacher/attend_class/SeeCurriculum", LOGIN, this::outline);
        on("/teacher/attend_class/intentionTimeInter", LOGIN, this::timeTable);
        on("/teacher/attend_class/setTimeInterList", LOGIN, this::timeFrames);
        on("/teacher/attend_class/setTimeInter", LOGIN, this::setTimeFrame);
        // 课堂
        on("/teacher/attend_class/index", LOGIN, this::classroom);
        on("/teacher/attend_class/teacherRoomSet", LOGIN, this::teacherRoomSet);
        on("/teacher/attend_class/studentRoomSet", LOGIN, this::studentRoomSet);
        on("/teacher/attend_class/endCurriculum", LOGIN, this::endClass);
        on("/teacher/attend_class/addPraise", LOGIN, this::addPraise);
        on("/teacher/ze_go/requestScreenshots", LOGIN, this::screenshot);
        on("/teacher/ze_go/explainImg", LOGIN, this::explainImg);
        on("/api/attend_class/operateLog", ANYONE, this::operateLog);
        // 作业
        on("/teacher/home_works/curriculumTask", ANYONE, this::systemHomework);
        on("/teacher/home_works/useOsTask", LOGIN, this::assignHomework);
        on("/teacher/home_works/homeworksDetails", LOGIN, this::homeworkMessages);
        on("/teacher/home_works/addCurriculumTask", LOGIN, this::addHomeworkMessage);
        on("/teacher/home_works/modifyDetail", LOGIN, this::recallMessage);
        on("/teacher/home_works/weekDays", LOGIN, this::homeworkWeek);
        on("/teacher/home_works/dayHomeworks", LOGIN, this::homeworkDay);
        on("/teacher/home_works/stateHomeworks", LOGIN, this::homeworkByState);
        on("/teacher/home_works/remindParents", LOGIN, this::remindParents);
        // 学员档案(作品点评)
        on("/teacher/student_works_comment/dayStdeuntList", LOGIN, this::dayStudents);
        on("/teacher/student_works_comment/stdeuntAll", LOGIN, this::studentRecords);
        on("/teacher/student_works_comment/del", LOGIN, this::deleteComment);
        on("/teacher/student_works_comment/add", LOGIN, this::addComment);
        // 课后反馈
        on("/teacher/curriculum_feedback/curriculumStudentList", ANYONE, this::feedbackStudents);
        on("/teacher/curriculum_feedback/questionBankListAll", ANYONE, r -> ok(store.seed.get("question_bank").deepCopy(), "获取成功"));
        on("/teacher/curriculum_feedback/questionBankList", ANYONE, this::questionList);
        on("/teacher/curriculum_feedback/submitFeedbcak", LOGIN, r -> submitFeedback(r, "comment_content"));
        on("/teacher/curriculum_feedback/submitUserAnswer", LOGIN, r -> submitFeedback(r, "list"));
    }

    private void on(String path, int who, Handler h) {
        routes.put(path, new Route(who, h));
    }

    boolean has(String path) {
        return routes.containsKey(path);
    }

    JsonObject call(String path, Map<String, String> params) {
        Route route = routes.get(path);
        Req r = new Req(params);
        if (route.who() == LOGIN || (route.who() == LOGIN_IF_SENT && r.param("password") != null)) {
            r.teacher = store.auth(params);
            if (r.teacher == null) return fail("请重新登录");
        }
        try {
            return route.handler().handle(r);
        } catch (Bad e) {
            return fail(e.getMessage());
        }
    }

    // ---- envelope, paging, time ----

    static JsonObject ok(JsonElement data, String msg) {
        JsonObject o = obj("code", 1, "msg", msg);
        if (data != null) o.add("data", data);
        return o;
    }

    static JsonObject fail(String msg) {
        return obj("code", 0, "msg", msg);
    }

    /** One page (page_number from 1, limit default 20) of a list. */
    private static JsonArray page(List<JsonObject> all, Req r) {
        int limit = r.num("limit", 20), page = r.num("page_number", 1);
        if (limit < 1 || page < 1) throw new Bad("分页参数错误");
        JsonArray out = new JsonArray();
        for (int k = (page - 1) * limit; k < Math.min(all.size(), page * limit); k++) out.add(all.get(k));
        return out;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    private static long start(JsonObject lesson) {
        return lesson.get("start").getAsLong();
    }

    private static long end(JsonObject lesson) {
        return lesson.get("end").getAsLong();
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private JsonArray parseArray(String json, String msg) {
        try {
            return JsonParser.parseString(json).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Bad(msg);
        }
    }

    // ---- 登录、注册 ----

    private JsonObject sendSms(Req r) {
        String phone = r.need("phone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) return fail("请输入正确的手机号");
        boolean registered = store.teacherByPhone(phone) != null;
        if (r.num("type", 2) == 1 && registered) return fail("该手机号已注册");
        if (r.num("type", 2) != 1 && !registered) return fail("该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        store.smsCodes.put(phone, code);
        return ok(obj("code", code), "验证码已发送:" + code);
    }

    /** True once: the code that sendSms issued for the phone. */
    private boolean takeCode(String phone, String code) {
        if (code == null || !code.equals(store.smsCodes.get(phone))) return false;
        store.smsCodes.remove(phone);
        return true;
    }

    private JsonObject doLogin(Req r) {
        String phone = r.need("phone", "请输入手机号");
        JsonObject t = store.teacherByPhone(phone);
        if (t == null) return fail("该账号不存在,请先注册");
        if (r.num("type", 1) == 2) {
            if (!takeCode(phone, r.param("code"))) return fail("验证码错误");
            t.addProperty("sms_login", true);
        } else if (!r.need("password", "请输入密码").equals(stringOf(t, "password"))) {
            return fail("密码错误");
        }
        return ok(store.user(t), "登录成功");
    }

    private JsonObject register(Req r) {
        String phone = r.need("phone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) return fail("请输入正确的手机号");
        if (store.teacherByPhone(phone) != null) return fail("该手机号已注册");
        String password = r.need("password", "请输入密码");
        if (!takeCode(phone, r.param("code"))) return fail("验证码错误");
        int id = 0;
        for (JsonObject t : store.teachers) id = Math.max(id, intOf(t, "user_id"));
        JsonObject t = obj("user_id", id + 1, "phone", phone, "password", password, "user_name", phone, "true_name", "",
                "head_portrait", "", "is_autition_teacher", "2", "rank", "", "sex", "", "age", "", "user_id_num", "",
                "native_place", "", "user_id_num_img", "", "balance", 0.0);
        store.teachers.add(t);
        return ok(store.user(t), "注册成功");
    }

    /** Here "password" is the new password (it replaces the login one), so user_id + old_password identify the teacher. */
    private JsonObject editPassword(Req r) {
        JsonObject t = store.teacherById(r.num("user_id", 0));
        if (t == null) return fail("请重新登录");
        if (!r.need("old_password", "请输入原密码").equals(stringOf(t, "password"))) return fail("原密码错误");
        t.addProperty("password", r.need("password", "请输入新密码"));
        return ok(null, "密码修改成功");
    }

    private JsonObject deviceToken(Req r) {
        r.teacher.addProperty("device_token", r.need("device_token"));
        return ok(null, "保存成功");
    }

    /** STS credentials in the flat shape of an STS app server, repeated under data for envelope readers. */
    private JsonObject stsVoucher(Req r) {
        String expiration = DateTimeFormatter.ISO_INSTANT.format(Instant.ofEpochSecond(now() + 3600));
        // The key ID, secret and security token are fixed strings returned unchanged on every
        // call, whereas a real STS token service issues a fresh set of temporary credentials with
        // each request.
        JsonObject c = obj("StatusCode", 200, "AccessKeyId", "STS.LocalTestAccessKeyId", "AccessKeySecret", "LocalTestAccessKeySecret",
                "SecurityToken", "LocalTestSecurityToken", "Expiration", expiration);
        JsonObject out = c.deepCopy();
        out.addProperty("code", 1);
        out.addProperty("msg", "获取成功");
        out.add("data", c);
        return out;
    }

    private JsonObject newShare(Req r) {
        int type = r.num("share_type");
        if (type < 1 || type > 3) return fail("分享类型错误");
        store.shares.add(obj("share_type", type, "title", r.param("title"), "user_id", r.param("user_id"), "add_time", now()));
        return ok(null, "分享成功");
    }

    // ---- 统计 ----

    private long monthStart(JsonObject m) {
        return store.midnight(store.today.withDayOfMonth(1).plusMonths(intOf(m, "month")));
    }

    private JsonObject month(long yearMonth) {
        YearMonth wanted = YearMonth.from(store.date(yearMonth));
        for (JsonObject m : store.list("statistics")) if (YearMonth.from(store.date(monthStart(m))).equals(wanted)) return m;
        return null;
    }

    private JsonObject statistics(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : store.list("statistics")) {
            list.add(obj("id", intOf(m, "id"), "year_month", monthStart(m), "add_time", monthStart(m), "count", intOf(m, "count"), "money", stringOf(m, "money")));
        }
        return ok(page(list, r), "获取成功");
    }

    private JsonObject monthRecord(Req r) {
        JsonObject m = month(r.lng("year_month"));
        if (m == null) return fail("该月暂无统计数据");
        JsonObject d = m.getAsJsonObject("detail").deepCopy();
        d.addProperty("user_id", intOf(r.teacher, "user_id"));
        d.addProperty("true_name", stringOf(r.teacher, "true_name"));
        d.addProperty("user_name", stringOf(r.teacher, "user_name"));
        d.addProperty("year_month", String.valueOf(monthStart(m)));
        return ok(d, "获取成功");
    }

    private JsonObject purchases(Req r) {
        JsonObject m = month(r.lng("year_month"));
        List<JsonObject> list = new ArrayList<>();
        if (m != null) {
            for (JsonElement e : arr(m, "purchases")) {
                JsonObject p = e.getAsJsonObject(), s = store.students.get(intOf(p, "student"));
                list.add(obj("user_id", intOf(s, "user_id"), "true_name", stringOf(s, "true_name"), "age", stringOf(s, "age"), "head_portrait", stringOf(s, "head_portrait"),
                        "class_hours", stringOf(p, "class_hours"), "price", stringOf(p, "price"),
                        "add_time", String.valueOf(monthStart(m) + (intOf(p, "day") - 1) * 86400L + 36000L)));
            }
        }
        return ok(page(list, r), "获取成功");
    }

    // ---- 个人资料 ----

    private JsonObject personalData(Req r) {
        JsonObject t = r.teacher;
        return ok(obj("user_id", intOf(t, "user_id"), "true_name", stringOf(t, "true_name"), "user_name", stringOf(t, "user_name"), "phone", stringOf(t, "phone"),
                "sex", stringOf(t, "sex"), "age", stringOf(t, "age"), "user_id_num_img", stringOf(t, "user_id_num_img"), "head_portrait", stringOf(t, "head_portrait"),
                "rank", stringOf(t, "rank"), "native_place", stringOf(t, "native_place"), "user_id_num", stringOf(t, "user_id_num"),
                "is_autition_teacher", stringOf(t, "is_autition_teacher"),
                "emergency_contact", arr(t, "emergency_contact"), "education_info", arr(t, "education_info"),
                "education_info_img", arr(t, "education_info_img")), "获取成功");
    }

    private JsonObject basicInfoEdit(Req r) {
        Map<String, String> changes = new HashMap<>();
        for (String k : new String[]{"sex", "age", "head_portrait", "user_id_num_img", "true_name", "user_id_num", "native_place"}) {
            if (r.param(k) != null) changes.put(k, r.param(k).trim());
        }
        if (changes.isEmpty()) return fail("没有需要修改的内容");
        if (changes.containsKey("sex") && !changes.get("sex").matches("[12]")) return fail("性别参数错误");
        if (changes.containsKey("age") && (r.num("age") < 1 || r.num("age") > 120)) return fail("年龄不正确");
        for (Map.Entry<String, String> c : changes.entrySet()) {
            if (c.getValue().isEmpty()) return fail("内容不能为空");
            r.teacher.addProperty(c.getKey(), c.getValue());
        }
        return ok(store.user(r.teacher), "修改成功");
    }

    /** The entry of the list with that id; a new one when there is none (e.g. id 0 for a first entry). */
    private JsonObject entry(JsonArray list, String idKey, int id) {
        for (JsonElement e : list) if (intOf(e.getAsJsonObject(), idKey) == id) return e.getAsJsonObject();
        JsonObject o = obj(idKey, store.newId());
        list.add(o);
        return o;
    }

    private JsonObject educationEdit(Req r) {
        int id = r.num("education_id", 0);
        Integer rank = r.param("rank") == null ? null : r.num("rank");
        Integer year = r.param("personal_data") == null ? null : r.num("personal_data");
        String school = r.param("school_name") == null ? null : r.need("school_name");
        if (rank == null && year == null && school == null) return fail("没有需要修改的内容");
        if (year != null && (year < 1950 || year > store.today.getYear() + 6)) return fail("毕业年份不正确");
        JsonObject e = entry(arr(r.teacher, "education_info"), "education_id", id);
        if (rank != null) e.addProperty("rank", String.valueOf(rank));
        if (year != null) e.addProperty("personal_data", String.valueOf(year));
        if (school != null) e.addProperty("school_name", school);
        return ok(null, "修改成功");
    }

    private JsonObject educationImgAdd(Req r) {
        JsonArray data = parseArray(r.need("data", "请上传证书照片"), "证书照片数据格式错误");
        if (data.size() == 0) return fail("请上传证书照片");
        JsonArray images = new JsonArray();
        for (JsonElement e : data) {
            String path = stringOf(e.getAsJsonObject(), "education_img_path");
            if (path == null || path.isEmpty()) return fail("证书照片未上传");
            images.add(obj("education_img_id", store.newId(), "education_img_name", "证书照", "education_img_path", path));
        }
        images.addAll(arr(r.teacher, "education_info_img"));
        r.teacher.add("education_info_img", images);
        return ok(null, "上传成功");
    }

    private JsonObject emergencyContact(Req r) {
        String name = r.param("urgent_name") == null ? null : r.need("urgent_name");
        String phone = r.param("urgent_phone") == null ? null : r.need("urgent_phone");
        if (name == null && phone == null) return fail("没有需要修改的内容");
        if (phone != null && !phone.matches("[0-9+\\-]{5,20}")) return fail("联系电话格式不正确");
        JsonObject c = entry(arr(r.teacher, "emergency_contact"), "emergency_contact_id", r.num("emergency_contact_id", 0));
        if (name != null) c.addProperty("urgent_name", name);
        if (phone != null) c.addProperty("urgent_phone", phone);
        return ok(null, "修改成功");
    }

    /** The courseware of the next lesson (of a trial course when is_autition_teacher is "1"). */
    private JsonObject courseware(Req r) {
        boolean trial = "1".equals(r.param("is_autition_teacher"));
        for (JsonObject l : store.lessons) {
            JsonObject c = store.courses.get(intOf(l, "curriculum_id"));
            if (start(l) > now() && c.get("trial").getAsBoolean() == trial && arr(c, "courseware").size() > 0) {
                return ok(obj("curriculum_id", intOf(c, "curriculum_id"), "curriculum_name", stringOf(c, "curriculum_name"),
                        "class_begins_time", String.valueOf(start(l)), "curriculum_video", arr(c, "courseware")), "获取成功");
            }
        }
        return fail("暂无可下载的课件");
    }

    // ---- 钱包 ----

    private JsonObject card(JsonObject t, int id) {
        for (JsonElement e : arr(t, "bank_cards")) if (intOf(e.getAsJsonObject(), "bank_card_id") == id) return e.getAsJsonObject();
        return null;
    }

    private JsonObject wallet(Req r) {
        JsonObject def = null;
        for (JsonElement e : arr(r.teacher, "bank_cards")) if (intOf(e.getAsJsonObject(), "is_default") == 1) def = e.getAsJsonObject();
        LocalDate next = store.today.plusDays(1);
        while (next.getDayOfMonth() != 10 && next.getDayOfMonth() != 25) next = next.plusDays(1);
        return ok(obj("balance", round2(r.teacher.get("balance").getAsDouble()), "day", stringOf(store.seed.getAsJsonObject("wallet"), "cash_out_day"),
                "next_time", next.toString(), "cash_out_unm", arr(r.teacher, "cash_out_log").size(), "default_bank_card", def), "获取成功");
    }

    private JsonObject addBankCard(Req r) {
        String num = r.need("card_num", "请输入银行卡号").replace(" ", "");
        String holder = r.need("card_full_name", "请输入持卡人姓名"), bank = r.need("opening_bank", "请输入开户行");
        if (!num.matches("\\d{12,19}")) return fail("银行卡号格式不正确");
        JsonArray cards = arr(r.teacher, "bank_cards");
        for (JsonElement e : cards) if (num.equals(stringOf(e.getAsJsonObject(), "card_num"))) return fail("该银行卡已添加");
        int k = bank.indexOf("银行");
        cards.add(obj("bank_card_id", store.newId(), "opening_bank", bank, "bank_card_name", k > 0 ? bank.substring(0, k + 2) : bank,
                "card_full_name", holder, "card_num", num, "bank_card_logo", stringOf(store.seed.getAsJsonObject("wallet"), "bank_logo"),
                "is_default", cards.size() == 0 ? 1 : 0));
        return ok(null, "添加成功");
    }

    /** type 1 remove, 2 set as default, 3 cancel default. */
    private JsonObject setBankCard(Req r) {
        int type = r.num("type");
        JsonObject c = card(r.teacher, r.num("bank_card_id"));
        if (c == null) return fail("银行卡不存在");
        if (type == 1) {
            arr(r.teacher, "bank_cards").remove(c);
            return ok(null, "已删除");
        } else if (type == 2) {
            for (JsonElement e : arr(r.teacher, "bank_cards")) e.getAsJsonObject().addProperty("is_default", 0);
            c.addProperty("is_default", 1);
            return ok(null, "已设为默认银行卡");
        } else if (type == 3) {
            c.addProperty("is_default", 0);
            return ok(null, "已取消默认银行卡");
        }
        return fail("操作类型错误");
    }

    private JsonObject applyCashOut(Req r) {
        double amount = round2(r.dbl("cash_withdrawal"));
        if (amount <= 0) return fail("请输入正确的提现金额");
        if (card(r.teacher, r.num("bank_card_id")) == null) return fail("请选择提现银行卡");
        double balance = r.teacher.get("balance").getAsDouble();
        if (amount > balance + 1e-9) return fail("余额不足");
        balance = round2(balance - amount);
        r.teacher.addProperty("balance", balance);
        arr(r.teacher, "cash_out_log").add(obj("cash_out_log_id", store.newId(), "state", 1, "current_balance", balance,
                "cash_withdrawal", amount, "add_time", String.valueOf(now()), "bank_card_id", r.num("bank_card_id")));
        return ok(null, "提现申请已提交");
    }

    private JsonObject cashOutLog(Req r) {
        List<JsonObject> logs = new ArrayList<>();
        for (JsonElement e : arr(r.teacher, "cash_out_log")) logs.add(e.getAsJsonObject());
        logs.sort(Comparator.comparingLong((JsonObject o) -> o.get("add_time").getAsLong()).reversed());
        JsonArray list = new JsonArray();
        logs.forEach(list::add);
        return ok(obj("balance", String.format("%.2f", r.teacher.get("balance").getAsDouble()), "log_list", list), "获取成功");
    }

    // ---- 课程表、时段、大纲 ----

    private JsonObject schedule(Req r) {
        int today = store.today.getDayOfWeek().getValue();
        int week = r.num("week", today);
        if (week < 1 || week > 7) return fail("星期参数错误");
        LocalDate monday = store.today.with(DayOfWeek.MONDAY);
        JsonArray counts = new JsonArray(), hours = new JsonArray();
        for (int w = 1; w <= 7; w++) counts.add(obj("week", w, "count", store.lessonsOn(monday.plusDays(w - 1)).size()));
        for (JsonObject l : store.lessonsOn(monday.plusDays(week - 1))) hours.add(store.courseHour(l));
        String section = store.fmt(store.midnight(monday), "MM月dd日") + "-" + store.fmt(store.midnight(monday.plusDays(6)), "MM月dd日");
        return ok(obj("time", now(), "week_several", String.valueOf(today), "section_data", section, "curriculum_id", 0,
                "list", counts, "that_very_day_data", hours), "获取成功");
    }

    /** The lesson of a course at a start time (and time slot, when sent). */
    private JsonObject findLesson(Req r) {
        String course = r.need("curriculum_id"), start = r.need("start_time_interval_data"), slot = r.param("t_time_interval_id");
        for (JsonObject l : store.lessons) {
            if (course.equals(stringOf(l, "curriculum_id")) && start.equals(String.valueOf(start(l)))
                    && (slot == null || slot.equals(stringOf(l, "t_time_interval_id")))) return l;
        }
        return null;
    }

    private JsonObject applyReplace(Req r) {
        JsonObject l = findLesson(r);
        if (l == null) return fail("未找到该课程");
        if ("1".equals(stringOf(l, "is_replace"))) return fail("已申请代课,请勿重复申请");
        if (start(l) <= now()) return fail("课程已开始,不能申请代课");
        l.addProperty("is_replace", "1");
        JsonArray list = new JsonArray();
        list.add(obj("replace_curriculum_list_id", store.newId(), "t_time_interval_id", stringOf(l, "t_time_interval_id"),
                "start_time_interval_data", String.valueOf(start(l)), "end_time_interval_data", String.valueOf(end(l)),
                "replace_state", "3", "week", String.valueOf(store.weekday(start(l)))));
        store.applications.add(0, obj("replace_curriculum_id", store.newId(), "apply_reason", "", "add_time", String.valueOf(now()),
                "total_class_hours", "1", "list", list));
        return ok(null, "代课申请已提交");
    }

    private JsonObject outline(Req r) {
        JsonObject c = store.courses.get(r.num("curriculum_id"));
        if (c == null) return fail("该课程不存在");
        return ok(obj("curriculum_id", intOf(c, "curriculum_id"), "curriculum_name", stringOf(c, "curriculum_name"),
                "curriculum_list", arr(c, "outline")), "获取成功");
    }

    private boolean slotOn(JsonObject t, int week, int slot) {
        return arr(t, "time_on").contains(new JsonPrimitive(week + "-" + slot));
    }

    private JsonObject slot(int id) {
        for (JsonObject s : store.list("time_slots")) if (intOf(s, "time_inter_id") == id) return s;
        return null;
    }

    private JsonObject timeTable(Req r) {
        JsonArray weeks = new JsonArray();
        for (int w = 1; w <= 7; w++) {
            JsonArray list = new JsonArray();
            for (JsonObject s : store.list("time_slots")) {
                int id = intOf(s, "time_inter_id");
                if (slotOn(r.teacher, w, id)) list.add(obj("time_inter_id", id, "start_time_inter", stringOf(s, "start"), "end_time_inter", stringOf(s, "end"),
                        "t_time_interval_id", String.valueOf(w * 100 + id)));
            }
            weeks.add(obj("week", w, "count", list.size(), "list", list));
        }
        return ok(weeks, "获取成功");
    }

    private JsonObject timeFrames(Req r) {
        int week = r.num("week");
        if (week < 1 || week > 7) return fail("星期参数错误");
        JsonArray list = new JsonArray();
        for (JsonObject s : store.list("time_slots")) {
            int id = intOf(s, "time_inter_id");
            list.add(obj("time_inter_id", id, "start_time_inter", stringOf(s, "start"), "end_time_inter", stringOf(s, "end"),
                    "t_time_interval_id", slotOn(r.teacher, week, id) ? String.valueOf(week * 100 + id) : ""));
        }
        return ok(list, "获取成功");
    }

    /** type 1 turns the time frame on, 2 off. */
    private JsonObject setTimeFrame(Req r) {
        int week = r.num("week"), id = r.num("time_inter_id"), type = r.num("type");
        if (week < 1 || week > 7) return fail("星期参数错误");
        if (slot(id) == null) return fail("该时段不存在");
        JsonPrimitive key = new JsonPrimitive(week + "-" + id);
        JsonArray on = arr(r.teacher, "time_on");
        if (type == 1) {
            if (!on.contains(key)) on.add(key);
            return ok(null, "已开启该时段");
        } else if (type == 2) {
            on.remove(key);
            return ok(null, "已关闭该时段");
        }
        return fail("操作类型错误");
    }

    // ---- 代课 ----

    /** Whether a time slot at a start time is in an application that was not turned down. */
    private boolean applied(String slot, String start) {
        for (JsonObject a : store.applications) {
            for (JsonElement e : arr(a, "list")) {
                JsonObject o = e.getAsJsonObject();
                if (slot.equals(stringOf(o, "t_time_interval_id")) && start.equals(stringOf(o, "start_time_interval_data"))
                        && !"2".equals(stringOf(o, "replace_state"))) return true;
            }
        }
        return false;
    }

    /** The teacher's open time frames of the 7 days from tomorrow; is_sure 1 can be chosen, 2 is too close (48 h), 3 is already applied for. */
    private JsonObject choiceTimes(Req r) {
        LocalDate first = store.today.plusDays(1);
        JsonArray weeks = new JsonArray();
        for (int k = 0; k < 7; k++) {
            LocalDate d = first.plusDays(k);
            int w = d.getDayOfWeek().getValue();
            JsonArray times = new JsonArray();
            for (JsonObject s : store.list("time_slots")) {
                int id = intOf(s, "time_inter_id");
                if (!slotOn(r.teacher, w, id)) continue;
                long start = d.atTime(LocalTime.parse(stringOf(s, "start"))).atZone(store.zone).toEpochSecond();
                long end = d.atTime(LocalTime.parse(stringOf(s, "end"))).atZone(store.zone).toEpochSecond();
                String sure = applied(String.valueOf(w * 100 + id), String.valueOf(start)) ? "3" : start - now() < 48 * 3600 ? "2" : "1";
                times.add(obj("week", String.valueOf(w), "start_time_inter", stringOf(s, "start"), "end_time_inter", stringOf(s, "end"),
                        "t_time_interval_id", w * 100 + id, "start_time_interval_data", String.valueOf(start),
                        "end_time_interval_data", String.valueOf(end), "is_sure", sure));
            }
            weeks.add(obj("week", w, "count", times.size(), "time_interval", times));
        }
        String section = store.fmt(store.midnight(first), "MM月dd日") + "-" + store.fmt(store.midnight(first.plusDays(6)), "MM月dd日");
        return ok(obj("section_data", section, "list", weeks), "获取成功");
    }

    private JsonObject applySubstitute(Req r) {
        int total = r.num("total_class_hours");
        JsonArray slots = parseArray(r.need("t_time_interval_id_s", "请选择您要申请代课的时间段"), "代课时段格式错误");
        if (slots.size() == 0) return fail("请选择您要申请代课的时间段");
        if (total != slots.size()) return fail("课时数与所选时段不一致");
        String reason = r.need("apply_reason", "请填写申请代课的原因");
        JsonArray list = new JsonArray();
        for (JsonElement e : slots) {
            JsonObject o = e.getAsJsonObject();
            String slot = stringOf(o, "t_time_interval_id"), start = stringOf(o, "start_time_interval_data"), end = stringOf(o, "end_time_interval_data");
            if (slot == null || start == null || end == null || !start.matches("\\d+")) return fail("代课时段格式错误");
            if (Long.parseLong(start) <= now()) return fail("不能申请已过去的时段");
            if (applied(slot, start)) return fail("该时段已申请");
            list.add(obj("replace_curriculum_list_id", store.newId(), "t_time_interval_id", slot, "start_time_interval_data", start,
                    "end_time_interval_data", end, "replace_state", "3", "week", String.valueOf(store.weekday(Long.parseLong(start)))));
        }
        store.applications.add(0, obj("replace_curriculum_id", store.newId(), "apply_reason", reason, "add_time", String.valueOf(now()),
                "total_class_hours", String.valueOf(total), "list", list));
        return ok(null, "申请已提交,请等待审核");
    }

    /** my_substitute_state 1 agree, 2 refuse; only a request waiting for confirmation (3) can be handled. */
    private JsonObject substituteHandle(Req r) {
        int id = r.num("my_substitute_id"), state = r.num("my_substitute_state");
        for (JsonObject m : store.substitutes) {
            if (intOf(m, "my_substitute_id") != id) continue;
            if (state != 1 && state != 2) return fail("操作类型错误");
            if (intOf(m, "my_substitute_state") != 3) return fail("该代课已处理");
            m.addProperty("my_substitute_state", state);
            return ok(null, state == 1 ? "已确认代课" : "已拒绝代课");
        }
        return fail("代课记录不存在");
    }

    // ---- 课堂 ----

    private JsonObject classroom(Req r) {
        JsonObject l = findLesson(r);
        if (l == null) return fail("未找到该课堂");
        String state = stringOf(l, "state");
        if ("1".equals(state) || "5".equals(state)) return fail("本节课已结束");
        if (!"2".equals(state) && !"3".equals(state)) return fail("还未到上课时间");
        l.addProperty("state", "2");
        JsonObject room = l.getAsJsonObject("room"), c = store.courses.get(intOf(l, "curriculum_id"));
        List<Integer> ids = ints(l, "students");
        JsonArray last = new JsonArray();
        for (JsonObject h : store.homework) {
            int sid = intOf(h, "student");
            if (ids.contains(sid) && h.has("submit_pic") && intOf(h, "lesson") != intOf(l, "id")) {
                last.add(obj("true_name", stringOf(store.students.get(sid), "true_name"), "user_id", String.valueOf(sid),
                        "student_task_path", stringOf(h, "submit_pic"), "width", "640", "height", "480"));
            }
        }
        return ok(obj("teacher_curriculum_id", stringOf(l, "id"), "system_is_students_see", "1", "teacher_room_set", room,
                "student_room_set", l.get("seats"), "curriculum_list", arr(c, "outline"), "curriculum_img", arr(c, "curriculum_img"),
                "curriculum_video", arr(c, "curriculum_video"), "curriculum_task_img", arr(c, "tasks"), "last_student_task", last), "进入课堂");
    }

    /** Sets the flags that are sent (1 on, 2 off; 0 = leave as it is). */
    private JsonObject setFlags(Req r, JsonObject target, String... keys) {
        Map<String, Integer> changes = new HashMap<>();
        for (String k : keys) {
            if (r.param(k) == null || r.num(k) == 0) continue;
            if (r.num(k) != 1 && r.num(k) != 2) return fail("参数错误:" + k);
            changes.put(k, r.num(k));
        }
        if (changes.isEmpty()) return fail("没有需要修改的设置");
        changes.forEach(target::addProperty);
        return ok(null, "设置成功");
    }

    private JsonObject teacherRoomSet(Req r) {
        JsonObject l = store.lesson(r.num("teacher_room_set_id"));
        if (l == null || !l.has("room")) return fail("课堂设置不存在");
        return setFlags(r, l.getAsJsonObject("room"), "is_students_see", "is_mute", "is_student_mutual_listen");
    }

    private JsonObject studentRoomSet(Req r) {
        JsonObject seat = store.seats.get(r.num("student_room_set_id"));
        if (seat == null) return fail("学员设置不存在");
        return setFlags(r, seat, "is_forbidden_words", "is_screenshot", "is_see_he", "is_no_see");
    }

    private JsonObject endClass(Req r) {
        JsonObject l = store.lesson(r.num("teacher_curriculum_id"));
        if (l == null) return fail("未找到该课堂");
        l.addProperty("state", "1");
        return ok(null, "已下课");
    }

    private JsonObject addPraise(Req r) {
        int sid = r.num("student_user_id");
        String start = r.param("start_time_interval_data");
        for (JsonObject l : store.lessons) {
            if (start != null && !start.equals(String.valueOf(start(l)))) continue;
            for (JsonElement e : l.getAsJsonArray("seats")) {
                JsonObject seat = e.getAsJsonObject();
                if (intOf(seat, "user_id") != sid) continue;
                int n = intOf(seat, "praise_num") + 1;
                seat.addProperty("praise_num", String.valueOf(n));
                return ok(obj("praise_num", String.valueOf(n)), "点赞成功");
            }
        }
        return fail("未找到该学员");
    }

    private JsonObject screenshot(Req r) {
        int sid = r.num("student_user_id");
        String stream = r.need("stream_name");
        r.need("curriculum_id");
        for (JsonObject seat : store.seats.values()) {
            if (intOf(seat, "user_id") == sid && stream.equals(stringOf(seat, "stream_name"))) return ok(null, "截图请求已发送");
        }
        return fail("未找到该学员的视频流");
    }

    private JsonObject explainImg(Req r) {
        String stream = r.need("stream_name");
        r.need("curriculum_id");
        for (JsonObject l : store.lessons) {
            JsonObject room = l.getAsJsonObject("room");
            if (room != null && (stream.equals(stringOf(room, "stream_name_1")) || stream.equals(stringOf(room, "stream_name_2")))) return ok(null, "讲解图片已保存");
        }
        return fail("未找到老师的视频流");
    }

    private JsonObject operateLog(Req r) {
        JsonArray logs = parseArray(r.need("data", "日志为空"), "日志格式错误");
        logs.forEach(store.courseLogs::add);
        return ok(null, "上传成功");
    }

    // ---- 作业 ----

    private JsonObject homeworkEntry(int id) {
        for (JsonObject h : store.homework) if (intOf(h, "curriculum_homework_student_id") == id) return h;
        throw new Bad("作业不存在");
    }

    /** A homework entry as the app's UserHomework entity. */
    private JsonObject userHomework(JsonObject h) {
        JsonObject l = store.lesson(intOf(h, "lesson")), s = store.students.get(intOf(h, "student"));
        return obj("status", intOf(h, "status"), "curriculum_homework_id", intOf(h, "curriculum_homework_id"),
                "curriculum_homework_student_id", intOf(h, "curriculum_homework_student_id"), "student_user_id", intOf(s, "user_id"),
                "student_head_portrait", stringOf(s, "head_portrait"), "student_name", stringOf(s, "true_name"),
                "curriculum_interval", store.hm(start(l)) + "-" + store.hm(end(l)), "date", store.fmt(start(l), "MM月dd日"),
                "week", Store.WEEK[store.weekday(start(l)) - 1], "submit_pic", stringOf(h, "submit_pic"));
    }

    private JsonObject systemHomework(Req r) {
        int id = r.num("curriculum_homework_id");
        for (JsonObject h : store.list("system_homework")) if (intOf(h, "curriculum_homework_id") == id) return ok(h.deepCopy(), "获取成功");
        return fail("作业不存在");
    }

    private JsonObject message(JsonObject t, int type, String content, String extra, int isHomework) {
        return obj("id", store.newId(), "content_type", String.valueOf(type), "content", content, "is_recall", 0, "addition_info", extra,
                "role", 1, "head_portrait", stringOf(t, "head_portrait"), "true_name", stringOf(t, "true_name"), "is_homework", isHomework);
    }

    /** Gives the system homework to a student whose entry is not assigned yet (status 0 → 1). */
    private JsonObject assignHomework(Req r) {
        int id = r.num("curriculum_homework_id"), sid = r.num("student_user_id");
        for (JsonObject h : store.homework) {
            if (intOf(h, "curriculum_homework_id") != id || intOf(h, "student") != sid) continue;
            if (intOf(h, "status") != 0) return fail("该作业已布置");
            h.addProperty("status", 1);
            for (JsonObject sys : store.list("system_homework")) {
                if (intOf(sys, "curriculum_homework_id") == id) arr(h, "messages").add(message(r.teacher, 1, stringOf(sys, "describe"), null, 0));
            }
            return ok(null, "作业布置成功");
        }
        return fail("未找到该学员的作业");
    }

    private JsonObject homeworkMessages(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : arr(homeworkEntry(r.num("curriculum_homework_student_id")), "messages")) list.add(e.getAsJsonObject());
        return ok(page(list, r), "获取成功");
    }

    /** Adds the teacher's message; a message to homework awaiting review (2) marks it reviewed (3). */
    private JsonObject addHomeworkMessage(Req r) {
        JsonObject h = homeworkEntry(r.num("curriculum_homework_student_id"));
        int type = r.num("content_type");
        if (type < 1 || type > 3) return fail("消息类型错误");
        JsonObject m = message(r.teacher, type, r.need("content", "消息内容不能为空"), r.param("addition_info"), r.num("is_homework", 0));
        arr(h, "messages").add(m);
        if (intOf(h, "status") == 2) h.addProperty("status", 3);
        return ok(m, "发送成功");
    }

    private JsonObject recallMessage(Req r) {
        int id = r.num("id");
        for (JsonObject h : store.homework) {
            for (JsonElement e : arr(h, "messages")) {
                JsonObject m = e.getAsJsonObject();
                if (intOf(m, "id") != id) continue;
                if (intOf(m, "role") != 1) return fail("只能撤回自己的消息");
                if (intOf(m, "is_recall") == 1) return fail("该消息已撤回");
                m.addProperty("is_recall", 1);
                m.addProperty("content", "撤回了一条消息");
                m.remove("addition_info");
                return ok(m, "已撤回");
            }
        }
        return fail("消息不存在");
    }

    /** The week (Monday to Sunday) around a day, with the number of homework entries per day. */
    private JsonObject homeworkWeek(Req r) {
        long date = r.lng("date");
        LocalDate monday = store.date(date).with(DayOfWeek.MONDAY);
        JsonArray days = new JsonArray();
        for (int k = 0; k < 7; k++) {
            LocalDate d = monday.plusDays(k);
            int n = 0;
            for (JsonObject h : store.homework) if (store.date(start(store.lesson(intOf(h, "lesson")))).equals(d)) n++;
            days.add(obj("week", Store.WEEK[k], "nums", n, "date", (int) store.midnight(d)));
        }
        return ok(obj("date", store.fmt(date, "yyyy年M月"), "data", days), "获取成功");
    }

    /** The homework of one day grouped by lesson; type -1 all, 0 not assigned yet, 1 assigned. */
    private JsonObject homeworkDay(Req r) {
        LocalDate d = store.date(r.lng("date"));
        int type = r.num("type", -1);
        JsonArray groups = new JsonArray();
        for (JsonObject l : store.lessonsOn(d)) {
            JsonArray content = new JsonArray();
            for (JsonObject h : store.homework) {
                int status = intOf(h, "status");
                if (intOf(h, "lesson") == intOf(l, "id") && (type == -1 || (type == 0) == (status == 0))) content.add(userHomework(h));
            }
            if (content.size() > 0) groups.add(obj("curriculum_interval", store.hm(start(l)) + "-" + store.hm(end(l)), "content", content));
        }
        return ok(groups, "获取成功");
    }

    /** type 1 not submitted, 2 awaiting review, 3 reviewed; newest lessons first. */
    private JsonObject homeworkByState(Req r) {
        int type = r.num("type");
        if (type < 1 || type > 3) return fail("作业状态参数错误");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject h : store.homework) if (intOf(h, "status") == type) list.add(h);
        list.sort(Comparator.comparingLong((JsonObject h) -> start(store.lesson(intOf(h, "lesson")))).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : list) out.add(userHomework(h));
        return ok(page(out, r), "获取成功");
    }

    private JsonObject remindParents(Req r) {
        int sid = r.num("student_user_id");
        int n = 0;
        for (JsonObject h : store.homework) {
            if (intOf(h, "student") == sid && intOf(h, "status") == 1) {
                h.addProperty("reminded", now());
                n++;
            }
        }
        return n == 0 ? fail("该学员没有未提交的作业") : ok(null, "已提醒家长提交作业");
    }

    // ---- 学员档案(作品点评) ----

    private JsonObject dayStudents(Req r) {
        r.need("date", "请先选择日期");
        LocalDate d = store.date(r.lng("date"));
        JsonArray list = new JsonArray();
        for (JsonObject l : store.lessonsOn(d)) {
            for (int sid : ints(l, "students")) {
                JsonObject s = store.students.get(sid);
                list.add(obj("phone", stringOf(s, "phone"), "student_user_id", sid, "true_name", stringOf(s, "true_name"), "head_portrait", stringOf(s, "head_portrait"),
                        "start_time_interval_data", String.valueOf(start(l)), "end_time_interval_data", String.valueOf(end(l))));
            }
        }
        return ok(list, "获取成功");
    }

    private JsonObject commentBean(JsonObject c) {
        if (c == null) return null;
        JsonArray works = new JsonArray();
        for (JsonElement e : arr(c, "works")) {
            JsonObject w = e.getAsJsonObject();
            works.add(obj("type", 1, "url", stringOf(w, "url"), "width", intOf(w, "width"), "height", intOf(w, "height")));
        }
        return obj("student_works_comment_id", intOf(c, "student_works_comment_id"), "guidance", stringOf(c, "guidance"), "works", works);
    }

    /** One student's lessons that have started, newest first, each with its work comment (or none). */
    private JsonObject studentRecords(Req r) {
        int sid = r.num("student_user_id");
        List<JsonObject> list = new ArrayList<>();
        for (int k = store.lessons.size() - 1; k >= 0; k--) {
            JsonObject l = store.lessons.get(k);
            if (!ints(l, "students").contains(sid) || start(l) > now()) continue;
            int id = Store.recordId(intOf(l, "id"), sid);
            list.add(obj("start_time_interval_data", String.valueOf(start(l)), "end_time_interval_data", String.valueOf(end(l)),
                    "student_curriculum_id", id, "teacher_curriculum_id", stringOf(l, "id"), "student_works_comment", commentBean(store.comments.get(id))));
        }
        return ok(page(list, r), "获取成功");
    }

    private JsonObject deleteComment(Req r) {
        int id = r.num("student_works_comment_id");
        for (Map.Entry<Integer, JsonObject> e : store.comments.entrySet()) {
            if (intOf(e.getValue(), "student_works_comment_id") == id) {
                store.comments.remove(e.getKey());
                return ok(null, "删除成功");
            }
        }
        return fail("该作品指导记录不存在");
    }

    /** Saves the work comment of one lesson record (a new one replaces the old one). */
    private JsonObject addComment(Req r) {
        int record = r.num("student_curriculum_id"), sid = r.num("student_user_id");
        JsonObject l = store.lesson(record / 1000);
        String teacherCurriculum = r.param("teacher_curriculum_id");
        if (l == null || !ints(l, "students").contains(sid) || Store.recordId(intOf(l, "id"), sid) != record
                || (teacherCurriculum != null && !teacherCurriculum.equals(stringOf(l, "id")))) return fail("课程记录不存在");
        JsonArray works = new JsonArray();
        for (JsonElement e : parseArray(r.need("works", "请先选择点评图片"), "作品数据格式错误")) {
            JsonObject w = e.getAsJsonObject();
            if (stringOf(w, "url") == null || stringOf(w, "url").isEmpty()) return fail("作品图片未上传");
            works.add(obj("url", stringOf(w, "url"), "width", intOf(w, "width"), "height", intOf(w, "height")));
        }
        if (works.size() == 0) return fail("请先选择点评图片");
        JsonObject c = obj("lesson", intOf(l, "id"), "student", sid, "student_works_comment_id", store.newId(),
                "guidance", r.param("guidance") == null ? "" : r.param("guidance"), "works", works);
        store.comments.put(record, c);
        return ok(commentBean(c), "保存成功");
    }

    // ---- 课后反馈 ----

    private JsonObject feedbackStudents(Req r) {
        JsonObject l = store.lesson(r.num("teacher_curriculum_id"));
        if (l == null) return fail("课堂不存在");
        JsonArray list = new JsonArray();
        for (int sid : ints(l, "students")) {
            JsonObject s = store.students.get(sid);
            list.add(obj("user_id", sid, "head_portrait", stringOf(s, "head_portrait"), "true_name", stringOf(s, "true_name"),
                    "answer_status", store.feedback.containsKey(intOf(l, "id") + "-" + sid) ? 2 : 1));
        }
        return ok(list, "获取成功");
    }

    /** The old single-choice form of the question bank. */
    private JsonObject questionList(Req r) {
        JsonArray list = new JsonArray();
        int id = 1;
        for (JsonObject group : store.list("question_bank")) {
            for (JsonElement q : arr(group, "url")) {
                JsonArray options = new JsonArray();
                int k = 1;
                for (JsonElement o : arr(q.getAsJsonObject(), "option")) options.add(obj("id", k++, "val", stringOf(o.getAsJsonObject(), "val")));
                list.add(obj("id", id++, "title", stringOf(q.getAsJsonObject(), "title"), "option", options));
            }
        }
        return ok(list, "获取成功");
    }

    private JsonObject submitFeedback(Req r, String answersKey) {
        JsonObject l = store.lesson(r.num("teacher_curriculum_id"));
        int sid = r.num("student_user_id");
        if (l == null) return fail("课堂不存在");
        if (!ints(l, "students").contains(sid)) return fail("该学员不在本课堂");
        String key = intOf(l, "id") + "-" + sid;
        if (store.feedback.containsKey(key)) return fail("该学员的反馈已提交");
        JsonArray answers = parseArray(r.need(answersKey, "请先完成反馈"), "反馈内容格式错误");
        store.feedback.put(key, obj("lesson", intOf(l, "id"), "student", sid, "answers", answers, "teacher", intOf(r.teacher, "user_id"),
                "voice_comments_url", r.param("voice_comments_url") != null ? r.param("voice_comments_url") : r.param("voice_comments"),
                "voice_hours", r.param("voice_hours"), "student_task", r.param("student_task")));
        return ok(null, "提交成功");
    }
}
