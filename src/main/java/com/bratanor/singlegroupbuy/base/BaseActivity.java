/*
 * Base for activities. onCreate sets a shared shell layout, inflates the subclass layout from
 * getLayoutId into its view_content stub, binds ButterKnife, then calls initData. onDestroy undoes
 * the EventBus, ButterKnife and AppManager registrations.
 */
package com.bratanor.singlegroupbuy.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.utils.AppManager;
import com.bratanor.singlegroupbuy.utils.AutoUtils;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity implements IBaseView {
    public Activity mInstance;

    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AutoUtils.setSize(this, false, 1080, 1920);
        setContentView(R.layout.activity_base);
        AppManager.getAppManager().addActivity(this);

        this.mInstance = this;

        ViewStub viewStub = this.findViewById(R.id.view_content);
        viewStub.setLayoutResource(getLayoutId());
        // getLayoutId must name a valid layout, because the stub replaces itself with that layout
        // at this point.
        View inflate = viewStub.inflate();
        AutoUtils.auto(inflate);

        // Binding comes after the stub is inflated, so the subclass views it looks up exist.
        // initData runs last so it can use those bound views.
        bind = ButterKnife.bind(this);
        initData();
    }

    public void goToNextActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
        // Finishing after starting the next activity means back does not return here.
        finish();
    }

    public void goToActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (bind != null) {
            bind.unbind();
        }
        AppManager.getAppManager().finishActivity(this);
    }
}
