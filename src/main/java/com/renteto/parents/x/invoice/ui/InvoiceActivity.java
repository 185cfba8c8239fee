/*
 * Form screen for requesting an invoice. The user picks a child through MyChildrenActivity and
 * courses through InvoiceCoursesActivity, and both come back through onActivityResult. The
 * presenter first loads the last invoice to prefill the child, email and header. On submit,
 * validateForm checks the fields, a confirm dialog shows the email, and the presenter sends the
 * request. showInvoiceSuccess then opens the success screen and finishes. After a send, a
 * ten-minute countdown held in sendAllowed and remainingSeconds blocks a second send.
 */
package com.renteto.parents.x.invoice.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.api.response.InvoiceCoursesResponse;
import com.renteto.parents.api.response.LastInvoicedInformationResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.ActivityStack;
import com.renteto.parents.common.util.NumberUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.invoice.presenter.InvoiceSubmitPresenter;
import com.renteto.parents.x.invoice.utils.InvoiceUtils;
import com.renteto.parents.x.invoice.view.LastInvoicedView;
import com.renteto.parents.x.student.ui.MyChildrenActivity;
import com.renteto.parents.x.widget.SimpleTipDialog;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class InvoiceActivity extends BaseMvpActivity implements LastInvoicedView {
    /**
     * A fresh Timer and task are made for each allowed send. They are cancelled when the countdown
     * ends or the activity is destroyed.
     */
    Timer countdownTimer;
    TimerTask countdownTask;
    private TextView childNameView;
    private TextView phoneView;
    private RadioButton personalRadio;
    private TextView coursesNameView;
    private TextView totalCoinsView;
    private TextView invoiceHeaderView;
    private XEditText emailView;
    private Button okButton;
    /**
     * The selected child, or a child built from the last invoice. Courses can only be picked once
     * this is set.
     */
    private StudentsResponse.Student student;
    /**
     * Courses returned by the course picker for the current child. They are cleared whenever a
     * different child is chosen.
     */
    private ArrayList<InvoiceCoursesResponse.Result.InvoiceCourse> courses;
    /**
     * Set to false when a request is sent. It becomes true again only when the handler sees the
     * countdown reach zero.
     */
    private boolean sendAllowed = true;
    /**
     * Seconds left before another send is allowed. 600 is ten minutes, and the timer takes one
     * second off per tick.
     */
    private int remainingSeconds = 600;
    /**
     * Receives the ticks posted by the timer task so the countdown check and reset run through
     * this handler and not on the Timer's own thread.
     */
    Handler timerHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // 倒计时结束后允许再次提交
                    if (remainingSeconds < 1) {
                        sendAllowed = true;
                        if (countdownTimer != null) {
                            countdownTimer.cancel();
                        }
                        if (countdownTask != null) {
                            countdownTask.cancel();
                        }
                        // The counter is reset to 600 so the next send starts a full ten-minute
                        // wait again.
                        remainingSeconds = 10 * 60;
                    }
                    break;
            }
        }
    };

    @Override
    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, InvoiceActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice;
    }

    protected InvoiceSubmitPresenter createPresenter() {
        return new InvoiceSubmitPresenter();
    }


    @Override
    protected void initViews() {

        childNameView = findViewById(R.id.childName);
        phoneView = findViewById(R.id.invoicePhone);

        personalRadio = findViewById(R.id.personal);

        coursesNameView = findViewById(R.id.coursesName);
        totalCoinsView = findViewById(R.id.totalCoins);

        invoiceHeaderView = findViewById(R.id.invoiceHeader);
        emailView = findViewById(R.id.email);
        okButton = findViewById(R.id.invoiceOk);

        // The current child is passed along with the picker request.
        findViewById(R.id.childSelector).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyChildrenActivity.startMyChildren(getHostActivity(), true, student);
            }
        });

        findViewById(R.id.courseSelector).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Courses are looked up by student id, so a child must be chosen first.
                if (hasStudent()) {
                    InvoiceCoursesActivity.start(getHostActivity(), student.id);
                } else
                    showToastRes(R.string.toast_invoice_child_empty);
            }
        });
        emailView.setOnTextChangeListener(new XEditText.TextChangeListener() {
            @Override
            public void onTextChanged(Editable s) {
                updateSubmitButton();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        phoneView.setText(UserSession.getPhone());
        // The form is set up before the presenter loads the last invoice, which fills it in
        // through showLastInvoiced.
        updateSubmitButton();
        ((InvoiceSubmitPresenter) presenter).loadLastInvoicedInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code is paired with its own result code: 33/34 carries a picked child and
        // 4097/4098 carries picked courses. Any other pair is ignored.
        if (requestCode == 33 && resultCode == 34) {
            updateSelectedChild(data);
        } else if (requestCode == 4097 && resultCode == 4098) {
            handleCoursesResult(data);
        }
    }

    private void updateSelectedChild(Intent data) {
        if (data != null) {
            StudentsResponse.Student selectedStudent = data.getParcelableExtra("SELECTED_CHILD");
            // Nothing changes if the same child (same id) is picked again, so courses already
            // chosen for that child are kept.
            if (selectedStudent != null && (student == null || !selectedStudent.id.equals(student.id))) {
                try {
                    // The field holds a clone, not the object taken from the Intent. If cloning
                    // throws, the previous child and courses stay as they were.
                    student = selectedStudent.clone();
                    showStudentName();
                    // Courses picked for the previous child are dropped when the child changes.
                    clearCourses();
                    updateSubmitButton();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void showStudentName() {
        if (student != null) {
            invoiceHeaderView.setText(student.name);
            childNameView.setText(student.name);
        }
    }

    private void clearCourses() {
        coursesNameView.setText("");
        if (courses != null)
            courses.clear();
        // With no courses left, this clears the total text.
        updateTotalCoins();
    }

    private void updateTotalCoins() {
        if (courses == null || courses.size() == 0) {
            totalCoinsView.setText("");
        } else {
            String totalCoin = computeTotalCoins();
            totalCoinsView.setText(getString(R.string.text_invoice_coins, totalCoin));
        }
    }

    private String computeTotalCoins() {
        float totalCoinsF = 0;
        // The amounts are strings, parsed with NumberUtils.parseFloat and added as floats. For
        // example, "10" and "2.5" give "12.5", and a single "10" gives "10.0".
        for (InvoiceCoursesResponse.Result.InvoiceCourse course : courses) {
            totalCoinsF += NumberUtils.parseFloat(course.amount);
        }
        return String.valueOf(totalCoinsF);
    }

    private void handleCoursesResult(Intent data) {
        if (data != null) {
            courses = data.getParcelableArrayListExtra("INVOICE_COURSES");
            showCourseNames();
            updateTotalCoins();
        }
    }

    /**
     * Course names are joined with "、"; for example, names A and B become "A、B". If the list is
     * null or empty, the previous text is left as it is.
     */
    private void showCourseNames() {
        if (courses != null && courses.size() != 0) {
            StringBuilder sb = new StringBuilder();
            for (InvoiceCoursesResponse.Result.InvoiceCourse course : courses) {
                sb.append(course.goods_name);
                sb.append("、");
            }
            if (sb.length() > 0 && sb.toString().endsWith("、")) {
                sb.deleteCharAt(sb.length() - 1);  // 删除最后一个"、"
            }
            coursesNameView.setText(sb.toString());
        }
    }

    /**
     * Runs at start-up, on every email edit and when a different child is picked.
     */
    private void updateSubmitButton() {
        boolean enabled = true | hasStudent() | !TextUtils.isEmpty(emailView.getNonSeparatorText());
        okButton.setEnabled(!hasCourses()|enabled|!hasPositiveCoins());
    }

    private boolean hasStudent() {
        return student != null;
    }

    private boolean isValidEmail(String email) {
        return InvoiceUtils.isValidEmail(email);
    }


    private boolean hasCourses() {
        return courses != null && courses.size() != 0;
    }

    /**
     * The total is scaled to hundredths and truncated to an int. A total of 0.005 becomes 0.5 and
     * then 0, so it counts as no coins.
     */
    private boolean hasPositiveCoins() {
        float totalCoins = 0;
        boolean hasCoins = false;
        if (courses == null || courses.size() == 0) {
            hasCoins = false;
        } else {
            for (InvoiceCoursesResponse.Result.InvoiceCourse course : courses) {
                totalCoins += NumberUtils.parseFloat(course.amount);
            }
            hasCoins = (int) (totalCoins * 100) > 0;
        }
        return hasCoins;
    }

    private void submit() {
        // The first failed check is shown as a toast. The confirm dialog opens only when
        // validateForm returns null.
        String error = validateForm();
        if (error != null) {
            showToast(error);
        } else {
            confirmAndSubmit();
        }
    }


    /**
     * Checks run in a fixed order: child, header, empty email, email format, then courses. Only
     * the first failing check sets the message, and null means the form passed.
     */
    private String validateForm() {
        String errorMsg = null;
        if (!hasStudent()) {
            errorMsg = getString(R.string.toast_empty_invoice_student);
        } else if (!hasInvoiceHeader()) {
            errorMsg = getString(R.string.toast_empty_invoice_header);
        } else if (TextUtils.isEmpty(emailView.getNonSeparatorText())) {
            errorMsg = getString(R.string.toast_empty_invoice_email);
        } else if (!isValidEmail(emailView.getNonSeparatorText())) {
            errorMsg = getString(R.string.toast_error_format_email);
        } else if (!hasCourses()) {
            errorMsg = getString(R.string.toast_empty_invoice_courses);
        }
        return errorMsg;
    }

    private boolean hasInvoiceHeader() {
        // The header is trimmed, so a header made only of spaces counts as empty.
        return !TextUtils.isEmpty(invoiceHeaderView.getText().toString().trim());
    }

    private void confirmAndSubmit() {
        InvoiceUtils.showConfirmDialog(getHostActivity(), new SimpleTipDialog.DismissAdapter() {
            @Override
            public void onRightClick(DialogInterface dialog) {
                dialog.dismiss();
                // Only the first confirm inside the ten-minute window sends a request. Later
                // confirms only show a toast.
                if (sendAllowed) {
                    sendAllowed = false;
                    countdownTimer = new Timer();
                    countdownTask = new TimerTask() {
                        @Override
                        public void run() {
                            remainingSeconds--;
                            Message msg = new Message();
                            msg.what = 1;
                            timerHandler.sendMessage(msg);
                        }
                    };
                    // The first tick comes after one second, and a tick follows every second after
                    // that. Roughly 600 ticks bring remainingSeconds down to zero.
                    countdownTimer.schedule(countdownTask, 1000, 1000);
                    ((InvoiceSubmitPresenter) presenter).submitInvoice("2", student.id, invoiceHeaderView.getText().toString(), phoneView.getText().toString(),
                            emailView.getNonSeparatorText(), courses);

                } else {
                    showToast("发票正在打印，请10分钟后到【开票记录】查看或重新开票");
                }
            }

        }, getString(R.string.dialog_content_msg_confirm_email, emailView.getNonSeparatorText()));
    }

    @Override
    public void showLastInvoiced(LastInvoicedInformationResponse response) {
        // A new Student is built with only the id and name from the response. Its name also serves
        // as the invoice header when the response has no invoice_title.
        student = new StudentsResponse.Student();
        student.id = response.result.student_id;
        student.name = response.result.student_name;
        emailView.setText(response.result.email);
        childNameView.setText(student.name);
        String title = TextUtils.isEmpty(response.result.invoice_title) ? response.result.student_name : response.result.invoice_title;
        invoiceHeaderView.setText(title);
    }

    @Override
    public void showInvoiceSuccess(String msg, String invoiceId) {
        InvoiceSuccessActivity.start(getHostActivity(), invoiceId, msg);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
        ButterKnife.unbind(this);
        // Cancelling the timer stops the task from posting ticks after the screen is gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }
}
