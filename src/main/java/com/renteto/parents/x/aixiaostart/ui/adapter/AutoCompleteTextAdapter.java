/*
 * Feeds a phone-number auto-complete dropdown with users, highlights the typed digits inside each
 * phone number, and lets a row's clear icon delete its user. PhoneFilter copies the adapter's
 * items into allUsers on its first run, matches the constraint against that copy, and hands the
 * keyword plus the matching users back through FilterState. publishResults passes both to
 * setUsers, and getView then gives each row's VH the stored keyword. removeUser updates the shown
 * list and the allUsers copy together.
 */
package com.renteto.parents.x.aixiaostart.ui.adapter;

import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.dao.User;
import com.renteto.parents.x.R;
import com.renteto.parents.x.aixiaostart.ui.adapter.viewholder.AbstractItemViewHolder;
import com.renteto.parents.x.aixiaostart.ui.adapter.viewholder.BaseViewHolderAdapter;
import com.renteto.parents.x.aixiaostart.ui.adapter.viewholder.ItemViewHolder;
import com.renteto.parents.x.ui.click.DebouncedClickListener;
import com.renteto.parents.app.utils.UserRemover;
import com.renteto.parents.x.wrapper.ParentApplication;

import java.util.ArrayList;
import java.util.List;

public class AutoCompleteTextAdapter extends BaseViewHolderAdapter<User> implements Filterable {
    /**
     * Created lazily by getFilter and then reused, so every call returns the same PhoneFilter.
     */
    private Filter filter;
    /**
     * Full user list captured on the first filter pass; every later search matches against it
     * rather than against the already narrowed items.
     */
    private ArrayList<User> allUsers;
    /**
     * Lowercased constraint from the last published filter result, used by bindUser to colour
     * matches; it stays null until a filter result is published.
     */
    private String keyword;

    public AutoCompleteTextAdapter(List<User> users) {
        super(users);
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new PhoneFilter();
        }
        return filter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.widget_auto_fit_user;
    }

    @Override
    protected ItemViewHolder<User> createViewHolder(int viewType) {
        return new VH(deleteListener);
    }

    /**
     * Lets the base adapter create or recycle the row and its holder (kept as the view tag), then
     * renders the row through bindUser so it can use the current keyword.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View converView = super.getView(position, convertView, parent);
        VH vh = (VH) converView.getTag();
        User user = getItem(position);
        vh.bindUser(user,keyword,position);
        return converView;
    }

    /**
     * Removes the user from the shown items and from the allUsers copy, so a later filter pass
     * does not bring the user back.
     */
    public void removeUser(User user) {
        List<User> users = getItems();
        if (users != null) {
            users.remove(user);
        }
        if (allUsers != null) {
            allUsers.remove(user);
        }
        notifyDataSetChanged();
    }

    protected void setUsers(List<User> users,String keyword) {
        this.keyword = keyword;
        setItems(users);
    }

    /**
     * Carries the keyword and the matching users from performFiltering to publishResults in a
     * single FilterResults.values object.
     */
    private static class FilterState {
        public String keyword;
        public ArrayList<User> users;
    }

    /**
     * Each row's clear icon holds its User as the view tag (set in bindUser), so the click handler
     * reads the user back from the clicked view.
     */
    private View.OnClickListener deleteListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            User user = (User) v.getTag();
            UserRemover.deleteUser(user);
        }
    };

    public static class VH extends AbstractItemViewHolder<User> {
        @Bind(R.id.phone)
        public TextView phone;
        @Bind(R.id.clearPhone)
        ImageView clearPhone;
        public View.OnClickListener clickListener;

        public VH(View.OnClickListener deleteListener) {
            this.clickListener = deleteListener;
        }

        /**
         * Left empty because getView renders rows through bindUser, which also needs the keyword.
         */
        @Override
        public void bindData(User user, int position) {

        }

        public void bindUser(User user, String keyword, int position) {
            // A non-empty keyword is needed before the loop: with an empty keyword indexOf would
            // keep returning bstart and the loop would never end.
            if (!TextUtils.isEmpty(keyword)) {
                String text = user.getPhone();
                SpannableStringBuilder style = new SpannableStringBuilder(text);
                int bstart = 0;
                int next;
                // Colours every non-overlapping match. For keyword "13" and phone "13813", the
                // first match is at 0 (span 0 to 2, bstart 2) and the next is at 3 (span 3 to 5,
                // bstart 5); after that indexOf returns -1.
                while ((next = text.indexOf(keyword, bstart)) != -1) {
                    style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ParentApplication.getApplication(), R.color.themeColor)), next, next + keyword.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    bstart = next + keyword.length();
                }
                phone.setText(style);
            } else {
                phone.setText(user.getPhone());
            }
            // Setting the tag and the listener on every bind keeps a recycled row from deleting
            // the user it showed before.
            clearPhone.setTag(user);
            clearPhone.setOnClickListener(clickListener);
        }

    }

    private class PhoneFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults result = new FilterResults();
            FilterState filterState = new FilterState();
            // The first call takes its snapshot from whatever the adapter holds at that moment;
            // later changes reach allUsers only through removeUser.
            if (allUsers == null) {
                allUsers = new ArrayList<>(getItems());

            }
            if (constraint != null && constraint.length() != 0) {
                // Users are kept by a plain substring test on the phone, so "38" matches
                // "13812345678". Null users and users with a null phone are skipped.
                String keyword = constraint.toString().toLowerCase();
                ArrayList<User> list = allUsers;

                final int count = list.size();

                filterState.keyword = keyword;
                filterState.users = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    final User phone = list.get(i);
                    if (phone != null && phone.getPhone() != null && phone.getPhone().contains(keyword)) {
                        filterState.users.add(phone);
                    }
                }

                result.values = filterState;
                result.count = filterState.users.size();
            } else {
                // An empty or null constraint hands back the whole allUsers list itself and no
                // keyword, so rows show plain phone numbers.
                filterState.users = allUsers;
                result.values = filterState;
                result.count = filterState.users.size();
            }

            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            final ArrayList<User> users = ((FilterState) results.values).users;
            // With no matches the items and keyword stay as they were and the list is only
            // invalidated; otherwise the filtered users and the keyword replace the adapter's
            // data.
            if (results.count > 0) {
                setUsers(users, ((FilterState) results.values).keyword);
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

}
