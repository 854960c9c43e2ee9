package com.talromex.cstoreedu.stub;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The records of the stand-in web service. They are read once from seed.json and then live in
 * memory only: every call of the app reads and changes these lists, nothing is written back.
 * Callers lock on the instance while they read or change it.
 */
final class StubData {

    /** 岗位 */
    static class Position {
        public String uuid;
        public String code;
        public String name;
    }

    /** 区域（门店的上级组织） */
    static class Area {
        public String uuid;
        public String code;
        public String name;
    }

    /** 门店（叶子组织）；businessType "0" 直营，"1" 加盟 */
    static class Store {
        public String uuid;
        public String code;
        public String name;
        public String areaCode;
        public String businessType;
    }

    /** 用户 */
    static class User {
        public String uuid;
        public String code;
        public String name;
        public String mobile;
        public String password;
        /** 会员号（直营员工的工号） */
        public String login;
        public String businessType;
        public String orgCode;
        /** 岗位编码 */
        public List<String> positions = new ArrayList<String>();
        public boolean enabled = true;
    }

    /** 直营员工花名册：直营注册时按工号核对 */
    static class Employee {
        public String login;
        public String name;
        public String orgCode;
        public List<String> positions = new ArrayList<String>();
    }

    /** 资质；studyType 0 必修，1 选修；positions 为空时对所有岗位适用 */
    static class Qualification {
        public String uuid;
        public String code;
        public String name;
        public int studyType;
        public List<String> positions = new ArrayList<String>();
    }

    /** 学习资料或题目附件；file 是 files 目录下的文件名，url 是外部网页地址 */
    static class Material {
        public String fileName;
        public String file;
        public String thumbnail;
        public String url;
        public String attachmentType;
    }

    /** 选项 */
    static class Detail {
        public int index;
        public String value;
        public String caption;
    }

    /** 题目；topicType 0 单选，1 多选，2 判断（A 对，B 错） */
    static class Topic {
        public String uuid;
        public String title;
        public int topicType;
        public int index;
        public String standAnswer;
        public int standGrade;
        public List<Detail> details = new ArrayList<Detail>();
        public List<Material> attachments = new ArrayList<Material>();
    }

    /** 课程的考核方式：self 自考，others 他人检核，video 拍摄视频 */
    static class CheckType {
        public String uuid;
        public String checkType;
        public int passGrade;
        public boolean valid = true;
        public List<Topic> topics = new ArrayList<Topic>();
    }

    /** 课程 */
    static class Course {
        public String uuid;
        public String code;
        public String courseName;
        public String qualiUuid;
        public String sortUuid;
        public String sortCode;
        public String sortName;
        public String note;
        public String checker;
        public List<String> checkPositions = new ArrayList<String>();
        public List<Material> attachments = new ArrayList<Material>();
        public List<CheckType> checkTypes = new ArrayList<CheckType>();
    }

    /** 待办消息；state "1" 未读，"0" 已读 */
    static class Message {
        public String uuid;
        public String userUuid;
        public String title;
        public String remark;
        public String created;
        public String state;
    }

    static class Option {
        public String optionKey;
        public String optionValue;
    }

    /** 存储桶与密钥，"enableoss" 配置项由它和服务端口组成 */
    static class Oss {
        public String bucketName;
        public String accessKey;
        public String secretKey;
    }

    /** 最新安装包 */
    static class Version {
        public String version;
        public boolean forceUpdate;
        public String file;
    }

    /** 线下课程；state "applying" 可报名 */
    static class OfflineCourse {
        public String uuid;
        public int version;
        public String name;
        public String startDate;
        public String state;
        public String applicationState;
        public String createTime;
        public String creatorId;
        public String creatorName;
        public List<Instance> instances = new ArrayList<Instance>();
    }

    /** 线下课程的一次开课安排 */
    static class Instance {
        public String uuid;
        public int version;
        public String beginDate;
        public String beginNotice;
        public String address;
    }

    /** 报名；attending 为 null 表示尚未回复 */
    static class Application {
        public String uuid;
        public String applierUuid;
        public String courseUuid;
        public int courseVersion;
        public String applyDate;
        public Boolean attending;
        public String attendingReason;
    }

    /** 考核结果；checkResult 1 通过，2 未通过，3 待判定 */
    static class Result {
        public String uuid;
        public String userUuid;
        public String courseUuid;
        public String typeUuid;
        public String attachmentId;
        public String submitTime;
        public int checkResult;
        public int grade;
        /** 题目 uuid 到作答 */
        public Map<String, String> answers = new LinkedHashMap<String, String>();
    }

    /** attachment/save 保存的附件 */
    static class Attachment {
        public String uuid;
        public String entityType;
        public String entityUuid;
        public String fileUrl;
        public String fileName;
        public String thumbnailFileName;
        public String lastModified;
        public int fIndex;
        public long savedAt;
    }

