/*
 * Shows a list of classes with a checkbox per row and keeps a selection in which all chosen
 * classes share one books id. Binding copies each class's checked flag onto its checkbox, and a
 * click reads that flag and routes to checkClass or uncheckClass. Those two methods update the
 * flag, the position-keyed selection map and the current books id together. Ticking a class whose
 * books id differs from the current one first drops the earlier picks. getSelectedIds turns the
 * selection into three comma-joined strings, and the check listener reports when the selection
 * gains a class or becomes empty.
 */
package com.seldevex.limi.limi_learn_teacherapp.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.bean.ClassInfoData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppContext;
import unnamed.ViewHolder;

/**
 * description：选择班级的Adapter
 */
public class SelClassAdapter extends RecyclerView.Adapter<ViewHolder> {

    private List<ClassInfoData> classes;
    private OnCheckChangedListener checkListener;
    /**
     * Maps row position to class for each ticked row. Positions are kept because notifyItemChanged
     * needs them when earlier picks are dropped.
     */
    private Map<Integer, ClassInfoData> selectedClasses = new HashMap<>();
    /**
     * Books id shared by the current selection, reset to empty when the last class is unticked. A
     * first pick with a non-empty id therefore passes through the reset branch, which then clears
     * an empty map.
     */
    private String selectedBooksId = "";

    public SelClassAdapter(List<ClassInfoData> classes) {
        this.classes = classes;
    }

    @Override
    public int getItemCount() {
        return classes==null?0:classes.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = AppContext.getInflater().inflate(R.layout.item_selclass, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final ClassInfoData classInfo = classes.get(position);
        holder.setText(R.id.tv_classname,classInfo.getClassname());
        CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox_class_item);
        TextView tvNoStu = (TextView) holder.getView(R.id.tv_no_stu);
        if (TextUtils.equals(classInfo.getStudentnum(), "0")) {
            // 班级没有学生时不可选
            checkBox.setVisibility(View.GONE);
            tvNoStu.setVisibility(View.VISIBLE);
        }else {
            checkBox.setVisibility(View.VISIBLE);
            tvNoStu.setVisibility(View.GONE);
        }
        // The checkbox is set from the model on every bind, so a recycled view shows this class's
        // state and not that of the row it last held.
        checkBox.setChecked(classInfo.isChecked());
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decides by the model flag rather than the checkbox state, since the model flag
                // is what the next bind restores from.
                if (classInfo.isChecked()) {
                    uncheckClass(classInfo, position);
                } else {
                    checkClass(classInfo, position);
                }
            }
        });

    }

    // 不选中班级
    private void uncheckClass(ClassInfoData classInfo, int position) {
        selectedClasses.remove(position);
        classInfo.setChecked(false);
        // The listener hears false only once the last class is removed; removing one of several
        // classes stays silent.
        if (selectedClasses.size() == 0){
            selectedBooksId = "";
            if (checkListener != null) {
                checkListener.onCheckedChanged(false);
            }
        }
    }

    // 选中班级，教材不同时清除之前的选择
    private void checkClass(ClassInfoData classInfo, int position) {
        String booksId = classInfo.getBooksid();
        // Example: with two classes on books "5" ticked, ticking a class on books "7" unticks
        // both, redraws their rows and empties the map before the new one is added. A class with a
        // null books id always takes this path.
        if (booksId == null || !booksId.equals(selectedBooksId)) {
            for (Map.Entry<Integer, ClassInfoData> entry: selectedClasses.entrySet()) {
                classes.get(entry.getKey()).setChecked(false);
                notifyItemChanged(entry.getKey());
            }
            selectedClasses.clear();
        }

        selectedClasses.put(position, classInfo);
        classInfo.setChecked(true);
        selectedBooksId = classInfo.getBooksid();
        // Unlike unticking, ticking reports true on every pick.
        if (checkListener != null) {
            checkListener.onCheckedChanged(true);
        }
    }

    /**
     * 获取选中的班级信息
     *
     * @return 0位班级id，1位班级名，2位教材id，均以逗号分隔；未选中时为null
     */
    public List<String> getSelectedIds() {
        List<String> result = new ArrayList<>();
        StringBuilder sbClassId = new StringBuilder();
        StringBuilder sbClassName = new StringBuilder();
        StringBuilder sbBookId = new StringBuilder();
        // Returns null rather than an empty list when nothing is selected. This check also keeps
        // the comma trims below from running on empty builders.
        if (selectedClasses.size() == 0) {
            return null;
        }
        // All three strings are built in one pass, so the n-th part of each belongs to the same
        // class. The order across classes follows the HashMap, not the list.
        for (Map.Entry<Integer, ClassInfoData> entry: selectedClasses.entrySet()) {
            sbClassId.append(entry.getValue().getClassid()).append(",");
            sbClassName.append(entry.getValue().getClassname()).append(",");
            sbBookId.append(entry.getValue().getBooksid()).append(",");
        }
        // Drops the trailing comma, e.g. ids 11 and 12 build "11,12," and are trimmed to "11,12".
        String classIds = sbClassId.substring(0, sbClassId.length() - 1);
        String classNames = sbClassName.substring(0, sbClassName.length() - 1);
        String booksIds = sbBookId.substring(0, sbBookId.length() - 1);
        result.add(classIds);
        result.add(classNames);
        result.add(booksIds);

        return result;
    }

    public void setCheckListener(OnCheckChangedListener listener) {
        this.checkListener = listener;
    }

    public interface OnCheckChangedListener {
        void onCheckedChanged(boolean isChecked);
    }
}
