/*
 * Lets a teacher view a class's students, switch into an edit mode to change student codes, check
 * those codes for duplicates, submit them and remove students. On creation, the class id from the
 * intent drives presenter.loadStudentList. The presenter then calls back into showStudents,
 * onSubmitResult, onRemoveResult and the failure hooks. Enrolled and pending lists are cached on
 * load and merged into studentList, the list handed to the adapter, when edit mode begins. Adapter
 * callbacks record each edited code in editedCodes keyed by uid and track one duplicate row in
 * duplicatePosition, which saving, editing and removal all read and reset.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.class_detailinfo;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.bean.StudentItemData;
import com.seldevex.limi.limi_learn_teacherapp.bean.StudentManageData;
import com.seldevex.limi.limi_learn_teacherapp.widget.SimpleNormalTipsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppContext;
import unnamed.BaseMvpActivity;
import unnamed.LetterSideBar;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import unnamed.StringUtil;
import unnamed.StudentListAdapter;
import unnamed.StudentListContract;
import unnamed.StudentListPresenterImpl;
import unnamed.ToastUtil;

public class StudentManageActivity extends  BaseMvpActivity<StudentListPresenterImpl> implements StudentListContract.View {
    @BindView(R.id.manage_btn)
    Button manageBtn;
    @BindView(R.id.title_right_btn)
    TextView studentCountTv;
    @BindView(R.id.title_center_tv)
    TextView titleTv;
    @BindView(R.id.student_list)
    RecyclerView studentListView;
    private StudentListAdapter adapter;
    @BindView(R.id.school_friend_dialog)
    TextView mDialog;
    private LetterSideBar sideBar;
    @BindView(R.id.sidebar_layout)
    RelativeLayout sideBarLayout;
    private String classId;

    /**
     * Rows shown by the adapter; the whole list is replaced on each load and rebuilt by
     * mergeStudents when edit mode starts.
     */
    private ArrayList<StudentItemData> studentList = new ArrayList<>();
    private List<StudentItemData> enrolledStudents = new ArrayList<>();  //已入学学生列表
    private List<StudentItemData> pendingStudents = new ArrayList<>(); //待入学列表
    /**
     * Maps a student uid to that student's latest edited code; a second edit of the same student
     * overwrites its entry, so each student is submitted once. It is cleared only after a
     * successful submit.
     */
    private Map<String , String> editedCodes = new HashMap<>();
    /**
     * Row index of the single other student whose code matches the one being edited, or -1 when
     * there is none or more than one.
     */
    private int duplicatePosition = -1;
    public static final int MODE_VIEW = 0;
    public static final int MODE_EDIT = 1;
    private int currentIndex = 0;
    /**
     * Row to drop from the adapter once the server confirms a removal; it is set just before the
     * removal request is sent.
     */
    private int pendingRemovePosition = -1;
    private int mode = MODE_VIEW;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it when the keyboard opens, so the list keeps its
        // size while a code field is focused.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_student_manage);
        setupTitle();
        initList();
    }

    @Override
    @NonNull
    protected StudentListPresenterImpl createPresenter() {
        return new StudentListPresenterImpl(createModel(),baseView);
    }

    private void setupTitle(){
        titleTv.setText(AppContext.getString2(R.string.student_manage));
        studentCountTv.setTextColor(getResources().getColor(R.color.black));
        studentCountTv.setText(getString(R.string.total_person,String.valueOf(0)));
    }



    /**
     * The order matters: the adapter and its listeners must exist before loadStudentList runs,
     * because the load result refreshes the adapter.
     */
    public void initList(){
        classId = getIntent().getStringExtra("ClassId");
        studentListView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StudentListAdapter(studentList);
        studentListView.setAdapter(adapter);
        adapter.setRemoveListener(new StudentRemoveListener());
        adapter.setCodeListener(new CodeEditListener());
        initBaseListeners();
        presenter.loadStudentList(classId);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press, hides the keyboard and drops list focus when the focused view is an EditText
        // and the press lands outside it; other actions go straight to the window and then to
        // onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    studentListView.clearFocus();
                }
            }
            return super.dispatchTouchEvent( ev );
        } else {
            if (getWindow().superDispatchTouchEvent( ev )) {
                return true;
            }
            return onTouchEvent( ev );
        }
    }

    /**
     * 获取点击事件是否在EditText外
     *
     * @param event  点击事件
     * @return true 点在外部 ， false 点在内部
     */
    public  boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // The comparisons are strict: with an EditText at left 100 and width 200, x 150 is
            // inside while x 100 or x 300 counts as outside. Only an EditText can count as
            // outside; a null or any other view returns false.
            boolean isInEt = event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom;

            return !isInEt;
        }
        return false;
    }

    @OnClick({R.id.title_back_btn, R.id.manage_btn})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.title_back_btn:
                finish();break;
            case R.id.manage_btn:
                //管理按钮点击后，此时开始编辑学号，首先将2个列表合并为一个进行显示
                if (mode == MODE_VIEW){
                    manageBtn.setText(R.string.store);
                    mode = MODE_EDIT;
                    mergeStudents();
                    adapter.setMode(mode);
                    adapter.refresh();
                }else {
                    //保存按钮点击后，首先判断有无重读的学号，有则进行提示.无则上传至服务器
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(manageBtn.getWindowToken(),0);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (hasDuplicateCode()){
                                ToastUtil.showToastText("有重复学号");
                            }else if (editedCodes.size() == 0){
                                //如果没有进行编辑的话，只提示不上传
                                ToastUtil.showToastText(getString(R.string.msg_not_edit_code));
                            } else{
                                //直接上传
                                submitCodes();
                            }
                        }
                    },500);
                }break;

        }
    }

    /**
     * 判断是否有重复学号
     */
    private boolean hasDuplicateCode(){
        // Compares every non-blank code against each later one, so rows [A, blank, A] return true
        // on the pair (0, 2); blank codes never count as duplicates. The check runs over the whole
        // shown list, not just the edited rows.
        for (int i=0;i<studentList.size();i++){
            String code = studentList.get(i).getStudent_code();

            if (!StringUtil.isBlank(code)){
                for (int a=i+1;a<studentList.size();a++){
                    String compare = studentList.get(a).getStudent_code();
                    if (!StringUtil.isBlank(compare)){
                        if (code.equals(compare)){
                            return  true;
                        }
                    }
                }
            }
        }
        return false;
    }

    //保存按钮点击后，上传学号至服务器
    public void submitCodes(){

        // Builds flat key/value pairs: two for the class id plus four per edited student. With two
        // edits the array holds 10 entries: classid, the id, then lists[0][sid], a uid,
        // lists[0][code], a code, and the same four for lists[1]. Entry order follows HashMap
        // iteration, not row order.
        String[] strParams = new String[2+editedCodes.size()*4];
        strParams[0] = "classid";
        strParams[1] = classId;
        int index = 2;
        int count = 0;
        for (Map.Entry<String,String> entry: editedCodes.entrySet()){
            strParams[index] = "lists[" + count +"][sid]";
            index++;
            strParams[index] = entry.getKey();
            index++;
            strParams[index] = "lists[" + count +"][code]";
            index++;
            strParams[index] = entry.getValue();
            index ++;
            count++;
        }
        presenter.setSameStudentCode(strParams);
    }

    /**
     * 将已入学和待入学学生合并为一个list
     */
    public void mergeStudents(){
        // Enrolled students come first, then pending ones, so row indices used elsewhere refer to
        // this combined order.
        studentList.clear();
        for (StudentItemData enrolled: enrolledStudents){
            studentList.add(enrolled);
        }
        for (StudentItemData pending: pendingStudents){
            studentList.add(pending);
        }
    }

    class StudentRemoveListener implements StudentListAdapter.RemoveListener{

        @Override
        public void onRemove(StudentItemData data, final int position) {
            showRemoveDialog(data,position);

        }
    }

    /**
     * 移除学生之前先弹个提示
     */
    private void showRemoveDialog(final StudentItemData student, final int position){
        SimpleNormalTipsDialog dialog = new SimpleNormalTipsDialog(this);
        dialog.setTitleAndContent(getString(R.string.tv_is_remove),getString(R.string.tv_remove_tips));
        dialog.setButtonText(getString(R.string.tv_remove),getString(R.string.tv_cancle));
        dialog.setListener(new SimpleNormalTipsDialog.OnSureListener() {
            @Override
            public void onSure() {
                //如果该删除了学生后的列表中，有重复学号，就删除高亮
                checkDuplicates(position);
                pendingRemovePosition = position;
                presenter.removeStudent(classId,student.getUid());
            }
        });
        dialog.show();
    }

    /**
     * 修改完成之后，若与重复项的学号已不相同，需要删除其高亮
     * @param primary 修改后的position
     */
    public void clearDuplicateHighlight(int primary){
        // Acts only when a duplicate is tracked and the edited row's code no longer equals it. The
        // highlight is reset only on a visible row, because findViewByPosition returns null for
        // rows not laid out, but the index is reset either way.
        if (duplicatePosition != -1){
            if (!studentList.get(primary).getStudent_code().equals(studentList.get(duplicatePosition).getStudent_code())){
                View child = studentListView.getLayoutManager().findViewByPosition(duplicatePosition);
                if (child != null){
               EditText codeEdit = child.findViewById(R.id.student_num_edit);
               TextView codeTips = child.findViewById(R.id.num_existed);
                codeTips.setVisibility(View.GONE);
                codeEdit.setBackground(AppContext.getDrawable2(R.drawable.gray_edit_roundbg));
                }
                duplicatePosition = -1;
            }
        }
    }

    /**
     * 必须在list中已经修改好该学生的学号后才能调用
     * @param position 进行修改学号的学生position
     */
    public void checkDuplicates(int position){
        // Marks the row as edited even when its code is blank, then returns early for a blank
        // code. Trace: codes [A, B, A] at position 0 set duplicatePosition to 2, while codes [A,
        // A, A] reach count 2 and reset it to -1, so only a single match is tracked. If no row
        // matches, duplicatePosition keeps its previous value.
        StudentItemData student = studentList.get(position);
        student.setEdit(true);
        if (StringUtil.isBlank(student.getStudent_code()))return;
        int count = 0;

        for (int i=0;i<studentList.size();i++){
            if (student.getStudent_code().equals(studentList.get(i).getStudent_code()) && i != position){
                count ++;
                if (count == 1){
                        duplicatePosition = i;
                }else if (count >= 2){
                    duplicatePosition = -1;
                    return;
                }
            }
        }
    }

    /**
     * 显示课班下的学生数据
     */
    @Override
    public void showStudents(final StudentManageData data,final List<StudentItemData> enrolled,final List<StudentItemData> pending,final String[] codes) {
        // Runs on the UI thread. It refreshes the header count, the side bar and the cached lists,
        // and studentList takes data.getList(), which is what view mode shows.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                if (studentList == null) return;
                studentCountTv.setText(getString(R.string.total_person,data.getCount()));
                //侧边栏
                initSideBar(codes);
                enrolledStudents.clear();
                enrolledStudents.addAll(enrolled);
                pendingStudents.clear();
                pendingStudents.addAll(pending);
                studentList.clear();
                studentList.addAll(data.getList());
                adapter.refresh();
            }
        });
    }

    //初始化侧边栏
    public void initSideBar(String[] strArr){
        // A new side bar replaces any previous one in the layout, so reloading after a submit does
        // not stack bars.
        sideBar = new LetterSideBar(this);
        sideBar.setLetters(strArr);
        sideBar.setTextView(mDialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBarListener());
        sideBarLayout.removeAllViews();
        sideBarLayout.addView(sideBar);
    }

    class SideBarListener implements LetterSideBar.OnTouchingLetterChangedListener{

        @Override
        public void onTouchingLetterChanged(String s) {
            // The position stays 0 when there is no adapter. When the adapter finds no row for the
            // letter (-1), only a letter containing "#" scrolls to the top; other letters leave
            // the list where it is.
            int position = 0;
            if (adapter != null){
                position = adapter.getPositionForSection(s.charAt(0));
            }
            if (position != -1){
                studentListView.scrollToPosition(position);
            }else {
                if (s.contains("#")){
                    studentListView.scrollToPosition(0);
                }
            }
        }
    }

    class CodeEditListener implements StudentListAdapter.CodeChangeListener{

        @Override
        public void onCodeChanged(String code,int position) {
            // A "0" signal stores the row's current code under its uid and may clear the duplicate
            // highlight, while "1" rechecks duplicates; any other value is ignored. Both branches
            // read the code already stored in studentList rather than the code argument.
            switch (code){
                case "0":
                    editedCodes.put(studentList.get(position).getUid(),studentList.get(position).getStudent_code());
                    //将修改后的高亮删掉
                    clearDuplicateHighlight(position);
                    break;
                case "1":  //正在编辑，检查是否与其它学号重复
                    checkDuplicates(position);
                    break;
            }

            }
        }

    @Override
    public void onSubmitResult(boolean flag) {
        // On success the list and side bar are reloaded, recorded edits are dropped and the screen
        // returns to view mode; on failure, edit mode and editedCodes stay as they were.
        if (flag){
            //上传成功后，这里需要重新获取数据，包括列表及侧边栏的列表
            presenter.loadStudentList(classId);
            editedCodes.clear();
            manageBtn.setText(R.string.manage_student);
            mode = MODE_VIEW;
            adapter.setMode(mode);
            adapter.refresh();
        }
    }

    @Override
    public void onLoadFailed() {
        // This failure path only hides the loading indicator; lists and mode are left unchanged.
        hideLoading();
    }

    @Override
    public void onRequestFailed() {
        hideLoading();
    }

    @Override
    public void onRemoveResult(boolean flag) {
        if (flag){
            // On a confirmed removal, the tracked duplicate row loses its highlight and the
            // adapter drops the row saved in pendingRemovePosition.
            if (duplicatePosition != -1){
                //此时需要将duplicate的删除高亮
                View child = studentListView.getLayoutManager().findViewByPosition(duplicatePosition);
                if (child != null){
                EditText codeEdit = child.findViewById(R.id.student_num_edit);
                TextView codeTips = child.findViewById(R.id.num_existed);
                codeTips.setVisibility(View.GONE);
                codeEdit.setBackground(AppContext.getDrawable2(R.drawable.gray_edit_roundbg));
                }
                duplicatePosition = -1;
            }
            if (pendingRemovePosition != -1){
                adapter.removeStudent(pendingRemovePosition);
            }
        }
    }

    @Override
    public boolean isActive() {
        return true;
    }
}
