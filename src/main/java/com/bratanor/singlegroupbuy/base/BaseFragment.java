/*
 * Gives fragments a shared lifecycle. onAttach stores the host activity, and the first
 * onCreateView inflates getLayout(), applies AutoUtils, binds views and then calls onBaseCreate.
 * onDestroy unregisters the fragment from the default EventBus and releases the ButterKnife
 * binding. rootView and bind live for the whole fragment instance, not for one view lifecycle.
 */
package com.bratanor.singlegroupbuy.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bratanor.singlegroupbuy.utils.AutoUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Subclasses supply the layout through getLayout and their setup through onBaseCreate, which runs
 * once per instance: the root view is kept, so a ViewPager that rebuilds the view reuses it.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Throws ClassCastException in onAttach if the host activity is not a BaseActivity.
     */
    public BaseActivity mActivity;

    private View rootView;

    /**
     * Null until the first onCreateView, which is why onDestroy checks it.
     */
    private Unbinder bind;

    public abstract int getLayout();

    public abstract void onBaseCreate(Bundle savedInstanceState);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (BaseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // attachToRoot is false because the caller attaches the returned view itself.
            rootView = inflater.inflate(getLayout(), container, false);
            AutoUtils.auto(rootView);
            // Binding comes before onBaseCreate so the subclass sees its bound fields already set.
            bind = ButterKnife.bind(this, rootView);
            // savedInstanceState comes only from the first creation; later calls reuse the view
            // and skip this.
            onBaseCreate(savedInstanceState);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    /**
     * Unbinding here rather than in onDestroyView keeps the bound fields valid while the reused
     * rootView is detached and reattached.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The registration check lets subclasses that never register with EventBus use this base
        // too.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (bind != null) {
            bind.unbind();
        }
    }
}
