/*
 * A RecyclerView adapter for a student roster that is sorted once at construction by
 * StudentItemData's natural order, with a header text shown wherever the first character changes.
 * Mode 1 turns rows into editable student-code fields with a remove button; leaving a field writes
 * the text back to the list and flags a code that another student already has. Focus changes and
 * remove taps go to listeners set beforehand. SectionIndexer maps positions to first characters
 * and back.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.bean.StudentItemData;

import java.util.Collections;
import java.util.List;

public class StudentListAdapter extends RecyclerView.Adapter<ViewHolder> implements SectionIndexer{

    private List<StudentItemData> students;
    private CodeChangeListener codeListener;
    private RemoveListener removeListener;
    private int mode = 0;  //0为一般显示，1为编辑模式

    public StudentListAdapter(List<StudentItemData> list) {
        students = list;
        // Sorts the caller's list in place, so the caller sees the new order too; the header and
        // section logic below groups rows correctly only if this order keeps equal first
        // characters next to each other.
        Collections.sort(students);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = AppContext.getInflater().inflate(R.layout.student_list_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final StudentItemData student = students.get(position);
        holder.setText(R.id.student_name_tv, student.getRealname());
        holder.setText(R.id.student_phone_num, student.getUsername());

        if(!StringUtil.isBlank(student.getStudent_code())){
            holder.setText(R.id.student_num_tv,"(" + student.getStudent_code() + ")");
        } else {
            holder.setText(R.id.student_num_tv,"");
        }

        TextView sort = holder.getView(R.id.name_sort_index);
        TextView btn_remove = holder.getView(R.id.btn_remove);
        TextView tvCode = holder.getView(R.id.student_num_tv);
        EditText etCode = holder.getView(R.id.student_num_edit);
        TextView existTip = holder.getView(R.id.num_existed);
        // Rows are recycled, so the duplicate tip and the field background are reset on every bind
        // before any check runs.
        existTip.setVisibility(View.GONE);
        etCode.setBackground(AppContext.getDrawable(R.drawable.gray_edit_roundbg));

        if (mode==1) {
            etCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus){
                        codeListener.onCodeChanged("1",position);
                    } else {

                        // The edited text is stored before the listener is told, so the listener
                        // already sees the new code.
                        students.get(position).setStudent_code(etCode.getText().toString());

                        codeListener.onCodeChanged("0",position);

                        // A blank code is never checked for duplicates and keeps the reset look.
                        if(StringUtil.isBlank(student.getStudent_code())){
                            return;
                        }
                        // Compares the code against every other row; the first match shows the tip
                        // with the remove_student_btnbg background and stops. For codes [A1, B2,
                        // A1], editing row 2 matches row 0 and stops there.
                        for(int i = 0; i< students.size(); i++){
                            if(position != i){
                                if(student.getStudent_code().equals(students.get(i).getStudent_code())){
                                    existTip.setVisibility(View.VISIBLE);
                                    etCode.setBackground(AppContext.getDrawable(R.drawable.remove_student_btnbg));
                                    return;
                                } else {
                                    existTip.setVisibility(View.GONE);
                                    etCode.setBackground(AppContext.getDrawable(R.drawable.gray_edit_roundbg));
                                }
                            }
                        }
                    }
                }
            });
        }

        if(mode == 1){
            btn_remove.setVisibility(View.VISIBLE);
            tvCode.setVisibility(View.GONE);
            etCode.setVisibility(View.VISIBLE);

            // The field is refilled from the stored code on each bind, so a recycled view does not
            // keep another student's text.
            etCode.setText(student.getStudent_code());
        } else if(mode == 0) {
            btn_remove.setVisibility(View.INVISIBLE);
            tvCode.setVisibility(View.VISIBLE);
            etCode.setVisibility(View.GONE);
        }

        // A header shows for the first row and wherever the first character differs from the
        // previous row's; for example, first characters A, A, B give headers at rows 0 and 2.
        if (position == 0) {
            sort.setVisibility(View.VISIBLE);
            sort.setText(student.getFirstChar() + "");
        } else {
            StudentItemData preStudent = students.get(position - 1);
            if (student.getFirstChar() != preStudent.getFirstChar()) {
                sort.setVisibility(View.VISIBLE);
                sort.setText(student.getFirstChar() + "");
            } else {
                sort.setVisibility(View.GONE);
            }
        }

        btn_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeListener.onRemove(student,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return students == null ? 0 : students.size();
    }

    public void removeStudent(int position) {
        students.remove(position);
        notifyItemRemoved(position);
        // notifyDataSetChanged rebinds every row, which refreshes the positions captured by the
        // click and focus listeners after a removal.
        notifyDataSetChanged();
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section number is the first character's code; for example, 'A' gives 65.
        return students.get(position).getFirstChar();
    }

    @Override
    public int getPositionForSection(int section) {
        // A linear scan returns the first row with that first character, or -1 when there is none;
        // with grouped data, that is the section's header row.
        for (int i = 0;i<getItemCount();i++) {
            if(students.get(i).getFirstChar() == section)
                return i;
        }

        return -1;
    }

    @Override
    public Object[] getSections() {
        // Returns null, so only the numeric section mapping is offered.
        return null;
    }

    /**
     * 0 is display mode and 1 is edit mode; the change takes effect on the next bind, so call
     * refresh to redraw visible rows.
     */
    public void setMode(int mode){
        this.mode = mode;
    }

    public interface CodeChangeListener{
        //0:edittext失去焦点，1：edittext获得焦点
        void onCodeChanged(String tag, int position);
    }

    public interface RemoveListener{
        void onRemove(StudentItemData student, int position);
    }

    public void setCodeListener(CodeChangeListener listener){
        this.codeListener = listener;
    }

    public void setRemoveListener(RemoveListener listener){
        this.removeListener = listener;
    }

    /** Redraws every row from the list, which the screen has changed in place. */
    public void refresh() {
        notifyDataSetChanged();
    }
}
