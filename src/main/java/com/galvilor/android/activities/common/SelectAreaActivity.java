package com.galvilor.android.activities.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galvilor.android.R;
import com.galvilor.android.api.ApiResponse;
import com.galvilor.android.api.HttpResponseHandler;
import com.galvilor.android.base.BaseActivity;
import com.galvilor.android.biz.CustomerManager;
import com.galvilor.android.utils.DialogUtil;
import com.galvilor.android.utils.StringUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the provinces (level 1), the cities of the given province (level 2) or the areas of the
 * given city (level 3). A tap returns the name under "select".
 */
public class SelectAreaActivity extends BaseActivity {
    private static final int LEVEL_PROVINCE = 1;
    private static final int LEVEL_CITY = 2;

    private int level;
    private String province;
    private String city;
    private String area;
    private String title;

    private ListView mListView;
    private final ArrayList<String> mNameList = new ArrayList<>();

    /**
     * @param level    1 province, 2 city, 3 area
     * @param province the chosen province; levels 2 and 3 list under it
     * @param city     the chosen city; level 3 lists under it
     * @param area     the chosen area
     * @param title    the toolbar title
     */
    public static void startActivityForResult(Activity activity, int requestCode, int level,
                                              String province, String city, String area, String title) {
        Intent intent = new Intent(activity, SelectAreaActivity.class);
        intent.putExtra("level", level);
        intent.putExtra("province", province);
        intent.putExtra("city", city);
        intent.putExtra("area", area);
        intent.putExtra("title", title);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        level = bundle.getInt("level", LEVEL_PROVINCE);
        province = bundle.getString("province");
        city = bundle.getString("city");
        area = bundle.getString("area");
        title = bundle.getString("title");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_area;
    }

    @Override
    protected void initView() {
        if (!StringUtil.isEmpty(title)) {
            setToolbarTitle(title);
        }
        mListView = findViewById(R.id.list_area);
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, mNameList));
        mListView.setOnItemClickListener((adapterView, view, position, id) -> {
            Intent intent = new Intent();
            intent.putExtra("select", mNameList.get(position));
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }

    @Override
    protected void initData() {
        // Every level starts from the provinces: a city list needs the province's id, an area list
        // the city's id, and only the names are known here.
        showWaitDialog();
        CustomerManager.getInstance().apiGetProvinces(this, new NameListHttpResponseHandler(LEVEL_PROVINCE));
    }

    /**
     * Reads one list ([{id, name}]) at its level: shows it when it is the level asked for, else
     * looks up the chosen name's id and asks for the next level.
     */
    class NameListHttpResponseHandler extends HttpResponseHandler {
        private final int listLevel;

        NameListHttpResponseHandler(int listLevel) {
            this.listLevel = listLevel;
        }

        @Override
        public void onSuccess(ApiResponse response) {
            if (!response.isSuccess()) {
                hideWaitDialog();
                DialogUtil.showPromptDialog(SelectAreaActivity.this, response);
                return;
            }
            try {
                JSONArray jsonArray = new JSONArray(response.getData());
                if (listLevel == level) {
                    hideWaitDialog();
                    showNames(jsonArray);
                    return;
                }
                String parentName = listLevel == LEVEL_PROVINCE ? province : city;
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject.optString("name").equals(parentName)) {
                        String parentId = String.valueOf(jsonObject.optInt("id"));
                        if (listLevel == LEVEL_PROVINCE) {
                            CustomerManager.getInstance().apiGetCities(SelectAreaActivity.this, parentId,
                                    new NameListHttpResponseHandler(LEVEL_CITY));
                        } else {
                            CustomerManager.getInstance().apiGetAreas(SelectAreaActivity.this, parentId,
                                    new NameListHttpResponseHandler(level));
                        }
                        return;
                    }
                }
                // The chosen province or city is not listed: there is nothing under it.
                hideWaitDialog();
            } catch (Exception e) {
                hideWaitDialog();
                e.printStackTrace();
            }
        }

        @Override
        public void onFail(String errorMsg) {
            hideWaitDialog();
            showToast(errorMsg);
        }
    }

    /**
     * Lists the names and checks the one chosen before at this level.
     */
    private void showNames(JSONArray jsonArray) throws Exception {
        String current = level == LEVEL_PROVINCE ? province : (level == LEVEL_CITY ? city : area);
        mNameList.clear();
        for (int i = 0; i < jsonArray.length(); i++) {
            mNameList.add(jsonArray.getJSONObject(i).getString("name"));
        }
        ((ArrayAdapter<?>) mListView.getAdapter()).notifyDataSetChanged();
        int index = mNameList.indexOf(current);
        if (index >= 0) {
            mListView.setItemChecked(index, true);
        }
    }
}
