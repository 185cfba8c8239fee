/*
 * Shows the same children list as a picker in which "all children" is a valid answer; a null
 * selection means all. Both starters set ALL_CHILDREN, which reveals the all-children row, ticks
 * it when no child was passed in and hides the Add button. In select mode, selectOk always returns
 * SELECTED_CHILD with result 34, even when it is null. Tapping a row selects it and unticks the
 * all-children row, and tapping that row clears the selection. Loading, default-child handling and
 * reloads after results (9,16) or (5,6) work through StudentsPresenter, as in the non-picker list.
 */
package com.renteto.parents.x.student.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.student.adapter.ChildrenAdapter;
import com.renteto.parents.x.student.view.ChildListView;
import com.renteto.parents.x.student.presenter.StudentsPresenter;
import com.renteto.parents.x.wrapper.cache.ResourceUtils;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpStatusActivity;
import com.jakewharton.rxbinding.view.RxView;

import java.util.List;

import rx.functions.Action1;

public class MyChildrenGhostActivity extends BaseMvpStatusActivity implements ChildListView {

    ListView listView;
    Button selectButton;
    View childSelector;
    ImageView allChildrenChecker;

    /**
     * Read from SELECT_CHILD_ONLY; it controls row taps, the select button and whether selectOk is
     * wired up.
     */
    private boolean selectChildOnly;
    /**
     * Created lazily by showChildren, so clicks on the all-children row check it for null.
     */
    private ChildrenAdapter adapter;

    /**
     * Null stands for all children throughout this screen, both as the starting value and as the
     * returned one.
     */
    private StudentsResponse.Student selectedChild;


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Going through the Fragment sends the request 33 result to that Fragment's onActivityResult.
     */
    public  static void startMyChildrenFromFragment(Fragment f, boolean selectOnly, @Nullable StudentsResponse.Student selectedChild){
        Intent intent = new Intent(f.getActivity(), MyChildrenGhostActivity.class);
        intent.putExtra("SELECTED_CHILD",selectedChild);
        intent.putExtra("SELECT_CHILD_ONLY",selectOnly);
        intent.putExtra("ALL_CHILDREN",true);
        f.startActivityForResult(intent,33);
    }
    /**
     * Same extras as the Fragment variant, but the result under request 33 goes to the calling
     * activity.
     */
    public static void startMyChildren(Activity activity, boolean selectOnly, @Nullable StudentsResponse.Student selectedChild){
        Intent intent = new Intent(activity,MyChildrenGhostActivity.class);
        intent.putExtra("SELECTED_CHILD",selectedChild);
        intent.putExtra("SELECT_CHILD_ONLY",selectOnly);
        intent.putExtra("ALL_CHILDREN",true);
        activity.startActivityForResult(intent,33);
    }

    @Override
    protected boolean useDefaultTitle() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_children;
    }

    protected StudentsPresenter newPresenter() {
        return new StudentsPresenter();
    }

    @Override
    protected void initTitle() {
        setTitleText(ResourceUtils.getString(this,R.string.title_my_children));
        setRightButtonText(ResourceUtils.getString(this,R.string.button_add));
    }

    @Override
    protected void refreshData() {
        ((StudentsPresenter)mPresenter).loadStudents();
    }

    @Override
    protected void initViews(){
        listView = findViewById(R.id.childrenList);
        selectButton = findViewById(R.id.selectOk);
        childSelector = findViewById(R.id.childSelector);
        allChildrenChecker =findViewById(R.id.allChildrenChecker);
        setEmptyImage(R.mipmap.icon_empty_child);


        selectedChild = getIntent().getParcelableExtra("SELECTED_CHILD");
        selectChildOnly = getIntent().getBooleanExtra("SELECT_CHILD_ONLY",false);
        // Always true for both starters here, but read from the intent so the branch follows
        // whatever extras arrive.
        if(getIntent().getBooleanExtra("ALL_CHILDREN",false)){
            childSelector.setVisibility(View.VISIBLE);
            addSubscribe(RxView.clicks(childSelector).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    // Choosing the all-children row drops any picked child. The adapter may still
                    // be null if the tap comes before the list loads.
                    selectedChild = null;
                    if(adapter!=null)
                        adapter.setSelectedChild(selectedChild);
                    allChildrenChecker.setImageResource(R.mipmap.ic_selected);
                }
            }));

            // With no child passed in, all children is the starting choice, so its checker is
            // ticked before any tap.
            if(selectedChild==null){
                allChildrenChecker.setImageResource(R.mipmap.ic_selected);
            }
            // The Add button is hidden in this picker; the listener attached to it below stays in
            // place but cannot be reached while the button is gone.
            titleBar.getRightTextButton().setVisibility(View.GONE);
        }

        if(selectChildOnly){
            findViewById(R.id.selectOk).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // a null selection means "all children"
                    Intent intent = new Intent();
                    intent.putExtra("SELECTED_CHILD",selectedChild);
                    // Result 34 is set whatever the selection, so callers must accept a null
                    // SELECTED_CHILD.
                    setResult(34,intent);
                    finish();
                }
            });
        }
        titleBar.getRightTextButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddChildActivity.launch(getActivityContext());
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row tap replaces the all-children choice with that child and unticks the
                // all-children checker.
                if(selectChildOnly) {
                    selectedChild = (StudentsResponse.Student)adapter.getItem(position);
                    adapter.setSelectedChild(selectedChild);
                    allChildrenChecker.setImageResource(R.mipmap.ic_unselected);
                }else{
                    // Outside select mode a tap opens that child's edit screen instead of picking
                    // it.
                    EditChildActivity.startWithChild(getActivityContext(),(StudentsResponse.Student)adapter.getItem(position));
                }
            }
        });
        ((StudentsPresenter)mPresenter).loadStudents();
    }

    @Override
    public void showChildren(List<StudentsResponse.Student> list) {
        statusLayout.showContent();
        if(selectChildOnly) selectButton.setVisibility(View.VISIBLE);
        if(adapter == null){
            adapter = new ChildrenAdapter(list, selectChildOnly, selectedChild,new ChildrenAdapter.ChildSelectListener() {
                @Override
                public void onChildSelected(StudentsResponse.Student child) {
                    // Only a child whose is_default is not the string "1" causes a set-default
                    // request.
                    if(!"1".equals(child.is_default)){
                        ((StudentsPresenter)mPresenter).setDefaultChild(child);
                    }
                }
            });
            listView.setAdapter(adapter);
        }else{
            adapter.setItems(list);
        }

    }

    @Override
    public void showRetry() {

    }

    @Override
    public void hideRetry() {
        statusLayout.showEmptyView();
        setEmptyText(ResourceUtils.getString(getActivityContext(),R.string.text_empty_child));
    }

    @Override
    public void showEmpty() {
        statusLayout.showErrorView();
    }

    @Override
    public void hideEmpty() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload follows only these two request and result pairs; any other result is ignored.
        if(requestCode == 9 && resultCode==16){
            ((StudentsPresenter)mPresenter).loadStudents();
        }else if(requestCode == 5 && resultCode==6){
            ((StudentsPresenter)mPresenter).loadStudents();
        }
    }


    @Override
    public void showChild(StudentsResponse.Student child) {
        if(adapter!=null)
            adapter.setDefaultChild(child);
    }
}
