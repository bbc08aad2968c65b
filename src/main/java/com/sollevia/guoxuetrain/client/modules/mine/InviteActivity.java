/*
 * Shows the user's invitations screen, where a radio group switches one container between an
 * invitation-code fragment and an invite-rewards fragment. initView sets the back icon and title
 * through BaseActivity helpers and shows the code tab first, then listens for radio changes. Each
 * change calls setSwitchFragment, which hides the cached fragments and adds or shows the selected
 * one in one committed transaction.
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.base.BaseActivity;
import com.sollevia.guoxuetrain.client.constants.Constants;
import com.sollevia.guoxuetrain.client.fragment.invite.InvitationCodeFragment;
import com.sollevia.guoxuetrain.client.fragment.invite.InviteRewardsFragment;
import com.sollevia.guoxuetrain.client.widget.ThumbnailView;

public class InviteActivity extends BaseActivity {

    @BindView(R.id.iv_header_left)
    ThumbnailView ivHeaderLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.iv_header_right)
    ThumbnailView ivHeaderRight;
    @BindView(R.id.rb_invite_code)
    RadioButton rbInviteCode;
    @BindView(R.id.rb_invite_award)
    RadioButton rbInviteAward;
    @BindView(R.id.rg_invite)
    RadioGroup rgInvite;

    /**
     * Cached after first display; hidefragments relies on these fields to know what to hide.
     */
    private InvitationCodeFragment codeFragment;
    private InviteRewardsFragment rewardsFragment;
    /**
     * A new transaction is begun on every switch, since a committed one cannot be reused.
     */
    private FragmentTransaction ft;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    protected void initView() {
        // The back icon in the left header position closes the activity.
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setHeaderTitle("我的邀请");
        // The code tab is shown directly, since the radio listener is only registered afterwards.
        setSwitchFragment(0);

        rgInvite.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_invite_code:
                        setSwitchFragment(0);
                        break;
                    case R.id.rb_invite_award:
                        setSwitchFragment(1);
                        break;
                }
            }
        });
    }

    /**
     * Index 0 picks the invitation-code fragment and 1 the rewards fragment; other values only
     * hide the cached fragments. For example, the first switch to 1 hides the code fragment and
     * adds a new rewards fragment under its tag; a later switch to 0 hides both and shows the code
     * fragment found by tag.
     */
    private void setSwitchFragment(int i){
        ft = getSupportFragmentManager().beginTransaction();
        hidefragments(ft);
        switch (i){
            case 0:
                // Looking the fragment up by tag before creating one keeps a single instance per
                // tab in the container.
                codeFragment=(InvitationCodeFragment)getSupportFragmentManager().findFragmentByTag("InvitationCodeFragment");
                if(codeFragment==null){
                    codeFragment=new InvitationCodeFragment();
                    ft.add(R.id.invite_container,codeFragment,"InvitationCodeFragment");
                }else{
                    ft.show(codeFragment);
                }
                break;
            case 1:
                rewardsFragment=(InviteRewardsFragment)getSupportFragmentManager().findFragmentByTag("InviteRewardsFragment");
                if(rewardsFragment==null){
                    rewardsFragment=new InviteRewardsFragment();
                    ft.add(R.id.invite_container,rewardsFragment,"InviteRewardsFragment");
                }else{
                    ft.show(rewardsFragment);
                }
                break;
        }
        ft.commit();
    }

    /**
     * 隐藏已添加的Fragment
     */
    private void hidefragments(FragmentTransaction ft){
        // Unopened tabs are still null and are skipped.
        if(codeFragment!=null){
            ft.hide(codeFragment);
        }
        if(rewardsFragment!=null){
            ft.hide(rewardsFragment);
        }
    }

}
