package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's HTTP server (stubs/, not the real one): the JDK's HTTP server on 127.0.0.1, answering by
 * path whatever the host, from an in-memory model seeded with two teachers of one school (13800000001 and
 * 13800000002, password abc123), their classes, students, textbooks with lessons, past and open tasks with results,
 * and notices. Start: java -cp target/classes stubserver.StubServer [port] (none or 0 = a free port); it prints
 * http://127.0.0.1:PORT, the value of the app's setting -Dapp.server. Tests: start(0), url(), lastCode(phone), stop().
 *
 * Every API answer is {code, desc, data}: 1000 success; 1002 = no or unknown token, 2008 = a token replaced by a later
 * login (sent as header "cook" or param "cook"; needed by every path marked *); 1001 = any other failure, desc says
 * why. GET params come in the query (raw or %-encoded), POST params as a form or multipart (files: the field named).
 * ids are strings unless marked int; "type" of a task item or a statistic: 1 达标 (db), 2 口算 (ks), 3 提升 (ts).
 *
 * GET  /version/check  version -> {is_force, has_new, down_url, msg, version, md5}
 * POST /teacher-sso/send-verify-code, /teacher-sso/send-voice-code  phonenum [type=register|login|reset] -> {phonenum, expire}
 * POST /teacher-sso/check-verify-code  phonenum, verifycode -> true
 * POST /teacher-sso/login  username, password -> {uid, token, name, avatar, check_res, svr_time, uinfo:[]}
 * POST /teacher-sso/login-by-code  phonenum, verifycode -> same as login
 * POST /teacher-sso/set-password  phonenum, password, verifycode (register step 2; sets it if the phone has an account) -> true
 * POST /teacher-sso/register  phonenum, password, verifycode [teacher_name, sex, files file] -> {uid, token, svr_time, avatar (the file's /upload/N), uinfo:{avatar, realname, phonenum, sex, ...}}
 * POST /teacher-sso/forget-password-reset  phonenum, password, verifycode -> {uid}
 * POST /teacher-sso/update-teacher-info *  uid, teacher_name, sex [files file: the new avatar, kept as /upload/N] -> user info as below
 * GET  /v1/teacher/api-get-teacherinfo *  uid -> {uid, username, teacher_name, sex:int, avatar, school, sname, is_bd:int, token, ...}
 * GET  /v1/class/api-class-list *  [classid] -> [{classid, booksid, grade (grade id), class (number), classname, studentnum, class_type, true_booksid:int, schoolbookname, has_ts:int (1 = a task gave it a 提升 item of its book)}]
 * GET  /v1/class/get-grade-class-list * -> {grade:[{id:int, name}], class:[int]}
 * GET  /v1/class/check-class *  grade, class -> true if the school has that class
 * POST /v1/class/api-create-class *  grade, class [booksid] -> {id:int, classname, invite_num:int, teacher_name}
 * GET  /v1/class/edit-grade-class *  classid, booksid, grade, class -> 1
 * GET  /v1/class/get-books-list *  grade -> {cur:[book], all:[book], school:[book]}, book = {booksid, bookname (edition), grade, book (上册)}
 * GET  /v1/class/del-class *  classid -> {classid}
 * GET  /v1/class/api-whether-change-book * -> {book} (the newer edition for a class on an old one, else "")
 * GET  /v1/class/api-close-book-upgrade-notice, /v1/class/api-book-upgrade * -> a quoted text
 * GET  /v1/course/api-course-list *  classid (or "3,7") -> [{title, unitid, course_list:[{id:int, title, unitid, index, icon, learning:int, task_num, type, alllock:int, isopen:int}]}]
 * GET  /v1/course/api-course-switch *  booksid, sdata ("all:0", "all:1", "<id>:0|1", comma list) -> number switched
 * GET  /v1/course/api-get-course-point *  courseid, booksid -> {db, ks, ts: {qnum, time, lock:int}}
 * GET  /v1/course/api-exam-list *  booksid, courseid, type (1|3) -> [{qid, stunum, easylevel, screen, screen_prompt, selected:int}]
 * GET  /v1/course/api-save-exam *  booksid, courseid, type, qid (comma list of the selected) -> number selected
 * GET  /v1/course/api-same-type-list *  qid, qids (comma list already shown) -> [question as in api-exam-list] of the same type as qid, not in qids
 * GET  /v1/course/api-add-same-type *  qid, add (a qid of api-same-type-list) -> number of questions the lesson's group now lists
 * GET  /v1/course-kst/get-kst-list *  booksid, courseid -> [{kstestid, booksid, courseid, num:int, title, total_num:int}]
 * GET  /v1/course-kst/save-course-rule *  booksid, courseid, rule=[{"num":n,"testid":id}] -> {count}
 * POST /v1/task/api-send-task *  multipart: classid (or list), endtime (s), datas[i][id] (course), datas[i][type], [supply_content], files supply_img -> {tid, imgs}
 * GET  /v1/task/api-task-history * -> [{date, list:[{tid, classname, endtime, list:[{t_extid, task_id, supply_id, tid, is_type, notDoNum, endtime, day, courseName, classname, classid, courseid, num:int}], notice:[{task_id, supply_id, num:int}]}]}]
 * GET  /v1/task/api-task-detail *  tid -> {endtime, list:[{courseid, coursetitle, task_ext_id, index:int, type, stu_num, avg_per, peo_num}]}
 * GET  /v1/task/api-task-ext-detail *  task_ext_id -> {type, title, stu_num, avg_per, peo_num, stu_cate:{not_done, unrevised, submit:[student]}}
 * GET  /v1/task/api-get-stu-task-info *  studentid, task_ext_id -> {one (that task), all: [{title, list:[{rnum, anum, per, time:int, status, type, title, coursetid, per_sort, spend_time:int, revised_num, error_msg:[reason], spend_time_sort}]}]},
 *      one row an item of that task not done: status 0, anum its questions, time the suggested minutes; one row an item done:
 *      score of the first attempt, status 1 = wrong answers left to revise (revised_num of them, 达标 only) or 2 = done, per_sort / spend_time_sort = % of the others who did it with a lower score / a longer time, spend_time in minutes
 * GET  /v1/class-statistics/api-class-statistics *  classid, type -> [{title, course_list:[{id:int, title, averager_rate, isopen:int, peo_num}]}]
 * GET  /v1/class-statistics/api-get-course-statistics *  classid, courseid, type -> {student_num:int, peo_num, notdo, unrevised, complete:[student]}
 * GET  /v1/class-statistics/api-personal-statistics *  classid, studentid -> [{title, course_list:[{id:int, title, index, dbPer (0 = none), tsPer ("-" = none)}]}]
 * GET  /v1/class-study-info/class-info *  classid, booksid -> [{uid, realname, student_code, tb_info, ts_info: {finish_num:int, mean_per:int}}]
 * GET  /v1/class-study-info/student-course-study-info *  classid, courseid, booksid, studentid -> {tb, ks, ts: {classAverage:int, emotionTitle, lastThreeTimes:[int]}, img, realname, student_code, username}
 * GET  /v1/class-study-info/api-get-same-error-questions *  classid, courseid, booksid, type -> {qlist:[{qid, stunum:int, easylevel, screen, screen_prompt, tag}]}
 * GET  /v1/class-study-info/api-get-same-error-question-info *  classid, courseid, booksid, qid -> [{qlogid, reason, reason_no:int, userinfo:{uid, name, student_code}}]
 * GET  /v1/student/api-get-list *  classid -> {count:int, all:{letter:[s]}, other:{"#":[s without a number]}, same_name:[s sharing a name]}, s = {uid, username, realname, sex, student_code, charater}
 * POST /v1/student/api-remove-student *  classid, studentid -> 1
 * POST /v1/student/api-set-same-student-code *  classid, lists[i][sid], lists[i][code] -> number changed (1001 "有重复学号" on a clash)
 * POST /v1/notice/api-send-notice *  multipart or form: classid (or list), content, files notice_img -> {noticeid}
 * GET  /v1/notice/api-notice-list * -> [{day, ndata:[{day, content, classname, noticeid:int, read, classid}]}]
 * GET  /v1/notice/api-notice-detail *  noticeid -> {id, content, imgs, read:int, read_stu, no_read_stu: [{sid, student_code, realname}]}
 * GET  /v1/notice/api-supply-detail *  supply_id, taskid -> the same for a task's supply note (read = has results)
 * GET  /v1/notice/api-read-list *  noticeid -> {read_stu, no_read_stu}
 * GET  /v1/wechat/get-share-info *  key (yqxs|fgjz|zybg|...), url -> {extend:{title, desc, imgUrl}}
 * GET  /v1/service/api-service-list * -> [{key, title, desc, url}]
 * GET  /v1/document/api-apply-send-email *  booksid, courseid, type, email, qid -> {email, count}
 * Files: /teacher/html/my/service_protocol.html, /teacher/html/service/KEY.html, /download/teacher.apk (the md5 of
 * version/check), /img/NAME.png (placeholder pictures of questions and answers), /upload/N (uploaded images),
 * /index.php?logid=QLOGID&suid=UID (a student's answer page).
 * Analytics: POST /app/json, /env/json, /push/json, /sms/json, /app_sql/json (ChannelType's json() of each channel)
 * a JSON record -> 200, no body; each is kept, in order, as "PATH RECORD" in the list analytics.
 */
public final class StubServer implements HttpHandler {
    static final Charset UTF8 = Charset.forName("UTF-8"), LATIN1 = Charset.forName("ISO-8859-1");
    static final String[] GRADES = {"一年级", "二年级", "三年级", "四年级", "五年级", "六年级"};
    static final String[] TYPES = {"", "达标", "口算", "提升"};
    static final String[] LESSONS = {"数一数", "比大小", "认识图形", "加法", "减法", "整理与复习"};

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    static final class Teacher {
        String uid, phone, pwd, name, school, avatar = "";
        int sex;
        boolean bookTipClosed;
        final Set<String> locked = new HashSet<>(), dropped = new HashSet<>();
        final Map<String, Integer> ksNum = new HashMap<>();
        final Map<Integer, List<Integer>> added = new HashMap<>();
    }

    static final class Book {
        String id, name, edition;
        int grade;
        Book next;
        final List<Course> courses = new ArrayList<>();
    }

    static final class Course {
        int id, index;
        String title, unit, unitid;
        Book book;
    }

    static final class Student {
        String uid, name, letter, code, sex;
    }

    static final class Klass {
        String id;
        Teacher teacher;
        int grade, no;
        Book book;
        final List<Student> students = new ArrayList<>();

        String name() {
            return GRADES[grade - 1] + no + "班";
        }
    }

    static final class Task {
        String id, supply = "";
        Klass klass;
        long created, end;
        List<String> imgs = new ArrayList<>();
        final List<Item> items = new ArrayList<>();
    }

    static final class Item {
        String id;
        Task task;
        Course course;
        int type;
    }

    static final class Result {
        Item item;
        Student student;
        int right, total, spend;
        long time;
        List<Integer> wrong = new ArrayList<>();

        int per() {
            return total == 0 ? 0 : right * 100 / total;
        }
    }

    static final class Notice {
        String id, content;
        Klass klass;
        List<String> imgs;
        long created;
        final Set<Student> read = new HashSet<>();
    }

    final Map<String, Teacher> teachers = new LinkedHashMap<>(), tokens = new HashMap<>();
    final Set<String> expired = new HashSet<>();
    final Map<String, Book> books = new LinkedHashMap<>();
    final Map<Integer, Course> courses = new HashMap<>();
    final Map<String, Klass> classes = new LinkedHashMap<>();
    final List<Task> tasks = new ArrayList<>();
    final List<Result> results = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();
    final Map<String, String> codes = new HashMap<>();
    final List<byte[]> uploads = new ArrayList<>();
    final List<String> outbox = new ArrayList<>();
    final Random random = new Random();
    int seq = 5000;
    String latest = "2.1.0", minimum = "1.0.0";
    byte[] apk;
    HttpServer http;
    ServerSocket front;

    StubServer() {
        Teacher a = teacher("13800000001", "abc123", "王芳", 2, "实验小学");
        Teacher b = teacher("13800000002", "abc123", "李明", 1, "实验小学");
        for (int g = 1; g <= 6; g++) {
            book(g * 10 + 1, g, "人教版");
            book(g * 10 + 2, g, "北师大版");
        }
        book(30, 3, "人教版(旧版)").next = books.get("31");
        long now = now(), day = 86400;
        Klass c1 = klass(a, 3, 1, books.get("30"), "张伟Z", "李娜L", "王磊W", "刘洋L", "陈静C", "张伟Z", "欧阳明O", "马超M");
        c1.students.get(7).code = "";
        Klass c2 = klass(a, 3, 2, books.get("32"), "赵敏Z", "孙丽S", "周杰Z", "吴昊W");
        klass(a, 4, 3, books.get("41"));
        Klass c3 = klass(b, 4, 1, books.get("41"), "郑爽Z", "冯雪F", "何琳H");
        klass(b, 4, 6, books.get("41"), "钱程Q", "韩梅H");
        for (Klass k : new Klass[]{c1, c2, c3}) {
            Task t = task(k, now - 3 * day, now - day, "请家长督促孩子订正错题", 0, 1, 0, 2, 0, 3, 1, 1);
            for (Item it : t.items) {
                for (int i = 0; i < k.students.size() - 1; i++) {
                    Student s = k.students.get(i);
                    int n = Integer.parseInt(s.uid) + it.course.id + it.type;
                    result(it, s, it.type == 2 ? 6 + n % 5 : 4 - n % 3, it.type == 2 ? 10 : 4, t.created + 3600 + i * 60);
                    if (it.type == 1 && i % 2 == 0 && n % 3 != 0) {
                        result(it, s, 4, 4, t.created + 7200 + i * 60);
                    }
                }
            }
            Notice no = notice(k, "明天数学课请带好直尺和练习本", now - 2 * day, new ArrayList<String>());
            no.read.addAll(k.students.subList(0, k.students.size() / 2));
        }
        Task open = task(c1, now - 3600, now + 2 * day, "", 2, 1, 2, 3);
        result(open.items.get(0), c1.students.get(0), 3, 4, now - 600);
    }

    Teacher teacher(String phone, String pwd, String name, int sex, String school) {
        Teacher t = new Teacher();
        t.uid = id();
        t.phone = phone;
        t.pwd = pwd;
        t.name = name;
        t.sex = sex;
        t.school = school;
        teachers.put(t.uid, t);
        return t;
    }

    Book book(int id, int grade, String edition) {
        Book b = new Book();
        b.id = String.valueOf(id);
        b.grade = grade;
        b.edition = edition;
        b.name = edition + GRADES[grade - 1] + "上册";
        for (int i = 0; i < 6; i++) {
            Course c = new Course();
            c.id = id * 100 + (i / 3 + 1) * 10 + i % 3 + 1;
            c.index = i + 1;
            c.title = LESSONS[i];
            c.unit = i < 3 ? "第一单元" : "第二单元";
            c.unitid = id + "0" + (i / 3 + 1);
            c.book = b;
            b.courses.add(c);
            courses.put(c.id, c);
        }
        books.put(b.id, b);
        return b;
    }

    /** names: a name followed by the initial of its pinyin. */
    Klass klass(Teacher t, int grade, int no, Book book, String... names) {
        Klass k = new Klass();
        k.id = id();
        k.teacher = t;
        k.grade = grade;
        k.no = no;
        k.book = book;
        for (String n : names) {
            Student s = new Student();
            s.uid = id();
            s.name = n.substring(0, n.length() - 1);
            s.letter = n.substring(n.length() - 1);
            s.code = String.format("%02d", k.students.size() + 1);
            s.sex = k.students.size() % 2 == 0 ? "1" : "2";
            k.students.add(s);
        }
        classes.put(k.id, k);
        return k;
    }

    /** items: pairs of (index of a lesson in the class's book, type). */
    Task task(Klass k, long created, long end, String supply, int... items) {
        Task t = new Task();
        t.id = id();
        t.klass = k;
        t.created = created;
        t.end = end;
        t.supply = supply;
        for (int i = 0; i < items.length; i += 2) {
            item(t, k.book.courses.get(items[i]), items[i + 1]);
        }
        tasks.add(t);
        return t;
    }

    Item item(Task t, Course c, int type) {
        Item it = new Item();
        it.id = id();
        it.task = t;
        it.course = c;
        it.type = type;
        t.items.add(it);
        return it;
    }

    void result(Item it, Student s, int right, int total, long time) {
        Result r = new Result();
        r.item = it;
        r.student = s;
        r.right = right;
        r.total = total;
        r.time = time;
        r.spend = 60 + (int) ((time + it.course.id * 7 + it.type * 13) % 240);
        List<Integer> qids = qids(it.course, it.type);
        for (int j = 0; j < total - right && !qids.isEmpty(); j++) {
            r.wrong.add(qids.get((Integer.parseInt(s.uid) + j) % qids.size()));
        }
        results.add(r);
    }

    Notice notice(Klass k, String content, long created, List<String> imgs) {
        Notice n = new Notice();
        n.id = id();
        n.klass = k;
        n.content = content;
        n.created = created;
        n.imgs = imgs;
        notices.add(n);
        return n;
    }

    String id() {
        return String.valueOf(++seq);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The questions of a lesson's db (type 1) or ts (type 3) group; ks has none. */
    static List<Integer> qids(Course c, int type) {
        List<Integer> q = new ArrayList<>();
        for (int k = 1; k <= 4 && type != 2; k++) {
            q.add(c.id * 10 + (type == 1 ? k : k + 4));
        }
        return q;
    }

    // ---- start, stop and what tests read

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.http.createContext("/", s);
        s.http.start();
        s.front = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        new Thread(() -> {
            while (!s.front.isClosed()) {
                try {
                    Socket client = s.front.accept();
                    new Thread(() -> relay(client, s.http.getAddress().getPort())).start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "stub-server-front").start();
        return s;
    }

    /**
     * The JDK's server refuses a request line whose query holds characters such as { } | that the app sends raw (the
     * rule of save-course-rule), so the public port is this front: it %-encodes them and passes the request on, one
     * request per connection ("Connection: close" both ways).
     */
    static void relay(Socket client, int port) {
        try (Socket c = client; Socket b = new Socket("127.0.0.1", port)) {
            InputStream in = c.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            for (int ch, tail = 0; tail != 0x0d0a0d0a; head.write(ch)) {
                if ((ch = in.read()) < 0) {
                    return;
                }
                tail = tail << 8 | ch;
            }
            String[] lines = new String(head.toByteArray(), LATIN1).split("\r\n", 2);
            StringBuilder fixed = new StringBuilder();
            for (char ch : lines[0].toCharArray()) {
                fixed.append("{}|\\^`\"<>".indexOf(ch) >= 0 ? String.format("%%%02X", (int) ch) : String.valueOf(ch));
            }
            fixed.append("\r\nConnection: close\r\n").append(lines[1].replaceAll("(?im)^connection:.*\r\n", ""));
            b.getOutputStream().write(fixed.toString().getBytes(LATIN1));
            Thread up = new Thread(() -> pipe(in, b));
            up.setDaemon(true);
            up.start();
            pipe(b.getInputStream(), c);
        } catch (IOException e) {
            // the client or the server went away
        }
    }

    static void pipe(InputStream in, Socket to) {
        try {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                to.getOutputStream().write(buf, 0, n);
            }
        } catch (IOException e) {
            // closed
        }
    }

    public String url() {
        return "http://127.0.0.1:" + front.getLocalPort();
    }

    public void stop() {
        try {
            front.close();
        } catch (IOException e) {
            // already closed
        }
        http.stop(0);
    }

    /** The last SMS or voice code issued to phone, or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** The version that version/check offers, and the oldest one that need not update. */
    public synchronized void setVersion(String latest, String minimum) {
        this.latest = latest;
        this.minimum = minimum;
        apk = null;
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).url());
    }

    // ---- HTTP

    /** The analytics SDK's records, each "PATH RECORD": the JSON body of a POST to a channel's address. */
    public final List<String> analytics = java.util.Collections.synchronizedList(new ArrayList<String>());

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> p = new HashMap<>();
            Map<String, List<byte[]>> files = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), p, false);
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) {
                multipart(body, type, p, files);
            } else if (body.length > 0) {
                form(new String(body, UTF8), p, true);
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null ? url().substring(7) : host);
            String path = ex.getRequestURI().getRawPath();
            if (path.matches("/(app|env|push|sms|app_sql)/json") && ex.getRequestMethod().equals("POST")) {
                analytics.add(path + " " + new String(body, UTF8));
                send(ex, 200, "text/plain", new byte[0]);
                return;
            }
            if (file(ex, path, p)) {
                return;
            }
            String token = ex.getRequestHeaders().getFirst("cook");
            Map<String, Object> answer;
            try {
                Object data = api(path, p, files, token == null || token.isEmpty() ? p.get("cook") : token, base);
                if (data == null) {
                    send(ex, 404, "text/plain", ("no such path " + path).getBytes(UTF8));
                    return;
                }
                answer = m("code", 1000, "desc", "成功", "data", data);
            } catch (Fail f) {
                answer = m("code", f.code, "desc", f.getMessage(), "data", "");
            }
            send(ex, 200, "application/json;charset=utf-8", json(answer).getBytes(UTF8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF8));
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** k=v&... pairs; a form decodes '+' as a space, a raw query keeps it. Bad %-escapes stay as sent. */
    static void form(String s, Map<String, String> p, boolean isForm) {
        if (s == null) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) {
                p.put(decode(eq < 0 ? pair : pair.substring(0, eq), isForm), eq < 0 ? "" : decode(pair.substring(eq + 1), isForm));
            }
        }
    }

    static String decode(String s, boolean isForm) {
        try {
            return URLDecoder.decode(isForm ? s : s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static void multipart(byte[] body, String type, Map<String, String> p, Map<String, List<byte[]>> files) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        Pattern name = Pattern.compile("[; ]name=\"([^\"]*)\"");
        for (String part : new String(body, LATIN1).split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher n = name.matcher(h < 0 ? "" : part.substring(0, h));
            if (!n.find()) {
                continue;
            }
            String v = part.substring(h + 4);
            byte[] bytes = (v.endsWith("\r\n") ? v.substring(0, v.length() - 2) : v).getBytes(LATIN1);
            if (part.substring(0, h).contains("filename=")) {
                files.computeIfAbsent(n.group(1), k -> new ArrayList<>()).add(bytes);
            } else {
                p.put(n.group(1), new String(bytes, UTF8));
            }
        }
    }

    boolean file(HttpExchange ex, String path, Map<String, String> p) throws IOException {
        String title = null, text = null;
        if (path.startsWith("/teacher/html/")) {
            title = path.endsWith("service_protocol.html") ? "服务协议" : path.contains("fgjz") ? "致家长的一封信" : "评测报告";
            text = path.endsWith("service_protocol.html")
                    ? "<p>欢迎使用本教师端。注册或登录即表示您同意：按实际情况填写账号信息，妥善保管密码；仅为教学目的使用班级、学生和学情数据；"
                    + "不发布违法或与教学无关的内容。我们仅为提供服务而保存和使用上述数据，不向第三方出售。</p>"
                    : "<p>" + title + "：本页面由测试服务器提供。</p>";
        } else if (path.equals("/index.php")) {
            // a student's answer page (the question site's address in the common-error list)
            String qid = String.valueOf(p.get("logid")).replaceAll(".*_", "").replaceAll("\\D", ""), name = "";
            synchronized (this) {
                for (Klass k : classes.values()) {
                    for (Student s : k.students) {
                        name = s.uid.equals(p.get("suid")) ? s.name : name;
                    }
                }
            }
            title = "作答详情";
            text = "<p>" + name + "的作答：第" + qid + "题答错</p><img src=\"/img/q" + qid + ".png\"><p>答案</p><img src=\"/img/a" + qid + ".png\">";
        }
        if (title != null) {
            send(ex, 200, "text/html;charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                    + "</title></head><body><h3>" + title + "</h3>" + text + "</body></html>").getBytes(UTF8));
        } else if (path.equals("/download/teacher.apk")) {
            send(ex, 200, "application/vnd.android.package-archive", apk());
        } else if (path.startsWith("/img/")) {
            BufferedImage img = new BufferedImage(240, 120, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.setColor(path.startsWith("/img/a") ? new Color(0x4CAF50) : new Color(0x2196F3));
            g.fillRect(0, 0, 240, 120);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            send(ex, 200, "image/png", out.toByteArray());
        } else if (path.matches("/upload/\\d+")) {
            int n = Integer.parseInt(path.substring(8));
            synchronized (this) {
                if (n >= uploads.size()) {
                    send(ex, 404, "text/plain", new byte[0]);
                } else {
                    send(ex, 200, "image/jpeg", uploads.get(n));
                }
            }
        } else {
            return false;
        }
        return true;
    }

    synchronized byte[] apk() {
        if (apk == null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                ZipEntry entry = new ZipEntry("AndroidManifest.xml");
                entry.setTime(0);
                zip.putNextEntry(entry);
                zip.write(("teacher app " + latest + ", a stand-in package").getBytes(UTF8));
                zip.closeEntry();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            apk = out.toByteArray();
        }
        return apk;
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- JSON

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    static String json(Object o) {
        StringBuilder b = new StringBuilder();
        write(b, o);
        return b.toString();
    }

    static void write(StringBuilder b, Object o) {
        if (o == null) {
            b.append("null");
        } else if (o instanceof Map) {
            String sep = "{";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                b.append(sep);
                write(b, String.valueOf(e.getKey()));
                b.append(':');
                write(b, e.getValue());
                sep = ",";
            }
            b.append(sep.equals("{") ? "{}" : "}");
        } else if (o instanceof Collection) {
            String sep = "[";
            for (Object e : (Collection<?>) o) {
                b.append(sep);
                write(b, e);
                sep = ",";
            }
            b.append(sep.equals("[") ? "[]" : "]");
        } else if (o instanceof Number || o instanceof Boolean) {
            b.append(o);
        } else {
            b.append('"');
            for (char c : o.toString().toCharArray()) {
                if (c == '"' || c == '\\') {
                    b.append('\\').append(c);
                } else if (c < 0x20) {
                    b.append(String.format("\\u%04x", (int) c));
                } else {
                    b.append(c);
                }
            }
            b.append('"');
        }
    }

    // ---- the API

    static String need(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.trim().isEmpty()) {
            throw new Fail(1001, "缺少参数" + key);
        }
        return v.trim();
    }

    static int num(Map<String, String> p, String key) {
        try {
            return Integer.parseInt(need(p, key));
        } catch (NumberFormatException e) {
            throw new Fail(1001, "参数错误" + key);
        }
    }

    Teacher me(String token) {
        Teacher t = token == null ? null : tokens.get(token);
        if (t == null) {
            throw expired.contains(token) ? new Fail(2008, "您的账号已在其他设备登录") : new Fail(1002, "登录失效，请重新登录");
        }
        return t;
    }

    Klass cls(Teacher t, String id) {
        Klass k = classes.get(id.split(",")[0]);
        if (k == null || k.teacher != t) {
            throw new Fail(1001, "班级不存在");
        }
        return k;
    }

    /** A student's username: a phone number, which the app shows as one. */
    static String phone(Student s) {
        return String.format("139%08d", Integer.parseInt(s.uid));
    }

    Student student(Klass k, String uid) {
        for (Student s : k.students) {
            if (s.uid.equals(uid)) {
                return s;
            }
        }
        throw new Fail(1001, "学生不在该班级");
    }

    Course course(Map<String, String> p) {
        Course c = courses.get(num(p, "courseid"));
        if (c == null) {
            throw new Fail(1001, "课时不存在");
        }
        return c;
    }

    Teacher byPhone(String phone) {
        for (Teacher t : teachers.values()) {
            if (t.phone.equals(phone)) {
                return t;
            }
        }
        return null;
    }

    void checkCode(String phone, String code, boolean use) {
        if (code == null || !code.equals(codes.get(phone))) {
            throw new Fail(1001, "验证码错误");
        }
        if (use) {
            codes.remove(phone);
        }
    }

    String login(Teacher t) {
        for (Map.Entry<String, Teacher> e : new ArrayList<>(tokens.entrySet())) {
            if (e.getValue() == t) {
                tokens.remove(e.getKey());
                expired.add(e.getKey());
            }
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, t);
        return token;
    }

    Map<String, Object> loginAnswer(Teacher t) {
        return m("avatar", t.avatar, "uid", t.uid, "check_res", true, "name", t.name, "token", login(t),
                "svr_time", now(), "uinfo", new ArrayList<Object>());
    }

    Map<String, Object> info(Teacher t, String token) {
        return m("uid", t.uid, "username", t.phone, "teacher_name", t.name, "sex", t.sex, "avatar", t.avatar,
                "school", t.school.isEmpty() ? "" : "1", "sname", t.school, "prov", "", "city", "", "district", "",
                "pname", "", "cname", "", "aname", "", "is_bd", 0, "token", token);
    }

    Map<String, Object> classInfo(Klass k) {
        return m("classid", k.id, "booksid", k.book.id, "grade", String.valueOf(k.grade), "class", String.valueOf(k.no),
                "classname", k.name(), "studentnum", String.valueOf(k.students.size()), "class_type", "1",
                "true_booksid", Integer.parseInt(k.book.id), "schoolbookname", k.book.name,
                "has_ts", k.book.courses.stream().anyMatch(c -> assigned(k, c, 3)) ? 1 : 0);
    }

    Map<String, Object> bookInfo(Book b) {
        return m("booksid", b.id, "bookname", b.edition, "grade", GRADES[b.grade - 1], "book", "上册");
    }

    /** A class is taken when another class of the same school (or, without a school, of the teacher) has it. */
    boolean taken(Teacher t, int grade, int no, Klass except) {
        for (Klass k : classes.values()) {
            boolean scope = t.school.isEmpty() ? k.teacher == t : k.teacher.school.equals(t.school);
            if (k != except && scope && k.grade == grade && k.no == no) {
                return true;
            }
        }
        return false;
    }

    void checkGrade(int grade, int no) {
        if (grade < 1 || grade > GRADES.length || no < 1 || no > 20) {
            throw new Fail(1001, "请选择正确的年级和班级");
        }
    }

    boolean locked(Teacher t, Course c) {
        return t.locked.contains(c.book.id + ":" + c.id);
    }

    Map<String, Map<String, Object>> units(Book b) {
        Map<String, Map<String, Object>> units = new LinkedHashMap<>();
        for (Course c : b.courses) {
            units.computeIfAbsent(c.unitid, u -> m("title", c.unit, "unitid", c.unitid, "course_list", new ArrayList<Object>()));
        }
        return units;
    }

    @SuppressWarnings("unchecked")
    static void add(Map<String, Object> map, String key, Object value) {
        ((List<Object>) map.get(key)).add(value);
    }

    /** The first attempt (the score) or the latest (whether it was revised) of each student among those that match. */
    Map<Student, Result> attempts(Predicate<Result> match, boolean first) {
        Map<Student, Result> found = new LinkedHashMap<>();
        for (Result r : results) {
            if (match.test(r) && (!first || !found.containsKey(r.student))) {
                found.put(r.student, r);
            }
        }
        return found;
    }

    Predicate<Result> of(Klass k, Course c, int type) {
        return r -> r.item.task.klass == k && r.item.course == c && r.item.type == type;
    }

    boolean assigned(Klass k, Course c, int type) {
        for (Task t : tasks) {
            for (Item it : t.items) {
                if (t.klass == k && it.course == c && it.type == type) {
                    return true;
                }
            }
        }
        return false;
    }

    static int average(Collection<Result> rs) {
        int sum = 0;
        for (Result r : rs) {
            sum += r.per();
        }
        return rs.isEmpty() ? 0 : sum / rs.size();
    }

    static Map<String, Object> entry(Student s, Result r) {
        return m("sid", s.uid, "uid", s.uid, "name", s.name, "realname", s.name, "student_code", s.code,
                "per", r == null ? 0 : r.per(), "is_append", 0);
    }

    /** Counts students as not done, unrevised (wrong answers left, type 1 only) or by stars; fills the lists given. */
    Map<String, Object> peo(List<Student> students, Predicate<Result> match, boolean given, int type,
                            List<Object> notDone, List<Object> unrevised, List<Object> done) {
        int[] n = new int[5];
        Map<Student, Result> first = attempts(match, true), last = attempts(match, false);
        for (Student s : students) {
            Result r = first.get(s);
            if (r == null && given) {
                n[1]++;
                notDone.add(entry(s, null));
            } else if (r != null && type == 1 && !last.get(s).wrong.isEmpty()) {
                n[0]++;
                unrevised.add(entry(s, r));
            } else if (r != null) {
                n[r.per() >= 90 ? 2 : r.per() >= 60 ? 3 : 4]++;
                done.add(entry(s, r));
            }
        }
        return m("unrevised", n[0], "not_done", n[1], "threestar", n[2], "twostar", n[3], "onestar", n[4]);
    }

    Map<String, Object> peo(Klass k, Course c, int type, List<Object> notDone, List<Object> unrevised, List<Object> done) {
        return peo(k.students, of(k, c, type), assigned(k, c, type), type, notDone, unrevised, done);
    }

    Map<String, Object> readInfo(Klass k, Set<Student> read) {
        List<Object> yes = new ArrayList<>(), no = new ArrayList<>();
        for (Student s : k.students) {
            (read.contains(s) ? yes : no).add(m("sid", s.uid, "student_code", s.code, "realname", s.name));
        }
        return m("read_stu", yes, "no_read_stu", no);
    }

    /**
     * One lesson item of a student's task as StuEvalAdapter reads it: the score of the first attempt; status "1" while
     * a 达标 item has wrong answers left (revised_num of them), else "2"; per_sort and spend_time_sort the percentage of
     * the others who did it with a lower score or a longer time; spend_time in minutes.
     */
    Map<String, Object> evalRow(Result r) {
        Map<Student, Result> first = attempts(x -> x.item == r.item, true);
        Result f = first.get(r.student), l = attempts(x -> x.item == r.item && x.student == r.student, false).get(r.student);
        int lower = 0, slower = 0, others = first.size() - 1;
        for (Result o : first.values()) {
            lower += o.per() < f.per() ? 1 : 0;
            slower += o.spend > f.spend ? 1 : 0;
        }
        List<String> errors = new ArrayList<>();
        if (!f.wrong.isEmpty()) {
            errors.add("计算错误"); // the reason api-get-same-error-question-info gives each wrong answer
        }
        return m("rnum", String.valueOf(f.right), "anum", String.valueOf(f.total), "per", String.valueOf(f.per()),
                "time", minutes(r.item.type, f.total), "status", r.item.type == 1 && !l.wrong.isEmpty() ? "1" : "2", "type", String.valueOf(r.item.type),
                "title", TYPES[r.item.type], "coursetid", String.valueOf(r.item.course.id),
                "per_sort", String.valueOf(others == 0 ? 0 : lower * 100 / others), "spend_time", (f.spend + 30) / 60,
                "revised_num", String.valueOf(l.wrong.size()), "error_msg", errors,
                "spend_time_sort", String.valueOf(others == 0 ? 0 : slower * 100 / others));
    }

    /** The suggested minutes of an item of n questions, as api-get-course-point gives them. */
    static int minutes(int type, int n) {
        return type == 2 ? Math.max(1, n / 5) : n * 2;
    }

    /** A student's rows by lesson, one row an item; an item not done: status "0", its questions and suggested time. */
    List<Object> grouped(List<Result> rs, List<Item> undone) {
        Map<Course, List<Object>> rows = new LinkedHashMap<>();
        Set<Item> shown = new HashSet<>();
        for (Result r : rs) {
            if (shown.add(r.item)) {
                rows.computeIfAbsent(r.item.course, c -> new ArrayList<>()).add(evalRow(r));
            }
        }
        for (Item i : undone) {
            int n = i.type == 2 ? 10 : qids(i.course, i.type).size();
            for (Result r : results) {
                n = r.item == i ? r.total : n;
            }
            rows.computeIfAbsent(i.course, c -> new ArrayList<>()).add(m("anum", String.valueOf(n), "time", minutes(i.type, n),
                    "status", "0", "type", String.valueOf(i.type), "title", TYPES[i.type], "coursetid", String.valueOf(i.course.id)));
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Course, List<Object>> e : rows.entrySet()) {
            out.add(m("title", e.getKey().title, "list", e.getValue()));
        }
        return out;
    }

    Task taskOf(Teacher t, String id) {
        for (Task k : tasks) {
            if (k.id.equals(id) && k.klass.teacher == t) {
                return k;
            }
        }
        throw new Fail(1001, "任务不存在");
    }

    Notice noticeOf(Teacher t, String id) {
        for (Notice n : notices) {
            if (n.id.equals(id) && n.klass.teacher == t) {
                return n;
            }
        }
        throw new Fail(1001, "通知不存在");
    }

    List<String> store(List<byte[]> files, String base) {
        List<String> urls = new ArrayList<>();
        for (byte[] f : files == null ? new ArrayList<byte[]>() : files) {
            uploads.add(f);
            urls.add(base + "/upload/" + (uploads.size() - 1));
        }
        return urls;
    }

    List<Klass> targets(Teacher t, String ids) {
        List<Klass> out = new ArrayList<>();
        for (String id : ids.split(",")) {
            out.add(cls(t, id.trim()));
        }
        return out;
    }

    static String day(long seconds, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String u = i < x.length ? x[i].replaceAll("\\D", "") : "", v = i < y.length ? y[i].replaceAll("\\D", "") : "";
            int d = Long.compare(u.isEmpty() ? 0 : Long.parseLong(u), v.isEmpty() ? 0 : Long.parseLong(v));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    synchronized Object api(String path, Map<String, String> p, Map<String, List<byte[]>> files, String token, String base) {
        Teacher t = path.startsWith("/v1/") || path.endsWith("update-teacher-info") ? me(token) : null;
        switch (path) {
            case "/version/check": {
                String version = p.containsKey("version") ? p.get("version") : "0";
                return m("is_force", compareVersions(minimum, version) > 0 ? 1 : 0, "has_new", compareVersions(latest, version) > 0 ? 1 : 0,
                        "down_url", base + "/download/teacher.apk", "msg", "新版本" + latest + "：修复已知问题，提升稳定性",
                        "version", latest, "md5", md5(apk()));
            }
            case "/teacher-sso/send-verify-code":
            case "/teacher-sso/send-voice-code": {
                String phone = need(p, "phonenum");
                if (!phone.matches("1\\d{10}")) {
                    throw new Fail(1001, "请输入正确的手机号");
                }
                String type = String.valueOf(p.get("type"));
                if (type.equals("register") && byPhone(phone) != null) {
                    throw new Fail(1001, "该手机号已注册");
                } else if ((type.equals("login") || type.equals("reset")) && byPhone(phone) == null) {
                    throw new Fail(1001, "该手机号未注册");
                }
                codes.put(phone, String.format("%06d", random.nextInt(1000000)));
                return m("phonenum", phone, "expire", 300);
            }
            case "/teacher-sso/check-verify-code":
                checkCode(need(p, "phonenum"), p.get("verifycode"), false);
                return true;
            case "/teacher-sso/login": {
                Teacher u = byPhone(need(p, "username"));
                if (u == null) {
                    throw new Fail(1001, "用户不存在");
                } else if (!u.pwd.equals(p.get("password"))) {
                    throw new Fail(1001, "密码错误");
                }
                return loginAnswer(u);
            }
            case "/teacher-sso/login-by-code": {
                String phone = need(p, "phonenum");
                checkCode(phone, p.get("verifycode"), false);
                Teacher u = byPhone(phone);
                if (u == null) {
                    throw new Fail(1001, "用户不存在");
                }
                codes.remove(phone);
                return loginAnswer(u);
            }
            case "/teacher-sso/set-password":
            case "/teacher-sso/forget-password-reset": {
                String phone = need(p, "phonenum"), pwd = need(p, "password");
                Teacher u = byPhone(phone);
                boolean reset = path.endsWith("reset");
                if (u == null && reset) {
                    throw new Fail(1001, "用户不存在");
                }
                checkCode(phone, p.get("verifycode"), reset);
                if (u != null) {
                    u.pwd = pwd;
                }
                return reset ? m("uid", u.uid) : (Object) true;
            }
            case "/teacher-sso/register": {
                String phone = need(p, "phonenum"), pwd = need(p, "password");
                if (byPhone(phone) != null) {
                    throw new Fail(1001, "该手机号已注册");
                }
                checkCode(phone, p.get("verifycode"), true);
                String sex = p.containsKey("sex") ? p.get("sex") : "2";
                Teacher u = teacher(phone, pwd, p.containsKey("teacher_name") ? p.get("teacher_name") : "", "1".equals(sex) ? 1 : 2, "");
                for (String url : store(files.get("file"), base)) {
                    u.avatar = url;
                }
                String now = String.valueOf(now());
                return m("uid", u.uid, "token", login(u), "svr_time", now, "avatar", u.avatar, "uinfo", m("avatar", u.avatar, "realname", u.name,
                        "phonenum", phone, "sex", String.valueOf(u.sex), "type", "2", "is_cf", "0", "is_sf", "0", "school", "",
                        "tgsid", "", "create_time", now, "update_time", now, "prov", "", "city", "", "district", "",
                        "sname", "", "pname", "", "cname", "", "aname", ""));
            }
            case "/teacher-sso/update-teacher-info":
                if (!t.uid.equals(p.get("uid"))) {
                    throw new Fail(1001, "用户不存在");
                }
                t.name = p.containsKey("teacher_name") ? p.get("teacher_name") : t.name;
                t.sex = "1".equals(p.get("sex")) ? 1 : "2".equals(p.get("sex")) ? 2 : t.sex;
                for (String url : store(files.get("file"), base)) {
                    t.avatar = url;
                }
                return info(t, token);
            case "/v1/teacher/api-get-teacherinfo": {
                Teacher u = teachers.get(need(p, "uid"));
                if (u == null) {
                    throw new Fail(1001, "用户不存在");
                }
                return info(u, u == t ? token : "");
            }
            case "/v1/class/api-class-list": {
                List<Object> list = new ArrayList<>();
                for (Klass k : classes.values()) {
                    if (k.teacher == t && !p.containsKey("classid")) {
                        list.add(classInfo(k));
                    }
                }
                if (p.containsKey("classid")) {
                    list.add(classInfo(cls(t, p.get("classid"))));
                }
                return list;
            }
            case "/v1/class/get-grade-class-list": {
                List<Object> grades = new ArrayList<>(), nos = new ArrayList<>();
                for (int g = 1; g <= GRADES.length; g++) {
                    grades.add(m("id", g, "name", GRADES[g - 1]));
                }
                for (int n = 1; n <= 20; n++) {
                    nos.add(n);
                }
                return m("grade", grades, "class", nos);
            }
            case "/v1/class/check-class":
                return taken(t, num(p, "grade"), num(p, "class"), null);
            case "/v1/class/api-create-class": {
                int grade = num(p, "grade"), no = num(p, "class");
                checkGrade(grade, no);
                if (taken(t, grade, no, null)) {
                    throw new Fail(1001, "该班级已存在");
                }
                Book b = books.get(p.containsKey("booksid") ? p.get("booksid") : grade + "1");
                if (b == null || b.grade != grade) {
                    throw new Fail(1001, "教材不存在");
                }
                Klass k = klass(t, grade, no, b);
                return m("id", Integer.parseInt(k.id), "classname", k.name(), "invite_num", 0, "teacher_name", t.name);
            }
            case "/v1/class/edit-grade-class": {
                Klass k = cls(t, need(p, "classid"));
                int grade = num(p, "grade"), no = num(p, "class");
                checkGrade(grade, no);
                Book b = books.get(need(p, "booksid"));
                if (b == null) {
                    throw new Fail(1001, "教材不存在");
                } else if (taken(t, grade, no, k)) {
                    throw new Fail(1001, "该班级已存在");
                }
                k.grade = grade;
                k.no = no;
                k.book = b;
                return 1;
            }
            case "/v1/class/get-books-list": {
                int grade = num(p, "grade");
                List<Object> all = new ArrayList<>(), cur = new ArrayList<>(), school = new ArrayList<>();
                for (Book b : books.values()) {
                    if (b.grade == grade && b.next == null) {
                        all.add(bookInfo(b));
                    }
                }
                for (Klass k : classes.values()) {
                    if (k.grade == grade && k.teacher.school.equals(t.school)) {
                        Map<String, Object> b = bookInfo(k.book);
                        if (k.teacher == t && !cur.contains(b)) {
                            cur.add(b);
                        }
                        if (!school.contains(b)) {
                            school.add(b);
                        }
                    }
                }
                return m("cur", cur, "all", all, "school", school);
            }
            case "/v1/class/del-class": {
                Klass k = cls(t, need(p, "classid"));
                classes.remove(k.id);
                tasks.removeIf(x -> x.klass == k);
                notices.removeIf(x -> x.klass == k);
                results.removeIf(x -> x.item.task.klass == k);
                return m("classid", k.id);
            }
            case "/v1/class/api-whether-change-book":
            case "/v1/class/api-book-upgrade": {
                String book = "";
                for (Klass k : classes.values()) {
                    if (k.teacher == t && k.book.next != null) {
                        book = k.book.next.name;
                        if (path.endsWith("upgrade")) {
                            k.book = k.book.next;
                        }
                    }
                }
                if (path.endsWith("upgrade")) {
                    if (book.isEmpty()) {
                        throw new Fail(1001, "没有需要更换的教材");
                    }
                    return "\"教材已更换为" + book + "\"";
                }
                return m("book", t.bookTipClosed ? "" : book);
            }
            case "/v1/class/api-close-book-upgrade-notice":
                t.bookTipClosed = true;
                return "\"已关闭换书提示\"";
            case "/v1/course/api-course-list": {
                Klass k = cls(t, need(p, "classid"));
                long now = now();
                Map<String, Map<String, Object>> units = units(k.book);
                for (Course c : k.book.courses) {
                    int count = 0, learning = 0;
                    for (Task x : tasks) {
                        for (Item it : x.items) {
                            if (x.klass == k && it.course == c) {
                                count++;
                                learning = x.end > now ? 1 : learning;
                            }
                        }
                    }
                    int lock = locked(t, c) ? 1 : 0;
                    add(units.get(c.unitid), "course_list", m("id", c.id, "title", c.title, "unitid", c.unitid,
                            "index", String.valueOf(c.index), "icon", "", "learning", learning, "task_num", String.valueOf(count),
                            "type", "1", "alllock", lock, "isopen", 1 - lock));
                }
                return new ArrayList<>(units.values());
            }
            case "/v1/course/api-course-switch": {
                Book b = books.get(need(p, "booksid"));
                if (b == null) {
                    throw new Fail(1001, "教材不存在");
                }
                int changed = 0;
                for (String s : need(p, "sdata").split(",")) {
                    String[] kv = s.split(":");
                    for (Course c : b.courses) {
                        if (kv.length == 2 && (kv[0].equals("all") || kv[0].equals(String.valueOf(c.id)))) {
                            String key = b.id + ":" + c.id;
                            changed += (kv[1].equals("0") ? t.locked.add(key) : t.locked.remove(key)) ? 1 : 0;
                        }
                    }
                }
                return changed;
            }
            case "/v1/course/api-get-course-point": {
                Course c = course(p);
                int lock = locked(t, c) ? 1 : 0, ks = 0;
                Map<String, Object> point = m();
                for (int type = 1; type <= 3; type++) {
                    int n = 0;
                    List<Integer> bank = new ArrayList<>(qids(c, type));
                    bank.addAll(t.added.getOrDefault(c.id * 10 + type, new ArrayList<>()));
                    for (Integer q : bank) {
                        n += t.dropped.contains(String.valueOf(q)) ? 0 : 1;
                    }
                    for (int k = 1; k <= 2 && type == 2; k++) {
                        Integer ksNum = t.ksNum.get(String.valueOf(c.id * 10 + k));
                        n += ksNum == null ? 10 : ksNum;
                    }
                    point.put(type == 1 ? "db" : type == 2 ? "ks" : "ts", m("qnum", String.valueOf(n),
                            "time", String.valueOf(minutes(type, n)), "lock", lock));
                }
                return point;
            }
            case "/v1/course/api-exam-list":
            case "/v1/course/api-save-exam": {
                Course c = course(p);
                int type = num(p, "type");
                List<String> chosen = new ArrayList<>();
                for (String q : path.endsWith("save-exam") ? need(p, "qid").split(",") : new String[0]) {
                    chosen.add(q.trim());
                }
                List<Object> list = new ArrayList<>();
                int selected = 0;
                List<Integer> bank = new ArrayList<>(qids(c, type));
                bank.addAll(t.added.getOrDefault(c.id * 10 + type, new ArrayList<>()));
                for (Integer q : bank) {
                    String qid = String.valueOf(q);
                    if (path.endsWith("save-exam") && !chosen.contains(qid)) {
                        t.dropped.add(qid);
                    } else if (path.endsWith("save-exam")) {
                        t.dropped.remove(qid);
                    }
                    int wrong = 0;
                    for (Result r : results) {
                        wrong += r.item.task.klass.teacher == t && r.wrong.contains(q) ? 1 : 0;
                    }
                    list.add(m("qid", qid, "stunum", String.valueOf(wrong), "easylevel", String.valueOf(q % 5 + 1),
                            "screen", base + "/img/q" + qid + ".png", "screen_prompt", base + "/img/a" + qid + ".png",
                            "selected", t.dropped.contains(qid) ? 0 : 1));
                    selected += t.dropped.contains(qid) ? 0 : 1;
                }
                return path.endsWith("save-exam") ? (Object) selected : list;
            }
            case "/v1/course/api-same-type-list":
            case "/v1/course/api-add-same-type": {
                // A question's same-type variants are qid * 10 + 1..3, of its lesson and group.
                int q = num(p, "qid"), base10 = q >= 100000 ? q / 10 : q;
                Course c = courses.get(base10 / 10);
                if (c == null) {
                    throw new Fail(1001, "题目不存在");
                }
                int type = base10 % 10 > 4 ? 3 : 1;
                List<Integer> group = t.added.computeIfAbsent(c.id * 10 + type, x -> new ArrayList<>());
                if (path.endsWith("add-same-type")) {
                    int add = num(p, "add");
                    if (add / 10 != base10 || add % 10 < 1 || add % 10 > 3) {
                        throw new Fail(1001, "不是同类题");
                    }
                    if (!group.contains(add)) {
                        group.add(add);
                    }
                    return qids(c, type).size() + group.size();
                }
                List<String> shown = java.util.Arrays.asList(need(p, "qids").split(","));
                List<Object> list = new ArrayList<>();
                for (int k = 1; k <= 3; k++) {
                    String qid = String.valueOf(base10 * 10 + k);
                    if (!shown.contains(qid) && !group.contains(base10 * 10 + k)) {
                        list.add(m("qid", qid, "stunum", "0", "easylevel", String.valueOf(k + 1), "screen", base + "/img/q" + qid + ".png",
                                "screen_prompt", base + "/img/a" + qid + ".png", "selected", 0));
                    }
                }
                return list;
            }
            case "/v1/course-kst/get-kst-list": {
                Course c = course(p);
                List<Object> list = new ArrayList<>();
                for (int k = 1; k <= 2; k++) {
                    Integer n = t.ksNum.get(String.valueOf(c.id * 10 + k));
                    list.add(m("kstestid", String.valueOf(c.id * 10 + k), "booksid", c.book.id, "courseid", String.valueOf(c.id),
                            "num", n == null ? 10 : n, "title", c.title + "口算" + k, "total_num", 30));
                }
                return list;
            }
            case "/v1/course-kst/save-course-rule": {
                course(p);
                Matcher r = Pattern.compile("\\{[^}]*\\}").matcher(need(p, "rule"));
                int count = 0;
                while (r.find()) {
                    Matcher n = Pattern.compile("\"num\"\\s*:\\s*(\\d+)").matcher(r.group());
                    Matcher id = Pattern.compile("\"testid\"\\s*:\\s*(\\d+)").matcher(r.group());
                    if (n.find() && id.find()) {
                        t.ksNum.put(id.group(1), Integer.parseInt(n.group(1)));
                        count++;
                    }
                }
                return m("count", count);
            }
            case "/v1/task/api-send-task": {
                long end = num(p, "endtime");
                List<Klass> targets = targets(t, need(p, "classid"));
                List<Course> picked = new ArrayList<>();
                List<Integer> types = new ArrayList<>();
                for (int i = 0; p.containsKey("datas[" + i + "][id]"); i++) {
                    Course c = courses.get(num(p, "datas[" + i + "][id]"));
                    int type = num(p, "datas[" + i + "][type]");
                    for (Klass k : targets) {
                        if (c == null || c.book != k.book || type < 1 || type > 3) {
                            throw new Fail(1001, "所选课时不属于" + k.name() + "的教材");
                        }
                    }
                    picked.add(c);
                    types.add(type);
                }
                if (picked.isEmpty()) {
                    throw new Fail(1001, "请选择评测");
                }
                List<String> imgs = store(files.get("supply_img"), base), tids = new ArrayList<>();
                for (Klass k : targets) {
                    Task x = task(k, now(), end, p.containsKey("supply_content") ? p.get("supply_content") : "");
                    x.imgs = imgs;
                    for (int i = 0; i < picked.size(); i++) {
                        item(x, picked.get(i), types.get(i));
                    }
                    tids.add(x.id);
                }
                return m("tid", String.join(",", tids), "imgs", imgs);
            }
            case "/v1/task/api-task-history": {
                Map<String, Map<String, Object>> days = new LinkedHashMap<>();
                for (int i = tasks.size() - 1; i >= 0; i--) {
                    Task x = tasks.get(i);
                    if (x.klass.teacher != t) {
                        continue;
                    }
                    String date = day(x.created, "yyyy-MM-dd");
                    List<Object> subs = new ArrayList<>();
                    for (Item it : x.items) {
                        Map<Student, Result> last = attempts(r -> r.item == it, true);
                        subs.add(m("t_extid", it.id, "notDoNum", String.valueOf(x.klass.students.size() - last.size()),
                                "task_id", x.id, "supply_id", x.id, "tid", x.id, "is_type", String.valueOf(it.type),
                                "endtime", day(x.end, "MM-dd HH:mm"), "day", date, "courseName", it.course.title,
                                "classname", x.klass.name(), "classid", x.klass.id, "courseid", String.valueOf(it.course.id), "num", 0));
                    }
                    List<Object> supply = new ArrayList<>();
                    if (!x.supply.isEmpty() || !x.imgs.isEmpty()) {
                        supply.add(m("task_id", x.id, "supply_id", x.id, "num", 0));
                    }
                    days.computeIfAbsent(date, d -> m("date", d, "list", new ArrayList<Object>()));
                    add(days.get(date), "list", m("tid", x.id, "classname", x.klass.name(), "endtime", day(x.end, "MM-dd HH:mm"),
                            "list", subs, "notice", supply));
                }
                return new ArrayList<>(days.values());
            }
            case "/v1/task/api-task-detail": {
                Task x = taskOf(t, need(p, "tid"));
                List<Object> list = new ArrayList<>();
                for (Item it : x.items) {
                    Map<Student, Result> first = attempts(r -> r.item == it, true);
                    list.add(m("courseid", String.valueOf(it.course.id), "coursetitle", it.course.title, "task_ext_id", it.id,
                            "index", it.course.index, "type", String.valueOf(it.type), "stu_num", String.valueOf(x.klass.students.size()),
                            "avg_per", String.valueOf(average(first.values())), "peo_num", peo(x.klass.students, r -> r.item == it, true, it.type,
                                    new ArrayList<>(), new ArrayList<>(), new ArrayList<>())));
                }
                return m("endtime", day(x.end, "yyyy-MM-dd HH:mm"), "list", list);
            }
            case "/v1/task/api-task-ext-detail": {
                String id = need(p, "task_ext_id");
                for (Task x : tasks) {
                    for (Item it : x.items) {
                        if (it.id.equals(id) && x.klass.teacher == t) {
                            Map<Student, Result> first = attempts(r -> r.item == it, true);
                            List<Object> notDone = new ArrayList<>(), unrevised = new ArrayList<>(), done = new ArrayList<>();
                            Map<String, Object> peo = peo(x.klass.students, r -> r.item == it, true, it.type, notDone, unrevised, done);
                            return m("type", String.valueOf(it.type), "title", it.course.title + TYPES[it.type],
                                    "stu_num", String.valueOf(x.klass.students.size()), "avg_per", String.valueOf(average(first.values())),
                                    "peo_num", peo, "stu_cate", m("not_done", notDone, "unrevised", unrevised, "submit", done));
                        }
                    }
                }
                throw new Fail(1001, "任务不存在");
            }
            case "/v1/task/api-get-stu-task-info": {
                String sid = need(p, "studentid"), ext = need(p, "task_ext_id");
                List<Result> all = new ArrayList<>(), one = new ArrayList<>();
                Task of = null;
                for (Task k : tasks) {
                    for (Item i : k.items) {
                        of = i.id.equals(ext) && k.klass.teacher == t ? k : of;
                    }
                }
                for (Result r : results) {
                    if (r.student.uid.equals(sid) && r.item.task.klass.teacher == t) {
                        all.add(r);
                    }
                }
                Map<Item, Result> perItem = new LinkedHashMap<>();
                for (Result r : all) {
                    if (r.item.task == of) {
                        perItem.put(r.item, r);
                    }
                }
                one.addAll(perItem.values());
                List<Item> undone = new ArrayList<>();
                for (Item i : of == null ? new ArrayList<Item>() : of.items) {
                    if (!perItem.containsKey(i)) {
                        undone.add(i);
                    }
                }
                return m("all", grouped(all, undone), "one", grouped(one, undone));
            }
            case "/v1/class-statistics/api-class-statistics": {
                Klass k = cls(t, need(p, "classid"));
                int type = num(p, "type");
                Map<String, Map<String, Object>> units = units(k.book);
                for (Course c : k.book.courses) {
                    add(units.get(c.unitid), "course_list", m("id", c.id, "title", c.title,
                            "averager_rate", String.valueOf(average(attempts(of(k, c, type), true).values())), "isopen", locked(t, c) ? 0 : 1,
                            "peo_num", peo(k, c, type, new ArrayList<>(), new ArrayList<>(), new ArrayList<>())));
                }
                return new ArrayList<>(units.values());
            }
            case "/v1/class-statistics/api-get-course-statistics": {
                Klass k = cls(t, need(p, "classid"));
                List<Object> notDone = new ArrayList<>(), unrevised = new ArrayList<>(), done = new ArrayList<>();
                Map<String, Object> peo = peo(k, course(p), num(p, "type"), notDone, unrevised, done);
                return m("student_num", k.students.size(), "peo_num", peo, "notdo", notDone, "unrevised", unrevised, "complete", done);
            }
            case "/v1/class-statistics/api-personal-statistics": {
                Klass k = cls(t, need(p, "classid"));
                Student s = student(k, need(p, "studentid"));
                Map<String, Map<String, Object>> units = units(k.book);
                for (Course c : k.book.courses) {
                    Result db = attempts(of(k, c, 1), true).get(s), ts = attempts(of(k, c, 3), true).get(s);
                    add(units.get(c.unitid), "course_list", m("id", c.id, "title", c.title, "index", String.valueOf(c.index),
                            "dbPer", String.valueOf(db == null ? 0 : db.per()), "tsPer", ts == null ? "-" : String.valueOf(ts.per())));
                }
                return new ArrayList<>(units.values());
            }
            case "/v1/class-study-info/class-info": {
                Klass k = cls(t, need(p, "classid"));
                List<Object> list = new ArrayList<>();
                for (Student s : k.students) {
                    Map<String, Object> row = m("uid", s.uid, "realname", s.name, "student_code", s.code);
                    for (int type = 1; type <= 3; type += 2) {
                        int ty = type;
                        Map<Item, Result> done = new LinkedHashMap<>();
                        for (Result r : results) {
                            if (r.student == s && r.item.task.klass == k && r.item.type == ty) {
                                done.putIfAbsent(r.item, r);
                            }
                        }
                        row.put(type == 1 ? "tb_info" : "ts_info", m("finish_num", done.size(), "mean_per", average(done.values())));
                    }
                    list.add(row);
                }
                return list;
            }
            case "/v1/class-study-info/student-course-study-info": {
                Klass k = cls(t, need(p, "classid"));
                Student s = student(k, need(p, "studentid"));
                Course c = course(p);
                Map<String, Object> out = m();
                for (int type = 1; type <= 3; type++) {
                    List<Integer> times = new ArrayList<>();
                    for (Result r : results) {
                        if (r.student == s && of(k, c, type).test(r)) {
                            times.add(r.per());
                        }
                    }
                    out.put(type == 1 ? "tb" : type == 2 ? "ks" : "ts", m("classAverage", average(attempts(of(k, c, type), true).values()),
                            "emotionTitle", TYPES[type], "lastThreeTimes", times.subList(Math.max(0, times.size() - 3), times.size())));
                }
                out.putAll(m("img", "", "realname", s.name, "student_code", s.code, "username", phone(s)));
                return out;
            }
            case "/v1/class-study-info/api-get-same-error-questions": {
                Klass k = cls(t, need(p, "classid"));
                Course c = course(p);
                int type = String.valueOf(p.get("type")).matches("[123]") ? num(p, "type") : 1;
                Map<Student, Result> last = attempts(of(k, c, type), true);
                List<Object> list = new ArrayList<>();
                for (Integer q : qids(c, type)) {
                    int wrong = 0;
                    for (Result r : last.values()) {
                        wrong += r.wrong.contains(q) ? 1 : 0;
                    }
                    if (wrong > 0) {
                        list.add(m("qid", String.valueOf(q), "stunum", wrong, "easylevel", String.valueOf(q % 5 + 1),
                                "screen", base + "/img/q" + q + ".png", "screen_prompt", base + "/img/a" + q + ".png",
                                "tag", java.util.Arrays.asList(c.title, TYPES[type])));
                    }
                }
                return m("qlist", list);
            }
            case "/v1/class-study-info/api-get-same-error-question-info": {
                Klass k = cls(t, need(p, "classid"));
                Course c = course(p);
                int q = num(p, "qid");
                List<Object> list = new ArrayList<>();
                for (Result r : attempts(of(k, c, q % 10 <= 4 ? 1 : 3), true).values()) {
                    if (r.wrong.contains(q)) {
                        list.add(m("qlogid", r.student.uid + "_" + q, "reason", "计算错误", "reason_no", 1,
                                "userinfo", m("uid", r.student.uid, "name", r.student.name, "student_code", r.student.code)));
                    }
                }
                return list;
            }
            case "/v1/student/api-get-list": {
                Klass k = cls(t, need(p, "classid"));
                Map<String, List<Object>> all = new TreeMap<>();
                List<Object> same = new ArrayList<>(), other = new ArrayList<>();
                for (Student s : k.students) {
                    Map<String, Object> row = m("uid", s.uid, "username", phone(s), "realname", s.name, "sex", s.sex,
                            "student_code", s.code, "charater", s.letter);
                    all.computeIfAbsent(s.letter, l -> new ArrayList<>()).add(row);
                    int namesakes = 0;
                    for (Student o : k.students) {
                        namesakes += o.name.equals(s.name) ? 1 : 0;
                    }
                    (namesakes > 1 ? same : s.code.isEmpty() ? other : new ArrayList<>()).add(row);
                }
                return m("count", k.students.size(), "all", all, "other", m("#", other), "same_name", same);
            }
            case "/v1/student/api-remove-student": {
                Klass k = cls(t, need(p, "classid"));
                k.students.remove(student(k, need(p, "studentid")));
                return 1;
            }
            case "/v1/student/api-set-same-student-code": {
                Klass k = cls(t, need(p, "classid"));
                Map<Student, String> codes = new HashMap<>();
                for (Student s : k.students) {
                    codes.put(s, s.code);
                }
                int i = 0;
                for (; p.containsKey("lists[" + i + "][sid]"); i++) {
                    codes.put(student(k, p.get("lists[" + i + "][sid]")), need(p, "lists[" + i + "][code]"));
                }
                Set<String> seen = new HashSet<>();
                for (String code : codes.values()) {
                    if (!code.isEmpty() && !seen.add(code)) {
                        throw new Fail(1001, "有重复学号");
                    }
                }
                for (Map.Entry<Student, String> e : codes.entrySet()) {
                    e.getKey().code = e.getValue();
                }
                return i;
            }
            case "/v1/notice/api-send-notice": {
                String content = need(p, "content");
                List<String> imgs = store(files.get("notice_img"), base), ids = new ArrayList<>();
                for (Klass k : targets(t, need(p, "classid"))) {
                    ids.add(notice(k, content, now(), imgs).id);
                }
                return m("noticeid", String.join(",", ids));
            }
            case "/v1/notice/api-notice-list": {
                Map<String, Map<String, Object>> days = new LinkedHashMap<>();
                for (int i = notices.size() - 1; i >= 0; i--) {
                    Notice n = notices.get(i);
                    if (n.klass.teacher == t) {
                        String d = day(n.created, "yyyy-MM-dd");
                        days.computeIfAbsent(d, x -> m("day", x, "ndata", new ArrayList<Object>()));
                        add(days.get(d), "ndata", m("day", d, "content", n.content, "classname", n.klass.name(),
                                "noticeid", Integer.parseInt(n.id), "read", String.valueOf(n.read.size()), "classid", n.klass.id));
                    }
                }
                return new ArrayList<>(days.values());
            }
            case "/v1/notice/api-notice-detail":
            case "/v1/notice/api-read-list": {
                Notice n = noticeOf(t, need(p, "noticeid"));
                Map<String, Object> read = readInfo(n.klass, n.read);
                return path.endsWith("read-list") ? read : m("id", n.id, "content", n.content, "imgs", n.imgs, "read", n.read.size(),
                        "read_stu", read.get("read_stu"), "no_read_stu", read.get("no_read_stu"));
            }
            case "/v1/notice/api-supply-detail": {
                Task x = taskOf(t, p.containsKey("taskid") ? p.get("taskid") : need(p, "supply_id"));
                Set<Student> read = new HashSet<>();
                for (Result r : results) {
                    if (r.item.task == x) {
                        read.add(r.student);
                    }
                }
                Map<String, Object> info = readInfo(x.klass, read);
                return m("id", x.id, "content", x.supply, "imgs", x.imgs, "read", read.size(),
                        "read_stu", info.get("read_stu"), "no_read_stu", info.get("no_read_stu"));
            }
            case "/v1/wechat/get-share-info": {
                String key = need(p, "key");
                String title = key.equals("yqxs") ? t.name + "老师邀请您加入班级" : key.equals("fgjz") ? "致家长的一封信" : "评测报告";
                String desc = key.equals("yqxs") ? "点击链接，加入" + t.name + "老师的班级" : t.name + "老师分享了" + title;
                return m("extend", m("title", title, "desc", desc, "imgUrl", base + "/img/share_" + key + ".png"));
            }
            case "/v1/service/api-service-list":
                return java.util.Arrays.asList(
                        m("key", "fgjz", "title", "致家长的一封信", "desc", "分享给家长，说明如何使用", "url", base + "/teacher/html/service/fgjz.html"),
                        m("key", "zybg", "title", "评测报告", "desc", "分享班级评测报告", "url", base + "/teacher/html/service/zybg.html"));
            case "/v1/document/api-apply-send-email": {
                String email = need(p, "email");
                if (!email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
                    throw new Fail(1001, "邮箱不合法");
                }
                Course c = course(p);
                String[] qids = need(p, "qid").split(",");
                outbox.add(email + " " + c.title + " " + String.join(",", qids));
                return m("email", email, "count", qids.length);
            }
            default:
                return null;
        }
    }
}
