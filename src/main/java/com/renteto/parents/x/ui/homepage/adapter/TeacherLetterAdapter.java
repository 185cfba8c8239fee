/*
 * Shows a teacher list grouped by initial letter, where the first row of each run of equal
 * character values shows that letter above the name. buildLetterIndex walks the list once and
 * records where each run starts in the static letterIndex map and letters array. getView repeats
 * the same neighbour comparison to decide which rows show the letter, so each letter heads one
 * group only when equal letters sit next to each other.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renteto.parents.api.response.GoodsTeacherListResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.ParentApplication;

import java.util.HashMap;
import java.util.List;

public class TeacherLetterAdapter extends BaseAdapter {

    /**
     * The inflater is created from the application context when the adapter is constructed.
     */
    private LayoutInflater inflater = LayoutInflater.from(ParentApplication.getApplication());
    private List<GoodsTeacherListResponse.ResultBean.DataBean> teachers;
    /**
     * These are static, so every new adapter replaces the index for all users. setTeachers
     * rebuilds them.
     */
    public static String[] letters;
    public static HashMap letterIndex;

    public void  setTeachers(List<GoodsTeacherListResponse.ResultBean.DataBean> teachers){
        this.teachers = teachers;
        buildLetterIndex();
        notifyDataSetChanged();
    }

    public TeacherLetterAdapter(List<GoodsTeacherListResponse.ResultBean.DataBean> teachers) {
        this.teachers = teachers;
        buildLetterIndex();
    }

    private void buildLetterIndex() {
        letterIndex = new HashMap();
        // letters has one slot per teacher, and every slot after the first row of a run stays
        // null.
        letters = new String[teachers.size()];
        // record the first position of each initial letter
        for(int i = 0 ; i < teachers.size() ; i++){
            String letter ;
            String nextLetter = teachers.get(i).character;
            // Row 0 is compared with a single space, so it starts a run unless its character is a
            // space. Example: characters A, A, B give letterIndex {A=0, B=2} and letters [A, null,
            // B]. A letter that comes back in a later run overwrites its map entry with that later
            // start.
            if(i >= 1 ){
                letter = teachers.get(i-1).character;
            }else{
                letter = " ";
            }

            if(!letter.equals(nextLetter)){
                letter = teachers.get(i).character;
                letterIndex.put(letter,i);
                letters[i] = letter;
            }
        }
    }

    @Override
    public int getCount() {
        return teachers.size();
    }

    @Override
    public Object getItem(int position) {
        return teachers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_letterlist , null);
            holder = new ViewHolder();
            holder.alphaView = convertView.findViewById(R.id.alpha);
            holder.nameView = convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.nameView.setText(teachers.get(position).teacher_name);

        String string = teachers.get(position).character;

        String letter ;

        if(position >= 1 ){
            letter = teachers.get(position - 1).character;
        }else{
            letter = " ";
        }

        // This is the same comparison buildLetterIndex uses. The GONE branch must reset visibility
        // because a recycled view keeps the state of the row it showed before.
        if(letter.equals(string)){
            holder.alphaView.setVisibility(View.GONE);
        }else {
             holder.alphaView.setVisibility(View.VISIBLE);
            holder.alphaView.setText(string);
        }
        return convertView;
    }

    private class ViewHolder {
        TextView alphaView,nameView;
    }
}
