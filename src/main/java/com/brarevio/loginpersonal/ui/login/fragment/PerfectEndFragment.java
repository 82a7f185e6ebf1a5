/*
 * Final step of the profile flow. It takes the UserVo that PerfectInfoActivity shares and waits
 * for the start view to be tapped. On that tap it flattens the user into a form-style parameter
 * map and sends it through the parent activity's http helper. When a response comes back, it marks
 * the user complete, saves the user through UserManager, and closes the host activity with
 * RESULT_OK and a custom animation. initLayout must run before any click, because onClick reads
 * the user it caches.
 */
package com.brarevio.loginpersonal.ui.login.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.user.beans.UserVo;

import com.brarevio.loginpersonal.LoginAnimRes;
import com.brarevio.loginpersonal.IdRes;
import com.brarevio.loginpersonal.LayoutResources;
import com.brarevio.loginpersonal.ui.login.activity.PerfectInfoActivity;
import com.brarevio.loginpersonal.ui.login.hminterface.UserManager;

import java.util.Map;

public class PerfectEndFragment extends BaseFragment implements View.OnClickListener {

    private TextView startButton ;
    private UserVo user ;

    ////////////////////////////////////////////////////////////Life////////////////////////////////////////////////////////////
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return this.initView(inflater, container, LayoutResources.perfect_end_layout);
    }

    @Override
    public void onFirstCreate() {
        this.initLayout() ;
    }

    @Override
    public void initLayout() {
        super.initLayout();

        // Holds the same UserVo object the activity holds, so the changes made by earlier steps
        // are the values sent here.
        this.user = ((PerfectInfoActivity)this.getActivity()).user ;

        this.startButton = (TextView) this.getView().findViewById(IdRes.perfect_end_start) ;
        this.startButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId() ;
        if(id == IdRes.perfect_end_start){
            //开始使用
            Map<String, String> postMap = HttpParamsBuilder.defaultParams();
            postMap.put("headImage", user.getHeadImage());
            postMap.put("realname", user.getRealname());
            postMap.put("sex", String.valueOf(user.getSex()));
            postMap.put("constellation", String.valueOf(user.getConstellation()));

            // Each list is posted as indexed keys: interest tags with ids 7 and 9 become
            // interestTags[0].id=7 and interestTags[1].id=9. A null or empty list adds no keys.
            if(user.getInterestTags() != null) {
                for (int i = 0; i < user.getInterestTags().size(); ++i){
                    postMap.put("interestTags[" + i + "].id", String.valueOf(user.getInterestTags().get(i).getId()));
                }
            }
            if(user.getSkillTags() != null) {
                for (int i = 0; i < user.getSkillTags().size(); ++i){
                    postMap.put("skillTags[" + i + "].id", String.valueOf(user.getSkillTags().get(i).getId()));
                }
            }
            // Custom tags are sent by name rather than id; String.valueOf turns a null tagName
            // into the text "null".
            if(user.getSelfSkillTags() != null) {
                for (int i = 0; i < user.getSelfSkillTags().size(); ++i){
                    postMap.put("selfSkillTags[" + i + "].tagName", String.valueOf(user.getSelfSkillTags().get(i).getTagName()));
                }
            }
            if(user.getSelfInterestTags() != null) {
                for (int i = 0; i < user.getSelfInterestTags().size(); ++i){
                    postMap.put("selfInterestTags[" + i + "].tagName", String.valueOf(user.getSelfInterestTags().get(i).getTagName()));
                }
            }

            // Fixed values added to every request after all the tag keys.
            postMap.put("editTagType", "3");
            postMap.put("editSystemTagType", "3");
            postMap.put("type", "1");

            // Only onResponse is overridden, so nothing in this fragment reacts to a failed
            // request, and the user is then neither marked complete nor saved.
            this.getParentActivity().http(UserManager.getInstance().updateUserInfo(postMap), Object.class, new INewHttpResponse() {
                @Override
                public void onResponse(Object response) {
                    // The completion flag is set only after a response arrives, and the user is
                    // saved before the activity sets its result and finishes.
                    user.setComplete(1);
                    UserManager.getInstance().saveUserInfo(user, getParentActivity());
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                    getActivity().overridePendingTransition(LoginAnimRes.welcome, LoginAnimRes.welcome_back);
                }
            });

        }
    }
}
