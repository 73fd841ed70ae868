/*
 * Shows and edits one person's name and identity number, and starts the card photo upload, inside
 * a host screen that can hold several copies of this fragment. The fragment id read from the
 * arguments picks the title and whether the name can be edited. That id is also sent with every
 * child activity request so that results can be matched back. Edited values return through
 * onActivityResult and are written into the text views. getPeopleIdInfo then copies the view texts
 * into the kept PeopleIdInfo and returns it.
 */
package com.galvilor.android.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvilor.android.R;
import com.galvilor.android.activities.ModifyUserInfoActivity;
import com.galvilor.android.activities.UploadIdCardPhotoActivity;
import com.galvilor.android.app.AppConstants;
import com.galvilor.android.base.BaseFragment;
import com.galvilor.android.model.PeopleIdInfo;
import com.galvilor.android.model.UserInfoType;
import com.galvilor.android.utils.StringUtil;

/**
 * 身份信息的填写以及上传
 */
public class GetPeopleIdInfoFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.text_lookhouse_name)
    AppCompatTextView mTvName;

    @BindView(R.id.text_lookhouse_idnumber)
    AppCompatTextView mTvIdNumber;

    @BindView(R.id.text_idname_title)
    AppCompatTextView mTvIdNameTitle;

    @BindView(R.id.text_upload_photo)
    AppCompatTextView mTvUploadPhoto;

    /**
     * Container id taken from the arguments; initView compares it with the partner container, and
     * each child screen request carries it.
     */
    private int fragmentId;

    /**
     * Starts as an empty object so the views have something to show when the arguments carry no
     * info.
     */
    private PeopleIdInfo peopleIdInfo = new PeopleIdInfo();

    /**
     * True for the main viewer; it picks whether the name editor receives LOOKHOUSENAME or
     * PARTERNAME.
     */
    private boolean mLookHouseOwner = false;

    /**
     * Replaces the kept info object and shows its name; mTvName is written directly, so the views
     * must already be bound.
     */
    public void SetPeopleInfo(PeopleIdInfo peopleinfo){
        if(peopleIdInfo == null){
            return ;
        }

        peopleIdInfo = peopleinfo;
        mTvName.setText(peopleIdInfo.getName());
    }

    /**
     * Changes only the name on the kept object; the id card number and photo paths stay as they
     * were.
     */
    public void SetPeopleInfo(String name){
        if(peopleIdInfo == null){
            return ;
        }

        peopleIdInfo.setName(name);
        mTvName.setText(peopleIdInfo.getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_people_info;
    }

    public interface OnDataChangeListener {
        void onDataChange(int sendLimit, int sendLimitSum);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        // Only the partner container keeps the name editable. Any other id is treated as the main
        // viewer, whose name view is disabled.
        if(fragmentId == R.id.framelayout_lookhouse_partner_info){
            //设置副看房人姓名;
            mTvIdNameTitle.setText(getResources().getString(R.string.partner_name_tile));
            mLookHouseOwner = false;
        }else{
            mTvIdNameTitle.setText(getResources().getString(R.string.lookhouse_name_tilte));
            mLookHouseOwner = true;
            mTvName.setEnabled(false);
        }

        mTvName.setText(peopleIdInfo.getName());

        mTvIdNumber.setText(peopleIdInfo.getIdCard());
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    @Override
    protected void getBundleData(Bundle arguments) {
        // When the parcelable is missing, the empty PeopleIdInfo created with the field is kept.
        fragmentId = arguments.getInt(AppConstants.BUNDLE_ARG_KEY_FRAGMENTID);

        PeopleIdInfo parcelable = arguments.getParcelable(AppConstants.BUNDLE_ARG_KEY_PEOPLEINFO);
        if (parcelable != null) {
            peopleIdInfo = parcelable;
        }
    }

    @OnClick({R.id.text_lookhouse_name, R.id.text_lookhouse_idnumber, R.id.text_upload_photo})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_lookhouse_name:
                handleLookHouseName();
                break;
            case R.id.text_lookhouse_idnumber:
                handleIdCardNumber();
                break;
            case R.id.text_upload_photo:
                handleUploadIdCardPhoto();
                break;
        }
    }

    private void handleLookHouseName() {
        String name = StringUtil.requireNonNull(mTvName.getText().toString());
        if(mLookHouseOwner){
            // Name and id number share one request code; the view id passed here comes back as
            // "resId" and picks the view to update.
            ModifyUserInfoActivity.startActivityForResult(getActivity(), AppConstants.ACTIVITY_REQUEST_USER_INFO, UserInfoType.LOOKHOUSENAME, name, R.id.text_lookhouse_name,fragmentId);
        }else{
            ModifyUserInfoActivity.startActivityForResult(getActivity(), AppConstants.ACTIVITY_REQUEST_USER_INFO, UserInfoType.PARTERNAME, name, R.id.text_lookhouse_name,fragmentId);
        }
    }

    /**
     * Uses the same request code as the name editor; the resId R.id.text_lookhouse_idnumber sends
     * the returned value to the id number view.
     */
    private void handleIdCardNumber() {
        String idnumber = StringUtil.requireNonNull(mTvIdNumber.getText().toString());
        ModifyUserInfoActivity.startActivityForResult(getActivity(), AppConstants.ACTIVITY_REQUEST_USER_INFO, UserInfoType.IDCARDNUMBER, idnumber, R.id.text_lookhouse_idnumber,fragmentId);
    }

    private void handleUploadIdCardPhoto() {
        // The upload screen receives the whole info object and the fragment id, and its result
        // returns both.
        UploadIdCardPhotoActivity.startActivityForResult(getActivity(), AppConstants.ACTIVITY_REQUEST_UPLOAD_IDCARD_PHOTO,peopleIdInfo,fragmentId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The photo case compares the returned fragment id with this one, so that several copies
        // can tell which one asked. The user-info case has no such check and updates this
        // fragment's views whenever the result is OK.
        switch (requestCode) {
            case AppConstants.ACTIVITY_REQUEST_USER_INFO:
                if (resultCode == Activity.RESULT_OK) {
                    handleUpdateTextView(data);
                }
                break;
            case AppConstants.ACTIVITY_REQUEST_UPLOAD_IDCARD_PHOTO:
                if(resultCode == Activity.RESULT_OK){
                    PeopleIdInfo people = data.getExtras().getParcelable(AppConstants.BUNDLE_ARG_KEY_PEOPLEINFO);
                    int id   = data.getExtras().getInt(AppConstants.BUNDLE_ARG_KEY_FRAGMENTID);
                    if(fragmentId == id){
                        // Only the two image paths are copied; the name and id number stay as the
                        // text views hold them.
                        peopleIdInfo.setFrontImagePath(people.getFrontImagePath());
                        peopleIdInfo.setBackImagePath(people.getBackImagePath());
                        mTvUploadPhoto.setText("已上传");
                    }
                }
                break;
        }
    }


    private void handleUpdateTextView(Intent data) {
        String outputValue = StringUtil.requireNonNull(data.getStringExtra("outputValue"));
        //判断，由哪一个view发出的请求
        switch (data.getIntExtra("resId", -1)) {
            case R.id.text_lookhouse_name:
                mTvName.setText(outputValue);
                break;
            case R.id.text_lookhouse_idnumber:
                mTvIdNumber.setText(outputValue);
                break;
        }
    }


    /**
     * Reads the name and id number back from the text views, so values edited on screen reach the
     * returned object. The photo paths come from the last upload result.
     */
    public PeopleIdInfo getPeopleIdInfo() {
      peopleIdInfo.setName(StringUtil.requireNonNull(mTvName.getText().toString()));
      peopleIdInfo.setIdCard(StringUtil.requireNonNull(mTvIdNumber.getText().toString()));
      return peopleIdInfo;
    }
}
