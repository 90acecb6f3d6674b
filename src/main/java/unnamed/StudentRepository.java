/*
 * Performs the class roster network calls and reports each outcome back to
 * StudentListPresenterImpl. Removing a student and saving student codes go through ApiRequest,
 * with an EventObserver tied to the request code and each request tagged with the host. Loading
 * the list uses OkHttp directly, with a GET whose query is built from form-encoded pairs. The
 * loaded JSON is split into all students with group titles, other students and same-name students
 * before the presenter gets them.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import android.util.Log;

import com.seldevex.limi.limi_learn_teacherapp.bean.StudentItemData;
import com.seldevex.limi.limi_learn_teacherapp.bean.StudentManageData;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class StudentRepository {

    /**
     * Handed to every EventObserver this class creates.
     */
    private int requestCode;
    /**
     * Used as the tag of each ApiRequest.
     */
    private ActivityHost2 host;
    /**
     * Receives every result; it also owns this repository.
     */
    private StudentListPresenterImpl presenter;

    public StudentRepository(int requestCode, ActivityHost2 host, StudentListPresenterImpl presenter) {
        this.requestCode = requestCode;
        this.host = host;
        this.presenter = presenter;
    }

    /**
     * The view's onRemoveResult gets true after a successful removal; an error gives false and
     * shows the error message as a toast.
     */
    public void removeStudent(String classid, String studentid) {
        ApiRequest.create(ApiRequest.TYPE_POST, "https://api-teacher.edu.example/v1/student/api-remove-student")
                .setResponseType(new TypeToken<Integer>(){}.getType())
                .setTag(host)
                .addParams("classid", classid, "studentid", studentid)
                .execute(new EventObserver<Integer>(requestCode) {
                    @Override
                    public void onSuccess(Integer data) {
                        super.onSuccess(data);
                        presenter.onRefreshing(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        presenter.onRefreshing(false);
                        ToastUtil.showToastText(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                }.setStartEnabled(true));
    }

    /**
     * 加载班级学生列表
     * @param cid 班级id
     */
    public void loadStudentList(String cid) {
        OkHttpClient httpEngine = new OkHttpClient();
        // The form body is never sent. It only URL-encodes the token and the class id, which the
        // loop below copies into the query string.
        FormBody formBody = new FormBody.Builder().add("COOK".toLowerCase(), SessionStore.getToken()).add("classid", cid).build();
        StringBuffer stb = new StringBuffer("https://api-teacher.edu.example/v1/student/api-get-list");
        stb.append((stb.indexOf("?")==-1 ? "?" : "&"));

        // Each pair is written as name=value followed by "&", so the query ends with a trailing
        // separator; for example, class 12 gives "...&classid=12&".
        for (int i=0, end=formBody.size(); i<end; i++) {
            stb.append(formBody.encodedName(i));
            stb.append("=");
            stb.append(formBody.encodedValue(i));
            stb.append("&");
        }

        Request request = new Request.Builder()
                .get()
                .url(ServerSetting.url(stb.toString()))
                .build();

        // the query holds the session token, so only the address is logged
        Log.i("app_teacher", " GET url = " + stb.substring(0, stb.indexOf("?")));
        // The call runs asynchronously, and a network failure reaches the presenter as
        // onLoadFailed.
        httpEngine.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                presenter.onLoadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // When this check fails, the body is closed and the presenter gets a load failure.
                if (response.isSuccessful()) {
                    try {
                        StudentManageData manageData = new StudentManageData();
                        List<StudentItemData> allStudents = new ArrayList<StudentItemData>();
                        List<StudentItemData> sameStudents = new ArrayList<StudentItemData>();
                        List<StudentItemData> otherStudents = new ArrayList<StudentItemData>();

                        // The body can be read only once, so the text is kept for both logging and
                        // parsing.
                        String result = response.body().string();
                        Log.i("app_teacher", " responce = " + result);
                        JSONObject jsonObject = new JSONObject(result);
                        // Only code 1000 counts as success. Any other code shows the server's desc
                        // as a toast and the presenter hears nothing, while a missing desc ends in
                        // the JSONException handler.
                        if (jsonObject.optInt("code")==1000) {
                            JSONObject data = jsonObject.optJSONObject("data");
                            // A missing count, all or other field throws and is handled as a load
                            // failure below.
                            int count = data.getInt("count");
                            JSONObject all = data.getJSONObject("all");
                            JSONObject other = data.getJSONObject("other");
                            // There is one title slot per key of "all"; the "other" group passes
                            // null and records no titles.
                            String[] titles = new String[all.length()];
                            parseStudentGroup(all, allStudents, titles);
                            parseStudentGroup(other, otherStudents, null);

                            String sameString = data.getString("same_name");
                            // Same-name students keep their real name as the pinyin value, unlike
                            // the grouped students, whose names are converted.
                            List<StudentItemData> same = new Gson().fromJson(sameString, new TypeToken<List<StudentItemData>>(){}.getType());
                            for (StudentItemData item : same) {
                                item.setPinyin(item.getRealname());
                            }
                            sameStudents.addAll(same);

                            // Stored as text, because the presenter treats "0" as an empty class.
                            manageData.setCount(String.valueOf(count));
                            manageData.setList(allStudents);
                            presenter.onStudentsLoaded(manageData, sameStudents, otherStudents, titles);
                        } else {
                            ToastUtil.showToastText(jsonObject.getString("desc"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        presenter.onLoadFailed();
                    }
                } else {
                    response.close();
                    presenter.onLoadFailed();
                }
            }
        });

    }

    /**
     * Flattens an object that maps group keys to student arrays into one list, in the object's key
     * order, and gives each student a pinyin form of the real name. For example, {"A":[two
     * students],"B":[one]} adds three students and, with titles given, fills ["A","B"]. A key
     * whose value is not an array is skipped without advancing count, so later titles move up one
     * slot and the last slot stays null.
     */
    public void parseStudentGroup(JSONObject object, List<StudentItemData> target, String[] titles) {
        Iterator<String> keyIt = object.keys();
        String key;
        String studentString;
        int count = 0;
        while (keyIt.hasNext()) {
            try {
                key = String.valueOf(keyIt.next());
                JSONArray jsonArray = object.getJSONArray(key);
                studentString = jsonArray.toString();
                List<StudentItemData> list = new Gson().fromJson(studentString, new TypeToken<List<StudentItemData>>(){}.getType());
                for (StudentItemData item : list) {
                    item.setPinyin(PinyinUtil.toPinyin(item.getRealname()));
                    target.add(item);
                }
                if (titles!=null)
                    titles[count] = key;

                count++;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void setSameStudentCode(String[] studentsids) {
        ApiRequest.create(ApiRequest.TYPE_POST, "https://api-teacher.edu.example/v1/student/api-set-same-student-code")
                .setResponseType(new TypeToken<Integer>(){}.getType())
                .addParams((Object[]) studentsids)
                .setTag(host)
                .execute(new EventObserver<Integer>(requestCode) {
                    @Override
                    public void onSuccess(Integer data) {
                        super.onSuccess(data);
                        presenter.onSameStudentCodeSet(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On error, the message is shown before the presenter reports false to the
                        // view.
                        ToastUtil.showToastText(e.getMessage());
                        presenter.onSameStudentCodeSet(false);
                    }
                }.setStartEnabled(true));
    }
}