    /** seed.json 的结构 */
    static class Seed {
        public Oss oss;
        public Version version;
        public List<Option> options = new ArrayList<Option>();
        public List<Area> areas = new ArrayList<Area>();
        public List<Store> stores = new ArrayList<Store>();
        public List<Position> positions = new ArrayList<Position>();
        public List<User> users = new ArrayList<User>();
        public List<Employee> employees = new ArrayList<Employee>();
        public List<Qualification> qualifications = new ArrayList<Qualification>();
        public List<Course> courses = new ArrayList<Course>();
        public List<Message> messages = new ArrayList<Message>();
        public List<OfflineCourse> offlineCourses = new ArrayList<OfflineCourse>();
        public List<Application> applications = new ArrayList<Application>();
        public List<Result> results = new ArrayList<Result>();
        public List<Attachment> attachments = new ArrayList<Attachment>();
    }

    final Seed seed;

    private StubData(Seed seed) {
        this.seed = seed;
    }

    static StubData load(File seedFile) throws IOException {
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return new StubData(mapper.readValue(seedFile, Seed.class));
    }

    // ---- look-ups -------------------------------------------------------------------------

    User userByUuid(String uuid) {
        for (User u : seed.users) {
            if (u.uuid.equals(uuid)) {
                return u;
            }
        }
        return null;
    }

    User userByMobile(String mobile) {
        for (User u : seed.users) {
            if (u.mobile != null && u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    /** 登录名可以是手机号，也可以是工号或会员号 */
    User userByLoginName(String name) {
        User u = userByMobile(name);
        if (u != null) {
            return u;
        }
        for (User x : seed.users) {
            if (name.equals(x.code) || name.equals(x.login)) {
                return x;
            }
        }
        return null;
    }

    Store storeByCode(String code) {
        for (Store s : seed.stores) {
            if (s.code.equals(code)) {
                return s;
            }
        }
        return null;
    }

    Area areaByCode(String code) {
        for (Area a : seed.areas) {
            if (a.code.equals(code)) {
                return a;
            }
        }
        return null;
    }

    Position position(String key) {
        for (Position p : seed.positions) {
            if (key.equals(p.code) || key.equals(p.uuid) || key.equals(p.name)) {
                return p;
            }
        }
        return null;
    }

    Qualification qualification(String uuid) {
        for (Qualification q : seed.qualifications) {
            if (q.uuid.equals(uuid)) {
                return q;
            }
        }
        return null;
    }

    Course course(String uuid) {
        for (Course c : seed.courses) {
            if (c.uuid.equals(uuid)) {
                return c;
            }
        }
        return null;
    }

    /** 按考核方式 uuid 找到它所属的课程 */
    Course courseOfCheckType(String typeUuid) {
        for (Course c : seed.courses) {
            if (checkType(c, typeUuid) != null) {
                return c;
            }
        }
        return null;
    }

    static CheckType checkType(Course c, String typeUuid) {
        for (CheckType t : c.checkTypes) {
            if (t.uuid.equals(typeUuid)) {
                return t;
            }
        }
        return null;
    }

    List<Course> coursesOf(Qualification q) {
        List<Course> list = new ArrayList<Course>();
        for (Course c : seed.courses) {
            if (q.uuid.equals(c.qualiUuid)) {
                list.add(c);
            }
        }
        return list;
    }

    /** 资质的岗位为空，或与用户的岗位有交集时，该资质适用于该用户 */
    static boolean applies(Qualification q, User u) {
        if (q.positions == null || q.positions.isEmpty()) {
            return true;
        }
        for (String p : u.positions) {
            if (q.positions.contains(p)) {
                return true;
            }
        }
        return false;
    }

    List<Qualification> qualificationsOf(User u) {
        List<Qualification> list = new ArrayList<Qualification>();
        for (Qualification q : seed.qualifications) {
            if (applies(q, u)) {
                list.add(q);
            }
        }
        return list;
    }

    /** 用户在该课程最近一次提交的结果；typeUuid 为 null 时不限考核方式 */
    Result latestResult(String userUuid, String courseUuid, String typeUuid) {
        Result latest = null;
        for (Result r : seed.results) {
            if (r.userUuid.equals(userUuid) && r.courseUuid.equals(courseUuid)
                    && (typeUuid == null || typeUuid.equals(r.typeUuid))) {
                latest = r;
            }
        }
        return latest;
    }

    /** 资质下已通过课程所占的百分比（向下取整） */
    int percent(User u, Qualification q) {
        List<Course> courses = coursesOf(q);
        if (courses.isEmpty()) {
            return 0;
        }
        int passed = 0;
        for (Course c : courses) {
            Result r = latestResult(u.uuid, c.uuid, null);
            if (r != null && r.checkResult == 1) {
                passed++;
            }
        }
        return passed * 100 / courses.size();
    }

    Message message(String uuid) {
        for (Message m : seed.messages) {
            if (m.uuid.equals(uuid)) {
                return m;
            }
        }
        return null;
    }

    OfflineCourse offlineCourse(String uuid) {
        for (OfflineCourse c : seed.offlineCourses) {
            if (c.uuid.equals(uuid)) {
                return c;
            }
        }
        return null;
    }

    /** 报名所属的开课安排：课程最近一次开课 */
    static Instance instanceOf(OfflineCourse c) {
        if (c == null || c.instances == null || c.instances.isEmpty()) {
            return null;
        }
        return c.instances.get(c.instances.size() - 1);
    }

    Option option(String key) {
        for (Option o : seed.options) {
            if (o.optionKey.equals(key)) {
                return o;
            }
        }
        return null;
    }
}
