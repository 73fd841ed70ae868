/*
 * Picks a departure city and returns it to the caller as a result. The city text is prefilled from
 * the launch extras. A DepartureInlandCityFragment placed in onCreate reports taps through the
 * CityFragment.Callbacks methods, which replace the text and, in one overload, the city id. A
 * single high-accuracy location fix requested from initView fills in and shows a current-city row
 * when it succeeds. A text watcher keeps OK enabled only while the city text is non-empty, and OK
 * returns the text and the last city id.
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
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.galvilor.android.R;
import com.galvilor.android.app.AppConstants;
import com.galvilor.android.app.SimpleTextWatcher;
import com.galvilor.android.base.BaseActivity;
import com.galvilor.android.fragments.CityFragment;
import com.galvilor.android.fragments.DepartureInlandCityFragment;
import com.galvilor.android.utils.StringUtil;

public class LookHouseSelectDepartureCityActivity extends BaseActivity implements CityFragment.Callbacks {

    @BindView(R.id.text_city)
    AppCompatTextView mTvCity;
    @BindView(R.id.btOk)
    AppCompatButton mSubmitButton;
    @BindView(R.id.text_currentCity)
    AppCompatTextView mCurrentCity;
    @BindView(R.id.lineout_current_city)
    LinearLayout linearLayout_current_city;

    private String cityName;
    /**
     * -1 stands for no chosen city. It stays until the launch extras or a callback that carries an
     * id change it.
     */
    private int cityId = -1;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LookHouseSelectDepartureCityActivity.class);
        context.startActivity(intent);
    }

    /**
     * A null cityName is sent as an empty string, so getBundleData always finds a string under
     * that key.
     */
    public static void startActivityForResult(Activity activity, int requestCode, int cityId, String cityName) {
        Intent intent = new Intent(activity.getBaseContext(), LookHouseSelectDepartureCityActivity.class);
        intent.putExtra("cityId", cityId);
        if (cityName != null ){
            intent.putExtra("cityName", cityName);
        }else{
            intent.putExtra("cityName", "");
        }
        activity.startActivityForResult(intent, requestCode);
    }
    @Override
    protected void getBundleData(Bundle bundle) {
        cityId = bundle.getInt("cityId" , -1);
        cityName = bundle.getString("cityName");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lookhouse_select_departure_city;
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = new Bundle();
        bundle.putInt(AppConstants.BUNDLE_ARG_KEY_FRAGMENTID, R.id.fragment_hot_city_inland);
        // cityId here is whatever getBundleData has stored by this point, or else the -1 default.
        bundle.putInt("cityId", cityId);
        DepartureInlandCityFragment fragment = new DepartureInlandCityFragment();
        fragment.setArguments(bundle);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_hot_city_inland, fragment)
                .commit();
    }


     private AMapLocationClient mLocationClient = null;
     private AMapLocationClientOption mLocationOption = null;
    /**
     * Requests one fix only (setOnceLocation), with address lookup so the result carries a city
     * name, and with mock locations refused. The answer arrives asynchronously in
     * mLocationListener.
     */
    private void startLocaion()
    {
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setMockEnable(false);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }
    @Override
    protected void initView() {
        // The watcher is attached before setText so the prefilled name already decides whether OK
        // starts enabled. An empty name leaves it disabled.
        mTvCity.addTextChangedListener(mTextWatcher);
        mTvCity.setText(cityName);
        // The current-city row stays hidden until a location fix succeeds.
        linearLayout_current_city.setVisibility(View.GONE);
        startLocaion();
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
    public void onItemSelected(String cityName, int fragmentId) {
        mTvCity.setText(cityName);
    }
    @Override
    public void onItemSelected(String cityName, int cityId,int fragmentId) {
        mTvCity.setText(cityName);
        this.cityId = cityId;
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.btCancel, R.id.btOk})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btCancel:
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
        // The source is the text view, not the cityName field, so whatever the view shows at
        // submit time is returned under "city".
        String cityName = StringUtil.requireNonNull(mTvCity.getText().toString());
        if (TextUtils.isEmpty(cityName)) {
            showToast("请输入出发地城市");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("city", cityName);
        intent.putExtra("cityId", cityId);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null location is ignored. Error code 0 means success; any other code is only
            // logged, and the row stays hidden.
            if (amapLocation != null){
                if (amapLocation.getErrorCode() == 0 ){
                    mCurrentCity.setText(amapLocation.getCity());
                    linearLayout_current_city.setVisibility(View.VISIBLE);
                }else{
                    Log.e("AmapError","location Error, ErrCode:"+amapLocation.getErrorCode() + ", errInfo:"+ amapLocation.getErrorInfo());
                }
            }
        }
    };
}
