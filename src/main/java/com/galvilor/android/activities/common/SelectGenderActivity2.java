/*
 * Shows two choices, male and female, marks the current one with a visible check image, and sends
 * a changed choice to the server when Done is tapped. The caller passes the current gender's short
 * name in the "gender" extra. getBundleData turns it into both the default and the current
 * selection, and initView draws that selection. Frame clicks change only the local selection.
 * handleDone sends the gender id when it differs from the default, and a successful response
 * returns the new short name under "gender" with RESULT_OK. The toolbar title shows the cancel
 * text and acts as a back button.
 */
package com.galvilor.android.activities.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvilor.android.R;
import com.galvilor.android.api.ApiResponse;
import com.galvilor.android.api.HttpResponseHandler;
import com.galvilor.android.base.BaseActivity;
import com.galvilor.android.biz.UserManager;
import com.galvilor.android.model.UserInfoType;
import com.galvilor.android.model.emulator.Gender;

import java.lang.reflect.Field;

/**
 * 选择性别
 */

public class SelectGenderActivity2 extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.imv_male)
    AppCompatImageView mImvMale;
    @BindView(R.id.imv_female)
    AppCompatImageView mImvFemale;

    /**
     * defGender stays as passed in so handleDone can detect an unchanged choice. Both fields start
     * at MAN when no extra is given.
     */
    private Gender defGender = Gender.MAN;
    private Gender mGender = Gender.MAN;

    public static void startActivityForResult(Activity activity, int requestCode, String gender) {

        Intent intent = new Intent(activity.getBaseContext(), SelectGenderActivity2.class);

        // With a null gender the extra is left out, so the screen starts with MAN selected.
        if (gender != null) {
            intent.putExtra("gender", gender);
        }


        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void getBundleData(Bundle bundle) {

        if (bundle.containsKey("gender")) {
            defGender = Gender.shortNameToGender(bundle.getString("gender"));
            // The current selection starts equal to the default, so pressing Done without a change
            // is reported as the same content.
            mGender = defGender;
        }

    }

    @Override
    protected void initView() {
        initGender();

        getToolbar().setTitle(R.string.cancel);
        try {
            // Reaches the toolbar's private title view through reflection so that tapping the
            // title goes back. If the field is absent or inaccessible, the exception is printed
            // and the title stays not clickable.
            Field field = getToolbar().getClass().getDeclaredField("mTitleTextView");
            field.setAccessible(true);
            TextView textView = (TextView) field.get(getToolbar());
            if (textView != null) {
                textView.setOnClickListener(v -> onBackPressed());// 监听Title被点击
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean hasBackButton() {
        return false;
    }

    private void setCheckedState(Gender gender) {
        // Exactly one check image is visible after a MAN or WOMAN call. Any other constant leaves
        // both images as they were.
        switch (gender) {
            case MAN:
                mImvMale.setVisibility(View.VISIBLE);
                mImvFemale.setVisibility(View.INVISIBLE);
                break;
            case WOMAN:
                mImvMale.setVisibility(View.INVISIBLE);
                mImvFemale.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void initGender() {
        setCheckedState(mGender);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.action_done) {
            handleDone();
        }

        // Done is handled above and the item is still passed to super, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    private void handleDone() {
        // Enum constants are compared by identity. When the choice is unchanged, only a toast is
        // shown and no request is made.
        if (mGender == defGender) {
            showToast(getResources().getString(R.string.content_is_same));
            return;
        }
        // 更新性别到服务器
        String value = String.format("%d", mGender.getId());
        // The server receives the numeric id as a decimal string, while the handler keeps the
        // short name to return to the caller.
        UserManager.getInstance().apiUpdateUserInfo(this, UserInfoType.SEX, value, new UpdateUserInfoHttpHandler(mGender.getShortName()));
    }

    @Override
    @OnClick({R.id.frame_male, R.id.frame_female})
    public void onClick(View v) {
        // Updates the check images and the current selection. The selection reaches the server
        // only through handleDone.
        switch (v.getId()) {
            case R.id.frame_male:
                setCheckedState(Gender.MAN);
                mGender = Gender.MAN;
                break;

            case R.id.frame_female:
                setCheckedState(Gender.WOMAN);
                mGender = Gender.WOMAN;
                break;
        }
    }

    /**
     * An inner class, so its callbacks can call the activity's hideWaitDialog, setResult and
     * finish.
     */
    class UpdateUserInfoHttpHandler extends HttpResponseHandler {
        private String value;

        private UpdateUserInfoHttpHandler(String value) {
            this.value = value;
        }

        @Override
        public void onSuccess(ApiResponse response) {
            hideWaitDialog();
            // When the response is not successful, the dialog is hidden but the screen stays open
            // without a message.
            if (response.isSuccess()) {
                Intent intent = new Intent();
                intent.putExtra("gender", value);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }

        @Override
        public void onFail(String error) {
            hideWaitDialog();
            showToast(error);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_gender2;
    }
}
