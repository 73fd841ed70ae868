/*
 * Shows a one-screen success message and hands a result back to whoever launched it. The caller
 * starts it for a result, and initView writes a fixed message into the bound text view. Choosing
 * the done menu action returns RESULT_OK with a "result" extra of "success" and closes the screen.
 * Subclasses keep this layout, menu and result and replace only the launcher and the message.
 */
package com.galvilor.android.activities.deal;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;

import com.galvilor.android.R;
import com.galvilor.android.base.BaseActivity;

public class DealAddCloseOrderSuccessActivity extends BaseActivity {

    @BindView(R.id.txt_msg)
    TextView mTextMessage;

    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity.getBaseContext(), DealAddCloseOrderSuccessActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_success;
    }

    @Override
    protected void initView() {
        // Subclasses override this to show their own message on the same layout.
        mTextMessage.setText("已成交订单添加成功");
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_done) {
            handleMenuDone();
        }

        return super.onOptionsItemSelected(item);
    }

    private void handleMenuDone() {
        Intent intent = new Intent();
        intent.putExtra("result", "success");
        // The result has to be set before finish so that it reaches the caller's onActivityResult.
        setResult(RESULT_OK, intent);
        finish();
    }
}
