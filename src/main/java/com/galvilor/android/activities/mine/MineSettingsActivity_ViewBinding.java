/*
 * Connects MineSettingsActivity to its layout. The constructor finds the avatar image view and
 * eight text views and stores them in the activity's fields. It also attaches debounced click
 * listeners to the avatar and to seven other views: the password, email, QQ, WeChat, birthday and
 * gender rows and the logout button. Each listener passes the clicked view to the activity's
 * onClick, which switches on its id. unbind clears the fields and detaches every listener, and it
 * may run only once.
 */
package com.galvilor.android.activities.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilor.android.R;

public class MineSettingsActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It becomes null in unbind, and that is how a second unbind call is
     * detected.
     */
    private MineSettingsActivity target;

    /**
     * Each of the eight view fields holds one view that was given a click listener. They are kept
     * only so unbind can remove those listeners. Views bound only as fields are not stored here.
     */
    private View view2131297029;

    private View view2131296518;

    private View view2131296483;

    private View view2131296519;

    private View view2131296520;

    private View view2131296340;

    private View view2131296481;

    private View view2131296516;

    @UiThread
    public MineSettingsActivity_ViewBinding(MineSettingsActivity target) {
        // Lookups start from the window's decor view, so the activity's content view must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineSettingsActivity_ViewBinding(final MineSettingsActivity target, View source) {
        this.target = target;

        View view;
        // The avatar is both a field and a click source, so it is looked up once as a plain View
        // and then cast, and the same reference is kept for unbind.
        view = Utils.findRequiredView(source, R.id.user_photo, "field 'mUserPhoto' and method 'onClick'");
        target.mUserPhoto = Utils.castView(view, R.id.user_photo, "field 'mUserPhoto'", AppCompatImageView.class);
        view2131297029 = view;
        // The debouncing listener drops rapid repeated taps, so a quick double tap does not open
        // two child screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The text views are only written, never clicked, so the typed lookup is enough. A missing
        // view or a wrong type fails with the quoted field name.
        target.mTvUserByName = Utils.findRequiredViewAsType(source, R.id.tvUserByName, "field 'mTvUserByName'", AppCompatTextView.class);
        target.mTvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'mTvPhoneNumber'", AppCompatTextView.class);
        target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'mTvCompany'", AppCompatTextView.class);
        target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'mTvSex'", AppCompatTextView.class);
        target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tvBirthday, "field 'mTvBirthday'", AppCompatTextView.class);
        target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'mTvEmail'", AppCompatTextView.class);
        target.mTvQQ = Utils.findRequiredViewAsType(source, R.id.tvQQ, "field 'mTvQQ'", AppCompatTextView.class);
        target.mTvWeChat = Utils.findRequiredViewAsType(source, R.id.tvWeChat, "field 'mTvWeChat'", AppCompatTextView.class);
        // The row views exist only as click targets, so no activity field is set for them.
        view = Utils.findRequiredView(source, R.id.frame_password, "method 'onClick'");
        view2131296518 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frame_email, "method 'onClick'");
        view2131296483 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frame_qq, "method 'onClick'");
        view2131296519 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frame_webchat, "method 'onClick'");
        view2131296520 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnLogout, "method 'onClick'");
        view2131296340 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frame_birthday, "method 'onClick'");
        view2131296481 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frame_gender, "method 'onClick'");
        view2131296516 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineSettingsActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields leaves the activity holding no views after unbind; code that
        // touches them later would find null.
        target.mUserPhoto = null;
        target.mTvUserByName = null;
        target.mTvPhoneNumber = null;
        target.mTvCompany = null;
        target.mTvSex = null;
        target.mTvBirthday = null;
        target.mTvEmail = null;
        target.mTvQQ = null;
        target.mTvWeChat = null;

        // Each listener is removed and its view reference dropped, so neither the view nor the
        // anonymous listener keeps a path back to the activity.
        view2131297029.setOnClickListener(null);
        view2131297029 = null;
        view2131296518.setOnClickListener(null);
        view2131296518 = null;
        view2131296483.setOnClickListener(null);
        view2131296483 = null;
        view2131296519.setOnClickListener(null);
        view2131296519 = null;
        view2131296520.setOnClickListener(null);
        view2131296520 = null;
        view2131296340.setOnClickListener(null);
        view2131296340 = null;
        view2131296481.setOnClickListener(null);
        view2131296481 = null;
        view2131296516.setOnClickListener(null);
        view2131296516 = null;
    }
}
