/*
 * Base for the app's activities: onCreate runs a fixed sequence of hooks that subclasses override
 * — translucent status flag, layout from getLayoutId, ButterKnife binding, intent extras via
 * getBundleData, toolbar setup, beforeInitViewAndData, then initView and initData. It also keeps a
 * single reusable toast and wait dialog, and resets the resource configuration to defaults
 * whenever resources are fetched.
 */
package com.galvilor.android.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.galvilor.android.R;
import com.galvilor.android.utils.StringUtil;
import com.galvilor.android.views.ProgressDialogView;

public abstract class BaseActivity extends AppCompatActivity {
    private Toast mToast;
    private boolean _isVisible;
    private ProgressDialogView _waitDialog;

    private Toolbar mToolbar;
    private AppCompatTextView mToolbarTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 需要时启用透明状态栏
        if (windowTranslucentStatus() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        super.onCreate(savedInstanceState);

        // A zero id means the subclass supplied no layout; an error toast is shown and setup
        // continues without a content view.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        } else {
            Toast.makeText(this, R.string.error_layout_id, Toast.LENGTH_LONG).show();
        }

        // Binding must follow setContentView so the annotated views can be found.
        ButterKnife.bind(this);

        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // Extras are delivered before initView and initData, so those hooks can rely on
                // fields set from the intent.
                getBundleData(bundle);
            }
        }

        initToolbar();

        // The wait dialog methods do nothing until this flag is set.
        _isVisible = true;

        beforeInitViewAndData(savedInstanceState);

        initView();
        initData();
    }

    private void initToolbar() {
        mToolbarTitle = findViewById(R.id.toolbar_title);
        mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            // 使用mToolbar替换actionbar
            setSupportActionBar(mToolbar);
            if (hasBackButton()) {
                mToolbar.setNavigationIcon(getBackButtonIcon());
                // The navigation icon acts like the system back key.
                mToolbar.setNavigationOnClickListener(v -> BaseActivity.this.onBackPressed());
            }
        }
        // Uses the activity title, so toolbar_title shows the label even if a subclass never calls
        // setToolbarTitle.
        setToolbarTitle(getTitle().toString());
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    /**
     * 设置头部标题
     */
    protected void setToolbarTitle(String title) {
        if (getSupportActionBar() != null) {
            // Blanking the action bar's own title leaves only the custom toolbar_title view
            // showing text.
            getSupportActionBar().setTitle("");
        }
        if (mToolbarTitle != null) {
            mToolbarTitle.setText(title);
        }
    }

    protected void setToolbarTitle(@StringRes int titleRes) {
        // A zero resource id is ignored, leaving the current title unchanged.
        if (titleRes != 0) {
            setToolbarTitle(getString(titleRes));
        }
    }

    /**
     * Every call resets the configuration to defaults (for example font scale 1.0) so system
     * settings do not change sizing; any exception is printed and the resources are still
     * returned.
     */
    @Override
    public Resources getResources() {
        // 使用默认配置，忽略系统配置
        Resources res = super.getResources();
        try{
            Configuration config = new Configuration();
            config.setToDefaults();
            res.updateConfiguration(config, res.getDisplayMetrics());
        }catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    protected void showToast(@StringRes int resId){
        showToast(getString(resId), Toast.LENGTH_SHORT);
    }

    protected void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    protected void showToast(String msg, int duration) {
        // Any other duration falls back to short; e.g. passing 5000 shows a LENGTH_SHORT toast.
        if (duration != Toast.LENGTH_SHORT && duration != Toast.LENGTH_LONG) {
            duration = Toast.LENGTH_SHORT;
        }
        // Cancelling the previous toast makes rapid calls replace the message instead of queueing
        // them.
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
        mToast = Toast.makeText(this, msg, duration);
        mToast.show();
    }

    protected ProgressDialogView showWaitDialog() {
        return showWaitDialog(R.string.pls_wait);
    }

    protected ProgressDialogView showWaitDialog(@StringRes int resId) {
        return showWaitDialog(getString(resId));
    }

    /**
     * Returns null and shows nothing when the flag is not set or the message is empty; otherwise
     * one dialog instance is reused and its message replaced.
     */
    protected ProgressDialogView showWaitDialog(String message) {
        ProgressDialogView waitDialog = null;
        if (_isVisible) {
            if (!StringUtil.isEmpty(message)) {
                if (_waitDialog == null) {
                    _waitDialog = new ProgressDialogView(this);
                }
                _waitDialog.setMessage(message);
                _waitDialog.show();
                waitDialog = _waitDialog;
            }
        }
        return waitDialog;
    }

    protected void hideWaitDialog() {
        if (_isVisible && _waitDialog != null) {
            try {
                // Clearing the field after dismissing makes the next show build a new dialog; if
                // dismiss throws, the field keeps the old dialog.
                _waitDialog.dismiss();
                _waitDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    protected boolean windowTranslucentStatus() {
        return false;
    }

    protected void beforeInitViewAndData(Bundle savedInstanceState) {
    }

    /**
     * 获取外部传进来的Bundle数据
     *
     * @param extras 传入的数据
     */
    protected void getBundleData(Bundle extras) {
    }

    /**
     * 修改返回键图标
     *
     * @return Icon Res
     */
    @DrawableRes
    protected int getBackButtonIcon() {
        return R.drawable.ic_menu_back_white;
    }

    /**
     * 是否启用默认返回按钮
     *
     * @return is Enable back button
     */
    protected boolean hasBackButton() {
        return true;
    }

    /**
     * 初始化界面框架
     */
    abstract protected void initView();

    /**
     * 初始化数据
     */
    abstract protected void initData();

    abstract protected int getLayoutId();
}
