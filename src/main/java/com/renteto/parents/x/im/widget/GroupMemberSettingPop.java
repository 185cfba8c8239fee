/*
 * Builds a popup of actions on one group member: send a message, view their homepage, remove them,
 * or cancel. The base popup inflates the layout and passes it to onViewCreated, which caches the
 * rows and labels and sends their clicks to onClick. setMember then fills the labels, and onClick
 * hands the member's user_id to the ManagerMemberListener before dismissing. Showing the popup
 * dims the host activity, and the dismiss listener set in otherAttrs restores it.
 */
package com.renteto.parents.x.im.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renteto.parents.api.dao.GroupMember;
import com.renteto.parents.common.util.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.im.utils.FriendUtils;
import com.renteto.parents.x.widget.BasePopupWindow;

public class GroupMemberSettingPop extends BasePopupWindow implements View.OnClickListener {
    /**
     * Clickable rows; onClick tells them apart by their view ids.
     */
    private LinearLayout ll_send,ll_check_homepage,ll_remove,ll_child_page;
    private TextView tv_send,tv_check_homepage,tv_remove,tv_cancel;
    /**
     * Must be set before any action row is tapped, because onClick calls it directly.
     */
    private ManagerMemberListener listener;

    /**
     * Member the actions apply to; setMember stores it and onClick reads its user_id.
     */
    private GroupMember member;

    public GroupMemberSettingPop(Activity context) {
        super(context);
    }

    public void setManagerMemberListener(ManagerMemberListener listener) {
        this.listener = listener;
    }

    /**
     * Needs the views from onViewCreated to exist already, since it writes straight into the
     * labels. Each label embeds the same display name, built by FriendUtils from user_name and
     * user_type. A user_type of "2" makes the send and homepage rows visible; other types leave
     * their visibility as it was.
     */
    public void setMember(GroupMember member){
        this.member = member;
        tv_send.setText("发送消息至 "+ FriendUtils.getDisplayName(this.member.user_name,"",this.member.user_type));
        tv_check_homepage.setText("查看"+ FriendUtils.getDisplayName(this.member.user_name,"",this.member.user_type)+"主页");
        tv_remove.setText("移除 "+FriendUtils.getDisplayName(this.member.user_name,"",this.member.user_type));
        if("2".equals(this.member.user_type)){
            ll_send.setVisibility(View.VISIBLE);
            ll_check_homepage.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected int getWindowWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getWindowLayoutId() {
        return R.layout.popwindow_groupmember_setting;
    }

    @Override
    protected void onViewCreated(View parent) {
        ll_send = parent.findViewById(R.id.ll_send);
        ll_check_homepage = parent.findViewById(R.id.ll_check_homepage);
        ll_remove = parent.findViewById(R.id.ll_remove);
        ll_child_page = parent.findViewById(R.id.ll_child_page);
        tv_send = parent.findViewById(R.id.tv_send);
        tv_check_homepage = parent.findViewById(R.id.tv_check_homepage);
        tv_remove = parent.findViewById(R.id.tv_remove);
        tv_cancel = parent.findViewById(R.id.tv_cancel);
        ll_send.setOnClickListener(this);
        ll_check_homepage.setOnClickListener(this);
        ll_remove.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each action row passes the stored member's user_id to the matching listener method and
        // then closes the popup; cancel only closes it.
        if(v.getId() == R.id.ll_send){
            listener.sendMessage(member.user_id);
            dismiss();
        }else if(v.getId() == R.id.ll_check_homepage){
            listener.checkHomePage(member.user_id);
            dismiss();
        }else if(v.getId() == R.id.ll_remove){
            listener.removeMember(member.user_id);
            dismiss();
        }else if(v.getId() == R.id.tv_cancel){
            dismiss();
        }
    }

    @Override
    protected void otherAttrs() {
        super.otherAttrs();
        setAnimationStyle(R.style.ExitPopupWindowAnimStyle);
        // PopupWindow calls this on every dismissal, whether from an action, cancel or outside, so
        // the dimming from showAtLocation is always undone.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenUtils2.restoreBackground(baseActivity);
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // dim the activity behind the popup while it is shown
        ScreenUtils2.dimBackground(baseActivity, 0.5f);
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Implemented by the host screen; each callback receives the member's user_id as a String.
     */
    public interface ManagerMemberListener {
        void sendMessage(String id);
        void checkHomePage(String id);
        void removeMember(String id);
    }
}
