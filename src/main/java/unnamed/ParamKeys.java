/*
 * Gathers shared string constants so other code refers to one definition per spelling. Most are
 * lower-case key strings. A few hold values that match standard HTTP header names, or literal
 * values such as a version string, a platform name and a URL scheme. All 87 values are distinct,
 * and comparisons on them are case-sensitive.
 */
package unnamed;

/**
 * 保存key
 */
public class ParamKeys {
    public static final String WORKLIST = "worklist";
    public static final String PHONE = "phone";
    /**
     * The value does not match the constant's name, so search and compare by the constant, not by
     * a guessed string.
     */
    public static final String BRAND = "limilaoshi";
    public static final String BOOK_CODE = "bookcode";
    public static final String OS = "os";
    public static final String PURPOSE = "purpose";
    public static final String PLATFORM = "platform";
    /**
     * Upper-case, unlike COOKIE's "Cookie". The two strings are not interchangeable.
     */
    public static final String COOK = "COOK";
    public static final String SIGN = "sign";
    public static final String UPGRADE_APK_PATH = "upgrade_apk_path";
    public static final String LOGIN_NUM = "login_num";
    public static final String AVATAR = "avatar";
    public static final String URL = "url";
    public static final String DEVICE_ID = "deviceid";
    public static final String STUDENT_ID = "studentid";
    public static final String SDATA = "sdata";
    public static final String INVITE_NUM = "invitenum";
    public static final String BIND_IS_OPEN = "bind_isopen";
    public static final String CHECK_PHONE = "checkphone";
    public static final String PAGE = "page";
    /**
     * Casing varies across this class (camelCase here, snake_case and all-lower elsewhere). Copy
     * the constant rather than retyping its text.
     */
    public static final String QJSON = "qJson";
    public static final String SPECIAL = "special";
    public static final String TITLE = "title";
    /**
     * FROM and FORM differ only by two swapped letters. Check which one a caller means.
     */
    public static final String FROM = "from";
    public static final String DESC = "desc";
    public static final String CLASS_KEY = "class";
    public static final String PARAMS = "params";
    public static final String PUBLISHER = "publisher";
    public static final String UID = "uid";
    public static final String SUCCESS_VERSION = "success_version";
    public static final String COURSE_DETAIL_DATA = "course_detail_data";
    public static final String CLASS_ID = "classid";
    public static final String GROUP_ID = "groupid";
    public static final String BOOK = "book";
    public static final String REASON = "reason";
    public static final String USERNAME = "username";
    /**
     * The value differs from the constant's name, like BRAND's.
     */
    public static final String API_CONFIG = "limi_api_config";
    public static final String CALL = "call";
    /**
     * Matches the standard HTTP User-Agent header name, with its usual capitals.
     */
    public static final String USER_AGENT = "User-Agent";
    public static final String PASSWORD = "password";
    public static final String NUM = "num";
    public static final String TEACHER_NAME = "teacher_name";
    public static final String REALNAME = "realname";
    public static final String TASK_SUBMIT = "taskSubmit";
    public static final String QID = "qid";
    public static final String TIME = "time";
    public static final String VIP = "vip";
    public static final String RESULT = "result";
    public static final String BD = "bd";
    public static final String SEX = "sex";
    public static final String KEY = "key";
    public static final String BUSINESS_TYPE = "business_type";
    public static final String COURSE_ID = "courseid";
    public static final String DEVICE_NAME = "device_name";
    public static final String SID = "sid";
    public static final String TASK = "task";
    public static final String TYPE = "type";
    public static final String PHONE_NUM = "phonenum";
    public static final String VTYPE = "vtype";
    public static final String USER_TYPE = "usertype";
    public static final String FILE = "file";
    public static final String BOOKS_ID = "booksid";
    public static final String VERSION_DATA = "version_data";
    /**
     * Matches the standard HTTP Cookie header name.
     */
    public static final String COOKIE = "Cookie";
    public static final String TASK_ID = "taskid";
    public static final String STATUS = "status";
    public static final String DATA = "data";
    public static final String VERIFY_CODE = "verifycode";
    /**
     * A literal version value, not a key name.
     */
    public static final String VERSION_V2 = "v2.0";
    public static final String ANDROID = "android";
    public static final String CONSUME = "consume";
    public static final String VERSION = "version";
    public static final String TEMP_VERSION = "temp_version";
    public static final String APP = "app";
    public static final String EYE_PROTECT = "eye_protect";
    public static final String APP_ID = "appid";
    public static final String OBJECT = "object";
    public static final String VERIFY_CODE_ROLE = "verifycode_role";
    public static final String CODE = "code";
    /**
     * See FROM. Only the letter order separates the two values.
     */
    public static final String FORM = "form";
    public static final String UNIT_ID = "unitid";
    public static final String TEST_ID = "testid";
    public static final String USER_INFO = "user_info";
    public static final String GRADE = "grade";
    public static final String SIZE = "size";
    /**
     * Distinct from both DATA and KEY.
     */
    public static final String DATA_KEY = "datakey";
    /**
     * A literal URL scheme value rather than a key name.
     */
    public static final String HTTPS = "https";


}
