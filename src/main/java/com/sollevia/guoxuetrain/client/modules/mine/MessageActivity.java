/*
 * Message center screen with a back header whose rows each open one target activity. Every id
 * listed in the @OnClick annotation maps to exactly one activity in onViewClicked.
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.base.BaseActivity;
import com.sollevia.guoxuetrain.client.constants.Constants;

/**
 * 消息中心
 */
public class MessageActivity extends BaseActivity {

    @BindView(R.id.iv_system_notify)
    ImageView ivSystemNotify;
    @BindView(R.id.rl_system_notify)
    RelativeLayout rlSystemNotify;
    @BindView(R.id.iv_system_message)
    ImageView ivSystemMessage;
    @BindView(R.id.rl_system_message)
    RelativeLayout rlSystemMessage;
    @BindView(R.id.iv_course_notify)
    ImageView ivCourseNotify;
    @BindView(R.id.rl_course_notify)
    RelativeLayout rlCourseNotify;
    @BindView(R.id.iv_appoint_course)
    ImageView ivAppointCourse;
    @BindView(R.id.rl_appoint_course)
    RelativeLayout rlAppointCourse;
    @BindView(R.id.iv_pay_success)
    ImageView ivPaySuccess;
    @BindView(R.id.rl_pay_success)
    RelativeLayout rlPaySuccess;
    @BindView(R.id.iv_rl_complain)
    ImageView ivRlComplain;
    @BindView(R.id.rl_complain)
    RelativeLayout rlComplain;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        // The left header icon finishes this screen and returns to the previous one.
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle("消息中心");
    }

    /**
     * The list also holds rl_mine_complaint, which has no bound field here. That row must still
     * exist in activity_message, because click bindings are required and binding fails when an id
     * is absent.
     */
    @OnClick({R.id.rl_system_notify, R.id.rl_system_message, R.id.rl_course_notify, R.id.rl_appoint_course, R.id.rl_pay_success, R.id.rl_complain, R.id.rl_mine_complaint})
    public void onViewClicked(View view) {
        // Rows are matched by view id. Adding a row needs both an entry in the annotation list and
        // a case here, and the default branch ignores anything else.
        switch (view.getId()) {
            case R.id.rl_system_notify:
                //平台通知
                startActivity(PlatformNotifyActivity.class);
                break;
            case R.id.rl_system_message:
                //系统消息
                startActivity(SystemMessageActivity.class);
                break;
            case R.id.rl_course_notify:
                //课程提醒
                startActivity(RemindCourseActivity.class);
                break;
            case R.id.rl_appoint_course:
                //预约课程
                startActivity(ReserveCourseActivity.class);
                break;
            case R.id.rl_pay_success:
                //支付成功
                startActivity(PaymentSuccessActivity.class);
                break;
            case R.id.rl_complain:
                //投诉
                startActivity(ComplaintActivity.class);
                break;
            case R.id.rl_mine_complaint:
                //我的投诉
                startActivity(MyComplaintActivity.class);
                break;
            default:
                break;
        }
    }
}
