/*
 * Picks a destination city from a text field and two city lists, one inland and one abroad, and
 * returns it to the caller. onCreate places each list fragment in its own container and passes the
 * container id and the incoming city id as arguments. Both fragments report taps through the
 * CityFragment.Callbacks methods, which set the city text and call ClearSelectedFlag on the other
 * fragment. A text watcher enables OK only for non-empty text, and OK returns the text and the
 * last city id.
 */
package com.galvilor.android.activities.lookhouse;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvilor.android.R;
import com.galvilor.android.app.AppConstants;
import com.galvilor.android.app.SimpleTextWatcher;
import com.galvilor.android.base.BaseActivity;
import com.galvilor.android.fragments.CityFragment;
import com.galvilor.android.fragments.DestinationAbroadCityFragment;
import com.galvilor.android.fragments.DestinationInlandHotCityFragment;
import com.galvilor.android.utils.StringUtil;

public class LookHouseSelectDestinationCityActivity extends BaseActivity implements CityFragment.Callbacks {

    @BindView(R.id.text_city)
    AppCompatTextView     mTvCity;
    @BindView(R.id.btOk)
    AppCompatButton       mSubmitButton;
    private String        cityName;
    private DestinationAbroadCityFragment destinationAbroadCityFragment;
    private DestinationInlandHotCityFragment destinationInlandCityFragment;
    
    /**
     * Set from the launch extras, with -1 when the extra is absent, and replaced by the
     * onItemSelected overload that carries an id.
     */
    private int           cityId;
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LookHouseSelectDestinationCityActivity.class);
        context.startActivity(intent);
    }
    /**
     * A null cityName is sent as an empty string, so getBundleData always finds a value under that
     * key.
     */
    public static void startActivityForResult(Activity activity, int requestCode, int cityId, String cityName) {
        Intent intent = new Intent(activity.getBaseContext(), LookHouseSelectDestinationCityActivity.class);
        if (cityName!= null) {
            intent.putExtra("cityName", cityName);
        }else{
            intent.putExtra("cityName", "");
        }
        intent.putExtra("cityId", cityId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        cityId = bundle.getInt("cityId", -1);
        cityName = bundle.getString("cityName");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lookhouse_select_destination_city;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle inlandArgs = new Bundle();
        // The container id lets onItemSelected tell which list a tap came from.
        inlandArgs.putInt(AppConstants.BUNDLE_ARG_KEY_FRAGMENTID, R.id.fragment_hot_city_inland);
        destinationInlandCityFragment = new DestinationInlandHotCityFragment();
        destinationInlandCityFragment.setArguments(inlandArgs);
        inlandArgs.putInt("cityId", cityId);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_hot_city_inland,destinationInlandCityFragment)
                .commit();
        // The abroad fragment gets its own Bundle with its own container id, so the two fragments
        // can be told apart.
        destinationAbroadCityFragment = new DestinationAbroadCityFragment();
        Bundle abroadArgs = new Bundle();
        abroadArgs.putInt(AppConstants.BUNDLE_ARG_KEY_FRAGMENTID, R.id.fragment_hot_city_abroad);
        abroadArgs.putInt("cityId", cityId);
        destinationAbroadCityFragment.setArguments(abroadArgs);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_hot_city_abroad,destinationAbroadCityFragment)
                .commit();
    }

    @Override
    protected void initView() {
        // Attaching the watcher before setText lets the prefilled name decide at once whether OK
        // is enabled.
        mTvCity.addTextChangedListener(mTextWatcher);
        mTvCity.setText(cityName);
    }

    private final TextWatcher mTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            if (!TextUtils.isEmpty(StringUtil.requireNonNull(mTvCity.getText().toString()))) {
                mSubmitButton.setEnabled(true);
            } else {
                mSubmitButton.setEnabled(false);
            }
        }
    };

    @Override
    public void onItemSelected(String cityName, int fragmentid) {
        mTvCity.setText(cityName);
        // The fragment id picks which list to clear: a tap in the inland list clears the abroad
        // one, and the reverse; any other id clears neither. This overload leaves cityId
        // unchanged.
        if (R.id.fragment_hot_city_inland == fragmentid){
            destinationAbroadCityFragment.ClearSelectedFlag();
        }else if (R.id.fragment_hot_city_abroad == fragmentid){
            destinationInlandCityFragment.ClearSelectedFlag();
        }
    }

    @Override
    public void onItemSelected(String cityName, int cityId, int fragmentId) {
        mTvCity.setText(cityName);
        this.cityId = cityId;
        if (R.id.fragment_hot_city_inland == fragmentId){
            destinationAbroadCityFragment.ClearSelectedFlag();
        }else if (R.id.fragment_hot_city_abroad == fragmentId){
            destinationInlandCityFragment.ClearSelectedFlag();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.btCancel, R.id.btOk})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btCancel:
                // Cancel goes through onBackPressed, so this activity sets no RESULT_OK intent.
                onBackPressed();
                break;
            case R.id.btOk:
                handleSubmit();
                break;
            default:
                break;
        }
    }

    private void handleSubmit() {
        // Reads the displayed text, not the cityName field. An empty value shows a toast and
        // leaves the screen open.
        String cityName = StringUtil.requireNonNull(mTvCity.getText().toString());
        if (TextUtils.isEmpty(cityName)) {
            showToast("请输入目的地城市");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("city", cityName);
        intent.putExtra("cityId", cityId);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
