/*
 * Holds shared string constants: names for cached values, key strings, and two storage paths built
 * from the external storage directory. Only the string values matter when keys are matched, so a
 * field can be renamed freely, but a changed value no longer matches anything written under the
 * old one.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

public class CacheKeys {
    // Cache Names

    public static final String appCacheName = "limiteacher";
    public static final String phoneNum = "phonenum";
    public static final String verifyCode = "vefycode";

    // Storage paths

    public static final String storageDir  = Environment.getExternalStorageDirectory() + File.separator;
    /**
     * Ends in a slash so file names can be appended; with a storage root "/x" this becomes
     * "/x/cache/image/".
     */
    public static final String imageCacheDir = storageDir + "cache/image/";

    /**
     * The key values from here on are all distinct from one another, so no two of them collide
     * when used in the same map or bundle.
     */
    public static final String grade = "Grade";
    public static final String gradeName = "GradeName";
    public static final String gradeId = "GradeId";
    public static final String publisher = "Publisher";
    public static final String booksId = "Booksid";
    public static final String bookCode = "BookCode";
    public static final String averageRate = "Average_Rate";
    public static final String webTitle = "WebTitle";
    public static final String webUrl = "WebUrl";
    public static final String studentName = "StudentName";
    public static final String studentId = "StudentId";
    public static final String qid = "Qid";
    public static final String classKey = "Class";
    public static final String className = "ClassName";
    public static final String classId = "ClassId";
    public static final String classNum = "ClassNum";
    public static final String createClassName = "CreateClassName";
    public static final String activityTitle = "ActivityTitle";
    public static final String confirm = "Confirm";
    public static final String cancel = "Cancle";
    public static final String btnTitle = "BtnTitle";
    public static final String shareContentParams = "ShareContentParams";
    public static final String courseId = "CourseId";
    public static final String type  = "Type";
    public static final String classInfoData = "ClassInfoData";
    public static final String shareInfo = "share_info";
    public static final String passLoginInfo = "pass_login_info";
    public static final String welcomeLoginInfo = "welcom_login_info";
    public static final String onlineServerImagePaths = "onlineServer_imagePaths";
    public static final String imgUrl = "ImgUrl";
}
