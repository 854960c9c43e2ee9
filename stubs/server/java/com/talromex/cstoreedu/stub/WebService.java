package com.talromex.cstoreedu.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Stands in for the app's own web service: every endpoint of SaleHelperApi under
 * /cstoreedu-web/rest/, each answer in the envelope {success, message, data} that
 * WrapperResponseEntity reads. A refused call answers success false with the Chinese message the
 * app shows. The JSON names are those of the app's beans (Jackson getter/setter names).
 */
final class WebService {

    /** A call the service refuses; its message goes back to the app. */
    private static final class Refused extends Exception {
        private static final long serialVersionUID = 1L;

        Refused(String message) {
            super(message);
        }
    }

    private static final class NoSuchEndpoint extends Exception {
        private static final long serialVersionUID = 1L;

        final int status;

        NoSuchEndpoint(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final class CheckCode {
        String code;
        long expires;
    }

    /** A check code is good for this long, once. */
    private static final long CHECK_CODE_MILLIS = 10 * 60 * 1000L;

    /** After the check code is verified, the password may be reset for this long. */
    private static final long RESET_MILLIS = 10 * 60 * 1000L;

    private final StubData data;
    private final StubServer server;
    private final ObjectMapper mapper = new ObjectMapper();
    private final JsonNodeFactory nodes = JsonNodeFactory.instance;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, CheckCode> checkCodes = new HashMap<String, CheckCode>();
    /** user uuid to the time until which resetPassword is allowed */
    private final Map<String, Long> resetAllowed = new HashMap<String, Long>();

    WebService(StubData data, StubServer server) {
        this.data = data;
        this.server = server;
    }

    void handle(HttpExchange ex, String rawPath, Map<String, String> query) throws IOException {
        List<String> seg = new ArrayList<String>();
        for (String s : rawPath.split("/")) {
            if (!s.isEmpty()) {
                seg.add(StubServer.decodePath(s));
            }
        }
        byte[] body = readAll(ex.getRequestBody());
        JsonNode json;
        try {
            json = body.length == 0 ? nodes.objectNode() : mapper.readTree(body);
            if (json == null) {
                json = nodes.objectNode();
            }
        } catch (IOException e) {
            respond(ex, 400, envelope(false, "请求数据格式错误", null));
            return;
        }
        try {
            JsonNode result;
            synchronized (data) {
                result = route(ex.getRequestMethod(), seg, query, json);
            }
            respond(ex, 200, envelope(true, "操作成功", result));
        } catch (Refused r) {
            StubServer.log("  refused: " + r.getMessage());
            respond(ex, 200, envelope(false, r.getMessage(), null));
        } catch (NoSuchEndpoint e) {
            respond(ex, e.status, envelope(false, e.getMessage(), null));
        }
    }

    // ---- routing ----------------------------------------------------------------------------

    private JsonNode route(String method, List<String> s, Map<String, String> q, JsonNode b)
            throws Refused, NoSuchEndpoint {
        String p = join(s);
        if (p.equals("rsuser/login")) {
            expect(method, "POST");
            return login(b);
        } else if (p.startsWith("rsuser/getCheckCode/") && s.size() == 3) {
            expect(method, "GET");
            return getCheckCode(s.get(2));
        } else if (p.equals("rsuser/queryOrganization")) {
            expect(method, "POST");
            return queryOrganization(b);
        } else if (p.equals("rsuser/register")) {
            expect(method, "POST");
            return register(q.get("type"), b);
        } else if (p.startsWith("rsuser/retrievePassword/") && s.size() == 3) {
            expect(method, "GET");
            return retrievePassword(s.get(2), q.get("checkCode"));
        } else if (p.startsWith("rsuser/resetPassword/") && s.size() == 3) {
            expect(method, "POST");
            return resetPassword(s.get(2), b);
        } else if (p.equals("rsuser/getAllPostions")) {
            expect(method, "GET");
            return getAllPositions();
        } else if (p.startsWith("rsuser/queryToDoTask/") && s.size() == 3) {
            expect(method, "GET");
            return queryToDoTask(s.get(2));
        } else if (p.startsWith("rsuser/resource/") && s.size() == 3) {
            expect(method, "POST");
            return resource(s.get(2), b);
        } else if (p.startsWith("rsuser/userResource/") && s.size() == 3) {
            expect(method, "POST");
            return userResource(s.get(2), b);
        } else if (p.startsWith("rsuser/resourceCheck/") && s.size() == 3) {
            expect(method, "POST");
            return resourceCheck(s.get(2), b);
        } else if (p.equals("ipapk")) {
            expect(method, "GET");
            return ipapk(q.get("type"));
        } else if (p.startsWith("rsuser/getOption/") && s.size() == 3) {
            expect(method, "GET");
            return getOption(s.get(2));
        } else if (p.startsWith("rsuser/updateTaskState/") && s.size() == 3) {
            expect(method, "GET");
            return updateTaskState(s.get(2));
        } else if (p.startsWith("rsuser/getUnReadTask/") && s.size() == 3) {
            expect(method, "GET");
            return getUnReadTask(s.get(2));
        } else if (p.startsWith("rsuser/change_password/") && s.size() == 3) {
            expect(method, "POST");
            return changePassword(s.get(2), b);
        } else if (p.startsWith("rsuser/disabledUser/") && s.size() == 3) {
            expect(method, "GET");
            return disabledUser(s.get(2));
        } else if (p.equals("rsuser/saveUser")) {
            expect(method, "POST");
            return saveUser(b);
        } else if (p.startsWith("course/getQualifictions/") && s.size() == 3) {
            expect(method, "GET");
            return getQualifictions(s.get(2));
        } else if (p.startsWith("course/getCourses/") && s.size() == 3) {
            expect(method, "GET");
            return getCourses(s.get(2), q.get("qualifictionUuid"));
        } else if (p.startsWith("course/getStudyCourse/") && s.size() == 3) {
            expect(method, "GET");
            return getStudyCourse(s.get(2));
        } else if (p.startsWith("course/getCheckCourse/") && s.size() == 4) {
            expect(method, "GET");
            return getCheckCourse(s.get(2), s.get(3));
        } else if (p.startsWith("course/getPracticeCourse/") && s.size() == 3) {
            expect(method, "GET");
            return getPracticeCourse(s.get(2));
        } else if (p.startsWith("course/viewCourse/") && s.size() == 3) {
            expect(method, "GET");
            return viewCourse(s.get(2), q.get("typeId"), q.get("userUuid"));
        } else if (p.startsWith("course/queryCourses/") && s.size() == 3) {
            expect(method, "GET");
            return queryCourses(s.get(2), q.get("keyword"));
        } else if (p.startsWith("course/login/") && s.size() == 3) {
            expect(method, "POST");
            return examinerLogin(s.get(2), b);
        } else if (p.startsWith("course/submitCheckResult/") && s.size() == 3) {
            expect(method, "POST");
            return submitCheckResult(s.get(2), b);
        } else if (p.startsWith("course/getPhotos/") && s.size() == 3) {
            expect(method, "GET");
            return getPhotos(s.get(2));
        } else if (p.equals("course/offline/appliablecourses")) {
            expect(method, "GET");
            return appliableCourses();
        } else if (p.equals("course/offline/apply")) {
            expect(method, "POST");
            return offlineApply(q.get("applierUuid"), q.get("courseUuid"), q.get("courseVersion"));
        } else if (p.equals("course/offline/applyhistory")) {
            expect(method, "GET");
            return applyHistory(q.get("applierUuid"));
        } else if (p.equals("course/offline/reply")) {
            expect(method, "POST");
            return offlineReply(b);
        } else if (p.equals("attachment/save")) {
            expect(method, "POST");
            return saveAttachment(b);
        }
        throw new NoSuchEndpoint(404, "接口不存在: " + p);
    }

    private static void expect(String method, String wanted) throws NoSuchEndpoint {
        if (!wanted.equals(method)) {
            throw new NoSuchEndpoint(405, "请求方式不支持: " + method);
        }
    }

    // ---- users ------------------------------------------------------------------------------

    private JsonNode login(JsonNode b) throws Refused {
        String mobile = text(b, "mobile");
        String password = text(b, "password");
        if (isEmpty(mobile) || isEmpty(password)) {
            throw new Refused("用户名和密码不能为空");
        }
        StubData.User u = data.userByLoginName(mobile.trim());
        if (u == null) {
            throw new Refused("该账号不存在");
        }
        if (!u.enabled) {
            throw new Refused("该账号已停用，请联系管理员");
        }
        if (!u.password.equals(password)) {
            throw new Refused("密码错误");
        }
        return userResult(u);
    }

    private JsonNode getCheckCode(String mobile) throws Refused {
        StubData.User u = data.userByMobile(mobile);
        if (u == null) {
            throw new Refused("该手机号未注册");
        }
        CheckCode c = new CheckCode();
        c.code = String.format("%06d", random.nextInt(1000000));
        c.expires = System.currentTimeMillis() + CHECK_CODE_MILLIS;
        checkCodes.put(mobile, c);
        StubServer.log("[sms] 发往 " + mobile + " 的验证码: " + c.code + "（10分钟内有效）");
        return TextNode.valueOf("验证码已发送");
    }

    /** The check code last sent to this mobile and not yet used, or null. */
    String checkCode(String mobile) {
        synchronized (data) {
            CheckCode c = checkCodes.get(mobile);
            return c == null ? null : c.code;
        }
    }

    private JsonNode retrievePassword(String mobile, String checkCode) throws Refused {
        if (isEmpty(checkCode)) {
            throw new Refused("请输入验证码");
        }
        StubData.User u = data.userByMobile(mobile);
        if (u == null) {
            throw new Refused("该手机号未注册");
        }
        CheckCode c = checkCodes.get(mobile);
        if (c == null) {
            throw new Refused("请先获取验证码");
        }
        if (System.currentTimeMillis() > c.expires) {
            checkCodes.remove(mobile);
            throw new Refused("验证码已过期，请重新获取");
        }
        if (!c.code.equals(checkCode.trim())) {
            throw new Refused("验证码错误");
        }
        if (!u.enabled) {
            throw new Refused("该账号已停用，请联系管理员");
        }
        checkCodes.remove(mobile);
        resetAllowed.put(u.uuid, System.currentTimeMillis() + RESET_MILLIS);
        return userResult(u);
    }

    private JsonNode resetPassword(String userUuid, JsonNode b) throws Refused {
        StubData.User u = requireUser(userUuid);
        Long until = resetAllowed.get(userUuid);
        if (until == null || System.currentTimeMillis() > until) {
            throw new Refused("请先通过手机验证码验证身份");
        }
        String newPassword = text(b, "newPassword");
        if (isEmpty(newPassword)) {
            throw new Refused("新密码不能为空");
        }
        u.password = newPassword;
        resetAllowed.remove(userUuid);
        return TextNode.valueOf("密码重置成功");
    }

    private JsonNode changePassword(String userUuid, JsonNode b) throws Refused {
        StubData.User u = requireUser(userUuid);
        String oldPassword = text(b, "oldPassword");
        String newPassword = text(b, "newPassword");
        if (isEmpty(oldPassword) || !u.password.equals(oldPassword)) {
            throw new Refused("原密码错误");
        }
        if (isEmpty(newPassword)) {
            throw new Refused("新密码不能为空");
        }
        u.password = newPassword;
        return TextNode.valueOf("密码修改成功");
    }

    /**
     * type 1: direct-sale staff, checked against the staff roster by member number (login) and
     * name; type 2: franchise staff, who name their store and position.
     */
    private JsonNode register(String type, JsonNode b) throws Refused {
        String mobile = trim(text(b, "mobile"));
        String password = text(b, "password");
        String name = trim(text(b, "name"));
        if (isEmpty(mobile) || isEmpty(password) || isEmpty(name)) {
            throw new Refused("手机号、密码和姓名不能为空");
        }
        if (!mobile.matches("1\\d{10}")) {
            throw new Refused("手机号格式不正确");
        }
        if (data.userByMobile(mobile) != null) {
            throw new Refused("该手机号已注册");
        }
        StubData.User u = new StubData.User();
        u.uuid = newId();
        u.mobile = mobile;
        u.password = password;
        u.name = name;
        if ("1".equals(type)) {
            String login = trim(text(b, "login"));
            if (isEmpty(login)) {
                throw new Refused("会员号不能为空");
            }
            StubData.Employee e = null;
            for (StubData.Employee x : data.seed.employees) {
                if (login.equals(x.login)) {
                    e = x;
                }
            }
            if (e == null) {
                throw new Refused("会员号不存在，请核对后重新输入");
            }
            if (!e.name.equals(name)) {
                throw new Refused("姓名与会员号不符");
            }
            for (StubData.User x : data.seed.users) {
                if (login.equals(x.login)) {
                    throw new Refused("该会员号已注册");
                }
            }
            u.login = login;
            u.code = login;
            u.businessType = "0";
            u.orgCode = e.orgCode;
            u.positions.addAll(e.positions);
        } else if ("2".equals(type)) {
            String orgCode = trim(text(b, "orgCode"));
            StubData.Store store = orgCode == null ? null : data.storeByCode(orgCode);
            if (store == null) {
                throw new Refused("请选择门店");
            }
            if (!"1".equals(store.businessType)) {
                throw new Refused("该门店不是加盟店，直营员工请选择直营注册");
            }
            List<String> positions = positionCodes(b.get("userPositions"));
            if (positions.isEmpty()) {
                throw new Refused("请选择岗位");
            }
            u.code = nextFranchiseCode();
            u.businessType = "1";
            u.orgCode = store.code;
            u.positions.addAll(positions);
        } else {
            throw new Refused("注册类型不正确");
        }
        data.seed.users.add(u);
        StubServer.log("  registered " + u.mobile + " " + u.name + " (" + u.code + ")");
        return baseResult(u.uuid);
    }

    private JsonNode getAllPositions() {
        ObjectNode r = nodes.objectNode();
        ArrayNode list = r.putArray("positions");
        for (StubData.Position p : data.seed.positions) {
            list.add(position(p));
        }
        return r;
    }

    private JsonNode queryOrganization(JsonNode b) {
        boolean leafOnly = bool(b, true, "isLeaf", "leaf");
        String keyword = firstText(b, "keyword", "keyWord", "name", "code");
        List<ObjectNode> all = new ArrayList<ObjectNode>();
        for (StubData.Store s : data.seed.stores) {
            if (matches(keyword, s.name, s.code)) {
                all.add(store(s));
            }
        }
        if (!leafOnly) {
            for (StubData.Area a : data.seed.areas) {
                if (matches(keyword, a.name, a.code)) {
                    ObjectNode o = nodes.objectNode();
                    o.put("code", a.code);
                    o.put("name", a.name);
                    all.add(o);
                }
            }
        }
        int pageNumber = integer(b, 0, "pageNumber");
        int pageSize = integer(b, 0, "pageSize");
        ObjectNode r = nodes.objectNode();
        r.set("paging", paging(pageNumber, pageSize, all.size()));
        ArrayNode records = r.putArray("records");
        for (ObjectNode o : page(all, pageNumber, pageSize)) {
            records.add(o);
        }
        return r;
    }

    private JsonNode saveUser(JsonNode b) throws Refused {
        String userUuid = firstText(b, "userUuid", "uuid", "user_uuid");
        String mobile = trim(text(b, "mobile"));
        StubData.User u = userUuid != null ? data.userByUuid(userUuid) : null;
        if (u == null && mobile != null) {
            u = data.userByMobile(mobile);
        }
        if (u == null) {
            throw new Refused("用户不存在");
        }
        String name = trim(text(b, "name"));
        if (isEmpty(name)) {
            throw new Refused("请输入姓名");
        }
        String orgCode = trim(text(b, "orgCode"));
        if (!isEmpty(orgCode)) {
            if (data.storeByCode(orgCode) == null) {
                throw new Refused("门店不存在");
            }
            u.orgCode = orgCode;
        }
        List<String> positions = positionCodes(b.get("userPositions"));
        if (!positions.isEmpty()) {
            u.positions.clear();
            u.positions.addAll(positions);
        }
        u.name = name;
        String login = trim(text(b, "login"));
        if (login != null) {
            u.login = login.isEmpty() ? null : login;
        }
        return TextNode.valueOf("保存成功");
    }

    private JsonNode disabledUser(String userUuid) throws Refused {
        StubData.User u = requireUser(userUuid);
        u.enabled = false;
        StubServer.log("  disabled " + u.mobile + " " + u.name);
        return TextNode.valueOf("操作成功");
    }

    // ---- messages, options, version ----------------------------------------------------------

    private JsonNode queryToDoTask(String userUuid) throws Refused {
        requireUser(userUuid);
        List<StubData.Message> list = new ArrayList<StubData.Message>();
        for (StubData.Message m : data.seed.messages) {
            if (m.userUuid.equals(userUuid)) {
                list.add(m);
            }
        }
        Collections.sort(list, new Comparator<StubData.Message>() {
            @Override
            public int compare(StubData.Message a, StubData.Message b) {
                return b.created.compareTo(a.created);
            }
        });
        ArrayNode r = nodes.arrayNode();
        for (StubData.Message m : list) {
            ObjectNode o = r.addObject();
            o.put("uuid", m.uuid);
            o.put("title", m.title);
            o.put("remark", m.remark);
            o.put("created", m.created);
            o.put("state", m.state);
        }
        return r;
    }

    private JsonNode updateTaskState(String taskUuid) throws Refused {
        StubData.Message m = data.message(taskUuid);
        if (m == null) {
            throw new Refused("该待办任务不存在");
        }
        m.state = "0";
        return TextNode.valueOf("操作成功");
    }

    private JsonNode getUnReadTask(String userUuid) throws Refused {
        requireUser(userUuid);
        int count = 0;
        for (StubData.Message m : data.seed.messages) {
            if (m.userUuid.equals(userUuid) && "1".equals(m.state)) {
                count++;
            }
        }
        return TextNode.valueOf(String.valueOf(count));
    }

    private JsonNode getOption(String key) throws Refused {
        ObjectNode o = nodes.objectNode();
        if ("enableoss".equals(key)) {
            ObjectNode value = nodes.objectNode();
            value.put("endPoint", server.getOssEndPoint());
            value.put("bucketName", data.seed.oss.bucketName);
            value.put("accessKey", data.seed.oss.accessKey);
            value.put("secretKey", data.seed.oss.secretKey);
            o.put("optionKey", key);
            o.put("optionValue", value.toString());
            return o;
        }
        StubData.Option option = data.option(key);
        if (option == null) {
            throw new Refused("配置项不存在: " + key);
        }
        o.put("optionKey", option.optionKey);
        o.put("optionValue", option.optionValue);
        return o;
    }

    /**
     * type: 1 (or "apk", which the app sends) Android, 2 iOS, 3 PC; only the Android package is
     * served here.
     */
    private JsonNode ipapk(String type) throws Refused {
        String t = type == null ? "1" : type.trim().toLowerCase(Locale.ROOT);
        if (!t.equals("1") && !t.equals("apk") && !t.equals("android")) {
            throw new Refused("暂无该平台的安装包");
        }
        StubData.Version v = data.seed.version;
        ObjectNode o = nodes.objectNode();
        o.put("version", v.version);
        o.put("forceUpdate", v.forceUpdate);
        o.put("url", fileUrl(v.file));
        return o;
    }

    // ---- qualifications and courses ----------------------------------------------------------

    private JsonNode getQualifictions(String userUuid) throws Refused {
        StubData.User u = requireUser(userUuid);
        ArrayNode r = nodes.arrayNode();
        for (StubData.Qualification q : data.qualificationsOf(u)) {
            r.add(studyQualification(q, u));
        }
        return r;
    }

    private JsonNode getCourses(String userUuid, String qualifictionUuid) throws Refused {
        StubData.User u = requireUser(userUuid);
        ArrayNode r = nodes.arrayNode();
        for (StubData.Qualification q : data.seed.qualifications) {
            if (isEmpty(qualifictionUuid) ? StubData.applies(q, u) : q.uuid.equals(qualifictionUuid)) {
                for (StubData.Course c : data.coursesOf(q)) {
                    r.add(courseNode(c, u));
                }
            }
        }
        return r;
    }

    private JsonNode getStudyCourse(String courseUuid) throws Refused {
        StubData.Course c = requireCourse(courseUuid);
        ObjectNode o = courseNode(c, null);
        ArrayNode attachments = o.putArray("attachments");
        for (StubData.Material m : c.attachments) {
            attachments.add(material(m));
        }
        return o;
    }

    private JsonNode getCheckCourse(String courseUuid, String typeId) throws Refused {
        StubData.Course c = requireCourse(courseUuid);
        StubData.CheckType t = StubData.checkType(c, typeId);
        if (t == null) {
            throw new Refused("该课程没有此考核方式");
        }
        if (!t.valid) {
            throw new Refused("该考核方式已停用");
        }
        ObjectNode o = courseNode(c, null);
        o.put("uuid", t.uuid);
        o.put("checkType", t.checkType);
        o.put("passGrade", t.passGrade);
        ArrayNode topics = o.putArray("topics");
        for (StubData.Topic topic : t.topics) {
            topics.add(topic(topic, null));
        }
        return o;
    }

    /** The practice (self-check) paper of a course: its "self" check type and topics. */
    private JsonNode getPracticeCourse(String courseUuid) throws Refused {
        StubData.Course c = requireCourse(courseUuid);
        StubData.CheckType self = null;
        for (StubData.CheckType t : c.checkTypes) {
            if ("self".equals(t.checkType) && t.valid) {
                self = t;
                break;
            }
        }
        if (self == null) {
            throw new Refused("该课程没有练习题");
        }
        ObjectNode o = courseNode(c, null);
        o.put("uuid", self.uuid);
        o.put("checkType", self.checkType);
        o.put("passGrade", self.passGrade);
        ArrayNode topics = o.putArray("topics");
        for (StubData.Topic topic : self.topics) {
            topics.add(topic(topic, null));
        }
        return o;
    }

    private JsonNode viewCourse(String courseUuid, String typeId, String userUuid) throws Refused {
        StubData.Course c = requireCourse(courseUuid);
        StubData.User u = requireUser(userUuid);
        StubData.CheckType t = isEmpty(typeId) ? null : StubData.checkType(c, typeId);
        if (!isEmpty(typeId) && t == null) {
            throw new Refused("该课程没有此考核方式");
        }
        StubData.Result result = data.latestResult(u.uuid, c.uuid, t == null ? null : t.uuid);
        if (t == null && result != null) {
            t = StubData.checkType(c, result.typeUuid);
        }
        ObjectNode o = courseNode(c, null);
        ArrayNode topics = o.putArray("topics");
        if (t != null) {
            o.put("uuid", t.uuid);
            o.put("checkType", t.checkType);
            o.put("passGrade", t.passGrade);
            for (StubData.Topic topic : t.topics) {
                topics.add(topic(topic, result == null ? null : result.answers.get(topic.uuid)));
            }
        }
        o.put("checkResult", result == null ? 0 : result.checkResult);
        o.put("checkGrade", result == null ? 0 : result.grade);
        ArrayNode attachments = o.putArray("attachments");
        if (result != null && result.attachmentId != null) {
            for (ObjectNode a : videoPairs(result.attachmentId)) {
                attachments.add(a);
            }
        }
        return o;
    }

    private JsonNode queryCourses(String userUuid, String keyword) throws Refused {
        StubData.User u = requireUser(userUuid);
        String key = trim(keyword);
        ArrayNode r = nodes.arrayNode();
        for (StubData.Qualification q : data.qualificationsOf(u)) {
            ArrayNode courses = nodes.arrayNode();
            for (StubData.Course c : data.coursesOf(q)) {
                if (matches(key, c.courseName, c.sortName, q.name, c.code)) {
                    courses.add(courseNode(c, u));
                }
            }
            if (courses.size() > 0) {
                ObjectNode o = r.addObject();
                o.put("qualiUuid", q.uuid);
                o.put("qualiCode", q.code);
                o.put("qualiName", q.name);
                o.set("rsCourses", courses);
                o.put("percent", data.percent(u, q));
                o.put("studyType", q.studyType);
            }
        }
        return r;
    }

    /** The examiner of an "others" check logs in: right password and a checking position. */
    private JsonNode examinerLogin(String courseUuid, JsonNode b) throws Refused {
        StubData.Course c = requireCourse(courseUuid);
        String mobile = text(b, "mobile");
        String password = text(b, "password");
        if (isEmpty(mobile) || isEmpty(password)) {
            throw new Refused("用户名和密码不能为空");
        }
        StubData.User u = data.userByLoginName(mobile.trim());
        if (u == null || !u.password.equals(password)) {
            throw new Refused("检核人账号或密码错误");
        }
        if (!u.enabled) {
            throw new Refused("该账号已停用，请联系管理员");
        }
        if (c.checkPositions != null && !c.checkPositions.isEmpty()) {
            boolean allowed = false;
            for (String code : u.positions) {
                StubData.Position p = data.position(code);
                if (c.checkPositions.contains(code) || (p != null && c.checkPositions.contains(p.name))) {
                    allowed = true;
                }
            }
            if (!allowed) {
                throw new Refused("该账号没有检核此课程的权限");
            }
        }
        return baseResult(u.uuid);
    }

    /**
     * Stores a check result. For choice and true/false papers every topic must be answered; the
     * grade and checkResult are the ones the app sends (it grades the paper), and are worked out
     * from the answers against standAnswer (same comparison as the app: comma-separated values, any
     * order) only when it sends none; a video check waits for judging (checkResult 3).
     */
    private JsonNode submitCheckResult(String typeId, JsonNode b) throws Refused {
        String userUuid = text(b, "userUuid");
        StubData.User u = requireUser(userUuid);
        String courseUuid = text(b, "courseUuid");
        StubData.Course c = isEmpty(courseUuid) ? data.courseOfCheckType(typeId) : data.course(courseUuid);
        if (c == null) {
            throw new Refused("课程不存在");
        }
        StubData.CheckType t = StubData.checkType(c, typeId);
        if (t == null) {
            throw new Refused("该课程没有此考核方式");
        }
        StubData.Result r = new StubData.Result();
        r.uuid = newId();
        r.userUuid = u.uuid;
        r.courseUuid = c.uuid;
        r.typeUuid = t.uuid;
        r.attachmentId = text(b, "attachmentId");
        r.submitTime = now();
        if ("video".equals(t.checkType)) {
            if (isEmpty(r.attachmentId)) {
                throw new Refused("请先上传考核视频");
            }
            r.checkResult = 3;
            r.grade = 0;
        } else {
            Map<String, String> answers = new HashMap<String, String>();
            JsonNode details = b.get("details");
            if (details != null && details.isArray()) {
                for (JsonNode d : details) {
                    String topicUuid = text(d, "topicUuid");
                    String answer = text(d, "answer");
                    if (topicUuid != null && answer != null) {
                        answers.put(topicUuid, answer);
                    }
                }
            }
            int grade = 0;
            for (StubData.Topic topic : t.topics) {
                String answer = answers.get(topic.uuid);
                if (isEmpty(answer)) {
                    throw new Refused("您还有题目未作答");
                }
                r.answers.put(topic.uuid, answer);
                if (sameAnswer(topic.standAnswer, answer)) {
                    grade += topic.standGrade;
                }
            }
            r.grade = integer(b, grade, "grade");
            r.checkResult = integer(b, grade >= t.passGrade ? 1 : 2, "checkResult");
        }
        data.seed.results.add(r);
        StubServer.log("  result of " + u.name + " in " + c.courseName + " (" + t.checkType + "): checkResult "
                + r.checkResult + ", grade " + r.grade);
        return baseResult(r.uuid);
    }

    // ---- people and stores -------------------------------------------------------------------

    /** Stores with the qualifications of their staff, each with the staff's average percent. */
    private JsonNode resource(String userUuid, JsonNode b) throws Refused {
        requireUser(userUuid);
        String orgCode = trim(text(b, "orgCode"));
        String quali = trim(text(b, "qualifiction"));
        String keyWord = trim(text(b, "keyWord"));
        List<ObjectNode> found = new ArrayList<ObjectNode>();
        for (StubData.Store s : data.seed.stores) {
            if (!isEmpty(orgCode) && !orgCode.equals(s.code)) {
                continue;
            }
            if (!matches(keyWord, s.name, s.code)) {
                continue;
            }
            List<StubData.User> staff = staffOf(s, b);
            if (staff.isEmpty()) {
                continue;
            }
            ArrayNode qualis = nodes.arrayNode();
            for (StubData.Qualification q : data.seed.qualifications) {
                if (!matches(quali, q.name, q.uuid, q.code)) {
                    continue;
                }
                int sum = 0;
                int count = 0;
                for (StubData.User u : staff) {
                    if (StubData.applies(q, u)) {
                        sum += data.percent(u, q);
                        count++;
                    }
                }
                if (count > 0) {
                    ObjectNode o = studyQualificationBase(q);
                    o.put("percent", sum / count);
                    qualis.add(o);
                }
            }
            if (qualis.size() == 0) {
                continue;
            }
            ObjectNode o = nodes.objectNode();
            o.put("uuid", s.uuid);
            o.put("orgCode", s.code);
            o.put("orgName", s.name);
            o.putNull("resourceUuid");
            o.set("qualifiction", qualis);
            found.add(o);
        }
        int pageNumber = integer(b, 0, "pageNumber");
        int pageSize = integer(b, 0, "pageSize");
        ArrayNode r = nodes.arrayNode();
        int index = 0;
        for (ObjectNode o : page(found, pageNumber, pageSize)) {
            o.put("index", index++);
            r.add(o);
        }
        return r;
    }

    /** People (enabled) with their qualifications and percents. */
    private JsonNode userResource(String userUuid, JsonNode b) throws Refused {
        requireUser(userUuid);
        String orgCode = trim(text(b, "orgCode"));
        String quali = trim(text(b, "qualifiction"));
        List<ObjectNode> found = new ArrayList<ObjectNode>();
        for (StubData.User u : data.seed.users) {
            if (!u.enabled || !personMatches(u, b)) {
                continue;
            }
            if (!isEmpty(orgCode) && !orgCode.equals(u.orgCode)) {
                continue;
            }
            ArrayNode qualis = nodes.arrayNode();
            for (StubData.Qualification q : data.qualificationsOf(u)) {
                if (matches(quali, q.name, q.uuid, q.code)) {
                    qualis.add(studyQualification(q, u));
                }
            }
            if (!isEmpty(quali) && qualis.size() == 0) {
                continue;
            }
            StubData.Store s = data.storeByCode(u.orgCode);
            ObjectNode o = nodes.objectNode();
            o.put("userUuid", u.uuid);
            o.put("userName", u.name);
            o.put("orgCode", u.orgCode);
            o.put("orgName", s == null ? null : s.name);
            o.put("businessType", u.businessType);
            o.set("qualifiction", qualis);
            found.add(o);
        }
        ArrayNode r = nodes.arrayNode();
        for (ObjectNode o : page(found, integer(b, 0, "pageNumber"), integer(b, 0, "pageSize"))) {
            r.add(o);
        }
        return r;
    }

    /**
     * Qualification check of people: for each enabled person matching the request, every
     * qualification of theirs with the percent passed and whether it is complete.
     */
    private JsonNode resourceCheck(String userUuid, JsonNode b) throws Refused {
        requireUser(userUuid);
        String orgCode = trim(text(b, "orgCode"));
        String quali = trim(text(b, "qualifiction"));
        List<ObjectNode> found = new ArrayList<ObjectNode>();
        for (StubData.User u : data.seed.users) {
            if (!u.enabled || !personMatches(u, b) || (!isEmpty(orgCode) && !orgCode.equals(u.orgCode))) {
                continue;
            }
            StubData.Store s = data.storeByCode(u.orgCode);
            for (StubData.Qualification q : data.qualificationsOf(u)) {
                if (!matches(quali, q.name, q.uuid, q.code)) {
                    continue;
                }
                int percent = data.percent(u, q);
                ObjectNode o = nodes.objectNode();
                o.put("userUuid", u.uuid);
                o.put("userName", u.name);
                o.put("orgCode", u.orgCode);
                o.put("orgName", s == null ? null : s.name);
                o.put("qualiUuid", q.uuid);
                o.put("qualiName", q.name);
                o.put("studyType", q.studyType);
                o.put("percent", percent);
                o.put("passed", percent == 100);
                found.add(o);
            }
        }
        ArrayNode r = nodes.arrayNode();
        for (ObjectNode o : page(found, integer(b, 0, "pageNumber"), integer(b, 0, "pageSize"))) {
            r.add(o);
        }
        return r;
    }

    private List<StubData.User> staffOf(StubData.Store s, JsonNode b) {
        List<StubData.User> staff = new ArrayList<StubData.User>();
        for (StubData.User u : data.seed.users) {
            if (u.enabled && s.code.equals(u.orgCode) && personMatches(u, b)) {
                staff.add(u);
            }
        }
        return staff;
    }

    /** The person filters of a ResourceCheckRequest: mobile, code, name and keyWord. */
    private boolean personMatches(StubData.User u, JsonNode b) {
        String mobile = trim(text(b, "mobile"));
        String code = trim(text(b, "code"));
        String name = trim(text(b, "name"));
        if (!isEmpty(mobile) && (u.mobile == null || !u.mobile.contains(mobile))) {
            return false;
        }
        if (!isEmpty(code) && !code.equals(u.code) && !code.equals(u.login)) {
            return false;
        }
        if (!isEmpty(name) && (u.name == null || !u.name.contains(name))) {
            return false;
        }
        return true;
    }

    // ---- offline courses ---------------------------------------------------------------------

    private JsonNode appliableCourses() {
        ArrayNode r = nodes.arrayNode();
        for (StubData.OfflineCourse c : data.seed.offlineCourses) {
            if ("applying".equals(c.state)) {
                r.add(offlineCourse(c));
            }
        }
        return r;
    }

    private JsonNode offlineApply(String applierUuid, String courseUuid, String courseVersion) throws Refused {
        StubData.User u = requireUser(applierUuid);
        if (!u.enabled) {
            throw new Refused("该账号已停用，请联系管理员");
        }
        StubData.OfflineCourse c = isEmpty(courseUuid) ? null : data.offlineCourse(courseUuid);
        if (c == null) {
            throw new Refused("该培训不存在");
        }
        if (!"applying".equals(c.state)) {
            throw new Refused("该培训已停止报名");
        }
        if (courseVersion != null && !courseVersion.equals(String.valueOf(c.version))) {
            throw new Refused("培训信息已更新，请刷新后重新报名");
        }
        for (StubData.Application a : data.seed.applications) {
            if (a.applierUuid.equals(u.uuid) && a.courseUuid.equals(c.uuid)) {
                throw new Refused("您已报名该培训，请勿重复报名");
            }
        }
        StubData.Application a = new StubData.Application();
        a.uuid = newId();
        a.applierUuid = u.uuid;
        a.courseUuid = c.uuid;
        a.courseVersion = c.version;
        a.applyDate = now();
        data.seed.applications.add(a);
        StubServer.log("  " + u.name + " applied for " + c.name);
        return baseResult(a.uuid);
    }

    private JsonNode applyHistory(String applierUuid) throws Refused {
        if (isEmpty(applierUuid)) {
            throw new Refused("缺少报名人");
        }
        requireUser(applierUuid);
        List<StubData.Application> list = new ArrayList<StubData.Application>();
        for (StubData.Application a : data.seed.applications) {
            if (a.applierUuid.equals(applierUuid)) {
                list.add(a);
            }
        }
        Collections.sort(list, new Comparator<StubData.Application>() {
            @Override
            public int compare(StubData.Application a, StubData.Application b) {
                return b.applyDate.compareTo(a.applyDate);
            }
        });
        ArrayNode r = nodes.arrayNode();
        for (StubData.Application a : list) {
            StubData.OfflineCourse c = data.offlineCourse(a.courseUuid);
            StubData.Instance i = StubData.instanceOf(c);
            ObjectNode o = r.addObject();
            o.put("courseName", c == null ? null : c.name);
            o.put("applyDate", a.applyDate);
            o.put("courseState", i == null ? "unstarted" : "started");
            o.put("courseInstanceUuid", i == null ? null : i.uuid);
            o.put("courseBeginDate", i == null ? null : i.beginDate);
            o.put("address", i == null ? null : i.address);
            o.put("attending", a.attending != null && a.attending);
        }
        return r;
    }

    private JsonNode offlineReply(JsonNode b) throws Refused {
        String instanceUuid = text(b, "courseInstanceUuid");
        String replierUuid = text(b, "replierUuid");
        StubData.User u = requireUser(replierUuid);
        StubData.OfflineCourse course = null;
        for (StubData.OfflineCourse c : data.seed.offlineCourses) {
            StubData.Instance i = StubData.instanceOf(c);
            if (i != null && i.uuid.equals(instanceUuid)) {
                course = c;
            }
        }
        if (course == null) {
            throw new Refused("开课安排不存在");
        }
        StubData.Application application = null;
        for (StubData.Application a : data.seed.applications) {
            if (a.applierUuid.equals(u.uuid) && a.courseUuid.equals(course.uuid)) {
                application = a;
            }
        }
        if (application == null) {
            throw new Refused("您未报名该培训");
        }
        boolean attending = bool(b, false, "attending");
        String reason = trim(text(b, "attendingReason"));
        if (!attending && isEmpty(reason)) {
            throw new Refused("请填写不参加的原因");
        }
        application.attending = attending;
        application.attendingReason = attending ? null : reason;
        StubServer.log("  " + u.name + (attending ? " attends " : " declines ") + course.name);
        return baseResult(application.uuid);
    }

    // ---- attachments -------------------------------------------------------------------------

    private JsonNode saveAttachment(JsonNode b) throws Refused {
        String entityType = trim(text(b, "entityType"));
        String entityUuid = trim(text(b, "entityUuid"));
        String fileUrl = trim(text(b, "fileUrl"));
        if (isEmpty(entityType) || isEmpty(entityUuid) || isEmpty(fileUrl)) {
            throw new Refused("附件信息不完整");
        }
        String uuid = trim(text(b, "uuid"));
        StubData.Attachment a = null;
        if (!isEmpty(uuid)) {
            for (StubData.Attachment x : data.seed.attachments) {
                if (uuid.equals(x.uuid)) {
                    a = x;
                }
            }
        }
        if (a == null) {
            a = new StubData.Attachment();
            a.uuid = isEmpty(uuid) ? newId() : uuid;
            data.seed.attachments.add(a);
        }
        a.entityType = entityType;
        a.entityUuid = entityUuid;
        a.fileUrl = fileUrl;
        a.fileName = text(b, "fileName");
        a.thumbnailFileName = text(b, "thumbnailFileName");
        a.lastModified = text(b, "lastModified");
        a.fIndex = integer(b, 0, "findex", "fIndex", "FIndex");
        a.savedAt = System.currentTimeMillis();
        StubServer.log("  attachment " + entityType + " of " + entityUuid + ": " + fileUrl);
        return baseResult(a.uuid);
    }

    private JsonNode getPhotos(String userUuid) throws Refused {
        requireUser(userUuid);
        List<StubData.Attachment> list = new ArrayList<StubData.Attachment>();
        for (StubData.Attachment a : data.seed.attachments) {
            if ("coursePhoto".equals(a.entityType) && userUuid.equals(a.entityUuid)) {
                list.add(a);
            }
        }
        Collections.sort(list, new Comparator<StubData.Attachment>() {
            @Override
            public int compare(StubData.Attachment a, StubData.Attachment b) {
                return Long.compare(b.savedAt, a.savedAt);
            }
        });
        ArrayNode r = nodes.arrayNode();
        for (StubData.Attachment a : list) {
            r.add(attachmentUrl(a.fileUrl, a.fileName, null, "image"));
        }
        return r;
    }

    /** The saved videos of a video check, each with its thumbnail, in recording order. */
    private List<ObjectNode> videoPairs(String attachmentId) {
        List<StubData.Attachment> saved = new ArrayList<StubData.Attachment>();
        for (StubData.Attachment a : data.seed.attachments) {
            if ("courseCheck".equals(a.entityType) && attachmentId.equals(a.entityUuid)) {
                saved.add(a);
            }
        }
        List<StubData.Attachment> videos = new ArrayList<StubData.Attachment>();
        for (StubData.Attachment a : saved) {
            if (a.thumbnailFileName != null) {
                videos.add(a);
            }
        }
        Collections.sort(videos, new Comparator<StubData.Attachment>() {
            @Override
            public int compare(StubData.Attachment a, StubData.Attachment b) {
                return a.fIndex - b.fIndex;
            }
        });
        List<ObjectNode> pairs = new ArrayList<ObjectNode>();
        for (StubData.Attachment v : videos) {
            String thumb = null;
            for (StubData.Attachment a : saved) {
                if (v.thumbnailFileName.equals(a.fileName)) {
                    thumb = a.fileUrl;
                }
            }
            pairs.add(attachmentUrl(v.fileUrl, v.fileName, thumb, "video"));
        }
        return pairs;
    }

    // ---- JSON of the app's beans ---------------------------------------------------------------

    /** UserResult: user{user_uuid, user_name, user_code, org_name, org_code} and the rest. */
    private ObjectNode userResult(StubData.User u) {
        StubData.Store s = data.storeByCode(u.orgCode);
        StubData.Area area = s == null ? null : data.areaByCode(s.areaCode);
        ObjectNode r = nodes.objectNode();
        ObjectNode user = r.putObject("user");
        user.put("user_uuid", u.uuid);
        user.put("user_name", u.name);
        user.put("user_code", u.code);
        user.put("org_name", s == null ? null : s.name);
        user.put("org_code", u.orgCode);
        r.put("name", u.name);
        r.put("mobile", u.mobile);
        r.put("login", u.login);
        r.put("businessType", u.businessType);
        if (area == null) {
            r.putNull("areaOrg");
        } else {
            ObjectNode a = r.putObject("areaOrg");
            a.put("code", area.code);
            a.put("name", area.name);
        }
        ArrayNode positions = r.putArray("userPositions");
        for (String code : u.positions) {
            StubData.Position p = data.position(code);
            if (p != null) {
                positions.add(position(p));
            }
        }
        ArrayNode attachments = r.putArray("attachments");
        StubData.Attachment avatar = null;
        for (StubData.Attachment a : data.seed.attachments) {
            if ("userPic".equals(a.entityType) && u.uuid.equals(a.entityUuid)
                    && (avatar == null || a.savedAt >= avatar.savedAt)) {
                avatar = a;
            }
        }
        if (avatar != null) {
            attachments.add(attachmentUrl(avatar.fileUrl, avatar.fileName, null, "image"));
        }
        return r;
    }

    /** Position: the app's bean has only the name, which is also how it names a position back. */
    private ObjectNode position(StubData.Position p) {
        ObjectNode o = nodes.objectNode();
        o.put("name", p.name);
        return o;
    }

    private ObjectNode store(StubData.Store s) {
        ObjectNode o = nodes.objectNode();
        o.put("code", s.code);
        o.put("name", s.name);
        return o;
    }

    private ObjectNode studyQualificationBase(StubData.Qualification q) {
        ObjectNode o = nodes.objectNode();
        o.put("uuid", q.uuid);
        o.put("name", q.name);
        o.put("studyType", q.studyType);
        return o;
    }

    private ObjectNode studyQualification(StubData.Qualification q, StubData.User u) {
        ObjectNode o = studyQualificationBase(q);
        o.put("percent", data.percent(u, q));
        return o;
    }

    /**
     * A Course (also the fields of StudyCourseResult): uuid and courseUuid are the course's, the
     * check result and grade are the user's latest (none when user is null).
     */
    private ObjectNode courseNode(StubData.Course c, StubData.User user) {
        StubData.Qualification q = data.qualification(c.qualiUuid);
        ObjectNode o = nodes.objectNode();
        o.put("uuid", c.uuid);
        o.put("courseUuid", c.uuid);
        o.put("courseCode", c.code);
        o.put("courseName", c.courseName);
        o.put("qualiUuid", c.qualiUuid);
        o.put("qualiCode", q == null ? null : q.code);
        o.put("qualiName", q == null ? null : q.name);
        o.put("studyType", q == null ? 0 : q.studyType);
        o.put("sortUuid", c.sortUuid);
        o.put("sortCode", c.sortCode);
        o.put("sortName", c.sortName);
        ArrayNode checkPositions = o.putArray("checkPositions");
        for (String p : c.checkPositions) {
            checkPositions.add(p);
        }
        o.put("checker", c.checker);
        o.put("note", c.note);
        int passGrade = 0;
        ArrayNode types = o.putArray("courseType");
        for (StubData.CheckType t : c.checkTypes) {
            if (!t.valid) {
                continue;
            }
            if (passGrade == 0 || "self".equals(t.checkType)) {
                passGrade = t.passGrade;
            }
            ObjectNode ct = types.addObject();
            ct.put("uuid", t.uuid);
            ObjectNode course = ct.putObject("course");
            course.put("id", c.uuid);
            course.put("name", c.courseName);
            ct.put("checkType", t.checkType);
            ct.put("passGrade", t.passGrade);
            ct.put("valid", t.valid);
        }
        o.put("passGrade", passGrade);
        StubData.Result r = user == null ? null : data.latestResult(user.uuid, c.uuid, null);
        o.put("checkResult", r == null ? 0 : r.checkResult);
        o.put("checkGrade", r == null ? 0 : r.grade);
        return o;
    }

    /** A CourseTopic; answer is the user's submitted answer (with the grade it earned), or none. */
    private ObjectNode topic(StubData.Topic t, String answer) {
        ObjectNode o = nodes.objectNode();
        o.put("uuid", t.uuid);
        o.put("title", t.title);
        o.put("topicType", t.topicType);
        o.put("index", t.index);
        o.put("standAnswer", t.standAnswer);
        o.put("standGrade", t.standGrade);
        if (answer != null) {
            o.put("answer", answer);
            o.put("grade", sameAnswer(t.standAnswer, answer) ? t.standGrade : 0);
        }
        ArrayNode details = o.putArray("details");
        for (StubData.Detail d : t.details) {
            ObjectNode x = details.addObject();
            x.put("index", d.index);
            x.put("value", d.value);
            x.put("caption", d.caption);
        }
        ArrayNode attachments = o.putArray("attachments");
        for (StubData.Material m : t.attachments) {
            attachments.add(material(m));
        }
        return o;
    }

    private ObjectNode material(StubData.Material m) {
        String url = m.url != null ? m.url : fileUrl(m.file);
        return attachmentUrl(url, m.fileName, m.thumbnail == null ? null : fileUrl(m.thumbnail), m.attachmentType);
    }

    /** AttachmentUrl; no uuid, which the video list reads as "still to be uploaded". */
    private ObjectNode attachmentUrl(String fileUrl, String fileName, String thumbnailUrl, String type) {
        ObjectNode o = nodes.objectNode();
        o.put("fileUrl", absolute(fileUrl));
        o.put("fileName", fileName);
        o.put("thumbnailUrl", absolute(thumbnailUrl));
        o.put("attachmentType", type);
        return o;
    }

    private ObjectNode offlineCourse(StubData.OfflineCourse c) {
        ObjectNode o = nodes.objectNode();
        o.put("uuid", c.uuid);
        o.put("version", c.version);
        o.put("create_time", c.createTime);
        o.put("create_id", c.creatorId);
        o.put("create_operName", c.creatorName);
        o.put("lastModify_time", c.createTime);
        o.put("lastModify_id", c.creatorId);
        o.put("lastModify_operName", c.creatorName);
        o.put("name", c.name);
        o.put("startDate", c.startDate);
        o.put("state", c.state);
        o.put("applicationState", c.applicationState);
        ArrayNode applications = o.putArray("applications");
        for (StubData.Application a : data.seed.applications) {
            StubData.User u = a.courseUuid.equals(c.uuid) ? data.userByUuid(a.applierUuid) : null;
            if (u != null) {
                ObjectNode x = applications.addObject();
                x.put("uuid", a.uuid);
                ObjectNode applier = x.putObject("applier");
                applier.put("uuid", u.uuid);
                applier.put("code", u.code);
                applier.put("name", u.name);
                x.put("applyDate", a.applyDate);
            }
        }
        ArrayNode instances = o.putArray("courseInstances");
        for (StubData.Instance i : c.instances) {
            ObjectNode x = instances.addObject();
            x.put("uuid", i.uuid);
            x.put("version", i.version);
            x.put("beginDate", i.beginDate);
            x.put("beginNotice", i.beginNotice);
            x.put("address", i.address);
            ArrayNode attendence = x.putArray("courseAttendence");
            for (StubData.Application a : data.seed.applications) {
                if (a.courseUuid.equals(c.uuid) && a.attending != null) {
                    StubData.User u = data.userByUuid(a.applierUuid);
                    if (u == null) {
                        continue;
                    }
                    ObjectNode at = attendence.addObject();
                    at.put("uuid", a.uuid);
                    ObjectNode replier = at.putObject("replier");
                    replier.put("uuid", u.uuid);
                    replier.put("code", u.code);
                    replier.put("name", u.name);
                    at.put("replierPhoneNumber", u.mobile);
                    StubData.Store s = data.storeByCode(u.orgCode);
                    if (s != null) {
                        at.set("store", store(s));
                    }
                    at.put("attending", a.attending);
                    at.put("attendingReason", a.attendingReason);
                }
            }
        }
        return o;
    }

    private ObjectNode baseResult(String uuid) {
        ObjectNode o = nodes.objectNode();
        o.put("uuid", uuid);
        return o;
    }

    private ObjectNode paging(int pageNumber, int pageSize, int total) {
        ObjectNode o = nodes.objectNode();
        o.put("pageNumber", pageNumber);
        o.put("pageSize", pageSize);
        o.put("total", total);
        return o;
    }

    private ObjectNode envelope(boolean success, String message, JsonNode data) {
        ObjectNode o = nodes.objectNode();
        o.put("success", success);
        o.put("message", message);
        o.set("data", data == null ? nodes.nullNode() : data);
        return o;
    }

    // ---- helpers ---------------------------------------------------------------------------

    private String fileUrl(String file) {
        return file == null ? null : server.getBaseUrl() + "files/" + file;
    }

    /** Seeded attachments name their files relative to this server ("files/..."). */
    private String absolute(String url) {
        return url == null || url.startsWith("http://") || url.startsWith("https://") ? url : server.getBaseUrl() + url;
    }

    private StubData.User requireUser(String uuid) throws Refused {
        StubData.User u = isEmpty(uuid) ? null : data.userByUuid(uuid);
        if (u == null) {
            throw new Refused("用户不存在");
        }
        return u;
    }

    private StubData.Course requireCourse(String uuid) throws Refused {
        StubData.Course c = isEmpty(uuid) ? null : data.course(uuid);
        if (c == null) {
            throw new Refused("课程不存在");
        }
        return c;
    }

    /** Position codes of a list of Position objects given by uuid, code or name. */
    private List<String> positionCodes(JsonNode list) throws Refused {
        List<String> codes = new ArrayList<String>();
        if (list == null || !list.isArray()) {
            return codes;
        }
        for (JsonNode n : list) {
            StubData.Position p = null;
            for (String field : new String[]{"code", "uuid", "name"}) {
                String v = text(n, field);
                if (p == null && !isEmpty(v)) {
                    p = data.position(v);
                }
            }
            if (p == null) {
                throw new Refused("岗位不存在");
            }
            if (!codes.contains(p.code)) {
                codes.add(p.code);
            }
        }
        return codes;
    }

    private String nextFranchiseCode() {
        int max = 200000;
        for (StubData.User u : data.seed.users) {
            if (u.code != null && u.code.matches("2\\d{5}")) {
                max = Math.max(max, Integer.parseInt(u.code));
            }
        }
        return String.valueOf(max + 1);
    }

    /** Same comparison as the app: comma-separated values, trimmed, in any order. */
    static boolean sameAnswer(String stand, String answer) {
        if (stand == null || answer == null) {
            return false;
        }
        String[] a = stand.split(",");
        String[] b = answer.split(",");
        if (a.length != b.length) {
            return false;
        }
        int matched = 0;
        for (String x : a) {
            for (String y : b) {
                if (x.trim().equals(y.trim())) {
                    matched++;
                }
            }
        }
        return matched == a.length;
    }

    private static <T> List<T> page(List<T> all, int pageNumber, int pageSize) {
        if (pageSize <= 0) {
            return all;
        }
        int from = Math.max(0, pageNumber) * pageSize;
        if (from >= all.size()) {
            return new ArrayList<T>();
        }
        return all.subList(from, Math.min(all.size(), from + pageSize));
    }

    private static boolean matches(String key, String... values) {
        if (isEmpty(key)) {
            return true;
        }
        for (String v : values) {
            if (v != null && v.toLowerCase(Locale.ROOT).contains(key.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    private static String join(List<String> s) {
        StringBuilder sb = new StringBuilder();
        for (String x : s) {
            if (sb.length() > 0) {
                sb.append('/');
            }
            sb.append(x);
        }
        return sb.toString();
    }

    private static String text(JsonNode n, String field) {
        if (n == null) {
            return null;
        }
        JsonNode v = n.get(field);
        return v == null || v.isNull() ? null : v.asText();
    }

    private static String firstText(JsonNode n, String... fields) {
        for (String f : fields) {
            String v = text(n, f);
            if (!isEmpty(v)) {
                return v;
            }
        }
        return null;
    }

    private static boolean bool(JsonNode n, boolean otherwise, String... fields) {
        for (String f : fields) {
            JsonNode v = n.get(f);
            if (v != null && !v.isNull()) {
                return v.asBoolean();
            }
        }
        return otherwise;
    }

    private static int integer(JsonNode n, int otherwise, String... fields) {
        for (String f : fields) {
            JsonNode v = n.get(f);
            if (v != null && !v.isNull()) {
                return v.asInt(otherwise);
            }
        }
        return otherwise;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String trim(String s) {
        return s == null ? null : s.trim();
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private void respond(HttpExchange ex, int status, JsonNode body) throws IOException {
        byte[] bytes = mapper.writeValueAsBytes(body);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
